package com.torranix.teenpatti.jobs;

import android.content.Intent;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.PlayNowDialog;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Play now offers the classic stakes and joins a table of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class LobbyPlayNowTest {
    @Test
    public void playNowJoinsATable() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.playNowButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayNowDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.playnow_button));
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        Intent table = app.current().getIntent();
        assertEquals("classiclimit", table.getStringExtra("bettype"));
        assertEquals(String.valueOf(GameServer.tablePort()), table.getStringExtra("port"));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getTableID().startsWith("T"), 10000));
        assertTrue(GameServer.received.stream().anyMatch(l -> l.startsWith("CT#gdid:" + table.getStringExtra("gameid") + ",")));
    }
}
