/*
 * Interface with no members, implemented by PtRequestHandler.
 */
package com.torranix.teenpatti.game.handlers;

public interface PtRequestCallback {


}
