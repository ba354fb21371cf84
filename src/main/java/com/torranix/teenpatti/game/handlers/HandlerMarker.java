package com.torranix.teenpatti.game.handlers;

/**
 * Marker interface; declares no methods or constants.
 * Declares no methods; NotificationHandler is one class that implements it.
 */
public interface HandlerMarker {

}
