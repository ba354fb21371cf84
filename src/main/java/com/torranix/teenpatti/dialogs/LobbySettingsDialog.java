/*
 * Builds and runs a full-screen, non-cancelable dialog with three tabs: settings, inbox and report
 * issue. The constructor calls setupDialog, which inflates the layout, finds the views, wires the
 * listeners and finally shows the dialog. The settingsPanelType string decides the opening state:
 * "lobby" opens the settings tab, and "rateus" locks the dialog to the report tab and runs
 * setupReportIssues. The settings toggles flip boolean fields and write each new value straight to
 * AppPrefsUtils. The report flow marks issues in the shared AppDataContainer list, builds a
 * comma-separated payload on submit and sends it through LobbyMessageSender. The AppDataContainer
 * slot for this dialog lets a new instance dismiss one that is still showing.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.VideoAdManager;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.DescriptionKeyListner;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.Credentials;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

import java.util.ArrayList;

/**
 * Overrides the addDialog and removeDialog hooks of AppDialog so the shared AppDataContainer slot
 * holds this instance or null, and its own onClick also clears that slot.
 */
public class LobbySettingsDialog extends AppDialog implements OnClickListener {

	Button settingsTabButton;
	Button inboxTabButton;
	Button reportTabButton;
	RelativeLayout panel;
	RelativeLayout buttonsLayout;
	ListView inboxList;
	RelativeLayout reportLayout;
	Button rateUsButton;
	ImageView vibrationToggle;
	ImageView soundToggle;
	ImageView musicToggle;
	private ImageView inboxIcon;
	ImageView buddyRequestToggle;
	ImageView closeButton;
	Button watchVideoButton;
	Button howToPlayButton;
	Button facebookConnectButton;
	LoginButton facebookLoginButton;
	TextView rateUsLabel;
	TextView freeChipsLabel;
	TextView freeChipsSubtitle;
	EditText commentInput;
	Button submitButton;
	/**
	 * Username read from the login database, filled in when the report tab is set up. Submit
	 * places it first in the payload; if the lookup fails it stays null, and the payload then
	 * starts with "null".
	 */
	String userInfo;
	Context context;
	/**
	 * Counts taps on the comment box so the comment analytics event is logged only on the first
	 * finger-up. Each report-tab setup resets it to 0, so the event can fire once per setup.
	 */
	int commentTapCount = 0;
	/**
	 * Current states of the four switches. They are loaded from AppPrefsUtils in setupDialog, and
	 * every toggle click flips the field and then writes the new value back.
	 */
	boolean vibrationOn;
	boolean soundOn;
	boolean musicOn;
	boolean buddyRequestOn;
	/**
	 * Extra text passed to the constructor. It is appended as the last payload field only by the
	 * submit handler wired in setupReportIssues; the handler wired from the report-tab click ends
	 * the payload with the literal "5" instead.
	 */
	String extraInfo;
	/**
	 * Singleton fetched once in the constructor. addDialog, removeDialog and onClick use it to set
	 * or clear the shared dialog slot.
	 */
	AppDataContainer appData;


	public LobbySettingsDialog(@NonNull Context context, int theme, RelativeLayout gameMainLayout, String settingsPanelType,String reportIssueInfos) {

		super(context, theme);
		// Both fields must be set before setupDialog runs, because setup reads context for
		// resources, preferences and the database, and the submit listeners read extraInfo later.
		this.context = context;
		this.extraInfo = reportIssueInfos;
		appData = AppDataContainer.getInstance();
		// Does all the work, including showing the dialog, so the dialog is on screen when the
		// constructor returns.
		setupDialog(gameMainLayout, settingsPanelType);

	}

	/**
	 * Prepares the report tab for the "rateus" opening. It reads the username, shows and styles up
	 * to five issue labels, sets up the comment box, and wires the label and submit listeners. The
	 * report-tab click handler in setupDialog repeats the same steps inline with small
	 * differences.
	 */
	private void setupReportIssues() {

		SQLiteDatabase db = null;

		// A lookup failure is only printed, leaving userInfo at its previous value so the rest of
		// the report setup still runs.
		try {
			db = LoginDatabaseHelper.getInstance(context).getDatabase(1);
			if (db != null) {
				userInfo = LoginDatabaseHelper.getUsername(db);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// The list is shared through AppDataContainer, so the rememberMe flags set here stay
			// on those objects after the dialog closes. That is why each setup resets them below.
			final ArrayList<Credentials> reportIssues = AppDataContainer.getInstance().getReportIssuesList();


			// Sized by the whole list, but only slots 0 to 4 are ever filled, because the layout
			// has just five fixed labels. Every later loop guards with i < 5, so slots 5 and above
			// are never touched.
			final TextView[] issueViews = new TextView[reportIssues.size()];

			try {
				// Maps list position to one of five fixed label ids and gives each one the
				// unselected look: gold text on filter_bg2. With a list of three, only the first
				// three labels become visible and the other two keep their XML visibility.
				for (int i = 0; i < reportIssues.size(); i++) {
					if (i == 0) {
						issueViews[0] = (TextView) findViewById(R.id.firstreportlbl);
						issueViews[0].setVisibility(View.VISIBLE);
						issueViews[0].setBackgroundResource(R.drawable.filter_bg2);
						issueViews[0].setTextColor(context.getResources().getColor(R.color.gold_col));
					} else if (i == 1) {
						issueViews[1] = (TextView) findViewById(R.id.secondreportlbl);
						issueViews[1].setVisibility(View.VISIBLE);
						issueViews[1].setBackgroundResource(R.drawable.filter_bg2);
						issueViews[1].setTextColor(context.getResources().getColor(R.color.gold_col));
					} else if (i == 2) {
						issueViews[2] = (TextView) findViewById(R.id.thirdreportlbl);
						issueViews[2].setVisibility(View.VISIBLE);
						issueViews[2].setBackgroundResource(R.drawable.filter_bg2);
						issueViews[2].setTextColor(context.getResources().getColor(R.color.gold_col));
					} else if (i == 3) {
						issueViews[3] = (TextView) findViewById(R.id.fourthreportlbl);
						issueViews[3].setVisibility(View.VISIBLE);
						issueViews[3].setBackgroundResource(R.drawable.filter_bg2);
						issueViews[3].setTextColor(context.getResources().getColor(R.color.gold_col));
					} else if (i == 4) {
						issueViews[4] = (TextView) findViewById(R.id.fifthreportlbl);
						issueViews[4].setVisibility(View.VISIBLE);
						issueViews[4].setBackgroundResource(R.drawable.filter_bg2);
						issueViews[4].setTextColor(context.getResources().getColor(R.color.gold_col));
					}

				}
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}

			// Multi-line plain text, edited through DescriptionKeyListner. IME_FLAG_NO_EXTRACT_UI
			// keeps the keyboard from swapping in its full-screen extract editor, so the user
			// types straight into the dialog's box.
			commentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			commentInput.setSingleLine(false);

			commentInput.setTextColor(context.getResources().getColor(R.color.white));
			commentInput.setKeyListener(new DescriptionKeyListner());
			commentInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

			InputFilter[] FilterArray1 = new InputFilter[1];
			// Caps the comment at 250 characters as it is typed; longer pasted text is cut to 250.
			FilterArray1[0] = new InputFilter.LengthFilter(250);
			commentInput.setFilters(FilterArray1);

			commentTapCount = 0;
			commentInput.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Stops parent views from taking over the gesture while the finger is down, so
					// a scroll inside the multi-line box moves the text instead of a surrounding
					// container. The lock is lifted on finger-up below.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// Masking with ACTION_MASK removes the pointer-index bits, so an ACTION_UP
					// from a multi-touch event still matches.
					int action = event.getAction() & MotionEvent.ACTION_MASK;
					if (action == MotionEvent.ACTION_UP) {
						try {
							v.getParent().requestDisallowInterceptTouchEvent(false);
							if (commentTapCount == 0) {
								CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_comments", "L_Settings_RI_comments", "L_Settings_RI_comments", null);
								commentTapCount = commentTapCount + 1;
							}
						} catch (OutOfMemoryError ex) {
							CommonMethods.displayStackTrace(ex);
						} catch (Exception e1) {
							CommonMethods.displayStackTrace(e1);
						}
					}
					// Returning false lets the EditText handle the touch normally, so it still
					// places the cursor and opens the keyboard.
					return false;
				}
			});


			for (int i = 0; i < reportIssues.size(); i++) {

				if (i < 5) {
					// The label text comes from each entry's getPassword value. The matching
					// getUsername value is what submit puts in the payload.
					issueViews[i].setText("" + reportIssues.get(i).getPassword());
					// rememberMe stays true while the issue is not selected
					reportIssues.get(i).rememberMe = true;

					// Copied into a final local so the click listener reads the index it was
					// created for, not the loop variable.
					final int index = i;

					issueViews[i].setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {


							// Toggles the selection: a true flag (unselected) becomes false and
							// gets the white-on-bordertransform look, and a second tap restores
							// gold on filter_bg2. An analytics event keyed by position fires only
							// when an issue becomes selected.
							if (reportIssues.get(index).rememberMe) {
								reportIssues.get(index).rememberMe = false;
								issueViews[index].setBackgroundResource(R.drawable.bordertransform);
								issueViews[index].setTextColor(context.getResources().getColor(R.color.white));

								if (index == 0) {
									CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_CI_button", "L_Settings_RI_CI_button", "L_Settings_RI_CI_button", null);
								} else if (index == 1) {
									CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_Stuck_button", "L_Settings_RI_Stuck_button", "L_Settings_RI_Stuck_button", null);
								} else if (index == 2) {
									CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_Time_button", "L_Settings_RI_Time_button", "L_Settings_RI_Time_button", null);
								} else if (index == 3) {
									CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_Lbal_button", "L_Settings_RI_Lbal_button", "L_Settings_RI_Lbal_button", null);
								} else if (index == 4) {
									CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_OI_button", "L_Settings_RI_OI_button", "L_Settings_RI_OI_button", null);
								}
							} else {
								reportIssues.get(index).rememberMe = true;
								issueViews[index].setBackgroundResource(R.drawable.filter_bg2);
								issueViews[index].setTextColor(context.getResources().getColor(R.color.gold_col));
							}

							// Scans the first five flags after every tap. rememChk ends up true
							// when at least one issue is selected. For example, select issue 0 and
							// submit turns active; tap issue 0 again and, with nothing else
							// selected, submit turns grey and disabled.
							boolean rememChk = false;
							for (int i = 0; i < reportIssues.size(); i++) {
								if (i < 5) {
									if (reportIssues.get(i).rememberMe) {
										// do nothing
									} else {
										rememChk = true;
									}
								}
							}

							if (rememChk) {
								// The click sound plays on both paths, so every issue tap is heard
								// whether or not the submit state changes.
								MediaPlayerUtil.playButtonClickSound(context, 1);
								submitButton.setBackgroundResource(R.drawable.button2);
								submitButton.setEnabled(true);
								submitButton.setClickable(true);
								submitButton.setTextColor(context.getResources().getColor(R.color.white));
							} else {
								MediaPlayerUtil.playButtonClickSound(context, 1);
								submitButton.setBackgroundResource(R.drawable.greybutton);
								submitButton.setEnabled(false);
								submitButton.setClickable(false);
								submitButton.setTextColor(context.getResources().getColor(R.color.black));
							}
						}
					});
				}
			}

			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_submit", "L_Settings_RI_submit", "L_Settings_RI_submit", null);
					if (context != null) {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					}
					// Commas and newlines in the comment become spaces, then the ends are trimmed.
					// This keeps the free text from adding fields to the comma-separated payload;
					// "a,b\nc " becomes "a b c".
					String comments = commentInput.getText().toString();
					comments = comments.replaceAll("[,\n]", " ").trim();

					try {
						// Submit checks again whether anything is selected, apart from the
						// button's enabled state. With no issue selected, nothing is built or
						// sent.
						boolean rememberissues = false;
						for (int i = 0; i < reportIssues.size(); i++) {
							if (i < 5) {
								if (reportIssues.get(i).rememberMe) {
									// do nothing
								} else {
									rememberissues = true;
								}
							}
						}

						if (rememberissues) {
							// Starts with "user,NA," and adds each selected issue's getUsername
							// value followed by "@". With user u1 and issues A and C selected this
							// gives "u1,NA,A@C@".
							StringBuffer categories = new StringBuffer();
							String usernm = userInfo;
							categories = categories.append(usernm + ",NA,");
							for (int i = 0; i < reportIssues.size(); i++) {
								if (i < 5) {
									if (reportIssues.get(i).rememberMe) {
										// do nothing
									} else {
										categories = categories.append(reportIssues.get(i).getUsername());
										categories = categories.append("@");
									}
								}
							}

							String commaSeparatedCategories = categories.toString();

							// The buffer always holds at least "user,NA," here, so the check never
							// fails. The substring removes the last "@", turning "u1,NA,A@C@" into
							// "u1,NA,A@C".
							if (commaSeparatedCategories != null && !"".equals(commaSeparatedCategories)) {
								commaSeparatedCategories = commaSeparatedCategories.substring(0, commaSeparatedCategories.length() - 1);
							}

							StringBuffer bfrissuedata = new StringBuffer();
							// Full payload is user,NA,codes,NA,comment,extraInfo. When extraInfo
							// is null or empty, the last field is left empty.
							bfrissuedata = bfrissuedata.append(commaSeparatedCategories + ",NA," + comments + ",");
							if (extraInfo != null && !"".equalsIgnoreCase(extraInfo)) {
								bfrissuedata = bfrissuedata.append(extraInfo);
							}
							String issueData = bfrissuedata.toString();

							// ServerMessageBuilder wraps the issue data in a server message before
							// sending.
							String finalData = ServerMessageBuilder.getInstance().buildNru(issueData);

							// Sending needs both the MainActivity instance and its channel future;
							// if either is missing, the report is dropped without notice.
							if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
								LobbyMessageSender.sendMessage(finalData, MainActivity.getInstance().getChannelFuture());
							}
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addDialog() {
		// Puts this instance in the shared slot. setupDialog and the watch-video handler read that
		// slot to dismiss a dialog that is still showing.
		appData.setLobbySettingsDialog(this);

	}

	@Override
	public void onClick(View v) {
		// Any click routed to the dialog itself as listener clears the shared slot, the same as
		// removeDialog.
		appData.setLobbySettingsDialog(null);

	}

	@Override
	public void removeDialog() {
		appData.setLobbySettingsDialog(null);

	}

	/**
	 * @param settingsPanelType "lobby" opens the settings tab, "rateus" opens the report tab
	 */
	private void setupDialog(final RelativeLayout gameMainLayout, String settingsPanelType) {
		try {

			// Runs before this dialog's own content is set, so an earlier instance registered in
			// the slot and still showing is dismissed first.
			if (AppDataContainer.getInstance().getLobbySettingsDialog() != null && AppDataContainer.getInstance().getLobbySettingsDialog().isShowing()) {
				AppDataContainer.getInstance().getLobbySettingsDialog().dismiss();
			}
			// The no-title feature is requested before setContentView; Android requires window
			// features to be requested before content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_settings);
			Window window = getWindow();
			// The window takes the width and height this helper reports for gameMainLayout. Index
			// 0 is the width and index 1 the height, and the delayed sizing below reuses both.
			int[] screenWidthAndHeight = CommonMethods.getScreenWidthAndHeight(context, gameMainLayout);
			final int width = screenWidthAndHeight[0];
			final int height = screenWidthAndHeight[1];
			window.setLayout(width, height);
			getWindow().setBackgroundDrawableResource(R.color.transparent);
			getWindow().setGravity(Gravity.CENTER);
			// Back press and outside taps cannot close the dialog, so the close button and the
			// navigating buttons are the ways out.
			setCancelable(false);

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			musicToggle = (ImageView) findViewById(R.id.musicToggle);
			soundToggle = (ImageView) findViewById(R.id.soundToggle);
			vibrationToggle = (ImageView) findViewById(R.id.vibrationToggle);
			
			buddyRequestToggle = (ImageView) findViewById(R.id.buddyRequestToggle);
			
			
			closeButton = (ImageView) findViewById(R.id.closebtn);
			rateUsButton = (Button) findViewById(R.id.rateusbtn);
			howToPlayButton = (Button) findViewById(R.id.howtoplaybtn);
			watchVideoButton = (Button) findViewById(R.id.watchvideobtn);
			facebookLoginButton = (LoginButton) findViewById(R.id.facebookLogin);
			settingsTabButton = (Button) findViewById(R.id.settingstabbtn);
			inboxTabButton = (Button) findViewById(R.id.inboxtabbtn);
			reportLayout = (RelativeLayout) findViewById(R.id.reportlayout);
			reportTabButton = (Button) findViewById(R.id.reportbtn);
			commentInput = (EditText) findViewById(R.id.commenttxt);
			submitButton = (Button) findViewById(R.id.submitbtn);
			panel = (RelativeLayout) findViewById(R.id.panel);
			buttonsLayout = (RelativeLayout) findViewById(R.id.buttonslay);
			freeChipsLabel = (TextView) findViewById(R.id.freechipslabel);
			LinearLayout toplaylbl = (LinearLayout) findViewById(R.id.toplaylbl);
			freeChipsSubtitle = (TextView) findViewById(R.id.freeChipsSubTitle);

			// The play label, the logo and the heading are hidden, and the free-chips texts start
			// invisible until the guest check below shows them.
			toplaylbl.setVisibility(View.GONE);
			freeChipsLabel.setVisibility(View.INVISIBLE);
			freeChipsSubtitle.setVisibility(View.INVISIBLE);

			// Only the grey look is set here; the enabled state is left alone. The submit
			// handler's own selection check decides whether anything is sent.
			submitButton.setBackgroundResource(R.drawable.greybutton);
			submitButton.setTextColor(context.getResources().getColor(R.color.black));

			final RelativeLayout settingsLayout = (RelativeLayout) findViewById(R.id.settingslayout);
			final RelativeLayout inboxLayout = (RelativeLayout) findViewById(R.id.inboxlayout);
			facebookConnectButton = (Button) findViewById(R.id.fbconnectbtn);
			rateUsLabel = (TextView) findViewById(R.id.rateuslbl);

			final ImageView logo = (ImageView) findViewById(R.id.logo);
			logo.setVisibility(View.GONE);

			findViewById(R.id.headlbl).setVisibility(View.GONE);

			// The logo is hidden just above, so this listener fires only if something else makes
			// it visible.
			logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dismiss();
					LobbyActivity.getInstance().showPromoDialog("FB", "");
				}
			});

			try {
				// The resizing is posted, not run inline, so it runs after the rest of this setup,
				// including the show call at the end, has finished on this thread. The delay is 10
				// ms.
				Handler layoutHandler = new Handler();
				layoutHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getLayoutParams();
						// The panel takes 90% of the height and 85% of the width. With a 2000x1000
						// window it becomes 1700x900.
						params.height = (int) (height * 0.9f);
						params.width = (int) (width * 0.85f);
						panel.setLayoutParams(params);

						panel.setBackgroundResource(R.drawable.dialog_background);

						RelativeLayout.LayoutParams pLayoutParams = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
						// The button row is 90% of the panel width, with a bottom margin of 3% of
						// the panel width. For a 1700 panel that is 1530 wide with a 51 margin.
						pLayoutParams.width = (int) (params.width * 0.90f);
						pLayoutParams.bottomMargin = (int) (params.width * 0.03f);
						buttonsLayout.setLayoutParams(pLayoutParams);

						Drawable background = context.getResources().getDrawable(R.drawable.helpdialog_howtoplay_heading);
						LinearLayout.LayoutParams rDLAyoutParams = (LinearLayout.LayoutParams) watchVideoButton.getLayoutParams();
						// Each button's width is a fraction of the row width, and its height keeps
						// the aspect ratio of a reference drawable, rounded up. For a 1530 row:
						// (int)(1530*0.22) is 336, and the height is ceil(336 * intrinsicHeight /
						// intrinsicWidth) of helpdialog_howtoplay_heading.
						rDLAyoutParams.width = (int) (pLayoutParams.width * 0.22f);
						rDLAyoutParams.height = (int) Math
								.ceil(((float) rDLAyoutParams.width) * background.getIntrinsicHeight() / background.getIntrinsicWidth());
						watchVideoButton.setLayoutParams(rDLAyoutParams);
						watchVideoButton.setBackgroundResource(R.drawable.watchvideo_btn);

						background = context.getResources().getDrawable(R.drawable.helpdialog_howtoplay_btn);
						rDLAyoutParams = (LinearLayout.LayoutParams) howToPlayButton.getLayoutParams();
						rDLAyoutParams.width = (int) (pLayoutParams.width * 0.22f);
						rDLAyoutParams.height = (int) Math
								.ceil(((float) rDLAyoutParams.width) * background.getIntrinsicHeight() / background.getIntrinsicWidth());
						howToPlayButton.setLayoutParams(rDLAyoutParams);
						howToPlayButton.setBackgroundResource(R.drawable.howtoplay_btn);

						background = context.getResources().getDrawable(R.drawable.helpdialog_rateus_btn);
						rDLAyoutParams = (LinearLayout.LayoutParams) rateUsButton.getLayoutParams();
						// The rate-us button gets 12% of the row width, narrower than the 22% of
						// the others, and keeps its own drawable's aspect ratio.
						rDLAyoutParams.width = (int) (pLayoutParams.width * 0.12f);
						rDLAyoutParams.height = (int) Math
								.ceil(((float) rDLAyoutParams.width) * background.getIntrinsicHeight() / background.getIntrinsicWidth());
						rateUsButton.setLayoutParams(rDLAyoutParams);
						rateUsButton.setBackgroundResource(R.drawable.helpdialog_rateus_btn);

						background = context.getResources().getDrawable(R.drawable.fbgrey);
						rDLAyoutParams = (LinearLayout.LayoutParams) facebookConnectButton.getLayoutParams();
						rDLAyoutParams.width = (int) (pLayoutParams.width * 0.22f);
						rDLAyoutParams.height = (int) Math
								.ceil(((float) rDLAyoutParams.width) * background.getIntrinsicHeight() / background.getIntrinsicWidth());
						facebookConnectButton.setLayoutParams(rDLAyoutParams);
						// Without a current Facebook access token the button shows fbblue; with
						// one it shows connectedfb. The button's aspect ratio comes from fbgrey in
						// both cases.
						if (AccessToken.getCurrentAccessToken() == null) {
							facebookConnectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fbblue));
						} else {
							facebookConnectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.connectedfb));
						}

						// Facebook Login Layout
						rDLAyoutParams = (LinearLayout.LayoutParams) facebookLoginButton.getLayoutParams();
						rDLAyoutParams.width = (int) (pLayoutParams.width * 0.22f);
						rDLAyoutParams.height = (int) Math
								.ceil(((float) rDLAyoutParams.width) * background.getIntrinsicHeight() / background.getIntrinsicWidth());
						facebookLoginButton.setLayoutParams(rDLAyoutParams);
					}
				}, 10);

				// Any value other than "lobby" or "rateus" takes neither branch, and every tab
				// layout keeps its XML visibility.
				if ("lobby".equalsIgnoreCase(settingsPanelType)) {
					settingsLayout.setVisibility(View.VISIBLE);
					settingsTabButton.setTextColor(context.getResources().getColor(R.color.white));
					inboxLayout.setVisibility(View.GONE);
					reportLayout.setVisibility(View.GONE);
					inboxTabButton.setBackgroundResource(R.drawable.label_bg);
					reportTabButton.setBackgroundResource(R.drawable.blacktabbutton);
					settingsTabButton.setBackgroundResource(R.drawable.whitetabbutton);

					settingsTabButton.setClickable(true);
					inboxTabButton.setClickable(true);
				} else if ("rateus".equalsIgnoreCase(settingsPanelType)) {
					// Report-only mode disables and greys the settings and inbox tabs, so the user
					// cannot leave the report tab. setupReportIssues then fills in the issue
					// labels.
					settingsLayout.setVisibility(View.GONE);
					inboxLayout.setVisibility(View.GONE);
					reportLayout.setVisibility(View.VISIBLE);
					reportTabButton.setTextColor(context.getResources().getColor(R.color.white));
					reportTabButton.setBackgroundResource(R.drawable.blacktabbutton_selected);
					settingsTabButton.setBackgroundResource(R.drawable.greytabbutton);
					inboxTabButton.setBackgroundResource(R.drawable.label_bg);

					settingsTabButton.setClickable(false);
					inboxTabButton.setClickable(false);
					settingsTabButton.setEnabled(false);
					inboxTabButton.setEnabled(false);
					setupReportIssues();
				}

				SQLiteDatabase dbr = null;
				// The guest flag is read from the login database each time the dialog is built.
				// Only the value "yes", in any case, shows the free-chips texts.
				dbr = LoginDatabaseHelper.getInstance(context).getDatabase(1);
				String guestLogin = LoginDatabaseHelper.getGuestLogin(dbr);


				if ("yes".equalsIgnoreCase(guestLogin) ) {
					freeChipsLabel.setVisibility(View.VISIBLE);
					freeChipsSubtitle.setVisibility(View.VISIBLE);

					String socialConvertChips = AppPrefsUtils.getInstance(context).getSocialConvertChips();

					if (socialConvertChips != null && !"".equalsIgnoreCase(socialConvertChips)) {
						// The amount must parse as an int. A non-numeric value throws, the catch
						// below handles it, and the label keeps its XML text. An empty or null
						// value also leaves the label text unchanged.
						freeChipsLabel.setText("GET "
								+ CommonMethods.getFormatedAmount(Integer.parseInt(socialConvertChips), CommonMethods.getCurrentLocale(context),"loginScreen") +" FREE CHIPS");
					}
				} else {
					freeChipsLabel.setVisibility(View.INVISIBLE);
					freeChipsSubtitle.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e1) {
				CommonMethods.displayStackTrace(e1);
			}

			// Opening the report tab from the settings view redoes the issue setup on every click,
			// so each visit resets every selection flag and the tap counter. Unlike
			// setupReportIssues, this version logs no per-issue events and ends the payload with
			// "5".
			reportTabButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_popup_report", "L_Settings_popup_report", "L_Settings_popup_report", null);
					if (context != null) {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					}
					settingsLayout.setVisibility(View.GONE);
					inboxLayout.setVisibility(View.GONE);
					reportLayout.setVisibility(View.VISIBLE);
					reportTabButton.setTextColor(context.getResources().getColor(R.color.white));

					reportTabButton.setBackgroundResource(R.drawable.blacktabbutton_selected);
					settingsTabButton.setBackgroundResource(R.drawable.greytabbutton);
					inboxTabButton.setBackgroundResource(R.drawable.label_bg);

					SQLiteDatabase db = null;

					try {
						db = LoginDatabaseHelper.getInstance(context).getDatabase(1);
						if (db != null) {
							userInfo = LoginDatabaseHelper.getUsername(db);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					try {

						final ArrayList<Credentials> reportIssues = AppDataContainer.getInstance().getReportIssuesList();


						// Filled only up to index 4, the same as in setupReportIssues; later loops
						// never read past that.
						final TextView[] issueViews = new TextView[reportIssues.size()];

						try {
							for (int i = 0; i < reportIssues.size(); i++) {


								if (i == 0) {
									issueViews[0] = (TextView) findViewById(R.id.firstreportlbl);
									issueViews[0].setVisibility(View.VISIBLE);
									issueViews[0].setBackgroundResource(R.drawable.filter_bg2);
									issueViews[0].setTextColor(context.getResources().getColor(R.color.gold_col));
								} else if (i == 1) {
									issueViews[1] = (TextView) findViewById(R.id.secondreportlbl);
									issueViews[1].setVisibility(View.VISIBLE);
									issueViews[1].setBackgroundResource(R.drawable.filter_bg2);
									issueViews[1].setTextColor(context.getResources().getColor(R.color.gold_col));
								} else if (i == 2) {
									issueViews[2] = (TextView) findViewById(R.id.thirdreportlbl);
									issueViews[2].setVisibility(View.VISIBLE);
									issueViews[2].setBackgroundResource(R.drawable.filter_bg2);
									issueViews[2].setTextColor(context.getResources().getColor(R.color.gold_col));
								} else if (i == 3) {
									issueViews[3] = (TextView) findViewById(R.id.fourthreportlbl);
									issueViews[3].setVisibility(View.VISIBLE);
									issueViews[3].setBackgroundResource(R.drawable.filter_bg2);
									issueViews[3].setTextColor(context.getResources().getColor(R.color.gold_col));
								} else if (i == 4) {
									issueViews[4] = (TextView) findViewById(R.id.fifthreportlbl);
									issueViews[4].setVisibility(View.VISIBLE);
									issueViews[4].setBackgroundResource(R.drawable.filter_bg2);
									issueViews[4].setTextColor(context.getResources().getColor(R.color.gold_col));
								}

							}
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}

						commentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
						commentInput.setSingleLine(false);

						commentInput.setTextColor(context.getResources().getColor(R.color.white));
						commentInput.setKeyListener(new DescriptionKeyListner());
						commentInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

						InputFilter[] FilterArray1 = new InputFilter[1];
						FilterArray1[0] = new InputFilter.LengthFilter(250);
						commentInput.setFilters(FilterArray1);

						commentTapCount = 0;
						// The touch handling is the same as in setupReportIssues: the parent's
						// interception is blocked until finger-up. The one-time analytics event
						// uses a different event name here.
						commentInput.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								v.getParent().requestDisallowInterceptTouchEvent(true);
								int action = event.getAction() & MotionEvent.ACTION_MASK;
								if (action == MotionEvent.ACTION_UP) {
									try {
										v.getParent().requestDisallowInterceptTouchEvent(false);
										if (commentTapCount == 0) {
											
											CommonMethods.createGoogleAnalyticsEvent(context, "Report_issue_comments", "Report_issue_comments", "Report_issue_comments", null);
											commentTapCount = commentTapCount + 1;
										}
									} catch (OutOfMemoryError ex) {
										CommonMethods.displayStackTrace(ex);
									} catch (Exception e) {
										CommonMethods.displayStackTrace(e);
									}
								}
								return false;
							}
						});

						for (int i = 0; i < reportIssues.size(); i++) {

							if (i < 5) {
								issueViews[i].setText("" + reportIssues.get(i).getPassword());
								// Each visit resets the flag to true, meaning unselected, so
								// choices from a previous visit or dialog do not carry over.
								reportIssues.get(i).rememberMe = true;

								final int index = i;

								issueViews[i].setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {


										// Flips between selected and unselected and changes the
										// look to match, with no analytics event on selection in
										// this version.
										if (reportIssues.get(index).rememberMe) {
											reportIssues.get(index).rememberMe = false;
											issueViews[index].setBackgroundResource(R.drawable.bordertransform);
											issueViews[index].setTextColor(context.getResources().getColor(R.color.white));

											
										} else {
											reportIssues.get(index).rememberMe = true;
											issueViews[index].setBackgroundResource(R.drawable.filter_bg2);
											issueViews[index].setTextColor(context.getResources().getColor(R.color.gold_col));
										}

										// Submit is active only while at least one of the first
										// five issues is selected, checked again after every tap.
										boolean rememChk = false;
										for (int i = 0; i < reportIssues.size(); i++) {
											if (i < 5) {
												if (reportIssues.get(i).rememberMe) {
													// do nothing
												} else {
													rememChk = true;
												}
											}
										}
										if (rememChk) {
											MediaPlayerUtil.playButtonClickSound(context, 1);
											submitButton.setBackgroundResource(R.drawable.button2);
											submitButton.setEnabled(true);
											submitButton.setClickable(true);
											submitButton.setTextColor(context.getResources().getColor(R.color.white));
										} else {
											MediaPlayerUtil.playButtonClickSound(context, 1);
											submitButton.setBackgroundResource(R.drawable.greybutton);
											submitButton.setEnabled(false);
											submitButton.setClickable(false);
											submitButton.setTextColor(context.getResources().getColor(R.color.black));
										}
									}
								});
							}
						}

						submitButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_RI_submit", "L_Settings_RI_submit", "L_Settings_RI_submit", null);
								if (context != null) {
									MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
								}
								String comments = commentInput.getText().toString();
								// Commas and newlines in the comment are replaced with spaces so
								// the free text keeps the field count of the payload.
								comments = comments.replaceAll("[,\n]", " ").trim();

								try {
									boolean rememberissues = false;
									for (int i = 0; i < reportIssues.size(); i++) {
										if (i < 5) {
											if (reportIssues.get(i).rememberMe) {
												// do nothing
											} else {
												rememberissues = true;
											}
										}
									}

									if (rememberissues) {
										StringBuffer categories = new StringBuffer();
										String usernm = userInfo;
										// Builds "user,NA," followed by every selected code plus
										// "@". The final "@" is stripped below, so codes A and C
										// give "u1,NA,A@C".
										categories = categories.append(usernm + ",NA,");
										for (int i = 0; i < reportIssues.size(); i++) {
											if (i < 5) {
												if (reportIssues.get(i).rememberMe) {
													// do nothing
												} else {
													categories = categories.append(reportIssues.get(i).getUsername());
													categories = categories.append("@");
												}
											}
										}

										String commaSeparatedCategories = categories.toString();

										if (commaSeparatedCategories != null && !"".equals(commaSeparatedCategories)) {
											commaSeparatedCategories = commaSeparatedCategories.substring(0,
													commaSeparatedCategories.length() - 1);
										}

										StringBuffer bfrissuedata = new StringBuffer();
										// The last field is always the literal "5" here, whatever
										// extraInfo holds. With the example above and comment
										// "slow" the data is "u1,NA,A@C,NA,slow,5".
										bfrissuedata = bfrissuedata.append(commaSeparatedCategories + ",NA," + comments + ",5");

										String issueData = bfrissuedata.toString();

										String finalData = ServerMessageBuilder.getInstance().buildNru(issueData);

										// Nothing is sent when MainActivity or its channel future
										// is unavailable.
										if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
											LobbyMessageSender.sendMessage(finalData, MainActivity.getInstance().getChannelFuture());
										}

									}
								} catch (Exception e) {
									CommonMethods.displayStackTrace(e);
								}

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Switching to settings hides the other two tabs, greys the submit button and clears
			// the comment. Issue selections stay on the shared list until the next report-tab
			// setup resets them.
			settingsTabButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (context != null) {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					}

					CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_popup_settings", "L_Settings_popup_settings", "L_Settings_popup_settings", null);
					settingsLayout.setVisibility(View.VISIBLE);
					settingsTabButton.setTextColor(context.getResources().getColor(R.color.white));

					inboxLayout.setVisibility(View.GONE);
					reportLayout.setVisibility(View.GONE);

					inboxTabButton.setBackgroundResource(R.drawable.label_bg);
					reportTabButton.setBackgroundResource(R.drawable.blacktabbutton);
					settingsTabButton.setBackgroundResource(R.drawable.whitetabbutton);

					submitButton.setBackgroundResource(R.drawable.greybutton);

					commentInput.setText("");
					submitButton.setTextColor(context.getResources().getColor(R.color.black));
				}
			});

			// The inbox view and its icon are looked up on each click. The message list is always
			// hidden and the icon set to envelope_g, so the inbox shows only its empty state.
			inboxTabButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (context != null) {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					}

					CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_popup_inbox", "L_Settings_popup_inbox", "L_Settings_popup_inbox", null);
					settingsLayout.setVisibility(View.GONE);
					inboxLayout.setVisibility(View.VISIBLE);
					inboxTabButton.setTextColor(context.getResources().getColor(R.color.white));

					reportLayout.setVisibility(View.GONE);

					inboxTabButton.setBackgroundResource(R.drawable.whitebg_dialogbutton);
					settingsTabButton.setBackgroundResource(R.drawable.greytabbutton);
					reportTabButton.setBackgroundResource(R.drawable.blacktabbutton);
					inboxIcon = (ImageView) findViewById(R.id.inboxIcon);

					submitButton.setBackgroundResource(R.drawable.greybutton);

					commentInput.setText("");
					submitButton.setTextColor(context.getResources().getColor(R.color.black));
					inboxList = (ListView) findViewById(R.id.inbox_messages_list);
					inboxList.setVisibility(View.GONE);
					inboxIcon.setImageResource(R.drawable.envelope_g);
				}
			});

			// All four switch states are read from preferences each time the dialog is built, so
			// the sliders show the saved values; slider_left marks on and slider_bg_right marks
			// off.
			musicOn = AppPrefsUtils.getInstance(context).getMusicPlayStatus();
			soundOn = AppPrefsUtils.getInstance(context).getSoundPlayStatus();
			vibrationOn = AppPrefsUtils.getInstance(context).getVibrateSoundStatus();
			buddyRequestOn = AppPrefsUtils.getInstance(context).getBuddyReqStatus();

			if (soundOn) {
				soundToggle.setBackgroundResource(R.drawable.slider_left);
			} else {
				soundToggle.setBackgroundResource(R.drawable.slider_bg_right);
			}

			if (vibrationOn) {
				vibrationToggle.setBackgroundResource(R.drawable.slider_left);
			} else {
				vibrationToggle.setBackgroundResource(R.drawable.slider_bg_right);
			}

			if (musicOn) {
				musicToggle.setBackgroundResource(R.drawable.slider_left);
			} else {
				musicToggle.setBackgroundResource(R.drawable.slider_bg_right);
			}
			
			if(buddyRequestOn){
				buddyRequestToggle.setBackgroundResource(R.drawable.slider_left);
			}else{
				buddyRequestToggle.setBackgroundResource(R.drawable.slider_bg_right);
			}

			musicToggle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);

					// The new state is saved before the audio changes. Turning music on starts the
					// casino background track, and turning it off stops the background music.
					musicOn = !musicOn;
					AppPrefsUtils.getInstance(context).updateMusicPlayStatus(musicOn);

					if (musicOn) {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_music_off", "L_Settings_S_music_off", "L_Settings_S_music_off", null);
						musicToggle.setBackgroundResource(R.drawable.slider_left);
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playBackgroundSound(context, R.raw.casino);
					} else {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_music_on", "L_Settings_S_music_on", "L_Settings_S_music_on", null);
						musicToggle.setBackgroundResource(R.drawable.slider_bg_right);
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopBackgroundMusic();
					}
				}
			});

			soundToggle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// No click sound plays before the flip, because sound may be the setting being
					// turned off. After turning sound on, a click plays to confirm.
					soundOn = !soundOn;
					AppPrefsUtils.getInstance(context).updateButtonClickStatus(soundOn);

					if (soundOn) {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_sound_off", "L_Settings_S_sound_off", "L_Settings_S_sound_off", null);
						soundToggle.setBackgroundResource(R.drawable.slider_left);
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					} else {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_sound_on", "L_Settings_S_sound_on", "L_Settings_S_sound_on", null);
						soundToggle.setBackgroundResource(R.drawable.slider_bg_right);
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopButtonClickSound();
					}
				}
			});

			vibrationToggle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);

					// The new value is saved first. Turning vibration on gives a 250 ms vibration
					// as feedback; turning it off gives none.
					vibrationOn = !vibrationOn;
					AppPrefsUtils.getInstance(context).updateVibrateSoundStatus(vibrationOn);
					if (vibrationOn) {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_vibration_off", "L_Settings_S_vibration_off", "L_Settings_S_vibration_off", null);
						vibrationToggle.setBackgroundResource(R.drawable.slider_left);
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playVibration(context, 250);
					} else {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_vibration_on", "L_Settings_S_vibration_on", "L_Settings_S_vibration_on", null);
						vibrationToggle.setBackgroundResource(R.drawable.slider_bg_right);
					}
				}
			});
			
			buddyRequestToggle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
					
					// This switch only saves the flag and changes the slider; it has no other side
					// effect in this class.
					buddyRequestOn=!buddyRequestOn;
					AppPrefsUtils.getInstance(context).updateBuddyRequestStatus(buddyRequestOn);
					if (buddyRequestOn) {
						buddyRequestToggle.setBackgroundResource(R.drawable.slider_left);
					} else {
						buddyRequestToggle.setBackgroundResource(R.drawable.slider_bg_right);
					}
				}
			});

			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_popup_close", "L_Settings_popup_close", "L_Settings_popup_close", null);
						
						if (LobbyActivity.getInstance() != null) {
							// Cancelling the start-game timer is tied to closing, and the cancel
							// is skipped when LobbyActivity has no instance.
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogClose");
						}
						dismiss();
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			rateUsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_Rate_us", "L_Settings_S_Rate_us", "L_Settings_S_Rate_us", null);
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogClosefromrateus");
						}

						// A RateUsDialog is created with theme 1 and stored in AppDataContainer
						// before this dialog closes.
						AppDataContainer.getInstance().setRateusDialog(new RateUsDialog(context, 1, gameMainLayout));

						dismiss();
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			facebookLoginButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);
						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogClosefromfb");
						}

						// This dialog is dismissed first. If upgrade data is present the app is
						// relaunched instead of starting the Facebook login, and otherwise
						// LobbyActivity runs the login with this button, tagged "settings".
						dismiss();

						if (AppDataContainer.getInstance().getVersionUpgradeData() == null) {
							if (LobbyActivity.getInstance() != null) {
								// Show login click method
								LobbyActivity.getInstance().loginWithFacebook(facebookLoginButton, "settings");
							}
						} else {
							CommonMethods.reLaunchApplication(context, "yes");
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			facebookConnectButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_FB_connect", "L_Settings_S_FB_connect", "L_Settings_S_FB_connect", null);
					dismiss();
					if (AccessToken.getCurrentAccessToken() == null) {
						// Without a token this calls the login button's listener, which dismisses
						// again, cancels the timer and starts the login flow. With a token it goes
						// straight to the promo dialog.
						facebookLoginButton.performClick();
					} else {
						LobbyActivity.getInstance().showPromoDialog("FB", "");
					}
				}
			});

			rateUsLabel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Tapping the label behaves exactly like tapping the rate-us button.
						rateUsButton.performClick();
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			watchVideoButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_HtP_WV", "L_Settings_S_HtP_WV", "L_Settings_S_HtP_WV", null);
						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);

						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogClosefromwatchVid_btn");
						}

						// This dialog is dismissed, and then whatever dialog the shared slot holds
						// is also dismissed if it is still showing.
						dismiss();

						try {
							if (AppDataContainer.getInstance().getLobbySettingsDialog() != null
									&& AppDataContainer.getInstance().getLobbySettingsDialog().isShowing()) {
								AppDataContainer.getInstance().getLobbySettingsDialog().dismiss();
							}

							if (context != null) {
								// Both casts require the dialog's context to be an Activity. With
								// any other context the ClassCastException is caught and no video
								// is shown.
								VideoAdManager.getInstance((Activity) context).showDemoVideo((Activity) context);
							}
						} catch (Exception e) {
							CommonMethods.displayStackTrace(e);
						}

					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			howToPlayButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						CommonMethods.createGoogleAnalyticsEvent(context, "L_Settings_S_HtP_PG", "L_Settings_S_HtP_PG", "L_Settings_S_HtP_PG", null);

						MediaPlayerUtil.getInstance();MediaPlayerUtil.playButtonClickSound(context, 1);

						if (LobbyActivity.getInstance() != null) {
							LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "settingsDialogClosehowtoplay_btn");
						}
						// The demo game starts before this dialog is dismissed.
						LobbyActivity.getInstance().startDemoGame("lobbySettings");
						dismiss();
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});
			// The dialog is shown here, so every view and listener above must be ready before this
			// call.
			applyImmersiveModeAndShowDialog(this, context);

			// Opening in lobby mode counts as an auto-start interruption: the shared popup counter
			// goes up by one and LobbyActivity's auto-start timer is cancelled. Both steps are
			// skipped if either singleton is missing.
			if ("lobby".equalsIgnoreCase(settingsPanelType)) {
				if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
					AppDataContainer.getInstance().autoGameStartPopupCounter++;
					LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "settingsDialog");
				}
			}

		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

}
