package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.commonviews.RollControll;
import com.torranix.teenpatti.dialogs.SlotsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbySlotsTest {
    @Test
    public void aSpinBetsTheLevelsMinimumAndPaysTheServersHand() throws Exception {
        System.setProperty("teenpatti.server.seed", "3");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.slotsButton);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SlotsDialog, 5000));
        Dialog slots = ShadowDialog.getLatestDialog();
        TextView bet = slots.findViewById(R.id.sl_bet_amount), balance = slots.findViewById(R.id.sl_balance_txt);
        TextView win = slots.findViewById(R.id.sl_win_amount);
        assertTrue(app.waitFor(() -> "100".contentEquals(bet.getText()), 2000));
        app.tap(slots.findViewById(R.id.sl_spin));
        assertTrue(app.waitFor(() -> !"10,000".contentEquals(balance.getText()) && !RollControll.isRoll, 15000));
        app.step(2000);
        long won = Long.parseLong(win.getText().toString().replace(",", ""));
        assertEquals(String.format("%,d", 10000 - 100 + won), balance.getText().toString());
    }
}
