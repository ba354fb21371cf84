/*
 * Shows a non-cancelable full-screen web page for registration and lets the page hand back a
 * result URL through a JavaScript bridge. The bridge's method passes that URL to
 * openRegistrationUrl, which opens it outside the app. openRegistrationUrl also reports the
 * registration id from the URL's query string to the lobby and to analytics. The bridge then
 * dismisses the dialog stored in GameDataContainer. Only one such dialog is kept in that shared
 * slot: initView dismisses an earlier one, and addDialog and removeDialog set and clear it.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

public class RegistrationWebDialog extends AppDialog {

    Context context;
    String url;

    public RegistrationWebDialog(@NonNull Context context, String registrationUrl) {
        super(context);
        this.context = context;
        this.url = registrationUrl;
        initView();
    }

    public static void openRegistrationUrl(Context context, String url) {
        try {
            String gbtRegId = "";
            // Concatenating with "" turns a null url into the text "null".
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("" + url)));
            try {
                // the registration id is the value of the first query parameter
                gbtRegId = "" + url.split("\\?")[1].split("&")[0].split("=")[1];
                LobbyMessageSender.sendMessage("A23_Registered_User_" + gbtRegId, MainActivity.getInstance().getSession());
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // The analytics event is sent whether or not the id was found.
            CommonMethods.createGoogleAnalyticsEvent(context, "ace23_Registration_Successful_" + gbtRegId, "ace23_Registration_Successful_" + gbtRegId, "ace23_Registration_Successful_" + gbtRegId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        if (GameDataContainer.getInstance().getGameA23WebDialog() != null && GameDataContainer.getInstance().getGameA23WebDialog().isShowing()) {
            GameDataContainer.getInstance().getGameA23WebDialog().dismiss();
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gbt_registration_web_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside taps are ignored, so the dialog closes through the cancel icon
        // or the bridge call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        WebView a23WebView = (WebView) this.findViewById(R.id.a23_registration_web_view);
        ImageView cancelButton = (ImageView) this.findViewById(R.id.cancel_icon);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        try {
            a23WebView.getSettings().setJavaScriptEnabled(true);
            // The page reaches the bridge as a global object named Test, which works because
            // JavaScript is enabled on the line before.
            a23WebView.addJavascriptInterface(new JavascriptBridge(context), "Test");
            a23WebView.loadUrl(url);
            applyImmersiveModeAndShowDialog(this, context);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        GameDataContainer.getInstance().setGameA23WebDialog(this);
    }

    @Override
    public void removeDialog() {
        GameDataContainer.getInstance().setGameA23WebDialog(null);
    }

    /**
     * Exposed to the page's JavaScript, which can call only the methods marked with
     * JavascriptInterface.
     */
    static class JavascriptBridge {
        Context context;

        public JavascriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getInfoFromace2three(String url) {
            String w = "" + url;
            try {
                openRegistrationUrl(context, w);
                // Closes the registration dialog stored in the shared slot once the URL has been
                // handed off.
                if (GameDataContainer.getInstance().getGameA23WebDialog() != null && GameDataContainer.getInstance().getGameA23WebDialog().isShowing()) {
                    GameDataContainer.getInstance().getGameA23WebDialog().dismiss();
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }
    }

}
