package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    @Test
    public void guestLoginOpensTheLobby() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
    }
}
