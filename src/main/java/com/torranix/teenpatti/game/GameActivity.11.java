package com.torranix.teenpatti.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.SingleDeviceId;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.data.models.GameProfile;
import com.torranix.teenpatti.game.dialogs.BannerAdDialog;
import com.torranix.teenpatti.game.entities.RoomInfo;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class GameActivity extends Activity {

	public static String lastMessage = "";
	public static ImageView showButton;
	public static ImageView packButton;
	public static String apiKey;
	public static Context appContext;
	public static boolean isAdShown;

	private View tableView;
	ImageView bannerImage2;
	ImageView giftImage2;
	ImageView bannerBackground;
	public RelativeLayout tableLayout;
	private TextView dealerLabel;
	public TextView tableInfoText;
	public ImageView avatarImage1;
	public ImageView avatarImage3;
	ImageView seatImageView1, seatImageView2, seatImageView3, seatImageView4,
			seatImageView5;

	public boolean isGameRunning;
	private TextView potAmountText;
	TextView potAmountText2, waitingText;
	private ImageView bannerImage;
	private ImageView chipBadgeImage;
	private ImageView infoButton;
	private ImageView seat2CardView1, seat2CardView3, seat3CardView1,
			seat3CardView3, seat4CardView3, seat4Avatar, seat5Avatar,
			seat5CardView3;
	public ImageView seat2Avatar, seat3Avatar, seat4Avatar2, seat5Avatar3;
	public ImageView profileButton;
	public ImageView dealerButton;
	public ImageView dealerIcon;
	public ImageView userCard1, userCard2, userCard3;
	public ImageView seat2Image, avatarImage4, avatarImage5;
	private ImageView betDecreaseButton, betIncreaseButton;
	private ImageView seat1Image3;
	private ImageView blindImage;
	private TextView statusText;
	private ImageView seatGiftView1, seatGiftView2, seatGiftView3,
			seatGiftView4, seatGiftView5;
	private ImageView seatHighlight1, seatHighlight2, seatHighlight3,
			seatHighlight4, seatHighlight5;
	ImageView deckImage;
	ImageView jokerCardImage;
	ProgressBar userProgressBar;
	ImageView[] seatCardViews;
	boolean actionInProgress;
	public Button actionButton;
	private String betAmount = "", betType = "", gameType = "";

	private void distributeCards(
			final ArrayList<PlayerSeatsData> addedUsersData) {

		try {
			// Stays false until the follow-up after the last card sets it true; exceptions thrown
			// inside the posted runnables are not caught by this method's catch blocks.
			GameDataContainer.getInstance().isCardDistributionDone = false;
			int i;
			int d;
			ArrayList<PlayerSeatsData> currentUsersData = GameDataContainer
					.getInstance().getUsersData();

			ArrayList<ImageView> playerCardViews = new ArrayList<ImageView>();
			// Three passes deal card 1 to every player, then card 2, then card 3, so the cards go
			// round the table in turn. Only players in both lists get cards, matched by name
			// ignoring case; a name listed twice in addedUsersData gets its cards twice.
			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {
						playerCardViews.add(getCardView(username1, 1,
								currentUsersData.get(i).getSeatPosition()));
					}
				}
			}

			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {
						playerCardViews.add(getCardView(username1, 2,
								currentUsersData.get(i).getSeatPosition()));

					}
				}
			}

			for (i = 0; i < currentUsersData.size(); i++) {
				String username1 = currentUsersData.get(i).getPlayerName();

				for (d = 0; d < addedUsersData.size(); d++) {

					String strUser2 = addedUsersData.get(d).getPlayerName();
					if (strUser2.equalsIgnoreCase(username1)) {

						playerCardViews.add(getCardView(username1, 3,
								currentUsersData.get(i).getSeatPosition()));
					}
				}

			}

			GameProfile gameDetails = AppDataContainer.getInstance()
					.getGameDetails(apiKey);
			if (gameDetails != null) {
				// The joker card is added last, so for hukum it is dealt after all player cards
				// and is the view that ends the deal.
				if ("hukum".equalsIgnoreCase(gameDetails.getGameType())) {
					playerCardViews.add(jokerCardImage);
				}
			}
			int deley = 0;

			for (i = 0; i < playerCardViews.size(); i++) {
				final ImageView cardImage = playerCardViews.get(i);
				cardImage.setImageResource(2131165511);
				cardImage.setVisibility(View.INVISIBLE);

				// loading the animation for the cards distribution
				if (cardImage != null) {

					int src[] = new int[2];
					int target[] = new int[2];

					deckImage.getLocationOnScreen(src);

					cardImage.getLocationOnScreen(target);

					// The slide starts at the deck's offset from the card and ends at the card
					// itself; with the deck at y 800 and the card at y 200 it starts 600 px lower.
					int yDistance = -(target[1] - src[1]);
					int xDistance = -(target[0] - src[0]);
					TranslateAnimation slideAnim = new TranslateAnimation(
							xDistance, 0, yDistance, 0);
					final AnimationSet slideSet = new AnimationSet(true);
					slideSet.addAnimation(slideAnim);

					final ObjectAnimator rotationAnimation;
					// Every card turns from 90 degrees; the user's first and third cards stop 10
					// degrees either side of upright to fan the hand.
					int cardRotationValue = 360;
					if ((cardImage.getId() == userCard1.getId())) {
						cardRotationValue = 350;
					} else if ((cardImage.getId() == userCard3.getId())) {

						cardRotationValue = 370;
					}

					rotationAnimation = ObjectAnimator.ofFloat(cardImage,
							"rotation", 90.0f, cardRotationValue);

					final ObjectAnimator scaleXAnimation = ObjectAnimator
							.ofFloat(cardImage, "scaleX", .5f, 1f);
					final ObjectAnimator scaleYAnimation = ObjectAnimator
							.ofFloat(cardImage, "scaleY", .5f, 1f);

					// Seat card views in the left-shift list come in from a quarter of a user
					// card's width to the left, those in the right-shift list from the right.
					final ObjectAnimator translateXAnimation = ObjectAnimator
							.ofFloat(cardImage, "translationX",
									-userCard1.getWidth() / 4, 0f);
					translateXAnimation.setDuration(600);

					final ObjectAnimator translateXAnimation2 = ObjectAnimator
							.ofFloat(cardImage, "translationX",
									userCard1.getWidth() / 4, 0f);
					translateXAnimation2.setDuration(600);

					rotationAnimation.setDuration(600);
					scaleXAnimation.setDuration(600);
					scaleYAnimation.setDuration(600);
					rotationAnimation.setInterpolator(new AccelerateInterpolator());

					slideAnim.setDuration(600);

					new Handler().postDelayed(new Runnable() {

								public void run() {

									cardImage.setVisibility(View.VISIBLE);

									rotationAnimation.start();
									scaleXAnimation.start();
									scaleYAnimation.start();

									if (cardImage.getId() == seat2CardView1
											.getId()
											|| cardImage.getId() == seat3CardView1
													.getId()
											|| cardImage.getId() == seat4Avatar
													.getId()
											|| cardImage.getId() == seat5Avatar
													.getId()) {

										translateXAnimation.start();
									}

									if (cardImage.getId() == seat2CardView3
											.getId()
											|| cardImage.getId() == seat3CardView3
													.getId()
											|| cardImage.getId() == seat4CardView3
													.getId()
											|| cardImage.getId() == seat5CardView3
													.getId()) {
										translateXAnimation2.start();
									}

									try {
										// The deal sound is skipped while an ad is showing.
										if (isAdShown == false) {
											MediaPlayerUtil.getInstance();
											MediaPlayerUtil.playButtonClickSound(
													appContext, 2131492868);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									cardImage.startAnimation(slideSet);
									// Only the last dealt view runs the follow-up, which waits 600
									// ms more so that the last card's 600 ms animations have ended
									// first.
									if (cardImage.getId() == playerCardViews
											.get(playerCardViews.size() - 1)
											.getId()) {
										new Handler()
												.postDelayed(
														new Runnable() {
															public void run() {

																actionButton
																		.setVisibility(View.VISIBLE);
																showSeatedPlayers();
																if (GameActivity
																		.getInstance() != null) {
																	enableShowButton();
																}

																if (apiKey != null) {
																	showJokerReveal(apiKey);
																}
																GameDataContainer
																		.getInstance().isCardDistributionDone = true;
																String turnPlayerName = GameDataContainer
																		.getInstance()
																		.getActivePlayer();
																PlayerSeatsData activePlayerData = GameDataContainer
																		.getInstance()
																		.getPlayerData(
																				turnPlayerName);
																if (activePlayerData != null) {

																	String value = GameDataContainer
																			.getInstance()
																			.getActivePlayerTimer();

																	// The timer arrives in seconds; the time the deal
																	// took is taken off it. With "30" and 4 players that
																	// is 30000 - 4 * 600 = 27600 ms, stored back as "27"
																	// by integer division, while the progress bar max
																	// gets the full 27600.
																	long time = Long
																			.valueOf(value) * 1000;
																	// Integer division ignores the extra joker card, so
																	// 3 players plus a joker gives 10 / 3 = 3.
																	int totalPlayers = playerCardViews
																			.size() / 3;

																	long removeTime = totalPlayers * 600;
																	time = time
																			- removeTime;

																	GameDataContainer
																			.getInstance()
																			.setActivePlayerTimer(
																					"" + time
																							/ 1000);

																	ProgressBar loadingBar=	getProgressBarBySeat(activePlayerData
																			.getSeatPosition());

																    if(loadingBar!=null){
																    	loadingBar.setMax((int) time);
																    }

																	GameTablePresenter
																			.getInstance().showPair(
																					activePlayerData
																							.getSeatPosition(),
																					"ante");
																	GameActivity
																			.getInstance()
																			.refreshLocalPlayerSeat(
																					"disable");
																	// Only when the turn falls to the local user does
																	// the device vibrate, the show buttons get enabled
																	// and an open table leaderboard dialog get closed.
																	if (turnPlayerName
																			.equalsIgnoreCase(AppDataContainer
																					.getInstance()
																					.getLoginDetailsEntity()
																					.getUserName())) {
																		MediaPlayerUtil
																				.playVibration(
																						GameActivity
																								.getInstance(),
																						250);
																		GameActivity
																				.getInstance()
																				.setShowButtonsState(
																						"enable",
																						activePlayerData
																								.getShowBtnType(),
																						activePlayerData
																								.getShowBtnStatus());

																		try {
																			if (GameDataContainer
																					.getInstance()
																					.getTableLeaderBoardDialog() != null) {
																				if (GameDataContainer
																						.getInstance()
																						.getTableLeaderBoardDialog()
																						.isShowing()) {
																					GameDataContainer
																							.getInstance()
																							.getTableLeaderBoardDialog()
																							.dismiss();
																				}
																			}
																		} catch (Exception e) {
																			CommonMethods.displayStackTrace(e);
																		}

																	}
																}
															}
														}, 600);

									}
								}
							}, deley);

					// Card i starts at 200 * i ms, so five cards start at 0, 200, 400, 600 and 800
					// ms and overlap, as each runs for 600 ms.
					deley = 200 * (i + 1);
				}

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	public void highlightPlayerSeat(String eventType, String username) {
		// All five highlights are hidden first, so at most one stays visible; an unknown player or
		// a position outside 1 to 5 leaves none.
		try {
			seatHighlight1.setVisibility(View.INVISIBLE);
			seatHighlight2.setVisibility(View.INVISIBLE);
			seatHighlight3.setVisibility(View.INVISIBLE);
			seatHighlight4.setVisibility(View.INVISIBLE);
			seatHighlight5.setVisibility(View.INVISIBLE);

			PlayerSeatsData player = GameDataContainer.getInstance()
					.getPlayerData(username);

			if (player != null) {

				if ("1".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight1.setVisibility(View.VISIBLE);
				} else if ("2".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight2.setVisibility(View.VISIBLE);
				} else if ("3".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight3.setVisibility(View.VISIBLE);

				} else if ("4".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight4.setVisibility(View.VISIBLE);

				} else if ("5".equalsIgnoreCase(player.getSeatPosition())) {
					seatHighlight5.setVisibility(View.VISIBLE);
				}

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	ArrayList<YoutubeAdDetails> adItems = new ArrayList<YoutubeAdDetails>();

	public void showWaitingBannerAd() {
		try {
			ArrayList<PlayerSeatsData> addedUsersData = GameDataContainer
					.getInstance().getUsersData();
			ArrayList<PlayerSeatsData> waitingPlayers = GameDataContainer
					.getInstance().getWaitingPlayersData();

			final String loginUserName = AppDataContainer.getInstance()
					.getLoginDetailsEntity().getUserName();

			if (addedUsersData != null && waitingPlayers != null) {
				// The ad dialog is only built when the local user is among the waiting players,
				// ads are on for "game" and the counter is still below the frequency; this method
				// reads the counter but does not change it.
				for (int i = 0; i < waitingPlayers.size(); i++) {

					if (waitingPlayers.get(i).getPlayerName()
							.equalsIgnoreCase(loginUserName)) {

						try {

							int waititngBannerFrequency = CommonMethods
									.getIntersitialAdCounter(appContext,"game");

							boolean adValue = CommonMethods
									.getInterstitialAdValue(appContext, "game");
							if (adValue
									&& GameDataContainer.getInstance().isWaitingbannerAdCounter < waititngBannerFrequency) {

								GameDataContainer
										.getInstance()
										.setShowBannerAdDialog(
												new BannerAdDialog(
														appContext,
														tableLayout,"wait"));

							}
						} catch (OutOfMemoryError oo) {
							oo.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private RelativeLayout.LayoutParams getSeatLayoutParams(String myPosition) {
		try {
			int leftPadding = 0;

			int height = seat2Avatar.getLayoutParams().width;
			int width = seat2Avatar.getLayoutParams().height;

			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					new ViewGroup.MarginLayoutParams(width, height));

			// For "0" the profile button's own params object is returned, so changing it changes
			// that view's layout.
			if ("0".equalsIgnoreCase(myPosition)) {
				rl = (RelativeLayout.LayoutParams) profileButton.getLayoutParams();

			}

			// Positions 1 to 4 map to the seat 2 to seat 5 avatar views. getLeft is relative to
			// the parent, so the parent's left is added to place the params in the table's frame;
			// the top is not adjusted.
			if ("1".equalsIgnoreCase(myPosition)) {
				if (seat2Avatar.getParent() != null) {
					leftPadding = ((View) seat2Avatar.getParent()).getLeft();
				}

				rl.leftMargin = seat2Avatar.getLeft() + leftPadding;
				rl.topMargin = seat2Avatar.getTop();
			}

			if ("2".equalsIgnoreCase(myPosition)) {
				if (seat3Avatar.getParent() != null) {
					leftPadding = ((View) seat3Avatar.getParent()).getLeft();
				}

				rl.leftMargin = seat3Avatar.getLeft() + leftPadding;
				rl.topMargin = seat3Avatar.getTop();
			}
			if ("3".equalsIgnoreCase(myPosition)) {
				if (seat4Avatar2.getParent() != null) {
					leftPadding = ((View) seat4Avatar2.getParent()).getLeft();
				}

				rl.leftMargin = seat4Avatar2.getLeft() + leftPadding;
				rl.topMargin = seat4Avatar2.getTop();
			}
			if ("4".equalsIgnoreCase(myPosition)) {
				if (seat5Avatar3.getParent() != null) {
					leftPadding = ((View) seat5Avatar3.getParent()).getLeft();
				}

				rl.leftMargin = seat5Avatar3.getLeft() + leftPadding;
				rl.topMargin = seat5Avatar3.getTop();

			}

			// Any position other than 0 to 4 returns fresh params with zero margins; null only on
			// an exception.
			return rl;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;

	}

	/**
	 * Only clickability changes, not visibility; the null checks let this run before the views are
	 * bound.
	 */
	public void disableButtons() {
		try {

			if (packButton != null) {
				packButton.setClickable(false);
			}
			if (showButton != null) {
				showButton.setClickable(false);
			}

			if (betIncreaseButton != null) {
				betIncreaseButton.setClickable(false);
			}

			if (betDecreaseButton != null) {
				betDecreaseButton.setClickable(false);
			}

			if (seat1Image3 != null) {
				seat1Image3.setClickable(false);
			}
			if (blindImage != null) {
				blindImage.setClickable(false);
			}
			if (actionButton != null) {
				actionButton.setClickable(false);
			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public BitmapDrawable loadDrawableFromUri(String uri, String defaultName) {
		BitmapDrawable drawable = null;
		try {
			// The last path segment must end in a four-character extension, which is cut off to
			// give the drawable name: "chip.png" gives "chip". A shorter segment or a null uri
			// throws inside the try and the method returns null.
			Uri fileUri = Uri.parse("" + uri);
			String imageIdentifier = fileUri.getLastPathSegment().substring(0,
					fileUri.getLastPathSegment().length() - 4);

			int resourceIdentifier = appContext.getResources().getIdentifier(
					imageIdentifier, "drawable",
					appContext.getPackageName());

			if (resourceIdentifier != 0) {
				Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(
						appContext.getResources(),
						resourceIdentifier,
						getWindowManager().getDefaultDisplay().getWidth(),
						getWindowManager().getDefaultDisplay().getHeight(), 1);

				// A failed decode is retried once with 2 in place of 1 as the last argument.
				if (bitmap == null) {
					bitmap = CommonMethods.decodeSampledBitmapFromResource(
							appContext.getResources(), resourceIdentifier,
							getWindowManager().getDefaultDisplay().getWidth(),
							getWindowManager().getDefaultDisplay().getHeight(),
							2);
				}
				if (bitmap != null) {
					drawable = new BitmapDrawable(bitmap);

				}

			} else {
				drawable = getBitmapDrawable(defaultName, 1);
			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		return drawable;

	}

	/**
	 * Both the background and the image are cleared; resource 0 leaves no image set.
	 */
	private void clearImage(ImageView img) {
		if (img != null) {
			try {
				img.setBackgroundDrawable(null);

				img.setImageResource(0);

			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Sets the avatar of each listed player on the view of that player's
	 * seat; an empty seat position is treated as seat 4.
	 * 
	 * @param userData
	 */

	public void updatePlayerAvatars(ArrayList<RoomInfo> userData) {
		GameDataContainer.getInstance().getUsersData();

		for (int i = 0; i < userData.size(); i++) {
			String username = userData.get(i).getUserName();

			PlayerSeatsData pd = GameDataContainer.getInstance().getPlayerData(
					username);
			if (pd != null) {
				String name = pd.getPlayerName();
				String mPosition = pd.getSeatPosition();
				if (username.equalsIgnoreCase(name)) {
					if ("".equalsIgnoreCase(mPosition)) {
						mPosition = "4";
					}

					if ("1".equalsIgnoreCase(mPosition)) {

						setSeatAvatar(avatarImage1, "" + userData.get(i).getAvatarId(), appContext,
								userData.get(i));
					}

					if ("2".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(seat2Image, "" + userData.get(i).getAvatarId(), appContext,
								userData.get(i));

					}
					if ("3".equalsIgnoreCase(mPosition)) {

						setSeatAvatar(avatarImage3, "" + userData.get(i).getAvatarId(), appContext,
								userData.get(i));
					}
					if ("4".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(avatarImage4, "" + userData.get(i).getAvatarId(), appContext,
								userData.get(i));

					}

					if ("5".equalsIgnoreCase(mPosition)) {
						setSeatAvatar(avatarImage5, "" + userData.get(i).getAvatarId(), appContext,
								userData.get(i));
					}
				} 
			}
		}
	}

	public void resetCountdownText(String type) {
		String defaultPotAmount = "0";
		potAmountText.setText(defaultPotAmount);
	}

	/**
	 * Returns null for any position outside 1 to 5.
	 */
	private ImageView getSeatImageView(String mPosition, String eventType) {
		try {
			if ("1".equalsIgnoreCase(mPosition)) {
				return seatImageView1;
			}

			if ("2".equalsIgnoreCase(mPosition)) {
				return seatImageView2;
			}
			if ("3".equalsIgnoreCase(mPosition)) {

				return seatImageView3;
			}
			if ("4".equalsIgnoreCase(mPosition)) {
				return seatImageView4;
			}

			if ("5".equalsIgnoreCase(mPosition)) {
				return seatImageView5;
			} 

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
        } catch (Exception e) {
	   	 	CommonMethods.displayStackTrace(e);
	    }

		return null;
	}

	/**
	 * The animation is set as the background of the seat's gift view and returned; positions
	 * outside 1 to 5 or an error give null.
	 */
	public AnimationDrawable showPlayerAnimation(String playerNo,
			String giftName) {

		try {
			if ("1".equalsIgnoreCase(playerNo)) {
				AnimationDrawable animationDrawable = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView1.setBackgroundDrawable(animationDrawable);

				seatGiftView1.setVisibility(View.VISIBLE);
				return animationDrawable;

			}

			if ("2".equalsIgnoreCase(playerNo)) {
				AnimationDrawable drawable = CommonMethods.getAnimatedGift(
						this, "player_animation.png", 80, 10);
				seatGiftView2.setBackgroundDrawable(drawable);

				seatGiftView2.setVisibility(View.VISIBLE);
				return drawable;

			}

			if ("3".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView3.setBackgroundDrawable(giftAnimation);

				seatGiftView3.setVisibility(View.VISIBLE);
				return giftAnimation;

			}

			if ("4".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView4.setBackgroundDrawable(giftAnimation);

				seatGiftView4.setVisibility(View.VISIBLE);
				return giftAnimation;

			}
			if ("5".equalsIgnoreCase(playerNo)) {

				AnimationDrawable giftAnimation = CommonMethods
						.getAnimatedGift(this, "player_animation.png", 80, 10);
				seatGiftView5.setBackgroundDrawable(giftAnimation);

				seatGiftView5.setVisibility(View.VISIBLE);
				return giftAnimation;

			}

		} catch (OutOfMemoryError oo) {

			CommonMethods.displayStackTrace(oo);
        } catch (Exception e) {
       	 	CommonMethods.displayStackTrace(e);
        }

		return null;

	}

	public void initSetupAndFtue() {
		try {

			// Themes are only shown when ad items have been loaded.
			if (adItems != null && adItems.size() > 0) {

				GameTablePresenter.getInstance().showThemes(appContext, tableLayout,gameType);
			}
			try {
				if (LobbyActivity.getInstance() != null) {

					ThemeImageLoader imgLoader = new ThemeImageLoader(
							appContext);
					LobbyActivity.getInstance().showInterstitialAds(imgLoader);

				}
			} catch (OutOfMemoryError oo) {
				CommonMethods.displayStackTrace(oo);

			} catch (Exception ex) {
				CommonMethods.displayStackTrace(ex);

			}
			
			// Any failure while setting the device id is ignored without logging.
			try{
			String token=MainActivity.getInstance().userSession.getToken();
			
			SingleDeviceId.setCommonDeviceId(Settings.Secure.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID), "TP", token,appContext);
			}catch(Exception e){}

		       } catch (OutOfMemoryError oo) {
		            CommonMethods.displayStackTrace(oo);
		        } catch (Exception e) {
		       	 	CommonMethods.displayStackTrace(e);
		        }

		// Kept in its own try so the event is still sent when the setup above fails.
		try {
			UserEventLog.getInstance().sendUserActionsToServer(this,
					"FTUE", "PERMISSON_ALERT_2_ALLOW");
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

}
