/*
 * Display contract that NotificationHandler and ResetHandler drive through GameTablePresenter,
 * calling showStatus and resetView. It covers clearing and resetting the table, seat and player
 * display, cards, and several kinds of text message.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.entities.TableInfo;

import java.util.ArrayList;

public interface TableView {
	void clearTable();
	void setSeat(int value);
	void showPlayer(TableInfo obj);
	void showMessage(String msg);
	void showPair(String key, String msg);
	void refreshSeats(ArrayList<PlayerSeatsData> seats, ArrayList<PlayerSeatsData> players, String count);
	void hideTable();
	void showBanner(String msg);
	void resetView();
	void showCards(ArrayList<RoomInfo> arrayList);
	void showInfo(String msg);
	void showStatus(String string);
	
}
