package com.torranix.teenpatti.game;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.core.model.ChatMessageEntity;
import com.torranix.teenpatti.core.model.CustomChatEntity;
import com.torranix.teenpatti.core.model.GiftEntity;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.dialogs.LeaveTableConfirmDialog;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class GameActivity extends Activity {
    public static String sessionId;
    public static String baseUrl = "";
    public static String gameId;
    public static Context appContext;
    public static AppDataContainer appData;
    private ImageView timerImage;
    public ImageView pBonusIcon;
    public ImageView pBonusHint;
    private ImageView chipImage;
    RelativeLayout seatLayout1;
    private ImageView dealerImage;
    RelativeLayout seatLayout2;
    private ImageView bannerImage;
    RelativeLayout seatLayout3;
    TextView jokerText;
    RelativeLayout seatLayout4;
    private ImageView giftImage1;
    RelativeLayout seatLayout5;
    private ImageView giftImage2;
    public AnimationDrawable pbonusAnimation;
    private ImageView cardImage1;
    private TextView statusText;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private ImageView arrowIcon;
    RelativeLayout chatLayout;
    RelativeLayout chatLayer;
    public Button actionButton;
    public ImageView avatarImage1;
    public TextView waitingText;
    private TextView blindText;
    boolean actionInProgress;
    public ImageView avatarImage2;
    public ImageView avatarImage3;
    public ImageView avatarImage4;
    ImageView giftSlot1;
    ImageView bannerImage2;
    ImageView bannerBackground;
    ImageView giftSlot3;
    public ImageView avatarImage5;
    ImageView giftSlot4;
    private ImageView blindImage;
    ImageView giftSlot5;
    public ImageView avatarImage6;
    ImageView giftImage2Overlay;
    public boolean isGameRunning;
    private TextView blindLabelText;
    private View tableView;
    ImageView addFriendSlotTwo;
    private ImageView dealerTipButton;
    ProgressBar seat4Timer;
    ImageView addFriendSlotThree;
    ProgressBar progressBar5;
    ImageView addFriendSlotFour;
    private ImageView chatButton;
    ProgressBar loadingBar;
    ImageView addFriendSlotFive;
    private TextView potAmountText2;
    private ImageView betDecreaseButton;
    ProgressBar progressBar2;
    ImageView bonusImage;
    private ImageView dealerButton2;
    ProgressBar progressBar1;
    ImageView jokerCardImage;
    private ImageView seat1Highlight;
    RelativeLayout cardsCategoryLayout;
    private ImageView seat1Image1;
    private ImageView seat1Image2;
    public TextView pBonusText;
    private String betAmount = "";
    private String betType = "";
    private String gameType = "";
    /**
     * setVisibleSeats indexes this array from 0 to 9. Show and hide skip null entries.
     */
    ImageView[] seatCardViews = {cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7, cardView8, cardView9, cardView10};
    public String[] dealerDrawableNames;
    boolean isChatVisible;
    ImageView[] seatImages;
    public String lastActionType;
    public boolean isResultShown;
    public boolean isPbonusShown;
    public boolean isGiftShown;

    /**
     * Every step runs in sequence inside one try, so a throw leaves the remaining views and flags
     * unreset.
     */
    public void resetGameState()
    {
        try
        {
            logStep("updateResultTime");
            resetSeatTimersAndCards();
            hideCardViews();
            resetCountdownText("resultTime");
            resetBets("updateResultTime");
            hideDealtCards("updateResultTime");
            clearPlayerSlots();
            hideTableViews();
            resetTableViews();
            clearPot();
            reloadPlayersViews("reloadPlayersViews");
            cardsCategoryLayout.setVisibility(View.GONE);
            bonusImage.setVisibility(View.GONE);
            jokerCardImage.setVisibility(View.GONE);
            jokerText.setVisibility(View.GONE);
            jokerText.setText("");
            // This later call wins, so bonusImage ends up INVISIBLE and still takes its layout
            // space.
            bonusImage.setVisibility(View.INVISIBLE);
            blindImage.setImageResource(2131165302);
            blindLabelText.setText("BLIND");
            lastActionType = "";
            isResultShown = false;
            isGiftShown = false;
            isPbonusShown = false;

            actionButton.setVisibility(View.GONE);

            if(GameDataContainer.getInstance().getCoinsConvertDialog()!=null && GameDataContainer.getInstance().getCoinsConvertDialog().isShowing()){
                GameDataContainer.getInstance().getCoinsConvertDialog().dismiss();
            }

            if(GameDataContainer.getInstance().getTableThemesDialog()!=null && GameDataContainer.getInstance().getTableThemesDialog().isShowing()){
                GameDataContainer.getInstance().getTableThemesDialog().dismiss();
            }
            // indexValue 0 to 3 animates seat positions "2" to "5". Seat 1 is not animated.
            for(int indexValue=0; indexValue<4; indexValue++){
                animateSeatByPosition((indexValue+2)+"","in","updateResult");
            }
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * If both decodes return null, the drawable wraps a null bitmap. null is returned only when an
     * error is thrown.
     */
    public BitmapDrawable getBitmapDrawable(String seatId, int inSamplesize )
    {
        try
        {
            Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(appContext.getResources(),
                    2131166165, getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight(), inSamplesize);
            if(bitmap==null){
                // retry with a coarser sample size
                bitmap = CommonMethods.decodeSampledBitmapFromResource(appContext.getResources(),
                        2131166165, getWindowManager().getDefaultDisplay().getWidth(),
                        getWindowManager().getDefaultDisplay().getHeight(), inSamplesize+1);
            }

            return new BitmapDrawable(bitmap);
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Everything from the first "." on is dropped and the rest is lowercased, so "Rose.PNG" looks
     * up "rose". Pattern.quote is needed because split takes a regex, and a bare "." would match
     * every character. The result is 0 when appContext is null, when no drawable matches, or when
     * the name is null.
     */
    final int getDrawableId(String imageName){
        int drawableId = 0;
        try {
            String formattedImageName = (imageName.split(Pattern.quote(".")))[0];
            if (appContext != null) {
                drawableId = appContext.getResources().getIdentifier(formattedImageName.toLowerCase(),
                        "drawable", appContext.getPackageName());
            }
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return drawableId;
    }

    private void showChatLayout(Context context){
        hideLayoutWithAnimation(context,chatLayout);
    }

    /**
     * The flag is set first, so it holds even if dismissing the chat dialog fails. The pot and
     * dialog calls below sit outside the try, so their exceptions reach the caller.
     */
    public void onCardDistributionDone() {
        try {
            GameDataContainer.getInstance().isCardDistributionDone = true;
            if (AppDataContainer.getInstance().getGameChatDialog() != null && AppDataContainer.getInstance().getGameChatDialog().isShowing()) {
                AppDataContainer.getInstance().getGameChatDialog().dismiss();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        clearPot();
        clearSeatImages();
        potAmountText2.setText("0");
        GameDataContainer.getInstance().setAnteAmount(0);
        dismissOpenDialogs("update Result");
    }

    /**
     * Mode "1" selects dealerDrawableNames[0] and "3" selects [2]. The match is on the string, so
     * "01" selects nothing. If the name is not found, getIdentifier returns 0, and
     * setBackgroundResource(0) removes the background.
     */
    public void setTableBackgroundById(String mode)
    {
        try
        {
            for (int i = 0; i < dealerDrawableNames.length; i++)
            {
                if (mode.equalsIgnoreCase(""+(i+1)))
                {
                    int drawableId = appContext.getResources().getIdentifier(dealerDrawableNames[i], "drawable", appContext.getPackageName());
                    dealerButton2.setBackgroundResource(drawableId);
                    continue;
                }
            }
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Resetting rotation to 0 before turning by 180 makes the arrow always end at 180 degrees,
     * whatever its earlier state. bringToFront draws the layout above its siblings. The animation
     * runs on chatLayer, not on the layout passed in.
     */
    private void showLayoutWithAnimation(Context context, RelativeLayout layout) {
        try {
            isChatVisible = true;
            layout.setVisibility(View.VISIBLE);

            layout.bringToFront();

            arrowIcon.setRotation(0);
            arrowIcon.animate().rotationBy(180);

            Animation animation = AnimationUtils.loadAnimation(context,2130771998);
            chatLayer.startAnimation(animation);

        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * An unmatched type returns a new empty list without reading the custom-chat entity. For a
     * matching type, whatever the entity's getter returns is handed back directly.
     */
    public ArrayList<ChatMessageEntity> getCustomChatList(String messageType) {
        ArrayList<ChatMessageEntity> customChatList = new ArrayList<ChatMessageEntity>();
        CustomChatEntity customChatEntity = AppDataContainer.getInstance().getCustomChatEntity();
        if ("win".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getApproved();
        }else if ("lost".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getArchived();
        }else if ("sidewin".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getRejected();
        }else if ("sidelost".equalsIgnoreCase(messageType)) {
            customChatList = customChatEntity.getPending();
        }
        return customChatList;
    }
    /**
     * Titles are compared ignoring case. Any exception while scanning, such as a null name, yields
     * false.
     */
    private boolean hasAnimatedGift(String giftImageName){
        boolean isValid = false;
        try {
            for (int i=0; i < appData.getAnimatedGiftsList().size(); i++) {
                if (giftImageName.equalsIgnoreCase(appData.getAnimatedGiftsList().get(i).getTitle())) {
                    isValid=true;
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return isValid;
    }

    /**
     * seatCount "3" gives totalSeats 2, so indices 0 to 2 are shown and 3 to 9 hidden. "0" hides
     * all ten, and any value of 10 or more shows all ten. Null or empty input changes nothing.
     * Non-numeric input throws before any view is touched.
     */
    private void setVisibleSeats(String seatCount){
        try {
            if(seatCount!=null && !"".equalsIgnoreCase(seatCount)){
                int totalSeats = (Integer.parseInt(seatCount))-1;
                for (int i = 0; i < 10; i++) {
                    if (i <= totalSeats) {
                        showSeatCard(i);
                    } else {
                        hideSeatCard(i);
                    }
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }

    }

    private void hideSeatCard(int position){
        if(seatCardViews[position]!=null) {
            seatCardViews[position].setVisibility(View.INVISIBLE);
        }
    }

    private void showSeatCard(int position){
        if(seatCardViews[position]!=null) {
            seatCardViews[position].setVisibility(View.VISIBLE);
        }
    }

    /**
     * A table-gift entry that matches a seated player's name, ignoring case, copies its gift name
     * onto that player. If several entries match, the last one copied wins. Only an empty gift
     * name is skipped, so a null one is still copied. A null player name throws, and the remaining
     * players are then left unchanged.
     */
    public void attachGiftNamesToUsers() {
        try {
            ArrayList<PlayerSeatsData> playersPositions = GameDataContainer.getInstance().getUsersData();
            ArrayList<PlayerSeatsData> playersGifts = GameDataContainer.getInstance().getTablegifts();
            if(playersPositions!=null && playersPositions.size()>0 && playersGifts!=null && playersGifts.size()>0) {
                for (int i = 0; i < playersPositions.size(); i++) {
                    PlayerSeatsData playerSeatsDataP = playersPositions.get(i);
                    String userNameP = playerSeatsDataP.getPlayerName();
                    for (int j = 0; j < playersGifts.size(); j++) {
                        PlayerSeatsData playerSeatsDataG = playersGifts.get(j);
                        String userNameG = playerSeatsDataG.getPlayerName();
                        String giftName = playerSeatsDataG.getGiftName();
                        if (userNameP.equalsIgnoreCase(userNameG)) {
                            if(!"".equalsIgnoreCase(giftName)){
                                playerSeatsDataP.setGiftName(giftName);
                            }
                        }
                    }
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
    public void hideCardViews2() {
        try
        {
            hideSlot(addFriendSlotTwo);
            hideSlot(addFriendSlotThree);
            hideSlot(addFriendSlotFour);
            hideSlot(addFriendSlotFive);
        }
        catch (OutOfMemoryError | Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Any dialog still showing is dismissed before the stored one is replaced, so only one is
     * tracked at a time.
     */
    public void showBalanceErrorDialog(String errorMsg){
        if(AppDataContainer.getInstance().getBalanceErrorDialog()!=null && AppDataContainer.getInstance().getBalanceErrorDialog().isShowing()){
            AppDataContainer.getInstance().getBalanceErrorDialog().dismiss();
        }
        AppDataContainer.getInstance().setBalanceErrorDialog(new BalanceErrorDialog(getAppContext(),errorMsg));
    }
    /**
     * sessionId is refreshed only when login details are present. Otherwise the last stored value
     * is sent.
     */
    public static String buildGameUrl(String command)
    {
        if (appData.getLoginDetailsEntity() != null)
        {
            sessionId = AppDataContainer.getInstance().getLoginDetailsEntity().getSessionId();
        }
        return CommandBuilder.getInstance().ctMessage(appContext, gameId, sessionId,
                AppDataContainer.getInstance().getLoginDetailsEntity().getUserId(), command);
    }
    /**
     * The caller's object supplies only the card string and the player name. Seat and card views
     * come from the player record that GameDataContainer holds under that name. The string must be
     * longer than one character and is split on "~" if it has one, otherwise on ",", so "a~b~c"
     * and "a,b,c" both give three entries.
     */
    private void animateDealtCards(final PlayerSeatsData playerCards){
        try{
            if(playerCards!=null && playerCards.getUserCards()!=null && playerCards.getUserCards().length()>1) {
                final String[] cardsArray;
                String cards = playerCards.getUserCards();
                if(cards.contains("~")) {
                    cardsArray = (cards.split(Pattern.quote("~")));
                }else{
                    cardsArray = (cards.split(","));
                }
                final PlayerSeatsData playerSeatsData = GameDataContainer.getInstance().getPlayerData(playerCards.getPlayerName());
                final ImageView cardView1 = getCardView(playerSeatsData.getPlayerName(), 1, playerSeatsData.getSeatPosition());
                final ImageView cardView2 = getCardView(playerSeatsData.getPlayerName(), 2, playerSeatsData.getSeatPosition());
                final ImageView cardView3 = getCardView(playerSeatsData.getPlayerName(), 3, playerSeatsData.getSeatPosition());


                // The pivot is 1px in from the left edge and at the bottom edge of the view. Cards
                // 3, 2 and 1 run for 300, 450 and 600 ms, so card 3 settles first and card 1 last.
                RotateAnimation rotate3 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate3.setDuration(300);
                cardView3.startAnimation(rotate3);

                RotateAnimation rotate2 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate2.setDuration(450);
                cardView2.startAnimation(rotate2);

                RotateAnimation rotate1 = new RotateAnimation(-180f, 0f,
                        Animation.ABSOLUTE, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                rotate1.setDuration(600);
                cardView1.startAnimation(rotate1);

                // Handler() binds to the calling thread's Looper, so this method has to run on a
                // thread that has one, normally the UI thread.
                Handler handler = new Handler();
                // This runs 500 ms later, outside the surrounding try, so an exception from it is
                // not caught here. Card 1 is still rotating at that point, since its rotation
                // lasts 600 ms. Only the first three entries are drawn. With fewer entries the
                // remaining views keep their old image, and with no entries actionButton is not
                // hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(cardsArray!=null) {
                            Bitmap bm1 = null;
                            for (int i = 0; i < cardsArray.length; i++) {
                                if (i == 0) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[0] + ".png", appContext);
                                    cardView1.setImageBitmap(bm1);
                                    cardView1.setVisibility(View.VISIBLE);
                                }
                                if (i == 1) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[1] + ".png", appContext);
                                    cardView2.setImageBitmap(bm1);
                                    cardView2.setVisibility(View.VISIBLE);
                                }
                                if (i == 2) {
                                    bm1 = CommonMethods.getCardFromAsset("cards/" +
                                            cardsArray[2] + ".png", appContext);
                                    cardView3.setImageBitmap(bm1);
                                    cardView3.setVisibility(View.VISIBLE);
                                }
                                actionButton.setVisibility(View.GONE);
                            }
                        }
                    }
                },500);
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Seat 3 returns loadingBar and seat 4 returns seat4Timer. Positions outside 1 to 5, or
     * non-numeric input, return null.
     */
    public ProgressBar getProgressBarBySeat(String seatPosition){
        try {
            int pos = Integer.parseInt(seatPosition);
            if(pos==1){
                return progressBar1;
            }else if(pos==2){
                return progressBar2;
            }else if(pos==3){
                return loadingBar;
            }else if(pos==4){
                return seat4Timer;
            }else if(pos==5){
                return progressBar5;
            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return null;
    }
    public void showPbonusAnimation(final String timerTime) {
        try {
            if(pBonusHint!=null) {
                pBonusHint.setVisibility(View.VISIBLE);
                pBonusHint.setImageResource(0);
                pBonusIcon.setImageResource(0);
                pBonusIcon.setVisibility(View.INVISIBLE);
                pBonusText.setVisibility(View.INVISIBLE);

                pbonusAnimation = CommonMethods.getAnimatedDrawableFromMatrixSheet(this, "pbonusanim.png",
                        100, 18, 6, 3);
                pBonusHint.setImageDrawable(pbonusAnimation);
                pbonusAnimation.start();
                // After 3.5 s the icon and text are shown only if the player is eligible. The
                // lobby countdown starts in both branches, but only when pBonusHint was non-null.
                // This runnable is not covered by the surrounding try.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (CommonMethods.isEligibleForPbonus()) {
                            pBonusHint.setImageResource(0);
                            pBonusIcon.setImageResource(2131165726);
                            pBonusHint.setVisibility(View.INVISIBLE);
                            pBonusIcon.setVisibility(View.VISIBLE);
                            pBonusText.setVisibility(View.VISIBLE);
                        } else {
                            pBonusHint.setImageResource(0);
                            pBonusIcon.setImageResource(0);
                            pBonusHint.setVisibility(View.INVISIBLE);
                            pBonusIcon.setVisibility(View.INVISIBLE);
                            pBonusText.setVisibility(View.INVISIBLE);
                        }
                        LobbyActivity.getInstance().startCountdown(timerTime,"game");
                    }
                }, 3500);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Only "1" to "5" map to a layout. Any other value, including null, returns null.
     */
    private RelativeLayout getSeatLayout(String seatPosition, String action){
        try{
            RelativeLayout layout = null;

            if("1".equalsIgnoreCase(seatPosition)){
                layout = seatLayout1;
            }else if("2".equalsIgnoreCase(seatPosition)){
                layout = seatLayout2;
            }else if("3".equalsIgnoreCase(seatPosition)){
                layout = seatLayout3;
            }else if("4".equalsIgnoreCase(seatPosition)){
                layout = seatLayout4;
            }else if("5".equalsIgnoreCase(seatPosition)){
                layout = seatLayout5;
            }
            return layout;
        }catch (OutOfMemoryError|Exception e){
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }
    /**
     * Only the first of h, s, d, c found, in that order, is removed, and every copy of it goes.
     * For example "10h" gives "10", and "hs" gives "s". Null, empty or letter-free input returns
     * "".
     */
    public String stripSuitSymbol(String cardName){
        try {
            if(cardName!=null && !"".equalsIgnoreCase(cardName)) {
                if (cardName.contains("h")) {
                    cardName = cardName.replace("h", "");
                    return cardName.trim();
                } else if (cardName.contains("s")) {
                    cardName = cardName.replace("s", "");
                    return cardName.trim();
                } else if (cardName.contains("d")) {
                    cardName = cardName.replace("d", "");
                    return cardName.trim();
                } else if (cardName.contains("c")) {
                    cardName = cardName.replace("c", "");
                    return cardName.trim();
                }
            }
        }catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return "";
    }
    /**
     * Static gifts are searched before animated gifts, and the first description match, ignoring
     * case, wins. No match, or an exception from a null description, returns "".
     */
    public String getGiftImageName(String toGiftDesc){
        try {
            for (int i = 0; i < appData.getGiftDetailsList().size(); i++) {
                GiftEntity giftEntity = appData.getGiftDetailsList().get(i);
                String description = giftEntity.getDescription();
                if(description.equalsIgnoreCase(toGiftDesc)){
                    return giftEntity.getTitle();
                }
            }
            for (int i = 0; i < appData.getAnimatedGiftsList().size(); i++) {
                GiftEntity giftEntity = appData.getAnimatedGiftsList().get(i);
                String description = giftEntity.getDescription();
                if(description.equalsIgnoreCase(toGiftDesc)){
                    return giftEntity.getTitle();
                }
            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
        return "";
    }

    final void clearGiftViews() {
        try {
            for (int index = 0; index < seatImages.length; index++) {
                seatImages[index].setVisibility(View.INVISIBLE);
                seatImages[index].setBackgroundResource(0);
                seatImages[index].setImageDrawable(null);
                seatImages[index].setImageResource(0);
                seatImages[index].setBackgroundDrawable(null);
            }
            if (seatImages[0] != null) {
                seatImages[0].setImageResource(0);
                seatImages[0].setBackgroundDrawable(null);
                seatImages[0].setBackgroundResource(0);
                seatImages[0].setImageDrawable(null);
            }
            if (seatImages[1] != null) {
                seatImages[1].setImageResource(0);
                seatImages[1].setBackgroundDrawable(null);
                seatImages[1].setBackgroundResource(0);
                seatImages[1].setImageDrawable(null);
            }
            if (seatImages[2] != null) {
                seatImages[2].setImageResource(0);
                seatImages[2].setBackgroundDrawable(null);
                seatImages[2].setBackgroundResource(0);
                seatImages[2].setImageDrawable(null);
            }
            if (seatImages[3] != null) {
                seatImages[3].setImageResource(0);
                seatImages[3].setBackgroundDrawable(null);
                seatImages[3].setBackgroundResource(0);
                seatImages[3].setImageDrawable(null);
            }
            if (seatImages[4] != null) {
                seatImages[4].setImageResource(0);
                seatImages[4].setBackgroundDrawable(null);
                seatImages[4].setBackgroundResource(0);
                seatImages[4].setImageDrawable(null);
            }
            if (seatImages[5] != null) {
                seatImages[5].setImageResource(0);
                seatImages[5].setBackgroundDrawable(null);
                seatImages[5].setBackgroundResource(0);
                seatImages[5].setImageDrawable(null);
            }

            giftSlot1.setVisibility(View.GONE);
            bannerBackground.setVisibility(View.GONE);
            giftSlot3.setVisibility(View.GONE);
            giftSlot4.setVisibility(View.GONE);
            giftSlot5.setVisibility(View.GONE);

            giftSlot1.setImageResource(0);
            giftSlot1.setBackgroundDrawable(null);
            giftSlot1.setBackgroundResource(0);
            giftSlot1.setImageDrawable(null);

            bannerBackground.setImageResource(0);
            bannerBackground.setBackgroundDrawable(null);
            bannerBackground.setBackgroundResource(0);
            bannerBackground.setImageDrawable(null);

            giftSlot3.setImageResource(0);
            giftSlot3.setBackgroundDrawable(null);
            giftSlot3.setBackgroundResource(0);
            giftSlot3.setImageDrawable(null);

            giftSlot4.setImageResource(0);
            giftSlot4.setBackgroundDrawable(null);
            giftSlot4.setBackgroundResource(0);
            giftSlot4.setImageDrawable(null);

            giftSlot5.setImageResource(0);
            giftSlot5.setBackgroundDrawable(null);
            giftSlot5.setBackgroundResource(0);
            giftSlot5.setImageDrawable(null);

            // The gift sound stops only if every step above succeeded, because an earlier throw
            // skips it.
            MediaPlayerUtil.getInstance();
            MediaPlayerUtil.stopGiftsSound();

        }catch (OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * If dismissing fails, the trace is printed and a new dialog is still created. The method
     * returns early only if printing the trace throws.
     */
    public void showLeaveTablePopup(final ImageView imageView){
        try{
            if(GameDataContainer.getInstance().getLeaveTableDialog()!=null && GameDataContainer.getInstance()
                    .getLeaveTableDialog().isShowing()){
                GameDataContainer.getInstance().getLeaveTableDialog().dismiss();
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e2){
                CommonMethods.displayStackTrace(e2);
                return;
            }
        }
        try {
            AppDataContainer.getInstance().setLeaveTablePopup(new LeaveTableConfirmDialog(appContext, imageView));
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

}
