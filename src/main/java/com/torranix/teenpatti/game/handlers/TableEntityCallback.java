/*
 * Marker interface with no members, implemented by TableEntityHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface TableEntityCallback {


}
