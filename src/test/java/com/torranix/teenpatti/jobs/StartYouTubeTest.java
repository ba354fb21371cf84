package com.torranix.teenpatti.jobs;

import android.content.Intent;

import com.torranix.teenpatti.Ads.YouTubeActivity;
import com.torranix.teenpatti.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** An ad video whose player can't start says so and gives the lobby back. */
@RunWith(RobolectricTestRunner.class)
public class StartYouTubeTest {
    @Test
    public void failedPlayerLetsThePersonOut() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        // As VideoAdManager opens a YouTube ad.
        app.current().startActivity(new Intent(app.current(), YouTubeActivity.class)
                .putExtra("video_id", "v1").putExtra("url", "Ad").putExtra("from", "Ads"));
        assertTrue(app.waitForActivity(YouTubeActivity.class, 5000));
        android.app.Activity player = app.current();
        app.step(200);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NETWORK_ERROR"));
        assertTrue(player.isFinishing());
    }
}
