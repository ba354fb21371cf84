package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.RateUsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The back control's menu leaves the table after a confirmation; the table closes and the lobby below resumes,
 * where a player who has just won a hand is asked to rate the game.
 */
@RunWith(RobolectricTestRunner.class)
public class TableLeaveTest {
    @Test
    public void leavingClosesTheTable() throws Exception {
        System.setProperty("teenpatti.table.wait", "5");
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        // The player shows at once and wins the hand (seed 7), then leaves before the next one.
        TableFlow.tap(app, R.id.show_button);
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.bannerLayout).isShown(), 5000));
        String game = GameDataContainer.getInstance().getGameID();
        int from = GameServer.received.size();
        TableFlow.leave(app);
        assertEquals("close#" + game, TableFlow.received(app, from, "close#"));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RateUsDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
    }
}
