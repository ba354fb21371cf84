package com.torranix.teenpatti.external;

/**
 * One cubic Bezier for PathView: a start point, two control points and an end point.
 */
public class PathPoint {
    public float startX;
    public float startY;
    public float control1X;
    public float control1Y;
    public float control2X;
    public float control2Y;
    public float endX;
    public float endY;
}
