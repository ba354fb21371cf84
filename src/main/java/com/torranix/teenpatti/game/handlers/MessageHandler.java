/*
 * Empty marker interface that LeaderboardHandler2 implements; it declares no members.
 */
package com.torranix.teenpatti.game.handlers;

public interface MessageHandler {
}
