package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's Campaign: one loaded native ad, which no load here ever delivers. */
public class Campaign {

    private String iconUrl;
    private String imageUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
