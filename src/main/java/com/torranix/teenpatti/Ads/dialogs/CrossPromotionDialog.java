/*
 * Plays a bundled raw video in a full-screen dialog on a SurfaceView, replays it automatically
 * once and then reveals a replay button. An install button opens AppProperties.playstoreIBURL, and
 * a close button dismisses the in-between video dialog held by AppDataContainer. The constructor
 * runs setupVideo, which builds the views, creates the MediaPlayer and registers a surface
 * callback; automatic playback starts in surfaceCreated. completionCount is shared by the
 * completion listener, the replay button and startPlayback, and surfaceDestroyed releases the
 * player so surfaceCreated must rebuild it. On the lobby or slots screen with no game running,
 * showing and closing the dialog cancel LobbyActivity timers.
 */
package com.torranix.teenpatti.Ads.dialogs;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class CrossPromotionDialog extends AppDialog {

	/**
	 * Replaced by setupVideo and surfaceCreated and nulled by surfaceDestroyed; the listeners read
	 * this field, so they act on whichever player is current.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Completed plays since the last reset: 1 triggers the single automatic replay, 2 reveals the
	 * replay controls.
	 */
	int completionCount = 0;
	String videoUrl;
	AppDataContainer appDataContainer;

	/**
	 * screen is captured by the listeners; only "lobby" or "slots", ignoring case, lets them touch
	 * LobbyActivity timers.
	 */
	public CrossPromotionDialog(@NonNull Context context, final String screen) {
		super(context);
		completionCount = 0;

		appDataContainer = AppDataContainer.getInstance();
		setupVideo(context, screen);
	}

	@Override
	public void addDialog() {
	}

	@Override
	public void removeDialog() {
	}

	/**
	 * May run again on the same dialog, because the surface callback's error paths call it; each
	 * run re-inflates the layout and swaps in a new player.
	 */
	public void setupVideo(final Context context, final String screen) {

		setContentView(R.layout.cross_promotion_dialog);
		Window window = getWindow();

		window.setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(CommonMethods.resizeDrawabletoBitmap(R.drawable.popup_blur, context.getResources()));

		getWindow().setGravity(Gravity.CENTER);
		getWindow().setBackgroundDrawableResource(R.color.ad_dialog_window_bg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


		SurfaceView surfaceVideo = (SurfaceView) findViewById(R.id.videoview);

		ImageView closedialog = (ImageView) findViewById(R.id.closeButton_ShowAd);
		Button button = (Button) findViewById(R.id.installbutton);
		final Button button2 = (Button) findViewById(R.id.replayButton_showAd);
		final ImageView replayVideoImage = (ImageView) findViewById(R.id.buttonImage);

		// The replay controls stay hidden until the second completion.
		button2.setVisibility(View.GONE);
		replayVideoImage.setVisibility(View.GONE);

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Restarting the count means that after this manual play the video again replays
				// itself once before the button returns.
				completionCount = 0;

				try {
					// reset returns the player to its idle state, which MediaPlayer requires
					// before setDataSource can be called again.
					mediaPlayer.reset();
					Uri video = Uri.parse(videoUrl);
					mediaPlayer.setDataSource(context, video);
					mediaPlayer.prepare();
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				mediaPlayer.start();
				button2.setVisibility(View.GONE);
				replayVideoImage.setVisibility(View.GONE);
			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaPlayerUtil.getInstance();
				MediaPlayerUtil.playButtonClickSound(context, 1);
				CommonMethods.createGoogleAnalyticsEvent(context, "Cross_promotion_Install_now", "Cross_promotion_Install_now", "Cross_promotion_Install_now", null);

				// The stored dialog is dismissed before the store URL is opened.
				if (appDataContainer.getInBetweenVideoDialog() != null && appDataContainer.getInBetweenVideoDialog().isShowing()) {
					appDataContainer.getInBetweenVideoDialog().dismiss();
				}

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("" + AppProperties.playstoreIBURL));
				context.startActivity(intent);

			}
		});

		closedialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					CommonMethods.createGoogleAnalyticsEvent(context, "Cross_promotion_close", "Cross_promotion_close", "Cross_promotion_close", null);

					if (appDataContainer.getInBetweenVideoDialog() != null && appDataContainer.getInBetweenVideoDialog().isShowing()) {
						appDataContainer.getInBetweenVideoDialog().dismiss();
						// Only when a dialog was actually dismissed, and only on lobby or slots
						// with no game running, is the start-game timer cancelled.
						if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "inbetweendialogClose");
						}
					}
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});

		final SurfaceHolder surfaceHolder = surfaceVideo.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// On a rerun of setupVideo the previous player is released before the field is
		// overwritten, so its native resources are freed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();

		// Held in a final local so surfaceCreated can attach the same listener to a player it has
		// to recreate.
		final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				// Trace: the first end makes the count 1 and reloads and restarts the video; the
				// second end makes it 2 and shows the replay controls; later ends change nothing
				// visible.
				completionCount++;

				//Replay the video once
				if (completionCount == 1) {
					try {
						mediaPlayer.reset();
						Uri video = Uri.parse(videoUrl);
						mediaPlayer.setDataSource(context, video);
						mediaPlayer.prepare();
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					mediaPlayer.start();
				}

				//After the replay show the replay button and its image
				if (completionCount == 2) {
					button2.setVisibility(View.VISIBLE);
					replayVideoImage.setVisibility(View.VISIBLE);
				}
			}
		};
		mediaPlayer.setOnCompletionListener(completionListener);

		try {
			// Builds an android.resource URI from the package name and the raw resource id, so the
			// video is read from the app's own resources.
			videoUrl = "android.resource://" + context.getPackageName() + "/" + R.raw.cross_promotion_video;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}


		surfaceHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {

				try {
					if (mediaPlayer == null) {
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setOnCompletionListener(completionListener);
					}
					// The display is attached before prepare and start so that the frames render
					// onto this surface.
					mediaPlayer.setDisplay(surfaceHolder);
					startPlayback();
				} catch (Exception e) {
					// If playback cannot be set up, the dialog is dismissed and setupVideo is run
					// again to rebuild the player.
					if (appDataContainer.getInBetweenVideoDialog() != null && appDataContainer.getInBetweenVideoDialog().isShowing()) {
						appDataContainer.getInBetweenVideoDialog().dismiss();
						if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "inbetweendialogCloseinexception");
						}
					}
					setupVideo(context, screen);
					CommonMethods.displayStackTrace(e);
				}
			}

			// Each new surface starts from a clean state: the count is zeroed and the replay
			// controls are hidden. It then runs reset, setDataSource, prepare and start in that
			// order; on failure it returns before start.
			void startPlayback() {
				try {
					completionCount = 0;
					button2.setVisibility(View.GONE);
					replayVideoImage.setVisibility(View.GONE);
					mediaPlayer.reset();
					Uri video = Uri.parse(videoUrl);
					mediaPlayer.setDataSource(context, video);
					mediaPlayer.prepare();
				} catch (Exception e) {
					if (appDataContainer.getInBetweenVideoDialog() != null && appDataContainer.getInBetweenVideoDialog().isShowing()) {
						appDataContainer.getInBetweenVideoDialog().dismiss();
						if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "inbetweendialogCloseinexception");
						}
					}
					setupVideo(context, screen);
					CommonMethods.displayStackTrace(e);
					return;
				}
				mediaPlayer.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
									   int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Releasing here frees the player while there is no surface to draw on. The null
				// check stops a second release, and the next surfaceCreated builds a fresh player.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		});

		applyImmersiveModeAndShowDialog(this, context);
		try{
			// Showing the dialog increments autoGameStartPopupCounter and cancels autoStartTimer,
			// while the close paths cancel MyApplication.startGameTimer instead.
			if (("lobby".equalsIgnoreCase(screen) || "slots".equalsIgnoreCase(screen)) && LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null
					&& !LobbyActivity.getInstance().isGameRunning) {
				AppDataContainer.getInstance().autoGameStartPopupCounter++;
				LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "inbetweendialog");
			}
		} catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}
}
