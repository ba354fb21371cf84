/*
 * Parses a players-and-ante message into seat data and passes a non-null list to the table
 * callbacks' onSeats. Errors, including OutOfMemoryError, are logged and dropped.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;

import java.util.ArrayList;

public class SeatUpdateHandler implements SeatUpdateContract {

    private com.torranix.teenpatti.game.help.TableCallbacks tableView;

    public static SeatUpdateHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new SeatUpdateHandler() : instance;
            }
        }
        return instance;
    }


    private static SeatUpdateHandler instance = null;

    private SeatUpdateHandler() {
        tableView = com.torranix.teenpatti.game.help.GameTablePresenter.getInstance();
    }

    public void handle(String rawMessage) {
        try {
            ArrayList<PlayerSeatsData> ante = com.torranix.teenpatti.game.message.ServerMessageParser.getInstance().parsePlayersAndAnte(rawMessage);
            if(ante != null) {
                tableView.onSeats(ante);
            }
            // ftueStage grows by one for every message handled, even when the parsed list is null,
            // but not when parsing or onSeats throws. It therefore counts messages, not seat
            // changes.
            if(GameActivity.getInstance() != null)
                GameActivity.getInstance().ftueStage++;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
