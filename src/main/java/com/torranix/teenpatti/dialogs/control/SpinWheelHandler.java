/*
 * Singleton that forwards a received spin result to the spin wheel dialog stored in
 * AppDataContainer. The result is passed on only while that dialog exists and is showing and the
 * lobby activity is not finishing; otherwise it is dropped. Any exception, such as one from a
 * missing lobby instance, is only logged.
 */
package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.Attachment;

public class SpinWheelHandler implements EventMarker {

    public static SpinWheelHandler instance;

    AppDataContainer appData = AppDataContainer.getInstance();

    public static SpinWheelHandler getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = instance == null ? new SpinWheelHandler() : instance;
            }
        }

        return instance;
    }

    public void showSpinWheelResult(Attachment receivedData) {

        try {

            if (appData.getSpinWheelDialog() != null && appData.getSpinWheelDialog().isShowing() && !LobbyActivity.getInstance().isFinishing()) {

                appData.getSpinWheelDialog().showSpinResult(receivedData);
            }
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }
}
