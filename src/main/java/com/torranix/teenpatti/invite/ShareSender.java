/*
 * Sends a message to a list of friends given as one string.
 */
package com.torranix.teenpatti.invite;

public interface ShareSender {
    public void send(String friendsList,String message);
}
