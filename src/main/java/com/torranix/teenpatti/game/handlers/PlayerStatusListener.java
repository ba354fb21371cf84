/*
 * Empty interface; ButtonStatusHandler implements it without gaining any methods.
 */
package com.torranix.teenpatti.game.handlers;

public interface PlayerStatusListener {
}
