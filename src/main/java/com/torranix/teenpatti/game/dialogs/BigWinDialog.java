/*
 * Plays a one-off full-screen win animation. The constructor builds the dialog, and a short
 * delayed task starts the sprite frames and the win sound together. A second task two seconds
 * later stops both, dismisses the dialog and hands a big-win message to the game screen if one
 * exists. removeDialog clears the shared reference kept in GameDataContainer.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;

public class BigWinDialog extends AppDialog {
	public BigWinDialog(Context context, final String message) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		playBigWin(context,message);
	} 

	private void playBigWin(final Context context,final String message){
		try{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_bigwin);
			Window window = getWindow();
			// Index 0 is passed as the window width and index 1 as the height, so the dialog
			// covers the whole screen.
			int[] screenHeightAndWidth = CommonMethods.getScreenWidthAndHeight(context);
			window.setLayout(screenHeightAndWidth[0], screenHeightAndWidth[1]);
			getWindow().setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			
			// The sheet is read as a grid of 4 columns by 7 rows, 28 cells of 80x28 each.
			final int frameWidth = 80;
			final int frameHeight = 28;
			int columns = 4;
			int rows = 7;
			final ImageView iv = (ImageView) this.findViewById(R.id.avtar);
			final AnimationDrawable animation = CommonMethods.getAnimatedDrawableFromMatrixSheet(context, "animations/big_win_sprite.png", frameWidth, frameHeight, columns, rows);
			iv.setImageDrawable(animation);
			// The Handler binds to the looper of the thread building the dialog. Both timed tasks
			// therefore run on that thread after playBigWin has returned, which is after the show
			// call at the end of this method.
			Handler handler = new Handler();
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						animation.start();
						MediaPlayerUtil.getInstance().playWinSound(context,R.raw.win_sound);
						Handler stopHandler = new Handler();
						
						stopHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								try{
									animation.stop();
									dismiss();
									MediaPlayerUtil.getInstance().stopWinnerSound();
									if(GameActivity.getInstance() != null){
										GameActivity.getInstance().showMessage(""+context.getResources().getString(R.string.big_win),"big_win");
									}
								}catch(OutOfMemoryError | Exception ex){
									CommonMethods.displayStackTrace(ex);
								}
							}
						}, 2000);
					}catch(OutOfMemoryError | Exception ex){
						CommonMethods.displayStackTrace(ex);
					}
				}	
			}, 10);
			applyAnimation(3);
			applyImmersiveModeAndShowDialog(this, context);
		}catch(OutOfMemoryError | Exception ex){
			CommonMethods.displayStackTrace(ex);
		}
	}

	@Override
	public void addDialog() {
	}

	@Override
	public void removeDialog() {
		GameDataContainer.getInstance().setBigWinDialog(null);
	}
}
