/*
 * Drives the login screen of the app. onCreate lays out the views, loads saved credentials and
 * intent extras, starts the lobby connection monitor and a LoginDelayTask, and wires up the
 * Facebook login button. Every lobby message is built by ServerMessageBuilder and sent by
 * LobbyMessageSender over the channelFuture held in the LobbyConnection singleton, which all the
 * channel getters here read. A guest tap goes from onClick to onReceived, which sends the guest
 * login, and a Facebook tap leads to FBActivity. openLobby passes the session values on to
 * LobbyActivity. callbackManager and accessTokenTracker are created in onCreate, and
 * onActivityResult and onDestroy depend on both of them.
 */
package com.torranix.teenpatti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.ExitActivity;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.common.entities.PlayerDetails;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.dialogs.InfoDialog;
import com.torranix.teenpatti.dialogs.LobbyItemDialog;
import com.torranix.teenpatti.dialogs.RulesDialog;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.dialogs.control.ActionListener;
import com.torranix.teenpatti.dialogs.control.TripleCallback;
import com.torranix.teenpatti.tasks.LoginDelayTask;
import com.torranix.teenpatti.heartbeat.HeartBeatScheduler;
import com.torranix.teenpatti.image.DeviceInfo;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.social.socialactivity.FBActivity;
import com.torranix.teenpatti.wheel.segment.SegmentFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;

import org.jboss.netty.channel.ChannelFuture;

/**
 * Activity implements the facebook login button & begins the lobby intent once login
 * is confirmed with facebook.
 *
 */
public class MainActivity extends Activity implements TripleCallback, View.OnClickListener, ActionListener {
    /**
     * runningflag.
     */
    public static boolean isRunning;
    /**
     * instance.
     */
    static MainActivity instance;
    /**
     * sessionInfo.
     */
    public ServerMessage sessionInfo;
    public Boolean pendingFlag;
    /**
     * guest login button.
     */
    public Button guestLoginButton;
    /**
     * fbLoginButton button.
     */
    private Button fbLoginButton;
    /**
     * loginButton.
     */
    public  LoginButton loginButton;
    /**
     * logoImage.
     */
    public ImageView logoImage;
    /**
     * statusText.
     */
    public TextView statusText;
    /**
     * Root layout.
     */
    private RelativeLayout overlayLayout;
    /**
     * callbackManager.
     */
    public CallbackManager callbackManager;
    /**
     * guestMode.
     */
    public boolean guestMode = false;
    /**
     * Created in setupFacebookLogin during onCreate and stopped in onDestroy, so onDestroy depends
     * on onCreate having reached setupFacebookLogin.
     */
    AccessTokenTracker accessTokenTracker;
    /**
     * Set to true when checkConnection creates a DisconnectDialog. It is cleared only when that
     * dialog is cancelled, after the network and channel are both back. While it is true, no
     * second dialog is created.
     */
    public boolean disconnectDialogShown;
    /**
     * Push token read in onCreate and replaced by refreshFcmToken. sendLoginRequest sends it only
     * when it is non-null, is not the text "null" and is not empty.
     */
    public String registrationId;
    Context context;
    Dialog disconnectDialog;
    /**
     * Created empty in onCreate when it is null. Its getters fill the extras for FBActivity and
     * LobbyActivity, so it must exist before openFbActivity, the Facebook success callback or
     * openLobby runs.
     */
    public PlayerAccount userSession;
    private LobbyItemDialog loadingDialog;
    private View backgroundView;

    /**
     * Non-cancelable dialog shown by onReceived. At most one is kept: a dialog that is showing is
     * dismissed before a new one is made, and onDestroy dismisses any remaining one.
     */
    private InfoDialog guestLoginDialog;
    private View rootView;

    /**
     * Reset to 0 in onCreate each time the activity is created.
     */
    public int loginState = 0;

    /**
     * Filled from the first saved player in onCreate, and passed to updateLogin by
     * sendLoginWithCredentials. It stays empty when the database holds no record.
     */
    private String username = "";
    private String password = "";
    public String rememberMe = "";
    /**
     * Left empty when the launching intent has no extras. If the extras exist but lack the key,
     * getString returns null here. The value is passed on to FBActivity and to the relaunch in
     * onAction.
     */
    private String requestId = "";
    public String convertToSocial = "";

    /**
     * Both deeplink values come from the launching intent. When non-empty, they take priority over
     * the values stored in the installPreferences file inside handleDeeplink.
     */
    private String deeplinkUserCode = "";
    private String deeplinkTableId = "";
    // Game values from the auto game request, passed on to FBActivity and LobbyActivity

    public String gameId = "", gameDefId = "", server = "", lackTableId = "";
    /**
     * Only the key "LD" is read here. It feeds the lobbydata extra and the fallback player name in
     * sendSessionRequest. onCreate empties the map.
     */
    public HashMap<String, String> lobbyDataMap = new HashMap<>();
    /**
     * lastClickTime.
     */
    public long lastClickTime = 0;

    /**
     * A new lock is acquired on every onResume and released in onPause, so the screen stays on
     * only while this screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * default constructor.
     */
    public MainActivity() {

    }

    /**
     * @return ChannelFuture
     */
    public static ChannelFuture connectChannel() {
        // Opens a new lobby connection and stores its future in the singleton. getChannelFuture,
        // getConnection and getSession then all return this future, so later sends go over this
        // channel.
        LobbyConnection.getInstance().channelFuture = LobbyConnection.getInstance().createConnection();
        return LobbyConnection.getInstance().channelFuture;
    }

    /**
     * initViews.
     */
    private void initViews() {
        // findViewById only works after setContentView, which is why onCreate calls this method
        // after setting the layout. The method also reads context, so context has to be assigned
        // first.
        overlayLayout = (RelativeLayout) findViewById(R.id.overlaylayout);
        loginButton = (LoginButton) findViewById(R.id.fblogin_button);
        fbLoginButton = (Button) findViewById(R.id.fbloginButton);
        guestLoginButton = (Button) findViewById(R.id.nbtn_login_btn);
        backgroundView = findViewById(R.id.background_view);
        logoImage = (ImageView) findViewById(R.id.com_png_2);
        statusText = (TextView) findViewById(R.id.txt_status);
        statusText.setText("");
        guestLoginButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        fbLoginButton.setOnClickListener(this);
        loginButton.setText(R.string.fb_sdk);
        TextView txtUsername = (TextView) findViewById(R.id.txt_username);
        txtUsername.setText("");
        TextView txtPassword = (TextView) findViewById(R.id.txt_password);
        // The password field gets placeholder text but is hidden, so only the username field and
        // the buttons are visible.
        txtPassword.setText(context.getResources().getString(R.string.hidden));
        txtPassword.setVisibility(View.GONE);
    }

    /**
     * @return MainActivity.
     */
    public static MainActivity getInstance() {
        // Returns the activity most recently set in onCreate, or null before any onCreate has run.
        // It is not cleared in onDestroy.
        return instance;
    }

    /**
     * enableMessaging.
     */
    private void enableMessaging() {
        try {
            // Turns on automatic token generation. onCreate calls this only when the current token
            // is the empty string.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } catch (java.lang.Exception e_) {
            CommonMethods.displayStackTrace(e_);
        }
    }

    /**
     * opens Facebook Activity.
     */
    public void openFbActivity() {
        // The extras copy the game values stored by openLobby and the session values from
        // userSession. The "" + prefix turns a null user name into the text "null".
        Boolean openEnabled = true;
        Intent mainIntent = new Intent(this, FBActivity.class);
        mainIntent.putExtra("requestId",
                requestId);
        mainIntent.putExtra("from",
                "loginScreen");
        //Send lobbydata Values to FBActivity
        mainIntent.putExtra("lobbydata", lobbyDataMap.get("LD"));
        mainIntent.putExtra("playchips", userSession.getEmail());
        //Pass the sessionId
        mainIntent.putExtra("sessionId", "" + userSession.getUserName());
        mainIntent.putExtra("server", server);
        mainIntent.putExtra("gamedefid", gameDefId);
        mainIntent.putExtra("gameid", gameId);
        mainIntent.putExtra("lacktableid", lackTableId);
        if ("yes".equalsIgnoreCase(convertToSocial)) {
            mainIntent.putExtra("convertUserToSocial", "yes");
        }
        startActivity(mainIntent);
    }

    /**
     * Checks the connection which is lost between client and server.
     */
    public void checkConnection() {
        try {
            // The connected branch needs both a network and a connected lobby channel. Losing
            // either one leads to the else branch.
            if (CommonMethods.isNetworkAvailable(context)
                    && LobbyConnection.getInstance().isChannelConnected()) {
                if (disconnectDialog != null
                        && disconnectDialog.isShowing() && LobbyConnection.getInstance().isChannelConnected()) {
                    disconnectDialog.cancel();
                    disconnectDialogShown = false;
                }
            } else {
                // No dialog is shown after the user has logged out. The flag keeps repeated checks
                // from creating a new dialog each time the connection is still down.
                if (!AppDataContainer.getInstance().isUserLogout() && !disconnectDialogShown) {
                    disconnectDialogShown = true;
                    disconnectDialog = new DisconnectDialog(this,
                            1);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * @return channelFuture
     */
    public ChannelFuture getChannelFuture() {
        return LobbyConnection.getInstance().channelFuture;
    }

    /**
     * The lobby channel, as getChannelFuture.
     */
    public ChannelFuture getConnection() {
        return getChannelFuture();
    }

    public ChannelFuture getSession() {
        return getChannelFuture();
    }

    /**
     * @return Context
     */
    public Context getActivityContext() {
        return context;
    }

    /**
     * @return connectionCheckTask
     */
    public ScheduledFuture<?> getScheduledTask() {
        return LobbyConnection.getInstance().connectionCheckTask;
    }

    /**
     * it is used to send login request.
     */
    public void sendLoginRequest() {
        // Order matters here: the connect message goes out first, then the pending connection
        // check is cancelled without interrupting it, and only then do the heartbeat and the UI
        // refresh loop start.
        sendConnectRequest();
        if (LobbyConnection.getInstance().connectionCheckTask != null) {
            LobbyConnection.getInstance().connectionCheckTask.cancel(false);
        }
        HeartBeatScheduler.startHeartBeat();
        LobbyConnection.getInstance().startUiRefreshLoop();
        // The login buttons are hidden and the background that onCreate made invisible is shown,
        // while the login continues in the background.
        overlayLayout.setVisibility(View.INVISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        String deviceinfo = DeviceInfo.getInstance().getDeviceInfo(getApplicationContext());
        String userCode = AppPrefsUtils.getInstance(getApplicationContext()).getUserCode();
        String pnToken = registrationId;
        String deviceInfoWithBlankCheck = deviceinfo;
        String userCodeWithBlankCheck = userCode;
        // Only an empty device info or user code is replaced with "NA", and a null one passes
        // through unchanged. For example, a device info of "" is sent as "NA".
        if (pnToken != null && !"null".equalsIgnoreCase(pnToken)
                && !"".equals(registrationId)) {
            if (deviceinfo != null && deviceinfo.length() == 0) {
                deviceInfoWithBlankCheck = "NA";
            }

            if (userCode != null && userCode.length() == 0) {
                userCodeWithBlankCheck = "NA";
            }
            String msgBuildPnToken = ServerMessageBuilder
                    .getInstance().buildPnToken(registrationId,
                            deviceInfoWithBlankCheck, userCodeWithBlankCheck);
            LobbyMessageSender.sendMessage(msgBuildPnToken, LobbyConnection.getInstance().channelFuture);
        }

    }


    /**
     * Sends up to two invite-accept messages: one for a table id, then one for an inviting user
     * code. Each stored preference is cleared as soon as its message is built, even when the
     * channel is down and nothing is sent.
     */
    public void handleDeeplink() {
        try {
            if (MainActivity.getInstance() != null) {
                String videoUserCode = AppPrefsUtils.getInstance(MainActivity.getInstance()).getUserCode();
                SharedPreferences preferences = MainActivity.getInstance().getSharedPreferences("installPreferences", Context.MODE_PRIVATE);
                String deeplinkVal = preferences.getString("deeplinkUsercode", "");
                // As with the table id, a user code from the launching link wins over the stored one.
                if (deeplinkUserCode != null && !"".equals(deeplinkUserCode)) {
                    deeplinkVal = deeplinkUserCode;
                }
                String deeplinkTableid = preferences.getString("deeplinkTableid", "");
                // A table id from the intent wins. Using it also clears the stored table id, so a
                // stored id is never sent after an intent-supplied one.
                if (deeplinkTableId != null && !"".equalsIgnoreCase(deeplinkTableId)) {
                    String socialInvMsg = ServerMessageBuilder.getInstance().buildSocialInvAccept(videoUserCode, deeplinkTableId);
                    if (socialInvMsg != null) {
                        if (LobbyConnection.getInstance().isChannelConnected()) {
                            LobbyMessageSender.sendMessage(
                                    socialInvMsg,
                                    getChannelFuture());
                        }
                        preferences.edit().putString("deeplinkTableid", "").commit();
                    }
                } else if (deeplinkTableid != null && !"".equals(deeplinkTableid)) {
                    String socialInvMsg = ServerMessageBuilder.getInstance().buildSocialInvAccept(videoUserCode, deeplinkTableid);
                    if (socialInvMsg != null) {
                        if (LobbyConnection.getInstance().isChannelConnected()) {
                            LobbyMessageSender.sendMessage(
                                    socialInvMsg,
                                    getChannelFuture());
                        }
                        preferences.edit().putString("deeplinkTableid", "").commit();
                    }
                }

                if (deeplinkVal != null && !"".equals(deeplinkVal)) {
                    String msg = ServerMessageBuilder.getInstance()
                            .buildExtInvAccept(deeplinkVal);
                    if (msg != null) {
                        if (LobbyConnection.getInstance().isChannelConnected()) {
                            LobbyMessageSender.sendMessage(
                                    msg, getChannelFuture());
                        }
                        preferences.edit().putString("deeplinkUsercode", "").commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the connect message to the lobby server.
     */
    public void sendConnectRequest() {
        // Connects with an empty player name and an empty remember-me value. sendSessionRequest
        // sends the same message with real values filled in.
        String campaignInfo = getCampaignInfo(context);
        String installedAppsInfo = CommonMethods.returnInstalledAppsInfo(context);
        LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance()
                .buildConnect(context, "", "", campaignInfo, installedAppsInfo), getChannelFuture());
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this
                    , "FTUE", "connectSend");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
    }

    public void sendLoginWithCredentials() {
        try {
            // Maps the account's sound setting: "no" (in any letter case) becomes "yes", and every
            // other value, null included, becomes "no". Both the mapped value and the original are
            // stored.
            String soundEnabled = "no";
            if ("no".equalsIgnoreCase(userSession
                    .getSoundEnabled())) {
                soundEnabled = "yes";
            }
            String usercode = LoginDatabaseHelper
                    .getUsercode(LoginDatabaseHelper
                            .getInstance(context)
                            .getDatabase(1));
            // A stored user code means a row already exists, so that row is updated with the
            // session id and balance. Otherwise a new row is saved from userSession.
            if (usercode != null && !"".equals(usercode)) {
                LoginDatabaseHelper
                        .updateLogin(
                                username,
                                password,
                                sessionInfo.getSessionId(),
                                LoginDatabaseHelper
                                        .getInstance(context)
                                        .getDatabase(1),
                                soundEnabled,
                                userSession.getSoundEnabled(),
                                userSession.getBalance());
            } else {
                LoginDatabaseHelper
                        .saveLogin(
                                userSession,
                                LoginDatabaseHelper
                                        .getInstance(context)
                                        .getDatabase(1),
                                userSession.getUserId(),
                                "", sessionInfo.getSessionId(),
                                soundEnabled, userSession
                                        .getSoundEnabled());
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    /**
     * it is used for user LACK.
     */
    public void sendBootRequest() {
        // The LACK message is built every time but sent only on a connected channel. Otherwise it
        // is dropped without retrying.
        String msgBuild = ServerMessageBuilder.getInstance().buildLack();
        if (LobbyConnection.getInstance().isChannelConnected()) {
            LobbyMessageSender.sendMessage(msgBuild, getChannelFuture());
        }
    }

    /**
     * Sends session request message to lobby server.
     */
    public void sendSessionRequest() {
        // The player name defaults to the session id taken from the "LD" lobby data. A non-null
        // user name on userSession replaces it.
        String playerName = CommonMethods
                .sessionId((lobbyDataMap.get("LD")));
        PlayerAccount ua = userSession;
        if (ua != null && ua.getUserName() != null) {
            playerName = userSession.getUserName();
        }
        String RememberMeStatus = LoginDatabaseHelper
                .getOsid(LoginDatabaseHelper
                        .getInstance(context)
                        .getDatabase(1));
        String campaignInfo = getCampaignInfo(context);
        String installedAppsInfo = CommonMethods.returnInstalledAppsInfo(context);
        // The "" + prefixes turn a null name or remember-me value into the text "null" in the
        // connect message.
        LobbyMessageSender.sendMessage(
                ServerMessageBuilder
                        .getInstance()
                        .buildConnect(
                                context,
                                "" + playerName,
                                "" + RememberMeStatus, campaignInfo,
                                installedAppsInfo),
                getChannelFuture());
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this
                    , "FTUE", "connectSend");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Passes the result to the Facebook SDK so the callback registered in setupFacebookLogin
        // fires. callbackManager must already exist, and onCreate creates it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the lobby connection before the app exits and is removed from the recent apps
        // list.
        LobbyConnection.getInstance().disconnect();
        ExitActivity.exitApplicationAnRemoveFromRecent(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Rejected taps do not update lastClickTime. For example, with a tap accepted at 5000
            // ms, one at 5600 ms is ignored, and one at 6000 ms is accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                // Threshold for preventing clicking with in 1 second
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            final int id = v.getId();
            MediaPlayerUtil.getInstance()
                    .playButtonClickSound(context, 1);
            // The guest branch runs only while guestMode is true. The user code comes from the
            // first saved player, and it stays empty when there are no saved records.
            if (id == guestLoginButton.getId() && guestMode && MainActivity.getInstance() != null) {
                String imageid = AppPrefsUtils.getInstance(getInstance())
                        .getGuestImageid();
                String nickname = AppPrefsUtils.getInstance(getInstance()).getPrefGuestNickName();
                String userCode = "";
                ArrayList<PlayerDetails> playerList;
                LoginDatabaseHelper.getInstance(MainActivity.getInstance());
                int noofRecords = LoginDatabaseHelper.getRecordCount(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1));

                if (noofRecords > 0) {
                    playerList = LoginDatabaseHelper.getInstance(MainActivity.getInstance())
                            .getSavedPlayers(LoginDatabaseHelper.getInstance(MainActivity.getInstance()).getDatabase(1));
                    userCode = playerList.get(0).getGuestId();
                }
                // A first-time guest, with no nickname and image id "0", gets a random image index
                // from 0 to guestImages.length minus 1, and sends "NA" as the nickname. context is
                // this activity, so the cast calls this class's onReceived.
                if ("".equalsIgnoreCase(nickname) && "0".equalsIgnoreCase(imageid)) {
                    Random random = new Random();
                    int imageId = random.nextInt(AppDataContainer.getInstance().guestImages.length);
                    imageid = "" + imageId;
                    ((TripleCallback) context).onReceived("NA", "", imageid);

                } else {
                    ((TripleCallback) context).onReceived(nickname, userCode, imageid);
                }
                try {
                    UserEventLog.getInstance().sendUserActionsToServer(this
                            , "FTUE", "guestLoginBtnClick");
                } catch (Exception ee) {
                    CommonMethods.displayStackTrace(ee);
                }
                try {
                    CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Guest_Login", "Guest_Login", "Guest_Login", null);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

            }
            if (id == fbLoginButton.getId()) {
                // With no Facebook token, the hidden SDK button is clicked, and its success
                // callback starts FBActivity. With a token, FBActivity opens directly.
                if (AccessToken.getCurrentAccessToken() == null) {
                    loginButton.performClick();

                } else {
                    openFbActivity();
                }

                if (MainActivity.getInstance() != null) {
                    CommonMethods.createGoogleAnalyticsEvent(MainActivity.getInstance(), "Fb_login", "Fb_login", "Fb_login", null);
                }
                try {
                    UserEventLog.getInstance().sendUserActionsToServer(this
                            , "FTUE", "FBloginBtnClick");
                } catch (Exception ee) {
                    CommonMethods.displayStackTrace(ee);
                }
            }
        } catch (OutOfMemoryError | java.lang.Exception e_) {
            CommonMethods.displayStackTrace(e_);
        }
    }

    /**
     * Main onCreate method where component initialization takes place from the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LoginOnCreateStart");
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE", "APP_OPEN");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        // Orientation, keep-screen-on and the layout are set before any view lookup. instance and
        // context are assigned before initViews, which uses context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        instance = this;

        this.context = this;

        isRunning = true;
        initViews();
        // Kept hidden until sendLoginRequest shows it along with the login overlay.
        backgroundView.setVisibility(View.INVISIBLE);
        loginState = 0;
        LoginDatabaseHelper
                .getInstance(this)
                .getDatabase(1);
        guestLoginDialog = null;
        AppDataContainer.getInstance().addActivity(this);
        if (userSession == null) {
            userSession = new PlayerAccount();
        }

        // Clears lobby data left over from an earlier session, so the "LD" value is only what the
        // server sends during this one.
        if (lobbyDataMap != null && lobbyDataMap.size() > 0) {
            lobbyDataMap.clear();
        }

        try {
            PackageInfo manager = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            String verNm = manager.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CommonMethods.setSystemUiVisibility(this.context, rootView, MainActivity.this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        try {
            final int width = getResources().getDisplayMetrics().widthPixels;
            final int height = getResources().getDisplayMetrics().heightPixels;
            Bitmap decodedSampleBitmapFromResource = CommonMethods.decodeSampledBitmapFromResource(
                    getResources(), R.drawable.bkg, width, height, 2);
            backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), decodedSampleBitmapFromResource));
            final Drawable drawable = this.context.getResources().getDrawable(R.drawable.com_png_2);

            // The sizing is posted 10 ms later, after the layout has been set. For example, on a
            // 1920 by 1080 screen with a 400 by 200 drawable, the logo is 960 wide, ceil(960 * 200
            // / 400) = 480 high, with a top margin of 192.
            Handler loginHander = new Handler();
            loginHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Logo width is half of the longer screen side, height keeps the drawable's aspect ratio
                    int actualLogoWidth = width < height ? height : width;
                    RelativeLayout.LayoutParams logoParam = (RelativeLayout.LayoutParams) logoImage
                            .getLayoutParams();
                    logoParam.width = (int) (actualLogoWidth * 0.5f);
                    logoParam.height = (int) Math.ceil((float) logoParam.width
                            * drawable.getIntrinsicHeight()
                            / drawable.getIntrinsicWidth());
                    logoParam.topMargin = (int) (logoParam.width * 0.2f);
                    logoImage.setLayoutParams(logoParam);
                    logoImage.setImageResource(R.drawable.com_png_2);
                }
            }, 10L);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        Boolean isGuestLoginClicked = false;
        Boolean isFBLoginClicked = false;
        loginButton.setClickable(true);
        guestLoginButton.setClickable(true);

        SegmentFactory.getInstance();
        // Any key missing from the extras gives null. handleDeeplink checks the deeplink fields
        // for null before using them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestId = extras
                    .getString("requestId");
            deeplinkTableId = extras
                    .getString("deeplinkTableID");
            deeplinkUserCode = extras
                    .getString("deeplinkUserCode");
            convertToSocial = extras
                    .getString("convertUserToSocial");

            extras.getString("referrer");
            extras.getString("invite");
        }

        LoginDatabaseHelper.getInstance(this.context);
        int noofRecords = LoginDatabaseHelper
                .getRecordCount(LoginDatabaseHelper
                        .getInstance(this.context)
                        .getDatabase(1));
        // Only the first saved player's username, password and remember-me value are loaded.
        if (noofRecords > 0) {
            ArrayList<PlayerDetails> playerList = LoginDatabaseHelper
                    .getInstance(this.context)
                    .getSavedPlayers(LoginDatabaseHelper
                            .getInstance(this.context)
                            .getDatabase(1));

            username = playerList.get(0).getUsername();
            password = playerList.get(0).getPassword();
            rememberMe = playerList.get(0).getRememberme();

        }
        CommonMethods.clearUserDataFromSession(this.context, "login");

        try {
            registrationId = FirebaseInstanceId.getInstance().getToken();
            String msg = "Run FCMRegistrar.getRegistrationId(), regid="
                    + registrationId;
            // A null token does not equal the empty string, so enableMessaging runs only for an
            // empty token.
            if ("".equals(registrationId)) {
                enableMessaging();
            }
        } catch (OutOfMemoryError | java.lang.Exception e_) {
            CommonMethods.displayStackTrace(e_);
        }

        // The delayed login task and the connection monitor start after the saved credentials and
        // the token are loaded.
        LoginDelayTask loginTask = new LoginDelayTask(
                this.context);
        loginTask.execute();
        LobbyConnection.getInstance().startConnectionMonitor();
        if (AppDataContainer.getInstance() != null) {
            AppDataContainer.getInstance().autoGameStartPopupCounter = 0;
        }
        MyApplication.isCGTPopupshown = false;
        // The callback manager is created before setupFacebookLogin registers the button against
        // it. onCreate passes "loginscreen", which matches "loginScreen" because the check ignores
        // letter case.
        callbackManager = CallbackManager.Factory.create();
        setupFacebookLogin(loginButton, "loginscreen", callbackManager);
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LoginOnCreateEnd");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
    }

    /**
     * this activity is destroying this method will be called.
     */
    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (guestLoginDialog != null && guestLoginDialog.isShowing()) {
            guestLoginDialog.dismiss();
            guestLoginDialog = null;
        }
        super.onDestroy();
        isRunning = false;
        Boolean isGuestLoginClicked = false;
        guestLoginButton.setClickable(true);
        Boolean isFBLoginClicked = false;
        loginButton.setClickable(true);
        AppDataContainer.getInstance().removeActivity(this);
        accessTokenTracker.stopTracking();
    }

    /**
     * activity is pause then this method is called.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerUtil.getInstance()
                .stopBackgroundMusic();
        // The isHeld check avoids releasing a lock that is not held, which the platform rejects
        // with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * activity is resume then this method is called.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LoginOnResumeStart");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        isRunning = true;
        CommonMethods.setSystemUiVisibility(context, rootView, MainActivity.this);
        PowerManager powermanager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // A new full wake lock is created on every resume. Each one is paired with the release in
        // onPause.
        wakeLock = powermanager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        MediaPlayerUtil.getInstance()
                .playBackgroundSound(context, R.raw.backgroud);
        Boolean isGuestLoginClicked = false;
        guestLoginButton.setClickable(true);
        Boolean isFBLoginClicked = false;
        loginButton.setClickable(true);
        try {
            UserEventLog.getInstance().sendUserActionsToServer(this, "FTUE_Tech", "LoginOnResumeEnd");
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
    }

    /**
     * @param channelFuture
     */
    public void setChannelFuture(ChannelFuture channelFuture) {
        LobbyConnection.getInstance().channelFuture = channelFuture;
    }

    @Override
    public void onReceived(String text, String passwordStr, String text2) {
        try {
            if (guestLoginDialog != null
                    && guestLoginDialog.isShowing()) {
                guestLoginDialog.dismiss();
                guestLoginDialog = null;
            }
            guestLoginDialog = new InfoDialog(context);
            guestLoginDialog.setCancelable(false);
            guestLoginDialog.show();
            String loginID = AppPrefsUtils.getInstance(context).getGuestUserCode();
            Calendar cal = Calendar.getInstance();
            int cuurentHour = 0;
            // Adding zero hours leaves the current local time, which is then formatted as
            // day-month-year and 24-hour time for the guest login message.
            cal.add(Calendar.HOUR, cuurentHour);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String date = sdf.format(cal.getTime());
            LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildGuestLogin(text, loginID, passwordStr, text2, date), getChannelFuture());
            // The chosen image id and nickname are saved, and remember-me is set to "yes", so the
            // next guest tap reuses them rather than picking a random image.
            AppPrefsUtils.getInstance(context).updateGuestimageid(text2);
            AppPrefsUtils.getInstance(context).updatePrefGuestNickName(text);
            AppPrefsUtils.getInstance(context).updateGuestRememberMe("yes");
        } catch (OutOfMemoryError | java.lang.Exception e_) {
            CommonMethods.displayStackTrace(e_);
        }
    }

    public void updateGuestPrefs(String nickName, String userCode,
                                 String rememberMe) {
        // The guest image id is written back with its current value. The nickname goes to the
        // guest key when rememberMe is "yes", and to the FB nickname key otherwise.
        String imageId = AppPrefsUtils.getInstance(context).getGuestImageid();
        AppPrefsUtils.getInstance(context).updateGuestimageid(imageId);
        if ("yes".equalsIgnoreCase(rememberMe)) {
            AppPrefsUtils.getInstance(context).updatePrefGuestNickName(nickName);
        } else {
            AppPrefsUtils.getInstance(context).updatePrefFBNickName(nickName);
        }

    }

    /**
     * @param autoGameReqList
     */
    public void openLobby(ArrayList<UserProfile> autoGameReqList) {
        // Open Lobby Screen
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only the first auto game request is used. Its ids are stored in fields that later
            // feed both the lobby intent and the FBActivity extras.
            if (autoGameReqList != null && autoGameReqList.size() > 0) {
                gameId = autoGameReqList.get(0).getGameId();
                gameDefId = autoGameReqList.get(0).getGameDefId();
                server = autoGameReqList.get(0).getServer();
                lackTableId = autoGameReqList.get(0).getTableId();
            }
            String msgBuildProfileData = ServerMessageBuilder.getInstance()
                    .buildProfileData();
            String msgBuildLRD = ServerMessageBuilder.getInstance()
                    .buildLrd();
            // The profile and LRD requests are sent only on a connected channel. The lobby intent
            // below is started either way.
            if (getInstance() != null
                    && getInstance().getChannelFuture() != null
                    && getInstance().getChannelFuture()
                    .getChannel().isConnected()) {
                LobbyMessageSender.sendMessage(msgBuildProfileData, getInstance().getChannelFuture());
                LobbyMessageSender.sendMessage(msgBuildLRD
                        + userSession.getMobile(),
                        getInstance().getChannelFuture());
            }

            Intent mintent = new Intent(MainActivity.getInstance(),
                    LobbyActivity.class);
            // Send profile Details to Lobby
            mintent.putExtra("lobbydata", (lobbyDataMap.get("LD")));
            // The extra keys take their values from the userSession getters as written. For
            // example, "playchips" carries getEmail and "coins" carries getAvatarUrl.
            mintent.putExtra("playchips", userSession.getEmail());
            mintent.putExtra("coins", userSession.getAvatarUrl());
            mintent.putExtra("sessionId",
                    userSession.getUserName());
            mintent.putExtra("server", server);
            mintent.putExtra("gamedefid", gameDefId);
            mintent.putExtra("gameid", gameId);
            mintent.putExtra("lacktableid", lackTableId);
            mintent.putExtra("bonuschips", userSession.getLevel());
            mintent.putExtra("bonuscoins", userSession.getRank());
            mintent.putExtra("userfbid", userSession.getCountry());
            mintent.putExtra("next_bonus_time",
                    userSession.getReferCode());
            mintent.putExtra("bonustype", userSession.getToken());
            mintent.putExtra("lacktype", "table");
            // Without a live lobby, CLEAR_TOP starts a new one. With a live lobby, it is brought
            // to the front, and then this method drives it directly: social login handling,
            // launching the auto-request game, or an error dialog when no game is requested and no
            // login is in progress.
            if (LobbyActivity.getInstance() == null) {
                mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivityContext().startActivity(mintent);
            } else {
                mintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivityContext().startActivity(mintent);
                if (AppDataContainer.getInstance().isSocialLoginToLobby()) {
                    LobbyActivity.getInstance().handleSocialLogin();
                }

                if (autoGameReqList != null && autoGameReqList.size() > 0) {
                    String gameTypeAutoRequest = autoGameReqList.get(0).getGameDefId();

                    LobbyActivity.getInstance().launchGame(gameTypeAutoRequest, false, false);
                } else if (!LobbyActivity.getInstance().loginInProgress) {
                    CommonDialog commondialog = new CommonDialog(LobbyActivity.getInstance(), 1, context.getResources().getString(R.string.no_tables_available_try_later));
                    AppDataContainer.getInstance().setErrrorDialog(commondialog);
                    LobbyActivity.getInstance().loginInProgress = false;
                }
            }
        } catch (OutOfMemoryError | java.lang.Exception e_) {
            CommonMethods.displayStackTrace(e_);
        }
    }

    /**
     * @param values
     * @param paramBoolean
     */
    public void showVersionDialog(ArrayList<String> values,
                                  boolean paramBoolean) {
        // The dialog is kept in AppDataContainer and is given the login overlay layout.
        AppDataContainer
                .getInstance()
                .setVersionDialog(new RulesDialog(this, 1, values, paramBoolean, overlayLayout));

    }

    /**
     * @param fbLoginButton
     * @param from
     * @param callbackManager
     */
    public void setupFacebookLogin(LoginButton fbLoginButton, final String from, CallbackManager callbackManager) {

        // The button requests friends, public profile and email read permissions, and its results
        // come through callbackManager.
        fbLoginButton.setReadPermissions(Arrays.asList("user_friends", "public_profile", "email"));
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken != null) {
                        accessToken.getToken();
                    }
                    Intent facebookIntent = new Intent(context, FBActivity.class);
                    // The extras are added only when from equals "loginScreen" in any letter case.
                    // Any other caller gets an FBActivity intent with no extras.
                    if ("loginScreen".equalsIgnoreCase(from)) {
                        facebookIntent.putExtra("requestId",
                                requestId);
                        facebookIntent.putExtra("from",
                                "loginScreen");
                        //Send lobbydata Values to FBActivity
                        facebookIntent.putExtra("lobbydata", (lobbyDataMap.get("LD")));
                        facebookIntent.putExtra("playchips", userSession.getEmail());
                        //Pass the sessionId
                        facebookIntent.putExtra("sessionId",
                                userSession.getUserName());
                        facebookIntent.putExtra("server", server);
                        facebookIntent.putExtra("gamedefid", gameDefId);
                        facebookIntent.putExtra("gameid", gameId);
                        facebookIntent.putExtra("lacktableid", lackTableId);
                        if ("yes".equalsIgnoreCase(convertToSocial)) {
                            facebookIntent.putExtra("convertUserToSocial", "yes");
                        }

                    }
                    startActivity(facebookIntent);
                } catch (OutOfMemoryError | java.lang.Exception e_) {
                    CommonMethods.displayStackTrace(e_);
                }
            }

            @Override
            public void onCancel() {
                // Cancel and error only close a dialog in a live lobby. Error also shows the
                // exception text in a short toast.
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().dismissDialog();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().dismissDialog();
                }
                Toast.makeText(context, "FacebookEroor:" + exception,
                        Toast.LENGTH_SHORT).show();
            }

        });
        // Clearing the Facebook token logs a live lobby out. A new or changed token does nothing
        // here.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Log out of the lobby when the token is cleared.

                if (currentAccessToken == null) {
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().logout();
                    }
                }
            }
        };
    }

    /**
     * @param context
     * @return String
     */
    public static String getCampaignInfo(Context context) {
        // Each value starts as "NA", and an empty stored value is also turned into "NA". The
        // result is "" when both are "NA". A campaign id wins over the source: for example, id
        // "c7" with source "mail" gives ",campaignid:c7", and id "NA" with source "mail" gives
        // ",utm_source:mail".
        String campaignId = "NA";
        String utmSource = "NA";
        try {
            SharedPreferences preferences = context
                    .getSharedPreferences("installcampaignPreferences", Context.MODE_PRIVATE);
            campaignId = preferences.getString("campaignid", "NA");
            utmSource = preferences.getString("utm_source", "NA");
            if ("".equalsIgnoreCase(campaignId)) {
                campaignId = "NA";
            }
            if ("".equalsIgnoreCase(utmSource)) {
                utmSource = "NA";
            }
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
        try {
            if ("NA".equalsIgnoreCase(campaignId)
                    && "NA".equalsIgnoreCase(utmSource)) {
                return "";
            } else if (!"NA".equalsIgnoreCase(campaignId) && !"".equalsIgnoreCase(campaignId)) {
                return ",campaignid:" + campaignId;
            } else {
                return ",utm_source:" + utmSource;
            }
        } catch (Exception ee) {
            CommonMethods.displayStackTrace(ee);
            return "";
        }
    }

    @Override
    public void onAction() {
        // Restarts this login screen with the same request id and deeplink values, keeping the
        // convert-to-social flag only when it is "yes".
        Intent intent = new Intent(MainActivity.this,
                MainActivity.class);
        intent.putExtra("requestId",
                requestId);
        intent.putExtra("deeplinkTableID",
                deeplinkTableId);
        intent.putExtra("deeplinkUserCode",
                deeplinkUserCode);
        if ("yes".equalsIgnoreCase(convertToSocial)) {
            intent.putExtra("convertUserToSocial", "yes");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void refreshFcmToken(String serverErrorMsg) {
        try {
            // The old instance id is deleted on a worker thread, because that call blocks. Once it
            // finishes, a new token is requested on the main thread.
            MyApplication.isRefreshToken = true;
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        FirebaseInstanceId.getInstance().deleteInstanceId();


                    } catch (java.lang.Exception ee) {
                        CommonMethods.displayStackTrace(ee);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    FirebaseInstanceId.getInstance().getToken();
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                            new OnCompleteListener<InstanceIdResult>() {

                                @Override
                                public void onComplete(Task<InstanceIdResult> task_) {
                                    // On a failed fetch, registrationId keeps its old value and
                                    // nothing is sent. On success, the new token is sent with the
                                    // device info and the stored user code.
                                    if (!task_.isSuccessful()) {
                                        return;
                                    }

                                    // The new token replaces the old one and goes to the server, as pntoken# does.
                                    registrationId = task_.getResult().getToken();
                                    LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildRefreshTokenAck(registrationId,
                                            DeviceInfo.getInstance().getDeviceInfo(getApplicationContext()),
                                            AppPrefsUtils.getInstance(getApplicationContext()).getUserCode()), LobbyConnection.getInstance().channelFuture);
                                }

                            });
                }
            };
            task.execute();
        } catch (java.lang.Exception ee) {
            CommonMethods.displayStackTrace(ee);
        }
    }
}
