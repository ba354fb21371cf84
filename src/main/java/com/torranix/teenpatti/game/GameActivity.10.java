package com.torranix.teenpatti.game;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.ArrayList;

/**
 * Game table screen with five seats. Seat positions arrive as the strings "1" to "5" and pick the
 * matching seatN views; seat 2's chip label is referenceText. The static fields are shared by
 * every instance.
 */
public class GameActivity extends Activity {
	public static ImageView showButton;
	public static ImageView packButton;
	public static String currentPlayerId = "";
	public static Context appContext;
	public static boolean soundMuted;
	public static AdsDetailsEntity adController;
	public static RelativeLayout adContainer;
	public static ImageView adImage;
	public static UnifiedNativeAdView nativeAdView;
	private ImageView seat3Image4;
	public ImageView markerImage;
	private ImageView seat3Image5;
	public ImageView chipViewImg;
	private ImageView seat4Image1;
	private ImageView seat4Image4;
	private ImageView packImage;
	private ImageView seat4Image5;
	private ImageView anteImage;
	private ImageView seat5Image1;
	private ImageView seat5Image4;
	private ImageView dealerImage;
	private ImageView seat5Image5;
	private ImageView num2View;
	TextView jokerText;
	private ImageView dealerBtnImage;
	private ImageView potchipImage;
	private ImageView lastActionImage;
	public PersonalDetails currentGameVariant;
	private ImageView seatGiftView;
	private ImageView potImage2;
	private ImageView overlayImage;
	private TextView potImage;
	private RelativeLayout chipTemplateLayout;
	TextView seat1ChipsText;
	TextView referenceText;
	TextView seat3ChipsText;
	public ImageView playerIcon;
	TextView seat4ChipsText;
	public TextView headerText;
	TextView seat5ChipsText;
	private TextView infoText;
	boolean pendingState;
	public ImageView seat1Image1;
	public ImageView seat1Image4;
	public ImageView seat1Image5;
	ImageView extraImage;
	private RelativeLayout panel_player1R;
	public ImageView seatIcon;
	private ImageView blindImage;
	private TextView txt_Username;
	private TextView seat1ChipsText3;
	private TextView txt_ChaalBlind;
	private ImageView btnDecrease;
	ProgressBar progressBar4;
	private ImageView btnIncrease;
	ProgressBar progressBar5;
	private ImageView blindPack;
	ProgressBar progressBar3;
	private TextView txtPotHead2;
	ProgressBar progressBar2;
	ImageView showCard;
	public RelativeLayout tableLayout;
	ProgressBar progressBar1;
	ImageView jokerCardImage;
	private ImageView seatGiftView1;
	private ImageView seatGiftView2;
	private ImageView seat2Image1;
	private ImageView seatGiftView3;
	private ImageView seat2Image4;
	private ImageView seatGiftView4;
	private ImageView seat2Image5;
	private ImageView seatGiftView5;
	private ImageView seat3Image1;
	private String selectedValue = "";
	private String pendingValue = "";
	private String cachedValue = "";

	public void refreshLocalPlayerSeat(String method) {
		try {
			PlayerSeatsData mSeatsData = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
			// Acts only when the local player is in seat 1; any other seat or unknown player
			// leaves the views unchanged.
			if(mSeatsData != null && "1".equalsIgnoreCase(mSeatsData.getSeatPosition())) {
				// Status "w" hides the action controls and the glow; any other status shows them.
				if("w".equalsIgnoreCase(mSeatsData.getPlayerStatus())) {
					packButton.setVisibility(View.INVISIBLE);
					showButton.setVisibility(View.INVISIBLE);
					btnIncrease.setVisibility(View.INVISIBLE);
					btnDecrease.setVisibility(View.INVISIBLE);
					blindPack.setVisibility(View.INVISIBLE);
					blindImage.setVisibility(View.INVISIBLE);
					txtPotHead2.setVisibility(View.INVISIBLE);
					panel_player1R.setBackgroundResource(0);
					txt_Username.setVisibility(View.INVISIBLE);
					seat1ChipsText3.setVisibility(View.INVISIBLE);
					txt_ChaalBlind.setVisibility(View.INVISIBLE);
				} else {
					packButton.setVisibility(View.VISIBLE);
					showButton.setVisibility(View.VISIBLE);
					btnIncrease.setVisibility(View.VISIBLE);
					btnDecrease.setVisibility(View.VISIBLE);
					blindPack.setVisibility(View.VISIBLE);
					blindImage.setVisibility(View.VISIBLE);
					txtPotHead2.setVisibility(View.VISIBLE);
					panel_player1R.setBackgroundResource(R.drawable.panel_glow_box);
					txt_Username.setVisibility(View.VISIBLE);
					seat1ChipsText3.setVisibility(View.VISIBLE);
					txt_ChaalBlind.setVisibility(View.VISIBLE);
				}
				// An empty method name updates visibility only, not the show-button state.
				if(!"".equalsIgnoreCase(method))
					getInstance().setShowButtonsState(method, mSeatsData.getShowBtnType(), mSeatsData.getShowBtnStatus());
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void updateSeatViews(ArrayList<PlayerSeatsData> refreshSeatsDetails) {
		try {
			if(refreshSeatsDetails != null) {
				PlayerSeatsData mSeatsData;
				// Positions other than "1" to "5" are skipped. A null list does nothing; a null
				// element throws, is caught, and the remaining seats are not pulsed.
				for(int i=0; i<refreshSeatsDetails.size(); i++) {
					mSeatsData = refreshSeatsDetails.get(i);
					String seatPos = mSeatsData.getSeatPosition();
					if("1".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat1Image1, seat1Image4, seat1Image5);
					} else if("2".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat2Image1, seat2Image4, seat2Image5);
					} else if("3".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat3Image1, seat3Image4, seat3Image5);
					} else if("4".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat4Image1, seat4Image4, seat4Image5);
					} else if("5".equalsIgnoreCase(seatPos)) {
						pulseCardViews(seat5Image1, seat5Image4, seat5Image5);
					} 
				}

			}

		} catch(OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void hideDealtCards(String msg) {

		try {

			seatGiftView1.setVisibility(View.INVISIBLE);
			seatGiftView2.setVisibility(View.INVISIBLE);
			seatGiftView3.setVisibility(View.INVISIBLE);
			seatGiftView4.setVisibility(View.INVISIBLE);
			seatGiftView5.setVisibility(View.INVISIBLE);
			markerImage.setVisibility(View.INVISIBLE);
			packImage.setVisibility(View.INVISIBLE);
			dealerImage.setVisibility(View.INVISIBLE);
			dealerBtnImage.setVisibility(View.INVISIBLE);
			seatGiftView.setVisibility(View.INVISIBLE);
			chipViewImg.setVisibility(View.INVISIBLE);
			anteImage.setVisibility(View.INVISIBLE);
			num2View.setVisibility(View.INVISIBLE);
			potchipImage.setVisibility(View.INVISIBLE);
			potImage2.setVisibility(View.INVISIBLE);

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
	}
	}

	public void hideNativeAd() {
		RelativeLayout container = GameActivity.adContainer;
		if(container != null) {
			container.setVisibility(View.GONE);
		}
		// adImage may be null, so it is checked before clearing.
		ImageView image = GameActivity.adImage;
		if(image != null) {
			image.setImageBitmap(null);
			GameActivity.adImage.setBackgroundDrawable(null);
			GameActivity.adImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates a fresh {@link UnifiedNativeAdView}, fills it from the given
	 * {@link UnifiedNativeAd} and shows it in the ad container when the ad has an image.
	 */
	public void showNativeAd(UnifiedNativeAd nativeAd, Context context) {
		try {
			// A null adController throws here; the exception is caught and no ad is shown.
			if(adController.isAdsEnabled()) {
				if(adImage != null) {
					adImage.setImageResource(0);
					adImage.setBackgroundDrawable(null);
				}
				// The previous ad view is removed before a new one is inflated, so the container
				// never holds two.
				if(adContainer != null && adContainer != null) {
					adContainer.removeView(nativeAdView);
				}
				nativeAdView = (UnifiedNativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(2131427470, null);
				TextView headlineView = (TextView) nativeAdView.findViewById(2131231158);
				headlineView.setText(nativeAd.getHeadline());
				nativeAdView.setHeadlineView(headlineView);
				// Headline is still registered with the ad view, but is kept hidden.
				headlineView.setVisibility(View.INVISIBLE);
				MediaView mediaView = (MediaView) nativeAdView.findViewById(2131230853);
				nativeAdView.setMediaView(mediaView);
				ImageView imageView = (ImageView) nativeAdView.findViewById(2131231159);
				// Only ads with at least one image are shown, using the first image. An ad without
				// images leaves the container without an ad view, since the old one was already
				// removed.
				if(nativeAd != null && nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
					nativeAdView.setImageView(imageView);
					imageView.setBackgroundDrawable(nativeAd.getImages().get(0).getDrawable());
					nativeAdView.setNativeAd(nativeAd);
					nativeAdView.setVisibility(View.VISIBLE);
					adContainer.addView(nativeAdView);
					adImage.setVisibility(View.VISIBLE);
					adContainer.setVisibility(View.VISIBLE);
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// Dismiss all open dialogs
	public void dismissOpenDialogs(String msg) {

		try {
			String activePlayerId = GameDataContainer.getInstance().getActivePlayer();

			if(AppDataContainer.getInstance().getOppPlayerInfoDialog() != null && AppDataContainer.getInstance().getOppPlayerInfoDialog().isShowing()) {
				AppDataContainer.getInstance().getOppPlayerInfoDialog().dismiss();
			}
			// These dialogs close only when the local player is the active player; the dialogs
			// after this block close for every player.
			if(activePlayerId != null && !"".equalsIgnoreCase(activePlayerId) && currentPlayerId.equalsIgnoreCase(activePlayerId)) {
				if(GameDataContainer.getInstance().getGameProfileInfoDialog() != null && GameDataContainer.getInstance().getGameProfileInfoDialog().isShowing()) {
					GameDataContainer.getInstance().getGameProfileInfoDialog().dismiss();
				}
				if(AppDataContainer.getInstance().getPicsDialog() != null && AppDataContainer.getInstance().getPicsDialog().isShowing()) {

					AppDataContainer.getInstance().getPicsDialog().dismiss();
				}

				if(GameDataContainer.getInstance().getTableLeaderBoardDialog() != null && GameDataContainer.getInstance().getTableLeaderBoardDialog().isShowing()) {
					GameDataContainer.getInstance().getTableLeaderBoardDialog().dismiss();
				}
				if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
					GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
				}
				if(AppDataContainer.getInstance().getSwitchTableDialog() != null && AppDataContainer.getInstance().getSwitchTableDialog().isShowing()) {
					AppDataContainer.getInstance().getSwitchTableDialog().dismiss();
				}
				// Leave-table popup is cancelled only for the "updatewinner" message.
				if(msg != null && !"".equalsIgnoreCase(msg) && "updatewinner".equalsIgnoreCase(msg)) {
					if(AppDataContainer.getInstance().getLeaveTablePopup() != null && AppDataContainer.getInstance().getLeaveTablePopup().isShowing()) {
						AppDataContainer.getInstance().getLeaveTablePopup().cancel();
					}
				}
			}
			if(GameDataContainer.getInstance().getTableInfoDialog() != null && GameDataContainer.getInstance().getTableInfoDialog().isShowing()) {
				GameDataContainer.getInstance().getTableInfoDialog().dismiss();
			}
			if(GameDataContainer.getInstance().getCommonRummyDialog() != null && GameDataContainer.getInstance().getCommonRummyDialog().isShowing()) {
				GameDataContainer.getInstance().getCommonRummyDialog().dismiss();
			}
			if(GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing()) {
				GameDataContainer.getInstance().getVariationsDialog().dismiss();
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}	
	}

	public void setDefaultAvatar(ImageView avatarView) {
		avatarView.setImageResource(R.drawable.img_user_default);
	}

	public void resetSeatTimersAndCards() {
		// Seat timers restart from zero at the next turn.
		progressBar1.setProgress(0);
		progressBar2.setProgress(0);
		progressBar3.setProgress(0);
		progressBar4.setProgress(0);
		progressBar5.setProgress(0);

		markerImage.setVisibility(View.INVISIBLE);
		packImage.setVisibility(View.INVISIBLE);
		dealerImage.setVisibility(View.INVISIBLE);
		dealerBtnImage.setVisibility(View.INVISIBLE);
		seatGiftView.setVisibility(View.INVISIBLE);
	}

	public void showJokerReveal(String msg) {
		try {
			// Joker reveal runs only for the variant whose first name is "hukum".
			if("hukum".equalsIgnoreCase(currentGameVariant.getFirstName())) {
				showCard.setVisibility(View.VISIBLE);
				String jokerCard = GameDataContainer.getInstance().getJokerCard();
				
				// Ranks "11", "12", "13" and "1" become J, Q, K and A; any other value, such as
				// "7", shows as is. With no joker card set, only showCard is shown.
				if(jokerCard != null) {
					if("11".equalsIgnoreCase(jokerCard)) {
						jokerCard = "J";
					} else if("12".equalsIgnoreCase(jokerCard)) {
						jokerCard = "Q";
					} else if("13".equalsIgnoreCase(jokerCard)) {
						jokerCard = "K";
					} else if("1".equalsIgnoreCase(jokerCard)) {
						jokerCard = "A";
					}
					final String text = jokerCard;

					// flip the joker card, then show its rank and announce it
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							ObjectAnimator anim = ObjectAnimator.ofFloat(jokerCardImage, "rotationY", -180f, 0f);
							anim.setDuration(300);
							// At 150 ms, halfway through the 300 ms flip, the card is edge-on, so
							// the face swap can't be seen.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									jokerCardImage.setVisibility(View.VISIBLE);
									jokerCardImage.setImageResource(R.drawable.cards_back4);
								}
							}, 150);
							anim.start();

							// Rank text and the wildcard message wait until the 300 ms flip ends.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									jokerText.setVisibility(View.VISIBLE);
									jokerText.setText("" + text);
									showMessage("\"" + text + "\" " + getResources().getString(R.string.wildcard_stmt), "hukkum_joker");
								}
							}, 300);
						}
					}, 1000);
				}
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void animateRaiseBet(String raisedPlayer, String amount, final String msg) {

		try {
			PlayerSeatsData mPlayerSeatsData = GameDataContainer.getInstance().getPlayerData(raisedPlayer);
			if(mPlayerSeatsData != null) {
				final String newSeatPosition = mPlayerSeatsData.getSeatPosition();
				final String newSeatRaiseAmt = mPlayerSeatsData.getBetRaiseAmt();

				int[] start_p = new int[2];
				int[] end_p = new int[2];
				potImage.getLocationOnScreen(start_p);
				TextView seat1ChipsText = null;
				if("1".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat1ChipsText;
				}
				if("2".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.referenceText;
				}
				if("3".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat3ChipsText;
				}
				if("4".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat4ChipsText;
				}
				if("5".equalsIgnoreCase(newSeatPosition)) {
					seat1ChipsText = this.seat5ChipsText;
				}
				// A seat position outside "1" to "5" leaves the label null. The exception here is
				// caught below, and no chip is drawn.
				seat1ChipsText.getLocationOnScreen(end_p);

				// chip placed over the raising seat, to fly into the pot
				final TextView chip = new TextView(appContext);
				chip.setBackgroundResource(R.drawable.chip_gold_40x40);
				chip.setTextColor(Color.WHITE);
				// A null or non-numeric raise amount throws here, so no chip is drawn and no sound
				// plays.
				chip.setText(CommonMethods.getFormattedAmount(""+Double.parseDouble(newSeatRaiseAmt)) );
				chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
				chip.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chipTemplateLayout.getWidth(), chipTemplateLayout.getHeight());
				params.leftMargin = end_p[0];
				params.topMargin = end_p[1];
				chip.setLayoutParams(params);
				tableLayout.addView(chip, params);	   

				// do translation
				TranslateAnimation ta = new TranslateAnimation(0, start_p[0] - end_p[0], 0, start_p[1] - end_p[1]);
				ta.setDuration(700);
				// Sound errors are caught on their own so the chip still animates.
				try {
					if(!soundMuted) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, R.raw.chips_stack_dropping_or_landing_11);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				chip.startAnimation(ta);
				// Removal waits the same 700 ms as the animation, so the chip is dropped only once
				// it reaches the pot. chip.post then runs the removal on the chip's UI thread.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						chip.post(new Runnable() {
							public void run() {
								// This runs after animateRaiseBet has returned, so the outer catch
								// no longer covers it and errors must be caught here.
								try{
									ViewGroup parent = (ViewGroup) chip.getParent();
									chip.clearAnimation();
									parent.removeView(chip);
									if(!"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())) {
										CommonMethods.displayNumberIncAnimation(newSeatPosition, potImage.getText().toString(), GameDataContainer.getInstance().getPotAmount(), potImage, "raise", appContext);
										startChipRotation(lastActionImage, "raise");
										if("raise".equalsIgnoreCase(msg)) {
											// Bet type and seen status are read when this fires,
											// 700 ms after the raise, not when it began.
											if("chaal".equalsIgnoreCase(mPlayerSeatsData.getBetType())) {
												if("".equalsIgnoreCase(mPlayerSeatsData.getSeenStatus())) {
													// Player id is cut to at most 8 characters, so
													// "PlayerNumberOne" shows as "PlayerNu"; shorter ids
													// show in full.
													showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
												} else {
													if("seen".equalsIgnoreCase(mPlayerSeatsData.getSeenStatus())) {
														showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
													} else {
														// A chaal with a seen status other than "" or "seen"
														// is announced as blind.
														showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" blind.", "raise");
													}
												}
											} else {
												showMessage(raisedPlayer.substring(0, Math.min(raisedPlayer.length(), 8))+" "+ getResources().getString(R.string.raise)+" "+mPlayerSeatsData.getBetType()+".", "raise");
											}
										}
									} else {
										// An empty pot amount shows "0" and skips the count-up,
										// chip spin and message.
										potImage.setText("0");
									}
								}catch (OutOfMemoryError | Exception e) {e.printStackTrace();}
							}
						});
					}
				}, 700);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setEmptySlotImage(ImageView seatView) {
		seatView.setImageResource(R.drawable.img_player_empty_one);
	}
	
}
