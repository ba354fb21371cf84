/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.torranix.teenpatti.game.handlers;

public interface SeatsUpdateCallback {



}
