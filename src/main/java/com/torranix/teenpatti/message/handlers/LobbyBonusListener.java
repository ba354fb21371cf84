package com.torranix.teenpatti.message.handlers;

/**
 * Empty marker interface implemented by LobbyBonusHandler. It declares no methods.
 */
public interface LobbyBonusListener {
}
