/*
 * Runs a scripted practice hand of a three-card table game. onCreate binds every table view and
 * sizes it from screen percentages, then startIntro starts a chain of uiHandler.postDelayed steps.
 * These steps show anchored GameDialog tips, fly amount labels between balances and the pot, deal
 * and flip fixed card images, and play a win animation. User taps move the chain on, in this
 * order: the see-cards button, the table root, the chaal button, then the SHOW label. Balances
 * start at startingChips and move in raiseStep units, and currentRaise carries the pot into
 * addWinnings; tapping the restart panel clears the table and runs startIntro again.
 */
package com.torranix.teenpatti.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.AddressForm;
import com.torranix.teenpatti.shape.GameDialog;
import com.torranix.teenpatti.shape.GameDialog.PopupBuilder;

import java.util.ArrayList;

public class DemoGameActivity extends Activity {
	/**
	 * Assigned in onCreate. Listeners and popup builders read it as both the current activity and
	 * the context for resources. onDestroy does not clear it, so it keeps pointing at the most
	 * recently created instance.
	 */
	public static DemoGameActivity instance;
	/**
	 * Static so they can be reached through the class. bindViews binds them from the bottom panel;
	 * leftPotIcon is sized there, while rightPotIcon and cardBackIcon start invisible.
	 */
	public static ImageView leftPotIcon, cardBackIcon, rightPotIcon;
	static Context appContext;

	private LinearLayout betPanelLayout;
	private RelativeLayout tableCardPanel, bottomBar, showCardsLayout, showCardsPanel,
			restartPanel, controlPanel, potLayout, jokerPanel;
	public RelativeLayout tableRoot;
	private RelativeLayout raiseRowLeft, raiseRowTwo, raiseRowThree, raiseRowFour,
			raiseRowFive, raiseRowSix, raiseRowSeven, raiseRowEight, raiseRowNine,
			raiseRowTen;
	private RelativeLayout chipRowLeft, chipRowRight, chipRowCenter, chipRowTop;
	public RelativeLayout playerInfoLayout;
	RelativeLayout infoRowTwo, infoRowThree, infoRowFour, infoRowFive, seeCardsRow;
	private ImageView halveBetButton, doubleBetIcon, betAmountIcon, chaalButton;
	private TextView chaalLabel, showLabel, chaalTextView, betAmountText;
	TextView potAmountText, potAmountTwoText, potAmountThreeText,
			potAmountFourText, potAmountFiveText;
	TextView playerNameOne, playerNameTwo, playerNameThree, playerNameFour,
			playerNameFive;
	public Button showButton;
	private Button joinTableButton;
	private ImageView tapArrowIcon, cardsInfoIcon;
	private TextView cardsInfoText, skipButtonText;
	private ImageView tableBadge, tableFrame, anchorIcon, jokerIcon, seeCardsIcon;
	public View seatMarkerOne, seatMarkerTwo, seatMarkerThree, seatMarkerFour;
	public ImageView seatHighlightOne, seatHighlightTwo, seatHighlightThree,
			seatHighlightFour;
	public ImageView playerCardOne, playerCardTwo, playerCardThree;
	public ImageView cardHolderOne, cardHolderTwo, cardHolderThree, cardHolderFour,
			cardHolderFive;
	ImageView dealerBadge;
	private ImageView seatTwoCardOne, seatTwoCardTwo, seatTwoCardThree,
			seatThreeCardOne, seatThreeCardTwo, seatThreeCardThree,
			seatFourCardOne, seatFourCardTwo, seatFourCardThree,
			seatFiveCardOne, seatFiveCardTwo, seatFiveCardThree;
	private ImageView avatarSlotOne, avatarSlotTwo, avatarSlotThree, avatarSlotFour,
			avatarSlotFive;
	TextView hiddenLabel;
	ImageView potBackground;
	private TextView raiseAmountText;
	ImageView winBadgeOne, winBadgeTwo, winBadgeThree, winBadgeFour,
			winBadgeFive;
	private ImageView potControlIcon, chipSlot1, chipSlot2, chipSlot3, chipSlot4,
			chipSlot5;
	public ImageView seatAvatarOne, seatAvatarTwo, seatAvatarThree, seatAvatarFour,
			seatAvatarFive;
	ProgressBar seatTimerOne, seatTimerTwo, seatTimerThree, seatTimerFour,
			seatTimerFive;
	private ImageView seatGlowOne, seatGlowTwo, seatGlowThree, seatGlowFour, seatGlowFive;
	private ImageView seatFrameOne, seatFrameTwo, seatFrameThree, seatFrameFour,
			seatFrameFive;
	private ImageView seatRingOne, seatRingTwo, seatRingThree, seatRingFour,
			seatRingFive;
	private ImageView seatWinOne, seatWinTwo, seatWinThree, seatWinFour, seatWinFive;
	/**
	 * When true, click and chip sounds are skipped, and showTip and showSeeCardsTip build no popup
	 * at all. onCreate, onResume and onDestroy all leave it false.
	 */
	public boolean muted = false;
	/**
	 * Created in onCreate on the main thread, and every delayed step of the script is posted here.
	 * removeCallbacksAndMessages(null) in onDestroy and in the skip listener therefore drops all
	 * steps not yet run in one call.
	 */
	public Handler uiHandler;
	/**
	 * Read from the login database in onCreate. updateProfile compares it with "yes" to choose a
	 * fixed guest avatar or the profile-based one for seat one.
	 */
	private String guestFlag;
	/**
	 * Taken from the "comming_from" intent extra. The value "lobbySettings" makes
	 * bindViewsAndLayout show the skip text even when the stored skip flag is not "true".
	 */
	private String entrySource;
	private String[] imageNames;
	private ImageLoader imageLoader;
	/**
	 * Each popup is kept in a field so that a later step or tap can dismiss it. A second build
	 * into the same field replaces the reference without dismissing the older popup.
	 */
	private GameDialog seeCardsDialog, seeCardsTipDialog, potTipDialog, balanceTipDialog,
			chaalTipDialog, showTipDialog, cardsTipDialog, anteTipDialog,
			seeCardsHintDialog, cardsInfoDialog, cardsInfoSecondDialog,
			chaalPromptDialog, winnerDialog, winnerTipDialog;
	GameDialog dealerTipDialog, dealDialog, gameTipDialog;
	/**
	 * tapAnimation is built once, when showSeeCardsHint first runs, and reused on every later
	 * hand. Taps and resets only stop it.
	 */
	private AnimationDrawable tapAnimation, sheetAnimation;
	private View decorView;
	/**
	 * Every balance label starts from this value. showBetControls, startBalanceIntro and
	 * resetAfterShow write it into potAmountText, and showChipRaise and addRaise derive the
	 * seat-three balance from it.
	 */
	int startingChips = 10000;
	/**
	 * Ante and base bet unit. The ante flies 500 per card round, the bet controls open at 500, and
	 * showRaiseAmount adds twice this to the pot total.
	 */
	private int raiseStep = 500;
	/**
	 * Pot total of the current hand. showRaiseAmount assigns raiseStep*2 plus the chaal amount,
	 * addRaise adds 500, and showWinAnimation pays it out through addWinnings. With a 500 chaal
	 * this gives 1500 and then 2000.
	 */
	int currentRaise = 0;

	/**
	 * Builds the demo table and starts the scripted hand. Fields must be assigned before the two
	 * bind methods run, and the SHOW listener must be set after bindViews, because the bind
	 * methods read those fields and bindViews assigns showLabel.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The table is fixed to sensor landscape and the screen is kept on while the hand plays
		// without input.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.table_layout);
		// Both statics are set before any binding. bindViewsAndLayout sizes the skip text through
		// instance.getResources(), so a null instance there would abort the whole layout try
		// block.
		appContext = this;
		instance = this;
		AppDataContainer.getInstance().addActivity(this);
		AppDataContainer.getInstance().addGameActivityList("DemoGameActivity");
		// The extras are read before bindViewsAndLayout because entrySource decides whether the
		// skip text is shown.
		Bundle bundle = getIntent().getExtras();
		imageLoader = new ImageLoader(appContext);
		if (bundle != null) {
			bundle.getString("gameType", "");
			entrySource = bundle.getString("comming_from", "");
		}
		// The guest flag from database 1 is stored for updateProfile, which runs at the start of
		// each intro.
		guestFlag = LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper
				.getInstance(appContext).getDatabase(1));
		if ("yes".equalsIgnoreCase(guestFlag)) {
			AppPrefsUtils.getInstance(appContext).getPrefGuestNickName();
		} else {
			AppPrefsUtils.getInstance(appContext).getPrefFBNickName();
		}
		decorView = getWindow().getDecorView();
		CommonMethods.setSystemUiVisibility(appContext, decorView, this);
		uiHandler = new Handler();
		// bindViewsAndLayout sizes the table and ends by hiding it. bindViews then sets up the
		// bottom bet bar, which startIntro's later steps reveal.
		bindViewsAndLayout();
		bindViews();
		// The lobby's autoStartTimer and MyApplication.startGamePopUpTimer are cancelled and
		// nulled, and the shared popup flag is set. Everything is in one try, so a failure in the
		// lobby lookup is only logged and onCreate still binds the SHOW label and starts the
		// intro.
		try {
			if (LobbyActivity.getInstance() != null
					&& LobbyActivity.getInstance().autoStartTimer != null) {
				LobbyActivity.getInstance().autoStartTimer.cancel();
				LobbyActivity.getInstance().autoStartTimer = null;
			}
			MyApplication.isCGTPopupshown = true;
			if (MyApplication.startGamePopUpTimer != null) {
				MyApplication.startGamePopUpTimer.cancel();
				MyApplication.startGamePopUpTimer = null;
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		// The SHOW label stays invisible until showNameTooltip reveals it after the chaal. Tapping
		// it runs showPlayerCards, which deals the reveal and leads to the win.
		showLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!muted) {
					MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
				}
				showPlayerCards();
			}
		});
		// Starts the script with the chip tip at 2500 ms. The table root is not clickable at
		// first; only bindBetControls makes it clickable, so taps before that do nothing.
		startIntro(2500, 5000);
		tableRoot.setClickable(false);
	}

	/**
	 * Unregisters the activity from AppDataContainer and clears all pending uiHandler posts.
	 * Delayed steps therefore stop running against the views of a finished activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		muted = false;
		AppDataContainer.getInstance().removeActivity(this);
		AppDataContainer.getInstance().removeGameFromArrayList(
				"DemoGameActivity");
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Re-applies landscape orientation and the system UI visibility settings, which can be lost
	 * while the activity is in the background.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 9)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		muted = false;
		CommonMethods.setSystemUiVisibility(appContext, decorView, this);
	}

	/**
	 * Every time the window regains focus, CommonMethods.closeMenuIcons is called with the decor
	 * view.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			CommonMethods.closeMenuIcons(appContext, decorView);
	}

	// Used to bind the bottom panel views and their layout
	private void bindViews() {
		// Index 0 of the array is read as the width and index 1 as the height; only height is used
		// for sizing in this method.
		int[] dimensions = CommonMethods.getScreenWidthAndHeight(this);
		int width = dimensions[0], height = dimensions[1];
		bottomBar = (RelativeLayout) findViewById(R.id.bottomPanel);
		betPanelLayout = (LinearLayout) bottomBar.findViewById(R.id.betActionLayout);
		tableCardPanel = (RelativeLayout) bottomBar.findViewById(R.id.cardsPanel);
		ImageView potIcon = (ImageView) bottomBar.findViewById(R.id.potIconView);
		LinearLayout cardsLayout = (LinearLayout) bottomBar
				.findViewById(R.id.cardLinearLayout);
		LinearLayout controlsLayout = (LinearLayout) bottomBar
				.findViewById(R.id.controlLinearLayout);
		leftPotIcon = (ImageView) bottomBar.findViewById(R.id.leftControlAreaView);
		cardBackIcon = (ImageView) bottomBar.findViewById(R.id.cardsView);
		rightPotIcon = (ImageView) bottomBar.findViewById(R.id.rightControlAreaView);
		halveBetButton = (ImageView) bottomBar.findViewById(R.id.halveBetButton);
		doubleBetIcon = (ImageView) bottomBar.findViewById(R.id.doublebetIcon);
		betAmountIcon = (ImageView) bottomBar.findViewById(R.id.betAmountIcon);
		chaalButton = (ImageView) bottomBar.findViewById(R.id.chaalButton);
		chaalLabel = (TextView) bottomBar.findViewById(R.id.chaalAmountText);
		showLabel = (TextView) bottomBar.findViewById(R.id.showAmountText);
		chaalTextView = (TextView) bottomBar.findViewById(R.id.chaalTextView);
		showCardsLayout = (RelativeLayout) bottomBar
				.findViewById(R.id.showDetailsLayout);
		betAmountText = (TextView) bottomBar.findViewById(R.id.betAmountText);
		potAmountText = (TextView) bottomBar.findViewById(R.id.potAmountText);

		cardBackIcon.setImageResource(R.drawable.animation_button_bg);
		RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) betPanelLayout
				.getLayoutParams();
		// The cast applies to the product before the integer division. For a 1080 px screen
		// height, 1080*1.57 = 1695.6 truncates to 1695, and 1695/100 gives 16 px, used for all
		// four margins of the bet panel.
		int top = (int) (height * 1.57f) / 100;
		parms.leftMargin = top;
		parms.topMargin = top;
		parms.rightMargin = top;
		parms.bottomMargin = top;
		betPanelLayout.setLayoutParams(parms);
		// 8.33% of height gives a square icon: 1080*8.33 = 8996.4, so 8996/100 = 89 px. potIcon's
		// left margin is then half that width, 44 px.
		leftPotIcon.getLayoutParams().width = (int) (height * 8.33f) / 100;
		leftPotIcon.getLayoutParams().height = (int) (height * 8.33f) / 100;
		RelativeLayout.LayoutParams potIconParams = (RelativeLayout.LayoutParams) potIcon.getLayoutParams();
		potIconParams.leftMargin = leftPotIcon.getLayoutParams().width / 2;
		potIcon.setLayoutParams(potIconParams);
		LinearLayout.LayoutParams cardsLayoutParams = (LinearLayout.LayoutParams) cardsLayout.getLayoutParams();
		// The cards, table card and controls layouts get the same 16 px side margins as the bet
		// panel, so their spacing scales with screen height.
		cardsLayoutParams.leftMargin = top;
		cardsLayoutParams.rightMargin = top;
		cardsLayout.setLayoutParams(cardsLayoutParams);
		LinearLayout.LayoutParams tableCardPanelParams = (LinearLayout.LayoutParams) tableCardPanel.getLayoutParams();
		tableCardPanelParams.leftMargin = top;
		tableCardPanelParams.rightMargin = top;
		tableCardPanel.setLayoutParams(tableCardPanelParams);
		LinearLayout.LayoutParams controlsLayoutParams = (LinearLayout.LayoutParams) controlsLayout.getLayoutParams();
		controlsLayoutParams.leftMargin = top;
		controlsLayoutParams.rightMargin = top;
		controlsLayout.setLayoutParams(controlsLayoutParams);
		RelativeLayout.LayoutParams betAmountTextParams = (RelativeLayout.LayoutParams) betAmountText.getLayoutParams();
		// The bet amount text sits above the bottom of the chaal image by 24.5% of that asset's
		// height. For an asset 120 px tall, 120*24.5 = 2940, giving 29 px. resetTable uses the
		// same formula for showCardsLayout.
		Bitmap cards = CommonMethods.getCardFromAsset("chaal_btn.png", this);
		betAmountTextParams.bottomMargin = ((int) ((cards.getHeight() * 24.5f)) / 100);
		betAmountText.setLayoutParams(betAmountTextParams);
		// Every bet control starts hidden. showBetControls, the table-root tap in bindBetControls
		// and showNameTooltip reveal them step by step.
		rightPotIcon.setVisibility(View.INVISIBLE);
		cardBackIcon.setVisibility(View.INVISIBLE);
		doubleBetIcon.setVisibility(View.INVISIBLE);
		halveBetButton.setVisibility(View.INVISIBLE);
		betAmountIcon.setVisibility(View.INVISIBLE);
		chaalButton.setVisibility(View.INVISIBLE);
		chaalLabel.setVisibility(View.INVISIBLE);
		showLabel.setVisibility(View.INVISIBLE);
		chaalTextView.setVisibility(View.INVISIBLE);
		tableCardPanel.setVisibility(View.INVISIBLE);
		bottomBar.setBackgroundResource(0);
		rightPotIcon.setImageResource(R.drawable.animation_header_bg);
		cardBackIcon.setImageResource(R.drawable.animation_cards_bg);
		doubleBetIcon.setImageResource(R.drawable.animation_double);
		halveBetButton.setImageResource(R.drawable.animation_halve);
		chaalButton.setImageResource(R.drawable.animation_chaal_button);
		joinTableButton = (Button) findViewById(R.id.mainShowButton);
		// The join button leaves the demo for a real table. It takes the bet value from the first
		// entry of the "Classiclimit" bet list, finishes this activity and asks LobbyActivity to
		// launch a game with that value.
		joinTableButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!muted) {
					MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
				}
				ArrayList<PersonalDetails> bets = CommonMethods.getUpdateBets(
						CommonMethods.getBetDetails("Classiclimit"),
						AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());
				String betValue = "";
				// Only index 0 is read, as getLastName, which supplies the bet value. An empty
				// list leaves betValue as an empty string.
				for (int i = 0; i < bets.size(); i++) {
					PersonalDetails details = bets.get(i);
					if (i == 0) {
						betValue = details.getLastName();
					}
				}
				Activity current = instance;
				if (current != null)
					current.finish();
				LobbyActivity.getInstance().launchGame(betValue, false, false);
			}
		});
	}

	// Used to bind the table views and size them to the screen
	private void bindViewsAndLayout() {
		// Everything below runs inside one try. An exception or out-of-memory error at any step
		// skips all the steps after it, including hideTable and the restart panel listener at the
		// end.
		try {
			int[] dimensions = CommonMethods.getScreenWidthAndHeight(this);
			int width = dimensions[0], height = dimensions[1];
			tableRoot = (RelativeLayout) findViewById(R.id.tableRootPanel);
			seatAvatarOne = (ImageView) findViewById(R.id.tp1AvatarImage);
			seatAvatarTwo = (ImageView) findViewById(R.id.tpt3AvatarImage);
			seatAvatarThree = (ImageView) findViewById(R.id.mytAvatarImage);
			seatAvatarFour = (ImageView) findViewById(R.id.tp4AvatarImage);
			seatAvatarFive = (ImageView) findViewById(R.id.tp5AvatarImage);
			playerNameOne = (TextView) findViewById(R.id.tp1PlayerNameText);
			playerNameTwo = (TextView) findViewById(R.id.tpPlayerNameText);
			playerNameThree = (TextView) findViewById(R.id.tp3PlayerNameText);
			playerNameFour = (TextView) findViewById(R.id.tp4PlayerNameText);
			playerNameFive = (TextView) findViewById(R.id.tp5PlayerNameText);
			// TextView applies these filters to text set with setText too, so every player name
			// shows at most 8 characters.
			playerNameOne.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			playerNameTwo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			playerNameThree.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			playerNameFour.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			playerNameFive.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			// The see-cards button starts gone. animateChipDeal shows it unclickable after the
			// last card lands, and showSeeCardsHint makes it clickable.
			showButton = (Button) findViewById(R.id.tableShowButton);
			showButton.setVisibility(View.GONE);
			showButton.setBackgroundResource(R.drawable.d_table_show_btn_bg);
			showButton.setTextColor(Color.WHITE);
			tapArrowIcon = (ImageView) findViewById(R.id.tapArrowIcon);
			tapArrowIcon.setVisibility(View.GONE);
			cardsInfoIcon = (ImageView) findViewById(R.id.infoIconView);
			cardsInfoText = (TextView) findViewById(R.id.infoTextView);
			ImageView skipButtonView = (ImageView) findViewById(R.id.skipButtonView);
			skipButtonText = (TextView) findViewById(R.id.skipTextView);
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is applied
			// as-is. This is the line that needs instance to be set before the method runs.
			skipButtonText.setTextSize(0, instance.getResources().getDimensionPixelSize(R.dimen.skip_btn_text_size));
			try {
				// The skip text is shown when the screen was opened from lobby settings or the
				// stored skip flag reads "true". If reading the flag throws, the exception is
				// logged and the text keeps its layout visibility.
				if ("lobbySettings".equalsIgnoreCase(entrySource)
						|| "true".equalsIgnoreCase(AppDataContainer.getInstance().getLdEntity().getSkipDemoFlag())) {
					skipButtonText.setVisibility(View.VISIBLE);
				} else {
					skipButtonText.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				CommonMethods.displayStackTrace(ex);
			}
			// Skip logs an analytics event, then finishes the activity and drops all pending
			// script steps. A tip already shown is not dismissed here.
			skipButtonText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					CommonMethods.createGoogleAnalyticsEvent(instance, "Practice_Game_skip",
							"Practice_Game_skip", "Practice_Game_skip", null);
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					Activity current = instance;
					if (current != null) {
						current.finish();
						uiHandler.removeCallbacksAndMessages(null);
					}
				}
			});

			potAmountTwoText = (TextView) findViewById(R.id.tpt3PlayerPotAmountText);
			potAmountThreeText = (TextView) findViewById(R.id.myPotAmountText);
			potAmountFourText = (TextView) findViewById(R.id.tp4PlayerPotAmountText);
			potAmountFiveText = (TextView) findViewById(R.id.tp5PlayerPotAmountText);
			TextView seatTimerText1 = (TextView) findViewById(R.id.tp1SeatTimerText);
			TextView seatTimerText2 = (TextView) findViewById(R.id.tpt3SeatTimerText);
			TextView seatTimerText3 = (TextView) findViewById(R.id.mySeatTimerText);
			TextView seatTimerText4 = (TextView) findViewById(R.id.tp4SeatTimerText);
			TextView seatTimerText5 = (TextView) findViewById(R.id.tp5SeatTimerText);
			tableBadge = (ImageView) findViewById(R.id.tableIcon);
			tableFrame = (ImageView) findViewById(R.id.avatarFrameView);
			seatMarkerOne = findViewById(R.id.indicator3);
			seatMarkerTwo = findViewById(R.id.seat3TurnView);
			seatMarkerThree = findViewById(R.id.seat4TurnView);
			seatMarkerFour = findViewById(R.id.myTurnView);
			seatHighlightOne = (ImageView) findViewById(R.id.tpt3HighlightImage);
			seatHighlightTwo = (ImageView) findViewById(R.id.mytHighlightImage);
			seatHighlightThree = (ImageView) findViewById(R.id.tp4HighlightImage);
			seatHighlightFour = (ImageView) findViewById(R.id.tp5HighlightImage);
			controlPanel = (RelativeLayout) findViewById(R.id.bottomControlPanel);
			playerCardOne = (ImageView) findViewById(R.id.dealerCard1);
			playerCardTwo = (ImageView) findViewById(R.id.dealerCard2);
			playerCardThree = (ImageView) findViewById(R.id.dealerCard3);
			// The five holder views are bound and cleared to no bitmap; nothing else in this class
			// reads them after this.
			cardHolderOne = (ImageView) findViewById(R.id.potChip4);
			cardHolderTwo = (ImageView) findViewById(R.id.betChip4);
			cardHolderThree = (ImageView) findViewById(R.id.betChip1);
			cardHolderFour = (ImageView) findViewById(R.id.betChip2);
			cardHolderFive = (ImageView) findViewById(R.id.betChip3);
			dealerBadge = (ImageView) findViewById(R.id.anchorIcon);
			dealerBadge.setImageResource(R.drawable.dealer_badge_frame);
			cardHolderOne.setImageBitmap(null);
			cardHolderTwo.setImageBitmap(null);
			cardHolderThree.setImageBitmap(null);
			cardHolderFour.setImageBitmap(null);
			cardHolderFive.setImageBitmap(null);

			// These are the card slots for seats two to five. getSeatView maps seat numbers 2 to 5
			// onto them, and animateChipDeal and dealCards animate seat three's slots.
			seatTwoCardOne = (ImageView) findViewById(R.id.tp1Chip1);
			seatTwoCardTwo = (ImageView) findViewById(R.id.tp1Chip2);
			seatTwoCardThree = (ImageView) findViewById(R.id.tp1Chip3);
			seatThreeCardOne = (ImageView) findViewById(R.id.tp3Chip1);
			seatThreeCardTwo = (ImageView) findViewById(R.id.tp3Chip2);
			seatThreeCardThree = (ImageView) findViewById(R.id.tp3Chip3);
			seatFourCardOne = (ImageView) findViewById(R.id.myChip1);
			seatFourCardTwo = (ImageView) findViewById(R.id.myChip2);
			seatFourCardThree = (ImageView) findViewById(R.id.myChip3);
			seatFiveCardOne = (ImageView) findViewById(R.id.tp4Chip1);
			seatFiveCardTwo = (ImageView) findViewById(R.id.tp4Chip2);
			seatFiveCardThree = (ImageView) findViewById(R.id.tp4Chip3);

			// Each seat has a progress panel and a pot panel. Both kinds get the same width below,
			// and the left/right margin direction depends on which side of the table the seat
			// sits.
			raiseRowLeft = (RelativeLayout) findViewById(R.id.tp1PlayerProgressPanel);
			raiseRowTwo = (RelativeLayout) findViewById(R.id.tpt3PlayerProgressPanel);
			raiseRowThree = (RelativeLayout) findViewById(R.id.mytPlayerProgressPanel);
			raiseRowFour = (RelativeLayout) findViewById(R.id.tp4PlayerProgressPanel);
			raiseRowFive = (RelativeLayout) findViewById(R.id.tp5PlayerProgressPanel);

			raiseRowSix = (RelativeLayout) findViewById(R.id.tp1PlayerPotPanel);
			raiseRowSeven = (RelativeLayout) findViewById(R.id.potPanel3);
			raiseRowEight = (RelativeLayout) findViewById(R.id.myPotPanel);
			raiseRowNine = (RelativeLayout) findViewById(R.id.tp4PlayerPotPanel);
			raiseRowTen = (RelativeLayout) findViewById(R.id.tp5PlayerPotPanel);

			anchorIcon = (ImageView) findViewById(R.id.anchorIcon1);
			TextView raiseTextOne = (TextView) findViewById(R.id.potText);
			TextView raiseTextTwo = (TextView) findViewById(R.id.potText12);
			TextView raiseTextThree = (TextView) findViewById(R.id.potText3);
			TextView raiseTextFour = (TextView) findViewById(R.id.potText4);
			TextView raiseTextFive = (TextView) findViewById(R.id.potText5);
			playerInfoLayout = (RelativeLayout) findViewById(R.id.tp1RankLinearPanel);
			infoRowTwo = (RelativeLayout) findViewById(R.id.tpt3RankLinearPanel);
			infoRowThree = (RelativeLayout) findViewById(R.id.mytRankLinearPanel);
			infoRowFour = (RelativeLayout) findViewById(R.id.tp4RankLinearPanel);
			infoRowFive = (RelativeLayout) findViewById(R.id.tp5RankLinearPanel);
			// The rank panels stay hidden through the whole demo; showWinAnimation only brings
			// seat one's rank panel to the front.
			playerInfoLayout.setVisibility(View.GONE);
			infoRowTwo.setVisibility(View.GONE);
			infoRowThree.setVisibility(View.GONE);
			infoRowFour.setVisibility(View.GONE);
			infoRowFive.setVisibility(View.GONE);

			seeCardsRow = (RelativeLayout) findViewById(R.id.tp1RankPanel);
			RelativeLayout seeCardsRow2 = (RelativeLayout) findViewById(R.id.tpt3RankPanel);
			RelativeLayout seeCardsRow3 = (RelativeLayout) findViewById(R.id.mytRankPanel);
			RelativeLayout seeCardsRow4 = (RelativeLayout) findViewById(R.id.tp4RankPanel);
			RelativeLayout seeCardsRow5 = (RelativeLayout) findViewById(R.id.tp5RankPanel);

			winBadgeOne = (ImageView) findViewById(R.id.tp1Trophy);
			winBadgeTwo = (ImageView) findViewById(R.id.tpt3Trophy);
			winBadgeThree = (ImageView) findViewById(R.id.tpt4Trophy);
			winBadgeFour = (ImageView) findViewById(R.id.tp4Trophy);
			winBadgeFive = (ImageView) findViewById(R.id.tp5Trophy);

			winBadgeOne.setVisibility(View.GONE);
			winBadgeTwo.setVisibility(View.GONE);
			winBadgeThree.setVisibility(View.GONE);
			winBadgeFour.setVisibility(View.GONE);
			winBadgeFive.setVisibility(View.GONE);

			potControlIcon = (ImageView) findViewById(R.id.potControlsPanel);
			chipSlot1 = (ImageView) findViewById(R.id.potProgressImage);
			chipSlot2 = (ImageView) findViewById(R.id.tpt3ProgressImage);
			chipSlot3 = (ImageView) findViewById(R.id.mytProgressImage);
			chipSlot4 = (ImageView) findViewById(R.id.tp4ProgressImage);
			// Only chipSlot4 is removed from layout here. The other chip slots stay in layout and
			// hideTable makes three of them invisible.
			chipSlot4.setVisibility(View.GONE);
			chipSlot5 = (ImageView) findViewById(R.id.tp5ProgressImage);
			seeCardsIcon = (ImageView) findViewById(R.id.seeCardsIcon1);
			chipRowLeft = (RelativeLayout) findViewById(R.id.tptPlayerPotContainer);
			chipRowRight = (RelativeLayout) findViewById(R.id.mytPlayerPotContainer);
			chipRowCenter = (RelativeLayout) findViewById(R.id.myPlayerPotContainer);
			chipRowTop = (RelativeLayout) findViewById(R.id.tp4PlayerPotContainer);

			ImageView chip1 = (ImageView) findViewById(R.id.tptPlayerPotChip);
			ImageView chip2 = (ImageView) findViewById(R.id.mytPlayerPotChip);
			ImageView chip3 = (ImageView) findViewById(R.id.myPlayerPotChip);
			ImageView chip4 = (ImageView) findViewById(R.id.tp4PlayerPotChip);

			ImageView chip5 = (ImageView) findViewById(R.id.tp1RaiseIndicatorIcon);
			ImageView chip6 = (ImageView) findViewById(R.id.tpt3RaiseIndicatorIcon);
			ImageView chip7 = (ImageView) findViewById(R.id.mytRaiseIndicatorIcon);
			ImageView chip8 = (ImageView) findViewById(R.id.tp4RaiseIndicatorIcon);
			ImageView chip9 = (ImageView) findViewById(R.id.tp5RaiseIndicatorIcon);

			ImageView chipView5 = (ImageView) findViewById(R.id.potControlsImage);
			ImageView chipView6 = (ImageView) findViewById(R.id.tpt3PotControlsImage);
			ImageView chipView7 = (ImageView) findViewById(R.id.mytPotControlsImage);
			ImageView chipView8 = (ImageView) findViewById(R.id.tp4PotControlsImage);
			ImageView chipView9 = (ImageView) findViewById(R.id.tp5PotControlsImage);

			seatTimerOne = (ProgressBar) findViewById(R.id.tp1SeatProgressBar);
			seatTimerFour = (ProgressBar) findViewById(R.id.tp4SeatProgressBar);
			seatTimerTwo = (ProgressBar) findViewById(R.id.tpt3SeatProgressBar);
			seatTimerThree = (ProgressBar) findViewById(R.id.myProgressBar);
			seatTimerFive = (ProgressBar) findViewById(R.id.tp5SeatProgressBar);

			seatGlowOne = (ImageView) findViewById(R.id.tp1SeatGlowImage);
			seatGlowTwo = (ImageView) findViewById(R.id.tpt3SeatGlowImage);
			seatGlowThree = (ImageView) findViewById(R.id.mytSeatGlowImage);
			seatGlowFour = (ImageView) findViewById(R.id.tp4SeatGlowImage);
			seatGlowFive = (ImageView) findViewById(R.id.tp5SeatGlowImage);
			seatFrameOne = (ImageView) findViewById(R.id.tp1AvatarFrameImage);
			seatRingOne = (ImageView) findViewById(R.id.tp1AvatarRingImage);
			seatWinOne = (ImageView) findViewById(R.id.tp1AvatarWinImage);
			seatFrameTwo = (ImageView) findViewById(R.id.tpt3AvatarFrameImage);
			seatRingTwo = (ImageView) findViewById(R.id.tpt3AvatarRingImage);
			seatWinTwo = (ImageView) findViewById(R.id.tpt3AvatarWinImage);
			seatFrameThree = (ImageView) findViewById(R.id.mytAvatarFrameImage);
			seatRingThree = (ImageView) findViewById(R.id.mytAvatarRingImage);
			seatWinThree = (ImageView) findViewById(R.id.mytAvatarWinImage);
			seatFrameFour = (ImageView) findViewById(R.id.tp4AvatarFrameImage);
			seatRingFour = (ImageView) findViewById(R.id.tp4AvatarRingImage);
			seatWinFour = (ImageView) findViewById(R.id.tp4AvatarWinImage);
			seatFrameFive = (ImageView) findViewById(R.id.tp5AvatarFrameImage);
			seatRingFive = (ImageView) findViewById(R.id.tp5AvatarRingImage);
			seatWinFive = (ImageView) findViewById(R.id.tp5AvatarWinImage);
			TextView rankText = (TextView) findViewById(R.id.tp1RankText);
			ImageView seeCardsIconTwo = (ImageView) findViewById(R.id.tpt3SeeCardsIcon);
			jokerIcon = (ImageView) findViewById(R.id.mytSeeCardsIcon);
			ImageView seeCardsIconFour = (ImageView) findViewById(R.id.tp4SeeCardsIcon);
			ImageView seeCardsIconFive = (ImageView) findViewById(R.id.tp5SeeCardsIcon);
			RelativeLayout seeCardsPanelTwo = (RelativeLayout) findViewById(R.id.tpt3SeeCardsPanel);
			jokerPanel = (RelativeLayout) findViewById(R.id.jokerPanel);
			RelativeLayout seeCardsPanelFour = (RelativeLayout) findViewById(R.id.tp4SeeCardsPanel);
			RelativeLayout seeCardsPanelFive = (RelativeLayout) findViewById(R.id.tp5SeeCardsPanel);
			avatarSlotOne = (ImageView) findViewById(R.id.tp1AvatarDirectPointerIcon);
			avatarSlotTwo = (ImageView) findViewById(R.id.tpt3AvatarIndirectPointerIcon);
			avatarSlotThree = (ImageView) findViewById(R.id.mytAvatarDirectPointerIcon);
			avatarSlotFour = (ImageView) findViewById(R.id.tp4AvatarDirectPointerIcon);
			avatarSlotFive = (ImageView) findViewById(R.id.tp5AvatarDirectPointerIcon);

			// The pointer icons never become visible in this class; they are still sized below so
			// the layout reserves their space.
			avatarSlotOne.setVisibility(View.INVISIBLE);
			avatarSlotTwo.setVisibility(View.INVISIBLE);
			avatarSlotThree.setVisibility(View.INVISIBLE);
			avatarSlotFour.setVisibility(View.INVISIBLE);
			avatarSlotFive.setVisibility(View.INVISIBLE);
			hiddenLabel = (TextView) findViewById(R.id.hiddenannouncementTextView);
			hiddenLabel.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams avatarSlotOneParams = (RelativeLayout.LayoutParams) avatarSlotOne.getLayoutParams();
			// The pointer size is half of 3.8% of the width. For 1920 px: 1920*3.8 = 7296, divided
			// by 100 gives 72.96, halved gives 36 px. The same span later sets the progress panel
			// width of 72 px.
			float widthF = width;
			float avatarSpan = widthF * 3.8f;
			float avatarSpanPx = avatarSpan / 100.0f;
			int pointerSize = (int) (avatarSpanPx / 2.0f);
			avatarSlotOneParams.width = pointerSize;
			avatarSlotOneParams.height = pointerSize;
			avatarSlotOne.setLayoutParams(avatarSlotOneParams);
			RelativeLayout.LayoutParams avatarSlotTwoParams = (RelativeLayout.LayoutParams) avatarSlotTwo.getLayoutParams();
			avatarSlotTwoParams.width = pointerSize;
			avatarSlotTwoParams.height = pointerSize;
			avatarSlotTwo.setLayoutParams(avatarSlotTwoParams);
			RelativeLayout.LayoutParams avatarSlotThreeParams = (RelativeLayout.LayoutParams) avatarSlotThree.getLayoutParams();
			avatarSlotThreeParams.width = pointerSize;
			avatarSlotThreeParams.height = pointerSize;
			avatarSlotThree.setLayoutParams(avatarSlotThreeParams);
			RelativeLayout.LayoutParams avatarSlotFourParams = (RelativeLayout.LayoutParams) avatarSlotFour.getLayoutParams();
			avatarSlotFourParams.width = pointerSize;
			avatarSlotFourParams.height = pointerSize;
			avatarSlotFour.setLayoutParams(avatarSlotFourParams);
			RelativeLayout.LayoutParams avatarSlotFiveParams = (RelativeLayout.LayoutParams) avatarSlotFive.getLayoutParams();
			avatarSlotFiveParams.width = pointerSize;
			avatarSlotFiveParams.height = pointerSize;
			avatarSlotFive.setLayoutParams(avatarSlotFiveParams);
			potLayout = (RelativeLayout) findViewById(R.id.potAreaLayout);
			potBackground = (ImageView) findViewById(R.id.potBackgroundView);
			ImageView potGiftIcon = (ImageView) findViewById(R.id.potGiftIcon);
			raiseAmountText = (TextView) findViewById(R.id.betText);
			showCardsPanel = (RelativeLayout) findViewById(R.id.showPanel);
			showCardsPanel.setVisibility(View.INVISIBLE);
			potBackground.setBackgroundResource(R.drawable.table_centerbase_chip_panel_bg);
			RelativeLayout.LayoutParams potBackgroundParams = (RelativeLayout.LayoutParams) potBackground.getLayoutParams();
			float heightF = height;
			// The pot metrics are 4.53% of height. For 1080 px this is 4892.4, so the pot
			// background's left margin is 24 px, and the pot area is 48 px high with a 48 px top
			// margin. The area is 288 px wide, 15% of a 1920 width.
			float potHeightF = 4.53f * heightF;
			potBackgroundParams.leftMargin = (int) (potHeightF / 100.0f / 2.0f);
			int potCenterMargin = potBackgroundParams.leftMargin;
			potBackground.setLayoutParams(potBackgroundParams);
			RelativeLayout.LayoutParams potLayoutParams = (RelativeLayout.LayoutParams) potLayout.getLayoutParams();
			int potHeight = (int) potHeightF;
			potLayoutParams.height = potHeight / 100;
			potLayoutParams.width = (int) (15.0f * widthF) / 100;
			potLayoutParams.topMargin = potHeight / 100;
			potLayout.setLayoutParams(potLayoutParams);
			RelativeLayout.LayoutParams dealerBadgeParams = (RelativeLayout.LayoutParams) dealerBadge.getLayoutParams();
			dealerBadgeParams.height = potHeight / 100;
			dealerBadge.setLayoutParams(dealerBadgeParams);
			RelativeLayout.LayoutParams potGiftIconParams = (RelativeLayout.LayoutParams) potGiftIcon.getLayoutParams();
			// giftSize is 4.532% of height; 1080 gives 4894, so the gift icon is a 48 px square.
			// The centre chip rows and four pot chips reuse this size.
			int giftSize = (int) (4.532f * heightF);
			potGiftIconParams.width = giftSize / 100;
			potGiftIconParams.height = giftSize / 100;
			potGiftIcon.setLayoutParams(potGiftIconParams);
			potGiftIcon.setImageResource(R.drawable.table_top_gift_icon);
			raiseAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
			raiseAmountText.setText("0");
			seatFrameOne.setVisibility(View.INVISIBLE);
			seatFrameTwo.setVisibility(View.INVISIBLE);
			seatFrameThree.setVisibility(View.INVISIBLE);
			seatFrameFour.setVisibility(View.INVISIBLE);
			seatFrameFive.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams seatMarkerOneParams = (RelativeLayout.LayoutParams) seatMarkerOne.getLayoutParams();
			// Turn markers are placed by percentage of the screen. With 1920x1080, marker one sits
			// at left 1539 and top 597, marker two at left 1428 and top 201. Markers three and
			// four reuse the same two top values.
			seatMarkerOneParams.leftMargin = (int) (80.2f * widthF) / 100;
			int markerLowTop = (int) (55.3f * heightF);
			seatMarkerOneParams.topMargin = markerLowTop / 100;
			seatMarkerOne.setLayoutParams(seatMarkerOneParams);
			RelativeLayout.LayoutParams seatMarkerTwoParams = (RelativeLayout.LayoutParams) seatMarkerTwo.getLayoutParams();
			seatMarkerTwoParams.leftMargin = (int) (74.4f * widthF) / 100;
			int markerHighTop = (int) (18.7f * heightF);
			seatMarkerTwoParams.topMargin = markerHighTop / 100;
			seatMarkerTwo.setLayoutParams(seatMarkerTwoParams);
			RelativeLayout.LayoutParams seatMarkerThreeParams = (RelativeLayout.LayoutParams) seatMarkerThree.getLayoutParams();
			seatMarkerThreeParams.leftMargin = (int) (17.9f * widthF) / 100;
			seatMarkerThreeParams.topMargin = markerHighTop / 100;
			seatMarkerThree.setLayoutParams(seatMarkerThreeParams);
			RelativeLayout.LayoutParams seatMarkerFourParams = (RelativeLayout.LayoutParams) seatMarkerFour.getLayoutParams();
			seatMarkerFourParams.leftMargin = (int) (13.8f * widthF) / 100;
			seatMarkerFourParams.topMargin = markerLowTop / 100;
			seatMarkerFour.setLayoutParams(seatMarkerFourParams);
			RelativeLayout.LayoutParams controlPanelParams = (RelativeLayout.LayoutParams) controlPanel.getLayoutParams();
			// The control panel is inset 12.13% from the left and 6.13% from the right, and its
			// height is 12.5% of the screen height. At 1920x1080 that is 232, 117 and 135 px.
			controlPanelParams.leftMargin = (int) (12.13f * widthF) / 100;
			controlPanelParams.rightMargin = (int) (6.13f * widthF) / 100;
			controlPanelParams.height = (int) (12.5f * heightF) / 100;
			controlPanel.setLayoutParams(controlPanelParams);
			// Seat one's avatar is larger than the others: 19.9% of height (214 px at 1080)
			// against 15.5% (167 px) for seats two to five.
			int avatarOneSize = (int) (19.9f * heightF);
			seatAvatarOne.getLayoutParams().width = avatarOneSize / 100;
			seatAvatarOne.getLayoutParams().height = avatarOneSize / 100;
			int avatarSize = (int) (15.5f * heightF);
			seatAvatarTwo.getLayoutParams().width = avatarSize / 100;
			seatAvatarTwo.getLayoutParams().height = avatarSize / 100;
			seatAvatarThree.getLayoutParams().width = avatarSize / 100;
			seatAvatarThree.getLayoutParams().height = avatarSize / 100;
			seatAvatarFour.getLayoutParams().width = avatarSize / 100;
			seatAvatarFour.getLayoutParams().height = avatarSize / 100;
			seatAvatarFive.getLayoutParams().width = avatarSize / 100;
			seatAvatarFive.getLayoutParams().height = avatarSize / 100;
			Drawable dcardfive = getResources().getDrawable(R.drawable.tp_opponent_card_bg);
			// The outer player cards get zero-length rotations of -10 and +10 degrees. The pivot
			// is 1 px from the left (ABSOLUTE) and at the bottom edge (RELATIVE_TO_SELF 1.0), and
			// animateChipDeal later ends their rotation at 350 and 370 degrees.
			RotateAnimation rotate = new RotateAnimation(0, -10, Animation.ABSOLUTE, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			rotate.setDuration(0);
			playerCardOne.startAnimation(rotate);
			RotateAnimation rotate1 = new RotateAnimation(0, 10, Animation.ABSOLUTE, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			rotate1.setDuration(0);
			playerCardThree.startAnimation(rotate1);
			RelativeLayout.LayoutParams playerCardOneParams = (RelativeLayout.LayoutParams) playerCardOne.getLayoutParams();
			// Player cards keep the aspect ratio of the opponent card drawable at 23.4% of screen
			// height. For 1080 px the height is 252 px, and a 0.7 ratio gives 176 px width. The
			// outer cards hang 54 px below the bottom and overlap the middle card by half their
			// width.
			float ratio = (float) dcardfive.getIntrinsicWidth() / dcardfive.getIntrinsicHeight();
			float cardHeightF = 23.4f * heightF;
			float cardHeightPx = cardHeightF / 100.0f;
			playerCardOneParams.width = (int) (ratio * cardHeightPx);
			int cardHeight = (int) cardHeightF;
			playerCardOneParams.height = cardHeight / 100;
			float cardDropF = 5.0f * heightF;
			int cardDrop = (int) -cardDropF;
			playerCardOneParams.bottomMargin = cardDrop / 100;
			playerCardOneParams.leftMargin = -playerCardOneParams.width / 2;
			playerCardOne.setLayoutParams(playerCardOneParams);
			RelativeLayout.LayoutParams playerCardTwoParams = (RelativeLayout.LayoutParams) playerCardTwo.getLayoutParams();
			playerCardTwoParams.width = (int) (ratio * cardHeightPx);
			playerCardTwoParams.height = cardHeight / 100;
			// The middle card's bottom margin is the drop minus a fifth of it. 54 - 10.8 = 43.2
			// truncates to -43, so it sits about 11 px higher than its neighbours.
			float cardDropPx = cardDropF / 100.0f;
			playerCardTwoParams.bottomMargin = (int) -(cardDropPx - 0.2f * cardDropPx);
			playerCardTwo.setLayoutParams(playerCardTwoParams);
			RelativeLayout.LayoutParams playerCardThreeParams = (RelativeLayout.LayoutParams) playerCardThree.getLayoutParams();
			playerCardThreeParams.width = (int) (ratio * cardHeightPx);
			playerCardThreeParams.height = cardHeight / 100;
			playerCardThreeParams.bottomMargin = cardDrop / 100;
			playerCardThreeParams.rightMargin = -playerCardThreeParams.width / 2;
			playerCardThree.setLayoutParams(playerCardThreeParams);
			// Seat cards are 8% of height by 6.9% of width: 86 x 132 px at 1920x1080.
			int seatCardHeight = (int) (8.0f * heightF);
			int seatCardWidth = (int) (6.9f * widthF);
			seatTwoCardOne.getLayoutParams().height = seatCardHeight / 100;
			seatTwoCardOne.getLayoutParams().width = seatCardWidth / 100;
			seatTwoCardTwo.getLayoutParams().height = seatCardHeight / 100;
			seatTwoCardTwo.getLayoutParams().width = seatCardWidth / 100;
			seatTwoCardThree.getLayoutParams().height = seatCardHeight / 100;
			seatTwoCardThree.getLayoutParams().width = seatCardWidth / 100;
			seatThreeCardOne.getLayoutParams().height = seatCardHeight / 100;
			seatThreeCardOne.getLayoutParams().width = seatCardWidth / 100;
			seatThreeCardTwo.getLayoutParams().height = seatCardHeight / 100;
			seatThreeCardTwo.getLayoutParams().width = seatCardWidth / 100;
			seatThreeCardThree.getLayoutParams().height = seatCardHeight / 100;
			seatThreeCardThree.getLayoutParams().width = seatCardWidth / 100;
			seatFourCardOne.getLayoutParams().height = seatCardHeight / 100;
			seatFourCardOne.getLayoutParams().width = seatCardWidth / 100;
			seatFourCardTwo.getLayoutParams().height = seatCardHeight / 100;
			seatFourCardTwo.getLayoutParams().width = seatCardWidth / 100;
			seatFourCardThree.getLayoutParams().height = seatCardHeight / 100;
			seatFourCardThree.getLayoutParams().width = seatCardWidth / 100;
			seatFiveCardOne.getLayoutParams().height = seatCardHeight / 100;
			seatFiveCardOne.getLayoutParams().width = seatCardWidth / 100;
			seatFiveCardTwo.getLayoutParams().height = seatCardHeight / 100;
			seatFiveCardTwo.getLayoutParams().width = seatCardWidth / 100;
			seatFiveCardThree.getLayoutParams().height = seatCardHeight / 100;
			seatFiveCardThree.getLayoutParams().width = seatCardWidth / 100;
			int progressWidth = (int) avatarSpan;
			raiseRowLeft.getLayoutParams().width = progressWidth / 100;
			raiseRowTwo.getLayoutParams().width = progressWidth / 100;
			raiseRowThree.getLayoutParams().width = progressWidth / 100;
			raiseRowFour.getLayoutParams().width = progressWidth / 100;
			raiseRowFive.getLayoutParams().width = progressWidth / 100;
			// The cast truncates toward zero: -72.96 becomes -72, and halving gives -36 px. The
			// panels therefore overhang their anchors by half their 72 px width.
			int progressMargin = (int) -avatarSpanPx;
			RelativeLayout.LayoutParams raiseRowLeftParams = (RelativeLayout.LayoutParams) raiseRowLeft.getLayoutParams();
			raiseRowLeftParams.leftMargin = progressMargin / 2;
			raiseRowLeft.setLayoutParams(raiseRowLeftParams);
			RelativeLayout.LayoutParams raiseRowTwoParams = (RelativeLayout.LayoutParams) raiseRowTwo.getLayoutParams();
			raiseRowTwoParams.leftMargin = progressMargin / 2;
			raiseRowTwo.setLayoutParams(raiseRowTwoParams);
			RelativeLayout.LayoutParams raiseRowThreeParams = (RelativeLayout.LayoutParams) raiseRowThree.getLayoutParams();
			raiseRowThreeParams.leftMargin = progressMargin / 2;
			raiseRowThree.setLayoutParams(raiseRowThreeParams);
			RelativeLayout.LayoutParams raiseRowFourParams = (RelativeLayout.LayoutParams) raiseRowFour.getLayoutParams();
			raiseRowFourParams.rightMargin = progressMargin / 2;
			raiseRowFour.setLayoutParams(raiseRowFourParams);
			RelativeLayout.LayoutParams raiseRowFiveParams = (RelativeLayout.LayoutParams) raiseRowFive.getLayoutParams();
			raiseRowFiveParams.rightMargin = progressMargin / 2;
			raiseRowFive.setLayoutParams(raiseRowFiveParams);
			raiseRowSix.getLayoutParams().width = progressWidth / 100;
			raiseRowSeven.getLayoutParams().width = progressWidth / 100;
			raiseRowEight.getLayoutParams().width = progressWidth / 100;
			raiseRowNine.getLayoutParams().width = progressWidth / 100;
			raiseRowTen.getLayoutParams().width = progressWidth / 100;
			RelativeLayout.LayoutParams raiseRowSixParams = (RelativeLayout.LayoutParams) raiseRowSix.getLayoutParams();
			raiseRowSixParams.rightMargin = progressMargin / 2;
			raiseRowSix.setLayoutParams(raiseRowSixParams);
			RelativeLayout.LayoutParams raiseRowSevenParams = (RelativeLayout.LayoutParams) raiseRowSeven.getLayoutParams();
			raiseRowSevenParams.rightMargin = progressMargin / 2;
			raiseRowSeven.setLayoutParams(raiseRowSevenParams);
			RelativeLayout.LayoutParams raiseRowEightParams = (RelativeLayout.LayoutParams) raiseRowEight.getLayoutParams();
			raiseRowEightParams.rightMargin = progressMargin / 2;
			raiseRowEight.setLayoutParams(raiseRowEightParams);
			RelativeLayout.LayoutParams raiseRowNineParams = (RelativeLayout.LayoutParams) raiseRowNine.getLayoutParams();
			raiseRowNineParams.leftMargin = progressMargin / 2;
			raiseRowNine.setLayoutParams(raiseRowNineParams);
			RelativeLayout.LayoutParams raiseRowTenParams = (RelativeLayout.LayoutParams) raiseRowTen.getLayoutParams();
			raiseRowTenParams.leftMargin = progressMargin / 2;
			raiseRowTen.setLayoutParams(raiseRowTenParams);
			// Seat cards one and three overlap the middle card by a third of the player-card drop.
			// (int)-54.0 / 3 gives -18 px on the left of card one and the right of card three.
			int seatCardMargin = (int) -cardDropPx;
			RelativeLayout.LayoutParams seatTwoCardOneParams = (RelativeLayout.LayoutParams) seatTwoCardOne.getLayoutParams();
			seatTwoCardOneParams.leftMargin = seatCardMargin / 3;
			seatTwoCardOne.setLayoutParams(seatTwoCardOneParams);
			RelativeLayout.LayoutParams seatTwoCardThreeParams = (RelativeLayout.LayoutParams) seatTwoCardThree.getLayoutParams();
			seatTwoCardThreeParams.rightMargin = seatCardMargin / 3;
			seatTwoCardThree.setLayoutParams(seatTwoCardThreeParams);
			RelativeLayout.LayoutParams seatThreeCardOneParams = (RelativeLayout.LayoutParams) seatThreeCardOne.getLayoutParams();
			seatThreeCardOneParams.leftMargin = seatCardMargin / 3;
			seatThreeCardOne.setLayoutParams(seatThreeCardOneParams);
			RelativeLayout.LayoutParams seatThreeCardThreeParams = (RelativeLayout.LayoutParams) seatThreeCardThree.getLayoutParams();
			seatThreeCardThreeParams.rightMargin = seatCardMargin / 3;
			seatThreeCardThree.setLayoutParams(seatThreeCardThreeParams);
			RelativeLayout.LayoutParams seatFourCardOneParams = (RelativeLayout.LayoutParams) seatFourCardOne.getLayoutParams();
			seatFourCardOneParams.leftMargin = seatCardMargin / 3;
			seatFourCardOne.setLayoutParams(seatFourCardOneParams);
			RelativeLayout.LayoutParams seatFourCardThreeParams = (RelativeLayout.LayoutParams) seatFourCardThree.getLayoutParams();
			seatFourCardThreeParams.rightMargin = seatCardMargin / 3;
			seatFourCardThree.setLayoutParams(seatFourCardThreeParams);
			RelativeLayout.LayoutParams seatFiveCardOneParams = (RelativeLayout.LayoutParams) seatFiveCardOne.getLayoutParams();
			seatFiveCardOneParams.leftMargin = seatCardMargin / 3;
			seatFiveCardOne.setLayoutParams(seatFiveCardOneParams);
			RelativeLayout.LayoutParams seatFiveCardThreeParams = (RelativeLayout.LayoutParams) seatFiveCardThree.getLayoutParams();
			seatFiveCardThreeParams.rightMargin = seatCardMargin / 3;
			seatFiveCardThree.setLayoutParams(seatFiveCardThreeParams);
			Drawable dFrameforOne = getResources().getDrawable(R.drawable.table_avatar_frame_bg);
			RelativeLayout.LayoutParams anchorIconParams = (RelativeLayout.LayoutParams) anchorIcon.getLayoutParams();
			// The anchor icon is 7.03% of height below its anchor (75 px at 1080). Its height
			// equals the player card height, and its width follows the avatar frame drawable's
			// aspect ratio.
			anchorIconParams.topMargin = (int) (7.03f * heightF) / 100;
			anchorIconParams.height = cardHeight / 100;
			anchorIconParams.width = (int) ((float) dFrameforOne.getIntrinsicWidth() / dFrameforOne.getIntrinsicHeight() * cardHeightPx);
			anchorIcon.setLayoutParams(anchorIconParams);

			// Chip slots are 5.4% of the width, 103 px at 1920. chipSlot5 is 2.7 times wider (279
			// px) but has the same height.
			float maxwidth = 5.4f * widthF / 100.0f;
			int chipSize = (int) maxwidth;
			potControlIcon.getLayoutParams().width = chipSize;
			potControlIcon.getLayoutParams().height = chipSize;
			chipSlot1.getLayoutParams().width = chipSize;
			chipSlot1.getLayoutParams().height = chipSize;
			chipSlot2.getLayoutParams().width = chipSize;
			chipSlot2.getLayoutParams().height = chipSize;
			chipSlot3.getLayoutParams().width = chipSize;
			chipSlot3.getLayoutParams().height = chipSize;
			chipSlot4.getLayoutParams().width = chipSize;
			chipSlot4.getLayoutParams().height = chipSize;
			chipSlot5.getLayoutParams().width = (int) (maxwidth * 2.7f);
			chipSlot5.getLayoutParams().height = chipSize;
			// The two side pot rows take the pot height and the two centre rows take giftSize, 48
			// px each at 1080.
			RelativeLayout.LayoutParams chipRowLeftParams = (RelativeLayout.LayoutParams) chipRowLeft.getLayoutParams();
			chipRowLeftParams.height = potHeight / 100;
			chipRowLeft.setLayoutParams(chipRowLeftParams);
			RelativeLayout.LayoutParams chipRowRightParams = (RelativeLayout.LayoutParams) chipRowRight.getLayoutParams();
			chipRowRightParams.height = potHeight / 100;
			chipRowRight.setLayoutParams(chipRowRightParams);
			RelativeLayout.LayoutParams chipRowCenterParams = (RelativeLayout.LayoutParams) chipRowCenter.getLayoutParams();
			chipRowCenterParams.height = giftSize / 100;
			chipRowCenter.setLayoutParams(chipRowCenterParams);
			RelativeLayout.LayoutParams chipRowTopParams = (RelativeLayout.LayoutParams) chipRowTop.getLayoutParams();
			chipRowTopParams.height = giftSize / 100;
			chipRowTop.setLayoutParams(chipRowTopParams);
			ImageView betChipFirst = (ImageView) findViewById(R.id.tptPlayerBetChip);
			ImageView betChipSecond = (ImageView) findViewById(R.id.mytPlayerBetChip);
			ImageView betChipThird = (ImageView) findViewById(R.id.myPlayerBetChip);
			ImageView betChipFourth = (ImageView) findViewById(R.id.tp4PlayerBetChip);
			// The four bet chips share the pot background's left margin, so they line up with it.
			RelativeLayout.LayoutParams betChipFirstParams = (RelativeLayout.LayoutParams) betChipFirst.getLayoutParams();
			betChipFirstParams.leftMargin = potCenterMargin;
			betChipFirst.setLayoutParams(betChipFirstParams);
			RelativeLayout.LayoutParams betChipSecondParams = (RelativeLayout.LayoutParams) betChipSecond.getLayoutParams();
			betChipSecondParams.leftMargin = potCenterMargin;
			betChipSecond.setLayoutParams(betChipSecondParams);
			RelativeLayout.LayoutParams betChipThirdParams = (RelativeLayout.LayoutParams) betChipThird.getLayoutParams();
			betChipThirdParams.leftMargin = potCenterMargin;
			betChipThird.setLayoutParams(betChipThirdParams);
			RelativeLayout.LayoutParams betChipFourthParams = (RelativeLayout.LayoutParams) betChipFourth.getLayoutParams();
			betChipFourthParams.leftMargin = potCenterMargin;
			betChipFourth.setLayoutParams(betChipFourthParams);
			RelativeLayout.LayoutParams chip1Params = (RelativeLayout.LayoutParams) chip1.getLayoutParams();
			chip1Params.width = giftSize / 100;
			chip1Params.height = giftSize / 100;
			chip1.setLayoutParams(chip1Params);
			RelativeLayout.LayoutParams chip2Params = (RelativeLayout.LayoutParams) chip2.getLayoutParams();
			chip2Params.width = giftSize / 100;
			chip2Params.height = giftSize / 100;
			chip2.setLayoutParams(chip2Params);
			RelativeLayout.LayoutParams chip3Params = (RelativeLayout.LayoutParams) chip3.getLayoutParams();
			chip3Params.width = giftSize / 100;
			chip3Params.height = giftSize / 100;
			chip3.setLayoutParams(chip3Params);
			RelativeLayout.LayoutParams chip4Params = (RelativeLayout.LayoutParams) chip4.getLayoutParams();
			chip4Params.width = giftSize / 100;
			chip4Params.height = giftSize / 100;
			chip4.setLayoutParams(chip4Params);
			// Raise indicator heights and pot control widths reuse pointerSize, 36 px at 1920
			// width.
			RelativeLayout.LayoutParams chip5Params = (RelativeLayout.LayoutParams) chip5.getLayoutParams();
			chip5Params.height = pointerSize;
			chip5.setLayoutParams(chip5Params);
			RelativeLayout.LayoutParams chip6Params = (RelativeLayout.LayoutParams) chip6.getLayoutParams();
			chip6Params.height = pointerSize;
			chip6.setLayoutParams(chip6Params);
			RelativeLayout.LayoutParams chip7Params = (RelativeLayout.LayoutParams) chip7.getLayoutParams();
			chip7Params.height = pointerSize;
			chip7.setLayoutParams(chip7Params);
			RelativeLayout.LayoutParams chip8Params = (RelativeLayout.LayoutParams) chip8.getLayoutParams();
			chip8Params.height = pointerSize;
			chip8.setLayoutParams(chip8Params);
			RelativeLayout.LayoutParams chip9Params = (RelativeLayout.LayoutParams) chip9.getLayoutParams();
			chip9Params.height = pointerSize;
			chip9.setLayoutParams(chip9Params);

			RelativeLayout.LayoutParams chipView5Params = (RelativeLayout.LayoutParams) chipView5.getLayoutParams();
			chipView5Params.width = pointerSize;
			chipView5.setLayoutParams(chipView5Params);
			RelativeLayout.LayoutParams chipView6Params = (RelativeLayout.LayoutParams) chipView6.getLayoutParams();
			chipView6Params.width = pointerSize;
			chipView6.setLayoutParams(chipView6Params);
			RelativeLayout.LayoutParams chipView7Params = (RelativeLayout.LayoutParams) chipView7.getLayoutParams();
			chipView7Params.width = pointerSize;
			chipView7.setLayoutParams(chipView7Params);
			RelativeLayout.LayoutParams chipView8Params = (RelativeLayout.LayoutParams) chipView8.getLayoutParams();
			chipView8Params.width = pointerSize;
			chipView8.setLayoutParams(chipView8Params);
			RelativeLayout.LayoutParams chipView9Params = (RelativeLayout.LayoutParams) chipView9.getLayoutParams();
			chipView9Params.width = pointerSize;
			chipView9.setLayoutParams(chipView9Params);

			RelativeLayout.LayoutParams seatGlowOneParams = (RelativeLayout.LayoutParams) seatGlowOne.getLayoutParams();
			// Seat one's glow is 26.3% of height, 284 px at 1080, and is pulled up and left by -35
			// px: Java's integer division truncates -3596/100 toward zero. The frame is 240 px
			// with margins of -11 px top/left and -14 px bottom/right.
			int pt9dp = (int) (26.3f * heightF);
			seatGlowOneParams.width = pt9dp / 100;
			seatGlowOneParams.height = pt9dp / 100;
			int pt3dp = (int) -(3.33f * heightF);
			seatGlowOneParams.leftMargin = pt3dp / 100;
			seatGlowOneParams.topMargin = pt3dp / 100;
			seatGlowOne.setLayoutParams(seatGlowOneParams);
			RelativeLayout.LayoutParams seatFrameOneParams = (RelativeLayout.LayoutParams) seatFrameOne.getLayoutParams();
			int pt6dp = (int) (22.3f * heightF);
			seatFrameOneParams.width = pt6dp / 100;
			seatFrameOneParams.height = pt6dp / 100;
			int pt4dp = (int) -(1.05f * heightF);
			seatFrameOneParams.leftMargin = pt4dp / 100;
			seatFrameOneParams.topMargin = pt4dp / 100;
			int pt2dp = (int) -(1.33f * heightF);
			seatFrameOneParams.bottomMargin = pt2dp / 100;
			seatFrameOneParams.rightMargin = pt2dp / 100;
			seatFrameOne.setLayoutParams(seatFrameOneParams);
			seatFrameOne.setVisibility(View.VISIBLE);
			seatFrameOne.setBackgroundResource(R.drawable.user_pp_frame);
			// seatRingOne is handed the same LayoutParams object as seatGlowOne, so any later
			// change to one of them moves both. The highlight and ring views of seats two to five
			// share params the same way.
			seatRingOne.setLayoutParams(seatGlowOneParams);
			Drawable dnodpFrame = appContext.getResources().getDrawable(R.drawable.user_pp_avatar);
			RelativeLayout.LayoutParams dpParms = (RelativeLayout.LayoutParams) seatWinOne
					.getLayoutParams();
			// The win image is scaled so that 45% of the drawable's width equals the avatar width,
			// whatever the drawable's size. A 214 px avatar gives about 475 px, offset up and left
			// by 28% of that, about -133 px.
			float rw1 = dnodpFrame.getIntrinsicWidth() * 0.45f;
			float npuw = seatAvatarOne.getLayoutParams().width / rw1;
			dpParms.width = (int) (dnodpFrame.getIntrinsicWidth() * npuw);
			dpParms.height = (int) (dnodpFrame.getIntrinsicHeight() * npuw);
			double scale = npuw;
			double dpx = (double) dnodpFrame.getIntrinsicWidth() * 0.28;
			dpParms.leftMargin = (int) -(dpx * scale);
			double dpy = (double) dnodpFrame.getIntrinsicHeight() * 0.28;
			dpParms.topMargin = (int) -(scale * dpy);
			seatWinOne.setLayoutParams(dpParms);
			RelativeLayout.LayoutParams seatGlowTwoParams = (RelativeLayout.LayoutParams) seatGlowTwo.getLayoutParams();
			// Seats two to five share one sizing scheme, shown here for 1080 px height. The glow
			// is 236 px, the frame 219 px, and the win image 258 px with -46 px margins. The glow
			// and frame margins are the same as seat one's.
			int pt5dp = (int) (21.91f * heightF);
			seatGlowTwoParams.width = pt5dp / 100;
			seatGlowTwoParams.height = pt5dp / 100;
			seatGlowTwoParams.leftMargin = pt3dp / 100;
			seatGlowTwoParams.topMargin = pt3dp / 100;
			seatGlowTwo.setLayoutParams(seatGlowTwoParams);
			RelativeLayout.LayoutParams seatFrameTwoParams = (RelativeLayout.LayoutParams) seatFrameTwo.getLayoutParams();
			int pt7dp = (int) (20.3f * heightF);
			seatFrameTwoParams.width = pt7dp / 100;
			seatFrameTwoParams.height = pt7dp / 100;
			seatFrameTwoParams.leftMargin = pt4dp / 100;
			seatFrameTwoParams.topMargin = pt4dp / 100;
			seatFrameTwoParams.bottomMargin = pt2dp / 100;
			seatFrameTwoParams.rightMargin = pt2dp / 100;
			seatFrameTwo.setLayoutParams(seatFrameTwoParams);
			// seatHighlightOne is placed with seat two's frame params, so it overlays seat two's
			// frame rather than seat one's.
			seatHighlightOne.setLayoutParams(seatFrameTwoParams);
			seatRingTwo.setLayoutParams(seatGlowTwoParams);
			RelativeLayout.LayoutParams seatWinTwoParams = (RelativeLayout.LayoutParams) seatWinTwo.getLayoutParams();
			int pt10dp = (int) (23.91f * heightF);
			seatWinTwoParams.width = pt10dp / 100;
			seatWinTwoParams.height = pt10dp / 100;
			int pt12dp = (int) -(heightF * 4.33f);
			seatWinTwoParams.leftMargin = pt12dp / 100;
			seatWinTwoParams.topMargin = pt12dp / 100;
			seatWinTwo.setLayoutParams(seatWinTwoParams);
			RelativeLayout.LayoutParams seatGlowThreeParams = (RelativeLayout.LayoutParams) seatGlowThree.getLayoutParams();
			seatGlowThreeParams.width = pt5dp / 100;
			seatGlowThreeParams.height = pt5dp / 100;
			seatGlowThreeParams.leftMargin = pt3dp / 100;
			seatGlowThreeParams.topMargin = pt3dp / 100;
			seatGlowThree.setLayoutParams(seatGlowThreeParams);
			RelativeLayout.LayoutParams seatFrameThreeParams = (RelativeLayout.LayoutParams) seatFrameThree.getLayoutParams();
			seatFrameThreeParams.width = pt7dp / 100;
			seatFrameThreeParams.height = pt7dp / 100;
			seatFrameThreeParams.leftMargin = pt4dp / 100;
			seatFrameThreeParams.topMargin = pt4dp / 100;
			seatFrameThreeParams.bottomMargin = pt2dp / 100;
			seatFrameThreeParams.rightMargin = pt2dp / 100;
			seatFrameThree.setLayoutParams(seatFrameThreeParams);
			seatHighlightTwo.setLayoutParams(seatFrameThreeParams);
			seatRingThree.setLayoutParams(seatGlowThreeParams);
			RelativeLayout.LayoutParams seatWinThreeParams = (RelativeLayout.LayoutParams) seatWinThree.getLayoutParams();
			seatWinThreeParams.width = pt10dp / 100;
			seatWinThreeParams.height = pt10dp / 100;
			seatWinThreeParams.leftMargin = pt12dp / 100;
			seatWinThreeParams.topMargin = pt12dp / 100;
			seatWinThree.setLayoutParams(seatWinThreeParams);
			RelativeLayout.LayoutParams seatGlowFourParams = (RelativeLayout.LayoutParams) seatGlowFour.getLayoutParams();
			seatGlowFourParams.width = pt5dp / 100;
			seatGlowFourParams.height = pt5dp / 100;
			seatGlowFourParams.leftMargin = pt3dp / 100;
			seatGlowFourParams.topMargin = pt3dp / 100;
			seatGlowFour.setLayoutParams(seatGlowFourParams);
			RelativeLayout.LayoutParams seatFrameFourParams = (RelativeLayout.LayoutParams) seatFrameFour.getLayoutParams();
			seatFrameFourParams.width = pt7dp / 100;
			seatFrameFourParams.height = pt7dp / 100;
			seatFrameFourParams.leftMargin = pt4dp / 100;
			seatFrameFourParams.topMargin = pt4dp / 100;
			seatFrameFourParams.bottomMargin = pt2dp / 100;
			seatFrameFourParams.rightMargin = pt2dp / 100;
			seatFrameFour.setLayoutParams(seatFrameFourParams);
			seatHighlightThree.setLayoutParams(seatFrameFourParams);
			seatRingFour.setLayoutParams(seatGlowFourParams);
			RelativeLayout.LayoutParams seatWinFourParams = (RelativeLayout.LayoutParams) seatWinFour.getLayoutParams();
			seatWinFourParams.width = pt10dp / 100;
			seatWinFourParams.height = pt10dp / 100;
			seatWinFourParams.leftMargin = pt12dp / 100;
			seatWinFourParams.topMargin = pt12dp / 100;
			seatWinFour.setLayoutParams(seatWinFourParams);
			RelativeLayout.LayoutParams seatGlowFiveParams = (RelativeLayout.LayoutParams) seatGlowFive.getLayoutParams();
			seatGlowFiveParams.width = pt5dp / 100;
			seatGlowFiveParams.height = pt5dp / 100;
			seatGlowFiveParams.leftMargin = pt3dp / 100;
			seatGlowFiveParams.topMargin = pt3dp / 100;
			seatGlowFive.setLayoutParams(seatGlowFiveParams);
			RelativeLayout.LayoutParams seatFrameFiveParams = (RelativeLayout.LayoutParams) seatFrameFive.getLayoutParams();
			seatFrameFiveParams.width = pt7dp / 100;
			seatFrameFiveParams.height = pt7dp / 100;
			seatFrameFiveParams.leftMargin = pt4dp / 100;
			seatFrameFiveParams.topMargin = pt4dp / 100;
			seatFrameFiveParams.bottomMargin = pt2dp / 100;
			seatFrameFiveParams.rightMargin = pt2dp / 100;
			seatFrameFive.setLayoutParams(seatFrameFiveParams);
			seatHighlightFour.setLayoutParams(seatFrameFiveParams);
			seatRingFive.setLayoutParams(seatGlowFiveParams);
			RelativeLayout.LayoutParams seatWinFiveParams = (RelativeLayout.LayoutParams) seatWinFive.getLayoutParams();
			seatWinFiveParams.width = pt10dp / 100;
			seatWinFiveParams.height = pt10dp / 100;
			seatWinFiveParams.leftMargin = pt12dp / 100;
			seatWinFiveParams.topMargin = pt12dp / 100;
			seatWinFive.setLayoutParams(seatWinFiveParams);
			RelativeLayout.LayoutParams showButtonParams = (RelativeLayout.LayoutParams) showButton.getLayoutParams();
			// The see-cards button is as wide as a player card and a third of a card high, 84 px
			// at 1080. Its bottom margin of half that height, 42 px, lifts it over the cards.
			showButtonParams.width = (int) ((float) dcardfive.getIntrinsicWidth() / dcardfive.getIntrinsicHeight() * cardHeightPx);
			showButtonParams.height = (int) cardHeightPx / 3;
			showButtonParams.bottomMargin = showButtonParams.height / 2;
			showButton.setLayoutParams(showButtonParams);
			if (tableRoot != null) {
				tableRoot.setBackgroundResource(R.drawable.d_table_bg);
			}
			RelativeLayout.LayoutParams cardsInfoIconParams = (RelativeLayout.LayoutParams) cardsInfoIcon
					.getLayoutParams();
			// The info image spans 40% of the width (768 px at 1920) and fills the height above
			// the control panel at the right edge. It stays gone until showCardsInfo reveals it.
			cardsInfoIconParams.width = (int) (widthF * 0.4f);
			cardsInfoIconParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			cardsInfoIconParams.addRule(RelativeLayout.ABOVE, controlPanel.getId());
			cardsInfoIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			cardsInfoIcon.setLayoutParams(cardsInfoIconParams);
			cardsInfoIcon.setVisibility(View.GONE);
			// The show-cards panel sits between seat one's avatar and the control panel and is
			// shifted right by a tenth of the width (192 px at 1920). showCardsInfo makes it
			// visible and bindBetControls removes it again.
			RelativeLayout.LayoutParams showCardsPanelParams = (RelativeLayout.LayoutParams) showCardsPanel
					.getLayoutParams();
			showCardsPanelParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			showCardsPanelParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			showCardsPanelParams.addRule(RelativeLayout.ABOVE, controlPanel.getId());
			showCardsPanelParams.addRule(RelativeLayout.BELOW, seatAvatarOne.getId());
			showCardsPanel.setLayoutParams(showCardsPanelParams);
			showCardsPanel.setX(width / 10);
			cardsInfoText.setText("Tap anywhere to continue game play.");
			cardsInfoText.setTextColor(appContext.getResources().getColor(R.color.d_white_bg));
			cardsInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
			cardsInfoText.setVisibility(View.GONE);
			cardsInfoText.setClickable(false);
			// The table is emptied before the first script step, so each element appears only when
			// its step reveals it.
			hideTable("tableView");
			restartPanel = (RelativeLayout) findViewById(R.id.winnerPotBackgroundPanel);
			// The winner panel is the restart control. resetTable shows it at the end of a hand,
			// and a tap clears the hand and runs the intro again with the same timings as
			// onCreate.
			restartPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resetAfterShow();
					startIntro(2500, 5000);
				}
			});
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Moves the player's chaal bet into the pot display. For target "1" the balance label drops by
	 * amount, and a label showing amount slides from the destination to raiseAmountText. After
	 * 1000 ms currentRaise becomes raiseStep*2 plus amount, and addRaise posts seat three's
	 * matching 500. Example: a balance of 9500 with a chaal of 500 gives 9000 and a currentRaise
	 * of 1500.
	 */
	public void showRaiseAmount(final String amount, final String target) {
		try {
			View source = raiseAmountText;
			final int[] fromLocation = new int[2];
			final int[] toLocation = new int[2];
			source.getLocationOnScreen(fromLocation);
			TextView dest = null;
			// Targets "1" to "5" pick the balance label of a seat. Any other value leaves dest
			// null; the exception that follows is caught below and nothing animates.
			if ("1".equalsIgnoreCase(target)) {
				dest = potAmountText;
			}
			if ("2".equalsIgnoreCase(target)) {
				dest = potAmountTwoText;
			}
			if ("3".equalsIgnoreCase(target)) {
				dest = potAmountThreeText;
			}
			if ("4".equalsIgnoreCase(target)) {
				dest = potAmountFourText;
			}
			if ("5".equalsIgnoreCase(target)) {
				dest = potAmountFiveText;
			}
			dest.getLocationOnScreen(toLocation);
			String tot = CommonMethods.removeSpecialCharacterFromString(dest.getText().toString());
			// Both the label text and amount go through removeSpecialCharacterFromString before
			// Integer.parseInt. Text that still fails to parse throws, the outer catch logs it,
			// and the animation never starts.
			if (target == "1") {
				dest.setText(CommonMethods.getFormatedAmount(Integer.parseInt(tot) - Integer.parseInt(CommonMethods.removeSpecialCharacterFromString(amount)),
						CommonMethods.getCurrentLocale(appContext), "demoGame"));
			}
			final TextView flyingText = new TextView(appContext);
			flyingText.setBackgroundResource(R.drawable.d_number_icon);
			flyingText.setTextColor(Color.WHITE);
			// The amount is parsed as a double and cast, so a value with a fractional part is
			// shown truncated to whole chips.
			flyingText.setText(CommonMethods.getFormatedAmount(((int) Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(amount))), CommonMethods.getCurrentLocale(appContext), "demogame"));
			flyingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
			flyingText.setGravity(Gravity.CENTER);
			// The temporary label takes chipRowLeft's current size and uses the destination's
			// on-screen coordinates as its margins inside tableRoot.
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chipRowLeft.getWidth(), chipRowLeft.getHeight());
			params.leftMargin = toLocation[0];
			params.topMargin = toLocation[1];
			flyingText.setLayoutParams(params);
			tableRoot.addView(flyingText, params);
			// The offset runs from zero to source minus destination, so the label travels from the
			// balance label to raiseAmountText in 1000 ms.
			TranslateAnimation anim1 = new TranslateAnimation(0, fromLocation[0] - toLocation[0], 0, fromLocation[1] - toLocation[1]);
			anim1.setDuration(1000);
			try {
				if (!muted) {
					MediaPlayerUtil.getInstance().playButtonClickSound(appContext, R.raw.movechip);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			flyingText.startAnimation(anim1);
			// At the 1000 ms mark the label is removed from its parent, and the pot total is
			// animated in raiseAmountText. A 500 chaal gives 500*2 + 500 = 1500, and a doubled
			// 1000 chaal gives 2000. addRaise then adds seat three's bet.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					flyingText.post(new Runnable() {
						@Override
						public void run() {
							try {
								ViewGroup vg1 = (ViewGroup) flyingText.getParent();
								flyingText.clearAnimation();
								vg1.removeView(flyingText);
								int finalAmount = raiseStep * 2 + Integer.parseInt(CommonMethods
										.removeSpecialCharacterFromString(amount));
								currentRaise = finalAmount;
								CommonMethods.displayNumberIncAnimation(target, raiseAmountText.getText().toString(), "" + finalAmount, raiseAmountText, "raise", appContext);
								addRaise("500", "3");
							} catch (OutOfMemoryError | Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 1000);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Shows a top-gravity tip anchored to the given view, closed by a touch inside it. It is
	 * skipped entirely when muted is set, and the result is kept in seeCardsTipDialog so
	 * startRound can dismiss it.
	 */
	public void showTip(String text, ImageView showImageView) {
		if (!muted) {
			PopupBuilder builder = new PopupBuilder(instance);
			builder.anchorView(showImageView);
			builder.text(text + "");
			builder.gravity(Gravity.TOP);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(instance.getResources().getColor(R.color.d_misc_text_color1));
			builder.arrowColor(instance.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(instance.getResources().getColor(R.color.d_tooltip_text_color));
			seeCardsTipDialog = builder.build();
			seeCardsTipDialog.show();
		}
	}

	/**
	 * Shows the seat-one avatar, and also seat three's unless tagName is "1". startIntro passes
	 * "1", so seat three is hidden; startRound passes "2", so it appears. Guests get guest image 5
	 * on seat one, others the "s" image picked by the profile's getNotes() value; seat three
	 * always gets guest image 3.
	 */
	public void updateProfile(String fileName, String tagName) {
		AddressForm profile = AppDataContainer.getInstance().getProfileEntity();
		if ("1".equalsIgnoreCase(tagName)) {
			seatAvatarOne.setVisibility(View.VISIBLE);
			seatAvatarThree.setVisibility(View.GONE);
		} else {
			seatAvatarOne.setVisibility(View.VISIBLE);
			seatAvatarThree.setVisibility(View.VISIBLE);
		}
		if ("yes".equalsIgnoreCase(guestFlag)) {
			setImageName("1", "5", "g", seatAvatarOne);
		} else {
			setImageName("1", profile.getNotes(), "s", seatAvatarOne);
		}
		setImageName("3", "3", "g", seatAvatarThree);
	}

	/**
	 * Plays the win sprite over seat one with the win sound and keeps the rank panel in front.
	 * After 3000 ms it clears the sprite, stops the sound and pays currentRaise into the balance
	 * through addWinnings. showCardsTransition calls it while its 8000 ms reset timer is running.
	 */
	public void showWinAnimation() {
		try {
			final ImageView winnerView = seatWinOne;
			AnimationDrawable anim = CommonMethods.getAnimatedGift(this,
					"on_table_win_anim.png", 80, 10);
			winnerView.setVisibility(View.VISIBLE);
			final ImageView winBadge = winBadgeOne;
			RelativeLayout rankPanel = seeCardsRow;
			winBadge.setVisibility(View.GONE);
			anim = CommonMethods.getAnimatedDrawableFromMatrixSheet(
					this, "youwon.png", 80, 36, 6, 6);
			MediaPlayerUtil.getInstance().playWinSound(appContext, R.raw.winnerwon);
			// bringToFront reorders the view within its parent, so the sprite draws above its
			// sibling seat views. The rank panel is raised afterwards to stay above the sprite.
			winnerView.setBackgroundDrawable(anim);
			winnerView.bringToFront();
			anim.start();
			if (rankPanel != null)
				rankPanel.bringToFront();
			// winnerView and winBadge are captured as finals so the delayed step hides exactly the
			// views this call used.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					winnerView.setBackgroundDrawable(null);
					winnerView.setVisibility(View.INVISIBLE);
					winBadge.setVisibility(View.INVISIBLE);
					MediaPlayerUtil.getInstance().stopWinnerSound();
					addWinnings("" + currentRaise);
				}
			}, 3000);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Hides every table element that the script later reveals step by step: cards, panels, timers,
	 * names, chip rows, the pot area and all seat decorations. It also clears the backgrounds of
	 * the player's and seat three's cards. Any failure is logged and hides nothing further.
	 */
	public void hideTable(String from) {
		try {
			potControlIcon.setVisibility(View.INVISIBLE);
			tableBadge.setVisibility(View.INVISIBLE);
			tableFrame.setVisibility(View.INVISIBLE);
			raiseRowSix.setVisibility(View.INVISIBLE);
			raiseRowSeven.setVisibility(View.INVISIBLE);
			raiseRowEight.setVisibility(View.INVISIBLE);
			raiseRowNine.setVisibility(View.INVISIBLE);
			raiseRowTen.setVisibility(View.INVISIBLE);
			playerCardOne.setVisibility(View.INVISIBLE);
			playerCardTwo.setVisibility(View.INVISIBLE);
			playerCardThree.setVisibility(View.INVISIBLE);
			seatTwoCardOne.setVisibility(View.INVISIBLE);
			seatTwoCardTwo.setVisibility(View.INVISIBLE);
			seatTwoCardThree.setVisibility(View.INVISIBLE);
			seatThreeCardOne.setVisibility(View.INVISIBLE);
			seatThreeCardTwo.setVisibility(View.INVISIBLE);
			seatThreeCardThree.setVisibility(View.INVISIBLE);
			seatFourCardOne.setVisibility(View.INVISIBLE);
			seatFourCardTwo.setVisibility(View.INVISIBLE);
			seatFourCardThree.setVisibility(View.INVISIBLE);
			seatFiveCardOne.setVisibility(View.INVISIBLE);
			seatFiveCardTwo.setVisibility(View.INVISIBLE);
			seatFiveCardThree.setVisibility(View.INVISIBLE);
			raiseRowLeft.setVisibility(View.INVISIBLE);
			raiseRowTwo.setVisibility(View.INVISIBLE);
			raiseRowThree.setVisibility(View.INVISIBLE);
			raiseRowFour.setVisibility(View.INVISIBLE);
			raiseRowFive.setVisibility(View.INVISIBLE);
			chipSlot1.setVisibility(View.INVISIBLE);
			chipSlot2.setVisibility(View.INVISIBLE);
			chipSlot3.setVisibility(View.INVISIBLE);
			seeCardsIcon.setVisibility(View.INVISIBLE);
			seatTimerOne.setVisibility(View.INVISIBLE);
			seatTimerFive.setVisibility(View.INVISIBLE);
			seatTimerFour.setVisibility(View.INVISIBLE);
			seatTimerThree.setVisibility(View.INVISIBLE);
			seatTimerTwo.setVisibility(View.INVISIBLE);
			playerNameOne.setVisibility(View.INVISIBLE);
			playerNameTwo.setVisibility(View.INVISIBLE);
			playerNameThree.setVisibility(View.INVISIBLE);
			playerNameFour.setVisibility(View.INVISIBLE);
			playerNameFive.setVisibility(View.INVISIBLE);
			chipRowLeft.setVisibility(View.INVISIBLE);
			chipRowRight.setVisibility(View.INVISIBLE);
			chipRowCenter.setVisibility(View.INVISIBLE);
			chipRowTop.setVisibility(View.INVISIBLE);
			dealerBadge.setVisibility(View.INVISIBLE);
			potLayout.setVisibility(View.INVISIBLE);
			seatGlowOne.setVisibility(View.INVISIBLE);
			seatGlowTwo.setVisibility(View.INVISIBLE);
			seatGlowThree.setVisibility(View.INVISIBLE);
			seatGlowFour.setVisibility(View.INVISIBLE);
			seatGlowFive.setVisibility(View.INVISIBLE);
			seatFrameOne.setVisibility(View.INVISIBLE);
			seatRingOne.setVisibility(View.INVISIBLE);
			seatWinOne.setVisibility(View.INVISIBLE);
			seatFrameTwo.setVisibility(View.INVISIBLE);
			seatRingTwo.setVisibility(View.INVISIBLE);
			seatWinTwo.setVisibility(View.INVISIBLE);
			seatFrameThree.setVisibility(View.INVISIBLE);
			seatRingThree.setVisibility(View.INVISIBLE);
			seatWinThree.setVisibility(View.INVISIBLE);
			seatFrameFour.setVisibility(View.INVISIBLE);
			seatRingFour.setVisibility(View.INVISIBLE);
			seatWinFour.setVisibility(View.INVISIBLE);
			seatFrameFive.setVisibility(View.INVISIBLE);
			seatRingFive.setVisibility(View.INVISIBLE);
			seatWinFive.setVisibility(View.INVISIBLE);
			playerCardOne.setBackgroundResource(0);
			playerCardTwo.setBackgroundResource(0);
			playerCardThree.setBackgroundResource(0);
			seatThreeCardOne.setBackgroundResource(0);
			seatThreeCardTwo.setBackgroundResource(0);
			seatThreeCardThree.setBackgroundResource(0);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Loads an avatar into view from the list returned by CommonMethods.getImages(type). Type "g"
	 * uses the entry at index as a drawable name; other types go through the range check below. A
	 * null list, an index that Double.parseDouble rejects such as "NA" or "", or an out-of-range
	 * "g" index all show default_profile_pic_img.
	 */
	private void setImageName(String imageNo, String index, String type, ImageView view) {
		int ind;
		try {
			// Parsing as a double lets "5" and "5.0" both give 5. A number beyond int range
			// saturates to Integer.MAX_VALUE, which is never a list position, so the original
			// string goes down the remote-picture branch below.
			ind = (int) Double.parseDouble(index);
			imageNames = CommonMethods.getImages(type);
			if (imageNames == null) {
				view.setImageResource(R.drawable.default_profile_pic_img);
				CommonMethods.setCornerBitmap(view, "game");
				return;
			}
			if ("g".equalsIgnoreCase(type)) {
				view.setImageResource(appContext.getResources()
						.getIdentifier(imageNames[ind], "drawable", appContext.getPackageName()));
				CommonMethods.setCornerBitmap(view, "game");
				return;
			}
		} catch (OutOfMemoryError | Exception e) {
			view.setImageResource(R.drawable.default_profile_pic_img);
			CommonMethods.displayStackTrace(e);
			return;
		}
		try {
			// For other types, an in-range index shows that entry of the list. An out-of-range index
			// is treated as a remote profile id: a picture URL is built from it, stored as the
			// view's tag, and loaded through imageLoader.
			if (ind >= 0 && ind < imageNames.length) {
				if (!"".equals(index) && index != null && !"NA".equalsIgnoreCase(index)) {
					view.setImageResource(appContext.getResources().getIdentifier(
							imageNames[ind], "drawable",
							appContext.getPackageName()));
					CommonMethods.setCornerBitmap(view, "game");
				} else {
					view.setImageResource(R.drawable.default_guest_pic_img);
					CommonMethods.setCornerBitmap(view, "game");
				}
			} else {
				if (!"".equals(index) && index != null
						&& !"NA".equalsIgnoreCase(index)
						&& !"null".equals(index)) {
					String imageAPi = "https://graph.facebook.com/"
							+ index
							+ "/picture?type=large&width=210&height=210";
					view.setTag(imageAPi);
					imageLoader.loadWithType(imageAPi, (Activity) appContext, view, "game");
				} else {
					view.setImageResource(R.drawable.default_guest_pic_img);
					CommonMethods.setCornerBitmap(view, "game");
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows three anchored tips at 0, 2000 and 4000 ms: on the anchor icon, on seat three's third
	 * card and on the player's third card. At 6000 ms it dismisses all three and calls
	 * showSeeCardsHint. startBalanceIntro starts this 5000 ms into its own step, while the cards
	 * are still being dealt.
	 */
	public void showTipSequence(final String countValue, final String tipValue) {
		try {
			PopupBuilder builder = new PopupBuilder(appContext);
			builder.anchorView(anchorIcon);
			builder.text(appContext.getResources().getString(R.string.callchaal_tootip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			chaalTipDialog = builder.build();
			chaalTipDialog.show();
			// Each later tip goes into its own field. The 6000 ms step can then dismiss all three;
			// a popup that failed to build leaves its field null, and dismissDialog skips it.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(seatThreeCardThree);
					builder.text(appContext.getResources().getString(R.string.halvedouble_tootip));
					builder.gravity(Gravity.END);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.arrowColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
					showTipDialog = builder.build();
					showTipDialog.show();
				}
			}, 2000);
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(playerCardThree);
					builder.text(appContext.getResources().getString(R.string.potamount_tootip));
					builder.gravity(Gravity.END);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.arrowColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
					cardsTipDialog = builder.build();
					cardsTipDialog.show();
				}
			}, 4 * 1000);
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissDialog(chaalTipDialog, 5000);
					dismissDialog(showTipDialog, 5000);
					dismissDialog(cardsTipDialog, 5000);
					showSeeCardsHint("5", "seecards");
				}
			}, 6000);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Resets the bottom bar to its pre-bet state. Every control is hidden except the table card
	 * panel, and the balance is set to the formatted startingChips. showChipRaise later subtracts
	 * the ante from this value, so it has to run first.
	 */
	public void showBetControls(String type) {
		try {
			rightPotIcon.setVisibility(View.INVISIBLE);
			cardBackIcon.setVisibility(View.INVISIBLE);
			doubleBetIcon.setVisibility(View.INVISIBLE);
			halveBetButton.setVisibility(View.INVISIBLE);
			betAmountIcon.setVisibility(View.INVISIBLE);
			chaalButton.setVisibility(View.INVISIBLE);
			betAmountText.setVisibility(View.INVISIBLE);
			bottomBar.setBackgroundResource(R.drawable.d_table_no_background);
			chaalLabel.setVisibility(View.INVISIBLE);
			showLabel.setVisibility(View.INVISIBLE);
			chaalTextView.setVisibility(View.INVISIBLE);
			tableCardPanel.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			cardBackIcon.setAlpha(1f);
			potAmountText.setText(CommonMethods.getFormatedAmount((startingChips), CommonMethods.getCurrentLocale(appContext), "demoGame"));
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Installs the betting stage. A single tap on the table reveals the bet controls and the chaal
	 * prompt, then makes the table unclickable again. The double and halve listeners toggle the
	 * bet, and chaal sends it into the pot. Re-running it replaces the earlier listeners rather
	 * than adding more.
	 */
	public void bindBetControls(String type) {
		tableRoot.setClickable(true);
		// The tap dismisses every tip still open from the see-cards stage and hides the info
		// overlay. It then opens the bet at raiseStep, shown formatted.
		tableRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pv) {
				try {
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					if (tapArrowIcon != null)
						tapArrowIcon.setVisibility(View.GONE);
					if (tapAnimation != null)
						tapAnimation.stop();
					if (anteTipDialog != null)
						anteTipDialog.dismiss();
					if (seeCardsHintDialog != null)
						seeCardsHintDialog.dismiss();
					if (chaalPromptDialog != null)
						chaalPromptDialog.dismiss();
					if (sheetAnimation != null)
						sheetAnimation.stop();
					showCardsPanel.setVisibility(View.GONE);
					showCardsPanel.setClickable(false);
					// Its zoom repeats forever, and a parent keeps drawing a child whose animation runs.
					cardsInfoIcon.clearAnimation();
					cardsInfoIcon.setVisibility(View.GONE);
					doubleBetIcon.setVisibility(View.VISIBLE);
					halveBetButton.setVisibility(View.VISIBLE);
					betAmountIcon.setVisibility(View.VISIBLE);
					chaalButton.setVisibility(View.VISIBLE);
					betAmountText.setVisibility(View.VISIBLE);
					betAmountText.setText(CommonMethods.getFormatedAmount(raiseStep, CommonMethods.getCurrentLocale(appContext), "demoGame"));
					betAmountText.setTextColor(appContext.getResources()
							.getColor(R.color.d_white_bg));
					chaalButton.setImageResource(R.drawable.animation_show_button);
					chaalTextView.setVisibility(View.VISIBLE);
					chaalTextView.setText(appContext.getResources().getString(R.string.button_betviewtool_textviewtext));
					// Only one of double and halve is enabled at a time, so the bet alternates
					// between raiseStep and twice it: 500, double to 1000, halve back to 500.
					doubleBetIcon.setEnabled(true);
					halveBetButton.setEnabled(false);
					doubleBetIcon.setAlpha(1f);
					halveBetButton.setAlpha(0.5f);
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(playerCardThree);
					builder.text(appContext.getResources().getString(R.string.callchaalanim_tootip));
					builder.gravity(Gravity.END);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color2));
					builder.arrowColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color2));
					builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
					builder.transparentOverlay(false);
					chaalPromptDialog = builder.build();
					chaalPromptDialog.show();
					if (cardsInfoSecondDialog != null && cardsInfoSecondDialog.isShowing()) {
						cardsInfoSecondDialog.dismiss();
					}
					// The table is made unclickable again so that later taps do not rebuild the
					// controls or stack another chaal prompt.
					tableRoot.setClickable(false);
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		doubleBetIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pv) {
				try {
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					// The displayed bet is parsed back after removeSpecialCharacterFromString and
					// doubled. A parse failure is logged and leaves the text and the button states
					// unchanged.
					int amount = Integer.parseInt(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString())) * 2;
					betAmountText.setText("" + CommonMethods.getFormatedAmount(amount, CommonMethods.getCurrentLocale(appContext), "demoGame"));
					doubleBetIcon.setEnabled(false);
					halveBetButton.setEnabled(true);
					doubleBetIcon.setAlpha(0.5f);
					halveBetButton.setAlpha(1f);
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		halveBetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pv) {
				try {
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					int amount = Integer.parseInt(CommonMethods.removeSpecialCharacterFromString(betAmountText.getText().toString())) / 2;
					betAmountText.setText(CommonMethods.getFormatedAmount(amount, CommonMethods.getCurrentLocale(appContext), "demoGame"));
					doubleBetIcon.setEnabled(true);
					halveBetButton.setEnabled(false);
					doubleBetIcon.setAlpha(1f);
					halveBetButton.setAlpha(0.5f);
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		// Chaal dismisses the remaining prompts, disables every bet control and passes the
		// displayed bet, as "1", to showRaiseAmount. Disabled views ignore clicks, so further
		// chaal taps do nothing until resetAfterShow enables it again.
		chaalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pv) {
				try {
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					if (betAmountText != null) {
						if (tapAnimation != null)
							tapAnimation.stop();
						if (anteTipDialog != null)
							anteTipDialog.dismiss();
						if (seeCardsHintDialog != null)
							seeCardsHintDialog.dismiss();
						if ((chaalPromptDialog != null) && chaalPromptDialog.isShowing())
							chaalPromptDialog.dismiss();
						doubleBetIcon.setEnabled(false);
						halveBetButton.setEnabled(false);
						doubleBetIcon.setClickable(false);
						halveBetButton.setClickable(false);
						chaalButton.setEnabled(false);
						chaalButton.setAlpha(0.5f);
						chaalTextView.setAlpha(0.5f);
						chaalTextView.setEnabled(false);
						showRaiseAmount(betAmountText.getText().toString(), "1");
					}
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
	}

	/**
	 * Sets the see-cards button action. It hides the button and the tap arrow and flips the three
	 * player cards to the d11, d12 and d13 assets. After 2000 ms it opens the cards info stage,
	 * which installs the bet controls.
	 */
	public void bindSeeCardsButton(String type) {
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pv) {
				try {
					if (!muted) {
						MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
					}
					showButton.setVisibility(View.GONE);
					tapArrowIcon.setVisibility(View.GONE);
					tapArrowIcon.setBackgroundResource(0);
					if (tapAnimation != null) {
						tapAnimation.stop();
						tapArrowIcon.setBackgroundResource(0);
					}
					if (anteTipDialog != null)
						anteTipDialog.dismiss();
					if (seeCardsHintDialog != null)
						seeCardsHintDialog.dismiss();
					animateCardsFlip(playerCardOne, playerCardTwo, playerCardThree, "d11,d12,d13");
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showCardsInfo("6", "displaySeenCards");
						}
					}, 2000);
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
	}

	/**
	 * Follows the opponent's raise. It closes the cards info tip, shows the raise tip and, after
	 * 2000 ms, reveals the card icon and the SHOW label with a tip on the player's first card.
	 * Tapping SHOW then runs showPlayerCards through the listener set in onCreate.
	 */
	public void showNameTooltip(String from, String to) {
		try {
			if (cardsInfoDialog != null && cardsInfoDialog.isShowing()) {
				cardsInfoDialog.dismiss();
			}
			PopupBuilder builder = new PopupBuilder(appContext);
			builder.anchorView(anchorIcon);
			builder.text(appContext.getResources().getString(R.string.selectname_when_raise));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			winnerDialog = builder.build();
			winnerDialog.show();
			if (!muted) {
				MediaPlayerUtil.getInstance().playButtonClickSound(appContext, 2);
			}
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					cardBackIcon.setVisibility(View.VISIBLE);
					showLabel.setVisibility(View.VISIBLE);
					showLabel.setText(appContext.getResources().getString(
							R.string.button_show_textviewtext));
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(playerCardOne);
					builder.text(appContext.getResources().getString(R.string.showhand_tootip));
					builder.gravity(Gravity.START);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(appContext.getResources().getColor(R.color.d_misc_text_color));
					builder.arrowColor(appContext.getResources().getColor(R.color.d_misc_text_color));
					builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
					builder.transparentOverlay(false);
					winnerTipDialog = builder.build();
					winnerTipDialog.show();
				}
			}, 2000);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Starts the end of the hand. It swaps the deal tip for the cards-revealed tip and starts the
	 * win animation, then after 8000 ms dismisses the tip and calls resetTable. The winnings
	 * flight lands at about 3700 ms, well before the reset.
	 */
	public void showCardsTransition() {
		GameDialog currentDealDialog = dealDialog;
		if (currentDealDialog != null && currentDealDialog.isShowing()) {
			dealDialog.dismiss();
		}
		GameDialog currentTipDialog = gameTipDialog;
		if (currentTipDialog != null) {
			currentTipDialog.dismiss();
		}
		PopupBuilder builder = new PopupBuilder(appContext);
		builder.anchorView(anchorIcon);
		builder.text("" + appContext.getResources().getString(R.string.cardsrevealed_tooltip));
		builder.gravity(Gravity.START);
		builder.dismissOnOutsideTouch(false);
		builder.dismissOnInsideTouch(true);
		builder.modal(false);
		builder.animated(false);
		builder.showArrow(true);
		builder.arrowDrawable(R.drawable.d_points_bg);
		builder.backgroundColor(instance.getResources().getColor(R.color.d_misc_text_color1));
		builder.arrowColor(instance.getResources().getColor(R.color.d_misc_text_color));
		builder.textColor(instance.getResources().getColor(R.color.d_tooltip_text_color));
		gameTipDialog = builder.build();
		gameTipDialog.show();
		showWinAnimation();
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GameDialog currentTipDialog = gameTipDialog;
				if (currentTipDialog != null && currentTipDialog.isShowing()) {
					gameTipDialog.dismiss();
				}
				resetTable();
			}
		}, 8000);
	}

	/**
	 * Posts the ante. Each of count labels flies raiseStep from a seat's balance to the pot: the
	 * first from firstTarget, the rest from otherTarget. Example with 2, "1", "3": the player's
	 * 10000 becomes 9500, seat three shows 9500, and each landing animates the pot to 500*2 =
	 * 1000. Card dealing starts 700 ms in.
	 */
	public void showChipRaise(final int count, final String firstTarget, final String otherTarget) {
		try {
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					animateAnte("startAnteAnimation");
				}
			}, 700);
			// potLayout is made visible on each pass so the pot shows before the first label
			// lands.
			for (int i = 0; i < count; i++) {
				potLayout.setVisibility(View.VISIBLE);
				String target;
				if (i == 0) {
					target = firstTarget;
				} else {
					target = otherTarget;
				}
				View source = raiseAmountText;
				final int[] fromLocation = new int[2];
				final int[] toLocation = new int[2];
				source.getLocationOnScreen(fromLocation);
				TextView dest = null;
				if ("1".equalsIgnoreCase(target)) {
					dest = potAmountText;
				}
				if ("2".equalsIgnoreCase(target)) {
					dest = potAmountTwoText;
				}
				if ("3".equalsIgnoreCase(target)) {
					dest = potAmountThreeText;
				}
				if ("4".equalsIgnoreCase(target)) {
					dest = potAmountFourText;
				}
				if ("5".equalsIgnoreCase(target)) {
					dest = potAmountFiveText;
				}
				dest.getLocationOnScreen(toLocation);
				// The player's balance is reduced from its current text. Other seats are set
				// straight to startingChips minus raiseStep, whatever they showed before.
				if (target == "1") {
					dest.setText(CommonMethods.getFormatedAmount(Integer.parseInt(CommonMethods.removeSpecialCharacterFromString(
							dest.getText().toString())) - raiseStep,
							CommonMethods.getCurrentLocale(appContext), "demoGame"));
				} else {
					dest.setText(CommonMethods.getFormattedAmount(Integer.toString(startingChips - raiseStep)));
				}
				final TextView flyingText = new TextView(appContext);
				flyingText.setBackgroundResource(R.drawable.d_number_icon);
				flyingText.setTextColor(Color.WHITE);
				flyingText.setText("" + raiseStep);
				flyingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
				flyingText.setGravity(Gravity.CENTER);
				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(potAmountTwoText.getWidth(), potAmountTwoText.getHeight());
				params.leftMargin = toLocation[0];
				params.topMargin = toLocation[1];
				flyingText.setLayoutParams(params);
				tableRoot.addView(flyingText, params);
				TranslateAnimation anim1 = new TranslateAnimation(0, fromLocation[0] - toLocation[0], 0, fromLocation[1] - toLocation[1]);
				anim1.setDuration(700);
				flyingText.startAnimation(anim1);
				// Labels are removed after 700 ms, matching the flight. Both landings animate to
				// the same total, so the pot reaches raiseStep*count no matter which label lands
				// first.
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						flyingText.post(new Runnable() {
							@Override
							public void run() {
								try {
									ViewGroup vg1 = (ViewGroup) flyingText.getParent();
									flyingText.clearAnimation();
									vg1.removeView(flyingText);
									CommonMethods.displayNumberIncAnimation(firstTarget, raiseAmountText.getText().toString(), "" + raiseStep * count, raiseAmountText, "raise", appContext);
								} catch (OutOfMemoryError | Exception e) {
									e.printStackTrace();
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
	 * Ends a hand without clearing it fully. The restart panel is shown, open tips are dismissed
	 * and the redealt tip appears. The bottom bar shrinks to the show-cards layout, and the cards,
	 * seat three and the pot are hidden. The table then waits for a tap on the restart panel.
	 */
	public void resetTable() {
		restartPanel.setVisibility(View.VISIBLE);
		GameDialog currentDealDialog = dealDialog;
		if (currentDealDialog != null && currentDealDialog.isShowing()) {
			dealDialog.dismiss();
		}
		GameDialog currentTipDialog = gameTipDialog;
		if (currentTipDialog != null && currentTipDialog.isShowing()) {
			gameTipDialog.dismiss();
		}
		GameDialog currentDealerDialog = dealerTipDialog;
		if (currentDealerDialog != null && currentDealerDialog.isShowing()) {
			dealerTipDialog.dismiss();
		}
		PopupBuilder builder = new PopupBuilder(appContext);
		builder.anchorView(anchorIcon);
		builder.text("" + appContext.getResources().getString(R.string.cardsredealed_tooltip));
		builder.gravity(Gravity.START);
		builder.dismissOnOutsideTouch(false);
		builder.dismissOnInsideTouch(true);
		builder.modal(false);
		builder.animated(false);
		builder.showArrow(true);
		builder.arrowDrawable(R.drawable.d_points_bg);
		builder.backgroundColor(instance.getResources().getColor(R.color.d_misc_text_color));
		builder.arrowColor(instance.getResources().getColor(R.color.d_misc_text_color));
		builder.textColor(instance.getResources().getColor(R.color.d_tooltip_text_color));
		dealerTipDialog = builder.build();
		dealerTipDialog.show();
		showCardsLayout.setVisibility(View.VISIBLE);
		tableCardPanel.setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		controlPanel.setVisibility(View.VISIBLE);
		hiddenLabel.setVisibility(View.VISIBLE);
		potAmountText.setVisibility(View.INVISIBLE);
		bottomBar.setBackgroundResource(R.drawable.d_table_no_background);
		// The show-cards layout is lifted by 24.5% of the chaal asset height, as betAmountText is
		// in bindViews. It takes the width of seat one's avatar and is right-aligned with the
		// table card panel.
		RelativeLayout.LayoutParams show2 = (RelativeLayout.LayoutParams) showCardsLayout.getLayoutParams();
		show2.bottomMargin = (int) (CommonMethods.getCardFromAsset("chaal_btn.png", appContext).getHeight() * 24.5f) / 100;
		show2.width = seatAvatarOne.getLayoutParams().width;
		show2.addRule(RelativeLayout.ALIGN_RIGHT, tableCardPanel.getId());
		showCardsLayout.setLayoutParams(show2);
		betAmountIcon.setVisibility(View.INVISIBLE);
		cardBackIcon.setVisibility(View.INVISIBLE);
		showLabel.setVisibility(View.INVISIBLE);
		showLabel.setText("SHOW");
		betAmountText.setVisibility(View.INVISIBLE);
		doubleBetIcon.setVisibility(View.INVISIBLE);
		halveBetButton.setVisibility(View.INVISIBLE);
		seatAvatarFour.setVisibility(View.INVISIBLE);
		bottomBar.setBackgroundResource(R.drawable.d_table_no_background);
		potLayout.setVisibility(View.INVISIBLE);
		raiseAmountText.setText("");
		chaalTextView.setVisibility(View.INVISIBLE);
		chaalTextView.setText("CHAAL");
		chaalButton.setVisibility(View.INVISIBLE);
		seatThreeCardOne.setVisibility(View.INVISIBLE);
		seatThreeCardTwo.setVisibility(View.INVISIBLE);
		seatThreeCardThree.setVisibility(View.INVISIBLE);
		playerCardOne.setVisibility(View.INVISIBLE);
		playerCardTwo.setVisibility(View.INVISIBLE);
		playerCardThree.setVisibility(View.INVISIBLE);
		playerNameThree.setText("Disha");
		playerNameThree.setVisibility(View.INVISIBLE);
		seatAvatarThree.setVisibility(View.INVISIBLE);
		chipRowRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reveals seat three's dealt cards. The cards scale to double size and spread, then flip. 800
	 * ms in, fixed card faces replace them and the deal tip appears, and 4000 ms after that
	 * showCardsTransition starts the win.
	 */
	private void dealCards() {
		try {
			jokerPanel.setVisibility(View.GONE);
			final ImageView t1 = seatThreeCardOne;
			final ImageView t2 = seatThreeCardTwo;
			final ImageView t3 = seatThreeCardThree;
			t1.setBackgroundResource(0);
			t2.setBackgroundResource(0);
			t3.setBackgroundResource(0);

			// The flip durations are staggered at 300, 400 and 500 ms, so the three cards finish
			// turning one after another.
			ObjectAnimator mtAnim = ObjectAnimator.ofFloat(t1, "RotationY", -180f, 0f);
			mtAnim.setDuration(300);
			ObjectAnimator mtAnim1 = ObjectAnimator.ofFloat(t2, "RotationY", -180f, 0f);
			mtAnim1.setDuration(400);
			ObjectAnimator mtAnim2 = ObjectAnimator.ofFloat(t3, "RotationY", -180f, 0f);
			mtAnim2.setDuration(500);
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(t1, "scaleX", 1f, 2f);
			scaleDownX.setDuration(500);

			ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(t2, "scaleX", 1f, 2f);
			scaleDownX1.setDuration(500);

			ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(t3, "scaleX", 1f, 2f);
			scaleDownX2.setDuration(500);

			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(t1, "scaleY", 1f, 2f);
			scaleDownY.setDuration(500);

			ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(t2, "scaleY", 1f, 2f);
			scaleDownY1.setDuration(500);

			ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(t3, "scaleY", 1f, 2f);
			scaleDownY2.setDuration(500);
			// The outer cards spread by a quarter of the first card's current width, read now, to
			// the left and right while the middle card stays put.
			ObjectAnimator scaleDownY3 = ObjectAnimator.ofFloat(t1, "translationX", 0, -t1.getWidth() / 4);
			scaleDownY3.setDuration(500);

			ObjectAnimator scaleDownY4 = ObjectAnimator.ofFloat(t2, "translationX", 0, 0);
			scaleDownY4.setDuration(500);

			ObjectAnimator scaleDownY5 = ObjectAnimator.ofFloat(t3, "translationX", 0, t1.getWidth() / 4);
			scaleDownY5.setDuration(500);
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.play(mtAnim).with(mtAnim1).with(mtAnim2);

			AnimatorSet animatorSet1 = new AnimatorSet();
			animatorSet1.play(scaleDownX).with(scaleDownX1).with(scaleDownX2).with(scaleDownY).with(scaleDownY1)
					.with(scaleDownY2).with(scaleDownY3).with(scaleDownY4).with(scaleDownY5);

			// play(flips).after(scaling) runs the 500 ms scale and spread first, then the flips.
			// The whole move ends roughly 1000 ms after start.
			AnimatorSet animatorSet2 = new AnimatorSet();
			animatorSet2.play(animatorSet).after(animatorSet1);
			animatorSet2.start();
			// At 800 ms, while the flips are still running, the winner tips from the chaal stage
			// are closed and the card images are swapped to their faces.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					jokerPanel.setVisibility(View.GONE);
					if (winnerDialog != null && winnerDialog.isShowing()) {
						winnerDialog.dismiss();
					}
					if (winnerTipDialog != null && winnerTipDialog.isShowing()) {
						winnerTipDialog.dismiss();
					}
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(anchorIcon);
					builder.text("" + appContext.getResources().getString(R.string.tablemovercards_tooltip));
					builder.gravity(Gravity.START);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(instance.getResources().getColor(R.color.d_misc_text_color1));
					builder.arrowColor(instance.getResources().getColor(R.color.d_misc_text_color));
					builder.textColor(instance.getResources().getColor(R.color.d_tooltip_text_color));
					dealDialog = builder.build();
					dealDialog.show();
					for (int i = 0; i < 3; i++) {
						if (i == 0) {
							Bitmap card12 = CommonMethods.getCardFromAsset("cards/h1.png", appContext);
							t1.setImageBitmap(card12);
							t1.setVisibility(View.VISIBLE);
						}
						if (i == 1) {
							Bitmap card21 = CommonMethods.getCardFromAsset("cards/s1.png", appContext);
							t2.setImageBitmap(card21);
							t2.setVisibility(View.VISIBLE);
						}
						if (i == 2) {
							Bitmap card3 = CommonMethods.getCardFromAsset("cards/s7.png", appContext);
							t3.setImageBitmap(card3);
							t3.setVisibility(View.VISIBLE);
						}
					}
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showCardsTransition();
						}
					}, 4000);
				}
			}, 800);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Starts the script. With onCreate's arguments the steps run as follows. At 0 ms the avatars
	 * and see-cards tip appear. At 2500 ms a tip on seat one shows, and at 5000 ms startRound
	 * runs. Its step at 10000 ms puts up the balances. The ante starts at 13000 ms and cards are
	 * dealt from 13700 ms. The tip sequence starts at 15000 ms, and the tap hint appears at 23000
	 * ms.
	 */
	public void startIntro(int timeToSeeCards, int timeToBalance) {
		updateProfile("onCreate", "1");
		anchorIcon.setVisibility(View.VISIBLE);
		anchorIcon.bringToFront();
		showSeeCardsTip(appContext.getResources().getString(R.string.seecardsimageclick_tooltip), anchorIcon);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showTip(appContext.getResources().getString(R.string.chipandseatnumber_tooltip), seatAvatarOne);
			}
		}, timeToSeeCards);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startRound(5000);
			}
		}, 5000);
	}

	/**
	 * Second intro step: it closes the first tips, shows seat three and hides the bottom bar and
	 * pot again. After 2500 ms it shows the next see-cards tip, and after 5000 ms
	 * startBalanceIntro.
	 */
	public void startRound(int timeToBalance) {
		dismissDialog(seeCardsDialog, timeToBalance);
		dismissDialog(seeCardsTipDialog, timeToBalance);
		updateProfile("onCreate", "2");
		bottomBar.setVisibility(View.INVISIBLE);
		potLayout.setVisibility(View.INVISIBLE);
		raiseAmountText.setText("0");
		showTip(appContext.getResources().getString(R.string.imonbalanceplayer1seat_tooltip), seatAvatarThree);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showSeeCardsTip(appContext.getResources().getString(R.string.seecardsphine_tooltip), anchorIcon);
			}
		}, 2500);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startBalanceIntro("3", "playerbalnce");
			}
		}, 5000);
	}

	/**
	 * Reveals both balances at startingChips and shows two modal tips, on the table card panel and
	 * on the anchor icon. After 3000 ms it dismisses them and posts the ante with showChipRaise(2,
	 * "1", "3"). After 5000 ms it starts the tip sequence.
	 */
	public void startBalanceIntro(String tagName, String from) {
		try {
			dismissDialog(seeCardsDialog, 5000);
			dismissDialog(seeCardsTipDialog, 5000);
			tableCardPanel.setVisibility(View.VISIBLE);
			potAmountText.setText(CommonMethods.getFormatedAmount((startingChips), CommonMethods.getCurrentLocale(appContext), "demoGame"));
			potAmountText.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			controlPanel.setVisibility(View.VISIBLE);
			showBetControls("getPotAmontToDealer");
			playerNameThree.setText("Disha");
			playerNameThree.setVisibility(View.VISIBLE);
			chipRowRight.setVisibility(View.VISIBLE);
			potAmountThreeText.setText(CommonMethods.getFormattedAmount(Integer.toString(startingChips)));
			potAmountThreeText.setVisibility(View.VISIBLE);
			// Both tips are modal, unlike most tips in this class. They stay until the 3000 ms
			// step dismisses them or a touch inside closes them.
			PopupBuilder builder = new PopupBuilder(appContext);
			builder.anchorView(tableCardPanel);
			builder.text(appContext.getResources().getString(R.string.tableamount_tooltip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(true);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			balanceTipDialog = builder.build();
			balanceTipDialog.show();
			builder = new PopupBuilder(appContext);
			builder.anchorView(anchorIcon);
			builder.text(appContext.getResources().getString(R.string.potballance_tooltip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(true);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			potTipDialog = builder.build();
			potTipDialog.show();
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissDialog(balanceTipDialog, 1000);
					dismissDialog(potTipDialog, 1000);
					showChipRaise(2, "1", "3");
				}
			}, 3000);
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showTipSequence("4", "cardsToolTip");
				}
			}, 5000);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Undoes a played hand so startIntro can run again. It re-enables the chaal controls disabled
	 * by the chaal tap and restores the SHOW label changed by showPlayerCards. It also hides the
	 * restart panel and dismisses any prompt left open.
	 */
	private void resetAfterShow() {
		tableRoot.setClickable(false);
		if (tapArrowIcon != null)
			tapArrowIcon.setVisibility(View.GONE);
		// The balance is written here as a plain number. startBalanceIntro writes the formatted
		// value again before anything parses it.
		potAmountText.setText("" + startingChips);
		restartPanel.setVisibility(View.INVISIBLE);
		showCardsLayout.setVisibility(View.INVISIBLE);
		tableCardPanel.setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.INVISIBLE);
		controlPanel.setVisibility(View.INVISIBLE);
		hiddenLabel.setVisibility(View.INVISIBLE);
		potAmountText.setVisibility(View.INVISIBLE);
		betAmountIcon.setVisibility(View.INVISIBLE);
		cardBackIcon.setVisibility(View.INVISIBLE);
		showLabel.setVisibility(View.INVISIBLE);
		showLabel.setAlpha(1f);
		showLabel.setClickable(true);
		showLabel.setText("SHOW");
		betAmountText.setVisibility(View.INVISIBLE);
		doubleBetIcon.setVisibility(View.INVISIBLE);
		halveBetButton.setVisibility(View.INVISIBLE);
		seatAvatarFour.setVisibility(View.INVISIBLE);
		potLayout.setVisibility(View.INVISIBLE);
		raiseAmountText.setText("");
		chaalTextView.setVisibility(View.INVISIBLE);
		chaalTextView.setText("CHAAL");
		chaalButton.setVisibility(View.INVISIBLE);
		seatThreeCardOne.setVisibility(View.INVISIBLE);
		seatThreeCardTwo.setVisibility(View.INVISIBLE);
		seatThreeCardThree.setVisibility(View.INVISIBLE);
		playerCardOne.setVisibility(View.INVISIBLE);
		playerCardTwo.setVisibility(View.INVISIBLE);
		playerCardThree.setVisibility(View.INVISIBLE);
		playerNameThree.setText("Disha");
		playerNameThree.setVisibility(View.INVISIBLE);
		seatAvatarThree.setVisibility(View.INVISIBLE);
		chipRowRight.setVisibility(View.INVISIBLE);
		GameDialog currentDealerDialog = dealerTipDialog;
		if (currentDealerDialog != null && currentDealerDialog.isShowing()) {
			dealerTipDialog.dismiss();
		}
		restartPanel.setVisibility(View.INVISIBLE);
		// These undo the chaal tap's disabling. currentRaise is not reset here because
		// showRaiseAmount assigns it fresh in the next hand before addRaise adds to it.
		chaalButton.setEnabled(true);
		chaalButton.setAlpha(1f);
		chaalTextView.setAlpha(1f);
		chaalTextView.setEnabled(true);
		showLabel.setClickable(true);
		showLabel.setAlpha(1f);
		if (showButton != null)
			showButton.setVisibility(View.GONE);
		if (tapArrowIcon != null)
			tapArrowIcon.setVisibility(View.GONE);
		if (tapAnimation != null)
			tapAnimation.stop();
		if (anteTipDialog != null)
			anteTipDialog.dismiss();
		if (seeCardsHintDialog != null)
			seeCardsHintDialog.dismiss();
		if (chaalPromptDialog != null)
			chaalPromptDialog.dismiss();
	}

	/**
	 * Shows a start-gravity tip on the given view unless muted is set. Each call overwrites
	 * seeCardsDialog, so startRound and startBalanceIntro can only dismiss the latest one.
	 */
	public void showSeeCardsTip(String message, ImageView imageViewId) {
		if (!muted) {
			PopupBuilder builder = new PopupBuilder(instance);
			builder.anchorView(imageViewId);
			builder.text("" + message);
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(instance.getResources().getColor(R.color.d_misc_text_color1));
			builder.arrowColor(instance.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(instance.getResources().getColor(R.color.d_tooltip_text_color));
			seeCardsDialog = builder.build();
			seeCardsDialog.show();
		}
	}

	/**
	 * Dismisses the dialog at once when it is non-null; timeOut does not delay it.
	 */
	public void dismissDialog(final GameDialog dialog, int timeOut) {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Deals three rounds of two cards, to the player (seat 1) and seat three, through
	 * animateChipDeal.
	 */
	public void animateAnte(String target) {
		animateChipDeal(2, 1, 3);
	}

	/**
	 * Builds the deal order and animates each card from the dealer badge to its slot, 200 ms
	 * apart. With loop 2, count1 1 and count2 3, the order is seat three, player, and so on for
	 * cards one to three. That gives six cards at 0, 200, ... 1000 ms. The see-cards button
	 * appears 600 ms after the player's third card.
	 */
	private void animateChipDeal(final int loop, int count1, int count2) {
		try {
			dealerBadge.setVisibility(View.VISIBLE);
			ArrayList<ImageView> chipList = new ArrayList<ImageView>();
			// Index i equal to count1 picks seat count1, every other index picks seat count2. With
			// loop 2 that is seat 3 first, then seat 1, for each card position.
			for (int i = 0; i < loop; i++) {
				if (i == count1) {
					chipList.add(getSeatView(1, "" + count1));
				} else {
					chipList.add(getSeatView(1, "" + count2));
				}
			}
			for (int i = 0; i < loop; i++) {
				if (i == count1) {
					chipList.add(getSeatView(2, "" + count1));
				} else {
					chipList.add(getSeatView(2, "" + count2));
				}
			}
			for (int i = 0; i < loop; i++) {
				if (i == count1) {
					chipList.add(getSeatView(3, "" + count1));
				} else {
					chipList.add(getSeatView(3, "" + count2));
				}
			}
			long delay = 0;
			for (int j = 0; j < chipList.size(); j++) {
				final ImageView chip = chipList.get(j);
				chip.setImageResource(R.drawable.icn_winnerchip);
				chip.setVisibility(View.INVISIBLE);
				if (chip != null) {
					int[] fromLocation = new int[2];
					int[] toLocation = new int[2];
					dealerBadge.getLocationOnScreen(fromLocation);
					chip.getLocationOnScreen(toLocation);

					// The card starts at the dealer badge's offset and ends at its own slot, both
					// measured now on screen.
					final TranslateAnimation anim1 = new TranslateAnimation(-(toLocation[0] - fromLocation[0]), 0, -(toLocation[1] - fromLocation[1]), 0);
					final AnimationSet as = new AnimationSet(true);
					as.addAnimation(anim1);
					// The rotation ends at 350 degrees for the player's first card and 370 for the
					// third. These equal the -10 and +10 degree tilts set in bindViewsAndLayout;
					// other cards end at 360.
					final ObjectAnimator anim2 = ObjectAnimator.ofFloat(chip, "rotation", 90f, chip.getId() == playerCardOne.getId() ? 350 : (chip.getId() == playerCardThree.getId() ? 370 : 360));
					final ObjectAnimator anim3 = ObjectAnimator.ofFloat(chip, "scaleX", 0.5f, 1f);
					final ObjectAnimator anim4 = ObjectAnimator.ofFloat(chip, "scaleY", 0.5f, 1f);

					// First and third cards of seats two to five slide in from a quarter card
					// width outside. The width used is the player's first card's, read now.
					final ObjectAnimator anim6 = ObjectAnimator.ofFloat(chip, "translationX", -playerCardOne.getWidth() / 4, 0);
					anim6.setDuration(600);
					final ObjectAnimator anim7 = ObjectAnimator.ofFloat(chip, "translationX", playerCardOne.getWidth() / 4, 0);
					anim7.setDuration(600);
					anim2.setDuration(600);
					anim3.setDuration(600);
					anim4.setDuration(600);
					anim2.setInterpolator(new AccelerateInterpolator());
					anim1.setDuration(600);
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							chip.setVisibility(View.VISIBLE);
							anim2.start();
							anim3.start();
							anim4.start();
							if (chip.getId() == seatTwoCardOne.getId() || chip.getId() == seatThreeCardOne.getId()
									|| chip.getId() == seatFourCardOne.getId() || chip.getId() == seatFiveCardOne.getId()) {
								anim6.start();
							}
							if (chip.getId() == seatTwoCardThree.getId() || chip.getId() == seatThreeCardThree.getId()
									|| chip.getId() == seatFourCardThree.getId() || chip.getId() == seatFiveCardThree.getId()) {
								anim7.start();
							}
							try {
								if (!muted) {
									MediaPlayerUtil.getInstance().playButtonClickSound(appContext,
											R.raw.carddeal);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							chip.startAnimation(as);
							// The player's third card is dealt last. 600 ms after it starts, once
							// its 600 ms animations have ended, the see-cards button is shown
							// unclickable and seat three's cards and joker icon appear.
							if (chip.getId() == playerCardThree.getId()) {
								uiHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										showButton.setVisibility(View.VISIBLE);
										showButton.setClickable(false);
										showSeeCards("3");
									}
								}, 600);
							}
						}
					}, delay);
					// The next card starts 200 ms after this one: the first at 0, then 200, 400
					// and so on.
					delay = (j + 1) * 200;
				}
			}
		} catch (OutOfMemoryError | Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Only tag "3" does anything. It shows the joker panel in front and makes seat three's three
	 * cards visible; any other tag leaves the table unchanged.
	 */
	public void showSeeCards(String tag) {
		try {
			if ("3".equalsIgnoreCase(tag)) {
				jokerPanel.setVisibility(View.VISIBLE);
				jokerIcon.setVisibility(View.VISIBLE);
				jokerIcon.setImageResource(R.drawable.joker);
				jokerPanel.bringToFront();
				setTripleVisibility(seatThreeCardOne, seatThreeCardTwo, seatThreeCardThree, View.VISIBLE);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Maps a seat number windex from 1 to 5, and a card position count from 1 to 3, to a card
	 * view. Seat 1 is the player's cards and seats 2 to 5 are the seat card slots. A windex that
	 * is not a number is logged and gives null.
	 */
	public ImageView getSeatView(int count, String windex) {
		try {
			switch (Integer.parseInt(windex)) {
			case 1: {
				if (count == 1) {
					return playerCardOne;
				}
				if (count == 2) {
					return playerCardTwo;
				}
				if (count == 3) {
					return playerCardThree;
				}
			}
			case 2: {
				if (count == 1) {
					return seatTwoCardOne;
				}
				if (count == 2) {
					return seatTwoCardTwo;
				}
				if (count == 3) {
					return seatTwoCardThree;
				}
			}
			case 3: {
				if (count == 1) {
					return seatThreeCardOne;
				}
				if (count == 2) {
					return seatThreeCardTwo;
				}
				if (count == 3) {
					return seatThreeCardThree;
				}
			}
			case 4: {
				if (count == 1) {
					return seatFourCardOne;
				}
				if (count == 2) {
					return seatFourCardTwo;
				}
				if (count == 3) {
					return seatFourCardThree;
				}
			}
			case 5: {
				if (count == 1) {
					return seatFiveCardOne;
				}
				if (count == 2) {
					return seatFiveCardTwo;
				}
				if (count == 3) {
					return seatFiveCardThree;
				}
			}
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Shows the ante tip, and after 2000 ms the tap tip with the arrow, making the see-cards
	 * button clickable. The tap arrow sprite starts now. If the button was already used and is
	 * gone by the 2000 ms mark, the sprite is stopped and the new tip closed at once. It also
	 * binds the see-cards button.
	 */
	public void showSeeCardsHint(String message, String from) {
		try {
			PopupBuilder builder = new PopupBuilder(appContext);
			builder.anchorView(anchorIcon);
			builder.text(appContext.getResources().getString(R.string.seecardonwhenyourturn_tooltip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources()
					.getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			anteTipDialog = builder.build();
			anteTipDialog.show();
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PopupBuilder builder = new PopupBuilder(appContext);
					builder.anchorView(tapArrowIcon);
					builder.text(appContext.getResources().getString(R.string.tapforyourturn_tooltip));
					builder.gravity(Gravity.END);
					builder.dismissOnOutsideTouch(false);
					builder.dismissOnInsideTouch(true);
					builder.modal(false);
					builder.animated(false);
					builder.showArrow(true);
					builder.arrowDrawable(R.drawable.d_points_bg);
					builder.backgroundColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.arrowColor(appContext.getResources()
							.getColor(R.color.d_misc_text_color));
					builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
					seeCardsHintDialog = builder.build();
					seeCardsHintDialog.show();
					tapArrowIcon.setVisibility(View.VISIBLE);
					showButton.setClickable(true);
					// The see-cards button was already used before this hint appeared
					if (showButton.getVisibility() == View.GONE) {
						if (tapAnimation != null) {
							tapAnimation.stop();
							tapArrowIcon.setBackgroundResource(0);
						}
						if (seeCardsHintDialog != null)
							seeCardsHintDialog.dismiss();
					}
				}
			}, 2000);
			// The sprite is built on the first call only, then reattached and restarted on later
			// hands.
			if (tapAnimation == null)
				tapAnimation = CommonMethods.getAnimatedGift(appContext, "animations/tap_arrow_sprite.PNG", 80, 10);
			tapArrowIcon.setBackgroundDrawable(tapAnimation);
			tapAnimation.start();
			setCardBack(jokerIcon);
			bindSeeCardsButton("displayseeCardsToolTip");
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setTripleVisibility(ImageView cards1, ImageView cards2, ImageView cards3, int visibilityID) {
		try {
			cards1.setVisibility(visibilityID);
			cards2.setVisibility(visibilityID);
			cards3.setVisibility(visibilityID);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	public void setCardBack(ImageView card) {
		card.setImageResource(R.drawable.player_card);
	}

	/**
	 * Flips the three cards back to face, with durations of 600, 450 and 300 ms for cards one to
	 * three. 500 ms later it loads their faces from the comma-separated names: "d11,d12,d13" loads
	 * cards/d11.png, cards/d12.png and cards/d13.png. Fewer names set fewer cards, and names past
	 * the third are ignored.
	 */
	public void animateCardsFlip(final ImageView cards1, final ImageView cards2, final ImageView cards3, String cards) {
		try {
			RotateAnimation rotate = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			rotate.setDuration(300);
			cards3.startAnimation(rotate);
			RotateAnimation rotate1 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			rotate1.setDuration(450);
			cards2.startAnimation(rotate1);
			RotateAnimation rotate2 = new RotateAnimation(-180, 0, Animation.ABSOLUTE, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			rotate2.setDuration(600);
			cards1.startAnimation(rotate2);
			final String[] cardNames = cards.split(",");
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (cardNames != null) {
						for (int i = 0; i < cardNames.length; i++) {
							if (i == 0) {
								Bitmap card12 = CommonMethods.getCardFromAsset("cards/" + cardNames[0] + ".png", appContext);
								cards1.setImageBitmap(card12);
								cards1.setVisibility(View.VISIBLE);
							}
							if (i == 1) {
								Bitmap card21 = CommonMethods.getCardFromAsset("cards/" + cardNames[1] + ".png", appContext);
								cards2.setImageBitmap(card21);
								cards2.setVisibility(View.VISIBLE);
							}
							if (i == 2) {
								Bitmap card32 = CommonMethods.getCardFromAsset("cards/" + cardNames[2] + ".png", appContext);
								cards3.setImageBitmap(card32);
								cards3.setVisibility(View.VISIBLE);
							}
							showButton.setVisibility(View.GONE);
						}
					}
				}
			}, 500);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Shows the info overlay, tips on the anchor icon and on the info image, and a repeating zoom
	 * on the info image. It then installs the bet controls, so the next tap on the table starts
	 * the betting stage.
	 */
	public void showCardsInfo(String from, String to) {
		try {
			cardsInfoIcon.setVisibility(View.VISIBLE);
			cardsInfoIcon.setBackgroundResource(R.drawable.d_information_icon);
			cardsInfoIcon.bringToFront();
			cardsInfoText.setVisibility(View.VISIBLE);
			showCardsPanel.setVisibility(View.VISIBLE);
			showCardsPanel.setClickable(true);
			PopupBuilder builder = new PopupBuilder(appContext);
			builder.anchorView(anchorIcon);
			builder.text(appContext.getResources().getString(R.string.youmissed_tooltip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			cardsInfoDialog = builder.build();
			cardsInfoDialog.show();
			builder = new PopupBuilder(appContext);
			builder.anchorView(cardsInfoIcon);
			builder.text(appContext.getResources().getString(R.string.cardsinfo_tooltip));
			builder.gravity(Gravity.START);
			builder.dismissOnOutsideTouch(false);
			builder.dismissOnInsideTouch(true);
			builder.modal(false);
			builder.animated(false);
			builder.showArrow(true);
			builder.arrowDrawable(R.drawable.d_points_bg);
			builder.backgroundColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.arrowColor(appContext.getResources().getColor(R.color.d_misc_text_color));
			builder.textColor(appContext.getResources().getColor(R.color.d_tooltip_text_color));
			cardsInfoSecondDialog = builder.build();
			cardsInfoSecondDialog.show();
			Animation animation = AnimationUtils.loadAnimation(appContext, R.anim.table_zoom_out);
			cardsInfoIcon.startAnimation(animation);
			bindBetControls("displayCardsInfo");
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Handles the SHOW tap. It dims the SHOW label and card icon so they cannot be tapped again,
	 * re-shows the whole bet bar and both hands, and puts the fixed d11 to d13 faces on the
	 * player's cards. It then calls dealCards to reveal seat three.
	 */
	public void showPlayerCards() {
		showLabel.setClickable(false);
		showLabel.setAlpha(0.5f);
		cardBackIcon.setClickable(false);
		cardBackIcon.setAlpha(0.5f);
		tableCardPanel.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		controlPanel.setVisibility(View.VISIBLE);
		hiddenLabel.setVisibility(View.INVISIBLE);
		betAmountIcon.setVisibility(View.VISIBLE);
		cardBackIcon.setVisibility(View.VISIBLE);
		showLabel.setVisibility(View.VISIBLE);
		showLabel.setText("SHOW");
		betAmountText.setVisibility(View.VISIBLE);
		doubleBetIcon.setVisibility(View.VISIBLE);
		halveBetButton.setVisibility(View.VISIBLE);
		potAmountText.setVisibility(View.VISIBLE);
		seatAvatarFour.setVisibility(View.VISIBLE);
		bottomBar.setBackgroundResource(R.drawable.d_table_no_background);
		potLayout.setVisibility(View.VISIBLE);
		chaalTextView.setVisibility(View.VISIBLE);
		chaalTextView.setText("CHAAL");
		chaalButton.setVisibility(View.VISIBLE);
		seatThreeCardOne.setVisibility(View.VISIBLE);
		seatThreeCardTwo.setVisibility(View.VISIBLE);
		seatThreeCardThree.setVisibility(View.VISIBLE);
		playerCardOne.setVisibility(View.VISIBLE);
		playerCardTwo.setVisibility(View.VISIBLE);
		playerCardThree.setVisibility(View.VISIBLE);
		Bitmap card32 = CommonMethods.getCardFromAsset("cards/d11.png", appContext);
		playerCardOne.setImageBitmap(card32);
		Bitmap card211 = CommonMethods.getCardFromAsset("cards/d12.png", appContext);
		playerCardTwo.setImageBitmap(card211);
		Bitmap card321 = CommonMethods.getCardFromAsset("cards/d13.png", appContext);
		playerCardThree.setImageBitmap(card321);
		playerNameThree.setText("Disha");
		playerNameThree.setVisibility(View.VISIBLE);
		setImageName("3", "3", "g", seatAvatarThree);
		dealCards();
	}

	/**
	 * Pays the pot into the player's balance. A label with the amount flies from the dealer badge
	 * to potAmountText in 700 ms, then the balance counts up by that amount. Example: a balance of
	 * 9000 plus a pot of 2000 gives 11000. A doubled chaal, 8500 plus 2500, reaches the same
	 * total.
	 */
	private void addWinnings(final String commaSepratepotAmountBet) {
		try {
			raiseAmountText.setText("0");
			// The label starts at the dealer badge and the offset carries it to the balance label,
			// the reverse of showRaiseAmount's direction.
			View source = dealerBadge;
			final int[] fromLocation = new int[2];
			final int[] toLocation = new int[2];
			potAmountText.getLocationOnScreen(fromLocation);
			source.getLocationOnScreen(toLocation);
			final TextView flyingText = new TextView(appContext);
			flyingText.setBackgroundResource(R.drawable.d_number_icon);
			flyingText.setTextColor(Color.WHITE);
			flyingText.setText(CommonMethods.getFormattedAmount(commaSepratepotAmountBet));
			flyingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
			flyingText.setGravity(Gravity.CENTER);
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(potAmountTwoText.getWidth(), potAmountTwoText.getHeight());
			params.leftMargin = toLocation[0];
			params.topMargin = toLocation[1];
			flyingText.setLayoutParams(params);
			tableRoot.addView(flyingText, params);
			TranslateAnimation anim1 = new TranslateAnimation(0, fromLocation[0] - toLocation[0], 0, fromLocation[1] - toLocation[1]);
			anim1.setDuration(700);
			try {
				if (!muted) {
					MediaPlayerUtil.getInstance().playButtonClickSound(appContext,
							R.raw.movechip);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			flyingText.startAnimation(anim1);
			// The balance text parses to 0 when empty. An amount that does not parse as an integer
			// throws, and the catch below logs it with the balance unchanged.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					flyingText.post(new Runnable() {
						@Override
						public void run() {
							try {
								ViewGroup vg1 = (ViewGroup) flyingText.getParent();
								flyingText.clearAnimation();
								vg1.removeView(flyingText);
								TextView balanceText = potAmountText;
								if (balanceText != null && commaSepratepotAmountBet != null
										&& !"".equalsIgnoreCase(commaSepratepotAmountBet)) {
									int totalAmt = 0;
									if (balanceText.getText() != null
											&& !"".equalsIgnoreCase("" + balanceText.getText())) {
										totalAmt = Integer
												.parseInt(CommonMethods.removeSpecialCharacterFromString(balanceText.getText().toString()));
									}
									int totAmt = Integer.parseInt(commaSepratepotAmountBet) + totalAmt;
									CommonMethods.displayNumberIncAnimation("1", "" + totalAmt, "" + totAmt, balanceText, "winner", appContext);
								}
							} catch (OutOfMemoryError | Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 700);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Posts seat three's matching bet: a label with the amount flies from the destination balance
	 * to raiseAmountText in 1000 ms. On landing currentRaise grows by 500 and showNameTooltip
	 * continues the script. showRaiseAmount calls it with "500" and "3".
	 */
	public void addRaise(String commaSepratepotAmountBet, String target) {
		try {
			View source = raiseAmountText;
			final int[] fromLocation = new int[2];
			final int[] toLocation = new int[2];
			source.getLocationOnScreen(fromLocation);
			TextView dest = null;
			if ("1".equalsIgnoreCase(target)) {
				dest = potAmountText;
			}
			if ("2".equalsIgnoreCase(target)) {
				dest = potAmountTwoText;
			}
			if ("3".equalsIgnoreCase(target)) {
				dest = potAmountThreeText;
			}
			if ("4".equalsIgnoreCase(target)) {
				dest = potAmountFourText;
			}
			if ("5".equalsIgnoreCase(target)) {
				dest = potAmountFiveText;
			}
			dest.getLocationOnScreen(toLocation);
			// The balance is computed from startingChips, not from its current text. With "500":
			// 10000 - 500 - 500 = 9000.
			dest.setText(CommonMethods.getFormattedAmount(Integer.toString(startingChips - raiseStep - Integer.parseInt(commaSepratepotAmountBet))));
			final TextView flyingText = new TextView(appContext);
			flyingText.setBackgroundResource(R.drawable.d_number_icon);
			flyingText.setTextColor(Color.WHITE);
			flyingText.setText(CommonMethods.getFormattedAmount(commaSepratepotAmountBet));
			flyingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, potAmountTwoText.getTextSize());
			flyingText.setGravity(Gravity.CENTER);
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chipRowLeft.getWidth(), chipRowLeft.getHeight());
			params.leftMargin = toLocation[0];
			params.topMargin = toLocation[1];
			flyingText.setLayoutParams(params);
			tableRoot.addView(flyingText, params);
			TranslateAnimation anim1 = new TranslateAnimation(0, fromLocation[0] - toLocation[0], 0, fromLocation[1] - toLocation[1]);
			anim1.setDuration(1000);
			try {
				if (!muted) {
					MediaPlayerUtil.getInstance().playButtonClickSound(appContext, R.raw.movechip);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			flyingText.startAnimation(anim1);
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					flyingText.post(new Runnable() {
						@Override
						public void run() {
							try {
								ViewGroup vg1 = (ViewGroup) flyingText.getParent();
								flyingText.clearAnimation();
								vg1.removeView(flyingText);
								// The pot grows by a fixed 500 whatever amount was passed, so a
								// 500 chaal takes currentRaise from 1500 to 2000. The raise text
								// then shows that value formatted.
								currentRaise = currentRaise + 500;
								raiseAmountText.setText(CommonMethods.getFormattedAmount(Integer.toString(currentRaise)));
								showNameTooltip("7", "showRaiseAnim");
							} catch (OutOfMemoryError | Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 1000);
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	// Back navigation is disabled during the demo game
	@Override
	public void onBackPressed() {
	}
}
