package com.torranix.teenpatti.protocol.model;

/**
 * A lobby balance update, update#ch:<chips>,atTabAmt:<amount at the table>,type:<type>,co:<coins>.
 * Each is null until set.
 */
public class BalanceDeductViewModel {

    String chips;
    String tableAmount;
    String type;
    String coins;

    public String getChips() {
        return chips;
    }

    public String getTableAmount() {
        return tableAmount;
    }

    public String getType() {
        return type;
    }

    public String getCoins() {
        return coins;
    }

    public void setChips(String chips) {
        this.chips = chips;
    }

    public void setTableAmount(String tableAmount) {
        this.tableAmount = tableAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
}
