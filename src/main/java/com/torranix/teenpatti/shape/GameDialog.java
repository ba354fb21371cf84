package com.torranix.teenpatti.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torranix.teenpatti.common.CommonMethods;

/**
 * A tooltip: a text bubble with an arrow, shown beside an anchor view on the side its gravity
 * names (top, bottom, start or end). Built with PopupBuilder.
 */
public class GameDialog {
    private final PopupBuilder builder;
    private final PopupWindow popupWindow;
    private final LinearLayout content;

    private GameDialog(PopupBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        boolean vertical = !isStart(builder.gravity) && !isEnd(builder.gravity);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        int padding = (int) (8 * density);
        textView.setPadding(padding, padding, padding, padding);
        if (builder.contentBackground != 0) {
            textView.setBackgroundResource(builder.contentBackground);
            textView.getBackground().setColorFilter(builder.backgroundColor, PorterDuff.Mode.MULTIPLY);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(builder.backgroundColor);
            background.setCornerRadius(6 * density);
            textView.setBackgroundDrawable(background);
        }

        content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The arrow sits between the bubble and the anchor.
        boolean arrowFirst = builder.gravity == Gravity.BOTTOM || isEnd(builder.gravity);
        if (!arrowFirst) {
            content.addView(textView);
        }
        if (builder.showArrow && builder.arrowDrawable != 0) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(builder.arrowDrawable);
            arrow.setColorFilter(builder.arrowColor, PorterDuff.Mode.SRC_IN);
            content.addView(arrow);
        }
        if (arrowFirst) {
            content.addView(textView);
        }
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A modal tooltip takes every touch; outside touches close it only when asked.
        popupWindow.setFocusable(builder.modal);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setAnimationStyle(builder.animated ? android.R.style.Animation_Toast : 0);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
                if (!outside) {
                    return false;
                }
                if (GameDialog.this.builder.dismissOnOutsideTouch) {
                    dismiss();
                }
                return true;
            }
        });
    }

    private static boolean isStart(int gravity) {
        return gravity == Gravity.START || gravity == Gravity.LEFT;
    }

    private static boolean isEnd(int gravity) {
        return gravity == Gravity.END || gravity == Gravity.RIGHT;
    }

    public void show() {
        try {
            View anchor = builder.anchorView;
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0] + (anchor.getWidth() - width) / 2;
            int y = location[1] + (anchor.getHeight() - height) / 2;
            if (isStart(builder.gravity)) {
                x = location[0] - width;
            } else if (isEnd(builder.gravity)) {
                x = location[0] + anchor.getWidth();
            } else if (builder.gravity == Gravity.BOTTOM) {
                y = location[1] + anchor.getHeight();
            } else {
                y = location[1] - height;
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            if (!builder.transparentOverlay) {
                // The screen behind the tooltip is dimmed.
                View container = popupWindow.getContentView().getRootView();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.5f;
                ((WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, params);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void dismiss() {
        try {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Collects the tooltip's settings. Each setter returns the builder; the set-prefixed names do
     * the same as the plain ones.
     */
    public static class PopupBuilder {
        private final Context context;
        private View anchorView;
        private String text = "";
        private int gravity = Gravity.TOP;
        private boolean animated;
        private boolean transparentOverlay = true;
        private boolean dismissOnOutsideTouch;
        private boolean dismissOnInsideTouch;
        private boolean modal;
        private boolean showArrow = true;
        private int arrowDrawable;
        private int arrowColor = Color.WHITE;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
        private int contentBackground;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public GameDialog build() {
            return new GameDialog(this);
        }

        public PopupBuilder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder text(String text) {
            this.text = text;
            return this;
        }

        public PopupBuilder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public PopupBuilder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public PopupBuilder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public PopupBuilder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public PopupBuilder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public PopupBuilder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public PopupBuilder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public PopupBuilder arrowDrawable(int arrowDrawable) {
            this.arrowDrawable = arrowDrawable;
            return this;
        }

        public PopupBuilder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public PopupBuilder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public PopupBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public PopupBuilder contentBackground(int contentBackground) {
            this.contentBackground = contentBackground;
            return this;
        }

        public PopupBuilder setAnchorView(View anchorView) {
            return anchorView(anchorView);
        }

        public PopupBuilder setText(String text) {
            return text(text);
        }

        public PopupBuilder setGravity(int gravity) {
            return gravity(gravity);
        }

        public PopupBuilder setAnimated(boolean animated) {
            return animated(animated);
        }

        public PopupBuilder setTransparentOverlay(boolean transparentOverlay) {
            return transparentOverlay(transparentOverlay);
        }

        public PopupBuilder setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            return dismissOnOutsideTouch(dismissOnOutsideTouch);
        }

        public PopupBuilder setDismissOnInsideTouch(boolean dismissOnInsideTouch) {
            return dismissOnInsideTouch(dismissOnInsideTouch);
        }

        public PopupBuilder setModal(boolean modal) {
            return modal(modal);
        }

        public PopupBuilder setShowArrow(boolean showArrow) {
            return showArrow(showArrow);
        }

        public PopupBuilder setArrowDrawable(int arrowDrawable) {
            return arrowDrawable(arrowDrawable);
        }

        public PopupBuilder setArrowColor(int arrowColor) {
            return arrowColor(arrowColor);
        }

        public PopupBuilder setBackgroundColor(int backgroundColor) {
            return backgroundColor(backgroundColor);
        }

        public PopupBuilder setTextColor(int textColor) {
            return textColor(textColor);
        }
    }
}
