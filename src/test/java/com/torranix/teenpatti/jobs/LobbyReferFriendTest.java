package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.BonusDialog;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The player shares their own refer code; a friend's refer code redeemed from free chips; the referred bonus is collected. */
@RunWith(RobolectricTestRunner.class)
public class LobbyReferFriendTest {
    @Test
    public void friendsCodeGivesTheReferredBonus() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        // The friend logs in on a device of their own and reads their refer code.
        String code = TableFlow.guestElsewhere("Friend", "ref_code");
        app.step(2000);
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.refer_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReferDialog, 5000));
        Dialog refer = ShadowDialog.getLatestDialog();
        // What the server pays the player for each friend who comes with the player's code.
        assertEquals("Get 2,000 chips for every friend who joins.", ((TextView) refer.findViewById(R.id.lds)).getText().toString());
        // More shares the player's own code with the server's refer picture.
        TableFlow.installShareTarget();
        TableFlow.share(app, refer.findViewById(R.id.more_icon));
        ((EditText) refer.findViewById(R.id.code_input)).setText(code);
        app.tap(refer.findViewById(R.id.redeem_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog, 5000));
        assertTrue(!refer.isShowing());
        app.step(200);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.collectBtn));
        assertTrue(app.waitFor(() -> "11,000".contentEquals(LobbyActivity.getInstance().getBalanceText().getText()), 5000));
        assertEquals("60", LobbyActivity.getInstance().getChipsText().getText().toString());
    }
}
