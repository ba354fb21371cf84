/*
 * Applies a player-info message: the parsed GameSettings is stored and shown in the lobby, then
 * its level and table code are compared with those saved in preferences. On a change, the CardInfo
 * that findLrdByName finds for the table code is copied onto the settings, a league-up or level-up
 * dialog may follow, and an open slots dialog is refreshed. An open spin-wheel dialog is reset
 * either way.
 */
package com.torranix.teenpatti.message.handlers;

import android.widget.ImageView;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class PpInfoAckHandler
		implements
			PlayerInfoContract
{

	static PpInfoAckHandler instance = null;

	//Player Info from Server
	public static PpInfoAckHandler getInstance() {

		if(instance == null) {

			synchronized (Object.class) {
				instance =  (instance == null) ? new PpInfoAckHandler() : instance;
			}
		}
		return instance;
	}

	public GameSettings loadPlayerInfo(String input) {

		try {
			GameSettings gEntity = ResponseParser.getInstance().parsePlayerInfo(input);
			AppDataContainer.getInstance().setPlayerinfoDetailsEntity(gEntity);

			if(LobbyActivity.getInstance() != null) {
				if (!LobbyActivity.getInstance().adRotatorEnabled) {
					LobbyActivity.getInstance().updateLevelText(gEntity);
				} else {
					LobbyActivity.getInstance().updateLevel(gEntity);
				}
			}

			// The saved values are read before the new ones are written below; read afterwards,
			// they would always match and no change would be seen.
			String prefLeagueCode = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLeagueInfo();
			String prefLeagueNo = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLevelInfo();

			String currentLeagueCode = gEntity.getLevel();
			String currentLeagueNo = gEntity.getTableCode();

			// Level goes to the level setting and table code to the league setting, so the check
			// below compares level with level and table code with table code.
			AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLevelInfo(currentLeagueCode);
			AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLeagueInfo(currentLeagueNo);

			// Enters when either differs; e.g. saved level "3", current level "4" and the same
			// table code still enter.
			if( !(prefLeagueNo.equalsIgnoreCase(currentLeagueCode) && prefLeagueCode.equalsIgnoreCase(currentLeagueNo))) {

				ArrayList<CardInfo> lrdList = AppDataContainer.getInstance().getLRDDetailsEntity();

				// The cached list is used when present; otherwise the saved string is parsed
				// unless it is null or empty.
				if(null == lrdList){

					String lrdResponse = AppPrefsUtils.getInstance(
							MainActivity.getInstance()).getLRDData();
					if(null != lrdResponse && lrdResponse.length() >0){
						lrdList = ResponseParser.getInstance().parseLevelList(lrdResponse);
					}
				}
				// No match leaves the settings as parsed and skips both dialogs and the slots
				// refresh.
				CardInfo currentLeagueInfo = findLrdByName(gEntity.getTableCode(),	lrdList);

				if (currentLeagueInfo != null) {
					gEntity.onChipsUpdated(currentLeagueInfo.getDescription());
					gEntity.onPlayerJoined(currentLeagueInfo.getCode());
					gEntity.onPlayerLeft(currentLeagueInfo.getCurrentLevelBonus());
					gEntity.onRoundStarted(currentLeagueInfo.getNextLevelBonus());

					// League-up takes priority: it needs a non-empty saved league that differs
					// from the current table code, which must not be "1"; an empty saved league
					// falls to the level check.
					if (gEntity != null && !"".equalsIgnoreCase(prefLeagueCode)
							&& !prefLeagueCode.equalsIgnoreCase(currentLeagueNo)
							&& !"1".equalsIgnoreCase(currentLeagueNo)) {

						AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLeagueDialogInfo(true);

						if (GameActivity.getAppContext() != null && GameTablePresenter.getInstance() != null) {
							GameTablePresenter.getInstance().showLeagueUp(
									GameActivity.getAppContext(),GameActivity.getInstance().tableLayout, "game", "");
						}

					} else if (gEntity != null && !"".equalsIgnoreCase(prefLeagueNo)
							&& !prefLeagueNo.equalsIgnoreCase(currentLeagueCode)) {

						// Reached only when league-up did not apply and the saved level is
						// non-empty and differs from the current level.
						AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLevelDialogInfo(true);
						if (GameActivity.getAppContext() != null &&  AppDialogOpener.getInstance() != null) {
							AppDialogOpener.getInstance().showLeagueLevelBonusDialog(GameActivity.getAppContext(), "gameLevelUP", "");
						}
					}

					if(AppDataContainer.getInstance().getSlotsDialog() != null){
						AppDataContainer.getInstance().getSlotsDialog().refreshBetLimits(gEntity.getTableCode(), AppDataContainer.getInstance().getLdEntity().getBetLimits());
					}
				}
			}
			if(AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()){
				ImageView icon;
				icon = AppDataContainer.getInstance().getSpinWheelDialog().icon;
				AppDataContainer.getInstance().getSpinWheelDialog().resetImage(icon);
			}
			return  gEntity;

		} catch (Exception e) {
			// Any exception, such as a null parse result reaching getLevel, is logged and null is
			// returned.
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Scans in list order and returns the first card whose title equals levelNam ignoring case; a
	 * null list, an empty list or no match gives null, and a null levelNam throws once an item
	 * exists, which is logged and also gives null.
	 */
	public CardInfo findLrdByName(String levelNam, ArrayList<CardInfo> levelDetailsList) {

		if(levelDetailsList != null)
		{
			try {
				for (int i = 0; i < levelDetailsList.size(); i++) {
					CardInfo lInfo = levelDetailsList.get(i);
					if (levelNam.equalsIgnoreCase(lInfo.getTitle())) {
						return lInfo;
					}
				}
			} catch (Exception ex) {
				CommonMethods.displayStackTrace(ex);
			}
		}
		return null;
	}

	/** The same lookup, as LeagueLevelUpDialog calls it for the player's table code. */
	public CardInfo getCardInfo(String tableCode, ArrayList<CardInfo> cards) {
		return findLrdByName(tableCode, cards);
	}

	/** The same lookup, as ReferDialog calls it for the player's table code. */
	public CardInfo findCardInfo(String tableCode, ArrayList<CardInfo> cards) {
		return findLrdByName(tableCode, cards);
	}
}
