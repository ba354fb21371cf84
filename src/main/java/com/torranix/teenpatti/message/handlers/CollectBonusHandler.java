/*
 * Handles a bonus-collection message by parsing its amount info, refreshing the lobby balance when
 * the lobby exists, and then showing the spin-wheel result.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.control.SpinWheelHandler;
import com.torranix.teenpatti.model.Attachment;
import com.torranix.teenpatti.parser.ResponseParser;

public class CollectBonusHandler {
    private static CollectBonusHandler instance = null;

    public void handleResponse(String bonusAmt) {
        Attachment Attachment = ResponseParser.getInstance().parseAmountInfo(bonusAmt);
        // The balance refresh runs even when parsing returns null, so the lobby display updates
        // either way. The spin-wheel result is shown only for a parsed Attachment.
        if (LobbyActivity.getInstance() != null) {
            LobbyActivity.getInstance().updateBalanceDisplay();
        }
        if (Attachment != null)
            SpinWheelHandler.getInstance().showSpinWheelResult(Attachment);
    }

    public static CollectBonusHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CollectBonusHandler() : instance);
            }
        }
        return instance;
    }


}
