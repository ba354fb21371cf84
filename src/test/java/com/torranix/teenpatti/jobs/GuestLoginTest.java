package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    @Test
    public void guestLoginOpensTheLobby() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.nbtn_login_btn);
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
    }
}
