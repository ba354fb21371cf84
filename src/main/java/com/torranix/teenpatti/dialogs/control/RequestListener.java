package com.torranix.teenpatti.dialogs.control;

//Label used for sending data to control unit handling between service - UI
public interface RequestListener {
    /**
     * Sends a value on the named channel for processing.
     */
    public void submit(String Channel, String data);
}
