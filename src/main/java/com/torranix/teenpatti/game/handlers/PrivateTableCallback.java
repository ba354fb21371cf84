/*
 * Marker interface with no members, implemented by PrivateTableHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface PrivateTableCallback {

}
