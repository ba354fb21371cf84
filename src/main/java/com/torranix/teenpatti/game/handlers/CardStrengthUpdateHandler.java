/*
 * Stores the local player's card strength from a server message. The payload refreshes the local
 * seat through the presenter and is also written into the logged-in user's seat record in
 * GameDataContainer. Unlike most handlers here it has no try/catch, so exceptions reach the
 * caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class CardStrengthUpdateHandler implements TableCallback {
    private static CardStrengthUpdateHandler instance = null;
    GameTablePresenter gameState;

    private CardStrengthUpdateHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public static CardStrengthUpdateHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new CardStrengthUpdateHandler() : instance);
            }
        }
        return instance;
    }

    public void updateCardStrengthValue(String input) {
        String pack;
        pack = ServerMessageParser.getInstance()
                .getPayloadSafe(input);
        // A null payload skips everything. Otherwise the seat refresh runs even when no game
        // screen exists.
        if (pack != null) {
            gameState.refreshLocalPlayerSeat(pack);
            // The seat record is written only while a game screen exists. The login details and a
            // seat entry for that user id must also be present, and if either is missing the
            // update is skipped without notice.
            if (GameActivity.getInstance() != null) {
                PlayerAccount user = AppDataContainer
                        .getInstance().getLoginDetailsEntity();
                {
                    if (user != null) {
                        String userName = user.getUserId();
                        PlayerSeatsData userEntity = GameDataContainer
                                .getInstance().getPlayerData(userName);
                        if (userEntity != null) {
                            userEntity.setCardStrength(pack);
                        }
                    }
                }
            }
        }
    }
}
