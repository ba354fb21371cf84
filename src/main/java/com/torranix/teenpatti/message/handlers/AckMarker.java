package com.torranix.teenpatti.message.handlers;

/**
 * Marker interface implemented by {@link PromoBonusHandler}.
 */
public interface  AckMarker {

}
