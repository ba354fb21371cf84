/*
 * Holds the state of one table seat. Server values are kept as strings that start empty, and
 * references to the Android views that show the seat start null. The class only stores and returns
 * what its setters receive: nothing is parsed, checked or pushed to a view here. toString joins
 * most of the string fields and the seat flag with ",--" into one line.
 */
package com.torranix.teenpatti.common.entities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.game.entities.TableDetails;

import java.util.ArrayList;

/**
 * Because instances keep View references, an instance that outlives its layout keeps those views,
 * and the Context they hold, reachable.
 */
public class PlayerSeatsData {
	/**
	 * Starts false until setSeatAlloted(true), and is one of only two boolean fields; toString
	 * prints it as "true" or "false".
	 */
	private boolean seatAlloted;

    /**
     * Each getter returns its field exactly as stored, with no copy or default. Strings therefore
     * come back as "" until a setter stores something else, and views and the list come back as
     * null until set.
     */
    public String getBetRaiseAmt() {
        return betRaiseAmt;
    }

    public String getBetType() {
        return betType;
    }

    public String getBlindPlayerBet() {
        return blindPlayerBet;
    }

    public String getCardStrength() {
        return cardStrength;
    }

    public String getCardsCategory() {
        return cardsCategory;
    }

    public ImageView getCfsCard() {
        return cfsCard;
    }

    public String getChips() {
        return chips;
    }

    public RelativeLayout getChipsRL() {
        return chipsRL;
    }

    public String getCoins() {
        return coins;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this object's
     * list; null until setGameTypeList is called.
     */
    public ArrayList<TableDetails> getGameTypeList() {
        return gameTypeList;
    }

    public String getGender() {
        return gender;
    }

    public String getGiftName() {
        return giftName;
    }

    public RelativeLayout getGiftRL() {
        return giftRL;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLevelName() {
        return levelName;
    }

    public RelativeLayout getLevelRL() {
        return levelRL;
    }

    public String getMaxBet() {
        return MaxBet;
    }

    public String getMinBet() {
        return minBet;
    }

    public String getPicID() {
        return picID;
    }

    public ImageView getPlayerCard1() {
        return playerCard1;
    }

    public ImageView getPlayerCard2() {
        return playerCard2;
    }

    public ImageView getPlayerCard3() {
        return playerCard3;
    }

    public ImageView getPlayerIV() {
        return playerIV;
    }

    public String getPlayerName() {
        return PlayerName;
    }

    public TextView getPlayerNameTV() {
        return playerNameTV;
    }

    public TextView getPlayerScoreTV() {
        return playerScoreTV;
    }

    public String getPlayerStatus() {
        return playerStatus;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPotAmount() {
        return potAmount;
    }

    public String getPotWinnerAmt() {
        return potWinnerAmt;
    }

    /**
     * The capital letter is only in the field name; getPlayerName and setPlayerName are its
     * accessors.
     */
    private String PlayerName = "";
	private String score = "";
	private String status = "";
	private String gender="";
	private String seatFbId = "";

	private String levelName = "";

    public String getReceiverName() {
        return receiverName;
    }

    public String getScore() {
        return score;
    }

    public String getSeatFbId() {
        return seatFbId;
    }

    public String getSeatPosition() {
        return SeatPosition;
    }

    public String getSeenPlayerBet() {
        return seenPlayerBet;
    }

    public String getSeenStatus() {
        return seenStatus;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShowBtnStatus() {
        return showBtnStatus;
    }

    public String getShowBtnType() {
        return showBtnType;
    }

    public String getStatus() {
        return status;
    }

    public String getUserCards() {
        return userCards;
    }

    public boolean isChatOn() {
        return isChatOn;
    }

    public boolean isSeatAlloted() {
        return seatAlloted;
    }


    private String leagueName = "";


	private String playerType="";

	/**
	 * Seat position, amounts and bets are all kept as text. Integer.parseInt or Long.parseLong on
	 * the empty default throws NumberFormatException, so a reader that needs a number relies on a
	 * value having been set first.
	 */
	private String SeatPosition="";
	private String chips="";
	private String coins="";
	private String playerStatus="";
	private String picID="";
	private String blindPlayerBet="";
	private String seenPlayerBet="";


	private String potAmount="";
	private String betRaiseAmt="";
	private String minBet="";
	/**
	 * setMaxBet assigns this field without "this." because its parameter, maxBet, differs in case.
	 */
	private String MaxBet="";
	private String userCards="";
	private String seenStatus="";
	private String showBtnStatus="";
	private String showBtnType="";
	private String potWinnerAmt="";
	/**
	 * Public and true by default, so it can be changed directly as well as through setChatOn. The
	 * method isChatOn() can share the field's name because Java keeps fields and methods in
	 * separate namespaces.
	 */
	public boolean isChatOn=true;

    /**
     * Unlike the string fields, these view references start null, and toString leaves all of them
     * out.
     */
    private RelativeLayout chipsRL;
    private RelativeLayout levelRL;
    private RelativeLayout giftRL;

    private TextView playerNameTV;
    private TextView playerScoreTV;

    private ImageView playerIV;
    /**
     * The three card views plus cfsCard are independent slots; nothing here keeps them in step
     * with the userCards string.
     */
    private ImageView playerCard1;
    private ImageView playerCard2;
    private ImageView playerCard3;
    private ImageView cfsCard;

    private String giftName="";
    private String senderName="";
    private String receiverName="";
    private String cardsCategory="";
    private  String betType="";
    private  String cardStrength="";
    /**
     * Setters store their argument as given, null included; toString then prints a null field as
     * "null".
     */
    public void setBetRaiseAmt(String betRaiseAmt) {
        this.betRaiseAmt = betRaiseAmt;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBlindPlayerBet(String blindPlayerBet) {
        this.blindPlayerBet = blindPlayerBet;
    }

    public void setCardStrength(String cardStrength) {
        this.cardStrength = cardStrength;
    }

    public void setCardsCategory(String cardsCategory) {
        this.cardsCategory = cardsCategory;
    }

    public void setCfsCard(ImageView cfsCard) {
        this.cfsCard = cfsCard;
    }

    /**
     * Writes the same public field that outside code can also set directly.
     */
    public void setChatOn(boolean chatOn) {
        isChatOn = chatOn;
    }

    public void setChips(String chips) {
        this.chips = chips;
    }

    public void setChipsRL(RelativeLayout chipsRL) {
        this.chipsRL = chipsRL;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes on either side are seen by
     * both.
     */
    public void setGameTypeList(ArrayList<TableDetails> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftRL(RelativeLayout giftRL) {
        this.giftRL = giftRL;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelRL(RelativeLayout levelRL) {
        this.levelRL = levelRL;
    }

    public void setMaxBet(String maxBet) {
        MaxBet = maxBet;
    }

    public void setMinBet(String minBet) {
        this.minBet = minBet;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public void setPlayerCard1(ImageView playerCard1) {
        this.playerCard1 = playerCard1;
    }

    public void setPlayerCard2(ImageView playerCard2) {
        this.playerCard2 = playerCard2;
    }

    public void setPlayerCard3(ImageView playerCard3) {
        this.playerCard3 = playerCard3;
    }

    public void setPlayerIV(ImageView playerIV) {
        this.playerIV = playerIV;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public void setPlayerNameTV(TextView playerNameTV) {
        this.playerNameTV = playerNameTV;
    }

    public void setPlayerScoreTV(TextView playerScoreTV) {
        this.playerScoreTV = playerScoreTV;
    }

    public void setPlayerStatus(String playerStatus) {
        this.playerStatus = playerStatus;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPotAmount(String potAmount) {
        this.potAmount = potAmount;
    }

    public void setPotWinnerAmt(String potWinnerAmt) {
        this.potWinnerAmt = potWinnerAmt;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSeatAlloted(boolean seatAlloted) {
        this.seatAlloted = seatAlloted;
    }

    public void setSeatFbId(String seatFbId) {
        this.seatFbId = seatFbId;
    }

    public void setSeatPosition(String seatPosition) {
        SeatPosition = seatPosition;
    }

    public void setSeenPlayerBet(String seenPlayerBet) {
        this.seenPlayerBet = seenPlayerBet;
    }

    public void setSeenStatus(String seenStatus) {
        this.seenStatus = seenStatus;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setShowBtnStatus(String showBtnStatus) {
        this.showBtnStatus = showBtnStatus;
    }

    public void setShowBtnType(String showBtnType) {
        this.showBtnType = showBtnType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserCards(String userCards) {
        this.userCards = userCards;
    }

    /**
     * Starts null, not as an empty list, so getGameTypeList can return null.
     */
    private ArrayList<TableDetails>gameTypeList;

	/**
	 * Joins 22 values with ",--" in a fixed order, from PlayerName through seenStatus. It leaves
	 * out the views, the list, isChatOn and the later fields from showBtnStatus onward. A fresh
	 * instance given only the name "P1" prints "P1,--false,--,--" and then empty slots. Values are
	 * not escaped, so one that itself contains ",--" cannot be split back out.
	 */
	@Override
	public String toString() {
		return ""
				+PlayerName+",--"+seatAlloted+",--"+SeatPosition+",--"+score+",--"+status+"" +
				",--"+gender+",--"+seatFbId+",--"+levelName+",--"+leagueName+""
				+ ",--"+playerType+",--"+chips+",--"+coins+",--"+playerStatus+",--"+picID
				+ ",--"+blindPlayerBet+",--"+seenPlayerBet+",--"+potAmount
				+ ",--"+betRaiseAmt+",--"+minBet+",--"+MaxBet+",--"+userCards
				+ ",--"+seenStatus;

	}
}
