package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torranix.teenpatti.Ads.AdManager;
import com.torranix.teenpatti.Ads.details.YoutubeAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class GameActivity extends Activity {
    public static GameActivity instance;
    public static String statusMessage = "";
    public static String gameId;
    public static Context appContext;
    public static RelativeLayout adBadgeLayout;
    public static ImageView adBadgeImage;
    public static RelativeLayout headerBarLayout;
    private ImageView seat1TimerRing;
    private ImageView seat2Card2;
    ImageView seat2PanelImage;
    public ImageView saleIcon;
    public ImageView seat1Glow;
    private ImageView themeButton;
    private ImageView seat2Card3;
    ImageView seat3PanelImage;
    public ImageView seat1SideIcon;
    public ImageView seat1Overlay;
    public ImageView pBonusIcon;
    private ImageView seat3Card1;
    ImageView seat4PanelImage;
    public ImageView seat2SideIcon;
    private ImageView seat2TimerRing;
    public ImageView pBonusHint;
    private ImageView seat3Card2;
    ImageView seat5PanelImage;
    public ImageView seat3SideIcon;
    private ImageView seat2Glow;
    private ImageView seat3Card3;
    public ImageView seat4SideIcon;
    private ImageView seat2Overlay;
    private ImageView seat4Card1;
    RelativeLayout seat1InfoLayout;
    public ImageView seat5SideIcon;
    private ImageView seat3TimerRing;
    private ImageView seat4Card2;
    RelativeLayout seat2InfoLayout;
    TextView tableInfoText;
    private ImageView seat3Glow;
    DialogOpener dialogOpener;
    private ImageView seat4Card3;
    RelativeLayout seat3InfoLayout;
    private ImageView seat3Overlay;
    TextView eventBannerText;
    private ImageView headerButton1;
    RelativeLayout seat4InfoLayout;
    private ImageView seat4TimerRing;
    ImageView headerBadge;
    private ImageView headerButton2;
    RelativeLayout seat5InfoLayout;
    private ImageView seat4Glow;
    private ImageView headerButton3;
    ImageView seat1ResultIcon;
    private ImageView seat4Overlay;
    private RelativeLayout headerLayout;
    private ImageView headerButton4;
    ImageView seat2ResultIcon;
    private ImageView seat5TimerRing;
    private ImageView potChipIcon;
    private ImageView headerButton5;
    ImageView seat3ResultIcon;
    private ImageView seat5Glow;
    private ImageView headerWideButton;
    ImageView seat4ResultIcon;
    private ImageView seat5Overlay;
    private RelativeLayout seat1CardPanel;
    ImageView seat5ResultIcon;
    private TextView seat1StatusText;
    private RelativeLayout seat2CardPanel;
    public ImageView seat2TimerOverlay;
    private ImageView seat2StatusIcon;
    private RelativeLayout seat3CardPanel;
    public ImageView seat3TimerOverlay;
    private ImageView seat3StatusIcon;
    private RelativeLayout seat4CardPanel;
    public ImageView seat4TimerOverlay;
    private ImageView seat4StatusIcon;
    private RelativeLayout seat5CardPanel;
    public ImageView seat5TimerOverlay;
    private ImageView seat5StatusIcon;
    private RelativeLayout seat1ChipPanel;
    private RelativeLayout seat2StatusLayout;
    private RelativeLayout seat2ChipPanel;
    private RelativeLayout seat3StatusLayout;
    private RelativeLayout seat3ChipPanel;
    private ImageView settingsButton;
    private RelativeLayout seat4StatusLayout;
    private RelativeLayout seat4ChipPanel;
    RelativeLayout settingsOverlay;
    private RelativeLayout seat5StatusLayout;
    private RelativeLayout seat5ChipPanel;
    RelativeLayout settingsPanel;
    private TextView potAmountText;
    private RelativeLayout seat1BetLayout;
    ImageView soundToggle;
    private RelativeLayout seat2BetLayout;
    ImageView vibrateToggle;
    private RelativeLayout seat3BetLayout;
    ImageView musicToggle;
    TextView seat1BetText;
    private RelativeLayout seat4BetLayout;
    ImageView settingsIcon;
    public Button actionButton;
    TextView seat2BetText;
    private TextView seat1ActionText;
    public ImageView headerButton;
    TextView seat3BetText;
    private TextView seat2ActionText;
    boolean isMusicOn;
    public TextView waitingText;
    TextView seat4BetText;
    private TextView seat3ActionText;
    boolean isSoundOn;
    public ImageView playerCard1;
    TextView playerName1;
    private TextView seat4ActionText;
    boolean isVibrateOn;
    public ImageView playerCard2;
    TextView playerName2;
    private TextView seat5ActionText;
    ImageView tableCenterImage;
    public ImageView playerCard3;
    TextView playerName3;
    public ImageView mainHandImage;
    TextView playerName4;
    ImageView potBackground;
    public ImageView seat1HandImage;
    TextView playerName5;
    public ImageView seat2HandImage;
    public ImageView playerAvatar1;
    public TextView seat1MessageText;
    public ImageView seat3HandImage;
    public ImageView playerAvatar4;
    TextView seat2MessageText;
    public ImageView seat4HandImage;
    public ImageView playerAvatar2;
    TextView seat3MessageText;
    ImageView tableInfoBackground;
    public ImageView playerAvatar3;
    TextView seat4MessageText;
    public boolean isActive;
    public ImageView playerAvatar5;
    TextView seat5MessageText;
    public View betPosition1;
    public ImageView playerAvatarFrame;
    public View betPosition2;
    public View betPosition3;
    public View betPosition4;
    ProgressBar loadingProgress;
    ImageView overlayImage;
    private ImageView tips;
    public RelativeLayout seat1ActionLayout;
    ImageView eventBanner;
    public RelativeLayout tableLayout;
    private ImageView dealerImage;
    RelativeLayout seat2ActionLayout;
    ImageView eventBannerBody;
    private ImageView seat1AvatarFrame;
    private ImageView seat1Indicator;
    RelativeLayout seat3ActionLayout;
    RelativeLayout offerLayout;
    private ImageView seat2AvatarFrame;
    private ImageView seat2Indicator;
    private ImageView seat1Card1;
    RelativeLayout seat4ActionLayout;
    ImageView offerBackground;
    private ImageView seat3AvatarFrame;
    private ImageView seat3Indicator;
    private ImageView seat1Card2;
    RelativeLayout seat5ActionLayout;
    TextView offerText;
    private ImageView seat4AvatarFrame;
    private ImageView seat4Indicator;
    private ImageView seat1Card3;
    RelativeLayout pBonusTextLayout;
    private ImageView seat5AvatarFrame;
    private ImageView seat5Indicator;
    private ImageView seat2Card1;
    ImageView seat1PanelImage;
    public TextView pBonusText;
    private String tableId = "";
    private String tableType = "";
    private String themeName = "";
    ArrayList<YoutubeAdDetails> adItems = new ArrayList<>();
    String lastThemeName = "";
    String customThemeFlag = "";
    public int nextAdIndex;

    /**
     * Binds every table view, sizes it from the screen size, sets the first visibility, wires the
     * click handlers, picks the table background and requests an ad. It expects the content view
     * to be set and the static appContext to be this screen's Activity, because it is cast to
     * Activity for the theme loader further down. Any exception or OutOfMemoryError ends the
     * method where it happens. Views not reached yet keep their layout-file sizes, and no ad is
     * requested.
     */
    private void defineTableViews() {
        try {
            // Index 0 is the width and index 1 the height. Every size below derives from these two
            // values. The examples assume 1920x1080.
            int[] screenWidthAndHeight = CommonMethods.getScreenWidthAndHeight(this);
            int screenWidth = screenWidthAndHeight[0];
            int screenHeight = screenWidthAndHeight[1];
            tableLayout = (RelativeLayout) findViewById(2131232422);
            playerAvatar1 = (ImageView) findViewById(2131232062);
            playerAvatar2 = (ImageView) findViewById(2131232064);
            playerAvatar3 = (ImageView) findViewById(2131232066);
            playerAvatar4 = (ImageView) findViewById(2131232068);
            playerAvatar5 = (ImageView) findViewById(2131232070);
            playerName1 = (TextView) findViewById(2131232063);
            playerName2 = (TextView) findViewById(2131232065);
            playerName3 = (TextView) findViewById(2131232067);
            playerName4 = (TextView) findViewById(2131232069);
            playerName5 = (TextView) findViewById(2131232071);
            // LengthFilter is applied to text passed to setText as well, so names longer than 8
            // characters are cut to 8.
            playerName1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            playerName5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            actionButton = (Button) findViewById(2131232312);
            actionButton.setVisibility(View.GONE);
            actionButton.setBackgroundResource(2131166024);
            // -1 is the ARGB value 0xFFFFFFFF, opaque white.
            actionButton.setTextColor(-1);
            seat1BetText = (TextView) findViewById(2131231940);
            seat2BetText = (TextView) findViewById(2131231966);
            seat3BetText = (TextView) findViewById(2131231992);
            seat4BetText = (TextView) findViewById(2131232018);
            seat1ActionText = (TextView) findViewById(2131231930);
            seat2ActionText = (TextView) findViewById(2131231955);
            seat3ActionText = (TextView) findViewById(2131231981);
            seat4ActionText = (TextView) findViewById(2131232007);
            seat5ActionText = (TextView) findViewById(2131232033);
            tips = (ImageView) findViewById(2131232463);
            tips.setImageResource(2131166199);
            headerLayout = (RelativeLayout) findViewById(2131232270);
            themeButton = (ImageView) findViewById(2131232437);
            offerLayout = (RelativeLayout) findViewById(2131232202);
            offerBackground = (ImageView) findViewById(2131231495);
            offerText = (TextView) findViewById(2131232542);
            pBonusIcon = (ImageView) findViewById(2131231418);
            pBonusHint = (ImageView) findViewById(2131231416);
            pBonusText = (TextView) findViewById(2131232513);
            pBonusTextLayout = (RelativeLayout) findViewById(2131232173);
            saleIcon = (ImageView) findViewById(2131231415);
            offerLayout.setVisibility(View.GONE);
            saleIcon.setVisibility(View.GONE);
            if (pBonusIcon != null) {
                pBonusIcon.setImageResource(2131165726);
            }
            if (pBonusHint != null) {
                pBonusHint.setVisibility(View.INVISIBLE);
            }
            saleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonMethods.createGoogleAnalyticsEvent(GameActivity.getLogger(), "GT_Sale_icon", "GT_Sale_icon",
                            "GT_Sale_icon", null);
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                    GameActivity activity = GameActivity.this;
                    activity.dialogOpener.showSaleDialog(GameActivity.appContext, "game", activity.tableLayout);
                }
            });
            // Only an empty label is filled. It gets the claim text, and when the lobby exists,
            // the lobby starts its hourly bonus on this icon. A label that already holds text is
            // left as it is.
            if (pBonusText != null && "".equalsIgnoreCase(pBonusText.getText().toString())) {
                pBonusText.setText(appContext.getResources().getString(2131558445));
                if (pBonusIcon != null && LobbyActivity.getInstance() != null) {
                    LobbyActivity.getInstance().startHourlyBonus(appContext, pBonusIcon);
                }
            }
            View.OnClickListener bonusClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(GameActivity.getLogger(), "GT_bonus_icon", "GT_bonus_icon",
                                "GT_bonus_icon", null);
                        // The release message is built before the claim check, so it is built even
                        // when nothing is sent.
                        String releaseBonusMessage = ServerMessageBuilder.getInstance()
                                .buildReleaseBonus(MainActivity.getInstance().userSession.getMobile());
                        // The bonus can only be collected while the label shows the claim text.
                        if (GameActivity.appContext.getResources().getString(2131558445)
                                .equalsIgnoreCase(GameActivity.this.pBonusText.getText().toString())) {
                            // When the channel is down, no message is sent, but the FTUE action
                            // below is still logged.
                            if (ConnectionManager.getInstance().isChannelConnected()) {
                                // The trigger source is stored before the release message goes
                                // out.
                                AppDataContainer.getInstance().setBonusTriggerFrom("game");
                                ConnectionManager.getInstance().sendMessage(releaseBonusMessage);
                            }
                            try {
                                UserEventLog.getInstance()
                                        .sendUserActionsToServer(GameActivity.appContext, "FTUE", "TableBonusCollectBtn");
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        } else {
                            // Any other label text shows a toast instead of claiming.
                            GameActivity.showToastMessage(GameActivity.appContext);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                }
            };
            // One listener serves both the icon and the text layout, so tapping either one runs
            // the same claim.
            pBonusIcon.setOnClickListener(bonusClickListener);
            pBonusTextLayout.setOnClickListener(bonusClickListener);
            betPosition1 = findViewById(2131231176);
            betPosition2 = findViewById(2131231177);
            betPosition3 = findViewById(2131231178);
            betPosition4 = findViewById(2131231179);
            seat2TimerOverlay = (ImageView) findViewById(2131231945);
            seat3TimerOverlay = (ImageView) findViewById(2131231971);
            seat4TimerOverlay = (ImageView) findViewById(2131231997);
            seat5TimerOverlay = (ImageView) findViewById(2131232023);
            headerBarLayout = (RelativeLayout) findViewById(2131230979);
            playerCard1 = (ImageView) findViewById(2131231912);
            playerCard2 = (ImageView) findViewById(2131231913);
            playerCard3 = (ImageView) findViewById(2131231914);
            mainHandImage = (ImageView) findViewById(2131231915);
            seat1HandImage = (ImageView) findViewById(2131231938);
            seat2HandImage = (ImageView) findViewById(2131231964);
            seat3HandImage = (ImageView) findViewById(2131231990);
            seat4HandImage = (ImageView) findViewById(2131232016);
            tableInfoBackground = (ImageView) findViewById(2131231048);
            tableInfoBackground.setImageResource(2131165510);
            // The four seat hand images and the main one start with no bitmap.
            mainHandImage.setImageBitmap(null);
            seat1HandImage.setImageBitmap(null);
            seat2HandImage.setImageBitmap(null);
            seat3HandImage.setImageBitmap(null);
            seat4HandImage.setImageBitmap(null);
            tableInfoText = (TextView) findViewById(2131232539);
            seat1Card1 = (ImageView) findViewById(2131231935);
            seat1Card2 = (ImageView) findViewById(2131231936);
            seat1Card3 = (ImageView) findViewById(2131231937);
            seat2Card1 = (ImageView) findViewById(2131231961);
            seat2Card2 = (ImageView) findViewById(2131231962);
            seat2Card3 = (ImageView) findViewById(2131231963);
            seat3Card1 = (ImageView) findViewById(2131231987);
            seat3Card2 = (ImageView) findViewById(2131231988);
            seat3Card3 = (ImageView) findViewById(2131231989);
            seat4Card1 = (ImageView) findViewById(2131232013);
            seat4Card2 = (ImageView) findViewById(2131232014);
            seat4Card3 = (ImageView) findViewById(2131232015);
            seat1CardPanel = (RelativeLayout) findViewById(2131231922);
            seat2CardPanel = (RelativeLayout) findViewById(2131231947);
            seat3CardPanel = (RelativeLayout) findViewById(2131231973);
            seat4CardPanel = (RelativeLayout) findViewById(2131231999);
            seat5CardPanel = (RelativeLayout) findViewById(2131232025);
            seat1PanelImage = (ImageView) findViewById(2131231921);
            seat2PanelImage = (ImageView) findViewById(2131231946);
            seat3PanelImage = (ImageView) findViewById(2131231972);
            seat4PanelImage = (ImageView) findViewById(2131231998);
            seat5PanelImage = (ImageView) findViewById(2131232024);
            tableCenterImage = (ImageView) findViewById(2131231252);
            playerAvatarFrame = (ImageView) findViewById(2131232619);
            seat1ChipPanel = (RelativeLayout) findViewById(2131231928);
            seat2ChipPanel = (RelativeLayout) findViewById(2131231953);
            seat3ChipPanel = (RelativeLayout) findViewById(2131231979);
            seat4ChipPanel = (RelativeLayout) findViewById(2131232005);
            seat5ChipPanel = (RelativeLayout) findViewById(2131232031);
            dealerImage = (ImageView) findViewById(2131231230);
            seat4ChipPanel.setVisibility(View.GONE);
            headerButton = (ImageView) findViewById(2131230887);
            waitingText = (TextView) findViewById(2131232461);
            waitingText.setText("" + getResources().getString(2131558794));
            seat1MessageText = (TextView) findViewById(2131232560);
            seat2MessageText = (TextView) findViewById(2131232561);
            seat3MessageText = (TextView) findViewById(2131232562);
            seat4MessageText = (TextView) findViewById(2131232563);
            seat5MessageText = (TextView) findViewById(2131232564);
            seat1ActionLayout = (RelativeLayout) findViewById(2131231932);
            seat2ActionLayout = (RelativeLayout) findViewById(2131231958);
            seat3ActionLayout = (RelativeLayout) findViewById(2131231984);
            seat4ActionLayout = (RelativeLayout) findViewById(2131232010);
            seat5ActionLayout = (RelativeLayout) findViewById(2131232036);
            seat1ActionLayout.setVisibility(View.GONE);
            seat2ActionLayout.setVisibility(View.GONE);
            seat3ActionLayout.setVisibility(View.GONE);
            seat4ActionLayout.setVisibility(View.GONE);
            seat5ActionLayout.setVisibility(View.GONE);
            seat1InfoLayout = (RelativeLayout) findViewById(2131231933);
            seat2InfoLayout = (RelativeLayout) findViewById(2131231959);
            seat3InfoLayout = (RelativeLayout) findViewById(2131231985);
            seat4InfoLayout = (RelativeLayout) findViewById(2131232011);
            seat5InfoLayout = (RelativeLayout) findViewById(2131232037);
            seat1ResultIcon = (ImageView) findViewById(2131231518);
            seat2ResultIcon = (ImageView) findViewById(2131231519);
            seat3ResultIcon = (ImageView) findViewById(2131231520);
            seat4ResultIcon = (ImageView) findViewById(2131231521);
            seat5ResultIcon = (ImageView) findViewById(2131231522);
            seat1ResultIcon.setVisibility(View.GONE);
            seat2ResultIcon.setVisibility(View.GONE);
            seat3ResultIcon.setVisibility(View.GONE);
            seat4ResultIcon.setVisibility(View.GONE);
            seat5ResultIcon.setVisibility(View.GONE);
            waitingText.setTextColor(getResources().getColor(2131034321));
            waitingText.setBackgroundResource(2131034318);
            headerButton1 = (ImageView) findViewById(2131231307);
            headerButton2 = (ImageView) findViewById(2131232424);
            headerButton3 = (ImageView) findViewById(2131231063);
            headerButton4 = (ImageView) findViewById(2131232434);
            headerButton5 = (ImageView) findViewById(2131232425);
            headerButton5.setVisibility(View.GONE);
            headerWideButton = (ImageView) findViewById(2131232631);
            settingsButton = (ImageView) findViewById(2131232318);
            soundToggle = (ImageView) findViewById(2131232327);
            vibrateToggle = (ImageView) findViewById(2131232328);
            musicToggle = (ImageView) findViewById(2131232326);
            musicToggle.setVisibility(View.GONE);
            settingsIcon = (ImageView) findViewById(2131232323);
            settingsOverlay = (RelativeLayout) findViewById(2131232325);
            settingsPanel = (RelativeLayout) findViewById(2131232320);
            eventBanner = (ImageView) findViewById(2131231497);
            eventBannerBody = (ImageView) findViewById(2131231496);
            eventBannerText = (TextView) findViewById(2131232541);
            headerBadge = (ImageView) findViewById(2131231570);
            seat1SideIcon = (ImageView) findViewById(2131231926);
            seat2SideIcon = (ImageView) findViewById(2131231951);
            seat3SideIcon = (ImageView) findViewById(2131231977);
            seat4SideIcon = (ImageView) findViewById(2131232003);
            seat5SideIcon = (ImageView) findViewById(2131232029);
            eventBanner.setVisibility(View.GONE);
            eventBannerBody.setVisibility(View.GONE);
            eventBannerText.setVisibility(View.GONE);
            // The three flags are read once here, and each toggle's icon follows its flag. The
            // music toggle is hidden above but still gets its icon and size.
            this.isMusicOn = AppPrefsUtils.getInstance(appContext).getMusicPlayStatus();
            this.isSoundOn = AppPrefsUtils.getInstance(appContext).getSoundPlayStatus();
            this.isVibrateOn = AppPrefsUtils.getInstance(appContext).getVibrateSoundStatus();
            settingsIcon.setBackgroundResource(2131165609);
            if (this.isSoundOn) {
                soundToggle.setBackgroundResource(2131166115);
            } else {
                soundToggle.setBackgroundResource(2131166116);
            }
            if (this.isVibrateOn) {
                vibrateToggle.setBackgroundResource(2131166241);
            } else {
                vibrateToggle.setBackgroundResource(2131166242);
            }
            if (this.isMusicOn) {
                musicToggle.setBackgroundResource(2131165857);
            } else {
                musicToggle.setBackgroundResource(2131165858);
            }
            seat1BetLayout = (RelativeLayout) findViewById(2131231942);
            seat2BetLayout = (RelativeLayout) findViewById(2131231968);
            seat3BetLayout = (RelativeLayout) findViewById(2131231994);
            seat4BetLayout = (RelativeLayout) findViewById(2131232020);
            ImageView seat1BetChip = (ImageView) findViewById(2131231939);
            ImageView seat2BetChip = (ImageView) findViewById(2131231965);
            ImageView seat3BetChip = (ImageView) findViewById(2131231991);
            ImageView seat4BetChip = (ImageView) findViewById(2131232017);
            ImageView seat1TopBar = (ImageView) findViewById(2131231927);
            ImageView seat2TopBar = (ImageView) findViewById(2131231952);
            ImageView seat3TopBar = (ImageView) findViewById(2131231978);
            ImageView seat4TopBar = (ImageView) findViewById(2131232004);
            ImageView seat5TopBar = (ImageView) findViewById(2131232030);
            ImageView seat1SideBar = (ImageView) findViewById(2131231929);
            ImageView seat2SideBar = (ImageView) findViewById(2131231954);
            ImageView seat3SideBar = (ImageView) findViewById(2131231980);
            ImageView seat4SideBar = (ImageView) findViewById(2131232006);
            ImageView seat5SideBar = (ImageView) findViewById(2131232032);
            seat1AvatarFrame = (ImageView) findViewById(2131231324);
            seat2AvatarFrame = (ImageView) findViewById(2131231325);
            seat3AvatarFrame = (ImageView) findViewById(2131231326);
            seat4AvatarFrame = (ImageView) findViewById(2131231327);
            seat5AvatarFrame = (ImageView) findViewById(2131231328);
            seat1TimerRing = (ImageView) findViewById(2131231923);
            seat1Glow = (ImageView) findViewById(2131231924);
            seat1Overlay = (ImageView) findViewById(2131231925);
            seat2TimerRing = (ImageView) findViewById(2131231948);
            seat2Glow = (ImageView) findViewById(2131231949);
            seat2Overlay = (ImageView) findViewById(2131231950);
            seat3TimerRing = (ImageView) findViewById(2131231974);
            seat3Glow = (ImageView) findViewById(2131231975);
            seat3Overlay = (ImageView) findViewById(2131231976);
            seat4TimerRing = (ImageView) findViewById(2131232000);
            seat4Glow = (ImageView) findViewById(2131232001);
            seat4Overlay = (ImageView) findViewById(2131232002);
            seat5TimerRing = (ImageView) findViewById(2131232026);
            seat5Glow = (ImageView) findViewById(2131232027);
            seat5Overlay = (ImageView) findViewById(2131232028);
            seat1StatusText = (TextView) findViewById(2131231931);
            seat2StatusIcon = (ImageView) findViewById(2131231957);
            seat3StatusIcon = (ImageView) findViewById(2131231983);
            seat4StatusIcon = (ImageView) findViewById(2131232009);
            seat5StatusIcon = (ImageView) findViewById(2131232035);
            seat2StatusLayout = (RelativeLayout) findViewById(2131231956);
            seat3StatusLayout = (RelativeLayout) findViewById(2131231982);
            seat4StatusLayout = (RelativeLayout) findViewById(2131232008);
            seat5StatusLayout = (RelativeLayout) findViewById(2131232034);
            seat1Indicator = (ImageView) findViewById(2131231919);
            seat2Indicator = (ImageView) findViewById(2131231943);
            seat3Indicator = (ImageView) findViewById(2131231969);
            seat4Indicator = (ImageView) findViewById(2131231995);
            seat5Indicator = (ImageView) findViewById(2131232021);
            seat1Indicator.setVisibility(View.INVISIBLE);
            seat2Indicator.setVisibility(View.INVISIBLE);
            seat3Indicator.setVisibility(View.INVISIBLE);
            seat4Indicator.setVisibility(View.INVISIBLE);
            seat5Indicator.setVisibility(View.INVISIBLE);
            adBadgeImage = (ImageView) findViewById(2131231884);
            adBadgeLayout = (RelativeLayout) findViewById(2131230859);

            // Sizes below are percentages of the screen width and height.
            RelativeLayout.LayoutParams seat1IndicatorParams = (RelativeLayout.LayoutParams) seat1Indicator.getLayoutParams();
            // 1920 * 3.8 = 7296, so panelWidth is 72.96 and the indicator is 36 px square. The
            // same 36 px later sets the top bar heights and the side bar widths of all five seats.
            float width = screenWidth;
            float panelWidthPercent = width * 3.8F;
            float panelWidth = panelWidthPercent / 100.0F;
            int indicatorSize = (int) (panelWidth / 2.0F);
            seat1IndicatorParams.width = indicatorSize;
            seat1IndicatorParams.height = indicatorSize;
            seat1Indicator.setLayoutParams(seat1IndicatorParams);
            RelativeLayout.LayoutParams seat2IndicatorParams = (RelativeLayout.LayoutParams) seat2Indicator.getLayoutParams();
            seat2IndicatorParams.width = indicatorSize;
            seat2IndicatorParams.height = indicatorSize;
            seat2Indicator.setLayoutParams(seat2IndicatorParams);
            RelativeLayout.LayoutParams seat3IndicatorParams = (RelativeLayout.LayoutParams) seat3Indicator.getLayoutParams();
            seat3IndicatorParams.width = indicatorSize;
            seat3IndicatorParams.height = indicatorSize;
            seat3Indicator.setLayoutParams(seat3IndicatorParams);
            RelativeLayout.LayoutParams seat4IndicatorParams = (RelativeLayout.LayoutParams) seat4Indicator.getLayoutParams();
            seat4IndicatorParams.width = indicatorSize;
            seat4IndicatorParams.height = indicatorSize;
            seat4Indicator.setLayoutParams(seat4IndicatorParams);
            RelativeLayout.LayoutParams seat5IndicatorParams = (RelativeLayout.LayoutParams) seat5Indicator.getLayoutParams();
            seat5IndicatorParams.width = indicatorSize;
            seat5IndicatorParams.height = indicatorSize;
            seat5Indicator.setLayoutParams(seat5IndicatorParams);
            RelativeLayout potLayout = (RelativeLayout) findViewById(2131232084);
            potBackground = (ImageView) findViewById(2131232083);
            potChipIcon = (ImageView) findViewById(2131232081);
            potAmountText = (TextView) findViewById(2131232082);
            getLogger().logMessage("defineTableViews:");
            potChipIcon.setImageResource(2131166212);
            potBackground.setBackgroundResource(2131165933);
            RelativeLayout.LayoutParams potBackgroundParams = (RelativeLayout.LayoutParams) potBackground.getLayoutParams();
            float height = screenHeight;
            float potHeightPercent = height * 4.53F;
            // Chained assignment: the margin and potIconMargin both get 4892.4 / 100 / 2,
            // truncated to 24 px. The same 24 px is reused as the left margin of the four bet
            // arrows.
            int potIconMargin = potBackgroundParams.leftMargin = (int) (potHeightPercent / 100.0F / 2.0F);
            potBackground.setLayoutParams(potBackgroundParams);
            RelativeLayout.LayoutParams potLayoutParams = (RelativeLayout.LayoutParams) potLayout.getLayoutParams();
            // (int)(p * size) / 100 truncates twice: 4892.4 becomes 4892, then 48. The pot layout,
            // the table info background and the seat 1 and 2 bet layouts all share this 48 px
            // height.
            int potHeightRaw = (int) potHeightPercent;
            potLayoutParams.height = potHeightRaw / 100;
            // 15% of width: 28800 / 100 = 288 px.
            potLayoutParams.width = (int) (15.0F * width) / 100;
            potLayoutParams.topMargin = potHeightRaw / 100;
            potLayout.setLayoutParams(potLayoutParams);
            RelativeLayout.LayoutParams tableInfoBackgroundParams = (RelativeLayout.LayoutParams) tableInfoBackground.getLayoutParams();
            tableInfoBackgroundParams.height = potHeightRaw / 100;
            tableInfoBackground.setLayoutParams(tableInfoBackgroundParams);
            RelativeLayout.LayoutParams tableInfoTextParams = (RelativeLayout.LayoutParams) tableInfoText.getLayoutParams();
            // This one multiplies by a fraction, not a percentage: 0.374 * 1920 gives 718 px.
            tableInfoTextParams.width = (int) (0.374F * width);
            tableInfoTextParams.height = potHeightRaw / 100;
            tableInfoText.setLayoutParams(tableInfoTextParams);
            RelativeLayout.LayoutParams potChipIconParams = (RelativeLayout.LayoutParams) potChipIcon.getLayoutParams();
            // 4.532 * 1080 = 4894.56, so the chip is 48 px. This value sizes the pot chip icon,
            // the four bet chips and the seat 3 and 4 bet layouts.
            int chipSizeRaw = (int) (4.532F * height);
            potChipIconParams.width = chipSizeRaw / 100;
            potChipIconParams.height = chipSizeRaw / 100;
            potChipIcon.setLayoutParams(potChipIconParams);
            // getTextSize returns pixels, so passing COMPLEX_UNIT_PX copies the bet text size
            // exactly with no second scaling.
            potAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, seat1BetText.getTextSize());
            potAmountText.setText("0");
            RelativeLayout.LayoutParams waitingTextParams = (RelativeLayout.LayoutParams) waitingText.getLayoutParams();
            potLayout.getLocationOnScreen(new int[2]);
            float cardHeightPercent = 23.4F * height;
            int cardHeightRaw = (int) cardHeightPercent;
            // The waiting text sits below the pot and a card height: 129 + 252 + 48 = 429 px from
            // the top.
            waitingTextParams.topMargin = (int) (12.03F * height / 100.0F) + cardHeightRaw / 100 + potHeightRaw / 100;
            waitingText.setLayoutParams(waitingTextParams);
            seat1TimerRing.setVisibility(View.INVISIBLE);
            seat2TimerRing.setVisibility(View.INVISIBLE);
            seat3TimerRing.setVisibility(View.INVISIBLE);
            seat4TimerRing.setVisibility(View.INVISIBLE);
            seat5TimerRing.setVisibility(View.INVISIBLE);
            tableLayout.setClickable(false);
            RelativeLayout.LayoutParams betPosition1Params = (RelativeLayout.LayoutParams) betPosition1.getLayoutParams();
            // Bet positions 1 and 4 use the lower row (top 597 px), and 2 and 3 the upper row (top
            // 201 px). Their left margins are 1539, 1428, 343 and 264 px.
            betPosition1Params.leftMargin = (int) (80.2F * width) / 100;
            int lowerBetTopRaw = (int) (55.3F * height);
            betPosition1Params.topMargin = lowerBetTopRaw / 100;
            betPosition1.setLayoutParams(betPosition1Params);
            RelativeLayout.LayoutParams betPosition2Params = (RelativeLayout.LayoutParams) betPosition2.getLayoutParams();
            betPosition2Params.leftMargin = (int) (74.4F * width) / 100;
            int upperBetTopRaw = (int) (18.7F * height);
            betPosition2Params.topMargin = upperBetTopRaw / 100;
            betPosition2.setLayoutParams(betPosition2Params);
            RelativeLayout.LayoutParams betPosition3Params = (RelativeLayout.LayoutParams) betPosition3.getLayoutParams();
            betPosition3Params.leftMargin = (int) (17.9F * width) / 100;
            betPosition3Params.topMargin = upperBetTopRaw / 100;
            betPosition3.setLayoutParams(betPosition3Params);
            RelativeLayout.LayoutParams betPosition4Params = (RelativeLayout.LayoutParams) betPosition4.getLayoutParams();
            betPosition4Params.leftMargin = (int) (13.8F * width) / 100;
            betPosition4Params.topMargin = lowerBetTopRaw / 100;
            betPosition4.setLayoutParams(betPosition4Params);
            RelativeLayout.LayoutParams headerBarParams = (RelativeLayout.LayoutParams) headerBarLayout.getLayoutParams();
            // The header bar has left 232 px, right 117 px and height 135 px. headerLeftRaw is
            // kept for the ad badge size at the end.
            int headerLeftRaw = (int) (12.13F * width);
            headerBarParams.leftMargin = headerLeftRaw / 100;
            headerBarParams.rightMargin = (int) (6.13F * width) / 100;
            headerBarParams.height = (int) (12.5F * height) / 100;
            headerBarLayout.setLayoutParams(headerBarParams);
            ViewGroup.LayoutParams playerAvatar1Params = playerAvatar1.getLayoutParams();
            // The main avatar and its frame are 214 px square. Avatars 2 to 5 use 15.5% and come
            // out 167 px square.
            int mainAvatarRaw = (int) (19.9F * height);
            playerAvatar1Params.width = mainAvatarRaw / 100;
            playerAvatar1.getLayoutParams().height = mainAvatarRaw / 100;
            playerAvatarFrame.getLayoutParams().width = mainAvatarRaw / 100;
            playerAvatarFrame.getLayoutParams().height = mainAvatarRaw / 100;
            ViewGroup.LayoutParams playerAvatar2Params = playerAvatar2.getLayoutParams();
            int avatarRaw = (int) (15.5F * height);
            playerAvatar2Params.width = avatarRaw / 100;
            playerAvatar2.getLayoutParams().height = avatarRaw / 100;
            playerAvatar3.getLayoutParams().width = avatarRaw / 100;
            playerAvatar3.getLayoutParams().height = avatarRaw / 100;
            playerAvatar4.getLayoutParams().width = avatarRaw / 100;
            playerAvatar4.getLayoutParams().height = avatarRaw / 100;
            playerAvatar5.getLayoutParams().width = avatarRaw / 100;
            playerAvatar5.getLayoutParams().height = avatarRaw / 100;
            Drawable cardDrawable = getResources().getDrawable(2131165345);
            // The pivot x is absolute, 1 px from the left edge; the pivot y is the bottom edge of
            // the card. Card 1 turns -10 degrees and card 3 turns +10. The zero duration shows no
            // visible motion.
            RotateAnimation leftCardRotation = new RotateAnimation(0.0F, -10.0F, Animation.ABSOLUTE, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            leftCardRotation.setDuration(0L);
            playerCard1.startAnimation(leftCardRotation);
            RotateAnimation rightCardRotation = new RotateAnimation(0.0F, 10.0F, Animation.ABSOLUTE, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            rightCardRotation.setDuration(0L);
            playerCard3.startAnimation(rightCardRotation);
            RelativeLayout.LayoutParams playerCard1Params = (RelativeLayout.LayoutParams) playerCard1.getLayoutParams();
            // The width keeps the card drawable's aspect ratio at a height of 252.72 px. A 100x140
            // drawable would give 180 px. The same formula sizes all three player cards and the
            // action button.
            float cardRatio = (float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight();
            float cardHeight = cardHeightPercent / 100.0F;
            playerCard1Params.width = (int) (cardRatio * cardHeight);
            playerCard1Params.height = cardHeightRaw / 100;
            float cardOffsetPercent = 5.0F * height;
            // -5400 / 100 = -54, so the outer cards extend 54 px past the bottom edge they are
            // laid out against.
            int cardBottomRaw = (int) -cardOffsetPercent;
            playerCard1Params.bottomMargin = cardBottomRaw / 100;
            // Negative half-width margins pull the outer cards halfway over the middle card; a 180
            // px card moves 90 px.
            playerCard1Params.leftMargin = -playerCard1Params.width / 2;
            playerCard1.setLayoutParams(playerCard1Params);
            RelativeLayout.LayoutParams playerCard2Params = (RelativeLayout.LayoutParams) playerCard2.getLayoutParams();
            playerCard2Params.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            playerCard2Params.height = cardHeightRaw / 100;
            float cardOffset = cardOffsetPercent / 100.0F;
            // The middle card's offset is 80% of the outer ones: -(54 - 10.8) = -43.2, truncated
            // to -43. It therefore sits 11 px higher.
            playerCard2Params.bottomMargin = (int) -(cardOffset - 0.2F * cardOffset);
            playerCard2.setLayoutParams(playerCard2Params);
            RelativeLayout.LayoutParams playerCard3Params = (RelativeLayout.LayoutParams) playerCard3.getLayoutParams();
            playerCard3Params.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            playerCard3Params.height = cardHeightRaw / 100;
            playerCard3Params.bottomMargin = cardBottomRaw / 100;
            playerCard3Params.rightMargin = -playerCard3Params.width / 2;
            playerCard3.setLayoutParams(playerCard3Params);
            ViewGroup.LayoutParams seat1Card1HeightParams = seat1Card1.getLayoutParams();
            // Seat cards are 86 px high and 132 px wide; all twelve seat cards get the same size.
            int seatCardHeightRaw = (int) (8.0F * height);
            seat1Card1HeightParams.height = seatCardHeightRaw / 100;
            ViewGroup.LayoutParams seat1Card1WidthParams = seat1Card1.getLayoutParams();
            int seatCardWidthRaw = (int) (6.9F * width);
            seat1Card1WidthParams.width = seatCardWidthRaw / 100;
            seat1Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat1Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat1Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat1Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat2Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat2Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat3Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat3Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card1.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card1.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card2.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card2.getLayoutParams().width = seatCardWidthRaw / 100;
            seat4Card3.getLayoutParams().height = seatCardHeightRaw / 100;
            seat4Card3.getLayoutParams().width = seatCardWidthRaw / 100;
            ViewGroup.LayoutParams seat1CardPanelSize = seat1CardPanel.getLayoutParams();
            // Card panels and chip panels of all five seats are 72 px wide.
            int panelWidthRaw = (int) panelWidthPercent;
            seat1CardPanelSize.width = panelWidthRaw / 100;
            seat2CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat3CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat4CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat5CardPanel.getLayoutParams().width = panelWidthRaw / 100;
            RelativeLayout.LayoutParams seat1SideIconParams = (RelativeLayout.LayoutParams) seat1SideIcon.getLayoutParams();
            int sideIconRaw = (int) (4.2F * width);
            seat1SideIconParams.width = sideIconRaw / 100;
            seat1SideIconParams.height = sideIconRaw / 100;
            // Seats 1 to 3 put the icon LEFT_OF the avatar, and a negative right margin pulls it
            // into the avatar. Seats 4 and 5 mirror this with RIGHT_OF and a negative left margin.
            seat1SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar1.getId());
            // (int)-(57.6) is -57. Java integer division truncates toward zero, so -57 / 2 is -28,
            // not -29.
            int sideIconOffset = (int) -(3.0F * width / 100.0F);
            seat1SideIconParams.rightMargin = sideIconOffset / 2;
            seat1SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar1.getId());
            seat1SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar1.getId());
            seat1SideIcon.setLayoutParams(seat1SideIconParams);
            RelativeLayout.LayoutParams seat2SideIconParams = (RelativeLayout.LayoutParams) seat2SideIcon.getLayoutParams();
            seat2SideIconParams.width = sideIconRaw / 100;
            seat2SideIconParams.height = sideIconRaw / 100;
            seat2SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar2.getId());
            seat2SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar2.getId());
            seat2SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar2.getId());
            seat2SideIconParams.rightMargin = sideIconOffset / 2;
            seat2SideIcon.setLayoutParams(seat2SideIconParams);
            RelativeLayout.LayoutParams seat3SideIconParams = (RelativeLayout.LayoutParams) seat3SideIcon.getLayoutParams();
            seat3SideIconParams.width = sideIconRaw / 100;
            seat3SideIconParams.height = sideIconRaw / 100;
            seat3SideIconParams.addRule(RelativeLayout.LEFT_OF, playerAvatar3.getId());
            seat3SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar3.getId());
            seat3SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar3.getId());
            seat3SideIconParams.rightMargin = sideIconOffset / 2;
            seat3SideIcon.setLayoutParams(seat3SideIconParams);
            RelativeLayout.LayoutParams seat4SideIconParams = (RelativeLayout.LayoutParams) seat4SideIcon.getLayoutParams();
            seat4SideIconParams.width = sideIconRaw / 100;
            seat4SideIconParams.height = sideIconRaw / 100;
            seat4SideIconParams.addRule(RelativeLayout.RIGHT_OF, playerAvatar4.getId());
            seat4SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar4.getId());
            seat4SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar4.getId());
            seat4SideIconParams.leftMargin = sideIconOffset / 2;
            seat4SideIcon.setLayoutParams(seat4SideIconParams);
            RelativeLayout.LayoutParams seat5SideIconParams = (RelativeLayout.LayoutParams) seat5SideIcon.getLayoutParams();
            seat5SideIconParams.width = sideIconRaw / 100;
            seat5SideIconParams.height = sideIconRaw / 100;
            seat5SideIconParams.addRule(RelativeLayout.RIGHT_OF, playerAvatar5.getId());
            seat5SideIconParams.addRule(RelativeLayout.ALIGN_TOP, playerAvatar5.getId());
            seat5SideIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, playerAvatar5.getId());
            seat5SideIconParams.leftMargin = sideIconOffset / 2;
            seat5SideIcon.setLayoutParams(seat5SideIconParams);
            RelativeLayout.LayoutParams seat1CardPanelParams = (RelativeLayout.LayoutParams) seat1CardPanel.getLayoutParams();
            // -72.96 becomes -72, then -36 px. Card panels of seats 1 to 3 take it as a left
            // margin, seats 4 and 5 as a right margin. The chip panels use the opposite sides.
            int panelOffset = (int) -panelWidth;
            seat1CardPanelParams.leftMargin = panelOffset / 2;
            seat1CardPanel.setLayoutParams(seat1CardPanelParams);
            RelativeLayout.LayoutParams seat2CardPanelParams = (RelativeLayout.LayoutParams) seat2CardPanel.getLayoutParams();
            seat2CardPanelParams.leftMargin = panelOffset / 2;
            seat2CardPanel.setLayoutParams(seat2CardPanelParams);
            RelativeLayout.LayoutParams seat3CardPanelParams = (RelativeLayout.LayoutParams) seat3CardPanel.getLayoutParams();
            seat3CardPanelParams.leftMargin = panelOffset / 2;
            seat3CardPanel.setLayoutParams(seat3CardPanelParams);
            RelativeLayout.LayoutParams seat4CardPanelParams = (RelativeLayout.LayoutParams) seat4CardPanel.getLayoutParams();
            seat4CardPanelParams.rightMargin = panelOffset / 2;
            seat4CardPanel.setLayoutParams(seat4CardPanelParams);
            RelativeLayout.LayoutParams seat5CardPanelParams = (RelativeLayout.LayoutParams) seat5CardPanel.getLayoutParams();
            seat5CardPanelParams.rightMargin = panelOffset / 2;
            seat5CardPanel.setLayoutParams(seat5CardPanelParams);
            seat1ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat2ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat3ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat4ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            seat5ChipPanel.getLayoutParams().width = panelWidthRaw / 100;
            RelativeLayout.LayoutParams seat1ChipPanelParams = (RelativeLayout.LayoutParams) seat1ChipPanel.getLayoutParams();
            seat1ChipPanelParams.rightMargin = panelOffset / 2;
            seat1ChipPanel.setLayoutParams(seat1ChipPanelParams);
            RelativeLayout.LayoutParams seat2ChipPanelParams = (RelativeLayout.LayoutParams) seat2ChipPanel.getLayoutParams();
            seat2ChipPanelParams.rightMargin = panelOffset / 2;
            seat2ChipPanel.setLayoutParams(seat2ChipPanelParams);
            RelativeLayout.LayoutParams seat3ChipPanelParams = (RelativeLayout.LayoutParams) seat3ChipPanel.getLayoutParams();
            seat3ChipPanelParams.rightMargin = panelOffset / 2;
            seat3ChipPanel.setLayoutParams(seat3ChipPanelParams);
            RelativeLayout.LayoutParams seat4ChipPanelParams = (RelativeLayout.LayoutParams) seat4ChipPanel.getLayoutParams();
            seat4ChipPanelParams.leftMargin = panelOffset / 2;
            seat4ChipPanel.setLayoutParams(seat4ChipPanelParams);
            // The last call wins: the seat 4 chip panel ends up INVISIBLE and keeps its space,
            // even though it was set GONE earlier.
            seat4ChipPanel.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams seat5ChipPanelParams = (RelativeLayout.LayoutParams) seat5ChipPanel.getLayoutParams();
            seat5ChipPanelParams.leftMargin = panelOffset / 2;
            seat5ChipPanel.setLayoutParams(seat5ChipPanelParams);
            RelativeLayout.LayoutParams seat1Card1Params = (RelativeLayout.LayoutParams) seat1Card1.getLayoutParams();
            // -54 / 3 = -18, so the first and third seat cards each overlap the middle card by 18
            // px.
            int cardOverlap = (int) -cardOffset;
            seat1Card1Params.leftMargin = cardOverlap / 3;
            seat1Card1.setLayoutParams(seat1Card1Params);
            RelativeLayout.LayoutParams seat1Card3Params = (RelativeLayout.LayoutParams) seat1Card3.getLayoutParams();
            seat1Card3Params.rightMargin = cardOverlap / 3;
            seat1Card3.setLayoutParams(seat1Card3Params);
            RelativeLayout.LayoutParams seat2Card1Params = (RelativeLayout.LayoutParams) seat2Card1.getLayoutParams();
            seat2Card1Params.leftMargin = cardOverlap / 3;
            seat2Card1.setLayoutParams(seat2Card1Params);
            RelativeLayout.LayoutParams seat2Card3Params = (RelativeLayout.LayoutParams) seat2Card3.getLayoutParams();
            seat2Card3Params.rightMargin = cardOverlap / 3;
            seat2Card3.setLayoutParams(seat2Card3Params);
            RelativeLayout.LayoutParams seat3Card1Params = (RelativeLayout.LayoutParams) seat3Card1.getLayoutParams();
            seat3Card1Params.leftMargin = cardOverlap / 3;
            seat3Card1.setLayoutParams(seat3Card1Params);
            RelativeLayout.LayoutParams seat3Card3Params = (RelativeLayout.LayoutParams) seat3Card3.getLayoutParams();
            seat3Card3Params.rightMargin = cardOverlap / 3;
            seat3Card3.setLayoutParams(seat3Card3Params);
            RelativeLayout.LayoutParams seat4Card1Params = (RelativeLayout.LayoutParams) seat4Card1.getLayoutParams();
            seat4Card1Params.leftMargin = cardOverlap / 3;
            seat4Card1.setLayoutParams(seat4Card1Params);
            RelativeLayout.LayoutParams seat4Card3Params = (RelativeLayout.LayoutParams) seat4Card3.getLayoutParams();
            seat4Card3Params.rightMargin = cardOverlap / 3;
            seat4Card3.setLayoutParams(seat4Card3Params);
            RelativeLayout.LayoutParams dealerParams = null;
            try {
                Drawable dealerDrawable = getResources().getDrawable(2131165494);
                dealerParams = (RelativeLayout.LayoutParams) dealerImage.getLayoutParams();
                // The dealer top margin is 75 px, its height equals a player card, and its width
                // follows the dealer drawable's ratio. This inner catch lets a dealer failure be
                // logged without ending setup.
                int dealerTopRaw = (int) (7.03F * height);
                dealerParams.topMargin = dealerTopRaw / 100;
                dealerParams.height = cardHeightRaw / 100;
                dealerParams.width = (int) ((float) dealerDrawable.getIntrinsicWidth()
                        / dealerDrawable.getIntrinsicHeight() * cardHeight);
                dealerImage.setLayoutParams(dealerParams);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            ViewGroup.LayoutParams headerButtonParams = headerButton.getLayoutParams();
            // 103.68 becomes 103 px, used for the header buttons and the settings button.
            float buttonSizeF = 5.4F * width / 100.0F;
            int buttonSize = (int) buttonSizeF;
            headerButtonParams.width = buttonSize;
            headerButton.getLayoutParams().height = buttonSize;
            headerButton1.getLayoutParams().width = buttonSize;
            headerButton1.getLayoutParams().height = buttonSize;
            headerButton2.getLayoutParams().width = buttonSize;
            headerButton2.getLayoutParams().height = buttonSize;
            headerButton3.getLayoutParams().width = buttonSize;
            headerButton3.getLayoutParams().height = buttonSize;
            headerButton4.getLayoutParams().width = buttonSize;
            headerButton4.getLayoutParams().height = buttonSize;
            headerButton5.getLayoutParams().width = buttonSize;
            headerButton5.getLayoutParams().height = buttonSize;
            settingsButton.getLayoutParams().width = buttonSize;
            settingsButton.getLayoutParams().height = buttonSize;
            settingsPanel.getLayoutParams().width = buttonSize;
            ViewGroup.LayoutParams settingsPanelParams = settingsPanel.getLayoutParams();
            float toggleSizeF = 4.0F * width / 100.0F;
            // The height uses the unrounded 76.8 px: 4 * 76.8 = 307 px, room for four toggles of
            // 76 px.
            settingsPanelParams.height = (int) (4.0F * toggleSizeF);
            settingsPanel.setBackgroundResource(2131166034);
            // 103.68 * 2.7 = 279.9, so the wide button is 279 px by 103 px.
            headerWideButton.getLayoutParams().width = (int) (buttonSizeF * 2.7F);
            headerWideButton.getLayoutParams().height = buttonSize;
            ViewGroup.LayoutParams soundToggleParams = soundToggle.getLayoutParams();
            int toggleSize = (int) toggleSizeF;
            soundToggleParams.width = toggleSize;
            soundToggle.getLayoutParams().height = toggleSize;
            musicToggle.getLayoutParams().width = toggleSize;
            musicToggle.getLayoutParams().height = toggleSize;
            vibrateToggle.getLayoutParams().width = toggleSize;
            vibrateToggle.getLayoutParams().height = toggleSize;
            settingsIcon.getLayoutParams().width = toggleSize;
            settingsIcon.getLayoutParams().height = toggleSize;
            // This runs before the settings listener, bet layouts, arrows, bars, frames, rings and
            // overlays below are sized. It also runs before the table background is chosen.
            refreshTableData(gameId);
            settingsOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(GameActivity.appContext, 2);
                    // The click sound plays on every tap, but the overlay hides only while it is
                    // visible.
                    if (GameActivity.this.settingsOverlay.getVisibility() == View.VISIBLE) {
                        GameActivity activity = GameActivity.this;
                        activity.hideLayoutWithAnimation(GameActivity.appContext, activity.settingsOverlay);
                    }
                }
            });
            RelativeLayout.LayoutParams seat1BetLayoutParams = (RelativeLayout.LayoutParams) seat1BetLayout.getLayoutParams();
            seat1BetLayoutParams.height = potHeightRaw / 100;
            seat1BetLayout.setLayoutParams(seat1BetLayoutParams);
            RelativeLayout.LayoutParams seat2BetLayoutParams = (RelativeLayout.LayoutParams) seat2BetLayout.getLayoutParams();
            seat2BetLayoutParams.height = potHeightRaw / 100;
            seat2BetLayout.setLayoutParams(seat2BetLayoutParams);
            RelativeLayout.LayoutParams seat3BetLayoutParams = (RelativeLayout.LayoutParams) seat3BetLayout.getLayoutParams();
            // Seats 3 and 4 take their height from the chip size (4894), seats 1 and 2 from the
            // pot height (4892). Both give 48 px here, but on other screens they can differ by a
            // pixel.
            seat3BetLayoutParams.height = chipSizeRaw / 100;
            seat3BetLayout.setLayoutParams(seat3BetLayoutParams);
            RelativeLayout.LayoutParams seat4BetLayoutParams = (RelativeLayout.LayoutParams) seat4BetLayout.getLayoutParams();
            seat4BetLayoutParams.height = chipSizeRaw / 100;
            seat4BetLayout.setLayoutParams(seat4BetLayoutParams);
            ImageView seat1BetArrow = (ImageView) findViewById(2131231941);
            ImageView seat2BetArrow = (ImageView) findViewById(2131231967);
            ImageView seat3BetArrow = (ImageView) findViewById(2131231993);
            ImageView seat4BetArrow = (ImageView) findViewById(2131232019);
            RelativeLayout.LayoutParams seat1BetArrowParams = (RelativeLayout.LayoutParams) seat1BetArrow.getLayoutParams();
            seat1BetArrowParams.leftMargin = potIconMargin;
            seat1BetArrow.setLayoutParams(seat1BetArrowParams);
            RelativeLayout.LayoutParams seat2BetArrowParams = (RelativeLayout.LayoutParams) seat2BetArrow.getLayoutParams();
            seat2BetArrowParams.leftMargin = potIconMargin;
            seat2BetArrow.setLayoutParams(seat2BetArrowParams);
            RelativeLayout.LayoutParams seat3BetArrowParams = (RelativeLayout.LayoutParams) seat3BetArrow.getLayoutParams();
            seat3BetArrowParams.leftMargin = potIconMargin;
            seat3BetArrow.setLayoutParams(seat3BetArrowParams);
            RelativeLayout.LayoutParams seat4BetArrowParams = (RelativeLayout.LayoutParams) seat4BetArrow.getLayoutParams();
            seat4BetArrowParams.leftMargin = potIconMargin;
            seat4BetArrow.setLayoutParams(seat4BetArrowParams);
            RelativeLayout.LayoutParams seat1BetChipParams = (RelativeLayout.LayoutParams) seat1BetChip.getLayoutParams();
            seat1BetChipParams.width = chipSizeRaw / 100;
            seat1BetChipParams.height = chipSizeRaw / 100;
            seat1BetChip.setLayoutParams(seat1BetChipParams);
            RelativeLayout.LayoutParams seat2BetChipParams = (RelativeLayout.LayoutParams) seat2BetChip.getLayoutParams();
            seat2BetChipParams.width = chipSizeRaw / 100;
            seat2BetChipParams.height = chipSizeRaw / 100;
            seat2BetChip.setLayoutParams(seat2BetChipParams);
            RelativeLayout.LayoutParams seat3BetChipParams = (RelativeLayout.LayoutParams) seat3BetChip.getLayoutParams();
            seat3BetChipParams.width = chipSizeRaw / 100;
            seat3BetChipParams.height = chipSizeRaw / 100;
            seat3BetChip.setLayoutParams(seat3BetChipParams);
            RelativeLayout.LayoutParams seat4BetChipParams = (RelativeLayout.LayoutParams) seat4BetChip.getLayoutParams();
            seat4BetChipParams.width = chipSizeRaw / 100;
            seat4BetChipParams.height = chipSizeRaw / 100;
            seat4BetChip.setLayoutParams(seat4BetChipParams);
            RelativeLayout.LayoutParams seat1TopBarParams = (RelativeLayout.LayoutParams) seat1TopBar.getLayoutParams();
            seat1TopBarParams.height = indicatorSize;
            seat1TopBar.setLayoutParams(seat1TopBarParams);
            RelativeLayout.LayoutParams seat2TopBarParams = (RelativeLayout.LayoutParams) seat2TopBar.getLayoutParams();
            seat2TopBarParams.height = indicatorSize;
            seat2TopBar.setLayoutParams(seat2TopBarParams);
            RelativeLayout.LayoutParams seat3TopBarParams = (RelativeLayout.LayoutParams) seat3TopBar.getLayoutParams();
            seat3TopBarParams.height = indicatorSize;
            seat3TopBar.setLayoutParams(seat3TopBarParams);
            RelativeLayout.LayoutParams seat4TopBarParams = (RelativeLayout.LayoutParams) seat4TopBar.getLayoutParams();
            seat4TopBarParams.height = indicatorSize;
            seat4TopBar.setLayoutParams(seat4TopBarParams);
            RelativeLayout.LayoutParams seat5TopBarParams = (RelativeLayout.LayoutParams) seat5TopBar.getLayoutParams();
            seat5TopBarParams.height = indicatorSize;
            seat5TopBar.setLayoutParams(seat5TopBarParams);
            RelativeLayout.LayoutParams seat1SideBarParams = (RelativeLayout.LayoutParams) seat1SideBar.getLayoutParams();
            seat1SideBarParams.width = indicatorSize;
            seat1SideBar.setLayoutParams(seat1SideBarParams);
            RelativeLayout.LayoutParams seat2SideBarParams = (RelativeLayout.LayoutParams) seat2SideBar.getLayoutParams();
            seat2SideBarParams.width = indicatorSize;
            seat2SideBar.setLayoutParams(seat2SideBarParams);
            RelativeLayout.LayoutParams seat3SideBarParams = (RelativeLayout.LayoutParams) seat3SideBar.getLayoutParams();
            seat3SideBarParams.width = indicatorSize;
            seat3SideBar.setLayoutParams(seat3SideBarParams);
            RelativeLayout.LayoutParams seat4SideBarParams = (RelativeLayout.LayoutParams) seat4SideBar.getLayoutParams();
            seat4SideBarParams.width = indicatorSize;
            seat4SideBar.setLayoutParams(seat4SideBarParams);
            RelativeLayout.LayoutParams seat5SideBarParams = (RelativeLayout.LayoutParams) seat5SideBar.getLayoutParams();
            seat5SideBarParams.width = indicatorSize;
            seat5SideBar.setLayoutParams(seat5SideBarParams);
            RelativeLayout.LayoutParams seat1FrameParams = (RelativeLayout.LayoutParams) seat1AvatarFrame.getLayoutParams();
            // The main frame is 284 px square and shifted 35 px left and up.
            int mainFrameRaw = (int) (26.3F * height);
            seat1FrameParams.width = mainFrameRaw / 100;
            seat1FrameParams.height = mainFrameRaw / 100;
            int frameOffsetRaw = (int) -(3.33F * height);
            seat1FrameParams.leftMargin = frameOffsetRaw / 100;
            seat1FrameParams.topMargin = frameOffsetRaw / 100;
            seat1AvatarFrame.setLayoutParams(seat1FrameParams);
            RelativeLayout.LayoutParams seat1TimerRingParams = (RelativeLayout.LayoutParams) seat1TimerRing.getLayoutParams();
            // The main ring is 240 px square. Its left and top margins are -11 px and its right
            // and bottom margins -14 px.
            int mainRingRaw = (int) (22.3F * height);
            seat1TimerRingParams.width = mainRingRaw / 100;
            seat1TimerRingParams.height = mainRingRaw / 100;
            int ringOffsetRaw = (int) -(1.05F * height);
            seat1TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat1TimerRingParams.topMargin = ringOffsetRaw / 100;
            int ringInsetRaw = (int) -(1.33F * height);
            seat1TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat1TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat1TimerRing.setLayoutParams(seat1TimerRingParams);
            seat1TimerRing.setVisibility(View.VISIBLE);
            seat1TimerRing.setBackgroundResource(2131165945);
            // The glow view gets the same LayoutParams object as the seat 1 avatar frame, not a
            // copy, so a later change to either one changes both. Each glow in seats 2 to 5 shares
            // its object with that seat's frame in the same way, and each timer overlay shares its
            // object with that seat's timer ring.
            seat1Glow.setLayoutParams(seat1FrameParams);
            // The overlay is scaled so that 43.5% of its image matches the main avatar width.
            Drawable overlayDrawable = appContext.getResources().getDrawable(2131166281);
            RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) seat1Overlay.getLayoutParams();
            float overlayBaseWidth = overlayDrawable.getIntrinsicWidth() * 0.435F;
            // This reads back the main avatar width set earlier, so it must run after that
            // assignment. Example with a 500x500 image and the 214 px avatar: base 217.5, scale
            // 0.984, size 492x492. Both margins come out at -(500 * 0.29 * 0.984) = -142 px.
            float overlayScale = playerAvatar1.getLayoutParams().width / overlayBaseWidth;
            overlayParams.width = (int) (overlayDrawable.getIntrinsicWidth() * overlayScale);
            overlayParams.height = (int) (overlayDrawable.getIntrinsicHeight() * overlayScale);
            double overlayScaleD = overlayScale;
            overlayParams.leftMargin = (int) -(overlayDrawable.getIntrinsicWidth() * 0.29 * overlayScaleD);
            overlayParams.topMargin = (int) -(overlayScaleD * (overlayDrawable.getIntrinsicHeight() * 0.29));
            seat1Overlay.setLayoutParams(overlayParams);
            RelativeLayout.LayoutParams seat2FrameParams = (RelativeLayout.LayoutParams) seat2AvatarFrame.getLayoutParams();
            // Seats 2 to 5 use a 236 px frame, a 219 px ring and a 258 px overlay offset by -46
            // px. They share the main seat's frame and ring offsets.
            int frameRaw = (int) (21.91F * height);
            seat2FrameParams.width = frameRaw / 100;
            seat2FrameParams.height = frameRaw / 100;
            seat2FrameParams.leftMargin = frameOffsetRaw / 100;
            seat2FrameParams.topMargin = frameOffsetRaw / 100;
            seat2AvatarFrame.setLayoutParams(seat2FrameParams);
            RelativeLayout.LayoutParams seat2TimerRingParams = (RelativeLayout.LayoutParams) seat2TimerRing.getLayoutParams();
            int ringRaw = (int) (20.3F * height);
            seat2TimerRingParams.width = ringRaw / 100;
            seat2TimerRingParams.height = ringRaw / 100;
            seat2TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat2TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat2TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat2TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat2TimerRing.setLayoutParams(seat2TimerRingParams);
            seat2TimerOverlay.setLayoutParams(seat2TimerRingParams);
            seat2Glow.setLayoutParams(seat2FrameParams);
            RelativeLayout.LayoutParams seat2OverlayParams = (RelativeLayout.LayoutParams) seat2Overlay.getLayoutParams();
            int overlayRaw = (int) (23.91F * height);
            seat2OverlayParams.width = overlayRaw / 100;
            seat2OverlayParams.height = overlayRaw / 100;
            int overlayOffsetRaw = (int) -(4.33F * height);
            seat2OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat2OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat2Overlay.setLayoutParams(seat2OverlayParams);
            RelativeLayout.LayoutParams seat3FrameParams = (RelativeLayout.LayoutParams) seat3AvatarFrame.getLayoutParams();
            seat3FrameParams.width = frameRaw / 100;
            seat3FrameParams.height = frameRaw / 100;
            seat3FrameParams.leftMargin = frameOffsetRaw / 100;
            seat3FrameParams.topMargin = frameOffsetRaw / 100;
            seat3AvatarFrame.setLayoutParams(seat3FrameParams);
            RelativeLayout.LayoutParams seat3TimerRingParams = (RelativeLayout.LayoutParams) seat3TimerRing.getLayoutParams();
            seat3TimerRingParams.width = ringRaw / 100;
            seat3TimerRingParams.height = ringRaw / 100;
            seat3TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat3TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat3TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat3TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat3TimerRing.setLayoutParams(seat3TimerRingParams);
            seat3TimerOverlay.setLayoutParams(seat3TimerRingParams);
            seat3Glow.setLayoutParams(seat3FrameParams);
            RelativeLayout.LayoutParams seat3OverlayParams = (RelativeLayout.LayoutParams) seat3Overlay.getLayoutParams();
            seat3OverlayParams.width = overlayRaw / 100;
            seat3OverlayParams.height = overlayRaw / 100;
            seat3OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat3OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat3Overlay.setLayoutParams(seat3OverlayParams);
            RelativeLayout.LayoutParams seat4FrameParams = (RelativeLayout.LayoutParams) seat4AvatarFrame.getLayoutParams();
            seat4FrameParams.width = frameRaw / 100;
            seat4FrameParams.height = frameRaw / 100;
            seat4FrameParams.leftMargin = frameOffsetRaw / 100;
            seat4FrameParams.topMargin = frameOffsetRaw / 100;
            seat4AvatarFrame.setLayoutParams(seat4FrameParams);
            RelativeLayout.LayoutParams seat4TimerRingParams = (RelativeLayout.LayoutParams) seat4TimerRing.getLayoutParams();
            seat4TimerRingParams.width = ringRaw / 100;
            seat4TimerRingParams.height = ringRaw / 100;
            seat4TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat4TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat4TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat4TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat4TimerRing.setLayoutParams(seat4TimerRingParams);
            seat4TimerOverlay.setLayoutParams(seat4TimerRingParams);
            seat4Glow.setLayoutParams(seat4FrameParams);
            RelativeLayout.LayoutParams seat4OverlayParams = (RelativeLayout.LayoutParams) seat4Overlay.getLayoutParams();
            seat4OverlayParams.width = overlayRaw / 100;
            seat4OverlayParams.height = overlayRaw / 100;
            seat4OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat4OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat4Overlay.setLayoutParams(seat4OverlayParams);
            RelativeLayout.LayoutParams seat5FrameParams = (RelativeLayout.LayoutParams) seat5AvatarFrame.getLayoutParams();
            seat5FrameParams.width = frameRaw / 100;
            seat5FrameParams.height = frameRaw / 100;
            seat5FrameParams.leftMargin = frameOffsetRaw / 100;
            seat5FrameParams.topMargin = frameOffsetRaw / 100;
            seat5AvatarFrame.setLayoutParams(seat5FrameParams);
            RelativeLayout.LayoutParams seat5TimerRingParams = (RelativeLayout.LayoutParams) seat5TimerRing.getLayoutParams();
            seat5TimerRingParams.width = ringRaw / 100;
            seat5TimerRingParams.height = ringRaw / 100;
            seat5TimerRingParams.leftMargin = ringOffsetRaw / 100;
            seat5TimerRingParams.topMargin = ringOffsetRaw / 100;
            seat5TimerRingParams.bottomMargin = ringInsetRaw / 100;
            seat5TimerRingParams.rightMargin = ringInsetRaw / 100;
            seat5TimerRing.setLayoutParams(seat5TimerRingParams);
            seat5TimerOverlay.setLayoutParams(seat5TimerRingParams);
            seat5Glow.setLayoutParams(seat5FrameParams);
            RelativeLayout.LayoutParams seat5OverlayParams = (RelativeLayout.LayoutParams) seat5Overlay.getLayoutParams();
            seat5OverlayParams.width = overlayRaw / 100;
            seat5OverlayParams.height = overlayRaw / 100;
            seat5OverlayParams.leftMargin = overlayOffsetRaw / 100;
            seat5OverlayParams.topMargin = overlayOffsetRaw / 100;
            seat5Overlay.setLayoutParams(seat5OverlayParams);
            RelativeLayout.LayoutParams actionButtonParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            actionButtonParams.width = (int) ((float) cardDrawable.getIntrinsicWidth() / cardDrawable.getIntrinsicHeight() * cardHeight);
            // (int)cardHeight / 3 = 252 / 3 = 84 px high, with a bottom margin of 42 px.
            actionButtonParams.height = (int) cardHeight / 3;
            actionButtonParams.bottomMargin = actionButtonParams.height / 2;
            actionButton.setLayoutParams(actionButtonParams);
            RelativeLayout.LayoutParams eventBannerParams = (RelativeLayout.LayoutParams) eventBanner.getLayoutParams();
            // Chained assignment keeps the 109 px width for the banner body. The banner is 216 px
            // high, 86 px from the top and 698 px from the left.
            int bannerWidth = eventBannerParams.width = (int) (0.0572F * width);
            eventBannerParams.height = (int) (0.2F * height);
            eventBannerParams.topMargin = (int) (0.08F * height);
            eventBannerParams.leftMargin = (int) (0.364F * width);
            eventBanner.setLayoutParams(eventBannerParams);
            eventBanner.setImageResource(2131166254);
            eventBanner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams eventBannerBodyParams = (RelativeLayout.LayoutParams) eventBannerBody.getLayoutParams();
            eventBannerBodyParams.width = bannerWidth;
            // The 209 px body height is reused as the sale icon's top margin.
            int bannerBodyHeight = eventBannerBodyParams.height = (int) (0.194F * height);
            eventBannerBodyParams.topMargin = (int) (0.12F * height);
            eventBannerBodyParams.addRule(RelativeLayout.ALIGN_LEFT, eventBanner.getId());
            eventBannerBodyParams.addRule(RelativeLayout.ALIGN_RIGHT, eventBanner.getId());
            eventBannerBody.setLayoutParams(eventBannerBodyParams);
            eventBannerBody.setImageResource(2131166253);
            eventBannerBody.setVisibility(View.GONE);
            eventBannerBody.setPadding(appContext.getResources().getDimensionPixelSize(2131100157),
                    appContext.getResources().getDimensionPixelSize(2131100157),
                    appContext.getResources().getDimensionPixelSize(2131100157),
                    appContext.getResources().getDimensionPixelSize(2131100157));
            RelativeLayout.LayoutParams eventBannerTextParams = (RelativeLayout.LayoutParams) eventBannerText.getLayoutParams();
            eventBannerTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            eventBannerTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_LEFT, eventBanner.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_RIGHT, eventBanner.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_TOP, eventBannerBody.getId());
            eventBannerTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, eventBannerBody.getId());
            eventBannerText.setLayoutParams(eventBannerTextParams);
            eventBannerText.setVisibility(View.GONE);
            // This draws the banner text above the two banner images it is aligned to.
            eventBannerText.bringToFront();
            RelativeLayout.LayoutParams themeButtonParams = (RelativeLayout.LayoutParams) themeButton.getLayoutParams();
            // 99x99 px on 1920x1080; on other aspect ratios it is not square.
            themeButtonParams.width = (int) (0.052F * width);
            themeButtonParams.height = (int) (0.092F * height);
            themeButton.setLayoutParams(themeButtonParams);
            themeButton.setBackgroundResource(2131166194);
            RelativeLayout.LayoutParams offerLayoutParams = (RelativeLayout.LayoutParams) offerLayout.getLayoutParams();
            offerLayoutParams.width = (int) (0.119F * width);
            offerLayoutParams.height = (int) (0.064F * height);
            offerLayoutParams.topMargin = (int) (0.805F * height);
            offerLayoutParams.leftMargin = (int) (0.256F * width);
            offerLayout.setLayoutParams(offerLayoutParams);
            RelativeLayout.LayoutParams offerBackgroundParams = (RelativeLayout.LayoutParams) offerBackground.getLayoutParams();
            offerBackgroundParams.width = offerLayoutParams.width;
            offerBackgroundParams.height = offerLayoutParams.height;
            offerBackground.setLayoutParams(offerBackgroundParams);
            offerBackground.setBackgroundResource(2131165348);
            RelativeLayout.LayoutParams offerTextParams = (RelativeLayout.LayoutParams) offerText.getLayoutParams();
            offerTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            offerTextParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            offerText.setLayoutParams(offerTextParams);
            RelativeLayout.LayoutParams pBonusIconParams = (RelativeLayout.LayoutParams) pBonusIcon.getLayoutParams();
            // Chained assignment makes the height equal the width, 134 px. The top margin is
            // screenHeight / 20, which is 54 px.
            pBonusIconParams.height = pBonusIconParams.width = (int) (0.07F * width);
            pBonusIconParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pBonusIconParams.rightMargin = (int) (0.02F * width);
            pBonusIconParams.topMargin = screenHeight / 20;
            // The icon takes id 100 before the bonus text layout reads pBonusIcon.getId() for its
            // ALIGN_LEFT and ALIGN_RIGHT rules, so those rules point at this icon. If setId moved
            // below them, they would be built on the earlier id.
            pBonusIcon.setId(100);
            pBonusIcon.setLayoutParams(pBonusIconParams);
            RelativeLayout.LayoutParams pBonusHintParams = (RelativeLayout.LayoutParams) pBonusHint.getLayoutParams();
            pBonusHintParams.width = (int) (0.12F * width);
            pBonusHintParams.height = (int) (0.22F * height);
            pBonusHintParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pBonusHintParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusHint.setLayoutParams(pBonusHintParams);
            RelativeLayout.LayoutParams pBonusTextLayoutParams = (RelativeLayout.LayoutParams) pBonusTextLayout.getLayoutParams();
            pBonusTextLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextLayoutParams.height = (int) (0.06F * height);
            pBonusTextLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, pBonusIcon.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, pBonusIcon.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
            pBonusTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // screenHeight / 8 gives a 135 px top margin, placing the text below the 134 px icon.
            pBonusTextLayoutParams.topMargin = screenHeight / 8;
            pBonusTextLayout.setLayoutParams(pBonusTextLayoutParams);
            RelativeLayout.LayoutParams pBonusTextParams = (RelativeLayout.LayoutParams) pBonusText.getLayoutParams();
            pBonusTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pBonusTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pBonusText.setLayoutParams(pBonusTextParams);
            pBonusText.setBackgroundResource(2131165547);
            RelativeLayout.LayoutParams saleIconParams = (RelativeLayout.LayoutParams) saleIcon.getLayoutParams();
            saleIconParams.width = (int) (0.078F * width);
            saleIconParams.height = (int) (0.111F * height);
            saleIconParams.topMargin = bannerBodyHeight;
            saleIconParams.leftMargin = (int) (0.005F * width);
            saleIcon.setLayoutParams(saleIconParams);
            saleIcon.setBackgroundResource(2131165546);
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tips.getLayoutParams();
            // The 78 px tips width is reused as the header badge width.
            int tipsWidth = tipsParams.width = (int) (width * 0.041F);
            tipsParams.height = (int) (0.074F * height);
            tipsParams.topMargin = (int) (height * 0.152F);
            tips.setLayoutParams(tipsParams);
            RelativeLayout.LayoutParams headerBadgeParams = (RelativeLayout.LayoutParams) headerBadge.getLayoutParams();
            headerBadgeParams.width = tipsWidth;
            headerBadgeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This reads the dealer height assigned inside the try block above. On a 1080 px
            // screen, 252 * 0.083 gives 20 px.
            headerBadgeParams.topMargin = (int) (dealerParams.height * 0.083F);
            headerBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerBadgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            headerBadgeParams.addRule(RelativeLayout.ALIGN_TOP, headerLayout.getId());
            headerBadge.setLayoutParams(headerBadgeParams);
            // This resource is the fallback background. The theme block below replaces it only
            // when it gets a non-null drawable.
            tableLayout.setBackgroundResource(2131166165);
            applyTableSettings();
            headerWideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameActivity.this.handleTableActionClick();
                }
            });
            // Pick the table background for the current theme.
            try {
                String defaultThemeName = appContext.getResources().getString(2131558805);
                // With no ad items, the bundled drawable for themeName is used. The same happens
                // when the last theme is the default theme. Otherwise every item whose theme
                // matches lastThemeName, ignoring case, is applied in turn, so the last match
                // wins. An empty default theme name matches nothing in the loop and leaves the
                // background set from the resource above.
                if (adItems.size() > 0) {
                    if (!"".equalsIgnoreCase(defaultThemeName) && defaultThemeName.equalsIgnoreCase(lastThemeName)) {
                        BitmapDrawable themeDrawable = getThemeDrawable(themeName, 1);
                        if (themeDrawable != null) {
                            tableLayout.setBackgroundDrawable(themeDrawable);
                        }
                    } else {
                        for (int index = 0; index < adItems.size(); index++) {
                            YoutubeAdDetails adDetails = adItems.get(index);
                            String currentTheme = lastThemeName;
                            String itemTheme = adDetails.getThemeName();
                            ThemeImageLoader loader = new ThemeImageLoader(appContext);
                            // Both names are already equal at this point, so the last clause only
                            // rules out the default theme.
                            if (currentTheme.equalsIgnoreCase(itemTheme) && !"".equalsIgnoreCase(defaultThemeName)
                                    && (!defaultThemeName.equalsIgnoreCase(currentTheme) || !defaultThemeName.equalsIgnoreCase(itemTheme))) {
                                tableLayout.setTag(adDetails.getImageUrl());
                                // customThemeFlag is compared as text. "", "null" and "true" all
                                // take the custom-theme branch, and any other value loads through
                                // the theme loader. When getTableBg returns false, the bundled
                                // themeName drawable is used instead.
                                if (!"".equalsIgnoreCase(customThemeFlag) && !"null".equalsIgnoreCase(customThemeFlag)
                                        && !"true".equalsIgnoreCase(customThemeFlag)) {
                                    if (!loader.getTableBg(adDetails.getImageUrl(), (Activity) appContext, tableLayout, null, null)) {
                                        BitmapDrawable themeDrawable = getThemeDrawable(themeName, 1);
                                        if (themeDrawable != null) {
                                            tableLayout.setBackgroundDrawable(themeDrawable);
                                        }
                                    }
                                } else {
                                    BitmapDrawable themeDrawable = getCustomThemeDrawable(adDetails.getImageUrl(), themeName);
                                    if (themeDrawable != null) {
                                        tableLayout.setBackgroundDrawable(themeDrawable);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BitmapDrawable themeDrawable = getThemeDrawable(themeName, 1);
                    if (themeDrawable != null) {
                        tableLayout.setBackgroundDrawable(themeDrawable);
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            RelativeLayout.LayoutParams adBadgeParams = (RelativeLayout.LayoutParams) adBadgeLayout.getLayoutParams();
            // The raw value is divided by 140 here, not 100: 23289 / 140 gives 166 px square, with
            // 38 px side margins.
            adBadgeParams.width = headerLeftRaw / 140;
            adBadgeParams.height = headerLeftRaw / 140;
            adBadgeParams.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
            adBadgeLayout.setLayoutParams(adBadgeParams);
            // Post-increment: this table takes the current request count as its ad index, and the
            // shared counter moves up by one for the next request.
            nextAdIndex = AdManager.getInstance(LobbyActivity.activityInstance).adRequestCount++;
            AdManager.getInstance(instance).loadAd(nextAdIndex, appContext, "game");
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
