/*
 * Draws a filled triangle in one color, its apex pointing left, up, right or down as direction 0
 * to 3 selects. The path is rebuilt whenever the bounds change, and built lazily on the first draw
 * if that has not happened yet. Coordinates start at 0,0, so the triangle fills a box of the
 * bounds' size at the canvas origin. A direction outside 0 to 3 leaves the path empty, so nothing
 * is drawn. Color, alpha and filter all go to the private paint.
 */
package com.torranix.teenpatti.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class TriangleDrawable extends ColorDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int backgroundColor;

    private final int direction;

    private Path path;

    TriangleDrawable(int color, int direction) {
        this.backgroundColor = Color.TRANSPARENT;
        paint.setColor(color);
        this.direction = direction;
    }

    /**
     * Synchronized so a draw never reads a half-built path; halves use integer division, so a
     * width of 25 puts the apex at x 12.
     */
    private synchronized void updatePath(Rect bounds) {
        path = new Path();
        switch (direction) {
            case 0: // apex at the left edge
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height() / 2);
                path.lineTo(bounds.width(), 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
            case 1: // apex at the top edge
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width() / 2, 0);
                path.lineTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height());
                break;
            case 2: // apex at the right edge
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height() / 2);
                path.lineTo(0, bounds.height());
                path.lineTo(0, 0);
                break;
            case 3: // apex at the bottom edge
                path.moveTo(0, 0);
                path.lineTo(bounds.width() / 2, bounds.height());
                path.lineTo(bounds.width(), 0);
                path.lineTo(0, 0);
                break;
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        // Covers drawing before any bounds change has built the path.
        if (path == null) {
            updatePath(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }
        // The unsigned shift yields the alpha as 0 to 255, e.g. 0x80FF0000 gives 128, which is
        // translucent.
        switch (paint.getColor() >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * Changes only the paint, so the next draw uses the new color.
     */
    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }
}
