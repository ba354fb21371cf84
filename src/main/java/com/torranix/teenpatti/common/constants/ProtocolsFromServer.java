/*
 * Holds only public static final String tags that label protocol messages, with no state, methods
 * or logic. Most tags end with the '#' delimiter, but some carry text after it, use '@' instead,
 * or have no delimiter at all. Several tags occur inside other tags, which matters to any code
 * that tells messages apart by prefix, suffix or substring. Each value is a compile-time constant,
 * so javac copies it into every class that reads it, and a changed value only takes effect in
 * classes recompiled against this one.
 */
package com.torranix.teenpatti.common.constants;

public class ProtocolsFromServer {

    /**
     * This value ends with "raise#", the whole of PROTOCOL_RAISE, so a contains or endsWith test
     * for "raise#" also accepts it.
     */
    public static final String PROTOCOL_U_CHIPS = "ssraise#";
    /**
     * Unlike most tags, this one has a character after the '#', so a test for the full value needs
     * that trailing "s" present, while a test for "Login#" alone accepts it as well.
     */
    public static final String PROTOCOL_LOGIN = "Login#s";
    public static final String PROTOCOL_CPP = "CPP#";
    public static final String PROTOCOL_RESERVED = "Reserved#";
    public static final String PROTOCOL_UXP = "UXP#";
    /**
     * No '#' follows this tag, and the same holds for ShopData, TabThemes, LU, Logout,
     * InvalidGuestAccount, ConA, RConA, CustomMsgA and ping, so these cannot be split off a
     * message at a '#' boundary.
     */
    public static final String PROTOCOL_TTHEMES = "TThems";
    /**
     * "Start#" also forms the end of "AutoGameStart#", so an endsWith or contains test for it
     * accepts that message too.
     */
    public static final String PROTOCOL_START = "Start#";
    public static final String PROTOCOL_FREECHIPSACK = "FreeChipsA#";
    public static final String PROTOCOL_VERSION_UPGRADE = "verUpgrade#";
    public static final String PROTOCOL_REFER_CODE_ACK = "ReferCodeAck#";
    public static final String PROTOCOL_WAITING = "Waiting#";
    public static final String PROTOCOL_GLS = "GLS#";
    public static final String PROTOCOL_IAP_STATUS = "IAPStatus#";
    public static final String PROTOCOL_PPINFOACK = "PPInfoAck#";
    public static final String PROTOCOL_REFRESH_TOKEN = "RefreshToken#";
    /**
     * "Refresh#" and "RefreshToken#" share "Refresh" but differ at the next character, so a
     * startsWith test on the full "Refresh#" keeps them apart.
     */
    public static final String PROTOCOL_REFRESH = "Refresh#";
    /**
     * "ShopData" occurs inside "LtShopData#", so a contains test for it also accepts that tag.
     */
    public static final String PROTOCOL_SHOPDATA = "ShopData";
    public static final String PROTOCOL_LT_SHOPDATA = "LtShopData#";
    public static final String PROTOCOL_THEMES = "TabThemes";
    public static final String PROTOCOL_LU = "LU";
    /**
     * The only tag here that ends with '@' instead of '#'.
     */
    public static final String PROTOCOL_ADDORDER = "AddOrder@";
    public static final String PROTOCOL_YOUTUBEVID = "YoutubeVids#";
    public static final String PROTOCOL_LOGOUT = "Logout";
    public static final String PROTOCOL_INVALID_ACCOUNT = "InvalidGuestAccount";
    public static final String PROTOCOL_USERCARDS = "UserCards#";
    public static final String PROTOCOL_PACK = "Pack#";
    /**
     * Java string comparison is case-sensitive, so "status#" is not found inside "PlayerStatus#",
     * whose S is upper-case.
     */
    public static final String PROTOCOL_STATUS = "status#";
    public static final String PROTOCOL_PLAYERSTATUS = "PlayerStatus#";
    /**
     * Found inside both "ssraise#" and "showraise#"; a contains or endsWith test for this value
     * can only tell those two apart if they are tested before it.
     */
    public static final String PROTOCOL_RAISE = "raise#";
    public static final String PROTOCOL_NRUA = "NRUA#";
    public static final String PROTOCOL_GAMEVARIATIONS = "GameVariations#";
    public static final String PROTOCOL_SEATS = "Seats#";
    public static final String PROTOCOL_TABLEPLAYERS = "tablePlayers#";
    public static final String PROTOCOL_TABLEDEALERS = "TableDealer#";
    /**
     * "ConA" is the tail of "RConA", so an endsWith or contains test for it accepts both.
     */
    public static final String PROTOCOL_CONA = "ConA";
    public static final String PROTOCOL_RCONA = "RConA";
    public static final String PROTOCOL_BTNSTATUS = "BtnStatus#";
    public static final String PROTOCOL_SEATCANCEL = "SeatCancel#";
    public static final String PROTOCOL_TIP_MESSAGES = "TIP_MESSAGES#";
    public static final String PROTOCOL_CUSTOM_MSGS = "CustomMsgs#";
    /**
     * Shares "CustomMsg" with "CustomMsgs#" and differs only in the next character, 'A' against
     * 's'.
     */
    public static final String PROTOCOL_CUSTOM_MSGS_ACK = "CustomMsgA";
    public static final String PROTOCOL_CHAT_MESSAGES = "CHAT_MESSAGES#";
    public static final String PROTOCOL_PING = "ping";
    public static final String PROTOCOL_STIME = "Stime#";
    /**
     * Begins with "G#", the full value of PROTOCOL_G, so a startsWith test for "G#" also accepts
     * this tag.
     */
    public static final String PROTOCOL_GAMETIMER = "G#T";
    public static final String PROTOCOL_BIG_WIN = "BigWon#";
    public static final String PROTOCOL_NGC = "NGC#";
    public static final String PROTOCOL_RESULTEND = "ResultEnd#";
    public static final String PROTOCOL_VIDBNS = "VidBnsA#";
    public static final String PROTOCOL_ADROTATOR = "AdRotator#";
    public static final String PROTOCOL_G_DEF = "GDef#";
    public static final String PROTOCOL_G = "G#";
    public static final String PROTOCOL_PTRequest = "PTRequest#";
    public static final String PROTOCOL_PROFILE_DATA = "PROFILE_DATA#";
    public static final String PROTOCOL_CUPD = "cupd#";
    /**
     * "DEALER#" and "DEALER_DATA#" share "DEALER" but differ at the next character, so neither
     * value is a prefix of the other.
     */
    public static final String PROTOCOL_DEALERRES = "DEALER#";
    public static final String PROTOCOL_SHOW_WINNER = "showWinner#";
    public static final String PROTOCOL_GIFT = "GIFT#";
    public static final String PROTOCOL_TABLE_GIFTS = "TABLE_GIFTS#";
    public static final String PROTOCOL_RESULT_TIME = "resultTime#";
    public static final String PROTOCOL_GAME_TIMER = "GameTimers#";
    public static final String PROTOCOL_CARD_STRENGTH = "CardStrength#";
    public static final String PROTOCOL_DOUBLEUP_FLAGS = "DoubleUpFlags#";
    public static final String PROTOCOL_DOUBLEUP_UPDATE_FLAGS = "DUpdateAck#";
    public static final String PROTOCOL_DOUBLEUP_COLLECT_FLAGS = "DWatchCollectAck#";
    public static final String PROTOCOL_PBONUS = "PBonus#";
    public static final String PROTOCOL_AVRA = "AVRA#";
    public static final String PROTOCOL_GVRA = "GVRA#";
    public static final String PROTOCOL_PRTA = "PRTA#";
    public static final String PROTOCOL_CFS = "CFS#";
    public static final String PROTOCOL_GFTATPACK = "GftAtpAck#";
    public static final String PROTOCOL_WatchVidAck="WatchVidAck#";
    public static final String PROTOCOL_SPINBNS="SpinBnsA#";
    public static final String PROTOCOL_SPINDATA="SpinData#";
    public static final String PROTOCOL_COLLECT="CollectA#";
    public static final String PROTOCOL_LRD_ACK="LRDAck#";
    public static final String PROTOCOL_RF = "RF#";
    public static final String PROTOCOL_ANIMATED_GIFTS = "ANIMATED_GIFTS#";
    public static final String PROTOCOL_UPDATE = "update#";
    public static final String PROTOCOL_OTPVERIFYACK = "OtpVerAck#";
    public static final String PROTOCOL_MOBILEVERIFYACK = "MnvAck#";

    public final static String PROTOCOL_DEALER = "DEALER_DATA#";

    public final static String PROTOCOL_DLR = "Dlr#";
    public static final String PROTOCOL_WGC_FLAGS = "WGC#";
    public static final String PROTOCOL_GIFTS_ALL = "GFTALL#";

    public static final String PROTOCOL_ACEADD = "AceAdd#";
    public static final String PROTOCOL_TABLE_GIFT = "TableGift#";
    public static final String PROTOCOL_CHANGEDEALER = "ChangeDealer#";
    public final static String PROTOCOL_NEW_LOBBY = "NewLobby#";
    public final static String PROTOCOL_WINNERS = "Winners#";
    /**
     * "Winner#" occurs inside "LBWinner#", "ALBWinner#" and "sideshowWinner#", but not inside
     * "Winners#", where an 's' comes before the '#'.
     */
    public final static String PROTOCOL_WINNER = "Winner#";

    public final static String PROTOCOL_SIDESHOWREQ = "sideshowReq#";
    public final static String PROTOCOL_CHATDATA = "Chat#";
    public final static String PROTOCOL_REPORT_A = "ReportA#";

    public static final String PROTOCOL_CCDATA = "CCData#";
    public static final String PROTOCOL_CCALERT = "CCAlert#";
    public static final String PROTOCOL_CCDATAACK = "ccConvertA#";
    public final static String PROTOCOL_SIDESHOWWINNER = "sideshowWinner#";

    /**
     * All six tags in this group start with "LBA#", and three of them with "LBA#Y", so only the
     * text after that shared prefix tells the boards apart.
     */
    public final static String PROTOCOL_GPLB = "LBA#YGLB";
    public final static String PROTOCOL_FPLB = "LBA#YFLB";
    public final static String PROTOCOL_APLB = "LBA#YALB";
    public final static String PROTOCOL_FLB = "LBA#FLB";
    public final static String PROTOCOL_ALB = "LBA#ALB";
    public final static String PROTOCOL_DLB = "LBA#DLB";
    public final static String PROTOCOL_GLBEND = "GLBEnd#";
    public final static String PROTOCOL_ALBEND = "ALBEnd#";

    public final static String PROTOCOL_GLBBONUS = "GLBBonus#";
    public final static String PROTOCOL_ALBBONUS = "ALBBonus#";

    /**
     * This value, "LBWinner#", is the tail of "ALBWinner#", so an endsWith test for it also
     * accepts that tag.
     */
    public final static String PROTOCOL_GLBWINNER = "LBWinner#";
    public final static String PROTOCOL_ALBWINNER = "ALBWinner#";

    public static final String PROTOCOL_GIFTS_UPDATE ="GU#";
    public static final String PROTOCOL_POT_UPDATE ="PotUpdate#";
    public static final String PROTOCOL_CHTXT ="chtxt#";
    public static final String PROTOCOL_UX_SWITCH ="UXSwitch#";
    public static final String PROTOCOL_CLAIM_YOUR_REFFERED_BONUS ="ClaimYourRefferedBonus#";
    public static final String PROTOCOL_CLAIM_BONUS_ACK ="ClaimBonusAck#";
    public static final String PROTOCOL_RE_BONUS ="REBonus#";
    public static final String PROTOCOL_POT_PRIZE ="PotPrize#";
    public static final String PROTOCOL_FINAL_AMOUNT ="FinalAmount#";
    public static final String PROTOCOL_SLOTRESULT ="slotResult#";
    public static final String PROTOCOL_TIPA ="TipA#";
    public static final String PROTOCOL_SALE = "Sale#";
    public static final String PROTOCOL_LD ="LD#";
    public static final String PROTOCOL_AUTO_GAME_START ="AutoGameStart#";
    public static final String PROTOCOL_PURCHASE_UPDATE ="purchaseUpdateAck#";
    public static final String PROTOCOL_NEXTACT ="NxtAct#";
    public static final String PROTOCOL_ANIMATIONTIMER ="AnimationTimers#";
    public static final String PROTOCOL_SHOW_CHIPS ="showraise#";
    public static final String PROTOCOL_RATING_ACK ="ratingAck#";
    public static final String PROTOCOL_RELEASE_BONUS ="ReleaseBonus#";
    public static final String PROTOCOL_UPDATE_CHIPS ="uc#";
    public static final String PROTOCOL_SIDE_SHOW_REJECT = "SideShowRjct#";
    public static final String PROTOCOL_OPPPROFILEACK = "OppProAck#";
    public static final String PROTOCOL_OPP_SIDESHOW = "oppSideShowReq#";

    public static final String PROTOCOL_PT_MODERATOR = "PTModerator#";

    public static final String PROTOCOL_DROP = "Drp#";
    public static final String PROTOCOL_GIFT_TO_All = "GiftToAll#";
    public static final String PROTOCOL_OTPDETAILS = "OtpDet#";

    public static final String PROTOCOL_ADDSwitch = "AddsSwitch#";
    public static final String PROTOCOL_LACK = "Lack#";
    public static final String PROTOCOL_PJoinBack = "PJoinBack#";
    public static final String PROTOCOL_SLIDE = "Slide#";


}
