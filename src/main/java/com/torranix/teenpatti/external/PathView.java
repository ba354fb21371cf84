/*
 * Draws a set of dashed cubic Bezier curves, one per PathPoint in the list handed to
 * setPathCoordinates. Setting the list only stores it and requests a redraw. Each onDraw resizes
 * the Path array to the list, has buildPaths turn every point into a curve, and then strokes each
 * curve with a white, dashed, shadowed paint. Nothing is drawn while the list is null.
 */
package com.torranix.teenpatti.external;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;

import java.util.List;

public class PathView extends View {
    private List<PathPoint> pathCoordinates;
    Paint linePaint;
    Path[] paths;

    public PathView(Context context) {
        super(context);
        invalidate();
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        invalidate();
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        invalidate();
    }

    /**
     * Fills paths[i] for each point by moving to the start and curving to the end through both
     * control points. It needs paths to have at least pathCoordinates.size() slots, which onDraw
     * allocates just before calling it. A failure is logged, and any slots not yet reached stay
     * null.
     */
    private void buildPaths() {
        try {
            for (int i = 0; i < pathCoordinates.size(); i++) {
                paths[i] = new Path();
                //Move to the starting point.
                paths[i].moveTo(pathCoordinates.get(i).startX, pathCoordinates.get(i).startY);
                //A cubic bezier curve is defined by two control points and one end point.
                paths[i].cubicTo(
                        pathCoordinates.get(i).control1X,
                        pathCoordinates.get(i).control1Y,
                        pathCoordinates.get(i).control2X,
                        pathCoordinates.get(i).control2Y,
                        pathCoordinates.get(i).endX,
                        pathCoordinates.get(i).endY);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (pathCoordinates == null) return;
            // A fresh array on every draw keeps its length equal to the current list size, even
            // after the list is replaced.
            paths = new Path[pathCoordinates.size()];
            buildPaths();

            linePaint = new Paint();
            //Smooth the edges of the path
            linePaint.setAntiAlias(true);
            //Set color of path
            linePaint.setColor(getResources().getColor(R.color.colorWhite));
            // The shadow uses blur radius 20, offset 5 right and 5 down, and is set only on API 21
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                linePaint.setShadowLayer(20, 5, 5, getResources().getColor(R.color.colorShadowBlack));
            }
            //Set path width
            linePaint.setStrokeWidth(getContext().getResources().getInteger(R.integer.path_stroke_width));

            //Dash and gap lengths from the dimen resources
            TypedValue lineWidthValue = new TypedValue();
            // TypedValue.getFloat reads the resolved data as a plain float, not as a scaled
            // dimension.
            getResources().getValue(R.dimen.dashed_line_width, lineWidthValue, true);
            float dashedLineWidth = lineWidthValue.getFloat();
            TypedValue lineSpaceWidthValue = new TypedValue();
            getResources().getValue(R.dimen.dashed_line_space_width, lineSpaceWidthValue, true);
            float dashedSpaceWidth = lineSpaceWidthValue.getFloat();
            // The intervals alternate on and off lengths from phase 0; with a dash of 10 and a gap
            // of 5, the stroke is drawn for 10 px, skipped for 5 px, and so on.
            DashPathEffect dashPath = new DashPathEffect(new float[]{dashedLineWidth, dashedSpaceWidth}, 0);

            //Draw the path dashed
            linePaint.setPathEffect(dashPath);

            try {
                //Draw each bezier path
                for (int i = 0; i < pathCoordinates.size(); i++) {
                    canvas.translate(0, 0);
                    //Stroke only, no fill
                    linePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(paths[i], linePaint);
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * A null list makes later draws return early, so nothing is drawn.
     */
    public void setPathCoordinates(List<PathPoint> pathCoordinates) {
        try {
            this.pathCoordinates = pathCoordinates;
            invalidate();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
