/*
 * Shuts down the table connection when an "NGC#" line arrives, unless the activity is switching
 * tables. It resets ConnectionManager's retry and ping counters, cancels any load task and marks
 * the game as not running and closing. It then disconnects, clears the connection's running flag
 * and shows the seat-cancel alert.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.connection.ConnectionManager;

public class RoundResetHandler {

    private static RoundResetHandler instance;
    private GameTablePresenter gameUi = GameTablePresenter.getInstance();

    private RoundResetHandler() {
    }

    public static RoundResetHandler getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new RoundResetHandler() : instance;

            }

        }
        return instance;

    }

    public void handleMessage(String message) {

        if (!GameActivity.getActivity().isSwitchingTable) {

            ConnectionManager.getInstance().retryCount = -1;

            // pingCount is set to -10, below the zero the dispatcher writes on each "G#" line.
            ConnectionManager.getInstance().pingCount = -10;

            if (GameActivity.getActivity().loadTask != null) {

                GameActivity.getActivity().loadTask.cancel(true);
            }

            // The task reference is cleared only when it reports itself cancelled after the call
            // above.
            if (GameActivity.getActivity().loadTask != null && GameActivity.getActivity().loadTask.isCancelled()) {

                GameActivity.getActivity().loadTask = null;
            }

            GameActivity.getActivity().isGameRunning = false;

            GameActivity.getActivity().isGameClosing = true;

            ConnectionManager.getInstance().disconnect();

            ConnectionManager.getInstance().setRunning(false);

            gameUi.showSeatCancelAlert();

        }
    }
}
