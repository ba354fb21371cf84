package com.torranix.teenpatti.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.game.dialogs.TableLeaderboardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The table leaderboard ranks the players by what they won at this table. */
@RunWith(RobolectricTestRunner.class)
public class TableLeaderboardTest {
    @Test
    public void winnerLeadsTheTable() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        String bot = GameDataContainer.getInstance().getUsersData().get(0).getPlayerName().equals(TableFlow.me())
                ? GameDataContainer.getInstance().getUsersData().get(1).getPlayerName() : GameDataContainer.getInstance().getUsersData().get(0).getPlayerName();
        // Packing leaves the pot to the opponent; the board is read in the next hand, as a new hand closes the table's dialogs.
        String pot = TableFlow.text(app, R.id.pot_amount_text), game = GameDataContainer.getInstance().getGameID();
        TableFlow.tap(app, R.id.timer_icon);
        assertTrue(app.waitFor(() -> !game.equals(GameDataContainer.getInstance().getGameID()), 10000));
        TableFlow.awaitTurn(app, false);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.header_button4);
        assertEquals("PRT#" + TableFlow.me(), TableFlow.received(app, from, "PRT#"));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TableLeaderboardDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.player_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("1 " + bot + " " + pot, row(rows.getChildAt(0)));
        assertEquals("2 " + TableFlow.me().substring(0, 8) + " 0", row(rows.getChildAt(1)));
    }

    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.name_text)).getText() + " " + ((TextView) row.findViewById(R.id.bet_text)).getText()
                + " " + ((TextView) row.findViewById(R.id.amount_text)).getText();
    }
}
