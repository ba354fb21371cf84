/*
 * Handles a reserved-seat message by first parsing it as a player upsert. Then the presenter hides
 * the table, and GameActivity shows the start amount, updates seats with the "reserved" tag and
 * shows waiting seats. Nothing is caught, so a failing step stops the rest and reaches the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class ReservedSeatHandler implements ReservedSeatContract {

    public static ReservedSeatHandler getInstance() {
        if(instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new ReservedSeatHandler() : instance;
            }
        }
        return instance;
    }

    private static ReservedSeatHandler instance = null;

    GameTablePresenter gameState;

    private ReservedSeatHandler() {
        this.gameState = GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        ServerMessageParser.getInstance().parsePlayerUpsert(rawMessage);
        gameState.hideTable();
        GameActivity.getInstance().showStartAmount();
        GameActivity.getInstance().updatePlayerSeats("reserved");
        GameActivity.getInstance().showWaitingSeats();
    }
}
