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

import gameserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A round that lifts the player into a new league welcomes it at the table by name; here (1 XP a level, from
 * level 30) past the last league's levels, into that league.
 */
@RunWith(RobolectricTestRunner.class)
public class TableLeagueUpTest {
    @Test
    public void aNewLeagueIsWelcomedByName() throws Exception {
        System.setProperty("teenpatti.level.xp", "1");
        AppDriver app = TableFlow.join(1, -1);
        Accounts.setXp(TableFlow.me(), 29);
        TableFlow.awaitTurn(app, false);
        TableFlow.tap(app, R.id.timer_icon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LeagueIntroDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to \"VEGAS\"", ((TextView) welcome.findViewById(R.id.welcometext)).getText().toString());
        assertEquals("Level - 31 to 35", ((TextView) welcome.findViewById(R.id.level_txt)).getText().toString());
    }
}
