/*
 * Shows a centered, non-cancelable popup confirming an in-app purchase, with a chip or coin icon,
 * a matching message and the purchased amount formatted for the device locale. The constructor
 * points the dialog field at itself, then builds and shows everything at once, so the context must
 * be an Activity. While the lobby exists and no game activity is open, showing the popup bumps the
 * shared popup counter and schedules an auto game start with the lobby's timer. Closing it
 * reschedules with the global start timer. Every failure is caught and only logged.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class IapSuccessDialog extends AppDialog {
	private Dialog dialog;

	public IapSuccessDialog(@NonNull Context context, final String currencyName, final String currencyType, final String grossAmount, final String productId, final TextView amountTxtView) {
		super(context);
		// setupContent does all its work through this field, so it must be set before that call.
		dialog=this;
		setupContent((Activity)context, currencyName, currencyType, grossAmount, productId, amountTxtView);
	}


	public void setupContent(final Activity activity, final String currencyName, final String currencyType, final String grossAmount, final String productId, final TextView amountTxtView){
		try{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.iap_success_dialog);

			dialog.getWindow().setBackgroundDrawableResource(R.color.window_transparent);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);

			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);

			ImageView image=(ImageView) dialog.findViewById(R.id.image);
			TextView grossAmountTxtView=(TextView) dialog.findViewById(R.id.amountTxtView);
			TextView congratsInfoTxtView=(TextView) dialog.findViewById(R.id.congratsInfoTxtView);
			Button sweetBtn=(Button) dialog.findViewById(R.id.sweetBtn);
			ImageView imageCoin=(ImageView) dialog.findViewById(R.id.imageCoin);

			String currencytext = "";

			// Matched ignoring case; any other type keeps the layout's default image and leaves
			// the prefix empty, so the message is the suffix alone.
			if("chip".equalsIgnoreCase(currencyType)){
				image.setImageResource(R.drawable.tp_chip);
				currencytext="Chips ";
			}

			if("coin".equalsIgnoreCase(currencyType)){
				image.setImageResource(R.drawable.tp_coin);
				currencytext="Coins ";
			}

			congratsInfoTxtView.setText(currencytext + activity.getResources().getString(R.string.purchase_success_suffix));

			// The amount must parse as a double, for example "2500" becomes 2500.0; null or
			// non-numeric text throws here, the outer catch logs it and the popup is never shown.
			grossAmountTxtView.setText(CommonMethods.getFormatedAmount(Double.parseDouble(grossAmount), CommonMethods.getCurrentLocale(activity), "IAP"));

			sweetBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance().playButtonClickSound(activity, 1);
					// Dismissed before rescheduling, and the restart happens only when no game
					// activity is open.
					dialog.dismiss();
					try{
						if(LobbyActivity.getInstance()!=null && AppDataContainer.getInstance()!=null && AppDataContainer.getInstance().getGameActivityList()!=null &&
								AppDataContainer.getInstance().getGameActivityList().size()==0){
							LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "iapSuccessAlertDialogClose");
						}
					}catch(OutOfMemoryError | Exception ex){
						CommonMethods.displayStackTrace(ex);
					}
				}
			});

			// Shown before the counter and scheduling step, whose own catch keeps a failure there
			// from hiding the popup.
			applyImmersiveModeAndShowDialog(dialog, activity);
			try{
				if(LobbyActivity.getInstance()!=null && AppDataContainer.getInstance()!=null && AppDataContainer.getInstance().getGameActivityList()!=null &&
						AppDataContainer.getInstance().getGameActivityList().size()==0 ){

					AppDataContainer.getInstance().autoGameStartPopupCounter++;

					LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "iapSuccessAlertDialog");
				}
			}catch(OutOfMemoryError | Exception ex){
				CommonMethods.displayStackTrace(ex);
			}

		} catch(OutOfMemoryError | Exception ex){
			CommonMethods.displayStackTrace(ex);
		}
	}

	@Override
	public void removeDialog() {
	}

	@Override
	public void addDialog() {
	}

}
