package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LobbySpinWheelTest {
    @Test
    public void aSpinWinsWhatTheServerAwardsAndCollectsIt() throws Exception {
        System.setProperty("teenpatti.server.seed", "3");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        LobbyActivity lobby = (LobbyActivity) app.current();
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinWheelDialog, 5000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The prizes can be read on the wheel: each segment's white labels are drawn over it.
        View pie = wheel.findViewById(R.id.pieView);
        Bitmap drawn = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(drawn));
        int white = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == Color.WHITE) white++;
            }
        }
        assertTrue(white > 0);
        app.tap(wheel.findViewById(R.id.wheel_spin_button));
        TextView chips = wheel.findViewById(R.id.chips_value), coins = wheel.findViewById(R.id.coins_value);
        assertTrue(app.waitFor(() -> wheel.findViewById(R.id.button_left_panel).isEnabled() && chips.length() > 0, 20000));
        long wonChips = Long.parseLong(chips.getText().toString().replace(",", ""));
        long wonCoins = Long.parseLong(coins.getText().toString().replace(",", ""));
        app.tap(wheel.findViewById(R.id.button_left_panel));
        assertTrue(app.waitFor(() -> !wheel.isShowing(), 10000));
        // The lobby counts the balances up to their new values.
        String chipsNow = String.format("%,d", 10000 + wonChips), coinsNow = String.valueOf(50 + wonCoins);
        app.waitFor(() -> chipsNow.equals(lobby.getBalanceText().getText().toString())
                && coinsNow.equals(lobby.getChipsText().getText().toString()), 10000);
        assertEquals(chipsNow, lobby.getBalanceText().getText().toString());
        assertEquals(coinsNow, lobby.getChipsText().getText().toString());
    }
}
