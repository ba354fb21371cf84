package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.FreeChipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LobbyWatchVideoTest {
    @Test
    public void aVideoThatNoNetworkFillsIsReported() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        app.click(R.id.freeChipsLayout);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeChipsDialog, 5000));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.video_button));
        String unable = app.current().getString(R.string.unable_to_watch_video);
        assertTrue(app.waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
