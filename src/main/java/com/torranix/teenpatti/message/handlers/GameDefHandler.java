/*
 * Parses a table-definitions message into a list of PersonalDetails with
 * ResponseParser.parseTeenpattiTables. The list is then attached to the ServerMessage held in
 * AppDataContainer.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class GameDefHandler {
    private static GameDefHandler instance = null;

    private GameDefHandler() {
        AppDataContainer.getInstance();
    }

    public static GameDefHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new GameDefHandler() : instance);
            }
        }
        return instance;
    }

    public void handleResponse(String message) {
        ArrayList<PersonalDetails> tables = ResponseParser.getInstance().parseTeenpattiTables(message);
        // The tables are set only when a ServerMessage is already stored; otherwise the parsed
        // list is discarded. That entity must therefore be set before this message arrives.
        ServerMessage entity = AppDataContainer.getInstance().getLdEntity();
        if (entity != null) {
            entity.setTables(tables);
        }
    }

}
