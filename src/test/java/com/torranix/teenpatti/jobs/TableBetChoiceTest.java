package com.torranix.teenpatti.jobs;

import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The arrows choose between the turn's least and greatest bet, and chaal bets the one chosen; a bet beyond the
 * player's balance is refused on the spot.
 */
@RunWith(RobolectricTestRunner.class)
public class TableBetChoiceTest {
    @Test
    public void arrowsChooseTheBet() throws Exception {
        AppDriver app = TableFlow.join(1, 4);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.action_button);
        // Seen at a boot of 1000: chaal between 2000 and 4000.
        assertTrue(app.waitFor(() -> "2,000".equals(TableFlow.text(app, R.id.pot_amount_text_2)), 5000));
        TableFlow.tap(app, R.id.bet_increase_button);
        assertEquals("4,000", TableFlow.text(app, R.id.pot_amount_text_2));
        assertFullyDrawn(app, R.id.bet_decrease_button);
        TableFlow.tap(app, R.id.bet_decrease_button);
        assertEquals("2,000", TableFlow.text(app, R.id.pot_amount_text_2));
        assertFullyDrawn(app, R.id.bet_increase_button);
        TableFlow.tap(app, R.id.bet_increase_button);
        int from = GameServer.received.size();
        TableFlow.tap(app, R.id.blind_down_image);
        assertTrue(TableFlow.received(app, from, "raise#").startsWith("raise#4000.0:"));
        // Next turn: chaal between 4000 and 8000, and 5000 chips left.
        TableFlow.awaitTurn(app, true);
        TableFlow.tap(app, R.id.bet_increase_button);
        assertEquals("8,000", TableFlow.text(app, R.id.pot_amount_text_2));
        int before = GameServer.received.size();
        TableFlow.tap(app, R.id.blind_down_image);
        assertEquals("Your balance is too low to raise.", ShadowToast.getTextOfLatestToast());
        app.step(1000);
        assertFalse(GameServer.received.subList(before, GameServer.received.size()).stream().anyMatch(l -> l.startsWith("raise#")));
    }

    /** The arrow that the other one enabled shows at full opacity, not dimmed. */
    private static void assertFullyDrawn(AppDriver app, int arrow) {
        ImageView v = app.current().findViewById(arrow);
        assertTrue(v.isEnabled() && v.getAlpha() == 1f && v.getImageAlpha() == 255);
    }
}
