/*
 * Turns text messages from the game server into entity objects and pushes many parsed values into
 * the shared GameDataContainer and AppDataContainer singletons. A message is a command, a '#',
 * then a payload. Nearly every method splits on '#', reads element 1, and then breaks that payload
 * on '@' for sections, '$' or '*' for records, ',' or '~' for fields and ':' for key and value.
 * parseRoundStart and parseTableState replace the container's seat list, and most bet, card, gift
 * and show methods then change seats in that list by player name, so they expect that list to be
 * filled first. Errors are caught and logged, and the method then returns null in most cases, 0
 * from parseIntPayload, an empty string from getPayloadSimple and nothing from the void ones.
 */
package com.torranix.teenpatti.game.message;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.game.entities.KeyValuePair;
import com.torranix.teenpatti.game.entities.LabeledItem;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.entities.MessageInfo;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.NamedValue;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.entities.SeatingArrangement;
import com.torranix.teenpatti.game.entities.SeatStatusInfo;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Holds no parsed data of its own: the only field is the shared instance. Each method works from
 * its argument plus the container singletons, so results depend on what earlier messages left in
 * GameDataContainer.
 */
public class ServerMessageParser implements CommandTag {

    /**
     * Set on the first getInstance call and never reset afterwards.
     */
    private static ServerMessageParser instance;

    /**
     * Lazy creation: the unsynchronized first check skips locking once the instance exists, so the
     * lock is taken only by calls that find the field still null.
     */
    public static ServerMessageParser getInstance() {
        if (instance == null) {
            // Locks on the monitor of Object.class, which any other code in the process may also
            // lock. The inner null check stops a thread that waited here from building a second
            // parser after another thread already set the field.
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new ServerMessageParser();
                }
            }
        }
        return instance;
    }

    /**
     * Reads a round-start message whose payload holds up to eight '@' sections by position: 0 game
     * id and round, 1 the '$' player list, 2 host name, 3 pot, 4 minimum bet, 5 maximum bet, 6
     * show-button type and status, 7 joker card. Sections 2 to 5 and 7 are "key:value" pieces of
     * which only the value is read. Results go both into the returned TableDetails and into
     * GameDataContainer, so a failure part-way leaves earlier sections already stored while the
     * method returns null.
     */
    public TableDetails parseRoundStart(String tReceivedmsg) {
        try {
            // String.split drops trailing empty strings, so a message ending in '#' such as "RS#"
            // yields one element and is treated as having no payload; the result is then an empty
            // TableDetails and nothing is stored.
            String[] splitData = tReceivedmsg.split("#");
            TableDetails mTableDetails = new TableDetails();
            if (splitData != null && splitData.length > 0) {
                if (splitData != null && splitData.length > 1 && splitData[1] != null) {

                    String[] mSplitData = splitData[1].split("@");
                    String gameType = "";
                    String hostName = "";

                    if (mSplitData != null && mSplitData[0] != null) {
                        String str = mSplitData[0];

                        // With a dash, section 0 reads "key:id-key:round", e.g. "gid:77-rn:3"
                        // gives id "77" and round "3". Without one, the whole section, key
                        // included, becomes the id and the round defaults to "1". A section of
                        // dashes only, such as "-", splits to a zero-length array, which is the
                        // case the empty-string fallbacks catch. A piece lacking ':' throws at
                        // index 1 and aborts the parse.
                        if (str.contains("-")) {
                            String[] mStr = str.split("-");

                            if (mStr.length > 0) {
                                String[] gameid = mStr[0].split(Pattern.quote(":"));
                                str = gameid[1];
                            } else {
                                str = "";
                            }

                            if (mStr.length > 1) {
                                String[] splitRound = mStr[1].split(Pattern.quote(":"));
                                gameType = splitRound[1];
                            } else {
                                gameType = "";
                            }
                        } else {
                            gameType = "1";
                        }

                        // The id goes to the TableDetails even when empty, but the container's
                        // game id is overwritten only by a non-empty one, so an empty id keeps the
                        // value from an earlier message.
                        mTableDetails.onPlayerUpdated(str);

                        if (str != null && !"".equalsIgnoreCase(str)) {
                            GameDataContainer.getInstance().setGameID(str);
                        }

                        mTableDetails.onGameTypeUpdated(gameType);
                        // The round value is stored as the container's round number, while
                        // TableDetails receives it through onGameTypeUpdated.
                        GameDataContainer.getInstance().setRoundNumber(gameType);
                    }

                    if (mSplitData != null && mSplitData.length > 1 && mSplitData[1] != null) {
                        // The "start" flag makes parsePlayerList mark every seat with status
                        // "Start" and ignore any ps field. A null result, which parsePlayerList
                        // returns after a failure, leaves the previous seat list in the container.
                        ArrayList<PlayerSeatsData> usersData = parsePlayerList(mSplitData[1], "start");

                        if (usersData != null) {
                            GameDataContainer.getInstance().setUsersData(usersData);
                        }
                    }

                    if (mSplitData != null && mSplitData.length > 2 && mSplitData[2] != null) {
                        // Only the part after the first ':' is kept. hostName stays local for the
                        // show-button step of section 6, so the host comparison there uses
                        // whatever this section supplied.
                        String[] splitPN = mSplitData[2].split(Pattern.quote(":"));
                        hostName = splitPN[1];
                        mTableDetails.setHostName(hostName);
                    }

                    if (mSplitData != null && mSplitData.length > 3 && mSplitData[3] != null) {
                        String[] splitPA = mSplitData[3].split(Pattern.quote(":"));
                        String ticketName = splitPA[1];
                        // The section 3 value is passed to onCodeUpdated and is also stored as the
                        // container's pot amount.
                        mTableDetails.onCodeUpdated(ticketName);
                        GameDataContainer.getInstance().setPotAmount(ticketName);
                    }
                    if (mSplitData != null && mSplitData.length > 4 && mSplitData[4] != null) {

                        String[] mSplitcc = mSplitData[4].split(Pattern.quote(":"));
                        String TotalRoundsplayed = mSplitcc[1];
                        // Sections 4 and 5 are both handed to onTableUpdated, in that order, while
                        // the container keeps them apart as minimum and maximum bet; e.g. "mn:10"
                        // and "mx:640" store "10" and "640".
                        mTableDetails.onTableUpdated(TotalRoundsplayed);

                        GameDataContainer.getInstance().setMinBet(TotalRoundsplayed);

                    }

                    //Set MaxAmount
                    if (mSplitData != null && mSplitData.length > 5 && mSplitData[5] != null) {

                        String[] mSplitcc = mSplitData[5].split(Pattern.quote(":"));
                        String TotalRoundsplayed = mSplitcc[1];
                        mTableDetails.onTableUpdated(TotalRoundsplayed);

                        GameDataContainer.getInstance().setMaxBet(TotalRoundsplayed);

                    }

                    if (mSplitData != null && mSplitData.length > 6 && mSplitData[6] != null) {

                        // Section 6 is "type:status" and both halves are used. If the logged-in
                        // user name equals the host, case ignored, every seat gets the type and
                        // the sent status. Otherwise only the logged-in user's own seat gets the
                        // type, with its status forced to "disable". E.g. "sideShow:enable" with a
                        // non-host user sets that user's seat to sideShow/disable and leaves the
                        // other seats untouched.
                        String[] mSplitShow = mSplitData[6].split(Pattern.quote(":"));
                        String showBtnType = mSplitShow[0];
                        String showBtnStatus = mSplitShow[1];

                        // The seat list is read back from the container, which step 1 may just
                        // have replaced, so when section 1 was present these flags land on the
                        // seats parsed from this message.
                        ArrayList<PlayerSeatsData> userList = GameDataContainer.getInstance().getUsersData();

                        mTableDetails.setPlayers(userList);

                        // A null login details entity, or a null user name with seats present,
                        // throws here and the whole parse returns null.
                        String powerPlayerName = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();

                        if (userList != null) {

                            for (int j = 0; j < userList.size(); j++) {
                                PlayerSeatsData mPlayerSeatsData = userList.get(j);
                                if (powerPlayerName.equalsIgnoreCase(hostName)) {
                                    mPlayerSeatsData.setShowBtnType(showBtnType);
                                    mPlayerSeatsData.setShowBtnStatus(showBtnStatus);
                                } else {
                                    if (powerPlayerName.equalsIgnoreCase(mPlayerSeatsData.getPlayerName())) {
                                        mPlayerSeatsData.setShowBtnType(showBtnType);
                                        mPlayerSeatsData.setShowBtnStatus("disable");
                                    }
                                }
                            }
                        }

                    }

                    if (mSplitData != null && mSplitData.length > 7 && mSplitData[7] != null) {
                        String[] jokerSplit = mSplitData[7].split(Pattern.quote(":"));
                        String jokerCard = jokerSplit[1];

                        // Section 7 keeps only its value, as the container's joker card; the
                        // TableDetails does not receive it.
                        GameDataContainer.getInstance().setJokerCard(jokerCard);
                    }
                }
            }

            // Returned even when no section was present, in which case it is empty.
            return mTableDetails;
        } catch (OutOfMemoryError | Exception e)

        {
            // OutOfMemoryError is caught together with Exception, so even that ends in a logged
            // trace and a null result.
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Builds one seat per '$'-separated record, each a ','-separated list of key:value fields read
     * through CommonMethods.getKey. Unknown keys are ignored, and a later duplicate key overwrites
     * an earlier one. isFrom chooses where the status comes from: "start", case ignored, forces
     * "Start", and anything else takes the ps field. E.g. "pos:1,pn:p1,ch:500$pos:2,pn:p2,ps:play"
     * with "refresh" gives two seats, p2 with status "play" and p1 with none set. The list is new
     * and is not stored here.
     */
    public ArrayList<PlayerSeatsData> parsePlayerList(String s, String isFrom) {
        try {
            ArrayList<PlayerSeatsData> PlayerList = new ArrayList<PlayerSeatsData>();
            // '$' is a regex anchor, so it is quoted; an unquoted "$" would match only the end of
            // input and leave the string whole.
            String[] mUserSplitData = s.split(Pattern.quote("$"));

            for (int k = 0; k < mUserSplitData.length; k++) {

                // Empty records, as from "$$" or a leading '$', are skipped instead of producing
                // blank seats.
                if (!"".equals(mUserSplitData[k])) {

                    PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                    String[] mUserInternalSplitData = mUserSplitData[k]
                            .split(",");

                    for (int l = 0; l < mUserInternalSplitData.length; l++) {

                        String[] mPlayerData = CommonMethods.getKey(mUserInternalSplitData[l], ":");

                        if (mPlayerData[0]
                                .equalsIgnoreCase("pos")) {

                            mPlayerSeatsData.setSeatPosition(mPlayerData[1]);
                            // Each record with a position is marked not yet allotted; records
                            // without pos leave the flag at whatever PlayerSeatsData starts with.
                            mPlayerSeatsData.setSeatAlloted(false);
                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("pn")) {
                            mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("ch")) {
                            mPlayerSeatsData.setChips(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("co")) {
                            mPlayerSeatsData.setCoins(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("gd")) {
                            mPlayerSeatsData.setGender(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("picId")) {
                            mPlayerSeatsData.setPicID(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("lv")) {
                            mPlayerSeatsData.setLevelName(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("lg")) {
                            mPlayerSeatsData.setLeagueName(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("pt")) {
                            mPlayerSeatsData.setPlayerType(mPlayerData[1]);

                        } else if (mPlayerData[0]
                                .equalsIgnoreCase("status")) {
                            mPlayerSeatsData.setSeenStatus(mPlayerData[1]);

                        }

                        // Checked once per field. With "start" the status is set to "Start" on
                        // every field and a ps field is never read; otherwise only the ps field
                        // sets it.
                        if ("start".equalsIgnoreCase(isFrom)) {
                            mPlayerSeatsData.setPlayerStatus("Start");
                        } else {
                            if (mPlayerData[0].equalsIgnoreCase("ps")) {
                                mPlayerSeatsData.setPlayerStatus(mPlayerData[1]);
                            }
                        }
                    }

                    PlayerList.add(mPlayerSeatsData);
                }
            }

            return PlayerList;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // Reached only after a caught failure; the partly built list is discarded.
        return null;
    }

    /**
     * Splits the payload on '*' into sections and reads only those starting with "Winners@" or
     * "Loosers@", spelled as the server sends them. Players within a section are '$'-separated,
     * and their fields are '~'-separated key:value pairs. Winners keep pn, chips, uc and wna and
     * are passed to setSpectators; losers keep pn and uc and go to setSeats. E.g.
     * "Winners@pn:p1~wna:90*Loosers@pn:p2~uc:c1$pn:p3~uc:c2" yields one winner and two losers.
     * Nothing is written to the containers.
     */
    public SeatingArrangement parseShowdownResult(String tReceivedmsg) {
        try {
            String[] splitData = tReceivedmsg.split("#");
            SeatingArrangement mGameResult = new SeatingArrangement();
            ArrayList<PlayerSeatsData> winnersList = new ArrayList<PlayerSeatsData>();
            ArrayList<PlayerSeatsData> losersList = new ArrayList<PlayerSeatsData>();

            if (splitData != null && splitData.length > 0) {

                // '*' must be quoted: as a bare regex it is a dangling quantifier and split would
                // throw. A message with no payload fails at index 1. Only Exception is caught in
                // this method, so unlike most methods here an OutOfMemoryError propagates to the
                // caller.
                String[] mSections = splitData[1].split(Pattern.quote("*"));

                if (mSections != null && mSections.length > 0) {

                    for (int i = 0; i < mSections.length; i++) {

                        String section = mSections[i];

                        // startsWith is case-sensitive, so a section such as "winners@..." is
                        // ignored.
                        if (section.startsWith("Winners@")) {
                            // The '$' test chooses between the multi-player loop and the
                            // single-player branch; both read the same keys, so one player gives
                            // the same result either way. Only the text between the first and
                            // second '@' of the section is used.
                            if (section.contains("$")) {
                                String[] mPlayers = section.split("@")[1].split(Pattern.quote("$"));

                                for (int k = 0; k < mPlayers.length; k++) {
                                    String[] mPlayerFields = mPlayers[k].split(Pattern.quote("~"));
                                    PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                                    for (int l = 0; l < mPlayerFields.length; l++) {
                                        String[] mPlayerData = CommonMethods.getKey(mPlayerFields[l], ":");

                                        if (mPlayerData[0].equalsIgnoreCase("pn")) {
                                            mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                                        } else if (mPlayerData[0].equalsIgnoreCase("chips")) {
                                            mPlayerSeatsData.setChips(mPlayerData[1]);
                                        } else if (mPlayerData[0].equalsIgnoreCase("uc")) {
                                            mPlayerSeatsData.setUserCards(mPlayerData[1]);
                                        } else if (mPlayerData[0].equalsIgnoreCase("wna")) {
                                            mPlayerSeatsData.setPotWinnerAmt(mPlayerData[1]);
                                        }
                                    }
                                    winnersList.add(mPlayerSeatsData);
                                }
                            } else {
                                String[] mPlayerFields = section.split("@")[1].split("~");
                                PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                                for (int l = 0; l < mPlayerFields.length; l++) {
                                    String[] mPlayerData = CommonMethods.getKey(mPlayerFields[l], ":");

                                    if (mPlayerData[0].equalsIgnoreCase("pn")) {
                                        mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                                    } else if (mPlayerData[0].equalsIgnoreCase("chips")) {
                                        mPlayerSeatsData.setChips(mPlayerData[1]);
                                    } else if (mPlayerData[0].equalsIgnoreCase("uc")) {
                                        mPlayerSeatsData.setUserCards(mPlayerData[1]);
                                    } else if (mPlayerData[0].equalsIgnoreCase("wna")) {
                                        mPlayerSeatsData.setPotWinnerAmt(mPlayerData[1]);
                                    }
                                }
                                winnersList.add(mPlayerSeatsData);
                            }
                            // The winners list is handed over after every winners section, so
                            // several such sections accumulate into the same list.
                            mGameResult.setSpectators(winnersList);
                        } else if (section.startsWith("Loosers@")) {
                            if (section.contains("$")) {
                                String[] mPlayers = section.split("@")[1].split(Pattern.quote("$"));

                                for (int k = 0; k < mPlayers.length; k++) {
                                    String[] mPlayerFields = mPlayers[k].split(Pattern.quote("~"));
                                    PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                                    for (int l = 0; l < mPlayerFields.length; l++) {
                                        String[] mPlayerData = CommonMethods.getKey(mPlayerFields[l], ":");

                                        if (mPlayerData[0].equalsIgnoreCase("pn")) {
                                            mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                                        } else if (mPlayerData[0].equalsIgnoreCase("uc")) {
                                            mPlayerSeatsData.setUserCards(mPlayerData[1]);
                                        }
                                    }
                                    losersList.add(mPlayerSeatsData);
                                }
                            } else {
                                String[] mPlayerFields = section.split("@")[1].split("~");
                                PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                                for (int l = 0; l < mPlayerFields.length; l++) {
                                    String[] mPlayerData = CommonMethods.getKey(mPlayerFields[l], ":");

                                    if (mPlayerData[0].equalsIgnoreCase("pn")) {
                                        mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                                    } else if (mPlayerData[0].equalsIgnoreCase("uc")) {
                                        mPlayerSeatsData.setUserCards(mPlayerData[1]);
                                    }
                                }
                                losersList.add(mPlayerSeatsData);
                            }
                            // Loser sections accumulate the same way through setSeats; a message
                            // with no loser section never calls setSeats.
                            mGameResult.setSeats(losersList);
                        }
                    }
                }
            }

            // Returned with neither list set when no section matched.
            return mGameResult;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Applies a bet to the seat whose name matches pn. A payload without ',' is not parsed as
     * fields: it comes back as the name, with an empty value, and no state changes. Otherwise
     * fields pn, ba, ch, pa, bpb, spb and bt are read, the matching seat receives them with ba
     * also copied into its minimum bet, and the pot goes to the container. E.g.
     * "pn:p1,ba:20,ch:480,pa:120" sets p1's bet and minimum bet to "20" and chips to "480", stores
     * the pot "120", and returns value "p1" with an empty name.
     */
    public NamedValue parseBetUpdate(String tReceivedmsg) {
        try {
            String[] mGamedata = tReceivedmsg.split("#");
            NamedValue mBetUpdate = new NamedValue();

            String playerName, betRaiseAmt, potAmount, chips, blindPlayerBet, seenPlayerBet, betType;

            // With no payload all fields stay empty and the seat loop below still runs.
            if (mGamedata != null && mGamedata.length > 1) {

                // A payload without fields is a plain message
                if (!mGamedata[1].contains(",")) {
                    // E.g. "BU#Round over" returns name "Round over" and value "", leaving the
                    // seats and the pot as they were.
                    mBetUpdate.setName(mGamedata[1]);
                    mBetUpdate.setValue("");
                    return mBetUpdate;
                }

                String[] mRoundArr = mGamedata[1].split(",");
                playerName = "";
                betRaiseAmt = "";
                potAmount = "";
                chips = "";
                blindPlayerBet = "";
                seenPlayerBet = "";
                betType = "";

                for (int k = 0; k < mRoundArr.length; k++) {

                    String[] mPlayerData = CommonMethods.getKey(mRoundArr[k], ":");

                    if (mPlayerData[0].equalsIgnoreCase("pn")) {
                        playerName = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("ba")) {
                        betRaiseAmt = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("ch")) {
                        chips = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("pa")) {
                        potAmount = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("bpb")) {
                        blindPlayerBet = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("spb")) {
                        seenPlayerBet = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("bt")) {
                        betType = mPlayerData[1];
                    }
                }
            } else {
                playerName = "";
                betRaiseAmt = "";
                potAmount = "";
                chips = "";
                blindPlayerBet = "";
                seenPlayerBet = "";
                betType = "";
            }

            // The container list must be non-null: a null list throws in the loop, and the method
            // returns null after the payload was parsed but before any seat changed.
            ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();

            for (int j = 0; j < usersData.size(); j++) {
                PlayerSeatsData mPlayerSeatsData = usersData.get(j);
                String seatPlayerName = usersData.get(j).getPlayerName();

                // Name and value are set inside the loop, so with an empty seat list the returned
                // object for a field payload has neither set.
                mBetUpdate.setValue(playerName);
                mBetUpdate.setName("");

                // Names compare ignoring case. Every matching seat is updated, and a name absent
                // from the table changes no seat but still reaches the pot update below.
                if (seatPlayerName.equalsIgnoreCase(playerName)) {
                    mPlayerSeatsData.setPlayerName(playerName);
                    mPlayerSeatsData.setBetRaiseAmt(betRaiseAmt);
                    mPlayerSeatsData.setMinBet(betRaiseAmt);
                    mPlayerSeatsData.setChips(chips);
                    mPlayerSeatsData.setPotAmount(potAmount);
                    mPlayerSeatsData.setBlindPlayerBet(blindPlayerBet);
                    mPlayerSeatsData.setSeenPlayerBet(seenPlayerBet);
                    mPlayerSeatsData.setBetType(betType);
                }
            }

            // When the bet amount is non-null it is written again to the seat the container
            // returns for the name, and the pot amount is stored, empty when pa was absent.
            if (betRaiseAmt != null) {
                PlayerSeatsData mBetPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);
                if (mBetPlayerData != null) {
                    mBetPlayerData.setBetRaiseAmt(betRaiseAmt);
                }
                GameDataContainer.getInstance().setPotAmount(potAmount);
            }

            return mBetUpdate;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads a table refresh with the same eight '@' positions as parseRoundStart, with three
     * differences. Players are parsed with "refresh", so their status comes from ps, and the list
     * is also set on the TableDetails. Section 2 is a ',' field list where pn gives the host and
     * tt the game type. Section 3 is used only when its key is "pa"; it goes to setTableCode
     * without touching the container's pot.
     */
    public TableDetails parseTableState(String tReceivedmsg) {
        try {
            String[] splitData = tReceivedmsg.split("#");
            TableDetails mTableDetails = new TableDetails();
            if (splitData != null && splitData.length > 0) {
                if (splitData != null && splitData.length > 1 && splitData[1] != null) {

                    String[] mSplitData = splitData[1].split("@");
                    String gameType = "";
                    String hostName = "";

                    if (mSplitData != null && mSplitData[0] != null) {
                        String str = mSplitData[0];
                        if (str.contains("-")) {
                            String[] mStr = str.split("-");

                            if (mStr.length > 0) {
                                String[] gameid = mStr[0].split(Pattern.quote(":"));
                                str = gameid[1];
                            } else {
                                str = "";
                            }
                            if (mStr.length > 1) {
                                String[] splitRound = mStr[1].split(Pattern.quote(":"));
                                gameType = splitRound[1];
                            } else {
                                gameType = "";
                            }
                        } else {
                            gameType = "1";
                        }

                        mTableDetails.onPlayerUpdated(str);
                        if (str != null && !"".equalsIgnoreCase(str)) {
                            GameDataContainer.getInstance().setGameID(str);
                        }
                        mTableDetails.onGameTypeUpdated(gameType);
                        GameDataContainer.getInstance().setRoundNumber(gameType);
                    }

                    if (mSplitData != null && mSplitData.length > 1 && mSplitData[1] != null) {
                        // Replacing the container list here means later bet, card and gift
                        // messages act on these seats.
                        ArrayList<PlayerSeatsData> usersData = parsePlayerList(mSplitData[1], "refresh");

                        if (usersData != null) {
                            GameDataContainer.getInstance().setUsersData(usersData);
                            mTableDetails.setPlayers(usersData);
                        }
                    }

                    if (mSplitData != null && mSplitData.length > 2 && mSplitData[2] != null) {
                        // Fields other than pn and tt are ignored; without pn, hostName stays as
                        // reset here for the host comparison in section 6.
                        String[] mSplitplayer = mSplitData[2].split(",");
                        hostName = "";
                        String ticketName = "";
                        for (int k = 0; k < mSplitplayer.length; k++) {

                            String[] playerData = CommonMethods.getKey(mSplitplayer[k], ":");

                            if (playerData[0]
                                    .equalsIgnoreCase("pn")) {
                                hostName = playerData[1];

                                mTableDetails.setHostName(hostName);

                            } else if (playerData[0]
                                    .equalsIgnoreCase("tt")) {
                                ticketName = playerData[1];

                                mTableDetails.setGameType(ticketName);

                            }
                        }

                    }
                    if (mSplitData != null && mSplitData.length > 3 && mSplitData[3] != null) {
                        // Unlike parseRoundStart, the key is checked, so a section 3 with any
                        // other key is ignored.
                        String[] splitPA = CommonMethods.getKey(mSplitData[3], ":");
                        if (splitPA[0]
                                .equalsIgnoreCase("pa")) {
                            String ticketName = splitPA[1];
                            mTableDetails.setTableCode(ticketName);
                        }
                    }

                    if (mSplitData != null && mSplitData.length > 4 && mSplitData[4] != null) {

                        // As in parseRoundStart, sections 4 and 5 both reach onTableUpdated and
                        // are stored as minimum and maximum bet.
                        String[] mSplitcc = mSplitData[4].split(Pattern.quote(":"));
                        String TotalRoundsplayed = mSplitcc[1];
                        mTableDetails.onTableUpdated(TotalRoundsplayed);

                        GameDataContainer.getInstance().setMinBet(TotalRoundsplayed);

                    }

                    if (mSplitData != null && mSplitData.length > 5 && mSplitData[5] != null) {

                        String[] mSplitcc = mSplitData[5].split(Pattern.quote(":"));
                        String TotalRoundsplayed = mSplitcc[1];
                        mTableDetails.onTableUpdated(TotalRoundsplayed);

                        GameDataContainer.getInstance().setMaxBet(TotalRoundsplayed);

                    }
                    if (mSplitData != null && mSplitData.length > 6 && mSplitData[6] != null) {
                        String[] mSplitShow = mSplitData[6].split(Pattern.quote(":"));
                        String showBtnType = mSplitShow[0];
                        String showBtnStatus = mSplitShow[1];

                        ArrayList<PlayerSeatsData> userList = GameDataContainer.getInstance().getUsersData();

                        // The TableDetails player list is set again, this time from the
                        // container's current list.
                        mTableDetails.setPlayers(userList);

                        String powerPlayerName = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();

                        if (userList != null) {

                            for (int j = 0; j < userList.size(); j++) {
                                PlayerSeatsData mPlayerSeatsData = userList.get(j);
                                // Same host rule as parseRoundStart: the host gets the sent status
                                // on every seat, and any other user gets only "disable" on their
                                // own seat.
                                if (powerPlayerName.equalsIgnoreCase(hostName)) {
                                    mPlayerSeatsData.setShowBtnType(showBtnType);
                                    mPlayerSeatsData.setShowBtnStatus(showBtnStatus);
                                } else {
                                    if (powerPlayerName.equalsIgnoreCase(mPlayerSeatsData.getPlayerName())) {
                                        mPlayerSeatsData.setShowBtnType(showBtnType);
                                        mPlayerSeatsData.setShowBtnStatus("disable");
                                    }
                                }
                            }
                        }

                    }
                    if (mSplitData != null && mSplitData.length > 7 && mSplitData[7] != null) {
                        String[] jokerSplit = mSplitData[7].split(Pattern.quote(":"));
                        String jokerCard = jokerSplit[1];

                        GameDataContainer.getInstance().setJokerCard(jokerCard);
                    }
                }
            }

            return mTableDetails;
        } catch (OutOfMemoryError | Exception e)

        {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Builds one seat from ',' key:value fields (pn, pos, gd, ch, ps, picId, co, lv, lg, pt) and
     * merges it into the container's seat list by name, case ignored. A matching seat is removed
     * and the new one appended; otherwise the new one is simply appended. An updated player
     * therefore moves to the end of the list. A null container list leaves nothing stored, but the
     * parsed seat is still returned.
     */
    @Override
    public PlayerSeatsData parsePlayerUpsert(String tReceivedmsg) {

        try {

            String[] mGamedata = tReceivedmsg.split("#");
            PlayerSeatsData mPlayerSeatsData = null;

            if (mGamedata != null && mGamedata.length > 0) {

                // A message without payload throws at index 1 and returns null before the list is
                // touched.
                if (mGamedata != null && mGamedata[1] != null) {
                    String[] mail1 = mGamedata[1].split(",");

                    mPlayerSeatsData = new PlayerSeatsData();

                    for (int k = 0; k < mail1.length; k++) {

                        String[] mSP = CommonMethods.getKey(mail1[k], ":");

                        if (mSP[0].equalsIgnoreCase("pn")) {
                            mPlayerSeatsData.setPlayerName(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("pos")) {
                            mPlayerSeatsData.setSeatPosition(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("gd")) {
                            mPlayerSeatsData.setGender(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("ch")) {
                            mPlayerSeatsData.setChips(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("ps")) {
                            mPlayerSeatsData.setPlayerStatus(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("picId")) {
                            mPlayerSeatsData.setPicID(mSP[1]);
                        } else if (mSP[0]
                                .equalsIgnoreCase("co")) {
                            mPlayerSeatsData.setCoins(mSP[1]);
                        } else if (mSP[0]
                                .equalsIgnoreCase("lv")) {
                            mPlayerSeatsData.setLevelName(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("lg")) {
                            mPlayerSeatsData.setLeagueName(mSP[1]);

                        } else if (mSP[0]
                                .equalsIgnoreCase("pt")) {
                            mPlayerSeatsData.setPlayerType(mSP[1]);

                        }
                    }
                }
            }

            ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
            if (usersData != null) {
                boolean isPlayerFound = false;
                // After each remove and add the list size is unchanged, so the loop still ends.
                // The appended seat is met again at the last index and re-appended in place, which
                // also sets the found flag.
                for (int i = 0; i < usersData.size(); i++) {
                    if (usersData.get(i).getPlayerName().equalsIgnoreCase(mPlayerSeatsData.getPlayerName())) {
                        usersData.remove(i);
                        usersData.add(mPlayerSeatsData);
                        isPlayerFound = true;
                    }
                }

                if (!isPlayerFound) {
                    usersData.add(mPlayerSeatsData);
                }
            }
            return mPlayerSeatsData;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Returns the text after the payload's first ':' up to the next ':', e.g. "X#a:b:c" gives "b".
     * A payload without ':', one like "a:" whose trailing empty part split drops, or no payload at
     * all gives an empty string.
     */
    public String extractSecondValue(String tReceivedmsg) {
        try {

            String[] mRoundArr;
            String key = "", value = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(":");
                if (mRoundArr != null && mRoundArr.length > 1) {
                    key = mRoundArr[0];
                    value = mRoundArr[1];
                }
            }

            return value;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Returns the text between the first and second '#', e.g. "A#b#c" gives "b", so a payload
     * containing '#' is cut short. The payload getters differ only when that text is missing: this
     * one, getPayloadSafe, getPayloadOrBlank, getPayloadDefault, getPayloadGuarded,
     * getPayloadSimple and getPayloadQuiet give an empty string. getPayloadOrNull, getRawPayload,
     * getSecondSegment and parseStatusMessage give null. getPayloadChecked and getPayloadChecked2
     * give an empty string for null input or "#", and null for text such as "X" with no payload.
     */
    public String getPayload(String tReceivedmsg) {
        try {

            String[] mPayloadData = tReceivedmsg.split("#");
            String payload = mPayloadData.length > 1 ? mPayloadData[1] : "";

            return payload;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads an int from a "key:value" payload, e.g. "T#time:15" gives 15. A missing value gives 0,
     * and so does a non-numeric one, because the NumberFormatException is caught and the method
     * falls through to return 0. A sent "0" and a failure therefore both yield 0.
     */
    @Override
    public int parseIntPayload(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");
            String payload = "";
            String key = "";

            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[1] != null) {
                    String[] mRoundArr = mGamedata[1].split(":");

                    // Only elements 0 and 1 are read, so "a:12:extra" still gives 12.
                    for (int k = 0; k < mRoundArr.length; k++) {
                        if (k == 0) {
                            key = mRoundArr[0];
                        }

                        if (k == 1) {
                            payload = mRoundArr[1];
                        }
                    }
                }
            }
            int value = 0;

            if (payload != null && !"".equalsIgnoreCase(payload)) {
                value = Integer.parseInt(payload);
            }

            return value;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return 0;
    }

    /**
     * Returns the part before the first ':', but only when the payload has at least two ':' parts,
     * e.g. "X#a:b" gives "a" while "X#a" gives an empty string.
     */
    public String extractFirstValue(String tReceivedmsg) {
        try {

            String[] mRoundArr;
            String key = "", value = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(":");
                if (mRoundArr != null && mRoundArr.length > 1) {
                    key = mRoundArr[0];
                    value = mRoundArr[1];
                }
            }

            return key;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads pn into the name, opp into the code and gid through onSelected from ',' key:value
     * fields; absent keys leave empty strings. A message without payload throws at index 1 and
     * returns null.
     */
    public NamedItem parseChallenge(String tReceivedmsg) {
        try {
            NamedItem mChallengeEntity = new NamedItem();
            String[] mGamedata = tReceivedmsg.split("#");

            String openGamePlayerName, totalPlayers, gameApproach;

            if (mGamedata != null && mGamedata.length > 0) {
                String[] splitdata = mGamedata[1].split(",");

                openGamePlayerName = "";
                totalPlayers = "";
                gameApproach = "";
                for (int i = 0; i < splitdata.length; i++) {

                    String[] rocekey = CommonMethods.getKey(splitdata[i], ":");

                    if (rocekey[0].equalsIgnoreCase("pn")) {
                        openGamePlayerName = rocekey[1];
                    } else if (rocekey[0].equalsIgnoreCase("opp")) {
                        totalPlayers = rocekey[1];
                    } else if (rocekey[0].equalsIgnoreCase("gid")) {
                        gameApproach = rocekey[1];
                    }
                }
                mChallengeEntity.setName(openGamePlayerName);
                mChallengeEntity.setCode(totalPlayers);
                mChallengeEntity.onSelected(gameApproach);
            }

            return mChallengeEntity;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads a winner-cards message whose '@' sections are key:value pieces. wn and gid are taken
     * from whichever section holds them, and section 2 is also read as '$'-separated players with
     * '~' fields pn and uc. Each player becomes a new seat in the returned table, and the cards
     * are also written to the container seat found under that name. The winner name goes into
     * setGameType and the game id into setRoomCode.
     */
    @Override
    public PlayerTable parseWinnerCards(String tReceivedmsg) {
        try {

            String[] mWinnerCardsArr;

            PlayerTable mPlayerTable = new PlayerTable();

            ArrayList<PlayerSeatsData> mPlayerSeatsList = new ArrayList<PlayerSeatsData>();
            String winnerName = "";
            String gameId;

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mWinnerCardsArr = mGamedata[1].split("@");

                winnerName = "";
                gameId = "";
                // playerName and userCards live outside the player loop. A record without uc
                // therefore keeps the cards of the record before it, and one without pn keeps the
                // earlier name.
                String playerName = "";
                String userCards = "";

                for (int l = 0; l < mWinnerCardsArr.length; l++) {

                    String[] mRoundArr = CommonMethods.getKey(mWinnerCardsArr[l], ":");

                    if (mRoundArr[0].equalsIgnoreCase("wn")) {
                        winnerName = mRoundArr[1];
                    } else if (mRoundArr[0]
                            .equalsIgnoreCase("gid")) {
                        gameId = mRoundArr[1];
                    }
                    if (l == 2) {
                        String[] mPlayers = mWinnerCardsArr[2].split(Pattern.quote("$"));

                        for (int m = 0; m < mPlayers.length; m++) {

                            String[] mRindArr = mPlayers[m].split(Pattern.quote("~"));
                            PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                            for (int k = 0; k < mRindArr.length; k++) {

                                String[] roundarr = CommonMethods.getKey(mRindArr[k], ":");
                                if (roundarr[0].equalsIgnoreCase("pn")) {
                                    playerName = roundarr[1];
                                } else if (roundarr[0].equalsIgnoreCase("uc")) {
                                    userCards = roundarr[1];
                                }

                                // Written after every field rather than once per record, so
                                // intermediate values are written along the way; the values held
                                // after the last field are what remain.
                                mPlayerSeatsData.setPlayerName(playerName);
                                mPlayerSeatsData.setUserCards(userCards);

                                PlayerSeatsData mPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);
                                if (mPlayerData != null) {
                                    mPlayerData.setUserCards(userCards);
                                }
                            }

                            mPlayerSeatsList.add(mPlayerSeatsData);
                        }
                    }
                }
            } else {
                gameId = "";
            }

            mPlayerTable.setGameType(winnerName);
            mPlayerTable.setRoomCode(gameId);
            mPlayerTable.setPlayers(mPlayerSeatsList);

            return mPlayerTable;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Splits the payload on ':' and gives part 0 to onTextChanged and part 1 to setText, e.g.
     * "X#code:hello" sets both while "X#code" sets only the first. Text after a second ':' is
     * dropped, and a missing payload throws at index 1 and returns null.
     */
    @Override
    public MessageInfo parseKeyValuePair(String tReceivedmsg) {
        try {
            MessageInfo mMessageEntity = new MessageInfo();

            String[] mPTCCUData = tReceivedmsg.split("#");

            if (mPTCCUData != null && mPTCCUData.length > 0) {

                String[] mPTCCUArr = mPTCCUData[1].split(":");

                if (mPTCCUArr.length > 0 && mPTCCUArr[0] != null) {
                    mMessageEntity.onTextChanged(mPTCCUArr[0]);
                }

                if (mPTCCUArr.length > 1 && mPTCCUArr[1] != null) {
                    mMessageEntity.setText(mPTCCUArr[1]);
                }
            }

            return mMessageEntity;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads a "first:gift" payload into one CartItem, with the first part as remark and the second
     * as description. That gift name is set on every seat in the container list, and the list is
     * handed to setTablegifts. The returned list holds that single item.
     */
    @Override
    public ArrayList<CartItem> parseGiftAll(String tReceivedmsg) {
        try {

            ArrayList<CartItem> warnings = new ArrayList<CartItem>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 0) {

                String[] mGiftArr = mTPCData[1].split(":");

                CartItem tItems = new CartItem();

                if (mGiftArr.length > 0 && mGiftArr[0] != null) {
                    tItems.setRemark(mGiftArr[0]);
                }

                if (mGiftArr.length > 1 && mGiftArr[1] != null) {
                    tItems.setDescription(mGiftArr[1]);
                }

                // A null seat list throws here, after the item was built, and the method returns
                // null with no gift applied.
                ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
                for (int j = 0; j < usersData.size(); j++) {
                    PlayerSeatsData mPlayerSeatsData = usersData.get(j);
                    mPlayerSeatsData.setGiftName(tItems.getDescription());
                }
                GameDataContainer.getInstance().setTablegifts(usersData);
                warnings.add(tItems);
            }

            return warnings;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Same "first:gift" format as parseGiftAll, but seats whose name equals the first part, case
     * ignored, are skipped, so only the other players get the gift.
     */
    @Override
    public ArrayList<CartItem> parseGiftOthers(String tReceivedmsg) {
        try {

            ArrayList<CartItem> warnings = new ArrayList<CartItem>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 0) {

                String[] mGiftArr = mTPCData[1].split(":");

                CartItem tItems = new CartItem();

                if (mGiftArr.length > 0 && mGiftArr[0] != null) {
                    tItems.setRemark(mGiftArr[0]);
                }

                if (mGiftArr.length > 1 && mGiftArr[1] != null) {
                    tItems.setDescription(mGiftArr[1]);
                }

                warnings.add(tItems);

                ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
                for (int j = 0; j < usersData.size(); j++) {
                    PlayerSeatsData mPlayerSeatsData = usersData.get(j);
                    if (!mPlayerSeatsData.getPlayerName().equalsIgnoreCase(tItems.getRemark())) {
                        mPlayerSeatsData.setGiftName(tItems.getDescription());
                    }
                }
                GameDataContainer.getInstance().setTablegifts(usersData);
            }

            return warnings;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads "first:target:gift" into remark, code and title, and sets the gift only on the seat
     * named by the second part, case ignored. E.g. "p1:p2:rose" gives p2 the gift "rose" and
     * leaves p1 unchanged.
     */
    @Override
    public ArrayList<CartItem> parseGiftTarget(String tReceivedmsg) {
        try {

            ArrayList<CartItem> warnings = new ArrayList<CartItem>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 0) {

                String[] mGiftArr = mTPCData[1].split(":");

                CartItem tItems = new CartItem();


                if (mGiftArr.length > 0 && mGiftArr[0] != null) {
                    tItems.setRemark(mGiftArr[0]);
                }

                if (mGiftArr.length > 1 && mGiftArr[1] != null) {
                    tItems.setCode(mGiftArr[1]);
                }

                if (mGiftArr.length > 2 && mGiftArr[2] != null) {
                    tItems.setTitle(mGiftArr[2]);
                }
                warnings.add(tItems);

                ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
                for (int j = 0; j < usersData.size(); j++) {
                    PlayerSeatsData mPlayerSeatsData = usersData.get(j);
                    if (mPlayerSeatsData.getPlayerName().equalsIgnoreCase(tItems.getCode())) {
                        mPlayerSeatsData.setGiftName(tItems.getTitle());
                    }
                }
                GameDataContainer.getInstance().setTablegifts(usersData);

            }

            return warnings;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String getPayloadOrNull(String tReceivedmsg) {
        try {

            String key = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 0) {

                if (mGamedata[1] != null) {
                    key = mGamedata[1];
                    return key;
                }

            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Parses a '~'-separated payload of up to three parts. Part 0 is a ',' list of seat entries,
     * each split on ':' by CommonMethods.stringSplitter into up to eight positional fields: an
     * integer count, label, tip, title, note and subtitle, then values for onStatusChanged and
     * onTipChanged. Part 1 becomes the title, and part 2 is a ':' list of integers stored through
     * setValues. The OptionGroup is created before the try, but any failure still returns null, so
     * one bad number loses the whole result.
     */
    @Override
    public OptionGroup parseSeatsAndPots(String tReceivedmsg) {

        OptionGroup mTableSeats = new OptionGroup();
        try {

            String title = "";
            String[] amountArr = null;
            ArrayList<SeatStatusInfo> mArrayList = new ArrayList<SeatStatusInfo>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 0 && mTPCData[1] != null) {

                String[] mSeatData = mTPCData[1].split("~");

                if (mSeatData != null && mSeatData.length > 0) {

                    if (mSeatData[0] != null) {
                        String[] tableWinner = mSeatData[0].split(",");
                        if (tableWinner != null && tableWinner.length >= 0) {
                            // Messages starting with "PTRA#NO_TLB" skip the seat entries, while
                            // the title and values are still read. Empty entries between commas
                            // are also skipped.
                            if (tableWinner[0] != null && !tReceivedmsg.startsWith("PTRA#NO_TLB")) {
                                for (int i = 0; i < tableWinner.length; i++) {
                                    if (!"".equals(tableWinner[i])) {
                                        String[] splitSeat = CommonMethods.stringSplitter(tableWinner[i], ":");
                                        SeatStatusInfo mSeatStatusInfo = new SeatStatusInfo();
                                        if (splitSeat != null) {

                                            if (splitSeat.length > 0 && splitSeat[0] != null) {
                                                // The count must parse as an int; text such as "x"
                                                // throws NumberFormatException and the method
                                                // returns null.
                                                mSeatStatusInfo.setCount(Integer.parseInt(splitSeat[0]));
                                            }
                                            if (splitSeat.length > 1 && splitSeat[1] != null) {
                                                mSeatStatusInfo.setLabel(splitSeat[1]);
                                            }

                                            if (splitSeat.length > 2 && splitSeat[2] != null) {
                                                mSeatStatusInfo.setTip(splitSeat[2]);
                                            }
                                            if (splitSeat.length > 3 && splitSeat[3] != null) {
                                                mSeatStatusInfo.setTitle(splitSeat[3]);
                                            }
                                            if (splitSeat.length > 4 && splitSeat[4] != null) {
                                                mSeatStatusInfo.setNote(splitSeat[4]);
                                            }
                                            if (splitSeat.length > 5 && splitSeat[5] != null) {
                                                mSeatStatusInfo.setSubtitle(splitSeat[5]);
                                            }
                                            if (splitSeat.length > 6 && splitSeat[6] != null) {
                                                mSeatStatusInfo.onStatusChanged(splitSeat[6]);
                                            }
                                            if (splitSeat.length > 7 && splitSeat[7] != null) {
                                                mSeatStatusInfo.onTipChanged(splitSeat[7]);
                                            }


                                            mArrayList.add(mSeatStatusInfo);
                                        }
                                    }
                                }
                            }
                            // Items are set only when at least one entry was parsed, so an empty
                            // part 0 leaves the OptionGroup's items as created.
                            if (mArrayList.size() > 0) {
                                mTableSeats.setItems(mArrayList);
                            }
                        }
                    }
                }
                // Parts 1 and 2 are read even when part 0 held nothing, e.g. "X#~T~1:2" gives no
                // items, title "T" and values [1, 2].
                if (mSeatData.length > 1 && mSeatData[1] != null) {
                    title = mSeatData[1];
                    mTableSeats.setTitle(title);
                }

                if (mSeatData.length > 2 && mSeatData[2] != null) {
                    amountArr = mSeatData[2].split(Pattern.quote(":"));
                    // Each of the first three numbers is parsed and turned back into text, which
                    // drops leading zeros and a plus sign, e.g. "010:+5:7" becomes ["10", "5",
                    // "7"]; any further numbers are kept as sent, and a non-numeric one among the
                    // first three throws.
                    if (amountArr.length >= 0
                            && amountArr[0] != null) {
                        amountArr[0] = "" + Integer.parseInt(amountArr[0]);
                    }

                    if (amountArr.length > 1
                            && amountArr[1] != null) {
                        amountArr[1] = "" + Integer.parseInt(amountArr[1]);
                    }

                    if (amountArr.length > 2
                            && amountArr[2] != null) {
                        amountArr[2] = "" + Integer.parseInt(amountArr[2]);
                    }
                    mTableSeats.setValues(amountArr);
                }
            }

            return mTableSeats;


        } catch (
                Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Returns the payload split on ',', e.g. "X#a,,b," gives ["a", "", "b"] because split keeps
     * inner empty strings and drops trailing ones; null when there is no payload.
     * splitPayloadArray behaves identically.
     */
    @Override
    public String[] splitPayloadCsv(String tReceivedmsg) {
        try {

            String[] mRoundArr;

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(",");
                return mRoundArr;
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    @Override
    public String getPayloadSafe(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata.length > 1 ? mGamedata[1] : "";
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads ',' key:value fields into a TipEntity: status to heading, msgIndex to body, Tip to
     * footnote, pn to caption and ch to note. Key names compare ignoring case.
     */
    @Override
    public TipEntity parsePlayerStatus(String tReceivedmsg) {
        try {

            String[] mRoundArr;


            String[] mGamedata = tReceivedmsg.split("#");
            TipEntity tMessageEntity = new TipEntity();
            if (mGamedata != null && mGamedata.length > 1) {

                // The inner try means a failure while reading fields is logged and the partly
                // filled entity is still returned instead of null.
                try {
                    mRoundArr = mGamedata[1].split(",");

                    for (int k = 0; k < mRoundArr.length; k++) {

                        String[] mSplitC1 = CommonMethods.getKey(mRoundArr[k], ":");

                        if (mSplitC1[0].equalsIgnoreCase("status")) {
                            tMessageEntity.setHeading(mSplitC1[1]);
                        } else if (mSplitC1[0].equalsIgnoreCase("msgIndex")) {
                            tMessageEntity.setBody(mSplitC1[1]);
                        } else if (mSplitC1[0].equalsIgnoreCase("Tip")) {
                            tMessageEntity.setFootnote(mSplitC1[1]);
                        } else if (mSplitC1[0].equalsIgnoreCase("pn")) {
                            tMessageEntity.setCaption(mSplitC1[1]);
                        } else if (mSplitC1[0].equalsIgnoreCase("ch")) {
                            tMessageEntity.setNote(mSplitC1[1]);
                        }

                    }

                    // A single ',' part is also copied whole into the heading after the loop, so
                    // "X#waiting" gives heading "waiting", and "X#status:busy" ends with
                    // "status:busy", not "busy".
                    if (mRoundArr != null && mRoundArr.length == 1) {

                        tMessageEntity.setHeading(mRoundArr[0]);
                    }
                } catch (Exception e
                        ) {
                    CommonMethods.displayStackTrace(e);
                }
            }

            return tMessageEntity;


        } catch (
                OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads only pn, ba, ch and pa, updates the matching seat, stores the pot and returns the
     * player name. A payload without ':' is returned unchanged before any state is touched, e.g.
     * "X#Waiting" returns "Waiting". The pot is stored even when pa was absent, as an empty
     * string, and a null seat list throws and returns null before the pot is stored.
     */
    @Override
    public String parseBetAndReturnName(String tReceivedmsg) {

        try {
            String[] mRoundArr;
            String playerName = "", betRaiseAmt = "", potAmount = "", chips = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {
                if (!mGamedata[1].contains(":")) {
                    return mGamedata[1];
                }
                mRoundArr = mGamedata[1].split(",");

                for (int k = 0; k < mRoundArr.length; k++) {

                    String[] mPlayerData = CommonMethods.getKey(mRoundArr[k], ":");

                    if (mPlayerData[0].equalsIgnoreCase("pn")) {
                        playerName = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("ba")) {
                        betRaiseAmt = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("ch")) {
                        chips = mPlayerData[1];
                    } else if (mPlayerData[0].equalsIgnoreCase("pa")) {
                        potAmount = mPlayerData[1];
                    }
                }
            }

            ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();

            for (int j = 0; j < usersData.size(); j++) {
                PlayerSeatsData mPlayerSeatsData = usersData.get(j);

                if (usersData.get(j).getPlayerName().equalsIgnoreCase(playerName)) {

                    mPlayerSeatsData.setPlayerName(playerName);
                    mPlayerSeatsData.setBetRaiseAmt(betRaiseAmt);
                    mPlayerSeatsData.setChips(chips);
                    mPlayerSeatsData.setPotAmount(potAmount);
                }
            }

            GameDataContainer.getInstance().setPotAmount(potAmount);

            return playerName;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Splits the payload on ':' and maps parts 1, 2 and 3 to title, subtitle and code, e.g.
     * "X#a:b:c:d" gives title "b", subtitle "c", code "d". Missing parts leave empty strings, and
     * a failure prints the trace and returns null.
     */
    @Override
    public TableInfo parseCardsTriple(String tReceivedmsg) {
        TableInfo data = new TableInfo();
        try {

            String[] mRoundArr;
            String codeKey = "", titleKey = "", subTitleKey = "", secondCode = "";
            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1 && mGamedata[1] != null) {

                mRoundArr = mGamedata[1].split(":");

                if (mRoundArr[0] != null && mRoundArr.length > 0) {
                    codeKey = mRoundArr[0];
                }
                if (mRoundArr.length > 1 && mRoundArr[1] != null) {
                    titleKey = mRoundArr[1];
                }
                if (mRoundArr.length > 2 && mRoundArr[2] != null) {
                    subTitleKey = mRoundArr[2];
                }
                if (mRoundArr.length > 3 && mRoundArr[3] != null) {
                    secondCode = mRoundArr[3];
                }

                data.setTitle(titleKey);
                data.setSubtitle(subTitleKey);
                data.setCode(secondCode);
            }

        } catch (Exception e
                ) {
            e.printStackTrace();

            return null;
        }
        return data;
    }

    /**
     * Reads a deal message of '@'-separated key:value fields: cards, pn, gid, minbet, maxBet,
     * sideshow, show and cardsCat. A non-empty game id is stored as soon as it is met. The seat
     * found for pn gets bet limits, show button and category only when those fields are non-empty,
     * while its seen status is set to "Seen" and its cards to the cards value in every case. E.g.
     * "cards:c1,c2,c3@pn:p1@show:on" returns [c1, c2, c3] and sets p1's button to "Show" with
     * status "on".
     */
    @Override
    public ArrayList<String> parseCardsDeal(String tReceivedmsg) {

        try {

            String[] mRoundArr;
            String playerName = "", minBet = "", maxBet = "", sideShow = "", show = "", userCards = "";
            String cardsCategory = "";
            ArrayList<String> playersCards = new ArrayList<String>();

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[1] != null) {

                    // The cards value is itself a ',' list, split below, so fields here are
                    // separated by '@' and a ',' between fields would be taken as part of a value.
                    mRoundArr = mGamedata[1].split("@");

                    for (int k = 0; k < mRoundArr.length; k++) {

                        String[] mEntity = CommonMethods.getKey(mRoundArr[k], ":");

                        if (mEntity[0].equalsIgnoreCase("cards")) {
                            userCards = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("pn")) {
                            playerName = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("gid")) {
                            String gameId = mEntity[1];
                            if (gameId != null && !"".equalsIgnoreCase(gameId)) {
                                GameDataContainer.getInstance().setGameID(gameId);
                            }
                        } else if (mEntity[0].equalsIgnoreCase("minbet")) {
                            minBet = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("maxBet")) {
                            maxBet = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("sideshow")) {
                            sideShow = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("show")) {
                            show = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("cardsCat")) {
                            cardsCategory = mEntity[1];
                        }
                    }

                    PlayerSeatsData mPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);

                    if (mPlayerData != null) {
                        if (!"".equalsIgnoreCase(minBet)) {
                            mPlayerData.setMinBet(minBet);
                        }
                        if (!"".equalsIgnoreCase(maxBet)) {
                            mPlayerData.setMaxBet(maxBet);
                        }
                        // When both sideshow and show are present, show is applied last and wins;
                        // the type is set to the fixed spellings "sideShow" and "Show".
                        if (!"".equalsIgnoreCase(sideShow)) {
                            mPlayerData.setShowBtnStatus(sideShow);
                            mPlayerData.setShowBtnType("sideShow");
                        }
                        if (!"".equalsIgnoreCase(show)) {
                            mPlayerData.setShowBtnStatus(show);
                            mPlayerData.setShowBtnType("Show");
                        }
                        mPlayerData.setSeenStatus("Seen");
                        mPlayerData.setUserCards(userCards);
                        if (!"".equalsIgnoreCase(cardsCategory)) {
                            mPlayerData.setCardsCategory(cardsCategory);
                        }
                    }


                    // The card list is returned even when no seat matched pn, and an empty cards
                    // value gives an empty list.
                    if (userCards != null && !"".equalsIgnoreCase(userCards)) {

                        String[] mRoundInternalArr = userCards.split(",");

                        for (int j = 0; j < mRoundInternalArr.length; j++) {

                            playersCards.add(mRoundInternalArr[j]);

                        }
                    }
                }
            }

            return playersCards;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String getPayloadChecked2(String received) {
        try {

            String[] splitData = null;

            String value = "";

            if (received != null) {
                splitData = received.split("#");
                if (splitData != null && splitData.length > 0) {

                    value = splitData[1];
                }
            }

            return value;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads ',' pairs of "name:gift". Each pair sets the gift on the seat with that name, case
     * ignored, and hands the list to setTablegifts, once per pair. A pair without ':' throws at
     * index 1, so earlier pairs stay applied while the method returns null.
     */
    @Override
    public ArrayList<CartItem> parseGifts(String tReceivedmsg) {
        try {
            ArrayList<CartItem> giftlist = new ArrayList<CartItem>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 1) {

                String[] mTPCInnerData = mTPCData[1].split(",");

                if (mTPCInnerData != null) {

                    for (int i = 0; i < mTPCInnerData.length; i++) {
                        String[] mArrgifts = mTPCInnerData[i].split(":");

                        CartItem giftData = new CartItem();
                        giftData.setRemark(mArrgifts[0]);
                        giftData.setDescription(mArrgifts[1]);

                        // Set the gift on the matching player
                        ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();

                        // A missing or empty seat list skips the lookup, and setTablegifts then
                        // receives that null or empty list.
                        if (usersData != null && usersData.size() > 0) {
                            for (int j = 0; j < usersData.size(); j++) {
                                PlayerSeatsData mPlayerSeatsData = usersData.get(j);


                                if (mPlayerSeatsData != null) {
                                    if (mPlayerSeatsData.getPlayerName().equalsIgnoreCase(giftData.getRemark())) {
                                        mPlayerSeatsData.setGiftName(giftData.getDescription());
                                    }

                                }
                            }
                        }

                        GameDataContainer.getInstance().setTablegifts(usersData);


                        giftlist.add(giftData);
                    }

                }
            }
            return giftlist;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Builds the waiting list: one seat per '$' record of ',' key:value fields (pn, gd, ch, co,
     * picId, lv, lg), each with status "w", appended to the list the container hands back after a
     * reset. Records are not checked for empty text here, unlike parsePlayerList. Only Exception
     * is caught, and a failure prints the trace and returns null.
     */
    @Override
    public ArrayList<PlayerSeatsData> parseWaitingPlayers(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            // The reset is requested before parsing starts, so it happens even if parsing then
            // fails.
            GameDataContainer.getInstance().setWaitingPlayersData(new ArrayList<PlayerSeatsData>());
            ArrayList<PlayerSeatsData> waitingList = GameDataContainer.getInstance().getWaitingPlayersData();

            if (mGamedata != null && mGamedata.length > 1) {
                String[] mUserSplitData = mGamedata[1].split(Pattern.quote("$"));

                for (int k = 0; k < mUserSplitData.length; k++) {

                    PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                    String[] mUserInternalSplitData = mUserSplitData[k].split(",");

                    for (int l = 0; l < mUserInternalSplitData.length; l++) {

                        String[] mPlayerData = CommonMethods.getKey(mUserInternalSplitData[l], ":");

                        if (mPlayerData[0].equalsIgnoreCase("pn")) {
                            mPlayerSeatsData.setPlayerName(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("gd")) {
                            mPlayerSeatsData.setGender(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("ch")) {
                            mPlayerSeatsData.setChips(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("co")) {
                            mPlayerSeatsData.setCoins(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("picId")) {
                            mPlayerSeatsData.setPicID(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("lv")) {
                            mPlayerSeatsData.setLevelName(mPlayerData[1]);
                        } else if (mPlayerData[0].equalsIgnoreCase("lg")) {
                            mPlayerSeatsData.setLeagueName(mPlayerData[1]);
                        }
                        // Set once per field, so every record ends up with "w", even one with no
                        // known key.
                        mPlayerSeatsData.setPlayerStatus("w");
                    }
                    waitingList.add(mPlayerSeatsData);
                }
            }
            return waitingList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A command part of "Winners", case ignored, sends the whole message to parseWinnersResult.
     * Otherwise the '@' sections are read by position. Section 0 is ',' fields with wn for the
     * winner and ch for the table name, 1 is gid, 2 is the '$' player list with '~' pn and uc
     * fields, and 3 is pa. The pot is stored in the container, and all values go into the returned
     * PlayerTable, the winner name through setGameType and ch through setTableName.
     */
    @Override
    public PlayerTable parseWinnersOrResult(String tReceivedmsg) {
        try {

            PlayerTable mPlayerTable = new PlayerTable();

            ArrayList<PlayerSeatsData> mPlayerSeatsList = new ArrayList<PlayerSeatsData>();

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[0] != null && "Winners".equalsIgnoreCase(mGamedata[0])) {
                    // The delegated table is returned as is, so a "Winners" message never reaches
                    // the positional parsing below.
                    return parseWinnersResult(tReceivedmsg);
                }

                String[] mTPCData = mGamedata[1].split("@");

                String potAmount = "", winnerName = "", gameId = "", tableName = "";
                // Name and cards carry over between player records as in parseWinnerCards. A uc
                // field whose getKey result has no second element is skipped rather than throwing.
                String playerName = "", userCards = "";

                for (int i = 0; i < mTPCData.length; i++) {

                    if (i == 0) {

                        String[] mTPCInner = mTPCData[i].split(",");

                        for (int k = 0; k < mTPCInner.length; k++) {

                            String[] mSplit = CommonMethods.getKey(mTPCInner[k], ":");
                            if (mSplit[0].equalsIgnoreCase("wn")) {
                                winnerName = mSplit[1];
                            } else if (mSplit[0].equalsIgnoreCase("ch")) {
                                tableName = mSplit[1];
                            }
                        }
                    }

                    if (i == 1) {

                        String[] mSplit = CommonMethods.getKey(mTPCData[i], ":");
                        if (mSplit[0].equalsIgnoreCase("gid")) {
                            gameId = mSplit[1];
                        }
                    }

                    if (i == 2) {
                        String[] mPlayers = mTPCData[i].split(Pattern.quote("$"));
                        for (int k = 0; k < mPlayers.length; k++) {

                            String[] mPlayerData = mPlayers[k].split(Pattern.quote("~"));
                            PlayerSeatsData mPlayerSeatsData = new PlayerSeatsData();

                            for (int l = 0; l < mPlayerData.length; l++) {

                                String[] mSplit = CommonMethods.getKey(mPlayerData[l], ":");
                                if (mSplit[0].equalsIgnoreCase("pn")) {
                                    playerName = mSplit[1];
                                } else if (mSplit[0].equalsIgnoreCase("uc") && mSplit.length > 1) {
                                    userCards = mSplit[1];
                                }

                                mPlayerSeatsData.setPlayerName(playerName);
                                mPlayerSeatsData.setUserCards(userCards);

                                PlayerSeatsData mPlayerData1 = GameDataContainer.getInstance().getPlayerData(playerName);

                                if (mPlayerData1 != null) {
                                    mPlayerData1.setUserCards(userCards);
                                }
                            }
                            mPlayerSeatsList.add(mPlayerSeatsData);
                        }
                    }

                    if (i == 3) {

                        String[] mSplit = CommonMethods.getKey(mTPCData[i], ":");
                        if (mSplit[0].equalsIgnoreCase("pa")) {
                            potAmount = mSplit[1];
                        }
                    }
                }

                // Stored even when section 3 is missing, as an empty string.
                GameDataContainer.getInstance().setPotAmount(potAmount);

                mPlayerTable.setGameType(winnerName);
                mPlayerTable.setRoomCode(gameId);
                mPlayerTable.setPotAmount(potAmount);
                mPlayerTable.setPlayers(mPlayerSeatsList);
                mPlayerTable.setTableName(tableName);
            }

            return mPlayerTable;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Maps ',' key:value fields to the record's six slots: pn first, lv second, lg third, bpw
     * fourth, tkc fifth and sf sixth; lv comes before lg here. Only Exception is caught, and a
     * missing payload throws at index 1 and returns null.
     */
    @Override
    public SixValueRecord parsePlayerStats(String tReceivedmsg) {
        try {

            SixValueRecord mPlayerStatsEntity = new SixValueRecord();

            String[] mPTPSTATUSData = tReceivedmsg.split("#");

            if (mPTPSTATUSData.length > 0 && mPTPSTATUSData[1] != null) {

                String[] mStatsArr1 = mPTPSTATUSData[1].split(",");

                for (int i = 0; i < mStatsArr1.length; i++) {

                    String[] mStatsList = CommonMethods.getKey(mStatsArr1[i], ":");
                    if (mStatsList[0].equalsIgnoreCase("pn")) {
                        mPlayerStatsEntity.setFirst(mStatsList[1]);
                    } else if (mStatsList[0].equalsIgnoreCase("lg")) {
                        mPlayerStatsEntity.setThird(mStatsList[1]);
                    } else if (mStatsList[0].equalsIgnoreCase("lv")) {
                        mPlayerStatsEntity.setSecond(mStatsList[1]);
                    } else if (mStatsList[0].equalsIgnoreCase("bpw")) {
                        mPlayerStatsEntity.setFourth(mStatsList[1]);
                    } else if (mStatsList[0].equalsIgnoreCase("tkc")) {
                        mPlayerStatsEntity.setFifth(mStatsList[1]);
                    } else if (mStatsList[0].equalsIgnoreCase("sf")) {
                        mPlayerStatsEntity.setSixth(mStatsList[1]);
                    }
                }
            }

            return mPlayerStatsEntity;


        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String getPayloadOrBlank(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata != null && mGamedata.length > 1 ? mGamedata[1] : "";
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads ch, atTabAmt, type and co from ',' key:value fields. Only the ch value is written out,
     * passed to setEmail on the login details entity. Nothing is returned, so failures show only
     * in the log.
     */
    @Override
    public void applyChipsToLogin(String tReceivedmsg) {
        try {
            String[] mRoundArr;
            String chips = "", atTabAmt = "", type = "", coins = "";


            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[1] != null) {

                    mRoundArr = mGamedata[1].split(",");

                    for (int k = 0; k < mRoundArr.length; k++) {

                        String[] mEntity = CommonMethods.getKey(mRoundArr[k], ":");

                        if (mEntity[0].equalsIgnoreCase("ch")) {
                            chips = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("atTabAmt")) {
                            atTabAmt = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("type")) {
                            type = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("co")) {
                            coins = mEntity[1];
                        }
                    }

                    AppDataContainer.getInstance().getLoginDetailsEntity().setEmail(chips);
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Reads "title:subtitle,title:subtitle@code". Each ',' entry becomes a RoomInfo, and every
     * entry with a ':' gets the text after '@' as its code; e.g. "a:1,b:2@x" gives two items, both
     * with code "x". Without an '@' part the list comes back empty, and a trailing '@' with
     * nothing after it counts as none. An entry lacking ':' is still added, with nothing set.
     */
    @Override
    public ArrayList<RoomInfo> parseItemList(String tReceivedmsg) {
        try {

            ArrayList<RoomInfo> majorPrizes = new ArrayList<RoomInfo>();

            String[] mTPCData = tReceivedmsg.split("#");
            String subTitle = "";

            if (mTPCData != null && mTPCData.length > 1 && mTPCData[1] != null) {

                String[] mTPCSplit = mTPCData[1].split("@");

                if (mTPCSplit != null && mTPCSplit.length > 1) {

                    if (mTPCSplit[1] != null) {
                        subTitle = mTPCSplit[1];
                    }

                    String[] mTPCSplitInner = mTPCSplit[0].split(",");

                    for (int i = 0; i < mTPCSplitInner.length; i++) {

                        String chairs[] = mTPCSplitInner[i].split(":");

                        RoomInfo mTournamentParticipiantsEntity = new RoomInfo();

                        if (chairs != null && chairs.length > 1) {
                            mTournamentParticipiantsEntity.setTitle(chairs[0]);
                            mTournamentParticipiantsEntity.setSubtitle(chairs[1]);
                            mTournamentParticipiantsEntity.setCode(subTitle);
                        }

                        majorPrizes.add(mTournamentParticipiantsEntity);

                    }

                }
            }

            return majorPrizes;


        } catch (
                Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    @Override
    public String getRawPayload(String tReceivedmsg) {
        try {

            String key = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 0) {

                if (mGamedata[1] != null) {
                    key = mGamedata[1];
                    return key;
                }

            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String getPayloadDefault(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata.length > 1 && mGamedata[1] != null ? mGamedata[1] : "";
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Reads sid, sn, ch and co from ',' key:value fields and, as in applyChipsToLogin, writes only
     * the ch value, through setEmail on the login details entity.
     */
    @Override
    public void applyLoginCoins(String tReceivedmsg) {
        try {
            String[] mRoundArr;
            String sid = "", sName = "", chips = "", coins = "";


            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[1] != null) {

                    mRoundArr = mGamedata[1].split(",");

                    for (int k = 0; k < mRoundArr.length; k++) {

                        String[] mEntity = CommonMethods.getKey(mRoundArr[k], ":");

                        if (mEntity[0].equalsIgnoreCase("sid")) {
                            sid = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("sn")) {
                            sName = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("ch")) {
                            chips = mEntity[1];
                        } else if (mEntity[0].equalsIgnoreCase("co")) {
                            coins = mEntity[1];
                        }
                    }


                    // The check covers the container only; a null login details entity still
                    // throws and is logged.
                    if (AppDataContainer.getInstance() != null) {
                        AppDataContainer.getInstance().getLoginDetailsEntity().setEmail(chips);
                    }
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Splits the payload on '~' and fills a single KeyValuePair with part 0 as value and part 1 as
     * key, in that order, e.g. "X#10~20" gives value "10" and key "20". Further parts are ignored,
     * and the list holds just that one pair.
     */
    @Override
    public ArrayList<KeyValuePair> parseBlindPairs(String tReceivedmsg) {
        try {

            ArrayList<KeyValuePair> warnings = new ArrayList<KeyValuePair>();

            String[] mTPCData = tReceivedmsg.split("#");

            if (mTPCData != null && mTPCData.length > 0) {

                String[] mPropertyArr = mTPCData[1].split(Pattern.quote("~"));

                if (mPropertyArr != null && mPropertyArr.length > 0) {

                    KeyValuePair mTableTypesEntity = new KeyValuePair();

                    for (int i = 0; i < mPropertyArr.length; i++) {

                        if (i == 0) {

                            mTableTypesEntity.setValue(mPropertyArr[0]);

                        }
                        if (i == 1) {

                            mTableTypesEntity.setKey(mPropertyArr[1]);

                        }
                    }

                    warnings.add(mTableTypesEntity);
                }
            }

            return warnings;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads pn and status. Only when status is "seen", case ignored, and the seat exists does it
     * set that seat's seen status, in lower case. parseCardsDeal writes "Seen" and parseSeenPack
     * "pack" to the same field, so its value differs in case by source. The name is returned
     * whatever the status.
     */
    public String markPlayerSeen(String tReceivedmsg) {
        try {

            String[] mRoundArr;

            String playerName = "", status = "";

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(",");

                for (int j = 0; j < mRoundArr.length; j++) {

                    String[] mSC1 = CommonMethods.getKey(mRoundArr[j], ":");

                    if ("pn".equalsIgnoreCase(mSC1[0])) {
                        playerName = mSC1[1];
                    } else if ("status".equalsIgnoreCase(mSC1[0])) {
                        status = mSC1[1];
                    }
                }
                PlayerSeatsData mPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);

                if ("seen".equalsIgnoreCase(status) && mPlayerData != null) {

                    try {
                        mPlayerData.setSeenStatus("seen");
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                }

            }

            return playerName;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads a "tableId:gameId" payload and stores both in the container; with fewer than two parts
     * nothing is stored. Unlike the round-start parsers, an empty game id from a payload such as
     * ":5"'s counterpart is not filtered: the table id from ":5" is stored as an empty string.
     */
    @Override
    public void setTableAndGameIds(String tReceivedmsg) {
        String[] mRoundArr = null;

        try {


            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                if (mGamedata[1] != null) {

                    mRoundArr = mGamedata[1].split(":");
                }
                if (mRoundArr != null && mRoundArr.length > 1) {
                    String tableID = mRoundArr[0];
                    String gameId = mRoundArr[1];

                    GameDataContainer.getInstance().setTableID(tableID);
                    GameDataContainer.getInstance().setGameID(gameId);
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }


    /**
     * Splits the whole argument on ',' without looking for '#', so any command prefix stays
     * attached to the first field. The tt value is stored as the active player timer as soon as it
     * is met, and the pn value is returned, e.g. "tt:20,pn:p1" stores "20" and returns "p1".
     */
    public String parseTimerAndName(String tReceivedmsg) {
        try {

            String[] mRoundArr;
            String Turn_Timer = "", playerName = "";

            mRoundArr = tReceivedmsg.split(",");


            for (int k = 0; k < mRoundArr.length; k++) {
                String[] mSC1 = CommonMethods.getKey(mRoundArr[k], ":");
                if (mSC1[0].equalsIgnoreCase("tt")) {

                    Turn_Timer = mSC1[1];

                    GameDataContainer.getInstance().setActivePlayerTimer(Turn_Timer);

                } else if (mSC1[0].equalsIgnoreCase("pn")) {
                    playerName = mSC1[1];
                }

            }

            return playerName;


        } catch (
                OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    @Override
    public String getPayloadChecked(String tReceivedmsg) {
        try {

            String key = "";

            if (tReceivedmsg != null) {
                String[] mGamedata = tReceivedmsg.split("#");
                if (mGamedata != null && mGamedata.length > 0) {
                    key = mGamedata[1];
                }
            }

            return key;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Parses '$' seat records of ',' key:value fields (pos, pn, ch, co, ps, gd, picId, lv, lg, pt)
     * into a new list without touching the container, skipping empty records. Unlike
     * parsePlayerList, it takes the status straight from ps and leaves the allotted flag alone.
     */
    @Override
    public ArrayList<PlayerSeatsData> parsePlayerSeatList(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            ArrayList<PlayerSeatsData> tableSeats = new ArrayList<PlayerSeatsData>();

            // Index 1 is read before the length check, so a message without payload throws and
            // returns null rather than an empty list.
            if (mGamedata != null && mGamedata[1] != null && mGamedata.length > 1) {

                String[] mTPCData = mGamedata[1].split(Pattern.quote("$"));

                for (int i = 0; i < mTPCData.length; i++) {

                    if (!"".equals(mTPCData[i])) {
                        PlayerSeatsData mTableSeats = new PlayerSeatsData();

                        String[] mTableSeatsArr = mTPCData[i].split(",");

                        for (int j = 0; j < mTableSeatsArr.length; j++) {


                            String[] playerData = CommonMethods.getKey(mTableSeatsArr[j], ":");

                            if (playerData[0]
                                    .equalsIgnoreCase("pos"))

                            {
                                mTableSeats.setSeatPosition(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("pn")) {
                                mTableSeats.setPlayerName(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("ch")) {
                                mTableSeats.setChips(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("co")) {
                                mTableSeats.setCoins(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("ps")) {
                                mTableSeats.setPlayerStatus(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("gd")) {
                                mTableSeats.setGender(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("picId")) {
                                mTableSeats.setPicID(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("lv")) {
                                mTableSeats.setLevelName(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("lg")) {
                                mTableSeats.setLeagueName(playerData[1]);
                            } else if (playerData[0]
                                    .equalsIgnoreCase("pt")) {
                                mTableSeats.setPlayerType(playerData[1]);
                            }

                        }

                        tableSeats.add(mTableSeats);
                    }
                }
            }

            return tableSeats;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Returns the payload's first two ':' parts, with empty strings for missing ones, e.g. "X#a"
     * gives [a, ""] and "X#a:b:c" gives [a, b]. A message without payload gives an empty list.
     */
    public ArrayList<String> parseTwoItems(String tReceivedmsg) {
        try {

            ArrayList<String> values = new ArrayList<String>();

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata.length > 1 && mGamedata[1] != null) {

                String[] mRoundArr = mGamedata[1].split(":");
                String first = mRoundArr.length > 0 && mRoundArr[0] != null ? mRoundArr[0] : "";
                String second = mRoundArr.length > 1 && mRoundArr[1] != null ? mRoundArr[1] : "";

                values.add(first);
                values.add(second);
            }

            return values;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Gives the same result as parseTwoItems for the same message.
     */
    public ArrayList<String> parseTwoItemsList(String tReceivedmsg) {
        try {

            ArrayList<String> values = new ArrayList<String>();

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata.length > 1 && mGamedata[1] != null) {

                String[] mRoundArr = mGamedata[1].split(":");
                String first = mRoundArr.length > 0 && mRoundArr[0] != null ? mRoundArr[0] : "";
                String second = mRoundArr.length > 1 && mRoundArr[1] != null ? mRoundArr[1] : "";

                values.add(first);
                values.add(second);
            }

            return values;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * A message with text but no payload throws at index 1 and yields null. The explicit null
     * below is reached only when splitting leaves no elements, as for "#".
     */
    public String parseStatusMessage(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata.length > 0 && mGamedata[1] != null) {
                return mGamedata[1];
            }
            return null;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String[] splitPayloadArray(String tReceivedmsg) {
        try {

            String[] mRoundArr;

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(",");

                return mRoundArr;

            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Null input returns an empty MenuNode. Otherwise the payload, which must be longer than one
     * character, is split on '~' into key and description. A payload without '~' throws at index 1
     * and returns null, while a one-character payload returns the empty node. The loop repeats the
     * same two assignments once per part.
     */
    @Override
    public MenuNode parseFormResult(String tReceivedmsg) {
        MenuNode emailResponse = new MenuNode();

        if (tReceivedmsg != null) {
            try {

                String[] mTPCData = tReceivedmsg.split("#");

                if (mTPCData != null && mTPCData.length > 1 && mTPCData[1] != null && mTPCData[1].length() > 1) {

                    String[] mTPCSplitt = mTPCData[1].split(Pattern.quote("~"));
                    for (int i = 0; i < mTPCSplitt.length; i++) {

                        if (mTPCSplitt.length > 0 && mTPCSplitt[0] != null) {
                            emailResponse.setKey(mTPCSplitt[0]);
                        }

                        if (mTPCSplitt.length > 0 && mTPCSplitt[1] != null) {
                            emailResponse.setDescription(mTPCSplitt[1]);
                        }
                    }

                }

            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
                return null;
            }
        }
        return emailResponse;
    }

    /**
     * Reads a payload of '@' sections. Section 0 is '$' records of ',' fields pn and ch; each
     * becomes a new seat in the returned list, and its ch is applied as chips to the matching
     * container seat. Sections 1 and 2 hold the ante and pot, read through
     * CommonMethods.getKeyValue under keys "ante" and "pa" and parsed as double. The pot is stored
     * back as the text of that double, so "pa:150" is stored as "150.0".
     */
    @Override
    public ArrayList<PlayerSeatsData> parsePlayersAndAnte(String tReceivedmsg) {

        try {

            ArrayList<PlayerSeatsData> tableWinners = new ArrayList<PlayerSeatsData>();

            String[] mTPCData = tReceivedmsg.split("#");

            String[] headerSplit = null;

            if (mTPCData != null && mTPCData.length > 1) {

                if (mTPCData[1] != null) {
                    headerSplit = mTPCData[1].split("@");
                }
                if (headerSplit != null) {
                    String[] mStRoundArr = headerSplit[0].split(Pattern.quote("$"));
                    // playerName and totalBlind persist across records, so a record without ch
                    // applies the previous record's chips, and one without pn targets the previous
                    // record's player.
                    String playerName = "", totalBlind = "";
                    for (int m = 0; m < mStRoundArr.length; m++) {

                        String[] playerDetails = mStRoundArr[m].split(Pattern.quote(","));
                        PlayerSeatsData displayPlayerTable = new PlayerSeatsData();
                        for (int j = 0; j < playerDetails.length; j++) {
                            String[] playerData = CommonMethods.getKey(playerDetails[j], ":");
                            if (playerData[0].equalsIgnoreCase("pn")) {

                                playerName = playerData[1];
                                displayPlayerTable.setPlayerName(playerData[1]);

                            } else if (playerData[0].equalsIgnoreCase(
                                    "ch")) {
                                totalBlind = playerData[1];
                                displayPlayerTable.setChips(playerData[1]);
                            }
                        }


                        ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
                        if (usersData != null) {
                            for (int i = 0; i < usersData.size(); i++) {
                                PlayerSeatsData mPlayerSeatsData = usersData.get(i);
                                if (playerName.equalsIgnoreCase(mPlayerSeatsData.getPlayerName())) {
                                    mPlayerSeatsData.setChips(totalBlind);
                                }
                            }
                        }
                        tableWinners.add(displayPlayerTable);
                    }


                }


            }

            // headerSplit stays null when there is no payload, so both lookups are skipped and an
            // empty list is returned.
            if (headerSplit != null
                    && headerSplit.length > 1) {

                String anteAmt = CommonMethods.getKeyValue(headerSplit[1], ":", "ante");
                if (anteAmt != null && !"".equalsIgnoreCase(anteAmt)) {
                    // A non-numeric ante or pot throws NumberFormatException; by then the seat
                    // chips are already updated, and the method returns null.
                    double anteAmount = Double.parseDouble(anteAmt);
                    GameDataContainer.getInstance().setAnteAmount(anteAmount);
                }
            }

            if (headerSplit != null
                    && headerSplit.length > 2) {

                String potAmt = CommonMethods.getKeyValue(headerSplit[2], ":", "pa");
                if (potAmt != null && !"".equalsIgnoreCase(potAmt)) {
                    double potAmount = Double.parseDouble(potAmt);
                    GameDataContainer.getInstance().setPotAmount(potAmount + "");
                }
            }

            return tableWinners;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * Each '$' entry is split on ':' and read by position: 1 to setKey, 2 to onKeyChanged, 3 to
     * setLabel and 4 to onLabelChanged, with part 0 skipped, e.g. "t:k:k2:l:l2". Entries with
     * fewer parts leave the rest unset, and every entry adds an item. A message without payload
     * throws at index 1 and returns null.
     */
    @Override
    public ArrayList<LabeledItem> parseDataList(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");
            ArrayList<LabeledItem> listOfTypes = new ArrayList<LabeledItem>();

            if (mGamedata.length > 0 && mGamedata != null) {

                String[] mTPCData = mGamedata[1].split(Pattern.quote("$"));
                for (int i = 0; i < mTPCData.length; i++) {

                    LabeledItem mTableTypes = new LabeledItem();
                    String[] tableTypes = mTPCData[i].split(":");

                    for (int j = 0; j < tableTypes.length; j++) {

                        if (j == 1) {
                            mTableTypes.setKey(tableTypes[1]);
                        }
                        if (j == 2) {
                            mTableTypes.onKeyChanged(tableTypes[2]);
                        }
                        if (j == 3) {
                            mTableTypes.setLabel(tableTypes[3]);
                        }
                        if (j == 4) {
                            mTableTypes.onLabelChanged(tableTypes[4]);
                        }

                    }
                    listOfTypes.add(mTableTypes);
                }
            }

            return listOfTypes;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads '@' sections by position: 0 is '$' winner records of ',' fields wn, ch and uc, 1 is
     * gid and 2 is pa. Each record becomes a seat in the returned table, and its cards are also
     * written to the container seat of that name; the pot is stored in the container. Game id, pot
     * and the running name and cards start as "0", so absent sections give "0" rather than empty
     * strings.
     */
    @Override
    public PlayerTable parseWinnersResult(String tReceivedmsg) {
        try {

            PlayerTable mPlayerTable = new PlayerTable();
            ArrayList<PlayerSeatsData> WinnerList = new ArrayList<PlayerSeatsData>();

            String gameId = "0", potAmount;
            PlayerSeatsData mPlayerSeatsData;

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata.length > 0 && mGamedata[1] != null) {

                String[] mTPCData = mGamedata[1].split("@");
                String playerName = "0", userCards = "0";
                potAmount = "0";

                for (int i = 0; i < mTPCData.length; i++) {

                    if (i == 0) {

                        String[] mTPC0 = mTPCData[i].split(Pattern.quote("$"));

                        if (mTPC0 != null && mTPC0.length > 0) {

                            for (int j = 0; j < mTPC0.length; j++) {

                                String[] mTPC00 = mTPC0[j].split(",");

                                if (mTPC00 != null && mTPC00.length > 0) {

                                    mPlayerSeatsData = new PlayerSeatsData();
                                    for (int k = 0; k < mTPC00.length; k++) {

                                        // Split directly on every ':' rather than through getKey,
                                        // so a value containing ':' is cut at its first one, and a
                                        // wn, ch or uc field with no value throws and the method
                                        // returns null.
                                        String[] mTPC1 = mTPC00[k].split(":");

                                        if (mTPC1[0].equalsIgnoreCase("wn")) {
                                            playerName = mTPC1[1];
                                            mPlayerSeatsData.setPlayerName(playerName);
                                        } else if (mTPC1[0]
                                                .equalsIgnoreCase("ch")) {

                                            mPlayerSeatsData.setChips(mTPC1[1]);

                                        } else if (mTPC1[0]
                                                .equalsIgnoreCase("uc")) {

                                            userCards = mTPC1[1];
                                            mPlayerSeatsData.setUserCards(userCards);

                                        }

                                        // Runs after every field with the name and cards seen so
                                        // far; before the first wn field the lookup uses the name
                                        // "0".
                                        PlayerSeatsData mPlayerData1 = GameDataContainer.getInstance().getPlayerData(playerName);

                                        if (mPlayerData1 != null) {
                                            mPlayerData1.setUserCards(userCards);
                                        }
                                    }

                                    WinnerList.add(mPlayerSeatsData);
                                }
                            }
                        }
                    }

                    if (i == 1) {

                        String[] mTPC1 = CommonMethods.getKey(mTPCData[i], ":");
                        if (mTPC1[0].equalsIgnoreCase("gid")) {
                            gameId = mTPC1[1];
                        }
                    }
                    if (i == 2) {
                        String[] mTPC1 = CommonMethods.getKey(mTPCData[i], ":");
                        if (mTPC1[0].equalsIgnoreCase("pa")) {
                            potAmount = mTPC1[1];
                        }
                    }
                }

                GameDataContainer.getInstance().setPotAmount(potAmount);
            } else {
                potAmount = "0";
            }

            mPlayerTable.setRoomCode(gameId);
            mPlayerTable.setPotAmount(potAmount);
            mPlayerTable.setPlayers(WinnerList);

            return mPlayerTable;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Needs at least two ',' fields. The firstAct and nextAct values, e.g.
     * "firstAct:20,nextAct:15", are written as they are met to the timer settings of the entity
     * getLdEntity returns. A single-field payload is ignored, and null input does nothing.
     */
    @Override
    public void applyActionTimers(String tReceivedmsg) {

        if (tReceivedmsg != null) {
            try {

                String[] mRoundArr;
                String firstActionTimers = "", nextActionTimers = "";

                String[] mGamedata = tReceivedmsg.split("#");
                if (mGamedata != null && mGamedata.length > 1) {

                    mRoundArr = mGamedata[1].split(",");

                    if (mRoundArr != null && mRoundArr.length > 1) {

                        for (int k = 0; k < mRoundArr.length; k++) {

                            String[] mSapData = CommonMethods.getKey(mRoundArr[k], ":");

                            if (mSapData[0].equalsIgnoreCase("firstAct")) {
                                firstActionTimers = mSapData[1];

                                AppDataContainer.getInstance().getLdEntity().getTimerSettings().setFirstActionTimer(firstActionTimers);

                            }

                            if (mSapData[0].equalsIgnoreCase("nextAct")) {
                                nextActionTimers = mSapData[1];

                                AppDataContainer.getInstance().getLdEntity().getTimerSettings().setNextActionTimer(nextActionTimers);
                            }
                        }

                    }
                }

            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Reads pn, minbet, maxBet, sideshow and show and applies them to that player's seat. Unlike
     * parseCardsDeal, the minimum and maximum bet are written even when absent, as empty strings.
     * The show button is set only for non-empty values, with show winning over sideshow when both
     * appear. Returns the player name, empty when pn is missing.
     */
    @Override
    public String parseActionRound(String tReceivedmsg) {

        try {

            String[] mRoundArr;
            String playerName = "", minBet = "", maxBet = "", sideShow = "", show = "";


            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(",");

                for (int k = 0; k < mRoundArr.length; k++) {
                    String[] mSC1 = CommonMethods.getKey(mRoundArr[k], ":");
                    if (mSC1[0].equalsIgnoreCase("pn")) {
                        playerName = mSC1[1];
                    } else if (mSC1[0].equalsIgnoreCase("minbet")) {
                        minBet = mSC1[1];
                    } else if (mSC1[0].equalsIgnoreCase("maxBet")) {
                        maxBet = mSC1[1];
                    } else if (mSC1[0].equalsIgnoreCase("sideshow")) {
                        sideShow = mSC1[1];
                    } else if (mSC1[0].equalsIgnoreCase("show")) {
                        show = mSC1[1];
                    }
                }

                PlayerSeatsData mPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);

                if (mPlayerData != null) {
                    mPlayerData.setMinBet(minBet);
                    mPlayerData.setMaxBet(maxBet);
                    if (!"".equalsIgnoreCase(sideShow)) {
                        mPlayerData.setShowBtnStatus(sideShow);
                        mPlayerData.setShowBtnType("sideShow");
                    }
                    if (!"".equalsIgnoreCase(show)) {
                        mPlayerData.setShowBtnStatus(show);
                        mPlayerData.setShowBtnType("Show");
                    }
                }
            }

            return playerName;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Splits a "key:label" payload into a MenuNode. A payload without ':' throws at index 1 and
     * returns null after printing the trace, and text after a second ':' is dropped.
     */
    @Override
    public MenuNode parseCategoryEntry(String tReceivedmsg) {

        try {
            MenuNode eCategoryEntity = new MenuNode();

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 0) {

                String[] mRoundArr = mGamedata[1].split(":");


                if (mRoundArr[0] != null) {
                    eCategoryEntity.setKey(mRoundArr[0]);
                }
                if (mRoundArr[1] != null) {
                    eCategoryEntity.setLabel(mRoundArr[1]);
                }

                return eCategoryEntity;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads reqpn into the name and opppn into the code from ',' key:value fields; other keys are
     * ignored. A message without payload throws at index 1 and returns null.
     */
    @Override
    public NamedItem parseRequestPair(String tReceivedmsg) {

        try {

            NamedItem challengeEntity = new NamedItem();

            String[] aftermalay = tReceivedmsg.split("#");
            String[] mSpilitData = aftermalay[1].split(",");

            if (mSpilitData != null && mSpilitData.length > 0) {

                for (int j = 0; j < mSpilitData.length; j++) {

                    String[] mRoundArr = CommonMethods.getKey(mSpilitData[j], ":");

                    if (mRoundArr[0].equalsIgnoreCase("reqpn")) {
                        challengeEntity.setName(mRoundArr[1]);

                    } else if (mRoundArr[0].equalsIgnoreCase("opppn")) {
                        challengeEntity.setCode(mRoundArr[1]);
                    }


                }


            }

            return challengeEntity;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    @Override
    public String getPayloadGuarded(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata.length > 1 && mGamedata[1] != null ? mGamedata[1] : "";
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Reads pn and ch and marks that player's seat as packed: chips are set to the ch value, empty
     * when absent, and the seen status to "pack". Returns the name even when no seat matched.
     */
    @Override
    public String parseSeenPack(String tReceivedmsg) {

        try {

            String playerName = "";

            String[] mRoundArr;
            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                mRoundArr = mGamedata[1].split(",");
                String unMaskChips = "";

                for (int k = 0; k < mRoundArr.length; k++) {

                    String[] mSC1 = CommonMethods.getKey(mRoundArr[k], ":");

                    if (mSC1[0].equalsIgnoreCase("pn")) {
                        playerName = mSC1[1];
                    } else if (mSC1[0].equalsIgnoreCase("ch")) {
                        unMaskChips = mSC1[1];
                    }
                }

                PlayerSeatsData mPlayerData = GameDataContainer.getInstance().getPlayerData(playerName);
                if (mPlayerData != null) {
                    mPlayerData.setChips(unMaskChips);
                    mPlayerData.setSeenStatus("pack");
                }
            }

            return playerName;


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Reads pn plus a sideshow or show field from a payload of at least two ',' fields, and sets
     * that seat's show button. The stored type is the key exactly as sent, so "SIDESHOW:on" stores
     * "SIDESHOW", and a later sideshow or show field overrides an earlier one. Returns the name;
     * the result is empty for null input or a single-field payload, and null after a failure.
     */
    @Override
    public String parseShowButton(String tReceivedmsg) {
        String playername = "";
        if (tReceivedmsg != null) {
            try {

                String[] mGamedata = tReceivedmsg.split("#");
                if (mGamedata != null && mGamedata.length > 1) {

                    String[] mRoundArr = mGamedata[1].split(",");
                    String showType = "", showStatus = "";

                    if (mRoundArr != null && mRoundArr.length > 1) {

                        for (int j = 0; j < mRoundArr.length; j++) {
                            String[] mSC = CommonMethods.getKey(mRoundArr[j], ":");
                            if (mSC[0].equalsIgnoreCase("pn")) {
                                playername = mSC[1];
                            }

                            if (mSC[0].equalsIgnoreCase("sideshow")) {
                                showType = mSC[0];
                                showStatus = mSC[1];
                            }
                            if (mSC[0].equalsIgnoreCase("show")) {
                                showType = mSC[0];
                                showStatus = mSC[1];
                            }
                        }
                    }

                    PlayerSeatsData mPlayerSeatsData = GameDataContainer.getInstance().getPlayerData(playername);

                    if (mPlayerSeatsData != null && !"".equalsIgnoreCase(showType)) {

                        if ("sideShow".equalsIgnoreCase(showType)) {
                            mPlayerSeatsData.setShowBtnStatus(showStatus);
                            mPlayerSeatsData.setShowBtnType(showType);
                        } else {
                            mPlayerSeatsData.setShowBtnStatus(showStatus);
                            mPlayerSeatsData.setShowBtnType(showType);
                        }
                    }

                }

            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
                return null;
            }
        }

        return playername;

    }

    /**
     * Reads index 1 without a length check, so a message without payload throws, is logged and
     * yields null.
     */
    @Override
    public String getSecondSegment(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata[1];


        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }

    /**
     * Prints the trace on failure and returns an empty string whenever there is no payload,
     * including for null input.
     */
    @Override
    public String getPayloadSimple(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");
            if (mGamedata != null && mGamedata.length > 1) {

                return mGamedata[1];

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    public String getPayloadQuiet(String tReceivedmsg) {
        try {

            String[] mGamedata = tReceivedmsg.split("#");

            return mGamedata.length > 1 ? mGamedata[1] : "";
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;
    }
}
