/*
 * Pulls one value out of a server payload and shows it as a status on the table view. The handler
 * is a lazily created singleton. It holds the GameTablePresenter, typed as TableView, which it
 * fetches once when the instance is built.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.help.TableView;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class NotificationHandler implements HandlerMarker {

	private static NotificationHandler instance;
	private TableView table = GameTablePresenter.getInstance();

	private NotificationHandler() {
	}

	public static NotificationHandler getInstance(){
		if(instance == null){
			synchronized(Object.class){
				instance = instance == null? new NotificationHandler():instance;
			}
		}
		return instance;
	}

	public void handleNotification(String payload) {
		try {
			ServerMessageParser parser = ServerMessageParser.getInstance();
			String val = parser.extractSecondValue(payload);
			// A null value leaves the status as it was. Exceptions from parsing or display are
			// reported through CommonMethods and not rethrown.
			if(val != null){
				table.showStatus(val);
			}
		} catch (Exception exception) {
			CommonMethods.displayStackTrace(exception);
		}
	}
}
