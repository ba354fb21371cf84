/*
 * Callback that receives one string message to handle.
 */
package com.torranix.teenpatti.invite;

public interface MessageHandler {
    public void handle(String messsage);
}
