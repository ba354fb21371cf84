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

/**
 * A seen player whose previous player has seen asks that player for a side show; the two hands are compared.
 * (On the way the bot before the player asks first, and the player refuses.)
 */
@RunWith(RobolectricTestRunner.class)
public class TableSideShowTest {
    @Test
    public void sideShowComparesWithThePreviousPlayer() throws Exception {
        AppDriver app = TableFlow.join(2, -1);
        TableFlow.seeChaalUntilAskedForSideShow(app);
        int from = GameServer.received.size();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reject_sideshow));
        TableFlow.received(app, from, "sideshowRjct#");
        TableFlow.awaitTurn(app, false);
        assertEquals("SIDE SHOW", TableFlow.text(app, R.id.seat_chips_text_2));
        String game = GameDataContainer.getInstance().getGameID();
        from = GameServer.received.size();
        TableFlow.tap(app, R.id.show_button);
        assertEquals("sideshowReq#" + TableFlow.me() + ":" + game, TableFlow.received(app, from, "sideshowReq#"));
        // The two hands' boxes: the player's first, then the one asked.
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.side_show_view).isShown()
                && TableFlow.me().substring(0, 8).equals(TableFlow.text(app, R.id.winner_text)), 10000));
    }
}
