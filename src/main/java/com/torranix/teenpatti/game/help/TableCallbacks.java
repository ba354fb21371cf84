/*
 * Callback contract for table events: seat lists, seating events and name lists, plus string
 * messages for changes, deals, bets, folds, shows and winners. Each method takes one argument and
 * returns nothing.
 */
package com.torranix.teenpatti.game.help;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.SeatingArrangement;

import java.util.ArrayList;

public interface TableCallbacks {

	void onSeats(ArrayList<PlayerSeatsData> seats);
	void onEvent(SeatingArrangement event);
	void onNames(ArrayList<String> ch);
	void onChange(String msg);
	void onDeal(String cardsCsv);
	void onBet(String betValue);
	void onFold(String message);
	void onShow(String variant);
	void onWinner(String winner);
}
