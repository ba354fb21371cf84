/*
 * Empty interface with no methods; LeaderboardHandler implements it.
 */
package com.torranix.teenpatti.dialogs.control;

public interface Marker {

}
