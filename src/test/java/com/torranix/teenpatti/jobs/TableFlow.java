package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.commondialogs.CommonRummyDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** Steps the table tests share: a new guest at a play-now table of the server's stand-in, its turns, what the server got. */
final class TableFlow {
    private TableFlow() { }

    /** A new guest logs in and takes play now's stake number 'stake' (-1: the one offered) against 'bots' bots. */
    static AppDriver join(int bots, int stake) throws Exception {
        System.setProperty("teenpatti.server.seed", "7");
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
    }
}
