/*
 * Records the dealer named in a message on GameActivity and highlights that player's seat with the
 * tag "handleDlr". A null payload changes nothing. Only Exception is caught, so an
 * OutOfMemoryError reaches the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class DealerTurnHandler {

    public static DealerTurnHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new DealerTurnHandler() : instance;
            }
        }
        return instance;
    }

    private static DealerTurnHandler instance = null;

    public void handle(String rawMessage) {
        try {
            String entity = ServerMessageParser.getInstance().getPayloadChecked2(rawMessage);
            if(entity != null) {
                // currentDealer is set before the highlight call, so it keeps the new value even
                // if highlighting throws.
                GameActivity.getInstance().currentDealer = entity;
                GameActivity.getInstance().highlightPlayerSeat("handleDlr",entity);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
