/*
 * Routes end-of-hand results to GameActivity and the table presenter. handleResult opens a dialog
 * only for the local player and posts the event on the table for every player. handleShowdown
 * picks a winner display by the showWinner keyword, then cancels the active player's timer.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.PlayerTable;

public class ShowdownHandler implements ShowdownTarget {
	private static ShowdownHandler instance;
	
	public static ShowdownHandler getInstance() {
		if (instance == null) {
			synchronized (Object.class) {
				instance = instance == null ? new ShowdownHandler() : instance;
			}
		}
		return instance;
	}
	
	public void handleResult(String playerId, NamedItem result){
		// playerId must be non-null, since equalsIgnoreCase is called on it and nothing catches an
		// exception here. The table event below is posted whether or not the player is local.
		if (playerId.equalsIgnoreCase(GameActivity.getInstance().currentPlayerId)) {
			String value = result.getName();
			GameActivity.getInstance().showRummyDialog(value);
		}
		GameTablePresenter.getInstance().showTableEventInfo(result);
	}
	
	public void handleShowdown(PlayerTable table, String showWinner) {
		try {
			// Keywords match ignoring case. show and Winners both disable buttons and call
			// showWinnerDetails, while sideShow leaves the buttons as they are. Any other value,
			// including null, disables buttons and calls showGameResult.
			if ("show".equalsIgnoreCase(showWinner)) {
				GameActivity.getInstance().disableButtons();
				GameActivity.getInstance().showWinnerDetails(table, showWinner);
			} else if ("sideShow".equalsIgnoreCase(showWinner)) {
				GameActivity.getInstance().showSideShowWinner(table, showWinner);
			} else if ("Winners".equalsIgnoreCase(showWinner)) {
				GameActivity.getInstance().disableButtons();
				GameActivity.getInstance().showWinnerDetails(table, showWinner);
			} else {
				GameActivity.getInstance().disableButtons();
				GameActivity.getInstance().showGameResult(table, showWinner);
			}
			// Runs after whichever branch was taken, but is skipped if that branch throws.
			GameTablePresenter.getInstance().cancelActivePlayerTimer();
		} catch (OutOfMemoryError exception) {
			CommonMethods.displayStackTrace(exception);
		} catch (Exception exception) {
			CommonMethods.displayStackTrace(exception);
		}
	}
}
