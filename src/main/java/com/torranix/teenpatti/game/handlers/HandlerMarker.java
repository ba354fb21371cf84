package com.torranix.teenpatti.game.handlers;

/**
 * Marker interface; declares no methods or constants.
 */
public interface HandlerMarker {

}
