/*
 * Finishes the tour map once the league boxes have been given their sizes;
 * LeaguesTourDialog.layoutLeagueViews posts it. It sizes the close button, hint image, city icons
 * and badges from Goa's measured width, then reads each league box's position on screen. From
 * those positions and the league layout params it builds six cubic Bezier segments, Goa to
 * Singapore and on through Sydney to Vegas. It stores them in the dialog's pathPoints and hands
 * them to pathView and buildPaths, which samples each curve and places two chip images on it. In
 * leagueUP mode the segments touched by the move from fromLeagueId to toLeagueId are collected in
 * leagueUpPoints, and animateAlongPath flies a plane image along them one after another, posting a
 * scroll task for some source leagues. The run, path-building and animation methods each catch
 * Exception and OutOfMemoryError themselves and pass them to CommonMethods.displayStackTrace.
 */
package com.torranix.teenpatti.dialogs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.external.PathPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dialog and the seven league layout params by reference; the params' width and height
 * are read as league box sizes, so they must already carry the values set in layoutLeagueViews.
 */
class LeagueLayoutTask implements Runnable 
{
    /**
     * Dialog whose views and package-private path state (pathPoints, leagueUpPoints, paths,
     * headingAngles, pathStep, pathOffset, transformMatrix) this task reads and writes.
     */
    final LeaguesTourDialog dialog;
    /**
     * These are the params objects set on the league boxes; only their width and height feed the
     * Bezier coordinates, while positions come from getLocationOnScreen.
     */
    final RelativeLayout.LayoutParams goaParams;
    final RelativeLayout.LayoutParams singaporeParams;
    final RelativeLayout.LayoutParams dubaiParams;
    final RelativeLayout.LayoutParams londonParams;
    final RelativeLayout.LayoutParams macauParams;
    final RelativeLayout.LayoutParams sydneyParams;
    final RelativeLayout.LayoutParams vegasParams;
    /**
     * Screen width in pixels from layoutLeagueViews; the two half-scroll tasks read it to work out
     * their scrollX target.
     */
    final int screenWidth;

    LeagueLayoutTask(LeaguesTourDialog dialog, RelativeLayout.LayoutParams goaParams, 
                     RelativeLayout.LayoutParams singaporeParams, RelativeLayout.LayoutParams dubaiParams, 
                     RelativeLayout.LayoutParams londonParams, RelativeLayout.LayoutParams macauParams, 
                     RelativeLayout.LayoutParams sydneyParams, RelativeLayout.LayoutParams vegasParams, 
                     int screenWidth) {
        this.dialog = dialog;
        this.goaParams = goaParams;
        this.singaporeParams = singaporeParams;
        this.dubaiParams = dubaiParams;
        this.londonParams = londonParams;
        this.macauParams = macauParams;
        this.sydneyParams = sydneyParams;
        this.vegasParams = vegasParams;
        this.screenWidth = screenWidth;
    }

    /**
     * Rebuilds each selected segment shifted up and left by diff and starts one plane flight per
     * segment. diff is half the plane's side (Goa width / 8 against a Goa width / 4 image).
     * Translation positions the image's top-left corner, so this shift puts the plane's centre on
     * the curve: with Goa 240 px wide the plane is 60 px and the curve moves 30 px. A null or
     * empty list builds nothing and only swaps the image to the plane.
     */
    private void startPathAnimations(List<PathPoint> activePathCoordinates, ImageView image, int diff) {
        try {
            image.setImageResource(R.drawable.plane);
            if (activePathCoordinates != null) {
                for (int i = 0; i < activePathCoordinates.size(); i++) {
                    // Overwrites slot i of the array buildPaths allocated for the six segments.
                    // Here i is the position in the selected list, not the segment's own route
                    // index. The list must not be longer than that array; run adds each segment at
                    // most once per call.
                    dialog.paths[i] = new android.graphics.Path();
                    dialog.paths[i].moveTo(
                            activePathCoordinates.get(i).startX - diff,
                            activePathCoordinates.get(i).startY - diff
                    );
                    dialog.paths[i].cubicTo(
                            activePathCoordinates.get(i).control1X - diff,
                            activePathCoordinates.get(i).control1Y - diff,
                            activePathCoordinates.get(i).control2X - diff,
                            activePathCoordinates.get(i).control2Y - diff,
                            activePathCoordinates.get(i).endX - diff,
                            activePathCoordinates.get(i).endY - diff
                    );
                    // The same 5 second flight is used for each segment; animateAlongPath turns
                    // index i into a start delay of i × 5000 ms, so segments play back to back and
                    // the third selected one starts at 10 s.
                    int START_DURATION = 5000;
                    animateAlongPath(image, dialog.paths[i], START_DURATION, i);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void run() {
        // Everything below is sized from dialog.goaLeague.getWidth(), so Goa's box must already be
        // laid out; before layout getWidth() returns 0 and each derived size and margin becomes 0.
        // With Goa 240 px wide the close button is 60 × 60 with 30 px left and top margins.
        try {
            // The cast assumes the close button's parent is a RelativeLayout; setLayoutParams on
            // the same object afterwards makes the new size take effect.
            ViewGroup.LayoutParams closeButtonParams = dialog.closeButton.getLayoutParams();
            ((RelativeLayout.LayoutParams) closeButtonParams).width = dialog.goaLeague.getWidth() / 4;
            ((RelativeLayout.LayoutParams) closeButtonParams).height = dialog.goaLeague.getWidth() / 4;
            ((RelativeLayout.LayoutParams) closeButtonParams).leftMargin = dialog.goaLeague.getWidth() / 8;
            ((RelativeLayout.LayoutParams) closeButtonParams).topMargin = dialog.goaLeague.getWidth() / 8;
            dialog.closeButton.setLayoutParams(closeButtonParams);
            dialog.closeButton.setBackgroundResource(R.drawable.back_btn);
            // The hint image becomes two thirds of Goa's width wide and half of it tall, 160 × 120
            // for a 240 px Goa.
            dialog.tourHint.getLayoutParams().width = (int) (dialog.goaLeague.getWidth() / 1.5f);
            dialog.tourHint.getLayoutParams().height = dialog.goaLeague.getWidth() / 2;
            dialog.tourHint.setImageResource(R.drawable.roadtovegas);
            // Each city icon is a square a third of Goa's width (80 px for 240), pinned to a
            // bottom corner of its parent, alternating right and left from city to city. Bottom
            // margins differ: 0.2 × width for Goa, 0.15 for Singapore and 0.25 for the rest.
            RelativeLayout.LayoutParams goaIconParams = (RelativeLayout.LayoutParams) dialog.goaIcon.getLayoutParams();
            goaIconParams.width = (int) (dialog.goaLeague.getWidth() / 3.0f);
            goaIconParams.height = (int) (dialog.goaLeague.getWidth() / 3.0f);
            goaIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.2f);
            goaIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            goaIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.goaIcon.setLayoutParams(goaIconParams);
            // The same dimension resource is read once per side, giving equal padding on all four
            // edges inside the ring_holder background.
            dialog.goaIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.goaIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.goaIcon.setImageResource(R.drawable.goa_ring);
            // Badges are squares one eighth of Goa's width; their right and bottom margins vary
            // per city, and for a 240 px Goa this one is 30 px with 24 px right and bottom
            // margins. bindViews has set the badges GONE, so these sizes only matter once a badge
            // is shown.
            RelativeLayout.LayoutParams goaBadgeParams = (RelativeLayout.LayoutParams) dialog.goaBadge.getLayoutParams();
            goaBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            goaBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            goaBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 10;
            goaBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 10;
            goaBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            goaBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.goaBadge.setLayoutParams(goaBadgeParams);
            dialog.goaBadge.setBackgroundResource(R.drawable.league_info);
            // Singapore's icon sits against the left edge with the smallest bottom margin of the
            // set, 0.15 × Goa width, which is 36 px for 240.
            RelativeLayout.LayoutParams singaporeIconParams = (RelativeLayout.LayoutParams) dialog.singaporeIcon.getLayoutParams();
            singaporeIconParams.width = (int) (dialog.goaLeague.getWidth() / 3.0f);
            singaporeIconParams.height = (int) (dialog.goaLeague.getWidth() / 3.0f);
            singaporeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            singaporeIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.15f);
            singaporeIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.singaporeIcon.setLayoutParams(singaporeIconParams);
            dialog.singaporeIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.singaporeIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.singaporeIcon.setImageResource(R.drawable.singapore_ring);
            RelativeLayout.LayoutParams singaporeBadgeParams = (RelativeLayout.LayoutParams) dialog.singaporeBadge.getLayoutParams();
            singaporeBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            singaporeBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            singaporeBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 12;
            // For a 240 px Goa, Singapore's badge sits 60 px from the right and 20 px from the
            // bottom.
            singaporeBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 4;
            singaporeBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            singaporeBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.singaporeBadge.setLayoutParams(singaporeBadgeParams);
            dialog.singaporeBadge.setBackgroundResource(R.drawable.league_info);
            RelativeLayout.LayoutParams dubaiIconParams = (RelativeLayout.LayoutParams) dialog.dubaiIcon.getLayoutParams();
            dubaiIconParams.width = (int) (dialog.goaLeague.getWidth() / 3.0f);
            dubaiIconParams.height = (int) (dialog.goaLeague.getWidth() / 3.0f);
            dubaiIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dubaiIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.25f);
            dubaiIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.dubaiIcon.setLayoutParams(dubaiIconParams);
            dialog.dubaiIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.dubaiIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.dubaiIcon.setImageResource(R.drawable.dubai_ring);
            RelativeLayout.LayoutParams dubaiBadgeParams = (RelativeLayout.LayoutParams) dialog.dubaiBadge.getLayoutParams();
            dubaiBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            dubaiBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            dubaiBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 8;
            dubaiBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 4;
            dubaiBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dubaiBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.dubaiBadge.setLayoutParams(dubaiBadgeParams);
            dialog.dubaiBadge.setBackgroundResource(R.drawable.league_info);
            // From London on, the icon size uses integer division; for a non-negative width this
            // truncates to the same value as the float form above, for example 241 / 3 = 80 either
            // way.
            RelativeLayout.LayoutParams londonIconParams = (RelativeLayout.LayoutParams) dialog.londonIcon.getLayoutParams();
            londonIconParams.width = dialog.goaLeague.getWidth() / 3;
            londonIconParams.height = dialog.goaLeague.getWidth() / 3;
            londonIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            londonIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.25f);
            londonIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.londonIcon.setLayoutParams(londonIconParams);
            dialog.londonIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.londonIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.londonIcon.setImageResource(R.drawable.london_ring);
            RelativeLayout.LayoutParams londonBadgeParams = (RelativeLayout.LayoutParams) dialog.londonBadge.getLayoutParams();
            londonBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            londonBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            londonBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 13;
            londonBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 8;
            londonBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            londonBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.londonBadge.setLayoutParams(londonBadgeParams);
            dialog.londonBadge.setBackgroundResource(R.drawable.league_info);
            RelativeLayout.LayoutParams macauIconParams = (RelativeLayout.LayoutParams) dialog.macauIcon.getLayoutParams();
            macauIconParams.width = dialog.goaLeague.getWidth() / 3;
            macauIconParams.height = dialog.goaLeague.getWidth() / 3;
            macauIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            macauIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.25f);
            macauIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.macauIcon.setLayoutParams(macauIconParams);
            dialog.macauIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.macauIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.macauIcon.setImageResource(R.drawable.paris_ring);
            RelativeLayout.LayoutParams macauBadgeParams = (RelativeLayout.LayoutParams) dialog.macauBadge.getLayoutParams();
            macauBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            macauBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            macauBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 20;
            macauBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 6;
            macauBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            macauBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.macauBadge.setLayoutParams(macauBadgeParams);
            dialog.macauBadge.setBackgroundResource(R.drawable.league_info);
            RelativeLayout.LayoutParams sydneyIconParams = (RelativeLayout.LayoutParams) dialog.sydneyIcon.getLayoutParams();
            sydneyIconParams.width = dialog.goaLeague.getWidth() / 3;
            sydneyIconParams.height = dialog.goaLeague.getWidth() / 3;
            sydneyIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            sydneyIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.25f);
            sydneyIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.sydneyIcon.setLayoutParams(sydneyIconParams);
            dialog.sydneyIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.sydneyIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.sydneyIcon.setImageResource(R.drawable.sydney_ring);
            RelativeLayout.LayoutParams sydneyBadgeParams = (RelativeLayout.LayoutParams) dialog.sydneyBadge.getLayoutParams();
            sydneyBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            sydneyBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            sydneyBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 16;
            sydneyBadgeParams.rightMargin = dialog.goaLeague.getWidth() / 8;
            sydneyBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sydneyBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.sydneyBadge.setLayoutParams(sydneyBadgeParams);
            dialog.sydneyBadge.setBackgroundResource(R.drawable.league_info);
            // No right margin is assigned to Vegas's badge here, so it keeps whatever right margin
            // its params already held.
            RelativeLayout.LayoutParams vegasBadgeParams = (RelativeLayout.LayoutParams) dialog.vegasBadge.getLayoutParams();
            vegasBadgeParams.width = dialog.goaLeague.getWidth() / 8;
            vegasBadgeParams.height = dialog.goaLeague.getWidth() / 8;
            vegasBadgeParams.bottomMargin = dialog.goaLeague.getWidth() / 8;
            vegasBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vegasBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.vegasBadge.setLayoutParams(vegasBadgeParams);
            dialog.vegasBadge.setBackgroundResource(R.drawable.league_info);
            RelativeLayout.LayoutParams vegasIconParams = (RelativeLayout.LayoutParams) dialog.vegasIcon.getLayoutParams();
            vegasIconParams.width = dialog.goaLeague.getWidth() / 3;
            vegasIconParams.height = dialog.goaLeague.getWidth() / 3;
            vegasIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vegasIconParams.bottomMargin = (int) (dialog.goaLeague.getWidth() * 0.25f);
            vegasIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialog.vegasIcon.setLayoutParams(vegasIconParams);
            dialog.vegasIcon.setPadding(
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding),
                    dialog.context.getResources().getDimensionPixelSize(R.dimen.league_icon_padding)
            );
            dialog.vegasIcon.setBackgroundResource(R.drawable.ring_holder);
            dialog.vegasIcon.setImageResource(R.drawable.vegas_ring);

            // Capture Actual screen offsets(x, y) of all the League Layouts
            int[] topLeftLocOfGoa = new int[2];
            // getLocationOnScreen gives the top-left corner in absolute screen pixels, so these
            // values include the current horizontal scroll of mapScrollView and the window's
            // position; the curves built from them use that same frame.
            dialog.goaLeague.getLocationOnScreen(topLeftLocOfGoa);
            int[] topLeftLocOfSingapore = new int[2];
            dialog.singaporeLeague.getLocationOnScreen(topLeftLocOfSingapore);
            int[] topLeftLocOfDubai = new int[2];
            dialog.dubaiLeague.getLocationOnScreen(topLeftLocOfDubai);
            int[] topLeftLocOfLondon = new int[2];
            dialog.londonLeague.getLocationOnScreen(topLeftLocOfLondon);
            int[] topLeftLocOfMacau = new int[2];
            dialog.macauLeague.getLocationOnScreen(topLeftLocOfMacau);
            int[] topLeftLocOfSydney = new int[2];
            dialog.sydneyLeague.getLocationOnScreen(topLeftLocOfSydney);
            int[] topLeftLocOfVegas = new int[2];
            dialog.vegasLeague.getLocationOnScreen(topLeftLocOfVegas);

            // Calculate the X,Y co-ordinates and Create the Path - for Each (new PathPoint)
            PathPoint goaToSingapore = new PathPoint();
            // Each PathPoint is one cubic Bezier (start, two control points, end) that buildPaths
            // later feeds to moveTo and cubicTo. For Goa at (30, 400) sized 240 × 320: start (30 +
            // 160, 400 + 118) = (190, 518), control1 (270, 445), control2 (390, 560). The end
            // lands inside Singapore's box at half its width and 1/2.5 of its height.
            goaToSingapore.startX = topLeftLocOfGoa[0] + (int) ((goaParams.width * 2) / 3.0f);
            goaToSingapore.startY = topLeftLocOfGoa[1] + (int) (goaParams.height / 2.7f);
            goaToSingapore.control1X = topLeftLocOfGoa[0] + goaParams.width;
            goaToSingapore.control1Y = topLeftLocOfGoa[1] + (int) (goaParams.height / 7.0f);
            goaToSingapore.control2X = topLeftLocOfGoa[0] + goaParams.width + (int) (goaParams.width / 2.0f);
            goaToSingapore.control2Y = topLeftLocOfGoa[1] + (int) (goaParams.height / 2.0f);
            goaToSingapore.endX = topLeftLocOfSingapore[0] + (int) (singaporeParams.width / 2.0f);
            goaToSingapore.endY = topLeftLocOfSingapore[1] + (int) (singaporeParams.height / 2.5f);
            // Segments are appended in route order; buildPaths chooses chip colours and chip
            // positions by list position, so inserting or reordering a segment here changes which
            // chips each curve gets.
            dialog.pathPoints.add(goaToSingapore);

            PathPoint singaporeToDubai = new PathPoint();
            // Starts at 1/1.5 of Singapore's height while the previous segment ended at 1/2.5 of
            // it, for example y offsets 276 and 166 in a 415 px box. The first control point pulls
            // the curve 2.5 Singapore widths to the right and above the box. control2 adds a
            // quarter of Dubai's width to Singapore's x.
            singaporeToDubai.startX = topLeftLocOfSingapore[0] + (int) (singaporeParams.width / 2.0f);
            singaporeToDubai.startY = topLeftLocOfSingapore[1] + (int) (singaporeParams.height / 1.5f);
            singaporeToDubai.control1X = topLeftLocOfSingapore[0] + (int) (singaporeParams.width * 2.5f);
            singaporeToDubai.control1Y = topLeftLocOfSingapore[1] - (int) (singaporeParams.height / 2.5f);
            singaporeToDubai.control2X = topLeftLocOfSingapore[0] + (int) (dubaiParams.width / 4.0f);
            singaporeToDubai.control2Y = topLeftLocOfSingapore[1] + (int) (singaporeParams.height * 2.0f);
            // This end point, 30% across and 90% down Dubai's box, is repeated exactly as the next
            // segment's start, so the two curves join.
            singaporeToDubai.endX = topLeftLocOfDubai[0] + (int) (dubaiParams.width * 0.30f);
            singaporeToDubai.endY = topLeftLocOfDubai[1] + (int) (dubaiParams.height * 0.9f);
            dialog.pathPoints.add(singaporeToDubai);

            PathPoint dubaiToLondon = new PathPoint();
            dubaiToLondon.startX = topLeftLocOfDubai[0] + (int) (dubaiParams.width * 0.30f);
            dubaiToLondon.startY = topLeftLocOfDubai[1] + (int) (dubaiParams.height * 0.9f);
            dubaiToLondon.control1X = topLeftLocOfDubai[0] + (int) (dubaiParams.width * 1.3f);
            dubaiToLondon.control1Y = topLeftLocOfDubai[1] + (int) (dubaiParams.height * 0.9f);
            dubaiToLondon.control2X = topLeftLocOfLondon[0] + (int) (londonParams.width / 2.0f);
            dubaiToLondon.control2Y = topLeftLocOfLondon[1] + londonParams.height + (int) (londonParams.height / 2.0f);
            dubaiToLondon.endX = topLeftLocOfLondon[0] + (int) (londonParams.width / 2.5f);
            // The end Y doubles London's top screen offset instead of adding an offset inside the
            // box: with London's top at 180 px the curve ends at y 360. londonToMacau starts at
            // the same Y but at width / 1.9 across instead of width / 2.5, which is 219 against
            // 166 for a 417 px box.
            dubaiToLondon.endY = (int) (topLeftLocOfLondon[1] * 2.0f);
            dialog.pathPoints.add(dubaiToLondon);

            PathPoint londonToMacau = new PathPoint();
            londonToMacau.startX = topLeftLocOfLondon[0] + (int) (londonParams.width / 1.9f);
            londonToMacau.startY = (int) (topLeftLocOfLondon[1] * 2.0f);
            londonToMacau.control1X = topLeftLocOfMacau[0] + (int) (macauParams.width / 1.0f);
            // control1Y is London's height used directly as a screen Y, not measured from any box.
            londonToMacau.control1Y = londonParams.height;
            londonToMacau.control2X = topLeftLocOfLondon[0] + (int) (macauParams.width / 3.0f);
            londonToMacau.control2Y = topLeftLocOfMacau[1] + (int) (macauParams.height / 4.5f);
            londonToMacau.endX = topLeftLocOfMacau[0] + (int) (macauParams.width / 4.0f);
            // The end Y adds (Macau top + Macau height) / 2.8 to Macau's top: with top 560 and
            // height 464 that is 560 + 365 = 925. macauToSydney repeats this exact point as its
            // start.
            londonToMacau.endY = topLeftLocOfMacau[1] + (int) ((topLeftLocOfMacau[1] + macauParams.height) / 2.8f);
            dialog.pathPoints.add(londonToMacau);

            PathPoint macauToSydney = new PathPoint();
            macauToSydney.startX = topLeftLocOfMacau[0] + (int) (macauParams.width / 4.0f);
            macauToSydney.startY = topLeftLocOfMacau[1] + (int) ((topLeftLocOfMacau[1] + macauParams.height) / 2.8f);
            macauToSydney.control1X = topLeftLocOfMacau[0] + (int) (macauParams.width * 1.5f);
            macauToSydney.control1Y = topLeftLocOfMacau[1] + (int) (macauParams.height * 1.2f);
            macauToSydney.control2X = topLeftLocOfSydney[0] + (int) (sydneyParams.width / 2.0f);
            macauToSydney.control2Y = topLeftLocOfMacau[1] + (int) (macauParams.height / 3.0f);
            macauToSydney.endX = topLeftLocOfSydney[0] + (int) (sydneyParams.width / 2.0f);
            // Ends at three and a half times Sydney's top offset, written as 4y − y/2; for y = 100
            // that is 400 − 50 = 350. sydneyToVegas starts at the same point.
            macauToSydney.endY = (4) * topLeftLocOfSydney[1] - (int) (topLeftLocOfSydney[1] / 2.0f);
            dialog.pathPoints.add(macauToSydney);

            PathPoint sydneyToVegas = new PathPoint();
            sydneyToVegas.startX = topLeftLocOfSydney[0] + (int) (sydneyParams.width / 2.0f);
            sydneyToVegas.startY = (4) * topLeftLocOfSydney[1] - (int) (topLeftLocOfSydney[1] / 2.0f);
            sydneyToVegas.control1X = topLeftLocOfSydney[0] + (int) (sydneyParams.width * 1.2f);
            // control1Y is a tenth of Sydney's height taken as an absolute Y, pulling the curve
            // toward the top of the screen, while control2Y reuses four times Sydney's top.
            sydneyToVegas.control1Y = (int) (sydneyParams.height / 10.0f);
            sydneyToVegas.control2X = topLeftLocOfVegas[0] + (int) (vegasParams.width * 1.2f);
            sydneyToVegas.control2Y = (4) * topLeftLocOfSydney[1];
            sydneyToVegas.endX = topLeftLocOfVegas[0] + vegasParams.width - (int) (vegasParams.width / 5.0f);
            // The end X is 80% across Vegas's box. The end Y comes from Vegas's height alone, 2h +
            // h/6.5, not from its screen position: for h = 464 it is 928 + 71 = 999.
            sydneyToVegas.endY = 2 * vegasParams.height + (int) (vegasParams.height / 6.5f);
            dialog.pathPoints.add(sydneyToVegas);

            // Both calls receive the full six-segment list. buildPaths must run before
            // startPathAnimations below, because it allocates dialog.paths, which the leagueUP
            // flight writes into.
            dialog.pathView.setPathCoordinates(dialog.pathPoints);
            buildPaths(dialog.pathPoints);

            //start Animation for activated Points------------------------------------------------------------------>>>>>
            final ImageView animatedImage = new ImageView(dialog.context);
            // Added with plain ViewGroup params; pathContainer is a RelativeLayout, which converts
            // them to RelativeLayout.LayoutParams during addView, so the cast on the next line
            // holds. Being added after buildPaths' chips, the plane is drawn above them.
            dialog.pathContainer.addView(animatedImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams animatedImageParams = (RelativeLayout.LayoutParams) animatedImage.getLayoutParams();
            animatedImageParams.width = dialog.goaLeague.getWidth() / 4;
            animatedImageParams.height = dialog.goaLeague.getWidth() / 4;
            animatedImage.setLayoutParams(animatedImageParams);
            // Computed before the mode check but used only in leagueUP mode.
            int diff = dialog.goaLeague.getWidth() / 8;

            //To show Path Animation================================================================================>>>
            if ("leagueUP".equalsIgnoreCase(dialog.mode)) {
                //Check the fromLeagueId ,toLeagueId and add to Active Path Coordinates List
                if ("1".equalsIgnoreCase(dialog.fromLeagueId) || "2".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        // A segment from league n to n+1 is taken when the move starts at n or
                        // ends at n+1. The checks run in route order, so leagueUpPoints stays in
                        // route order. Example: from "2" to "4" takes Singapore→Dubai (source
                        // matches) and Dubai→London (target matches) and nothing else; from "1" to
                        // "2" takes only Goa→Singapore. A null leagueUpPoints skips every add.
                        dialog.leagueUpPoints.add(goaToSingapore);
                    }
                if ("2".equalsIgnoreCase(dialog.fromLeagueId) || "3".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        dialog.leagueUpPoints.add(singaporeToDubai);
                    }
                if ("3".equalsIgnoreCase(dialog.fromLeagueId) || "4".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        dialog.leagueUpPoints.add(dubaiToLondon);
                    }
                if ("4".equalsIgnoreCase(dialog.fromLeagueId) || "5".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        dialog.leagueUpPoints.add(londonToMacau);
                    }
                if ("5".equalsIgnoreCase(dialog.fromLeagueId) || "6".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        dialog.leagueUpPoints.add(macauToSydney);
                    }
                if ("6".equalsIgnoreCase(dialog.fromLeagueId) || "7".equalsIgnoreCase(dialog.toLeagueId))
                    if (dialog.leagueUpPoints != null) {
                        dialog.leagueUpPoints.add(sydneyToVegas);
                    }

                // start the animation
                startPathAnimations(dialog.leagueUpPoints, animatedImage, diff);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Flies the image once along path over duration ms, starting after index × duration so the
     * selected segments run one after another, and for source leagues 3 to 6 it first scrolls the
     * map. Each frame places the image at the curve point for the current fraction and turns it to
     * the tangent direction. When the flight ends the image eases back to level over 1.5 s.
     */
    private void animateAlongPath(final ImageView image, final android.graphics.Path path, int duration, final int index) {
        try {
            // Shared by every frame of this animator; getPosTan overwrites both arrays each time,
            // so nothing is allocated for them per frame.
            final float[] position = new float[2];
            final float[] tangent = new float[2];

            ValueAnimator imageAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            imageAnimator.setDuration(duration);
            imageAnimator.setRepeatMode(ValueAnimator.RESTART);
            imageAnimator.setInterpolator(new LinearInterpolator());
            // With a 5000 ms duration the delays are 0, 5000 and 10000 ms for the first three
            // selected segments. The delay counts from start(), so the 2 s wait below is added on
            // top of it.
            imageAnimator.setStartDelay((long) index * duration);

            // The source league chooses the scroll: from "3" or "4" the map scrolls to half a
            // screen width, from "5" or "6" to Vegas's on-screen x, and other ids do not scroll.
            // This runs once per selected segment, so a two-segment move posts its scroll task
            // twice.
            if ("3".equalsIgnoreCase(dialog.fromLeagueId)) {
                dialog.mapScrollView.post(new ScrollHalfFirstTask(this));
            } else if ("4".equalsIgnoreCase(dialog.fromLeagueId)) {
                dialog.mapScrollView.post(new ScrollHalfSecondTask(this));
            } else if ("5".equalsIgnoreCase(dialog.fromLeagueId) || "6".equalsIgnoreCase(dialog.fromLeagueId)) {
                dialog.mapScrollView.post(new ScrollToVegasTask(this));
            }

            if ("3".equalsIgnoreCase(dialog.fromLeagueId) || "4".equalsIgnoreCase(dialog.fromLeagueId)
                    || "5".equalsIgnoreCase(dialog.fromLeagueId) || "6".equalsIgnoreCase(dialog.fromLeagueId)) {
                // The 2000 ms wait equals the 2000 ms scroll duration, so for these source leagues
                // the flight's own delay starts counting at about the time the scroll ends.
                int FALL_DURATION = 2000;
                // new Handler() binds to the looper of the thread running this method, the same
                // one this task was posted on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageAnimator.start();
                    }
                }, FALL_DURATION);
            } else {
                imageAnimator.start();
            }

            imageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The linear interpolator makes the fraction grow evenly with time, so the
                    // plane moves at constant speed along the curve's length: 2.5 s into a 5 s
                    // flight it is halfway along.
                    float value = (float) animation.getAnimatedFraction();
                    // A new PathMeasure is made on each frame; forceClosed false measures only the
                    // open curve, so fraction 1 lands on the end point.
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    pathMeasure.getPosTan(pathMeasure.getLength() * value, position, tangent);

                    // Compute the rotation angle from the tangent vector
                    float rotationAngle = (float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI);

                    // atan2 works in screen space where y grows downward, so a tangent of (1, 1)
                    // gives 45°, tilted down-right, and (0, 1) gives 90°, nose straight down. The
                    // translation sets the image's top-left corner, which is why
                    // startPathAnimations shifted the curve by half the image size.
                    image.setTranslationX(position[0]);
                    image.setTranslationY(position[1]);
                    image.setRotation(rotationAngle);
                }
            });
            imageAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // animate() starts on its own at the next frame without a start() call; the
                    // image stays at its final position and only its rotation returns to 0.
                    image.animate().rotation(0).setDuration(1500);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Turns each PathPoint into a cubic Path stored in dialog.paths at the same index. It samples
     * each path every 1 px of length to collect positions and heading angles, then places two
     * chips of a per-segment colour at two of those samples. A sample's index equals its distance
     * along the curve in pixels, so a chip at index 100 sits 100 px from the start.
     */
    private void buildPaths(List<PathPoint> pathPoints) {
        try {
            // Replaces any earlier array, so this must run before startPathAnimations writes its
            // shifted copies into the same slots.
            dialog.paths = new android.graphics.Path[pathPoints.size()];
            for (int i = 0; i < pathPoints.size(); i++) {
                dialog.paths[i] = new android.graphics.Path();
                dialog.paths[i].moveTo(pathPoints.get(i).startX, pathPoints.get(i).startY);
                dialog.paths[i].cubicTo(
                        pathPoints.get(i).control1X,
                        pathPoints.get(i).control1Y,
                        pathPoints.get(i).control2X,
                        pathPoints.get(i).control2Y,
                        pathPoints.get(i).endX,
                        pathPoints.get(i).endY
                );

                PathMeasure pathMeasure = new PathMeasure(dialog.paths[i], false);
                float pathLength = pathMeasure.getLength();

                // pathStep and pathOffset are dialog fields used as loop state; both are reset for
                // each segment so sampling restarts at distance 0.
                dialog.pathStep = 1.0f;
                dialog.pathOffset = 0;

                dialog.transformMatrix = new Matrix();

                float[] point = null;
                float[] tan = null;
                ArrayList<float[]> points = new ArrayList<>();
                // Samples at offsets 0, 1, 2 and so on while below the length, giving ceil(length)
                // points: a 401.7 px curve yields 402 samples, indices 0 to 401. A zero-length
                // curve yields none.
                while (dialog.pathOffset < pathLength) {
                    // New arrays per sample are needed because points keeps the array references;
                    // reusing one array would leave every entry holding the last position.
                    point = new float[2];
                    tan = new float[2];
                    pathMeasure.getPosTan(dialog.pathOffset, point, tan);
                    dialog.transformMatrix.reset();

                    // arctan of a vector returns radian value, converted to degrees
                    float heading = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                    // headingAngles is appended to for every segment and not cleared here, so it
                    // ends up holding all segments' samples back to back, in the same degree
                    // convention the plane's rotation uses.
                    dialog.headingAngles.add(heading);
                    points.add(point);
                    dialog.pathOffset = dialog.pathOffset + dialog.pathStep;
                }

                // Chip positions are fractions of the curve length chosen by segment index.
                // Segment 0 uses (int)pathLength / 4, which truncates first, so 401.7 gives 401 /
                // 4 = 100 and then 200. Segment 1 uses length / 2.2 and 1.7 times that, so 440
                // gives 200 and 340. Segments 2 to 4 use two fifths and 1.6 times that, so 500
                // gives 200 and 320. Segment 5 uses a third and 1.8 times that, so 300 gives 100
                // and 180. The second index stays under about 0.78 of the length, inside the
                // sample count.
                int index1 = 0, index2 = 0;
                int drawableId = 0;
                if (i == 0) {
                    index1 = (int) pathLength / 4;
                    index2 = index1 * 2;
                    drawableId = R.drawable.chip_red;
                } else if (i == 1) {
                    index1 = (int) (pathLength / 2.2f);
                    index2 = (int) (index1 * 1.7f);
                    drawableId = R.drawable.chip_purple;
                } else if (i == 2) {
                    index1 = (int) (pathLength / 5.0f * 2);
                    index2 = (int) (index1 * 1.6f);
                    drawableId = R.drawable.chip_green;
                } else if (i == 3) {
                    index1 = (int) (pathLength / 5.0f * 2);
                    index2 = (int) (index1 * 1.6f);
                    drawableId = R.drawable.chip_blue;
                } else if (i == 4) {
                    index1 = (int) (pathLength / 5.0f * 2);
                    index2 = (int) (index1 * 1.6f);
                    drawableId = R.drawable.chip_pink;
                } else if (i == 5) {
                    index1 = (int) pathLength / 3;
                    index2 = (int) (index1 * 1.8f);
                    drawableId = R.drawable.chip_black;
                }

                // With a zero-length curve points is empty, so get throws
                // IndexOutOfBoundsException and the catch below ends the loop for the remaining
                // segments.
                float[] point1 = points.get(index1);
                float[] point2 = points.get(index2);

                // Add two images at the chosen points along the Path
                ImageView image1 = new ImageView(dialog.context);
                // Added with plain ViewGroup params that pathContainer, a RelativeLayout, converts
                // during addView; the casts that follow depend on that.
                dialog.pathContainer.addView(image1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                image1.setImageResource(drawableId);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
                params1.width = dialog.goaLeague.getWidth() / 6;
                params1.height = dialog.goaLeague.getWidth() / 6;

                ImageView image2 = new ImageView(dialog.context);
                dialog.pathContainer.addView(image2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                image2.setImageResource(drawableId);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
                params2.width = dialog.goaLeague.getWidth() / 6;
                params2.height = dialog.goaLeague.getWidth() / 6;

                // Set the positions of the ImageViews
                int offset = dialog.goaLeague.getWidth() / 12;
                // offset is half the chip's side (Goa width / 12 against Goa width / 6), so
                // subtracting it centres the chip on its sample: with Goa 240 px wide a chip is 40
                // px, and a sample at (300, 500) gives margins (280, 480).
                params1.leftMargin = (int) point1[0] - offset;
                params1.topMargin = (int) point1[1] - offset;
                // setLayoutParams after changing the margins applies the new position; the same
                // params object was already attached by addView.
                image1.setLayoutParams(params1);

                params2.leftMargin = (int) point2[0] - offset;
                params2.topMargin = (int) point2[1] - offset;
                image2.setLayoutParams(params2);
            }

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
