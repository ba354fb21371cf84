/*
 * Marker interface with no members, implemented by XpUpdateHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface XpUpdateCallback {

}
