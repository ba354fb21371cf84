/*
 * Starts a round from a server message. The parsed TableDetails becomes the stored start entity
 * and sets the active player, the presenter redraws seats against the previous list, the game
 * screen resets its per-round state, and a Start command is sent back to the server. Every step is
 * skipped when parsing returns null. Any error stops the remaining steps and is logged, which can
 * leave the screen partly reset with no acknowledgement sent.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.connection.ConnectionManager;

import java.util.ArrayList;

public class StartGameHandler implements ChatHandlerContract {
    private static StartGameHandler instance = null;
    private GameTablePresenter gameState;

    private StartGameHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public static StartGameHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new StartGameHandler() : instance);
            }
        }
        return instance;
    }

    public void startGame(String input) {

            ArrayList<PlayerSeatsData> seatsList;
            ArrayList<PlayerSeatsData> prevUsersList;
            TableDetails startEntity;
            String message;

            try {
                // Read before parsing, so refreshSeats gets the seats held before this message.
                prevUsersList = GameDataContainer.getInstance()
                        .getUsersData();
                startEntity = ServerMessageParser.getInstance()
                        .parseRoundStart(input);
                if (startEntity != null) {
                    seatsList = startEntity.getPlayers();
                    GameDataContainer.getInstance()
                            .setStartEntity(startEntity);
                    // The host name from the start entity becomes the active player.
                    GameDataContainer.getInstance()
                            .setActivePlayer(
                                    startEntity.getHostName());
                    // The start tag is passed to the presenter here and to refreshTable below,
                    // just as the seat update handler passes seats.
                    gameState.refreshSeats(seatsList,
                            prevUsersList, "start");
                    gameState.hideTable();
                    gameState.onGameStart();
                    // The screen reset runs after the seat refresh in this order: user data
                    // cleared, buttons enabled, gift names reattached, table refreshed, then
                    // cards, pot and seat cards hidden.
                    GameActivity.getInstance().clearUserData();
                    GameActivity.getInstance()
                            .enableAllButtons();
                    GameActivity.getInstance()
                            .attachGiftNamesToUsers();
                    GameActivity.getInstance().refreshTable("start");
                    GameActivity.getInstance()
                            .hideCardViews();
                    GameActivity.getInstance().clearPot();
                    GameActivity.getInstance().hideSeatCards();
                    // acknowledge the round start to the server
                    message = CommandBuilder.getInstance()
                            .startAMessage("Start");
                    // A null command is not sent, and no retry follows.
                    if(message != null){
                        ConnectionManager.getInstance().sendMessage(message);
                    }
                }
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception ee) {
                CommonMethods.displayStackTrace(ee);
            }
    }
}
