/*
 * Abstract base for leaderboard dialogs that passes a null context to AppDialog.
 */
package com.torranix.teenpatti.dialogs;

import com.torranix.teenpatti.common.commondialogs.AppDialog;

public abstract class LeaderboardBaseDialog extends AppDialog{
	
	protected LeaderboardBaseDialog() {
		super(null);
	}
	
}
