/*
 * Shows the leagues tour: a full-screen dialog that cannot be cancelled, with a path view twice
 * the screen width on which seven league boxes, Goa through Vegas, are placed in a zigzag and can
 * be tapped to open an info popup. Setup runs in stages through posted Handler runnables. The
 * constructor configures the window and binds the first views, and a runnable about 5 ms later
 * binds the rest and sizes the league boxes; that step posts LeagueLayoutTask to size icons and
 * build the route paths, and another runnable about 10 ms later calls showTutorial. mode picks the
 * extra behaviour: "wb" runs a two-step tutorial around Goa, "profile" opens the popup for
 * fromLeagueId, and "leagueUP" is handled by LeagueLayoutTask, which animates the move between
 * fromLeagueId and toLeagueId. The path fields and headingAngles are package-private state that
 * LeagueLayoutTask fills in.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.external.PathPoint;
import com.torranix.teenpatti.external.PathView;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for each league button, icon and badge as well as the dim overlay and
 * close button; onClick tells them apart by view id.
 */
public class LeaguesTourDialog extends AppDialog implements View.OnClickListener {

	/**
	 * Context from the constructor, used for resources, screen-size queries and the views
	 * LeagueLayoutTask creates.
	 */
	Context	context;

	RelativeLayout			backgroundLayout;
	/**
	 * Layout passed in by the caller; CommonMethods.getScreenWidthAndHeight uses it to size the
	 * window and, in the tutorial, to place the hand cursor.
	 */
	RelativeLayout anchorLayout;
	PathView pathView;
	/**
	 * Holds views created at run time: the chip images from buildPaths and the plane flown in
	 * leagueUP mode.
	 */
	RelativeLayout pathContainer;
	/**
	 * Dim layer raised behind a selected league; layoutLeagueViews widens it to the full map
	 * width, and a tap on it closes the popup.
	 */
	ImageView dimOverlay;
	RelativeLayout tourPanel;
	RelativeLayout hintLayout;
	private RelativeLayout tutorialOverlay;
	private RelativeLayout tutorialStepOne;
	private RelativeLayout tutorialStepTwo;
	/**
	 * App-wide container from AppDataContainer.getInstance(); addDialog and removeDialog register
	 * this dialog there, and the close button dismisses through it.
	 */
	AppDataContainer dataContainer;

	//Views to store the properties of LEAGUES===========>>>>
	//Leagues - Goa, Singapore, Dubai, London, Macau, Sydney, Vegas
	RelativeLayout	goaLeague, singaporeLeague,dubaiLeague,londonLeague,macauLeague,sydneyLeague,vegasLeague;
	/**
	 * LeagueLayoutTask sizes closeButton and tourHint from Goa's width; tourHint is hidden
	 * whenever a popup opens and shown again when the dim overlay is tapped.
	 */
	ImageView	goaButton, singaporeButton, dubaiButton, londonButton, macauButton, sydneyButton, vegasButton,closeButton,tourHint;
	/**
	 * Each icon is a second tap target for its league and is handled exactly like the league's
	 * button.
	 */
	ImageView	goaIcon, singaporeIcon, dubaiIcon, londonIcon, macauIcon, sydneyIcon, vegasIcon;
	/**
	 * Hidden in bindViews; a tap on a badge only brings its league to the front.
	 */
	ImageView	goaBadge, singaporeBadge, dubaiBadge, londonBadge, macauBadge, sydneyBadge, vegasBadge;
    /**
     * Horizontal scroller over the map; the scroll tasks animate its scrollX during a leagueUP
     * flight.
     */
    HorizontalScrollView  mapScrollView;
    /**
     * The same view that showLeaguePopup finds as R.id.rl_leagueInfo and places; it is shown there
     * and hidden on a dim-overlay tap.
     */
    RelativeLayout infoLayout;
    ImageView infoArrow;
    TextView infoText;

	//Launch mode - wb, profile or leagueUP
    String mode = "";
	/**
	 * League numbers as strings, "1" for Goa to "7" for Vegas as in focusLeagueById.
	 * LeagueLayoutTask compares them as "n".equalsIgnoreCase(id), which accepts null, while
	 * focusLeagueById calls a method on fromLeagueId, so null there ends in its catch.
	 */
	String fromLeagueId;
	String toLeagueId;

    //Active Path Points and Upgrade Points
	List<PathPoint> pathPoints = new ArrayList<>();
	/**
	 * Subset of pathPoints for the current move, kept in route order; LeagueLayoutTask fills it in
	 * leagueUP mode and flies the plane along it.
	 */
	List<PathPoint> leagueUpPoints = new ArrayList<>();
	Path[] paths;//Bezier path for each segment between two leagues
	float pathStep;//Distance between two sampled points on a path
	float pathOffset;//Current distance along the path while sampling

    Matrix transformMatrix;
    /**
     * Heading in degrees of each 1 px sample of each segment, appended by buildPaths in segment
     * order.
     */
    ArrayList<Float> headingAngles = new ArrayList<>();


    //Common for all LEAGUEs===========>>>>
	int[] leagueIconIds = {R.drawable.welcome_bonus, R.drawable.singapore_badge, R.drawable.purchase_bonus, R.drawable.special_tourney, R.drawable.free_spins};
	/**
	 * Both arrays have five rows for the info list. showLeaguePopup rewrites icon index 1 and
	 * label index 2 in place for the tapped league and keeps the rest, so a league with no bonus
	 * entry still shows the label from the previous tap or the default.
	 */
	String[] leagueBonusLabels = {"Welcome bonus", "Premium city badge", "20% Purchase bonus", "Special tourney", "Free spins everyday"};




	/**
	 * The launch parameters are stored before setupDialog because the runnables it posts, and
	 * LeagueLayoutTask, read mode, fromLeagueId and toLeagueId later.
	 */
	public LeaguesTourDialog(Context context, RelativeLayout anchorLayout, String mode, String fromLeagueId, String toLeagueId) {
		super(context);
		this.anchorLayout = anchorLayout;
		this.context = context;
		this.mode = mode;
		this.fromLeagueId = fromLeagueId;
		this.toLeagueId = toLeagueId;
		dataContainer = AppDataContainer.getInstance();
		setupDialog(anchorLayout);

	}


	@Override
	public void addDialog() {
		// Registers this instance in the container; the close button dismisses whatever dialog is
		// registered there, so it depends on this having run.
		dataContainer.setLeaguesTourDialog(this);
	}

	@Override
	public void onClick(View v) {
		// Taps are told apart by view id, so each button, icon and badge needs its own id in the
		// layout; views sharing an id would all go to the first matching branch.
		int id = v.getId();
		MediaPlayerUtil.getInstance();
		// The click sound plays for every tap, before any branch is chosen.
		MediaPlayerUtil.playButtonClickSound(context, 1);
		//Goa
		if (id == goaButton.getId() || id == goaIcon.getId()) {
			// Order matters: the dim overlay is raised first and the league after it, so the
			// league ends up above the dim layer; swapping the two calls would hide the league
			// under it. The popup itself appears about 5 ms later from showLeaguePopup's posted
			// runnable.
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			goaLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(goaLeague);
		}
		//Singapore
		else if (id == singaporeButton.getId() || id == singaporeIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			singaporeLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(singaporeLeague);
		}
		//Dubai
		else if (id == dubaiButton.getId() || id == dubaiIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			dubaiLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(dubaiLeague);
		}
		//London
		else if (id == londonButton.getId() || id == londonIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			londonLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(londonLeague);
		}
		//Macau
		else if (id == macauButton.getId() || id == macauIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			macauLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(macauLeague);
		}
		//Sydney
		else if (id == sydneyButton.getId() || id == sydneyIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			sydneyLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(sydneyLeague);
		}
		//Vegas
		else if (id == vegasButton.getId() || id == vegasIcon.getId()) {
			dimOverlay.setVisibility(View.VISIBLE);
			dimOverlay.bringToFront();
			vegasLeague.bringToFront();
			tourHint.setVisibility(View.GONE);
			showLeaguePopup(vegasLeague);
		}
		//Just dismiss the dialog - if screen tapped anywhere outside button,icon
		else if (id == dimOverlay.getId()) {
			// Undoes a league selection: the dim layer, the panel and the popup go away and the
			// hint comes back.
			dimOverlay.setVisibility(View.GONE);
			tourPanel.setVisibility(View.GONE);
			tourHint.setVisibility(View.VISIBLE);
			if(infoLayout!=null) {
				infoLayout.setVisibility(View.GONE);
			}
		}
		else if (id == closeButton.getId()) {
			// Dismisses through the container rather than directly, relying on addDialog having
			// registered this dialog.
			dataContainer.getLeaguesTourDialog().dismiss();
		}
		else if (id == goaBadge.getId()) {
			// A badge tap only raises its league; no dim layer, popup or hint change follows.
			goaLeague.bringToFront();
		}
		else if (id == singaporeBadge.getId()) {
			singaporeLeague.bringToFront();
		}
		else if (id == dubaiBadge.getId()) {
			dubaiLeague.bringToFront();
		}
		else if (id == londonBadge.getId()) {
			londonLeague.bringToFront();
		}
		else if (id == macauBadge.getId()) {
			macauLeague.bringToFront();
		}
		else if (id == sydneyBadge.getId()) {
			sydneyLeague.bringToFront();
		}
		else if (id == vegasBadge.getId()) {
			vegasLeague.bringToFront();
		}

	}

	@Override
	public void removeDialog() {
		// Undoes addDialog by setting the container's registered tours dialog to null.
		dataContainer.setLeaguesTourDialog(null);
	}


	/**
	 * Method to show League popup dialog
	 * @param league league layout whose details are shown
	 */
	private void showLeaguePopup(final RelativeLayout league) {
		try {
            // The popup is built in a runnable posted about 5 ms later; this try covers only the
            // posting, not the code inside run().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListView lv_leagueInfo = (ListView) findViewById(R.id.lv_leagueInfo);
                    // Screen width and height are used only for Goa's popup offsets.
                    int[] screenDimensions = CommonMethods.getScreenWidthAndHeight(context);
                    int screenWidth = (int) (screenDimensions[0]);
                    int screenHeight = (int) (screenDimensions[1]);

                    //Setup ListView
                    leagueIconIds = fillLeagueIcon(league, leagueIconIds);
                    // Both fill methods change the field arrays in place and return them, so the
                    // adapter receives the same arrays that the next tap will rewrite.
                    leagueBonusLabels = fillLeagueBonus(league, leagueBonusLabels);
                    ImageTextAdapter imageTextAdapter = new ImageTextAdapter(context, leagueIconIds, leagueBonusLabels);
                    lv_leagueInfo.setAdapter(imageTextAdapter);

                    //calculate the popup layout parameters based on screen dimensions
                    RelativeLayout mb_popupDetails = (RelativeLayout) findViewById(R.id.rl_leagueInfo);
                    // Built through the ViewGroup.LayoutParams constructor, because that is
                    // getLayoutParams()'s declared type, so only width and height are copied.
                    // Margins and rules from the XML or the previous tap start empty, which keeps
                    // an earlier RIGHT_OF or LEFT_OF from piling onto the new one.
                    RelativeLayout.LayoutParams layoutParams_popup = new RelativeLayout.LayoutParams(mb_popupDetails.getLayoutParams());
                    //Goa League special Clicked
                    int leftMargin_popup, topMargin_popup;
                    // Goa's popup is placed from the screen size, to the right of Goa: on a 1920 ×
                    // 1080 screen that is a 64 px left margin and a 240 px top margin.
                    if (league == goaLeague) {
                        leftMargin_popup = (int) ((screenWidth) / 30.0f);
                        topMargin_popup = (int) ((screenHeight) / 4.5f);
                        layoutParams_popup.leftMargin = leftMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.RIGHT_OF, goaLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        // infoLayout is the popup view itself (same id as mb_popupDetails), so
                        // these calls show the popup just placed.
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        goaLeague.requestFocus();
                        // Goa hides the arrow with GONE, which frees its space, while the other
                        // leagues use INVISIBLE, which keeps it.
                        infoArrow.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        // Goa's text is indented by a dimension resource and read from a string
                        // resource; the other branches reset the indent to 0 and set fixed text.
                        leftMarginTextParams.leftMargin = (int) context.getResources().getDimension(R.dimen.goa_info_left_margin);
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText(context.getResources().getString(R.string.goa_league_info));
                    }
                    //Singapore League special Clicked
                    else if (league == singaporeLeague) {
                        // From Singapore on, offsets come from Singapore's box size, not from the
                        // tapped league or the screen. The negative left margin pulls the popup
                        // back over the league by half Singapore's width, −220 px for a 441 px
                        // box, and the top margin is a fifth of its height.
                        leftMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 2.0f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 5f);
                        layoutParams_popup.leftMargin = leftMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.RIGHT_OF, singaporeLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        singaporeLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in GOA. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                    //Dubai League special Clicked
                    else if (league == dubaiLeague) {
                        leftMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 2.0f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 5f);
                        layoutParams_popup.leftMargin = leftMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.RIGHT_OF, dubaiLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        dubaiLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in Dubai. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                    //London League special Clicked
                    else if (league == londonLeague) {
                        leftMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 2.0f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 5f);
                        layoutParams_popup.leftMargin = leftMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.RIGHT_OF, londonLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        londonLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in Sydney. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                    //Macau League special Clicked
                    else if (league == macauLeague) {
                        // Macau's popup is pulled further left, by two thirds of Singapore's width
                        // (−294 for 441), and sits lower, at half its height.
                        leftMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 1.5f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 2f);
                        layoutParams_popup.leftMargin = leftMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.RIGHT_OF, macauLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        macauLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in Paris. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                    //Sydney League special Clicked
                    else if (league == sydneyLeague) {
                        // Sydney's and Vegas's popups open on the left of their league: the popup
                        // is LEFT_OF the box with a negative right margin, a quarter of
                        // Singapore's width for Sydney (−110 for 441), so it overlaps the league's
                        // left edge.
                        int rightMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 4f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 5f);
                        layoutParams_popup.rightMargin = rightMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.LEFT_OF, sydneyLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        sydneyLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in London. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                    //Vegas League special Clicked
                    else if (league == vegasLeague) {
                        // Vegas's popup overlaps by 1/2.5 of Singapore's width (−176 for 441) and
                        // sits two thirds of that box's height down.
                        int rightMargin_popup = (int) (0 - (singaporeLeague.getWidth() / 2.5f));
                        topMargin_popup = (int) ((singaporeLeague.getHeight()) / 1.5f);
                        layoutParams_popup.rightMargin = rightMargin_popup;
                        layoutParams_popup.topMargin = topMargin_popup;
                        layoutParams_popup.addRule(RelativeLayout.LEFT_OF, vegasLeague.getId());
                        mb_popupDetails.setLayoutParams(layoutParams_popup);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.bringToFront();
                        infoLayout.requestFocus();
                        vegasLeague.requestFocus();
                        infoArrow.setVisibility(View.INVISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams leftMarginTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
                        leftMarginTextParams.leftMargin = 0;
                        infoText.setLayoutParams(leftMarginTextParams);
                        infoText.setText("You are currently in Vegas. \nPlay & gain more XP to unlock \nnew cities and reach VEGAS.");
                    }
                }
            }, 5);

		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Method to setup the dialog
	 * @param anchorLayout layout used to size the dialog
	 */
    private void setupDialog(RelativeLayout anchorLayout) {
		try {
			// requestWindowFeature must be called before setContentView, or Android throws, so
			// these first calls cannot be reordered.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The window first fills its parent and is then resized below to the size reported for
			// anchorLayout.
			getWindow().setLayout(
					WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.FILL_PARENT);
			getWindow().setGravity(Gravity.CENTER);
			setContentView(R.layout.leagues_tour_dialog);

			int[] screenDimensions = CommonMethods.getScreenWidthAndHeight(context, anchorLayout);

            getWindow().setLayout(screenDimensions[0], screenDimensions[1]);
            getWindow().setBackgroundDrawableResource(R.color.window_transparent);
            // Not cancelable, so the back key and outside touches do not close the dialog; it
            // closes through the close button or the tutorial's launch action.
            setCancelable(false);
			// ----------------Hide status bar-----------------
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            applyImmersiveModeAndShowDialog(LeaguesTourDialog.this, context);

			//bind all views
			backgroundLayout = (RelativeLayout) findViewById(R.id.layoutMain);
			pathView = findViewById(R.id.pathView);
			pathContainer = findViewById(R.id.pathContainer);
			dimOverlay = findViewById(R.id.dimOverlay);
			tourPanel = findViewById(R.id.tour_panel);

            // bindViews must run before layoutLeagueViews, which reads the fields it assigns.
            // showTutorial is posted a further 10 ms later and reads Goa's measured size and
            // position.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindViews();
                    layoutLeagueViews();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTutorial(mode);//mode >> wb
                        }
                    }, 10);
                }
            }, 5);

            try {
                // Loading the background is wrapped on its own, catching OutOfMemoryError too; it
                // runs right away, before the runnable posted above.
                backgroundLayout.setBackgroundResource(R.drawable.leagues_tour_bg);
            } catch (OutOfMemoryError | Exception e) {
                CommonMethods.displayStackTrace(e);
            }

		}catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Method to bind xml views with java views
	 */
	private void bindViews() {

		// Fields are assigned here rather than in setupDialog, so they stay null until the
		// runnable posted there has run.
		try {
			//League Views
			goaLeague = findViewById(R.id.rl_goaLeague);
			singaporeLeague = findViewById(R.id.rl_singaporeLeague);
			dubaiLeague = findViewById(R.id.rl_dubaiLeague);
			londonLeague = findViewById(R.id.rl_londonLeague);
			macauLeague = findViewById(R.id.rl_macauLeague);
			sydneyLeague = findViewById(R.id.rl_sydneyLeague);
			vegasLeague = findViewById(R.id.rl_vegasLeague);

			//League Buttons
			goaButton = findViewById(R.id.im_btnGoaLeague);
			singaporeButton = findViewById(R.id.im_btnSingaporeLeague);
			dubaiButton = findViewById(R.id.im_btnDubaiLeague);
			londonButton = findViewById(R.id.im_btnLondonLeague);
			macauButton = findViewById(R.id.im_btnMacauLeague);
			sydneyButton = findViewById(R.id.im_btnSydneyLeague);
			vegasButton = findViewById(R.id.im_btnVegasLeague);
			closeButton = findViewById(R.id.im_btnLeagueClose);

			tourHint = findViewById(R.id.im_tourHint);

			//League icons
			goaIcon = findViewById(R.id.im_goaIcon);
			singaporeIcon = findViewById(R.id.im_singaporeIcon);
			dubaiIcon = findViewById(R.id.im_dubaiIcon);
			londonIcon = findViewById(R.id.im_londonIcon);
			macauIcon = findViewById(R.id.im_macauIcon);
			sydneyIcon = findViewById(R.id.im_sydneyIcon);
			vegasIcon = findViewById(R.id.im_vegasIcon);

			//League Badges
			goaBadge = findViewById(R.id.im_goaBadge);
			singaporeBadge = findViewById(R.id.im_singaporeBadge);
			dubaiBadge = findViewById(R.id.im_dubaiBadge);
			londonBadge = findViewById(R.id.im_londonBadge);
			macauBadge = findViewById(R.id.im_macauBadge);
			sydneyBadge = findViewById(R.id.im_sydneyBadge);
			vegasBadge = findViewById(R.id.im_vegasBadge);
			// Badges start hidden, so their sizes from LeagueLayoutTask and their click branches
			// only matter once a badge is shown.
			goaBadge.setVisibility(View.GONE);
			singaporeBadge.setVisibility(View.GONE);
			dubaiBadge.setVisibility(View.GONE);
			londonBadge.setVisibility(View.GONE);
			macauBadge.setVisibility(View.GONE);
			sydneyBadge.setVisibility(View.GONE);
			vegasBadge.setVisibility(View.GONE);

            mapScrollView = findViewById(R.id.mapScrollView);

            // infoLayout is the same popup view that showLeaguePopup positions under
            // R.id.rl_leagueInfo.
            infoLayout = findViewById(R.id.rl_leagueInfo);
            infoArrow = findViewById(R.id.im_leagueInfoArrowIndicator);
            infoText = findViewById(R.id.tv_textInfoPath);
            hintLayout = findViewById(R.id.rl_hintInfoPathLayout);


            //set onclick event listener to buttons
            //Buttons
            goaButton.setOnClickListener(this);
			// Listeners are attached after every field here is assigned, so onClick cannot run
			// against a field this method has not set yet.
			singaporeButton.setOnClickListener(this);
			dubaiButton.setOnClickListener(this);
			londonButton.setOnClickListener(this);
			macauButton.setOnClickListener(this);
			sydneyButton.setOnClickListener(this);
			vegasButton.setOnClickListener(this);
			//DimOverLay
			dimOverlay.setOnClickListener(this);
			//CloseButton
			closeButton.setOnClickListener(this);
			//league Icon
			goaIcon.setOnClickListener(this);
			singaporeIcon.setOnClickListener(this);
			dubaiIcon.setOnClickListener(this);
			londonIcon.setOnClickListener(this);
			macauIcon.setOnClickListener(this);
			sydneyIcon.setOnClickListener(this);
			vegasIcon.setOnClickListener(this);
			//Badges
			goaBadge.setOnClickListener(this);
			singaporeBadge.setOnClickListener(this);
			dubaiBadge.setOnClickListener(this);
			londonBadge.setOnClickListener(this);
			macauBadge.setOnClickListener(this);
			sydneyBadge.setOnClickListener(this);
			vegasBadge.setOnClickListener(this);
		}catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Layout all league views for specific screen dimension
	 */
    private void layoutLeagueViews() {

        // Sizes come from the screen, not from measured views, so this does not depend on a layout
        // pass; LeagueLayoutTask, posted at the end, is what reads measured sizes.
        try {
            // first get the screen and league dimensions
            int[] screenDimensions = CommonMethods.getScreenWidthAndHeight(context);
            int screenWidth = (int) (screenDimensions[0]);
            int screenHeight = (int) (screenDimensions[1]);

            //Set the background image width for scrolling.
            ViewGroup.LayoutParams layoutParams_backgroundPathView = pathView.getLayoutParams();
            // The path view gets twice the screen width, so the map layer spans two screens; the
            // dim overlay gets the same width so it covers all of it.
            layoutParams_backgroundPathView.width =  2 * screenWidth;
            dimOverlay.getLayoutParams().width =  layoutParams_backgroundPathView.width;
            dimOverlay.bringToFront();


            //Goa Levels========>>>
            RelativeLayout.LayoutParams leagueLayoutParams_goa = new RelativeLayout.LayoutParams(goaLeague.getLayoutParams());
            // new RelativeLayout.LayoutParams(getLayoutParams()) copies only width and height, so
            // each league's rules and margins are exactly those set here. On a 1920 × 1080 screen
            // Goa is 417 × 432 with 51 px left and bottom margins, pinned to the bottom.
            leagueLayoutParams_goa.width = (int) (screenWidth / 4.6f);
            leagueLayoutParams_goa.height = (int) (screenHeight / 2.5f);
            leagueLayoutParams_goa.leftMargin = (int) (screenWidth / 37.0f);
            leagueLayoutParams_goa.bottomMargin = (int) (screenHeight / 21.0f);
            leagueLayoutParams_goa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            goaLeague.setLayoutParams(leagueLayoutParams_goa);
            goaButton.setBackgroundResource(R.drawable.goa_img);


            //Singapore========>>>>>
            RelativeLayout.LayoutParams leagueLayoutParams_singapore = new RelativeLayout.LayoutParams(singaporeLeague.getLayoutParams());
            // Each league after Goa is RIGHT_OF the previous one, so x positions add up along the
            // chain, and the boxes alternate between top-anchored and bottom-anchored to form the
            // zigzag. On 1920 × 1080, Singapore is 441 × 415, 229 px from the top; Goa's right
            // edge is at 468, so Singapore starts at 468 + 192 = 660.
            leagueLayoutParams_singapore.width = (int) (screenWidth / 4.35f);
            leagueLayoutParams_singapore.height = (int) (screenHeight / 2.6f);
            leagueLayoutParams_singapore.leftMargin = (int) (screenWidth / 10.0f);
            leagueLayoutParams_singapore.topMargin = (int) (screenHeight / 4.7f);
            leagueLayoutParams_singapore.addRule(RelativeLayout.RIGHT_OF, goaLeague.getId());
            singaporeLeague.setLayoutParams(leagueLayoutParams_singapore);
            singaporeButton.setBackgroundResource(R.drawable.singapore_img);


            //Dubai==========>>>
            RelativeLayout.LayoutParams leagueLayoutParams_dubai = new RelativeLayout.LayoutParams(dubaiLeague.getLayoutParams());
            leagueLayoutParams_dubai.width = (int) (screenWidth / 4.1f);
            // Dubai reuses Singapore's left margin and is the tallest box, at 0.45 of the screen
            // height (486 px on 1080).
            leagueLayoutParams_dubai.height = (int) (screenHeight * 0.45f);
            leagueLayoutParams_dubai.leftMargin = leagueLayoutParams_singapore.leftMargin;
            leagueLayoutParams_dubai.bottomMargin = (int) (screenHeight / 28.0f);
            leagueLayoutParams_dubai.addRule(RelativeLayout.RIGHT_OF, singaporeLeague.getId());
            leagueLayoutParams_dubai.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dubaiLeague.setLayoutParams(leagueLayoutParams_dubai);
            dubaiButton.setBackgroundResource(R.drawable.dubai_img);


            //London
            RelativeLayout.LayoutParams leagueLayoutParams_london = new RelativeLayout.LayoutParams(londonLeague.getLayoutParams());
            // London, Macau, Sydney and Vegas share Goa's width, so changing Goa's ratio resizes
            // them too.
            leagueLayoutParams_london.width = leagueLayoutParams_goa.width;
            leagueLayoutParams_london.height = (int) (screenHeight * 0.4f);
            leagueLayoutParams_london.leftMargin = (int) (screenWidth / 21.0f);
            leagueLayoutParams_london.topMargin = (int) (screenHeight / 6.0f);
            leagueLayoutParams_london.addRule(RelativeLayout.RIGHT_OF, dubaiLeague.getId());
            londonLeague.setLayoutParams(leagueLayoutParams_london);
            londonButton.setBackgroundResource(R.drawable.london_img);



            //Macau
            RelativeLayout.LayoutParams leagueLayoutParams_macau = new RelativeLayout.LayoutParams(macauLeague.getLayoutParams());
            leagueLayoutParams_macau.width = leagueLayoutParams_goa.width;
            leagueLayoutParams_macau.height = (int) (screenHeight * 0.43f);
            leagueLayoutParams_macau.leftMargin = (int) (screenWidth / 24.0f);
            leagueLayoutParams_macau.bottomMargin = (int) (screenHeight / 20.0f);
            leagueLayoutParams_macau.addRule(RelativeLayout.RIGHT_OF, londonLeague.getId());
            leagueLayoutParams_macau.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            macauLeague.setLayoutParams(leagueLayoutParams_macau);
            macauButton.setBackgroundResource(R.drawable.macau_img);


            //Sydney
            RelativeLayout.LayoutParams leagueLayoutParams_sydney = new RelativeLayout.LayoutParams(sydneyLeague.getLayoutParams());
            leagueLayoutParams_sydney.width = leagueLayoutParams_goa.width;
            leagueLayoutParams_sydney.height = leagueLayoutParams_goa.height;
            leagueLayoutParams_sydney.leftMargin = leagueLayoutParams_london.leftMargin;
            leagueLayoutParams_sydney.topMargin = (int) (screenHeight / 9.5f);
            leagueLayoutParams_sydney.addRule(RelativeLayout.RIGHT_OF, macauLeague.getId());
            sydneyLeague.setLayoutParams(leagueLayoutParams_sydney);
            sydneyButton.setBackgroundResource(R.drawable.sydney_img);


            //Vegas
            RelativeLayout.LayoutParams leagueLayoutParams_vegas = new RelativeLayout.LayoutParams(vegasLeague.getLayoutParams());
            leagueLayoutParams_vegas.width = leagueLayoutParams_goa.width;
            leagueLayoutParams_vegas.height = leagueLayoutParams_macau.height;
            leagueLayoutParams_vegas.leftMargin = (int) (screenWidth / 11.5f);
            leagueLayoutParams_vegas.bottomMargin = leagueLayoutParams_dubai.bottomMargin;
            leagueLayoutParams_vegas.addRule(RelativeLayout.RIGHT_OF, sydneyLeague.getId());
            leagueLayoutParams_vegas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            vegasLeague.setLayoutParams(leagueLayoutParams_vegas);
            vegasButton.setBackgroundResource(R.drawable.vegas_img);

            //Lay out league icons and paths once the leagues have been placed
            Handler handler = new Handler();
            // The task receives these same params objects, not copies, and reads their width and
            // height for the route curves; the screen width goes along for the half-screen scroll
            // targets.
            Runnable leagueLayouts = new LeagueLayoutTask(this, leagueLayoutParams_goa, leagueLayoutParams_singapore, leagueLayoutParams_dubai, leagueLayoutParams_london, leagueLayoutParams_macau, leagueLayoutParams_sydney, leagueLayoutParams_vegas, screenWidth);
            // The task reads measured widths and on-screen positions, which reflect these params
            // only after a layout pass.
            handler.postDelayed(leagueLayouts, 5);
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
	 * Show the tutorial
	 */
	public void showTutorial(final String mode) {
		//Tutorial Main Panel Dialog
		final RelativeLayout tutorialPanelLayout = (RelativeLayout) findViewById(R.id.rl_tutorialPanel);
		// Both panels are hidden first for every mode; only the "wb" branch shows them again.
		tutorialPanelLayout.setVisibility(View.GONE);
		//Hide the status info panel
		final RelativeLayout leagueInfoPanel = (RelativeLayout)findViewById(R.id.league_info_panel);
		leagueInfoPanel.setVisibility(View.GONE);

			//To show Tutorial Sequence >>>>>>>>
			if("wb".equalsIgnoreCase(mode)){
				// first get the screen and league dimensions
				final int[] screenDimensions = CommonMethods.getScreenWidthAndHeight(context, anchorLayout);
				// Same raising order as a league tap, dim layer first and then Goa above it. The
				// close button is made INVISIBLE, so during the tutorial only its own controls
				// close the dim layer.
				dimOverlay.setVisibility(View.VISIBLE);
				dimOverlay.bringToFront();
				goaLeague.bringToFront();
				setCancelable(false);
				tourHint.setVisibility(View.GONE);
				closeButton.setVisibility(View.INVISIBLE);
				tutorialPanelLayout.bringToFront();
				tutorialPanelLayout.setVisibility(View.VISIBLE);
				tutorialOverlay = (RelativeLayout)findViewById(R.id.rl_tutorialOverlay);
				tutorialStepOne = findViewById(R.id.rl_tutorialStepOne);
				tutorialStepTwo = findViewById(R.id.rl_tutorialStepTwo);

				//-------Common Views------------
				ImageView im_btnLaunchGameArrows = findViewById(R.id.im_btnLaunch);
                TextView tv_noThanks = findViewById(R.id.tv_noThanks);
				ImageView im_tutorialHandCursor = findViewById(R.id.im_tutorialHandCursor);
				RelativeLayout rl_goaLeagueOverlay = (RelativeLayout)findViewById(R.id.rl_goaLeagueOverlay);
				ImageView im_tapArrow = findViewById(R.id.im_tapArrow);
				ImageView im_whitePointedUpArrow = findViewById(R.id.im_whitePointedUpArrow);
				LinearLayout ll_twoBtnTutorialPanel = findViewById(R.id.ll_twoBtnTutorialPanel);
				ImageView im_goaLeagueOverlay = findViewById(R.id.im_goaLeagueOverlay);
				ImageView im_tutorialPanel = findViewById(R.id.im_tutorialPanel);
				ImageView im_colouredTapHereArrow = findViewById(R.id.im_colouredTapHereArrow);
				//--------------------------------

				//Modify Goa League Overlay Properties
				final ImageView tapToExploreOverlay = (ImageView) findViewById(R.id.im_tapTargetOverlay);
				RelativeLayout.LayoutParams tapOverlayParams = (RelativeLayout.LayoutParams) tapToExploreOverlay.getLayoutParams();
				// The tap target copies Goa's size and its getLeft and getTop, which are relative
				// to Goa's parent, so it lines up only if it uses that parent's coordinate space;
				// both need Goa already laid out.
				tapOverlayParams.width = goaLeague.getWidth();
				tapOverlayParams.height = goaLeague.getHeight();
				tapOverlayParams.topMargin = goaLeague.getTop();
				tapOverlayParams.leftMargin = goaLeague.getLeft();
				tapToExploreOverlay.setLayoutParams(tapOverlayParams);

				//Tap Here Arrow - Goa Properties
				im_colouredTapHereArrow.setVisibility(View.GONE);
				RelativeLayout.LayoutParams whitePointedArrowParams = (RelativeLayout.LayoutParams) im_colouredTapHereArrow.getLayoutParams();
				// Tutorial sizes scale from Goa's measured width or height; for a 417 × 432 Goa
				// the coloured arrow is 250 px square.
				whitePointedArrowParams.width =  (int)(goaLeague.getWidth() * 0.6f);
				whitePointedArrowParams.height =  (int)(goaLeague.getWidth() * 0.6f);
				im_colouredTapHereArrow.setLayoutParams(whitePointedArrowParams);

				//Tutorial Text Panel properties
				RelativeLayout.LayoutParams tutorialTextPanelParams = (RelativeLayout.LayoutParams)im_tutorialPanel.getLayoutParams();
				tutorialTextPanelParams.topMargin = (goaLeague.getWidth()/2);
				im_tutorialPanel.setLayoutParams(tutorialTextPanelParams);

				ViewGroup.LayoutParams infoPathTextParams = (ViewGroup.LayoutParams)leagueInfoPanel.getLayoutParams();
				// The info panel, the overlay text strip and the two-button row each get a fifth
				// of Goa's height, 86 px for 432.
				infoPathTextParams.height = (int) (goaLeague.getHeight() * 0.2f);
				leagueInfoPanel.setLayoutParams(infoPathTextParams);

				RelativeLayout.LayoutParams tutorialTextParams = (RelativeLayout.LayoutParams)im_goaLeagueOverlay.getLayoutParams();
				tutorialTextParams.height = (int) (goaLeague.getHeight() * 0.2f);
				im_goaLeagueOverlay.setLayoutParams(tutorialTextParams);

				RelativeLayout.LayoutParams buttonAreaParams = (RelativeLayout.LayoutParams)ll_twoBtnTutorialPanel.getLayoutParams();
				buttonAreaParams.height = (int) (goaLeague.getHeight() * 0.2f);
				ll_twoBtnTutorialPanel.setLayoutParams(buttonAreaParams);

				RelativeLayout.LayoutParams pulseAnimParams = (RelativeLayout.LayoutParams)im_whitePointedUpArrow.getLayoutParams();
				pulseAnimParams.width = (int)(goaLeague.getWidth() * 0.8f);
				pulseAnimParams.height = (int)(goaLeague.getWidth() * 0.8f);
				im_whitePointedUpArrow.setLayoutParams(pulseAnimParams);

				RelativeLayout.LayoutParams tapArrowParams = (RelativeLayout.LayoutParams)im_tapArrow.getLayoutParams();
				tapArrowParams.width = (int)(goaLeague.getWidth() * 0.6f);
				tapArrowParams.height = (int)(goaLeague.getWidth() * 0.5f);
				tapArrowParams.bottomMargin = (int)(goaLeague.getWidth() * 0.3f);
				// Places the tap arrow beside Goa, 1.2 Goa widths from the left and 0.3 up from
				// the bottom: 500 and 125 px for a 417 px Goa, with a 250 × 208 size.
				tapArrowParams.leftMargin = (int)(goaLeague.getWidth() * 1.2f);
				im_tapArrow.setLayoutParams(tapArrowParams);
				try {
					// The sprite is built from an asset sheet by CommonMethods.getAnimatedGift and
					// started at once; a failure loading it is caught here so the rest of the
					// tutorial still sets up.
					AnimationDrawable animationDrawable = CommonMethods.getAnimatedGift(context, "animations/tap_arrow_sprite.PNG",80,10);
					im_tapArrow.setBackgroundDrawable(animationDrawable);
					animationDrawable.start();
				} catch (OutOfMemoryError | Exception e) {
					CommonMethods.displayStackTrace(e);
				}

				//Modify X,Y cordinates for Goa League Overlay
				RelativeLayout.LayoutParams pulseParams = (RelativeLayout.LayoutParams) rl_goaLeagueOverlay.getLayoutParams();
				// Negative margins push the Goa highlight a fifth of Goa's width out past its left
				// and bottom edges, −83 px for 417.
				pulseParams.leftMargin = -(int) (goaLeague.getWidth() * 0.2f);
				pulseParams.bottomMargin = -(int) (goaLeague.getWidth() * 0.2f);
				rl_goaLeagueOverlay.setLayoutParams(pulseParams);

				int[] tapToExplore_xy = new int[2];
				goaLeague.getLocationOnScreen(tapToExplore_xy); // get the screen offset(x, y)
				RelativeLayout.LayoutParams tapHandParams = (RelativeLayout.LayoutParams)im_tutorialHandCursor.getLayoutParams();
				tapHandParams.height = (int)(goaLeague.getWidth() * 0.8f);
				tapHandParams.width = (int)(goaLeague.getWidth() * 0.8f);
				tapHandParams.leftMargin = tapToExplore_xy[0];
				// bottomMargin is the distance from the screen bottom to Goa's top edge on screen:
				// a 1080 px screen height with Goa's top at y 597 gives 483. leftMargin is Goa's
				// on-screen x, so both include the current scroll.
				tapHandParams.bottomMargin = screenDimensions[1] - tapToExplore_xy[1];
				im_tutorialHandCursor.setLayoutParams(tapHandParams);

				// Step one shows first and step two stays hidden; tapping the Goa overlay swaps
				// them.
				tutorialStepOne.setVisibility(View.VISIBLE);
				tutorialStepTwo.setVisibility(View.GONE);

				RelativeLayout.LayoutParams tutorialOverlayParams = (RelativeLayout.LayoutParams)tutorialStepOne.getLayoutParams();
				tutorialOverlayParams.width = goaLeague.getWidth();
				tutorialStepOne.setLayoutParams(tutorialOverlayParams);

				im_btnLaunchGameArrows.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tour is dismissed before either launch call, so the game starts with
						// the dialog already closing.
						LeaguesTourDialog.this.dismiss();
						// The demo flag is compared case-insensitively to "true"; if it matches,
						// the demo game starts with this mode, and otherwise a lobby id taken from
						// the bet list is launched.
						if("true".equalsIgnoreCase(AppDataContainer.getInstance().getLdEntity().getDemoGameFlag())){
							LobbyActivity.getInstance().startDemoGame(mode);
						}else {
                            ArrayList<PersonalDetails> stakesDetails = CommonMethods.getUpdateBets(CommonMethods.getBetDetails("Classiclimit"), AppDataContainer.getInstance().getLoginDetailsEntity().getEmail());
							String lobbyId = "";
							// Only the entry at index 0 sets lobbyId, from its getLastName; an
							// empty list leaves lobbyId unchanged.
							for (int i = 0; i < stakesDetails.size(); i++) {
								PersonalDetails personalDetails = stakesDetails.get(i);
								if (i == 0) {
									lobbyId = personalDetails.getLastName();
								}
							}
							LobbyActivity.getInstance().launchGame(lobbyId, false, false);
						}
					}
				});

				// An empty listener makes the overlay consume taps, so during step one touches
				// cannot reach the map beneath it.
				tutorialOverlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {//do nothing
					}
				});

				tapToExploreOverlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Moves from step one to step two: the tap target and arrow go away and
						// the overlay's listener is removed. The info panel then comes to the
						// front, the coloured arrow appears, and the text is written into
						// tv_noThanks.
						im_tapArrow.setVisibility(View.GONE);
						tapToExploreOverlay.setVisibility(View.GONE);
						tutorialOverlay.setOnClickListener(null);
						tutorialStepOne.setVisibility(View.GONE);
						tutorialStepTwo.setVisibility(View.VISIBLE);

						//Show the Info Panel
						leagueInfoPanel.setVisibility(View.VISIBLE);
						leagueInfoPanel.bringToFront();
						im_colouredTapHereArrow.setVisibility(View.VISIBLE);
						tv_noThanks.setText("You are in Goa City \n \n Play & gain more XP points to unlock \n new cities & reach VEGAS");

					}
				});
				TextView tv_dismissLeagueText = (TextView)findViewById(R.id.tv_dismissGoaLeague);
				// Hides the tutorial and the dim layer but keeps the info panel showing, and gives the map its
				// close button back.
				tv_dismissLeagueText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//Hide the tutorial and show the info panel
						dimOverlay.setVisibility(View.GONE);
						tutorialPanelLayout.setVisibility(View.GONE);
						closeButton.setVisibility(View.VISIBLE);
						leagueInfoPanel.setVisibility(View.VISIBLE);
						leagueInfoPanel.bringToFront();
					}
				});
			}


		//Focus on Activated LEAGUE Popup
        try {
            // Runs after the "wb" branch for any mode; only "profile" opens the popup for
            // fromLeagueId here, and a null mode throws into this catch.
            if (mode.equalsIgnoreCase("profile")) {
                focusLeagueById(fromLeagueId);
            }
        }catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
	}

	/**
	 * Method to get the icons to show in the league info list
	 * @param leagueView league layout that was selected
	 * @param iconIds icon ids of the list entries
	 * @return the updated icon ids
	 */
	public int[] fillLeagueIcon(View leagueView, int[] iconIds){

		try {
			//Set the selected league's icon as the second list entry
			if (leagueView == goaLeague) {
				// Only slot 1 changes, to the icon CommonMethods.getLeagueIcon returns for the
				// league's name. The array passed in is changed in place and also returned, and a
				// view matching no league leaves it as it was.
				iconIds[1] = CommonMethods.getLeagueIcon("GOA");
			} else if (leagueView == singaporeLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("SINGAPORE");
            } else if (leagueView == dubaiLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("DUBAI");
            } else if (leagueView == londonLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("LONDON");
            } else if (leagueView == macauLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("MACAU");
            } else if (leagueView == sydneyLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("SYDNEY");
            } else if (leagueView == vegasLeague) {
                iconIds[1] = CommonMethods.getLeagueIcon("VEGAS");
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
		return iconIds;
	}

	/**
	 * Method to get the bonus labels to show in the league info list
	 * @param leagueView league layout that was selected
	 * @param leagueBonusLabels bonus labels of the list entries
	 * @return the updated bonus labels
	 */
	public String[] fillLeagueBonus(View leagueView, String leagueBonusLabels[]){


        ArrayList<CardInfo> lrdDetailsEntities = AppDataContainer.getInstance()
                .getLRDDetailsEntity();
		// When the container has no league entries, the labels are returned unchanged.
		if(lrdDetailsEntities!=null){
			try {
				for (int i = 0; i < lrdDetailsEntities.size(); i++) {
					CardInfo lrdDetailsEntity = lrdDetailsEntities.get(i);
					// Each entry's title is mapped to a league name and compared
					// case-insensitively with the tapped league's name; the first match sets slot
					// 2 and stops the loop. A subtitle of "25" gives "25% Purchase bonus", and
					// with no match slot 2 keeps its earlier text.
					String leagueName = CommonMethods.getLeagueNames(lrdDetailsEntity.getTitle());
					//Goa=============================================================================
					if (leagueView == goaLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("GOA")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for Singapore====================================================================
					else if (leagueView == singaporeLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("SINGAPORE")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for Dubai ===================================================================
					else if (leagueView == dubaiLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("DUBAI")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for London	==================================================================
					else if (leagueView == londonLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("LONDON")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for Macau	==================================================================
					else if (leagueView == macauLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("MACAU")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for Sydney====================================================================
					else if (leagueView == sydneyLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("SYDNEY")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
					//for Vegas ===================================================================
					else if (leagueView == vegasLeague) {
						if (leagueName != null && leagueName.equalsIgnoreCase("VEGAS")) {
							//Update Coins Bonus
							leagueBonusLabels[2] = lrdDetailsEntity.getSubtitle() + "% Purchase bonus";
							break;//dont iterate further
						}
					}
				}
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
		return leagueBonusLabels;
	}


	/**
	 * Method to focus on a specific League
	 * @param leagueId league number from "1" (Goa) to "7" (Vegas)
	 */
	public void focusLeagueById(String leagueId){
        try {
            // Repeats onClick's button branch for the numbered league: the dim layer is raised,
            // then the league, and its popup opens. Ids outside "1" to "7" do nothing, and a null
            // id throws into the catch below.
            if (leagueId.equalsIgnoreCase("1")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                goaLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(goaLeague);
            } else if (leagueId.equalsIgnoreCase("2")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                singaporeLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(singaporeLeague);
            } else if (leagueId.equalsIgnoreCase("3")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                dubaiLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(dubaiLeague);
            } else if (leagueId.equalsIgnoreCase("4")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                londonLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(londonLeague);
            } else if (leagueId.equalsIgnoreCase("5")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                macauLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(macauLeague);
            } else if (leagueId.equalsIgnoreCase("6")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                sydneyLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(sydneyLeague);
            } else if (leagueId.equalsIgnoreCase("7")) {
                dimOverlay.setVisibility(View.VISIBLE);
                dimOverlay.bringToFront();
                vegasLeague.bringToFront();
                tourHint.setVisibility(View.GONE);
                showLeaguePopup(vegasLeague);
            }
        }catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
	}



}
