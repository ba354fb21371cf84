/*
 * Builds and shows a non-cancelable, landscape-sized dialog that congratulates the player on a
 * leaderboard rank, shows up to two reward amounts and offers WhatsApp, Facebook and general share
 * buttons. The constructor runs setupDialog, which sizes the window, looks up the views and wires
 * the close button. It then posts a runnable that, 30 ms later, scales the images from their
 * intrinsic aspect ratios, fills the texts from the ProductVariant and attaches the share
 * listeners. In that payload, getModel is the first reward, getColor the second reward, getSize
 * the rank, and getBrand picks between Amateur and Global. Closing dismisses the dialog that
 * AppDataContainer holds for that brand, and removeDialog clears that slot.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.ProductVariant;

public class LeaderboardWinnerDialog
  extends AppDialog {
	/**
	 * First reward amount, read from winnerData.getModel() inside the delayed runnable; a null,
	 * empty or "0" value hides the first reward row.
	 */
	String firstAmount;
	/**
	 * Second reward amount, read from getColor(); the same null, empty or "0" rule hides the
	 * second reward row.
	 */
	String secondAmount;
	/**
	 * Rank text, read from getSize(); besides the on-screen rank it is passed to all three share
	 * actions, which read it when clicked.
	 */
	String rank;

    Context context;
    /**
     * Payload for all dialog content. When it is null, no rank or reward text is filled in, and
     * the close, WhatsApp and more-share buttons only play the click sound.
     */
    ProductVariant winnerData;
    /**
     * Setup, including showing the dialog, happens inside the constructor. rootLayout is used only
     * to measure the screen size.
     */
    public LeaderboardWinnerDialog(Context context, ProductVariant winnerData, RelativeLayout rootLayout) {
        super(context);
        this.context = context;
        this.winnerData = winnerData;
        setupDialog(rootLayout);
    }
   
    /**
     * Any exception or OutOfMemoryError thrown during setup is caught by the outer handlers and
     * only logged, so the dialog can be left partly built. The posted runnable runs later, outside
     * this try block.
     */
    private void setupDialog(final RelativeLayout rootlayout)
    {
    	
        try {
			Window window = getWindow();
			// Android requires requestWindowFeature to come before setContentView; calling it
			// after the content is set throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_winnerboard);
				int[] widthAndHeight =  CommonMethods.getScreenWidthAndHeight(context, rootlayout);
				int tempWidth;
				int tempHeight;
				// The larger measured dimension always becomes the width, so the window is
				// landscape. For example, {720, 1280} gives a width of 1280 and a height of 720.
				if(widthAndHeight[0] < widthAndHeight[1]){
					tempWidth = widthAndHeight[1];
					tempHeight = widthAndHeight[0];
				}else{
					tempWidth =  widthAndHeight[0];tempHeight = widthAndHeight[1];
				}
				
		    window.setLayout(tempWidth, tempHeight);	        		
            // The transparent window background leaves only the panel artwork visible around the
            // content.
            window.setBackgroundDrawableResource(R.color.transparency);
            window.setGravity(Gravity.CENTER);
            // Back presses and outside touches cannot close the dialog, so the close button is the
            // only way out.
            setCancelable(false);
            
            // Final copy of the window width so the delayed runnable can capture it for sizing the
            // panel.
            final int width = tempWidth;
            
			final ImageView crown = (ImageView) findViewById(R.id.crown);
            final RelativeLayout panel = (RelativeLayout) findViewById(R.id.panel);
            final RelativeLayout ribbon = (RelativeLayout) findViewById(R.id.ribbon);
            final TextView content = (TextView) findViewById(R.id.content);
            final TextView content2 = (TextView) findViewById(R.id.Content2);
            final ImageView gift = (ImageView) findViewById(R.id.gift);
            final ImageView whatsapp = (ImageView) findViewById(R.id.whatsapplb);
            final ImageView facebook = (ImageView) findViewById(R.id.facebookshare);
            final ImageView moreshare = (ImageView) findViewById(R.id.moreshare);
            
            final TextView rankCount = (TextView) findViewById(R.id.rankcount);
            final TextView reward1 = (TextView) findViewById(R.id.text1);
            final TextView reward2 = (TextView) findViewById(R.id.text2);
            final TextView content3 = (TextView) findViewById(R.id.Content3);
            final TextView content4 = (TextView) findViewById(R.id.content4);
            final ImageView medal = (ImageView) findViewById(R.id.medal);
            final ImageView laurelwreath = (ImageView) findViewById(R.id.laurelwreath);
            final ImageView crossbtn = (ImageView) findViewById(R.id.crossbtn);
            final RelativeLayout reward2Layout = (RelativeLayout) findViewById(R.id.Game2);
            final RelativeLayout reward1Layout = (RelativeLayout) findViewById(R.id.Game1);
            
          
            crossbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                
                    try {
                	MediaPlayerUtil.getInstance();
                	MediaPlayerUtil.playButtonClickSound(context, 1);
                	
                	// The close button dismisses whichever instance AppDataContainer stores for
                	// the brand, not this object directly. A brand other than Amateur or Global
                	// dismisses nothing but still cancels the start-game timer.
                	if(winnerData != null)
                	{
                		if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                			if(AppDataContainer.getInstance().getAmateurLBWinnerDialog() != null && AppDataContainer.getInstance().getAmateurLBWinnerDialog().isShowing()){  AppDataContainer.getInstance().getAmateurLBWinnerDialog().dismiss(); }
    						}else if("Global".equalsIgnoreCase(winnerData.getBrand())){
    							if(AppDataContainer.getInstance().getGlobalLBWinnerDialog() != null && AppDataContainer.getInstance().getGlobalLBWinnerDialog().isShowing()){   AppDataContainer.getInstance().getGlobalLBWinnerDialog().dismiss(); }
    						}
                	
                	// Cancels MyApplication.startGameTimer, tagged "lbwinnerDialogClose". This
                	// only runs when winnerData is non-null and the lobby instance exists.
                	if(LobbyActivity.getInstance() != null)
                	LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer,"lbwinnerDialogClose");
                	}
               	
                    }catch (Exception ex) {
                            CommonMethods.displayStackTrace(ex);
                    }
                }
            });
            
            // Views are sized and filled shortly after the dialog is laid out
            final Runnable runnable;
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a thread that has one, normally the main thread.
            Handler handler = new Handler();
            handler.postDelayed(runnable = new Runnable() {
                @Override
                public void run() {
                    Drawable panelbg = context.getResources().getDrawable(R.drawable.winner_panel);
                    LayoutParams panelLP = (LayoutParams) panel.getLayoutParams();
                    // The panel is 75% of the window width, and its height keeps the drawable's
                    // aspect ratio. For example, a width of 1280 gives 960; an 800x400 drawable
                    // then gives a height of ceil(960*400/800) = 480.
                    panelLP.width = (int) (width * .75f);
                    panelLP.height = (int) (Math.ceil(((float)panelLP.width * panelbg.getIntrinsicHeight()) / panelbg.getIntrinsicWidth()));
                    panel.setLayoutParams(panelLP);
                    panel.setBackgroundDrawable(panelbg);

                    Drawable crownbg = context.getResources().getDrawable(R.drawable.window_crown);
                    LayoutParams crownLP = (LayoutParams) crown.getLayoutParams();
                    // The crown matches the panel height and keeps its own aspect ratio; its
                    // margins are 10% and 3% of the resulting width. For example, a 300x600
                    // drawable at height 480 gives width 240, topMargin 24 and leftMargin 7.
                    crownLP.height = panelLP.height;
                    crownLP.width = (int) (Math.ceil((float)crownLP.height * crownbg.getIntrinsicWidth() / crownbg.getIntrinsicHeight()));
                    crownLP.topMargin = (int) (crownLP.width * .1f);
                    crownLP.leftMargin = (int) (crownLP.width * .03f);
                    crown.setLayoutParams(crownLP);
                    crown.setBackgroundDrawable(crownbg);

                    Drawable chestbg = context.getResources().getDrawable(R.drawable.gift_beg);
                    LayoutParams chestLP = (LayoutParams) gift.getLayoutParams();
                    // The chest is 72% of the panel height and is offset by 10% of the crown
                    // width. A panel height of 480 gives 345, because 345.6 is truncated by the
                    // int cast.
                    chestLP.leftMargin = (int) (crownLP.width * .1f);
                    chestLP.height = (int) (panelLP.height * .72f);
                    chestLP.width = (int) (Math.ceil((float)chestLP.height * chestbg.getIntrinsicWidth() / chestbg.getIntrinsicHeight()));
                    gift.setLayoutParams(chestLP);
                    gift.setImageResource(R.drawable.gift_beg);
                    
                    LayoutParams contentlp = (LayoutParams) content2.getLayoutParams();
                    // Centers the congratulation text both ways within its parent, regardless of
                    // the rules set in the layout XML.
                    contentlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    contentlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    content2.setLayoutParams(contentlp);
                    
                    
                    
                    
                    LayoutParams ribbonLP = (LayoutParams) ribbon.getLayoutParams();
                    // The ribbon starts at 74% of the crown width, so it overlaps the right part
                    // of the crown.
                    ribbonLP.leftMargin = (int) (crownLP.width * .74f);
                    ribbon.setLayoutParams(ribbonLP);
                    
                    
                    LayoutParams rankCountparams = (LayoutParams) rankCount.getLayoutParams();
                    // The rank number is pushed down by 10% of the chest height so that it sits on
                    // the chest artwork.
                    rankCountparams.topMargin = (int) (chestLP.height * .1f);
                    rankCount.setLayoutParams(rankCountparams);
                    
                    
                    LayoutParams content3params = (LayoutParams) content3.getLayoutParams();
                    // Makes the reward-rank caption span exactly the left and right edges of the
                    // first reward block.
                    content3params.addRule(RelativeLayout.ALIGN_LEFT,reward1Layout.getId());
                    content3params.addRule(RelativeLayout.ALIGN_RIGHT,reward1Layout.getId());
                    content3params.addRule(RelativeLayout.END_OF);
                    content3.setLayoutParams(content3params);
                    
                    
                    ribbon.setBackgroundResource(R.drawable.ribbon);
                    // Moves the ribbon to the end of its parent's child order so that it draws
                    // over overlapping siblings such as the crown.
                    ribbon.bringToFront();
                    
                    // The heading is wrapped in HTML so Html.fromHtml renders it in white and in a
                    // larger size.
                    String s = "<font color='#FFFFFF'><big>"+context.getResources().getString(R.string.wminnertext2)+"</big></font>";
                    content.setText(Html.fromHtml(s));
                    content3.setText(""+context.getResources().getString(R.string.rewardRank));
                  
                  // The image loads have their own try block, so an OutOfMemoryError while
                  // decoding these bitmaps is logged without skipping the text filling that
                  // follows.
                  try{
                	  content3.setBackgroundResource(R.drawable.biackpanel);
                    	  medal.setImageResource(R.drawable.medal);
                    	  laurelwreath.setImageResource(R.drawable.laurelwreath);
                    	  crossbtn.setBackgroundResource(R.drawable.btnmax);
                  }catch (OutOfMemoryError error) {
                  	CommonMethods.displayStackTrace(error);
                  }catch (Exception e) {
                  	CommonMethods.displayStackTrace(e);
                  }
                  if(winnerData != null){
                  secondAmount = winnerData.getColor();
                  firstAmount = winnerData.getModel();
                  rank = winnerData.getSize();
                	  // A nonblank, non-"0" value must parse as a number for Double.parseDouble to
                	  // succeed. A value such as "0.0" passes this check and still shows the row.
                	  if(firstAmount != null && !"".equalsIgnoreCase(firstAmount) && !"0".equalsIgnoreCase(firstAmount)){
                          reward1Layout.setVisibility(View.VISIBLE);
                    	  double firstamountD = Double.parseDouble(firstAmount);
                    	  // Both brands format the amount the same way. For any other brand the
                    	  // row is made visible, but its text stays as the layout set it.
                    	  if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                          	reward1.setText(""+CommonMethods.getFormatedAmount(firstamountD, CommonMethods.getCurrentLocale(context),"leaderboard"));
                      		}else if("Global".equalsIgnoreCase(winnerData.getBrand())){
                      			reward1.setText(""+CommonMethods.getFormatedAmount(firstamountD, CommonMethods.getCurrentLocale(context),"leaderboard"));
                      		}
                      }else{
                          reward1Layout.setVisibility(View.GONE);
                      	  reward1.setText("");
                      }
                	  
                	  if(secondAmount != null && !"".equalsIgnoreCase(secondAmount) && !"0".equalsIgnoreCase(secondAmount)){
                          reward2Layout.setVisibility(View.VISIBLE);
                    	  double secondamountD = Double.parseDouble(secondAmount);
                          if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                          	reward2.setText(""+CommonMethods.getFormatedAmount(secondamountD, CommonMethods.getCurrentLocale(context),"leaderboard"));
                      		}else if("Global".equalsIgnoreCase(winnerData.getBrand())){
                      			reward2.setText(""+CommonMethods.getFormatedAmount(secondamountD, CommonMethods.getCurrentLocale(context),"leaderboard"));
                      		}
                      }else{
                          reward2Layout.setVisibility(View.GONE);
                      	  reward2.setText("");
                      }
                	  
                	  // The rank is shown only for Amateur or Global. For rank "3" and brand
                	  // "Global", content2 becomes the CongratulationOnGettingRank string, then "
                	  // 3 in Global ", then the Leaderboard string, sized in pixels from dimen ef.
                	  if(rank!= null && !"".equalsIgnoreCase(rank)){
                  		if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                    			rankCount.setText(""+rank);
                    			String textstring =context.getResources().getString(R.string.CongratulationOnGettingRank)+" "+rank+" in "+winnerData.getBrand()+" "+context.getResources().getString(R.string.Leaderboard);
                              content2.setText(Html.fromHtml(textstring));
                              content2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ef));
                          }else if("Global".equalsIgnoreCase(winnerData.getBrand())){
                        	  rankCount.setText(""+rank);
                          	String textstring =context.getResources().getString(R.string.CongratulationOnGettingRank)+" "+rank+" in "+winnerData.getBrand()+" "+context.getResources().getString(R.string.Leaderboard);
                          	content2.setText(Html.fromHtml(textstring));
                          	content2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ef));
                          }
                  	}
                  
                  
                  
                  }
                  
                  
                  // The reward message and the three share icons are set whether or not winnerData
                  // is present.
                  content4.setText(""+context.getResources().getString(R.string.rewardmessage));
                  whatsapp.setImageResource(R.drawable.whatsapp);
                  facebook.setImageResource(R.drawable.facebook);
                  moreshare.setImageResource(R.drawable.share);
                  
                  // userId and messageRank are computed once, when the runnable runs, and are then
                  // captured by all three share listeners.
                  final String userId = AppPrefsUtils.getInstance(context).getUserCode();
                  // The value from displayPrefixValue is appended directly after the rank, with no
                  // space, in every share message.
                  final String messageRank = CommonMethods.displayPrefixValue(rank);
                  whatsapp.setOnClickListener(new View.OnClickListener() {
                      public void onClick(View view) {

                          try {
                        	  
                            	MediaPlayerUtil.getInstance();
                            	MediaPlayerUtil.playButtonClickSound(context, 1);
                          	if(winnerData != null)
                      	{
                          	String imagename = AppProperties.lbShareImage;
                      		String brand = "";
                      		String url = "";
                      		// Both branches use the same lbShareURL; only the brand label differs.
                      		// Any brand other than Amateur gets the global label.
                      		if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                      			brand =context.getResources().getString(R.string.amateurBrand);
                        		url = AppProperties.lbShareURL;
                      		}else{
                      			brand = context.getResources().getString(R.string.globalBrand);
                      			url = AppProperties.lbShareURL;
                      		}
                      
                              // The share text is CongrationmsgLB, a space, the rank plus
                              // messageRank, a space, then the brand label.
                              String shareText=context.getResources().getString(R.string.CongrationmsgLB)+" "+rank+messageRank+" "+brand;
                              
                              String messageString =""; 
                              String shareName = "";
                              String shareCaption ="";
                              String shareDesc = "";
                              String sharelink = "";
                              String shareLinkName = "";
                              // Every share call passes the referral tag "LBtopper"; the name,
                              // caption, description and link fields are passed as empty strings.
                              String shareReferralText = "LBtopper";
                           	   // The channel argument "whatsapp" is what sets this call apart from
                           	   // the more-share call, which passes an empty channel.
                           	   ShareUtils.getInstance(context).whatsappshare(context, userId, messageString, shareText, shareName, shareCaption, shareDesc, sharelink,imagename,"whatsapp",url,shareReferralText,shareLinkName);
                        	 
                      	}
                  	
                          }catch (OutOfMemoryError error) {
                        	CommonMethods.displayStackTrace(error);
                        }catch (Exception e) {
                        	CommonMethods.displayStackTrace(e);
                        }
                      }
                  });
                  
                  
                  moreshare.setOnClickListener(new View.OnClickListener() {
                      public void onClick(View view) {

                          try {
                        	  
                              MediaPlayerUtil.getInstance();
                              MediaPlayerUtil.playButtonClickSound(context, 1);
                              if(winnerData != null)
                          	{
                          	String imagename = AppProperties.lbShareImage;
                          	String brand = "";
                          	String url = "";
                          	if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                          		brand = context.getResources().getString(R.string.amateurBrand);
                          		url = AppProperties.lbShareURL;
                          	}else{
                          		brand = context.getResources().getString(R.string.globalBrand);
                          		url = AppProperties.lbShareURL;
                          	}
                          
                                  String message_string =""; 
                                  String shareText=context.getResources().getString(R.string.CongrationmsgLB)+" "+rank+messageRank+" "+brand;
                                  String shareName = "";
                                 String shareCaption ="";
                                  String shareDesc = "";
                                  String sharelink = "";
                                  String shareLinkName = "";
                                  String shareReferralText = "LBtopper";
                               	   ShareUtils.getInstance(context).moreshare(context, userId, message_string, shareText, shareName, shareCaption, shareDesc, sharelink,imagename, "",url,shareReferralText,shareLinkName);
                            	 
                          }
                          }catch (OutOfMemoryError error) {
                          	CommonMethods.displayStackTrace(error);
                          }catch (Exception e) {
                          	CommonMethods.displayStackTrace(e);
                          }

                      }
                  });
                  
                  
                  facebook.setOnClickListener(new View.OnClickListener() {
                      public void onClick(View view) {

                          try {

                          	MediaPlayerUtil.getInstance();
                          	MediaPlayerUtil.playButtonClickSound(context, 1);
                          	// Guest logins are not allowed to post to Facebook. Any error dialog
                          	// already showing is cancelled first, so a single guestshare
                          	// CommonDialog replaces it in AppDataContainer.
                          	if("yes".equalsIgnoreCase(LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(context).getDatabase(1)))){
         						 if(AppDataContainer.getInstance().getErrrorDialog() != null)
 								{
         							 if(AppDataContainer.getInstance().getErrrorDialog().isShowing()){
         								AppDataContainer.getInstance().getErrrorDialog().cancel(); 
         							 }
 								}
         							 
         					AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(context,1,context.getResources().getString(R.string.guestshare)));
         						 
         					 }else{
                          		if(winnerData != null){
                          			String shareUrl="";
                              	// Both branches assign the same URL, so the brand does not affect
                              	// the Facebook link.
                              	if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
                    	    			shareUrl = AppProperties.lbShareURL;
                              	}else{
                              		shareUrl = AppProperties.lbShareURL;
                              	}
                                  // This call needs LobbyActivity.getInstance() to be non-null. If
                                  // it is null, the resulting NullPointerException is caught and
                                  // logged below.
                                  LobbyActivity.getInstance().shareOnFacebook(LobbyActivity.getInstance(), view, shareUrl,rank,messageRank);
                          	}
         					 }

                          }catch (OutOfMemoryError error) {
                          	CommonMethods.displayStackTrace(error);
                          }catch (Exception e) {
                          	CommonMethods.displayStackTrace(e);
                          }

                      }
                  });
                    
                }
            }, 30);
            // This runs before the posted runnable, which waits 30 ms, so the sizing and texts are
            // applied after this call.
            applyImmersiveModeAndShowDialog(this,context);
			
            // Each winner dialog that is built bumps autoGameStartPopupCounter and cancels the
            // lobby's autoStartTimer, tagged "lbwinnerDialog".
            if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null){
   		         AppDataContainer.getInstance().autoGameStartPopupCounter++;
    			LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer,"lbwinnerDialog");
    		}
        }catch (OutOfMemoryError error) {
			CommonMethods.displayStackTrace(error);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
       
    }
    
    /**
     * No-op: this dialog does no registration of its own when it is added.
     */
    @Override
    public void addDialog() {
    }

    /**
     * Clears the AppDataContainer slot for this brand. Brands other than Amateur or Global, or a
     * null winnerData, leave both slots untouched.
     */
    @Override
    public void removeDialog() {
    	if(winnerData != null){
			if("Amateur".equalsIgnoreCase(winnerData.getBrand())){
				AppDataContainer.getInstance().setAmateurLBWinnerDialog(null);
			}else if("Global".equalsIgnoreCase(winnerData.getBrand())){
				AppDataContainer.getInstance().setGlobalLBWinnerDialog(null);
			}
    	}
     
    }

}
