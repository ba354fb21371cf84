/*
 * Parses a success reply and hands the text to DialogHandler.handleSettingsResult. That method
 * closes the open settings, report and rate-us dialogs and shows a toast only when the text is
 * "Success".
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.parser.ResponseParser;

public class SuccessResponseHandler {

	private static SuccessResponseHandler instance;

	public static SuccessResponseHandler getInstance() {
		if(instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new SuccessResponseHandler() : instance;
			}
		}
		return instance;
	}

	public void handleSuccessResponse(String serverData) {
		// The parser's name suggests it returns empty text rather than null, and DialogHandler
		// ignores any text other than "Success".
		String message = ResponseParser.getInstance().parseHashValueOrEmpty(serverData);
		DialogHandler.getInstance().handleSettingsResult(message);
	}
}
