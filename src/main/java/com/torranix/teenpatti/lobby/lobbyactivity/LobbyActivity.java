/*
 * Runs the game lobby. onCreate picks one of two layouts from a flag in AppDataContainer, binds
 * views through setupLayout or refreshLobbyState, and points shared getters at that layout's
 * views, so balance, bonus-timer and ad code serves both layouts. State is shared through static
 * fields reached by getInstance() and through the AppDataContainer singleton, which other classes
 * also use. onCreate and onResume post delayed work for permissions, image preloading, last-played
 * tables, offers and an auto-start countdown that ends in autoJoinGame. Games start through
 * launchGame or startAutoGame, and one click listener class per layout turns taps into dialogs and
 * server messages.
 */
package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.image.ImageLoader;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import androidx.annotation.NonNull;
import com.torranix.teenpatti.billing.iap.BillingManager;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.SingleDeviceId;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.game.GameActivity;
import android.graphics.drawable.Drawable;
import com.torranix.teenpatti.common.commonviews.RollControll;
import com.torranix.teenpatti.model.StatusTags;
import android.util.TypedValue;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.dialogs.control.LeaderboardHandler;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.TitleMessagePair;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.dialogs.LeaderboardWinnerDialog;
import com.torranix.teenpatti.game.DemoGameActivity;
import com.torranix.teenpatti.image.ValueComparator;
import java.util.Collections;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.os.StrictMode;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.dialogs.LogoutDialog2;
import com.torranix.teenpatti.model.StoreProduct;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.dialogs.WatchVideoDialog;
import java.util.Random;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.tasks.LoginDelayTask;
import com.torranix.teenpatti.dialogs.VideoRewardsDialog;
import com.torranix.teenpatti.protocol.model.BalanceDeductViewModel;
import com.torranix.teenpatti.model.CardInfo;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.Window;
import android.widget.Button;
import com.torranix.teenpatti.Ads.dialogs.CrossPromotionDialog;
import com.torranix.teenpatti.Ads.dialogs.NativeAdDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.model.FaqItem;
import android.os.SystemClock;

/**
 * Lobby screen. Much of its state is static and reached through getInstance(), so static fields
 * keep the last created instance and its views until they are reassigned.
 *
 * Main lobby screen: shows the player's balances and name, bonus timers, themes and ad banners,
 * and checks storage permissions.
 *
 * Lobby screen. The instance, context, overlay and ad controller are static so the delayed
 * runnables and timer callbacks below can reach them without holding a reference.
 *
 * Lobby screen. The static instance and appContext let other screens and helpers reach this
 * activity, so most methods assume they have already been set.
 *
 * Lobby screen. setupLayout overrides the layout sizes of most lobby views with fractions of the
 * screen size.
 *
 * Lobby screen activity. The fields appContext, adImageView, overlayLayout, adController and
 * instance are static, so every instance shares them and they keep their values after any one
 * activity is gone.
 *
 * Lobby screen. Several views, the context and instance are static, so they are shared by every
 * instance of this activity and read through the class name, as showAd does.
 *
 * Lobby screen that asks the server for the LRD data, schedules the automatic game start and
 * launches GameActivity.
 */
public class LobbyActivity extends Activity {
    public static int saleDialogCount;
    /**
     * Points at the newest lobby activity once onCreate runs, and can be replaced through
     * setInstance. getInstance() returns it, so static callers get null until the first onCreate.
     */
    public static LobbyActivity instance;
    /**
     * Holds the activity itself, set in onCreate. Several calls cast it to Activity (image
     * loaders, logout, ad loading), so it has to hold an Activity for those casts to succeed.
     */
    public static Context appContext;
    /**
     * Set true in onCreate and in each onResume, and false in onDestroy; onPause leaves it
     * unchanged.
     */
    public static boolean resumed = false;
    /**
     * Name key for this player. After onCreate it is the stored guest or social nickname; after
     * handleSocialLogin it is the account user id. It fills the name view and is the argument of
     * the leaderboard requests that both click listeners build.
     */
    public static String currentGameKey;
    /**
     * Image loader created in onCreate and again in initLobby. loadProfileImage fetches remote
     * profile pictures through it, so that method depends on onCreate having run.
     */
    public static ImageLoader lobbyHelper;
    private static RelativeLayout centerLayout2;
    /**
     * The ad overlay. refreshLobbyState and setupLayout look it up under different ids. hidePopup,
     * hideOverlays, showNativeAd, showMintegralAd and showAd change its visibility and background.
     */
    public static RelativeLayout overlayLayout;
    /**
     * Image view inside the ad overlay that receives banner and campaign images. showNativeAd
     * copies its layout params onto the native ad view.
     */
    public static ImageView adImageView;
    private static View contentView;
    private static RelativeLayout popupContainer;
    /**
     * Ad settings copied from AppDataContainer in onCreate and again in loadAds. showAdIfReady and
     * showAd read isShowVideo from it and showNativeAd reads isShowInterstitial, so those calls
     * need it set first.
     */
    public static AdsDetailsEntity adController;

    private RelativeLayout bannerLayout, bottomLayout, iconTextLayout, bottomLayout2, bottomLayout3, leftSideLayout, profileLayout,
            footerLayout_Temp, chipsLayout, profileLayout2, freeChipsLayout, footerLayout, titleTextLayout, levelProgressLayout,
            leftLayout, rightLayout, bottomLayout4, dividerLayout, cityContainer;
    public RelativeLayout adContainer;
    private View divider1, divider2, divider3, loadingView, divider4, divider5;
    public ImageView backgroundImage;
    private ImageView youAreHereImage, playNowButton, cityOneImage, variationsButton, cityTwoImage, slotsButton, privateButton,
            cityThreeImage, cityFourImage, bannerImage, avatarImage, backgroundImage2, cityFiveImage, citySixImage, footerImage,
            citySevenImage, cityFrameImage, chipsShopIcon, cityTwoJoinButton, cityTwoInfoIcon, titleImage, cityThreeJoinButton,
            specialOfferImage, cityThreeInfoIcon, avatarImage2, cityFourJoinButton, cityFourInfoIcon, badgeImage,
            cityFiveJoinButton, cityFiveInfoIcon, bannerImage3, citySixJoinButton, citySixInfoIcon, citySevenJoinButton,
            citySevenInfoIcon, roomOneJoinButton, roomOneInfoIcon, iconImageSingle, iconImageOne, iconImageTwo, settingsImage,
            bannerImageSingle, bannerImageOne, bannerImageTwo, cornerIconSingle, cornerIconOne, cornerIconTwo, giftImage,
            supportIcon, coinImage;
    private TextView levelLabel, clockLabel, nameLabelLeft, nameLabelRight, coinsLabel, freeChipsText, coinsText, levelText,
            titleText, badgeText;
    /**
     * The view getChipsText2 returns, which shows the player's name. setChipsText2 points it at
     * balanceText in the classic layout and at levelLabel in the rotator layout.
     */
    public TextView balanceText;
    /**
     * Native ad view that each showNativeAd call inflates anew. The previous one is removed from
     * the overlay first, and removeAdView hides it.
     */
    public UnifiedNativeAdView nativeAdView;
    /**
     * Built the first time playLobbyAnimations runs in the classic layout and reused on later
     * ticks; stopGameAnimations stops it.
     */
    private AnimationDrawable roadToVegasAnimation;
    /**
     * Glow that startHourlyBonus puts on the game screen's bonus icon. resetAnimatedImage and the
     * next startHourlyBonus call stop it and drop it.
     */
    public AnimationDrawable glowAnimation;
    private ProgressBar levelProgressBar;
    /**
     * The loading dialog from showLoadingDialog. It opens while a social login runs and
     * dismissDialog closes it on cancel or error.
     */
    public Dialog activeDialog;
    /**
     * Game type key for the last played table, read from preferences in loadBetList. An empty
     * stored type becomes "CLASSICLIMIT". Reads and saves of the last played game pass it as the
     * type argument.
     */
    String lastGameType;
    /**
     * Pending auto-start countdown from scheduleAutoGameStart. It is cancelled in onPause, before
     * a new one is made, and when the disconnect dialog opens, so these paths keep at most one
     * running.
     */
    public CountDownTimer autoStartTimer;
    private HorizontalScrollView cityScroll;
    private String loginType;
    public CallbackManager callbackManager;
    private AnimationDrawable animation;
    private AnimationDrawable giftAnimation;
    private AnimationDrawable firstGameAnimation;
    private AnimationDrawable secondGameAnimation;
    private AnimationDrawable fourthGameAnimation;
    /**
     * Time of the last accepted tap on the elapsed-realtime clock. Both listener classes read and
     * write it, so a tap on any lobby view within 1.5 s of the previous accepted tap is dropped.
     */
    private long lastClickTime;
    /**
     * Handle of the repeating animation task. restartTimer and startLobbyTimers cancel it before
     * scheduling a new one, and onDestroy cancels it.
     */
    private ScheduledFuture<?> timerFuture;
    /**
     * Last HH:mm:ss text written by a bonus countdown tick.
     */
    private String gameName;
    /**
     * Executor behind startLobbyTimers; restartTimer uses executorService instead. onDestroy shuts
     * down both.
     */
    private ScheduledExecutorService timerExecutor;
    /**
     * Starts as the "lacktype" extra. updateBalanceDisplay overwrites it with the chip balance
     * string from getEmail and parses it, so after that call it holds a number.
     */
    private String userName;
    /**
     * Picture key refreshed on every accepted tap: the guest image id for guests, the stored
     * social id for everyone else. The profile dialog receives it.
     */
    private String profileImageId;
    private ShareDialog shareDialog;
    /**
     * Starts as the "bonuschips" extra. handleSocialLogin replaces it with the player level and
     * updateBalanceDisplay with the coin string from getAvatarUrl. handleGameBonus passes it to
     * the bonus dialog as the chips amount.
     */
    private String chipsValue;
    HorizontalScrollView tabScroll;
    /**
     * The "bonuscoins" extra, or the player rank after handleSocialLogin; the bonus dialog
     * receives it as the coins amount.
     */
    private String coinsValue;
    RelativeLayout tile0Layout;
    /**
     * Bonus type code from the "bonustype" extra or from the login token. handleGameBonus,
     * showGuestToFbPopupIfNeeded and handleWbBetPrompt branch on it, for example on "WB", "HB",
     * "RB" or a code starting with "D".
     */
    private String gameCode;
    RelativeLayout connectFbLayout;
    private String serverConfigId;
    /**
     * The bonus countdown created by startCountdown, which cancels any earlier countdown before
     * making a new one.
     */
    private CountDownTimer countDownTimer;
    private AnimationDrawable fifthGameAnimation;
    /**
     * Theme status from preferences. Theme images are preloaded only when it is not empty, "null"
     * or "true".
     */
    String lastEvent;
    private Dialog loadingDialog;
    /**
     * The "sessionId" extra, copied into the GameActivity intents built by launchGame and
     * startAutoGame.
     */
    private String sessionId;
    public AppDataContainer appData;
    /**
     * Created by checkConnection when the network or the lobby channel drops, and cancelled by it
     * when the connection returns. reshowDisconnectDialog shows it again while it is open.
     */
    private DisconnectDialog disconnectDialog;
    double screenWidth;
    public DialogOpener navigator;
    double screenHeight;
    /**
     * Set when checkConnection opens its disconnect dialog and cleared when it cancels it.
     * Repeated checks while offline therefore open one dialog, not one per check.
     */
    public boolean disconnectShown;
    /**
     * Shared player record. handleSocialLogin fills it from the login entity; handleGameBonus,
     * handleWbBetPrompt and both click listeners fill it from MainActivity's user session. Each of
     * these reads it right after writing it.
     */
    private PlayerAccount playerInfo;
    /**
     * Time left until the next bonus as "hh:mm:ss". It comes from the "next_bonus_time" extra, or
     * from the refer code after handleSocialLogin, and startCountdown parses it.
     */
    private String bonusStatus;
    private HorizontalScrollView cityScrollRight;
    /**
     * The seven city entries built by setupLayout. Each holds a city image, its lock icon and its
     * ring, and the list is stored in AppDataContainer for updatePlayerSeats.
     */
    private ArrayList<ProfileImages> gameList;
    public float headerRatio = 0.18f;
    /**
     * Share of screen height that resizeLobbyViews gives bottomLayout2: 0.15 of 1080 is 162 px.
     */
    public float footerRatio = 0.15f;
    /**
     * Share of screen height that resizeViews gives the overlay, side layouts and game buttons;
     * their widths then follow the menuadbg drawable's aspect ratio.
     */
    public float heightRatio = 0.5f;
    /**
     * The repeating animation tasks post work to the UI thread only while this is true.
     */
    public boolean isActive = true;
    /**
     * True while a social login started by loginWithFacebook is pending. Cancel, error and
     * onCreate clear it.
     */
    public boolean loginInProgress = false;
    /**
     * Theme entries walked once the storage permission is granted. Each entry not titled "default"
     * gets its two images, from getVideoUrl and getChannelName, preloaded into hidden views.
     */
    public ArrayList<YoutubeAdDetails> themes = new ArrayList<>();
    /**
     * True when AppDataContainer.getNewLobbyInfo() is "true". It selects lobby_screen1,
     * setupLayout, restartTimer and LobbyClickListener instead of lobby_screen, refreshLobbyState,
     * startLobbyTimers and LobbyClickListener2, and switches many images to their grey or lobby2
     * variants.
     */
    public boolean adRotatorEnabled = false;
    private int[] cityFrameImages = {
            R.drawable.city_frame_one,
            R.drawable.city_frame_two,
            R.drawable.city_frame_three,
            R.drawable.city_frame_four,
            R.drawable.city_frame_five,
            R.drawable.city_frame_six,
            R.drawable.city_frame_seven
    };
    /**
     * Set on the first play-now tap on day 0, so the day-0 event is sent at most once per activity
     * instance; later taps send the general play-now event.
     */
    public boolean firstDayTapped = false;
    /**
     * True from onPause until the next onResume. Auto-start scheduling and the dialog-close paths
     * that reschedule it check this flag and stay idle while a game screen is in front.
     */
    public boolean isGameRunning = false;
    /**
     * Tables of the last played game type, filled by loadBetList. restoreLastPlayedGame and
     * loadLastPlayedBets sort and read it, and do nothing while it is null.
     */
    ArrayList<PersonalDetails> betList = null;

    // Looks up the lobby views, hands them to their setters and wires the click listeners.
    private void refreshLobbyState() {
            // Runs from startLobbyTimers, which onCreate calls only for the classic layout
            // (lobby_screen). That happens after setContentView and after appContext is set; the
            // guest check below reads the database through appContext.
            bottomLayout =  findViewById(R.id.bottomLayout);
            LinearLayout mainTabRow =  findViewById(R.id.mainTabRow);

        leftLayout = findViewById(R.id.leftLayout);
        rightLayout = findViewById(R.id.rightLayout);
        centerLayout2 = findViewById(R.id.centerLayout);
        bannerLayout = findViewById(R.id.bannerLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adImageView = findViewById(R.id.adImageView);
        backgroundImage = findViewById(R.id.backgroundImage);
        playNowButton = findViewById(R.id.playNowButton);
            variationsButton = findViewById(R.id.variationsButton);
        slotsButton = findViewById(R.id.slotsButton);
        privateButton = findViewById(R.id.privateButton);
            levelText = findViewById(R.id.levelText);
        adContainer = findViewById(R.id.adContainer);
        bottomLayout2 = findViewById(R.id.bottomLayout2);
        bottomLayout3 = findViewById(R.id.bottomLayout3);
        bannerImage = findViewById(R.id.bannerImage);
        avatarImage = findViewById(R.id.avatarImage);
        leftSideLayout = findViewById(R.id.leftSideLayout);
        chipsLayout = findViewById(R.id.chipsLayout);
        backgroundImage2 = findViewById(R.id.backgroundImage2);
        freeChipsLayout = findViewById(R.id.freeChipsLayout);
        footerLayout = findViewById(R.id.footerLayout);

        footerLayout.setVisibility(View.GONE);
        footerImage = findViewById(R.id.footerImage);
        titleImage = findViewById(R.id.titleImage);
        specialOfferImage = findViewById(R.id.specialOfferImage);
            balanceText = findViewById(R.id.balanceText);
        titleText = findViewById(R.id.titleText);
        avatarImage2 = findViewById(R.id.avatarImage2);
        badgeImage = findViewById(R.id.badgeImage);
        bannerImage3 = findViewById(R.id.bannerImage3);
        nameText = findViewById(R.id.nameText);
        balanceText2 = findViewById(R.id.balanceText2);
        chipsShopIcon = findViewById(R.id.chipsShopIcon);
        RelativeLayout chipsShopContainer = findViewById(R.id.chipsShopContainer);
        chipsShopIcon.setBackgroundResource(R.drawable.badge_rounded_small);
        tabScroll = findViewById(R.id.tabScroll);
        tile0Layout = findViewById(R.id.Tile0Layout);
        ImageView pokerIcon = findViewById(R.id.pokerIcon);
        titleImage = findViewById(R.id.titleImage);
            connectFbLayout = findViewById(R.id.connectFbLayout);
        // These setters re-point the shared getters: getBalanceText returns nameText, getChipsText
        // balanceText2, getChipsText2 balanceText, getTimerText titleText, getLogoView
        // avatarImage2, getChipImage badgeImage and getPictureImage specialOfferImage. setupLayout
        // points the same getters at header views of the other layout.
        setRootLayout(adContainer);
        setSecondaryImage(badgeImage);
        setChipsText2(balanceText);
        setChipsText(nameText);
            setCaptionView(balanceText2);
        setTitleText(titleText);
        setAvatarImage(avatarImage2);
        setSpecialOfferView(specialOfferImage);

        // Guests see the connect button. For other users it is INVISIBLE in the rotator layout and
        // GONE otherwise. onResume repeats this check, so the button follows a login change.
        String isGuestLogin = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
        if ("yes".equalsIgnoreCase(isGuestLogin)) {
            connectFbLayout.setVisibility(View.VISIBLE);
        } else if (adRotatorEnabled) {
            connectFbLayout.setVisibility(View.INVISIBLE);
        } else {
            connectFbLayout.setVisibility(View.GONE);
        }

        settingsImage = findViewById(R.id.settings);
            settingsImage.setVisibility(View.GONE);

        // The tile moves against the scroll at 40% of its speed. At a scroll offset of 500 px,
        // tile0Layout sits at x = -200, which gives a parallax look.
        tabScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Get the scroll offset along the horizontal axis
                float scrollOffset = tabScroll.getScrollX();

                // Move tile0Layout against the scroll for a parallax effect
                tile0Layout.setX(-(scrollOffset * 0.4f));
            }
        });

        // Clears the old background so only the header bitmap scaled by resizeDrawabletoBitmap
        // shows.
        bannerImage.setBackgroundDrawable(null);
        bannerImage.setImageDrawable(CommonMethods.resizeDrawabletoBitmap(R.drawable.header_background_red, getResources()));

            // Lock to landscape and keep the screen on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each view gets its own LobbyClickListener2. The listeners dispatch on view id and share
        // lastClickTime through the activity, so the 1.5 s tap guard covers all of them.
        badgeImage.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        balanceText.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        bannerImage3.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        playNowButton.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        avatarImage2.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        variationsButton.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        leftSideLayout.setOnClickListener(new LobbyClickListener2());
        backgroundImage2.setOnClickListener(new LobbyClickListener2());
        freeChipsLayout.setOnClickListener(new LobbyClickListener2());
        freeChipsLayout.setOnClickListener(new LobbyClickListener2());
        privateButton.setOnClickListener(new LobbyClickListener2());
        slotsButton.setOnClickListener(new LobbyClickListener2());
        chipsShopIcon.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        chipsLayout.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        connectFbLayout.setOnClickListener(new LobbyActivity.LobbyClickListener2());
        // The settings icon and the leaderboard layout, which the listener and resizeLobbyViews use.
        infoIcon = findViewById(R.id.infoIcon);
        bonusLayout = findViewById(R.id.bonusLayout);
        infoIcon.setOnClickListener(new LobbyClickListener2());
        bonusLayout.setOnClickListener(new LobbyClickListener2());

            // The sale icon starts hidden and unclickable; showSpecialOffer turns it back on only
            // when a sale applies to the current balance.
            leftSideLayout.setVisibility(View.GONE);
            leftSideLayout.setClickable(false);
        }

    /**
     * Static access point used by dialogs, timers and other screens. It returns null before the
     * first onCreate.
     */
    public static LobbyActivity getInstance() {
            return instance;
        }

    /**
     * Sends the bye message built by ServerMessageBuilder. The guard checks MainActivity's channel
     * future, while the message goes out on LobbyConnection's channelFuture.
     */
    public static void sendCurrentMessage()
        {
            String message = ServerMessageBuilder.getInstance().buildBye();

            if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null)
            {
                LobbyMessageSender.sendMessage(message, LobbyConnection.getInstance().channelFuture);

            }
        }


    /**
     * Shows the profile picture in the view getChipImage returns. Guests use guestImages with the
     * guest image id; everyone else uses facebookImages with the stored social id. Nothing happens
     * when that view is missing.
     */
    public static void loadProfileImage() {
        try {

            if (LobbyActivity.getInstance().getChipImage() != null) {

                int num = 0;

                String loginType1 = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

                String guestImages[];

                String profileImageid;

                if ("yes".equalsIgnoreCase(loginType1)) {
                    guestImages = AppDataContainer.getInstance().guestImages;

                    profileImageid = AppPrefsUtils.getInstance(appContext).getGuestImageid();
                } else {
                    guestImages = AppDataContainer.getInstance().facebookImages;

                    profileImageid = AppPrefsUtils.getInstance(appContext).getFbid();
                }
                // The id is parsed as a double and truncated, so "3.0" gives 3. A null, empty or
                // "null" id leaves 0, the first built-in picture. A non-numeric id throws and the
                // error is only logged.
                if (profileImageid != null && !"".equals(profileImageid) && !"null".equalsIgnoreCase(profileImageid)) {
                    num = (int) Double.parseDouble(profileImageid);
                }


                // A small id indexes the built-in pictures. The drawable is looked up by the name
                // stored in the array and then given rounded corners for the lobby.
                if (num < guestImages.length) {

                    int id = appContext.getResources().getIdentifier(guestImages[num], "drawable", appContext.getPackageName());

                    LobbyActivity.getInstance().getChipImage().setImageResource(id);

                    CommonMethods.setCornerBitmap(LobbyActivity.getInstance().getChipImage(), "lobby");

                } else if (num >= 0 && num > guestImages.length) {

                    try {
                        // A larger id is taken as a social account id, and its large 210x210
                        // picture is fetched from the Graph API. Very large ids still land here
                        // because the cast to int saturates at Integer.MAX_VALUE. The URL is set
                        // as the view's tag before loading.
                        URL urlload = new URL("https://graph.facebook.com/" + profileImageid
                                + "/picture?type=large&width=210&height=210");
                        LobbyActivity.getInstance().getChipImage().setTag(urlload.toString());


                        LobbyActivity.lobbyHelper.load(urlload.toString(),
                                (Activity) appContext, LobbyActivity.getInstance().getChipImage(), null);

                    } catch (OutOfMemoryError e) {
                        CommonMethods.displayStackTrace(e);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }


                }

            }

        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Re-shows the disconnect dialog in immersive mode, but only when one exists and is already
     * showing.
     */
    public void reshowDisconnectDialog() {
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            CommonMethods.applyImmersiveModeAndShowDialog(disconnectDialog, getInstance());
        }
    }

    /**
     * Saves the chip balance as chips-before-game. The chip balance is the login entity's getEmail
     * value, which this class reads as chips everywhere. A missing context or entity does nothing,
     * and a non-numeric value is only logged.
     */
    public void saveChipsBeforeGame() {

        try {
            if (appContext != null) {

                PlayerAccount profileInfo = AppDataContainer.getInstance().getLoginDetailsEntity();

                if (profileInfo != null) {

                    AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(Double.parseDouble(profileInfo.getEmail()));

                }

            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Refreshes the lobby after a guest converts to a social login, all from the new login entity.
     * It updates the name (user id), the profile picture, the bonus countdown, and the bonus type,
     * chips and coins, then shows the bonus dialog through handleGameBonus. A null entity leaves
     * everything unchanged.
     */
    public void handleSocialLogin() {

        String loginType1 = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

        playerInfo = AppDataContainer.getInstance().getLoginDetailsEntity();

        if (playerInfo != null) {

            currentGameKey = playerInfo.getUserId();

            getChipsText2().setText("" + currentGameKey);

            LobbyActivity.loadProfileImage();

            bonusStatus = playerInfo.getReferCode();


            // An empty refer code means no countdown. Otherwise any running countdown stops and a
            // new one starts from the value, for example "00:30:00" for thirty minutes.
            if (bonusStatus != null && bonusStatus.length() > 0) {

                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                startCountdown(bonusStatus,"updateUserLobbyDetails");

            }

            // Token, level and rank take the roles of the bonus type, chips and coins that
            // onCreate took from the intent; handleGameBonus reads them next.
            gameCode = playerInfo.getToken();


            chipsValue = playerInfo.getLevel();

            coinsValue = playerInfo.getRank();

            if (AppDataContainer.getInstance() != null)
            {
                // A zero counter lets scheduleAutoGameStart arm a countdown again, because it does
                // so only at 0. The CGT flag below is cleared for the same check.
                AppDataContainer.getInstance().autoGameStartPopupCounter=0;
            }

            MyApplication.isCGTPopupshown = false;

            handleGameBonus("socialConvert");

        }

    }

    /**
     * Forwards the result to the social SDK's callback manager first; loginWithFacebook and
     * shareOnFacebook set that manager. It then handles request 101 and calls super. Each stage
     * logs its own failure, so later stages still run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            try {
                if (callbackManager != null)
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Request 101 is the code this class uses when asking for all-files storage access. On
            // return, initLobby loads themes and ads whatever the result code.
            if (requestCode == 101) {

                    initLobby();

                }


            super.onActivityResult(requestCode, resultCode, data);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not call super, so the system does not finish the lobby. Instead it replaces any
     * showing LogoutDialog2 with a new one titled "BackPressed" with an empty message.
     */
    @Override
    public void onBackPressed() {
        showPromoDialog("BackPressed","");
    }


    private ImageView bannerImage2;
    private ImageView chipImage, cardImage, badgeIcon, infoIcon;

    /**
     * The "playchips" extra as given. Play now, city taps and autoJoinGame pass it to
     * getUpdateBets as the balance for the classic limit tables.
     */
    private String betLimit;
    /**
     * The "coins" extra as given; onCreate parses it into coinsBalance.
     */
    private String coinsAmount;

    /**
     * onCreate parses these two from the extras to fill the balance and coin views before
     * updateBalanceDisplay reads the login entity.
     */
    double playChipsAmount;
    double coinsBalance;

    /**
     * Builds the lobby. The order matters: the layout flag comes before setContentView, the static
     * handles before view binding and timers. Balances come from the extras, and most network, ad
     * and permission work is wrapped or delayed, so one failure does not stop the rest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag must be set before the layout is inflated and before the timer setup, because
        // it decides both the layout file and which setup method binds the views.
        if ("true".equalsIgnoreCase(AppDataContainer.getInstance().getNewLobbyInfo())) {
            adRotatorEnabled = true;
        }

        // Event log failures are caught here so they cannot stop the lobby from loading.
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnCreateStart");
            UserEventLog.getInstance().checkAndUpdateLobbyGameFirstLoginFlag(this);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // Landscape is requested again in refreshLobbyState and in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loginInProgress = false;
        if (adRotatorEnabled) {
            setContentView(R.layout.lobby_screen1);
        } else {
            setContentView(R.layout.lobby_screen);
        }

        // These statics must be set before restartTimer or startLobbyTimers run, because
        // setupLayout and refreshLobbyState use appContext for the screen size and for database
        // access.
        appContext = this;
        instance = this;
        resumed = true;

        navigator = AppDialogOpener.getInstance();
        // Registers the lobby with AppDataContainer; onDestroy removes it again.
        AppDataContainer.getInstance().addActivity(this);

        adController = AppDataContainer.getInstance().getAdsDetailsEntity();

        // restartTimer builds the rotator layout with setupLayout, and startLobbyTimers builds the
        // classic one with refreshLobbyState. Each then schedules the five-second animation task.
        if (adRotatorEnabled) {
            restartTimer();
        } else {
            startLobbyTimers();
        }

        BillingManager.getInstance(appContext);

        // Read here so the delayed permission block and initLobby can decide whether to preload
        // theme images.
        lastEvent = AppPrefsUtils.getInstance(appContext).getThemesStatus();

        appData = AppDataContainer.getInstance();

        // The login screen passes balances and bonus data as string extras. Extras that are read
        // without being stored have no effect.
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
                // A next-bonus time such as "00:45:10" starts the bonus countdown. The existing
                // timer is cancelled here only when lacktype is not "pttable", and startCountdown
                // cancels any running one as well.
                if (this.bonusStatus != null && this.bonusStatus.length() > 0) {
                    if (countDownTimer != null && "pttable".equalsIgnoreCase(userName) == false) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    startCountdown(this.bonusStatus, "onCreate");
                }
                // Both extras must be numeric. A missing "playchips" or "coins" makes parseDouble
                // throw, which skips the balance texts and the saved chips below; the error is
                // only logged.
                playChipsAmount = Double.parseDouble(betLimit);
                coinsBalance = Double.parseDouble(coinsAmount);

                if (getBalanceText() != null && getChipsText() != null) {
                    getBalanceText().setText(CommonMethods.getFormatedAmount(playChipsAmount, CommonMethods.getCurrentLocale(appContext), "lobby"));
                    getChipsText().setText(CommonMethods.getFormatedAmount(coinsBalance, CommonMethods.getCurrentLocale(appContext), "lobby"));

                    // Balances longer than nine characters get a smaller font; see
                    // resizeLargeTexts.
                    resizeLargeTexts(getBalanceText().getText().toString(), getChipsText().getText().toString());
                }

                String Pbet = "" + playChipsAmount;
                // Stores the play chips as chips-before-game, the value later compared after a
                // game.
                AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(playChipsAmount);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }

        // Resets the rate status to "no" each time the lobby is created.
        AppPrefsUtils.getInstance(appContext).setRateStatus("no");

        // The name comes from the guest nickname for guest logins and from the social nickname
        // otherwise.
        String isGuestplay = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
        if ("yes".equalsIgnoreCase(isGuestplay)) {
            currentGameKey = AppPrefsUtils.getInstance(appContext).getPrefGuestNickName();
        } else {
            currentGameKey = AppPrefsUtils.getInstance(appContext).getPrefFBNickName();
        }

        updateLevelText(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());

        try {
            // The input filter also applies to setText, so names longer than eight characters are
            // cut: "Player12345" shows as "Player12".
            getChipsText2().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            getChipsText2().setText(currentGameKey);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            // A "WB" bonus resets the table tutorial tooltip flag so the tooltip shows again.
            if ("WB".equalsIgnoreCase(gameCode)) {
                AppPrefsUtils.getInstance(appContext).updateTableFTUETooltipShownFlag(false);
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // A pending lack entry with a table id sends the player straight into that game through
        // launchGame, before the rest of the lobby is set up.
        if (AppDataContainer.getInstance().getLackDetailsEntity() != null) {
            String tableId = AppDataContainer.getInstance().getLackDetailsEntity().getTableId();
            if (tableId != null) {
                launchGame(tableId, false, false);
            }
        }

        // Starts LobbyConnection's UI refresh loop.
        LobbyConnection.getInstance().startUiRefreshLoop();

        // Has to exist before loadProfileImage loads remote pictures.
        lobbyHelper = new ImageLoader(appContext);

        // Shows winner dialogs for leaderboard results that arrived before the lobby opened.
        showLeaderboardWinnerDialogs();

        // The stored login counter is parsed into loginCount and bumped by one while it is at most
        // 5. Example: a stored "2" writes "3"; handleGameBonus may then write loginCount + 2 = "4"
        // in the same launch, because loginCount itself is not updated.
        String counterValue = AppPrefsUtils.getInstance(appContext).getLoginCounterValue();
        if (counterValue != null && !"".equalsIgnoreCase(counterValue)) {
            loginCount = Integer.parseInt(counterValue);
        }

        if (loginCount <= 5) {
            AppPrefsUtils.getInstance(appContext).updateLoginCounterValue("" + (loginCount + 1));
        }
        // Empty dialog type; handleGameBonus branches on gameCode alone.
        handleGameBonus("");

        // The guest conversion prompt waits while a spin wheel dialog is showing.
        if (AppDataContainer.getInstance().getSpinWheelDialog() == null
                || (AppDataContainer.getInstance().getSpinWheelDialog() != null
                && !AppDataContainer.getInstance().getSpinWheelDialog().isShowing())) {
            showGuestToFbPopupIfNeeded();
        }

        CommonMethods.sendScreenNameToGoogleAnalytics(this, "Lobby Screen");

        // Rewrites the balances from the login entity, replacing the extras' values shown above,
        // then checks deep links and the connection.
        updateBalanceDisplay();
        // The decor view is kept so onResume can re-apply the immersive UI flags.
        contentView = getWindow().getDecorView();
        CommonMethods.setSystemUiVisibility(appContext, contentView, LobbyActivity.this);

        try {
            BillingManager.getInstance(appContext);
        } catch (OutOfMemoryError | Exception e) {
        }

        // Half a second after creation, checks both the runtime storage permission and all-files
        // access. If either is missing, the permission dialog opens. Only with both granted are
        // balances, theme images, ad banners and the device id handled here. When the user grants
        // later, onRequestPermissionsResult or onActivityResult runs initLobby for the same work.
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
                        updateBalanceDisplay();

                        ThemeImageLoader imageloader = new ThemeImageLoader(appContext);
                        // Theme images are preloaded into wrap-content views added to the root
                        // layout, two per theme not titled "default".
                        if (themes != null && !"".equalsIgnoreCase(lastEvent) && !"null".equalsIgnoreCase(lastEvent) && !"true".equalsIgnoreCase(lastEvent)) {
                            imageloader.checkAvailableThemes(appContext, themes);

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
                        // Preloads ad rotator banners and interstitial images; see loadAdBanners.
                        loadAdBanners(imageloader, "lobby");

                        // the device id is only registered once the lobby has loaded with full permissions
                        try {
                            String sessionId = MainActivity.getInstance().userSession.getUserName();
                            SingleDeviceId.setCommonDeviceId(Settings.Secure.getString(getContentResolver(), "android_id"), "TP", sessionId, appContext);
                        } catch (Exception e) {

                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

            }
        }, 500);

        // Fills betList so onResume's delayed block can restore or recompute the last played
        // table.
        try {
            loadBetList();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // Sets up the ad SDKs and, two seconds later, asks for a lobby native ad.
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
     * Stops what onCreate started for this instance: the bonus countdown, the repeating animation
     * task and both executors. It also removes the activity from AppDataContainer, so no tick or
     * animation task fires after the activity is gone.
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

        if (timerFuture != null) {
            timerFuture.cancel(false);
        }
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
        }
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    /**
     * An intent carrying "removegame" finishes the running game screen. With no game screen,
     * GameActivity.instance is null and the error is only logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try {

            intent.getExtras();
            if (intent.hasExtra("removegame")) {
                GameActivity.instance.finish();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Stops lobby sounds and animations and turns slots auto spin off. Marking a game as running,
     * and dropping the compulsory alert and the auto-start countdown, keeps a table from launching
     * while the lobby is in the background.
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

    /**
     * Handles request 101. If the first permission is granted, initLobby runs when all-files
     * access is also granted; otherwise a second request for that access goes out under the same
     * code. A denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        boolean hasAllFilePermissionGiven = CommonMethods.hasManageExternalStoragePermission();
                        if (hasAllFilePermissionGiven) {
                            initLobby();
                        } else {
                            CommonMethods.askForManageStoragePermission(requestCode, appContext);
                        }
                    } else { // permission was not granted
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE", "PERMISSON_ALERT_2_DENY");
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    // Whatever the outcome, the auto-start popup counter drops by one unless it is
                    // already 0, which may let the next scheduleAutoGameStart arm a countdown.
                    if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
                        AppDataContainer.getInstance().autoGameStartPopupCounter = AppDataContainer.getInstance().autoGameStartPopupCounter - 1;

                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

                break;
        }
    }

	private ImageView thirdBackground;

	private RelativeLayout freeSlotsLayout;


	private RelativeLayout cityThreeMenuBackgroundImage;


	private Dialog dialog;
	

	
	private ImageView cityOneButton;
	

	private ImageView cityTwoButton;
	
	private ImageView cityThreeButton;
	
	private ImageView cityFourButton;
	
	private ImageView cityFourPlayNowButton;

	
	private ImageView cityFiveButton;
	private ImageView avatarFrame;
	
	
	/**
	 * Restores the lobby on return. Landscape, immersive UI, music, animations and balances are
	 * handled right away. Delayed blocks then size the bonus logo and handle deep links, the last
	 * played table, offers and the auto-start countdown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		try {				
			UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnResumeStart");
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
		resumed = true;
		CommonMethods.setSystemUiVisibility(appContext, contentView, this);
		MediaPlayerUtil mpu = MediaPlayerUtil.getInstance();
		
		mpu.playBackgroundSound(appContext, R.raw.sound_lobby_bg);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
		// Cleared so auto-start scheduling, which stays idle while a game runs, can arm again.
		isGameRunning = false;

		// Runs 1200 ms after resume. While a spin wheel is showing, deep links and level dialogs
		// wait. If the game-closed flag is set, the last played game is restored, the flag
		// cleared, and the sale dialog and possibly an interstitial opened. Otherwise the last
		// played table is recomputed without dialogs.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (AppDataContainer.getInstance().getSpinWheelDialog() != null && AppDataContainer.getInstance().getSpinWheelDialog().isShowing()) {
					
				}
				else
				{
					handleDeepLinkTable();
					showLevelLeagueDialog();
				}
				
				try{
					loadBetList();
				}catch(Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
				
				if (AppPrefsUtils.getInstance(appContext).getGameClosedStatus()) {
					restoreLastPlayedGame();
					
					AppPrefsUtils.getInstance(appContext).setGameClosedStatus(false);
					
					

					navigator.showSaleDialog(appContext, "onResume",getMenuLayout());
			
					try{
						// The lobby interstitial opens only while lobby interstitials are on and
						// this session's lobby count is under the configured limit.
						int  intersitialAdCounter = CommonMethods.getIntersitialAdCounter(appContext, "lobby");
						if (LobbyActivity.appContext != null && CommonMethods.getInterstitialAdValue(appContext, "lobby")  && AppDataContainer.getInstance().intersititialAdLobbyCounter < intersitialAdCounter)
						{
							navigator.showInterstitialAdDialog(appContext, adContainer,"lobby");
						}
					}catch(OutOfMemoryError ome)
					{
						ome.printStackTrace();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					
					
				}
				else {
					loadLastPlayedBets();
				}
				
				
				// In the rotator layout, the city images and the marker are refreshed from the
				// latest league data.
				if (adRotatorEnabled) {
					if (getChipsLayout() != null) {
						updatePlayerSeats(getChipsLayout(), getCoinsText(),
								AppDataContainer
										.getInstance().getCityDetails());
					}

				} 
				
				// The special offer check runs about five seconds after resume (1200 + 3800 ms).
				new Handler().postDelayed(new Runnable() {
					public void run() {
						
						
					try{	
						showSpecialOffer("onResume");
						
						}
					catch(OutOfMemoryError oe){
						CommonMethods.displayStackTrace(oe);
					}	catch(Exception e1){
						CommonMethods.displayStackTrace(e1);
					}
					
					}

				}, 3800);
				

				
			}
		}, 1200);

		

		// Runs 200 ms after resume. In the classic layout it sizes the bonus logo from the
		// city-six icon's aspect ratio at 12.6% of the longer screen side and puts the timer at
		// 62% of the logo height. Example: a 1920-wide screen and a 200x100 icon give a height of
		// ceil(1920 x 0.126 x 0.5) = 121 px and a timer top margin of 75 px.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (!adRotatorEnabled) {
					Drawable myDrawable = getResources().getDrawable(R.drawable.app_icon_city_six_icon); 
					int bitMapheight = myDrawable.getIntrinsicHeight();
					int bitMapwidth = myDrawable.getIntrinsicWidth();
					int[] widthHeight = CommonMethods.getScreenWidthAndHeight(appContext,
							getMenuLayout());
					try {
						int width = widthHeight[0];
						int height = widthHeight[1];
						// use the longer screen side as the width
						if (width < height) {
							int temp = width;
							width = height;
							height = temp;
						}
						
						RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) getLogoView().getLayoutParams());
						lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;						
						lp.height = (int) Math.ceil((width * 0.126f) * (bitMapheight / (float) bitMapwidth) );
						getLogoView().setLayoutParams(lp);
						getLogoView().setBackgroundResource(R.drawable.app_icon_city_six_icon);
						
						RelativeLayout.LayoutParams timerLp = ((RelativeLayout.LayoutParams) getTimerText().getLayoutParams());
						timerLp.topMargin = (int) (( (lp.height * (bitMapheight * 0.62f)) / (bitMapheight) ));
						getTimerText().setLayoutParams(timerLp);
						
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}									
				}				
			}
		}, 200);
		
		
		// Starts one round of button animations now; the five-second task repeats it.
		playLobbyAnimations("onResume");
		
		try {
			// Resumes the spin sound if the slots dialog is open and its reels were rolling.
			if (AppDataContainer.getInstance().getSlotsDialog() != null && AppDataContainer.getInstance().getSlotsDialog().isShowing() && RollControll.isRoll) {
				MediaPlayerUtil.getInstance().playslotsRollSound(appContext, R.raw.tones_spin);
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		try{
			// Same guest check as refreshLobbyState, repeated so the connect button follows a
			// login change made while the lobby was in the background.
			String guestFlag = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

			if ("yes".equalsIgnoreCase(guestFlag)) {
				connectFbLayout.setVisibility(View.VISIBLE);
			} else {
				if(adRotatorEnabled){
					connectFbLayout.setVisibility(View.INVISIBLE);
				}else{
					connectFbLayout.setVisibility(View.GONE);
				}

			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		// Runs 1200 ms after resume: the rate dialog check, then the auto-start countdown. The
		// "onresume" message keeps the popup counter unchanged.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				try{
					CommonMethods.showRateDialog(appContext);
					scheduleAutoGameStart(MyApplication.startGameTimer, "onresume");
						
				}catch(OutOfMemoryError oe)
				{
					CommonMethods.displayStackTrace(oe);
				}catch(Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
			
			}
		}, 1200);
		
		// updateBalanceDisplay runs before any of the delayed blocks above.
		updateBalanceDisplay();
		
		try {				
			UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LobbyOnResumeEnd");
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
		
	
	}
	/**
	 * Closes the menu icons whenever the window regains focus, for example after a dialog closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);		
		if(hasFocus){
			CommonMethods.closeMenuIcons(appContext, contentView);
		}		
		
	}

	
	/**
	 * Returns defaultBonus when chips (getEmail) plus score cover the threshold in type, else
	 * null, and saves the sum as chips-before-game. Example: chips "900", score "100" and type
	 * "1000" return defaultBonus; type "1500" returns null. A missing context, a missing login
	 * entity or a non-numeric value also gives null. findGameName passes a table's minimum chips
	 * and its id.
	 */
	private String getChipsIfEnough(String type, String defaultBonus) {

		String chips = null;
		try {
			if(appContext!=null)
			{
					String totalChips = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
					String totalCoins = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
					
					double currChips = Double.parseDouble(totalChips)+Double.parseDouble(totalCoins);
					
					AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(currChips);
					
					if (currChips >= Double.parseDouble(type)) {
						chips = defaultBonus;
					} else {
						chips = null;
					}
					
			}else{
				chips = null;
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
			chips = null;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
			chips = null;
		}

		return chips;
	}

	/**
	 * Chooses the post-login bonus dialog from gameCode. "WB" shows the spin wheel or the bonus
	 * dialog depending on the session's Y/N flag. A code starting with "D" needs both "LB" and
	 * "Day" entries for the wheel. "HB" and "RB" show the bonus dialog, and any other code shows
	 * the referred bonus once its status is "released". A null gameCode returns at once.
	 */
	private void handleGameBonus(String dialogType) {

		try {
			String gameC = gameCode;
			ArrayList<StatusTags> list = null;
			if (gameC == null) {
				return;
			}
			if("WB".equalsIgnoreCase(gameC)){
				list = AppDataContainer.getInstance().getSpinWheellist();
				try {
					// While loginCount is at most 5, the stored counter becomes loginCount + 2,
					// replacing the +1 written in onCreate. Example: loginCount 3 writes "5".
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					String status = "";
					String session = "";

					// The Y/N flag comes from the session's getTimezone field. "Y" means spin
					// wheel, "N" means bonus dialog, and an empty flag shows nothing for matching
					// entries.
					if (MainActivity.getInstance() != null) {
						playerInfo = MainActivity.getInstance().userSession;
					}

					if (playerInfo != null) {
						session = playerInfo.getSession();
						status = playerInfo.getTimezone();
					}
					StatusTags temp_bean = new StatusTags();

					// Every "WB"-tagged entry opens a dialog, and entries with other tags are
					// skipped. With a null or empty list, an "N" flag still opens the bonus
					// dialog.
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {

							temp_bean = list.get(i);

							if (temp_bean.getTag() == null
									|| !"WB".equalsIgnoreCase(temp_bean
											.getTag())) {
								continue;
							}
							ArrayList<String> img_list = temp_bean.getImageList();
							ArrayList<String> text_list = temp_bean.getTextList();

							if (status == null || "".equalsIgnoreCase(status)) {
								continue;
							}
							if ("Y".equalsIgnoreCase(status)) {
								if (img_list != null && text_list != null) {
									navigator.showSpinWheelDialog(instance,
											img_list, text_list, session,
											gameC, null, null,
											getMenuLayout());
								}
							} else if ("N".equalsIgnoreCase(status)) {
								try {
									navigator.showBonusDialog(appContext, "lobby",
											chipsValue, coinsValue, gameCode, "");
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						}
					} else if ("N".equalsIgnoreCase(status)) {
						navigator.showBonusDialog(appContext, "lobby", chipsValue,
								coinsValue, gameCode, "");
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
			else if ("D1".equalsIgnoreCase(gameC)
					|| "D2".equalsIgnoreCase(gameC)
					|| "D3".equalsIgnoreCase(gameC)
					|| "D4".equalsIgnoreCase(gameC)
					|| "D5".equalsIgnoreCase(gameC)
					|| "D6".equalsIgnoreCase(gameC)
					|| "D7".equalsIgnoreCase(gameC)
					|| gameC.startsWith("D")) {
				// Same login counter rule as the "WB" branch.
				list = AppDataContainer.getInstance().getSpinWheellist();
				try {
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					StatusTags temp_bean = new StatusTags();
					
					if (list != null && list.size() > 0) {
						String status = "";
						String session = "";
						ArrayList<String> img_list = null;
						ArrayList<String> text_list = null;
						
						ArrayList<String> day_img_list = null;
						ArrayList<String> day_text_list = null;
						
						// Entries may arrive in any order. The "LB" and "Day" lists are collected
						// during the walk, the flag is set when "LB" is seen, and the flag is
						// checked after every entry. Example: [Day, LB, X] with flag "Y" opens the
						// wheel at the LB entry, where both pairs are known. With flag "N", the
						// bonus dialog opens once and the loop stops.
						for (int i = 0; i < list.size(); i++) {

							temp_bean = list.get(i);

							if (temp_bean.getTag() != null
									&& "LB".equalsIgnoreCase(temp_bean
											.getTag())) {
								img_list = temp_bean.getImageList();
								text_list = temp_bean.getTextList();
								
								if (MainActivity.getInstance() != null) {
									playerInfo = MainActivity.getInstance()
											.userSession;
								}

								if (playerInfo != null) {
									session = playerInfo.getSession();
									status = playerInfo.getTimezone();
								}

							}
							if (temp_bean.getTag() != null
									&& "Day".equalsIgnoreCase(temp_bean
											.getTag())) {
								day_img_list = temp_bean.getImageList();
								day_text_list = temp_bean.getTextList();
							}

							if (status != null
									&& !"".equalsIgnoreCase(status)
									&& "Y".equalsIgnoreCase(status)) {

								// Both the "LB" and "Day" lists must be set. The dialog opens
								// once and the loop then stops.
								if (img_list != null && text_list != null && day_img_list != null
										&& day_text_list != null) {
									navigator.showSpinWheelDialog(instance,
											img_list, text_list, session,
											gameC, day_img_list, day_text_list,
											getMenuLayout());
									break;
									
								} 
								
							} else if ("N".equalsIgnoreCase(status)) {
								try {
									navigator.showBonusDialog(appContext, "lobby",
											chipsValue, coinsValue, gameCode, "");
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
								break;
							}
						}
						
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			
			} 
			else if ("HB".equalsIgnoreCase(gameC)){
							
				// "HB" shows the bonus dialog after the login counter rule.
				try {
					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
					navigator.showBonusDialog(appContext, "lobby", chipsValue,
							coinsValue, gameCode, "");
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			
			} 
			else if ("HB".equalsIgnoreCase(gameC)
					|| "WB".equalsIgnoreCase(gameC)
					|| "RB".equalsIgnoreCase(gameC)
					) {
				// An "RB" code shows the bonus dialog with the stored chipsValue and coinsValue.
				if (!"NA".equalsIgnoreCase(gameC))
				{
					navigator.showBonusDialog(appContext, "lobby", chipsValue,
							coinsValue, gameCode, "");
				}
			}
			else {
				// Any other code checks the referred bonus status saved under the session's mobile
				// field. "released" shows the referred bonus dialog with the stored referral chips
				// and coins; anything else only applies the login counter rule.
				String reffChips = AppPrefsUtils.getInstance(appContext)
						.getReferredChips();
				String reffCoins = AppPrefsUtils.getInstance(appContext)
						.getReferredCoins();
			
				String referredType = AppPrefsUtils.getInstance(appContext)
						.getUserBonusStatus(MainActivity.getInstance().userSession.getMobile());
				
				if (referredType != null
						&& "released".equalsIgnoreCase(referredType)) {
					navigator.showBonusDialog(appContext, "lobby", reffChips,
							reffCoins, "RefferedBonus", "");
				} else {
					

					if (loginCount <= 5) {
						String temp = "";
						int tootalCount = loginCount + 2;
						temp = "" + tootalCount;

						AppPrefsUtils.getInstance(appContext)
								.updateLoginCounterValue(temp);

					}
				}
			}
			// Runs after every branch that finishes without an exception, clearing the
			// social-login-to-lobby flag.
			AppDataContainer.getInstance().setSocialLoginToLobby(false);
			

		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}
	
	/**
	 * Hides the ad overlay and clears the ad image's bitmap and background, leaving an empty
	 * hidden image for the next ad.
	 */
	public void hidePopup()
	{
		if(overlayLayout!=null)
		{
			overlayLayout.setVisibility(View.GONE);
		}	
		
		if(adImageView!=null)
		{
			adImageView.setImageBitmap(null);		
			adImageView.setBackgroundDrawable(null);
			adImageView.setVisibility(View.GONE);
		}
	}
	
	public float ratio = 0.18f;
	
	/**
	 * Two seconds later, asks VideoAdManager for a lobby native ad, but only if the overlay is not
	 * already visible and video ads are on in adController.
	 */
	public void showAdIfReady() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	try {
            		if (overlayLayout != null && overlayLayout.getVisibility()!=View.VISIBLE && adController!=null && adController.isShowVideo()) {
            			VideoAdManager videoAdManager = VideoAdManager.getInstance(instance);
            			videoAdManager.tryNativeAd(0,appContext,"lobby");
            		}
				} catch (OutOfMemoryError |Exception e) {
					CommonMethods.displayStackTrace(e);
				}				
            }
        }, 2000);
    }
	
	/**
	 * Rewrites the chips and coins views from the login entity: chips from getEmail, coins from
	 * getAvatarUrl. An empty or null value keeps the previous string in userName or chipsValue,
	 * and that string is then parsed. Afterwards it handles a pending deep-link table unless a
	 * spin wheel is showing, and checks the connection.
	 */
	public void updateBalanceDisplay() {
		try {
			PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
			if(loginDetailsEntity != null) {
				String email = loginDetailsEntity.getEmail();
				String score = loginDetailsEntity.getAvatarUrl();				
				if (!"".equals(email)&&email!=null) {
					this.userName = email;
				}
				if (!"".equals(score)&&score!=null) {
					this.chipsValue = score;
				}				
				double chipsD = 0.0;
				if (!"".equals(userName)&&userName!=null) {
					chipsD = Double.parseDouble(userName);
				}
				double coinsD = 0.0;
				if (!"".equals(chipsValue)&&chipsValue!=null) {
					coinsD = Double.parseDouble(chipsValue);
				}
				double newScoreD = chipsD-chipsD;
				if(newScoreD != 0.0) {
					 getBalanceText().setText(CommonMethods.getFormatedAmount(chipsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				 }else {
						getBalanceText().setText(CommonMethods.getFormatedAmount(chipsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				 }

				double chipsProfitD = coinsD-coinsD;
				if(chipsProfitD != 0.0) {
				 getChipsText().setText(CommonMethods.getFormatedAmount(coinsD,CommonMethods.getCurrentLocale(appContext),"lobby"));
				}else {
					getChipsText().setText(CommonMethods.getFormatedAmount(coinsD, CommonMethods.getCurrentLocale(appContext),"lobby"));
				}
				// Shrinks either view when its formatted amount is longer than nine characters.
				resizeLargeTexts(getBalanceText().getText().toString(),getChipsText().getText().toString());
			}
			if(AppDataContainer.getInstance().getSpinWheelDialog() == null || (!AppDataContainer.getInstance().getSpinWheelDialog().isShowing())) {
				handleDeepLinkTable();
			}
			checkConnection();
		}catch(Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	/**
	 * The chips view that getBalanceText returns. setChipsText assigns it in each layout, and
	 * resizeLargeTexts uses its text size as the base.
	 */
	public TextView nameText;

	/**
	 * Reads the saved last game for lastGameType and lets pickNextGame choose and store the next
	 * table. loadBetList must have filled betList first; while betList is null this does nothing.
	 */
	public void restoreLastPlayedGame() {
		String lastplayed = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");
		if(betList != null)
			pickNextGame(lastplayed, betList);
	}

	/**
	 * Starts the demo table in classic mode, passing where the request came from.
	 */
	public void startDemoGame(String commingFrom) {			
		Intent universalIntent=new Intent(appContext, DemoGameActivity.class);
		universalIntent.putExtra("gameType", "classic");
		universalIntent.putExtra("comming_from", commingFrom);			
		appContext.startActivity(universalIntent);
	}

	/**
	 * Closes an open leaderboard dialog, then creates a winner dialog for each pending amateur and
	 * global winner result and clears that result, so each result is shown once.
	 */
	public void showLeaderboardWinnerDialogs() {
		try {
			ProductVariant albWinnerEntity = AppDataContainer.getInstance().getAlbWinnerEntity();
			ProductVariant glbWinnerEntity = AppDataContainer.getInstance().getGlbWinnerEntity();
			Dialog lbDialog = AppDataContainer.getInstance().getLbDialog();
			if(lbDialog != null && lbDialog.isShowing()) {
				if(lbDialog!=null)
					lbDialog.dismiss();
			}
			if(albWinnerEntity != null) {
				AppDataContainer.getInstance().setAmateurLBWinnerDialog(new LeaderboardWinnerDialog(appContext,albWinnerEntity,getMenuLayout()));
				AppDataContainer.getInstance().setAlbWinnerEntity(null);
			}
			if(glbWinnerEntity != null) {
				AppDataContainer.getInstance().setGlobalLBWinnerDialog(new LeaderboardWinnerDialog(appContext,glbWinnerEntity,getMenuLayout()));
				AppDataContainer.getInstance().setGlbWinnerEntity(null);
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	/**
	 * Same as showLeaderboardWinnerDialogs but for bonus results. It does not close the
	 * leaderboard dialog, and it runs only once the lobby exists.
	 */
	public void showLeaderboardBonusDialogs() {
		try {
			if(appContext != null && (getInstance()!=null) ) {
				ProductVariant albWinnerEntity = AppDataContainer.getInstance().getALBBonusEntity();
				ProductVariant glbWinnerEntity = AppDataContainer.getInstance().getGLBBonusEntity();
				
				if(albWinnerEntity != null) {
					AppDataContainer.getInstance().setAmateurLBWinnerDialog(new LeaderboardWinnerDialog(appContext,albWinnerEntity,getInstance().getMenuLayout()));
					AppDataContainer.getInstance().setALBBonusEntity(null);
				}
				if(glbWinnerEntity != null) {
					AppDataContainer.getInstance().setGlobalLBWinnerDialog(new LeaderboardWinnerDialog(appContext,glbWinnerEntity,getInstance().getMenuLayout()));
					AppDataContainer.getInstance().setGLBBonusEntity(null);
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * A pending end result titled "success" dismisses the leaderboard with the result's message
	 * and is then cleared. Any other title leaves it pending for a later call.
	 */
	public void handleLeaderboardEndEntities() {
		try {
			if(appContext != null && (getInstance()!=null)) {
				TitleMessagePair alBEndEntity = AppDataContainer.getInstance().getALbEndEntity();
				TitleMessagePair gLBEndEntity = AppDataContainer.getInstance().getGLbEndEntity();			
				if(alBEndEntity != null) {
					String dismissReason = alBEndEntity.getMessage();
					String lbmsg = alBEndEntity.getTitle();
					if (lbmsg!= null && !"".equalsIgnoreCase(lbmsg)) {
						if("success".equalsIgnoreCase(lbmsg)) {
							LeaderboardHandler.getInstance().dismissLeaderboard(dismissReason);
							AppDataContainer.getInstance().setALbEndEntity(null);
						}
					}
				}
				if(gLBEndEntity != null) {
					String dismissReason = gLBEndEntity.getMessage();
					String lbmsg = gLBEndEntity.getTitle();
					if (lbmsg!= null && !"".equalsIgnoreCase(lbmsg)) {
						if("success".equalsIgnoreCase(lbmsg)) {
							LeaderboardHandler.getInstance().dismissLeaderboard(dismissReason);
							AppDataContainer.getInstance().setGLbEndEntity(null);
						}
					}
				}
			}
		}catch(OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public ImageView iconImage;
	private String gametag;
	private ImageView pictureImage;
	
	/**
	 * Opens at most one upgrade dialog. With a non-empty table code (league), a pending league-up
	 * dialog wins unless the code is "1"; otherwise a pending level-up dialog opens. Preferences
	 * are read through MainActivity's context.
	 */
	public void showLevelLeagueDialog() {
		try {
			boolean showLeagueUpGradeDialog = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLeagueDialogInfo();
			boolean showLevelUpGradeDialog = AppPrefsUtils.getInstance(MainActivity.getInstance()).getLevelDialogInfo();
			GameSettings playerInfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
			String tableCode = "";
			if(playerInfoDetailsEntity != null) {
				tableCode = playerInfoDetailsEntity.getTableCode();
			}			
			if(tableCode != null && !"".equalsIgnoreCase(tableCode) && tableCode.length() > 0) {    
				if(showLeagueUpGradeDialog && !"1".equalsIgnoreCase(tableCode)) {
					navigator.showLeagueLevelBonusDialog(appContext,"leagueUP","");
				}
				else if(showLevelUpGradeDialog) {
					navigator.showLeagueLevelBonusDialog(appContext,"levelUP","");					
				}
			}			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private ImageView statusIcon;
	private ImageView pictureIcon;
	private ImageView searchAnimation;
	
	/**
	 * Amounts longer than nine characters, such as "1,234,567,890", get two thirds of nameText's
	 * current size. nameText is also the balance view, so shrinking the balance first lowers the
	 * base for the chips view: from 30 px the balance becomes 20 px, and a long chips amount then
	 * becomes 13.3 px.
	 */
	public void resizeLargeTexts(String balanceTextVar,String tempscore) {
		if(balanceTextVar.length()>9) {
			getBalanceText().setTextSize(TypedValue.COMPLEX_UNIT_PX, nameText.getTextSize()-(nameText.getTextSize()/3));
		}
		if(tempscore.length() > 9) {
			getChipsText().setTextSize(TypedValue.COMPLEX_UNIT_PX, nameText.getTextSize()-(nameText.getTextSize()/3));
		}
	}
		
	/**
	 * Asks the Graph API for the user's friends with the current access token and the listed
	 * fields. The request runs asynchronously and hands the response's JSON object to parseData.
	 */
	public void fetchFacebookFriends() {		
		try {
			Bundle params = new Bundle();
			params.putString("fields", "name,id,picture.type(normal),email,gender,location,first_name, last_name, birthday, age_range,installed");		
			GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),"/me/friends", new GraphRequest.Callback() {
				@Override
				public void onCompleted(GraphResponse response) {					
					parseData(response.getJSONObject());
				}
			});		
			request.setParameters(params);
			request.executeAsync();
		}catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// arsLeft holds the remaining time as "hh:mm:ss"
	public void startCountdown(String arsLeft,String Flag) {
		try {
			// Converts the text to seconds: "01:02:03" gives mn = 2 + 60 = 62 and sc = 3 + 62 x 60
			// = 3723, so the timer runs 3,723,000 ms and ticks each second. Text without three
			// numeric parts throws and is only logged.
			arsLeft = arsLeft.trim();
			String[] tempArray = arsLeft.split(":");
			int hrs = Integer.parseInt(tempArray[0]);
			int mn = Integer.parseInt(tempArray[1]);
			int sc = Integer.parseInt(tempArray[2]);
			mn += (hrs * 60);
			sc += (mn * 60);
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			// The countdown is created only when the timer view exists. The view stays unclickable
			// until the countdown ends.
			if(getTimerText() != null) {
				getTimerText().setClickable(false);
				countDownTimer = new CountDownTimer(sc * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// In the rotator layout, each tick stops any glow or gift animation and
						// puts the static bonus image back on the logo.
						if (adRotatorEnabled) {
							try {
								resetAnimatedImage(getLogoView());
								getLogoView().setImageResource(R.drawable.lobby_bonus_img);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}							
						getTimerText().setText(formatTime(millisUntilFinished));							
						gameName =  formatTime(millisUntilFinished);		
						try {
							// While a game screen is open and eligible for the bonus, its bonus
							// text shows the same countdown.
							if(GameActivity.getInstance() != null) {
								resetAnimatedImage(GameActivity.getInstance().pBonusIcon);
								if(CommonMethods.isEligibleForPbonus()) {
									if(GameActivity.getInstance().pBonusText != null)
										GameActivity.getInstance().pBonusText.setText(formatTime(millisUntilFinished));
								}
							}
						}catch(OutOfMemoryError| Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
					@Override
					public void onFinish() {
						try {
							if(getTimerText() != null) {
								if (getLogoView() != null) {
									getTimerText().setText(appContext.getResources().getString(R.string.claim_bonus_text));
									getTimerText().setClickable(true);
									getLogoView().setClickable(true);
									getLogoView().setClickable(true);
									// The rotator layout also starts the gift animation on the
									// logo; each layout gets its own listener class.
									if (adRotatorEnabled) {
										showHourlyBonus(appContext, getLogoView());
										getLogoView().setOnClickListener(new LobbyClickListener());
										getTimerText().setOnClickListener(new LobbyClickListener());
									}else {
										getLogoView().setOnClickListener(new LobbyClickListener2());
										getTimerText().setOnClickListener(new LobbyClickListener2());
									}
								}
							}
							try {
								// When a game screen is open and eligible, it gets the glow
								// animation and the claim text too.
								if(GameActivity.getInstance() != null) {
									if(CommonMethods.isEligibleForPbonus()) {
										if((GameActivity.getInstance().pBonusText != null) && GameActivity.getInstance().pBonusIcon != null) {
											startHourlyBonus(GameActivity.getInstance(),GameActivity.getInstance().pBonusIcon);
											GameActivity.getInstance().pBonusText.setText(appContext.getResources().getString(R.string.claim_bonus_text));
										}
									}
								}
							}catch(OutOfMemoryError| Exception e) {
								CommonMethods.displayStackTrace(e);
							}
						}catch(OutOfMemoryError| Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
				};
			}
			countDownTimer.start();
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Chips view: whatever setChipsText last assigned, which is nameText in the classic layout and
	 * nameLabelLeft in the rotator layout.
	 */
	public TextView getBalanceText() {
		return nameText;
	}

	/**
	 * Coins view: balanceText2 in the classic layout and nameLabelRight in the rotator layout.
	 */
	public TextView getChipsText() {
		return balanceText2;
	}
		
	/**
	 * Bonus timer view: titleText in the classic layout and coinsLabel in the rotator layout. Its
	 * text also serves as the claim-ready flag.
	 */
	public TextView getTimerText() {
		return titleText;
	}

	/**
	 * Special offer view: specialOfferImage or avatarFrame, depending on the layout.
	 */
	public ImageView getPictureImage() {
		return pictureImage;
	}
	
	/**
	 * Fills betList with tables of the last played game type. An empty stored type falls back to
	 * "CLASSICLIMIT" and records that in lastGameType. Classic limit tables pass through
	 * getUpdateBets with chips plus score; any other type except "null" is only filtered. A null
	 * or "null" type leaves betList as it was.
	 */
	public void loadBetList() {
		try {
			if(AppDataContainer.getInstance().getLdEntity() != null) {
				ArrayList<PersonalDetails> list = AppDataContainer.getInstance().getLdEntity().getTables();
				lastGameType = AppPrefsUtils.getInstance(appContext).getLastPlayedGameType(AppPrefsUtils.getInstance(appContext).getUserCode());
				String points = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();

				UserProfile lDetailsEntity = AppDataContainer.getInstance().getLackDetailsEntity();
				// "0" unless the lack-details entity has a game id; in that case the login
				// entity's score is used.
				String lastName ="0";
				if(lDetailsEntity != null) {
					if(lDetailsEntity.getGameId() != null && !"".equalsIgnoreCase(lDetailsEntity.getGameId())) {
						lastName = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
					}
				}
				// Example: chips "900" plus score "100" (counted because a lack game id exists)
				// give 1000.0, passed on as "1000.0"; without a lack game id the total is 900.0.
				double totalScore = Double.parseDouble(points) + Double.parseDouble(lastName);
				if(lastGameType != null && ("".equalsIgnoreCase(lastGameType))) {		
					betList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(list, "CLASSICLIMIT"),totalScore+"");
					lastGameType = "CLASSICLIMIT";
				}else if(lastGameType != null && !"".equalsIgnoreCase(lastGameType) && ("CLASSICLIMIT".equalsIgnoreCase(lastGameType))) {
					betList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(list, "CLASSICLIMIT"),totalScore+"");
				}else if(lastGameType != null && !"".equalsIgnoreCase(lastGameType) && (!"null".equalsIgnoreCase(lastGameType))) {
					betList = ResponseParser.getInstance().filterByGame(list, lastGameType);								
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Re-saves the last played table index. With auto sliding and the last-played flag both on,
	 * the saved name is looked up in the sorted list and its index saved. With either flag off,
	 * the saved name is looked up, or the second table's name when none is stored. An unknown name
	 * gives -1, which saveLastPlayedGame treats as index 1.
	 */
	public void loadLastPlayedBets() {								
		try {			
			if(AppDataContainer.getInstance().getLdEntity() != null) {
				boolean isAutoSlidingON = AppDataContainer.getInstance().getLdEntity().isAutoSlidingOn();  
				boolean isLastPlayedGameON = AppPrefsUtils.getInstance(appContext).getIsLastPlayedGameStatus(AppPrefsUtils.getInstance(appContext).getUserCode(), lastGameType);						
				if(isAutoSlidingON &&isLastPlayedGameON) {			
					if(isAutoSlidingON && (betList != null && betList.size() > 0)) {
						Collections.sort(betList,new ValueComparator());
						String lastPlayedGame = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");	
						String modifiedUnAme = null;	
						UserProfile lDetailsEntity = AppDataContainer.getInstance().getLackDetailsEntity();
						if(lDetailsEntity != null) {
							if(lDetailsEntity.getGameId() != null && !"".equalsIgnoreCase(lDetailsEntity.getGameId())) {
								boolean check = lastPlayedGame != null;
								if(!"null".equalsIgnoreCase(lastPlayedGame) & check){
									modifiedUnAme = lDetailsEntity.getGameId();
									if(lastPlayedGame.equalsIgnoreCase(modifiedUnAme)) {
									}
								}
								// When auto sliding and last-played are both on and the
								// lack-details entity has a game id, the method returns without
								// saving an index.
								return;
							}
						}
						boolean check = lastPlayedGame != null;
						if(!"null".equalsIgnoreCase(lastPlayedGame) & check){
							saveLastPlayedGame(indexOfGame(lastPlayedGame,betList));
						}
					}
				}else {
					if(betList != null && betList.size() > 0) {
						Collections.sort(betList,new ValueComparator());
						String lastPlayedGame = AppPrefsUtils.getInstance(appContext).getLastPlayedGame(AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");														
						// The fallback reads betList.get(1), so at least two tables are needed; a
						// single table throws and the error is only logged.
						saveLastPlayedGame(((lastPlayedGame != null) && (!"".equalsIgnoreCase(lastPlayedGame))) ? indexOfGame(lastPlayedGame,betList) : indexOfGame(betList.get(1).getLastName(),betList));
					}
				}
			}
		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}	
	
	/**
	 * Stops the animations that exist and puts the static button images back: grey variants in the
	 * rotator layout, the normal ones otherwise. The road and special offer animations belong to
	 * the classic layout and are stopped only there.
	 */
	public void stopGameAnimations(String str) {
		try {
			if(!adRotatorEnabled && roadToVegasAnimation != null) {
				if(roadToVegasAnimation != null)
					roadToVegasAnimation.stop();
			}

			if(!adRotatorEnabled && fifthGameAnimation != null) {
				if(fifthGameAnimation != null)
					fifthGameAnimation.stop();
			}

			if(firstGameAnimation != null) {
				firstGameAnimation.stop();
				if(adRotatorEnabled)
					playNowButton.setBackgroundResource(R.drawable.grey_play_now); 
				else
					playNowButton.setBackgroundResource(R.drawable.play_now);  
			}

			if(secondGameAnimation != null) {
				secondGameAnimation.stop();
				if(adRotatorEnabled)
					variationsButton.setBackgroundResource(R.drawable.grey_variations); 
				else
					variationsButton.setBackgroundResource(R.drawable.variations);
			}

			if(animation != null) {
				animation.stop();
				if(adRotatorEnabled)
					slotsButton.setBackgroundResource(R.drawable.grey_slots);
				else
					slotsButton.setBackgroundResource(R.drawable.slots);
			}

			if(fourthGameAnimation != null) {
				fourthGameAnimation.stop();
				if(adRotatorEnabled)
					privateButton.setBackgroundResource(R.drawable.grey_private);
				else
					privateButton.setBackgroundResource(R.drawable.private_widget);
			}

		}catch(OutOfMemoryError| Exception e) {
			CommonMethods.displayStackTrace(e);
		}			
	}

	/**
	 * Shows the guest conversion popup only to guests with a login count of at least 2 whose bonus
	 * code is not "HB", "WB", "RB" or a code starting with "D". A null code shows nothing.
	 */
	public void showGuestToFbPopupIfNeeded() {		
		try {
			if(gameCode != null) {
				String guest = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
				if(!"HB".equalsIgnoreCase(gameCode) && !"WB".equalsIgnoreCase(gameCode) && !"RB".equalsIgnoreCase(gameCode) && !gameCode.startsWith("D") && (loginCount >= 2) && "yes".equalsIgnoreCase(guest)) {
					CommonMethods.showGuestToFbPopup(appContext);
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Login counter from preferences, set once in onCreate; 0 when none is stored. Later writes to
	 * preferences do not change it.
	 */
	int loginCount = 0;

	private static RelativeLayout overlayLayout2;
	private RelativeLayout  bonusLayout;
	private ImageView offerImage,profileImage;
	private String themeName,referralCode;
	private View popupView;
	private PlayerAccount loginDetails;
	private ScheduledExecutorService executorService;



	/**
	 * Share of screen height that resizeLobbyViews uses for bottomLayout3 and for the road image's
	 * margins: 0.18 of 1080 is 194 px.
	 */
	public float bottomLayoutRatio=0.18F;

	/**
	 * Name view: balanceText, which setChipsText2 points at balanceText or levelLabel.
	 */
	public TextView getChipsText2() {
		return balanceText;
	}
	/**
	 * The layout holding the "you are here" marker in the rotator layout; updatePlayerSeats
	 * positions it.
	 */
	public RelativeLayout getChipsLayout() {
		return chipsLayout;
	}

	public void setChipsText2(TextView chipsText2) {
		this.balanceText = chipsText2;
	}

	/**
	 * Profile picture view that loadProfileImage fills: badgeImage, or profileIcon in the rotator
	 * layout.
	 */
	public ImageView getChipImage() {
		return badgeImage;
	}
	private ImageView badgeImage2;
	double previousChips;
	double previousCoins;

	/**
	 * Root layout of the lobby. Dialogs are opened against it, and hidden preload image views are
	 * added to it.
	 */
	public RelativeLayout getMenuLayout(){
		return adContainer;
	}

	/**
	 * The XP hint text in the rotator layout; updatePlayerSeats shows or hides it.
	 */
	public TextView getCoinsText() {
		return coinsText;
	}

	/**
	 * Logs out. Remember-me is turned off for both social and guest logins and the session id is
	 * cleared. MainActivity then starts on a cleared task top with "convertUserToSocial", and the
	 * lobby finishes.
	 */
	public void logout(){
		LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(appContext).getDatabase(1),"no");
		AppPrefsUtils.getInstance(appContext).updateGuestRememberMe("no");
		clearSession();
		Intent i = new Intent(appContext,MainActivity.class);
		i.putExtra("convertUserToSocial","");
		i.putExtra("dummy", "dummy");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		appContext.startActivity(i); //here using context
		((Activity) appContext).finish();
	}

	// Forgets the saved session id, as the other logout paths do, so the next start logs in anew.
	private void clearSession() {
		LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
	}





	/**
	 * Removes the native ad view from the overlay and hides it; without a native ad view nothing
	 * happens.
	 */
	public void removeAdView() {

		if(nativeAdView!=null && overlayLayout!=null){
			overlayLayout.removeView(nativeAdView);
		}
		if(nativeAdView!=null){
			nativeAdView.setVisibility(View.GONE);
		}
	}




	/**
	 * Closes the shared bonus dialog when it is showing, then reschedules auto-start through
	 * cancelTimer with the start delay. The "bonusDialogClosefromads" message lowers the popup
	 * counter even while a game runs.
	 */
	public void dismissBonusDialog(){
		try {
			if (AppDataContainer.getInstance().getBonusDialog() != null) {
				if (AppDataContainer.getInstance().getBonusDialog().isShowing()) {
					AppDataContainer.getInstance().getBonusDialog().dismiss();
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "bonusDialogClosefromads");
					}
				}
			}
		}catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}




	/**
	 * Deletes the app's "/teenpatti/" external files directory with its contents, then sets up
	 * ShareUtils with this context.
	 */
	public void initStorage()  {
		deleteRecursively(appContext.getExternalFilesDir("/teenpatti/"));
		ShareUtils.setInstance(appContext);
	}




	/**
	 * Hides the ad overlay, the second overlay and the loading view; overlayLayout must already be
	 * bound.
	 */
	public void hideOverlays() {

		overlayLayout.setVisibility(View.GONE);
		if (overlayLayout2!=null) {
			overlayLayout2.setVisibility(View.INVISIBLE);
		}
		if (loadingView!=null) {
			loadingView.setVisibility(View.INVISIBLE);
		}
	}




	/**
	 * Lets other classes set or clear the static instance.
	 */
	public static void setInstance(LobbyActivity instance) {
		LobbyActivity.instance = instance;
	}






	/**
	 * Handles the bonus reply. On "success" from the game screen, the game's bonus icon is reset
	 * and, unless the timer is "null", its bonus animation starts from the timer. On "success"
	 * from the lobby, the logo is reset, the hourly bonus dialog shown and the lobby countdown
	 * restarted. Without success, only the countdown restarts.
	 */
	public void showBonusDialog(String chipsBonus, final String coinsBonus, final String timer, String success) {
		try {
			if (GameActivity.getInstance() != null) {
				GameActivity.getInstance().updatePBonusVisibility();
			}
			if ("success".equalsIgnoreCase(success)) {
				if ("game".equalsIgnoreCase(AppDataContainer.getInstance().getBonusTriggerFrom()) && GameActivity.getInstance() != null) {
					if (GameActivity.getInstance() != null && LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().resetAnimatedImage(GameActivity.getInstance().pBonusIcon);
					}
					if (!"null".equalsIgnoreCase(timer)) {
						GameActivity.getInstance().showPbonusAnimation(timer);
					}
				} else {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().resetAnimatedImage(getLogoView());
					}
					navigator.showBonusDialog(appContext, "lobby", chipsBonus, coinsBonus, "HB", "");
					if (!"null".equalsIgnoreCase(timer)) {
						startCountdown(timer, "showbonusDialog succes");
					}
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Hourly_bonus_popup", "Hourly_bonus_popup", "Hourly_bonus_popup", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			} else {

				if (!"null".equalsIgnoreCase(timer)) {
					startCountdown(timer, "showbonusDialog else");
				}
			}
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}

	}







	/**
	 * Sizes are fractions of the screen. On 1920x1080: bannerImage width 384, side tiles 230 wide
	 * (0.6*0.2*1920 = 230.4, truncated) and 118 high (0.11*1080 = 118.8). Any exception stops the
	 * remaining resizes and is only logged.
	 */
	public void resizeLobbyViews(String from){
		try {
			int[] screenSize = CommonMethods.getScreenWidthAndHeight(appContext);
			int screenWidth = screenSize[0];
			int screenHeight = screenSize[1];
			bannerImage.getLayoutParams().width = (int) (screenWidth * 0.2f);
			int left = (int) (0.6f * screenWidth * 0.2f);
			int bottom = (int) (screenHeight * 0.11f);
			leftSideLayout.getLayoutParams().width = left;
			bonusLayout.getLayoutParams().width = left;
			connectFbLayout.getLayoutParams().width = left;
			freeChipsLayout.getLayoutParams().width = left;
			footerLayout.getLayoutParams().width = left;

			leftSideLayout.getLayoutParams().height = bottom;
			bonusLayout.getLayoutParams().height = bottom;
			connectFbLayout.getLayoutParams().height = bottom;
			freeChipsLayout.getLayoutParams().height = bottom;
			footerLayout.getLayoutParams().height = bottom;

			// On 1080 px of height, bottomLayout3 gets 194 px (bottomLayoutRatio), the optional
			// second banner 129 px and bottomLayout2 162 px (footerRatio).
			bottomLayout3.getLayoutParams().height = (int) (screenHeight * bottomLayoutRatio);
			if (bannerImage2 != null)
				bannerImage2.getLayoutParams().height = (int) (screenHeight * 0.12f);
			bottomLayout2.getLayoutParams().height = (int) (screenHeight * footerRatio);

			// The settings image gets 80% of a fifth of the width and 15% of the height: 307 x 162
			// on 1920x1080.
			settingsImage.getLayoutParams().width = (int) (0.8f * screenWidth * 0.2f);
			settingsImage.getLayoutParams().height = (int) (screenHeight * 0.15f);

			RelativeLayout.LayoutParams bannerparams1 = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
			Drawable dr = getResources().getDrawable(R.drawable.bottom_banner);
			int actualwidth = dr.getIntrinsicWidth();
			int actualheight = dr.getIntrinsicHeight();
			float ratio = (float) actualheight / actualwidth;
			// The banner keeps its drawable's aspect ratio at 30% of the screen width, and if the
			// layout is taller, the difference becomes a top margin. Example: 1920 wide with a
			// 600x100 drawable gives 576 / 6 = 96 px, so a 120 px banner gets a 24 px top margin.
			int newHeight = (int) (ratio * (screenWidth * 0.3f));
			if (bannerparams1.height > newHeight) {
				bannerparams1.setMargins(0, bannerparams1.height - newHeight, 0, 0);
			}
			// The road image gets a left margin of a fifth of 28% of the width and a bottom margin
			// of a third of the bottom height. On 1920x1080 that is 537 / 5 = 107 px and 194 / 3 =
			// 64 px.
			int width = (int) ((screenWidth) * 0.28f);
			int height = (int) (screenHeight * bottomLayoutRatio);
			RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) backgroundImage2.getLayoutParams();
			params5.setMargins(width / 5, 0, 0, height / 3);
			backgroundImage2.setLayoutParams(params5);
			bannerImage.bringToFront();
			backgroundImage2.bringToFront();

			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
			// The title image is 32% of the width (614 px on 1920) with a top margin of a sixth of
			// the height (180 px on 1080).
			params4.width = (int) (screenWidth * 0.32f);
			params4.setMargins(0, screenHeight / 6, 0, 0);
			titleImage.setLayoutParams(params4);
			RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) tile0Layout.getLayoutParams();
			// tile0Layout is 35% of the width (672 px); bottomLayout then takes the 28% width and
			// the tile's height.
			params6.width = (int) (screenWidth * 0.35f);
			tile0Layout.setLayoutParams(params6);
			if (bottomLayout != null) {
				bottomLayout.getLayoutParams().width = width;
				bottomLayout.getLayoutParams().height = tile0Layout.getLayoutParams().height;
			}
			RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) backgroundImage2.getLayoutParams();
			// The road image is then a fifth of the width and a fifth minus a twenty-fifth high.
			// On 1920 wide: 384 x (384 - 76) = 384 x 308.
			params7.width = screenWidth / 5;
			params7.height = (screenWidth / 5) - (screenWidth / 25);
			backgroundImage2.setLayoutParams(params7);

			RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
			// The avatar image is 40% of the width, 768 px on 1920.
			int newParamsWidth = (int) (screenWidth * 0.4f);
			params8.width = newParamsWidth;
			avatarImage.setLayoutParams(params8);



		}catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}

    /**
     * Classic-layout sizing. The overlay, side and center layouts, banner layout, game buttons and
     * ad image all get heightRatio times the screen height, with a width that keeps the menuadbg
     * drawable's aspect ratio. The ad image gets margins of a sixth of the width and a ninth and a
     * third of the height, and both ad views are then hidden. Example: 1080 high with an 800x600
     * drawable gives 540 x 720 and margins 120, 60, 120 and 180.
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
            adImagelayoutParams.setMargins((int) (width / 6), (int) (height / 9), (int) (width / 6), (int) (height / 3));
            adImageView.setLayoutParams(adImagelayoutParams);
            adImageView.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
	}



	/**
	 * Saves the affordable table at or below the given index; a negative index starts at index 1,
	 * and the first table is saved when none is affordable. Example: -1 makes findGameName check
	 * table 1 then table 0. The name is stored as both last played game and last played position
	 * under lastGameType.
	 */
	private void saveLastPlayedGame(int position) {
		try{
			String lastPlayedGame=null;
			if(position>=0){
				lastPlayedGame=findGameName(betList,position);
			}else{
				lastPlayedGame=findGameName(betList,1);
			}
			if(lastPlayedGame==null){
				lastPlayedGame=betList.get(0).getLastName();
			}
			AppPrefsUtils.getInstance(appContext).updateLastPlayedGame(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType,"");
			AppPrefsUtils.getInstance(appContext).updateLastPlayedPosition(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),lastGameType);
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}
		catch (Exception e1){
			CommonMethods.displayStackTrace(e1);
		}

	}




	/**
	 * Handles the referred-bonus grant. A non-null time marks the bonus "released" under the
	 * session's mobile field. Open refer and claim dialogs close; closing the refer dialog also
	 * reschedules auto-start. Finally the referred-bonus dialog opens with the stored chips and
	 * coins and the time.
	 */
	public void handleReferredBonus(String time){
		try
		{
			if(time!=null) {
				if (MainActivity.getInstance() != null) {
					AppPrefsUtils.getInstance(appContext).updateUserBonusStatus("released",MainActivity.getInstance().userSession.getMobile());
				}
			}
			if (AppDataContainer.getInstance().getReferDialog() != null) {
				if (AppDataContainer.getInstance().getReferDialog().isShowing()) {
					AppDataContainer.getInstance().getReferDialog().dismiss();
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "referDialogCloseinack");
					}
				}
			}
			if (AppDataContainer.getInstance().getClaimBonusDialog() != null) {
				if (AppDataContainer.getInstance().getClaimBonusDialog().isShowing()) {
					AppDataContainer.getInstance().getClaimBonusDialog().dismiss();
				}
			}
			String chipsAmount = AppPrefsUtils.getInstance(appContext).getReferredChips();
			String coinsAmount = AppPrefsUtils.getInstance(appContext).getReferredCoins();
			if (LobbyActivity.getInstance() != null) {
				LobbyActivity.getInstance().navigator.showBonusDialog(appContext, "lobby", chipsAmount, coinsAmount, "RefferedBonus", time);
			}
		}catch (Exception e){

			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * Rotator layout start-up, called from onCreate. It binds and sizes the views with setupLayout
	 * and fills the level bar. It then posts playLobbyAnimations to the UI thread every five
	 * seconds, starting at once, while isActive holds. The previous task is cancelled first.
	 */
	public void restartTimer(){
		setupLayout();
		updateLevel(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());
		if(timerFuture!=null){
			timerFuture.cancel(false);
		}
		executorService =
				Executors.newSingleThreadScheduledExecutor();
		timerFuture=executorService
				.scheduleAtFixedRate(new Runnable() {

					@Override
					public void run() {
						if(isActive) {
							LobbyActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									playLobbyAnimations("timer");
								}
							});
						}
					}
				}, 0L, 5L, TimeUnit.SECONDS);
	}



	/**
	 * True when chips plus score cover the table's boot amount (getPostalCode). Example: chips
	 * "800", score "300" and boot "1000" give 1100 >= 1000, so true. An unknown table, an empty
	 * ante or any parse failure gives false. When the sum is computed, it is also saved as
	 * chips-before-game.
	 */
	public boolean canPlayGame(String lastName){

		try{
			if(appContext!=null && AppDataContainer.getInstance()!=null) {
				if(lastName!=null && !"".equalsIgnoreCase(lastName)) {
					PersonalDetails gameDetails = AppDataContainer.getInstance().getGameDetails(lastName);
					String gameName = "";
					String bootAmt="0";
					if (gameDetails != null) {
						gameName = AppDataContainer.getInstance().getGameDetails(lastName).getMiddleName();
						bootAmt = gameDetails.getPostalCode();
					}
					if (gameName != null && !"".equalsIgnoreCase(gameName)) {
						String chips = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
						String bonus = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
						double tchips = Double.parseDouble(chips);
						double bchips = Double.parseDouble(bonus);
						double totalChips = tchips + bchips;
						AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(totalChips);
						return totalChips >= Double.parseDouble(bootAmt);
					}
				}
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}
		catch (Exception e1){
			CommonMethods.displayStackTrace(e1);
		}
		return false;
	}


	/**
	 * Stores the new chips and coins in the login entity as formatted doubles ("1500" becomes
	 * "1500.0"), skipping each one when null. It then animates both views from previousChips and
	 * previousCoins to the new values.
	 */
	public void animateChips(String chips,String coins){

		try {
			PlayerAccount ldEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
			if(ldEntity!=null){
				if(chips!=null){
					ldEntity.setEmail("" + Double.parseDouble(chips));

				}
				if(coins!=null){
					ldEntity.setAvatarUrl("" + Double.parseDouble(coins));

				}
			}
			CommonMethods.displaynumberAnim(getBalanceText(), getChipsText(), previousChips, chips,previousCoins,coins, appContext, "lobby");

		}catch(OutOfMemoryError|Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}


	// Picks the game to open next and stores it as the last played one
	private String pickNextGame(String lastPlayedGame,ArrayList<PersonalDetails> listbetItems){
		int position = 0;
		boolean isAutoStart;
		try {
			isAutoStart = AppDataContainer.getInstance().getLdEntity().isAutoStart();
			if (listbetItems != null && listbetItems.size() > 0) {
				Collections.sort(listbetItems, new ValueComparator());
			} else {
				return "";
			}
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
			return "";
		}
		try {
			String currentLastPlayedGame;
			boolean firstTime = false;
			// An empty saved name starts from the second table. A saved name that is not in the
			// list also starts there and sets firstTime, which blocks the step up below.
			if("".equalsIgnoreCase(lastPlayedGame)) {
				lastPlayedGame = listbetItems.get(1).getLastName();
				currentLastPlayedGame = listbetItems.get(1).getLastName();
			}	else {
					currentLastPlayedGame = listbetItems.get(1).getLastName();
					firstTime = true;
					for (int i = 0; i < listbetItems.size(); i++) {
						if(lastPlayedGame!=null && !"".equalsIgnoreCase(lastPlayedGame)) {
							if (lastPlayedGame.equalsIgnoreCase(listbetItems.get(i).getLastName())) {
								currentLastPlayedGame = listbetItems.get(i).getLastName();
								firstTime = false;
							}
						}
					}

			}
			try {
				if(currentLastPlayedGame!=null && !"null".equalsIgnoreCase(currentLastPlayedGame)) {
					// clampToPositive turns -1 into index 1; findGameName then walks down to an
					// affordable table, and the first table is used when none is affordable.
					position = indexOfGame(currentLastPlayedGame, listbetItems);
					position = clampToPositive(position);
					lastPlayedGame = findGameName(listbetItems, position);
				}
				if(lastPlayedGame==null){
					lastPlayedGame=listbetItems.get(0).getLastName();
				}
				for(int i=0;i<listbetItems.size();i++){
					if(lastPlayedGame!=null && !"".equalsIgnoreCase(lastPlayedGame)) {
						if (lastPlayedGame.equalsIgnoreCase(listbetItems.get(i).getLastName())) {
							position = i;
						}
					}
				}

				// With auto start on and the saved table found, steps up one table when the player
				// can afford it. Example: sorted [A, B, C] with saved "B" at index 1 and C
				// affordable gives position 2, so C is stored; if C is not affordable, B stays.
				if(!firstTime){
					if(!"".equalsIgnoreCase(lastPlayedGame)&&!"null".equalsIgnoreCase(lastPlayedGame)&&isAutoStart){
						if((position+1)<listbetItems.size()) {
							lastPlayedGame = listbetItems.get(position + 1).getLastName();
							if(canPlayGame(lastPlayedGame)){
								position=position+1;
							}
						}
					}
				}

				// The choice is stored under its own game type (getFirstName), not under
				// lastGameType.
				lastPlayedGame = listbetItems.get(position).getLastName();
				AppPrefsUtils.getInstance(appContext).updateLastPlayedPosition(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),listbetItems.get(position).getFirstName());
				AppPrefsUtils.getInstance(appContext).updateLastPlayedGame(lastPlayedGame,AppPrefsUtils.getInstance(appContext).getUserCode(),listbetItems.get(position).getFirstName(),"");
				return lastPlayedGame;
			}
			catch (OutOfMemoryError|Exception e){
				CommonMethods.displayStackTrace(e);
				return lastPlayedGame;
			}
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
		return lastPlayedGame;
	}


	/**
	 * When the network or the lobby channel is down and the user has not logged out, one
	 * disconnect dialog opens after the auto-start countdown is stopped; disconnectShown blocks
	 * repeats. With no MainActivity channel at all, the app relaunches instead. Once connected, an
	 * open disconnect dialog is cancelled, the flag cleared, and auto-start rescheduled unless a
	 * game is running.
	 */
	public void checkConnection(){
		try {
			if (!CommonMethods.isNetworkAvailable(appContext) || !LobbyConnection.getInstance().isChannelConnected()) {
				if(!AppDataContainer.getInstance().isUserLogout() && !disconnectShown) {
					disconnectShown = true;
					if(MainActivity.getInstance()!=null && MainActivity.getInstance().getChannelFuture()!=null) {
						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "disconnectionalert");
						}
						disconnectDialog = new DisconnectDialog(LobbyActivity.this, 1);
					}else{
						CommonMethods.reLaunchApplication(appContext,"lobby");
					}
				}
			} else {
				if (disconnectDialog != null) {
					if (disconnectDialog.isShowing()) {
						disconnectDialog.cancel();
						disconnectShown = false;
						if (LobbyActivity.getInstance() != null && !isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "onresume");
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Stops and drops both bonus animations and puts the free chips image on the given view.
	 */
	public void resetAnimatedImage(ImageView imageView){
		try {
			if (giftAnimation != null) {
				giftAnimation.stop();
				giftAnimation = null;
			}
			if (glowAnimation != null) {
				glowAnimation.stop();
				glowAnimation = null;
			}
			if(imageView!=null) {
					imageView.setImageResource(R.drawable.free_chips_main);
			}
		}catch(OutOfMemoryError|Exception e){

			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * Like animateChips, but it also skips empty strings, lets parse errors reach the caller, and
	 * does not read success.
	 */
	public void animateChipsWithBonus(String chips,String coins,String success) {

		PlayerAccount ldEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
		if (ldEntity != null) {
			if (chips != null && !"".equalsIgnoreCase(chips)) {
				ldEntity.setEmail("" + Double.parseDouble(chips));

			}
			if (coins != null && !"".equalsIgnoreCase(coins)) {
				ldEntity.setAvatarUrl("" + Double.parseDouble(coins));

			}
		}
		CommonMethods.displaynumberAnim(getBalanceText(), getChipsText(), previousChips, chips,previousCoins,coins, appContext, "lobby");
	}



    private RelativeLayout headerLayout;

    /**
     * Writes "Level N" into levelText when both the settings and the view exist.
     */
    public void updateLevelText(GameSettings playerInfo) {
        if (playerInfo != null) {
            if (levelText != null) {
                levelText.setText("Level " + playerInfo.getLevel());
            }
        }
    }

    /**
     * Closes the loading dialog if it is open.
     */
    public void dismissDialog() {
        try {
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Refreshes adController, then sets up VideoAdManager for the lobby: the refresh schedule, SDK
     * initialisation and rewarded ad loading. The native ad request sits outside the try, so its
     * failure reaches the caller; onCreate logs it.
     */
    public void loadAds() {
        adController = AppDataContainer.getInstance().getAdsDetailsEntity();
        try {
            VideoAdManager.getInstance(instance).scheduleAdRefresh("lobby", instance);
            VideoAdManager.getInstance(instance).initMIntegralSdk(instance);
            VideoAdManager.getInstance(instance).loadMIntegralRewarded(instance);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        VideoAdManager.getInstance(instance).tryNativeAd(0, appContext, "lobby");
    }

    /**
     * After a coins-to-chips conversion reply, closes the conversion or free chips dialog if open,
     * rescheduling auto-start when no game runs. It then shows a toast with the formatted amount,
     * or a retry message when the status is "fail".
     */
    public void handleConvertResult(String amount, String resultStatus) {
        try {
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

    /**
     * Permission-granted path, reached from onRequestPermissionsResult and onActivityResult. It
     * reloads balances, preloads theme images, ad banners and interstitials, asks for a native ad
     * and logs the grant. A failure there returns before the device id is registered.
     */
    public void initLobby() {

        try {
            ThemeImageLoader themeImageLoader = new ThemeImageLoader(appContext);
            lobbyHelper = new ImageLoader(appContext);
            updateBalanceDisplay();
            if (themes != null && !"".equalsIgnoreCase(lastEvent) && !"null".equalsIgnoreCase(lastEvent) && !"true".equalsIgnoreCase(lastEvent)) {
                themeImageLoader.checkAvailableThemes(appContext, themes);
                for (int i = 0; i < themes.size(); i++) {

                    YoutubeAdDetails ytObj = themes.get(i);
                    String title = ytObj.getTitle();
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
            e.printStackTrace();
            return;
        }

        try {
            // Registers the device id together with the session's device id; failures are ignored.
            String deviceId = MainActivity.getInstance().userSession.getDeviceId();
            String oldDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SingleDeviceId.setCommonDeviceId(oldDeviceId, "TP", deviceId, appContext);
        } catch (Exception e) {

        }
    }


    /**
     * Hides the sale icon here and on the game screen, then shows it again only when all of these
     * hold: sale data with product details exists, getCoins plus getScore is below the SKU value
     * read as a number, the price field is "1", and a product id is set. Example: a balance of 400
     * with SKU "500" qualifies; 600 does not.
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
            if ("".equalsIgnoreCase(product.getProductDetails().getCurrency())) {
                // An empty currency means the store details are not filled yet; fillStoreDetails
                // fills them.
                product.fillStoreDetails();
            }
            String coinsDisplaySetting = AppDataContainer.getInstance().getLoginDetailsEntity().getCoins();
            String regCashStr = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();

            double coins = 0;
            double regCash = 0;

            if (!("".equals(coinsDisplaySetting) || coinsDisplaySetting == null)) {
                coins = Double.parseDouble(coinsDisplaySetting);
            }

            if (!(regCashStr == null || "".equals(regCashStr))) {
                regCash = Double.parseDouble(regCashStr);
            }
            double totalBalance = (coins + regCash);

            if (totalBalance < Double.parseDouble(product.getProductSku())) {
                String priceStr = product.getPrice();
                boolean isOfferEnabled = false;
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
                    if (fifthGameAnimation == null) {
                        fifthGameAnimation = CommonMethods.getAnimatedGift(this, "animations/special_offer.png", 80, 10);
                    }

                    // The classic layout animates the offer and the rotator layout uses a static
                    // image. On failure, the static special offer image is shown.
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
                    getPictureImage().setImageResource(R.drawable.special_offer);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Builds one ACTION_SEND intent per app that can handle it, skipping any package whose name
     * contains "facebook", and offers them in a chooser. The text follows shareType: "game" links
     * carry req_type=PT, "lobby" and other types req_type=RE, each with message as val. Mail apps
     * also get the reward subject.
     */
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

                if (packageName.toLowerCase().contains("facebook")) {
                    continue;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Up to API 28, each intent targets its app's activity and the remaining intents
                // are added to the chooser. On later versions the chooser gets only the first
                // intent.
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

                if ("game".equalsIgnoreCase(shareType)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, subject + " " + url + " " + part1 + " " + part2
                            + " " + part3 + " " + message1 + " " + link + "?req_type=PT&val=" + message);
                } else if ("lobby".equalsIgnoreCase(shareType)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url + " " + part1
                            + " " + part3 + " " + message1 + ". " + link + "?req_type=RE&val=" + message);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url + " " + link + "?req_type=RE&val=" + message);
                }

                if (packageName.toLowerCase().contains("android.gm")
                        || packageName.toLowerCase().contains("android.email")) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.sharereward_email_subject));
                }
                shareIntents.add(shareIntent);
            }

            // With no receiving apps, no chooser opens.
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
     * When video ads are on, preloads two images per ad rotator banner (from getType and
     * getImageUrl) into zero-size views in the root layout, then preloads the interstitial images.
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

                for (int i = 0; i < adBannersList.size(); i++) {
                    AdsBanner adsBanner = adBannersList.get(i);
                    if (adsBanner != null) {
                        ImageView adImage1 = new ImageView(appContext);
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

    /**
     * Replaces any showing LogoutDialog2 with a new one for the given title and message.
     */
    public void showPromoDialog(String title, String message) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = new LogoutDialog2(appContext, title, message);
    }

    public void setSecondaryImage(ImageView imageView) {
        this.badgeImage = imageView;
    }

    /**
     * Classic layout start-up, called from onCreate. It binds views with refreshLobbyState, sets
     * the level text, starts the five-second animation task on timerExecutor and, 100 ms later,
     * sizes the views.
     */
    public void startLobbyTimers() {
        refreshLobbyState();
        updateLevelText(AppDataContainer.getInstance().getPlayerinfoDetailsEntity());

        if (timerFuture != null) {
            timerFuture.cancel(false);
        }
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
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


    private ImageView coinsIcon, profileIcon, coinsShopIcon, bottomBannerIcon;
    private ImageView menuButton, leftBadgeIcon, rightBadgeIcon;
    private ImageView cornerIcon, vipIcon;

    private RelativeLayout chipsShopLayout,
            coinsShopLayout, supportLayout,
            centerLayout;
    public TextView seatCoinsLabel;
    private ImageView backButton;
    private ImageView chipImage2, youAreHereIcon;
    private ProgressBar levelProgress;
    private TextView youAreHereText;

    /**
     * Its length, seven, sets how many city entries setupLayout builds.
     */
    private int cityImageIds[] = {R.drawable.goa_img, R.drawable.singapore_img, R.drawable.dubai_img, R.drawable.london_img, R.drawable.macau_img, R.drawable.sydney_img, R.drawable.vegas_img};

    // Finds the lobby views, sizes them from the screen dimensions, fills the city list
    // and attaches the click listeners.
    public void setupLayout() {

        // Views are looked up in lobby_screen1. Fields that the classic ids also fill, such as
        // playNowButton and overlayLayout, are re-pointed here.
        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        LinearLayout chipsLayout2 = (LinearLayout) findViewById(R.id.chipsDetailLayout);
        profileLayout2 = (RelativeLayout) findViewById(R.id.userTopLayout);
        bonusLayout = (RelativeLayout) findViewById(R.id.bonusLayout);
        RelativeLayout connectFbLayout2 = (RelativeLayout) findViewById(R.id.connectFbLayout2);
        RelativeLayout shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);
        freeChipsLayout = (RelativeLayout) findViewById(R.id.freeChipsLayout);
        supportLayout = (RelativeLayout) findViewById(R.id.supportLayout);

        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        divider4 = findViewById(R.id.divider4);
        divider5 = findViewById(R.id.divider5);

        backButton = (ImageView) findViewById(R.id.backBtn);
        menuButton = (ImageView) findViewById(R.id.menuBtn);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        coinsIcon = (ImageView) findViewById(R.id.coinsIcon);
        freeChipsText = (TextView) findViewById(R.id.freeChipsText);
        profileIcon = (ImageView) findViewById(R.id.profileIcon);
        ProgressBar levelProgress2 = (ProgressBar) findViewById(R.id.levelProgress2);
        ImageView chipsLabel = (ImageView) findViewById(R.id.chipsLabel);
        levelLabel = (TextView) findViewById(R.id.levelLabel);
        levelProgress = (ProgressBar) findViewById(R.id.levelProgress);
        levelText = (TextView) findViewById(R.id.levelText);
        chipsShopLayout = (RelativeLayout) findViewById(R.id.chipsShopLayout);
        coinsShopLayout = (RelativeLayout) findViewById(R.id.coinsShopLayout);
        nameLabelLeft = (TextView) findViewById(R.id.nameLabelLeft);
        nameLabelRight = (TextView) findViewById(R.id.nameLabelRight);
        chipsShopIcon = (ImageView) findViewById(R.id.chipsShopIcon);
        coinsShopIcon = (ImageView) findViewById(R.id.coinsShopIcon);
        rightBadgeIcon = (ImageView) findViewById(R.id.rightBadgeIcon);
        leftBadgeIcon = (ImageView) findViewById(R.id.leftBadgeIcon);
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.avatarLayout);
        bottomLayout4 = (RelativeLayout) findViewById(R.id.bottomLayout);
        avatarImage2 = (ImageView) findViewById(R.id.avatarImage2);
        cityScroll = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
        centerLayout = (RelativeLayout) findViewById(R.id.centerLayout);
        cityOneImage = (ImageView) findViewById(R.id.cityOneImage);
        cityFrameImage = (ImageView) findViewById(R.id.cityFrameImage);
        cityTwoImage = (ImageView) findViewById(R.id.cityTwoImage);
        cityThreeImage = (ImageView) findViewById(R.id.cityThreeImage);
        cityFourImage = (ImageView) findViewById(R.id.cityFourImage);
        cityFiveImage = (ImageView) findViewById(R.id.cityFiveImage);
        citySixImage = (ImageView) findViewById(R.id.citySixImage);
        badgeImage2 = (ImageView) findViewById(R.id.badge_image2);
        chipImage = (ImageView) findViewById(R.id.cityImagechips1);
        iconImage = (ImageView) findViewById(R.id.cityImagebadge1);
        cityTwoJoinButton = (ImageView) findViewById(R.id.cityImagechipsF);
        cityTwoInfoIcon = (ImageView) findViewById(R.id.cityImagebadgeF);
        cityThreeJoinButton = (ImageView) findViewById(R.id.city_three_join_button);
        cityThreeInfoIcon = (ImageView) findViewById(R.id.city_three_info_icon);
        cityFourJoinButton = (ImageView) findViewById(R.id.cityImagechips3F);
        cityFourInfoIcon = (ImageView) findViewById(R.id.cityImagebadge4F);
        chipImage2 = (ImageView) findViewById(R.id.cityImagechips4F);
        cityFiveInfoIcon = (ImageView) findViewById(R.id.cityImagebadge5F);
        citySixJoinButton = (ImageView) findViewById(R.id.cityImagechips5F);
        cardImage = (ImageView) findViewById(R.id.cityImagecard1);
        citySevenJoinButton = (ImageView) findViewById(R.id.cityImagechips7F);
        citySevenInfoIcon = (ImageView) findViewById(R.id.cityImagebadge6F);
        chipsLayout = (RelativeLayout) findViewById(R.id.middleHeaderLayout);
        youAreHereIcon = (ImageView) findViewById(R.id.shieldIcon2);
        youAreHereText = (TextView) findViewById(R.id.youAreHereText);

        connectFbLayout = (RelativeLayout) findViewById(R.id.connectFbLayout);

        infoIcon = (ImageView) findViewById(R.id.infoIcon);
        avatarFrame = (ImageView) findViewById(R.id.avatarFrame);

        clockLabel = (TextView) findViewById(R.id.clockLabel);

        cornerIcon = (ImageView) findViewById(R.id.cornerIconID);

        if (cornerIcon != null) {
            cornerIcon.setVisibility(View.GONE);
        }

        bottomBannerIcon = (ImageView) findViewById(R.id.bottomBannerIcon);
        playNowButton = (ImageView) findViewById(R.id.playNowButton);
        variationsButton = (ImageView) findViewById(R.id.variationsButton);
        slotsButton = (ImageView) findViewById(R.id.slotsButton);
        privateButton = (ImageView) findViewById(R.id.privateButton);
        cityScrollRight = (HorizontalScrollView) findViewById(R.id.horizontalscroll2);
        TableRow cityBottomLayout2 = (TableRow) findViewById(R.id.cityBottomLayout2);
        leftSideLayout = (RelativeLayout) findViewById(R.id.leftSideLayout);

        coinsText = (TextView) findViewById(R.id.coinsText);

        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
        adImageView = (ImageView) findViewById(R.id.AdImageView);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);

        profileLayout = (RelativeLayout) findViewById(R.id.profileLayout);

        overlayLayout.setVisibility(View.GONE);

        // In this layout the getters point at header views: chips in nameLabelLeft, coins in
        // nameLabelRight, name in levelLabel, timer in coinsLabel, profile picture in profileIcon
        // and special offer in avatarFrame. chipsLayout becomes the middle header layout that
        // carries the "you are here" marker.
        setRootLayout(adContainer);
        setSecondaryImage(profileIcon);
        setChipsText2(levelLabel);
        setChipsText(nameLabelLeft);
        setCaptionView(nameLabelRight);
        setTitleText(coinsLabel);
        setAvatarImage(avatarImage2);
        setSpecialOfferView(avatarFrame);
        setOverlayLayout(chipsLayout);

        try {
            int screenWidthHeight[] = CommonMethods.getScreenWidthAndHeight(appContext);
            int screenWidth = screenWidthHeight[0];
            int screenHeight = screenWidthHeight[1];

            Drawable d;

            d = appContext.getResources().getDrawable(R.drawable.lobby2_header_bg);

            // header
            RelativeLayout.LayoutParams headerParms = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();

            headerParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The header is 15% of the screen height, 162 px on 1080; the dividers, profile icon
            // and shop icons take this height.
            headerParms.height = (int) (screenHeight * .15f);
            headerLayout.setLayoutParams(headerParms);

            LinearLayout.LayoutParams divider1Params = (LinearLayout.LayoutParams) divider1.getLayoutParams();
            // Dividers are 0.75% of the screen width, 14 px on 1920.
            int w1 = (int) (0.0075f * screenWidth);
            divider1Params.width = w1;
            divider1Params.height = headerParms.height;
            divider1.setLayoutParams(divider1Params);
            divider1.setBackgroundResource(R.drawable.lobby2_divider);

            LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) divider2.getLayoutParams();
            divider2Params.width = w1;
            divider2Params.height = headerParms.height;
            divider2.setLayoutParams(divider2Params);
            divider2.setBackgroundResource(R.drawable.lobby2_divider);

            LinearLayout.LayoutParams divider3Params = (LinearLayout.LayoutParams) divider3.getLayoutParams();
            divider3Params.width = w1;
            divider3Params.height = headerParms.height;
            divider3.setLayoutParams(divider3Params);
            divider3.setBackgroundResource(R.drawable.lobby2_divider);

            LinearLayout.LayoutParams divider4Params = (LinearLayout.LayoutParams) divider4.getLayoutParams();
            divider4Params.width = w1;
            divider4Params.height = headerParms.height;
            divider4.setLayoutParams(divider4Params);
            divider4.setBackgroundResource(R.drawable.lobby2_divider);

            LinearLayout.LayoutParams divider5Params = (LinearLayout.LayoutParams) divider5.getLayoutParams();
            divider5Params.width = w1;
            divider5Params.height = headerParms.height;
            divider5.setLayoutParams(divider5Params);
            divider5.setBackgroundResource(R.drawable.lobby2_divider);

            d = appContext.getResources().getDrawable(R.drawable.lobby_bonus_img);
            RelativeLayout.LayoutParams avatarImage2Params = (RelativeLayout.LayoutParams) avatarImage2.getLayoutParams();
            // The bonus image is 5% of the width, 96 px on 1920, and its height keeps the
            // lobby_bonus_img ratio: a 100x120 drawable gives ceil(115.2) = 116 px.
            avatarImage2Params.width = (int) (screenWidth * 0.05);
            avatarImage2Params.height = (int) Math.ceil(((float) avatarImage2Params.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth());

            avatarImage2.setLayoutParams(avatarImage2Params);
            avatarImage2.setImageResource(R.drawable.lobby_bonus_img);

            // wallet, menu, profile and shops
            RelativeLayout.LayoutParams coinsLabelParams = (RelativeLayout.LayoutParams) coinsLabel.getLayoutParams();
            coinsLabelParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsLabelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsLabelParams.leftMargin = (int) (0.004f * screenWidth);
            // The small margin is 0.5% of the width, 9 px on 1920, reused across the header and
            // the city icons.
            int smallMargin = (int) (0.005f * screenWidth);
            coinsLabelParams.rightMargin = smallMargin;
            coinsLabelParams.bottomMargin = coinsLabelParams.topMargin = (int) (0.006f * screenWidth);

            coinsLabelParams.addRule(RelativeLayout.RIGHT_OF, avatarImage2.getId());
            coinsLabel.setLayoutParams(coinsLabelParams);

            RelativeLayout.LayoutParams coinsIconParams = (RelativeLayout.LayoutParams) coinsIcon.getLayoutParams();
            coinsIconParams.height = coinsIconParams.width = (int) (0.035f * screenWidth);
            coinsIcon.setLayoutParams(coinsIconParams);
            coinsIcon.setImageResource(R.drawable.lobby2_play);

            RelativeLayout.LayoutParams btnBackParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            btnBackParams.height = btnBackParams.width = (int) (0.05f * screenWidth);
            backButton.setLayoutParams(btnBackParams);
            backButton.setBackgroundResource(R.drawable.lobby2_lb_selector);

            RelativeLayout.LayoutParams menuButtonParams = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
            menuButtonParams.height = menuButtonParams.width = (int) (0.04f * screenWidth);
            menuButton.setLayoutParams(menuButtonParams);
            menuButton.setBackgroundResource(R.drawable.lobby2_settings_selector);

            RelativeLayout.LayoutParams freeChipsTextParams = (RelativeLayout.LayoutParams) freeChipsText.getLayoutParams();
            freeChipsTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            freeChipsTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            freeChipsTextParams.leftMargin = smallMargin;
            freeChipsTextParams.rightMargin = smallMargin;
            freeChipsTextParams.addRule(RelativeLayout.RIGHT_OF, coinsIcon.getId());
            freeChipsText.setLayoutParams(freeChipsTextParams);

            d = appContext.getResources().getDrawable(R.drawable.profile_user_1);
            RelativeLayout.LayoutParams profileIconParams = (RelativeLayout.LayoutParams) profileIcon.getLayoutParams();
            profileIconParams.height = headerParms.height;
            // The profile icon fills the header height, and its width keeps the drawable's ratio.
            profileIconParams.width = (int) Math.ceil(((float) profileIconParams.height * d.getIntrinsicWidth()) / (float) d.getIntrinsicHeight());

            profileIconParams.leftMargin = smallMargin;
            profileIconParams.bottomMargin = smallMargin;
            profileIcon.setLayoutParams(profileIconParams);

            RelativeLayout.LayoutParams profileLayoutParams = (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();
            profileLayoutParams.bottomMargin = smallMargin;

            profileLayoutParams.addRule(RelativeLayout.ALIGN_TOP, profileIcon.getId());
            profileLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, profileIcon.getId());
            profileLayout.setLayoutParams(profileLayoutParams);

            RelativeLayout.LayoutParams levelLabelParam = (RelativeLayout.LayoutParams) levelLabel.getLayoutParams();
            levelLabelParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            levelLabelParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            levelLabelParam.leftMargin = smallMargin;

            levelLabel.setLayoutParams(levelLabelParam);

            RelativeLayout.LayoutParams levelProgressParam = (RelativeLayout.LayoutParams) levelProgress.getLayoutParams();
            levelProgressParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The progress bar height, 3% of the screen height (32 px on 1080), also spaces the
            // center layout and the rings of cities one and three.
            int progressHeight = levelProgressParam.height = (int) (screenHeight * 0.03f);
            levelProgressParam.leftMargin = smallMargin;
            levelProgressParam.rightMargin = smallMargin;
            levelProgressParam.topMargin = (int) (0.002f * screenWidth);
            levelProgress.setLayoutParams(levelProgressParam);

            RelativeLayout.LayoutParams levelTextParams = (RelativeLayout.LayoutParams) levelText.getLayoutParams();
            levelTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            levelTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            levelTextParams.leftMargin = smallMargin;
            levelText.setLayoutParams(levelTextParams);

            RelativeLayout.LayoutParams chipsShopLayoutParams = (RelativeLayout.LayoutParams) chipsShopLayout.getLayoutParams();
            // Both shop layouts are 17% of the width, 326 px on 1920.
            int shopLayoutWidth2 = chipsShopLayoutParams.width = (int) (0.17f * screenWidth);
            chipsShopLayoutParams.height = headerParms.height;
            chipsShopLayoutParams.leftMargin = smallMargin;
            chipsShopLayoutParams.rightMargin = smallMargin;
            chipsShopLayout.setLayoutParams(chipsShopLayoutParams);

            RelativeLayout.LayoutParams nameLabelLeftParams = (RelativeLayout.LayoutParams) nameLabelLeft.getLayoutParams();

            int marginPixel = (int) (0.01f * screenWidth);
            // A negative margin of 1% of the width (-19 px on 1920) tucks the balance labels and
            // shop icons under their badges, which are then brought to front.
            int negativeMargin = -marginPixel;
            nameLabelLeftParams.leftMargin = negativeMargin;
            nameLabelLeft.setLayoutParams(nameLabelLeftParams);
            leftBadgeIcon.bringToFront();

            RelativeLayout.LayoutParams nameLabelRightParams = (RelativeLayout.LayoutParams) nameLabelRight.getLayoutParams();
            nameLabelRightParams.leftMargin = negativeMargin;
            nameLabelRightParams.bottomMargin = nameLabelRightParams.topMargin = (int) (0.001f * screenHeight);
            nameLabelRight.setLayoutParams(nameLabelRightParams);
            rightBadgeIcon.bringToFront();

            Drawable chipsShopD = appContext.getResources().getDrawable(R.drawable.lobby2_shopbuy_selector);
            RelativeLayout.LayoutParams chipsShopIconParam = (RelativeLayout.LayoutParams) chipsShopIcon.getLayoutParams();

            chipsShopIconParam.height = headerParms.height;
            chipsShopIconParam.width = (int) Math.ceil(((float) chipsShopIconParam.height * chipsShopD.getIntrinsicWidth()) / (float) chipsShopD.getIntrinsicHeight());
            chipsShopIconParam.leftMargin = negativeMargin;

            chipsShopIcon.setLayoutParams(chipsShopIconParam);
            chipsShopIcon.setImageResource(R.drawable.lobby2_shopbuy_selector);

            RelativeLayout.LayoutParams coinsShopIconParam = (RelativeLayout.LayoutParams) coinsShopIcon.getLayoutParams();
            coinsShopIconParam.height = headerParms.height;
            coinsShopIconParam.width = (int) Math.ceil(((float) coinsShopIconParam.height * chipsShopD.getIntrinsicWidth())
                    / (float) chipsShopD.getIntrinsicHeight());
            coinsShopIconParam.leftMargin = negativeMargin;

            coinsShopIcon.setLayoutParams(coinsShopIconParam);
            coinsShopIcon.setImageResource(R.drawable.lobby2_shopbuy_selector);

            RelativeLayout.LayoutParams coinsShopLayoutParams = (RelativeLayout.LayoutParams) coinsShopLayout.getLayoutParams();
            coinsShopLayoutParams.width = shopLayoutWidth2;
            coinsShopLayoutParams.height = headerParms.height;

            coinsShopLayoutParams.addRule(RelativeLayout.RIGHT_OF, chipsShopLayout.getId());
            coinsShopLayout.setLayoutParams(coinsShopLayoutParams);

            // bottom layout
            Drawable d4 = appContext.getResources().getDrawable(R.drawable.lobby2_footer);

            RelativeLayout.LayoutParams rlBottomParams;
            rlBottomParams = (RelativeLayout.LayoutParams) bottomLayout4.getLayoutParams();
            rlBottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // The footer is 26.7% of the screen height, 288 px on 1080; cities one and three use
            // the same height.
            int bottomHeight = (int) (screenHeight * .267f);
            rlBottomParams.height = bottomHeight;
            rlBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomLayout4.setLayoutParams(rlBottomParams);

            RelativeLayout.LayoutParams bottomBannerIconParams =
                    (RelativeLayout.LayoutParams) bottomBannerIcon.getLayoutParams();
            bottomBannerIconParams.width = screenWidth;
            bottomBannerIconParams.height = (int) Math.ceil(((float) bottomBannerIconParams.width * d4.getIntrinsicHeight()) /
                    (float) d4.getIntrinsicWidth());
            bottomBannerIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomBannerIcon.setLayoutParams(bottomBannerIconParams);

            // city list
            RelativeLayout.LayoutParams cardImage5Params = (RelativeLayout.LayoutParams) cityScroll.getLayoutParams();
            // The city strip is 130% of the screen width and 56% of its height: 2496 x 604 on
            // 1920x1080.
            cardImage5Params.width = (int) (screenWidth * 1.3f);
            cardImage5Params.height = (int) (screenHeight * 0.56f);
            cardImage5Params.addRule(RelativeLayout.CENTER_VERTICAL);
            cardImage5Params.addRule(RelativeLayout.BELOW, headerLayout.getId());
            cardImage5Params.addRule(RelativeLayout.ABOVE, bottomLayout4.getId());
            // A top margin of 5% of the height (54 px on 1080), reused for city four's lock and
            // the sale icon.
            int scrollTopMargin = cardImage5Params.topMargin = (int) (0.05f * screenHeight);
            cityScroll.setLayoutParams(cardImage5Params);

            FrameLayout.LayoutParams centerLayoutParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
            centerLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            centerLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            centerLayoutParams.topMargin = progressHeight;
            centerLayout.setGravity(Gravity.CENTER);

            centerLayout.setLayoutParams(centerLayoutParams);
            // The scroll view reaches past the screen's right edge by the same overhang: the road ends with that
            // much room, so its last cities can scroll onto the screen.
            centerLayout.setPadding(0, 0, cardImage5Params.width - screenWidth, 0);

            RelativeLayout.LayoutParams cityFrameImageParams = (RelativeLayout.LayoutParams) cityFrameImage.getLayoutParams();
            cityFrameImageParams.width = cardImage5Params.width;
            cityFrameImageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The road image spans the strip, inset 11.5% from its left, 30% from its top and 20%
            // from its bottom.
            cityFrameImageParams.leftMargin = (int) (cardImage5Params.width * 0.115f);
            cityFrameImageParams.topMargin = (int) (cardImage5Params.height * 0.300f);
            cityFrameImageParams.bottomMargin = (int) (cardImage5Params.height * 0.200f);

            cityFrameImage.setLayoutParams(cityFrameImageParams);
            cityFrameImage.setBackgroundResource(R.drawable.lobby2_road);

            RelativeLayout.LayoutParams cityOneImageParams = (RelativeLayout.LayoutParams) cityOneImage.getLayoutParams();
            // Cities one, three, five and seven are 15.7% of the width (301 px on 1920). Cities
            // two, four and six are 14.9% by 25.3% (286 x 273) and sit at the top of the strip;
            // the others sit lower.
            int cityImageWidth = (int) (screenWidth * 0.157f);
            cityOneImageParams.width = cityImageWidth;
            cityOneImageParams.height = bottomHeight;
            cityOneImageParams.leftMargin = (int) (cardImage5Params.width * 0.0449f);
            cityOneImageParams.topMargin = (int) (cardImage5Params.height * 0.350f);

            cityOneImageParams.addRule(RelativeLayout.ALIGN_TOP);

            cityOneImage.setLayoutParams(cityOneImageParams);
            cityOneImage.setImageResource(R.drawable.goa_img);
            RelativeLayout.LayoutParams cityImageChips1Params = (RelativeLayout.LayoutParams) chipImage.getLayoutParams();

            // Rings are 4.24% of the width (81 px on 1920) and locks 3% (57 px).
            int chipsIconSize = (int) (screenWidth * 0.0424f);
            cityImageChips1Params.width = chipsIconSize;
            cityImageChips1Params.height = chipsIconSize;
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_RIGHT, cityOneImage.getId());
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityOneImage.getId());
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips1Params.bottomMargin = progressHeight;
            cityImageChips1Params.rightMargin = marginPixel;
            chipImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            chipImage.setLayoutParams(cityImageChips1Params);
            chipImage.setBackgroundResource(R.drawable.lobby2_ring);
            chipImage.setImageResource(R.drawable.inact_goa_ring);

            RelativeLayout.LayoutParams cityImageUser1Params = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();

            int infoIconSize = (int) (screenWidth * 0.0300f);
            cityImageUser1Params.width = infoIconSize;
            cityImageUser1Params.height = infoIconSize;
            cityImageUser1Params.addRule(RelativeLayout.ALIGN_TOP, cityOneImage.getId());
            cityImageUser1Params.addRule(RelativeLayout.ALIGN_LEFT, cityOneImage.getId());
            cityImageUser1Params.topMargin = (int) (0.06f * screenHeight);
            int leftMarginPixel = cityImageUser1Params.leftMargin = (int) (0.015f * screenWidth);

            iconImage.setLayoutParams(cityImageUser1Params);
            iconImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            iconImage.setBackgroundResource(R.drawable.lobby2_lockbg);
            iconImage.setImageResource(R.drawable.lobby2_lock);

            // The first city's lock starts hidden; updatePlayerSeats later sets each city's images
            // from league data.
            iconImage.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams cityTwoImageParams = (RelativeLayout.LayoutParams) cityTwoImage.getLayoutParams();

            int btmWdth = (int) (screenWidth * 0.149f);
            cityTwoImageParams.width = btmWdth;
            int cornerHeight = (int) (screenHeight * 0.253f);
            cityTwoImageParams.height = cornerHeight;
            cityTwoImageParams.topMargin = (int) (cardImage5Params.height * 0.03f);
            cityTwoImageParams.leftMargin = (int) (cardImage5Params.width * 0.050f);
            cityTwoImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityTwoImageParams.addRule(RelativeLayout.RIGHT_OF, cityOneImage.getId());

            cityTwoImage.setLayoutParams(cityTwoImageParams);
            cityTwoImage.setImageResource(R.drawable.inact_singapore_img);

            RelativeLayout.LayoutParams cityImageChips2Params = (RelativeLayout.LayoutParams) cityTwoJoinButton.getLayoutParams();

            cityImageChips2Params.width = chipsIconSize;
            cityImageChips2Params.height = chipsIconSize;
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_RIGHT, cityTwoImage.getId());
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityTwoImage.getId());
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips2Params.bottomMargin = (int) (0.09f * screenHeight);
            // 2% of the height, 21 px on 1080, reused as the top margin of cities four and six and
            // for several ring margins.
            int smallHeightMargin = cityImageChips2Params.rightMargin = (int) (0.02f * screenHeight);

            cityTwoJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityTwoJoinButton.setLayoutParams(cityImageChips2Params);

            cityTwoJoinButton.setBackgroundResource(R.drawable.lobby2_ring);
            cityTwoJoinButton.setImageResource(R.drawable.inact_singapore_ring);

            RelativeLayout.LayoutParams cityImageInfo2Params = (RelativeLayout.LayoutParams) cityTwoInfoIcon.getLayoutParams();
            cityImageInfo2Params.width = infoIconSize;
            cityImageInfo2Params.height = infoIconSize;
            cityImageInfo2Params.addRule(RelativeLayout.ALIGN_LEFT, cityTwoImage.getId());
            cityImageInfo2Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityTwoImage.getId());
            cityImageInfo2Params.leftMargin = marginPixel;
            cityImageInfo2Params.bottomMargin = (int) (0.025f * screenHeight);
            cityTwoInfoIcon.setLayoutParams(cityImageInfo2Params);

            cityTwoInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityTwoInfoIcon.setBackgroundResource(R.drawable.lobby2_lockbg);
            cityTwoInfoIcon.setImageResource(R.drawable.lobby2_lock);

            RelativeLayout.LayoutParams cityThreeImageParams = (RelativeLayout.LayoutParams) cityThreeImage.getLayoutParams();
            cityThreeImageParams.width = cityImageWidth;
            cityThreeImageParams.height = bottomHeight;

            cityThreeImageParams.leftMargin = (int) (cardImage5Params.width * 0.0281f);

            cityThreeImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityThreeImageParams.topMargin = (int) (cardImage5Params.height * 0.350f);

            cityThreeImageParams.addRule(RelativeLayout.RIGHT_OF, cityTwoImage.getId());

            cityThreeImage.setLayoutParams(cityThreeImageParams);
            cityThreeImage.setImageResource(R.drawable.inact_dubai_img);

            RelativeLayout.LayoutParams cityImageChips3Params = (RelativeLayout.LayoutParams) cityThreeJoinButton.getLayoutParams();

            cityImageChips3Params.width = chipsIconSize;
            cityImageChips3Params.height = chipsIconSize;
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_RIGHT, cityThreeImage.getId());
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityThreeImage.getId());
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips3Params.bottomMargin = progressHeight;
            cityImageChips3Params.rightMargin = marginPixel;

            cityThreeJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityThreeJoinButton.setLayoutParams(cityImageChips3Params);

            cityThreeJoinButton.setBackgroundResource(R.drawable.lobby2_ring);
            cityThreeJoinButton.setImageResource(R.drawable.inact_dubai_ring);

            RelativeLayout.LayoutParams cityImageUser3Params = (RelativeLayout.LayoutParams) cityThreeInfoIcon.getLayoutParams();

            cityImageUser3Params.width = infoIconSize;
            cityImageUser3Params.height = infoIconSize;
            cityImageUser3Params.addRule(RelativeLayout.ALIGN_TOP, cityThreeImage.getId());
            cityImageUser3Params.addRule(RelativeLayout.ALIGN_LEFT, cityThreeImage.getId());
            // 10% of the height, 108 px on 1080, reused for lock and ring offsets.
            int tenthHeight = (int) (0.1f * screenHeight);
            cityImageUser3Params.topMargin = tenthHeight;

            cityThreeInfoIcon.setLayoutParams(cityImageUser3Params);
            cityThreeInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cityThreeInfoIcon.setBackgroundResource(R.drawable.lobby2_lockbg);
            cityThreeInfoIcon.setImageResource(R.drawable.lobby2_lock);

            RelativeLayout.LayoutParams cityFourImageParams = (RelativeLayout.LayoutParams) cityFourImage.getLayoutParams();

            cityFourImageParams.width = btmWdth;
            cityFourImageParams.height = cornerHeight;
            cityFourImageParams.leftMargin = (int) (screenWidth * 0.060f);
            cityFourImageParams.topMargin = smallHeightMargin;

            cityFourImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityFourImageParams.addRule(RelativeLayout.RIGHT_OF, cityThreeImage.getId());

            cityFourImage.setLayoutParams(cityFourImageParams);
            cityFourImage.setImageResource(R.drawable.inact_london_img);

            RelativeLayout.LayoutParams cityImageChips4Params =
                    (RelativeLayout.LayoutParams) cityFourJoinButton.getLayoutParams();

            cityImageChips4Params.width = chipsIconSize;
            cityImageChips4Params.height = chipsIconSize;
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_RIGHT, cityFourImage.getId());
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFourImage.getId());
            cityImageChips4Params.bottomMargin = tenthHeight;

            cityFourJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityFourJoinButton.setLayoutParams(cityImageChips4Params);

            cityFourJoinButton.setBackgroundResource(R.drawable.lobby2_ring);
            cityFourJoinButton.setImageResource(R.drawable.inact_london_ring);

            RelativeLayout.LayoutParams cityImageUser4Params = (RelativeLayout.LayoutParams) cityFourInfoIcon.getLayoutParams();

            cityImageUser4Params.width = infoIconSize;
            cityImageUser4Params.height = infoIconSize;
            cityImageUser4Params.addRule(RelativeLayout.ALIGN_LEFT, cityFourImage.getId());
            cityImageUser4Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFourImage.getId());
            cityImageUser4Params.bottomMargin = scrollTopMargin;

            cityFourInfoIcon.setLayoutParams(cityImageUser4Params);
            cityFourInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityFourInfoIcon.setBackgroundResource(R.drawable.lobby2_lockbg);
            cityFourInfoIcon.setImageResource(R.drawable.lobby2_lock);

            RelativeLayout.LayoutParams cityFiveParams = (RelativeLayout.LayoutParams) cityFiveImage.getLayoutParams();

            cityFiveParams.width = cityImageWidth;
            // Cities five and seven are 30% of the height, 324 px on 1080.
            int tallCityHeight = cityFiveParams.height = (int) (screenHeight * 0.3f);
            cityFiveParams.leftMargin = (int) (cardImage5Params.width * 0.060f);
            cityFiveParams.topMargin = (int) (cardImage5Params.height * 0.251f);
            cityFiveParams.addRule(RelativeLayout.RIGHT_OF, cityFourImage.getId());
            cityFiveParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            cityFiveImage.setLayoutParams(cityFiveParams);
            cityFiveImage.setImageResource(R.drawable.inact_macau_img);

            RelativeLayout.LayoutParams cityImageChips5Params = (RelativeLayout.LayoutParams) chipImage2.getLayoutParams();

            cityImageChips5Params.width = chipsIconSize;
            cityImageChips5Params.height = chipsIconSize;
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_RIGHT, cityFiveImage.getId());
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFiveImage.getId());
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // 2% of the width (38 px on 1920), also used as the margin around the game buttons.
            int buttonMargin = cityImageChips5Params.rightMargin = (int) (.02f * screenWidth);
            cityImageChips5Params.bottomMargin = smallHeightMargin;

            chipImage2.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            chipImage2.setLayoutParams(cityImageChips5Params);
            chipImage2.setBackgroundResource(R.drawable.lobby2_ring);
            chipImage2.setImageResource(R.drawable.inact_macau_ring);

            RelativeLayout.LayoutParams cityImageUser5Params = (RelativeLayout.LayoutParams) cityFiveInfoIcon.getLayoutParams();

            cityImageUser5Params.width = infoIconSize;
            cityImageUser5Params.height = infoIconSize;
            cityImageUser5Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFiveImage.getId());
            cityImageUser5Params.addRule(RelativeLayout.ALIGN_LEFT, cityFiveImage.getId());
            cityImageUser5Params.bottomMargin = (int) (screenHeight * 0.110f);

            cityFiveInfoIcon.setPadding(0, 0, tenthHeight, 0);

            cityFiveInfoIcon.setLayoutParams(cityImageUser5Params);
            cityFiveInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cityFiveInfoIcon.setBackgroundResource(R.drawable.lobby2_lockbg);
            cityFiveInfoIcon.setImageResource(R.drawable.lobby2_lock);

            RelativeLayout.LayoutParams citySixImageParams = (RelativeLayout.LayoutParams) citySixImage.getLayoutParams();

            citySixImageParams.width = btmWdth;
            citySixImageParams.height = cornerHeight;
            citySixImageParams.leftMargin = (int) (screenWidth * 0.08f);
            citySixImageParams.topMargin = smallHeightMargin;
            citySixImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            citySixImageParams.addRule(RelativeLayout.RIGHT_OF, cityFiveImage.getId());

            citySixImage.setLayoutParams(citySixImageParams);
            citySixImage.setImageResource(R.drawable.inact_sydney_img);

            RelativeLayout.LayoutParams cityImageChips6Params = (RelativeLayout.LayoutParams) citySixJoinButton.getLayoutParams();

            cityImageChips6Params.width = chipsIconSize;
            cityImageChips6Params.height = chipsIconSize;
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_RIGHT, citySixImage.getId());
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_BOTTOM, citySixImage.getId());

            cityImageChips6Params.bottomMargin = (int) (0.120f * screenHeight);

            citySixJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySixJoinButton.setLayoutParams(cityImageChips6Params);

            citySixJoinButton.setBackgroundResource(R.drawable.lobby2_ring);
            citySixJoinButton.setImageResource(R.drawable.inact_sydney_ring);

            RelativeLayout.LayoutParams cityImageCard1Params = (RelativeLayout.LayoutParams) cardImage.getLayoutParams();

            cityImageCard1Params.width = infoIconSize;
            cityImageCard1Params.height = infoIconSize;
            cityImageCard1Params.addRule(RelativeLayout.ALIGN_LEFT, citySixImage.getId());
            cityImageCard1Params.addRule(RelativeLayout.ALIGN_BOTTOM, citySixImage.getId());
            cityImageCard1Params.bottomMargin = (int) (screenHeight * 0.080f);

            cardImage.setLayoutParams(cityImageCard1Params);
            cardImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cardImage.setBackgroundResource(R.drawable.lobby2_lockbg);
            cardImage.setImageResource(R.drawable.lobby2_lock);

            RelativeLayout.LayoutParams cityImage7Params = (RelativeLayout.LayoutParams) badgeImage2.getLayoutParams();

            cityImage7Params.width = cityImageWidth;
            cityImage7Params.height = tallCityHeight;

            cityImage7Params.topMargin = (int) (cardImage5Params.height * 0.220f);
            cityImage7Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityImage7Params.addRule(RelativeLayout.RIGHT_OF, citySixImage.getId());
            badgeImage2.setLayoutParams(cityImage7Params);
            badgeImage2.setImageResource(R.drawable.inact_vegas_img);

            RelativeLayout.LayoutParams cityImageChips7Params = (RelativeLayout.LayoutParams) citySevenJoinButton.getLayoutParams();

            cityImageChips7Params.width = chipsIconSize;
            cityImageChips7Params.height = chipsIconSize;
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_RIGHT, badgeImage2.getId());
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_BOTTOM, badgeImage2.getId());
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips7Params.rightMargin = leftMarginPixel;
            cityImageChips7Params.bottomMargin = smallHeightMargin;

            citySevenJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySevenJoinButton.setLayoutParams(cityImageChips7Params);

            citySevenJoinButton.setBackgroundResource(R.drawable.lobby2_ring);
            citySevenJoinButton.setImageResource(R.drawable.inact_vegas_ring);
            RelativeLayout.LayoutParams cityImageUser7Params = (RelativeLayout.LayoutParams) citySevenInfoIcon.getLayoutParams();

            cityImageUser7Params.width = infoIconSize;
            cityImageUser7Params.height = infoIconSize;
            cityImageUser7Params.addRule(RelativeLayout.ALIGN_BOTTOM, badgeImage2.getId());
            cityImageUser7Params.addRule(RelativeLayout.ALIGN_LEFT, badgeImage2.getId());
            cityImageUser7Params.bottomMargin = tenthHeight;

            citySevenInfoIcon.setLayoutParams(cityImageUser7Params);
            citySevenInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySevenInfoIcon.setBackgroundResource(R.drawable.lobby2_lockbg);
            citySevenInfoIcon.setImageResource(R.drawable.lobby2_lock);

            // settings button
            RelativeLayout.LayoutParams connectFbParams =
                    (RelativeLayout.LayoutParams) connectFbLayout.getLayoutParams();

            int settingsIconWdth = (int) (screenWidth * 0.0479f);
            // The connect button is a square 4.79% of the width (91 px on 1920), placed 18% of the
            // height below the top.
            connectFbParams.height = connectFbParams.width = settingsIconWdth;
            connectFbParams.topMargin = (int) (0.18f * screenHeight);
            connectFbParams.leftMargin = leftMarginPixel;
            connectFbParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            connectFbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            connectFbLayout.setLayoutParams(connectFbParams);

            infoIcon.setBackgroundResource(R.drawable.lobby2_fbbtn_selector);

            // left side player details
            RelativeLayout.LayoutParams leftSideLayoutParams = (RelativeLayout.LayoutParams) leftSideLayout.getLayoutParams();
            // The sale icon is 5.3% by 13.3% of the screen: 101 x 143 on 1920x1080.
            int leftSideWidth = (int) (screenWidth * 0.053f);
            leftSideLayoutParams.width = leftSideWidth;
            leftSideLayoutParams.height = (int) (screenHeight * 0.133f);
            leftSideLayoutParams.topMargin = scrollTopMargin;
            leftSideLayoutParams.leftMargin = leftMarginPixel;

            leftSideLayoutParams.addRule(RelativeLayout.BELOW, connectFbLayout.getId());
            leftSideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            leftSideLayout.setLayoutParams(leftSideLayoutParams);

            RelativeLayout.LayoutParams avatarFrameParam = (RelativeLayout.LayoutParams) avatarFrame.getLayoutParams();
            avatarFrameParam.width = leftSideWidth;
            avatarFrameParam.height = (int) (screenHeight * 0.0826F);

            avatarFrameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            avatarFrame.setLayoutParams(avatarFrameParam);

            RelativeLayout.LayoutParams clockLabelParam =
                    (RelativeLayout.LayoutParams) clockLabel.getLayoutParams();
            clockLabelParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            clockLabelParam.height = (int) (screenHeight * (0.0400f));

            clockLabelParam.addRule(RelativeLayout.BELOW, avatarFrame.getId());
            clockLabelParam.addRule(RelativeLayout.ALIGN_LEFT, avatarFrame.getId());
            clockLabelParam.addRule(RelativeLayout.ALIGN_RIGHT, avatarFrame.getId());

            clockLabel.setLayoutParams(clockLabelParam);

            // The clock starts hidden with placeholder text.
            clockLabel.setText("23:99:99");
            clockLabel.setBackgroundResource(R.drawable.lobby2_timer_holder);
            clockLabel.setVisibility(View.GONE);

            // corner icon
            RelativeLayout.LayoutParams cornerIconParam = (RelativeLayout.LayoutParams) cornerIcon.getLayoutParams();

            cornerIconParam.width = (int) (screenWidth * .0637f);
            cornerIconParam.height = (int) (screenHeight * 0.0733f);
            cornerIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cornerIconParam.topMargin = (int) (0.16f * screenHeight);
            cornerIconParam.rightMargin = leftMarginPixel;

            cornerIcon.setLayoutParams(cornerIconParam);
            cornerIcon.setBackgroundResource(R.drawable.witty_logo);

            RelativeLayout.LayoutParams cityScrollRightParams = (RelativeLayout.LayoutParams) cityScrollRight.getLayoutParams();

            cityScrollRightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cityScrollRightParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            cityScrollRight.setLayoutParams(cityScrollRightParams);

            // game buttons
            RelativeLayout.LayoutParams playNowButtonParams = (RelativeLayout.LayoutParams) playNowButton.getLayoutParams();
            // Game buttons and the background image are 18.6% of the width, 357 px on 1920.
            int pnButtonWidth = (int) (screenWidth * 0.186f);
            playNowButtonParams.width = pnButtonWidth;
            playNowButtonParams.leftMargin = buttonMargin;
            playNowButtonParams.rightMargin = buttonMargin;
            playNowButton.setLayoutParams(playNowButtonParams);

            RelativeLayout.LayoutParams variationsButtonParam = (RelativeLayout.LayoutParams) variationsButton.getLayoutParams();
            variationsButtonParam.width = pnButtonWidth;
            variationsButtonParam.leftMargin = buttonMargin;
            variationsButtonParam.rightMargin = buttonMargin;

            variationsButton.setLayoutParams(variationsButtonParam);

            RelativeLayout.LayoutParams slotsButtonParam = (RelativeLayout.LayoutParams) slotsButton.getLayoutParams();
            slotsButtonParam.width = pnButtonWidth;
            slotsButtonParam.leftMargin = buttonMargin;
            slotsButtonParam.rightMargin = buttonMargin;

            slotsButton.setLayoutParams(slotsButtonParam);

            RelativeLayout.LayoutParams privateButtonParam = (RelativeLayout.LayoutParams) privateButton.getLayoutParams();
            privateButtonParam.width = pnButtonWidth;
            privateButtonParam.leftMargin = buttonMargin;
            privateButtonParam.rightMargin = buttonMargin;

            privateButton.setLayoutParams(privateButtonParam);

            RelativeLayout.LayoutParams chipsLayoutParams = (RelativeLayout.LayoutParams) chipsLayout.getLayoutParams();
            chipsLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chipsLayoutParams.height = (int) (screenHeight * 0.106f);

            chipsLayout.setLayoutParams(chipsLayoutParams);

            RelativeLayout.LayoutParams youAreHereIconParam = (RelativeLayout.LayoutParams) youAreHereIcon.getLayoutParams();
            youAreHereIconParam.width = (int) (screenWidth * 0.022);
            youAreHereIconParam.height = (int) (screenHeight * 0.053f);
            youAreHereIconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

            youAreHereIcon.setLayoutParams(youAreHereIconParam);
            youAreHereIcon.setBackgroundResource(R.drawable.lobby2_gps);

            RelativeLayout.LayoutParams youAreHereTextParam = (RelativeLayout.LayoutParams) youAreHereText.getLayoutParams();
            youAreHereTextParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            youAreHereTextParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            youAreHereTextParam.addRule(RelativeLayout.BELOW, youAreHereIcon.getId());
            youAreHereText.setLayoutParams(youAreHereTextParam);
            youAreHereText.setPadding(marginPixel, 0, marginPixel, 0);
            youAreHereText.setBackgroundResource(R.drawable.gps_txt_holder_bg);

            youAreHereText.setText("You are here");

            RelativeLayout.LayoutParams coinsTextParam = (RelativeLayout.LayoutParams) coinsText.getLayoutParams();
            coinsTextParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsTextParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsText.setPadding((int) (screenHeight * 0.01f), 0, (int) (screenHeight * 0.01f), 0);
            coinsText.setLayoutParams(coinsTextParam);

            RelativeLayout.LayoutParams backgroundImageParam = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
            backgroundImageParam.width = pnButtonWidth;
            backgroundImageParam.leftMargin = buttonMargin;
            backgroundImageParam.rightMargin = buttonMargin;

            backgroundImage.setLayoutParams(backgroundImageParam);

            RelativeLayout.LayoutParams adImageViewParam = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
            adImageViewParam.width = (int) (screenWidth * 0.1f);
            adImageViewParam.height = (int) (screenHeight * 0.14f);
            adImageView.setLayoutParams(adImageViewParam);

            playNowButton.setBackgroundResource(R.drawable.lobby2_playnow);
            variationsButton.setBackgroundResource(R.drawable.lobby2_variations);
            slotsButton.setBackgroundResource(R.drawable.lobby2_slots);
            privateButton.setBackgroundResource(R.drawable.lobby2_private);

            variationsButton.setVisibility(View.VISIBLE);
            slotsButton.setVisibility(View.VISIBLE);
            privateButton.setVisibility(View.VISIBLE);

            freeChipsText.setText("FREE!");

            // each city entry holds its table image, user icon and chips icon
            gameList = new ArrayList<>();
            try {
                // Index s ties each city to a fixed triple of image, lock and ring. The list goes
                // to AppDataContainer, where updatePlayerSeats and onResume read it.
                for (int s = 0; s < cityImageIds.length; s++) {

                    ProfileImages city = new ProfileImages();

                    if (s == 0) {
                        city.setAvatarView(cityOneImage);
                        city.setFrameView(iconImage);
                        city.setBadgeView(chipImage);
                    } else if (s == 1) {
                        city.setAvatarView(cityTwoImage);
                        city.setFrameView(cityTwoInfoIcon);
                        city.setBadgeView(cityTwoJoinButton);
                    } else if (s == 2) {
                        city.setAvatarView(cityThreeImage);
                        city.setFrameView(cityThreeInfoIcon);
                        city.setBadgeView(cityThreeJoinButton);
                    } else if (s == 3) {
                        city.setAvatarView(cityFourImage);
                        city.setFrameView(cityFourInfoIcon);
                        city.setBadgeView(cityFourJoinButton);
                    } else if (s == 4) {
                        city.setAvatarView(cityFiveImage);
                        city.setFrameView(cityFiveInfoIcon);
                        city.setBadgeView(chipImage2);
                    } else if (s == 5) {
                        city.setAvatarView(citySixImage);
                        city.setFrameView(cardImage);
                        city.setBadgeView(citySixJoinButton);
                    } else if (s == 6) {
                        city.setAvatarView(badgeImage2);
                        city.setFrameView(citySevenInfoIcon);
                        city.setBadgeView(citySevenJoinButton);
                    }
                    gameList.add(city);
                }

                AppDataContainer.getInstance().setCityDetails(gameList);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // Positions the marker and sets the lock states as soon as the city list exists.
            if (getChipsLayout() != null && getCoinsText() != null) {
                updatePlayerSeats(getChipsLayout(), getCoinsText(), AppDataContainer.getInstance().getCityDetails());
            }

            // Every view in this layout gets its own LobbyClickListener, which shares
            // lastClickTime with the other listener class.
            profileLayout2.setOnClickListener(new LobbyClickListener());
            bonusLayout.setOnClickListener(new LobbyClickListener());
            chipsShopIcon.setOnClickListener(new LobbyClickListener());
            coinsShopIcon.setOnClickListener(new LobbyClickListener());
            coinsShopLayout.setOnClickListener(new LobbyClickListener());
            chipsShopLayout.setOnClickListener(new LobbyClickListener());
            freeChipsLayout.setOnClickListener(new LobbyClickListener());
            coinsIcon.setOnClickListener(new LobbyClickListener());
            freeChipsText.setOnClickListener(new LobbyClickListener());
            supportLayout.setOnClickListener(new LobbyClickListener());
            menuButton.setOnClickListener(new LobbyClickListener());
            connectFbLayout.setOnClickListener(new LobbyClickListener());
            leftSideLayout.setOnClickListener(new LobbyClickListener());
            playNowButton.setOnClickListener(new LobbyClickListener());
            variationsButton.setOnClickListener(new LobbyClickListener());
            slotsButton.setOnClickListener(new LobbyClickListener());
            privateButton.setOnClickListener(new LobbyClickListener());

            cityOneImage.setOnClickListener(new LobbyClickListener());
            cityTwoImage.setOnClickListener(new LobbyClickListener());
            cityThreeImage.setOnClickListener(new LobbyClickListener());
            cityFourImage.setOnClickListener(new LobbyClickListener());
            cityFiveImage.setOnClickListener(new LobbyClickListener());
            citySixImage.setOnClickListener(new LobbyClickListener());
            badgeImage2.setOnClickListener(new LobbyClickListener());
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

	public TextView balanceText2;

	/**
	 * Runs every five seconds from the timer and from onResume. It stops all button animations,
	 * restarts the classic road and special offer animations, then animates one game button picked
	 * by Random.nextInt(4): 0 play now, 1 variations, 2 slots, 3 private. Drawables are built once
	 * and reused; the other buttons keep the static images from stopGameAnimations.
	 */
	public void playLobbyAnimations(String from) {

		try {

			stopGameAnimations("playLobbyAnimations");

			
			if (!adRotatorEnabled) {
				try {
					if (null == roadToVegasAnimation)
						roadToVegasAnimation = CommonMethods.getAnimatedGift(
								this, "animations/road_to_vegas.png", 80, 15);

					backgroundImage2.setBackgroundDrawable(roadToVegasAnimation);
					roadToVegasAnimation.start();

				} catch (OutOfMemoryError | Exception ex) {
					CommonMethods.displayStackTrace(ex);
					// If the road animation cannot be built, the static road image is shown.
					backgroundImage2.setImageResource(R.drawable.roadtovegas);
				}
			}

			if (!adRotatorEnabled) {
				try {

					if (null == fifthGameAnimation)
						fifthGameAnimation = CommonMethods.getAnimatedGift(
								this, "animations/special_offer.png", 80,
								10);

					pictureImage.setImageDrawable(fifthGameAnimation);
					fifthGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					CommonMethods.displayStackTrace(ex);
					pictureImage.setImageResource(R.drawable.free_offer);
				}
			}

			// Only one randomly chosen game button is animated at a time
			final Random random = new Random();
			final int randomNumber = random.nextInt(4);

			if (randomNumber == 0) {

				try {
					
					if (null == firstGameAnimation)
					{
						if (adRotatorEnabled)
							firstGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_playnow_spritesheet.png", 
									80, 20,4,5);
						else
							firstGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_playnow_sprite.png", 80, 10,5,2);
					}

					
					playNowButton.setBackgroundDrawable(firstGameAnimation);
					firstGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					// On failure the drawable's callback is cleared and the field set to null, so
					// the next tick tries to build it again; meanwhile the button shows its static
					// image.
					if (null != firstGameAnimation)
					{
						
						firstGameAnimation.stop();
						firstGameAnimation.setCallback(null);
						firstGameAnimation = null;
					}
					if (adRotatorEnabled)
						playNowButton
								.setBackgroundResource(R.drawable.lobby2_playnow);
					else
						playNowButton
								.setBackgroundResource(R.drawable.play_now_widget);


					CommonMethods.displayStackTrace(ex);
				}
			} else if (randomNumber == 1) {

				try {

					if (null == secondGameAnimation)
					{
						if (adRotatorEnabled)
							secondGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_variations_sprite_sheet.png", 
									80, 20,4,5);
						else
							secondGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_variation_sprite.png", 80, 15,5,3);
					}

					variationsButton.setBackgroundDrawable(secondGameAnimation);
					secondGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != secondGameAnimation)
					{
						
						secondGameAnimation.stop();
						secondGameAnimation.setCallback(null);
						secondGameAnimation = null;
					}
					if (adRotatorEnabled)
						variationsButton
								.setBackgroundResource(R.drawable.lobby2_variations);
					else
						variationsButton
								.setBackgroundResource(R.drawable.variations_widget);


					CommonMethods.displayStackTrace(ex);
				} 
			}

			else if (randomNumber == 2) {

				try {

					if (null == animation)
					{
						if (adRotatorEnabled)
							animation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_slots_spritesheet.png", 
									80, 20,4,5);
						else
							animation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_slots_sprite.png", 80, 15,5,3);
					}

					slotsButton.setBackgroundDrawable(animation);
					animation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != animation)
					{
						
						animation.stop();
						animation.setCallback(null);
						animation = null;
					}
					if (adRotatorEnabled)
						slotsButton
								.setBackgroundResource(R.drawable.lobby2_slots);
					else
						slotsButton
								.setBackgroundResource(R.drawable.slots_widget);


					CommonMethods.displayStackTrace(ex);
				} 
			}
			else if (randomNumber == 3 )
			{
				try {

					if (null == fourthGameAnimation) {
						if (adRotatorEnabled)
							fourthGameAnimation = CommonMethods
									.getAnimatedDrawableFromMatrixSheet(
											appContext,
											"lobby/lobby2_pt_spritesheet.png", 80,
											20, 4, 5);
						else
							fourthGameAnimation = CommonMethods
									.getAnimatedDrawableFromMatrixSheet(
											appContext,
											"lobby/lobby_pt_sprite.png", 80, 25, 5, 5);
					}

					privateButton.setBackgroundDrawable(fourthGameAnimation);
					fourthGameAnimation.start();


				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != fourthGameAnimation)
					{
						
						fourthGameAnimation.stop();
						fourthGameAnimation.setCallback(null);
						fourthGameAnimation = null;
					}
					if (adRotatorEnabled)
						privateButton
								.setBackgroundResource(R.drawable.lobby2_private);
					else
						privateButton
								.setBackgroundResource(R.drawable.private_widget);


					CommonMethods.displayStackTrace(ex);
				}
			} 
		} 
		 catch (Exception | OutOfMemoryError ex) {

			CommonMethods.displayStackTrace(ex);
		}

	}

	/**
	 * Sets the root layout that getMenuLayout returns.
	 */
	public void setRootLayout(RelativeLayout mainLayout) {
		adContainer = mainLayout;
	}

	/**
	 * Sets the coins view that getChipsText returns.
	 */
	public void setCaptionView(TextView captionView) {
		balanceText2 = captionView;
	}

	/**
	 * Sets the view that getPictureImage returns.
	 */
	public void setSpecialOfferView(ImageView on)
	{
		pictureImage = on;
	}
	
	
	/**
	 * Shows a locked city. The league code maps to a league name whose inactive city and ring
	 * images are set, and the second view is made visible; in updatePlayerSeats' calls that view
	 * is the lock icon.
	 */
	public void setInactiveLeagueImages(ImageView cityView, ImageView badgeView,
			ImageView iconView, String leagueCode) {

		try {
			String leagueNames = CommonMethods.getLeagueNames(leagueCode);

			cityView.setImageResource(CommonMethods
					.getInactiveCityRes(leagueNames));

			badgeView.setVisibility(View.VISIBLE);

			iconView.setImageResource(CommonMethods
					.getInactiveRingRes(leagueNames));

		} catch (final OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);

		}

	}

	/**
	 * Bonus logo view, avatarImage2 in both layouts; the countdown and the claim click check use
	 * it.
	 */
	public ImageView getLogoView() {

		return avatarImage2;
	}

	/**
	 * Puts the hourly bonus glow on the given icon, replacing any previous glow; on failure the
	 * static bonus image is shown.
	 */
	public void startHourlyBonus(Context context,
			final ImageView hourlyBonusStar) {

		try {

			if (null != glowAnimation) {
				glowAnimation.stop();
				glowAnimation = null;
			}

			glowAnimation = CommonMethods.getAnimatedGift(context,
					"hourly_bonus.png", 80, 5);

			if (null != hourlyBonusStar)
				hourlyBonusStar.setImageDrawable(glowAnimation);

			glowAnimation.start();

		} catch (final OutOfMemoryError | Exception ex) {

			if (null != hourlyBonusStar)
				hourlyBonusStar.setImageResource(R.drawable.lobby_bonus_img);

			CommonMethods.displayStackTrace(ex);
		}

	}

	/**
	 * Truncates both values to int and returns "yes" when the balance reaches the bet: "1.9"
	 * against "1" compares 1 with 1 and gives "yes". Returns null when either value fails to
	 * parse. The city handlers call it with the city's required level and the player's level.
	 */
	public String compareAmounts(String localBetAmount, String balanceAmount) {

		try {

			int bettingAmount = (int) Double.parseDouble(localBetAmount);

			int actualBalanceAmount = (int) Double
					.parseDouble(balanceAmount);

			if (actualBalanceAmount >= bettingAmount)
				return "yes";
			else
				return "no";

		} catch (final OutOfMemoryError | Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}
		return null;

	}

	/**
	 * Runs when the auto-start countdown ends and picks the last played table. With no saved type,
	 * it uses classic limit tables passed through getUpdateBets with betLimit and the saved
	 * classic name, or the affordable table at or below index 1. Otherwise it uses the saved
	 * type's tables and the name saved under the first table's type. A playable result opens the
	 * compulsory game-start alert with the table list.
	 */
	private void autoJoinGame(final Context context) {

		try {

			ArrayList<PersonalDetails> personalDetails = AppDataContainer
					.getInstance().getLdEntity().getTables();

			String gameType = AppPrefsUtils.getInstance(context)
					.getLastPlayedGameType(
							AppPrefsUtils.getInstance(context).getUserCode());

			ArrayList<PersonalDetails> gamesDetails;			

			String gameName = "";

			if ("".equalsIgnoreCase(gameType)) {

				gameName = AppPrefsUtils.getInstance(context).getLastPlayedGame(
						AppPrefsUtils.getInstance(context).getUserCode(),
						"CLASSICLIMIT", "");

				gamesDetails = CommonMethods.getUpdateBets(ResponseParser
						.getInstance().filterByGame(personalDetails,
								"Classiclimit"), betLimit);

				Collections.sort(gamesDetails,
						new ValueComparator());

				if ("".equalsIgnoreCase(gameName))
					gameName = findGameName(gamesDetails, 1);

			} else {

				if ("CLASSICLIMIT".equalsIgnoreCase(gameType))
					gamesDetails = CommonMethods.getUpdateBets(ResponseParser
							.getInstance().filterByGame(personalDetails,
									gameType), betLimit);
				else
					gamesDetails = ResponseParser.getInstance().filterByGame(
							personalDetails, gameType);

				Collections.sort(gamesDetails,
						new ValueComparator());

				gameName = AppPrefsUtils.getInstance(context).getLastPlayedGame(
						AppPrefsUtils.getInstance(context).getUserCode(),
						gamesDetails.get(0).getFirstName(), "");
			}

			// For classic limit, a name missing from the list is replaced by the affordable table
			// at or below index 1. For other types it is kept, and canPlayGame decides.
			int compare2 = indexOfGame(gameName, gamesDetails);

			if (compare2 < 0) {

				if ("CLASSICLIMIT".equalsIgnoreCase(gameType))
					gameName = findGameName(gamesDetails, 1);
			}

			else
				gameName = findGameName(gamesDetails, compare2);

			if (null != gameName && canPlayGame(gameName)) {

				if (null != AppDialogOpener.getInstance())
					AppDialogOpener.getInstance().showCompulsoryGameStartAlert(
							context, getMenuLayout(), gameName, gamesDetails);

			}

		}

		catch (final OutOfMemoryError | Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}

	}

	/**
	 * Case-insensitive match on getLastName; returns -1 for a null or empty name or when nothing
	 * matches.
	 */
	private int indexOfGame(String gameName,
			ArrayList<PersonalDetails> gamesDetails) {

		try {

			if (null != gameName && !"".equalsIgnoreCase(gameName))
				for (int i = 0; i < gamesDetails.size(); i++) {
					if (gameName.equalsIgnoreCase(gamesDetails.get(i).getLastName()))
						return i;
				}
		} catch (Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}

		return -1;

	}

	/**
	 * Handles a "WB" bonus with session flag "N" and the lobby data's first-time flag set. It
	 * launches the first classic limit table returned by getUpdateBets for the current chips as
	 * the very first game. This happens only when no lack def id is pending, or when it is empty
	 * and no game screen is open.
	 */
	public void handleWbBetPrompt(String type) {

		try {

			boolean privatetableflag = false;

			ArrayList<PersonalDetails> gamesDetails;

			gamesDetails = CommonMethods.getUpdateBets(CommonMethods
					.getBetDetails("Classiclimit"), AppDataContainer
					.getInstance().getLoginDetailsEntity().getEmail());

			PersonalDetails gameDetails;
			String gameName = "";

			// Only the first table's name is kept. An empty list leaves the name empty, and
			// launchGame then replaces it with its default id.
			for (int i = 0; i < gamesDetails.size(); i++)
			{

				gameDetails = gamesDetails.get(i);

				if (i == 0)
					gameName = gameDetails.getLastName();

			}

			if (null != type && "WB".equalsIgnoreCase(type)) {

				String promo = "";

				if (null != MainActivity.getInstance())
					playerInfo = MainActivity.getInstance().userSession;
				
				if (null != playerInfo)
				promo = playerInfo.getTimezone();

				final boolean firsttimemsg;

				if (null != AppDataContainer.getInstance()
						&& null != AppDataContainer.getInstance()
								.getLdEntity())

					firsttimemsg = AppDataContainer.getInstance()
							.getLdEntity().isFirstTime();
				else
					firsttimemsg = false;

				if (null != promo && !"".equalsIgnoreCase(promo))
					if ("N".equalsIgnoreCase(promo)) {
						if (firsttimemsg) {

							try {

								String lakDefId = null;
								int gameCount = 0;
								if (null != AppDataContainer.getInstance()
										.getLackDetailsEntity()) {
									lakDefId = AppDataContainer
											.getInstance()
											.getLackDetailsEntity().getGameDefId();
								}

								if (null != AppDataContainer.getInstance()
										.getGameActivityList()) {
									gameCount = AppDataContainer
											.getInstance()
											.getGameActivityList().size();

								}

								if (null == lakDefId
										|| ((null != lakDefId
												&& "".equals(lakDefId) && gameCount == 0))) {

									getInstance().launchGame(gameName,
											privatetableflag, true);
								}

							} catch (Exception | OutOfMemoryError ex) {

								CommonMethods.displayStackTrace(ex);
							}
						}
					}
			}

		} catch (Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}
	}


	/**
	 * Starts GameActivity for a game id. Values from the pending lack entry are read first; a
	 * catalogue entry found for gameId then overwrites ante, bets, player count, min chips and
	 * type. The lack def, game and table ids are never overwritten. Any failure, including a chip
	 * value that does not parse, ends the call with no dialog; the failure is only logged.
	 */
	public void launchGame(String gameId, boolean privateTableFlag,
			boolean isVeryFirstGame) {

		try {

			if ("".equalsIgnoreCase(gameId))
				gameId = "108";

			Intent intent = new Intent(getApplicationContext(),
					GameActivity.class);

			String lackDefId = "";
			String lackGameId = "";
			String lackTableId = "";

			String ante = "";
			String minBet = "";
			String maxBet = "";

			String gameTypeFlag = "";

			String ip = "";
			String server = "";
			String port = "";
			String maxPlayers = "";
			String minimumchips = "0";

			UserProfile details = AppDataContainer.getInstance()
					.getLackDetailsEntity();

			if (null != details) {

				lackDefId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getGameDefId();
				lackGameId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getGameId();
				lackTableId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getTableId();

				ante = details.getCountry();

				port = AppDataContainer.getInstance().getLdEntity().getServerDetails().getPort();
				ip = AppDataContainer.getInstance().getLdEntity().getServerDetails().getIp();
				server = AppDataContainer.getInstance().getLdEntity().getServerDetails().getServer();

				minBet = details.getZipCode();
				maxBet = details.getAddress();
				maxPlayers = details.getMaxPlayers();
				minimumchips = details.getDateOfBirth();
				gameTypeFlag = details.getState();

			}

			PersonalDetails detail = AppDataContainer.getInstance()
					.getGameDetails(gameId);

			if (null != detail)
			{
				ante = AppDataContainer.getInstance().getGameDetails(gameId)
						.getMiddleName();

				port = AppDataContainer.getInstance().getLdEntity().getServerDetails().getPort();
				ip = AppDataContainer.getInstance().getLdEntity().getServerDetails().getIp();
				server = AppDataContainer.getInstance().getLdEntity().getServerDetails().getServer();

				minBet = detail.getDateOfBirth();
				maxBet = detail.getGender();
				maxPlayers = detail.getOccupation();

				minimumchips = detail.getPostalCode();
				gameTypeFlag = detail.getFirstName();

			}

			// An empty ante means no table data was found: an error dialog opens and the lack
			// entry is dropped.
			if (null != ante && !"".equalsIgnoreCase(ante)) {

				final String chips = AppDataContainer.getInstance()
						.getLoginDetailsEntity().getEmail();

				String reload = "0";

				// Score counts towards the total only when a lack def id is pending. Example:
				// chips "500" against min chips "1000" gives 500 < 1000, so the watch-video dialog
				// opens instead of a game.
				if (null != details && null != details.getGameDefId()
						&& !"".equalsIgnoreCase(details.getGameDefId()))
					reload = AppDataContainer.getInstance()
							.getLoginDetailsEntity().getScore();

				final double totalchips = Double.parseDouble(chips)
						+ Double.parseDouble(reload);

				AppPrefsUtils.getInstance(appContext)
						.updateChipsBeforeGame(totalchips);

				if (totalchips < Double.parseDouble(minimumchips)) {

					AppDataContainer
							.getInstance()
							.setWatchVideoAlert(
									new WatchVideoDialog(
											appContext,
											appContext
													.getResources()
													.getString(
															R.string.watch_video_low_chips),
											"lobby", "chips"));

					String mobileNumberVerified = CommonMethods
							.showMobileverifyDialog();

					if (null != mobileNumberVerified
							&& !"".equalsIgnoreCase(mobileNumberVerified))
						if ("yes".equalsIgnoreCase(mobileNumberVerified))
							navigator.showVerifyMobileDialog(appContext,
									adContainer, "autopopup");

					// Dropping the lack entry keeps a later onCreate from launching it again.
					if (null != details) {
						AppDataContainer.getInstance()
								.setLackDetailsEntity(null);
					}

				} else {

					// A pending lack def id resumes that game with its ids and the "lack" flag;
					// otherwise the plain game id goes out. Both intents carry the ante as bet
					// amount, the bet limits, the player count and the server port and ip.
					if (null != lackDefId && !"".equals(lackDefId)) {

						intent.putExtra("lack", "Yes");
						intent.putExtra("gamedefid", lackDefId);
						intent.putExtra("lackgameid", lackGameId);
						intent.putExtra("sessionid", sessionId);
						intent.putExtra("lacktableid", lackTableId);
						intent.putExtra("gameid", lackDefId);
						intent.putExtra("ante", ante);
						intent.putExtra("minbet", minBet);
						intent.putExtra("maxbet", maxBet);
						intent.putExtra("gametype", "teenpathi");
						intent.putExtra("betamt", ante);
						intent.putExtra("bettype", gameTypeFlag);
						intent.putExtra("port", port);
						intent.putExtra("Ip", ip);
						intent.putExtra("selectedbetvalue", ante);
						intent.putExtra("server", server);
						intent.putExtra("maxplayers", maxPlayers);

						if (privateTableFlag)
							intent.putExtra("isprivateTable", true);
						if (isVeryFirstGame)
							intent.putExtra("isVeryFirstGame", true);

					}

					else {
						intent.putExtra("gameid", gameId);
						intent.putExtra("sessionid", sessionId);
						intent.putExtra("betamt", ante);
						intent.putExtra("port", port);
						intent.putExtra("Ip", ip);
						intent.putExtra("ante", ante);
						intent.putExtra("minbet", minBet);
						intent.putExtra("maxbet", maxBet);
						intent.putExtra("maxplayers", maxPlayers);
						intent.putExtra("bettype", gameTypeFlag);

						if (privateTableFlag)
							intent.putExtra("isprivateTable", true);
						if (isVeryFirstGame)
							intent.putExtra("isVeryFirstGame", true);

					}

					// Non-private games are saved as last played and their type recorded, under
					// the lack def id when one exists, unless the lack table id starts with "PT".
					// The last-played flag is set only for a non-empty type.
					if (!privateTableFlag) {

						if (null != lackTableId
								&& !lackTableId.startsWith("PT")) {

							String updategameid;

							if (null == lackDefId || "".equals(lackDefId))
								updategameid = gameId;
							else
								updategameid = lackDefId;

							AppPrefsUtils
									.getInstance(appContext)
									.updateLastPlayedGame(
											updategameid,
											AppPrefsUtils
													.getInstance(appContext)
													.getUserCode(),
											gameTypeFlag, "");

							AppPrefsUtils
									.getInstance(appContext)
									.updateLastPlayedGameType(
											AppPrefsUtils
													.getInstance(appContext)
													.getUserCode(),
											gameTypeFlag);

							if (null != gameTypeFlag
									&& !"".equalsIgnoreCase(gameTypeFlag))
								AppPrefsUtils
										.getInstance(appContext)
										.updateIsLastPlayedGameStatus(
												true,
												AppPrefsUtils
														.getInstance(
																appContext)
														.getUserCode(),
												gameTypeFlag);

						}
					}

					appContext.startActivity(intent);
				}
			} else {

				AppDataContainer
						.getInstance()
						.setErrrorDialog(
								new CommonDialog(
										getInstance(),
										1,
										appContext
												.getResources()
												.getString(
														R.string.no_game_data)));

				AppDataContainer.getInstance().setLackDetailsEntity(null);
			}

		}

		catch (Exception | OutOfMemoryError memoryError) {
			CommonMethods.displayStackTrace(memoryError);
		}
	}

	// Formats milliseconds as HH:mm:ss
	protected String formatTime(final long millis) {

		// Hours wrap at 24: 90,061,000 ms (25 h 1 m 1 s) prints "01:01:01".
		final long seconds = millis / 1000;
		final long s = seconds % 60;
		final long m = (seconds / 60) % 60;
		final long h = (seconds / (60 * 60)) % 24;

		return String.format("%02d:%02d:%02d", h, m, s);
	}

	/**
	 * Opens the bonus dialog of type "RB", with gif in the chips slot, message in the coins slot
	 * and amt as the last argument.
	 */
	public void showRbPopup(String amt, String gif, String message) {


		navigator.showBonusDialog(appContext, "lobby", gif,message,"RB",amt);

	}

	double balance;
	/**
	 * Shows the referred bonus only when notificationId is "released" and largefooter is not
	 * already "RefferedBonus".
	 */
	public void openReferralBonus(String dealType,String promocode,String largefooter,String notificationId){
		if("released".equalsIgnoreCase(notificationId) && !"RefferedBonus".equalsIgnoreCase(largefooter)){
			navigator.showBonusDialog(appContext,"lobby", dealType, promocode,"RefferedBonus","");
		}
	}
	
	/**
	 * Stores and shows new chips (cash) and coins, skipping each one when null, then marks the
	 * bonus "collected" under the session's mobile field. The views are written even when no login
	 * entity exists.
	 */
	public void updateBalances(String cash,String chips){
		PlayerAccount loginDetailsEntity=null;
		try {
			loginDetailsEntity=AppDataContainer.getInstance().getLoginDetailsEntity();
			if(loginDetailsEntity!=null){
				if(cash!=null){
					double balance=Double.parseDouble(cash);
					loginDetailsEntity.setEmail(""+balance);
				}
				if(chips!=null){
					double cs=Double.parseDouble(chips);
					loginDetailsEntity.setAvatarUrl(""+cs);

				}
			}
			if(cash!=null){
				double balance=Double.parseDouble(cash);
				getBalanceText().setText(CommonMethods.getFormatedAmount(balance, CommonMethods.getCurrentLocale(appContext),"lobby"));
			}
			if(chips!=null){
				double cs=Double.parseDouble(chips);
				getChipsText().setText(CommonMethods.getFormatedAmount(cs, CommonMethods.getCurrentLocale(appContext),"lobby"));
			}
		

			// mark the user's bonus as collected
			if(MainActivity.getInstance()!=null){
				AppPrefsUtils.getInstance(appContext).updateUserBonusStatus("collected", MainActivity.getInstance().userSession.getMobile());

			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);

		}

	}

	/**
	 * With no game screen open and MainActivity's channel connected, consumes a table id saved
	 * from a deep link. The id is cleared before the private table request alert opens, so each
	 * link is used once.
	 */
	public void handleDeepLinkTable(){
		ArrayList<String> gameActivityList = AppDataContainer.getInstance().getGameActivityList();
		if(gameActivityList!=null &&  gameActivityList.size()==0){
			if(MainActivity.getInstance()!=null &&MainActivity.getInstance().getChannelFuture()!=null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()){
				String deepLinkTableIdFromLink = AppPrefsUtils.getInstance(appContext).getDeepLinkTableIdFromLink();
				if(!"".equalsIgnoreCase(deepLinkTableIdFromLink) && deepLinkTableIdFromLink!=null){
					AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
					navigator.showPtRequestAlert(appContext,deepLinkTableIdFromLink,"","");
				}
			}
		}
	}

	/**
	 * Passes a balance update that includes a bonus to animateChipsWithBonus, logging any failure.
	 */
	public void handleBonusInfo(BalanceDeductViewModel entity){
		if(entity!=null){
			try{
				animateChipsWithBonus(entity.getChips(),entity.getCoins(),entity.getType());
			}catch(OutOfMemoryError e){
				CommonMethods.displayStackTrace(e);
			}catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	//Deletes a file, or a directory with everything in it.
	public void deleteRecursively(File fileOrDirectory) {
		try{
			if (fileOrDirectory.isDirectory())
				for (File child : fileOrDirectory.listFiles())
					deleteRecursively(child);

			fileOrDirectory.delete();
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}
	/**
	 * Shows a loading dialog and registers a new callback manager on the login button, asking for
	 * friends, profile and email. On success, if MainActivity exists: session and remember-me are
	 * cleared, lobby data dropped, logout marked, MainActivity flagged to convert to social,
	 * hidden files deleted, a bye sent, the channel closed and LoginDelayTask started. Cancel and
	 * error clear loginInProgress and close the dialog.
	 */
	public void loginWithFacebook(LoginButton fbLoginButton,final String screenName){
		try{
			if(getInstance()!=null){
				getInstance().showLoadingDialog(appContext);

			}
			loginInProgress=true;
			callbackManager =  CallbackManager.Factory.create();
			fbLoginButton.setReadPermissions(Arrays.asList("user_friends","public_profile","email"));

			fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
					try{
						if(MainActivity.getInstance()!=null){
							LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
							AppPrefsUtils.getInstance(appContext).updateGuestRememberMe("no");
							LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1), "no");
							AppDataContainer.getInstance().setLdEntity(null);
							AppDataContainer.getInstance().setUserLogout(true);
							MainActivity.getInstance().convertToSocial="yes";
							MainActivity.getInstance().rememberMe="yes";
							File file=appContext.getExternalFilesDir("/"+AppProperties.hidden_file_path);
							deleteRecursively(file);


							LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildBye(),MainActivity.getInstance().getChannelFuture());
							LobbyConnection.getInstance().disconnect();
							if(MainActivity.getInstance()!=null && MainActivity.getInstance().lobbyDataMap!=null){
								MainActivity.getInstance().lobbyDataMap.clear();
							}
							LoginDelayTask loginDelayTask = new LoginDelayTask(appContext);
							loginDelayTask.execute();

						}
					}catch(OutOfMemoryError e){
						CommonMethods.displayStackTrace(e);
					}
					catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
			}

			@Override
			public void onCancel() {
					loginInProgress=false;
					if(getInstance()!=null){
						getInstance().dismissDialog();
					}
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(appContext, "FacebookEroor:"+error, Toast.LENGTH_SHORT).show();
				loginInProgress=false;
					if(getInstance()!=null){
						getInstance().dismissDialog();
					}
			}
			
		});
	}catch(Exception e){
		CommonMethods.displayStackTrace(e);
	}
	}

	/**
	 * Shows a native ad in the lobby overlay, only when interstitials are on. It clears the ad
	 * image, sets the selection backgrounds, and replaces any previous native ad view with a new
	 * one placed like adImageView (centred in the rotator layout). The view is made visible only
	 * when the ad has at least one image.
	 */
	public void showNativeAd(UnifiedNativeAd nativeAdD, Context context) {
		try{
			if(adController.isShowInterstitial()){
				if(adImageView!=null){
					adImageView.setImageResource(0);
					adImageView.setBackgroundDrawable(null);
				}
				if(backgroundImage!=null){
					backgroundImage.setBackgroundResource(getSelectedIconRes(adRotatorEnabled));
				}
				if(overlayLayout!=null){
					overlayLayout.setBackgroundResource(getUnselectedIconRes(adRotatorEnabled));
				}
				if(nativeAdView!=null && overlayLayout!=null){
					overlayLayout.removeView(nativeAdView);

				}

				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

				nativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_unified, null);
				TextView adHeadingText=((TextView)nativeAdView.findViewById(R.id.adHeadline));
				adHeadingText.setText(nativeAdD.getHeadline());
				nativeAdView.setHeadlineView(adHeadingText);

				// The headline view is registered with the ad view but kept invisible.
				adHeadingText.setVisibility(View.INVISIBLE);
				MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.adMediaView);
				nativeAdView.setMediaView(mediaView);
				ImageView sampleIconImage =(ImageView) nativeAdView.findViewById(R.id.adImageView);
				if(nativeAdView!=null){
					if(adRotatorEnabled){
						// In the rotator layout the centring rule is added to adImageView's own
						// params object, which the native ad view then shares.
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						nativeAdView.setLayoutParams(params);
					}else{
						nativeAdView.setLayoutParams(adImageView.getLayoutParams());
					}
				}

				if(nativeAdD!=null && nativeAdD.getImages()!=null && nativeAdD.getImages().size()>0){
					nativeAdView.setImageView(sampleIconImage);
					sampleIconImage.setBackgroundDrawable(nativeAdD.getImages().get(0).getDrawable());
					nativeAdView.setNativeAd(nativeAdD);
					nativeAdView.setVisibility(View.VISIBLE);
					overlayLayout.addView(nativeAdView);
					adImageView.setVisibility(View.VISIBLE);
					overlayLayout.setVisibility(View.VISIBLE);
				}
				
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}
	/**
	 * Opens the link share dialog. The pressed view is re-enabled on success, cancel, error or a
	 * thrown exception. The content URL is customUrl followed by "?param=", the referral code and
	 * the table code.
	 */
	public void shareOnFacebook(Activity activity, View view, String customUrl, String referralCode, String tableCode) {
		try{
			if(activity!=null){
				callbackManager =  CallbackManager.Factory.create();
				shareDialog = new ShareDialog(activity);
				shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						view.setEnabled(true);
					}
					@Override
					public void onCancel() {
						view.setEnabled(true);
					}
					@Override
					public void onError(FacebookException error) {
						view.setEnabled(true);
					}
				});
				if (ShareDialog.canShow(ShareLinkContent.class)) {
					ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
					builder.setContentTitle("Rummy King - World's Best Rummy App");
					builder.setContentDescription("");
					builder.setImageUrl(Uri.parse(customUrl));
					builder.setContentUrl(Uri.parse(customUrl + "?param=" + referralCode + tableCode));
					ShareLinkContent fbLinkContent = builder.build();
					shareDialog.show(fbLinkContent);

				}
			}
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
			view.setEnabled(true);

		}
	}
	/**
	 * Opens the video reward result on the game screen when the video was requested from the game;
	 * otherwise it logs an event and opens it on the lobby. The dialog is kept in
	 * AppDataContainer.
	 */
	public void showVideoRewardsDialog(WatchVideoAck watchVideoAck) {
		if(watchVideoAck!=null){
			try{
				VideoRewardsDialog videoRewardsDialog=null;
				if("game".equalsIgnoreCase(appData.getVideoRequestFrom())){
					videoRewardsDialog=new VideoRewardsDialog(GameActivity.getInstance(), watchVideoAck.getStatus(), adContainer, watchVideoAck.getReward());
				}else{
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext,"WV_successful_popup","WV_successful_popup", "WV_successful_popup", null);

					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					videoRewardsDialog=new VideoRewardsDialog(LobbyActivity.getInstance(), watchVideoAck.getStatus(), adContainer, watchVideoAck.getReward());

				}
				AppDataContainer.getInstance().setVideoRewardsDialog(videoRewardsDialog);
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}
	/**
	 * Sends one ACTION_SEND intent to a single fixed package, with the image file when one is
	 * given; the text follows shareFrom as in shareToApps. When that app is not installed,
	 * startActivity throws and nothing happens.
	 */
	public void shareOnWhatsApp(File bmpUri, Context context, String referralCode,String initMsg, String shareFropMSg, String message,
								String refVal, String amountVal, String andTxtMsg, String getTxtMsg, String receiveWalletMsg, String tableCodeUrl,
								String customViralUrl,String shareFrom) {

		try{
			final int VERSION = Build.VERSION.SDK_INT;
			if (VERSION >= 24) {
				try {
					Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
					m.invoke(null);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		Intent whatsappIntent = null;
		try{
			whatsappIntent = new Intent();
			whatsappIntent.setAction(Intent.ACTION_SEND);
			whatsappIntent.setPackage("com.whatsapp");
			if(bmpUri!=null){
				Uri uri1=Uri.fromFile(bmpUri);
				whatsappIntent.setType("image/*");
				whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri1);
			}else{
				whatsappIntent.setType("text/*");
			}
			if("game".equalsIgnoreCase(shareFrom)){
				String tableCodeQuery = "?req_type=PT&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, initMsg + " " + shareFropMSg + " " + message + " " + refVal + " " + amountVal + " " + andTxtMsg + " " + tableCodeUrl + tableCodeQuery);
			}else if("lobby".equalsIgnoreCase(shareFrom)){
				String referralCodeurl = "?req_type=RE&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareFropMSg + " " + message + " " + amountVal + " " + andTxtMsg + ". " + tableCodeUrl + referralCodeurl);

			}else{
				String referralCodeurl = "?req_type=RE&val=" + referralCode;
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareFropMSg + " " + tableCodeUrl + referralCodeurl);
			}
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		try {
			context.startActivity(whatsappIntent);
		} catch (Exception e) {
		}

	}
	/**
	 * Shows a campaign image in the lobby overlay. Old overlays and the native ad view are
	 * cleared, the image is set as the ad view's background, and the view is registered with the
	 * handler for the campaign. A null image only hides the overlay.
	 */
	public void showMintegralAd(final Campaign campaign,final Drawable bitmapD,MBNativeHandler nativeHandler) {
		try{
			if(instance!=null){
				if(bitmapD!=null){
					if(instance!=null){
						getInstance().hideOverlays();	
						getInstance().removeAdView();
					}
					if(backgroundImage!=null){
						backgroundImage.setBackgroundResource(getSelectedIconRes(adRotatorEnabled));
					}
					if(overlayLayout!=null){
						overlayLayout.setBackgroundResource(getUnselectedIconRes(adRotatorEnabled));
					}
					if(adImageView!=null){
						adImageView.setClickable(false);
						adImageView.setVisibility(View.VISIBLE);
						adImageView.setImageResource(0);
						adImageView.setBackgroundDrawable(bitmapD);
					}
					if(overlayLayout!=null){
						overlayLayout.setVisibility(View.VISIBLE);
					}

					nativeHandler.registerView(adImageView, campaign);
				}else{
					if(overlayLayout!=null){
						overlayLayout.setVisibility(View.GONE);
					}
				}

			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		} 
		catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	public void parseData(JSONObject obj) {
		try {
			JSONArray joArray = (JSONArray)obj.get("data");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the chips view that getBalanceText returns.
	 */
	public  void setChipsText(TextView text){
		nameText=text;
	}
	/**
	 * Sets the bonus logo view that getLogoView returns.
	 */
	public void setAvatarImage(ImageView image){
		avatarImage2=image;
	}

	/**
	 * Sets the marker layout that getChipsLayout returns.
	 */
	public void setOverlayLayout(RelativeLayout layout){
		chipsLayout =layout;
	}

	/**
	 * Pairs league entry i with city i; the entry's title is the required level and becomes the
	 * city image's tag. Cities up to the current level (getTableCode) get active images, with the
	 * marker on the one equal to it. Higher cities get inactive images, with the XP hint on the
	 * one equal to getDealerName. Example: level 3, next 4 gives cities 1 to 3 active, marker at
	 * 3, hint at 4. Level 0 changes nothing.
	 */
	public void updatePlayerSeats(RelativeLayout playerSeat, TextView infoView, ArrayList<ProfileImages> seatsList) {
		try{
			CardInfo lrdDetailsEntity3 = null;
			 ProfileImages positionSeat = null;
			GameSettings entity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
			ArrayList<CardInfo> cardInfo = AppDataContainer.getInstance().getLRDDetailsEntity();
			if(entity!=null && cardInfo!=null && seatsList!=null && seatsList.size()>0 && cardInfo.size()>0){
				int currentBet =(int) Double.parseDouble(entity.getTableCode());
				int nextPointer = (int) Double.parseDouble(entity.getDealerName());
				String status = entity.getLastAction();
				if(0!=currentBet){
					for(int i=0;i<cardInfo.size();i++){
						lrdDetailsEntity3 = cardInfo.get(i);
						positionSeat = seatsList.get(i);
						if(lrdDetailsEntity3!=null && seatsList!=null && seatsList.size()>0){
							int requiredXp =(int) Double.parseDouble(lrdDetailsEntity3.getTitle());
							seatsList.get(i).getAvatarView().setTag(requiredXp);
							if(currentBet>=requiredXp){
								// The hint hides once the level reaches the number of entries, for
								// example level 7 with seven entries.
								if(currentBet>=cardInfo.size() ){
									infoView.setVisibility(View.GONE);
								}else{
									infoView.setVisibility(View.VISIBLE);
								}
								setLeagueImages(seatsList.get(i).getAvatarView(), seatsList.get(i).getFrameView(), seatsList.get(i).getBadgeView(),lrdDetailsEntity3.getTitle());
								if(currentBet==requiredXp){
									positionSeat(playerSeat, positionSeat, currentBet);
								}
							}else{
								setInactiveLeagueImages(seatsList.get(i).getAvatarView(), seatsList.get(i).getFrameView(), seatsList.get(i).getBadgeView(),lrdDetailsEntity3.getTitle());
								if(nextPointer==requiredXp){
									showXpHint(infoView, positionSeat, nextPointer,status);
								}
							}

						}
					}
				}
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	public void setLeagueImages(ImageView imgLeague1, ImageView imgLeagueFrame, ImageView imgLeagueBadge, String name) {
		try{
			String league = CommonMethods.getLeagueNames(name);
			String nameString = league;
			int imgIdentifier = CommonMethods.getActiceCityRes(nameString);
			imgLeague1.setImageResource(imgIdentifier);
			imgLeagueFrame.setVisibility(View.INVISIBLE);
			imgIdentifier = CommonMethods.getActiveRingRes(nameString);
			imgLeagueBadge.setImageResource(imgIdentifier);
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}


	/**
	 * Places the marker beside the current city, with one rule set per level from 1 to 7; other
	 * levels leave it where it is. Example: level 1 on 1920x1080 puts it above the ring, 129 px up
	 * and 57 px in from the city's left edge.
	 */
	public void positionSeat(RelativeLayout playerSeat, ProfileImages positionSeat, int currentBet) {
		try{
			RelativeLayout.LayoutParams params=null;
			int[] screenSize = CommonMethods.getScreenWidthAndHeight(appContext);
			int width = screenSize[0];
			int resulotion = screenSize[1];
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if(1==currentBet){
				params.addRule(RelativeLayout.ABOVE,positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.bottomMargin=(int) (resulotion*0.12f);
				params.leftMargin = (int) (width*0.03f);
				playerSeat.setLayoutParams(params);
			}else if(2==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ABOVE,positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				playerSeat.setLayoutParams(params);
			}else if(3==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.topMargin = -(int) (resulotion*0.08f);
				params.leftMargin = (int) (width*0.01f);
				playerSeat.setLayoutParams(params);
			}else if(4==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ABOVE, positionSeat.getBadgeView().getId());
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.leftMargin = -(int) (width*0.015f);
				playerSeat.setLayoutParams(params);
			}else if(5==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.leftMargin = -(int) (width*0.012f);
				playerSeat.setLayoutParams(params);
			}else if(6==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				playerSeat.setLayoutParams(params);
			}else if(7==currentBet){
				params.addRule(RelativeLayout.ALIGN_LEFT, positionSeat.getAvatarView().getId());
				params.addRule(RelativeLayout.ALIGN_TOP,positionSeat.getAvatarView().getId());
				params.topMargin = -(int) (resulotion*0.03f);
				params.leftMargin =(int) (width*0.015f);
				playerSeat.setLayoutParams(params);
			}
		}catch(OutOfMemoryError e){
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

    private String currentTag;

    /**
     * Places the hint next to city number position (2 to 7; 1 leaves it in place) and sets its
     * text from moreXpNum. A task posted 1 ms later scrolls the strip by one screen width for
     * cities past the fourth, and back to the start otherwise.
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

    /**
     * Sets the level text. 30 ms later it sets the progress bar maximum to ten times getMinBet and
     * its progress to getPotAmount, then animates it. Example: min bet "50" and pot "320" give a
     * maximum of 500 and progress 320.
     */
    public void updateLevel(final GameSettings level) {
        if (level != null) {
            try {
                levelText.setText("Level " + level.getLevel());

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
                                levelProgress.setMax(potAmt * 10);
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
     * Shows the current ad rotator banner in one placement: the lobby overlay, the game screen,
     * the slots dialog or the free chips dialog's verify panel. The banner at unusedCounter is
     * used; with adRotatorCheck, that index is first copied from AppDataContainer.adRotatortype.
     * Nothing is shown when the video flag is off or the placement's views are missing.
     */
    public void showAd(final Context context_, final Activity context, final String placement, final boolean adRotatorCheck) {
        try {
            if(adRotatorCheck)
                VideoAdManager.getInstance(instance).unusedCounter = AppDataContainer.adRotatortype;

            final AppDataContainer appDataContainer = AppDataContainer.getInstance();
            AdsBanner adsBanner = null;
            Context localContext = context_;
            ImageView imageView = null;
            RelativeLayout relativeLayout = null;
            if ("lobby".equalsIgnoreCase(placement) && LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().hideOverlays();
                LobbyActivity.getInstance().removeAdView();
                localContext = LobbyActivity.appContext;
                imageView = LobbyActivity.adImageView;
                relativeLayout = LobbyActivity.overlayLayout;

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

            if (adController.isShowVideo() && imageView != null && relativeLayout != null) {
                final ImageView finalImageView = imageView;
                final RelativeLayout finalRelativeLayout = relativeLayout;
                final Context finalContext = localContext;
                ArrayList<AdsBanner> tempList = appDataContainer.getAdRotatorList();
                for (int i = 0; i < tempList.size(); i++) {
                    if (VideoAdManager.getInstance(LobbyActivity.instance).unusedCounter == i) {
                        adsBanner = tempList.get(i);
                    }
                }

                // When all rotators are ready the call returns at once; if banners are not
                // allowed, the placement is hidden first.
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
                        // A banner whose click target app is already installed is skipped: the
                        // index moves on, wrapping to 0 at the end of the list, and the call
                        // repeats for the next banner. Example: with three banners and index 2
                        // installed, the index becomes 0 and the first banner is tried.
                        if (VideoAdManager.getInstance(context).isAppInstalled(finalContext, clickUrl)) {
                            if (adRotatorCheck) {
                                AppDataContainer.adRotatortype++;
                                if (AppDataContainer.adRotatortype >= tempList.size()) {
                                    AppDataContainer.adRotatortype = 0;
                                }
                            }

                            // The nested call copies AppDataContainer.adRotatortype into
                            // unusedCounter again, so it lands on the next banner. It is made
                            // only when adRotatorCheck is true and the index was advanced above.
                            if (adRotatorCheck)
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
                                    // Only click URLs containing one of three fixed substrings
                                    // load an image and advance the index. Others leave isAdLoaded
                                    // false and the placement hidden.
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

                                // After a load the index wraps: with three banners, index 2
                                // becomes 3 and is reset to 0.
                                if (adRotatorCheck && AppDataContainer.adRotatortype >= tempList.size()) {
                                    AppDataContainer.adRotatortype = 0;
                                }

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

                            // Taps anywhere on the lobby overlay are forwarded to the banner
                            // image.
                            if (LobbyActivity.overlayLayout != null) {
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
                                    // A tap closes an open rotator dialog, plays the click sound
                                    // and opens the cross-promotion or native ad dialog matching
                                    // the click URL, logging an analytics event. A failure here
                                    // returns before the user event is sent.
                                    try {

                                        if (finalContext != null && AppDataContainer.getInstance().getAdRotatorDialog() != null &&
                                                AppDataContainer.getInstance().getAdRotatorDialog().isShowing())

                                            AppDataContainer.getInstance().getAdRotatorDialog().dismiss();

                                        MediaPlayerUtil.getInstance();
                                        MediaPlayerUtil.playButtonClickSound(finalContext, 1);

                                        // Analytics failures are ignored so the click is still logged below
                                        if (clickUrl.contains("inbetween")) {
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
                // Reached after any banner handling with the video flag on, and clears the
                // manager's adsEnabled flag.
                VideoAdManager.getInstance(LobbyActivity.instance).adsEnabled = false;
            } else if (!AppDataContainer.isGreedyAvailable() && "lobby".equalsIgnoreCase(placement)) {
                hidePopup();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Puts the hourly bonus gift animation on the given view, replacing any previous one; on
     * failure the static reward image is shown.
     */
    public void showHourlyBonus(Context context, ImageView imageView) {
        try {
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
     * Opens the bonus dialog of type "LBUpdate" with the item's question and answer in the chips
     * and coins slots.
     */
    public void sendLobbyUpdate(FaqItem faq) {
        try {
            navigator.showBonusDialog(LobbyActivity.appContext, "lobby", faq.getQuestion(), faq.getAnswer(), "LBUpdate", "");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Opens a full-screen, non-cancelable, transparent dialog only when none is showing. Its
     * loading layout and spinner are hidden, so it shows nothing while it covers the lobby.
     */
    public void showLoadingDialog(Context context) {
        try {
            if (activeDialog == null || !activeDialog.isShowing()) {
                activeDialog = new Dialog(context);
                activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activeDialog.getWindow().setGravity(Gravity.CENTER);
                activeDialog.setContentView(R.layout.dialog_loading);
                activeDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                activeDialog.setCancelable(false);
                activeDialog.getWindow().setBackgroundDrawableResource(R.drawable.square_transparent);
                activeDialog.findViewById(R.id.dialog_loading_layout).setVisibility(View.GONE);
                activeDialog.findViewById(R.id.loading_spinner_view).setVisibility(View.GONE);
                CommonMethods.applyImmersiveModeAndShowDialog(activeDialog, context);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

	private TextView autoStartMessage;

	/**
	 * With league data loaded, opens the league info dialog with the city's required level taken
	 * from its tag. Otherwise it sends the LRD request followed by the login entity's mobile
	 * field, and no dialog opens on this tap.
	 */
	public void openLrdOrLoadGame(String isLorS, ImageView mImageView) {
		try {
			ArrayList<CardInfo> lrdList = AppDataContainer.getInstance()
					.getLRDDetailsEntity();
			if (lrdList != null && lrdList.size() > 0) {
				navigator.showLeagueInfoDialog(LobbyActivity.appContext, getMenuLayout(),
						isLorS, mImageView.getTag().toString());
			} else {
				String messageToSend = ServerMessageBuilder.getInstance()
						.buildLrd();
				if (MainActivity.getInstance() != null
						&& MainActivity.getInstance().getChannelFuture() != null) {
					if (appData.getLoginDetailsEntity() != null) {
						LobbyMessageSender.sendMessage(messageToSend + appData.getLoginDetailsEntity().getMobile(),
								MainActivity.getInstance().getChannelFuture());
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Arms the countdown that ends in autoJoinGame, passing the delay in milliseconds to a
	 * CountDownTimer whose ticks do nothing.
	 */
	public void scheduleAutoGameStart(final long timer, String msg) {
		try {
			if (appContext != null) {
				if (isGameRunning
						&& ("bonusDialogClosefromads").equalsIgnoreCase(msg)) {
					if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
						AppDataContainer.getInstance().autoGameStartPopupCounter--;
				}
				// With no game running and no game screen listed, the old countdown is cancelled
				// and the popup counter lowered unless msg is "onresume". A new countdown starts
				// only when no spin wheel is showing, the feature is on, the CGT popup has not
				// shown and the counter is 0. Example: counter 1 with "freechipsDialogClose" drops
				// to 0 and a countdown starts; counter 2 drops to 1 and none starts.
				if (isGameRunning == false
						&& AppDataContainer.getInstance() != null
						&& AppDataContainer.getInstance().getGameActivityList() != null
						&& AppDataContainer.getInstance().getGameActivityList()
						.size() == 0) {
					if (autoStartTimer != null) {
						autoStartTimer.cancel();
						autoStartTimer = null;
					}
					if (!"onresume".equalsIgnoreCase(msg)) {
						if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
							AppDataContainer.getInstance().autoGameStartPopupCounter--;
					}
					if ((AppDataContainer.getInstance().getSpinWheelDialog() == null || AppDataContainer
							.getInstance().getSpinWheelDialog().isShowing() == false)
							&& MyApplication.isGameStartFeatureEnabled
							&& (MyApplication.isCGTPopupshown == false)
							&& AppDataContainer.getInstance().autoGameStartPopupCounter == 0) {
						autoStartTimer = new CountDownTimer(timer, 1000L) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								// The conditions are checked again when the countdown ends,
								// because the player may have entered a game, lost the connection
								// or logged out in the meantime.
								try {
									if (isGameRunning == false
											&& AppDataContainer.getInstance() != null
											&& AppDataContainer.getInstance()
													.getGameActivityList() != null
											&& AppDataContainer.getInstance()
													.getGameActivityList().size() == 0
											&& disconnectShown == false
											&& !AppDataContainer.getInstance()
															.isUserLogout()) {
										autoJoinGame(appContext);
									}
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						};
						autoStartTimer.start();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Cancels the given timer only while the CGT popup has not shown; a null timer is ignored.
	 */
	public void cancelTimer(CountDownTimer timer, String navigatingDialog) {
		try {
			if (!MyApplication.isCGTPopupshown && timer != null) {
				timer.cancel();

			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// Callers pass a delay (MyApplication.startGameTimer) under either name when a dialog closes,
	// and the pending timer (autoStartTimer) when one opens: the argument type picks the job.
	public void cancelTimer(long timer, String msg) {
		scheduleAutoGameStart(timer, msg);
	}

	public void scheduleAutoGameStart(CountDownTimer timer, String navigatingDialog) {
		cancelTimer(timer, navigatingDialog);
	}

	/**
	 * Walks down from index gm to 0 and returns the id of the first table whose minimum chips
	 * (getPostalCode) the balance covers, or null. Example: gm 1, table 1 needs 1000, table 0
	 * needs 100 and balance 500 returns table 0's id. An index past the end of the list throws and
	 * gives null.
	 */
	public String findGameName(ArrayList<PersonalDetails> gmItemsList, int gm) {
		try {
			if (gmItemsList != null && gmItemsList.size() > 0) {
				for (int i = gm; i >= 0; i--) {
					PersonalDetails entity = gmItemsList.get(i);
					String gameName = getChipsIfEnough(
							entity.getPostalCode(), entity.getLastName());
					if (gameName != null)
						return gameName;
					else {
						if (i == 0) {
							return null;
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Closes the compulsory alert and starts GameActivity for gameId with "isAutoGameStart" "true"
	 * and the catalogue's values, or empty strings when the game is unknown. The game and its type
	 * are saved as last played under the first list entry's type.
	 */
	public void startAutoGame(Context context, String gameId,
			ArrayList<PersonalDetails> gmItemsList) {
		try {
			if (context != null && AppDataContainer.getInstance() != null
					&& gameId != null && !("").equalsIgnoreCase(gameId)
					&& gmItemsList != null && gmItemsList.size() > 0) {
				try {
					if (AppDataContainer.getInstance()
							.getCompulsoryGameStartAlert() != null
							&& AppDataContainer.getInstance()
									.getCompulsoryGameStartAlert().isShowing()) {
						AppDataContainer.getInstance()
								.getCompulsoryGameStartAlert().dismiss();
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				PersonalDetails gameDetails = AppDataContainer.getInstance()
						.getGameDetails(gameId);
				String minBet;
				String maxBet;
				String maxPlayer;
				String ante;
				String port;
				String Ip;
				String betType;
				if (gameDetails != null) {
					ante = AppDataContainer.getInstance()
							.getGameDetails(gameId).getMiddleName();
					port = AppDataContainer.getInstance().getLdEntity()
							.getServerDetails().getPort();
					Ip = AppDataContainer.getInstance().getLdEntity()
							.getServerDetails().getIp();
					minBet = gameDetails.getDateOfBirth();
					maxBet = gameDetails.getGender();
					maxPlayer = gameDetails.getOccupation();
					betType = gameDetails.getFirstName();
				} else {
					minBet = "";
					maxBet = "";
					maxPlayer = "";
					ante = "";
					port = "";
					Ip = "";
					betType = "";
				}
				Intent intent = new Intent(LobbyActivity.this,
						GameActivity.class);
				intent.putExtra("gameid", gameId);
				intent.putExtra("sessionid", sessionId);
				intent.putExtra("betamt", ante);
				intent.putExtra("port", port);
				intent.putExtra("Ip", Ip);
				intent.putExtra("ante", ante);
				intent.putExtra("minbet", minBet);
				intent.putExtra("maxbet", maxBet);
				intent.putExtra("maxplayers", maxPlayer);
				intent.putExtra("bettype", betType);
				intent.putExtra("isAutoGameStart", "true");
				AppPrefsUtils
						.getInstance(context)
						.updateLastPlayedGame(
								gameId,
								AppPrefsUtils.getInstance(context).getUserCode(),
								gmItemsList.get(0).getFirstName(), "");
				AppPrefsUtils
						.getInstance(context)
						.updateLastPlayedGameType(
								AppPrefsUtils.getInstance(context).getUserCode(),
								gmItemsList.get(0).getFirstName());
				context.startActivity(intent);
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/** Loads the interstitial ad images into hidden views so they are ready to show later. */
	public void showInterstitialAds(ThemeImageLoader themeImageLoader) {
		try {
			// Entry 0 feeds the watch-video popup, 1 the lobby, 2 slots and 3 the game; each is
			// preloaded only when that interstitial setting is on.
			ArrayList<VideoAdDetails> intersitialAdEntity = AppDataContainer
					.getInstance().getIntersitialAdEntity();
			String lastWinsPopUpUrl = null, mGamePopUpUrl = null;
			String slotesBackUrl = null, gameBackUrl = null;
			if (intersitialAdEntity != null) {
				for (int i = 0; i < intersitialAdEntity.size(); i++) {
					if (i == 0) {
						lastWinsPopUpUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (lastWinsPopUpUrl != null) {
							lastWinsPopUpUrl.replace("http", "https");
						}
					}
					if (i == 1) {
						mGamePopUpUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (mGamePopUpUrl != null) {
							mGamePopUpUrl.replace("http", "https");
						}
					}
					if (i == 2
							&& CommonMethods.getInterstitialAdValue(
									LobbyActivity.appContext, "slots")) {
						slotesBackUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (slotesBackUrl != null) {
							slotesBackUrl.replace("http", "https");
						}
					}
					if (i == 3
							&& CommonMethods.getInterstitialAdValue(
									LobbyActivity.appContext, "game")) {
						gameBackUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (gameBackUrl != null) {
							gameBackUrl.replace("http", "https");
						}
					}
				}
			}

			if (themeImageLoader != null) {
				if (lastWinsPopUpUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "watchVideo")) {
					ImageView url1ImageView = new ImageView(appContext);
					url1ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url1ImageView);
					url1ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(lastWinsPopUpUrl,
							(Activity) LobbyActivity.appContext,
							url1ImageView);
				}
				if (mGamePopUpUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "lobby")) {
					ImageView url2ImageView = new ImageView(appContext);
					url2ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url2ImageView);
					url2ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(mGamePopUpUrl,
							(Activity) LobbyActivity.appContext,
							url2ImageView);
				}
				if (slotesBackUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "slots")) {
					ImageView url4ImageView = new ImageView(appContext);
					url4ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url4ImageView);
					url4ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(slotesBackUrl,
							(Activity) LobbyActivity.appContext,
							url4ImageView);
				}
				if (gameBackUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "game")) {
					ImageView url4ImageView = new ImageView(appContext);
					url4ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url4ImageView);
					url4ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(gameBackUrl,
							(Activity) LobbyActivity.appContext,
							url4ImageView);
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps any negative index, such as -1 for not found, to 1, the second table; pickNextGame uses
	 * the same fallback for an empty name.
	 */
	private int clampToPositive(int s) {
        if (s < 0) return 1;
        return s;
    }

	/**
	 * The blue selection background in the rotator layout, the plain one otherwise.
	 */
	public int getSelectedIconRes(boolean orientation) {
        if (orientation) return R.drawable.selection_blue;
        return R.drawable.selection;
    }

	/**
	 * The plain selection background in the classic layout; 0, meaning no background resource, in
	 * the rotator layout.
	 */
	public int getUnselectedIconRes(boolean orientation) {
        if (!orientation) return R.drawable.selection;
        return 0;
    }

	private ImageView chipsIcon, cardsImage, logoImage, lbImage;

	    /**
	     * Tap handler for the rotator layout's views, wired by setupLayout and the bonus
	     * countdown. Each tap that passes the 1.5 s guard plays the click sound, refreshes
	     * playerInfo and the picture key, then branches on the view id.
	     */
	    public class LobbyClickListener implements View.OnClickListener
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					int id = view.getId();
					// ignore taps that come within 1.5 seconds of the previous one
					if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
						return;
					lastClickTime = SystemClock.elapsedRealtime();
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(appContext, 1);


					if(MainActivity.getInstance() !=null)
					{
						playerInfo = MainActivity.getInstance().userSession;
					}

					String isGuestUser = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
					if("yes".equalsIgnoreCase(isGuestUser))
					{
						profileImageId = AppPrefsUtils.getInstance(appContext).getGuestImageid();
					}
					else
					{
						profileImageId = AppPrefsUtils.getInstance(appContext).getFbid();
					}

					if( id == profileLayout2.getId()) //Profile icon
					{
						//GAEvent:Profile_icon_lobby_click
						if(playerInfo!=null) {
							// With a session, the profile request goes out only on a connected
							// channel, and the profile dialog opens with the player's code and
							// country.
							String playerCode = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
							String playerCountry = playerInfo.getCountry();
							String buildProfile =  ServerMessageBuilder.getInstance().buildProfileData();
							// The profile request is sent only on a connected channel. The profile
							// dialog opens even when nothing was sent. The whole block needs
							// playerInfo, but the logging after it runs either way.
							if((MainActivity.getInstance().getChannelFuture()!=null) && MainActivity.getInstance().getChannelFuture().getChannel().isConnected())
							{
								LobbyMessageSender.sendMessage(buildProfile,MainActivity.getInstance().getChannelFuture());
							}
							navigator.showProfileInfoDialog(appContext, "Lobby", profileImageId, playerCountry, playerCode, getMenuLayout());
						}
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "ProfileIconLobbyClick");
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext,
									"Profile_icon_lobby_click",
									"Profile_icon_lobby_click",
									"Profile_icon_lobby_click", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}
					else if( id == playNowButton.getId()) // play now button
					{
						// Play now offers the classic limit tables passed through getUpdateBets
						// with betLimit; an empty list relaunches the app.
						ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
						ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);


						if(topSixList !=null && topSixList.size()>0)
						{
							try
							{
								if (AppPrefsUtils.getInstance(appContext).getLoginDayCounter() == 0
										&& !firstDayTapped
										) {
									CommonMethods.createGoogleAnalyticsEvent(appContext,
											"Day0_First_time_Lobby_playnow_tap",
											"Day0_First_time_Lobby_playnow_tap",
											"Day0_First_time_Lobby_playnow_tap", null);
									firstDayTapped = true;
								}
								else
									CommonMethods.createGoogleAnalyticsEvent(appContext,
										"lobby_play_now",
										"lobby_play_now",
										"lobby_play_now", null);
								UserEventLog.getInstance().sendUserActionsToServer(
										appContext, "FTUE", "lobbyPlayNow");
							}
							catch (Exception | OutOfMemoryError e) {
								CommonMethods.displayStackTrace(e);
							}
							navigator.showPlayNowDialog(instance, topSixList);

						}
						else
						{
							CommonMethods.reLaunchApplication(appContext,"lobby");
						}
					}
					else if( id == variationsButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyVariationsBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Variations_button",
									"Lobby_Variations_button",
									"Lobby_Variations_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						// The variations dialog needs the variations order from the server;
						// without it the app relaunches.
						ArrayList<String> variationOrderstr=AppDataContainer.getInstance().getGameVariationsOrder();
						if(variationOrderstr!=null&&variationOrderstr.size()>0)
						{
							navigator.showLobbyVariationsDialog(instance,"",getMenuLayout());
						}else{
							CommonMethods.reLaunchApplication(appContext, "lobby");
						}
					}
					else if( id == slotsButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbySlotsBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Slots_button",
									"Lobby_Slots_button",
									"Lobby_Slots_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						// The slots dialog gets the chips view's text and the player's level;
						// nothing opens without player info.
						String slotsMiniGameNumber =  nameText.getText().toString();
						String currentGamePlayerCode = null;
						if(AppDataContainer.getInstance().getPlayerinfoDetailsEntity() != null)
						{
							currentGamePlayerCode = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getLevel();
							if(slotsMiniGameNumber !=null && currentGamePlayerCode != null)
								navigator.showSlotsMiniGameDialog(appContext, slotsMiniGameNumber, getMenuLayout(), currentGamePlayerCode);
						}
					}
					else if( id == privateButton.getId() )
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyGoPrivateBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									LobbyActivity.instance, "Lobby_Go_Private_button",
									"Lobby_Go_Private_button",
									"Lobby_Go_Private_button", null);
						}
						catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showLobbyPTablesDialog(appContext);
					}					
					else if( id == bonusLayout.getId()  ) //LB icon
					{
						//GAEvent:LB_Lobby_icon
						try
						{
							// Leaderboard tap: a locale of "Enable", or an empty one, sends the
							// ALB request; any other value sends the LB request. Both are keyed by
							// currentGameKey.
							if(playerInfo != null)
							{
								String leagueSelectionRequired = playerInfo.getLocale();
								if(leagueSelectionRequired != null && !("".equalsIgnoreCase(leagueSelectionRequired)))
								{
									if("Enable".equalsIgnoreCase(leagueSelectionRequired))
									{
										String leagueSelection =  ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
										if(MainActivity.getInstance().getChannelFuture() != null)
											LobbyMessageSender.sendMessage(leagueSelection, LobbyConnection.getInstance().channelFuture);
									}
									else
									{
										String leaderboardBuffer =  ServerMessageBuilder.getInstance().buildLb(currentGameKey);
										if(MainActivity.getInstance().getChannelFuture() != null)
											LobbyMessageSender.sendMessage(leaderboardBuffer, LobbyConnection.getInstance().channelFuture);

									}
								}
								else
								{
									String leagueSelection =  ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
									if(MainActivity.getInstance().getChannelFuture() != null)
										LobbyMessageSender.sendMessage(leagueSelection, LobbyConnection.getInstance().channelFuture);
								}
							}
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyLB_Btn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Lobby_icon",
									"LB_Lobby_icon","LB_Lobby_icon", null);
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}

					}
					else if( id == chipsShopLayout.getId() || id == chipsShopIcon.getId())//Chips Shop
					{
						navigator.showShop(instance,"lobby","chips");
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyChipsShopBtn");
							CommonMethods.createGoogleAnalyticsEvent(
									instance, "Lobby_Chips_shop_button",
									"Lobby_Chips_shop_button",
									"Lobby_Chips_shop_button", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}

					else if( id == coinsShopLayout.getId() || id == coinsShopIcon.getId())//Coins Shop
					{
						navigator.showShop(instance,"lobby","coins");
						try {
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyCoinsBtn");
							CommonMethods.createGoogleAnalyticsEvent(instance, "Lobby_Coins_shop_button",
									"Lobby_Coins_shop_button","Lobby_Coins_shop_button", null);
							} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}

					else if( id == supportLayout.getId() || id == menuButton.getId() )//Menu
					{
						//GAEvent:L_Settings_popup
						try {
							UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbySettingsBtn");
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "L_Settings_popup",
									"L_Settings_popup",
									"L_Settings_popup", null);
						} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showLobbySettingsDialog(instance,"lobby",getMenuLayout(),"5");

					}
					else if( id == freeChipsLayout.getId() || id == coinsIcon.getId() || id == freeChipsText.getId()) //Free chips button
					{
						try
						{
							// Free chips: the request goes out when a user name exists and the
							// channel is connected; the dialog opens either way.
							if(AppDataContainer.getInstance().getLoginDetailsEntity().getUserName()!=null) {
								String playerCode = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
								String freeChipsBuffer = ServerMessageBuilder.getInstance().buildFreeChips(playerCode);
								if ((MainActivity.getInstance() != null) && (null != MainActivity.getInstance().getChannelFuture())) {
									if (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())
										LobbyMessageSender.sendMessage(freeChipsBuffer, MainActivity.getInstance().getChannelFuture());
								}
							}
							navigator.showLobbyFreechipsDialog(appContext,getMenuLayout(),"lobby");
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyFreeChipsBtn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Free_button_lobby",
									"Free_button_lobby","Free_button_lobby", null);
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}


					else if( id == leftSideLayout.getId() )
					{
						//GAEvent:Lobby_Sale_icon
						try {
							UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbySaleBtn");
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sale_icon",
									"Lobby_Sale_icon","Lobby_Sale_icon", null);
						} catch (Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
						navigator.showSaleDialog(appContext,"lobby",getMenuLayout());

					}
					else if(id== getLogoView().getId()||id==getTimerText().getId()){
					   // The bonus is claimed only when the timer text equals the claim string set
					   // by the countdown's onFinish; the trigger is recorded as "lobby" before
					   // the request.
					   if(appContext.getResources().getString(R.string.claim_bonus_text).equalsIgnoreCase(titleText.getText().toString()))
					   {
							String bonusBuffer = ServerMessageBuilder.getInstance().buildReleaseBonus(MainActivity.getInstance().userSession.getMobile());
							if(MainActivity.getInstance() !=null && MainActivity.getInstance().getChannelFuture() !=null)
							{
								AppDataContainer.getInstance().setBonusTriggerFrom("lobby");
								if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() !=null)
									LobbyMessageSender.sendMessage(bonusBuffer, MainActivity.getInstance().getChannelFuture());
							}
							try {
								UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "LobbyCollectBtn");
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_collect_button",
										"Lobby_collect_button","Lobby_collect_button", null);
							} catch (Exception e)
							{
								CommonMethods.displayStackTrace(e);
							}
						}

					}
					else if(id == connectFbLayout.getId())
					{
						// The conversion dialog opens only for guests.
						if("yes".equalsIgnoreCase(isGuestUser))
						{
							navigator.showSocialConvertDialog(LobbyActivity.instance, "lobby", getMenuLayout());
							try {
								UserEventLog.getInstance().sendUserActionsToServer(
										appContext, "FTUE", "ConnectFBlobbyBtn");
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Connect_FB_lobby_icon",
										"Connect_FB_lobby_icon","Connect_FB_lobby_icon", null);
							} catch (Exception e)
							{
								CommonMethods.displayStackTrace(e);
							}
						}
					}

					else if(id==  cityOneImage.getId())
					{
						try
						{
							UserEventLog.getInstance().sendUserActionsToServer(
									appContext, "FTUE", "LobbyGoa");
							CommonMethods.createGoogleAnalyticsEvent(
									appContext, "Lobby_Goa",
									"Lobby_Goa",
									"Lobby_Goa", null);
						} catch (Exception e){
							CommonMethods.displayStackTrace(e);
						}
						try
						{
							// A city tap: the city matching the player's current level opens play
							// now with classic limit tables; any other city opens league info, or
							// fetches it first.
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("1".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityOneImage);
								}	
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityTwoImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("2".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityTwoImage);
								}
								// The city's tag holds its required level from updatePlayerSeats;
								// compareAmounts checks the player's level against it to log an
								// unlocked or locked event.
								if(cityTwoImage.getTag() != null)
								{
									String valueToBeCompared = cityTwoImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Singapore_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Singapore_unlocked"
													, "Lobby_Singapore_unlocked", "Lobby_Singapore_unlocked", null);
										}
										else
										{
											//GAEvent:Singapore_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Singapore_locked"
													, "Lobby_Singapore_locked", "Lobby_Singapore_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbySingapore");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityThreeImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("3".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityThreeImage);
								}
								if(cityThreeImage.getTag() != null)
								{
									String valueToBeCompared = cityThreeImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Dubai_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Dubai_unlocked"
													, "Lobby_Dubai_unlocked", "Lobby_Dubai_unlocked", null);
										}
										else
										{
											//GAEvent:Dubai_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Dubai_locked"
													, "Lobby_Dubai_locked", "Lobby_Dubai_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyDubai");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityFourImage.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("4".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityFourImage);
								}
								if(cityFourImage.getTag() != null)
								{
									String valueToBeCompared = cityFourImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:London_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_London_unlocked"
													, "Lobby_London_unlocked", "Lobby_London_unlocked", null);
										}
										else
										{
											//GAEvent:London_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_London_locked"
													, "Lobby_London_locked", "Lobby_London_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyLondon");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id==  cityFiveImage.getId())
					{
						GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
						try
						{
							String tierGuard = playerinfoDetailsEntity.getLevel();
							if(tierGuard != null)
							{
								if("5".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", cityFiveImage);
								}
								if(cityFiveImage.getTag() != null)
								{
									String valueToBeCompared = cityFiveImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Macau_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Macau_unlocked"
													, "Lobby_Macau_unlocked", "Lobby_Macau_unlocked", null);
										}
										else
										{
											//GAEvent:Macau_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Macau_locked"
													, "Lobby_Macau_locked", "Lobby_Macau_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyMacau");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id ==  citySixImage.getId())
					{
						GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
						try
						{
							String tierGuard = playerinfoDetailsEntity.getLevel();
							if(playerinfoDetailsEntity != null)
							{
								if("6".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", citySixImage);
								}
								if(citySixImage.getTag() != null)
								{
									String valueToBeCompared = citySixImage.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Sydney_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sydney_unlocked"
													, "Lobby_Sydney_unlocked", "Lobby_Sydney_unlocked", null);
										}
										else
										{
											//GAEvent:Sydney_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sydney_locked"
													, "Lobby_Sydney_locked", "Lobby_Sydney_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbySydney");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
					else if(id ==  badgeImage2.getId())
					{
						try
						{
							GameSettings playerinfoDetailsEntity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
							if(playerinfoDetailsEntity != null)
							{
								String tierGuard = playerinfoDetailsEntity.getLevel();
								if("7".equalsIgnoreCase(tierGuard))
								{
									ArrayList<PersonalDetails> lobbyDetails = AppDataContainer.getInstance().getLdEntity().getTables();
									ArrayList<PersonalDetails> topSixList = CommonMethods.getUpdateBets(ResponseParser.getInstance().filterByGame(lobbyDetails, "Classiclimit"), betLimit);
									navigator.showPlayNowDialog(instance, topSixList);
								}
								else
								{	
									openLrdOrLoadGame("lobby", badgeImage2);
								}
								if(badgeImage2.getTag() != null)
								{
									String valueToBeCompared = badgeImage2.getTag().toString();
									String unlocked = compareAmounts(valueToBeCompared, tierGuard);
									if(unlocked != null)
									{
										if("yes".equalsIgnoreCase(unlocked))
										{
											//GAEvent:Vegas_unlocked
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Vegas_unlocked"
													, "Lobby_Vegas_unlocked", "Lobby_Vegas_unlocked", null);
										}
										else
										{
											//GAEvent:Vegas_locked	
											CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Vegas_locked"
													, "Lobby_Vegas_locked", "Lobby_Vegas_locked", null);
										}
										try {
											UserEventLog.getInstance().sendUserActionsToServer(
													appContext, "FTUE", "LobbyVegas");
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}
									}
								}
							}
						}
						catch (OutOfMemoryError | Exception e)
						{
							CommonMethods.displayStackTrace(e);
						}
					}
				}
				catch(OutOfMemoryError | Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}
			}
		}

	private ImageView chipsShopButton;



	/**
	 * Tap handler for the classic layout's views, wired by refreshLobbyState and the bonus
	 * countdown. It applies the same guard, sound and player refresh as LobbyClickListener, then
	 * branches on the view id.
	 */
	public class LobbyClickListener2 implements View.OnClickListener {
		@Override
		public void onClick(final View view) {

			try {
				final int id = view.getId();
				if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
						return;
					}
				lastClickTime = SystemClock.elapsedRealtime();
				MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 1);
				if (MainActivity.getInstance() != null){
					playerInfo = MainActivity.getInstance().userSession;
				}
				final String guestString = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
				if ("yes".equalsIgnoreCase(guestString)) {
					profileImageId = AppPrefsUtils.getInstance(appContext).getGuestImageid();
				} else {
					profileImageId = AppPrefsUtils.getInstance(appContext).getFbid();
				}
				// Profile picture tap: sends the profile request on a connected channel and opens
				// the profile dialog with the session's user name.
				if (id == badgeImage.getId()) {
					if(playerInfo != null){
						final String sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
						final String userName=playerInfo.getUserName();
						final String message = ServerMessageBuilder.getInstance().buildProfileData();
						if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
							LobbyMessageSender.send(message, MainActivity.getInstance().getChannelFuture());
						}
						navigator.showProfileInfoDialog(appContext, "Lobby", profileImageId, userName, sessionId, getMenuLayout());
					}
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext, "Profile_icon_lobby_click", "Profile_icon_lobby_click", "Profile_icon_lobby_click", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == variationsButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.appContext, "Lobby_Variations_button", "Lobby_Variations_button", "Lobby_Variations_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					try {
						ArrayList<String> listOfOrder = AppDataContainer.getInstance().getGameVariationsOrder();
						if ((listOfOrder != null) && (listOfOrder.size() > 0)) {
							navigator.showLobbyVariationsDialog(LobbyActivity.instance, "", getMenuLayout());
						} else {
							CommonMethods.reLaunchApplication(LobbyActivity.appContext, "lobby");
						}
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == balanceText.getId()) {
					// A tap on the name view opens the same profile dialog.
					try {
							final String sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
							final String userName=playerInfo.getUserName();
							final String message = ServerMessageBuilder.getInstance().buildProfileData();
							if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
								LobbyMessageSender.send(message, MainActivity.getInstance().getChannelFuture());
							}
							navigator.showProfileInfoDialog(appContext, "Lobby", profileImageId, userName, sessionId, getMenuLayout());
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == infoIcon.getId()) {
					try {
						// The settings icon logs its event and opens the lobby settings dialog.
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "L_Settings_popup", "L_Settings_popup", "L_Settings_popup", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showLobbySettingsDialog(LobbyActivity.instance, "lobby", getMenuLayout(), "5");

				} else if (id == leftSideLayout.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Sale_icon", "Lobby_Sale_icon", "Lobby_Sale_icon", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showSaleDialog(appContext, "lobby", getMenuLayout());

				} else if (id == freeChipsLayout.getId()) {
					try {
						// To start Promotion
						if (AppDataContainer.getInstance().getLoginDetailsEntity().getUserName() != null) {
							final String getPromoMessage = ServerMessageBuilder.getInstance().buildFreeChips(
									AppDataContainer.getInstance().getLoginDetailsEntity().getUserName());
							if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)&& (MainActivity.getInstance().getChannelFuture().getChannel().isConnected())){
								LobbyMessageSender.send(getPromoMessage, MainActivity.getInstance().getChannelFuture());
							}
						}

						navigator.showLobbyFreechipsDialog(appContext, getMenuLayout(),"lobby");
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Free_button_lobby", "Free_button_lobby", "Free_button_lobby", null);
						  try {
					            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "FreeChipsBtnLobby");
					        } catch (Exception e) {
					            CommonMethods.displayStackTrace(e);
					        }
						
					} catch (OutOfMemoryError e) {
						CommonMethods.displayStackTrace(e);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == getLogoView().getId() || id == getTimerText().getId()) {
					// collects the bonus when the title shows the collect label
					final String currentTag = titleText.getText().toString();
					if (appContext.getResources().getString(R.string.claim_bonus_text).equalsIgnoreCase(currentTag)) {
						final String collectBonusMessage = ServerMessageBuilder.getInstance().buildReleaseBonus(
								MainActivity.getInstance().userSession.getMobile());
						if((MainActivity.getInstance()!=null)&&(MainActivity.getInstance().getChannelFuture()!=null)) {
							AppDataContainer.getInstance().setBonusTriggerFrom("lobby");
							LobbyMessageSender.send(collectBonusMessage, MainActivity.getInstance().getChannelFuture());
						}
						try {
							CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_collect_button", "Lobby_collect_button", "Lobby_collect_button", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					}

				} else if (id == slotsButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(appContext, "Lobby_Slots_button", "Lobby_Slots_button", "Lobby_Slots_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					final String gameTitle=nameText.getText().toString();
					String gameType = null;
					if (AppDataContainer.getInstance().getPlayerinfoDetailsEntity() != null) {
						gameType = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getLevel();
						
						if (gameTitle != null && gameType != null) {
							navigator.showSlotsMiniGameDialog(appContext, gameTitle, getMenuLayout(), gameType);
						}
					}

				} else if (id == backgroundImage2.getId()) {
					// The road image opens the leagues tour.
					navigator.showLeaguesTourDialog(LobbyActivity.instance, getMenuLayout(),
							"lobby", "null", "null");

				} else if (id == bonusLayout.getId()) {
					try {
						// Same leaderboard request rule as in LobbyClickListener.
						if((playerInfo!=null)){
							final String state = playerInfo.getLocale();
							if((state != null) && (!"".equalsIgnoreCase(state))){
								if("Enable".equalsIgnoreCase(state)){
									final String message = ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
									if(MainActivity.getInstance().getChannelFuture()!=null){
										LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
									}
								}else{
									final String message = ServerMessageBuilder.getInstance().buildLb(currentGameKey);

									if(MainActivity.getInstance().getChannelFuture()!=null){
										LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
									}

								}
							}else{
								final String message = ServerMessageBuilder.getInstance().buildAlb(currentGameKey);
								if(MainActivity.getInstance().getChannelFuture()!=null){
									LobbyMessageSender.send(message, LobbyConnection.getInstance().channelFuture);
								}
							}
						}
						CommonMethods.createGoogleAnalyticsEvent(appContext, "LB_Lobby_icon", "LB_Lobby_icon", "LB_Lobby_icon", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				} else if (id == freeChipsLayout.getId()) {
					// already handled above

				} else if (id == playNowButton.getId()) {
					// Play now uses the classic limit tables passed through getUpdateBets with
					// betLimit; an empty list relaunches the app.
					final ArrayList<PersonalDetails> bets = AppDataContainer.getInstance().getLdEntity().getTables();

					ResponseParser ob = ResponseParser.getInstance();
					final ArrayList<PersonalDetails> listOfBet= ob.filterByGame(bets,"Classiclimit");
					final ArrayList<PersonalDetails> listUpdatedBets = CommonMethods.getUpdateBets(listOfBet, betLimit);

					if (listUpdatedBets != null && listUpdatedBets.size() > 0) {
						try {
							if (AppPrefsUtils.getInstance(appContext).getLoginDayCounter() == 0 && !firstDayTapped) {
								CommonMethods.createGoogleAnalyticsEvent(appContext, "Day0_First_time_Lobby_playnow_tap",
										"Day0_First_time_Lobby_playnow_tap", "Day0_First_time_Lobby_playnow_tap", null);
								firstDayTapped = true;
							} else {
								CommonMethods.createGoogleAnalyticsEvent(appContext, "lobby_play_now", "lobby_play_now", "lobby_play_now", null);
							}
						} catch (OutOfMemoryError e) {
							CommonMethods.displayStackTrace(e);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
						navigator.showPlayNowDialog(LobbyActivity.instance, listUpdatedBets);
					} else {
						CommonMethods.reLaunchApplication(appContext, "lobby");
					}

				} else if (id == privateButton.getId()) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Lobby_Go_Private_button", "Lobby_Go_Private_button", "Lobby_Go_Private_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					navigator.showLobbyPTablesDialog(LobbyActivity.appContext);

				} else if (id == chipsShopIcon.getId()) {
					navigator.showShop(LobbyActivity.instance, "lobby", "chips");
					try {
						CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Lobby_Chips_shop_button", "Lobby_Chips_shop_button", "Lobby_Chips_shop_button", null);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				} else if (id == connectFbLayout.getId() && "yes".equalsIgnoreCase(guestString) ) {
					// The connect button reacts only for guests.
					navigator.showSocialConvertDialog(LobbyActivity.instance, "lobby", getMenuLayout());
						try {
							CommonMethods.createGoogleAnalyticsEvent(LobbyActivity.instance, "Connect_FB_lobby_icon", "Connect_FB_lobby_icon", "Connect_FB_lobby_icon", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
				}
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}

	}

    }
