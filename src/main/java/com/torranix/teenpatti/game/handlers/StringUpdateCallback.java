/*
 * Interface with no members, implemented by StringUpdateHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface StringUpdateCallback {


}
