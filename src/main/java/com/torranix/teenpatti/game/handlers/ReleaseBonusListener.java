/*
 * Declares no methods or constants, so implementing it adds no obligations.
 */
package com.torranix.teenpatti.game.handlers;

public interface ReleaseBonusListener {
}
