package com.torranix.teenpatti;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its launcher activity against the game server's stand-in, as a person would. */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the server's stand-in on free ports and points the app's lobby setting at it. */
    public AppDriver() throws Exception {
        if (System.getProperty("teenpatti.lobby.port") == null) {
            System.setProperty("teenpatti.lobby.port", "0");
            System.setProperty("teenpatti.table.port", "0");
        }
        GameServer.start();
        System.setProperty("teenpatti.lobby.port", String.valueOf(GameServer.lobbyPort()));
    }

    /** Starts the app at SplashActivity, as the launcher does. */
    public AppDriver launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the app at SplashActivity with the given intent, as a link or a notification does. */
    public AppDriver launch(Intent intent) {
        grantAllFilesAccess();
        // The host plays no sound: every sound the app opens is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames run only as the looper's clock passes them: looping animations would otherwise run the clock ahead.
        ShadowChoreographer.setPaused(true);
        start(SplashActivity.class, intent);
        return this;
    }

    /** The person grants the storage access the lobby asks for at first open. */
    public void grantAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private void start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        System.out.println("[app] started " + cls.getSimpleName());
    }

    public Activity current() {
        return started.get(started.size() - 1).get();
    }

    /** Runs the main looper (and real time, for the sockets) until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step(50);
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** Lets 'ms' of main-looper time pass, starting any activity the app asked for. */
    public void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try { Thread.sleep(ms / 2); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) { // another app's screen: a store page, a share sheet
                System.out.println("[app] asked another app for " + next.getAction() + " " + next.getData());
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                start(cls, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From the login screen: the person taps guest login, and the lobby opens and settles. */
    public LobbyActivity loginAsGuest() {
        assertTrue(waitForActivity(MainActivity.class, 20000));
        assertTrue(waitFor(() -> ((MainActivity) current()).guestMode, 20000));
        click(R.id.nbtn_login_btn);
        assertTrue(waitForActivity(LobbyActivity.class, 20000));
        step(2000);
        return (LobbyActivity) current();
    }

    public boolean waitForActivity(Class<? extends Activity> cls, long timeoutMs) {
        return waitFor(() -> cls.isInstance(current()), timeoutMs);
    }

    public void click(int id) {
        View v = current().findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " on " + current());
        v.performClick();
        step(50);
    }
}
