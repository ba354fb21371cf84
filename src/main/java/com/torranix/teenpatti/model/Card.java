/*
 * Holds a card's suit, rank and image URL as text, read through other names: getMultiplier returns
 * suit, getMinAmount rank and getConversionRate imageUrl.
 */
package com.torranix.teenpatti.model;

public class Card {

    String suit;
    String rank;
    String imageUrl;

    public String getMultiplier() {
        return suit;
    }
    public String  getMinAmount() {
        return this.rank;
    }
    public String getConversionRate() {
        return imageUrl;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
