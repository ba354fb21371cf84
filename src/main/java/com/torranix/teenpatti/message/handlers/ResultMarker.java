/*
 * Empty interface that declares no methods or constants.
 */
package com.torranix.teenpatti.message.handlers;

public interface ResultMarker {
}
