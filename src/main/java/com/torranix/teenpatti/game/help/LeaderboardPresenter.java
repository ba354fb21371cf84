/*
 * Decides where leaderboard results go. If the leaderboard dialog stored in GameDataContainer is
 * open, it is refilled in place; otherwise the table presenter is asked to show the leaderboard
 * for GameActivity. The dialog is re-read from the container on every call.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.dialogs.TableLeaderboardDialog;
import com.torranix.teenpatti.game.entities.OptionGroup;

public class LeaderboardPresenter implements LeaderboardTarget {

	private GameTablePresenter tableScreen = GameTablePresenter.getInstance();
	private static LeaderboardPresenter instance;
	TableLeaderboardDialog dialog;
	
	private LeaderboardPresenter() { }

	public static LeaderboardPresenter getInstance() {
		if (instance == null) {
			synchronized (Object.class) {
				instance = instance == null ? new LeaderboardPresenter() : instance;
			}
		}
		return instance;
	}

	public void showResults(OptionGroup group) {

		GameDataContainer gameData = GameDataContainer.getInstance();
		dialog = gameData.getTableLeaderBoardDialog();
		// A dialog that is stored but no longer showing takes the else branch. For example, a
		// closed dialog leads to a fresh showLeaderBoard call rather than a refill.
		if(dialog != null && dialog.isShowing()){
			dialog.populate(group);
		} else {
			tableScreen.showLeaderBoard(GameActivity.getInstance(), group);
		}
	}
}
