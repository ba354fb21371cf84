/*
 * Builds and shows a full-screen bonus popup that displays chip and coin rewards and lets the
 * player either collect them or, when the bonus type is listed in the shared double-up data,
 * double them through a video ad. The constructor runs setupDialog, which sizes the window to
 * landscape screen dimensions, sets texts and the collect and close handlers, and for most types
 * shows the dialog. Ten milliseconds later it scales the inner views as fractions of that size and
 * picks collect mode or double-up mode. addDialog and removeDialog keep this instance in
 * AppDataContainer, where the 20-second timer, collect and close paths look it up before they
 * close it, message the server, schedule the lobby auto game start and open the referral bonus
 * popup.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.model.KeyValuePair;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;

/**
* Bonus dialog is class to handle bonus popup in different screen resolution as per the size calculation of bonus popup background.
* In this class we manage bonus popup background size and sizes of different components inside the bonus dialog like
* it set size for Left and Right Bonus image, Double Up image, Chips count, Coins Count, Collect button for Lobby slots and
* Double up button for Double up bonus slots.
*
* According to user event we perform the collect bonus or double Up button click.
*
*/
public class BonusDialog extends AppDialog {

	/**
	 * Guards the collect button against repeat presses. It is reset to false in setupDialog and
	 * set to true on the first press, so later presses only play the click sound.
	 */
	private boolean collected;
	/**
	 * Frame animation built from a sprite sheet and played behind chipsCoinCollectedImage on
	 * collect. It is null-checked before use, so a null result only skips the coin shower effect
	 * and its sound, not the collect itself.
	 */
	AnimationDrawable coinAnimation;
	/**
	 * After the amount classification this holds "nochipscoins", "chips", "coins" or "coinschips".
	 * It stays "" if no branch matches or parsing throws. The RB, RefferedBonus, HB and LBUpdate
	 * branches show the dialog only when it is not "nochipscoins".
	 */
	private String rewardType = "";
	/**
	 * Carries only the 20-second auto-collect task. The collect press and the dismiss listener
	 * clear it with removeCallbacksAndMessages(null). The 10 ms layout task and the 2-second
	 * collect task go to separate Handler objects, so clearing this one never cancels them.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Constructor of class to setup the component of dialog
	 * 
	 * @param context : context the dialog is shown from, for ex. LobbyActivity.
	 * @param rewardScheduleType : not used by this dialog
	 * @param individualChips1 : chips reward
	 * @param individualCoins1 : coins reward
	 * @param type : type of bonus (WB, RB, HB, RefferedBonus, LBUpdate or a type starting with D)
	 * @param nextCycleTimeInMins : minutes shown in the RB message
	 * @param livedinScheme : not used by this dialog
	 */
	public BonusDialog(Context context, int rewardScheduleType, String individualChips1, String individualCoins1, String type, String nextCycleTimeInMins, String livedinScheme)
	{
		super(context);
		// setupDialog runs during construction and, for most types, calls
		// applyImmersiveModeAndShowDialog. The caller can therefore get back a dialog that is
		// already on screen.
		setupDialog(context, individualChips1, individualCoins1, type, nextCycleTimeInMins);
		
	}

	@Override
	public void addDialog(){
		// Registers this instance as the dialog that the timer, collect and close handlers fetch,
		// test with isShowing and close. A later BonusDialog registering itself replaces this
		// reference.
		AppDataContainer.getInstance().setBonusDialog(this);
	}

	@Override
	public void removeDialog(){
		// Once the reference is cleared, the 20-second timer's null check fails and that task does
		// nothing at all: no message, no auto game start and no referral popup.
		AppDataContainer.getInstance().setBonusDialog(null);
	}
	
	
	/**
	 * SetupDialog is the function to setup the dialog with its content and appropriate data
	 */
	private void setupDialog(final Context context, String individualChips1, String individualCoins1, final String type, String nextCycleTimeInMins) {
		Window window = getWindow();
		final int bonusDialogWidth;
		final int bonusDialogHeight;
		// Android requires window features to be requested before content is added, so this call
		// has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bonus_dialog);
		// Screen size is measured against the lobby menu layout, so LobbyActivity.getInstance()
		// must already be set when this dialog is built.
		int[] screenSize = CommonMethods.getScreenWidthAndHeight(context,
				LobbyActivity.getInstance().getMenuLayout());
		int screenWidth = screenSize[0];
		int screenHeight = screenSize[1];
		// The larger side always becomes the width, so the layout is landscape. For example, a
		// portrait reading of 1080 x 1920 gives a 1920 x 1080 dialog.
		if (screenWidth < screenHeight) {
			bonusDialogWidth = screenHeight;
			bonusDialogHeight = screenWidth;
		} else {
			bonusDialogWidth = screenWidth;
			bonusDialogHeight = screenHeight;
		}

		// The window spans the whole landscape area on a transparent background, so only bgLayout
		// and its children are visible.
		window.setLayout(bonusDialogWidth, bonusDialogHeight);
		window.setBackgroundDrawableResource(R.drawable.transparent_bg);
		window.setGravity(Gravity.CENTER);
		window.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// With cancelable off, the back key and outside touches do nothing. The dialog closes only
		// through collect, close, the 20-second timer or outside code.
		setCancelable(false);

		final ImageView cancelButton = (ImageView) findViewById(R.id.close);
		final ImageView leftRightImage = (ImageView)findViewById(R.id.left_right);
		final Button collectButton = (Button) findViewById(R.id.collectBtn);
		final RelativeLayout bgLayout = (RelativeLayout)findViewById(R.id.bgLayout);
		final RelativeLayout chipsLayout = (RelativeLayout) findViewById(R.id.chipsLayout);
		final RelativeLayout coinsLayout = (RelativeLayout) findViewById(R.id.conisLayout);
		TextView titleTextView = (TextView)findViewById(R.id.title);
		TextView messageTextView = (TextView)findViewById(R.id.message);
		final ImageView chipsCoinCollectedImage = (ImageView)findViewById(R.id.chipscoinsCollected);
		final RelativeLayout buttonLayout = (RelativeLayout)findViewById(R.id.button_layout);
		final ImageView chipsCoinImage = (ImageView)findViewById(R.id.img_sp_level);
		final ImageView coinsCoinImage = (ImageView)findViewById(R.id.img_sp_level2);
		final TextView chipFaceView = (TextView)findViewById(R.id.chip_face_view);
		final TextView coinFaceView = (TextView)findViewById(R.id.coin_face_view);
		final ImageView leftImage = (ImageView)findViewById(R.id.double_up_left);
		final TextView rateText = (TextView)findViewById(R.id.rate_text);
		final ImageView rightImage = (ImageView)findViewById(R.id.double_up_right);
		final RelativeLayout doublaupLayout = (RelativeLayout)findViewById(R.id.inner_button_layout);
		
		// The close button stays hidden unless the double-up scan below finds this type, so in
		// collect mode the player cannot close without collecting.
		cancelButton.setVisibility(View.INVISIBLE);
		
		try
		{
			// View sizing, the mode choice and the start of the 20-second timer run in a task
			// posted 10 ms later. They therefore happen after the rest of setupDialog, including
			// the text setup and any show call. The surrounding try covers only the posting, not
			// exceptions raised later inside run.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run() {
					// The background takes 52.7% of the dialog width and 71% of its height, with
					// truncation. For 1920 x 1080 this gives 1011 x 766, and later sizes below are
					// fractions of these two numbers.
					float width = 0.527f;
					float height = 0.71f;
					RelativeLayout.LayoutParams bgLayoutParams =  (RelativeLayout.LayoutParams)bgLayout.getLayoutParams();
					bgLayoutParams.width = (int) (bonusDialogWidth * width);
					bgLayoutParams.height = (int) (bonusDialogHeight * height);
					bgLayout.setLayoutParams(bgLayoutParams);
					bgLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bonus_3));


					// This image is sized from the full dialog, not from bgLayout: 599 x 449 for
					// 1920 x 1080. Its negative top margin of 3% of the height, -32 px there,
					// pulls it upward.
					width = 0.312f;
					height = 0.416f;
					RelativeLayout.LayoutParams leftRightImageLayoutParams =  (RelativeLayout.LayoutParams)leftRightImage.getLayoutParams();
					leftRightImageLayoutParams.width = (int) (bonusDialogWidth * width);
					leftRightImageLayoutParams.height = (int) (bonusDialogHeight * height);
					leftRightImageLayoutParams.topMargin = (int) -(bonusDialogHeight * 0.03f);
					leftRightImage.setLayoutParams(leftRightImageLayoutParams);



					// The button strip spans the background width, is 10.4% of its height and
					// starts 62% down. With a 766 px background it is 79 px tall at a 474 px top
					// margin.
					RelativeLayout.LayoutParams buttonLayoutLayoutParams =  (RelativeLayout.LayoutParams)buttonLayout.getLayoutParams();
					buttonLayoutLayoutParams.width = bgLayoutParams.width;
					buttonLayoutLayoutParams.height = (int) (bgLayoutParams.height * 0.104f);
					buttonLayoutLayoutParams.topMargin = (int) (bgLayoutParams.height * 0.62f);
					buttonLayout.setLayoutParams(buttonLayoutLayoutParams);




					// Both reward icons are square at 8% of the background width, for example 80 x
					// 80 for a 1011 px background.
					RelativeLayout.LayoutParams chipsCoinCollectedImageLayoutParams =  (RelativeLayout.LayoutParams)chipsCoinImage.getLayoutParams();
					chipsCoinCollectedImageLayoutParams.width = (int) (bgLayoutParams.width * 0.08f);
					chipsCoinCollectedImageLayoutParams.height = (int) (bgLayoutParams.width * 0.08f);;
					chipsCoinImage.setLayoutParams(chipsCoinCollectedImageLayoutParams);

					RelativeLayout.LayoutParams coinsCoinCollectedImageLayoutParams =  (RelativeLayout.LayoutParams)coinsCoinImage.getLayoutParams();
					coinsCoinCollectedImageLayoutParams.width = (int) (bgLayoutParams.width * 0.08f);
					coinsCoinCollectedImageLayoutParams.height = (int) (bgLayoutParams.width * 0.08f);;
					coinsCoinImage.setLayoutParams(coinsCoinCollectedImageLayoutParams);


					// Each amount text is 30% of the background width, 303 px, with a left margin
					// of 15% of that width, 45 px. Aligning its top and bottom to the icon and
					// centring its gravity keeps the number vertically centred on the icon.
					RelativeLayout.LayoutParams chipsLayoutParams =  (RelativeLayout.LayoutParams)chipFaceView.getLayoutParams();
					chipsLayoutParams.width = (int) (bgLayoutParams.width * 0.3f);
					chipsLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;;
					chipsLayoutParams.leftMargin = (int) (chipsLayoutParams.width * 0.15f);
					chipsLayoutParams.addRule(RelativeLayout.ALIGN_TOP, chipsCoinImage.getId());
					chipsLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, chipsCoinImage.getId());
					chipFaceView.setGravity(Gravity.CENTER);
					chipFaceView.setLayoutParams(chipsLayoutParams);

					RelativeLayout.LayoutParams coinsLayoutParams  =  (RelativeLayout.LayoutParams)coinFaceView.getLayoutParams();
					coinsLayoutParams.width  = (int) (bgLayoutParams.width * 0.3f);
					coinsLayoutParams .height = ViewGroup.LayoutParams.WRAP_CONTENT;
					coinsLayoutParams .leftMargin = (int) (coinsLayoutParams .width * 0.15f);
					coinsLayoutParams.addRule(RelativeLayout.ALIGN_TOP, coinsCoinImage.getId());
					coinsLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, coinsCoinImage.getId());
					coinFaceView.setLayoutParams(coinsLayoutParams);


					// Only coinsLayout gets this left margin of 5.85% of the background width, 59
					// px for 1011. chipsLayout keeps the margin from the layout file.
					RelativeLayout.LayoutParams chipsCoinLayoutParams =  (RelativeLayout.LayoutParams)coinsLayout.getLayoutParams();
					chipsCoinLayoutParams.width  = (int)(ViewGroup.LayoutParams.WRAP_CONTENT);
					chipsCoinLayoutParams.height =   (int)(ViewGroup.LayoutParams.WRAP_CONTENT);
					chipsCoinLayoutParams.leftMargin = (int)(bgLayoutParams.width * 0.0585f);
					coinsLayout.setLayoutParams(chipsCoinLayoutParams);


					// The double-up row is pushed down 5% of the background height and the collect
					// button 6%, which is 38 px and 45 px for a 766 px background.
					RelativeLayout.LayoutParams innerButtonLayoutLayoutParams =  (RelativeLayout.LayoutParams)doublaupLayout.getLayoutParams();
					innerButtonLayoutLayoutParams.topMargin = (int) (bgLayoutParams.height * 0.05f);
					doublaupLayout.setLayoutParams(innerButtonLayoutLayoutParams);

					RelativeLayout.LayoutParams collectBtnLayoutParams =  (RelativeLayout.LayoutParams)collectButton.getLayoutParams();
					collectBtnLayoutParams.topMargin = (int) (bgLayoutParams.height * 0.06f);
					collectButton.setLayoutParams(collectBtnLayoutParams);


					// Each double-up image gets a height from the background and a width that
					// keeps its drawable's intrinsic aspect ratio. The float cast avoids integer
					// division. For example, an 84 px height and a 200 x 100 drawable give a width
					// of 168.
					final Drawable da = context.getResources().getDrawable(R.drawable.double_up_left);
					RelativeLayout.LayoutParams leftImageLayoutParams =  (RelativeLayout.LayoutParams)leftImage.getLayoutParams();
					leftImageLayoutParams.height = (int) (bgLayoutParams.height * 0.11f);
					leftImageLayoutParams.width =  (int) ((float) leftImageLayoutParams.height  * da.getIntrinsicWidth()/ da.getIntrinsicHeight());
					leftImageLayoutParams.topMargin = (int) (bgLayoutParams.height * 0.02f);
					leftImage.setLayoutParams(leftImageLayoutParams);

					final Drawable da1 = context.getResources().getDrawable(R.drawable.double_up_right);
					RelativeLayout.LayoutParams rightImageLayoutParams =  (RelativeLayout.LayoutParams)rightImage.getLayoutParams();
					rightImageLayoutParams.height = (int) (bgLayoutParams.height * 0.13f);
					rightImageLayoutParams.width =  (int) ((float) rightImageLayoutParams.height  * da1.getIntrinsicWidth()/ da1.getIntrinsicHeight());
					// The right image is 13% of the background height, so it is slightly taller
					// than the left one at 11%. Its negative left margin of 8% of the left image's
					// width makes the two overlap slightly.
					rightImageLayoutParams.leftMargin = (int) -(leftImageLayoutParams.width * 0.08f);
					rightImage.setLayoutParams(rightImageLayoutParams);

					// Scans the double-up list in order. Each entry whose value differs from type
					// switches to collect mode, and the first entry that equals type, ignoring
					// case, switches to double-up mode and stops the scan. For values ["HB","WB"]
					// and type "wb", the first entry sets collect mode and the second sets
					// double-up. A null list leaves the layout's own visibilities in place.
					ArrayList<KeyValuePair> endedSlotsData = AppDataContainer.getInstance().getDoubleUpBonusData();
					if(endedSlotsData != null) {
						for (int i = 0; i < endedSlotsData.size(); i++) {
							if(!endedSlotsData.get(i).getValue().equalsIgnoreCase(type)){
								collectButton.setVisibility(View.VISIBLE);
								chipsCoinCollectedImage.setVisibility(View.VISIBLE);
								leftImage.setVisibility(View.GONE);
								rightImage.setVisibility(View.GONE);
								rateText.setVisibility(View.GONE);
								cancelButton.setVisibility(View.INVISIBLE);
							} else{
								leftImage.setVisibility(View.VISIBLE);
								rightImage.setVisibility(View.VISIBLE);
								rateText.setVisibility(View.VISIBLE);
								cancelButton.setVisibility(View.VISIBLE);
								collectButton.setVisibility(View.INVISIBLE);
								chipsCoinCollectedImage.setVisibility(View.INVISIBLE);
								break;
							}
						}
						// An empty list skips the loop entirely, so collect mode has to be set
						// here explicitly.
						if(endedSlotsData.size() == 0){
							collectButton.setVisibility(View.VISIBLE);
							chipsCoinCollectedImage.setVisibility(View.VISIBLE);
							leftImage.setVisibility(View.GONE);
							rightImage.setVisibility(View.GONE);
							rateText.setVisibility(View.GONE);
							cancelButton.setVisibility(View.INVISIBLE);
						}
					}

					// Without the double up option the bonus is collected automatically after 20 seconds
					if(leftImage.getVisibility()==View.GONE){
						// The timer acts only if the registered dialog exists and is showing. Its
						// dismiss call fires the dismiss listener, which clears this handler.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									if(AppDataContainer.getInstance().getBonusDialog() != null && AppDataContainer.getInstance().getBonusDialog().isShowing()){
										AppDataContainer.getInstance().getBonusDialog().dismiss();
										try {
											if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
												// The closing paths schedule the auto game start
												// with MyApplication.startGameTimer. The branches
												// that show the dialog use LobbyActivity's
												// autoStartTimer instead.
												LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "bonusDialogCloseinhandler");
											}
										} catch (Exception e) {
											CommonMethods.displayStackTrace(e);
										}

										// The type picks the server message: RefferedBonus sends
										// the referred message, LBUpdate sends the leaderboard
										// message, and every other type sends the collect message.
										// The collect button uses the same mapping.
										if("RefferedBonus".equalsIgnoreCase(type)){
											if(MainActivity.getInstance() != null  && MainActivity.getInstance().getChannelFuture() != null) {
												LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().referredBonusMessage(MainActivity.getInstance().userSession.getUserId()),
														MainActivity.getInstance().getChannelFuture());
											}
										} else if("LBUpdate".equalsIgnoreCase(type)){
											if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
												LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().leaderboardBonusMessage(MainActivity.getInstance().userSession.getUserId()),
														MainActivity.getInstance().getChannelFuture());
											}
										} else {
											if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
												LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildCollectBonus(MainActivity.getInstance().userSession.getUserId()),
														MainActivity.getInstance().getChannelFuture());
											}
										}

										// The referral popup opens after the bonus popup closes,
										// with the referral totals from preferences and this bonus
										// type. It opens whether or not the lobby channel was
										// available to send the message.
										String totalReferrers = AppPrefsUtils.getInstance(context).getUserBonusStatus(MainActivity.getInstance().userSession.getUserId());
										String totalBonus = AppPrefsUtils.getInstance(context).getReferredChips();
										String bonusType = AppPrefsUtils.getInstance(context).getReferredCoins();
										LobbyActivity.getInstance().openReferralBonus(totalBonus, bonusType, type, totalReferrers);
									}
								} catch (OutOfMemoryError | Exception e) {
									CommonMethods.displayStackTrace(e);
								}
							}
						}, 20000);
					}
				}
			}, 10);
		}catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		// Concatenating with "" gives the text "null" for a null argument. These raw texts are
		// replaced by formatted amounts when the classification below matches.
		String individualChips = individualChips1 + "";
		chipFaceView.setText(individualChips);
		String individualCoins = individualCoins1 + "";
		coinFaceView.setText(individualCoins);

		// Starts the button at full opacity and enabled. The first collect press dims it to half
		// opacity and disables it.
		collectButton.setAlpha((float) 1.0);
		collectButton.setEnabled(true);
		collectButton.setClickable(true);
		
		collected = false;
		coinAnimation = null;
		// The animation is built once here, so each dialog owns its own instance. It is started
		// only by the first collect press.
		coinAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(context, "animations/collect_chips.png", 84, 24, 4, 6);
		
		collectButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
				// The click sound plays on every press, but only the first press runs this block.
				if(!collected)
				{
					collected = true;
					// Cancels the pending 20-second auto-collect so it cannot fire during the
					// 2-second animation below and repeat the server message and the referral
					// popup.
					handler.removeCallbacksAndMessages(null);
					collectButton.setAlpha((float) 0.5);
					collectButton.setEnabled(false);
					collectButton.setClickable(false);
					if(coinAnimation != null)
					{
						MediaPlayerUtil.getInstance().playBonusCollectSound(context, R.raw.coins_shower);
						chipsCoinCollectedImage.setBackgroundDrawable(coinAnimation);
						coinAnimation.start();
					}

					// The 2-second delay lets the coin shower play before the message is sent and
					// the dialog closes. Because this task is on its own Handler, it still runs if
					// the dialog is dismissed by another path in the meantime.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if("RefferedBonus".equalsIgnoreCase(type)){
								if(MainActivity.getInstance() != null  && MainActivity.getInstance().getChannelFuture() != null) {
									LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().referredBonusMessage(MainActivity.getInstance().userSession.getUserId()),
											MainActivity.getInstance().getChannelFuture());
								}
							} else if("LBUpdate".equalsIgnoreCase(type)){
								if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
									LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().leaderboardBonusMessage(MainActivity.getInstance().userSession.getUserId()),
											MainActivity.getInstance().getChannelFuture());
								}
							} else {
								if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
									LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildCollectBonus(MainActivity.getInstance().userSession.getUserId()),
											MainActivity.getInstance().getChannelFuture());
								}
							}

							// cancel() dismisses the registered dialog through the cancel path,
							// which also fires the dismiss listener that clears handler.
							if(AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getBonusDialog() != null && AppDataContainer.getInstance().getBonusDialog().isShowing()){
								AppDataContainer.getInstance().getBonusDialog().cancel();
							}

							try {
								if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
									LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "bonusDialogCloseincollectbtnclick");
								}
							} catch (Exception e) {
								CommonMethods.displayStackTrace(e);
							}
							// The pending 20 s auto-collect was already removed when collect was
							// pressed, so the collect message and the referral dialog are not
							// triggered a second time by the timer.
							if(handler != null){
								handler.removeCallbacksAndMessages(null);
							}

							String totalReferrers = AppPrefsUtils.getInstance(context).getUserBonusStatus(MainActivity.getInstance().userSession.getUserId());
							String totalBonus = AppPrefsUtils.getInstance(context).getReferredChips();
							String bonusType = AppPrefsUtils.getInstance(context).getReferredCoins();
							LobbyActivity.getInstance().openReferralBonus(totalBonus, bonusType, type, totalReferrers);
							// Clearing the background releases the animation from the view and
							// stopBonusSound ends the coin shower sound, once the referral popup
							// has been requested.
							chipsCoinCollectedImage.setBackgroundDrawable(null);
							MediaPlayerUtil.getInstance().stopBonusSound();
						}
					}, 2000);
				}
			}	
		});
		
			// Amounts are truncated to whole numbers
			String individualChipsInteger=""+(int)Double.parseDouble(individualChips1);
			String individualCoinInteger=""+(int)Double.parseDouble(individualCoins1);

			// Any exception in this classification is swallowed without logging. rewardType then
			// keeps whatever it held, possibly "". For the types that check rewardType, "" still
			// counts as a reward and the dialog is shown.
			try 
			{
				// With both amounts truncated to "0", for example "0.4" and "0", neither reward
				// row is changed and the type branches below either skip showing the dialog or
				// show it with no amount in the message.
				if("0".equals(individualChipsInteger) && "0".equals(individualCoinInteger))
				{
					rewardType = "nochipscoins";
				} 
				else if("0".equals(individualCoinInteger) && individualChipsInteger != null && !"0".equals(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger)) 
				{
					// Chips only: for example "150.7" chips and "0" coins become "150" and the
					// chips row. The amount is re-parsed and formatted with
					// CommonMethods.getFormattedAmount, and the coins row is hidden.
					rewardType = "chips";
					chipFaceView.setText(""+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualChipsInteger)))));
					chipsLayout.setVisibility(View.VISIBLE);
					coinsLayout.setVisibility(View.GONE);
					
				} else if("0".equals(individualChipsInteger) && individualCoinInteger != null && !"".equalsIgnoreCase(individualCoinInteger) && !"0".equals(individualCoinInteger)) 
				{
					// Coins only, the mirror of the chips case: the coins row shows the formatted
					// amount and the chips row is hidden.
					rewardType = "coins";
					coinFaceView.setText(""+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualCoinInteger)))));
					coinsLayout.setVisibility(View.VISIBLE);
					chipsLayout.setVisibility(View.GONE);
					
				} else if(individualChipsInteger != null && !"null".equalsIgnoreCase(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger) && individualCoinInteger != null && !"null".equalsIgnoreCase(individualCoinInteger) && !"".equalsIgnoreCase(individualCoinInteger)) 
				{
					// Both amounts are non-zero here, so both rows are shown with formatted
					// amounts.
					rewardType = "coinschips";
					chipFaceView.setText(""+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualChipsInteger)))));
					coinFaceView.setText(""+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualCoinInteger)))));
					coinsLayout.setVisibility(View.VISIBLE);
					chipsLayout.setVisibility(View.VISIBLE);
					
				} 
			
			} catch(Exception e)
			{
				
			}
			
			// For WB the message names the won amounts, and the dialog is shown only when at least
			// one amount is non-zero. The popup counter is incremented and the auto game start is
			// scheduled even when both amounts are zero and nothing is shown.
			if("WB".equalsIgnoreCase(type))
			{
				try {
					collectButton.setText(context.getResources().getString(R.string.collect_but).toUpperCase());
					titleTextView.setText(R.string.daily_bonus);
					
					if(!"0".equals(individualChipsInteger) || !"0".equals(individualCoinInteger))
					{				
					if("0".equals(individualCoinInteger) && individualChipsInteger != null && !"0".equals(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger)) {
						messageTextView.setText(context.getResources().getString(R.string.youhavewon) +" "+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualChipsInteger))))+ " " +context.getResources().getString(R.string.chips_txt_wb));
						applyImmersiveModeAndShowDialog(this, context);
					} else if("0".equals(individualChipsInteger) && individualCoinInteger != null && !"".equalsIgnoreCase(individualCoinInteger) && !"0".equals(individualCoinInteger)) {
						messageTextView.setText(context.getResources().getString(R.string.youhavewon) +" "+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualCoinInteger))))+ " " +context.getResources().getString(R.string.coins_txt_wb));
						applyImmersiveModeAndShowDialog(this, context);
					} else if(individualChipsInteger != null && !"null".equalsIgnoreCase(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger) && individualCoinInteger != null && !"null".equalsIgnoreCase(individualCoinInteger) && !"".equalsIgnoreCase(individualCoinInteger)) {
						messageTextView.setText(context.getResources().getString(R.string.youhavewon) +" "+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualChipsInteger)))) + " " +context.getResources().getString(R.string.chips_txt_wb)+" & "+CommonMethods.getFormattedAmount((Integer.toString((int)Double.parseDouble(individualCoinInteger))))+ " " +context.getResources().getString(R.string.coins_txt_wb));
						applyImmersiveModeAndShowDialog(this, context);
					}
					}
					
					try {
						if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
						{
							AppDataContainer.getInstance().autoGameStartPopupCounter++;
							LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				
			} else if("D1".equalsIgnoreCase(type) || "D2".equalsIgnoreCase(type) || "D3".equalsIgnoreCase(type) 
					|| "D4".equalsIgnoreCase(type) || "D5".equalsIgnoreCase(type) || "D6".equalsIgnoreCase(type)
					|| "D7".equalsIgnoreCase(type) || type.startsWith("D"))
			{
				
				// Matches D1 to D7 in any case and any other type starting with an uppercase D,
				// such as "D12". "d12" matches none of these. All three amount cases show the same
				// message text, and the counter and the schedule run even when both amounts are
				// zero.
				try 
				{
					collectButton.setText(context.getResources().getString(R.string.collect_but).toUpperCase());
					titleTextView.setText(R.string.sb_txt_bonus);
					
					if(!"0".equals(individualChipsInteger) || !"0".equals(individualCoinInteger))
					{				
					if("0".equals(individualCoinInteger) && individualChipsInteger != null && !"0".equals(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger)) {
						messageTextView.setText(""+context.getResources().getString(R.string.youhavewon_sb_txt));
						applyImmersiveModeAndShowDialog(this, context);
					} else if("0".equals(individualChipsInteger) && individualCoinInteger != null && !"".equalsIgnoreCase(individualCoinInteger) && !"0".equals(individualCoinInteger)) {
						messageTextView.setText(""+context.getResources().getString(R.string.youhavewon_sb_txt));
						applyImmersiveModeAndShowDialog(this, context);
					} else if(individualChipsInteger != null && !"null".equalsIgnoreCase(individualChipsInteger) && !"".equalsIgnoreCase(individualChipsInteger) && individualCoinInteger != null && !"null".equalsIgnoreCase(individualCoinInteger) && !"".equalsIgnoreCase(individualCoinInteger)) {
						messageTextView.setText(""+context.getResources().getString(R.string.youhavewon_sb_txt));
						applyImmersiveModeAndShowDialog(this, context);
					}
					}
					
					
					try {
						if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
						{
							AppDataContainer.getInstance().autoGameStartPopupCounter++;
							LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			} else if("RB".equalsIgnoreCase(type))
			{
				// For RB the message carries nextCycleTimeInMins as passed in, and the amounts do
				// not appear in the message text.
				collectButton.setText(context.getResources().getString(R.string.continueTxt));
				titleTextView.setText(R.string.offer_txt);
				messageTextView.setText(context.getResources().getString( R.string.lucky_txt) +" "+ nextCycleTimeInMins+ " "+context.getResources().getString(R.string.minute_txt));
				
				if(rewardType != null && !"nochipscoins".equalsIgnoreCase(rewardType)){
				applyImmersiveModeAndShowDialog(this, context);
				try {
					if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
					{
						AppDataContainer.getInstance().autoGameStartPopupCounter++;
						LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
					}
				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				}
			} 
			else if("RefferedBonus".equalsIgnoreCase(type)){
				
				// The referred bonus uses a fixed message and a continue label. As with RB, it is
				// shown unless rewardType is "nochipscoins".
				messageTextView.setText(context.getResources().getString(R.string.referreal_dialog_message));
				titleTextView.setText(R.string.InviteTitle);
				collectButton.setText(context.getResources().getString(R.string.continueTxt));
				if(rewardType != null && !"nochipscoins".equalsIgnoreCase(rewardType)){
					applyImmersiveModeAndShowDialog(this, context);
					try {
						if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
						{
							AppDataContainer.getInstance().autoGameStartPopupCounter++;
							LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			} 

			else if("HB".equalsIgnoreCase(type))
			{
				// HB uses a fixed hourly message and is shown unless rewardType is "nochipscoins".
				collectButton.setText(context.getResources().getString(R.string.collect_but).toUpperCase());
				messageTextView.setText("" +context.getResources().getString(R.string.hourly_txt));
				titleTextView.setText(R.string.time_txt_bonus);
				
				if(rewardType != null && !"nochipscoins".equalsIgnoreCase(rewardType)){
					applyImmersiveModeAndShowDialog(this, context);
					try {
						if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
						{
							AppDataContainer.getInstance().autoGameStartPopupCounter++;
							LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}
			else if("LBUpdate".equalsIgnoreCase(type)){
				// LBUpdate reuses the HB title with its own message, under the same rewardType
				// rule.
				collectButton.setText(context.getResources().getString(R.string.collect_but).toUpperCase());
				titleTextView.setText(R.string.time_txt_bonus);
				messageTextView.setText(""+context.getResources().getString(R.string.lbupdatedmessage));

				if(rewardType != null && !"nochipscoins".equalsIgnoreCase(rewardType)){
					applyImmersiveModeAndShowDialog(this, context);
					try {
						if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null)
						{
							AppDataContainer.getInstance().autoGameStartPopupCounter++;
							LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "bonusDialog");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}

		// A type that matches none of the branches above reaches this point without the dialog
		// being shown and without the auto game start being scheduled.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissal by any path clears the 20-second auto-collect so it cannot act after
				// the popup has closed.
				handler.removeCallbacksAndMessages(null);
			}
		});
		// The double-up images start a video ad without closing the dialog or sending any message.
		// The source "DoubleUp" and the bonus type are stored in AppDataContainer first, and the
		// whole step runs only when CommonMethods.delayOnClick allows it, with 2000 as its
		// argument.
		leftImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonMethods.delayOnClick(context,2000))
				{
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					AppDataContainer.getInstance().setVideoShownFrom("DoubleUp");
					AppDataContainer.getInstance().setVideoTriggerType(type);
					// The cast requires the dialog's context to be an Activity, otherwise it
					// throws ClassCastException.
					VideoAdManager.getInstance((Activity) context).tryVideoAd(context,0);

					// The analytics event uses the hourly bonus name for every bonus type.
					CommonMethods.createGoogleAnalyticsEvent(context, "Hourly_bonus_popup_double_up", "Hourly_bonus_popup_double_up",
							"Hourly_bonus_popup_double_up", null);
				}
			}
		});
		// Same action as the left image, so the two images behave as one double-up button.
		rightImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonMethods.delayOnClick(context,2000))
				{
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					AppDataContainer.getInstance().setVideoShownFrom("DoubleUp");
					AppDataContainer.getInstance().setVideoTriggerType(type);
					VideoAdManager.getInstance((Activity) context).tryVideoAd(context,0);

					CommonMethods.createGoogleAnalyticsEvent(context, "Hourly_bonus_popup_double_up", "Hourly_bonus_popup_double_up",
							"Hourly_bonus_popup_double_up", null);
				}
			}
		});

		// Closing runs in this order: send the collect message, dismiss, schedule the auto game
		// start, then open the referral popup only when a user id is known. The whole sequence is
		// gated by CommonMethods.delayOnClick with 2000 as its argument.
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonMethods.delayOnClick(context,2000))
				{
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					if(MainActivity.getInstance() != null  && MainActivity.getInstance().getChannelFuture() != null) {
						// Closing always sends the collect message, whatever the type, unlike the
						// collect and timer paths.
						LobbyMessageSender.sendMessage(ServerMessageBuilder.getInstance().buildCollectBonus(MainActivity.getInstance().userSession.getUserId()),
								MainActivity.getInstance().getChannelFuture());
					}
					// Dismissing here fires the dismiss listener, which removes the pending
					// 20-second auto-collect.
					if(AppDataContainer.getInstance().getBonusDialog() != null && AppDataContainer.getInstance().getBonusDialog().isShowing()){
						AppDataContainer.getInstance().getBonusDialog().dismiss();
					}
					if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) 
					{
						LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "bonusDialogClose");
					}
					if(MainActivity.getInstance() != null && MainActivity.getInstance().userSession.getUserId() != null){
						String totalReferrers = AppPrefsUtils.getInstance(context).getUserBonusStatus(MainActivity.getInstance().userSession.getUserId());
						String totalBonus = AppPrefsUtils.getInstance(context).getReferredChips();
						String bonusType = AppPrefsUtils.getInstance(context).getReferredCoins();
						LobbyActivity.getInstance().openReferralBonus(totalBonus, bonusType, type, totalReferrers);
					}
					CommonMethods.createGoogleAnalyticsEvent(context, "Hourly_bonus_popup_close", "Hourly_bonus_popup_close",
							"Hourly_bonus_popup_close", null);
				}
			}
		});
	}

}
