/*
 * Answers a ping by resetting MainActivity's loginState to 0 and then asking HeartBeatScheduler to
 * send a heartbeat if one is due.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.heartbeat.HeartBeatScheduler;

public class PingHandler {
    private static PingHandler instance = null;


    private PingHandler() {
    }

    public void handleResponse(String object) {
        // MainActivity must exist here, because its instance is not null-checked.
        MainActivity.getInstance().loginState = 0;
        HeartBeatScheduler.sendHeartBeatIfDue();
    }

    public static PingHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new PingHandler() : instance);
            }
        }
        return instance;
    }
}
