/*
 * Shows a table leaderboard as a full-height panel on the left edge of the screen, with one row
 * per entry of an OptionGroup, a countdown clock, and a refresh request sent over the connection
 * at a fixed interval. The constructor calls setupDialog, which sizes the window, calls populate
 * and schedules the refresh. populate starts the countdown, then builds each row: it points the
 * row fields at that row's views and calls loadAvatar and bindRow, which work through those
 * fields. The scheduler and latest refresh task are static, so each new dialog cancels the
 * previous dialog's refresh. Dismissing the dialog cancels its own refresh and countdown, and
 * addDialog and removeDialog keep the registered instance in GameDataContainer.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.OptionGroup;
import com.torranix.teenpatti.game.entities.SeatStatusInfo;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A dialog whose row views are rebuilt on each populate call and whose refresh task lives on a
 * scheduler shared by all instances.
 */
public class TableLeaderboardDialog extends AppDialog {

    /**
     * prefNickName is the nickname the refresh task sends on each run. loginType holds the
     * subtitle of the row being built, and loadAvatar reads it.
     */
    String prefNickName,loginType;
    /**
     * rowLayout is reassigned for every row in populate, so bindRow styles only the row inflated
     * last.
     */
    RelativeLayout rowLayout,leftPanel;
    /**
     * Set once in setupDialog from CommonMethods.getScreenWidthAndHeight. Every size and margin in
     * this class is a fraction of these two values.
     */
    int screenHeight,screenWidth;
    LinearLayout playerList;
    /**
     * Drawable names for the current loginType. loadAvatar indexes into this array with the
     * numeric avatar value.
     */
    String []images;
    /**
     * These view fields, like those on the next lines, are overwritten for each inflated row.
     * loadAvatar and bindRow must run inside the same loop pass that assigned them.
     */
    private ImageView seatIcon,headerImage;
    private RelativeLayout infoLayout,timerLayout;
    TextView nameText,amountText,betText,titleText,timerText;
    ImageView avatarView,frameImage;
    ProgressBar progressBar;
    /**
     * Static, and replaced by every new dialog instance in its constructor.
     */
    static ImageLoader imageLoader;
    Context context;
    /**
     * Refresh period in seconds from the app data. A value of 0 skips scheduling, so no refresh
     * message is sent.
     */
    int refreshSeconds;
    CountDownTimer countDownTimer;
    GameDataContainer gameData;
    OptionGroup tableInfo;
    /**
     * Expected as hours, minutes and seconds strings, in that order. startTimer reads them only
     * for some titles.
     */
    String []timerValues;
    /**
     * Created lazily by the first dialog that schedules a refresh, then reused by later instances.
     */
    static ScheduledExecutorService scheduler;
    /**
     * The most recently scheduled refresh across all instances. setupDialog cancels it before
     * scheduling a new one, so only one refresh loop runs at a time.
     */
    static ScheduledFuture<?> refreshTask;
    /**
     * The task this instance scheduled. Dismissing an older dialog cancels only its own task, so
     * it cannot stop a newer dialog's refresh held in refreshTask.
     */
    private ScheduledFuture<?> ownRefreshTask;

    /**
     * context and tableInfo must be stored before setupDialog runs, because setupDialog reads both
     * when it populates the rows.
     */
    public TableLeaderboardDialog(@NonNull Context context, OptionGroup tableInfo) {
        super(context);
        this.context =context;
        gameData = GameDataContainer.getInstance();
        this.tableInfo = tableInfo;
        imageLoader = new ImageLoader(context);
        setupDialog();
    }

    /**
     * Fills the text of the current row from entry position. If the entry's tip matches the stored
     * user code, ignoring case, the row gets highlight colours; otherwise it gets grey ones. An
     * empty or null code on either side skips styling, and the row keeps its layout defaults.
     */
    private void bindRow(int position, final ArrayList<SeatStatusInfo> listDatas) {
        try {
            final String count = String.valueOf(listDatas.get(position).getCount());
            final String amount = listDatas.get(position).getNote();
            final String profileId =  listDatas.get(position).getTip();
            final String prefProfileId =  AppPrefsUtils.getInstance(context).getUserCode();
            final String pos =  listDatas.get(position).getLabel();
            if (count != null) {
                nameText.setText(count);
            }
            try {
                // The length filter is applied during setText. A label such as "123456789" is
                // shown as "12345678".
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(8);
                betText.setFilters(FilterArray);
                if (pos != null) {
                    betText.setText(pos);

                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (amount != null) {
                // The raw amount string is displayed only after CommonMethods.getFormattedAmount
                // has formatted it.
                String formattedAmount = CommonMethods.getFormattedAmount(amount);
                amountText.setText(formattedAmount);
            }
            // The position check always passes for rows built by populate. The two code checks
            // keep an empty stored code from matching an empty tip.
            if ((position >= 0) && (profileId != null && !"".equals(profileId)) && (prefProfileId != null && !"".equals(prefProfileId))) {
                if (prefProfileId.equalsIgnoreCase(profileId)) {
                    if (nameText != null) {
                        nameText.setBackgroundResource(R.drawable.bg_tp_player_name);
                    }

                    if (rowLayout != null) {
                        rowLayout.setBackgroundResource(R.drawable.tp_tp_bg);
                    }
                    if(amountText != null){
                        amountText.setTextColor(context.getResources().getColor(R.color.market_top_text_color));
                    }
                    if(nameText!= null){
                        nameText.setTextColor(context.getResources().getColor(R.color.market_game_rate));
                    }
                }else {
                    if(nameText != null){
                        nameText.setBackgroundResource(R.drawable.pop_up_grey_bg);
                    }

                    if (rowLayout != null) {
                        rowLayout.setBackgroundResource(R.drawable.tp_tp_grey_bg);
                    }
                    if(amountText != null){
                        amountText.setTextColor(context.getResources().getColor(R.color.bet_value));
                    }
                    if(nameText!= null){
                        nameText.setTextColor(context.getResources().getColor(R.color.market_top_text_color));
                    }
                }

            }
        }catch (Exception e){
            // An exception stops the row part-way through. Fields set before the failure keep
            // their values.
            CommonMethods.displayStackTrace(e);
        }
    }
    private void setupDialog(){
        try {
            // The title feature must be requested before setContentView, because Android rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
           setContentView(R.layout.dialog_tp_leaderboard);
            Window window = getWindow();
            int []dimens = CommonMethods.getScreenWidthAndHeight(context);
            screenWidth = dimens[0];
            screenHeight = dimens[1];

            // The width wraps the panel's content and the height fills the screen. With LEFT
            // gravity below, the dialog sits against the left edge.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight );

            window.setGravity(Gravity.LEFT);
            window.setBackgroundDrawableResource(R.color.market_dialog_bg_top);
            // Tapping outside the dialog or pressing back dismisses it, which runs the dismiss
            // listener below and stops the timers.
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            leftPanel = findViewById(R.id.left_panel);
            playerList = findViewById(R.id.player_list);
            ScrollView scrollList = findViewById(R.id.scroll_list);
            titleText = findViewById(R.id.title_text);
            headerImage = findViewById(R.id.chart_bg);
            timerText = findViewById(R.id.count_text);
            ImageView timerImage = findViewById(R.id.timer_clock);
            timerLayout = findViewById(R.id.timer_pannel);
            headerImage.bringToFront();
            refreshSeconds = AppDataContainer.getInstance().getLdEntity().getRefreshInterval();
            // populate must come after screenWidth and screenHeight are set above, because it
            // sizes every row from them.
            populate(tableInfo);

            RelativeLayout.LayoutParams leftPanelParams = (RelativeLayout.LayoutParams) leftPanel.getLayoutParams();
            // On a 1920×1080 screen the panel is (int)(1920×0.18) = 345 px wide and 1080 px high.
            // Rows in populate use the same width fraction.
            leftPanelParams.width  = (int) (screenWidth * 0.180f);
            leftPanelParams.height = screenHeight;
            leftPanel.setLayoutParams(leftPanelParams);
            leftPanel.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams timerPanelParams = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();
            timerPanelParams.width  =leftPanelParams.width;
            // On a 1080 px screen the timer panel is (int)(1080×0.092) = 99 px high.
            timerPanelParams.height = (int) (screenHeight * 0.092f);
            timerPanelParams.topMargin= (int) (screenHeight * 0.010f);
            timerPanelParams.leftMargin= (int) (screenWidth * 0.009f);
            timerPanelParams.rightMargin= (int) (screenWidth * 0.009f);
            timerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            timerLayout.setLayoutParams(timerPanelParams);

            RelativeLayout.LayoutParams headerImageParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
            headerImageParams.width  = (int) (screenWidth * 0.057f);
            headerImageParams.height= (int) (screenHeight * 0.111f);
            headerImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The negative margin pulls the header image above the top edge. On a 1080 px screen
            // it is (int)-21.6 = -21 px.
            headerImageParams.topMargin= (int) - (screenHeight * 0.020f);
            headerImageParams.leftMargin= (int) (screenWidth * 0.009f);
            headerImage.setLayoutParams(headerImageParams);
            headerImage.setImageResource(R.drawable.trop_image_tp_background);

            RelativeLayout.LayoutParams titleTextParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            titleTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The left margin equals the header image's width fraction, so the title starts beside
            // the image instead of under it.
            titleTextParams.leftMargin= (int) (screenWidth * 0.057f);
            titleText.setLayoutParams(titleTextParams);
            titleText.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams timerTextParams = (RelativeLayout.LayoutParams) timerText.getLayoutParams();
            timerTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            timerTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Same offset as the title, so the countdown text lines up with it.
            timerTextParams.leftMargin= (int) (screenWidth * 0.057f);
            timerText.setGravity(Gravity.CENTER);
            timerText.setLayoutParams(timerTextParams);

            // Cancels only this instance's task. cancel(false) lets a send that is already running
            // finish.
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try{
                        if (ownRefreshTask != null) {
                            ownRefreshTask.cancel(false);
                        }
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
           try {
               // A task left by an earlier instance is cancelled first, so the stored nickname of
               // a closed dialog is not sent alongside this dialog's.
               if(refreshTask != null){
                   refreshTask.cancel(false);
               }
               // scheduleAtFixedRate rejects a period of zero or less. Zero is skipped here; a
               // negative value would throw and be caught below.
               if (refreshSeconds != 0) {
                   final Runnable runnable = new Runnable() {
                       public void run() {
                           // The runnable runs on the scheduler thread and reads prefNickName on
                           // every run, so it sends whatever value populate set most recently.
                           if (prefNickName != null && context != null) {
                               try {
                                   String messageToSend = CommandBuilder.getInstance().prtMessage(prefNickName);
                                   ConnectionManager.getInstance().sendMessage(messageToSend);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                       }
                   };
                   if (scheduler == null) {
                       scheduler = Executors.newSingleThreadScheduledExecutor();
                   }
                   // The first send comes after one full period. With refreshSeconds 30, messages
                   // go out at 30 s, 60 s, 90 s, and so on.
                   refreshTask = scheduler.scheduleAtFixedRate(runnable, refreshSeconds, refreshSeconds, TimeUnit.SECONDS);
                   ownRefreshTask = refreshTask;
               }
           }
           catch (Exception e){
               CommonMethods.displayStackTrace(e);
           }

            applyAnimation(1);
            applyImmersiveModeAndShowDialog(this,context);
        }
        catch (OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);

        }
    }
    /**
     * Rebuilds the whole list from a new OptionGroup. It restarts the countdown, clears the old
     * rows and inflates one row per item. Null items make size() throw; by then the countdown has
     * started and the list has been cleared.
     */
    public void populate(OptionGroup tpLeaderBoardScreenDto){
        try{
            String title;
            ArrayList<SeatStatusInfo> listDatas = new ArrayList<>();
            title = tpLeaderBoardScreenDto.getTitle();
            listDatas = tpLeaderBoardScreenDto.getItems();
            timerValues = tpLeaderBoardScreenDto.getValues();
            if(title != null){
                // The title is displayed in upper case. startTimer gets the original text, and it
                // compares that text ignoring case.
                titleText.setText(title.toUpperCase());
            }
            startTimer(timerValues,title);
            if(playerList != null){
                // Old rows are removed first, so calling populate again replaces the list instead
                // of adding duplicates.
                playerList.removeAllViews();
            }
                // Becomes true once the signed-in user's row is seen, which locks prefNickName to
                // that row's choice.
                boolean ownRowFound = false;
                String ownCode = AppPrefsUtils.getInstance(context).getUserCode();
                for (int i = 0; i < listDatas.size(); i++) {
                    // The context must be an Activity. Any other context throws here, and the
                    // exception is caught at the end of the method.
                    LayoutInflater layoutInflater = (LayoutInflater) ((Activity) context).getLayoutInflater();
                    View view = layoutInflater.inflate(R.layout.item_seat_status, null);
                    betText = (TextView) view.findViewById(R.id.bet_text);
                    nameText = (TextView) view.findViewById(R.id.name_text);
                    amountText = (TextView) view.findViewById(R.id.amount_text);
                    avatarView = (ImageView) view.findViewById(R.id.chip_icon);
                    frameImage = (ImageView) view.findViewById(R.id.chip_frame);
                    frameImage.setBackgroundResource(R.drawable.yellow_circle_background);
                    rowLayout = (RelativeLayout) view.findViewById(R.id.row_layout);
                    infoLayout = (RelativeLayout)view.findViewById(R.id.info_layout);
                    seatIcon = (ImageView) view.findViewById(R.id.seat_icon);
                    progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                    // The progress bar starts hidden. loadAvatar shows it only while a remote
                    // picture loads.
                    progressBar.setVisibility(View.GONE);
                    seatIcon.setImageResource(R.drawable.trop_icon);

                    RelativeLayout.LayoutParams seatIconParams = (RelativeLayout.LayoutParams) seatIcon.getLayoutParams();
                    // On 1920×1080 the seat icon is 57×54 px, with a 109 px left margin.
                    seatIconParams.width = (int) (screenWidth * 0.030f);
                    seatIconParams.height = (int) (screenHeight * 0.050f);
                    seatIconParams.leftMargin = (int) (screenWidth * 0.057f);
                    seatIcon.setLayoutParams(seatIconParams);

                    playerList.addView(view);

                    RelativeLayout.LayoutParams rowLayoutParams = (RelativeLayout.LayoutParams) rowLayout.getLayoutParams();
                    rowLayoutParams.width = (int) (screenWidth * 0.180f);
                    // On a 1080 px screen each row is (int)(1080×0.16) = 172 px high, with 10 px
                    // margins above and below.
                    rowLayoutParams.height  = (int) (screenHeight * 0.160f);
                    rowLayoutParams.topMargin  = (int) (screenHeight * 0.010f);
                    rowLayoutParams.bottomMargin  = (int) (screenHeight * 0.010f);
                    rowLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    rowLayoutParams.leftMargin  = (int) (screenWidth * 0.009f);
                    rowLayoutParams.rightMargin  = (int) (screenWidth * 0.009f);
                    rowLayout.setLayoutParams(rowLayoutParams);

                    RelativeLayout.LayoutParams infolayoutParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                    infolayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    infolayoutParams.height  = (int) (screenHeight * 0.150f);
                    infolayoutParams.topMargin  = (int) (screenHeight * 0.037f);
                    infolayoutParams.leftMargin  = (int) (screenWidth * 0.007f);
                    infoLayout.setLayoutParams(infolayoutParams);
                    infoLayout.bringToFront();

                    RelativeLayout.LayoutParams avatarViewParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
                    avatarViewParams.width = (int) (screenWidth * 0.052f);
                    avatarViewParams.height  = (int) (screenHeight * 0.092f);
                    avatarView.setLayoutParams(avatarViewParams);

                    RelativeLayout.LayoutParams betTextParams = (RelativeLayout.LayoutParams) betText.getLayoutParams();
                    betTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    betTextParams.height  = ViewGroup.LayoutParams.WRAP_CONTENT;
                    betTextParams.topMargin= (int) (screenHeight * 0.009f);
                    betText.setLayoutParams(betTextParams);

                    RelativeLayout.LayoutParams nameTextParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
                    nameTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    nameTextParams.height  = (int) (screenHeight * 0.055f);
                    nameTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    nameTextParams.topMargin= (int) (screenHeight * 0.010f);
                    nameTextParams.leftMargin= (int) (screenWidth * 0.018f);
                    nameText.setLayoutParams(nameTextParams);

                    // loginType is a field that loadAvatar reads next, so it must be set before
                    // that call. The subtitle of the signed-in user's row, or else of the last
                    // row, decides which nickname the refresh task sends.
                    loginType = listDatas.get(i).getSubtitle();
                    // The row's tip is compared with the stored user code, ignoring case, to find
                    // the signed-in user's row.
                    boolean ownRow = ownCode != null && ownCode.equalsIgnoreCase(listDatas.get(i).getTip());
                    if (ownRow || !ownRowFound) {
                        // The OR-assignment keeps ownRowFound true once any row has matched.
                        ownRowFound |= ownRow;
                        // A subtitle of "s" (any case) selects one stored nickname. Any other
                        // value, including null, selects the guest nickname.
                        if(loginType != null && "s".equalsIgnoreCase(loginType)){
                            prefNickName =  AppPrefsUtils.getInstance(context).getPrefFBNickName();
                        }else{
                            prefNickName =  AppPrefsUtils.getInstance(context).getPrefGuestNickName();
                        }
                    }
                    // loadAvatar must run before bindRow and after loginType is set, because it
                    // reads loginType through the images lookup.
                    loadAvatar(i,listDatas);
                    bindRow(i,listDatas);

            }

        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }

    }

    @Override
    public void addDialog() {
        // Registers this instance in the shared GameDataContainer, replacing any dialog that was
        // registered before.
        gameData.setTableLeaderBoardDialog(this);
    }

    @Override
    public void removeDialog() {
        // Acts on whichever dialog is registered, which may not be this one. Dismissing it runs
        // that dialog's listener, which cancels its refresh and countdown.
        if (null != gameData.getTableLeaderBoardDialog() && gameData.getTableLeaderBoardDialog().isShowing()) {
            gameData.getTableLeaderBoardDialog().dismiss();
        }
        gameData.setTableLeaderBoardDialog(null);
    }

    /**
     * Replaces any running countdown with one built from timerValues. Only the titles "global" and
     * "amateur", in any case, get a non-zero duration. The clock shows hours, minutes and seconds
     * on each one-second tick.
     */
    private void startTimer(final String[] timerValues, final String titleValue){
        try{
            if(countDownTimer != null){
                // Cancelling first keeps two countdowns from writing to timerText at the same
                // time.
                countDownTimer.cancel();
            }
            if(timerValues != null && timerValues.length > 0  && titleValue != null &&
                    !"".equalsIgnoreCase(titleValue) && timerValues != null && timerValues.length >0) {

               int  hrs = 0,min = 0,sec = 0;
               if(titleValue != null && ("global".equalsIgnoreCase(titleValue) || "amateur".equalsIgnoreCase(titleValue))){
                    // At least three numeric entries are needed. Fewer entries or non-digit text
                    // throws, and the exception is caught below with no countdown started.
                    hrs = Integer.parseInt(timerValues[0]);
                    min = Integer.parseInt(timerValues[1]);
                    sec = Integer.parseInt(timerValues[2]);
                }
                int time = 0;
                if(timerValues != null && ("global".equalsIgnoreCase(titleValue) || "amateur".equalsIgnoreCase(titleValue))){
                    // Values "1", "30" and "5" give 3600 + 1800 + 5 = 5405 seconds.
                    time = (hrs * 3600) + (min * 60) + sec;
                }
                // For any other title, time stays 0. The countdown finishes at once without a
                // tick, and timerText keeps its previous text.
                countDownTimer = new CountDownTimer(time * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        long seconds = millisUntilFinished / 1000;
                        if(titleValue != null && ("global".equalsIgnoreCase(titleValue) || "amateur".equalsIgnoreCase(titleValue))) {
                            // Hours are shown in full, so 90000 s remaining displays as
                            // 25:00:00. 5405 s displays as 01:30:05.
                            String textHours = String.format("%02d", seconds / 3600);
                            // Minutes are taken modulo 60, so 5405 s gives 90 % 60 = 30.
                            String textMin = String.format("%02d", seconds / 60 % 60);
                            String textSec = String.format("%02d", seconds % 60);
                            timerText.setText(textHours + ":" + textMin + ":" + textSec);
                        }
                    }

                    // Nothing happens at the end, so the text stays at the last tick's value.
                    public void onFinish() {

                    }
                };countDownTimer.start();



            }
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Sets the avatar for one row. A negative position gets the dealer image. Otherwise the
     * entry's title is read as a number: an in-range index picks a bundled drawable, and any other
     * value is treated as an id for a remote picture.
     */
    private void loadAvatar(int position,ArrayList<SeatStatusInfo> listDatas) {
        try {
            if (position < 0) {
                avatarView.setImageResource(R.drawable.dealer);
                CommonMethods.setCornerBitmap(avatarView, "game");
            }
            else {
                String imageURL = listDatas.get(position).getTitle();
                // A title that is not numeric, such as "NA" or an empty string, throws here, and
                // the row keeps its layout's default image. A large id such as "12345678901234"
                // casts to 2147483647, so it takes the remote branch below.
                int avatarVal = (int)Double.parseDouble(imageURL);
                // The drawable list depends on loginType, which populate sets for this row just
                // before the call.
                images = CommonMethods.getImages(loginType);
                if (images == null) {
                    return;
                }
                if ("g".equalsIgnoreCase(loginType)) {
                    // For the "g" login type the index is used without a range check. An
                    // out-of-range value throws and is caught at the end of the method.
                    int identifier = GameActivity.getInstance().getResources().getIdentifier(images[avatarVal], "drawable", LobbyActivity.getInstance().getPackageName());
                    avatarView.setImageResource(identifier);
                    CommonMethods.setCornerBitmap(avatarView, "game");
                } else {
                    // Only an index inside the drawable list picks a bundled image. Anything
                    // outside it falls through to the remote path.
                    if(avatarVal >= 0 && avatarVal < (images.length)){
                        if ("".equals(imageURL) || imageURL == null || "NA".equalsIgnoreCase(imageURL)){
                            avatarView.setImageResource(R.drawable.dealer);
                            CommonMethods.setCornerBitmap(avatarView, "game");
                        }else{
                            int identifier = GameActivity.getInstance().getResources().getIdentifier(images[avatarVal], "drawable", LobbyActivity.getInstance().getPackageName());
                            avatarView.setImageResource(identifier);
                            CommonMethods.setCornerBitmap(avatarView, "game");
                        }
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if ("".equals(imageURL) || imageURL == null || "NA".equalsIgnoreCase(imageURL) || "null".equals(imageURL)){
                            avatarView.setImageResource(R.drawable.dealer);
                            CommonMethods.setCornerBitmap(avatarView, "game");
                        } else {
                            // The raw title string, not the parsed number, becomes the picture id
                            // in a 210×210 profile-picture request.
                            String url = "https://graph.facebook.com/" + imageURL + "/picture?type=large&width=210&height=210";
                            avatarView.setTag(url);
                            progressBar.setVisibility(View.VISIBLE);
                            avatarView.bringToFront();
                            // The progress bar is stored as a tag under the avatar's own view id,
                            // next to the URL tag set above. The loader gets the same bar, so it
                            // can hide it when loading ends.
                            avatarView.setTag(avatarView.getId(),progressBar);
                            imageLoader.loadWithTypeAndProgress(url, (Activity) context, avatarView, "game", progressBar);
                        }
                    }
                }
            }
        }
        catch (OutOfMemoryError outOfMemoryError){
            CommonMethods.displayStackTrace(outOfMemoryError);
        }
        catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

}
