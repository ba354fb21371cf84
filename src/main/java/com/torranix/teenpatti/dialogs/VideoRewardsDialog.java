/*
 * Builds and shows a full-screen popup after a rewarded video, showing the whole-chip amount
 * earned and offering another video. The constructor runs setupDialog, which closes any earlier
 * popup registered in AppDataContainer and inflates the layout. It then wires the close and watch
 * buttons, shows the dialog and, outside a game, pauses the lobby's automatic game start. A task
 * posted with a 10 ms delay sizes every view from the landscape screen width and the drawables'
 * aspect ratios. addDialog and removeDialog store and clear the current popup in AppDataContainer;
 * both button handlers dismiss the stored popup and, outside a game, reschedule the lobby auto
 * start.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class VideoRewardsDialog extends AppDialog {
    Context context;
    /**
     * Parsed reward amount; stays 0 when the amount string is null or empty.
     */
    double amount;
    /**
     * Whole-chip part of amount, truncated toward zero by the int cast (250.9 becomes 250); this
     * is the number the cash row shows.
     */
    int chipCount;
    AppDataContainer appData = AppDataContainer.getInstance();
    /**
     * All setup runs from here, including showing the dialog, so creating an instance is enough to
     * display it; tyoe is passed on as the reward type.
     */
    public VideoRewardsDialog(@NonNull Context context, String amount, final RelativeLayout dialogBackground, final String tyoe ) {
        super(context);
        this.context = context;
        setupDialog(amount, dialogBackground, tyoe);
    }

    /**
     * Any Exception or OutOfMemoryError in this method is only logged, and every step after the
     * failing one is skipped, so a failure before the show call leaves the dialog unshown and the
     * lobby timer running.
     */
    public void setupDialog(String paramAmt, final RelativeLayout dialogBackground, final String rewardType) {
        try {
            // Only one rewards popup is kept: a still-visible earlier one is dismissed first and,
            // outside a game, the lobby auto start is rescheduled as on a normal close; the cancel
            // at the end of this method then stops that timer again.
            if(appData.getVideoRewardsDialog() != null && appData.getVideoRewardsDialog().isShowing()) {
                appData.getVideoRewardsDialog().dismiss();


                if(!"game".equalsIgnoreCase(appData.getVideoRequestFrom()) && LobbyActivity.getInstance() != null)
                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer,"multiplevideorewardsDialogClose");
            }

            Window window = getWindow();

            // requestWindowFeature has to come before setContentView; Android throws if a window
            // feature is requested after content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_popup_reward_chips_icomoon);

            int[] screenWidthHeight = CommonMethods.getScreenWidthAndHeight(context, dialogBackground);
            int width;
            int height;
            // Forces landscape sizing: the larger dimension is always used as the width, so a
            // reported 1080x1920 becomes width 1920 and height 1080.
            if (screenWidthHeight[0] < screenWidthHeight[1]) {
                width = screenWidthHeight[1];
                height = screenWidthHeight[0];
            }
            else {
                width = screenWidthHeight[0];
                height = screenWidthHeight[1];
            }

            window.setLayout(width, height);
            window.setBackgroundDrawableResource(R.drawable.popup_overlay_bg);
            setCancelable(false);

            // Null or empty amounts leave amount and chipCount at 0, so the popup shows 0 chips;
            // non-numeric text makes parseDouble throw, which aborts the rest of setup.
            if(paramAmt != null && !(""+paramAmt).equalsIgnoreCase("")) {
                this.amount = Double.parseDouble(paramAmt);
                chipCount = (int) amount;
            }

            final RelativeLayout menuPopupCoinsLayout = findViewById(R.id.menu_popup_coins_layout);
            findViewById(R.id.popup_coins_spacer);
            final ImageView crossImg = findViewById(R.id.popup_coin_cross_btn);

            // Background Image
            Drawable background = context.getResources().getDrawable(R.drawable.popup_v3_bg);

            // Cash icon image
            Drawable cashIconDrawable = context.getResources().getDrawable(R.drawable.popup_v3_coins_icon);

            // center image
            Drawable centerDrawable = context.getResources().getDrawable(R.drawable.popup_center_bg);

            // Button background image
            Drawable centerButtonBgDrawable = context.getResources().getDrawable(R.drawable.popup_button_bg);

            // Button icon image
            Drawable buttonIcon = context.getResources().getDrawable(R.drawable.icon_video);

            ImageView coinIcon = (ImageView) findViewById(R.id.coin_icon);
            TextView rewardMessages = findViewById(R.id.popup_rewards_message);
            RelativeLayout menuPopupCashLayout = findViewById(R.id.menu_popup_coins_cash_layout);
            TextView cashAmountTv = findViewById(R.id.popup_reward_cash_tv);
            ImageView popupCashIconImg = findViewById(R.id.popup_reward_cash_icon);
            TextView cashMessage1TV = findViewById(R.id.popup_rewards_message_1);
            TextView cashMessage2TV = findViewById(R.id.popup_rewards_message_2);

            // The text is the truncated integer, so a fractional reward loses its decimals on
            // screen.
            cashAmountTv.setText("" + chipCount);

            ImageView donButton = findViewById(R.id.popup_don_btn);
            TextView popupHeaderText = findViewById(R.id.popup_headings_tv);
            ImageView centerImgView = findViewById(R.id.popup_reward_img_iv);
            ImageView buttonIconImg = findViewById(R.id.button_icon_img);

            TextView dialogButtonText = findViewById(R.id.popup_button_tv);

            popupHeaderText.setText("Want more Chips?");

            // The sizing task goes to the looper of the thread that builds the dialog and runs
            // after setupDialog returns, i.e. after the show call below; until then the views keep
            // the sizes from the layout file.
            final Handler rewardHandler = new Handler();
            rewardHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A failure in this task is only logged; the dialog is already visible, and
                    // every step after the failing one keeps its layout-file size.
                    try {
                        // Width of the dialogue, defining its background will take place here
                        int originalWidth = (int)(width*0.75f);


                        // The panel is 75% of the landscape width, and its height follows the
                        // background drawable's aspect ratio, rounded up: width 1920 gives 1440,
                        // and an 800x400 drawable then gives ceil(1440*400/800) = 720.
                        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) menuPopupCoinsLayout.getLayoutParams();
                        dialogParams.width = (int) originalWidth;
                        dialogParams.height = (int) Math.ceil(((float) dialogParams.width * background.getIntrinsicHeight())/background.getIntrinsicWidth());
                        menuPopupCoinsLayout.setLayoutParams(dialogParams);
                        menuPopupCoinsLayout.setBackgroundDrawable(background);

                        // Handle Icon image params
                        RelativeLayout.LayoutParams menuPopupCoinsLayoutParams =  (RelativeLayout.LayoutParams) coinIcon.getLayoutParams();
                        // The coin icon is as tall as the panel, its width keeps the icon
                        // drawable's aspect ratio, and its top and left margins are 10% and 3% of
                        // that width; bringToFront draws it over the panel.
                        menuPopupCoinsLayoutParams.height = dialogParams.height;
                        menuPopupCoinsLayoutParams.width = (int) Math.ceil(((float) menuPopupCoinsLayoutParams.height * cashIconDrawable.getIntrinsicWidth())/cashIconDrawable.getIntrinsicHeight());
                        menuPopupCoinsLayoutParams.topMargin = (int)(menuPopupCoinsLayoutParams.width * 0.10f);
                        menuPopupCoinsLayoutParams.leftMargin = (int)(menuPopupCoinsLayoutParams.width * 0.03f);
                        coinIcon.setLayoutParams(menuPopupCoinsLayoutParams);
                        coinIcon.setBackgroundDrawable(cashIconDrawable);
                        coinIcon.bringToFront();

                        // Handle popup message params
                        RelativeLayout.LayoutParams popupHeaderParams = (RelativeLayout.LayoutParams) rewardMessages.getLayoutParams();
                        popupHeaderParams.width = dialogParams.width ;
                        popupHeaderParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        popupHeaderParams.topMargin = (int)(popupHeaderParams.width * 0.03f);
                        rewardMessages.setLayoutParams(popupHeaderParams);

                        // Handle Center image params
                        RelativeLayout.LayoutParams centerImgLayoutParams = (RelativeLayout.LayoutParams) centerImgView.getLayoutParams();

                        // The center image spans the panel width, takes its height from its
                        // drawable's aspect ratio, and has side margins of 1% of that width.
                        centerImgLayoutParams.width = dialogParams.width;
                        centerImgLayoutParams.height = (int)Math.ceil(((float) centerImgLayoutParams.width * centerDrawable.getIntrinsicHeight())/centerDrawable.getIntrinsicWidth());
                        centerImgLayoutParams.leftMargin = (int)(centerImgLayoutParams.width * 0.01f);
                        centerImgLayoutParams.rightMargin = (int)(centerImgLayoutParams.width * 0.01f);
                        centerImgView.setLayoutParams(centerImgLayoutParams);
                        if("chips".equalsIgnoreCase(rewardType)) {
                            centerImgView.setBackgroundDrawable(centerDrawable);
                        }
                        else {
                            centerImgView.setBackgroundDrawable(centerDrawable);
                        }

                        // Set coin icon in message
                        if("chips".equalsIgnoreCase(rewardType)) {
                            popupCashIconImg.setImageResource(R.drawable.coin_v3);
                        }
                        else {
                            popupCashIconImg.setImageResource(R.drawable.spin_coin_v3);
                        }

                        // Handle cash messages params
                        RelativeLayout.LayoutParams menuPopupCoinsCashLayoutParam =  (RelativeLayout.LayoutParams) menuPopupCashLayout.getLayoutParams();
                        // The cash row is as wide as the panel and 20% of its height; a 720 panel
                        // gives a 144-tall row, and so the 72x72 icon with a 7 px right margin
                        // below.
                        menuPopupCoinsCashLayoutParam.width = dialogParams.width;
                        menuPopupCoinsCashLayoutParam.height = (int) (dialogParams.height  * .20f);
                        menuPopupCashLayout.setLayoutParams(menuPopupCoinsCashLayoutParam);

                        // Handle popup cash icon image params
                        RelativeLayout.LayoutParams popupCashIconParam = (RelativeLayout.LayoutParams) popupCashIconImg.getLayoutParams();
                        popupCashIconParam.width = (int) (menuPopupCoinsCashLayoutParam.height * 0.5f);
                        popupCashIconParam.height = (int) (menuPopupCoinsCashLayoutParam.height * 0.5f);
                        popupCashIconParam.rightMargin = (int) (popupCashIconParam.width * 0.10f);
                        popupCashIconImg.setLayoutParams(popupCashIconParam);

                        // Handle cash message 1 params
                        RelativeLayout.LayoutParams cashMessage1Param = (RelativeLayout.LayoutParams) cashMessage1TV.getLayoutParams();
                        cashMessage1Param.width = dialogParams.width;
                        cashMessage1Param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // The two message lines sit directly above and below the cash row, each
                        // spaced by 1% of the row width, so the amount reads between "You have
                        // received" and "for watching the video.".
                        cashMessage1Param.addRule(RelativeLayout.ABOVE, menuPopupCashLayout.getId());
                        cashMessage1Param.bottomMargin = (int) (menuPopupCoinsCashLayoutParam.width * 0.01f);
                        cashMessage1TV.setLayoutParams(cashMessage1Param);
                        cashMessage1TV.setText("You have received");

                        // Handle cash message 2 params
                        RelativeLayout.LayoutParams cashMessage2Param = (RelativeLayout.LayoutParams) cashMessage2TV.getLayoutParams();
                        cashMessage2Param.width = dialogParams.width;
                        cashMessage2Param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        cashMessage2Param.addRule(RelativeLayout.BELOW, menuPopupCashLayout.getId());
                        cashMessage2Param.topMargin = (int) (menuPopupCoinsCashLayoutParam.width * 0.01f);
                        cashMessage2TV.setLayoutParams(cashMessage2Param);
                        cashMessage2TV.setText("for watching the video.");



                        RelativeLayout.LayoutParams popupButtonParams = (RelativeLayout.LayoutParams) donButton.getLayoutParams();
                        // The watch button is a quarter of the panel width in a 2:1 shape: a 1440
                        // panel gives 360x180 with an 18 px bottom margin.
                        popupButtonParams.width = (int) (dialogParams.width * 0.25f);
                        popupButtonParams.height = (int) (popupButtonParams.width * .5f);
                        popupButtonParams.bottomMargin = (int) (popupButtonParams.width * 0.05f);
                        donButton.setBackgroundDrawable(centerButtonBgDrawable);
                        donButton.setLayoutParams(popupButtonParams);

                        // Handle button icon
                        RelativeLayout.LayoutParams popupButtonIconParams = (RelativeLayout.LayoutParams) buttonIconImg.getLayoutParams();
                        // The video icon is placed RIGHT_OF the button, and the negative left
                        // margin of 20% of the button width pulls it back over the button's right
                        // edge: for a 360 button the icon is 90 wide and moved 72 px inward,
                        // aligned to the button's top and bottom.
                        popupButtonIconParams.width = (int) (popupButtonParams.width * 0.25f);
                        popupButtonIconParams.height = (int) (popupButtonParams.width * 0.2f);
                        popupButtonIconParams.addRule(RelativeLayout.ALIGN_TOP, donButton.getId());
                        popupButtonIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, donButton.getId());
                        popupButtonIconParams.addRule(RelativeLayout.RIGHT_OF, donButton.getId());
                        popupButtonIconParams.leftMargin = -(int)(popupButtonParams.width * 0.20f);
                        buttonIconImg.setLayoutParams(popupButtonIconParams);
                        buttonIconImg.setVisibility(View.VISIBLE);

                        // Handle button text params

                        RelativeLayout.LayoutParams dialogButtonTextParams = (RelativeLayout.LayoutParams) dialogButtonText.getLayoutParams();
                        // The label has the button's width and is aligned to its left, top and
                        // bottom, so it lies on top of the button.
                        dialogButtonTextParams.width = (int) (dialogParams.width * 0.25f);
                        dialogButtonTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialogButtonTextParams.addRule(RelativeLayout.ALIGN_TOP, donButton.getId());
                        dialogButtonTextParams.addRule(RelativeLayout.ALIGN_LEFT, donButton.getId());
                        dialogButtonTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, donButton.getId());
                        dialogButtonText.setText("Watch Video");
                        dialogButtonText.setLayoutParams(dialogButtonTextParams);
                        dialogButtonText.setVisibility(View.VISIBLE);



                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }, 10);

            // Records an analytics close event and plays a click sound, then dismisses the popup
            // registered in AppDataContainer, which need not be this instance; if none is stored
            // or it is hidden, no dismiss or reschedule happens here.
            crossImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "WV_successful_popup_close", "WV_successful_popup_close", "WV_successful_popup_close", null);
                        if(context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context,1);
                        }

                        if(AppDataContainer.getInstance().getVideoRewardsDialog() != null && AppDataContainer.getInstance().getVideoRewardsDialog().isShowing()) {
                            AppDataContainer.getInstance().getVideoRewardsDialog().dismiss();


                            // Outside a game, closing hands control back to the lobby by
                            // rescheduling its automatic game start with
                            // MyApplication.startGameTimer.
                            if(!"game".equalsIgnoreCase(appData.getVideoRequestFrom()) && LobbyActivity.getInstance() != null)
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer,"videorewardsDialogClose");
                        }

                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Closes the registered popup the same way as the cross button, then asks for another
            // rewarded video.
            donButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "WV_successful_popup_WV", "WV_successful_popup_WV", "WV_successful_popup_WV", null);
                        if(context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context,1);
                        }

                        if(AppDataContainer.getInstance().getVideoRewardsDialog() != null && AppDataContainer.getInstance().getVideoRewardsDialog().isShowing()) {
                            AppDataContainer.getInstance().getVideoRewardsDialog().dismiss();


                            if(!"game".equalsIgnoreCase(appData.getVideoRequestFrom()) && LobbyActivity.getInstance() != null)
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer,"multiplevideorewardsDialogClose");
                        }
                        // The trigger type is always set to "chips" here, whatever rewardType this
                        // popup was built with.
                        AppDataContainer.getInstance().setVideoTriggerType("chips");
                        // context must be an Activity; otherwise the cast throws, the error is
                        // only logged and no video is requested.
                        VideoAdManager.getInstance((Activity)context).tryVideoAd(context, 0);

                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });


            // The dialog is shown before the lobby timer is cancelled; the sizing task posted
            // above runs after this point.
            applyImmersiveModeAndShowDialog(this, this.context);


            // Outside a game, an open popup pauses the lobby: the popup counter is raised and the
            // auto-start timer cancelled, and the close handlers reschedule it later.
            if(!"game".equalsIgnoreCase(appData.getVideoRequestFrom()) && LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer,"videorewardsDialog");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        // Stores this popup as the current one; the duplicate check in setupDialog and both button
        // handlers dismiss whatever is stored here.
        appData.setVideoRewardsDialog(this);

    }

    @Override
    public void removeDialog() {
        // Clears the stored popup, so later lookups find none and dismiss nothing.
        appData.setVideoRewardsDialog(null);
    }
}
