/*
 * Shows a full-screen, blocking message dialog for a balance error with a single OK button. The
 * constructor builds and shows it at once through setupDialog. addDialog and removeDialog store or
 * clear this instance in the shared AppDataContainer, and the OK button reads that same slot to
 * dismiss it. In the lobby outside a running game, opening it bumps the auto-start popup counter
 * and cancels the lobby auto-start timer, and closing it cancels the application's start-game
 * timer.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class BalanceErrorDialog extends AppDialog {
    AppDataContainer appData;
    Context context;



    /**
     * Builds and shows the dialog immediately; message is the text placed in the error field.
     */
    public BalanceErrorDialog(@NonNull Context context,String message) {
        super(context);
        appData = AppDataContainer.getInstance();
           this.context = context;
        setupDialog( message);

    }

    @Override
    public void addDialog() {
        appData.setBalanceErrorDialog(this);
    }

    public void setupDialog( String message) {

        requestWindowFeature(1);

            setContentView(R.layout.message_dialog);

        // Stretches the window over the whole screen so the layout covers the activity behind it.
        this.getWindow().setLayout(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        setCanceledOnTouchOutside(false);

        // The layout's bullet image is hidden but keeps its space, because INVISIBLE is used
        // rather than GONE.
        ImageView uselessImage = (ImageView) findViewById(R.id.dialog_error_bullet);
        uselessImage.setVisibility(View.INVISIBLE);
        // Returning true consumes every key event, Back included, so Back does not close the
        // dialog and the OK button is the way out.
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                return true;
            }
        });
        TextView statusTxt = (TextView) findViewById(R.id.error_text);
        // Concatenating with an empty string turns a null message into the text null instead of
        // throwing.
        statusTxt.setText(""+message);
        Button cancel = (Button) findViewById(R.id.error_ok_button);
        cancel.setText(context.getResources().getString(R.string.ok_button));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);

                    // Dismisses whichever dialog is registered in AppDataContainer rather than
                    // this reference, so nothing happens if the slot is empty or its dialog is not
                    // showing.
                    if (AppDataContainer.getInstance().getBalanceErrorDialog() != null && AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()) {
                        AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
                        // Outside a running game, closing also cancels the shared start-game timer
                        // in the lobby.
                        if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning)
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "balanceerrorDialogClose");
                    }
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        });
        applyImmersiveModeAndShowDialog(this, context);
        try {
            // Only in the lobby while no game is running: counts this popup and stops the lobby's
            // autoStartTimer.
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "balanceerrorDialog");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);

        }
    }

    @Override
    public void removeDialog() {
        appData.setBalanceErrorDialog(null);
    }

}
