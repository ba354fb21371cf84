/*
 * Builds a full-screen gift picker for the player at one table seat, with two horizontally
 * scrolling rows, plain and animated gifts, switched by tab buttons. Setup runs from the
 * constructor. It loads both gift lists from AppDataContainer, reorders them by per-user usage
 * counts and fills the visible row with one tile per gift. Tapping a tile finds the target
 * player's name from the table's seat data and checks the local balance against the gift cost plus
 * the variant minimum. If the balance is enough, it records usage and sends a gift command through
 * ConnectionManager. The send-all flag is read from and written back to preferences.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.dialogs.BalanceErrorDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.entities.FrequentlyUsedHelper;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class GiftDialog extends AppDialog {

	Context context;
	GameDataContainer gameData;
	AppDataContainer appData;
	/**
	 * Source lists taken from AppDataContainer during setup; they are only handed to the usage
	 * loader.
	 */
	ArrayList<CartItem> giftDetails;
	ArrayList<CartItem> animatedGifts;
	/**
	 * Lists the two rows actually display; they start empty and are replaced by the loaded, then
	 * usage-sorted, lists, and checkBalanceAndSend scans both to count usage.
	 */
	ArrayList<CartItem> giftItems, animatedGiftItems;
	/**
	 * userCode keys the usage records, giftType is passed unchanged for both rows, and nickName
	 * holds the sender's own name, overwritten on each send.
	 */
	String userCode, giftType="gift", nickName = "";
	/**
	 * Seat string of the gift's target, compared against "1" to "5" when resolving the receiver's
	 * name and when choosing the send-all command.
	 */
	String seatPosition;
	private boolean showAnimatedTab = false;
	/**
	 * Mirrors the persisted send-all preference; it switches both the cost calculation and the
	 * command that is sent.
	 */
	boolean sendAllGifts=false;
	ArrayList<PlayerSeatsData> usersData;

	/**
	 * The whole dialog is built inside the constructor, so usersData and the item lists are
	 * already set before any tile can be tapped.
	 */
	public GiftDialog(@NonNull Context context, RelativeLayout containerLayout, String seatPos) {
		super(context);
		this.context = context;
		gameData = GameDataContainer.getInstance();
		appData = AppDataContainer.getInstance();
		seatPosition = seatPos;
		setupViews(containerLayout, seatPos);
	}

	/**
	 * Turns a gift title into a drawable id by dropping everything from the first dot and
	 * lowercasing, e.g. "Rose.png" becomes "rose". Returns 0 when context is null, no drawable has
	 * that name, or the lookup throws.
	 */
	private int getDrawableId(String file) {
		int id = 0;
		try {
			// split takes a regular expression, and a bare "." would match every character, so the
			// dot is quoted to split on a literal period.
			String fileName = file.split(Pattern.quote("."))[0];
			if(context != null)
				id = context.getResources().getIdentifier(fileName.toLowerCase(), "drawable", context.getPackageName());
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
			return 0;
		}
		return id;
	}

	@Override
	public void addDialog() {}

	@Override
	public void removeDialog() {
		// Clears the shared reference, so the close button and the low-balance path, which both
		// look the dialog up through GameDataContainer, find nothing to dismiss.
		gameData.setGiftsDialog(null);
	}

	private void setupViews(RelativeLayout containerLayout, String seatPos) {
		try {
			// Logging has its own try so a failure to report the tap does not stop the dialog from
			// being built.
			try { UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "P" + seatPos + "GiftBtn");} catch (Exception e) {CommonMethods.displayStackTrace(e);}
			this.setContentView(R.layout.dialog_gifts);
			Window window = this.getWindow();
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawableResource(R.color.shareamountback);
			// Index 0 is used as the width and index 1 as the height below.
			int[] screenSize = CommonMethods.getScreenWidthAndHeight(context, containerLayout);
			applyAnimation(4);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			setCanceledOnTouchOutside(true);
			applyImmersiveModeAndShowDialog(this, context);

			RelativeLayout containerdialog = (RelativeLayout)findViewById(R.id.Containerdialog);
			RelativeLayout closeLayout = (RelativeLayout)findViewById(R.id.btnclose);
			final LinearLayout animatedGiftItemsLayout = (LinearLayout) findViewById(R.id.gridGiftAnimatedItems);
			final LinearLayout giftItemsLayout = (LinearLayout) findViewById(R.id.gridGiftItems);
			final HorizontalScrollView animatedGiftScrollView=(HorizontalScrollView)findViewById(R.id.giftanimatedscrollview);
			final HorizontalScrollView imgScrollView=(HorizontalScrollView)findViewById(R.id.giftscrollview);

			float height_mul = 1.0f;
			int requiredHeightMargin = context.getResources().getDimensionPixelSize(R.dimen.dialogHalfmargin);
			// Usable height is 45% of the screen height minus two half-margins; e.g. height 1000
			// and a 10 px half-margin give 450 - 20 = 430.
			int requiredHeight = (int)(screenSize[1]*height_mul*0.45f) - (int)(requiredHeightMargin*2.0f);
			LayoutParams params = (LayoutParams) imgScrollView.getLayoutParams();
			float dialog_content_margin_proportion = 0.05f;
			// Side margins are 5% of that height, e.g. 430 gives 21 px on each side of both scroll
			// rows.
			params.leftMargin = (int)(requiredHeight * dialog_content_margin_proportion);
			params.rightMargin = (int)(requiredHeight * dialog_content_margin_proportion);
			imgScrollView.setLayoutParams(params);
			params = (LayoutParams) animatedGiftScrollView.getLayoutParams();
			params.leftMargin = (int)(requiredHeight * dialog_content_margin_proportion);
			params.rightMargin = (int)(requiredHeight * dialog_content_margin_proportion);
			animatedGiftScrollView.setLayoutParams(params);
			final TextView btnGiftItems=(TextView)findViewById(R.id.btnGift);
			final TextView btnGiftAnimatedItems=(TextView)findViewById(R.id.btnanimatedgift);
			final ImageView imgCheckBox = (ImageView)findViewById(R.id.CheckBox);
			TextView textSendAll = (TextView)findViewById(R.id.sendAll);
			imgCheckBox.setImageResource(R.drawable.rec_3);
			// The checkbox image starts from the stored preference, not from a default.
			sendAllGifts = AppPrefsUtils.getInstance(context).getSendAllGifts();
			if (sendAllGifts) imgCheckBox.setImageResource(R.drawable.tick);
			else imgCheckBox.setImageResource(R.drawable.rec_3);
			View.OnClickListener onClickSendAll = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 1);
					}
					// Each tap flips the flag and stores it at once; the checkbox and its label
					// share this listener, so tapping either one toggles.
					sendAllGifts = !sendAllGifts;
					AppPrefsUtils.getInstance(context).updateSendAllGifts(sendAllGifts);
					if (sendAllGifts) imgCheckBox.setImageResource(R.drawable.tick);
					else imgCheckBox.setImageResource(R.drawable.rec_3);
				}
			};
			imgCheckBox.setOnClickListener(onClickSendAll);
			textSendAll.setOnClickListener(onClickSendAll);

			closeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 2);
					// Dismisses the dialog registered in GameDataContainer, and only while it is
					// showing.
					if(gameData.getGiftsDialog() != null && gameData.getGiftsDialog().isShowing())
						gameData.getGiftsDialog().dismiss();
				}
			});

			// The content panel spans the full screen width and 45% of the height, pinned to the
			// bottom; this matches the 45% used for tile sizing.
			params = (LayoutParams) containerdialog.getLayoutParams();
			params.width = screenSize[0];
			params.height = (int)(screenSize[1]*height_mul*0.45f);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerdialog.setLayoutParams(params);
			giftDetails = appData.getGiftDetailsList();
			animatedGifts=appData.getAnimatedGiftsList();
			userCode = AppPrefsUtils.getInstance(context).getUserCode();

			/*Frequently used*/
			giftItems = new ArrayList<CartItem>();
			animatedGiftItems = new ArrayList<CartItem>();
			// A null result keeps the empty list; a non-null result replaces both this row's list
			// and the shared list in AppDataContainer.
			ArrayList<CartItem> list = FrequentlyUsedHelper.loadUsage(context, animatedGifts, userCode, giftType);
			if (list != null) {
				appData.setAnimatedGiftsList(list);
				animatedGiftItems = list;
			}
			list = FrequentlyUsedHelper.loadUsage(context, giftDetails, userCode, giftType);
			if (list != null) {
				appData.setGiftDetailsList(list);
				giftItems = list;
			}
			usersData = GameDataContainer.getInstance().getUsersData();
			/*sorting list based on frequently used */
			ArrayList<CartItem> usedGifts = FrequentlyUsedHelper.sortByUsage(giftItems);
			ArrayList<CartItem> usedAnimatedGifts = FrequentlyUsedHelper.sortByUsage(animatedGiftItems);
			// Both sorted lists are adopted only when the plain-gift sort returns non-null;
			// otherwise both rows keep the loaded order.
			if (usedGifts != null) {
				giftItems = usedGifts;
				animatedGiftItems = usedAnimatedGifts;
			}

			// The dialog opens on the plain-gift tab, so only that row is filled here; the
			// animated row is first filled when its tab is tapped.
			animatedGiftScrollView.setVisibility(View.INVISIBLE);
			imgScrollView.setVisibility(View.VISIBLE);
			btnGiftItems.setBackgroundResource(R.drawable.gift_pressed);
			btnGiftAnimatedItems.setBackgroundResource(R.drawable.animated_gift);
			populateGiftGrid(showAnimatedTab, animatedGiftItemsLayout, giftItemsLayout, containerLayout);

			btnGiftItems.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					showAnimatedTab = false;
					animatedGiftScrollView.setVisibility(View.INVISIBLE);
					imgScrollView.setVisibility(View.VISIBLE);
					btnGiftItems.setBackgroundResource(R.drawable.gift_pressed);
					btnGiftAnimatedItems.setBackgroundResource(R.drawable.animated_gift);
					// Switching tabs rebuilds the selected row from scratch each time.
					populateGiftGrid(showAnimatedTab, animatedGiftItemsLayout, giftItemsLayout, containerLayout);
				}
			});

			btnGiftAnimatedItems.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					showAnimatedTab = true;
					animatedGiftScrollView.setVisibility(View.VISIBLE);
					imgScrollView.setVisibility(View.INVISIBLE);
					btnGiftItems.setBackgroundResource(R.drawable.gift);
					btnGiftAnimatedItems.setBackgroundResource(R.drawable.animated_gift_pressed);
					populateGiftGrid(showAnimatedTab, animatedGiftItemsLayout, giftItemsLayout, containerLayout);
				}

			});
		} catch(NumberFormatException | OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	/**
	 * Rebuilds only the row for the chosen tab and clears its old tiles first, so repeated tab
	 * switches never stack duplicates. The parameter shares the field's name, so the field is
	 * reached through this.
	 */
	private void populateGiftGrid(boolean animatedGiftItems, LinearLayout animatedLayout, LinearLayout giftLayout, RelativeLayout containerLayout) {
		if (!animatedGiftItems) {
			giftLayout.removeAllViews();
			for (int i = 0; i < this.giftItems.size(); i++) {
				addGiftItem(containerLayout, i, giftLayout, this.giftItems);
			}
		} else {
			animatedLayout.removeAllViews();
			for (int j = 0; j < this.animatedGiftItems.size(); j++) {
				addGiftItem(containerLayout, j, animatedLayout, this.animatedGiftItems);
			}
		}
	}

	/**
	 * Inflates one tile, sizes it from the same height rule as the panel, shows quantity and
	 * image, and wires taps to send. The context is cast to Activity, so any other context throws,
	 * the exception is caught, and no tile is added.
	 */
	private void addGiftItem(RelativeLayout containerLayout, final int index, LinearLayout giftItems, final ArrayList<CartItem> items) {
		try {
			LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
			View galleryObj = layoutInflater.inflate(R.layout.single_gift_item, null);
			ImageView imgicons = (ImageView) galleryObj.findViewById(R.id.imgIcons);
			ImageView imgBackGroundIcons = (ImageView) galleryObj.findViewById(R.id.imgBackGroundIcons);
			RelativeLayout quanticon = (RelativeLayout) galleryObj.findViewById(R.id.layoutquantity);
			TextView quantity = (TextView) galleryObj.findViewById(R.id.txtquantity);
			ImageView checkbox = (ImageView) galleryObj.findViewById(R.id.checkbox);

			int[] screenSize = CommonMethods.getScreenWidthAndHeight(context, containerLayout);
			int requiredHeightMargin = context.getResources().getDimensionPixelSize(R.dimen.dialogHalfmargin);
			// With the 430 px height from the example above, the box is 301 x 193 px, with a 21 px
			// top margin and 17 px side margins.
			int requiredHeight = (int)(screenSize[1]*1.0f*0.45f) - (int)(requiredHeightMargin*2.0f);
			LayoutParams params = (LayoutParams) imgBackGroundIcons.getLayoutParams();
			float ratio_w = 0.7f, ratio_h = 0.45f, margin_px = 0.05f, margin_py = 0.04f;
			params.width = (int)(requiredHeight * ratio_w);
			params.height = (int)(requiredHeight * ratio_h);
			params.topMargin = (int)(requiredHeight * margin_px);
			params.rightMargin = (int)(requiredHeight * margin_py);
			params.leftMargin = (int)(requiredHeight * margin_py);
			imgBackGroundIcons.setLayoutParams(params);
			imgBackGroundIcons.setBackgroundResource(R.drawable.gift_box);
			LayoutParams giftParams = (LayoutParams) imgicons.getLayoutParams();
			giftParams.width = params.width;
			giftParams.height = params.height;
			float margin_giftpy = 0.03f;
			imgicons.setPadding(0, (int)(requiredHeight * margin_giftpy), 0, (int)(requiredHeight * margin_giftpy));
			imgicons.setLayoutParams(giftParams);
			// The quantity strip has the box's width, is aligned to the box's left and right
			// edges, and is 20% of the height tall (86 px at 430).
			params = (LayoutParams) quanticon.getLayoutParams();
			params.width = giftParams.width;
			float quantity_fraction = 0.2f;
			params.height = (int)(requiredHeight * quantity_fraction);
			params.bottomMargin = (int)(requiredHeight * margin_px);
			params.addRule(RelativeLayout.ALIGN_LEFT,imgBackGroundIcons.getId());
			params.addRule(RelativeLayout.ALIGN_RIGHT,imgBackGroundIcons.getId());
			quanticon.setLayoutParams(params);

			final CartItem item = items.get(index);
			// The quantity is parsed as a double and truncated, e.g. "25.0" becomes "25" before
			// formatting. A non-numeric value throws here, before addView, so that tile is
			// skipped.
			quantity.setText(""+CommonMethods.getFormattedAmount(Integer.toString((int)(Double.parseDouble(item.getQuantity())))));
			checkbox.setVisibility(View.VISIBLE);
			imgicons.setImageResource(getDrawableId(item.getTitle()));
			giftItems.addView(galleryObj);
			// The index and list are captured, so a tap sends the gift at that position in the
			// list the row was built from.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaPlayerUtil.getInstance();
					MediaPlayerUtil.playButtonClickSound(context, 1);
					sendGift(index, items);
				}
			};
			imgicons.setOnClickListener(onClickListener);
			imgBackGroundIcons.setOnClickListener(onClickListener);
			quanticon.setOnClickListener(onClickListener);
		} catch (OutOfMemoryError|Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Returns without sending when there is no target seat or no seat data.
	 */
	private void sendGift(int index, ArrayList<CartItem> items) {
		try {
			if(seatPosition == null || usersData == null || usersData.size() <= 0) return;
			String nickName = "";
			// Takes the name from the seat entry matching the target; seats other than "1" to "5"
			// leave the name empty, and if several entries match, the last one wins.
			for (int i = 0; i < usersData.size(); i++) {
				PlayerSeatsData psd = usersData.get(i);
				if (seatPosition.equals("1") && "1".equals(psd.getSeatPosition())) {
					nickName = psd.getPlayerName();
				}
				if (seatPosition.equals("2") && "2".equals(psd.getSeatPosition())) {
					nickName = psd.getPlayerName();
				}
				if (seatPosition.equals("3") && "3".equals(psd.getSeatPosition())) {
					nickName = psd.getPlayerName();
				}
				if (seatPosition.equals("4") && "4".equals(psd.getSeatPosition())) {
					nickName = psd.getPlayerName();
				}
				if (seatPosition.equals("5") && "5".equals(psd.getSeatPosition())) {
					nickName = psd.getPlayerName();
				}
			}
			if(seatPosition != null) {
				// The description identifies the gift both in the command and in usage matching;
				// the quantity string is used as the gift's cost.
				String itemName = items.get(index).getDescription();
				checkBalanceAndSend(items.get(index).getQuantity(), itemName, nickName, seatPosition, items);
			}
		} catch (OutOfMemoryError|Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Sends the gift only when the local balance covers its cost plus the variant's minimum
	 * balance; otherwise it shows a balance error and closes the gift dialog.
	 */
	private void checkBalanceAndSend(String quantity, String logoDescription, String nickName, String seatPosition, ArrayList<CartItem> items) {
		try {
			double amountToDeduct, playerBalance;
			double minimumBalanceRequired;
			int selfBalance;
			try {
				// The balance is truncated to int; if reading it fails it counts as 0, so any
				// positive cost fails the check.
				selfBalance = (int)GameActivity.getInstance().getTotalBalance();
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
				selfBalance = 0;
			}

			try {
				String games_variant_id = null;
				// The sender's own name comes from the guest or the Facebook nickname preference,
				// depending on the login database's guest flag.
				if ("yes".equalsIgnoreCase(LoginDatabaseHelper.getGuestLogin(LoginDatabaseHelper.getInstance(context)
						.getDatabase(1)))) {
					this.nickName = AppPrefsUtils.getInstance(context).getPrefGuestNickName();
				} else {
					this.nickName = AppPrefsUtils.getInstance(context).getPrefFBNickName();
				}
				PersonalDetails gameVariant = GameActivity.getInstance().currentGameVariant;
				minimumBalanceRequired = 0.0;
				if(gameVariant != null)
					games_variant_id = gameVariant.getPostalCode();
				// The minimum comes from the variant's getPostalCode value; a missing variant or
				// value leaves it at 0.
				if(games_variant_id != null) minimumBalanceRequired = Double.parseDouble(games_variant_id);
				if (!sendAllGifts) {
					amountToDeduct = Double.parseDouble(quantity);
				} else {
					amountToDeduct = Double.parseDouble(quantity);
					ArrayList<PlayerSeatsData> usersData = GameDataContainer.getInstance().getUsersData();
					// With send-all, seat "1" multiplies the cost by every seat entry and other
					// seats by one fewer; e.g. quantity "50" with 4 entries costs 200 for seat "1"
					// and 150 for seat "3".
					if ("1".equalsIgnoreCase(seatPosition)) {
						amountToDeduct = Double.parseDouble(quantity) * usersData.size();
					} else {
						amountToDeduct = Double.parseDouble(quantity) * (usersData.size() - 1);
					}
				}
				playerBalance = (int) selfBalance;
				// E.g. balance 1000, cost 150 and minimum 900.5 (truncated to 900) need 1050, so
				// the gift is refused.
				if (playerBalance >= amountToDeduct + (int) minimumBalanceRequired) {

					/* Frequently used */
					if (giftItems != null && giftItems.size() > 0) {
						for (int i = 0; i < giftItems.size(); i++) {
							CartItem item = giftItems.get(i);
							if (giftItems.get(i).getDescription().equalsIgnoreCase(logoDescription))
								FrequentlyUsedHelper.incrementUsage(context, item, userCode, giftType);
						}
					}
					if (animatedGiftItems != null && animatedGiftItems.size() > 0) {
						for (int i = 0; i < animatedGiftItems.size(); i++) {
							CartItem item = animatedGiftItems.get(i);
							if (animatedGiftItems.get(i).getDescription().equalsIgnoreCase(logoDescription))
								FrequentlyUsedHelper.incrementUsage(context, item, userCode, giftType);
						}
					}

					// Without send-all, one command names both sender and receiver; with it, the
					// seat decides which broadcast command is used.
					if (!sendAllGifts) {
						String gift_msg = CommandBuilder.getInstance().giftToPlayerMessage(this.nickName, nickName, logoDescription, quantity);
						ConnectionManager.getInstance().sendMessage(gift_msg);
					} else {
						sendGiftMessage(this.nickName, logoDescription, quantity, seatPosition);
					}
				} else {
					// On failure a BalanceErrorDialog is stored in AppDataContainer and the gift
					// dialog is dismissed.
					AppDataContainer.getInstance().setBalanceErrorDialog(new BalanceErrorDialog(context,
							context.getResources().getString(R.string.balanceFailedMsg)));

					if (GameDataContainer.getInstance().getGiftsDialog() != null && GameDataContainer.getInstance().getGiftsDialog().isShowing())
						GameDataContainer.getInstance().getGiftsDialog().dismiss();
				}
			} catch (OutOfMemoryError | Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Seat "1" sends giftToAtpMessage and every other seat giftToAllMessage; nickName here is the
	 * sender's own name.
	 */
	private void sendGiftMessage(String nickName, String logoDescription, String quantity, String seatPosition) {
		try {
			if ("1".equalsIgnoreCase(seatPosition)) {
				String gift_msg = CommandBuilder.getInstance().giftToAtpMessage(nickName, logoDescription, quantity);
				ConnectionManager.getInstance().sendMessage(gift_msg);
			} else {
				String gift_msg = CommandBuilder.getInstance().giftToAllMessage(nickName, logoDescription, quantity);
				ConnectionManager.getInstance().sendMessage(gift_msg);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
