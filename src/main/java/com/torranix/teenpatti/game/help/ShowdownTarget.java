/*
 * Empty marker interface that ShowdownHandler implements; it declares no members.
 */
package com.torranix.teenpatti.game.help;

public interface ShowdownTarget {
}
