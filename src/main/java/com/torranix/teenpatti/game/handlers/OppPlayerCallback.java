/*
 * Marker interface with no members, implemented by OppPlayerHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface  OppPlayerCallback{

}
