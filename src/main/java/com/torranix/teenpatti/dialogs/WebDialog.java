/*
 * Shows a full-screen, non-cancelable dialog that loads a given URL in a WebView with JavaScript
 * enabled. The dialog exposes a WebJsInterface object to page script under the name "Test". While
 * alive, the dialog is registered in AppDataContainer as the lobby Ace23 web dialog, and setup
 * dismisses any previously registered one that is still showing. When the page calls
 * getInfoFromace2three, the URL it passes is opened externally, the first query value is sent as a
 * lobby message and an analytics event, and the registered dialog is dismissed. Both closing and
 * showing reschedule the lobby's auto game start when no game activity is open.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class WebDialog extends AppDialog {

    Context context;
    String url;

    public WebDialog(@NonNull Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        setupWebView();
    }

    private void setupWebView() {

        // This check sits outside any try block, so an exception here propagates out of the
        // constructor.
        if (AppDataContainer.getInstance().getLobbyAce23WebDialog() != null && AppDataContainer.getInstance().getLobbyAce23WebDialog().isShowing()) {
            AppDataContainer.getInstance().getLobbyAce23WebDialog().dismiss();
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_for_webview);

        Window window = WebDialog.this.getWindow();
        window.setGravity(Gravity.CENTER);
        // FLAG_FULLSCREEN hides the status bar, so together with MATCH_PARENT the page fills the
        // whole screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.request_transfer_bg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        final WebView webview = findViewById(R.id.webview_for_ace23);
        ImageView closeBtn = findViewById(R.id.closeButton);

        // Closing dismisses this instance directly, unlike the JS path, which dismisses whatever
        // dialog is registered.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    if (LobbyActivity.getInstance() != null) {
                        if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "webDialogClose");
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try{
            webview.getSettings().setJavaScriptEnabled(true);
            // Page script reaches the bridge as window.Test. Only methods annotated with
            // @JavascriptInterface are callable, so the static openUrlAndTrack cannot be called
            // from script.
            webview.addJavascriptInterface(new WebJsInterface(context), "Test");
            webview.loadUrl(url);
            applyImmersiveModeAndShowDialog(WebDialog.this, context);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

        try {
            if (LobbyActivity.getInstance() != null) {
                if (AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                    // Every show with no game open increments the popup counter and schedules the
                    // auto start with autoStartTimer.
                    AppDataContainer.getInstance().autoGameStartPopupCounter++;
                    LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "webDialog");
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }



    @Override
    public void addDialog() {
        AppDataContainer.getInstance().setLobbyAce23WebDialog(WebDialog.this);
    }

    @Override
    public void removeDialog() {
        AppDataContainer.getInstance().setLobbyAce23WebDialog(null);
    }

    /**
     * Being static, this class holds no reference to the dialog and reaches it only through
     * AppDataContainer.
     */
    static class WebJsInterface {

        Context context;
        public WebJsInterface(Context context) {
            // The passed context is kept.
            this.context = context;
        }

        /**
         * The external view intent is started before parsing. A parsing failure therefore still
         * leaves the URL opened and the analytics event logged.
         */
        public static void openUrlAndTrack(Context context, String url) {
            try{
                String value = "";
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(""+url)));
                try {
                    String[] splittedClickID = url.split("\\?");
                    String[] splittdedClickKeyVal = splittedClickID[1].split("&")[0].split("=");
                    value = ""+splittdedClickKeyVal[1];
                    LobbyMessageSender.sendMessage("A23_Registered_User_"+ value, MainActivity.getInstance().getChannelFuture());
                } catch (OutOfMemoryError | Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
                CommonMethods.createGoogleAnalyticsEvent(context,"ace23_Registration_Successful_"+value, "ace23_Registration_Successful_"+value, "ace23_Registration_Successful_"+value,null);

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Entry point for page script. It opens and tracks the URL, then dismisses the registered
         * web dialog if it is showing.
         */
        @JavascriptInterface
        public void getInfoFromace2three(String url){
            String val = ""+url;
            try {
                openUrlAndTrack(context,val);
                if (AppDataContainer.getInstance().getLobbyAce23WebDialog() != null && AppDataContainer.getInstance().getLobbyAce23WebDialog().isShowing()) {
                    AppDataContainer.getInstance().getLobbyAce23WebDialog().dismiss();
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        }

    }
}
