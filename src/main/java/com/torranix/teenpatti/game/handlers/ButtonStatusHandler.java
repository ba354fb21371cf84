/*
 * When a "BtnStatus#" line names a player that GameDataContainer knows, passes "enable" and that
 * player's seat data to the presenter's showPlayerData.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;

public class ButtonStatusHandler implements PlayerStatusListener {

	private static ButtonStatusHandler instance;
	GameTablePresenter gameUi = GameTablePresenter.getInstance();

	private ButtonStatusHandler() {
	}

	public static ButtonStatusHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new ButtonStatusHandler() : instance;

			}
		}

		return instance;

	}

	public void handleMessage(String message) {


		// Nothing in this method catches exceptions, so anything thrown by the parser or lookup
		// passes to the caller.
		String playerName = ServerMessageParser.getInstance().parseShowButton(message);

		if (playerName != null) {

			PlayerSeatsData data = GameDataContainer.getInstance().getPlayerData(playerName);

			if (data != null) {

				gameUi.showPlayerData("enable", data);

			}

		}

	}
}
