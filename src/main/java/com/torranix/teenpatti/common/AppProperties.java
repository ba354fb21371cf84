package com.torranix.teenpatti.common;

/**
 * The app's fixed settings. Web page addresses are placeholders under the reserved
 * teenpatti.example domain, ad ids are plain placeholders for the ad stand-ins, and the folders are
 * names inside the app's own files directory. The lobby server's host and port come from system
 * properties, and so does the web server the share pictures are fetched from (teenpatti.web.host
 * and teenpatti.web.port, by default the lobby's), so a run points the client at the server
 * stand-in on this machine.
 */
public class AppProperties {

    /** Client type sent with Connect#. */
    public static String client = "android";

    public static String lobbyHost = System.getProperty("teenpatti.lobby.host", "127.0.0.1");
    public static int lobbyPort = Integer.getInteger("teenpatti.lobby.port", 7001);
    public static String webURL = "http://" + System.getProperty("teenpatti.web.host", lobbyHost) + ":"
            + Integer.getInteger("teenpatti.web.port", lobbyPort);

    public static String playstoreURL = "https://teenpatti.example/store";
    public static String playstoreIBURL = "https://teenpatti.example/store/promotion";
    public static String deeplinkURL = "https://teenpatti.example/join";
    public static String lbShareURL = "https://teenpatti.example/share/leaderboard";
    public static String levelUPShareURL = "https://teenpatti.example/share/levelup";
    public static String leagueUPShareURL = "https://teenpatti.example/share/leagueup.png";
    public static String lbShareImage = webURL + "/share/leaderboard.png";
    public static String levelUPShareImage = webURL + "/share/levelup.png";
    public static String referShareImage = webURL + "/share/refer.png";
    public static String inviteTableShareImage = webURL + "/share/invite_table.png";
    public static String pTableShareImage = webURL + "/share/private_table.png";

    /** Folders under the app's external files directory. */
    public static String hidden_file_path = ".themes";
    public static String sdCardPath = "images";
    public static String shareImagePath = "share";

    /** No key is held, so the purchase signature check never passes. */
    public static String base64EncodedPublicKey = "";

    public static String YOUTUBE_API_KEY = "youtube-key";
    public static String adMobAppID = "admob-app";
    public static String adMobApp_RewardedAdUnit = "admob-rewarded";
    public static String admobNativeAdUnit = "admob-native";
    public static String unityAdGameId = "unity-game";
    public static boolean isUnityDebugMode = true;
    public static String mIntegral_AppID = "mintegral-app";
    public static String mIntegral_key = "mintegral-key";
    public static String mIntegral_RewardedID = "mintegral-rewarded";
    public static String mIntegral_RewardPlacementID = "mintegral-reward-placement";
    public static String mIntegral_NativeID = "mintegral-native";
    public static String mIntegral_NativePlacementID = "mintegral-native-placement";
    public static int mIntegral_adNum = 1;
}
