/*
 * Asks the player to confirm switching to another table, with an optional tick box. Setup clears
 * GameActivity's isSwitchingTable flag, dismisses any switch dialog already held in
 * AppDataContainer, and consumes every key event, so only the dialog's own buttons close it. The
 * yes button saves the tick state as a "true" or "false" preference, sets isSwitchingTable and
 * calls switchTable with an empty string. The no and cross buttons only dismiss the dialog and
 * clear the flag.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;

public class RoundInfo extends AppDialog {
	/**
	 * The tick box state. It is reset during setup, toggled by the tick image or its label, and
	 * read when yes is tapped.
	 */
	boolean switchConfirmed = false;
	AppDataContainer dataContainer = AppDataContainer.getInstance();

	public RoundInfo(@NonNull final Context context) {
		super(context);
		setupDialog(context);
	}

	private void setupDialog(final Context context) {
		try {
			// With a null context nothing is built or shown.
			if (context != null) {
				GameActivity.getInstance().isSwitchingTable = false;
				switchConfirmed = false;
				if (dataContainer.getSwitchTableDialog() != null
						&& dataContainer.getSwitchTableDialog().isShowing()) {
					dataContainer.getSwitchTableDialog().dismiss();
				}
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setGravity(Gravity.CENTER);
				setContentView(R.layout.rounds_info_dialog);
				getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
				setCancelable(false);
				setCanceledOnTouchOutside(false);

				// Called before the listeners below are attached. The content view is already set,
				// so the lookups that follow still find their views.
				applyImmersiveModeAndShowDialog(RoundInfo.this, context);

				// Swallow all key events, including back
				this.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return true;
					}
				});

				TextView title = (TextView) findViewById(R.id.table_tittle);
				if (context != null) {
					title.setText(context.getResources().getString(R.string.switch_round_alert));
				}
				final TextView tv_OkBut = (TextView) findViewById(R.id.rounds_yes_button);
				Button okBut = (Button) findViewById(R.id.ok_play_btn);

				okBut.setText(R.string.switch_round_yes);
				tv_OkBut.setText(R.string.switch_round_options);
				tv_OkBut.setVisibility(View.VISIBLE);

				final ImageView confirmButton = (ImageView) findViewById(R.id.rounds_check_button);
				ImageView cancelBut = (ImageView) findViewById(R.id.switch_cross_button);
				RelativeLayout imlayout = (RelativeLayout) findViewById(R.id.tables_change_layout);
				imlayout.setVisibility(View.VISIBLE);
				cancelBut.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 2);
						RoundInfo.this.dismiss();
						GameActivity.getInstance().isSwitchingTable = false;
					}
				});

				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 2);
						// Flips the flag and swaps the image so the picture always matches
						// switchConfirmed.
						if (switchConfirmed) {
							confirmButton.setImageResource(R.drawable.icon_unticked);
							switchConfirmed = false;
						} else {
							switchConfirmed = true;
							confirmButton.setImageResource(R.drawable.icon_ticked);
						}
					}
				});

				tv_OkBut.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 2);
						// Tapping the label forwards to the tick image, so both toggle the same
						// flag and picture.
						confirmButton.performClick();
					}
				});

				okBut.setBackgroundResource(R.drawable.ic_round_info_switch);

				okBut.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 2);
						try {
							CommonMethods.createGoogleAnalyticsEvent(context, "switch_table_yes",
									"switch_table_yes", "switch_table_yes", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}

						// The preference is written from the tick state at the moment of the tap,
						// after the dialog is dismissed.
						RoundInfo.this.dismiss();
						if (switchConfirmed) {
							AppPrefsUtils.getInstance(context).updatePrefIsSwithTable("true");
						} else {
							AppPrefsUtils.getInstance(context).updatePrefIsSwithTable("false");
						}

						// The flag is set before switchTable runs so that the activity sees the
						// switch as in progress.
						GameActivity.getInstance().isSwitchingTable = true;
						GameActivity.getInstance().switchTable("");
					}
				});

				Button cancel = (Button) findViewById(R.id.okay_button);
				cancel.setText(R.string.btn_no);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 2);
						try {
							CommonMethods.createGoogleAnalyticsEvent(context, "switch_table_No",
									"switch_table_No", "switch_table_No", null);
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
						RoundInfo.this.dismiss();
						GameActivity.getInstance().isSwitchingTable = false;
					}
				});
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void addDialog() {
		// Registers this instance so the next RoundInfo setup can find and dismiss it.
		dataContainer.setSwitchTableDialog(this);
	}

	@Override
	public void removeDialog() {
		dataContainer.setSwitchTableDialog(null);
	}

}
