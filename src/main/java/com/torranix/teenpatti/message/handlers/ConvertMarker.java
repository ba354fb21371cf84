package com.torranix.teenpatti.message.handlers;

/**
 * Marker interface implemented by {@link CcDataHandler}.
 */
public interface ConvertMarker{

}
