/*
 * Parses a payload into a MenuNode and posts it, together with its description, as a chat message
 * on the table presenter. Nothing here catches exceptions, so any failure in parsing or posting
 * reaches the caller.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class TableUpdateHandler2 implements UpdateHandler {
	private static TableUpdateHandler2 instance;

	public static TableUpdateHandler2 getInstance() {
		if (instance == null) {
			synchronized (Object.class) {
				instance = instance == null ? new TableUpdateHandler2() : instance;
			}
		}
		return instance;
	}

	public void updateTable(String payload){
		ServerMessageParser parser = ServerMessageParser.getInstance();
		MenuNode info = parser.parseCategoryEntry(payload);
		GameTablePresenter.getInstance().addChatMessage(info, info.getDescription());

	}
}
