/*
 * Runs a bonus wheel as a full-screen dialog that allows a single spin. setupDialog binds and
 * sizes the views, builds the wheel labels from wheelDayList, takes the target index from
 * levelList, and wires the spin, collect and double buttons. A spin tap sends a spin message, arms
 * a 30-second collect timeout and turns the wheel. onItemSelected and setSpinBonus each check
 * whether the other has already run, so collect is enabled by whichever of the two comes second.
 * Collect taps, the timeout and the 10-second auto-collect all send through submitSpinReward, and
 * cancelAutoCollect clears both handlers.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.Attachment;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.external.SpinWheelView;
import com.torranix.teenpatti.external.WheelItem;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Full-screen wheel dialog. A spin tap sends a bonus request and turns the wheel toward
 * selectedIndex. Amounts come through setSpinBonus or showResultAmounts, and collect sends
 * buildCollectBonus. showSpinResult plays the collect effect and closes after resultDelay.
 * sourceType "WB", "D1" to "D7" and later day types each get their own layout and messages.
 */
public class SpinWheelDialog extends AppDialog {

    /**
     * Kept from the constructor for resources, sounds, preferences and analytics calls made long
     * after setup. The double-button tap casts it to Activity for VideoAdManager outside any try
     * block, so a context that is not an Activity would throw from that click.
     */
    Context context;
    AppDataContainer appData;
    /**
     * bottomBar's measured height sets hintSize in the deferred sizing step. The hint and glow
     * images only get nonzero sizes if bottomBar has been laid out by the time that step runs.
     */
    LinearLayout headerBar, bottomBar;
    /**
     * A day frame gets border_active when selectedDay names it. For D-prefixed types past D7,
     * selectedDay is the wrapped day computed from dayList. amountFrame holds rewardAmountText;
     * for WB it is hidden unless the parsed amount is above 0.
     */
    RelativeLayout day1Frame,day2Frame,day3Frame,day4Frame,day5Frame,day6Frame,day7Frame,amountFrame,doubleFrame;
    RelativeLayout avatarPanel, bonusPanel, bonusBanner, bonusTextFrame, spinCenterPanel,
            resultPanel, spinPanelBottom, resultButtonPanel, spinIndicatorPanel,
            doubleRewardPanel, spinPanelBottomHolder;
    /**
     * bonusBannerHolder is made visible only for D-prefixed types outside D1 to D7, and the
     * collect tap hides it again. bonusTextFrame2 and bonusText are laid over the two banner
     * images.
     */
    public RelativeLayout bonusBannerHolder, bonusTextFrame2;
    RelativeLayout spinHintParamsHolder;
    /**
     * Receives wheelItems through setData and is turned to selectedIndex by the spin tap. Its
     * item-selected listener is where the stop handling in onItemSelected runs.
     */
    SpinWheelView wheelView;
    ImageView bottomImage, sideImage, wheelTopImage, wheelCenterImage, centerImage, amountLeftImage,
            amountRightImage, spinButton, wheelBackgroundImage, spinHintImage, spinGlowImage, wheelHighlightImage,
            pointerImage, buttonLeftImage, buttonRightImage, titleImage;
    public ImageView bonusImageLeft, bonusImageRight, icon;
    /**
     * day1Text to day7Text show "+" followed by the matching percentList entry. chipsText and
     * coinsText show the server amounts through setAmountTexts, or "-" when an amount is missing.
     */
    TextView spinHintText, day1Text,day2Text,day3Text,day4Text,day5Text,day6Text,day7Text, chipsText,coinsText,
            rewardAmountText;
    public TextView messageText, bonusText;
    /**
     * collectAnimation is loaded once in setupDialog and started by showSpinResult.
     * spinTapAnimation runs for WB only, until the spin tap. wheelBgAnimation runs from the spin
     * tap until onItemSelected clears the wheel background.
     */
    AnimationDrawable collectAnimation, spinTapAnimation, wheelBgAnimation;
    /**
     * Filled once in setupDialog, in levelList order, with one item for each entry processed
     * before the first failure. It is then passed to wheelView.setData.
     */
    List<WheelItem> wheelItems = new ArrayList<WheelItem>();
    /**
     * showSpinResult uses it to open the league level bonus dialog after a WB collect.
     */
    public DialogOpener popupManager;
    /**
     * Set by setSpinBonus when the server amounts arrive. onItemSelected enables collect, fills
     * the amounts and starts the auto-collect only if this is already true.
     */
    private boolean spinDataLoaded = false;
    /**
     * Filled by setSpinBonus. lobbyTag stays empty until then, and an empty lobbyTag skips the
     * lobby countdown in onItemSelected. The double button offers a video ad only when both
     * amounts are non-empty.
     */
    String bonusChips, bonusCoins, lobbyTag="";
    /**
     * Runs the auto-collect runnables. autoCollectDelay is in milliseconds, so a collect fires 10
     * seconds after scheduleAutoCollect or showResultAmounts posts it, unless a tap or
     * cancelAutoCollect comes first.
     */
    Handler autoCollectHandler = new Handler();
    int autoCollectDelay = 10000;
    /**
     * resultDelay is the 2000 ms wait in showSpinResult before the dialog closes. selectedIndex is
     * the levelList value paired with the selected label, not the loop position. It stays 0 when
     * no label matches.
     */
    int resultDelay = 2000, selectedIndex;
    /**
     * Set by the collect and double taps. scheduleAutoCollect's runnable skips its collect if
     * either flag is set. The runnable from showResultAmounts checks only collectClicked.
     */
    boolean collectClicked, doubleClicked;
    /**
     * sourceType picks the layout, analytics group and spin message. selectedDay is the day key
     * that is highlighted and matched against dayList. bonusPercent is the matched percentList
     * value and stays empty when nothing matches, as for WB.
     */
    String sourceType, selectedDay="", bonusPercent="";
    ImageView collectEffectView;
    RelativeLayout wheelContainer, doubleButton, collectButton;
    /**
     * Static, so every instance shares one value. setupDialog overwrites it from the login entity
     * when one exists, and the deferred sizing step parses and formats it into rewardAmountText.
     */
    public static String pendingRewardAmount;
    /**
     * Boxed flag: setupDialog sets it to false before any listener can fire, and onItemSelected
     * sets it to true. setSpinBonus reads it to decide whether the wheel has already stopped and
     * the amounts can be shown immediately.
     */
    Boolean spinStarted;
    /**
     * Created in setupDialog and used only for the 30-second spin timeout, which lets
     * cancelAutoCollect clear it with removeCallbacksAndMessages.
     */
    public Handler handler;

    /**
     * Sets the fields that showSpinResult and the public setters read later, then builds the whole
     * dialog through setupDialog before returning. The sourceType field is set first, because
     * setupDialog's parameter of the same name shadows it.
     */
    public SpinWheelDialog(@NonNull Context context, ArrayList<String> levelList, ArrayList<String> wheelDayList,
                           String selectedDay, String spinType, ArrayList<String> dayList,
                           ArrayList<String> percentList, RelativeLayout parentRootView) {
        super(context);
        this.context = context;
        appData = AppDataContainer.getInstance();
        sourceType = spinType;
        popupManager = AppDialogOpener.getInstance();
        setupDialog(context, levelList, wheelDayList, selectedDay, spinType, dayList, percentList, parentRootView);
        appData.setVideoRequestFrom("lobby");
    }

    @Override
    public void addDialog() {
        // Registers this dialog in appData; showSpinResult reads that slot before dismissing.
        appData.setSpinWheelDialog(this);
    }

    @Override
    public void removeDialog() {
        // Clears the slot, after which showSpinResult no longer dismisses through it.
        appData.setSpinWheelDialog(null);
    }

    /**
     * Builds the dialog in a fixed order: analytics, window setup, view binding, deferred sizing,
     * collect and double listeners, wheel labels, day percentages, layout variant, wheel data,
     * then the spin and wheel-stop listeners. An exception that reaches the outer catch skips
     * every later step, including registration of the listeners after that point.
     */
    private void setupDialog(final Context context, ArrayList<String> levelList, ArrayList<String> wheelDayList,
                             final String selected, final String sourceType, ArrayList<String> dayList,
                             ArrayList<String> percentList, final RelativeLayout parentRootView) {
        try {
            handler = new Handler();
            // A null login entity throws here. The generic catch below swallows it, and setup goes
            // on with the window. The click listeners read the sound setting again at tap time.
            String sound = AppDataContainer.getInstance().getLoginDetailsEntity().getSoundEnabled();
            try {
                // Each user-action send has its own try, so a logging failure does not stop the
                // analytics events that follow it.
                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "wheel_screen");
            } catch (Exception ex) {
                CommonMethods.displayStackTrace(ex);
            }
            // The sound setting picks between two names for the same event. WB also logs a
            // first-day event when the login day counter is 0. D1 to D7 share one group, and every
            // other type, null included, falls to the third.
            if("WB".equalsIgnoreCase(sourceType)) {
                if("yes".equalsIgnoreCase(sound)) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "G_WC_wheel_screen", "G_WC_wheel_screen", "G_WC_wheel_screen", null);
                }
                else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Fb_WC_wheel_screen", "Fb_WC_wheel_screen", "Fb_WC_wheel_screen", null);
                }
                if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WC_wheel_screen", "Day0_First_WC_wheel_screen", "Day0_First_WC_wheel_screen", null);
                }
            }
            else if("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) || "D3".equalsIgnoreCase(sourceType) ||
                    "D4".equalsIgnoreCase(sourceType) || "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                    "D7".equalsIgnoreCase(sourceType)) {
                if("yes".equalsIgnoreCase(sound)) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "G_Day1to7_wheel_screen", "G_Day1to7_wheel_screen", "G_Day1to7_wheel_screen", null);
                }
                else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Fb_Day1to7_wheel_screen", "Fb_Day1to7_wheel_screen", "Fb_Day1to7_wheel_screen", null);
                }
            }
            else {
                if("yes".equalsIgnoreCase(sound)) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "G_Day8plus_wheel_screen", "G_Day8plus_wheel_screen", "G_Day8plus_wheel_screen", null);
                }
                else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Fb_Day8plus_wheel_screen", "Fb_Day8plus_wheel_screen", "Fb_Day8plus_wheel_screen", null);
                }
            }
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
            return;
        }
        catch (Exception e) {
            // analytics failures must not keep the wheel from opening
        }

        try {
            // requestWindowFeature must run before setContentView; Android throws if a feature is
            // requested after content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // After this pair of calls the fullscreen flag is set. The window is centred, and once
            // the content view exists it is stretched to the full screen over a translucent
            // colour.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setGravity(Gravity.CENTER);
            setContentView(R.layout.activity_spin_wheel);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getWindow().setBackgroundDrawableResource(R.color.dark_blue_transparent);
            // Not cancelable, so Back does not close it. The only dismiss in this class is in
            // showSpinResult.
            setCancelable(false);

            // Measured against parentRootView: index 0 is the width and index 1 the height. They
            // are kept as finals so the deferred sizing runnable can use them.
            int[] dimensions = CommonMethods.getScreenWidthAndHeight(context, parentRootView);
            final int screenW = dimensions[0];
            final int screenH = dimensions[1];

            applyImmersiveModeAndShowDialog(this, context);

            // Without a login entity, pendingRewardAmount keeps whatever static value an earlier
            // instance left.
            PlayerAccount playerAccount = AppDataContainer.getInstance().getLoginDetailsEntity();
            if(playerAccount != null) {
                pendingRewardAmount = playerAccount.getEmail();
            }

            // bindViews must come first, because every later step dereferences the bound fields. A
            // view it failed to find makes its first use throw into this method's outer catch.
            bindViews();
            // Starting state: collect and double are disabled, spin is enabled, and spinStarted is
            // false, so setSpinBonus leaves showing the amounts to onItemSelected.
            disableCollectButtons();
            enableSpinButton();
            spinStarted = false;
            spinCenterPanel.setVisibility(View.INVISIBLE);
            bonusBannerHolder.setVisibility(View.INVISIBLE);
            resetPanels();

            try {
                Handler layoutHandler = new Handler();
                // Posted with a 5 ms delay so it runs after setupDialog returns. getHeight on
                // bottomBar and titleImage returns 0 for views that have not been laid out yet,
                // which would make the sizes derived from them 0.
                layoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RelativeLayout.LayoutParams params;
                            params = (RelativeLayout.LayoutParams) wheelTopImage.getLayoutParams();
                            // With a 1920 by 1080 screen: the top image is 384 wide and 1080 tall,
                            // its top margin is 194 and its left margin is 76.
                            int topImageWidth = params.width = (int) (screenW * 0.20F);
                            params.height = (int) screenH;
                            int topImageMargin = (int) (screenH * 0.18F);
                            params.setMargins((int) (topImageWidth * 0.2F), topImageMargin, 0, 0);
                            wheelTopImage.setLayoutParams(params);
                            wheelTopImage.setBackgroundResource(R.drawable.shadow);

                            params = (RelativeLayout.LayoutParams) centerImage.getLayoutParams();
                            int hintSize = (int) (bottomBar.getHeight() * 0.7F);
                            // hintSize is 70 percent of bottomBar's height and sets the hint and
                            // glow sizes below. The center image is square, at 90 percent of
                            // center_image_width.
                            params.height = params.width = (int) (context.getResources().getDimension(R.dimen.center_image_width) * 0.9F);
                            centerImage.setLayoutParams(params);
                            centerImage.setImageResource(R.drawable.spin_center_dice);

                            params = (RelativeLayout.LayoutParams) sideImage.getLayoutParams();
                            // The side image gets 80 percent of titleImage's height, which is 0 if
                            // the title has not been measured yet.
                            params.height = (int) (titleImage.getHeight() * 0.8F);
                            sideImage.setLayoutParams(params);
                            sideImage.setImageResource(R.drawable.spin_left_image);

                            // The result panel is pinned to the top image's top edge and then
                            // moved by the margins. With the example numbers, the top margin is
                            // -116 and the left margin is 345.
                            params = (RelativeLayout.LayoutParams) resultPanel.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_TOP, wheelTopImage.getId());
                            params.topMargin = -(int) (topImageMargin * 0.6F);
                            params.leftMargin = (int) (topImageWidth * 0.9F);
                            resultPanel.setLayoutParams(params);

                            // With a bottomBar height of 100, hintSize is 70: the hint image is 35
                            // square, with a left margin of 28 and a top margin of -7.
                            params = (RelativeLayout.LayoutParams) spinHintImage.getLayoutParams();
                            params.height = params.width = (int) (hintSize * 0.5F);
                            params.leftMargin = (int) (hintSize * 0.4F);
                            params.topMargin = -(int) (hintSize * 0.1F);
                            spinHintImage.setLayoutParams(params);
                            spinHintImage.setBackgroundResource(R.drawable.spin_hint_image);

                            spinHintText.setBackgroundResource(R.drawable.spin_hint_bkg);

                            if(spinHintText != null) {
                                spinHintText.setText("" + context.getResources().getString(R.string.spin_2_win));
                            }

                            // With hintSize 70, the glow is 210 by 140 with a top margin of 70,
                            // placed to the right of the spin button and aligned with its top.
                            params = (RelativeLayout.LayoutParams) spinGlowImage.getLayoutParams();
                            params.width = (int) (hintSize * 3.0F);
                            params.height = (int) (hintSize * 2.0F);
                            params.topMargin = (int) (hintSize * 1.0F);
                            params.addRule(RelativeLayout.RIGHT_OF, spinButton.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, spinButton.getId());
                            spinGlowImage.setLayoutParams(params);

                            // Both amount images are 7 percent of the screen height and keep their
                            // drawable's aspect ratio. With a 1080 height and a 200 by 100
                            // drawable, the height is 75 and the width is ceil(75 × 200 / 100) =
                            // 150.
                            Drawable amountLeftDrawable = context.getResources().getDrawable(R.drawable.spin_earn_chips);
                            final int panelHeight = (int) (screenH * 0.07F);

                            params = (RelativeLayout.LayoutParams) amountLeftImage.getLayoutParams();
                            params.height = panelHeight;
                            params.width = (int) Math.ceil((float) params.height * amountLeftDrawable.getIntrinsicWidth() / amountLeftDrawable.getIntrinsicHeight());
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            amountLeftImage.setLayoutParams(params);
                            amountLeftImage.setBackgroundResource(R.drawable.spin_earn_chips);

                            params = (RelativeLayout.LayoutParams) amountFrame.getLayoutParams();
                            Drawable amountFrameDrawable = context.getResources().getDrawable(R.drawable.spin_earn_chips_back);
                            // On a 1920 wide screen the frame is inset 17 px at top and bottom and
                            // 13 px at the sides, and stretched to the left image's top and
                            // bottom.
                            final int frameOverhang = (int)(screenW * 0.009F);
                            final int frameSideOverhang = (int)(screenW * 0.007F);
                            params.setMargins(frameSideOverhang, frameOverhang, frameSideOverhang, frameOverhang);

                            params.addRule(RelativeLayout.ALIGN_TOP, amountLeftImage.getId());
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, amountLeftImage.getId());
                            amountFrame.setLayoutParams(params);
                            amountFrame.setBackgroundResource(R.drawable.spin_earn_chips_back);
                            Drawable amountRightDrawable = context.getResources().getDrawable(R.drawable.spin_earn_coins);

                            params = (RelativeLayout.LayoutParams) amountRightImage.getLayoutParams();
                            params.height = panelHeight;
                            params.width = (int) Math.ceil((float) params.height * amountRightDrawable.getIntrinsicWidth() / amountRightDrawable.getIntrinsicHeight());
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            amountRightImage.setLayoutParams(params);
                            amountRightImage.setBackgroundResource(R.drawable.spin_earn_coins);

                            // The amount text sits between the two amount images and takes the
                            // right image's vertical span. bringToFront keeps it above the frame
                            // background.
                            params = (RelativeLayout.LayoutParams) rewardAmountText.getLayoutParams();
                            params.width     = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            params.height     = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            params.addRule(RelativeLayout.RIGHT_OF, amountLeftImage.getId());
                            params.addRule(RelativeLayout.LEFT_OF, amountRightImage.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, amountRightImage.getId());
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, amountRightImage.getId());
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            rewardAmountText.setLayoutParams(params);
                            rewardAmountText.setGravity(Gravity.CENTER);
                            rewardAmountText.bringToFront();
                            rewardAmountText.setTextColor(context.getResources().getColor(R.color.spin_amount_text_color));
                            // The amount is shown only when pendingRewardAmount is non-empty. WB
                            // also requires the formatted amount to parse above 0, and hides the
                            // frame otherwise. Every other type shows it unchanged. Both paths
                            // format with Double.parseDouble and the current locale.
                            if(pendingRewardAmount != null && !"".equalsIgnoreCase(pendingRewardAmount)) {
                                if (sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                                    // If this parse or the Double.parseDouble below throws, the
                                    // runnable's outer catch takes over, and the remaining sizing
                                    // of the bottom panels, banner and icon does not run.
                                    if(Integer.parseInt(CommonMethods.getFormattedAmount(pendingRewardAmount)) > 0) {
                                        amountFrame.setVisibility(View.VISIBLE);
                                        if (rewardAmountText != null) {
                                            rewardAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(pendingRewardAmount),
                                                    CommonMethods.getCurrentLocale(context), "SpinDialog"));
                                        }
                                    }
                                    else {
                                        amountFrame.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    amountFrame.setVisibility(View.VISIBLE);
                                    if (rewardAmountText != null) {
                                        rewardAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(pendingRewardAmount),
                                                CommonMethods.getCurrentLocale(context), "SpinDialog"));
                                    }
                                }
                                // Amounts longer than 8 characters get 70 percent of font_size_14.
                                // For example, "123456789" has 9 characters, so a 42 px size
                                // becomes 29.4 px.
                                try {
                                    if(pendingRewardAmount != null && pendingRewardAmount.length() > 8){
                                        rewardAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_14) * 0.7F);
                                    }
                                    else {
                                        rewardAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_14));
                                    }
                                }
                                catch (OutOfMemoryError e){
                                    CommonMethods.displayStackTrace(e);
                                }
                                catch (Exception e){
                                    CommonMethods.displayStackTrace(e);
                                }
                            }

                            // With center_image_width at 200 px: the bottom holder is 100 tall,
                            // the result button panel sits 100 above its anchor, and the left
                            // button image is 132 tall.
                            int x = (int) context.getResources().getDimension(R.dimen.center_image_width);
                            params = (RelativeLayout.LayoutParams) spinPanelBottomHolder.getLayoutParams();
                            params.height = (int) (x * 0.5F) ;
                            spinPanelBottomHolder.setLayoutParams(params);

                            params = (RelativeLayout.LayoutParams) resultButtonPanel.getLayoutParams();
                            params.bottomMargin = (int)(x * 0.5F);

                            resultButtonPanel.setLayoutParams(params);
                            resultButtonPanel.setBackgroundResource(R.drawable.spin_collect_bkg);

                            params = (RelativeLayout.LayoutParams) buttonLeftImage.getLayoutParams();
                            params.height = (int)(x * 0.66F);
                            buttonLeftImage.setLayoutParams(params);
                            buttonLeftImage.setBackgroundResource(R.drawable.spin_collect_bkg);

                            buttonRightImage.setImageResource(R.drawable.center_glow);

                            Drawable drawable = context.getResources().getDrawable(R.drawable.spin_congrats_bkg);

                            // The banner holder is 37.5 percent of the screen width, with height
                            // taken from the congrats drawable's ratio. On a 1920 wide screen with
                            // a 400 by 100 drawable, the holder is 720 by 180, the left image 432
                            // by 108 and the right image 288 by 108.
                            RelativeLayout.LayoutParams holderParams = (RelativeLayout.LayoutParams) bonusBannerHolder.getLayoutParams();
                            holderParams.width = (int)(screenW * 0.375F);
                            holderParams.height     = (int)Math.ceil((float)( holderParams.width) * (float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth());
                            holderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            bonusBannerHolder.setLayoutParams(holderParams);

                            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) bonusImageLeft.getLayoutParams();
                            leftParams.width =(int)( holderParams.width * 0.6F);
                            leftParams.height     = (int)Math.ceil((float)( leftParams.width) * (float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth());
                            bonusImageLeft.setLayoutParams(leftParams);
                            bonusImageLeft.setBackgroundResource(R.drawable.spin_congrats_bkg);

                            // the right image takes the left image's height
                            params = (RelativeLayout.LayoutParams) bonusImageRight.getLayoutParams();
                            params.width =(int)( holderParams.width * 0.4F);
                            params.height     = (int)Math.ceil((float)( leftParams.width) * (float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth());
                            params.addRule(RelativeLayout.RIGHT_OF, bonusImageLeft.getId());
                            bonusImageRight.setLayoutParams(params);
                            bonusImageRight.setBackgroundResource(R.drawable.spin_congrats_windmill_bkg);

                            // The four align rules make the text frame cover exactly the left
                            // banner image and bonusText cover exactly the right one.
                            params = (RelativeLayout.LayoutParams) bonusTextFrame2.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_TOP, bonusImageLeft.getId());
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, bonusImageLeft.getId());
                            params.addRule(RelativeLayout.ALIGN_LEFT, bonusImageLeft.getId());
                            params.addRule(RelativeLayout.ALIGN_RIGHT, bonusImageLeft.getId());
                            bonusTextFrame2.setLayoutParams(params);

                            params = (RelativeLayout.LayoutParams) bonusText.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_TOP, bonusImageRight.getId());
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, bonusImageRight.getId());
                            params.addRule(RelativeLayout.ALIGN_LEFT, bonusImageRight.getId());
                            params.addRule(RelativeLayout.ALIGN_RIGHT, bonusImageRight.getId());
                            bonusText.setLayoutParams(params);

                            // The icon is 4.5 percent of the screen width by 7.8 percent of the
                            // height, with a 1 percent right margin: 86 by 84 with margin 19 on a
                            // 1920 by 1080 screen.
                            params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                            params.width = (int)(screenW * 0.045F);
                            params.height     = (int)(screenH * 0.078F);
                            params.rightMargin = (int)(screenW * 0.01F);
                            icon.setLayoutParams(params);

                        } catch(OutOfMemoryError e){
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }, 5);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // Clears the tap flags for the auto-collect checks. The double button stays hidden
            // until enableCollectButtons shows it for non-WB types.
            collectClicked = false;
            doubleClicked=false;
            doubleButton.setVisibility(View.INVISIBLE);

            try {
                // If loading the sheet fails, collectAnimation stays null, and showSpinResult
                // skips the collect effect but still closes the dialog.
                collectAnimation = null;
                collectAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(context, "animations/collect_chips.png", 84, 24, 4, 6);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // The collect tap logs analytics, plays the click sound, hides the result UI and sends
            // the collect. Any failure in the analytics block is swallowed, so the collect is
            // still sent.
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "wheelCollect");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                        // Same three-way grouping as the screen event, read at tap time. WB also
                        // logs the first-day collect event when the login day counter is 0.
                        String sound = AppDataContainer.getInstance().getLoginDetailsEntity().getSoundEnabled();
                        if ("WB".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_WC_wheel_collect", "G_WC_wheel_collect", "G_WC_wheel_collect", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_WC_wheel_collect", "FB_WC_wheel_collect", "FB_WC_wheel_collect", null);
                            }
                            if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WC_wheel_collect", "Day0_First_WC_wheel_collect", "Day0_First_WC_wheel_collect", null);
                            }
                        } else if ("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) || "D3".equalsIgnoreCase(sourceType) ||
                                "D4".equalsIgnoreCase(sourceType) || "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                                "D7".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day1to7_wheel_collect", "G_Day1to7_wheel_collect", "G_Day1to7_wheel_collect", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day1to7_wheel_collect", "FB_Day1to7_wheel_collect", "FB_Day1to7_wheel_collect", null);
                            }
                        } else {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day8plus_wheel_collect", "G_Day8plus_wheel_collect", "G_Day8plus_wheel_collect", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day8plus_wheel_collect", "FB_Day8plus_wheel_collect", "FB_Day8plus_wheel_collect", null);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        // analytics failures are ignored
                    }
                    if(context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                    }
                    // Hides the result and banner panels, records the tap, stops the pulse and
                    // sends the collect. Then it clears both handlers, so neither the 30-second
                    // timeout nor a pending auto-collect sends the collect again.
                    resultPanel.setVisibility(View.INVISIBLE);
                    resultButtonPanel.setVisibility(View.INVISIBLE);
                    bonusBannerHolder.setVisibility(View.INVISIBLE);
                    collectClicked = true;
                    collectButton.clearAnimation();
                    submitSpinReward();
                    cancelAutoCollect();
                }
            });

            // The double tap logs analytics, records the tap and asks the video ad manager for an
            // ad. It sends no collect message itself.
            doubleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "wheel_2x_rewardBtn");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                        // Same grouping as the collect event, without the first-day event.
                        String sound = AppDataContainer.getInstance().getLoginDetailsEntity().getSoundEnabled();
                        if ("WB".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_WC_wheel_2x_reward", "G_WC_wheel_2x_reward", "G_WC_wheel_2x_reward", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_WC_wheel_2x_reward", "FB_WC_wheel_2x_reward", "FB_WC_wheel_2x_reward", null);
                            }
                        } else if ("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) || "D3".equalsIgnoreCase(sourceType) ||
                                "D4".equalsIgnoreCase(sourceType) || "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                                "D7".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day1to7_wheel_2x_reward", "G_Day1to7_wheel_2x_reward", "G_Day1to7_wheel_2x_reward", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day1to7_wheel_2x_reward", "FB_Day1to7_wheel_2x_reward", "FB_Day1to7_wheel_2x_reward", null);
                            }
                        } else {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day8plus_wheel_2x_reward", "G_Day8plus_wheel_2x_reward", "G_Day8plus_wheel_2x_reward", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day8plus_wheel_2x_reward", "FB_Day8plus_wheel_2x_reward", "FB_Day8plus_wheel_2x_reward", null);
                            }
                        }
                    }
                    catch (OutOfMemoryError | Exception e) {
                        // analytics failures are ignored
                    }
                    if(context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                    }
                    // doubleClicked only gates scheduleAutoCollect's runnable. The 30-second
                    // timeout on handler and the runnable from showResultAmounts do not read it.
                    doubleClicked=true;
                    // An ad is requested only after setSpinBonus has supplied both amounts. The
                    // video source and trigger type are stored in appData before the request.
                    if (bonusChips != null && bonusCoins != null && !"".equalsIgnoreCase(bonusChips) && !"".equalsIgnoreCase(bonusCoins)) {
                        appData.setVideoShownFrom("" + context.getResources().getString(R.string.spin_wheel));
                        appData.setVideoTriggerType("chips");
                        VideoAdManager.getInstance(((Activity) context)).tryVideoAd(context,0);
                    }
                }
            });

            // This local Handler shadows the field. Its post is not cleared by cancelAutoCollect,
            // and it runs on the next loop pass rather than after a delay.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The pointer is sized from piew_width: with 500 px it becomes 140 wide
                        // and 250 tall.
                        int wheelWidth = (int) context.getResources().getDimension(R.dimen.piew_width);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pointerImage.getLayoutParams();
                        params.width = (int)(wheelWidth * 0.28F);
                        params.height = wheelWidth / 2;
                        pointerImage.setLayoutParams(params);

                        params = (RelativeLayout.LayoutParams) wheelBackgroundImage.getLayoutParams();
                        int[] dimensions = CommonMethods.getScreenWidthAndHeight(context, parentRootView);
                        int screenWidth = dimensions[0];
                        int screenH = dimensions[1];
                        // When appData has a positive pie view width, the background uses it and
                        // the wheel uses five sixths of it: 600 gives 600 and 500. Otherwise, with
                        // a screen height of 1080, the background is 762 and the wheel is 635.
                        if (appData != null && appData.getPielViewWidth() > 0){
                            params.width = (int) (appData.getPielViewWidth());
                            params.height = (int) (appData.getPielViewWidth());
                        }
                        else {
                            params.height= params.width = (int)(screenH / 1.7 * 1.2);
                        }
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        wheelBackgroundImage.setLayoutParams(params);

                        params = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
                        if (appData != null && appData.getPielViewWidth() > 0){
                            params.width =(int)(appData.getPielViewWidth()-(appData.getPielViewWidth() / 6));
                            params.height =(int)(appData.getPielViewWidth()-(appData.getPielViewWidth() / 6));
                        }
                        else {
                            params.height= params.width = (int)(screenH / 1.7);
                        }
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        wheelView.setLayoutParams(params);
                    }
                    catch(OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    }
                    catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                }
            });

            // Builds one WheelItem per levelList entry from the label at the same position in
            // wheelDayList. A null levelList entry is skipped, and a null label or a shorter
            // wheelDayList throws into the catch below.
            if(levelList != null && wheelDayList != null) {
                for (int i = 0; i < levelList.size(); i++) {
                    try {
                        if (levelList.get(i) != null) {
                            String firstText = "";
                            String secondText = "";
                            String thirdText = "";
                            String fourthText = "";
                            String fifthText = "";
                            // older platforms get letter-spaced labels
                            if (wheelDayList.get(i).equalsIgnoreCase("SPINAGAIN")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = "SPIN";
                                    secondText = "AGAIN";
                                }
                                else {
                                    firstText = "" + "SPIN".replaceAll(".(?=.)", "$0 ");
                                    secondText = "" + "AGAIN".replaceAll(".(?=.)", "$0 ");
                                }
                            } else if (wheelDayList.get(i).equalsIgnoreCase("BADLUCK")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = "BAD";
                                    secondText = "LUCK";
                                }
                                else {
                                    firstText = "" + "BAD".replaceAll(".(?=.)", "$0 ");
                                    secondText = "" + "LUCK".replaceAll(".(?=.)", "$0 ");
                                }
                            } else if (wheelDayList.get(i).contains("CHIPS") && !wheelDayList.get(i).contains("+")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = wheelDayList.get(i).replace("CHIPS", "");
                                    secondText = "CHIPS";
                                }
                                else {
                                    firstText =  wheelDayList.get(i).replace("CHIPS", "").replaceAll(".(?=.)", "$0 ");
                                    secondText = "" + "CHIPS".replaceAll(".(?=.)", "$0 ");
                                }
                            } else if (wheelDayList.get(i).contains("COINS") && !wheelDayList.get(i).contains("+")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = wheelDayList.get(i).replace("COINS", "") ;
                                    secondText = "COINS";
                                }
                                else {
                                    firstText = wheelDayList.get(i).replace("COINS", "").replaceAll(".(?=.)", "$0 ");
                                    secondText = "" + "COINS".replaceAll(".(?=.)", "$0 ");
                                }
                            } else if( wheelDayList.get(i).contains("+")){
                                String[] text_split = wheelDayList.get(i).split(Pattern.quote("+"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = text_split[0].replace("CHIPS", "");
                                    secondText = "CHIPS";
                                    fourthText = text_split[1].replace("COINS", "");
                                    fifthText = "COINS";
                                }
                                else {
                                    firstText = text_split[0].replace("CHIPS", "").replaceAll(".(?=.)", "$0 ");
                                    secondText = "" + "CHIPS".replaceAll(".(?=.)", "$0 ");
                                    fourthText = text_split[1].replace("COINS", "").replaceAll(".(?=.)", "$0 ");
                                    // The pre-Lollipop unit on the fifth line uses two spaces per
                                    // gap, so "COINS" becomes "C  O  I  N  S".
                                    fifthText = "" + "COINS".replaceAll(".(?=.)", "$0  ");
                                }
                            }
                            else if(wheelDayList.get(i).contains("FREESPINS")){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    firstText = wheelDayList.get(i).replace("FREESPINS", "");
                                    secondText ="FREE";
                                    thirdText = "SPINS";
                                }
                                else {
                                    firstText = wheelDayList.get(i).replace("FREESPINS", "");
                                    secondText = "" + "FREE".replaceAll(".(?=.)", "$0 ");
                                    thirdText = "" + "SPINS".replaceAll(".(?=.)", "$0 ");
                                }
                            }
                            else {
                                firstText = wheelDayList.get(i);
                            }
                            WheelItem wItem = new WheelItem();
                            wItem.firstText = firstText;
                            wItem.secondText = secondText;
                            wItem.thirdText = thirdText;
                            wItem.fourthText = fourthText;
                            wItem.fifthText = fifthText;
                            wheelItems.add(wItem);
                            // The match is case-insensitive, and a later match replaces an earlier
                            // one. For example, with labels ["500CHIPS", "BADLUCK"], levels ["3",
                            // "7"] and selected "badluck", selectedIndex becomes 7.
                            if (wheelDayList.get(i).equalsIgnoreCase(selected)) {
                                selectedIndex = Integer.parseInt(levelList.get(i));
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                        break;
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                        break;
                    }
                }
            }

            try {
                if(dayList != null && percentList != null) {
                    // D-prefixed types wrap around dayList. With 7 days, "D9" gives 2, so "D2";
                    // "D14" gives 0, so "D7"; "D3" stays "D3". An empty dayList or a non-numeric
                    // suffix throws into the catch below.
                    if (sourceType.startsWith("D")) {
                        // days past the end of the list cycle back to its start
                        int temp=Integer.parseInt(sourceType.replace("D", ""))%dayList.size();
                        if(temp==0) {
                            selectedDay = "D" + dayList.size();
                        }
                        else
                        {
                            selectedDay = "D"+temp;
                        }
                    }
                    // Finds bonusPercent by matching selectedDay ignoring case, and writes
                    // "+percent" into each day text it recognises. A percentList shorter than
                    // dayList throws and stops the loop partway.
                    for (int i = 0; i < dayList.size(); i++) {
                        if (dayList.get(i) != null && sourceType != null) {
                            if(dayList.get(i).equalsIgnoreCase(selectedDay)){
                                selectedDay = dayList.get(i);
                                bonusPercent = percentList.get(i);
                            }
                            if(dayList.get(i).equalsIgnoreCase("D1")) {
                                if(day1Text != null) {
                                    day1Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i) .equalsIgnoreCase("D2")) {
                                if(day2Text != null) {
                                    day2Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i).equalsIgnoreCase("D3")) {
                                if(day3Text != null) {
                                    day3Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i).equalsIgnoreCase("D4")) {
                                if(day4Text != null) {
                                    day4Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i).equalsIgnoreCase("D5")) {
                                if(day5Text != null) {
                                    day5Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i).equalsIgnoreCase("D6")) {
                                if(day6Text != null) {
                                    day6Text.setText("+" + percentList.get(i));
                                }
                            }
                            if(dayList.get(i).equalsIgnoreCase("D7")) {
                                if(day7Text != null) {
                                    day7Text.setText("+" + percentList.get(i));
                                }
                            }
                        }
                    }
                }
            }
            catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // Chooses the layout variant. WB gets the spin layout, D1 to D7 show the center day
            // panel, and other D-prefixed types show the congratulation banner. Any other type
            // keeps the state set earlier.
            if (sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                spinCenterPanel.setVisibility(View.INVISIBLE);
                bonusBannerHolder.setVisibility(View.INVISIBLE);
                showSpinLayout();
            }
            else if(sourceType != null && ("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) ||
                    "D3".equalsIgnoreCase(sourceType) || "D4".equalsIgnoreCase(sourceType) ||
                    "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                    "D7".equalsIgnoreCase(sourceType))) {
                spinCenterPanel.setVisibility(View.VISIBLE);
                bonusBannerHolder.setVisibility(View.INVISIBLE);
                resetPanels();
            }
            else {
                // For a type such as "D9", the banner shows "+" followed by the wrapped day's
                // percent, and the icon shows the ring for the current table code's league.
                if (sourceType.startsWith("D")) {
                    spinCenterPanel.setVisibility(View.INVISIBLE);
                    bonusBannerHolder.setVisibility(View.VISIBLE);
                    messageText.setText(context.getResources().getString(R.string.congrats_you_unlocked));
                    bonusText.setText("+"+bonusPercent);
                    resetImage(icon);
                    resetPanels();
                }

            }

            try {
                // Highlights the frame of selectedDay, which is empty for WB, so no frame is
                // highlighted there.
                if (selectedDay != null && !"".equalsIgnoreCase(selectedDay)) {
                    if ("D1".equalsIgnoreCase(selectedDay)) {
                        if (day1Frame != null) {
                            day1Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D2".equalsIgnoreCase(selectedDay)) {
                        if (day2Frame != null) {
                            day2Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D3".equalsIgnoreCase(selectedDay)) {
                        if (day3Frame != null) {
                            day3Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D4".equalsIgnoreCase(selectedDay)) {
                        if (day4Frame != null) {
                            day4Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D5".equalsIgnoreCase(selectedDay)) {
                        if (day5Frame != null) {
                            day5Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D6".equalsIgnoreCase(selectedDay)) {
                        if (day6Frame != null) {
                            day6Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    } else if ("D7".equalsIgnoreCase(selectedDay)) {
                        if (day7Frame != null) {
                            day7Frame.setBackgroundResource(R.drawable.border_active);
                        }
                    }
                }
            }
            catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            try {
                // The wheel is given its selection, plate and items only after the label loop, so
                // setData receives the finished list.
                wheelView.setSelection(0, spinStarted);
                wheelView.setLuckyWheelBackground(context.getResources().getDrawable(R.drawable.spin_image_wheel_plate));
                wheelView.setData(wheelItems);
                wheelView.setRound(7);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            try {
                // WB alone shows a shaded wheel and the tap animation on the glow image. The spin
                // tap removes both.
                if (sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                    wheelView.setWheelShadeBackground(true);
                    spinTapAnimation = null;
                    spinTapAnimation = CommonMethods.getAnimatedGift(context, "animations/spin_tap_anim.png", 80, 10);
                    spinGlowImage.setVisibility(View.VISIBLE);
                    if (spinTapAnimation != null && spinGlowImage != null) {
                        spinGlowImage.setBackgroundDrawable(spinTapAnimation);
                        spinTapAnimation.start();
                    }
                }
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // The spin tap checks the connection, logs analytics, disables spin, arms the timeout,
            // starts the wheel background animation, sends the spin message for the type and turns
            // the wheel.
            spinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A tap with no connected lobby channel, or a failed check, does nothing,
                        // and the spin button stays enabled for another try.
                        if(!LobbyConnection.getInstance().isChannelConnected()) {
                            return;
                        }
                    }
                    catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                        return;
                    }

                    try {
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "wheelSpinBtn");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                        // Same grouping as the other events. WB also logs the first-day spin event
                        // when the login day counter is 0.
                        String sound = AppDataContainer.getInstance().getLoginDetailsEntity().getSoundEnabled();
                        if ("WB".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_WC_wheel_spin", "G_WC_wheel_spin", "G_WC_wheel_spin", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_WC_wheel_spin", "FB_WC_wheel_spin", "FB_WC_wheel_spin", null);
                            }
                            if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WC_wheel_spin", "Day0_First_WC_wheel_spin", "Day0_First_WC_wheel_spin", null);
                            }

                        } else if ("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) || "D3".equalsIgnoreCase(sourceType) ||
                                "D4".equalsIgnoreCase(sourceType) || "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                                "D7".equalsIgnoreCase(sourceType)) {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day1to7_wheel_spin", "G_Day1to7_wheel_spin", "G_Day1to7_wheel_spin", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day1to7_wheel_spin", "FB_Day1to7_wheel_spin", "FB_Day1to7_wheel_spin", null);
                            }
                        } else {
                            if ("yes".equalsIgnoreCase(sound)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "G_Day8plus_wheel_spin", "G_Day8plus_wheel_spin", "G_Day8plus_wheel_spin", null);
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(context, "FB_Day8plus_wheel_spin", "FB_Day8plus_wheel_spin", "FB_Day8plus_wheel_spin", null);
                            }
                        }
                    }
                    catch (OutOfMemoryError | Exception e) {
                        // analytics failures are ignored
                    }
                    try {
                        if(context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                        }
                        // Nothing in this class enables the spin button again, so each dialog
                        // allows one spin.
                        disableSpinButton();
                        // collect anyway if no result has arrived after 30 seconds
                        SpinWheelDialog.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitSpinReward();
                            }
                        }, 30000);
                        try {
                            // Started here and removed by onItemSelected, so the wheel background
                            // animates only while the wheel turns.
                            wheelBgAnimation = null;
                            wheelBgAnimation = CommonMethods.getAnimatedGift(context, "animations/spin_wheel_bg_anim.png", 80, 9);
                            if (wheelBgAnimation != null && wheelBackgroundImage != null) {
                                wheelBackgroundImage.setBackgroundDrawable(wheelBgAnimation);
                                wheelBgAnimation.start();
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }

                        // WB sends buildSpinBonus only when a selected label was given and
                        // MainActivity has a channel future. The tap visuals and shade are turned
                        // off even when nothing is sent.
                        if (sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                            // send spin bonus result to server
                            String message = ServerMessageBuilder.getInstance().buildSpinBonus(selected, "Normal");
                            if (selected != null && !"".equalsIgnoreCase(selected)
                                    && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
                                LobbyMessageSender.sendMessage(message, MainActivity.getInstance().getChannelFuture());
                            }
                            if(spinTapAnimation != null) {
                                spinGlowImage.setBackgroundDrawable(null);
                            }
                            resultPanel.setVisibility(View.INVISIBLE);
                            resultButtonPanel.setVisibility(View.INVISIBLE);
                            spinGlowImage.setVisibility(View.INVISIBLE);
                            wheelView.setWheelShadeBackground(false);

                        } else if (sourceType != null && !"".equalsIgnoreCase(sourceType) &&
                                ("D1".equalsIgnoreCase(sourceType) || "D2".equalsIgnoreCase(sourceType) ||
                                        "D3".equalsIgnoreCase(sourceType) || "D4".equalsIgnoreCase(sourceType) ||
                                        "D5".equalsIgnoreCase(sourceType) || "D6".equalsIgnoreCase(sourceType) ||
                                        "D7".equalsIgnoreCase(sourceType) || sourceType.startsWith("D"))) {
                            // send spin bonus result to server
                            String message = ServerMessageBuilder.getInstance().buildSpinBonusResult(selected, sourceType, bonusPercent.replace("%",""), "Normal");
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
                                LobbyMessageSender.sendMessage(message, MainActivity.getInstance().getChannelFuture());
                            }
                        }
                        // The pointer is hidden while the wheel turns and shown again in
                        // onItemSelected.
                        pointerImage.setVisibility(View.INVISIBLE);
                        wheelView.spin(selectedIndex, 8000);
                    } catch (OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Handles the wheel reporting its selected index. It restores the pointer, marks the
            // spin as done and, when the server amounts are already present, offers the collect.
            wheelView.setLuckyRoundItemSelectedListener(new SpinWheelView.LuckyRoundItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    try {
                        pointerImage.setVisibility(View.VISIBLE);
                        spinStarted = true;
                        wheelView.setSelection(index, spinStarted);
                        if (wheelBgAnimation != null) {
                            wheelBackgroundImage.setBackgroundDrawable(null);
                        }

                        // If setSpinBonus has already run, the collect is offered here with the
                        // auto-collect timer. Otherwise setSpinBonus offers it later, because
                        // spinStarted is now true.
                        if(spinDataLoaded) {
                            enableCollectButtons(sourceType);
                            setAmountTexts(bonusChips, bonusCoins);
                            scheduleAutoCollect();
                            // The lobby countdown runs only when setSpinBonus supplied a lobby id
                            // before the wheel stopped.
                            if(lobbyTag != null && !"".equalsIgnoreCase(lobbyTag)) {
                                LobbyActivity.getInstance().startCountdown(lobbyTag, "spinEnd");
                            }
                        }
                        // WB switches to its result view. The panels shown here are hidden again
                        // by the collect tap or showSpinResult.
                        if (sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                            resultPanel.setVisibility(View.VISIBLE);
                            if(spinHintText != null) {
                                spinHintText.setText("" + context.getResources().getString(R.string.total_spins));
                            }
                            spinIndicatorPanel.setVisibility(View.VISIBLE);
                            resultButtonPanel.setVisibility(View.VISIBLE);
                            doubleRewardPanel.setVisibility(View.INVISIBLE);
                        }
                    } catch(OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    // Dismissal clears pending auto collects and the spin timeout. The delayed
                    // collect pulse uses a separate handler.
                    cancelAutoCollect();
                }
            });
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * WB layout: hides the title, shows the glow and the double reward panel, and hides the spin
     * indicator.
     */
    private void showSpinLayout() {
        titleImage.setVisibility(View.INVISIBLE);
        wheelTopImage.setVisibility(View.VISIBLE);
        spinGlowImage.setVisibility(View.VISIBLE);
        spinIndicatorPanel.setVisibility(View.INVISIBLE);
        amountRightImage.setVisibility(View.INVISIBLE);
        doubleRewardPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for the day types and the starting state: it reverses showSpinLayout's visibility
     * changes, except that the right amount image is hidden in both.
     */
    private void resetPanels(){
        titleImage.setVisibility(View.VISIBLE);
        wheelTopImage.setVisibility(View.VISIBLE);
        resultPanel.setVisibility(View.INVISIBLE);
        spinGlowImage.setVisibility(View.INVISIBLE);
        spinIndicatorPanel.setVisibility(View.VISIBLE);
        amountRightImage.setVisibility(View.INVISIBLE);
        doubleRewardPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the collect pulse and enables collect. The double button is shown and enabled only
     * for a non-empty type other than WB. Calling this twice restarts the pulse.
     */
    public void enableCollectButtons(String sourceType) {
        startCollectAnimation();

        collectButton.setAlpha(1F);
        collectButton.setClickable(true);
        collectButton.setEnabled(true);

        if(sourceType != null && !"".equalsIgnoreCase(sourceType) && !"WB".equalsIgnoreCase(sourceType)) {
            doubleButton.setVisibility(View.VISIBLE);
            doubleButton.setAlpha(1F);
            doubleButton.setClickable(true);
            doubleButton.setEnabled(true);
        }
    }

    /**
     * Dims and disables both buttons. Unlike disableDoubleButton, this also hides the double
     * button.
     */
    private void disableCollectButtons() {
        collectButton.setAlpha(0.5F);
        collectButton.setClickable(false);
        collectButton.setEnabled(false);

        doubleButton.setVisibility(View.INVISIBLE);
        doubleButton.setAlpha(0.5F);
        doubleButton.setClickable(false);
        doubleButton.setEnabled(false);
    }

    /**
     * Dims and disables the double button but leaves it visible. showSpinResult and
     * showResultAmounts call it after enabling collect.
     */
    public void disableDoubleButton(){
        doubleButton.setAlpha(0.5F);
        doubleButton.setClickable(false);
        doubleButton.setEnabled(false);
    }

    /**
     * Spin stays visible at 80 percent opacity while disabled.
     */
    private void disableSpinButton() {
        spinButton.setEnabled(false);
        spinButton.setClickable(false);
        spinButton.setAlpha(0.8F);
    }

    private void enableSpinButton() {
        spinButton.setEnabled(true);
        spinButton.setClickable(true);
        spinButton.setAlpha(1F);
    }

    /**
     * Binds every view field and sets static backgrounds. An exception at any lookup skips the
     * remaining bindings, and those fields stay null for the caller to hit.
     */
    private void bindViews() {
        try {
            wheelView = (SpinWheelView) findViewById(R.id.wheelview);
            wheelContainer = findViewById(R.id.wheel_container);
            RelativeLayout shadeWheel = (RelativeLayout) findViewById(R.id.shade_wheel);
            this.pointerImage = (ImageView) findViewById(R.id.piew_pointer_image);

            this.day1Text = findViewById(R.id.day_1_text);
            this.day2Text = findViewById(R.id.day_2_text);
            this.day3Text = findViewById(R.id.day_3_text);
            this.day4Text = findViewById(R.id.day_4_text);
            this.day5Text = findViewById(R.id.day_5_text);
            this.day6Text = findViewById(R.id.day_6_text);
            this.day7Text = findViewById(R.id.day_7_text);

            collectButton = findViewById(R.id.button_left_panel);
            doubleButton = findViewById(R.id.button_right_panel);
            doubleFrame = findViewById(R.id.double_frame);
            spinCenterPanel = findViewById(R.id.spin_center_frame);
            spinButton = (ImageView) findViewById(R.id.wheel_spin_button);

            titleImage = findViewById(R.id.title_image);
            titleImage.setImageResource(R.drawable.image_back);

            avatarPanel = (RelativeLayout) findViewById(R.id.avatar_panel);
            avatarPanel.setBackgroundResource(R.drawable.spin_value_2_bkg);

            LinearLayout avatarHolder = (LinearLayout) findViewById(R.id.avatar_holder);

            bonusPanel = (RelativeLayout) findViewById(R.id.bonus_panel);
            bonusPanel.setBackgroundResource(R.drawable.popup_container);
            bonusBanner = (RelativeLayout) findViewById(R.id.bonus_banner);
            bonusBanner.setBackgroundResource(R.drawable.banner);

            RelativeLayout bonusFrame = (RelativeLayout) findViewById(R.id.bonus_frame);

            bonusTextFrame = (RelativeLayout) findViewById(R.id.bonus_text_frame);
            bonusTextFrame.setBackgroundResource(R.drawable.bonus_text_frame_bkg);

            doubleFrame.setBackgroundResource(R.drawable.spin_amount_box);

            bottomImage = (ImageView) findViewById(R.id.bottom_image);
            bottomImage.setImageResource(R.drawable.pie_bkg);

            wheelCenterImage = (ImageView) findViewById(R.id.wheel_center_image);
            wheelCenterImage.setImageResource(R.drawable.spin_center_bkg);

            spinPanelBottom = (RelativeLayout)findViewById(R.id.spin_panel_bottom);
            spinPanelBottom.setBackgroundResource(R.drawable.spin_earn_chips_3);

            headerBar = (LinearLayout) findViewById(R.id.header_bar);
            headerBar.setBackgroundResource(R.drawable.pie_heading_bkg);

            spinHintParamsHolder = (RelativeLayout) findViewById(R.id.spin_hint_params_holder);
            spinHintParamsHolder.setBackgroundResource(R.drawable.spin_hint_holder_bkg);

            day1Frame = findViewById(R.id.day1_text_frame);
            day2Frame = findViewById(R.id.day2_text_frame);
            day3Frame = findViewById(R.id.day3_text_frame);
            day4Frame = findViewById(R.id.day4_text_frame);
            day5Frame = findViewById(R.id.day5_text_frame);
            day6Frame = findViewById(R.id.day6_text_frame);
            day7Frame = findViewById(R.id.day7_text_frame);

            chipsText = findViewById(R.id.chips_value);
            coinsText = findViewById(R.id.coins_value);
            collectEffectView = findViewById(R.id.collect_animation_view);
            wheelTopImage = (ImageView) findViewById(R.id.wheel_top_image);
            centerImage = (ImageView) findViewById(R.id.center_image);
            sideImage = (ImageView) findViewById(R.id.side_image);
            bottomBar = findViewById(R.id.bottom_bar);
            resultPanel = (RelativeLayout) findViewById(R.id.result_panel);
            resultButtonPanel = (RelativeLayout) findViewById(R.id.result_button_panel);
            spinHintText = (TextView) findViewById(R.id.spin_hint_text);
            spinHintImage = (ImageView)findViewById(R.id.spin_hint_image);

            spinGlowImage = (ImageView) findViewById(R.id.spin_glow_anim);

            spinIndicatorPanel = (RelativeLayout) findViewById(R.id.spin_indicator_panel);

            amountFrame = (RelativeLayout) findViewById(R.id.amount_frame);
            amountLeftImage = (ImageView)findViewById(R.id.amount_left_image);

            rewardAmountText = (TextView) findViewById(R.id.reward_amount_text);

            amountRightImage = (ImageView) findViewById(R.id.amount_right_image);

            wheelBackgroundImage = (ImageView) findViewById(R.id.wheel_background_image);
            doubleRewardPanel = (RelativeLayout) findViewById(R.id.double_reward_panel);

            spinPanelBottomHolder = (RelativeLayout) findViewById(R.id.spin_panel_bottom_holder);

            buttonLeftImage = (ImageView) findViewById(R.id.button_left_image);
            buttonRightImage = (ImageView) findViewById(R.id.button_right_image);

            bonusBannerHolder = (RelativeLayout) findViewById(R.id.bonus_banner_holder);
            bonusImageLeft = (ImageView) findViewById(R.id.bonus_image_left);
            bonusImageRight = (ImageView) findViewById(R.id.bonus_image_right);
            icon = (ImageView) findViewById(R.id.close_button);

            messageText = (TextView) findViewById(R.id.message_text);
            bonusText = (TextView) findViewById(R.id.bonus_text);
            bonusTextFrame2 = (RelativeLayout) findViewById(R.id.bonus_text_frame_2);

            // The wheel background decode has its own try, so a failure there still lets
            // wheelHighlightImage be bound.
            try {
                wheelContainer.setBackgroundDrawable(CommonMethods.resizeDrawabletoBitmap(R.drawable.wheel_bkg,context.getResources()));
                spinButton.setImageResource(R.drawable.tap_to_spin);
            }
            catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            }
            catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            wheelHighlightImage = (ImageView) findViewById(R.id.wheel_highlight_image);
            wheelHighlightImage.setImageResource(R.drawable.glow_4);

        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sends the collect autoCollectDelay after the wheel stops with data loaded. It skips the send
     * if either button was tapped, and clears both handlers after sending.
     */
    private void scheduleAutoCollect() {
        try {
            autoCollectHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The flags are read when the runnable fires, not when it is posted, so a tap
                    // during the 10 seconds prevents the send.
                    if (!collectClicked && !doubleClicked) {
                        submitSpinReward();
                        cancelAutoCollect();
                        try {
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "wheelAutoCollect");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                            // This event is logged for every type. Only the first-day event
                            // depends on WB and a login day counter of 0.
                            CommonMethods.createGoogleAnalyticsEvent(context, "wheel_auto_collect", "wheel_auto_collect", "wheel_auto_collect", null);
                            if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0 && "WB".equalsIgnoreCase(sourceType)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WC_wheel_auto_collect", "Day0_First_WC_wheel_auto_collect", "Day0_First_WC_wheel_auto_collect", null);
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }
            }, autoCollectDelay);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Clears every pending callback on both handlers. The dismiss listener, the collect tap and
     * both auto-collect runnables call it.
     */
    private void cancelAutoCollect() {
        if (autoCollectHandler != null) {
            autoCollectHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            // also drops the pending 30-second spin timeout
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called from outside when the collect result arrives. It plays the collect sound and effect,
     * then after resultDelay closes the dialog and opens the lobby follow-up screens. bonus can be
     * null, in which case no chips animation runs.
     */
    public void showSpinResult(final Attachment bonus) {
        try {
            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.playBonusCollectSound(context, R.raw.bonus_collect_sound);
            if(collectAnimation != null && collectEffectView != null) {
                collectEffectView.setBackgroundDrawable(collectAnimation);
                collectAnimation.start();
            }
            disableDoubleButton();
        }
        catch (OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            // The result panels are hidden at once, so no further taps can be made during the
            // 2-second effect.
            if(resultPanel != null && resultPanel.getVisibility() == View.VISIBLE) {
                resultPanel.setVisibility(View.INVISIBLE);
            }
            if(resultButtonPanel != null && resultButtonPanel.getVisibility() == View.VISIBLE) {
                resultButtonPanel.setVisibility(View.INVISIBLE);
            }

            // Posted on a new Handler that cancelAutoCollect does not touch, so it still runs if
            // the dialog is dismissed some other way during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(collectEffectView != null) {
                        collectEffectView.setBackgroundDrawable(null);
                    }

                    collectButton.clearAnimation();
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.stopBonusSound();
                    // The check reads the shared appData slot, but dismiss acts on this instance.
                    // If removeDialog has already cleared the slot, the dialog is not dismissed
                    // here.
                    if (appData.getSpinWheelDialog() != null && appData.getSpinWheelDialog().isShowing()) {
                        dismiss();
                    }
                    // A referral bonus is offered only when the stored status for the current user
                    // is "released".
                    if (MainActivity.getInstance() != null) {
                        String bonusStatus = AppPrefsUtils.getInstance(context).getUserBonusStatus(MainActivity.getInstance().userSession.getUserId());
                        String chips = AppPrefsUtils.getInstance(context).getReferredChips();
                        String coins = AppPrefsUtils.getInstance(context).getReferredCoins();
                        if ("released".equalsIgnoreCase(bonusStatus)) {
                            LobbyActivity.getInstance().openReferralBonus(chips, coins, sourceType, bonusStatus);
                        }
                    }

                    LobbyActivity.getInstance().showLeaderboardBonusDialogs();
                    LobbyActivity.getInstance().handleLeaderboardEndEntities();

                    // WB goes to the league level bonus dialog. Every other type gets the deep
                    // link, level league, balance and guest popup steps instead.
                    if(sourceType != null && !"".equalsIgnoreCase(sourceType) && "WB".equalsIgnoreCase(sourceType)) {
                        popupManager.showLeagueLevelBonusDialog(context, "leagueUP", "WB");
                        try {
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "Day0FirstWCtoGoaPopup");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                            if (AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_WCtoGoa_popup", "Day0_First_WCtoGoa_popup", "Day0_First_WCtoGoa_popup", null);
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                    else {
                        LobbyActivity.getInstance().handleDeepLinkTable();
                        LobbyActivity.getInstance().showLevelLeagueDialog();
                        LobbyActivity.getInstance().updateBalanceDisplay();
                        LobbyActivity.getInstance().showGuestToFbPopupIfNeeded();
                    }
                    if (bonus != null) {
                        LobbyActivity.getInstance().animateChipsWithBonus(bonus.getImage(), bonus.getCaption(), bonus.getUrl());
                    }

                    // Bet lists reload for every type. Only types other than WB schedule the
                    // automatic game start.
                    LobbyActivity.getInstance().loadBetList();
                    LobbyActivity.getInstance().loadLastPlayedBets();

                    if(sourceType != null && !"".equalsIgnoreCase(sourceType) && !"WB".equalsIgnoreCase(sourceType)) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "onresume");
                    }
                }
            }, resultDelay);
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Stores the server amounts and lobby id, and mirrors the amounts into appData. If the wheel
     * has already stopped, it shows them and enables collect now. Otherwise onItemSelected does
     * both. The auto-collect and countdown start only on the onItemSelected path.
     */
    public void setSpinBonus(String chips, String coins, String lobbyId) {
        try {
            spinDataLoaded = true;
            bonusChips = chips;
            bonusCoins = coins;
            appData.setSpinBonusChips(bonusChips);
            appData.setSpinBonusCoins(bonusCoins);
            lobbyTag = lobbyId;
            if(spinStarted) {
                setAmountTexts(bonusChips, bonusCoins);
                enableCollectButtons(sourceType);
            }
        }
        catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Formats each amount with the current locale, or shows "-" for null or empty. A value that
     * Integer.parseInt rejects throws into the catch, so the chips text may already be set while
     * the coins text is unchanged.
     */
    private void setAmountTexts(String chips, String coins) {
        try {
            if (chips != null && !"".equalsIgnoreCase(chips)) {
                if (chipsText != null) {
                    chipsText.setText(CommonMethods.getFormatedAmount(Integer.parseInt(chips), CommonMethods.getCurrentLocale(context), "SpinDialog"));
                }
            } else {
                if (chipsText != null) {
                    chipsText.setText("-");
                }
            }

            if (coins != null && !"".equalsIgnoreCase(coins)) {
                if (coinsText != null) {
                    coinsText.setText(CommonMethods.getFormatedAmount(Integer.parseInt(coins), CommonMethods.getCurrentLocale(context), "SpinDialog"));
                }
            } else {
                if (coinsText != null) {
                    coinsText.setText("-");
                }
            }
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the given amounts with collect enabled and the double button disabled, then arms an
     * auto-collect that checks only collectClicked. Unlike scheduleAutoCollect, it logs no
     * analytics.
     */
    public void showResultAmounts(String chips, String coins) {

        try {
            enableCollectButtons(sourceType);
            disableDoubleButton();
            setAmountTexts(chips, coins);
            autoCollectHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!collectClicked) {
                        submitSpinReward();
                        cancelAutoCollect();
                    }
                }
            }, autoCollectDelay);
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sends buildCollectBonus for the current user only when MainActivity and its channel future
     * exist. Otherwise it does nothing. Several callers can reach it for one spin: the tap, the
     * timeout and the auto-collects.
     */
    private void submitSpinReward() {

        try {
            if (MainActivity.getInstance() != null) {
                if (MainActivity.getInstance().getChannelFuture() != null) {
                    LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildCollectBonus(MainActivity.getInstance().userSession.getUserId()), MainActivity.getInstance().getChannelFuture());
                }
            }
        }
        catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Pulses the collect button in two stages, both scaled about its centre. With a 400 ms
     * duration and a repeat count of 2, the first stage plays three times: grow, shrink, grow,
     * ending at 1200 ms. At 1600 ms the endless shrink pulse starts.
     */
    private void startCollectAnimation() {

        try {
            if (collectButton != null) {
                ScaleAnimation startAnimation = new ScaleAnimation(0.7F, 1.0F, 0.7F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                startAnimation.setDuration(400);
                startAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                startAnimation.setRepeatCount(2);
                collectButton.startAnimation(startAnimation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScaleAnimation startAnimation = new ScaleAnimation(1.0F, 0.7F, 1.0F, 0.7F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                        startAnimation.setDuration(400);
                        startAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                        // Pulses between full size and 70 percent until clearAnimation is called
                        // on the button, as the collect tap and showSpinResult do.
                        startAnimation.setRepeatCount(ScaleAnimation.INFINITE);
                        collectButton.startAnimation(startAnimation);
                    }
                }, 1600);
            }
        } catch(OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sets the image to the active ring resource for the league named by the current table code.
     * Without player info, or with an empty code, the image is left unchanged.
     */
    public void resetImage(ImageView downgradeImage) {
        try {
            GameSettings gameSettingsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
            if(gameSettingsEntity != null) {
                String tagName = gameSettingsEntity.getTableCode();

                if (tagName != null && !"".equalsIgnoreCase(tagName)) {
                    downgradeImage.setImageResource(CommonMethods.getActiveRingRes(CommonMethods.getLeagueNames(tagName)));
                }
            }
        }
        catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
}
