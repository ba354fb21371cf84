/*
 * Parses a counter-pair reply and shows the lobby popup with its name, code and state. The reply
 * is dropped when parsing yields null.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.CityDetailsEntity;
import com.torranix.teenpatti.parser.ResponseParser;

public class LobbyInfoHandler {

	/**
	 * The field is public, so code outside getInstance can replace the shared instance.
	 */
	public static LobbyInfoHandler instance;

	public static LobbyInfoHandler getInstance() {
		if (instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new LobbyInfoHandler() : instance;
			}
		}
		return instance;
	}

	public void handleLobbyInfo(String serverData) {

		CityDetailsEntity playerDetails = ResponseParser.getInstance().parseCounterPair(serverData);
		if(playerDetails != null) {
			// Calls LobbyActivity.getInstance() without a null check, so it relies on the lobby
			// being open.
			LobbyActivity.getInstance().showRbPopup(playerDetails.getName(), playerDetails.getCode(), playerDetails.getState());
		}
	}
}
