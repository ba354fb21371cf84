/*
 * Declares the parsing operations for messages received from the server, and each one takes the
 * raw received text as its only argument. Implementations turn that text into entity objects,
 * lists, string arrays, an int or a payload string. Four methods return void, so they can act only
 * by changing state held elsewhere.
 */
package com.torranix.teenpatti.game.message;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.KeyValuePair;
import com.torranix.teenpatti.game.entities.LabeledItem;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.entities.MessageInfo;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;
import com.torranix.teenpatti.model.CartItem;

import java.util.ArrayList;

/**
 * The table-channel parsers that ServerMessageParser overrides, one per server tag.
 */
public interface CommandTag {

	PlayerSeatsData parsePlayerUpsert(String tReceivedmsg);
	/**
	 * The only parser that returns a primitive int, so an implementation cannot use null to signal
	 * a missing value.
	 */
	int parseIntPayload(String tReceivedmsg);
	PlayerTable parseWinnerCards(String tReceivedmsg);
	MessageInfo parseKeyValuePair(String tReceivedmsg);
	ArrayList<CartItem> parseGiftAll(String tReceivedmsg);
	ArrayList<CartItem> parseGiftOthers(String tReceivedmsg);
	ArrayList<CartItem> parseGiftTarget(String tReceivedmsg);
	/**
	 * The fourteen String-returning methods have the same signature. How each treats a missing or
	 * malformed payload is left to the implementation, so check the implementing class before
	 * swapping one for another.
	 */
	String getPayloadOrNull(String tReceivedmsg);
	OptionGroup parseSeatsAndPots(String tReceivedmsg);
	/**
	 * Returns String[], as splitPayloadArray does. The interface fixes no element count, so
	 * callers must check the array length.
	 */
	String[] splitPayloadCsv(String tReceivedmsg);
	String getPayloadSafe(String tReceivedmsg);
	TipEntity parsePlayerStatus(String tReceivedmsg);
	String parseBetAndReturnName(String tReceivedmsg);
	TableInfo parseCardsTriple(String tReceivedmsg);
	ArrayList<String> parseCardsDeal(String tReceivedmsg);
	String getPayloadChecked2(String received);
	ArrayList<CartItem> parseGifts(String tReceivedmsg);
	ArrayList<PlayerSeatsData> parseWaitingPlayers(String tReceivedmsg);
	PlayerTable parseWinnersOrResult(String tReceivedmsg);
	SixValueRecord parsePlayerStats(String tReceivedmsg);
	String getPayloadOrBlank(String tReceivedmsg);
	/**
	 * Declared void, like applyLoginCoins, setTableAndGameIds and applyActionTimers, so its result
	 * reaches the app only through state the implementation updates.
	 */
	void applyChipsToLogin(String tReceivedmsg);
	ArrayList<RoomInfo> parseItemList(String tReceivedmsg);
	String getRawPayload(String tReceivedmsg);
	String getPayloadDefault(String tReceivedmsg);
	void applyLoginCoins(String tReceivedmsg);
	ArrayList<KeyValuePair> parseBlindPairs(String tReceivedmsg);
	void setTableAndGameIds(String tReceivedmsg);
	String getPayloadChecked(String tReceivedmsg);
	ArrayList<PlayerSeatsData> parsePlayerSeatList(String tReceivedmsg);
	String[] splitPayloadArray(String tReceivedmsg);
	MenuNode parseFormResult(String tReceivedmsg);
	ArrayList<PlayerSeatsData> parsePlayersAndAnte(String tReceivedmsg);
	ArrayList<LabeledItem> parseDataList(String tReceivedmsg);
	PlayerTable parseWinnersResult(String tReceivedmsg);
	void applyActionTimers(String tReceivedmsg);
	String parseActionRound(String tReceivedmsg);
	MenuNode parseCategoryEntry(String tReceivedmsg);
	NamedItem parseRequestPair(String tReceivedmsg);
	String getPayloadGuarded(String tReceivedmsg);
	String parseSeenPack(String tReceivedmsg);
	String parseShowButton(String tReceivedmsg);
	String getSecondSegment(String tReceivedmsg);
	String getPayloadSimple(String tReceivedmsg);
}
