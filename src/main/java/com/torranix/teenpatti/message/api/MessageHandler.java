/*
 * Empty interface with no members, implemented by the singleton MessageRouter.
 */
package com.torranix.teenpatti.message.api;

public interface MessageHandler {
}
