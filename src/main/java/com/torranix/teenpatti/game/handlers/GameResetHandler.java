/*
 * Returns the table to its waiting state. The message is parsed for waiting players first. Then
 * the presenter hides the table, and GameActivity shows waiting seats, attaches gift names,
 * refreshes with "waiting" and shows a banner ad, in that order. Nothing is caught, so any failure
 * stops the later steps and reaches the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class GameResetHandler implements GameResetContract {

    private GameTablePresenter gameState;

    public static GameResetHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new GameResetHandler() : instance;
            }
        }
        return instance;
    }


    private static GameResetHandler instance = null;

    private GameResetHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {

        ServerMessageParser.getInstance().parseWaitingPlayers(rawMessage);
        gameState.hideTable();
        GameActivity.getInstance().showWaitingSeats();
        GameActivity.getInstance().attachGiftNamesToUsers();
        GameActivity.getInstance().refreshTable("waiting");
        GameActivity.getInstance().showWaitingBannerAd();
    }
}
