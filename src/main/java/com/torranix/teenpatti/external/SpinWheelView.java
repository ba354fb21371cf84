package com.torranix.teenpatti.external;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;

import java.util.List;

/**
 * A {@link RelativeLayout} that hosts a {@link PielView}
 * and forwards its rotation result to a listener
 */
public class SpinWheelView extends RelativeLayout implements PielView.PieRotateListener {

    private Drawable background;

    private int textColor;

    private LuckyRoundItemSelectedListener itemSelectedListener;

    private PielView pieView;

    public SpinWheelView(Context context) {
        super(context);
        // Without attributes, background stays null and textColor stays 0, and both are still
        // passed to the pie view.
        initView(context, null);
    }

    @Override
    public void onPieRotated(int index) {
        // index is the target index given to spin, forwarded unchanged.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(index);
        }
    }

    /**
     * Set the items shown on the wheel.
     *
     * @param items List of items
     */
    public void setData(List<WheelItem> items) {
        pieView.setData(items);
    }

    /**
     * for setting the listener while rotation is completed
     *
     * @param luckyRoundItemSelectedListener listener method {@link LuckyRoundItemSelectedListener}
     */
    public void setLuckyRoundItemSelectedListener(
            LuckyRoundItemSelectedListener luckyRoundItemSelectedListener) {
        this.itemSelectedListener = luckyRoundItemSelectedListener;
    }

    /**
     * Sets a fixed background resource on the wheel.
     *
     * @param background ignored
     */
    public void setLuckyWheelBackground(Drawable background) {
        try {
            this.pieView.setBackgroundResource(R.drawable.bg_path_dashed_line_round_corner);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * @param round how many rounds will the wheel rotate. 4 by default
     */
    public void setRound(int round) {
        this.pieView.setRound(round);
    }

    /**
     * true greys every segment; false leaves the current background color as it is.
     */
    public void setWheelShadeBackground(boolean shadeEnabled) {
        this.pieView.setPieBackgroundColor(shadeEnabled);
    }

    public SpinWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void initView(Context context, AttributeSet attrs) {
        try {
            if (attrs != null) {
                TypedArray ta = context
                        .obtainStyledAttributes(attrs, R.styleable.LuckyWheelView);

                // Read by position in the LuckyWheelView styleable array, so reordering its
                // attributes changes which values land here. Text color defaults to white.
                background = ta.getDrawable(0);

                textColor = ta.getColor(
                        5,
                        Color.WHITE
                );
                //Recycle the attributes
                ta.recycle();
            }

            // Inflated without attaching so the pie view can be looked up and configured before
            // addView puts the layout inside this view.
            final FrameLayout wv = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_spin_wheel_view, this, false);

            pieView = wv.findViewById(R.id.pieView);
            // Lets this view forward the stop index to itemSelectedListener.
            pieView.setPieRotateListener(this);

            pieView.setBackgroundBmp(background);
            pieView.setPieTextColor(textColor);

            addView(wv);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * @param position set selected item index
     * @param hasSelection item selected or not
     */
    public void setSelection(int position, Boolean hasSelection) {
        pieView.setSelection(position, hasSelection);
    }

    /**
     * Rotate spin wheel to targetIndex.
     *
     * @param targetIndex The target index want to rotate
     * @param duration    Duration of the rotation in milliseconds
     */
    public void spin(int targetIndex, int duration) {
        // Duration is in milliseconds; calls made while the wheel is turning are ignored.
        pieView.spin(targetIndex, duration);
    }

    /**
     * The listener interface for receiving the item the wheel stopped at.
     */
    public interface LuckyRoundItemSelectedListener {
        /**
         * Called when the wheel has stopped
         *
         * @param index index the wheel stopped at
         */
        void onItemSelected(int index);
    }
}
