/*
 * Package-private interface with no methods, implemented by ActionResultHandler.
 */
package com.torranix.teenpatti.game.handlers;

interface ActionResultListener {
}
