/*
 * Parses a message into key/value pairs and, when the list is non-null, has the presenter show
 * them as seat messages. The presenter is fetched once, when the single instance is built. Errors,
 * including OutOfMemoryError, are logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.KeyValuePair;
import com.torranix.teenpatti.game.help.GameTablePresenter;

import java.util.ArrayList;

public class PlayerListHandler {

    private GameTablePresenter gameState;

    public static PlayerListHandler getInstance() {
        // The null check is repeated inside the block synchronized on Object.class, so two threads
        // that pass the first check still create only one instance.
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new PlayerListHandler() : instance;
            }
        }
        return instance;
    }

    private static PlayerListHandler instance = null;

    private PlayerListHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            ArrayList<KeyValuePair> playerList = com.torranix.teenpatti.game.message.ServerMessageParser.getInstance().parseBlindPairs(rawMessage);
            if (playerList != null) {
                gameState.showSeatMessages(playerList);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
