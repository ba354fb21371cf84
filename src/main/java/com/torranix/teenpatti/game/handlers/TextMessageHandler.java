/*
 * Shows the payload of a "BigWon#" line through the presenter's showBigWin when the payload is
 * non-null and non-empty.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.help.GameTablePresenter;

public class TextMessageHandler {

	private static TextMessageHandler instance;

	public static TextMessageHandler getInstance() {

		if (instance == null) {

			synchronized (Object.class) {

				instance = (instance == null) ? new TextMessageHandler() : instance;

			}
		}

		return instance;

	}


	public void handleMessage(String message) {


		String statusText = ServerMessageParser.getInstance().getPayloadSimple(message);

		// Whitespace-only text still passes these tests. No exception is caught in this method.
		if (statusText != null && statusText.length() > 0 && !("".equalsIgnoreCase(statusText))) {

			GameTablePresenter.getInstance().showBigWin(statusText);

		}
	}

}
