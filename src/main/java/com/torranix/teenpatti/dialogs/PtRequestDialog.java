/*
 * Displays the shared PT request list in a screen-sized list dialog. The constructor saves the
 * context and calls setUpPtDialog. That method dismisses any PT request dialog already registered
 * in AppDataContainer, sizes the window, binds a PtRequestAdapter over the container's request
 * list and shows the dialog. Like the other lobby popups, it increments autoGameStartPopupCounter
 * and cancels the auto-start timer when shown, and its close button reschedules the timer.
 * removeDialog clears the container's reference, while addDialog stores nothing.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.PlayerProfile;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.PtRequestAdapter;

import java.util.ArrayList;

public class PtRequestDialog extends AppDialog {

    Context context;
    ImageView closeButton;
    TextView headerText;
    ArrayList<PlayerProfile> ptRequests;
    /**
     * Handed to PtRequestAdapter together with headerText and the request list.
     */
    public ListView ptRequestListView;

    public PtRequestDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setUpPtDialog();
    }

    @Override
    public void removeDialog() {
        AppDataContainer.getInstance().setPtRequestDialog(null);
    }

    @Override
    public void addDialog() {

    }

    private void setUpPtDialog() {
        try {
            // A registered PT request dialog that is still showing is dismissed first, so it does
            // not stay open beneath this one.
            if (AppDataContainer.getInstance().getPtRequestDialog() != null && AppDataContainer.getInstance().getPtRequestDialog().isShowing()) {
                AppDataContainer.getInstance().getPtRequestDialog().dismiss();
            }
            setContentView(R.layout.generic_pt_request_dialog);
            Window window = getWindow();
            // The two values from getScreenWidthAndHeight become the window's width and height.
            int[] dimens = CommonMethods.getScreenWidthAndHeight(context);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(dimens[0], dimens[1]);
            this.setCancelable(false);
            ptRequestListView = findViewById(R.id.lv_pt_request);
            headerText = findViewById(R.id.pt_header_text);
            closeButton = findViewById(R.id.dialog_close_button);
            closeButton.setImageResource(R.drawable.buttons_close);

            ptRequests = AppDataContainer.getInstance().getPtRequestList();
            // The adapter also receives the dialog's own layout id as its resource argument.
            PtRequestAdapter adapter = new PtRequestAdapter(context, R.layout.generic_pt_request_dialog, ptRequests, ptRequestListView, headerText);
            ptRequestListView.setAdapter(adapter);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                    // Dismisses the dialog registered in AppDataContainer, not this instance, and
                    // reschedules the auto-start timer only when that dialog was showing.
                    if (AppDataContainer.getInstance().getPtRequestDialog() != null && AppDataContainer.getInstance().getPtRequestDialog().isShowing()) {
                        AppDataContainer.getInstance().getPtRequestDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "ptDialogClose");
                        }
                    }
                }
            });

            applyImmersiveModeAndShowDialog(this, context);
            if (LobbyActivity.getInstance() != null && null != AppDataContainer.getInstance()) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "ptDialog");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
