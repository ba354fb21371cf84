/*
 * Marker interface with no methods; MessageDispatcher implements it.
 */
package com.torranix.teenpatti.game.dispatch;

public interface MessageListener {

}
