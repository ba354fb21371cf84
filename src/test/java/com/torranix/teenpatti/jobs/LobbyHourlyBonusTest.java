package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.BonusDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyHourlyBonusTest {
    @Test
    public void theDueHourlyBonusIsClaimedAndCollected() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        LobbyActivity lobby = (LobbyActivity) app.current();
        String claim = lobby.getString(R.string.claim_bonus_text);
        assertTrue(app.waitFor(() -> claim.contentEquals(lobby.getTimerText().getText()), 5000));
        app.click(R.id.titleText);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog, 5000));
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals("500", ((TextView) bonus.findViewById(R.id.chip_face_view)).getText().toString());
        app.tap(bonus.findViewById(R.id.collectBtn));
        assertTrue(app.waitFor(() -> !bonus.isShowing() && "10,500".contentEquals(lobby.getBalanceText().getText()), 10000));
        assertTrue(lobby.getTimerText().getText().toString().matches("00:59:[0-9]{2}"));
    }
}
