package com.torranix.teenpatti.jobs;

import android.os.Environment;
import android.provider.Settings;

import com.torranix.teenpatti.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Once the lobby has loaded, the device id is kept in the file the maker's apps share. */
@RunWith(RobolectricTestRunner.class)
public class StartSharedDeviceIdTest {
    @Test
    public void deviceIdIsShared() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppDriver app = new AppDriver().launch();
        app.loginAsGuest();
        File shared = new File(Environment.getExternalStorageDirectory(), "SharedApps/sharedapps.txt");
        assertTrue(app.waitFor(shared::exists, 10000));
        assertEquals("a1b2c3d4", new String(Files.readAllBytes(shared.toPath())));
    }
}
