package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.dialogs.SlotsDialog;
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

/** A stake whose table wants more chips than the player has offers chips for a video (and, unverified, the OTP
 *  reward) instead of a table. */
@RunWith(RobolectricTestRunner.class)
public class LobbyPlayNowTooFewChipsTest {
    @Test
    public void aTableBeyondTheBalanceOffersChips() throws Exception {
        System.setProperty("teenpatti.server.seed", "7");
        AppDriver app = new AppDriver().launch();
        LobbyActivity lobby = app.loginAsGuest();
        // A new guest's 10,000 chips lose the least bet, 100, in the slots.
        app.click(R.id.slotsButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SlotsDialog, 5000));
        Dialog slots = ShadowDialog.getLatestDialog();
        app.step(1000);
        app.tap(slots.findViewById(R.id.sl_spin));
        assertTrue(app.waitFor(() -> "9,900".contentEquals(lobby.getBalanceText().getText()), 15000));
        app.tap(slots.findViewById(R.id.back));
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        // The stake of boot 1000 asks for 10,000 chips.
        ViewGroup stakes = ShadowDialog.getLatestDialog().findViewById(R.id.boards_container);
        app.tap(stakes.getChildAt(stakes.getChildCount() - 2).findViewById(R.id.image_selector));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof WatchVideoDialog && d.isShowing()), 5000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyMobileDialog);
        app.step(500);
        assertTrue(app.current() instanceof LobbyActivity);
        assertFalse(GameServer.received.stream().anyMatch(l -> l.startsWith("CT#")));
    }
}
