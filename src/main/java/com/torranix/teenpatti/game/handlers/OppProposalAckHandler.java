/*
 * Parses an "OppProAck#" line into a SixValueRecord and, when parsing yields a record, passes it
 * to the presenter's showPlayerSeat.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;

/**
 * Handles the OppProAck message
 */
public class OppProposalAckHandler {

	private static OppProposalAckHandler instance;
	private GameTablePresenter gameUi = GameTablePresenter.getInstance();

	private OppProposalAckHandler() {
	}

	public static OppProposalAckHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new OppProposalAckHandler() : instance;

			}

		}
		return instance;

	}

	public void handleMessage(String message) {

		try {

			SixValueRecord playerSeatPlayer = ServerMessageParser.getInstance().parsePlayerStats(message);

			// A null record is ignored. Exceptions, including OutOfMemoryError, go to
			// displayStackTrace, so later lines of the same batch still run.
			if (playerSeatPlayer != null) {

				gameUi.showPlayerSeat(playerSeatPlayer);

			}

		} catch (OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);
		}

	}
}
