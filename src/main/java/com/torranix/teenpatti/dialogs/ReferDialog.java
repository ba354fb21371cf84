/*
 * Builds the refer-a-friend and invite-to-table dialog, choosing its layout, size and controls
 * from the source string given to the constructor. The constructor wires a ServicePresenter with
 * this dialog as its ServiceView and then runs initDialog, which lays out and shows the window and
 * attaches the click handlers. For sources other than game and InviteTable, a redeem form submits
 * the typed code through the presenter. The ServiceView callbacks write status text into that
 * form, and showMessage sends the redeem payload over the lobby channel. handleBonusResponse
 * applies the server's answer, while addDialog and removeDialog keep this instance in
 * AppDataContainer so the handlers can dismiss it.
 */
package com.torranix.teenpatti.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.dialogs.control.RequestListener;
import com.torranix.teenpatti.dialogs.control.ServicePresenter;
import com.torranix.teenpatti.dialogs.control.ServiceView;
import com.torranix.teenpatti.message.handlers.PpInfoAckHandler;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

public class ReferDialog extends AppDialog implements ServiceView {
    /**
     * Holds the host layout's width at index 0 and its height at index 1. initDialog reads it to
     * size the window, and the delayed sizing step reads it again to size the share panel.
     */
    private int[] screenSize;
    /**
     * Bet shown in table share messages; it stays 0 when betDetails is null, empty or not a
     * number.
     */
    int betAmount=0;
    /**
     * The redeem form views below are looked up only for sources other than game and InviteTable,
     * so for those two sources they stay null.
     */
    EditText codeInput;
    TextView statusText;
    RelativeLayout buttonPanel, contentPanel;
    Button redeemButton;
    AppDataContainer appData;
    Context context;
    /**
     * Presenter that receives the redeem submission; it is built with this dialog as its view.
     */
    RequestListener redeemController;
    /**
     * Opens the refer friends dialog when a table source takes the Facebook path.
     */
    public DialogOpener tableInviteHandler;
    /**
     * Looked up only for the game source.
     */
    ImageView gameInviteIcon;

    /**
     * The source string selects the variant: lobby gets the full-screen lobby layout and any other
     * value gets the table layout. tableId, tableCode, pokerVariant and tabletitle only feed the
     * table share messages, and betAmount is parsed into the bet field.
     */
    public ReferDialog(@NonNull Context context,int themeResId, final String source,final String tableId,final String tableCode,final String pokerVariant,final String invitedBy,final String tabletitle,String betAmount) {
        super(context,themeResId);
        this.context = context;
        appData = AppDataContainer.getInstance();
        redeemController = new ServicePresenter(this);
        tableInviteHandler=AppDialogOpener.getInstance();
       initDialog(context,source,tableId,tableCode,pokerVariant,invitedBy,tabletitle,betAmount);
    }



    @Override
    public void addDialog() {
        appData.setReferDialog(this);
    }

    /**
     * Every step runs inside one catch for Exception and OutOfMemoryError, so a failure at any
     * point is only logged and leaves the dialog partly built.
     */
    public void initDialog(Context context, final String source,final String tableId, final String tableCode, final String pokerVariant, String invitedBy, final String tabletitle,String betDetails){
        try {
            // Dismisses a previously registered refer dialog first, so an earlier one does not
            // stay open beneath this one.
            if (appData.getReferDialog() != null && appData.getReferDialog().isShowing()) {
                appData.getReferDialog().dismiss();
            }

            ImageView closeIcon, whatsAppIcon, faceBookIcon, moreIcon;

            Window window = this.getWindow();
            // The lobby measures its menu layout; every other source logs an analytics event and
            // measures GameActivity's table layout instead.
            if ("lobby".equalsIgnoreCase(source)) {
                screenSize = CommonMethods.getScreenWidthAndHeight(context, LobbyActivity.getInstance().getMenuLayout());
            } else {
                CommonMethods.createGoogleAnalyticsEvent(context, "GT_invite_friends_popup", "GT_invite_friends_popup", "GT_invite_friends_popup", null);
                screenSize = CommonMethods.getScreenWidthAndHeight(context,GameActivity.getInstance().tableLayout);
            }
            final int width = screenSize[0];
            final int height = screenSize[1];
            // The table variant is 70 percent of the measured width; for example, a width of 1920
            // gives 1344.
            int contentWidth = (int) (width * 0.7F);

            if ("lobby".equalsIgnoreCase(source)) {
                setContentView(R.layout.refer_dialog_lobby);
                // The lobby variant fills the whole measured area and drops the dim behind it.
                window.setLayout(width, height);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            setContentView(R.layout.refer_dialog_table);
            window.setLayout(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        window.setBackgroundDrawableResource(R.color.refer_dialog_window_bg);
        // The window is fullscreen and can't be cancelled by touch or Back, so the icons' handlers
        // are what dismiss it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        applyImmersiveModeAndShowDialog(this, context);


            try {
                // Only the lobby variant bumps the popup counter and stops the lobby auto-start
                // timer.
                if ("lobby".equalsIgnoreCase(source)) {
                    if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                        AppDataContainer.getInstance().autoGameStartPopupCounter++;
                        LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "referDialog");
                    }
                }
                // Parses the value and then truncates it toward zero, so 250.75 becomes 250; a bad
                // number is logged and leaves betAmount at 0.
                if (betDetails!=null && !"".equalsIgnoreCase(betDetails))
                this.betAmount=(int)(Double.parseDouble(betDetails));

            }catch (Exception e){
                CommonMethods.displayStackTrace(e);
            }


            final RelativeLayout moreAppslayout = (RelativeLayout) findViewById(R.id.moreAppslayout);
            closeIcon = (ImageView) findViewById(R.id.close_icon);

                whatsAppIcon = (ImageView) findViewById(R.id.whatsapp_icon);
                faceBookIcon = (ImageView) findViewById(R.id.facebook_icon);
                moreIcon = (ImageView) findViewById(R.id.more_icon);
            final RelativeLayout imagelayout = (RelativeLayout) findViewById(R.id.imageslayout);
                // Other sources leave gameInviteIcon null, which is why the sizing step below
                // touches it only for game.
                if ("game".equalsIgnoreCase(source)) {
                    gameInviteIcon = (ImageView) findViewById(R.id.game_invite_icon);
                }

            // Sizing waits 100 ms so that imagelayout has been laid out and reports a real height
            // instead of 0. Each share icon's width is then set to that row height.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        whatsAppIcon.getLayoutParams().width = imagelayout.getHeight();
                        faceBookIcon.getLayoutParams().width = imagelayout.getHeight();
                        moreIcon.getLayoutParams().width = imagelayout.getHeight();
                        whatsAppIcon.requestLayout();
                        faceBookIcon.requestLayout();
                        moreIcon.requestLayout();
                        if ("game".equalsIgnoreCase(source)) {
                            gameInviteIcon.getLayoutParams().width = imagelayout.getHeight();
                            gameInviteIcon.requestLayout();
                        } else {
                            // Non-game sources, InviteTable included, widen the share panel to 83
                            // percent of the measured width; for example, 1920 gives 1593 after
                            // truncation.
                            RelativeLayout.LayoutParams referLayoutParams = (RelativeLayout.LayoutParams) moreAppslayout.getLayoutParams();
                            referLayoutParams.width=(int)(width * 0.83F);;
                            referLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            moreAppslayout.setLayoutParams(referLayoutParams);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            }, 100);
            // The user code from preferences; the lobby share handlers capture it and pass it as
            // their first argument.
            String referCodeTxt = AppPrefsUtils.getInstance(context).getUserCode();
                String bonusStr = "";

            // Table sources get no redeem form and no bonus text; the else branch builds both.
            if ("game".equalsIgnoreCase(source)||"InviteTable".equalsIgnoreCase(source)) {

            } else {
                    final TextView shortdescription = (TextView) findViewById(R.id.lds);
                    final TextView referCode = (TextView) findViewById(R.id.refercodetxt);
                this.buttonPanel   =(RelativeLayout) findViewById(R.id.button_panel);
                this.contentPanel   =(RelativeLayout) findViewById(R.id.refer_layout);
                this.statusText   =(TextView) findViewById(R.id.status_text);


                redeemButton   =(Button) findViewById(R.id.redeem_button);
                    codeInput   =(EditText) findViewById(R.id.code_input);
                    // Input goes through AlphaKeyListner, is capped at 8 characters and forced to
                    // upper case, and uses the Done action with no full-screen extract editor.
                    codeInput.setKeyListener(new CommonMethods.AlphaKeyListner());
                    codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});
                    codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                    referCode.setText(""+ AppPrefsUtils.getInstance(context).getUserReferCode());
                // The status line starts hidden; the ServiceView callbacks make it visible.
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                //TO Redeem the code

                redeemButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CommonMethods.createGoogleAnalyticsEvent(context, "FC_RF_Redeem", "FC_RF_Redeem", "FC_RF_Redeem",null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                            // Hands the typed code and the user's own refer code to the presenter.
                            redeemController.submit(codeInput.getText().toString(), referCode.getText().toString());
                        }
                    });


                String bonusText = "";
                try {
                    // The bonus comes from the CardInfo entry that matches the player's table
                    // code; if the entity list, the settings or the code is missing, it stays
                    // empty.
                    ArrayList<CardInfo> CardInfoEntities = AppDataContainer.getInstance().getLRDDetailsEntity();
                    GameSettings entity = AppDataContainer.getInstance().getPlayerinfoDetailsEntity();
                    String TableCode = "";
                    if (entity != null && CardInfoEntities != null) {
                        TableCode = entity.getTableCode();
                    }
                    CardInfo pokerInfoEntity = null;
                    if (TableCode != null && TableCode.length() > 0 && CardInfoEntities != null)
                        pokerInfoEntity = PpInfoAckHandler.getInstance().findCardInfo(TableCode, CardInfoEntities);

                    if (pokerInfoEntity != null) {
                        // The value read from getImageUrl is treated as the bonus and parsed as a
                        // number below.
                        bonusText = pokerInfoEntity.getImageUrl();
                    }

                    if (bonusText != null && !"".equalsIgnoreCase(bonusText)) {
                        // Truncates to int before locale formatting, so 500.0 becomes 500. A
                        // non-numeric value throws and is logged, which leaves both the
                        // description and the button state unset.
                        bonusStr = CommonMethods.getFormatedAmount((int) (Double.parseDouble(bonusText)), CommonMethods.getCurrentLocale(context), "ReferDialog");
                    } else {
                        bonusStr = "";
                    }
                    // With no bonus, the sentence keeps both separating spaces around an empty
                    // amount.
                    shortdescription.setText(context.getResources().getString(R.string.refer_text_before_bonus) + " " + bonusStr + " " +
                            context.getResources().getString(R.string.refer_text_after_bonus));

                        //TO check bonus is collection is completed or not
                        if (MainActivity.getInstance() != null){
                            // A stored status of collected for the current user disables the form;
                            // any other value enables it.
                            String bonuscollectionresponse = AppPrefsUtils.getInstance(context).getUserBonusStatus(MainActivity.getInstance().userSession.getUserId());
                            if ("collected".equalsIgnoreCase(bonuscollectionresponse)) {
                                redeemButton.setClickable(false);
                                redeemButton.setEnabled(false);
                                redeemButton.setAlpha(0.5f);
                                codeInput.setEnabled(false);
                                codeInput.setHint("Bonus claimed");
                            } else {
                                redeemButton.setClickable(true);
                                redeemButton.setEnabled(true);
                                redeemButton.setAlpha(1);
                                codeInput.setEnabled(true);
                            }

                    }
                }catch (OutOfMemoryError | Exception e){
                    CommonMethods.displayStackTrace(e);
                    }
                    Button copyButton=(Button) findViewById(R.id.copy_button);
                    copyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                            CommonMethods.createGoogleAnalyticsEvent(context, "FC_RF_code_copy", "FC_RF_code_copy", "FC_RF_code_copy",null);
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the refer code from preferences under the label ref_code, not
                            // the text shown in the view.
                            ClipData clip = android.content.ClipData.newPlainText("ref_code", AppPrefsUtils.getInstance(context).getUserReferCode());
                            clipboard.setPrimaryClip(clip);
                            CommonMethods.displayToast(context,"Copied to Clipboard!");
                        }
                    });
                }

                // Dismisses the dialog before branching, and for the lobby also cancels the shared
                // start-game timer.
                faceBookIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if ("game".equalsIgnoreCase(source)||"InviteTable".equalsIgnoreCase(source)) {
                                CommonMethods.createGoogleAnalyticsEvent(context, "GT_FB_invite_icon", "GT_FB_invite_icon", "GT_FB_invite_icon",null);
                            } else
                                CommonMethods.createGoogleAnalyticsEvent(context, "FC_RF_FB_icon", "FC_RF_FB_icon", "FC_RF_FB_icon",null);
                            if (appData.getReferDialog() != null && appData.getReferDialog().isShowing()) {
                                appData.getReferDialog().dismiss();
                            }
                            if ("lobby".equalsIgnoreCase(source)) {
                                if (LobbyActivity.getInstance() != null)
                                    LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "referDialogClose");
                            }
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                            if (context != null) {
                                PlayerAccount loginDetails = AppDataContainer.getInstance().getLoginDetailsEntity();
                                String soundEnabled = loginDetails != null ? loginDetails.getSoundEnabled() : "";
                                // When the login entity's sound flag is yes, a CommonDialog with
                                // the Facebook login message is stored as the app's error dialog
                                // and no share happens. A missing login entity counts as not yes.
                                if ("yes".equalsIgnoreCase(soundEnabled)) {
                                    AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(context, 1, context.getResources().getString(R.string.refer_fb_login_needed)));
                                } else {
                                    if (appData.getReferDialog() != null && appData.getReferDialog().isShowing()) {
                                        appData.getReferDialog().dismiss();
                                    }
                                    // Table sources reopen the refer friends dialog for the game
                                    // table; every other source starts FBActivity with refer set
                                    // to true and referFrom set to the source.
                                    if ("game".equalsIgnoreCase(source)||"InviteTable".equalsIgnoreCase(source)) {
                                        tableInviteHandler.showReferFriendsDialog(context, "gametable");

                                    } else {
                                        Intent intent = new Intent(context, FBActivity.class);
                                        intent.putExtra("refer", "true");
                                        intent.putExtra("referFrom", source);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                });
                // A final copy of bonusStr, so the anonymous share listeners can capture it.
                final String bonusAmount = bonusStr;
                whatsAppIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        // Only the game source sends a table invite; InviteTable, like the lobby,
                        // falls through to the refer-code share.
                        if ("game".equalsIgnoreCase(source)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "GT_WA_invite_icon", "GT_WA_invite_icon", "GT_WA_invite_icon",null);
                            String inviteToTableMessage = CommandBuilder.getInstance().inviteToTableMessage(tableId, tableCode);
                            // The invite goes to the server only while the channel is connected,
                            // but the WhatsApp share runs either way.
                            if (ConnectionManager.getInstance().isChannelConnected()) {
                                ConnectionManager.getInstance().sendMessage(inviteToTableMessage);
                            }
                            // Table IDs that start with PT, such as PT42, use the PT share image
                            // and the PTinvitation tag. Any other ID, or null, uses the invite
                            // table image and InviteToTable.
                            String imgurl = ((tableId != null) && (tableId.startsWith("PT"))) ? AppProperties.pTableShareImage : AppProperties.inviteTableShareImage;
                            String shareFrom = ((tableId != null) && (tableId.startsWith("PT"))) ? "PTinvitation" : "InviteToTable";

                            // The bet text reads 250, @ Vegas Teen Patti. when betAmount is 250.
                            ShareUtils.getInstance(context).whatsappshare(context, tableId, tabletitle, "wants you to join", pokerVariant, "-", "Bet", ReferDialog.this.betAmount + ", @ Vegas Teen Patti.", imgurl, "whatsapp", AppProperties.deeplinkURL, shareFrom, "game");

                        } else {
                            CommonMethods.createGoogleAnalyticsEvent(context, "FC_RF_WA_icon", "FC_RF_WA_icon", "FC_RF_WA_icon",null);
                            // The refer share passes the user code, the formatted bonus and the
                            // refer code from preferences.
                            ShareUtils.getInstance(context).whatsappshare(context, referCodeTxt, "", context.getResources().getString(R.string.refer_share_text_1), bonusAmount, "",
                                    context.getResources().getString(R.string.refer_share_text_2), AppPrefsUtils.getInstance(context).getUserReferCode(), AppProperties.referShareImage, "whatsapp", AppProperties.deeplinkURL, "Refer Friend", "lobby");
                        }
                    }
                });
                // Follows the same branches as the WhatsApp handler but calls moreshare with an
                // empty channel name.
                moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        if ("game".equalsIgnoreCase(source)) {
                            CommonMethods.createGoogleAnalyticsEvent(context, "GT_More_invite_icon", "GT_More_invite_icon", "GT_More_invite_icon",null);
                            MediaPlayerUtil.getInstance();
                            MediaPlayerUtil.playButtonClickSound(context, 1);
                            String inviteToTableMessage = CommandBuilder.getInstance().inviteToTableMessage(tableId, tableCode);
                            if (ConnectionManager.getInstance().isChannelConnected()) {
                                ConnectionManager.getInstance().sendMessage(inviteToTableMessage);
                            }
                            String imgurl = ((tableId != null) && (tableId.startsWith("PT"))) ? AppProperties.pTableShareImage : AppProperties.inviteTableShareImage;
                            String shareFrom = ((tableId != null) && (tableId.startsWith("PT"))) ? "PTinvitation" : "InviteToTable";

                            ShareUtils.getInstance(context).moreshare(context, tableId, tabletitle, "wants you to join", pokerVariant, "-", "Bet", ReferDialog.this.betAmount + ", @ Vegas Teen Patti.", imgurl, "", AppProperties.deeplinkURL, shareFrom, "game");

                        } else {
                            CommonMethods.createGoogleAnalyticsEvent(context, "FC_RF_More_icon", "FC_RF_More_icon", "FC_RF_More_icon",null);
                            ShareUtils.getInstance(context).moreshare(context, referCodeTxt, "", context.getResources().getString(R.string.refer_share_text_1), bonusAmount, "",
                                    context.getResources().getString(R.string.refer_share_text_2), AppPrefsUtils.getInstance(context).getUserReferCode(), AppProperties.referShareImage, "", AppProperties.deeplinkURL, "Refer Friend", "lobby");
                        }
                    }
                });

            // The game source also logs an FTUE close event, and a failure there is only logged.
            // Every source then logs the generic close event and dismisses the registered dialog;
            // the lobby also cancels the start-game timer.
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("game".equalsIgnoreCase(source)){
                        CommonMethods.createGoogleAnalyticsEvent(context,"GT_invite_popup_close", "GT_invite_popup_close", "GT_invite_popup_close",null);
                        try {
                            UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "InviteFrndPopupClose");
                        } catch (Exception e){
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                    CommonMethods.createGoogleAnalyticsEvent(context,"FC_RF_close_button", "FC_RF_close_button", "FC_RF_close_button",null);
                    if (appData.getReferDialog() != null && appData.getReferDialog().isShowing()) {
                        appData.getReferDialog().dismiss();
                    }
                    if ("lobby".equalsIgnoreCase(source)) {
                        if (LobbyActivity.getInstance() != null)
                            LobbyActivity.getInstance().cancelTimer(MyApplication.startGameTimer, "referDialogClose");
                    }
                }
            });


        }catch(OutOfMemoryError | Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
    /**
     * Shows the refer_code_own message; like the other status callbacks, it uses statusText, which
     * only the redeem form variant looks up.
     */
    @Override
    public void showError() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(context.getResources().getString(R.string.refer_code_own));
        resizePanels(statusText);
    }
    /**
     * When the status line is visible, reweights the panels 1.2 to 0.8, so the content panel takes
     * 60 percent of the shared height and the button panel 40 percent. These weights apply only
     * inside a LinearLayout parent, and a hidden status line leaves the sizes unchanged.
     */
    public void resizePanels(TextView statusText) {
        try {
            if (statusText.getVisibility() == View.VISIBLE) {
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.2f));
                buttonPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.8f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void removeDialog() {
        appData.setReferDialog(null);
    }

    /**
     * Shows the refer_code_empty message in the status line.
     */
    @Override
    public void showLoading() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(context.getResources().getString(R.string.refer_code_empty));
        resizePanels(statusText);
    }

    /**
     * Shows the refer_code_length message in the status line.
     */
    @Override
    public void hideLoading() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(context.getResources().getString(R.string.refer_code_length));
        resizePanels(statusText);
    }

    /**
     * INVISIBLE hides the status text but keeps its space, so the panel weights stay as they were.
     * The buildRefCode payload is sent over MainActivity's channel only when the payload, the
     * activity and the channel all exist.
     */
    @Override
    public void showMessage(String message) {
        statusText.setVisibility(View.INVISIBLE);
        String payload = ServerMessageBuilder.getInstance().buildRefCode(message);

        if (payload != null && MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
            LobbyMessageSender.sendMessage(payload, MainActivity.getInstance().getChannelFuture());
        }

    }

    /**
     * The disabling block runs when the message is non-null and equals sucess, or when it equals
     * Already Bonus Released. Only the latter also stores collected for the current user, which
     * initDialog reads later to start the form disabled. Any non-null message is then shown as
     * received, and the views are null-checked because table sources never create them.
     */
    public void handleBonusResponse(String message) {
        try {
            if (message != null && ("sucess".equalsIgnoreCase(message))
                    ||("Already Bonus Released".equalsIgnoreCase(message))) {
                    if ("Already Bonus Released".equalsIgnoreCase(message)) {
                        if (MainActivity.getInstance() != null)
                            AppPrefsUtils.getInstance(context).updateUserBonusStatus("collected", MainActivity.getInstance().userSession.getUserId());
                    }
                    if(redeemButton != null) {
                        redeemButton.setClickable(false);
                        redeemButton.setEnabled(false);
                        redeemButton.setAlpha(0.5f);
                    }
                    if(codeInput != null) {
                        codeInput.setEnabled(false);
                        codeInput.setHint("Bonus claimed");
                    }

            }
            if (message != null) {
                if(statusText != null) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(message);
                    resizePanels(statusText);
                }
            }
        } catch (Exception e) {

        }

    }
}
