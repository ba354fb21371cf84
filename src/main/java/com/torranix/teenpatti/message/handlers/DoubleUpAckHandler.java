/*
 * Parses a double-up acknowledgement into a FaqItem with ResponseParser.parseRatioPair and
 * forwards it to LobbyActivity.sendLobbyUpdate.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.FaqItem;
import com.torranix.teenpatti.parser.ResponseParser;

public class DoubleUpAckHandler {

    private static DoubleUpAckHandler instance = null;

    public static DoubleUpAckHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new DoubleUpAckHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        FaqItem data = ResponseParser.getInstance().parseRatioPair(object);
        // Only non-null results are forwarded. LobbyActivity.getInstance() must be set here,
        // because it is not checked and nothing is caught.
        if (data != null)
            LobbyActivity.getInstance().sendLobbyUpdate(data);
    }

}
