package com.torranix.teenpatti.message.handlers;

// Marker interface implemented by PpInfoAckHandler
public interface PlayerInfoContract {
    // No public methods defined in the interface itself
}
