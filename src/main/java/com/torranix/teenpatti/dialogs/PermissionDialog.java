/*
 * Shows a storage permission prompt whose allow and deny buttons both close it through the shared
 * registered permission dialog. Allow asks for the manage-storage permission when CommonMethods
 * reports the permission granted, otherwise requests read and write external storage with request
 * code 101. Deny reschedules the lobby's auto game start. Both log an FTUE action to the server.
 * Whether it appears depends on checkPermission, and showing it over an empty game list bumps the
 * shared popup counter and schedules an auto start with the lobby's timer.
 */
package com.torranix.teenpatti.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class PermissionDialog extends AppDialog {

	Context context;
	AppDataContainer appData;

	/**
	 * Builds and decides on showing at construction; the context must be an Activity for the
	 * permission request.
	 */
	public PermissionDialog(@NonNull Context context, String message, boolean checkPermission) {
		super(context);
		this.context=context;
		this.appData = AppDataContainer.getInstance();
		showPermissionDialog(message, checkPermission);
	}

	public void showPermissionDialog(String message, boolean checkPermission) {

		try {

			// Read and write external storage are requested together in one call.
			final String permissions[] = new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.permission_dialog);

			Window window = getWindow();

			window.setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
			);
			window.setBackgroundDrawableResource(R.color.window_transparent);

			this.setCanceledOnTouchOutside(false);

			// Swallow all key events so the dialog cannot be dismissed with the back key
			this.setOnKeyListener(
					new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
							return true;
						}
					});

			TextView message_tv = (TextView) findViewById(R.id.permission_msg_tv);
			// Concatenation turns a null message into the text "null" rather than throwing.
			message_tv.setText("" + message);

			TextView allowBtn = (TextView) findViewById(R.id.permission_asset_btn);
			TextView denyBtn = (TextView) findViewById(R.id.permission_storage_btn);

			// The secondary messages are hidden, leaving only the main message and the two
			// buttons.
			View message2_tv = findViewById(R.id.message2tv);
			message2_tv.setVisibility(View.GONE);

			findViewById(R.id.permission_button_bg).setBackgroundResource(R.color.selected_text_yellow);

			View message3_tv = findViewById(R.id.message3tv);
			message3_tv.setVisibility(View.GONE);


			allowBtn.setText(context.getResources().getString(R.string.permission_allow));
			denyBtn.setText(context.getResources().getString(R.string.permission_deny));

			allowBtn.setBackgroundResource(R.color.selected_text_yellow);
			denyBtn.setBackgroundResource(R.color.selected_text_yellow);


			allowBtn.setTextColor(context.getResources().getColor(R.color.permission_button_text));
			denyBtn.setTextColor(context.getResources().getColor(R.color.permission_button_text));

			message_tv.setTextColor(context.getResources().getColor(R.color.black));

			allowBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					// Dismisses through the shared registration rather than this, so a tap relies
					// on addDialog having registered this dialog.
					appData.getDevicePermissionDilaog().dismiss();

					if(CommonMethods.getIsPermissionGranted(context)) {

						CommonMethods.askForManageStoragePermission(101, context);

					} else {
						// The outcome arrives in the activity's permission result callback under
						// request code 101.
						ActivityCompat.requestPermissions((Activity) context, permissions, 101);
					}

					try{
						UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "PERMISSON_ALERT_1_ALLOW");
					}catch (Exception ex){
						CommonMethods.displayStackTrace(ex);
					}
				}
			});

			denyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					appData.getDevicePermissionDilaog().dismiss();
					try{
						// The global start timer is used only while no game activity is open and
						// the lobby exists.
						if(AppDataContainer.getInstance()!=null && AppDataContainer.getInstance().getGameActivityList()!=null &&
								AppDataContainer.getInstance().getGameActivityList().size()==0 && LobbyActivity.getInstance()!=null){
							LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "permissiondialogClose");
						}
					}catch(Exception ex){
						CommonMethods.displayStackTrace(ex);
					}
					try {
						UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "PERMISSON_ALERT_1_DENY");
					}catch (Exception ex){
						CommonMethods.displayStackTrace(ex);
					}
				}
			});

			// Without checkPermission the prompt is always shown; with it, only when
			// manage-external-storage access is missing.
			if(!checkPermission) {
				applyImmersiveModeAndShowDialog(this, context);

				if(AppDataContainer.getInstance()!=null && AppDataContainer.getInstance().getGameActivityList()!=null &&
						AppDataContainer.getInstance().getGameActivityList().size()==0 ){

					// Unlike the deny path, this step has no inner catch, so a failure here falls
					// to the outer catch after the dialog is already shown.
					AppDataContainer.getInstance().autoGameStartPopupCounter++;

					if(LobbyActivity.getInstance()!=null) {
						LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "permissiondialog");
					}
				}

			} else if(!CommonMethods.hasManageExternalStoragePermission()) {
				applyImmersiveModeAndShowDialog(this, context);

				if(AppDataContainer.getInstance()!=null && AppDataContainer.getInstance().getGameActivityList()!=null &&
						AppDataContainer.getInstance().getGameActivityList().size()==0 ){

					AppDataContainer.getInstance().autoGameStartPopupCounter++;

					if(LobbyActivity.getInstance()!=null) {
						LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "permissiondialog");
					}
				}
			}

		} catch (OutOfMemoryError | Exception e) {
			// Any error while building or showing is only printed to the stack trace.
			e.printStackTrace();
		}
	}

	@Override
	public void addDialog() {
		this.appData.setDevicePermissionDilaog(this);
	}

	@Override
	public void removeDialog() {
		// Clears the shared registration that the button handlers dismiss through.
		this.appData.setDevicePermissionDilaog(null);
	}

}
