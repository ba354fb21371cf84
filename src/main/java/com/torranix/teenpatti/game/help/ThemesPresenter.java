/*
 * Passes a purchase result message to the theme selection dialog held in GameDataContainer, but
 * only while that dialog is showing; otherwise the message is dropped. Building this singleton
 * also creates the table presenter singleton.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.dialogs.ThemeSelectionDialog;

public class ThemesPresenter implements ThemeTarget {
	
	ThemeSelectionDialog dialog;
	private static ThemesPresenter instance;
	/**
	 * The container is captured once at construction. The dialog is re-read from it on every
	 * applyTheme call.
	 */
	GameDataContainer gameData = GameDataContainer.getInstance();

	private ThemesPresenter() {
		// makes sure the table presenter exists
		GameTablePresenter.getInstance();
	}

	public static ThemesPresenter getInstance() {
		if (instance == null) {
			synchronized (Object.class) {
				instance = instance == null ? new ThemesPresenter() : instance;
			}
		}
		return instance;
	}

	public void applyTheme(String msg) {
		dialog = gameData.getTableThemesDialog();
		if(dialog != null && dialog.isShowing()){
			dialog.onPurchaseResult(msg);
		}
	}
}
