package com.torranix.teenpatti.model;

/**
 * The table animation timers from AnimationTimers#: card flip (CFS), side show, show and winner.
 * Each is the raw server text, null until set.
 */
public class AnimationTimerEntity {

    String cfsTimer;
    String sideShowTimer;
    String showTimer;
    String winnerTimer;

    public void setCfsTimer(String cfsTimer) {
        this.cfsTimer = cfsTimer;
    }

    public void setSideShowTimer(String sideShowTimer) {
        this.sideShowTimer = sideShowTimer;
    }

    public void setShowTimer(String showTimer) {
        this.showTimer = showTimer;
    }

    public void setWinnerTimer(String winnerTimer) {
        this.winnerTimer = winnerTimer;
    }
}
