package com.torranix.teenpatti.message.handlers;

// Marker interface implemented by GameVariationsHandler
public interface HandlerMarker {
}
