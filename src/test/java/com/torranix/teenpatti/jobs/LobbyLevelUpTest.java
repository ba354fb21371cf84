package com.torranix.teenpatti.jobs;

import android.view.View;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * J25: a round that lifts the player a level (10 XP a level here) brings the level-up popup at the table, and the
 * lobby keeps the flag that shows it again when the player returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyLevelUpTest {
    @Test
    public void roundThatLevelsUpShowsThePopup() throws Exception {
        System.setProperty("teenpatti.level.xp", "10");
        System.setProperty("teenpatti.table.wait", "1");
        System.setProperty("teenpatti.bot.delay", "200");
        System.setProperty("teenpatti.server.seed", "7");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertTrue(app.waitFor(() -> GameActivity.packButton != null && GameActivity.packButton.getVisibility() == View.VISIBLE
                && GameActivity.packButton.isEnabled(), 20000));
        app.tap(GameActivity.packButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueLevelUpDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(AppPrefsUtils.getInstance(app.current()).getLevelDialogInfo());
    }
}
