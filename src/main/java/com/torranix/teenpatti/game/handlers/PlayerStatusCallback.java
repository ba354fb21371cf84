/*
 * Interface with no members, implemented by BalanceErrorHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface PlayerStatusCallback {


}
