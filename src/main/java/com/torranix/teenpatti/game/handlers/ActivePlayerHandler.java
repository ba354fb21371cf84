/*
 * Records the player named in a "G#T" line as active. Once cards are dealt, it also asks the table
 * view to show that player's pair at their seat position.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;

public class ActivePlayerHandler implements ChipSyncContract {

	private static ActivePlayerHandler instance;
	private TableView gameUi = GameTablePresenter.getInstance();

	private ActivePlayerHandler() {
	}

	public static ActivePlayerHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new ActivePlayerHandler() : instance;

			}
		}

		return instance;

	}

	public void handleMessage(String message) {

		try {

			String activePlayer = ServerMessageParser.getInstance().parseTimerAndName(message);

			// setActivePlayer runs before the null check, so a line that yields no name stores
			// null as the active player.
			GameDataContainer.getInstance().setActivePlayer(activePlayer);

			if (activePlayer != null) {

				String playerPosition = GameDataContainer.getInstance().getPlayerSeatPosition(activePlayer);

				// only once the cards have been distributed
				if (GameDataContainer.getInstance().isCardDistributionDone) {

					// showPair gets the seat position looked up from the name, plus the "g#" tag.
					// Before distribution finishes, the player is only stored and nothing is
					// shown.
					gameUi.showPair(playerPosition, "g#");
				}

			}

		} catch (OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);

		}
	}
}
