package com.torranix.teenpatti.common.commonviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.dialogs.SlotsDialog;

import java.util.ArrayList;

/**
 * One slot reel around a ViewFlipper whose children are the reel's card views. While it rolls,
 * the flipper steps through its children and the second and third views take the next cards of
 * the reel's list. When it stops, the third view shows the result card. The last reel to stop on
 * its own hands over to SlotsDialog.updateSlotChipAmount.
 */
public class RollControll {
    /** True while any reel rolls. */
    public static boolean isRoll;
    private static int rollingReels;

    private final ViewFlipper flipper;
    private final int cardViews;
    private final Context context;
    private final ArrayList<String> cards;
    private final ImageView secondCard;
    private final ImageView thirdCard;
    private int position;
    private boolean rolling;
    private String lastCard;
    private ImageView lastCardView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long stopTime;
    private int fastInterval;
    private int slowInterval;

    public RollControll(ViewFlipper flipper, int cardViews, Context context, ArrayList<String> cards,
                        ImageView firstCard, ImageView secondCard, ImageView thirdCard, int position, int reelNumber) {
        this.flipper = flipper;
        this.cardViews = cardViews;
        this.context = context;
        this.cards = cards;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.position = position;
    }

    /**
     * Rolls for duration ms: one step every flipInterval / fastFactor ms, slowing to one every
     * flipInterval / slowFactor ms for the last second.
     */
    public void start(int flipInterval, int fastFactor, int slowFactor, int duration) {
        if (!rolling) {
            rolling = true;
            rollingReels++;
        }
        isRoll = true;
        fastInterval = flipInterval / fastFactor;
        slowInterval = flipInterval / slowFactor;
        stopTime = SystemClock.uptimeMillis() + duration;
        handler.removeCallbacks(rollStep);
        handler.post(rollStep);
    }

    private final Runnable rollStep = new Runnable() {
        @Override
        public void run() {
            if (!rolling) {
                return;
            }
            long left = stopTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                stopRoll();
                if (!isRoll) {
                    SlotsDialog.updateSlotChipAmount(context, "RollControl");
                }
                return;
            }
            try {
                if (cards != null && cards.size() > 0) {
                    position = (position + 1) % cards.size();
                    showCard(cards.get(position), secondCard);
                    showCard(cards.get((position + 1) % cards.size()), thirdCard);
                }
                flipper.setDisplayedChild((flipper.getDisplayedChild() + 1) % cardViews);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            handler.postDelayed(this, left > 1000 ? fastInterval : slowInterval);
        }
    };

    /**
     * Stops the reel at once and shows the result card set by setLastCard.
     */
    public void stopRoll() {
        handler.removeCallbacks(rollStep);
        if (rolling) {
            rolling = false;
            rollingReels--;
        }
        isRoll = rollingReels > 0;
        try {
            if (lastCard != null && lastCardView != null) {
                showCard(lastCard + ".png", lastCardView);
                int index = flipper.indexOfChild(lastCardView);
                if (index >= 0) {
                    flipper.setDisplayedChild(index);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * The card (a name such as "h4") that the reel shows in cardView when it stops.
     */
    public void setLastCard(String card, ImageView cardView) {
        lastCard = card;
        lastCardView = cardView;
    }

    private void showCard(String cardFile, ImageView cardView) {
        cardView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), SlotsDialog.rsszeBitmap(cardFile, context)));
    }
}
