/*
 * Hosts the game's Facebook social flows. On creation it stores itself in static fields, creates a
 * Facebook CallbackManager and shares it through AppDataContainer, then reads its launch intent to
 * pick one flow: a login sync, a feed load, a refer-friends dialog, or a Facebook game-request
 * dialog. Activity results are forwarded to the shared CallbackManager, which is how the callback
 * registered in sendGameRequest gets its outcome. On success that callback builds a socialInvite
 * message and sends it to the lobby server over the main activity's channel, and each outcome sets
 * a result dialog in AppDataContainer.
 */
package com.torranix.teenpatti.social.socialactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.facebook.model.FbFriend;
import com.torranix.teenpatti.facebook.task.FbFeedLoadTask;
import com.torranix.teenpatti.invite.SyncManager;
import com.torranix.teenpatti.invite.Syncable;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class FBActivity extends Activity {

	/**
	 * loginHelper and inviteHelper are assigned in onCreate before readIntentExtras runs, because
	 * its branches call them; until then both are null.
	 */
	Syncable     loginHelper;
	public DialogOpener inviteHelper;

	/**
	 * appContext, instance and currentActivity all point at the most recently created FBActivity,
	 * and nothing here clears them on destroy.
	 */
	public static Context appContext = null;
	/**
	 * Starts as the "requestId" extra and is overwritten by a successful game request; the success
	 * callback reads this field rather than a local.
	 */
	public String requestId = "";
	public String tableId = "";
	public HashMap<String, String> requestData = new HashMap<String, String>();
	public String senderId = "";
	public Vector<String> selectedFriends = new Vector<String>();
	public boolean ready;
	CallbackManager callbackManager;


	public static FBActivity instance = null;

	public static FBActivity getInstance() {
		return instance;
	}

	public static Activity currentActivity;

	String referSource;
	String referFrom;

	public void readIntentExtras() {
		Intent i = getIntent();
		Bundle b = i.getExtras();
		if (b != null) {
			String from = b.getString("from");
			requestId = b.getString("requestId");
			String inviteFriends = b.getString("inviteFriends");
			b.getString("sendgifts");
			b.getString("playchips");
			b.getString("realchips");
			b.getString("lobbydata");
			b.getString("sessionId");
			tableId = b.getString("tableid");
			b.getString("gameid");
			referSource = b.getString("refer");
			referFrom = b.getString("referFrom");

			String getPTRequest = b.getString("PTRequest");
			b.getString("senderfbid");
			String convertToSocial = b.getString("convertUserToSocial");
			b.getString("lobbyinvite");
			b.getString("fbShare");

			// Branches are tested in order and only the first match runs: a "from" of loginScreen
			// wins over PTRequest, then inviteFriends, then gametable or inviteTable, then refer.
			// With no match, no layout is set.
			if ("loginScreen".equalsIgnoreCase(from)) {
				// progress layout
				setContentView(R.layout.activity_fb);
				// Any leftover request data is cleared and replaced, so the new flow starts with
				// an empty map.
				if (requestData != null && requestData.size() > 0) {
					requestData.clear();
					requestData = new HashMap<String, String>();
				}
				loginHelper.sync();
				"yes".equalsIgnoreCase(convertToSocial);
			} else if ("true".equalsIgnoreCase(getPTRequest)) {
				if (requestData != null && requestData.size() > 0) {
					requestData.clear();
					requestData = new HashMap<String, String>();
				}
				new FbFeedLoadTask().execute();
			} else if ("true".equalsIgnoreCase(inviteFriends)) {
				// The extra's own value, which is "true" in this branch, is passed as the dialog's
				// source.
				inviteHelper.showReferFriendsDialog(appContext, inviteFriends);
			} else if ("gametable".equalsIgnoreCase(from)
					|| "inviteTable".equalsIgnoreCase(from)) {
				inviteHelper.showReferFriendsDialog(appContext, from);
			} else if ("true".equalsIgnoreCase(referSource)) {
				// progress layout
				setContentView(R.layout.activity_fb);
				((ProgressBar) findViewById(R.id.progressBar1))
						.setVisibility(View.GONE);
				// The refer flow shows the progress layout with its spinner hidden, then opens the
				// game-request dialog on the current activity.
				sendGameRequest(false, currentActivity);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The Facebook callbacks registered in sendGameRequest hang off this same manager, so
		// without this forwarding they would never fire.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists from API level 9, so older devices keep their
		// default orientation.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		appContext = this;

		instance = this;
		currentActivity = this;

		callbackManager = CallbackManager.Factory.create();

		// Stored globally so that sendGameRequest registers its callback on the same manager this
		// activity forwards results to.
		AppDataContainer.getInstance().setFBActivityCallBackManager(
				callbackManager);

		inviteHelper = AppDialogOpener.getInstance();
		loginHelper = SyncManager.getInstance();
		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		// On exit the shared friend list is replaced with a new empty list, so later readers see
		// no friends from this session.
		ArrayList<FbFriend> fbfriendslist = new ArrayList<FbFriend>();
		AppDataContainer.getInstance().setFblist(fbfriendslist);
		super.onDestroy();
	}

	/**
	 * The appContext parameter shadows the static field and must be an Activity because it is cast
	 * for the dialog. Any exception while building or showing the dialog is only logged.
	 */
	public void sendGameRequest(boolean hideLoader, final Context appContext) {
		try {
			final FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> requestDialog = new GameRequestDialog(
					(Activity) appContext);
			requestDialog
					.registerCallback(AppDataContainer.getInstance()
							.getFBActivityCallBackManager(),
							new FacebookCallback<GameRequestDialog.Result>() {

								@Override
								public void onSuccess(
										GameRequestDialog.Result result) {
									List<String> to = new ArrayList<String>();
									// If result is null, the recipient list stays empty and
									// requestId keeps whatever value it held before.
									if (result != null) {
										requestId = result.getRequestId();
										to = result.getRequestRecipients();
									}

									if (requestId != null) {
										StringBuffer message = new StringBuffer();

										// Builds "socialInvite#<user code>:<request id>:" and then
										// appends each recipient followed by a comma. For example,
										// code U1, request 42 and recipients a and b give
										// "socialInvite#U1:42:a,b," before trimming.
										message.append("socialInvite#"
												+ AppPrefsUtils.getInstance(
														appContext)
														.getFBUserCode()
												+ ":" + requestId + ":");
										// referral success message
										AppDataContainer
												.getInstance()
												.setErrrorDialog(
														new CommonDialog(
																appContext,
																1,
																FBActivity.getInstance()
																		.getResources()
																		.getString(
																				R.string.fb_invite_sent)));

										for (int i = 0; i < to.size(); i++)
											message.append(to.get(i) + ",");
										String msgToSend = message.toString();
										// Drops the last character. With recipients that is the
										// trailing comma, giving "socialInvite#U1:42:a,b"; with
										// none it is the colon, giving "socialInvite#U1:42".
										if (msgToSend != null
												&& !""
														.equals(msgToSend)) {
											msgToSend = msgToSend.substring(0,
													msgToSend.length() - 1);
										}
										// Any referFrom other than lobby, including null, is
										// recorded as a table referral.
										if ("lobby"
												.equalsIgnoreCase(referFrom)) {
											CommonMethods
													.createGoogleAnalyticsEvent(
															appContext,
															"FBReferralInvitation",
															"RE_Facebook",
															"RE_FromLobby",
															null);
										} else {
											CommonMethods
													.createGoogleAnalyticsEvent(
															appContext,
															"FBReferralInvitation_Table",
															"RE_Facebook",
															"RE_FromTable",
															null);
										}

										LobbyMessageSender.sendMessage(
												msgToSend,
												MainActivity.getInstance()
														.getChannelFuture());
									} else {
										// referral failure message
										AppDataContainer
												.getInstance()
												.setErrrorDialog(
														new CommonDialog(
																appContext,
																1,
																FBActivity.getInstance()
																		.getResources()
																		.getString(
																				R.string.fb_invite_failed)));
									}
								}

								@Override
								public void onCancel() {
									// Cancel and error both show the same "canceled" text.
									AppDataContainer
											.getInstance()
											.setErrrorDialog(
													new CommonDialog(
															FBActivity
																	.getInstance(),
															1,
															FBActivity
																	.getInstance()
																	.getResources()
																	.getString(
																			R.string.fb_invite_canceled)));
								}

								@Override
								public void onError(FacebookException error) {
									AppDataContainer
											.getInstance()
											.setErrrorDialog(
													new CommonDialog(
															FBActivity
																	.getInstance(),
															1,
															FBActivity
																	.getInstance()
																	.getResources()
																	.getString(
																			R.string.fb_invite_canceled)));
								}
							});
			GameRequestContent.Builder gameRequestBuilder = new GameRequestContent.Builder();
			gameRequestBuilder.setTitle("Refer Friends");
			gameRequestBuilder.setMessage("hello");
			// APP_NON_USERS limits the picker to friends who do not use the app yet.
			gameRequestBuilder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
			requestDialog.show(gameRequestBuilder.build());
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
