/*
 * Extracts a flag string from a new-lobby message with ResponseParser.parseFlag and stores it in
 * AppDataContainer as the new lobby info.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.parser.ResponseParser;

public class NewLobbyHandler {
    private static NewLobbyHandler instance = null;

    private NewLobbyHandler() {
        AppDataContainer.getInstance();
    }

    public static NewLobbyHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new NewLobbyHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String object) {
        String newLobbyInfo = ResponseParser.getInstance().parseFlag(object);
        // The value is stored as returned, including null or empty, and replaces any earlier info.
        AppDataContainer.getInstance().setNewLobbyInfo(newLobbyInfo);
    }

}
