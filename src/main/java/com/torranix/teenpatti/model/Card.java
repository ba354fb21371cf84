package com.torranix.teenpatti.model;

/**
 * Suit and rank are free strings with no validation. All fields start null.
 */
public class Card {

    String suit;
    String rank;
    String imageUrl;

    public String getSuit() {
        return suit;
    }
    public String  getRank() {
        return this.rank;
    }
    public String getImageUrl() {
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
