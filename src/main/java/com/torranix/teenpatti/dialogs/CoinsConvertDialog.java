/*
 * Builds and shows a non-cancellable dialog that converts the player's coins into chips at a
 * tiered rate. The constructor calls setupDialog, which closes any copy still showing in the lobby
 * or game data container, sizes the views from the screen dimensions, sets a starting amount from
 * the stored minimum or the balance, and wires the stepper, close and submit buttons. Each stepper
 * click moves the amount by chipStep within the minimum, maximum and balance. findRate then picks
 * the tier for that amount and the converted value is shown. Submit sends the amount, converted
 * value and tier minimum through the game connection or the lobby channel, depending on gameMode.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.Card;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;

public class CoinsConvertDialog extends AppDialog {

	/**
	 * Amount added or subtracted per stepper click; a value of zero or less makes both stepper
	 * listeners return without changing anything.
	 */
	int chipStep = 1;
	/**
	 * Player balance as text, set during setup and parsed again on every stepper click; it stays
	 * null if no account details are stored, and parsing then fails into the listener's catch, so
	 * the click only logs.
	 */
	String balance;
	/**
	 * Lower bound for the amount, kept as text from the convert entity and parsed to a double,
	 * then truncated to int, wherever it is used.
	 */
	String minChips;
	/**
	 * Upper bound for the amount, handled the same way; only the plus listener checks it.
	 */
	String maxChips;

	/**
	 * Tier chosen by findRate for the current amount; the submit listener reads its minimum
	 * amount.
	 */
	Card selectedRate;
	Context context;
	/**
	 * Rate tiers from the convert entity; starts empty, so findRate returns null when no entity is
	 * stored.
	 */
	ArrayList<Card> conversionRates = new ArrayList<>();

	/**
	 * Building the object also lays out and shows the dialog, because the constructor runs
	 * setupDialog.
	 */
	public CoinsConvertDialog(@NonNull Context context,
							  final RelativeLayout dialogLayout,
							  final String gameMode) {
		super(context);
		this.context = context;
		setupDialog(dialogLayout, gameMode);
	}

	/**
	 * Left empty: setupDialog shows this dialog directly instead.
	 */
	@Override
	public void addDialog() {
	}

	/**
	 * A gameMode of "lobby" uses AppDataContainer for the stored dialog reference and any other
	 * value uses GameDataContainer; only "game" sends the submit through ConnectionManager.
	 */
	public void setupDialog(final RelativeLayout dialogLayout,
							final String gameMode) {
		try {

			// A stored instance that is still showing is dismissed first so this one does not open
			// on top of it; only non-lobby opens log the popup analytics event.
			if ("lobby".equalsIgnoreCase(gameMode)) {
				if (AppDataContainer.getInstance().getCoinsConvertDialog() != null)
					if (AppDataContainer.getInstance().getCoinsConvertDialog().isShowing())
						AppDataContainer.getInstance().getCoinsConvertDialog().dismiss();
			} else {
				if (GameDataContainer.getInstance().getCoinsConvertDialog() != null)
					if (GameDataContainer.getInstance().getCoinsConvertDialog().isShowing())
						GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
				CommonMethods.createGoogleAnalyticsEvent(context, "GT_conv_popup",
						"GT_conv_popup", "GT_conv_popup", null);
			}
			Window window = getWindow();
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.coins_convert_in_dialog);
			// The window always gets the larger screen dimension as its width, e.g. 1080 and 1920
			// give a 1920 by 1080 window.
			int[] dimensions = CommonMethods.getScreenWidthAndHeight(context, dialogLayout);
			if (dimensions[0] < dimensions[1]) {
				window.setLayout(dimensions[1], dimensions[0]);
			} else {
				window.setLayout(dimensions[0], dimensions[1]);
			}
			window.setBackgroundDrawableResource(R.color.transparent_background);
			window.setGravity(Gravity.CENTER);
			// Back presses and outside touches do not close it; closing goes through dialogClose
			// or removeDialog.
			setCancelable(false);
			// Views looked up here are captured by the delayed sizing Runnable and by every click
			// listener below.
			final RelativeLayout dialogContain = (RelativeLayout) this.findViewById(R.id.dialogcontain);
			final ImageView dialogClose = (ImageView) this.findViewById(R.id.dialogclose);
			final RelativeLayout frameLayout = (RelativeLayout) this.findViewById(R.id.frameLayout);
			final TextView title = (TextView) this.findViewById(R.id.title);
			final ImageView convertIcon = (ImageView) this.findViewById(R.id.convertIcon);
			final Button convertSubmit = (Button) this.findViewById(R.id.convertSubmit);

			final TextView amountToConvert = (TextView) this.findViewById(R.id.stepperButtonValue);
			final TextView convertedValue = (TextView) this.findViewById(R.id.convertedText);
			final RelativeLayout convertData = (RelativeLayout) this.findViewById(R.id.convertData);

			final TextView minusBtn = (TextView) this.findViewById(R.id.stepperButtonLeft);
			final TextView plusButton = (TextView) this.findViewById(R.id.stepperButtonRight);

			dialogClose.setImageResource(R.drawable.dialog_close);
			// With no convert entity stored, minChips and maxChips stay null and conversionRates
			// stays empty.
			PlayerHandList playerHand = AppDataContainer.getInstance().getConvertEntity();
			if (playerHand != null) {
				minChips = playerHand.getMinConvertCoins();
				maxChips = playerHand.getMaxChips();
				conversionRates = playerHand.getConversionRates();
			}
			// width is the larger screen dimension, height the smaller (landscape)
			int width, height;
			if (dimensions[1] < dimensions[0]) {
				width = dimensions[0];
				height = dimensions[1];
			} else {
				width = dimensions[1];
				height = dimensions[0];
			}
			// Copied into effectively final locals so the anonymous Runnable can capture them.
			int finalHeight = height;
			int finalWidth = width;
			// Sizing runs 50 ms later through a Handler on this thread; every size is a fraction
			// of the landscape width or height, e.g. 1920 by 1080 gives a 1136 by 691 container.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams dialogLayoutParams = (RelativeLayout.LayoutParams) dialogContain.getLayoutParams();

					dialogLayoutParams.width = (int) (finalWidth * 0.592f);
					dialogLayoutParams.height = (int) (finalHeight * 0.64f);
					dialogContain.setLayoutParams(dialogLayoutParams);
					dialogContain.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_bg));

					RelativeLayout.LayoutParams frameLayoutLayoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
					frameLayoutLayoutParams.width = dialogLayoutParams.width;
					frameLayoutLayoutParams.height = (int) (finalHeight * 0.12f);
					frameLayoutLayoutParams.topMargin = (int) (finalHeight * 0.02f);
					frameLayoutLayoutParams.leftMargin = (int) (finalWidth * 0.01f);
					frameLayoutLayoutParams.rightMargin = (int) (finalWidth * 0.01f);
					frameLayout.setLayoutParams(frameLayoutLayoutParams);
					frameLayout.setBackgroundColor(Color.parseColor("#22000000"));

					Drawable convertDrawable = context.getResources().getDrawable(R.drawable.convert_dialog_icon);
					RelativeLayout.LayoutParams convertIconParams = (RelativeLayout.LayoutParams) convertIcon.getLayoutParams();
					convertIconParams.height = (int) (finalHeight * 0.386f);
					// Icon width keeps the drawable's aspect ratio: the height times intrinsic
					// width over intrinsic height, rounded up.
					convertIconParams.width = (int) Math.ceil((float) convertIconParams.height * convertDrawable.getIntrinsicWidth() / convertDrawable.getIntrinsicHeight());
					convertIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					convertIconParams.topMargin = (int) (dialogLayoutParams.height * 0.093f);
					convertIcon.setLayoutParams(convertIconParams);
					convertIcon.setBackgroundDrawable(convertDrawable);

					Drawable submitButton = context.getResources().getDrawable(R.drawable.convert_to_chips_btn);
					RelativeLayout.LayoutParams convertSubmitParams = (RelativeLayout.LayoutParams) convertSubmit.getLayoutParams();

					convertSubmitParams.width = (int) (finalWidth * 0.127f);
					convertSubmitParams.height = (int) (finalHeight * 0.08f);
					convertSubmitParams.bottomMargin = (int) (dialogLayoutParams.height * 0.04f);
					convertSubmit.setPadding(0, 0, 0, (int) (dialogLayoutParams.height * 0.02f));
					convertSubmit.setLayoutParams(convertSubmitParams);
					convertSubmitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					convertSubmitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

					convertSubmit.setBackgroundResource(R.drawable.dialog_button);
					convertSubmit.setText(context.getResources().getString(R.string.str_convert_coins));

					RelativeLayout.LayoutParams convertDataLayoutParams = (RelativeLayout.LayoutParams) convertData.getLayoutParams();
					convertDataLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
					convertDataLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					convertDataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					// The stepper row sits on the left and the converted value on the right, both
					// 65% of the container height from its top.
					convertDataLayoutParams.topMargin = (int) (dialogLayoutParams.height * 0.65f);
					convertDataLayoutParams.leftMargin = (int) (dialogLayoutParams.width * 0.02f);
					convertData.setLayoutParams(convertDataLayoutParams);
					convertData.setPadding((int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f));

					convertData.setGravity(Gravity.CENTER);

					Drawable minusButton = context.getResources().getDrawable(R.drawable.chips_plus_icon);
					RelativeLayout.LayoutParams minusBtnLayoutParams = (RelativeLayout.LayoutParams) minusBtn.getLayoutParams();
					minusBtnLayoutParams.width = (int) (finalWidth * 0.031f);
					// Stepper buttons are 3.1% of the screen width wide, with the height taken
					// from the plus icon's aspect ratio and rounded up.
					minusBtnLayoutParams.height = (int) Math.ceil((float) minusBtnLayoutParams.width * minusButton.getIntrinsicHeight() / minusButton.getIntrinsicWidth());
					minusBtn.setLayoutParams(minusBtnLayoutParams);

					minusBtn.setBackgroundResource(R.drawable.chips_minus_icon);
					minusBtn.setGravity(Gravity.CENTER);

					RelativeLayout.LayoutParams amountToconvertParams = (RelativeLayout.LayoutParams) amountToConvert.getLayoutParams();
					amountToconvertParams.width = (int) (finalWidth * 0.11f);
					amountToconvertParams.height = convertDataLayoutParams.height;
					// The amount text sits right of the minus button and is aligned to its top and
					// bottom, so it matches the button's height; the plus button sits right of the
					// amount.
					amountToconvertParams.addRule(RelativeLayout.RIGHT_OF, minusBtn.getId());
					amountToconvertParams.addRule(RelativeLayout.ALIGN_TOP, minusBtn.getId());
					amountToconvertParams.addRule(RelativeLayout.ALIGN_BOTTOM, minusBtn.getId());
					amountToconvertParams.leftMargin = (int) (dialogLayoutParams.width * 0.006f);
					amountToconvertParams.rightMargin = (int) (dialogLayoutParams.width * 0.006f);
					amountToConvert.setLayoutParams(amountToconvertParams);
					amountToConvert.setBackgroundResource(R.drawable.coins_text_bg);
					amountToConvert.setVisibility(View.VISIBLE);
					amountToConvert.setGravity(Gravity.CENTER);

					RelativeLayout.LayoutParams plusButtonParams = (RelativeLayout.LayoutParams) plusButton.getLayoutParams();
					plusButtonParams.width = (int) (finalWidth * 0.031f);
					plusButtonParams.height = (int) Math.ceil((float) plusButtonParams.width * minusButton.getIntrinsicHeight() / minusButton.getIntrinsicWidth());
					plusButtonParams.addRule(RelativeLayout.RIGHT_OF, amountToConvert.getId());
					plusButton.setLayoutParams(plusButtonParams);
					plusButton.setGravity(Gravity.CENTER);
					plusButton.setBackgroundResource(R.drawable.chips_plus_icon);

					RelativeLayout.LayoutParams convertedValueParams = (RelativeLayout.LayoutParams) convertedValue.getLayoutParams();

					convertedValueParams.width = (int) (finalWidth * 0.11f);
					convertedValueParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					convertedValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					convertedValueParams.topMargin = (int) (dialogLayoutParams.height * 0.65f);
					convertedValueParams.rightMargin = (int) (dialogLayoutParams.width * 0.066f);
					convertedValue.setPadding((int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f), (int) (dialogLayoutParams.height * 0.01f));
					convertedValue.setLayoutParams(convertedValueParams);

					convertedValue.setBackgroundResource(R.drawable.coins_text_bg);
					convertedValue.setGravity(Gravity.CENTER);
				}
			}, 50);
			// The title is wrapped in HTML font and big tags, so colour and size come from the
			// markup rather than the layout.
			String coinsConvertTitle = context.getResources().getString(R.string.str_coins_convert_title);
			title.setText(Html.fromHtml("<font color='#FFEA00'><big>"
					+ coinsConvertTitle + "</big></font>"));

			PlayerAccount accntDetails = AppDataContainer.getInstance().getLoginDetailsEntity();
			if (accntDetails != null) {
				// a failure here only skips the initial values; the buttons are still set up
				try {
					// The balance text comes from the account's getAvatarUrl value and is parsed
					// as a double, then truncated to int.
					balance = accntDetails.getAvatarUrl();
					int balValue = (int) Double.parseDouble(balance);
					int value = (int) Double.parseDouble(minChips);
					// The dialog starts at the minimum when the balance covers it, otherwise at
					// the whole balance, e.g. a minimum of 100 with a balance of 60 starts at 60.
					if (value <= balValue) {
						String minChipsFormattedValue = CommonMethods.getFormatedAmount(value,
								CommonMethods.getCurrentLocale(context),
								"coinsConversion");
						amountToConvert.setText(minChipsFormattedValue);
						// The tier is chosen for the starting amount; if none matches, the
						// converted field stays empty.
						selectedRate = findRate(conversionRates, value);

						if (selectedRate != null) {
							double divider = Double.parseDouble(selectedRate.getConversionRate());
							double multiplier = Double.parseDouble(selectedRate.getMultiplier());
							// Converted chips are amount times rate times multiplier, truncated,
							// e.g. 100 coins at rate 2 with multiplier 1.5 give 300.
							double result = (int) (value * (divider * multiplier));
							String convertedFormattedValue = CommonMethods.getFormatedAmount(result,
									CommonMethods.getCurrentLocale(context),
									"convertChips");
							convertedValue.setText(convertedFormattedValue);
						}
					} else {

						String balanceFormattedValue = CommonMethods.getFormatedAmount(balValue,
								CommonMethods.getCurrentLocale(context),
								"coinsConversion");
						amountToConvert.setText(balanceFormattedValue);
						selectedRate = findRate(conversionRates, balValue);

						if (selectedRate != null) {
							double divider = Double.parseDouble(selectedRate.getConversionRate());
							double multiplier = Double.parseDouble(selectedRate.getMultiplier());
							double result = (int) (balValue * (divider * multiplier));
							String convertedFormattedValue = CommonMethods.getFormatedAmount(result,
									CommonMethods.getCurrentLocale(context),
									"convertChips");
							convertedValue.setText(convertedFormattedValue);
						}
					}
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}

			// Each click reads the shown amount back as a number and adds chipStep, e.g. shown
			// 100, step 1, maximum 1000 and balance 150 give 101.
			plusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
						CommonMethods.createGoogleAnalyticsEvent(context, "FC_conv_popup_add",
								"FC_conv_popup_add", "FC_conv_popup_add", null);
						double max = Double.parseDouble(maxChips);
						int maxValue = (int) max;                                                     //maximum chips to be converted.
						if (chipStep <= 0)
							return;
						double prev = Double.parseDouble(amountToConvert.getText().toString());
						int actual = (int) prev;
						int chips = actual + chipStep;                                                  //adding chipStep to the chips which is to be converted.
						// A result that is not positive or is above the maximum shows an error
						// naming the maximum; a result above the balance shows the
						// not-enough-coins error instead.
						if (chips > 0 && chips <= maxValue) {
							double balnce = Double.parseDouble(balance);
							int balanceValue = (int) balnce;
							if (chips <= balanceValue) {
								String amountFormattedValue = CommonMethods.getFormatedAmount(chips,
										CommonMethods.getCurrentLocale(context),
										"chipsConversion");
								amountToConvert.setText(amountFormattedValue);
								selectedRate = findRate(conversionRates, chips);

								if (selectedRate != null) {
									double divider = Double.parseDouble(selectedRate.getConversionRate());
									double multiplier = Double.parseDouble(selectedRate.getMultiplier());
									// The int cast when formatting truncates the same way as the
									// starting computation in setup.
									double result = chips * (divider * multiplier);
									String convertedFormattedValue = CommonMethods.getFormatedAmount((int) result,
											CommonMethods.getCurrentLocale(context),
											"chipsConversion");
									convertedValue.setText(convertedFormattedValue);
								}
							} else {
								// An error dialog still showing is dismissed before the new one is
								// created and stored, so the container tracks one at a time.
								if (AppDataContainer.getInstance().getBalanceErrorDialog() != null
										&& AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()) {
									AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
								}
								BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(context,
										context.getResources().getString(R.string.str_not_enough_find_coins));
								AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
							}
						} else {
							if (AppDataContainer.getInstance().getBalanceErrorDialog() != null
									&& AppDataContainer.getInstance().getBalanceErrorDialog().isShowing())
								AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
							BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(context,
									context.getResources().getString(R.string.str_max_amount_error) + " " + maxValue + ".");
							AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
						}
					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			// Mirrors the plus listener but subtracts chipStep and requires a positive result at
			// or above minChips, e.g. shown 101 with a minimum of 100 gives 100, and the next
			// click shows the minimum error.
			minusBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
						CommonMethods.createGoogleAnalyticsEvent(context, "FC_conv_popup_minus",
								"FC_conv_popup_minus", "FC_conv_popup_minus", null);
						double min = Double.parseDouble(minChips);
						int minValue = (int) min;                                                    //minimum chips to be converted.
						if (chipStep <= 0)
							return;
						double prev = Double.parseDouble(amountToConvert.getText().toString());
						int actual = (int) prev;
						int chips = actual - chipStep;                                                //subtracting chipStep from the chips which is to be converted.
						if (chips > 0 && chips >= minValue) {
							double balnce = Double.parseDouble(balance);
							int balanceValue = (int) balnce;
							if (chips <= balanceValue) {
								String amountFormattedValue = CommonMethods.getFormatedAmount(chips,
										CommonMethods.getCurrentLocale(context),
										"chipsConversion");
								amountToConvert.setText(amountFormattedValue);
								selectedRate = findRate(conversionRates, chips);

								if (selectedRate != null) {
									double divider = Double.parseDouble(selectedRate.getConversionRate());
									double multiplier = Double.parseDouble(selectedRate.getMultiplier());
									double result = chips * (divider * multiplier);
									String convertedFormattedValue = CommonMethods.getFormatedAmount((int) result,
											CommonMethods.getCurrentLocale(context),
											"chipsConversion");
									convertedValue.setText(convertedFormattedValue);
								}
							} else {
								if (AppDataContainer.getInstance().getBalanceErrorDialog() != null
										&& AppDataContainer.getInstance().getBalanceErrorDialog().isShowing())
									AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();

								BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(context,
										context.getResources().getString(R.string.str_not_enough_find_coins));
								AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
							}
						} else {
							if (AppDataContainer.getInstance().getBalanceErrorDialog() != null
									&& AppDataContainer.getInstance().getBalanceErrorDialog().isShowing())
								AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();

							BalanceErrorDialog balanceErrorDialog = new BalanceErrorDialog(context,
									context.getResources().getString(R.string.str_min_amount_error) + " " + minValue + ".");
							AppDataContainer.getInstance().setBalanceErrorDialog(balanceErrorDialog);
						}
					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});
			// In the lobby, closing a dialog that is showing also reschedules the auto game start
			// with MyApplication.startGameTimer, the counterpart of the cancelTimer call made
			// after the dialog is shown.
			dialogClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View convertIcon) {
					try {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
						CommonMethods.createGoogleAnalyticsEvent(context, "FC_conv_popup_close_button",
								"FC_conv_popup_close_button", "FC_conv_popup_close_button", null);

						if ("lobby".equalsIgnoreCase(gameMode)) {
							if (AppDataContainer.getInstance().getCoinsConvertDialog() != null)
								if (AppDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
									AppDataContainer.getInstance().getCoinsConvertDialog().dismiss();
									if (LobbyActivity.getInstance() != null)
										LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer,"coinsconvertdialogClose");
								}
						} else {
							if (GameDataContainer.getInstance().getCoinsConvertDialog() != null)
								if (GameDataContainer.getInstance().getCoinsConvertDialog().isShowing())
									GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});
			// delayOnClick gates submissions to one per 1000 ms; both texts are stripped of
			// special characters and trimmed so the values sent carry no display formatting.
			convertSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					try {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
						if (CommonMethods.delayOnClick(context, 1000)) {
							// selectedRate must have been set by setup or a stepper click; if it
							// is null, this line throws into the catch and nothing is sent.
							double minvalue = Double.parseDouble(selectedRate.getMinAmount());
							int minAmount = (int) minvalue;
							String chipMinVal = minAmount + "";
							String amount = CommonMethods.removeSpecialCharacterFromString(amountToConvert.getText().toString());
							String convrted_val = CommonMethods.removeSpecialCharacterFromString(convertedValue.getText().toString());
							amount = amount.trim();
							convrted_val = convrted_val.trim();

							// Only "game" goes through ConnectionManager; every other mode builds
							// a lobby request and sends it only when MainActivity's channel exists
							// and is connected, otherwise nothing is sent.
							if ("game".equalsIgnoreCase(gameMode)) {
								ConnectionManager.getInstance().sendMessage(CommandBuilder.getInstance().ccConvertMessage(amount, convrted_val, chipMinVal));
							} else {
								CommonMethods.createGoogleAnalyticsEvent(context, "FC_conv_popup_convert",
										"FC_conv_popup_convert", "FC_conv_popup_convert", null);
								ServerMessageBuilder serverMessageBuilder = ServerMessageBuilder.getInstance();
								String buildCcConvertRequest = serverMessageBuilder.buildCcConvert(amount, convrted_val, chipMinVal);
								if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected())
									LobbyMessageSender.sendMessage(buildCcConvertRequest, MainActivity.getInstance().getChannelFuture());
							}
						}
					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});
			// The dialog is shown only after every listener is attached; in the lobby it then
			// counts the popup and cancels the auto-start timer.
			applyImmersiveModeAndShowDialog(this, context);
			if ("lobby".equalsIgnoreCase(gameMode)) {
				if (LobbyActivity.getInstance() != null) {
					if (AppDataContainer.getInstance() != null) {
						AppDataContainer.getInstance().autoGameStartPopupCounter++;
						LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer,"coinsconvertDialog");
					}
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Dismisses and clears the lobby container's convert dialog and the game container's
	 * variations dialog, each only if showing; a reference that is not showing stays stored.
	 */
	@Override
	public void removeDialog() {
		try {
			if (AppDataContainer.getInstance().getCoinsConvertDialog() != null)
				if (AppDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
					AppDataContainer.getInstance().getCoinsConvertDialog().dismiss();
					AppDataContainer.getInstance().setCoinsConvertDialog(null);
				}
			if (GameDataContainer.getInstance().getVariationsDialog() != null)
				if (GameDataContainer.getInstance().getVariationsDialog().isShowing()) {
					GameDataContainer.getInstance().getVariationsDialog().dismiss();
					GameDataContainer.getInstance().setVariationsDialog(null);
				}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Scans from the last entry to the first and returns the first one whose truncated minimum is
	 * at or below chips, e.g. minimums 100, 500 and 1000 with 700 chips return the 500 entry. It
	 * returns null for a null or empty list, when nothing matches, or when an entry fails to
	 * parse.
	 */
	public Card findRate(ArrayList<Card> rates, int chips) {
		try {
			if (rates != null && rates.size() > 0) {
				for (int i = rates.size() - 1; i >= 0; i--) {
					Card rate = rates.get(i);
					double minValue = Double.parseDouble(rate.getMinAmount());
					int minamount = (int) minValue;
					if (chips >= minamount) {
						double divider = Double.parseDouble(rate.getConversionRate());
						double multiplier = Double.parseDouble(rate.getMultiplier());
						return rate;
					}
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
}
