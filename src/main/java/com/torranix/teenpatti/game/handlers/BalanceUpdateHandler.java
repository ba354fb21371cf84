/*
 * Handles "ssraise#" lines, for which the parser returns either a player name or a low-balance
 * text. A name triggers playerUi.onWinner, and then that seat's chip label is refreshed from the
 * stored PlayerSeatsData. For the logged-in user, the chips string is also copied into the login
 * details and the activity's isResultShown flag is set.
 */
package com.torranix.teenpatti.game.handlers;

import android.widget.TextView;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableCallbacks;

/**
 * Responsible to update the chips amount of players
 */
public class BalanceUpdateHandler implements SeatsUpdateCallback {

	private static BalanceUpdateHandler instance;
	private final TableCallbacks playerUi = GameTablePresenter.getInstance();

	private BalanceUpdateHandler() {
	}

	public static BalanceUpdateHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new BalanceUpdateHandler() : instance;

			}
		}

		return instance;

	}

	public void handleMessage(String message) {

		try {

			String playerName = ServerMessageParser.getInstance().parseBetAndReturnName(message);

			if (playerName != null) {

				// The parser's result doubles as an error text. Any result containing "Balance is
				// too low!" goes to showLowBalance instead of being treated as a player name.
				if (playerName.contains("Balance is too low!")) {

					GameActivity.getActivity().showLowBalance(playerName);

				} else {

					playerUi.onWinner(playerName);
					// for the logged-in user also update the login details, else only the player's seat
					if (playerName.equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserName())) {

						PlayerSeatsData playerSeatsData = GameDataContainer.getInstance().getPlayerData(playerName);

						// The seat's chips string is copied into the login details entity through
						// setEmail.
						AppDataContainer.getInstance().getLoginDetailsEntity().setEmail(playerSeatsData.getChips());

						TextView showBalance = GameActivity.getActivity().getSeatChipsView(playerSeatsData.getSeatPosition());

						if (showBalance != null) {

							// The user's own label parses chips as a double and formats it with
							// the current locale and the "game" tag. Other seats use
							// getFormattedAmount on the raw string. A chips value that is not
							// numeric throws here and is caught below.
							showBalance.setText(CommonMethods.getFormatedAmount(Double.parseDouble(playerSeatsData.getChips()), CommonMethods.getCurrentLocale(GameActivity.appContext), "game"));
						}

						GameActivity.getActivity().isResultShown = true;

					} else {

						PlayerSeatsData playerSeatsData = GameDataContainer.getInstance().getPlayerData(playerName);

						TextView showBalance = GameActivity.getActivity().getSeatChipsView(playerSeatsData.getSeatPosition());

						if (showBalance != null) {

							showBalance.setText("" + CommonMethods.getFormattedAmount(playerSeatsData.getChips()));
						}

					}

				}

			}


		} catch (OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);

		}

	}

}
