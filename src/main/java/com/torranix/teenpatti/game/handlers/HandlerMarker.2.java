package com.torranix.teenpatti.game.handlers;

/**
 * Declares no methods; NotificationHandler is one class that implements it.
 */
public interface HandlerMarker {
}
