/*
 * Holds the string literals used as message names, parameter keys and field separators in server
 * communication, and runs no code: every member is a public static final String set from a
 * literal. Each member is therefore a compile-time constant that javac copies into every class
 * that reads it, so a changed value here reaches those classes only after they are recompiled.
 * Many members share one value, such as "sid", "tbid", "gid" and "Con", so such keys cannot be
 * told apart once they are strings.
 */
package com.torranix.teenpatti.common.constants;

/**
 * The {@code ProtocolConstants} class contains the constants needed for Server Communication
 * 
 * 
 */
public class ProtocolConstants {
	/**
	 * A string read from a socket is a separate object even when its characters match, so test it
	 * against these constants with equals rather than ==.
	 */
	public final static String NA = "NA";
	/**
	 * Each delimiter is a one-character string. String.indexOf, contains and replace take it
	 * literally, but String.split and replaceAll read it as a regular expression, which changes
	 * the result for the $, |, *, ^ and ? entries below.
	 */
	public final static String DELIMITER_PERCENT = "%";
	public final static String DELIMITER_HASH = "#";
	public final static String DELIMITER_COMMA = ",";
	public final static String DELIMITER_COLON = ":";
	public final static String DELIMITER_SEMI_COLON = ";";
	/**
	 * An unquoted $ matches end of input in a regex, so "a$b".split(DELIMITER_DOLLAR) returns the
	 * single element "a$b" instead of splitting; Pattern.quote avoids that.
	 */
	public final static String DELIMITER_DOLLAR = "$";
	public final static String DELIMITER_AT = "@";
	public final static String DELIMITER_EQUALS = "=";
	public final static String DELIMITER_AMPERSAND = "&";
	/**
	 * An unquoted | is an empty alternation that matches between every pair of characters, so
	 * "a|b".split(DELIMITER_LINE) gives "a", "|", "b" rather than "a", "b".
	 */
	public final static String DELIMITER_LINE = "|";
	public final static String DELIMITER_SPACE = " ";
	public final static String DELIMITER_HYPHEN = "-";
	/**
	 * Given unquoted to String.split, a lone * has nothing to repeat, so the call throws
	 * PatternSyntaxException.
	 */
	public final static String DELIMITER_ASTERIC = "*";
	/**
	 * An unquoted ^ matches only at the start of input, so splitting on it leaves the string
	 * whole.
	 */
	public final static String DELIMITER_CAP = "^";
	/**
	 * Like the asterisk, a lone ? passed unquoted to String.split throws PatternSyntaxException.
	 */
	public final static String DELIMITER_QUESTION_MARK = "?";
	public final static String DELIMITER_EMPTY = "";
	public final static String DELIMITER_TILDE = "~";

	/**
	 * Login parameter names. Case and punctuation vary from key to key, as in "Email-id", "Fbid"
	 * and "imageUrl", so a case-sensitive lookup needs the exact literal. "name" here is also the
	 * value of DEVICE_NAME.
	 */
	public final static String PROTOCOL_LOGIN_PARM_NAME = "name";
	public final static String PROTOCOL_LOGIN_PARAM_EMAIL = "Email-id";
	public final static String PROTOCOL_LOGIN_PARAM_GENDER = "gender";
	public final static String PROTOCOL_LOGIN_PARAM_DEVICE_ID = "deviceid";
	public final static String PROTOCOL_LOGIN_PARM_DATE_TIME = "datetime";
	public final static String PROTOCOL_LOGIN_PARAM_ABOUT = "about";
	public final static String PROTOCOL_LOGIN_PARAM_AGE_RANGE_MIN = "age_range_min";
	public final static String PROTOCOL_LOGIN_PARAM_AGE_RANGE_MAX = "age_range_max";
 	public final static String PROTOCOL_LOGIN_PARM_UCODE = "ucode";
 	public final static String PROTOCOL_LOGIN_PARM_GSTID = "gstId";
 	public final static String PROTOCOL_LOGIN_PARM_FBID = "Fbid";
 	public final static String PROTOCOL_LOGIN_PARM_CHANNEL = "Channel";
 	public final static String PROTOCOL_LOGIN_PARM_GUEST_LOGIN = "GuestLogin";
 	public final static String PROTOCOL_LOGIN_PARM_SOCIAL_LOGIN = "SocialLogin";
 	public final static String PROTOCOL_LOGIN_PARM_LOCATION = "Location";
 	public final static String PROTOCOL_LOGIN_PARM_HOME_TOWN = "HomeTown";
 	public final static String PROTOCOL_LOGIN_PARM_FIRST_NAME = "FirstName";
 	public final static String PROTOCOL_LOGIN_PARM_LAST_NAME = "LastName";
 	public final static String PROTOCOL_LOGIN_PARM_DATE_OF_BIRTH = "DateOfBirth";
 	public final static String PROTOCOL_LOGIN_PARM_IMAGE_URL = "imageUrl";
 	public final static String PROTOCOL_LOGIN_PARM_IMGID = "imgid";
	/**
	 * Holds the same text as GAME_CLIENT_VER, so the two are interchangeable until one is edited
	 * alone.
	 */
	public final static String CLIENT_VERSION = "clientver";

	public final static String PROTOCOL_KEY_WATCHINIT="watchInit";
	public final static String PROTOCOL_KEY_WATCHVID="WatchVid";

	public final static String PROTOCOL_KEY_LEVEL="lv";
	public final static String PROTOCOL_KEY_LEAGUE="lg";

	/**
	 * "sid" is shared with SESSION_ID and GAME_SESSION_ID, and "co" and "ch" are shared with the
	 * leaderboard winner keys further down.
	 */
	public final static String PROTOCOL_KEY_SERVERNAME="sn";
	public final static String PROTOCOL_KEY_SESSIONID="sid";
	public final static String PROTOCOL_KEY_COINS="co";
	public final static String PROTOCOL_KEY_CHIPS="ch";
	public final static String PROTOCOL_KEY_FREECHIPS="FreeChips";
	public final static String PROTOCOL_KEY_GWR="gwr";
	/**
	 * The value "atTabAmt" is a different key from "attab" in AT_TABLE and GAME_AT_TABLE_AMOUNT,
	 * not a variant of it.
	 */
	public final static String PROTOCOL_KEY_INPLAY="atTabAmt";

	public final static String PROTOCOL_KEY_CHANGEDEALER="ChangeDealer";

	/**
	 * "pn" is also PROTOCOL_LBWINNER_PNAME, so a player-name key and a leaderboard name key are
	 * the same string.
	 */
	public final static String PROTOCOL_KEY_PLAYERNAME="pn";

	public final static String PROTOCOL_KEY_USERCARDS="uc";
	public final static String PROTOCOL_KEY_CARDS="cards";
	public final static String PROTOCOL_KEY_CARDSTYPE="cardsCat";

	public final static String PROTOCOL_KEY_RESENDOTP="resendOtp";
	public final static String PROTOCOL_KEY_CUSTMSG="customMsg";
	public final static String PROTOCOL_KEY_CHTXT="chtxt";
	public final static String PROTOCOL_KEY_MOBILEVERIFY="MNV";
	public final static String PROTOCOL_KEY_PRT="PRT";
	public final static String PROTOCOL_KEY_OTPMOBILEVERIFY="OtpVer";
	public final static String PROTOCOL_KEY_NRU="NRU";
	public final static String PROTOCOL_KEY_TDR = "TDr";
	public final static String PROTOCOL_KEY_ALB = "ALB";
	public final static String PROTOCOL_KEY_AVR = "AVR";
	public final static String PROTOCOL_KEY_GVR = "GVR";

	public final static String PROTOCOL_KEY_LB = "LB";
	public final static String PROTOCOL_KEY_YALB = "YALB";
	public final static String PROTOCOL_KEY_YGLB = "YLB";
	public final static String PROTOCOL_KEY_YFLB = "YFLB";
	public final static String PROTOCOL_KEY_FLB = "FLB";

	/**
	 * Same text as PROTOCOL_STARTA, so either constant produces and matches the same message.
	 */
	public final static String PROTOCOL_KEY_START_A = "StartA";

	public final static String PROTOCOL_KEY_SEECARDS = "SeeCards";

	public final static String PROTOCOL_KEY_BPW = "bpw";
	public final static String PROTOCOL_KEY_BHW = "bhw";
	public final static String PROTOCOL_KEY_THW = "thw";
	
	public final static String PROTOCOL_KEY_PICID = "picId";

	public final static String PROTOCOL_KEY_WINNERNAME = "wn";
	public final static String PROTOCOL_KEY_COUNTER = "counter";

	public final static String PROTOCOL_KEY_MP = "mp";

	public final static String PROTOCOL_KEY_TABLETIMER = "tt";
	public final static String PROTOCOL_KEY_POSITION = "pos";
	public final static String PROTOCOL_KEY_MESSAGE_INDEX = "msgIndex";

 	public final static String PROTOCOL_KEY_PBONUSFLAG = "PBns";
 	public final static String PROTOCOL_KEY_PBONUSLVL = "PbLvl";

 	public final static String PROTOCOL_KEY_POTAMOUNT="pa";

 	/**
 	 * "ps" differs only in case from PROTOCOL_PS_HASH, so equals keeps them apart while
 	 * equalsIgnoreCase would not.
 	 */
 	public final static String PROTOCOL_KEY_PLAYERSTATUS="ps";
	public final static String PROTOCOL_KEY_TW = "tw";
	public final static String PROTOCOL_KEY_PSTABLE = "psTable";

	public final static String PROTOCOL_KEY_RAISE = "raise";
	public final static String PROTOCOL_KEY_RAISEACK = "raiseA";
	public final static String PROTOCOL_KEY_GENDER = "gd";

	public final static String PROTOCOL_KEY_OPPPLAYER = "opp";
 	public final static String PROTOCOL_KEY_OPPINFO = "OppPro";
	/**
	 * "sideshowReq", "sideshowAcpt", "sideshowRjct", "sideshow" and "SideShow" are five distinct
	 * strings under a case-sensitive comparison.
	 */
	public final static String PROTOCOL_KEY_SIDESHOW = "sideshowReq";
	public final static String PROTOCOL_KEY_SIDESHOWACCEPT = "sideshowAcpt";
	public final static String PROTOCOL_KEY_WS = "ws";

	/**
	 * "ante" differs only in case from LRD_KEY_ANTE, and "lg" above differs only in case from
	 * LRD_KEY_LEAGUE.
	 */
	public final static String PROTOCOL_KEY_ANTE = "ante";
	public final static String PROTOCOL_KEY_STATUS = "status";
	public final static String PROTOCOL_KEY_BETTYPE = "bt";
	public final static String PROTOCOL_KEY_BETRAISEAMOUNT = "ba";
	public final static String PROTOCOL_KEY_TKC = "tkc";
	public final static String PROTOCOL_KEY_THEMES = "TableTheme";
	public final static String PROTOCOL_KEY_SF = "sf";
	public final static String PROTOCOL_KEY_MINBET = "minbet";
	public final static String PROTOCOL_KEY_MAXBET = "maxBet";
	public final static String PROTOCOL_KEY_BLINDPLAYERBET= "bpb";
	public final static String PROTOCOL_KEY_SEENPLAYERBET= "spb";
	public final static String PROTOCOL_KEY_C_BMULTIPLIER = "bnsMplr";
	public final static String PROTOCOL_KEY_C_MULTIPLIER = "mplr";
	public final static String PROTOCOL_KEY_GIFT_TO_ATP= "GiftToATP";
	public final static String PROTOCOL_KEY_C_COINS="coins";
	public final static String PROTOCOL_KEY_CC_CONVERT="ccConvert";

	/**
	 * "CT" is also GAME_PT_CONNECT.
	 */
	public static final String PROTOCOL_CT = "CT";
	public static final String PROTOCOL_CUMMULATIVE = "cummulative";
	public static final String PROTOCOL_CFS = "CFS";
	public final static String PROTOCOL_EXTERNAL_INVITE_ACCEPT = "ExtInvAcpt";
	public final static String PROTOCOL_INTERNAL_INVITE_ACCEPT = "IntInvAcpt";
	public final static String PROTOCOL_SOCIAL_INVITE_ACCEPT = "socialInvAcpt";
	public final static String PROTOCOL_SOCIAL_INVITE = "socialInvite";
	public static final String PROTOCOL_CPP = "CPP";
	public static final String PROTOCOL_LRD = "LRD";
	public static final String PROTOCOL_GLS = "GLS";
	public static final String PROTOCOL_PNS = "PNS";
	public static final String PROTOCOL_SPINBNS = "SpinBns";
	public static final String PROTOCOL_SFC = "SFC";
	/**
	 * "Show" is shared with PROTOCOL_SANIM and differs only in case from PROTOCOL_SHOWSTATUS.
	 */
	public static final String PROTOCOL_SHOW = "Show";
	public static final String PROTOCOL_RELEASE_BONUS = "ReleaseBonus";

	public static final String PROTOCOL_RATING = "rating";

	public final static String PROTOCOL_STARTA = "StartA";
	public final static String PROTOCOL_STIMEA = "StimeA";
	public final static String PROTOCOL_INVITE_TO_TABLE= "InviteToTable";
	public final static String PROTOCOL_SHOWSTATUS = "show";
	public final static String PROTOCOL_SIDESHOWSTATUS = "sideshow";
	public final static String PROTOCOL_WINNER = "Winner";
	public final static String PROTOCOL_SLOT = "slotBetting";
	public final static String PROTOCOL_CLEAR_BETS = "clearBets";
	public final static String PROTOCOL_SUBMIT_BET = "submitBet";
	/**
	 * These hold short letter codes rather than a # character. "PS" and PROTOCOL_KEY_PLAYERSTATUS
	 * ("ps") differ only in case.
	 */
	public static final String PROTOCOL_NG_HASH = "NG";
	public static final String PROTOCOL_PS_HASH = "PS";
	public static final String PROTOCOL_JB_HASH = "JB";
	public static final String PROTOCOL_G_HASH = "G";
	public static final String PROTOCOL_COLLECT_BONUS = "collectBonus";


	public final static String PROTOCOL_PING = "ping";
	public final static String PROTOCOL_CHAT = "chat";
	/**
	 * "Con" equals GAME_CONNECT, and "RCon" below equals GAME_RECONNECT.
	 */
	public static final String PROTOCOL_CON = "Con";
	public static final String PROTOCOL_LOGOUT = "Logout";
	public static final String PROTOCOL_BYE = "BYE";
	public static final String PROTOCOL_RCON = "RCon";
	public final static String PROTOCOL_SHOP = "shop";
	public final static String PROTOCOL_SHOPDATA = "dShop";

	/**
	 * Keys for the LRD data. Several differ only in case from game keys above, such as "Lg"
	 * against "lg" and "Ante" against "ante".
	 */
	public final static String LRD_KEY_LEAGUE = "Lg";
	public final static String LRD_KEY_ANTE= "Ante";
	public final static String LRD_KEY_FREEBONUS= "FB";
	public final static String LRD_KEY_PURCHASE_BONUS= "PB";
	public final static String LRD_KEY_LEVEL_UP_CHIPS= "LvUpCps";
	public final static String LRD_KEY_FROM_LEVEL= "FLe";
	public final static String LRD_KEY_TO_LEVEL= "ToLe";
	public final static String LRD_KEY_LEVEL_REFERRAL_CHIPS= "LeRefCps";
	public final static String LRD_KEY_LEAGUE_UP_CHIPS= "LgUpCps";
	public final static String LRD_KEY_HOURLY_BONUS= "HB";
	public final static String LOBBYCONNECT = "Connect";

	public static final String LOGIN = "Login";
	public static final String DEVICE_NAME = "name";
	public static final String DEVICE_MODEL = "model";
	public static final String DEVICE_VERSION = "deviceVersion";
	public static final String PROTOCOL_PN_TOKEN = "pntoken";

	public static final String DEVICE = "device";

	/**
	 * "sid" here is the third constant with this value; OLD_SESSION_ID's "osid" is a separate key.
	 */
	public static final String SESSION_ID = "sid";
	public static final String OLD_SESSION_ID = "osid";

	/**
	 * "type" is also PROTOCOL_KEY_GAMETYPE.
	 */
	public static final String TYPE = "type";

	/**
	 * TABLE_ID's "tbid" is shared with RECONNECT_TABLE_ID and GAME_TABLE_ID.
	 */
	public static final String GAMES_COUNT = "CNT";
	public static final String SERVER_DETAILS = "sd";
	public static final String TABLES_COUNT = "tbc";
	public static final String TABLE_ID = "tbid";

	/**
	 * Kept as strings, so they match text fields rather than ints. The values "1" and "2" are
	 * identical to NUMBER_ONE and NUMBER_TWO.
	 */
	public static final String PROTOCOL_LOGOUT_0 = "0";
	public static final String PROTOCOL_LOGOUT_1 = "1";
	public static final String PROTOCOL_LOGOUT_2 = "2";

	/**
	 * "chips" is a separate key from PROTOCOL_KEY_CHIPS ("ch").
	 */
	public final static String PROTOCOL_POTCHIPS="chips";
	public final static String PROTOCOL_POTWINNER="wna";

	/**
	 * Apart from "rcnt", these reuse "user", "tbid" and "gid", the same values as USER, TABLE_ID
	 * and GAME_ID.
	 */
	public static final String RECONNECTION_COUNT = "rcnt";
	public static final String RECONNECT_USERNAME = "user";
	public static final String RECONNECT_TABLE_ID = "tbid";
	public static final String RECONNECT_GAME_ID = "gid";

	public static final String USER = "user";
	public static final String UDID = "udid";
	public static final String GAME_ID = "gid";
	public static final String UCID = "ucid";
	public final static String AT_TABLE = "attab";

	public final static String PROTOCOL_KEY_GAMETYPE = "type";

	public final static String PROTOCOL_KEY_MVERIFYDIALOGCOUNTER="mnvDisplay";

	/**
	 * Digits held as strings, so + concatenates them: NUMBER_ONE + NUMBER_TWO yields "12", not 3.
	 * Integer.parseInt is needed for arithmetic.
	 */
	public static final String NUMBER_ONE = "1";
	public static final String NUMBER_TWO = "2";
	public static final String NUMBER_THREE = "3";
	public static final String NUMBER_FOUR = "4";
	public static final String NUMBER_FIVE = "5";
	public static final String NUMBER_SIX = "6";

	/**
	 * Apart from "ags", "apiver", "sTable" and "Pack", these repeat values defined above, for
	 * example "Con", "CT" and "RCon".
	 */
	public final static String GAME_CONNECT = "Con";
	public final static String GAME_PT_CONNECT = "CT";
	public final static String GAME_RECONNECT = "RCon";
	public final static String GAME_AUTO_Game_START = "ags";
	public final static String GAME_CLIENT_VER = "clientver";
	public final static String API_VERSION = "apiver";
	public final static String GAME_SWITCH_TABLE = "sTable";
	public final static String PROTOCOL_PACK = "Pack";

	public final static String PROTOCOL_REQPLAYER = "reqpn";
	public final static String GAME_TABLE_ID = "tbid";
	public final static String GAME_GAME_ID = "gid";
	public final static String GAME_DEF_ID = "gdid";
	/**
	 * CON_COUNT and GAME_COUNTER both hold "cCnt".
	 */
	public final static String CON_COUNT = "cCnt";
	public final static String GAME_SESSION_ID = "sid";
	public final static String GAME_COUNTER = "cCnt";
	public static final String GAME_AT_TABLE_AMOUNT = "attab";
	/**
	 * Same "Show" as PROTOCOL_SHOW. PROTOCOL_SSANIM's "SideShow" differs only in case from
	 * PROTOCOL_SIDESHOWSTATUS.
	 */
	public static final String PROTOCOL_SANIM = "Show";
	public static final String PROTOCOL_SSANIM = "SideShow";
 	public static final String PROTOCOL_DISPLAY_GIFTS = "DisplayGifts";
 	/**
 	 * "TableGift" is also PROTOCOL_KEY_TABLE_GIFT further down.
 	 */
 	public static final String PROTOCOL_TABLEGIFT = "TableGift";
 	public static final String PLAY_COUNT = "plc";
 	public static final String PROTOCOL_KEY_TIP = "Tip";
 	public static final String PROTOCOL_JOKERCARD = "Joker";
 	public static final String PROTOCOL_VIDEO_END = "VidEnd";
	 public static final String PROTOCOL_CLAIM_BONUS = "RefCode";
	public static final String PROTOCOL_CLAIM_REWARD = "CLMB";
	 public static final String PROTOCOL_PROFILE_DATA = "ProfileData";
	 public static final String PROTOCOL_PURCHASE_INIT = "purchaseInit";
	 public static final String PROTOCOL_PURCHASE_UPDATE = "purchaseUpdate";
	 public static final String PROTOCOL_KEY_VIDEO_CHIPS = "vbchs";
	 public static final String PROTOCOL_KEY_VIDEO_COINS = "vbcns";
	 public static final String PROTOCOL_REFRESH_TOKEN_ACK = "RefreshTokenAck";
	 public static final String PROTOCOL_KEY_DOUBLEUP_COLLECT = "DWatchCollect";
	 public static final String PROTOCOL_KEY_DOUBLEUP_BONUS_VIDEO_INIT = "DWatchInit";
	public static final String PROTOCOL_KEY_DOUBLEUP_BONUS_VIDEO = "DWatchUpdate";
	 public static final String PROTOCOL_KEY_TABLE_GIFT = "TableGift";
	public static final String PROTOCOL_KEY_GIFT_TO_All = "GiftToAll";
	 public static final String PROTOCOL_LACK = "Lack";
	 /**
	  * "opppn" is a separate key from PROTOCOL_KEY_OPPPLAYER ("opp") and from PROTOCOL_KEY_OPPINFO
	  * ("OppPro").
	  */
	 public static final String PROTOCOL_OPPPLAYER = "opppn";
	 public static final String PROTOCOL_SCREEN_NAME = "ScreenName";
	public static final String PROTOCOL_SIDESHOW_REJECT = "sideshowRjct";


	/**
	 * Leaderboard winner fields. Apart from "rank", they reuse the player keys "pn", "co" and "ch"
	 * defined at the top.
	 */
	public static final String PROTOCOL_LBWINNER_PRANK = "rank";
	public static final String PROTOCOL_LBWINNER_PNAME = "pn";
	public static final String PROTOCOL_LBWINNER_PCOINS = "co";
	public static final String PROTOCOL_LBWINNER_PCHIPS = "ch";

	public static final String PROTOCOL_KEY_PLAYERTYPE = "pt";

	public static final String PROTOCOL_CLOSE = "close";

	public static final String PROTOCOL_REPORT_PROBLEM = "Report";


	/**
	 * "tid" is its own key, separate from the "tbid" used by the table id constants.
	 */
	public final static String PROTOCOL_TOURNEY_TID = "tid";
}
