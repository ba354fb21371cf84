package com.torranix.teenpatti.jobs;

import android.content.Intent;

import com.torranix.teenpatti.Ads.YouTubeActivity;
import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** J17: an ad video whose player can't start says so and gives the lobby back. */
@RunWith(RobolectricTestRunner.class)
public class StartYouTubeTest {
    @Test
    public void failedPlayerLetsThePersonOut() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.nbtn_login_btn);
        assertTrue(app.waitForActivity(LobbyActivity.class, 20000));
        // As VideoAdManager opens a YouTube ad.
        app.current().startActivity(new Intent(app.current(), YouTubeActivity.class)
                .putExtra("video_id", "v1").putExtra("url", "Ad").putExtra("from", "Ads"));
        assertTrue(app.waitForActivity(YouTubeActivity.class, 5000));
        app.step(200);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NETWORK_ERROR"));
        assertTrue(app.current().isFinishing());
    }
}
