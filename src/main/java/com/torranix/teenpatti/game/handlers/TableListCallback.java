/*
 * Marker interface with no members, implemented by TableListHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface TableListCallback {

}
