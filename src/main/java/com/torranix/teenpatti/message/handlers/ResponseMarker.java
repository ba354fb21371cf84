/*
 * An empty marker interface that DialogHandler implements, declaring no methods.
 */
package com.torranix.teenpatti.message.handlers;

public interface ResponseMarker
{
}
