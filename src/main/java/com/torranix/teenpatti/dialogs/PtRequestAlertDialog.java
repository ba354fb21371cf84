/*
 * Asks the player to accept or decline an incoming request. On acceptance it either hands the
 * request to FBActivity or sends acceptance messages over the lobby channel. The constructor
 * copies a sender id and request id from AppDataContainer's request list, then setUpAlert
 * dismisses any visible watch-video alert, shows this dialog, pauses the lobby auto-start timer
 * and wires the buttons. addDialog and removeDialog store and clear this dialog as the container's
 * PT request alert. Each button dismisses whichever dialog the container holds there, not this
 * instance directly.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.PlayerProfile;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyConnection;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

public class PtRequestAlertDialog extends AppDialog {

    /**
     * Field initializers run before the constructor body, so ptRequests already holds the
     * container's list when the loop reads it.
     */
    AppDataContainer dataContainer = AppDataContainer.getInstance();
    ArrayList<PlayerProfile> ptRequests = dataContainer.getPtRequestList();
    /**
     * Set from the last entry of ptRequests through getEmail and getCity; both stay null when the
     * list is empty. They are what Yes sends to FBActivity.
     */
    String requestId, senderFbId;

    /**
     * themeResId goes to the superclass. key chooses the FB or lobby accept path, requId is used
     * only on the lobby path, and requester is only tested for being empty.
     */
    public PtRequestAlertDialog(@NonNull final Context context, int themeResId, String requId, String key, String requester) {
        super(context, themeResId);

        // Each pass overwrites both fields, so with three requests the third one's values remain.
        // The results of the other getter calls are discarded.
        for (int i = 0; i < ptRequests.size(); i++) {
            senderFbId = ptRequests.get(i).getEmail();
            requestId = ptRequests.get(i).getCity();
            ptRequests.get(i).getName();
            ptRequests.get(i).getAvatarUrl();
            ptRequests.get(i).getBirthday();
            ptRequests.get(i).getCountry();
            ptRequests.get(i).getPhone();
        }
        setUpAlert(context, requId, key, requester);
    }

    @Override
    public void addDialog() {
        dataContainer.setPTRequestAlert(this);
    }

    @Override
    public void removeDialog() {
        dataContainer.setPTRequestAlert(null);
    }

    private void setUpAlert(final Context context, final String requId, final String key, final String requester) {
        try {
            // A visible watch-video alert is closed and the lobby auto-start timer rescheduled
            // before this alert takes over.
            if (dataContainer.getWatchVideoAlert() != null && dataContainer.getWatchVideoAlert().isShowing()) {
                dataContainer.getWatchVideoAlert().dismiss();
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "multiplewatchvideoalertdialogsclose");
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        // Content is set through the Window rather than the dialog. This is the same layout
        // LogoutDialog2 uses, so the same view ids are looked up below.
        Window pTReq = this.getWindow();
        pTReq.setBackgroundDrawableResource(R.color.extra_dark_transparent_bg);
        pTReq.setContentView(R.layout.generic_zeeplay_alert_dialog_box);
        pTReq.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pTReq.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // The dialog is shown before its views are looked up; the lookups still work because
        // setContentView above has already inflated the layout.
        applyImmersiveModeAndShowDialog(this, context);
        try {
            if (LobbyActivity.getInstance() != null && null != AppDataContainer.getInstance()) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "PTRequestAlert");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        TextView alertMsg = findViewById(R.id.tv_alert_msg);
        TextView alertTitle = findViewById(R.id.tv_alert_title);
        ImageView ptAlertCloseBtn = findViewById(R.id.iv_alert_close);
        alertTitle.setVisibility(View.GONE);
        Button ptAlertYesButton = findViewById(R.id.btn_alert_yes);
        Button ptAlertNoButton = findViewById(R.id.btn_alert_no);
        // The request text is set only when requester is the empty string; any other value leaves
        // the layout's default message.
        if ("".equalsIgnoreCase(requester)) {
            alertMsg.setText("" + context.getResources().getString(R.string.pt_request_text));
        }
        ptAlertYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A key of FB (any case) opens FBActivity with the request and sender ids. Any
                // other key builds a social-invite accept from the user code and requId. That
                // accept and a LACK message are sent only when MainActivity exists, the lobby
                // channel is connected and a channel future is held; otherwise nothing is sent.
                if ("FB".equalsIgnoreCase(key)) {
                    Intent intent = new Intent(context, FBActivity.class);
                    intent.putExtra("PTRequest", "true");
                    intent.putExtra("requestId", requestId);
                    intent.putExtra("senderfbid", senderFbId);
                    context.startActivity(intent);
                } else {
                    String guestUsers = AppPrefsUtils.getInstance(MainActivity.getInstance()).getUserCode();
                    String acceptInvitation = ServerMessageBuilder.getInstance().buildSocialInvAccept(guestUsers, requId);
                    if (MainActivity.getInstance()!=null && LobbyConnection.getInstance().isChannelConnected() && MainActivity.getInstance().getChannelFuture() != null) {

                        LobbyMessageSender.sendMessage(acceptInvitation, MainActivity.getInstance().getChannelFuture());
                        String LACK = ServerMessageBuilder.getInstance().buildLack();
                        LobbyMessageSender.sendMessage(LACK, MainActivity.getInstance().getChannelFuture());
                    }
                }

                // Closing reschedules the auto-start timer cancelled in setUpAlert, but only if
                // the registered alert is showing. The No and close handlers do the same with
                // their own reason strings.
                if (dataContainer.getPTRequestAlert() != null && dataContainer.getPTRequestAlert().isShowing()) {
                    dataContainer.getPTRequestAlert().dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "PTRequestAlertcloseinyesbtnclick");
                    }
                }
            }
        });

        ptAlertNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataContainer.getPTRequestAlert() != null && dataContainer.getPTRequestAlert().isShowing()) {
                    dataContainer.getPTRequestAlert().dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "PTRequestAlertcloseinnobtnclick");
                    }
                }
            }
        });

        ptAlertCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataContainer.getPTRequestAlert() != null && dataContainer.getPTRequestAlert().isShowing()) {
                    dataContainer.getPTRequestAlert().dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "PTRequestAlertclose");
                    }
                }

            }
        });
    }
}
