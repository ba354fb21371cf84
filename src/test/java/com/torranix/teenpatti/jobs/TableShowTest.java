package com.torranix.teenpatti.jobs;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** With two players left, show ends the hand: both players are named and the opponent's cards turn face up. */
@RunWith(RobolectricTestRunner.class)
public class TableShowTest {
    @Test
    public void showRevealsTheHands() throws Exception {
        System.setProperty("teenpatti.server.seed", "3");
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        assertEquals("SHOW", TableFlow.text(app, R.id.seat_chips_text_2));
        String game = GameDataContainer.getInstance().getGameID();
        PlayerSeatsData opponent = null;
        for (PlayerSeatsData p : GameDataContainer.getInstance().getUsersData()) if (!p.getPlayerName().equals(TableFlow.me())) opponent = p;
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.show_button);
        assertEquals("Show#" + game, TableFlow.received(app, from, "Show#"));
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.bannerLayout).isShown(), 5000));
        // The result panel names the winner first (seed 3: the opponent), then the player who asked for the show (names
        // cut to 8 letters); the show's bet went as a bet, and nothing threw.
        assertEquals(opponent.getPlayerName(), TableFlow.text(app, R.id.banner_text));
        assertEquals(TableFlow.me().substring(0, 8), TableFlow.text(app, R.id.banner_text1));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.throwable instanceof NumberFormatException));
        for (int i = 1; i <= 3; i++) {
            ImageView card = app.current().findViewById(app.current().getResources().getIdentifier(
                    "seat" + opponent.getSeatPosition() + "_card" + i, "id", app.current().getPackageName()));
            assertTrue(app.waitFor(() -> card.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) card.getDrawable()).getBitmap() != null, 5000));
        }
    }
}
