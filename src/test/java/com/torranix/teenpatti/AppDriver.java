package com.torranix.teenpatti;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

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
    /** What the app asked of other apps' screens (a store page, a share sheet, the system's settings), in order. */
    public final List<Intent> otherApps = new ArrayList<>();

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

    /** Starts an activity over the current one, which pauses, and stops once the new one shows, as the host does. */
    private void start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> below = top();
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) below.stop();
        started.add(c);
        System.out.println("[app] started " + cls.getSimpleName());
    }

    /** The activity that shows: the last started that is not destroyed. */
    private ActivityController<? extends Activity> top() {
        for (int i = started.size() - 1; i >= 0; i--) if (!started.get(i).get().isDestroyed()) return started.get(i);
        return null;
    }

    /** Destroys each finished activity; when the shown one finished, the one below restarts and resumes. */
    private void endFinished() {
        ActivityController<? extends Activity> shown = top();
        if (shown == null) return;
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
            if (c == shown) c.pause().stop();
            c.destroy();
            System.out.println("[app] destroyed " + c.get().getClass().getSimpleName());
        }
        if (shown.get().isDestroyed() && top() != null) top().restart().resume();
    }

    public Activity current() {
        return top() == null ? started.get(started.size() - 1).get() : top().get();
    }

    /**
     * Runs the main looper (and real time, for the sockets) until the condition holds, for at most 'timeoutMs' of
     * the looper's time and of real time both: on a loaded machine the app's clock lags, the server's doesn't.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        for (long looped = 0; looped < timeoutMs || System.currentTimeMillis() < end; looped += 50) {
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
                otherApps.add(next);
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
        endFinished();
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
        tap(v);
    }

    /** Taps a view as a person can: only while it is shown, enabled and has a size, and a tap at its centre reaches it. */
    public void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frame a person sees before tapping
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        Rect r = new Rect();
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is disabled", v.isEnabled());
        assertTrue(name + " has no size", v.getGlobalVisibleRect(r) && r.width() >= 8 && r.height() >= 8);
        View top = hit(v.getRootView(), r.centerX(), r.centerY());
        assertTrue(name + " is covered by " + top, top == null || related(top, v));
        v.performClick();
        step(50);
    }

    /** The view a tap at (x, y) reaches first: the last-drawn shown clickable view whose bounds hold the point. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }
}
