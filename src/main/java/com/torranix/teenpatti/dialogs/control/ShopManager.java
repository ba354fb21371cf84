package com.torranix.teenpatti.dialogs.control;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.dialogs.SaleDialog;
import com.torranix.teenpatti.dialogs.ShopDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.message.handlers.ShopDataHandler;
import com.torranix.teenpatti.message.handlers.ShopProvider;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.model.StoreProduct;

import java.util.ArrayList;

/**
 * Singleton. Item lists and the chips dialog come from ShopDataHandler. This class picks the
 * activity that hosts the shop and sale dialogs.
 */
public class ShopManager implements ShopDataProvider {

    ShopProvider dataService = ShopDataHandler.getInstance();
    static ShopManager instance;
    AppDataContainer appData = AppDataContainer.getInstance();

    private ShopManager() {

    }

    /**
     * The null test is repeated inside the Object.class lock so a waiting thread reuses the
     * instance already created.
     */
    public static ShopManager getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = instance == null ? new ShopManager() : instance;
            }
        }
        return instance;
    }

    @Override
    public ArrayList<ProductDetails> getChipItems() {
        return dataService.getBestBuyList();
    }


    @Override
    public void showShopDialog() {
        try {
            ShopDialog shopDialog = appData.getShopDialog();
            String tag = appData.getShopScreen();
            // A null dialog with an empty or null screen falls into the else branch, where the
            // same screen check makes the call do nothing.
            if (shopDialog == null && tag != null && !"".equalsIgnoreCase(tag)) {
                // "slots" opens the shop inside the lobby. Any tag other than lobby, slots or game
                // opens nothing, as does a missing activity.
                if ("lobby".equalsIgnoreCase(tag) || "slots".equalsIgnoreCase(tag)) {
                    if (LobbyActivity.getInstance() != null) {
                        appData.setVideoRequestFrom("lobby");
                        appData.setShopDialog(new ShopDialog(LobbyActivity.getInstance(), LobbyActivity.getInstance().getMenuLayout()));
                    }
                } else if ("game".equalsIgnoreCase(tag)) {
                    if (GameActivity.getInstance() != null) {
                        appData.setVideoRequestFrom("game");
                        appData.setShopDialog(new ShopDialog(GameActivity.getInstance(), GameActivity.getInstance().tableLayout));
                    }
                }
            } else {
                if (tag != null && !"".equalsIgnoreCase(tag)) {
                    // The special-items list gates reopening only; the first build does not check
                    // it.
                    ArrayList<ProductDetails> chipsPriceList = getSpecialItems();
                    if (chipsPriceList != null && chipsPriceList.size() > 0) {
                        if ("lobby".equalsIgnoreCase(tag) || "slots".equalsIgnoreCase(tag)) {
                            if (shopDialog != null) {
                                appData.setVideoRequestFrom("lobby");
                                shopDialog.refresh();
                                shopDialog.applyImmersiveModeAndShowDialog(shopDialog, LobbyActivity.getInstance());
                                if(LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null){
                                    // The popup counter and the balance refresh happen only on the
                                    // lobby path.
                                    AppDataContainer.getInstance().autoGameStartPopupCounter++;
                                    LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "shopDialogFromUpdate");
                                }
                            }
                        } else if ("game".equalsIgnoreCase(tag)) {
                            if (shopDialog != null) {
                                appData.setVideoRequestFrom("game");
                                shopDialog.refresh();
                                shopDialog.applyImmersiveModeAndShowDialog(shopDialog, GameActivity.getInstance());

                            }
                        }
                    } else {
                        // The toast uses LobbyActivity even when the shop screen is "game".
                        Toast.makeText(LobbyActivity.getInstance(), "chips list is empty.", Toast.LENGTH_SHORT).show();
                        // Clearing the stored dialog sends the next call down the build branch.
                        appData.setShopDialog(null);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown.
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public ArrayList<ProductDetails> getSpecialItems() {
        return dataService.getChipsList();
    }

    @Override
    public ArrayList<ProductDetails> getOfferItems() {
        return dataService.getCoinsList();
    }

    @Override
    public void showChipsDialog(Context context, ArrayList<ProductDetails> items, int itemPosition, String from) {
        dataService.buyItem(context, items, itemPosition, from);
    }

    @Override
    public void showSaleDialog(Context context, String tag, RelativeLayout layout) {
        // isSaleEligible is true only for the "onResume" tag, so "lobby" and "game" always open
        // and never raise the counter.
        boolean isSaleEligible = isSaleEligible(tag);
        if ("lobby".equalsIgnoreCase(tag) || "game".equalsIgnoreCase(tag) || isSaleEligible) {
            if ("lobby".equalsIgnoreCase(tag)) {
                appData.setShopScreen("lobby");
            } else if ("game".equalsIgnoreCase(tag)) {
                appData.setShopScreen("game");
            } else {
                // Any eligible tag is opened as the lobby. For example, with tag "onResume" and
                // eligible, the shop screen becomes "lobby", the SaleDialog gets "lobby", and
                // saleDialogCount goes from 0 to 1.
                appData.setShopScreen("lobby");
                tag = "lobby";
            }
            appData.setSaleDilaog(new SaleDialog(context, layout, tag));
            if (isSaleEligible) {
                LobbyActivity.saleDialogCount++;
            }
        }
    }

    // True when the sale popup should open on resume: balance below the offer threshold,
    // sale enabled and not yet shown the configured number of times.
    public boolean isSaleEligible(String tag) {
        try {
            StoreProduct storeProduct = appData.getSaleData();
            if (storeProduct == null || storeProduct.getProductDetails() == null) {
                return false;
            }
            double chips;
            double income;
            double balance;
            // A null or empty balance counts as 0. For example, real "150" and bonus "" give a
            // balance of 150.
            String realBals = appData.getLoginDetailsEntity().getEmail();
            String bonusBals = appData.getLoginDetailsEntity().getScore();
            if (!"".equals(realBals) && realBals != null) {
                chips = Double.parseDouble(realBals);
            } else {
                chips = 0;
            }
            if (bonusBals != null && !"".equals(bonusBals)) {
                income = Double.parseDouble(bonusBals);
            } else {
                income = 0;
            }
            balance = chips + income;
            // A dynamic offer that fails to parse throws, is caught below, and yields false. With
            // a balance of 150 and an offer of "200", the balance is below the threshold.
            double dynamic_offer = Double.parseDouble(storeProduct.getProductSku());
            if (LobbyActivity.getInstance() != null && "onResume".equalsIgnoreCase(tag)) {
                if (balance < dynamic_offer) {
                    // The sale is not offered while a slots dialog is showing.
                    if ((appData.getSlotsDialog() == null || (AppDataContainer.getInstance().getSlotsDialog() != null && !AppDataContainer.getInstance().getSlotsDialog().isShowing()))) {
                        String saleflag = storeProduct.getPrice();
                        String saleCount = storeProduct.getSaleCount();
                        // The count is parsed as a double and truncated, so "3.0" becomes 3. The
                        // sale stays eligible while saleDialogCount is below 3, giving at most
                        // three popups from resume.
                        int captureCount = (int) Double.parseDouble(saleCount);
                        if (saleflag != null && "1".equalsIgnoreCase(saleflag) && captureCount > LobbyActivity.saleDialogCount) {
                            // The product's currency must not be empty.
                            if (LobbyActivity.getInstance() != null && storeProduct.getProductDetails() != null && !"".equalsIgnoreCase(storeProduct.getProductDetails().getCurrency())) {
                                return true;
                            }
                        }

                    }
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return false;
    }

}
