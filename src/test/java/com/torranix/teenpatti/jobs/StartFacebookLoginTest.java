package com.torranix.teenpatti.jobs;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** A Facebook sign-in that fails is told on the login screen, which stays. */
@RunWith(RobolectricTestRunner.class)
public class StartFacebookLoginTest {
    @Test
    public void failedFacebookSignInIsShown() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.waitForActivity(MainActivity.class, 20000));
        assertTrue(app.waitFor(() -> ((MainActivity) app.current()).guestMode, 20000));
        app.click(R.id.fbloginButton);
        app.step(200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FacebookEroor:"));
        assertTrue(app.current() instanceof MainActivity);
    }
}
