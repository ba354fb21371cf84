/*
 * Offers three entry points. Each parses a message into a CartItem list with a different parser
 * method and passes a non-null result to one presenter method: gift-all data goes to
 * handleBetResult, gift-target data to showShowResult and gift-others data to handleFoldResult.
 * None of them catches exceptions, so parse or presenter failures reach the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.model.CartItem;

import java.util.ArrayList;

public class LeaderboardHandler {

    public static LeaderboardHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new LeaderboardHandler() : instance;
            }
        }
        return instance;
    }

    private static LeaderboardHandler instance = null;

    public void updateRanking(String rawMessage) {
        ArrayList<CartItem> ranking = ServerMessageParser.getInstance().parseGiftAll(rawMessage);
            // A null list means nothing is shown; an empty list is still forwarded.
            if (ranking != null) {
                GameTablePresenter.getInstance().handleBetResult(ranking);
            }
    }

    public void updateHistory(String rawMessage) {
        ArrayList<CartItem> betInfo = ServerMessageParser.getInstance().parseGiftTarget(rawMessage);
        if (betInfo != null) {
            GameTablePresenter.getInstance().showShowResult(betInfo);
        }
    }

    public void updateRounds(String rawMessage) {
        ArrayList<CartItem> zhigsa = ServerMessageParser.getInstance().parseGiftOthers(rawMessage);
        if(zhigsa != null) {
            GameTablePresenter.getInstance().handleFoldResult(zhigsa);
        }
    }
}
