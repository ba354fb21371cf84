/*
 * Parses an animation-timer message with ResponseParser and stores the resulting entity in
 * AppDataContainer. A null parse result leaves the stored timers unchanged.
 */
package com.torranix.teenpatti.game.handlers;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.AnimationTimerEntity;
import com.torranix.teenpatti.parser.ResponseParser;

/**
 * Stores the animation timers received from the server
 */
public class AnimationTimerHandler {

    private static AnimationTimerHandler instance;

    public static AnimationTimerHandler getInstance() {

        if (instance == null) {

            synchronized (Object.class) {

                instance = (instance == null) ? new AnimationTimerHandler() : instance;

            }
        }

        return instance;

    }

    public void handleMessage(String message) {

        // There is no try block here, so an exception from parsing or storing reaches the caller.
        AnimationTimerEntity animationTimerEntity = ResponseParser.getInstance().parseAnimationTimers(message);

        if (animationTimerEntity != null) {

            AppDataContainer.getInstance().setAnimationTimerEntites(animationTimerEntity);
        }
    }
}
