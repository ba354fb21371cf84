/*
 * Shows a non-cancelable yes/no prompt asking whether to leave the table, built on the shared
 * simple dialog layout with its value and chip views hidden. Setup first closes any leave-table
 * popup or switch-table dialog already held in the AppDataContainer singleton, then configures the
 * window, shows it and wires the buttons. Yes dims and disables the anchor, closes the game window
 * through GameActivity and dismisses. No restores the anchor and dismisses. addDialog and
 * removeDialog store this instance in the singleton's leave-table slot or clear it.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;

/**
 * Class Name - LeaveTableConfirmDialog.java, extends AppDialog.class
 *
 * Description - This class is used to show confirmation pop-up for leaving table or not.
 */

public class LeaveTableConfirmDialog extends AppDialog {
	
	Context context;
	AppDataContainer appData;
	
	public LeaveTableConfirmDialog(@NonNull Context context, ImageView anchor) {
		super(context);
		
		this.context = context;
		appData = AppDataContainer.getInstance();
		this.setupViews(anchor);
	}
	
	/**
	* This method is used to setup Views and Dialog initial settings.
	* @param anchor - anchor or root Layout.
	*/
	private void setupViews(final ImageView anchor) {
		// Cancels a popup that is still open so that two leave prompts never stack; a popup that
		// is not showing is left alone.
		if(AppDataContainer.getInstance().getLeaveTablePopup() != null && AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
			AppDataContainer.getInstance().getLeaveTablePopup().cancel();
		}
		if(AppDataContainer.getInstance().getSwitchTableDialog() != null && AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
			AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The flag is cleared and then set again, so the window ends up fullscreen whatever state
	    // it started in.
	    getWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_simple);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    getWindow().setBackgroundDrawableResource(R.color.transparent_dialog_background);
	    // Back presses and outside touches do not close the prompt; only the two buttons dismiss
	    // it.
	    setCancelable(false);
	    // Runs after setContentView, so the findViewById lookups below still resolve while the
	    // dialog is already on screen.
	    this.applyImmersiveModeAndShowDialog(this, context);
		
	    TextView messageView = (TextView)this.findViewById(R.id.messageText);
		// With a null context the message view keeps the layout's default text.
		if(context != null) {
			String message = context.getResources().getString(R.string.leave_table_confirmation) ;
			messageView.setText(message);
		}
		
		// The shared layout carries an amount row that this prompt does not use, so it is emptied
		// and removed from layout.
		TextView valueText = (TextView)findViewById(R.id.valueText);
		valueText.setText("");
		valueText.setVisibility(View.GONE);
		ImageView chipIcon = (ImageView)findViewById(R.id.chipIcon);
		chipIcon.setVisibility(View.GONE);
		RelativeLayout bgValueLayout = (RelativeLayout)findViewById(R.id.bgValueLayout);
		bgValueLayout.setVisibility(View.GONE);

		Button okButton = (Button)findViewById(R.id.okButton);
		okButton.setText(R.string.yes_proceed);
		okButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				
				MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(context, 1);
				
				// ImageView.setAlpha(int) uses a 0–255 image alpha, so 100 leaves the anchor at
				// about 39% opacity and unclickable while the table closes.
				anchor.setClickable(false);
				anchor.setAlpha(100);
				// closeGameWindow is called before the dialog is dismissed.
				GameActivity.getInstance().closeGameWindow();
				dismiss();
			}
		});
		
		Button cancelButton = (Button)findViewById(R.id.cancelButton);
		cancelButton.setText(R.string.NO_STAY_AT_TABLE);
		cancelButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {

				// The click sound is played only when a context is present.
				if(context != null) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
				}
				// Restores full opacity (255) and clickability, undoing the dimming from the Yes
				// path.
				anchor.setClickable(true);
				anchor.setAlpha(255);
				dismiss();
			}
		});
	}
	
	/**
    * This method is used to add dialog to singleton
    */
	@Override
	public void addDialog() {
		
		// Puts this instance in the singleton slot that setupViews checks.
		appData.setLeaveTablePopup(this);
	}
	
	/**
    * This method is used to remove dialog to singleton
    */
	@Override
	public void removeDialog() {
		
		appData.setLeaveTablePopup(null);
	}

}
