package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;
import com.torranix.teenpatti.dialogs.MobileRewardsDialog;
import com.torranix.teenpatti.dialogs.VerifyMobileDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Free chips, verify, a mobile number, the OTP the stand-in "sent by SMS", the reward. */
@RunWith(RobolectricTestRunner.class)
public class LobbyVerifyMobileTest {
    @Test
    public void otpVerifiesTheNumberAndPaysTheReward() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.verify_button));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyMobileDialog, 5000));
        Dialog verify = ShadowDialog.getLatestDialog();
        EditText input = verify.findViewById(R.id.verify_mobilenum_inputfield);
        TextView submit = verify.findViewById(R.id.btn_layout_orange_button);
        input.setText("9876543210");
        app.tap(submit);
        String verifyLabel = app.current().getString(R.string.V3_verify);
        assertTrue(app.waitFor(() -> verifyLabel.contentEquals(submit.getText()), 5000));
        input.setText(GameServer.otpFor("9876543210"));
        app.tap(submit);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MobileRewardsDialog, 5000));
        assertEquals("5000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.amountView)).getText().toString());
        assertTrue(!verify.isShowing());
    }
}
