package com.torranix.teenpatti.jobs;

import android.content.Intent;
import android.net.Uri;

import com.torranix.teenpatti.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** A friend's refer link hands the friend's code to the server at login. */
@RunWith(RobolectricTestRunner.class)
public class StartReferLinkTest {
    @Test
    public void referLinkReachesTheServer() throws Exception {
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://teenpatti.example/join?req_type=RE&val=QWERTYU")));
        app.loginAsGuest();
        assertTrue(GameServer.received.contains("ExtInvAcpt#QWERTYU"));
    }
}
