/*
 * Holds one YouTube ad slot parsed by ResponseParser.parseYoutubeVideos. YoutubeAdsLoader stores
 * the resulting list in AppDataContainer.
 */
package com.torranix.teenpatti.Ads.entities;

import java.util.ArrayList;

public class YoutubeAdItem {

    private String adId="";
    private int position=0;
    private ArrayList<String> urls=new ArrayList<String>();
    private ArrayList<String> titles=new ArrayList<String>();

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Returns the urls list itself, not a copy. Adding to it or clearing it changes this item
     * directly.
     */
    public ArrayList<String> getVideoIds() {
        return urls;
    }

    public ArrayList<String> getVideoTitles() {
        return titles;
    }

    public String getAdId() {
        return adId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
