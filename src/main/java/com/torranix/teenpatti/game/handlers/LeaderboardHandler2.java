/*
 * Parses a server payload into an OptionGroup and passes it to the leaderboard presenter. The
 * presenter then either refills an open leaderboard dialog or asks the table presenter to show
 * one. The handler is a lazily created singleton and holds no state beyond its presenter
 * reference, which it fetches once when the instance is built.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.help.LeaderboardPresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

public class LeaderboardHandler2 implements MessageHandler {
	private static LeaderboardHandler2 instance;
	private LeaderboardPresenter leaderboard = LeaderboardPresenter.getInstance();
	
	private LeaderboardHandler2() {
	}
	
	public static LeaderboardHandler2 getInstance() {
		if (instance == null) {
			synchronized (Object.class) {
				instance = instance == null ? new LeaderboardHandler2() : instance;
			}
		}
		return instance;
	}
	
	public void showLeaderboard(String payload){
		try {
			ServerMessageParser parser = ServerMessageParser.getInstance();
			OptionGroup group = parser.parseSeatsAndPots(payload);
			// A null group from the parser means nothing is shown. Any exception from parsing or
			// display is passed to CommonMethods.displayStackTrace and never reaches the caller.
			if (group != null) {
				leaderboard.showResults(group);
			}
		} catch (Exception exception) {
			CommonMethods.displayStackTrace(exception);
		}
	}
	
}
