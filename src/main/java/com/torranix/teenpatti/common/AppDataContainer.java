/*
 * Holds app-wide state for the game client in one lazily created shared instance. It keeps server
 * payloads such as the table and league lists, login and profile records, shop and ad data,
 * assorted counters, and references to the dialogs currently in use. Callers get the instance from
 * getInstance and then read or replace values through paired getters and setters. A block of
 * static fields belongs to the class itself rather than to the instance. Most dialog setters
 * dismiss the dialog they replace if it is still showing, and the lookup helpers scan stored lists
 * with case-insensitive matching, returning null when nothing matches.
 */
package com.torranix.teenpatti.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;

import com.facebook.CallbackManager;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.dialogs.NativeAdDialog;
import com.torranix.teenpatti.Ads.dialogs.PlaceholderAdDialog;
import com.torranix.teenpatti.Ads.dialogs.VideoInitProgressDialog;
import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.Ads.entities.YoutubeAdItem;
import com.torranix.teenpatti.billing.PurchaseItem;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.common.commondialogs.VideoDialog;
import com.torranix.teenpatti.dialogs.RateUsDialog;
import com.torranix.teenpatti.dialogs.PlaceholderDialog;
import com.torranix.teenpatti.dialogs.BonusDialog;
import com.torranix.teenpatti.dialogs.ShopDialog;
import com.torranix.teenpatti.dialogs.BaseDialog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
import com.torranix.teenpatti.dialogs.InterstitialAdDialog;
import com.torranix.teenpatti.dialogs.PayoutsDialog;
import com.torranix.teenpatti.dialogs.GlbEndTimerDialog;
import com.torranix.teenpatti.dialogs.SocialConvertDialog;
import com.torranix.teenpatti.dialogs.LeaderboardDialog;
import com.torranix.teenpatti.dialogs.LeaderboardWinnerDialog;
import com.torranix.teenpatti.dialogs.LeaderboardBaseDialog;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.VerifyMobileDialog;
import com.torranix.teenpatti.dialogs.LeaguesTourDialog;
import com.torranix.teenpatti.dialogs.MobileRewardsDialog;
import com.torranix.teenpatti.dialogs.WebDialog;
import com.torranix.teenpatti.dialogs.RulesDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.VideoRewardsDialog;
import com.torranix.teenpatti.dialogs.PrivateTableDialog;
import com.torranix.teenpatti.dialogs.ViewPrizesDialog;
import com.torranix.teenpatti.dialogs.WatchVideoDialog;
import com.torranix.teenpatti.dialogs.LobbyVariationsDialog;
import com.torranix.teenpatti.dialogs.ProfilePicsDialog;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.dialogs.PopupDialog;
import com.torranix.teenpatti.dialogs.SaleDialog;
import com.torranix.teenpatti.dialogs.CoinsConvertDialog;
import com.torranix.teenpatti.dialogs.CompulsoryGameStartDialog;
import com.torranix.teenpatti.dialogs.EmptyConvertDialog;
import com.torranix.teenpatti.dialogs.PermissionDialog;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.dialogs.LobbySettingsDialog;
import com.torranix.teenpatti.dialogs.PtRequestAlertDialog;
import com.torranix.teenpatti.dialogs.PtRequestDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.AddressForm;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.model.StoreProduct;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.model.NamedItemList;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.model.TitleMessagePair;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.AnimationTimerEntity;
import com.torranix.teenpatti.model.KeyValuePair;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.model.PlayerProfile;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.model.Credentials;
import com.torranix.teenpatti.model.EntryGroups;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.StatusTags;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.game.adapter.ChatHistoryAdapter;
import com.torranix.teenpatti.game.dialogs.LeaveTableConfirmDialog;
import com.torranix.teenpatti.game.dialogs.OpponentInfoDialog;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;
import com.torranix.teenpatti.game.dialogs.TableChatDialog;
import com.torranix.teenpatti.game.dialogs.RoundInfo;
import com.torranix.teenpatti.game.dialogs.ChallengesDialog;
import com.torranix.teenpatti.game.dialogs.VariationHelpDialog;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.h.dialogs.ReferFriendsDialog;
import com.torranix.teenpatti.facebook.model.FbFriend;

import java.util.ArrayList;
import java.util.HashMap;

public class AppDataContainer {
    /**
     * The one instance, built by getInstance on first use. It is package-private, so code in this
     * package can also read or overwrite it directly without going through getInstance.
     */
    static AppDataContainer appDataContainerInstance;
    private UserProfile LackDetailsEntity;
    private AddressForm ProfileEntity;
    private StoreProduct saleData;
    private PlayerAccount loginDetailsEntity;
    /**
     * Declared with the fully qualified model TableInfo because the imported name TableInfo refers
     * to the game.entities class used by uxpEntity. The field is public as well as having
     * accessors, so assignments can bypass the setter.
     */
    public com.torranix.teenpatti.model.TableInfo otpDetailsEntity;

    public com.torranix.teenpatti.model.TableInfo getOtpDetailsEntity() {
        return otpDetailsEntity;
    }

    public void setOtpDetailsEntity(com.torranix.teenpatti.model.TableInfo otpDetailsEntity) {
        this.otpDetailsEntity = otpDetailsEntity;
    }

    /**
     * Starts as an empty list. addActivity recreates it if a caller has stored null through
     * setActivityContextList, and removeActivity does nothing while it is null.
     */
    private ArrayList<Activity> activityContextList = new ArrayList<>();
    private GameSettings playerinfoDetailsEntity;
    private ArrayList<ProfileImages> cityDetails;
    private ArrayList<CardInfo> lrdDetailsEntity;
    private TableDetails startEntity;
    private TableInfo uxpEntity;
    /**
     * Both lists are declared in one statement and stay null until their setters run, so callers
     * must check for null before iterating.
     */
    private ArrayList<NotificationItem> chatEntites, tipMessagesEntites;
    private NamedItemList versionUpgradeData;
    private AnimationTimerEntity animationTimerEntites;
    private ProfileInfoDialog profileInfoDialog;
    private ProfilePicsDialog picsDialog;
    private OpponentInfoDialog oppPlayerInfoDialog;
    private LeaveTableConfirmDialog leaveTablePopup;
    private TableChatDialog gameChatDialog;
    private PtRequestDialog ptRequestDialog;
    private PlayNowDialog playNowDialog;
    ViewPrizesDialog viewPrizesDialog;
    private PrivateTableDialog lobbyPTablesDialog;
    private FreeChipsDialog lobbyFreechipsDialog;
    private RoundInfo switchTableDialog;
    private LeagueIntroDialog leagueInfoDialog;
    private PopupDialog claimBonusDialog;
    private LeaderboardBaseDialog splOfferDilaog;
    private PayoutsDialog payoutsDialog;
    private BonusDialog bonusDialog;
    private SpinWheelDialog spinWheelDialog;
    public VariationHelpDialog variationsDialog;
    private VideoDialog videoDialog;
    private RateUsDialog rateusDialog;
    private BalanceErrorDialog balanceErrorDialog;
    private RulesDialog versionUpgradeDialog;
    private LobbySettingsDialog lobbySettingsDialog;
    private ChallengesDialog tableCallenges;
    /**
     * Public and initialised to an empty list, so it can be used before setTableChats is called.
     * The getter hands out this same list, so edits made through it change the stored state.
     */
    public ArrayList<MenuNode> tableChats = new ArrayList<>();
    /**
     * Kept as a String rather than a number and null until set, so callers parsing it need to
     * handle the unset case.
     */
    private String SlotsAutoSpinCounter;
    public ShopDialog shopDialog;
    private CoinsConvertDialog coinsConvertDialog;
    public CompulsoryGameStartDialog compulsoryGameStartAlert;
    private SocialConvertDialog socialConvertDialog;
    private EntryGroups customChatEntity;
    private ArrayList<PlayerProfile> ptRequestList = new ArrayList<>();
    public PlayerHandList convertEntity;
    /**
     * Starts false, and only setIsAutoLogin changes it within this class.
     */
    private boolean isAutoLogin = false;
    private LobbyVariationsDialog lobbyVariationsDialog;
    private String bonusTriggerFrom;
    private boolean isUserLogout;
    ArrayList<KeyValuePair> doubleUpBonusList = new ArrayList<>();
    private PermissionDialog devicePermissionDilaog;
    private MobileRewardsDialog mobileRewardsDialog;
    private ArrayList<String> videoAdsList = new ArrayList<>();
    private String videoWatchedSrc;
    /**
     * Starts as an empty string, unlike videoWatchedSrc, videoTriggerType and videoShownFrom,
     * which start null. This matters for callers that call equals on the value without a null
     * check.
     */
    public String videoRequestFrom = "";
    private String videoTriggerType;
    private String videoShownFrom;
    VideoInitProgressDialog videoInitProgressDialog;
    private EmptyConvertDialog shareMobileNumberDialog;
    private AppDialog errrorDialog;
    private ServerMessage ldEntity;
    ArrayList<VideoAdDetails> intersitialAdEntity;
    private String nativeAdsShownFrom = "";
    /**
     * Three slots of the same dialog type. setGlobalLBWinnerDialog and setAmateurLBWinnerDialog
     * dismiss a showing predecessor, but setLBWinnerDialog only stores its argument.
     */
    LeaderboardWinnerDialog LBWinnerDialog, lbGlobalWinnerDialog, lbAmateurWinnerDialog;
    public WebDialog lobbyAce23WebDialog;
    InterstitialAdDialog intersititialAdDialog;
    boolean isBuyCoinsFailed;
    boolean isBuyChipsFailed;
    private ArrayList<String> nativeAdsList = new ArrayList<>();
    private CallbackManager FBActivityCallBackManager;
    private CallbackManager lobbyCallbackManager;
    private WatchVideoAck watchVideoAckDetails;
    private ArrayList<YoutubeAdItem> youtubeAdsList;
    private PtRequestAlertDialog ptRequestAlert;
    private PlaceholderDialog reportProblemDialog;
    LeagueLevelUpDialog leagueLevelBonusDialog;
    private LeaguesTourDialog leaguesTourDialog;
    private String adsReloadType;
    NativeAdDialog adRotatorDialog;
    private VerifyMobileDialog verifyMobileDialog;
    public PlaceholderAdDialog youtubeCloseAlert;
    private ReferDialog referDialog;
    private ReferFriendsDialog referFriendsDialog;
    private ArrayList<FbFriend> appInstalledFriendsList = new ArrayList<>();
    WatchVideoDialog watchVideoAlert;
    /**
     * Both start as empty strings rather than null, so reading them before any set call gives "".
     */
    private String spinBonusChips = "";
    private String spinBonusCoins = "";
    /**
     * These themes fields are static, so they are shared at class level rather than per instance.
     * themesList is null until setThemesList runs. purchasedThemes is given a fresh empty list by
     * the constructor.
     */
    public static ArrayList<YoutubeAdDetails> themesList;
    public static ArrayList<YoutubeAdDetails> youtubeVideosList = new ArrayList<>();
    public static ArrayList<String> purchasedThemes;
    public static ArrayList<String> youtubeVideoIds = new ArrayList<>();
    public static ArrayList<String> youtubeUrls = new ArrayList<>();
    public static ArrayList<String> tempVideosIds = new ArrayList<>();
    /**
     * Class-level defaults of a limit of 5 and a count of 0. The static setters below replace
     * them, and nothing in this class resets them.
     */
    public static int youtubeVideosMaxLimit = 5;
    public static int youtubeVideoWatchCnt = 0;
    public static String appliedTheme;
    public static int adRotatortype;
    public static ChatHistoryAdapter dynamicChatAdapter;
    /**
     * Defaults to "chips" until setShopType or a direct assignment changes it; the field is
     * public.
     */
    public String shopType = "chips";
    private ArrayList<AdsBanner> adRotatorList = new ArrayList<>();
    public static boolean showA23InterstitialAd;
    /**
     * Three class-level availability flags that start false. They are private and reached only
     * through the static accessors further down.
     */
    private static boolean inmobiAvailable = false;
    private static boolean greedyAvailable = false;
    private static boolean mIntegralAvailable = false;
    public BaseDialog shopHelpDialog;
    private AdsDetailsEntity adsDetailsEntity;
    public static String progressiveBonusFlag;
    public static String progressiveBonusLevel;
    /**
     * Both dimensions start at 0 until their setters run, so a caller that reads them before
     * layout values are stored gets zero.
     */
    int pielViewWidth = 0, pielViewHeight = 0;
    public Handler adsGameHandler;
    public Handler adsLobbyHandler;
    public int interstitialAdCount = 0;
    /**
     * Holds fourteen drawable ids for profile_user_1 through profile_user_14 in order. Index i
     * here corresponds to guestImages[i], so for example index 0 is profile_user_1 in both arrays.
     */
    public Integer[] guestResImages = new Integer[]{R.drawable.profile_user_1, R.drawable.profile_user_2, R.drawable.profile_user_3, R.drawable.profile_user_4, R.drawable.profile_user_5, R.drawable.profile_user_6, R.drawable.profile_user_7, R.drawable.profile_user_8, R.drawable.profile_user_9, R.drawable.profile_user_10, R.drawable.profile_user_11, R.drawable.profile_user_12, R.drawable.profile_user_13, R.drawable.profile_user_14};
    /**
     * Holds twelve drawable ids: six store_image entries at indexes 0 to 5, then six
     * vp_store_image entries at indexes 6 to 11. Index 6 is therefore vp_store_image_01.
     */
    public Integer[] shopResImages = new Integer[]{R.drawable.store_image_01, R.drawable.store_image_02, R.drawable.store_image_03, R.drawable.store_image_04, R.drawable.store_image_05, R.drawable.store_image_06, R.drawable.vp_store_image_01, R.drawable.vp_store_image_02, R.drawable.vp_store_image_03, R.drawable.vp_store_image_04, R.drawable.vp_store_image_05, R.drawable.vp_store_image_06};
    boolean socialLoginToLobby = false;
    /**
     * Fourteen resource names that mirror guestResImages by 0-based index, so guestImages[0] is
     * "profile_user_1" and guestImages[13] is "profile_user_14".
     */
    public String[] guestImages = new String[]{"profile_user_1", "profile_user_2", "profile_user_3", "profile_user_4", "profile_user_5", "profile_user_6", "profile_user_7", "profile_user_8", "profile_user_9", "profile_user_10", "profile_user_11", "profile_user_12", "profile_user_13", "profile_user_14"};
    /**
     * Holds fifteen names with "profile_user_1" at both index 0 and index 1. Index n from 1 to 14
     * therefore gives "profile_user_n". For example, facebookImages[3] is "profile_user_3", while
     * guestImages[3] is "profile_user_4".
     */
    public String[] facebookImages = new String[]{"profile_user_1", "profile_user_1", "profile_user_2", "profile_user_3", "profile_user_4", "profile_user_5", "profile_user_6", "profile_user_7", "profile_user_8", "profile_user_9", "profile_user_10", "profile_user_11", "profile_user_12", "profile_user_13", "profile_user_14"};
    /**
     * A class-level dialog slot that starts null, with its own static accessors near the end of
     * the class.
     */
    public static Dialog inBetweenVideoDialog = null;

    /**
     * The private constructor means only getInstance creates instances. Each construction replaces
     * the static purchasedThemes with a new empty list, so anything stored there before the first
     * getInstance call is discarded. The counter assignment repeats the field's initial value of
     * 0.
     */
    private AppDataContainer() {
        purchasedThemes = new ArrayList<>();
        autoGameStartPopupCounter = 0;
    }

    /**
     * The first null check runs without a lock, so calls after creation return at once. On the
     * first call it locks on Object.class and checks again inside the lock, so a thread that
     * waited keeps the instance another thread just created instead of building a second one.
     * Apart from this method, the fields and accessors in this class use no locking.
     */
    public static AppDataContainer getInstance() {
        if (appDataContainerInstance == null) {
            synchronized (Object.class) {
                // This is the re-check inside the lock. It reuses an existing instance and
                // constructs one only if the field is still null.
                appDataContainerInstance = appDataContainerInstance == null ? new AppDataContainer() : appDataContainerInstance;
            }
        }
        return appDataContainerInstance;
    }

    /**
     * The stored ServerMessage supplies the table list that getGameBetDetails and getGameDetails
     * scan. It is null until setLdEntity runs.
     */
    public ServerMessage getLdEntity() {
        return ldEntity;
    }

    public void setLdEntity(ServerMessage ldEntity) {
        this.ldEntity = ldEntity;
    }

    /**
     * Scans the stored table list in order and returns the first entry whose getFirstName matches
     * variationName and whose getMiddleName matches betAmount, ignoring case; it returns null if
     * none match. Unlike getGameDetails, it reads getLdEntity without a null check, so setLdEntity
     * must have run first. A null argument never matches, because equalsIgnoreCase returns false
     * for null. For example, variationName "abc" and betAmount "100" match an entry holding "ABC"
     * and "100".
     */
    public PersonalDetails getGameBetDetails(String variationName, String betAmount) {
        ArrayList<PersonalDetails> list = AppDataContainer.getInstance().getLdEntity().getTables();
        for (int i = 0; i < list.size(); i++) {
            PersonalDetails details = list.get(i);
            String detailsVariation = details.getFirstName();
            String detailsBetAmount = details.getMiddleName();
            // Both fields must match. An entry whose variation matches but whose amount differs is
            // skipped, and the scan continues.
            if (detailsVariation.equalsIgnoreCase(variationName) && detailsBetAmount.equalsIgnoreCase(betAmount)) {
                return details;
            }
        }
        return null;
    }

    /**
     * Looks up a table entry by getLastName alone, ignoring case, and returns the first match. It
     * returns null both when nothing matches and when no ServerMessage has been stored, so callers
     * cannot tell those two cases apart.
     */
    public PersonalDetails getGameDetails(String gameName) {
        if (AppDataContainer.getInstance().getLdEntity() != null) {
            ArrayList<PersonalDetails> list = AppDataContainer.getInstance().getLdEntity().getTables();
            for (int i = 0; i < list.size(); i++) {
                PersonalDetails details = list.get(i);
                if (details.getLastName().equalsIgnoreCase(gameName)) {
                    return details;
                }
            }
        }
        return null;
    }

    public UserProfile getLackDetailsEntity() {
        return LackDetailsEntity;
    }

    public void setLackDetailsEntity(UserProfile LackDetailsEntity) {
        this.LackDetailsEntity = LackDetailsEntity;
    }

    public AddressForm getProfileEntity() {
        return ProfileEntity;
    }

    public void setProfileEntity(AddressForm ProfileEntity) {
        this.ProfileEntity = ProfileEntity;
    }

    public PlayerAccount getLoginDetailsEntity() {
        return loginDetailsEntity;
    }

    public void setLoginDetailsEntity(PlayerAccount loginDetailsEntity) {
        this.loginDetailsEntity = loginDetailsEntity;
    }

    public GameSettings getPlayerinfoDetailsEntity() {
        return playerinfoDetailsEntity;
    }

    public void setPlayerinfoDetailsEntity(GameSettings playerinfoDetailsEntity) {
        this.playerinfoDetailsEntity = playerinfoDetailsEntity;
    }

    public ArrayList<ProfileImages> getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(ArrayList<ProfileImages> cityDetails) {
        this.cityDetails = cityDetails;
    }

    public ArrayList<NotificationItem> getChatEntites() {
        return chatEntites;
    }

    public void setChatEntites(ArrayList<NotificationItem> chatEntites) {
        this.chatEntites = chatEntites;
    }

    public ArrayList<NotificationItem> getTipMessagesEntites() {
        return tipMessagesEntites;
    }

    public void setTipMessagesEntites(ArrayList<NotificationItem> tipMessagesEntites) {
        this.tipMessagesEntites = tipMessagesEntites;
    }

    public NamedItemList getVersionUpgradeData() {
        return versionUpgradeData;
    }

    public void setVersionUpgradeData(NamedItemList versionUpgradeData) {
        this.versionUpgradeData = versionUpgradeData;
    }

    public AnimationTimerEntity getAnimationTimerEntites() {
        return animationTimerEntites;
    }

    public void setAnimationTimerEntites(AnimationTimerEntity animationTimerEntites) {
        this.animationTimerEntites = animationTimerEntites;
    }

    /**
     * Returns the stored list itself, so changes made through it affect the list that
     * getLeagueDetails later scans.
     */
    public ArrayList<CardInfo> getLRDDetailsEntity() {
        return lrdDetailsEntity;
    }

    public void setLRDDetailsEntity(ArrayList<CardInfo> lrdDetailsEntity) {
        this.lrdDetailsEntity = lrdDetailsEntity;
    }

    /**
     * Finds the first league entry whose getTitle equals leagueName, ignoring case. Any exception,
     * such as a null list before setLRDDetailsEntity has run or an entry with a null title, is
     * passed to CommonMethods.displayStackTrace, and the method then returns null, the same result
     * callers get when nothing matches.
     */
    public CardInfo getLeagueDetails(String leagueName) {
        try {
            ArrayList<CardInfo> lrdDetailsEntity = AppDataContainer.getInstance().getLRDDetailsEntity();
            for (int i = 0; i < lrdDetailsEntity.size(); i++) {
                CardInfo details = lrdDetailsEntity.get(i);
                if (details.getTitle().equalsIgnoreCase(leagueName)) {
                    return details;
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }

    public TableDetails getStartEntity() {
        return startEntity;
    }

    public void setStartEntity(TableDetails startEntity) {
        this.startEntity = startEntity;
    }

    public TableInfo getUXPEntity() {
        return uxpEntity;
    }

    public void setUXPEntity(TableInfo uxpEntity) {
        this.uxpEntity = uxpEntity;
    }

    public ArrayList<Activity> getActivityContextList() {
        return activityContextList;
    }

    public void setActivityContextList(ArrayList<Activity> activityContextList) {
        this.activityContextList = activityContextList;
    }

    /**
     * Appends the activity without checking for an existing entry, so the same Activity added
     * twice appears twice.
     */
    public void addActivity(Activity object) {
        if (activityContextList == null)
            activityContextList = new ArrayList<>();

        activityContextList.add(object);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal element, so an activity added twice
     * needs two calls to be fully removed.
     */
    public void removeActivity(Activity object) {
        if (activityContextList != null)
            activityContextList.remove(object);
    }

    /**
     * Clears only the profileInfoDialog reference. setProfileInfoDialog has no dismiss step, so a
     * dialog that is showing stays on screen after this call.
     */
    public void removeReference() {
        this.setProfileInfoDialog(null);
    }

    public ProfileInfoDialog getProfileInfoDialog() {
        return profileInfoDialog;
    }

    public void setProfileInfoDialog(ProfileInfoDialog profileInfoDialog) {
        this.profileInfoDialog = profileInfoDialog;
    }

    public OpponentInfoDialog getOppPlayerInfoDialog() {
        return oppPlayerInfoDialog;
    }

    /**
     * Dismisses the stored dialog if it is showing, then stores the argument. Passing null
     * therefore closes and forgets the current dialog. Passing the same instance that is already
     * showing dismisses it and keeps the reference, so it has to be shown again after this call.
     * The setters below that check isShowing follow the same pattern.
     */
    public void setOppPlayerInfoDialog(OpponentInfoDialog oppPlayerInfoDialog) {
        if (this.oppPlayerInfoDialog != null && this.oppPlayerInfoDialog.isShowing())
            this.oppPlayerInfoDialog.dismiss();
        this.oppPlayerInfoDialog = oppPlayerInfoDialog;
    }

    public LeaveTableConfirmDialog getLeaveTablePopup() {
        return leaveTablePopup;
    }

    public void setLeaveTablePopup(LeaveTableConfirmDialog leaveTablePopup) {
        if (this.leaveTablePopup != null && this.leaveTablePopup.isShowing())
            this.leaveTablePopup.dismiss();
        this.leaveTablePopup = leaveTablePopup;
    }

    public PtRequestDialog getPtRequestDialog() {
        return ptRequestDialog;
    }

    public void setPtRequestDialog(PtRequestDialog ptRequestDialog) {
        if (this.ptRequestDialog != null && this.ptRequestDialog.isShowing())
            this.ptRequestDialog.dismiss();
        this.ptRequestDialog = ptRequestDialog;
    }

    public PlayNowDialog getPlayNowDialog() {
        return playNowDialog;
    }

    public void setPlayNowDialog(PlayNowDialog playNowDialog) {
        if (this.playNowDialog != null && this.playNowDialog.isShowing())
            this.playNowDialog.dismiss();
        this.playNowDialog = playNowDialog;
    }

    public ViewPrizesDialog getViewPrizesDialog() {
        return viewPrizesDialog;
    }

    public void setViewPrizesDialog(ViewPrizesDialog viewPrizesDialog) {
        if (this.viewPrizesDialog != null && this.viewPrizesDialog.isShowing())
            this.viewPrizesDialog.dismiss();
        this.viewPrizesDialog = viewPrizesDialog;
    }

    public PrivateTableDialog getLobbyPTablesDialog() {
        return lobbyPTablesDialog;
    }

    public void setLobbyPTablesDialog(PrivateTableDialog lobbyPTablesDialog) {
        if (this.lobbyPTablesDialog != null && this.lobbyPTablesDialog.isShowing())
            this.lobbyPTablesDialog.dismiss();
        this.lobbyPTablesDialog = lobbyPTablesDialog;
    }

    public FreeChipsDialog getLobbyFreechipsDialog() {
        return lobbyFreechipsDialog;
    }

    public void setLobbyFreechipsDialog(FreeChipsDialog lobbyFreeCoinsDialog) {
        if (this.lobbyFreechipsDialog != null && this.lobbyFreechipsDialog.isShowing())
            this.lobbyFreechipsDialog.dismiss();
        this.lobbyFreechipsDialog = lobbyFreeCoinsDialog;
    }

    public RoundInfo getSwitchTableDialog() {
        return switchTableDialog;
    }

    public void setSwitchTableDialog(RoundInfo switchTableDialog) {
        if (this.switchTableDialog != null && this.switchTableDialog.isShowing())
            this.switchTableDialog.dismiss();
        this.switchTableDialog = switchTableDialog;
    }

    public LeagueIntroDialog getLeagueInfoDialog() {
        return leagueInfoDialog;
    }

    /**
     * Stores the argument without dismissing the previous dialog. A showing dialog replaced here
     * stays open while this class loses its reference to it.
     */
    public void setLeagueInfoDialog(LeagueIntroDialog leagueInfoDialog) {
        this.leagueInfoDialog = leagueInfoDialog;
    }

    public PopupDialog getClaimBonusDialog() {
        return claimBonusDialog;
    }

    public void setClaimBonusDialog(PopupDialog claimBonusDialog) {
        if (this.claimBonusDialog != null && this.claimBonusDialog.isShowing())
            this.claimBonusDialog.dismiss();
        this.claimBonusDialog = claimBonusDialog;
    }

    public LeaderboardBaseDialog getSplOfferDilaog() {
        return splOfferDilaog;
    }

    public void setSplOfferDilaog(LeaderboardBaseDialog splOfferDilaog) {
        if (this.splOfferDilaog != null && this.splOfferDilaog.isShowing())
            this.splOfferDilaog.dismiss();
        this.splOfferDilaog = splOfferDilaog;
    }

    public PayoutsDialog getPayoutsDialog() {
        return payoutsDialog;
    }

    public void setPayoutsDialog(PayoutsDialog payoutsDialog) {
        if (this.payoutsDialog != null && this.payoutsDialog.isShowing())
            this.payoutsDialog.dismiss();
        this.payoutsDialog = payoutsDialog;
    }

    public BonusDialog getBonusDialog() {
        return bonusDialog;
    }

    /**
     * Follows the dismiss-then-replace pattern, and when a showing bonus dialog is dismissed it
     * also lowers autoGameStartPopupCounter. The decrement happens only when the counter is
     * non-zero, so a counter at 0 stays at 0; a counter at 2 becomes 1. If no dialog is showing,
     * the counter is left unchanged.
     */
    public void setBonusDialog(BonusDialog bonusDialog) {
        if (this.bonusDialog != null && this.bonusDialog.isShowing()) {
            this.bonusDialog.dismiss();
            try {
                // Reads and writes the counter through getInstance rather than this, and any
                // exception in this step is logged so that the new dialog is still stored.
                if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0) {
                    AppDataContainer.getInstance().autoGameStartPopupCounter--;
                }
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
        this.bonusDialog = bonusDialog;
    }

    public SpinWheelDialog getSpinWheelDialog() {
        return spinWheelDialog;
    }

    public void setSpinWheelDialog(SpinWheelDialog spinWheelDialog) {
        if (this.spinWheelDialog != null && this.spinWheelDialog.isShowing())
            this.spinWheelDialog.dismiss();
        this.spinWheelDialog = spinWheelDialog;
    }

    public VariationHelpDialog getVariationsDialog() {
        return variationsDialog;
    }

    /**
     * Plain store with no dismiss step. The field is also public, so it can be replaced without
     * this setter.
     */
    public void setVariationsDialog(VariationHelpDialog variationsDialog) {
        this.variationsDialog = variationsDialog;
    }

    /**
     * This accessor pair uses the name Intro but reads and writes the videoDialog field.
     */
    public VideoDialog getIntroDialog() {
        return videoDialog;
    }

    public void setIntroDialog(VideoDialog videoDialog) {
        if (this.videoDialog != null && this.videoDialog.isShowing())
            this.videoDialog.dismiss();
        this.videoDialog = videoDialog;
    }

    public RateUsDialog getRateusDialog() {
        return rateusDialog;
    }

    public void setRateusDialog(RateUsDialog rateusDialog) {
        if (this.rateusDialog != null && this.rateusDialog.isShowing())
            this.rateusDialog.dismiss();
        this.rateusDialog = rateusDialog;
    }

    public BalanceErrorDialog getBalanceErrorDialog() {
        return balanceErrorDialog;
    }

    public void setBalanceErrorDialog(BalanceErrorDialog balanceErrorDialog) {
        if (this.balanceErrorDialog != null && this.balanceErrorDialog.isShowing())
            this.balanceErrorDialog.dismiss();
        this.balanceErrorDialog = balanceErrorDialog;
    }

    /**
     * This accessor pair uses the name VersionDialog but works on the versionUpgradeDialog field,
     * which holds a RulesDialog.
     */
    public RulesDialog getVersionDialog() {
        return versionUpgradeDialog;
    }

    public void setVersionDialog(RulesDialog versionUpgradeDialog) {
        if (this.versionUpgradeDialog != null && this.versionUpgradeDialog.isShowing())
            this.versionUpgradeDialog.dismiss();
        this.versionUpgradeDialog = versionUpgradeDialog;
    }

    public ShopDialog getShopDialog() {
        return shopDialog;
    }

    /**
     * shopDialog is public, so code that assigns the field directly skips the dismiss step
     * performed here. clearDataOfUser also dismisses it and sets it to null.
     */
    public void setShopDialog(ShopDialog shopDialog) {
        if (this.shopDialog != null && this.shopDialog.isShowing()) {
            this.shopDialog.dismiss();
        }
        this.shopDialog = shopDialog;
    }

    public LobbySettingsDialog getLobbySettingsDialog() {
        return lobbySettingsDialog;
    }

    public void setLobbySettingsDialog(LobbySettingsDialog lobbySettingsDialog) {
        if (this.lobbySettingsDialog != null && this.lobbySettingsDialog.isShowing())
            this.lobbySettingsDialog.dismiss();
        this.lobbySettingsDialog = lobbySettingsDialog;
    }

    public ChallengesDialog getTableCallenges() {
        return tableCallenges;
    }

    /**
     * Plain store, so a showing challenges dialog being replaced is not dismissed.
     */
    public void setTableCallenges(ChallengesDialog tableCallenges) {
        this.tableCallenges = tableCallenges;
    }

    public TableChatDialog getGameChatDialog() {
        return gameChatDialog;
    }

    public void setGameChatDialog(TableChatDialog gameChatDialog) {
        if (this.gameChatDialog != null && this.gameChatDialog.isShowing())
            this.gameChatDialog.dismiss();
        this.gameChatDialog = gameChatDialog;
    }

    public ProfilePicsDialog getPicsDialog() {
        return picsDialog;
    }

    public void setPicsDialog(ProfilePicsDialog picsDialog) {
        if (this.picsDialog != null && this.picsDialog.isShowing())
            this.picsDialog.dismiss();
        this.picsDialog = picsDialog;
    }

    public ArrayList<MenuNode> getTableChats() {
        return tableChats;
    }

    public void setTableChats(ArrayList<MenuNode> tableChats) {
        this.tableChats = tableChats;
    }

    public String getSlotsAutoSpinCounter() {
        return SlotsAutoSpinCounter;
    }

    public void setSlotsAutoSpinCounter(String slotsAutoSpinCounter) {
        this.SlotsAutoSpinCounter = slotsAutoSpinCounter;
    }

    /**
     * Declared among the methods and package-private. Its setter, spelled setSlotsDialg, stores
     * the argument without dismissing, but clearDataOfUser dismisses it and clears it when it is
     * showing.
     */
    private SlotsDialog slotsDialog;

    public SlotsDialog getSlotsDialog() {
        return slotsDialog;
    }

    public void setSlotsDialg(SlotsDialog slotsDialog) {
        this.slotsDialog = slotsDialog;
    }

    /**
     * Package-private slot whose setter below dismisses a showing predecessor before replacing it.
     */
    LeaderboardDialog lbDialog;

    public LeaderboardDialog getLbDialog() {
        return lbDialog;
    }

    public void setLbDialog(LeaderboardDialog lbDialog) {
        if (this.lbDialog != null && this.lbDialog.isShowing())
            this.lbDialog.dismiss();
        this.lbDialog = lbDialog;
    }

    public CoinsConvertDialog getCoinsConvertDialog() {
        return coinsConvertDialog;
    }

    /**
     * Plain store, unlike most dialog setters, so the caller handles any dialog already on screen.
     */
    public void setCoinsConvertDialog(CoinsConvertDialog coinsConvertDialog) {
        this.coinsConvertDialog = coinsConvertDialog;
    }

    public ArrayList<StatusTags> getSpinWheellist() {
        return spinWheellist;
    }

    /**
     * Writes the spinWheellist field even though its parameter is named reportIssuesList.
     * setreportIssuelist below is the method that writes the separate reportIssuesList field.
     */
    public void setSpinWheellist(ArrayList<StatusTags> reportIssuesList) {
        this.spinWheellist = reportIssuesList;
    }

    public void setreportIssuelist(ArrayList<Credentials> reportIssuesList) {
        this.reportIssuesList = reportIssuesList;
    }

    public ArrayList<Credentials> getReportIssuesList() {
        return reportIssuesList;
    }

    public CompulsoryGameStartDialog getCompulsoryGameStartAlert() {
        return compulsoryGameStartAlert;
    }

    /**
     * Plain store. The field is also public, so its state can change without passing through here.
     */
    public void setCompulsoryGameStartAlert(CompulsoryGameStartDialog compulsoryGameStartAlert) {
        this.compulsoryGameStartAlert = compulsoryGameStartAlert;
    }

    public SocialConvertDialog getSocialConvertDialog() {
        return socialConvertDialog;
    }

    public void setSocialConvertDialog(SocialConvertDialog socialConvertDialog) {
        if (this.socialConvertDialog != null && this.socialConvertDialog.isShowing())
            this.socialConvertDialog.dismiss();
        this.socialConvertDialog = socialConvertDialog;
    }

    public EntryGroups getCustomChatEntity() {
        return customChatEntity;
    }

    public void setCustomChatEntity(EntryGroups customChatEntity) {
        this.customChatEntity = customChatEntity;
    }

    /**
     * Starts as an empty list, and the getter returns that live list, so callers add and remove
     * requests on the shared state directly.
     */
    public ArrayList<PlayerProfile> getPtRequestList() {
        return ptRequestList;
    }

    public void setPtRequestList(ArrayList<PlayerProfile> ptRequestList) {
        this.ptRequestList = ptRequestList;
    }

    public PlayerHandList getConvertEntity() {
        return convertEntity;
    }

    public void setConvertEntity(PlayerHandList convertEntity) {
        this.convertEntity = convertEntity;
    }

    /**
     * A boolean getter whose name uses the "get" prefix. setIsAutoLogin is its pair.
     */
    public boolean getIsAutoLogin() {
        return isAutoLogin;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public LobbyVariationsDialog getLobbyVariationsDialog() {
        return lobbyVariationsDialog;
    }

    public void setLobbyVariationsDialog(LobbyVariationsDialog lobbyVariationsDialog) {
        if (this.lobbyVariationsDialog != null && this.lobbyVariationsDialog.isShowing())
            this.lobbyVariationsDialog.dismiss();
        this.lobbyVariationsDialog = lobbyVariationsDialog;
    }

    public String getBonusTriggerFrom() {
        return bonusTriggerFrom;
    }

    public void setBonusTriggerFrom(String bonusTriggerFrom) {
        this.bonusTriggerFrom = bonusTriggerFrom;
    }

    public boolean isUserLogout() {
        return isUserLogout;
    }

    public void setUserLogout(boolean isUserLogout) {
        this.isUserLogout = isUserLogout;
    }

    /**
     * The accessors use the name DoubleUpBonusData, but the field is doubleUpBonusList, which
     * starts as an empty list and is handed out by reference.
     */
    public ArrayList<KeyValuePair> getDoubleUpBonusData() {
        return doubleUpBonusList;
    }

    public void setDoubleUpBonusData(ArrayList<KeyValuePair> _amountData) {
        this.doubleUpBonusList = _amountData;
    }

    String IapStatus;

    public PermissionDialog getDevicePermissionDilaog() {
        return devicePermissionDilaog;
    }

    public void setDevicePermissionDilaog(PermissionDialog devicePermissionDilaog) {
        if (this.devicePermissionDilaog != null && this.devicePermissionDilaog.isShowing())
            this.devicePermissionDilaog.dismiss();
        this.devicePermissionDilaog = devicePermissionDilaog;
    }

    public MobileRewardsDialog getMobileRewardsDialog() {
        return mobileRewardsDialog;
    }

    /**
     * Plain store with no dismiss step.
     */
    public void setMobileRewardsDialog(MobileRewardsDialog mobileRewardsDialog) {
        this.mobileRewardsDialog = mobileRewardsDialog;
    }

    /**
     * Appends the name even if an equal string is already present, and recreates the list first if
     * it is null. removeGameFromArrayList later drops every copy.
     */
    public void addGameActivityList(String object) {
        if (gameActivityList == null)
            gameActivityList = new ArrayList<>();

        gameActivityList.add(object);
    }

    /**
     * Removes every entry equal to the argument, ignoring case. For example, with ["Game", "game",
     * "Lobby"], removing "GAME" leaves ["Lobby"].
     */
    public void removeGameFromArrayList(String object) {
        try {
            if (gameActivityList != null) {
                // The loop runs from the end because removing at index i shifts later elements
                // left. A forward loop would skip the element that moves into position i.
                for (int i = gameActivityList.size() - 1; i >= 0; i--) {
                    if (gameActivityList.get(i).equalsIgnoreCase(object)) {
                        gameActivityList.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list starts empty, and the getter returns it by reference.
     */
    public ArrayList<String> getVideoAdsList() {
        return videoAdsList;
    }

    public void setVideoAdsList(ArrayList<String> videoAdsList) {
        this.videoAdsList = videoAdsList;
    }

    public String getVideoWatchedSrc() {
        return videoWatchedSrc;
    }

    public void setVideoWatchedSrc(String videoWatchedSrc) {
        this.videoWatchedSrc = videoWatchedSrc;
    }

    public String getVideoRequestFrom() {
        return videoRequestFrom;
    }

    public void setVideoRequestFrom(String videoRequestFrom) {
        this.videoRequestFrom = videoRequestFrom;
    }

    public String getVideoTriggerType() {
        return videoTriggerType;
    }

    public void setVideoTriggerType(String videoTriggerType) {
        this.videoTriggerType = videoTriggerType;
    }

    public String getVideoShownFrom() {
        return videoShownFrom;
    }

    public void setVideoShownFrom(String videoShownFrom) {
        this.videoShownFrom = videoShownFrom;
    }

    public VideoInitProgressDialog getVideoInitProgressDialog() {
        return videoInitProgressDialog;
    }

    /**
     * Dismiss-then-replace like the other dialog setters. The field it writes is package-private.
     */
    public void setVideoInitProgressDialog(VideoInitProgressDialog videoInitProgressDialog) {
        if (this.videoInitProgressDialog != null && this.videoInitProgressDialog.isShowing())
            this.videoInitProgressDialog.dismiss();
        this.videoInitProgressDialog = videoInitProgressDialog;
    }

    public VideoRewardsDialog getVideoRewardsDialog() {
        return videoRewardsDialog;
    }

    public void setVideoRewardsDialog(VideoRewardsDialog videoRewardsDialog) {
        if (this.videoRewardsDialog != null && this.videoRewardsDialog.isShowing())
            this.videoRewardsDialog.dismiss();
        this.videoRewardsDialog = videoRewardsDialog;
    }

    /**
     * Declared after its accessors, which Java allows. Until setVideoRewardsDialog runs it is null
     * and the dismiss check is skipped.
     */
    private VideoRewardsDialog videoRewardsDialog;

    /**
     * Both values are strings that start at "0", so parsing them before any set call yields 0
     * rather than failing on null.
     */
    String pokkChips = "0", pokktCoins = "0";

    public String getPokkChips() {
        return pokkChips;
    }

    public void setPokkChips(String pokkChips) {
        this.pokkChips = pokkChips;
    }

    public String getPokktCoins() {
        return pokktCoins;
    }

    public void setPokktCoins(String pokktCoins) {
        this.pokktCoins = pokktCoins;
    }

    /**
     * Watch counts are also kept as strings starting at "0", one for chips and one for coins, each
     * with its own accessor pair.
     */
    String videoChipsWatchCnt = "0";
    public String getVideoChipsWatchCnt() {
        return videoChipsWatchCnt;
    }
    public void setVideoChipsWatchCnt(String videoWatchChipCnt) {
        this.videoChipsWatchCnt = videoWatchChipCnt;
    }
    String videoCoinsWatchCnt = "0";
    public String getVideoCoinsWatchCnt() {
        return videoCoinsWatchCnt;
    }
    public void setVideoCoinsWatchCnt(String videoWatchCoinCnt) {
        this.videoCoinsWatchCnt = videoWatchCoinCnt;
    }

    public EmptyConvertDialog getShareMobileNumberDialog() {
        return shareMobileNumberDialog;
    }

    public void setShareMobileNumberDialog(EmptyConvertDialog shareMobileNumberDialog) {
        if (this.shareMobileNumberDialog != null && this.shareMobileNumberDialog.isShowing())
            this.shareMobileNumberDialog.dismiss();
        this.shareMobileNumberDialog = shareMobileNumberDialog;
    }

    /**
     * Package-private and null until setLBEndTimerType stores a value.
     */
    String LBEndTimerType;

    public String getLBEndTimerType() {
        return LBEndTimerType;
    }

    public void setLBEndTimerType(String LBEndTimerName) {
        this.LBEndTimerType = LBEndTimerName;
    }

    /**
     * Public fields that also have accessors further down, so they can be changed either way.
     */
    public ProductVariant AlbWinnerEntity, GlbWinnerEntity;

    public LeaderboardWinnerDialog getLBWinnerDialog() {
        return LBWinnerDialog;
    }

    /**
     * Stores the dialog without dismissing the one it replaces, unlike the global and amateur
     * winner setters.
     */
    public void setLBWinnerDialog(LeaderboardWinnerDialog dialog) {
        LBWinnerDialog = dialog;
    }

    /**
     * Two separate slots of the same dialog type. Each setter below dismisses only the dialog in
     * its own slot, so setting one never closes the other.
     */
    GlbEndTimerDialog GLBEndTimerDialog, ALBEndTimerDialog;

    public GlbEndTimerDialog getGLBEndTimerDialog() {
        return GLBEndTimerDialog;
    }

    public void setGLBEndTimerDialog(GlbEndTimerDialog dialog) {

        if (GLBEndTimerDialog != null && GLBEndTimerDialog.isShowing())
            GLBEndTimerDialog.dismiss();
        GLBEndTimerDialog = dialog;
    }

    public GlbEndTimerDialog getALBEndTimerDialog() {
        return ALBEndTimerDialog;
    }

    public void setALBEndTimerDialog(GlbEndTimerDialog dialog) {

        if (ALBEndTimerDialog != null && ALBEndTimerDialog.isShowing())
            ALBEndTimerDialog.dismiss();
        ALBEndTimerDialog = dialog;
    }

    /**
     * These accessors read and write glbBonusEntity and albBonusEntity, which are declared just
     * below them.
     */
    public ProductVariant getGLBBonusEntity() {
        return glbBonusEntity;
    }

    public void setGLBBonusEntity(ProductVariant _entity) {
        this.glbBonusEntity = _entity;
    }

    ProductVariant glbBonusEntity;

    public ProductVariant getALBBonusEntity() {
        return albBonusEntity;
    }

    public void setALBBonusEntity(ProductVariant _entity) {
        this.albBonusEntity = _entity;
    }

    ProductVariant albBonusEntity;

    public ProductVariant getAlbWinnerEntity() {
        return AlbWinnerEntity;
    }

    public void setAlbWinnerEntity(ProductVariant _entity) {
        AlbWinnerEntity = _entity;
    }

    public ProductVariant getGlbWinnerEntity() {
        return GlbWinnerEntity;
    }

    public void setGlbWinnerEntity(ProductVariant _entity) {
        GlbWinnerEntity = _entity;
    }

    public LeaderboardWinnerDialog getGlobalLBWinnerDialog() {
        return lbGlobalWinnerDialog;
    }

    /**
     * Replacing the global winner dialog leaves the amateur one and LBWinnerDialog untouched.
     */
    public void setGlobalLBWinnerDialog(LeaderboardWinnerDialog dialog) {
        if (this.lbGlobalWinnerDialog != null && this.lbGlobalWinnerDialog.isShowing())
            this.lbGlobalWinnerDialog.dismiss();
        this.lbGlobalWinnerDialog = dialog;
    }

    public LeaderboardWinnerDialog getAmateurLBWinnerDialog() {
        return lbAmateurWinnerDialog;
    }

    public void setAmateurLBWinnerDialog(LeaderboardWinnerDialog dialog) {
        if (this.lbAmateurWinnerDialog != null && this.lbAmateurWinnerDialog.isShowing())
            this.lbAmateurWinnerDialog.dismiss();
        this.lbAmateurWinnerDialog = dialog;
    }

    /**
     * Null until set, unlike the ad string lists, which start empty.
     */
    public ArrayList<VideoAdDetails> getIntersitialAdEntity() {
        return intersitialAdEntity;
    }

    public void setIntersitialAdEntity(ArrayList<VideoAdDetails> entity) {
        this.intersitialAdEntity = entity;
    }

    /**
     * Starts as an empty string, and the setter's parameter name does not change which field it
     * writes.
     */
    public String getNativeAdsShownFrom() {
        return nativeAdsShownFrom;
    }

    public void setNativeAdsShownFrom(String video_Src) {
        this.nativeAdsShownFrom = video_Src;
    }

    public AppDialog getErrrorDialog() {
        return errrorDialog;
    }

    /**
     * Accepts a CommonDialog but stores it in a field typed AppDialog, so CommonDialog must be
     * assignable to AppDialog. getErrrorDialog returns the AppDialog type, so a caller needing
     * CommonDialog methods has to cast.
     */
    public void setErrrorDialog(CommonDialog commonDialog) {
        this.errrorDialog = commonDialog;
    }

    /**
     * Reads the package-private invitelist declared near the end of the class, which starts as an
     * empty list.
     */
    public ArrayList<String> getInvitelist() {
        return invitelist;
    }

    public void setInvitelist(ArrayList<String> _list) {
        this.invitelist = _list;
    }

    /**
     * Stored as the text "false" rather than a boolean, so callers compare strings to read it.
     */
    private String isNewLobby = "false";

    public String getNewLobbyInfo() {
        return isNewLobby;
    }

    public void setNewLobbyInfo(String newLby) {
        this.isNewLobby = newLby;
    }

    public WebDialog getLobbyAce23WebDialog() {
        return lobbyAce23WebDialog;
    }

    /**
     * Plain store with no dismiss step. The field is public.
     */
    public void setLobbyAce23WebDialog(WebDialog lobbyAce23WebDialog) {
        this.lobbyAce23WebDialog = lobbyAce23WebDialog;
    }

    public InterstitialAdDialog getIntersititialAdDialog() {
        return intersititialAdDialog;
    }

    public void setIntersititialAdDialog(InterstitialAdDialog intersititialAdDialog) {
        this.intersititialAdDialog = intersititialAdDialog;
    }

    /**
     * Both purchase-failure flags start false and change only through their setters or direct
     * package access.
     */
    public boolean isBuyCoinsFailed() {
        return isBuyCoinsFailed;
    }

    public void setBuyCoinsFailed(boolean isBuyCoinsFailed) {
        this.isBuyCoinsFailed = isBuyCoinsFailed;
    }

    public boolean isBuyChipsFailed() {
        return isBuyChipsFailed;
    }

    public void setBuyChipsFailed(boolean isBuyChipsFailed) {
        this.isBuyChipsFailed = isBuyChipsFailed;
    }

    /**
     * Null until setYoutubeAdsList runs.
     */
    public ArrayList<YoutubeAdItem> getYoutubeAdsList() {
        return youtubeAdsList;
    }

    public void setYoutubeAdsList(ArrayList<YoutubeAdItem> youtubeAdsList) {
        this.youtubeAdsList = youtubeAdsList;
    }

    /**
     * Resets only the shop map and the sale data. It leaves profile, theme and dialog state alone,
     * which clearDataOfUser also resets. The map is replaced rather than cleared, so a caller
     * still holding the old map from getShopHashMap keeps its entries.
     */
    public void clearUserData() {
        setShopHashMap(new HashMap<String, ArrayList<ProductDetails>>());
        setSaleData(null);
    }

    public ArrayList<String> getNativeAdsList() {
        return nativeAdsList;
    }

    public void setNativeAdsList(ArrayList<String> nativeAdsList) {
        this.nativeAdsList = nativeAdsList;
    }

    /**
     * Two independent CallbackManager slots from the Facebook SDK. Each is null until its setter
     * runs, and neither setter touches the other.
     */
    public CallbackManager getFBActivityCallBackManager() {
        return FBActivityCallBackManager;
    }

    public void setFBActivityCallBackManager(CallbackManager FBActivityCallBackManager) {
        this.FBActivityCallBackManager = FBActivityCallBackManager;
    }

    public CallbackManager getLobbyCallbackManager() {
        return lobbyCallbackManager;
    }

    public void setLobbyCallbackManager(CallbackManager lobbyCallbackManager) {
        this.lobbyCallbackManager = lobbyCallbackManager;
    }

    public WatchVideoAck getWatchVideoAckDetails() {
        return watchVideoAckDetails;
    }

    public void setWatchVideoAckDetails(WatchVideoAck watchVideoAckDetails) {
        this.watchVideoAckDetails = watchVideoAckDetails;
    }

    public WatchVideoDialog getWatchVideoAlert() {
        return watchVideoAlert;
    }

    /**
     * Plain store for a package-private field, so a showing alert being replaced is not dismissed.
     */
    public void setWatchVideoAlert(WatchVideoDialog watchVideoAlert) {
        this.watchVideoAlert = watchVideoAlert;
    }

    public PtRequestAlertDialog getPTRequestAlert() {
        return ptRequestAlert;
    }

    /**
     * Dismisses a showing request alert before replacing it. The parameter's capitalised name does
     * not change which field is written.
     */
    public void setPTRequestAlert(PtRequestAlertDialog PTRequestAlert) {
        if (this.ptRequestAlert != null && this.ptRequestAlert.isShowing()) {
            this.ptRequestAlert.dismiss();
        }
        this.ptRequestAlert = PTRequestAlert;
    }

    public PlaceholderDialog getReportProblemDialog() {
        return reportProblemDialog;
    }

    /**
     * Dismisses the stored problem-report dialog if it is showing, then stores the argument.
     */
    public void setReportProblemDialog(PlaceholderDialog _reportIssue) {
        if (this.reportProblemDialog != null && this.reportProblemDialog.isShowing()) {
            this.reportProblemDialog.dismiss();
        }
        this.reportProblemDialog = _reportIssue;
    }

    public ReferDialog getReferDialog() {
        return referDialog;
    }

    public void setReferDialog(ReferDialog referDialog) {
        if (this.referDialog != null && this.referDialog.isShowing()) {
            this.referDialog.dismiss();
        }
        this.referDialog = referDialog;
    }

    public ReferFriendsDialog getReferFriendsDialog() {
        return referFriendsDialog;
    }

    public void setReferFriendsDialog(ReferFriendsDialog referFriendsDialog) {
        // Plain store, whereas setReferDialog above dismisses its predecessor.
        this.referFriendsDialog = referFriendsDialog;
    }

    /**
     * Starts as an empty list, and the getter returns it by reference.
     */
    public ArrayList<FbFriend> getAppInstalledFriendsList() {
        return appInstalledFriendsList;
    }

    public void setAppInstalledFriendsList(ArrayList<FbFriend> appInstalledFriendsList) {
        this.appInstalledFriendsList = appInstalledFriendsList;
    }

    public LeagueLevelUpDialog getLeagueLevelBonusDialog() {
        return leagueLevelBonusDialog;
    }

    /**
     * Dismisses the stored league level dialog if it is showing before replacing it.
     */
    public void setLeagueLevelBonusDialog(LeagueLevelUpDialog leagueLevelBonusDialog) {
        if (this.leagueLevelBonusDialog != null && this.leagueLevelBonusDialog.isShowing()) {
            this.leagueLevelBonusDialog.dismiss();
        }
        this.leagueLevelBonusDialog = leagueLevelBonusDialog;
    }

    public LeaguesTourDialog getLeaguesTourDialog() {
        return leaguesTourDialog;
    }

    /**
     * The parameter is named leagueTourDialog but writes leaguesTourDialog, dismissing that
     * field's dialog first if it is showing.
     */
    public void setLeaguesTourDialog(LeaguesTourDialog leagueTourDialog) {
        if (this.leaguesTourDialog != null && this.leaguesTourDialog.isShowing()) {
            this.leaguesTourDialog.dismiss();
        }
        this.leaguesTourDialog = leagueTourDialog;
    }

    public String getAdsReloadType() {
        return adsReloadType;
    }

    /**
     * Null until set, and this class stores it without checking the value.
     */
    public void setAdsReloadType(String adsReloadType) {
        this.adsReloadType = adsReloadType;
    }

    public NativeAdDialog getAdRotatorDialog() {
        return adRotatorDialog;
    }

    /**
     * Plain store for a package-private field.
     */
    public void setAdRotatorDialog(NativeAdDialog adRotatorDialog) {
        this.adRotatorDialog = adRotatorDialog;
    }

    public VerifyMobileDialog getVerifyMobileDialog() {
        return verifyMobileDialog;
    }

    /**
     * Plain store, so a showing verification dialog being replaced stays on screen.
     */
    public void setVerifyMobileDialog(VerifyMobileDialog verifyMobileDialog) {
        this.verifyMobileDialog = verifyMobileDialog;
    }

    public PlaceholderAdDialog getYoutubeCloseAlert() {
        return youtubeCloseAlert;
    }

    /**
     * Dismisses a showing alert first. The field is also public, so direct writes skip that step.
     */
    public void setYoutubeCloseAlert(PlaceholderAdDialog youtubeCloseAlert) {
        if (this.youtubeCloseAlert != null && this.youtubeCloseAlert.isShowing()) {
            this.youtubeCloseAlert.dismiss();
        }
        this.youtubeCloseAlert = youtubeCloseAlert;
    }

    public String getSpinBonusChips() {
        return spinBonusChips;
    }

    /**
     * The spin bonus values are strings that start as "", and each setter overwrites its own
     * value.
     */
    public void setSpinBonusChips(String spinBonusChips) {
        this.spinBonusChips = spinBonusChips;
    }

    public String getSpinBonusCoins() {
        return spinBonusCoins;
    }

    public void setSpinBonusCoins(String spinBonusCoins) {
        this.spinBonusCoins = spinBonusCoins;
    }

    /**
     * The static accessors from here on work on class-level fields. They can be called before
     * getInstance, and their values do not depend on the instance.
     */
    public static int getYoutubeVideosMaxLimit() {
        return youtubeVideosMaxLimit;
    }

    public static void setYoutubeVideosMaxLimit(int youtubeVideosMaxLimit) {
        AppDataContainer.youtubeVideosMaxLimit = youtubeVideosMaxLimit;
    }

    public static ArrayList<String> getYoutubeVideoIds() {
        return youtubeVideoIds;
    }

    /**
     * Replaces the list reference instead of filling the existing list, so code holding the
     * earlier list from getYoutubeVideoIds no longer sees the stored one.
     */
    public static void setYoutubeVideoIds(ArrayList<String> youtubeVideoIds) {
        AppDataContainer.youtubeVideoIds = youtubeVideoIds;
    }

    public static ArrayList<String> getYoutubeUrls() {
        return youtubeUrls;
    }

    public static void setYoutubeUrls(ArrayList<String> youtubeUrls) {
        AppDataContainer.youtubeUrls = youtubeUrls;
    }

    public static int getYoutubeVideoWatchCnt() {
        return youtubeVideoWatchCnt;
    }

    public static void setYoutubeVideoWatchCnt(int youtubeVideoWatchCnt) {
        AppDataContainer.youtubeVideoWatchCnt = youtubeVideoWatchCnt;
    }

    public static ArrayList<String> getTempVideosIds() {
        return tempVideosIds;
    }

    public static void setTempVideosIds(ArrayList<String> tempVideosIds) {
        AppDataContainer.tempVideosIds = tempVideosIds;
    }

    /**
     * An int that starts at 0 until setAdRotatortype runs.
     */
    public static int getAdRotatortype() {
        return adRotatortype;
    }

    public static void setAdRotatortype(int adRotatortype) {
        AppDataContainer.adRotatortype = adRotatortype;
    }

    /**
     * Null until set, and clearDataOfUser sets it back to null.
     */
    public static String getAppliedTheme() {
        return appliedTheme;
    }

    public static void setAppliedTheme(String appliedTheme) {
        AppDataContainer.appliedTheme = appliedTheme;
    }

    public static ChatHistoryAdapter getDynamicChatAdapter() {
        return dynamicChatAdapter;
    }

    /**
     * A class-level adapter slot that starts null. Any caller can replace it, since the setter is
     * public and static.
     */
    public static void setDynamicChatAdapter(ChatHistoryAdapter dynamicChatAdapter) {
        AppDataContainer.dynamicChatAdapter = dynamicChatAdapter;
    }

    public ArrayList<AdsBanner> getAdRotatorList() {
        return adRotatorList;
    }

    public void setAdRotatorList(ArrayList<AdsBanner> adRotatorList) {
        this.adRotatorList = adRotatorList;
    }

    /**
     * A static flag pair whose default is false, as set in the field initializer.
     */
    public static boolean isInmobiAvailable() {
        return inmobiAvailable;
    }

    public static void setInmobiAvailable(boolean value) {
        AppDataContainer.inmobiAvailable = value;
    }

    public static boolean isGreedyAvailable() {
        return greedyAvailable;
    }

    public static void setGreedyAvailable(boolean value) {
        AppDataContainer.greedyAvailable = value;
    }

    public BaseDialog getShopHelpDialog() {
        return shopHelpDialog;
    }

    /**
     * Plain store for a public field.
     */
    public void setShopHelpDialog(BaseDialog shopHelpDialog) {
        this.shopHelpDialog = shopHelpDialog;
    }

    /**
     * Null until setAdsDetailsEntity runs.
     */
    public AdsDetailsEntity getAdsDetailsEntity() {
        return adsDetailsEntity;
    }

    public void setAdsDetailsEntity(AdsDetailsEntity entity) {
        this.adsDetailsEntity = entity;
    }

    public static String getProgressiveBonusFlag() {
        return progressiveBonusFlag;
    }

    /**
     * Class-level strings that are null until set. Nothing in this class clears them, including
     * clearDataOfUser.
     */
    public static void setProgressiveBonusFlag(String value) {
        AppDataContainer.progressiveBonusFlag = value;
    }

    public static String getProgressiveBonusLevel() {
        return progressiveBonusLevel;
    }

    public static void setProgressiveBonusLevel(String value) {
        AppDataContainer.progressiveBonusLevel = value;
    }

    public int getPielViewHeight() {
        return pielViewHeight;
    }

    /**
     * Stores whatever height is passed, with no range check. A value of 0 is the same as the
     * initial unset state.
     */
    public void setPielViewHeight(int pielViewHeight) {
        this.pielViewHeight = pielViewHeight;
    }

    public int getPielViewWidth() {
        return pielViewWidth;
    }

    public void setPielViewWidth(int pielViewWidth) {
        this.pielViewWidth = pielViewWidth;
    }

    /**
     * Another static availability flag with the same false default.
     */
    public static boolean ismIntegralAvailable() {
        return mIntegralAvailable;
    }

    public static void setmIntegralAvailable(boolean mIntegralAvailable) {
        AppDataContainer.mIntegralAvailable = mIntegralAvailable;
    }

    /**
     * Four class-level bitmap slots that start null. Neither clear method resets them.
     */
    public static Bitmap floatGameBitmap = null, nativeGameBitmap = null;

    public static Bitmap floatGame6PlayerBitmap = null, nativeGame6PlayerBitmap = null;

    public static Bitmap getFloatGameBitmap() {
        return floatGameBitmap;
    }

    public static void setFloatGameBitmap(Bitmap bmp) {
        floatGameBitmap = bmp;
    }

    public static Bitmap getNativeGameBitmap() {
        return nativeGameBitmap;
    }

    public static void setNativeGameBitmap(Bitmap bmp) {
        nativeGameBitmap = bmp;
    }

    public static Bitmap getFloatGame6PlayerBitmap() {
        return floatGame6PlayerBitmap;
    }

    public static void setFloatGame6PlayerBitmap(Bitmap bmp) {
        floatGame6PlayerBitmap = bmp;
    }

    public static Bitmap getNativeGame6PlayerBitmap() {
        return nativeGame6PlayerBitmap;
    }

    public static void setNativeGame6PlayerBitmap(Bitmap bmp) {
        nativeGame6PlayerBitmap = bmp;
    }

    public static Dialog getInBetweenVideoDialog() {
        return inBetweenVideoDialog;
    }

    /**
     * Replaces the stored static dialog without dismissing the previous one.
     */
    public static void setInBetweenVideoDialog(Dialog inBetweenVideoDialog) {
        AppDataContainer.inBetweenVideoDialog = inBetweenVideoDialog;
    }

    public static ArrayList<YoutubeAdDetails> getThemesList() {
        return themesList;
    }

    public static void setThemesList(ArrayList<YoutubeAdDetails> themesList) {
        AppDataContainer.themesList = themesList;
    }

    /**
     * Non-null once the first instance exists, because the constructor assigns a new list. Before
     * that it is null.
     */
    public static ArrayList<String> getPurchasedThemes() {
        return purchasedThemes;
    }

    public static void setPurchasedThemes(ArrayList<String> purchasedThemes) {
        AppDataContainer.purchasedThemes = purchasedThemes;
    }

    /**
     * Resets the per-user shop, sale, profile and theme data and closes the slots and shop
     * dialogs. Any exception or OutOfMemoryError stops the remaining steps and is logged rather
     * than thrown, so a failure partway through can leave some data uncleared.
     */
    public void clearDataOfUser() {
        try {
            setShopHashMap(new HashMap<>());
            setSaleData(null);
            setProfileEntity(null);
            // The themes lists are emptied in place rather than replaced, so every holder of a
            // reference to either list sees it become empty.
            if (AppDataContainer.getPurchasedThemes() != null) {
                purchasedThemes.clear();
            }
            if (AppDataContainer.getThemesList() != null) {
                themesList.clear();
            }
            // The null check only skips an assignment that would write null anyway.
            if (AppDataContainer.getAppliedTheme() != null) {
                appliedTheme = null;
            }
            // slotsDialog is dismissed and cleared only when it is showing. A stored dialog that
            // is not showing keeps its reference.
            if(slotsDialog != null && slotsDialog.isShowing()) {
                slotsDialog.dismiss();
                slotsDialog = null;
            }
            // shopDialog is dismissed if it is showing and is set to null in every case where it
            // is non-null.
            if (shopDialog != null) {
                if (shopDialog.isShowing()) {
                    shopDialog.dismiss();
                }
                shopDialog = null;
            }
        }
        catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public boolean isSocialLoginToLobby() {
        return socialLoginToLobby;
    }

    /**
     * Starts false, and only this setter changes it inside the class.
     */
    public void setSocialLoginToLobby(boolean socialLoginToLobby) {
        this.socialLoginToLobby = socialLoginToLobby;
    }

    /**
     * Maps a string key to a list of products and starts empty. Both clear methods replace it with
     * a new empty map instead of clearing it.
     */
    HashMap<String, ArrayList<ProductDetails>> shopHashMap = new HashMap<String, ArrayList<ProductDetails>>();

    public HashMap<String, ArrayList<ProductDetails>> getShopHashMap() {
        return shopHashMap;
    }

    public void setShopHashMap(HashMap<String, ArrayList<ProductDetails>> shopHashMap2) {
        this.shopHashMap = shopHashMap2;
    }

    public StoreProduct getSaleData() {
        return saleData;
    }

    public void setSaleData(StoreProduct _saledata) {
        this.saleData = _saledata;
    }

    private SaleDialog saleDilaog;

    public SaleDialog getSaleDilaog() {
        return saleDilaog;
    }

    /**
     * Dismisses a showing sale dialog before storing the new one, which may be null.
     */
    public void setSaleDilaog(SaleDialog _dialog) {
        if (saleDilaog != null && saleDilaog.isShowing())
            saleDilaog.dismiss();
        this.saleDilaog = _dialog;
    }

    /**
     * The two end entities are package-private and null until their setters run.
     */
    TitleMessagePair albEndEntity;

    public TitleMessagePair getALbEndEntity() {
        return albEndEntity;
    }

    public void setALbEndEntity(TitleMessagePair _endEntity) {
        this.albEndEntity = _endEntity;
    }

    TitleMessagePair glbEndEntity;

    public TitleMessagePair getGLbEndEntity() {
        return glbEndEntity;
    }

    public void setGLbEndEntity(TitleMessagePair _endEntity) {
        this.glbEndEntity = _endEntity;
    }

    /**
     * Null until setInappPurchaseProductDetails runs, unlike most lists here, which start empty.
     */
    ArrayList<PurchaseItem> inappPurchaseProductDetails;

    public ArrayList<PurchaseItem> getInappPurchaseProductDetails() {
        return inappPurchaseProductDetails;
    }

    public void setInappPurchaseProductDetails(ArrayList<PurchaseItem> _list) {
        this.inappPurchaseProductDetails = _list;
    }

    /**
     * Public counters that all start at 0. Within this class only setBonusDialog changes
     * autoGameStartPopupCounter, decrementing it when it is non-zero, and the two interstitial
     * counters are changed only by code outside this class.
     */
    public int autoGameStartPopupCounter = 0, intersititialAdLobbyCounter = 0, intersititialAdSlotsCounter = 0;

    /**
     * Starts empty. addGameActivityList appends to it and removeGameFromArrayList removes from it,
     * while the getter returns the live list.
     */
    ArrayList<String> gameActivityList = new ArrayList<>();

    public ArrayList<String> getGameActivityList() {
        return gameActivityList;
    }

    /**
     * Both lists start empty and are handed out by reference through their getters.
     */
    ArrayList<String> invitelist = new ArrayList<>();
    ArrayList<FbFriend> Fblist = new ArrayList<>();

    public ArrayList<FbFriend> getFblist() {
        return Fblist;
    }

    /**
     * The parameter is named invitelist, but this writes Fblist, not the invitelist field.
     */
    public void setFblist(ArrayList<FbFriend> invitelist) {
        Fblist = invitelist;
    }

    /**
     * Both start empty. setSpinWheellist writes the first and setreportIssuelist writes the
     * second.
     */
    ArrayList<StatusTags> spinWheellist = new ArrayList<>();
    ArrayList<Credentials> reportIssuesList = new ArrayList<>();

    /**
     * Public and null until set, so it can change without going through setShopScreen.
     */
    public String shopScreen;

    public String getShopScreen() {
        return shopScreen;
    }

    public void setShopScreen(String value) {
        this.shopScreen = value;
    }

    public String getShopType() {
        return shopType;
    }

    /**
     * Overwrites the "chips" default with any string, including null.
     */
    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * Two separate gift lists that start empty, each with its own accessors.
     */
    ArrayList<CartItem> giftDetailsList = new ArrayList<>();
    ArrayList<CartItem> animatedGiftsList = new ArrayList<>();

    public ArrayList<CartItem> getGiftDetailsList() {
        return giftDetailsList;
    }

    public void setGiftDetailsList(ArrayList<CartItem> value) {
        this.giftDetailsList = value;
    }

    public ArrayList<CartItem> getAnimatedGiftsList() {
        return animatedGiftsList;
    }

    public void setAnimatedGiftsList(ArrayList<CartItem> value) {
        this.animatedGiftsList = value;
    }

    ArrayList<String> gameVariationsOrder = new ArrayList<>();

    public ArrayList<String> getGameVariationsOrder() {
        return gameVariationsOrder;
    }

    /**
     * Replaces the order list reference, so earlier references obtained from the getter keep their
     * old contents.
     */
    public void setGameVariationsOrder(ArrayList<String> gameVariationsOrder) {
        this.gameVariationsOrder = gameVariationsOrder;
    }
}
