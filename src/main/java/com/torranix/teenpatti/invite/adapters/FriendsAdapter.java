/*
 * Grid adapter for a list of Facebook friends that builds each cell from a freshly inflated
 * layout. When FBActivity has a non-empty table id, cells use a layout with a profile frame, a
 * checkbox driven by install status and selection state, and shading in blocks of two. Otherwise
 * an invite layout is used, and its checkbox follows the friend's selection state. Profile
 * pictures load through ImageLoader with a progress bar. The adapter reads FBActivity's singleton
 * for context, the table id and the current activity.
 */
package com.torranix.teenpatti.invite.adapters;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torranix.teenpatti.R;

import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.facebook.model.FbFriend;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsAdapter extends BaseAdapter {
	ArrayList<FbFriend> friends=new ArrayList<FbFriend>();
	LayoutInflater inflater=null;
	ImageLoader imageLoader;
	String currentName;
	/**
	 * Maps a position to a state string. The constructor seeds it with unselected for as many
	 * positions as FBActivity.selectedFriends has entries, which need not match the friend count.
	 */
	final HashMap<Integer,String> selectionStates=new HashMap<Integer,String>();
	
	public FriendsAdapter(ArrayList<FbFriend> friendList) {
		friends = friendList;
		// Both the inflater and the image loader are bound to FBActivity's instance, so that
		// instance must exist before this adapter is built.
		inflater = LayoutInflater.from(FBActivity.getInstance());
		imageLoader = new ImageLoader(FBActivity.getInstance());
		for(int i=0; i<FBActivity.getInstance().selectedFriends.size(); i++){
			selectionStates.put(i, "unselected");
		}
	}
	
	public ArrayList<FbFriend> getFriends(){
		return friends;
	}
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; every call inflates a new view.
		View vi=null;
			// A null or empty tableId sends the call to the invite branch below.
			if(FBActivity.getInstance().tableId != null && !"".equals(FBActivity.getInstance().tableId)){	
				vi = inflater.inflate(R.layout.friends_grid_item, null);
				ProgressBar progess = (ProgressBar) vi.findViewById(R.id.progess);
				ImageView ig = (ImageView) vi.findViewById(R.id.ig);
				TextView txt = (TextView) vi.findViewById(R.id.txt);
				ImageView checkBox = (ImageView) vi.findViewById(R.id.checkbox);
				ImageView frame = (ImageView) vi.findViewById(R.id.frame);
				
				// An empty id hides the picture instead of loading it. Otherwise the id and the
				// progress bar are stored as tags on the image view before loading starts, and the
				// frame border is set.
				if(!"".equals(friends.get(position).getId())){
					ig.setTag(friends.get(position).getId());
					ig.setTag(ig.getId(), progess);
					imageLoader.loadWithProgress(friends.get(position).getId(), FBActivity.getInstance().currentActivity, ig, progess);
					frame.setBackgroundResource(R.drawable.lb_profile_pic_border);
				}else{
					ig.setVisibility(View.GONE);
				}
				
				currentName = friends.get(position).getName();
				if(currentName!=null){
				    // The name is parsed as HTML and turned back into a plain string, so entities
				    // such as &amp; show as their characters and any styling is dropped.
				    txt.setText(""+ Html.fromHtml(currentName));
				    txt.setTextColor(Color.WHITE);
				  }else{	
					  txt.setText("");
				}
				String state = friends.get(position).getSelectionState();
				boolean isInstalled = friends.get(position).isInstalled();
				// For installed friends, both selected and sent show a checked box; for the rest,
				// only selected does. States match ignoring case, and anything else, including
				// null, shows an unchecked box.
				if(isInstalled){
					if("selected".equalsIgnoreCase(state)){
						checkBox.setImageResource(R.drawable.lobby_check_box);
					} else if("sent".equalsIgnoreCase(state)){
						checkBox.setImageResource(R.drawable.lobby_check_box);
					} else {
						checkBox.setImageResource(R.drawable.lobby_uncheck_box);
					}
				} 
				else {
					if("selected".equalsIgnoreCase(state)){
						checkBox.setImageResource(R.drawable.lobby_check_box);
					} else {
						checkBox.setImageResource(R.drawable.lobby_uncheck_box);
					}
				}
				
				vi.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
				
				// Shading repeats every four positions: positions 0 and 1 are light, 2 and 3 are
				// dark. For example, position 6 gives mod 2, which is dark.
				int mod = position%4;
				if(mod == 0 || mod == 1){
					vi.setBackgroundColor(Color.parseColor("#11000000"));
				} else if(mod == 2 || mod == 3){
					vi.setBackgroundColor(Color.parseColor("#55000000"));
				}
				return vi;
		} 
		else {
				// Each cell built in the invite branch sets FBActivity.ready to true.
				FBActivity.getInstance().ready = true;
				vi = inflater.inflate(R.layout.friends_grid_item_invite, null);
				ProgressBar progess = (ProgressBar) vi.findViewById(R.id.progess);
				ImageView ig = (ImageView) vi.findViewById(R.id.ig);
				TextView txt = (TextView) vi.findViewById(R.id.txt);
				ImageView checkBox = (ImageView) vi.findViewById(R.id.checkbox);
				
				if(!"".equals(friends.get(position).getId())){
					ig.setTag(friends.get(position).getId());
					ig.setTag(ig.getId(), progess);
					imageLoader.loadWithProgress(friends.get(position).getId(), FBActivity.getInstance().currentActivity, ig, progess);
				}else{
					ig.setVisibility(View.GONE);
				}
				
				currentName = friends.get(position).getName();
				if(currentName!=null){
				    txt.setText(""+Html.fromHtml(currentName));
				     txt.setTextColor(Color.WHITE);
				  }else{	
					  txt.setText("");
				}
				if(selectionStates!=null && selectionStates.size()>0 && "selected".equals(selectionStates.get(position)) ){
					checkBox.setImageResource(R.drawable.lobby_check_box);
				} else {
					checkBox.setImageResource(R.drawable.lobby_uncheck_box);
				}
				// Here only unselected, in any case, shows an unchecked box. Any other state,
				// including null, shows a checked one, which is the reverse of the default in the
				// table branch.
				if("unselected".equalsIgnoreCase(friends.get(position).getSelectionState())){
					checkBox.setImageResource(R.drawable.lobby_uncheck_box);
				} else {
					checkBox.setImageResource(R.drawable.lobby_check_box);
				}
				
				vi.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			}
		// The table branch returns early, so this return is reached only from the invite branch.
		return vi;
	}

}
