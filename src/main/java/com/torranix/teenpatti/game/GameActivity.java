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

import com.facebook.e_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.entities.AdItem;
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

import java.util.ArrayList;

/**
 * Table screen for one game. Many fields are static, so their values outlive any single instance
 * and are shared with code that reaches them through the class.
 */
public class GameActivity extends Activity
{
    /**
     * Holds one activity reference for the whole process. Any later instance that assigns it
     * replaces the earlier one.
     */
    public static GameActivity instance;
    public static WaitingDialog waitingDialog;
    public static boolean statusDialogShowing;
    private static String pendingTableId;
    public static boolean isGameRunning;
    public static String sessionId;
    /**
     * Starts as an empty string rather than null, so callers can concatenate or compare it before
     * login without a null check.
     */
    public static String authToken = "";
    public static String currentPlayerId = "";
    public static ImageView headerIcon;
    public static ImageView showButton;
    public static ImageView timerIcon;
    public static String lastAction = "";
    public static AsyncTask<String, Void, String> fetchTask;
    public static String gameId;
    public static Context appContext;
    private static String[] tableThemeNames;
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
    TextView messageText;
    private ImageView seat5CardView1;
    RelativeLayout seat4InfoLayout;
    private ImageView pBonusIcon;
    ImageView messageIcon;
    private ImageView seat5CardView2;
    RelativeLayout seat5InfoLayout;
    private ImageView pBonusHint;
    private AnimationDrawable chipRotationDrawable;
    private ImageView seat5CardView3;
    ImageView seat1Badge;
    private ImageView seat1Overlay;
    private RelativeLayout activeSeatBg;
    private ImageView tableCardView1;
    ImageView seat2Badge;
    public AnimationDrawable dealerAnimation;
    private ImageView chipImage;
    private ImageView seat1Progress;
    private ImageView tableCardView2;
    ImageView seat3Badge;
    public PersonalDetails personalDetails;
    private ImageView chipImage2;
    private AnimationDrawable glowAnimation;
    private ImageView tableCardView3;
    ImageView seat4Badge;
    private ImageView chipImage3;
    RelativeLayout tableOverlayLayout;
    private RelativeLayout seat1Layout;
    ImageView seat5Badge;
    private TextView cardsCategoryText;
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
    private RelativeLayout seat2Container;
    public ImageView seat4CardBack;
    private GameDialog gameDialog2;
    private ImageView seat4Highlight;
    ImageView chipSlot4;
    private RelativeLayout seat2WaitingPanel;
    public ImageView seat5CardBack;
    private GameDialog gameDialog3;
    private ImageView seat5Highlight;
    ImageView chipSlot5;
    private RelativeLayout seat3Layout;
    private GameDialog gameDialog4;
    private RelativeLayout seat2ChipLayout;
    ImageView chipSlot6;
    private RelativeLayout seat3Container;
    private GameDialog gameDialog5;
    private RelativeLayout seat3ChipLayout;
    ImageView chipSlot7;
    private RelativeLayout seat3WaitingPanel;
    private ImageView tableImage;
    private GameDialog gameDialog6;
    private RelativeLayout seat4ChipLayout;
    ImageView chipSlot8;
    private RelativeLayout seat4Layout;
    RelativeLayout winnerLayout;
    private RelativeLayout seat5ChipLayout;
    ImageView chipSlot9;
    private RelativeLayout seat4Container;
    RelativeLayout tableCardsLayout;
    private TextView potText;
    ImageView chipSlot10;
    private RelativeLayout seat4WaitingPanel;
    ImageView cardImage1;
    private String minBet;
    private RelativeLayout seat5Layout;
    ImageView cardImage2;
    private String maxBet;
    TextView seat1ChipsText;
    private RelativeLayout seat5Container;
    ImageView cardImage3;
    TextView seat2ChipsText;
    private RelativeLayout seat5WaitingPanel;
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
    TextView seat1WaitingText;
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
    private boolean isPaused;
    TextView seat4WaitingText;
    ImageView profileButton;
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
    private TextView potAmountText2;
    private ImageView addFriendSlotOne;
    ProgressBar progressBar4;
    public RelativeLayout seatLayout1;
    ImageView winnerImage2;
    public RelativeLayout tableLayout;
    private ImageView addFriendSlotTwo;
    ProgressBar progressBar5;
    RelativeLayout seatLayout2;
    ImageView winnerIcon2;
    private ImageView chipBadgeImage;
    private ImageView addFriendSlotThree;
    RelativeLayout seatLayout3;
    RelativeLayout pBonusLayout;
    private ImageView chipBadgeImage2;
    private ImageView addFriendSlotFour;
    private ImageView seat1CardView1;
    RelativeLayout seatLayout4;
    ImageView winnerImage3;
    private ImageView chipBadgeImage3;
    private ImageView addFriendSlotFive;
    private ImageView seat1CardView2;
    RelativeLayout seatLayout5;
    TextView blindText;
    private ImageView chipBadgeImage4;
    private ImageView warningIcon;
    private ImageView seat1CardView3;
    e_2 facebookCallback;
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
    public boolean isSwitchingTable = false;
    public String lastMessage = "";
    ArrayList<AdItem> adItems = new ArrayList<>();
    String adPlacement = "";
    String adProvider = "";
    /**
     * This initializer runs before any chipSlot field is assigned, so the array starts as ten
     * nulls. It only holds real views after setupTableLayout refills each position.
     */
    ImageView[] seatCardViews = {chipSlot1, chipSlot2, chipSlot3, chipSlot4, chipSlot5, chipSlot6, chipSlot7, chipSlot8, chipSlot9, chipSlot10};
    String currentTurnSeat = "";
    public boolean isChatOpen = false;
    public String[] dealerImageNames;
    public String[] dealerBackgroundNames;
    boolean isDealerAnimating;
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handler5;
    Handler handler6;
    ImageView[] seatImages;
    public String tableId;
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
        dealerImageNames = new String[]{"dealer_1", "dealer_2", "dealer_3", "dealer_4", "dealer_5", "dealer_6", "dealer_7"};
        dealerBackgroundNames = new String[]{"dealer_bg_1", "dealer_bg_2", "dealer_bg_3", "dealer_bg_4", "dealer_bg_5", "dealer_bg_6",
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
    public static String buildCommandMessage(String command)
    {
        if (appData.getLoginDetailsEntity() != null) {
            sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId();
        }
        // The tournament flag goes out as the text "true" or "false", not as a boolean.
        return CommandBuilder.getInstance().conMessage(appContext, gameId, sessionId, AppDataContainer.getInstance().getLoginDetailsEntity().getUserId(), command, "" + isTournament);
    }

    /**
     * Returns the chips text view of the given seat, or null for an unknown seat.
     */
    private TextView getChipsTextView(String seatId) {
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
            // getChipsTextView.
            RelativeLayout.LayoutParams params = getSeatLayoutParams(""+i);
                seatImages[i] = new ImageView(this.appContext);
                seatImages[i].setLayoutParams(params);
            tableLayout.addView(seatImages[i], params);
        }
            // These five views are added after the seat images. Later children draw on top, so
            // they appear above the seats.
            this.bannerImage2=new ImageView(this.appContext);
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

}
