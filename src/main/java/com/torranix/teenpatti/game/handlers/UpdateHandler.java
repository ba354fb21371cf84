/*
 * Empty marker interface that TableUpdateHandler2 implements; it declares no members.
 */
package com.torranix.teenpatti.game.handlers;

public interface UpdateHandler {
}
