package com.torranix.teenpatti.dialogs.control;

/**
 * onFinished runs for a message that failed validation, not after a valid one.
 */
public interface MessageCallbacks {

    void onMessageReceived(String message);

    void onFinished();

}
