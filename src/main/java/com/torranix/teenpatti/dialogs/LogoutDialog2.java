/*
 * Shows a yes/no confirmation that either logs the player out or, when opened from a back press,
 * exits the app. The constructor calls setUpDialog, which builds the window, picks the message
 * from the key and convertUserToSocial arguments, wires both buttons and shows the dialog at once.
 * Showing it increments AppDataContainer's autoGameStartPopupCounter and cancels the lobby's
 * auto-start timer. No reschedules that timer. Yes tears down lobby state, the network channel and
 * local files, then exits or restarts MainActivity. The empty addDialog and removeDialog overrides
 * mean this dialog is never recorded in AppDataContainer.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.login.LoginManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.ExitActivity;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.io.File;

public class LogoutDialog2 extends AppDialog {

    /**
     * Alias of this dialog so the anonymous click listeners can refer to it; setUpDialog
     * configures and shows the dialog through this field.
     */
    private Dialog dialog = this;

    /**
     * Builds and shows the dialog immediately, so callers need not call show(). A key of
     * BackPressed (any case) makes Yes exit the app, and a convertUserToSocial of yes (any case)
     * changes the text and is forwarded to MainActivity.
     */
    public LogoutDialog2(@NonNull final Context context, final String key, final String convertUserToSocial) {
        super(context);
        setUpDialog(context, key, convertUserToSocial);
    }

    /**
     * Left empty, like addDialog below: nothing is stored in or cleared from AppDataContainer for
     * this dialog.
     */
    @Override
    public void removeDialog() {

    }

    @Override
    public void addDialog() {

    }

    /**
     * Deletes depth-first, children before their directory, because File.delete only removes empty
     * directories. Any exception, including the NullPointerException from a null argument or a
     * null listFiles result, is passed to displayStackTrace and ends that branch without
     * propagating.
     */
    private static void deleteRecursively(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursively(child);

            fileOrDirectory.delete();

        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    private void setUpDialog(final Context context, final String key, final String convertUserToSocial) {

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.generic_zeeplay_alert_dialog_box);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawableResource(R.color.extra_dark_transparent_bg);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside and the back key are ignored, so only the Yes or No buttons close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView logoutText = dialog.findViewById(R.id.tv_alert_msg);
        TextView tv_alert_title = dialog.findViewById(R.id.tv_alert_title);

        tv_alert_title.setText(R.string.logout_alert);

        // Three message cases. convertUserToSocial of yes shows the conversion text with the
        // title. Otherwise the title is hidden and a BackPressed key gets the exit text; any other
        // key gets the plain confirm text. The confirm_logout text set first stays in place when
        // context is null.
        if ("yes".equalsIgnoreCase(convertUserToSocial)) {
            logoutText.setText(R.string.logout_to_convert);
            tv_alert_title.setVisibility(View.VISIBLE);
        } else {
            logoutText.setText(R.string.confirm_logout);
            if ("BackPressed".equalsIgnoreCase(key)) {
                if (context != null)
                    logoutText.setText(context.getResources().getString(R.string.logout_popup_back_action));
            } else {
                if (context != null)
                    logoutText.setText(context.getResources().getString(R.string.confirm_logout));
            }
            tv_alert_title.setVisibility(View.GONE);
        }

        Button confirmLogoutButton = dialog.findViewById(R.id.btn_alert_yes);
        confirmLogoutButton.setText(R.string.yes_lable);

        ImageView logoutCloseButton = dialog.findViewById(R.id.iv_alert_close);
        // INVISIBLE rather than GONE keeps the icon's layout space while leaving Yes and No as the
        // only ways out.
        logoutCloseButton.setVisibility(View.INVISIBLE);
        confirmLogoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the lobby as not resumed and records the logout in AppDataContainer before
                // any teardown step that could throw.
                LobbyActivity.resumed = false;
                AppDataContainer.getInstance().setUserLogout(true);
                // Failures in the first-login flag update or the timer cancel are swallowed so the
                // logout still proceeds.
                try {
                    UserEventLog.getInstance().checkAndUpdateLobbyGameFirstLoginFlag(context);
                    if (LobbyActivity.getInstance() != null && null != AppDataContainer.getInstance()) {
                        LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "logoutDialogyesbtnclick");
                    }
                } catch (Exception e) {
                }
                LobbyActivity.sendCurrentMessage();
                dialog.cancel();
                // All teardown shares one try block: an exception in any step skips the remaining
                // steps, but the exit or restart after the block still runs.
                try {
                    if (FBActivity.currentActivity != null) {
                        FBActivity.currentActivity.finish();
                    }

                    // The scheduled task is cancelled. Then the channel future is cancelled, its
                    // channel closed and the reference set to null, so checks such as
                    // getChannelFuture() != null in PtRequestAlertDialog see no connection.
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getScheduledTask() != null) {
                        MainActivity.getInstance().getScheduledTask().cancel(false);
                    }
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
                        MainActivity.getInstance().getChannelFuture().cancel();
                        MainActivity.getInstance().getChannelFuture().getChannel().close();
                        MainActivity.getInstance().setChannelFuture(null);
                    }

                    if (context != null) {
                        // commit writes the is_user_leave_table value synchronously, so it is
                        // stored before the activity is finished below.
                        SharedPreferences isUserLeaveTable = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
                        isUserLeaveTable.edit().putString("is_user_leave_table", "false").commit();
                    }
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().initStorage();
                    }
                    // Wipes the app-specific external directory at AppProperties.hidden_file_path
                    // and everything under it.
                    deleteRecursively(context.getExternalFilesDir("/" + AppProperties.hidden_file_path));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A back-press logout exits the whole app and removes it from recents, skipping
                // the credential reset below. Any other key clears the saved login state and
                // restarts at MainActivity.
                if ("BackPressed".equalsIgnoreCase(key)) {
                    ExitActivity.exitApplicationAnRemoveFromRecent(context);
                } else {
                    // The Facebook SDK session is logged out only when the guest flag read through
                    // getDatabase(1) is not yes.
                    String isGuestUser = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(context).getDatabase(1));
                    if (!"yes".equalsIgnoreCase(isGuestUser)) {
                        LoginManager.getInstance().logOut();
                    }

                    // Remember-me is set to no in both the login database and AppPrefsUtils, and
                    // the osid is cleared, so no saved login survives.
                    LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(context).getDatabase(1), "no");
                    LoginDatabaseHelper.clearOsid(LoginDatabaseHelper.getInstance(context).getDatabase(1));
                    AppPrefsUtils.getInstance(context).updateGuestRememberMe("no");
                    // The dummy extra is always added, and convertUserToSocial only when yes.
                    // NEW_TASK permits launching from any context, and CLEAR_TOP removes
                    // activities above an existing MainActivity. context must be an Activity here,
                    // since it is cast and finished after the launch.
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("dummy", "dummy");
                    if ("yes".equalsIgnoreCase(convertUserToSocial)) {
                        i.putExtra("convertUserToSocial", "yes");
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    ((Activity) context).finish();
                }

            }
        });

        Button logoutNoButton = dialog.findViewById(R.id.btn_alert_no);
        logoutNoButton.setText(R.string.no_lable);
        // Closes the dialog and reschedules the lobby auto-start timer that was cancelled when the
        // dialog appeared.
        logoutNoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);

                try {
                    dialog.cancel();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "logoutDialogClose");
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // Shows the dialog first, then counts it in autoGameStartPopupCounter and cancels the
            // lobby auto-start timer while it is open.
            applyImmersiveModeAndShowDialog(dialog, context);

            if (LobbyActivity.getInstance() != null && null != AppDataContainer.getInstance()) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "logoutDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
