/*
 * Empty interface with no members that other types may implement.
 */
package com.torranix.teenpatti.message.api;

public interface ChannelListener {
}
