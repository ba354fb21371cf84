package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Packing gives up the hand; the table tells that the player packed. */
@RunWith(RobolectricTestRunner.class)
public class TablePackTest {
    @Test
    public void packingGivesUpTheHand() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        String game = GameDataContainer.getInstance().getGameID();
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.timer_icon);
        assertEquals("Pack#" + game, TableFlow.received(app, from, "Pack#"));
        String me = TableFlow.me();
        assertTrue(app.waitFor(() -> (me.substring(0, 8) + " packed.").equals(TableFlow.text(app, R.id.table_info_text)), 5000));
    }
}
