/*
 * Builds the table-picking popup that opens from the lobby. It sizes itself from a reference row,
 * stops the lobby's auto-start timer, and shows one checkbox row per entry in the caller's list.
 * It preselects the table the user last played, or the second entry after sorting. Tapping a
 * checkbox changes selectedIndex and selectedCode, which the play button then reads to log
 * analytics and launch the game through LobbyActivity. The close and play buttons both cancel the
 * lobby's start-game timer before the dialog goes away.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.image.ValueComparator;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.ArrayList;
import java.util.Collections;

public class PlayNowDialog extends AppDialog {
	LinearLayout container;
	TextView nameText, valueText, feeText;
	ImageView[] selectorImages;
	TextView[] amountViews;
	ImageView[] badgeImages;
	TextView[] labelViews;
    RelativeLayout[] itemLayouts;
	/**
	 * Position in the sorted list of the row whose checkbox is ticked. Each selector click first
	 * unticks the row at this index, so it must always hold the currently ticked row.
	 */
	int selectedIndex = 0;
	Context context;
	ImageView backgroundImage;
	AppDataContainer appData;
	/**
	 * selectedCode holds the getLastName() code of the chosen table and is what launchGame
	 * receives. lastPlayedPosition is the remembered code from preferences, used only to find the
	 * initial selection.
	 */
	String selectedCode, lastPlayedPosition;
	ArrayList<PersonalDetails> items;
	public PlayNowDialog(Context context, final ArrayList<PersonalDetails> items, RelativeLayout row) {
		super(context);
		this.context=context;
		appData = AppDataContainer.getInstance();
		this.items = items;

		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.playnow_dialog);

			// The window takes its width and height from the row passed in, not from the full
			// screen.
			int[] values = CommonMethods.getScreenWidthAndHeight(context, row);
			getWindow().setLayout(values[0],values[1]);
			getWindow().setBackgroundDrawableResource(R.color.transparent_backgroud_color);
			getWindow().setGravity(Gravity.CENTER);

			// Back press cannot close the popup, so the close and play buttons are the only ways
			// out.
			setCancelable(false);

			applyImmersiveModeAndShowDialog(this,context);

			try {
				// Counts each time this popup opens, and stops the lobby's automatic start timer
				// so it cannot fire while the user is choosing.
				if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
					AppDataContainer.getInstance().autoGameStartPopupCounter++;
					LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "playnowDialog");
				}
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}

			backgroundImage = (ImageView) findViewById(R.id.im_background);

			ImageView close = findViewById(R.id.iv_close_dialog);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try{
						// The Day0 event is sent once, on the first login day, and the preference
						// flag stops it repeating. Every later close sends the generic event
						// instead.
						if(AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0 && !AppPrefsUtils.getInstance(context).getPlayNowPPCloseEvent()){
							CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_time_playnow_pp_close","Day0_First_time_playnow_pp_close","Day0_First_time_playnow_pp_close",null);
							AppPrefsUtils.getInstance(context).updatePlayNowPPCloseEvent(true);
						}else {
							CommonMethods.createGoogleAnalyticsEvent(context, "playnow_pp_close","playnow_pp_close","playnow_pp_close",null);
						}
					}catch (Exception | OutOfMemoryError e){
						CommonMethods.displayStackTrace(e);
					}

					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					if(LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "playnowDialogClose");
					}
					dismiss();
				}
			});

			try {
				Handler myHandler = new Handler();
				// Resizing is posted 5 ms later rather than done inline. The background image gets
				// 20% of the screen width, the full height and an 18% top margin; for example, on
				// a 2000x1000 screen it is 400 wide with a 180 top margin.
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

						int[] values = CommonMethods.getScreenWidthAndHeight(context);

						int windowWidth = values[0];
						int windowHeight = values[1];

						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
						layoutParams.width = (int) (windowWidth * 0.2f);
						layoutParams.height = windowHeight;
						layoutParams.setMargins(0,(int) (windowHeight * 0.18f),0,0);

						backgroundImage.setLayoutParams(layoutParams);
						backgroundImage.setBackgroundResource(R.drawable.classic_playnow);
					}
				}, 5);

			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			}catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}


			// selectedIndex is still 0 here, so this reads the stored game for the first, unsorted
			// item's league name.
			if(items.get(selectedIndex).getFirstName() != null) {
				lastPlayedPosition = AppPrefsUtils.getInstance(context).getLastPlayedGame(AppPrefsUtils.getInstance(context).getUserCode(),items.get(selectedIndex).getFirstName(),"");
			}
			Button playNow = (Button) findViewById(R.id.playnow_button);
			playNow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);

					dismiss();
					if(LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "playnowDialogClosefromplaybtnclick");
					}
					items.get(selectedIndex).getAddress();
					try {
						if(AppDataContainer.getInstance().getPlayerinfoDetailsEntity() != null){
							String minor = CommonMethods.getLeagueNames(AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getTableCode());
							// The event name is built from the league name of the current table
							// code plus a 1-based button number. For example, selectedIndex 2
							// gives "<league>_B3_play".
							String startGameEvent = minor+"_B"+(selectedIndex+1)+"_play";
							CommonMethods.createGoogleAnalyticsEvent(context, startGameEvent,startGameEvent,startGameEvent,null);
							try{
								if(AppPrefsUtils.getInstance(context).getLoginDayCounter() == 0 && !AppPrefsUtils.getInstance(context).getPlayNowPPStartGameEvent()){
									CommonMethods.createGoogleAnalyticsEvent(context, "Day0_First_time_Bet_popup_play","Day0_First_time_Bet_popup_play","Day0_First_time_Bet_popup_play",null);
									AppPrefsUtils.getInstance(context).updatePlayNowPPStartGameEvent(true);
								}
							}catch (Exception | OutOfMemoryError e){
								CommonMethods.displayStackTrace(e);
							}
							// Only the play path advances the stored login day counter, and only
							// when player info is present. After this, later opens stop sending
							// the Day0 events.
							AppPrefsUtils.getInstance(context).updateLoginDayCounter(AppPrefsUtils.getInstance(context).getLoginDayCounter()+1);
						}
					}catch (Exception e){}
					// selectedCode can only be null if setup stopped before the row loop assigned
					// it.
					if (selectedCode != null) {
						LobbyActivity.getInstance().launchGame(selectedCode, false,false);
					}

					lastPlayedPosition = selectedCode;
				}
			});

			container = (LinearLayout) findViewById(R.id.boards_container);

			nameText = (TextView) findViewById(R.id.tv_table_name);
			valueText = (TextView) findViewById(R.id.table_value_text);
			feeText = (TextView) findViewById(R.id.table_fee_text);


			TextView tableHeader = (TextView) findViewById(R.id.tv_classic_teenpatti);
			// The header always uses the first entry's league name, on the assumption that every
			// item shares it. The two classic names map to localized strings; any other name is
			// shown in upper case.
			String leagueName = items.get(0).getFirstName();

			try {
				if (leagueName != null && !"".equalsIgnoreCase(leagueName)) {

					if ("Classiclimit".equalsIgnoreCase(leagueName)) {
						tableHeader.setText(context.getResources().getString(R.string.classic_limit).toUpperCase());
					} else if ("classicnolimit".equalsIgnoreCase(leagueName)) {
						tableHeader.setText(context.getResources().getString(R.string.classic_nolimit).toUpperCase());
					} else {
						tableHeader.setText(leagueName.toUpperCase());
					}
				}
			}catch (OutOfMemoryError e){
				CommonMethods.displayStackTrace(e);
			}catch (Exception e){
				CommonMethods.displayStackTrace(e);
			}

			if (items != null && items.size() > 0) {
				// A non-empty stored last-played position overrides the value read earlier. This
				// lookup happens before sorting, while get(0) is still the caller's first item.
				String selectedTable=AppPrefsUtils.getInstance(context).getLastPlayedPosition(AppPrefsUtils.getInstance(context).getUserCode(),items.get(selectedIndex).getFirstName());

				if(selectedTable != null && !"".equalsIgnoreCase(selectedTable)){
					lastPlayedPosition=selectedTable;
				}

				// Sorting reorders the caller's list in place, so every index used from here on
				// refers to sorted order.
				Collections.sort(items, new ValueComparator());

				selectedCode = lastPlayedPosition;
				// Falls back to the second sorted entry only when the remembered code is exactly
				// empty. A null code skips this and is handled by validIndex below; either way,
				// fewer than two items makes get(1) throw into the outer catch.
				if ("".equalsIgnoreCase(selectedCode)) {
					selectedCode = items.get(1).getLastName();
					lastPlayedPosition = items.get(1).getLastName();
				}

				selectorImages = new ImageView[items.size()];
				amountViews = new TextView[items.size()];
                itemLayouts = new RelativeLayout[items.size()];
                badgeImages = new ImageView[items.size()];
                labelViews = new TextView[items.size()];

				// The remembered code becomes a row index, and a miss (-1) becomes row 1. The
				// selection is always taken from that index, which overrides the code chosen
				// above.
				int selectedGame = indexOfGame(lastPlayedPosition);
				selectedGame = validIndex(selectedGame);
				selectedCode = items.get(selectedGame).getLastName();

				for (int i = 0; i < items.size(); i++) {
					View view = getLayoutInflater().inflate(R.layout.newtables_header_list_item, null);
					selectorImages[i] = (ImageView) view.findViewById(R.id.image_selector);
					amountViews[i] = (TextView) view.findViewById(R.id.table_item_amount);
                    itemLayouts[i] = (RelativeLayout) view.findViewById(R.id.table_item_layout);
                    badgeImages[i] = (ImageView) view.findViewById(R.id.tv_stack_badge);
                    labelViews[i] = (TextView) view.findViewById(R.id.table_item_amount_label);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) labelViews[i].getLayoutParams();
                    // The label is indented by 20% of the selector_size dimension, truncated. For
                    // example, a 48 px selector gives a 9 px margin.
                    layoutParams.leftMargin=(int) ((int)context.getResources().getDimension(R.dimen.selector_size) * 0.2f);
                    labelViews[i].setLayoutParams(layoutParams);
					container.addView(view);
					String amount = items.get(i).getMiddleName();

					if (amount != null && !"".equalsIgnoreCase(amount)) {
						amountViews[i].setText(CommonMethods.getFormattedAmount(amount));
					}
					// Only the preselected row starts ticked, and it also fills the name, value
					// and fee texts.
					if (selectedGame == i) {
						selectedIndex = selectedGame;
						selectorImages[i].setImageResource(R.drawable.checkbox2);

						nameText.setText(items.get(i).getCompany());
						if("Classicnolimit".equalsIgnoreCase(items.get(i).getFirstName())){
							valueText.setText("-");
							feeText.setText("-");
						}else {
							valueText.setText(CommonMethods.getFormattedAmount(items.get(i).getNationality()));
							// The fee string is parsed as a double and truncated to an int before
							// formatting, so "12.7" shows as 12. A no-limit league shows dashes
							// instead, and the comparison ignores case.
							feeText.setText(""+CommonMethods.getFormattedAmount(((Integer.toString((int) Double.parseDouble(items.get(i).getGender()))))));
						}
					} else {
						selectorImages[i].setImageResource(R.drawable.checkbox1);
					}

					items.get(i).getAddress();
					// The per-row item layout is hidden; only the checkbox, amount and label stay
					// visible.
					itemLayouts[i].setVisibility(View.INVISIBLE);
					selectorImages[i].setClickable(true);
					selectorImages[i].setAlpha(1f);
					selectorImages[i].setEnabled(true);
					final int itemIndex = i;

					selectorImages[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MediaPlayerUtil.getInstance();
							MediaPlayerUtil.playButtonClickSound(context, 1);
							// The previous row is unticked before the new one is ticked, so
							// tapping the already selected row leaves it ticked.
							selectorImages[selectedIndex].setImageResource(R.drawable.checkbox1);
							selectorImages[itemIndex].setImageResource(R.drawable.checkbox2);

							items.get(selectedIndex).getAddress();
							nameText.setText(items.get(itemIndex).getCompany());
							
							if("Classicnolimit".equalsIgnoreCase(items.get(itemIndex).getFirstName())){
								valueText.setText("-");
								feeText.setText("-");
							}else {
								valueText.setText(CommonMethods.getFormattedAmount(items.get(itemIndex).getNationality()));
								feeText.setText(""+CommonMethods.getFormattedAmount(((Integer.toString((int) Double.parseDouble(items.get(itemIndex).getGender()))))));
							}
							// Updating selectedCode and selectedIndex together keeps the play
							// button and the next click consistent.
							selectedCode = items.get(itemIndex).getLastName();
							selectedIndex = itemIndex;
						}
					});

				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Returns the index whose getLastName() equals the code, ignoring case, or -1 for a null,
	 * empty or unmatched code. The loop does not stop early, so if codes repeat the last match
	 * wins.
	 */
	private int indexOfGame(String lastCode) {
		int selectedIndex = -1;
		try {
			if(lastCode != null && !"".equalsIgnoreCase(lastCode)) {
				for (int i = 0; i < items.size(); i++) {
					String tableTypeCode = items.get(i).getLastName();
					if (lastCode.equalsIgnoreCase(tableTypeCode)) {
						selectedIndex = i;
					}
				}
			}
		}catch (Exception ex){
			CommonMethods.displayStackTrace(ex);
		}
		return selectedIndex;
	}

	@Override
	public void addDialog() {
		appData.setPlayNowDialog(this);
	}

	@Override
	public void removeDialog() {
		appData.setPlayNowDialog(null);
	}

	/**
	 * Maps any negative index to 1 and leaves other values unchanged. It does not check the upper
	 * bound against the list size.
	 */
	private int validIndex(int indexValue) {
		if (indexValue < 0) {
			indexValue = 1;
		}
		return indexValue;
	}
}
