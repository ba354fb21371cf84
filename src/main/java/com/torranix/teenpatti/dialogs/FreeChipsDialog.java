/*
 * Builds and shows a full-screen lobby dialog with three chip sources (watch a video, refer a
 * friend, convert coins) and a fourth column that holds mobile verification or a native ad. The
 * constructor stores the dialog in the static instance and calls setupLayout. setupLayout binds
 * the views, sets the landscape window size, wires the button handlers, fills in the amounts,
 * shows the dialog and cancels the lobby auto-start timer. It also posts a 10 ms runnable that
 * sizes every panel from screenWidth and screenHeight. Later, hidePanels, setVerifyVisible,
 * updateVerifyState and showNativeAd switch between three-column and four-column arrangements by
 * changing widths and visibility on the same view fields. Each exit button dismisses whatever
 * dialog AppDataContainer has registered and re-arms the lobby auto-start timer.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

/**
 * Every view field below stays null until setupLayout finds it in R.layout.free_chips_dialog, and
 * the later layout methods read those fields directly.
 */
public class FreeChipsDialog extends AppDialog {
	Context context;
	AppDataContainer appData;
	public TextView titleText;
	public Button verifyButton;
	private Button referButton, convertButton, videoButton;
	public ImageView nativeAdImage, verifyIcon;
	ImageView closeButton;
	/**
	 * Assigned in the constructor before setupLayout runs, so the show call at the end of
	 * setupLayout receives this dialog; a newer dialog replaces it.
	 */
	public static FreeChipsDialog instance;
	private RelativeLayout dialogLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout leftInfoLayout, centerInfoLayout, rightInfoLayout, topLayout;
	public RelativeLayout verifyContainer;
	private TextView captionText, amountText, balanceText;
	private ImageView headerImage, leftImage, middlePanelImage, rightImage, centerImage, topImage;
	private ImageView leftBadgeImage, topBadgeImage, amountBadgeImage;
	private ImageView centerBadgeImage, middleBadgeImage;
	private ImageView rightBadgeImage, hiddenBadgeImage;
	private Drawable headerDrawable, arrowDrawable;
	/**
	 * Holds the native ad index this dialog requested, taken from VideoAdManager's shared counter
	 * before that counter advances.
	 */
	private int adCounter = 0;
	/**
	 * Landscape-ordered window size stored by setupLayout, with width always the longer side. Both
	 * are zero until then, and hidePanels and setVerifyVisible skip their resizing while either is
	 * zero.
	 */
	private int screenWidth, screenHeight;

	/**
	 * Runs all of setupLayout inside the constructor, so constructing the dialog also shows it.
	 * The context is cast to Activity by the video button handler, so it needs to be an Activity
	 * for that path to work.
	 */
	public FreeChipsDialog(@NonNull Context context, RelativeLayout parentLayout) {
		super(context);
		this.context = context;
		instance = this;
		appData = AppDataContainer.getInstance();
		setupLayout(parentLayout);
	}

	/**
	 * Puts this dialog in the AppDataContainer slot that setupLayout and every exit handler check
	 * when deciding what to dismiss.
	 */
	@Override
	public void addDialog() {
		AppDataContainer.getInstance().setLobbyFreechipsDialog(this);
	}

	/**
	 * Clears the slot, so later exit handlers and the next setupLayout find nothing to dismiss.
	 */
	@Override
	public void removeDialog() {
		AppDataContainer.getInstance().setLobbyFreechipsDialog(null);
	}

	/**
	 * Runs at once, unlike the posted layout methods. Each view is null-checked, so a call made
	 * before setupLayout has bound the views changes nothing. true shows the verify icon and ad
	 * image and turns the button into a verify_now button on the redeem background. false brings
	 * back the top panel and image, hides the icon and ad image, and sets the yellow verify_mobile
	 * button.
	 */
	public void updateVerifyState(boolean isMobileVerified) {
		try {

			if (isMobileVerified) {
				if (topLayout != null) {
					topLayout.setVisibility(View.GONE);
				}
				if (topImage != null) {
					topImage.setVisibility(View.GONE);
				}
				if (verifyIcon != null) {
					verifyIcon.setVisibility(View.VISIBLE);
				}
				if (nativeAdImage != null) {
					nativeAdImage.setVisibility(View.VISIBLE);
				}
				if (verifyButton != null) {
					verifyButton.setVisibility(View.VISIBLE);
					verifyButton.setBackgroundResource(R.drawable.redeem_btn_selector);
					verifyButton.setText(context.getResources().getString(R.string.verify_now));
					verifyButton.setTextColor(context.getResources().getColor(R.color.verify_button_text));
				}
			} else {
				if (topLayout != null) {
					topLayout.setVisibility(View.VISIBLE);
				}
				if (topImage != null) {
					topImage.setVisibility(View.VISIBLE);
				}
				if (verifyIcon != null) {
					verifyIcon.setVisibility(View.GONE);
				}
				if (nativeAdImage != null) {
					nativeAdImage.setVisibility(View.GONE);
				}
				if (verifyButton != null) {
					verifyButton.setVisibility(View.VISIBLE);
					verifyButton.setBackgroundResource(R.drawable.yellow_btn_selector);
					verifyButton.setText(context.getResources().getString(R.string.verify_mobile));
					verifyButton.setTextColor(context.getResources().getColor(R.color.black));
				}
			}

		} catch (OutOfMemoryError | Exception ex) {
			// If logging the first failure throws in turn, the second failure is logged instead,
			// so nothing leaves this method.
			try {
				CommonMethods.displayStackTrace(ex);
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Switches to the three-column arrangement. The dialog narrows to 83.2% of the screen width,
	 * each remaining panel widens to 30% of that, and the verification column is hidden. For
	 * example, 1920 x 1080 gives a 1597 x 1007 dialog with 479 px panels.
	 */
	public void hidePanels() {

		try {

			// A no-argument Handler binds to the calling thread's Looper, so this must be called
			// from a thread with one, normally the UI thread. Otherwise the constructor throws and
			// the catch below logs it.
			Handler handler = new Handler();
			// The 10 ms delay queues this change behind anything already posted with an earlier
			// deadline. When called from setupLayout's sizing runnable, it therefore lands after
			// the four-column sizing.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {

						// Resizing is skipped while the stored size is zero, but the visibility
						// changes below still apply.
						if (screenWidth != 0 && screenHeight != 0) {

							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogLayout
									.getLayoutParams();

							params.width = (int) (screenWidth * 0.832f);
							params.height = (int) (screenHeight * 0.933f);

							dialogLayout.setLayoutParams(params);

							// 30% of the narrowed dialog: for example, 0.30 x 1597 = 479.
							int panelWidth = (int) (params.width * 0.30f);

							RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) leftImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							leftImage.setLayoutParams(imageParams2);
							imageParams2 = (RelativeLayout.LayoutParams) centerImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							centerImage.setLayoutParams(imageParams2);
							imageParams2 = (RelativeLayout.LayoutParams) rightImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							rightImage.setLayoutParams(imageParams2);
						}

						if (topLayout != null) {
							topLayout.setVisibility(View.GONE);
						}

						if (verifyContainer != null) {
							verifyContainer.setVisibility(View.GONE);
						}

						if (verifyIcon != null) {
							verifyIcon.setVisibility(View.GONE);
						}

						if (topImage != null) {
							topImage.setVisibility(View.GONE);
						}

						if (verifyButton != null) {
							verifyButton.setVisibility(View.GONE);
						}
						// Hiding the middle column leaves three panels. RelativeLayout resolves
						// rightImage's RIGHT_OF rule through the gone view's own RIGHT_OF anchor,
						// so rightImage then sits next to centerImage.
						middlePanelImage.setVisibility(View.GONE);

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}, 10);

		} catch (OutOfMemoryError | Exception e1) {
			CommonMethods.displayStackTrace(e1);
		}

	}

	/**
	 * Parses the login account's access-level string as a plain int, for example "3" becomes 3.
	 * Returns 0 when there is no login account, when the string is null or empty, or when it is
	 * not a whole number; the NumberFormatException is caught and logged. A result above zero
	 * selects the local video path and a fully opaque video button.
	 */
	public int getAvailableChips() {

		int play7DayNo = 0;
		try {
			PlayerAccount loginDTO = appData.getLoginDetailsEntity();
			if (loginDTO != null) {
				String currentPlayDate = loginDTO.getAccessLevel();
				if (currentPlayDate != null && (!"".equalsIgnoreCase(currentPlayDate))) {
					int currentDaysPlayed = Integer.parseInt(currentPlayDate);
					play7DayNo = currentDaysPlayed;
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return play7DayNo;
	}

	/**
	 * Each step sits in one outer try, so a failure aborts the rest of setup and is only logged. A
	 * failure before the show call means the dialog is never shown.
	 */
	private void setupLayout(RelativeLayout parentLayout) {
		try {
			// Closes any still-showing dialog in the AppDataContainer slot so two free-chips
			// dialogs do not stack; this happens before this dialog is shown.
			if (AppDataContainer.getInstance()
					.getLobbyFreechipsDialog() != null
					&& AppDataContainer.getInstance()
							.getLobbyFreechipsDialog().isShowing()) {
				AppDataContainer.getInstance()
						.getLobbyFreechipsDialog().dismiss();
			}

			Window window = getWindow();
			// requestWindowFeature must come before setContentView, because Android rejects window
			// features once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.free_chips_dialog);
			
			int[] screenWidthAndHeight = CommonMethods
					.getScreenWidthAndHeight(context, parentLayout);
			// For example, a reported [1080, 1920] becomes 1920 wide and 1080 high; equal sides
			// keep their order.
			int dialogWidth;
			int dialogHeight;
			// Always lay out in landscape: the longer side is the width
			if (screenWidthAndHeight[0] < screenWidthAndHeight[1]) {
				dialogWidth = screenWidthAndHeight[1];
				dialogHeight = screenWidthAndHeight[0];
			} else {
				dialogWidth = screenWidthAndHeight[0];
				dialogHeight = screenWidthAndHeight[1];
			}
			window.setLayout(dialogWidth, dialogHeight);
			window.setBackgroundDrawableResource(R.color.verify_dialog_window_bg);
			window.setGravity(Gravity.CENTER);
			// Back presses and outside touches do not close the dialog, so only the close, video
			// and refer handlers dismiss it.
			setCancelable(false);

			dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout_2);
			closeButton = (ImageView) findViewById(R.id.close_button_3);
			headerImage = (ImageView) findViewById(R.id.header_image);
			headerDrawable = context.getResources().getDrawable(
					R.drawable.free_chips_txt);
			arrowDrawable = context.getResources().getDrawable(
					R.drawable.watch_vid_ico);
			context.getResources().getDrawable(
					R.drawable.yellow_btn);
			contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
			leftImage = (ImageView) findViewById(R.id.left_image);
			rightImage = (ImageView) findViewById(R.id.right_image);
			centerImage = (ImageView) findViewById(R.id.center_image_2);
			leftBadgeImage = (ImageView) findViewById(R.id.button_icon_img);
			centerBadgeImage = (ImageView) findViewById(R.id.center_badge_image);
			rightBadgeImage = (ImageView) findViewById(R.id.right_badge_image);
			leftInfoLayout = (RelativeLayout) findViewById(R.id.left_info_layout);
			titleText = (TextView) findViewById(R.id.title_text_2);
			referButton = (Button) findViewById(R.id.refer_button);
			convertButton = (Button) findViewById(R.id.convert_button);
			videoButton = (Button) findViewById(R.id.video_button);
			centerInfoLayout = (RelativeLayout) findViewById(R.id.center_info_layout);
			rightInfoLayout = (RelativeLayout) findViewById(R.id.right_info_layout);
			topBadgeImage = (ImageView) findViewById(R.id.top_badge_image);
			middleBadgeImage = (ImageView) findViewById(R.id.middle_badge_image);
			hiddenBadgeImage = (ImageView) findViewById(R.id.hidden_badge_image);
			captionText = (TextView) findViewById(R.id.caption_text);
			balanceText = (TextView) findViewById(R.id.balance_text_2);

			middlePanelImage = (ImageView) findViewById(R.id.middle_panel_image);
			topImage = (ImageView) findViewById(R.id.top_image);

			topLayout = (RelativeLayout) findViewById(R.id.top_layout);
			amountText = (TextView) findViewById(R.id.amount_text_2);
			amountBadgeImage = (ImageView) findViewById(R.id.amount_badge_image);

			verifyButton = (Button) findViewById(R.id.verify_button);
			verifyIcon = (ImageView) findViewById(R.id.verify_icon);
			nativeAdImage = (ImageView) findViewById(R.id.native_ad_image);
			verifyContainer = (RelativeLayout) findViewById(R.id.verify_container);
			context.getResources().getDrawable(
					R.drawable.settings_popup_bg);

			// Kept for the posted sizing runnable and for the later resizes in hidePanels and
			// setVerifyVisible.
			screenWidth = dialogWidth;
			screenHeight = dialogHeight;

			hiddenBadgeImage.setVisibility(View.GONE);

			// The runnable runs only after setupLayout has returned, so this sizing is applied
			// after the dialog was shown at the end of this method. Every field it reads is
			// assigned above, before the post.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogLayout
								.getLayoutParams();

						// The dialog takes 92% of the width and 93.3% of the height: 1920 x 1080
						// gives 1766 x 1007.
						params.width = (int) (screenWidth * 0.92f);
						params.height = (int) (screenHeight * 0.933f);

						dialogLayout.setLayoutParams(params);
						dialogLayout
								.setBackgroundDrawable(context
										.getResources()
										.getDrawable(
												R.drawable.settings_popup_bg));

						RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) headerImage
								.getLayoutParams();
						imageParams.width = params.width;
						// Height keeps the header drawable's aspect ratio, rounded up. For
						// example, a 1766 px width and an 800 x 120 drawable give ceil(264.9) =
						// 265.
						imageParams.height = (int) Math.ceil((float) (imageParams.width)
								* (float) (headerDrawable.getIntrinsicHeight())
								/ (float) (headerDrawable.getIntrinsicWidth()));

						headerImage.setLayoutParams(imageParams);
						headerImage.setBackgroundDrawable(headerDrawable);
						headerImage.bringToFront();
						
						// contentLayout's parameters are changed in place here; later sizes derive
						// from its width, which equals the dialog width.
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout
								.getLayoutParams();
						layoutParams.width = params.width;
						layoutParams.height = params.height;
						// Bottom margin is 2% of the width and top margin 25% of the screen
						// height: 35 px and 270 px for 1766 x 1080.
						layoutParams.bottomMargin = (int) (layoutParams.width * 0.02f);
						layoutParams.topMargin = (int) (screenHeight * 0.25f);

						RelativeLayout.LayoutParams imageParams1 = (RelativeLayout.LayoutParams) leftImage
								.getLayoutParams();
						// Each of the four columns is 23% of the content width, for example 406 px
						// out of 1766. All four panels use the full dialog height.
						imageParams1.width = (int) (layoutParams.width * 0.23f);
						imageParams1.height = params.height;

						leftImage.setLayoutParams(imageParams1);
						leftImage.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.freechips_holder));

						RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) centerImage
								.getLayoutParams();
						imageParams2.width = (int) (layoutParams.width * 0.23f);
						imageParams2.height = params.height;
						// The center column gets 5% of its own width on both sides, for example 20
						// px, which separates it from its neighbours.
						imageParams2.leftMargin = (int) (imageParams2.width * 0.05f);
						imageParams2.rightMargin = (int) (imageParams2.width * 0.05f);
						imageParams2.addRule(RelativeLayout.RIGHT_OF,
								leftImage.getId());
						centerImage.setLayoutParams(imageParams2);
						centerImage
								.setBackgroundDrawable(context
										.getResources()
										.getDrawable(
												R.drawable.freechips_holder));

						RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams) rightImage
								.getLayoutParams();
						rightImageParams.width = (int) (layoutParams.width * 0.23f);
						rightImageParams.height = params.height;
						// Horizontal order is left, center, middle (verification), then right,
						// because middlePanelImage is placed RIGHT_OF centerImage further down.
						rightImageParams.addRule(RelativeLayout.RIGHT_OF,
								middlePanelImage.getId());

						rightImage.setLayoutParams(rightImageParams);
						rightImage.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.freechips_holder));

						RelativeLayout.LayoutParams imageParams3 = (RelativeLayout.LayoutParams) leftBadgeImage
								.getLayoutParams();

						// Badge height is 38.6% of the screen height (416 px at 1080), and the
						// width follows the drawable's proportions.
						imageParams3.height = (int) (screenHeight * 0.386f);
						imageParams3.width = (int) Math.ceil((float) (imageParams3.height)
								* (float) (arrowDrawable.getIntrinsicWidth())
								/ (float) (arrowDrawable.getIntrinsicHeight()));

						// With both edges aligned to the column, RelativeLayout measures the badge
						// at the column's exact width, so only the computed height takes effect.
						imageParams3.addRule(RelativeLayout.ALIGN_LEFT,
								leftImage.getId());
						imageParams3.addRule(RelativeLayout.ALIGN_RIGHT,
								leftImage.getId());
						leftBadgeImage.setLayoutParams(imageParams3);
						leftBadgeImage
								.setImageResource(R.drawable.watch_vid_ico);

						// The center badge's width ratio comes from cc_convert, while the image it
						// shows is freechips_refer.
						Drawable centerBadgeDrawable = context.getResources().getDrawable(
								R.drawable.cc_convert);

						imageParams3 = (RelativeLayout.LayoutParams) centerBadgeImage
								.getLayoutParams();

						imageParams3.height = (int) (screenHeight * 0.386f);
						imageParams3.width = (int) Math.ceil((float) (imageParams3.height)
								* (float) (centerBadgeDrawable.getIntrinsicWidth())
								/ (float) (centerBadgeDrawable.getIntrinsicHeight()));

						imageParams3.addRule(RelativeLayout.ALIGN_LEFT,
								centerImage.getId());
						imageParams3.addRule(RelativeLayout.ALIGN_RIGHT,
								centerImage.getId());
						centerBadgeImage.setLayoutParams(imageParams3);
						centerBadgeImage
								.setImageResource(R.drawable.freechips_refer);

						Drawable rightBadgeDrawable = context.getResources().getDrawable(
								R.drawable.cc_convert);

						imageParams3 = (RelativeLayout.LayoutParams) rightBadgeImage
								.getLayoutParams();

						imageParams3.height = (int) (screenHeight * 0.386f);
						imageParams3.width = (int) Math.ceil((float) (imageParams3.height)
								* (float) (rightBadgeDrawable.getIntrinsicWidth())
								/ (float) (rightBadgeDrawable.getIntrinsicHeight()));

						imageParams3.addRule(RelativeLayout.ALIGN_LEFT,
								rightImage.getId());
						imageParams3.addRule(RelativeLayout.ALIGN_RIGHT,
								rightImage.getId());

						rightBadgeImage.setLayoutParams(imageParams3);
						rightBadgeImage
								.setImageResource(R.drawable.cc_convert);

						RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) leftInfoLayout
								.getLayoutParams();

						params1.width = imageParams1.width;
						// Info strips are the column width by 18% of it, for example 406 x 73,
						// with 15% (60 px) side margins. They sit below each badge.
						params1.height = (int) (params1.width * 0.18f);

						params1.addRule(RelativeLayout.ALIGN_LEFT,
								leftImage.getId());
						params1.addRule(RelativeLayout.ALIGN_RIGHT,
								leftImage.getId());
						params1.addRule(RelativeLayout.BELOW,
								leftBadgeImage.getId());
						params1.leftMargin = (int) (params1.width * 0.15f);
						params1.rightMargin = (int) (params1.width * 0.15f);
						leftInfoLayout.setLayoutParams(params1);

						RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams) topBadgeImage
								.getLayoutParams();
						// Small badges are square at 20% of the strip width, for example 81 px.
						badgeParams.width = (int) (params1.width * 0.20f);
						badgeParams.height = (int) (params1.width * 0.20f);

						topBadgeImage.setLayoutParams(badgeParams);

						badgeParams = (RelativeLayout.LayoutParams) middleBadgeImage
								.getLayoutParams();
						badgeParams.width = (int) (params1.width * 0.20f);
						badgeParams.height = (int) (params1.width * 0.20f);

						// the middle and hidden badges reuse the top badge's layout params
						middleBadgeImage.setLayoutParams(topBadgeImage
								.getLayoutParams());

						// badgeParams now refers to the hidden badge's own params object. Its 81
						// px width is what the title and balance offsets below are computed from.
						badgeParams = (RelativeLayout.LayoutParams) hiddenBadgeImage
								.getLayoutParams();
						badgeParams.width = (int) (params1.width * 0.20f);
						badgeParams.height = (int) (params1.width * 0.20f);

						hiddenBadgeImage.setLayoutParams(topBadgeImage
								.getLayoutParams());

						// params is reused from here on for each view in turn; the dialog's own
						// parameters were already applied above.
						params = (RelativeLayout.LayoutParams) titleText
								.getLayoutParams();

						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.WRAP_CONTENT;
						params.addRule(RelativeLayout.ALIGN_TOP,
								topBadgeImage.getId());
						params.addRule(RelativeLayout.ALIGN_BOTTOM,
								topBadgeImage.getId());
						params.addRule(RelativeLayout.RIGHT_OF,
								topBadgeImage.getId());
						// A negative margin of half the badge width (-40 px for 81) pulls the text
						// back over its badge. The small top margin (6 px) is also reused as
						// bottom padding.
						params.leftMargin = -(int) (badgeParams.width * 0.5f);
						params.topMargin = (int) (badgeParams.width * 0.08f);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);

						titleText.setPadding(0, 0, 0, params.topMargin);
						titleText.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) balanceText
								.getLayoutParams();

						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.WRAP_CONTENT;
						params.addRule(RelativeLayout.ALIGN_TOP,
								middleBadgeImage.getId());
						params.addRule(RelativeLayout.ALIGN_BOTTOM,
								middleBadgeImage.getId());
						params.addRule(RelativeLayout.RIGHT_OF,
								middleBadgeImage.getId());
						params.leftMargin = -(int) (badgeParams.width * 0.50f);
						params.topMargin = (int) (badgeParams.width * 0.08f);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);

						balanceText.setPadding(0, 0, 0, params.topMargin);
						balanceText.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) captionText
								.getLayoutParams();

						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.WRAP_CONTENT;

						// Bottom padding is 0.5% of the content width, for example 8 px for 1766.
						captionText.setPadding(0, 0, 0,
								(int) (layoutParams.width * 0.005f));
						captionText.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) centerInfoLayout
								.getLayoutParams();

						params.width = imageParams1.width;
						params.height = (int) (params.width * 0.18f);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								centerImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								centerImage.getId());
						params.addRule(RelativeLayout.BELOW,
								centerBadgeImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						centerInfoLayout.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) rightInfoLayout
								.getLayoutParams();

						// Unlike the other info strips, the right one wraps its content height
						// instead of using 18% of its width.
						params.width = rightImageParams.width;
						params.height = LayoutParams.WRAP_CONTENT;
						params.addRule(RelativeLayout.ALIGN_LEFT,
								rightImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								rightImage.getId());
						params.addRule(RelativeLayout.BELOW,
								rightBadgeImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						rightInfoLayout.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) videoButton
								.getLayoutParams();

						// Action buttons are the column width by 20% of it, pinned to the bottom
						// with a margin of 3.41% of the column height, for example 406 x 81 with a
						// 34 px margin.
						params.width = imageParams1.width;
						params.height = (int) (params.width * 0.20f);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								leftImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								leftImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						params.bottomMargin = (int) (imageParams1.height * 0.0341f);
						videoButton.setLayoutParams(params);
						videoButton.setText(context.getResources().getText(
								R.string.watch_video_button_text));
						videoButton.setTextColor(context.getResources()
								.getColor(R.color.black));

						params = (RelativeLayout.LayoutParams) referButton
								.getLayoutParams();

						params.width = imageParams2.width;
						params.height = (int) (params.width * 0.20f);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								centerImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								centerImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						params.bottomMargin = (int) (imageParams2.height * 0.0341f);
						referButton.setLayoutParams(params);
						referButton.setText(context.getResources().getText(
								R.string.refer_button_text));
						referButton.setTextColor(context.getResources()
								.getColor(R.color.black));

						params = (RelativeLayout.LayoutParams) convertButton
								.getLayoutParams();

						params.width = rightImageParams.width;
						params.height = (int) (params.width * 0.20f);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								rightImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								rightImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						params.bottomMargin = (int) (rightImageParams.height * 0.0341f);
						convertButton.setLayoutParams(params);
						convertButton.setText(context.getResources().getText(
								R.string.convert_button_text));
						convertButton.setTextColor(context.getResources()
								.getColor(R.color.black));

						// The verification column matches the other columns and is forced VISIBLE
						// here. This overrides the status-based visibility set synchronously later
						// in setupLayout, until hidePanels or setVerifyVisible change it again.
						params = (RelativeLayout.LayoutParams) middlePanelImage
								.getLayoutParams();
						params.width = (int) (layoutParams.width * 0.23f);
						params.height = layoutParams.height;
						params.addRule(RelativeLayout.RIGHT_OF,
								centerImage.getId());
						params.rightMargin = (int) (params.width * 0.05f);

						middlePanelImage.setLayoutParams(params);

						middlePanelImage.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.freechips_holder));
						middlePanelImage.setVisibility(View.VISIBLE);

						imageParams3 = (RelativeLayout.LayoutParams) topImage
								.getLayoutParams();
						Drawable topImageDrawable = context.getResources().getDrawable(
								R.drawable.verify_number);
						// The verify image is 33% of the screen height (356 px at 1080) in the
						// drawable's proportions. It sits 3.5% of the content width (61 px) below
						// the column top.
						imageParams3.height = (int) (screenHeight * 0.33f);
						imageParams3.width = (int) Math.ceil((float) (imageParams3.height)
								* (float) (topImageDrawable.getIntrinsicWidth())
								/ (float) (topImageDrawable.getIntrinsicHeight()));

						imageParams3.addRule(RelativeLayout.ALIGN_LEFT,
								middlePanelImage.getId());
						imageParams3.addRule(RelativeLayout.ALIGN_RIGHT,
								middlePanelImage.getId());
						imageParams3.topMargin = (int) (layoutParams.width * 0.035f);

						topImage.setLayoutParams(imageParams3);
						topImage.setImageResource(R.drawable.verify_number);

						params = (RelativeLayout.LayoutParams) topLayout
								.getLayoutParams();
						params.width = imageParams1.width;
						params.height = (int) (params.width * 0.18f);

						params.addRule(RelativeLayout.ALIGN_LEFT,
								middlePanelImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								middlePanelImage.getId());
						params.addRule(RelativeLayout.BELOW, topImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						topLayout.setLayoutParams(params);

						badgeParams = (RelativeLayout.LayoutParams) amountBadgeImage
								.getLayoutParams();
						badgeParams.width = (int) (params1.width * 0.20f);
						badgeParams.height = (int) (params1.width * 0.20f);

						amountBadgeImage.setLayoutParams(badgeParams);

						params = (RelativeLayout.LayoutParams) amountText
								.getLayoutParams();

						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.WRAP_CONTENT;
						params.addRule(RelativeLayout.ALIGN_TOP,
								amountBadgeImage.getId());
						params.addRule(RelativeLayout.ALIGN_BOTTOM,
								amountBadgeImage.getId());
						params.addRule(RelativeLayout.RIGHT_OF,
								amountBadgeImage.getId());
						params.leftMargin = -(int) (badgeParams.width * 0.5f);
						params.topMargin = (int) (badgeParams.width * 0.08f);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);

						amountText.setPadding(0, 0, 0, params.topMargin);
						amountText.setLayoutParams(params);

						params = (RelativeLayout.LayoutParams) verifyButton
								.getLayoutParams();

						params.width = imageParams1.width;
						params.height = (int) (params.width * 0.20f);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								middlePanelImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								middlePanelImage.getId());
						params.leftMargin = (int) (params.width * 0.15f);
						params.rightMargin = (int) (params.width * 0.15f);
						params.bottomMargin = (int) (imageParams1.height * 0.0341f);

						verifyButton.setLayoutParams(params);
						verifyButton.setText(context.getResources().getText(
								R.string.verify_mobile));
						verifyButton
								.setTextColor(context.getResources().getColor(
										R.color.black));

						Drawable verifyDrawable = context.getResources()
								.getDrawable(R.drawable.ad_icon);

						params = (RelativeLayout.LayoutParams) verifyIcon
								.getLayoutParams();
						// The icon is 13% of the column width (52 px for 406), with its height
						// taken from the ad_icon proportions. It is inset 9% (36 px) from the top
						// and 6.2% (25 px) from the left.
						params.width = (int) (imageParams1.width * 0.13f);
						params.height = (int) Math.ceil((float) (params.width)
								* (float) (verifyDrawable
										.getIntrinsicHeight())
								/ (float) (verifyDrawable.getIntrinsicWidth()));
						params.addRule(RelativeLayout.ALIGN_LEFT,
								middlePanelImage.getId());

						params.topMargin = (int) (imageParams1.width * 0.09f);
						params.leftMargin = (int) (imageParams1.width * 0.062f);
						verifyIcon.setLayoutParams(params);
						verifyIcon.setBackgroundDrawable(verifyDrawable);
						// The icon and container start hidden; setVerifyVisible or
						// updateVerifyState reveal them.
						verifyIcon.setVisibility(View.GONE);

						params = (RelativeLayout.LayoutParams) verifyContainer
								.getLayoutParams();

						params.width = imageParams1.width;
						// The container is 41.3% of the content height (415 px for 1007), placed
						// 1.3% (13 px) below the icon with 6% (24 px) side insets.
						params.height = (int) (layoutParams.height * 0.413f);
						params.addRule(RelativeLayout.ALIGN_LEFT,
								middlePanelImage.getId());
						params.addRule(RelativeLayout.ALIGN_RIGHT,
								middlePanelImage.getId());
						params.addRule(RelativeLayout.BELOW,
								verifyIcon.getId());
						params.topMargin = (int) (layoutParams.height * 0.013f);
						params.leftMargin = (int) (imageParams1.width * 0.060f);
						params.rightMargin = (int) (imageParams1.width * 0.060f);

						verifyContainer.setLayoutParams(params);
						verifyContainer.setVisibility(View.GONE);

						params = (RelativeLayout.LayoutParams) nativeAdImage
								.getLayoutParams();
						params.width = LayoutParams.MATCH_PARENT;
						params.height = LayoutParams.MATCH_PARENT;
						nativeAdImage.setLayoutParams(params);

						// An empty or missing login status gives the three-column arrangement.
						// "false" also requests a native ad for the "mobileverify" slot. Any other
						// value, such as "true", keeps all four columns. If no login account
						// exists, the null access throws, and the catch below also calls
						// hidePanels.
						try {
							if (appData.getLoginDetailsEntity().getStatus() == null
									|| ("".equalsIgnoreCase(appData
											.getLoginDetailsEntity().getStatus()))) {
								hidePanels();
							}

							if ("false".equalsIgnoreCase(appData
									.getLoginDetailsEntity().getStatus())) {
								hidePanels();
								if (LobbyActivity.getInstance() != null) {
									// Post-increment: this request uses the current shared index,
									// and the next request gets the following one.
									adCounter = VideoAdManager.getInstance(
											LobbyActivity.instance).nativeAdIndex++;
									VideoAdManager.getInstance(
											LobbyActivity.instance)
											.tryNativeAd(adCounter, context,
													"mobileverify");
								}
							}

						} catch (OutOfMemoryError | Exception e) {
							CommonMethods.displayStackTrace(e);
							hidePanels();
						}

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}, 10);

			// At zero the video button is only dimmed to half opacity. It stays clickable, and its
			// handler then takes the server path.
			if (getAvailableChips() > 0) {
				videoButton.setAlpha(1.0f);
			} else {
				videoButton.setAlpha(0.5f);
			}

			// This runs synchronously before the posted sizing runnable, which later sets the
			// middle column VISIBLE regardless of status.
			try {
				if (appData.getLoginDetailsEntity() != null) {
					if ("true".equalsIgnoreCase(appData
							.getLoginDetailsEntity().getStatus())) {
						middlePanelImage.setVisibility(View.GONE);
					} else {
						middlePanelImage.setVisibility(View.VISIBLE);
					}

				}
			} catch (OutOfMemoryError | Exception e3) {
				CommonMethods.displayStackTrace(e3);
			}

			// The handler dismisses through the AppDataContainer slot rather than this, so the
			// slot decides which dialog closes. It then re-arms the lobby auto-start that
			// setupLayout cancelled.
			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil
								.playButtonClickSound(context,
										1);
						CommonMethods.createGoogleAnalyticsEvent(context,
								"Free_Chips_popup_close",
								"Free_Chips_popup_close",
								"Free_Chips_popup_close", null);

						if (AppDataContainer.getInstance()
								.getLobbyFreechipsDialog() != null
								&& AppDataContainer.getInstance()
										.getLobbyFreechipsDialog().isShowing()) {
							AppDataContainer.getInstance()
									.getLobbyFreechipsDialog().dismiss();
						}

						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().scheduleAutoGameStart(
									MyApplication.startGameTimer,
									"freechipsDialogClose");
						}

						// The event-log call has its own catch so a failure there is logged
						// without affecting the dismissal already done.
						try {
							UserEventLog
									.getInstance()
									.sendUserActionsToServer(context, "FTUE",
											"FreeChipsPopupClose");
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}
					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			// The handler dismisses and re-arms auto-start before choosing the reward path. With
			// chips available, it records the free-chips source and the "chips" trigger in appData
			// and asks VideoAdManager for a video.
			videoButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil
								.playButtonClickSound(context,
										1);

						if (AppDataContainer.getInstance()
								.getLobbyFreechipsDialog() != null
								&& AppDataContainer.getInstance()
										.getLobbyFreechipsDialog().isShowing()) {
							AppDataContainer.getInstance()
									.getLobbyFreechipsDialog().dismiss();
						}

						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().scheduleAutoGameStart(
									MyApplication.startGameTimer,
									"freechipsDialogClose");
						}

						int freechips = getAvailableChips();

						AppPrefsUtils preferences = AppPrefsUtils
								.getInstance(context);
						String userCode = preferences.getUserCode();

						if (freechips > 0) {
							appData.setVideoShownFrom(context.getResources()
									.getString(R.string.video_from_free_chips) + "");
							appData.setVideoTriggerType("chips");
							// The Activity cast needs the constructor's context to be an Activity;
							// otherwise the ClassCastException is caught by the outer handler and
							// logged.
							VideoAdManager.getInstance((Activity) context)
									.tryVideoAd(context, 0);

						} else {
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.no_free_chips_left)
											+ "", Toast.LENGTH_SHORT).show();
							appData.setVideoShownFrom(context.getResources()
									.getString(R.string.video_from_free_chips_server));
							appData.setVideoTriggerType("chips");
							String watchInitMsg = ServerMessageBuilder
									.getInstance().buildWatchInit(userCode);

							if (MainActivity.getInstance() != null
									&& MainActivity.getInstance()
											.getChannelFuture() != null) {
								LobbyMessageSender.sendMessage(watchInitMsg,
										MainActivity.getInstance()
												.getChannelFuture());
							}
						}

						CommonMethods.createGoogleAnalyticsEvent(context,
								"Free_chips_popup_WV", "Free_chips_popup_WV",
								"Free_chips_popup_WV", null);

						try {
							UserEventLog
									.getInstance()
									.sendUserActionsToServer(context, "FTUE",
											"FreeChipsWVideoBtn");
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				}
			});

			// An empty title is under eight characters, so adjustTextSize gives it the full
			// dimension size.
			titleText.setText("");
			adjustTextSize(titleText);

			// The OTP entity's status string is read as the offered amount and truncated, so
			// "2500.75" shows as 2500 formatted for the current locale. A null or non-numeric
			// value throws inside this try and leaves amountText as the layout defines it.
			try {
				if (appData.getOtpDetailsEntity() != null) {
					String amount = appData.getOtpDetailsEntity().getStatus();
					int validateAmount = (int) Double.parseDouble(amount);
					String formatedAmount = CommonMethods.getFormatedAmount(
							validateAmount,
							CommonMethods.getCurrentLocale(context),
							"freeChips");
					amountText.setText("" + formatedAmount);
					adjustTextSize(amountText);
				}

			} catch (OutOfMemoryError | Exception e1) {
				CommonMethods.displayStackTrace(e1);
			}

			// The balance comes from the login account's avatar-url string, truncated to an int
			// and formatted the same way. Null or empty shows an empty balance. With no login
			// account, the balance shows "-" and the caption is left unset.
			try {
				if (AppDataContainer.getInstance()
						.getLoginDetailsEntity() != null) {
					String coins = AppDataContainer.getInstance()
							.getLoginDetailsEntity().getAvatarUrl();
					String formatedAmount = "";
					if (coins != null && (!"".equalsIgnoreCase(coins))) {
						int t = (int) Double.parseDouble(coins);
						formatedAmount = CommonMethods
								.getFormatedAmount(
										t,
										CommonMethods
												.getCurrentLocale(context),
										"freeChips");
					}
					balanceText.setText("" + formatedAmount);
					captionText.setText(context.getResources().getString(R.string.free_chips_caption));
					adjustTextSize(balanceText);
				} else {
					balanceText.setText("-");
				}
			} catch (OutOfMemoryError | Exception e1) {
				CommonMethods.displayStackTrace(e1);
			}

			// The handler dismisses, re-arms auto-start and logs the event before the ReferDialog
			// is constructed and stored in AppDataContainer's refer slot.
			referButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil
								.playButtonClickSound(context,
										1);
						CommonMethods.createGoogleAnalyticsEvent(context,
								"Free_chips_popup_RF", "Free_chips_popup_RF",
								"Free_chips_popup_RF", null);

						if (AppDataContainer.getInstance()
								.getLobbyFreechipsDialog() != null
								&& AppDataContainer.getInstance()
										.getLobbyFreechipsDialog().isShowing()) {
							AppDataContainer.getInstance()
									.getLobbyFreechipsDialog().dismiss();
						}

						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().scheduleAutoGameStart(
									MyApplication.startGameTimer,
									"freechipsDialogClose");
						}

						try {
							UserEventLog
									.getInstance()
									.sendUserActionsToServer(context, "FTUE",
											"FreeChipsReferFrndBtn");
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}

						AppDataContainer.getInstance().setReferDialog(
								new ReferDialog(context, 1, "lobby", "", "",
										"", "", "", ""));

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			// The free-chips dialog stays open here and the auto-start timer is not re-armed,
			// unlike the video and refer handlers.
			convertButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(context,
								"Free_chips_popup_conv",
								"Free_chips_popup_conv",
								"Free_chips_popup_conv", null);
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil
								.playButtonClickSound(context,
										1);

						PlayerHandList convertEntity = AppDataContainer
								.getInstance().getConvertEntity();
						PlayerAccount loginEntity = AppDataContainer
								.getInstance().getLoginDetailsEntity();
						// With no login account, nothing opens and no event is logged. With no
						// convert entity, nothing opens but the event is still logged. For
						// example, a minimum of "1000" with a balance of "999.9" compares 1000 <=
						// 999, so the error dialog reads "... 1000.".
						if (loginEntity != null) {
							// Both values are truncated to ints before comparing, so "1500.9"
							// counts as 1500. Conversion opens only when the convertible coins
							// reach the minimum. Otherwise, when the convert entity is loaded, an
							// error dialog states the minimum.
							if (convertEntity != null
									&& ((int) Double.parseDouble(convertEntity
											.getMinConvertCoins()) <= (int) Double
											.parseDouble(loginEntity.getAvatarUrl()))) {
								// An already-open convert dialog is dismissed before a new one
								// replaces it in the slot. When no game is running, auto-start is
								// re-armed for that closed dialog.
								if (AppDataContainer.getInstance()
										.getCoinsConvertDialog() != null
										&& AppDataContainer.getInstance()
												.getCoinsConvertDialog()
												.isShowing()) {
									AppDataContainer.getInstance()
											.getCoinsConvertDialog().dismiss();
									if (LobbyActivity.getInstance() != null
											&& !LobbyActivity.getInstance().isGameRunning) {
										LobbyActivity.getInstance()
												.scheduleAutoGameStart(MyApplication.startGameTimer,
														"multipleccconvertDialogsClose");
									}
								}

								AppDataContainer.getInstance()
										.setCoinsConvertDialog(
												new CoinsConvertDialog(context,
														parentLayout, "lobby"));

							} else if (convertEntity != null) {
								// An error dialog that is still showing is dismissed first, so
								// only the newest minimum-coins message remains in the slot.
								if (AppDataContainer.getInstance()
										.getBalanceErrorDialog() != null
										&& AppDataContainer.getInstance()
												.getBalanceErrorDialog()
												.isShowing()) {
									AppDataContainer.getInstance()
											.getBalanceErrorDialog().dismiss();
								}

								AppDataContainer.getInstance()
										.setBalanceErrorDialog(
												new BalanceErrorDialog(
														context,
														context.getResources()
																.getString(
																		R.string.min_convert_coins_error)
																+ " "
																+ (int) Double
																		.parseDouble(convertEntity
																				.getMinConvertCoins())
																+ "."));

							}

							try {
								UserEventLog
										.getInstance()
										.sendUserActionsToServer(context, "FTUE",
												"FreeChipsCConvertBtn");
							} catch (Exception e) {
								CommonMethods.displayStackTrace(e);
							}
						}

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			// The handler logs and plays the click sound, then opens the mobile-verification
			// dialog through the lobby navigator. It leaves this dialog open.
			verifyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					try {
						UserEventLog
								.getInstance()
								.sendUserActionsToServer(context,
										"FTUE",
										"FreeChipsMVerifyBtn");
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

					MediaPlayerUtil.getInstance();
					MediaPlayerUtil
							.playButtonClickSound(context,
									1);

					LobbyActivity
							.getInstance()
							.navigator
							.showVerifyMobileDialog(context, parentLayout,
									"free chips");
				}
			});

			// The show call comes after every listener and text above is set. The posted sizing
			// runnable runs only after this method returns.
			applyImmersiveModeAndShowDialog(instance, context);
			try {
				if (LobbyActivity.getInstance() != null
						&& AppDataContainer.getInstance() != null) {
					// Opening the dialog counts as one more auto-start popup and cancels the
					// lobby's auto-start timer. The close, video and refer handlers schedule it
					// again.
					AppDataContainer.getInstance().autoGameStartPopupCounter++;
					LobbyActivity.getInstance().cancelTimer(
							LobbyActivity.getInstance().autoStartTimer,
							"freechipsDialog");
				}
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Text of eight or more characters gets two thirds of the free_chips_balance_text dimension,
	 * in pixels. For example, a 30 px dimension gives 20 px, and "1,00,000" already reaches eight
	 * characters. Shorter text gets the full size.
	 */
	public void adjustTextSize(TextView textView) {
		try {
			if (textView != null && textView.length() >= 8) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context
						.getResources().getDimension(R.dimen.free_chips_balance_text)
						* 2f / 3));
			} else {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimension(R.dimen.free_chips_balance_text));
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Restores the four-column widths used by setupLayout, for example a 1766 px dialog with 406
	 * px panels at 1920 x 1080. It also swaps the top panel and image for the verify container and
	 * icon. isShow decides only whether the verify button is visible. The change is posted 10 ms
	 * later, like hidePanels, so calls take effect in the order they were posted.
	 */
	public void setVerifyVisible(final boolean isShow) {
		try {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {

						if (screenWidth != 0 && screenHeight != 0) {

							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogLayout
									.getLayoutParams();

							params.width = (int) (screenWidth * 0.92f);
							params.height = (int) (screenHeight * 0.933f);

							dialogLayout.setLayoutParams(params);

							int panelWidth = (int) (params.width * 0.23f);

							RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) leftImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							leftImage.setLayoutParams(imageParams2);
							imageParams2 = (RelativeLayout.LayoutParams) centerImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							centerImage.setLayoutParams(imageParams2);
							imageParams2 = (RelativeLayout.LayoutParams) rightImage
									.getLayoutParams();
							imageParams2.width = panelWidth;
							rightImage.setLayoutParams(imageParams2);
						}

						if (topLayout != null) {
							topLayout.setVisibility(View.GONE);
						}

						if (verifyContainer != null) {
							verifyContainer.setVisibility(View.VISIBLE);
						}

						if (verifyIcon != null) {
							verifyIcon.setVisibility(View.VISIBLE);
						}

						if (isShow) {
							if (verifyButton != null) {
								verifyButton.setVisibility(View.VISIBLE);
							}

						} else {
							if (verifyButton != null) {
								verifyButton.setVisibility(View.GONE);
							}
						}

						if (topImage != null) {
							topImage.setVisibility(View.GONE);
						}
						middlePanelImage.setVisibility(View.VISIBLE);

					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}, 10);
		} catch (OutOfMemoryError | Exception e1) {
			CommonMethods.displayStackTrace(e1);
		}
	}

	/**
	 * A non-null icon shows the ad in the verification column: the column layout is queued through
	 * setVerifyVisible(false), while the icon is applied and the view registered with the handler
	 * for the campaign at once. A null icon switches to the three-column arrangement instead. A
	 * null handler throws after the background is set, and the exception is caught.
	 */
	public void showNativeAd(Campaign mCampaign, Drawable iconDrawable,
			MBNativeHandler mMbNativeEndCardHandler) {

		try {

			if (iconDrawable != null) {

				setVerifyVisible(false);

				nativeAdImage.setBackgroundDrawable(iconDrawable);
				mMbNativeEndCardHandler.registerView(nativeAdImage, mCampaign);

			} else {
				hidePanels();
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

}
