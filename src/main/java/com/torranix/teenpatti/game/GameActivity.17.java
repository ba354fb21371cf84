package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.task.ReconnectTask;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;

/**
 * Table screen for a five-seat game: plays gift animations and sounds on seats, shows player cards
 * per game variant, colours the turn timer and shows short-lived message popups. Seats are
 * addressed by the strings "1" to "5" throughout.
 */
public class GameActivity extends Activity {

    /**
     * Read by startFetchTask together with authToken and appContext, so they must be set before a
     * reconnect is started.
     */
    public static String baseUrl = "";
    public static String authToken="";
    public ImageView seat3Avatar;
    public ImageView seat2Avatar;
    public ImageView seat1Avatar;
    public ImageView seat4Avatar2;
    public ImageView seat5Avatar2;
    public ImageView seat5Avatar3;
    private View tableView;
    private ImageView avatarImage4;

    private String betType = "";
    private String betAmount = "";
    ImageView seatImages[];
    public static ImageView packButton;
    public TextView seat1WaitingText;
    /**
     * handler2 to handler6 serve seats "1" to "5" in showGiftAnimation; handler1 is the fallback
     * for any other seat id.
     */
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handler5;
    Handler handler6;

    public ImageView profileButton;
    private ImageView betDecreaseButton;
    ImageView giftSlot1;
    ImageView giftSlot3;
    ImageView giftSlot4;
    ImageView giftSlot5;

    ImageView bannerImage2;
    ImageView bannerBackground;
    public static AsyncTask<String, Void, String> fetchTask;
    private ImageView   seatThreeCardFive;
    private ImageView cardImage1;
    ImageView seat1CardBack;
    private ImageView cardImage2;
    ImageView seat2CardBack;
    ImageView seat3CardBack;
    ImageView seat4CardBack;
    ImageView seat5CardBack;
    private ImageView cardImage4;
    private AnimationDrawable chipRotationDrawable;
    private ImageView chipImage;

    private ImageView seat3CardView1;
    private TextView statusText;
    boolean actionInProgress;
    public static Context appContext;

    public static boolean soundMuted =false;
    public static ImageView adImageView;



    /**
     * Plays the named gift's frame animation and sound on giftView, then after 3000 ms clears it
     * and puts the gift's static image on the seat's card-back view. A null giftView does nothing.
     */
    private void showGiftAnimation(String giftName, final ImageView giftView, boolean z,String tableId) {
        if (giftView != null) {
            try {
                Handler handler;
                ImageView seatImage;
                ImageView giftSlotImage = null;
                // Seat "2" uses bannerBackground as its gift slot rather than a giftSlot field.
                if ("1".equalsIgnoreCase(tableId)) {
                    handler = handler2;
                    seatImage = seatImages[0];
                    giftSlotImage = giftSlot1;
                } else if ("2".equalsIgnoreCase(tableId)) {
                    handler = handler3;
                    seatImage = seatImages[1];
                    giftSlotImage = this.bannerBackground;
                } else if ("3".equalsIgnoreCase(tableId)) {
                    handler = handler4;
                    seatImage = seatImages[2];
                    giftSlotImage = giftSlot3;
                } else if ("4".equalsIgnoreCase(tableId)) {
                    handler = handler5;
                    seatImage = seatImages[3];
                    giftSlotImage = giftSlot4;
                } else if ("5".equalsIgnoreCase(tableId)) {
                    handler = handler6;
                    seatImage = seatImages[4];
                    giftSlotImage =giftSlot5;
                } else {
                    // Any other id clears no seat or slot images, but still schedules its cleanup
                    // on handler1.
                    handler= getInstance().handler1;
                    seatImage = null;
                    giftSlotImage = null;
                }
                if (handler != null) {
                    // Drops this seat's pending cleanup so an earlier gift's 3000 ms callback
                    // cannot clear the view while the new gift is playing.
                    handler.removeCallbacksAndMessages(null);
                }
                if (seatImage != null) {
                    // Running frames are stopped before the drawable is detached.
                    if (!(seatImage.getDrawable() == null || !(seatImage.getDrawable() instanceof AnimationDrawable))) {
                        ((AnimationDrawable) seatImage.getDrawable()).stop();
                    }
                    seatImage.setImageResource(0);
                    seatImage.setImageDrawable(null);
                    seatImage.setBackgroundResource(0);
                    seatImage.setVisibility(View.INVISIBLE);
                }
                if (giftSlotImage != null) {
                    if (!(giftSlotImage.getDrawable() == null || !(giftSlotImage.getDrawable() instanceof AnimationDrawable))) {
                        ((AnimationDrawable) giftSlotImage.getDrawable()).stop();
                    }
                    giftSlotImage.setImageResource(0);
                    giftSlotImage.setImageDrawable(null);
                    giftSlotImage.setBackgroundResource(0);
                    giftSlotImage.setVisibility(View.INVISIBLE);
                }
                giftView.setBackgroundResource(R.drawable.transperent_full);
                AnimationDrawable giftDrawable = null;
                // Matching is by substring and the first match wins, so a name containing two keys
                // plays the earlier one. An unknown name gets no animation or sound, but the view
                // is still shown and the cleanup still runs.
                if (giftName.contains("gift_icon_drinks_beer")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/beer.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.drinkbeer);
                    }
                } else if (giftName.contains("gift_icon_actions_lips")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/kiss.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.kiss);
                    }
                }
                else if (giftName.contains("gift_icon_animals_donkey")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/donkey.png",120, 4);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.donkey_sound);
                    }
                }
                else if (giftName.contains("gift_icon_food_egg")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/egg.png",120, 6);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.egg_sound);
                    }
                }

                else if (giftName.contains("gift_icon_drink_cigarette")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/cig.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.cigarette_sound);
                    }
                }
                else if (giftName.contains("gift_icon_joker")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/joker.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.joker_sound);
                    }
                }
                else if (giftName.contains("gift_icon_poision")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/poision.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.poision_sound);
                    }
                }
                else if (giftName.contains("gift_icon_gun_shot")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/gun_shot.png",120, 7);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.gun_shot_sound);
                    }
                }
                else if (giftName.contains("gift_icon_boxing")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/boxing.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.punch_sound);
                    }
                }
                else if (giftName.contains("gift_icon_knife")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/knife.png",120, 10);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.knife_sound);
                    }
                }

                giftView.setVisibility(View.VISIBLE);
                if (giftDrawable != null) {
                    giftView.setImageDrawable(giftDrawable);
                    final AnimationDrawable finalGiftDrawable = giftDrawable;
                    // Starting is queued on the view's message queue so it runs after the drawable
                    // has been attached.
                    giftView.post(new Runnable() {
                        public void run() {
                            giftView.setVisibility(View.VISIBLE);
                            finalGiftDrawable.start();
                        }
                    });
                }
                final AnimationDrawable finalGiftDrawable1 = giftDrawable;
                // After the animation, the gift's static image replaces it on the seat
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (finalGiftDrawable1 != null) {
                            finalGiftDrawable1.stop();
                        }
                        if (giftView != null) {
                            giftView.setImageDrawable(null);
                            giftView.setImageResource(0);
                            giftView.setBackgroundResource(0);
                            giftView.setVisibility(View.INVISIBLE);
                            int drawableId = getDrawableId(giftName);
                            setSeatImageResource(drawableId,tableId);
                            MediaPlayerUtil.getInstance().stopGiftsSound();
                        }
                    }
                }, 3000);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }
    }

    /**
     * Ids other than "1" to "5" change nothing.
     */
    private void setSeatImageResource(int drawableId, String tableId) {
        try {
            if ("1".equalsIgnoreCase(tableId)) {
                seat1CardBack.setImageResource(drawableId);
            }
            if ("2".equalsIgnoreCase(tableId)) {
                seat2CardBack.setImageResource(drawableId);
            }
            if ("3".equalsIgnoreCase(tableId)) {
                seat3CardBack.setImageResource(drawableId);
            }
            if ("4".equalsIgnoreCase(tableId)) {
                seat4CardBack.setImageResource(drawableId);
            }
            if ("5".equalsIgnoreCase(tableId)) {
                seat5CardBack.setImageResource(drawableId);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * str is the seat id. Only users whose seat position equals str are updated. Each moves the
     * gift from its avatar view and then leaves the gift image on seatImages[seat - 1]. Seat "1"
     * animates from profileButton rather than a seat avatar.
     */
    public void refreshSeatImages(String str,int giftId) {
        if (str != null) {
            try {
                getGiftImageName(giftId+"");
                ArrayList<PlayerSeatsData> userSeatInfo = GameDataContainer.getInstance().getUsersData();
                for (int i = 0; i < userSeatInfo.size(); i++) {
                    PlayerSeatsData playerSeatData = userSeatInfo.get(i);
                    String giftImageName = getGiftImageName(giftId + "");
                    if (str.equals("1") && "1".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[0] != null) {
                            clearImage(seatImages[0]);
                            moveGiftToSeat(profileButton, str,giftImageName,seatImages[0]);
                            seatImages[0].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("2") && "2".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[1] != null) {
                            clearImage(seatImages[1]);
                            moveGiftToSeat(seat2Avatar, str,giftImageName,seatImages[1]);
                            seatImages[1].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("3") && "3".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[2] != null) {
                            clearImage(seatImages[2]);
                            moveGiftToSeat(seat3Avatar, str,giftImageName,seatImages[2]);
                            seatImages[2].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("4") && "4".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[3] != null) {
                            clearImage(seatImages[3]);
                            moveGiftToSeat(seat4Avatar2, str,giftImageName,seatImages[3]);
                            seatImages[3].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("5") && "5".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[4] != null) {
                            clearImage(seatImages[4]);
                            moveGiftToSeat(seat5Avatar3, str,giftImageName,seatImages[4]);
                            seatImages[4].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                }
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * The task is kept in the static field so it can be reached from elsewhere. str is not passed
     * on.
     */
    public static void startFetchTask(String str) {
        fetchTask = new ReconnectTask(appContext,baseUrl,authToken).execute(new String[0]);
    }

    /**
     * Slides giftView from seat1Avatar's screen position to where giftView is laid out, then hands
     * over to ChipAnimTask when the slide ends.
     */
    private void moveGiftToSeat(View view, String tableId, String giftName, ImageView giftView) {
        try {
            final boolean giftAnim = hasAnimatedGift(giftName);
            int drawableId = getDrawableId(giftName);
            // The gifts dialog is closed first so the slide is not hidden behind it.
            if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                GameDataContainer.getInstance().getGiftsDialog().dismiss();
            }
            int[] iArr = new int[2];
            int[] iArr2 = new int[2];
            resizeCardView();
            if (giftView != null) {
                seat1Avatar.getLocationOnScreen(iArr);
                getSeatAvatar(tableId).getLocationOnScreen(iArr2);
                // The offset is the target avatar's position minus seat1Avatar's position. With
                // seat1 at (100, 800) and the target at (500, 200) it is (400, -600), so the slide
                // starts 400 px left of and 600 px below the view and ends at its own position.
                int i = iArr2[0] - iArr[0];
                int i2 = iArr2[1] - iArr[1];
                TranslateAnimation translateAnimation = new TranslateAnimation((float) (-i), 0.0f, (float) (-i2), 0.0f);
                translateAnimation.setDuration(600);
                // Keeps the view at the end position after the slide finishes.
                translateAnimation.setFillAfter(true);
                giftView.bringToFront();
                giftView.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        giftView.setVisibility(View.VISIBLE);
                        giftView.bringToFront();
                    }

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Delayed by the same 600 ms as the slide, so the task runs when the gift arrives.
                new Handler().postDelayed(new ChipAnimTask(this, tableId,giftAnim, giftName, giftView), 600);
                // A gift without animation is cleared and hidden 1000 ms after it arrives, at 1600
                // ms in all.
                if (!giftAnim) {
                    final ImageView imageView2 = giftView;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            imageView2.setImageResource(0);
                            imageView2.setVisibility(View.GONE);
                        }
                    }, 1600);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the chip rotation on imageView for 1000 ms and then the static chip. The drawable is
     * built once and shared by every call, so all views show the same frames. On any failure,
     * including out of memory, the static chip is shown straight away. str is not used.
     */
    public void startChipRotation(final ImageView imageView, String str) {
        try {
            if (this.chipRotationDrawable == null) {
                this.chipRotationDrawable = CommonMethods.getAnimatedGift(this, "animations/chip_rotation_anim.PNG", 50, 10);
            }
            imageView.setImageDrawable(this.chipRotationDrawable);
            this.chipRotationDrawable.start();
            Handler handler = new Handler();
            Runnable stopRotation = new Runnable() {
                public void run() {
                    chipRotationDrawable.stop();
                    imageView.setImageResource(R.drawable.chip);
                }
            };
            handler.postDelayed(stopRotation, 1000);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            imageView.setImageResource(R.drawable.chip);
        }
    }



    /**
     * str is the game variant and str2 the player key. A null or empty variant does nothing. The
     * player's comma-separated card string fills at most three slots; extra entries are ignored
     * and missing ones stay "". For example "a,b" gives "a", "b", "". A non-empty result is stored
     * back with setPlayerCards.
     */
    public void showUserCards(String str, ImageView imageView, ImageView imageView2, ImageView imageView3, String str2) {
        try {
            if (str != null) {
                if (!"".equalsIgnoreCase(str)) {
                    String userCards = GameDataContainer.getInstance().getPlayerData(str2).getUserCards();
                    String str3 = "";
                    String str4 = str3;
                    String str5 = str4;
                    if (userCards != null) {
                        if (!"".equalsIgnoreCase(userCards)) {
                            String[] split = userCards.split(",");
                            if (split != null) {
                                str3 = "";
                                str4 = str3;
                                str5 = str4;
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        str3 = split[0];
                                    }
                                    if (i == 1) {
                                        str4 = split[1];
                                    }
                                    if (i == 2) {
                                        str5 = split[2];
                                    }
                                }
                            }
                        }
                    }
                    String a = buildCardString(str, str3, str4, str5, imageView, imageView2, imageView3);
                    if ((a != null) && (!"".equalsIgnoreCase(a))) {
                        setPlayerCards(a, str2);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it returns the input unchanged, or "jr" when
     * the suit-stripped value is 1, 4, 7 or 13. In the "jr" case a reset of imageView is
     * scheduled.
     */
    public String resolveCardStatus(String str, ImageView imageView) {
        String str2 = "";
        if (str != null) {
            try {
                if (!"".equalsIgnoreCase(str)) {
                    str2 = stripSuitSymbol(str);
                    // These ranks are reported as "jr" and their card view is reset
                    if ("1".equalsIgnoreCase(str2) || "4".equalsIgnoreCase(str2) || "7".equalsIgnoreCase(str2) || "13".equalsIgnoreCase(str2)) {
                        resetCardView(imageView);
                        str = "jr";
                    }
                    str2 = str;
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
        return str2;
    }

    /**
     * Builds the card list for a variant: "hukum" passes each card through checkJokerCard, "ak47"
     * through resolveCardStatus, and any other variant gives "". A card is skipped when its view
     * is null or its value is null or empty. Only the first two get a trailing comma, so a missing
     * third card leaves "x,y,". Returns null if an error is caught.
     */
    public String buildCardString(String str, String str2, String str3, String str4, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        try {
            StringBuilder sb = new StringBuilder();
            String checkJokerCard;
            if ("hukum".equalsIgnoreCase(str)) {
                if (imageView != null) {
                    if (!(str2 == null || "".equalsIgnoreCase(str2))) {
                        checkJokerCard = checkJokerCard(str2, imageView);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView2 != null) {
                    if (!(str3 == null || "".equalsIgnoreCase(str3))) {
                        checkJokerCard = checkJokerCard(str3, imageView2);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView3 != null) {
                    if (!(str4 == null || "".equalsIgnoreCase(str4))) {
                        checkJokerCard = checkJokerCard(str4, imageView3);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                        }
                    }
                }
                return sb.toString();
            } else if (!"ak47".equalsIgnoreCase(str)) {
                return sb.toString();
            } else {
                if (imageView != null) {
                    if (!(str2 == null || "".equalsIgnoreCase(str2))) {
                        checkJokerCard = resolveCardStatus(str2, imageView);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView2 != null) {
                    if (!(str3 == null || "".equalsIgnoreCase(str3))) {
                        checkJokerCard = resolveCardStatus(str3, imageView2);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView3 != null) {
                    if (!(str4 == null || "".equalsIgnoreCase(str4))) {
                        checkJokerCard = resolveCardStatus(str4, imageView3);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                        }
                    }
                }
                return sb.toString();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    public void resetCardView(ImageView imageView) {
        try {
            // The view is handed to CardFlipTask after 500 ms rather than at once.
            new Handler().postDelayed(new CardFlipTask(this, imageView), 500);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showCardsForSeat(String str, String str2, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        try {
            if (str != null) {
                showUserCards(str, imageView, imageView2, imageView3, str2);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }



        /**
         * Colours the bar by remaining value j against bands of 30% of max, truncated to int. With
         * max 100 the step is 30: j above 60 gets the first colour, 31 to 60 gets yellowTimer, and
         * 30 or less the last colour. With max 15 the step is 4, so the bands change at 8 and 4.
         */
        public void updateTimerBar(ProgressBar progressBar, long j) {
        double max;
        Exception e;
        try {
            max = (double) progressBar.getMax();
        } catch (Exception e2) {
            e = e2;
            CommonMethods.displayStackTrace(e);
            return;
        }
        Double.isNaN(max);
        try {
            int i = (int) (max * 0.3d);
            if (j > ((long) (i * 2))) {
                progressBar.getProgressDrawable().setColorFilter(-16711936, PorterDuff.Mode.SRC_IN);
            } else if (j > ((long) i)) {
                progressBar.getProgressDrawable().setColorFilter(appContext.getResources().getColor(R.color.yellowTimer), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e22) {
            e = e22;
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Back is ignored: super is not called, so the key never closes the table.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
    /**
     * Shows a non-modal popup with an arrow at anchorView. It closes on an outside touch, or on
     * its own after 5000 ms if still open. Returns null if building or showing fails.
     */
    public GameDialog showMessageDialog(String message, View anchorView,int gravity) {
        try {
            final GameDialog.PopupBuilder popupBuilder = new GameDialog.PopupBuilder(GameActivity.getInstance());
            popupBuilder.anchorView(anchorView);
            // A null message is shown as the text "null".
            popupBuilder.text(""+message);
            popupBuilder.gravity(gravity);
            popupBuilder.animated(false);
            popupBuilder.transparentOverlay(true);
            popupBuilder.dismissOnOutsideTouch(true);
            popupBuilder.modal(false);
            popupBuilder.showArrow(true);
            popupBuilder.arrowDrawable(R.drawable.messageview);
            popupBuilder.arrowColor(GameActivity.getInstance().getResources().getColor(R.color.messageviewcolor));
            popupBuilder.backgroundColor(GameActivity.getInstance().getResources().getColor(R.color.messageviewcolor));
            popupBuilder.textColor(GameActivity.getInstance().getResources().getColor(com.mbridge.msdk.R.color.black));
            final GameDialog gameDialog = popupBuilder.build();
            gameDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gameDialog != null && gameDialog.isShowing()) {
                        gameDialog.dismiss();
                    }
                }
            }, 5000L);
            return gameDialog;

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }


}
