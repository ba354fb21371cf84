/*
 * Handles a purchase status response by parsing it into a PostalAddress record; the post-purchase
 * steps run only when the record's line1 reads success. Line2 selects chip or coin, and the stored
 * shop screen decides whether the success dialog opens over the lobby or the game. The shop and
 * sale dialogs are then closed, cached shop data is reset, and showSpecialOffer is called on the
 * lobby. After 100 ms, an open slots dialog gets its balance refreshed. The singleton holds no
 * state of its own: everything it reads or changes lives in AppDataContainer and the activities.
 */
package com.torranix.teenpatti.message.handlers;

import android.os.Handler;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.dialogs.IapSuccessDialog;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.PostalAddress;
import com.torranix.teenpatti.parser.ResponseParser;

import java.util.HashMap;

public class IapStatusHandler {

    static IapStatusHandler instance;

    public static IapStatusHandler getInstance(){
        if(instance == null){

            synchronized (Object.class){

                instance = instance == null ? new IapStatusHandler() : instance;
            }
        }

        return instance;
    }

    public void handleIapStatus(final String statusReceived) {
        try{

            // Record fields are used as stored: line1 holds the status, line2 chip or coin, city
            // the amount shown for chip and postcode the amount shown for coin.
            final PostalAddress chipCoinRecord = ResponseParser.getInstance().parseChipCoinRecord(statusReceived);

            // An unparseable response, or any status other than success, ends the call without any
            // UI change.
            if(chipCoinRecord != null){

                if("success".equalsIgnoreCase(chipCoinRecord.getLine1())){

                    // The lobby and game branches are chosen by the shop screen value, lobby or
                    // slots versus game, so at most one success dialog is created per call.
                    if(LobbyActivity.getInstance()!=null&&("lobby".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())||"slots".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen()))){

                        // These values are the defaults used when line2 is neither chip nor coin;
                        // the chip branch assigns the same account value and text view again.
                        String chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                        TextView balanceView = LobbyActivity.getInstance().getBalanceText();
                        String balance = "100";

                        // Example: a chip record with city 500 shows 500 against the getEmail
                        // value in the balance text. A coin record with postcode 20 shows 20
                        // against the getAvatarUrl value in the chips text.
                        if("chip".equalsIgnoreCase(chipCoinRecord.getLine2())){
                            balance = chipCoinRecord.getCity()+ "";
                            chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                            balanceView = LobbyActivity.getInstance().getBalanceText();
                        }else if("coin".equalsIgnoreCase(chipCoinRecord.getLine2())){
                            balance = chipCoinRecord.getPostcode() + "";
                            chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getAvatarUrl();
                            balanceView = LobbyActivity.getInstance().getChipsText();
                        }

                        // Both branches read the buyStars title from the lobby's resources.
                        String title = LobbyActivity.getInstance().getResources().getString(R.string.buyStars);

                        new IapSuccessDialog(LobbyActivity.getInstance(), title, chipCoinRecord.getLine2(), balance, chipCoinBalance, balanceView);

                    }

                    // Builds the same values but attaches the dialog to GameActivity. It still
                    // reads the text views from LobbyActivity, so if no lobby instance exists the
                    // exception reaches the outer catch and the remaining steps are skipped.
                    if(GameActivity.getInstance() != null&&"game".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())){

                        String chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                        TextView balanceView = LobbyActivity.getInstance().getBalanceText();
                        String balance = "100";
                        if("chip".equalsIgnoreCase(chipCoinRecord.getLine2())){
                            balance = chipCoinRecord.getCity()+ "";
                            chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                            balanceView = LobbyActivity.getInstance().getBalanceText();
                        }else if("coin".equalsIgnoreCase(chipCoinRecord.getLine2())){
                            balance = chipCoinRecord.getPostcode() + "";
                            chipCoinBalance = AppDataContainer.getInstance().getLoginDetailsEntity().getAvatarUrl();
                            balanceView = LobbyActivity.getInstance().getChipsText();
                        }

                        String title = LobbyActivity.getInstance().getResources().getString(R.string.buyStars);

                        new IapSuccessDialog(GameActivity.getInstance(), title, chipCoinRecord.getLine2(), balance, chipCoinBalance, balanceView);
                    }

                    // The shop dialog is closed and its reference set to null, so later code sees
                    // no shop dialog.
                    if(AppDataContainer.getInstance().getShopDialog() != null && AppDataContainer.getInstance().getShopDialog().isShowing()){

                        AppDataContainer.getInstance().getShopDialog().dismiss();

                        AppDataContainer.getInstance().setShopDialog(null);

                        try{
                            // Auto game start is rescheduled only for lobby or slots shops; a
                            // failure here is logged without stopping the remaining steps.
                            if(("lobby".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())
                                    ||"slots".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen()))&&LobbyActivity.getInstance() != null) {
                                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "shopDialogcloseiniapsuccessalert");
                            }
                        }catch (Exception e){
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    // The cached shop map is replaced with an empty one on every successful
                    // purchase, chip or coin.
                    AppDataContainer.getInstance().setShopHashMap(new HashMap<>());

                    // Sale data is dropped only after a chip purchase; coin purchases keep it.
                    if("chip".equalsIgnoreCase(chipCoinRecord.getLine2())){

                        AppDataContainer.getInstance().setSaleData(null);
                    }

                    // The sale dialog is dismissed, but unlike the shop dialog its reference stays
                    // in AppDataContainer.
                    if(AppDataContainer.getInstance().getSaleDilaog() != null && AppDataContainer.getInstance().getSaleDilaog().isShowing()){

                        AppDataContainer.getInstance().getSaleDilaog().dismiss();

                        try{
                            if(("lobby".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen())||"slots".equalsIgnoreCase(AppDataContainer.getInstance().getShopScreen()))&&LobbyActivity.getInstance() != null)
                                    LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "saleDialogcloseiniapsuccessalert");
                        }catch(Exception e){
                            CommonMethods.displayStackTrace(e);
                        }
                    }

                    // Called only while the lobby exists, with a label naming this caller.
                    if(LobbyActivity.getInstance()!=null)
                        LobbyActivity.getInstance().showSpecialOffer("handleIapStatusProtocol");


                    // new Handler() binds to the calling thread's Looper, so the refresh runs on
                    // that thread 100 ms later; chipCoinRecord is final so the Runnable can read
                    // it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                        try{

                        // Only a chip purchase refreshes the slots dialog, and only if that dialog
                        // is still showing when the delay ends.
                        if(AppDataContainer.getInstance().getSlotsDialog()!=null
                                   &&AppDataContainer.getInstance().getSlotsDialog().isShowing()
                                   &&"chip".equalsIgnoreCase(chipCoinRecord.getLine2())){

                               PlayerAccount account = AppDataContainer.getInstance().getLoginDetailsEntity();

                               if(account!=null) {

                                   // The balance is getEmail plus getScore, both parsed as
                                   // doubles; for example, 1500 and 250.5 give 1750.5. It is
                                   // formatted for the lobby's locale in the slots style, and a
                                   // non-numeric value throws and is logged.
                                   AppDataContainer.getInstance().getSlotsDialog().balanceText.setText(CommonMethods.getFormatedAmount((Double.parseDouble(account.getEmail()) + Double.parseDouble(account.getScore())), CommonMethods.getCurrentLocale(LobbyActivity.getInstance()), "slots"));

                                   // currentBalance keeps the unformatted sum as text, such as
                                   // 1750.5.
                                   AppDataContainer.getInstance().getSlotsDialog().currentBalance = (Double.parseDouble(account.getEmail()) + Double.parseDouble(account.getScore()))+"";
                               }
                           }
                       }catch(Exception e){
                           CommonMethods.displayStackTrace(e);
                       }

                        }
                    },100);
                }
            }
        }catch(Exception e){
            // Any failure, such as a null login entity or a missing activity, is logged, and the
            // remaining steps of this call are skipped.
            CommonMethods.displayStackTrace(e);
        }
    }

}
