package com.torranix.teenpatti.message.handlers;

// Marker interface implemented by FreeChipsHandler
public interface ActionMarker {
}
