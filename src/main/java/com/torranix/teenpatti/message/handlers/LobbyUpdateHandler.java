/*
 * Parses a reward reply and passes its reward and bonus values to the lobby's balance display. A
 * null parse result changes nothing.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.RewardEntity;
import com.torranix.teenpatti.parser.ResponseParser;

public class LobbyUpdateHandler {

	public static LobbyUpdateHandler instance;

	public static LobbyUpdateHandler getInstance() {
		if (instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new LobbyUpdateHandler() : instance;
			}
		}
		return instance;
	}

	public void handleLobbyUpdate(String serverData) {

		RewardEntity reward = ResponseParser.getInstance().parseAlreadyExistResult(serverData);
		if(reward != null) {
			// Relies on the lobby activity existing when the reply arrives, because its instance
			// is not checked for null.
			LobbyActivity.getInstance().updateBalances(reward.getReward(),reward.getBonus());
		}
	}
}
