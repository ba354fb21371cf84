/*
 * Describes one YouTube video shown as an ad: title, channel, thumbnail, video id, description,
 * link and publish date.
 */
package com.torranix.teenpatti.Ads.entities;

public class YoutubeAdDetails {
    /**
     * Unlike the other ad entities, these fields have no initial value and start null. They are
     * public, so code can also set them directly, bypassing the setters.
     */
    public String title;
    public String channelName;
    public String thumbnailUrl;
    public String videoId;
    public String description;
    public String videoUrl;
    /**
     * This is the only private field, so it can be read or changed only through getPublishedDate
     * and setPublishedDate.
     */
    private String publishedDate;

    public String getVideoId() {
        return videoId;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getPublishedDate() {
        return publishedDate;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
