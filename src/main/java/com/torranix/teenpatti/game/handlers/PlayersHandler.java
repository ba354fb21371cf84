/*
 * Narrows the stored seat list in GameDataContainer to the players whose names come in the
 * payload. It then hides the table and asks GameActivity to refresh the start amount and the
 * player seats. The names come from the parser's split of the payload.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;

import java.util.ArrayList;

public class PlayersHandler {

	public static PlayersHandler instance;
	private GameTablePresenter table = GameTablePresenter.getInstance();

	public static PlayersHandler getInstance(){
		if(instance == null){
			synchronized(Object.class){
				instance = instance == null? new PlayersHandler():instance;
			}
		}
		return instance;
	}

	public void updatePlayers(String commandValue){
		try {
			ServerMessageParser parser = ServerMessageParser.getInstance();
			ArrayList<PlayerSeatsData> arrayUserData = null;
			// Matches are collected in a new list, which replaces the stored list only after both
			// loops finish.
			ArrayList<PlayerSeatsData> Users = new ArrayList<PlayerSeatsData>();
			PlayerSeatsData slotInfo;
			String users[] = parser.splitPayloadCsv(commandValue);
			GameDataContainer gameData = GameDataContainer.getInstance();
			arrayUserData = gameData.getUsersData();
			if (users != null && arrayUserData != null) {
				// The outer loop runs over names, so the result follows payload order. For
				// example, names [b, a] give b's seat first and a's seat second. A repeated name
				// adds its seat once per repeat, and seats matching no name are dropped.
				for (int counter = 0; counter < users.length; counter++) {
					for (int index = 0; index < arrayUserData.size(); index++) {
						slotInfo = arrayUserData.get(index);
						if (slotInfo != null) {
							// Names match ignoring case. A seat with a null name throws here,
							// which the catch below reports, and the stored list stays unchanged.
							if (slotInfo.getPlayerName().equalsIgnoreCase(users[counter])) {
								Users.add(slotInfo);
							}
						}
					}
				}
				// These steps run only when both the name array and the stored list are non-null;
				// otherwise nothing changes.
				gameData.setUsersData(Users);
				table.hideTable();
				GameActivity.getInstance().showStartAmount();
				GameActivity.getInstance().updatePlayerSeats("tableplayers");
			}
		} catch (OutOfMemoryError exception) {
			CommonMethods.displayStackTrace(exception);
		} catch (Exception exception) {
			CommonMethods.displayStackTrace(exception);
		}
	}
}
