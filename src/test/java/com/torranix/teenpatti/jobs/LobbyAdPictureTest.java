package com.torranix.teenpatti.jobs;

import android.os.Environment;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.common.ThemeImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** A picture the server doesn't have leaves the pictures after it to load, as the ad rotator's and the themes' do. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAdPictureTest {
    @Test
    public void aMissingPictureLeavesTheNextOneToLoad() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        String web = "http://127.0.0.1:" + GameServer.lobbyPort();
        // As on a device: the pictures are cached on the mounted storage, in a folder of their own.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ThemeImageLoader loader = new ThemeImageLoader(app.current());
        ImageView missing = new ImageView(app.current()), banner = new ImageView(app.current());
        missing.setTag(web + "/ads/none.png");
        loader.getTableBg(web + "/ads/none.png", app.current(), missing, null, null);
        // Not found with nothing cached yet: the loader drops its empty cache folder.
        assertTrue(app.waitFor(() -> !loader.cacheDir.exists(), 5000));
        banner.setTag(web + "/ads/rotator.png");
        loader.getTableBg(web + "/ads/rotator.png", app.current(), banner, null, null);
        assertTrue(app.waitFor(() -> banner.getBackground() != null, 5000));
    }
}
