package com.torranix.teenpatti.lobby.lobbyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.commondialogs.DisconnectDialog;
import com.torranix.teenpatti.dialogs.control.DialogOpener;
import com.torranix.teenpatti.model.ProfileImages;
import java.util.ArrayList;

/**
 * Lobby screen. setupLayout overrides the layout sizes of most lobby views with fractions of the
 * screen size.
 */
public class LobbyActivity extends Activity {

    /**
     * overlayLayout and adImageView are static and reassigned on every setupLayout call. They
     * point at the views of whichever instance ran it last.
     */
    public static RelativeLayout overlayLayout;
    /**
     * Must be set before setupLayout runs, since it supplies the screen size and every drawable
     * lookup below.
     */
    public static Context appContext;
    public static ImageView adImageView;
    public RelativeLayout adContainer;

    private RelativeLayout leftSideLayout;
    private ImageView playNowButton, variationsButton, privateButton, slotsButton;
    private ImageView coinsIcon, profileIcon, chipsShopIcon, coinsShopIcon, bottomBannerIcon;
    private ImageView menuButton, leftBadgeIcon, rightBadgeIcon;
    private ImageView avatarFrame, cornerIcon, infoIcon, avatarImage2, vipIcon;
    private View divider1, divider2, divider3, divider4, divider5;
    private RelativeLayout chipsLayout;

    RelativeLayout connectFbLayout;

    private RelativeLayout bonusLayout, freeChipsLayout, chipsShopLayout,
            coinsShopLayout, supportLayout, bottomLayout4, headerLayout,
            centerLayout, profileLayout, profileLayout2;
    public TextView seatCoinsLabel;
    private TextView balanceText, nameLabelLeft, nameLabelRight, levelLabel,
            levelText, coinsLabel, freeChipsText, coinsText;
    public ImageView backgroundImage;
    private ImageView backButton;

    private HorizontalScrollView cityScroll, cityScrollRight;
    private ImageView chipImage, cardImage, iconImage, chipImage2, youAreHereIcon;
    private ImageView cityOneImage, cityTwoImage, cityThreeImage, cityFourImage, cityFiveImage,
            citySixImage, cityFrameImage, badgeImage2;
    private ImageView cityTwoJoinButton, cityTwoInfoIcon, cityThreeJoinButton, cityThreeInfoIcon,
            cityFourJoinButton, cityFourInfoIcon, cityFiveInfoIcon, citySixJoinButton,
            citySevenJoinButton;
    private ImageView citySevenInfoIcon;
    private ProgressBar levelProgress;
    private TextView clockLabel, youAreHereText;
    private DisconnectDialog disconnectDialog;
    public DialogOpener navigator;
    private Dialog loadingDialog;

    /**
     * setupLayout uses only the length of this array, so seven entries give seven city entries
     * below. The loop wires views for indices 0 through 6 only. A longer array would add entries
     * with no views set, and a shorter one would drop the last cities.
     */
    private int cityImageIds[] = {2131165591, 2131166064, 2131165519, 2131165746, 2131165753, 2131166160, 2131166230};

    private ArrayList<ProfileImages> gameList;

    // Finds the lobby views, sizes them from the screen dimensions, fills the city list
    // and attaches the click listeners.
    public void setupLayout() {

        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        LinearLayout chipsLayout2 = (LinearLayout) findViewById(R.id.chipsDetailLayout);
        profileLayout2 = (RelativeLayout) findViewById(R.id.userTopLayout);
        bonusLayout = (RelativeLayout) findViewById(R.id.bonusLayout);
        RelativeLayout connectFbLayout2 = (RelativeLayout) findViewById(R.id.connectFbLayout2);
        // Looked up by a numeric id literal rather than an R.id field, so the literal must match
        // the id the build assigns to that view.
        RelativeLayout shopLayout = (RelativeLayout) findViewById(2131232172);
        freeChipsLayout = (RelativeLayout) findViewById(R.id.freeChipsLayout);
        supportLayout = (RelativeLayout) findViewById(R.id.supportLayout);

        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        divider4 = findViewById(R.id.divider4);
        divider5 = findViewById(R.id.divider5);

        backButton = (ImageView) findViewById(R.id.backBtn);
        menuButton = (ImageView) findViewById(R.id.menuBtn);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        coinsIcon = (ImageView) findViewById(R.id.coinsIcon);
        freeChipsText = (TextView) findViewById(R.id.freeChipsText);
        profileIcon = (ImageView) findViewById(R.id.profileIcon);
        ProgressBar levelProgress2 = (ProgressBar) findViewById(R.id.levelProgress2);
        ImageView chipsLabel = (ImageView) findViewById(R.id.chipsLabel);
        levelLabel = (TextView) findViewById(R.id.levelLabel);
        levelProgress = (ProgressBar) findViewById(R.id.levelProgress);
        levelText = (TextView) findViewById(R.id.levelText);
        chipsShopLayout = (RelativeLayout) findViewById(R.id.chipsShopLayout);
        coinsShopLayout = (RelativeLayout) findViewById(R.id.coinsShopLayout);
        nameLabelLeft = (TextView) findViewById(R.id.nameLabelLeft);
        nameLabelRight = (TextView) findViewById(R.id.nameLabelRight);
        chipsShopIcon = (ImageView) findViewById(R.id.chipsShopIcon);
        coinsShopIcon = (ImageView) findViewById(R.id.coinsShopIcon);
        rightBadgeIcon = (ImageView) findViewById(R.id.rightBadgeIcon);
        leftBadgeIcon = (ImageView) findViewById(R.id.leftBadgeIcon);
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.avatarLayout);
        bottomLayout4 = (RelativeLayout) findViewById(R.id.bottomLayout);
        avatarImage2 = (ImageView) findViewById(R.id.avatarImage2);
        cityScroll = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
        centerLayout = (RelativeLayout) findViewById(R.id.centerLayout);
        cityOneImage = (ImageView) findViewById(R.id.cityOneImage);
        cityFrameImage = (ImageView) findViewById(R.id.cityFrameImage);
        cityTwoImage = (ImageView) findViewById(R.id.cityTwoImage);
        cityThreeImage = (ImageView) findViewById(R.id.cityThreeImage);
        cityFourImage = (ImageView) findViewById(R.id.cityFourImage);
        cityFiveImage = (ImageView) findViewById(R.id.cityFiveImage);
        citySixImage = (ImageView) findViewById(R.id.citySixImage);
        // Numeric id literal, like shopLayout above. The same rule applies.
        badgeImage2 = (ImageView) findViewById(2131231461);
        chipImage = (ImageView) findViewById(R.id.cityImagechips1);
        iconImage = (ImageView) findViewById(R.id.cityImagebadge1);
        cityTwoJoinButton = (ImageView) findViewById(R.id.cityImagechipsF);
        cityTwoInfoIcon = (ImageView) findViewById(R.id.cityImagebadgeF);
        cityThreeJoinButton = (ImageView) findViewById(2131231451);
        cityThreeInfoIcon = (ImageView) findViewById(2131231450);
        cityFourJoinButton = (ImageView) findViewById(R.id.cityImagechips3F);
        cityFourInfoIcon = (ImageView) findViewById(R.id.cityImagebadge4F);
        chipImage2 = (ImageView) findViewById(R.id.cityImagechips4F);
        cityFiveInfoIcon = (ImageView) findViewById(R.id.cityImagebadge5F);
        citySixJoinButton = (ImageView) findViewById(R.id.cityImagechips5F);
        cardImage = (ImageView) findViewById(R.id.cityImagecard1);
        citySevenJoinButton = (ImageView) findViewById(R.id.cityImagechips7F);
        citySevenInfoIcon = (ImageView) findViewById(R.id.cityImagebadge6F);
        chipsLayout = (RelativeLayout) findViewById(R.id.middleHeaderLayout);
        youAreHereIcon = (ImageView) findViewById(R.id.shieldIcon2);
        youAreHereText = (TextView) findViewById(R.id.youAreHereText);

        connectFbLayout = (RelativeLayout) findViewById(R.id.connectFbLayout);

        infoIcon = (ImageView) findViewById(R.id.infoIcon);
        avatarFrame = (ImageView) findViewById(R.id.avatarFrame);

        clockLabel = (TextView) findViewById(R.id.clockLabel);

        cornerIcon = (ImageView) findViewById(R.id.cornerIconID);

        if (cornerIcon != null) {
            cornerIcon.setVisibility(View.GONE);
        }

        bottomBannerIcon = (ImageView) findViewById(R.id.bottomBannerIcon);
        playNowButton = (ImageView) findViewById(R.id.playNowButton);
        variationsButton = (ImageView) findViewById(R.id.variationsButton);
        slotsButton = (ImageView) findViewById(R.id.slotsButton);
        privateButton = (ImageView) findViewById(R.id.privateButton);
        cityScrollRight = (HorizontalScrollView) findViewById(R.id.horizontalscroll2);
        TableRow cityBottomLayout2 = (TableRow) findViewById(R.id.cityBottomLayout2);
        leftSideLayout = (RelativeLayout) findViewById(R.id.leftSideLayout);

        coinsText = (TextView) findViewById(R.id.coinsText);

        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
        adImageView = (ImageView) findViewById(R.id.AdImageView);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);

        profileLayout = (RelativeLayout) findViewById(R.id.profileLayout);

        // The overlay starts hidden each time the lobby is set up.
        overlayLayout.setVisibility(View.GONE);

        // These calls receive views found above, so they must stay after the lookups.
        setRootLayout(adContainer);
        setSecondaryImage(profileIcon);
        setChipsText2(levelLabel);
        setChipsText(nameLabelLeft);
        setCaptionView(nameLabelRight);
        setTitleText(coinsLabel);
        setAvatarImage(avatarImage2);
        setSpecialOfferView(avatarFrame);
        setOverlayLayout(chipsLayout);

        // Every size below is a pixel count derived from the screen size. An exception or
        // OutOfMemoryError anywhere in this block is logged and ends the method. A failure in an
        // early step therefore also skips every later step, including the click listeners
        // registered at the end.
        try {
            // Index 0 is the width and index 1 the height. The example numbers in these comments
            // use 1920 by 1080.
            int screenWidthHeight[] = CommonMethods.getScreenWidthAndHeight(appContext);
            int screenWidth = screenWidthHeight[0];
            int screenHeight = screenWidthHeight[1];

            Drawable d;

            d = appContext.getResources().getDrawable(2131165704);

            // header
            RelativeLayout.LayoutParams headerParms = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();

            headerParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 15 percent of screen height, 162 px on a 1080-high screen. The dividers, profile
            // icon, shop icons and shop layouts all take this height.
            headerParms.height = (int) (screenHeight * .15f);
            headerLayout.setLayoutParams(headerParms);

            LinearLayout.LayoutParams divider1Params = (LinearLayout.LayoutParams) divider1.getLayoutParams();
            // Dividers are 0.75 percent of screen width, 14 px on a 1920-wide screen, and as tall
            // as the header.
            int w1 = (int) (0.0075f * screenWidth);
            divider1Params.width = w1;
            divider1Params.height = headerParms.height;
            divider1.setLayoutParams(divider1Params);
            divider1.setBackgroundResource(2131165697);

            LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) divider2.getLayoutParams();
            divider2Params.width = w1;
            divider2Params.height = headerParms.height;
            divider2.setLayoutParams(divider2Params);
            divider2.setBackgroundResource(2131165697);

            LinearLayout.LayoutParams divider3Params = (LinearLayout.LayoutParams) divider3.getLayoutParams();
            divider3Params.width = w1;
            divider3Params.height = headerParms.height;
            divider3.setLayoutParams(divider3Params);
            divider3.setBackgroundResource(2131165697);

            LinearLayout.LayoutParams divider4Params = (LinearLayout.LayoutParams) divider4.getLayoutParams();
            divider4Params.width = w1;
            divider4Params.height = headerParms.height;
            divider4.setLayoutParams(divider4Params);
            divider4.setBackgroundResource(2131165697);

            LinearLayout.LayoutParams divider5Params = (LinearLayout.LayoutParams) divider5.getLayoutParams();
            divider5Params.width = w1;
            divider5Params.height = headerParms.height;
            divider5.setLayoutParams(divider5Params);
            divider5.setBackgroundResource(2131165697);

            d = appContext.getResources().getDrawable(2131165726);
            RelativeLayout.LayoutParams avatarImage2Params = (RelativeLayout.LayoutParams) avatarImage2.getLayoutParams();
            avatarImage2Params.width = (int) (screenWidth * 0.05);
            // Height follows the drawable's aspect ratio from the chosen width and is rounded up,
            // so the image is never a pixel short. On a 1920x1080 screen the width is 96; a
            // 100x123 image then gives ceil(96*123/100) = ceil(118.08) = 119. getIntrinsicWidth
            // returns -1 for a drawable with no intrinsic size, which would make the height
            // negative, so this resource must have a fixed pixel size.
            avatarImage2Params.height = (int) Math.ceil(((float) avatarImage2Params.width * d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth());

            avatarImage2.setLayoutParams(avatarImage2Params);
            avatarImage2.setImageResource(2131165726);

            // wallet, menu, profile and shops
            RelativeLayout.LayoutParams coinsLabelParams = (RelativeLayout.LayoutParams) coinsLabel.getLayoutParams();
            coinsLabelParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsLabelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsLabelParams.leftMargin = (int) (0.004f * screenWidth);
            // Shared small gap of 9 px on a 1920-wide screen. It is used for many margins and as
            // padding on every city icon.
            int smallMargin = (int) (0.005f * screenWidth);
            coinsLabelParams.rightMargin = smallMargin;
            // Both vertical margins are width-based, 11 px each on a 1920-wide screen.
            coinsLabelParams.bottomMargin = coinsLabelParams.topMargin = (int) (0.006f * screenWidth);

            // RIGHT_OF resolves only against a sibling with an id in the same RelativeLayout, so
            // avatarImage2 must keep its id and parent.
            coinsLabelParams.addRule(RelativeLayout.RIGHT_OF, avatarImage2.getId());
            coinsLabel.setLayoutParams(coinsLabelParams);

            RelativeLayout.LayoutParams coinsIconParams = (RelativeLayout.LayoutParams) coinsIcon.getLayoutParams();
            coinsIconParams.height = coinsIconParams.width = (int) (0.035f * screenWidth);
            coinsIcon.setLayoutParams(coinsIconParams);
            coinsIcon.setImageResource(2131165710);

            RelativeLayout.LayoutParams btnBackParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            btnBackParams.height = btnBackParams.width = (int) (0.05f * screenWidth);
            backButton.setLayoutParams(btnBackParams);
            backButton.setBackgroundResource(2131165705);

            RelativeLayout.LayoutParams menuButtonParams = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
            menuButtonParams.height = menuButtonParams.width = (int) (0.04f * screenWidth);
            menuButton.setLayoutParams(menuButtonParams);
            menuButton.setBackgroundResource(2131165718);

            RelativeLayout.LayoutParams freeChipsTextParams = (RelativeLayout.LayoutParams) freeChipsText.getLayoutParams();
            freeChipsTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            freeChipsTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            freeChipsTextParams.leftMargin = smallMargin;
            freeChipsTextParams.rightMargin = smallMargin;
            freeChipsTextParams.addRule(RelativeLayout.RIGHT_OF, coinsIcon.getId());
            freeChipsText.setLayoutParams(freeChipsTextParams);

            d = appContext.getResources().getDrawable(2131165951);
            RelativeLayout.LayoutParams profileIconParams = (RelativeLayout.LayoutParams) profileIcon.getLayoutParams();
            profileIconParams.height = headerParms.height;
            // Width follows the drawable's aspect ratio from the header height. With a 162 px
            // header, an image 150 wide and 100 tall gives ceil(162*150/100) = 243.
            profileIconParams.width = (int) Math.ceil(((float) profileIconParams.height * d.getIntrinsicWidth()) / (float) d.getIntrinsicHeight());

            profileIconParams.leftMargin = smallMargin;
            profileIconParams.bottomMargin = smallMargin;
            profileIcon.setLayoutParams(profileIconParams);

            RelativeLayout.LayoutParams profileLayoutParams = (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();
            profileLayoutParams.bottomMargin = smallMargin;

            profileLayoutParams.addRule(RelativeLayout.ALIGN_TOP, profileIcon.getId());
            profileLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, profileIcon.getId());
            profileLayout.setLayoutParams(profileLayoutParams);

            RelativeLayout.LayoutParams levelLabelParam = (RelativeLayout.LayoutParams) levelLabel.getLayoutParams();
            levelLabelParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            levelLabelParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            levelLabelParam.leftMargin = smallMargin;

            levelLabel.setLayoutParams(levelLabelParam);

            RelativeLayout.LayoutParams levelProgressParam = (RelativeLayout.LayoutParams) levelProgress.getLayoutParams();
            levelProgressParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 32 px on a 1080-high screen. It is also the center layout's top margin and the
            // bottom margin of the first and third chips icons.
            int progressHeight = levelProgressParam.height = (int) (screenHeight * 0.03f);
            levelProgressParam.leftMargin = smallMargin;
            levelProgressParam.rightMargin = smallMargin;
            levelProgressParam.topMargin = (int) (0.002f * screenWidth);
            levelProgress.setLayoutParams(levelProgressParam);

            RelativeLayout.LayoutParams levelTextParams = (RelativeLayout.LayoutParams) levelText.getLayoutParams();
            levelTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            levelTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            levelTextParams.leftMargin = smallMargin;
            levelText.setLayoutParams(levelTextParams);

            RelativeLayout.LayoutParams chipsShopLayoutParams = (RelativeLayout.LayoutParams) chipsShopLayout.getLayoutParams();
            // Kept so the coins shop layout gets the same width. On a 1920-wide screen, 0.17 of
            // the width is 326 px.
            int shopLayoutWidth2 = chipsShopLayoutParams.width = (int) (0.17f * screenWidth);
            chipsShopLayoutParams.height = headerParms.height;
            chipsShopLayoutParams.leftMargin = smallMargin;
            chipsShopLayoutParams.rightMargin = smallMargin;
            chipsShopLayout.setLayoutParams(chipsShopLayoutParams);

            RelativeLayout.LayoutParams nameLabelLeftParams = (RelativeLayout.LayoutParams) nameLabelLeft.getLayoutParams();

            // 19 px on a 1920-wide screen. Its negative pulls the name labels and shop icons left,
            // and the positive value is reused as margins and text padding.
            int marginPixel = (int) (0.01f * screenWidth);
            int negativeMargin = -marginPixel;
            // The negative margin pulls the label left so it overlaps the badge icon.
            nameLabelLeftParams.leftMargin = negativeMargin;
            nameLabelLeft.setLayoutParams(nameLabelLeftParams);
            // The label now overlaps the badge, so the badge is raised to draw on top of it.
            leftBadgeIcon.bringToFront();

            RelativeLayout.LayoutParams nameLabelRightParams = (RelativeLayout.LayoutParams) nameLabelRight.getLayoutParams();
            nameLabelRightParams.leftMargin = negativeMargin;
            nameLabelRightParams.bottomMargin = nameLabelRightParams.topMargin = (int) (0.001f * screenHeight);
            nameLabelRight.setLayoutParams(nameLabelRightParams);
            rightBadgeIcon.bringToFront();

            // One drawable sizes both shop icons, which keeps their widths equal; both also show
            // the same image.
            Drawable chipsShopD = appContext.getResources().getDrawable(2131165719);
            RelativeLayout.LayoutParams chipsShopIconParam = (RelativeLayout.LayoutParams) chipsShopIcon.getLayoutParams();

            chipsShopIconParam.height = headerParms.height;
            chipsShopIconParam.width = (int) Math.ceil(((float) chipsShopIconParam.height * chipsShopD.getIntrinsicWidth()) / (float) chipsShopD.getIntrinsicHeight());
            chipsShopIconParam.leftMargin = negativeMargin;

            chipsShopIcon.setLayoutParams(chipsShopIconParam);
            chipsShopIcon.setImageResource(2131165719);

            RelativeLayout.LayoutParams coinsShopIconParam = (RelativeLayout.LayoutParams) coinsShopIcon.getLayoutParams();
            coinsShopIconParam.height = headerParms.height;
            coinsShopIconParam.width = (int) Math.ceil(((float) coinsShopIconParam.height * chipsShopD.getIntrinsicWidth())
                    / (float) chipsShopD.getIntrinsicHeight());
            coinsShopIconParam.leftMargin = negativeMargin;

            coinsShopIcon.setLayoutParams(coinsShopIconParam);
            coinsShopIcon.setImageResource(2131165719);

            RelativeLayout.LayoutParams coinsShopLayoutParams = (RelativeLayout.LayoutParams) coinsShopLayout.getLayoutParams();
            coinsShopLayoutParams.width = shopLayoutWidth2;
            coinsShopLayoutParams.height = headerParms.height;

            // The coins shop sits right of the chips shop, so both must share one RelativeLayout
            // parent.
            coinsShopLayoutParams.addRule(RelativeLayout.RIGHT_OF, chipsShopLayout.getId());
            coinsShopLayout.setLayoutParams(coinsShopLayoutParams);

            // bottom layout
            Drawable d4 = appContext.getResources().getDrawable(2131165701);

            RelativeLayout.LayoutParams rlBottomParams;
            rlBottomParams = (RelativeLayout.LayoutParams) bottomLayout4.getLayoutParams();
            rlBottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 288 px on a 1080-high screen. It is also the height of the first and third city
            // images.
            int bottomHeight = (int) (screenHeight * .267f);
            rlBottomParams.height = bottomHeight;
            rlBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomLayout4.setLayoutParams(rlBottomParams);

            RelativeLayout.LayoutParams bottomBannerIconParams =
                    (RelativeLayout.LayoutParams) bottomBannerIcon.getLayoutParams();
            bottomBannerIconParams.width = screenWidth;
            // Full-width banner whose height comes from the image's aspect ratio. A 1280x200 image
            // gives 1920*200/1280 = 300 px.
            bottomBannerIconParams.height = (int) Math.ceil(((float) bottomBannerIconParams.width * d4.getIntrinsicHeight()) /
                    (float) d4.getIntrinsicWidth());
            bottomBannerIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomBannerIcon.setLayoutParams(bottomBannerIconParams);

            // city list
            RelativeLayout.LayoutParams cardImage5Params = (RelativeLayout.LayoutParams) cityScroll.getLayoutParams();
            // The scroll view is 1.3 screen widths wide and 0.56 screen heights tall, 2496 by 604
            // on 1920x1080. The frame and city margins below scale from these two values, not from
            // the screen.
            cardImage5Params.width = (int) (screenWidth * 1.3f);
            cardImage5Params.height = (int) (screenHeight * 0.56f);
            cardImage5Params.addRule(RelativeLayout.CENTER_VERTICAL);
            cardImage5Params.addRule(RelativeLayout.BELOW, headerLayout.getId());
            cardImage5Params.addRule(RelativeLayout.ABOVE, bottomLayout4.getId());
            // 54 px on a 1080-high screen. It is reused as the bottom margin of the fourth info
            // icon and the top margin of the left side panel.
            int scrollTopMargin = cardImage5Params.topMargin = (int) (0.05f * screenHeight);
            cityScroll.setLayoutParams(cardImage5Params);

            // Each LayoutParams cast in this method must match the type of that view's parent.
            // centerLayout sits in a FrameLayout, the dividers in a LinearLayout, and the other
            // sized views in a RelativeLayout. A mismatch throws ClassCastException, and the outer
            // catch then stops the setup partway.
            FrameLayout.LayoutParams centerLayoutParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
            centerLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            centerLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            centerLayoutParams.topMargin = progressHeight;
            centerLayout.setGravity(Gravity.CENTER);

            centerLayout.setLayoutParams(centerLayoutParams);

            RelativeLayout.LayoutParams cityFrameImageParams = (RelativeLayout.LayoutParams) cityFrameImage.getLayoutParams();
            cityFrameImageParams.width = cardImage5Params.width;
            cityFrameImageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // These margins scale with the scroll view. For 2496 by 604 they come to 287 left, 181
            // top and 120 bottom.
            cityFrameImageParams.leftMargin = (int) (cardImage5Params.width * 0.115f);
            cityFrameImageParams.topMargin = (int) (cardImage5Params.height * 0.300f);
            cityFrameImageParams.bottomMargin = (int) (cardImage5Params.height * 0.200f);

            cityFrameImage.setLayoutParams(cityFrameImageParams);
            cityFrameImage.setBackgroundResource(2131165714);

            RelativeLayout.LayoutParams cityOneImageParams = (RelativeLayout.LayoutParams) cityOneImage.getLayoutParams();
            // 301 px on a 1920-wide screen, shared by cities one, three, five and seven.
            int cityImageWidth = (int) (screenWidth * 0.157f);
            cityOneImageParams.width = cityImageWidth;
            cityOneImageParams.height = bottomHeight;
            cityOneImageParams.leftMargin = (int) (cardImage5Params.width * 0.0449f);
            cityOneImageParams.topMargin = (int) (cardImage5Params.height * 0.350f);

            cityOneImageParams.addRule(RelativeLayout.ALIGN_TOP);

            cityOneImage.setLayoutParams(cityOneImageParams);
            cityOneImage.setImageResource(2131165591);
            RelativeLayout.LayoutParams cityImageChips1Params = (RelativeLayout.LayoutParams) chipImage.getLayoutParams();

            // Chips icons are 81 px square here and info icons 57 px square on a 1920-wide screen.
            // Every city uses these same two sizes.
            int chipsIconSize = (int) (screenWidth * 0.0424f);
            cityImageChips1Params.width = chipsIconSize;
            cityImageChips1Params.height = chipsIconSize;
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_RIGHT, cityOneImage.getId());
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityOneImage.getId());
            cityImageChips1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips1Params.bottomMargin = progressHeight;
            cityImageChips1Params.rightMargin = marginPixel;
            chipImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            chipImage.setLayoutParams(cityImageChips1Params);
            chipImage.setBackgroundResource(2131165713);
            chipImage.setImageResource(2131165624);

            RelativeLayout.LayoutParams cityImageUser1Params = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();

            int infoIconSize = (int) (screenWidth * 0.0300f);
            cityImageUser1Params.width = infoIconSize;
            cityImageUser1Params.height = infoIconSize;
            cityImageUser1Params.addRule(RelativeLayout.ALIGN_TOP, cityOneImage.getId());
            cityImageUser1Params.addRule(RelativeLayout.ALIGN_LEFT, cityOneImage.getId());
            cityImageUser1Params.topMargin = (int) (0.06f * screenHeight);
            // 28 px on a 1920-wide screen. It is reused for the settings layout's left margin, the
            // left panel, the corner icon's right margin and the seventh chips icon's right
            // margin.
            int leftMarginPixel = cityImageUser1Params.leftMargin = (int) (0.015f * screenWidth);

            iconImage.setLayoutParams(cityImageUser1Params);
            iconImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            iconImage.setBackgroundResource(2131165709);
            iconImage.setImageResource(2131165708);

            // INVISIBLE keeps the icon's space in the layout, unlike GONE. The view still becomes
            // the frame view of the first city entry.
            iconImage.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams cityTwoImageParams = (RelativeLayout.LayoutParams) cityTwoImage.getLayoutParams();

            // Cities two, four and six share this narrower, shorter size, 286 by 273 on 1920x1080.
            int btmWdth = (int) (screenWidth * 0.149f);
            cityTwoImageParams.width = btmWdth;
            int cornerHeight = (int) (screenHeight * 0.253f);
            cityTwoImageParams.height = cornerHeight;
            cityTwoImageParams.topMargin = (int) (cardImage5Params.height * 0.03f);
            cityTwoImageParams.leftMargin = (int) (cardImage5Params.width * 0.050f);
            cityTwoImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The city images form a RIGHT_OF chain: two sits right of one, three right of two,
            // and so on up to badgeImage2 right of six. Each leftMargin is a gap after the
            // previous city. Removing or reordering one city view shifts every city after it.
            cityTwoImageParams.addRule(RelativeLayout.RIGHT_OF, cityOneImage.getId());

            cityTwoImage.setLayoutParams(cityTwoImageParams);
            cityTwoImage.setImageResource(2131165629);

            RelativeLayout.LayoutParams cityImageChips2Params = (RelativeLayout.LayoutParams) cityTwoJoinButton.getLayoutParams();

            cityImageChips2Params.width = chipsIconSize;
            cityImageChips2Params.height = chipsIconSize;
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_RIGHT, cityTwoImage.getId());
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityTwoImage.getId());
            cityImageChips2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips2Params.bottomMargin = (int) (0.09f * screenHeight);
            // Height-based, 21 px on a 1080-high screen, even though it is used as a right margin
            // here. It is reused for the top margins of cities four and six and the bottom margins
            // of chips icons five and seven.
            int smallHeightMargin = cityImageChips2Params.rightMargin = (int) (0.02f * screenHeight);

            cityTwoJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityTwoJoinButton.setLayoutParams(cityImageChips2Params);

            cityTwoJoinButton.setBackgroundResource(2131165713);
            cityTwoJoinButton.setImageResource(2131165630);

            RelativeLayout.LayoutParams cityImageInfo2Params = (RelativeLayout.LayoutParams) cityTwoInfoIcon.getLayoutParams();
            cityImageInfo2Params.width = infoIconSize;
            cityImageInfo2Params.height = infoIconSize;
            cityImageInfo2Params.addRule(RelativeLayout.ALIGN_LEFT, cityTwoImage.getId());
            cityImageInfo2Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityTwoImage.getId());
            cityImageInfo2Params.leftMargin = marginPixel;
            cityImageInfo2Params.bottomMargin = (int) (0.025f * screenHeight);
            cityTwoInfoIcon.setLayoutParams(cityImageInfo2Params);

            cityTwoInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityTwoInfoIcon.setBackgroundResource(2131165709);
            cityTwoInfoIcon.setImageResource(2131165708);

            RelativeLayout.LayoutParams cityThreeImageParams = (RelativeLayout.LayoutParams) cityThreeImage.getLayoutParams();
            cityThreeImageParams.width = cityImageWidth;
            cityThreeImageParams.height = bottomHeight;

            cityThreeImageParams.leftMargin = (int) (cardImage5Params.width * 0.0281f);

            cityThreeImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityThreeImageParams.topMargin = (int) (cardImage5Params.height * 0.350f);

            cityThreeImageParams.addRule(RelativeLayout.RIGHT_OF, cityTwoImage.getId());

            cityThreeImage.setLayoutParams(cityThreeImageParams);
            cityThreeImage.setImageResource(2131165622);

            RelativeLayout.LayoutParams cityImageChips3Params = (RelativeLayout.LayoutParams) cityThreeJoinButton.getLayoutParams();

            cityImageChips3Params.width = chipsIconSize;
            cityImageChips3Params.height = chipsIconSize;
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_RIGHT, cityThreeImage.getId());
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityThreeImage.getId());
            cityImageChips3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips3Params.bottomMargin = progressHeight;
            cityImageChips3Params.rightMargin = marginPixel;

            cityThreeJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityThreeJoinButton.setLayoutParams(cityImageChips3Params);

            cityThreeJoinButton.setBackgroundResource(2131165713);
            cityThreeJoinButton.setImageResource(2131165623);

            RelativeLayout.LayoutParams cityImageUser3Params = (RelativeLayout.LayoutParams) cityThreeInfoIcon.getLayoutParams();

            cityImageUser3Params.width = infoIconSize;
            cityImageUser3Params.height = infoIconSize;
            cityImageUser3Params.addRule(RelativeLayout.ALIGN_TOP, cityThreeImage.getId());
            cityImageUser3Params.addRule(RelativeLayout.ALIGN_LEFT, cityThreeImage.getId());
            // 108 px on a 1080-high screen. It is reused for the bottom margins of the fourth
            // chips icon and the seventh info icon.
            int tenthHeight = (int) (0.1f * screenHeight);
            cityImageUser3Params.topMargin = tenthHeight;

            cityThreeInfoIcon.setLayoutParams(cityImageUser3Params);
            cityThreeInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cityThreeInfoIcon.setBackgroundResource(2131165709);
            cityThreeInfoIcon.setImageResource(2131165708);

            RelativeLayout.LayoutParams cityFourImageParams = (RelativeLayout.LayoutParams) cityFourImage.getLayoutParams();

            cityFourImageParams.width = btmWdth;
            cityFourImageParams.height = cornerHeight;
            cityFourImageParams.leftMargin = (int) (screenWidth * 0.060f);
            cityFourImageParams.topMargin = smallHeightMargin;

            cityFourImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityFourImageParams.addRule(RelativeLayout.RIGHT_OF, cityThreeImage.getId());

            cityFourImage.setLayoutParams(cityFourImageParams);
            cityFourImage.setImageResource(2131165625);

            RelativeLayout.LayoutParams cityImageChips4Params =
                    (RelativeLayout.LayoutParams) cityFourJoinButton.getLayoutParams();

            cityImageChips4Params.width = chipsIconSize;
            cityImageChips4Params.height = chipsIconSize;
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_RIGHT, cityFourImage.getId());
            cityImageChips4Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFourImage.getId());
            cityImageChips4Params.bottomMargin = tenthHeight;

            cityFourJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityFourJoinButton.setLayoutParams(cityImageChips4Params);

            cityFourJoinButton.setBackgroundResource(2131165713);
            cityFourJoinButton.setImageResource(2131165626);

            RelativeLayout.LayoutParams cityImageUser4Params = (RelativeLayout.LayoutParams) cityFourInfoIcon.getLayoutParams();

            cityImageUser4Params.width = infoIconSize;
            cityImageUser4Params.height = infoIconSize;
            cityImageUser4Params.addRule(RelativeLayout.ALIGN_LEFT, cityFourImage.getId());
            cityImageUser4Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFourImage.getId());
            cityImageUser4Params.bottomMargin = scrollTopMargin;

            cityFourInfoIcon.setLayoutParams(cityImageUser4Params);
            cityFourInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            cityFourInfoIcon.setBackgroundResource(2131165709);
            cityFourInfoIcon.setImageResource(2131165708);

            RelativeLayout.LayoutParams cityFiveParams = (RelativeLayout.LayoutParams) cityFiveImage.getLayoutParams();

            cityFiveParams.width = cityImageWidth;
            // 324 px on a 1080-high screen. The seventh city takes the same height.
            int tallCityHeight = cityFiveParams.height = (int) (screenHeight * 0.3f);
            cityFiveParams.leftMargin = (int) (cardImage5Params.width * 0.060f);
            cityFiveParams.topMargin = (int) (cardImage5Params.height * 0.251f);
            cityFiveParams.addRule(RelativeLayout.RIGHT_OF, cityFourImage.getId());
            cityFiveParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            cityFiveImage.setLayoutParams(cityFiveParams);
            cityFiveImage.setImageResource(2131165627);

            RelativeLayout.LayoutParams cityImageChips5Params = (RelativeLayout.LayoutParams) chipImage2.getLayoutParams();

            cityImageChips5Params.width = chipsIconSize;
            cityImageChips5Params.height = chipsIconSize;
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_RIGHT, cityFiveImage.getId());
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFiveImage.getId());
            cityImageChips5Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // 38 px on a 1920-wide screen. It is reused as both side margins of the four game
            // buttons and of backgroundImage.
            int buttonMargin = cityImageChips5Params.rightMargin = (int) (.02f * screenWidth);
            cityImageChips5Params.bottomMargin = smallHeightMargin;

            chipImage2.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            chipImage2.setLayoutParams(cityImageChips5Params);
            chipImage2.setBackgroundResource(2131165713);
            chipImage2.setImageResource(2131165628);

            RelativeLayout.LayoutParams cityImageUser5Params = (RelativeLayout.LayoutParams) cityFiveInfoIcon.getLayoutParams();

            cityImageUser5Params.width = infoIconSize;
            cityImageUser5Params.height = infoIconSize;
            cityImageUser5Params.addRule(RelativeLayout.ALIGN_BOTTOM, cityFiveImage.getId());
            cityImageUser5Params.addRule(RelativeLayout.ALIGN_LEFT, cityFiveImage.getId());
            cityImageUser5Params.bottomMargin = (int) (screenHeight * 0.110f);

            cityFiveInfoIcon.setPadding(0, 0, tenthHeight, 0);

            cityFiveInfoIcon.setLayoutParams(cityImageUser5Params);
            cityFiveInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cityFiveInfoIcon.setBackgroundResource(2131165709);
            cityFiveInfoIcon.setImageResource(2131165708);

            RelativeLayout.LayoutParams citySixImageParams = (RelativeLayout.LayoutParams) citySixImage.getLayoutParams();

            citySixImageParams.width = btmWdth;
            citySixImageParams.height = cornerHeight;
            citySixImageParams.leftMargin = (int) (screenWidth * 0.08f);
            citySixImageParams.topMargin = smallHeightMargin;
            citySixImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            citySixImageParams.addRule(RelativeLayout.RIGHT_OF, cityFiveImage.getId());

            citySixImage.setLayoutParams(citySixImageParams);
            citySixImage.setImageResource(2131165631);

            RelativeLayout.LayoutParams cityImageChips6Params = (RelativeLayout.LayoutParams) citySixJoinButton.getLayoutParams();

            cityImageChips6Params.width = chipsIconSize;
            cityImageChips6Params.height = chipsIconSize;
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_RIGHT, citySixImage.getId());
            cityImageChips6Params.addRule(RelativeLayout.ALIGN_BOTTOM, citySixImage.getId());

            cityImageChips6Params.bottomMargin = (int) (0.120f * screenHeight);

            citySixJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySixJoinButton.setLayoutParams(cityImageChips6Params);

            citySixJoinButton.setBackgroundResource(2131165713);
            citySixJoinButton.setImageResource(2131165632);

            RelativeLayout.LayoutParams cityImageCard1Params = (RelativeLayout.LayoutParams) cardImage.getLayoutParams();

            cityImageCard1Params.width = infoIconSize;
            cityImageCard1Params.height = infoIconSize;
            cityImageCard1Params.addRule(RelativeLayout.ALIGN_LEFT, citySixImage.getId());
            cityImageCard1Params.addRule(RelativeLayout.ALIGN_BOTTOM, citySixImage.getId());
            cityImageCard1Params.bottomMargin = (int) (screenHeight * 0.080f);

            cardImage.setLayoutParams(cityImageCard1Params);
            cardImage.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            cardImage.setBackgroundResource(2131165709);
            cardImage.setImageResource(2131165708);

            RelativeLayout.LayoutParams cityImage7Params = (RelativeLayout.LayoutParams) badgeImage2.getLayoutParams();

            cityImage7Params.width = cityImageWidth;
            cityImage7Params.height = tallCityHeight;

            cityImage7Params.topMargin = (int) (cardImage5Params.height * 0.220f);
            cityImage7Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cityImage7Params.addRule(RelativeLayout.RIGHT_OF, citySixImage.getId());
            badgeImage2.setLayoutParams(cityImage7Params);
            badgeImage2.setImageResource(2131165633);

            RelativeLayout.LayoutParams cityImageChips7Params = (RelativeLayout.LayoutParams) citySevenJoinButton.getLayoutParams();

            cityImageChips7Params.width = chipsIconSize;
            cityImageChips7Params.height = chipsIconSize;
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_RIGHT, badgeImage2.getId());
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_BOTTOM, badgeImage2.getId());
            cityImageChips7Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            cityImageChips7Params.rightMargin = leftMarginPixel;
            cityImageChips7Params.bottomMargin = smallHeightMargin;

            citySevenJoinButton.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySevenJoinButton.setLayoutParams(cityImageChips7Params);

            citySevenJoinButton.setBackgroundResource(2131165713);
            citySevenJoinButton.setImageResource(2131165634);
            RelativeLayout.LayoutParams cityImageUser7Params = (RelativeLayout.LayoutParams) citySevenInfoIcon.getLayoutParams();

            cityImageUser7Params.width = infoIconSize;
            cityImageUser7Params.height = infoIconSize;
            cityImageUser7Params.addRule(RelativeLayout.ALIGN_BOTTOM, badgeImage2.getId());
            cityImageUser7Params.addRule(RelativeLayout.ALIGN_LEFT, badgeImage2.getId());
            cityImageUser7Params.bottomMargin = tenthHeight;

            citySevenInfoIcon.setLayoutParams(cityImageUser7Params);
            citySevenInfoIcon.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

            citySevenInfoIcon.setBackgroundResource(2131165709);
            citySevenInfoIcon.setImageResource(2131165708);

            // settings button
            RelativeLayout.LayoutParams connectFbParams =
                    (RelativeLayout.LayoutParams) connectFbLayout.getLayoutParams();

            int settingsIconWdth = (int) (screenWidth * 0.0479f);
            // Square, 91 px on a 1920-wide screen, placed 194 px from the top on a 1080-high
            // screen.
            connectFbParams.height = connectFbParams.width = settingsIconWdth;
            connectFbParams.topMargin = (int) (0.18f * screenHeight);
            connectFbParams.leftMargin = leftMarginPixel;
            connectFbParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            connectFbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            connectFbLayout.setLayoutParams(connectFbParams);

            infoIcon.setBackgroundResource(2131165700);

            // left side player details
            RelativeLayout.LayoutParams leftSideLayoutParams = (RelativeLayout.LayoutParams) leftSideLayout.getLayoutParams();
            // 101 px on a 1920-wide screen; avatarFrame takes the same width.
            int leftSideWidth = (int) (screenWidth * 0.053f);
            leftSideLayoutParams.width = leftSideWidth;
            leftSideLayoutParams.height = (int) (screenHeight * 0.133f);
            leftSideLayoutParams.topMargin = scrollTopMargin;
            leftSideLayoutParams.leftMargin = leftMarginPixel;

            // The left panel stacks below the settings layout, so moving that layout also moves
            // the panel.
            leftSideLayoutParams.addRule(RelativeLayout.BELOW, connectFbLayout.getId());
            leftSideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            leftSideLayout.setLayoutParams(leftSideLayoutParams);

            RelativeLayout.LayoutParams avatarFrameParam = (RelativeLayout.LayoutParams) avatarFrame.getLayoutParams();
            avatarFrameParam.width = leftSideWidth;
            avatarFrameParam.height = (int) (screenHeight * 0.0826F);

            avatarFrameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            avatarFrame.setLayoutParams(avatarFrameParam);

            RelativeLayout.LayoutParams clockLabelParam =
                    (RelativeLayout.LayoutParams) clockLabel.getLayoutParams();
            clockLabelParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            clockLabelParam.height = (int) (screenHeight * (0.0400f));

            // The clock sits under avatarFrame and spans exactly its width.
            clockLabelParam.addRule(RelativeLayout.BELOW, avatarFrame.getId());
            clockLabelParam.addRule(RelativeLayout.ALIGN_LEFT, avatarFrame.getId());
            clockLabelParam.addRule(RelativeLayout.ALIGN_RIGHT, avatarFrame.getId());

            clockLabel.setLayoutParams(clockLabelParam);

            clockLabel.setText("23:99:99");
            clockLabel.setBackgroundResource(2131165721);
            clockLabel.setVisibility(View.GONE);

            // corner icon
            RelativeLayout.LayoutParams cornerIconParam = (RelativeLayout.LayoutParams) cornerIcon.getLayoutParams();

            cornerIconParam.width = (int) (screenWidth * .0637f);
            cornerIconParam.height = (int) (screenHeight * 0.0733f);
            cornerIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cornerIconParam.topMargin = (int) (0.16f * screenHeight);
            cornerIconParam.rightMargin = leftMarginPixel;

            cornerIcon.setLayoutParams(cornerIconParam);
            cornerIcon.setBackgroundResource(2131166271);

            RelativeLayout.LayoutParams cityScrollRightParams = (RelativeLayout.LayoutParams) cityScrollRight.getLayoutParams();

            cityScrollRightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cityScrollRightParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            cityScrollRight.setLayoutParams(cityScrollRightParams);

            // game buttons
            RelativeLayout.LayoutParams playNowButtonParams = (RelativeLayout.LayoutParams) playNowButton.getLayoutParams();
            // 357 px on a 1920-wide screen. The other three game buttons and backgroundImage take
            // the same width.
            int pnButtonWidth = (int) (screenWidth * 0.186f);
            playNowButtonParams.width = pnButtonWidth;
            playNowButtonParams.leftMargin = buttonMargin;
            playNowButtonParams.rightMargin = buttonMargin;
            playNowButton.setLayoutParams(playNowButtonParams);

            RelativeLayout.LayoutParams variationsButtonParam = (RelativeLayout.LayoutParams) variationsButton.getLayoutParams();
            variationsButtonParam.width = pnButtonWidth;
            variationsButtonParam.leftMargin = buttonMargin;
            variationsButtonParam.rightMargin = buttonMargin;

            variationsButton.setLayoutParams(variationsButtonParam);

            RelativeLayout.LayoutParams slotsButtonParam = (RelativeLayout.LayoutParams) slotsButton.getLayoutParams();
            slotsButtonParam.width = pnButtonWidth;
            slotsButtonParam.leftMargin = buttonMargin;
            slotsButtonParam.rightMargin = buttonMargin;

            slotsButton.setLayoutParams(slotsButtonParam);

            RelativeLayout.LayoutParams privateButtonParam = (RelativeLayout.LayoutParams) privateButton.getLayoutParams();
            privateButtonParam.width = pnButtonWidth;
            privateButtonParam.leftMargin = buttonMargin;
            privateButtonParam.rightMargin = buttonMargin;

            privateButton.setLayoutParams(privateButtonParam);

            RelativeLayout.LayoutParams chipsLayoutParams = (RelativeLayout.LayoutParams) chipsLayout.getLayoutParams();
            chipsLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chipsLayoutParams.height = (int) (screenHeight * 0.106f);

            chipsLayout.setLayoutParams(chipsLayoutParams);

            RelativeLayout.LayoutParams youAreHereIconParam = (RelativeLayout.LayoutParams) youAreHereIcon.getLayoutParams();
            youAreHereIconParam.width = (int) (screenWidth * 0.022);
            youAreHereIconParam.height = (int) (screenHeight * 0.053f);
            youAreHereIconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

            youAreHereIcon.setLayoutParams(youAreHereIconParam);
            youAreHereIcon.setBackgroundResource(2131165702);

            RelativeLayout.LayoutParams youAreHereTextParam = (RelativeLayout.LayoutParams) youAreHereText.getLayoutParams();
            youAreHereTextParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            youAreHereTextParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            youAreHereTextParam.addRule(RelativeLayout.BELOW, youAreHereIcon.getId());
            youAreHereText.setLayoutParams(youAreHereTextParam);
            youAreHereText.setPadding(marginPixel, 0, marginPixel, 0);
            youAreHereText.setBackgroundResource(2131165600);

            youAreHereText.setText("You are here");

            RelativeLayout.LayoutParams coinsTextParam = (RelativeLayout.LayoutParams) coinsText.getLayoutParams();
            coinsTextParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            coinsTextParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Horizontal padding is height-based, 10 px on each side on a 1080-high screen.
            coinsText.setPadding((int) (screenHeight * 0.01f), 0, (int) (screenHeight * 0.01f), 0);
            coinsText.setLayoutParams(coinsTextParam);

            RelativeLayout.LayoutParams backgroundImageParam = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
            backgroundImageParam.width = pnButtonWidth;
            backgroundImageParam.leftMargin = buttonMargin;
            backgroundImageParam.rightMargin = buttonMargin;

            backgroundImage.setLayoutParams(backgroundImageParam);

            RelativeLayout.LayoutParams adImageViewParam = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
            adImageViewParam.width = (int) (screenWidth * 0.1f);
            adImageViewParam.height = (int) (screenHeight * 0.14f);
            adImageView.setLayoutParams(adImageViewParam);

            playNowButton.setBackgroundResource(2131165711);
            variationsButton.setBackgroundResource(2131165722);
            slotsButton.setBackgroundResource(2131165720);
            privateButton.setBackgroundResource(2131165712);

            variationsButton.setVisibility(View.VISIBLE);
            slotsButton.setVisibility(View.VISIBLE);
            privateButton.setVisibility(View.VISIBLE);

            freeChipsText.setText("FREE!");

            // each city entry holds its table image, user icon and chips icon
            gameList = new ArrayList<>();
            // A failure while building the list is logged and layout continues. If it happens
            // before setCityDetails, the container keeps whatever city details it held before.
            try {
                for (int s = 0; s < cityImageIds.length; s++) {

                    ProfileImages city = new ProfileImages();

                    if (s == 0) {
                        city.setAvatarView(cityOneImage);
                        city.setFrameView(iconImage);
                        city.setBadgeView(chipImage);
                    } else if (s == 1) {
                        city.setAvatarView(cityTwoImage);
                        city.setFrameView(cityTwoInfoIcon);
                        city.setBadgeView(cityTwoJoinButton);
                    } else if (s == 2) {
                        city.setAvatarView(cityThreeImage);
                        city.setFrameView(cityThreeInfoIcon);
                        city.setBadgeView(cityThreeJoinButton);
                    } else if (s == 3) {
                        city.setAvatarView(cityFourImage);
                        city.setFrameView(cityFourInfoIcon);
                        city.setBadgeView(cityFourJoinButton);
                    } else if (s == 4) {
                        city.setAvatarView(cityFiveImage);
                        city.setFrameView(cityFiveInfoIcon);
                        city.setBadgeView(chipImage2);
                    } else if (s == 5) {
                        city.setAvatarView(citySixImage);
                        city.setFrameView(cardImage);
                        city.setBadgeView(citySixJoinButton);
                    } else if (s == 6) {
                        city.setAvatarView(badgeImage2);
                        city.setFrameView(citySevenInfoIcon);
                        city.setBadgeView(citySevenJoinButton);
                    }
                    gameList.add(city);
                }

                AppDataContainer.getInstance().setCityDetails(gameList);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }

            // updatePlayerSeats runs only when both getters return non-null. It reads the city
            // details back from AppDataContainer, not from gameList.
            if (getChipsLayout() != null && getCoinsText() != null) {
                updatePlayerSeats(getChipsLayout(), getCoinsText(), AppDataContainer.getInstance().getCityDetails());
            }

            // Each view gets its own listener instance.
            profileLayout2.setOnClickListener(new LobbyClickListener());
            bonusLayout.setOnClickListener(new LobbyClickListener());
            chipsShopIcon.setOnClickListener(new LobbyClickListener());
            coinsShopIcon.setOnClickListener(new LobbyClickListener());
            coinsShopLayout.setOnClickListener(new LobbyClickListener());
            chipsShopLayout.setOnClickListener(new LobbyClickListener());
            freeChipsLayout.setOnClickListener(new LobbyClickListener());
            coinsIcon.setOnClickListener(new LobbyClickListener());
            freeChipsText.setOnClickListener(new LobbyClickListener());
            supportLayout.setOnClickListener(new LobbyClickListener());
            menuButton.setOnClickListener(new LobbyClickListener());
            connectFbLayout.setOnClickListener(new LobbyClickListener());
            leftSideLayout.setOnClickListener(new LobbyClickListener());
            playNowButton.setOnClickListener(new LobbyClickListener());
            variationsButton.setOnClickListener(new LobbyClickListener());
            slotsButton.setOnClickListener(new LobbyClickListener());
            privateButton.setOnClickListener(new LobbyClickListener());

            // The city images are clickable. badgeImage2 is the seventh city image, so it needs
            // its listener too.
            cityOneImage.setOnClickListener(new LobbyClickListener());
            cityTwoImage.setOnClickListener(new LobbyClickListener());
            cityThreeImage.setOnClickListener(new LobbyClickListener());
            cityFourImage.setOnClickListener(new LobbyClickListener());
            cityFiveImage.setOnClickListener(new LobbyClickListener());
            citySixImage.setOnClickListener(new LobbyClickListener());
            badgeImage2.setOnClickListener(new LobbyClickListener());
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
