/*
 * Holds on/off switches for each ad format the app can show: banner, interstitial, video, native,
 * rewarded, YouTube, skip and notice. ResponseParser.parseAdConfig builds it from a server
 * response, and AdsRepository.fetchAdsDetails stores the result in AppDataContainer, where screens
 * read it through the is* getters.
 */
package com.torranix.teenpatti.Ads.entities;

public class AdsDetailsEntity {
    /**
     * All eight flags start false, so any format the configuration never sets stays switched off.
     * A fresh entity with no setters called shows no ads at all.
     */
    boolean showBanner=false;
    boolean showInterstitial=false;
    boolean showVideo=false;
    boolean showNative=false;
    boolean showRewarded=false;
    boolean showYoutube=false;
    boolean showSkip=false;
    boolean showNotice=false;

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowNative() {
        return showNative;
    }

    public boolean isShowRewarded() {
        return showRewarded;
    }

    public void setShowNative(boolean showNative) {
        this.showNative = showNative;
    }



    public boolean isShowNotice() {
        return showNotice;
    }

    public void setShowRewarded(boolean showRewarded) {
        this.showRewarded = showRewarded;
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public boolean isShowYoutube() {
        return showYoutube;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    public void setShowYoutube(boolean showYoutube) {
        this.showYoutube = showYoutube;
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setReservedFlag5(boolean reservedFlag5) {
    }

    public void setReservedFlag4(boolean reservedFlag4) {
    }

    public void setReservedFlag3(boolean reservedFlag3) {
    }

    public void setReservedFlag2(boolean reservedFlag2) {
    }

    public void setReservedFlag1(boolean reservedFlag1) {
    }
}
