package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.billing.iap.BillingManager;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.SingleDeviceId;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.image.ImageLoader;
import java.util.ArrayList;

/**
 * Main lobby screen: shows the player's balances and name, bonus timers, themes and ad banners,
 * and checks storage permissions.
 */
public class LobbyActivity extends Activity {

    public static LobbyActivity instance;
    public static Context appContext;
    public static boolean resumed;
    public static String currentGameKey;
    public static ImageLoader lobbyHelper;
    public static AdsDetailsEntity adController;

    public DialogOpener navigator;

    public boolean isGameRunning = false;

    private TextView nameText, titleText, coinsText;
    public TextView balanceText;
    private ImageView iconImage, bannerImage, bannerImage2, bannerImage3;
    public ArrayList<YoutubeAdDetails> themes = new ArrayList<YoutubeAdDetails>();

    public boolean adRotatorEnabled = false;
    public boolean loginInProgress = false;

    private CountDownTimer countDownTimer;
    private ImageView chipImage, cardImage, badgeIcon, badgeImage, infoIcon;
    private RelativeLayout bottomLayout, footerLayout, rightLayout;
    private String chipsValue;
    private String coinsValue;
    private String bonusStatus;

    private View contentView;

    private String betLimit;
    private String coinsAmount;
    private String sessionId;
    private String gameCode;
    private String userName;

    double playChipsAmount;
    double coinsBalance;

    public AppDataContainer appData;
    private long lastClickTime;
    private DisconnectDialog disconnectDialog;
    String lastEvent;
    public CountDownTimer autoStartTimer;
    int loginCount = 0;

    /**
     * Reads balances and bonus data from the launch extras, picks the layout and timers, and
     * schedules the permission check and theme loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This has to be decided before setContentView, because it picks both the layout and which
        // timer starts.
        if ("true".equalsIgnoreCase(AppDataContainer.getInstance().getNewLobbyInfo())) {
            adRotatorEnabled = true;
        }

        // Logging failures are caught so they never block lobby creation.
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnCreateStart");
            UserEventLog.getInstance().checkAndUpdateLobbyGameFirstLoginFlag(this);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // Sensor landscape allows either landscape direction and follows the device rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // The screen stays on while the lobby window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loginInProgress = false;
        if (adRotatorEnabled) {
            setContentView(R.layout.lobby_screen1);
        } else {
            setContentView(R.layout.lobby_screen);
        }

        // These static fields point at the most recent lobby. onDestroy resets only resumed, not
        // instance or appContext.
        appContext = this;
        instance = this;
        resumed = true;

        navigator = AppDialogOpener.getInstance();
        AppDataContainer.getInstance().addActivity(this);

        adController = AppDataContainer.getInstance().getAdsDetailsEntity();

        if (adRotatorEnabled) {
            restartTimer();
        } else {
            startLobbyTimers();
        }

        BillingManager.getInstance(appContext);

        lastEvent = AppPrefsUtils.getInstance(appContext).getThemesStatus();

        appData = AppDataContainer.getInstance();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            try {
                bundle.getString("fromSignUP");

                betLimit = bundle.getString("playchips");
                coinsAmount = bundle.getString("coins");
                bundle.getString("realchips");
                bundle.getString("lobbydata");
                sessionId = bundle.getString("sessionId");
                chipsValue = bundle.getString("bonuschips");
                coinsValue = bundle.getString("bonuscoins");
                bundle.getString("userfbid");
                gameCode = bundle.getString("bonustype");
                userName = bundle.getString("lacktype");
                this.bonusStatus = bundle.getString("next_bonus_time");
                if (this.bonusStatus != null && this.bonusStatus.length() > 0) {
                    // The existing timer is cancelled before the new countdown starts, except when
                    // the lack type is "pttable", where it is kept.
                    if (countDownTimer != null && "pttable".equalsIgnoreCase(userName) == false) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    startCountdown(this.bonusStatus, "onCreate");
                }
                // Both parses run after the bonus countdown has started, so a missing or malformed
                // "playchips" or "coins" extra throws here, is caught below, and skips the balance
                // texts and the saved chip count without stopping the timer.
                playChipsAmount = Double.parseDouble(betLimit);
                coinsBalance = Double.parseDouble(coinsAmount);

                if (getBalanceText() != null && getChipsText() != null) {
                    getBalanceText().setText(CommonMethods.getFormatedAmount(playChipsAmount, CommonMethods.getCurrentLocale(appContext), "lobby"));
                    getChipsText().setText(CommonMethods.getFormatedAmount(coinsBalance, CommonMethods.getCurrentLocale(appContext), "lobby"));

                    resizeLargeTexts(getBalanceText().getText().toString(), getChipsText().getText().toString());
                }

                String Pbet = "" + playChipsAmount;
                AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(playChipsAmount);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }

        AppPrefsUtils.getInstance(appContext).setRateStatus("no");

        String isGuestplay = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
        if ("yes".equalsIgnoreCase(isGuestplay)) {
            currentGameKey = AppPrefsUtils.getInstance(appContext).getPrefGuestNickName();
        } else {
            currentGameKey = AppPrefsUtils.getInstance(appContext).getPrefFBNickName();
        }

        updateLevelText(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());

        try {
            // The filter is set before the text so the nickname shown is cut to 8 characters.
            getChipsText2().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            getChipsText2().setText(currentGameKey);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            if ("WB".equalsIgnoreCase(gameCode)) {
                AppPrefsUtils.getInstance(appContext).updateTableFTUETooltipShownFlag(false);
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // A table id in the lack details sends the player straight into that game from onCreate.
        if (AppDataContainer.getInstance().getLackDetailsEntity() != null) {
            String tableId = AppDataContainer.getInstance().getLackDetailsEntity().getTableId();
            if (tableId != null) {
                launchGame(tableId, false, false);
            }
        }

        LobbyConnection.getInstance().startUiRefreshLoop();

        lobbyHelper = new ImageLoader(appContext);

        showLeaderboardWinnerDialogs();

        // The login counter is stored as a string and only grows while it is 5 or less, so it
        // stops at 6: a stored "5" is rewritten as "6", and a stored "6" is left alone.
        String counterValue = AppPrefsUtils.getInstance(appContext).getLoginCounterValue();
        if (counterValue != null && !"".equalsIgnoreCase(counterValue)) {
            loginCount = Integer.parseInt(counterValue);
        }

        // An empty or missing counter leaves loginCount at 0, so the first write stores "1".
        if (loginCount <= 5) {
            AppPrefsUtils.getInstance(appContext).updateLoginCounterValue("" + (loginCount + 1));
        }
        handleGameBonus("");

        // This amounts to "no spin wheel dialog is showing", so the guest-to-Facebook popup never
        // opens on top of it.
        if (AppDataContainer.getInstance().getSpinWheelDialog() == null
                || (AppDataContainer.getInstance().getSpinWheelDialog() != null
                && !AppDataContainer.getInstance().getSpinWheelDialog().isShowing())) {
            showGuestToFbPopupIfNeeded();
        }

        CommonMethods.sendScreenNameToGoogleAnalytics(this, "Lobby Screen");

        refreshLobby();
        contentView = getWindow().getDecorView();
        CommonMethods.setSystemUiVisibility(appContext, contentView, LobbyActivity.this);

        try {
            BillingManager.getInstance(appContext);
        } catch (OutOfMemoryError | Exception e) {
        }

        // Runs 500 ms later on this thread's looper. Either missing permission opens the dialog,
        // and isPermissionGiven tells it which one is missing. Themes, banners and the device id
        // are loaded only when both are granted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isPermissionGiven = CommonMethods.getIsPermissionGranted(appContext);
                    boolean hasAllFilePermissionGiven = CommonMethods.hasManageExternalStoragePermission();

                    if (!isPermissionGiven || !hasAllFilePermissionGiven) { // permission was not granted
                        navigator.showDevicePermissionDialog(appContext, appContext.getResources().getString(R.string.permission_settings_amazon), isPermissionGiven);
                    }
                    if (isPermissionGiven && hasAllFilePermissionGiven) {
                        refreshLobby();

                        ThemeImageLoader imageloader = new ThemeImageLoader(appContext);
                        // Themes are loaded only when the saved theme status is not empty, "null"
                        // or "true".
                        if (themes != null && !"".equalsIgnoreCase(lastEvent) && !"null".equalsIgnoreCase(lastEvent) && !"true".equalsIgnoreCase(lastEvent)) {
                            imageloader.checkAvailableThemes(appContext, themes);

                            // Each theme other than "default" adds two image views to the menu
                            // layout, one loaded from its video url and one from its channel name.
                            for (int i = 0; i < themes.size(); i++) {
                                YoutubeAdDetails ytd = themes.get(i);
                                if (!"default".equalsIgnoreCase(ytd.getTitle())) {
                                    ImageView imageView = new ImageView(appContext);
                                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    imageView.setLayoutParams(relativeParams);
                                    getMenuLayout().addView(imageView);
                                    imageloader.getTableBg(ytd.getVideoUrl(), (Activity) appContext, imageView, null, null);

                                    ImageView imageView1 = new ImageView(appContext);
                                    RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    imageView1.setLayoutParams(relativeParams1);
                                    getMenuLayout().addView(imageView1);
                                    imageloader.getTableBg(ytd.getChannelName(), (Activity) appContext, imageView1, null, null);

                                }
                            }

                        }
                        loadAdBanners(imageloader, "lobby");

                        // the device id is only registered once the lobby has loaded with full permissions
                        try {
                            String sessionId = MainActivity.getInstance().userSession.getSessionId();
                            // "android_id" is the Settings.Secure key for the device's Android ID.
                            // Any failure while registering it is ignored.
                            SingleDeviceId.setCommonDeviceId(Settings.Secure.getString(getContentResolver(), "android_id"), "TP", sessionId, appContext);
                        } catch (Exception e) {

                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

            }
        }, 500);

        // Each remaining step has its own try block, so a failure in one does not skip the ones
        // after it.
        try {
            loadBetList();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            loadAds();
            showAdIfReady();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnCreateEnd");
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            handleWbBetPrompt(gameCode);//showing WB bet prompt on the lobby onCreate
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Cancels the bonus countdown and removes this activity from the shared data container.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        resumed = false;

        AppDataContainer.getInstance().removeActivity(this);
        AppDataContainer.getInstance().removeReference();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Closes the running game when "removegame" is among the intent extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try {

            intent.getExtras();
            if (getIntent().hasExtra("removegame")) {
                GameActivity.instance.finish();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Stops music, sounds, animations and auto-spin while the lobby is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            MediaPlayerUtil.getInstance().stopBackgroundMusic();
            stopGameAnimations("onPause");
            MediaPlayerUtil.getInstance().clearSlotsSound();
            MediaPlayerUtil.getInstance().stopButtonClickSound();

            AppDataContainer.getInstance().getSlotsDialog();
            SlotsDialog.autoSpinActive = false;

            isGameRunning = true;

            // A pending compulsory start alert and the auto-start timer are cleared, so no game
            // starts while the lobby is paused.
            if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getCompulsoryGameStartAlert() != null &&
                    AppDataContainer.getInstance().getCompulsoryGameStartAlert().isShowing()) {
                AppDataContainer.getInstance().getCompulsoryGameStartAlert().dismiss();
            }

            if (autoStartTimer != null) {
                autoStartTimer.cancel();
                autoStartTimer = null;
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 101 is handled. Other codes reach only the super call.
            case 101:
                try {
                    // An empty result array means the request was interrupted, and it is handled
                    // like a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        boolean hasAllFilePermissionGiven = CommonMethods.hasManageExternalStoragePermission();
                        if (hasAllFilePermissionGiven) {
                            initLobby();
                        } else {
                            // The runtime permission alone is not enough, so the lobby is only set
                            // up once all-files access is also granted. Otherwise that access is
                            // requested next.
                            CommonMethods.askForManageStoragePermission(requestCode, appContext);
                        }
                    } else { // permission was not granted
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE", "PERMISSON_ALERT_2_DENY");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    // Runs on both the grant and the deny path. The guard keeps a positive counter
                    // from dropping below zero.
                    if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
                        AppDataContainer.getInstance().autoGameStartPopupCounter = AppDataContainer.getInstance().autoGameStartPopupCounter - 1;

                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

                break;
        }
    }

}
