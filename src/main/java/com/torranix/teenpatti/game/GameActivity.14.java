package com.torranix.teenpatti.game;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.SummaryItem;
import com.torranix.teenpatti.game.dialogs.ActionInfo;
import com.torranix.teenpatti.game.entities.PlayerTable;

import java.util.ArrayList;

public class GameActivity extends Activity {
    public static ImageView showButton;
    public static ImageView packButton;
    /**
     * Compared against player names ignoring case. The empty default matches no non-empty name.
     */
    public static String currentPlayerId = "";
    public static Context appContext;
    public static boolean soundMuted;
    public ImageView seat2Badge;
    private ImageView seat1Overlay;
    public ImageView seat3Badge;
    public ImageView seat4Badge;
    public ImageView seat5Badge;
    private ImageView chipImage;
    private ImageView cardBadgeImage;
    private ImageView seat5Avatar2;
    private TextView tableView;
    private RelativeLayout seat2Layout;
    private ImageView cardImage1;
    private RelativeLayout seat3Layout;
    private ImageView cardImage2;
    private RelativeLayout seat4Layout;
    private ImageView cardImage3;
    private RelativeLayout seat5Layout;
    private ImageView cardImage4;
    private RelativeLayout seat2Container;
    private RelativeLayout seat2InfoLayout;
    private RelativeLayout seat3Container;
    private RelativeLayout seat3InfoLayout;
    private RelativeLayout seat4Container;
    private RelativeLayout seat4InfoLayout;
    private RelativeLayout seat5Container;
    private RelativeLayout seat5InfoLayout;
    private TextView potAmountText;
    private RelativeLayout potContainer;
    private RelativeLayout seat3ChipLayout;
    private RelativeLayout seat4ChipLayout;
    private RelativeLayout seat5ChipLayout;
    public ImageView statusImage;
    public TextView statusText;
    private TextView infoText;
    boolean actionInProgress;
    TextView seat2NameText;
    TextView seat3NameText;
    TextView seat4NameText;
    ImageView highlightImage;
    ImageView overlayImage;
    TextView seat5NameText;
    private RelativeLayout seat1Panel;
    private ImageView blindImage;
    public ImageView seat4Avatar2;
    private TextView seat1NameText;
    public ImageView seat2Avatar;
    private TextView seat1ChipsText2;
    public ImageView seat3Avatar;
    private TextView blindLabelText;
    public ImageView seat5Avatar3;
    private View contentView;
    private ImageView betDecreaseButton;
    private ImageView betIncreaseButton;
    private ImageView seat1Image3;
    private TextView potAmountText2;
    public RelativeLayout tableLayout;
    private String betAmount = "";
    private String betType = "";
    private String gameType = "";
    ImageView[] seatImages;
    public String lastActionType;

    /**
     * Resource id 0 clears the image or background, leaving the views empty before they are
     * hidden.
     */
    public void hideCardViews() {
        try {
            tableView.setBackgroundResource(0);
            cardImage1.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage2.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage3.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            cardImage4.setImageResource(0);
            cardImage1.setVisibility(View.INVISIBLE);
            seat2Container.setVisibility(View.INVISIBLE);
            seat3Container.setVisibility(View.INVISIBLE);
            seat4Container.setVisibility(View.INVISIBLE);
            seat5Container.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
    public void showCoinsConvertResult(String coins,String msg) {
        try {
            // Only "fail" (any case) counts as failure; every other msg, including null, is
            // treated as success. The coins dialog is dismissed in both branches before the toast.
            if ("fail".equalsIgnoreCase(msg)) {
                if(GameDataContainer.getInstance().getCoinsConvertDialog() != null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                }
                CommonMethods.displayToast(appContext, "Please Try Again!");
            } else {
                if(GameDataContainer.getInstance().getCoinsConvertDialog() != null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()) {
                    GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
                }
                // coins is parsed as a double and truncated toward zero, so "150.9" shows 150. A
                // null or non-numeric value throws, is caught below, and no toast is shown.
                CommonMethods.displayToast(appContext, (int) Double.parseDouble(coins) + " " + appContext.getResources().getString(R.string.chips_purchased_successfully));
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Null is ignored. Clickability is turned off as well, so the hidden view cannot take taps.
     */
    public void hideView(ImageView imageView){
        if(imageView != null){
            try {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setClickable(false);
            }catch(OutOfMemoryError e){
                CommonMethods.displayStackTrace(e);
            }catch(Exception ex){
                CommonMethods.displayStackTrace(ex);
            }
        }
    }
    public void hideTableViews() {
        try {
            packButton.setVisibility(View.INVISIBLE);
            showButton.setVisibility(View.INVISIBLE);
            betIncreaseButton.setVisibility(View.INVISIBLE);
            betDecreaseButton.setVisibility(View.INVISIBLE);
            seat1Image3.setVisibility(View.INVISIBLE);
            blindImage.setVisibility(View.INVISIBLE);
            potAmountText2.setText("");
            potAmountText2.setVisibility(View.INVISIBLE);
            seat1Panel.setBackgroundResource(0);
            seat1NameText.setVisibility(View.INVISIBLE);
            seat1ChipsText2.setVisibility(View.INVISIBLE);
            blindLabelText.setVisibility(View.INVISIBLE);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Each non-null button shrinks to 70% on both axes over 300 ms. The click sound plays only
     * when soundMuted is false.
     */
    private void animateButtons(ImageView button1, ImageView button2, ImageView button3, String skipSideshow, String action) {
        try {
            if(!soundMuted) {
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.playButtonClickSound(appContext, R.raw.audio_chip_play_1);
            }
            if (button1 != null) {
                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(button1, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(button1, "scaleY", 1f, 0.7f);
                scaleX1.setDuration(300);
                scaleY1.setDuration(300);
                scaleX1.start();
                scaleY1.start();
            }

            if (button2 != null) {
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(button2, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(button2, "scaleY", 1f, 0.7f);
                scaleX2.setDuration(300);
                scaleY2.setDuration(300);
                scaleX2.start();
                scaleY2.start();
            }
            if (button3 != null) {
                ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(button3, "scaleX", 1f, 0.7f);
                ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(button3, "scaleY", 1f, 0.7f);
                scaleX3.setDuration(300);
                scaleY3.setDuration(300);
                scaleX3.start();
                scaleY3.start();
            }
            // The slide runs only when all three buttons are non-null, skipSideshow is not "1" and
            // action is "sideshow". A null action or null skipSideshow is tolerated, because
            // equalsIgnoreCase(null) returns false.
            if(!"1".equalsIgnoreCase(skipSideshow) && !"".equalsIgnoreCase(action)) {
                if ("sideshow".equalsIgnoreCase(action)) {

                    if (button1 != null && button2 != null && button3 != null) {
                        // button1 starts shifted left by a quarter of its width, using integer
                        // division: width 202 gives -50 px. button3 (line 209) starts the same
                        // distance to the right, also measured from button1. Before layout,
                        // getWidth() is 0, so nothing moves.
                        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(button1, "translationX", -button1.getWidth() / 4, 0);
                        scaleX1.setDuration(500);

                        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(button2, "translationX", 0, 0);
                        scaleY2.setDuration(500);

                        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(button3, "translationX", +button1.getWidth() / 4, 0);
                        scaleX3.setDuration(500);

                        scaleX1.start();
                        scaleY2.start();
                        scaleX3.start();
                        // lastActionType is cleared only when the side-show slide actually runs.
                        lastActionType = "";
                    }

                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }
    /**
     * Only positions "2" to "5" animate; any other value, including null, does nothing. Each seat
     * scales its own fixed set of views.
     */
    public void animateSeatByPosition(String position,String action,String chips) {
        if ("2".equalsIgnoreCase(position)){
            animateScale(action, (View) seat2Avatar);
            animateScale(action, seat2NameText);
            animateScale(action, seat2Layout);
            animateScale(action, seat2InfoLayout);
            animateScale(action, potContainer);
            animateScale(action, (View) seat1Overlay);
            animateScale(action, (View) seat2Badge);
        }else if ("3".equalsIgnoreCase(position)){
            animateScale(action, (View) seat3Avatar);
            animateScale(action, seat3NameText);
            animateScale(action, seat3Layout);
            animateScale(action, seat3InfoLayout);
            animateScale(action, seat3ChipLayout);
            animateScale(action, (View) chipImage);
            animateScale(action, (View) seat3Badge);
        }else if ("4".equalsIgnoreCase(position)){
            animateScale(action, (View) seat4Avatar2);
            animateScale(action, seat4NameText);
            animateScale(action, seat4Layout);
            animateScale(action, seat4InfoLayout);
            animateScale(action, seat4ChipLayout);
            animateScale(action, (View) cardBadgeImage);
            animateScale(action, (View) seat4Badge);
        }else if ("5".equalsIgnoreCase(position)){
            animateScale(action, (View) seat5Avatar3);
            animateScale(action, seat5NameText);
            animateScale(action, seat5Layout);
            animateScale(action, seat5InfoLayout);
            animateScale(action, seat5ChipLayout);
            animateScale(action, (View) seat5Avatar2);
            animateScale(action, (View) seat5Badge);
        }
    }

    /**
     * Shows the winner banner for 1500 ms, then hides it and runs the per-player result
     * animations. The rate status at the end is written at once, not after the delay.
     */
    public void showWinnerDetails(final PlayerTable winnerDetails, final String action) {

        try {
            if(winnerDetails.getRoomCode() != null && !"".equalsIgnoreCase(winnerDetails.getRoomCode())) {

                potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(winnerDetails.getRoomCode())));

            }
            int[] dimensions = CommonMethods.getScreenWidthAndHeight(this);
            final int screenWidth = dimensions[0];
            final int screenHeight = dimensions[1];
            final RelativeLayout winnerBanner = (RelativeLayout) findViewById(R.id.bannerLayout);
            // The banner stays GONE while its parts are sized and animated, and is made visible
            // only once they are ready.
            winnerBanner.setVisibility(View.GONE);

            final RelativeLayout winnerLayout1 = (RelativeLayout) findViewById(R.id.banner_layout1);
            final ImageView pic1 = (ImageView) findViewById(R.id.banner_image1);
            final TextView name1 = (TextView) findViewById(R.id.banner_text);
            name1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.twenty_dp_done));
            // TextView input filters also apply to setText, so names longer than 8 characters are
            // cut to their first 8.
            name1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
            name1.setBackgroundColor(appContext.getResources().getColor(com.mbridge.msdk.R.color.black));

            final RelativeLayout winnerLayout2 = (RelativeLayout) findViewById(R.id.banner_layout2);
            final ImageView pic2 = (ImageView) findViewById(R.id.banner_image2);
            final TextView name2 = (TextView) findViewById(R.id.banner_text1);
            name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(R.dimen.twenty_dp_done));
            name2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
            name2.setBackgroundColor(appContext.getResources().getColor(com.mbridge.msdk.R.color.black));

            final ImageView bannerImage3 = (ImageView) findViewById(R.id.banner_image3);
            AnimationDrawable frameAnimation = CommonMethods.getAnimatedGift(GameActivity.this, "flash_animation.png", 50, 30);
            final RelativeLayout.LayoutParams container1Parms = (RelativeLayout.LayoutParams) winnerLayout1.getLayoutParams();
            // Example: on a 1080x720 screen each panel is 648x240 px. The avatar (line 304) is
            // 129x192 px, because 648*0.2=129.6 and 240*0.8=192, both truncated.
            container1Parms.width = (int)(screenWidth * 0.6f);
            container1Parms.height = screenHeight/3;
            winnerLayout1.setLayoutParams(container1Parms);

            final RelativeLayout.LayoutParams container2Parms = (RelativeLayout.LayoutParams) winnerLayout2.getLayoutParams();
            container2Parms.width = container1Parms.width;
            container2Parms.height = screenHeight/3;
            winnerLayout2.setLayoutParams(container2Parms);

            final RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) pic1.getLayoutParams();
            picParams.width = (int)(container1Parms.width * 0.2f);
            picParams.height = (int)(container1Parms.height * 0.8f);
            pic1.setLayoutParams(picParams);
            // pic1 and pic2 share one LayoutParams object, so any later change to it resizes both
            // avatars.
            pic2.setLayoutParams(picParams);

            pic1.setImageResource(R.drawable.avatar);
            pic2.setImageResource(R.drawable.avatar);

            CommonMethods.setCornerBitmap(pic1, "game");
            CommonMethods.setCornerBitmap(pic2, "game");

            winnerBanner.getLayoutParams();
            // The flash image is square, with a side of 70% of the screen height. For example, 720
            // px gives 504x504.
            bannerImage3.getLayoutParams().height = (int)(screenHeight * 0.7f);
            bannerImage3.getLayoutParams().width = bannerImage3.getLayoutParams().height;

            bannerImage3.setBackgroundDrawable(frameAnimation);
            // getAnimatedGift may give null. setBackgroundDrawable(null) then clears the
            // background, and start is skipped.
            if (frameAnimation != null) {
                // Start the flash animation behind the winner banner.
                frameAnimation.start();
            }

            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.playWinSound(appContext,R.raw.audio_winner_screen);

            // Panel 1 slides in from one full own width to the left, and panel 2 (line 336) from
            // one width to the right, both over 300 ms.
            TranslateAnimation animation1 = new TranslateAnimation (
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation1.setDuration(300);
            winnerLayout1.startAnimation(animation1);

            TranslateAnimation animation2 = new TranslateAnimation (
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(300);
            winnerLayout2.startAnimation(animation2);

            winnerBanner.setVisibility(View.VISIBLE);
            winnerBanner.bringToFront();

            ArrayList<PlayerSeatsData> winnerList = winnerDetails.getPlayers();
            GameDataContainer.getInstance().getUsersData();
            // name1 first shows getGameType(). A non-empty list then replaces it with the first
            // winner's name. Only the first two entries of winnerList are shown; later entries are
            // ignored.
            name1.setText(winnerDetails.getGameType());
            for (int k = 0; k < winnerList.size(); k++) {
                if (k == 0) {
                    PlayerSeatsData playerRecord = GameDataContainer.getInstance().getPlayerData(winnerList.get(k).getPlayerName());
                    String chipsVal = playerRecord.getPicID();
                    loadSeatAvatar(playerRecord.getSeatPosition(), chipsVal, playerRecord.getPlayerType(), pic1);
                    name1.setText(playerRecord.getPlayerName());
                }
                if (k == 1) {
                    PlayerSeatsData playerRecord = GameDataContainer.getInstance().getPlayerData(winnerList.get(k).getPlayerName());
                    String chipsVal = playerRecord.getPicID();
                    loadSeatAvatar(playerRecord.getSeatPosition(), chipsVal, playerRecord.getPlayerType(), pic2);
                    name2.setText(playerRecord.getPlayerName());
                }
            }


            logEvent("updateShowWinnerDetails");
            // Once the banner has been shown, hide it and reveal the players' results.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.stopWinnerSound();
                            winnerBanner.setVisibility(View.GONE);
                            // On "show", the winner is the player whose name equals getGameType().
                            // Other players' cards are revealed and the local player's dealt cards
                            // are animated. A local player who did not win gets the "lost"
                            // suggestions dialog.
                            if("show".equalsIgnoreCase(action)) {
                                ArrayList<PlayerSeatsData> playersList = winnerDetails.getPlayers();
                                for (int i = 0; i < playersList.size(); i++) {


                                    if (playersList.get(i).getPlayerName().equalsIgnoreCase(winnerDetails.getGameType())) {
                                        showWinAnimation(playersList.get(i), action, winnerDetails.getTableName(), winnerDetails.getGameType());
                                    }

                                    if (!playersList.get(i).getPlayerName().equalsIgnoreCase(currentPlayerId)) {

                                        revealPlayerCards(playersList.get(i), action, winnerDetails.getGameType());
                                    } else {

                                        animateDealtCards(playersList.get(i));
                                        if (!currentPlayerId.equalsIgnoreCase(winnerDetails.getGameType())) {
                                            ArrayList<SummaryItem> summaryItems = getCustomChatList("lost");
                                            // Dismiss any open suggestions dialog before storing
                                            // the new one, so that only one is tracked in
                                            // GameDataContainer.
                                            if(GameDataContainer.getInstance().getTableChatSuggestions() != null && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                                                GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                                            }
                                            GameDataContainer.getInstance().setTableChatSuggestions(new ActionInfo(appContext, 1, summaryItems,tableLayout,"showWinnerlost"));
                                        }
                                    }
                                }
                                if(GameDataContainer.getInstance().getPotAmount() != null && !"".equalsIgnoreCase(GameDataContainer.getInstance().getPotAmount())){
                                    potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(GameDataContainer.getInstance().getPotAmount())));
                                }

                            } else {
                                // For any action other than "show", every listed player gets the
                                // win animation, with that player's chips passed as the table
                                // argument. A null list is skipped.
                                try {
                                    if(winnerDetails.getRoomCode() != null && !"".equalsIgnoreCase(winnerDetails.getRoomCode())) {
                                        potAmountText.setText(CommonMethods.getFormattedAmount("" + Double.parseDouble(winnerDetails.getRoomCode())));

                                    }
                                    ArrayList<PlayerSeatsData> playersList = winnerDetails.getPlayers();

                                    if (playersList != null) {

                                        for (int i = 0; i < playersList.size(); i++) {
                                            PlayerSeatsData playerRecord = playersList.get(i);

                                            String playerName = playerRecord.getPlayerName();

                                            showWinAnimation(playerRecord, action, playerRecord.getChips(), playerName);
                                            if (!playerName.equalsIgnoreCase(currentPlayerId)) {

                                                revealPlayerCards(playerRecord, action, playerRecord.getPlayerName());
                                            } else {
                                                animateDealtCards(playerRecord);
                                            }
                                        }
                                    }
                                }catch(OutOfMemoryError e){
                                    CommonMethods.displayStackTrace(e);
                                }catch (Exception ex) {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            }
                        }
                    }, 1500);
            if(winnerDetails != null){
                // "yes" only when the local player id equals getGameType() ignoring case;
                // otherwise "no".
                if(currentPlayerId.equalsIgnoreCase(winnerDetails.getGameType())) {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("yes");
                }else {
                    AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * Returns "" when imageView is null or imageName is null or empty. When the suit-stripped name
     * equals the joker card ignoring case, it resets the view and returns "jr". Otherwise the name
     * is returned unchanged.
     */
    public String checkJokerCard(String imageName,ImageView imageView){
        String updatedImageName = "";
        try {
            String jokerCard = GameDataContainer.getInstance().getJokerCard();
            if (imageView != null ) {
                if (imageName != null && !"".equalsIgnoreCase(imageName)) {
                    String side = stripSuitSymbol(imageName);
                    if (side != null && !"".equalsIgnoreCase(side) && side.equalsIgnoreCase(jokerCard)) {
                        resetCardView(imageView);
                        imageName = "jr";
                    }
                    updatedImageName = imageName;
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
        return updatedImageName;
    }



    /**
     * Cards are stored only when the player is known and cards is non-null; otherwise the player
     * data is left as is.
     */
    public void setPlayerCards(String cards,
                               String playerName){
        try{
            PlayerSeatsData playerData = GameDataContainer.getInstance().getPlayerData(playerName);
            if(playerData != null){
                if(cards != null){
                    playerData.setUserCards(cards);
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }
    /**
     * A null type or status leaves that part unchanged. Only "sideshow" gives the "SIDE SHOW"
     * label; any other value gives "SHOW".
     */
    public void updateShowButton(PlayerSeatsData storedSeat){
        try {
            String sideShowStatus = storedSeat.getShowBtnType();
            String showButtonStatus = storedSeat.getShowBtnStatus();
            if(sideShowStatus != null){
                if("sideshow".equalsIgnoreCase(sideShowStatus)){
                    seat1ChipsText2.setText("SIDE SHOW");
                }else{
                    seat1ChipsText2.setText("SHOW");
                }
            }

            if(showButtonStatus != null) {
                // "disable" greys the button and its label to half alpha and blocks taps. Any
                // other non-null status restores full alpha and enables them.
                if ("disable".equalsIgnoreCase(showButtonStatus)) {
                    showButton.setEnabled(false);
                    showButton.setAlpha(0.5f);
                    seat1ChipsText2.setEnabled(false);
                    seat1ChipsText2.setAlpha(0.5f);
                } else {
                    showButton.setEnabled(true);
                    showButton.setAlpha(1.0f);
                    seat1ChipsText2.setEnabled(true);
                    seat1ChipsText2.setAlpha(1.0f);
                }
            }
        }catch(OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }
}
