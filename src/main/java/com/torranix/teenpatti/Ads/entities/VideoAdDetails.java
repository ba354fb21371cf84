/*
 * Carries the content of one video ad: an enabled switch, a title, a description, an image URL, a
 * video URL and a call-to-action label. Strings start empty and enabled starts false, so a new
 * instance describes a disabled ad with blank text.
 */
package com.torranix.teenpatti.Ads.entities;

/**
 *
 * This class is the bean class for the video ad.
 */
public class VideoAdDetails {
    /**
     * Until setEnabled(true) runs, isEnabled reports false even if the other fields have been
     * filled.
     */
    boolean enabled=false;
    String title="";
    String description="";
    String imageUrl="";
    String videoUrl="";
    String ctaLabel="";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
