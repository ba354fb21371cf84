/*
 * Shows a splash screen at launch and then hands off to MainActivity, passing along any deep-link
 * data as intent extras. onCreate first logs analytics for push-notification launches. If a game,
 * lobby or running main screen already exists, it saves any private-table link to preferences and
 * forwards at once. Otherwise it inflates the splash layout and parses the deep link into fields
 * that openMainActivity later reads. It also stores an intro VideoDialog in AppDataContainer and
 * schedules the delayed hand-off, which depends on the network being available. onDestroy cancels
 * that pending hand-off and clears the shared dialog.
 */
package com.torranix.teenpatti;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.VideoDialog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.ActionListener;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class SplashActivity extends Activity implements  ActionListener{

	private RelativeLayout splashLayout;
	private SplashActivity activity;
	private String deeplinkTableId,deeplinkUserCode,convertToSocial, requestId;
	private View loadingView;
	private View decorView;
	private Handler handler;


	private void openMainActivity(){
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		// These fields are filled by parseDeepLink; a field it left unset is passed as a null
		// extra.
		intent.putExtra("requestId",requestId);
		intent.putExtra("deeplinkTableID",deeplinkTableId );
		intent.putExtra("deeplinkUserCode",deeplinkUserCode );

		if("yes".equalsIgnoreCase(convertToSocial)){
			intent.putExtra("convertUserToSocial","yes");
		}
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);

		// Must follow startActivity directly so the fade animations apply to this transition.
		overridePendingTransition(R.anim.wg_fadein,R.anim.wg_fadeout);
		finish();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		try{
			// destroying the application...
			Process.killProcess(Process.myPid());
			finish();
			MediaPlayerUtil.getInstance().stopBackgroundMusic();
		}catch (OutOfMemoryError e) {

			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {

			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sensor landscape is only requested on Android 2.3 and above.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}


		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity = this;

		String userCode = "";
		userCode = AppPrefsUtils.getInstance(activity).getUserCode();

		// A null code also passes this test, since equalsIgnoreCase(null) returns false.
		if(!"".equalsIgnoreCase(userCode)){

			// checking the first login for the user.
			UserEventLog.getInstance().checkAndUpdateLobbyGameFirstLoginFlag(SplashActivity.this);

		}

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			try{
				// A missing extra gives null here, which equalsIgnoreCase treats as no match.
				if("yes".equalsIgnoreCase(bundle.getString("from_push_notification"))){
					CommonMethods.createGoogleAnalyticsEvent(activity, "From_Push_Notification", "From_Push_Notification", "From_Push_Notification", null);
				}

				String privateTable = bundle.getString("privateTablePush");
				if(privateTable != null && ! "".equalsIgnoreCase(privateTable)){
					// The same name is used for all three event fields; for example, privateTable
					// "Invite" gives "From_Invite_Push_Notification".
					CommonMethods.createGoogleAnalyticsEvent(activity, "From_"+privateTable+"_Push_Notification", "From_"+privateTable+"_Push_Notification", "From_"+privateTable+"_Push_Notification", null);
				}

				String dailyChallenges = bundle.getString("dailyPush");
				if(dailyChallenges != null && ! "".equalsIgnoreCase(dailyChallenges)){
					CommonMethods.createGoogleAnalyticsEvent(activity, "From_"+dailyChallenges+"_Push_Notification", "From_"+dailyChallenges+"_Push_Notification", "From_"+dailyChallenges+"_Push_Notification", null);
				}									

			}catch(Exception e){
				CommonMethods.displayStackTrace(e);
			}
		}

		try{
			// This treats the app as already live when a game is logged in, the lobby is resumed,
			// or MainActivity is running and this launch is a plain launcher MAIN intent. In any
			// of these cases the splash screen is skipped.
			if(((GameActivity.getInstance() != null) && (GameActivity.isLoggedIn)) || ((LobbyActivity.getInstance() != null) && (LobbyActivity.resumed)) ||((MainActivity.getInstance()!=null)
					&& MainActivity.isRunning && (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) && (getIntent().getAction()!=null && getIntent().getAction().equals(Intent.ACTION_MAIN))) ){

				if(getIntent().getData() != null){
					try{
						Uri data = getIntent().getData();
						if (data != null) {
							String requestType = data.getQueryParameter("req_type");
							String requesValue = data.getQueryParameter("val");

							// only private table links carry a table id
							if("".equals(requestType) || requestType == null || !"PT".equalsIgnoreCase(requestType)){
								requesValue = "";
							}

							if(!"".equals(requesValue) && requesValue != null){
								AppPrefsUtils.getInstance(activity).updateDeepLinkTableIdFromLink(requesValue);
							}
						}
					}catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}

				// Returning here skips the layout, the deep-link parsing and the timer, so handler
				// stays null and onDestroy skips removing callbacks.
				openMainActivity();
				finish();
				return;
			}
		}catch (OutOfMemoryError e) {

			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {

			CommonMethods.displayStackTrace(e);
		}

		try{

			try{
				// This second check catches a deep-link launch that did not match the fast path
				// above. It brings an existing game or lobby screen forward instead of showing the
				// splash.
				if(getIntent().getData() != null){
					Uri data = getIntent().getData();
					if (data != null) {
						String requestType = data.getQueryParameter("req_type");
						String requesValue = data.getQueryParameter("val");
						if("".equals(requestType) || requestType == null || !"PT".equalsIgnoreCase(requestType)){
							requesValue = "";
						}
						if(!"".equals(requesValue) && requesValue != null){
							AppPrefsUtils.getInstance(activity).updateDeepLinkTableIdFromLink(requesValue);
						}
					}

					if((GameActivity.getInstance() != null) && (GameActivity.isLoggedIn)){
						Intent inte = new Intent(this, GameActivity.class);
						// CLEAR_TOP together with SINGLE_TOP reuses the existing instance and
						// drops any activities above it, rather than creating a new screen.
						inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(inte);
						finish();
						return;
					}else if((LobbyActivity.getInstance() != null) && (LobbyActivity.resumed)){
						Intent inte = new Intent(this, LobbyActivity.class);
						inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(inte);
						finish();
						return;
					}
				}
			}catch (OutOfMemoryError e) {

				CommonMethods.displayStackTrace(e);
			} catch (Exception e) {

				CommonMethods.displayStackTrace(e);
			}
			// This is reached when no live session took over, or when forwarding threw an
			// exception.
			setContentView(R.layout.wg_activity_splash_portrait);
			splashLayout = (RelativeLayout) findViewById(R.id.splashlayout);
			loadingView = findViewById(R.id.progressing);
			splashLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);



		}catch (OutOfMemoryError e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();

		}

		// This must run before the timer is posted, because openMainActivity reads the fields it
		// fills.
		parseDeepLink();

		decorView = getWindow().getDecorView();

		CommonMethods.setSystemUiVisibility(activity, decorView, SplashActivity.this);

		// The dialog is kept in the shared container so other code can reach it; onDestroy
		// dismisses it and clears the reference.
		AppDataContainer.getInstance().setIntroDialog(new VideoDialog(SplashActivity.this,1));
		handler = new Handler();
		// After 5000 ms (5 s), MainActivity opens only when a network is available. Otherwise
		// DisconnectDialog is shown and the network is checked again every 3 s.
		handler.postDelayed(new Runnable() {
			// This field lives on the runnable itself, so it survives each repost and at most one
			// DisconnectDialog is created per splash.
			private DisconnectDialog disconnectDialog;

			@Override
			public void run() {
				if(CommonMethods.isNetworkAvailable(activity)){
					if (disconnectDialog != null) disconnectDialog.dismiss();
					openMainActivity();
				}else{
					if (disconnectDialog == null) disconnectDialog = new DisconnectDialog(activity);
					// Reposting the same runnable keeps retrying until a network appears or
					// onDestroy removes all callbacks.
					handler.postDelayed(this, 3000);
				}
			}
		},5000);
	}

	@Override
	public void onAction() {
		openMainActivity();
	}


	// reads request ids, table id and user code from the launching deep link.
	public void parseDeepLink() {

		// For example, ?tableid=7&req_type=RE&val=ABC yields deeplinkTableId "7" and
		// deeplinkUserCode "ABC". Because req_type is checked last, its value overrides uc or
		// tableid.
		Intent inte = getIntent();
		Uri data = inte.getData();

		if (data != null) {
			String requestIdStr = data.getQueryParameter("request_ids");

			if (requestIdStr != null) {
				String[] requestIdArr = requestIdStr.split(",");

				// The whole comma-separated string is kept as a single value.
				requestId= requestIdStr;
			}

			String deeplinkTable = data.getQueryParameter("tableid");
			if(deeplinkTable != null) {
				deeplinkTableId = deeplinkTable;
			}
			String deeplinkUser = data.getQueryParameter("uc");
			if(deeplinkUser != null) {
				deeplinkUserCode = deeplinkUser;
			}

			String requesType = data.getQueryParameter("req_type");
			String requesValue = data.getQueryParameter("val");

			if(!"".equals(requesType) && requesType != null){
				if("RE".equalsIgnoreCase(requesType)){
					// If val is absent, this assigns null and replaces any earlier uc value.
					deeplinkUserCode = requesValue;
				}
			}
			if(!"".equals(requesType) && requesType != null){
				if("PT".equalsIgnoreCase(requesType)){
					deeplinkTableId = requesValue;
				}
			}
		}
	}

	//Destroying the resources after activity life cycle ends
	@Override
	protected void onDestroy() {
		try{	
			if(handler != null){
				// Passing null removes every pending runnable, which stops the network retry loop
				// from opening MainActivity after this screen is gone.
				handler.removeCallbacksAndMessages(null);
			}
			// The dialog is dismissed when still showing, and always removed from the container.
			if(AppDataContainer.getInstance().getIntroDialog()!=null){
				if(AppDataContainer.getInstance().getIntroDialog().isShowing()){
					AppDataContainer.getInstance().getIntroDialog().dismiss();
				}
				AppDataContainer.getInstance().setIntroDialog(null);
			}
		}catch(Exception ex){
			CommonMethods.displayStackTrace(ex);
		}
		super.onDestroy();
	}

	//This is called when app goes to background or another application comes to foreground
	@Override
	protected void onPause() {
		super.onPause();
		try{
			// Music stops whenever the screen leaves the foreground; onResume starts the intro
			// sound again.
			MediaPlayerUtil.getInstance().stopBackgroundMusic();
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}

	//Called when app is active in foreground
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// The orientation request is applied again on each resume, as well as in onCreate.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		CommonMethods.setSystemUiVisibility(activity, decorView, this);
		// background sound..., resume sound
		try {
			MediaPlayerUtil.getInstance().playBackgroundSound(activity, R.raw.intro);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
