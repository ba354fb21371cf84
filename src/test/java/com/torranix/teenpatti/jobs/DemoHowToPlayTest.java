package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.LobbySettingsDialog;
import com.torranix.teenpatti.game.DemoGameActivity;
import com.torranix.teenpatti.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DemoHowToPlayTest {
    /** Lobby settings -> How to play: see cards, double, chaal, show, the win pays out, then join a real table. */
    @Test
    public void howToPlayIsWonThenJoinsARealTable() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.infoIcon);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LobbySettingsDialog, 5000));
        Dialog settings = ShadowDialog.getLatestDialog();
        app.tap(settings.findViewById(R.id.howtoplaybtn));
        assertTrue(app.waitForActivity(DemoGameActivity.class, 5000));
        DemoGameActivity demo = (DemoGameActivity) app.current();
        TextView balance = demo.findViewById(R.id.potAmountText);
        assertTrue(demo.findViewById(R.id.skipTextView).isShown());
        assertFalse(demo.findViewById(R.id.mainShowButton).isShown());

        View seeCards = demo.findViewById(R.id.tableShowButton);
        assertTrue(app.waitFor(() -> seeCards.isShown() && seeCards.isClickable(), 60000));
        assertEquals("9500", digits(balance));
        app.click(R.id.tableShowButton);
        assertTrue(app.waitFor(() -> demo.findViewById(R.id.infoTextView).isShown(), 10000));
        app.click(R.id.tableRootPanel);
        app.click(R.id.doublebetIcon);
        assertEquals("1000", digits(demo.findViewById(R.id.betAmountText)));
        app.click(R.id.chaalButton);
        assertEquals("8500", digits(balance));
        View show = demo.findViewById(R.id.showAmountText);
        assertTrue(app.waitFor(show::isShown, 10000));
        app.click(R.id.showAmountText);
        // The pot (two antes, the chaal and the opponent's call) comes back to the player.
        assertTrue(app.waitFor(() -> "11000".equals(digits(balance)), 30000));

        View join = demo.findViewById(R.id.mainShowButton);
        assertTrue(app.waitFor(join::isShown, 20000));
        app.click(R.id.mainShowButton);
        assertTrue(app.waitForActivity(GameActivity.class, 5000));
        assertTrue(demo.isFinishing());
        Intent intent = app.current().getIntent();
        assertEquals("108", intent.getStringExtra("gameid"));
        assertEquals("classiclimit", intent.getStringExtra("bettype"));
    }

    private static String digits(View text) {
        return ((TextView) text).getText().toString().replaceAll("\\D", "");
    }
}
