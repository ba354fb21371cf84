/*
 * Empty marker interface that ResetHandler implements; it declares no members.
 */
package com.torranix.teenpatti.game.handlers;

public interface ActionHandler {
}
