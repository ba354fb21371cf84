package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.constants.StringConstants;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.entities.FrequentlyUsedHelper;
import com.torranix.teenpatti.game.entities.LabeledItem;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.message.ServerMessageParser;
import com.torranix.teenpatti.game.task.TableSwitchTask;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

/*
 * Game table screen: sets up the table on creation and wires the table's buttons to their actions.
 */
public class GameActivity extends Activity {
    /**
     * Table limits and the selected bet are kept as text from the launch extras. Bet handlers
     * parse them with Double.parseDouble, so they must hold plain numbers or be empty or null.
     */
    private String maxPlayers;
    public int lastSeatIndex;
    public boolean tableFtueTooltipFlag;
    /**
     * These statics are shared by every GameActivity instance and outlive it. A new instance
     * overwrites them in onCreate only when the matching step runs.
     */
    public static boolean isDestroyed;
    public static String sessionId;
    public static String gameId;
    public static String baseUrl = "";
    public static String authToken = "";
    private static String deepLinkTableId;
    public static String currentPlayerId = "";
    public String pendingMessage = "";
    public static boolean soundMuted;
    private String betAmount = "";
    private String betType = "";
    private String gameType = "";
    /**
     * Holds the selected bet as text. After a bet button is pressed it holds a double's text, for
     * example "100.0". onCreate replaces the "0" start value with minBet, which may be null.
     */
    private String currentBet = "0";
    private String minBet;
    private String maxBet;
    private ImageView infoButton;
    private ImageView themeButton;
    private ImageView dealerButton2;
    private ImageView timerImage;
    private ImageView tableChallengesButton;
    private TextView potAmountText2;
    private ImageView dealerTipButton;
    private ImageView shopButton;
    private ImageView cardImage3;
    private ImageView cardImage4;
    private ImageView seatThreeCardFive;
    private ImageView arrowIcon;
    private TextView seat2LevelText;
    private RelativeLayout seat1Layout;
    private RelativeLayout seat2Layout;
    private RelativeLayout seat3Layout;
    private ImageView leaderboardButton;
    private RelativeLayout seat4Layout;
    private RelativeLayout seat5Layout;
    private ImageView blindImage;
    private ImageView betDecreaseButton;
    private ImageView betIncreaseButton;
    private TextView statusText;
    private TextView blindText;
    public ImageView seat4Avatar2;
    private ImageView addFriendSlotFive;
    private ImageView chatButton;
    public ImageView seat2Avatar;
    public ImageView seat3Avatar;
    private ImageView giftImage2;
    private ImageView bannerImage2;
    ArrayList<YoutubeAdDetails> adItems = new ArrayList<>();
    String appliedTheme = "";
    String themesStatus = "";
    ArrayList<NotificationItem> chatEntries;
    private ImageLoader imageLoader;
    public PersonalDetails currentGameVariant;
    DialogOpener dialogOpener;
    public ImageView profileButton;
    public ImageView dealerIcon;
    public ImageView avatarImage1, avatarImage2, avatarImage3, avatarImage4, avatarImage5, avatarImage6;
    /**
     * The show and pack buttons are static, so they always refer to the views of the most recently
     * created table.
     */
    public static ImageView showButton;
    public static ImageView packButton;
    ImageView giftBoxImage;
    ImageView seatGiftView2;
    ImageView seatGiftView5;
    public Button actionButton;
    public ImageView seat5Avatar3;
    public TextView waitingText;
    CallbackManager callbackManager;
    TextView playerName;
    public boolean isGameRunning;
    String lack = "";
    ImageView[] seatImages;
    private ImageView giftBoxBtn;
    ProgressBar progressBar2;
    ProgressBar loadingBar;
    ProgressBar seat4Timer;
    ProgressBar progressBar5;
    public String[] dealerNames;
    ProgressBar progressBar1;
    /**
     * These static handles point at the most recently created table. Other classes reach the
     * activity through them.
     */
    public static AdsDetailsEntity adController;
    public static boolean autoGameStart;
    public RelativeLayout tableLayout;
    public static Context appContext;
    public static AppDataContainer appData;
    public static GameActivity instance;
    private View tableView;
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
            layoutTableViews();

            initState();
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

            setupFooterButtons();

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
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getContext(), "GT_pack_button", "GT_pack_button", "GT_pack_button", null);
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
                                    // The message is sent first, then the pending show action is
                                    // cleared and the show buttons are disabled.
                                    clearShowAction();
                                    setShowButtonsState("disable", myPlayerEntity.getShowBtnType(), myPlayerEntity.getShowBtnStatus());
                                } else {
                                    Toast.makeText(GameActivity.this, "Your balance is too low to raise.", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                if (balance >= min) {
                                    show = CommandBuilder.getInstance().showMessage(gameID);
                                    ConnectionManager.getInstance().sendMessage(show);
                                    clearShowAction();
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
                                GameActivity.this.betDecreaseButton.setAlpha(1);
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
                                GameActivity.this.betIncreaseButton.setAlpha(1);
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
                                GameActivity.this.betIncreaseButton.setAlpha(1);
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
                                GameActivity.this.betDecreaseButton.setAlpha(1);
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
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getContext(), "GT_back_button", "GT_back_button", "GT_back_button", null);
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

            // Sets the same starting card count for seats 1 to 5 inclusive.
            for (int i = 1; i <= 5; i++) {
                setSeatCardCount("" + i, 4);
            }

            logLifecycle("onCreate");

            // The result is always an empty tableChats list. Clearing the old list before
            // replacing it also empties it for any holder that kept a reference.
            if(AppDataContainer.getInstance().tableChats == null ){
                AppDataContainer.getInstance().tableChats = new ArrayList<>();
            }
            else if(AppDataContainer.getInstance().tableChats.size() > 0 ){
                AppDataContainer.getInstance().tableChats.clear();
                AppDataContainer.getInstance().tableChats = new ArrayList<>();
            }

            isDestroyed = true;

            initHandlers();

            // Handler() binds to this thread's looper, so refreshTable runs only after onCreate
            // returns. That is after the card backs are reset and the remaining setup below has
            // finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    refreshTable();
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
            logError("game.onCreate()");
        }
    }
}
