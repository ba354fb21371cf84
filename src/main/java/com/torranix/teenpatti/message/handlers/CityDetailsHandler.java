/*
 * Handles the level-list reply from the server. onLrdReceived parses the raw text into CardInfo
 * entries, saves the raw text in preferences, keeps the parsed list in AppDataContainer, and then
 * refreshes the lobby's seat display if the lobby is open. getInstance hands out one lazily
 * created shared handler.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.message.api.ChannelListener;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class CityDetailsHandler implements ChannelListener
{
	private static CityDetailsHandler instance;

	public void onLrdReceived(String serverData) {
		try {
			ArrayList<CardInfo> lrdDetailsList = ResponseParser.getInstance().parseLevelList(serverData);

			// The raw server string is saved as well as the parsed list, so the text can be parsed
			// again later without waiting for a new reply.
			AppPrefsUtils.getInstance(MainActivity.getInstance()).updateLRDData(serverData);

			AppDataContainer.getInstance().setLRDDetailsEntity(lrdDetailsList);

			if(LobbyActivity.getInstance()!= null) {
				// The seat view is refreshed only when the ad rotator is enabled and both views
				// exist. It reads getCityDetails(), not the list parsed above.
				if (LobbyActivity.getInstance().adRotatorEnabled && LobbyActivity.getInstance().getChipsLayout() != null && LobbyActivity.getInstance().getCoinsText() != null) {
					LobbyActivity.getInstance().updatePlayerSeats(LobbyActivity.getInstance().getChipsLayout(), LobbyActivity.getInstance().getCoinsText(), AppDataContainer.getInstance().getCityDetails());
				}
			}

		}
		catch (final OutOfMemoryError oom) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to be
			// logged rather than passed up.
			CommonMethods.displayStackTrace(oom);
		}
		catch (final Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public static CityDetailsHandler getInstance() {
		if(instance == null) {
			// The null check is repeated inside the lock so that two threads that both passed the
			// outer check cannot each create an instance. The lock is Object.class, which is
			// shared by every handler's getInstance here.
			synchronized(Object.class) {
				instance = instance == null ? new CityDetailsHandler() : instance;
			}
		}
		return instance;
	}
}
