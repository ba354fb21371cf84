package com.torranix.teenpatti.model;

/**
 * One slots spin result: the three cards, the hand name and the win amount, every field starting
 * empty. The win amount is text, so any arithmetic on it needs parsing first.
 */
public class TrackInfo {

    private String title = "";
    private String artist = "";
    private String album = "";
    private String genre = "";
    private String duration = "";

    public String getFirstCard() {
        return title;
    }
    public String getSecondCard() {
        return artist;
    }
    public String getThirdCard() {
        return album;
    }
    public String  getHandName() {
        return this.genre;
    }

    public String  getWinAmount() {
        return this.duration;
    }

    public void setWinAmount(String duration) {
        this.duration = duration;
    }

    public void setFirstCard(String blindAmount) {
        this.title = blindAmount;
    }

    public void setSecondCard(String blindAmount) {
        this.artist = blindAmount;
    }

    public void setThirdCard(String blindAmount) {
        this.album = blindAmount;
    }
    public void setHandName(String query) {
        this.genre = query;
    }
    public void setStatus(String query) {}
}
