/*
 * Lists table challenges in a side panel docked to the left screen edge, one row per LabeledItem.
 * Each item's key picks an icon and text, and its label gives a progress value. populate first
 * dismisses any challenges dialog already held in AppDataContainer, then builds the rows
 * synchronously, while the panel's own sizing is deferred 10 ms on a Handler. addDialog and
 * removeDialog keep that shared reference set to the current instance.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.entities.LabeledItem;

import java.util.ArrayList;

public class ChallengesDialog extends AppDialog {
	AppDataContainer dataContainer = AppDataContainer.getInstance();
	Context context;
	/**
	 * These three fields are reassigned for every row, so after populate they hold the last row's
	 * views.
	 */
	private ImageView iconView;
	private TextView titleView;
	private ProgressBar progressBar;

	/**
	 * inviteFriends must be non-null, because the loop calls size() on it outside any try. The
	 * context must be an Activity for the inflation cast.
	 */
	public ChallengesDialog(@NonNull Context context, ArrayList<LabeledItem> inviteFriends) {
		super(context);
		this.context = context;
		populate(inviteFriends);

	}

	public void populate(ArrayList<LabeledItem> inviteFriends) {

		// Allows only one challenges dialog at a time by dismissing the one stored in the shared
		// container.
		if (dataContainer.getTableCallenges() != null
				&& dataContainer.getTableCallenges().isShowing()) {
			dataContainer.getTableCallenges().dismiss();
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dialog_table_challenges);
		Window window = getWindow();
		int[] screenDims = CommonMethods.getScreenWidthAndHeight(this.context);
		final int width = screenDims[0];
		final int height = screenDims[1];
		// The width wraps its content and the height is the full screen height. With LEFT gravity
		// this makes a strip along the left edge.
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
		window.setGravity(Gravity.LEFT);
		window.setBackgroundDrawableResource(R.color.semi_transparent);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		final TextView titleText = (TextView) findViewById(R.id.title_text);

		final ImageView iconImage = (ImageView) findViewById(R.id.icon_image);

		final LinearLayout listLayout = (LinearLayout) findViewById(R.id.challenges_list);

		final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);

		// Size the panel once the views are attached
		Handler handler = new Handler();
		// Runs 10 ms later, after the rows below have been added, and sets sizes from the captured
		// screen dimensions.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				RelativeLayout.LayoutParams iparams = (RelativeLayout.LayoutParams) containerLayout
						.getLayoutParams();
				// Example with 1920x1080: panel 576 px wide, icon 103 px square (103.68), icon top
				// margin 162 px, title width 576 - 103 = 473 px.
				int dialogWidth = (int) (width * 0.30f);
				iparams.width = dialogWidth;
				iparams.height = height;
				containerLayout.setLayoutParams(iparams);

				RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconImage
						.getLayoutParams();
				// The icon sits right of and below the title. The title's width is reduced by the
				// icon's width so the two fit inside the panel.
				iconParams.addRule(RelativeLayout.RIGHT_OF, titleText.getId());
				iconParams.addRule(RelativeLayout.BELOW, titleText.getId());
				iconParams.width = (int) (width * 5.4f / 100);
				iconParams.height = (int) (width * 5.4f / 100);
				iconParams.topMargin = (int) (height * 0.15f);
				iconImage.setLayoutParams(iconParams);
				iconImage.setBackgroundResource(R.drawable.kings_icon);

				RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) titleText
						.getLayoutParams();
				tparams.width = iparams.width - iconParams.width;
				tparams.height = iconParams.height;
				titleText.setLayoutParams(tparams);

				RelativeLayout.LayoutParams sparams = (RelativeLayout.LayoutParams) scrollView
						.getLayoutParams();
				// The scroll view is aligned to the title's left and right edges so the list lines
				// up with the heading.
				sparams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
				sparams.addRule(RelativeLayout.ALIGN_RIGHT, titleText.getId());
				scrollView.setLayoutParams(sparams);
			}
		}, 10);

		for (int i = 0; i < inviteFriends.size(); i++) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			View chView = inflater.inflate(R.layout.adapter_challenges, null);
			iconView = (ImageView) chView.findViewById(R.id.item_icon);
			titleView = (TextView) chView.findViewById(R.id.challenge_text);
			progressBar = (ProgressBar) chView.findViewById(R.id.progress_bar);
			// Keys are matched without regard to case. An unknown key leaves the icon and text
			// from the row layout.
			if (inviteFriends.get(i).getKey().equalsIgnoreCase("winhand")) {
				iconView.setImageResource(R.drawable.icon_table_challenge2);
				titleView.setText("Win 5 hands in a row get 50k chips");
			} else if (inviteFriends.get(i).getKey().equalsIgnoreCase("winlevel")) {
				iconView.setImageResource(R.drawable.icon_table_challenge1);
				titleView.setText("Reach level 5 get 5 spins free");
			} else if (inviteFriends.get(i).getKey().equalsIgnoreCase("winbonus")) {
				iconView.setImageResource(R.drawable.icon_table_challenge4);
				titleView.setText("Top the  Daily LB & Get 2x Free Bonus Your Rank - 25");
			} else if (inviteFriends.get(i).getKey().equalsIgnoreCase("winjoker")) {
				iconView.setImageResource(R.drawable.icon_table_challenge3);
				titleView.setText("Play Joker Varient exclusive IAP offer");
			}

			// The label is parsed as a double and truncated, e.g. "42.9" gives 42. Zero or a
			// negative value hides the bar but keeps its space. A non-numeric label throws
			// NumberFormatException, which is not caught here.
			int progress = (int) Double.parseDouble(inviteFriends.get(i).getLabel());
			if (progress > 0) {
				progressBar.setProgress(progress);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.INVISIBLE);
			}

			// Rows alternate shades: even indexes use the more transparent black, odd indexes the
			// less transparent one.
			if ((i % 2) == 0)
				chView.setBackgroundColor(Color.parseColor("#44000000"));
			else
				chView.setBackgroundColor(Color.parseColor("#66000000"));
			listLayout.addView(chView);
		}
		final int DIALOG_ANIMATION = 1;
		applyAnimation(DIALOG_ANIMATION);
		applyImmersiveModeAndShowDialog(this, this.context);
	}

	@Override
	public void addDialog() {
		// Points the shared container at this instance so the next populate can dismiss it.
		dataContainer.setTableCallenges(this);
	}

	@Override
	public void removeDialog() {
		dataContainer.setTableCallenges(null);
	}

}
