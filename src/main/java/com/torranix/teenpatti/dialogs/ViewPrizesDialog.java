/*
 * Shows a full-screen popup that lists prizes, given as LinkInfo objects, through RewardsAdapter,
 * with a close button. The constructor records the dialog in the static instance field and runs
 * initLayout. initLayout first dismisses any prizes dialog stored in AppDataContainer, then sizes
 * the window to the screen, centers a panel at half the screen width and 70% of its height, binds
 * the list and shows the dialog. The close button dismisses whatever dialog AppDataContainer
 * holds, not this instance directly.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.lobby.lobbyadapters.RewardsAdapter;

import java.util.ArrayList;

public class ViewPrizesDialog extends AppDialog {

    Context context;
    ArrayList<LinkInfo> prizes;
    /**
     * Last dialog constructed; each constructor call overwrites it, and initLayout passes it to
     * applyImmersiveModeAndShowDialog.
     */
    public static ViewPrizesDialog instance;

    public ViewPrizesDialog( @NonNull Context context,ArrayList<LinkInfo> prizes) {
        super(context);
        this.context = context;
        instance = this;
        this.prizes = prizes;
        AppDataContainer appData = AppDataContainer.getInstance();
        initLayout();
    }


    private void initLayout() {
        try {
            // Any exception here, such as no stored prizes dialog, is swallowed so that the new
            // dialog is still built.
            if (AppDataContainer.getInstance().getViewPrizesDialog().isShowing())
                AppDataContainer.getInstance().getViewPrizesDialog().dismiss();
        } catch (Exception e) {
            // no previous prizes dialog to close
        }


        try {
            // Must come before setContentView; Android throws if a window feature is requested
            // after content exists.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            //Set layout
            setContentView(R.layout.layout_popup_prizes);
            int screenWidth, screenHeight;
            int[] screenWidthHeight = CommonMethods.getScreenWidthAndHeight(context);
            screenWidth = screenWidthHeight[0];
            screenHeight = screenWidthHeight[1];
            // Replaces the MATCH_PARENT size set above with the measured screen size.
            window.setLayout(screenWidthHeight[0], screenWidthHeight[1]);

            window.setBackgroundDrawableResource(R.drawable.popup_reward_widow_bg);
            setCancelable(false);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            RelativeLayout dialogBackground = findViewById(R.id.popup_rami_rules_bg);

            ListView listView = findViewById(R.id.popup_rami_rules_listview);
            ImageView crossImg = findViewById(R.id.popup_rami_cross);
            TextView dialogHeader = findViewById(R.id.popup_rami_rules_headings_tv);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) dialogBackground.getLayoutParams();

            // The panel is half the screen width and 70% of its height, truncated: 1920x1080 gives
            // 960x756.
            params1.width = (int) ((((double) screenWidth) * 0.50));
            params1.height = (int) (((double) screenHeight) * 0.70);

            dialogBackground.setLayoutParams(params1);

            // The list rows come straight from the prizes list passed to the constructor.
            RewardsAdapter rewardsAdapter = new RewardsAdapter(context,prizes);
            listView.setAdapter(rewardsAdapter);

            crossImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                        }

                        // Any error while closing, including a missing stored dialog, is ignored,
                        // so such a tap leaves this dialog open.
                        if (AppDataContainer.getInstance().getViewPrizesDialog().isShowing()) {
                            AppDataContainer.getInstance().getViewPrizesDialog().dismiss();
                        }

                    } catch (Exception ignored){

                    }
                }
            });

            applyImmersiveModeAndShowDialog(instance, context);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }
}
