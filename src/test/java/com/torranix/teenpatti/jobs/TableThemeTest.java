package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.game.dialogs.ThemeSelectionDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A table theme bought in the themes strip goes on the table at once; one bought with coins costs the player its coins. */
@RunWith(RobolectricTestRunner.class)
public class TableThemeTest {
    @Test
    public void boughtThemeGoesOnTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.theme_button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeSelectionDialog);
        ThemeSelectionDialog themes = (ThemeSelectionDialog) ShadowDialog.getLatestDialog();
        app.step(200);
        ViewGroup cards = themes.findViewById(R.id.themesView);
        android.view.View london = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if ("london_theme.png".equals(cards.getChildAt(i).findViewById(R.id.themeImage).getTag())) london = cards.getChildAt(i);
        }
        int from = GameServer.received.size();
        // London costs 20 of the player's 50 coins.
        app.tap(london.findViewById(R.id.themeCards));
        assertEquals("TableTheme#" + AppPrefsUtils.getInstance(app.current()).getUserCode() + ":London", TableFlow.received(app, from, "TableTheme#"));
        assertTrue(app.waitFor(() -> !themes.isShowing(), 5000));
        assertEquals("london_theme.png", app.current().findViewById(R.id.table_layout).getTag());
        assertFalse(themes.isShowing());
        TableFlow.leave(app);
        assertTrue(app.waitFor(() -> "30".contentEquals(LobbyActivity.getInstance().getChipsText().getText()), 5000));
    }
}
