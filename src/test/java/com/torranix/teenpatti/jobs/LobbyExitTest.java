package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.ExitActivity;
import com.torranix.teenpatti.dialogs.LogoutDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: Back in the lobby asks to exit; Yes says BYE, closes the lobby channel and ends the app. */
@RunWith(RobolectricTestRunner.class)
public class LobbyExitTest {
    @Test
    public void backThenYesExits() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.current().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LogoutDialog2);
        assertEquals(app.current().getString(R.string.logout_popup_back_action),
                ((TextView) ask.findViewById(R.id.tv_alert_msg)).getText().toString());
        ask.findViewById(R.id.btn_alert_yes).performClick();
        assertNull(MainActivity.getInstance().getChannelFuture());
        // ExitActivity ends the process: taken from the queue before the driver would start it.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
    }
}
