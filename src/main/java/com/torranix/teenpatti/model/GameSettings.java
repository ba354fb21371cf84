/*
 * Table configuration for a game: name, code, dealer, pot, minimum and maximum bet, blind, turn
 * timer and last action. All are kept as text and start empty, so none reads as null unless a
 * setter stores null. getLevel returns tableName. onTimeout, onChipsUpdated, onPlayerJoined,
 * onPlayerLeft, onRoundEnded and onRoundStarted ignore their argument and change no field.
 */
package com.torranix.teenpatti.model;

public class GameSettings {

    String tableName = "";
    String tableCode = "";
    String dealerName = "";
    /**
     * The amounts are plain text. Nothing here checks that they are numeric or that minBet is
     * below maxBet, so callers parse and compare them.
     */
    String potAmount = "";
    String minBet = "";
    String maxBet = "";
    String blindAmount = "";
    String turnTimer = "";
    String lastAction = "";

    public String getTableCode() {
        return tableCode;
    }
    public String getLevel() {
        return tableName;
    }
    public String getPotAmount() {
        return potAmount;
    }
    public String getBlindAmount() {
        return blindAmount;
    }
    public String getMaxBet() {
        return maxBet;
    }
    public String getDealerName() {
        return dealerName;
    }
    public String getLastAction() {
        return lastAction;
    }
    public String getMinBet() {
        return minBet;
    }


    public void setMaxBet(String maxBet) {
        this.maxBet = maxBet;
    }
    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
    public void onTimeout(String dealerName) {}
    public String getTurnTimer() {
        return turnTimer;
    }

    public void setLastAction(String lastAction) {
        this.lastAction = lastAction;
    }

    public void setMinBet(String minBet) {
        this.minBet = minBet;
    }

    public void setTurnTimer(String turnTimer) {
        this.turnTimer = turnTimer;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setPotAmount(String potAmount) {
        this.potAmount = potAmount;
    }

    public void setBlindAmount(String blindAmount) {
        this.blindAmount = blindAmount;
    }

    public void onChipsUpdated(String blindAmount) {}
    public void onPlayerJoined(String blindAmount) {}
    public void onPlayerLeft(String blindAmount) {}

    public void onRoundEnded(String blindAmount) {}
    public void onRoundStarted(String blindAmount) {}
}
