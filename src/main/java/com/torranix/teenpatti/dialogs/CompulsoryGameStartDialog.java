/*
 * Builds and shows a full-screen, non-cancelable popup that invites the player into an automatic
 * game, with its banner, text panel, ribbon and button sized as fractions of the screen. A
 * countdown stored in the shared MyApplication.startGamePopUpTimer field counts down the
 * configured delay. When it ends, it asks LobbyActivity to start the auto game. The Okay button
 * makes the same request at once and then closes the dialog, while the cancel icon closes the
 * dialog and stops the countdown. Both start paths check the same guard, which includes that the
 * alert stored through addDialog and removeDialog is still set and showing.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

/**
 * The game type and AI player list are kept only by the listeners and the timer, which pass them
 * unchanged to startAutoGame.
 */
public class CompulsoryGameStartDialog extends AppDialog {

    public CompulsoryGameStartDialog(@NonNull Context context, @NonNull RelativeLayout
            mainContainer, String gameType, ArrayList<PersonalDetails> aiplayers) {
        // All setup, including showing the dialog, happens inside the constructor, so creating an
        // instance also displays it.
        super(context);
        initDialog(context, mainContainer, gameType, aiplayers);
    }

    private void initDialog(@NonNull Context context, @NonNull RelativeLayout mainContainer, String gameType, ArrayList<PersonalDetails> aiplayers) {
        // One try block wraps every step, so an exception partway through leaves the dialog partly
        // configured, possibly not shown, and without isCGTPopupshown set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.compulsory_game_start_dialog);
            Window window = getWindow();
            // The returned array holds the width at index 0 and the height at index 1, and every
            // size below is derived from it.
            int[] size = CommonMethods.getScreenWidthAndHeight(context, mainContainer);

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int sWidth = size[0];
            int sHeight = size[1];
            window.setLayout(sWidth, sHeight);
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setBackgroundDrawableResource(R.color.window_transparent);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            RelativeLayout dialogContainer = findViewById(R.id.dialogContainer);
            RelativeLayout textContainer = findViewById(R.id.relTextContainer);
            RelativeLayout noticeRibbon = findViewById(R.id.noticeRibbon);
            TextView tvTitle = findViewById(R.id.tvTitle);
            TextView tvMessage1 = findViewById(R.id.tvMessage1);
            TextView tvMessage2 = findViewById(R.id.tvMessage2);
            Button btnOkay = findViewById(R.id.btnOkay);
            TextView tvTimer = findViewById(R.id.tvTimer);
            ImageView ivCancel = findViewById(R.id.ivCancel);

            RelativeLayout imageLayout = findViewById(R.id.imageLayout);
            ImageView ivBanner = (ImageView) findViewById(R.id.ivBanner);

            float width, height;


            //Set dialog Container size

            RelativeLayout.LayoutParams dialogContainerParams = (RelativeLayout.LayoutParams)
                    dialogContainer.getLayoutParams();
            // The container gets 72% of the width and 65.3% of the height, so a 1920x1080 screen
            // gives 1382x705.
            width = sWidth * 0.720f;
            dialogContainerParams.width = (int) width;
            height = sHeight * 0.653f;
            dialogContainerParams.height = (int) height;
            dialogContainer.setLayoutParams(dialogContainerParams);


            // Set Banner Size

            Drawable banner = context.getResources().getDrawable(R.drawable.bonus_avater);

            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();

            // The chained assignment makes the banner exactly as tall as the container and keeps
            // that height in bHeight for the margins below.
            int bHeight = bannerParams.height = dialogContainerParams.height;


            // The width follows the drawable's aspect ratio, and the float cast avoids integer
            // division; a 400x600 drawable at height 705 gives 470.
            float bannerWidth = (float) bHeight * banner.getIntrinsicWidth() / banner.getIntrinsicHeight();

            bannerParams.width = (int) bannerWidth;
            imageLayout.setLayoutParams(bannerParams);
            ivBanner.setImageDrawable(banner);


            RelativeLayout.LayoutParams textContainerParams = (RelativeLayout.LayoutParams)
                    textContainer.getLayoutParams();
            width = dialogContainerParams.width * 0.673f;
            textContainerParams.width = (int) width;
            // The negative left margin of half the banner width pulls the text panel over the
            // banner. With the numbers above, the width is 930, the left margin is -235 and the
            // top margin is 278.
            textContainerParams.leftMargin = -(int) (bannerParams.width * 0.5f);
            textContainerParams.topMargin = (int) (bHeight * 0.395f);
            textContainer.setLayoutParams(textContainerParams);


            RelativeLayout.LayoutParams ribbonParams = (RelativeLayout.LayoutParams)
                    noticeRibbon.getLayoutParams();

            // The ribbon's margin negates the panel's margin and scales it by 1.09, so -235
            // becomes -256.15, truncates to -256 and ends as +256.
            ribbonParams.leftMargin = -(int) (textContainerParams.leftMargin * 1.09f);
            noticeRibbon.setLayoutParams(ribbonParams);


            // This is the height left below the panel's top margin, 705 - 278 = 427 in the
            // example, and the title, message and button gaps are fractions of it (36, 21 and 34).
            int msgContainerHeight = dialogContainerParams.height - textContainerParams.topMargin;
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)
                    tvTitle.getLayoutParams();
            titleParams.topMargin = (int) (msgContainerHeight * 0.085f);
            tvTitle.setLayoutParams(titleParams);


            RelativeLayout.LayoutParams messageParams1 = (RelativeLayout.LayoutParams)
                    tvMessage1.getLayoutParams();
            messageParams1.topMargin = (int) (msgContainerHeight * 0.05f);
            tvMessage1.setLayoutParams(messageParams1);


            Drawable btnBackground = context.getResources().getDrawable(R.drawable.redeem_btn);

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) btnOkay.getLayoutParams();
            // The button height is 12.6% of the container height (88 for 705), and its width keeps
            // the redeem_btn drawable's aspect ratio.
            buttonParams.height = (int) (dialogContainerParams.height * 0.126f);
            buttonParams.width = (int) ((float) buttonParams.height * btnBackground.getIntrinsicWidth() /
                    btnBackground.getIntrinsicHeight());
            buttonParams.topMargin = (int) (msgContainerHeight * 0.08f);
            btnOkay.setLayoutParams(buttonParams);


            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling and clearing the shared timer stops onFinish from ever firing, so
                    // closing through this icon never starts the auto game.
                    CompulsoryGameStartDialog.this.dismiss();
                    try {
                        if (MyApplication.startGamePopUpTimer != null) {
                            MyApplication.startGamePopUpTimer.cancel();
                            MyApplication.startGamePopUpTimer = null;
                        }

                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });


            // The greeting is only replaced when a login entity with a non-empty user name exists;
            // otherwise the title keeps its layout text.
            if (AppDataContainer.getInstance().getLoginDetailsEntity() != null && AppDataContainer.getInstance()
                    .getLoginDetailsEntity().getUserName() != null && !"".equalsIgnoreCase(AppDataContainer
                    .getInstance().getLoginDetailsEntity().getUserName())) {
                // The name is cut to its first 12 characters, so "Hello " (6) + 12 + "," (1) is at
                // most 19 characters, which matches the filter below.
                String str = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName().length()>12?AppDataContainer.getInstance()
                        .getLoginDetailsEntity().getUserName().substring(0,12):AppDataContainer.getInstance()
                        .getLoginDetailsEntity().getUserName();
                InputFilter[] inputFilters = new InputFilter[] {
                new InputFilter.LengthFilter(19)
            };
            tvTitle.setFilters(inputFilters);
            tvTitle.setText("Hello "+ str+",");
            }

            try {
                if (MyApplication.gameStartMessages != null) {
                    // Only the first two entries are used, and an empty entry leaves that view's
                    // existing text unchanged.
                    for (int i = 0; i < MyApplication.gameStartMessages.size(); i++) {
                        if (i == 0 && MyApplication.gameStartMessages.get(i).length() > 0) {
                            tvMessage1.setText(MyApplication.gameStartMessages.get(i));
                        }
                        if (i == 1 && MyApplication.gameStartMessages.get(i).length() > 0) {
                            tvMessage2.setText(MyApplication.gameStartMessages.get(i));
                        }
                    }
                }

                // A message view is hidden when its final text is empty, whether that text came
                // from the layout or from the list.
                if(tvMessage1.getText().toString() != null && !"".equalsIgnoreCase( tvMessage1.getText().toString())){
                    tvMessage1.setVisibility(View.VISIBLE);
                }else{
                    tvMessage1.setVisibility(View.GONE);
                }

                if(tvMessage2.getText().toString() != null && !"".equalsIgnoreCase( tvMessage2.getText().toString())){
                    tvMessage2.setVisibility(View.VISIBLE);
                }else{
                    tvMessage2.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            textContainer.setBackgroundResource(R.drawable.autogamestart_bg);
            btnOkay.setBackgroundResource(R.drawable.redeem_btn_selector);

            /**
             * Starting the auto game and closing the Compulsory Game Start Pop Up On Click Of Okay Button
             */
            btnOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        // The start only runs when the lobby exists, no game is running, this
                        // alert is still registered and showing, no disconnect notice is up, the
                        // user has not logged out, and the game activity list is empty. Otherwise
                        // the tap does nothing and the dialog stays open.
                        if (null != LobbyActivity.getInstance() && AppDataContainer.getInstance() != null && !LobbyActivity.getInstance().isGameRunning && AppDataContainer.getInstance()
                                .getCompulsoryGameStartAlert() != null && AppDataContainer.getInstance()
                                .getCompulsoryGameStartAlert().isShowing() && !LobbyActivity.getInstance().disconnectShown && !AppDataContainer.getInstance().isUserLogout() && AppDataContainer.getInstance().getGameActivityList()!=null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                            LobbyActivity.getInstance().startAutoGame(context, gameType, aiplayers);
                            // The dialog is dismissed only after a successful start call, so a
                            // failed guard or a thrown error leaves it visible.
                            CompulsoryGameStartDialog.this.dismiss();
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }


                }
            });

            // The timer field is static and shared, so any countdown left from an earlier popup is
            // stopped here; otherwise two onFinish calls could each try to start a game.
            if (MyApplication.startGamePopUpTimer != null) {
                MyApplication.startGamePopUpTimer.cancel();
                MyApplication.startGamePopUpTimer = null;
            }


            // A countdown runs only for delays above one second; otherwise the timer label is
            // hidden and only the Okay button can start the game.
            if (MyApplication.gameStartTimerInPopup > 1000) {
                MyApplication.startGamePopUpTimer = new CountDownTimer(MyApplication
                        .gameStartTimerInPopup, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // While the lobby is missing, disconnected or logged out, ticks still
                            // arrive but the label is left as it was.
                            if (null == LobbyActivity.getInstance() || AppDataContainer.getInstance() == null || LobbyActivity.getInstance().disconnectShown || AppDataContainer.getInstance().isUserLogout()) {
                                return;
                            }
                            // Seconds are truncated, so 9,980 ms remaining shows as 9.
                            tvTimer.setText("Game Starts in " + (int) (millisUntilFinished / 1000.0) + " sec");
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvTimer.setText("");
                        tvTimer.setVisibility(View.INVISIBLE);
                        try {

                            // This is the same guard the Okay button uses. Unlike that button,
                            // this path does not dismiss the dialog after starting the game.
                            if (null != LobbyActivity.getInstance() && AppDataContainer.getInstance() != null && !LobbyActivity.getInstance().isGameRunning && AppDataContainer.getInstance()
                                    .getCompulsoryGameStartAlert() != null && AppDataContainer.getInstance()
                                    .getCompulsoryGameStartAlert().isShowing() && !LobbyActivity.getInstance().disconnectShown && !AppDataContainer.getInstance().isUserLogout() && AppDataContainer.getInstance().getGameActivityList()!=null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                                LobbyActivity.getInstance().startAutoGame(context, gameType, aiplayers);

                            }
                        } catch (OutOfMemoryError | Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }


                    }
                };
                // Because the timer is started before the dialog is shown, its first tick can
                // update the label while the dialog is still being shown.
                MyApplication.startGamePopUpTimer.start();
            } else {
                tvTimer.setText("");
                tvTimer.setVisibility(View.INVISIBLE);
            }

            applyImmersiveModeAndShowDialog(this, context);
            // The flag is set only after showing succeeds, and nothing in this class clears it.
            MyApplication.isCGTPopupshown = true;
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        // Stores this instance as the compulsory-start alert, which both start guards read and
        // check with isShowing.
        AppDataContainer.getInstance().setCompulsoryGameStartAlert(this);
    }

    @Override
    public void removeDialog() {
        // Clearing the stored alert makes both start guards fail, so neither the button nor the
        // countdown can start a game afterwards.
        AppDataContainer.getInstance().setCompulsoryGameStartAlert(null);
    }

}
