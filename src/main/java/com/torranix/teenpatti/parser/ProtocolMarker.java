/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.torranix.teenpatti.parser;

public interface ProtocolMarker {
}
