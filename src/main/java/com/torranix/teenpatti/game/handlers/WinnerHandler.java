/*
 * Parses a winners-or-result table from the message and passes it to ShowdownHandler along with
 * the unchanged round-complete flag. Errors, including OutOfMemoryError, are logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.help.ShowdownHandler;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class WinnerHandler implements WinnerContract {

    public static WinnerHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new WinnerHandler() : instance;
            }
        }
        return instance;
    }

    private static WinnerHandler instance = null;

    public void handle(String raw, String roundComplete) {
        try {
            // The log line is written before parsing, so it appears even when parsing fails into
            // the catch.
            CommonMethods.displaylog("updatewinner");
            PlayerTable winner = ServerMessageParser.getInstance().parseWinnersOrResult(raw);
            // The parsed table is not null-checked here, so a null result reaches handleShowdown
            // as it is.
            ShowdownHandler.getInstance().handleShowdown(winner, roundComplete);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
