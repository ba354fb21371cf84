/*
 * Sizes and positions the views of a landscape card-table screen as fixed percentages of the
 * screen's width and height. onCreate locks the orientation, inflates activity_game_new, hands the
 * activity to CommonMethods.setSystemUiVisibility, and then runs scalePlayerViews followed by
 * scaleCommonLayouts. Each of those two methods reads the screen size from
 * CommonMethods.getScreenWidthAndHeight, looks views up by id and overwrites their margins, widths
 * and heights. Most values are computed as (int)(dimension * percent) / 100, so the product is
 * truncated first and then divided as an integer. scalePlayerViews keeps the avatars, card images,
 * seat cards and header icons in fields; every other view it touches is held only in a local.
 */
package com.torranix.teenpatti;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torranix.teenpatti.common.CommonMethods;

/**
 * Activity whose shown work is all done once, during creation; its fields keep the views that
 * scalePlayerViews looks up, so they can still be reached after that method returns.
 */
public class MapActivity extends Activity {
    /**
     * iconView1 through iconView6 and the avatar, card and seat-card fields below are assigned in
     * scalePlayerViews from views in the inflated activity_game_new layout.
     */
    private ImageView iconView1;
    private ImageView playerPic1;
    private ImageView playerPic2;
    private ImageView playerPic3;
    private ImageView playerPic4;
    private ImageView playerPic5;
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private ImageView seat1Card1;
    private ImageView seat1Card2;
    private ImageView seat1Card3;
    private ImageView seat2Card1;
    private ImageView seat2Card2;
    private ImageView seat2Card3;
    private ImageView seat3Card1;
    private ImageView seat3Card2;
    private ImageView seat3Card3;
    private ImageView seat4Card1;
    private ImageView seat4Card2;
    private ImageView seat4Card3;
    /**
     * The remaining header icons are kept beside iconView1; all six get the same square size in
     * scalePlayerViews.
     */
    private ImageView iconView2;
    private ImageView iconView3;
    private ImageView iconView4;
    private ImageView iconView5;
    private ImageView iconView6;

    /**
     * Step order matters here: the layout must be inflated before either scaling method runs,
     * because both find their views through findViewById.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists from API level 9 on, so older devices skip
        // the request and keep their default orientation. Sensor landscape lets the device use
        // either landscape direction.
        if (Build.VERSION.SDK_INT >= 9) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // If this call came after the scaling methods, findViewById would return null and the
        // first getLayoutParams call would throw a NullPointerException.
        setContentView(R.layout.activity_game_new);
        // The activity is passed in twice, plus a null argument, exactly as
        // CommonMethods.setSystemUiVisibility takes them.
        CommonMethods.setSystemUiVisibility(MapActivity.this, null, MapActivity.this);
        // Both methods compute their sizes from the current screen dimensions. They run only here,
        // so the sizes are set once per activity creation, which includes each recreation.
        scalePlayerViews();
        scaleCommonLayouts();
    }

    /**
     * Sets the margins of the four player layouts and the size of the fold button, working only
     * inside the in_game_background_id subtree. Each value is a truncated percentage of the screen
     * height.
     */
    private void scaleCommonLayouts() {
        // Index 0 holds the width and index 1 the height, which is how both scaling methods read
        // the array.
        int[] screenWHarray = CommonMethods.getScreenWidthAndHeight(MapActivity.this);
        final int screenWidth = screenWHarray[0];
        final int screenHeight = screenWHarray[1];

        // The lookups below search only this view's subtree. Every id must therefore sit under
        // in_game_background_id, or the lookup returns null and the later getLayoutParams call
        // throws.
        RelativeLayout inGameBackgroundId = (RelativeLayout) findViewById(R.id.in_game_background_id);

        // The parameter casts further down require player_layout1's parent to be a RelativeLayout
        // and the parents of player_layout2 to 4 to be LinearLayouts. Any other parent type throws
        // a ClassCastException.
        LinearLayout playerLayout1 = (LinearLayout) inGameBackgroundId.findViewById(R.id.player_layout1);
        RelativeLayout playerLayout2 = (RelativeLayout) inGameBackgroundId.findViewById(R.id.player_layout2);
        LinearLayout playerLayout3 = (LinearLayout) inGameBackgroundId.findViewById(R.id.player_layout3);
        LinearLayout playerLayout4 = (LinearLayout) inGameBackgroundId.findViewById(R.id.player_layout4);
        ImageView foldbuttonBg = (ImageView) inGameBackgroundId.findViewById(R.id.foldbutton_bg);
        ImageView chaalBg = (ImageView) inGameBackgroundId.findViewById(R.id.chaal_bg);
        ImageView packbuttonBg = (ImageView) inGameBackgroundId.findViewById(R.id.packbutton_bg);
        ImageView showbuttonBg = (ImageView) inGameBackgroundId.findViewById(R.id.showbutton_bg);
        TextView foldBtn = (TextView) inGameBackgroundId.findViewById(R.id.fold_btn);
        TextView chaalBtn = (TextView) inGameBackgroundId.findViewById(R.id.chaal_btn);

        // player_layout1 gets the same margin on all four sides, while the other three player
        // layouts get it only on their left and right.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) playerLayout1.getLayoutParams();
        // The cast binds to the product, not the quotient. A screen height of 720 gives (int)(720
        // * 1.57) = 1130, and 1130 / 100 = 11 pixels.
        int licMargin = (int) (screenHeight * 1.57f) / 100;
        layoutParams1.leftMargin = licMargin;
        layoutParams1.topMargin = licMargin;
        layoutParams1.rightMargin = licMargin;
        layoutParams1.bottomMargin = licMargin;
        playerLayout1.setLayoutParams(layoutParams1);

        // The local names say Right, Left and Bottom, but the layouts they hold are
        // player_layout3, player_layout2 and player_layout4 in that order.
        LinearLayout.LayoutParams layoutParams1PlayerRight = (LinearLayout.LayoutParams) playerLayout3.getLayoutParams();
        layoutParams1PlayerRight.leftMargin = licMargin;
        layoutParams1PlayerRight.rightMargin = licMargin;
        playerLayout3.setLayoutParams(layoutParams1PlayerRight);

        LinearLayout.LayoutParams layoutParams1PlayerLeft = (LinearLayout.LayoutParams) playerLayout2.getLayoutParams();
        layoutParams1PlayerLeft.leftMargin = licMargin;
        layoutParams1PlayerLeft.rightMargin = licMargin;
        playerLayout2.setLayoutParams(layoutParams1PlayerLeft);

        LinearLayout.LayoutParams layoutParams1PlayerBottom = (LinearLayout.LayoutParams) playerLayout4.getLayoutParams();
        layoutParams1PlayerBottom.leftMargin = licMargin;
        layoutParams1PlayerBottom.rightMargin = licMargin;
        playerLayout4.setLayoutParams(layoutParams1PlayerBottom);

        // This sets a square 8.33% of the screen height. A height of 720 gives (int)5997.6 = 5997,
        // and 5997 / 100 = 59 pixels. The params are edited in place without setLayoutParams,
        // which takes effect here because the first layout pass has not yet run.
        int size = (int) (screenHeight * 8.33f) / 100;
        foldbuttonBg.getLayoutParams().width = size;
        foldbuttonBg.getLayoutParams().height = size;

        // The button text sits at a fixed fraction of the button image's height
        RelativeLayout.LayoutParams layoutParamsText = (RelativeLayout.LayoutParams) foldBtn.getLayoutParams();
        // The margin is derived from the reported height of the object that
        // CommonMethods.getCardFromAsset returns for chaal_btn.png, not from screenHeight. A
        // height of 100 gives (int)2450 / 100 = 24 pixels.
        int foldBtnBottomMargin = (int) (CommonMethods.getCardFromAsset("chaal_btn.png", MapActivity.this).getHeight() * 24.5f) / 100;
        layoutParamsText.bottomMargin = foldBtnBottomMargin;
        foldBtn.setLayoutParams(layoutParamsText);
    }

    /**
     * Sizes and places the avatars, status icons, header bar, the fanned center cards, the four
     * three-card seat hands, the card and chip slot panels, the dealer image, the header icons and
     * the status bars. It assigns the activity's fields along the way.
     */
    private void scalePlayerViews() {
        int[] screenWHarray = CommonMethods.getScreenWidthAndHeight(MapActivity.this);
        final int screenWidth = screenWHarray[0];
        final int screenHeight = screenWHarray[1];

        // These lookups go through the activity's whole view hierarchy, so ids only have to exist
        // somewhere in activity_game_new.
        playerPic1 = (ImageView) findViewById(R.id.player_avatar1);
        playerPic2 = (ImageView) findViewById(R.id.player_avatar2);
        playerPic3 = (ImageView) findViewById(R.id.player_avatar3);
        playerPic4 = (ImageView) findViewById(R.id.player_avatar4);
        playerPic5 = (ImageView) findViewById(R.id.player_avatar5);
        TextView tvName1 = (TextView) findViewById(R.id.player_name1);
        TextView tvName2 = (TextView) findViewById(R.id.player_name2);
        TextView tvName3 = (TextView) findViewById(R.id.player_name3);
        TextView tvName4 = (TextView) findViewById(R.id.player_name4);
        TextView tvName5 = (TextView) findViewById(R.id.player_name5);
        TextView balance1 = (TextView) findViewById(R.id.balance1);
        TextView balance2 = (TextView) findViewById(R.id.balance2);
        TextView balance3 = (TextView) findViewById(R.id.balance3);
        TextView balance4 = (TextView) findViewById(R.id.balance4);
        View statusIcon1 = findViewById(R.id.bet_position1);
        View statusIcon2 = findViewById(R.id.bet_position2);
        View statusIcon3 = findViewById(R.id.bet_position3);
        View statusIcon4 = findViewById(R.id.bet_position4);

        // Despite the local's name, this is the header_bar_layout view, and its margins and height
        // are set further down.
        RelativeLayout playerInfoLayout4 = (RelativeLayout) findViewById(R.id.header_bar_layout);
        // The three center card images are stored in fields. cardImage1 and cardImage3 are later
        // tilted by animations, and all three are resized from the c1 drawable's proportions.
        cardImage1 = (ImageView) findViewById(R.id.card_image1);
        cardImage2 = (ImageView) findViewById(R.id.card_image2);
        cardImage3 = (ImageView) findViewById(R.id.card_image3);
        ImageView cardImage4 = (ImageView) findViewById(R.id.card_image4);

        // The hand images and the table image are looked up here but none of their params are
        // changed in this method.
        ImageView seatImage1 = (ImageView) findViewById(R.id.seat1_hand_image);
        ImageView seatImage2 = (ImageView) findViewById(R.id.seat2_hand_image);
        ImageView seatImage3 = (ImageView) findViewById(R.id.seat3_hand_image);
        ImageView seatImage4 = (ImageView) findViewById(R.id.seat4_hand_image);
        ImageView tableImage = (ImageView) findViewById(R.id.table_image);

        // Each of the four seats has three card views. All twelve get the same size, and only each
        // seat's first and third card get a negative outer margin.
        seat1Card1 = (ImageView) findViewById(R.id.seat1_card1);
        seat1Card2 = (ImageView) findViewById(R.id.seat1_card2);
        seat1Card3 = (ImageView) findViewById(R.id.seat1_card3);
        seat2Card1 = (ImageView) findViewById(R.id.seat2_card1);
        seat2Card2 = (ImageView) findViewById(R.id.seat2_card2);
        seat2Card3 = (ImageView) findViewById(R.id.seat2_card3);
        seat3Card1 = (ImageView) findViewById(R.id.seat3_card1);
        seat3Card2 = (ImageView) findViewById(R.id.seat3_card2);
        seat3Card3 = (ImageView) findViewById(R.id.seat3_card3);
        seat4Card1 = (ImageView) findViewById(R.id.seat4_card1);
        seat4Card2 = (ImageView) findViewById(R.id.seat4_card2);
        seat4Card3 = (ImageView) findViewById(R.id.seat4_card3);

        // Five card panels, seat1 to seat5, are held in slotLayout and slot3 to slot6. All five
        // share one width, and they overlap through negative margins.
        RelativeLayout slotLayout = (RelativeLayout) findViewById(R.id.seat1_card_panel);
        RelativeLayout slot3 = (RelativeLayout) findViewById(R.id.seat2_card_panel);
        RelativeLayout slot4 = (RelativeLayout) findViewById(R.id.seat3_card_panel);
        RelativeLayout slot5 = (RelativeLayout) findViewById(R.id.seat4_card_panel);
        RelativeLayout slot6 = (RelativeLayout) findViewById(R.id.seat5_card_panel);

        // Five chip panels, whose widths and margins mirror those of the card panels.
        RelativeLayout slotViewID1 = (RelativeLayout) findViewById(R.id.seat1_chip_panel);
        RelativeLayout slotViewID2 = (RelativeLayout) findViewById(R.id.seat2_chip_panel);
        RelativeLayout slotViewID3 = (RelativeLayout) findViewById(R.id.seat3_chip_panel);
        RelativeLayout slotViewID4 = (RelativeLayout) findViewById(R.id.seat4_chip_panel);
        RelativeLayout slotViewID5 = (RelativeLayout) findViewById(R.id.seat5_chip_panel);

        // The dealer_image view is held as potImage and iconView1 as header_button. The later
        // header_button1 to header_button5 become iconView2 to iconView6.
        ImageView potImage = (ImageView) findViewById(R.id.dealer_image);
        iconView1 = (ImageView) findViewById(R.id.header_button);
        TextView potValue = (TextView) findViewById(R.id.pot_value);
        iconView2 = (ImageView) findViewById(R.id.header_button1);
        iconView3 = (ImageView) findViewById(R.id.header_button2);
        iconView4 = (ImageView) findViewById(R.id.header_button3);
        iconView5 = (ImageView) findViewById(R.id.header_button4);
        iconView6 = (ImageView) findViewById(R.id.header_button5);

        // Four status rows for the players, whose heights come from two near-equal percentages of
        // the screen height.
        RelativeLayout reqrel1 = (RelativeLayout) findViewById(R.id.reqrel1);
        RelativeLayout reqrelPlayer2 = (RelativeLayout) findViewById(R.id.reqrel_player2);
        RelativeLayout reqrelPlayer3 = (RelativeLayout) findViewById(R.id.reqrel_player3);
        RelativeLayout reqrelPlayer4 = (RelativeLayout) findViewById(R.id.reqrel_player4);

        // The four normal status images are made square, using the same size as the player 3 and
        // player 4 rows.
        ImageView normalstatus1 = (ImageView) findViewById(R.id.normalstatus1);
        ImageView normalstatus2 = (ImageView) findViewById(R.id.normalstatus2);
        ImageView normalstatus3 = (ImageView) findViewById(R.id.normalstatus3);
        ImageView normalstatus4 = (ImageView) findViewById(R.id.normalstatus4);

        // The five top bars get only their height set and the five side bars only their width,
        // both from half the card-slot width.
        ImageView tinystatus1 = (ImageView) findViewById(R.id.seat1_top_bar);
        ImageView tinystatus2 = (ImageView) findViewById(R.id.seat2_top_bar);
        ImageView tinystatus3 = (ImageView) findViewById(R.id.seat3_top_bar);
        ImageView tinystatus4 = (ImageView) findViewById(R.id.seat4_top_bar);
        ImageView tinystatus5 = (ImageView) findViewById(R.id.seat5_top_bar);

        // These side bars are the vertical counterparts of the top bars above.
        ImageView tinystatusVertical1 = (ImageView) findViewById(R.id.seat1_side_bar);
        ImageView tinystatusVertical2 = (ImageView) findViewById(R.id.seat2_side_bar);
        ImageView tinystatusVertical3 = (ImageView) findViewById(R.id.seat3_side_bar);
        ImageView tinystatusVertical4 = (ImageView) findViewById(R.id.seat4_side_bar);
        ImageView tinystatusVertical5 = (ImageView) findViewById(R.id.seat5_side_bar);

        // The four bet-position views are placed by left and top margins given as fixed screen
        // fractions. The casts require each of their parents to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) statusIcon1.getLayoutParams();
        // A width of 1000 puts this 802 pixels in, and a height of 720 puts the top margin at
        // (int)41616 / 100 = 416 pixels.
        layoutParams1.leftMargin = (int) (screenWidth * 80.2f) / 100;
        layoutParams1.topMargin = (int) (screenHeight * 57.8f) / 100;
        statusIcon1.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) statusIcon2.getLayoutParams();
        layoutParams2.leftMargin = (int) (screenWidth * 74.4f) / 100;
        layoutParams2.topMargin = (int) (screenHeight * 23.7f) / 100;
        statusIcon2.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) statusIcon3.getLayoutParams();
        layoutParams3.leftMargin = (int) (screenWidth * 17.9f) / 100;
        layoutParams3.topMargin = (int) (screenHeight * 23.5f) / 100;
        statusIcon3.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) statusIcon4.getLayoutParams();
        layoutParams4.leftMargin = (int) (screenWidth * 13.8f) / 100;
        layoutParams4.topMargin = (int) (screenHeight * 58.3f) / 100;
        statusIcon4.setLayoutParams(layoutParams4);

        // The header bar gets equal left and right margins of 12.13% of the screen width and a
        // height of 12.5% of the screen height.
        RelativeLayout.LayoutParams layoutParamsPlayer4 = (RelativeLayout.LayoutParams) playerInfoLayout4.getLayoutParams();
        // The chained assignment writes the same value to both sides. A width of 1000 gives
        // (int)12130 / 100 = 121 pixels each.
        layoutParamsPlayer4.rightMargin = layoutParamsPlayer4.leftMargin = (int) (screenWidth * 12.13f) / 100;
        layoutParamsPlayer4.height = (int) (screenHeight * 12.5f) / 100;
        playerInfoLayout4.setLayoutParams(layoutParamsPlayer4);

        // Avatar 1 is larger than the other four. It is 19.9% of the screen height, against 15.5%
        // for the rest.
        int sizePlayer4 = (int) (screenHeight * 19.9f) / 100;
        playerPic1.getLayoutParams().width = sizePlayer4;
        playerPic1.getLayoutParams().height = sizePlayer4;

        // A height of 720 gives (int)11160 / 100 = 111 pixels per side for avatars 2 to 5.
        int smallBuddyLogoSize = (int) (screenHeight * 15.5f) / 100;
        playerPic2.getLayoutParams().width = smallBuddyLogoSize;
        playerPic2.getLayoutParams().height = smallBuddyLogoSize;
        playerPic3.getLayoutParams().width = smallBuddyLogoSize;
        playerPic3.getLayoutParams().height = smallBuddyLogoSize;
        playerPic4.getLayoutParams().width = smallBuddyLogoSize;
        playerPic4.getLayoutParams().height = smallBuddyLogoSize;
        playerPic5.getLayoutParams().width = smallBuddyLogoSize;
        playerPic5.getLayoutParams().height = smallBuddyLogoSize;

        // The outer two card images are tilted to form a fan
        Drawable normalDrawable = getResources().getDrawable(R.drawable.c1);
        // The pivot sits at an absolute x of 1 pixel and at the view's own bottom edge
        // (RELATIVE_TO_SELF 1f), so the card turns about its lower-left corner. A negative angle
        // rotates it counter-clockwise. A zero duration with setFillAfter(true) leaves the end
        // state applied as a static tilt. The tilt changes only how the view is drawn, not its
        // layout bounds.
        RotateAnimation rotate1 = new RotateAnimation(0f, -10f, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
        rotate1.setDuration(0);
        rotate1.setFillAfter(true);
        cardImage1.startAnimation(rotate1);
        // This is the mirror image of the tilt above, 10 degrees clockwise around the same pivot,
        // applied to cardImage3.
        RotateAnimation rotate2 = new RotateAnimation(0f, 10f, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 1f);
        rotate2.setDuration(0);
        rotate2.setFillAfter(true);
        cardImage3.startAnimation(rotate2);
        // The card height is 23.4% of the screen height, and the width keeps the c1 drawable's
        // width-to-height ratio. A height of 720 gives chipHeight 168.48. With a ratio of 0.7, the
        // width is (int)117.9 = 117.
        RelativeLayout.LayoutParams layoutParamsCh2param = (RelativeLayout.LayoutParams) cardImage1.getLayoutParams();
        // The width is cast to float before dividing, so the ratio keeps its fraction instead of
        // truncating to 0 or 1.
        float normalChipWH = (float) normalDrawable.getIntrinsicWidth() / normalDrawable.getIntrinsicHeight();
        float chipHeightPercent = screenHeight * 23.4f;
        float chipHeight = chipHeightPercent / 100.0f;
        layoutParamsCh2param.width = (int) (normalChipWH * chipHeight);
        // The height truncates the product before dividing as an integer, 16848 / 100 = 168, while
        // the width above uses the unrounded 168.48.
        int normalchip2Height = (int) chipHeightPercent / 100;
        layoutParamsCh2param.height = normalchip2Height;
        float bottomMarginPercent = screenHeight * 5.0f;
        // The cast binds to the negated product before the integer division. A height of 720 gives
        // -3600 / 100 = -36, a margin that pushes the outer cards beyond their bottom edge.
        int normalChip2BottomMargine = (int) -bottomMarginPercent / 100;
        layoutParamsCh2param.bottomMargin = normalChip2BottomMargine;
        // The margin shifts the left card by half its own width, using integer division toward
        // zero, so a width of 117 gives -58. cardImage3 gets the same value as a right margin.
        layoutParamsCh2param.leftMargin = -layoutParamsCh2param.width / 2;
        cardImage1.setLayoutParams(layoutParamsCh2param);
        // The middle card's width uses the same formula as the line that sized cardImage1, so all
        // three cards end up the same size.
        RelativeLayout.LayoutParams layoutParamsCh8param = (RelativeLayout.LayoutParams) cardImage2.getLayoutParams();
        layoutParamsCh8param.width = (int) ((float) normalDrawable.getIntrinsicWidth() / normalDrawable.getIntrinsicHeight() * chipHeight);
        layoutParamsCh8param.height = normalchip2Height;
        float bottomMarginCH8 = bottomMarginPercent / 100.0f;
        // The middle card's negative bottom margin is 80% of the outer cards' margin. With a
        // height of 720 that is -(36 - 7.2) = -28.8, which truncates to -28.
        layoutParamsCh8param.bottomMargin = (int) -(bottomMarginCH8 - (0.2f * bottomMarginCH8));
        cardImage2.setLayoutParams(layoutParamsCh8param);
        // The right card mirrors the left one, with the same size and bottom margin and a negative
        // right margin of half its width.
        RelativeLayout.LayoutParams layoutParamsCh56param = (RelativeLayout.LayoutParams) cardImage3.getLayoutParams();
        layoutParamsCh56param.width = (int) ((float) normalDrawable.getIntrinsicWidth() / normalDrawable.getIntrinsicHeight() * chipHeight);
        layoutParamsCh56param.height = normalchip2Height;
        layoutParamsCh56param.bottomMargin = normalChip2BottomMargine;
        layoutParamsCh56param.rightMargin = -layoutParamsCh56param.width / 2;
        cardImage3.setLayoutParams(layoutParamsCh56param);

        // The seat cards mix axes: their height comes from 3.9% of the screen width and their
        // width from 5% of the screen height. A 1000-wide, 720-high screen gives 39 by 36 pixels.
        int sideChipSize = (int) (screenWidth * 3.9f) / 100;
        seat1Card1.getLayoutParams().height = sideChipSize;
        // This reuses the 5% product computed for the card margins, so the value equals the
        // magnitude of normalChip2BottomMargine.
        int sideChipSizeW = (int) bottomMarginPercent / 100;
        seat1Card1.getLayoutParams().width = sideChipSizeW;
        seat1Card2.getLayoutParams().height = sideChipSize;
        seat1Card2.getLayoutParams().width = sideChipSizeW;
        seat1Card3.getLayoutParams().height = sideChipSize;
        seat1Card3.getLayoutParams().width = sideChipSizeW;
        seat2Card1.getLayoutParams().height = sideChipSize;
        seat2Card1.getLayoutParams().width = sideChipSizeW;
        seat2Card2.getLayoutParams().height = sideChipSize;
        seat2Card2.getLayoutParams().width = sideChipSizeW;
        seat2Card3.getLayoutParams().height = sideChipSize;
        seat2Card3.getLayoutParams().width = sideChipSizeW;
        seat3Card1.getLayoutParams().height = sideChipSize;
        seat3Card1.getLayoutParams().width = sideChipSizeW;
        seat3Card2.getLayoutParams().height = sideChipSize;
        seat3Card2.getLayoutParams().width = sideChipSizeW;
        seat3Card3.getLayoutParams().height = sideChipSize;
        seat3Card3.getLayoutParams().width = sideChipSizeW;
        seat4Card1.getLayoutParams().height = sideChipSize;
        seat4Card1.getLayoutParams().width = sideChipSizeW;
        seat4Card2.getLayoutParams().height = sideChipSize;
        seat4Card2.getLayoutParams().width = sideChipSizeW;
        seat4Card3.getLayoutParams().height = sideChipSize;
        seat4Card3.getLayoutParams().width = sideChipSizeW;

        // The slot width is 3.8% of the screen width. A width of 1000 gives (int)3800 / 100 = 38
        // pixels for every card and chip panel.
        float cardWidth = screenWidth * 3.8f;
        // The cast applies to the product before the integer division.
        int cardw = (int) cardWidth / 100;
        slotLayout.getLayoutParams().width = cardw;
        slot3.getLayoutParams().width = cardw;
        slot4.getLayoutParams().width = cardw;
        slot5.getLayoutParams().width = cardw;
        slot6.getLayoutParams().width = cardw;

        // Slots overlap their neighbours by half a slot width
        float ratioC = cardWidth / 100.0f;
        // The cast binds to -ratioC before the integer division. A width of 1000 gives -38 / 2 =
        // -19 pixels.
        int slotMargin = (int) -ratioC / 2;
        // Card panels seat1 to seat3 take the negative margin on the left, and panels seat4 and
        // seat5 take it on the right.
        RelativeLayout.LayoutParams slotParams1 = (RelativeLayout.LayoutParams) slotLayout.getLayoutParams();
        slotParams1.leftMargin = slotMargin;
        slotLayout.setLayoutParams(slotParams1);
        RelativeLayout.LayoutParams slotParams2 = (RelativeLayout.LayoutParams) slot3.getLayoutParams();
        slotParams2.leftMargin = slotMargin;
        slot3.setLayoutParams(slotParams2);
        RelativeLayout.LayoutParams slotParams3 = (RelativeLayout.LayoutParams) slot4.getLayoutParams();
        slotParams3.leftMargin = slotMargin;
        slot4.setLayoutParams(slotParams3);
        // The side flips here, so seat4 and seat5 are offset on the right.
        RelativeLayout.LayoutParams slotParams4 = (RelativeLayout.LayoutParams) slot5.getLayoutParams();
        slotParams4.rightMargin = slotMargin;
        slot5.setLayoutParams(slotParams4);
        RelativeLayout.LayoutParams slotParams5 = (RelativeLayout.LayoutParams) slot6.getLayoutParams();
        slotParams5.rightMargin = slotMargin;
        slot6.setLayoutParams(slotParams5);

        // The chip panels share the card panels' width.
        slotViewID1.getLayoutParams().width = cardw;
        slotViewID2.getLayoutParams().width = cardw;
        slotViewID3.getLayoutParams().width = cardw;
        slotViewID4.getLayoutParams().width = cardw;
        slotViewID5.getLayoutParams().width = cardw;

        // The sides are the reverse of the card panels: chip panels seat1 to seat3 get a negative
        // right margin, and panels seat4 and seat5 get a negative left margin.
        RelativeLayout.LayoutParams slotViewParams1 = (RelativeLayout.LayoutParams) slotViewID1.getLayoutParams();
        slotViewParams1.rightMargin = slotMargin;
        slotViewID1.setLayoutParams(slotViewParams1);
        RelativeLayout.LayoutParams slotViewParams2 = (RelativeLayout.LayoutParams) slotViewID2.getLayoutParams();
        slotViewParams2.rightMargin = slotMargin;
        slotViewID2.setLayoutParams(slotViewParams2);
        RelativeLayout.LayoutParams slotViewParams3 = (RelativeLayout.LayoutParams) slotViewID3.getLayoutParams();
        slotViewParams3.rightMargin = slotMargin;
        slotViewID3.setLayoutParams(slotViewParams3);
        // The side flips here too, with seat4 and seat5 offset on the left.
        RelativeLayout.LayoutParams slotViewParams4 = (RelativeLayout.LayoutParams) slotViewID4.getLayoutParams();
        slotViewParams4.leftMargin = slotMargin;
        slotViewID4.setLayoutParams(slotViewParams4);
        RelativeLayout.LayoutParams slotViewParams5 = (RelativeLayout.LayoutParams) slotViewID5.getLayoutParams();
        slotViewParams5.leftMargin = slotMargin;
        slotViewID5.setLayoutParams(slotViewParams5);

        // The cast binds to the negated float before the integer division. A height of 720 gives
        // (int)-36.0 / 3 = -12 pixels, applied to each seat's first card on the left and third
        // card on the right.
        int seatCardMargin = (int) -bottomMarginCH8 / 3;
        // Each seat's middle card keeps its existing margins. Only the two outer cards are pulled
        // inward.
        RelativeLayout.LayoutParams seat1Card1Params = (RelativeLayout.LayoutParams) seat1Card1.getLayoutParams();
        seat1Card1Params.leftMargin = seatCardMargin;
        seat1Card1.setLayoutParams(seat1Card1Params);
        RelativeLayout.LayoutParams seat1Card3Params = (RelativeLayout.LayoutParams) seat1Card3.getLayoutParams();
        seat1Card3Params.rightMargin = seatCardMargin;
        seat1Card3.setLayoutParams(seat1Card3Params);
        RelativeLayout.LayoutParams seat2Card1Params = (RelativeLayout.LayoutParams) seat2Card1.getLayoutParams();
        seat2Card1Params.leftMargin = seatCardMargin;
        seat2Card1.setLayoutParams(seat2Card1Params);
        RelativeLayout.LayoutParams seat2Card3Params = (RelativeLayout.LayoutParams) seat2Card3.getLayoutParams();
        seat2Card3Params.rightMargin = seatCardMargin;
        seat2Card3.setLayoutParams(seat2Card3Params);
        RelativeLayout.LayoutParams seat3Card1Params = (RelativeLayout.LayoutParams) seat3Card1.getLayoutParams();
        seat3Card1Params.leftMargin = seatCardMargin;
        seat3Card1.setLayoutParams(seat3Card1Params);
        RelativeLayout.LayoutParams seat3Card3Params = (RelativeLayout.LayoutParams) seat3Card3.getLayoutParams();
        seat3Card3Params.rightMargin = seatCardMargin;
        seat3Card3.setLayoutParams(seat3Card3Params);
        RelativeLayout.LayoutParams seat4Card1Params = (RelativeLayout.LayoutParams) seat4Card1.getLayoutParams();
        seat4Card1Params.leftMargin = seatCardMargin;
        seat4Card1.setLayoutParams(seat4Card1Params);
        RelativeLayout.LayoutParams seat4Card3Params = (RelativeLayout.LayoutParams) seat4Card3.getLayoutParams();
        seat4Card3Params.rightMargin = seatCardMargin;
        seat4Card3.setLayoutParams(seat4Card3Params);

        // The dealer image takes the center cards' height and its own drawable's aspect ratio, and
        // sits 12.03% of the screen height from the top.
        Drawable drawableCom = getResources().getDrawable(R.drawable.dealer1);
        RelativeLayout.LayoutParams layoutParamsCH15param = (RelativeLayout.LayoutParams) potImage.getLayoutParams();
        layoutParamsCH15param.topMargin = (int) (screenHeight * 12.03f) / 100;
        layoutParamsCH15param.height = normalchip2Height;
        // The ratio comes from dealer1 rather than c1, so this width can differ from the cards'
        // width even though the heights match.
        layoutParamsCH15param.width = (int) ((float) drawableCom.getIntrinsicWidth() / drawableCom.getIntrinsicHeight() * chipHeight);
        potImage.setLayoutParams(layoutParamsCH15param);

        // Unlike the other sizes, this one divides in float and truncates only once. A width of
        // 1000 gives 54 pixels per side for all six header icons.
        int iconSize = (int) (screenWidth * 5.4f / 100.0f);
        iconView1.getLayoutParams().width = iconSize;
        iconView1.getLayoutParams().height = iconSize;
        iconView2.getLayoutParams().width = iconSize;
        iconView2.getLayoutParams().height = iconSize;
        iconView3.getLayoutParams().width = iconSize;
        iconView3.getLayoutParams().height = iconSize;
        iconView4.getLayoutParams().width = iconSize;
        iconView4.getLayoutParams().height = iconSize;
        iconView5.getLayoutParams().width = iconSize;
        iconView5.getLayoutParams().height = iconSize;
        iconView6.getLayoutParams().width = iconSize;
        iconView6.getLayoutParams().height = iconSize;

        // The player 1 and player 2 rows use 4.53% of the screen height, and the player 3 and
        // player 4 rows use 4.532%. A height of 720 gives 32 pixels for both.
        RelativeLayout.LayoutParams hudPlayer1 = (RelativeLayout.LayoutParams) reqrel1.getLayoutParams();
        // The chained assignment sets the params and stores hudHeight in one step, so player 2
        // reuses the exact value.
        int hudHeight = hudPlayer1.height = (int) (screenHeight * 4.53f) / 100;
        reqrel1.setLayoutParams(hudPlayer1);
        RelativeLayout.LayoutParams hudPlayer2 = (RelativeLayout.LayoutParams) reqrelPlayer2.getLayoutParams();
        hudPlayer2.height = hudHeight;
        reqrelPlayer2.setLayoutParams(hudPlayer2);
        RelativeLayout.LayoutParams hudPlayer3 = (RelativeLayout.LayoutParams) reqrelPlayer3.getLayoutParams();
        // statusSize also sets the square size of the four normal status images below.
        int statusSize = (int) (screenHeight * 4.532f) / 100;
        hudPlayer3.height = statusSize;
        reqrelPlayer3.setLayoutParams(hudPlayer3);
        RelativeLayout.LayoutParams hudPlayer4 = (RelativeLayout.LayoutParams) reqrelPlayer4.getLayoutParams();
        hudPlayer4.height = statusSize;
        reqrelPlayer4.setLayoutParams(hudPlayer4);

        // Each normal status image is made a square matching the player 3 and player 4 row height.
        RelativeLayout.LayoutParams statusHUd1 = (RelativeLayout.LayoutParams) normalstatus1.getLayoutParams();
        statusHUd1.width = statusSize;
        statusHUd1.height = statusSize;
        normalstatus1.setLayoutParams(statusHUd1);
        RelativeLayout.LayoutParams statusHUd2 = (RelativeLayout.LayoutParams) normalstatus2.getLayoutParams();
        statusHUd2.width = statusSize;
        statusHUd2.height = statusSize;
        normalstatus2.setLayoutParams(statusHUd2);
        RelativeLayout.LayoutParams statusHUd3 = (RelativeLayout.LayoutParams) normalstatus3.getLayoutParams();
        statusHUd3.width = statusSize;
        statusHUd3.height = statusSize;
        normalstatus3.setLayoutParams(statusHUd3);
        RelativeLayout.LayoutParams statusHUd4 = (RelativeLayout.LayoutParams) normalstatus4.getLayoutParams();
        statusHUd4.width = statusSize;
        statusHUd4.height = statusSize;
        normalstatus4.setLayoutParams(statusHUd4);

        // tinySize is half of the unrounded slot width, truncated once. A width of 1000 gives
        // (int)19.0 = 19 pixels.
        int tinySize = (int) (ratioC / 2.0f);
        // Only the height changes for the top bars, so their width stays as the layout defines it.
        RelativeLayout.LayoutParams statusTiny1 = (RelativeLayout.LayoutParams) tinystatus1.getLayoutParams();
        statusTiny1.height = tinySize;
        tinystatus1.setLayoutParams(statusTiny1);
        RelativeLayout.LayoutParams statusTiny2 = (RelativeLayout.LayoutParams) tinystatus2.getLayoutParams();
        statusTiny2.height = tinySize;
        tinystatus2.setLayoutParams(statusTiny2);
        RelativeLayout.LayoutParams statusTiny3 = (RelativeLayout.LayoutParams) tinystatus3.getLayoutParams();
        statusTiny3.height = tinySize;
        tinystatus3.setLayoutParams(statusTiny3);
        RelativeLayout.LayoutParams statusTiny4 = (RelativeLayout.LayoutParams) tinystatus4.getLayoutParams();
        statusTiny4.height = tinySize;
        tinystatus4.setLayoutParams(statusTiny4);
        RelativeLayout.LayoutParams statusTiny5 = (RelativeLayout.LayoutParams) tinystatus5.getLayoutParams();
        statusTiny5.height = tinySize;
        tinystatus5.setLayoutParams(statusTiny5);

        // Only the width changes for the side bars, so their height stays as the layout defines
        // it.
        RelativeLayout.LayoutParams statusTinyVertical1 = (RelativeLayout.LayoutParams) tinystatusVertical1.getLayoutParams();
        statusTinyVertical1.width = tinySize;
        tinystatusVertical1.setLayoutParams(statusTinyVertical1);
        RelativeLayout.LayoutParams statusTinyVertical2 = (RelativeLayout.LayoutParams) tinystatusVertical2.getLayoutParams();
        statusTinyVertical2.width = tinySize;
        tinystatusVertical2.setLayoutParams(statusTinyVertical2);
        RelativeLayout.LayoutParams statusTinyVertical3 = (RelativeLayout.LayoutParams) tinystatusVertical3.getLayoutParams();
        statusTinyVertical3.width = tinySize;
        tinystatusVertical3.setLayoutParams(statusTinyVertical3);
        RelativeLayout.LayoutParams statusTinyVertical4 = (RelativeLayout.LayoutParams) tinystatusVertical4.getLayoutParams();
        statusTinyVertical4.width = tinySize;
        tinystatusVertical4.setLayoutParams(statusTinyVertical4);
        RelativeLayout.LayoutParams statusTinyVertical5 = (RelativeLayout.LayoutParams) tinystatusVertical5.getLayoutParams();
        statusTinyVertical5.width = tinySize;
        tinystatusVertical5.setLayoutParams(statusTinyVertical5);
    }
}
