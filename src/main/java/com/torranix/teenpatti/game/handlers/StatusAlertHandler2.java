/*
 * Stores a new MessageDialog in GameDataContainer when a parsed message has non-empty text and
 * GameActivity exists.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.dialogs.MessageDialog;
import com.torranix.teenpatti.game.entities.MessageInfo;

public class StatusAlertHandler2 {


    public static StatusAlertHandler2 getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new StatusAlertHandler2() : instance;
            }
        }
        return instance;
    }


    private static StatusAlertHandler2 instance = null;

    public void handle(String rsp) {
        MessageInfo msgInfo = com.torranix.teenpatti.game.message.ServerMessageParser.getInstance().parseKeyValuePair(rsp);
        // The parsed text only decides whether a dialog is created. The dialog is always built
        // with the fixed low_balance_server string resource. Nothing is caught.
        if(msgInfo != null && msgInfo.getText() != null && !"".equalsIgnoreCase(msgInfo.getText()) && GameActivity.getInstance() != null) {
            GameDataContainer.getInstance().setStatusAlertDialog(new MessageDialog(GameActivity.getInstance(), "" + GameActivity.getInstance().getResources().getString(R.string.low_balance_server)));
        }
    }
}
