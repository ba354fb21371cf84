/*
 * Builds and runs a full-screen shop dialog that cannot be cancelled, with a chips tab and a coins
 * tab, each backed by its own ListView of packs from the ShopManager catalog. The constructor
 * calls initLayout, which inflates and sizes the views and reads the starting tab and sort flag
 * from AppDataContainer. It then fills the list, the featured pack strip, the balance and the
 * league line through populateList, showPackDetails, showBalance and showLeagueInfo; tab clicks
 * and refresh repeat those same four steps. The shopType field is the shared state: tab clicks
 * change it, and refresh, the bonus button and the close button read it. AppDataContainer holds
 * this dialog's registration, which initLayout uses to dismiss an earlier shop, and which the
 * close button and an empty catalog clear.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.click.ClickGate;
import com.torranix.teenpatti.click.DebouncedClickListener;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.dialogs.control.DialogMarker;
import com.torranix.teenpatti.dialogs.control.ShopDataProvider;
import com.torranix.teenpatti.dialogs.control.ShopManager;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.lobbyadapters.ShopItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Implements DialogMarker through addDialog and removeDialog, which register this instance in
 * AppDataContainer or clear it.
 */
public class ShopDialog extends AppDialog implements DialogMarker {

    TextView priceText, bonusText, originalPriceText, balanceText, quantityText, leagueText;
    RelativeLayout dialogContainer, infoContainer;
    Context context;
    /**
     * shopType holds the active tab, matched against "chips" and "coins" ignoring case. initLayout
     * replaces reverseOrder with the shop sort flag: only "true" (any case) keeps packs ascending,
     * and any other value, null included, makes them descending.
     */
    String shopType = "chips", reverseOrder = "";
    LinearLayout offerLayout;
    Button coinsTabButton, chipsTabButton, bonusButton;
    /**
     * Source of every pack list; the constructor assigns it the ShopManager singleton.
     */
    ShopDataProvider catalog;
    AppDataContainer appData;
    /**
     * coinsList shows offer packs and chipsList shows special packs; populateList makes only the
     * active one visible.
     */
    ListView coinsList, chipsList;
    ImageView packIcon, balanceBackground, leagueIcon;
    private ImageView infoButton;
    /**
     * Sizes come from CommonMethods.getScreenWidthAndHeight and are kept in fields because the
     * delayed sizing task reads them after initLayout has returned.
     */
    int screenWidth, screenHeight;

    public ShopDialog(@NonNull Context context, RelativeLayout parentLayout) {
        super(context);
        this.context = context;
        catalog = ShopManager.getInstance();
        appData = AppDataContainer.getInstance();
        // initLayout runs last because it uses catalog and appData, both assigned just above; it
        // also decides whether the dialog is shown at all.
        initLayout(parentLayout);
    }

    /**
     * Fills the league line from the player's table code; with no code it returns at once and
     * leaves the text and icon as they were. The rake text is HTML, so the league subtitle inside
     * <big> renders larger and is followed by a percent sign, e.g. a subtitle of 5 reads as a
     * large 5 then "%".
     */
    private void showLeagueInfo(String shopType) {
        String playerLeagueId = "", leagueName = "";
        CardInfo cardInfo = null;
        try {
            playerLeagueId = AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getTableCode();
            if (playerLeagueId == null || "".equalsIgnoreCase(playerLeagueId)) {
                return;
            }
            cardInfo = AppDataContainer.getInstance().getLeagueDetails(playerLeagueId);
            String leagueText1 = "";
            // With no league details the text keeps its previous value, but the icon lookup below
            // still runs.
            if (cardInfo != null) {
                leagueText1 = " " + context.getResources().getString(R.string.shop_dialog_rake_you_pay) + " <big>"
                        + cardInfo.getSubtitle() + "</big>% " + context.getResources().getString(R.string.shop_dialog_rake_from_winning);
                leagueText.setText(Html.fromHtml(leagueText1));
            }

            // A nested try keeps a failure in the name or icon lookup from skipping anything
            // already set; a resource id of 0 means no icon, and the old image then stays.
            try {
                leagueName = CommonMethods.getLeagueNames(playerLeagueId);
                if (leagueName != null && !"".equalsIgnoreCase(leagueName)) {
                    int leagueIconResource = CommonMethods.getCityNameBasedOnLeagueonTable(leagueName);
                    if (leagueIconResource != 0) {
                        leagueIcon.setImageResource(leagueIconResource);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * The chips balance is the sum of the two login values returned by getEmail and getScore, each
     * parsed as a number, e.g. 1500 and 250 give 1750 before locale formatting in the
     * "shopbalance" style. The coins balance is the getAvatarUrl value, formatted the same way.
     */
    private void showBalance(String currentList) {
        try {
            if ("chips".equalsIgnoreCase(currentList)) {
                try {
                    String chips = AppDataContainer.getInstance().getLoginDetailsEntity().getEmail();
                    String bonusChips = AppDataContainer.getInstance().getLoginDetailsEntity().getScore();
                    // A value that is not numeric throws NumberFormatException and is caught below
                    // before the chip icon is set, so both text and icon keep their old state. A
                    // null value throws NullPointerException instead, which only the outer catch
                    // handles.
                    double totalChipsValue = Double.parseDouble(chips) + Double.parseDouble(bonusChips);
                    Locale locale = CommonMethods.getCurrentLocale(context);
                    balanceText.setText(CommonMethods.getFormatedAmount(totalChipsValue, locale, "shopbalance"));
                    balanceBackground.setBackgroundResource(R.drawable.chip_icon);
                } catch (NumberFormatException e) {
                    CommonMethods.displayStackTrace(e);
                }
            } else if ("coins".equalsIgnoreCase(currentList)) {
                try {
                    String coins = AppDataContainer.getInstance().getLoginDetailsEntity().getAvatarUrl();
                    // An empty or null coin value leaves the old balance text but still switches
                    // the icon to coins.
                    if (coins != null && !"".equalsIgnoreCase(coins)) {
                        Locale locale = CommonMethods.getCurrentLocale(context);
                        coins = CommonMethods.getFormatedAmount(Double.parseDouble(coins), locale, "shopbalance");
                        balanceText.setText(coins);
                    }
                    balanceBackground.setBackgroundResource(R.drawable.coin_icon);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        appData.setShopDialog(this);
    }

    /**
     * Fills the featured pack strip from the first chip-item entry whose product id contains
     * "coin" (coins tab) or "chip" (chips tab), then stops. The title gives the price text and the
     * price gives the bonus percent, truncated by intValue (e.g. 25.9 shows "+ 25% Free"). The
     * description gives a struck-through original price that stays hidden, and the currency gives
     * the quantity text. With no matching entry the strip keeps its current visibility and values.
     */
    public void showPackDetails(String currentList) {
        try {
            Double dValue;
            String valueString;
            ArrayList<ProductDetails> list      = catalog.getChipItems();
            for (int i = 0; i < list.size(); i++) {
                ProductDetails item = list.get(i);
                if (item != null) {
                    if (item.getProductId().contains("coin") && "coins".equalsIgnoreCase(currentList)) {
                        offerLayout.setVisibility(View.VISIBLE);
                        packIcon.setImageResource(R.drawable.coins_shop_icon);
                        // Any parse failure jumps to the outer catch and ends the loop, leaving
                        // the strip with only the fields set so far.
                        dValue = Double.parseDouble(item.getTitle());
                        Locale locale = CommonMethods.getCurrentLocale(context);
                        valueString = CommonMethods.getFormatedAmount(dValue, locale,
                                "shop");
                        priceText.setText("" + valueString);
                        dValue = Double.parseDouble(item.getPrice());
                        bonusText.setText("+ " + dValue.intValue() + "% Free");
                        dValue = Double.parseDouble(item.getDescription());
                        valueString = CommonMethods.getFormatedAmount(dValue, locale,
                                "shop");
                        originalPriceText.setText("" + valueString);
                        originalPriceText.setVisibility(View.GONE);
                        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        quantityText.setText(""+item.getCurrency().toString());
                        break;
                    } else if (item.getProductId().contains("chip") && "chips".equalsIgnoreCase(currentList)) {
                        offerLayout.setVisibility(View.VISIBLE);
                        packIcon.setImageResource(R.drawable.chips_shop_icon);
                        dValue = Double.parseDouble(item.getTitle());
                        Locale locale = CommonMethods.getCurrentLocale(context);
                        valueString = CommonMethods.getFormatedAmount(dValue, locale,
                                "shop");
                        priceText.setText("" + valueString);
                        dValue = Double.parseDouble(item.getPrice());
                        bonusText.setText("+ " + dValue.intValue() + "% Free");
                        dValue = Double.parseDouble(item.getDescription());
                        valueString = CommonMethods.getFormatedAmount(dValue, locale,
                                "shop");
                        originalPriceText.setText("" + valueString);
                        originalPriceText.setVisibility(View.GONE);
                        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        quantityText.setText(""+item.getCurrency().toString());
                        break;
                    }

                }
            }
        } catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void removeDialog() {
        appData.setShopDialog(null);
    }

    public void initLayout(RelativeLayout parentLayout) {
        // Only one shop dialog stays on screen: a showing dialog already registered in
        // AppDataContainer is dismissed before this one is built.
        if (AppDataContainer.getInstance().getShopDialog() != null) {
            if (AppDataContainer.getInstance().getShopDialog().isShowing()) {
                AppDataContainer.getInstance().getShopDialog().dismiss();
            }
        }
        // remove the dialog title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // link this dialog window to xml layout
        setContentView(R.layout.dialog_shop);

        // The window takes the full size from getScreenWidthAndHeight and a transparent
        // background, so the visible shop is the inner container that the delayed task sizes
        // below.
        Window window = getWindow();

        int[] screenSize = CommonMethods.getScreenWidthAndHeight(context, parentLayout);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        window.setLayout(screenWidth, screenHeight);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Since the dialog cannot be cancelled, back presses and outside touches do not close it;
        // the close button is the only way out and runs all the cleanup.
        setCancelable(false);

        dialogContainer = findViewById(R.id.shop_dialog_container);

        infoContainer = findViewById(R.id.shop_balace_container);
        infoContainer.setVisibility(View.VISIBLE);

        leagueIcon = findViewById(R.id.shop_league_icon);
        leagueText = findViewById(R.id.shop_dialog_tv_message);
        ImageView closeButton = findViewById(R.id.shop_close_button);
        balanceBackground = findViewById(R.id.shop_balance_icon);

        balanceText = findViewById(R.id.shop_balance_text);
        chipsTabButton = findViewById(R.id.shop_chips_button);
        coinsTabButton = findViewById(R.id.shop_coins_button);

        // Both lists start hidden and populateList reveals the active one, so a shopType it does
        // not recognise leaves both hidden.
        chipsList = findViewById(R.id.shop_special_packs_list);
        chipsList.setVisibility(View.GONE);
        coinsList = findViewById(R.id.shop_offer_packs_list);
        coinsList.setVisibility(View.GONE);

        infoButton = findViewById(R.id.shop_info);
        // The info button is shown only while the coins tab is active; a tap logs an analytics
        // event, plays the click sound and toasts the minimum purchase message.
        infoButton.setVisibility(View.GONE);
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonMethods.createGoogleAnalyticsEvent(context, "Shop_i_button",
                        "Shop_i_button", "Shop_i_button", null);

                if (context != null) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                }
                CommonMethods.displayToast(context, "" + context.getResources().getString(R.string.shop_dialog_min_purchase_msg));

            }
        });

        offerLayout = findViewById(R.id.shop_special_pack_layout);
        // The featured strip starts hidden and becomes visible only when showPackDetails finds a
        // matching pack.
        offerLayout.setVisibility(View.GONE);


        ImageView background = findViewById(R.id.shop_special_pack_background);

        packIcon = findViewById(R.id.shop_special_pack_icon);

        priceText = findViewById(R.id.shop_special_pack_price);
        bonusText = findViewById(R.id.shop_special_pack_bonus);
        originalPriceText = findViewById(R.id.shop_special_pack_original_price);

        quantityText = findViewById(R.id.shop_special_pack_quantity);
        RelativeLayout buyButton = findViewById(R.id.shop_special_pack_buy_button);

        bonusButton = findViewById(R.id.shop_special_pack_bonus_button);
        // Handler() binds to the looper of the thread running the constructor; the sizing task is
        // posted with a 10 ms delay, so it runs after initLayout returns.
        final Handler handler = new Handler();

        // scale the containers relative to the screen size
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    RelativeLayout.LayoutParams layoutParams;
                    // Worked example for a 1920 by 1080 size: the container becomes 1785 by 972
                    // (93% and 90%, truncated), the info box 672 by 108 with top margin 75 and
                    // left margin 19, and the league icon 241 wide with left margin 6.
                    int dialogContainernewheight = (int)(screenHeight * .90);
                    int dialogContainernewwidth = (int)(screenWidth * .93);
                    layoutParams = (RelativeLayout.LayoutParams) dialogContainer.getLayoutParams();
                    layoutParams.height = dialogContainernewheight;
                    layoutParams.width = dialogContainernewwidth;

                    dialogContainer.setLayoutParams(layoutParams);
                    dialogContainer.setBackgroundResource(R.drawable.shop_dialog_bg);

                    layoutParams = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
                    int containerWidth = (int)(screenWidth * .35);
                    int containerHeight = (int)(screenHeight * .10);
                    int containerTopMargin = (int)(screenHeight * .07);
                    int containerLeftMargin = (int)(screenWidth * .01);
                    layoutParams.width = containerWidth;
                    layoutParams.height = containerHeight;
                    layoutParams.topMargin = containerTopMargin;
                    layoutParams.leftMargin = containerLeftMargin;
                    infoContainer.setLayoutParams(layoutParams);
                    infoContainer.setBackgroundResource(R.drawable.profile_tilt_bg);

                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_league_guruji);

                    layoutParams = (RelativeLayout.LayoutParams) leagueIcon.getLayoutParams();
                    int iconWidth = (int)(containerWidth * .36);
                    int iconLeftMargin = (int)(containerWidth * .01);
                    layoutParams.width = iconWidth;
                    // The icon height keeps the aspect ratio of img_league_guruji and rounds up,
                    // e.g. a 200 by 150 drawable at width 241 gives ceil(180.75) = 181.
                    layoutParams.height = (int) Math.ceil((float) layoutParams.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                    layoutParams.leftMargin = iconLeftMargin;
                    leagueIcon.setLayoutParams(layoutParams);

                    layoutParams = (RelativeLayout.LayoutParams) leagueText.getLayoutParams();
                    int textWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                    int textHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = textWidth;
                    layoutParams.height = textHeight;
                    // The league text fills the rest of the info box to the right of the icon.
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, leagueIcon.getId());
                    leagueText.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        }, 10);


        // The sort flag is read once here; later tab switches and refreshes reuse this value.
        reverseOrder = AppDataContainer.getInstance().getLdEntity().getShopSortOrder();

        AppDataContainer.getInstance().getShopHashMap();

        // Any shopType other than "chips" loads offer items, while populateList acts only on
        // "chips" or "coins".
        shopType = appData.getShopType();
        ArrayList<ProductDetails> shopItems;
        if ("chips".equalsIgnoreCase(shopType)) {
            shopItems = catalog.getSpecialItems();
        } else {
            shopItems = catalog.getOfferItems();
        }
        // These are the same four steps that the tab listeners and refresh run; populateList sorts
        // shopItems in place before building the adapter.
        populateList(shopItems, shopType);
        showPackDetails(shopType);
        showBalance(shopType);
        showLeagueInfo(shopType);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Shop_close_button",
                            "Shop_close_button",
                            "Shop_close_button", null);

                    if (context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                    }
                    // After dismissing, the lobby auto-start timer is rescheduled whenever a
                    // LobbyActivity instance exists, whichever screen opened the shop.
                    dismiss();
                    if (LobbyActivity.getInstance() != null) {
                        LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "shopDialogClose");
                    }

                    AppDataContainer.getInstance().setShopDialog(null);
                    // A watch-video alert that is still showing is dismissed, and auto-start is
                    // scheduled again only when no game is running.
                    if (AppDataContainer.getInstance().getWatchVideoAlert() != null) {
                        if (AppDataContainer.getInstance().getWatchVideoAlert().isShowing()) {
                            AppDataContainer.getInstance().getWatchVideoAlert().dismiss();
                            if (LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isGameRunning) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "multiplewatchvideoalertdialogsclose");
                            }
                        }
                    }

                    // A failed purchase on the active tab, with videos left for that currency,
                    // replaces the registered watch-video alert with a new WatchVideoDialog; both
                    // branches pass the watch_video_coins string and "iap".
                    if ("coins".equalsIgnoreCase(shopType) && CommonMethods.getCoinVideosAvailable() > 0 && appData.isBuyCoinsFailed()) {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Coins_Pfailure_WV_popup",
                                "Coins_Pfailure_WV_popup",
                                "Coins_Pfailure_WV_popup", null);
                        AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(context,
                                context.getResources().getString(R.string.watch_video_coins), "iap", shopType));
                    } else if ("chips".equalsIgnoreCase(shopType) && CommonMethods.getChipVideosAvailable() > 0 &&
                            appData.isBuyChipsFailed()) {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Chips_Pfailure_WV_popup",
                                "Chips_Pfailure_WV_popup",
                                "Chips_Pfailure_WV_popup", null);
                        AppDataContainer.getInstance().setWatchVideoAlert(new WatchVideoDialog(context,
                                context.getResources().getString(R.string.watch_video_coins), "iap", shopType));
                    }
                    // Both failure flags are reset on every close, whichever tab was active, so
                    // the video offer follows only the first close after a failure.
                    appData.setBuyChipsFailed(false);
                    appData.setBuyCoinsFailed(false);
                    try {
                        // Logging is wrapped separately so that a send failure is only logged; the
                        // dialog is already dismissed by this point.
                        UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "ShopClose");
                    } catch (Exception e) {
                        CommonMethods.displayStackTrace(e);
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        });

        chipsTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (context != null) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                }
                ArrayList<ProductDetails> shopItems = null;
                // shopType is updated first so that refresh, the bonus button and the close button
                // see the new tab.
                shopType = "chips";
                chipsList.setVisibility(View.VISIBLE);
                coinsList.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
                shopItems = catalog.getSpecialItems();

                // This sort and reverse are repeated by populateList on the same list, which sorts
                // it again, so the final order comes from that call.
                Collections.sort(shopItems, new AmountComparator());
                if (!"true".equalsIgnoreCase(reverseOrder)) {
                    Collections.reverse(shopItems);
                }
                populateList(shopItems, shopType);
                showPackDetails(shopType);
                showBalance(shopType);
                showLeagueInfo(shopType);

                try {
                    UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "ShopChipsTab");
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        });

        coinsTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (context != null) {
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                }
                ArrayList<ProductDetails> shopItems = null;
                // The coins tab mirrors the chips tab, but it loads offer items and shows the info
                // button.
                shopType = "coins";
                coinsList.setVisibility(View.VISIBLE);
                chipsList.setVisibility(View.GONE);
                infoButton.setVisibility(View.VISIBLE);
                shopItems = catalog.getOfferItems();

                Collections.sort(shopItems, new AmountComparator());
                if (!"true".equalsIgnoreCase(reverseOrder)) {
                    Collections.reverse(shopItems);
                }
                populateList(shopItems, shopType);
                showPackDetails(shopType);
                showBalance(shopType);
                showLeagueInfo(shopType);

                try {
                    UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "ShopCoinsTab");
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        });

        // Clicks go through DebouncedClickListener with the shared ClickGate instance rather than
        // a plain listener.
        bonusButton.setOnClickListener(new DebouncedClickListener(ClickGate.getInstance()) {

            @Override
            public void handleClick(View v) {
                try {
                    if (context != null) {
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                    }

                    ArrayList<ProductDetails> chipItems = null;
                    // Both tabs pass the chip-item list and "bestbonus" to showChipsDialog; only
                    // the integer flag differs, 1 on the chips tab and 0 otherwise.
                    if ("chips".equalsIgnoreCase(shopType)) {
                        chipItems = catalog.getChipItems();
                        catalog.showChipsDialog(context, chipItems, 1, "bestbonus");
                    } else {
                        chipItems = catalog.getChipItems();
                        catalog.showChipsDialog(context, chipItems, 0, "bestbonus");
                    }
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        });

        // The dialog is shown only when the starting list has packs; otherwise a toast appears and
        // the registration is cleared, so the built dialog is never displayed.
        if (shopItems != null && shopItems.size() > 0) {
            applyImmersiveModeAndShowDialog(this, context);
            try {
                if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                    String shopScreenName = AppDataContainer.getInstance().getShopScreen();
                    // When the shop is opened from the lobby or slots, it counts as one more popup
                    // and cancels the lobby auto-start timer, which the close button schedules
                    // again.
                    if ("lobby".equalsIgnoreCase(shopScreenName) || "slots".equalsIgnoreCase(shopScreenName)) {
                        AppDataContainer.getInstance().autoGameStartPopupCounter++;
                        LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "shopDialog");
                    }
                }
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
        } else {
            Toast.makeText(context, "chips list is empty.", Toast.LENGTH_SHORT).show();
            AppDataContainer.getInstance().setShopDialog(null);
        }
    }

    /**
     * Reloads the list for the current tab and reruns the four display steps; a null list skips
     * all of them. OutOfMemoryError is caught as well, so a failure while rebuilding is only
     * logged.
     */
    public void refresh() {
        try {
            ArrayList<ProductDetails> shopItems = null;
            if ("chips".equalsIgnoreCase(shopType)) {
                shopItems = catalog.getSpecialItems();
            } else {
                shopItems = catalog.getOfferItems();
            }
            if (shopItems != null) {
                populateList(shopItems, shopType);
                showPackDetails(shopType);
                showBalance(shopType);
                showLeagueInfo(shopType);
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Applies the tab artwork, shows the matching list and hides the other, sorts the given list
     * in place and sets a new ShopItemAdapter on each call. Packs are ascending by title amount
     * when the sort flag is "true" and descending otherwise, e.g. titles 500, 2000, 1000 become
     * 2000, 1000, 500 by default. A null list throws in Collections.sort and is caught after the
     * artwork has changed; any type other than "chips" or "coins" does nothing.
     */
    public void populateList(ArrayList<ProductDetails> shopItems, String type) {
        ShopItemAdapter shopItemAdapter;
        try {
            if ("chips".equalsIgnoreCase(type)) {
                chipsTabButton.setBackgroundResource(R.drawable.shop_chips_tab_active);
                coinsTabButton.setBackgroundResource(R.drawable.shop_coins_tab_inactive);

                chipsList.setVisibility(View.VISIBLE);

                Collections.sort(shopItems, new AmountComparator());
                if (!"true".equalsIgnoreCase(reverseOrder)) {
                    Collections.reverse(shopItems);
                }
                // A fresh adapter is built on each call, so the ListView shows the list just
                // sorted.
                shopItemAdapter = new ShopItemAdapter(context, shopItems, "chips");
                chipsList.setAdapter(shopItemAdapter);

                coinsList.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
            } else if ("coins".equalsIgnoreCase(type)) {
                coinsTabButton.setBackgroundResource(R.drawable.shop_coins_tab_active);
                chipsTabButton.setBackgroundResource(R.drawable.shop_chips_tab_inactive);

                coinsList.setVisibility(View.VISIBLE);
                infoButton.setVisibility(View.VISIBLE);
                Collections.sort(shopItems, new AmountComparator());
                if (!"true".equalsIgnoreCase(reverseOrder)) {
                    Collections.reverse(shopItems);
                }
                shopItemAdapter = new ShopItemAdapter(context, shopItems, "coins");
                coinsList.setAdapter(shopItemAdapter);

                chipsList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    // orders packs by amount, ascending
    public static class AmountComparator implements Comparator<ProductDetails> {
        @Override
        public int compare(ProductDetails processing1, ProductDetails processing2) {
            try {
                // A null pack makes getTitle throw; the exception is logged and -1 is returned.
                String firstValue = processing1.getTitle();
                String secondValue = processing2.getTitle();
                // Ascending by the numeric title, so titles 500 and 1000 give -1 and 1000 and 500
                // give 1. Equal titles give 0, and a title that fails to parse sorts after all others.
                return Double.compare(parseAmount(firstValue), parseAmount(secondValue));
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            return -1;
        }

        /**
         * Null titles also end up in the catch, because parseDouble throws NullPointerException
         * for null, so they sort together with the titles that fail to parse.
         */
        private static double parseAmount(String value) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                return Double.NaN;
            }
        }
    }
}
