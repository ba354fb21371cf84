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

/** The blind button bets the stake's blind amount; the player's chips show what is left. */
@RunWith(RobolectricTestRunner.class)
public class TableBlindChaalTest {
    @Test
    public void blindBetsTheSelectedAmount() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        assertEquals("50", TableFlow.text(app, R.id.pot_amount_text_2));
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.blind_down_image);
        GameDataContainer table = GameDataContainer.getInstance();
        assertEquals("raise#50.0:" + TableFlow.me() + ":" + table.getTableID() + ":" + table.getRoundNumber(), TableFlow.received(app, from, "raise#"));
        // 10,000 less the boot and the blind, 50 each
        assertTrue(app.waitFor(() -> "9,900".equals(TableFlow.text(app, R.id.seat_chips_text)), 5000));
    }
}
