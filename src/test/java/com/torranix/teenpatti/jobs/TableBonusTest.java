package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The table's hourly bonus: its label claims the due bonus; tapped again before the next is due, it says so. */
@RunWith(RobolectricTestRunner.class)
public class TableBonusTest {
    @Test
    public void theBonusLabelClaimsThenTellsTheNextIsNotDue() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        assertEquals(app.current().getString(R.string.claim_bonus_text), TableFlow.text(app, R.id.p_bonus_text));
        TableFlow.tap(app, R.id.p_bonus_text_layout);
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.p_bonus_text).isShown()
                && TableFlow.text(app, R.id.p_bonus_text).matches("00:59:[0-9]{2}"), 10000));
        TableFlow.tap(app, R.id.p_bonus_text_layout);
        assertEquals("Your bonus is not ready yet.", ShadowToast.getTextOfLatestToast());
    }
}
