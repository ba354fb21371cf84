/*
 * Empty interface with no members, used as a config type.
 */
package com.torranix.teenpatti.invite;

public interface SyncConfig {
}
