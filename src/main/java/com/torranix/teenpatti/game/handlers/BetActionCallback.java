/*
 * Marker interface with no members, implemented by BetActionHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface BetActionCallback {

}
