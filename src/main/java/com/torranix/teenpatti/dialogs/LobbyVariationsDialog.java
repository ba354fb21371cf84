/*
 * Builds and shows a full-screen lobby dialog that lists game variations in the order held by
 * AppDataContainer, with one inflated row per variation holding an image and a help icon. The
 * constructor builds and shows everything first, then runs an animated scroll to just past the
 * last row; when that scroll ends, a second scroll returns to the first row. Tapping a row image
 * opens a PlayNowDialog with the tables filtered for that variation, the help icon opens a
 * VariationHelpDialog, and the back button closes the list. Click handlers dismiss through the
 * reference that addDialog and removeDialog set and clear in AppDataContainer. Opening and each
 * closing path reschedule LobbyActivity's auto game start.
 */
package com.torranix.teenpatti.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.dialogs.VariationHelpDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.ArrayList;

public class LobbyVariationsDialog extends AppDialog {

    /**
     * Holds one image per entry of gameVariations, at the same index. It is filled in
     * buildVariationsView and read by both scroll methods.
     */
    ImageView[] variationImages;
    LinearLayout variationsContainer;
    Context context;
    /**
     * The variation order is read from AppDataContainer. When it is null or empty, no rows are
     * built and an alert is shown instead.
     */
    ArrayList<String> gameVariations;
    ScrollView scrollView;

    public LobbyVariationsDialog(@NonNull Context context, int themeResId, RelativeLayout mainLayout) {
        super(context, themeResId);
        this.context = context;
        AppDataContainer.getInstance();
        // The view must be built before scrolling, because scrollToEnd reads scrollView,
        // variationImages and gameVariations, which are set here. If building fails early,
        // scrollView stays null and the scroll does nothing.
        buildVariationsView(mainLayout);
        scrollToEnd(context);
    }

    /**
     * Animates scrollY over 1000 ms to the top coordinate of the first variation image. It is
     * reached only from the end callback of scrollToEnd's animation.
     */
    private void scrollToFirstVariation(Context context) {
        try {
            if (context != null && scrollView != null) {
                // Index 0 exists only when the order list was non-empty. Otherwise the failure
                // lands in the catch below and no scroll runs.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", variationImages[0].getTop());
                objectAnimator.setDuration(1000); // 1 seconds
                objectAnimator.start();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        AppDataContainer.getInstance().setLobbyVariationsDialog(this);
    }

    @Override
    public void removeDialog() {
        AppDataContainer.getInstance().setLobbyVariationsDialog(null);
    }

    /**
     * Dismisses any registered instance that is still showing, sizes the window from
     * CommonMethods.getScreenWidthAndHeight, wires the back button, and inflates the rows. It then
     * shows the dialog and reschedules the auto start. A failure outside the inner row loop skips
     * all remaining steps, including showing the dialog.
     */
    private void buildVariationsView(RelativeLayout mainLayout) {
        try {
            // Closing a previously registered list that is still showing keeps two variation lists
            // from stacking.
            if (AppDataContainer.getInstance().getLobbyVariationsDialog() != null && AppDataContainer.getInstance().getLobbyVariationsDialog().isShowing()) {
                AppDataContainer.getInstance().getLobbyVariationsDialog().dismiss();
            }
            // Android requires window features to be requested before setContentView adds content.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setGravity(Gravity.CENTER);
            setContentView(R.layout.lobby_variations_layout);
            Window window = this.getWindow();
            // The first element is used as the width and the second as the height, in pixels. Both
            // feed the window size and all row and icon sizes below.
            int[] valuesArray = CommonMethods.getScreenWidthAndHeight(context, mainLayout);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Hide StatusBar
            int width = valuesArray[0], height = valuesArray[1];
            window.setLayout(width, height); // Set Height/Width according to
            // screensize.
            setCancelable(false);
            final ImageView backButton = findViewById(R.id.backButtonIv);
            scrollView = findViewById(R.id.scrollviewSV);
            variationsContainer = findViewById(R.id.variationsContainerLL);
            scrollView.setScrollbarFadingEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            // The back button is raised so it draws above the scrolling content.
            backButton.bringToFront();
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Lobby_Variations_back_button", "Lobby_Variations_back_button", "Lobby_Variations_back_button", null);
                        if (context != null) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                        }
                        AppDataContainer.getInstance().getLobbyVariationsDialog().dismiss();
                        if (LobbyActivity.getInstance() != null) {
                            // Closing with the back button reschedules the auto start with
                            // MyApplication.startGameTimer, tagged "variationsDialogClose".
                            LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "variationsDialogClose");
                        }
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }

                }
            });
            // Row image size is 57.8% of the width and a quarter of the height. For example, 1920
            // x 1080 gives (int)1109.76 = 1109 by 1080 / 4 = 270.
            int variationImageWidth = (int) (width * .578f);
            int variationImageHeight = height / 4;
            gameVariations = AppDataContainer.getInstance().getGameVariationsOrder();
            if(gameVariations!=null && gameVariations.size()>0){

                try{
                    // The array is sized to the order list so that image index i matches variation
                    // index i.
                    variationImages = new ImageView[gameVariations.size()];
                    if(variationsContainer!=null){
                        // Clearing the container drops any rows left over from the layout.
                        variationsContainer.removeAllViews();
                    }
                    for(int i = 0 ; i < gameVariations.size() ; i++){
                        // A separate copy of i is needed because the anonymous listeners can only
                        // capture an effectively final variable.
                        int currentIndex = i;
                        // The context must be an Activity to reach its inflater. Otherwise the
                        // cast fails, the inner catch stops row building, and the dialog is still
                        // shown.
                        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.variationslayout,null);
                        variationImages[i] = view.findViewById(R.id.variationImgIV);
                        ImageView helpIcon = view.findViewById(R.id.aboutgame);
                        RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) variationImages[i].getLayoutParams();
                        imageViewLayoutParams.width = variationImageWidth;
                        imageViewLayoutParams.height=variationImageHeight;
                        imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        variationImages[i].setLayoutParams(imageViewLayoutParams);

                        RelativeLayout.LayoutParams helpIconLayoutParams = (RelativeLayout.LayoutParams) helpIcon.getLayoutParams();
                        // Help icon size is 4% of the width by 6% of the height, with a 5.1% left
                        // margin. For example, 1920 x 1080 gives 76 x 64 with a 97 px margin.
                        helpIconLayoutParams.width=(int) (width * .04f);
                        helpIconLayoutParams.height  = (int) (height * .06f);
                        helpIconLayoutParams.addRule(RelativeLayout.RIGHT_OF,variationImages[i].getId());
                        helpIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        helpIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        helpIconLayoutParams.leftMargin= (int) (width * .051f);
                        helpIcon.setLayoutParams(helpIconLayoutParams);
                        helpIcon.setVisibility(View.VISIBLE);
                        helpIcon.setImageResource(R.drawable.variation_help);


                        // Names are matched case-insensitively to drawables, and the tag is set
                        // only for these five names. Any other name gets no background and a null
                        // tag, so its help tap does nothing after the click sound.
                        if(gameVariations.get(i).equalsIgnoreCase("AK47")){
                            variationImages[i].setBackgroundResource(R.drawable.ak47);
                            helpIcon.setTag(gameVariations.get(i));
                        }else if(gameVariations.get(i).equalsIgnoreCase("Joker")){
                            variationImages[i].setBackgroundResource(R.drawable.joker);
                            helpIcon.setTag(gameVariations.get(i));
                        }else if(gameVariations.get(i).equalsIgnoreCase("Hukum")){
                            variationImages[i].setBackgroundResource(R.drawable.hukum);
                            helpIcon.setTag(gameVariations.get(i));
                        }else if(gameVariations.get(i).equalsIgnoreCase("Muflis")){
                            variationImages[i].setBackgroundResource(R.drawable.muflis);
                            helpIcon.setTag(gameVariations.get(i));
                        }else if(gameVariations.get(i).equalsIgnoreCase("ClassicNoLimit")){
                            variationImages[i].setBackgroundResource(R.drawable.classic);
                            helpIcon.setTag(gameVariations.get(i));
                        }
                        // A row is added only when filterByGame finds at least one table for that
                        // variation. Otherwise the row is still inflated and wired but never
                        // shown.
                        ArrayList<PersonalDetails> personalDetails = AppDataContainer.getInstance().getLdEntity().getTables();
                        ArrayList<PersonalDetails> personalDetailsList = ResponseParser.getInstance().filterByGame(personalDetails, gameVariations.get(currentIndex));
                        if(personalDetailsList.size()>0){
                            variationsContainer.addView(view);
                        }

                        variationImages[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(LobbyActivity.getInstance() != null) {
                                        // A row tap first reschedules the auto start, tagged
                                        // "variationsDialogClosefromgamevariant". It then
                                        // recomputes the filtered tables at tap time rather than
                                        // reusing the list built with the row.
                                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "variationsDialogClosefromgamevariant");
                                    }
                                    MediaPlayerUtil.getInstance();
                                    MediaPlayerUtil.playButtonClickSound(context, 1);
                                    ArrayList<PersonalDetails> personalDetails = AppDataContainer.getInstance().getLdEntity().getTables();
                                    ArrayList<PersonalDetails> personalDetailsList = ResponseParser.getInstance().filterByGame(personalDetails, gameVariations.get(currentIndex));
                                    // PlayNowDialog opens only when tables exist and the lobby
                                    // menu layout is available. The list is dismissed in every
                                    // case at the step below.
                                    if (personalDetailsList != null && personalDetailsList.size() > 0) {
                                        if(LobbyActivity.getInstance().getMenuLayout()!=null) {
                                            CommonMethods.createGoogleAnalyticsEvent(context, "Lobby_Variations_" + gameVariations.get(currentIndex), "Lobby_Variations_"+gameVariations.get(currentIndex), "Lobby_Variations_" + gameVariations.get(currentIndex), null);
                                            AppDataContainer.getInstance().setPlayNowDialog(new PlayNowDialog(context, personalDetailsList, LobbyActivity.getInstance().getMenuLayout()));
                                        }
                                    }
                                    AppDataContainer.getInstance().getLobbyVariationsDialog().dismiss();
                                } catch (OutOfMemoryError | Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                        });
                        helpIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MediaPlayerUtil.getInstance();
                                MediaPlayerUtil.playButtonClickSound(context, 1);
                                // A null tag means the name matched none of the five known
                                // variations, so no help opens.
                                if (helpIcon.getTag() == null) {
                                    return;
                                }
                                String variationName = helpIcon.getTag().toString();
                                CommonMethods.createGoogleAnalyticsEvent(context, "Lobby_Variations_"+variationName+"_help", "Lobby_Variations_"+variationName+"_help", "Lobby_Variations_"+variationName+"_help", null);
                                // All five branches open the same VariationHelpDialog with the
                                // same arguments and differ only in the name check. A name outside
                                // the five opens nothing.
                                if(variationName.equalsIgnoreCase("AK47")){
                                    AppDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context,1,"lobby",variationName));

                                }else if(variationName.equalsIgnoreCase("Joker")){
                                    AppDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context,1,"lobby",variationName));

                                }else if(variationName.equalsIgnoreCase("Hukum")){
                                    AppDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context,1,"lobby",variationName));

                                }else if(variationName.equalsIgnoreCase("Muflis")){
                                    AppDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context,1,"lobby",variationName));

                                }else if(variationName.equalsIgnoreCase("ClassicNoLimit")){
                                    AppDataContainer.getInstance().setVariationsDialog(new VariationHelpDialog(context,1,"lobby",variationName));
                                }
                            }
                        });
                    }
                }catch (OutOfMemoryError | Exception e){
                    CommonMethods.displayStackTrace(e);
                }
            }else{
                // When the order is missing, an alert replaces the rows, but the empty dialog is
                // still shown below.
                CommonMethods.displayAlert("Games Order Not Getting:::", context);
            }
            // After showing, the popup counter is incremented and the auto start is rescheduled
            // with LobbyActivity's autoStartTimer, tagged "variationsDialog".
            applyImmersiveModeAndShowDialog(this, context);
            if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                AppDataContainer.getInstance().autoGameStartPopupCounter++;
                LobbyActivity.getInstance().scheduleAutoGameStart(LobbyActivity.getInstance().autoStartTimer, "variationsDialog");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Scrolls over 1000 ms to the bottom of the last image plus half the screen height, then
     * chains to scrollToFirstVariation. The overall effect is a sweep down and back up over about
     * two seconds.
     */
    private void scrollToEnd(Context context) {
        try {
            if (context != null && scrollView != null) {
                Resources resources = context.getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                int halfScreenHeight = metrics.heightPixels / 2;
                // The target uses the last index, so an empty list throws and is caught below. For
                // example, a bottom of 900 with heightPixels 1080 gives 900 + 540 = 1440.
                int scrollDistance = variationImages[gameVariations.size()-1].getBottom() + halfScreenHeight;
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollDistance);
                objectAnimator.setDuration(1000); // 1 seconds
                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end callback starts the return scroll to the first row.
                        scrollToFirstVariation(context);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
