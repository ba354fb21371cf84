package com.torranix.teenpatti.jobs;

import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    @Test
    public void guestLoginOpensTheLobby() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity && ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.nbtn_login_btn);
        // While the login is under way, its wait says so.
        assertEquals("Logging you in, please wait…",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_text)).getText().toString());
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
    }
}
