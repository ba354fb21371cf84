/*
 * Rebuilds the table from a table-state message, but only when seat data already exists. The
 * parsed details are stored in GameDataContainer as the start entity, the active player (host
 * name) and the active player timer (game type). Then the presenter and GameActivity redraw seats,
 * buttons and cards. When the host is the local user, the device vibrates and the show buttons are
 * set. A "Refresh" command is sent to the server last. Errors, including OutOfMemoryError, are
 * logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.connection.ConnectionManager;

import java.util.ArrayList;

public class RoundStartHandler implements RoundStartContract {

    private GameTablePresenter gameState;

    public static RoundStartHandler getInstance() {
        if(instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new RoundStartHandler() : instance;
            }
        }
        return instance;
    }

    private static RoundStartHandler instance = null;

    private RoundStartHandler() {
        gameState = GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            ArrayList<PlayerSeatsData> usersDataArray = GameDataContainer.getInstance().getUsersData();
            // Without existing users data the whole message is ignored, including the reply
            // command.
            if(usersDataArray != null) {
                TableDetails details = ServerMessageParser.getInstance().parseTableState(rawMessage);
                // A null details object throws here into the catch before any state is stored.
                ArrayList<PlayerSeatsData> players =  details.getPlayers();
                GameDataContainer.getInstance().setStartEntity(details);
                GameDataContainer.getInstance().setActivePlayer(details.getHostName());
                GameDataContainer.getInstance().setActivePlayerTimer(details.getGameType());

                // The presenter receives the new players and the existing seat list before any
                // view is redrawn.
                gameState.refreshSeats(players, usersDataArray, "refresh");
                gameState.hideTable();
                GameActivity.getInstance().setTableBackground(GameActivity.apiKey);
                GameActivity.getInstance().updateSeatViews(usersDataArray);
                GameActivity.getInstance().showStartAmount();
                GameActivity.getInstance().updatePlayerSeats("refresh");
                GameActivity.getInstance().refreshLocalPlayerSeat("disable");
                GameActivity.getInstance().enableAllButtons();
                GameActivity.getInstance().hideDealtCards("refresh");
                // refreshTable runs only with an apiKey, while setTableBackground above receives it
                // even when it is null.
                if(GameActivity.apiKey != null){
                    GameActivity.getInstance().refreshTable(GameActivity.apiKey);
                }
                // The pending-refresh flag is cleared only after every redraw step succeeds; an
                // earlier exception leaves it unchanged.
                GameActivity.getInstance().isRefreshPending = false;
                // A null host name throws into the catch after the redraw, so the show buttons and
                // the reply are both skipped.
                if (details.getHostName().equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserName())) {
                    MediaPlayerUtil.playVibration(GameActivity.getInstance(), 250);
                    PlayerSeatsData seatData1 = GameDataContainer.getInstance().getPlayerData(details.getHostName());
                    // When the host has no seat entry, the show buttons fall back to disabled with
                    // type "show".
                    if(seatData1 != null) {
                        GameActivity.getInstance().setShowButtonsState("enable", seatData1.getShowBtnType(), seatData1.getShowBtnStatus());
                    } else {
                        GameActivity.getInstance().setShowButtonsState("disable", "show", "disable");
                    }
                }
                // A null command from the builder means nothing is sent.
                String connectReq = CommandBuilder.getInstance().startAMessage("Refresh");
                if (connectReq != null)
                    ConnectionManager.getInstance().sendMessage(connectReq);



            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
