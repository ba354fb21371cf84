package com.torranix.teenpatti.jobs;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.dialogs.PermissionDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Without all-files access the lobby asks for it, and once it is granted the lobby finishes loading. */
@RunWith(RobolectricTestRunner.class)
public class LobbyStoragePermissionTest {
    @Test
    public void theLobbyAsksForStorageAndLoadsOnceGranted() throws Exception {
        AppDriver app = new AppDriver().launch();
        // This person has not yet given the app its storage access.
        AppOpsManager ops = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        app.loginAsGuest();
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PermissionDialog, 5000));
        File shared = new File(Environment.getExternalStorageDirectory(), "SharedApps/sharedapps.txt");
        assertFalse(shared.exists());
        LobbyActivity lobby = (LobbyActivity) app.current();
        // Allow opens the system's all-files access screen; the person grants it there and comes back.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.permission_asset_btn));
        Intent settings = app.otherApps.get(app.otherApps.size() - 1);
        app.grantAllFilesAccess();
        shadowOf(lobby).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        assertTrue(app.waitFor(shared::exists, 5000));
    }
}
