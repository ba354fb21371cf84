package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.VerifyMobileDialog;
import com.torranix.teenpatti.dialogs.WatchVideoDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1: a stake whose table wants more chips than the player has offers chips for a video (and, unverified, the OTP
 *  reward) instead of a table. */
@RunWith(RobolectricTestRunner.class)
public class LobbyPlayNowTooFewChipsTest {
    @Test
    public void aTableBeyondTheBalanceOffersChips() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        // The highest stake (boot 5000) asks for 50000 chips; a new guest has 10000.
        ViewGroup stakes = ShadowDialog.getLatestDialog().findViewById(R.id.boards_container);
        app.tap(stakes.getChildAt(stakes.getChildCount() - 1).findViewById(R.id.image_selector));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof WatchVideoDialog && d.isShowing()), 5000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyMobileDialog);
        app.step(500);
        assertTrue(app.current() instanceof LobbyActivity);
        assertFalse(GameServer.received.stream().anyMatch(l -> l.startsWith("CT#")));
    }
}
