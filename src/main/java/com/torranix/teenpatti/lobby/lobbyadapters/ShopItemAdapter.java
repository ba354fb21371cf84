/*
 * Binds a list of ProductDetails into shop cards. Each card shows a title from the currency field,
 * a price from the title, a chip count from the description and an extra-percent badge from the
 * local price, with each number formatted for the device locale. The type string decides how the
 * icon drawable is named and how the badge looks. Tapping the card or its buy button plays a click
 * sound and passes the whole list and the row position to the ShopManager singleton, which opens
 * the chips dialog.
 */
package com.torranix.teenpatti.lobby.lobbyadapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.dialogs.control.ShopDataProvider;
import com.torranix.teenpatti.dialogs.control.ShopManager;
import com.torranix.teenpatti.model.ProductDetails;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The Class ShopItemAdapter.
 */
public class ShopItemAdapter extends BaseAdapter {
 	
	/** The context. */
	Context context;
	
	/** The items. */
	ArrayList<ProductDetails> items;
	
	/** The shop navigator. */
	ShopDataProvider shopNavigator;
	
	/** The holder. */
	ShopItemHolder holder;

	/**
	 * Shared by all instances and refreshed from the context before each amount is formatted.
	 */
	private static Locale locale;
	
	/** The type. */
	String type;

	/**
	 * Instantiates a new shop item adapter.
	 *
	 * @param context the context
	 * @param items the items
	 * @param type the type
	 */
	public ShopItemAdapter(Context context, ArrayList<ProductDetails> items, String type) {
		Integer[] imageId = { R.drawable.productg1, R.drawable.productg2,
				R.drawable.productg3, R.drawable.productg4, R.drawable.productg5,
				R.drawable.productg6
		};
		
		Integer[] productIds = { R.drawable.product1, R.drawable.product2,
				R.drawable.product3, R.drawable.product4, R.drawable.product5,
				R.drawable.product6, R.drawable.product7, R.drawable.product8
		};
		
		this.context = context;
		this.items = items;
		this.type = type;
		// Dialogs go through the ShopManager singleton rather than an object owned by this
		// adapter.
		shopNavigator = ShopManager.getInstance();
	}
	
	/**
	 * Opens the chips dialog for the item at position; a null context does nothing, and dialog
	 * errors are only printed.
	 */
	public void openShop(ArrayList<ProductDetails> items,
			int position, Context con) {

		if (con != null) {
			try {
				shopNavigator.showChipsDialog(con,items,position,"shop");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/** {@inheritDoc} */
	@Override
public
	int getCount() {
		return items.size();
	}

	/** {@inheritDoc} */
	@Override
public
	Object getItem(int position) {
		// Always null, and getItemId always returns 0; products are read straight from items
		// instead.
		return null;
	}

	/** {@inheritDoc} */
	@Override
public
	long getItemId(int position) {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public
	View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;

		// Inflates a card and caches its views in the tag; either way, the shared holder field
		// points at this row's views for the rest of the bind.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.layout_shopitem, null);
			holder = new ShopItemHolder();
			holder.iconView = (ImageView) row
					.findViewById(R.id.shop_item_icon);
			holder.priceText = (TextView) row
					.findViewById(R.id.shop_item_price);
			holder.goldText = (TextView) row
					.findViewById(R.id.shop_gold);
			holder.chipsText = (TextView) row
					.findViewById(R.id.shop_item_desc);
			holder.titleText = (TextView) row
					.findViewById(R.id.shop_query);
			holder.buyButton = (Button) row.findViewById(R.id.coin_button);
			holder.cardLayout = (RelativeLayout) row.findViewById(R.id.shop_itemcard);
			holder.extraBadge = (RelativeLayout)row.findViewById(R.id.shop_item_notestbq);
			holder.extraText = (TextView)row.findViewById(R.id.shopbq_textdescription);
			// On a fresh card the extra badge starts invisible and is shown only when a percent is
			// found.
			holder.extraBadge.setVisibility(View.INVISIBLE);
			row.setTag(holder);

		} else {
			holder = (ShopItemHolder) row.getTag();
		}
		
		String cur = items.get(position).getCurrency().toString();
		
		cur = cur.replaceAll("\u00a0", "");
		cur = cur.replaceAll("&nbsp;", "");
		
		holder.titleText.setText("" + items.get(position).getCurrency().toString());

		if (items.get(position).getTitle() != null
				&& !"".equalsIgnoreCase(items.get(position).getTitle())) {
			// A non-numeric title makes parseDouble throw out of getView, because this parse sits
			// outside any catch.
			Double amt = Double.parseDouble(items.get(position).getTitle());
			locale = CommonMethods.getCurrentLocale(context);
			String amttext = CommonMethods.getFormatedAmount(amt, locale,
					"shop");
			String amtLine = "" + amttext;
			String temp = "" + amtLine;
			
			 if(amtLine!=null && amtLine.length() > 12 ){

				 holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) holder.goldText
							.getTextSize()- ((int) holder.priceText.getTextSize() / 8.0F));
	        }
			
			 // A formatted price over 12 characters shrinks to the gold text size minus an eighth
			 // of the price size, in pixels; gold 40px and price 32px give 36px. Shorter prices
			 // reset to the layout_padding_20_80 dimension so a recycled card does not keep the
			 // smaller size.
			 if(temp!=null && temp.length() > 12 ){

				 holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) holder.goldText
							.getTextSize()- ((int) holder.priceText.getTextSize() / 8.0F));
			 }else {
				 int temsize = (int) context.getResources().getDimension(R.dimen.layout_padding_20_80);
				 holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, temsize);
			 }
			
			holder.priceText.setText("" + amtLine);
			holder.priceText.setText("" + temp);
			
		}

		if (items.get(position).getDescription() != null
				&& !"".equalsIgnoreCase(items.get(position).getDescription())) {
			Double amt = Double.parseDouble(items.get(position)
					.getDescription());
			locale = CommonMethods.getCurrentLocale(context);
			String amttext = CommonMethods.getFormatedAmount(amt, locale,
					"shop");
			String amtLine = "" + amttext;
			String temp = "" + amtLine;
			holder.chipsText.setText("" + amtLine);
			holder.chipsText.setText("" + temp);
			if(amtLine!=null && amtLine.length() > 15 ){

				holder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) holder.goldText
						.getTextSize()- ((int) holder.priceText.getTextSize() / 8.0F));
			}

			// The chip amount uses the same sizing with a 15-character limit, and the shrink still
			// reads the price view's size.
			if(temp!=null && temp.length() > 15 ){

				holder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) holder.goldText
						.getTextSize()- ((int) holder.priceText.getTextSize() / 8.0F));
			}else {
				int temsize = (int) context.getResources().getDimension(R.dimen.layout_padding_20_80);
				holder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, temsize);
			}
		}
			
		String templPerc = "";
		String scrnwDscPerc = "";
		
		// The formatted local price becomes the badge percent; if parsing fails, the error is
		// printed and both strings stay empty.
		try {
		if (items.get(position).getLocalPrice() != null
				&& !"".equalsIgnoreCase(items.get(position).getLocalPrice())) {
			Double amt = Double.parseDouble(items.get(position).getLocalPrice());
			locale = CommonMethods.getCurrentLocale(context);
			String amttext = CommonMethods.getFormatedAmount(amt, locale,
					"shop");
			templPerc = "" + amttext;
		}
		
			if (items.get(position).getLocalPrice() != null
					&& !"".equalsIgnoreCase(items.get(position).getLocalPrice())) {
				Double amt = Double.parseDouble(items.get(position).getLocalPrice());
				locale = CommonMethods.getCurrentLocale(context);
				String amStr = CommonMethods.getFormatedAmount(amt, locale,
						"shop");
				scrnwDscPerc = "" + amStr;
			}
	} catch (Exception e) {
		e.printStackTrace();
	}
		
		
		String drb = "";
		
		// type must be non-null here. Coins cards use the product id as the drawable name, and
		// getIdentifier returns 0 for an unknown name, which clears the icon.
		if (type.equals("coins")) {
				drb = items.get(position).getProductId();
				int resId = context.getResources().getIdentifier(drb, "drawable",
						 context.getPackageName());
				 holder.iconView.setImageResource(resId);
			// Listeners are set on every bind, so a recycled card opens the dialog for its current
			// position.
			holder.buyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context,1);
					}

					openShop(items, position, context);
				}
			});
			
			holder.cardLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context,1);
					}

					openShop(items, position, context);
				}
			});
			
			
			
			// The badge shows when the formatted percent is neither empty nor "0"; a text t
			// appears as t% with Extra on the next line, in black on extra_badge.
			if ((templPerc != null) && (!"0".equalsIgnoreCase(templPerc) ) && !"".equalsIgnoreCase(templPerc)) {
				try {
					holder.extraBadge.setVisibility(View.VISIBLE);
					holder.extraBadge
							.setBackgroundResource(R.drawable.extra_badge);
					holder.extraText.setText(templPerc + "%\nExtra");
					holder.extraText.setTextColor(context.getResources().getColor(R.color.black));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			
			
		} else {
			
			drb = items.get(position).getProductId();
			// Other types turn a product id such as chip3 into the drawable name chips3; replace
			// changes every occurrence of chip.
			String drb1 = drb.replace("chip", "chips");
			int resId1 = context.getResources().getIdentifier(drb1, "drawable",
					 context.getPackageName());
			 holder.iconView.setImageResource(resId1);
			holder.buyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context,1);
					}

					openShop(items, position, context);
				}
			});
			
			holder.cardLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context,1);
					}

					openShop(items, position, context);
				}
			});
			
			
			// Same badge rule as for coins, but with the shop_bqscreen background and orange text.
			if ( (scrnwDscPerc != null) && (!"0".equalsIgnoreCase(scrnwDscPerc)) && !"".equalsIgnoreCase(scrnwDscPerc)) {
				
			
				try {
					holder.extraBadge.setVisibility(View.VISIBLE);
					holder.extraBadge.setBackgroundResource(R.drawable.shop_bqscreen);
					holder.extraText.setText(scrnwDscPerc + "%\nExtra");
					holder.extraText.setTextColor(context.getResources().getColor(R.color.hind_orange));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				
			}
		}
		
		return row;
	}

	/**
	 * The Class ShopItemHolder.
	 */
	class ShopItemHolder {
		
		/** The icon view. */
		ImageView iconView;
		
		/** The price and gold text. */
		TextView priceText,goldText;
		
		/** The chips, title and extra text. */
		TextView chipsText, titleText,extraText;
		
		/** The buy button. */
		Button buyButton;
		
		/**
		 * The extra-badge container and the tappable card that opens the shop.
		 */
		RelativeLayout extraBadge,cardLayout;
	}
	

}
