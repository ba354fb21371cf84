package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;

import com.torranix.teenpatti.dialogs.LobbySettingsDialog;
import com.torranix.teenpatti.game.GameActivity;

/**
 * The table's report-a-problem popup: the settings dialog opened on its report tab ("rateus"),
 * sized to the game table. The game type goes out as the report's last field, and the NRUA#
 * success reply closes it.
 */
public class ReportAProblemDialog extends LobbySettingsDialog {

	public ReportAProblemDialog(Activity activity, String gameType) {
		super(activity, 1, activity instanceof GameActivity ? ((GameActivity) activity).tableLayout : null, "rateus", gameType);
	}
}
