/*
 * Shows a five-star rating popup over the lobby and sends the player's choice either to a feedback
 * flow or to a rating message. The constructor resolves the DialogHandler and AppDialogOpener
 * singletons and wraps the former in a MessageDelegate. It then calls setupLayout, which sizes the
 * window and panels from screen dimensions, lights all stars, registers this class as the click
 * listener for every control and shows the dialog. Clicks update the shared rating and hasRated
 * fields, and the submit button reads rating to choose between opening the lobby settings dialog
 * for low scores and passing the rating to the message delegate for higher ones.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.control.MessageDelegate;
import com.torranix.teenpatti.dialogs.control.MessageHandler;
import com.torranix.teenpatti.message.handlers.DialogHandler;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class RateUsDialog extends AppDialog implements View.OnClickListener {
    private ImageView closeButton;
    private Drawable starOnDrawable;
    private Drawable starOffDrawable;
    Context context;
    RelativeLayout contentLayout;
    RelativeLayout headerLayout;
    TextView messageText;
    Button submitButton;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    /**
     * Starts at "5" to match the five lit stars drawn in setupLayout, so submitting without
     * touching a star sends a rating of 5 through the delegate.
     */
    private String rating = "5";
    /**
     * Set true by any star click and read only on close, to pick which analytics event is logged.
     */
    private boolean hasRated = false;

    /**
     * Receives ratings 3 to 5 from the submit button; it is built over dataManager in the
     * constructor.
     */
    MessageHandler rateUsRepository;
    DialogHandler dataManager;
    /**
     * Opens the lobby settings dialog, which serves as the report path for ratings 1 and 2.
     */
    private DialogOpener feedbackService;

    public RateUsDialog(@NonNull Context context, int themeResId, RelativeLayout menuRL) {
        super(context, themeResId);
        this.context = context;
        dataManager = DialogHandler.getInstance();
        feedbackService = AppDialogOpener.getInstance();
        rateUsRepository = new MessageDelegate(dataManager);
        // Runs after all collaborators are assigned, because setupLayout shows the dialog and
        // clicks may use them from then on.
        setupLayout(menuRL);
    }

    private void setupLayout(RelativeLayout menuRL) {
        try {
            // The no-title request has to come before setContentView, because Android rejects
            // window features once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.rateus_dialog);
            Window window = this.getWindow();
            // Width and height come from the screen helper measured against menuRL, and every
            // proportional size below is derived from them.
            int array[] = CommonMethods.getScreenWidthAndHeight(context, menuRL);
            int width = array[0];
            int height = array[1];
            window.setLayout(width, height);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            this.setCancelable(false);

            // The fullscreen flag hides the status bar while the popup is up, in addition to the
            // immersive mode applied when it is shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            submitButton = findViewById(R.id.dialog_rateus_submitButton);
            contentLayout = findViewById(R.id.rateus_parent_layout);
            headerLayout = findViewById(R.id.rateus_header_layout);
            messageText = findViewById(R.id.rateus_message_text);
            closeButton = findViewById(R.id.rateus_close_button);
            star1 = findViewById(R.id.star1);
            star2 = findViewById(R.id.star2);
            star3 = findViewById(R.id.star3);
            star4 = findViewById(R.id.star4);
            star5 = findViewById(R.id.star5);

            ImageView headerImage = findViewById(R.id.rateus_header_img);

            // Reset so each newly built dialog starts as not rated for the close-event choice.
            hasRated = false;

            LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            // The content panel takes 68% of the height and 60% of the width, truncated to int;
            // for 1920x1080 that gives 1152 by 734.
            layoutParams.height = (int) (height * 0.68);
            layoutParams.width = (int) (width * 0.6);
            contentLayout.setLayoutParams(layoutParams);

            LayoutParams layoutParamsHeader = (LayoutParams) headerLayout.getLayoutParams();
            // The header is offset by 14% of the height from the top and 12% of the width from the
            // left, for example 151 and 230 px on 1920x1080.
            layoutParamsHeader.topMargin = (int) (height * 0.14);
            layoutParamsHeader.leftMargin = (int) (width * 0.12);
            headerLayout.setLayoutParams(layoutParamsHeader);

            // Loaded only to read its intrinsic size, so the header image keeps the drawable's
            // aspect ratio.
            Drawable drawable = context.getResources().getDrawable(R.drawable.header_withribbon_2_new);
            LayoutParams headerImageLayoutParams = (LayoutParams) headerImage.getLayoutParams();
            headerImageLayoutParams.width = (int) (width * 0.15);
            // Height is the width times the intrinsic height over the intrinsic width, computed in
            // float and rounded up; a 400x200 drawable at width 288 gives 144.
            headerImageLayoutParams.height = (int) Math.ceil((float) headerImageLayoutParams.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            headerImage.setLayoutParams(headerImageLayoutParams);
            headerImage.setBackgroundResource(R.drawable.header_withribbon_2_new);
            // The highlighted 5 in the message matches the default rating.
            messageText.setText(Html.fromHtml("Rate our game <font color='#FFFF00'>5</font> stars if you are enjoying it<br>and help us to make even better.</br>"));

            // Both star drawables come from the resize helper; updateStars does nothing if either
            // one is null.
            starOffDrawable = CommonMethods.resizeDrawabletoBitmap(R.drawable.unrated_star, context.getResources());
            starOnDrawable = CommonMethods.resizeDrawabletoBitmap(R.drawable.rated_star, context.getResources());

            // All five stars start lit, consistent with the default rating of 5.
            star1.setBackgroundDrawable(starOnDrawable);
            star2.setBackgroundDrawable(starOnDrawable);
            star3.setBackgroundDrawable(starOnDrawable);
            star4.setBackgroundDrawable(starOnDrawable);
            star5.setBackgroundDrawable(starOnDrawable);

            // Set an on-click listener for each star
            star1.setOnClickListener(this);
            star2.setOnClickListener(this);
            star3.setOnClickListener(this);
            star4.setOnClickListener(this);
            star5.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // The dialog is shown inside setupLayout, so constructing a RateUsDialog also displays
            // it.
            applyImmersiveModeAndShowDialog(this, context);

            // For Rateus popup count show
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter = AppDataContainer.getInstance().autoGameStartPopupCounter + 1;
                // To cancel auto start timer
                LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "rateusDialog");
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }

    @Override
    public void onClick(View view) {
        try {
            // Every click, including close and submit, plays the button sound before anything
            // else.
            MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
            // Each star stores its rating as a string, marks the dialog as rated and relabels
            // submit: stars 1 and 2 turn it into a report action, and stars 3 to 5 give it the
            // rate-now label.
            if (view.getId() == star1.getId()) {
                rating = "1";
                hasRated = true;
                updateStars(star1, star2, star3, star4, star5, 1, starOffDrawable, starOnDrawable);
                submitButton.setText("REPORT ISSUE");
            } else if (view.getId() == star2.getId()) {
                rating = "2";
                hasRated = true;
                updateStars(star1, star2, star3, star4, star5, 2, starOffDrawable, starOnDrawable);
                submitButton.setText("REPORT ISSUE");
            } else if (view.getId() == star3.getId()) {
                rating = "3";
                hasRated = true;
                updateStars(star1, star2, star3, star4, star5, 3, starOffDrawable, starOnDrawable);
                submitButton.setText(context.getResources().getText(R.string.rate_now_button));

            } else if (view.getId() == star4.getId()) {
                rating = "4";
                hasRated = true;
                updateStars(star1, star2, star3, star4, star5, 4, starOffDrawable, starOnDrawable);
                submitButton.setText(context.getResources().getText(R.string.rate_now_button));

            } else if (view.getId() == star5.getId()) {
                rating = "5";
                hasRated = true;
                updateStars(star1, star2, star3, star4, star5, 5, starOffDrawable, starOnDrawable);
                submitButton.setText(context.getResources().getText(R.string.rate_now_button));
            } else if (view.getId() == submitButton.getId()) {

                // Ratings 1 and 2 open the lobby settings dialog tagged "rateus" with the rating;
                // any other value, including the untouched default 5, goes to the message
                // delegate.
                if ("1".equalsIgnoreCase(rating) || "2".equalsIgnoreCase(rating)) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Rateus_popup_Report",
                            "Rateus_popup_Report", "Rateus_popup_Report", null);
                    feedbackService.showLobbySettingsDialog(context, "rateus", LobbyActivity.getInstance().getMenuLayout(), rating);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Rateus_popup_Rate_now",
                            "Rateus_popup_Rate_now", "Rateus_popup_Rate_now", null);
                    rateUsRepository.handleMessage(rating);
                }

            } else if (view.getId() == closeButton.getId()) {
                // The close event name depends on whether any star was clicked before closing.
                if (hasRated) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Rateus_popup_star_close", "Rateus_popup_star_close", "Rateus_popup_star_close", null);
                } else {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Rateus_popup_close", "Rateus_popup_close", "Rateus_popup_close", null);
                }
                // Hides any soft keyboard attached to this window before dismissing.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Dismisses the dialog instance stored in AppDataContainer rather than this one,
                // so that stored reference has to be this popup for close to take effect.
                AppDataContainer.getInstance().getRateusDialog().dismiss();
                if (LobbyActivity.getInstance() != null) {
                    // Cancels the application-wide start game timer after closing, but only when a
                    // lobby instance exists.
                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "rateusDialogClose");
                }
            }

        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    // Update star visuals based on selected rating
    public void updateStars(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int rating, Drawable starOffDrawable, Drawable starOnDrawable) {
        // Lights stars 1 through rating and dims the rest, using the passed views rather than the
        // fields; for example, rating 3 lights stars 1 to 3 and dims 4 and 5. Values outside 1 to
        // 5 match no branch and leave the stars unchanged, and a missing drawable returns before
        // anything is touched.
        if (starOffDrawable == null || starOnDrawable == null) {
            return;
        }
        try {
            if (rating == 1) {
                star1.setBackgroundDrawable(starOnDrawable);
                star2.setBackgroundDrawable(starOffDrawable);
                star3.setBackgroundDrawable(starOffDrawable);
                star4.setBackgroundDrawable(starOffDrawable);
                star5.setBackgroundDrawable(starOffDrawable);
            }
            if (rating == 2) {
                star1.setBackgroundDrawable(starOnDrawable);
                star2.setBackgroundDrawable(starOnDrawable);
                star3.setBackgroundDrawable(starOffDrawable);
                star4.setBackgroundDrawable(starOffDrawable);
                star5.setBackgroundDrawable(starOffDrawable);
            }
            if (rating == 3) {
                star1.setBackgroundDrawable(starOnDrawable);
                star2.setBackgroundDrawable(starOnDrawable);
                star3.setBackgroundDrawable(starOnDrawable);
                star4.setBackgroundDrawable(starOffDrawable);
                star5.setBackgroundDrawable(starOffDrawable);
            }
            if (rating == 4) {
                star1.setBackgroundDrawable(starOnDrawable);
                star2.setBackgroundDrawable(starOnDrawable);
                star3.setBackgroundDrawable(starOnDrawable);
                star4.setBackgroundDrawable(starOnDrawable);
                star5.setBackgroundDrawable(starOffDrawable);
            }
            if (rating == 5) {
                star1.setBackgroundDrawable(starOnDrawable);
                star2.setBackgroundDrawable(starOnDrawable);
                star3.setBackgroundDrawable(starOnDrawable);
                star4.setBackgroundDrawable(starOnDrawable);
                star5.setBackgroundDrawable(starOnDrawable);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
