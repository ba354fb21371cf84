/*
 * Anything that can start a sync.
 */
package com.torranix.teenpatti.invite;

public interface Syncable {
    public void sync();
}
