/*
 * Marker interface with no members, implemented by CardStrengthHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface CardStrengthCallback {

}
