/*
 * Declares an empty interface; it has no methods or constants.
 */
package com.torranix.teenpatti.game.handlers;

public interface ChipSyncContract {
}
