/*
 * Runs a three-reel slot machine as a full-window landscape dialog. initDialog builds and sizes
 * the views, fills each reel with random card images and wires every button, while static methods
 * let other code drive a spin. A spin starts in startRoll, which checks the bet and sends a
 * betting message. parseSlotsResult then takes the reply string, fills the shared slotResult and
 * starts the reels through startRollAnimation, and updateSlotChipAmount shows the win, refreshes
 * the balance, and either starts the next auto spin or re-enables the controls. Most views and all
 * spin state are static fields, so the static methods act on whichever views the last initDialog
 * stored; disableControls and enableControls bracket each spin, and resetSlots returns the screen
 * to idle after an error.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commonviews.RollControll;
import com.torranix.teenpatti.model.Bounds;
import com.torranix.teenpatti.model.DateRange;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.TrackInfo;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Subclass of AppDialog that overrides removeDialog and addDialog; all building and showing
 * happens in the constructor through initDialog, so creating an instance is enough to put the
 * slots screen on screen.
 */
public class SlotsDialog extends AppDialog {

    /**
     * Bet of the last accepted spin as a plain number string. startRoll clears it to empty first
     * and sets it only when the bet passes its checks; startRollAnimation subtracts it from the
     * account total to animate the balance.
     */
    private static String lastBetAmount;
    private ImageView settingsTitle;
    private ImageView soundSettings;
    private ImageView vibrationSettings;
    private ImageView musicSettings;
    /**
     * Shared AppDataContainer singleton, set in the constructor; through it the code reaches the
     * registered slots dialog, the payouts dialog and the alert dialogs, so each kind is kept to
     * one showing instance.
     */
    static AppDataContainer appData;
    /**
     * Preference flags loaded in initDialog; each settings click flips its flag, stores it through
     * AppPrefsUtils and swaps the icon, so the flag and the stored preference stay in step.
     */
    private boolean musicStatus;
    private boolean soundStatus;
    private boolean vibrateStatus;
    /**
     * Frame animations for the winning hand and the falling chips; updateSlotChipAmount creates
     * and starts them, its delayed cleanup recycles them, and resetSlots stops them.
     */
    private static AnimationDrawable winAnimation, chipsAnimation;
    /**
     * Static so that the static methods disableControls, enableControls, startRoll and resetSlots
     * can reach these buttons without a dialog instance.
     */
    private static ImageView reelOneCardThird, reelTwoCardThird, reelThreeCardThird, backButton, shopButton,
            minBetButton, betPlusButton, betMinusButton, spinButton, maxBetButton;
    private static TextView winAmountText;
    private ImageView adBackground;
    /**
     * Native ad index taken from VideoAdManager's shared counter when the posted layout task runs.
     */
    private int adSlotIndex = 0;
    private static TextView betAmountText;
    public static TextView balanceText;
    private static ImageView settingsButton;
    private LinearLayout payoutLayout;
    private RelativeLayout tableBackground;
    private ImageView addChipsIcon;
    private RelativeLayout payoutRow, balanceBackground;
    private RelativeLayout reelBoxOne, reelBoxTwo, reelBoxThree;
    /**
     * Result of the last plus or minus step; each is only read inside the click handler that set
     * it.
     */
    private double increasedBet, decreasedBet;

    /**
     * Step used by the plus and minus buttons, taken from setBetLimits; while it is 0 both buttons
     * fall through to the insufficient-chips branch instead of changing the bet.
     */
    private double betIncrement;
    /**
     * Upper bet limit string from setBetLimits; while null, the max-bet button does nothing and
     * the plus and minus buttons take their insufficient-chips branch.
     */
    private String maxBet;
    private ImageView winBox;
    private TextView winLabel;
    private ImageView betBox;
    private TextView betLabel;
    /**
     * Spins still to run in the current auto-spin series; startRollAnimation decrements it once
     * per auto spin, and it is refilled from the configured counter whenever a series ends.
     */
    public static int autoSpinsLeft;
    /**
     * True while an auto-spin series runs; the spin long press sets it, and a spin tap or
     * resetSlots clears it.
     */
    public static boolean autoSpinActive = false;
    /**
     * Lower bet limit string from setBetLimits; static because startRoll and the delayed auto-spin
     * check in updateSlotChipAmount read it.
     */
    private static String minBet;
    /**
     * Layout passed to the constructor; static code reuses it as the parent for
     * VerifyMobileDialog.
     */
    private static RelativeLayout parentLayout;
    public RelativeLayout reelOneLayout, reelTwoLayout, reelThreeLayout;
    private ImageView reelOneCardFirst, reelOneCardSecond, reelTwoCardFirst, reelTwoCardSecond,
            reelThreeCardFirst, reelThreeCardSecond;
    private ImageView messageBox;
    public ImageView reelOneBox, reelTwoBox, reelThreeBox, controlBox, spinBgMid, spinBgTop;
    private LinearLayout musicSettingsLayout;
    private static RelativeLayout winLayout;
    private static ImageView winImage, chipsFallImage;
    private static ImageView payoutButton;
    /**
     * Auto-spin progress, shown as done/total such as 3/10, and hidden whenever a series ends.
     */
    public static RelativeLayout spinCountLayout;
    public static TextView spinCountText;
    public static RelativeLayout adContainer;
    public static ImageView adImage;
    /**
     * Milliseconds updateSlotChipAmount waits before its follow-up step: 4000 after a roll result
     * with a win amount, 1000 for a loss outside auto spin, and otherwise whatever the last
     * assignment left, starting at 0.
     */
    public static int resultDelay = 0;
    private static RelativeLayout settingsLayout;
    private ImageView tableImage;
    /**
     * Context of the last built dialog, used by the static methods for resources, sounds,
     * formatting and new dialogs.
     */
    static Context dialogContext;
    /**
     * One RollControll per reel column, created in initDialog once the views are bound and started
     * by startRollAnimation; removeDialog and the back button stop them.
     */
    public static RollControll reelOne, reelTwo, reelThree;
    /**
     * Card image names for each reel, such as h7.png, filled by initDialog and handed to the reel
     * controllers.
     */
    public static ArrayList<String> reelOneCards = new ArrayList<String>();
    public static ArrayList<String> reelTwoCards = new ArrayList<String>();
    public static ArrayList<String> reelThreeCards = new ArrayList<String>();

    /**
     * Single shared result object. parseSlotsResult overwrites only the fields present in each
     * reply, so fields missing from a reply keep their earlier values.
     */
    static TrackInfo slotResult = new TrackInfo();


    /**
     * Chip balance as a plain string; the bet buttons compare against it, and updateBalance and
     * updateSlotChipAmount refresh it.
     */
    public static String currentBalance;

    /**
     * Stores the context, container and parent layout in static fields before initDialog runs, so
     * both its code and the static methods can use them. chips is the fallback balance and chipSet
     * the key looked up in the bet limits.
     */
    public SlotsDialog(@NonNull Context context, @StyleRes int themeResId,
                       String chips, RelativeLayout object, String chipSet) {
        super(context, themeResId);
        dialogContext = context;
        appData = AppDataContainer.getInstance();
        parentLayout = object;
        initDialog(chips, object, chipSet);

    }

    /**
     * Dismisses the registered slots dialog if it is showing and stops all three reels; any error,
     * including running out of memory, is logged and not thrown.
     */
    @Override
    public void removeDialog() {
        try {
            if (appData.getSlotsDialog() != null && appData.getSlotsDialog().isShowing()) {
                appData.getSlotsDialog().dismiss();
            }
            if (reelOne != null) {
                reelOne.stopRoll();
            }
            if (reelTwo != null) {
                reelTwo.stopRoll();
            }
            if (reelThree != null) {
                reelThree.stopRoll();
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // Card name made of a random suit letter and a rank from 1 to 12.
    public static String randomCard() {
        // nextInt(12) gives 0 to 11 and the +1 makes it 1 to 12; a draw of 6 with suit index 2
        // yields h7.
        int rnd = new Random().nextInt(12) + 1;
        String suit = "" + "sdh".charAt(new Random().nextInt(3));
        return suit + rnd;
    }

    /**
     * Turns off clicks on the bet, shop and back buttons before a spin, and folds away an open
     * settings panel so it cannot be used while the reels turn.
     */
    public static void disableControls(String desc) {
        try {

            if (minBetButton != null) {
                minBetButton.setClickable(false);
            }
            if (backButton != null) {
                backButton.setClickable(false);
            }
            if (betPlusButton != null) {
                betPlusButton.setClickable(false);
            }
            if (betMinusButton != null) {
                betMinusButton.setClickable(false);
            }
            if (maxBetButton != null) {
                maxBetButton.setClickable(false);
            }
            if (shopButton != null) {
                shopButton.setClickable(false);
            }
            // Hides a visible settings panel and restores the settings icon, the same step
            // enableControls repeats.
            if (settingsLayout != null && settingsLayout.getVisibility()==View.VISIBLE) {
                settingsLayout.setVisibility(View.GONE);
                settingsButton.setBackgroundResource(R.drawable.settings_icon);
                settingsButton.setVisibility(View.VISIBLE);
            }

            // During auto spin the spin button stays clickable, so a tap can reach the click
            // handler's branch that ends the series. Long press is off in both cases.
            if (!autoSpinActive) {
                spinButton.setLongClickable(false);
                spinButton.setClickable(false);
            } else {
                spinButton.setLongClickable(false);
                spinButton.setClickable(true);
            }


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Parses a reply of the form cards:hand:win into the shared slotResult, sets the reels' final
     * cards, and starts the roll. NotMinMax and NoChips only set the status, yet still start the
     * roll with the earlier cards. A null or empty reply changes nothing and starts nothing;
     * updateSlotChipAmount relies on this to read the stored result. Any exception returns null.
     */
    public static TrackInfo parseSlotsResult(String response) {
        try {
            if (response != null && !"".equalsIgnoreCase(response)) {
                if ("NotMinMax".equalsIgnoreCase(response) || "NoChips".equalsIgnoreCase(response)) {
                    slotResult.setStatus(response);

                } else {
                    // Example: h5,h6,h7:Straight:400 splits into the card list, the hand name
                    // Straight and the win amount 400.
                    String[] tag = response.split(":");
                    String[] track = new String[0];

                    // The card part must hold at least three comma-separated names. Fewer make the
                    // index access throw, and the catch returns null after the first cards were
                    // already stored.
                    if (tag.length > 0 && tag[0] != null) {
                        track = tag[0].split(",");
                        slotResult.setFirstCard(track[0]);
                        slotResult.setSecondCard(track[1]);
                        slotResult.setThirdCard(track[2]);
                    }

                    // Hand name and win amount are optional; when absent, the values from the
                    // previous reply stay in slotResult.
                    if (tag.length > 1 && tag[1] != null) {
                        slotResult.setHandName(tag[1]);
                    }
                    if (tag.length > 2 && tag[2] != null) {
                        slotResult.setWinAmount(tag[2]);
                    }

                    // Controls are switched off before the reels start, and startRollAnimation
                    // switches them off again.
                    disableControls("parseSlotsResult");
                }
                if (slotResult != null) {
                    setLastCards(slotResult);
                }
                // Reached for every non-empty reply, including the two status-only ones.
                startRollAnimation(dialogContext);

            }
            return slotResult;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    public static void updateBalance(String amount) {
        try {

            // The whole update, currentBalance included, is dropped when the dialog is not showing or
            // RollControll.isRoll is true. updateSlotChipAmount later refreshes the balance and
            // currentBalance from the account.
            if (appData.getSlotsDialog() == null || !appData.getSlotsDialog().isShowing() || RollControll.isRoll) {

            } else {

                // An empty or null amount leaves the text unchanged but still stores the amount in
                // currentBalance. A non-numeric amount throws at parsing, so neither is updated.
                if (balanceText != null && amount != null && !"".equalsIgnoreCase(amount)) {
                    // Formatting goes through getFormatedAmount with the device locale and the
                    // slots style, like every amount shown on this screen.
                    balanceText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(amount), CommonMethods.getCurrentLocale(dialogContext),"slots"));
                }
                currentBalance = amount;

            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Parses comma-separated entries of the form key:min~max~step into Bounds, storing key as
     * endY, min as startX, max as endX and step as startY. For example, 1000:10~100~10 gives key
     * 1000, limits 10 and 100 and step 10. An entry without a colon yields a Bounds with only endY
     * set; missing tilde parts leave their fields unset. A null input returns null.
     */
    public ArrayList<Bounds> parseBetLimits(String boundsResponse) {
        try {
            String[] tb = null;
            String[] tbb = null;
            String[] bounds = boundsResponse.split(",");
            ArrayList<Bounds> boundsArr = new ArrayList<Bounds>();
            for (int i = 0; i < bounds.length; i++) {
                tb = bounds[i].split(":");
                Bounds boundsObj = new Bounds();
                if (tb.length > 0 && tb[0] != null) {
                    boundsObj.setEndY(tb[0]);
                }
                if (tb.length > 1 && tb[1] != null) {
                    for (int k = 0; k < tb[1].length(); k++) {
                        tbb = tb[1].split("~");
                        if (tbb.length > 0 && tbb[0] != null) {
                            boundsObj.setStartX(tbb[0]);
                        }
                        if (tbb.length > 1 && tbb[1] != null) {
                            boundsObj.setEndX(tbb[1]);
                        }
                        if (tbb.length > 2 && tbb[2] != null) {
                            boundsObj.setStartY(tbb[2]);
                        }
                    }
                }
                boundsArr.add(boundsObj);
            }
            return boundsArr;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Parses comma-separated rank:payout pairs, such as Pair:2, into DateRange objects. An entry
     * without a colon makes tb[1] throw, so the whole result is null; an empty string gives one
     * such entry, and the payout button then opens nothing.
     */
    public ArrayList<DateRange> parsePayouts(String dateRangeResponse) {
        try {
            String[] tb = null;
            String[] bounds = dateRangeResponse.split(",");
            ArrayList<DateRange> dateRangeArr = new ArrayList<DateRange>();
            for (int i = 0; i < bounds.length; i++) {
                tb = bounds[i].split(":");
                DateRange dateRange = new DateRange();
                if (tb[0] != null) {
                    dateRange.setRankName(tb[0]);
                }
                if (tb[1] != null) {
                    dateRange.setPayout(tb[1]);
                }
                dateRangeArr.add(dateRange);
            }
            return dateRangeArr;

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Starts the visible spin once a result is stored: it disables the controls, plays the roll
     * sound, animates the balance down by the last bet, advances the auto-spin counter and starts
     * the three reels.
     */
    public static void startRollAnimation(Context context) {
        try {
            disableControls("startRollAnimation");


            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.playslotsRollSound(context, R.raw.slots_roll);

            // The account's getEmail value is parsed as the chip total. A null account or a
            // non-numeric value throws into the catch, and the reels never start.
            double totalamount = Double.parseDouble(AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());

            // Example: a total of 1000 and a last bet of 200 give 800, and both numbers go to
            // displaySlotsNumberIncAnim for the balance text. With no recorded bet the balance
            // text is left alone.
            if (lastBetAmount != null && !("".equalsIgnoreCase(lastBetAmount))) {
                double betamount = Double.parseDouble(lastBetAmount);
                double addedamount = totalamount - betamount;

                if (balanceText != null) {
                    CommonMethods.displaySlotsNumberIncAnim(totalamount + "", addedamount + "", balanceText, context, "slots");
                }
            }

            // Each auto spin uses one count. With a counter of 10 and 10 left, the decrement gives
            // 9 and the text shows 1/10. Outside auto spin the count is refilled from the counter
            // instead.
            if (autoSpinActive) {
                autoSpinsLeft--;
                int val = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter())) - autoSpinsLeft;
                spinCountText.setText(val + "/" + ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter())));
            } else if (AppDataContainer.getInstance().getSlotsAutoSpinCounter() != null) {
                autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));
            }


            // The reels share their first three arguments and differ in the last, 2000, 4000 and
            // 6000, so each reel gets its own value in left-to-right order.
            reelOne.start(500, 2, 1, 2000);
            reelTwo.start(500, 2, 1, 4000);
            reelThree.start(500, 2, 1, 6000);


        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Builds the whole dialog: closes any previous slots dialog, sets up the window, fills the
     * reels, binds views, parses payouts and bet limits, posts the sizing work, creates the reel
     * controllers, wires every button and finally shows the dialog. An error in the outer block is
     * logged and skips all remaining steps, so a failure midway leaves later listeners unset and
     * the dialog unshown.
     */
    public void initDialog(String chips, RelativeLayout object, String chipSet) {
        try {
            // Only one slots dialog is kept: the registered one is dismissed, and the lobby's
            // start timer is cancelled before this one is built. A failure here is logged and
            // setup continues.
            try {
                if (appData.getSlotsDialog() != null && appData.getSlotsDialog().isShowing()) {
                    appData.getSlotsDialog().dismiss();
                }
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "multipleslotsDialogClose");
                }

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            // requestWindowFeature has to run before setContentView, since Android throws if a
            // window feature is requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.slots_view_columns);
            Window window = getWindow();

            // A counter above zero clears autoSpinActive. Zero or less leaves the static flag as
            // the previous dialog left it, and a missing or empty counter sets autoSpinsLeft to 1.
            if (appData.getSlotsAutoSpinCounter() != null && !"".equalsIgnoreCase(appData.getSlotsAutoSpinCounter())) {
                autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));

                if (autoSpinsLeft > 0) {
                    autoSpinActive = false;
                }
            } else {
                autoSpinsLeft = 1;
            }

            // The balance comes from the logged-in account's getEmail value when an account
            // exists, otherwise from the chips argument.
            PlayerAccount playerAccount = AppDataContainer.getInstance()
                    .getLoginDetailsEntity();
            if (playerAccount != null) {
                currentBalance = playerAccount.getEmail();
            } else {
                currentBalance = chips;
            }


            // The larger of the two measured sides becomes the width, so the window is never
            // taller than wide; 1080 and 1920 give width 1920 and height 1080.
            int[] screenarr = CommonMethods.getScreenWidthAndHeight(dialogContext, object);
            int screenWidth = 0;
            int screenHeight = 0;
            if (screenarr[0] < screenarr[1]) {
                screenHeight = screenarr[0];
                screenWidth = screenarr[1];
            } else {
                screenHeight = screenarr[1];
                screenWidth = screenarr[0];
            }
            // The window takes that full size, centred vertically over a transparent background,
            // and all later sizes are fractions of it.
            window.setLayout(screenWidth , screenHeight);
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setBackgroundDrawableResource(R.color.transparent);
            // Neither a touch outside nor the system back key closes the dialog; it closes through
            // code such as the back button handler or removeDialog.
            setCanceledOnTouchOutside(false);
            setCancelable(false);


            // Each loop runs 50 times, from 2 to 51, and appends a random card name with .png to
            // its reel's list.
            for (int i = 2; i < 52; i++) {
                String obj = randomCard();
                if (reelOneCards != null) {
                    reelOneCards.add(obj + ".png");
                }

            }
            for (int i = 2; i < 52; i++) {
                String obj = randomCard();
                if (reelTwoCards != null) {
                    reelTwoCards.add(obj + ".png");
                }

            }
            for (int i = 2; i < 52; i++) {
                String obj = randomCard();
                if (reelThreeCards != null) {
                    reelThreeCards.add(obj + ".png");
                }

            }
            // All views are bound here, before the posted sizing task and the listeners below use
            // them; the static ones are overwritten by each new build.
            tableBackground = (RelativeLayout) findViewById(R.id.sl_table_bg);
            backButton = (ImageView) findViewById(R.id.back);
            balanceBackground = (RelativeLayout) findViewById(R.id.sl_balance_bg);
            addChipsIcon = (ImageView) findViewById(R.id.btn_addchips);
            winLayout = (RelativeLayout) findViewById(R.id.sl_win_layout);
            winImage = (ImageView) findViewById(R.id.sl_win_image);
            chipsFallImage = (ImageView) findViewById(R.id.sl_chips_fall);
            shopButton = (ImageView) findViewById(R.id.vip_img);
            balanceText = (TextView) findViewById(R.id.sl_balance_txt);
            settingsButton = (ImageView) findViewById(R.id.settings);
            messageBox = (ImageView) findViewById(R.id.holding_msg);
            ImageView pointerImage = (ImageView) findViewById(R.id.sl_pointer);
            tableImage = (ImageView) findViewById(R.id.sl_table_img);
            minBetButton = (ImageView) findViewById(R.id.sl_min_bet);
            betPlusButton = (ImageView) findViewById(R.id.sl_bet_plus);
            betMinusButton = (ImageView) findViewById(R.id.sl_bet_minus);
            spinButton = (ImageView) findViewById(R.id.sl_spin);
            maxBetButton = (ImageView) findViewById(R.id.sl_max_bet);
            winBox = (ImageView) findViewById(R.id.sl_win_box);
            betBox = (ImageView) findViewById(R.id.sl_bet_box);
            winLabel = (TextView) findViewById(R.id.sl_win_txt);
            winAmountText = (TextView) findViewById(R.id.sl_win_amount);
            betLabel = (TextView) findViewById(R.id.sl_bet_txt);
            betAmountText = (TextView) findViewById(R.id.sl_bet_amount);
            payoutLayout = (LinearLayout) findViewById(R.id.sl_payout);
            payoutRow = (RelativeLayout) findViewById(R.id.sl_payout_row);
            RelativeLayout v1_one = (RelativeLayout) findViewById(R.id.sl_payout_elite_bg);
            RelativeLayout v1_two = (RelativeLayout) findViewById(R.id.sl_payout_points_bg);
            TextView v2_one = (TextView) findViewById(R.id.sl_ten_joker);
            TextView v2_two = (TextView) findViewById(R.id.sl_color);
            TextView v2_three = (TextView) findViewById(R.id.sl_pair);
            TextView v3_one = (TextView) findViewById(R.id.sl_ten_joker_payout);
            TextView v3_two = (TextView) findViewById(R.id.sl_color_payout);
            TextView v3_three = (TextView) findViewById(R.id.sl_pair_payout);
            TextView v4_one = (TextView) findViewById(R.id.sl_ten_joker_points);
            TextView v4_two = (TextView) findViewById(R.id.sl_color_points);
            TextView v4_three = (TextView) findViewById(R.id.sl_pair_points);
            reelBoxOne = (RelativeLayout) findViewById(R.id.reel_box_one);
            reelBoxTwo = (RelativeLayout) findViewById(R.id.reel_box_two);
            reelBoxThree = (RelativeLayout) findViewById(R.id.reel_box_three);
            payoutButton = (ImageView) findViewById(R.id.sl_payout_img);
            reelOneCardFirst = (ImageView) findViewById(R.id.reel_one_card_first);
            reelOneCardSecond = (ImageView) findViewById(R.id.reel_one_card_second);
            reelOneCardThird = (ImageView) findViewById(R.id.reel_one_card_third);
            reelTwoCardFirst = (ImageView) findViewById(R.id.reel_two_card_first);
            reelTwoCardSecond = (ImageView) findViewById(R.id.reel_two_card_second);
            reelTwoCardThird = (ImageView) findViewById(R.id.reel_two_card_third);
            reelThreeCardFirst = (ImageView) findViewById(R.id.reel_three_card_first);
            reelThreeCardSecond = (ImageView) findViewById(R.id.reel_three_card_second);
            reelThreeCardThird = (ImageView) findViewById(R.id.reel_three_card_third);
            settingsLayout = (RelativeLayout) findViewById(R.id.settings_bg);
            musicSettingsLayout = (LinearLayout) findViewById(R.id.sl_music_settings_bg);
            settingsTitle = (ImageView) findViewById(R.id.settings_txt);
            soundSettings = (ImageView) findViewById(R.id.sound_settings);
            vibrationSettings = (ImageView) findViewById(R.id.vibration_settings);
            musicSettings = (ImageView) findViewById(R.id.music_settings);
            settingsButton = (ImageView) findViewById(R.id.settings);
            spinBgTop = (ImageView) findViewById(R.id.sl_table_bg_corners);
            spinBgMid = (ImageView) findViewById(R.id.sl_table_bg_reel);
            spinCountText = (TextView) findViewById(R.id.sl_spin_count);
            spinCountLayout = (RelativeLayout) findViewById(R.id.sl_spin_count_layout);
            reelOneBox = (ImageView) findViewById(R.id.reel_card_one_box);
            reelTwoBox = (ImageView) findViewById(R.id.reel_card_two_box);
            reelThreeBox = (ImageView) findViewById(R.id.reel_card_three_box);
            controlBox = (ImageView) findViewById(R.id.reel_card_control_box);
            reelOneLayout = (RelativeLayout) findViewById(R.id.reel_one_layout);
            reelTwoLayout = (RelativeLayout) findViewById(R.id.reel_two_layout);
            reelThreeLayout = (RelativeLayout) findViewById(R.id.reel_three_layout);
            adContainer = (RelativeLayout) findViewById(R.id.sl_logo_bg);
            adImage = (ImageView) findViewById(R.id.sl_logo);
            adBackground = (ImageView) findViewById(R.id.sl_adimage);
            // The ad area stays hidden until showNativeAd receives a drawable.
            adContainer.setVisibility(View.GONE);
            // An empty click listener makes the win overlay clickable, so it consumes taps while
            // it shows and the controls beneath it do not receive them.
            winLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Payouts feed the payout button's dialog; bet limits are looked up with the
            // constructor's chipSet as the key.
            ArrayList<DateRange> dataRange = parsePayouts(AppDataContainer
                    .getInstance().getLdEntity().getPayouts());
            setBetLimits(chipSet, AppDataContainer
                    .getInstance().getLdEntity().getBetLimits());


            // Final copies, so the posted runnable and the payout listener can capture them.
            final int fWidth = screenWidth;
            final int fHeight = screenHeight;
            final ArrayList<DateRange> pay = dataRange;
            // The sizing work runs on the calling thread's looper after 10 ms, that is, after
            // initDialog has returned and the dialog was shown. All sizes are fractions of the
            // window, so 6% of a 1920-pixel width gives a 115-pixel back button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The background bitmap is decoded through decodeSampledBitmapFromResource
                        // for the measured screen size and stretched over the full window.
                        Bitmap b = CommonMethods.decodeSampledBitmapFromResource(dialogContext.getResources(),
                                R.drawable.slots_bg_land, screenarr[0], screenarr[1], 5);
                        BitmapDrawable dd = new BitmapDrawable(b);
                        RelativeLayout.LayoutParams slTableBgParams = (RelativeLayout.LayoutParams) tableBackground.getLayoutParams();
                        slTableBgParams.width = fWidth;
                        slTableBgParams.height = fHeight;
                        tableBackground.setLayoutParams(slTableBgParams);
                        tableBackground.setBackgroundDrawable(dd);

                        Drawable d = dialogContext.getResources().getDrawable(R.drawable.back_icon);
                        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.06f);
                        // Height follows the drawable's aspect ratio: a 100×80 drawable at a width
                        // of 115 gives ceil(115*80/100) = 92. The same formula sizes most buttons
                        // below.
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        parm.topMargin = (int) (slTableBgParams.width * 0.01f);
                        parm.leftMargin = (int) (slTableBgParams.width * 0.01f);
                        backButton.setLayoutParams(parm);
                        backButton.setImageResource(R.drawable.back_icon_selected);

                        // The balance box is 22% of the width by 7.4% of the height and sits right
                        // of the message box, against the right edge.
                        parm = (RelativeLayout.LayoutParams) balanceBackground.getLayoutParams();
                        d = dialogContext.getResources().getDrawable(R.drawable.balance_box);
                        parm.width = (int) (slTableBgParams.width * 0.22f);
                        parm.height = (int) (slTableBgParams.height * 0.074f);
                        parm.topMargin = (int) (slTableBgParams.width * 0.01f);
                        parm.rightMargin = (int) (slTableBgParams.width * 0.01f);
                        parm.bottomMargin = (int) (slTableBgParams.width * 0.01f);
                        balanceBackground.setPadding(((int) (slTableBgParams.width * 0.001f)), 0, ((int) (slTableBgParams.width * 0.001f)), 0);
                        parm.addRule(RelativeLayout.RIGHT_OF, messageBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        balanceBackground.setLayoutParams(parm);
                        balanceBackground.setBackgroundResource(R.drawable.balance_box);

                        d = dialogContext.getResources().getDrawable(R.drawable.table_msgbox);
                        parm = (RelativeLayout.LayoutParams) messageBox.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.5f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ABOVE, tableImage.getId());
                        parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        messageBox.setLayoutParams(parm);
                        messageBox.setBackgroundResource(R.drawable.table_msgbox);
                        // The message box is sized and placed above the table and then hidden; the
                        // payout strip below is anchored to it.
                        messageBox.setVisibility(View.GONE);


                        d = dialogContext.getResources().getDrawable(R.drawable.slots_table_landscape);
                        // The table image is resized through resizeDrawabletoBitmap. If that
                        // yields null, the table keeps its size but gets no background.
                        Drawable dr = CommonMethods.resizeDrawabletoBitmap(R.drawable.slots_table_landscape, dialogContext.getResources());

                        RelativeLayout.LayoutParams tableParams = (RelativeLayout.LayoutParams) tableImage.getLayoutParams();
                        tableParams.width = slTableBgParams.width;
                        // The table spans the full width and 99% of the height, bottom-aligned;
                        // the reel frames, control strip and bet buttons below are fractions of
                        // these table sizes.
                        tableParams.height = (int) ((slTableBgParams.height) * 0.99f);
                        tableParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        tableParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        tableImage.setLayoutParams(tableParams);
                        if (dr != null) {
                            tableImage.setBackgroundDrawable(dr);
                        }


                        // The add-chips icon is 4% of the width, with height from its drawable's
                        // ratio.
                        d = dialogContext.getResources().getDrawable(R.drawable.bottom_spk);
                        parm = (RelativeLayout.LayoutParams) addChipsIcon.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.04f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.leftMargin = (int) (parm.width * 0.01f);
                        addChipsIcon.setLayoutParams(parm);
                        addChipsIcon.setBackgroundResource(R.drawable.bottom_spk);


                        d = dialogContext.getResources().getDrawable(R.drawable.settings_icon);
                        RelativeLayout.LayoutParams settingsParams = (RelativeLayout.LayoutParams) settingsButton.getLayoutParams();
                        settingsParams.width = (int) (slTableBgParams.width * 0.06f);
                        settingsParams.height = (int) (Math.ceil(((float) (settingsParams.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        settingsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        settingsButton.setPadding(((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)));
                        // The settings icon sits below the balance box. For a 1920×1080 window the
                        // balance box is 79 high and 2% of the width is 38.4, so the top margin is
                        // 117.
                        settingsParams.topMargin = (int) (balanceBackground.getLayoutParams().height + (slTableBgParams.width * 0.02f));
                        settingsParams.rightMargin = (int) (slTableBgParams.width * 0.01f);

                        settingsButton.setBackgroundResource(R.drawable.settings_icon);

                        // The settings panel uses the same top and right margins as the settings
                        // icon, so it opens in the icon's place.
                        parm = (RelativeLayout.LayoutParams) musicSettingsLayout.getLayoutParams();
                        parm.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        parm.topMargin = settingsParams.topMargin;
                        parm.rightMargin = settingsParams.rightMargin;
                        musicSettingsLayout.setPadding(((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)), ((int) (slTableBgParams.width * 0.001f)));
                        musicSettingsLayout.setLayoutParams(parm);
                        musicSettingsLayout.setBackgroundResource(R.drawable.settings_bg);

                        // The title and the three toggle icons reuse the settings icon's size,
                        // with spacing of a tenth of that width.
                        LinearLayout.LayoutParams lprs = (LinearLayout.LayoutParams) settingsTitle.getLayoutParams();
                        lprs.width = settingsParams.width;
                        lprs.height = settingsParams.height;
                        settingsTitle.setLayoutParams(lprs);
                        settingsTitle.setBackgroundResource(R.drawable.settings_icon_small);

                        lprs = (LinearLayout.LayoutParams) soundSettings.getLayoutParams();
                        lprs.width = settingsParams.width;
                        lprs.height = settingsParams.height;
                        lprs.topMargin = (int) (lprs.width * 0.1f);
                        soundSettings.setLayoutParams(lprs);

                        lprs = (LinearLayout.LayoutParams) vibrationSettings.getLayoutParams();
                        lprs.width = settingsParams.width;
                        lprs.height = settingsParams.height;
                        lprs.topMargin = (int) (lprs.width * 0.1f);
                        lprs.bottomMargin = (int) (lprs.width * 0.1f);
                        vibrationSettings.setLayoutParams(lprs);

                        lprs = (LinearLayout.LayoutParams) musicSettings.getLayoutParams();
                        lprs.width = settingsParams.width;
                        lprs.height = settingsParams.height;
                        lprs.bottomMargin = (int) (lprs.width * 0.1f);
                        musicSettings.setLayoutParams(lprs);

                        // The shop button is 4% of the width against the right edge; the balance
                        // text is laid out between it and the add-chips icon.
                        d = dialogContext.getResources().getDrawable(R.drawable.vip);
                        parm = (RelativeLayout.LayoutParams) shopButton.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.04f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        shopButton.setLayoutParams(parm);
                        shopButton.setBackgroundResource(R.drawable.vip);


                        // The balance text fills the space between the add-chips icon and the shop
                        // button, vertically matched to the shop button, and is brought to the
                        // front.
                        parm = (RelativeLayout.LayoutParams) balanceText.getLayoutParams();
                        parm.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                        parm.addRule(RelativeLayout.RIGHT_OF, addChipsIcon.getId());
                        parm.addRule(RelativeLayout.LEFT_OF, shopButton.getId());
                        parm.addRule(RelativeLayout.ALIGN_TOP, shopButton.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, shopButton.getId());
                        parm.addRule(RelativeLayout.CENTER_VERTICAL);

                        balanceText.setLayoutParams(parm);
                        balanceText.setGravity(Gravity.CENTER);
                        balanceText.bringToFront();
                        balanceText.setTextColor(dialogContext.getResources().getColor(
                                R.color.sl_bg_white));
                        // Shows the starting balance. A non-numeric value throws into the catch
                        // below, which dismisses the dialog.
                        if (currentBalance != null) {
                            balanceText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBalance), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                        }

                        // controlBox defines the bottom strip: 15% of the table height, starting
                        // at 84.4%. The bet buttons align their top and bottom to it.
                        parm = (RelativeLayout.LayoutParams) controlBox.getLayoutParams();
                        parm.width = tableParams.width;
                        parm.height = (int) (tableParams.height * 0.15f);
                        parm.topMargin = (int) (tableParams.height * 0.844f);
                        parm.leftMargin = (int) (tableParams.width * 0.093f);
                        controlBox.setLayoutParams(parm);
                        controlBox.bringToFront();

                        // The bet buttons form a chain: min bet 9% in from the table's left edge,
                        // minus right of min, and plus right of minus, each 11% of the table
                        // width.
                        d = dialogContext.getResources().getDrawable(R.drawable.slots_min_bet);
                        parm = (RelativeLayout.LayoutParams) minBetButton.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.11f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ALIGN_LEFT, tableImage.getId());
                        parm.addRule(RelativeLayout.ALIGN_TOP, controlBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, controlBox.getId());
                        parm.leftMargin = (int) (tableParams.width * 0.09f);
                        minBetButton.setLayoutParams(parm);
                        minBetButton.setBackgroundResource(R.drawable.slots_min_bet_bg);

                        d = dialogContext.getResources().getDrawable(R.drawable.slots_bet_plus);
                        parm = (RelativeLayout.LayoutParams) betPlusButton.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.11f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.RIGHT_OF, betMinusButton.getId());
                        parm.addRule(RelativeLayout.ALIGN_TOP, controlBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, controlBox.getId());
                        // A negative margin pulls the plus button back toward minus: 1% of a
                        // 1920-wide table is 19 pixels.
                        parm.leftMargin = -(int) (tableParams.width * 0.01f);
                        betPlusButton.setLayoutParams(parm);
                        betPlusButton.setBackgroundResource(R.drawable.slots_bet_plus_bg);

                        d = dialogContext.getResources().getDrawable(R.drawable.slots_bet_minus);
                        parm = (RelativeLayout.LayoutParams) betMinusButton.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.11f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.RIGHT_OF, minBetButton.getId());
                        parm.addRule(RelativeLayout.ALIGN_TOP, controlBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, controlBox.getId());
                        betMinusButton.setLayoutParams(parm);
                        betMinusButton.setBackgroundResource(R.drawable.slots_bet_minus_bg);

                        // The spin button is 15% of the table width at the bottom right, 8% in
                        // from the table's right edge; the auto-spin counter stacks above it.
                        d = dialogContext.getResources().getDrawable(R.drawable.slots_spin);
                        parm = (RelativeLayout.LayoutParams) spinButton.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.15f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, tableImage.getId());
                        parm.rightMargin = (int) (tableParams.width * 0.08f);
                        spinButton.setLayoutParams(parm);
                        spinButton.setBackgroundResource(R.drawable.slots_spin_button);

                        // The counter is as wide as the settings icon and stays hidden until a
                        // long press starts auto spin.
                        RelativeLayout.LayoutParams spinCountParams = (RelativeLayout.LayoutParams) spinCountLayout.getLayoutParams();
                        spinCountParams.width = settingsParams.width;
                        spinCountParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        spinCountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        spinCountParams.addRule(RelativeLayout.ABOVE, spinButton.getId());
                        spinCountParams.rightMargin = (int) (slTableBgParams.width * 0.01f);
                        spinCountLayout.setLayoutParams(spinCountParams);
                        spinCountLayout.setVisibility(View.GONE);

                        // The top and middle pieces both take their height from the top piece's
                        // aspect ratio, and the count text is laid over the middle piece.
                        Drawable spinBg = dialogContext.getResources().getDrawable(R.drawable.slots_spin_bg_top);
                        RelativeLayout.LayoutParams nparm = (RelativeLayout.LayoutParams) spinBgTop.getLayoutParams();
                        nparm.width = spinCountParams.width;
                        nparm.height = (int) (Math.ceil(((float) (nparm.width * spinBg.getIntrinsicHeight()) / (float) spinBg.getIntrinsicWidth())));
                        spinBgTop.setLayoutParams(nparm);
                        spinBgTop.setBackgroundResource(R.drawable.slots_spin_bg_top);

                        d = dialogContext.getResources().getDrawable(R.drawable.top_panal);
                        parm = (RelativeLayout.LayoutParams) payoutButton.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.057f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // The payout button sits at 68.9% of the window height on the left edge,
                        // 5.7% of the width wide.
                        parm.topMargin = (int) (slTableBgParams.height * 0.689);
                        parm.leftMargin = (int) (slTableBgParams.width * 0.01);
                        payoutButton.setLayoutParams(parm);
                        payoutButton.setImageResource(R.drawable.slots_payout);

                        nparm = (RelativeLayout.LayoutParams) spinBgMid.getLayoutParams();
                        nparm.width = spinCountParams.width;
                        nparm.height = (int) (Math.ceil(((float) (nparm.width * spinBg.getIntrinsicHeight()) / (float) spinBg.getIntrinsicWidth())));
                        nparm.addRule(RelativeLayout.BELOW, spinBgTop.getId());
                        spinBgMid.setLayoutParams(nparm);
                        spinBgMid.setBackgroundResource(R.drawable.slots_spin_bg_mid);

                        parm = (RelativeLayout.LayoutParams) spinCountText.getLayoutParams();
                        parm.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.addRule(RelativeLayout.ALIGN_TOP, spinBgMid.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, spinBgMid.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, spinBgMid.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, spinBgMid.getId());
                        spinCountText.setLayoutParams(parm);
                        spinCountText.setBackgroundResource(R.drawable.slots_spin_bg_mid);

                        // Max bet sits left of spin, and a negative right margin of 2% of the
                        // table width pulls it toward the spin button.
                        d = dialogContext.getResources().getDrawable(R.drawable.slots_max_bet);
                        parm = (RelativeLayout.LayoutParams) maxBetButton.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.11f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.addRule(RelativeLayout.LEFT_OF, spinButton.getId());

                        parm.bottomMargin = (int) (tableParams.width * 0.003f);
                        parm.rightMargin = -(int) (tableParams.width * 0.02f);
                        parm.addRule(RelativeLayout.ALIGN_TOP, controlBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, controlBox.getId());
                        maxBetButton.setLayoutParams(parm);
                        maxBetButton.setBackgroundResource(R.drawable.slots_max_bet_bg);

                        // The win and bet boxes share a size, 24% of the table width by 6.5% of
                        // its height, with side margins of 2% of that width.
                        d = dialogContext.getResources().getDrawable(R.drawable.slots_top_greenbox);
                        parm = (RelativeLayout.LayoutParams) winBox.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.24f);
                        parm.height = (int) (tableParams.height * 0.065f);
                        parm.addRule(RelativeLayout.ALIGN_LEFT, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_TOP, controlBox.getId());
                        parm.leftMargin = (int) (parm.width * 0.02f);
                        parm.topMargin = (int) (tableParams.height * 0.01f);
                        parm.rightMargin = (int) (parm.width * 0.02f);
                        parm.addRule(RelativeLayout.LEFT_OF, maxBetButton.getId());
                        winBox.setLayoutParams(parm);
                        winBox.setBackgroundResource(R.drawable.slots_top_greenbox);

                        parm = (RelativeLayout.LayoutParams) betBox.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.24f);
                        parm.height = (int) (tableParams.height * 0.065f);
                        parm.addRule(RelativeLayout.RIGHT_OF, betPlusButton.getId());
                        parm.addRule(RelativeLayout.LEFT_OF, maxBetButton.getId());
                        parm.addRule(RelativeLayout.BELOW, winBox.getId());
                        parm.topMargin = (int) (tableParams.height * 0.01f);
                        parm.leftMargin = (int) (parm.width * 0.02);
                        parm.rightMargin = (int) (parm.width * 0.02f);
                        // The bet box's vertical padding reuses its right margin value.
                        betBox.setPadding(0, parm.rightMargin, 0, parm.rightMargin);
                        betBox.setLayoutParams(parm);
                        betBox.setBackgroundResource(R.drawable.slots_top_greenbox);

                        parm = (RelativeLayout.LayoutParams) winLabel.getLayoutParams();
                        parm.addRule(RelativeLayout.ALIGN_TOP, winBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, winBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, winBox.getId());
                        parm.leftMargin = (int) (winBox.getLayoutParams().width * 0.05f);
                        winLabel.setLayoutParams(parm);
                        // The labels and amounts are fixed texts in white; the amounts are
                        // right-aligned inside their box with a margin of a tenth of the box
                        // width.
                        winLabel.setText("WIN");
                        winLabel.setGravity(Gravity.CENTER);
                        winLabel.setTextColor(dialogContext.getResources().getColor(
                                R.color.sl_bg_white));

                        parm = (RelativeLayout.LayoutParams) winAmountText.getLayoutParams();
                        parm.width = winBox.getLayoutParams().width;
                        parm.addRule(RelativeLayout.ALIGN_TOP, winBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, winBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, betBox.getId());
                        parm.addRule(RelativeLayout.RIGHT_OF, winLabel.getId());
                        parm.rightMargin = (int) (winBox.getLayoutParams().width * 0.1f);
                        winAmountText.setLayoutParams(parm);
                        // The win display shows 0 until a result with a win amount arrives.
                        winAmountText.setText("0");
                        winAmountText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        winAmountText.setTextColor(dialogContext.getResources().getColor(
                                R.color.sl_bg_white));

                        parm = (RelativeLayout.LayoutParams) betLabel.getLayoutParams();
                        parm.addRule(RelativeLayout.ALIGN_TOP, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, betBox.getId());
                        parm.leftMargin = (int) (winBox.getLayoutParams().width * 0.05f);
                        betLabel.setLayoutParams(parm);
                        betLabel.setText("BET");
                        betLabel.setGravity(Gravity.CENTER);
                        betLabel.setTextColor(dialogContext.getResources().getColor(
                                R.color.sl_bg_white));

                        parm = (RelativeLayout.LayoutParams) betAmountText.getLayoutParams();
                        parm.width = winBox.getLayoutParams().width;
                        parm.addRule(RelativeLayout.ALIGN_TOP, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, betBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, betBox.getId());
                        parm.addRule(RelativeLayout.RIGHT_OF, betLabel.getId());
                        parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        parm.rightMargin = (int) (winBox.getLayoutParams().width * 0.1f);
                        betAmountText.setLayoutParams(parm);

                        // The initial bet is the minimum, or the whole balance when the balance is
                        // below it; a minimum of 100 with a balance of 60 shows 60. While minBet
                        // is null the bet text is left as the layout has it.
                        if (minBet != null) {
                            if (Double.parseDouble(minBet) <= Double.parseDouble(currentBalance)) {
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBet), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            } else {
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBalance), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            }
                        }
                        betAmountText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        betAmountText.setTextColor(dialogContext.getResources().getColor(
                                R.color.sl_bg_white));

                        // The payout strip spans the table with 12% side margins and 20% of the
                        // table height, and its row gets the same height.
                        parm = (RelativeLayout.LayoutParams) payoutLayout.getLayoutParams();
                        parm.width = tableParams.width;
                        parm.height = (int) (tableParams.height * 0.2f);
                        parm.topMargin = (int) (parm.width * 0.015f);
                        parm.leftMargin = (int) (parm.width * 0.12f);
                        parm.rightMargin = (int) (parm.width * 0.12f);
                        parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        parm.addRule(RelativeLayout.BELOW, messageBox.getId());
                        payoutLayout.setLayoutParams(parm);
                        // The strip is hidden; the payout button opens PayoutsDialog instead.
                        payoutLayout.setVisibility(View.GONE);

                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) payoutRow.getLayoutParams();
                        lp1.height = parm.height;
                        payoutRow.setLayoutParams(lp1);

                        // The three reel frames share a size of 16.7% by 42.5% and a top at 35% of
                        // the table; the first is 18.3% from the left, and each next one about 6%
                        // right of its neighbour.
                        parm = (RelativeLayout.LayoutParams) reelOneBox.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.167f);
                        parm.height = (int) (tableParams.height * 0.425f);
                        parm.topMargin = (int) (tableParams.height * 0.350f);
                        parm.leftMargin = (int) (tableParams.width * 0.183f);
                        reelOneBox.setLayoutParams(parm);
                        reelOneBox.bringToFront();

                        parm = (RelativeLayout.LayoutParams) reelTwoBox.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.167f);
                        parm.height = (int) (tableParams.height * 0.425f);
                        parm.topMargin = (int) (tableParams.height * 0.350f);
                        parm.addRule(RelativeLayout.RIGHT_OF, reelOneBox.getId());
                        parm.leftMargin = (int) (tableParams.width * 0.06f);
                        reelTwoBox.setLayoutParams(parm);
                        reelTwoBox.bringToFront();

                        parm = (RelativeLayout.LayoutParams) reelThreeBox.getLayoutParams();
                        parm.width = (int) (tableParams.width * 0.167f);
                        parm.height = (int) (tableParams.height * 0.425f);
                        parm.topMargin = (int) (tableParams.height * 0.350f);

                        parm.addRule(RelativeLayout.RIGHT_OF, reelTwoBox.getId());
                        parm.leftMargin = (int) (tableParams.width * 0.061f);
                        reelThreeBox.setLayoutParams(parm);
                        reelThreeBox.bringToFront();

                        // The unanimated frame drawable supplies the aspect ratio for the reel
                        // layouts.
                        Drawable dbr = dialogContext.getResources().getDrawable(R.drawable.slots_frame_uanimated);

                        // Each reel box is pinned to all four edges of its frame and centres its
                        // content.
                        parm = (RelativeLayout.LayoutParams) reelBoxOne.getLayoutParams();
                        parm.width = reelOneBox.getLayoutParams().width;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        parm.addRule(RelativeLayout.ALIGN_TOP, reelOneBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, reelOneBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, reelOneBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, reelOneBox.getId());

                        reelBoxOne.setLayoutParams(parm);
                        reelBoxOne.setGravity(Gravity.CENTER);

                        parm = (RelativeLayout.LayoutParams) reelBoxTwo.getLayoutParams();
                        parm.width = reelTwoBox.getLayoutParams().width;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                        parm.addRule(RelativeLayout.ALIGN_TOP, reelTwoBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, reelTwoBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, reelTwoBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, reelTwoBox.getId());

                        reelBoxTwo.setLayoutParams(parm);
                        reelBoxTwo.setGravity(Gravity.CENTER);

                        parm = (RelativeLayout.LayoutParams) reelBoxThree.getLayoutParams();
                        parm.width = reelTwoBox.getLayoutParams().width;
                        parm.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                        parm.addRule(RelativeLayout.ALIGN_TOP, reelThreeBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_BOTTOM, reelThreeBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_LEFT, reelThreeBox.getId());
                        parm.addRule(RelativeLayout.ALIGN_RIGHT, reelThreeBox.getId());

                        reelBoxThree.setLayoutParams(parm);
                        reelBoxThree.setGravity(Gravity.CENTER);

                        nparm = (RelativeLayout.LayoutParams) reelOneLayout.getLayoutParams();
                        nparm.width = (int) (tableParams.width * 0.15f);
                        nparm.height = (int) (Math.ceil(((float) (nparm.width * dbr.getIntrinsicHeight()) / (float) dbr.getIntrinsicWidth())));
                        reelOneLayout.setLayoutParams(nparm);
                        // All three reel layouts are given the same params object, so they share
                        // one size of 15% of the table width.
                        reelTwoLayout.setLayoutParams(nparm);
                        reelThreeLayout.setLayoutParams(nparm);

                        // Initial faces: the first slot of each reel shows the frame, and the
                        // other two load fixed card images from assets through rsszeBitmap.
                        reelOneCardFirst.setBackgroundResource(R.drawable.slots_frame_uanimated);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c2.png", dialogContext));
                        reelOneCardSecond.setBackgroundDrawable(dd);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c3.png", dialogContext));
                        reelOneCardThird.setBackgroundDrawable(dd);

                        reelTwoCardFirst.setBackgroundResource(R.drawable.slots_frame_uanimated);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c5.png", dialogContext));
                        reelTwoCardSecond.setBackgroundDrawable(dd);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c6.png", dialogContext));
                        reelTwoCardThird.setBackgroundDrawable(dd);

                        reelThreeCardFirst.setBackgroundResource(R.drawable.slots_frame_uanimated);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c8.png", dialogContext));
                        reelThreeCardSecond.setBackgroundDrawable(dd);
                        dd = new BitmapDrawable(dialogContext.getResources(), rsszeBitmap("c9.png", dialogContext));
                        reelThreeCardThird.setBackgroundDrawable(dd);

                        // The ad container is 9% of the width, placed at 19.4% of the height with
                        // the adspace drawable as background, and stays hidden until an ad
                        // arrives.
                        d = dialogContext.getResources().getDrawable(R.drawable.adspace);

                        parm = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.09f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.topMargin = (int) (slTableBgParams.height * 0.194f);
                        adContainer.setLayoutParams(parm);
                        adContainer.setBackgroundDrawable(d);

                        parm = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.090f);
                        parm.height = (int) (Math.ceil(((float) (parm.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth())));
                        parm.topMargin = (int) (slTableBgParams.height * 0.194f);
                        adContainer.setLayoutParams(parm);

                        // When a lobby exists, reserves the next native ad index from the shared
                        // counter and asks VideoAdManager for an ad for this screen.
                        if (LobbyActivity.getInstance() != null) {
                            adSlotIndex = VideoAdManager.getInstance(LobbyActivity.instance).nativeAdIndex++;
                            VideoAdManager.getInstance(LobbyActivity.instance).tryNativeAd(adSlotIndex, dialogContext, "slots");
                        }
                        adBackground.setBackgroundDrawable(d);

                        // The ad image sits inside the container at 6.3% by 6.4% of the width.
                        parm = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
                        parm.width = (int) (slTableBgParams.width * 0.063f);
                        parm.height = (int) (slTableBgParams.width * 0.064f);
                        parm.topMargin = (int) (slTableBgParams.width * 0.028f);
                        parm.leftMargin = (int) (slTableBgParams.width * 0.01f);
                        adImage.setLayoutParams(parm);


                    } catch (OutOfMemoryError | Exception e) {
                        // Any failure during sizing, including running out of memory, closes the
                        // dialog and cancels the lobby's start timer.
                        CommonMethods.displayStackTrace(e);
                        if (appData.getSlotsDialog() != null && appData.getSlotsDialog().isShowing()) {
                            appData.getSlotsDialog().dismiss();
                            if (LobbyActivity.getInstance() != null) {
                                LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"slotsDialogcloseOOM");
                            }
                        }
                    }
                }
            }, 10);

            // Each controller drives one ViewFlipper with its reel's card list and three card
            // views; the last argument is 1, 2 or 3 in reel order.
            reelOne = new RollControll((ViewFlipper) findViewById(R.id.flipper1), 3, dialogContext, reelOneCards, reelOneCardFirst, reelOneCardSecond, reelOneCardThird, 0, 1);
            reelTwo = new RollControll((ViewFlipper) findViewById(R.id.flipper2), 3, dialogContext, reelTwoCards, reelTwoCardFirst, reelTwoCardSecond, reelTwoCardThird, 0, 2);
            reelThree = new RollControll((ViewFlipper) findViewById(R.id.flipper3), 3, dialogContext, reelThreeCards, reelThreeCardFirst, reelThreeCardSecond, reelThreeCardThird, 0, 3);

            spinButton.setEnabled(true);
            spinButton.setAlpha(1.0f);


            // The three flags are read once here and afterwards changed only by the toggle clicks.
            musicStatus = AppPrefsUtils.getInstance(dialogContext).getMusicPlayStatus();
            soundStatus = AppPrefsUtils.getInstance(dialogContext)
                    .getSoundPlayStatus();
            vibrateStatus = AppPrefsUtils.getInstance(dialogContext)
                    .getVibrateSoundStatus();

            // Each icon mirrors its stored flag: the _off drawable when the flag is true, the _on
            // drawable when false.
            if (soundStatus) {
                soundSettings.setBackgroundResource(R.drawable.sound_off);
            } else {
                soundSettings.setBackgroundResource(R.drawable.sound_on);
            }
            if (vibrateStatus) {
                vibrationSettings.setBackgroundResource(R.drawable.vibrate_off);
            } else {
                vibrationSettings.setBackgroundResource(R.drawable.vibrate_on);
            }
            if (musicStatus) {
                musicSettings.setBackgroundResource(R.drawable.music_off);
            } else {
                musicSettings.setBackgroundResource(R.drawable.music_on);
            }
            // Flips and stores the music flag. When the flag becomes true the background track
            // starts; when it becomes false the track stops.
            musicSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        musicStatus = !musicStatus;
                        AppPrefsUtils.getInstance(dialogContext)
                                .updateMusicPlayStatus(musicStatus);
                        if (musicStatus) {
                            musicSettings.setBackgroundResource(R.drawable.music_off);
                            CommonMethods
                                    .createGoogleAnalyticsEvent(
                                            dialogContext,
                                            "Lobby_Slots_S_Music_off",
                                            "Lobby_Slots_S_Music_off",
                                            "Lobby_Slots_S_Music_off",
                                            null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playBackgroundSound(dialogContext,R.raw.lobby_and_backgound_sound);
                        } else {
                            musicSettings.setBackgroundResource(R.drawable.music_on);
                            CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                    "Lobby_Slots_S_Music_on",
                                    "Lobby_Slots_S_Music_on",
                                    "Lobby_Slots_S_Music_on", null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.stopBackgroundMusic();
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Flips and stores the vibration flag. When it becomes true, playVibration is also
            // called with 250.
            vibrationSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        vibrateStatus = !vibrateStatus;
                        AppPrefsUtils.getInstance(dialogContext)
                                .updateVibrateSoundStatus(vibrateStatus);
                        if (vibrateStatus) {
                            vibrationSettings.setBackgroundResource(R.drawable.vibrate_off);
                            CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                    "Lobby_Slots_S_Vibration_off",
                                    "Lobby_Slots_S_Vibration_off",
                                    "Lobby_Slots_S_Vibration_off", null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playVibration(dialogContext, 250 );
                        } else {
                            vibrationSettings.setBackgroundResource(R.drawable.vibrate_on);

                            CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                    "Lobby_Slots_S_Vibration_on",
                                    "Lobby_Slots_S_Vibration_on",
                                    "Lobby_Slots_S_Vibration_on", null);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Flips the sound flag. Unlike the other toggles, the click sound plays only after the
            // flag becomes true, and while reels roll the roll sound is restarted or cleared to
            // match.
            soundSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        soundStatus = !soundStatus;
                        AppPrefsUtils.getInstance(dialogContext)
                                .updateButtonClickStatus(soundStatus);
                        if (soundStatus) {
                            soundSettings.setBackgroundResource(R.drawable.sound_off);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                            CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                    "Lobby_Slots_S_Sound_off",
                                    "Lobby_Slots_S_Sound_off",
                                    "Lobby_Slots_S_Sound_off", null);

                            if (RollControll.isRoll) {
                                MediaPlayerUtil.getInstance();
                                MediaPlayerUtil.playslotsRollSound(dialogContext, R.raw.slots_roll);
                            }

                        } else {
                            soundSettings.setBackgroundResource(R.drawable.sound_on);
                            CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                    "Lobby_Slots_S_Sound_on",
                                    "Lobby_Slots_S_Sound_on",
                                    "Lobby_Slots_S_Sound_on", null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.stopButtonClickSound();
                            if (RollControll.isRoll) {
                                MediaPlayerUtil.getInstance();
                                MediaPlayerUtil.clearSlotsSound();
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Sets the bet to maxBet when the balance covers it. Otherwise it opens the
            // insufficient-chips video dialog, may offer mobile verification and sets the bet to
            // the whole balance; a max of 500 with a balance of 300 shows the dialog and a bet of
            // 300.
            maxBetButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        if (maxBet != null) {
                            CommonMethods.createGoogleAnalyticsEvent(
                                    dialogContext, "Lobby_Slots_Max_Bet_button",
                                    "Lobby_Slots_Max_Bet_button",
                                    "Lobby_Slots_Max_Bet_button", null);
                            if (Double.parseDouble(maxBet) <= Double.parseDouble(currentBalance)) {
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(maxBet), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            } else {
                                // Only one watch-video alert is kept: a showing one is dismissed,
                                // and the lobby timer cancelled, before a new one replaces it in
                                // the container. The same steps repeat in each insufficient-chips
                                // branch below.
                                if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                    AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                    if (LobbyActivity.getInstance() != null) {
                                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                    }
                                }
                                AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));

                                // A mobile verification dialog follows only when
                                // showMobileverifyDialog returns yes, in any letter case.
                                String value = CommonMethods.showMobileverifyDialog();
                                if (value != null && !"".equalsIgnoreCase(value) &&
                                        "yes".equalsIgnoreCase(value)) {
                                    AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                                }
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBalance), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Raises the bet by betIncrement within maxBet and the balance. With step 100, max
            // 1000 and balance 800, a bet of 500 becomes 600. A bet of 1000 gives 1100, so the bet
            // becomes min(1000, 800) = 800 and the max-bet dialog shows. A bet of 750 gives 850,
            // above the balance, so the insufficient-chips dialog shows and the bet becomes 800.
            betPlusButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        CommonMethods.createGoogleAnalyticsEvent(dialogContext,
                                "Lobby_Slots_Bet_inc", "Lobby_Slots_Bet_inc",
                                "Lobby_Slots_Bet_inc", null);
                        // The step must be positive, the limits loaded and the step no larger than
                        // the balance cut to whole chips; otherwise the insufficient-chips dialog
                        // shows without changing the bet.
                        if (betIncrement > 0 && maxBet != null && betIncrement <= (int) Double.parseDouble(currentBalance)) {
                            // The displayed bet text is stripped and parsed as an integer, so it
                            // must hold a whole number once stripped.
                            double currentBet = Integer.parseInt(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString()));
                            increasedBet = currentBet + betIncrement;
                            if (increasedBet > Integer.parseInt(maxBet)) {
                                betAmountText.setText(CommonMethods.getFormatedAmount(Math.min(Double.parseDouble(maxBet), Double.parseDouble(currentBalance)), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                                if (AppDataContainer.getInstance().getBalanceErrorDialog() != null && AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()) {
                                    AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
                                }
                                // Only one balance error dialog is kept; a showing one is
                                // dismissed before the new one is stored.
                                AppDataContainer.getInstance().setBalanceErrorDialog(new BalanceErrorDialog(dialogContext, dialogContext.getResources().getString(R.string.game_str_max_bet)));
                            } else if (increasedBet <= Double.parseDouble(currentBalance)) {

                                betAmountText.setText(CommonMethods.getFormatedAmount(increasedBet, CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            } else {
                                if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                    AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                    if (LobbyActivity.getInstance() != null) {
                                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                    }
                                }
                                AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBalance), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                                String value = CommonMethods.showMobileverifyDialog();
                                if (value != null && !"".equalsIgnoreCase(value) &&
                                        "yes".equalsIgnoreCase(value)) {
                                    AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                                }
                            }
                        } else {
                            if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                if (LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                }
                            }
                            AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                            String value = CommonMethods.showMobileverifyDialog();
                            if (value != null && !"".equalsIgnoreCase(value) &&
                                    "yes".equalsIgnoreCase(value)) {
                                AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Lowers the bet by betIncrement but not below minBet. With step 100 and minimum 150,
            // a bet of 300 becomes 200, while a bet of 200 gives 100, so the bet stays at 200 and
            // the min-bet dialog shows. Only when the step lands exactly on 0, as with a bet of
            // 100 and a minimum of 100, is the bet reset to the minimum before the dialog shows.
            betMinusButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        CommonMethods.createGoogleAnalyticsEvent(
                                dialogContext, "Lobby_Slots_Bet_minus",
                                "Lobby_Slots_Bet_minus",
                                "Lobby_Slots_Bet_minus", null);
                        // The same precondition as the plus button; failing it opens the
                        // insufficient-chips dialog.
                        if (betIncrement > 0 && maxBet != null && betIncrement <= Double.parseDouble(currentBalance)) {
                            double d = Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString()));
                            decreasedBet = d - betIncrement;
                            if(Double.parseDouble(minBet)>decreasedBet){

                                if(decreasedBet==0){

                                    betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBet), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                                }
                                if(AppDataContainer.getInstance().getBalanceErrorDialog()!=null && AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()){
                                    AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
                                }
                                AppDataContainer.getInstance().setBalanceErrorDialog(new BalanceErrorDialog(dialogContext , dialogContext.getResources().getString(R.string.game_min_bet)));
                            } else if (Double.parseDouble(currentBalance) >= decreasedBet  && decreasedBet >= Double.parseDouble(minBet)) {
                                betAmountText.setText(CommonMethods.getFormatedAmount(decreasedBet, CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            } else {
                                if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                    AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                    if (LobbyActivity.getInstance() != null) {
                                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                    }
                                }
                                AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                                String value = CommonMethods.showMobileverifyDialog();
                                if (value != null && !"".equalsIgnoreCase(value) &&
                                        "yes".equalsIgnoreCase(value)) {
                                    AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                                }
                            }
                        } else {
                            if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                if (LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                }
                            }
                            AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                            String value = CommonMethods.showMobileverifyDialog();
                            if (value != null && !"".equalsIgnoreCase(value) &&
                                    "yes".equalsIgnoreCase(value)) {
                                AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Logs a plain spin or the current auto-spin number, zeroes the win display, and
            // starts one roll unless a reel is still rolling. A tap during auto spin first ends
            // the series: it clears the flag, hides the counter, blocks further taps and restores
            // the normal spin icon.
            spinButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        if (autoSpinActive == false) {
                            CommonMethods.createGoogleAnalyticsEvent(
                                    dialogContext, "Lobby_Slots_Spin_button",
                                    "Lobby_Slots_Spin_button",
                                    "Lobby_Slots_Spin_button", null);
                        } else {
                            // Spins already done in the series; a counter of 10 with 7 left gives
                            // the event suffix 3.
                            int val = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter())) - autoSpinsLeft;
                            CommonMethods
                                    .createGoogleAnalyticsEvent(
                                            dialogContext,
                                            "Lobby_Slots_Autospin_" + val,
                                            "Lobby_Slots_Autospin_" + val,
                                            "Lobby_Slots_Autospin_" + val,
                                            null);
                        }
                        winAmountText.setText("0");
                        try {
                            if (autoSpinActive) {
                                autoSpinActive = false;
                                spinCountLayout.setVisibility(View.GONE);
                                spinButton.setClickable(false);
                                spinButton.setBackgroundResource(R.drawable.slots_spin);
                                // The bet and balance texts are passed as shown; startRoll strips
                                // them before parsing. The restart argument is 0 for a single
                                // spin.
                                if (!RollControll.isRoll)
                                    startRoll(dialogContext, betAmountText.getText().toString(), minBet, "lobbby", 0, balanceText.getText().toString().trim());
                            } else {
                                if (!RollControll.isRoll)
                                    startRoll(dialogContext, betAmountText.getText().toString(), minBet, "lobbby", 0, balanceText.getText().toString().trim());
                            }
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                }
            });
            shopButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods
                                .createGoogleAnalyticsEvent(
                                        dialogContext,
                                        "Lobby_Slots_Chips_shop",
                                        "Lobby_Slots_Chips_shop",
                                        "Lobby_Slots_Chips_shop",
                                        null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        // Opens the chips shop through the lobby's navigator; without a lobby the
                        // call throws into the catch and nothing opens.
                        LobbyActivity.getInstance().navigator.showShop(dialogContext, "slots", "chips");
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });


            // Starts an auto-spin series of the configured length: shows the counter, switches to
            // the auto-spin icon, starts the first roll if no reel is rolling, and consumes the
            // press. A counter of 0 returns false, so the press is not consumed and nothing
            // changes.
            spinButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));
                        if (autoSpinsLeft != 0) {
                            spinCountLayout.setVisibility(View.VISIBLE);
                            spinButton.setBackgroundResource(R.drawable.slots_auto_spin);

                            if (!RollControll.isRoll) {
                                startRoll(dialogContext, betAmountText.getText().toString(), minBet, "lobbby", autoSpinsLeft, balanceText.getText().toString().trim());
                            }
                            // Set only after startRoll returns, so inside that first startRoll the
                            // flag still reads false and it posts its one-second re-enable.
                            autoSpinActive = true;
                            return true;
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                    return false;
                }
            });

            // Sets the bet to minBet when the balance covers it; otherwise shows the
            // insufficient-chips dialog and sets the bet to the whole balance.
            minBetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        if (minBet != null) {
                            CommonMethods.createGoogleAnalyticsEvent(
                                    dialogContext, "Lobby_Slots_Min_Bet_button",
                                    "Lobby_Slots_Min_Bet_button",
                                    "Lobby_Slots_Min_Bet_button", null);
                            if (Double.parseDouble(minBet) <= Double.parseDouble(currentBalance)) {
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBet), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            } else {
                                if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                    AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                    if (LobbyActivity.getInstance() != null) {
                                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                    }
                                }
                                AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                                String value = CommonMethods.showMobileverifyDialog();
                                if (value != null && !"".equalsIgnoreCase(value) &&
                                        "yes".equalsIgnoreCase(value)) {
                                    AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, object, "autopopup"));
                                }
                                betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBalance), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Closes the slots screen: dismisses the dialog, cancels the lobby start timer, stops
            // all reels and slot sounds, hides the settings panel and marks the lobby active. It
            // then may show an interstitial and reloads the lobby's last bets.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        appData.getSlotsDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"slotsDialogClose");
                        }
                        CommonMethods
                                .createGoogleAnalyticsEvent(
                                        dialogContext,
                                        "Lobby_Slots_back_button",
                                        "Lobby_Slots_back_button",
                                        "Lobby_Slots_back_button", null);
                        // Reels are stopped after the dismiss, so no roll keeps running once the
                        // dialog is gone.
                        if (reelOne != null) {
                            reelOne.stopRoll();
                        }
                        if (reelTwo != null) {
                            reelTwo.stopRoll();
                        }
                        if (reelThree != null) {
                            reelThree.stopRoll();
                        }
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.clearSlotsSound();

                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.stoprollSound();

                        if (settingsLayout != null && settingsLayout.getVisibility() == View.VISIBLE) {
                            settingsLayout.setVisibility(View.GONE);
                        }

                        // isActive is set whenever the settings panel view exists and a lobby
                        // exists.
                        if (settingsLayout != null && LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().isActive = true;
                        }
                        try {
                            // An interstitial shows only when enabled for slots and the shared
                            // shown-count is below the configured limit, such as a count of 2 with
                            // a limit of 3. Its own catch means a failure still lets the lobby
                            // bets reload.
                            int intersitialAdCounter = CommonMethods.getIntersitialAdCounter(dialogContext, "slots");
                            if (dialogContext != null && CommonMethods.getInterstitialAdValue(dialogContext, "slots") && AppDataContainer.getInstance().intersititialAdSlotsCounter < intersitialAdCounter) {
                                LobbyActivity.getInstance().navigator.showInterstitialAdDialog(dialogContext, object, "slots");
                            }
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().loadLastPlayedBets();
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Replaces any showing payouts dialog with a new one for the parsed payouts; nothing
            // opens when parsing returned null or an empty list.
            payoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods
                                .createGoogleAnalyticsEvent(
                                        dialogContext,
                                        "Lobby_Slots_Hand_rankings",
                                        "Lobby_Slots_Hand_rankings",
                                        "Lobby_Slots_Hand_rankings",
                                        null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);

                        if (AppDataContainer.getInstance().getPayoutsDialog() != null && AppDataContainer.getInstance().getPayoutsDialog().isShowing()) {
                            AppDataContainer.getInstance().getPayoutsDialog().dismiss();
                        }

                        if (pay != null && pay.size() > 0) {
                            AppDataContainer.getInstance().setPayoutsDialog(new PayoutsDialog(dialogContext, pay, object));
                        }

                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Opens the settings panel in place of the icon; tapping the panel itself closes it
            // and brings the icon back.
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        CommonMethods
                                .createGoogleAnalyticsEvent(
                                        dialogContext,
                                        "Lobby_Slots_Settings_button",
                                        "Lobby_Slots_Settings_button",
                                        "Lobby_Slots_Settings_button",
                                        null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        settingsLayout.setVisibility(View.VISIBLE);
                        settingsButton.setVisibility(View.GONE);
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            settingsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(dialogContext, 1);
                        settingsLayout.setVisibility(View.GONE);
                        settingsButton.setVisibility(View.VISIBLE);
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // The dialog is shown only after every listener is set. Afterwards the lobby's
            // auto-start timer is cancelled and the popup counter raised.
            applyImmersiveModeAndShowDialog(SlotsDialog.this, dialogContext);
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "slotsDialog");
            }


        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Re-applies bet limits for chipSet from betSet, but only while the dialog shows. The bet text
     * is not touched, so a changed limit takes effect on the next bet button press.
     */
    public void refreshBetLimits(String chipSet, String betSet) {

        try {
            if (appData.getSlotsDialog() != null && appData.getSlotsDialog().isShowing()) {

                setBetLimits(chipSet, betSet);

            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            // A failure resets the screen to idle through resetSlots.
            resetSlots(dialogContext);
        }
    }

    /**
     * Finishes a spin: reads the stored result and, when called with location RollControl, shows
     * the win and its animation. Outside auto spin it cuts the bet to the new balance. It updates
     * the balance and currentBalance from the account, then after resultDelay either starts the
     * next auto spin or ends the series and re-enables the controls. Any error resets the screen
     * through resetSlots.
     */
    public static void updateSlotChipAmount(Context context, String location) {
        try {
            // An empty reply makes parseSlotsResult return the shared slotResult unchanged without
            // starting a roll, so this only reads the last result.
            TrackInfo value = parseSlotsResult("");
            PlayerAccount playerAccount = AppDataContainer.getInstance().getLoginDetailsEntity();
            String trackInfo = value.getHandName();
            if (appData.getSlotsDialog() != null) {
                // The win branch needs location RollControl, in any letter case, and a win amount
                // other than the empty string.
                if (winAmountText != null && value != null && "RollControl".equalsIgnoreCase(location) && !"".equals(value.getWinAmount())) {
                    // The win display counts up from 0 to the win amount, and resultDelay becomes
                    // 4000, so the follow-up waits past the 3-second win cleanup.
                    CommonMethods.displaySlotsNumberIncAnim("0", "" + value.getWinAmount(), winAmountText, dialogContext, "slots");
                    winAnimation = null;
                    resultDelay = 4000;

                    // The hand name picks the animation asset. A name matching none of them, or
                    // Lost during auto spin, leaves no animation and keeps the 4000 ms delay.
                    if ("Three of a Kind".equalsIgnoreCase(trackInfo)) {
                        winAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_three_of_kind_1.png", 80, 1);
                    } else if ("Straight".equalsIgnoreCase(trackInfo)) {
                        winAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_stright_1.png", 80, 1);
                    } else if ("Colour".equalsIgnoreCase(trackInfo)) {
                        winAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_flush_1.png", 80, 1);

                    } else if ("Pair".equalsIgnoreCase(trackInfo)) {
                        winAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_pair_1.png", 80, 1);
                    } else if ("Straight Flush".equalsIgnoreCase(trackInfo)) {
                        winAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_straight_flush_1.png", 80, 1);
                    } else if ("Lost".equalsIgnoreCase(trackInfo) && !autoSpinActive) {
                        winLayout.setVisibility(View.GONE);
                        winAnimation = null;
                        resultDelay = 1000;
                        enableControls(dialogContext, location);
                    }


                    if (winAnimation != null) {
                        MediaPlayerUtil.getInstance();
                        // The roll sound is stopped before the win sound starts.
                        MediaPlayerUtil.stoprollSound();

                        // The win sound plays only while the lobby reports no game running;
                        // LobbyActivity must exist at this point.
                        if (context != null && !LobbyActivity.getInstance().isGameRunning) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playslotsRollSound(context, R.raw.slots_win);
                        }

                        winImage.setImageDrawable(winAnimation);
                        ScaleAnimation animation;
                        // Scales the win image from half size to three times its size about its
                        // centre over 1.5 s; fill-after holds the 3x size until the cleanup clears
                        // the animation.
                        animation = new ScaleAnimation(0.5f, 3f, 0.5f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(1500);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        winImage.startAnimation(animation);

                        // The overlay becomes visible only after the image animation is set, and
                        // the chips animation starts alongside the hand animation.
                        winLayout.setVisibility(View.VISIBLE);
                        chipsAnimation = CommonMethods.getAnimatedGift(dialogContext, "slots/slots_jackpot_chips.png", 80, 18);
                        chipsFallImage.setBackgroundDrawable(chipsAnimation);
                        chipsAnimation.start();

                        winAnimation.start();

                        if (winAnimation != null) {
                            winAnimation.setOneShot(true);
                        }

                        // Captured in a final copy because the static winAnimation may be replaced
                        // by a newer result before the cleanup runs.
                        final AnimationDrawable finalWinAnimation = winAnimation;
                        // After 3 s, stops both animations, detaches them from the views, recycles
                        // their frame bitmaps, hides the overlay and clears the win sound.
                        // Controls come back here only outside auto spin.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (chipsAnimation != null) {
                                    chipsAnimation.stop();
                                }
                                if (finalWinAnimation != null) {
                                    finalWinAnimation.stop();
                                }

                                // Views drop their drawables before the frames are recycled,
                                // because Android throws when a view draws a recycled bitmap.
                                winImage.setAnimation(null);
                                winImage.setBackgroundDrawable(null);
                                winImage.setImageDrawable(null);
                                chipsFallImage.setBackgroundDrawable(null);
                                SlotsDialog.recycleAnimation(chipsAnimation);
                                SlotsDialog.recycleAnimation(finalWinAnimation);

                                winLayout.setVisibility(View.GONE);
                                MediaPlayerUtil.getInstance();
                                MediaPlayerUtil.clearSlotsSound();
                                if (!autoSpinActive) {
                                    enableControls(dialogContext, location);
                                }
                            }
                        }, 3000);

                    }

                } else {
                    // Any other location, or an empty win amount, zeroes the win display and hides
                    // the overlay.
                    winAmountText.setText("0");
                    winLayout.setVisibility(View.GONE);
                }


                // Outside auto spin, a bet above the new balance is cut down to the balance; a bet
                // of 500 with a balance of 320 becomes 320.
                if (autoSpinActive != true) {
                    if (Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString())) > Double.parseDouble(playerAccount.getEmail())) {
                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(playerAccount.getEmail()), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                    }
                }
                if (balanceText != null && playerAccount.getEmail() != null) {
                    // The old text is kept so the balance can be animated from the shown value to
                    // the account's value, and currentBalance then follows the account.
                    String oldBalanceText = balanceText.getText().toString();
                    balanceText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(playerAccount.getEmail()), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                    CommonMethods.displaySlotsNumberIncAnim("" + oldBalanceText, "" + playerAccount.getEmail(), balanceText, dialogContext, "slots");
                    currentBalance = playerAccount.getEmail();
                }

                // Runs after resultDelay. During auto spin with spins left, it starts the next
                // roll when the balance covers both the bet and the minimum and the bet is at
                // least the minimum. When spins run out, or outside auto spin, the counter is
                // refilled, the auto-spin display reset and the controls returned; outside auto
                // spin this happens only when no reel is rolling.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoSpinActive) {
                            if (autoSpinsLeft >= 1) {
                                double minBetValue = Double.parseDouble(minBet);
                                // Balance is read from the account rather than from the shown
                                // text, so a balance animation still in progress does not affect
                                // the check.
                                double balance = Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(playerAccount.getEmail()));
                                double bet = Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString()));
                                // Example: with a minimum of 100 and a bet of 200, a balance of
                                // 300 continues the series, while a balance of 150 ends it.
                                if (!"".equalsIgnoreCase(betAmountText.getText().toString()) && balance >= bet && balance >= minBetValue && bet >= minBetValue) {
                                    startRoll(dialogContext, betAmountText.getText().toString(), minBet, "lobbby", autoSpinsLeft, balanceText.getText().toString().trim());
                                    winAmountText.setText("0");
                                } else {
                                    // A spin that cannot be afforded ends the series: the spin
                                    // icon and counter reset, controls return, the bet is cut to
                                    // the balance and the insufficient-chips dialog opens.
                                    spinButton.setBackgroundResource(R.drawable.slots_spin);
                                    autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));
                                    enableControls(context, "updateSlotChipAmount spin is not possible::");
                                    spinCountLayout.setVisibility(View.GONE);
                                    if (Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString())) > Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(playerAccount.getEmail()))) {
                                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(playerAccount.getEmail()), CommonMethods.getCurrentLocale(dialogContext), "slots"));
                                    }

                                    if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                                        AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                                        if (LobbyActivity.getInstance() != null) {
                                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                                        }
                                    }
                                    AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(dialogContext, dialogContext.getResources().getString(R.string.game_insufficent_chips), "slots","chips"));
                                    String value = CommonMethods.showMobileverifyDialog();
                                    if (value != null && !"".equalsIgnoreCase(value) &&
                                            "yes".equalsIgnoreCase(value)) {
                                        AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(dialogContext, parentLayout, "autopopup"));
                                    }
                                }
                            } else {
                                spinButton.setBackgroundResource(R.drawable.slots_spin);
                                autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));
                                spinCountLayout.setVisibility(View.GONE);
                                enableControls(context, "updateSlotChipAmount spin completed:::");
                            }
                        } else {
                            spinButton.setBackgroundResource(R.drawable.slots_spin);
                            autoSpinsLeft = ((int) Double.parseDouble(AppDataContainer.getInstance().getSlotsAutoSpinCounter()));
                            spinCountLayout.setVisibility(View.GONE);
                            // Outside auto spin, controls return only when no reel is still
                            // rolling, so a roll started in the meantime keeps them disabled.
                            if (!RollControll.isRoll) {
                                enableControls(context, "updateSlotChipAmount");
                            }
                        }
                    }
                }, resultDelay);


            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            resetSlots(dialogContext);
        }
    }

    /**
     * Frees an animation's frames: bitmap frames are recycled, and every frame and the animation
     * lose their callbacks so nothing asks them to redraw. A null drawable throws into the catch
     * and is only logged.
     */
    private static void recycleAnimation(AnimationDrawable drawable) {
        try {

            for (int frameNumber = 0; frameNumber < drawable.getNumberOfFrames(); frameNumber++) {
                Drawable frame = drawable.getFrame(frameNumber);
                if (frame instanceof BitmapDrawable) {
                    ((BitmapDrawable) frame).getBitmap().recycle();
                }
                frame.setCallback(null);
            }
            drawable.setCallback(null);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Decodes a card image from the tp_cards assets folder, such as c2.png; try-with-resources
     * closes the stream. An IOException, such as a missing file, is logged and null is returned.
     */
    public static Bitmap rsszeBitmap(String cardName, Context context) {
        Bitmap bis = null;
        try (InputStream is = context.getAssets().open("tp_cards/" + cardName)) {
            is.reset();
            bis = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            CommonMethods.displayStackTrace(e);
        }
        return bis;
    }

    /**
     * Hands each of the result's three cards to its reel controller together with that reel's
     * third card view. Reels not yet created are skipped, and a null result does nothing.
     */
    public static void setLastCards(final TrackInfo ldInfo) {
        if (ldInfo != null) {
            try {
                if (reelOne != null) {
                    reelOne.setLastCard(ldInfo.getFirstCard(), reelOneCardThird);
                }
                if (reelTwo != null) {
                    reelTwo.setLastCard(ldInfo.getSecondCard(), reelTwoCardThird);
                }
                if (reelThree != null) {
                    reelThree.setLastCard(ldInfo.getThirdCard(), reelThreeCardThird);
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }


    /**
     * Validates the bet and, when it passes, sends a slot betting message on the lobby channel and
     * disables the controls; otherwise it opens the insufficient-chips dialog. An empty bet counts
     * as 0 and an empty minBet as 0.
     */
    public static void startRoll(final Context context, final String betStr, final String minBet, String location, int restartFlag, String balanceStr) {
        try {
            // Cleared first, so a refused bet leaves no earlier amount for startRollAnimation to
            // subtract.
            lastBetAmount = "";
            // Both displayed texts pass through removeSpecialCharacterFromString before parsing.
            String nbalanceStr = CommonMethods.removeSpecialCharacterFromString(balanceStr);
            String nbetStr = CommonMethods.removeSpecialCharacterFromString(betStr);
            // An empty or non-numeric balance throws here; the catch only logs, and no bet is
            // sent.
            double balance = Double.parseDouble(nbalanceStr);
            double bet = 0;
            if (!"".equalsIgnoreCase(nbetStr)) {
                bet = Double.parseDouble(nbetStr);
            }
            double minBetVal = 0;
            if (!"".equalsIgnoreCase(minBet)) {
                minBetVal = Double.parseDouble(minBet);
            }
            // Requires a non-empty bet, a balance of at least the minimum and a bet of at least
            // the minimum. With a minimum of 100, a balance of 500 and a bet of 200 pass, while a
            // bet of 50 opens the insufficient-chips dialog.
            if (!"".equalsIgnoreCase(nbetStr) && balance >= minBetVal && bet >= minBetVal) {
                lastBetAmount = nbetStr;
                // ServerMessageBuilder turns the bet into the betting message.
                String str = ServerMessageBuilder.getInstance().buildSlotBetting(lastBetAmount);
                // The message is sent only when MainActivity holds a channel future; otherwise
                // nothing is sent, but the controls are still disabled.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
                    LobbyMessageSender.sendMessage(str, MainActivity.getInstance().getChannelFuture());
                }
                disableControls("startRoll");
                if (LobbyConnection.getInstance() != null) {
                    // If the lobby connection reports it is not write-ready during auto spin, the
                    // controls and the normal spin icon come back and the counter hides.
                    if (!LobbyConnection.getInstance().writeReady) {
                        if (autoSpinActive == true) {
                            enableControls(context, "startRoll");
                            spinCountLayout.setVisibility(View.GONE);
                            spinButton.setBackgroundResource(R.drawable.slots_spin);
                        }
                    }
                }

                // Outside auto spin, controls return after one second unless the reels are rolling
                // by then, so when no roll has started the buttons are usable again.
                if (!autoSpinActive) {
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            if (!RollControll.isRoll) {
                                enableControls(context, "startRoll");
                            }

                        }
                    };
                    new Handler().postDelayed(runnable, 1000);
                }
            } else {
                // A refused bet hides the auto-spin counter, restores the spin icon and opens the
                // insufficient-chips dialog, with the same replace-and-verify steps as the bet
                // buttons.
                spinCountLayout.setVisibility(View.GONE);
                spinButton.setBackgroundResource(R.drawable.slots_spin);
                if (AppDataContainer.getInstance().getWatchVideoAlert() != null && AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                    AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"multiplewatchvideoalertdialogsclose");
                    }
                }
                AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(context, context.getResources().getString(R.string.game_insufficent_chips),"slots","chips"));
                String value = CommonMethods.showMobileverifyDialog();
                if (value != null && !"".equalsIgnoreCase(value) &&
                        "yes".equalsIgnoreCase(value)) {
                    AppDataContainer.getInstance().setVerifyMobileDialog(new VerifyMobileDialog(context, parentLayout, "autopopup"));
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Re-enables the bet, back, shop, settings and payout buttons plus spin tap and long press,
     * and folds away an open settings panel. The work is posted 500 ms later for any playNow other
     * than slotWin, and with no delay for slotWin; playNow only selects the delay.
     */
    public static void enableControls(Context context, String playNow) {
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (minBetButton != null) {
                        minBetButton.setClickable(true);
                    }
                    if (backButton != null) {
                        backButton.setClickable(true);
                    }
                    if (betPlusButton != null) {
                        betPlusButton.setClickable(true);
                    }
                    if (betMinusButton != null) {
                        betMinusButton.setClickable(true);
                    }
                    if (maxBetButton != null) {
                        maxBetButton.setClickable(true);
                    }
                    if (shopButton != null) {
                        shopButton.setClickable(true);
                    }
                    if (settingsButton != null) {
                        settingsButton.setClickable(true);
                    }
                    if (payoutButton != null) {
                        payoutButton.setClickable(true);
                    }
                    // The settings panel is closed and its icon shown again, mirroring the step in
                    // disableControls.
                    if (settingsLayout != null && settingsLayout.getVisibility()==View.VISIBLE) {
                        settingsLayout.setVisibility(View.GONE);
                        settingsButton.setBackgroundResource(R.drawable.settings_icon);
                        settingsButton.setVisibility(View.VISIBLE);
                    }

                    // Spin is re-enabled last and, unlike the other buttons, without a null check.
                    spinButton.setLongClickable(true);
                    spinButton.setClickable(true);
                }
            }, (!"slotWin".equalsIgnoreCase(playNow) ? 500 : 0));

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Finds the limit entry whose key equals betChips, in any letter case, and copies its minimum,
     * maximum and step into minBet, maxBet and betIncrement. Later matches overwrite earlier ones;
     * with no match the previous values stay.
     */
    public void setBetLimits(String betChips, String chipSet) {
        try {
            ArrayList<Bounds> value = parseBetLimits(chipSet);
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    Bounds bi = value.get(i);
                    if (bi != null && betChips.equalsIgnoreCase(bi.getEndY())) {
                        minBet = bi.getStartX();
                        maxBet = bi.getEndX();
                        String betIncrementStr = bi.getStartY();
                        // An empty or missing step keeps the previous betIncrement.
                        if (betIncrementStr != null && !"".equalsIgnoreCase(betIncrementStr)) {
                            betIncrement = Double.parseDouble(betIncrementStr);
                        }
                    }
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    /**
     * Shows a loaded native ad. With a drawable, the image becomes the ad's background, the
     * container shows, and the image view is registered with the ad handler for the campaign;
     * without one the container is hidden.
     */
    public void showNativeAd(Campaign campaign, Drawable d, MBNativeHandler nativeAdManager) {

        try {
            if (d != null) {
                if (adImage != null) {
                    adImage.setClickable(false);
                    adImage.setVisibility(View.VISIBLE);
                    // setImageResource(0) clears any earlier foreground image, so only the new
                    // background shows.
                    adImage.setImageResource(0);
                    adImage.setBackgroundDrawable(d);
                }
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                nativeAdManager.registerView(adImage, campaign);
            } else {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Returns the screen to idle after an error: controls come back after enableControls' 500 ms
     * delay, slot sounds stop, win and chip images are emptied and hidden, both animations stop,
     * the win overlay hides and auto spin ends.
     */
    public static void resetSlots(Context context) {
        try {
            enableControls(context, "");
            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.clearSlotsSound();

            if (winImage != null) {
                winImage.setImageDrawable(null);
                winImage.setImageResource(0);
                winImage.setBackgroundResource(0);
                winImage.setVisibility(View.INVISIBLE);
            }
            if (chipsFallImage != null) {
                chipsFallImage.setImageDrawable(null);
                chipsFallImage.setImageResource(0);
                chipsFallImage.setBackgroundResource(0);
                chipsFallImage.setVisibility(View.INVISIBLE);
            }
            if (winAnimation != null) {
                winAnimation.stop();
            }
            if (chipsAnimation != null) {
                chipsAnimation.stop();
            }
            winLayout.setVisibility(View.GONE);
            spinButton.setBackgroundResource(R.drawable.slots_spin);
            spinCountLayout.setVisibility(View.GONE);
            // Clearing the flag here means the next spin tap is treated as a single spin.
            autoSpinActive = false;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Left empty; the dialog is built and shown from the constructor through initDialog.
     */
    @Override
    public void addDialog() {
    }
}
