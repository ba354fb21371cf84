package com.torranix.teenpatti.message.handlers;

/**
 * Marker interface implemented by server message handlers.
 */
public interface ServerMessageHandler {
}
