/*
 * Parses a message into a FaqItem and, when that succeeds, passes its question and answer to the
 * lobby's chip animation and refreshes the balance display; getInstance lazily creates one shared
 * handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.FaqItem;
import com.torranix.teenpatti.parser.ResponseParser;

public class DoubleUpWatchAckHandler {

    private static DoubleUpWatchAckHandler instance = null;

    public static DoubleUpWatchAckHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a handler.
                instance = (instance == null) ? new DoubleUpWatchAckHandler() : instance;
            }
        }
        return instance;
    }

    public void loadLobbyItem(String input) {
        FaqItem item = ResponseParser.getInstance().parseRatioList(input);
        if(item != null) {
            LobbyActivity.getInstance().animateChips(item.getQuestion(), item.getAnswer());
            LobbyActivity.getInstance().updateBalanceDisplay();
        }
    }
}
