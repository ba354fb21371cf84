package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.SingleDeviceId;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.LogoutDialog2;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.StoreProduct;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.image.ImageLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LobbyActivity extends Activity {

    private DisconnectDialog disconnectDialog;

    /**
     * Fraction of screen height given to the lobby tiles and ad image in resizeViews, where 0.50
     * is half the screen.
     */
    public float heightRatio = 0.50f;
    public static LobbyActivity instance;
    public Dialog activeDialog;
    public static Context appContext;
    public static ImageLoader lobbyHelper;
    public boolean isActive = true;
    private Dialog loadingDialog;
    String lastEvent;
    public ArrayList<YoutubeAdDetails> themes = new ArrayList<>();
    public boolean adRotatorEnabled = false;
     public AppDataContainer appData;
    public static RelativeLayout overlayLayout;
    public static ImageView adImageView;
    public static AdsDetailsEntity adController;
    HorizontalScrollView tabScroll;

    private static RelativeLayout centerLayout2;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout bannerLayout;
    private ImageView playNowButton;
    private ImageView variationsButton;
    private ImageView slotsButton;
    private ImageView privateButton;

    private ImageView cardImage;
    private ImageView backgroundImage2;
    private ImageView avatarImage2;
    private ImageView badgeIcon;
    private ImageView infoIcon;
    private TextView balanceText2;
    private AnimationDrawable animation;


    private RelativeLayout leftSideLayout;
    private RelativeLayout bonusLayout;

    private ImageView avatarFrame;

    private AnimationDrawable fifthGameAnimation;

    private ImageView iconImage;
    private ImageView bannerImage3;
    private ImageView badgeImage;
    private TextView titleText;

    private TextView levelText;

    private String betLimit;

    private RelativeLayout headerLayout;

    private RelativeLayout footerLayout;

    public RelativeLayout adContainer;

    public TextView balanceText;

    private long lastClickTime;

    private String gameCode;

    private String userName;

    private ScheduledExecutorService timerExecutor;

    private ScheduledFuture<?> timerFuture;

    public void updateLevelText(GameSettings playerInfo) {
        if (playerInfo != null) {
            if (levelText != null) {
                levelText.setText("Level " + playerInfo.getLevel());
            }
        }
    }

    public void dismissDialog() {
        try {
            // dismiss() can throw if the window is already gone. That error is logged instead of
            // crashing.
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void setupAds() {
        adController = AppDataContainer.getInstance().getAdsDetailsEntity();
        try {
            VideoAdManager.getInstance(instance).loadAds("lobby", instance);
            VideoAdManager.getInstance(instance).loadInterstitialAd(instance);
            VideoAdManager.getInstance(instance).loadRewardedVideoAd(instance);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        // This sits outside the try, so a failure here reaches the caller. Load failures above,
        // including OutOfMemoryError, are only logged.
        VideoAdManager.getInstance(instance).showAd(0, appContext, "lobby");
    }

    public void handleConvertResult(String amount, String resultStatus) {
        try {
            // Any status other than "fail" (case ignored), including null, takes the success path.
            // Both paths close the convert and free-chips dialogs and restart the auto-start timer
            // when no game is running.
            if (!"fail".equalsIgnoreCase(resultStatus)) {
                if (AppDataContainer.getInstance().getCoinsConvertDialog() != null
                        && AppDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    AppDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                    if (getInstance() != null && !getInstance().isGameRunning) {
                        getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "coinsconvertDialogClose");
                    }
                }
                if (AppDataContainer.getInstance().getLobbyFreechipsDialog() != null
                        && AppDataContainer.getInstance().getLobbyFreechipsDialog().isShowing()) {
                    AppDataContainer.getInstance().getLobbyFreechipsDialog().dismiss();
                    if (getInstance() != null && !getInstance().isGameRunning) {
                        getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "freechipsDialogClose");
                    }
                }
                // A non-numeric amount throws here after the dialogs are already closed. The error
                // is only logged and no toast appears.
                String formattedAmount = CommonMethods.getFormatedAmount(Double.parseDouble(amount),
                        CommonMethods.getCurrentLocale(appContext), "convertChips");
                CommonMethods.displayToast(appContext,
                        formattedAmount + " " + appContext.getResources().getString(R.string.convert_coins_chips_toast));
            } else {
                if (AppDataContainer.getInstance().getCoinsConvertDialog() != null
                        && AppDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    AppDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                    if (getInstance() != null && !getInstance().isGameRunning) {
                        getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "coinsconvertDialogClose");
                    }
                }
                if (AppDataContainer.getInstance().getLobbyFreechipsDialog() != null
                        && AppDataContainer.getInstance().getLobbyFreechipsDialog().isShowing()) {
                    AppDataContainer.getInstance().getLobbyFreechipsDialog().dismiss();
                    if (getInstance() != null && !getInstance().isGameRunning) {
                        getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "freechipsDialogClose");
                    }
                }
                CommonMethods.displayToast(appContext, "Please Try Again!");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void initLobby() {

        try {
            ThemeImageLoader themeImageLoader = new ThemeImageLoader(appContext);
            lobbyHelper = new ImageLoader(appContext);
            initLobbyServices();
            // The theme loop runs unless lastEvent is "", "null" or "true", case ignored.
            if (themes != null && !"".equalsIgnoreCase(lastEvent) && !"null".equalsIgnoreCase(lastEvent) && !"true".equalsIgnoreCase(lastEvent)) {
                themeImageLoader.checkAvailableThemes(appContext, themes);
                for (int i = 0; i < themes.size(); i++) {

                    YoutubeAdDetails ytObj = themes.get(i);
                    String title = ytObj.getTitle();
                    // Themes titled "default" add no views. Every other theme adds two views to
                    // the menu layout, loaded from the video URL and the channel name.
                    if (!"default".equalsIgnoreCase(title)) {

                        ImageView imageView = new ImageView(appContext);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(params);
                        getMenuLayout().addView(imageView);

                        String url1 = ytObj.getVideoUrl();
                        themeImageLoader.getTableBg(url1, (Activity) appContext, imageView, null, null);

                        ImageView imageView1 = new ImageView(appContext);
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imageView1.setLayoutParams(params1);
                        getMenuLayout().addView(imageView1);

                        String url2 = ytObj.getChannelName();
                        themeImageLoader.getTableBg(url2, (Activity) appContext, imageView1, null, null);
                    }

                }
            }

            loadAdBanners(themeImageLoader, "RequestPermission");

            showAdIfReady();
            try {
                UserEventLog.getInstance().sendUserActionsToServer(LobbyActivity.this, "FTUE", "PERMISSON_ALERT_2_ALLOW");
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

        } catch (Exception e) {
            // An early return here also skips the device-id step below.
            e.printStackTrace();
            return;
        }

        // Failures in the device-id step are swallowed without logging.
        try {
            String deviceId = MainActivity.getInstance().userSession.getDeviceId();
            String oldDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SingleDeviceId.setCommonDeviceId(oldDeviceId, "TP", deviceId, appContext);
        } catch (Exception e) {

        }
    }

    /**
     * Sizes every lobby tile from the menuadbg aspect ratio. For example, a 1080 px screen height
     * times 0.50 gives height 540. A 400x300 drawable gives ratio 1.333, so width is 720. Any
     * exception stops the remaining resizes and is only logged.
     */
    private void resizeViews(String source) {

        try {
            int[] dimensions = CommonMethods.getScreenWidthAndHeight(appContext);
            int screenWidth = dimensions[0];
            int screenHeight = dimensions[1];
            Drawable drawable = getResources().getDrawable(R.drawable.menuadbg);
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            float height = screenHeight * heightRatio;
            float ratio = (float) drawableWidth / drawableHeight;
            float width = height * ratio;
            if (overlayLayout != null) {
                overlayLayout.getLayoutParams().width = (int) width;
                overlayLayout.getLayoutParams().height = (int) height;
            }
            leftLayout.getLayoutParams().width = (int) width;
            leftLayout.getLayoutParams().height = (int) height;
            rightLayout.getLayoutParams().width = (int) width;
            centerLayout2.getLayoutParams().width = (int) width;
            bannerLayout.getLayoutParams().width = (int) width;
            rightLayout.getLayoutParams().height = (int) height;
            centerLayout2.getLayoutParams().height = (int) height;
            bannerLayout.getLayoutParams().height = (int) height;
            if (playNowButton != null) {
                playNowButton.getLayoutParams().width = (int) width;
                playNowButton.getLayoutParams().height = (int) height;
            }

            variationsButton.getLayoutParams().width = (int) width;
            slotsButton.getLayoutParams().width = (int) width;
            privateButton.getLayoutParams().width = (int) width;
            variationsButton.getLayoutParams().height = (int) height;
            slotsButton.getLayoutParams().height = (int) height;
            privateButton.getLayoutParams().height = (int) height;

            RelativeLayout.LayoutParams adImagelayoutParams = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
            adImagelayoutParams.width = (int) width;
            adImagelayoutParams.height = (int) height;
            // With the numbers above, the margins are 120 left and right (width/6), 60 top
            // (height/9) and 180 bottom (height/3).
            adImagelayoutParams.setMargins((int) (width / 6), (int) (height / 9), (int) (width / 6), (int) (height / 3));
            adImageView.setLayoutParams(adImagelayoutParams);
            // The ad image and overlay end up hidden after every resize, so callers must show them
            // again afterwards.
            adImageView.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    /**
     * Hides the lobby and in-game offer views first, so every early return below leaves both
     * hidden.
     */
    public void showSpecialOffer(String source) {

        try {
            leftSideLayout.setVisibility(View.GONE);
            leftSideLayout.setClickable(false);
            try {
                if (GameActivity.getInstance() != null && GameActivity.getInstance().specialOfferLayout != null) {
                    GameActivity.getInstance().specialOfferLayout.setVisibility(View.GONE);
                    GameActivity.getInstance().specialOfferLayout.setClickable(false);
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            StoreProduct product = AppDataContainer.getInstance().getSaleData();
            if (product == null) {
                return;
            }
            if (product.getProductDetails() == null) {
                return;
            }
            if ("".equalsIgnoreCase(product.getProductDetails().getProductId())) {
                product.fillStoreDetails();
            }
            String coinsDisplaySetting = AppDataContainer.getInstance().getLoginDetailsEntity().getCoins();
            String regCashStr = AppDataContainer.getInstance().getLoginDetailsEntity().getRegCash();

            double coins = 0;
            double regCash = 0;

            if (!("".equals(coinsDisplaySetting) || coinsDisplaySetting == null)) {
                coins = Double.parseDouble(coinsDisplaySetting);
            }

            if (!(regCashStr == null || "".equals(regCashStr))) {
                regCash = Double.parseDouble(regCashStr);
            }
            double totalBalance = (coins + regCash);

            // The offer shows only when the combined balance is below the product SKU read as a
            // number. For example, coins "500" plus reg cash "200" gives 700, which is below a SKU
            // of "1000", so it shows. A null or empty balance string counts as 0. A non-numeric
            // value throws, is logged, and leaves the offer hidden.
            if (totalBalance < Double.parseDouble(product.getProductSku())) {
                String priceStr = product.getPrice();
                boolean isOfferEnabled = false;
                // The price field acts as an on/off flag here: only the exact string "1" enables
                // the offer.
                if (priceStr != null && "1".equalsIgnoreCase(priceStr)) {
                    isOfferEnabled = true;
                }

                if (getInstance() == null
                        || !isOfferEnabled
                        || product.getProductDetails() == null
                        || "".equalsIgnoreCase(product.getProductDetails().getProductId())) {
                    return;
                }

                leftSideLayout.setVisibility(View.VISIBLE);
                leftSideLayout.setClickable(true);

                try {
                    // The animation is built once and reused on later calls. start() runs on the
                    // same instance each time.
                    if (fifthGameAnimation == null) {
                        fifthGameAnimation = CommonMethods.getAnimatedGift(this, "animations/special_offer.png", 80, 10);
                    }

                    // With the ad rotator on, a static drawable replaces the animation. start()
                    // below still runs on the cached animation.
                    if (!adRotatorEnabled) {
                        getPictureImage().setImageDrawable(fifthGameAnimation);
                    } else {
                        getPictureImage().setImageResource(R.drawable.spl_offr);
                    }
                    try {
                        if (GameActivity.getInstance() != null && GameActivity.getInstance().specialOfferLayout != null) {
                            GameActivity.getInstance().specialOfferLayout.setVisibility(View.VISIBLE);
                            GameActivity.getInstance().specialOfferLayout.setClickable(true);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                    fifthGameAnimation.start();
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                    // If the animation cannot be built or set, this fallback image is used. The
                    // layout stays visible because it was made visible above.
                    getPictureImage().setImageResource(R.drawable.special_offer);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void shareToApps(File imageFile, Context context, String message, String subject,
                            String url, String part1, String part2, String part3, String message1,
                            String message2, String message3, String link, String message4, String shareType) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<Intent> shareIntents = new ArrayList<>();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);

            if (imageFile != null) {
                intent.setType("image/*");
            } else {
                intent.setType("text/*");
            }

            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 0);

            for (ResolveInfo info : infoList) {

                String packageName = info.activityInfo.packageName;

                // Any package whose name contains "facebook" is left out of the share list.
                if (packageName.toLowerCase().contains("facebook")) {
                    continue;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Up to API 28, each intent targets one resolved activity explicitly. Above that,
                // the intents carry no component and no extra initial intents are added.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    shareIntent.setPackage(packageName);
                }

                if (imageFile != null) {
                    Uri uri = Uri.fromFile(imageFile);
                    shareIntent.setType("image/*");
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    shareIntent.setType("text/*");
                }

                // "game" shares use req_type=PT. "lobby" and every other type use req_type=RE. The
                // message is appended unencoded after "val=".
                if ("game".equalsIgnoreCase(shareType)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, subject + " " + url + " " + part1 + " " + part2
                            + " " + part3 + " " + message1 + " " + link + "?req_type=PT&val=" + message);
                } else if ("lobby".equalsIgnoreCase(shareType)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url + " " + part1
                            + " " + part3 + " " + message1 + ". " + link + "?req_type=RE&val=" + message);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url + " " + link + "?req_type=RE&val=" + message);
                }

                // Mail apps get a subject line. Other apps get text only.
                if (packageName.toLowerCase().contains("android.gm")
                        || packageName.toLowerCase().contains("android.email")) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.sharereward_email_subject));
                }
                shareIntents.add(shareIntent);
            }

            // The first intent becomes the chooser's target. If nothing resolves, no chooser is
            // shown.
            if (!shareIntents.isEmpty()) {
                Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Choose app to share");
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
                }
                try {
                    context.startActivity(chooserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banners load only when video is enabled in the ads details. The interstitial step below runs
     * either way.
     */
    public void loadAdBanners(ThemeImageLoader themeImageLoader, String source) {

        try {
            AdsDetailsEntity adsDetailsEntity = appData.getAdsDetailsEntity();
            boolean showVideo = false;
            ArrayList<AdsBanner> adBannersList;

            if (adsDetailsEntity != null) {
                showVideo = adsDetailsEntity.isShowVideo();
            }

            if (showVideo) {
                adBannersList = appData.getAdRotatorList();

                // A null rotator list throws here and is caught by the outer handler. Null entries
                // in the list are skipped.
                for (int i = 0; i < adBannersList.size(); i++) {
                    AdsBanner adsBanner = adBannersList.get(i);
                    if (adsBanner != null) {
                        ImageView adImage1 = new ImageView(appContext);
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Each banner view is added at 0x0, so its image loads but takes up no
                        // space in the container.
                        params1.width = 0;
                        params1.height = 0;
                        adImage1.setLayoutParams(params1);
                        adContainer.addView(adImage1);

                        String type = adsBanner.getType();
                        String videoUrl = adsBanner.getImageUrl();
                        // the replaced strings are discarded; the original URLs are loaded below
                        type.replace("http", "https");
                        videoUrl.replace("http", "https");
                        ImageView adImage = new ImageView(appContext);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.width = 0;
                        params.height = 0;
                        adImage.setLayoutParams(params);
                        adContainer.addView(adImage);

                        themeImageLoader.getTableBg(type, (Activity) appContext, adImage1, null, null);
                        themeImageLoader.getTableBg(videoUrl, (Activity) appContext, adImage, null, null);

                    }

                }
            }
            try {
                showInterstitialAds(themeImageLoader);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showPromoDialog(String title, String message) {

        // Closes the old dialog before the reference is replaced, so it is not left on screen with
        // nothing holding it. The new dialog is only created here, not shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = new LogoutDialog2(appContext, title, message);
    }

    public void setSecondaryImage(ImageView imageView) {
        this.badgeImage = imageView;
    }

    /**
     * Cancels any earlier timer before scheduling a new one. With cancel(false), a tick that is
     * already running finishes.
     */
    public void startLobbyTimers() {
        refreshLobbyState();
        updateLevelText(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());

        if (timerFuture != null) {
            timerFuture.cancel(false);
        }
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        // Ticks every 5 seconds, starting immediately. Work only reaches the UI thread while
        // isActive is true.
        timerFuture = timerExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (isActive) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playLobbyAnimations("timer");
                        }
                    });
                }
            }
        }, 0, 5, TimeUnit.SECONDS);

        // Resizing waits 100 ms on the calling thread's looper. resizeLobbyViews runs before
        // resizeViews, and resizeViews hides the ad views last.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resizeLobbyViews("onCreatePost");
                resizeViews("onCreatePost");
            }
        }, 100);
    }

    public void setTitleText(TextView textView) {
        this.titleText = textView;
    }


}
