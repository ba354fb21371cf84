package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.dialogs.LeagueLevelUpDialog;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A round that lifts the player a level (10 XP a level here) brings the level-up popup at the table, and the
 * lobby shows it again when the player returns, with the level-up bonus and the share of the new level.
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
        TableFlow.spinAndCloseWelcome(app);
        Dialog welcome = AppDataContainer.getInstance().getLeagueLevelBonusDialog();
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
        // Back in the lobby the popup shows again, with its share: More shares the server's level-up picture.
        Dialog gamePopup = ShadowDialog.getLatestDialog();
        assertTrue(app.waitFor(() -> !gamePopup.isShowing(), 30000));
        TableFlow.leave(app);
        // The lobby's own popup: a table popup of a later hand may still be the latest dialog.
        assertTrue(app.waitFor(() -> AppDataContainer.getInstance().getLeagueLevelBonusDialog() != welcome
                && AppDataContainer.getInstance().getLeagueLevelBonusDialog().isShowing(), 10000));
        Dialog popup = AppDataContainer.getInstance().getLeagueLevelBonusDialog();
        // The level-up bonus of the player's league (Goa), chips and coins, as the server pays it.
        assertTrue(app.waitFor(() -> "1000".equals(((TextView) popup.findViewById(R.id.chip_face_view)).getText().toString()), 5000));
        assertEquals("5", ((TextView) popup.findViewById(R.id.coin_face_view)).getText().toString());
        TableFlow.installShareTarget();
        TableFlow.share(app, popup.findViewById(R.id.img_more));
    }
}
