/*
 * Marker interface with no members, implemented by CommandBuilder.
 */
package com.torranix.teenpatti.game.message;

public interface CommandFormat {


}
