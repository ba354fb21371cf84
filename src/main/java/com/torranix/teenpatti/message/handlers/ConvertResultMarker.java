package com.torranix.teenpatti.message.handlers;

/**
 * Marker interface implemented by {@link CcConvertHandler}.
 */
public interface ConvertResultMarker {

}
