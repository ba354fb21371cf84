/*
 * Five text timing fields whose setters and getters go by different names, all starting null. The
 * pairs are setStartTime/getStartTime on startTime, setFirstActionTimer/getStartTimer on endTime,
 * setNextActionTimer/getTurnTimer on roomName, setHostName/getNpStartTimer on hostName, and
 * setSummary/getNpTurnTimer on summary.
 */
package com.torranix.teenpatti.model;

public class EventSchedule {

    private String startTime;
    private String endTime;
    private String roomName;
    private String hostName;

    private String summary;
    public void setFirstActionTimer(String blindAmount) {
        this.endTime = blindAmount;
    }

    public void setHostName(String blindAmount) {
        this.hostName = blindAmount;
    }

    public void setSummary(String blindAmount) {
        this.summary = blindAmount;
    }
    public void setNextActionTimer(String blindAmount){
        this.roomName = blindAmount;
    }
    public String getStartTime() {
        return this.startTime;
    }

    public String getStartTimer() {
        return this.endTime;
    }

    public String getNpStartTimer() {
        return this.hostName;
    }

    public String getNpTurnTimer() {
        return this.summary;
    }

    public String getTurnTimer() {
        return this.roomName;
    }
    public void setStartTime(String blindAmount) {
        this.startTime = blindAmount;
    }
}
