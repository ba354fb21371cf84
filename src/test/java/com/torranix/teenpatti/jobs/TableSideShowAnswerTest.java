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

/** Asked for a side show by the next player, the player accepts; both hands are compared. */
@RunWith(RobolectricTestRunner.class)
public class TableSideShowAnswerTest {
    @Test
    public void acceptingASideShowComparesTheHands() throws Exception {
        AppDriver app = TableFlow.join(2, -1);
        TableFlow.seeChaalUntilAskedForSideShow(app);
        String game = GameDataContainer.getInstance().getGameID();
        int from = GameServer.received.size();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.accept_sideshow));
        assertEquals("sideshowAcpt#" + TableFlow.me() + ":" + game, TableFlow.received(app, from, "sideshowAcpt#"));
        // The two hands' boxes: the asker's first, then the player's.
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.side_show_view).isShown()
                && TableFlow.me().substring(0, 8).equals(TableFlow.text(app, R.id.winner_text2)), 10000));
        // The player wins (seed 7) and the asker packs; the hand goes on, and at the player's next turn the player's
        // cards still show.
        TableFlow.awaitTurn(app, true);
        assertTrue(app.current().findViewById(R.id.seat1_card1).isShown());
    }
}
