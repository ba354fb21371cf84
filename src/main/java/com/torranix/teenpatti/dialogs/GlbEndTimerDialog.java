/*
 * Builds a non-cancelable, landscape-sized dialog from R.layout.glp_end and shows it from the
 * constructor. About 10 ms later it fills in the header and body text and sizes the body, both
 * footer ribbons and the coin image from the screen size. The close button is the only way out. It
 * dismisses the dialog and cancels the lobby's MyApplication.startGameTimer. Showing the dialog
 * also increments the shared autoGameStartPopupCounter and cancels the lobby's autoStartTimer.
 * removeDialog clears the container's GLB end timer dialog slot, but only when a label was
 * supplied.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class GlbEndTimerDialog extends AppDialog {
    /**
     * Only checked for null, in removeDialog; its text is never displayed.
     */
    String label;
    Context context;

    public GlbEndTimerDialog(@NonNull Context context, String label) {
        super(context);
        this.context = context;
        this.label = label;
        initDialog(label);
    }

    /**
     * All setup runs inside one try block, so any exception is only logged and leaves the dialog
     * partly built and possibly never shown.
     */
    private void initDialog(final String label) {
        try {
            final Window window = getWindow();
            // The title feature has to be requested before setContentView, because Android rejects
            // window features once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.glp_end);
            final int[] screenSize = CommonMethods.getScreenWidthAndHeight(context);
            // The longer side is used as width so the dialog is laid out in landscape.
            final int smaller, width;
            // On a 1080x1920 portrait reading, width becomes 1920 and smaller becomes 1080, giving
            // a 1920x1080 window.
            if (screenSize[0] < screenSize[1]) {
                width = screenSize[1];
                smaller = screenSize[0];
            } else {
                width = screenSize[0];
                smaller = screenSize[1];
            }
            window.setLayout(width, smaller);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER);

            // The back key and outside touches cannot close it, so the close button's listener is
            // the only path that dismisses it and cancels the start-game timer.
            setCancelable(false);

            final ImageView header = (ImageView) findViewById(R.id.close_btn);
            final RelativeLayout content = (RelativeLayout) findViewById(R.id.common_dialog_Body);
            final ImageView cornors = (ImageView) findViewById(R.id.coin_left);
            final RelativeLayout footerLeft = (RelativeLayout) findViewById(R.id.glp_img_footer_left);
            final RelativeLayout footerRight = (RelativeLayout) findViewById(R.id.glp_img_footer_right);
            final TextView headerText = (TextView) findViewById(R.id.dystophia_text);
            final TextView contentText = (TextView) findViewById(R.id.glp_dialog_content_text);

            // This Handler is bound to the constructing thread's Looper, so the Runnable runs on
            // that thread. Until it fires, the views keep their sizes from the layout file.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    headerText.setText(context.getResources().getString(R.string.glb_end_header));
                    contentText.setText(context.getResources().getString(R.string.glb_end_contentfirsthalf) + " Today's " + context.getResources().getString(R.string.glb_end_content));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
                    // The body takes 58% of the long side and 70% of the short side, truncated:
                    // 1920x1080 gives 1113x756.
                    params.width = (int) (0.58f * width);
                    params.height = (int) (smaller * 0.7f);
                    content.setLayoutParams(params);
                    content.setBackgroundResource(R.drawable.glb_end_background);
                    RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) footerLeft.getLayoutParams();
                    leftParams.width = params.width;
                    // Each ribbon matches the body's width and is 20% of its height, for example
                    // 1113x151.
                    leftParams.height = (int) (params.height * 0.2f);
                    footerLeft.setLayoutParams(leftParams);
                    footerLeft.setBackgroundResource(R.drawable.glp_ribbon);

                    RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) footerRight.getLayoutParams();
                    rightParams.width = params.width;
                    rightParams.height = (int) (params.height * 0.2f);
                    footerRight.setLayoutParams(rightParams);
                    footerRight.setBackgroundResource(R.drawable.glp_ribbon);

                    final Drawable backGroundDr = context.getResources().getDrawable(R.drawable.glp_coin);
                    RelativeLayout.LayoutParams cornerParams = (RelativeLayout.LayoutParams) cornors.getLayoutParams();
                    // The coin is 80% of the body height (756 gives 604). Its width then follows
                    // the drawable's ratio: a 100x120 image gives ceil(604*100/120) = 504.
                    cornerParams.height = (int) (0.8f * params.height);
                    // Keep the coin image's aspect ratio.
                    cornerParams.width = (int) Math.ceil((float) cornerParams.height * backGroundDr.getIntrinsicWidth() / backGroundDr.getIntrinsicHeight());
                    cornors.setLayoutParams(cornerParams);
                    cornors.setBackgroundResource(R.drawable.glp_coin);
                }
            }, 10);


            // The ImageView with id close_btn, held in "header", acts as the close control.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (context != null) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        }
                        dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            // Runs after dismiss, so the timer is cancelled even though the dialog
                            // is already closing. It is skipped when no LobbyActivity instance
                            // exists.
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "lbendtimerdialogClose");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            applyImmersiveModeAndShowDialog(this, context);
            // Both singletons must exist. Otherwise the popup counter is left unchanged and the
            // auto-start timer keeps running.
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "lbendtimerdialog");
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    @Override
    public void addDialog() {
    }

    /**
     * Clears the shared reference via setGLBEndTimerDialog(null). The matching addDialog registers
     * nothing.
     */
    @Override
    public void removeDialog() {
        try {
            if (label != null) {
                AppDataContainer.getInstance().setGLBEndTimerDialog(null);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
