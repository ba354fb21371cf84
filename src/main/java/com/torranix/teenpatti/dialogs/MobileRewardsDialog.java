/*
 * Builds and shows a full-screen rewards popup that displays a whole-number amount, then sizes its
 * panel and child views relative to the screen width shortly after it is shown. The shared
 * AppDataContainer holds whichever rewards dialog is currently registered through addDialog and
 * removeDialog. setupDialog first closes any registered dialog that is still showing, lays out and
 * shows this one, and then re-arms the lobby's auto game start when no game activity is open. The
 * close and collect buttons both dismiss the registered dialog and reschedule the lobby's auto
 * start with MyApplication.startGameTimer.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

/**
 * Non-cancelable popup whose whole setup, including showing, runs inside the constructor.
 */
public class MobileRewardsDialog extends AppDialog {

    Context context;

    /**
     * Parsed reward amount; it stays 0 when the constructor receives a null or empty string.
     */
    double amount;
    /**
     * Truncated copy of amount that is the only form shown on screen.
     */
    int amountInt;

    /**
     * Singleton captured once per dialog; the listeners read the registered dialog through it
     * rather than through this.
     */
    AppDataContainer appData = AppDataContainer.getInstance();


    /**
     * Setup runs synchronously here, so building an instance also shows it unless a step in
     * setupDialog throws.
     */
    public MobileRewardsDialog(@NonNull Context context, String amount, RelativeLayout rootView, String source) {
        super(context);
        this.context = context;
        setupDialog(amount, rootView, source);
    }

    public void setupDialog(String amount, RelativeLayout rootView, final String source) {

        // Close a rewards dialog that is already showing
        try {
            if (appData.getMobileRewardsDialog() != null && appData.getMobileRewardsDialog().isShowing()) {
                appData.getMobileRewardsDialog().dismiss();
                if (LobbyActivity.getInstance() != null) {
                    // Rescheduling happens only when the lobby exists and the game activity list
                    // is present and empty, meaning no table is open.
                    if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "MobileRewardsDialogMultipleClose");
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {

            // requestWindowFeature must run before setContentView, because the window's features
            // cannot change after content is set.
            Window window = this.getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_mobile_rewards);

            int width = 0;
            int height = 0;
            // The larger screen dimension is always used as the width, which forces a landscape
            // size; for example, 1080x2340 becomes width 2340 and height 1080.
            int[] widthHeight = CommonMethods.getScreenWidthAndHeight(context, rootView);
            if (widthHeight[0] < widthHeight[1]) {
                width = widthHeight[1];
                height = widthHeight[0];
            } else {
                width = widthHeight[0];
                height = widthHeight[1];
            }

            window.setLayout(width, height);

            window.setBackgroundDrawableResource(R.color.bg_transperant);
            // With cancel disabled, the back key does not close the dialog, so only the two
            // buttons dismiss it.
            setCancelable(false);

            // A non-numeric string makes parseDouble throw NumberFormatException, which the outer
            // catch logs, so the rest of setup, including showing, is skipped.
            if (amount != null && !"".equalsIgnoreCase(amount)) {
                this.amount = Double.parseDouble(amount);
                // The cast truncates toward zero; for example, "125.9" is shown as 125.
                amountInt = (int) this.amount;
            }

            final RelativeLayout rewardPanel = findViewById(R.id.rewardPanel);
            final ImageView leftBlackArc = findViewById(R.id.leftBlackArc);
            ImageView closeBtn = findViewById(R.id.closeBtn);
            final Drawable rewardPanelDrawable = context.getResources().getDrawable(R.drawable.bg_reward_panel_smaller);
            final Drawable leftBlackArcDrawable = context.getResources().getDrawable(R.drawable.button_black_arc);
            final Drawable treasureChestDrawable = context.getResources().getDrawable(R.drawable.img_reward_treasure_chest);
            ImageView goldImg = findViewById(R.id.goldImg);
            TextView generalCash = findViewById(R.id.generalCashView);
            ImageView treasureChestImg = findViewById(R.id.treasureChestImg);
            RelativeLayout innerPanel = findViewById(R.id.innerPanel);
            TextView amountView = findViewById(R.id.amountView);
            ImageView diamondImg = findViewById(R.id.diamondImg);
            TextView dailyRewards = findViewById(R.id.dailyRewards);
            TextView scratchYourLuck = findViewById(R.id.scratchYourLuck);
            // Prefixing "" passes a String to setText, because setText(int) would treat the number
            // as a resource id.
            amountView.setText("" + amountInt);
            final Button safeGoldsBtn = findViewById(R.id.safeGoldsBtn);
            safeGoldsBtn.setBackgroundResource(R.drawable.button_green);

            // Final copy so the delayed runnable can read the computed width.
            final int w = width;

            // The handler binds to the calling thread's looper, so this sizing runs 10 ms later,
            // after applyImmersiveModeAndShowDialog has already been called below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        RelativeLayout.LayoutParams rewardPanelLP = (RelativeLayout.LayoutParams) rewardPanel.getLayoutParams();
                        // The panel takes three quarters of the landscape width; for a width of
                        // 2340 that is 1755.
                        rewardPanelLP.width = (int) ((float) w * 0.75f);
                        // The height keeps the drawable's aspect ratio; for example, an 800x400
                        // drawable gives ceil(1755 * 400 / 800) = 878.
                        rewardPanelLP.height = (int) Math.ceil((float) rewardPanelLP.width * rewardPanelDrawable.getIntrinsicHeight() / rewardPanelDrawable.getIntrinsicWidth());
                        rewardPanel.setLayoutParams(rewardPanelLP);
                        rewardPanel.setBackgroundDrawable(rewardPanelDrawable);

                        RelativeLayout.LayoutParams leftBlackArcLP = (RelativeLayout.LayoutParams) leftBlackArc.getLayoutParams();
                        leftBlackArcLP.height = rewardPanelLP.height;
                        // The arc matches the panel's height, and its width follows the arc
                        // drawable's own aspect ratio, so both margins scale with that width.
                        leftBlackArcLP.width = (int) Math.ceil((float) leftBlackArcLP.height * leftBlackArcDrawable.getIntrinsicWidth() / leftBlackArcDrawable.getIntrinsicHeight());
                        leftBlackArcLP.topMargin = (int) (0.10f * leftBlackArcLP.width);
                        leftBlackArcLP.leftMargin = (int) (0.03f * leftBlackArcLP.width);
                        leftBlackArc.setLayoutParams(leftBlackArcLP);
                        leftBlackArc.setBackgroundDrawable(leftBlackArcDrawable);
                        // Moves the arc to the top of its parent's drawing order so it overlaps
                        // the panel.
                        leftBlackArc.bringToFront();

                        RelativeLayout.LayoutParams generalCashLP = (RelativeLayout.LayoutParams) generalCash.getLayoutParams();
                        generalCashLP.width = rewardPanelLP.width;
                        generalCashLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        generalCashLP.topMargin = (int) (0.03f * generalCashLP.width);
                        generalCash.setLayoutParams(generalCashLP);

                        RelativeLayout.LayoutParams treasureChestImgLP = (RelativeLayout.LayoutParams) treasureChestImg.getLayoutParams();
                        treasureChestImgLP.width = rewardPanelLP.width;
                        // The chest spans the panel width, and its height keeps the chest
                        // drawable's aspect ratio.
                        treasureChestImgLP.height = (int) Math.ceil((float) treasureChestImgLP.width * treasureChestDrawable.getIntrinsicHeight() / treasureChestDrawable.getIntrinsicWidth());
                        treasureChestImgLP.leftMargin = (int) (0.01f * treasureChestImgLP.width);
                        treasureChestImgLP.rightMargin = (int) (0.01f * treasureChestImgLP.width);
                        treasureChestImg.setLayoutParams(treasureChestImgLP);
                        treasureChestImg.setBackgroundDrawable(treasureChestDrawable);

                        RelativeLayout.LayoutParams innerPanelLP = (RelativeLayout.LayoutParams) innerPanel.getLayoutParams();
                        innerPanelLP.width = rewardPanelLP.width;
                        // The inner strip is 20% of the panel height, and the diamond below is a
                        // square half the strip's height.
                        innerPanelLP.height = (int) (0.20f * rewardPanelLP.height);
                        innerPanel.setLayoutParams(innerPanelLP);

                        RelativeLayout.LayoutParams diamondImgLP = (RelativeLayout.LayoutParams) diamondImg.getLayoutParams();
                        diamondImgLP.width = (int) (0.5f * innerPanelLP.height);
                        diamondImgLP.height = (int) (0.5f * innerPanelLP.height);
                        diamondImgLP.rightMargin = (int) (0.1f * diamondImgLP.width);
                        diamondImg.setLayoutParams(diamondImgLP);

                        RelativeLayout.LayoutParams dailyRewardsLP = (RelativeLayout.LayoutParams) dailyRewards.getLayoutParams();
                        dailyRewardsLP.width = rewardPanelLP.width;
                        dailyRewardsLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        // dailyRewards is placed above the inner strip and scratchYourLuck below
                        // it. Both rules depend on innerPanel having an id from the layout.
                        dailyRewardsLP.addRule(RelativeLayout.ABOVE, innerPanel.getId());
                        dailyRewardsLP.bottomMargin = (int) (innerPanelLP.width * 0.01f);
                        dailyRewards.setLayoutParams(dailyRewardsLP);
                        dailyRewards.setText(context.getResources().getString(R.string.daily_rewards));

                        RelativeLayout.LayoutParams scratchYourLuckLP = (RelativeLayout.LayoutParams) scratchYourLuck.getLayoutParams();
                        scratchYourLuckLP.width = rewardPanelLP.width;
                        scratchYourLuckLP.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        scratchYourLuckLP.addRule(RelativeLayout.BELOW, innerPanel.getId());
                        scratchYourLuckLP.topMargin = (int) (innerPanelLP.width * 0.01f);
                        scratchYourLuck.setLayoutParams(scratchYourLuckLP);
                        scratchYourLuck.setText(context.getResources().getString(R.string.scanch_your_luck));

                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }, 10);

            // The close button dismisses the dialog registered in AppDataContainer, which is not
            // necessarily this instance, and reschedules the auto start only if that dialog was
            // showing.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (appData.getMobileRewardsDialog() != null && appData.getMobileRewardsDialog().isShowing()) {
                            appData.getMobileRewardsDialog().dismiss();
                            if (LobbyActivity.getInstance() != null) {
                                if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "mobileRewardsDialogClose");
                                }
                            }
                        }

                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // The collect button performs the same steps as the close button and sends the same
            // tag, "mobileRewardsDialogClose".
            safeGoldsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (appData.getMobileRewardsDialog() != null && appData.getMobileRewardsDialog().isShowing()) {
                            appData.getMobileRewardsDialog().dismiss();
                            if (LobbyActivity.getInstance() != null) {
                                if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "mobileRewardsDialogClose");
                                }
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Shows the dialog. Any earlier exception in this try block skips this call.
            applyImmersiveModeAndShowDialog(MobileRewardsDialog.this, context);

            // Re-arm the lobby's auto game start while no game is open
            try {
                if (LobbyActivity.getInstance() != null) {
                    if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                        // Each show with no game open increments the popup counter, then schedules
                        // the lobby auto start with autoStartTimer instead of
                        // MyApplication.startGameTimer.
                        AppDataContainer.getInstance().autoGameStartPopupCounter++;
                        LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "mobileRewardsDialog");
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    @Override
    public void addDialog() {
        // Publishes this instance as the current rewards dialog, which the button handlers and the
        // next setupDialog call read back.
        appData.setMobileRewardsDialog(MobileRewardsDialog.this);
    }

    @Override
    public void removeDialog() {
        // Clears the shared reference so a later setupDialog finds nothing to close.
        appData.setMobileRewardsDialog(null);
    }
}
