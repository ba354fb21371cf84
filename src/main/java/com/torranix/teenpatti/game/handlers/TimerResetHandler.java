/*
 * Shuts the game session down when the message arrives, unless a table switch is in progress. It
 * resets the connection counters, cancels the load task, flags the game as closing, disconnects,
 * stops pings, closes the controller dialog and marks the connection stopped. Then it shows a
 * dialog with the message payload.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.connection.ConnectionManager;

public class TimerResetHandler implements TimerResetContract {

	public static TimerResetHandler getInstance() {
        if (instance == null) {
            synchronized(Object.class) {
                instance = instance == null ? new TimerResetHandler() : instance;
            }
        }
        return instance;
    }

    private static TimerResetHandler instance = null;

    GameTablePresenter gameState;

    private TimerResetHandler() {
        gameState = GameTablePresenter.getInstance();
    }


	public void handle(String raw) {
		try {
			if(!GameActivity.getInstance().isSwitchingTable) {
				ConnectionManager.getInstance().retryCount = -1;
				ConnectionManager.getInstance().pingCount = -10;
				// Cancel is asked to interrupt the task. The reference is cleared only when the
				// task reports itself cancelled.
				if (GameActivity.getInstance().loadTask != null) {
					GameActivity.getInstance().loadTask.cancel(true);
				}
				if (GameActivity.getInstance().loadTask != null && GameActivity.getInstance().loadTask.isCancelled()) {
					GameActivity.getInstance().loadTask = null;
				}
				GameActivity.getInstance().isGameRunning = false;
				GameActivity.getInstance().isGameClosing = true;

				// All teardown runs before the payload is read, so any exception in these steps
				// skips the dialog.
				ConnectionManager.getInstance().disconnect();
				ConnectionManager.getInstance().stopPingTask();

				if (GameActivity.getInstance().gameController != null && GameActivity.getInstance().gameController.isShowing()) {
					GameActivity.getInstance().gameController.dismiss();
					GameActivity.getInstance().gameController = null;
				}

				ConnectionManager.getInstance().setRunning(false);
				String message = ServerMessageParser.getInstance().getPayloadQuiet(raw);
				gameState.showRfDialog(message);
			}
		} catch (Exception | OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
