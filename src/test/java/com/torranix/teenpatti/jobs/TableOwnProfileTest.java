package com.torranix.teenpatti.jobs;

import android.widget.EditText;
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

/** J12: tapping the own picture at the table opens the own profile, asked of the lobby. */
@RunWith(RobolectricTestRunner.class)
public class TableOwnProfileTest {
    @Test
    public void ownProfileOpensFromTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.player_avatar1);
        TableFlow.received(app, from, "ProfileData#");
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfileInfoDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(TableFlow.me(), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_name)).getText().toString());
        assertEquals("Level 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.profile_level_textview)).getText().toString());
    }
}
