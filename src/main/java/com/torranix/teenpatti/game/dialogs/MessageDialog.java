/*
 * Builds and immediately shows a small centred message popup with a single OK button. The
 * constructor calls showMessage, which sets the layout and window, fills the text, wires the
 * button and shows the dialog. The only way out is OK: outside touches are ignored and every key
 * is consumed. OK plays a click sound, cancels the dialog and then calls the game activity's
 * onMessageDialogOk.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;

public class MessageDialog extends AppDialog{
	
	/**
	 * Alias of this instance. Inside the anonymous OK listener it names the dialog, not the
	 * listener.
	 */
	private MessageDialog dialog=this;

	public MessageDialog(@NonNull Context context,String msg) {
		super(context);
		showMessage(context,msg);
	}

	public void showMessage(final Context context,String msg)
	{
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.message_dialog);
		
		dialog.getWindow().setBackgroundDrawableResource(R.color.window_transparent);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(false);
		// Returning true consumes every key event, Back included, so the user can only close the
		// popup with OK.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		
		TextView text=(TextView)dialog.findViewById(R.id.error_text);
		ImageView img=(ImageView)dialog.findViewById(R.id.dialog_error_bullet);
		img.setVisibility(View.INVISIBLE);
		// The text starts as the no-game-data string and is replaced only when msg has at least
		// two characters, so "" or "x" keeps the default. msg must be non-null, since length() is
		// called on it.
		if(context!=null)
		text.setText(context.getResources().getString(R.string.no_game_data));
		if(msg.length()>1)
			text.setText(""+msg);
		Button ok_btn=(Button)dialog.findViewById(R.id.error_ok_button);
		ok_btn.setText(R.string.ok_button);
		ok_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaPlayerUtil.getInstance();
				MediaPlayerUtil.playButtonClickSound(context,2);
				dialog.cancel();
				// Runs after cancel(), so the activity is notified once the popup is already
				// closing. GameActivity.instance must be set by then.
				GameActivity.instance.onMessageDialogOk();
			}
		});
		
		try {
			if(dialog != null)
				applyImmersiveModeAndShowDialog(dialog,context);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void addDialog() {
		
	}

	@Override
	public void removeDialog() {
		
	}
}
