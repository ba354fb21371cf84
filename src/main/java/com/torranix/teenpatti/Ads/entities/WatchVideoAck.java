/*
 * Holds the server's reply to a watch-video event. AdsRepository.fetchWatchVideoAck stores it and
 * forwards it to the lobby only when its message is "success".
 */
package com.torranix.teenpatti.Ads.entities;

public class WatchVideoAck {
    /**
     * These start empty, so a reply without a message never matches "success".
     */
    String message="";
    String reward="";
    String status="";
    public String getStatus() {
        return status;
    }

    public String getReward() {
        return reward;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReservedValue(String reservedValue) {
    }
}
