package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.dialogs.CrossPromotionDialog;
import com.torranix.teenpatti.Ads.dialogs.NativeAdDialog;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.model.FaqItem;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.game.GameActivity;
import java.util.ArrayList;

/**
 * Lobby screen. Several views, the context and instance are static, so they are shared by every
 * instance of this activity and read through the class name, as showAd does.
 */
public class LobbyActivity extends Activity {

    public static LobbyActivity instance;
    public static Context appContext;
    public static RelativeLayout overlayLayout;
    public static ImageView adImageView;
    private static View loadingView;
    private static RelativeLayout overlayLayout2;
    public static AdsDetailsEntity adController;
    private RelativeLayout bannerLayout;
    public ImageView backgroundImage;
    private AnimationDrawable giftAnimation;
    private ProgressBar levelProgress;
    public Dialog activeDialog;
    private ImageView cardImage;
    private HorizontalScrollView cityScroll;
    private TextView levelText;
    private TextView titleText;
    private ImageView bannerImage3;
    private ImageView chipImage;
    private AnimationDrawable animation;
    private ImageView badgeIcon;
    private ImageView iconImage;
    private ImageView backgroundImage2;
    private ImageView avatarImage2;
    private ImageView badgeImage;
    private ImageView infoIcon;
    private String currentTag;
    private ImageView badgeImage2;
    private View contentView;
    private ImageView cityFourInfoIcon;
    public DialogOpener navigator;
    public boolean adRotatorEnabled = false;

    /**
     * Places the XP label against the avatar for positions 2 to 7. Any other position keeps the
     * label's existing layout params. Margins are fractions of screen width; on a 1080 px screen,
     * 0.05 gives -54 px, pulling the label past the avatar's edge.
     */
    public void showXpHint(final TextView xpTotal, final ProfileImages profileImages, final int position, String moreXpNum) {
        try {
            int[] screenWidth = CommonMethods.getScreenWidthAndHeight(appContext);
            final int width = screenWidth[0];
            int height = screenWidth[1];
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (2 == position) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                params.rightMargin = -(int) (width*0.05f);
                params.bottomMargin = -(int) (width*0.015);
                xpTotal.setLayoutParams(params);
            }
            else if (3 == position) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                params.bottomMargin = -(int) (width*0.01);
                xpTotal.setLayoutParams(params);
            }
            else if (4 == position) {
                params.addRule(RelativeLayout.BELOW, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                params.rightMargin = -(int) (width*0.05f);
                xpTotal.setLayoutParams(params);
            }
            else if (5 == position) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                xpTotal.setLayoutParams(params);
            }
            else if(6 == position) {
                params.addRule(RelativeLayout.BELOW, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                params.topMargin = -(int) (width*0.02);
                xpTotal.setLayoutParams(params);
            }
            else if(7 == position) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, profileImages.getAvatarView().getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, profileImages.getAvatarView().getId());
                params.bottomMargin = -(int) (width*0.02);
                xpTotal.setLayoutParams(params);
            }

            try {
                // Posted so the scroll runs after the current main-thread work such as layout.
                // Positions above 4 scroll to the far end, and the others scroll to the start. new
                // Handler() needs a Looper on the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cityScroll != null) {
                            if (position > 4) {
                                cityScroll.scrollTo(width, 0);
                            } else {
                                cityScroll.scrollTo(0, 0);
                            }
                        }
                    }
                }, 1);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            xpTotal.setText(moreXpNum + " more xp to unlock ");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void updateLevel(final GameSettings level) {
        if (level != null) {
            try {
                levelText.setText("Level " + level.getTableName());

                // This body runs 30 ms later, after the enclosing try has returned, so that catch
                // does not cover it. Both amounts must be null, empty or plain integer strings.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (level != null) {
                            String userPot = level.getPotAmount();
                            String pot = level.getMinBet();
                            int potAmt = 0;
                            if (pot != null && !"".equalsIgnoreCase(pot)) {
                                potAmt = Integer.parseInt(pot);
                            }

                            if (levelProgress != null) {
                                // The bar range is ten times the minimum bet. A minBet of "500"
                                // gives max 5000, and a potAmount of "1200" then fills 24%. A null
                                // or empty minBet gives max 0.
                                levelProgress.setMax(potAmt * 10);
                                // An empty pot leaves the current progress untouched but is still
                                // passed to playProgressAnimation.
                                if (userPot != null && !"".equalsIgnoreCase(userPot))
                                    levelProgress.setProgress(Integer.parseInt(userPot));
                                CommonMethods.playProgressAnimation(levelProgress, userPot);
                            }
                        }
                    }
                }, 30);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Shows a rotator banner in the image and container chosen by placement. The shared rotator
     * index is advanced only when adRotatorCheck is true.
     */
    public void showAd(final Context context_, final Activity context, final String placement, final boolean adRotatorCheck) {
        try {
            // Copies the shared rotator index into the manager before the banner lookup below.
            // Without the flag, the manager keeps its own counter.
            if(adRotatorCheck)
                VideoAdManager.getInstance(instance).unusedCounter = AppDataContainer.adRotatortype;

            final AppDataContainer appDataContainer = AppDataContainer.getInstance();
            AdsBanner adsBanner = null;
            Context localContext = context_;
            ImageView imageView = null;
            RelativeLayout relativeLayout = null;
            // Placement is matched case-insensitively and decides which image and container
            // receive the ad. For "lobby", overlays are hidden and the previous ad view is removed
            // first.
            if ("lobby".equalsIgnoreCase(placement) && LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().hideOverlays();
                LobbyActivity.getInstance().removeAdView();
                localContext = LobbyActivity.appContext;
                imageView = LobbyActivity.adImageView;
                relativeLayout = LobbyActivity.overlayLayout;

                // Icon resources follow adRotatorEnabled: the background takes the selected
                // variant and the overlay takes the unselected one.
                if(backgroundImage != null)
                    backgroundImage.setBackgroundResource(getSelectedIconRes(adRotatorEnabled));

                if(overlayLayout != null)
                    overlayLayout.setBackgroundResource(getUnselectedIconRes(adRotatorEnabled));
                imageView.setClickable(true);
            }

            if ("game".equalsIgnoreCase(placement) && GameActivity.getInstance() != null) {
                localContext = GameActivity.getAppContext();
                imageView = GameActivity.adImage;
                relativeLayout = GameActivity.adContainer;
                imageView.setClickable(true);
            }
            if ("slots".equalsIgnoreCase(placement) && getInstance() != null) {
                AppDataContainer.getInstance().getSlotsDialog();
                localContext = LobbyActivity.appContext;
                imageView = SlotsDialog.adImage;
                relativeLayout = SlotsDialog.adContainer;
                imageView.setClickable(true);
            }
            // Errors here are caught locally, so showAd carries on with whatever target was
            // assigned before the failure.
            if ("mobileverify".equalsIgnoreCase(placement) && LobbyActivity.getInstance() != null) {
                try {
                    FreeChipsDialog local1DialogBox = appDataContainer.getLobbyFreechipsDialog();
                    localContext = LobbyActivity.appContext;
                    local1DialogBox.setVerifyVisible(true);
                    local1DialogBox.updateVerifyState(true);
                    imageView = local1DialogBox.nativeAdImage;
                    relativeLayout = local1DialogBox.verifyContainer;
                    imageView.setClickable(true);
                    Button verifyButton = local1DialogBox.verifyButton;
                    verifyButton.setVisibility(View.VISIBLE);
                    final ImageView adView = imageView;
                    // The verify button forwards to the ad image, so a tap reaches the click
                    // listener set further below.
                    verifyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            adView.performClick();
                        }
                    });
                } catch (OutOfMemoryError | Exception ex) {
                    CommonMethods.displayStackTrace(ex);
                }
            }

            // adController is static and is read here without a null check, so it must already be
            // set.
            if (adController.isShowVideo() && imageView != null && relativeLayout != null) {
                final ImageView finalImageView = imageView;
                final RelativeLayout finalRelativeLayout = relativeLayout;
                final Context finalContext = localContext;
                ArrayList<AdsBanner> tempList = appDataContainer.getAdRotatorList();
                // Selects the banner whose index equals unusedCounter. A counter outside 0 to
                // size-1 leaves adsBanner null, and then nothing below is shown or wired.
                for (int i = 0; i < tempList.size(); i++) {
                    if (VideoAdManager.getInstance(LobbyActivity.instance).unusedCounter == i) {
                        adsBanner = tempList.get(i);
                    }
                }

                // When every rotator is already ready the method returns here, so adsEnabled keeps
                // its value; it is cleared only after a banner has been tried below.
                if (VideoAdManager.getInstance(context).areAllAdRotatorsReady(finalContext)) {
                    if (!adController.isShowBanner()) {
                        //Hide overlay
                        if ("lobby".equalsIgnoreCase(placement)) {
                            LobbyActivity.getInstance().hidePopup();
                        }

                        if ("mobileVerify".equalsIgnoreCase(placement)) {
                            appDataContainer.getLobbyFreechipsDialog().hidePanels();
                        }
                        finalImageView.setVisibility(View.GONE);
                        finalRelativeLayout.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    if (adsBanner != null) {
                        final String type = adsBanner.getType();
                        final String clickUrl = adsBanner.getClickUrl();
                        adsBanner.getAdId();
                        adsBanner.getText();
                        final String imageUrl = adsBanner.getImageUrl();
                        // A banner whose target app is already installed is skipped in favour of
                        // the next one.
                        if (VideoAdManager.getInstance(context).isAppInstalled(finalContext, clickUrl)) {
                            if (adRotatorCheck) {
                                AppDataContainer.adRotatortype++;
                                if (AppDataContainer.adRotatortype >= tempList.size()) {
                                    AppDataContainer.adRotatortype = 0;
                                }
                            }

                            // The nested call copies AppDataContainer.adRotatortype into
                            // unusedCounter again, so it lands on the next banner only when
                            // adRotatorCheck is true and the index was advanced just above.
                            showAd(finalContext, context, placement, adRotatorCheck);
                        } else {
                            if (finalImageView != null && finalRelativeLayout != null
                                    && !VideoAdManager.getInstance(context).isAppInstalled(finalContext, clickUrl)) {
                                boolean isAdLoaded = false;
                                try {
                                    if ("lobby".equalsIgnoreCase(placement) && instance != null) {
                                        if (overlayLayout2 != null) {
                                            overlayLayout2.setVisibility(View.INVISIBLE);
                                        }
                                        if (loadingView != null) {
                                            loadingView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    // Only these three click-URL substrings get an image. Any
                                    // other URL leaves isAdLoaded false, so the target is hidden
                                    // below.
                                    if (clickUrl.contains("inbetween")) {
                                        finalImageView.setTag(type);
                                        if (VideoAdManager.imageLoader != null)
                                            isAdLoaded = VideoAdManager.imageLoader.getTableBg(type, (Activity) finalContext, finalImageView, null, null);
                                        if (adRotatorCheck) {
                                            AppDataContainer.adRotatortype++;
                                        }
                                    } else if (clickUrl.contains("ace2three")) {
                                        finalImageView.setTag(type);
                                        if (VideoAdManager.imageLoader != null)
                                            isAdLoaded = VideoAdManager.imageLoader.getTableBg(type, (Activity) finalContext, finalImageView, null, null);
                                        if (adRotatorCheck) {
                                            AppDataContainer.adRotatortype++;
                                        }
                                    } else if (clickUrl.contains("fanfight")) {
                                        finalImageView.setTag(type);
                                        if (VideoAdManager.imageLoader != null)
                                            isAdLoaded = VideoAdManager.imageLoader.getTableBg(type, (Activity) finalContext, finalImageView, null, null);
                                        if (adRotatorCheck) {
                                            AppDataContainer.adRotatortype++;
                                        }
                                    }
                                } catch (OutOfMemoryError | Exception e) {
                                    isAdLoaded = false;
                                    CommonMethods.displayStackTrace(e);
                                }

                                // Keeps the shared index in range after the advance above. With 3
                                // banners, index 2 becomes 3 and wraps to 0. A click URL that
                                // matches none of the three substrings does not advance it.
                                if (adRotatorCheck && AppDataContainer.adRotatortype >= tempList.size()) {
                                    AppDataContainer.adRotatortype = 0;
                                }

                                // Both availability flags are cleared whenever a rotator banner
                                // was attempted, whether or not its image loaded.
                                AppDataContainer.setInmobiAvailable(false);
                                AppDataContainer.setGreedyAvailable(false);
                                if (isAdLoaded) {
                                    finalImageView.setVisibility(View.VISIBLE);
                                    finalRelativeLayout.setVisibility(View.VISIBLE);
                                } else {
                                    finalImageView.setVisibility(View.GONE);
                                    finalRelativeLayout.setVisibility(View.GONE);
                                    if ("mobileverify".equalsIgnoreCase(placement)) {
                                        appDataContainer.getLobbyFreechipsDialog().hidePanels();
                                    }
                                }
                            }

                            if (LobbyActivity.overlayLayout != null) {
                                // A tap anywhere on the lobby overlay is forwarded to the ad
                                // image's listener.
                                LobbyActivity.overlayLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finalImageView.performClick();
                                    }
                                });
                            }

                            finalImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {

                                        // Closes an already open rotator dialog first, so a second
                                        // tap does not stack another one.
                                        if (finalContext != null && AppDataContainer.getInstance().getAdRotatorDialog() != null &&
                                                AppDataContainer.getInstance().getAdRotatorDialog().isShowing())

                                            AppDataContainer.getInstance().getAdRotatorDialog().dismiss();

                                        MediaPlayerUtil.getInstance();
                                        MediaPlayerUtil.playButtonClickSound(finalContext, 1);

                                        // Analytics failures are ignored so the click is still logged below
                                        if (clickUrl.contains("inbetween")) {
                                            // This dialog is kept in its own slot, so the
                                            // isShowing check at the top of this handler does not
                                            // dismiss it.
                                            AppDataContainer.setInBetweenVideoDialog(new CrossPromotionDialog(finalContext, placement));
                                            try {
                                                CommonMethods.createGoogleAnalyticsEvent(finalContext, "Native_Ad_click_IB", "Native_Ad_click_IB", "Native_Ad_click_IB", null);
                                            } catch (Exception ignored) {
                                            }
                                        } else if (clickUrl.contains("ace2three")) {
                                            appDataContainer.setAdRotatorDialog(new NativeAdDialog(finalContext, clickUrl, imageUrl, placement));
                                            try {
                                                CommonMethods.createGoogleAnalyticsEvent(finalContext, "Native_Ad_click_A23", "Native_Ad_click_A23", "Native_Ad_click_A23", null);
                                            } catch (Exception ignored) {
                                            }
                                        } else if (clickUrl.contains("fanfight")) {
                                            appDataContainer.setAdRotatorDialog(new NativeAdDialog(finalContext, clickUrl, imageUrl, placement));
                                            try {
                                                CommonMethods.createGoogleAnalyticsEvent(finalContext, "Native_Ad_click_FanFight", "Native_Ad_click_FanFight", "Native_Ad_click_FanFight", null);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } catch (Exception ex) {
                                        CommonMethods.displayStackTrace(ex);
                                        return;
                                    }
                                    try {

                                        UserEventLog.getInstance().sendUserActionsToServer(finalContext, "FTUE", "AdClick");
                                    } catch (Exception ex) {
                                        CommonMethods.displayStackTrace(ex);
                                    }
                                }
                            });
                        }
                    }
                }
                // Reached after any attempt that was not already ready, including the
                // installed-app path once its nested call returns.
                VideoAdManager.getInstance(LobbyActivity.instance).adsEnabled = false;
            } else if (!AppDataContainer.isGreedyAvailable() && "lobby".equalsIgnoreCase(placement)) {
                hidePopup();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showHourlyBonus(Context context, ImageView imageView) {
        try {
            // Stops and drops the previous animation before building a new one, so this activity
            // never runs two gift animations at once.
            if (giftAnimation != null) {
                giftAnimation.stop();
                giftAnimation = null;
            }

            giftAnimation = CommonMethods.getAnimatedGift(context, "hourly_bonus.png", 80, 5);
            if (imageView != null) {
                imageView.setImageDrawable(giftAnimation);
            }

            giftAnimation.start();
        } catch (OutOfMemoryError | Exception exception) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.hur_reward);
            }
            CommonMethods.displayStackTrace(exception);
        }
    }

    /**
     * navigator and faq must be non-null. A failure is only logged, and no dialog appears.
     */
    public void sendLobbyUpdate(FaqItem faq) {
        try {
            navigator.showBonusDialog(LobbyActivity.appContext, "lobby", faq.getQuestion(), faq.getAnswer(), "LBUpdate", "");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    public void showLoadingDialog(Context context) {
        try {
            // A new dialog is built only when none is showing, so repeated calls do not stack
            // loading screens.
            if (activeDialog == null || !activeDialog.isShowing()) {
                activeDialog = new Dialog(context);
                activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activeDialog.getWindow().setGravity(Gravity.CENTER);
                activeDialog.setContentView(R.layout.dialog_loading);
                activeDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The dialog is not cancelable, so it stays until code dismisses activeDialog.
                activeDialog.setCancelable(false);
                activeDialog.getWindow().setBackgroundDrawableResource(R.drawable.square_transparent);
                // With both inner views hidden, the full-screen window shows only its transparent
                // background while still covering the lobby.
                activeDialog.findViewById(R.id.dialog_loading_layout).setVisibility(View.GONE);
                activeDialog.findViewById(R.id.loading_spinner_view).setVisibility(View.GONE);
                CommonMethods.applyImmersiveModeAndShowDialog(activeDialog, context);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
