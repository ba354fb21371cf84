/*
 * Marker interface with no members, implemented by ShowWinnerHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface ShowWinnerCallback {

}
