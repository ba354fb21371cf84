/*
 * Shows a full-screen dialog that lists table themes from the app-wide theme list, with one
 * inflated card per theme, and lets the player buy a theme, apply it, or see which league unlocks
 * it. The constructor calls buildThemeList, which fills each card and, after a short delay on a
 * Handler, sizes it and calls updateThemeCard. updateThemeCard sets the card's status label text
 * and tag (unlock, applied, apply or league), and the shared click listener chooses its action
 * from that tag. Buying sends a table-theme message and stores the card index in the static
 * selectedIndex. The reply must arrive through onPurchaseResult, which re-enables the card and, on
 * success, has markThemePurchased record the purchase and click the card again to apply it.
 * Applying puts a bundled, cached or default bitmap on the table layout passed in and tags that
 * layout, so the next list can mark the active theme.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.ThemeImageLoader;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.message.CommandBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * Works only while the static card arrays and selectedIndex describe the list built most recently,
 * because the purchase callbacks reach cards through them rather than through the instance.
 */
public class ThemeSelectionDialog extends AppDialog {
    Context context;
    RelativeLayout tableBackground;
    /**
     * These three static arrays are indexed by theme position, matching themes.get(i), and each
     * buildThemeList call replaces them. onPurchaseResult and markThemePurchased read them with
     * selectedIndex, so a purchase reply must arrive while the arrays still hold the cards that
     * sent it.
     */
    private static ImageView[] lockIcons;
    private static TextView[] statusLabels;
    private static LinearLayout[] themeCards;
    int[] screenSize;
    /**
     * Holds the index of the card whose purchase message was last sent, as a string. The click
     * listener sets it before dimming the card, and every purchase callback parses it back to an
     * int.
     */
    public static String selectedIndex = "-1";
    GameDataContainer gameData;
    String appliedTheme;
    /**
     * A stored value that is empty, "null" or "true" selects bundled-resource mode, where images
     * come from app drawables by file name. Any other value selects download mode through
     * ThemeImageLoader and its cache directory.
     */
    private String themesStatus = "";
    String backgroundPath = "";
    /**
     * Static, so it counts successful purchases across every instance in the process.
     * markThemePurchased stores the shown-message flag once this reaches 3.
     */
    static int purchaseCount = 0;
    ArrayList<YoutubeAdDetails> themes;
    /**
     * Replaced by the shared list from AppDataContainer in markThemePurchased before a name is
     * appended.
     */
    ArrayList<String> purchasedThemes = new ArrayList<String>();

    /**
     * Builds and shows the dialog at once. The context must be an Activity, because buildThemeList
     * casts it to inflate cards and to load images.
     */
    public ThemeSelectionDialog(@NonNull Context context, RelativeLayout tableBackground, String backgroundPath) {
        super(context);
        this.context = context;
        this.tableBackground = tableBackground;
        this.backgroundPath = backgroundPath;

        gameData = GameDataContainer.getInstance();
        // Must run after screenSize's inputs (context and tableBackground) are assigned, because
        // the build measures the screen from them.
        buildThemeList();
    }

    /**
     * Expects selectedIndex to be set by a purchase click. Restoring full alpha and clickability
     * undoes the dimming applied when the message was sent. Statuses are compared
     * case-insensitively. Only "success" keeps the dialog open. "NoChips" and "fail" show the same
     * recharge alert, "NoCoins" shows the coins alert, and any other status only re-enables the
     * card.
     */
    public void onPurchaseResult(String status) {
        themeCards[Integer.parseInt(selectedIndex)].setAlpha(1.0f);
        themeCards[Integer.parseInt(selectedIndex)].setClickable(true);

        if ("success".equalsIgnoreCase(status)) {
            markThemePurchased();
        }
        if ("NoChips".equalsIgnoreCase(status)) {
            if (context != null)
                CommonMethods.displayAlert(context.getResources().getString(R.string.error_msg_account_recharge), context);
            // Dismisses even when context is null and no alert could be shown.
            dismiss();
        }
        if ("NoCoins".equalsIgnoreCase(status)) {
            if (context != null)
                CommonMethods.displayAlert(context.getResources().getString(R.string.not_enough_coins), context);
            dismiss();
        }
        if ("fail".equalsIgnoreCase(status)) {
            if (context != null)
                CommonMethods.displayAlert(context.getResources().getString(R.string.error_msg_account_recharge), context);
            dismiss();
        }

    }

    /**
     * Sets the selected card's label text and tag to the applied string, so the performClick at
     * the end takes the applied branch of the click listener and puts the theme on the table. Any
     * exception, such as a bad selectedIndex, is logged and the remaining steps are skipped.
     */
    public void markThemePurchased() {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("themespref", Context.MODE_PRIVATE);
            // The flag is read before the counter is incremented. It is written only once, when it
            // is still false and the count has reached 3. commit writes synchronously.
            boolean isMsgShown = sharedPreferences.getBoolean("isthememsgshown", false);
            purchaseCount = purchaseCount + 1;
            statusLabels[Integer.parseInt(selectedIndex)].setText(context.getResources().getString(R.string.applied));
            statusLabels[Integer.parseInt(selectedIndex)].setTag(context.getResources().getString(R.string.applied));
            lockIcons[Integer.parseInt(selectedIndex)].setVisibility(View.GONE);
            if (Integer.parseInt(selectedIndex) < themes.size()) {
                purchasedThemes = AppDataContainer.getInstance().getPurchasedThemes();
                // Stores the theme's channel name, because updateThemeCard matches purchased
                // entries against the theme image tag, which holds that channel name.
                purchasedThemes.add("" + themes.get(Integer.parseInt(selectedIndex)).getChannelName());
                AppDataContainer.getInstance().setPurchasedThemes(purchasedThemes);
            }
            if ((!isMsgShown) && (purchaseCount >= 3)) {
                sharedPreferences.edit().putBoolean("isthememsgshown", true).commit();
            }
            // Runs the shared click listener for this card now that its tag reads applied.
            themeCards[Integer.parseInt(selectedIndex)].performClick();
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Sets up the window and the bottom container, then inflates one card per theme. Images are
     * filled in synchronously, while sizes and status labels are set in a Runnable posted 10 ms
     * later. Each card gets the same click listener on three views. Any exception outside the
     * inner try blocks stops the loop, and cards added before it stay in the list.
     */
    public void buildThemeList() {
        try {
            setContentView(R.layout.dialog_table_theme);
            Window window = this.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.color.dialog_open_bg);
            screenSize = CommonMethods.getScreenWidthAndHeight(context, tableBackground);
            applyAnimation(4);
            // The dialog is passed to the helper here, so it is shown before any theme card has
            // been added.
            applyImmersiveModeAndShowDialog(this, context);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setCanceledOnTouchOutside(true);

            LinearLayout _layout = (LinearLayout) this.findViewById(R.id.themesView);
            RelativeLayout containerLay = (RelativeLayout) this.findViewById(R.id.dialog_diff_containerLay);
            RelativeLayout rl_dialog = (RelativeLayout) this.findViewById(R.id.rl_dialog);
            RelativeLayout.LayoutParams containerLayParams = (RelativeLayout.LayoutParams) containerLay.getLayoutParams();
            containerLayParams.width = screenSize[0];
            // The container spans the full screen width and 45% of the height and is pinned to the
            // bottom; for example, a height of 1080 gives 486.
            containerLayParams.height = (int) (screenSize[1] * 0.45f);
            containerLayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            containerLay.setLayoutParams(containerLayParams);
            // Tapping outside the card area dismisses the dialog registered in GameDataContainer,
            // when one is registered and showing.
            rl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((gameData.getTableThemesDialog() != null) && (gameData.getTableThemesDialog().isShowing())) {
                        gameData.getTableThemesDialog().dismiss();
                    }
                }
            });

            themes = AppDataContainer.getInstance().getThemesList();
            appliedTheme = AppDataContainer.getInstance().getAppliedTheme();
            themesStatus = AppPrefsUtils.getInstance(context).getThemesStatus();
            // With no theme list the dialog stays open and empty, and the static arrays keep
            // whatever an earlier build left in them.
            if (themes == null) {
                Toast.makeText(context, "Thems data notavailable", Toast.LENGTH_SHORT).show();
                return;
            }

            // All three arrays are sized to the theme count so that index i of each one refers to
            // themes.get(i).
            statusLabels = new TextView[themes.size()];
            lockIcons = new ImageView[themes.size()];
            themeCards = new LinearLayout[themes.size()];
            ThemeImageLoader themeImageLoader = new ThemeImageLoader(context);
            for (int i = 0; i < themes.size(); i++) {
                // Inflated with a null root, so every card gets its layout parameters only when it
                // is added to the list at the end of the iteration.
                View theme_carddesigns = ((Activity) context).getLayoutInflater().inflate(R.layout.theme_carddesign, null);
                final ImageView themeImage = (ImageView) theme_carddesigns.findViewById(R.id.themeImage);
                final ImageView tableImage = (ImageView) theme_carddesigns.findViewById(R.id.themebg);
                ProgressBar downloadProgress = (ProgressBar) theme_carddesigns.findViewById(R.id.downloadprogress);
                statusLabels[i] = (TextView) theme_carddesigns.findViewById(R.id.theme_itemused);
                lockIcons[i] = (ImageView) theme_carddesigns.findViewById(R.id.theme_lockicon);
                final LinearLayout mainLayout = (LinearLayout) theme_carddesigns.findViewById(R.id.mainLayout);
                themeCards[i] = (LinearLayout) theme_carddesigns.findViewById(R.id.themeCards);
                final RelativeLayout progressLay = (RelativeLayout) theme_carddesigns.findViewById(R.id.tableprogress);
                ImageView themeFront = (ImageView) theme_carddesigns.findViewById(R.id.theme_front);
                final RelativeLayout tableProgressLay = (RelativeLayout) theme_carddesigns.findViewById(R.id.downloadProgress);
                final RelativeLayout themesCardContainer = (RelativeLayout) theme_carddesigns.findViewById(R.id.themes_card_container);
                final RelativeLayout themeStatusContainer = (RelativeLayout) theme_carddesigns.findViewById(R.id.theme_status_container);
                // The status strip and the card stay hidden until the image code below, or
                // updateThemeCard, makes them visible.
                mainLayout.setVisibility(View.GONE);
                themeCards[i].setBackgroundResource(R.drawable.rounded_corner_disablebtn);
                // Parses the description as a number. A positive value switches the card to
                // btn_bg, and a non-numeric value throws into the outer catch, which ends the
                // build at this card.
                if (Double.parseDouble(themes.get(i).getDescription()) > 0) {
                    themeCards[i].setBackgroundResource(R.drawable.btn_bg);
                }
                themeCards[i].setVisibility(View.GONE);
                // Final copy of the loop index, captured by the delayed Runnable and the click
                // listener.
                final int favPokerHand = i;
                //Defining themecard size based on layout parameters width & Height
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        try {
                            RelativeLayout.LayoutParams themeStatusContainerParams = (RelativeLayout.LayoutParams) themeStatusContainer.getLayoutParams();
                            // Each card is the screen width divided by 4.3 by the screen height
                            // divided by 1.9; for example, 1920 by 1080 gives 446 by 568.
                            themeStatusContainerParams.width = (int) (screenSize[0] / 4.3f);
                            themeStatusContainerParams.height = (int) (screenSize[1] / 1.9f);
                            themeStatusContainer.setLayoutParams(themeStatusContainerParams);
                            //Setting Dynamic Theme Preview; of which Image is stored in app resources
                            Bitmap bitmap = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.theme_listdb), 100);
                            BitmapDrawable previewBG = new BitmapDrawable(bitmap);
                            themeStatusContainer.setBackgroundDrawable(previewBG);

                            //Setting preview background parameters by defining its layoutparams
                            RelativeLayout.LayoutParams themeCardsParams = (RelativeLayout.LayoutParams) themesCardContainer.getLayoutParams();
                            themeCardsParams.width = themeStatusContainerParams.width;
                            themeCardsParams.height = themeStatusContainerParams.height;
                            themesCardContainer.setLayoutParams(themeCardsParams);

                            RelativeLayout.LayoutParams themeImageParams = (RelativeLayout.LayoutParams) tableImage.getLayoutParams();
                            themeImageParams.width = themeCardsParams.width;
                            // The table image takes 83% of the card height, with a 1.5% bottom
                            // margin and 1% side margins; for a 568 px card that is 471 px tall,
                            // with margins of 8 and 5.
                            themeImageParams.height = (int) (themeCardsParams.height * 0.83f);
                            themeImageParams.bottomMargin = (int) (themeCardsParams.height * 0.015f);
                            themeImageParams.rightMargin = (int) (themeCardsParams.height * 0.01f);
                            themeImageParams.leftMargin = (int) (themeCardsParams.height * 0.01f);
                            tableImage.setLayoutParams(themeImageParams);
                            themeImage.setVisibility(View.GONE);

                            RelativeLayout.LayoutParams themeStatusParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                            themeStatusParams.width = themeCardsParams.width;
                            // The status strip is 14% of the card height, which is 79 px for a 568
                            // px card.
                            themeStatusParams.height = (int) (themeCardsParams.height * 0.14f);
                            themeStatusParams.bottomMargin = (int) (themeCardsParams.height * 0.015f);
                            themeImageParams.rightMargin = (int) (themeCardsParams.height * 0.01f);
                            mainLayout.setLayoutParams(themeStatusParams);
                            mainLayout.bringToFront();

                            // The cast expects the card's parent to be a LinearLayout; any other
                            // parent throws into this Runnable's catch, and the card's labels are
                            // never set.
                            LinearLayout.LayoutParams progressLayParams = (LinearLayout.LayoutParams) themeCards[favPokerHand].getLayoutParams();
                            progressLayParams.width = themeStatusParams.width;
                            progressLayParams.height = themeStatusParams.height;
                            themeCards[favPokerHand].setLayoutParams(progressLayParams);
                            // Labels are filled in bundled mode, or in download mode when the
                            // cache directory exists. Otherwise the loader is asked for its
                            // directory and the dialog closes.
                            if (("".equalsIgnoreCase(themesStatus)) || ("null".equalsIgnoreCase(themesStatus)) || ("true".equalsIgnoreCase(themesStatus))) {
                                ArrayList<String> purchasedThemes = AppDataContainer.getInstance().getPurchasedThemes();
                                updateThemeCard(context, themeCards[favPokerHand], themeImage, statusLabels[favPokerHand], favPokerHand, lockIcons[favPokerHand], tableBackground, purchasedThemes, themes, themes.get(favPokerHand).getPublishedDate());
                            } else if ((themeImageLoader.cacheDir != null) && (themeImageLoader.cacheDir.exists())) {
                                ArrayList<String> purchasedThemes = AppDataContainer.getInstance().getPurchasedThemes();
                                updateThemeCard(context, themeCards[favPokerHand], themeImage, statusLabels[favPokerHand], favPokerHand, lockIcons[favPokerHand], tableBackground, purchasedThemes, themes, themes.get(favPokerHand).getPublishedDate());
                            } else {
                                try {
                                    themeImageLoader.checkAndReturnDirectory(context);
                                    dismiss();
                                } catch (Exception e) {
                                    CommonMethods.displayStackTrace(e);
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }, 10);
                // These empty listeners make both progress overlays clickable, so taps on them are
                // consumed instead of reaching the views underneath.
                progressLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                tableProgressLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                try {
                    // Walks every theme but acts only when m equals this card's index, so each
                    // card is filled exactly once from its own entry.
                    for (int m = 0; m < themes.size(); m++) {
                        YoutubeAdDetails favPokerHand1 = themes.get(m);
                        if (favPokerHand == m) {
                            // The card titled with the classic string uses the bundled default
                            // table image, scaled to 300 px on its longer side, and shows its
                            // strip at once with no progress overlays.
                            if (context.getResources().getString(R.string.classic).equalsIgnoreCase(favPokerHand1.getTitle())) {
                                Bitmap bitmap1 = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tbl_bg_default), 300);
                                BitmapDrawable initialsBG = new BitmapDrawable(bitmap1);
                                tableImage.setBackgroundDrawable(initialsBG);
                                tableImage.setTag(favPokerHand1.getTitle());
                                themeImage.setTag(context.getResources().getString(R.string.classic));
                                mainLayout.setVisibility(View.VISIBLE);
                                progressLay.setVisibility(View.GONE);
                                tableProgressLay.setVisibility(View.GONE);
                            } else {
                                if (("".equalsIgnoreCase(themesStatus)) || ("null".equalsIgnoreCase(themesStatus)) || ("true".equalsIgnoreCase(themesStatus))) {
                                    // The "header" source makes loadThemeDrawable fall back to
                                    // tbl_bg_default when no drawable matches the video URL's file
                                    // name. A null result leaves the image background unchanged.
                                    BitmapDrawable currentBG = loadThemeDrawable(favPokerHand1.getVideoUrl(), "header", backgroundPath);
                                    tableImage.setTag(favPokerHand1.getVideoUrl());
                                    tableProgressLay.setVisibility(View.GONE);
                                    if (currentBG != null) {
                                        tableImage.setBackgroundDrawable(currentBG);
                                    }
                                    themeImage.setTag(favPokerHand1.getChannelName());
                                    progressLay.setVisibility(View.GONE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // In download mode each image view is tagged with its URL, and
                                    // with its progress overlay and strip stored under view-id
                                    // keys, while the same views are also passed directly to
                                    // getTableBg.
                                    tableImage.setTag(favPokerHand1.getVideoUrl());
                                    tableImage.setTag(tableImage.getId(), tableProgressLay);
                                    tableImage.setTag(tableProgressLay.getId(), mainLayout);
                                    themeImageLoader.getTableBg(favPokerHand1.getVideoUrl(), (Activity) context, tableImage, tableProgressLay, mainLayout);

                                    themeImage.setTag(favPokerHand1.getChannelName());
                                    themeImage.setTag(themeImage.getId(), progressLay);
                                    themeImage.setTag(progressLay.getId(), mainLayout);

                                    themeImageLoader.getTableBg(favPokerHand1.getChannelName(), (Activity) context, themeImage, progressLay, mainLayout);
                                }
                            }
                        }
                    }
                } catch (OutOfMemoryError e) {
                    CommonMethods.displayStackTrace(e);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

                View.OnClickListener onThemeClick;

                // One listener instance is shared by the card, the theme image and the table
                // image, and it acts on the captured card index.
                onThemeClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Playing theme click sound
                        if (context != null) {
                            MediaPlayerUtil.getInstance().playButtonClickSound(context, 2);
                        }
                        try {
                            //Proceeding with clickACtion on top of selected card
                            if ((progressLay.getVisibility() == View.GONE) && (tableProgressLay.getVisibility() == View.GONE)) {
                                if (statusLabels[Integer.parseInt("" + favPokerHand)].getTag() != null) {
                                    String themeName = themes.get(Integer.parseInt("" + favPokerHand)).getThumbnailUrl();
                                    // The analytics event name and the server log action are built
                                    // from the theme's thumbnail URL value.
                                    CommonMethods.createGoogleAnalyticsEvent(context, "GT_theme_" + themeName + "_click", "GT_theme_" + themeName + "_click", "GT_theme_" + themeName + "_click", null);
                                    try {
                                        UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "GT_theme_" + themeName + "_click");
                                    } catch (Exception e) {
                                        CommonMethods.displayStackTrace(e);
                                    }
                                    // For an unlock tag, a non-empty user code is required. A
                                    // non-classic theme sends the purchase message, records
                                    // selectedIndex and dims the card until onPurchaseResult
                                    // answers. The classic theme instead applies the bundled
                                    // tablebg_1 directly and tags the table layout with the
                                    // classic string.
                                    if (context.getResources().getString(R.string.unlock).equalsIgnoreCase(statusLabels[Integer.parseInt("" + favPokerHand)].getTag().toString())) {
                                        String playerID = AppPrefsUtils.getInstance(context).getUserCode();
                                        if ((playerID != null) && (!"".equalsIgnoreCase(playerID))) {
                                            if (!context.getResources().getString(R.string.classic).equalsIgnoreCase(themes.get(Integer.parseInt("" + favPokerHand)).getTitle())) {
                                                String tablethemeMessage = CommandBuilder.getInstance().tableThemeMessage(playerID, themes.get(Integer.parseInt("" + favPokerHand)).getTitle());
                                                ConnectionManager.getInstance().sendMessage(tablethemeMessage);
                                                selectedIndex = "" + favPokerHand;
                                                themeCards[favPokerHand].setAlpha(0.5f);
                                                themeCards[Integer.parseInt("" + favPokerHand)].setClickable(false);
                                            } else {
                                                BitmapDrawable background = loadBackgroundDrawable(backgroundPath, 1);
                                                if (background != null) {
                                                    tableBackground.setBackgroundDrawable(background);
                                                    dismiss();
                                                    tableBackground.setTag(context.getResources().getString(R.string.classic));
                                                    appliedTheme = themes.get(Integer.parseInt("" + favPokerHand)).getThumbnailUrl();
                                                    AppDataContainer.getInstance().setAppliedTheme(appliedTheme);
                                                }
                                            }
                                        }
                                    } else if (context.getResources().getString(R.string.applied).equalsIgnoreCase(statusLabels[Integer.parseInt("" + favPokerHand)].getTag().toString())) {
                                        if (("".equalsIgnoreCase(themesStatus)) || ("null".equalsIgnoreCase(themesStatus)) || ("true".equalsIgnoreCase(themesStatus))) {
                                            // The theme image tag here is the channel name, whose
                                            // file stem selects the drawable; loadThemeOrDefault
                                            // falls back to tablebg_1 when no drawable matches.
                                            BitmapDrawable background = loadThemeOrDefault(themeImage.getTag() + "", backgroundPath);
                                            if (background != null) {
                                                tableBackground.setBackgroundDrawable(background);
                                                dismiss();
                                                tableBackground.setTag(themeImage.getTag() + "");
                                                appliedTheme = themes.get(Integer.parseInt("" + favPokerHand)).getThumbnailUrl();
                                                AppDataContainer.getInstance().setAppliedTheme(appliedTheme);
                                            }
                                        } else {
                                            applyCachedTheme(themeImageLoader.cacheDir, tableBackground, themeImage, screenSize[0], screenSize[1], Integer.parseInt("" + favPokerHand));
                                        }
                                    }
                                    //Theme is locked until the player reaches the required league
                                    else if (context.getResources().getString(R.string.league).equalsIgnoreCase(statusLabels[Integer.parseInt("" + favPokerHand)].getTag().toString())) {
                                        // The theme's published date is the value converted to the
                                        // league name shown in the toast.
                                        String leagueName = CommonMethods.getLeagueNames(themes.get(Integer.parseInt("" + favPokerHand)).getPublishedDate());
                                        CommonMethods.displayToast(context, "Reach " + leagueName + " to unlock the theme");
                                    } else {
                                        CommonMethods.displayAlert(context.getResources().getString(R.string.theme_not_available), context);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }

                    }
                };
                // All three views share the same listener, so a tap on any part of the card has
                // the same effect.
                themeCards[i].setOnClickListener(onThemeClick);
                themeImage.setOnClickListener(onThemeClick);
                tableImage.setOnClickListener(onThemeClick);
                // Cards are appended in theme-list order, which keeps view order aligned with the
                // array indices.
                _layout.addView(theme_carddesigns);
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Static. Decides a card's label text, colour, background and tag by applying rules in order,
     * and a later rule overrides an earlier one: first the league lock or price, then purchased
     * themes, then the theme currently on the table. The mainLayout parameter receives the
     * clickable card, which this method makes visible. A non-numeric date or table code is caught
     * and leaves the label partly set.
     */
    public static void updateThemeCard(Context context, LinearLayout mainLayout, ImageView themeBG, TextView statusLabel, int index, ImageView lockIcon, RelativeLayout tableBg, ArrayList<String> purchasedThemes, ArrayList<YoutubeAdDetails> themes, String publishedDate) {

        try {
            if (mainLayout != null) {
                mainLayout.setVisibility(View.VISIBLE);
            }
            for (int m = 0; m < themes.size(); m++) {
                YoutubeAdDetails favPokerHand = themes.get(m);
                if (index == m) {
                    if (!(context.getResources().getString(R.string.classic).equalsIgnoreCase(favPokerHand.getTitle()))) {

                        // Compares the theme's published date, as an int, with the player's table
                        // code. For example, a date of 5 against a code of 3 locks the card behind
                        // the league.
                        if (Integer.parseInt(publishedDate) > Integer.parseInt(AppDataContainer.getInstance().getPlayerinfoDetailsEntity().getTableCode())) {
                            statusLabel.setText("Reach " + CommonMethods.getLeagueNames(publishedDate));
                            statusLabel.setTextColor(context.getResources().getColor(R.color.theme_lock_market_font));
                            mainLayout.setBackgroundResource(R.drawable.rounded_corner_leagues);
                            statusLabel.setTag(context.getResources().getString(R.string.league));
                        } else {
                            // The two amounts are checked in sequence, so when both are positive
                            // the second one's text and background win. When both are zero the
                            // card shows Free. A negative amount leaves the inflated label text
                            // but still sets the unlock tag.
                            double lockFlagA = Double.parseDouble(favPokerHand.getVideoId());
                            if (lockFlagA > 0) {
                                statusLabel.setText("" + CommonMethods.getFormatedAmount(lockFlagA, CommonMethods.getCurrentLocale(context), "Themes"));
                                mainLayout.setBackgroundResource(R.drawable.rounded_corner_disablebtn);
                            }
                            double lockFlagB = Double.parseDouble(favPokerHand.getDescription());
                            if (lockFlagB > 0) {
                                statusLabel.setText("" + CommonMethods.getFormatedAmount(lockFlagB, CommonMethods.getCurrentLocale(context), "Themes"));
                                mainLayout.setBackgroundResource(R.drawable.rounded_corner_vendor_guarantee);
                            }
                            if (lockFlagA == 0 && lockFlagB == 0) {
                                statusLabel.setText("Free");
                                mainLayout.setBackgroundResource(R.drawable.rounded_corners_lay_pot_details);
                            }
                            statusLabel.setTextColor(context.getResources().getColor(R.color.theme_lock_font_color));
                            statusLabel.setTag(context.getResources().getString(R.string.unlock));
                        }
                    } else {
                        // For the classic card, a table layout with no tag gets the apply label
                        // and tag. Otherwise the label reads applied while the tag is unlock, so a
                        // click takes the unlock branch and reapplies tablebg_1.
                        if (tableBg.getTag() == null) {
                            statusLabel.setText(context.getResources().getString(R.string.apply));
                            lockIcon.setVisibility(View.GONE);
                            statusLabel.setTag(context.getResources().getString(R.string.apply));
                        } else {
                            statusLabel.setText(context.getResources().getString(R.string.applied));
                            lockIcon.setVisibility(View.GONE);
                            statusLabel.setTag(context.getResources().getString(R.string.unlock));
                        }
                    }
                    // A theme whose image tag equals any purchased channel name is shown as
                    // applied, overriding the price text set above.
                    if ((purchasedThemes != null) && (purchasedThemes.size() > 0)) {
                        for (int p = 0; p < purchasedThemes.size(); p++) {
                            if (themeBG.getTag() != null) {
                                if (themeBG.getTag().equals(purchasedThemes.get(p))) {
                                    statusLabel.setText(context.getResources().getString(R.string.applied));
                                    lockIcon.setVisibility(View.GONE);
                                    statusLabel.setTag(context.getResources().getString(R.string.applied));
                                }
                            }
                        }
                    }
                }
            }
            // Last rule: the card matching the table's current tag gets the apply label and tag,
            // and the lock icon is hidden. Index 0 is matched against the classic string, and
            // every other card is matched by exact tag equality.
            if ((tableBg.getTag() != null) && (themeBG.getTag() != null)) {
                if (index == 0) {
                    if (context.getResources().getString(R.string.classic).equalsIgnoreCase(tableBg.getTag().toString())) {
                        statusLabel.setText(context.getResources().getString(R.string.apply));
                        lockIcon.setVisibility(View.GONE);
                        statusLabel.setTag(context.getResources().getString(R.string.apply));
                    }
                } else if (tableBg.getTag().equals(themeBG.getTag())) {
                    statusLabel.setText(context.getResources().getString(R.string.apply));
                    lockIcon.setVisibility(View.GONE);
                    statusLabel.setTag(context.getResources().getString(R.string.apply));
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            CommonMethods.displayStackTrace(e);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }

    }

    /**
     * Takes the file stem by dropping the last four characters of the tag's last path segment (for
     * example, wood.png becomes wood) and loads that name from the cache directory. The dialog is
     * dismissed and the applied theme recorded whether or not a bitmap was decoded. A segment
     * shorter than four characters, or a null segment, throws into the catch and nothing is
     * applied.
     */
    public void applyCachedTheme(File cacheDir, RelativeLayout bgObj, ImageView themeImage, int width, int height, int favPokerHand) {
        try {
            if (cacheDir.exists()) {
                Uri uri = Uri.parse("" + themeImage.getTag());
                String fileName = uri.getLastPathSegment().substring(0, uri.getLastPathSegment().length() - 4);
                applyThemeBitmap(cacheDir + "/" + fileName, bgObj, width, height, themeImage);
                dismiss();
                appliedTheme = themes.get(favPokerHand).getThumbnailUrl();
                AppDataContainer.getInstance().setAppliedTheme(appliedTheme);
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Decodes the file at preferred config 1 and retries at config 2 when that returns null. Only
     * on success is the background set and the layout tagged with the theme image tag, which
     * updateThemeCard later compares.
     */
    private static void applyThemeBitmap(String themeLocation, RelativeLayout bgObj, int screenWidth, int screenHeight, ImageView themeImage) {
        try {
            Bitmap bitmap = decodeSampledFile(themeLocation, screenWidth, screenHeight, 1);
            if (bitmap == null) {
                bitmap = decodeSampledFile(themeLocation, screenWidth, screenHeight, 2);
            }
            if (bitmap != null) {
                BitmapDrawable background = new BitmapDrawable(bitmap);
                bgObj.setBackgroundDrawable(background);
                bgObj.setTag(themeImage.getTag() + "");
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Resolves a bundled drawable named after the file stem of the tag and decodes it to fit the
     * screen, retrying at config 2 on null. With no match, "header" selects tbl_bg_default and any
     * other source selects tablebg_1. Returns null when decoding fails or an exception is logged.
     */
    public BitmapDrawable loadThemeDrawable(String tag, String from, String backgroundPath) {
        BitmapDrawable background = null;
        try {
            Uri uri = Uri.parse("" + tag);
            String fileName = uri.getLastPathSegment().substring(0, uri.getLastPathSegment().length() - 4);
            // getIdentifier returns 0 when no drawable has that name, which is what sends the code
            // to the fallbacks.
            int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            if (resId != 0) {
                Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), resId, screenSize[0], screenSize[1], 1);
                if (bitmap == null) {
                    bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), resId, screenSize[0], screenSize[1], 2);
                }
                if (bitmap != null) {
                    background = new BitmapDrawable(bitmap);
                }
            } else if ("header".equalsIgnoreCase(from)) {
                Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tbl_bg_default, screenSize[0], screenSize[1], 1);
                if (bitmap == null) {
                    bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tbl_bg_default, screenSize[0], screenSize[1], 2);
                }
                if (bitmap != null) {
                    background = new BitmapDrawable(bitmap);
                }
            } else {
                Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tablebg_1, screenSize[0], screenSize[1], 1);
                if (bitmap == null) {
                    bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tablebg_1, screenSize[0], screenSize[1], 2);
                }
                if (bitmap != null) {
                    background = new BitmapDrawable(bitmap);
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return background;
    }

    /**
     * Decodes the bundled tablebg_1 to fit the screen at the given preferred value, retries once
     * with that value plus 1, and returns null if both attempts fail.
     */
    public BitmapDrawable loadBackgroundDrawable(String backgroundPath, int scale) {
        try {
            Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tablebg_1, screenSize[0], screenSize[1], scale);
            if (bitmap == null) {
                bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), R.drawable.tablebg_1, screenSize[0], screenSize[1], scale + 1);
            }
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(bitmap);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
            return null;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Uses the same file-stem lookup as loadThemeDrawable, but with no header case: a missing
     * drawable returns the tablebg_1 result from loadBackgroundDrawable at value 1.
     */
    public BitmapDrawable loadThemeOrDefault(String tag, String backgroundPath) {
        BitmapDrawable background = null;
        try {
            Uri uri = Uri.parse("" + tag);
            String fileName = uri.getLastPathSegment().substring(0, uri.getLastPathSegment().length() - 4);
            int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            if (resId != 0) {
                Bitmap bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), resId, screenSize[0], screenSize[1], 1);
                if (bitmap == null) {
                    bitmap = CommonMethods.decodeSampledBitmapFromResource(context.getResources(), resId, screenSize[0], screenSize[1], 2);
                }
                if (bitmap != null) {
                    background = new BitmapDrawable(bitmap);
                }
            } else {
                return loadBackgroundDrawable(backgroundPath, 1);
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
        return background;
    }

    /**
     * Keeps the aspect ratio and makes the longer side equal size. For example, 1600 by 900 with
     * size 300 gives a ratio of 1.78 and a result of 300 by 168. A square image takes the else
     * branch and becomes size by size. A null bitmap throws and returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        try {
            float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            int width;
            int height;
            if (ratio > 1) {
                width = (int) (size);
                height = (int) (width / ratio);
            } else {
                height = (int) (size);
                width = (int) (height * ratio);
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            return scaled;
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
            return null;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * Decodes in two passes. The first pass only reads the image bounds, which
     * calculateInSampleSize uses with the target size and preferred config. The second pass
     * decodes with that sample size and returns null when the file is missing or cannot be
     * decoded.
     */
    public static Bitmap decodeSampledFile(String pictureLocation, int targetWidth, int targetHeight, int prefferedConfig) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(pictureLocation, options);

            // Calculate inSampleSize
            options.inSampleSize = CommonMethods.calculateInSampleSize(options, targetWidth, targetHeight, prefferedConfig);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(pictureLocation, options);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
            return null;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            return null;
        }
    }

    /**
     * These AppDialog hooks perform no action in this dialog.
     */
    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }


}
