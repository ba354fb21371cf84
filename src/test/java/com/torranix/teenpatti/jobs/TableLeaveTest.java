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

/** J20: the back control's menu leaves the table after a confirmation; the table closes. */
@RunWith(RobolectricTestRunner.class)
public class TableLeaveTest {
    @Test
    public void leavingClosesTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.header_button);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.exitTableButton));
        app.step(200);
        String game = GameDataContainer.getInstance().getGameID();
        int from = GameServer.received.size();
        android.app.Activity table = app.current();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        assertEquals("close#" + game, TableFlow.received(app, from, "close#"));
        assertTrue(table.isFinishing());
    }
}
