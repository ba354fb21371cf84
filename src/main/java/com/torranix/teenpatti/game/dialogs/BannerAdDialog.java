package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.dialogs.InterstitialAdDialog;

/**
 * The table's interstitial: InterstitialAdDialog for the "pack" and "wait" placements. Each time
 * it shows, it counts toward that placement's limit, which GameActivity checks before building one.
 */
public class BannerAdDialog extends InterstitialAdDialog {

	public BannerAdDialog(Context context, RelativeLayout container, String source) {
		super(context, container, source);
		if (isShowing()) {
			if ("pack".equalsIgnoreCase(source)) {
				GameDataContainer.getInstance().isFoldbannerAdGameCounter++;
			} else if ("wait".equalsIgnoreCase(source)) {
				GameDataContainer.getInstance().isWaitingbannerAdCounter++;
			}
		}
	}
}
