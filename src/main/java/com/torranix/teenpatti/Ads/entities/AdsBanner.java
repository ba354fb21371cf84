/*
 * Holds one rotating banner ad. ResponseParser.parseAdRotator builds these, and
 * AdsRepository.fetchAds hands the resulting list to its caller without storing it.
 */
package com.torranix.teenpatti.Ads.entities;

public class AdsBanner {
    /**
     * Every field starts as an empty string, so an entity that is never filled reads as "" rather
     * than null from any getter.
     */
    String adId="";
    String text="";
    String imageUrl="";
    String type="";
    String clickUrl="";

    public String getAdId() {
        return adId;
    }

    public String getText() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getClickUrl() {
        return text;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setText(String text) {
        this.clickUrl = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClickUrl(String clickUrl) {
        this.text = clickUrl;
    }
}
