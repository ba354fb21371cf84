package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import java.util.ArrayList;

/**
 * Lobby screen that asks the server for the LRD data, schedules the automatic game start and
 * launches GameActivity.
 */
public class LobbyActivity extends Activity {

	public static Context appContext;
	public CountDownTimer autoStartTimer;
	private TextView nameText;
	private ImageView iconImage;
	private ImageView titleText;
	public TextView balanceText;
	private ImageView infoIcon;
	private TextView autoStartMessage;
	private long lastClickTime;
	private ImageView avatarImage;
	private String sessionId;
	private String userName;
	private CountDownTimer countDownTimer;
	private ImageView chipImage;
	public AppDataContainer appData;
	private ImageView badgeImage;
	private DisconnectDialog disconnectDialog;
	public DialogOpener navigator;
	public boolean disconnectShown;
	private RelativeLayout rightLayout;
	public boolean isGameRunning = false;

	public void openLrdOrLoadGame(String isLorS, ImageView mImageView) {
		try {
			ArrayList<CardInfo> lrdList = AppDataContainer.getInstance()
					.getLRDDetailsEntity();
			// A non-empty cached list opens the dialog directly. Otherwise a request with the
			// user's mobile appended is sent, and nothing is sent when there is no channel or no
			// login details.
			if (lrdList != null && lrdList.size() > 0) {
				// A view with no tag throws here, and the catch below swallows it.
				navigator.showLrdDialog(LobbyActivity.appContext, getMenuLayout(),
						isLorS, mImageView.getTag().toString());
			} else {
				String messageToSend = ServerMessageBuilder.getInstance()
						.buildLrd();
				if (MainActivity.getInstance() != null
						&& MainActivity.getInstance().getChannelFuture() != null) {
					if (appData.getLoginDetailsEntity() != null) {
						LobbyMessageSender.sendMessage(messageToSend + appData.getLoginDetailsEntity().getMobile(),
								MainActivity.getInstance().getChannelFuture());
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void scheduleAutoGameStart(final long timer, String msg) {
		try {
			if (appContext != null) {
				if (isGameRunning
						&& ("bonusDialogClosefromads").equalsIgnoreCase(msg)) {
					// The counter only counts down while a game is running and the message is the
					// ad-closed signal, and it never goes below zero.
					if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
						AppDataContainer.getInstance().autoGameStartPopupCounter--;
				}
				if (isGameRunning == false
						&& AppDataContainer.getInstance() != null
						&& AppDataContainer.getInstance().getGameActivityList() != null
						&& AppDataContainer.getInstance().getGameActivityList()
						.size() == 0) {
					// Any pending countdown is cancelled first, so at most one auto-start is ever
					// queued.
					if (autoStartTimer != null) {
						autoStartTimer.cancel();
						autoStartTimer = null;
					}
					// Every call except a resume uses up one step of the counter, so the popup
					// starts only after the counter reaches 0 on some call.
					if (!"onresume".equalsIgnoreCase(msg)) {
						if (AppDataContainer.getInstance().autoGameStartPopupCounter != 0)
							AppDataContainer.getInstance().autoGameStartPopupCounter--;
					}
					if ((AppDataContainer.getInstance().getSpinWheelDialog() == null || AppDataContainer
							.getInstance().getSpinWheelDialog().isShowing() == false)
							&& MyApplication.isGameStartFeatureEnabled
							&& (MyApplication.isCGTPopupshown == false)
							&& AppDataContainer.getInstance().autoGameStartPopupCounter == 0) {
						// Ticks come once a second but do nothing; only the end of the countdown
						// acts.
						autoStartTimer = new CountDownTimer(timer, 1000L) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								try {
									// These checks repeat the outer ones because a game, a
									// disconnect or a logout can happen during the countdown; if
									// any holds when the timer ends, no game is joined.
									if (isGameRunning == false
											&& AppDataContainer.getInstance() != null
											&& AppDataContainer.getInstance()
													.getGameActivityList() != null
											&& AppDataContainer.getInstance()
													.getGameActivityList().size() == 0
											&& disconnectShown == false
											&& !AppDataContainer.getInstance()
															.isUserLogout()) {
										autoJoinGame(appContext);
									}
								} catch (OutOfMemoryError e) {
									CommonMethods.displayStackTrace(e);
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						};
						autoStartTimer.start();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void cancelTimer(CountDownTimer timer, String navigatingDialog) {
		try {
			// While the popup flagged by isCGTPopupshown is shown, the timer is left running.
			if (!MyApplication.isCGTPopupshown && timer != null) {
				timer.cancel();

			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public String findGameName(ArrayList<PersonalDetails> gmItemsList, int gm) {
		try {
			if (gmItemsList != null && gmItemsList.size() > 0) {
				// Walks down from index gm to 0 and returns the first name that getChipsIfEnough
				// accepts, or null if none does. If gm is past the end of the list, get throws
				// inside the try and the method returns null.
				for (int i = gm; i >= 0; i--) {
					PersonalDetails entity = gmItemsList.get(i);
					String gameName = getChipsIfEnough(
							entity.getPostalCode(), entity.getLastName());
					if (gameName != null)
						return gameName;
					else {
						if (i == 0) {
							return null;
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	public void startAutoGame(Context context, String gameId,
			ArrayList<PersonalDetails> gmItemsList) {
		try {
			// An empty game id or an empty item list launches nothing.
			if (context != null && AppDataContainer.getInstance() != null
					&& gameId != null && !("").equalsIgnoreCase(gameId)
					&& gmItemsList != null && gmItemsList.size() > 0) {
				// This nested try means a failure while dismissing the alert does not stop the
				// game launch.
				try {
					if (AppDataContainer.getInstance()
							.getCompulsoryGameStartAlert() != null
							&& AppDataContainer.getInstance()
									.getCompulsoryGameStartAlert().isShowing()) {
						AppDataContainer.getInstance()
								.getCompulsoryGameStartAlert().dismiss();
					}
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				PersonalDetails gameDetails = AppDataContainer.getInstance()
						.getGameDetails(gameId);
				String minBet;
				String maxBet;
				String maxPlayer;
				String ante;
				String port;
				String Ip;
				String betType;
				// When the game id is unknown, every extra below is sent as an empty string.
				if (gameDetails != null) {
					ante = AppDataContainer.getInstance()
							.getGameDetails(gameId).getMiddleName();
					port = AppDataContainer.getInstance().getLdEntity()
							.getServerDetails().getPort();
					Ip = AppDataContainer.getInstance().getLdEntity()
							.getServerDetails().getIp();
					minBet = gameDetails.getDateOfBirth();
					maxBet = gameDetails.getGender();
					maxPlayer = gameDetails.getOccupation();
					betType = gameDetails.getFirstName();
				} else {
					minBet = "";
					maxBet = "";
					maxPlayer = "";
					ante = "";
					port = "";
					Ip = "";
					betType = "";
				}
				Intent intent = new Intent(LobbyActivity.this,
						GameActivity.class);
				intent.putExtra("gameid", gameId);
				intent.putExtra("sessionid", sessionId);
				// Both "betamt" and "ante" carry the same value.
				intent.putExtra("betamt", ante);
				intent.putExtra("port", port);
				intent.putExtra("Ip", Ip);
				intent.putExtra("ante", ante);
				intent.putExtra("minbet", minBet);
				intent.putExtra("maxbet", maxBet);
				intent.putExtra("maxplayers", maxPlayer);
				intent.putExtra("bettype", betType);
				intent.putExtra("isAutoGameStart", "true");
				// The last played game and its type are stored before the launch, and the type is
				// always taken from the first item in the list.
				AppPrefsUtils
						.getInstance(context)
						.updateLastPlayedGame(
								gameId,
								AppPrefsUtils.getInstance(context).getUserCode(),
								gmItemsList.get(0).getFirstName(), "");
				AppPrefsUtils
						.getInstance(context)
						.updateLastPlayedGameType(
								AppPrefsUtils.getInstance(context).getUserCode(),
								gmItemsList.get(0).getFirstName());
				context.startActivity(intent);
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/** Loads the interstitial ad images into hidden views so they are ready to show later. */
	public void showInterstitialAds(ThemeImageLoader themeImageLoader) {
		try {
			ArrayList<AdsDetailsEntity> intersitialAdEntity = AppDataContainer
					.getInstance().getIntersitialAdEntity();
			String lastWinsPopUpUrl = null, mGamePopUpUrl = null;
			String slotesBackUrl = null, gameBackUrl = null;
			if (intersitialAdEntity != null) {
				// The list position decides the role: 0 is the last-wins popup, 1 the game popup,
				// 2 the slots back ad and 3 the game back ad. Positions 2 and 3 are taken only
				// when their feature flag is on.
				for (int i = 0; i < intersitialAdEntity.size(); i++) {
					if (i == 0) {
						lastWinsPopUpUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (lastWinsPopUpUrl != null) {
							lastWinsPopUpUrl.replace("http", "https");
						}
					}
					if (i == 1) {
						mGamePopUpUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (mGamePopUpUrl != null) {
							mGamePopUpUrl.replace("http", "https");
						}
					}
					if (i == 2
							&& CommonMethods.getInterstitialAdValue(
									LobbyActivity.appContext, "slots")) {
						slotesBackUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (slotesBackUrl != null) {
							slotesBackUrl.replace("http", "https");
						}
					}
					if (i == 3
							&& CommonMethods.getInterstitialAdValue(
									LobbyActivity.appContext, "game")) {
						gameBackUrl = intersitialAdEntity.get(i)
								.getDescription();
						if (gameBackUrl != null) {
							gameBackUrl.replace("http", "https");
						}
					}
				}
			}

			// Each image is loaded only when its URL was found and its flag is on, so one flag is
			// checked both when the URL is read and here.
			if (themeImageLoader != null) {
				if (lastWinsPopUpUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "watchVideo")) {
					ImageView url1ImageView = new ImageView(appContext);
					url1ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url1ImageView);
					url1ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(lastWinsPopUpUrl,
							(Activity) LobbyActivity.appContext,
							url1ImageView);
				}
				if (mGamePopUpUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "lobby")) {
					ImageView url2ImageView = new ImageView(appContext);
					url2ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url2ImageView);
					url2ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(mGamePopUpUrl,
							(Activity) LobbyActivity.appContext,
							url2ImageView);
				}
				if (slotesBackUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "slots")) {
					ImageView url4ImageView = new ImageView(appContext);
					url4ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url4ImageView);
					url4ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(slotesBackUrl,
							(Activity) LobbyActivity.appContext,
							url4ImageView);
				}
				if (gameBackUrl != null
						&& CommonMethods.getInterstitialAdValue(
								LobbyActivity.appContext, "game")) {
					ImageView url4ImageView = new ImageView(appContext);
					url4ImageView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT));
					getMenuLayout().addView(url4ImageView);
					url4ImageView.setVisibility(View.INVISIBLE);
					themeImageLoader.displayImage(gameBackUrl,
							(Activity) LobbyActivity.appContext,
							url4ImageView);
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Negative input becomes 1, while zero and positive input pass through: -5 gives 1, 0 gives 0,
	 * 7 gives 7.
	 */
	private int clampToPositive(int s) {
        if (s < 0) return 1;
        return s;
    }

	public int getSelectedIconRes(boolean orientation) {
        if (orientation) return R.drawable.selection_blue;
        return R.drawable.selection;
    }

	/**
	 * Returns 0, not a drawable, when orientation is true.
	 */
	public int getUnselectedIconRes(boolean orientation) {
        if (!orientation) return R.drawable.selection;
        return 0;
    }
}
