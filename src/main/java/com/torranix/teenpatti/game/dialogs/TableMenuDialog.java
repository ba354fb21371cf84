/*
 * Shows the in-game side menu pinned to the top-left, with buttons to close it, exit the table,
 * switch table and view hand rankings. setupDialog sizes the window from the screen size measured
 * on the parent layout and sizes the menu panel from fractions of the longer and shorter sides. It
 * disables switching for private tables, wires every listener, then animates and shows the dialog.
 * The dialog is registered in GameDataContainer as the leave-table dialog, and each button closes
 * the menu through that registered reference rather than through this. Exit passes the anchor on
 * to GameActivity's leave popup, and hand rankings swaps the menu for a scaled rankings image.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.connection.ConnectionManager;

/**
 * Class Name - TableMenuDialog.java, extends AppDialog.class
 *
 * Description - This class is used to show the Table info about Left Side hamburger menu option.
 */

public class TableMenuDialog extends AppDialog{
	
	RelativeLayout menuPanel;
	/**
	 * The screen extents normalized for orientation, so the fractions used below do not depend on
	 * whether the device is held in portrait or landscape.
	 */
	int longerSide;
	int shorterSide;
	LinearLayout closeMenuButton, exitTableButton, switchTableButton, handRankingsButton;
	ImageView handRankingsImage;
	private RelativeLayout backButton,handRankingsContainer;
	

	public TableMenuDialog(@NonNull Context context, RelativeLayout parentLayout, ImageView anchor) {
		super(context);
		
		GameDataContainer gameData = GameDataContainer.getInstance(); 
		
		this.setupDialog(context, parentLayout, anchor);
	}
	
	/**
	* This method is used to find all views
	*/
	private void findViews(){
		menuPanel = (RelativeLayout)findViewById(R.id.menuPanel);
		closeMenuButton = (LinearLayout)findViewById(R.id.closeMenuButton);
		exitTableButton = (LinearLayout)findViewById(R.id.exitTableButton);
		switchTableButton = (LinearLayout)findViewById(R.id.switchTableButton);
		handRankingsButton = (LinearLayout)findViewById(R.id.handRankingsButton);
        backButton = (RelativeLayout) findViewById(R.id.backButtonDialog);
		handRankingsImage = (ImageView)findViewById(R.id.hand_rankings_image);
		handRankingsContainer = findViewById(R.id.hand_rankings_container);
	}
	
	/**
    * This method is used to add dialog to singleton
    */
	@Override
	public void addDialog() {
        GameDataContainer.getInstance().setLeaveTableDialog(this);
    }
	
    /**
     * This method is used to remove dialog to singleton
    */
	@Override
	public void removeDialog() {
        // Dismisses the registered dialog only if it is showing, and clears the reference either
        // way.
        if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
        	GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
        }
        GameDataContainer.getInstance().setLeaveTableDialog(null);
    }
	
	/**
	* This method is used to setup Views and Dialog initial settings.
	* @param context - Context
	* @param parentLayout - parent Layout in which Child Layout to be added.
	* @param anchor - anchor or root Layout used to position the Hand Rankings image
	*/
	private void setupDialog(final Context context, RelativeLayout parentLayout, final ImageView anchor) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().setGravity(Gravity.TOP|Gravity.LEFT);
		setContentView(R.layout.dialog_table_menu);
		
		// Example: a result of [1080, 1920] swaps to longerSide 1920 and shorterSide 1080, giving
		// a panel of (int)(1920*0.24)=460 by (int)(1080*0.52)=561.
		int[] arrWidthHeight = CommonMethods.getScreenWidthAndHeight(context, parentLayout);
		
		longerSide = arrWidthHeight[0];
		shorterSide = arrWidthHeight[1];
		
		if(longerSide < shorterSide) {
			longerSide = arrWidthHeight[1];
			shorterSide = arrWidthHeight[0];
		} else {
			longerSide = arrWidthHeight[0];
			shorterSide = arrWidthHeight[1];
		}
		
		// The window uses the raw measured values in their original order, not the swapped sides.
		getWindow().setLayout(arrWidthHeight[0], arrWidthHeight[1]);
		
	    getWindow().setBackgroundDrawableResource(R.color.transparent_dialog_background);
	    // Unlike the leave confirmation, this menu closes on back or on an outside tap.
	    setCancelable(true);
	    setCanceledOnTouchOutside(true);        
	    getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN);
	    
	    this.findViews();
	    
	    RelativeLayout.LayoutParams lParamMenuPanel = (RelativeLayout.LayoutParams)menuPanel.getLayoutParams();
		lParamMenuPanel.width = (int) (longerSide * 0.24);
	    lParamMenuPanel.height = (int)(shorterSide * 0.52);
	    menuPanel.setLayoutParams(lParamMenuPanel);
       
        final boolean isTable = GameDataContainer.getInstance().isPrivateTable();
        String tableId = GameDataContainer.getInstance().getTableID();
        // The table counts as private when either the private flag is set or the table ID begins
        // with "PT". Switching is then disabled and the button drawn at half opacity.
        if(isTable || (tableId != null && tableId.startsWith("PT"))) {
            switchTableButton.setEnabled(false);
            switchTableButton.setAlpha((float) 0.5);
        } else {
            switchTableButton.setEnabled(true);
            switchTableButton.setAlpha(1);
        }
		
		backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayerUtil.getInstance();
				MediaPlayerUtil.playButtonClickSound(context, 2);
				if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
					GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
				}
            }
        });
		// The analytics event, click sound and dismissal run in order. The FTUE report is wrapped
		// in its own try, so a logging failure is only printed.
		closeMenuButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				// Google Analytics Event Tracking
				CommonMethods.createGoogleAnalyticsEvent(context, "GT_back_closemenu", "GT_back_closemenu", "GT_back_closemenu", null);
				
                MediaPlayerUtil.getInstance();
		        MediaPlayerUtil.playButtonClickSound(context, 2);
				if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
					GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
				}
				try {
					UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "close_menu");
				}catch(Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		
		// The menu is dismissed before the leave popup is shown, and the anchor is handed on so
		// the popup can dim it.
		exitTableButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Google Analytics Event Tracking
				CommonMethods.createGoogleAnalyticsEvent(context, "GT_back_exittable", "GT_back_exittable", "GT_back_exittable", null);
				
		        MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(context, 2);
		        try {
					if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
						GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
					}
				}catch(Exception e) {
					CommonMethods.displayStackTrace(e);
				}
				GameActivity.getInstance().showLeaveTablePopup(anchor);
				
				// FTUE tracking
				try {
					UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "Exit_to_lobby");
				}catch(Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		
		switchTableButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					
					// Google Analytics Event Tracking
					CommonMethods.createGoogleAnalyticsEvent(context, "GT_back_switchtable", "GT_back_switchtable", "GT_back_switchtable", null);
					
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 2);
					
					try {
						if(GameDataContainer.getInstance().getLeaveTableDialog() != null && GameDataContainer.getInstance().getLeaveTableDialog().isShowing()) {
							GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
						}
					}catch(Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					
					// Whether the switch-table prompt is skipped is read from preferences as a
					// string, compared to "false" without regard to case.
					String isSwitchingTable = AppPrefsUtils.getInstance(context).getPrefIsSwithTable();
					String chipsVal = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
					// The value is parsed as a double and truncated to int, so "0.5" becomes 0 and
					// takes the else branch. A non-numeric string throws NumberFormatException,
					// which the outer catch logs, and the FTUE report is then skipped.
					if(chipsVal != null && !"".equalsIgnoreCase(chipsVal) && (int)(Double.parseDouble(chipsVal)) > 0) {
						if("false".equalsIgnoreCase(isSwitchingTable)) {
							GameActivity.getInstance().showSwitchTableDialog(context);
						}
						else {
							// The flag is set before switchTable is called.
							GameActivity.getInstance().isSwitchingTable = true;
							GameActivity.getInstance().switchTable("");
						}
					}
					else {
						
						// The message is built from the stored user code and the current game ID.
						// It is sent only when the channel is connected; otherwise nothing is sent
						// and nothing is reported.
						String message = CommandBuilder.getInstance().psTableMessage(AppPrefsUtils.getInstance(context).getUserCode(), GameDataContainer.getInstance().getGameID());
						if(ConnectionManager.getInstance().isChannelConnected()) {
							ConnectionManager.getInstance().sendMessage(message);
						}
					}
					
					// FTUE tracking
					try {
						UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "new_switch_table");
					}catch(Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}catch(OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);
				}catch(Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		});
		
		handRankingsButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				// Google Analytics Event Tracking
				CommonMethods.createGoogleAnalyticsEvent(context, "GT_back_handrankings", "GT_back_handrankings", "GT_back_handrankings", null);
				
		        MediaPlayerUtil.getInstance();
				MediaPlayerUtil.playButtonClickSound(context, 2);
				
				// The menu panel is hidden rather than the dialog being dismissed, so the rankings
				// appear inside the same dialog window.
				if(menuPanel != null && menuPanel.getVisibility() == View.VISIBLE) {
					menuPanel.setVisibility(View.INVISIBLE);
				}
				
				// The drawable is loaded only for its intrinsic size, which fixes the image's
				// aspect ratio.
				final Drawable drawable = context.getResources().getDrawable(R.drawable.hand_rankings);				
				final Handler handler = new Handler();
				final Runnable mRunnable = new Runnable() {
					@Override
					public void run() {
						try {
							handRankingsContainer.setVisibility(View.VISIBLE);
							handRankingsImage.setVisibility(View.VISIBLE);
							
							RelativeLayout.LayoutParams lParamHandRankingsImage = (RelativeLayout.LayoutParams)handRankingsImage.getLayoutParams();
							lParamHandRankingsImage.width = (int)(longerSide * 0.4f);
							// Height keeps the drawable's ratio. Example: longerSide 1920 gives
							// width 768, and an 800×1000 drawable gives ceil(768*1000/800)=960.
							lParamHandRankingsImage.height = (int) Math.ceil(((float)lParamHandRankingsImage.width * 
									drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth());
							handRankingsImage.setLayoutParams(lParamHandRankingsImage);
	
							RelativeLayout.LayoutParams lParamHandRankingsContainer = (RelativeLayout.LayoutParams)handRankingsContainer.getLayoutParams();
							// The top margin equals the anchor's height, so the rankings sit just
							// below the anchor.
							lParamHandRankingsContainer.topMargin = anchor.getHeight();
							handRankingsContainer.setLayoutParams(lParamHandRankingsContainer);
	
							// The image resource is replaced only when an API key exists and the
							// variant name is non-empty; Muflis gets its own chart. Otherwise the
							// image keeps its current source.
							if(GameActivity.apiKey != null) {										
								String gameVariant = GameActivity.getInstance().currentGameVariant.getFirstName();		
								if(gameVariant != null && !"".equalsIgnoreCase(gameVariant)) {
									if("Muflis".equalsIgnoreCase(gameVariant)) {
										handRankingsImage.setImageResource(R.drawable.hand_rankings_muflis);
									}
									else {
										handRankingsImage.setImageResource(R.drawable.hand_rankings);
									}
								}
							}
							
							// FTUE tracking
							try {
								UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "HandRanking");
							}catch(Exception e) {
								CommonMethods.displayStackTrace(e);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				// The runnable runs 20 ms later on the Handler's looper, after the click that hid
				// the panel has returned.
				handler.postDelayed(mRunnable, 20);
				
			}
		});
	
		// The animation is applied before the dialog is shown.
		this.applyAnimation(3);
		this.applyImmersiveModeAndShowDialog(this, context);		
	}
}
