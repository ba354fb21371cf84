package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Switching table closes this table and seats the player at another one of the same stake. */
@RunWith(RobolectricTestRunner.class)
public class TableSwitchTest {
    @Test
    public void switchingMovesToAnotherTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        String table = GameDataContainer.getInstance().getTableID(), game = GameDataContainer.getInstance().getGameID();
        TableFlow.tap(app, R.id.header_button);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.switchTableButton));
        app.step(200);
        int from = GameServer.received.size();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_play_btn));
        assertEquals("close#" + game, TableFlow.received(app, from, "close#"));
        assertTrue(TableFlow.received(app, from, "sTable#").startsWith("sTable#gdid:109,sid:" + TableFlow.me() + ","));
        assertTrue(app.waitFor(() -> !table.equals(GameDataContainer.getInstance().getTableID()) && GameDataContainer.getInstance().getTableID().startsWith("T"), 10000));
        TableFlow.awaitTurn(app, false);
    }
}
