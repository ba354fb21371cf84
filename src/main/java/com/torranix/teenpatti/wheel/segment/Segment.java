/*
 * Empty interface with no methods; SegmentFactory implements it.
 */
package com.torranix.teenpatti.wheel.segment;

public interface Segment {
}
