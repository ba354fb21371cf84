/*
 * Marker interface with no members, implemented by ChipUpdateHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface ChipUpdateCallback {

}
