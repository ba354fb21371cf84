package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.CommonRummyDialog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.dialogs.ActionInfo;
import com.torranix.teenpatti.game.dialogs.BannerAdDialog;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.image.DeviceInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.SummaryItem;

import java.util.ArrayList;

// Seat and player display updates, the sound, vibration and music toggles, and the win animation.
public class GameActivity extends Activity {

    public static GameActivity instance;
    public static String sessionId;
    public static String baseUrl = "";
    public static ImageView packButton;
    public static ImageView chaalButton;
    public static String pendingRequest = "";
    public static String gameId;
    public static Context appContext;
    public static boolean soundMuted;

    public ImageView avatarImage2;
    public ImageView seat1LeagueIcon;
    public ImageView pBonusIcon;
    public ImageView seat2Badge;
    private ImageView seat1Overlay;
    public ImageView pBonusHint;
    public ImageView seat3Badge;
    public ImageView seat4Badge;
    public ImageView seat5Badge;
    private ImageView chipImage;
    private ImageView cardBadgeImage;
    private ImageView giftImage3;
    private ImageView seat5Avatar2;
    private ImageView anteIcon;
    public PersonalDetails currentGameVariant;

    private RelativeLayout seat1Layout;
    private RelativeLayout seat2InfoLayout;
    private RelativeLayout seat3InfoLayout;
    private RelativeLayout seat4InfoLayout;
    RelativeLayout chatLayout;
    private RelativeLayout seat5InfoLayout;

    private TextView potAmountText;
    ImageView soundToggle;
    ImageView vibrateToggle;
    TextView seat1ChipsText;
    ImageView musicToggle;
    TextView referenceText;
    ImageView infoButton2;
    public Button actionButton;
    TextView seat3ChipsText;
    private TextView seat1LevelText;
    public ImageView avatarImage1;
    TextView seat4ChipsText;
    private TextView seat2LevelText;
    boolean isMusicOn;
    public TextView waitingText;
    TextView seat5ChipsText;
    private TextView statusText;
    boolean actionInProgress;
    public ImageView avatarImage4;
    TextView playerNameText;
    private TextView potText;
    boolean isVibrateOn;
    TextView seat2NameText;
    private TextView seat5LevelText;
    public ImageView avatarImage5;
    TextView seat3NameText;
    TextView seat4NameText;
    ImageView bannerBackground;
    ImageView bannerImage2;
    TextView seat5NameText;
    public ImageView avatarImage6;
    public ImageView profileButton;
    private ImageView blindImage;
    public ImageView seat4Avatar2;
    TextView dealerLabel;
    public ImageView seat1Badge;
    public ImageView seat2Avatar;
    ImageView giftImage2;
    public ImageView seat3Avatar;
    TextView seat4WaitingText;
    public boolean isGameRunning;
    public ImageView seat5Avatar3;
    private View tableView;
    ImageView addFriendSlotTwo;
    private ImageView betDecreaseButton;
    ImageView addFriendSlotThree;
    private ImageView betIncreaseButton;
    ImageView addFriendSlotFour;
    private ImageView seat1Image3;
    ImageView addFriendSlotFive;
    private TextView potAmountText2;
    public RelativeLayout tableLayout;
    RelativeLayout pBonusLayout;
    public TextView pBonusText;
    private String betAmount = "";
    private String betType = "";
    private String gameType = "";
    boolean isChatVisible;
    public String lastActionType;

    /**
     * Every seat is hidden first, then only seats held by a player in the users data are shown and
     * filled. Seats with no player stay hidden.
     */
    public void updateSeats(String newGroupId) {

        try {
            try {
                // A failure while closing the chat dialog is logged on its own so the seat refresh
                // still runs.
                if (AppDataContainer.getInstance().getGameChatDialog() != null &&
                        AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                    AppDataContainer.getInstance().getGameChatDialog().dismiss();
                }
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }


            for (int i = 1; i <= 5; i++) {

                // 4 is View.INVISIBLE. Clearing all five seats stops a seat left since the last
                // refresh from still showing.
                setSeatViewsVisibility("" + i, 4);

            }

            hideCardViews2();

            ArrayList<PlayerSeatsData> players = GameDataContainer.getInstance().getUsersData();
            for (int i = 0; i < players.size(); i++) {
                PlayerSeatsData eachPlayerDataBean = players.get(i);
                String seatPosition = "";

                // 0 is View.VISIBLE.
                setSeatViewsVisibility(eachPlayerDataBean.getSeatPosition(), 0);
                // A null seat position becomes "null" and matches no branch below.
                seatPosition = "" + eachPlayerDataBean.getSeatPosition();


                // A leagueIcon of 0 means no league. The badge then keeps whatever image it
                // already had.
                int leagueIcon = 0;
                String leagueName = CommonMethods.getLeagueNames(eachPlayerDataBean.getLeagueName());
                if (leagueName != null && !"".equalsIgnoreCase(leagueName)) {
                    leagueIcon = CommonMethods.getLeagueIcon(leagueName);
                }

                if ("1".equalsIgnoreCase(seatPosition)) {
                    // Only seat 1 parses chips as a double and formats them for the current
                    // locale. A non-numeric value throws, and the outer catch then skips every
                    // remaining player.
                    String userChips = CommonMethods.getFormatedAmount(Double.parseDouble(eachPlayerDataBean.getChips()), CommonMethods.getCurrentLocale(appContext), "game");
                    seat1ChipsText.setText(userChips);
                    playerNameText.setText("" + eachPlayerDataBean.getPlayerName());
                    seat1LevelText.setText(eachPlayerDataBean.getLevelName());
                    loadSeatAvatar(eachPlayerDataBean.getSeatPosition(), eachPlayerDataBean.getPicID(), eachPlayerDataBean.getPlayerType(), profileButton);
                    seat1Layout.setVisibility(View.INVISIBLE);
                    if (leagueIcon != 0) {
                        seat1LeagueIcon.setImageResource(leagueIcon);
                    }
                    adjustTextSize(seat1ChipsText, "1");

                } else if ("2".equalsIgnoreCase(seatPosition)) {
                    // Seats 2–5 format the raw chips string. Seat 2's chips go to referenceText, a
                    // mapping also used by getSeatChipsView and animateWinnings.
                    String userChips = CommonMethods.getFormattedAmount(eachPlayerDataBean.getChips());
                    referenceText.setText("" + userChips);
                    seat2NameText.setText("" + eachPlayerDataBean.getPlayerName());
                    seat2LevelText.setText(eachPlayerDataBean.getLevelName());
                    seat1Overlay.setVisibility(View.VISIBLE);
                    seat1Overlay.setBackgroundResource(2131165945);
                    if (leagueIcon != 0) {
                        seat2Badge.setImageResource(leagueIcon);
                    }
                    seat2InfoLayout.setVisibility(View.INVISIBLE);
                    loadSeatAvatar(eachPlayerDataBean.getSeatPosition(), eachPlayerDataBean.getPicID(), eachPlayerDataBean.getPlayerType(), seat2Avatar);
                    adjustTextSize(referenceText, "2");
                    hideView(addFriendSlotTwo);
                } else if ("3".equalsIgnoreCase(seatPosition)) {

                    String userChips = CommonMethods.getFormattedAmount(eachPlayerDataBean.getChips());
                    seat3ChipsText.setText(userChips);
                    seat3NameText.setText("" + eachPlayerDataBean.getPlayerName());
                    chipImage.setVisibility(View.VISIBLE);
                    chipImage.setBackgroundResource(2131165945);
                    statusText.setText(eachPlayerDataBean.getLevelName());
                    if (leagueIcon != 0) {
                        seat3Badge.setImageResource(leagueIcon);
                    }
                    seat3InfoLayout.setVisibility(View.INVISIBLE);

                    loadSeatAvatar(eachPlayerDataBean.getSeatPosition(), eachPlayerDataBean.getPicID(), eachPlayerDataBean.getPlayerType(), seat3Avatar);
                    adjustTextSize(seat3ChipsText, "3");
                    hideView(addFriendSlotThree);
                } else if ("4".equalsIgnoreCase(seatPosition)) {

                    String userChips = CommonMethods.getFormattedAmount(eachPlayerDataBean.getChips());
                    seat4ChipsText.setText(userChips);
                    cardBadgeImage.setVisibility(View.VISIBLE);
                    cardBadgeImage.setBackgroundResource(2131165945);
                    seat4NameText.setText("" + eachPlayerDataBean.getPlayerName());
                    potText.setText(eachPlayerDataBean.getLevelName());
                    if (leagueIcon != 0) {
                        seat4Badge.setImageResource(leagueIcon);
                    }
                    seat4InfoLayout.setVisibility(View.INVISIBLE);
                    loadSeatAvatar(eachPlayerDataBean.getSeatPosition(), eachPlayerDataBean.getPicID(), eachPlayerDataBean.getPlayerType(), seat4Avatar2);
                    adjustTextSize(seat4ChipsText, "4");
                    hideView(addFriendSlotFour);

                } else if ("5".equalsIgnoreCase(seatPosition)) {
                    String userChips = CommonMethods.getFormattedAmount(eachPlayerDataBean.getChips());
                    seat5ChipsText.setText(userChips);
                    seat5NameText.setText("" + eachPlayerDataBean.getPlayerName());
                    seat5LevelText.setText(eachPlayerDataBean.getLevelName());
                    seat5Avatar2.setVisibility(View.VISIBLE);
                    if (leagueIcon != 0) {
                        seat5Badge.setImageResource(leagueIcon);
                    }
                    seat5InfoLayout.setVisibility(View.INVISIBLE);
                    adjustTextSize(seat5ChipsText, "5");
                    seat5Avatar2.setBackgroundResource(2131165945);
                    loadSeatAvatar(eachPlayerDataBean.getSeatPosition(), eachPlayerDataBean.getPicID(), eachPlayerDataBean.getPlayerType(), seat5Avatar3);

                    hideView(addFriendSlotFive);

                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Names longer than 8 characters are cut to their first 8. A null name throws here.
     */
    public void showRummyDialog(String playerName) {

        if (playerName.length() > 8) {
            playerName = playerName.substring(0, 8);
        }
        // The message is HTML font markup: fixed white text followed by the name in #FFEA00.
        String message = "<font color=#FFFFFF>" + appContext.getResources().getString(2131558774) + "</font>" + " <font color=#FFEA00>" + playerName + "</font>";
        // The dialog is kept in GameDataContainer so onPlayerPacked can close it later.
        GameDataContainer.getInstance().setCommonRummyDialog(new CommonRummyDialog(appContext, 1, message, tableLayout));

        onCommonDialogCreated();
    }

    public void enableShowButton() {
        avatarImage1.setClickable(true);
        avatarImage1.setAlpha(1.0f);
    }

    /**
     * Each view is null-checked, so an unbound view is skipped without stopping the rest.
     */
    public void enableAllButtons() {
        try {
            if (chaalButton != null) {
                chaalButton.setClickable(true);
            }
            if (packButton != null) {
                packButton.setClickable(true);
            }

            if (betIncreaseButton != null) {
                betIncreaseButton.setClickable(true);
            }
            if (betDecreaseButton != null) {
                betDecreaseButton.setClickable(true);
            }
            if (seat1Image3 != null) {
                seat1Image3.setClickable(true);
            }
            if (blindImage != null) {
                blindImage.setClickable(true);
            }
            if (actionButton != null) {
                actionButton.setClickable(true);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    /**
     * The hint is hidden in both branches; only the layout, text and icon follow eligibility.
     */
    public void updatePBonusVisibility() {
        if (CommonMethods.isEligibleForPbonus()) {
            pBonusHint.setVisibility(View.INVISIBLE);
            pBonusLayout.setVisibility(View.VISIBLE);
            pBonusText.setVisibility(View.VISIBLE);
            pBonusIcon.setVisibility(View.VISIBLE);
        } else {
            pBonusHint.setVisibility(View.INVISIBLE);
            pBonusLayout.setVisibility(View.INVISIBLE);
            pBonusText.setVisibility(View.INVISIBLE);
            pBonusIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This returns null for any seat other than "1"–"5", including null.
     */
    public TextView getSeatChipsView(String seat) {
        try {
            if ("1".equalsIgnoreCase(seat)) {
                return seat1ChipsText;
            } else if ("2".equalsIgnoreCase(seat)) {
                return referenceText;
            } else if ("3".equalsIgnoreCase(seat)) {
                return seat3ChipsText;
            } else if ("4".equalsIgnoreCase(seat)) {
                return seat4ChipsText;
            } else if ("5".equalsIgnoreCase(seat)) {
                return seat5ChipsText;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        return null;

    }

    /**
     * This returns the variant's postal code parsed as a double. It returns 0 when there is no
     * variant or the value does not parse; a parse failure is logged.
     */
    public double getBalance() {
        try {
            if (currentGameVariant != null) {
                return Double.parseDouble(currentGameVariant.getPostalCode());
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return 0;
    }


    /**
     * This returns null when pendingRequest is null or building the message fails, so callers must
     * handle null.
     */
    public String fetchGameInfo() {
        String tableInfo = null;
        try {
            if (pendingRequest != null) {
                tableInfo = CommandBuilder.getInstance().sTableMessage(gameId, sessionId, "" + getTotalBalance(), GameDataContainer.getInstance().getGameID(), GameDataContainer.getInstance().getTableID(), DeviceInfo.getInstance().getDeviceId(), "3.0");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return tableInfo;
    }

    /**
     * The order is: close the rummy dialog, announce the pack, mark the seat, optionally show
     * suggestions and an ad, then refresh the table.
     */
    public void onPlayerPacked(String packedCardPlayerId) {

        if (GameDataContainer.getInstance().getCommonRummyDialog() != null &&
                GameDataContainer.getInstance().getCommonRummyDialog().isShowing()) {
            GameDataContainer.getInstance().getCommonRummyDialog().dismiss();
        }
        String seat = "";
        PlayerSeatsData eachplayerSeatsData = GameDataContainer.getInstance().getPlayerData(packedCardPlayerId);
        if (eachplayerSeatsData != null) {
            seat = eachplayerSeatsData.getSeatPosition();
            // Math.min keeps names shorter than 8 characters whole. For example, "Abc" stays "Abc"
            // and "Abcdefghij" becomes "Abcdefgh".
            showMessage(eachplayerSeatsData.getPlayerName().substring(0, Math.min(eachplayerSeatsData.getPlayerName().length(), 8)) + " " + getResources().getString(2131558534), "pack");
        }

        // This runs even when the player id is not found; the seat is then passed as "".
        updatePlayerAction(seat, appContext, "packed");

        // "Lost" suggestions and the ad run only when the packed player's id equals pendingRequest
        // and the last action was not "sshow". A null pendingRequest would throw here.
        if (lastActionType != null && !"sshow".equalsIgnoreCase(lastActionType) && pendingRequest.equalsIgnoreCase(packedCardPlayerId)) {

            ArrayList<SummaryItem> chatList = getCustomChatList("lost");
            // Open suggestion and theme dialogs are closed before the stored reference is
            // replaced. The old dialog could not be reached afterwards.
            if (GameDataContainer.getInstance().getTableChatSuggestions() != null && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()) {
                GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
            }
            if (GameDataContainer.getInstance().getTableThemesDialog() != null && GameDataContainer.getInstance().getTableThemesDialog().isShowing()) {
                GameDataContainer.getInstance().getTableThemesDialog().dismiss();
            }
            GameDataContainer.getInstance().setTableChatSuggestions(new ActionInfo(appContext, 1, chatList, tableLayout, "packed"));

            try {
                int packBannerCounter = CommonMethods.getIntersitialAdCounter(appContext, "game");
                boolean isAdsEnabled = CommonMethods.getInterstitialAdValue(appContext, "game");
                if (isAdsEnabled) {
                    // An ad is shown only while the fold counter is below the configured limit.
                    // This method never changes the counter.
                    if (GameDataContainer.getInstance().isFoldbannerAdGameCounter < packBannerCounter) {
                        GameDataContainer.getInstance().setShowBannerAdDialog(new BannerAdDialog(appContext, tableLayout, "pack"));
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                // Ad failures are only printed, so the table refresh below still runs.
                e.printStackTrace();
            }
        }

        refreshTableViews();
    }

    /**
     * The chat layout is shown or hidden from isChatVisible before the listeners are attached.
     * Every listener uses the context passed in here.
     */
    private void setupToolbarListeners(final Context context) {
        if (!isChatVisible) {
            showLayoutWithAnimation(context, chatLayout);
        } else {
            hideLayoutWithAnimation(context, chatLayout);
        }

        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // actionInProgress acts as the sound-off flag: true logs Sound_off. The new value
                // is persisted before the icon and sound change.
                actionInProgress = !actionInProgress;
                AppPrefsUtils.getInstance(context).updateButtonClickStatus(actionInProgress);

                if (actionInProgress) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Sound_off", "GT_S_Sound_off", "GT_S_Sound_off", null);
                    soundToggle.setBackgroundResource(2131166115);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 2);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Sound_on", "GT_S_Sound_on", "GT_S_Sound_on", null);
                    soundToggle.setBackgroundResource(2131166116);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.stopButtonClickSound();
                }
                showChatLayout(context);
            }
        });
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(context, 2);
                // The flag is flipped and persisted before the icon changes. When it becomes true,
                // a 250 ms vibration plays.
                isVibrateOn = !isVibrateOn;
                AppPrefsUtils.getInstance(context).updateVibrateSoundStatus(isVibrateOn);
                if (isVibrateOn) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Vibration_off", "GT_S_Vibration_off", "GT_S_Vibration_off", null);
                    vibrateToggle.setBackgroundResource(2131166241);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playVibration(context, 250L);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Vibration_on", "GT_S_Vibration_on", "GT_S_Vibration_on", null);
                    vibrateToggle.setBackgroundResource(2131166242);
                }
                showChatLayout(context);
            }
        });
        musicToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(context, 2);
                // Unlike the other toggles, music does not call showChatLayout, so the chat layout
                // is left as it is.
                isMusicOn = !isMusicOn;
                AppPrefsUtils.getInstance(context).updateMusicPlayStatus(isMusicOn);
                if (isMusicOn) {
                    musicToggle.setBackgroundResource(2131165857);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playBackgroundSound(context, 2131492867);
                } else {
                    musicToggle.setBackgroundResource(2131165858);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.stopBackgroundMusic();
                }
            }
        });
        infoButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(context, 2);
                GameTablePresenter.getInstance().show(instance, "game");
                showChatLayout(context);
            }
        });

    }

    /**
     * A "potMax" win takes the amount from the player's pot-winner value and counts the seat up to
     * the player's chip total. Any other win type takes the table pot amount, counts up by
     * winAmount, and can show win chat suggestions 500 ms later.
     */
    private void animateWinnings(final String sfsUserid, final String winType, final String winAmount) {
        try {

            final PlayerSeatsData eachplayerSeatsData = GameDataContainer.getInstance().getPlayerData(sfsUserid);
            if (eachplayerSeatsData != null) {
                final String seat = eachplayerSeatsData.getSeatPosition();
                String amount = "";
                if ("potMax".equalsIgnoreCase(winType)) {
                    amount = eachplayerSeatsData.getPotWinnerAmt();
                } else {
                    amount = GameDataContainer.getInstance().getPotAmount();
                }
                // The pot display resets to "0" as the label leaves the pot.
                potAmountText.setText("0");
                startChipRotation(anteIcon, "showWinChipsAnim");
                TextView currentScore = null;
                final View giftImage = giftImage2;
                int[] winArray = new int[2];
                int[] cpu = new int[2];
                // Seats map to chips views as in getSeatChipsView: seat 2 uses referenceText. For
                // a seat outside 1–5, currentScore stays null, the next line throws, and the outer
                // catch ends the animation.
                if ("1".equalsIgnoreCase(seat)) {
                    currentScore = seat1ChipsText;
                }
                if ("2".equalsIgnoreCase(seat)) {
                    currentScore = referenceText;
                }
                if ("3".equalsIgnoreCase(seat)) {
                    currentScore = seat3ChipsText;
                }
                if ("4".equalsIgnoreCase(seat)) {
                    currentScore = seat4ChipsText;
                }
                if ("5".equalsIgnoreCase(seat)) {
                    currentScore = seat5ChipsText;
                }
                currentScore.getLocationOnScreen(winArray);
                giftImage.getLocationOnScreen(cpu);

                // Floating amount label that flies from the pot to the winner's seat
                final TextView winView = new TextView(appContext);
                if (amount != null && !"".equalsIgnoreCase(amount)) {
                    // The label is added to the table only when an amount is present, but the
                    // removal below is scheduled either way.
                    winView.setBackgroundResource(2131165381);
                    winView.setTextColor(Color.WHITE);
                    winView.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(amount)));
                    // Every label takes its text size and box size from seat 2's chips text,
                    // whatever seat won.
                    winView.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
                    winView.setGravity(Gravity.CENTER);

                    final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                            (referenceText.getWidth(), referenceText.getHeight());
                    lp.leftMargin = cpu[0];
                    lp.topMargin = cpu[1];
                    winView.setLayoutParams(lp);
                    tableLayout.addView(winView, lp);


                    // The label moves by the gap between the two screen positions. For example,
                    // with the gift image at (300, 200) and the chips text at (100, 500), it moves
                    // by (-200, +300).
                    final TranslateAnimation animation = new TranslateAnimation(0.0f, winArray[0] - cpu[0],
                            0.0f, winArray[1] - cpu[1]);
                    // The 700 ms duration matches the 700 ms postDelayed below that removes the
                    // label. Change both together, or the label either sits at the seat or is
                    // pulled off before it arrives.
                    animation.setDuration(700);

                    try {
                        // The win sound is skipped while soundMuted is set; a sound failure does
                        // not stop the animation.
                        if (!soundMuted) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(appContext, 2131492870);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    winView.startAnimation(animation);
                }

                final PlayerSeatsData finalPlayerData = eachplayerSeatsData;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Removing the label is posted through the view so it runs on the UI
                        // thread after the delay.
                        winView.post(new Runnable() {
                            public void run() {
                                try {
                                    ViewGroup vg = (ViewGroup) (winView.getParent());
                                    winView.clearAnimation();
                                    vg.removeView(winView);
                                    if ("potMax".equalsIgnoreCase(winType)) {
                                        final TextView scoreText = findSeatChipsView(seat);
                                        if (scoreText != null) {

                                            // The count-up starts from the shown value with
                                            // special characters stripped. It ends at the player's
                                            // chip total for potMax, or at winAmount otherwise.
                                            CommonMethods.displayNumberIncAnimation(seat,
                                                    CommonMethods.removeSpecialCharacterFromString(scoreText.getText().toString()), finalPlayerData.getChips(), scoreText, "winner", appContext);
                                        }
                                        adjustTextSize(scoreText, finalPlayerData.getSeatPosition());
                                    } else {
                                        final TextView scoreText = findSeatChipsView(seat);
                                        if (scoreText != null && winAmount != null && !"".equalsIgnoreCase(winAmount)) {

                                            CommonMethods.displayNumberIncAnimation(seat,
                                                    CommonMethods.removeSpecialCharacterFromString(scoreText.getText().toString()), winAmount, scoreText, "winner", appContext);
                                        }
                                        adjustTextSize(scoreText, finalPlayerData.getSeatPosition());
                                        // The extra 500 ms lets the count-up begin before the
                                        // suggestions dialog covers the table.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                // Win suggestions appear only for show, Winner or
                                                // Winners results, and only when the winner's id
                                                // equals pendingRequest.
                                                if (("show".equalsIgnoreCase(winType) || "Winner".equalsIgnoreCase(winType) || "Winners".equalsIgnoreCase(winType))
                                                        && pendingRequest.equalsIgnoreCase(sfsUserid)) {

                                                    ArrayList<SummaryItem> chatList = getCustomChatList("win");
                                                    if (GameDataContainer.getInstance().getTableChatSuggestions() != null && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()) {
                                                        GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                                                    }
                                                    GameDataContainer.getInstance().setTableChatSuggestions(new ActionInfo(appContext, 1, chatList, tableLayout, "winnerjocker"));

                                                }
                                            }
                                        }, 500);

                                    }
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, 700);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showWaitingText(String s) {
        waitingText.setVisibility(View.VISIBLE);
        // The shown text is always the fixed resource string.
        waitingText.setText("" + getResources().getString(2131558794));
    }
}
