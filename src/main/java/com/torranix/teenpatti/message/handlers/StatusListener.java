package com.torranix.teenpatti.message.handlers;

/**
 * Marker interface implemented by {@link TabThemesHandler}.
 */
public interface StatusListener {

}
