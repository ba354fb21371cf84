/*
 * Marker interface with no members, implemented by PlayerEntityHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface PlayerEntityCallback {

}
