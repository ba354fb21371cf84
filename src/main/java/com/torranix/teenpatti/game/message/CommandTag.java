package com.torranix.teenpatti.game.message;

/**
 * Empty marker interface; it declares no members, so implementing it adds nothing.
 */
public interface CommandTag {


}
