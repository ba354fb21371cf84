/*
 * Applies a theme named by a "TThems" line. The parsed status text goes to
 * ThemesPresenter.applyTheme when it is neither null nor empty.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.ThemesPresenter;
import com.torranix.teenpatti.message.handlers.StatusListener;

public class StatusTextHandler implements StatusListener {

    private static StatusTextHandler instance;

    public static StatusTextHandler getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new StatusTextHandler() : instance;

            }
        }

        return instance;
    }

    public void handleMessage(String message) {

        try {


            String statusText = ServerMessageParser.getInstance().parseStatusMessage(message);


            // Comparing with "" is only an emptiness test, so text made of spaces still passes.
            // Only Exception is caught below; an Error such as OutOfMemoryError passes to the
            // caller.
            if (statusText != null && !("".equalsIgnoreCase(statusText))) {

                ThemesPresenter.getInstance().applyTheme(statusText);

            }

        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);

        }
    }
}
