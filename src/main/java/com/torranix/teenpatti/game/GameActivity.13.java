package com.torranix.teenpatti.game;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.SummaryItem;
import com.torranix.teenpatti.dialogs.ReferDialog;
import com.torranix.teenpatti.game.dialogs.RoundInfo;
import com.torranix.teenpatti.game.dialogs.ActionInfo;
import com.torranix.teenpatti.game.entities.PlayerTable;
import com.torranix.teenpatti.image.ImageLoader;

import java.util.ArrayList;

public class GameActivity extends Activity {

    private static String[] avatarImageNames;
    public static Context appContext;
    public static String currentPlayerId = "";
    public static String baseUrl = "";
    public  static ImageView packButton;
    public static ImageView adImageView;
    public Button actionButton;
    public TextView waitingText;
    ImageView bannerBackground;
    ImageView bannerImage2;
    ImageView seat1CardBack;
    ImageView seat2CardBack;
    ImageView seat3CardBack;
    ImageView seat4CardBack;
    ImageView seat5CardBack;
    ProgressBar progressBar2,progressBar1,progressBar5;ProgressBar seat4Timer;
    ProgressBar loadingBar;
    public ImageView seat1Badge;
    public RelativeLayout tableLayout;
    public ImageView avatarImage1,avatarImage2;
    public ImageView seat1CardView1,seat1CardView2,seat1CardView3;
    private ImageView giftBoxImage;
    TextView  dealerLabel;
    TextView messageBanner;
    private	RelativeLayout seat5Container;
    private ImageView cardImage1;
    private RelativeLayout seat2Container,seat3Container;
    private RelativeLayout seat4Container;
    private ImageView bannerImage;
    private  ImageView dealerImage;
    private TextView potAmountText2,potAmountText;
    private ImageView seat2CardView1,seat2CardView2,seat2CardView3;
    private ImageView seat3CardView1,seat3CardView2,seat3CardView3;
    private ImageView seat4CardView1,seat4CardView2,seat4CardView3;
    private ImageView seat5CardView1,seat5CardView2,seat5CardView3,seat1Highlight;
    private ImageView seat2StatusIcon,seat3StatusIcon,seat4StatusIcon,seat5StatusIcon;
    private ImageView seat1Overlay,seat2RingView;
    public String lastActionType;
    private String maxPlayers,betType ="";
    private TextView statusText;
    TextView referenceText;
    private String gameType="";
    private String betAmount ="";
    private ImageLoader imageLoader;
    private String currentBet = "0";
    private String minBet;
    private String maxBet;
    RelativeLayout cardsCategoryLayout;
    private TextView blindText;
    private ImageView betDecreaseButton;

    boolean actionInProgress;

    /**
     * Fills a seat avatar from picId. An index inside the bundled list picks a drawable by name.
     * Any other numeric id is loaded as a remote picture. "NA", empty or null ids get the default
     * image. Every failure, including OutOfMemoryError, is logged and swallowed.
     */
    private void loadSeatAvatar(String seatno, String picId,String playerType, ImageView seatAvatarImageView){

        try{

            // The previous player's tag and picture are cleared before anything else, so an early
            // return or a caught exception leaves the view blank.
            seatAvatarImageView.setTag(null);
            seatAvatarImageView.setImageBitmap(null);
            int randomIndex = 0;
            // parseDouble accepts ids such as "3" or "3.0", and both give index 3. A long numeric
            // id such as "10001234567" is cast to Integer.MAX_VALUE, which is never a valid index,
            // so it falls into the remote branch. A non-numeric or null picId throws here, and the
            // view stays cleared.
            randomIndex = (int)Double.parseDouble(picId);
            avatarImageNames = CommonMethods.getImages(playerType);
            // Without a name list for this player type, only the default image can be shown.
            if(avatarImageNames == null){
                seatAvatarImageView.setImageResource(2131165949);
                CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                return;
            }
            // Players of type "g" always get a bundled avatar. The bounds check below is not
            // applied here, so picId must already index into avatarImageNames.
            if("g".equalsIgnoreCase(playerType)){
                seatAvatarImageView.setImageResource(getActivity().getResources().getIdentifier(avatarImageNames[randomIndex],
                        "drawable", getActivity().getPackageName()));
                CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                return;
            }

            try{
                // getIdentifier looks the avatar name up among this package's drawables.
                if((randomIndex >= 0)&&(randomIndex < avatarImageNames.length)) {
                    if (!"".equals(picId) && picId != null && !"NA".equalsIgnoreCase(picId)) {
                        seatAvatarImageView.setImageResource(getActivity().getResources().getIdentifier(avatarImageNames[randomIndex],
                                "drawable", getActivity().getPackageName()));
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    } else{
                        seatAvatarImageView.setImageResource(2131165949);
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    }
                }
                else{
                    // An id outside the bundled avatars is taken as a Facebook user id
                    if (!"".equals(picId) && picId != null && !"NA".equalsIgnoreCase(picId)&& !"null".equals(picId)) {
                        // The URL is stored as the view tag before the load starts, so the view
                        // records which picture it is waiting for.
                        String finalUrl = "https://graph.facebook.com/"+picId +"/picture?type=large&width=210&height=210";
                        seatAvatarImageView.setTag(finalUrl);
                        imageLoader.loadWithType(finalUrl, (Activity) appContext,seatAvatarImageView,"game");
                    } else{
                        seatAvatarImageView.setImageResource(2131165949);
                        CommonMethods.setCornerBitmap(seatAvatarImageView,"game");
                    }
                }
            }catch(OutOfMemoryError oem){
                oem.printStackTrace();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }


        }catch(OutOfMemoryError | Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    public void resetCardBacks(){
        seat1CardBack.setImageResource(2131165554);
        seat2CardBack.setImageResource(2131165554);
        seat3CardBack.setImageResource(2131165554);
        seat4CardBack.setImageResource(2131165554);
        seat5CardBack.setImageResource(2131165554);
    }

    /**
     * Seat positions "1" to "5" each map to one timer bar and one indicator view, and the pairing
     * does not follow the field names. The timer goes GONE while the indicator goes INVISIBLE and
     * keeps its space. A null name, an unknown player or any other position changes nothing.
     */
    public void hideSeatTimer(String playerName)
    {
        try{
            if(playerName != null){
                PlayerSeatsData playerSeat = GameDataContainer.getInstance().getPlayerData(playerName);
                if(playerSeat != null){
                    String seatPosition = playerSeat.getSeatPosition();
                    if((seatPosition != null)&&(!"".equalsIgnoreCase(seatPosition))){
                        if("1".equalsIgnoreCase(seatPosition)){
                            progressBar1.setVisibility(View.GONE);
                            progressBar1.clearAnimation();
                            seat1Badge.setVisibility(View.INVISIBLE);  }
                        else if("2".equalsIgnoreCase(seatPosition)){
                            progressBar2.setVisibility(View.GONE);
                            progressBar2.clearAnimation();
                            seat2RingView.setVisibility(View.INVISIBLE);     }
                        else if("3".equalsIgnoreCase(seatPosition)){
                            loadingBar.setVisibility(View.GONE);
                            loadingBar.clearAnimation();
                            dealerImage.setVisibility(View.INVISIBLE);}
                        else if("4".equalsIgnoreCase(seatPosition)){
                            seat4Timer.setVisibility(View.GONE);
                            seat4Timer.clearAnimation();
                            seat1Highlight.setVisibility(View.INVISIBLE);    }
                        else if("5".equalsIgnoreCase(seatPosition)){
                            progressBar5.setVisibility(View.GONE);
                            progressBar5.clearAnimation();
                            giftBoxImage.setVisibility(View.INVISIBLE);     }
                    }
                }
            }
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * The event log runs before validation, and its failure is caught on its own so the invite
     * still proceeds. No dialog is made unless both the table id and the game id are set and are
     * not the text "null".
     */
    public void sendInvite(){

        try {

            try {

                UserEventLog.getInstance().sendUserActionsToServer(GameActivity.appContext, "FTUE", "InviteFrndBtn");

            }catch (Exception e){
                CommonMethods.displayStackTrace(e);
            }


            String tableId = GameDataContainer.getInstance().getTableID();
            String gameId = GameDataContainer.getInstance().getGameID();

            if(tableId == null || "".equalsIgnoreCase(tableId) || "null".equalsIgnoreCase(tableId)){
                return;
            }

            if (gameId == null || "".equalsIgnoreCase(gameId) || "null".equalsIgnoreCase(gameId)){
                return;
            }

            // The dialog is kept in AppDataContainer so other code can reach it.
            ReferDialog referDialog = new ReferDialog(GameActivity.appContext, 1, "game", tableId, gameId, betType, maxPlayers, currentPlayerId, betAmount);
            AppDataContainer.getInstance().setReferDialog(referDialog);

        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }

    }

    /**
     * Only one overlay shows at a time, because all others are cleared first.
     */
    public void showOverlay(View seatContainer,ImageView playerSeatView){
        clearOverlays();
        seatContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each call posts its own hide 2 s later, even when the message is empty. Two messages shown
     * 1.5 s apart therefore leave the second one visible for only 0.5 s.
     */
    public void showMessage(final String message,String imagepath){
        if(message != null && !"".equalsIgnoreCase(message)){
            messageBanner.setVisibility(View.VISIBLE);
            messageBanner.setText(""+message);
            messageBanner.setBackgroundResource(2131165507);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(messageBanner != null){
                    messageBanner.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * The banner shows only when both betType and betAmount are set. The two classic keys get
     * display titles and any other type is shown as is. It hides after 5 s.
     */
    public void showJoinedMessage(){
        try{
            if((betType != null && (!"".equalsIgnoreCase(betType)))&&(betAmount != null && (!"".equalsIgnoreCase(betAmount)))){

                String title = betType;
                if("classiclimit".equalsIgnoreCase(betType)){
                    title = "Classic";
                } else if("classicnolimit".equalsIgnoreCase(betType)){
                    title = "Classic No Limit";
                }
                messageBanner.setVisibility(View.VISIBLE);
                messageBanner.setText("You joined "+title +" game type,Bet - "+CommonMethods.getFormattedAmount(betAmount));
                messageBanner.setBackgroundResource(2131165507);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageBanner.setVisibility(View.GONE);

                    }
                }, 5000);

            }
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

    public void showSwitchTableDialog(Context context){
        RoundInfo roundInfoDialog = new RoundInfo(context);
        AppDataContainer.getInstance().setSwitchTableDialog(roundInfoDialog);
    }

    /**
     * Seat "1" is handled as the current player's own seat: it has its action button, text and
     * card category, and no seat container.
     */
    public void updatePlayerAction(String seatNumber, Context context, String actionType){
        Integer seatpos = 0;
        if((seatNumber != null)&&(!"".equalsIgnoreCase(seatNumber))){
            seatpos = Integer.parseInt(seatNumber);
        }
        PlayerSeatsData currentPlayerSeat = GameDataContainer.getInstance().getPlayerData(currentPlayerId);
        // On any "packed" action, while the current player is seated, the shown bet resets to the
        // seat's min bet. When that is empty it falls back to the table min bet, then to
        // betAmount. The value finally chosen must be numeric, or parseDouble throws.
        if("packed".equalsIgnoreCase(actionType) && currentPlayerSeat != null){
            String tmpBet="0";

            tmpBet = currentPlayerSeat.getMinBet();
            if("".equalsIgnoreCase(tmpBet)){
                tmpBet = GameDataContainer.getInstance().getMinBet();
                if("".equalsIgnoreCase(tmpBet)){
                    tmpBet = betAmount;
                }
                else
                    tmpBet = GameDataContainer.getInstance().getMinBet();
            }
            currentBet = tmpBet;
            potAmountText2.setText(CommonMethods.getFormatedAmount(Double.parseDouble(tmpBet),CommonMethods.getCurrentLocale(GameActivity.appContext),"game"));
        }

        RelativeLayout seatContainer = null;
        ImageView cardImage1View = null;
        ImageView cardImage2View = null;
        ImageView cardImage3View = null;
        TextView actualUserActionText = blindText;
        ImageView seatNoOverlayImage = seat2StatusIcon;

        if("1".equalsIgnoreCase(seatNumber)){
            actualUserActionText = blindText;
            cardImage1View= seat1CardView1;
            cardImage2View= seat1CardView2;
            cardImage3View= seat1CardView3;
            actualUserActionText.bringToFront();
        }
        else if("2".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat2StatusIcon;
            seatContainer = seat2Container;
            cardImage1View= seat2CardView1;
             cardImage2View= seat2CardView2;
             cardImage3View= seat2CardView3;
            seatContainer.bringToFront();
        }else if("3".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat3StatusIcon;
            seatContainer = seat3Container;
            cardImage1View= seat3CardView1;
            cardImage2View= seat3CardView2;
            cardImage3View= seat3CardView3;
            seatContainer.bringToFront();
        }
        else if("4".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat4StatusIcon;
            seatContainer = seat4Container;
            cardImage1View= seat4CardView1;
            cardImage2View= seat4CardView2;
            cardImage3View= seat4CardView3;
            seatContainer.bringToFront();

        }else if("5".equalsIgnoreCase(seatNumber)){
            seatNoOverlayImage = seat5StatusIcon;
            seatContainer = seat5Container;
            cardImage1View= seat5CardView1;
             cardImage2View= seat5CardView2;
             cardImage3View= seat5CardView3;
            seatContainer.bringToFront();

        }

        if("packed".equalsIgnoreCase(actionType)){

            // The previous lastActionType is passed, because this method does not update it.
            animateButtons(cardImage1View,cardImage2View,cardImage3View,seatNumber,lastActionType);

            if("1".equalsIgnoreCase(seatNumber)){
                actionButton.setVisibility(View.INVISIBLE);

                actualUserActionText.setText(context.getResources().getString(2131558702));
                actualUserActionText.setTextColor(context.getResources().getColor(2131034321));

                actualUserActionText.setBackgroundResource(2131166252);
                actualUserActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceText.getTextSize());
                actualUserActionText.setGravity(Gravity.CENTER);
                actualUserActionText.setVisibility(View.VISIBLE);

                // currentPlayerSeat must be non-null whenever seat "1" packs, because it is read
                // here without a check.
                setShowButtonsState("disable",currentPlayerSeat.getShowBtnType(), currentPlayerSeat.getShowBtnStatus());

                if((currentPlayerSeat.getUserCards() != null) && (!"".equalsIgnoreCase(currentPlayerSeat.getUserCards()))){
                    cardsCategoryLayout.setVisibility(View.VISIBLE);
                }
            }
            else{
                // Other seats animate out and switch their status icon instead of using the action
                // text.
                animateSeatByPosition(seatNumber,"out","createPackText");
                seatNoOverlayImage.setImageResource(2131165890);
            }
        }
        else if("seen".equalsIgnoreCase(actionType)){

            seatNoOverlayImage.setImageResource(2131165891);

            // The three cards pulse in turn. Each scales to 120% around its centre in 300 ms and
            // back again (REVERSE with one repeat), each starting 150 ms after the previous one.
            // The ripple therefore ends at 300 + 2 × 300 = 900 ms.
            ScaleAnimation animation1 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation1.setStartOffset(0);
            animation1.setRepeatMode(ScaleAnimation.REVERSE);
            animation1.setDuration(300);
            animation1.setRepeatCount(1);
            cardImage1View.startAnimation(animation1);

            ScaleAnimation animation2 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation2.setStartOffset(150);
            animation2.setRepeatMode(ScaleAnimation.REVERSE);
            animation2.setDuration(300);
            animation2.setRepeatCount(1);
            cardImage2View.startAnimation(animation2);

            ScaleAnimation animation3 = new ScaleAnimation(
                    1.0f,1.2f,1.0f,1.2f,
                    ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
            animation3.setStartOffset(300);
            animation3.setRepeatMode(ScaleAnimation.REVERSE);
            animation3.setDuration(300);
            animation3.setRepeatCount(1);
            cardImage3View.startAnimation(animation3);
        }
    }

    /**
     * Empty table values fall back to betAmount. The current bet returns to "0" and the show
     * buttons are disabled.
     */
    public void resetBets(String usernamePlayer){

        minBet = GameDataContainer.getInstance().getMinBet();
        maxBet = GameDataContainer.getInstance().getMinBet();

        if("".equalsIgnoreCase(minBet)){
            minBet = betAmount;
        }

        if("".equalsIgnoreCase(maxBet)){
            maxBet = betAmount;
        }

        currentBet = "0";
        setShowButtonsState("disable","show","disable");

    }

    /**
     * The toast uses a single-line custom TextView, centred on screen. Any failure is only
     * printed.
     */
    public static void showToastMessage(Context context) {
        try {
            TextView view = new TextView(context);
            view.setText(""+context.getResources().getString(2131558447));
            view.setSingleLine(true);
            Toast toast = Toast.makeText(context,""+view.getText().toString(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            view.setBackgroundResource(2131165489);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Side-show timeline: at 0 ms both boxes slide in over 300 ms and the win sound starts. At
     * 1200 ms the overlay closes, the sound stops and the cards are revealed. At 1700 ms the win
     * dialog opens for the current player if they won.
     */
    public void showSideShowWinner(final PlayerTable winnerModel,final String resultEndType){
        try{
            getActivity().hideDealtCards("updateSideShowWinnerDetails");
            // The pot amount travels in getRoomCode(). It passes through a double, so "1500"
            // reaches the formatter as "1500.0".
            if((winnerModel.getRoomCode() != null)&&(!"".equalsIgnoreCase(winnerModel.getRoomCode()))){
                double potAmt = Double.parseDouble(winnerModel.getRoomCode());
                potAmountText.setText(CommonMethods.getFormattedAmount(""+potAmt));
            }

            int[] screenWH = CommonMethods.getScreenWidthAndHeight(this);
            int screenWidth = screenWH[0];
            int screenHeight = screenWH[1];

            final RelativeLayout sideShowView = (RelativeLayout)findViewById(2131232704);
            sideShowView.setVisibility(View.VISIBLE);
            sideShowView.setBackgroundColor(appContext.getResources().getColor(2131034318));

            final RelativeLayout winnerBox1 = (RelativeLayout)findViewById(2131232155);
            final ImageView winnerPic1 = (ImageView)findViewById(2131232154);
            final TextView winnerText = (TextView)findViewById(2131232156);
            winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100604));
            // Names longer than 8 characters are cut to 8, because the filter also applies to
            // setText.
            winnerText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            winnerText.setBackgroundColor(appContext.getResources().getColor(com.mbridge.msdk.R.color.black));

            final RelativeLayout winnerBox2 = (RelativeLayout)findViewById(2131232158);
            final ImageView winnerPic2 = (ImageView)findViewById(2131232157);
            final TextView winnerText2 = (TextView)findViewById(2131232159);
            winnerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131100604));
            winnerText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            winnerText2.setBackgroundColor(appContext.getResources().getColor(com.mbridge.msdk.R.color.black));

            ImageView sideShowImageView1 = (ImageView)findViewById(2131231870);

            // Each box is 60% of the screen width and a third of its height, so 1920x1080 gives
            // 1152 x 360. Its picture is then 20% by 80% of that, 230 x 288.
            RelativeLayout.LayoutParams leftBoxParams = (RelativeLayout.LayoutParams)winnerBox1.getLayoutParams();
            leftBoxParams.width = (int)(0.6f*screenWidth);
            leftBoxParams.height = screenHeight/3;

            winnerBox1.setLayoutParams(leftBoxParams);

            RelativeLayout.LayoutParams rightBoxParams = (RelativeLayout.LayoutParams)winnerBox2.getLayoutParams();
            rightBoxParams.width =  (int)(0.6f*screenWidth);
            rightBoxParams.height =  screenHeight/3;

            winnerBox2.setLayoutParams(rightBoxParams);

            MediaPlayerUtil mediaPlayer = MediaPlayerUtil.getInstance();
            mediaPlayer.playWinSound(appContext,2131492886);

            RelativeLayout.LayoutParams pic1Params = (RelativeLayout.LayoutParams)winnerPic1.getLayoutParams();
            pic1Params.width = (int)(0.20f*leftBoxParams.width);
            pic1Params.height = (int)(0.80f*leftBoxParams.height);
            winnerPic1.setLayoutParams(pic1Params);

            // Both pictures share one LayoutParams object, so any later change to it resizes both
            // boxes' pictures together.
            winnerPic2.setLayoutParams(pic1Params);

            // The default image goes in first, so a box still has a picture if the avatar load
            // returns early or fails.
            winnerPic1.setImageResource(2131165949);
            winnerPic2.setImageResource(2131165949);

            CommonMethods.setCornerBitmap(winnerPic1,"game");
            CommonMethods.setCornerBitmap(winnerPic2,"game");

            sideShowView.getLayoutParams();
            RelativeLayout.LayoutParams sideShowParams = (RelativeLayout.LayoutParams)sideShowImageView1.getLayoutParams();
            sideShowParams.width = (int)(0.6f*screenWidth);

            // Box 1 starts one own width to the left and box 2 one width to the right. Both slide
            // into place in 300 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,-1.0f,TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            winnerBox1.startAnimation(animation);

            TranslateAnimation animationL = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animationL.setDuration(300);
            winnerBox2.startAnimation(animationL);
            sideShowView.bringToFront();

            sideShowView.bringToFront();
            winnerBox1.setVisibility(View.VISIBLE);
            winnerBox2.setVisibility(View.VISIBLE);
            // The drawable may be null. It is still set as background, and only a non-null one is
            // started.
            AnimationDrawable animation2 = CommonMethods.showSideShowAnimation(appContext);
            sideShowImageView1.setBackgroundDrawable(animation2);
            if(animation2 != null){
                animation2.start();
            }

            final ArrayList<PlayerSeatsData> winnerList = winnerModel.getPlayers();
            GameDataContainer.getInstance().getUsersData();

            int  playersCount = winnerList.size();
            // Only the first two entries of getPlayers() fill the boxes. Each one must also be
            // present in GameDataContainer, because its seat data is read from there.
            for (int pl = 0; pl < playersCount; pl++) {
                if(pl == 0){
                    PlayerSeatsData player1 = winnerList.get(pl);
                    PlayerSeatsData winPlayer1 = GameDataContainer.getInstance().getPlayerData(player1.getPlayerName());
                    loadSeatAvatar(winPlayer1.getSeatPosition(),winPlayer1.getPicID(),winPlayer1.getPlayerType(),winnerPic1);
                    winnerText.setText(winPlayer1.getPlayerName());
                }
                if(pl == 1){
                    PlayerSeatsData player2 = winnerList.get(pl);
                    PlayerSeatsData winPlayer2 = GameDataContainer.getInstance().getPlayerData(player2.getPlayerName());
                    loadSeatAvatar(winPlayer2.getSeatPosition(),winPlayer2.getPicID(),winPlayer2.getPlayerType(),winnerPic2);
                    winnerText2.setText(winPlayer2.getPlayerName());
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sideShowView.setVisibility(View.GONE);
                    winnerBox1.clearAnimation();
                    winnerBox2.clearAnimation();
                    MediaPlayerUtil mediaPlayer = MediaPlayerUtil.getInstance();
                    mediaPlayer.stopWinnerSound();
                    int size = winnerList.size();
                    for (int i = 0; i < size; i++) {
                        // The winner is the entry whose player name matches
                        // winnerModel.getGameType(). For a "sideShow" result, an empty string is
                        // passed in place of getTableName().
                        if(winnerList.get(i).getPlayerName().equalsIgnoreCase(winnerModel.getGameType())){
                            if("sideShow".equalsIgnoreCase(resultEndType)){
                                showWinAnimation(winnerList.get(i),resultEndType,"",winnerModel.getGameType());
                            }
                            else{
                                showWinAnimation(winnerList.get(i),resultEndType,winnerModel.getTableName(),winnerModel.getGameType());
                            }
                            hideSeatTimer(winnerModel.getGameType());
                        }
                        // The current player's own cards are animated, and every other player's
                        // cards are revealed.
                        if(winnerList.get(i).getPlayerName().equalsIgnoreCase(currentPlayerId)){
                            animateDealtCards(winnerList.get(i));
                        }
                        else{
                            revealPlayerCards(winnerList.get(i),"sideShow",winnerModel.getGameType());
                        }
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The win dialog first closes any chat suggestions or themes dialog
                            // that is showing. The rate status is "yes" only when the current
                            // player won the side show.
                            if(currentPlayerId.equalsIgnoreCase(winnerModel.getGameType())){
                                ArrayList<SummaryItem> summaryList = getCustomChatList("sidewin");
                                if(GameDataContainer.getInstance().getTableChatSuggestions() != null
                                        && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                                    GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                                }
                                if(GameDataContainer.getInstance().getTableThemesDialog() != null
                                        && GameDataContainer.getInstance().getTableThemesDialog().isShowing()){
                                    GameDataContainer.getInstance().getTableThemesDialog().dismiss();
                                }
                                ActionInfo menuDialog = new ActionInfo(appContext,1,summaryList, tableLayout, "sideshow win");
                                GameDataContainer.getInstance().setTableChatSuggestions(menuDialog);
                                AppPrefsUtils.getInstance(appContext).setRateStatus("yes");

                            }
                            else{
                                AppPrefsUtils.getInstance(appContext).setRateStatus("no");
                            }

                        }
                    }, 500);

                    // The lost dialog opens at once, before the delayed win check runs.
                    // lastActionType becomes "sshow" only on this losing path.
                    if(!currentPlayerId.equalsIgnoreCase(winnerModel.getGameType())){
                        ArrayList<SummaryItem> summaryList = getCustomChatList("sidelost");
                        if(GameDataContainer.getInstance().getTableChatSuggestions() != null
                                && GameDataContainer.getInstance().getTableChatSuggestions().isShowing()){
                            GameDataContainer.getInstance().getTableChatSuggestions().dismiss();
                        }
                        ActionInfo menuDialog = new ActionInfo(appContext,1,summaryList, tableLayout, "sideshow lost");
                        GameDataContainer.getInstance().setTableChatSuggestions(menuDialog);


                        logEvent("updateSideShowWinnerDetails");
                        lastActionType = "sshow";
                    }

                }
            }, 1200);
        }catch(OutOfMemoryError oem){
            CommonMethods.displayStackTrace(oem);
        }
        catch(Exception ex){
            CommonMethods.displayStackTrace(ex);
        }
    }

}
