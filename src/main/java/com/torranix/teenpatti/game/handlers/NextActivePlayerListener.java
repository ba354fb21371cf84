/*
 * Empty interface implemented by NextActivePlayerHandler; it adds no methods.
 */
package com.torranix.teenpatti.game.handlers;

public interface NextActivePlayerListener {
}
