/*
 * Forwards a guarded payload to the presenter's handleSwitchTable when it is non-null. Only
 * Exception is caught and logged, so an OutOfMemoryError reaches the caller. TipHandlerContract
 * adds no methods.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class RoundResultHandler implements TipHandlerContract {

	public void handle(String rawMessage) {
		try {
			String temp = ServerMessageParser.getInstance().getPayloadGuarded(rawMessage);
			if(temp != null) {
				GameTablePresenter.getInstance().handleSwitchTable(temp);
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	 public static RoundResultHandler getInstance() {
	        if (instance == null) {
	            synchronized(Object.class) {
	                instance = instance == null ? new RoundResultHandler() : instance;
	            }
	        }
	        return instance;
	    }


	    private static RoundResultHandler instance = null;
}
