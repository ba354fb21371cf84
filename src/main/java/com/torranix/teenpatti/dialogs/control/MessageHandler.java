package com.torranix.teenpatti.dialogs.control;

/**
 * Takes a raw response. MessageDelegate validates it before passing it on.
 */
public interface MessageHandler {
    void handleMessage(String response);
}
