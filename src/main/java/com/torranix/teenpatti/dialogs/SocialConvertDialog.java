/*
 * Shows a full-screen, non-cancelable prompt offering free chips for linking a Facebook account,
 * and logs analytics events when it opens, on the Facebook tap and on close. Before building, it
 * dismisses any instance already stored in AppDataContainer. addDialog and removeDialog keep that
 * slot pointing at the current dialog. The chip amount string is parsed, truncated to an int,
 * formatted and shown in an HTML headline. There are three clickable views: a LoginButton that
 * closes the dialog and starts the lobby's Facebook login, an image that runs the login or
 * relaunches the app, and a close image. The two closing paths dismiss the registered dialog and
 * cancel MyApplication.startGameTimer.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.login.widget.LoginButton;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class SocialConvertDialog extends AppDialog {
    Context context;
    /**
     * Captured once at construction. The listeners and the add/remove hooks all use this same
     * container reference.
     */
    AppDataContainer appData;

    public SocialConvertDialog(@NonNull Context context, String chipAmount, RelativeLayout layout) {
        super(context);

        this.context = context;
        this.appData = AppDataContainer.getInstance();
        initDialog(chipAmount, layout);
    }

    public void initDialog(String chipAmount, final RelativeLayout layout) {
        try {
            CommonMethods.createGoogleAnalyticsEvent(context, "Link_your_account_popup", "Link_your_account_popup", "Link_your_account_popup", null);
            // A previous instance still on screen is dismissed and its start-game timer cancelled
            // before this one is built.
            if (appData.getSocialConvertDialog() != null && appData.getSocialConvertDialog().isShowing()) {
                appData.getSocialConvertDialog().dismiss();
                if (LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "multiplesocialconvertdialogsclose");
                }
            }
            // Both window requests come before setContentView, as Android requires for window
            // features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.social_convert);
            Window window = getWindow();
            // arr[0] is stored as height and arr[1] as width. The container sizing below uses them
            // in that order.
            final int arr[] = CommonMethods.getScreenWidthAndHeight(context, layout);
            final int height = arr[0];
            final int width = arr[1];
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            // A null or empty amount leaves 0 chips. "2500.75" becomes 2500. Text that does not
            // parse throws NumberFormatException, which skips straight to the catch, so the dialog
            // is never shown.
            int chipValue = 0;
            if (chipAmount != null && !("".equalsIgnoreCase(chipAmount))) {
                double chipCount = Double.parseDouble(chipAmount);
                chipValue = (int) chipCount;
            }

            final TextView tx1 = (TextView) findViewById(R.id.tx);
            ImageView closeImg = (ImageView) findViewById(R.id.close_lapin);
            ImageView lefttop = (ImageView) findViewById(R.id.left_top);
            ImageView rightTop = (ImageView) findViewById(R.id.right_top);
            ImageView leftBTM = (ImageView) findViewById(R.id.left_btm);
            final LoginButton fbButton = (LoginButton) findViewById(R.id.fblogin);
            ImageView login_btn = (ImageView) findViewById(R.id.fb);
            RelativeLayout appmaincontainer = (RelativeLayout) findViewById(R.id.social_main_container);

            // Despite the variable name, these are the main container's params. With arr = {1920,
            // 1080} it becomes 1597 wide (0.832*1920) and 1007 high (0.933*1080).
            RelativeLayout.LayoutParams fbButtonParam = (RelativeLayout.LayoutParams) appmaincontainer.getLayoutParams();
            fbButtonParam.width = (int) (0.832f * height);
            fbButtonParam.height = (int) (0.933f * width);
            appmaincontainer.setLayoutParams(fbButtonParam);

            // It fetches the dialog from the container rather than using this, so it dismisses
            // whichever instance is registered. Any exception, including no registered dialog, is
            // only logged.
            fbButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        AppDataContainer.getInstance().getSocialConvertDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "socialconvertdialogclose");
                        }
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().loginWithFacebook(fbButton, "socialConvert");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // This listener does not dismiss the dialog. With no version-upgrade data it drives
            // the hidden LoginButton through CommonMethods.performFBLogin; otherwise it relaunches
            // the app.
            login_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                    if (AppDataContainer.getInstance().getVersionUpgradeData() == null) {
                        CommonMethods.performFBLogin(fbButton, context);
                    } else {
                        CommonMethods.reLaunchApplication(context, "yes");
                    }
                    CommonMethods.createGoogleAnalyticsEvent(context, "Link_your_account_FB_tap", "Link_your_account_FB_tap", "Link_your_account_FB_tap", null);
                }
            });
            // It logs the analytics event before dismissing, then cancels the start-game timer
            // when the lobby exists.
            closeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Link_your_account_close", "Link_your_account_close", "Link_your_account_close", null);
                        MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
                        appData.getSocialConvertDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "socialconvertdialogclose");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            // Renders the formatted amount in a larger font inside white text. Html.fromHtml turns
            // the tags into styled spans.
            String str = "<font color='#FFFFFF'>GET <big>" + CommonMethods.getFormatedAmount(chipValue, CommonMethods.getCurrentLocale(context), "fbconvert") + "</big> FREE CHIPS</font>";
            tx1.setText(Html.fromHtml(str));
            tx1.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            applyImmersiveModeAndShowDialog(this, context);

            // Showing counts as one auto-start popup, and the lobby's autoStartTimer is cancelled.
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "socialconvertDialog");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    /**
     * Registers this instance in the container, which lets the next SocialConvertDialog find and
     * dismiss it.
     */
    @Override
    public void addDialog() {
        appData.setSocialConvertDialog(this);
    }

    /**
     * Clears the slot unconditionally, even if a newer instance has since been registered there.
     */
    @Override
    public void removeDialog() {
        appData.setSocialConvertDialog(null);
    }
}
