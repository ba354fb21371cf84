package com.torranix.teenpatti.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.SplashActivity;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Without a network the splash says so and waits; when the network comes back the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashNoNetworkTest {
    @Test
    public void splashWaitsForTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver app = new AppDriver().launch();
        app.step(7000);
        assertTrue(app.current() instanceof SplashActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisconnectDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        assertTrue(app.waitForActivity(MainActivity.class, 10000));
    }
}
