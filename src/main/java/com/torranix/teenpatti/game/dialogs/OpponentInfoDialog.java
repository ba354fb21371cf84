/*
 * Shows an opponent's profile card as a full-screen, tap-to-close overlay placed beside that
 * opponent's seat on the table. The constructor keeps the context, takes the AppDataContainer
 * singleton, creates an ImageLoader and hands off to populateDialog, which does all the work.
 * populateDialog looks up seat data in GameDataContainer using the record's first value and copies
 * the league key, stats and name from the record. It then overlays a frame and picture at
 * coordinates read from the table's views, then sizes the speech bubble and its contents from the
 * window width. Finally it shows the dialog. addDialog and removeDialog store and clear this
 * instance in AppDataContainer, where the tap handler finds it to dismiss it.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.game.entities.SixValueRecord;
import com.torranix.teenpatti.image.ImageLoader;

import java.net.URL;

public class OpponentInfoDialog extends AppDialog{
	
	Context context;

	private String leagueKey;
	private String playerName;
	private String biggestPot;
	private String threeOfKind;
	/**
	 * Static, so every instance shares it: it holds whatever list getImages last returned for a
	 * seat's player type.
	 */
	private static String[] imageNames;
	private String straightFlush;
	
	/**
	 * Stays null when the record is null or GameDataContainer has no entry for its first value.
	 * Most later steps check for this.
	 */
	PlayerSeatsData playerSeat;
	
	AppDataContainer appData;
	String picId;
	String seatPosition;
	ImageLoader imageLoader;

	/**
	 * Builds and shows the dialog at once. The three views are only measured: their positions and
	 * sizes are read. They should already be laid out, or getWidth/getHeight return 0 and the
	 * overlays get zero size.
	 */
	public OpponentInfoDialog(@NonNull Context context,ImageView seatPlayerImage,RelativeLayout tableLayout,SixValueRecord sixValueRecord,ImageView imageProfile,View tableBack) {
		super(context);
		this.context=context;
		this.playerName=playerName;
		this.appData = AppDataContainer.getInstance();
		imageLoader = new ImageLoader(context);
		
		populateDialog(seatPlayerImage,tableLayout,imageProfile,tableBack,sixValueRecord);
	}

	public void populateDialog(ImageView seatPlayerImage,RelativeLayout tableLayout,ImageView imageProfile,View tableBack,SixValueRecord sixValueRecord) {
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.opponent_info_dialog);
			Window window =this.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// The window takes the full size reported for the table. The same width later drives
			// every proportional size in the bubble.
			int[] ScreenWidthAndHeight=CommonMethods.getScreenWidthAndHeight(context, tableLayout);
			int width=ScreenWidthAndHeight[0];
			int height=ScreenWidthAndHeight[1];
			window.setLayout(width,height);

			window.setBackgroundDrawableResource(R.color.window_transparent);
			setCanceledOnTouchOutside(true);
			setCancelable(true);

			// The record's first value is used both as the seat lookup key here and as the
			// displayed player name further down.
			if(sixValueRecord != null){
				playerSeat = GameDataContainer.getInstance().getPlayerData(sixValueRecord.getFirst());
			}
			
			RelativeLayout mainLay=(RelativeLayout)findViewById(R.id.main_lay);
			RelativeLayout speechLayout = (RelativeLayout) findViewById(R.id.speech_layout);
			RelativeLayout lowerButton = (RelativeLayout) findViewById(R.id.lower_button);
			RelativeLayout lowerLayout = (RelativeLayout) findViewById(R.id.lower_layout);
			TextView chatImg=(TextView)findViewById(R.id.chat_img);
			TextView buddyBtn = (TextView) findViewById(R.id.buddy_btn);
			buddyBtn.setVisibility(View.GONE);
			
			LinearLayout dataLayout = (LinearLayout) findViewById(R.id.data_layout);
			TextView usName=(TextView)findViewById(R.id.us_name);
			TextView usLevel=(TextView)findViewById(R.id.us_level);
			
			RelativeLayout backBoARd=(RelativeLayout) findViewById(R.id.back_bo_ard);
			ImageView leagueBand= (ImageView) findViewById(R.id.league_band);
			ImageView locationlogImg=(ImageView)findViewById(R.id.locationlog_img);

			TextView bigPotTextView=(TextView) findViewById(R.id.big_pot_text_view);
			TextView bigPotValueTextView=(TextView) findViewById(R.id.big_pot_value_text_view);
			TextView threeCardsTextView=(TextView) findViewById(R.id.three_cards_text_view);
			TextView threeCardsValueTextView=(TextView) findViewById(R.id.three_cards_value_text_view);
			TextView straightFlushTextView=(TextView) findViewById(R.id.straight_flush_text_view);
			TextView straightFlushValueTextView=(TextView) findViewById(R.id.straight_flush_value_text_view);


			// The fields are filled only when both the record and the seat exist. Otherwise they
			// stay null, the stat values show "-" and the default picture is used.
			if(sixValueRecord != null && playerSeat != null){
				seatPosition = playerSeat.getSeatPosition();
				leagueKey=sixValueRecord.getSecond();
				sixValueRecord.getThird();
				picId = playerSeat.getPicID();
				biggestPot=sixValueRecord.getFourth();
				threeOfKind=sixValueRecord.getFifth();
				straightFlush=sixValueRecord.getSixth();
				playerName=sixValueRecord.getFirst();
			}

			int[] location=new int[2];
			int[] backgroundLayoutcoOrdinates=new int[2];
			final int[] imageProfileCoordinates=new int[2];

			final ImageView imgProfile=new ImageView(context);

			final ImageView backgroundImg=new ImageView(context);
			seatPlayerImage.getLocationOnScreen(location);
			tableBack.getLocationInWindow(backgroundLayoutcoOrdinates);
			imageProfile.getLocationInWindow(imageProfileCoordinates);

			backgroundImg.setImageResource(R.drawable.profile_holder);

			// The profile_holder frame gets imageProfile's size and window position. The picture
			// view gets seatPlayerImage's size at tableBack's window position. Adding the frame
			// first keeps the picture drawn above it.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageProfile.getWidth(), imageProfile.getHeight());
			lp.setMargins(imageProfileCoordinates[0], imageProfileCoordinates[1], 0, 0);
			backgroundImg.setLayoutParams(lp);
			
			mainLay.addView(backgroundImg);
			mainLay.addView(imgProfile);
			
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(seatPlayerImage.getWidth(), seatPlayerImage.getHeight());
			lp2.setMargins(backgroundLayoutcoOrdinates[0], backgroundLayoutcoOrdinates[1], 0, 0);
			imgProfile.setLayoutParams(lp2);
			
			if(playerSeat != null)
				imageNames = CommonMethods.getImages(playerSeat.getPlayerType());
			
			// picId is parsed as a double and truncated, so "3.0" gives index 3. An index from 1
			// to length-1 picks a named drawable, and index 0 depends on the player type. An index
			// out of range, such as a long numeric id that clamps to Integer.MAX_VALUE, loads a
			// remote picture using the original picId string. A non-numeric picId throws
			// NumberFormatException, which the outermost catch takes, so nothing after it runs and
			// the dialog is not shown.
			if(picId!=null && !"".equalsIgnoreCase(picId))
			{
				int pic=(int)Double.parseDouble(picId);

				if(pic >=0 && pic < imageNames.length)
				{	
					if(pic == 0)
					{
						// Player type "g" keeps index 0 as a bundled drawable. Any other type
						// treats index 0 as a remote picture built from picId.
						if("g".equalsIgnoreCase(playerSeat.getPlayerType())) {
							imgProfile.setImageResource(context.getResources().getIdentifier(imageNames[pic], "drawable", context.getPackageName()));
							CommonMethods.setCornerBitmap(imgProfile,"game");
						}
						else
						{
							try {
								if (picId != null) {
									URL img_value = new URL("https://graph.facebook.com/" + picId + "/picture?type=large&width=210&height=210");
									imgProfile.setTag(img_value.toString());
									// The context is cast to Activity here, so this branch needs
									// the dialog to have been created with an Activity.
									imageLoader.loadWithType(img_value.toString(),(Activity) context, imgProfile,"game");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else
					{
						int drawableResourceId = context.getResources().getIdentifier(imageNames[pic], "drawable", context.getPackageName());
						// getIdentifier returns 0 when no drawable has that name. The generic
						// profile_user_1 picture is used instead, with the same corner treatment.
						if(drawableResourceId != 0) { //checking field exist or not
							imgProfile.setImageResource(drawableResourceId);
							CommonMethods.setCornerBitmap(imgProfile,"game");
						} else {
							imgProfile.setImageResource(R.drawable.profile_user_1);
							CommonMethods.setCornerBitmap(imgProfile,"game");
						}
					}
				}else
				{
					//to load images from fb server. 
					if (picId != null) {
						try {
							URL img_value = new URL("https://graph.facebook.com/" + picId + "/picture?type=large&width=210&height=210");
							imgProfile.setTag(img_value.toString());
							imageLoader.loadWithType(img_value.toString(),(Activity) context, imgProfile,"game");
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						imgProfile.setImageResource(R.drawable.profile_user_1);
						CommonMethods.setCornerBitmap(imgProfile,"game");
					}
				}
			}else{
				imgProfile.setImageResource(R.drawable.profile_user_1);
				CommonMethods.setCornerBitmap(imgProfile,"game");
			}

			
			if(playerSeat != null)
				usLevel.setText(""+playerSeat.getLevelName());
			
			// Size the speech layout from the screen width, keeping the drawable's aspect ratio..
			try
			{
				Drawable speechLayoutTempDrawable = context.getResources().getDrawable(R.drawable.table_player_info_bg);	

				RelativeLayout.LayoutParams speechLayoutParams = (RelativeLayout.LayoutParams) speechLayout.getLayoutParams();

				// The bubble is 30% of the window width, and its height keeps the background
				// drawable's aspect ratio. For example, a width of 1920 gives 576, and a 400x300
				// drawable then gives ceil(576*300/400) = 432.
				speechLayoutParams.width = (int)(width*0.30f); 
				speechLayoutParams.height = (int)Math.ceil((float)speechLayoutParams.width*speechLayoutTempDrawable.getIntrinsicHeight()/speechLayoutTempDrawable.getIntrinsicWidth());

				// For seats "2" and "3" the bubble's right edge sits at the picture's horizontal
				// centre; for "4" and "5" its left edge starts there. Vertically, "2" and "5" use
				// w/2 and "3" and "4" use w/1.6. With y=200, h=432 and w=160, seat 2 gets top
				// 200-(216-80)=64 and seat 3 gets 200-(216-100)=84. Any other position keeps the
				// layout's own margins.
				if("3".equalsIgnoreCase(seatPosition))
					speechLayoutParams.setMargins((backgroundLayoutcoOrdinates[0])+(seatPlayerImage.getWidth()/2)-speechLayoutParams.width,(int)((backgroundLayoutcoOrdinates[1])-((speechLayoutParams.height/2)-(seatPlayerImage.getWidth()/1.6f))),0,0);
				if("4".equalsIgnoreCase(seatPosition))
					speechLayoutParams.setMargins((backgroundLayoutcoOrdinates[0])+(seatPlayerImage.getWidth()/2),(int)((backgroundLayoutcoOrdinates[1])-((speechLayoutParams.height/2)-(seatPlayerImage.getWidth()/1.6f))),0,0);
				if("2".equalsIgnoreCase(seatPosition))
					speechLayoutParams.setMargins((backgroundLayoutcoOrdinates[0])+(seatPlayerImage.getWidth()/2)-speechLayoutParams.width,(backgroundLayoutcoOrdinates[1])-((speechLayoutParams.height/2)-(seatPlayerImage.getWidth()/2)),0,0);
				if("5".equalsIgnoreCase(seatPosition))
					speechLayoutParams.setMargins((backgroundLayoutcoOrdinates[0])+(seatPlayerImage.getWidth()/2),(backgroundLayoutcoOrdinates[1])-((speechLayoutParams.height/2)-(seatPlayerImage.getWidth()/2)),0,0);

				speechLayout.setLayoutParams(speechLayoutParams);
				speechLayout.setBackgroundResource(R.drawable.table_player_info_bg);

				// The content area matches the bubble size and sits above the button bar. Its top,
				// left and right margins are 5% of the width and its bottom margin 1%, so a width
				// of 576 gives 28 px and 5 px.
				RelativeLayout.LayoutParams lowerLayoutParams = (RelativeLayout.LayoutParams) lowerLayout.getLayoutParams();

				lowerLayoutParams.width = speechLayoutParams.width; 
				lowerLayoutParams.height = speechLayoutParams.height;  

				lowerLayoutParams.addRule(RelativeLayout.ABOVE,lowerButton.getId());
				lowerLayoutParams.topMargin = (int)(0.05f * lowerLayoutParams.width);
				lowerLayoutParams.leftMargin = (int)(0.05f * lowerLayoutParams.width);
				lowerLayoutParams.rightMargin = (int)(0.05f * lowerLayoutParams.width);
				lowerLayoutParams.bottomMargin = (int)(0.01f * lowerLayoutParams.width);
				lowerLayout.setLayoutParams(lowerLayoutParams);

				// Set DataLayout Width and Height According to Lower Layout Width..
				RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) dataLayout.getLayoutParams();

				// The data column takes 75% of the content width. It hugs the left side for seats
				// "2" and "3" and the right side for all others, mirroring the bubble placement.
				dataLayoutParams.width = (int)(lowerLayoutParams.width * 0.75f);
				dataLayoutParams.height = lowerLayoutParams.height; 
				dataLayout.setLayoutParams(dataLayoutParams);

				if ("2".equalsIgnoreCase(seatPosition) || "3".equalsIgnoreCase(seatPosition)) 
				{
					dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				} else 
				{
					dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}

				// Set button bar Width According to Speech Layout Width..
				RelativeLayout.LayoutParams lowerButtonLayout = (RelativeLayout.LayoutParams) lowerButton.getLayoutParams();

				// The button bar is as wide as the bubble, pinned to the bottom, with 5% side and
				// bottom margins.
				lowerButtonLayout.width = speechLayoutParams.width;
				lowerButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lowerButtonLayout.leftMargin = (int)(0.05f * lowerButtonLayout.width);
				lowerButtonLayout.rightMargin = (int)(0.05f * lowerButtonLayout.width);
				lowerButtonLayout.bottomMargin = (int)(0.05f * lowerButtonLayout.width);
				lowerButton.setLayoutParams(lowerButtonLayout);

				// Chat on/off and buddy button backgrounds..
				Drawable ic_chatOnTempDrawable = context.getResources().getDrawable(R.drawable.block_chat);	
				Drawable ic_chatOffTempDrawable = context.getResources().getDrawable(R.drawable.unblock_chat);	
				Drawable ic_buddyTempDrawable = context.getResources().getDrawable(R.drawable.submit_btn);

				// Set Header Layout Image Size
				RelativeLayout.LayoutParams headerButtonsLayoutParams = (RelativeLayout.LayoutParams) chatImg.getLayoutParams();
				// The chat toggle is 40% of the bar width. Its height follows the block_chat
				// drawable's aspect ratio.
				headerButtonsLayoutParams.width = (int)(lowerButtonLayout.width * 0.40f);
				headerButtonsLayoutParams.height = (int)Math.ceil((float)headerButtonsLayoutParams.width * ic_chatOnTempDrawable.getIntrinsicHeight()/ic_chatOnTempDrawable.getIntrinsicWidth());			
				headerButtonsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				// For First Text View
				
				chatImg.setLayoutParams(headerButtonsLayoutParams);
				chatImg.setBackgroundDrawable(ic_chatOnTempDrawable);
				chatImg.setTextColor(context.getResources().getColor(R.color.black));
				
				try 
				{
					// This overrides the background set just above. block_chat shows while chat is
					// on for this seat, and unblock_chat shows when it is off or there is no seat.
					if(playerSeat != null && playerSeat.isChatOn())chatImg.setBackgroundDrawable(ic_chatOnTempDrawable);
					else chatImg.setBackgroundDrawable(ic_chatOffTempDrawable);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}

				// Chat Button Listener..
				chatImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context,1);

						if(playerSeat!=null)
							if(playerSeat.isChatOn())
							{
								chatImg.setBackgroundDrawable(ic_chatOffTempDrawable);
								playerSeat.setChatOn(false);
							}
							else
							{
								chatImg.setBackgroundDrawable(ic_chatOnTempDrawable);
								playerSeat.setChatOn(true);
							}
					}
				});

				// Set Header Layout Image Size
				RelativeLayout.LayoutParams buddyimageLayoutParams = (RelativeLayout.LayoutParams) buddyBtn.getLayoutParams();
				buddyimageLayoutParams.width = (int)(lowerButtonLayout.width * 0.45f);
				buddyimageLayoutParams.height = (int)Math.ceil((float)headerButtonsLayoutParams.width * ic_buddyTempDrawable.getIntrinsicHeight()/ic_buddyTempDrawable.getIntrinsicWidth());			
				buddyimageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				buddyBtn.setLayoutParams(buddyimageLayoutParams);
				buddyBtn.setBackgroundDrawable(ic_buddyTempDrawable);
				buddyBtn.setText("Add as Buddy");
				buddyBtn.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));

				//Adjust width of player name.
				LinearLayout.LayoutParams nameLyParam = (LinearLayout.LayoutParams) usName.getLayoutParams();
				nameLyParam.width = (int)(dataLayoutParams.width* 0.6f);
				usName.setLayoutParams(nameLyParam);
				// The filter is installed before setText, so a longer name is cut to its first 8
				// characters when it is set.
				usName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) } );
				usName.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));
				usName.setText(playerName);
				usName.setSingleLine();
				
				// locationlogImg
				LinearLayout.LayoutParams locationlogImgLyParam = (LinearLayout.LayoutParams) locationlogImg.getLayoutParams();
				// Inside the data column, labels take 60% of the width and images and values take
				// 40%. The same split is used for the league band and every stat row below.
				locationlogImgLyParam.width = (int)(dataLayoutParams.width* 0.4f);
				locationlogImg.setLayoutParams(locationlogImgLyParam);
				
				LinearLayout.LayoutParams backBoARdlyParam = (LinearLayout.LayoutParams) backBoARd.getLayoutParams();
				backBoARdlyParam.width = (int)(dataLayoutParams.width* 0.4f);
				backBoARd.setLayoutParams(backBoARdlyParam);

			try
			{
			// The league key is mapped to a name. When no name comes back, the league icon and
			// band are left untouched. A result of 0 from either lookup means no drawable, so that
			// image is skipped.
			String 	leagueName=CommonMethods.getLeagueNames(leagueKey);
			if(leagueName != null)
			{
				int 	leagueID=CommonMethods.getLeagueIcon(leagueName);
				int 	cityLeagueID=CommonMethods.getCityNameBasedOnLeagueonTable(leagueName);
				if(cityLeagueID!=0)
				context.getResources().getDrawable(cityLeagueID);			
				LinearLayout.LayoutParams leagueBandLyParam = (LinearLayout.LayoutParams) leagueBand.getLayoutParams();
				leagueBandLyParam.width = (int)(dataLayoutParams.width* 0.6f);

				leagueBand.setLayoutParams(leagueBandLyParam);
				if(leagueID!=0)
				locationlogImg.setImageResource(leagueID);
				if(cityLeagueID!=0)
				leagueBand.setBackgroundResource(cityLeagueID);
			}
			}
			catch (OutOfMemoryError e)
			{
				CommonMethods.displayStackTrace(e);
			}
			catch (Exception e)
			{
				CommonMethods.displayStackTrace(e);
			}
			try
			{
				//bigpot

				LinearLayout.LayoutParams biglpParam = (LinearLayout.LayoutParams) bigPotTextView.getLayoutParams();
				biglpParam.width = (int)(dataLayoutParams.width* 0.6f);
				bigPotTextView.setLayoutParams(biglpParam);
				bigPotTextView.setText("Biggest Pot Won");
				bigPotTextView.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));


				context.getResources().getDrawable(R.drawable.profile_txt_holder);
				LinearLayout.LayoutParams bigposttmpParam = (LinearLayout.LayoutParams) bigPotValueTextView.getLayoutParams();
				bigposttmpParam.width = (int)(dataLayoutParams.width* 0.4f);
				bigposttmpParam.topMargin = (int)(bigposttmpParam.width* 0.05f);
				bigposttmpParam.bottomMargin = (int)(bigposttmpParam.width* 0.05f);
				bigPotValueTextView.setLayoutParams(bigposttmpParam);
				
				 // The biggest pot goes through the shared amount formatter. A null or empty
				 // result shows "-".
				 String securityFormat = CommonMethods.getFormattedAmount(biggestPot);	
				 if(securityFormat == null || "".equalsIgnoreCase(securityFormat))
					 bigPotValueTextView.setText("-");
				 else
					 bigPotValueTextView.setText(securityFormat);
				 
				bigPotValueTextView.setTextColor(context.getResources().getColor(R.color.opponent_stat_value));
				bigPotValueTextView.setBackgroundResource(R.drawable.profile_txt_holder);
					
				//threeofacard
				LinearLayout.LayoutParams threecardsParam = (LinearLayout.LayoutParams) threeCardsTextView.getLayoutParams();
				threecardsParam.width = (int)(dataLayoutParams.width* 0.6f);
				threeCardsTextView.setLayoutParams(threecardsParam);
				threeCardsTextView.setText("Three of a kind");
				threeCardsTextView.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));

				LinearLayout.LayoutParams threecardsValueParam = (LinearLayout.LayoutParams) threeCardsValueTextView.getLayoutParams();
				threecardsValueParam.width = (int)(dataLayoutParams.width* 0.4f);
				threecardsValueParam.topMargin = (int)(threecardsValueParam.width* 0.05f);
				threecardsValueParam.bottomMargin = (int)(threecardsValueParam.width* 0.05f);
				threeCardsValueTextView.setLayoutParams(threecardsValueParam);
				threeCardsValueTextView.setText(threeOfKind);
				
				// Three-of-a-kind is shown as raw text, with "-" when it is null or empty. This
				// replaces the value set on the line above.
				if(threeOfKind == null || "".equalsIgnoreCase(threeOfKind))
					threeCardsValueTextView.setText("-");
				else
					threeCardsValueTextView.setText(threeOfKind);
				
				threeCardsValueTextView.setTextColor(context.getResources().getColor(R.color.opponent_stat_value));
				threeCardsValueTextView.setBackgroundResource(R.drawable.profile_txt_holder);

				LinearLayout.LayoutParams straightp = (LinearLayout.LayoutParams) straightFlushTextView.getLayoutParams();
				straightp.width = (int)(dataLayoutParams.width* 0.6f);
				straightFlushTextView.setLayoutParams(straightp);
				straightFlushTextView.setText("Straight Flush");
				straightFlushTextView.setTextColor(context.getResources().getColor(R.color.selected_text_yellow));

				LinearLayout.LayoutParams straightpValue = (LinearLayout.LayoutParams) straightFlushValueTextView.getLayoutParams();
				straightpValue.width = (int)(dataLayoutParams.width* 0.4f);
				straightpValue.topMargin = (int)(straightpValue.width* 0.05f);
				straightpValue.bottomMargin = (int)(straightpValue.width* 0.05f);
				straightFlushValueTextView.setLayoutParams(straightpValue);
				
				// Straight flush follows the same rule: the raw text, or "-" when it is null or
				// empty.
				if(straightFlush == null || "".equalsIgnoreCase(straightFlush))
					straightFlushValueTextView.setText("-");
				else
					straightFlushValueTextView.setText(straightFlush);
				straightFlushValueTextView.setTextColor(context.getResources().getColor(R.color.opponent_stat_value));
				straightFlushValueTextView.setBackgroundResource(R.drawable.profile_txt_holder);

			}
			catch (OutOfMemoryError e) 
			{
				CommonMethods.displayStackTrace(e);
			}
			catch (Exception e) 
			{
				CommonMethods.displayStackTrace(e);
			}

			}
			catch (OutOfMemoryError e) 
			{
				CommonMethods.displayStackTrace(e);
			}
			catch (Exception e) 
			{
				CommonMethods.displayStackTrace(e);
			}

			//to Close the Dialog.
			mainLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(appData.getOppPlayerInfoDialog() != null && appData.getOppPlayerInfoDialog().isShowing()){
						appData.getOppPlayerInfoDialog().dismiss();
					}
				}
			});
			// The animation is applied before the shared show helper runs. An exception earlier in
			// the outer try skips both, so the dialog never appears.
			applyAnimation(3);
			applyImmersiveModeAndShowDialog(this,context);

		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	@Override
	public void addDialog()
	{
		// Registers this instance as the current opponent-info dialog, which the main-layout tap
		// handler looks up to dismiss it.
		appData.setOppPlayerInfoDialog(this);
	}
	@Override
	public void removeDialog()
	{
		// Clears the registration, so a later tap on the main layout finds no dialog to dismiss.
		appData.setOppPlayerInfoDialog(null);
	}
}
