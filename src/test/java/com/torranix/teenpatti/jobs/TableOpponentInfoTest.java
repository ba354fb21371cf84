package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.dialogs.OpponentInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tapping the opponent's picture asks the server for the player's record and shows it. */
@RunWith(RobolectricTestRunner.class)
public class TableOpponentInfoTest {
    @Test
    public void opponentsRecordIsShown() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        PlayerSeatsData bot = null;
        for (PlayerSeatsData p : GameDataContainer.getInstance().getUsersData()) if (!p.getPlayerName().equals(TableFlow.me())) bot = p;
        int from = GameServer.received.size();
        TableFlow.tap(app, app.current().getResources().getIdentifier("player_avatar" + bot.getSeatPosition(), "id", app.current().getPackageName()));
        assertEquals("OppPro#" + bot.getPlayerName() + ":" + GameDataContainer.getInstance().getTableID(), TableFlow.received(app, from, "OppPro#"));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpponentInfoDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(bot.getPlayerName().substring(0, Math.min(8, bot.getPlayerName().length())),
                ((android.widget.TextView) info.findViewById(R.id.us_name)).getText().toString());
        assertEquals("0", ((android.widget.TextView) info.findViewById(R.id.big_pot_value_text_view)).getText().toString());
        assertEquals("0", ((android.widget.TextView) info.findViewById(R.id.three_cards_value_text_view)).getText().toString());
    }
}
