package com.torranix.teenpatti.jobs;


import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.CompulsoryGameStartDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** With the server's auto start on, a lobby left idle after its welcome dialogs prompts a game and starts it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAutoStartTest {
    @Test
    public void anIdleLobbyStartsAGame() throws Exception {
        System.setProperty("teenpatti.autostart.idle", "3");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        // A new guest first spins the welcome wheel and closes the welcome popup; the idle count starts as a dialog closes.
        TableFlow.spinAndCloseWelcome(app);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CompulsoryGameStartDialog, 20000));
        app.step(200);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertEquals("true", app.current().getIntent().getStringExtra("isAutoGameStart"));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getTableID().startsWith("T"), 10000));
    }
}
