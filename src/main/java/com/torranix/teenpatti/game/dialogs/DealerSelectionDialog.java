/*
 * Shows a bottom sheet with one card per dealer, each holding a portrait, a price or FREE label
 * and a play button. Tapping any part of a card sends a change-dealer command to the server. Only
 * one such dialog is kept: populateDealers dismisses the one stored in GameDataContainer before
 * building, and addDialog and removeDialog keep that shared slot in step. The names list and
 * tableMoneyString are read by the same index. Context must be an Activity because each card is
 * inflated from it.
 */
package com.torranix.teenpatti.game.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.connection.ConnectionManager;

import java.util.ArrayList;

public class DealerSelectionDialog extends AppDialog {
	
	/**
	 * Shared game state holding the current dealers dialog and the selected dealer id.
	 */
	GameDataContainer gameData;
	Context context;
	
	public DealerSelectionDialog(@NonNull Context context, ArrayList<NameParts> names, String[] tableMoneyString, RelativeLayout parentView) {
		super(context);
		this.context = context;
		gameData = GameDataContainer.getInstance();
		populateDealers(names, parentView, tableMoneyString);
	}

	public void populateDealers(ArrayList<NameParts> names, RelativeLayout parentLayout, String[] tableMoneyString) {
		try{
			if(gameData.getDealersDilaog() != null && gameData.getDealersDilaog().isShowing()){
				gameData.getDealersDilaog().dismiss();
			}
			setContentView(R.layout.new_dealer_selection_dialog);
			Window window = getWindow();
			window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			window.setBackgroundDrawableResource(R.color.transparent);
			// Sizes below are fractions of this result. With a height of 1080 the sheet is 540
			// high, each portrait is 405 square and each play button is 108 high.
			int[] screenHeightAndWidth = CommonMethods.getScreenWidthAndHeight(context, parentLayout);
			applyAnimation(4);
			applyImmersiveModeAndShowDialog(this, context);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setCanceledOnTouchOutside(true);
			RelativeLayout trasperantLayout = (RelativeLayout) this.findViewById(R.id.layout_root);
			RelativeLayout homeViewLayout = (RelativeLayout) this.findViewById(R.id.main_container);
			final HorizontalScrollView hz = (HorizontalScrollView)this.findViewById(R.id.horizontal_scroll_view);
			LinearLayout dealerContainerInSCrollView = (LinearLayout) this.findViewById(R.id.dealer_container_in_scrollview);
			// The content area takes the full width and half the height, pinned to the bottom
			// edge.
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)homeViewLayout.getLayoutParams();
			rlp.width = screenHeightAndWidth[0];
			rlp.height = (int) (screenHeightAndWidth[1]*.5f);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			homeViewLayout.setLayoutParams(rlp);

			// Tapping the dimmed area outside the sheet dismisses whichever dealers dialog is
			// stored as shared.
			trasperantLayout.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					if(gameData.getDealersDilaog() != null && gameData.getDealersDilaog().isShowing()){
						gameData.getDealersDilaog().dismiss();
					}
				}
			});

			for (int c = 0; c < names.size(); c++) {
				NameParts np = names.get(c);
				// The cast fails for a non-Activity context, and the outer catch then stops adding
				// cards.
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				@SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dealer_face_to_face_model, null);
				final ImageView imageViewBorder = (ImageView) view.findViewById(R.id.dealer_border);
				final ImageView dealerImage = (ImageView) view.findViewById(R.id.dealer_img);
				final RelativeLayout dsbPlayButton = (RelativeLayout) view.findViewById(R.id.dsbPlayButton);
				final TextView playText = (TextView)view.findViewById(R.id.dsbPlayText);
				final ImageView lockIcon = (ImageView)view.findViewById(R.id.freeDealerIcon);
				dealerImage.setVisibility(View.VISIBLE);
				final RelativeLayout.LayoutParams imgV = (RelativeLayout.LayoutParams)imageViewBorder.getLayoutParams();
				imgV.width = (int) (rlp.height*0.75f);
				imgV.height = (int) (rlp.height*0.75f);
				// The border is sized like the portrait with 3 percent vertical padding, then
				// hidden.
				imageViewBorder.setPadding(0, (int)((float)(rlp.height*0.03f)), 0,(int) ((float)(rlp.height*0.03f)));
				imageViewBorder.setLayoutParams(imgV);
				imageViewBorder.setVisibility(View.GONE);

				final RelativeLayout.LayoutParams dealerImage1 = (RelativeLayout.LayoutParams)dealerImage.getLayoutParams();
				dealerImage1.width = (int) (rlp.height*0.75f);
				dealerImage1.height = (int) (rlp.height*0.75f);
				dealerImage1.topMargin = (int)((float)(rlp.height*0.05f));
				dealerImage1.leftMargin = (int)((float)(rlp.height*0.04f));
				dealerImage1.rightMargin = (int)((float)(rlp.height*0.04f));
				dealerImage1.bottomMargin = (int)((float)(rlp.height*0.04f));

				dealerImage.setLayoutParams(dealerImage1);
				
			
				final RelativeLayout.LayoutParams dealerButton = (RelativeLayout.LayoutParams)dsbPlayButton.getLayoutParams();
				dealerButton.width = (int)imgV.width;
				dealerButton.height = (int) (rlp.height*0.2f);
					// The button spans the portrait's left and right edges. Its side margins are 5
					// percent of the sheet width, 96 pixels for a width of 1920.
					dealerButton.addRule(RelativeLayout.ALIGN_RIGHT, dealerImage.getId());
					dealerButton.addRule(RelativeLayout.ALIGN_LEFT, dealerImage.getId());
				
				dealerButton.bottomMargin = (int)(dealerButton.height*0.01f);
				dealerButton.leftMargin = (int)(rlp.width*0.05f);
				dealerButton.rightMargin = (int)(rlp.width*0.05f);
				dsbPlayButton.setLayoutParams(dealerButton);

				// a failure here leaves the dealer shown as free
				String dealerId = "";
				int approximateTableMoney = 0;
				try{
					dealerId=  GameDataContainer.getInstance().getSelectedDealerId();
					// The portrait is the drawable whose name is tableMoneyString[c]. The price is
					// the name's prefix parsed as a number and truncated, so "250.75" gives 250.
					dealerImage.setImageResource(context.getResources().getIdentifier(
							tableMoneyString[c], "drawable", context.getPackageName()));
					approximateTableMoney = (int)Double.parseDouble(np.getPrefix());
				}catch(Exception | OutOfMemoryError ex){
					CommonMethods.displayStackTrace(ex);
				}
				
				final int index = c;
				
				// Every part of the card shares this listener. It logs an analytics event numbered
				// from 1, plays a click sound and sends the dealer's suffix as the change-dealer
				// command.
				final View.OnClickListener dealerClick = new View.OnClickListener(){

					@Override
					public void onClick(View v) {
							CommonMethods.createGoogleAnalyticsEvent(context,"GT_Dealer"+(index+1)+"_click","GT_Dealer"+(index+1)+"_click","GT_Dealer"+(index+1)+"_click",null);
						MediaPlayerUtil.getInstance().playButtonClickSound(context,2);
						String command = CommandBuilder.getInstance().changeDealerMessage(np.getSuffix());
						ConnectionManager.getInstance().sendMessage(command);
					}	
				};
				
				// the currently selected dealer cannot be picked again
				if(dealerId!=null && !"".equalsIgnoreCase(dealerId)){
					// Dealer ids are 1-based, so a selected id of "2" disables the second card (c
					// = 1) and fades its button to half opacity. The listeners are still attached,
					// but disabled views do not fire them.
					if(dealerId.equalsIgnoreCase(""+(c+1))){
						imageViewBorder.setEnabled(false);
						dealerImage.setEnabled(false);
						dsbPlayButton.setEnabled(false);
						dsbPlayButton.setAlpha(0.5f);
					}
				}

				imageViewBorder.setOnClickListener(dealerClick);
				dealerImage.setOnClickListener(dealerClick);
				dsbPlayButton.setOnClickListener(dealerClick);
				// Zero shows FREE without the lock icon. Any other price is formatted for the
				// current locale and shown with the lock.
				if(approximateTableMoney == 0){
					playText.setText("FREE");
					lockIcon.setVisibility(View.GONE);
				}	
				else{
					playText.setText(CommonMethods.getFormatedAmount(approximateTableMoney, CommonMethods.getCurrentLocale(context), "delear"));
					lockIcon.setVisibility(View.VISIBLE);
				}

				dealerContainerInSCrollView.addView(view);
			}

			// The show call is repeated once every card has been added to the scroll container.
			applyImmersiveModeAndShowDialog(this, context);
		}catch(OutOfMemoryError | Exception ex){
			CommonMethods.displayStackTrace(ex);
		}
		
	}

	@Override
	public void addDialog() {
		// Stores this instance as the shared dealers dialog that populateDealers, the outside-tap
		// listener and removeDialog look up.
		gameData.setDealersDilaog(this);
	}

	@Override
	public void removeDialog() {
		// Dismisses whichever dealers dialog is stored, which may not be this instance, then
		// empties the slot.
		if(gameData.getDealersDilaog() != null && gameData.getDealersDilaog().isShowing()){
			gameData.getDealersDilaog().dismiss();
		}
		gameData.setDealersDilaog(null);
	}

}
