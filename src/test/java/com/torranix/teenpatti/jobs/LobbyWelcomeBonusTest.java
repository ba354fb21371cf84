package com.torranix.teenpatti.jobs;

import android.app.Dialog;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.SpinWheelDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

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
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity && ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.nbtn_login_btn);
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinWheelDialog, 5000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        assertTrue(wheel.findViewById(R.id.wheel_spin_button).isClickable());
    }
}
