/*
 * Shows a chat panel on the right side of the game table. It lists preset messages and the table's
 * chat history, with a text box for custom messages. The constructor calls initDialog, which
 * builds and shows a separate full-screen Dialog held in chatDialog; this object's own window is
 * not the one that appears. Sending by the button or the keyboard's Done/Enter key goes through
 * sendMessage. sendMessage sends the cleaned text to the server, appends it to the shared
 * tableChats list, refreshes the history adapter registered on AppDataContainer, shows the text
 * briefly in a popup anchored to the profile button, and closes the panel. showFullScreenDialog is
 * a static helper that sets the open animation and keeps the system bars hidden on devices whose
 * device_type resource is not "tablet".
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.database.LoginDatabaseHelper;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.adapter.ChatHistoryAdapter;
import com.torranix.teenpatti.game.adapter.ChatListAdapter;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;

/*
 * A custom dialog with list of preloaded chat messages
 * A input control where user can type and send custom messages
 */
public class TableChatDialog extends Dialog
{
	/**
	 * The window that is actually shown and dismissed; initDialog creates it and sendMessage and
	 * the close button dismiss it.
	 */
	public Dialog chatDialog;
	public Context context;

	/**
	 * Field initializers such as dataContainer run right after super(context), so they are set
	 * before initDialog runs; the panel is shown as soon as the object is constructed.
	 */
	public TableChatDialog(@NonNull Context context, ArrayList<NotificationItem> first) {
		super(context);
		this.context = context;
		initDialog(first);
	}

	/**
	 * The collection fills the preset-message list. Any failure, including running out of memory,
	 * is logged and swallowed, so the panel may simply not appear.
	 */
	public void initDialog(final ArrayList<NotificationItem> collection) {
		try
		{
			chatDialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
			chatDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			chatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The keyboard starts hidden when the panel opens and does not resize the layout when
			// it shows.
			chatDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			chatDialog.setContentView(R.layout.table_chat_dialog);
			chatDialog.getWindow().setGravity(Gravity.RIGHT);
			int[] widthAndHeight = CommonMethods.getScreenWidthAndHeight(context, GameActivity.getInstance().tableLayout);
			// The panel spans two thirds of the first returned value and all of the second, e.g.
			// 1920 by 1080 gives a 1280 by 1080 window.
			chatDialog.getWindow().setLayout((int)(widthAndHeight[0]/1.5f), widthAndHeight[1]);
			chatDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
			chatDialog.setCanceledOnTouchOutside(true);
			CommonMethods.setSystemUiVisibility(context, chatDialog.getWindow().getDecorView(), GameActivity.getInstance());

			//closing the menu icons
			CommonMethods.closeMenuIcons(GameActivity.getAppContext(), chatDialog.getWindow().getDecorView());

			//controls
			final RelativeLayout srChoser = (RelativeLayout)chatDialog.findViewById(R.id.bottom_half);
			ImageView close = (ImageView)chatDialog.findViewById(R.id.chat_close);
			ListView chatListView = (ListView)chatDialog.findViewById(R.id.common_chatlist);
			ListView chatHistoryListView = (ListView)chatDialog.findViewById(R.id.user_chat_list);
			final EditText inputControl = (EditText)chatDialog.findViewById(R.id.inputStr);
			final Button sendButton = (Button)chatDialog.findViewById(R.id.sendButton);

			//chat send button click handler
			sendButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view){

					if(context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 1);
					}
					sendMessage(inputControl);
				}
			});

			// Fires on the Done action or a hardware Enter key; returning false leaves the event
			// to the default editor handling as well.
			inputControl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textview, int actionId, KeyEvent key) {
					try {
						if (actionId == EditorInfo.IME_ACTION_DONE || (key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							if(context != null) {
								MediaPlayerUtil.getInstance();
								MediaPlayerUtil.playButtonClickSound(context, 1);
							}
							sendMessage(inputControl);
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
					return false;
				}
			});

			// Restores unsent text and puts the cursor after its last character.
			if(pendingText != null && pendingText.length() > 0) {
				inputControl.setText(pendingText);
				inputControl.setSelection(inputControl.getText().length());
			}

			inputControl.setHorizontallyScrolling(true);
			inputControl.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Combining these flags turns off suggestions while keeping the text visible.
			inputControl.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

			LoginDatabaseHelper dbOperation = LoginDatabaseHelper.getInstance(context);
			final SQLiteDatabase database = dbOperation.getDatabase(1);

			String guestLogin = LoginDatabaseHelper.getGuestLogin(database);
			// The guest-login flag is compared case-insensitively; any value other than "yes",
			// including null, selects the other stored nickname.
			if("yes".equalsIgnoreCase(guestLogin)) {
				nickName = AppPrefsUtils.getInstance(context).getPrefGuestNickName();
			} else {
				nickName = AppPrefsUtils.getInstance(context).getPrefFBNickName();
			}

			//creating chat list adapter
			ChatListAdapter agum = new ChatListAdapter(context, collection, nickName, chatListView, 0, chatDialog);
			chatListView.setAdapter(agum);

			inputControl.setCursorVisible(true);
			//create the list for dynamic chats
			if (dataContainer.tableChats == null) {
				// Creates the shared history list if needed, so the history adapter and
				// sendMessage have a list to use.
				dataContainer.tableChats = new ArrayList<>();
			}
			//creating chat history list adapter
			chatAdapter = new ChatHistoryAdapter(context, AppDataContainer.getInstance().tableChats, nickName, chatHistoryListView);
			// Registers the adapter so sendMessage can reach it through getDynamicChatAdapter and
			// push new messages to it.
			AppDataContainer.setDynamicChatAdapter(chatAdapter);
			chatHistoryListView.setAdapter(chatAdapter);

			//rejecting input that is only '~', '#' or "~#"
			InputFilter filter = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					// Drops an insertion only when its whole text is a substring of "~#". Typing
					// "~" or pasting "~#" is rejected, but pasting "a~" passes because "a~" is not
					// a substring.
					if (source != null && "~#".contains("" + source)) {
						return "";
					}
					return null;
				}
			};

			if (chatAdapter != null && chatAdapter.getCount() != 0) {
				// Scrolls the history to its newest entry, e.g. 5 chats selects position 4.
				chatHistoryListView.setSelection(chatAdapter.getCount() - 1);
			}

			//limiting the message length
			InputFilter filter2 = new InputFilter.LengthFilter(120);

			// The symbol filter runs before the 120-character length cap.
			InputFilter[] FilterArray=new InputFilter[2];
			FilterArray[0]=filter;
			FilterArray[1]=filter2;

			inputControl.setFilters(FilterArray);

			inputControl.setFocusableInTouchMode(true);
			inputControl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean isFocused) {
					// Gaining or losing focus can bring the system bars back, so both changes
					// reapply the UI visibility and close the menu icons.
					CommonMethods.setSystemUiVisibility(context, chatDialog.getWindow().getDecorView(), GameActivity.getInstance());
					//closing the menu icons
					CommonMethods.closeMenuIcons(GameActivity.getAppContext(), chatDialog.getWindow().getDecorView());

					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 1);
					}
				}
			});

			//chat close button click handler
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (context != null) {
						MediaPlayerUtil.getInstance();
						MediaPlayerUtil.playButtonClickSound(context, 1);
					}
					// The close event is logged after dismissal; a logging failure does not keep
					// the panel open.
					chatDialog.dismiss();
					try {
						UserEventLog.getInstance().sendUserActionsToServer(context, "FTUE", "TableChatCloseBtn");
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				}
			});

			// Passing a Dialog with a window and an Activity context here is what makes the panel
			// visible.
			showFullScreenDialog(chatDialog, context, R.style.Custom_Widget_Dialog_Animation_Style);
		}
		catch(OutOfMemoryError error) {
			CommonMethods.displayStackTrace(error);
		}
		catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * Any non-empty value is put back into the input when the panel opens, and it is cleared after
	 * a successful send.
	 */
	String pendingText  = "";
	String nickName   = "";
	AppDataContainer dataContainer = AppDataContainer.getInstance();
	ChatHistoryAdapter chatAdapter;

	/*sends the typed message to the server, adds it to the chat history
	* and shows it in a popup for a few seconds*/
	private void sendMessage(EditText inputControl)
	{
		try {
			final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			MenuNode root = new MenuNode();

			// Trimming and then collapsing whitespace runs gives, e.g., "  hi   there " → "hi
			// there". Input that is empty or whitespace-only does nothing and leaves the panel
			// open.
			String trimmedText = inputControl.getText().toString().trim();

			String tempVar = trimmedText.replaceAll("\\s+", " ");
			if(tempVar != null && tempVar.length() > 0)
			{
				// If no command is built, nothing goes to the server, but the message is still
				// added to the local history and shown in the popup.
				String cmd = CommandBuilder.getInstance().chatTextMessage(tempVar);
				if(cmd != null)
					ConnectionManager.getInstance().sendMessage(cmd);

				inputControl.setText("");
				if(pendingText != null && pendingText.length() > 0) {
					pendingText = "";
				}

				//building the chat entry
				root.setDescription(tempVar);
				// Each history entry uses the message as its description and the sender's nickname
				// as its key.
				root.setKey(nickName);

				//adding the node to the list
				if (AppDataContainer.getInstance().tableChats != null) {
					AppDataContainer.getInstance().tableChats.add(root);
					// The node's children point at the shared list itself, so the adapter below
					// receives the full history including this message.
					root.setChildren(AppDataContainer.getInstance().tableChats);
				}

				//passing the updated messages list to the chat history adapter
				if (AppDataContainer.getInstance().getDynamicChatAdapter() != null) {
					AppDataContainer.getInstance().getDynamicChatAdapter().setMessages(root.getChildren());
				}

				try
				{
					//tracking custom chat sent count
					CommonMethods.createGoogleAnalyticsEvent(context, "Custom_chat_message_sent", "Custom_chat_message_sent"
							, "Custom_chat_message_sent", null);
				}
				catch (Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}

				try
				{
					// A no-argument Handler posts to the current thread's Looper, which is the UI
					// thread when this is called from the click or editor listeners.
					Handler handler = new Handler();
					final GameDialog popUp = new GameDialog.PopupBuilder(GameActivity.getInstance()).setAnchorView(GameActivity.getInstance().profileButton).setText("" + tempVar).setGravity(Gravity.TOP).setAnimated(false)
							.setTransparentOverlay(true).setDismissOnOutsideTouch(true).setDismissOnInsideTouch(false).setModal(true).setArrowDrawable(R.drawable.popover_arrow_up)
							.setBackgroundColor(GameActivity.getInstance().getResources().getColor(R.color.white)).setArrowColor(GameActivity.getInstance().getResources().getColor(R.color.white))
							.setTextColor(GameActivity.getInstance().getResources().getColor(R.color.gray_200)).build();
					popUp.show();
					//hiding the popup after a delay
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							popUp.dismiss();
						}
					}, 4000L);
				}
				catch (Exception e)
				{
					CommonMethods.displayStackTrace(e);
				}

				// Closes the panel after a successful send so the popup is visible.
				if(chatDialog!=null && chatDialog.isShowing())
					chatDialog.dismiss();
			}
		}
		catch(OutOfMemoryError error) {
			CommonMethods.displayStackTrace(error);
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}

	//show the dialog in full screen mode
	public static void showFullScreenDialog(final Dialog dialog, final Context context, int style){
		try {
			// The animation must be set before show() for the opening transition to use it.
			dialog.getWindow().getAttributes().windowAnimations = style;
			String hardwareType = context.getResources().getString(R.string.device_type);
			// The device_type string resource decides the path; on a tablet the dialog is shown
			// without any focus or system-bar handling.
			if (!hardwareType.equalsIgnoreCase("tablet")) {
				//Set the dialog to not focusable (makes navigation ignore us adding the window)
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}

			dialog.show();

			if (!hardwareType.equalsIgnoreCase("tablet")) {
				if (context != null) {
					// The context must be an Activity here; if it is not, the cast throws and the
					// exception is caught and logged below. The dialog copies the activity's flags
					// and adds hide-navigation and immersive.
					dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility() |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
				}
				// Focus is restored only after the dialog and its flags are applied, so the input
				// can still take the keyboard.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

				//hiding the system bars again whenever the status bar becomes visible
				dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							if (context != null) {
								// This adds LAYOUT_HIDE_NAVIGATION on top of the flags set at show
								// time, so the layout stays sized as if the navigation bar were
								// hidden.
								dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility() |
										View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
							}
						}
					}
				});
			}
		}
		catch (Exception e){
			CommonMethods.displayStackTrace(e);
		}
	}
}
