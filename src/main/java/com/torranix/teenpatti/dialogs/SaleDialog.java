/*
 * Shows a sale offer popup for the single product held in the app's shared sale data. The
 * constructor builds and shows it at once: it records an analytics event, then sizes every view as
 * a fraction of the parent layout's measured size. It fills in the old amount with a
 * strikethrough, the offer amount and the discount text. The buy button hands the product to the
 * shop's chips dialog. When opened from the lobby, showing the popup pauses the lobby's auto game
 * start timer, and the close button schedules it again.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.dialogs.control.ShopDataProvider;
import com.torranix.teenpatti.dialogs.control.ShopManager;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.util.ArrayList;

public class SaleDialog extends AppDialog {
    private Dialog dialog;
    /**
     * Kept as a field because the click listeners below use it for analytics, sounds and
     * resources.
     */
    Context context;
    /**
     * Obtained from the ShopManager singleton and used only by the buy button.
     */
    ShopDataProvider shopManager;

    public SaleDialog(@NonNull Context context, RelativeLayout basedParentLayout, String parentActivity) {
        super(context);
        this.context = context;

        shopManager = ShopManager.getInstance();
        // Unlike LogoutDialog, this instance is itself the window shown, so the unqualified
        // findViewById calls below search the same content view as dialog.findViewById.
        dialog = this;
        showSaleDialog(basedParentLayout, parentActivity);
    }

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }

    private void showSaleDialog(RelativeLayout basedParentLayout, String parentActivity) {
        int screenHeight;
        int screenWidth;
        try {
            CommonMethods.createGoogleAnalyticsEvent(context, "Sale_popup", "Sale_popup", "Sale_popup", null);
            // Holds at most one product; it stays empty when no sale data or product is stored,
            // and then the popup is never shown.
            final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
            if (AppDataContainer.getInstance().getSaleData() != null
                    && AppDataContainer.getInstance().getSaleData().getProductDetails() != null) {
                productDetailsList.add(AppDataContainer.getInstance().getSaleData().getProductDetails());
            }
            // The cast needs an Activity context; otherwise ClassCastException is caught by the
            // outer handler and nothing is shown.
            screenWidth = ((Activity) context).getWindowManager().
                    getDefaultDisplay().getWidth();
            screenHeight = ((Activity) context).getWindowManager().
                    getDefaultDisplay().getHeight();
            // The display size read above is overwritten: width becomes 90% of the measured parent
            // width and height is used as measured, e.g. arr of 1000 by 600 gives a 900 by 600
            // window.
            int arr[] = CommonMethods.getScreenWidthAndHeight(context, basedParentLayout);
            screenWidth = (int) (0.9f * arr[0]);
            screenHeight = (int) arr[1];

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.activity_sale_screen);
            dialog.getWindow().setLayout(screenWidth, screenHeight);
            dialog.getWindow().setBackgroundDrawableResource(R.color.window_transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            final ImageView closeButton = dialog.findViewById(R.id.close);
            final ImageView saleImageView = dialog.findViewById(R.id.saleHeadingLblView);
            final RelativeLayout priceBgLayout = findViewById(R.id.price_bg_layout);
            final TextView priceTv = findViewById(R.id.priceTv);
            final TextView toatlWorthTotalAmountTV = findViewById(R.id.toatlWorthTotalAmountTV);
            final TextView tvAmount = findViewById(R.id.tvAmount);
            final TextView priceTxtTV = findViewById(R.id.priceTxtTV);
            final ImageView buy = findViewById(R.id.buyNowBtn);

            /* Size the views relative to the dialog size */
            RelativeLayout.LayoutParams layalutparam = (RelativeLayout.LayoutParams) saleImageView.getLayoutParams();
            // For a 600 px tall window the heading is 159 px high (600 * 0.266 = 159.6, truncated)
            // with a 96 px top margin.
            layalutparam.height = (int) (screenHeight * 0.266f);
            layalutparam.topMargin = (int) (screenHeight * 0.16f);
            saleImageView.setLayoutParams(layalutparam);
            saleImageView.bringToFront();

            RelativeLayout.LayoutParams layoutParam2 = (RelativeLayout.LayoutParams) priceBgLayout.getLayoutParams();
            layoutParam2.height = (int) (screenHeight * 0.346f);
            layoutParam2.width = (int) (screenWidth * 0.556f);
            // The negative top margin pulls the price background up so it overlaps the heading;
            // with height 600 it moves up 31 px.
            layoutParam2.topMargin = -(int) (screenHeight * 0.053f);
            priceBgLayout.setLayoutParams(layoutParam2);

            RelativeLayout.LayoutParams layoutParam3 = (RelativeLayout.LayoutParams) findViewById(R.id.dynamicShadowView).getLayoutParams();
            layoutParam3.height = (int) (screenHeight * 0.123f);
            layoutParam3.width = (int) (screenWidth * 0.135f);
            layoutParam3.leftMargin = -(int) (screenWidth * 0.0451f);
            findViewById(R.id.dynamicShadowView).setLayoutParams(layoutParam3);
            findViewById(R.id.dynamicShadowView).setBackgroundResource(R.drawable.bg_dynamic);

            // Tilt the discount badge and keep it rotated
            RotateAnimation anim = new RotateAnimation(0.0f, 30.0f, Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, 1.0f);
            // No duration is set, so the badge ends at once at 30 degrees about a pivot one pixel
            // from its top-left corner, and fill-after keeps it there instead of snapping back.
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            findViewById(R.id.dynamicShadowView).startAnimation(anim);


            RelativeLayout.LayoutParams layoutParam4 = (RelativeLayout.LayoutParams) findViewById(R.id.shadowland).getLayoutParams();
            layoutParam4.height = (int) (screenHeight * 0.186f);
            layoutParam4.width = (int) (screenWidth * 0.285f);
            layoutParam4.topMargin = -(int) (screenHeight * 0.08f);
            findViewById(R.id.shadowland).setLayoutParams(layoutParam4);

            RelativeLayout.LayoutParams layoutParam5 = (RelativeLayout.LayoutParams) findViewById(R.id.buyNowBtn).getLayoutParams();
            layoutParam5.height = (int) (screenHeight * 0.133f);
            findViewById(R.id.buyNowBtn).setLayoutParams(layoutParam5);

            tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sale_amount));
            toatlWorthTotalAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sale_textamount));
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sale_discount));
            priceTxtTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sale_rs_amount));
            if (productDetailsList.size() > 0) {
                String value = productDetailsList.get(0).getTitle();
                String discountedAmount = productDetailsList.get(0).getPrice();
                String price = productDetailsList.get(0).getDescription();
                String offerPrice = productDetailsList.get(0).getCurrency();
                // Title and description are parsed as numbers; a non-numeric value throws
                // NumberFormatException, which the outer handler catches, so no listeners are set
                // and the dialog is not shown.
                double saleValue = Double.parseDouble(value);
                double priceDouPrice = Double.parseDouble(price);
                // Drops the fraction before formatting, e.g. a title of 1500.75 is shown as 1500.
                double truncatedValue = (int) saleValue;
                try {
                    String formatedPrice = CommonMethods.getFormatedAmount(truncatedValue,
                            CommonMethods.getCurrentLocale(context), "shop");
                    String oldPriceString = context.getResources().getString(R.string.ip_symbol)
                            + " " + formatedPrice + " " + context.getResources().getString(R.string.rupees_symbol);
                    // Strike through the original amount only
                    SpannableString spanStr = new SpannableString(oldPriceString);
                    // The span starts after the symbol and its following space and covers only the
                    // formatted number; with a two-character symbol and "1,500" it runs from index
                    // 3 to 8, leaving both symbols unstruck.
                    spanStr.setSpan(new StrikethroughSpan(), context.getResources().getString(R.string.ip_symbol).length() + 1,
                            (context.getResources().getString(R.string.ip_symbol).length()
                                    + formatedPrice.length() + 1), 0);
                    priceTv.setText(spanStr);


                    String amountString = CommonMethods.getFormatedAmount((int) priceDouPrice,
                            CommonMethods.getCurrentLocale(context), "shop");
                    // Builds the offer line as HTML: the small white label, the large yellow
                    // amount taken from the description, then the small white currency symbol.
                    String text = "<font color='#ffffff'>" + "<small>" + context.getResources().getString(R.string.buy_get_offer) + "</small></font> "
                            + "<font color='#FFEF74'>" + "<big>" + amountString + "</big></font> "
                            + "<font color='#ffffff'>" + "<small>" + context.getResources().getString(R.string.rupees_symbol) + "</small></font>";
                    toatlWorthTotalAmountTV.setText(Html.fromHtml(text));


                } catch (Resources.NotFoundException e) {
                    // A missing resource only skips these two texts; the amount and discount
                    // labels below are still set.
                    e.printStackTrace();
                }
                // The currency field is shown as the offer price text and the price field as the
                // discount percentage.
                tvAmount.setText("for just " + offerPrice);
                priceTxtTV.setText(discountedAmount + "%");
                priceTxtTV.setTextColor(context.getResources().getColor(R.color.black));


            }
            closeButton.setImageResource(R.drawable.x);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonMethods.createGoogleAnalyticsEvent(context, "Sale_popup_close", "Sale_popup_close",
                                "Sale_popup_close", null);
                        MediaPlayerUtil.getInstance();
                        MediaPlayerUtil.playButtonClickSound(context, 1);
                        dismiss();
                        // Only a lobby parent restarts the auto game start countdown, undoing the
                        // cancel made when the popup was shown.
                        if ("lobby".equalsIgnoreCase(parentActivity)) {
                            if (LobbyActivity.getInstance() != null) {
                                LobbyActivity.getInstance().scheduleAutoGameStart(MyApplication.startGameTimer, "saleDialogClose");
                            }
                        }
                    } catch (Exception ex) {
                        CommonMethods.displayStackTrace(ex);
                    }

                }
            });

            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonMethods.createGoogleAnalyticsEvent(context, "Sale_popup_buynow", "Sale_popup_buynow",
                            "Sale_popup_buynow", null);
                    // The buy button leaves this popup open and passes the one-product list, index
                    // 0 and the "sale" source to the chips dialog.
                    shopManager.showChipsDialog(context, productDetailsList, 0, "sale");
                }
            });
            try {
                if (productDetailsList.size() > 0) {
                    ProductDetails productDetails = productDetailsList.get(0);
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                CommonMethods.displayStackTrace(ex);
            } catch (OutOfMemoryError ex) {
                CommonMethods.displayStackTrace(ex);
            } catch (Exception ex) {
                CommonMethods.displayStackTrace(ex);
            }

            // The popup appears only with a product; the lobby counter is incremented and the
            // auto-start timer cancelled only when both singletons exist.
            if (productDetailsList.size() > 0) {
                CommonMethods.applyImmersiveModeAndShowDialog(dialog, context);
                if ("lobby".equalsIgnoreCase(parentActivity)) {
                    if (LobbyActivity.getInstance() != null && AppDataContainer.getInstance() != null) {
                        AppDataContainer.getInstance().autoGameStartPopupCounter++;
                        LobbyActivity.getInstance().cancelTimer(LobbyActivity.getInstance().autoStartTimer, "saleDialog");
                    }
                }
            } else {
                Toast.makeText(context, "list is empty", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError ex) {
            CommonMethods.displayStackTrace(ex);
        } catch (Exception ex) {
            CommonMethods.displayStackTrace(ex);
        }
    }

}
