package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyWelcomeBonusTest {
    @Test
    public void theFirstLoginOfTheDayOpensTheWelcomeWheel() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinWheelDialog, 5000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        assertTrue(wheel.findViewById(R.id.wheel_spin_button).isClickable());
    }
}
