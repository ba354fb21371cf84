/*
 * Shows a non-cancelable payouts panel listing DateRange entries through a HandRankAdapter. The
 * constructor closes any still-showing registered payouts dialog, sizes the window to the screen
 * in landscape and shows the dialog. A 10 ms delayed task on the constructing thread's looper
 * later sizes the panel, heading, container image and list from that size and attaches the
 * adapter. Tapping the outer background dismisses the registered payouts dialog.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyadapters.HandRankAdapter;
import com.torranix.teenpatti.model.DateRange;

import java.util.ArrayList;

public class PayoutsDialog extends AppDialog {
	
	AppDataContainer appData;
	Context context;
	
	/**
	 * Size of the container image, set inside the delayed task and passed to the adapter as its
	 * width.
	 */
	int imageWidth, imageHeight;

	public PayoutsDialog(@NonNull Context context, ArrayList<DateRange> mPayouts, RelativeLayout parentLayout) {
		super(context);
		
		this.appData = AppDataContainer.getInstance();
		this.context = context;
		showPayoutsDialog(mPayouts, parentLayout);
	}
	
	private  void showPayoutsDialog(final ArrayList<DateRange> mPayouts, RelativeLayout parentLayout) {
		
		try {
		
			// Only one payouts dialog stays up: an older registered one still showing is dismissed
			// first.
			if(appData.getPayoutsDialog()!=null && appData.getPayoutsDialog().isShowing()) {
				appData.getPayoutsDialog().dismiss();
			}
			
			Window window;
			
			window  = getWindow();
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.payouts_dialog);
			
			int[] dimens = CommonMethods.getScreenWidthAndHeight(context, parentLayout);
			int w, h;
			// Always lay out in landscape: the larger side becomes the width
			if(dimens[0]< dimens[1]) {
				// For example a 1080x2340 reading becomes a 2340 wide, 1080 high window.
				w= dimens[1];
				h = dimens[0];
			} else {
				w = dimens[0];
				h = dimens[1];
			}
			
			window.setLayout(w, h);
			
			
			window.setBackgroundDrawableResource(R.color.window_transparent);
			window.setGravity(Gravity.CENTER);
			
			setCancelable(false);
			
			
			RelativeLayout bk_rl = (RelativeLayout) findViewById(R.id.payoutdialog_bk_rl);
			RelativeLayout mainRL = (RelativeLayout) findViewById(R.id.payoutdialog_main_rl);
			
			final ImageView backCenter_iv = (ImageView) findViewById(R.id.backcenter_iv);
			ImageView top_iv = (ImageView) findViewById(R.id.top_iv);
			
			Drawable topDrawable = context.getResources().getDrawable(R.drawable.payouts_heading);
			final Drawable backCenterdrawable = context.getResources().getDrawable(R.drawable.payouts_container);
			
			
			final TextView payouts_tv = (TextView) findViewById(R.id.payouts_tv);
			final ListView payoutsLV  = (ListView) findViewById(R.id.payoutsLV);
			
			payouts_tv.setText(context.getResources().getText(R.string.payouts_text));
			
			Handler handler = new Handler();
			final int tempW = w, tempH = h;
			
			final RelativeLayout tempmainRL = mainRL;
			final ImageView tempBackCenteriv = backCenter_iv;
			final TextView tempPayoutsTv = payouts_tv;
			
			
		
			// Runs after the dialog is shown below; every size here comes from the captured window
			// size, not from measured views.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					try {
						
						RelativeLayout.LayoutParams params;
						params = (RelativeLayout.LayoutParams) tempmainRL.getLayoutParams();
						// Panel takes 38% of the width and 90% of the height, pinned left; a
						// 2340x1080 window gives 889x972.
						params.width = (int)(tempW*0.38f);
						params.height = (int)(tempH*0.9f);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						tempmainRL.setLayoutParams(params);
						
						
						params = (RelativeLayout.LayoutParams) top_iv.getLayoutParams();
						params.width = (int)(tempmainRL.getLayoutParams().width);
						// Height keeps the drawable's aspect ratio and rounds up: a 400x100
						// heading at width 889 gives 222.25, so 223.
						params.height = (int) Math.ceil( (float)params.width * topDrawable.getIntrinsicHeight()/topDrawable.getIntrinsicWidth());
						top_iv.setLayoutParams(params);
						top_iv.setBackgroundDrawable(topDrawable);
						
						RelativeLayout.LayoutParams topParams = params;
						params  = (RelativeLayout.LayoutParams) tempPayoutsTv.getLayoutParams();
						params.width = (int)(tempmainRL.getLayoutParams().width);
						params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
						params.addRule(RelativeLayout.ALIGN_TOP, top_iv.getId());
						params.addRule(RelativeLayout.ALIGN_BOTTOM, top_iv.getId());
						tempPayoutsTv.setLayoutParams(params);
						// The title text is stretched over the heading image's bounds and carries
						// the same drawable as its background.
						tempPayoutsTv.setBackgroundDrawable(topDrawable);
						
						params = (RelativeLayout.LayoutParams) tempBackCenteriv.getLayoutParams();
						params.width = (int)(tempmainRL.getLayoutParams().width);
						params.height = (int) Math.ceil( (float)params.width * backCenterdrawable.getIntrinsicHeight()/backCenterdrawable.getIntrinsicWidth());
						params.addRule(RelativeLayout.BELOW, top_iv.getId());
						tempBackCenteriv.setLayoutParams(params);
						tempBackCenteriv.setBackgroundDrawable(backCenterdrawable);

						// Recorded before the list is sized, because the list height and the
						// adapter both use it.
						imageWidth = params.width;
						imageHeight = params.height;
						
						params = (RelativeLayout.LayoutParams) payoutsLV.getLayoutParams();
					
						params.width = (int)(tempmainRL.getLayoutParams().width);
						params.height = (int)(imageHeight);
						params.addRule(RelativeLayout.BELOW, top_iv.getId());
						params.addRule(RelativeLayout.ALIGN_TOP, tempBackCenteriv.getId());
						params.addRule(RelativeLayout.ALIGN_BOTTOM, tempBackCenteriv.getId());
						// Margins are 2% of the width on each side and 3% of the height top and
						// bottom.
						params.leftMargin = (int)(params.width * 0.02f);
						params.rightMargin = (int)(params.width * 0.02f);
						params.topMargin = (int) (params.height * 0.03f);
						params.bottomMargin = (int) (params.height * 0.03f);

						int divWidth = (int)(params.height * 0.02f);
						payoutsLV.setDividerHeight(divWidth);
						// All four margins come off the height; with width 889 and height 600 that
						// is 600 - (17+17+18+18) = 530, and the divider is 12.
						int contentHeight = params.height - ( params.leftMargin + params.rightMargin + params.topMargin + params.bottomMargin );

						payoutsLV.setLayoutParams(params);

						HandRankAdapter cardAdapter = new HandRankAdapter(context, mPayouts, imageWidth, contentHeight);
						payoutsLV.setAdapter(cardAdapter);
						
					} catch (OutOfMemoryError|Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			}, 10);
					
			
			applyAnimation(1);
			
					
			applyImmersiveModeAndShowDialog(this, context);
			
			// Dismisses whichever dialog is registered as payouts dialog, which is this one only
			// after addDialog has run.
			bk_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					try {
						if(appData.getPayoutsDialog()!=null && appData.getPayoutsDialog().isShowing()) {
							appData.getPayoutsDialog().dismiss();
						}
					} catch (OutOfMemoryError|Exception ex) {
						CommonMethods.displayStackTrace(ex);
					}
				
				}
			});
				
					
			
		} catch (OutOfMemoryError|Exception ex) {
			CommonMethods.displayStackTrace(ex);
		}
		
	}

	@Override
	public void addDialog() {
		// Registers this as the shared payouts dialog that the constructor and background tap
		// check.
		appData.setPayoutsDialog(this);
	}

	@Override
	public void removeDialog() {
		appData.setPayoutsDialog(null);
	}

}
