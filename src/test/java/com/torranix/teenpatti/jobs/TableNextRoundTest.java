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

/** Round flow: a hand ends with its result, the table clears, and the next hand starts with a new boot. */
@RunWith(RobolectricTestRunner.class)
public class TableNextRoundTest {
    @Test
    public void theNextHandFollowsTheResult() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        long game = Long.parseLong(GameDataContainer.getInstance().getGameID());
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.timer_icon);
        TableFlow.received(app, from, "StartA#" + (game + 1));
        assertEquals(String.valueOf(game + 1), GameDataContainer.getInstance().getGameID());
        // The boot of both players, 50 each; the player's chips less the two boots.
        assertTrue(app.waitFor(() -> "100".equals(TableFlow.text(app, R.id.pot_amount_text)), 5000));
        assertEquals("9,900", TableFlow.text(app, R.id.seat_chips_text));
        assertEquals("BLIND", TableFlow.text(app, R.id.blind_label_text));
        // Dealt in blind again after packing, the player can see the cards at the turn.
        TableFlow.awaitTurn(app, false);
        assertTrue(app.current().findViewById(R.id.action_button).isShown());
    }
}
