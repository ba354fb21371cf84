package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.CoinsConvertDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyConvertCoinsTest {
    @Test
    public void coinsTurnIntoChipsAtTheServersRate() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        LobbyActivity lobby = (LobbyActivity) app.current();
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.convert_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoinsConvertDialog, 5000));
        Dialog convert = ShadowDialog.getLatestDialog();
        // The least a conversion takes, 10 coins, at 100 chips a coin.
        assertEquals("10", ((TextView) convert.findViewById(R.id.stepperButtonValue)).getText().toString());
        assertEquals("1,000", ((TextView) convert.findViewById(R.id.convertedText)).getText().toString());
        app.tap(convert.findViewById(R.id.convertSubmit));
        assertTrue(app.waitFor(() -> !convert.isShowing() && "40".contentEquals(lobby.getChipsText().getText()), 5000));
        assertEquals("11,000", lobby.getBalanceText().getText().toString());
        assertEquals("1,000 " + lobby.getString(R.string.convert_coins_chips_toast), ShadowToast.getTextOfLatestToast());
    }
}
