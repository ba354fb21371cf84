package com.torranix.teenpatti.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import java.util.regex.Pattern;

/**
 * Game table screen with five seats, each having three card views and a turn-timer bar.
 */
public class GameActivity extends Activity	{
	
	/**
	 * Compared case-insensitively with round winners to tell the local player's wins apart.
	 */
	public static String currentPlayerId = "";
	public static Context appContext;
	public static boolean isPaused;
	private ImageView seat3CardView2;
	public ImageView seat1Badge;
	private ImageView seat3CardView3;
	private ImageView seat4Avatar;
	private ImageView seat4CardView2;
	private ImageView seat2RingView;
	private ImageView seat4CardView3;
	private ImageView seat5Avatar;
	private ImageView seat5CardView2;
	private ImageView dealerImage;
	private ImageView seat5CardView3;
	private ImageView seat1Highlight;
	private ImageView giftBoxImage;
	private TextView statusText;
	public Button actionButton;
	public ImageView tableImage;
	public TextView messageText;
	private TextView infoText;
	boolean actionInProgress;
	public ImageView avatarImage2;
	private TextView detailText;
	public ImageView avatarImage3;
	public ImageView avatarImage4;
	public ImageView playerImage;
	ImageView bannerImage2;
	public ImageView overlayImage;
	ProgressBar seat4Timer;
	ProgressBar progressBar5;
	ProgressBar loadingBar;
	ImageView iconImage;
	ProgressBar progressBar2;
	ProgressBar progressBar1;
	private ImageView seat2CardView1;
	private ImageView seat2CardView2;
	private ImageView seat2CardView3;
	private ImageView seat3CardView1;
	private String lastText = "";
	private String lastLabel = "";
	private String lastInfo = "";
	ImageView[] seatImages;
	public String lastActionType;
	public int vibrationCounter;
	
	
	/**
	 * Spreads and enlarges a player's three cards, flips them face up and then loads their images.
	 * In a sideshow it highlights the winner's cards.
	 */
	private void revealPlayerCards(final PlayerSeatsData tempSeatData, String type, String roundWinner) {
		try {
			// Needs a card string longer than one character. Shorter or null input leaves the seat
			// untouched.
			if (tempSeatData != null && tempSeatData.getUserCards() != null && tempSeatData.getUserCards().length() > 1) {
				String tempCards = tempSeatData.getUserCards();
				clearSeatView(tempSeatData);
				final String[] cardsDetails;
				// Card lists use "~" as a separator when one is present; otherwise they use
				// commas.
				if (tempCards.contains("~"))
					cardsDetails = tempCards.split(Pattern.quote("~"));
				else
					cardsDetails = tempCards.split(",");

				// The seat is looked up again by name. A name with no match throws, and the catch
				// below swallows it.
				PlayerSeatsData tempPlayerData = GameDataContainer.getInstance().getPlayerData(tempSeatData.getPlayerName());

				final ImageView card1 = this.getCardView(tempPlayerData.getPlayerName(), 1, tempPlayerData.getSeatPosition());
				final ImageView card2 = this.getCardView(tempPlayerData.getPlayerName(), 2, tempPlayerData.getSeatPosition());
				final ImageView card3 = this.getCardView(tempPlayerData.getPlayerName(), 3, tempPlayerData.getSeatPosition());

				// flipping animations for cards
				final ObjectAnimator Flipanim1 = ObjectAnimator.ofFloat(card1, "RotationY", -180f, 0f);
				Flipanim1.setDuration(300);
				final ObjectAnimator Flipanim2 = ObjectAnimator.ofFloat(card2, "RotationY", -180f, 0f);
				Flipanim2.setDuration(400);
				final ObjectAnimator Flipanim3 = ObjectAnimator.ofFloat(card3, "RotationY", -180f, 0f);
				Flipanim3.setDuration(500);

				// Scaling x animations for cards
				ObjectAnimator scaleXanim1 = ObjectAnimator.ofFloat(card1, "scaleX", 1f, 2f);
				scaleXanim1.setDuration(500);
				ObjectAnimator scaleXanim2 = ObjectAnimator.ofFloat(card2, "scaleX", 1f, 2f);
				scaleXanim2.setDuration(500);
				ObjectAnimator scaleXanim3 = ObjectAnimator.ofFloat(card3, "scaleX", 1f, 2f);
				scaleXanim3.setDuration(500);

				// Scaling y animations for cards
				ObjectAnimator scaleYanim1 = ObjectAnimator.ofFloat(card1, "scaleY", 1f, 2f);
				scaleYanim1.setDuration(500);
				ObjectAnimator scaleYanim2 = ObjectAnimator.ofFloat(card2, "scaleY", 1f, 2f);
				scaleYanim2.setDuration(500);
				ObjectAnimator scaleYanim3 = ObjectAnimator.ofFloat(card3, "scaleY", 1f, 2f);
				scaleYanim3.setDuration(500);

				// Translation animations for cards
				ObjectAnimator tansXAnim1 = ObjectAnimator.ofFloat(card1, "translationX", 0f, -(card1.getWidth() / 4));
				tansXAnim1.setDuration(500);
				ObjectAnimator tansXAnim2 = ObjectAnimator.ofFloat(card2, "translationX", 0f, 0);
				tansXAnim2.setDuration(500);
				ObjectAnimator tansXAnim3 = ObjectAnimator.ofFloat(card3, "translationX", 0f, (card1.getWidth() / 4));
				tansXAnim3.setDuration(500);

				AnimatorSet cardsFlipAnim = new AnimatorSet();
				cardsFlipAnim.play(Flipanim1).with(Flipanim2).with(Flipanim3);

				AnimatorSet scaleAndTransAnim = new AnimatorSet();
				scaleAndTransAnim.play(scaleXanim1).with(scaleXanim2).with(scaleXanim3).with(scaleYanim1).with(scaleYanim2).with(
						scaleYanim3).with(tansXAnim1).with(tansXAnim2).with(tansXAnim3);

				AnimatorSet finalAnim = new AnimatorSet();
				// Scaling and spreading run first for 500 ms, then the flips. This puts the flips
				// between 500 and 1000 ms after start.
				finalAnim.play(cardsFlipAnim).after(scaleAndTransAnim);
				finalAnim.start();

				final String typee = type;
				final String roundWinnerr = roundWinner;
				// Fires at 800 ms, while the flips are still running, to swap in the card faces.
				// This runs after the surrounding try has returned, so its exceptions are not
				// caught there.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						if (cardsDetails != null) {

							for (int i = 0; i < cardsDetails.length; i++) {
								Bitmap myBitmap = null;
								if (i == 0) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[0] + ".png", appContext);
									card1.setImageBitmap(myBitmap);
									card1.setVisibility(View.VISIBLE);
								}
								if (i == 1) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[1] + ".png", appContext);
									card2.setImageBitmap(myBitmap);
									card2.setVisibility(View.VISIBLE);
								}
								if (i == 2) {
									myBitmap = CommonMethods.getCardFromAsset("cards/" + cardsDetails[2] + ".png", appContext);
									card3.setImageBitmap(myBitmap);
									card3.setVisibility(View.VISIBLE);
									// The sideshow highlight needs all three cards and the
									// winner's name matching this player. lastActionType is set
									// for any player showing three cards.
									if ("sideshow".equalsIgnoreCase(typee)) {
										if (!"".equalsIgnoreCase(tempPlayerData.getPlayerName()) && roundWinnerr.equalsIgnoreCase(tempPlayerData.getPlayerName())) {
											showSideShowCards(card1, card2, card3);
										}
										lastActionType = "sideshow";
									}
								}
							}
						}
					}
				}, 800);
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	
	/**
	 * Grows all three cards from half to full size together. It does nothing unless all three
	 * views are given.
	 */
	public void pulseCardViews(ImageView animcard1, ImageView animcard2, ImageView animcard3) {
		if (animcard1 != null && animcard2 != null && animcard3 != null) {
			try {
				// Scaling x animations for cards
				final ObjectAnimator scaleXanim1P = ObjectAnimator.ofFloat(animcard1, "scaleX", 0.5f, 1f);
				final ObjectAnimator scaleXanim2P = ObjectAnimator.ofFloat(animcard2, "scaleX", 0.5f, 1f);
				final ObjectAnimator scaleXanim3P = ObjectAnimator.ofFloat(animcard3, "scaleX", 0.5f, 1f);

				// Scaling y animations for cards
				final ObjectAnimator scaleYanim1P = ObjectAnimator.ofFloat(animcard1, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim2P = ObjectAnimator.ofFloat(animcard2, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim3P = ObjectAnimator.ofFloat(animcard3, "scaleY", 0.5f, 1f);

				final ObjectAnimator scaleYanim1R = ObjectAnimator.ofFloat(animcard1, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim2R = ObjectAnimator.ofFloat(animcard2, "scaleY", 0.5f, 1f);
				final ObjectAnimator scaleYanim3R = ObjectAnimator.ofFloat(animcard3, "scaleY", 0.5f, 1f);

				AnimatorSet pulseAnimation = new AnimatorSet();
				pulseAnimation.play(scaleXanim1P).with(scaleXanim2P).with(scaleXanim3P).with(scaleYanim1P).with(scaleYanim2P).with(
						scaleYanim3P).with(scaleYanim1R).with(scaleYanim2R).with(scaleYanim3R);
				pulseAnimation.start();
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	
	/**
	 * Plays the win effect on the winner's seat, then hands off to the winnings animation.
	 */
	public void showWinAnimation(PlayerSeatsData winnerPlayer, String type, final String winAmount, String roundWinner) {
		
		try {
			final PlayerSeatsData winnerSeatData = GameDataContainer.getInstance().getPlayerData(winnerPlayer.getPlayerName());
			if (winnerSeatData != null) {
				
				 final ImageView winningImage = getSeatWinOverlay(winnerSeatData.getSeatPosition(), type);
				 AnimationDrawable giftAnimation= CommonMethods.getAnimatedGift(this, "on_table_win_anim.png", 80, 10);
				
				final ImageView playerImg = getSeatImageView(winnerSeatData.getSeatPosition(), type);
				RelativeLayout winnerPlayerUI = getSeatLayout(winnerSeatData.getSeatPosition(), type);
				
				winningImage.setVisibility(View.VISIBLE);
				
				AnimationDrawable winnerAnim = CommonMethods.getAnimatedGift(this, "winner.png", 80, 10);
				final AnimationDrawable youWonImage = CommonMethods.getAnimatedDrawableFromMatrixSheet(this, "youwon.png", 80, 36, 6, 6);

				// The local winner gets the full "you won" sheet and sound, with the avatar
				// hidden. Other winners get the gift and winner animations over their avatar.
				if (currentPlayerId.equalsIgnoreCase(roundWinner)) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playWinSound(appContext, 2131492894);
					playerImg.setVisibility(View.GONE);
					winningImage.bringToFront();
					winningImage.setBackgroundDrawable(youWonImage);
					youWonImage.start();
				} else {
					playerImg.setVisibility(View.VISIBLE);
					winningImage.setVisibility(View.VISIBLE);
					winningImage.setBackgroundDrawable(giftAnimation);
					giftAnimation.start();
					playerImg.setBackgroundDrawable(winnerAnim);
					winnerAnim.start();
				}
				if (winnerPlayerUI != null)
					winnerPlayerUI.bringToFront();
				// After 3 s, the overlay is cleared and the win sound stopped. Only show, potMax,
				// Winner and Winners results go on to move the winnings.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						winningImage.setBackgroundDrawable(null);
						winningImage.setVisibility(View.INVISIBLE);
						playerImg.setVisibility(View.INVISIBLE);

						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopWinnerSound();

						if("show".equalsIgnoreCase(type) || "potMax".equalsIgnoreCase(type) || "Winner".equalsIgnoreCase(type) || "Winners".equalsIgnoreCase(type))
							animateWinnings(winnerSeatData.getPlayerName(), type, winAmount);

					}
				}, 3000);

			}
		} catch (OutOfMemoryError o) {
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopWinnerSound();
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			MediaPlayerUtil.getInstance();
			MediaPlayerUtil.stopWinnerSound();
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Picks the seat image for a Blind, pack or seen status.
	 */
	public void setPlayerStatus(ImageView playerImg, String playerStatus, String playerPosition, String status) {
		try {

			// A null or unknown status hides the image.
			if (!"".equalsIgnoreCase(playerStatus) && "Blind".equalsIgnoreCase(playerStatus)) {
				setEmptySlotImage(playerImg);
			} else if (!"".equalsIgnoreCase(playerStatus) && "pack".equalsIgnoreCase(playerStatus)) {
				setBlankImage(playerImg);
				// A packed player's seat animates out, except during a sideshow.
				if (!"sideshow".equalsIgnoreCase(status)) {
					animateSeatByPosition(playerPosition, "out", "playerStatusType");
				}
			} else if (!"".equalsIgnoreCase(playerStatus) && "seen".equalsIgnoreCase(playerStatus)) {
				setDefaultAvatar(playerImg);
			} else
				playerImg.setVisibility(View.INVISIBLE);

		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	

	/**
	 * Loads up to three card faces from assets by name and shows them.
	 */
	public void showCards(ImageView card1, ImageView card2, ImageView card3, String cardsReceived) {
		String[] cardDetails = null;
		try {
			// Only commas separate cards here. A null string throws, and the catch swallows it.
			cardDetails = cardsReceived.split(",");

			if (cardDetails != null) {
				for (int i = 0; i < cardDetails.length; i++) {
					Bitmap myBitmap = null;
					if (i == 0) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[0] + ".png", appContext);
						card1.setImageBitmap(myBitmap);
						card1.setVisibility(View.VISIBLE);
					}
					if (i == 1) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[1] + ".png", appContext);
						card2.setImageBitmap(myBitmap);
						card2.setVisibility(View.VISIBLE);
					}
					if (i == 2) {
						myBitmap = CommonMethods.getCardFromAsset("cards/" + cardDetails[2] + ".png", appContext);
						card3.setImageBitmap(myBitmap);
						card3.setVisibility(View.VISIBLE);
					}
					// Hides the action button as soon as any card is shown.
					actionButton.setVisibility(View.GONE);
				}
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	
	/**
	 * Maps a seat number and card slot (1 to 3) to that seat's card view.
	 */
	public ImageView getCardView(String playerName, int cardPos, String seatPosition) {
		try {
			// Returns null for a non-numeric seat or one outside 1 to 5.
			switch (Integer.parseInt(seatPosition)) {
			case 1: {
				if (cardPos == 1)
					return avatarImage2;
				if (cardPos == 2)
					return avatarImage3;
				if (cardPos == 3)
					return avatarImage4;
			}
			case 2: {
				if (cardPos == 1)
					return seat2CardView1;
				if (cardPos == 2)
					return seat2CardView2;
				if (cardPos == 3)
					return seat2CardView3;
			}
			case 3: {
				if (cardPos == 1)
					return seat3CardView1;
				if (cardPos == 2)
					return seat3CardView2;
				if (cardPos == 3)
					return seat3CardView3;
			}
			case 4: {
				if (cardPos == 1)
					return seat4Avatar;
				if (cardPos == 2)
					return seat4CardView2;
				if (cardPos == 3)
					return seat4CardView3;
			}
			case 5: {
				if (cardPos == 1)
					return seat5Avatar;
				if (cardPos == 2)
					return seat5CardView2;
				if (cardPos == 3)
					return seat5CardView3;
			}
			}
		} catch (OutOfMemoryError o) {
			o.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Switches the seat's timer bar from its default max of 100 to the turn time in milliseconds
	private void updateTimerMax(PlayerSeatsData playerData, String triggerPlayerPosition) {
		if (playerData != null) {
			try {
				String pPosition = playerData.getSeatPosition();
				int maxTime = 40;
				// Falls back to 40 seconds when no turn time is configured. A non-numeric value
				// makes parseInt throw, and the catch leaves every max unchanged.
				String tempMax = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getTurnTime();
	            // Tables whose ID starts with "NP" use their own turn time, but only when it is
	            // non-empty.
	            if(GameDataContainer.getInstance().getTableID().startsWith("NP"))
				{
					String npTime = AppDataContainer.getInstance().getLdEntity().getTimerSettings().getNpTurnTime();
					if(npTime != null && !"".equalsIgnoreCase(npTime))
					{
						tempMax = npTime;
					}
				}
				
				if(tempMax != null && tempMax.length() > 0)
				{
					maxTime = Integer.parseInt(tempMax);
				}
				
				// Applies only when the active player's seat is the one whose timer is ticking.
				if (pPosition.equalsIgnoreCase(triggerPlayerPosition)) {
					// Only a bar still at its default max of 100 is switched, so the max is set
					// once per turn. setAllTimerMax(100) re-arms this. With a turn time of "30",
					// the max becomes 30000 ms.
					if ("1".equalsIgnoreCase(pPosition) && progressBar1.getMax() == 100) {
						progressBar1.setMax(maxTime * 1000);
					} else if ("2".equalsIgnoreCase(pPosition) && progressBar2.getMax() == 100) {
						progressBar2.setMax(maxTime * 1000);
					} else if ("3".equalsIgnoreCase(pPosition) && loadingBar.getMax() == 100) {
						loadingBar.setMax(maxTime * 1000);
					} else if ("4".equalsIgnoreCase(pPosition) && seat4Timer.getMax() == 100) {
						seat4Timer.setMax(maxTime * 1000);
					} else if ("5".equalsIgnoreCase(pPosition) && progressBar5.getMax() == 100) {
						progressBar5.setMax(maxTime * 1000);
					}
					GameDataContainer.getInstance().getUsersData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Advances the ticking seat's bar and rotates its ring to match the elapsed time.
	 */
	public void updateTurnTimer(long time, String triggerPlayerPosition) {
		try {
			PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
			String activePlayer = GameDataContainer.getInstance().getActivePlayer();
			PlayerSeatsData activePlayerData = GameDataContainer.getInstance().getPlayerData(activePlayer);
			if (activePlayerData != null && "1".equalsIgnoreCase(activePlayerData.getSeatPosition())) {
				// Vibrates only for the seat-1 active player, in the last 5000 ms, while not
				// paused. The counter grows on every call and resets after a buzz, so it buzzes at
				// most every fifth call.
				if (time < 5000 && !isPaused) {
					if (vibrationCounter >= 5) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playVibration(getAppContext(), 250L);
						vibrationCounter = 0;
					}
				}
			}
			vibrationCounter++;

			if (triggerPlayerPosition != null && !"".equalsIgnoreCase(triggerPlayerPosition)) {
				updateTimerMax(activePlayerData, triggerPlayerPosition);
				if ("1".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar1.setProgress((int) time);
					// Converts elapsed time to degrees of the ring. With a 40000 ms max, time
					// 10000 gives 90. The animator runs from and to the same value, so it just
					// sets the angle.
					final float rotation = (360.0f / progressBar1.getMax()) * time;
					ObjectAnimator.ofFloat(seat1Badge, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar1, time);
				}
				if ("2".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar2.setProgress((int) time);
					final float rotation = (360.0f / progressBar2.getMax()) * time;
					ObjectAnimator.ofFloat(seat2RingView, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar2, time);
				}
				if ("3".equalsIgnoreCase(triggerPlayerPosition)) {
					loadingBar.setProgress((int) time);
					final float rotation = (360.0f / loadingBar.getMax()) * time;
					ObjectAnimator.ofFloat(dealerImage, "Rotation", -rotation, -rotation).start();
					updateTimerBar(loadingBar, time);
				}
				if ("4".equalsIgnoreCase(triggerPlayerPosition)) {
					seat4Timer.setProgress((int) time);
					final float rotation = (360.0f / seat4Timer.getMax()) * time;
					ObjectAnimator.ofFloat(seat1Highlight, "Rotation", -rotation, -rotation).start();
					updateTimerBar(seat4Timer, time);
				}
				if ("5".equalsIgnoreCase(triggerPlayerPosition)) {
					progressBar5.setProgress((int) time);
					final float rotation = (360.0f / progressBar5.getMax()) * time;
					ObjectAnimator.ofFloat(giftBoxImage, "Rotation", -rotation, -rotation).start();
					updateTimerBar(progressBar5, time);
				}
			}
		} catch (OutOfMemoryError o) {
			CommonMethods.displayStackTrace(o);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Sets the same max on all five seat bars.
	 */
	public void setAllTimerMax(int max) {
		progressBar1.setMax(max);
		progressBar2.setMax(max);
		loadingBar.setMax(max);
		seat4Timer.setMax(max);
		progressBar5.setMax(max);
	}
	
}
