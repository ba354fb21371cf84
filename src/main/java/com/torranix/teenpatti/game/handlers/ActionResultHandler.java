/*
 * Shows the outcome of a "TipA#" line: the parsed entity's heading decides between a seat event on
 * the table and a toast.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.TipEntity;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;

public class ActionResultHandler implements ActionResultListener {

	private static ActionResultHandler instance;

	public static ActionResultHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new ActionResultHandler() : instance;

			}

		}

		return instance;

	}

	public void handleMessage(String message) {

		try {

			TipEntity tipActionEntity = ServerMessageParser.getInstance().parsePlayerStatus(message);
			if (tipActionEntity != null) {

				// A heading equal to "success", in any case, sends the whole entity to
				// showSeatEvent. Any other non-null heading is shown as toast text. A null heading
				// or null entity shows nothing.
				if (tipActionEntity.getHeading() != null && "success".equalsIgnoreCase(tipActionEntity.getHeading())) {

					GameTablePresenter.getInstance().showSeatEvent(tipActionEntity);

				} else if (tipActionEntity.getHeading() != null) {

					CommonMethods.displayToast(GameActivity.getActivity(), tipActionEntity.getHeading());
				}

			}

		} catch (OutOfMemoryError | Exception e) {

			// Errors here are logged, so the dispatcher's loop continues with the message's next
			// line.
			CommonMethods.displayStackTrace(e);

		}
	}

}
