/*
 * Shows a grid of social-network friends so the player can send game requests, either as
 * private-table invitations or as referrals. The constructor calls setupView, which builds the
 * full-screen layout and wires the tabs and the invite button only when from is "gametable", then
 * leaves those controls unclickable. handle(from) is the MessageHandler callback; it re-enables
 * them, splits the shared friend list in AppDataContainer into installed and not-installed
 * friends, and fills the grid. It also attaches the item-click and search listeners. Selections
 * live in selectedIds for the active mode, with referSelectedIds, privateSelectedIds and the
 * container's invite list tracking per-mode and already-sent ids. sendInvites turns selectedIds
 * into a GameRequestDialog and, on success, reports the request to the server over the lobby
 * channel or the table connection before resetting the selection.
 */
package com.torranix.teenpatti.h.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods.AlphaKeyListner;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.facebook.model.FbFriend;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.invite.MessageHandler;
import com.torranix.teenpatti.invite.ShareManager;
import com.torranix.teenpatti.invite.ShareSender;
import com.torranix.teenpatti.invite.adapters.FriendsAdapter;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.social.socialactivity.FBActivity;
import com.torranix.teenpatti.sort.NameComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferFriendsDialog extends AppDialog implements MessageHandler
{
	/**
	 * Kept for click sounds, resources, the input-method service and for starting FBActivity from
	 * the referral tab.
	 */
	public Context context;
	/**
	 * True selects private-table mode: installed friends are shown, requests carry the TURN action
	 * and a "PT" data type. False selects referral mode with type "RE". handle("true") and the
	 * friends tab flip it.
	 */
	public boolean isPrivateTable = true;
	
	public GridView friendsGrid;	
	public EditText searchBox;
	public RelativeLayout searchContainer;
	public TextView tabFriends;
	public TextView tabReferral;
	public Button inviteButton;
	public TextView emptyMessageView;
	public ProgressBar progressBar;
	
	/**
	 * Ids chosen in the current mode and the exact recipient list handed to the game request; its
	 * size is held at or below maxInvites by the click handler. The ids come from
	 * FbFriend.getGender().
	 */
	ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Referral-mode selections; handle("true") copies them into selectedIds when it enters
	 * referral mode, and deselection removes ids from here as well.
	 */
	ArrayList<String> referSelectedIds = new ArrayList<String>();
	/**
	 * Private-mode selections; the friends tab restores them into selectedIds and also checks them
	 * to mark a friend as "sent".
	 */
	ArrayList<String> privateSelectedIds = new ArrayList<String>();
	/**
	 * Rebuilt from displayedFriends on every text change. While it is non-empty, grid positions
	 * outside the game table are looked up here instead of in the adapter's list.
	 */
	ArrayList<FbFriend> searchResults = new ArrayList<FbFriend>();
	/**
	 * The list backing the grid when no search is active: installed friends first in private mode,
	 * or only non-installed friends in referral mode.
	 */
	ArrayList<FbFriend> displayedFriends = new ArrayList<FbFriend>();
	/**
	 * Friends whose isInstalled() is true; the private-mode tab rebuilds displayedFriends from
	 * this list.
	 */
	ArrayList<FbFriend> onlineFriends = new ArrayList<>();
	/**
	 * Friends whose isInstalled() is false; referral mode shows only these.
	 */
	ArrayList<FbFriend> offlineFriends = new ArrayList<>();
	/**
	 * Selecting when selectedIds already holds 25 ids shows an error dialog and leaves the
	 * selection unchanged.
	 */
	int maxInvites = 25;
	
	AppDataContainer appData;
	ShareSender inviteManager;
	private ImageView closeButton;

	/**
	 * from picks the setup path: "gametable" builds the whole window, "true" only asks
	 * LobbyActivity to fetch friends, and any other value builds nothing.
	 */
	public ReferFriendsDialog(@NonNull Context context, String from,int style)
	{
		super(context);
		
		// keep reference
		this.context = context;

		this.appData = AppDataContainer.getInstance();

		// inviteManager comes from a freshly created ShareManager's getInstance(); setupView later
		// uses it to send the friend request.
		ShareManager shareManager = new ShareManager();
		this.inviteManager = shareManager.getInstance();
		
		// Runs in the constructor, so the views exist before handle looks them up through the
		// registered dialog.
		setupView(context, from);
	}
	
	/**
	 * Registers this dialog in AppDataContainer. handle and its listeners reach every view through
	 * appData.getReferFriendsDialog(), so this registration has to be in place before handle runs.
	 */
	@Override
	public void addDialog()
	{
		this.appData.setReferFriendsDialog(this);
	}
	
	
	/**
	 * Re-enables the three controls that setupView left unclickable, then rebuilds the grid from
	 * the shared friend list according to from.
	 */
	@Override
	public void handle(final String from)
	{
		if(inviteButton != null){
			inviteButton.setClickable(true);
		}
		if(tabFriends!=null){
			tabFriends.setClickable(true);
		}
		if (tabReferral!=null){
			tabReferral.setClickable(true);
		}
		
		
		
		// Sorts the shared list in place. Outside the game table, item clicks with no active
		// search index the list held by the grid's adapter by grid position.
		Collections.sort(appData.getFblist(),new NameComparator());
		if(appData.getFblist() != null
				&& appData.getFblist().size() != 0)
		{
			// A new empty list, so results from an earlier search cannot redirect item clicks to
			// stale positions.
			searchResults  = new ArrayList<FbFriend>();
			
			// Partitions the shared list by isInstalled() into the two per-mode lists.
			for(int i=0;i<appData.getFblist().size();i++)
			{
				if(appData.getFblist().get(i).isInstalled())
				{
					onlineFriends.add(appData.getFblist().get(i));
				}
				else
				{
					offlineFriends.add(appData.getFblist().get(i));
				}
			}
			// Each half is sorted by name, and installed friends are appended first. Example: Ann
			// (not installed) and Bob (installed) are displayed as Bob, Ann.
			Collections.sort(this.onlineFriends,new NameComparator());
			Collections.sort(this.offlineFriends,new NameComparator());
			this.displayedFriends = new ArrayList<FbFriend>();
			for(int i=0;i<this.onlineFriends.size();i++)
			{
				displayedFriends.add(onlineFriends.get(i));
			}
			for(int i=0;i<this.offlineFriends.size();i++)
			{
				displayedFriends.add(offlineFriends.get(i));
			}
			// A new FriendsAdapter is set each time the backing list changes, followed by
			// notifyDataSetChanged.
			appData.getReferFriendsDialog().friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
			FriendsAdapter adapter = 
				(FriendsAdapter) appData.getReferFriendsDialog().friendsGrid.getAdapter();
			adapter.notifyDataSetChanged();
			if(appData.getReferFriendsDialog().inviteButton != null)
			{
				appData.getReferFriendsDialog().inviteButton.setVisibility(View.VISIBLE);
				appData.getReferFriendsDialog().inviteButton.setClickable(true);
				appData.getReferFriendsDialog().inviteButton.setEnabled(true);
			}
			
			if(appData.getReferFriendsDialog()
					.searchBox != null)
			{
				appData.getReferFriendsDialog().searchBox.setVisibility(View.VISIBLE);
			}
			if(appData.getReferFriendsDialog().searchContainer != null)
			{
				appData.getReferFriendsDialog().searchContainer.setVisibility(View.VISIBLE);
			}

			if (appData.getReferFriendsDialog().emptyMessageView!=null){
				appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.GONE);
			}
			
			// Looks searchBox up again from the layout, then gives it black text, a 15-character
			// limit and the AlphaKeyListner key listener.
			appData.getReferFriendsDialog()
				.searchBox = (EditText)appData.getReferFriendsDialog().findViewById(R.id.editText1);
			
			appData.getReferFriendsDialog()
				.searchBox.setTextColor(appData.getReferFriendsDialog().context.getResources().getColor(R.color.black));
			appData.getReferFriendsDialog()
			.searchBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
			appData.getReferFriendsDialog()
			.searchBox.setKeyListener(new AlphaKeyListner());
			
			// At the game table, the grid is narrowed to installed friends only, and private mode
			// is kept.
			if ( "gametable".equalsIgnoreCase(from) ){
				appData.getReferFriendsDialog().isPrivateTable = true;

				displayedFriends.clear();
				for(int i=0;i<this.onlineFriends.size();i++)
				{
					displayedFriends.add(onlineFriends.get(i));
				}
				appData.getReferFriendsDialog().friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
				FriendsAdapter adapterFriend = (FriendsAdapter) appData.getReferFriendsDialog().friendsGrid.getAdapter();
				adapterFriend.notifyDataSetChanged();
			}
			
			// "true" switches to referral mode. The search is cleared, selectedIds is replaced by
			// the stored referral selections, and the grid shows only non-installed friends.
			if ( "true".equalsIgnoreCase(from) ){
				appData.getReferFriendsDialog().isPrivateTable = false;

				if(!appData.getReferFriendsDialog().isPrivateTable)
					{
						appData.getReferFriendsDialog().searchBox.setText("");
						appData.getReferFriendsDialog().isPrivateTable = false;
						displayedFriends.clear();
						selectedIds.clear();
						selectedIds.addAll(referSelectedIds);
						for(int i=0;i<this.offlineFriends.size();i++){
							displayedFriends.add(offlineFriends.get(i));
						}						
						appData.getReferFriendsDialog().friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
						FriendsAdapter adapterReferral = (FriendsAdapter) appData.getReferFriendsDialog()
								.friendsGrid.getAdapter();
						adapterReferral.notifyDataSetChanged();
					
						// True when displayedFriends is non-empty. Then the invite button is
						// shown; otherwise the no-friends message replaces it.
						if (!(displayedFriends!=null && displayedFriends.size() == 0)) {
							if (appData.getReferFriendsDialog().emptyMessageView != null) {
								appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.GONE);
							}
							if(appData.getReferFriendsDialog().inviteButton != null)
							{
								appData.getReferFriendsDialog().inviteButton.setVisibility(View.VISIBLE);
							}
						} else {
							if (appData.getReferFriendsDialog().emptyMessageView!=null){
								appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.VISIBLE);
								appData.getReferFriendsDialog().emptyMessageView.setText(R.string.no_fb_friends_message_using_game);
							}
							if (appData.getReferFriendsDialog().inviteButton!=null){
								appData.getReferFriendsDialog().inviteButton.setVisibility(View.GONE);
							}
						}
					}
						// Replaces the click listener on the invite button so it calls sendInvites
						// with the current isPrivateTable and plays no click sound.
						appData.getReferFriendsDialog().inviteButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {					
								sendInvites(arg0,isPrivateTable,"");					
							}
						});
						
			}
			
			
		}
		
		else
		{	if (appData.getReferFriendsDialog().emptyMessageView!=null){
			// The shared list is empty: the no-friends message is shown, and the invite button and
			// the search field are hidden.
			appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.VISIBLE);
				AppDataContainer.getInstance().getReferFriendsDialog()
						.emptyMessageView.setText(R.string.no_fb_friends_message_using_game);
			}
			if (AppDataContainer.getInstance().getReferFriendsDialog().inviteButton!=null){

				AppDataContainer.getInstance().getReferFriendsDialog().inviteButton.setVisibility(View.GONE);
			}
			if (appData.getReferFriendsDialog().searchBox!=null){
				appData.getReferFriendsDialog().searchBox.setVisibility(View.GONE);
			}
			if (appData.getReferFriendsDialog().searchContainer!=null){
				appData.getReferFriendsDialog().searchContainer.setVisibility(View.GONE);
			}
				
		}
		// Toggles one friend per tap and updates the checkbox image of the tapped cell directly,
		// without rebinding the adapter. Which list pos indexes depends on from, the mode and any
		// active search.
		appData.getReferFriendsDialog().friendsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				if(appData.getReferFriendsDialog().context != null) {
					MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
				}
				ImageView check = (ImageView) view.findViewById(R.id.checkbox);
				// visibleFriended is the list held by the grid's current adapter, which is either
				// displayedFriends or searchResults after a search.
				ListAdapter gridAdapter = appData.getReferFriendsDialog().friendsGrid.getAdapter();
				ArrayList<FbFriend> visibleFriended = null;
				if (gridAdapter!=null
						&& gridAdapter instanceof FriendsAdapter){

					visibleFriended = ((FriendsAdapter) gridAdapter).getFriends();
				}
				// At the game table, the first inner branch handles private mode and the second
				// handles referral mode.
				if ("gametable".equalsIgnoreCase(from)) {
					if(visibleFriended.size() > 0 ) {
						if(appData.getReferFriendsDialog().isPrivateTable){
							// In private mode, a friend already marked "sent" cannot be toggled.
							if ("sent".equalsIgnoreCase(visibleFriended.get(pos).getSelectionState())){
								return;
							}
							// Deselection removes every matching id from the container's invite
							// list. The index-- keeps the loop on the same slot after a removal.
							// Example: with [a, A, b] and friendId "a", slot 0 is removed twice
							// (a, then A), and b is kept.
							if ("selected".equalsIgnoreCase(visibleFriended.get(pos).getSelectionState())) {
								check.setImageResource(R.drawable.ic_checkbox_off);
								visibleFriended.get(pos).setSelectionState("unselected");
								selectedIds.remove(visibleFriended.get(pos).getGender());
								String friendId = visibleFriended.get(pos).getGender();
								for(int index=0;index<appData.getInvitelist().size();index++){
									if(friendId.equalsIgnoreCase(appData.getInvitelist().get(index))){
										appData.getInvitelist().remove(index--);
									}
								}
							} else {
								// Adds the id to selectedIds and to the shared invite list, then
								// marks the friend "selected".
								if(selectedIds.size() < maxInvites)
								{
									selectedIds.add(visibleFriended.get(pos).getGender());
									appData.getInvitelist().add(visibleFriended.get(pos).getGender());
									visibleFriended.get(pos).setSelectionState("selected");
									check.setImageResource(R.drawable.ic_check);
								}
								else
								{
									if (appData.getReferFriendsDialog().context != null) {
										// The limit message is shown on FBActivity's instance, and
										// only when the registered dialog's context is non-null.
										AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
												FBActivity.getInstance().getResources().getString(R.string.max_friends_invite_message)));
									}
								}
							}
						}else {
							// Referral mode at the table has no "sent" check and records ids in
							// referSelectedIds instead of the invite list.
							if ("selected".equalsIgnoreCase(visibleFriended.get(pos).getSelectionState())) {
								check.setImageResource(R.drawable.ic_checkbox_off);
								visibleFriended.get(pos).setSelectionState("unselected");
								selectedIds.remove(visibleFriended.get(pos).getGender());
								String friendId = visibleFriended.get(pos).getGender();
								for(int index=0;index<referSelectedIds.size();index++){
									if(friendId.equalsIgnoreCase(referSelectedIds.get(index))){
										referSelectedIds.remove(index);
									}
								}
							} else {
								if(selectedIds.size() < maxInvites)
								{
									selectedIds.add(visibleFriended.get(pos).getGender());
									referSelectedIds.add(visibleFriended.get(pos).getGender());
									visibleFriended.get(pos).setSelectionState("selected");
									check.setImageResource(R.drawable.ic_check);
								}
								else
								{
									if (appData.getReferFriendsDialog().context != null) {
										AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
												FBActivity.getInstance().getResources().getString(R.string.no_more_invite_allowed)));
									}
								}
							}
						}
					}

				} else {
					// Outside the game table, pos refers to searchResults once a search has
					// matched anything, and otherwise to the list held by the grid's adapter.
					if (searchResults.size() > 0) {
						// The FbFriend objects in searchResults are the same ones held by
						// displayedFriends, so a selection state set here persists after the
						// search is cleared.
						if ("selected".equalsIgnoreCase(searchResults.get(pos).getSelectionState())) {
							check.setImageResource(R.drawable.ic_checkbox_off);
							searchResults.get(pos).setSelectionState("unselected");
							selectedIds.remove(searchResults.get(pos).getGender());
							String friendId = searchResults.get(pos).getGender();
							for(int index=0;index<referSelectedIds.size();index++){
								if(friendId.equalsIgnoreCase(referSelectedIds.get(index))){
									referSelectedIds.remove(index);
								}
							}
						} else {
							if(selectedIds.size() < maxInvites)
							{
								selectedIds.add(searchResults.get(pos).getGender());
								referSelectedIds.add(searchResults.get(pos).getGender());
								searchResults.get(pos).setSelectionState("selected");
								check.setImageResource(R.drawable.ic_check);
							}
							else
							{
								// In this path the limit message is shown without checking
								// context.
								AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
										FBActivity.getInstance().getResources().getString(R.string.no_more_invite_allowed)));
							}
						}
					} else {
						// With no search results, pos indexes the adapter's list, as at the game
						// table.
						if ("selected".equalsIgnoreCase(visibleFriended.get(pos).getSelectionState())) {
							check.setImageResource(R.drawable.ic_checkbox_off);
							visibleFriended.get(pos).setSelectionState("unselected");
							selectedIds.remove(visibleFriended.get(pos).getGender());
							String friendId = visibleFriended.get(pos).getGender();

							for(int index=0;index<referSelectedIds.size();index++){
								if(friendId.equalsIgnoreCase(referSelectedIds.get(index))){
									referSelectedIds.remove(index);
								}
							}
						} else {
							if(selectedIds.size() < maxInvites)
							{
								selectedIds.add(visibleFriended.get(pos).getGender());
								referSelectedIds.add(visibleFriended.get(pos).getGender());
								visibleFriended.get(pos).setSelectionState("selected");
								check.setImageResource(R.drawable.ic_check);
							}
							else
							{
								AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
										FBActivity.getInstance().getResources().getString(R.string.no_more_invite_allowed)));
							}
						}

					}
				}

			}

		});
		// Filters displayedFriends, so a search covers only the current mode. Matching is a
		// case-insensitive substring test on the trimmed text. Example: "  an" becomes "an", which
		// matches Ann and Dan. Empty text matches everyone, so searchResults becomes a copy of
		// displayedFriends in the same order.
		appData.getReferFriendsDialog().searchBox
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int arg1,
											  int arg2, int arg3) {
						String typedValue = appData.getReferFriendsDialog()
								.searchBox.getText().toString();
						typedValue = typedValue.toLowerCase();

						searchResults.clear();


						for (int i = 0; i < displayedFriends.size(); i++) {
							if (displayedFriends.get(i).getName()
									.toLowerCase()
									.contains(typedValue.trim().toLowerCase())) {
								appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.GONE);
								searchResults.add(displayedFriends.get(i));


							}
						}
						// No match shows the no-user-found message; any match hides it.
						if (searchResults.size() > 0) {
							if (appData.getReferFriendsDialog().emptyMessageView != null) {
								appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.GONE);
							}
						} else {
							if (appData.getReferFriendsDialog().emptyMessageView != null) {
								appData.getReferFriendsDialog().emptyMessageView.setVisibility(View.VISIBLE);
								appData.getReferFriendsDialog().emptyMessageView.setText(R.string.no_user_found_message);

							}
						}
						// From here on the grid shows searchResults, and item clicks index the
						// same list.
						appData.getReferFriendsDialog().friendsGrid.setAdapter(new FriendsAdapter(searchResults));

						FriendsAdapter adapter = (FriendsAdapter) appData.getReferFriendsDialog()
								.friendsGrid.getAdapter();
						adapter.notifyDataSetChanged();

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

	}

	/**
	 * Clears the registration made by addDialog; after this, appData.getReferFriendsDialog()
	 * returns null to handle and to the listeners.
	 */
	@Override
	public void removeDialog()
	{
		this.appData.setReferFriendsDialog(null);
	}
	
	/**
	 * Only "gametable" builds the window and the listeners. "true" starts a friend fetch through
	 * LobbyActivity and leaves every view field null.
	 */
	private void setupView(final Context context, final String from)
	{
		if ( "true".equalsIgnoreCase(from) ){
			LobbyActivity.getInstance().fetchFacebookFriends();

		} else if ( "gametable".equalsIgnoreCase(from) ){
			// Android requires window features to be requested before setContentView is called.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.friends_dialog_layout);


			// Stretches the dialog window over the whole screen and centres it.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			getWindow().setGravity(Gravity.CENTER);

			// keep the soft keyboard hidden when the dialog opens
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			// disable the ability of dialog to dismiss when user touches on side
			setCanceledOnTouchOutside(false);
			// Together with the previous call, neither an outside touch nor the back key dismisses
			// the dialog; the close button is the exit.
			setCancelable(false);

			LinearLayout contentLayout = (LinearLayout) findViewById(R.id.fbfriendslistLayout);
			emptyMessageView = (TextView) findViewById(R.id.noUsersdata);

			// The empty-list message is drawn in white.
			emptyMessageView.setTextColor(Color.WHITE);

			friendsGrid = (GridView) findViewById(R.id.fbPlayersGrid);
			progressBar = (ProgressBar) findViewById(R.id.progressBar1);


			searchBox = (EditText) findViewById(R.id.editText1);
			searchContainer = (RelativeLayout) findViewById(R.id.searchContainer);
			searchContainer.setVisibility(View.VISIBLE);
			closeButton = (ImageView) findViewById(R.id.closeButton);
			Button searchbtn = findViewById(R.id.sbtn);


			// Screen width is measured against LobbyActivity's menu layout and drives all of the
			// sizes below.
			final int[] screenSize = CommonMethods.getScreenWidthAndHeight(context, LobbyActivity.getInstance().getMenuLayout());
			Handler handler = new Handler();

			// Runs after a 10 ms delay. The margins read searchContainer.getHeight(), which is 0
			// until layout has happened.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					// Widths are truncated by the int casts. Example: width 1920 gives content
					// 998, search container 576, search box 449 and button 71. A container height
					// of 60 gives box margins of 10 and button margins of 3.
					parms.width = (int) ((screenSize[0] * 0.52f));

					contentLayout.setLayoutParams(parms);

					RelativeLayout.LayoutParams searchParms = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
					searchParms.width = (int) ((screenSize[0] * 0.3f));
					searchContainer.setLayoutParams(searchParms);
					RelativeLayout.LayoutParams searcBoxhParms = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
					searcBoxhParms.width = (int) ((searchParms.width * 0.78f));
					searcBoxhParms.topMargin = (int) ((searchContainer.getHeight() * 0.18f));
					searcBoxhParms.bottomMargin = (int) ((searchContainer.getHeight() * 0.18f));
					searchBox.setLayoutParams(searcBoxhParms);
					RelativeLayout.LayoutParams searcbtnhParms = (RelativeLayout.LayoutParams) searchbtn.getLayoutParams();
					searcbtnhParms.width = (int) ((searcBoxhParms.width * 0.16f));
					searcbtnhParms.topMargin = (int) ((searchContainer.getHeight() * 0.06f));
					searcbtnhParms.bottomMargin = (int) ((searchContainer.getHeight() * 0.06f));
					searcbtnhParms.rightMargin = (int) ((searchContainer.getHeight() * 0.06f));
					searchbtn.setLayoutParams(searcbtnhParms);

					searchBox.setBackgroundResource(R.drawable.search_bg);
					searchbtn.setBackgroundResource(R.drawable.search_btn);
				}
			}, 10);

			// Only the search action hides the soft keyboard and reports the event as handled;
			// other actions return false to the default handling.
			searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						handled = true;
					}
					return handled;
				}
			});

			// Closing plays the click sound, empties both per-mode selection lists, the shared
			// friend list in AppDataContainer and displayedFriends, then dismisses and finishes
			// the current FBActivity.
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(context != null) {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					}
					if(referSelectedIds != null)
						referSelectedIds.clear();
					if(privateSelectedIds != null)
						privateSelectedIds.clear();
					if(appData.getFblist() != null)
						appData.getFblist().clear();
					if(displayedFriends != null)
						displayedFriends.clear();
					dismiss();
					if(FBActivity.currentActivity != null) {
						FBActivity.currentActivity.finish();
					}
				}
			});

			applyImmersiveModeAndShowDialog(this, context);

			// The request goes out before the tabs and the invite button are wired; those stay
			// unclickable until handle re-enables them.
			inviteManager.send(from, "yes");
			tabFriends = (TextView) findViewById(R.id.inviteFriends);
			tabReferral = (TextView) findViewById(R.id.referFriends);
			inviteButton = (Button) findViewById(R.id.inviteButton);
			tabFriends.setVisibility(View.VISIBLE);
			tabReferral.setVisibility(View.VISIBLE);
			tabFriends.setTextAppearance(context, R.style.FriendsBackgroundButton);
			tabReferral.setTextAppearance(context, R.style.ReferralBackgroundButton);
			// The friends tab acts only when leaving referral mode. It clears the search, restores
			// private selections and rebuilds the grid from installed friends. Each friend is set
			// "selected" if in selectedIds, otherwise "sent" if in the registered dialog's
			// privateSelectedIds, otherwise "unselected".
			tabFriends.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(context != null) {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					}
					if(context != null) {
						inviteButton.setText(context.getResources().getString(R.string.invite_button_text));

					}
					tabFriends.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.settings_btn_tapped));
					tabReferral.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.inbox_btn));

					tabFriends.setTextAppearance(context, R.style.FriendsBackgroundButton);
					tabReferral.setTextAppearance(context, R.style.ReferralBackgroundButton);

					if(! isPrivateTable)
					{
						searchBox.setText("");
						isPrivateTable = true;
						displayedFriends.clear();
						selectedIds.clear();
						selectedIds.addAll(privateSelectedIds);
						for(int i=0;i<onlineFriends.size();i++)
						{
							FbFriend  fr = onlineFriends.get(i);

								if(selectedIds.contains(fr.getGender()))
								{
									fr.setSelectionState("selected");
								}
								else
								{
									if (appData.getReferFriendsDialog().privateSelectedIds.contains(
											fr.getGender()))
									{
										fr.setSelectionState("sent");
									}
									else
									{
										fr.setSelectionState("unselected");
									}
								}

							displayedFriends.add(fr);
						}
						friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
						FriendsAdapter adapterReferral = (FriendsAdapter) friendsGrid
								.getAdapter();
						adapterReferral.notifyDataSetChanged();

						// An empty installed list hides the search and invite controls and shows
						// the no-friends message; a non-empty list reverses that.
						if (displayedFriends!=null && displayedFriends.size() == 0) {
							if (emptyMessageView!=null){
								emptyMessageView.setVisibility(View.VISIBLE);
								emptyMessageView.setText(R.string.no_fb_friends_message_using_game);
							}
							if (searchContainer!=null){
								searchContainer.setVisibility(View.GONE);
							}
							if (inviteButton!=null){
								inviteButton.setVisibility(View.GONE);
							}
						} else {
							if (emptyMessageView!=null){
								emptyMessageView.setVisibility(View.GONE);
							}
							if (searchContainer!=null){
								searchContainer.setVisibility(View.VISIBLE);
							}
							if (inviteButton!=null){
								inviteButton.setVisibility(View.VISIBLE);
							}
						}
					}

				}
			});
			// The referral tab restyles both tabs, then dismisses the registered dialog, finishes
			// FBActivity.instance and starts a new FBActivity with extras refer="true" and
			// referFrom=from. Referral mode is therefore opened in a new activity, not switched in
			// place.
			tabReferral.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(context != null) {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					}

					tabFriends.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.settings_btn));
					tabReferral.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.inbox_btn_tapped));

					tabFriends.setTextAppearance(context, R.style.ReferralBackgroundButton);
					tabReferral.setTextAppearance(context, R.style.FriendsBackgroundButton);

					if(context != null) {
						inviteButton.setText(context.getResources().getString(R.string.referral_button_text));
					}

					if(appData.getReferFriendsDialog() != null) {
						appData.getReferFriendsDialog().dismiss();
					}
					if(FBActivity.instance != null) {
						FBActivity.instance.finish();
					}
					Intent intent = new Intent(context,FBActivity.class);
					intent.putExtra("refer", "true");
					intent.putExtra("referFrom",from);
					context.startActivity(intent);
				}
			});
			// Plays the click sound, then sends using the isPrivateTable value current at click
			// time.
			inviteButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(context != null) {
						MediaPlayerUtil.getInstance().playButtonClickSound(context, 1);
					}
					sendInvites(v,isPrivateTable,"");
				}
			});
			
			// Stays disabled until handle runs, so no tab switch or send can act on an empty grid.
			tabFriends.setClickable(false);
			tabReferral.setClickable(false);
			inviteButton.setClickable(false); 
			// The per-mode selection lists start empty for this dialog.
			referSelectedIds = new ArrayList<String>();
			privateSelectedIds = new ArrayList<String>();
		}
	}

	/**
	 * Sends a game request to every id in selectedIds. With no selection, an error dialog is
	 * shown. With an empty shared friend list, it returns without any message.
	 */
	private void sendInvites(View v, boolean isPrivateTable,String action)
	{
		if(selectedIds.size() > 0)
		{
			if(appData.getFblist() == null ||
					appData.getFblist().size() == 0)
			{
				return;
			}

			Bundle params = new Bundle();
			String str = "";
			for(int i = 0; i < selectedIds.size();i++){
				str = str + selectedIds.get(i) + ", ";
			}
			params.putString("to", str + selectedIds.get(selectedIds.size()-1));
			// Private mode sends the table message with action type "turn"; referral mode sends
			// the referral message. Only the message is later copied into the request content.
			if(isPrivateTable)
			{
				params.putString("message",
						"Waiting for you on Private Table, Come let's play and have fun.");
				params.putString("action_type",
						"turn");
			}else{
				params.putString("message",
						"Come on, Let's play together on Rummy King - World's best rummy app.");
			}
			// The timestamp uses the device's local time in the pattern day-month-year, 24-hour
			// clock, and is stored with a type code of "PT" for private mode or "RE" for referral.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.HOUR, 0);
			String receivedTime = sdf.format(c.getTime());
			JSONObject jsonO = new JSONObject();
			try {
				if(isPrivateTable) {
					jsonO.put("type", "PT");
					jsonO.put("datetime", receivedTime);
					params.putString("data",
							jsonO.toString());
				}else{
					jsonO.put("type", "RE");
					jsonO.put("datetime", receivedTime);
					params.putString("data",
							jsonO.toString());
				}
			} catch (JSONException e) {
				CommonMethods.displayStackTrace(e);
			}
			// The dialog is attached to FBActivity.currentActivity. Results arrive through the
			// callback manager stored in AppDataContainer.
			final FacebookDialogBase<GameRequestContent, GameRequestDialog.Result>
					requestDialog = new GameRequestDialog(
					FBActivity.currentActivity);

			requestDialog.registerCallback(
					AppDataContainer.getInstance().getFBActivityCallBackManager(),
					new FacebookCallback<GameRequestDialog.Result>() {
						@Override
						public void onSuccess(GameRequestDialog.Result result)
						{
							// requestId is null when no request was created; the recipients list
							// is forwarded to the server as is.
							String requestId = result.getRequestId();
							ArrayList<String> invitation_tos = (ArrayList<String>) result.getRequestRecipients();
							String playerCode = AppPrefsUtils.getInstance(context).getUserCode();
							// An empty, null or "null" table id is treated as the lobby. The
							// referral is reported through LobbyMessageSender, and only when
							// MainActivity has a channel.
							if ("".equals(GameDataContainer.getInstance().getTableID()) ||
									(GameDataContainer.getInstance().getTableID() == null || "null".equals(GameDataContainer.getInstance().getTableID()))){
								CommonMethods.createGoogleAnalyticsEvent(context, "FBReferralInvitation", "RE_Facebook","RE_FromLobby",null);
								String inviteMessage = ServerMessageBuilder.getInstance().buildSocialInvite(playerCode,requestId,invitation_tos);
								if(MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null){
									LobbyMessageSender.sendMessage(inviteMessage, MainActivity.getInstance().getChannelFuture());
								}
								// After a successful send from the lobby, every friend in the
								// shared list is reset to "unselected", the grid is rebound to
								// that list and a success dialog is shown; a null requestId shows
								// the cancel message instead.
								if (requestId!=null){
									selectedIds = new ArrayList<String>();
									for(int j=0;j<appData.getFblist().size();j++){
										appData.getFblist().get(j).setSelectionState("unselected");
									}
									referSelectedIds = new ArrayList<String>();
									searchBox.setText("");
									friendsGrid.setAdapter(new FriendsAdapter(appData.getFblist()));
									FriendsAdapter adapterReferral = (FriendsAdapter) friendsGrid
											.getAdapter();
									adapterReferral.notifyDataSetChanged();
									AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
											1, FBActivity.getInstance().getResources()
											.getString(R.string.social_invite_success_message)));
								} else {
									AppDataContainer.getInstance()
											.setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
													1,
													FBActivity.getInstance()
															.getResources().getString(
															R.string.social_invite_canceled_message)));
								}
							}else {
									// At a table in private mode, the invite carries the table id
									// and the game id and goes through ConnectionManager.
									if (isPrivateTable) {
										CommonMethods.createGoogleAnalyticsEvent(context,"FBPrivateTableInvitation","PT_Facebook","PT_FromTable",null);
										String inviteMessage = CommandBuilder.getInstance().
												inviteToTableListMessage(GameDataContainer.getInstance().getTableID(),
														GameDataContainer.getInstance().getGameID(), requestId,invitation_tos);
										ConnectionManager.getInstance().sendMessage(inviteMessage);
										// Each sent id found in the shared list is appended to the
										// invite list, and displayed friends whose id is in that
										// list become "sent", which blocks re-selection in the
										// click handler. Example: sending to b with invite list
										// [a] gives [a, b], so both a and b show as sent.
										if (requestId != null) {
											for (int z = 0; z < selectedIds.size(); z++) {
												for (int y = 0; y < appData.getFblist().size(); y++) {
													if (selectedIds.get(z).equals(appData.getFblist().get(y).getGender())) {
														appData.getInvitelist().add(appData.getFblist().get(y).getGender());
													}
												}
											}
											selectedIds = new ArrayList<String>();
											if (searchBox != null) {
												searchBox.setText("");
											}
											for (int i = 0; i < displayedFriends.size(); i++) {
												displayedFriends.get(i).setSelectionState("unselected");
												for (int z = 0; z < appData.getInvitelist().size(); z++) {
													if (appData.getInvitelist().get(z).equalsIgnoreCase(displayedFriends.get(i).getGender())) {
														displayedFriends.get(i).setSelectionState("sent");
													}
												}

											}
											friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
											if (isPrivateTable) {
												privateSelectedIds.clear();
											} else {
												referSelectedIds.clear();
											}
											AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
													1, FBActivity.getInstance().getResources()
													.getString(R.string.private_table_social_invite_success_message)));
										} else {
											AppDataContainer.getInstance()
													.setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
															1,
															FBActivity.getInstance()
																	.getResources().getString(
																	R.string.private_table_social_invite_canceled_message)));
										}

									} else {
										// A referral sent from a table is reported through the
										// lobby channel, like the lobby path, but the grid is
										// refreshed from displayedFriends with the sent states
										// applied.
										CommonMethods.createGoogleAnalyticsEvent(context, "FBReferralInvitation_Table","RE_Facebook","RE_FromTable",null);
										String inviteMessage = ServerMessageBuilder.getInstance().buildSocialInvite(playerCode,requestId,invitation_tos);
										if (MainActivity.getInstance() != null && MainActivity.getInstance().getChannelFuture() != null) {
											LobbyMessageSender.sendMessage(inviteMessage, MainActivity.getInstance().getChannelFuture());
										}
										if (requestId != null) {
											selectedIds = new ArrayList<String>();
											if (searchBox != null) {
												searchBox.setText("");
											}
											for (int i = 0; i < displayedFriends.size(); i++) {
												displayedFriends.get(i).setSelectionState("unselected");
												for (int z = 0; z < appData.getInvitelist().size(); z++) {
													if (appData.getInvitelist().get(z).equalsIgnoreCase(displayedFriends.get(i).getGender())) {
														displayedFriends.get(i).setSelectionState("sent");
													}
												}

											}
											friendsGrid.setAdapter(new FriendsAdapter(displayedFriends));
											referSelectedIds.clear();
											AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
													1, FBActivity.getInstance().getResources()
													.getString(R.string.social_invite_success_message)));
										} else {
											AppDataContainer.getInstance()
													.setErrrorDialog(new CommonDialog(FBActivity.getInstance(),
															1,
															FBActivity.getInstance()
																	.getResources().getString(
																	R.string.social_invite_canceled_message)));
										}


									}
							}
						}

						// An error shows no dialog and leaves the selection unchanged.
						@Override
						public void onError(FacebookException error) {
						}

						// Cancelling shows the private-table or the referral cancel message
						// according to the mode captured at send time.
						@Override
						public void onCancel() {
							if (isPrivateTable){
								AppDataContainer.getInstance()
										.setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
												FBActivity.getInstance().getResources().getString(R.string.private_table_social_invite_canceled_message)));
							} else {
								AppDataContainer.getInstance()
										.setErrrorDialog(new CommonDialog(FBActivity.getInstance(), 1,
												FBActivity.getInstance().getResources().getString(R.string.social_invite_canceled_message)));
							}
						}
					});
			AppDataContainer.getInstance().getFblist().get(0).getGender();

			// Recipients are the selectedIds list itself. The TURN action type is set only in
			// private mode; referral requests pass null.
			final GameRequestContent gameRequestContent = new GameRequestContent.Builder()
					.setRecipients(selectedIds)
					.setMessage(params.getString("message"))
					.setActionType(isPrivateTable ? GameRequestContent.ActionType.TURN : null).build();
			requestDialog.show(gameRequestContent);

		}
		else
		{
			// Nothing selected: the prompt is shown with the dialog's context, while the text is
			// read from FBActivity's resources.
			AppDataContainer.getInstance().setErrrorDialog(new CommonDialog(context,
				1, FBActivity.getInstance()
					.getResources().getString(R.string.no_friend_select)));
		}
		
	}
}
