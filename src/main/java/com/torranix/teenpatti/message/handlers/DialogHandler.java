/*
 * Turns server results and dialog callbacks into changes to the lobby's shared dialogs. Most paths
 * cancel whatever dialog is showing in an AppDataContainer, GameDataContainer or MyApplication
 * slot and store a new CommonDialog that holds a string resource. Some paths also send a message
 * through LobbyMessageSender or cancel the start-game timer. Because new dialogs and resources
 * come from LobbyActivity.getInstance(), these methods expect the lobby activity to exist. One
 * shared instance comes from getInstance.
 */
package com.torranix.teenpatti.message.handlers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.control.EmptyContract;
import com.torranix.teenpatti.dialogs.control.MessageCallbacks;
import com.torranix.teenpatti.dialogs.control.ResultCallbacks;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ProfileEntity;
import com.torranix.teenpatti.parser.ServerMessageBuilder;

import java.net.URL;

public class DialogHandler implements MessageCallbacks, EmptyContract, ResultCallbacks, ResponseMarker
{
	private static DialogHandler instance;

	public static DialogHandler getInstance() {
		if(instance == null) {
			// The inner re-check under the Object.class lock keeps a second instance from being
			// created when two threads pass the outer null check together.
			synchronized(Object.class) {
				instance = instance == null ? new DialogHandler() : instance;
			}
		}
		return instance;
	}

	/**
	 * Sends the rating message and opens the store page.
	 * @param serverData
	 */
	@Override
	public void onMessageReceived(String serverData) {
		// The rating message is built before the null checks and is sent only when a game key,
		// server data and a channel future are all present. The store page opens in every case.
		String message = ServerMessageBuilder.getInstance().buildRating(serverData, LobbyActivity.currentGameKey);

		if((LobbyActivity.currentGameKey != null) && (serverData != null)) {
			if ((MainActivity.getInstance() != null) && (MainActivity.getInstance().getChannelFuture() != null)) {
				LobbyMessageSender.sendMessage(message, MainActivity.getInstance().getChannelFuture());
			}
		}

		final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppProperties.playstoreURL+""));
		LobbyActivity.getInstance().startActivity(myIntent);
	}

	/**
	 * <p>Closes the rate-us dialog and shows a message when the server answers "0".</p>
	 * @param serverData - Result String from the server
	 */
	public void handleRateUsClose(String serverData) {
		try {
			// The method acts only when the reply is "0" and the rate-us dialog is currently
			// showing. Any other reply leaves every dialog as it is.
			if(serverData != null && "0".equalsIgnoreCase(serverData) && AppDataContainer.getInstance().getRateusDialog() != null && AppDataContainer.getInstance().getRateusDialog().isShowing()) {
				AppDataContainer.getInstance().getRateusDialog().dismiss();

				if(LobbyActivity.getInstance() != null) {
					// The tag passed to cancelTimer names the reason the start-game timer is
					// stopped.
					LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "rateDialogCloseinack");
				}

				// An error dialog that is already showing is cancelled first, so the player-quit
				// notice replaces it rather than stacking on top.
				if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
					AppDataContainer.getInstance().getErrrorDialog().cancel();

					if(LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "multipleCommonDialogClose");
					}
				}

				AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.player_quit)));
			}
		}
		catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void onFinished() {
		// Cancelling the showing error dialog before storing the new one keeps at most one error
		// dialog in the AppDataContainer slot. The five callbacks below follow the same pattern
		// and differ only in the string shown: win success, failed (twice), ready soon and invalid
		// username.
		if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
			AppDataContainer.getInstance().getErrrorDialog().cancel();
		}

		AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.cgt_win_scss)));
	}

	@Override
	public void onShow() {
		if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
			AppDataContainer.getInstance().getErrrorDialog().cancel();
		}

		AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.failed_txt)));
	}

	@Override
	public void onClose() {
		if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
			AppDataContainer.getInstance().getErrrorDialog().cancel();
		}

		AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.failed_txt)));
	}

	/**
	 * <p>Closes the report dialog and shows the result of the problem report.</p>
	 * @param serverData - Result String with information (result) from the server
	 */
	public void handleReportProblemResult(String serverData) {
		// The report dialog is dismissed whatever the reply says.
		if(AppDataContainer.getInstance().getReportProblemDialog() != null && AppDataContainer.getInstance().getReportProblemDialog().isShowing())
			AppDataContainer.getInstance().getReportProblemDialog().dismiss();

		// Only "success", ignoring case, shows the thank-you text. Null or any other text shows
		// the error-report text instead.
		if(serverData != null && "success".equalsIgnoreCase(serverData)) {
			if(MyApplication.reportErrorDialog != null && MyApplication.reportErrorDialog.isShowing())
				MyApplication.reportErrorDialog.cancel();

			MyApplication.reportErrorDialog = new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.help_thank_you));
		}
		else {
			if(MyApplication.reportErrorDialog != null && MyApplication.reportErrorDialog.isShowing())
				MyApplication.reportErrorDialog.cancel();

			MyApplication.reportErrorDialog = new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.error_report));
		}
	}

	/**
	 * <p>Closes the open settings, report and rate-us dialogs on success.</p>
	 * @param serverData - Result String from the server
	 */
	public void handleSettingsResult(String serverData) {
		try {
			// equalsIgnoreCase returns false for null, so a null reply does nothing. Only
			// "Success", in any case, closes the dialogs and shows the toast.
			if("Success".equalsIgnoreCase(serverData)) {
				if(AppDataContainer.getInstance().getLobbySettingsDialog() != null && AppDataContainer.getInstance().getLobbySettingsDialog().isShowing()) {
					AppDataContainer.getInstance().getLobbySettingsDialog().dismiss();

					if(LobbyActivity.getInstance() != null) {
						// The start-game timer is cancelled only when no game is running, so a
						// live game keeps its timer.
						if(!LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogCloseinack");
						}
					}
				}

				// Report-a-problem dialogs are held both in the game container and in the app
				// container, so both are checked.
				if(GameDataContainer.getInstance().getReportAProblemDialog() != null && GameDataContainer.getInstance().getReportAProblemDialog().isShowing()) {
					GameDataContainer.getInstance().getReportAProblemDialog().dismiss();
				}

				if(AppDataContainer.getInstance().getReportProblemDialog() != null && AppDataContainer.getInstance().getReportProblemDialog().isShowing()) {
					AppDataContainer.getInstance().getReportProblemDialog().dismiss();
				}

				if(AppDataContainer.getInstance().getRateusDialog() != null && AppDataContainer.getInstance().getRateusDialog().isShowing()) {
					AppDataContainer.getInstance().getRateusDialog().dismiss();

					if(LobbyActivity.getInstance() != null) {

						if(!LobbyActivity.getInstance().isGameRunning) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "rateusDialogCloseinack");
						}
					}
				}

				Toast.makeText(LobbyActivity.getInstance(), LobbyActivity.getInstance().getResources().getString(R.string.settings_message_pop), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	@Override
	public void onComplete() {
		if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
			AppDataContainer.getInstance().getErrrorDialog().cancel();
		}

		AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.ready_soon)));
	}

	@Override
	public void onResult(String chipsEditText, boolean bStatus, String profileName, String chipsPathLeft, String nameEditText) {
		try {

			// The profile update message is built from profileName and chipsEditText, and it is
			// sent only when the lobby text is non-null and the channel exists and is connected.
			if ((LobbyActivity.getInstance().getChipsText2().getText() != null) && ((!LobbyActivity.getInstance().getChipsText2().getText().toString().equals(chipsEditText))
				|| (!profileName.equalsIgnoreCase(chipsPathLeft)) || profileName.equalsIgnoreCase(chipsPathLeft))) {
				if ((MainActivity.getInstance() != null) && (MainActivity.getInstance().getChannelFuture() != null)) {
					if (MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
						LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildCpp(profileName,chipsEditText), MainActivity.getInstance().getChannelFuture());
					}
				}
			}

			if (bStatus) {

				// nameEditText "game" selects the in-game profile dialog. Any other value selects
				// the lobby profile dialog and also cancels the start-game timer.
				if ("game".equalsIgnoreCase(nameEditText)) {
					if((GameDataContainer.getInstance().getGameProfileInfoDialog() != null) && GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
						GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
					}
					// After an update, nameEditEnabled is set to "no" so the dialog stops allowing
					// the name to be edited.
					GameDataContainer.getInstance().getGameProfileInfoDialog().nameEditEnabled ="no";
				} else {

					if(LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "profileDialogClose");
					}

					if((AppDataContainer.getInstance().getProfileInfoDialog() != null) && AppDataContainer.getInstance().getProfileInfoDialog().isShowing()) {
						AppDataContainer.getInstance().getProfileInfoDialog().dismiss();
					}
					AppDataContainer.getInstance().getProfileInfoDialog().nameEditEnabled ="no";
				}
			}
		}
		catch (final OutOfMemoryError oom) {
			CommonMethods.displayStackTrace(oom);
		}
		catch (final Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void onCancel() {
		if(AppDataContainer.getInstance().getErrrorDialog() != null && AppDataContainer.getInstance().getErrrorDialog().isShowing()) {
			AppDataContainer.getInstance().getErrrorDialog().cancel();
		}

		AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(LobbyActivity.getInstance(), 1, LobbyActivity.getInstance().getResources().getString(R.string.invalid_username)));
	}

	public void showProfile(ProfileEntity profileEntity, String isDefaultAvatarSelected) {
		int resId;
		String imgUrl;
		PlayerAccount userSession = null;
		URL imageUrl;

		// A null profile leaves the lobby unchanged. Nothing is drawn until MainActivity has a
		// userSession.
		if(profileEntity != null) {
			try {
				if (MainActivity.getInstance() != null) {
					userSession = MainActivity.getInstance().userSession;
				}

				if(userSession != null) {
					if(LobbyActivity.getInstance().getChipsText2() != null) {
						LobbyActivity.getInstance().getChipsText2().setText(profileEntity.getName() + "");
					}

					if ("yes".equalsIgnoreCase(isDefaultAvatarSelected)) {
						// The avatar index arrives as decimal text and is truncated to an int:
						// "3.0" becomes 3, which picks picNames[3] as the drawable name.
						int index = (int) Double.parseDouble(profileEntity.getAvatarIndex());

						// picNames is static; the dialog is only used to reach it
						resId = LobbyActivity.getInstance().getResources().getIdentifier(AppDataContainer.getInstance().getProfileInfoDialog().picNames[index], "drawable", LobbyActivity.getInstance().getPackageName());
						if(LobbyActivity.getInstance().getChipImage() != null) {
							LobbyActivity.getInstance().getChipImage().setImageResource(resId);

							CommonMethods.setCornerBitmap(LobbyActivity.getInstance().getChipImage(), "profile");
						}
					}
					else {
						imgUrl = profileEntity.getAvatarType();
						// An avatar type of "0" loads a remote picture into the chip image. Any
						// other value is parsed as a picNames index in the same way as the
						// default-avatar branch.
						if (imgUrl.equals("0")) {
							imgUrl = profileEntity.getAvatarType();

							try {
								if (imgUrl.equals("0")) {
									// The remote picture URL is built from
									// userSession.getCountry() with a fixed 210-pixel size.
									imageUrl = new URL("https://graph.facebook.com/" + userSession.getCountry() + "/picture?type=large&width=210&height=210");

									// The URL is stored as the view's tag before loading, so the
									// view records which image it expects.
									LobbyActivity.getInstance().getChipImage().setTag(imageUrl.toString());

									LobbyActivity.getInstance().lobbyHelper.load(imageUrl.toString(), LobbyActivity.getInstance(), LobbyActivity.getInstance().getChipImage(), null);
								}
							}
							catch (final OutOfMemoryError oom) {
								CommonMethods.displayStackTrace(oom);
							}
							catch (final Exception e) {
								CommonMethods.displayStackTrace(e);
							}
						} else {
							int index = (int) Double.parseDouble(imgUrl);

							resId = LobbyActivity.getInstance().getResources().getIdentifier(AppDataContainer.getInstance().getProfileInfoDialog().picNames[index], "drawable", LobbyActivity.getInstance().getPackageName());

							if(LobbyActivity.getInstance().getChipImage() != null) {
								LobbyActivity.getInstance().getChipImage().setImageResource(resId);

								CommonMethods.setCornerBitmap(LobbyActivity.getInstance().getChipImage(), "profile");
							}
						}
					}
				}
			}
			catch (final OutOfMemoryError oom) {
				CommonMethods.displayStackTrace(oom);
			}
			catch (final Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}
}
