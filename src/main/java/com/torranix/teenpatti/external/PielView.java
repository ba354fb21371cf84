package com.torranix.teenpatti.external;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;

import java.util.List;

/**
 * A pie view which draws a list of labelled segments and
 * can spin to stop at a specific segment.
 */
public class PielView extends View {
    /**
     * radius is half the measured side and is used as the center coordinate for icons; diameter is
     * the side minus padding on both sides. Both are set in onMeasure.
     */
    private int radius;
    private int diameter;
    private int padding;
    /**
     * Rectangle which bounds the arcs of the pie
     */
    private RectF bounds = new RectF();
    /**
     * Paints for the segments, the highlight and the five label lines
     */
    private Paint piePaint, highlightPaint, firstTextPaint, secondTextPaint, thirdTextPaint, fourthTextPaint, fifthTextPaint;

    private int backgroundColor;

    private int textColor;
    private Boolean hasSelection = false;
    /**
     * One-based: onDraw highlights the segment at index selectedIndex - 1.
     */
    private int selectedIndex;
    private PieRotateListener rotateListener;

    /**
     * Canvas angles are in degrees, measured clockwise from the 3 o'clock direction.
     */
    private float startAngle = 0;
    /**
     * List of PieItems need to be shown in the view
     */
    private List<WheelItem> items;
    /**
     * Whether the spin animation is running
     */
    private boolean animating = false;
    /**
     * Number of times to re rotate the wheel
     */
    private int rounds = 4;
    /**
     * Target index of the text
     */
    private int targetIndex;
    private Boolean shadeEnabled = false;

    public PielView(Context context) {
        super(context);
        animating = false;
        backgroundColor = Color.WHITE;
        // Opaque ARGB color; SpinWheelView replaces it through setPieTextColor during its setup.
        textColor = 0xFF3B1D58;
        hasSelection = false;
        shadeEnabled = false;
    }

    public PielView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animating = false;
        backgroundColor = Color.WHITE;
        textColor = 0xFF3B1D58;
        hasSelection = false;
        shadeEnabled = false;
    }

    /**
     * @param position selected item index
     * @param hasSelection item selected or not
     */
    public void setSelection(int position, Boolean hasSelection) {
        // hasSelection is a boxed Boolean; a null argument throws on unboxing in the if below and
        // is only logged.
        try {
            this.hasSelection = hasSelection;
            this.selectedIndex = position;
            if (hasSelection) {
                backgroundColor = getResources().getColor(R.color.colorGreyBackground);
            } else {
                backgroundColor = getResources().getColor(R.color.colorPathGreen);
            }
            invalidate();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draw first text over pie
     *
     * @param canvas wheel's canvas
     * @param angle  start angle of the arc
     * @param sweep  sweep angle of the arc
     * @param text   first text of the item to be displayed
     */
    private void drawFirstLabel(Canvas canvas, float angle, float sweep, String text) {
        // The text follows the segment's arc of the bounding circle. hOffset centers it along the
        // arc, and the vertical offset moves it inward from the rim. Example: diameter 600 and 8
        // items give about 235.6 of arc per item. A 100 px text gets an hOffset of about 67.8,
        // truncated to 67, and sits 600 / 10 = 60 px inside the rim.
        Path path = null;
        try {
            path = new Path();
            path.addArc(bounds, angle, sweep);
            float textWidth = firstTextPaint.measureText(text);
            double circumference = diameter * Math.PI;
            double itemWidth = circumference / items.size();
            double hOffset = (itemWidth / 2 - textWidth / 2);
            canvas.drawTextOnPath(text, path, (int) (hOffset), (int) (diameter / 10f), firstTextPaint);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draw second text over pie
     *
     * @param canvas          wheel's canvas
     * @param startFromDegree start angle of the arc
     * @param arcSweep        sweep angle of the arc
     * @param text            text of wheel to be displayed
     */
    private void drawSecondLabel(Canvas canvas, float startFromDegree, float arcSweep, String text) {
        // Same centering as the first label, 600 / 6.5, about 92 px inward for diameter 600, with
        // the second text paint.
        Path path = null;
        try {
            path = new Path();
            path.addArc(bounds, startFromDegree, arcSweep);
            float textWidth = secondTextPaint.measureText(text);
            double circumference = diameter * Math.PI;
            double itemWidth = circumference / items.size();
            double hOffset = (itemWidth / 2 - textWidth / 2);
            canvas.drawTextOnPath(text, path, (int) (hOffset), (int) (diameter / 6.5f), secondTextPaint);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draw third text over pie
     *
     * @param canvas          wheel's canvas
     * @param startFromDegree start angle of the arc
     * @param arcSweep        sweep angle of the arc
     * @param text            text of wheel to be displayed
     */
    private void drawThirdLabel(Canvas canvas, float startFromDegree, float arcSweep, String text) {
        // Same centering as the first label, at depth diameter / 4.5, with the third text paint.
        Path path = null;
        try {
            path = new Path();
            path.addArc(bounds, startFromDegree, arcSweep);
            float textWidth = thirdTextPaint.measureText(text);
            double circumference = diameter * Math.PI;
            double itemWidth = circumference / items.size();
            double hOffset = (itemWidth / 2 - textWidth / 2);
            canvas.drawTextOnPath(text, path, (int) (hOffset), (int) (diameter / 4.5f), thirdTextPaint);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draw fourth text over pie
     *
     * @param canvas          wheel's canvas
     * @param startFromDegree start angle of the arc
     * @param arcSweep        sweep angle of the arc
     * @param text            text of wheel to be displayed
     */
    private void drawFourthLabel(Canvas canvas, float startFromDegree, float arcSweep, String text) {
        // Same depth as the third label, diameter / 4.5, drawn with the fourth text paint.
        Path path = null;
        try {
            path = new Path();
            path.addArc(bounds, startFromDegree, arcSweep);
            float textWidth = fourthTextPaint.measureText(text);
            double circumference = diameter * Math.PI;
            double itemWidth = circumference / items.size();
            double hOffset = (itemWidth / 2 - textWidth / 2);
            canvas.drawTextOnPath(text, path, (int) (hOffset), (int) (diameter / 4.5f), fourthTextPaint);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Draw fifth text over pie: the deepest label at diameter / 3.8 from the rim, with the same
     * centering as the others.
     */
    private void drawFifthLabel(Canvas canvas, float startFromDegree, float arcSweep, String text) {
        Path path = null;
        try {
            path = new Path();
            path.addArc(bounds, startFromDegree, arcSweep);
            float textWidth = fifthTextPaint.measureText(text);
            double circumference = diameter * Math.PI;
            double itemWidth = circumference / items.size();
            double hOffset = (itemWidth / 2 - textWidth / 2);
            canvas.drawTextOnPath(text, path, (int) (hOffset), (int) (diameter / 3.8f), fifthTextPaint);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * onDraw
     *
     * @param canvas WheelView's canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Nothing is drawn until setData; an empty list makes the integer division below
            // throw, which is caught and logged.
            if (items == null) {
                return;
            }

            drawShade(canvas, backgroundColor);

            getResources().getDrawable(R.drawable.bg_path_dashed_line_round_corner);

            // Rebuilt on every draw so a new text color, measured size or padding reaches the
            // paints and the arc bounds.
            initPaints();
            float currentStartAngle = startAngle;
            // Integer division, so each segment gets a whole number of degrees: 8 items give 45.
            float sweepAngle = 360 / items.size();

            // The first segment starts half a sweep past startAngle, so segment i is centered at
            // (i + 1) * sweep. spin relies on this to bring a target segment to the top.
            currentStartAngle += sweepAngle / 2;

            for (int i = 0; i < items.size(); i++) {
                if (hasSelection) {
                    if (i == selectedIndex - 1) {
                        piePaint.setColor(getResources().getColor(R.color.colorPathGreen));
                    } else {
                        piePaint.setColor(getResources().getColor(R.color.colorGreyBackground));
                    }
                } else {
                    piePaint.setColor(getResources().getColor(R.color.colorPathGreen));
                }

                // Checked last, so shading overrides the selection colors.
                if (shadeEnabled) {
                    piePaint.setColor(getResources().getColor(R.color.colorGreyBackground));
                }

                highlightPaint.setColor(Color.WHITE);
                // The segment first, so its labels and icons are drawn over it.
                canvas.drawArc(bounds, currentStartAngle, sweepAngle, true, piePaint);
                drawFirstLabel(canvas, currentStartAngle, sweepAngle, items.get(i).firstText);
                drawSecondLabel(canvas, currentStartAngle, sweepAngle, items.get(i).secondText);
                drawThirdLabel(canvas, currentStartAngle, sweepAngle, items.get(i).thirdText);
                drawFourthLabel(canvas, currentStartAngle, sweepAngle, items.get(i).fourthText);
                drawFifthLabel(canvas, currentStartAngle, sweepAngle, items.get(i).fifthText);

                // A resource id of 0 means the item has no icon in that slot.
                if (items.get(i).firstIconRes != 0) {
                    drawInnerIcon(canvas, currentStartAngle, BitmapFactory.decodeResource(getResources(), items.get(i).firstIconRes));
                }
                if (items.get(i).secondIconRes != 0) {
                    drawOuterIcon(canvas, currentStartAngle, BitmapFactory.decodeResource(getResources(), items.get(i).secondIconRes));
                }

                currentStartAngle += sweepAngle;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    private void drawShade(Canvas canvas, int backgroundColor) {
        if (backgroundColor == -1) return;

        Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Calculate and draw inner icon in pie
     *
     * @param canvas          wheel's canvas
     * @param startFromDegree start angle of the segment
     * @param bitmap          icon to draw
     */
    private void drawInnerIcon(Canvas canvas, float startFromDegree, Bitmap bitmap) {
        try {
            // The icon is a square with side diameter / items. It is centered on the segment's
            // middle angle, at diameter / 2 / 1.45 from the view center. For diameter 600 and 8
            // items, 75 is halved and doubled into a 74 px square, placed about 206.9 px out.
            int bitmapWidth = diameter / items.size();

            //start angle of the icon
            float imageStartAngle = startFromDegree + 360 / items.size() / 2;
            float angle = (float) (imageStartAngle * Math.PI / 180f);
            int x;
            x = (int) (radius + (diameter / 2 / 1.45) * Math.cos(angle));
            int y;
            y = (int) (radius + (diameter / 2 / 1.45) * Math.sin(angle));

            Rect rect;
            rect = new Rect(x - bitmapWidth / 2, y - bitmapWidth / 2, x + bitmapWidth / 2, y + bitmapWidth / 2);

            canvas.drawBitmap(bitmap, null, rect, null);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Calculate and draw outer icon in pie
     *
     * @param canvas          wheel's canvas
     * @param startFromDegree start angle of the segment
     * @param bitmap          icon to draw
     */
    private void drawOuterIcon(Canvas canvas, float startFromDegree, Bitmap bitmap) {
        try {
            // Same as drawInnerIcon but at diameter / 2 / 2.3, which is closer to the center:
            // about 130.4 px for diameter 600.
            int bitmapWidth = diameter / items.size();

            float imageStartAngle = startFromDegree + 360 / items.size() / 2;
            float angle = (float) (imageStartAngle * Math.PI / 180f);
            int x;
            x = (int) (radius + (diameter / 2 / 2.3) * Math.cos(angle));
            int y;
            y = (int) (radius + (diameter / 2 / 2.3) * Math.sin(angle));

            Rect rect;
            rect = new Rect(x - bitmapWidth / 2, y - bitmapWidth / 2, x + bitmapWidth / 2, y + bitmapWidth / 2);

            canvas.drawBitmap(bitmap, null, rect, null);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // The view is forced square using the smaller measured side. Only the left padding is
            // read, and it defaults to 20 when it is 0. Example: 700 x 600 gives side 600,
            // diameter 560, radius 300.
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            padding = getPaddingLeft() == 0 ? 20 : getPaddingLeft();
            diameter = width - padding * 2;
            radius = width / 2;
            setMeasuredDimension(width, width);

            // Stored only while the recorded height is 0; later measures leave the recorded size
            // unchanged.
            if (AppDataContainer.getInstance() != null) {
                if (AppDataContainer.getInstance().getPielViewHeight() == 0) {
                    AppDataContainer.getInstance().setPielViewHeight(width);
                    AppDataContainer.getInstance().setPielViewWidth(width);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Creates the paints for the segments and the label lines, and the arc bounds
     */
    private void initPaints() {
        try {
            piePaint = new Paint();
            piePaint.setAntiAlias(true);
            piePaint.setDither(true);

            highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setDither(true);

            Typeface boldTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/BarlowCondensed-SemiBold.ttf");

            firstTextPaint = new Paint();
            firstTextPaint.setColor(textColor);
            firstTextPaint.setStyle(Paint.Style.FILL);
            firstTextPaint.setAntiAlias(true);
            firstTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_text_1_size));
            firstTextPaint.setTypeface(boldTypeFace);
            firstTextPaint.setFakeBoldText(true);

            secondTextPaint = new Paint();
            secondTextPaint.setColor(textColor);
            secondTextPaint.setStyle(Paint.Style.FILL);
            secondTextPaint.setAntiAlias(true);
            secondTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_text_2_size));
            secondTextPaint.setTypeface(boldTypeFace);
            secondTextPaint.setFakeBoldText(false);

            thirdTextPaint = new Paint();
            thirdTextPaint.setColor(textColor);
            thirdTextPaint.setStyle(Paint.Style.FILL);
            thirdTextPaint.setAntiAlias(true);
            thirdTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_text_3_size));
            thirdTextPaint.setTypeface(boldTypeFace);
            thirdTextPaint.setFakeBoldText(false);

            fourthTextPaint = new Paint();
            fourthTextPaint.setColor(textColor);
            fourthTextPaint.setStyle(Paint.Style.FILL);
            fourthTextPaint.setAntiAlias(true);
            fourthTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_text_4_size));
            fourthTextPaint.setTypeface(boldTypeFace);
            fourthTextPaint.setFakeBoldText(true);

            fifthTextPaint = new Paint();
            fifthTextPaint.setColor(textColor);
            fifthTextPaint.setStyle(Paint.Style.FILL);
            fifthTextPaint.setAntiAlias(true);
            fifthTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_text_5_size));
            fifthTextPaint.setTypeface(boldTypeFace);
            fifthTextPaint.setFakeBoldText(false);

            // Square of side diameter inset by padding, so its center is width / 2, the same point
            // the icon methods use as radius.
            bounds = new RectF(
                    padding,
                    padding,
                    padding + diameter,
                    padding + diameter
            );

            // Letter spacing is in ems, and Paint.setLetterSpacing exists only from API 21, so
            // older devices draw the labels unspaced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                firstTextPaint.setLetterSpacing(0.1F);
                secondTextPaint.setLetterSpacing(0.15F);
                thirdTextPaint.setLetterSpacing(0.2F);
                fourthTextPaint.setLetterSpacing(0.25F);
                fifthTextPaint.setLetterSpacing(0.4F);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * get angle value of the target
     *
     * @return float angle value of the target
     */
    private float getAngleOfIndexTarget() {
        try {
            // Index 0 is treated as 1; with an empty list the division throws and the target angle
            // falls back to 0.
            int index = targetIndex == 0 ? 1 : targetIndex;
            int itemAngle = 360 / items.size();
            return itemAngle * index;
        } catch (OutOfMemoryError | Exception e) {
            return 0f;
        }
    }

    /**
     * Spin the wheel, then stops at the specific index
     *
     * @param targetIndex target index of text wants to stop
     * @param duration    duration for wheel to rotate
     */
    public void spin(int targetIndex, int duration) {
        try {
            // A spin requested while one is running is ignored.
            if (animating) return;
            this.targetIndex = targetIndex;
            // Reset before animating so the view always turns from 0 to rotateAngle, whatever the
            // previous spin left.
            setRotation(0);
            // View rotation is clockwise, so segment targetIndex - 1, centered at targetIndex *
            // sweep, ends at 270 degrees, the top. Example: 8 items, 4 rounds, target 3 gives 1440
            // + 270 - 135 = 1575, and 135 + 1575 = 1710, which is 270 past four full turns.
            float rotateAngle = rounds * 360 + 270 - getAngleOfIndexTarget();
            animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animating = false;
                            if (rotateListener != null) {
                                // Reports the index passed to spin, including 0, not the one-based
                                // substitute.
                                rotateListener.onPieRotated(PielView.this.targetIndex);

                                if (piePaint != null) {
                                    piePaint.setColor(Color.parseColor("#252412"));
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .rotation(rotateAngle)
                    .start();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * set data with color
     *
     * @param items the wheel items need to be shown
     */
    public void setData(List<WheelItem> items) {
        try {
            // Stores the caller's list reference; segment count and labels are read from it at
            // each draw.
            this.items = items;
            invalidate();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Only redraws the view; the drawable is not used.
     *
     * @param background ignored
     */
    public void setBackgroundBmp(Drawable background) {
        try {
            invalidate();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * @param shadeEnabled draw all segments in the shaded color
     */
    public void setPieBackgroundColor(boolean shadeEnabled) {
        try {
            this.shadeEnabled = shadeEnabled;

            // Passing false keeps the current background color; only setSelection resets it.
            if (this.shadeEnabled) {
                this.backgroundColor = getResources().getColor(R.color.colorGreyBackground);
            }
            invalidate();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Set text color
     *
     * @param textColor wheel's text color
     */
    public void setPieTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * @param pieRotateListener listener
     */
    public void setPieRotateListener(PieRotateListener pieRotateListener) {
        this.rotateListener = pieRotateListener;
    }

    /**
     * @param round how many rounds will the wheel rotate
     */
    public void setRound(int round) {
        // Read on the next spin as the number of full turns before the final offset.
        this.rounds = round;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the parent; the wheel turns only through spin.
        return false;
    }

    public interface PieRotateListener {
        /**
         * Listener method invoked by pie view when rotate animation has finished
         *
         * @param index index of wheel
         */
        void onPieRotated(int index);
    }
}
