/*
 * Builds a full-screen, transparent, non-cancelable progress dialog from the constructor and
 * passes it to applyImmersiveModeAndShowDialog. addDialog and removeDialog record this instance
 * in, or clear it from, the shared AppDataContainer.
 */
package com.torranix.teenpatti.Ads.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.commondialogs.AppDialog;

public class VideoInitProgressDialog extends AppDialog {

	/**
	 * Always refers to this instance, so initDialog configures the dialog itself.
	 */
	VideoInitProgressDialog dialog = this;

	AppDataContainer appDataContainer;

	public VideoInitProgressDialog(@NonNull Context context) {
		super(context);
		appDataContainer = AppDataContainer.getInstance();
		initDialog(context, "");
	}

	@Override
	public void addDialog() {
		appDataContainer.setVideoInitProgressDialog(this);
	}

	@Override
	public void removeDialog() {
		appDataContainer.setVideoInitProgressDialog(null);
	}

	public void initDialog(Context context, String s) {
		// If initDialog runs while the dialog is visible, it dismisses the dialog before setting
		// it up again.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.video_init_progress_dialog);
		dialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
		// Not cancelable, so the back key does not dismiss it.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(R.color.window_transparent);
		applyImmersiveModeAndShowDialog(dialog, context);
	}
}
