package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.CompulsoryGameStartDialog;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: with the server's auto start on, a lobby left idle after its welcome dialogs prompts a game and starts it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAutoStartTest {
    @Test
    public void anIdleLobbyStartsAGame() throws Exception {
        System.setProperty("teenpatti.autostart.idle", "3");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        // A new guest first spins the welcome wheel and closes the welcome popup; the idle count starts as a dialog closes.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinWheelDialog, 5000));
        Dialog spin = ShadowDialog.getLatestDialog();
        app.tap(spin.findViewById(R.id.wheel_spin_button));
        assertTrue(app.waitFor(() -> spin.findViewById(R.id.button_left_panel).isEnabled(), 20000));
        app.tap(spin.findViewById(R.id.button_left_panel));
        assertTrue(app.waitFor(() -> !spin.isShowing(), 20000));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueLevelUpDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_close_btn));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CompulsoryGameStartDialog, 20000));
        app.step(200);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertEquals("true", app.current().getIntent().getStringExtra("isAutoGameStart"));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getTableID().startsWith("T"), 10000));
    }
}
