package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entering a table joins it; the player sits in the first seat and the opponent's seat shows its name. */
@RunWith(RobolectricTestRunner.class)
public class TableJoinTest {
    @Test
    public void enteringATableTakesASeat() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        assertTrue(TableFlow.received(app, 0, "CT#").contains(",sid:" + TableFlow.me() + ","));
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getUsersData().size() == 2, 10000));
        app.step(500);
        int[] names = {R.id.player_name1, R.id.player_name2, R.id.player_name3, R.id.player_name4, R.id.player_name5};
        for (PlayerSeatsData p : GameDataContainer.getInstance().getUsersData()) {
            String name = p.getPlayerName();
            if (name.equals(TableFlow.me())) assertEquals("1", p.getSeatPosition());
            assertEquals(name.substring(0, Math.min(8, name.length())), TableFlow.text(app, names[Integer.parseInt(p.getSeatPosition()) - 1]));
        }
    }
}
