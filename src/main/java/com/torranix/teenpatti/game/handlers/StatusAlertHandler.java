/*
 * Shows an insufficient-chips alert for a dealer change unless the server payload is Success. The
 * new alert replaces any earlier one kept in GameDataContainer.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class StatusAlertHandler {
    private static StatusAlertHandler instance = null;

    public static StatusAlertHandler getInstance(){
        if(instance == null){
            synchronized (Object.class){
                instance = (instance==null? new StatusAlertHandler() : instance);
            }
        }
        return instance;
    }

    public void showStatusAlert(String input){
            String rs;
            try{
                rs = ServerMessageParser.getInstance()
                        .getPayloadDefault(input);
                // equalsIgnoreCase returns false for null, so a null payload also shows the alert.
                // Success in any letter case suppresses it.
                if(!"Success".equalsIgnoreCase(rs)){
                    // A showing alert is dismissed before its reference is overwritten, so it is
                    // not left on screen with no reference to it.
                    if(GameDataContainer.getInstance().getStatusAlert() != null
                            && GameDataContainer.getInstance().getStatusAlert().isShowing()){
                        GameDataContainer.getInstance().getStatusAlert()
                                .dismiss();
                    }
                    GameDataContainer.getInstance()
                            .setStatusAlert(new CommonDialog(
                                    GameActivity.getInstance(),
                                    1,
                                    "You don't have sufficient chips to change dealer."));
                }
            } catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch (Exception ee){
                CommonMethods.displayStackTrace(ee);
            }
    }
}
