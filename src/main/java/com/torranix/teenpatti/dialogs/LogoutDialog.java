/*
 * Shows a non-cancellable logout prompt whose one button ends the session. Pressing it clears the
 * saved remember-me and guest flags, the cached login entity and the stored osid, and resets the
 * game-status preferences. It then stops the lobby and game connections, logs out of Facebook and
 * restarts MainActivity with the activities above it cleared. The constructor builds and shows the
 * window at once, so callers only create the object. The window shown is a new Dialog built in
 * showLogoutDialog, not this AppDialog instance.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.login.LoginManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyConnection;

public class LogoutDialog extends AppDialog {

    /**
     * Holds this instance only until showLogoutDialog replaces it with the Dialog that is actually
     * displayed; the click handler cancels that replacement.
     */
    private Dialog dialog;

    public LogoutDialog(@NonNull Context context, String message) {
        super(context);
        dialog = this;
        showLogoutDialog(context, message);
    }

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }

    private void showLogoutDialog(final Context context, String message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_logout_popup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.window_transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // With the key listener below, this leaves the logout button as the only way to leave the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        TextView textView = dialog.findViewById(R.id.alertMsgTV);
        textView.setText(message);
        Button okButton = dialog.findViewById(R.id.okTxtBtn);
        ImageView closeButton = dialog.findViewById(R.id.closeBtn);
        // The close icon is hidden so logging out is the single action offered.
        closeButton.setVisibility(View.GONE);

        // Only the label text is guarded against a null context; the click handler still casts
        // context to Activity.
        if (context != null) {
            okButton.setText(context.getResources().getString(R.string.logout));
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                }
                /* Clear the remembered login */
                LoginDatabaseHelper.setRememberMe(LoginDatabaseHelper.
                        getInstance(context).getDatabase(1), "no");
                // This update reaches the database through MainActivity's static instance instead
                // of the passed context.
                LoginDatabaseHelper.updateRememberMe(LoginDatabaseHelper.getInstance(MainActivity.getInstance())
                        .getDatabase(1), "no");
                AppPrefsUtils.getInstance(context).updateGuestRememberMe("no");
                AppDataContainer.getInstance().setLdEntity(null);
                AppDataContainer.getInstance().setUserLogout(true);
                MainActivity.getInstance().rememberMe = "no";
                LoginDatabaseHelper.clearOsid(
                        LoginDatabaseHelper.getInstance(context)
                                .getDatabase(1));
                AppPrefsUtils.getInstance(context).setGameClosedStatus(false);
                AppPrefsUtils.getInstance(context).setIsGamePlayed(false);
                // Connection teardown is wrapped so that an exception here still lets the Facebook
                // logout and the restart of MainActivity below run.
                try {
                    LobbyConnection.getInstance().disconnect();
                    ConnectionManager.getInstance().setRunning(false);
                    ConnectionManager.getInstance().disconnect();
                    ConnectionManager.getInstance().stopPingTask();
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
                LoginManager.getInstance().logOut();
                // The dialog is cancelled before the new activity starts, so it does not outlive
                // the screen that owned it.
                dialog.cancel();
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity, so lobby or
                // game screens do not stay on the back stack; the cast below throws
                // ClassCastException unless context is an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dummy", "dummy");
                intent.putExtra("directlogin", "no");
                ((Activity) context).startActivity(intent);
            }
        });

        // Swallow all keys, including back
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {


                return true;
            }
        });

        // dialog was just assigned, so this branch always runs; the static lobby and game flags
        // are reset as soon as the prompt appears, before the button is pressed.
        if (dialog != null) {
            LobbyActivity.resumed = false;
            GameActivity.isLoggedIn = false;
            applyImmersiveModeAndShowDialog(dialog, context);

        }

    }

}
