package com.torranix.teenpatti.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.game.entities.TableDetails;
import com.torranix.teenpatti.game.help.GameTablePresenter;

import java.util.ArrayList;

// Covers the seat layout, the waiting-player panels and the shop launch; the members it
// uses and does not declare are declared in other parts of the class.
public class GameActivity extends Activity {

    CallbackManager callbackManager;

    public PersonalDetails currentGameVariant;

    private RelativeLayout seat1Panel;
    public RelativeLayout seat1WaitingPanel;

    private RelativeLayout seat2Container;
    private RelativeLayout seat3Container;
    private RelativeLayout seat4Container;
    private RelativeLayout seat5Container;

    ProgressBar loadingBar;

    private ImageView bannerImage,bannerImage2;
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private ImageView cardImage4;

    RelativeLayout seat2WaitingPanel;
    RelativeLayout seat3WaitingPanel;
    RelativeLayout seat4WaitingPanel;
    RelativeLayout seat5WaitingPanel;

    private ImageView blindImage;
    private ImageView chipImage;

    private ImageView cardBadgeImage;
    ImageView chipBadgeImage;

    private ImageView betIncreaseButton;
    private ImageView betDecreaseButton;

    private TextView potAmountText;

    private String betAmount = "";

    private TextView potAmountText2;

    private TextView seat1NameText;
    private TextView seat1ChipsText2;
    private TextView blindLabelText;

    private ImageView seat1Image3;

    private TextView statusText;
    TextView dealerLabel;

    public TextView waitingText;
    public TextView seat1WaitingText;
    TextView seat3WaitingText;
    TextView seat4WaitingText;
    TextView seat5WaitingText;

    private ImageView seat2CardView1;
    private ImageView seat2CardView2;
    private ImageView seat2CardView3;
    private ImageView seat3CardView1;
    private ImageView seat3CardView2;
    private ImageView seat3CardView3;
    private ImageView seat4CardView2;
    private ImageView seat4CardView3;
    private ImageView seat5CardView2;
    private ImageView seat5CardView3;
    private ImageView seat4Avatar;
    private ImageView seat5Avatar;
    public ImageView avatarImage4, avatarImage5, avatarImage6;

    public static Context appContext;
    public static ImageView showButton;
    public static ImageView packButton;
    public static String gameId;

    /**
     * Resets the seat cards and then shows face-down cards for each player at seats 2 to 5 whose
     * status is not "w". Seat 1 is never handled here, and a null or empty user list leaves every
     * seat hidden.
     */
    public void showSeatedPlayers() {
        hideSeatCards();
        ArrayList<PlayerSeatsData> tempPlayerSeats = GameDataContainer.getInstance().getUsersData();
        if (tempPlayerSeats != null && tempPlayerSeats.size() > 0) {
            for (int i = 0; i < tempPlayerSeats.size(); i++) {
                PlayerSeatsData playerData = tempPlayerSeats.get(i);
                    // Seat positions are compared as strings, so a position outside "2" to "5" is
                    // ignored.
                    if ("2".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat2Container.setVisibility(View.VISIBLE);
                        cardImage1.setVisibility(View.VISIBLE);
                        cardImage1.setImageResource(R.drawable.back_card);
                        // Brought to the front so the cards draw above overlapping table views.
                        seat2Container.bringToFront();
                    setViewsVisibility(seat2CardView1, seat2CardView2, seat2CardView3, View.VISIBLE);
                    } else if ("3".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat3Container.setVisibility(View.VISIBLE);
                        cardImage2.setVisibility(View.VISIBLE);
                        cardImage2.setImageResource(R.drawable.back_card);
                        seat3Container.bringToFront();
                    setViewsVisibility(seat3CardView1, seat3CardView2, seat3CardView3, View.VISIBLE);
                    } else if ("4".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat4Container.setVisibility(View.VISIBLE);
                        cardImage3.setVisibility(View.VISIBLE);
                        cardImage3.setImageResource(R.drawable.back_card);
                        seat4Container.bringToFront();
                        // Seats 4 and 5 pass their avatar in the first slot, unlike seats 2 and 3,
                        // which pass three card views.
                        setViewsVisibility(seat4Avatar, seat4CardView2, seat4CardView3, View.VISIBLE);
                    } else if ("5".equalsIgnoreCase(playerData.getSeatPosition()) && !"w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                        seat5Container.setVisibility(View.VISIBLE);
                        cardImage4.setVisibility(View.VISIBLE);
                        cardImage4.setImageResource(R.drawable.back_card);
                        seat5Container.bringToFront();
                        setViewsVisibility(seat5Avatar, seat5CardView2, seat5CardView3, View.VISIBLE);
                    }
                }
            }
        }

    /**
     * The start amount comes from getTableCode and is parsed as a double before formatting, so a
     * value of "500" is shown as getFormattedAmount("500.0").
     */
    public void showStartAmount() {
        try {
            TableDetails data = GameDataContainer.getInstance().getStartEntity();
            if (data != null) {
                String amount = data.getTableCode();
                if (amount != null && !"".equalsIgnoreCase(amount)) {
                    // A non-numeric table code throws here. The catch then skips the waitingText
                    // reset below as well.
                    double amtValue = Double.parseDouble(amount);
                    String formattedAmount = CommonMethods.getFormattedAmount(amtValue + "");
                    potAmountText.setText(formattedAmount + "");
                }
                // This is cleared whenever start details exist, even if the amount was empty.
                waitingText.setText("");
                }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Clears every waiting panel before showing panels for players with status "w". A null or
     * empty user list leaves all of them hidden.
     */
    public void showWaitingSeats() {
        try {
            hideWaitingPanels();
                PlayerSeatsData playerData;
                ArrayList<PlayerSeatsData> tempPlayerSeats = GameDataContainer.getInstance().getUsersData();
                if (tempPlayerSeats != null && tempPlayerSeats.size() > 0) {

                    for (int i = 0; i < tempPlayerSeats.size(); i++) {
                        playerData = tempPlayerSeats.get(i);
                        String seatPostion = playerData.getSeatPosition();

                        if ("1".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                                // Seat 1 shows its waiting panel only when at least one other
                                // player is in the list. Alone at the table, the seat 1 controls
                                // stay as they were.
                                if (tempPlayerSeats.size() > 1) {
                                    seat1WaitingPanel.setVisibility(View.VISIBLE);
                                    seat1WaitingText.setText("waiting");
                                    seat1WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                    seat1WaitingPanel.bringToFront();

                                    // A waiting player at seat 1 cannot act, so the pack, show,
                                    // bet and blind controls and the seat details are hidden.
                                    packButton.setVisibility(View.INVISIBLE);
                                    showButton.setVisibility(View.INVISIBLE);
                                    betIncreaseButton.setVisibility(View.INVISIBLE);
                                    betDecreaseButton.setVisibility(View.INVISIBLE);
                                    seat1Image3.setVisibility(View.INVISIBLE);
                                    blindImage.setVisibility(View.INVISIBLE);
                                    seat1Panel.setBackgroundResource(0);
                                    potAmountText2.setVisibility(View.INVISIBLE);
                                    seat1NameText.setVisibility(View.INVISIBLE);
                                    seat1ChipsText2.setVisibility(View.INVISIBLE);
                                    blindLabelText.setVisibility(View.INVISIBLE);
                                }

                            }
                        } else if ("2".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {
                                seat2WaitingPanel.setVisibility(View.VISIBLE);
                                // Seat 2 shows its waiting label through dealerLabel rather than
                                // its own waiting text view.
                                dealerLabel.setText("waiting");
                                dealerLabel.setBackgroundResource(R.drawable.waiting_back);
                                seat2WaitingPanel.bringToFront();

                            }
                        } else if ("3".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat3WaitingPanel.setVisibility(View.VISIBLE);
                                seat3WaitingText.setText("waiting");
                                seat3WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat3WaitingPanel.bringToFront();

                            }
                        } else if ("4".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat4WaitingPanel.setVisibility(View.VISIBLE);
                                seat4WaitingText.setText("waiting");
                                seat4WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat4WaitingPanel.bringToFront();
                            }
                        } else if ("5".equalsIgnoreCase(seatPostion)) {
                            if ("w".equalsIgnoreCase(playerData.getPlayerStatus())) {

                                seat5WaitingPanel.setVisibility(View.VISIBLE);
                                seat5WaitingText.setText("waiting");
                                seat5WaitingText.setBackgroundResource(R.drawable.waiting_back);
                                seat5WaitingPanel.bringToFront();
                            }
                        }
                    }
                }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Opens the shop only when a game id is set and the current variant's first name is non-empty
     * and not "classiclimit". A null currentGameVariant throws here and is swallowed by the catch,
     * so nothing happens.
     */
    public void launchGameScreen() {
        try {
            if (gameId != null && !"".equalsIgnoreCase(gameId)) {
                String gameName = currentGameVariant.getFirstName();
                if (gameName != null && !"".equalsIgnoreCase(gameName)) {
                    if (!"classiclimit".equalsIgnoreCase(gameName)) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(appContext, 2);
                        GameTablePresenter.getInstance().showShop(appContext, "game", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The result goes to the Facebook callback manager first, so a login or share result
            // is delivered whatever the request code.
            if(callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            // Request code 101 re-runs initSetupAndFtue. Because it runs before super, an
            // exception from it skips the super call.
            if (requestCode == 101) {
                initSetupAndFtue();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
                }
            }
}
