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

/**
 * Lobby screen. Much of its state is static and reached through getInstance(), so static fields
 * keep the last created instance and its views until they are reassigned.
 */
public class LobbyActivity extends Activity {
    public static int lobbyIndex;
    public static LobbyActivity instance;
    public static Context appContext;
    public static boolean resumed = false;
    public static String currentGameKey;
    public static ImageLoader lobbyHelper;
    private static RelativeLayout centerLayout2;
    public static RelativeLayout overlayLayout;
    public static ImageView adImageView;
    private static View contentView;
    private static RelativeLayout popupContainer;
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
            titleText, nameText, balanceText2, badgeText;
    public TextView balanceText;
    public UnifiedNativeAdView nativeAdView;
    private AnimationDrawable roadToVegasAnimation;
    public AnimationDrawable glowAnimation;
    private ProgressBar levelProgressBar;
    public Dialog activeDialog;
    String lastGameType;
    public CountDownTimer autoStartTimer;
    private HorizontalScrollView cityScroll;
    private String loginType;
    public CallbackManager callbackManager;
    private AnimationDrawable animation;
    private AnimationDrawable giftAnimation;
    private AnimationDrawable firstGameAnimation;
    private AnimationDrawable secondGameAnimation;
    private AnimationDrawable fourthGameAnimation;
    private long lastClickTime;
    private ScheduledFuture<?> timerFuture;
    private String gameName;
    private ScheduledExecutorService timerExecutor;
    private String userName;
    private String profileImageId;
    private com.facebook.share.c.b_2 shareDialog;
    private String chipsValue;
    HorizontalScrollView tabScroll;
    private String coinsValue;
    RelativeLayout tile0Layout;
    private String gameCode;
    RelativeLayout connectFbLayout;
    private String serverConfigId;
    private CountDownTimer countDownTimer;
    private AnimationDrawable fifthGameAnimation;
    String lastEvent;
    private Dialog loadingDialog;
    private String sessionId;
    public AppDataContainer appData;
    private DisconnectDialog disconnectDialog;
    double screenWidth;
    public DialogOpener navigator;
    double screenHeight;
    public boolean disconnectShown;
    private PlayerAccount playerInfo;
    private String bonusStatus;
    private HorizontalScrollView cityScrollRight;
    private ArrayList<ProfileImages> gameList;
    public float headerRatio = 0.18f;
    public float footerRatio = 0.15f;
    public float heightRatio = 0.5f;
    public boolean isActive = true;
    public boolean loginInProgress = false;
    public ArrayList<YoutubeAdDetails> themes = new ArrayList<>();
    public boolean adRotatorEnabled = false;
    /**
     * Seven frames; an index outside 0–6 throws ArrayIndexOutOfBoundsException.
     */
    private int[] cityFrameImages = {
            R.drawable.city_frame_one,
            R.drawable.city_frame_two,
            R.drawable.city_frame_three,
            R.drawable.city_frame_four,
            R.drawable.city_frame_five,
            R.drawable.city_frame_six,
            R.drawable.city_frame_seven
    };
    public boolean firstDayTapped = false;
    int loginCount = 0;
    public boolean isGameRunning = false;
    ArrayList<PersonalDetails> betList = null;

    // Looks up the lobby views, hands them to their setters and wires the click listeners.
    private void bindViews() {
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

        // The footer starts hidden whenever the views are bound.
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
        setRootLayout(adContainer);
        setSecondaryImage(badgeImage);
        setChipsText2(balanceText);
        setChipsText(nameText);
            setCaptionView(balanceText2);
        setTitleText(titleText);
        setAvatarImage(avatarImage2);
        setSpecialOfferView(specialOfferImage);

        String isGuestLogin = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
        // Guests get the connect button. Otherwise INVISIBLE keeps its space in the layout when
        // the ad rotator is on, while GONE collapses it.
        if ("yes".equalsIgnoreCase(isGuestLogin)) {
            connectFbLayout.setVisibility(View.VISIBLE);
        } else if (adRotatorEnabled) {
            connectFbLayout.setVisibility(View.INVISIBLE);
        } else {
            connectFbLayout.setVisibility(View.GONE);
        }

        settingsImage = findViewById(R.id.settings);
            settingsImage.setVisibility(View.GONE);

        // This fires on every scroll change. Scrolling tabScroll 500 px moves tile0Layout to x =
        // -200.
        tabScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Get the scroll offset along the horizontal axis
                float scrollOffset = tabScroll.getScrollX();

                // Move tile0Layout against the scroll for a parallax effect
                tile0Layout.setX(-(scrollOffset * 0.4f));
            }
        });

        // The background drawable is cleared so only the resized header bitmap shows.
        bannerImage.setBackgroundDrawable(null);
        bannerImage.setImageDrawable(CommonMethods.resizeDrawabletoBitmap(R.drawable.header_background_red, getResources()));

            // Lock to landscape and keep the screen on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists only from API 9, so older devices get no
            // orientation request. The keep-screen-on flag is added on every version.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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

            // The listener stays attached, but the layout is hidden and non-clickable, so it gets
            // no taps until both are restored.
            leftSideLayout.setVisibility(View.GONE);
            leftSideLayout.setClickable(false);
        }

    public static LobbyActivity getInstance() {
            return instance;
        }

    public static void sendCurrentMessage()
        {
            String message = ServerMessageBuilder.getInstance().buildBye();

            // The bye message is sent only when MainActivity and its channel future both exist;
            // otherwise it is dropped without notice.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null)
            {
                LobbyMessageSender.sendMessage(message, LobbyConnection.getInstance().channelFuture);

            }
        }


    /**
     * Picks the lobby avatar. Guests use guestImages and the guest image id, everyone else uses
     * facebookImages and the Facebook id. An id below the list length names a bundled drawable; a
     * larger one is treated as a Facebook user id. Any exception, including a null instance, is
     * swallowed by the catch blocks.
     */
    public static void loadProfileImage() {
        try {

            if (LobbyActivity.getInstance().getChipImage() != null) {

                int num = 0;

                String loginType1 = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

                String guestImages[];

                String profileImageid;

                // Only a case-insensitive "yes" counts as guest; null or any other value takes the
                // Facebook branch.
                if ("yes".equalsIgnoreCase(loginType1)) {
                    guestImages = AppDataContainer.getInstance().guestImages;

                    profileImageid = AppPrefsUtils.getInstance(appContext).getGuestImageid();
                } else {
                    guestImages = AppDataContainer.getInstance().facebookImages;

                    profileImageid = AppPrefsUtils.getInstance(appContext).getFbid();
                }
                // A null, empty or "null" id keeps num at 0, so the first bundled image is shown.
                if (profileImageid != null && !"".equals(profileImageid) && !"null".equalsIgnoreCase(profileImageid)) {
                    // Double.parseDouble accepts forms like "12.0", which becomes index 12. A long
                    // numeric Facebook id such as "1234567890123" exceeds the int range, so the
                    // narrowing cast clamps it to Integer.MAX_VALUE and it falls through to the
                    // Graph picture branch. Non-numeric text throws, and the outer catch leaves
                    // the image untouched.
                    num = (int) Double.parseDouble(profileImageid);
                }


                if (num < guestImages.length) {

                    int id = appContext.getResources().getIdentifier(guestImages[num], "drawable", appContext.getPackageName());

                    LobbyActivity.getInstance().getChipImage().setImageResource(id);

                    CommonMethods.setCornerBitmap(LobbyActivity.getInstance().getChipImage(), "lobby");

                } else if (num >= 0 && num > guestImages.length) {

                    try {
                        // The URL uses the raw id string, not the clamped num, and asks for a
                        // 210x210 picture.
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

    public void reshowDisconnectDialog() {
        // This only re-applies immersive mode to a dialog already on screen; it never opens a
        // hidden one.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            CommonMethods.applyImmersiveModeAndShowDialog(disconnectDialog, getInstance());
        }
    }

    public void saveChipsBeforeGame() {

        try {
            if (appContext != null) {

                PlayerAccount profileInfo = AppDataContainer.getInstance().getLoginDetailsEntity();

                if (profileInfo != null) {

                    // The stored value must parse as a number. Null or non-numeric text throws,
                    // the catch swallows it, and no pre-game chip value is saved.
                    AppPrefsUtils.getInstance(appContext).updateChipsBeforeGame(Double.parseDouble(profileInfo.getEmail()));

                }

            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    public void refreshLoginDetails() {

        String loginType1 = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));

        playerInfo = AppDataContainer.getInstance().getLoginDetailsEntity();

        if (playerInfo != null) {

            currentGameKey = playerInfo.getUserId();

            getChipsText2().setText("" + currentGameKey);

            LobbyActivity.loadProfileImage();

            bonusStatus = playerInfo.getReferCode();


            // A null or empty refer code skips this block, so a countdown that is already running
            // is neither cancelled nor restarted.
            if (bonusStatus != null && bonusStatus.length() > 0) {

                // The old timer is cancelled before a new one starts, so repeated refreshes don't
                // leave an earlier countdown ticking alongside the new one.
                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                startCountdown(bonusStatus,"updateUserLobbyDetails");

            }

            gameCode = playerInfo.getToken();


            chipsValue = playerInfo.getLevel();

            coinsValue = playerInfo.getRank();

            if (AppDataContainer.getInstance() != null)
            {
                // Every login refresh resets the auto-start popup counter and the popup-shown
                // flag.
                AppDataContainer.getInstance().autoGameStartPopupCounter=0;
            }

            MyApplication.isCGTPopupshown = false;

            handleGameBonus("socialConvert");

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The Facebook callback has its own try, so a failure there still lets initLobby and
            // super.onActivityResult run.
            try {
                if (callbackManager != null)
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Request 101 reinitialises the lobby whatever resultCode came back, including a
            // cancel.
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never finishes the lobby; it only opens the
        // promo dialog.
        showPromoDialog("BackPressed","");
    }

    }
