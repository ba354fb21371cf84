/*
 * Handles "NxtAct#" lines. It stores the named player as active, shows that player on the table
 * and closes open dialogs. When the player is the logged-in user, it also vibrates the phone and
 * cancels a visible leave-table popup.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;

/**
 * Handles the next active player message
 */
public class NextActivePlayerHandler implements NextActivePlayerListener {

	private static NextActivePlayerHandler instance;
	private TableView gameUi = GameTablePresenter.getInstance();

	private NextActivePlayerHandler() {
	}

	public static NextActivePlayerHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new NextActivePlayerHandler() : instance;

			}
		}

		return instance;

	}

	public void handleMessage(String message) {

		try {

			String activePlayer = ServerMessageParser.getInstance().parseActionRound(message);

			// A null name changes nothing here, because the active player is stored only after the
			// null check. ActivePlayerHandler, by contrast, stores null.
			if (activePlayer != null) {

				GameDataContainer.getInstance().setActivePlayer(activePlayer);

				gameUi.showInfo(activePlayer);

				// Open dialogs are dismissed on every turn change, not only when the logged-in
				// user is the next to act.
				GameActivity.getActivity().dismissOpenDialogs("nxtactive player");

				// the logged-in user is the next to act
				if (activePlayer.equalsIgnoreCase(AppDataContainer.getInstance().getLoginDetailsEntity().getUserName())) {

					// short vibration to vibrate the phone so that user should know
					MediaPlayerUtil.playVibration(GameActivity.getActivity(), 250l);

					// The null check and the isShowing check both come before cancel: the popup
					// may never have been created, or may already be closed.
					if (AppDataContainer.getInstance().getLeaveTablePopup() != null
							&& AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {

						AppDataContainer.getInstance().getLeaveTablePopup().cancel();
					}

				}

			}

		} catch (OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);

		}

	}

}
