package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.WatchVideoDialog;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ProfileImages;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.parser.ResponseParser;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.image.ValueComparator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LobbyActivity extends Activity {

	private ImageView playNowButton;
	private ImageView variationsButton;
	private ImageView slotsButton;
	private ImageView privateButton;
	private TextView balanceText;
	private String sessionId;
	private ImageView cityFiveImage;
	private ImageView avatarImage2;
	public AnimationDrawable glowAnimation;
	private ImageView backgroundImage2;
	private ImageView iconImage;
	private ImageView chipImage2;
	private ImageView pictureImage;
	private TextView titleText;
	private ImageView badgeImage;
	private ImageView badgeImage2;
	public RelativeLayout adContainer;
	private ArrayList<ProfileImages> gameList;
	private ImageView infoIcon;
	private DisconnectDialog disconnectDialog;

	private CountDownTimer countDownTimer;
	public TextView balanceText2;
	private String betLimit;

	public boolean adRotatorEnabled = false;

	public static Context appContext;
	public DialogOpener navigator;
	private AnimationDrawable secondGameAnimation;
	private AnimationDrawable fifthGameAnimation;
	private AnimationDrawable animation;
	private AnimationDrawable firstGameAnimation;
	private AnimationDrawable fourthGameAnimation;
	private AnimationDrawable roadToVegasAnimation;

	private long lastClickTime;
	
	
	private PlayerAccount playerInfo;

	public void playLobbyAnimations(String from) {

		try {

			stopGameAnimations("playLobbyAnimations");

			
			// The road-to-vegas and special-offer animations run only when the ad rotator is off.
			// On failure they fall back to a static image but keep their cached field.
			if (!adRotatorEnabled) {
				try {
					if (null == roadToVegasAnimation)
						roadToVegasAnimation = CommonMethods.getAnimatedGift(
								this, "animations/road_to_vegas.png", 80, 15);

					backgroundImage2.setBackgroundDrawable(roadToVegasAnimation);
					roadToVegasAnimation.start();

				} catch (OutOfMemoryError | Exception ex) {
					CommonMethods.displayStackTrace(ex);
					backgroundImage2.setImageResource(2131166001);
				}
			}

			if (!adRotatorEnabled) {
				try {

					if (null == fifthGameAnimation)
						fifthGameAnimation = CommonMethods.getAnimatedGift(
								this, "animations/special_offer.png", 80,
								10);

					pictureImage.setImageDrawable(fifthGameAnimation);
					fifthGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					CommonMethods.displayStackTrace(ex);
					pictureImage.setImageResource(2131165539);
				}
			}

			// Only one randomly chosen game button is animated at a time
			final Random random = new Random();
			final int randomNumber = random.nextInt(4);

			if (randomNumber == 0) {

				try {
					
					// Each button drawable is built once and cached. The sheet is picked by
					// adRotatorEnabled at build time, and a later change of the flag does not
					// rebuild it while the field is set.
					if (null == firstGameAnimation)
					{
						if (adRotatorEnabled)
							firstGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_playnow_spritesheet.png", 
									80, 20,4,5);
						else
							firstGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_playnow_sprite.png", 80, 10,5,2);
					}

					
					playNowButton.setBackgroundDrawable(firstGameAnimation);
					firstGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					// The broken drawable is stopped, detached and dropped so the next call builds
					// it again. The button then shows a static image matching the current ad mode.
					if (null != firstGameAnimation)
					{
						
						firstGameAnimation.stop();
						firstGameAnimation.setCallback(null);
						firstGameAnimation = null;
					}
					if (adRotatorEnabled)
						playNowButton
								.setBackgroundResource(2131165711);
					else
						playNowButton
								.setBackgroundResource(2131165906);


					CommonMethods.displayStackTrace(ex);
				}
			} else if (randomNumber == 1) {

				try {

					if (null == secondGameAnimation)
					{
						if (adRotatorEnabled)
							secondGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_variations_sprite_sheet.png", 
									80, 20,4,5);
						else
							secondGameAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_variation_sprite.png", 80, 15,5,3);
					}

					variationsButton.setBackgroundDrawable(secondGameAnimation);
					secondGameAnimation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != secondGameAnimation)
					{
						
						secondGameAnimation.stop();
						secondGameAnimation.setCallback(null);
						secondGameAnimation = null;
					}
					if (adRotatorEnabled)
						variationsButton
								.setBackgroundResource(2131165722);
					else
						variationsButton
								.setBackgroundResource(2131166228);


					CommonMethods.displayStackTrace(ex);
				} 
			}

			else if (randomNumber == 2) {

				try {

					if (null == animation)
					{
						if (adRotatorEnabled)
							animation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
									appContext, "lobby/lobby2_slots_spritesheet.png", 
									80, 20,4,5);
						else
							animation = CommonMethods.getAnimatedDrawableFromMatrixSheet(
														appContext, "lobby/lobby_slots_sprite.png", 80, 15,5,3);
					}

					slotsButton.setBackgroundDrawable(animation);
					animation.start();
				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != animation)
					{
						
						animation.stop();
						animation.setCallback(null);
						animation = null;
					}
					if (adRotatorEnabled)
						slotsButton
								.setBackgroundResource(2131165720);
					else
						slotsButton
								.setBackgroundResource(2131166110);


					CommonMethods.displayStackTrace(ex);
				} 
			}
			else if (randomNumber == 3 )
			{
				try {

					if (null == fourthGameAnimation) {
						if (adRotatorEnabled)
							fourthGameAnimation = CommonMethods
									.getAnimatedDrawableFromMatrixSheet(
											appContext,
											"lobby/lobby2_pt_spritesheet.png", 80,
											20, 4, 5);
						else
							fourthGameAnimation = CommonMethods
									.getAnimatedDrawableFromMatrixSheet(
											appContext,
											"lobby/lobby_pt_sprite.png", 80, 25, 5, 5);
					}

					privateButton.setBackgroundDrawable(fourthGameAnimation);
					fourthGameAnimation.start();


				} catch (OutOfMemoryError | Exception ex) {
					
					if (null != fourthGameAnimation)
					{
						
						fourthGameAnimation.stop();
						fourthGameAnimation.setCallback(null);
						fourthGameAnimation = null;
					}
					if (adRotatorEnabled)
						privateButton
								.setBackgroundResource(2131165712);
					else
						privateButton
								.setBackgroundResource(2131165937);


					CommonMethods.displayStackTrace(ex);
				}
			} 
		} 
		 catch (Exception | OutOfMemoryError ex) {

			CommonMethods.displayStackTrace(ex);
		}

	}

	public void setRootLayout(RelativeLayout mainLayout) {
		adContainer = mainLayout;
	}

	public void setCaptionView(TextView captionView) {
		titleText = captionView;
	}

	public void setSpecialOfferView(ImageView on)
	{
		pictureImage = on;
	}
	
	
	public void setLeagueImages2(ImageView cityView, ImageView badgeView,
			ImageView iconView, String leagueCode) {

		try {
			String leagueNames = CommonMethods.getLeagueNames(leagueCode);

			// City and ring always use the inactive images for the league. The badge is always
			// made visible.
			cityView.setImageResource(CommonMethods
					.getInactiveCityRes(leagueNames));

			badgeView.setVisibility(View.VISIBLE);

			iconView.setImageResource(CommonMethods
					.getInactiveRingRes(leagueNames));

		} catch (final OutOfMemoryError | Exception e) {

			CommonMethods.displayStackTrace(e);

		}

	}

	public ImageView getLogoView() {

		return avatarImage2;
	}

	public void startHourlyBonus(Context context,
			final ImageView hourlyBonusStar) {

		try {

			// Any earlier glow is stopped before a new one is built, so two never run at once.
			if (null != glowAnimation) {
				glowAnimation.stop();
				glowAnimation = null;
			}

			glowAnimation = CommonMethods.getAnimatedGift(context,
					"hourly_bonus.png", 80, 5);

			// The animation starts even when there is no star view to show it. The fallback image
			// is set only when the view exists.
			if (null != hourlyBonusStar)
				hourlyBonusStar.setImageDrawable(glowAnimation);

			glowAnimation.start();

		} catch (final OutOfMemoryError | Exception ex) {

			if (null != hourlyBonusStar)
				hourlyBonusStar.setImageResource(2131165726);

			CommonMethods.displayStackTrace(ex);
		}

	}

	public String compareAmounts(String localBetAmount, String balanceAmount) {

		try {

			// Both amounts are cut to int before comparing. Example: bet "99.9" and balance "99"
			// give "yes". Values beyond the int range saturate.
			int bettingAmount = (int) Double.parseDouble(localBetAmount);

			int actualBalanceAmount = (int) Double
					.parseDouble(balanceAmount);

			if (actualBalanceAmount >= bettingAmount)
				return "yes";
			else
				return "no";

		} catch (final OutOfMemoryError | Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}
		// Null is returned when either value fails to parse, including null input.
		return null;

	}

	/**
	 * Shows the compulsory game-start prompt for the last played game, or for a fallback picked
	 * from the sorted list.
	 */
	private void autoJoinGame(final Context context) {

		try {

			ArrayList<PersonalDetails> personalDetails = AppDataContainer
					.getInstance().getLdEntity().getGamesDetails();

			String gameType = AppPrefsUtils.getInstance(context)
					.getLastPlayedGameType(
							AppPrefsUtils.getInstance(context).getUserCode());

			ArrayList<PersonalDetails> gamesDetails;			

			String gameName = "";

			// No stored game type means classic limit, filtered by betLimit. The saved
			// CLASSICLIMIT game is used if there is one.
			if ("".equalsIgnoreCase(gameType)) {

				gameName = AppPrefsUtils.getInstance(context).getLastPlayedGame(
						AppPrefsUtils.getInstance(context).getUserCode(),
						"CLASSICLIMIT", "");

				gamesDetails = CommonMethods.getUpdateBets(ResponseParser
						.getInstance().filterByGame(personalDetails,
								"Classiclimit"), betLimit);

				Collections.sort(gamesDetails,
						new ValueComparator());

				if ("".equalsIgnoreCase(gameName))
					gameName = findGameName(gamesDetails, 1);

			} else {

				// The bet filter is applied only for classic limit. Other types use the raw
				// filtered list.
				if ("CLASSICLIMIT".equalsIgnoreCase(gameType))
					gamesDetails = CommonMethods.getUpdateBets(ResponseParser
							.getInstance().filterByGame(personalDetails,
									gameType), betLimit);
				else
					gamesDetails = ResponseParser.getInstance().filterByGame(
							personalDetails, gameType);

				Collections.sort(gamesDetails,
						new ValueComparator());

				// The saved game is looked up under the type of the first sorted entry. An empty
				// list throws here, and the outer catch ends the call with no prompt.
				gameName = AppPrefsUtils.getInstance(context).getLastPlayedGame(
						AppPrefsUtils.getInstance(context).getUserCode(),
						gamesDetails.get(0).getGameType(), "");
			}

			int compare2 = indexOfGame(gameName, gamesDetails);

			// An unmatched name is replaced only for CLASSICLIMIT. For any other stored type, and
			// when no type is stored, the saved name is kept as it is.
			if (compare2 < 0) {

				if ("CLASSICLIMIT".equalsIgnoreCase(gameType))
					gameName = findGameName(gamesDetails, 1);
			}

			else
				gameName = findGameName(gamesDetails, compare2);

			if (null != gameName && canPlayGame(gameName)) {

				if (null != AppDialogOpener.getInstance())
					AppDialogOpener.getInstance().showCompulsoryGameStartAlert(
							context, getMenuLayout(), gameName, gamesDetails);

			}

		}

		catch (final OutOfMemoryError | Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}

	}

	/**
	 * Returns the position of the first entry whose game id matches, ignoring case. Returns -1 for
	 * a null or empty name, or when there is no match.
	 */
	private int indexOfGame(String gameName,
			ArrayList<PersonalDetails> gamesDetails) {

		try {

			if (null != gameName && !"".equalsIgnoreCase(gameName))
				for (int i = 0; i < gamesDetails.size(); i++) {
					if (gameName.equalsIgnoreCase(gamesDetails.get(i).getGameId()))
						return i;
				}
		} catch (Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}

		return -1;

	}

	public void handleWbBetPrompt(String type) {

		try {

			boolean privatetableflag = false;

			ArrayList<PersonalDetails> gamesDetails;

			gamesDetails = CommonMethods.getUpdateBets(CommonMethods
					.getBetDetails("Classiclimit"), AppDataContainer
					.getInstance().getLoginDetailsEntity().getChips());

			PersonalDetails gameDetails;
			String gameName = "";

			// Only the first entry sets gameName. With an empty list the name stays "", and
			// launchGame maps that to its default id.
			for (int i = 0; i < gamesDetails.size(); i++)
			{

				gameDetails = gamesDetails.get(i);

				if (i == 0)
					gameName = gameDetails.getGameId();

			}

			if (null != type && "WB".equalsIgnoreCase(type)) {

				String promo = "";

				if (null != MainActivity.getInstance())
					playerInfo = MainActivity.getInstance().userSession;
				
				if (null != playerInfo)
				promo = playerInfo.getTimezone();

				final boolean firsttimemsg;

				if (null != AppDataContainer.getInstance()
						&& null != AppDataContainer.getInstance()
								.getLdEntity())

					firsttimemsg = AppDataContainer.getInstance()
							.getLdEntity().isFirstTime();
				else
					firsttimemsg = false;

				// The very-first-game launch needs all of these: type "WB", getTimezone() equal to
				// "N", and the first-time flag set.
				if (null != promo && !"".equalsIgnoreCase(promo))
					if ("N".equalsIgnoreCase(promo)) {
						if (firsttimemsg) {

							try {

								String lakDefId = null;
								int gameCount = 0;
								if (null != AppDataContainer.getInstance()
										.getLackDetailsEntity()) {
									lakDefId = AppDataContainer
											.getInstance()
											.getLackDetailsEntity().getGameDefId();
								}

								if (null != AppDataContainer.getInstance()
										.getGameActivityList()) {
									gameCount = AppDataContainer
											.getInstance()
											.getGameActivityList().size();

								}

								// The launch happens when no lack def id exists, or when it is
								// empty and no game activity is open. A missing lack entry
								// launches regardless of how many game activities there are.
								if (null == lakDefId
										|| ((null != lakDefId
												&& "".equals(lakDefId) && gameCount == 0))) {

									getInstance().launchGame(gameName,
											privatetableflag, true);
								}

							} catch (Exception | OutOfMemoryError ex) {

								CommonMethods.displayStackTrace(ex);
							}
						}
					}
			}

		} catch (Exception ex) {

			CommonMethods.displayStackTrace(ex);
		}
	}


	/**
	 * Starts GameActivity for a game id. Values from the pending lack entry are read first; a
	 * catalogue entry found for gameId then overwrites ante, bets, player count, min chips and
	 * type. The lack def, game and table ids are never overwritten. Any failure, including a chip
	 * value that does not parse, ends the call with no dialog and no log.
	 */
	public void launchGame(String gameId, boolean privateTableFlag,
			boolean isVeryFirstGame) {

		try {

			// An empty id falls back to the fixed id "108". A null id goes on unchanged.
			if ("".equalsIgnoreCase(gameId))
				gameId = "108";

			Intent intent = new Intent(getApplicationContext(),
					GameActivity.class);

			String lackDefId = "";
			String lackGameId = "";
			String lackTableId = "";

			String ante = "";
			String minBet = "";
			String maxBet = "";

			String gameTypeFlag = "";

			String ip = "";
			String server = "";
			String port = "";
			String maxPlayers = "";
			String minimumchips = "0";

			UserProfile details = AppDataContainer.getInstance()
					.getLackDetailsEntity();

			if (null != details) {

				lackDefId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getGameDefId();
				lackGameId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getLackGameId();
				lackTableId = AppDataContainer.getInstance()
						.getLackDetailsEntity().getTableId();

				ante = details.getAnte();

				port = AppDataContainer.getInstance().getLdEntity().getServerDetails().getPort();
				ip = AppDataContainer.getInstance().getLdEntity().getServerDetails().getIp();
				server = AppDataContainer.getInstance().getLdEntity().getServerDetails().getServer();

				minBet = details.getMinBet();
				maxBet = details.getMaxBet();
				maxPlayers = details.getMaxPlayers();
				minimumchips = details.getMinChips();
				gameTypeFlag = details.getGameType();

			}

			PersonalDetails detail = AppDataContainer.getInstance()
					.getGameDetails(gameId);

			if (null != detail)
			{
				ante = AppDataContainer.getInstance().getGameDetails(gameId)
						.getAnte();

				port = AppDataContainer.getInstance().getLdEntity().getServerDetails().getPort();
				ip = AppDataContainer.getInstance().getLdEntity().getServerDetails().getIp();
				server = AppDataContainer.getInstance().getLdEntity().getServerDetails().getServer();

				minBet = detail.getMinBet();
				maxBet = detail.getMaxBet();
				maxPlayers = detail.getMaxPlayers();

				minimumchips = detail.getMinChips();
				gameTypeFlag = detail.getGameType();

			}

			if (null != ante && !"".equalsIgnoreCase(ante)) {

				final String chips = AppDataContainer.getInstance()
						.getLoginDetailsEntity().getChips();

				String reload = "0";

				// Reload chips count only when the lack entry has a non-empty def id. Example:
				// chips "500" and reload "200" give 700, which is checked against min chips.
				if (null != details && null != details.getGameDefId()
						&& !"".equalsIgnoreCase(details.getGameDefId()))
					reload = AppDataContainer.getInstance()
							.getLoginDetailsEntity().getReloadChips();

				final double totalchips = Double.parseDouble(chips)
						+ Double.parseDouble(reload);

				AppPrefsUtils.getInstance(appContext)
						.updateChipsBeforeGame(totalchips);

				// minimumchips stays "0" when neither entry is present, so any balance of zero or
				// more passes.
				if (totalchips < Double.parseDouble(minimumchips)) {

					AppDataContainer
							.getInstance()
							.setWatchVideoAlert(
									new WatchVideoDialog(
											appContext,
											appContext
													.getResources()
													.getString(
															2131558662),
											"lobby", "chips"));

					String mobileNumberVerified = CommonMethods
							.showMobileverifyDialog();

					if (null != mobileNumberVerified
							&& !"".equalsIgnoreCase(mobileNumberVerified))
						if ("yes".equalsIgnoreCase(mobileNumberVerified))
							navigator.showVerifyMobileDialog(appContext,
									adContainer, "autopopup");

					// Clearing the lack entry keeps the next launch from using the same entry
					// again after the chip check failed.
					if (null != details) {
						AppDataContainer.getInstance()
								.setLackDetailsEntity(null);
					}

				} else {

					// On the lack path the lack def id is sent as both "gamedefid" and "gameid".
					// The gameId argument is not sent there.
					if (null != lackDefId && !"".equals(lackDefId)) {

						intent.putExtra("lack", "Yes");
						intent.putExtra("gamedefid", lackDefId);
						intent.putExtra("lackgameid", lackGameId);
						intent.putExtra("sessionid", sessionId);
						intent.putExtra("lacktableid", lackTableId);
						intent.putExtra("gameid", lackDefId);
						intent.putExtra("ante", ante);
						intent.putExtra("minbet", minBet);
						intent.putExtra("maxbet", maxBet);
						intent.putExtra("gametype", "teenpathi");
						intent.putExtra("betamt", ante);
						intent.putExtra("bettype", gameTypeFlag);
						intent.putExtra("port", port);
						intent.putExtra("Ip", ip);
						intent.putExtra("selectedbetvalue", ante);
						intent.putExtra("server", server);
						intent.putExtra("maxplayers", maxPlayers);

						if (privateTableFlag)
							intent.putExtra("isprivateTable", true);
						if (isVeryFirstGame)
							intent.putExtra("isVeryFirstGame", true);

					}

					else {
						intent.putExtra("gameid", gameId);
						intent.putExtra("sessionid", sessionId);
						intent.putExtra("betamt", ante);
						intent.putExtra("port", port);
						intent.putExtra("Ip", ip);
						intent.putExtra("ante", ante);
						intent.putExtra("minbet", minBet);
						intent.putExtra("maxbet", maxBet);
						intent.putExtra("maxplayers", maxPlayers);
						intent.putExtra("bettype", gameTypeFlag);

						if (privateTableFlag)
							intent.putExtra("isprivateTable", true);
						if (isVeryFirstGame)
							intent.putExtra("isVeryFirstGame", true);

					}

					if (!privateTableFlag) {

						// lackTableId defaults to "", which does not start with "PT", so a launch
						// without a lack entry is also recorded here. Private-table launches and
						// "PT" tables are not recorded.
						if (null != lackTableId
								&& !lackTableId.startsWith("PT")) {

							String updategameid;

							// The lack def id wins over gameId as the recorded last game whenever
							// it is non-empty.
							if (null == lackDefId || "".equals(lackDefId))
								updategameid = gameId;
							else
								updategameid = lackDefId;

							AppPrefsUtils
									.getInstance(appContext)
									.updateLastPlayedGame(
											updategameid,
											AppPrefsUtils
													.getInstance(appContext)
													.getUserCode(),
											gameTypeFlag, "");

							AppPrefsUtils
									.getInstance(appContext)
									.updateLastPlayedGameType(
											AppPrefsUtils
													.getInstance(appContext)
													.getUserCode(),
											gameTypeFlag);

							// The last-played status flag is set only for a known game type. The
							// game and type above are stored even when the type is empty.
							if (null != gameTypeFlag
									&& !"".equalsIgnoreCase(gameTypeFlag))
								AppPrefsUtils
										.getInstance(appContext)
										.updateIsLastPlayedGameStatus(
												true,
												AppPrefsUtils
														.getInstance(
																appContext)
														.getUserCode(),
												gameTypeFlag);

						}
					}

					appContext.startActivity(intent);
				}
			} else {

				AppDataContainer
						.getInstance()
						.setErrrorDialog(
								new CommonDialog(
										getInstance(),
										1,
										appContext
												.getResources()
												.getString(
														2131558785)));

				// An empty or null ante means no game data was found. The lack entry is dropped so
				// it is not tried again.
				AppDataContainer.getInstance().setLackDetailsEntity(null);
			}

		}

		catch (Exception | OutOfMemoryError memoryError) {
		}
	}

	// Formats milliseconds as HH:mm:ss
	protected String formatTime(final long millis) {

		// Hours wrap at 24. Example: 90,061,000 ms is 25 h 1 m 1 s, shown as "01:01:01".
		final long seconds = millis / 1000;
		final long s = seconds % 60;
		final long m = (seconds / 60) % 60;
		final long h = (seconds / (60 * 60)) % 24;

		return String.format("%02d:%02d:%02d", h, m, s);
	}

	public void showRbPopup(String amt, String gif, String message) {


		navigator.showBonusDialog(appContext, "lobby", gif,message,"RB",amt);

	}

}
