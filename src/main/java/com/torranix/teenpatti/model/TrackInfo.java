package com.torranix.teenpatti.model;

/**
 * Track metadata, with every field starting empty. Duration is text with no fixed unit or format,
 * so any arithmetic on it needs parsing first.
 */
public class TrackInfo {

    private String title = "";
    private String artist = "";
    private String album = "";
    private String genre = "";
    private String duration = "";

    public String getTitle() {
        return title;
    }
    public String getArtist() {
        return artist;
    }
    public String getAlbum() {
        return album;
    }
    public String  getGenre() {
        return this.genre;
    }

    public String  getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTitle(String blindAmount) {
        this.title = blindAmount;
    }

    public void setArtist(String blindAmount) {
        this.artist = blindAmount;
    }

    public void setAlbum(String blindAmount) {
        this.album = blindAmount;
    }
    public void setGenre(String query) {
        this.genre = query;
    }
    public void onPlayed(String query) {}
}
