package com.torranix.teenpatti.jobs;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Seeing the cards shows the player's three cards and their hand, and turns blind into chaal. */
@RunWith(RobolectricTestRunner.class)
public class TableSeeCardsTest {
    @Test
    public void seeingTheCardsShowsThem() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        assertTrue(TableFlow.text(app, R.id.blind_label_text).isEmpty() || "BLIND".equals(TableFlow.text(app, R.id.blind_label_text)));
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.action_button);
        assertTrue(TableFlow.received(app, from, "SeeCards#").startsWith("SeeCards#" + TableFlow.me() + ":"));
        assertTrue(app.waitFor(() -> "CHAAL".equals(TableFlow.text(app, R.id.blind_label_text)), 5000));
        for (int id : new int[] {R.id.card_image1, R.id.card_image2, R.id.card_image3}) {
            ImageView card = app.current().findViewById(id);
            assertTrue(card.isShown() && card.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) card.getDrawable()).getBitmap() != null);
        }
        assertFalse(TableFlow.text(app, R.id.offer_text).isEmpty());
        assertTrue(app.current().findViewById(R.id.offer_text).isShown());
    }
}
