/*
 * Builds and shows a full-width, top-anchored dialog that presents a league's level range and five
 * bonus tiles, with the layout and behaviour chosen by whether `source` is "lobby"
 * (case-insensitive) or anything else, which is treated as a table. The constructor runs
 * `initDialog`, which closes any dialog registered for the same source and inflates the layout. It
 * then fills the tiles through `populateBonuses`, which uses `fillIcons`, `fillBonusTexts` and
 * `setLevelRange`, and finally shows the dialog. View sizes come from screen fractions in a
 * runnable posted 10 ms later. A second runnable on the `handler` field closes the registered
 * dialog after 5000 ms, and the dismiss listener cancels that runnable.
 */
package com.torranix.teenpatti.game.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.CardInfo;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class LeagueIntroDialog extends AppDialog {
	/**
	 * Layout passed to `CommonMethods.getScreenWidthAndHeight`; it must be assigned before
	 * `initDialog` runs, because that call reads it.
	 */
	RelativeLayout titleLayout;
	/**
	 * Compared case-insensitively with "lobby" throughout; any other value, including null, takes
	 * the table branches.
	 */
	String source;
	TextView welcomeText;
	/**
	 * Dialog dimensions taken from `CommonMethods.getScreenWidthAndHeight`. Every size and margin
	 * in this class is a fraction of these two values.
	 */
	int screenWidth, screenHeight;
	LinearLayout bonusContainer;
	Context context;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the constructing
	 * thread. Only the auto-close runnable uses it, which lets the dismiss listener cancel that
	 * runnable without touching the layout runnable.
	 */
	Handler handler = new Handler();
	private TextView levelText;
	private ImageView leagueIcon,closeButton;

	/**
	 * The fields are assigned before `initDialog` because it reads `titleLayout` directly and its
	 * runnables capture `source` and `context`.
	 */
	public LeagueIntroDialog(@NonNull Context context, RelativeLayout titleLayout,
							 String source,String noticelevelrange) {
		super(context);
		this.context = context;
		this.titleLayout = titleLayout;
		this.source = source;
		initDialog(context, source,noticelevelrange);
	}

	@Override
	public void removeDialog() {
		// Unlike `initDialog`, this also clears the container reference once it has dismissed the
		// dialog. A later lookup then finds null instead of a closed dialog.
		if ("lobby".equalsIgnoreCase(source)) {
			if (AppDataContainer.getInstance().getLeagueInfoDialog() != null
					&& AppDataContainer.getInstance().getLeagueInfoDialog().isShowing()) {
				AppDataContainer.getInstance().getLeagueInfoDialog().dismiss();
				AppDataContainer.getInstance().setLeagueInfoDialog(null);
			}
		} else {
			if (GameDataContainer.getInstance().getTableleagueupDialog() != null
					&& GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
				GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
				GameDataContainer.getInstance().setTableleagueupDialog(null);
			}
		}
	}

	@SuppressLint("NewApi")
	private void initDialog(Context context, String source,String tablelevel) {

		try {
			// Any dialog still registered for the same source is dismissed first, so only one of
			// each kind is on screen. The container reference is left as it is.
			if ("lobby".equalsIgnoreCase(source)) {
				if (AppDataContainer.getInstance().getLeagueInfoDialog() != null
						&& AppDataContainer.getInstance().getLeagueInfoDialog().isShowing()) {
					AppDataContainer.getInstance().getLeagueInfoDialog().dismiss();
				}
			} else {
				if (GameDataContainer.getInstance().getTableleagueupDialog() != null
						&& GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
					GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
				}
			}
			// The no-title feature has to be requested before `setContentView`; Android rejects
			// feature requests once content has been added.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setContentView(R.layout.leagueintrodialog);
			Window window = this.getWindow();
			int[] dialogDimens = CommonMethods.getScreenWidthAndHeight(context,
					titleLayout);
			screenWidth = dialogDimens[0];
			screenHeight = dialogDimens[1];
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.TOP);
			window.setBackgroundDrawableResource(R.color.popup_back);
			// Back or an outside tap cancels the dialog, and that ends in the dismiss listener
			// below.
			setCanceledOnTouchOutside(true);
			setCancelable(true);

			RelativeLayout leagueProgressLayout =  findViewById(R.id.leagueTextHeader);
			RelativeLayout leagueIconLayout =  findViewById(R.id.leageIconlayout);
			RelativeLayout potImageLayout =  findViewById(R.id.potImageLayout);
			RelativeLayout imageLayout =  findViewById(R.id.imageLayout);
			RelativeLayout welcomeTextLayout =  findViewById(R.id.welcomeTextLayout);
			leagueIcon =  findViewById(R.id.leagueicon);
			ImageView leagueFrame = findViewById(R.id.leagueframe);
			welcomeText =  findViewById(R.id.welcometext);
			levelText =  findViewById(R.id.level_txt);
			HorizontalScrollView horizontalbar =  findViewById(R.id.horizontallayout);
			bonusContainer =  findViewById(R.id.parentLayout);
			closeButton =  findViewById(R.id.leagueIntroCross);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});


			// The new `Handler` here is separate from the `handler` field, so
			// `removeCallbacksAndMessages` in the dismiss listener does not cancel this 10 ms
			// layout pass. Each step casts to `RelativeLayout.LayoutParams`, so the views must sit
			// in `RelativeLayout` parents. Any failure is caught and logged, and the XML sizes
			// stay in place.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leagueProgressLayout
								.getLayoutParams();

						layoutParams.width = screenWidth;
						// The header is slightly shorter in the lobby. With screenHeight 1000, its
						// height is (int)(229.16) = 229 in the lobby and 240 at a table.
						if ("lobby".equalsIgnoreCase(source)) {
							layoutParams.height = (int) (screenHeight * 0.22916);
						} else {
							layoutParams.height = (int) (screenHeight * 0.24);
						}
						leagueProgressLayout.setLayoutParams(layoutParams);

						RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) leagueIconLayout
								.getLayoutParams();
						bottomLayoutParams.width = screenWidth;
						if ("lobby".equalsIgnoreCase(source)) {
							bottomLayoutParams.height = (int) (screenHeight * 0.177);
						} else {
							bottomLayoutParams.height = (int) (screenHeight * 0.18);
						}

						leagueIconLayout.setLayoutParams(bottomLayoutParams);

						RelativeLayout.LayoutParams potimageLayParams = new RelativeLayout.LayoutParams
								(RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
						// Fresh params replace whatever the XML declared. The width is 0.4449 of
						// the screen and the layout is centred vertically for both sources.
						potimageLayParams.width = (int) (screenWidth * 0.4449);

						if ("lobby".equalsIgnoreCase(source)) {
							potimageLayParams.addRule(RelativeLayout.CENTER_VERTICAL);
							potImageLayout.setLayoutParams(potimageLayParams);
						} else {
							potimageLayParams.addRule(RelativeLayout.CENTER_VERTICAL);
							potImageLayout.setLayoutParams(potimageLayParams);
						}

						RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageLayout
								.getLayoutParams();
						imageLayoutParams.width = (int) (screenWidth * 0.53864);
						imageLayoutParams.topMargin = (int) (screenHeight * 0.031);
						imageLayout.setLayoutParams(imageLayoutParams);

						RelativeLayout.LayoutParams textlayoutParams = (RelativeLayout.LayoutParams) welcomeTextLayout
								.getLayoutParams();
						textlayoutParams.width = (int) (screenWidth * 0.016);
						textlayoutParams.topMargin = (int) (screenHeight * 0.0185);
						welcomeTextLayout.setLayoutParams(textlayoutParams);

						// The frame height is fixed at 0.177 of the screen, and the width keeps
						// the drawable's aspect ratio. With screenHeight 720 the height is
						// (int)127.44 = 127. A 100×200 drawable then gives a width of
						// ceil(127×100/200) = ceil(63.5) = 64.
						Drawable drawable = context.getResources().getDrawable(R.drawable.whiteleft_frame);
						RelativeLayout.LayoutParams leageframeLayoutParams = (RelativeLayout.LayoutParams) leagueFrame
								.getLayoutParams();
						leageframeLayoutParams.height = (int) (screenHeight * 0.177);
						leageframeLayoutParams.leftMargin = (int) (screenWidth * 0.001);
						leageframeLayoutParams.width = (int) Math.ceil(((float) leageframeLayoutParams.height * drawable
								.getIntrinsicWidth()) / drawable.getIntrinsicHeight());
						leagueFrame.setLayoutParams(leageframeLayoutParams);
						leagueFrame.setImageResource(R.drawable.whiteleft_frame);

						RelativeLayout.LayoutParams welcometext = (RelativeLayout.LayoutParams) welcomeText
								.getLayoutParams();
						welcometext.width = RelativeLayout.LayoutParams.MATCH_PARENT;
						// The negative top margin pulls the welcome text upward by 1.5% of the
						// screen width.
						welcometext.topMargin = (int) (-screenWidth * 0.015);
						welcometext.addRule(RelativeLayout.ALIGN_LEFT,
								leagueIcon.getId());
						welcomeText.setLayoutParams(welcometext);

						RelativeLayout.LayoutParams levelTextParams = (RelativeLayout.LayoutParams) levelText
								.getLayoutParams();
						// In the lobby the level text sits under the league icon and spans its
						// width. At a table it sits under the welcome text instead.
						if ("lobby".equalsIgnoreCase(source)) {
							levelTextParams.addRule(RelativeLayout.ALIGN_LEFT,
									leagueIcon.getId());
							levelTextParams.addRule(RelativeLayout.BELOW,
									leagueIcon.getId());
							levelTextParams.addRule(RelativeLayout.ALIGN_RIGHT,
									leagueIcon.getId());

							levelTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						} else {
							levelTextParams.addRule(RelativeLayout.ALIGN_LEFT, welcomeText.getId());
							levelTextParams.addRule(RelativeLayout.BELOW, welcomeText.getId());
							levelTextParams.addRule(RelativeLayout.ALIGN_RIGHT, welcomeText.getId());
						}

						levelText.setLayoutParams(levelTextParams);

						Drawable drawable1 = context.getResources().getDrawable(R.drawable.shadow);
						Drawable drawable2 = context.getResources().getDrawable(R.drawable.goashadow);
						RelativeLayout.LayoutParams icons = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);

						// The lobby icon is 0.3629 of the width, so 464 px on a 1280 px screen,
						// with its height scaled by the shadow drawable's ratio. The table icon is
						// 0.25 wide, scaled by the goashadow ratio, and its left margin equals the
						// frame width so it sits right of the frame.
						if ("lobby".equalsIgnoreCase(source)) {
							icons.width = (int) (screenWidth * 0.3629);
							icons.height = (int) Math.ceil(((float) icons.width * drawable1
									.getIntrinsicHeight()) / drawable1.getIntrinsicWidth());
							icons.leftMargin = (int) (screenWidth * 0.093);
							leagueIcon.setLayoutParams(icons);
						} else {
							icons.width = (int) (screenWidth * 0.25);
							icons.height = (int) Math.ceil(((float) icons.width * drawable2.getIntrinsicHeight())
									/ drawable2.getIntrinsicWidth());
							icons.leftMargin = leageframeLayoutParams.width;
							leagueIcon.setLayoutParams(icons);
						}

						RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) closeButton
								.getLayoutParams();
						// The close button is square and sized from the width only. On a 1280 px
						// screen it is (int)67.07 = 67 px, with padding of (int)6.4 = 6 px.
						layoutParams4.width = (int) (screenWidth * 0.0524f);
						layoutParams4.height = (int) (screenWidth * 0.0524f);
						layoutParams4.leftMargin = (int) (screenWidth * 0.01f);
						closeButton.setLayoutParams(layoutParams4);
						int padding = (int) (screenWidth * 0.005f);

						closeButton.setPadding(padding, padding, padding, padding);
						closeButton.setBackgroundResource(R.drawable.close_circle);
						closeButton.setImageResource(R.drawable.close1);
					} catch (OutOfMemoryError | Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}, 10);

			// Runs at once rather than in the delayed pass. It relies on `screenWidth` and
			// `screenHeight`, which are already set above.
			populateBonuses(source,tablelevel);

			/* Dismiss the dialog automatically after five seconds */
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Closes the dialog registered in the matching container, not necessarily this
					// instance. If nothing is registered or showing, it does nothing.
					if ("lobby".equalsIgnoreCase(source)) {
						if (context != null
								&& AppDataContainer.getInstance().getLeagueInfoDialog() != null
								&& AppDataContainer.getInstance().getLeagueInfoDialog().isShowing()) {
							AppDataContainer.getInstance().getLeagueInfoDialog().dismiss();
						}
					} else {
						// For a table, the welcome sound started after showing is stopped before
						// closing.
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopButtonClickSound();
						if (context != null
								&& GameDataContainer.getInstance().getTableleagueupDialog() != null
								&& GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
							GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
						}
					}
				}
			}, 5000);

			setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clears every pending message on the field handler, including the 5000 ms
					// auto-close. A dialog closed early is therefore not closed a second time
					// later.
					handler.removeCallbacksAndMessages(null);
					if ("lobby".equalsIgnoreCase(source)) {
						if (context != null
								&& AppDataContainer.getInstance().getLeagueInfoDialog() != null
								&& AppDataContainer.getInstance().getLeagueInfoDialog().isShowing()) {
							AppDataContainer.getInstance().getLeagueInfoDialog().dismiss();
						}
					} else {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.stopButtonClickSound();
						if (context != null
								&& GameDataContainer.getInstance().getTableleagueupDialog() != null
								&& GameDataContainer.getInstance().getTableleagueupDialog().isShowing()) {
							GameDataContainer.getInstance().getTableleagueupDialog().dismiss();
						}
					}
				}
			});

			applyAnimation(5);

			// The welcome line is hidden in the lobby. At a table it is shown over the shadow
			// background; `populateBonuses` sets its text only when a table code exists.
			if ("lobby".equalsIgnoreCase(source)) {
				welcomeText.setVisibility(View.GONE);
			} else {
				welcomeText.setVisibility(View.VISIBLE);
				leagueIcon.setBackgroundResource(R.drawable.shadow);
			}
			// The dialog is only shown here, after content, listeners and the timer are in place.
			// The welcome sound follows only for tables.
			applyImmersiveModeAndShowDialog(LeagueIntroDialog.this, context);

			if (!"lobby".equalsIgnoreCase(source)) {
				MediaPlayerUtil.getInstance().playButtonClickSound(context, R.raw.welcome);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * The lobby uses the given table level, while a table uses the player's own league. If that
	 * value is null or empty, the default icons and plain labels are shown. bonusIcons and
	 * bonusTexts must both hold five entries in the same order, since the fill methods write
	 * indices 0 to 4.
	 */
	private void populateBonuses(String source,String tablelevel) {
		try {

			// Read unconditionally, but used only in the lobby comparison below.
			String playerlevel = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getLevel();
			int[] bonusIcons = new int[] { R.drawable.theme_ic, R.drawable.purchase_ic, R.drawable.bonus_ic,
					R.drawable.bet_ic, R.drawable.rings_ic };
			String[] bonusTexts = new String[] { "THEME", "PURCHASE BONUS", "FREE BONUS", "BET UNLOCKED", "RING" };

			RelativeLayout[] bonusLayouts = new RelativeLayout[bonusIcons.length];
			ImageView[] icons = new ImageView[bonusIcons.length];
			TextView[] bonuses = new TextView[bonusIcons.length];

			String leagueName = "";


			if ("lobby".equalsIgnoreCase(source)) {
				// A null or empty level leaves the default icons and plain labels, shows no league
				// icon or range, and keeps the close button as the XML defines it.
				if (tablelevel != null && !"".equalsIgnoreCase(tablelevel)) {
					bonusIcons = fillIcons(tablelevel, bonusIcons);
					bonusTexts = fillBonusTexts(tablelevel, bonusTexts);
					int cityleagueicon = CommonMethods.getCityNameBasedOnLeague(CommonMethods
							.getLeagueNames(tablelevel));
					leagueIcon.setImageResource(cityleagueicon);
					setLevelRange(tablelevel, levelText);

					// Both levels are parsed as doubles and truncated. For a table level "10" and
					// a player level "12.0", 12 >= 10 hides the close button. A player below the
					// level sees it. If either string does not parse, the catch logs the error and
					// skips the tile loop, so no tiles are added.
					int noticelevelrange = (int) Double.parseDouble(tablelevel);
					if ((int) Double.parseDouble(playerlevel) >= noticelevelrange) {
						closeButton.setVisibility(View.GONE);
					} else {
						closeButton.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// At a table the league comes from the player's table code rather than from the
				// `tablelevel` argument.
				String playerleague = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getTableCode();
				if (playerleague != null && !"".equalsIgnoreCase(playerleague)) {

					leagueName = CommonMethods.getLeagueNames(playerleague);

					// The league name is upper-cased and quoted inside HTML font tags. A name of
					// "goa" renders as Welcome to "GOA", with the name in the larger font.
					String newWellcomeTxt = "<font color='#FFFFFF'>Welcome to </font>  <font color='#FFFF00'><big>"
							+ "\"" + leagueName.toUpperCase() + "\"" + "</big></font>";
					welcomeText.setText(Html.fromHtml(newWellcomeTxt));
					welcomeText.setVisibility(View.VISIBLE);
					// The close button is always hidden at a table, so only the timer, back or an
					// outside tap close it.
					closeButton.setVisibility(View.GONE);
					setLevelRange(playerleague, levelText);
					bonusIcons = fillIcons(playerleague, bonusIcons);
					bonusTexts = fillBonusTexts(playerleague, bonusTexts);
				}
			}

			// One row is inflated per entry. With a null parent, the root's own params are not
			// applied, but the inner `rlbonus` view keeps the params its parent gives it, and
			// those are edited here.
			for (int i = 0; i < bonusIcons.length; i++) {
				View indvidualView = ((Activity) context).getLayoutInflater().inflate(R.layout.individualleagueview,
						null);

				bonusLayouts[i] = indvidualView.findViewById(R.id.rlbonus);
				icons[i] = indvidualView.findViewById(R.id.icon);
				bonuses[i] = indvidualView.findViewById(R.id.bonus);
				Drawable drawable = context.getResources().getDrawable(R.drawable.plastic_thin);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bonusLayouts[i]
						.getLayoutParams();
				// On a 1280 px screen each tile is (int)104.8 = 104 px wide with a (int)29.4 = 29
				// px left gap. Its height follows the plastic_thin aspect ratio.
				layoutParams.width = (int) (((double) screenWidth) * 0.0819);
				layoutParams.height = (int) Math
						.ceil(((float) layoutParams.width * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth());
				layoutParams.leftMargin = (int) (((double) screenWidth) * 0.023);
				bonusLayouts[i].setLayoutParams(layoutParams);
				bonusLayouts[i].setBackgroundResource(R.drawable.plastic_thin);

				// Every icon's height uses the theme_ic aspect ratio, whichever drawable the row
				// actually shows. The icon is 0.0468 of the width, so 59 px on 1280 px, and sits
				// 10% of the screen height down.
				Drawable drawable1 = context.getResources().getDrawable(R.drawable.theme_ic);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) icons[i].getLayoutParams();
				layoutParams1.width = (int) (((double) screenWidth) * 0.0468);
				layoutParams1.height = (int) Math
						.ceil(((float) layoutParams1.width * drawable1.getIntrinsicHeight()) / drawable1.getIntrinsicWidth());
				layoutParams1.topMargin = (int) (screenHeight * 0.1);
				layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams1.addRule(RelativeLayout.ALIGN_LEFT, bonusLayouts[i].getId());
				layoutParams1.addRule(RelativeLayout.ALIGN_RIGHT, bonusLayouts[i].getId());
				icons[i].setLayoutParams(layoutParams1);

				icons[i].setImageResource(bonusIcons[i]);
				// Texts are parsed as HTML, so the `<br>` and `<font>` markup from
				// `fillBonusTexts` renders as line breaks and colour.
				bonuses[i].setText(Html.fromHtml(bonusTexts[i]));
				bonusContainer.addView(indvidualView);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	private void setLevelRange(String leagueName, TextView leveltextview) {

		try {
			// The league's `CardInfo` supplies the range as label and type. A label "1" and type
			// "10" give "Level - 1 to 10". If the lookup fails or returns null, the catch logs it
			// and the text keeps its previous value.
			CardInfo cardInfo = AppDataContainer.getInstance().getLeagueDetails(leagueName);
			ArrayList<CardInfo> cardInfosList = new ArrayList<>();
			cardInfosList.add(cardInfo);


			if (cardInfosList.size() > 0) {
				for (int i = 0; i < cardInfosList.size(); i++) {
					CardInfo info = cardInfosList.get(i);
					leveltextview.setText("Level - " + info.getLabel() + " to " + info.getType());
				}
			}

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}


	/**
	 * The caller's array is edited in place and the same array is returned. Slots 0 to 4 become
	 * theme, purchase percent (subtitle), free bonus percent (formatted footer), unlocked bet
	 * (formatted header) and ring.
	 */
	public String[] fillBonusTexts(String tablelevel, String[] bonusTexts) {
		try {

			CardInfo cardInfo = AppDataContainer.getInstance().getLeagueDetails(tablelevel);
			ArrayList<CardInfo> cardInfosList = new ArrayList<>();
			cardInfosList.add(cardInfo);


			if (cardInfosList.size() > 0) {
				for (int i = 0; i < cardInfosList.size(); i++) {
					CardInfo info = cardInfosList.get(i);

					String leagueName = CommonMethods.getLeagueNames(tablelevel);

					// With no league name the array comes back unchanged. If `info` is null, slot
					// 0 is already rewritten before the first call on `info` throws. That
					// exception is printed, and the remaining slots keep their old text.
					if (leagueName != null) {
						bonusTexts[0] = leagueName + "<br>THEME</br>";
						bonusTexts[1] = "<font color='#FFFF00'>" + info.getSubtitle() + "%</font>"
								+ "<br>PURCHASE BONUS</br>";
						bonusTexts[2] = "<font color='#FFFF00'> "
								+ CommonMethods
									.getFormattedAmount(info.getFooter()) + "%</font>" +
								"<br>FREE BONUS</br>";
						bonusTexts[3] = "BET <font color='#FFFF00'>" + CommonMethods.getFormattedAmount(info.getHeader())
								+ "</font>" + "<br>UNLOCKED</br>";
						bonusTexts[4] = leagueName + "<br>RING</br>";

					}
				}
			}
		} catch (OutOfMemoryError | Exception e) {
			e.printStackTrace();
		}
		return bonusTexts;
	}

	/**
	 * Only slot 0 (theme) and slot 4 (ring) are replaced, using icons looked up for the upper-case
	 * league constant. The seven listed names are matched case-insensitively. Any other name or
	 * null returns the array untouched, and slots 1 to 3 always keep their defaults.
	 */
	public int[] fillIcons(String tablelevel, int[] bonusIcons) {
		String leagueName = CommonMethods.getLeagueNames(tablelevel);
		try {
			if (leagueName != null && leagueName.equalsIgnoreCase("GOA")) {
				int rings = CommonMethods.getLeagueRingsIcon("GOA");
				int themes = CommonMethods.getLeagueThemesIcon("GOA");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;

			} else if (leagueName != null && leagueName.equalsIgnoreCase("SINGAPORE")) {
				int rings = CommonMethods.getLeagueRingsIcon("SINGAPORE");
				int themes = CommonMethods.getLeagueThemesIcon("SINGAPORE");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			} else if (leagueName != null && leagueName.equalsIgnoreCase("DUBAI")) {
				int rings = CommonMethods.getLeagueRingsIcon("DUBAI");
				int themes = CommonMethods.getLeagueThemesIcon("DUBAI");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			} else if (leagueName != null && leagueName.equalsIgnoreCase("LONDON")) {
				int rings = CommonMethods.getLeagueRingsIcon("LONDON");
				int themes = CommonMethods.getLeagueThemesIcon("LONDON");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			} else if (leagueName != null && leagueName.equalsIgnoreCase("MACAU")) {
				int rings = CommonMethods.getLeagueRingsIcon("MACAU");
				int themes = CommonMethods.getLeagueThemesIcon("MACAU");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			} else if (leagueName != null && leagueName.equalsIgnoreCase("SYDNEY")) {
				int rings = CommonMethods.getLeagueRingsIcon("SYDNEY");
				int themes = CommonMethods.getLeagueThemesIcon("SYDNEY");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			} else if (leagueName != null && leagueName.equalsIgnoreCase("VEGAS")) {
				int rings = CommonMethods.getLeagueRingsIcon("VEGAS");
				int themes = CommonMethods.getLeagueThemesIcon("VEGAS");
				bonusIcons[0] = themes;
				bonusIcons[4] = rings;
			}
			return bonusIcons;
		} catch (OutOfMemoryError |Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return bonusIcons;
	}

	/**
	 * Does nothing; the dialog is built and shown from the constructor through `initDialog`.
	 */
	@Override
	public void addDialog() {
	}
}
