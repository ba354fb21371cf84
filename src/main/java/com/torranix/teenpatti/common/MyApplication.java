/*
 * An application class that, at process start, registers itself for process-wide lifecycle events,
 * replaces the SERIF default typeface with a bundled font through reflection, and resets its
 * shared static lists and flags. When the whole app moves to the background, it sends an event to
 * the server that carries the current game id from GameDataContainer and the stored user code. Its
 * static fields hold app-wide state that other classes read and write.
 */
package com.torranix.teenpatti.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyApplication extends Application implements LifecycleObserver {
    public static boolean isRefreshToken;
    public static long verifyMobileOTPTimer;
    public static ArrayList<String> referlist;
    private static Context context;
    public static ArrayList<String> gameStartMessages = new ArrayList<>();
    public static String ftueTechUxFlag = "true";
    public static String ftueUxFlag = "true";
    public static String rtueTechUxFlag = "false";
    public static String rtueUxFlag = "true";
    public static ArrayList<String> gameActivitysList;
    public static boolean isGameStartFeatureEnabled;
    public static long gameStartTimerInPopup;
    public static boolean isCGTPopupshown;
    public static ArrayList<String> invitelist;
    public static long startGameTimer;
    public static CountDownTimer startGamePopUpTimer;
    public static String mobileVerifyDayCount = "", mobileVerifyLifetimeCount = "";
    public static AppDialog reportErrorDialog;

    /**
     * Dismisses reportErrorDialog when it is showing, but keeps the reference.
     */
    public static void closeAllDialogs(String from , String msg){
            if (reportErrorDialog != null && reportErrorDialog.isShowing()) {
                reportErrorDialog.dismiss();
            }

    }

    public MyApplication(){

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        MultiDex.install(this);
    }


    /**
     * Returns null until onCreate has stored the application instance.
     */
    public static Context getAppContext() {
        return MyApplication.context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // ProcessLifecycleOwner reports ON_START and ON_STOP for the app as a whole, and
            // ON_STOP drives onAppBackgrounded. If registration throws, the error is printed and
            // startup continues without those events.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        MyApplication.context = this;
        overrideFont(getApplicationContext(),"SERIF", "fonts/BarlowCondensed-SemiBold.ttf");
        invitelist = new ArrayList<>();
        referlist = new ArrayList<>();
        gameActivitysList = new ArrayList<>();
        gameStartMessages = new ArrayList<>();

        try {
            // rtueTechUxFlag is not reset in this block and keeps its declared "false".
            ftueUxFlag = "true";
            ftueTechUxFlag = "true";
            rtueUxFlag = "true";
            isRefreshToken = false;

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);

        }

    }


    /**
     * on App going background
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        try {

            String gameID = GameDataContainer.getInstance().getGameID();
            String usercode= AppPrefsUtils.getInstance(MyApplication.context).getUserCode();

            // With no game id, the literal null is concatenated, so the event text reads
            // MinimiseApp_null_ followed by the user code; otherwise the game id takes that place.
            if (gameID == null || "".equalsIgnoreCase(gameID)) {
                UserEventLog.getInstance().sendUserActionsToServer(MyApplication.this, "FTUE", "MinimiseApp_" + null+"_"+usercode);

            } else {

                UserEventLog.getInstance().sendUserActionsToServer(MyApplication.this, "FTUE", "MinimiseApp_" + gameID+"_"+usercode);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * on App going foreground
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {

    }


    /**
     * The typeface is loaded outside the try, so a failure there reaches the caller; only the
     * reflective step is guarded.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets){
        final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

        try {
            // The name must match a static Typeface field such as SERIF. Calling set with null
            // writes that static value, so views that later request that default family get the
            // custom font. If the field cannot be found or written, the default font stays
            // unchanged.
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception ignore) {
            // Ignore Exception
        }
    }
}
