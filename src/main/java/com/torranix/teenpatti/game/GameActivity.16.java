package com.torranix.teenpatti.game;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.game.entities.SeatingArrangement;
import com.torranix.teenpatti.game.entities.NamedItem;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.game.entities.TableInfo;
import com.torranix.teenpatti.game.entities.TipEntity;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;

/**
 * GameActivity - This Class is controlling base game screen activity (Table
 * Screen)
 * 
 */
public class GameActivity extends Activity {
	public RelativeLayout tableLayout;
	private String betAmount = "";
	private String betType = "";
	private String gameType = "";
	public static String currentPlayerId = "";
	public static Context appContext;
	private static String[] avatarImageNames;
	public static ImageView adImageView;

	boolean actionInProgress;
	public View seat2Container, seat3Container, seat4Container,
			seat5Container;

	public ImageView profileButton;

	private ImageView blindImage;

	private TextView blindText, seat1NameText, seat1ChipsText2, blindLabelText;
	private TextView waitingText;
	public TextView statusText;
	private ImageView dealerButton2, seat2CardView3,
			seat2CardView2, seat2CardView1, seat3CardView3, seat3CardView2,
			seat3CardView1, seat4CardView3, seat4CardView2, seat4Avatar,
			seat5CardView3, seat5CardView2, seat5Avatar,

			cardImage4, cardImage3, cardImage2, cardImage1;
	private ImageLoader imageLoader;
	public ImageView seat2Avatar, seat3Avatar, seat4Avatar2, seat5Avatar3,
			dealerButton, avatarImage1;
	public ImageView seat2Overlay, seat3Overlay, seat4Overlay, seat5Overlay;
	private TextView potAmountText2;
	public boolean tableFtueTooltipFlag;
	/**
	 * Counts the turns enabled while table tooltips are pending; only 0 and 1 show a tip.
	 */
	private int tipIndex;
	private GameDialog firstTipDialog, secondTipDialog, tipDialog;
	ImageView tipImage, bannerImage2;
	TextView messageBanner;
	private AnimationDrawable tipAnimation;
	TextView seat5ChipsText, seat4ChipsText, seat3ChipsText, seat2ChipsText,
			seat1ChipsText;
	ImageView addFriendSlotFive, bannerBackground;

	public static ImageView showButton, packButton;
	private ImageView betIncreaseButton, betDecreaseButton, seat1Image3,
			seatThreeCardFour;
	ImageView[] seatImages;
	public boolean isGameRunning;
	ProgressBar loadingBar;

	/**
	 * Any value other than "enable" in substring disables and dims the action controls. The
	 * decrease button stays disabled at half alpha in both branches. The show label is set in both
	 * branches, so it matches the type even while disabled.
	 */
	public void setShowButtonsState(String substring, String type,
			String showState) {
		try {
			resetSeatLayout();
			if ("enable".equalsIgnoreCase(substring)) {
				boolean tipsShownFlag = AppPrefsUtils
						.getInstance(appContext).getTableFTUETooltipShownFlag();
				// Tooltips appear only while the table tooltip flag is set and the preference says
				// they have not been shown yet. tipIndex 0 shows the blind tip and 1 shows the bet
				// tip. Later turns still increment it but show nothing.
				if (tableFtueTooltipFlag && !tipsShownFlag) {
					String playerName = currentPlayerId;

					// Names are cut to their first 8 characters, here and in the side show and tip
					// messages.
					if (playerName.length() > 8) {
						playerName = playerName.substring(0, 8);
					}
					String str = getResources().getString(
							R.string.player_text);
					str += " " + playerName + " "
							+ getResources().getString(R.string.is_active_now);
					if (tipIndex == 0) {
						firstTipDialog = showMessageDialog(
								"" + getResources().getString(
										R.string.blind_amt),
								blindImage, Gravity.TOP);

						tipDialog = showMessageDialog(str, dealerButton2,
								Gravity.START);
					}
					if (tipIndex == 1) {
						secondTipDialog = showMessageDialog(
								""
										+ getResources().getString(
												R.string.bet),
								betIncreaseButton, Gravity.TOP);

						tipDialog = showMessageDialog(str, dealerButton2,
								Gravity.START);
					}
					tipIndex++;
				}
				packButton.setEnabled(true);
				showButton.setEnabled(true);
				betIncreaseButton.setEnabled(true);
				betDecreaseButton.setEnabled(false);
				seat1Image3.setEnabled(true);
				blindImage.setEnabled(true);

				seat1NameText.setEnabled(true);
				seat1ChipsText2.setEnabled(true);
				blindLabelText.setEnabled(true);
				potAmountText2.setEnabled(true);

				potAmountText2.setAlpha(1f);
				packButton.setAlpha(1f);
				showButton.setAlpha(1f);
				betIncreaseButton.setAlpha(1f);
				betDecreaseButton.setAlpha(0.5f);
				seat1Image3.setAlpha(1f);
				blindImage.setAlpha(1f);

				seat1NameText.setAlpha(1f);
				seat1ChipsText2.setAlpha(1f);
				blindLabelText.setAlpha(1f);

				if ("sideshow".equalsIgnoreCase(type)) {
					seat1ChipsText2.setText("SIDE SHOW");
				} else {
					seat1ChipsText2.setText("SHOW");
				}

				// A null showState leaves the show button enabled as set above. "disable" dims it,
				// and any other value re-enables it.
				if (showState != null) {
					if ("disable".equalsIgnoreCase(showState)) {
						showButton.setEnabled(false);
						showButton.setAlpha(0.5f);
						seat1ChipsText2.setEnabled(false);
						seat1ChipsText2.setAlpha(0.5f);
					} else {
						showButton.setEnabled(true);
						showButton.setAlpha(1f);
						seat1ChipsText2.setEnabled(true);
						seat1ChipsText2.setAlpha(1f);
					}
				}
			} else {
				packButton.setEnabled(false);
				showButton.setEnabled(false);
				betIncreaseButton.setEnabled(false);
				betDecreaseButton.setEnabled(false);
				seat1Image3.setEnabled(false);
				blindImage.setEnabled(false);

				seat1NameText.setEnabled(false);
				seat1ChipsText2.setEnabled(false);
				blindLabelText.setEnabled(false);
				potAmountText2.setEnabled(false);

				potAmountText2.setAlpha(0.5f);
				packButton.setAlpha(0.5f);
				showButton.setAlpha(0.5f);
				betIncreaseButton.setAlpha(0.5f);
				betDecreaseButton.setAlpha(0.5f);
				seat1Image3.setAlpha(0.5f);
				blindImage.setAlpha(0.5f);

				seat1NameText.setAlpha(0.5f);
				seat1ChipsText2.setAlpha(0.5f);
				blindLabelText.setAlpha(0.5f);

				if ("sideshow".equalsIgnoreCase(type)) {
					seat1ChipsText2.setText("SIDE SHOW");
				} else {
					seat1ChipsText2.setText("SHOW");
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Spectators are handled before seated players. As a result, spectatorName ends up holding the
	 * last spectator's name, and that name is passed to revealPlayerCards for every seated player.
	 * The current player's own cards are animated instead of revealed.
	 */
	public void updatePlayersFromResult(SeatingArrangement pres) {
		try {
			PlayerSeatsData newPlayerSeatsData = null;
			String spectatorName = "";

			if (pres != null) {
				ArrayList<PlayerSeatsData> spectatorsList = pres
						.getSpectators();
				ArrayList<PlayerSeatsData> playersData = pres
						.getSeats();
				ArrayList<PlayerSeatsData> actualData = GameDataContainer
						.getInstance().getUsersData();

				if (spectatorsList != null && spectatorsList.size() > 0) {
					for (int x = 0; x < spectatorsList.size(); x++) {
						PlayerSeatsData rPlayerSeatsData = spectatorsList
								.get(x);
						spectatorName = rPlayerSeatsData.getPlayerName();
						showWinAnimation(rPlayerSeatsData, "potMax",
								rPlayerSeatsData.getPotWinnerAmt(), rPlayerSeatsData.getPlayerName());
						if (!rPlayerSeatsData.getPlayerName()
								.equalsIgnoreCase(
										currentPlayerId)) {
							revealPlayerCards(
									spectatorsList.get(x),
									"potMax",
									rPlayerSeatsData
											.getPlayerName());
						} else {
							animateDealtCards(spectatorsList.get(x));
						}
						if (currentPlayerId
								.equalsIgnoreCase(rPlayerSeatsData
										.getPlayerName())) {
							// Login chips are read from GameDataContainer at this point, before
							// the merge below copies in chips from this result.
							PlayerSeatsData gamePlayerData = GameDataContainer
									.getInstance().getPlayerData(
											currentPlayerId);
							AppDataContainer.getInstance()
									.getLoginDetailsEntity()
									.setChips(gamePlayerData.getChips());
						}
					}
				}

				if (playersData != null && playersData.size() > 0) {
					for (int y = 0; y < playersData.size(); y++) {
						// show all current players cards
						newPlayerSeatsData = playersData.get(y);
						if (!newPlayerSeatsData.getPlayerName()
								.equalsIgnoreCase(
										currentPlayerId)) {
							revealPlayerCards(playersData.get(y),
									"potMax", spectatorName);
						} else {
							animateDealtCards(playersData.get(y));
						}
						if (currentPlayerId
								.equalsIgnoreCase(newPlayerSeatsData
										.getPlayerName())) {
							PlayerSeatsData palyerData = GameDataContainer
									.getInstance().getPlayerData(
											currentPlayerId);
							AppDataContainer.getInstance()
									.getLoginDetailsEntity()
									.setChips(palyerData.getChips());
						}
					}
				}
				// Stored entries in GameDataContainer are matched by player name, ignoring case,
				// and updated in place. Spectators supply pot winnings, chips and cards; seated
				// players supply only cards. This merge runs after all the animation calls above.
				for (int i = 0; i < actualData.size(); i++) {
					PlayerSeatsData playerSeatsData = actualData.get(i);
					for (int j = 0; j < spectatorsList.size(); j++) {
						PlayerSeatsData userData = spectatorsList.get(j);
						if (userData != null
								&& userData.getPlayerName().equalsIgnoreCase(
										playerSeatsData.getPlayerName())) {
							playerSeatsData.setPotWinnerAmt(userData
									.getPotWinnerAmt());
							playerSeatsData.setChips(userData.getChips());
							playerSeatsData.setUserCards(userData
									.getUserCards());
						}
					}
				}

				for (int i = 0; i < actualData.size(); i++) {
					PlayerSeatsData playerSeatsData = actualData.get(i);
					for (int j = 0; j < playersData.size(); j++) {
						PlayerSeatsData userData = playersData.get(j);
						if (userData != null
								&& userData.getPlayerName().equalsIgnoreCase(
										playerSeatsData.getPlayerName())) {
							playerSeatsData.setUserCards(userData
									.getUserCards());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The seat is read from the stored entry for this name, not from pres. Seat 1 clears the blind
	 * text and its background; seats 2 to 5 clear cardImage1 to cardImage4.
	 */
	public void clearSeatView(PlayerSeatsData pres) {
		if (pres != null) {
			try {
				PlayerSeatsData playerData = GameDataContainer.getInstance()
						.getPlayerData(pres.getPlayerName());
				String seatNum = playerData.getSeatPosition();
				if ("1".equalsIgnoreCase(seatNum)) {
					blindText.setText("");
					blindText.setBackgroundResource(0);
				} else if ("2".equalsIgnoreCase(seatNum)) {
					cardImage1.setImageResource(0);
				} else if ("3".equalsIgnoreCase(seatNum)) {
					cardImage2.setImageResource(0);
				} else if ("4".equalsIgnoreCase(seatNum)) {
					cardImage3.setImageResource(0);
				} else if ("5".equalsIgnoreCase(seatNum)) {
					cardImage4.setImageResource(0);
				}
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	public void showSideShowRequest(NamedItem namedItem) {
		try {
			String name = namedItem.getName();
			String code = namedItem.getCode();

			ArrayList<PlayerSeatsData> usersData = GameDataContainer
					.getInstance().getUsersData();
			if (usersData != null && usersData.size() > 0) {
				String fromPlayer = "";
				for (int i = 0; i < usersData.size(); i++) {
					PlayerSeatsData cardsItem = usersData.get(i);
					// A null or empty name or code never matches. Every stored player whose name
					// matches triggers its own animation and message.
					if (((name != null && !"".equalsIgnoreCase(name)) && name
							.equalsIgnoreCase(cardsItem.getPlayerName()))
							|| ((code != null && !"".equalsIgnoreCase(code)) && code
									.equalsIgnoreCase(cardsItem.getPlayerName()))) {
						fromPlayer = cardsItem.getSeatPosition();
						AnimationDrawable anim = showPlayerAnimation(
								fromPlayer, "sideShow");
						if (anim != null) {
							anim.start();
						}
						showMessage(
								name.substring(0, Math.min(name.length(), 8))
										+ " "
										+ getResources().getString(
												R.string.requested_sideshow),
								"side_show_req");

					}
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void showChatMessage(TableInfo namedItem) {
		if (namedItem != null) {
			try {
				showTableNotice(namedItem.getSubtitle(),
						namedItem.getCode());
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Seats 2 and 3 hide all three cards. Seats 4 and 5 hide cards 2 and 3 plus the avatars held
	 * in seat4Avatar and seat5Avatar.
	 */
	public void hideSeatCards() {
		try {
			seat2CardView1.setVisibility(View.GONE);
			seat2CardView2.setVisibility(View.GONE);
			seat2CardView3.setVisibility(View.GONE);
			seat3CardView1.setVisibility(View.GONE);
			seat3CardView2.setVisibility(View.GONE);
			seat3CardView3.setVisibility(View.GONE);
			seat4CardView2.setVisibility(View.GONE);
			seat4CardView3.setVisibility(View.GONE);
			seat5CardView2.setVisibility(View.GONE);
			seat5CardView3.setVisibility(View.GONE);

			seat4Avatar.setVisibility(View.GONE);
			seat5Avatar.setVisibility(View.GONE);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setViewsVisibility(ImageView seatCardView1,
			ImageView seatCardView2, ImageView seatCardView3, int visibity) {
		try {
			seatCardView1.setVisibility(visibity);
			seatCardView2.setVisibility(visibity);
			seatCardView3.setVisibility(visibity);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void updatePlayerAvatar(String seatNum) {
		try {
			PlayerSeatsData playerData = GameDataContainer.getInstance()
					.getPlayerData(currentPlayerId);
			if (playerData != null) {
				String userType = playerData.getPlayerType();
				avatarImageNames = CommonMethods
						.getImages(userType);
				if (avatarImageNames != null) {
					// seatNum indexes avatarImageNames. A non-numeric or out-of-range value throws
					// before any image is set, so the catch below leaves the avatar unchanged.
					int position = Integer.parseInt(seatNum);
					// For type "g" the avatar always comes from the bundled drawables.
					// getIdentifier returns 0 when no drawable has that name, which clears the
					// image.
					if ("g".equalsIgnoreCase(userType)) {
						int id = GameActivity
								.getGameActivity()
								.getResources()
								.getIdentifier(
										avatarImageNames[position],
										"drawable",
										GameActivity
												.getGameActivity()
												.getPackageName());
						profileButton.setImageResource(id);
						CommonMethods
								.setCornerBitmap(
										profileButton, "game");
					} else {
						// Only position 0 of a non-"g" player uses the Facebook Graph picture,
						// requested at 210 by 210. Without a Facebook id the default picture is
						// shown instead.
						if (position == 0) {
							String userId = AppDataContainer.getInstance()
									.getLoginDetailsEntity().getFacebookId();
							if (userId != null
									&& !"".equalsIgnoreCase(userId)) {
								String statusIconURL = "https://graph.facebook.com/"
										+ userId
										+ "/picture?"
										+ "type=large&width=210&height=210";

								imageLoader
										.loadWithType(
												statusIconURL,
												(Activity) appContext,
												profileButton, "game");

							} else {
								profileButton
										.setImageResource(R.drawable.profile_default_small);
								CommonMethods.setCornerBitmap(
										profileButton, "game");
							}
						} else {
							int id = GameActivity
									.getGameActivity()
									.getResources()
									.getIdentifier(
											avatarImageNames[position],
											"drawable",
											GameActivity
													.getGameActivity()
													.getPackageName());
							profileButton.setImageResource(id);
							CommonMethods
									.setCornerBitmap(
											profileButton, "game");
						}
					}
				} else {
					profileButton
							.setImageResource(R.drawable.profile_default_small);
					CommonMethods.setCornerBitmap(profileButton,
							"game");
				}
			} else {
				profileButton
						.setImageResource(R.drawable.profile_default_small);
				CommonMethods.setCornerBitmap(profileButton, "game");
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * "out" shrinks the view to 80 percent on both axes; any other type grows it back from 80 to
	 * 100 percent.
	 */
	private void animateScale(String type, View view) {
		if ("out".equalsIgnoreCase(type)) {
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view,
					"scaleX", 1.0f, .8f);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view,
					"scaleY", 1.0f, .8f);
			scaleDownX.start();
			scaleDownY.start();
		} else {
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view,
					"scaleX", .8f, 1.0f);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view,
					"scaleY", .8f, 1.0f);
			scaleDownX.start();
			scaleDownY.start();
		}

	}

	/**
	 * Seat 1 keeps its full size below 13 characters and other seats below 6. Longer text drops to
	 * two thirds of the dimension, so 30 px becomes 20 px.
	 */
	public void adjustTextSize(TextView avatarChipsText, String seatNumber) {
		if (!"1".equals(seatNumber)) {
			if (avatarChipsText != null
					&& avatarChipsText.length() < 6) {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								appContext
										.getResources()
										.getDimension(
												R.dimen.textSizeSeats));
			} else {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								2 * appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeats) / 3);
			}
		} else {
			if (avatarChipsText != null
					&& avatarChipsText.length() < 13) {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeat1));
			} else {
				avatarChipsText
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								2 * appContext.getResources()
										.getDimension(
												R.dimen.textSizeSeat1) / 3);
			}
		}
	}

	public void animateChipUpdate(final TipEntity tipEntity) {
		try {
			PlayerSeatsData chipUpdatePlayerData = GameDataContainer
					.getInstance().getPlayerData(tipEntity.getCaption());
			if (chipUpdatePlayerData != null) {
				String seatPosition = chipUpdatePlayerData.getSeatPosition();
				final View tView = dealerButton2;
				int[] locationBase = new int[2];
				int[] locationDest = new int[2];
				tView.getLocationOnScreen(locationBase);
				TextView destView = null;
				if ("1".equalsIgnoreCase(seatPosition)) {
					destView = seat1ChipsText;
				}
				if ("2".equalsIgnoreCase(seatPosition)) {
					destView = seat2ChipsText;
				}
				if ("3".equalsIgnoreCase(seatPosition)) {
					destView = seat3ChipsText;
				}
				if ("4".equalsIgnoreCase(seatPosition)) {
					destView = seat4ChipsText;
				}
				if ("5".equalsIgnoreCase(seatPosition)) {
					destView = seat5ChipsText;
				}
				final TextView destinationView = destView;
				destinationView.getLocationOnScreen(locationDest); // destination
				// Both branches store the note as the player's new chip count. Only seat 1 formats
				// it with the current locale, and that branch needs the note to parse as a double.
				if (!"1".equals(seatPosition)) {
					chipUpdatePlayerData.setChips(tipEntity.getNote());
					destinationView.setText(""
							+ CommonMethods.getFormattedAmount(tipEntity.getNote()));
				} else {
					chipUpdatePlayerData.setChips(tipEntity.getNote());
					destinationView.setText(""
							+ CommonMethods.getFormatedAmount(
									Double.parseDouble(tipEntity.getNote()),
									CommonMethods
											.getCurrentLocale(appContext),
									"game"));
				}
				// The flying chip shows the footnote amount. It takes its size and text size from
				// seat2ChipsText, whichever seat is the destination.
				final TextView giftAmtView = new TextView(appContext);
				giftAmtView.setBackgroundResource(R.drawable.chip_selected1);
				giftAmtView.setTextColor(Color.WHITE);
				giftAmtView.setText("  "
						+ CommonMethods
								.getFormattedAmount(tipEntity
										.getFootnote()));
				giftAmtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						seat2ChipsText.getTextSize());
				giftAmtView
						.setGravity(Gravity.CENTER);
				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						seat2ChipsText.getWidth(),
						seat2ChipsText.getHeight());
				// Screen coordinates from getLocationOnScreen are used directly as margins inside
				// tableLayout.
				layoutParams.leftMargin = locationDest[0];
				layoutParams.topMargin = locationDest[1];
				giftAmtView.setLayoutParams(layoutParams);
				tableLayout.addView(giftAmtView, layoutParams);
				// Moves the chip from the destination seat toward dealerButton2. It ends one third
				// of the way across the button (3/9 of its width) and level with its bottom edge.
				// With base (400,100), width 90, height 60 and destination (100,300), the deltas
				// are 330 across and -140 down.
				final TranslateAnimation translateAnimation = new TranslateAnimation(
						0, locationBase[0] + ((3 * tView.getWidth()) / 9)
								- locationDest[0], 0, locationBase[1]
								+ tView.getHeight() - locationDest[1]);
				translateAnimation.setDuration(700);
				giftAmtView.startAnimation(translateAnimation);
				// The 700 ms delay matches the animation duration, so the flying chip leaves
				// tableLayout only once it has reached the dealer button.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						giftAmtView.post(new Runnable() {
							@Override
							public void run() {
								try {
									ViewGroup parent = (ViewGroup) giftAmtView.getParent();
									giftAmtView.clearAnimation();
									parent.removeView(giftAmtView);
								} catch (OutOfMemoryError e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								String messageText = "";
								try {
									for (int i = 0; i < AppDataContainer
											.getInstance()
											.getTipMessagesEntites().size(); i++) {
										NotificationItem tipMessageEntity = (NotificationItem) AppDataContainer
												.getInstance()
												.getTipMessagesEntites().get(i);
										if (tipEntity.getBody()
														.equalsIgnoreCase(
																tipMessageEntity
																		.getBody())) {
											messageText = tipMessageEntity
													.getTitle();
											// A tip message with body "1" gets the sender's name
											// appended, giving "title name!".
											if ((tipMessageEntity.getBody()
													.equalsIgnoreCase("1"))) {
												messageText = messageText
														+ " "
														+ tipEntity.getCaption().substring(
																0,
																Math.min(
																		tipEntity.getCaption()
																				.length(),
																				8)) + "!";
											}
										}
									}
									// A running sprite is stopped and replaced, so only one tip
									// animation plays at a time.
									if (tipAnimation != null
											&& tipAnimation.isRunning()) {
										tipAnimation.stop();
										tipAnimation = null;
									}
									if (tipAnimation == null) {
										tipImage.setVisibility(View.VISIBLE);
										tipAnimation = CommonMethods
												.getAnimatedGift(appContext,
														"animations/tip_sprite.png",
														100, 15);
										tipImage.setImageDrawable(tipAnimation);
										tipAnimation.start();
									}
									if (messageText != null
											&& !"".equalsIgnoreCase(messageText)) {
										messageBanner.setVisibility(View.VISIBLE);
										messageBanner.setText("" + messageText);
										messageBanner
												.setBackgroundResource(R.drawable.banner_fill);
									}
									// The banner and sprite are hidden 3000 ms after the chip
									// lands.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											messageBanner
													.setVisibility(View.GONE);
											if (tipAnimation != null) {
												tipAnimation.stop();
												tipAnimation = null;
												tipImage.setVisibility(View.GONE);
											}
										}
									}, 3000);
								} catch (OutOfMemoryError | Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						});
					}
				}, 700);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	/**
	 * Seat 1 and unknown positions show nothing.
	 */
	public void playSeatGiftAnimation(String seatPosition,
			SixValueRecord sixValueRecord) {
		try {
			if ("2".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat2Avatar, tableLayout, sixValueRecord,
						seat2Overlay, seat2Container);
			} else if ("3".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat3Avatar, tableLayout, sixValueRecord,
						seat3Overlay, seat3Container);
			} else if ("4".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat4Avatar2, tableLayout, sixValueRecord,
						seat4Overlay, seat4Container);
			} else if ("5".equalsIgnoreCase(seatPosition)) {
				GameTablePresenter.getInstance().showOppPlayerInfo(appContext,
						seat5Avatar3, tableLayout, sixValueRecord,
						seat5Overlay, seat5Container);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Clearing the drawable, resource and background together leaves no image behind before the
	 * seat image is restored and the gift sound stopped.
	 */
	private void hidePlayerGift(String position, final ImageView giftImageIcon,
			String seatPosition) {
		try {
			giftImageIcon.setImageDrawable(null);
			giftImageIcon.setImageResource(0);
			giftImageIcon.setBackgroundResource(0);
			giftImageIcon.setVisibility(View.GONE);
			setSeatImageResource(getDrawableId(seatPosition), position);
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopGiftsSound();
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

}
