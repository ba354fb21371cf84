/*
 * Runs a full-screen dialog that cannot be cancelled and takes the user through two steps:
 * entering a mobile number, then entering a six-digit OTP. Each step is sent as a message built by
 * ServerMessageBuilder over MainActivity's channel. setupDialog runs from the constructor. It
 * replaces any verify dialog registered in AppDataContainer, wires the listeners and posts the
 * view sizing, and the sizing ends in number-entry mode. updateStatus switches between number and
 * OTP entry, and refreshDetails starts the resend countdown; the submit handler calls neither.
 * mobileNumber and resendTimer are shared by every handler. Each closing path cancels the timer
 * and may reschedule the lobby's automatic game start when the game activity list is empty.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;

public class VerifyMobileDialog extends AppDialog {

    /**
     * Used for every string, color and drawable lookup and for the click sounds. It is the same
     * context that is handed to the superclass.
     */
    Context context;
    AppDataContainer dataContainer;
    private RelativeLayout contentLayout;
    private TextView titleText;
    private ImageView closeButton;
    public TextView messageText;
    private ImageView topBanner;
    private ImageView bottomBanner;
    private RelativeLayout inputLayout;
    private RelativeLayout subtitleLayout;
    private TextView numberLabel;
    private ImageView backButton;
    private EditText inputField;
    private ImageView clearButton;
    private Button submitButton;
    public TextView errorText;
    public TextView resendText;
    /**
     * Set only by the submit handler in number mode, from the trimmed input, and overwritten even
     * when that input then fails the ten-character check. The OTP verify and resend messages, the
     * masked label and the number-mode prefill all read it, so it must hold the last submitted
     * number before OTP mode is entered.
     */
    private String mobileNumber;
    /**
     * Holds at most one countdown. Every place that starts or leaves the countdown cancels and
     * nulls it first, so ticks from an earlier timer never overwrite resendText.
     */
    private CountDownTimer resendTimer;
    private TextView countryCodeText;
    private RelativeLayout countryCodeLayout;


    /**
     * All building happens here through setupDialog, so the listeners and the delayed sizing are
     * in place when construction returns. mediaState only changes behaviour when it equals
     * autopopup, ignoring case.
     */
    public VerifyMobileDialog(Context context, RelativeLayout relativeLayout, String mediaState) {
        super(context);
        this.context = context;
        dataContainer = AppDataContainer.getInstance();
        setupDialog(relativeLayout, mediaState);

    }

    @Override
    public void addDialog() {
        try {
            // refreshDetails, dismissDialog and the close button find the dialog through
            // this registration.
            dataContainer.setVerifyMobileDialog(this);
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void removeDialog() {
        try {
            // After this, checks on getVerifyMobileDialog no longer see the dialog, so
            // refreshDetails does nothing.
            dataContainer.setVerifyMobileDialog(null);
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // "yes" switches the dialog to OTP entry, any other non-empty value back to mobile number entry
    public void updateStatus(String inputMode) {
        try {
            // An empty string leaves every view unchanged. A null argument fails both
            // equalsIgnoreCase checks and falls to number mode, as "No" from the sizing runnable
            // and "no" from the back button do.
            if ("".equalsIgnoreCase(inputMode)) {
                return;
            } else if ("yes".equalsIgnoreCase(inputMode)) {

                try {
                    // Shows the row with the masked number and the back button, and hides the
                    // clear button. The verify button starts disabled; the text watcher enables it
                    // once six characters are typed.
                    subtitleLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    submitButton.setBackgroundResource(R.drawable.verifymobile_disable_btn_bg);
                    // The submit handler compares the button label against this string to pick the
                    // verify branch, so it must be set before any submit click in OTP mode.
                    submitButton.setText(context.getResources().getString(R.string.V3_verify));
                    submitButton.setClickable(false);
                    // The text watcher recognises OTP mode by this hint, so the hint and the
                    // button label must change together.
                    inputField.setHint(context.getResources().getString(R.string.V3_enterotp_txt));
                    inputField.setText("");
                    // Caps the code at six characters, matching the exact-length checks in the
                    // submit handler and the text watcher, so a seventh digit cannot be typed.
                    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    try {
                        // Hide the middle digits of the number
                        String toggleMobileNum = mobileNumber.substring(0, 2) + "XXXXXX" + mobileNumber.substring(8, 10);
                        String formattedMobileNum = "" + toggleMobileNum;
                        numberLabel.setText(context.getResources().getString(R.string.V3_otpsentto) + " " + formattedMobileNum.trim());

                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                        numberLabel.setText(mobileNumber.trim());
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                        numberLabel.setText(mobileNumber.trim());
                    }

                    // The fixed country-code text is hidden during OTP entry and shown again by
                    // the number-mode branch.
                    countryCodeText.setVisibility(View.GONE);
                } catch (OutOfMemoryError err) {
                    CommonMethods.displayStackTrace(err);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

            } else {
                try {
                    // Ten characters matches the exact length the submit handler requires before
                    // it sends the number.
                    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    inputField.setHint(context.getResources().getString(R.string.v3_mobilenum_hint));
                    // When a number was submitted before, as after the back button, it is put back
                    // with the cursor at the end. The user can then edit it instead of retyping
                    // it.
                    if (mobileNumber != null && !"".equalsIgnoreCase(mobileNumber)) {
                        inputField.setText(mobileNumber.trim());
                        inputField.setSelection(inputField.getText().toString().length());
                    } else {
                        inputField.setText("");
                    }

                    subtitleLayout.setVisibility(View.INVISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    // Clears any validation message and the countdown or resend text left over
                    // from OTP mode.
                    errorText.setText("");
                    resendText.setText("");
                    countryCodeText.setVisibility(View.VISIBLE);
                    submitButton.setBackgroundResource(R.drawable.orange_btn_bg);
                    submitButton.setText(context.getResources().getString(R.string.V3_continue));
                    // Number mode always enables the button; the text watcher only changes it
                    // while the OTP hint is showing.
                    submitButton.setClickable(true);
                    // Leaving OTP mode stops the resend countdown. Only refreshDetails starts it
                    // again.
                    if (resendTimer != null) {
                        resendTimer.cancel();
                        resendTimer = null;
                    }
                } catch (OutOfMemoryError err) {
                    CommonMethods.displayStackTrace(err);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


    /**
     * Acts on the dialogs registered in AppDataContainer, not on this instance directly, and
     * handles three of them separately: the verify dialog, the lobby free-chips dialog and the
     * watch-video alert. Each one that is showing is dismissed. When the lobby exists and no game
     * activity is listed, the lobby's automatic game start is scheduled with startGameTimer and a
     * tag naming that dialog. Closing all three therefore schedules it three times.
     */
    public void dismissDialog() {

        try {
            // The timer is stopped before anything is dismissed, so no tick or finish callback
            // writes to the resend text afterwards.
            if (resendTimer != null) {
                resendTimer.cancel();
                resendTimer = null;
            }

            if (dataContainer.getVerifyMobileDialog() != null && dataContainer.getVerifyMobileDialog().isShowing()) {
                dataContainer.getVerifyMobileDialog().dismiss();

                if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "verifymobileDialogCloseInAck");
                }
            }

            if (dataContainer.getLobbyFreechipsDialog() != null && dataContainer.getLobbyFreechipsDialog().isShowing()) {
                dataContainer.getLobbyFreechipsDialog().dismiss();

                if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "freeChipsDialogCloseInAck");
                }
            }

            if (dataContainer.getWatchVideoAlert() != null && dataContainer.getWatchVideoAlert().isShowing()) {
                dataContainer.getWatchVideoAlert().dismiss();
                if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "watchVideoDialogCloseInAck");
                }
            }
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Restarts the resend countdown, but only while the registered verify dialog is showing and
     * resendText exists. Any running timer is cancelled first. A verifyMobileOTPTimer of zero
     * leaves no countdown, so the resend text keeps whatever it last showed.
     */
    public void refreshDetails() {
        try {
            if (dataContainer.getVerifyMobileDialog() != null && dataContainer.getVerifyMobileDialog().isShowing()) {

                if (resendText != null) {
                    if (resendTimer != null) {
                        resendTimer.cancel();
                        resendTimer = null;
                    }
                    if (MyApplication.verifyMobileOTPTimer != 0) {
                        // Counts down from verifyMobileOTPTimer milliseconds with a tick about
                        // once a second.
                        resendTimer = new CountDownTimer(MyApplication.verifyMobileOTPTimer, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Whole seconds left, rounded down by the int cast: 29,987 ms
                                // gives 29.
                                int seconds = (int) (millisUntilFinished / 1000.0);
                                if (resendText != null) {
                                    resendText.setText(context.getResources().getString(R.string.V3_otpnotreceived) + " " + seconds + " " + context.getResources().getString(R.string.game_seconds));
                                    resendText.setVisibility(View.VISIBLE);
                                    // Clicks stay disabled while the seconds are shown. The resend
                                    // handler also checks the label, so a click that reaches it
                                    // during the countdown sends nothing.
                                    resendText.setClickable(false);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (resendText != null) {
                                    // The underline tag only styles the text. The resend handler
                                    // compares the plain text of this label, without the tag, to
                                    // the resend string.
                                    resendText.setText(Html.fromHtml("<u>" + context.getResources().getString(R.string.V3_resend) + "</u>"));
                                    resendText.setClickable(true);
                                }
                            }
                        };
                        resendTimer.start();
                    }
                }
            }

        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }


    }


    /**
     * Runs from the constructor. It first closes any older verify dialog and schedules the auto
     * game start. It then builds the window and views, fills the reward message, and records an
     * automatic display when mediaState is autopopup. Next it posts the sizing and attaches the
     * click and text listeners. It then calls applyImmersiveModeAndShowDialog and finally
     * schedules the auto game start again with autoStartTimer.
     */
    public void setupDialog(RelativeLayout relativeLayout, String mediaState) {


        try {
            // Keeps one verify dialog on screen: an older registered one that is still showing is
            // dismissed before this one is built.
            if (dataContainer.getVerifyMobileDialog() != null && dataContainer.getVerifyMobileDialog().isShowing()) {
                dataContainer.getVerifyMobileDialog().dismiss();
            }
            // This scheduling runs whether or not an older dialog was dismissed, as long as the
            // lobby exists and no game activity is listed.
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "verifymobileDialogMultipleClose");
            }
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        try {

            Window dialogWindow = this.getWindow();
            // Android requires window features to be requested before content is set, so this must
            // come before setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.verifymobilenum_dialog);
            int[] dimensions = CommonMethods.getScreenWidthAndHeight(context, relativeLayout);
            int width, height;
            // The larger screen dimension always becomes the width, so the layout stays landscape
            // even when the measurement comes back portrait. For example, 1080 by 2340 becomes
            // width 2340 and height 1080.
            if (dimensions[0] < dimensions[1]) {
                width = dimensions[1];
                height = dimensions[0];
            } else {
                width = dimensions[0];
                height = dimensions[1];
            }
            dialogWindow.setLayout(width, height);
            dialogWindow.setBackgroundDrawableResource(R.color.verify_dialog_window_bg);
            dialogWindow.setGravity(Gravity.CENTER);
            // The dialog is not cancelable, so the back key and outside taps do not close it. It
            // closes through the close button, dismissDialog, or a newer verify dialog.
            this.setCancelable(false);
            contentLayout = (RelativeLayout) findViewById(R.id.verify_mobilenum_contentlayout);
            titleText = (TextView) findViewById(R.id.verify_dialog_title);
            closeButton = (ImageView) findViewById(R.id.verify_dialog_close_btn);
            messageText = (TextView) findViewById(R.id.verify_mobilenum_desciption_text);
            topBanner = (ImageView) findViewById(R.id.verify_mobilenum_topbanner);
            bottomBanner = (ImageView) findViewById(R.id.verify_mobilenum_bottombanner);
            submitButton = (Button) findViewById(R.id.btn_layout_orange_button);
            inputLayout = (RelativeLayout) findViewById(R.id.verify_mobilenum_inputlayout);
            inputField = (EditText) findViewById(R.id.verify_mobilenum_inputfield);
            clearButton = (ImageView) findViewById(R.id.verify_mobilenum_inputfield_clear_button);
            subtitleLayout = (RelativeLayout) findViewById(R.id.verify_otp_subtitle_layout);
            numberLabel = (TextView) findViewById(R.id.verify_otp_number_subtitle);
            backButton = (ImageView) findViewById(R.id.verify_subtitle_back_btn);
            errorText = (TextView) findViewById(R.id.verify_mobilenum_errortext);
            resendText = (TextView) findViewById(R.id.verifyotp_resend_text);
            titleText.setText(context.getResources().getString(R.string.v3mobile_title));
            countryCodeText = (TextView) findViewById(R.id.country_code_text);
            countryCodeLayout = (RelativeLayout) findViewById(R.id.country_code_layout);
            // Stops the keyboard from switching to its full-screen extract editor in landscape, so
            // the dialog's own field stays in view while typing.
            inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            String loginReward = "";
            // Without OTP details the reward amount stays empty, and the message shows only the
            // text around it.
            if (dataContainer.getOtpDetailsEntity() != null) {
                loginReward = CommonMethods.getFormattedAmount(dataContainer.getOtpDetailsEntity().getStatus());
            }
            // Built as HTML with font tags so the amount gets its own color and a larger size
            // between two white text pieces.
            String rewardAmt = "<font color='#FFFFFF'>" + context.getResources().getString(R.string.v3_dialog_rewardmsg)
                    + " </font><font color='#ffea00'><big>"
                    + loginReward
                    + "</big></font><font color='#FFFFFF'> "
                    + context.getResources().getString(R.string.v3chips)
                    + "</font>";
            messageText.setText(Html.fromHtml(rewardAmt));
            // For an automatic display, the day and lifetime counts are raised by one each, so "2"
            // becomes "3". These counts are stored as strings in the title and subtitle of the OTP
            // details. The server is then told through the buildMnvDisplay message, and both new
            // values are copied into MyApplication. A value that is not a number stops the block
            // at the parse that fails, so the title can already be raised when the subtitle is
            // not.
            if ("autopopup".equalsIgnoreCase(mediaState)) {
                try {
                    String dayCountStr = dataContainer.getOtpDetailsEntity().getTitle();
                    String lifeTimeCountStr = dataContainer.getOtpDetailsEntity().getSubtitle();

                    int dayCount = Integer.parseInt(dayCountStr) + 1;
                    dataContainer.getOtpDetailsEntity().setTitle(dayCount + "");
                    int lifeTimcount = Integer.parseInt(lifeTimeCountStr) + 1;
                    dataContainer.getOtpDetailsEntity().setSubtitle(lifeTimcount + "");

                    String key = ServerMessageBuilder.getInstance().buildMnvDisplay(dataContainer.getLoginDetailsEntity().getUserId());
                    // Like every send in this class, the message goes out only when the channel
                    // exists and is connected; otherwise nothing is sent.
                    if (key != null && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                        LobbyMessageSender.sendMessage(key, MainActivity.getInstance().getChannelFuture());
                    }
                    MyApplication.mobileVerifyDayCount = dataContainer.getOtpDetailsEntity().getTitle();
                    MyApplication.mobileVerifyLifetimeCount = dataContainer.getOtpDetailsEntity().getSubtitle();
                } catch (OutOfMemoryError err) {
                    CommonMethods.displayStackTrace(err);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
            int finalHeight = height;
            int finalWidth = width;
            // This sizing runs from the message queue 10 ms later, so it always follows
            // applyImmersiveModeAndShowDialog at the end of this method. It ends with
            // updateStatus("No"), so number mode is applied only after every view is sized.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                        // Example at 2340 by 1080: the content box becomes 1521 by 756 pixels.
                        // Every banner, row and field below takes its size from these numbers or
                        // from the screen size.
                        contentLayoutParams.width = (int) (finalWidth * 0.650f);
                        contentLayoutParams.height = (int) (finalHeight * 0.7f);
                        contentLayout.setLayoutParams(contentLayoutParams);
                        contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_bg_v3));

                        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                        titleLayoutParams.width = (int) (finalWidth * 0.240f);
                        titleText.setLayoutParams(titleLayoutParams);

                        Drawable topBannerDrawable = context.getResources().getDrawable(R.drawable.reward_landed_v3_bg);
                        RelativeLayout.LayoutParams topBannerLayoutParams = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
                        topBannerLayoutParams.width = contentLayoutParams.width;
                        // Example: 756 times 0.031 gives a top margin of 23 pixels.
                        topBannerLayoutParams.topMargin = (int) (contentLayoutParams.height * 0.031f);
                        // The height keeps the drawable's own aspect ratio at the content width
                        // and is rounded up. A 1000 by 200 drawable at width 1521 gives
                        // ceil(304.2), which is 305.
                        topBannerLayoutParams.height = (int) Math.ceil((float) topBannerLayoutParams.width * topBannerDrawable.getIntrinsicHeight() / topBannerDrawable.getIntrinsicWidth());

                        topBanner.setLayoutParams(topBannerLayoutParams);
                        topBanner.setBackgroundDrawable(topBannerDrawable);

                        // The bottom padding scales with the banner height: a banner 305 high
                        // gives 57 pixels.
                        messageText.setPadding(0, 0, 0, (int) (topBannerLayoutParams.height * 0.19f));

                        Drawable bottomBannerDrawable = context.getResources().getDrawable(R.drawable.game_loader_bottom_bar_v3);
                        RelativeLayout.LayoutParams bottomBannerLayoutParams = (RelativeLayout.LayoutParams) bottomBanner.getLayoutParams();
                        bottomBannerLayoutParams.width = contentLayoutParams.width;
                        bottomBannerLayoutParams.height = (int) Math.ceil((float) bottomBannerLayoutParams.width * bottomBannerDrawable.getIntrinsicHeight() / bottomBannerDrawable.getIntrinsicWidth());
                        // The bottom banner is pinned to the parent's bottom edge. Its side
                        // margins are 1% of its width, 15 pixels at width 1521, and its bottom
                        // margin is 5% of its height.
                        bottomBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bottomBannerLayoutParams.leftMargin = (int) (bottomBannerLayoutParams.width * 0.01f);
                        bottomBannerLayoutParams.rightMargin = (int) (bottomBannerLayoutParams.width * 0.01f);
                        bottomBannerLayoutParams.bottomMargin = (int) (bottomBannerLayoutParams.height * 0.050f);

                        bottomBanner.setLayoutParams(bottomBannerLayoutParams);
                        bottomBanner.setBackgroundDrawable(bottomBannerDrawable);

                        RelativeLayout.LayoutParams subtitleLayoutParams = (RelativeLayout.LayoutParams) subtitleLayout.getLayoutParams();
                        subtitleLayoutParams.width = contentLayoutParams.width;
                        subtitleLayoutParams.height = (int) (finalHeight * 0.05f);
                        // The subtitle row sits under the top banner and is pulled up by a
                        // negative margin of 1% of the height, which is -10 at height 1080.
                        subtitleLayoutParams.addRule(RelativeLayout.BELOW, topBanner.getId());
                        subtitleLayoutParams.topMargin = -(int) (finalHeight * 0.01f);

                        subtitleLayout.setLayoutParams(subtitleLayoutParams);

                        RelativeLayout.LayoutParams backButtonLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
                        // A square back button 2% of the width, 46 pixels at width 2340, placed
                        // just right of the number label and aligned to its top and bottom.
                        backButtonLayoutParams.width = (int) (finalWidth * 0.020f);
                        backButtonLayoutParams.height = (int) (finalWidth * 0.020f);
                        backButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, numberLabel.getId());
                        backButtonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, numberLabel.getId());
                        backButtonLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, numberLabel.getId());
                        backButtonLayoutParams.leftMargin = (int) (contentLayoutParams.width * 0.011f);

                        backButton.setLayoutParams(backButtonLayoutParams);
                        backButton.setImageResource(R.drawable.back_btn_normal_v3);

                        RelativeLayout.LayoutParams inputLayoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                        inputLayoutParams.width = contentLayoutParams.width;
                        inputLayoutParams.height = (int) (finalHeight * 0.103f);
                        // The input row goes below the subtitle row. The vertical chain runs top
                        // banner, subtitle, input row, error text, submit button, resend text.
                        inputLayoutParams.addRule(RelativeLayout.BELOW, subtitleLayout.getId());
                        inputLayoutParams.topMargin = (int) (finalHeight * 0.02f);
                        inputLayout.setLayoutParams(inputLayoutParams);

                        Drawable closeDrawable = context.getResources().getDrawable(R.drawable.red_circle_close_16);

                        RelativeLayout.LayoutParams clearButtonLayoutParams = (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
                        // A square clear button 4% of the width, 93 pixels at width 2340, spanning
                        // the height of the input field.
                        clearButtonLayoutParams.width = (int) (finalWidth * 0.040f);
                        clearButtonLayoutParams.height = (int) (finalWidth * 0.040f);
                        clearButtonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, inputField.getId());
                        clearButtonLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, inputField.getId());
                        clearButtonLayoutParams.rightMargin = (int) (finalHeight * 0.01f);
                        clearButton.setLayoutParams(clearButtonLayoutParams);
                        clearButton.setImageDrawable(closeDrawable);

                        RelativeLayout.LayoutParams errorLayoutParams = (RelativeLayout.LayoutParams) errorText.getLayoutParams();
                        errorLayoutParams.topMargin = (int) (finalHeight * 0.01f);
                        errorLayoutParams.addRule(RelativeLayout.BELOW, inputLayout.getId());
                        errorText.setLayoutParams(errorLayoutParams);
                        // The error and resend texts start empty; the resend text only fills once
                        // refreshDetails starts the countdown.
                        errorText.setText("");

                        RelativeLayout.LayoutParams resendTextLayoutParams = (RelativeLayout.LayoutParams) resendText.getLayoutParams();
                        resendTextLayoutParams.topMargin = (int) (finalHeight * 0.005f);
                        resendTextLayoutParams.addRule(RelativeLayout.BELOW, submitButton.getId());
                        resendText.setLayoutParams(resendTextLayoutParams);
                        resendText.setText("");

                        RelativeLayout.LayoutParams countryCodeLayoutParams = (RelativeLayout.LayoutParams) countryCodeLayout.getLayoutParams();
                        // The country-code box is 25.7% by 11% of the width, which is 601 by 257
                        // pixels at width 2340.
                        countryCodeLayoutParams.width = (int) (finalWidth * 0.257f);
                        countryCodeLayoutParams.height = (int) (finalWidth * 0.110f);
                        countryCodeLayout.setLayoutParams(countryCodeLayoutParams);
                        countryCodeLayoutParams.addRule(RelativeLayout.RIGHT_OF, clearButton.getId());
                        countryCodeLayout.setBackgroundResource(R.drawable.mobileno_verification_inputbg_v3mode);

                        RelativeLayout.LayoutParams countryCodeTextLayoutParams = (RelativeLayout.LayoutParams) countryCodeText.getLayoutParams();
                        countryCodeTextLayoutParams.width = (int) (finalWidth * 0.046f);
                        // A height of -1 is MATCH_PARENT, so the code text fills the row between
                        // its small top and bottom margins.
                        countryCodeTextLayoutParams.height = -1;
                        countryCodeTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, inputField.getId());
                        countryCodeTextLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, inputField.getId());
                        countryCodeTextLayoutParams.topMargin = (int) (finalHeight * 0.002f);
                        countryCodeTextLayoutParams.bottomMargin = (int) (finalHeight * 0.005f);
                        countryCodeTextLayoutParams.leftMargin = (int) (finalWidth * 0.002f);
                        countryCodeTextLayoutParams.rightMargin = (int) (finalWidth * 0.002f);
                        // The code is fixed text shown before the field. Only the typed digits
                        // held in mobileNumber go into the messages, without the code.
                        String otpCountryCode = "+91";
                        countryCodeText.setText(otpCountryCode);
                        countryCodeText.setTextColor(context.getResources().getColor(R.color.game_text_white));
                        countryCodeText.setBackgroundColor(context.getResources().getColor(R.color.black));
                        countryCodeText.setLayoutParams(countryCodeTextLayoutParams);

                        RelativeLayout.LayoutParams inputFieldLayoutParams = (RelativeLayout.LayoutParams) inputField.getLayoutParams();
                        // Both -1 values are MATCH_PARENT, so the field fills the rest of the row
                        // to the right of the code text.
                        inputFieldLayoutParams.width = -1;
                        inputFieldLayoutParams.height = -1;
                        inputFieldLayoutParams.addRule(RelativeLayout.RIGHT_OF, countryCodeText.getId());

                        inputField.setHorizontallyScrolling(false);
                        inputField.setLayoutParams(inputFieldLayoutParams);

                        RelativeLayout.LayoutParams submitLayoutParams = (RelativeLayout.LayoutParams) submitButton.getLayoutParams();
                        // Example at 2340 by 1080: the button is 297 by 86 pixels. Its bottom
                        // padding is 1.5% of the content height, 11 pixels at 756.
                        submitLayoutParams.width = (int) (finalWidth * 0.127f);
                        submitLayoutParams.height = (int) (finalHeight * 0.080f);
                        submitLayoutParams.addRule(RelativeLayout.BELOW, errorText.getId());
                        submitLayoutParams.topMargin = (int) (finalHeight * 0.01f);
                        submitButton.setPadding(0, 0, 0, (int) (contentLayoutParams.height * 0.015f));
                        submitButton.setLayoutParams(submitLayoutParams);
                        submitButton.setText(context.getResources().getString(R.string.V3_continue));
                        submitButton.setTextColor(context.getResources().getColor(R.color.game_text_white));
                        submitButton.setBackgroundResource(R.drawable.orange_btn_bg);

                        // "No" is neither empty nor yes, so this applies number mode, which
                        // enables the button and prefills any stored number.
                        updateStatus("No");
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }, 10);


            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        if (resendTimer != null) {
                            resendTimer.cancel();
                            resendTimer = null;
                        }
                        // The close acts on whichever dialog AppDataContainer has registered. It
                        // schedules the auto game start with the verifymobileDialogClose tag only
                        // when that dialog was showing.
                        if (dataContainer.getVerifyMobileDialog() != null && dataContainer.getVerifyMobileDialog().isShowing()) {
                            dataContainer.getVerifyMobileDialog().dismiss();
                            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "verifymobileDialogClose");
                            }
                        }
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });


            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // The mode is read from the button's label, not from a flag. Only
                        // updateStatus in OTP mode sets the verify label, so changing that string
                        // resource or the label changes which branch runs.
                        if (context.getResources().getString(R.string.V3_verify).equalsIgnoreCase(submitButton.getText().toString())) {
                            // The OTP must be exactly six characters after trimming; anything else
                            // shows the mismatch message and sends nothing.
                            String otpValue = inputField.getText().toString().trim();
                            if (otpValue == null || "".equalsIgnoreCase(otpValue) || otpValue.length() != 6) {
                                errorText.setText(context.getResources().getString(R.string.otp_mismatch));
                            } else {
                                // The verify message carries the trimmed stored number, the typed
                                // code and the logged-in user's id.
                                String key = ServerMessageBuilder.getInstance().buildOtpVerify(mobileNumber.trim(), otpValue, dataContainer.getLoginDetailsEntity().getUserId());
                                if (key != null && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                                    LobbyMessageSender.sendMessage(key, MainActivity.getInstance().getChannelFuture());
                                }
                            }
                        } else {
                            // The stored number is replaced before the check, so even an invalid
                            // entry becomes the value that resend, masking and prefill use later.
                            mobileNumber = inputField.getText().toString().trim();
                            // Exactly ten characters after trimming are required, and length is
                            // the only check made here. A valid number clears the error and sends
                            // the buildMnv message. The dialog stays in number mode until
                            // updateStatus("yes") is called.
                            if (mobileNumber != null && !"".equalsIgnoreCase(mobileNumber) && mobileNumber.length() == 10) {
                                errorText.setText("");
                                String key = ServerMessageBuilder.getInstance().buildMnv(mobileNumber, dataContainer.getLoginDetailsEntity().getUserId());
                                if (key != null && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                                    LobbyMessageSender.sendMessage(key, MainActivity.getInstance().getChannelFuture());
                                }
                            } else {
                                errorText.setText(context.getResources().getString(R.string.invalid_mobilenum));
                            }
                        }
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });


            inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    try {
                        // OTP mode is recognised here by the hint text. In number mode this
                        // listener leaves the button alone, and only updateStatus enables it.
                        if (inputField.getHint().toString().equalsIgnoreCase(context.getResources().getString(R.string.V3_enterotp_txt))) {
                            // At exactly six characters the button turns orange and becomes
                            // clickable. Any other length disables it again, including after a
                            // digit is deleted.
                            if (charSequence.length() == 6) {
                                submitButton.setBackgroundResource(R.drawable.orange_btn_bg);
                                submitButton.setClickable(true);
                            } else {
                                submitButton.setBackgroundResource(R.drawable.verifymobile_disable_btn_bg);
                                submitButton.setClickable(false);
                            }
                        }
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // Returns to number entry. This restores the stored number, shows the
                        // country code and stops the countdown.
                        updateStatus("no");
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });

            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // Acts only once the label reads the resend string, that is, after the
                        // countdown has finished. During the countdown the label holds the seconds
                        // text, so a click sends nothing.
                        if (context.getResources().getString(R.string.V3_resend).equalsIgnoreCase(resendText.getText().toString().trim())) {

                            // The resend request uses the stored number and needs it to be ten
                            // characters. It does not restart the countdown; refreshDetails does
                            // that.
                            if (mobileNumber != null && !"".equalsIgnoreCase(mobileNumber) && mobileNumber.length() == 10) {
                                String key = ServerMessageBuilder.getInstance().buildResendOtp(mobileNumber, dataContainer.getLoginDetailsEntity().getUserId());
                                if (key != null && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null && MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
                                    LobbyMessageSender.sendMessage(key, MainActivity.getInstance().getChannelFuture());
                                }
                            }
                        }
                    } catch (OutOfMemoryError err) {
                        CommonMethods.displayStackTrace(err);
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            });
            // Called after every listener is attached, so the controls respond as soon as they are
            // shown.
            applyImmersiveModeAndShowDialog(this, context);

            try {
                // Unlike the close paths, this call uses autoStartTimer. It also raises
                // autoGameStartPopupCounter by one each time a verify dialog is built while no
                // game activity is listed.
                if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null && AppDataContainer.getInstance().getGameActivityList() != null && AppDataContainer.getInstance().getGameActivityList().size() == 0) {
                    AppDataContainer.getInstance().autoGameStartPopupCounter++;
                    LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "verifyMobileDialog");
                }

            } catch (OutOfMemoryError err) {
                CommonMethods.displayStackTrace(err);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } catch (OutOfMemoryError err) {
            CommonMethods.displayStackTrace(err);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }


}
