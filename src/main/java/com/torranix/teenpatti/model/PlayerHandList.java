/*
 * A labelled list of Card with a subtitle. getConversionRates returns the items list,
 * getMinConvertCoins the label and getMaxChips the subtitle. items stays null until setItems.
 */
package com.torranix.teenpatti.model;

import java.util.ArrayList;

public class PlayerHandList {

    String label;
    String subtitle;
    ArrayList<Card> items;

    public ArrayList<Card>  getConversionRates() {
        return this.items;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public String  getMaxChips() {
        return this.subtitle;
    }
    public void setItems(ArrayList<Card> items) {
        this.items = items;
    }
    public String  getMinConvertCoins() {
        return this.label;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
