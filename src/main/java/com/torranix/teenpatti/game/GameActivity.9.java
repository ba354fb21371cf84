package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.game.dialogs.StatusAlertDialog;
import com.torranix.teenpatti.game.entities.FrequentlyUsedHelper;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

/**
 * Game table screen. The static fields expose the current screen, its context and a few shared
 * views to other classes, so they refer to whichever instance set them last.
 */
public class GameActivity extends Activity {
    public static GameActivity instance;
    public static boolean isGameClosing;
    public static ImageView showButton;
    public static String currentPlayerId = "";
    public static Context appContext;
    public static boolean soundMuted;
    public static RelativeLayout adContainer;
    public static ImageView adImageView;
    private ImageView trophyIcon;
    private ImageView gameTypeImageView;
    private ImageView seat1Ring;
    private ImageView anteIcon;
    public PersonalDetails currentGameVariant;
    private TextView blindText;
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private ImageView cardImage4;
    private ImageView arrowIcon;
    RelativeLayout chatLayer;
    private TextView potAmountText;
    private String minBet;
    private String maxBet;
    TextView seat1ChipsText;
    TextView referenceText;
    public Button actionButton;
    TextView seat3ChipsText;
    public ImageView avatarImage1;
    public TextView waitingText;
    TextView seat4ChipsText;
    TextView seat5ChipsText;
    private TextView weightText;
    boolean actionInProgress;
    public ImageView avatarImage2;
    public ImageView avatarImage3;
    public ImageView avatarImage4;
    ArrayList<NotificationItem> chatEntries;
    ImageView giftSlot1;
    ImageView bannerImage2;
    ImageView giftSlot2;
    ImageView giftSlot3;
    public ImageView avatarImage5;
    public ImageView profileButton;
    ImageView giftSlot4;
    private ImageView blindImage;
    public ImageView seat4Avatar2;
    ImageView giftSlot5;
    public ImageView seat2Avatar;
    private TextView seat1ChipsText2;
    public ImageView seat3Avatar;
    private TextView blindLabelText;
    public ImageView seat5Avatar3;
    private View tableView;
    ImageView addFriendSlotTwo;
    private ImageView betDecreaseButton;
    ImageView addFriendSlotThree;
    private ImageView betIncreaseButton;
    ImageView addFriendSlotFour;
    ProgressBar loadingBar;
    ImageView addFriendSlotFive;
    private TextView potAmountText2;
    public RelativeLayout tableLayout;
    private ImageView dealerButton2;
    RelativeLayout cardsCategoryLayout;
    TextView cardsCategoryText;
    private ImageView seat3Ring;
    /**
     * Also the last fallback for the min and max bet in showPlayerCards when neither the player
     * nor the game data has a value.
     */
    private String pendingAction = "";
    private String gameType = "";
    private String betType = "";
    /**
     * Kept as a string. It is set to the minimum bet when cards are shown and back to "0" by
     * clearPot.
     */
    private String currentBet = "0";
    public String[] dealerDrawableNames;
    boolean isChatVisible;

    // Slides the chat panel out and hides the given layout once the animation ends, unless it was reopened meanwhile.
    private void hideChatPanel(Context context, final RelativeLayout layout) {
        try {
            isChatVisible = false;
            // Relative rotation: each hide turns the arrow back by 180 degrees, so the arrow stays
            // correct only while show and hide calls alternate.
            arrowIcon.animate().rotationBy(-180.0f);
            Animation animation = AnimationUtils.loadAnimation(context, 2130772003);
            chatLayer.startAnimation(animation);
            // The listener is attached right after the animation starts. This still works because
            // the animation begins on a later frame.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    if (!isChatVisible) {
                        layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation repeatedAnimation) {
                }

                @Override
                public void onAnimationStart(Animation startedAnimation) {
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showStartCountdown(int timeinseconds) {
        try {
            String text = "Game starts in " + timeinseconds + " seconds.";

            waitingText.setText("" + text);
            waitingText.setVisibility(View.VISIBLE);
            refreshGameMessage();
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Seats "1" to "5" map to their chips labels, and seat "2" uses referenceText. Any other seat
     * leaves a new TextView that is never attached, so the update stays invisible. The stored
     * chips are updated in both branches.
     */
    public void updatePlayerChips(String playerId, String chips) {
        try {
            PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(playerId);
            if (playerData != null) {
                String seatPosition = playerData.getSeatPosition();
                TextView chipsText = new TextView(appContext);
                if ("1".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat1ChipsText;
                }
                if ("2".equalsIgnoreCase(seatPosition)) {
                    chipsText = referenceText;
                }
                if ("3".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat3ChipsText;
                }
                if ("4".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat4ChipsText;
                }
                if ("5".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat5ChipsText;
                }
                if (playerId.equalsIgnoreCase(currentPlayerId)) {
                    playerData.setChips(chips);
                    // The count animation for the local player starts from the number currently
                    // shown in the seat 1 label, after special characters are stripped.
                    CommonMethods.displaycoinnumberAnim(chipsText,
                            Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(seat1ChipsText.getText().toString())),
                            chips, appContext, "game");
                    animateChipsText(chipsText, "1");
                } else {
                    playerData.setChips(chips);
                    chipsText.setText("" + CommonMethods.getFormattedAmount(chips));
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Puts an add-friend image over seats 2 to 5, using each seat avatar's layout params. Every
     * call adds four new views. Views from an earlier call stay in the layout, but the fields then
     * point only to the newest ones.
     */
    public void showAddFriendSlots() {
        try {
            if (appContext != null) {
                addFriendSlotTwo = new ImageView(appContext);
                addFriendSlotTwo.setLayoutParams(seat2Avatar.getLayoutParams());
                tableLayout.addView(addFriendSlotTwo);
                addFriendSlotTwo.setImageResource(2131165645);
                addFriendSlotThree = new ImageView(appContext);
                addFriendSlotThree.setLayoutParams(seat3Avatar.getLayoutParams());
                tableLayout.addView(addFriendSlotThree);
                addFriendSlotThree.setImageResource(2131165645);
                addFriendSlotFour = new ImageView(appContext);
                addFriendSlotFour.setLayoutParams(seat4Avatar2.getLayoutParams());
                tableLayout.addView(addFriendSlotFour);
                addFriendSlotFour.setImageResource(2131165645);
                addFriendSlotFive = new ImageView(appContext);
                addFriendSlotFive.setLayoutParams(seat5Avatar3.getLayoutParams());
                tableLayout.addView(addFriendSlotFive);
                addFriendSlotFive.setImageResource(2131165645);
                addFriendSlotTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Chips plus bonus chips, for example "1500" and "250" give 1750.0. If either value is missing
     * or not a number, the result is 0, not a partial sum.
     */
    public double getTotalBalance() {
        try {
            double chips = Double.parseDouble(AppDataContainer.getInstance().getLoginDetailsEntity().getChips());
            double bonus = Double.parseDouble(AppDataContainer.getInstance().getLoginDetailsEntity().getBonusChips());
            return chips + bonus;
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return 0;
    }

    public void hideGameMessage() {
        waitingText.setVisibility(View.INVISIBLE);
    }

    /**
     * Seat numbers 1 to 5 map to their avatars. A non-numeric or out-of-range seat, such as "7",
     * falls back to the seat 1 avatar.
     */
    final ImageView getSeatAvatar(String seatPos) {
        try {
            int seatVal = Integer.parseInt(seatPos);
            if (seatVal == 1) {
                return profileButton;
            } else if (seatVal == 2) {
                return seat2Avatar;
            } else if (seatVal == 3) {
                return seat3Avatar;
            } else if (seatVal == 4) {
                return seat4Avatar2;
            } else if (seatVal == 5) {
                return seat5Avatar3;
            }

        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return profileButton;
    }

    /**
     * Resource 0 clears each image and the blind background. The bet is reset so the next round
     * starts from "0".
     */
    public void clearPot() {
        blindText.setText("");
        blindText.setBackgroundResource(0);
        cardImage1.setImageResource(0);
        cardImage2.setImageResource(0);
        cardImage3.setImageResource(0);
        cardImage4.setImageResource(0);
        currentBet = "0";

    }


    /**
     * The closing flag is raised before the connection is torn down, so it is already set when the
     * disconnect takes effect. The dialog is handed to the game data container.
     */
    public void showStatusAlert(String errorMessage) {
        try {
            isGameClosing = true;
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().stopPingTask();
            ConnectionManager.getInstance().setRunning(false);
            StatusAlertDialog statusalertDialog = new StatusAlertDialog(appContext, errorMessage);
            GameDataContainer.getInstance().setStatusAlertDialog(statusalertDialog);

        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }


    public void showPlayerCards(ArrayList<String> cards) {
        try {

            PlayerSeatsData p = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
            String activePlayerId = GameDataContainer.getInstance().getActivePlayer();
            if (p != null) {
                String minBetStr = p.getMinBet();
                // Minimum bet source order: the player's value, then the game-wide value if it is
                // non-empty, then pendingAction.
                if ("".equalsIgnoreCase(minBetStr)) {
                    if (GameDataContainer.getInstance().getMinBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMinBet())) {
                        minBetStr = GameDataContainer.getInstance().getMinBet();
                    } else {

                        minBetStr = pendingAction;
                    }
                }
                minBet = minBetStr;

                String maxBetStr = p.getMaxBet();
                if ("".equalsIgnoreCase(maxBetStr)) {
                    if (GameDataContainer.getInstance().getMaxBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMaxBet())) {
                        maxBetStr = GameDataContainer.getInstance().getMaxBet();
                    } else {

                        maxBetStr = pendingAction;
                    }
                }

                maxBet = maxBetStr;


                currentBet = minBetStr;

                // If every source was empty, parseDouble throws. The catch below then ends the
                // method before any card is shown.
                potAmountText2.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBetStr), CommonMethods.getCurrentLocale(appContext), "game"));
                if (activePlayerId != null && !"".equalsIgnoreCase(activePlayerId)) {
                    if (activePlayerId.equalsIgnoreCase(currentPlayerId)) {

                        // On the local player's turn the bet starts at the minimum, so only
                        // increase is enabled and decrease is dimmed.
                        betIncreaseButton.setEnabled(true);
                        betDecreaseButton.setEnabled(false);
                        betIncreaseButton.setAlpha(1.0f);
                        betDecreaseButton.setAlpha(0.5f);
                    }
                }

            }

            // Pivot is 1 px from the left edge and at the bottom edge. Durations of 300, 450 and
            // 600 ms make the third card settle first and the first card last.
            RotateAnimation rotate = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate.setDuration(300);
            avatarImage4.startAnimation(rotate);

            RotateAnimation rotate3 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate3.setDuration(450);
            avatarImage3.startAnimation(rotate3);

            RotateAnimation rotate2 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate2.setDuration(600);
            avatarImage2.startAnimation(rotate2);

            if (cards != null) {
                // Only indices 0 to 2 get an image. The label and button updates below repeat on
                // every pass but end in the same state.
                for (int i = 0; i < cards.size(); i++) {

                    if (i == 0) {
                        // A card code X is loaded from the asset "cards/X.png".
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(0) + ".png", appContext);
                        avatarImage2.setImageBitmap(card);
                        avatarImage2.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(1) + ".png", appContext);
                        avatarImage3.setImageBitmap(card);
                        avatarImage3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(2) + ".png", appContext);
                        avatarImage4.setImageBitmap(card);
                        avatarImage4.setVisibility(View.VISIBLE);
                    }

                    actionButton.setVisibility(View.GONE);
                    blindImage.setImageResource(R.drawable.blind_tile);
                    // Once the cards are visible, the bet tile and label switch to chaal.
                    blindLabelText.setText("CHAAL");

                    if (p.getCardsCategory() != null && !"".equalsIgnoreCase(p.getCardsCategory())) {
                        cardsCategoryLayout.setVisibility(View.VISIBLE);
                        if (cardsCategoryText != null) {
                            cardsCategoryText.setText("" + p.getCardsCategory());
                        }


                    }

                    // The show buttons change only on the local player's turn. Status "enable", in
                    // any case, turns them on, and any other value dims and disables them. On
                    // other turns they are left as they were.
                    if (p.getShowBtnStatus() != null && activePlayerId != null && !"".equalsIgnoreCase(activePlayerId)) {
                        if (activePlayerId.equalsIgnoreCase(currentPlayerId)) {
                            if ("enable".equalsIgnoreCase(p.getShowBtnStatus())) {
                                showButton.setAlpha(1.0f);
                                showButton.setEnabled(true);
                                seat1ChipsText2.setEnabled(true);
                                seat1ChipsText2.setAlpha(1.0f);
                            } else {
                                showButton.setAlpha(0.5f);
                                showButton.setEnabled(false);
                                seat1ChipsText2.setEnabled(false);
                                seat1ChipsText2.setAlpha(0.5f);
                            }
                        }
                    }
                }
            }
            // The no-argument Handler posts to the calling thread's looper, so this method must
            // run on a thread that has one. After 1.5 s only the hukum and ak47 variants reveal
            // the cards again.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (currentGameVariant != null) {
                        String gameType = currentGameVariant.getFirstName();
                        if (gameType != null && !"".equalsIgnoreCase(gameType)) {
                            if ("hukum".equalsIgnoreCase(gameType)) {
                                showCardsForSeat(gameType, currentPlayerId, avatarImage2, avatarImage3, avatarImage4);
                            } else if ("ak47".equalsIgnoreCase(gameType)) {
                                showCardsForSeat(gameType, currentPlayerId, avatarImage2, avatarImage3, avatarImage4);
                            }
                        }
                    }
                }
            }, 1500);
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Does nothing while no GameActivity instance is set. A null drawable hides the ad container.
     * Otherwise the lobby overlays and ad view are cleared, the drawable becomes the image
     * background, and the view is registered with the native handler for the campaign.
     */
    public void showNativeAd(Campaign campaign, Drawable drawable, MBNativeHandler nativeHandler) {
        try {

            if (instance != null) {
                if (drawable != null) {
                    if (instance != null) {
                        LobbyActivity.getInstance().hideOverlays();
                        LobbyActivity.getInstance().removeAdView();
                    }
                    if (adImageView != null) {
                        adImageView.setClickable(false);
                        adImageView.setVisibility(View.VISIBLE);
                        adImageView.setImageResource(0);
                        adImageView.setBackgroundDrawable(drawable);

                    }

                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                    nativeHandler.registerView(adImageView, campaign);


                } else {
                    if (adContainer != null)
                        adContainer.setVisibility(View.GONE);
                }
            }
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Returns null for any seat outside "1" to "5", and for a null seat, so callers must check the
     * result.
     */
    private ImageView getSeatCard(String seatPos) {
        try {
            if (seatPos.equals("1")) {
                return giftSlot1;
            } else if (seatPos.equals("2")) {
                return giftSlot2;
            } else if (seatPos.equals("3")) {
                return giftSlot3;
            } else if (seatPos.equals("4")) {
                return giftSlot4;
            } else if (seatPos.equals("5")) {
                return giftSlot5;
            }
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Only "NOCHIPS" and "fail" (case-insensitive) create a dialog. Any other string is ignored.
     * An open gifts dialog is dismissed as well.
     */
    public void showBalanceError(String error) {

        try {
            if (error != null) {
                if ("NOCHIPS".equalsIgnoreCase(error)) {
                    BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.no_chips));
                    AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);

                    if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                        GameDataContainer.getInstance().getGiftsDialog().dismiss();
                    }
                }
                if ("fail".equalsIgnoreCase(error)) {
                    BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.failed));
                    AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
                    if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                        GameDataContainer.getInstance().getGiftsDialog().dismiss();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }


    public void loadChatEntries() {
        try {

            // The usage-ordered list, keyed by the guest user code and "chat", replaces the raw
            // list only when it is not null.
            chatEntries = AppDataContainer.getInstance().getChatEntites();
            ArrayList<NotificationItem> usedEntries =
                    FrequentlyUsedHelper.loadUsage2(appContext, chatEntries, AppPrefsUtils.getInstance(appContext).getGuestUserCode(), "chat");
            if (usedEntries != null) {
                chatEntries = usedEntries;
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Deals the ante chips. For each player, a temporary tile starts at the seat's chips label and
     * slides to the pot over 700 ms. Card distribution is scheduled for the same 700 ms mark.
     * Every player's seat must be "1" to "5", otherwise seatText stays null and the method throws,
     * since this loop has no catch.
     */
    public void animateChipDistribution(final ArrayList<PlayerSeatsData> seats) {
        try {
            if (!soundMuted) {
                MediaPlayerUtil.getInstance().playButtonClickSound(appContext, R.raw.dealpiecesofcards_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before the delayed distribution is scheduled, so it reads false until that
        // distribution completes.
        GameDataContainer.getInstance().isCardDistributionDone = false;
        ArrayList<PlayerSeatsData> playerDetails = GameDataContainer.getInstance().getUsersData();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                distributeCards(seats);
            }
        }, 700);

        for (int i = 0; i < playerDetails.size(); i++) {

            String seatPos = playerDetails.get(i).getSeatPosition();


            View potText = potAmountText;
            final int[] loc1 = new int[2];
            final int[] loc2 = new int[2];
            TextView seatText = null;
            potText.getLocationOnScreen(loc1);
            if ("1".equalsIgnoreCase(seatPos)) {
                seatText = seat1ChipsText;
            } if ("2".equalsIgnoreCase(seatPos)) {
                seatText = referenceText;
            } if ("3".equalsIgnoreCase(seatPos)) {
                seatText = seat3ChipsText;
            } if ("4".equalsIgnoreCase(seatPos)) {
                seatText = seat4ChipsText;
            } if ("5".equalsIgnoreCase(seatPos)) {
                seatText = seat5ChipsText;
            }


            seatText.getLocationOnScreen(loc2);

            final TextView textView5 = seatText;
            // Seat 1 is formatted with the device locale. Other seats use the plain amount format.
            if (!"1".equals(seatPos)) {
                textView5.setText("" + CommonMethods.getFormattedAmount(playerDetails.get(i).getChips()));


            } else {
                textView5.setText("" + CommonMethods.getFormatedAmount(Double.parseDouble(playerDetails.get(i).getChips()), CommonMethods.getCurrentLocale(appContext), "game"));
            }

            final TextView imageView = new TextView(appContext);
            imageView.setBackgroundResource(R.drawable.out_player_score_tile);
            imageView.setTextColor(Color.WHITE);
            // With a zero ante the tile is shown without text.
            if (GameDataContainer.getInstance().getAnteAmount() != 0) {
                imageView.setText(CommonMethods.getFormattedAmount("" + GameDataContainer.getInstance().getAnteAmount()));
            }


            // The tile copies referenceText's text size and dimensions, so it matches the seat
            // chips labels.
            imageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
            imageView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(referenceText.getWidth(), referenceText.getHeight());
            lp.leftMargin = loc2[0];
            lp.topMargin = loc2[1];
            imageView.setLayoutParams(lp);

            tableLayout.addView(imageView, lp);


            // The translation is pot position minus seat position. For example, seat (100, 800)
            // and pot (500, 300) give dx 400 and dy -500.
            TranslateAnimation anim = new TranslateAnimation(0, loc1[0] - loc2[0], 0, loc1[1] - loc2[1]);
            anim.setDuration(700);
            imageView.startAnimation(anim);


            // A TranslateAnimation does not move the view itself, so the tile is removed at the
            // 700 ms mark. Left in place, it would snap back to the seat.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    imageView.post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                ViewGroup vg = (ViewGroup) imageView.getParent();
                                imageView.clearAnimation();
                                vg.removeView(imageView);
                                // Runs once per player, so the pot count and ante icon spin repeat
                                // for each tile. An empty pot amount shows "0" instead.
                                if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())) {


                                    CommonMethods.displayNumberIncAnimation(seatPos, potAmountText.getText().toString(), GameDataContainer.getInstance().getPotAmount(), potAmountText, "raise", appContext);
                                    startChipRotation(anteIcon, "ante");
                                } else {
                                    potAmountText.setText("0");

                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }, 700);


        }

    }

    public void setBlankImage(ImageView profileImageView) {
        profileImageView.setImageResource(R.drawable.action_swap);
    }

    public void updateDealerPosition(String pid, String position) {
        try {
            if (!pid.equalsIgnoreCase(currentPlayerId)) {
                CommonMethods.displayToast(appContext, pid + " has changed the dealer.");
            }
            // Position "n" selects dealerDrawableNames[n - 1], looked up by name. No match leaves
            // the background as it is. A name with no drawable resolves to 0, which removes the
            // background.
            for (int i = 0; i < dealerDrawableNames.length; i++) {
                if (position.equalsIgnoreCase("" + (i + 1))) {
                    int id2 = appContext.getResources().getIdentifier(dealerDrawableNames[i], "drawable", appContext.getPackageName());
                    dealerButton2.setBackgroundResource(id2);
                }

            }
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }


}
