package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.dialogs.WaitingDialog;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.shape.GameDialog;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.SplashActivity;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.SingleDeviceId;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.CommonRummyDialog;
import com.torranix.teenpatti.common.constants.StringConstants;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.model.EntryGroups;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.dialogs.CoinsConvertDialog;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.game.dialogs.ActionInfo;
import com.torranix.teenpatti.game.dialogs.BannerAdDialog;
import com.torranix.teenpatti.game.dialogs.LeaveTableConfirmDialog;
import com.torranix.teenpatti.game.dialogs.RoundInfo;
import com.torranix.teenpatti.game.dialogs.MessageDialog;
import com.torranix.teenpatti.game.entities.FrequentlyUsedHelper;
import com.torranix.teenpatti.game.entities.LabeledItem;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.entities.SeatingArrangement;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.task.ReconnectTask;
import com.torranix.teenpatti.game.task.TableSwitchTask;
import com.torranix.teenpatti.image.DeviceInfo;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.SummaryItem;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Table screen for one game. Many fields are static, so their values outlive any single instance
 * and are shared with code that reaches them through the class.
 *
 * Game table screen: shows the seated players, their cards and the bet controls.
 *
 * Game table screen: sets up the table on creation and wires the table's buttons to their actions.
 *
 * Game table screen. The static fields expose the current screen, its context and a few shared
 * views to other classes, so they refer to whichever instance set them last.
 *
 * Game table screen with five seats. Seat positions arrive as the strings "1" to "5" and pick the
 * matching seatN views; seat 2's chip label is referenceText. The static fields are shared by
 * every instance.
 *
 * Table screen for up to five seats. Seat 1 is never hidden by setSeatViewsVisibility, and its
 * first card sets the fan width in flipCardsToDeck.
 *
 * Game table screen with five seats, each having three card views and a turn-timer bar.
 *
 * GameActivity - This Class is controlling base game screen activity (Table
 * Screen)
 *
 * Table screen for a five-seat game: plays gift animations and sounds on seats, shows player cards
 * per game variant, colours the turn timer and shows short-lived message popups. Seats are
 * addressed by the strings "1" to "5" throughout.
 */
public class GameActivity extends Activity
{
    /**
     * Holds one activity reference for the whole process. Any later instance that assigns it
     * replaces the earlier one.
     * Set elsewhere and read through getInstance(). Callers check it for null before use.
     * instance and appContext are read from static code such as returnToSplash. appContext is cast
     * to Activity there and in animateGift.
     */
    public static GameActivity instance;
    public static WaitingDialog gameController;
    /**
     * Shared by all instances; when true, onResume does not start a reconnect fetch.
     */
    public static boolean statusDialogShowing;
    private static String pendingTableId;
    public static boolean isGameRunning;
    public static String sessionId;
    /**
     * Starts as an empty string rather than null, so callers can concatenate or compare it before
     * login without a null check.
     */
    public static String authToken = "";
    /**
     * Compared against player names ignoring case. The empty default matches no non-empty name.
     * Compared case-insensitively with round winners to tell the local player's wins apart.
     */
    public static String currentPlayerId = "";
    public static ImageView headerIcon;
    /**
     * The show and pack buttons are static, so they always refer to the views of the most recently
     * created table.
     */
    public static ImageView showButton;
    public static ImageView timerIcon;
    public static String lastAction = "";
    public static AsyncTask<String, Void, String> loadTask;
    public static String gameId;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    private static String[] tableThemeNames;
    /**
     * Set in onPause and cleared in onResume and onDestroy.
     */
    public static boolean soundMuted;
    public static AppDataContainer appData;
    public static AdsDetailsEntity adDetails;
    public static RelativeLayout adContainer;
    public static ImageView adImageView;
    public static RelativeLayout nativeAdLayout;
    public static UnifiedNativeAdView nativeAdView;
    public static boolean isTournament;
    private ImageView arrowIcon;
    private ImageView seat2CardView2;
    ImageView seatHighlight1;
    public ImageView potChip1;
    public ImageView bannerImage;
    private ImageView timerGlowImage;
    private ImageView seat2CardView3;
    ImageView seatHighlight2;
    public ImageView potChip2;
    public ImageView jokerCardImage;
    public ImageView winnerIcon;
    private ImageView seat3CardView1;
    ImageView seatHighlight3;
    public ImageView potChip3;
    private ImageView anteIcon;
    public ImageView winnerImage;
    private ImageView seat3CardView2;
    ImageView seatHighlight4;
    public ImageView potChip4;
    private ImageView tableIcon;
    private ImageView seat3CardView3;
    ImageView seatHighlight5;
    public ImageView potChip5;
    private ImageView timerImage;
    private ImageView seat4CardView1;
    RelativeLayout seat1InfoLayout;
    public ImageView potChip6;
    private ImageView infoButton;
    private ImageView seat4CardView2;
    RelativeLayout seat2InfoLayout;
    TextView potAmountText3;
    private ImageView tableBackground;
    DialogOpener dialogOpener;
    private ImageView seat4CardView3;
    RelativeLayout seat3InfoLayout;
    private ImageView pBonusImage;
    public TextView messageText;
    private ImageView seat5CardView1;
    RelativeLayout seat4InfoLayout;
    public ImageView pBonusIcon;
    ImageView messageIcon;
    private ImageView seat5CardView2;
    RelativeLayout seat5InfoLayout;
    public ImageView pBonusHint;
    private AnimationDrawable chipRotationDrawable;
    private ImageView seat5CardView3;
    public ImageView seat1Badge;
    public ImageView seat1Overlay;
    private RelativeLayout activeSeatBg;
    private ImageView tableCardView1;
    public ImageView seat2Badge;
    public AnimationDrawable dealerAnimation;
    private ImageView chipImage;
    private ImageView seat1Progress;
    private ImageView tableCardView2;
    public ImageView seat3Badge;
    public PersonalDetails personalDetails;
    private ImageView chipImage2;
    private AnimationDrawable glowAnimation;
    private ImageView tableCardView3;
    public ImageView seat4Badge;
    private ImageView chipImage3;
    RelativeLayout tableOverlayLayout;
    private RelativeLayout seat1Layout;
    public ImageView seat5Badge;
    TextView cardsCategoryText;
    ImageView chipSlot1;
    private RelativeLayout seat1Container;
    public ImageView seat2CardBack;
    private ImageView seat2Highlight;
    ImageView chipSlot2;
    private RelativeLayout seat2Layout;
    public ImageView seat3CardBack;
    private GameDialog gameDialog1;
    private ImageView seat3Highlight;
    ImageView chipSlot3;
    public RelativeLayout seat2Container;
    public ImageView seat4CardBack;
    private GameDialog gameDialog2;
    private ImageView seat4Highlight;
    ImageView chipSlot4;
    RelativeLayout seat2WaitingPanel;
    public ImageView seat5CardBack;
    private GameDialog gameDialog3;
    private ImageView seat5Highlight;
    ImageView chipSlot5;
    private RelativeLayout seat3Layout;
    private GameDialog gameDialog4;
    private RelativeLayout seat2ChipLayout;
    ImageView chipSlot6;
    public RelativeLayout seat3Container;
    private GameDialog gameDialog5;
    private RelativeLayout seat3ChipLayout;
    ImageView chipSlot7;
    RelativeLayout seat3WaitingPanel;
    public ImageView tableImage;
    private GameDialog gameDialog6;
    private RelativeLayout seat4ChipLayout;
    ImageView chipSlot8;
    private RelativeLayout seat4Layout;
    RelativeLayout winnerLayout;
    private RelativeLayout seat5ChipLayout;
    ImageView chipSlot9;
    public RelativeLayout seat4Container;
    RelativeLayout tableCardsLayout;
    private TextView potText;
    ImageView chipSlot10;
    RelativeLayout seat4WaitingPanel;
    ImageView cardImage1;
    private String minBet;
    private RelativeLayout seat5Layout;
    ImageView cardImage2;
    private String maxBet;
    TextView seat1ChipsText;
    public RelativeLayout seat5Container;
    ImageView cardImage3;
    TextView seat2ChipsText;
    RelativeLayout seat5WaitingPanel;
    ImageView cardImage4;
    public Button cancelButton;
    TextView seat3ChipsText;
    private TextView seat1StatusText;
    public ImageView dealerImage;
    private ImageLoader imageLoader;
    TextView seat4ChipsText;
    private TextView seat2StatusText;
    boolean isTableReady;
    public TextView waitingText;
    public ArrayList<PlayerSeatsData> playerSeats;
    TextView seat5ChipsText;
    private TextView seat3StatusText;
    boolean isCardsDealt;
    public ImageView seatGiftView1;
    public TextView seat1WaitingText;
    private TextView seat4StatusText;
    boolean isCardsSeen;
    public ImageView seatGiftView2;
    public boolean isGameStarted;
    TextView seat2WaitingText;
    private TextView seat5StatusText;
    ImageView chatIcon;
    public ImageView seatGiftView3;
    private String currentSeatId;
    TextView seat3WaitingText;
    ArrayList<NotificationItem> notificationItems;
    ImageView bannerImage2;
    public ImageView seatGiftView4;
    public static boolean isPaused;
    TextView seat4WaitingText;
    public ImageView profileButton;
    ImageView giftSlot3;
    public ImageView seatGiftView5;
    private LinearLayout seatInfoContainer;
    TextView seat5WaitingText;
    ImageView giftSlot4;
    public ImageView giftBoxImage;
    private RelativeLayout seat1Panel;
    public ImageView avatarImage1;
    public TextView seat1LevelText;
    ImageView giftSlot5;
    public ImageView giftImage;
    private ImageView blindImage;
    public ImageView avatarImage2;
    TextView seat2LevelText;
    ImageView giftSlot1;
    public ImageView shopButton;
    private TextView seat1NameText;
    public ImageView avatarImage3;
    TextView seat3LevelText;
    ImageView dealerTipButton;
    private TextView seat1ChipsText2;
    public ImageView avatarImage4;
    TextView seat4LevelText;
    public boolean isActionScreenDisplaying;
    private TextView blindLabelText;
    public ImageView avatarImage5;
    TextView seat5LevelText;
    private View tableView;
    public View seat2View;
    public ImageView profileImage;
    ImageView seat2RingView;
    private ImageView betDecreaseButton;
    public View seat3View;
    ProgressBar progressBar1;
    ImageView seat3RingView;
    private ImageView betIncreaseButton;
    public View seat4View;
    ProgressBar progressBar2;
    ImageView seat4RingView;
    private ImageView seat1Image3;
    public View seat5View;
    ProgressBar progressBar3;
    ImageView seat5RingView;
    TextView potAmountText2;
    private ImageView addFriendSlotOne;
    ProgressBar progressBar4;
    public RelativeLayout seatLayout1;
    ImageView winnerImage2;
    public RelativeLayout tableLayout;
    ImageView addFriendSlotTwo;
    ProgressBar progressBar5;
    RelativeLayout seatLayout2;
    ImageView winnerIcon2;
    ImageView chipBadgeImage;
    ImageView addFriendSlotThree;
    RelativeLayout seatLayout3;
    RelativeLayout pBonusLayout;
    private ImageView chipBadgeImage2;
    ImageView addFriendSlotFour;
    public ImageView seat1CardView1;
    RelativeLayout seatLayout4;
    ImageView winnerImage3;
    private ImageView chipBadgeImage3;
    ImageView addFriendSlotFive;
    public ImageView seat1CardView2;
    RelativeLayout seatLayout5;
    TextView blindText;
    private ImageView chipBadgeImage4;
    private ImageView warningIcon;
    public ImageView seat1CardView3;
    CallbackManager facebookCallback;
    RelativeLayout messageLayout;
    private ImageView chipBadgeImage5;
    private ImageView chatSelector;
    private ImageView seat2CardView1;
    ImageView highlightImage;
    public TextView blindText2;
    private String lastReceivedSeat = "";
    private String chatChannel = "";
    private String currentGiftType = "";
    private String selectedBetAmount = "0";
    /**
     * While true, updateTableNames does not offer the rejoin prompt to the local player.
     */
    public boolean isSwitchingTable = false;
    public static String lastMessage = "";
    ArrayList<YoutubeAdDetails> adItems = new ArrayList<>();
    String adPlacement = "";
    String adProvider = "";
    /**
     * This initializer runs before any chipSlot field is assigned, so the array starts as ten
     * nulls. It only holds real views after setupTableLayout refills each position.
     * setVisibleSeats indexes this array from 0 to 9. Show and hide skip null entries.
     */
    ImageView[] seatCardViews = {chipSlot1, chipSlot2, chipSlot3, chipSlot4, chipSlot5, chipSlot6, chipSlot7, chipSlot8, chipSlot9, chipSlot10};
    String currentTurnSeat = "";
    public boolean isChatOpen = false;
    public String[] dealerImageNames;
    public String[] dealerBackgroundNames;
    boolean isDealerAnimating;
    /**
     * handler2 to handler6 serve seats "1" to "5" in startGiftAnim; handler1 is the fallback
     * for any other seat id.
     */
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handler5;
    Handler handler6;
    ImageView[] seatImages;
    public String tableId = "";
    public boolean isShowRequested;
    public boolean isSideShowRequested;
    public boolean isPacked;
    public int currentRound;
    public int turnCount;
    private int retryCount;
    public int selectedDealerIndex;
    public boolean isDealerTipShown;

    /**
     * Runs before onCreate, so no views exist yet. Only plain values and helpers are prepared
     * here.
     */
    public GameActivity()
    {
        new AnimationDrawable();
        // Both dealer arrays have seven entries at matching positions, so one index can pick a
        // dealer image and its background together.
        dealerNames = new String[]{"dealer_1", "dealer_2", "dealer_3", "dealer_4", "dealer_5", "dealer_6", "dealer_7"};
        dealerDrawableNames = new String[]{"dealer_bg_1", "dealer_bg_2", "dealer_bg_3", "dealer_bg_4", "dealer_bg_5", "dealer_bg_6",
                "dealer_bg_7"};
        isDealerAnimating = false;
        // Each no-argument Handler binds to the looper of the thread that constructs the activity.
        // Posted work therefore runs on that thread.
        handler1 = new Handler();
        handler2 = new Handler();
        handler3 = new Handler();
        handler4 = new Handler();
        handler5 = new Handler();
        handler6 = new Handler();
        // One slot per seat. The array stays all null until createSeatImageViews fills it.
        seatImages = new ImageView[5];
        tableId = "";
        isShowRequested = false;
        isSideShowRequested = false;
        isPacked = false;
        currentRound = 0;
        turnCount = 0;
        retryCount = 0;
        selectedDealerIndex = 0;
        isDealerTipShown = false;
    }

    /**
     * Builds a command string for the server. The session id is refreshed only when login details
     * exist; otherwise the last stored sessionId is reused.
     */
    public static String buildPrivateTableUrl(String command)
    {
        if (appData.getLoginDetailsEntity() != null) {
            sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
        }
        // The tournament flag goes out as the text "true" or "false", not as a boolean.
        return CommandBuilder.getInstance().conMessage(appContext, gameId, sessionId, AppDataContainer.getInstance().getLoginDetailsEntity().getUserId(), command, "" + isTournament);
    }

    /**
     * Returns the chips text view of the given seat, or null for an unknown seat.
     */
    public TextView getChipsView(String seatId) {
        try {
            if ("1".equalsIgnoreCase(seatId)) {
                return seat1ChipsText;
            } else if ("2".equalsIgnoreCase(seatId)) {
                return seat2ChipsText;
            } else if ("3".equalsIgnoreCase(seatId)) {
                return seat3ChipsText;
            } else if ("4".equalsIgnoreCase(seatId)) {
                return seat4ChipsText;
            } else if ("5".equalsIgnoreCase(seatId)) {
                return seat5ChipsText;
            } else {
                return null;
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
            return null;
        }
    }

    // Dismisses and releases any game dialogs that are still showing.
    private void dismissGameDialogs() {
        try {
            if (gameDialog4 != null && gameDialog4.isShowing()) {
                gameDialog4.dismiss();
                gameDialog4 = null;
            }
            if (gameDialog6 != null && gameDialog6.isShowing()) {
                gameDialog6.dismiss();
                gameDialog6 = null;
            }
            if (gameDialog5 != null && gameDialog5.isShowing()) {
                gameDialog5.dismiss();
                gameDialog5 = null;
            }
            if (gameDialog3 != null && gameDialog3.isShowing()) {
                gameDialog3.dismiss();
                gameDialog3 = null;
            }
            if (gameDialog2 != null && gameDialog2.isShowing()) {
                gameDialog2.dismiss();
                gameDialog2 = null;
            }
            if (gameDialog1 != null && gameDialog1.isShowing()) {
                gameDialog1.dismiss();
                gameDialog1 = null;
            }
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * tableLayout must already be set. Otherwise the exception is logged and the views created so
     * far stay unattached.
     */
    private void createSeatImageViews() {
        try {
            for (int i = 0; i < seatImages.length; i++) {
            // Seat positions are requested with the ids "0" to "4", not the "1" to "5" used by
            // getChipsView.
            RelativeLayout.LayoutParams params = getSeatLayoutParams(""+i);
                seatImages[i] = new ImageView(this.appContext);
                seatImages[i].setLayoutParams(params);
            tableLayout.addView(seatImages[i], params);
        }
            // These five views are added after the seat images. Later children draw on top, so
            // they appear above the seats.
            this.bannerImage2=new ImageView(this.appContext);
            giftSlot2 = bannerBackground = bannerImage2;
            this.giftSlot3=new ImageView(this.appContext);
            this.giftSlot4=new ImageView(this.appContext);
            this.giftSlot5=new ImageView(this.appContext);
            this.giftSlot1=new ImageView(this.appContext);
            tableLayout.addView(bannerImage2);
            tableLayout.addView(giftSlot3);
            tableLayout.addView(giftSlot4);
            tableLayout.addView(giftSlot5);
            tableLayout.addView(giftSlot1);
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

/**
 * Must run after the content view that contains seat_layout_1 is set. Otherwise findViewById
 * returns null and the first child lookup throws. Sizes are percentages of the screen height.
 */
private void setupTableLayout()
{
    final int[] screenWidthHeight = CommonMethods.getScreenWidthAndHeight(this);
    int screenWidth = screenWidthHeight[0];
    int screenHeight = screenWidthHeight[1];

    seat1Panel = findViewById(R.id.seat_layout_1);
    seatInfoContainer = seat1Panel.findViewById(R.id.seat_panel_container);
    RelativeLayout contentPanel = seat1Panel.findViewById(R.id.panel_content);
    ImageView panelAccent = seat1Panel.findViewById(R.id.panel_accent);
    LinearLayout actionRow = seat1Panel.findViewById(R.id.action_row);
    LinearLayout bottomRow = seat1Panel.findViewById(R.id.bottom_row);
    // These three views go into static fields, so the most recent call overwrites them for every
    // user of the class.
    headerIcon = seat1Panel.findViewById(R.id.header_icon);
    showButton = seat1Panel.findViewById(R.id.show_button);
    timerIcon = seat1Panel.findViewById(R.id.timer_icon);
    betDecreaseButton = seat1Panel.findViewById(R.id.bet_decrease_button);
    betIncreaseButton = seat1Panel.findViewById(R.id.bet_increase_button);
    seat1Image3 = seat1Panel.findViewById(R.id.seat_avatar_image);
    blindImage = seat1Panel.findViewById(R.id.blind_down_image);
    seat1NameText = seat1Panel.findViewById(R.id.seat_name_text);
    seat1ChipsText2 = seat1Panel.findViewById(R.id.seat_chips_text_2);
    blindLabelText = seat1Panel.findViewById(R.id.blind_label_text);
    potAmountText2 = seat1Panel.findViewById(R.id.pot_amount_text_2);
    seat1ChipsText = seat1Panel.findViewById(R.id.seat_chips_text);
    tableOverlayLayout = seat1Panel.findViewById(R.id.table_overlay_layout);
    packButton = timerIcon;
    chaalButton = showButton;
    btnIncrease = betIncreaseButton;
    btnDecrease = betDecreaseButton;
    blindPack = seat1Image3;
    txtPotHead2 = betAmountText = potAmountText2;
    panel_player1R = seat1Panel;
    txt_Username = seat1NameText;
    seat1ChipsText3 = seat1ChipsText2;
    txt_ChaalBlind = blindLabelText;
    tableOverlay = tableOverlayLayout;

    showButton.setImageResource(R.drawable.button_purple);
    chipSlot1 = tableOverlayLayout.findViewById(R.id.chip_slot_1);
    chipSlot2 = tableOverlayLayout.findViewById(R.id.chip_slot_2);
    chipSlot3 = tableOverlayLayout.findViewById(R.id.chip_slot_3);
    chipSlot4 = tableOverlayLayout.findViewById(R.id.chip_slot_4);
    chipSlot5 = tableOverlayLayout.findViewById(R.id.chip_slot_5);
    chipSlot6 = tableOverlayLayout.findViewById(R.id.chip_slot_6);
    chipSlot7 = tableOverlayLayout.findViewById(R.id.chip_slot_7);
    chipSlot8 = tableOverlayLayout.findViewById(R.id.chip_slot_8);
    chipSlot9 = tableOverlayLayout.findViewById(R.id.chip_slot_9);
    chipSlot10 = tableOverlayLayout.findViewById(R.id.chip_slot_10);

    // Replaces the nulls that the field initializer stored, so the array lines up with chip slots
    // 1 to 10.
    seatCardViews[0] = chipSlot1;
    seatCardViews[1] = chipSlot2;
    seatCardViews[2] = chipSlot3;
    seatCardViews[3] = chipSlot4;
    seatCardViews[4] = chipSlot5;
    seatCardViews[5] = chipSlot6;
    seatCardViews[6] = chipSlot7;
    seatCardViews[7] = chipSlot8;
    seatCardViews[8] = chipSlot9;
    seatCardViews[9] = chipSlot10;

    RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) seatInfoContainer.getLayoutParams();
    // The cast happens before the division, so the result is floored twice. At a height of 720:
    // 720 × 1.57 = 1130.4 → 1130 → 11 px.
    int horizontalMargin = (int) (screenHeight * 1.57f) / 100;
    panelParams.leftMargin = horizontalMargin;
    panelParams.rightMargin = horizontalMargin;
    seatInfoContainer.setLayoutParams(panelParams);

    // At a height of 720: 720 × 8.33 = 5997.6 → 5997 → 59 px, used for both width and height.
    int headerSize = (int) (screenHeight * 8.33f) / 100;
    headerIcon.getLayoutParams().width = headerSize;
    headerIcon.getLayoutParams().height = headerSize;

    RelativeLayout.LayoutParams accentParams = (RelativeLayout.LayoutParams) panelAccent.getLayoutParams();
    // Offset by half the header icon width, for example 29 px for a 59 px icon.
    accentParams.leftMargin = headerIcon.getLayoutParams().width / 2;
    panelAccent.setLayoutParams(accentParams);

    LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) actionRow.getLayoutParams();
    rowParams.leftMargin = horizontalMargin;
    rowParams.rightMargin = horizontalMargin;
    // Here the division happens before the cast. For normal heights this gives the same 11 px as
    // the horizontal margin at 720.
    int verticalRowSpacing = (int) (screenHeight * 1.57f / 100);
    rowParams.topMargin = verticalRowSpacing;
    rowParams.bottomMargin = verticalRowSpacing;
    actionRow.setLayoutParams(rowParams);

    LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
    contentParams.leftMargin = horizontalMargin;
    contentParams.rightMargin = horizontalMargin;
    contentPanel.setLayoutParams(contentParams);

    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomRow.getLayoutParams();
    bottomParams.leftMargin = horizontalMargin;
    bottomParams.rightMargin = horizontalMargin;
    bottomParams.topMargin = verticalRowSpacing;
    bottomParams.bottomMargin = verticalRowSpacing;
    bottomRow.setLayoutParams(bottomParams);

    RelativeLayout.LayoutParams potTextParams = (RelativeLayout.LayoutParams) potAmountText2.getLayoutParams();
    // The pot text margin depends on the height of the chaal button asset, so the asset must be
    // loadable here. A 100 px button gives 24.5 → 24 px.
    int buttonHeight = CommonMethods.getCardFromAsset("chaal_btn.png", this).getHeight();
    potTextParams.bottomMargin = (int) (buttonHeight * 24.5f) / 100;
    potAmountText2.setLayoutParams(potTextParams);

    RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) tableOverlayLayout.getLayoutParams();
    // The overlay height reuses the horizontal margin, 11 px at a height of 720.
    overlayParams.height = horizontalMargin;
    // A negative margin pulls the overlay left past its anchor. With a 59 px header: −(int)11.8 =
    // −11 px on the left and (int)17.7 = 17 px on the right.
    overlayParams.leftMargin = -(int) (headerSize * 0.2f);
    overlayParams.rightMargin = (int) (headerSize * 0.3f);
    tableOverlayLayout.setLayoutParams(overlayParams);

    // Set initial visibility/state.
    timerIcon.setVisibility(View.INVISIBLE);
    showButton.setVisibility(View.INVISIBLE);
    betIncreaseButton.setVisibility (View.INVISIBLE);
    betDecreaseButton.setVisibility(View.INVISIBLE);
    seat1Image3.setVisibility(View.INVISIBLE);
    blindImage.setVisibility(View.INVISIBLE);
    seat1NameText.setVisibility(View.INVISIBLE);
    seat1ChipsText2.setVisibility(View.INVISIBLE);
    blindLabelText.setVisibility(View.INVISIBLE);

    // Resource id 0 removes the panel background.
    seat1Panel.setBackgroundResource(0);
    setShowButtonsState("disable", "show", "disable");
    timerIcon.setImageResource(R.drawable.action_timer1);
    // This replaces the button_purple image set earlier in this method, so bg_purple is what
    // shows.
    showButton.setImageResource(R.drawable.bg_purple);
    betIncreaseButton.setImageResource(R.drawable.arrow_white_up);
    betDecreaseButton.setImageResource(R.drawable.bg_blue);
    blindImage.setImageResource(R.drawable.badge_blue);
}

    public static String statusMessage = "";
    public static RelativeLayout adBadgeLayout;
    public static ImageView adBadgeImage;
    public static RelativeLayout headerBarLayout;
    private ImageView seat1TimerRing;
    private ImageView seat2Card2;
    ImageView seat2PanelImage;
    public ImageView saleIcon;
    public View specialOfferLayout;
    public ImageView seat1Glow;
    private ImageView themeButton;
    private ImageView seat2Card3;
    ImageView seat3PanelImage;
    public ImageView seat1SideIcon;
    private ImageView seat3Card1;
    ImageView seat4PanelImage;
    public ImageView seat2SideIcon;
    private ImageView seat2TimerRing;
    private ImageView seat3Card2;
    ImageView seat5PanelImage;
    public ImageView seat3SideIcon;
    private ImageView seat2Glow;
    private ImageView seat3Card3;
    public ImageView seat4SideIcon;
    public ImageView seat2Overlay;
    private ImageView seat4Card1;
    public ImageView seat5SideIcon;
    private ImageView seat3TimerRing;
    private ImageView seat4Card2;
    public TextView tableInfoText;
    private ImageView seat3Glow;
    private ImageView seat4Card3;
    public ImageView seat3Overlay;
    TextView eventBannerText;
    private ImageView headerButton1;
    private ImageView seat4TimerRing;
    ImageView headerBadge;
    private ImageView headerButton2;
    private ImageView seat4Glow;
    private ImageView headerButton3;
    ImageView seat1ResultIcon;
    public ImageView seat4Overlay;
    private RelativeLayout headerLayout;
    private ImageView headerButton4;
    ImageView seat2ResultIcon;
    private ImageView seat5TimerRing;
    private ImageView potChipIcon;
    private ImageView headerButton5;
    ImageView seat3ResultIcon;
    private ImageView seat5Glow;
    private ImageView headerWideButton;
    ImageView seat4ResultIcon;
    public ImageView seat5Overlay;
    private RelativeLayout seat1CardPanel;
    ImageView seat5ResultIcon;
    private RelativeLayout seat2CardPanel;
    public ImageView seat2TimerOverlay;
    private ImageView seat2StatusIcon;
    private RelativeLayout seat3CardPanel;
    public ImageView seat3TimerOverlay;
    private ImageView seat3StatusIcon;
    private RelativeLayout seat4CardPanel;
    public ImageView seat4TimerOverlay;
    private ImageView seat4StatusIcon;
    private RelativeLayout seat5CardPanel;
    public ImageView seat5TimerOverlay;
    private ImageView seat5StatusIcon;
    private RelativeLayout seat1ChipPanel;
    private RelativeLayout seat2StatusLayout;
    private RelativeLayout seat2ChipPanel;
    private RelativeLayout seat3StatusLayout;
    private RelativeLayout seat3ChipPanel;
    private ImageView settingsButton;
    private RelativeLayout seat4StatusLayout;
    private RelativeLayout seat4ChipPanel;
    RelativeLayout settingsOverlay;
    private RelativeLayout seat5StatusLayout;
    private RelativeLayout seat5ChipPanel;
    RelativeLayout settingsPanel;
    private TextView potAmountText;
    private RelativeLayout seat1BetLayout;
    ImageView soundToggle;
    private RelativeLayout seat2BetLayout;
    ImageView vibrateToggle;
    private RelativeLayout seat3BetLayout;
    ImageView musicToggle;
    TextView seat1BetText;
    private RelativeLayout seat4BetLayout;
    ImageView settingsIcon;
    public Button actionButton;
    TextView seat2BetText;
    private TextView seat1ActionText;
    public ImageView headerButton;
    TextView seat3BetText;
    private TextView seat2ActionText;
    boolean isMusicOn;
    TextView seat4BetText;
    private TextView seat3ActionText;
    boolean isSoundOn;
    public ImageView playerCard1;
    TextView playerName1;
    private TextView seat4ActionText;
    boolean isVibrateOn;
    public ImageView playerCard2;
    TextView playerName2;
    private TextView seat5ActionText;
    ImageView tableCenterImage;
    public ImageView playerCard3;
    TextView playerName3;
    public ImageView mainHandImage;
    TextView playerName4;
    ImageView potBackground;
    public ImageView seat1HandImage;
    TextView playerName5;
    public ImageView seat2HandImage;
    public ImageView playerAvatar1;
    public TextView seat1MessageText;
    public ImageView seat3HandImage;
    public ImageView playerAvatar4;
    TextView seat2MessageText;
    public ImageView seat4HandImage;
    public ImageView playerAvatar2;
    TextView seat3MessageText;
    ImageView tableInfoBackground;
    public ImageView playerAvatar3;
    TextView seat4MessageText;
    public boolean isActive;
    public ImageView playerAvatar5;
    TextView seat5MessageText;
    public View betPosition1;
    public ImageView playerAvatarFrame;
    public View betPosition2;
    public View betPosition3;
    public View betPosition4;
    ProgressBar loadingProgress;
    public ImageView overlayImage;
    private ImageView tips;
    public RelativeLayout seat1ActionLayout;
    ImageView eventBanner;
    RelativeLayout seat2ActionLayout;
    ImageView eventBannerBody;
    private ImageView seat1AvatarFrame;
    private ImageView seat1Indicator;
    RelativeLayout seat3ActionLayout;
    RelativeLayout offerLayout;
    private ImageView seat2AvatarFrame;
    private ImageView seat2Indicator;
    public ImageView seat1Card1;
    RelativeLayout seat4ActionLayout;
    ImageView offerBackground;
    private ImageView seat3AvatarFrame;
    private ImageView seat3Indicator;
    public ImageView seat1Card2;
    RelativeLayout seat5ActionLayout;
    TextView offerText;
    private ImageView seat4AvatarFrame;
    private ImageView seat4Indicator;
    public ImageView seat1Card3;
    RelativeLayout pBonusTextLayout;
    private ImageView seat5AvatarFrame;
    private ImageView seat5Indicator;
    private ImageView seat2Card1;
    ImageView seat1PanelImage;
    public TextView pBonusText;
    private String tableType = "";
    private String themeName = "";
    String lastThemeName = "";
    String customThemeFlag = "";
    public int nextAdIndex;

    /**
     * Binds every table view, sizes it from the screen size, sets the first visibility, wires the
     * click handlers, picks the table background and requests an ad. It expects the content view
     * to be set and the static appContext to be this screen's Activity, because it is cast to
     * Activity for the theme loader further down. Any exception or OutOfMemoryError ends the
     * method where it happens. Views not reached yet keep their layout-file sizes, and no ad is
     * requested.
     */
    private void defineTableViews() {
        try {
            // Index 0 is the width and index 1 the height. Every size below derives from these two
            // values. The examples assume 1920x1080.
            int[] screenWidthAndHeight = CommonMethods.getScreenWidthAndHeight(this);
            int screenWidth = screenWidthAndHeight[0];
            int screenHeight = screenWidthAndHeight[1];
            tableLayout = (RelativeLayout) findViewById(R.id.table_layout);
            playerAvatar1 = (ImageView) findViewById(R.id.player_avatar1);
            playerAvatar2 = (ImageView) findViewById(R.id.player_avatar2);
            playerAvatar3 = (ImageView) findViewById(R.id.player_avatar3);
            playerAvatar4 = (ImageView) findViewById(R.id.player_avatar4);
            playerAvatar5 = (ImageView) findViewById(R.id.player_avatar5);
            profileButton = seat1Avatar = playerAvatar1;
            seat2Avatar = playerAvatar2;
            seat3Avatar = playerAvatar3;
            seat4Avatar2 = playerAvatar4;
            seat5Avatar3 = playerAvatar5;
            playerName1 = (TextView) findViewById(R.id.player_name1);
            playerName2 = (TextView) findViewById(R.id.player_name2);
            playerName3 = (TextView) findViewById(R.id.player_name3);
            playerName4 = (TextView) findViewById(R.id.player_name4);
            playerName5 = (TextView) findViewById(R.id.player_name5);
            playerName = playerNameText = playerName1;
            seat2NameText = playerName2;
            seat3NameText = playerName3;
            seat4NameText = playerName4;
            seat5NameText = playerName5;
            // LengthFilter is applied to text passed to setText as well, so names longer than 8
            // characters are cut to 8.
            playerName1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            actionButton = (Button) findViewById(R.id.action_button);
            actionButton.setVisibility(View.GONE);
            actionButton.setBackgroundResource(R.drawable.see_cards_btn_selector);
            // -1 is the ARGB value 0xFFFFFFFF, opaque white.
            actionButton.setTextColor(-1);
            seat1BetText = (TextView) findViewById(R.id.balance1);
            seat2BetText = (TextView) findViewById(R.id.balance2);
            seat3BetText = (TextView) findViewById(R.id.balance3);
            seat4BetText = (TextView) findViewById(R.id.balance4);
            seat2ChipsText = referenceText = seat2BetText;
            seat3ChipsText = seat3BetText;
            seat4ChipsText = seat4BetText;
            seat5ChipsText = (TextView) findViewById(R.id.seat5_bet_text);
            seat1ActionText = (TextView) findViewById(R.id.seat1_action_text);
            seat2ActionText = (TextView) findViewById(R.id.seat2_action_text);
            seat3ActionText = (TextView) findViewById(R.id.seat3_action_text);
            seat4ActionText = (TextView) findViewById(R.id.seat4_action_text);
            seat5ActionText = (TextView) findViewById(R.id.seat5_action_text);
            seat1WaitingText = seat1ActionText;
            seat2WaitingText = dealerLabel = seat2ActionText;
            seat3WaitingText = seat3ActionText;
            seat4WaitingText = seat4ActionText;
            seat5WaitingText = seat5ActionText;
            tips = (ImageView) findViewById(R.id.tips);
            dealerTipButton = tips;
            tips.setImageResource(R.drawable.tip_btn_selector);
            headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
            themeButton = (ImageView) findViewById(R.id.theme_button);
            offerLayout = (RelativeLayout) findViewById(R.id.offer_layout);
            offerBackground = (ImageView) findViewById(R.id.offer_background);
            offerText = (TextView) findViewById(R.id.offer_text);
            cardsCategoryLayout = offerLayout;
            cardsCategoryText = offerText;
            pBonusIcon = (ImageView) findViewById(R.id.p_bonus_icon);
            pBonusHint = (ImageView) findViewById(R.id.p_bonus_hint);
            pBonusText = (TextView) findViewById(R.id.p_bonus_text);
            pBonusTextLayout = (RelativeLayout) findViewById(R.id.p_bonus_text_layout);
            pBonusLayout = pBonusTextLayout;
            saleIcon = (ImageView) findViewById(R.id.sale_icon);
            specialOfferLayout = saleIcon;
            offerLayout.setVisibility(View.GONE);
            saleIcon.setVisibility(View.GONE);
            if (pBonusIcon != null) {
                pBonusIcon.setImageResource(R.drawable.lobby_bonus_img);
            }
            if (pBonusHint != null) {
                pBonusHint.setVisibility(View.INVISIBLE);
            }
            saleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonMethods.createGoogleAnalyticsEvent(GameActivity.getAppContext(), "GT_Sale_icon", "GT_Sale_icon",
                            "GT_Sale_icon", null);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                    GameActivity activity = GameActivity.this;
                    activity.dialogOpener.showSaleDialog(GameActivity.appContext, "game", activity.tableLayout);
                }
            });
            // Only an empty label is filled. It gets the claim text, and when the lobby exists,
            // the lobby starts its hourly bonus on this icon. A label that already holds text is
            // left as it is.
            if (pBonusText != null && "".equalsIgnoreCase(pBonusText.getText().toString())) {
                pBonusText.setText(appContext.getResources().getString(R.string.claim_bonus_text));
                if (pBonusIcon != null && LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().startHourlyBonus(appContext, pBonusIcon);
                }
            }
            View.OnClickListener bonusClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getAppContext(), "GT_bonus_icon", "GT_bonus_icon",
                                "GT_bonus_icon", null);
                        // The release message is built before the claim check, so it is built even
                        // when nothing is sent.
                        String releaseBonusMessage = ServerMessageBuilder.getInstance()
                                .buildReleaseBonus(MainActivity.getInstance().userSession.getMobile());
                        // The bonus can only be collected while the label shows the claim text.
                        if (GameActivity.appContext.getResources().getString(R.string.claim_bonus_text)
                                .equalsIgnoreCase(GameActivity.this.pBonusText.getText().toString())) {
                            // When the channel is down, no message is sent, but the FTUE action
                            // below is still logged.
                            if (ConnectionManager.getInstance().isChannelConnected()) {
                                // The trigger source is stored before the release message goes
                                // out.
                                AppDataContainer.getInstance().setBonusTriggerFrom("game");
                                ConnectionManager.getInstance().sendMessage(releaseBonusMessage);
                            }
                            try {
                                UserEventLog.getInstance()
                                        .sendUserActionsToServer(GameActivity.appContext, "FTUE", "TableBonusCollectBtn");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        } else {
                            // Any other label text shows a toast instead of claiming.
                            GameActivity.showToastMessage(GameActivity.appContext);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            };
            // One listener serves both the icon and the text layout, so tapping either one runs
            // the same claim.
            pBonusIcon.setOnClickListener(bonusClickListener);
            pBonusTextLayout.setOnClickListener(bonusClickListener);
            betPosition1 = findViewById(R.id.bet_position1);
            betPosition2 = findViewById(R.id.bet_position2);
            betPosition3 = findViewById(R.id.bet_position3);
            betPosition4 = findViewById(R.id.bet_position4);
            seat2TimerOverlay = (ImageView) findViewById(R.id.seat2_timer_overlay);
            seat3TimerOverlay = (ImageView) findViewById(R.id.seat3_timer_overlay);
            seat4TimerOverlay = (ImageView) findViewById(R.id.seat4_timer_overlay);
            seat5TimerOverlay = (ImageView) findViewById(R.id.seat5_timer_overlay);
            seat1Badge = markerImage = (ImageView) findViewById(R.id.seat1_timer_overlay);
            seat2RingView = packImage = seat2TimerOverlay;
            dealerImage = seat3TimerOverlay;
            seat1Highlight = dealerBtnImage = seat4TimerOverlay;
            giftBoxImage = seatGiftView = seat5TimerOverlay;
            headerBarLayout = (RelativeLayout) findViewById(R.id.header_bar_layout);
            playerCard1 = (ImageView) findViewById(R.id.card_image1);
            playerCard2 = (ImageView) findViewById(R.id.card_image2);
            playerCard3 = (ImageView) findViewById(R.id.card_image3);
            avatarImage2 = userCard1 = playerCard1;
            avatarImage3 = playerCard2;
            avatarImage4 = userCard3 = playerCard3;
            mainHandImage = (ImageView) findViewById(R.id.card_image4);
            seat1HandImage = (ImageView) findViewById(R.id.seat1_hand_image);
            seat2HandImage = (ImageView) findViewById(R.id.seat2_hand_image);
            seat3HandImage = (ImageView) findViewById(R.id.seat3_hand_image);
            seat4HandImage = (ImageView) findViewById(R.id.seat4_hand_image);
            tableInfoBackground = (ImageView) findViewById(R.id.table_image);
            deckImage = deckCardImage = tableInfoBackground;
            tableInfoBackground.setImageResource(R.drawable.deck_holder);
            // The four seat hand images and the main one start with no bitmap.
            mainHandImage.setImageBitmap(null);
            seat1HandImage.setImageBitmap(null);
            seat2HandImage.setImageBitmap(null);
            seat3HandImage.setImageBitmap(null);
            seat4HandImage.setImageBitmap(null);
            tableInfoText = (TextView) findViewById(R.id.table_info_text);
            messageBanner = tableInfoText;
            seat1Card1 = (ImageView) findViewById(R.id.seat1_card1);
            seat1Card2 = (ImageView) findViewById(R.id.seat1_card2);
            seat1Card3 = (ImageView) findViewById(R.id.seat1_card3);
            seat2Card1 = (ImageView) findViewById(R.id.seat2_card1);
            seat2Card2 = (ImageView) findViewById(R.id.seat2_card2);
            seat2Card3 = (ImageView) findViewById(R.id.seat2_card3);
            seat3Card1 = (ImageView) findViewById(R.id.seat3_card1);
            seat3Card2 = (ImageView) findViewById(R.id.seat3_card2);
            seat3Card3 = (ImageView) findViewById(R.id.seat3_card3);
            seat4Card1 = (ImageView) findViewById(R.id.seat4_card1);
            seat4Card2 = (ImageView) findViewById(R.id.seat4_card2);
            seat4Card3 = (ImageView) findViewById(R.id.seat4_card3);
            seat1CardView1 = seat1Image1 = seat1Card1;
            seat1CardView2 = seat1Image4 = seat1Card2;
            seat1CardView3 = seat1Image5 = seat1Card3;
            seat2CardView1 = seat2Image1 = seat2Card1;
            seat2CardView2 = seat2Image4 = seat2Card2;
            seat2CardView3 = seat2Image5 = seat2Card3;
            seat3CardView1 = seat3Image1 = seat3Card1;
            seat3CardView2 = seat3Image4 = seat3Card2;
            seat3CardView3 = seat3Image5 = seat3Card3;
            seat4CardView1 = seat4Avatar = seat4Image1 = seat4Card1;
            seat4CardView2 = seat4Image4 = seat4Card2;
            seat4CardView3 = seat4Image5 = seat4Card3;
            seat5Card1 = seat5CardView1 = seat5Avatar = seat5Image1 = (ImageView) findViewById(R.id.seat5_card1);
            seat5Card2 = seat5CardView2 = seat5Image4 = (ImageView) findViewById(R.id.seat5_card2);
            seat5Card3 = seat5CardView3 = seat5Image5 = (ImageView) findViewById(R.id.seat5_card3);
            seat1CardPanel = (RelativeLayout) findViewById(R.id.seat1_card_panel);
            seat2CardPanel = (RelativeLayout) findViewById(R.id.seat2_card_panel);
            seat3CardPanel = (RelativeLayout) findViewById(R.id.seat3_card_panel);
            seat4CardPanel = (RelativeLayout) findViewById(R.id.seat4_card_panel);
            seat5CardPanel = (RelativeLayout) findViewById(R.id.seat5_card_panel);
            seat2CardsLayout = seat2CardPanel;
            seat3CardsLayout = seat3CardPanel;
            seat4CardsLayout = seat4CardPanel;
            seat5CardsLayout = seat5CardPanel;
            seat1PanelImage = (ImageView) findViewById(R.id.seat1_panel_image);
            seat2PanelImage = (ImageView) findViewById(R.id.seat2_panel_image);
            seat3PanelImage = (ImageView) findViewById(R.id.seat3_panel_image);
            seat4PanelImage = (ImageView) findViewById(R.id.seat4_panel_image);
            seat5PanelImage = (ImageView) findViewById(R.id.seat5_panel_image);
            tableCenterImage = (ImageView) findViewById(R.id.table_center_image);
            tableBackground = tableCenterImage;
            playerAvatarFrame = (ImageView) findViewById(R.id.player_avatar_frame);
            seat1ChipPanel = (RelativeLayout) findViewById(R.id.seat1_chip_panel);
            seat2ChipPanel = (RelativeLayout) findViewById(R.id.seat2_chip_panel);
            seat3ChipPanel = (RelativeLayout) findViewById(R.id.seat3_chip_panel);
            seat4ChipPanel = (RelativeLayout) findViewById(R.id.seat4_chip_panel);
            seat5ChipPanel = (RelativeLayout) findViewById(R.id.seat5_chip_panel);
            dealerButton = dealerButton2 = (ImageView) findViewById(R.id.dealer_image);
            seat4ChipPanel.setVisibility(View.GONE);
            headerButton = (ImageView) findViewById(R.id.header_button);
            backButton = avatarImage1 = headerButton;
            waitingText = (TextView) findViewById(R.id.pot_value);
            waitingText.setText("" + getResources().getString(R.string.waiting_for_players));
            seat1MessageText = (TextView) findViewById(R.id.seat1_message_text);
            seat2MessageText = (TextView) findViewById(R.id.seat2_message_text);
            seat3MessageText = (TextView) findViewById(R.id.seat3_message_text);
            seat4MessageText = (TextView) findViewById(R.id.seat4_message_text);
            seat5MessageText = (TextView) findViewById(R.id.seat5_message_text);
            seat1LevelText = seat1MessageText;
            seat2LevelText = seat2MessageText;
            statusText = seat3MessageText;
            potText = seat4MessageText;
            seat5LevelText = seat5MessageText;
            seat1ActionLayout = (RelativeLayout) findViewById(R.id.seat1_action_layout);
            seat2ActionLayout = (RelativeLayout) findViewById(R.id.seat2_action_layout);
            seat3ActionLayout = (RelativeLayout) findViewById(R.id.seat3_action_layout);
            seat4ActionLayout = (RelativeLayout) findViewById(R.id.seat4_action_layout);
            seat5ActionLayout = (RelativeLayout) findViewById(R.id.seat5_action_layout);
            seat1WaitingPanel = seat1ActionLayout;
            seat2WaitingPanel = seat2ActionLayout;
            seat3WaitingPanel = seat3ActionLayout;
            seat4WaitingPanel = seat4ActionLayout;
            seat5WaitingPanel = seat5ActionLayout;
            seat1ActionLayout.setVisibility(View.GONE);
            seat2ActionLayout.setVisibility(View.GONE);
            seat3ActionLayout.setVisibility(View.GONE);
            seat4ActionLayout.setVisibility(View.GONE);
            seat5ActionLayout.setVisibility(View.GONE);
            seat1InfoLayout = (RelativeLayout) findViewById(R.id.seat1_info_layout);
            seat2InfoLayout = (RelativeLayout) findViewById(R.id.seat2_info_layout);
            seat3InfoLayout = (RelativeLayout) findViewById(R.id.seat3_info_layout);
            seat4InfoLayout = (RelativeLayout) findViewById(R.id.seat4_info_layout);
            seat5InfoLayout = (RelativeLayout) findViewById(R.id.seat5_info_layout);
            seat1ResultIcon = (ImageView) findViewById(R.id.seat1_result_icon);
            seat2ResultIcon = (ImageView) findViewById(R.id.seat2_result_icon);
            seat3ResultIcon = (ImageView) findViewById(R.id.seat3_result_icon);
            seat4ResultIcon = (ImageView) findViewById(R.id.seat4_result_icon);
            seat5ResultIcon = (ImageView) findViewById(R.id.seat5_result_icon);
            seatImageView1 = seat1ResultIcon;
            seatImageView2 = seat2ResultIcon;
            seatImageView3 = seat3ResultIcon;
            seatImageView4 = seat4ResultIcon;
            seatImageView5 = seat5ResultIcon;
            seat1ResultIcon.setVisibility(View.GONE);
            seat2ResultIcon.setVisibility(View.GONE);
            seat3ResultIcon.setVisibility(View.GONE);
            seat4ResultIcon.setVisibility(View.GONE);
            seat5ResultIcon.setVisibility(View.GONE);
            waitingText.setTextColor(getResources().getColor(R.color.selected_text_yellow));
            waitingText.setBackgroundResource(R.color.window_transparent);
            headerButton1 = (ImageView) findViewById(R.id.header_button1);
            headerButton2 = (ImageView) findViewById(R.id.header_button2);
            headerButton3 = (ImageView) findViewById(R.id.header_button3);
            headerButton4 = (ImageView) findViewById(R.id.header_button4);
            headerButton5 = (ImageView) findViewById(R.id.header_button5);
            shopButton = headerButton1;
            // The hidden fifth button is the challenges list: the only header control with no analytics or FTUE event.
            infoButton = headerButton2;
            chatButton = headerButton3;
            leaderboardButton = headerButton4;
            tableChallengesButton = headerButton5;
            headerButton5.setVisibility(View.GONE);
            headerWideButton = (ImageView) findViewById(R.id.header_wide_button);
            settingsButton = (ImageView) findViewById(R.id.settings_button);
            arrowIcon = settingsButton;
            soundToggle = (ImageView) findViewById(R.id.sound_toggle);
            vibrateToggle = (ImageView) findViewById(R.id.vibrate_toggle);
            musicToggle = (ImageView) findViewById(R.id.music_toggle);
            musicToggle.setVisibility(View.GONE);
            settingsIcon = (ImageView) findViewById(R.id.settings_icon);
            infoButton2 = settingsIcon;
            settingsOverlay = (RelativeLayout) findViewById(R.id.settings_overlay);
            chatLayout = settingsOverlay;
            settingsPanel = (RelativeLayout) findViewById(R.id.settings_panel);
            chatLayer = settingsPanel;
            eventBanner = (ImageView) findViewById(R.id.event_banner);
            eventBannerBody = (ImageView) findViewById(R.id.event_banner_body);
            eventBannerText = (TextView) findViewById(R.id.event_banner_text);
            showCard = bonusImage = eventBanner;
            jokerCardImage = eventBannerBody;
            jokerText = eventBannerText;
            headerBadge = (ImageView) findViewById(R.id.header_badge);
            tipImage = headerBadge;
            seat1SideIcon = (ImageView) findViewById(R.id.seat1_side_icon);
            seat2SideIcon = (ImageView) findViewById(R.id.seat2_side_icon);
            seat3SideIcon = (ImageView) findViewById(R.id.seat3_side_icon);
            seat4SideIcon = (ImageView) findViewById(R.id.seat4_side_icon);
            seat5SideIcon = (ImageView) findViewById(R.id.seat5_side_icon);
            seat1LeagueIcon = seat1SideIcon;
            seat2Badge = seat2SideIcon;
            seat3Badge = seat3SideIcon;
            seat4Badge = seat4SideIcon;
            seat5Badge = seat5SideIcon;
            eventBanner.setVisibility(View.GONE);
            eventBannerBody.setVisibility(View.GONE);
            eventBannerText.setVisibility(View.GONE);
            // The three flags are read once here, and each toggle's icon follows its flag. The
            // music toggle is hidden above but still gets its icon and size.
            this.isMusicOn = AppPrefsUtils.getInstance(appContext).getMusicPlayStatus();
            this.isSoundOn = AppPrefsUtils.getInstance(appContext).getSoundPlayStatus();
            this.isVibrateOn = AppPrefsUtils.getInstance(appContext).getVibrateSoundStatus();
            settingsIcon.setBackgroundResource(R.drawable.help);
            if (this.isSoundOn) {
                soundToggle.setBackgroundResource(R.drawable.sound_btn);
            } else {
                soundToggle.setBackgroundResource(R.drawable.sound_btn_tap);
            }
            if (this.isVibrateOn) {
                vibrateToggle.setBackgroundResource(R.drawable.vibrate_btn);
            } else {
                vibrateToggle.setBackgroundResource(R.drawable.vibrate_btn_tap);
            }
            if (this.isMusicOn) {
                musicToggle.setBackgroundResource(R.drawable.music_btn);
            } else {
                musicToggle.setBackgroundResource(R.drawable.music_btn_tap);
            }
            seat1BetLayout = (RelativeLayout) findViewById(R.id.reqrel1);
            seat2BetLayout = (RelativeLayout) findViewById(R.id.reqrel_player2);
            seat3BetLayout = (RelativeLayout) findViewById(R.id.reqrel_player3);
            seat4BetLayout = (RelativeLayout) findViewById(R.id.reqrel_player4);
            chipTemplateLayout = seat1BetLayout;
            seat2ChipsLayout = potContainer = seat2BetLayout;
            seat3ChipsLayout = seat3ChipLayout = seat3BetLayout;
            seat4ChipsLayout = seat4ChipLayout = seat4BetLayout;
            seat5ChipsLayout = seat5ChipLayout = (RelativeLayout) findViewById(R.id.seat5_bet_layout);
            ImageView seat1BetChip = (ImageView) findViewById(R.id.normalstatus1);
            ImageView seat2BetChip = (ImageView) findViewById(R.id.normalstatus2);
            ImageView seat3BetChip = (ImageView) findViewById(R.id.normalstatus3);
            ImageView seat4BetChip = (ImageView) findViewById(R.id.normalstatus4);
            ImageView seat1TopBar = (ImageView) findViewById(R.id.seat1_top_bar);
            ImageView seat2TopBar = (ImageView) findViewById(R.id.seat2_top_bar);
            ImageView seat3TopBar = (ImageView) findViewById(R.id.seat3_top_bar);
            ImageView seat4TopBar = (ImageView) findViewById(R.id.seat4_top_bar);
            ImageView seat5TopBar = (ImageView) findViewById(R.id.seat5_top_bar);
            ImageView seat1SideBar = (ImageView) findViewById(R.id.seat1_side_bar);
            ImageView seat2SideBar = (ImageView) findViewById(R.id.seat2_side_bar);
            ImageView seat3SideBar = (ImageView) findViewById(R.id.seat3_side_bar);
            ImageView seat4SideBar = (ImageView) findViewById(R.id.seat4_side_bar);
            ImageView seat5SideBar = (ImageView) findViewById(R.id.seat5_side_bar);
            seat1AvatarFrame = (ImageView) findViewById(R.id.seat1_avatar_frame);
            seat2AvatarFrame = (ImageView) findViewById(R.id.seat2_avatar_frame);
            seat3AvatarFrame = (ImageView) findViewById(R.id.seat3_avatar_frame);
            seat4AvatarFrame = (ImageView) findViewById(R.id.seat4_avatar_frame);
            seat5AvatarFrame = (ImageView) findViewById(R.id.seat5_avatar_frame);
            seat1Frame = seat1AvatarFrame;
            seat2Frame = seat2AvatarFrame;
            seat3Frame = seat3AvatarFrame;
            seat4Frame = seat4AvatarFrame;
            seat5Frame = seat5AvatarFrame;
            seat1TimerRing = (ImageView) findViewById(R.id.seat1_timer_ring);
            seat1Glow = (ImageView) findViewById(R.id.seat1_glow);
            seat1Overlay = (ImageView) findViewById(R.id.seat1_overlay);
            seat2TimerRing = (ImageView) findViewById(R.id.seat2_timer_ring);
            seat2Glow = (ImageView) findViewById(R.id.seat2_glow);
            seat2Overlay = (ImageView) findViewById(R.id.seat2_overlay);
            seat3TimerRing = (ImageView) findViewById(R.id.seat3_timer_ring);
            seat3Glow = (ImageView) findViewById(R.id.seat3_glow);
            seat3Overlay = (ImageView) findViewById(R.id.seat3_overlay);
            seat4TimerRing = (ImageView) findViewById(R.id.seat4_timer_ring);
            seat4Glow = (ImageView) findViewById(R.id.seat4_glow);
            seat4Overlay = (ImageView) findViewById(R.id.seat4_overlay);
            seat5TimerRing = (ImageView) findViewById(R.id.seat5_timer_ring);
            seat5Glow = (ImageView) findViewById(R.id.seat5_glow);
            seat5Overlay = (ImageView) findViewById(R.id.seat5_overlay);
            seat1TimerBackground = seat1Glow;
            seat2TimerBackground = seat2Glow;
            seat3TimerBackground = seat3Glow;
            seat4TimerBackground = seat4Glow;
            seat5TimerBackground = seat5Glow;
            seatThreeCardOne = seat1Overlay;
            bannerImage = seat2Overlay;
            chipBadgeImage = seat3Overlay;
            seatThreeCardFour = seat4Overlay;
            seatThreeCardFive = seat5Overlay;
            chipImage = seat3TimerRing;
            cardBadgeImage = seat4TimerRing;
            seat5Avatar2 = seat5TimerRing;
            seat1StatusText = (TextView) findViewById(R.id.seat1_status_text);
            blindText = seat1StatusText;
            seat2StatusIcon = (ImageView) findViewById(R.id.seat2_status_icon);
            seat3StatusIcon = (ImageView) findViewById(R.id.seat3_status_icon);
            seat4StatusIcon = (ImageView) findViewById(R.id.seat4_status_icon);
            seat5StatusIcon = (ImageView) findViewById(R.id.seat5_status_icon);
            seat2StatusImage = cardImage1 = seat2StatusIcon;
            seat3StatusImage = cardImage2 = seat3StatusIcon;
            seat4StatusImage = cardImage3 = seat4StatusIcon;
            seat5StatusImage = cardImage4 = seat5StatusIcon;
            seat2StatusLayout = (RelativeLayout) findViewById(R.id.seat2_status_layout);
            seat3StatusLayout = (RelativeLayout) findViewById(R.id.seat3_status_layout);
            seat4StatusLayout = (RelativeLayout) findViewById(R.id.seat4_status_layout);
            seat5StatusLayout = (RelativeLayout) findViewById(R.id.seat5_status_layout);
            seat2Container = seat2StatusLayout;
            seat3Container = seat3StatusLayout;
            seat4Container = seat4StatusLayout;
            seat5Container = seat5StatusLayout;
            seat1Indicator = (ImageView) findViewById(R.id.seat1_indicator);
            seat2Indicator = (ImageView) findViewById(R.id.seat2_indicator);
            seat3Indicator = (ImageView) findViewById(R.id.seat3_indicator);
            seat4Indicator = (ImageView) findViewById(R.id.seat4_indicator);
            seat5Indicator = (ImageView) findViewById(R.id.seat5_indicator);
            seatHighlight1 = seat1Indicator;
            seatHighlight2 = seat2Indicator;
            seatHighlight3 = seat3Indicator;
            seatHighlight4 = seat4Indicator;
            seatHighlight5 = seat5Indicator;
            seat1Indicator.setVisibility(View.INVISIBLE);
            seat2Indicator.setVisibility(View.INVISIBLE);
            seat3Indicator.setVisibility(View.INVISIBLE);
            seat4Indicator.setVisibility(View.INVISIBLE);
            seat5Indicator.setVisibility(View.INVISIBLE);
            adBadgeImage = (ImageView) findViewById(R.id.ad_badge_image);
            adBadgeLayout = (RelativeLayout) findViewById(R.id.ad_badge_layout);
            adContainer = adBadgeLayout;
            adImage = adImageView = adBadgeImage;
            seat2Highlight = (ImageView) findViewById(R.id.seat2_highlight);
            seat3Highlight = (ImageView) findViewById(R.id.seat3_highlight);
            seat4Highlight = (ImageView) findViewById(R.id.seat4_highlight);
            seat5Highlight = (ImageView) findViewById(R.id.seat5_highlight);
            seatGiftView1 = (ImageView) findViewById(R.id.seat1_gift_view);
            seatGiftView2 = (ImageView) findViewById(R.id.seat2_gift_view);
            seatGiftView3 = (ImageView) findViewById(R.id.seat3_gift_view);
            seatGiftView4 = (ImageView) findViewById(R.id.seat4_gift_view);
            seatGiftView5 = (ImageView) findViewById(R.id.seat5_gift_view);
            seat1CardBack = (ImageView) findViewById(R.id.seat1_card_back);
            seat2CardBack = (ImageView) findViewById(R.id.seat2_card_back);
            seat3CardBack = (ImageView) findViewById(R.id.seat3_card_back);
            seat4CardBack = (ImageView) findViewById(R.id.seat4_card_back);
            seat5CardBack = (ImageView) findViewById(R.id.seat5_card_back);
            seat1Layout = seatLayout1 = (RelativeLayout) findViewById(R.id.seat1_layout);
            seat2Layout = seatLayout2 = (RelativeLayout) findViewById(R.id.seat2_layout);
            seat3Layout = seatLayout3 = (RelativeLayout) findViewById(R.id.seat3_layout);
            seat4Layout = seatLayout4 = (RelativeLayout) findViewById(R.id.seat4_layout);
            seat5Layout = seatLayout5 = (RelativeLayout) findViewById(R.id.seat5_layout);
            seat2UserLayout = (RelativeLayout) findViewById(R.id.seat2_user_layout);
            seat3UserLayout = (RelativeLayout) findViewById(R.id.seat3_user_layout);
            seat4UserLayout = (RelativeLayout) findViewById(R.id.seat4_user_layout);
            seat5UserLayout = (RelativeLayout) findViewById(R.id.seat5_user_layout);
            seat2ProfileLayout = (RelativeLayout) findViewById(R.id.seat2_profile_layout);
            seat3ProfileLayout = (RelativeLayout) findViewById(R.id.seat3_profile_layout);
            seat4ProfileLayout = (RelativeLayout) findViewById(R.id.seat4_profile_layout);
            seat5ProfileLayout = (RelativeLayout) findViewById(R.id.seat5_profile_layout);
            chipViewImg = (ImageView) findViewById(R.id.seat1_chip_image);
            anteImage = (ImageView) findViewById(R.id.seat2_chip_image);
            num2View = (ImageView) findViewById(R.id.seat3_chip_image);
            potchipImage = (ImageView) findViewById(R.id.seat4_chip_image);
            potImage2 = (ImageView) findViewById(R.id.seat5_chip_image);
            avatarOverlay = (ImageView) findViewById(R.id.avatar_overlay);

            // Sizes below are percentages of the screen width and height.
            RelativeLayout.LayoutParams seat1IndicatorParams = (RelativeLayout.LayoutParams) seat1Indicator.getLayoutParams();
            // 1920 * 3.8 = 7296, so panelWidth is 72.96 and the indicator is 36 px square. The
            // same 36 px later sets the top bar heights and the side bar widths of all five seats.
            float width = screenWidth;
            float panelWidthPercent = width * 3.8F;
            float panelWidth = panelWidthPercent / 100.0F;
            int indicatorSize = (int) (panelWidth / 2.0F);
            seat1IndicatorParams.width = indicatorSize;
            seat1IndicatorParams.height = indicatorSize;
            seat1Indicator.setLayoutParams(seat1IndicatorParams);
            RelativeLayout.LayoutParams seat2IndicatorParams = (RelativeLayout.LayoutParams) seat2Indicator.getLayoutParams();
            seat2IndicatorParams.width = indicatorSize;
            seat2IndicatorParams.height = indicatorSize;
            seat2Indicator.setLayoutParams(seat2IndicatorParams);
            RelativeLayout.LayoutParams seat3IndicatorParams = (RelativeLayout.LayoutParams) seat3Indicator.getLayoutParams();
            seat3IndicatorParams.width = indicatorSize;
            seat3IndicatorParams.height = indicatorSize;
            seat3Indicator.setLayoutParams(seat3IndicatorParams);
            RelativeLayout.LayoutParams seat4IndicatorParams = (RelativeLayout.LayoutParams) seat4Indicator.getLayoutParams();
            seat4IndicatorParams.width = indicatorSize;
            seat4IndicatorParams.height = indicatorSize;
            seat4Indicator.setLayoutParams(seat4IndicatorParams);
            RelativeLayout.LayoutParams seat5IndicatorParams = (RelativeLayout.LayoutParams) seat5Indicator.getLayoutParams();
            seat5IndicatorParams.width = indicatorSize;
            seat5IndicatorParams.height = indicatorSize;
            seat5Indicator.setLayoutParams(seat5IndicatorParams);
            RelativeLayout potLayout = (RelativeLayout) findViewById(R.id.pot_layout);
            potBackground = (ImageView) findViewById(R.id.pot_background);
            potChipIcon = (ImageView) findViewById(R.id.pot_chip_icon);
            potAmountText = (TextView) findViewById(R.id.pot_amount_text);
            anteIcon = lastActionImage = giftImage2 = potChipIcon;
            potImage = potAmountText;
            CommonMethods.displaylog("defineTableViews:");
            potChipIcon.setImageResource(R.drawable.tp_chip);
            potBackground.setBackgroundResource(R.drawable.pot_chip_holder);
            RelativeLayout.LayoutParams potBackgroundParams = (RelativeLayout.LayoutParams) potBackground.getLayoutParams();
            float height = screenHeight;
            float potHeightPercent = height * 4.53F;
            // Chained assignment: the margin and potIconMargin both get 4892.4 / 100 / 2,
            // truncated to 24 px. The same 24 px is reused as the left margin of the four bet
            // arrows.
            int potIconMargin = potBackgroundParams.leftMargin = (int) (potHeightPercent / 100.0F / 2.0F);
            potBackground.setLayoutParams(potBackgroundParams);
            RelativeLayout.LayoutParams potLayoutParams = (RelativeLayout.LayoutParams) potLayout.getLayoutParams();
            // (int)(p * size) / 100 truncates twice: 4892.4 becomes 4892, then 48. The pot layout,
            // the table info background and the seat 1 and 2 bet layouts all share this 48 px
            // height.
            int potHeightRaw = (int) potHeightPercent;
            potLayoutParams.height = potHeightRaw / 100;
            // 15% of width: 28800 / 100 = 288 px.
            potLayoutParams.width = (int) (15.0F * width) / 100;
            potLayoutParams.topMargin = potHeightRaw / 100;
            potLayout.setLayoutParams(potLayoutParams);
            RelativeLayout.LayoutParams tableInfoBackgroundParams = (RelativeLayout.LayoutParams) tableInfoBackground.getLayoutParams();
            tableInfoBackgroundParams.height = potHeightRaw / 100;
            tableInfoBackground.setLayoutParams(tableInfoBackgroundParams);
            RelativeLayout.LayoutParams tableInfoTextParams = (RelativeLayout.LayoutParams) tableInfoText.getLayoutParams();
            // This one multiplies by a fraction, not a percentage: 0.374 * 1920 gives 718 px.
            tableInfoTextParams.width = (int) (0.374F * width);
            tableInfoTextParams.height = potHeightRaw / 100;
            tableInfoText.setLayoutParams(tableInfoTextParams);
            RelativeLayout.LayoutParams potChipIconParams = (RelativeLayout.LayoutParams) potChipIcon.getLayoutParams();
            // 4.532 * 1080 = 4894.56, so the chip is 48 px. This value sizes the pot chip icon,
            // the four bet chips and the seat 3 and 4 bet layouts.
            int chipSizeRaw = (int) (4.532F * height);
            potChipIconParams.width = chipSizeRaw / 100;
            potChipIconParams.height = chipSizeRaw / 100;
            potChipIcon.setLayoutParams(potChipIconParams);
            // getTextSize returns pixels, so passing COMPLEX_UNIT_PX copies the bet text size
            // exactly with no second scaling.
            potAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, seat1BetText.getTextSize());
            potAmountText.setText("0");
            RelativeLayout.LayoutParams waitingTextParams = (RelativeLayout.LayoutParams) waitingText.getLayoutParams();
            potLayout.getLocationOnScreen(new int[2]);
            float cardHeightPercent = 23.4F * height;
            int cardHeightRaw = (int) cardHeightPercent;
            // The waiting text sits below the pot and a card height: 129 + 252 + 48 = 429 px from
            // the top.
            waitingTextParams.topMargin = (int) (12.03F * height / 100.0F) + cardHeightRaw / 100 + potHeightRaw / 100;
            waitingText.setLayoutParams(waitingTextParams);
            seat1TimerRing.setVisibility(View.INVISIBLE);
            seat2TimerRing.setVisibility(View.INVISIBLE);
            seat3TimerRing.setVisibility(View.INVISIBLE);
            seat4TimerRing.setVisibility(View.INVISIBLE);
            seat5TimerRing.setVisibility(View.INVISIBLE);
            tableLayout.setClickable(false);
            RelativeLayout.LayoutParams betPosition1Params = (RelativeLayout.LayoutParams) betPosition1.getLayoutParams();
            // Bet positions 1 and 4 use the lower row (top 597 px), and 2 and 3 the upper row (top
            // 201 px). Their left margins are 1539, 1428, 343 and 264 px.
            betPosition1Params.leftMargin = (int) (80.2F * width) / 100;
            int lowerBetTopRaw = (int) (55.3F * height);
            betPosition1Params.topMargin = lowerBetTopRaw / 100;
            betPosition1.setLayoutParams(betPosition1Params);
            RelativeLayout.LayoutParams betPosition2Params = (RelativeLayout.LayoutParams) betPosition2.getLayoutParams();
            betPosition2Params.leftMargin = (int) (74.4F * width) / 100;
            int upperBetTopRaw = (int) (18.7F * height);
            betPosition2Params.topMargin = upperBetTopRaw / 100;
            betPosition2.setLayoutParams(betPosition2Params);
            RelativeLayout.LayoutParams betPosition3Params = (RelativeLayout.LayoutParams) betPosition3.getLayoutParams();
            betPosition3Params.leftMargin = (int) (17.9F * width) / 100;
            betPosition3Params.topMargin = upperBetTopRaw / 100;
            betPosition3.setLayoutParams(betPosition3Params);
            RelativeLayout.LayoutParams betPosition4Params = (RelativeLayout.LayoutParams) betPosition4.getLayoutParams();
            betPosition4Params.leftMargin = (int) (13.8F * width) / 100;
            betPosition4Params.topMargin = lowerBetTopRaw / 100;
            betPosition4.setLayoutParams(betPosition4Params);
            RelativeLayout.LayoutParams headerBarParams = (RelativeLayout.LayoutParams) headerBarLayout.getLayoutParams();
            // The header bar has left 232 px, right 117 px and height 135 px. headerLeftRaw is
            // kept for the ad badge size at the end.
            int headerLeftRaw = (int) (12.13F * width);
            headerBarParams.leftMargin = headerLeftRaw / 100;
            headerBarParams.rightMargin = (int) (6.13F * width) / 100;
            headerBarParams.height = (int) (12.5F * height) / 100;
            headerBarLayout.setLayoutParams(headerBarParams);
            ViewGroup.LayoutParams playerAvatar1Params = playerAvatar1.getLayoutParams();
            // The main avatar and its frame are 214 px square. Avatars 2 to 5 use 15.5% and come
            // out 167 px square.
            int mainAvatarRaw = (int) (19.9F * height);
            playerAvatar1Params.width = mainAvatarRaw / 100;
            playerAvatar1.getLayoutParams().height = mainAvatarRaw / 100;
            playerAvatarFrame.getLayoutParams().width = mainAvatarRaw / 100;
            playerAvatarFrame.getLayoutParams().height = mainAvatarRaw / 100;
            ViewGroup.LayoutParams playerAvatar2Params = playerAvatar2.getLayoutParams();
            int avatarRaw = (int) (15.5F * height);
            playerAvatar2Params.width = avatarRaw / 100;
            playerAvatar2.getLayoutParams().height = avatarRaw / 100;
            playerAvatar3.getLayoutParams().width = avatarRaw / 100;
            playerAvatar3.getLayoutParams().height = avatarRaw / 100;
            playerAvatar4.getLayoutParams().width = avatarRaw / 100;
            playerAvatar4.getLayoutParams().height = avatarRaw / 100;
            playerAvatar5.getLayoutParams().width = avatarRaw / 100;
            playerAvatar5.getLayoutParams().height = avatarRaw / 100;
            Drawable cardDrawable = getResources().getDrawable(R.drawable.c1);
            // The pivot x is absolute, 1 px from the left edge; the pivot y is the bottom edge of
            // the card. Card 1 turns -10 degrees and card 3 turns +10. The zero duration shows no
            // visible motion.
            RotateAnimation leftCardRotation = new RotateAnimation(0.0F, -10.0F, Animation.ABSOLUTE, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            leftCardRotation.setDuration(0L);
            playerCard1.startAnimation(leftCardRotation);
            RotateAnimation rightCardRotation = new RotateAnimation(0.0F, 10.0F, Animation.ABSOLUTE, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            rightCardRotation.setDuration(0L);
            playerCard3.startAnimation(rightCardRotation);
            RelativeLayout.LayoutParams playerCard1Params = (RelativeLayout.LayoutParams) playerCard1.getLayoutParams();
            // The width keeps the card drawable's aspect ratio at a height of 252.72 px. A 100x140
            // drawable would give 180 px. The same formula sizes all three player cards and the
            // action button.
            float cardRatio = (float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight();
            float cardHeight = cardHeightPercent / 100.0F;
            playerCard1Params.width = (int) (cardRatio * cardHeight);
            playerCard1Params.height = cardHeightRaw / 100;
            float cardOffsetPercent = 5.0F * height;
            // -5400 / 100 = -54, so the outer cards extend 54 px past the bottom edge they are
            // laid out against.
            int cardBottomRaw = (int) -cardOffsetPercent;
            playerCard1Params.bottomMargin = cardBottomRaw / 100;
            // Negative half-width margins pull the outer cards halfway over the middle card; a 180
            // px card moves 90 px.
            playerCard1Params.leftMargin = -playerCard1Params.width / 2;
            playerCard1.setLayoutParams(playerCard1Params);
            RelativeLayout.LayoutParams playerCard2Params = (RelativeLayout.LayoutParams) playerCard2.getLayoutParams();
            playerCard2Params.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            playerCard2Params.height = cardHeightRaw / 100;
            float cardOffset = cardOffsetPercent / 100.0F;
            // The middle card's offset is 80% of the outer ones: -(54 - 10.8) = -43.2, truncated
            // to -43. It therefore sits 11 px higher.
            playerCard2Params.bottomMargin = (int) -(cardOffset - 0.2F * cardOffset);
            playerCard2.setLayoutParams(playerCard2Params);
            RelativeLayout.LayoutParams playerCard3Params = (RelativeLayout.LayoutParams) playerCard3.getLayoutParams();
            playerCard3Params.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            playerCard3Params.height = cardHeightRaw / 100;
            playerCard3Params.bottomMargin = cardBottomRaw / 100;
            playerCard3Params.rightMargin = -playerCard3Params.width / 2;
            playerCard3.setLayoutParams(playerCard3Params);
            ViewGroup.LayoutParams seat1Card1HeightParams = seat1Card1.getLayoutParams();
            // Seat cards are 86 px high and 132 px wide; all twelve seat cards get the same size.
            int seatCardHeightRaw = (int) (8.0F * height);
            seat1Card1HeightParams.height = seatCardHeightRaw / 100;
            ViewGroup.LayoutParams seat1Card1WidthParams = seat1Card1.getLayoutParams();
            int seatCardWidthRaw = (int) (6.9F * width);
            seat1Card1WidthParams.width = seatCardWidthRaw / 100;
            seat1Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat1Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat1Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat1Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            ViewGroup.LayoutParams seat1CardPanelSize = seat1CardPanel.getLayoutParams();
            // Card panels and chip panels of all five seats are 72 px wide.
            int panelWidthRaw = (int) panelWidthPercent;
            seat1CardPanelSize.width = panelWidthRaw / 100;
            seat2CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat3CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat4CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat5CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            RelativeLayout.LayoutParams seat1SideIconParams = (RelativeLayout.LayoutParams) seat1SideIcon.getLayoutParams();
            int sideIconRaw = (int) (4.2F * width);
            seat1SideIconParams.width = sideIconRaw / 100;
            seat1SideIconParams.height = sideIconRaw / 100;
            // Seats 1 to 3 put the icon LEFT_OF the avatar, and a negative right margin pulls it
            // into the avatar. Seats 4 and 5 mirror this with RIGHT_OF and a negative left margin.
            seat1SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar1.getId());
            // (int)-(57.6) is -57. Java integer division truncates toward zero, so -57 / 2 is -28,
            // not -29.
            int sideIconOffset = (int) -(3.0F * width / 100.0F);
            seat1SideIconParams.rightMargin = sideIconOffset / 2;
            seat1SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar1.getId());
            seat1SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar1.getId());
            seat1SideIcon.setLayoutParams(seat1SideIconParams);
            RelativeLayout.LayoutParams seat2SideIconParams = (RelativeLayout.LayoutParams) seat2SideIcon.getLayoutParams();
            seat2SideIconParams.width = sideIconRaw / 100;
            seat2SideIconParams.height = sideIconRaw / 100;
            seat2SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar2.getId());
            seat2SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar2.getId());
            seat2SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar2.getId());
            seat2SideIconParams.rightMargin = sideIconOffset / 2;
            seat2SideIcon.setLayoutParams(seat2SideIconParams);
            RelativeLayout.LayoutParams seat3SideIconParams = (RelativeLayout.LayoutParams) seat3SideIcon.getLayoutParams();
            seat3SideIconParams.width = sideIconRaw / 100;
            seat3SideIconParams.height = sideIconRaw / 100;
            seat3SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar3.getId());
            seat3SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar3.getId());
            seat3SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar3.getId());
            seat3SideIconParams.rightMargin = sideIconOffset / 2;
            seat3SideIcon.setLayoutParams(seat3SideIconParams);
            RelativeLayout.LayoutParams seat4SideIconParams = (RelativeLayout.LayoutParams) seat4SideIcon.getLayoutParams();
            seat4SideIconParams.width = sideIconRaw / 100;
            seat4SideIconParams.height = sideIconRaw / 100;
            seat4SideIconParams.addRule(RelativeLayout.RIGHT_OF, playerAvatar4.getId());
            seat4SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar4.getId());
            seat4SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar4.getId());
            seat4SideIconParams.leftMargin = sideIconOffset / 2;
            seat4SideIcon.setLayoutParams(seat4SideIconParams);
            RelativeLayout.LayoutParams seat5SideIconParams = (RelativeLayout.LayoutParams) seat5SideIcon.getLayoutParams();
            seat5SideIconParams.width = sideIconRaw / 100;
            seat5SideIconParams.height = sideIconRaw / 100;
            seat5SideIconParams.addRule(RelativeLayout.RIGHT_OF, playerAvatar5.getId());
            seat5SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar5.getId());
            seat5SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar5.getId());
            seat5SideIconParams.leftMargin = sideIconOffset / 2;
            seat5SideIcon.setLayoutParams(seat5SideIconParams);
            RelativeLayout.LayoutParams seat1CardPanelParams = (RelativeLayout.LayoutParams) seat1CardPanel.getLayoutParams();
            // -72.96 becomes -72, then -36 px. Card panels of seats 1 to 3 take it as a left
            // margin, seats 4 and 5 as a right margin. The chip panels use the opposite sides.
            int panelOffset = (int) -panelWidth;
            seat1CardPanelParams.leftMargin = panelOffset / 2;
            seat1CardPanel.setLayoutParams(seat1CardPanelParams);
            RelativeLayout.LayoutParams seat2CardPanelParams = (RelativeLayout.LayoutParams) seat2CardPanel.getLayoutParams();
            seat2CardPanelParams.leftMargin = panelOffset / 2;
            seat2CardPanel.setLayoutParams(seat2CardPanelParams);
            RelativeLayout.LayoutParams seat3CardPanelParams = (RelativeLayout.LayoutParams) seat3CardPanel.getLayoutParams();
            seat3CardPanelParams.leftMargin = panelOffset / 2;
            seat3CardPanel.setLayoutParams(seat3CardPanelParams);
            RelativeLayout.LayoutParams seat4CardPanelParams = (RelativeLayout.LayoutParams) seat4CardPanel.getLayoutParams();
            seat4CardPanelParams.rightMargin = panelOffset / 2;
            seat4CardPanel.setLayoutParams(seat4CardPanelParams);
            RelativeLayout.LayoutParams seat5CardPanelParams = (RelativeLayout.LayoutParams) seat5CardPanel.getLayoutParams();
            seat5CardPanelParams.rightMargin = panelOffset / 2;
            seat5CardPanel.setLayoutParams(seat5CardPanelParams);
            seat1ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat2ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat3ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat4ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat5ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            RelativeLayout.LayoutParams seat1ChipPanelParams = (RelativeLayout.LayoutParams) seat1ChipPanel.getLayoutParams();
            seat1ChipPanelParams.rightMargin = panelOffset / 2;
            seat1ChipPanel.setLayoutParams(seat1ChipPanelParams);
            RelativeLayout.LayoutParams seat2ChipPanelParams = (RelativeLayout.LayoutParams) seat2ChipPanel.getLayoutParams();
            seat2ChipPanelParams.rightMargin = panelOffset / 2;
            seat2ChipPanel.setLayoutParams(seat2ChipPanelParams);
            RelativeLayout.LayoutParams seat3ChipPanelParams = (RelativeLayout.LayoutParams) seat3ChipPanel.getLayoutParams();
            seat3ChipPanelParams.rightMargin = panelOffset / 2;
            seat3ChipPanel.setLayoutParams(seat3ChipPanelParams);
            RelativeLayout.LayoutParams seat4ChipPanelParams = (RelativeLayout.LayoutParams) seat4ChipPanel.getLayoutParams();
            seat4ChipPanelParams.leftMargin = panelOffset / 2;
            seat4ChipPanel.setLayoutParams(seat4ChipPanelParams);
            // The last call wins: the seat 4 chip panel ends up INVISIBLE and keeps its space,
            // even though it was set GONE earlier.
            seat4ChipPanel.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams seat5ChipPanelParams = (RelativeLayout.LayoutParams) seat5ChipPanel.getLayoutParams();
            seat5ChipPanelParams.leftMargin = panelOffset / 2;
            seat5ChipPanel.setLayoutParams(seat5ChipPanelParams);
            RelativeLayout.LayoutParams seat1Card1Params = (RelativeLayout.LayoutParams) seat1Card1.getLayoutParams();
            // -54 / 3 = -18, so the first and third seat cards each overlap the middle card by 18
            // px.
            int cardOverlap = (int) -cardOffset;
            seat1Card1Params.leftMargin = cardOverlap / 3;
            seat1Card1.setLayoutParams(seat1Card1Params);
            RelativeLayout.LayoutParams seat1Card3Params = (RelativeLayout.LayoutParams) seat1Card3.getLayoutParams();
            seat1Card3Params.rightMargin = cardOverlap / 3;
            seat1Card3.setLayoutParams(seat1Card3Params);
            RelativeLayout.LayoutParams seat2Card1Params = (RelativeLayout.LayoutParams) seat2Card1.getLayoutParams();
            seat2Card1Params.leftMargin = cardOverlap / 3;
            seat2Card1.setLayoutParams(seat2Card1Params);
            RelativeLayout.LayoutParams seat2Card3Params = (RelativeLayout.LayoutParams) seat2Card3.getLayoutParams();
            seat2Card3Params.rightMargin = cardOverlap / 3;
            seat2Card3.setLayoutParams(seat2Card3Params);
            RelativeLayout.LayoutParams seat3Card1Params = (RelativeLayout.LayoutParams) seat3Card1.getLayoutParams();
            seat3Card1Params.leftMargin = cardOverlap / 3;
            seat3Card1.setLayoutParams(seat3Card1Params);
            RelativeLayout.LayoutParams seat3Card3Params = (RelativeLayout.LayoutParams) seat3Card3.getLayoutParams();
            seat3Card3Params.rightMargin = cardOverlap / 3;
            seat3Card3.setLayoutParams(seat3Card3Params);
            RelativeLayout.LayoutParams seat4Card1Params = (RelativeLayout.LayoutParams) seat4Card1.getLayoutParams();
            seat4Card1Params.leftMargin = cardOverlap / 3;
            seat4Card1.setLayoutParams(seat4Card1Params);
            RelativeLayout.LayoutParams seat4Card3Params = (RelativeLayout.LayoutParams) seat4Card3.getLayoutParams();
            seat4Card3Params.rightMargin = cardOverlap / 3;
            seat4Card3.setLayoutParams(seat4Card3Params);
            RelativeLayout.LayoutParams dealerParams = null;
            try {
                Drawable dealerDrawable = getResources().getDrawable(R.drawable.dealer_2);
                dealerParams = (RelativeLayout.LayoutParams) dealerButton2.getLayoutParams();
                // The dealer top margin is 75 px, its height equals a player card, and its width
                // follows the dealer drawable's ratio. This inner catch lets a dealer failure be
                // logged without ending setup.
                int dealerTopRaw = (int) (7.03F * height);
                dealerParams.topMargin = dealerTopRaw / 100;
                dealerParams.height = cardHeightRaw / 100;
                dealerParams.width = (int) ((float) dealerDrawable.getIntrinsicWidth()
                        / dealerDrawable.getIntrinsicHeight() * cardHeight);
                dealerButton2.setLayoutParams(dealerParams);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            ViewGroup.LayoutParams headerButtonParams = headerButton.getLayoutParams();
            // 103.68 becomes 103 px, used for the header buttons and the settings button.
            float buttonSizeF = 5.4F * width / 100.0F;
            int buttonSize = (int) buttonSizeF;
            headerButtonParams.width = buttonSize;
            headerButton.getLayoutParams().height = buttonSize;
            headerButton1.getLayoutParams().width = buttonSize;
            headerButton1.getLayoutParams().height = buttonSize;
            headerButton2.getLayoutParams().width = buttonSize;
            headerButton2.getLayoutParams().height = buttonSize;
            headerButton3.getLayoutParams().width = buttonSize;
            headerButton3.getLayoutParams().height = buttonSize;
            headerButton4.getLayoutParams().width = buttonSize;
            headerButton4.getLayoutParams().height = buttonSize;
            headerButton5.getLayoutParams().width = buttonSize;
            headerButton5.getLayoutParams().height = buttonSize;
            settingsButton.getLayoutParams().width = buttonSize;
            settingsButton.getLayoutParams().height = buttonSize;
            settingsPanel.getLayoutParams().width = buttonSize;
            ViewGroup.LayoutParams settingsPanelParams = settingsPanel.getLayoutParams();
            float toggleSizeF = 4.0F * width / 100.0F;
            // The height uses the unrounded 76.8 px: 4 * 76.8 = 307 px, room for four toggles of
            // 76 px.
            settingsPanelParams.height = (int) (4.0F * toggleSizeF);
            settingsPanel.setBackgroundResource(R.drawable.settings_menu_bg);
            // 103.68 * 2.7 = 279.9, so the wide button is 279 px by 103 px.
            headerWideButton.getLayoutParams().width = (int) (buttonSizeF * 2.7F);
            headerWideButton.getLayoutParams().height = buttonSize;
            ViewGroup.LayoutParams soundToggleParams = soundToggle.getLayoutParams();
            int toggleSize = (int) toggleSizeF;
            soundToggleParams.width = toggleSize;
            soundToggle.getLayoutParams().height = toggleSize;
            musicToggle.getLayoutParams().width = toggleSize;
            musicToggle.getLayoutParams().height = toggleSize;
            vibrateToggle.getLayoutParams().width = toggleSize;
            vibrateToggle.getLayoutParams().height = toggleSize;
            settingsIcon.getLayoutParams().width = toggleSize;
            settingsIcon.getLayoutParams().height = toggleSize;
            // This runs before the settings listener, bet layouts, arrows, bars, frames, rings and
            // overlays below are sized. It also runs before the table background is chosen.
            setTableBackground(gameId);
            settingsOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                    // The click sound plays on every tap, but the overlay hides only while it is
                    // visible.
                    if (GameActivity.this.settingsOverlay.getVisibility() == View.VISIBLE) {
                        GameActivity activity = GameActivity.this;
                        activity.hideLayoutWithAnimation(GameActivity.appContext, activity.settingsOverlay);
                    }
                }
            });
            RelativeLayout.LayoutParams seat1BetLayoutParams = (RelativeLayout.LayoutParams) seat1BetLayout.getLayoutParams();
            seat1BetLayoutParams.height = potHeightRaw / 100;
            seat1BetLayout.setLayoutParams(seat1BetLayoutParams);
            RelativeLayout.LayoutParams seat2BetLayoutParams = (RelativeLayout.LayoutParams) seat2BetLayout.getLayoutParams();
            seat2BetLayoutParams.height = potHeightRaw / 100;
            seat2BetLayout.setLayoutParams(seat2BetLayoutParams);
            RelativeLayout.LayoutParams seat3BetLayoutParams = (RelativeLayout.LayoutParams) seat3BetLayout.getLayoutParams();
            // Seats 3 and 4 take their height from the chip size (4894), seats 1 and 2 from the
            // pot height (4892). Both give 48 px here, but on other screens they can differ by a
            // pixel.
            seat3BetLayoutParams.height = chipSizeRaw / 100;
            seat3BetLayout.setLayoutParams(seat3BetLayoutParams);
            RelativeLayout.LayoutParams seat4BetLayoutParams = (RelativeLayout.LayoutParams) seat4BetLayout.getLayoutParams();
            seat4BetLayoutParams.height = chipSizeRaw / 100;
            seat4BetLayout.setLayoutParams(seat4BetLayoutParams);
            ImageView seat1BetArrow = (ImageView) findViewById(R.id.seat1_bet_arrow);
            ImageView seat2BetArrow = (ImageView) findViewById(R.id.seat2_bet_arrow);
            ImageView seat3BetArrow = (ImageView) findViewById(R.id.seat3_bet_arrow);
            ImageView seat4BetArrow = (ImageView) findViewById(R.id.seat4_bet_arrow);
            RelativeLayout.LayoutParams seat1BetArrowParams = (RelativeLayout.LayoutParams) seat1BetArrow.getLayoutParams();
            seat1BetArrowParams.leftMargin = potIconMargin;
            seat1BetArrow.setLayoutParams(seat1BetArrowParams);
            RelativeLayout.LayoutParams seat2BetArrowParams = (RelativeLayout.LayoutParams) seat2BetArrow.getLayoutParams();
            seat2BetArrowParams.leftMargin = potIconMargin;
            seat2BetArrow.setLayoutParams(seat2BetArrowParams);
            RelativeLayout.LayoutParams seat3BetArrowParams = (RelativeLayout.LayoutParams) seat3BetArrow.getLayoutParams();
            seat3BetArrowParams.leftMargin = potIconMargin;
            seat3BetArrow.setLayoutParams(seat3BetArrowParams);
            RelativeLayout.LayoutParams seat4BetArrowParams = (RelativeLayout.LayoutParams) seat4BetArrow.getLayoutParams();
            seat4BetArrowParams.leftMargin = potIconMargin;
            seat4BetArrow.setLayoutParams(seat4BetArrowParams);
            RelativeLayout.LayoutParams seat1BetChipParams = (RelativeLayout.LayoutParams) seat1BetChip.getLayoutParams();
            seat1BetChipParams.width = chipSizeRaw / 100;
            seat1BetChipParams.height = chipSizeRaw / 100;
            seat1BetChip.setLayoutParams(seat1BetChipParams);
            RelativeLayout.LayoutParams seat2BetChipParams = (RelativeLayout.LayoutParams) seat2BetChip.getLayoutParams();
            seat2BetChipParams.width = chipSizeRaw / 100;
            seat2BetChipParams.height = chipSizeRaw / 100;
            seat2BetChip.setLayoutParams(seat2BetChipParams);
            RelativeLayout.LayoutParams seat3BetChipParams = (RelativeLayout.LayoutParams) seat3BetChip.getLayoutParams();
            seat3BetChipParams.width = chipSizeRaw / 100;
            seat3BetChipParams.height = chipSizeRaw / 100;
            seat3BetChip.setLayoutParams(seat3BetChipParams);
            RelativeLayout.LayoutParams seat4BetChipParams = (RelativeLayout.LayoutParams) seat4BetChip.getLayoutParams();
            seat4BetChipParams.width = chipSizeRaw / 100;
            seat4BetChipParams.height = chipSizeRaw / 100;
            seat4BetChip.setLayoutParams(seat4BetChipParams);
            RelativeLayout.LayoutParams seat1TopBarParams = (RelativeLayout.LayoutParams) seat1TopBar.getLayoutParams();
            seat1TopBarParams.height = indicatorSize;
            seat1TopBar.setLayoutParams(seat1TopBarParams);
            RelativeLayout.LayoutParams seat2TopBarParams = (RelativeLayout.LayoutParams) seat2TopBar.getLayoutParams();
            seat2TopBarParams.height = indicatorSize;
            seat2TopBar.setLayoutParams(seat2TopBarParams);
            RelativeLayout.LayoutParams seat3TopBarParams = (RelativeLayout.LayoutParams) seat3TopBar.getLayoutParams();
            seat3TopBarParams.height = indicatorSize;
            seat3TopBar.setLayoutParams(seat3TopBarParams);
            RelativeLayout.LayoutParams seat4TopBarParams = (RelativeLayout.LayoutParams) seat4TopBar.getLayoutParams();
            seat4TopBarParams.height = indicatorSize;
            seat4TopBar.setLayoutParams(seat4TopBarParams);
            RelativeLayout.LayoutParams seat5TopBarParams = (RelativeLayout.LayoutParams) seat5TopBar.getLayoutParams();
            seat5TopBarParams.height = indicatorSize;
            seat5TopBar.setLayoutParams(seat5TopBarParams);
            RelativeLayout.LayoutParams seat1SideBarParams = (RelativeLayout.LayoutParams) seat1SideBar.getLayoutParams();
            seat1SideBarParams.width = indicatorSize;
            seat1SideBar.setLayoutParams(seat1SideBarParams);
            RelativeLayout.LayoutParams seat2SideBarParams = (RelativeLayout.LayoutParams) seat2SideBar.getLayoutParams();
            seat2SideBarParams.width = indicatorSize;
            seat2SideBar.setLayoutParams(seat2SideBarParams);
            RelativeLayout.LayoutParams seat3SideBarParams = (RelativeLayout.LayoutParams) seat3SideBar.getLayoutParams();
            seat3SideBarParams.width = indicatorSize;
            seat3SideBar.setLayoutParams(seat3SideBarParams);
            RelativeLayout.LayoutParams seat4SideBarParams = (RelativeLayout.LayoutParams) seat4SideBar.getLayoutParams();
            seat4SideBarParams.width = indicatorSize;
            seat4SideBar.setLayoutParams(seat4SideBarParams);
            RelativeLayout.LayoutParams seat5SideBarParams = (RelativeLayout.LayoutParams) seat5SideBar.getLayoutParams();
            seat5SideBarParams.width = indicatorSize;
            seat5SideBar.setLayoutParams(seat5SideBarParams);
            RelativeLayout.LayoutParams seat1FrameParams = (RelativeLayout.LayoutParams) seat1AvatarFrame.getLayoutParams();
            // The main frame is 284 px square and shifted 35 px left and up.
            int mainFrameRaw = (int) (26.3F * height);
            seat1FrameParams.width = mainFrameRaw / 100;
            seat1FrameParams.height = mainFrameRaw / 100;
            int frameOffsetRaw = (int) -(3.33F * height);
            seat1FrameParams.leftMargin = frameOffsetRaw / 100;
            seat1FrameParams.topMargin = frameOffsetRaw / 100;
            seat1AvatarFrame.setLayoutParams(seat1FrameParams);
            RelativeLayout.LayoutParams seat1TimerRingParams = (RelativeLayout.LayoutParams) seat1TimerRing.getLayoutParams();
            // The main ring is 240 px square. Its left and top margins are -11 px and its right
            // and bottom margins -14 px.
            int mainRingRaw = (int) (22.3F * height);
            seat1TimerRingParams.width = mainRingRaw / 100;
            seat1TimerRingParams.height = mainRingRaw / 100;
            int ringOffsetRaw = (int) -(1.05F * height);
            seat1TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat1TimerRingParams.topMargin = ringOffsetRaw / 100;
            int ringInsetRaw = (int) -(1.33F * height);
            seat1TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat1TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat1TimerRing.setLayoutParams(seat1TimerRingParams);
            seat1TimerRing.setVisibility(View.VISIBLE);
            seat1TimerRing.setBackgroundResource(R.drawable.profile_holder);
            // The glow view gets the same LayoutParams object as the seat 1 avatar frame, not a
            // copy, so a later change to either one changes both. Each glow in seats 2 to 5 shares
            // its object with that seat's frame in the same way, and each timer overlay shares its
            // object with that seat's timer ring.
            seat1Glow.setLayoutParams(seat1FrameParams);
            // The overlay is scaled so that 43.5% of its image matches the main avatar width.
            Drawable overlayDrawable = appContext.getResources().getDrawable(R.drawable.you_won);
            RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) seat1Overlay.getLayoutParams();
            float overlayBaseWidth = overlayDrawable.getIntrinsicWidth() * 0.435F;
            // This reads back the main avatar width set earlier, so it must run after that
            // assignment. Example with a 500x500 image and the 214 px avatar: base 217.5, scale
            // 0.984, size 492x492. Both margins come out at -(500 * 0.29 * 0.984) = -142 px.
            float overlayScale = playerAvatar1.getLayoutParams().width / overlayBaseWidth;
            overlayParams.width = (int) (overlayDrawable.getIntrinsicWidth() * overlayScale);
            overlayParams.height = (int) (overlayDrawable.getIntrinsicHeight() * overlayScale);
            double overlayScaleD = overlayScale;
            overlayParams.leftMargin = (int) -(overlayDrawable.getIntrinsicWidth() * 0.29 * overlayScaleD);
            overlayParams.topMargin = (int) -(overlayScaleD * (overlayDrawable.getIntrinsicHeight() * 0.29));
            seat1Overlay.setLayoutParams(overlayParams);
            RelativeLayout.LayoutParams seat2FrameParams = (RelativeLayout.LayoutParams) seat2AvatarFrame.getLayoutParams();
            // Seats 2 to 5 use a 236 px frame, a 219 px ring and a 258 px overlay offset by -46
            // px. They share the main seat's frame and ring offsets.
            int frameRaw = (int) (21.91F * height);
            seat2FrameParams.width = frameRaw / 100;
            seat2FrameParams.height = frameRaw / 100;
            seat2FrameParams.leftMargin = frameOffsetRaw / 100;
            seat2FrameParams.topMargin = frameOffsetRaw / 100;
            seat2AvatarFrame.setLayoutParams(seat2FrameParams);
            RelativeLayout.LayoutParams seat2TimerRingParams = (RelativeLayout.LayoutParams) seat2TimerRing.getLayoutParams();
            int ringRaw = (int) (20.3F * height);
            seat2TimerRingParams.width = ringRaw / 100;
            seat2TimerRingParams.height = ringRaw / 100;
            seat2TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat2TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat2TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat2TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat2TimerRing.setLayoutParams(seat2TimerRingParams);
            seat2TimerOverlay.setLayoutParams(seat2TimerRingParams);
            seat2Glow.setLayoutParams(seat2FrameParams);
            RelativeLayout.LayoutParams seat2OverlayParams = (RelativeLayout.LayoutParams) seat2Overlay.getLayoutParams();
            int overlayRaw = (int) (23.91F * height);
            seat2OverlayParams.width = overlayRaw / 100;
            seat2OverlayParams.height = overlayRaw / 100;
            int overlayOffsetRaw = (int) -(4.33F * height);
            seat2OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat2OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat2Overlay.setLayoutParams(seat2OverlayParams);
            RelativeLayout.LayoutParams seat3FrameParams = (RelativeLayout.LayoutParams) seat3AvatarFrame.getLayoutParams();
            seat3FrameParams.width = frameRaw / 100;
            seat3FrameParams.height = frameRaw / 100;
            seat3FrameParams.leftMargin = frameOffsetRaw / 100;
            seat3FrameParams.topMargin = frameOffsetRaw / 100;
            seat3AvatarFrame.setLayoutParams(seat3FrameParams);
            RelativeLayout.LayoutParams seat3TimerRingParams = (RelativeLayout.LayoutParams) seat3TimerRing.getLayoutParams();
            seat3TimerRingParams.width = ringRaw / 100;
            seat3TimerRingParams.height = ringRaw / 100;
            seat3TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat3TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat3TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat3TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat3TimerRing.setLayoutParams(seat3TimerRingParams);
            seat3TimerOverlay.setLayoutParams(seat3TimerRingParams);
            seat3Glow.setLayoutParams(seat3FrameParams);
            RelativeLayout.LayoutParams seat3OverlayParams = (RelativeLayout.LayoutParams) seat3Overlay.getLayoutParams();
            seat3OverlayParams.width = overlayRaw / 100;
            seat3OverlayParams.height = overlayRaw / 100;
            seat3OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat3OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat3Overlay.setLayoutParams(seat3OverlayParams);
            RelativeLayout.LayoutParams seat4FrameParams = (RelativeLayout.LayoutParams) seat4AvatarFrame.getLayoutParams();
            seat4FrameParams.width = frameRaw / 100;
            seat4FrameParams.height = frameRaw / 100;
            seat4FrameParams.leftMargin = frameOffsetRaw / 100;
            seat4FrameParams.topMargin = frameOffsetRaw / 100;
            seat4AvatarFrame.setLayoutParams(seat4FrameParams);
            RelativeLayout.LayoutParams seat4TimerRingParams = (RelativeLayout.LayoutParams) seat4TimerRing.getLayoutParams();
            seat4TimerRingParams.width = ringRaw / 100;
            seat4TimerRingParams.height = ringRaw / 100;
            seat4TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat4TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat4TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat4TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat4TimerRing.setLayoutParams(seat4TimerRingParams);
            seat4TimerOverlay.setLayoutParams(seat4TimerRingParams);
            seat4Glow.setLayoutParams(seat4FrameParams);
            RelativeLayout.LayoutParams seat4OverlayParams = (RelativeLayout.LayoutParams) seat4Overlay.getLayoutParams();
            seat4OverlayParams.width = overlayRaw / 100;
            seat4OverlayParams.height = overlayRaw / 100;
            seat4OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat4OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat4Overlay.setLayoutParams(seat4OverlayParams);
            RelativeLayout.LayoutParams seat5FrameParams = (RelativeLayout.LayoutParams) seat5AvatarFrame.getLayoutParams();
            seat5FrameParams.width = frameRaw / 100;
            seat5FrameParams.height = frameRaw / 100;
            seat5FrameParams.leftMargin = frameOffsetRaw / 100;
            seat5FrameParams.topMargin = frameOffsetRaw / 100;
            seat5AvatarFrame.setLayoutParams(seat5FrameParams);
            RelativeLayout.LayoutParams seat5TimerRingParams = (RelativeLayout.LayoutParams) seat5TimerRing.getLayoutParams();
            seat5TimerRingParams.width = ringRaw / 100;
            seat5TimerRingParams.height = ringRaw / 100;
            seat5TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat5TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat5TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat5TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat5TimerRing.setLayoutParams(seat5TimerRingParams);
            seat5TimerOverlay.setLayoutParams(seat5TimerRingParams);
            seat5Glow.setLayoutParams(seat5FrameParams);
            RelativeLayout.LayoutParams seat5OverlayParams = (RelativeLayout.LayoutParams) seat5Overlay.getLayoutParams();
            seat5OverlayParams.width = overlayRaw / 100;
            seat5OverlayParams.height = overlayRaw / 100;
            seat5OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat5OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat5Overlay.setLayoutParams(seat5OverlayParams);
            RelativeLayout.LayoutParams actionButtonParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            actionButtonParams.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            // (int)cardHeight / 3 = 252 / 3 = 84 px high, with a bottom margin of 42 px.
            actionButtonParams.height = (int) cardHeight / 3;
            actionButtonParams.bottomMargin = actionButtonParams.height / 2;
            actionButton.setLayoutParams(actionButtonParams);
            RelativeLayout.LayoutParams eventBannerParams = (RelativeLayout.LayoutParams) eventBanner.getLayoutParams();
            // Chained assignment keeps the 109 px width for the banner body. The banner is 216 px
            // high, 86 px from the top and 698 px from the left.
            int bannerWidth = eventBannerParams.width = (int) (0.0572F * width);
            eventBannerParams.height = (int) (0.2F * height);
            eventBannerParams.topMargin = (int) (0.08F * height);
            eventBannerParams.leftMargin = (int) (0.364F * width);
            eventBanner.setLayoutParams(eventBannerParams);
            eventBanner.setImageResource(R.drawable.wild_card_holder);
            eventBanner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams eventBannerBodyParams = (RelativeLayout.LayoutParams) eventBannerBody.getLayoutParams();
            eventBannerBodyParams.width = bannerWidth;
            // The 209 px body height is reused as the sale icon's top margin.
            int bannerBodyHeight = eventBannerBodyParams.height = (int) (0.194F * height);
            eventBannerBodyParams.topMargin = (int) (0.12F * height);
            eventBannerBodyParams.addRule(RelativeLayout.ALIGN_LEFT, eventBanner.getId());
            eventBannerBodyParams.addRule(RelativeLayout.ALIGN_RIGHT, eventBanner.getId());
            eventBannerBody.setLayoutParams(eventBannerBodyParams);
            eventBannerBody.setImageResource(R.drawable.wild_card);
            eventBannerBody.setVisibility(View.GONE);
            eventBannerBody.setPadding(appContext.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    appContext.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    appContext.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    appContext.getResources().getDimensionPixelSize(R.dimen.league_icon_padding));
            RelativeLayout.LayoutParams eventBannerTextParams = (RelativeLayout.LayoutParams) eventBannerText.getLayoutParams();
            eventBannerTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            eventBannerTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_LEFT, eventBanner.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_RIGHT, eventBanner.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_TOP, eventBannerBody.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, eventBannerBody.getId());
            eventBannerText.setLayoutParams(eventBannerTextParams);
            eventBannerText.setVisibility(View.GONE);
            // This draws the banner text above the two banner images it is aligned to.
            eventBannerText.bringToFront();
            RelativeLayout.LayoutParams themeButtonParams = (RelativeLayout.LayoutParams) themeButton.getLayoutParams();
            // 99x99 px on 1920x1080; on other aspect ratios it is not square.
            themeButtonParams.width = (int) (0.052F * width);
            themeButtonParams.height = (int) (0.092F * height);
            themeButton.setLayoutParams(themeButtonParams);
            themeButton.setBackgroundResource(R.drawable.themes_btn_selector);
            RelativeLayout.LayoutParams offerLayoutParams = (RelativeLayout.LayoutParams) offerLayout.getLayoutParams();
            offerLayoutParams.width = (int) (0.119F * width);
            offerLayoutParams.height = (int) (0.064F * height);
            offerLayoutParams.topMargin = (int) (0.805F * height);
            offerLayoutParams.leftMargin = (int) (0.256F * width);
            offerLayout.setLayoutParams(offerLayoutParams);
            RelativeLayout.LayoutParams offerBackgroundParams = (RelativeLayout.LayoutParams) offerBackground.getLayoutParams();
            offerBackgroundParams.width = offerLayoutParams.width;
            offerBackgroundParams.height = offerLayoutParams.height;
            offerBackground.setLayoutParams(offerBackgroundParams);
            offerBackground.setBackgroundResource(R.drawable.cardsrank_holder);
            RelativeLayout.LayoutParams offerTextParams = (RelativeLayout.LayoutParams) offerText.getLayoutParams();
            offerTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            offerTextParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            offerText.setLayoutParams(offerTextParams);
            RelativeLayout.LayoutParams pBonusIconParams = (RelativeLayout.LayoutParams) pBonusIcon.getLayoutParams();
            // Chained assignment makes the height equal the width, 134 px. The top margin is
            // screenHeight / 20, which is 54 px.
            pBonusIconParams.height = pBonusIconParams.width = (int) (0.07F * width);
            pBonusIconParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pBonusIconParams.rightMargin = (int) (0.02F * width);
            pBonusIconParams.topMargin = screenHeight / 20;
            // The icon takes id 100 before the bonus text layout reads pBonusIcon.getId() for its
            // ALIGN_LEFT and ALIGN_RIGHT rules, so those rules point at this icon. If setId moved
            // below them, they would be built on the earlier id.
            pBonusIcon.setId(100);
            pBonusIcon.setLayoutParams(pBonusIconParams);
            RelativeLayout.LayoutParams pBonusHintParams = (RelativeLayout.LayoutParams) pBonusHint.getLayoutParams();
            pBonusHintParams.width = (int) (0.12F * width);
            pBonusHintParams.height = (int) (0.22F * height);
            pBonusHintParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pBonusHintParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusHint.setLayoutParams(pBonusHintParams);
            RelativeLayout.LayoutParams pBonusTextLayoutParams = (RelativeLayout.LayoutParams) pBonusTextLayout.getLayoutParams();
            pBonusTextLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextLayoutParams.height = (int) (0.06F * height);
            pBonusTextLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, pBonusIcon.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, pBonusIcon.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // screenHeight / 8 gives a 135 px top margin, placing the text below the 134 px icon.
            pBonusTextLayoutParams.topMargin = screenHeight / 8;
            pBonusTextLayout.setLayoutParams(pBonusTextLayoutParams);
            RelativeLayout.LayoutParams pBonusTextParams = (RelativeLayout.LayoutParams) pBonusText.getLayoutParams();
            pBonusTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pBonusText.setLayoutParams(pBonusTextParams);
            pBonusText.setBackgroundResource(R.drawable.game_bns_timer);
            RelativeLayout.LayoutParams saleIconParams = (RelativeLayout.LayoutParams) saleIcon.getLayoutParams();
            saleIconParams.width = (int) (0.078F * width);
            saleIconParams.height = (int) (0.111F * height);
            saleIconParams.topMargin = bannerBodyHeight;
            saleIconParams.leftMargin = (int) (0.005F * width);
            saleIcon.setLayoutParams(saleIconParams);
            saleIcon.setBackgroundResource(R.drawable.game_bigsale);
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tips.getLayoutParams();
            // The 78 px tips width is reused as the header badge width.
            int tipsWidth = tipsParams.width = (int) (width * 0.041F);
            tipsParams.height = (int) (0.074F * height);
            tipsParams.topMargin = (int) (height * 0.152F);
            tips.setLayoutParams(tipsParams);
            RelativeLayout.LayoutParams headerBadgeParams = (RelativeLayout.LayoutParams) headerBadge.getLayoutParams();
            headerBadgeParams.width = tipsWidth;
            headerBadgeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This reads the dealer height assigned inside the try block above. On a 1080 px
            // screen, 252 * 0.083 gives 20 px.
            headerBadgeParams.topMargin = (int) (dealerParams.height * 0.083F);
            headerBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerBadgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            headerBadgeParams.addRule(RelativeLayout.ALIGN_TOP, headerLayout.getId());
            headerBadge.setLayoutParams(headerBadgeParams);
            // This resource is the fallback background. The theme block below replaces it only
            // when it gets a non-null drawable.
            tableLayout.setBackgroundResource(R.drawable.table_1);
            applyTableSettings();
            headerWideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLayoutWithAnimation(GameActivity.appContext, GameActivity.this.settingsOverlay);
                }
            });
            // Pick the table background for the current theme.
            try {
                String defaultThemeName = appContext.getResources().getString(R.string.default_theme_name);
                // With no ad items, the bundled drawable for themeName is used. The same happens
                // when the last theme is the default theme. Otherwise every item whose theme
                // matches lastThemeName, ignoring case, is applied in turn, so the last match
                // wins. An empty default theme name matches nothing in the loop and leaves the
                // background set from the resource above.
                if (adItems.size() > 0) {
                    if (!"".equalsIgnoreCase(defaultThemeName) && defaultThemeName.equalsIgnoreCase(lastThemeName)) {
                        BitmapDrawable themeDrawable = getBitmapDrawable(themeName, 1);
                        if (themeDrawable != null) {
                            tableLayout.setBackgroundDrawable(themeDrawable);
                        }
                    } else {
                        for (int index = 0; index < adItems.size(); index++) {
                            YoutubeAdDetails adDetails = adItems.get(index);
                            String currentTheme = lastThemeName;
                            String itemTheme = adDetails.getThumbnailUrl();
                            ThemeImageLoader loader = new ThemeImageLoader(appContext);
                            // Both names are already equal at this point, so the last clause only
                            // rules out the default theme.
                            if (currentTheme.equalsIgnoreCase(itemTheme) && !"".equalsIgnoreCase(defaultThemeName)
                                    && (!defaultThemeName.equalsIgnoreCase(currentTheme) || !defaultThemeName.equalsIgnoreCase(itemTheme))) {
                                tableLayout.setTag(adDetails.getVideoUrl());
                                // customThemeFlag is compared as text. "", "null" and "true" all
                                // take the custom-theme branch, and any other value loads through
                                // the theme loader. When getTableBg returns false, the bundled
                                // themeName drawable is used instead.
                                if (!"".equalsIgnoreCase(customThemeFlag) && !"null".equalsIgnoreCase(customThemeFlag)
                                        && !"true".equalsIgnoreCase(customThemeFlag)) {
                                    if (!loader.getTableBg(adDetails.getVideoUrl(), (Activity) appContext, tableLayout, null, null)) {
                                        BitmapDrawable themeDrawable = getBitmapDrawable(themeName, 1);
                                        if (themeDrawable != null) {
                                            tableLayout.setBackgroundDrawable(themeDrawable);
                                        }
                                    }
                                } else {
                                    BitmapDrawable themeDrawable = loadDrawableFromUri(adDetails.getVideoUrl(), themeName);
                                    if (themeDrawable != null) {
                                        tableLayout.setBackgroundDrawable(themeDrawable);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BitmapDrawable themeDrawable = getBitmapDrawable(themeName, 1);
                    if (themeDrawable != null) {
                        tableLayout.setBackgroundDrawable(themeDrawable);
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            RelativeLayout.LayoutParams adBadgeParams = (RelativeLayout.LayoutParams) adBadgeLayout.getLayoutParams();
            // The raw value is divided by 140 here, not 100: 23289 / 140 gives 166 px square, with
            // 38 px side margins.
            adBadgeParams.width = headerLeftRaw / 140;
            adBadgeParams.height = headerLeftRaw / 140;
            adBadgeParams.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
            adBadgeLayout.setLayoutParams(adBadgeParams);
            // Post-increment: this table takes the current request count as its ad index, and the
            // shared counter moves up by one for the next request.
            nextAdIndex = VideoAdManager.getInstance(LobbyActivity.instance).nativeAdIndex++;
            VideoAdManager.getInstance(instance).tryNativeAd(nextAdIndex, appContext, "game");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Loads the theme settings read in onCreate into the fields the theme background uses.
     */
    private void applyTableSettings() {
        lastThemeName = appliedTheme;
        customThemeFlag = themesStatus;
    }

    private static String commandKey;
    public ImageView seat1TimerBackground;
    public ImageView seat1Highlight;
    private ImageView seat2TimerBackground;
    private ImageView seat5Card1;
    private ImageView seat5Card2;
    private ImageView seat3TimerBackground;
    private ImageView seat5Card3;
    private ImageView seat4TimerBackground;
    private ImageView leaderboardButton;
    private ImageView seat5TimerBackground;
    private RelativeLayout seat2ProfileLayout;
    private ImageView seat2StatusImage;
    private RelativeLayout seat3ProfileLayout;
    private ImageView seat3StatusImage;
    private RelativeLayout seat4ProfileLayout;
    private ImageView seat4StatusImage;
    private RelativeLayout seat5ProfileLayout;
    private ImageView seat5StatusImage;
    private GameDialog dealerTooltip;
    private RelativeLayout seat2CardsLayout;
    private GameDialog leaderboardTooltip;
    private RelativeLayout seat3CardsLayout;
    private GameDialog themeTooltip;
    private RelativeLayout seat4CardsLayout;
    private RelativeLayout seat5CardsLayout;
    private RelativeLayout seat2UserLayout;
    private RelativeLayout seat3UserLayout;
    private RelativeLayout seat4UserLayout;
    private RelativeLayout seat5UserLayout;
    private TextView infoText;
    TextView seat2NameText;
    TextView seat3NameText;
    public ImageView seat1CardsImage;
    TextView seat4NameText;
    TextView seat5NameText;
    public ImageView seat1Avatar;
    public ImageView seat1ActionImage;
    public ImageView seat4Avatar;
    public ImageView seat2Avatar;
    public ImageView seat3Avatar;
    public boolean statusFlag;
    public ImageView seat5Avatar;
    public ImageView avatarOverlay;
    ImageView seat2AddFriend;
    ProgressBar seat4Timer;
    ImageView seat3AddFriend;
    ProgressBar seat5Timer;
    ImageView seat4AddFriend;
    ProgressBar seat3Timer;
    ImageView seat5AddFriend;
    private TextView betAmountText;
    ProgressBar seat2Timer;
    public ImageView dealerButton;
    ProgressBar seat1Timer;
    private ImageView seat1Frame;
    RelativeLayout cardsCategoryLayout;
    private ImageView seat2Frame;
    private ImageView seat3Frame;
    private ImageView seat4Frame;
    private ImageView seat5Frame;
    private String defaultAmount = "";
    private String defaultText = "";
    private String extraText = "";
    /**
     * Holds the selected bet as text. After a bet button is pressed it holds a double's text, for
     * example "100.0". onCreate replaces the "0" start value with minBet, which may be null.
     * Kept as a string. It is set to the minimum bet when cards are shown and back to "0" by
     * clearPot.
     */
    private String currentBet = "0";
    Handler uiHandler;
    Handler cardsHandler;
    Handler timerHandler;
    Handler chipsHandler;
    Handler messageHandler;
    Handler delayHandler;
    /**
     * Passed to animateButtons when players are dropped.
     */
    public String lastActionType;
    public String currentDealer;
    public ArrayList<PlayerSeatsData> customChatList;
    /**
     * Counted up by SeatUpdateHandler on each FinalAmount#; the table tooltips in highlightSeat
     * appear only when this equals 3.
     */
    public int ftueStage;
    public boolean tableFtueTooltipFlag;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getGameKey() {
        // An empty table ID is written back to the shared container as "no". The change persists
        // for every later reader, not just this key.
        if (("".equals(GameDataContainer.getInstance().getTableID()))) {
            GameDataContainer.getInstance().setTableID("no");
        }
        return CommandBuilder.getInstance().rconMessage(sessionId, GameDataContainer.getInstance().getTableID(), GameDataContainer.getInstance().getGameID(), currentPlayerId, commandKey);
    }

    public static GameActivity getInstance() {
        return instance;
    }

    public static GameActivity getActivity() {
        return instance;
    }

    /**
     * Each Handler() binds to the Looper of the calling thread, so this must run on a thread that
     * has one, such as the main thread; otherwise the constructor throws.
     */
    private void initHandlers() {
        uiHandler = new Handler();
        cardsHandler = new Handler();
        timerHandler = new Handler();
        chipsHandler = new Handler();
        messageHandler = new Handler();
        delayHandler = new Handler();
    }

    private void resizeCardView() {
        try {
            int seat2AvatarWidth = seat2Avatar.getLayoutParams().width;
            int seat2AvatarHeight = seat2Avatar.getLayoutParams().height;
            // Only a quarter of the overlay's current drawn size is subtracted, using integer
            // division. For example, an avatar layout width of 200 and a drawn overlay width of 80
            // give 200 - 20 = 180. Before the first layout pass getWidth() is 0, so the overlay
            // gets the full avatar size.
            avatarOverlay.getLayoutParams().width = (seat2AvatarWidth - avatarOverlay.getWidth() / 4);
            avatarOverlay.getLayoutParams().height = (seat2AvatarHeight - avatarOverlay.getHeight() / 4);
            avatarOverlay.requestLayout();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void disableActions(String eventType) {
        try {
            hideTableViews();

            disableButtons();

            PlayerSeatsData seat1Player = GameDataContainer.getInstance().getPlayerData(currentPlayerId);

            if (seat1Player != null) {
                // The show-button state is changed only when the local player is in the table
                // data. The buttons are hidden and disabled regardless.
                setShowButtonsState("disable", seat1Player.getShowBtnType(), "disable");
            }
            // The message is shown under the "pot_max" tag.
            String message = getResources().getString(R.string.pot_limit_reached);
            showMessage("" + message, "pot_max");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Uses the same string resource that updateTableNames sets when only one user remains.
     */
    public void showWaitingText() {
        waitingText.setText("" + getResources().getString(R.string.waiting_for_players));
        waitingText.setVisibility(View.VISIBLE);
    }

    /**
     * A private table has just been joined: it waits for players.
     */
    public void updateTable() {
        showWaitingText();
    }

    public void highlightSeat(String seatPosition) {
        try {
            PlayerSeatsData seat1Player = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
            if (seat1Player != null) {
                // Minimum bet is taken from the player first, then from the table data, then from
                // defaultAmount, each step used only when the previous one is empty.
                minBet = seat1Player.getMinBet();
                if ("".equalsIgnoreCase(minBet)) {
                    if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getMinBet())) {
                        minBet = GameDataContainer.getInstance().getMinBet();
                    } else {
                        minBet = defaultAmount;
                    }
                }
                // maxBet is refilled only when it is exactly empty. Player data is never consulted
                // for it, and a null maxBet skips both this fallback and the display block below.
                if ("".equalsIgnoreCase(maxBet)) {
                    if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getMaxBet())) {
                        maxBet = GameDataContainer.getInstance().getMaxBet();
                    } else {
                        maxBet = defaultAmount;
                    }
                }

                // A null currentBet or maxBet skips the bet display entirely. minBet itself is not
                // null-checked here.
                if (currentBet != null && maxBet != null) {
                    // never show a bet below the table minimum
                    if ((int) Double.parseDouble(currentBet) >= (int) Double.parseDouble(minBet)) {
                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(currentBet), CommonMethods.getCurrentLocale(appContext), "game"));
                    } else {
                        // currentBet is overwritten, not only the display, so later calls start
                        // from the raised value. Because it starts as "0", the first call with a
                        // positive minimum lifts it to minBet.
                        currentBet = minBet;
                        betAmountText.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBet), CommonMethods.getCurrentLocale(appContext), "game"));
                    }
                }
            }
            // Only the values "1" to "5" start a seat timer; any other position starts none. This
            // step runs even when the local player's data is missing.
            if ("1".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat1Timer, seat1Avatar);
                seat1TimerBackground.setBackgroundResource(R.drawable.p_glow_bg);
                seat1TimerBackground.setVisibility(View.VISIBLE);
            } else if ("2".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat2Timer, seat2Avatar);
                seat2TimerBackground.setBackgroundResource(R.drawable.p_glow_bg);
                seat2TimerBackground.setVisibility(View.VISIBLE);
            } else if ("3".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat3Timer, seat3Avatar);
                seat3TimerBackground.setBackgroundResource(R.drawable.p_glow_bg);
                seat3TimerBackground.setVisibility(View.VISIBLE);
            } else if ("4".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat4Timer, seat4Avatar2);
                seat4TimerBackground.setBackgroundResource(R.drawable.p_glow_bg);
                seat4TimerBackground.setVisibility(View.VISIBLE);
            } else if ("5".equalsIgnoreCase(seatPosition)) {
                startProgressAnimation(seat5Timer, seat5Avatar3);
                seat5TimerBackground.setBackgroundResource(R.drawable.p_glow_bg);
                seat5TimerBackground.setVisibility(View.VISIBLE);
            }
            // The table tooltips are shown only while the turn is not seat 1's, with
            // tableFtueTooltipFlag set, ftueStage at 3 and the saved flag unset. Earlier tip popups
            // are dismissed before the dialogs are created.
            if (!"1".equalsIgnoreCase(seatPosition)) {
                final boolean isFTUETooltipShown = AppPrefsUtils.getInstance(appContext).getTableFTUETooltipShownFlag();
                if (tableFtueTooltipFlag && !isFTUETooltipShown && ftueStage == 3) {
                    dismissGameDialogs();
                    String leaderboardString = getResources().getString(R.string.ftue_leaderboard_tip);
                    gameDialog1 = showMessageDialog("" + leaderboardString, leaderboardButton, Gravity.TOP);
                    String themeString = getResources().getString(R.string.ftue_theme_tip);
                    gameDialog2 = showMessageDialog("" + themeString, themeButton, Gravity.START);
                    String dealerString = getResources().getString(R.string.ftue_dealer_tip);
                    gameDialog3 = showMessageDialog("" + dealerString, dealerButton, Gravity.TOP);
                    // Saving the flag after showing the tooltips keeps them from appearing again
                    // while the stored preference remains.
                    AppPrefsUtils.getInstance(appContext).updateTableFTUETooltipShownFlag(true);
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows a seat's turn timer bar, full, and its ring; the turn ticks then move the bar.
     */
    private void startProgressAnimation(ProgressBar timerBar, ImageView timerRing) {
        timerBar.setProgress(timerBar.getMax());
        timerBar.setVisibility(View.VISIBLE);
        timerRing.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the seat of a player who left the table.
     *
     * @param playerName name of the player who left
     */
    public void updateTableNames(String playerName) {
        try {
            // Without login details playerId stays empty, so the local-player branches match only
            // an empty playerName.
            String playerId = "";
            if (AppDataContainer.getInstance().getLoginDetailsEntity() != null)
                playerId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
            ArrayList<PlayerSeatsData> gifts = GameDataContainer.getInstance().getTablegifts();
            int size = 0;
            if (gifts != null) {
                size = gifts.size();
            }
            // Open dialogs are dismissed before the lookup, even when the leaving player is not
            // found.
            dismissOpenDialogs("seat cancel");
            PlayerSeatsData cancelledPlayer = GameDataContainer.getInstance().getPlayerData(playerName);

            if (cancelledPlayer != null) {
                ArrayList<PlayerSeatsData> players = GameDataContainer.getInstance().getUsersData();
                // For the local player only the action button is hidden. The player is not removed
                // from the users list, and none of the seat views are reset.
                if (playerName.equalsIgnoreCase(playerId)) {
                    actionButton.setVisibility(View.INVISIBLE);
                } else if ("2".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat2Frame.setVisibility(View.INVISIBLE);
                    seat2Avatar.setVisibility(View.INVISIBLE);
                    seat2UserLayout.setVisibility(View.INVISIBLE);
                    seat2InfoLayout.setVisibility(View.INVISIBLE);
                    seat2ProfileLayout.setVisibility(View.INVISIBLE);
                    seat2Card1.setVisibility(View.INVISIBLE);
                    seat2Card2.setVisibility(View.INVISIBLE);
                    seat2Card3.setVisibility(View.INVISIBLE);
                    seat2StatusImage.setVisibility(View.INVISIBLE);
                    seat2NameText.setVisibility(View.INVISIBLE);
                    seat2ChipsText.setVisibility(View.INVISIBLE);
                    seat2Timer.setVisibility(View.INVISIBLE);
                    seat2Indicator.setVisibility(View.INVISIBLE);
                    seat2TimerBackground.setVisibility(View.INVISIBLE);
                    seat2Highlight.setVisibility(View.INVISIBLE);
                    seat2Badge.setVisibility(View.INVISIBLE);
                    seat2WaitingPanel.setVisibility(View.GONE);
                    seat2WaitingText.setText("");
                    // Removes the player from the list returned by getUsersData, which the
                    // single-player check below reads again.
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat2AddFriend);
                    seat2CardBack.setImageResource(R.drawable.gift);
                    animateSeatByPosition("2", "in", "updateSeatCancel");
                    // The chip text size is reset in pixels from a dimension resource, so the next
                    // occupant starts from the default size.
                    seat2ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.seat_chips_text_size));
                } else if ("3".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat3Frame.setVisibility(View.INVISIBLE);
                    seat3Avatar.setVisibility(View.INVISIBLE);
                    seat3UserLayout.setVisibility(View.INVISIBLE);
                    seat3InfoLayout.setVisibility(View.INVISIBLE);
                    seat3ProfileLayout.setVisibility(View.INVISIBLE);
                    seat3Card1.setVisibility(View.INVISIBLE);
                    seat3Card2.setVisibility(View.INVISIBLE);
                    seat3Card3.setVisibility(View.INVISIBLE);
                    seat3StatusImage.setVisibility(View.INVISIBLE);
                    seat3NameText.setVisibility(View.INVISIBLE);
                    seat3ChipsText.setVisibility(View.INVISIBLE);
                    seat3Timer.setVisibility(View.INVISIBLE);
                    seat3Indicator.setVisibility(View.INVISIBLE);
                    seat3TimerBackground.setVisibility(View.INVISIBLE);
                    seat3Highlight.setVisibility(View.INVISIBLE);
                    seat3Badge.setVisibility(View.INVISIBLE);
                    seat3WaitingPanel.setVisibility(View.GONE);
                    seat3WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat3AddFriend);
                    seat3CardBack.setImageResource(R.drawable.gift);
                    animateSeatByPosition("3", "in", "updateSeatCancel");
                    seat3ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.seat_chips_text_size));

                } else if ("4".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat4Frame.setVisibility(View.INVISIBLE);
                    seat4Avatar2.setVisibility(View.INVISIBLE);
                    seat4UserLayout.setVisibility(View.INVISIBLE);
                    seat4InfoLayout.setVisibility(View.INVISIBLE);
                    seat4ProfileLayout.setVisibility(View.INVISIBLE);
                    seat4Card1.setVisibility(View.INVISIBLE);
                    seat4Card2.setVisibility(View.INVISIBLE);
                    seat4Card3.setVisibility(View.INVISIBLE);
                    seat4StatusImage.setVisibility(View.INVISIBLE);
                    seat4NameText.setVisibility(View.INVISIBLE);
                    seat4ChipsText.setVisibility(View.INVISIBLE);
                    seat4Timer.setVisibility(View.INVISIBLE);
                    seat4Indicator.setVisibility(View.INVISIBLE);
                    seat4TimerBackground.setVisibility(View.INVISIBLE);
                    seat4Highlight.setVisibility(View.INVISIBLE);
                    seat4Badge.setVisibility(View.INVISIBLE);
                    seat4WaitingPanel.setVisibility(View.GONE);
                    seat4WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat4AddFriend);
                    seat4CardBack.setImageResource(R.drawable.gift);
                    animateSeatByPosition("4", "in", "updateSeatCancel");
                    seat4ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.seat_chips_text_size));

                } else if ("5".equalsIgnoreCase(cancelledPlayer.getSeatPosition()) && playerName.equalsIgnoreCase(cancelledPlayer.getPlayerName())) {
                    seat5Frame.setVisibility(View.INVISIBLE);
                    seat5Avatar3.setVisibility(View.INVISIBLE);
                    seat5UserLayout.setVisibility(View.INVISIBLE);
                    seat5InfoLayout.setVisibility(View.INVISIBLE);
                    seat5ProfileLayout.setVisibility(View.INVISIBLE);
                    seat5Card1.setVisibility(View.INVISIBLE);
                    seat5Card2.setVisibility(View.INVISIBLE);
                    seat5Card3.setVisibility(View.INVISIBLE);
                    seat5StatusImage.setVisibility(View.INVISIBLE);
                    seat5NameText.setVisibility(View.INVISIBLE);
                    seat5ChipsText.setVisibility(View.INVISIBLE);
                    seat5Timer.setVisibility(View.INVISIBLE);
                    seat5Indicator.setVisibility(View.INVISIBLE);
                    seat5TimerBackground.setVisibility(View.INVISIBLE);
                    seat5Highlight.setVisibility(View.INVISIBLE);
                    seat5Badge.setVisibility(View.INVISIBLE);
                    seat5WaitingPanel.setVisibility(View.GONE);
                    seat5WaitingText.setText("");
                    players.remove(cancelledPlayer);
                    resetSeatAvatar(seat5AddFriend);
                    seat5CardBack.setImageResource(R.drawable.gift);
                    animateSeatByPosition("5", "in", "updateSeatCancel");
                    seat5ChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.seat_chips_text_size));
                }
                // The rejoin prompt appears only for the local player, while other users remain,
                // when none of the three alert dialogs is showing and no table switch is in
                // progress.
                if (playerName.equalsIgnoreCase(playerId)) {
                    if (players != null) {
                        if (players.size() > 0) {
                            if (GameDataContainer.getInstance().getSeatCanceAlert() == null || GameDataContainer.getInstance().getSeatCanceAlert().isShowing() == false) {
                                if (GameDataContainer.getInstance().getRfDialog() == null || GameDataContainer.getInstance().getRfDialog().isShowing() == false) {
                                    if (GameDataContainer.getInstance().getStatusAlertDialog() == null || GameDataContainer.getInstance().getStatusAlertDialog().isShowing() == false) {
                                        if (!isSwitchingTable)
                                            ConnectionManager.getInstance().showJoinBackDialog();
                                    }
                                }
                            }

                        }
                    }
                }
                // Gift cleanup has its own catch so a failure here does not skip the single-player
                // check below.
                try {
                    if (gifts != null && gifts.size() > 0) {
                        for (int cnt = 0; cnt < gifts.size(); cnt++) {
                            if (playerName.equalsIgnoreCase(gifts.get(cnt).getPlayerName())) {
                                gifts.remove(cnt);
                                // Stepping back re-checks the element that shifted into this index
                                // after removal. For example, gifts [A, A, B] with A leaving
                                // removes index 0 twice; without the step back the second A would
                                // be skipped.
                                cnt--;
                            }
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
            ArrayList<PlayerSeatsData> gamedata = GameDataContainer.getInstance().getUsersData();
            if (gamedata != null) {
                // Exactly one remaining user puts the table back into waiting. The seat 1 turn
                // visuals are hidden and the presenter's countdown is cancelled so no turn
                // expires.
                if (gamedata.size() == 1) {

                    waitingText.setText("" + getResources().getString(R.string.waiting_for_players));
                    enableShowButton();
                    seat1Timer.setVisibility(View.INVISIBLE);
                    seat1Frame.setVisibility(View.INVISIBLE);
                    seat1TimerBackground.setVisibility(View.INVISIBLE);
                    seat1Highlight.setVisibility(View.INVISIBLE);
                    if (GameTablePresenter.getInstance().countdownTimer != null) {
                        GameTablePresenter.getInstance().countdownTimer.cancel();
                    }
                    if (GameActivity.getInstance() != null) {
                        GameActivity.getInstance().enableShowButton();
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * method to display on screen the individual player status on their avatar when he is packed
     *
     * @param eventType the event type
     */

    public void updatePlayerSeats(String eventType) {
        // Walks every entry in the users list and updates each seat from its seat position, player
        // status and seen status. Entries with an unknown position are ignored.
        try {
            ArrayList<PlayerSeatsData> activeTableData = GameDataContainer.getInstance().getUsersData();

            if (activeTableData != null && activeTableData.size() > 0) {
                for (int userCount = 0; userCount < activeTableData.size(); userCount++) {

                    PlayerSeatsData playerProfile = activeTableData.get(userCount);
                    String playerSeatPosition = playerProfile.getSeatPosition();
                    String playerStatus = playerProfile.getPlayerStatus();
                    String seenStatus = playerProfile.getSeenStatus();
                    if ("1".equalsIgnoreCase(playerSeatPosition)) {
                        if ("pack".equalsIgnoreCase(seenStatus)) {
                            seat1StatusText.setText("Pack");
                            seat1StatusText.setTextColor(appContext.getResources().getColor(R.color.selected_text_yellow));
                            seat1StatusText.setGravity(Gravity.CENTER);
                            seat1StatusText.setBackgroundResource(R.drawable.widget_name);
                            seat1StatusText.setVisibility(View.VISIBLE);

                            // On a sideshow a packed seat 1 reveals its cards, but only when a
                            // card string is present.
                            if ("sideshow".equalsIgnoreCase(eventType)) {
                                String packedCards = playerProfile.getUserCards();
                                if (packedCards != null && !"".equalsIgnoreCase(packedCards)) {
                                    showCards(seat1Card1, seat1Card2, seat1Card3, packedCards);
                                }
                            }
                            seat1Card1.setVisibility(View.VISIBLE);
                            seat1Card2.setVisibility(View.VISIBLE);
                            seat1Card3.setVisibility(View.VISIBLE);
                            actionButton.setVisibility(View.GONE);
                            // For seat 1 the drop animation runs on every "dropplayers" event
                            // while packed. Seats 2 to 5 also require playerStatus "d".
                            if ("dropplayers".equalsIgnoreCase(eventType)) {
                                animateButtons(seat1Card1, seat1Card2, seat1Card3, playerSeatPosition, lastActionType);
                            }
                            hideTableViews();
                            // The card category panel is shown only when seat 1 has a non-empty
                            // card string.
                            if (playerProfile.getUserCards() != null && !"".equalsIgnoreCase(playerProfile.getUserCards())) {
                                cardsCategoryLayout.setVisibility(View.VISIBLE);
                            } else {
                                cardsCategoryLayout.setVisibility(View.GONE);
                            }
                        }
                        // This block runs after the pack block above, so its result wins. For
                        // example, seenStatus "pack" with playerStatus "w" shows the cards above
                        // and then hides them here.
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat1StatusText.setVisibility(View.INVISIBLE);
                            seat1Card1.setVisibility(View.INVISIBLE);
                            seat1Card2.setVisibility(View.INVISIBLE);
                            seat1Card3.setVisibility(View.INVISIBLE);
                            actionButton.setVisibility(View.GONE);
                        } else {

                            seat1WaitingText.setVisibility(View.GONE);
                            seat1WaitingText.setText("");
                            seat1Card1.setVisibility(View.VISIBLE);
                            seat1Card2.setVisibility(View.VISIBLE);
                            seat1Card3.setVisibility(View.VISIBLE);
                            String packedCards = playerProfile.getUserCards();
                            if ("seen".equalsIgnoreCase(seenStatus)) {

                                // A seen player without a card string keeps the action button
                                // visible instead of showing faces.
                                if (packedCards != null && !"".equalsIgnoreCase(packedCards)) {
                                    showCards(seat1Card1, seat1Card2, seat1Card3, packedCards);

                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                }
                            } else if ("pack".equalsIgnoreCase(seenStatus)) {
                                // The pack block above set the button to GONE, so a packed, active
                                // seat 1 ends with it INVISIBLE, which keeps its layout space.
                                actionButton.setVisibility(View.INVISIBLE);

                            } else {
                                // Any seen state other than "seen" or "pack" shows the same image
                                // on all three cards and enables the action button.
                                seat1Card1.setImageResource(R.drawable.deckcard);
                                seat1Card2.setImageResource(R.drawable.deckcard);
                                seat1Card3.setImageResource(R.drawable.deckcard);
                                actionButton.setVisibility(View.VISIBLE);
                            }
                        }


                    } else if ("2".equalsIgnoreCase(playerSeatPosition)) {
                        // Seats 2 to 5 delegate the status image to setPlayerStatus. Seat 1
                        // instead writes a text label directly.
                        setPlayerStatus(seat2StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat2Card1, seat2Card2, seat2Card3, playerSeatPosition, lastActionType);
                        }
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat2StatusImage.setVisibility(View.INVISIBLE);
                            seat2Card1.setVisibility(View.INVISIBLE);
                            seat2Card2.setVisibility(View.INVISIBLE);
                            seat2Card3.setVisibility(View.INVISIBLE);
                            seat2CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat2StatusImage.setVisibility(View.VISIBLE);
                            seat2Card1.setVisibility(View.VISIBLE);
                            seat2Card2.setVisibility(View.VISIBLE);
                            seat2Card3.setVisibility(View.VISIBLE);
                            seat2CardsLayout.setVisibility(View.VISIBLE);
                            // Raises the cards layout in its parent's drawing order so it draws
                            // above the overlapping seat views.
                            seat2CardsLayout.bringToFront();
                        }

                    } else if ("3".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat3StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat3Card1, seat3Card2, seat3Card3, playerSeatPosition, lastActionType);
                        }
                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {
                            seat3StatusImage.setVisibility(View.INVISIBLE);
                            seat3Card1.setVisibility(View.INVISIBLE);
                            seat3Card2.setVisibility(View.INVISIBLE);
                            seat3Card3.setVisibility(View.INVISIBLE);
                            seat3CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat3StatusImage.setVisibility(View.VISIBLE);
                            seat3Card1.setVisibility(View.VISIBLE);
                            seat3Card2.setVisibility(View.VISIBLE);
                            seat3Card3.setVisibility(View.VISIBLE);
                            seat3CardsLayout.setVisibility(View.VISIBLE);
                            seat3CardsLayout.bringToFront();
                        }


                    } else if ("4".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat4StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat4Card1, seat4Card2, seat4Card3, playerSeatPosition, lastActionType);
                        }

                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {

                            seat4StatusImage.setVisibility(View.INVISIBLE);
                            seat4Card1.setVisibility(View.INVISIBLE);
                            seat4Card2.setVisibility(View.INVISIBLE);
                            seat4Card3.setVisibility(View.INVISIBLE);
                            seat4CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat4StatusImage.setVisibility(View.VISIBLE);
                            seat4Card1.setVisibility(View.VISIBLE);
                            seat4Card2.setVisibility(View.VISIBLE);
                            seat4Card3.setVisibility(View.VISIBLE);
                            seat4CardsLayout.setVisibility(View.VISIBLE);
                            seat4CardsLayout.bringToFront();
                        }

                    } else if ("5".equalsIgnoreCase(playerSeatPosition)) {

                        setPlayerStatus(seat5StatusImage, seenStatus, playerSeatPosition, eventType);
                        if ("dropplayers".equalsIgnoreCase(eventType) && "d".equalsIgnoreCase(playerStatus)) {
                            animateButtons(seat5Card1, seat5Card2, seat5Card3, playerSeatPosition, lastActionType);
                        }

                        if ("".equalsIgnoreCase(playerStatus)
                                || "w".equalsIgnoreCase(playerStatus)) {

                            seat5StatusImage.setVisibility(View.INVISIBLE);
                            seat5Card1.setVisibility(View.INVISIBLE);
                            seat5Card2.setVisibility(View.INVISIBLE);
                            seat5Card3.setVisibility(View.INVISIBLE);
                            seat5CardsLayout.setVisibility(View.INVISIBLE);
                        } else {
                            seat5StatusImage.setVisibility(View.VISIBLE);
                            seat5Card1.setVisibility(View.VISIBLE);
                            seat5Card2.setVisibility(View.VISIBLE);
                            seat5Card3.setVisibility(View.VISIBLE);
                            seat5CardsLayout.setVisibility(View.VISIBLE);
                            seat5CardsLayout.bringToFront();
                        }

                    }

                }

            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // Covers the seat layout, the waiting-player panels and the shop launch; the members it
    // uses and does not declare are declared in other parts of the class.

    CallbackManager callbackManager;

    public PersonalDetails currentGameVariant;
    public RelativeLayout seat1WaitingPanel;

    ProgressBar loadingBar;

    private ImageView cardBadgeImage;

    private String betAmount = "";

    public TextView statusText;
    TextView dealerLabel;
    public ImageView avatarImage6;
    public static ImageView packButton;

    /**
     * Resets the seat cards and then shows face-down cards for each player at seats 2 to 5 whose
     * status is not "w". Seat 1 is never handled here, and a null or empty user list leaves every
     * seat hidden.
     */
    public void paintCards() {
        hideSeatCards();
        ArrayList<PlayerSeatsData> tempPlayerSeats = GameDataContainer.getInstance().getUsersData();
        if (tempPlayerSeats != null && tempPlayerSeats.size() > 0) {
            for (int i = 0; i < tempPlayerSeats.size(); i++) {
                PlayerSeatsData playerData = tempPlayerSeats.get(i);
                    // Seat positions are compared as strings, so a position outside "2" to "5" is
                    // ignored.
                    if ("2".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat2Container.setVisibility(View.VISIBLE);
                        cardImage1.setVisibility(View.VISIBLE);
                        cardImage1.setImageResource(R.drawable.back_card);
                        // Brought to the front so the cards draw above overlapping table views.
                        seat2Container.bringToFront();
                    setViewsVisibility(seat2CardView1, seat2CardView2, seat2CardView3, View.VISIBLE);
                    } else if ("3".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat3Container.setVisibility(View.VISIBLE);
                        cardImage2.setVisibility(View.VISIBLE);
                        cardImage2.setImageResource(R.drawable.back_card);
                        seat3Container.bringToFront();
                    setViewsVisibility(seat3CardView1, seat3CardView2, seat3CardView3, View.VISIBLE);
                    } else if ("4".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat4Container.setVisibility(View.VISIBLE);
                        cardImage3.setVisibility(View.VISIBLE);
                        cardImage3.setImageResource(R.drawable.back_card);
                        seat4Container.bringToFront();
                        // Seats 4 and 5 hold their first card in seat4Avatar and seat5Avatar; seats 2
                        // and 3 in seatNCardView1.
                        setViewsVisibility(seat4Avatar, seat4CardView2, seat4CardView3, View.VISIBLE);
                    } else if ("5".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat5Container.setVisibility(View.VISIBLE);
                        cardImage4.setVisibility(View.VISIBLE);
                        cardImage4.setImageResource(R.drawable.back_card);
                        seat5Container.bringToFront();
                        setViewsVisibility(seat5Avatar, seat5CardView2, seat5CardView3, View.VISIBLE);
                    }
                }
            }
        }

    /**
     * The start amount comes from getTableCode and is parsed as a double before formatting, so a
     * value of "500" is shown as getFormattedAmount("500.0").
     */
    public void showStartAmount() {
        try {
            TableDetails data = GameDataContainer.getInstance().getStartEntity();
            if (data != null) {
                String amount = data.getTableCode();
                if (amount != null && !"".equalsIgnoreCase(amount)) {
                    // A non-numeric table code throws here. The catch then skips the waitingText
                    // reset below as well.
                    double amtValue = Double.parseDouble(amount);
                    String formattedAmount = CommonMethods.getFormattedAmount(amtValue + "");
                    potAmountText.setText(formattedAmount + "");
                }
                // This is cleared whenever start details exist, even if the amount was empty.
                waitingText.setText("");
                }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Clears every waiting panel before showing panels for players with status "w". A null or
     * empty user list leaves all of them hidden.
     */
    public void showWaitingSeats() {
        try {
            hideWaitingPanels();
                PlayerSeatsData playerData;
                ArrayList<PlayerSeatsData> tempPlayerSeats = GameDataContainer.getInstance().getUsersData();
                if (tempPlayerSeats != null && tempPlayerSeats.size() > 0) {

                    for (int i = 0; i < tempPlayerSeats.size(); i++) {
                        playerData = tempPlayerSeats.get(i);
                        String seatPostion = playerData.getSeatPosition();

                        if ("1".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                                // Seat 1 shows its waiting panel only when at least one other
                                // player is in the list. Alone at the table, the seat 1 controls
                                // stay as they were.
                                if (tempPlayerSeats.size() > 1) {
                                    seat1WaitingPanel.setVisibility(View.VISIBLE);
                                    seat1WaitingText.setText("waiting");
                                    seat1WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                    seat1WaitingPanel.bringToFront();

                                    // A waiting player at seat 1 cannot act, so the pack, show,
                                    // bet and blind controls and the seat details are hidden.
                                    packButton.setVisibility(View.INVISIBLE);
                                    showButton.setVisibility(View.INVISIBLE);
                                    betIncreaseButton.setVisibility(View.INVISIBLE);
                                    betDecreaseButton.setVisibility(View.INVISIBLE);
                                    seat1Image3.setVisibility(View.INVISIBLE);
                                    blindImage.setVisibility(View.INVISIBLE);
                                    seat1Panel.setBackgroundResource(0);
                                    potAmountText2.setVisibility(View.INVISIBLE);
                                    seat1NameText.setVisibility(View.INVISIBLE);
                                    seat1ChipsText2.setVisibility(View.INVISIBLE);
                                    blindLabelText.setVisibility(View.INVISIBLE);
                                }

                            }
                        } else if ("2".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                                seat2WaitingPanel.setVisibility(View.VISIBLE);
                                // Seat 2 shows its waiting label through dealerLabel, the same
                                // view as seat2WaitingText.
                                dealerLabel.setText("waiting");
                                dealerLabel.setBackgroundResource(R.drawable.waiting_back);
                                seat2WaitingPanel.bringToFront();

                            }
                        } else if ("3".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat3WaitingPanel.setVisibility(View.VISIBLE);
                                seat3WaitingText.setText("waiting");
                                seat3WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat3WaitingPanel.bringToFront();

                            }
                        } else if ("4".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat4WaitingPanel.setVisibility(View.VISIBLE);
                                seat4WaitingText.setText("waiting");
                                seat4WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat4WaitingPanel.bringToFront();
                            }
                        } else if ("5".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat5WaitingPanel.setVisibility(View.VISIBLE);
                                seat5WaitingText.setText("waiting");
                                seat5WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat5WaitingPanel.bringToFront();
                            }
                        }
                    }
                }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Opens the shop only when a game id is set and the current variant's first name is non-empty
     * and not "classiclimit". A null currentGameVariant throws here and is swallowed by the catch,
     * so nothing happens.
     */
    public void launchGameScreen() {
        try {
            if (gameId != null && !"".equalsIgnoreCase(gameId)) {
                String gameName = currentGameVariant.getFirstName();
                if (gameName != null && !"".equalsIgnoreCase(gameName)) {
                    if (!"classiclimit".equalsIgnoreCase(gameName)) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(appContext, 2);
                        GameTablePresenter.getInstance().showShop(appContext, "game", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyApiKey(String key) {
        apiKey = key;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The result goes to the Facebook callback manager first, so a login or share result
            // is delivered whatever the request code.
            if(callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            // Request code 101 re-runs initSetupAndFtue. Because it runs before super, an
            // exception from it skips the super call.
            if (requestCode == 101) {
                initSetupAndFtue();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
                }
            }

    /**
     * Table limits and the selected bet are kept as text from the launch extras. Bet handlers
     * parse them with Double.parseDouble, so they must hold plain numbers or be empty or null.
     */
    private String maxPlayers;
    public int lastSeatIndex;
    /**
     * These statics are shared by every GameActivity instance and outlive it. A new instance
     * overwrites them in onCreate only when the matching step runs.
     */
    public static boolean isLoggedIn;
    /**
     * Read by startFetchTask together with authToken and appContext, so they must be set before a
     * reconnect is started.
     */
    public static String baseUrl = "";
    private static String deepLinkTableId;
    public String pendingMessage = "";
    private String betType = "";
    private String gameType = "";
    private ImageView dealerButton2;
    private ImageView tableChallengesButton;
    private ImageView seatThreeCardFive;
    public ImageView seat4Avatar2;
    private ImageView chatButton;
    ImageView giftImage2;
    String appliedTheme = "";
    String themesStatus = "";
    ArrayList<NotificationItem> chatEntries;
    public ImageView dealerIcon;
    public ImageView seat5Avatar3;
    TextView playerName;
    String lack = "";
    private ImageView giftBoxBtn;
    public String[] dealerNames;
    /**
     * These static handles point at the most recently created table. Other classes reach the
     * activity through them.
     */
    public static AdsDetailsEntity adController;
    public static boolean autoGameStart;
    private boolean privateTable;

    /**
     * Sets up the whole table screen. Any exception or OutOfMemoryError aborts the rest of setup
     * and is only logged by the outer catch, so later steps must not depend on anything that can
     * throw earlier.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The table only runs in landscape and keeps the screen on while it is open.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // These are set before anything else, so code that reads GameActivity.appContext or
            // instance during the calls below sees this activity.
            appContext = this;
            instance = this;

            try {
                // The event log sits in its own try so that a logging failure cannot stop the
                // table from being built.
                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.this, "FTUE_Tech", "GameOnCreateStart");

                UserEventLog.getInstance().checkAndUpdateLobbyGameFirstLoginFlag(GameActivity.this);

            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            setContentView(R.layout.activity_game_new);

            // The handles are assigned again after the layout is inflated. Both assignments store
            // this same activity.
            appContext = this;
            instance = this;

            pendingMessage = "";

            ConnectionManager.getInstance().noChannelReported = false;

            imageLoader = new ImageLoader(appContext);
            callbackManager = CallbackManager.Factory.create();
            appData = AppDataContainer.getInstance();
            dialogOpener = AppDialogOpener.getInstance ();

            AppDataContainer.getInstance().addActivity(this);
            AppDataContainer.getInstance().addGameActivityList("GameActivity");

            Bundle extras = getIntent().getExtras();

            // A "yes" guest flag, ignoring case, selects the guest nickname. Any other value, null
            // included, selects the Facebook nickname. The result is the key used to look up this
            // player's seat data.
            String isGuest = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
            if ("yes".equalsIgnoreCase(isGuest)) {
                currentPlayerId = AppPrefsUtils.getInstance(appContext).getPrefGuestNickName();
            } else {
                currentPlayerId = AppPrefsUtils.getInstance(appContext).getPrefFBNickName();
            }

            // Any deep-link table id is cleared on entry, both the static copy and the stored
            // preference.
            deepLinkTableId = "";

            tableView = getWindow().getDecorView();
            CommonMethods.setSystemUiVisibility(appContext, tableView,GameActivity.this);

            AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");

            // A pending request alert is dismissed so that it does not stay over the table.
            if (AppDataContainer.getInstance().getPTRequestAlert() != null) {
                if (AppDataContainer.getInstance().getPTRequestAlert().isShowing()) {
                    AppDataContainer.getInstance().getPTRequestAlert().dismiss ();
                }
            }

            adController = AppDataContainer.getInstance().getAdsDetailsEntity();

            // Without extras, the static session, game, baseUrl and authToken values keep what an
            // earlier instance set. minBet stays null, so currentBet becomes null below.
            if (extras != null) {
                sessionId = extras.getString("sessionid");
                gameId = extras.getString("gameid");
                extras.getString("gamedefid");
                betAmount = extras.getString("betamt");
                betType = extras.getString("bettype");
                // The "Ip" extra is stored in baseUrl and the "port" extra in authToken. Both are
                // passed on to TableSwitchTask below.
                baseUrl = extras.getString("Ip");
                authToken = extras.getString("port");
                extras.getString("server");
                gameType = extras.getString("gametype");
                lack = extras.getString("lack");
                minBet = extras.getString("minbet");
                maxBet = extras.getString("maxbet");
                extras.getString("maxblinds");
                extras.getString("maxpotlimit");
                extras.getString ("maxchallimit");
                maxPlayers = extras.getString ("maxplayers");
                privateTable = extras.getBoolean ("isprivateTable");
                tableFtueTooltipFlag = AppPrefsUtils.getInstance (GameActivity.appContext).getTableFTUETooltipFlag ();
                extras.getBoolean ("isVeryFirstGame");

                // Falls back to a PersonalDetails built from the lack details when no game details
                // exist for gameId. If both are missing, currentGameVariant stays null. The bet
                // buttons call getGender() on it, so they then throw into their catch and change
                // nothing.
                currentGameVariant = AppDataContainer.getInstance ().getGameDetails (gameId);

                if (currentGameVariant == null) {
                    UserProfile lackDetailsEntity = AppDataContainer.getInstance ().getLackDetailsEntity ();
                    if (lackDetailsEntity != null) {
                        currentGameVariant = new PersonalDetails ();
                        currentGameVariant.setMiddleName (lackDetailsEntity.getCountry ());
                        currentGameVariant.setFirstName (lackDetailsEntity.getState ());
                        currentGameVariant.onConflict (lackDetailsEntity.getReferralCode ());
                        currentGameVariant.setGender (lackDetailsEntity.getAddress ());
                        currentGameVariant.setDateOfBirth (lackDetailsEntity.getZipCode ());
                        currentGameVariant.setCompany (lackDetailsEntity.getGender ());
                        currentGameVariant.setNationality (lackDetailsEntity.getAvatar ());
                        currentGameVariant.setPostalCode (lackDetailsEntity.getDateOfBirth ());
                    }
                }

                // Only the text "true", ignoring case, turns auto start on. The flag is static, so
                // it is reset to false first on every create that has extras.
                String isAutoGameStart = extras.getString ("isAutoGameStart");
                autoGameStart = false;
                if (isAutoGameStart != null && "true".equalsIgnoreCase(isAutoGameStart)) {
                    autoGameStart = true;
                }

            }

            // A null minBet here is read as a minimum of 0 by the blind and show handlers.
            currentBet = minBet;
            // The connection is reset before the table switch task is started.
            ConnectionManager.getInstance().reset("onCreate");

            // Per-table game state is reset for the new table: the private flag, an empty joker
            // card and dealer "1".
            GameDataContainer.getInstance().setPrivateTable(privateTable);
            // set the Joker card value
            GameDataContainer.getInstance().setJokerCard("");

            GameDataContainer.getInstance().setSelectedDealerId("1");

            // The task mode string depends on the table type. It must be exactly "privateTable" or
            // "Oncreate".
            if (privateTable) {
                new TableSwitchTask(appContext, baseUrl, authToken, lack)
                        .execute("privateTable");

            } else {
                new TableSwitchTask(appContext, baseUrl, authToken, lack)
                        .execute("Oncreate");
            }

            // A failure while loading themes is swallowed. adItems may then stay as the empty list
            // from its initializer, or be null if the container returns null. The theme button
            // checks for both.
            try {
                adItems = AppDataContainer.getInstance().getThemesList();

                appliedTheme = AppDataContainer.getInstance().getAppliedTheme();
                themesStatus = AppPrefsUtils.getInstance(appContext).getThemesStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view fields used from here on are not looked up in this method. They must be
            // bound once these calls return. Otherwise the first setVisibility below throws and
            // the rest of setup, including every click listener, is skipped.
            defineTableViews();

            setupTableLayout();
            createSeatImageViews();
            AppPrefsUtils.getInstance(appContext).setRateStatus("no");

            // Both branches leave chatEntries as a new empty list. Because it is then non-null,
            // the chat button shows this list and only falls back to the shared chat entities if
            // it is later set to null.
            if (chatEntries != null) {
                chatEntries = null;
                chatEntries = new ArrayList<NotificationItem>();
            } else {
                chatEntries = new ArrayList<NotificationItem>();
            }

            // Timers that belong to the lobby and the start-game popup are cancelled and cleared,
            // so they cannot fire while this table is open. The popup is marked as shown first.
            try {
                if (LobbyActivity.getInstance() != null) {
                    if (LobbyActivity.getInstance().autoStartTimer != null) {
                        LobbyActivity.getInstance().autoStartTimer.cancel();
                        LobbyActivity.getInstance().autoStartTimer = null;
                    }
                }

                MyApplication.isCGTPopupshown = true;
                if (MyApplication.startGamePopUpTimer != null) {
                    MyApplication.startGamePopUpTimer.cancel();
                    MyApplication.startGamePopUpTimer = null;
                }
            } catch (Exception ex) {
                CommonMethods.displayStackTrace(ex);
            }

            avatarImage2.setVisibility(View.GONE);
            avatarImage3.setVisibility(View.GONE);
            avatarImage4.setVisibility(View.GONE);

            // The view ids do not follow the field names: seat4Timer is progressBar10 and
            // loadingBar is progressBar8. All five start hidden.
            progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
            seat4Timer = (ProgressBar) findViewById(R.id.progressBar10);
            progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar8);
            progressBar5 = (ProgressBar) findViewById(R.id.progressBar5);
            seat1Timer = progressBar1;
            seat2Timer = progressBar2;
            seat3Timer = progressBar3 = loadingBar;
            progressBar4 = seat4Timer;
            seat5Timer = progressBar5;

            progressBar2.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            seat4Timer.setVisibility(View.GONE);
            progressBar5.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);

            // The display name prefers the login user id. When there is no login entity or id, it
            // uses the nickname picked above.
            if (AppDataContainer.getInstance() != null) {
                PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();

                if (loginDetailsEntity != null && loginDetailsEntity.getUserId() != null) {
                    playerName.setText(loginDetailsEntity.getUserId());
                } else {
                    playerName.setText(currentPlayerId);
                }
            }

            showAddFriendSlots();

            // The seen message is sent only once a start entity exists. Before the first round
            // starts, a tap only plays the sound and logs analytics. A missing login entity throws
            // and is caught.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_cards_see", "GT_cards_see", "GT_cards_see", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String userId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();

                        if (GameDataContainer.getInstance().getStartEntity() != null) {

                            String roundNumber = GameDataContainer.getInstance().getRoundNumber ();
                            String tableId = GameDataContainer.getInstance().getTableID ();

                            String seenMessage = CommandBuilder.getInstance().seenMessage(userId, roundNumber, tableId);
                            ConnectionManager.getInstance().sendMessage(seenMessage);

                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "SeeCards");
                            } catch (Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // The pack message is sent even when no seat data is found for this player. The show
            // buttons are disabled only when that data exists, and only after the message has
            // gone.
            packButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getAppContext(), "GT_pack_button", "GT_pack_button", "GT_pack_button", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String gameID = GameDataContainer.getInstance().getGameID();
                        String pack = CommandBuilder.getInstance().packMessage(gameID);
                        // Seat data here is looked up by the nickname in currentPlayerId. The
                        // blind, show and bet handlers look it up by the login user id instead.
                        PlayerSeatsData playerDataEntity = GameDataContainer.getInstance().getPlayerData(GameActivity.currentPlayerId);
                        ConnectionManager.getInstance().sendMessage(pack);

                        if (playerDataEntity != null) {
                            setShowButtonsState("disable", playerDataEntity.getShowBtnType(), playerDataEntity.getShowBtnStatus());
                        }

                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "userdrop");
                        } catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // The analytics label depends on the seen status: "seen", ignoring case, counts as
            // Chaal and anything else as Blind. Both cases send the same bet message below.
            blindImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PlayerSeatsData playerDataEntity = GameDataContainer.getInstance().getPlayerData(GameActivity.currentPlayerId);

                        if (playerDataEntity != null) {
                            String userstatus = playerDataEntity.getSeenStatus();
                            if ("seen".equalsIgnoreCase(userstatus)) {
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_Chaal_button", "GT_Chaal_button", "GT_Chaal_button", null);
                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "Chaal");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_blind_button", "GT_blind_button", "GT_blind_button", null);
                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "Blind");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            }
                        }

                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String userId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
                        if (GameDataContainer.getInstance().getStartEntity() != null) {

                            String roundNumber = GameDataContainer.getInstance().getRoundNumber ();
                            String tableId = GameDataContainer.getInstance().getTableID ();

                            PlayerSeatsData myPlayerEntity = GameDataContainer.getInstance().getPlayerData(userId);
                            if (myPlayerEntity != null) {
                                String strBet = myPlayerEntity.getMinBet();
                                // Only an empty currentBet takes the seat's minimum. A null
                                // currentBet stays null and counts as 0. For example, currentBet
                                // "" with a seat minimum of "20" gives currentBet "20" and min
                                // 20.0.
                                if (GameActivity.this.currentBet != null && "".equalsIgnoreCase(GameActivity.this.currentBet)) {
                                    GameActivity.this.currentBet = strBet;
                                }
                                double min = GameActivity.this.currentBet != null && !"".equalsIgnoreCase(GameActivity.this.currentBet) ? Double.parseDouble(GameActivity.this.currentBet) : (double) 0;
                                PlayerSeatsData txtSeat = GameDataContainer.getInstance().getPlayerData(userId);
                                if (txtSeat != null) {
                                    String s = txtSeat.getChips();
                                    double balance = s != null && !"".equalsIgnoreCase(s) ? Double.parseDouble(s) : (double) 0;
                                    // The balance must cover the bet. For example, chips "150"
                                    // against min 20.0 sends "20.0", because the amount is the
                                    // double's text. Chips "10" only shows the toast. Non-numeric
                                    // text throws NumberFormatException into the catch.
                                    if (balance >= min) {
                                        String message = CommandBuilder.getInstance().betMessage(userId, tableId, roundNumber, "" + min);
                                        ConnectionManager.getInstance().sendMessage(message);
                                    } else {
                                        Toast.makeText(GameActivity.this, "Your balance is too low to raise.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Nothing happens unless this player has seat data. The profile request goes over the
            // lobby channel only when that channel is connected.
            profileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }

                        PlayerSeatsData playerDataEntity = GameDataContainer.getInstance().getPlayerData(GameActivity.currentPlayerId);

                        if (playerDataEntity != null) {
                            String profileMessage = ServerMessageBuilder.getInstance().buildProfileData();

                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null
                                    && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                                LobbyMessageSender.sendMessage(profileMessage, MainActivity.getInstance().getChannelFuture());
                            }

                            // A single profile dialog is kept in GameDataContainer and reused. If
                            // it is showing, it is dismissed and then repopulated. The first tap
                            // creates and stores it.
                            if (GameDataContainer.getInstance().getGameProfileInfoDialog() != null) {

                                if (GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
                                    GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
                                }
                                GameDataContainer.getInstance().getGameProfileInfoDialog().populateProfile(appContext, playerDataEntity.getPicID(), AppDataContainer.getInstance().getLoginDetailsEntity().getCountry(), currentPlayerId, "game", tableLayout);
                            } else {


                                ProfileInfoDialog profileInfoDialog = new ProfileInfoDialog(appContext, 1, "game", playerDataEntity.getPicID(), AppDataContainer.getInstance().getLoginDetailsEntity().getCountry(), currentPlayerId, tableLayout);
                                GameDataContainer.getInstance().setGameProfileInfoDialog(profileInfoDialog);
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // The button type decides the message. "sideShow", ignoring case, sends a sideshow
            // request, and anything else sends a show. Both need a balance at least equal to the
            // selected bet, worked out as in the blind handler.
            showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String userId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
                        String gameID = GameDataContainer.getInstance().getGameID();
                        String show = "";
                        PlayerSeatsData myPlayerEntity = GameDataContainer.getInstance().getPlayerData(userId);

                        if (myPlayerEntity != null) {

                            if ("sideShow".equalsIgnoreCase(myPlayerEntity.getShowBtnType())) {
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_sideshow_button", "GT_sideshow_button", "GT_sideshow_button", null);
                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "SideShow");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            } else {
                                CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_show_button", "GT_show_button", "GT_show_button", null);
                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "Show");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            }

                            String strBet = myPlayerEntity.getMinBet();

                            if (GameActivity.this.currentBet != null && "".equalsIgnoreCase(GameActivity.this.currentBet)) {
                                GameActivity.this.currentBet = strBet;
                            }

                            double min = GameActivity.this.currentBet != null && !"".equalsIgnoreCase(GameActivity.this.currentBet) ? Double.parseDouble(GameActivity.this.currentBet) : (double) 0;

                            double balance = 0;

                            String chips = myPlayerEntity.getChips();

                            if (chips != null && !"".equalsIgnoreCase(chips)) {
                                balance = Double.parseDouble(chips);
                            }

                            if ("sideShow".equalsIgnoreCase(myPlayerEntity.getShowBtnType())) {
                                if (balance >= min) {
                                    show = CommandBuilder.getInstance().sideshowRequestMessage(userId, gameID);
                                    ConnectionManager.getInstance().sendMessage(show);
                                    // The message is sent first, then the tip popups are
                                    // dismissed and the show buttons are disabled.
                                    dismissGameDialogs();
                                    setShowButtonsState("disable", myPlayerEntity.getShowBtnType(), myPlayerEntity.getShowBtnStatus());
                                } else {
                                    Toast.makeText(GameActivity.this, "Your balance is too low to raise.", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                if (balance >= min) {
                                    show = CommandBuilder.getInstance().showMessage(gameID);
                                    ConnectionManager.getInstance().sendMessage(show);
                                    dismissGameDialogs();
                                    setShowButtonsState("disable", myPlayerEntity.getShowBtnType(), myPlayerEntity.getShowBtnStatus());
                                } else {
                                    Toast.makeText(GameActivity.this, "Your balance is too low to raise.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });
            // Increase jumps straight to the maximum bet rather than stepping. The source order
            // is: the seat's max bet, then the container's max bet if it is non-empty, then the
            // launch extra from the latest GameActivity instance. A missing seat throws into the
            // catch.
            betIncreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String userId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
                        String maxBet = "";
                        if (GameDataContainer.getInstance().getStartEntity() != null) {
                            PlayerSeatsData myPlayerEntity = GameDataContainer.getInstance().getPlayerData(userId);
                            maxBet = myPlayerEntity.getMaxBet();
                            GameActivity.this.currentGameVariant.getGender();
                            // Only an empty string triggers the fallbacks. A null seat value skips
                            // them and lands in the branch that disables decrease and enables
                            // increase.
                            if ("".equalsIgnoreCase(maxBet)) {
                                if (GameDataContainer.getInstance().getMaxBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMaxBet())) {
                                    maxBet = GameDataContainer.getInstance().getMaxBet();
                                } else {
                                    maxBet = GameActivity.instance.maxBet;
                                }
                            }

                            // For example, a maximum of "500" displays the formatted 500, stores
                            // currentBet "500.0", enables decrease and greys out increase at half
                            // alpha.
                            if (maxBet != null && !"".equalsIgnoreCase(maxBet)) {
                                double amt = Double.parseDouble(maxBet);
                                GameActivity.this.potAmountText2.setText(CommonMethods.getFormatedAmount(amt, CommonMethods.getCurrentLocale(appContext), "game"));
                                GameActivity.this.currentBet = "" + amt;
                                GameActivity.this.betDecreaseButton.setEnabled(true);
                                GameActivity.this.betDecreaseButton.setAlpha(1f);
                                GameActivity.this.betIncreaseButton.setEnabled(false);
                                GameActivity.this.betIncreaseButton.setAlpha(0.5f);

                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "BetInc");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }

                            } else {
                                GameActivity.this.betDecreaseButton.setEnabled(false);
                                GameActivity.this.betDecreaseButton.setAlpha(0.5f);
                                GameActivity.this.betIncreaseButton.setEnabled(true);
                                GameActivity.this.betIncreaseButton.setAlpha(1f);
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });
            // This mirrors the increase handler. It jumps to the minimum bet, falling back from
            // the seat's value to the container's value to the launch extra, and disables itself
            // once the minimum is selected.
            betDecreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String userId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserId();
                        String minBet = "";
                        if (GameDataContainer.getInstance().getStartEntity() != null) {
                            PlayerSeatsData myPlayerEntity = GameDataContainer.getInstance().getPlayerData(userId);
                            minBet = myPlayerEntity.getMinBet();
                            GameActivity.this.currentGameVariant.getGender();
                            if ("".equalsIgnoreCase(minBet)) {
                                if (GameDataContainer.getInstance().getMinBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMinBet())) {
                                    minBet = GameDataContainer.getInstance().getMinBet();
                                } else {
                                    minBet = GameActivity.instance.minBet;
                                }
                            }

                            if (minBet != null && !"".equalsIgnoreCase(minBet)) {
                                double amt = Double.parseDouble(minBet);
                                GameActivity.this.potAmountText2.setText(CommonMethods.getFormatedAmount(amt, CommonMethods.getCurrentLocale(appContext), "game"));
                                GameActivity.this.currentBet = "" + amt;
                                GameActivity.this.betIncreaseButton.setEnabled(true);
                                GameActivity.this.betIncreaseButton.setAlpha(1f);
                                GameActivity.this.betDecreaseButton.setEnabled(false);
                                GameActivity.this.betDecreaseButton.setAlpha(0.5f);

                                try {
                                    UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "BetDec");
                                } catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            } else {
                                GameActivity.this.betIncreaseButton.setEnabled(false);
                                GameActivity.this.betIncreaseButton.setAlpha(0.5f);
                                GameActivity.this.betDecreaseButton.setEnabled(true);
                                GameActivity.this.betDecreaseButton.setAlpha(1f);
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Challenges are parsed from a fixed string constant, not from a server message.
            tableChallengesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String message = StringConstants.tableChallenges;

                        ArrayList<LabeledItem> challengesList = ServerMessageParser.getInstance().parseDataList(message);

                        GameTablePresenter.getInstance().showChallenges(appContext, challengesList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_i_button", "GT_i_button", "GT_i_button", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }

                        GameTablePresenter.getInstance().showTableInfo(appContext, gameId);

                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "GameInfoBtn");
                        } catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // delayOnClick throttles taps to one per 2000 ms. Both permissions are required. If
            // either is missing, the permission dialog opens. Themes open only when both are
            // granted and at least one theme is loaded.
            themeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        boolean delayOnclick = CommonMethods.delayOnClick(getAppContext(), 2000);

                        if (delayOnclick) {

                            CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_theme_button", "GT_theme_button", "GT_theme_button", null);
                            if (!GameActivity.soundMuted) {
                                MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                            }

                            try {

                                boolean isPermissionGranted = CommonMethods.getIsPermissionGranted(appContext);

                                boolean hasManageExternalStoragePermission = CommonMethods.hasManageExternalStoragePermission();

                                if (!isPermissionGranted || !hasManageExternalStoragePermission) {
                                    dialogOpener.showDevicePermissionDialog(appContext, appContext.getResources().getString(R.string.theme_permission_text), isPermissionGranted);

                                }

                                if (isPermissionGranted && hasManageExternalStoragePermission && adItems != null && adItems.size() > 0) {
                                    GameTablePresenter.getInstance().showThemes(appContext, tableLayout, gameType);
                                }
                            } catch (OutOfMemoryError | Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }

                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableThemeBtn");
                            } catch (Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // avatarImage1 works as the table's back control. The event is logged in a separate
            // try, so it is sent even if the leave dialog fails.
            avatarImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getAppContext(), "GT_back_button", "GT_back_button", "GT_back_button", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }

                        GameTablePresenter.getInstance().showLeaveTableDialog(appContext, tableLayout, avatarImage1);

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }

                    try {
                        UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "BackBtn");
                    } catch (Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Taps are throttled to one per 2000 ms. The list shown is sorted by sortByUsage2 only
            // when chatEntries is already set. The fallback list from the container is shown
            // unsorted.
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        boolean delayOnclick = CommonMethods.delayOnClick(getAppContext(), 2000);

                        if (delayOnclick) {
                            CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_chat_button", "GT_chat_button", "GT_chat_button", null);
                            if (!GameActivity.soundMuted) {
                                MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                            }
                            if (GameActivity.this.chatEntries != null) {

                                ArrayList<NotificationItem> items = FrequentlyUsedHelper.sortByUsage2(GameActivity.this.chatEntries);
                                GameTablePresenter.getInstance().showChatDialog(appContext, items);
                            } else {
                                GameActivity.this.chatEntries = AppDataContainer.getInstance().getChatEntites();

                                if (GameActivity.this.chatEntries != null) {
                                    GameTablePresenter.getInstance().showChatDialog(appContext, GameActivity.this.chatEntries);
                                }
                            }
                            try {
                                UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableChatBtn");
                            } catch (Exception ex) {
                                CommonMethods.displayStackTrace(ex);
                            }
                        }
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Sound, analytics and the event log happen on every tap. Only setupToolbarListeners
            // is throttled, to one call per 900 ms.
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_Settings_button", "GT_Settings_button", "GT_Settings_button", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }

                        boolean delayOnclick = CommonMethods.delayOnClick(getAppContext(), 900);

                        if (delayOnclick) {

                            GameActivity.this.setupToolbarListeners(getAppContext());
                        }

                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableSettingsBtn");
                        } catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Avatars for seats "2" to "5" each request that seat's player profile by player name
            // and table id. An empty seat sends nothing.
            seat2Avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }

                        PlayerSeatsData player = GameDataContainer.getInstance().getPlayerDataBySeats("2");
                        if (player != null) {
                            String message = CommandBuilder.getInstance().oppProMessage(player.getPlayerName(), GameDataContainer.getInstance ().getTableID ());
                            ConnectionManager.getInstance().sendMessage(message);
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            seat3Avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        PlayerSeatsData player = GameDataContainer.getInstance().getPlayerDataBySeats("3");
                        if (player != null) {
                            String message = CommandBuilder.getInstance().oppProMessage(player.getPlayerName(), GameDataContainer.getInstance ().getTableID ());
                            ConnectionManager.getInstance().sendMessage(message);
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            seat4Avatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        PlayerSeatsData player = GameDataContainer.getInstance().getPlayerDataBySeats("4");
                        if (player != null) {
                            String message = CommandBuilder.getInstance().oppProMessage(player.getPlayerName(), GameDataContainer.getInstance ().getTableID ());
                            ConnectionManager.getInstance().sendMessage(message);
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            seat5Avatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        PlayerSeatsData player = GameDataContainer.getInstance().getPlayerDataBySeats("5");
                        if (player != null) {
                            String message = CommandBuilder.getInstance().oppProMessage(player.getPlayerName(), GameDataContainer.getInstance ().getTableID ());
                            ConnectionManager.getInstance().sendMessage(message);
                        }

                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // The leaderboard request is keyed by the nickname in currentPlayerId, not by the
            // login user id.
            leaderboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_LB_button", "GT_LB_button", "GT_LB_button", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String message = CommandBuilder.getInstance().prtMessage(currentPlayerId);
                        ConnectionManager.getInstance().sendMessage(message);
                    } catch (OutOfMemoryError | Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }

                }
            });

            dealerTipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_Dealer_Tip", "GT_Dealer_Tip", "GT_Dealer_Tip", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        String message = CommandBuilder.getInstance().tipMessage(currentPlayerId);
                        ConnectionManager.getInstance().sendMessage(message);

                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableTipBtn");
                        } catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                }
            });

            shopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_shop_icon",
                                "GT_shop_icon", "GT_shop_icon", null);
                        if (!GameActivity.soundMuted) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                        }
                        GameTablePresenter.getInstance().showShop(appContext,"game","chips");
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableShopBtn");
                        } catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                        }

                    } catch (Exception ex) {
                       CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            dealerButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethods.createGoogleAnalyticsEvent(appContext, "GT_Dealer_click", "GT_Dealer_click", "GT_Dealer_click", null);
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }
                    // Dealers are shown only once dealer data exists. dealerNames is passed as it
                    // is and may still be null.
                    ArrayList<NameParts> dealersData = GameDataContainer.getInstance().getDealersData();
                    if (dealersData != null) {
                        GameTablePresenter.getInstance().showDealers(appContext, dealersData, GameActivity.this.dealerNames, tableLayout);
                    }

                    try {
                        UserEventLog.getInstance().sendUserActionsToServer(appContext, "FTUE", "TableDealerBtn");
                    } catch (Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            });

            // Tapping a seat area from "1" to "5" opens the gifts dialog for that seat number.
            seat1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }

                    GameTablePresenter.getInstance().showGiftsDialog(appContext, tableLayout, "1");
                }
            });

            seat2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }

                    GameTablePresenter.getInstance().showGiftsDialog(appContext, tableLayout, "2");
                }
            });

            seat3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }

                    GameTablePresenter.getInstance().showGiftsDialog(appContext, tableLayout, "3");

                }
            });

            seat4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }

                    GameTablePresenter.getInstance().showGiftsDialog(appContext, tableLayout, "4");

                }
            });

            seat5Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GameActivity.soundMuted) {
                        MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
                    }
                    GameTablePresenter.getInstance().showGiftsDialog(appContext, tableLayout, "5");

                }
            });

            // Seats start hidden (4 is View.INVISIBLE); setSeatViewsVisibility leaves seat 1 alone.
            for (int i = 1; i <= 5; i++) {
                setSeatViewsVisibility("" + i, 4);
            }

            CommonMethods.displaylog("onCreate");

            // The result is always an empty tableChats list. Clearing the old list before
            // replacing it also empties it for any holder that kept a reference.
            if(AppDataContainer.getInstance().tableChats == null ){
                AppDataContainer.getInstance().tableChats = new ArrayList<>();
            }
            else if(AppDataContainer.getInstance().tableChats.size() > 0 ){
                AppDataContainer.getInstance().tableChats.clear();
                AppDataContainer.getInstance().tableChats = new ArrayList<>();
            }

            isLoggedIn = true;

            initHandlers();

            // Handler() binds to this thread's looper, so loadChatEntries runs only after onCreate
            // returns. That is after the card backs are reset and the remaining setup below has
            // finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    loadChatEntries();
                }
            });

            resetCardBacks();


            MediaPlayerUtil.getInstance().stopGiftsSound();

            updatePBonusVisibility ();

            try {
                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.this, "FTUE",
                        "GameScreen");

                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.this, "FTUE_Tech", "GameOnCreateEnd");
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // Handlers read the container's game id at click time. This clears any id left from a
            // previous table, so until a new one is stored, pack and show send an empty id.
            try {
                GameDataContainer.getInstance().setGameID("");
            } catch (Exception ex) {
                CommonMethods.displayStackTrace(ex);
            }

            lastSeatIndex = 0;

        } catch (OutOfMemoryError | Exception ex) {
            // The outer catch also traps OutOfMemoryError. The activity stays open with whatever
            // setup had completed.
            CommonMethods.displayStackTrace(ex);
            CommonMethods.displaylog("game.onCreate()");
        }
    }

    public ImageView seatThreeCardOne;
    private ImageView seatThreeCardFour;
    ImageView bannerBackground;
    TextView playerNameText;
    public ImageView avatarImage7;
    public ImageView avatarImage8;
    TextView jokerText;
    RelativeLayout tableOverlay;
    ImageView bonusImage;
    ImageView seat1CardBack;
    public boolean isResultShown;
    public boolean isPbonusShown;
    public boolean isGiftShown;
    public boolean isGameStarting = false;


    /**
     * Stops sound, drops the connection and ping task, and removes this activity from the shared
     * containers; any error is logged and the rest of the teardown is skipped.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            soundMuted = false;
            AppDataContainer.getInstance().removeActivity(this);
            AppDataContainer.getInstance().removeGameFromArrayList("GameActivity");
            GameDataContainer.getInstance().removeGameDialogInstance();
            MediaPlayerUtil.getInstance().stopGiftsSound();
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().stopPingTask();
            GameActivity.getInstance();
            if (gameController != null) {
                GameActivity.getInstance();
                if (gameController.isShowing()) {
                    GameActivity.getInstance();
                    gameController.dismiss();
                    GameActivity.getInstance();
                    // The static dialog is nulled only when it was showing at destroy time.
                    gameController = null;
                }
            }
            isLoggedIn = false;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sound is muted and the chat state is saved while paused; onResume unmutes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            soundMuted = true;
            GameTablePresenter.getInstance().saveChatState(GameActivity.appContext);
            MediaPlayerUtil.getInstance().stopGiftsSound();
            MediaPlayerUtil.getInstance().stopButtonClickSound();
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only request code 101 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (CommonMethods.hasManageExternalStoragePermission()) {
                        initSetupAndFtue();
                    } else {
                        // Storage is handled in two steps: after the runtime grant, the separate
                        // manage-storage permission must also be held before setup runs, and it is
                        // requested with the same request code.
                        CommonMethods.askForManageStoragePermission(requestCode, appContext);
                    }
                } else {
                    // A denied or cancelled request is only logged as a user event; setup is not
                    // started and no retry is made here.
                    try {
                        UserEventLog.getInstance().sendUserActionsToServer(GameActivity.this,
                                "FTUE", "PERMISSON_ALERT_2_DENY");
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The table is always locked to landscape, following the sensor between the two
            // landscape sides.
            if (Build.VERSION.SDK_INT >= 9)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Undoes the mute set in onPause.
            soundMuted = false;
            isGameStarting = false;
            if (LobbyActivity.getInstance() != null) {
                LobbyActivity.getInstance().stopGameAnimations("gameonResume");
            }
            CommonMethods.setSystemUiVisibility(appContext, tableView, GameActivity.this);
            // A reconnect fetch starts only when the channel is down, no status dialog is up and
            // no dead channel has been reported yet.
            if (!ConnectionManager.getInstance().isChannelConnected()) {
                if (!statusDialogShowing) {
                    if (!ConnectionManager.getInstance().noChannelReported) {
                        if (!statusDialogShowing) {
                            // The flag is set before the fetch starts, so later resumes with the
                            // channel still down do not start a second fetch.
                            ConnectionManager.getInstance().noChannelReported = true;
                            startFetchTask("onResume");
                        }
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Menu icons are closed only when focus returns, and only after the table view exists.
        if (hasFocus) {
            try {
                if (tableView != null) {
                    CommonMethods.closeMenuIcons(appContext, tableView);
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Clears cards and seen status for every seat but keeps the seat entries and their player
     * status (Start# has just set it for the players dealt in); a null or empty list does nothing.
     */
    public void clearUserData() {
        ArrayList<PlayerSeatsData> oUserData = GameDataContainer.getInstance().getUsersData();
        PlayerSeatsData o = null;
        if (oUserData != null && oUserData.size() > 0) {
            for (int i = 0; i < oUserData.size(); i++) {
                o = oUserData.get(i);
                o.setUserCards("");
                o.setSeenStatus("");
            }
        }
    }

    /**
     * Seat visibility is updated even when the overlay view is null.
     */
    public void showOverlayAndSeats(String tag) {
        if (tableOverlay != null) {
            tableOverlay.setVisibility(View.VISIBLE);
        }
        setVisibleSeats(tag);
    }

    /**
     * Seat positions are the strings "1" to "5"; any other position is skipped.
     */
    public void refreshTable(String tag) {
        // An exception on one entry, such as a null seat position, ends the loop and leaves the
        // remaining seats unchanged.
        try {
            ArrayList<PlayerSeatsData> oUserData = GameDataContainer.getInstance().getUsersData();
            if (oUserData != null) {
                for (int i = 0; i < oUserData.size(); i++) {
                    PlayerSeatsData pObj = oUserData.get(i);

                    // A non-empty gift name shows that gift's drawable on the seat's card-back
                    // view.
                    if (pObj.getGiftName() != null && !pObj.getGiftName().equals("")) {
                        int giftId = getDrawableId(getGiftImageName(pObj.getGiftName()));
                        if (pObj.getSeatPosition().equals("1")) {
                            seat1CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("2")) {
                            seat2CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("3")) {
                            seat3CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("4")) {
                            seat4CardBack.setImageResource(giftId);

                        }
                        if (pObj.getSeatPosition().equals("5")) {
                            seat5CardBack.setImageResource(giftId);

                        }

                    }
                    // An empty gift name clears the view to a transparent image, while a null name
                    // leaves whatever image is already there.
                    if("".equals(pObj.getGiftName())){


                        if (pObj.getSeatPosition().equals("1")) {
                            seat1CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("2")) {
                            seat2CardBack.setImageResource(R.drawable.transparent_img);
                        }
                        if (pObj.getSeatPosition().equals("3")) {
                            seat3CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("4")) {
                            seat4CardBack.setImageResource(R.drawable.transparent_img);

                        }
                        if (pObj.getSeatPosition().equals("5")) {
                            seat5CardBack.setImageResource(R.drawable.transparent_img);
                        }

                    }

                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * The image is chosen from currentGameVariant's first name, not from selectedGame, which only
     * has to be non-empty; currentGameVariant must be set. The match ignores case, and an unlisted
     * name keeps the current background.
     */
    public void setTableBackground(String selectedGame) {
        if (selectedGame != null && !"".equalsIgnoreCase(selectedGame)) {
            String variantName = currentGameVariant.getFirstName();
            if (variantName != null && !"".equalsIgnoreCase(variantName)) {
                if (variantName.equalsIgnoreCase("Joker")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_joker);
                } else if (variantName.equalsIgnoreCase("Muflis")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_muflis);
                } else if (variantName.equalsIgnoreCase("Hukum")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_hukum);
                } else if (variantName.equalsIgnoreCase("Classiclimit")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_classic_limit);
                } else if (variantName.equalsIgnoreCase("Classicnolimit")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_classic_nolimit);
                } else if (variantName.equalsIgnoreCase("AK47")) {
                    tableBackground.setBackgroundResource(R.drawable.table_background_ak47);
                }
            }
        }
    }

    /**
     * Hides avatars 2 to 4 and the table overlay, and closes the opponent info dialog when it is
     * showing.
     */
    public void hideUserCards() {
        avatarImage2.setVisibility(View.GONE);
        avatarImage3.setVisibility(View.GONE);
        avatarImage4.setVisibility(View.GONE);
        hideTableLayout("removeUserCards");
        if (AppDataContainer.getInstance().getOppPlayerInfoDialog() != null) {
            if (AppDataContainer.getInstance().getOppPlayerInfoDialog().isShowing()) {
                AppDataContainer.getInstance().getOppPlayerInfoDialog().dismiss();
            }
        }
    }

    public void clearSeats() {
        hideUserCards();
    }

    private void hideTableLayout(String tag) {
        if (tableOverlay != null) {
            tableOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * For "switchTable" the connection manager is left stopped; every other value marks it running
     * before the task starts. The same string is passed on to the task.
     */
    private void executeTableTask(String stackString) {
        try {
            if (!"".equals(stackString)) {
                if ("switchTable".equals(stackString)) {

                }
            }
            MediaPlayerUtil.getInstance().stopGiftsSound();
          // The waiting dialog is dropped only when it is showing; a hidden one keeps its
          // reference.
          if (gameController != null) {
                if (gameController.isShowing()) {
                    gameController.dismiss();
                    gameController = null;
                }
            }

            if (!"switchTable".equals(stackString)) {
                ConnectionManager.getInstance().setRunning(true);
            }

            TableSwitchTask obj = new TableSwitchTask(appContext, baseUrl, authToken, lack);
            obj.execute(stackString);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Maps seat numbers "1" to "5" to their frame views; any other value, including null, returns
     * null.
     */
    private ImageView getSeatFrame(String userNumber, String dealer) {
        try {
            if ("1".equalsIgnoreCase(userNumber)) {
                return seatThreeCardOne;
            } else if ("2".equalsIgnoreCase(userNumber)) {
                return bannerImage;
            } else if ("3".equalsIgnoreCase(userNumber)) {
                return chipBadgeImage;
            } else if ("4".equalsIgnoreCase(userNumber)) {
                return seatThreeCardFour;
            } else if ("5".equalsIgnoreCase(userNumber)) {
                return seatThreeCardFive;
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Shows "+<xp> XP" over the profile button for 1400 ms; a null xp shows nothing.
     */
    private void showXpAnimation(String userId, String xp) {
        if (xp != null) {
            try {
                // The height is copied from the player name text, which is 0 before that view has
                // been laid out.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, playerNameText.getHeight()));
                final TextView xpTextView = new TextView(appContext);
                // Aligning top, left and right to the profile button makes the label exactly as
                // wide as the button.
                rlp.addRule(RelativeLayout.ALIGN_TOP, profileButton.getId());
                rlp.addRule(RelativeLayout.ALIGN_LEFT, profileButton.getId());
                rlp.addRule(RelativeLayout.ALIGN_RIGHT, profileButton.getId());
                xpTextView.setText("+" + xp + " XP");
                xpTextView.setBackgroundResource(R.drawable.xp_text_bg);
                xpTextView.setGravity(Gravity.CENTER);
                xpTextView.setTextAppearance(appContext, android.R.style.TextAppearance_Medium);
                xpTextView.setTextColor(appContext.getResources().getColor(R.color.xp_text_color));
                // getTextSize returns pixels, so the pixel unit keeps the label the same size as
                // the player name.
                xpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, playerNameText.getTextSize());
                xpTextView.setTypeface(xpTextView.getTypeface(), Typeface.BOLD);
                xpTextView.setLayoutParams(rlp);
                tableLayout.addView(xpTextView);
                xpTextView.setVisibility(View.VISIBLE);
                xpTextView.bringToFront();
                int uX = 1;
                int uY = -1;
                int[] pos = new int[2];
                int[] secondpos = new int[2];
                profileButton.getLocationOnScreen(pos);
                bannerImage2.getLocationOnScreen(secondpos);
                uX = secondpos[0] - pos[0];
                uY = secondpos[1] - pos[1];



                final Animation fade = AnimationUtils.loadAnimation(appContext, R.anim.fade_out_animation);
                xpTextView.startAnimation(fade);

                // The no-argument Handler posts to the looper of the calling thread, so this must
                // run on a thread with a looper, such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tableLayout.removeView(xpTextView);
                    }
                }, 1400);

            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * Each timer's animation is cleared as well as hidden, so it does not keep running on a hidden
     * view.
     */
    public void hideSeatTimers() {
        seat4Timer.setVisibility(View.GONE);
        seat4Timer.clearAnimation();
        progressBar2.setVisibility(View.GONE);
        progressBar2.clearAnimation();
        loadingBar.setVisibility(View.GONE);
        loadingBar.clearAnimation();
        progressBar5.setVisibility(View.GONE);
        progressBar5.clearAnimation();
        progressBar1.setVisibility(View.GONE);
        progressBar1.clearAnimation();
        seat1Badge.setVisibility(View.INVISIBLE);
        seat2RingView.setVisibility(View.INVISIBLE);
        dealerImage.setVisibility(View.INVISIBLE);
        seat1Highlight.setVisibility(View.INVISIBLE);
        giftBoxImage.setVisibility(View.INVISIBLE);
    }

    public void clearActivePlayer() {
        hideSeatTimers();
    }


    @SuppressLint("StaticFieldLeak")
    public void switchTable(String tableId) {
        try {
            if (CommonMethods.isNetworkAvailable(appContext)) {
                // Stopped before the close message and disconnect; executeTableTask leaves it
                // stopped for a switch and sets it running for any other task.
                ConnectionManager.getInstance().setRunning(false);
                String closeMessage = CommandBuilder.getInstance().closeMessage(GameDataContainer.getInstance().getGameID());
                if (ConnectionManager.getInstance().isChannelConnected()) {
                    ConnectionManager.getInstance().sendMessage(closeMessage);
                }
                // Blocks the calling thread for half a second so the close message goes out before
                // the channel is disconnected.
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
                ConnectionManager.getInstance().disconnect();
                ConnectionManager.getInstance().stopPingTask();
                hideSeatTimers();
                clearPot();
                hideUserCards();
                seat1Badge.setVisibility(View.INVISIBLE);
                seatThreeCardOne.setVisibility(View.INVISIBLE);
                seat1WaitingText.setText("");
                seat1WaitingPanel.setVisibility(View.GONE);
                try {
                    if (AppDataContainer.getInstance().getGameChatDialog() != null) {
                        if (AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                            AppDataContainer.getInstance().getGameChatDialog().dismiss();
                        }
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
               GameTablePresenter.getInstance().clearTableChats();
                GameTablePresenter.getInstance().clearPlayerChats();
                GameTablePresenter.getInstance().cancelActivePlayerTimer();
                dismissOpenDialogs("switch table");
                GameDataContainer.getInstance().resetGameData();
                GameDataContainer.getInstance().setTablegifts(null);
                prepareNextGame();
                // Only an empty table id starts the switch task; any other id only clears the
                // current table here.
                if ("".equalsIgnoreCase(tableId)) {
                    executeTableTask("switchTable");
                }
            } else {
                // Without a network nothing is torn down; the flag is cleared so another switch
                // can be tried.
                isSwitchingTable = false;
            }
            // The deep-link table id is cleared whether or not a network was available.
            AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }


    /**
     * Hides every seat's waiting panel and empties its text; seat 2's text is held in dealerLabel.
     */
    public void hideWaitingPanels() {
        try {
            seat1WaitingPanel.setVisibility(View.GONE);
            seat1WaitingText.setText("");
            seat2WaitingPanel.setVisibility(View.GONE);
            dealerLabel.setText("");
            seat3WaitingPanel.setVisibility(View.GONE);
            seat3WaitingText.setText("");
            seat4WaitingPanel.setVisibility(View.GONE);
            seat4WaitingText.setText("");
            seat5WaitingPanel.setVisibility(View.GONE);
            seat5WaitingText.setText("");
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void closeGameWindow() {
        // The close message carries the current game id, so it must be built before the id is
        // cleared further down.
        String closeMessage = CommandBuilder.getInstance().closeMessage(GameDataContainer.getInstance().getGameID());
        if (ConnectionManager.getInstance().isChannelConnected()) {
            ConnectionManager.getInstance().sendMessage(closeMessage);
        }

        // Blocks the calling thread for half a second between sending the close message and
        // dropping the channel below.
        try {
            Thread.sleep(500);
        } catch (Exception ignored) {

        }
        isGameStarting = true;
        // Setting this flag keeps onResume from starting a reconnect fetch while the window is
        // closing.
        statusDialogShowing = true;
        ConnectionManager.getInstance().setRunning(false);
        ConnectionManager.getInstance().disconnect();
        ConnectionManager.getInstance().stopPingTask();
        hideSeatTimers();
        clearPot();
        hideUserCards();
        prepareNextGame();
        lastActionType = "";
        isResultShown = false;
        isPbonusShown = false;
        isGiftShown = false;
        seat1Badge.setVisibility(View.INVISIBLE);
        seatThreeCardOne.setVisibility(View.INVISIBLE);
        cardsCategoryLayout.setVisibility(View.GONE);
        seat1WaitingText.setText("");
        actionButton.setVisibility(View.GONE);
        jokerText.setText("");
        bonusImage.setVisibility(View.GONE);
        jokerCardImage.setVisibility(View.GONE);
        jokerText.setVisibility(View.GONE);
        seat1WaitingPanel.setVisibility(View.GONE);
        MediaPlayerUtil.stopWinnerSound();
        MediaPlayerUtil.stopButtonClickSound();
        GameDataContainer.getInstance().setJokerCard("");
        GameDataContainer.getInstance().setTablegifts(null);
        // Cleared only after the close message above has used it.
        GameDataContainer.getInstance().setGameID("");

        try {
            if ( AppDataContainer.getInstance().getGameChatDialog() != null) {
                if (AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                    AppDataContainer.getInstance().getGameChatDialog().dismiss();
                }
            }
            if (gameController != null) {
                if (gameController.isShowing()) {
                    gameController.dismiss();
                    gameController = null;
                }
            }
            if ( GameDataContainer.getInstance().getTableThemesDialog() != null) {
                if ( GameDataContainer.getInstance().getTableThemesDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                }
            }
            if (GameDataContainer.getInstance().getTableChatSuggestions() != null) {
                if (GameDataContainer.getInstance().getTableChatSuggestions().isShowing()) {
                    GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                }
            }

            if ( GameDataContainer.getInstance().getTableThemesDialog() != null) {
                if ( GameDataContainer.getInstance().getTableThemesDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                }
            }

            if ( GameDataContainer.getInstance().getTableleagueupDialog() != null) {
                if ( GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
                    GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
                }
            }

            if (AppDataContainer.getInstance().getShopDialog() != null) {
                if ( AppDataContainer.getInstance().getShopDialog().isShowing()) {
                    AppDataContainer.getInstance().getShopDialog().dismiss();
                    AppDataContainer.getInstance().setShopDialog(null);
                }
            }

            if (AppDataContainer.getInstance().getSaleDilaog() != null) {
                if ( AppDataContainer.getInstance().getSaleDilaog().isShowing()) {
                    AppDataContainer.getInstance().getSaleDilaog().dismiss();
                    AppDataContainer.getInstance().setSaleDilaog(null);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        GameTablePresenter.getInstance().clearTableChats();
        GameTablePresenter.getInstance().clearPlayerChats();
        GameTablePresenter.getInstance().cancelActivePlayerTimer();
        // The dealer selection goes back to "1" for the next table.
        GameDataContainer.getInstance().setSelectedDealerId("1");
        dismissOpenDialogs("close game window");
        // Game data is reset only after the dialogs are dismissed.
        GameDataContainer.getInstance().resetGameData();
        finish();
        // onDestroy removes the same entry again when the activity is destroyed after finish().
        AppDataContainer.getInstance().removeGameFromArrayList("GameActivity");
        AppPrefsUtils.getInstance(appContext).updateDeepLinkTableIdFromLink("");
        AppPrefsUtils.getInstance(appContext).setGameClosedStatus(true);
        AppPrefsUtils.getInstance(appContext).setIsGamePlayed(true);
        resetCardBacks();

    }

    // Dismiss open table dialogs
    public void hideTableOptions() {
        // The first avatar is made unclickable and shown at half opacity before the leave and
        // switch dialogs are closed. Errors are swallowed without logging.
        try {
            avatarImage1.setClickable(false);
            avatarImage1.setAlpha((float) 0.5);
            if (GameDataContainer.getInstance().getLeaveTableDialog() != null) {
                if (GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
                    GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
                }
            }
            if (AppDataContainer.getInstance().getLeaveTablePopup() != null) {
                if (AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
                    AppDataContainer.getInstance().getLeaveTablePopup().dismiss();
                }
            }
            if (AppDataContainer.getInstance().getSwitchTableDialog() != null) {
                if (AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
                    AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
                }
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
    }

    // Seat and player display updates, the sound, vibration and music toggles, and the win animation.
    public static ImageView chaalButton;
    public static String pendingRequest = "";
    public ImageView seat1LeagueIcon;
    private ImageView giftImage3;
    public ImageView seat5Avatar2;
    RelativeLayout chatLayout;
    TextView referenceText;
    ImageView infoButton2;
    boolean actionInProgress;
    boolean isChatVisible;

    /**
     * Every seat is hidden first, then only seats held by a player in the users data are shown and
     * filled. Seats with no player stay hidden and show their add-friend slot.
     */
    public void updateSeatViews(String newGroupId) {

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

            // Every add-friend slot shows again; the loop below hides those on occupied seats.
            resetSeatAvatar(addFriendSlotTwo);
            resetSeatAvatar(addFriendSlotThree);
            resetSeatAvatar(addFriendSlotFour);
            resetSeatAvatar(addFriendSlotFive);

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
                    seat1InfoLayout.setVisibility(View.INVISIBLE);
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
                    seat2TimerRing.setVisibility(View.VISIBLE);
                    seat2TimerRing.setBackgroundResource(R.drawable.profile_holder);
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
                    chipImage.setBackgroundResource(R.drawable.profile_holder);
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
                    cardBadgeImage.setBackgroundResource(R.drawable.profile_holder);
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
                    seat5Avatar2.setBackgroundResource(R.drawable.profile_holder);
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
        String message = "<font color=#FFFFFF>" + appContext.getResources().getString(R.string.sideshow_request) + "</font>" + " <font color=#FFEA00>" + playerName + "</font>";
        // The dialog is kept in GameDataContainer so onPlayerPacked can close it later.
        GameDataContainer.getInstance().setCommonRummyDialog(new CommonRummyDialog(appContext, 1, message, tableLayout));

        hideTableOptions();
    }

    public void enableShowButton() {
        avatarImage1.setClickable(true);
        avatarImage1.setAlpha(1.0f);
    }

    public void showTableOptions() {
        enableShowButton();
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
            showMessage(eachplayerSeatsData.getPlayerName().substring(0, Math.min(eachplayerSeatsData.getPlayerName().length(), 8)) + " " + getResources().getString(R.string.player_packed), "pack");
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

        updatePlayerSeats("packed");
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
                isSoundOn = !isSoundOn;
                AppPrefsUtils.getInstance(context).updateButtonClickStatus(isSoundOn);

                if (isSoundOn) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Sound_off", "GT_S_Sound_off", "GT_S_Sound_off", null);
                    soundToggle.setBackgroundResource(R.drawable.sound_btn);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 2);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Sound_on", "GT_S_Sound_on", "GT_S_Sound_on", null);
                    soundToggle.setBackgroundResource(R.drawable.sound_btn_tap);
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
                    vibrateToggle.setBackgroundResource(R.drawable.vibrate_btn);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playVibration(context, 250L);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_S_Vibration_on", "GT_S_Vibration_on", "GT_S_Vibration_on", null);
                    vibrateToggle.setBackgroundResource(R.drawable.vibrate_btn_tap);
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
                    musicToggle.setBackgroundResource(R.drawable.music_btn);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playBackgroundSound(context, R.raw.bgm);
                } else {
                    musicToggle.setBackgroundResource(R.drawable.music_btn_tap);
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
                    winView.setBackgroundResource(R.drawable.chip_bet_holder);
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
                            MediaPlayerUtil.playButtonClickSound(appContext, R.raw.table_click);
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
                                        final TextView scoreText = getSeatChipsView(seat);
                                        if (scoreText != null) {

                                            // The count-up starts from the shown value with
                                            // special characters stripped. It ends at the player's
                                            // chip total for potMax, or at winAmount otherwise.
                                            CommonMethods.displayNumberIncAnimation(seat,
                                                    CommonMethods.removeSpecialCharacterFromString(scoreText.getText().toString()), finalPlayerData.getChips(), scoreText, "winner", appContext);
                                        }
                                        adjustTextSize(scoreText, finalPlayerData.getSeatPosition());
                                    } else {
                                        final TextView scoreText = getSeatChipsView(seat);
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
        waitingText.setText("" + getResources().getString(R.string.waiting_for_players));
    }

    private ImageView giftImage1;
    public AnimationDrawable pbonusAnimation;
    RelativeLayout chatLayer;
    ImageView giftImage2Overlay;
    public ImageView seat1Image1;
    private ImageView seat1Image2;
    public String[] dealerDrawableNames;

    /**
     * Every step runs in sequence inside one try, so a throw leaves the remaining views and flags
     * unreset.
     */
    public void prepareNextGame()
    {
        try
        {
            CommonMethods.displaylog("updateResultTime");
            resetSeatTimersAndCards();
            hideCardViews();
            resetCountdownText("resultTime");
            resetBets("updateResultTime");
            hideDealtCards("updateResultTime");
            hideCardViews2();
            hideTableViews();
            hideSeatCards();
            clearPot();
            clearAllCardViews("reloadPlayersViews");
            cardsCategoryLayout.setVisibility(View.GONE);
            bonusImage.setVisibility(View.GONE);
            jokerCardImage.setVisibility(View.GONE);
            jokerText.setVisibility(View.GONE);
            jokerText.setText("");
            // This later call wins, so bonusImage ends up INVISIBLE and still takes its layout
            // space.
            bonusImage.setVisibility(View.INVISIBLE);
            blindImage.setImageResource(R.drawable.blind_btn_selector);
            blindLabelText.setText("BLIND");
            lastActionType = "";
            isResultShown = false;
            isGiftShown = false;
            isPbonusShown = false;

            actionButton.setVisibility(View.GONE);

            if(GameDataContainer.getInstance().getCoinsConvertDialog()!=null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()){
                GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
            }

            if(GameDataContainer.getInstance().getTableThemesDialog()!=null && GameDataContainer.getInstance().getTableThemesDialog().isShowing()){
                GameDataContainer.getInstance().getTableThemesDialog().dismiss();
            }
            // indexValue 0 to 3 animates seat positions "2" to "5". Seat 1 is not animated.
            for(int indexValue=0; indexValue<4; indexValue++){
                animateSeatByPosition((indexValue+2)+"","in","updateResult");
            }
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * null is returned when both decodes return null or an error is thrown.
     */
    public BitmapDrawable getBitmapDrawable(String seatId, int inSamplesize )
    {
        try
        {
            Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(appContext.getResources(),
                    R.drawable.table_1, getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight(), inSamplesize);
            if(bitmap==null){
                // retry with a coarser sample size
                bitmap = CommonMethods.decodeSampledBitmapFromResource(appContext.getResources(),
                        R.drawable.table_1, getWindowManager().getDefaultDisplay().getWidth(),
                        getWindowManager().getDefaultDisplay().getHeight(), inSamplesize+1);
            }
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(bitmap);
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Everything from the first "." on is dropped and the rest is lowercased, so "Rose.PNG" looks
     * up "rose". Pattern.quote is needed because split takes a regex, and a bare "." would match
     * every character. The result is 0 when appContext is null, when no drawable matches, or when
     * the name is null.
     */
    final int getDrawableId(String imageName){
        int drawableId = 0;
        try {
            String formattedImageName = (imageName.split(Pattern.quote(".")))[0];
            if (appContext != null) {
                drawableId = appContext.getResources().getIdentifier(formattedImageName.toLowerCase(),
                        "drawable", appContext.getPackageName());
            }
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return drawableId;
    }

    private void showChatLayout(Context context){
        hideLayoutWithAnimation(context,chatLayout);
    }

    /**
     * The flag is set first, so it holds even if dismissing the chat dialog fails. The pot and
     * dialog calls below sit outside the try, so their exceptions reach the caller.
     */
    public void resetTable() {
        try {
            GameDataContainer.getInstance().isCardDistributionDone = true;
            if (AppDataContainer.getInstance().getGameChatDialog() != null && AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                AppDataContainer.getInstance().getGameChatDialog().dismiss();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        clearPot();
        clearGiftViews();
        potAmountText2.setText("0");
        GameDataContainer.getInstance().setAnteAmount(0);
        dismissOpenDialogs("update Result");
    }

    /**
     * Mode "1" selects dealerDrawableNames[0] and "3" selects [2]. The match is on the string, so
     * "01" selects nothing. If the name is not found, getIdentifier returns 0, and
     * setBackgroundResource(0) removes the background.
     */
    public void setTableBackgroundById(String mode)
    {
        try
        {
            for (int i = 0; i < dealerDrawableNames.length; i++)
            {
                if (mode.equalsIgnoreCase(""+(i+1)))
                {
                    int drawableId = appContext.getResources().getIdentifier(dealerDrawableNames[i], "drawable", appContext.getPackageName());
                    dealerButton2.setBackgroundResource(drawableId);
                    continue;
                }
            }
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Resetting rotation to 0 before turning by 180 makes the arrow always end at 180 degrees,
     * whatever its earlier state. bringToFront draws the layout above its siblings. The animation
     * runs on chatLayer, not on the layout passed in.
     */
    private void showLayoutWithAnimation(Context context, RelativeLayout layout) {
        try {
            isChatVisible = true;
            layout.setVisibility(View.VISIBLE);

            layout.bringToFront();

            arrowIcon.setRotation(0);
            arrowIcon.animate().rotationBy(180);

            Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_in_bottom);
            chatLayer.startAnimation(animation);

        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * An unmatched type returns a new empty list without reading the custom-chat entity. For a
     * matching type, whatever the entity's getter returns is handed back directly.
     */
    public ArrayList<SummaryItem> getCustomChatList(String messageType) {
        ArrayList<SummaryItem> customChatList = new ArrayList<SummaryItem>();
        EntryGroups customChatEntity = AppDataContainer.getInstance().getCustomChatEntity();
        if ("win".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getApproved();
        }else if ("lost".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getArchived();
        }else if ("sidewin".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getRejected();
        }else if ("sidelost".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getPending();
        }
        return customChatList;
    }
    /**
     * Titles are compared ignoring case. Any exception while scanning, such as a null name, yields
     * false.
     */
    private boolean hasAnimatedGift(String giftImageName){
        boolean isValid = false;
        try {
            for (int i=0; i < appData.getAnimatedGiftsList().size(); i++) {
                if (giftImageName.equalsIgnoreCase(appData.getAnimatedGiftsList().get(i).getTitle())) {
                    isValid=true;
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return isValid;
    }

    /**
     * seatCount "3" gives totalSeats 2, so indices 0 to 2 are shown and 3 to 9 hidden. "0" hides
     * all ten, and any value of 10 or more shows all ten. Null or empty input changes nothing.
     * Non-numeric input throws before any view is touched.
     */
    private void setVisibleSeats(String seatCount){
        try {
            if(seatCount!=null && !"".equalsIgnoreCase(seatCount)){
                int totalSeats = (Integer.parseInt(seatCount))-1;
                for (int i = 0; i < 10; i++) {
                    if (i <= totalSeats) {
                        showSeatCard(i);
                    } else {
                        hideSeatCard(i);
                    }
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }

    }

    private void hideSeatCard(int position){
        if(seatCardViews[position]!=null) {
            seatCardViews[position].setVisibility(View.INVISIBLE);
        }
    }

    private void showSeatCard(int position){
        if(seatCardViews[position]!=null) {
            seatCardViews[position].setVisibility(View.VISIBLE);
        }
    }

    /**
     * A table-gift entry that matches a seated player's name, ignoring case, copies its gift name
     * onto that player. If several entries match, the last one copied wins. Only an empty gift
     * name is skipped, so a null one is still copied. A null player name throws, and the remaining
     * players are then left unchanged.
     */
    public void attachGiftNamesToUsers() {
        try {
            ArrayList<PlayerSeatsData> playersPositions = GameDataContainer.getInstance().getUsersData();
            ArrayList<PlayerSeatsData> playersGifts = GameDataContainer.getInstance().getTablegifts();
            if(playersPositions!=null && playersPositions.size()>0 && playersGifts!=null && playersGifts.size()>0) {
                for (int i = 0; i < playersPositions.size(); i++) {
                    PlayerSeatsData playerSeatsDataP = playersPositions.get(i);
                    String userNameP = playerSeatsDataP.getPlayerName();
                    for (int j = 0; j < playersGifts.size(); j++) {
                        PlayerSeatsData playerSeatsDataG = playersGifts.get(j);
                        String userNameG = playerSeatsDataG.getPlayerName();
                        String giftName = playerSeatsDataG.getGiftName();
                        if (userNameP.equalsIgnoreCase(userNameG)) {
                            if(!"".equalsIgnoreCase(giftName)){
                                playerSeatsDataP.setGiftName(giftName);
                            }
                        }
                    }
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
    public void hideCardViews2() {
        try
        {
            hideView(addFriendSlotTwo);
            hideView(addFriendSlotThree);
            hideView(addFriendSlotFour);
            hideView(addFriendSlotFive);
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Any dialog still showing is dismissed before the stored one is replaced, so only one is
     * tracked at a time.
     */
    public void showLowBalance(String errorMsg){
        if(AppDataContainer.getInstance().getBalanceErrorDialog()!=null && AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()){
            AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
        }
        AppDataContainer.getInstance().setBalanceErrorDialog(new BalanceErrorDialog(getAppContext(),errorMsg));
    }
    /**
     * sessionId is refreshed only when login details are present. Otherwise the last stored value
     * is sent.
     */
    public static String buildGameUrl(String command)
    {
        if (appData.getLoginDetailsEntity() != null)
        {
            sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
        }
        return CommandBuilder.getInstance().ctMessage(appContext, gameId, sessionId,
                AppDataContainer.getInstance().getLoginDetailsEntity().getUserId(), command);
    }
    /**
     * The caller's object supplies only the card string and the player name. Seat and card views
     * come from the player record that GameDataContainer holds under that name. The string must be
     * longer than one character and is split on "~" if it has one, otherwise on ",", so "a~b~c"
     * and "a,b,c" both give three entries.
     */
    private void animateDealtCards(final PlayerSeatsData playerCards){
        try{
            if(playerCards!=null && playerCards.getUserCards()!=null && playerCards.getUserCards().length()>1) {
                final String[] cardsArray;
                String cards = playerCards.getUserCards();
                if(cards.contains("~")) {
                    cardsArray = (cards.split(Pattern.quote("~")));
                }else{
                    cardsArray = (cards.split(","));
                }
                final PlayerSeatsData playerSeatsData = GameDataContainer.getInstance().getPlayerData(playerCards.getPlayerName());
                final ImageView cardView1 = getCardView(playerSeatsData.getPlayerName(), 1, playerSeatsData.getSeatPosition());
                final ImageView cardView2 = getCardView(playerSeatsData.getPlayerName(), 2, playerSeatsData.getSeatPosition());
                final ImageView cardView3 = getCardView(playerSeatsData.getPlayerName(), 3, playerSeatsData.getSeatPosition());


                // The pivot is 1px in from the left edge and at the bottom edge of the view. Cards
                // 3, 2 and 1 run for 300, 450 and 600 ms, so card 3 settles first and card 1 last.
                RotateAnimation rotate3 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate3.setDuration(300);
                cardView3.startAnimation(rotate3);

                RotateAnimation rotate2 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate2.setDuration(450);
                cardView2.startAnimation(rotate2);

                RotateAnimation rotate1 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate1.setDuration(600);
                cardView1.startAnimation(rotate1);

                // Handler() binds to the calling thread's Looper, so this method has to run on a
                // thread that has one, normally the UI thread.
                Handler handler = new Handler();
                // This runs 500 ms later, outside the surrounding try, so an exception from it is
                // not caught here. Card 1 is still rotating at that point, since its rotation
                // lasts 600 ms. Only the first three entries are drawn. With fewer entries the
                // remaining views keep their old image, and with no entries actionButton is not
                // hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(cardsArray!=null) {
                            Bitmap bm1 = null;
                            for (int i = 0; i < cardsArray.length; i++) {
                                if (i == 0) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[0] + ".png", appContext);
                                    cardView1.setImageBitmap(bm1);
                                    cardView1.setVisibility(View.VISIBLE);
                                }
                                if (i == 1) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[1] + ".png", appContext);
                                    cardView2.setImageBitmap(bm1);
                                    cardView2.setVisibility(View.VISIBLE);
                                }
                                if (i == 2) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[2] + ".png", appContext);
                                    cardView3.setImageBitmap(bm1);
                                    cardView3.setVisibility(View.VISIBLE);
                                }
                                actionButton.setVisibility(View.GONE);
                            }
                        }
                    }
                },500);
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Seat 3 returns loadingBar and seat 4 returns seat4Timer. Positions outside 1 to 5, or
     * non-numeric input, return null.
     */
    public ProgressBar getProgressBarBySeat(String seatPosition){
        try {
            int pos = Integer.parseInt(seatPosition);
            if(pos==1){
                return progressBar1;
            }else if(pos==2){
                return progressBar2;
            }else if(pos==3){
                return loadingBar;
            }else if(pos==4){
                return seat4Timer;
            }else if(pos==5){
                return progressBar5;
            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }
    public void showPbonusAnimation(final String timerTime) {
        try {
            if(pBonusHint!=null) {
                pBonusHint.setVisibility(View.VISIBLE);
                pBonusHint.setImageResource(0);
                pBonusIcon.setImageResource(0);
                pBonusIcon.setVisibility(View.INVISIBLE);
                pBonusText.setVisibility(View.INVISIBLE);

                pbonusAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(this, "pbonusanim.png",
                        100, 18, 6, 3);
                pBonusHint.setImageDrawable(pbonusAnimation);
                pbonusAnimation.start();
                // After 3.5 s the icon and text are shown only if the player is eligible. The
                // lobby countdown starts in both branches, but only when pBonusHint was non-null.
                // This runnable is not covered by the surrounding try.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (CommonMethods.isEligibleForPbonus()) {
                            pBonusHint.setImageResource(0);
                            pBonusIcon.setImageResource(R.drawable.lobby_bonus_img);
                            pBonusHint.setVisibility(View.INVISIBLE);
                            pBonusIcon.setVisibility(View.VISIBLE);
                            pBonusText.setVisibility(View.VISIBLE);
                        } else {
                            pBonusHint.setImageResource(0);
                            pBonusIcon.setImageResource(0);
                            pBonusHint.setVisibility(View.INVISIBLE);
                            pBonusIcon.setVisibility(View.INVISIBLE);
                            pBonusText.setVisibility(View.INVISIBLE);
                        }
                        LobbyActivity.getInstance().startCountdown(timerTime,"game");
                    }
                }, 3500);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Only "1" to "5" map to a layout. Any other value, including null, returns null.
     */
    private RelativeLayout getSeatLayout(String seatPosition, String action){
        try{
            RelativeLayout layout = null;

            if("1".equalsIgnoreCase(seatPosition)){
                layout = seatLayout1;
            }else if("2".equalsIgnoreCase(seatPosition)){
                layout = seatLayout2;
            }else if("3".equalsIgnoreCase(seatPosition)){
                layout = seatLayout3;
            }else if("4".equalsIgnoreCase(seatPosition)){
                layout = seatLayout4;
            }else if("5".equalsIgnoreCase(seatPosition)){
                layout = seatLayout5;
            }
            return layout;
        }catch (OutOfMemoryError|Exception e){
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }
    /**
     * Only the first of h, s, d, c found, in that order, is removed, and every copy of it goes.
     * For example "10h" gives "10", and "hs" gives "s". Null, empty or letter-free input returns
     * "".
     */
    public String stripSuitSymbol(String cardName){
        try {
            if(cardName!=null && !"".equalsIgnoreCase(cardName)) {
                if (cardName.contains("h")) {
                    cardName = cardName.replace("h", "");
                    return cardName.trim();
                } else if (cardName.contains("s")) {
                    cardName = cardName.replace("s", "");
                    return cardName.trim();
                } else if (cardName.contains("d")) {
                    cardName = cardName.replace("d", "");
                    return cardName.trim();
                } else if (cardName.contains("c")) {
                    cardName = cardName.replace("c", "");
                    return cardName.trim();
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return "";
    }
    /**
     * Static gifts are searched before animated gifts, and the first description match, ignoring
     * case, wins. No match, or an exception from a null description, returns "".
     */
    public String getGiftImageName(String toGiftDesc){
        try {
            for (int i = 0; i < appData.getGiftDetailsList().size(); i++) {
                CartItem giftEntity = appData.getGiftDetailsList().get(i);
                String description = giftEntity.getDescription();
                if(description.equalsIgnoreCase(toGiftDesc)){
                    return giftEntity.getTitle();
                }
            }
            for (int i = 0; i < appData.getAnimatedGiftsList().size(); i++) {
                CartItem giftEntity = appData.getAnimatedGiftsList().get(i);
                String description = giftEntity.getDescription();
                if(description.equalsIgnoreCase(toGiftDesc)){
                    return giftEntity.getTitle();
                }
            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return "";
    }

    public String getGiftPath(String giftId) {
        return getGiftImageName(giftId);
    }

    final void clearGiftViews() {
        try {
            for (int index = 0; index < seatImages.length; index++) {
                seatImages[index].setVisibility(View.INVISIBLE);
                seatImages[index].setBackgroundResource(0);
                seatImages[index].setImageDrawable(null);
                seatImages[index].setImageResource(0);
                seatImages[index].setBackgroundDrawable(null);
            }
            if (seatImages[0] != null) {
                seatImages[0].setImageResource(0);
                seatImages[0].setBackgroundDrawable(null);
                seatImages[0].setBackgroundResource(0);
                seatImages[0].setImageDrawable(null);
            }
            if (seatImages[1] != null) {
                seatImages[1].setImageResource(0);
                seatImages[1].setBackgroundDrawable(null);
                seatImages[1].setBackgroundResource(0);
                seatImages[1].setImageDrawable(null);
            }
            if (seatImages[2] != null) {
                seatImages[2].setImageResource(0);
                seatImages[2].setBackgroundDrawable(null);
                seatImages[2].setBackgroundResource(0);
                seatImages[2].setImageDrawable(null);
            }
            if (seatImages[3] != null) {
                seatImages[3].setImageResource(0);
                seatImages[3].setBackgroundDrawable(null);
                seatImages[3].setBackgroundResource(0);
                seatImages[3].setImageDrawable(null);
            }
            if (seatImages[4] != null) {
                seatImages[4].setImageResource(0);
                seatImages[4].setBackgroundDrawable(null);
                seatImages[4].setBackgroundResource(0);
                seatImages[4].setImageDrawable(null);
            }

            giftSlot1.setVisibility(View.GONE);
            bannerBackground.setVisibility(View.GONE);
            giftSlot3.setVisibility(View.GONE);
            giftSlot4.setVisibility(View.GONE);
            giftSlot5.setVisibility(View.GONE);

            giftSlot1.setImageResource(0);
            giftSlot1.setBackgroundDrawable(null);
            giftSlot1.setBackgroundResource(0);
            giftSlot1.setImageDrawable(null);

            bannerBackground.setImageResource(0);
            bannerBackground.setBackgroundDrawable(null);
            bannerBackground.setBackgroundResource(0);
            bannerBackground.setImageDrawable(null);

            giftSlot3.setImageResource(0);
            giftSlot3.setBackgroundDrawable(null);
            giftSlot3.setBackgroundResource(0);
            giftSlot3.setImageDrawable(null);

            giftSlot4.setImageResource(0);
            giftSlot4.setBackgroundDrawable(null);
            giftSlot4.setBackgroundResource(0);
            giftSlot4.setImageDrawable(null);

            giftSlot5.setImageResource(0);
            giftSlot5.setBackgroundDrawable(null);
            giftSlot5.setBackgroundResource(0);
            giftSlot5.setImageDrawable(null);

            // The gift sound stops only if every step above succeeded, because an earlier throw
            // skips it.
            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.stopGiftsSound();

        }catch (OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * If dismissing fails, the trace is printed and a new dialog is still created. The method
     * returns early only if printing the trace throws.
     */
    public void showLeaveTablePopup(final ImageView imageView){
        try{
            if(GameDataContainer.getInstance().getLeaveTableDialog()!=null && GameDataContainer.getInstance()
                    .getLeaveTableDialog().isShowing()){
                GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e2){
                CommonMethods.displayStackTrace(e2);
                return;
            }
        }
        try {
            AppDataContainer.getInstance().setLeaveTablePopup(new LeaveTableConfirmDialog(appContext, imageView));
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    public static boolean isGameClosing;
    private ImageView trophyIcon;
    private ImageView gameTypeImageView;
    private ImageView seat1Ring;
    private TextView weightText;
    ImageView giftSlot2;
    private ImageView seat3Ring;
    /**
     * Also the last fallback for the min and max bet in updatePlayers when neither the player
     * nor the game data has a value.
     */
    private String pendingAction = "";

    // Slides the chat panel out and hides the given layout once the animation ends, unless it was reopened meanwhile.
    private void hideLayoutWithAnimation(Context context, final RelativeLayout layout) {
        try {
            isChatVisible = false;
            // Relative rotation: each hide turns the arrow back by 180 degrees, so the arrow stays
            // correct only while show and hide calls alternate.
            arrowIcon.animate().rotationBy(-180.0f);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            chatLayer.startAnimation(animation);
            // The listener is attached right after the animation starts. This still works because
            // the animation begins on a later frame.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    if (!isChatVisible) {
                        layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation repeatedAnimation) {
                }

                @Override
                public void onAnimationStart(Animation startedAnimation) {
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void updateTimer(int timeinseconds) {
        try {
            String text = "Game starts in " + timeinseconds + " seconds.";

            waitingText.setText("" + text);
            waitingText.setVisibility(View.VISIBLE);
            waitingText.bringToFront();
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Seats "1" to "5" map to their chips labels, and seat "2" uses referenceText. Any other seat
     * leaves a new TextView that is never attached, so the update stays invisible. The stored
     * chips are updated in both branches.
     */
    public void updateUserStatus(String playerId, String chips) {
        try {
            PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(playerId);
            if (playerData != null) {
                String seatPosition = playerData.getSeatPosition();
                TextView chipsText = new TextView(appContext);
                if ("1".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat1ChipsText;
                }
                if ("2".equalsIgnoreCase(seatPosition)) {
                    chipsText = referenceText;
                }
                if ("3".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat3ChipsText;
                }
                if ("4".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat4ChipsText;
                }
                if ("5".equalsIgnoreCase(seatPosition)) {
                    chipsText = seat5ChipsText;
                }
                if (playerId.equalsIgnoreCase(currentPlayerId)) {
                    playerData.setChips(chips);
                    // The count animation for the local player starts from the number currently
                    // shown in the seat 1 label, after special characters are stripped.
                    CommonMethods.displaycoinnumberAnim(chipsText,
                            Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(seat1ChipsText.getText().toString())),
                            chips, appContext, "game");
                    adjustTextSize(chipsText, "1");
                } else {
                    playerData.setChips(chips);
                    chipsText.setText("" + CommonMethods.getFormattedAmount(chips));
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Puts an add-friend image over seats 2 to 5, using each seat avatar's layout params. Every
     * call adds four new views. Views from an earlier call stay in the layout, but the fields then
     * point only to the newest ones.
     */
    public void showAddFriendSlots() {
        try {
            if (appContext != null) {
                addFriendSlotTwo = new ImageView(appContext);
                seat2AddFriend = addFriendSlotTwo;
                addFriendSlotTwo.setLayoutParams(seat2Avatar.getLayoutParams());
                tableLayout.addView(addFriendSlotTwo);
                addFriendSlotTwo.setImageResource(R.drawable.invitefriends_add_btn);
                addFriendSlotThree = new ImageView(appContext);
                seat3AddFriend = addFriendSlotThree;
                addFriendSlotThree.setLayoutParams(seat3Avatar.getLayoutParams());
                tableLayout.addView(addFriendSlotThree);
                addFriendSlotThree.setImageResource(R.drawable.invitefriends_add_btn);
                addFriendSlotFour = new ImageView(appContext);
                seat4AddFriend = addFriendSlotFour;
                addFriendSlotFour.setLayoutParams(seat4Avatar2.getLayoutParams());
                tableLayout.addView(addFriendSlotFour);
                addFriendSlotFour.setImageResource(R.drawable.invitefriends_add_btn);
                addFriendSlotFive = new ImageView(appContext);
                seat5AddFriend = addFriendSlotFive;
                addFriendSlotFive.setLayoutParams(seat5Avatar3.getLayoutParams());
                tableLayout.addView(addFriendSlotFive);
                addFriendSlotFive.setImageResource(R.drawable.invitefriends_add_btn);
                addFriendSlotTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
                addFriendSlotFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getInstance(), "GT_Add_friend",
                                "GT_Add_friend", "GT_Add_friend", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                        sendInvite();
                    }
                });
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Chips plus bonus chips, for example "1500" and "250" give 1750.0. If either value is missing
     * or not a number, the result is 0, not a partial sum.
     */
    public double getTotalBalance() {
        try {
            double chips = Double.parseDouble(AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());
            double bonus = Double.parseDouble(AppDataContainer.getInstance().getLoginDetailsEntity().getScore());
            return chips + bonus;
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return 0;
    }

    public void hideGameMessage() {
        waitingText.setVisibility(View.INVISIBLE);
    }

    /**
     * The start or next-game countdown ended, and a round start ends it as well: its text goes.
     */
    public void onTimerFinished() {
        hideGameMessage();
    }

    public void onRoundState(String state) {
        hideGameMessage();
    }

    public void setGameId(String gameId) {
        GameDataContainer.getInstance().setGameID(gameId);
    }

    /**
     * Shows the local player's card strength (CardStrength#) in the card category panel.
     */
    public void updateAmount(String cardStrength) {
        cardsCategoryText.setText(cardStrength);
        cardsCategoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a coins-convert alert text (CCAlert#).
     */
    public void showRefund(String text) {
        CommonMethods.displayToast(appContext, text);
    }

    /**
     * Seat numbers 1 to 5 map to their avatars. A non-numeric or out-of-range seat, such as "7",
     * falls back to the seat 1 avatar.
     */
    final ImageView getSeatAvatar(String seatPos) {
        try {
            int seatVal = Integer.parseInt(seatPos);
            if (seatVal == 1) {
                return profileButton;
            } else if (seatVal == 2) {
                return seat2Avatar;
            } else if (seatVal == 3) {
                return seat3Avatar;
            } else if (seatVal == 4) {
                return seat4Avatar2;
            } else if (seatVal == 5) {
                return seat5Avatar3;
            }

        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return profileButton;
    }

    /**
     * Resource 0 clears each image and the blind background. The bet is reset so the next round
     * starts from "0".
     */
    public void clearPot() {
        blindText.setText("");
        blindText.setBackgroundResource(0);
        cardImage1.setImageResource(0);
        cardImage2.setImageResource(0);
        cardImage3.setImageResource(0);
        cardImage4.setImageResource(0);
        currentBet = "0";

    }


    /**
     * The closing flag is raised before the connection is torn down, so it is already set when the
     * disconnect takes effect. The dialog is handed to the game data container.
     */
    public void showStatusAlert(String errorMessage) {
        try {
            isGameClosing = true;
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().stopPingTask();
            ConnectionManager.getInstance().setRunning(false);
            MessageDialog statusalertDialog = new MessageDialog(appContext, errorMessage);
            GameDataContainer.getInstance().setStatusAlertDialog(statusalertDialog);

        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }


    public void updatePlayers(ArrayList<String> cards) {
        try {

            PlayerSeatsData p = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
            String activePlayerId = GameDataContainer.getInstance().getActivePlayer();
            if (p != null) {
                String minBetStr = p.getMinBet();
                // Minimum bet source order: the player's value, then the game-wide value if it is
                // non-empty, then pendingAction.
                if ("".equalsIgnoreCase(minBetStr)) {
                    if (GameDataContainer.getInstance().getMinBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMinBet())) {
                        minBetStr = GameDataContainer.getInstance().getMinBet();
                    } else {

                        minBetStr = pendingAction;
                    }
                }
                minBet = minBetStr;

                String maxBetStr = p.getMaxBet();
                if ("".equalsIgnoreCase(maxBetStr)) {
                    if (GameDataContainer.getInstance().getMaxBet() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getMaxBet())) {
                        maxBetStr = GameDataContainer.getInstance().getMaxBet();
                    } else {

                        maxBetStr = pendingAction;
                    }
                }

                maxBet = maxBetStr;


                currentBet = minBetStr;

                // If every source was empty, parseDouble throws. The catch below then ends the
                // method before any card is shown.
                potAmountText2.setText(CommonMethods.getFormatedAmount(Double.parseDouble(minBetStr), CommonMethods.getCurrentLocale(appContext), "game"));
                if (activePlayerId != null && !"".equalsIgnoreCase(activePlayerId)) {
                    if (activePlayerId.equalsIgnoreCase(currentPlayerId)) {

                        // On the local player's turn the bet starts at the minimum, so only
                        // increase is enabled and decrease is dimmed.
                        betIncreaseButton.setEnabled(true);
                        betDecreaseButton.setEnabled(false);
                        betIncreaseButton.setAlpha(1.0f);
                        betDecreaseButton.setAlpha(0.5f);
                    }
                }

            }

            // Pivot is 1 px from the left edge and at the bottom edge. Durations of 300, 450 and
            // 600 ms make the third card settle first and the first card last.
            RotateAnimation rotate = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate.setDuration(300);
            avatarImage4.startAnimation(rotate);

            RotateAnimation rotate3 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate3.setDuration(450);
            avatarImage3.startAnimation(rotate3);

            RotateAnimation rotate2 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotate2.setDuration(600);
            avatarImage2.startAnimation(rotate2);

            if (cards != null) {
                // Only indices 0 to 2 get an image. The label and button updates below repeat on
                // every pass but end in the same state.
                for (int i = 0; i < cards.size(); i++) {

                    if (i == 0) {
                        // A card code X is loaded from the asset "cards/X.png".
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(0) + ".png", appContext);
                        avatarImage2.setImageBitmap(card);
                        avatarImage2.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(1) + ".png", appContext);
                        avatarImage3.setImageBitmap(card);
                        avatarImage3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        Bitmap card = CommonMethods.getCardFromAsset("cards/" + cards.get(2) + ".png", appContext);
                        avatarImage4.setImageBitmap(card);
                        avatarImage4.setVisibility(View.VISIBLE);
                    }

                    actionButton.setVisibility(View.GONE);
                    blindImage.setImageResource(R.drawable.blind_tile);
                    // Once the cards are visible, the bet tile and label switch to chaal.
                    blindLabelText.setText("CHAAL");

                    if (p.getCardsCategory() != null && !"".equalsIgnoreCase(p.getCardsCategory())) {
                        cardsCategoryLayout.setVisibility(View.VISIBLE);
                        if (cardsCategoryText != null) {
                            cardsCategoryText.setText("" + p.getCardsCategory());
                        }


                    }

                    // The show buttons change only on the local player's turn. Status "enable", in
                    // any case, turns them on, and any other value dims and disables them. On
                    // other turns they are left as they were.
                    if (p.getShowBtnStatus() != null && activePlayerId != null && !"".equalsIgnoreCase(activePlayerId)) {
                        if (activePlayerId.equalsIgnoreCase(currentPlayerId)) {
                            if ("enable".equalsIgnoreCase(p.getShowBtnStatus())) {
                                showButton.setAlpha(1.0f);
                                showButton.setEnabled(true);
                                seat1ChipsText2.setEnabled(true);
                                seat1ChipsText2.setAlpha(1.0f);
                            } else {
                                showButton.setAlpha(0.5f);
                                showButton.setEnabled(false);
                                seat1ChipsText2.setEnabled(false);
                                seat1ChipsText2.setAlpha(0.5f);
                            }
                        }
                    }
                }
            }
            // The no-argument Handler posts to the calling thread's looper, so this method must
            // run on a thread that has one. After 1.5 s only the hukum and ak47 variants reveal
            // the cards again.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (currentGameVariant != null) {
                        String gameType = currentGameVariant.getFirstName();
                        if (gameType != null && !"".equalsIgnoreCase(gameType)) {
                            if ("hukum".equalsIgnoreCase(gameType)) {
                                showCardsForSeat(gameType, currentPlayerId, avatarImage2, avatarImage3, avatarImage4);
                            } else if ("ak47".equalsIgnoreCase(gameType)) {
                                showCardsForSeat(gameType, currentPlayerId, avatarImage2, avatarImage3, avatarImage4);
                            }
                        }
                    }
                }
            }, 1500);
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Does nothing while no GameActivity instance is set. A null drawable hides the ad container.
     * Otherwise the lobby overlays and ad view are cleared, the drawable becomes the image
     * background, and the view is registered with the native handler for the campaign.
     */
    public void showNativeAd(Campaign campaign, Drawable drawable, MBNativeHandler nativeHandler) {
        try {

            if (instance != null) {
                if (drawable != null) {
                    if (instance != null) {
                        LobbyActivity.getInstance().hideOverlays();
                        LobbyActivity.getInstance().removeAdView();
                    }
                    if (adImageView != null) {
                        adImageView.setClickable(false);
                        adImageView.setVisibility(View.VISIBLE);
                        adImageView.setImageResource(0);
                        adImageView.setBackgroundDrawable(drawable);

                    }

                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                    nativeHandler.registerView(adImageView, campaign);


                } else {
                    if (adContainer != null)
                        adContainer.setVisibility(View.GONE);
                }
            }
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Returns null for any seat outside "1" to "5", and for a null seat, so callers must check the
     * result.
     */
    private ImageView getSeatCard(String seatPos) {
        try {
            if (seatPos.equals("1")) {
                return giftSlot1;
            } else if (seatPos.equals("2")) {
                return giftSlot2;
            } else if (seatPos.equals("3")) {
                return giftSlot3;
            } else if (seatPos.equals("4")) {
                return giftSlot4;
            } else if (seatPos.equals("5")) {
                return giftSlot5;
            }
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    /**
     * Only "NOCHIPS" and "fail" (case-insensitive) create a dialog. Any other string is ignored.
     * An open gifts dialog is dismissed as well.
     */
    public void showGiftError(String error) {

        try {
            if (error != null) {
                if ("NOCHIPS".equalsIgnoreCase(error)) {
                    BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.no_chips));
                    AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);

                    if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                        GameDataContainer.getInstance().getGiftsDialog().dismiss();
                    }
                }
                if ("fail".equalsIgnoreCase(error)) {
                    BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(GameActivity.getAppContext(), GameActivity.getAppContext().getResources().getString(R.string.failed));
                    AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
                    if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                        GameDataContainer.getInstance().getGiftsDialog().dismiss();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }


    public void loadChatEntries() {
        try {

            // The usage-ordered list, keyed by the guest user code and "chat", replaces the raw
            // list only when it is not null.
            chatEntries = AppDataContainer.getInstance().getChatEntites();
            ArrayList<NotificationItem> usedEntries =
                    FrequentlyUsedHelper.loadUsage2(appContext, chatEntries, AppPrefsUtils.getInstance(appContext).getGuestUserCode(), "chat");
            if (usedEntries != null) {
                chatEntries = usedEntries;
            }

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Deals the ante chips. For each player, a temporary tile starts at the seat's chips label and
     * slides to the pot over 700 ms. Card distribution is scheduled for the same 700 ms mark.
     * Every player's seat must be "1" to "5", otherwise seatText stays null and the method throws,
     * since this loop has no catch.
     */
    public void setSeats(final ArrayList<PlayerSeatsData> seats) {
        try {
            if (!soundMuted) {
                MediaPlayerUtil.getInstance().playButtonClickSound(appContext, R.raw.dealpiecesofcards_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before the delayed distribution is scheduled, so it reads false until that
        // distribution completes.
        GameDataContainer.getInstance().isCardDistributionDone = false;
        ArrayList<PlayerSeatsData> playerDetails = GameDataContainer.getInstance().getUsersData();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                distributeCards(seats);
            }
        }, 700);

        for (int i = 0; i < playerDetails.size(); i++) {

            String seatPos = playerDetails.get(i).getSeatPosition();


            View potText = potAmountText;
            final int[] loc1 = new int[2];
            final int[] loc2 = new int[2];
            TextView seatText = null;
            potText.getLocationOnScreen(loc1);
            if ("1".equalsIgnoreCase(seatPos)) {
                seatText = seat1ChipsText;
            } if ("2".equalsIgnoreCase(seatPos)) {
                seatText = referenceText;
            } if ("3".equalsIgnoreCase(seatPos)) {
                seatText = seat3ChipsText;
            } if ("4".equalsIgnoreCase(seatPos)) {
                seatText = seat4ChipsText;
            } if ("5".equalsIgnoreCase(seatPos)) {
                seatText = seat5ChipsText;
            }


            seatText.getLocationOnScreen(loc2);

            final TextView textView5 = seatText;
            // Seat 1 is formatted with the device locale. Other seats use the plain amount format.
            if (!"1".equals(seatPos)) {
                textView5.setText("" + CommonMethods.getFormattedAmount(playerDetails.get(i).getChips()));


            } else {
                textView5.setText("" + CommonMethods.getFormatedAmount(Double.parseDouble(playerDetails.get(i).getChips()), CommonMethods.getCurrentLocale(appContext), "game"));
            }

            final TextView imageView = new TextView(appContext);
            imageView.setBackgroundResource(R.drawable.out_player_score_tile);
            imageView.setTextColor(Color.WHITE);
            // With a zero ante the tile is shown without text.
            if (GameDataContainer.getInstance().getAnteAmount() != 0) {
                imageView.setText(CommonMethods.getFormattedAmount("" + GameDataContainer.getInstance().getAnteAmount()));
            }


            // The tile copies referenceText's text size and dimensions, so it matches the seat
            // chips labels.
            imageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
            imageView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(referenceText.getWidth(), referenceText.getHeight());
            lp.leftMargin = loc2[0];
            lp.topMargin = loc2[1];
            imageView.setLayoutParams(lp);

            tableLayout.addView(imageView, lp);


            // The translation is pot position minus seat position. For example, seat (100, 800)
            // and pot (500, 300) give dx 400 and dy -500.
            TranslateAnimation anim = new TranslateAnimation(0, loc1[0] - loc2[0], 0, loc1[1] - loc2[1]);
            anim.setDuration(700);
            imageView.startAnimation(anim);


            // A TranslateAnimation does not move the view itself, so the tile is removed at the
            // 700 ms mark. Left in place, it would snap back to the seat.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    imageView.post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                ViewGroup vg = (ViewGroup) imageView.getParent();
                                imageView.clearAnimation();
                                vg.removeView(imageView);
                                // Runs once per player, so the pot count and ante icon spin repeat
                                // for each tile. An empty pot amount shows "0" instead.
                                if (!"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())) {


                                    CommonMethods.displayNumberIncAnimation(seatPos, potAmountText.getText().toString(), GameDataContainer.getInstance().getPotAmount(), potAmountText, "raise", appContext);
                                    startChipRotation(anteIcon, "ante");
                                } else {
                                    potAmountText.setText("0");

                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }, 700);


        }

    }

    public void setBlankImage(ImageView profileImageView) {
        profileImageView.setImageResource(R.drawable.action_swap);
    }

    public void moveChips(String pid, String position) {
        try {
            if (!pid.equalsIgnoreCase(currentPlayerId)) {
                CommonMethods.displayToast(appContext, pid + " has changed the dealer.");
            }
            // Position "n" selects dealerDrawableNames[n - 1], looked up by name. No match leaves
            // the background as it is. A name with no drawable resolves to 0, which removes the
            // background.
            for (int i = 0; i < dealerDrawableNames.length; i++) {
                if (position.equalsIgnoreCase("" + (i + 1))) {
                    int id2 = appContext.getResources().getIdentifier(dealerDrawableNames[i], "drawable", appContext.getPackageName());
                    dealerButton2.setBackgroundResource(id2);
                }

            }
        } catch (OutOfMemoryError e) {

            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {

            CommonMethods.displayStackTrace(e);
        }
    }

	public static ImageView adImage;
	private ImageView seat3Image4;
	public ImageView markerImage;
	private ImageView seat3Image5;
	public ImageView chipViewImg;
	private ImageView seat4Image1;
	private ImageView seat4Image4;
	private ImageView packImage;
	private ImageView seat4Image5;
	private ImageView anteImage;
	private ImageView seat5Image1;
	private ImageView seat5Image4;
	private ImageView seat5Image5;
	private ImageView num2View;
	private ImageView dealerBtnImage;
	private ImageView potchipImage;
	private ImageView lastActionImage;
	private ImageView seatGiftView;
	private ImageView potImage2;
	private TextView potImage;
	private RelativeLayout chipTemplateLayout;
	public ImageView playerIcon;
	public TextView headerText;
	public boolean isRefreshPending;
	public ImageView seat1Image4;
	public ImageView seat1Image5;
	ImageView extraImage;
	private RelativeLayout panel_player1R;
	public ImageView seatIcon;
	private TextView txt_Username;
	private TextView seat1ChipsText3;
	private TextView txt_ChaalBlind;
	private ImageView btnDecrease;
	private ImageView btnIncrease;
	private ImageView blindPack;
	private TextView txtPotHead2;
	ImageView showCard;
	private ImageView seat2Image1;
	private ImageView seat2Image4;
	private ImageView seat2Image5;
	private ImageView seat3Image1;
	private String selectedValue = "";
	private String pendingValue = "";
	private String cachedValue = "";

	public void refreshLocalPlayerSeat(String method) {
		try {
			PlayerSeatsData mSeatsData = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
			// Acts only when the local player is in seat 1; any other seat or unknown player
			// leaves the views unchanged.
			if(mSeatsData != null && "1".equalsIgnoreCase(mSeatsData.getSeatPosition())) {
				// Status "w" hides the action controls and the glow; any other status shows them.
				if("w".equalsIgnoreCase(mSeatsData.getPlayerStatus())) {
					packButton.setVisibility(View.INVISIBLE);
					showButton.setVisibility(View.INVISIBLE);
					btnIncrease.setVisibility(View.INVISIBLE);
					btnDecrease.setVisibility(View.INVISIBLE);
					blindPack.setVisibility(View.INVISIBLE);
					blindImage.setVisibility(View.INVISIBLE);
					txtPotHead2.setVisibility(View.INVISIBLE);
					panel_player1R.setBackgroundResource(0);
					txt_Username.setVisibility(View.INVISIBLE);
					seat1ChipsText3.setVisibility(View.INVISIBLE);
					txt_ChaalBlind.setVisibility(View.INVISIBLE);
				} else {
					packButton.setVisibility(View.VISIBLE);
					showButton.setVisibility(View.VISIBLE);
					btnIncrease.setVisibility(View.VISIBLE);
					btnDecrease.setVisibility(View.VISIBLE);
					blindPack.setVisibility(View.VISIBLE);
					blindImage.setVisibility(View.VISIBLE);
					txtPotHead2.setVisibility(View.VISIBLE);
					panel_player1R.setBackgroundResource(R.drawable.panel_glow_box);
					txt_Username.setVisibility(View.VISIBLE);
					seat1ChipsText3.setVisibility(View.VISIBLE);
					txt_ChaalBlind.setVisibility(View.VISIBLE);
				}
				// An empty method name updates visibility only, not the show-button state.
				if(!"".equalsIgnoreCase(method))
					getInstance().setShowButtonsState(method, mSeatsData.getShowBtnType(), mSeatsData.getShowBtnStatus());
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void resetActionButtons(String source) {
		refreshLocalPlayerSeat(source);
	}

	public void updateSeatViews(ArrayList<PlayerSeatsData> refreshSeatsDetails) {
		try {
			if(refreshSeatsDetails != null) {
				PlayerSeatsData mSeatsData;
				// Positions other than "1" to "5" are skipped. A null list does nothing; a null
				// element throws, is caught, and the remaining seats are not pulsed.
				for(int i=0; i<refreshSeatsDetails.size(); i++) {
					mSeatsData = refreshSeatsDetails.get(i);
					String seatPos = mSeatsData.getSeatPosition();
					if("1".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat1Image1, seat1Image4, seat1Image5);
					} else if("2".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat2Image1, seat2Image4, seat2Image5);
					} else if("3".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat3Image1, seat3Image4, seat3Image5);
					} else if("4".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat4Image1, seat4Image4, seat4Image5);
					} else if("5".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat5Image1, seat5Image4, seat5Image5);
					} 
				}

			}

		} catch(OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void hideDealtCards(String msg) {

		try {

			seatGiftView1.setVisibility(View.INVISIBLE);
			seatGiftView2.setVisibility(View.INVISIBLE);
			seatGiftView3.setVisibility(View.INVISIBLE);
			seatGiftView4.setVisibility(View.INVISIBLE);
			seatGiftView5.setVisibility(View.INVISIBLE);
			markerImage.setVisibility(View.INVISIBLE);
			packImage.setVisibility(View.INVISIBLE);
			dealerImage.setVisibility(View.INVISIBLE);
			dealerBtnImage.setVisibility(View.INVISIBLE);
			seatGiftView.setVisibility(View.INVISIBLE);
			chipViewImg.setVisibility(View.INVISIBLE);
			anteImage.setVisibility(View.INVISIBLE);
			num2View.setVisibility(View.INVISIBLE);
			potchipImage.setVisibility(View.INVISIBLE);
			potImage2.setVisibility(View.INVISIBLE);

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
	}
	}

	public void clearNativeAd() {
		RelativeLayout container = GameActivity.adContainer;
		if(container != null) {
			container.setVisibility(View.GONE);
		}
		// adImage may be null, so it is checked before clearing.
		ImageView image = GameActivity.adImage;
		if(image != null) {
			image.setImageBitmap(null);
			GameActivity.adImage.setBackgroundDrawable(null);
			GameActivity.adImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates a fresh {@link UnifiedNativeAdView}, fills it from the given
	 * {@link UnifiedNativeAd} and shows it in the ad container when the ad has an image.
	 */
	public void showNativeAd(UnifiedNativeAd nativeAd, Context context) {
		try {
			// A null adController throws here; the exception is caught and no ad is shown.
			if(adController.isShowNative()) {
				if(adImage != null) {
					adImage.setImageResource(0);
					adImage.setBackgroundDrawable(null);
				}
				// The previous ad view is removed before a new one is inflated, so the container
				// never holds two.
				if(adContainer != null && adContainer != null) {
					adContainer.removeView(nativeAdView);
				}
				nativeAdView = (UnifiedNativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.table_native_ad, null);
				TextView headlineView = (TextView) nativeAdView.findViewById(R.id.headline_view);
				headlineView.setText(nativeAd.getHeadline());
				nativeAdView.setHeadlineView(headlineView);
				// Headline is still registered with the ad view, but is kept hidden.
				headlineView.setVisibility(View.INVISIBLE);
				MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.media_view);
				nativeAdView.setMediaView(mediaView);
				ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.image_view);
				// Only ads with at least one image are shown, using the first image. An ad without
				// images leaves the container without an ad view, since the old one was already
				// removed.
				if(nativeAd != null && nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
					nativeAdView.setImageView(imageView);
					imageView.setBackgroundDrawable(nativeAd.getImages().get(0).getDrawable());
					nativeAdView.setNativeAd(nativeAd);
					nativeAdView.setVisibility(View.VISIBLE);
					adContainer.addView(nativeAdView);
					adImage.setVisibility(View.VISIBLE);
					adContainer.setVisibility(View.VISIBLE);
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// Dismiss all open dialogs
	public void dismissOpenDialogs(String msg) {

		try {
			String activePlayerId = GameDataContainer.getInstance().getActivePlayer();

			if(AppDataContainer.getInstance().getOppPlayerInfoDialog() != null && AppDataContainer.getInstance().getOppPlayerInfoDialog().isShowing()) {
				AppDataContainer.getInstance().getOppPlayerInfoDialog().dismiss();
			}
			// These dialogs close only when the local player is the active player; the dialogs
			// after this block close for every player.
			if(activePlayerId != null && !"".equalsIgnoreCase(activePlayerId) && currentPlayerId.equalsIgnoreCase(activePlayerId)) {
				if(GameDataContainer.getInstance().getGameProfileInfoDialog() != null && GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
					GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
				}
				if(AppDataContainer.getInstance().getPicsDialog() != null && AppDataContainer.getInstance().getPicsDialog().isShowing()) {

					AppDataContainer.getInstance().getPicsDialog().dismiss();
				}

				if(GameDataContainer.getInstance().getTableLeaderBoardDialog() != null && GameDataContainer.getInstance().getTableLeaderBoardDialog().isShowing()) {
					GameDataContainer.getInstance().getTableLeaderBoardDialog().dismiss();
				}
				if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
					GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
				}
				if(AppDataContainer.getInstance().getSwitchTableDialog() != null && AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
					AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
				}
				// Leave-table popup is cancelled only for the "updatewinner" message.
				if(msg != null && !"".equalsIgnoreCase(msg) && "updatewinner".equalsIgnoreCase(msg)) {
					if(AppDataContainer.getInstance().getLeaveTablePopup() != null && AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
						AppDataContainer.getInstance().getLeaveTablePopup().cancel();
					}
				}
			}
			if(GameDataContainer.getInstance().getTableInfoDialog() != null && GameDataContainer.getInstance().getTableInfoDialog().isShowing()) {
				GameDataContainer.getInstance().getTableInfoDialog().dismiss();
			}
			if(GameDataContainer.getInstance().getCommonRummyDialog() != null && GameDataContainer.getInstance().getCommonRummyDialog().isShowing()) {
				GameDataContainer.getInstance().getCommonRummyDialog().dismiss();
			}
			if(GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing()) {
				GameDataContainer.getInstance().getVariationsDialog().dismiss();
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}	
	}

	public void setDefaultAvatar(ImageView avatarView) {
		avatarView.setImageResource(R.drawable.img_user_default);
	}

	public void resetSeatTimersAndCards() {
		// Seat timers restart from zero at the next turn.
		progressBar1.setProgress(0);
		progressBar2.setProgress(0);
		progressBar3.setProgress(0);
		progressBar4.setProgress(0);
		progressBar5.setProgress(0);

		markerImage.setVisibility(View.INVISIBLE);
		packImage.setVisibility(View.INVISIBLE);
		dealerImage.setVisibility(View.INVISIBLE);
		dealerBtnImage.setVisibility(View.INVISIBLE);
		seatGiftView.setVisibility(View.INVISIBLE);
	}

	public void showJokerReveal(String msg) {
		try {
			// Joker reveal runs only for the variant whose first name is "hukum".
			if("hukum".equalsIgnoreCase(currentGameVariant.getFirstName())) {
				showCard.setVisibility(View.VISIBLE);
				String jokerCard = GameDataContainer.getInstance().getJokerCard();
				
				// Ranks "11", "12", "13" and "1" become J, Q, K and A; any other value, such as
				// "7", shows as is. With no joker card set, only showCard is shown.
				if(jokerCard != null) {
					if("11".equalsIgnoreCase(jokerCard)) {
						jokerCard = "J";
					} else if("12".equalsIgnoreCase(jokerCard)) {
						jokerCard = "Q";
					} else if("13".equalsIgnoreCase(jokerCard)) {
						jokerCard = "K";
					} else if("1".equalsIgnoreCase(jokerCard)) {
						jokerCard = "A";
					}
					final String text = jokerCard;

					// flip the joker card, then show its rank and announce it
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							ObjectAnimator anim = ObjectAnimator.ofFloat(jokerCardImage, "rotationY", -180f, 0f);
							anim.setDuration(300);
							// At 150 ms, halfway through the 300 ms flip, the card is edge-on, so
							// the face swap can't be seen.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									jokerCardImage.setVisibility(View.VISIBLE);
									jokerCardImage.setImageResource(R.drawable.cards_back4);
								}
							}, 150);
							anim.start();

							// Rank text and the wildcard message wait until the 300 ms flip ends.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									jokerText.setVisibility(View.VISIBLE);
									jokerText.setText("" + text);
									showMessage("\"" + text + "\" " + getResources().getString(R.string.wildcard_stmt), "hukkum_joker");
								}
							}, 300);
						}
					}, 1000);
				}
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void updatePlayerAction(String raisedPlayer, String amount, final String msg) {

		try {
			PlayerSeatsData mPlayerSeatsData = GameDataContainer.getInstance().getPlayerData(raisedPlayer);
			if(mPlayerSeatsData != null) {
				final String newSeatPosition = mPlayerSeatsData.getSeatPosition();
				final String newSeatRaiseAmt = mPlayerSeatsData.getBetRaiseAmt();

				int[] start_p = new int[2];
				int[] end_p = new int[2];
				potImage.getLocationOnScreen(start_p);
				TextView seat1ChipsText = null;
				if("1".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat1ChipsText;
				}
				if("2".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.referenceText;
				}
				if("3".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat3ChipsText;
				}
				if("4".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat4ChipsText;
				}
				if("5".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat5ChipsText;
				}
				// A seat position outside "1" to "5" leaves the label null. The exception here is
				// caught below, and no chip is drawn.
				seat1ChipsText.getLocationOnScreen(end_p);

				// chip placed over the raising seat, to fly into the pot
				final TextView chip = new TextView(appContext);
				chip.setBackgroundResource(R.drawable.chip_gold_40x40);
				chip.setTextColor(Color.WHITE);
				// A null or non-numeric raise amount throws here, so no chip is drawn and no sound
				// plays.
				chip.setText(CommonMethods.getFormattedAmount(""+Double.parseDouble(newSeatRaiseAmt)) );
				chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
				chip.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chipTemplateLayout.getWidth(), chipTemplateLayout.getHeight());
				params.leftMargin = end_p[0];
				params.topMargin = end_p[1];
				chip.setLayoutParams(params);
				tableLayout.addView(chip, params);	   

				// do translation
				TranslateAnimation ta = new TranslateAnimation(0, start_p[0] - end_p[0], 0, start_p[1] - end_p[1]);
				ta.setDuration(700);
				// Sound errors are caught on their own so the chip still animates.
				try {
					if(!soundMuted) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, R.raw.chips_stack_dropping_or_landing_11);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				chip.startAnimation(ta);
				// Removal waits the same 700 ms as the animation, so the chip is dropped only once
				// it reaches the pot. chip.post then runs the removal on the chip's UI thread.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						chip.post(new Runnable() {
							public void run() {
								// This runs after updatePlayerAction has returned, so the outer catch
								// no longer covers it and errors must be caught here.
								try{
									ViewGroup parent = (ViewGroup) chip.getParent();
									chip.clearAnimation();
									parent.removeView(chip);
									if(!"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())) {
										CommonMethods.displayNumberIncAnimation(newSeatPosition, potImage.getText().toString(), GameDataContainer.getInstance().getPotAmount(), potImage, "raise", appContext);
										startChipRotation(lastActionImage, "raise");
										if("raise".equalsIgnoreCase(msg)) {
											// Bet type and seen status are read when this fires,
											// 700 ms after the raise, not when it began.
											if("chaal".equalsIgnoreCase(mPlayerSeatsData.getBetType())) {
												if("".equalsIgnoreCase(mPlayerSeatsData.getSeenStatus())) {
													// Player id is cut to at most 8 characters, so
													// "PlayerNumberOne" shows as "PlayerNu"; shorter ids
													// show in full.
													showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
												} else {
													if("seen".equalsIgnoreCase(mPlayerSeatsData.getSeenStatus())) {
														showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
													} else {
														// A chaal with a seen status other than "" or "seen"
														// is announced as blind.
														showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" blind.", "raise");
													}
												}
											} else {
												showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
											}
										}
									} else {
										// An empty pot amount shows "0" and skips the count-up,
										// chip spin and message.
										potImage.setText("0");
									}
								}catch (OutOfMemoryError | Exception e) {e.printStackTrace();}
							}
						});
					}
				}, 700);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setEmptySlotImage(ImageView seatView) {
		seatView.setImageResource(R.drawable.img_player_empty_one);
	}

	public static String apiKey;
	public static boolean isAdShown;
	ImageView seatImageView1, seatImageView2, seatImageView3, seatImageView4,
			seatImageView5;
	public ImageView userCard1, userCard2, userCard3;
	public ImageView seat2Image;
	ImageView deckImage;
	ProgressBar userProgressBar;

	private void distributeCards(
			final ArrayList<PlayerSeatsData> addedUsersData) {

		try {
			// Stays false until the follow-up after the last card sets it true; exceptions thrown
			// inside the posted runnables are not caught by this method's catch blocks.
			GameDataContainer.getInstance().isCardDistributionDone = false;
			int i;
			int d;
			ArrayList<PlayerSeatsData> currentUsersData = GameDataContainer
					.getInstance().getUsersData();

			ArrayList<ImageView> playerCardViews = new ArrayList<ImageView>();
			// Three passes deal card 1 to every player, then card 2, then card 3, so the cards go
			// round the table in turn. Only players in both lists get cards, matched by name
			// ignoring case; a name listed twice in addedUsersData gets its cards twice.
			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {
						playerCardViews.add(getCardView(username1, 1,
								currentUsersData.get(i).getSeatPosition()));
					}
				}
			}

			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {
						playerCardViews.add(getCardView(username1, 2,
								currentUsersData.get(i).getSeatPosition()));

					}
				}
			}

			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {

						playerCardViews.add(getCardView(username1, 3,
								currentUsersData.get(i).getSeatPosition()));
					}
				}

			}

			PersonalDetails gameDetails = AppDataContainer.getInstance()
					.getGameDetails(apiKey);
			if (gameDetails != null) {
				// The joker card is added last, so for hukum it is dealt after all player cards
				// and is the view that ends the deal.
				if ("hukum".equalsIgnoreCase(gameDetails.getFirstName())) {
					playerCardViews.add(jokerCardImage);
				}
			}
			int deley = 0;

			for (i = 0; i < playerCardViews.size(); i++) {
				final ImageView cardImage = playerCardViews.get(i);
				cardImage.setImageResource(R.drawable.deckcard);
				cardImage.setVisibility(View.INVISIBLE);

				// loading the animation for the cards distribution
				if (cardImage != null) {

					int src[] = new int[2];
					int target[] = new int[2];

					deckImage.getLocationOnScreen(src);

					cardImage.getLocationOnScreen(target);

					// The slide starts at the deck's offset from the card and ends at the card
					// itself; with the deck at y 800 and the card at y 200 it starts 600 px lower.
					int yDistance = -(target[1] - src[1]);
					int xDistance = -(target[0] - src[0]);
					TranslateAnimation slideAnim = new TranslateAnimation(
							xDistance, 0, yDistance, 0);
					final AnimationSet slideSet = new AnimationSet(true);
					slideSet.addAnimation(slideAnim);

					final ObjectAnimator rotationAnimation;
					// Every card turns from 90 degrees; the user's first and third cards stop 10
					// degrees either side of upright to fan the hand.
					int cardRotationValue = 360;
					if ((cardImage.getId() == userCard1.getId())) {
						cardRotationValue = 350;
					} else if ((cardImage.getId() == userCard3.getId())) {

						cardRotationValue = 370;
					}

					rotationAnimation = ObjectAnimator.ofFloat(cardImage,
							"rotation", 90.0f, cardRotationValue);

					final ObjectAnimator scaleXAnimation = ObjectAnimator
							.ofFloat(cardImage, "scaleX", .5f, 1f);
					final ObjectAnimator scaleYAnimation = ObjectAnimator
							.ofFloat(cardImage, "scaleY", .5f, 1f);

					// Seat card views in the left-shift list come in from a quarter of a user
					// card's width to the left, those in the right-shift list from the right.
					final ObjectAnimator translateXAnimation = ObjectAnimator
							.ofFloat(cardImage, "translationX",
									-userCard1.getWidth() / 4, 0f);
					translateXAnimation.setDuration(600);

					final ObjectAnimator translateXAnimation2 = ObjectAnimator
							.ofFloat(cardImage, "translationX",
									userCard1.getWidth() / 4, 0f);
					translateXAnimation2.setDuration(600);

					rotationAnimation.setDuration(600);
					scaleXAnimation.setDuration(600);
					scaleYAnimation.setDuration(600);
					rotationAnimation.setInterpolator(new AccelerateInterpolator());

					slideAnim.setDuration(600);

					new Handler().postDelayed(new Runnable() {

								public void run() {

									cardImage.setVisibility(View.VISIBLE);

									rotationAnimation.start();
									scaleXAnimation.start();
									scaleYAnimation.start();

									if (cardImage.getId() == seat2CardView1
											.getId()
											|| cardImage.getId() == seat3CardView1
													.getId()
											|| cardImage.getId() == seat4Avatar
													.getId()
											|| cardImage.getId() == seat5Avatar
													.getId()) {

										translateXAnimation.start();
									}

									if (cardImage.getId() == seat2CardView3
											.getId()
											|| cardImage.getId() == seat3CardView3
													.getId()
											|| cardImage.getId() == seat4CardView3
													.getId()
											|| cardImage.getId() == seat5CardView3
													.getId()) {
										translateXAnimation2.start();
									}

									try {
										// The deal sound is skipped while an ad is showing.
										if (isAdShown == false) {
											MediaPlayerUtil.getInstance();
											MediaPlayerUtil.playButtonClickSound(
													appContext, R.raw.deal_sound);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									cardImage.startAnimation(slideSet);
									// Only the last dealt view runs the follow-up, which waits 600
									// ms more so that the last card's 600 ms animations have ended
									// first.
									if (cardImage.getId() == playerCardViews
											.get(playerCardViews.size() - 1)
											.getId()) {
										new Handler()
												.postDelayed(
														new Runnable() {
															public void run() {

																actionButton
																		.setVisibility(View.VISIBLE);
																paintCards();
																if (GameActivity
																		.getInstance() != null) {
																	enableShowButton();
																}

																if (apiKey != null) {
																	showJokerReveal(apiKey);
																}
																GameDataContainer
																		.getInstance().isCardDistributionDone = true;
																String turnPlayerName = GameDataContainer
																		.getInstance()
																		.getActivePlayer();
																PlayerSeatsData activePlayerData = GameDataContainer
																		.getInstance()
																		.getPlayerData(
																				turnPlayerName);
																if (activePlayerData != null) {

																	String value = GameDataContainer
																			.getInstance()
																			.getActivePlayerTimer();

																	// The timer arrives in seconds; the time the deal
																	// took is taken off it. With "30" and 4 players that
																	// is 30000 - 4 * 600 = 27600 ms, stored back as "27"
																	// by integer division, while the progress bar max
																	// gets the full 27600.
																	long time = Long
																			.valueOf(value) * 1000;
																	// Integer division ignores the extra joker card, so
																	// 3 players plus a joker gives 10 / 3 = 3.
																	int totalPlayers = playerCardViews
																			.size() / 3;

																	long removeTime = totalPlayers * 600;
																	time = time
																			- removeTime;

																	GameDataContainer
																			.getInstance()
																			.setActivePlayerTimer(
																					"" + time
																							/ 1000);

																	ProgressBar loadingBar=	getProgressBarBySeat(activePlayerData
																			.getSeatPosition());

																    if(loadingBar!=null){
																    	loadingBar.setMax((int) time);
																    }

																	GameTablePresenter
																			.getInstance().showPair(
																					activePlayerData
																							.getSeatPosition(),
																					"ante");
																	GameActivity
																			.getInstance()
																			.refreshLocalPlayerSeat(
																					"disable");
																	// Only when the turn falls to the local user does
																	// the device vibrate, the show buttons get enabled
																	// and an open table leaderboard dialog get closed.
																	if (turnPlayerName
																			.equalsIgnoreCase(AppDataContainer
																					.getInstance()
																					.getLoginDetailsEntity()
																					.getUserName())) {
																		MediaPlayerUtil
																				.playVibration(
																						GameActivity
																								.getInstance(),
																						250);
																		GameActivity
																				.getInstance()
																				.setShowButtonsState(
																						"enable",
																						activePlayerData
																								.getShowBtnType(),
																						activePlayerData
																								.getShowBtnStatus());

																		try {
																			if (GameDataContainer
																					.getInstance()
																					.getTableLeaderBoardDialog() != null) {
																				if (GameDataContainer
																						.getInstance()
																						.getTableLeaderBoardDialog()
																						.isShowing()) {
																					GameDataContainer
																							.getInstance()
																							.getTableLeaderBoardDialog()
																							.dismiss();
																				}
																			}
																		} catch (Exception e) {
																			CommonMethods.displayStackTrace(e);
																		}

																	}
																}
															}
														}, 600);

									}
								}
							}, deley);

					// Card i starts at 200 * i ms, so five cards start at 0, 200, 400, 600 and 800
					// ms and overlap, as each runs for 600 ms.
					deley = 200 * (i + 1);
				}

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	public void highlightPlayerSeat(String eventType, String username) {
		// All five highlights are hidden first, so at most one stays visible; an unknown player or
		// a position outside 1 to 5 leaves none.
		try {
			seatHighlight1.setVisibility(View.INVISIBLE);
			seatHighlight2.setVisibility(View.INVISIBLE);
			seatHighlight3.setVisibility(View.INVISIBLE);
			seatHighlight4.setVisibility(View.INVISIBLE);
			seatHighlight5.setVisibility(View.INVISIBLE);

			PlayerSeatsData player = GameDataContainer.getInstance()
					.getPlayerData(username);

			if (player != null) {

				if ("1".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight1.setVisibility(View.VISIBLE);
				} else if ("2".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight2.setVisibility(View.VISIBLE);
				} else if ("3".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight3.setVisibility(View.VISIBLE);

				} else if ("4".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight4.setVisibility(View.VISIBLE);

				} else if ("5".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight5.setVisibility(View.VISIBLE);
				}

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	public void showWaitingBannerAd() {
		try {
			ArrayList<PlayerSeatsData> addedUsersData = GameDataContainer
					.getInstance().getUsersData();
			ArrayList<PlayerSeatsData> waitingPlayers = GameDataContainer
					.getInstance().getWaitingPlayersData();

			final String loginUserName = AppDataContainer.getInstance()
					.getLoginDetailsEntity().getUserName();

			if (addedUsersData != null && waitingPlayers != null) {
				// The ad dialog is only built when the local user is among the waiting players,
				// ads are on for "game" and the counter is still below the frequency; this method
				// reads the counter but does not change it.
				for (int i = 0; i < waitingPlayers.size(); i++) {

					if (waitingPlayers.get(i).getPlayerName()
							.equalsIgnoreCase(loginUserName)) {

						try {

							int waititngBannerFrequency = CommonMethods
									.getIntersitialAdCounter(appContext,"game");

							boolean adValue = CommonMethods
									.getInterstitialAdValue(appContext, "game");
							if (adValue
									&& GameDataContainer.getInstance().isWaitingbannerAdCounter < waititngBannerFrequency) {

								GameDataContainer
										.getInstance()
										.setShowBannerAdDialog(
												new BannerAdDialog(
														appContext,
														tableLayout,"wait"));

							}
						} catch (OutOfMemoryError oo) {
							oo.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private RelativeLayout.LayoutParams getSeatLayoutParams(String myPosition) {
		try {
			int leftPadding = 0;

			int height = seat2Avatar.getLayoutParams().width;
			int width = seat2Avatar.getLayoutParams().height;

			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					new ViewGroup.MarginLayoutParams(width, height));

			// For "0" the profile button's own params object is returned, so changing it changes
			// that view's layout.
			if ("0".equalsIgnoreCase(myPosition)) {
				rl = (RelativeLayout.LayoutParams) profileButton.getLayoutParams();

			}

			// Positions 1 to 4 map to the seat 2 to seat 5 avatar views. getLeft is relative to
			// the parent, so the parent's left is added to place the params in the table's frame;
			// the top is not adjusted.
			if ("1".equalsIgnoreCase(myPosition)) {
				if (seat2Avatar.getParent() != null) {
					leftPadding = ((View) seat2Avatar.getParent()).getLeft();
				}

				rl.leftMargin = seat2Avatar.getLeft() + leftPadding;
				rl.topMargin = seat2Avatar.getTop();
			}

			if ("2".equalsIgnoreCase(myPosition)) {
				if (seat3Avatar.getParent() != null) {
					leftPadding = ((View) seat3Avatar.getParent()).getLeft();
				}

				rl.leftMargin = seat3Avatar.getLeft() + leftPadding;
				rl.topMargin = seat3Avatar.getTop();
			}
			if ("3".equalsIgnoreCase(myPosition)) {
				if (seat4Avatar2.getParent() != null) {
					leftPadding = ((View) seat4Avatar2.getParent()).getLeft();
				}

				rl.leftMargin = seat4Avatar2.getLeft() + leftPadding;
				rl.topMargin = seat4Avatar2.getTop();
			}
			if ("4".equalsIgnoreCase(myPosition)) {
				if (seat5Avatar3.getParent() != null) {
					leftPadding = ((View) seat5Avatar3.getParent()).getLeft();
				}

				rl.leftMargin = seat5Avatar3.getLeft() + leftPadding;
				rl.topMargin = seat5Avatar3.getTop();

			}

			// Any position other than 0 to 4 returns fresh params with zero margins; null only on
			// an exception.
			return rl;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;

	}

	/**
	 * Only clickability changes, not visibility; the null checks let this run before the views are
	 * bound.
	 */
	public void disableButtons() {
		try {

			if (packButton != null) {
				packButton.setClickable(false);
			}
			if (showButton != null) {
				showButton.setClickable(false);
			}

			if (betIncreaseButton != null) {
				betIncreaseButton.setClickable(false);
			}

			if (betDecreaseButton != null) {
				betDecreaseButton.setClickable(false);
			}

			if (seat1Image3 != null) {
				seat1Image3.setClickable(false);
			}
			if (blindImage != null) {
				blindImage.setClickable(false);
			}
			if (actionButton != null) {
				actionButton.setClickable(false);
			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public BitmapDrawable loadDrawableFromUri(String uri, String defaultName) {
		BitmapDrawable drawable = null;
		try {
			// The last path segment must end in a four-character extension, which is cut off to
			// give the drawable name: "chip.png" gives "chip". A shorter segment or a null uri
			// throws inside the try and the method returns null.
			Uri fileUri = Uri.parse("" + uri);
			String imageIdentifier = fileUri.getLastPathSegment().substring(0,
					fileUri.getLastPathSegment().length() - 4);

			int resourceIdentifier = appContext.getResources().getIdentifier(
					imageIdentifier, "drawable",
					appContext.getPackageName());

			if (resourceIdentifier != 0) {
				Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(
						appContext.getResources(),
						resourceIdentifier,
						getWindowManager().getDefaultDisplay().getWidth(),
						getWindowManager().getDefaultDisplay().getHeight(), 1);

				// A failed decode is retried once with 2 in place of 1 as the last argument.
				if (bitmap == null) {
					bitmap = CommonMethods.decodeSampledBitmapFromResource(
							appContext.getResources(), resourceIdentifier,
							getWindowManager().getDefaultDisplay().getWidth(),
							getWindowManager().getDefaultDisplay().getHeight(),
							2);
				}
				if (bitmap != null) {
					drawable = new BitmapDrawable(bitmap);

				}

			} else {
				drawable = getBitmapDrawable(defaultName, 1);
			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		return drawable;

	}

	/**
	 * Both the background and the image are cleared; resource 0 leaves no image set.
	 */
	private void clearImage(ImageView img) {
		if (img != null) {
			try {
				img.setBackgroundDrawable(null);

				img.setImageResource(0);

			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Cut for seat (CFS#): flies each listed player's cut card to that player's
	 * seat view and names the winner; an empty seat position is treated as seat 4.
	 * 
	 * @param userData
	 */

	public void updateRoomInfo(ArrayList<RoomInfo> userData) {
		GameDataContainer.getInstance().getUsersData();

		for (int i = 0; i < userData.size(); i++) {
			String username = userData.get(i).getTitle();

			PlayerSeatsData pd = GameDataContainer.getInstance().getPlayerData(
					username);
			if (pd != null) {
				String name = pd.getPlayerName();
				String mPosition = pd.getSeatPosition();
				if (username.equalsIgnoreCase(name)) {
					if ("".equalsIgnoreCase(mPosition)) {
						mPosition = "4";
					}

					if ("1".equalsIgnoreCase(mPosition)) {

						setSeatAvatar(profileButton, userData.get(i).getCode(), appContext,
								userData.get(i));
					}

					if ("2".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(seat2Avatar, userData.get(i).getCode(), appContext,
								userData.get(i));

					}
					if ("3".equalsIgnoreCase(mPosition)) {

						setSeatAvatar(seat3Avatar, userData.get(i).getCode(), appContext,
								userData.get(i));
					}
					if ("4".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(seat4Avatar2, userData.get(i).getCode(), appContext,
								userData.get(i));

					}

					if ("5".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(seat5Avatar3, userData.get(i).getCode(), appContext,
								userData.get(i));
					}
				} 
			}
		}
	}

	public void resetCountdownText(String type) {
		String defaultPotAmount = "0";
		potAmountText.setText(defaultPotAmount);
	}

	/**
	 * Returns null for any position outside 1 to 5.
	 */
	private ImageView getSeatImageView(String mPosition, String eventType) {
		try {
			if ("1".equalsIgnoreCase(mPosition)) {
				return seatImageView1;
			}

			if ("2".equalsIgnoreCase(mPosition)) {
				return seatImageView2;
			}
			if ("3".equalsIgnoreCase(mPosition)) {

				return seatImageView3;
			}
			if ("4".equalsIgnoreCase(mPosition)) {
				return seatImageView4;
			}

			if ("5".equalsIgnoreCase(mPosition)) {
				return seatImageView5;
			} 

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
        } catch (Exception e) {
	   	 	CommonMethods.displayStackTrace(e);
	    }

		return null;
	}

	/**
	 * The animation is set as the background of the seat's gift view and returned; positions
	 * outside 1 to 5 or an error give null.
	 */
	public AnimationDrawable showPlayerAnimation(String playerNo,
			String giftName) {

		try {
			if ("1".equalsIgnoreCase(playerNo)) {
				AnimationDrawable animationDrawable = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView1.setBackgroundDrawable(animationDrawable);

				seatGiftView1.setVisibility(View.VISIBLE);
				return animationDrawable;

			}

			if ("2".equalsIgnoreCase(playerNo)) {
				AnimationDrawable drawable = CommonMethods.getAnimatedGift(
						this, "player_animation.png", 80, 10);
				seatGiftView2.setBackgroundDrawable(drawable);

				seatGiftView2.setVisibility(View.VISIBLE);
				return drawable;

			}

			if ("3".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView3.setBackgroundDrawable(giftAnimation);

				seatGiftView3.setVisibility(View.VISIBLE);
				return giftAnimation;

			}

			if ("4".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView4.setBackgroundDrawable(giftAnimation);

				seatGiftView4.setVisibility(View.VISIBLE);
				return giftAnimation;

			}
			if ("5".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView5.setBackgroundDrawable(giftAnimation);

				seatGiftView5.setVisibility(View.VISIBLE);
				return giftAnimation;

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
        } catch (Exception e) {
       	 	CommonMethods.displayStackTrace(e);
        }

		return null;

	}

	public void initSetupAndFtue() {
		try {

			// Themes are only shown when ad items have been loaded.
			if (adItems != null && adItems.size() > 0) {

				GameTablePresenter.getInstance().showThemes(appContext, tableLayout,gameType);
			}
			try {
				if (LobbyActivity.getInstance() != null) {

					ThemeImageLoader imgLoader = new ThemeImageLoader(
							appContext);
					LobbyActivity.getInstance().showInterstitialAds(imgLoader);

				}
			} catch (OutOfMemoryError oo) {
				CommonMethods.displayStackTrace(oo);

			} catch (Exception ex) {
				CommonMethods.displayStackTrace(ex);

			}
			
			// Any failure while setting the device id is ignored without logging.
			try{
			String token=MainActivity.getInstance().userSession.getToken();
			
			SingleDeviceId.setCommonDeviceId(Settings.Secure.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID), "TP", token,appContext);
			}catch(Exception e){}

		       } catch (OutOfMemoryError oo) {
		            CommonMethods.displayStackTrace(oo);
		        } catch (Exception e) {
		       	 	CommonMethods.displayStackTrace(e);
		        }

		// Kept in its own try so the event is still sent when the setup above fails.
		try {
			UserEventLog.getInstance().sendUserActionsToServer(this,
					"FTUE", "PERMISSON_ALERT_2_ALLOW");
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

    private ImageView cardFromDealer;
    ImageView targetSeatImage;
    private RelativeLayout seat2ChipsLayout;
    private RelativeLayout seat3ChipsLayout;
    private RelativeLayout seat4ChipsLayout;
    private RelativeLayout seat5ChipsLayout;
    public ImageView modeImage;
    boolean isProcessing;
    public ImageView backButton;
    ImageView deckCardImage;
    ProgressBar progressBar;
    private ImageView giftImage4;
    private ImageView giftImage5;

    /**
     * After an 800 ms pause, turns the three given cards face down. First they shrink from double
     * size to normal while the outer two slide in, then they rotate on the Y axis. Nothing happens
     * if any card is null.
     */
    public void flipCardsToDeck(final ImageView card1, final ImageView card2, final ImageView card3) {

        try {
            // Handler() binds to the calling thread's Looper, so this must run on the UI thread.
            // Anything thrown inside the posted runnables happens later and is not caught by this
            // try.
            Handler hand2 = new Handler();
            hand2.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (null != card1 && null != card2 && null != card3) {


                        ObjectAnimator rotY1;
                        ObjectAnimator rotY2;
                        ObjectAnimator rotY3;
                        ObjectAnimator scaleX1;
                        ObjectAnimator scaleX2;
                        ObjectAnimator scaleX3;
                        ObjectAnimator scaleY1;
                        ObjectAnimator scaleY2;
                        ObjectAnimator scaleY3;
                        ObjectAnimator translateX1;
                        ObjectAnimator translateX2;
                        ObjectAnimator translateX3;

                        // The 300, 400 and 500 ms rotations make the cards settle one after
                        // another.
                        rotY1 = ObjectAnimator.ofFloat(card1, "RotationY", 180f, 0f);
                        rotY1.setDuration(300);

                        rotY2 = ObjectAnimator.ofFloat(card2, "RotationY", 180f, 0f);
                        rotY2.setDuration(400);

                        rotY3 = ObjectAnimator.ofFloat(card3, "RotationY", 180f, 0f);
                        rotY3.setDuration(500);

                        scaleX1 = ObjectAnimator.ofFloat(card1, "scaleX", 2f, 1f);
                        scaleX1.setDuration(500);

                        scaleX2 = ObjectAnimator.ofFloat(card2, "scaleX", 2f, 1f);
                        scaleX2.setDuration(500);

                        scaleX3 = ObjectAnimator.ofFloat(card3, "scaleX", 2f, 1f);
                        scaleX3.setDuration(500);

                        scaleY1 = ObjectAnimator.ofFloat(card1, "scaleY", 2f, 1f);
                        scaleY1.setDuration(500);

                        scaleY2 = ObjectAnimator.ofFloat(card2, "scaleY", 2f, 1f);
                        scaleY2.setDuration(500);

                        scaleY3 = ObjectAnimator.ofFloat(card3, "scaleY", 2f, 1f);
                        scaleY3.setDuration(500);

                        // The outer cards start a quarter of seat1CardView1's width off centre,
                        // whichever cards were passed in. A 122 px card gives -30 and +30 through
                        // integer division, and card2 does not move.
                        translateX1 = ObjectAnimator.ofFloat(card1, "translationX", -(seat1CardView1.getWidth() / 4), 0);
                        translateX1.setDuration(500);

                        translateX2 = ObjectAnimator.ofFloat(card2, "translationX", 0, 0);
                        translateX2.setDuration(500);

                        translateX3 = ObjectAnimator.ofFloat(card3, "translationX", (seat1CardView1.getWidth() / 4), 0);
                        translateX3.setDuration(500);


                        AnimatorSet rotationSet = new AnimatorSet();
                        rotationSet.play(rotY1).with(rotY2).with(rotY3);

                        AnimatorSet scaleSet = new AnimatorSet();
                        scaleSet.play(scaleX1).with(scaleX2).with(scaleX3).with(scaleY1).with(scaleY2).with(scaleY3).with(translateX1).with(translateX2).with(translateX3);

                        AnimatorSet finalSet = new AnimatorSet();
                        // after() starts the rotation only once the 500 ms scale phase has
                        // finished.
                        finalSet.play(rotationSet).after(scaleSet);
                        finalSet.start();

                        // The swap to the deck image lands at 500 ms, when scaling ends and
                        // rotation begins, so the back face shows while the cards turn.
                        Handler hand4 = new Handler();
                        hand4.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Bitmap bitmapCard = CommonMethods.getCardFromAsset("cards/deckcard.png", appContext);

                                card1.setImageBitmap(bitmapCard);
                                card2.setImageBitmap(bitmapCard);
                                card3.setImageBitmap(bitmapCard);
                                // Seats are refreshed with "sideshow" only after the cards show
                                // the deck image.
                                updatePlayerSeats("sideshow");

                            }
                        }, 500);
                    }
                }
            }, 800);

        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }





    /**
     * Shows or hides every part of seats 2 to 5; seat "1" and any other value do nothing. Seat 5
     * drives seat5Avatar3. Card faces and avatar are reset whatever visibility is given, so a seat
     * shown again never carries over the previous player's cards or picture.
     */
    public void setSeatViewsVisibility(String seat, int visibleOrGone) {
        if (!"1".equalsIgnoreCase(seat)) {
            if ("2".equalsIgnoreCase(seat)) {

                seat2Avatar.setVisibility(visibleOrGone);
                // The placeholder is set before setCornerBitmap runs on this view, as in the other
                // seats.
                seat2Avatar.setImageResource(R.drawable.no_avatar);

                seat2NameText.setVisibility(visibleOrGone);

                seat2ChipsText.setVisibility(visibleOrGone);

                seat2Layout.setVisibility(visibleOrGone);

                seat2InfoLayout.setVisibility(visibleOrGone);

                seat2ChipsLayout.setVisibility(visibleOrGone);

                seat2CardView1.setImageResource(R.drawable.card_back);
                seat2CardView2.setImageResource(R.drawable.card_back);
                seat2CardView3.setImageResource(R.drawable.card_back);

                seat2Badge.setVisibility(visibleOrGone);

                CommonMethods.setCornerBitmap(seat2Avatar, "game");
                seat2Frame.setVisibility(visibleOrGone);

            } else if ("3".equalsIgnoreCase(seat)) {
                seat3Avatar.setVisibility(visibleOrGone);

                seat3NameText.setVisibility(visibleOrGone);

                seat3ChipsText.setVisibility(visibleOrGone);

                seat3Layout.setVisibility(visibleOrGone);

                seat3InfoLayout.setVisibility(visibleOrGone);

                seat3ChipsLayout.setVisibility(visibleOrGone);


                seat3Badge.setVisibility(visibleOrGone);

                seat3CardView1.setImageResource(R.drawable.card_back);
                seat3CardView2.setImageResource(R.drawable.card_back);
                seat3CardView3.setImageResource(R.drawable.card_back);

                seat3Avatar.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(seat3Avatar, "game");
                seat3Frame.setVisibility(visibleOrGone);


            } else if ("4".equalsIgnoreCase(seat)) {
                seat4Avatar2.setVisibility(visibleOrGone);

                seat4NameText.setVisibility(visibleOrGone);

                seat4ChipsText.setVisibility(visibleOrGone);

                seat4Badge.setVisibility(visibleOrGone);

                seat4Layout.setVisibility(visibleOrGone);

                seat4InfoLayout.setVisibility(visibleOrGone);

                seat4ChipsLayout.setVisibility(visibleOrGone);

                seat4CardView1.setImageResource(R.drawable.card_back);
                seat4CardView2.setImageResource(R.drawable.card_back);
                seat4CardView3.setImageResource(R.drawable.card_back);

                seat4Avatar2.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(seat4Avatar2, "game");

                seat4Frame.setVisibility(visibleOrGone);

            } else if ("5".equalsIgnoreCase(seat)) {
                seat5Avatar3.setVisibility(visibleOrGone);

                seat5NameText.setVisibility(visibleOrGone);

                seat5ChipsText.setVisibility(visibleOrGone);

                seat5Badge.setVisibility(visibleOrGone);

                seat5Layout.setVisibility(visibleOrGone);

                seat5InfoLayout.setVisibility(visibleOrGone);

                seat5ChipsLayout.setVisibility(visibleOrGone);

                seat5CardView1.setImageResource(R.drawable.card_back);
                seat5CardView2.setImageResource(R.drawable.card_back);
                seat5CardView3.setImageResource(R.drawable.card_back);

                seat5Avatar3.setImageResource(R.drawable.no_avatar);

                CommonMethods.setCornerBitmap(seat5Avatar3, "game");

                seat5Frame.setVisibility(visibleOrGone);

            }
        }
    }




    /**
     * For "winners", every listed player gets the win animation with their own chips. Other
     * players' cards are revealed and the current player's dealt cards are animated. For any other
     * status, only the player matching getWinnerName, ignoring case, is animated, and with the
     * entity's win amount.
     */
    public void showGameResult(final PlayerTable entity, String messageStatus) {
        try {
            if (null != entity) {


                if ("winners".equalsIgnoreCase(messageStatus)) {

                    if (null != entity.getPotAmount() && !"".equalsIgnoreCase(entity.getPotAmount())) {

                        // The amount is parsed and turned back into text, so "1500" reaches
                        // getFormattedAmount as "1500.0". A non-numeric amount throws, and the
                        // catch below then skips everything after it, including the rate status.
                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(entity.getPotAmount())));




                    }

                    ArrayList<PlayerSeatsData> list = entity.getPlayers();

                    if (null != list) {

                        for (int i = 0; i < list.size(); i++) {

                            PlayerSeatsData player = list.get(i);

                            // The player name serves as the seat key and is compared with
                            // currentPlayerId ignoring case.
                            final String seatNumber = player.getPlayerName();

                            showWinAnimation(player, messageStatus, player.getChips(), seatNumber);

                            if (!seatNumber.equalsIgnoreCase(currentPlayerId)) {
                                revealPlayerCards(player, messageStatus, player.getPlayerName());
                            } else {
                                animateDealtCards(player);
                            }

                        }

                    }



                } else {
                    if (null != entity.getPotAmount() && !"".equalsIgnoreCase(entity.getPotAmount())) {

                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(entity.getPotAmount())));



                    }
                    ArrayList<PlayerSeatsData> list = entity.getPlayers();

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPlayerName().equalsIgnoreCase(entity.getGameType())) {




                            showWinAnimation(list.get(i), messageStatus, entity.getTableName(), entity.getGameType());




                        }

                    }
                }
                // The rate status is "yes" only when the current player is the named winner; every
                // other outcome writes "no".
                if ((currentPlayerId).equalsIgnoreCase(entity.getGameType())) {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("yes");

                } else {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                }
                CommonMethods.displaylog("updateWinnerDetails");
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }

    /**
     * Creates the coins convert dialog only when entity is the current player and the balance
     * reaches the minimum. Missing account or convert data skips everything, and a null amount
     * string throws and is caught.
     */
    public void checkCoinsConvert(String entity) {
        try {
            PlayerHandList convertEntity = AppDataContainer.getInstance().getConvertEntity();
            PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();

            if (null != loginDetailsEntity && null != convertEntity) {

                // Both amounts are cut to whole numbers before comparing. A minimum of "100.9"
                // becomes 100 and a balance of "100.2" becomes 100, which counts as enough.
                if ((int) Double.parseDouble(convertEntity.getMinConvertCoins()) <= (int) Double.parseDouble(loginDetailsEntity.getBalance())) {
                    if (null != entity) {
                        if (entity.equalsIgnoreCase(currentPlayerId)) {
                            // An open variations dialog is dismissed first so the two dialogs do
                            // not stack.
                            if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing()) {
                                GameDataContainer.getInstance().getVariationsDialog().dismiss();
                            }
                            GameDataContainer.getInstance().setCoinsConvertDialog(new CoinsConvertDialog(appContext, tableLayout, "game"));
                        }
                    }

                }

            }
        } catch (OutOfMemoryError outOfMemoryError) {
            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }


    /**
     * Flies the cut card from the deck to a seat, then after 700 ms shows its face and a message,
     * and hides it again 3 seconds later. The sound sits in its own try so that a sound failure
     * does not stop the animation.
     */
    private void setSeatAvatar(final ImageView imageCutSeatCard, final String playerName, final Context context, final RoomInfo resultCard) {
        try {
            if (!GameActivity.soundMuted) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, R.raw.dealcardstable);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        if (null != imageCutSeatCard) {
            try {

                int[] location1 = new int[2];
                int[] location2 = new int[2];

                /*CardView Location*/
                deckCardImage.getLocationOnScreen(location1);

                imageCutSeatCard.getLocationOnScreen(location2);

                imageCutSeatCard.setVisibility(View.VISIBLE);

                imageCutSeatCard.setImageResource(R.drawable.card_back);

                // Offsets are deck minus card on each axis, so the card starts over the deck and
                // slides to its own place. With the deck at (500, 100) and the card at (200, 600)
                // it starts offset by (+300, -500).
                TranslateAnimation slideToUp = new TranslateAnimation(-(location2[0] - location1[0]), 0, -(location2[1] - location1[1]), 0);

                AnimationSet set = new AnimationSet(true);

                // These property animators run alongside the view translation. All last 700 ms,
                // matching the delay below.
                ObjectAnimator rotY = ObjectAnimator.ofFloat(imageCutSeatCard, "rotation", 270f, 360f);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageCutSeatCard, "scaleX", .5f, 1f);

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageCutSeatCard, "scaleY", .5f, 1f);

                rotY.setDuration(700);
                scaleX.setDuration(700);
                scaleY.setDuration(700);

                rotY.start();
                scaleX.start();
                scaleY.start();

                set.addAnimation(slideToUp);
                slideToUp.setDuration(700);
                imageCutSeatCard.startAnimation(set);

                Handler hand2 = new Handler();
                hand2.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // The message uses at most the first 12 characters of the name. A
                        // 16-character name is cut to 12, and a shorter one is kept whole.
                        imageCutSeatCard.setVisibility(View.INVISIBLE);
                        //set the message here
                        waitingText.setText((playerName.substring(0, Math.min(playerName.length(), 12)) + " won Cut for seat" + " & will start the game"));

                        waitingText.setVisibility(View.VISIBLE);
                        // Only the player named in resultCard's title gets the pulse. It scales
                        // 0.7 to 1.0, reverses, and repeats 3 times, giving four 500 ms passes
                        // that end at 2000 ms, before the 3000 ms cleanup.
                        if (playerName.equalsIgnoreCase(resultCard.getTitle())) {

                            Bitmap jokerBitmap = CommonMethods.getCardFromAsset("cards/" + resultCard.getSubtitle() + ".png", context);
                            imageCutSeatCard.setImageBitmap(jokerBitmap);


                            ScaleAnimation scale = new ScaleAnimation(.7f, 1.0f, .7f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            scale.setDuration(500);
                            scale.setRepeatMode(Animation.REVERSE);
                            scale.setRepeatCount(3);

                            imageCutSeatCard.setVisibility(View.VISIBLE);
                            imageCutSeatCard.startAnimation(scale);

                            /*Removing the cut card after 3 Seconds*/
                            Handler hand = new Handler();
                            // clearAnimation comes before hiding, because a view with a running
                            // animation can still be drawn after it is made invisible.
                            hand.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    imageCutSeatCard.clearAnimation();
                                    imageCutSeatCard.setVisibility(View.INVISIBLE);
                                    hideGameMessage();
                                }
                            }, 3000);

                        } else {


                            Bitmap bitMap = CommonMethods.getCardFromAsset("cards/" + resultCard.getSubtitle() + ".png", context);
                            imageCutSeatCard.setImageBitmap(bitMap);

                            // Scaling from 1.0 to 1.0 changes nothing visible but keeps an
                            // animation on the view for the same span as the winner's pulse.
                            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            scale.setDuration(500);
                            scale.setRepeatMode(Animation.REVERSE);
                            scale.setRepeatCount(3);

                            imageCutSeatCard.startAnimation(scale);
                            Handler hand = new Handler();
                            hand.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    imageCutSeatCard.clearAnimation();
                                    imageCutSeatCard.setVisibility(View.INVISIBLE);
                                    hideGameMessage();
                                }
                            }, 3000);

                        }

                    }
                }, 700);


            } catch (OutOfMemoryError outOfMemoryError) {
                CommonMethods.displayStackTrace(outOfMemoryError);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }
    }


    public void animateGift(final String seat, String slot, String giftindex) {
        try {

            Resources resources = appContext.getResources();

            final int resourceId = resources.getIdentifier(giftindex.toLowerCase(), "drawable", appContext.getPackageName());


            ImageView endLocationImageName = new ImageView(appContext);


            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            // Called before seatGiftView1's layout params are read, so any size it sets is the one
            // used here.
            resizeCardView();
            int height1 = seatGiftView1.getLayoutParams().height;
            int width1 = seatGiftView1.getLayoutParams().width;

            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(width1, height1));
            // The slot is turned into a zero-based index: slot "3" gives "2", and an empty slot
            // gives "-1". A non-numeric slot makes parseInt throw, the catch below swallows it,
            // and no card moves.
            RelativeLayout.LayoutParams slotLayoutParams = getSeatLayoutParams("" + (("".equalsIgnoreCase(slot) ? 0 : Integer.parseInt(slot)) - 1));


            // Slots 1 to 5 pick the end view, with slot 1 using profileButton and slot 5 using
            // seat5Avatar3. Any other slot keeps the new ImageView created above.
            if (slot.equals("1")) {

                endLocationImageName = profileButton;

            }

            if (slot.equals("2")) {

                endLocationImageName = seat2Avatar;

            }
            if (slot.equals("3")) {

                endLocationImageName = seat3Avatar;

            }
            if (slot.equals("4")) {

                endLocationImageName = seat4Avatar2;

            }
            if (slot.equals("5")) {

                endLocationImageName = seat5Avatar3;

            }

            /*Seat Image based on the Seat Number*/

            if ("1".equalsIgnoreCase(seat)) {
                targetSeatImage = seatGiftView1;

            } else if ("2".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView2;

            } else if ("3".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView3;

            } else if ("4".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView4;

            } else if ("5".equalsIgnoreCase(seat)) {

                targetSeatImage = seatGiftView5;

            }


            boolean isAnimationPlay = hasAnimatedGift(giftindex);
            final AnimationDrawable anim = new AnimationDrawable();

            final ImageView cardImage = getSeatCard(slot);

            if (null != cardImage) {

                cardImage.setLayoutParams(slotLayoutParams);
                cardImage.setDrawingCacheEnabled(true);
                cardImage.setImageResource(getDrawableId(giftindex));
                cardImage.requestLayout();
                cardImage.setVisibility(View.VISIBLE);

                int startAnimX;
                int startAnimy;
                int endAnimX;
                int endAnimy;

                int[] startLocation = new int[2];


                int[] endLocation = new int[2];

                targetSeatImage.getLocationOnScreen(startLocation);
                endLocationImageName.getLocationOnScreen(endLocation);

                // startAnimX and endAnimX take the end view's x and y, while startAnimy and
                // endAnimy take the seat gift view's x and y. So deltaXToMove and deltaUpY are end
                // minus start on each axis. With the gift view at (100, 300) and the end view at
                // (400, 900) they come to 300 and 600.
                startAnimX = endLocation[0];
                startAnimy = startLocation[0];

                endAnimX = endLocation[1];
                endAnimy = startLocation[1];

                int deltaXToMove = (startAnimX - startAnimy);
                int deltaUpY = (endAnimX - endAnimy);


                // The card starts shifted back by those deltas and slides to 0, which is its own
                // laid-out place. setFillAfter keeps the final transform after the 600 ms run.
                TranslateAnimation animation = new TranslateAnimation(-deltaXToMove, 0, -deltaUpY, 0);
                animation.setDuration(600); // Set custom anim'n duration
                animation.setFillAfter(true);
                cardImage.startAnimation(animation);
                // The listener is added after startAnimation but still receives onAnimationStart,
                // because a view animation only begins on the next drawn frame.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // bringToFront keeps the travelling card drawn above its sibling views
                        // during the flight.
                        targetSeatImage.setVisibility(View.VISIBLE);
                        cardImage.bringToFront();

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });


                Handler hand = new Handler();
                // GiftAnimTask fires at 600 ms, the moment the slide ends, so it picks up the card
                // where it lands.
                hand.postDelayed(new GiftAnimTask(GameActivity.this, slot, isAnimationPlay, giftindex, cardImage), 600);

                if (!isAnimationPlay) {

                    // Static gifts are blanked and removed at 1600 ms, one second after landing.
                    // Animated ones are left to GiftAnimTask.
                    Handler hand2 = new Handler();
                    hand2.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            cardImage.setImageResource(0);
                            cardImage.setVisibility(View.GONE);

                        }
                    }, 1600);
                }
            }

        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }

    }


    /**
     * Empties all fifteen card views of seats 1 to 5: image, background, visibility and animation.
     */
    public void clearAllCardViews(String seatnumber) {
        try {

            seat1CardView1.setImageBitmap(null);
            seat1CardView2.setImageBitmap(null);
            seat1CardView3.setImageBitmap(null);
            seat2CardView1.setImageBitmap(null);
            seat2CardView2.setImageBitmap(null);
            seat2CardView3.setImageBitmap(null);
            seat3CardView1.setImageBitmap(null);
            seat3CardView2.setImageBitmap(null);
            seat3CardView3.setImageBitmap(null);
            seat4CardView1.setImageBitmap(null);
            seat4CardView2.setImageBitmap(null);
            seat4CardView3.setImageBitmap(null);
            seat5CardView1.setImageBitmap(null);
            seat5CardView2.setImageBitmap(null);
            seat5CardView3.setImageBitmap(null);

            seat1CardView1.setBackgroundResource(0);
            seat1CardView2.setBackgroundResource(0);
            seat1CardView3.setBackgroundResource(0);
            seat2CardView1.setBackgroundResource(0);
            seat2CardView2.setBackgroundResource(0);
            seat2CardView3.setBackgroundResource(0);
            seat3CardView1.setBackgroundResource(0);
            seat3CardView2.setBackgroundResource(0);
            seat3CardView3.setBackgroundResource(0);
            seat4CardView1.setBackgroundResource(0);
            seat4CardView2.setBackgroundResource(0);
            seat4CardView3.setBackgroundResource(0);
            seat5CardView1.setBackgroundResource(0);
            seat5CardView2.setBackgroundResource(0);
            seat5CardView3.setBackgroundResource(0);

            // INVISIBLE rather than GONE keeps each card's space, so the table layout does not
            // shift.
            seat1CardView1.setVisibility(View.INVISIBLE);
            seat1CardView2.setVisibility(View.INVISIBLE);
            seat1CardView3.setVisibility(View.INVISIBLE);
            seat2CardView1.setVisibility(View.INVISIBLE);
            seat2CardView2.setVisibility(View.INVISIBLE);
            seat2CardView3.setVisibility(View.INVISIBLE);
            seat3CardView1.setVisibility(View.INVISIBLE);
            seat3CardView2.setVisibility(View.INVISIBLE);
            seat3CardView3.setVisibility(View.INVISIBLE);
            seat4CardView1.setVisibility(View.INVISIBLE);
            seat4CardView2.setVisibility(View.INVISIBLE);
            seat4CardView3.setVisibility(View.INVISIBLE);
            seat5CardView1.setVisibility(View.INVISIBLE);
            seat5CardView2.setVisibility(View.INVISIBLE);
            seat5CardView3.setVisibility(View.INVISIBLE);

            // Clearing animations drops any transform held by setFillAfter, so a later deal starts
            // from the laid-out position.
            seat1CardView1.clearAnimation();
            seat1CardView2.clearAnimation();
            seat1CardView3.clearAnimation();
            seat2CardView1.clearAnimation();
            seat2CardView2.clearAnimation();
            seat2CardView3.clearAnimation();
            seat3CardView1.clearAnimation();
            seat3CardView2.clearAnimation();
            seat3CardView3.clearAnimation();
            seat4CardView1.clearAnimation();
            seat4CardView2.clearAnimation();
            seat4CardView3.clearAnimation();
            seat5CardView1.clearAnimation();
            seat5CardView2.clearAnimation();
            seat5CardView3.clearAnimation();

        } catch (OutOfMemoryError outOfMemoryError) {

            CommonMethods.displayStackTrace(outOfMemoryError);
        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }


    /**
     * Stops both connections, finishes every open screen, clears the stored osid and restarts at
     * SplashActivity. appContext must hold an Activity; otherwise the cast throws after the
     * teardown has already run, and the catch swallows it.
     */
    public static void returnToSplash(String dialogMessageText) {

        try {
            ConnectionManager.getInstance().stopPingTask();

            ConnectionManager.getInstance().disconnect();

            if (FBActivity.currentActivity != null) {
                FBActivity.currentActivity.finish();
            }

            if (GameActivity.instance != null) {
                GameActivity.instance.finish();
            }

            if (LobbyActivity.instance != null) {
                LobbyActivity.instance.finish();

            }

            LobbyConnection.getInstance().disconnect();

            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().finish();
            }

            LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(appContext).getDatabase(1));
            Intent intent = new Intent(appContext,
                    SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("dummy", "dummy");
            ((Activity) appContext).startActivity(intent);

        } catch (Exception e2) {
            CommonMethods.displayStackTrace(e2);
        }
    }

    public void onMessageDialogOk() {
        returnToSplash("");
    }


    /**
     * Makes the view visible and clickable; null is ignored.
     */
    public void resetSeatAvatar(ImageView imageview) {

        if (null != imageview) {
            try {
                imageview.setVisibility(View.VISIBLE);
                imageview.setClickable(true);
            } catch (OutOfMemoryError outOfMemoryError) {
                CommonMethods.displayStackTrace(outOfMemoryError);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }

    }

    private static String[] avatarImageNames;
    TextView messageBanner;

    /**
     * Fills a seat avatar from picId. An index inside the bundled list picks a drawable by name.
     * Any other numeric id is loaded as a remote picture. "NA", empty or null ids get the default
     * image. Every failure, including OutOfMemoryError, is logged and swallowed.
     */
    private void loadSeatAvatar(String seatno, String picId,String playerType, ImageView seatAvatarImageView){

        try{

            // The previous player's tag and picture are cleared before anything else, so an early
            // return or a caught exception leaves the view blank.
            seatAvatarImageView.setTag(null);
            seatAvatarImageView.setImageBitmap(null);
            int randomIndex = 0;
            // parseDouble accepts ids such as "3" or "3.0", and both give index 3. A long numeric
            // id such as "10001234567" is cast to Integer.MAX_VALUE, which is never a valid index,
            // so it falls into the remote branch. A non-numeric or null picId throws here, and the
            // view stays cleared.
            randomIndex = (int)Double.parseDouble(picId);
            avatarImageNames = CommonMethods.getImages(playerType);
            // Without a name list for this player type, only the default image can be shown.
            if(avatarImageNames == null){
                seatAvatarImageView.setImageResource(R.drawable.profile_pic_default);
                CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                return;
            }
            // Players of type "g" always get a bundled avatar. The bounds check below is not
            // applied here, so picId must already index into avatarImageNames.
            if("g".equalsIgnoreCase(playerType)){
                seatAvatarImageView.setImageResource(getActivity().getResources().getIdentifier(avatarImageNames[randomIndex],
                        "drawable", getActivity().getPackageName()));
                CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                return;
            }

            try{
                // getIdentifier looks the avatar name up among this package's drawables.
                if((randomIndex >= 0)&&(randomIndex < avatarImageNames.length)) {
                    if (!"".equals(picId) && picId != null && !"NA".equalsIgnoreCase(picId)) {
                        seatAvatarImageView.setImageResource(getActivity().getResources().getIdentifier(avatarImageNames[randomIndex],
                                "drawable", getActivity().getPackageName()));
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    } else{
                        seatAvatarImageView.setImageResource(R.drawable.profile_pic_default);
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    }
                }
                else{
                    // An id outside the bundled avatars is taken as a Facebook user id
                    if (!"".equals(picId) && picId != null && !"NA".equalsIgnoreCase(picId)&& !"null".equals(picId)) {
                        // The URL is stored as the view tag before the load starts, so the view
                        // records which picture it is waiting for.
                        String finalUrl = "https://graph.facebook.com/"+picId +"/picture?type=large&width=210&height=210";
                        seatAvatarImageView.setTag(finalUrl);
                        imageLoader.loadWithType(finalUrl, (Activity) appContext,seatAvatarImageView,"game");
                    } else{
                        seatAvatarImageView.setImageResource(R.drawable.profile_pic_default);
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    }
                }
            }catch(OutOfMemoryError oem){
                oem.printStackTrace();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }


        }catch(OutOfMemoryError | Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    public void resetCardBacks(){
        seat1CardBack.setImageResource(R.drawable.gift);
        seat2CardBack.setImageResource(R.drawable.gift);
        seat3CardBack.setImageResource(R.drawable.gift);
        seat4CardBack.setImageResource(R.drawable.gift);
        seat5CardBack.setImageResource(R.drawable.gift);
    }

    /**
     * Seat positions "1" to "5" each map to one timer bar and one indicator view, and the pairing
     * does not follow the field names. The timer goes GONE while the indicator goes INVISIBLE and
     * keeps its space. A null name, an unknown player or any other position changes nothing.
     */
    public void hideSeatTimer(String playerName)
    {
        try{
            if(playerName != null){
                PlayerSeatsData playerSeat = GameDataContainer.getInstance().getPlayerData(playerName);
                if(playerSeat != null){
                    String seatPosition = playerSeat.getSeatPosition();
                    if((seatPosition != null)&&(!"".equalsIgnoreCase(seatPosition))){
                        if("1".equalsIgnoreCase(seatPosition)){
                            progressBar1.setVisibility(View.GONE);
                            progressBar1.clearAnimation();
                            seat1Badge.setVisibility(View.INVISIBLE);  }
                        else if("2".equalsIgnoreCase(seatPosition)){
                            progressBar2.setVisibility(View.GONE);
                            progressBar2.clearAnimation();
                            seat2RingView.setVisibility(View.INVISIBLE);     }
                        else if("3".equalsIgnoreCase(seatPosition)){
                            loadingBar.setVisibility(View.GONE);
                            loadingBar.clearAnimation();
                            dealerImage.setVisibility(View.INVISIBLE);}
                        else if("4".equalsIgnoreCase(seatPosition)){
                            seat4Timer.setVisibility(View.GONE);
                            seat4Timer.clearAnimation();
                            seat1Highlight.setVisibility(View.INVISIBLE);    }
                        else if("5".equalsIgnoreCase(seatPosition)){
                            progressBar5.setVisibility(View.GONE);
                            progressBar5.clearAnimation();
                            giftBoxImage.setVisibility(View.INVISIBLE);     }
                    }
                }
            }
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * The event log runs before validation, and its failure is caught on its own so the invite
     * still proceeds. No dialog is made unless both the table id and the game id are set and are
     * not the text "null".
     */
    public void sendInvite(){

        try {

            try {

                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.appContext, "FTUE", "InviteFrndBtn");

            }catch (Exception e){
                CommonMethods.displayStackTrace(e);
            }


            String tableId = GameDataContainer.getInstance().getTableID();
            String gameId = GameDataContainer.getInstance().getGameID();

            if(tableId == null || "".equalsIgnoreCase(tableId) || "null".equalsIgnoreCase(tableId)){
                return;
            }

            if (gameId == null || "".equalsIgnoreCase(gameId) || "null".equalsIgnoreCase(gameId)){
                return;
            }

            // The dialog is kept in AppDataContainer so other code can reach it.
            ReferDialog referDialog = new ReferDialog(GameActivity.appContext, 1, "game", tableId, gameId, betType, maxPlayers, currentPlayerId, betAmount);
            AppDataContainer.getInstance().setReferDialog(referDialog);

        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }

    /**
     * Only one overlay shows at a time, because all others are cleared first.
     */
    public void showOverlay(View seatContainer,ImageView playerSeatView){
        clearOverlays();
        seatContainer.setVisibility(View.VISIBLE);
    }

    private void clearOverlays() {
        seat2Container.setVisibility(View.INVISIBLE);
        seat3Container.setVisibility(View.INVISIBLE);
        seat4Container.setVisibility(View.INVISIBLE);
        seat5Container.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call posts its own hide 2 s later, even when the message is empty. Two messages shown
     * 1.5 s apart therefore leave the second one visible for only 0.5 s.
     */
    public void showMessage(final String message,String imagepath){
        if(message != null && !"".equalsIgnoreCase(message)){
            messageBanner.setVisibility(View.VISIBLE);
            messageBanner.setText(""+message);
            messageBanner.setBackgroundResource(R.drawable.dealer_msg_bg);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(messageBanner != null){
                    messageBanner.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    public void showTableMessage(String message, String imagepath) {
        showMessage(message, imagepath);
    }

    /**
     * The banner shows only when both betType and betAmount are set. The two classic keys get
     * display titles and any other type is shown as is. It hides after 5 s.
     */
    public void showJoinedMessage(){
        try{
            if((betType != null && (!"".equalsIgnoreCase(betType)))&&(betAmount != null && (!"".equalsIgnoreCase(betAmount)))){

                String title = betType;
                if("classiclimit".equalsIgnoreCase(betType)){
                    title = "Classic";
                } else if("classicnolimit".equalsIgnoreCase(betType)){
                    title = "Classic No Limit";
                }
                messageBanner.setVisibility(View.VISIBLE);
                messageBanner.setText("You joined "+title +" game type,Bet - "+CommonMethods.getFormattedAmount(betAmount));
                messageBanner.setBackgroundResource(R.drawable.dealer_msg_bg);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageBanner.setVisibility(View.GONE);

                    }
                }, 5000);

            }
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    public void showSwitchTableDialog(Context context){
        RoundInfo roundInfoDialog = new RoundInfo(context);
        AppDataContainer.getInstance().setSwitchTableDialog(roundInfoDialog);
    }

    public void rejoinTable(Context context) {
        showSwitchTableDialog(context);
    }

    /**
     * Seat "1" is handled as the current player's own seat: it has its action button, text and
     * card category, and no seat container.
     */
    public void updatePlayerAction(String seatNumber, Context context, String actionType){
        Integer seatpos = 0;
        if((seatNumber != null)&&(!"".equalsIgnoreCase(seatNumber))){
            seatpos = Integer.parseInt(seatNumber);
        }
        PlayerSeatsData currentPlayerSeat = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
        // On any "packed" action, while the current player is seated, the shown bet resets to the
        // seat's min bet. When that is empty it falls back to the table min bet, then to
        // betAmount. The value finally chosen must be numeric, or parseDouble throws.
        if("packed".equalsIgnoreCase(actionType) && currentPlayerSeat != null){
            String tmpBet="0";

            tmpBet = currentPlayerSeat.getMinBet();
            if("".equalsIgnoreCase(tmpBet)){
                tmpBet = GameDataContainer.getInstance().getMinBet();
                if("".equalsIgnoreCase(tmpBet)){
                    tmpBet = betAmount;
                }
                else
                    tmpBet = GameDataContainer.getInstance().getMinBet();
            }
            currentBet = tmpBet;
            potAmountText2.setText(CommonMethods.getFormatedAmount(Double.parseDouble(tmpBet),CommonMethods.getCurrentLocale(GameActivity.appContext),"game"));
        }

        RelativeLayout seatContainer = null;
        ImageView cardImage1View = null;
        ImageView cardImage2View = null;
        ImageView cardImage3View = null;
        TextView actualUserActionText = blindText;
        ImageView seatNoOverlayImage = seat2StatusIcon;

        if("1".equalsIgnoreCase(seatNumber)){
            actualUserActionText = blindText;
            cardImage1View= seat1CardView1;
            cardImage2View= seat1CardView2;
            cardImage3View= seat1CardView3;
            actualUserActionText.bringToFront();
        }
        else if("2".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat2StatusIcon;
            seatContainer = seat2Container;
            cardImage1View= seat2CardView1;
             cardImage2View= seat2CardView2;
             cardImage3View= seat2CardView3;
            seatContainer.bringToFront();
        }else if("3".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat3StatusIcon;
            seatContainer = seat3Container;
            cardImage1View= seat3CardView1;
            cardImage2View= seat3CardView2;
            cardImage3View= seat3CardView3;
            seatContainer.bringToFront();
        }
        else if("4".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat4StatusIcon;
            seatContainer = seat4Container;
            cardImage1View= seat4CardView1;
            cardImage2View= seat4CardView2;
            cardImage3View= seat4CardView3;
            seatContainer.bringToFront();

        }else if("5".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat5StatusIcon;
            seatContainer = seat5Container;
            cardImage1View= seat5CardView1;
             cardImage2View= seat5CardView2;
             cardImage3View= seat5CardView3;
            seatContainer.bringToFront();

        }

        if("packed".equalsIgnoreCase(actionType)){

            // The previous lastActionType is passed, because this method does not update it.
            animateButtons(cardImage1View,cardImage2View,cardImage3View,seatNumber,lastActionType);

            if("1".equalsIgnoreCase(seatNumber)){
                actionButton.setVisibility(View.INVISIBLE);

                actualUserActionText.setText(context.getResources().getString(R.string.seat_packed));
                actualUserActionText.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));

                actualUserActionText.setBackgroundResource(R.drawable.widget_name);
                actualUserActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
                actualUserActionText.setGravity(Gravity.CENTER);
                actualUserActionText.setVisibility(View.VISIBLE);

                // currentPlayerSeat must be non-null whenever seat "1" packs, because it is read
                // here without a check.
                setShowButtonsState("disable",currentPlayerSeat.getShowBtnType(), currentPlayerSeat.getShowBtnStatus());

                if((currentPlayerSeat.getUserCards() != null) && (!"".equalsIgnoreCase(currentPlayerSeat.getUserCards()))){
                    cardsCategoryLayout.setVisibility(View.VISIBLE);
                }
            }
            else{
                // Other seats animate out and switch their status icon instead of using the action
                // text.
                animateSeatByPosition(seatNumber,"out","createPackText");
                seatNoOverlayImage.setImageResource(R.drawable.opp_pack_btn);
            }
        }
        else if("seen".equalsIgnoreCase(actionType)){

            seatNoOverlayImage.setImageResource(R.drawable.opp_seen_btn);

            // The three cards pulse in turn. Each scales to 120% around its centre in 300 ms and
            // back again (REVERSE with one repeat), each starting 150 ms after the previous one.
            // The ripple therefore ends at 300 + 2 × 300 = 900 ms.
            ScaleAnimation animation1 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation1.setStartOffset(0);
            animation1.setRepeatMode(ScaleAnimation.REVERSE);
            animation1.setDuration(300);
            animation1.setRepeatCount(1);
            cardImage1View.startAnimation(animation1);

            ScaleAnimation animation2 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation2.setStartOffset(150);
            animation2.setRepeatMode(ScaleAnimation.REVERSE);
            animation2.setDuration(300);
            animation2.setRepeatCount(1);
            cardImage2View.startAnimation(animation2);

            ScaleAnimation animation3 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation3.setStartOffset(300);
            animation3.setRepeatMode(ScaleAnimation.REVERSE);
            animation3.setDuration(300);
            animation3.setRepeatCount(1);
            cardImage3View.startAnimation(animation3);
        }
    }

    public void markSeen(String seatNumber, Context context, String actionType) {
        updatePlayerAction(seatNumber, context, actionType);
    }

    /**
     * Empty table values fall back to betAmount. The current bet returns to "0" and the show
     * buttons are disabled.
     */
    public void resetBets(String usernamePlayer){

        minBet = GameDataContainer.getInstance().getMinBet();
        maxBet = GameDataContainer.getInstance().getMinBet();

        if("".equalsIgnoreCase(minBet)){
            minBet = betAmount;
        }

        if("".equalsIgnoreCase(maxBet)){
            maxBet = betAmount;
        }

        currentBet = "0";
        setShowButtonsState("disable","show","disable");

    }

    /**
     * The toast uses a single-line custom TextView, centred on screen. Any failure is only
     * printed.
     */
    public static void showToastMessage(Context context) {
        try {
            TextView view = new TextView(context);
            view.setText(""+context.getResources().getString(R.string.toast_no_connection));
            view.setSingleLine(true);
            Toast toast = Toast.makeText(context,""+view.getText().toString(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            view.setBackgroundResource(R.drawable.custom_toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Side-show timeline: at 0 ms both boxes slide in over 300 ms and the win sound starts. At
     * 1200 ms the overlay closes, the sound stops and the cards are revealed. At 1700 ms the win
     * dialog opens for the current player if they won.
     */
    public void showSideShowWinner(final PlayerTable winnerModel,final String resultEndType){
        try{
            getActivity().hideDealtCards("updateSideShowWinnerDetails");
            // The pot amount passes through a double, so "1500"
            // reaches the formatter as "1500.0".
            if((winnerModel.getPotAmount() != null)&&(!"".equalsIgnoreCase(winnerModel.getPotAmount()))){
                double potAmt = Double.parseDouble(winnerModel.getPotAmount());
                potAmountText.setText(CommonMethods.getFormattedAmount(""+potAmt));
            }

            int[] screenWH = CommonMethods.getScreenWidthAndHeight(this);
            int screenWidth = screenWH[0];
            int screenHeight = screenWH[1];

            final RelativeLayout sideShowView = (RelativeLayout)findViewById(R.id.side_show_view);
            sideShowView.setVisibility(View.VISIBLE);
            sideShowView.setBackgroundColor(appContext.getResources().getColor(R.color.window_transparent));

            final RelativeLayout winnerBox1 = (RelativeLayout)findViewById(R.id.winner_box1);
            final ImageView winnerPic1 = (ImageView)findViewById(R.id.winner_pic1);
            final TextView winnerText = (TextView)findViewById(R.id.winner_text);
            winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.winner_text_size));
            // Names longer than 8 characters are cut to 8, because the filter also applies to
            // setText.
            winnerText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            winnerText.setBackgroundColor(appContext.getResources().getColor(R.color.black));

            final RelativeLayout winnerBox2 = (RelativeLayout)findViewById(R.id.winner_box2);
            final ImageView winnerPic2 = (ImageView)findViewById(R.id.winner_pic2);
            final TextView winnerText2 = (TextView)findViewById(R.id.winner_text2);
            winnerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.winner_text_size));
            winnerText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            winnerText2.setBackgroundColor(appContext.getResources().getColor(R.color.black));

            ImageView sideShowImageView1 = (ImageView)findViewById(R.id.side_show_image_view1);

            // Each box is 60% of the screen width and a third of its height, so 1920x1080 gives
            // 1152 x 360. Its picture is then 20% by 80% of that, 230 x 288.
            RelativeLayout.LayoutParams leftBoxParams = (RelativeLayout.LayoutParams)winnerBox1.getLayoutParams();
            leftBoxParams.width = (int)(0.6f*screenWidth);
            leftBoxParams.height = screenHeight/3;

            winnerBox1.setLayoutParams(leftBoxParams);

            RelativeLayout.LayoutParams rightBoxParams = (RelativeLayout.LayoutParams)winnerBox2.getLayoutParams();
            rightBoxParams.width =  (int)(0.6f*screenWidth);
            rightBoxParams.height =  screenHeight/3;

            winnerBox2.setLayoutParams(rightBoxParams);

            MediaPlayerUtil mediaPlayer = MediaPlayerUtil.getInstance();
            mediaPlayer.playWinSound(appContext,R.raw.winner_display_sound);

            RelativeLayout.LayoutParams pic1Params = (RelativeLayout.LayoutParams)winnerPic1.getLayoutParams();
            pic1Params.width = (int)(0.20f*leftBoxParams.width);
            pic1Params.height = (int)(0.80f*leftBoxParams.height);
            winnerPic1.setLayoutParams(pic1Params);

            // Both pictures share one LayoutParams object, so any later change to it resizes both
            // boxes' pictures together.
            winnerPic2.setLayoutParams(pic1Params);

            // The default image goes in first, so a box still has a picture if the avatar load
            // returns early or fails.
            winnerPic1.setImageResource(R.drawable.profile_pic_default);
            winnerPic2.setImageResource(R.drawable.profile_pic_default);

            CommonMethods.setCornerBitmap(winnerPic1,"game");
            CommonMethods.setCornerBitmap(winnerPic2,"game");

            sideShowView.getLayoutParams();
            RelativeLayout.LayoutParams sideShowParams = (RelativeLayout.LayoutParams)sideShowImageView1.getLayoutParams();
            sideShowParams.width = (int)(0.6f*screenWidth);

            // Box 1 starts one own width to the left and box 2 one width to the right. Both slide
            // into place in 300 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,-1.0f,TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            winnerBox1.startAnimation(animation);

            TranslateAnimation animationL = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animationL.setDuration(300);
            winnerBox2.startAnimation(animationL);
            sideShowView.bringToFront();

            sideShowView.bringToFront();
            winnerBox1.setVisibility(View.VISIBLE);
            winnerBox2.setVisibility(View.VISIBLE);
            // The drawable may be null. It is still set as background, and only a non-null one is
            // started.
            AnimationDrawable animation2 = CommonMethods.showSideShowAnimation(appContext);
            sideShowImageView1.setBackgroundDrawable(animation2);
            if(animation2 != null){
                animation2.start();
            }

            final ArrayList<PlayerSeatsData> winnerList = winnerModel.getPlayers();
            GameDataContainer.getInstance().getUsersData();

            int  playersCount = winnerList.size();
            // Only the first two entries of getPlayers() fill the boxes. Each one must also be
            // present in GameDataContainer, because its seat data is read from there.
            for (int pl = 0; pl < playersCount; pl++) {
                if(pl == 0){
                    PlayerSeatsData player1 = winnerList.get(pl);
                    PlayerSeatsData winPlayer1 = GameDataContainer.getInstance().getPlayerData(player1.getPlayerName());
                    loadSeatAvatar(winPlayer1.getSeatPosition(),winPlayer1.getPicID(),winPlayer1.getPlayerType(),winnerPic1);
                    winnerText.setText(winPlayer1.getPlayerName());
                }
                if(pl == 1){
                    PlayerSeatsData player2 = winnerList.get(pl);
                    PlayerSeatsData winPlayer2 = GameDataContainer.getInstance().getPlayerData(player2.getPlayerName());
                    loadSeatAvatar(winPlayer2.getSeatPosition(),winPlayer2.getPicID(),winPlayer2.getPlayerType(),winnerPic2);
                    winnerText2.setText(winPlayer2.getPlayerName());
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sideShowView.setVisibility(View.GONE);
                    winnerBox1.clearAnimation();
                    winnerBox2.clearAnimation();
                    MediaPlayerUtil mediaPlayer = MediaPlayerUtil.getInstance();
                    mediaPlayer.stopWinnerSound();
                    int size = winnerList.size();
                    for (int i = 0; i < size; i++) {
                        // The winner is the entry whose player name matches
                        // winnerModel.getGameType(). For a "sideShow" result, an empty string is
                        // passed in place of getTableName().
                        if(winnerList.get(i).getPlayerName().equalsIgnoreCase(winnerModel.getGameType())){
                            if("sideShow".equalsIgnoreCase(resultEndType)){
                                showWinAnimation(winnerList.get(i),resultEndType,"",winnerModel.getGameType());
                            }
                            else{
                                showWinAnimation(winnerList.get(i),resultEndType,winnerModel.getTableName(),winnerModel.getGameType());
                            }
                            hideSeatTimer(winnerModel.getGameType());
                        }
                        // The current player's own cards are animated, and every other player's
                        // cards are revealed.
                        if(winnerList.get(i).getPlayerName().equalsIgnoreCase(currentPlayerId)){
                            animateDealtCards(winnerList.get(i));
                        }
                        else{
                            revealPlayerCards(winnerList.get(i),"sideShow",winnerModel.getGameType());
                        }
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The win dialog first closes any chat suggestions or themes dialog
                            // that is showing. The rate status is "yes" only when the current
                            // player won the side show.
                            if(currentPlayerId.equalsIgnoreCase(winnerModel.getGameType())){
                                ArrayList<SummaryItem> summaryList = getCustomChatList("sidewin");
                                if(GameDataContainer.getInstance().getTableChatSuggestions() != null
                                        && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                                    GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                                }
                                if(GameDataContainer.getInstance().getTableThemesDialog() != null
                                        && GameDataContainer.getInstance().getTableThemesDialog().isShowing()){
                                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                                }
                                ActionInfo menuDialog = new ActionInfo(appContext,1,summaryList, tableLayout, "sideshow win");
                                GameDataContainer.getInstance().setTableChatSuggestions(menuDialog);
                                AppPrefsUtils.getInstance(appContext).setRateStatus("yes");

                            }
                            else{
                                AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                            }

                        }
                    }, 500);

                    // The lost dialog opens at once, before the delayed win check runs.
                    // lastActionType becomes "sshow" only on this losing path.
                    if(!currentPlayerId.equalsIgnoreCase(winnerModel.getGameType())){
                        ArrayList<SummaryItem> summaryList = getCustomChatList("sidelost");
                        if(GameDataContainer.getInstance().getTableChatSuggestions() != null
                                && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                            GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                        }
                        ActionInfo menuDialog = new ActionInfo(appContext,1,summaryList, tableLayout, "sideshow lost");
                        GameDataContainer.getInstance().setTableChatSuggestions(menuDialog);


                        CommonMethods.displaylog("updateSideShowWinnerDetails");
                        lastActionType = "sshow";
                    }

                }
            }, 1200);
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    private RelativeLayout potContainer;
    public ImageView statusImage;
    private View contentView;

    /**
     * Resource id 0 clears the image or background, leaving the views empty before they are
     * hidden.
     */
    public void hideCardViews() {
        try {
            tableView.setBackgroundResource(0);
            cardImage1.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage2.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage3.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage4.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            seat2Container.setVisibility(View.INVISIBLE);
            seat3Container.setVisibility(View.INVISIBLE);
            seat4Container.setVisibility(View.INVISIBLE);
            seat5Container.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
    public void updateBet(String coins,String msg) {
        try {
            // Only "fail" (any case) counts as failure; every other msg, including null, is
            // treated as success. The coins dialog is dismissed in both branches before the toast.
            if ("fail".equalsIgnoreCase(msg)) {
                if(GameDataContainer.getInstance().getCoinsConvertDialog() != null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                }
                CommonMethods.displayToast(appContext, "Please Try Again!");
            } else {
                if(GameDataContainer.getInstance().getCoinsConvertDialog() != null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                }
                // coins is parsed as a double and truncated toward zero, so "150.9" shows 150. A
                // null or non-numeric value throws, is caught below, and no toast is shown.
                CommonMethods.displayToast(appContext, (int) Double.parseDouble(coins) + " " + appContext.getResources().getString(R.string.chips_purchased_successfully));
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Null is ignored. Clickability is turned off as well, so the hidden view cannot take taps.
     */
    public void hideView(ImageView imageView){
        if(imageView != null){
            try {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setClickable(false);
            }catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch(Exception ex){
                CommonMethods.displayStackTrace(ex);
            }
        }
    }
    public void hideTableViews() {
        try {
            packButton.setVisibility(View.INVISIBLE);
            showButton.setVisibility(View.INVISIBLE);
            betIncreaseButton.setVisibility(View.INVISIBLE);
            betDecreaseButton.setVisibility(View.INVISIBLE);
            seat1Image3.setVisibility(View.INVISIBLE);
            blindImage.setVisibility(View.INVISIBLE);
            potAmountText2.setText("");
            potAmountText2.setVisibility(View.INVISIBLE);
            seat1Panel.setBackgroundResource(0);
            seat1NameText.setVisibility(View.INVISIBLE);
            seat1ChipsText2.setVisibility(View.INVISIBLE);
            blindLabelText.setVisibility(View.INVISIBLE);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Each non-null button shrinks to 70% on both axes over 300 ms. The click sound plays only
     * when soundMuted is false.
     */
    private void animateButtons(ImageView button1, ImageView button2, ImageView button3, String skipSideshow, String action) {
        try {
            if(!soundMuted) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(appContext, R.raw.audio_chip_play_1);
            }
            if (button1 != null) {
                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(button1, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(button1, "scaleY", 1f, 0.7f);
                scaleX1.setDuration(300);
                scaleY1.setDuration(300);
                scaleX1.start();
                scaleY1.start();
            }

            if (button2 != null) {
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(button2, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(button2, "scaleY", 1f, 0.7f);
                scaleX2.setDuration(300);
                scaleY2.setDuration(300);
                scaleX2.start();
                scaleY2.start();
            }
            if (button3 != null) {
                ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(button3, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(button3, "scaleY", 1f, 0.7f);
                scaleX3.setDuration(300);
                scaleY3.setDuration(300);
                scaleX3.start();
                scaleY3.start();
            }
            // The slide runs only when all three buttons are non-null, skipSideshow is not "1" and
            // action is "sideshow". A null action or null skipSideshow is tolerated, because
            // equalsIgnoreCase(null) returns false.
            if(!"1".equalsIgnoreCase(skipSideshow) && !"".equalsIgnoreCase(action)) {
                if ("sideshow".equalsIgnoreCase(action)) {

                    if (button1 != null && button2 != null && button3 != null) {
                        // button1 starts shifted left by a quarter of its width, using integer
                        // division: width 202 gives -50 px. button3 (line 209) starts the same
                        // distance to the right, also measured from button1. Before layout,
                        // getWidth() is 0, so nothing moves.
                        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(button1, "translationX", -button1.getWidth() / 4, 0);
                        scaleX1.setDuration(500);

                        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(button2, "translationX", 0, 0);
                        scaleY2.setDuration(500);

                        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(button3, "translationX", +button1.getWidth() / 4, 0);
                        scaleX3.setDuration(500);

                        scaleX1.start();
                        scaleY2.start();
                        scaleX3.start();
                        // lastActionType is cleared only when the side-show slide actually runs.
                        lastActionType = "";
                    }

                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Only positions "2" to "5" animate; any other value, including null, does nothing. Each seat
     * scales its own fixed set of views.
     */
    public void animateSeatByPosition(String position,String action,String chips) {
        if ("2".equalsIgnoreCase(position)){
            animateScale(action, (View) seat2Avatar);
            animateScale(action, seat2NameText);
            animateScale(action, seat2Layout);
            animateScale(action, seat2InfoLayout);
            animateScale(action, potContainer);
            animateScale(action, (View) seat2TimerRing);
            animateScale(action, (View) seat2Badge);
        }else if ("3".equalsIgnoreCase(position)){
            animateScale(action, (View) seat3Avatar);
            animateScale(action, seat3NameText);
            animateScale(action, seat3Layout);
            animateScale(action, seat3InfoLayout);
            animateScale(action, seat3ChipLayout);
            animateScale(action, (View) chipImage);
            animateScale(action, (View) seat3Badge);
        }else if ("4".equalsIgnoreCase(position)){
            animateScale(action, (View) seat4Avatar2);
            animateScale(action, seat4NameText);
            animateScale(action, seat4Layout);
            animateScale(action, seat4InfoLayout);
            animateScale(action, seat4ChipLayout);
            animateScale(action, (View) cardBadgeImage);
            animateScale(action, (View) seat4Badge);
        }else if ("5".equalsIgnoreCase(position)){
            animateScale(action, (View) seat5Avatar3);
            animateScale(action, seat5NameText);
            animateScale(action, seat5Layout);
            animateScale(action, seat5InfoLayout);
            animateScale(action, seat5ChipLayout);
            animateScale(action, (View) seat5Avatar2);
            animateScale(action, (View) seat5Badge);
        }
    }

    /**
     * Shows the winner banner for 1500 ms, then hides it and runs the per-player result
     * animations. The rate status at the end is written at once, not after the delay.
     */
    public void showWinnerDetails(final PlayerTable winnerDetails, final String action) {

        try {
            if(winnerDetails.getPotAmount() != null && !"".equalsIgnoreCase(winnerDetails.getPotAmount())) {

                potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(winnerDetails.getPotAmount())));

            }
            int[] dimensions = CommonMethods.getScreenWidthAndHeight(this);
            final int screenWidth = dimensions[0];
            final int screenHeight = dimensions[1];
            final RelativeLayout winnerBanner = (RelativeLayout) findViewById(R.id.bannerLayout);
            // The banner stays GONE while its parts are sized and animated, and is made visible
            // only once they are ready.
            winnerBanner.setVisibility(View.GONE);

            final RelativeLayout winnerLayout1 = (RelativeLayout) findViewById(R.id.banner_layout1);
            final ImageView pic1 = (ImageView) findViewById(R.id.banner_image1);
            final TextView name1 = (TextView) findViewById(R.id.banner_text);
            name1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.twenty_dp_done));
            // TextView input filters also apply to setText, so names longer than 8 characters are
            // cut to their first 8.
            name1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
            name1.setBackgroundColor(appContext.getResources().getColor(R.color.black));

            final RelativeLayout winnerLayout2 = (RelativeLayout) findViewById(R.id.banner_layout2);
            final ImageView pic2 = (ImageView) findViewById(R.id.banner_image2);
            final TextView name2 = (TextView) findViewById(R.id.banner_text1);
            name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.twenty_dp_done));
            name2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
            name2.setBackgroundColor(appContext.getResources().getColor(R.color.black));

            final ImageView bannerImage3 = (ImageView) findViewById(R.id.banner_image3);
            AnimationDrawable frameAnimation = CommonMethods.getAnimatedGift(GameActivity.this, "flash_animation.png", 50, 30);
            final RelativeLayout.LayoutParams container1Parms = (RelativeLayout.LayoutParams) winnerLayout1.getLayoutParams();
            // Example: on a 1080x720 screen each panel is 648x240 px. The avatar (line 304) is
            // 129x192 px, because 648*0.2=129.6 and 240*0.8=192, both truncated.
            container1Parms.width = (int)(screenWidth * 0.6f);
            container1Parms.height = screenHeight/3;
            winnerLayout1.setLayoutParams(container1Parms);

            final RelativeLayout.LayoutParams container2Parms = (RelativeLayout.LayoutParams) winnerLayout2.getLayoutParams();
            container2Parms.width = container1Parms.width;
            container2Parms.height = screenHeight/3;
            winnerLayout2.setLayoutParams(container2Parms);

            final RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) pic1.getLayoutParams();
            picParams.width = (int)(container1Parms.width * 0.2f);
            picParams.height = (int)(container1Parms.height * 0.8f);
            pic1.setLayoutParams(picParams);
            // pic1 and pic2 share one LayoutParams object, so any later change to it resizes both
            // avatars.
            pic2.setLayoutParams(picParams);

            pic1.setImageResource(R.drawable.avatar);
            pic2.setImageResource(R.drawable.avatar);

            CommonMethods.setCornerBitmap(pic1, "game");
            CommonMethods.setCornerBitmap(pic2, "game");

            winnerBanner.getLayoutParams();
            // The flash image is square, with a side of 70% of the screen height. For example, 720
            // px gives 504x504.
            bannerImage3.getLayoutParams().height = (int)(screenHeight * 0.7f);
            bannerImage3.getLayoutParams().width = bannerImage3.getLayoutParams().height;

            bannerImage3.setBackgroundDrawable(frameAnimation);
            // getAnimatedGift may give null. setBackgroundDrawable(null) then clears the
            // background, and start is skipped.
            if (frameAnimation != null) {
                // Start the flash animation behind the winner banner.
                frameAnimation.start();
            }

            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.playWinSound(appContext,R.raw.audio_winner_screen);

            // Panel 1 slides in from one full own width to the left, and panel 2 (line 336) from
            // one width to the right, both over 300 ms.
            TranslateAnimation animation1 = new TranslateAnimation (
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation1.setDuration(300);
            winnerLayout1.startAnimation(animation1);

            TranslateAnimation animation2 = new TranslateAnimation (
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(300);
            winnerLayout2.startAnimation(animation2);

            winnerBanner.setVisibility(View.VISIBLE);
            winnerBanner.bringToFront();

            ArrayList<PlayerSeatsData> winnerList = winnerDetails.getPlayers();
            GameDataContainer.getInstance().getUsersData();
            // name1 first shows getGameType(). A non-empty list then replaces it with the first
            // winner's name. Only the first two entries of winnerList are shown; later entries are
            // ignored.
            name1.setText(winnerDetails.getGameType());
            for (int k = 0; k < winnerList.size(); k++) {
                if (k == 0) {
                    PlayerSeatsData playerRecord = GameDataContainer.getInstance().getPlayerData(winnerList.get(k).getPlayerName());
                    String chipsVal = playerRecord.getPicID();
                    loadSeatAvatar(playerRecord.getSeatPosition(), chipsVal, playerRecord.getPlayerType(), pic1);
                    name1.setText(playerRecord.getPlayerName());
                }
                if (k == 1) {
                    PlayerSeatsData playerRecord = GameDataContainer.getInstance().getPlayerData(winnerList.get(k).getPlayerName());
                    String chipsVal = playerRecord.getPicID();
                    loadSeatAvatar(playerRecord.getSeatPosition(), chipsVal, playerRecord.getPlayerType(), pic2);
                    name2.setText(playerRecord.getPlayerName());
                }
            }


            CommonMethods.displaylog("updateShowWinnerDetails");
            // Once the banner has been shown, hide it and reveal the players' results.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.stopWinnerSound();
                            winnerBanner.setVisibility(View.GONE);
                            // On "show", the winner is the player whose name equals getGameType().
                            // Other players' cards are revealed and the local player's dealt cards
                            // are animated. A local player who did not win gets the "lost"
                            // suggestions dialog.
                            if("show".equalsIgnoreCase(action)) {
                                ArrayList<PlayerSeatsData> playersList = winnerDetails.getPlayers();
                                for (int i = 0; i < playersList.size(); i++) {


                                    if (playersList.get(i).getPlayerName().equalsIgnoreCase(winnerDetails.getGameType())) {
                                        showWinAnimation(playersList.get(i), action, winnerDetails.getTableName(), winnerDetails.getGameType());
                                    }

                                    if (!playersList.get(i).getPlayerName().equalsIgnoreCase(currentPlayerId)) {

                                        revealPlayerCards(playersList.get(i), action, winnerDetails.getGameType());
                                    } else {

                                        animateDealtCards(playersList.get(i));
                                        if (!currentPlayerId.equalsIgnoreCase(winnerDetails.getGameType())) {
                                            ArrayList<SummaryItem> summaryItems = getCustomChatList("lost");
                                            // Dismiss any open suggestions dialog before storing
                                            // the new one, so that only one is tracked in
                                            // GameDataContainer.
                                            if(GameDataContainer.getInstance().getTableChatSuggestions() != null && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                                                GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                                            }
                                            GameDataContainer.getInstance().setTableChatSuggestions(new ActionInfo(appContext, 1, summaryItems,tableLayout,"showWinnerlost"));
                                        }
                                    }
                                }
                                if(GameDataContainer.getInstance().getPotAmount() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())){
                                    potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(GameDataContainer.getInstance().getPotAmount())));
                                }

                            } else {
                                // For any action other than "show", every listed player gets the
                                // win animation, with that player's chips passed as the table
                                // argument. A null list is skipped.
                                try {
                                    if(winnerDetails.getPotAmount() != null && !"".equalsIgnoreCase(winnerDetails.getPotAmount())) {
                                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(winnerDetails.getPotAmount())));

                                    }
                                    ArrayList<PlayerSeatsData> playersList = winnerDetails.getPlayers();

                                    if (playersList != null) {

                                        for (int i = 0; i < playersList.size(); i++) {
                                            PlayerSeatsData playerRecord = playersList.get(i);

                                            String playerName = playerRecord.getPlayerName();

                                            showWinAnimation(playerRecord, action, playerRecord.getChips(), playerName);
                                            if (!playerName.equalsIgnoreCase(currentPlayerId)) {

                                                revealPlayerCards(playerRecord, action, playerRecord.getPlayerName());
                                            } else {
                                                animateDealtCards(playerRecord);
                                            }
                                        }
                                    }
                                }catch(OutOfMemoryError e){
                                    CommonMethods.displayStackTrace(e);
                                }catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            }
                        }
                    }, 1500);
            if(winnerDetails != null){
                // "yes" only when the local player id equals getGameType() ignoring case;
                // otherwise "no".
                if(currentPlayerId.equalsIgnoreCase(winnerDetails.getGameType())) {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("yes");
                }else {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * Returns "" when imageView is null or imageName is null or empty. When the suit-stripped name
     * equals the joker card ignoring case, it resets the view and returns "jr". Otherwise the name
     * is returned unchanged.
     */
    public String checkJokerCard(String imageName,ImageView imageView){
        String updatedImageName = "";
        try {
            String jokerCard = GameDataContainer.getInstance().getJokerCard();
            if (imageView != null ) {
                if (imageName != null && !"".equalsIgnoreCase(imageName)) {
                    String side = stripSuitSymbol(imageName);
                    if (side != null && !"".equalsIgnoreCase(side) && side.equalsIgnoreCase(jokerCard)) {
                        resetCardView(imageView);
                        imageName = "jr";
                    }
                    updatedImageName = imageName;
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
        return updatedImageName;
    }



    /**
     * Cards are stored only when the player is known and cards is non-null; otherwise the player
     * data is left as is.
     */
    public void setPlayerCards(String cards,
                               String playerName){
        try{
            PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(playerName);
            if(playerData != null){
                if(cards != null){
                    playerData.setUserCards(cards);
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }
    /**
     * A null type or status leaves that part unchanged. Only "sideshow" gives the "SIDE SHOW"
     * label; any other value gives "SHOW".
     */
    public void updateDealer(PlayerSeatsData storedSeat){
        try {
            String sideShowStatus = storedSeat.getShowBtnType();
            String showButtonStatus = storedSeat.getShowBtnStatus();
            if(sideShowStatus != null){
                if("sideshow".equalsIgnoreCase(sideShowStatus)){
                    seat1ChipsText2.setText("SIDE SHOW");
                }else{
                    seat1ChipsText2.setText("SHOW");
                }
            }

            if(showButtonStatus != null) {
                // "disable" greys the button and its label to half alpha and blocks taps. Any
                // other non-null status restores full alpha and enables them.
                if ("disable".equalsIgnoreCase(showButtonStatus)) {
                    showButton.setEnabled(false);
                    showButton.setAlpha(0.5f);
                    seat1ChipsText2.setEnabled(false);
                    seat1ChipsText2.setAlpha(0.5f);
                } else {
                    showButton.setEnabled(true);
                    showButton.setAlpha(1.0f);
                    seat1ChipsText2.setEnabled(true);
                    seat1ChipsText2.setAlpha(1.0f);
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

	private TextView detailText;
	public ImageView playerImage;
	ImageView iconImage;
	private String lastText = "";
	private String lastLabel = "";
	private String lastInfo = "";
	public int vibrationCounter;
	
	
	/**
	 * Spreads and enlarges a player's three cards, flips them face up and then loads their images.
	 * In a sideshow it highlights the winner's cards.
	 */
	private void revealPlayerCards(final PlayerSeatsData tempSeatData, String type, String roundWinner) {
		try {
			// Needs a card string longer than one character. Shorter or null input leaves the seat
			// untouched.
			if (tempSeatData != null && tempSeatData.getUserCards() != null && tempSeatData.getUserCards().length() > 1) {
				String tempCards = tempSeatData.getUserCards();
				clearSeatView(tempSeatData);
				final String[] cardsDetails;
				// Card lists use "~" as a separator when one is present; otherwise they use
				// commas.
				if (tempCards.contains("~"))
					cardsDetails = tempCards.split(Pattern.quote("~"));
				else
					cardsDetails = tempCards.split(",");

				// The seat is looked up again by name. A name with no match throws, and the catch
				// below swallows it.
				PlayerSeatsData tempPlayerData = GameDataContainer.getInstance().getPlayerData(tempSeatData.getPlayerName());

				final ImageView card1 = this.getCardView(tempPlayerData.getPlayerName(), 1, tempPlayerData.getSeatPosition());
				final ImageView card2 = this.getCardView(tempPlayerData.getPlayerName(), 2, tempPlayerData.getSeatPosition());
				final ImageView card3 = this.getCardView(tempPlayerData.getPlayerName(), 3, tempPlayerData.getSeatPosition());

				// flipping animations for cards
				final ObjectAnimator Flipanim1 = ObjectAnimator.ofFloat(card1, "RotationY", -180f, 0f);
				Flipanim1.setDuration(300);
				final ObjectAnimator Flipanim2 = ObjectAnimator.ofFloat(card2, "RotationY", -180f, 0f);
				Flipanim2.setDuration(400);
				final ObjectAnimator Flipanim3 = ObjectAnimator.ofFloat(card3, "RotationY", -180f, 0f);
				Flipanim3.setDuration(500);

				// Scaling x animations for cards
				ObjectAnimator scaleXanim1 = ObjectAnimator.ofFloat(card1, "scaleX", 1f, 2f);
				scaleXanim1.setDuration(500);
				ObjectAnimator scaleXanim2 = ObjectAnimator.ofFloat(card2, "scaleX", 1f, 2f);
				scaleXanim2.setDuration(500);
				ObjectAnimator scaleXanim3 = ObjectAnimator.ofFloat(card3, "scaleX", 1f, 2f);
				scaleXanim3.setDuration(500);

				// Scaling y animations for cards
				ObjectAnimator scaleYanim1 = ObjectAnimator.ofFloat(card1, "scaleY", 1f, 2f);
				scaleYanim1.setDuration(500);
				ObjectAnimator scaleYanim2 = ObjectAnimator.ofFloat(card2, "scaleY", 1f, 2f);
				scaleYanim2.setDuration(500);
				ObjectAnimator scaleYanim3 = ObjectAnimator.ofFloat(card3, "scaleY", 1f, 2f);
				scaleYanim3.setDuration(500);

				// Translation animations for cards
				ObjectAnimator tansXAnim1 = ObjectAnimator.ofFloat(card1, "translationX", 0f, -(card1.getWidth() / 4));
				tansXAnim1.setDuration(500);
				ObjectAnimator tansXAnim2 = ObjectAnimator.ofFloat(card2, "translationX", 0f, 0);
				tansXAnim2.setDuration(500);
				ObjectAnimator tansXAnim3 = ObjectAnimator.ofFloat(card3, "translationX", 0f, (card1.getWidth() / 4));
				tansXAnim3.setDuration(500);

				AnimatorSet cardsFlipAnim = new AnimatorSet();
				cardsFlipAnim.play(Flipanim1).with(Flipanim2).with(Flipanim3);

				AnimatorSet scaleAndTransAnim = new AnimatorSet();
				scaleAndTransAnim.play(scaleXanim1).with(scaleXanim2).with(scaleXanim3).with(scaleYanim1).with(scaleYanim2).with(
						scaleYanim3).with(tansXAnim1).with(tansXAnim2).with(tansXAnim3);

				AnimatorSet finalAnim = new AnimatorSet();
				// Scaling and spreading run first for 500 ms, then the flips. This puts the flips
				// between 500 and 1000 ms after start.
				finalAnim.play(cardsFlipAnim).after(scaleAndTransAnim);
				finalAnim.start();

				final String typee = type;
				final String roundWinnerr = roundWinner;
				// Fires at 800 ms, while the flips are still running, to swap in the card faces.
				// This runs after the surrounding try has returned, so its exceptions are not
				// caught there.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						if (cardsDetails != null) {

							for (int i = 0; i < cardsDetails.length; i++) {
								Bitmap myBitmap = null;
								if (i == 0) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[0] + ".png", appContext);
									card1.setImageBitmap(myBitmap);
									card1.setVisibility(View.VISIBLE);
								}
								if (i == 1) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[1] + ".png", appContext);
									card2.setImageBitmap(myBitmap);
									card2.setVisibility(View.VISIBLE);
								}
								if (i == 2) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[2] + ".png", appContext);
									card3.setImageBitmap(myBitmap);
									card3.setVisibility(View.VISIBLE);
									// The sideshow highlight needs all three cards and the
									// winner's name matching this player. lastActionType is set
									// for any player showing three cards.
									if ("sideshow".equalsIgnoreCase(typee)) {
										if (!"".equalsIgnoreCase(tempPlayerData.getPlayerName()) && roundWinnerr.equalsIgnoreCase(tempPlayerData.getPlayerName())) {
											flipCardsToDeck(card1, card2, card3);
										}
										lastActionType = "sideshow";
									}
								}
							}
						}
					}
				}, 800);
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	
	/**
	 * Grows all three cards from half to full size together. It does nothing unless all three
	 * views are given.
	 */
	public void pulseCardViews(ImageView animcard1, ImageView animcard2, ImageView animcard3) {
		if (animcard1 != null && animcard2 != null && animcard3 != null) {
			try {
				// Scaling x animations for cards
				final ObjectAnimator scaleXanim1P = ObjectAnimator.ofFloat(animcard1, "scaleX", 0.5f, 1f);
				final ObjectAnimator scaleXanim2P = ObjectAnimator.ofFloat(animcard2, "scaleX", 0.5f, 1f);
				final ObjectAnimator scaleXanim3P = ObjectAnimator.ofFloat(animcard3, "scaleX", 0.5f, 1f);

				// Scaling y animations for cards
				final ObjectAnimator scaleYanim1P = ObjectAnimator.ofFloat(animcard1, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim2P = ObjectAnimator.ofFloat(animcard2, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim3P = ObjectAnimator.ofFloat(animcard3, "scaleY", 0.5f, 1f);

				final ObjectAnimator scaleYanim1R = ObjectAnimator.ofFloat(animcard1, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim2R = ObjectAnimator.ofFloat(animcard2, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim3R = ObjectAnimator.ofFloat(animcard3, "scaleY", 0.5f, 1f);

				AnimatorSet pulseAnimation = new AnimatorSet();
				pulseAnimation.play(scaleXanim1P).with(scaleXanim2P).with(scaleXanim3P).with(scaleYanim1P).with(scaleYanim2P).with(
						scaleYanim3P).with(scaleYanim1R).with(scaleYanim2R).with(scaleYanim3R);
				pulseAnimation.start();
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	
	/**
	 * Plays the win effect on the winner's seat, then hands off to the winnings animation.
	 */
	public void showWinAnimation(PlayerSeatsData winnerPlayer, String type, final String winAmount, String roundWinner) {
		
		try {
			final PlayerSeatsData winnerSeatData = GameDataContainer.getInstance().getPlayerData(winnerPlayer.getPlayerName());
			if (winnerSeatData != null) {
				
				 final ImageView winningImage = getSeatFrame(winnerSeatData.getSeatPosition(), type);
				 AnimationDrawable giftAnimation= CommonMethods.getAnimatedGift(this, "on_table_win_anim.png", 80, 10);
				
				final ImageView playerImg = getSeatImageView(winnerSeatData.getSeatPosition(), type);
				RelativeLayout winnerPlayerUI = getSeatLayout(winnerSeatData.getSeatPosition(), type);
				
				winningImage.setVisibility(View.VISIBLE);
				
				AnimationDrawable winnerAnim = CommonMethods.getAnimatedGift(this, "winner.png", 80, 10);
				final AnimationDrawable youWonImage = CommonMethods.getAnimatedDrawableFromMatrixSheet(this, "youwon.png", 80, 36, 6, 6);

				// The local winner gets the full "you won" sheet and sound, with the avatar
				// hidden. Other winners get the gift and winner animations over their avatar.
				if (currentPlayerId.equalsIgnoreCase(roundWinner)) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playWinSound(appContext, R.raw.player_win_sound);
					playerImg.setVisibility(View.GONE);
					winningImage.bringToFront();
					winningImage.setBackgroundDrawable(youWonImage);
					youWonImage.start();
				} else {
					playerImg.setVisibility(View.VISIBLE);
					winningImage.setVisibility(View.VISIBLE);
					winningImage.setBackgroundDrawable(giftAnimation);
					giftAnimation.start();
					playerImg.setBackgroundDrawable(winnerAnim);
					winnerAnim.start();
				}
				if (winnerPlayerUI != null)
					winnerPlayerUI.bringToFront();
				// After 3 s, the overlay is cleared and the win sound stopped. Only show, potMax,
				// Winner and Winners results go on to move the winnings.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						winningImage.setBackgroundDrawable(null);
						winningImage.setVisibility(View.INVISIBLE);
						playerImg.setVisibility(View.INVISIBLE);

						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopWinnerSound();

						if("show".equalsIgnoreCase(type) || "potMax".equalsIgnoreCase(type) || "Winner".equalsIgnoreCase(type) || "Winners".equalsIgnoreCase(type))
							animateWinnings(winnerSeatData.getPlayerName(), type, winAmount);

					}
				}, 3000);

			}
		} catch (OutOfMemoryError o) {
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopWinnerSound();
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopWinnerSound();
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Picks the seat image for a Blind, pack or seen status.
	 */
	public void setPlayerStatus(ImageView playerImg, String playerStatus, String playerPosition, String status) {
		try {

			// A null or unknown status hides the image.
			if (!"".equalsIgnoreCase(playerStatus) && "Blind".equalsIgnoreCase(playerStatus)) {
				setEmptySlotImage(playerImg);
			} else if (!"".equalsIgnoreCase(playerStatus) && "pack".equalsIgnoreCase(playerStatus)) {
				setBlankImage(playerImg);
				// A packed player's seat animates out, except during a sideshow.
				if (!"sideshow".equalsIgnoreCase(status)) {
					animateSeatByPosition(playerPosition, "out", "playerStatusType");
				}
			} else if (!"".equalsIgnoreCase(playerStatus) && "seen".equalsIgnoreCase(playerStatus)) {
				setDefaultAvatar(playerImg);
			} else
				playerImg.setVisibility(View.INVISIBLE);

		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	

	/**
	 * Loads up to three card faces from assets by name and shows them.
	 */
	public void showCards(ImageView card1, ImageView card2, ImageView card3, String cardsReceived) {
		String[] cardDetails = null;
		try {
			// Only commas separate cards here. A null string throws, and the catch swallows it.
			cardDetails = cardsReceived.split(",");

			if (cardDetails != null) {
				for (int i = 0; i < cardDetails.length; i++) {
					Bitmap myBitmap = null;
					if (i == 0) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[0] + ".png", appContext);
						card1.setImageBitmap(myBitmap);
						card1.setVisibility(View.VISIBLE);
					}
					if (i == 1) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[1] + ".png", appContext);
						card2.setImageBitmap(myBitmap);
						card2.setVisibility(View.VISIBLE);
					}
					if (i == 2) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[2] + ".png", appContext);
						card3.setImageBitmap(myBitmap);
						card3.setVisibility(View.VISIBLE);
					}
					// Hides the action button as soon as any card is shown.
					actionButton.setVisibility(View.GONE);
				}
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	
	/**
	 * Maps a seat number and card slot (1 to 3) to that seat's card view.
	 */
	public ImageView getCardView(String playerName, int cardPos, String seatPosition) {
		try {
			// Returns null for a non-numeric seat or one outside 1 to 5.
			switch (Integer.parseInt(seatPosition)) {
			case 1: {
				if (cardPos == 1)
					return avatarImage2;
				if (cardPos == 2)
					return avatarImage3;
				if (cardPos == 3)
					return avatarImage4;
			}
			case 2: {
				if (cardPos == 1)
					return seat2CardView1;
				if (cardPos == 2)
					return seat2CardView2;
				if (cardPos == 3)
					return seat2CardView3;
			}
			case 3: {
				if (cardPos == 1)
					return seat3CardView1;
				if (cardPos == 2)
					return seat3CardView2;
				if (cardPos == 3)
					return seat3CardView3;
			}
			case 4: {
				if (cardPos == 1)
					return seat4Avatar;
				if (cardPos == 2)
					return seat4CardView2;
				if (cardPos == 3)
					return seat4CardView3;
			}
			case 5: {
				if (cardPos == 1)
					return seat5Avatar;
				if (cardPos == 2)
					return seat5CardView2;
				if (cardPos == 3)
					return seat5CardView3;
			}
			}
		} catch (OutOfMemoryError o) {
			o.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Switches the seat's timer bar from its default max of 100 to the turn time in milliseconds
	private void updateTimerMax(PlayerSeatsData playerData, String triggerPlayerPosition) {
		if (playerData != null) {
			try {
				String pPosition = playerData.getSeatPosition();
				int maxTime = 40;
				// Falls back to 40 seconds when no turn time is configured. A non-numeric value
				// makes parseInt throw, and the catch leaves every max unchanged.
				String tempMax = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getTurnTimer();
	            // Tables whose ID starts with "NP" use their own turn time, but only when it is
	            // non-empty.
	            if(GameDataContainer.getInstance().getTableID().startsWith("NP"))
				{
					String npTime = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getNpTurnTimer();
					if(npTime != null && !"".equalsIgnoreCase(npTime))
					{
						tempMax = npTime;
					}
				}
				
				if(tempMax != null && tempMax.length() > 0)
				{
					maxTime = Integer.parseInt(tempMax);
				}
				
				// Applies only when the active player's seat is the one whose timer is ticking.
				if (pPosition.equalsIgnoreCase(triggerPlayerPosition)) {
					// Only a bar still at its default max of 100 is switched, so the max is set
					// once per turn. setTurnTime(100) re-arms this. With a turn time of "30",
					// the max becomes 30000 ms.
					if ("1".equalsIgnoreCase(pPosition) && progressBar1.getMax() == 100) {
						progressBar1.setMax(maxTime * 1000);
					} else if ("2".equalsIgnoreCase(pPosition) && progressBar2.getMax() == 100) {
						progressBar2.setMax(maxTime * 1000);
					} else if ("3".equalsIgnoreCase(pPosition) && loadingBar.getMax() == 100) {
						loadingBar.setMax(maxTime * 1000);
					} else if ("4".equalsIgnoreCase(pPosition) && seat4Timer.getMax() == 100) {
						seat4Timer.setMax(maxTime * 1000);
					} else if ("5".equalsIgnoreCase(pPosition) && progressBar5.getMax() == 100) {
						progressBar5.setMax(maxTime * 1000);
					}
					GameDataContainer.getInstance().getUsersData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Advances the ticking seat's bar and rotates its ring to match the elapsed time.
	 */
	public void updateActivePlayerProgress(long time, String triggerPlayerPosition) {
		try {
			PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
			String activePlayer = GameDataContainer.getInstance().getActivePlayer();
			PlayerSeatsData activePlayerData = GameDataContainer.getInstance().getPlayerData(activePlayer);
			if (activePlayerData != null && "1".equalsIgnoreCase(activePlayerData.getSeatPosition())) {
				// Vibrates only for the seat-1 active player, in the last 5000 ms, while not
				// paused. The counter grows on every call and resets after a buzz, so it buzzes at
				// most every fifth call.
				if (time < 5000 && !isPaused) {
					if (vibrationCounter >= 5) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playVibration(getAppContext(), 250L);
						vibrationCounter = 0;
					}
				}
			}
			vibrationCounter++;

			if (triggerPlayerPosition != null && !"".equalsIgnoreCase(triggerPlayerPosition)) {
				updateTimerMax(activePlayerData, triggerPlayerPosition);
				if ("1".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar1.setProgress((int) time);
					// Converts elapsed time to degrees of the ring. With a 40000 ms max, time
					// 10000 gives 90. The animator runs from and to the same value, so it just
					// sets the angle.
					final float rotation = (360.0f / progressBar1.getMax()) * time;
					ObjectAnimator.ofFloat(seat1Badge, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar1, time);
				}
				if ("2".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar2.setProgress((int) time);
					final float rotation = (360.0f / progressBar2.getMax()) * time;
					ObjectAnimator.ofFloat(seat2RingView, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar2, time);
				}
				if ("3".equalsIgnoreCase(triggerPlayerPosition)) {
					loadingBar.setProgress((int) time);
					final float rotation = (360.0f / loadingBar.getMax()) * time;
					ObjectAnimator.ofFloat(dealerImage, "Rotation", -rotation, -rotation).start();
					updateTimerBar(loadingBar, time);
				}
				if ("4".equalsIgnoreCase(triggerPlayerPosition)) {
					seat4Timer.setProgress((int) time);
					final float rotation = (360.0f / seat4Timer.getMax()) * time;
					ObjectAnimator.ofFloat(seat1Highlight, "Rotation", -rotation, -rotation).start();
					updateTimerBar(seat4Timer, time);
				}
				if ("5".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar5.setProgress((int) time);
					final float rotation = (360.0f / progressBar5.getMax()) * time;
					ObjectAnimator.ofFloat(giftBoxImage, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar5, time);
				}
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Sets the same max on all five seat bars.
	 */
	public void setTurnTime(int max) {
		progressBar1.setMax(max);
		progressBar2.setMax(max);
		loadingBar.setMax(max);
		seat4Timer.setMax(max);
		progressBar5.setMax(max);
	}

	/**
	 * Counts the turns enabled while table tooltips are pending; only 0 and 1 show a tip.
	 */
	private int tipIndex;
	private GameDialog firstTipDialog, secondTipDialog, tipDialog;
	ImageView tipImage;
	private AnimationDrawable tipAnimation;

	/**
	 * Any value other than "enable" in substring disables and dims the action controls. The
	 * decrease button stays disabled at half alpha in both branches. The show label is set in both
	 * branches, so it matches the type even while disabled.
	 */
	public void setShowButtonsState(String substring, String type,
			String showState) {
		try {
			refreshLocalPlayerSeat("");
			if ("enable".equalsIgnoreCase(substring)) {
				boolean tipsShownFlag = AppPrefsUtils
						.getInstance(appContext).getTableFTUETooltipShownFlag();
				// Tooltips appear only while the table tooltip flag is set and the preference says
				// they have not been shown yet. tipIndex 0 shows the blind tip and 1 shows the bet
				// tip. Later turns still increment it but show nothing.
				if (tableFtueTooltipFlag && !tipsShownFlag) {
					String playerName = currentPlayerId;

					// Names are cut to their first 8 characters, here and in the side show and tip
					// messages.
					if (playerName.length() > 8) {
						playerName = playerName.substring(0, 8);
					}
					String str = getResources().getString(
							R.string.player_text);
					str += " " + playerName + " "
							+ getResources().getString(R.string.is_active_now);
					if (tipIndex == 0) {
						gameDialog4 = showMessageDialog(
								"" + getResources().getString(
										R.string.blind_amt),
								blindImage, Gravity.TOP);

						gameDialog6 = showMessageDialog(str, dealerButton2,
								Gravity.START);
					}
					if (tipIndex == 1) {
						gameDialog5 = showMessageDialog(
								""
										+ getResources().getString(
												R.string.bet),
								betIncreaseButton, Gravity.TOP);

						gameDialog6 = showMessageDialog(str, dealerButton2,
								Gravity.START);
					}
					tipIndex++;
				}
				packButton.setEnabled(true);
				showButton.setEnabled(true);
				betIncreaseButton.setEnabled(true);
				betDecreaseButton.setEnabled(false);
				seat1Image3.setEnabled(true);
				blindImage.setEnabled(true);

				seat1NameText.setEnabled(true);
				seat1ChipsText2.setEnabled(true);
				blindLabelText.setEnabled(true);
				potAmountText2.setEnabled(true);

				potAmountText2.setAlpha(1f);
				packButton.setAlpha(1f);
				showButton.setAlpha(1f);
				betIncreaseButton.setAlpha(1f);
				betDecreaseButton.setAlpha(0.5f);
				seat1Image3.setAlpha(1f);
				blindImage.setAlpha(1f);

				seat1NameText.setAlpha(1f);
				seat1ChipsText2.setAlpha(1f);
				blindLabelText.setAlpha(1f);

				if ("sideshow".equalsIgnoreCase(type)) {
					seat1ChipsText2.setText("SIDE SHOW");
				} else {
					seat1ChipsText2.setText("SHOW");
				}

				// A null showState leaves the show button enabled as set above. "disable" dims it,
				// and any other value re-enables it.
				if (showState != null) {
					if ("disable".equalsIgnoreCase(showState)) {
						showButton.setEnabled(false);
						showButton.setAlpha(0.5f);
						seat1ChipsText2.setEnabled(false);
						seat1ChipsText2.setAlpha(0.5f);
					} else {
						showButton.setEnabled(true);
						showButton.setAlpha(1f);
						seat1ChipsText2.setEnabled(true);
						seat1ChipsText2.setAlpha(1f);
					}
				}
			} else {
				packButton.setEnabled(false);
				showButton.setEnabled(false);
				betIncreaseButton.setEnabled(false);
				betDecreaseButton.setEnabled(false);
				seat1Image3.setEnabled(false);
				blindImage.setEnabled(false);

				seat1NameText.setEnabled(false);
				seat1ChipsText2.setEnabled(false);
				blindLabelText.setEnabled(false);
				potAmountText2.setEnabled(false);

				potAmountText2.setAlpha(0.5f);
				packButton.setAlpha(0.5f);
				showButton.setAlpha(0.5f);
				betIncreaseButton.setAlpha(0.5f);
				betDecreaseButton.setAlpha(0.5f);
				seat1Image3.setAlpha(0.5f);
				blindImage.setAlpha(0.5f);

				seat1NameText.setAlpha(0.5f);
				seat1ChipsText2.setAlpha(0.5f);
				blindLabelText.setAlpha(0.5f);

				if ("sideshow".equalsIgnoreCase(type)) {
					seat1ChipsText2.setText("SIDE SHOW");
				} else {
					seat1ChipsText2.setText("SHOW");
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setShowButton(String substring, String type, String showState) {
		setShowButtonsState(substring, type, showState);
	}

	/**
	 * Spectators are handled before seated players. As a result, spectatorName ends up holding the
	 * last spectator's name, and that name is passed to revealPlayerCards for every seated player.
	 * The current player's own cards are animated instead of revealed.
	 */
	public void updateSeatingArrangement(SeatingArrangement pres) {
		try {
			PlayerSeatsData newPlayerSeatsData = null;
			String spectatorName = "";

			if (pres != null) {
				ArrayList<PlayerSeatsData> spectatorsList = pres
						.getSpectators();
				ArrayList<PlayerSeatsData> playersData = pres
						.getSeats();
				ArrayList<PlayerSeatsData> actualData = GameDataContainer
						.getInstance().getUsersData();

				if (spectatorsList != null && spectatorsList.size() > 0) {
					for (int x = 0; x < spectatorsList.size(); x++) {
						PlayerSeatsData rPlayerSeatsData = spectatorsList
								.get(x);
						spectatorName = rPlayerSeatsData.getPlayerName();
						showWinAnimation(rPlayerSeatsData, "potMax",
								rPlayerSeatsData.getPotWinnerAmt(), rPlayerSeatsData.getPlayerName());
						if (!rPlayerSeatsData.getPlayerName()
								.equalsIgnoreCase(
										currentPlayerId)) {
							revealPlayerCards(
									spectatorsList.get(x),
									"potMax",
									rPlayerSeatsData
											.getPlayerName());
						} else {
							animateDealtCards(spectatorsList.get(x));
						}
						if (currentPlayerId
								.equalsIgnoreCase(rPlayerSeatsData
										.getPlayerName())) {
							// Login chips are read from GameDataContainer at this point, before
							// the merge below copies in chips from this result.
							PlayerSeatsData gamePlayerData = GameDataContainer
									.getInstance().getPlayerData(
											currentPlayerId);
							AppDataContainer.getInstance()
									.getLoginDetailsEntity()
									.setEmail(gamePlayerData.getChips());
						}
					}
				}

				if (playersData != null && playersData.size() > 0) {
					for (int y = 0; y < playersData.size(); y++) {
						// show all current players cards
						newPlayerSeatsData = playersData.get(y);
						if (!newPlayerSeatsData.getPlayerName()
								.equalsIgnoreCase(
										currentPlayerId)) {
							revealPlayerCards(playersData.get(y),
									"potMax", spectatorName);
						} else {
							animateDealtCards(playersData.get(y));
						}
						if (currentPlayerId
								.equalsIgnoreCase(newPlayerSeatsData
										.getPlayerName())) {
							PlayerSeatsData palyerData = GameDataContainer
									.getInstance().getPlayerData(
											currentPlayerId);
							AppDataContainer.getInstance()
									.getLoginDetailsEntity()
									.setEmail(palyerData.getChips());
						}
					}
				}
				// Stored entries in GameDataContainer are matched by player name, ignoring case,
				// and updated in place. Spectators supply pot winnings, chips and cards; seated
				// players supply only cards. This merge runs after all the animation calls above.
				for (int i = 0; i < actualData.size(); i++) {
					PlayerSeatsData playerSeatsData = actualData.get(i);
					for (int j = 0; j < spectatorsList.size(); j++) {
						PlayerSeatsData userData = spectatorsList.get(j);
						if (userData != null
								&& userData.getPlayerName().equalsIgnoreCase(
										playerSeatsData.getPlayerName())) {
							playerSeatsData.setPotWinnerAmt(userData
									.getPotWinnerAmt());
							playerSeatsData.setChips(userData.getChips());
							playerSeatsData.setUserCards(userData
									.getUserCards());
						}
					}
				}

				for (int i = 0; i < actualData.size(); i++) {
					PlayerSeatsData playerSeatsData = actualData.get(i);
					for (int j = 0; j < playersData.size(); j++) {
						PlayerSeatsData userData = playersData.get(j);
						if (userData != null
								&& userData.getPlayerName().equalsIgnoreCase(
										playerSeatsData.getPlayerName())) {
							playerSeatsData.setUserCards(userData
									.getUserCards());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The seat is read from the stored entry for this name, not from pres. Seat 1 clears the blind
	 * text and its background; seats 2 to 5 clear cardImage1 to cardImage4.
	 */
	public void clearSeatView(PlayerSeatsData pres) {
		if (pres != null) {
			try {
				PlayerSeatsData playerData = GameDataContainer.getInstance()
						.getPlayerData(pres.getPlayerName());
				String seatNum = playerData.getSeatPosition();
				if ("1".equalsIgnoreCase(seatNum)) {
					blindText.setText("");
					blindText.setBackgroundResource(0);
				} else if ("2".equalsIgnoreCase(seatNum)) {
					cardImage1.setImageResource(0);
				} else if ("3".equalsIgnoreCase(seatNum)) {
					cardImage2.setImageResource(0);
				} else if ("4".equalsIgnoreCase(seatNum)) {
					cardImage3.setImageResource(0);
				} else if ("5".equalsIgnoreCase(seatNum)) {
					cardImage4.setImageResource(0);
				}
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	public void updateDealerInfo(NamedItem namedItem) {
		try {
			String name = namedItem.getName();
			String code = namedItem.getCode();

			ArrayList<PlayerSeatsData> usersData = GameDataContainer
					.getInstance().getUsersData();
			if (usersData != null && usersData.size() > 0) {
				String fromPlayer = "";
				for (int i = 0; i < usersData.size(); i++) {
					PlayerSeatsData cardsItem = usersData.get(i);
					// A null or empty name or code never matches. Every stored player whose name
					// matches triggers its own animation and message.
					if (((name != null && !"".equalsIgnoreCase(name)) && name
							.equalsIgnoreCase(cardsItem.getPlayerName()))
							|| ((code != null && !"".equalsIgnoreCase(code)) && code
									.equalsIgnoreCase(cardsItem.getPlayerName()))) {
						fromPlayer = cardsItem.getSeatPosition();
						AnimationDrawable anim = showPlayerAnimation(
								fromPlayer, "sideShow");
						if (anim != null) {
							anim.start();
						}
						showMessage(
								name.substring(0, Math.min(name.length(), 8))
										+ " "
										+ getResources().getString(
												R.string.requested_sideshow),
								"side_show_req");

					}
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void updateTableInfo(TableInfo namedItem) {
		if (namedItem != null) {
			try {
				showXpAnimation(namedItem.getSubtitle(),
						namedItem.getCode());
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Seats 2 and 3 hide all three cards. Seats 4 and 5 hide cards 2 and 3 plus the first cards held
	 * in seat4Avatar and seat5Avatar.
	 */
	public void hideSeatCards() {
		try {
			seat2CardView1.setVisibility(View.GONE);
			seat2CardView2.setVisibility(View.GONE);
			seat2CardView3.setVisibility(View.GONE);
			seat3CardView1.setVisibility(View.GONE);
			seat3CardView2.setVisibility(View.GONE);
			seat3CardView3.setVisibility(View.GONE);
			seat4CardView2.setVisibility(View.GONE);
			seat4CardView3.setVisibility(View.GONE);
			seat5CardView2.setVisibility(View.GONE);
			seat5CardView3.setVisibility(View.GONE);

			seat4Avatar.setVisibility(View.GONE);
			seat5Avatar.setVisibility(View.GONE);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setViewsVisibility(ImageView seatCardView1,
			ImageView seatCardView2, ImageView seatCardView3, int visibity) {
		try {
			seatCardView1.setVisibility(visibity);
			seatCardView2.setVisibility(visibity);
			seatCardView3.setVisibility(visibity);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void updatePlayerAvatar(String seatNum) {
		try {
			PlayerSeatsData playerData = GameDataContainer.getInstance()
					.getPlayerData(currentPlayerId);
			if (playerData != null) {
				String userType = playerData.getPlayerType();
				avatarImageNames = CommonMethods
						.getImages(userType);
				if (avatarImageNames != null) {
					// seatNum indexes avatarImageNames. A non-numeric or out-of-range value throws
					// before any image is set, so the catch below leaves the avatar unchanged.
					int position = Integer.parseInt(seatNum);
					// For type "g" the avatar always comes from the bundled drawables.
					// getIdentifier returns 0 when no drawable has that name, which clears the
					// image.
					if ("g".equalsIgnoreCase(userType)) {
						int id = GameActivity
								.getActivity()
								.getResources()
								.getIdentifier(
										avatarImageNames[position],
										"drawable",
										GameActivity
												.getActivity()
												.getPackageName());
						profileButton.setImageResource(id);
						CommonMethods
								.setCornerBitmap(
										profileButton, "game");
					} else {
						// Only position 0 of a non-"g" player uses the Facebook Graph picture,
						// requested at 210 by 210. Without a Facebook id the default picture is
						// shown instead.
						if (position == 0) {
							String userId = AppDataContainer.getInstance()
									.getLoginDetailsEntity().getCountry();
							if (userId != null
									&& !"".equalsIgnoreCase(userId)) {
								String statusIconURL = "https://graph.facebook.com/"
										+ userId
										+ "/picture?"
										+ "type=large&width=210&height=210";

								imageLoader
										.loadWithType(
												statusIconURL,
												(Activity) appContext,
												profileButton, "game");

							} else {
								profileButton
										.setImageResource(R.drawable.profile_default_small);
								CommonMethods.setCornerBitmap(
										profileButton, "game");
							}
						} else {
							int id = GameActivity
									.getActivity()
									.getResources()
									.getIdentifier(
											avatarImageNames[position],
											"drawable",
											GameActivity
													.getActivity()
													.getPackageName());
							profileButton.setImageResource(id);
							CommonMethods
									.setCornerBitmap(
											profileButton, "game");
						}
					}
				} else {
					profileButton
							.setImageResource(R.drawable.profile_default_small);
					CommonMethods.setCornerBitmap(profileButton,
							"game");
				}
			} else {
				profileButton
						.setImageResource(R.drawable.profile_default_small);
				CommonMethods.setCornerBitmap(profileButton, "game");
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * "out" shrinks the view to 80 percent on both axes; any other type grows it back from 80 to
	 * 100 percent.
	 */
	private void animateScale(String type, View view) {
		if ("out".equalsIgnoreCase(type)) {
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view,
					"scaleX", 1.0f, .8f);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view,
					"scaleY", 1.0f, .8f);
			scaleDownX.start();
			scaleDownY.start();
		} else {
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view,
					"scaleX", .8f, 1.0f);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view,
					"scaleY", .8f, 1.0f);
			scaleDownX.start();
			scaleDownY.start();
		}

	}

	/**
	 * Seat 1 keeps its full size below 13 characters and other seats below 6. Longer text drops to
	 * two thirds of the dimension, so 30 px becomes 20 px.
	 */
	public void adjustTextSize(TextView avatarChipsText, String seatNumber) {
		if (!"1".equals(seatNumber)) {
			if (avatarChipsText != null
					&& avatarChipsText.length() < 6) {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								appContext
										.getResources()
										.getDimension(
												R.dimen.textSizeSeats));
			} else {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								2 * appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeats) / 3);
			}
		} else {
			if (avatarChipsText != null
					&& avatarChipsText.length() < 13) {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeat1));
			} else {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								2 * appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeat1) / 3);
			}
		}
	}

	public void updateCommandBar(final TipEntity tipEntity) {
		try {
			PlayerSeatsData chipUpdatePlayerData = GameDataContainer
					.getInstance().getPlayerData(tipEntity.getCaption());
			if (chipUpdatePlayerData != null) {
				String seatPosition = chipUpdatePlayerData.getSeatPosition();
				final View tView = dealerButton2;
				int[] locationBase = new int[2];
				int[] locationDest = new int[2];
				tView.getLocationOnScreen(locationBase);
				TextView destView = null;
				if ("1".equalsIgnoreCase(seatPosition)) {
					destView = seat1ChipsText;
				}
				if ("2".equalsIgnoreCase(seatPosition)) {
					destView = seat2ChipsText;
				}
				if ("3".equalsIgnoreCase(seatPosition)) {
					destView = seat3ChipsText;
				}
				if ("4".equalsIgnoreCase(seatPosition)) {
					destView = seat4ChipsText;
				}
				if ("5".equalsIgnoreCase(seatPosition)) {
					destView = seat5ChipsText;
				}
				final TextView destinationView = destView;
				destinationView.getLocationOnScreen(locationDest); // destination
				// Both branches store the note as the player's new chip count. Only seat 1 formats
				// it with the current locale, and that branch needs the note to parse as a double.
				if (!"1".equals(seatPosition)) {
					chipUpdatePlayerData.setChips(tipEntity.getNote());
					destinationView.setText(""
							+ CommonMethods.getFormattedAmount(tipEntity.getNote()));
				} else {
					chipUpdatePlayerData.setChips(tipEntity.getNote());
					destinationView.setText(""
							+ CommonMethods.getFormatedAmount(
									Double.parseDouble(tipEntity.getNote()),
									CommonMethods
											.getCurrentLocale(appContext),
									"game"));
				}
				// The flying chip shows the footnote amount. It takes its size and text size from
				// seat2ChipsText, whichever seat is the destination.
				final TextView giftAmtView = new TextView(appContext);
				giftAmtView.setBackgroundResource(R.drawable.chip_selected1);
				giftAmtView.setTextColor(Color.WHITE);
				giftAmtView.setText("  "
						+ CommonMethods
								.getFormattedAmount(tipEntity
										.getFootnote()));
				giftAmtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						seat2ChipsText.getTextSize());
				giftAmtView
						.setGravity(Gravity.CENTER);
				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						seat2ChipsText.getWidth(),
						seat2ChipsText.getHeight());
				// Screen coordinates from getLocationOnScreen are used directly as margins inside
				// tableLayout.
				layoutParams.leftMargin = locationDest[0];
				layoutParams.topMargin = locationDest[1];
				giftAmtView.setLayoutParams(layoutParams);
				tableLayout.addView(giftAmtView, layoutParams);
				// Moves the chip from the destination seat toward dealerButton2. It ends one third
				// of the way across the button (3/9 of its width) and level with its bottom edge.
				// With base (400,100), width 90, height 60 and destination (100,300), the deltas
				// are 330 across and -140 down.
				final TranslateAnimation translateAnimation = new TranslateAnimation(
						0, locationBase[0] + ((3 * tView.getWidth()) / 9)
								- locationDest[0], 0, locationBase[1]
								+ tView.getHeight() - locationDest[1]);
				translateAnimation.setDuration(700);
				giftAmtView.startAnimation(translateAnimation);
				// The 700 ms delay matches the animation duration, so the flying chip leaves
				// tableLayout only once it has reached the dealer button.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						giftAmtView.post(new Runnable() {
							@Override
							public void run() {
								try {
									ViewGroup parent = (ViewGroup) giftAmtView.getParent();
									giftAmtView.clearAnimation();
									parent.removeView(giftAmtView);
								} catch (OutOfMemoryError e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								String messageText = "";
								try {
									for (int i = 0; i < AppDataContainer
											.getInstance()
											.getTipMessagesEntites().size(); i++) {
										NotificationItem tipMessageEntity = (NotificationItem) AppDataContainer
												.getInstance()
												.getTipMessagesEntites().get(i);
										if (tipEntity.getBody()
														.equalsIgnoreCase(
																tipMessageEntity
																		.getBody())) {
											messageText = tipMessageEntity
													.getTitle();
											// A tip message with body "1" gets the sender's name
											// appended, giving "title name!".
											if ((tipMessageEntity.getBody()
													.equalsIgnoreCase("1"))) {
												messageText = messageText
														+ " "
														+ tipEntity.getCaption().substring(
																0,
																Math.min(
																		tipEntity.getCaption()
																				.length(),
																				8)) + "!";
											}
										}
									}
									// A running sprite is stopped and replaced, so only one tip
									// animation plays at a time.
									if (tipAnimation != null
											&& tipAnimation.isRunning()) {
										tipAnimation.stop();
										tipAnimation = null;
									}
									if (tipAnimation == null) {
										tipImage.setVisibility(View.VISIBLE);
										tipAnimation = CommonMethods
												.getAnimatedGift(appContext,
														"animations/tip_sprite.png",
														100, 15);
										tipImage.setImageDrawable(tipAnimation);
										tipAnimation.start();
									}
									if (messageText != null
											&& !"".equalsIgnoreCase(messageText)) {
										messageBanner.setVisibility(View.VISIBLE);
										messageBanner.setText("" + messageText);
										messageBanner
												.setBackgroundResource(R.drawable.banner_fill);
									}
									// The banner and sprite are hidden 3000 ms after the chip
									// lands.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											messageBanner
													.setVisibility(View.GONE);
											if (tipAnimation != null) {
												tipAnimation.stop();
												tipAnimation = null;
												tipImage.setVisibility(View.GONE);
											}
										}
									}, 3000);
								} catch (OutOfMemoryError | Exception e) {
									CommonMethods.displayStackTrace(e);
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

	/**
	 * Seat 1 and unknown positions show nothing.
	 */
	public void showQuickResponse(String seatPosition,
			SixValueRecord sixValueRecord) {
		try {
			if ("2".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat2Avatar, tableLayout, sixValueRecord,
						seat2Overlay, seat2Container);
			} else if ("3".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat3Avatar, tableLayout, sixValueRecord,
						seat3Overlay, seat3Container);
			} else if ("4".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat4Avatar2, tableLayout, sixValueRecord,
						seat4Overlay, seat4Container);
			} else if ("5".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat5Avatar3, tableLayout, sixValueRecord,
						seat5Overlay, seat5Container);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Clearing the drawable, resource and background together leaves no image behind before the
	 * seat image is restored and the gift sound stopped.
	 */
	void startGiftAnim(String position, final ImageView giftImageIcon,
			String seatPosition) {
		try {
			giftImageIcon.setImageDrawable(null);
			giftImageIcon.setImageResource(0);
			giftImageIcon.setBackgroundResource(0);
			giftImageIcon.setVisibility(View.GONE);
			setSeatImageResource(getDrawableId(seatPosition), position);
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopGiftsSound();
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

    /**
     * Plays the named gift's frame animation and sound on giftView, then after 3000 ms clears it
     * and puts the gift's static image on the seat's card-back view. A null giftView does nothing.
     */
    void startGiftAnim(String giftName, final ImageView giftView, boolean z,String tableId) {
        if (giftView != null) {
            try {
                Handler handler;
                ImageView seatImage;
                ImageView giftSlotImage = null;
                // Seat "2" uses bannerBackground as its gift slot rather than a giftSlot field.
                if ("1".equalsIgnoreCase(tableId)) {
                    handler = handler2;
                    seatImage = seatImages[0];
                    giftSlotImage = giftSlot1;
                } else if ("2".equalsIgnoreCase(tableId)) {
                    handler = handler3;
                    seatImage = seatImages[1];
                    giftSlotImage = this.bannerBackground;
                } else if ("3".equalsIgnoreCase(tableId)) {
                    handler = handler4;
                    seatImage = seatImages[2];
                    giftSlotImage = giftSlot3;
                } else if ("4".equalsIgnoreCase(tableId)) {
                    handler = handler5;
                    seatImage = seatImages[3];
                    giftSlotImage = giftSlot4;
                } else if ("5".equalsIgnoreCase(tableId)) {
                    handler = handler6;
                    seatImage = seatImages[4];
                    giftSlotImage =giftSlot5;
                } else {
                    // Any other id clears no seat or slot images, but still schedules its cleanup
                    // on handler1.
                    handler= getInstance().handler1;
                    seatImage = null;
                    giftSlotImage = null;
                }
                if (handler != null) {
                    // Drops this seat's pending cleanup so an earlier gift's 3000 ms callback
                    // cannot clear the view while the new gift is playing.
                    handler.removeCallbacksAndMessages(null);
                }
                if (seatImage != null) {
                    // Running frames are stopped before the drawable is detached.
                    if (!(seatImage.getDrawable() == null || !(seatImage.getDrawable() instanceof AnimationDrawable))) {
                        ((AnimationDrawable) seatImage.getDrawable()).stop();
                    }
                    seatImage.setImageResource(0);
                    seatImage.setImageDrawable(null);
                    seatImage.setBackgroundResource(0);
                    seatImage.setVisibility(View.INVISIBLE);
                }
                if (giftSlotImage != null) {
                    if (!(giftSlotImage.getDrawable() == null || !(giftSlotImage.getDrawable() instanceof AnimationDrawable))) {
                        ((AnimationDrawable) giftSlotImage.getDrawable()).stop();
                    }
                    giftSlotImage.setImageResource(0);
                    giftSlotImage.setImageDrawable(null);
                    giftSlotImage.setBackgroundResource(0);
                    giftSlotImage.setVisibility(View.INVISIBLE);
                }
                giftView.setBackgroundResource(R.drawable.transperent_full);
                AnimationDrawable giftDrawable = null;
                // Matching is by substring and the first match wins, so a name containing two keys
                // plays the earlier one. An unknown name gets no animation or sound, but the view
                // is still shown and the cleanup still runs.
                if (giftName.contains("gift_icon_drinks_beer")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/beer.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.drinkbeer);
                    }
                } else if (giftName.contains("gift_icon_actions_lips")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/kiss.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.kiss);
                    }
                }
                else if (giftName.contains("gift_icon_animals_donkey")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/donkey.png",120, 4);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.donkey_sound);
                    }
                }
                else if (giftName.contains("gift_icon_food_egg")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/egg.png",120, 6);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.egg_sound);
                    }
                }

                else if (giftName.contains("gift_icon_drink_cigarette")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/cig.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.cigarette_sound);
                    }
                }
                else if (giftName.contains("gift_icon_joker")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/joker.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.joker_sound);
                    }
                }
                else if (giftName.contains("gift_icon_poision")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/poision.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.poision_sound);
                    }
                }
                else if (giftName.contains("gift_icon_gun_shot")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/gun_shot.png",120, 7);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.gun_shot_sound);
                    }
                }
                else if (giftName.contains("gift_icon_boxing")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/boxing.png",120, 5);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.punch_sound);
                    }
                }
                else if (giftName.contains("gift_icon_knife")) {
                    giftDrawable = CommonMethods.getAnimatedGift(appContext, "animatedgifts/knife.png",120, 10);
                    if(!soundMuted)
                    {
                        MediaPlayerUtil.getInstance().playGiftsSound(appContext, R.raw.knife_sound);
                    }
                }

                giftView.setVisibility(View.VISIBLE);
                if (giftDrawable != null) {
                    giftView.setImageDrawable(giftDrawable);
                    final AnimationDrawable finalGiftDrawable = giftDrawable;
                    // Starting is queued on the view's message queue so it runs after the drawable
                    // has been attached.
                    giftView.post(new Runnable() {
                        public void run() {
                            giftView.setVisibility(View.VISIBLE);
                            finalGiftDrawable.start();
                        }
                    });
                }
                final AnimationDrawable finalGiftDrawable1 = giftDrawable;
                // After the animation, the gift's static image replaces it on the seat
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (finalGiftDrawable1 != null) {
                            finalGiftDrawable1.stop();
                        }
                        if (giftView != null) {
                            giftView.setImageDrawable(null);
                            giftView.setImageResource(0);
                            giftView.setBackgroundResource(0);
                            giftView.setVisibility(View.INVISIBLE);
                            int drawableId = getDrawableId(giftName);
                            setSeatImageResource(drawableId,tableId);
                            MediaPlayerUtil.getInstance().stopGiftsSound();
                        }
                    }
                }, 3000);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e2) {
                CommonMethods.displayStackTrace(e2);
            }
        }
    }

    /**
     * Ids other than "1" to "5" change nothing.
     */
    void setSeatImageResource(int drawableId, String tableId) {
        try {
            if ("1".equalsIgnoreCase(tableId)) {
                seat1CardBack.setImageResource(drawableId);
            }
            if ("2".equalsIgnoreCase(tableId)) {
                seat2CardBack.setImageResource(drawableId);
            }
            if ("3".equalsIgnoreCase(tableId)) {
                seat3CardBack.setImageResource(drawableId);
            }
            if ("4".equalsIgnoreCase(tableId)) {
                seat4CardBack.setImageResource(drawableId);
            }
            if ("5".equalsIgnoreCase(tableId)) {
                seat5CardBack.setImageResource(drawableId);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * str is the seat id. Only users whose seat position equals str are updated. Each moves the
     * gift from its avatar view and then leaves the gift image on seatImages[seat - 1]. Seat "1"
     * animates from profileButton rather than a seat avatar.
     */
    public void showGift(String str,int giftId) {
        if (str != null) {
            try {
                getGiftImageName(giftId+"");
                ArrayList<PlayerSeatsData> userSeatInfo = GameDataContainer.getInstance().getUsersData();
                for (int i = 0; i < userSeatInfo.size(); i++) {
                    PlayerSeatsData playerSeatData = userSeatInfo.get(i);
                    String giftImageName = getGiftImageName(giftId + "");
                    if (str.equals("1") && "1".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[0] != null) {
                            clearImage(seatImages[0]);
                            moveGiftToSeat(profileButton, str,giftImageName,seatImages[0]);
                            seatImages[0].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("2") && "2".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[1] != null) {
                            clearImage(seatImages[1]);
                            moveGiftToSeat(seat2Avatar, str,giftImageName,seatImages[1]);
                            seatImages[1].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("3") && "3".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[2] != null) {
                            clearImage(seatImages[2]);
                            moveGiftToSeat(seat3Avatar, str,giftImageName,seatImages[2]);
                            seatImages[2].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("4") && "4".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[3] != null) {
                            clearImage(seatImages[3]);
                            moveGiftToSeat(seat4Avatar2, str,giftImageName,seatImages[3]);
                            seatImages[3].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                    if (str.equals("5") && "5".equals(playerSeatData.getSeatPosition())) {
                        playerSeatData.getPlayerName();
                        if (seatImages[4] != null) {
                            clearImage(seatImages[4]);
                            moveGiftToSeat(seat5Avatar3, str,giftImageName,seatImages[4]);
                            seatImages[4].setImageResource(getDrawableId(giftImageName));
                        }
                    }
                }
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

    /**
     * The task is kept in the static field so it can be reached from elsewhere. str is not passed
     * on.
     */
    public static void startFetchTask(String str) {
        loadTask = new ReconnectTask(appContext,baseUrl,authToken).execute(new String[0]);
    }

    /**
     * Slides giftView from seat1Avatar's screen position to where giftView is laid out, then hands
     * over to ChipAnimTask when the slide ends.
     */
    private void moveGiftToSeat(View view, String tableId, String giftName, ImageView giftView) {
        try {
            final boolean giftAnim = hasAnimatedGift(giftName);
            int drawableId = getDrawableId(giftName);
            // The gifts dialog is closed first so the slide is not hidden behind it.
            if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing()) {
                GameDataContainer.getInstance().getGiftsDialog().dismiss();
            }
            int[] iArr = new int[2];
            int[] iArr2 = new int[2];
            resizeCardView();
            if (giftView != null) {
                seat1Avatar.getLocationOnScreen(iArr);
                getSeatAvatar(tableId).getLocationOnScreen(iArr2);
                // The offset is the target avatar's position minus seat1Avatar's position. With
                // seat1 at (100, 800) and the target at (500, 200) it is (400, -600), so the slide
                // starts 400 px left of and 600 px below the view and ends at its own position.
                int i = iArr2[0] - iArr[0];
                int i2 = iArr2[1] - iArr[1];
                TranslateAnimation translateAnimation = new TranslateAnimation((float) (-i), 0.0f, (float) (-i2), 0.0f);
                translateAnimation.setDuration(600);
                // Keeps the view at the end position after the slide finishes.
                translateAnimation.setFillAfter(true);
                giftView.bringToFront();
                giftView.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        giftView.setVisibility(View.VISIBLE);
                        giftView.bringToFront();
                    }

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Delayed by the same 600 ms as the slide, so the task runs when the gift arrives.
                new Handler().postDelayed(new ChipAnimTask(this, tableId,giftAnim, giftName, giftView), 600);
                // A gift without animation is cleared and hidden 1000 ms after it arrives, at 1600
                // ms in all.
                if (!giftAnim) {
                    final ImageView imageView2 = giftView;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            imageView2.setImageResource(0);
                            imageView2.setVisibility(View.GONE);
                        }
                    }, 1600);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Shows the chip rotation on imageView for 1000 ms and then the static chip. The drawable is
     * built once and shared by every call, so all views show the same frames. On any failure,
     * including out of memory, the static chip is shown straight away. str is not used.
     */
    public void startChipRotation(final ImageView imageView, String str) {
        try {
            if (this.chipRotationDrawable == null) {
                this.chipRotationDrawable = CommonMethods.getAnimatedGift(this, "animations/chip_rotation_anim.PNG", 50, 10);
            }
            imageView.setImageDrawable(this.chipRotationDrawable);
            this.chipRotationDrawable.start();
            Handler handler = new Handler();
            Runnable stopRotation = new Runnable() {
                public void run() {
                    chipRotationDrawable.stop();
                    imageView.setImageResource(R.drawable.chip);
                }
            };
            handler.postDelayed(stopRotation, 1000);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            imageView.setImageResource(R.drawable.chip);
        }
    }



    /**
     * str is the game variant and str2 the player key. A null or empty variant does nothing. The
     * player's comma-separated card string fills at most three slots; extra entries are ignored
     * and missing ones stay "". For example "a,b" gives "a", "b", "". A non-empty result is stored
     * back with setPlayerCards.
     */
    public void showUserCards(String str, ImageView imageView, ImageView imageView2, ImageView imageView3, String str2) {
        try {
            if (str != null) {
                if (!"".equalsIgnoreCase(str)) {
                    String userCards = GameDataContainer.getInstance().getPlayerData(str2).getUserCards();
                    String str3 = "";
                    String str4 = str3;
                    String str5 = str4;
                    if (userCards != null) {
                        if (!"".equalsIgnoreCase(userCards)) {
                            String[] split = userCards.split(",");
                            if (split != null) {
                                str3 = "";
                                str4 = str3;
                                str5 = str4;
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        str3 = split[0];
                                    }
                                    if (i == 1) {
                                        str4 = split[1];
                                    }
                                    if (i == 2) {
                                        str5 = split[2];
                                    }
                                }
                            }
                        }
                    }
                    String a = buildCardString(str, str3, str4, str5, imageView, imageView2, imageView3);
                    if ((a != null) && (!"".equalsIgnoreCase(a))) {
                        setPlayerCards(a, str2);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it returns the input unchanged, or "jr" when
     * the suit-stripped value is 1, 4, 7 or 13. In the "jr" case a reset of imageView is
     * scheduled.
     */
    public String resolveCardStatus(String str, ImageView imageView) {
        String str2 = "";
        if (str != null) {
            try {
                if (!"".equalsIgnoreCase(str)) {
                    str2 = stripSuitSymbol(str);
                    // These ranks are reported as "jr" and their card view is reset
                    if ("1".equalsIgnoreCase(str2) || "4".equalsIgnoreCase(str2) || "7".equalsIgnoreCase(str2) || "13".equalsIgnoreCase(str2)) {
                        resetCardView(imageView);
                        str = "jr";
                    }
                    str2 = str;
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
        return str2;
    }

    /**
     * Builds the card list for a variant: "hukum" passes each card through checkJokerCard, "ak47"
     * through resolveCardStatus, and any other variant gives "". A card is skipped when its view
     * is null or its value is null or empty. Only the first two get a trailing comma, so a missing
     * third card leaves "x,y,". Returns null if an error is caught.
     */
    public String buildCardString(String str, String str2, String str3, String str4, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        try {
            StringBuilder sb = new StringBuilder();
            String checkJokerCard;
            if ("hukum".equalsIgnoreCase(str)) {
                if (imageView != null) {
                    if (!(str2 == null || "".equalsIgnoreCase(str2))) {
                        checkJokerCard = checkJokerCard(str2, imageView);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView2 != null) {
                    if (!(str3 == null || "".equalsIgnoreCase(str3))) {
                        checkJokerCard = checkJokerCard(str3, imageView2);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView3 != null) {
                    if (!(str4 == null || "".equalsIgnoreCase(str4))) {
                        checkJokerCard = checkJokerCard(str4, imageView3);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                        }
                    }
                }
                return sb.toString();
            } else if (!"ak47".equalsIgnoreCase(str)) {
                return sb.toString();
            } else {
                if (imageView != null) {
                    if (!(str2 == null || "".equalsIgnoreCase(str2))) {
                        checkJokerCard = resolveCardStatus(str2, imageView);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView2 != null) {
                    if (!(str3 == null || "".equalsIgnoreCase(str3))) {
                        checkJokerCard = resolveCardStatus(str3, imageView2);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                            sb.append(",");
                        }
                    }
                }
                if (imageView3 != null) {
                    if (!(str4 == null || "".equalsIgnoreCase(str4))) {
                        checkJokerCard = resolveCardStatus(str4, imageView3);
                        if (checkJokerCard != null) {
                            sb.append(checkJokerCard);
                        }
                    }
                }
                return sb.toString();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    public void resetCardView(ImageView imageView) {
        try {
            // The view is handed to CardFlipTask after 500 ms rather than at once.
            new Handler().postDelayed(new CardFlipTask(this, imageView), 500);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public void showCardsForSeat(String str, String str2, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        try {
            if (str != null) {
                showUserCards(str, imageView, imageView2, imageView3, str2);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }



        /**
         * Colours the bar by remaining value j against bands of 30% of max, truncated to int. With
         * max 100 the step is 30: j above 60 gets the first colour, 31 to 60 gets yellowTimer, and
         * 30 or less the last colour. With max 15 the step is 4, so the bands change at 8 and 4.
         */
        public void updateTimerBar(ProgressBar progressBar, long j) {
        double max;
        Exception e;
        try {
            max = (double) progressBar.getMax();
        } catch (Exception e2) {
            e = e2;
            CommonMethods.displayStackTrace(e);
            return;
        }
        Double.isNaN(max);
        try {
            int i = (int) (max * 0.3d);
            if (j > ((long) (i * 2))) {
                progressBar.getProgressDrawable().setColorFilter(-16711936, PorterDuff.Mode.SRC_IN);
            } else if (j > ((long) i)) {
                progressBar.getProgressDrawable().setColorFilter(appContext.getResources().getColor(R.color.yellowTimer), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e22) {
            e = e22;
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Back is ignored: super is not called, so the key never closes the table.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
    /**
     * Shows a non-modal popup with an arrow at anchorView. It closes on an outside touch, or on
     * its own after 5000 ms if still open. Returns null if building or showing fails.
     */
    public GameDialog showMessageDialog(String message, View anchorView,int gravity) {
        try {
            final GameDialog.PopupBuilder popupBuilder = new GameDialog.PopupBuilder(GameActivity.getInstance());
            popupBuilder.anchorView(anchorView);
            // A null message is shown as the text "null".
            popupBuilder.text(""+message);
            popupBuilder.gravity(gravity);
            popupBuilder.animated(false);
            popupBuilder.transparentOverlay(true);
            popupBuilder.dismissOnOutsideTouch(true);
            popupBuilder.modal(false);
            popupBuilder.showArrow(true);
            popupBuilder.arrowDrawable(R.drawable.messageview);
            popupBuilder.arrowColor(GameActivity.getInstance().getResources().getColor(R.color.messageviewcolor));
            popupBuilder.backgroundColor(GameActivity.getInstance().getResources().getColor(R.color.messageviewcolor));
            popupBuilder.textColor(GameActivity.getInstance().getResources().getColor(R.color.black));
            final GameDialog gameDialog = popupBuilder.build();
            gameDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gameDialog != null && gameDialog.isShowing()) {
                        gameDialog.dismiss();
                    }
                }
            }, 5000L);
            return gameDialog;

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }
}
