package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.commondialogs.CommonRummyDialog;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the table tests share: a new guest at a play-now table of the server's stand-in, its turns, what the server got. */
final class TableFlow {
    private TableFlow() { }

    /** A new guest logs in and takes play now's stake number 'stake' (-1: the one offered) against 'bots' bots (deal: seed 7 unless set). */
    static AppDriver join(int bots, int stake) throws Exception {
        if (System.getProperty("teenpatti.server.seed") == null) System.setProperty("teenpatti.server.seed", "7");
        if (System.getProperty("teenpatti.table.wait") == null) System.setProperty("teenpatti.table.wait", "1");
        System.setProperty("teenpatti.bot.delay", "400");
        System.setProperty("teenpatti.table.bots", String.valueOf(bots));
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        if (stake >= 0) {
            ViewGroup stakes = ShadowDialog.getLatestDialog().findViewById(R.id.boards_container);
            app.tap(stakes.getChildAt(stake).findViewById(R.id.image_selector));
        }
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        return app;
    }

    static String me() {
        return AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
    }

    /** Waits for the player's next turn with the cards dealt, after a turn of someone else when 'after' is set. */
    static void awaitTurn(AppDriver app, boolean after) {
        if (after) assertTrue(app.waitFor(() -> !me().equals(GameDataContainer.getInstance().getActivePlayer()), 15000));
        assertTrue(app.waitFor(() -> me().equals(GameDataContainer.getInstance().getActivePlayer())
                && GameDataContainer.getInstance().isCardDistributionDone, 20000));
        app.step(300);
    }

    /** Waits until the server has received a line starting with 'prefix' since line number 'from'; returns it. */
    static String received(AppDriver app, int from, String prefix) {
        String[] line = new String[1];
        assertTrue("server never got " + prefix, app.waitFor(() -> {
            String[] all = GameServer.received.toArray(new String[0]); // a snapshot: the server adds lines meanwhile
            for (int i = from; i < all.length; i++) if (all[i].startsWith(prefix)) line[0] = all[i];
            return line[0] != null;
        }, 15000));
        return line[0];
    }

    /** Taps a table control as a person can (AppDriver.tap), then lets the table answer. */
    static void tap(AppDriver app, int id) {
        app.click(id);
        app.step(50);
    }

    static String text(AppDriver app, int id) {
        return String.valueOf(((android.widget.TextView) app.current().findViewById(id)).getText());
    }

    /** Against two bots: the player sees, chaals, and the seen bot after it asks the player for a side show. */
    static void seeChaalUntilAskedForSideShow(AppDriver app) {
        awaitTurn(app, false);
        tap(app, R.id.action_button);
        assertTrue(app.waitFor(() -> "CHAAL".equals(text(app, R.id.blind_label_text)), 5000));
        tap(app, R.id.blind_down_image);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonRummyDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        app.step(100);
    }

    /** A new guest first spins the welcome wheel, collects, and closes the welcome popup that follows. */
    static void spinAndCloseWelcome(AppDriver app) {
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinWheelDialog, 5000));
        Dialog spin = ShadowDialog.getLatestDialog();
        app.tap(spin.findViewById(R.id.wheel_spin_button));
        assertTrue(app.waitFor(() -> spin.findViewById(R.id.button_left_panel).isEnabled(), 20000));
        app.tap(spin.findViewById(R.id.button_left_panel));
        assertTrue(app.waitFor(() -> !spin.isShowing(), 20000));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueLevelUpDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_close_btn));
    }

    /** The player leaves the table by its menu, confirms, and is back in the lobby. */
    static void leave(AppDriver app) {
        app.click(R.id.header_button);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.exitTableButton));
        app.step(200);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        assertTrue(app.waitForActivity(LobbyActivity.class, 5000));
    }

    /** The phone has an app that takes shared pictures, as a messenger does. */
    static void installShareTarget() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.Share");
        pm.addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(messenger, filter);
    }

    /**
     * Taps a share control and waits until the app opens the share sheet (another app's screen).
     * The phone's messenger (installShareTarget) takes pictures only, so the sheet opens only with the share's picture.
     */
    static void share(AppDriver app, View control) {
        int from = app.otherApps.size();
        app.tap(control);
        assertTrue("no share sheet", app.waitFor(() -> app.otherApps.subList(from, app.otherApps.size()).stream()
                .anyMatch(i -> Intent.ACTION_CHOOSER.equals(i.getAction())), 15000));
    }

    /** Someone logs in as a guest on a device of their own; returns the value of 'key' in the login reply (GLS#). */
    static String guestElsewhere(String name, String key) throws Exception {
        try (Socket s = new Socket(AppProperties.lobbyHost, GameServer.lobbyPort())) {
            s.getOutputStream().write(("Connect#type:android\nGuestLogin#name:" + name + ",ucode:,gstId:,imgid:2,datetime:x\n")
                    .getBytes(StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                int at = line.indexOf(key + ":") + key.length() + 1;
                if (line.startsWith("GLS#")) return line.substring(at, line.indexOf(',', at));
            }
        }
        return null;
    }
}
