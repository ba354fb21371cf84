package com.torranix.teenpatti.jobs;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.ProfileInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tapping the own picture at the table opens the own profile, asked of the lobby, with the player's statistics. */
@RunWith(RobolectricTestRunner.class)
public class TableOwnProfileTest {
    @Test
    public void ownProfileOpensFromTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        // A hand played to the show, so that the profile's statistics count it.
        TableFlow.awaitTurn(app, false);
        String game = GameDataContainer.getInstance().getGameID();
        TableFlow.tap(app, R.id.show_button);
        assertTrue(app.waitFor(() -> !game.equals(GameDataContainer.getInstance().getGameID()), 15000));
        TableFlow.awaitTurn(app, false);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.player_avatar1);
        TableFlow.received(app, from, "ProfileData#");
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfileInfoDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(TableFlow.me(), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_name)).getText().toString());
        assertEquals("Level 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.profile_level_textview)).getText().toString());
        // The statistics grid: each label with its value from PROFILE_DATA#; the first cell counts the games played.
        GridView stats = ShadowDialog.getLatestDialog().findViewById(R.id.profile_avatar_grid);
        assertTrue(app.waitFor(() -> stats.getChildCount() > 0, 5000));
        assertEquals("Games Played", ((TextView) stats.getChildAt(0).findViewById(R.id.profilestats_label)).getText().toString());
        assertEquals("1", ((TextView) stats.getChildAt(0).findViewById(R.id.profilestats_value)).getText().toString());
    }
}
