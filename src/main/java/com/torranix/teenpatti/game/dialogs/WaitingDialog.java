/*
 * Shows a non-cancelable reconnecting notice while tearing down the current table connection, and
 * later lets the player request a rejoin. Construction does the teardown and display only when
 * ConnectionManager has no join pending, and it sets that flag. setButtonState is then called to
 * turn the grey, inert button into one that sends the join-back request.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.help.GameTablePresenter;

public class WaitingDialog extends AppDialog {

	private Context context;
	/**
	 * Alias of this dialog, used for the window and view setup.
	 */
	private Dialog dialog;
	private Button actionButton;

	public WaitingDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		dialog = this;
		setupDialog();
	}

	@Override
	public void addDialog() {

	}

	@Override
	public void removeDialog() {

	}

	private void setupDialog() {
		CharSequence message, buttonText;
		// All work is skipped when a join is already pending, so a second instance built during a
		// reconnect neither disconnects again nor shows any content.
		if(!ConnectionManager.getInstance().joinPending) {
			// The flag is set before disconnecting, so re-entry while teardown runs is skipped.
			ConnectionManager.getInstance().joinPending = true;
			ConnectionManager.getInstance().waitingForRejoin = false;
			ConnectionManager.getInstance().disconnect();
			ConnectionManager.getInstance().stopPingTask();
			try {
				// The game controller is dismissed and cleared only when it is showing.
				if (GameActivity.gameController != null && GameActivity.gameController.isShowing()) {
					GameActivity.gameController.dismiss();
					GameActivity.gameController = null;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				if(AppDataContainer.getInstance().getGameChatDialog() != null && AppDataContainer.getInstance().getGameChatDialog().isShowing())
					AppDataContainer.getInstance().getGameChatDialog().dismiss();
				// Table chat is cleared even when no chat dialog is open.
				GameTablePresenter.getInstance().clearTableChats();
			} catch(Exception e) {
				CommonMethods.displayStackTrace(e);
			}

			((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			int[] dim = CommonMethods.getScreenWidthAndHeight(context);
			float width_mul = 1.8f, height_mul = 1.8f;
			// Width and height are each 90% of the screen; e.g. 1080 x 720 gives 972 x 648.
			int width = (int)(dim[0] * width_mul / 2);
			int height = (int)(dim[1] * height_mul / 2);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setContentView(R.layout.waiting);
			dialog.setCancelable(false);
			dialog.getWindow().setLayout(width, height);
			dialog.getWindow().setBackgroundDrawableResource(R.color.shareamountback);
			actionButton = (Button)dialog.findViewById(R.id.btnWaiting);
			TextView buttonTextView = (TextView)dialog.findViewById(R.id.txtWaiting);
			ImageView clearCards = (ImageView)dialog.findViewById(R.id.imgwaiting);
			clearCards.setVisibility(View.GONE);
			message = context.getResources().getText(R.string.conn_reconnecting);
			buttonText = context.getResources().getText(R.string.please_wait);
			buttonTextView.setText(message);
			actionButton.setBackgroundColor(context.getResources().getColor(R.color.grey));
			actionButton.setText(buttonText);
			// The button stays inert until setButtonState("enable") is called.
			actionButton.setClickable(false);
			try {
				applyImmersiveModeAndShowDialog(dialog, context);
			} catch(Exception e) {
				e.printStackTrace();
				// If showing fails, both flags go back to false, so a later WaitingDialog performs
				// the teardown again.
				ConnectionManager.getInstance().waitingForRejoin = false;
				ConnectionManager.getInstance().joinPending = false;
			}
		}
	}

	/**
	 * The state is matched case-insensitively; any string other than "enable" or "disable" changes
	 * nothing.
	 */
	public void setButtonState(String state) {
		if("enable".equalsIgnoreCase(state)) {
			actionButton.setClickable(true);
			actionButton.setBackgroundResource(R.drawable.btn_ok_bg);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 2);
					// The controller reference is cleared even when it was already null, and then
					// the rejoin request is sent.
					if(GameActivity.gameController != null) {
						GameActivity.gameController.dismiss();
					}
					GameActivity.gameController = null;
					ConnectionManager.getInstance().sendJoinBack();
				}
			});
		} else if("disable".equalsIgnoreCase(state)) {
			if(actionButton != null) {
				actionButton.setBackgroundColor(GameActivity.getAppContext().getResources().getColor(R.color.grey));
				actionButton.setClickable(false);
			}
		}
	}
}
