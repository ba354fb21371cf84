package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.game.dialogs.LeagueIntroDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: a round that lifts the player into a new league (2 XP a level here: level 6, league 2) welcomes it at the table. */
@RunWith(RobolectricTestRunner.class)
public class TableLeagueUpTest {
    @Test
    public void aNewLeagueIsWelcomedByName() throws Exception {
        System.setProperty("teenpatti.level.xp", "2");
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.timer_icon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueIntroDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to \"SINGAPORE\"", ((TextView) welcome.findViewById(R.id.welcometext)).getText().toString());
        assertEquals("Level - 6 to 10", ((TextView) welcome.findViewById(R.id.level_txt)).getText().toString());
    }
}
