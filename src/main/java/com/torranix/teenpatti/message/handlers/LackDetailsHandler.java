/*
 * Handles the server's list of user profiles. The first entry, or null for an empty list, is
 * stored in AppDataContainer, and the whole list is passed to MainActivity.openLobby.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class LackDetailsHandler {
	private static LackDetailsHandler instance;

	private LackDetailsHandler() {}

	public void handleLackDetails(String serverData) {
		ArrayList<UserProfile> profileList = ResponseParser.getInstance().parseTourneyList(serverData);

		// A null list skips both the store and the lobby opening. An empty list still opens the
		// lobby, with the stored entry cleared to null.
		if(profileList != null) {
			if(profileList.size() > 0) {
				AppDataContainer.getInstance().setLackDetailsEntity(profileList.get(0));
			}
			else {
				AppDataContainer.getInstance().setLackDetailsEntity(null);
			}

			if(MainActivity.getInstance() != null ) {
				MainActivity.getInstance().openLobby(profileList);
			}
		}
	}

	public static LackDetailsHandler getInstance() {
		if(instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new LackDetailsHandler() : instance;
			}
		}
		return instance;
	}

}
