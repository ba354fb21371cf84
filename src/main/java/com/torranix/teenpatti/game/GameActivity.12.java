package com.torranix.teenpatti.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.SplashActivity;
import com.torranix.teenpatti.dialogs.CoinsConvertDialog;
import com.torranix.teenpatti.account.model.ConvertEntity;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

/**
 * Table screen for up to five seats. Seat 1 is never hidden by setSeatVisibility, and its first
 * card sets the fan width in flipCardsToDeck.
 */
public class GameActivity extends Activity {

    /**
     * instance and appContext are read from static code such as returnToSplash. appContext is cast
     * to Activity there and in animateSeatCardMove.
     */
    public static GameActivity instance;
    public static String currentPlayerId = "";
    public static Context appContext;
    public static boolean soundMuted;

    private ImageView seat3CardView2;
    ImageView seatGiftView2;
    private ImageView seat3CardView3;
    ImageView seatGiftView3;
    private ImageView seat4CardView1;
    ImageView seatGiftView4;
    public ImageView seat2Badge;
    private ImageView seat2Frame;
    private ImageView seat4CardView2;
    ImageView seatGiftView5;
    public ImageView seat3Badge;
    private ImageView cardFromDealer;
    private ImageView seat4CardView3;
    ImageView targetSeatImage;
    public ImageView seat4Badge;
    private ImageView seat5CardView1;
    public ImageView seat5Badge;
    private ImageView seat3Frame;
    private ImageView seat5CardView2;
    private ImageView seat5CardView3;
    private ImageView cardImage2;
    private ImageView seat4Frame;
    private ImageView cardImage3;
    private ImageView seat5Frame;
    private ImageView cardImage4;
    private TextView statusText;
    private RelativeLayout seat2Layout;
    private ImageView giftImage2;
    private RelativeLayout seat3Layout;
    private RelativeLayout seat4Layout;
    private RelativeLayout seat5Layout;
    private ImageView giftImage3;
    private RelativeLayout seat2InfoLayout;
    private RelativeLayout seat3InfoLayout;
    private RelativeLayout seat4InfoLayout;
    private RelativeLayout seat5InfoLayout;
    private TextView potAmountText;
    private RelativeLayout seat2ChipsLayout;
    private RelativeLayout seat3ChipsLayout;
    private RelativeLayout seat4ChipsLayout;
    TextView seat2ChipsText;
    private RelativeLayout seat5ChipsLayout;
    TextView seat3ChipsText;
    public ImageView modeImage;
    TextView seat4ChipsText;
    public TextView waitingText;
    TextView seat5ChipsText;
    private TextView infoText;
    boolean isProcessing;
    public ImageView seat1CardView1;
    public ImageView seat1CardView2;
    TextView seat2NameText;
    ImageView seatGiftView1;
    public ImageView seat1CardView3;
    TextView seat3NameText;
    public ImageView dealerIcon;
    TextView seat4NameText;
    ImageView backButton;
    TextView seat5NameText;
    public ImageView profileButton;
    public ImageView avatarImage4;
    public ImageView avatarImage2;
    ImageView deckCardImage;
    public ImageView avatarImage3;
    public ImageView avatarImage1;
    ProgressBar progressBar;
    public RelativeLayout tableLayout;
    private ImageView seat2CardView1;
    private ImageView seat2CardView2;
    private ImageView giftImage4;
    private ImageView seat2CardView3;
    private ImageView giftImage5;
    private ImageView seat3CardView1;
    private String gameType = "";
    private String betAmount = "";
    private String betType = "";

    /**
     * After an 800 ms pause, turns the three given cards face down. First they shrink from double
     * size to normal while the outer two slide in, then they rotate on the Y axis. Nothing happens
     * if any card is null.
     */
    public void flipCardsToDeck(final ImageView card1, final ImageView card2, final ImageView card3) {

        try {
            // Handler() binds to the calling thread's Looper, so this must run on the UI thread.
            // Anything thrown inside the posted runnables happens later and is not caught by this
            // try.
            Handler hand2 = new Handler();
            hand2.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (null != card1 && null != card2 && null != card3) {


                        ObjectAnimator rotY1;
                        ObjectAnimator rotY2;
                        ObjectAnimator rotY3;
                        ObjectAnimator scaleX1;
                        ObjectAnimator scaleX2;
                        ObjectAnimator scaleX3;
                        ObjectAnimator scaleY1;
                        ObjectAnimator scaleY2;
                        ObjectAnimator scaleY3;
                        ObjectAnimator translateX1;
                        ObjectAnimator translateX2;
                        ObjectAnimator translateX3;

                        // The 300, 400 and 500 ms rotations make the cards settle one after
                        // another.
                        rotY1 = ObjectAnimator.ofFloat(card1, "RotationY", 180f, 0f);
                        rotY1.setDuration(300);

                        rotY2 = ObjectAnimator.ofFloat(card2, "RotationY", 180f, 0f);
                        rotY2.setDuration(400);

                        rotY3 = ObjectAnimator.ofFloat(card3, "RotationY", 180f, 0f);
                        rotY3.setDuration(500);

                        scaleX1 = ObjectAnimator.ofFloat(card1, "scaleX", 2f, 1f);
                        scaleX1.setDuration(500);

                        scaleX2 = ObjectAnimator.ofFloat(card2, "scaleX", 2f, 1f);
                        scaleX2.setDuration(500);

                        scaleX3 = ObjectAnimator.ofFloat(card3, "scaleX", 2f, 1f);
                        scaleX3.setDuration(500);

                        scaleY1 = ObjectAnimator.ofFloat(card1, "scaleY", 2f, 1f);
                        scaleY1.setDuration(500);

                        scaleY2 = ObjectAnimator.ofFloat(card2, "scaleY", 2f, 1f);
                        scaleY2.setDuration(500);

                        scaleY3 = ObjectAnimator.ofFloat(card3, "scaleY", 2f, 1f);
                        scaleY3.setDuration(500);

                        // The outer cards start a quarter of seat1CardView1's width off centre,
                        // whichever cards were passed in. A 122 px card gives -30 and +30 through
                        // integer division, and card2 does not move.
                        translateX1 = ObjectAnimator.ofFloat(card1, "translationX", -(seat1CardView1.getWidth() / 4), 0);
                        translateX1.setDuration(500);

                        translateX2 = ObjectAnimator.ofFloat(card2, "translationX", 0, 0);
                        translateX2.setDuration(500);

                        translateX3 = ObjectAnimator.ofFloat(card3, "translationX", (seat1CardView1.getWidth() / 4), 0);
                        translateX3.setDuration(500);


                        AnimatorSet rotationSet = new AnimatorSet();
                        rotationSet.play(rotY1).with(rotY2).with(rotY3);

                        AnimatorSet scaleSet = new AnimatorSet();
                        scaleSet.play(scaleX1).with(scaleX2).with(scaleX3).with(scaleY1).with(scaleY2).with(scaleY3).with(translateX1).with(translateX2).with(translateX3);

                        AnimatorSet finalSet = new AnimatorSet();
                        // after() starts the rotation only once the 500 ms scale phase has
                        // finished.
                        finalSet.play(rotationSet).after(scaleSet);
                        finalSet.start();

                        // The swap to the deck image lands at 500 ms, when scaling ends and
                        // rotation begins, so the back face shows while the cards turn.
                        Handler hand4 = new Handler();
                        hand4.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Bitmap bitmapCard = CommonMethods.getCardFromAsset("cards/deckcard.png", appContext);

                                card1.setImageBitmap(bitmapCard);
                                card2.setImageBitmap(bitmapCard);
                                card3.setImageBitmap(bitmapCard);
                                // Seats are refreshed with "sideshow" only after the cards show
                                // the deck image.
                                updatePlayerSeats("sideshow");

                            }
                        }, 500);
                    }
                }
            }, 800);

        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }





    /**
     * Shows or hides every part of seats 2 to 5; seat "1" and any other value do nothing. Seat 5
     * drives avatarImage1. Card faces and avatar are reset whatever visibility is given, so a seat
     * shown again never carries over the previous player's cards or picture.
     */
    public void setSeatVisibility(String seat, int visibleOrGone) {
        if (!"1".equalsIgnoreCase(seat)) {
            if ("2".equalsIgnoreCase(seat)) {

                avatarImage2.setVisibility(visibleOrGone);
                // The placeholder is set before setCornerBitmap runs on this view, as in the other
                // seats.
                avatarImage2.setImageResource(R.drawable.no_avatar);

                seat2NameText.setVisibility(visibleOrGone);

                seat2ChipsText.setVisibility(visibleOrGone);

                seat2Layout.setVisibility(visibleOrGone);

                seat2InfoLayout.setVisibility(visibleOrGone);

                seat2ChipsLayout.setVisibility(visibleOrGone);

                seat2CardView1.setImageResource(R.drawable.card_back);
                seat2CardView2.setImageResource(R.drawable.card_back);
                seat2CardView3.setImageResource(R.drawable.card_back);

                seat2Badge.setVisibility(visibleOrGone);

                CommonMethods.setCornerBitmap(avatarImage2, "game");
                seat2Frame.setVisibility(visibleOrGone);

            } else if ("3".equalsIgnoreCase(seat)) {
                avatarImage3.setVisibility(visibleOrGone);

                seat3NameText.setVisibility(visibleOrGone);

                seat3ChipsText.setVisibility(visibleOrGone);

                seat3Layout.setVisibility(visibleOrGone);

                seat3InfoLayout.setVisibility(visibleOrGone);

                seat3ChipsLayout.setVisibility(visibleOrGone);


                seat3Badge.setVisibility(visibleOrGone);

                seat3CardView1.setImageResource(R.drawable.card_back);
                seat3CardView2.setImageResource(R.drawable.card_back);
                seat3CardView3.setImageResource(R.drawable.card_back);

                avatarImage3.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(avatarImage3, "game");
                seat3Frame.setVisibility(visibleOrGone);


            } else if ("4".equalsIgnoreCase(seat)) {
                avatarImage4.setVisibility(visibleOrGone);

                seat4NameText.setVisibility(visibleOrGone);

                seat4ChipsText.setVisibility(visibleOrGone);

                seat4Badge.setVisibility(visibleOrGone);

                seat4Layout.setVisibility(visibleOrGone);

                seat4InfoLayout.setVisibility(visibleOrGone);

                seat4ChipsLayout.setVisibility(visibleOrGone);

                seat4CardView1.setImageResource(R.drawable.card_back);
                seat4CardView2.setImageResource(R.drawable.card_back);
                seat4CardView3.setImageResource(R.drawable.card_back);

                avatarImage4.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(avatarImage4, "game");

                seat4Frame.setVisibility(visibleOrGone);

            } else if ("5".equalsIgnoreCase(seat)) {
                avatarImage1.setVisibility(visibleOrGone);

                seat5NameText.setVisibility(visibleOrGone);

                seat5ChipsText.setVisibility(visibleOrGone);

                seat5Badge.setVisibility(visibleOrGone);

                seat5Layout.setVisibility(visibleOrGone);

                seat5InfoLayout.setVisibility(visibleOrGone);

                seat5ChipsLayout.setVisibility(visibleOrGone);

                seat5CardView1.setImageResource(R.drawable.card_back);
                seat5CardView2.setImageResource(R.drawable.card_back);
                seat5CardView3.setImageResource(R.drawable.card_back);

                avatarImage1.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(avatarImage1, "game");

                seat5Frame.setVisibility(visibleOrGone);

            }
        }
    }




    /**
     * For "winners", every listed player gets the win animation with their own chips. Other
     * players' cards are revealed and the current player's dealt cards are animated. For any other
     * status, only the player matching getWinnerName, ignoring case, is animated, and with the
     * entity's win amount.
     */
    public void updateWinnerInfo(final PlayerTable entity, String messageStatus) {
        try {
            if (null != entity) {


                if ("winners".equalsIgnoreCase(messageStatus)) {

                    if (null != entity.getPotAmount() && !"".equalsIgnoreCase(entity.getPotAmount())) {

                        // The amount is parsed and turned back into text, so "1500" reaches
                        // getFormattedAmount as "1500.0". A non-numeric amount throws, and the
                        // catch below then skips everything after it, including the rate status.
                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(entity.getPotAmount())));




                    }

                    ArrayList<PlayerSeatsData> list = entity.getPlayers();

                    if (null != list) {

                        for (int i = 0; i < list.size(); i++) {

                            PlayerSeatsData player = list.get(i);

                            // The player name serves as the seat key and is compared with
                            // currentPlayerId ignoring case.
                            final String seatNumber = player.getPlayerName();

                            showWinAnimation(player, messageStatus, player.getChips(), seatNumber);

                            if (!seatNumber.equalsIgnoreCase(currentPlayerId)) {
                                revealPlayerCards(player, messageStatus, player.getPlayerName());
                            } else {
                                animateDealtCards(player);
                            }

                        }

                    }



                } else {
                    if (null != entity.getPotAmount() && !"".equalsIgnoreCase(entity.getPotAmount())) {

                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(entity.getPotAmount())));



                    }
                    ArrayList<PlayerSeatsData> list = entity.getPlayers();

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPlayerName().equalsIgnoreCase(entity.getWinnerName())) {




                            showWinAnimation(list.get(i), messageStatus, entity.getWinAmount(), entity.getWinnerName());




                        }

                    }
                }
                // The rate status is "yes" only when the current player is the named winner; every
                // other outcome writes "no".
                if ((currentPlayerId).equalsIgnoreCase(entity.getWinnerName())) {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("yes");

                } else {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                }
                recordEvent("updateWinnerDetails");
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }

    /**
     * Creates the coins convert dialog only when entity is the current player and the balance
     * reaches the minimum. Missing account or convert data skips everything, and a null amount
     * string throws and is caught.
     */
    public void checkCoinsConvert(String entity) {
        try {
            ConvertEntity convertEntity = AppDataContainer.getInstance().getConvertEntity();
            PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();

            if (null != loginDetailsEntity && null != convertEntity) {

                // Both amounts are cut to whole numbers before comparing. A minimum of "100.9"
                // becomes 100 and a balance of "100.2" becomes 100, which counts as enough.
                if ((int) Double.parseDouble(convertEntity.getMinimumAmount()) <= (int) Double.parseDouble(loginDetailsEntity.getBalance())) {
                    if (null != entity) {
                        if (entity.equalsIgnoreCase(currentPlayerId)) {
                            // An open variations dialog is dismissed first so the two dialogs do
                            // not stack.
                            if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing()) {
                                GameDataContainer.getInstance().getVariationsDialog().dismiss();
                            }
                            GameDataContainer.getInstance().setCoinsConvertDialog(new CoinsConvertDialog(appContext, tableLayout, "game"));
                        }
                    }

                }

            }
        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }


    /**
     * Flies the cut card from the deck to a seat, then after 700 ms shows its face and a message,
     * and hides it again 3 seconds later. The sound sits in its own try so that a sound failure
     * does not stop the animation.
     */
    private void showCutResult(final ImageView imageCutSeatCard, final String playerName, final Context context, final RoomInfo resultCard) {
        try {
            if (!GameActivity.soundMuted) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, R.raw.dealcardstable);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        if (null != imageCutSeatCard) {
            try {

                int[] location1 = new int[2];
                int[] location2 = new int[2];

                /*CardView Location*/
                deckCardImage.getLocationOnScreen(location1);

                imageCutSeatCard.getLocationOnScreen(location2);

                imageCutSeatCard.setVisibility(View.VISIBLE);

                imageCutSeatCard.setImageResource(R.drawable.card_back);

                // Offsets are deck minus card on each axis, so the card starts over the deck and
                // slides to its own place. With the deck at (500, 100) and the card at (200, 600)
                // it starts offset by (+300, -500).
                TranslateAnimation slideToUp = new TranslateAnimation(-(location2[0] - location1[0]), 0, -(location2[1] - location1[1]), 0);

                AnimationSet set = new AnimationSet(true);

                // These property animators run alongside the view translation. All last 700 ms,
                // matching the delay below.
                ObjectAnimator rotY = ObjectAnimator.ofFloat(imageCutSeatCard, "rotation", 270f, 360f);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageCutSeatCard, "scaleX", .5f, 1f);

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageCutSeatCard, "scaleY", .5f, 1f);

                rotY.setDuration(700);
                scaleX.setDuration(700);
                scaleY.setDuration(700);

                rotY.start();
                scaleX.start();
                scaleY.start();

                set.addAnimation(slideToUp);
                slideToUp.setDuration(700);
                imageCutSeatCard.startAnimation(set);

                Handler hand2 = new Handler();
                hand2.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // The message uses at most the first 12 characters of the name. A
                        // 16-character name is cut to 12, and a shorter one is kept whole.
                        imageCutSeatCard.setVisibility(View.INVISIBLE);
                        //set the message here
                        waitingText.setText((playerName.substring(0, Math.min(playerName.length(), 12)) + " won Cut for seat" + " & will start the game"));

                        waitingText.setVisibility(View.VISIBLE);
                        // Only the player named in resultCard's title gets the pulse. It scales
                        // 0.7 to 1.0, reverses, and repeats 3 times, giving four 500 ms passes
                        // that end at 2000 ms, before the 3000 ms cleanup.
                        if (playerName.equalsIgnoreCase(resultCard.getTitle())) {

                            Bitmap jokerBitmap = CommonMethods.getCardFromAsset("cards/" + resultCard.getSubtitle() + ".png", context);
                            imageCutSeatCard.setImageBitmap(jokerBitmap);


                            ScaleAnimation scale = new ScaleAnimation(.7f, 1.0f, .7f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            scale.setDuration(500);
                            scale.setRepeatMode(Animation.REVERSE);
                            scale.setRepeatCount(3);

                            imageCutSeatCard.setVisibility(View.VISIBLE);
                            imageCutSeatCard.startAnimation(scale);

                            /*Removing the cut card after 3 Seconds*/
                            Handler hand = new Handler();
                            // clearAnimation comes before hiding, because a view with a running
                            // animation can still be drawn after it is made invisible.
                            hand.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    imageCutSeatCard.clearAnimation();
                                    imageCutSeatCard.setVisibility(View.INVISIBLE);
                                    hideGameMessage();
                                }
                            }, 3000);

                        } else {


                            Bitmap bitMap = CommonMethods.getCardFromAsset("cards/" + resultCard.getSubtitle() + ".png", context);
                            imageCutSeatCard.setImageBitmap(bitMap);

                            // Scaling from 1.0 to 1.0 changes nothing visible but keeps an
                            // animation on the view for the same span as the winner's pulse.
                            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            scale.setDuration(500);
                            scale.setRepeatMode(Animation.REVERSE);
                            scale.setRepeatCount(3);

                            imageCutSeatCard.startAnimation(scale);
                            Handler hand = new Handler();
                            hand.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    imageCutSeatCard.clearAnimation();
                                    imageCutSeatCard.setVisibility(View.INVISIBLE);
                                    hideGameMessage();
                                }
                            }, 3000);

                        }

                    }
                }, 700);


            } catch (OutOfMemoryError outOfMemoryError) {
                CommonMethods.displayStackTrace(outOfMemoryError);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }
    }


    public void animateSeatCardMove(final String seat, String slot, String giftindex) {
        try {

            Resources resources = appContext.getResources();

            final int resourceId = resources.getIdentifier(giftindex.toLowerCase(), "drawable", appContext.getPackageName());


            ImageView endLocationImageName = new ImageView(appContext);


            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            // Called before seatGiftView1's layout params are read, so any size it sets is the one
            // used here.
            resizeCardView();
            int height1 = seatGiftView1.getLayoutParams().height;
            int width1 = seatGiftView1.getLayoutParams().width;

            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(width1, height1));
            // The slot is turned into a zero-based index: slot "3" gives "2", and an empty slot
            // gives "-1". A non-numeric slot makes parseInt throw, the catch below swallows it,
            // and no card moves.
            RelativeLayout.LayoutParams slotLayoutParams = getSeatLayoutParams("" + (("".equalsIgnoreCase(slot) ? 0 : Integer.parseInt(slot)) - 1));


            // Slots 1 to 5 pick the end view, with slot 1 using profileButton and slot 5 using
            // avatarImage1. Any other slot keeps the new ImageView created above.
            if (slot.equals("1")) {

                endLocationImageName = profileButton;

            }

            if (slot.equals("2")) {

                endLocationImageName = avatarImage2;

            }
            if (slot.equals("3")) {

                endLocationImageName = avatarImage3;

            }
            if (slot.equals("4")) {

                endLocationImageName = avatarImage4;

            }
            if (slot.equals("5")) {

                endLocationImageName = avatarImage1;

            }

            /*Seat Image based on the Seat Number*/

            if ("1".equalsIgnoreCase(seat)) {
                targetSeatImage = seatGiftView1;

            } else if ("2".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView2;

            } else if ("3".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView3;

            } else if ("4".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView4;

            } else if ("5".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView5;

            }


            boolean isAnimationPlay = hasAnimatedGift(giftindex);
            final AnimationDrawable anim = new AnimationDrawable();

            final ImageView cardImage = getSeatCard(slot);

            if (null != cardImage) {

                cardImage.setLayoutParams(slotLayoutParams);
                cardImage.setDrawingCacheEnabled(true);
                cardImage.setImageResource(getDrawableId(giftindex));
                cardImage.requestLayout();
                cardImage.setVisibility(View.VISIBLE);

                int startAnimX;
                int startAnimy;
                int endAnimX;
                int endAnimy;

                int[] startLocation = new int[2];


                int[] endLocation = new int[2];

                targetSeatImage.getLocationOnScreen(startLocation);
                endLocationImageName.getLocationOnScreen(endLocation);

                // startAnimX and endAnimX take the end view's x and y, while startAnimy and
                // endAnimy take the seat gift view's x and y. So deltaXToMove and deltaUpY are end
                // minus start on each axis. With the gift view at (100, 300) and the end view at
                // (400, 900) they come to 300 and 600.
                startAnimX = endLocation[0];
                startAnimy = startLocation[0];

                endAnimX = endLocation[1];
                endAnimy = startLocation[1];

                int deltaXToMove = (startAnimX - startAnimy);
                int deltaUpY = (endAnimX - endAnimy);


                // The card starts shifted back by those deltas and slides to 0, which is its own
                // laid-out place. setFillAfter keeps the final transform after the 600 ms run.
                TranslateAnimation animation = new TranslateAnimation(-deltaXToMove, 0, -deltaUpY, 0);
                animation.setDuration(600); // Set custom anim'n duration
                animation.setFillAfter(true);
                cardImage.startAnimation(animation);
                // The listener is added after startAnimation but still receives onAnimationStart,
                // because a view animation only begins on the next drawn frame.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // bringToFront keeps the travelling card drawn above its sibling views
                        // during the flight.
                        targetSeatImage.setVisibility(View.VISIBLE);
                        cardImage.bringToFront();

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });


                Handler hand = new Handler();
                // GiftAnimTask fires at 600 ms, the moment the slide ends, so it picks up the card
                // where it lands.
                hand.postDelayed(new GiftAnimTask(slot, isAnimationPlay, giftindex, cardImage), 600);

                if (!isAnimationPlay) {

                    // Static gifts are blanked and removed at 1600 ms, one second after landing.
                    // Animated ones are left to GiftAnimTask.
                    Handler hand2 = new Handler();
                    hand2.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            cardImage.setImageResource(0);
                            cardImage.setVisibility(View.GONE);

                        }
                    }, 1600);
                }
            }

        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }


    /**
     * Empties all fifteen card views of seats 1 to 5: image, background, visibility and animation.
     */
    public void clearAllCardViews(String seatnumber) {
        try {

            seat1CardView1.setImageBitmap(null);
            seat1CardView2.setImageBitmap(null);
            seat1CardView3.setImageBitmap(null);
            seat2CardView1.setImageBitmap(null);
            seat2CardView2.setImageBitmap(null);
            seat2CardView3.setImageBitmap(null);
            seat3CardView1.setImageBitmap(null);
            seat3CardView2.setImageBitmap(null);
            seat3CardView3.setImageBitmap(null);
            seat4CardView1.setImageBitmap(null);
            seat4CardView2.setImageBitmap(null);
            seat4CardView3.setImageBitmap(null);
            seat5CardView1.setImageBitmap(null);
            seat5CardView2.setImageBitmap(null);
            seat5CardView3.setImageBitmap(null);

            seat1CardView1.setBackgroundResource(0);
            seat1CardView2.setBackgroundResource(0);
            seat1CardView3.setBackgroundResource(0);
            seat2CardView1.setBackgroundResource(0);
            seat2CardView2.setBackgroundResource(0);
            seat2CardView3.setBackgroundResource(0);
            seat3CardView1.setBackgroundResource(0);
            seat3CardView2.setBackgroundResource(0);
            seat3CardView3.setBackgroundResource(0);
            seat4CardView1.setBackgroundResource(0);
            seat4CardView2.setBackgroundResource(0);
            seat4CardView3.setBackgroundResource(0);
            seat5CardView1.setBackgroundResource(0);
            seat5CardView2.setBackgroundResource(0);
            seat5CardView3.setBackgroundResource(0);

            // INVISIBLE rather than GONE keeps each card's space, so the table layout does not
            // shift.
            seat1CardView1.setVisibility(View.INVISIBLE);
            seat1CardView2.setVisibility(View.INVISIBLE);
            seat1CardView3.setVisibility(View.INVISIBLE);
            seat2CardView1.setVisibility(View.INVISIBLE);
            seat2CardView2.setVisibility(View.INVISIBLE);
            seat2CardView3.setVisibility(View.INVISIBLE);
            seat3CardView1.setVisibility(View.INVISIBLE);
            seat3CardView2.setVisibility(View.INVISIBLE);
            seat3CardView3.setVisibility(View.INVISIBLE);
            seat4CardView1.setVisibility(View.INVISIBLE);
            seat4CardView2.setVisibility(View.INVISIBLE);
            seat4CardView3.setVisibility(View.INVISIBLE);
            seat5CardView1.setVisibility(View.INVISIBLE);
            seat5CardView2.setVisibility(View.INVISIBLE);
            seat5CardView3.setVisibility(View.INVISIBLE);

            // Clearing animations drops any transform held by setFillAfter, so a later deal starts
            // from the laid-out position.
            seat1CardView1.clearAnimation();
            seat1CardView2.clearAnimation();
            seat1CardView3.clearAnimation();
            seat2CardView1.clearAnimation();
            seat2CardView2.clearAnimation();
            seat2CardView3.clearAnimation();
            seat3CardView1.clearAnimation();
            seat3CardView2.clearAnimation();
            seat3CardView3.clearAnimation();
            seat4CardView1.clearAnimation();
            seat4CardView2.clearAnimation();
            seat4CardView3.clearAnimation();
            seat5CardView1.clearAnimation();
            seat5CardView2.clearAnimation();
            seat5CardView3.clearAnimation();

        } catch (OutOfMemoryError outOfMemoryError) {

            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }


    /**
     * Stops both connections, finishes every open screen, clears the stored osid and restarts at
     * SplashActivity. appContext must hold an Activity; otherwise the cast throws after the
     * teardown has already run, and the catch swallows it.
     */
    public static void returnToSplash(String dialogMessageText) {

        try {
            ConnectionManager.getInstance().stopPingTask();

            ConnectionManager.getInstance().disconnect();

            if (FBActivity.currentActivity != null) {
                FBActivity.currentActivity.finish();
            }

            if (GameActivity.instance != null) {
                GameActivity.instance.finish();
            }

            if (LobbyActivity.instance != null) {
                LobbyActivity.instance.finish();

            }

            LobbyConnection.getInstance().disconnect();

            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().finish();
            }

            LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
            Intent intent = new Intent(appContext,
                    SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("dummy", "dummy");
            ((Activity) appContext).startActivity(intent);

        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }


    /**
     * Makes the view visible and clickable; null is ignored.
     */
    public void enableView(ImageView imageview) {

        if (null != imageview) {
            try {
                imageview.setVisibility(View.VISIBLE);
                imageview.setClickable(true);
            } catch (OutOfMemoryError outOfMemoryError) {
                CommonMethods.displayStackTrace(outOfMemoryError);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }

    }

}
