/*
 * List adapter for table chat history. Each row is inflated fresh and shaded by even or odd
 * position. A row shows either the current user's message followed by a highlighted You, or
 * another sender's name, cut to 12 characters, before the message. setMessages swaps the backing
 * list and scrolls to the last row, using the count of the adapter held in AppDataContainer.
 */
package com.torranix.teenpatti.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.game.entities.MenuNode;

import java.util.ArrayList;

public class ChatHistoryAdapter extends BaseAdapter
{
		
		private Context context;
		private ArrayList<MenuNode> messages;
		private String currentUserName;
		private ListView listView;
		
		private LayoutInflater inflater;   
		
		public ChatHistoryAdapter (Context context, ArrayList<MenuNode> messages, String currentUser, ListView l)
		{
			this.context = context;
			this.messages = messages;
			this.currentUserName = currentUser;
			this.listView=l;
			inflater = LayoutInflater.from(context);
			if(messages!=null){
				if(AppDataContainer.getInstance().getDynamicChatAdapter()!=null){
				notifyDataSetChanged();
				}
			}
		    
		}

		public void setMessages(ArrayList<MenuNode> messages2){
			messages = messages2;
			notifyDataSetChanged();
			// The scroll target comes from the adapter registered in AppDataContainer, not from
			// this instance, so that adapter must be set before this call. For example, a count of
			// 5 scrolls to row 4.
			if(AppDataContainer.getInstance().getDynamicChatAdapter().getCount()!=0){
			listView.smoothScrollToPosition(AppDataContainer.getInstance().getDynamicChatAdapter().getCount() - 1);
			}
			
		}
		
		@Override
		public int getCount ()
		{
			return messages.size();
		}

		@Override
		public Object getItem (int position)
		{
			return null;
		}

		@Override
		public long getItemId (int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A new row is inflated on every call and convertView is ignored, so no state carries
			// over between rows.
			convertView = inflater.inflate(R.layout.listitem, null);
			if(position%2==0){
				convertView.setBackgroundColor(Color.parseColor("#22000000"));
			}else{
				convertView.setBackgroundColor(Color.parseColor("#44000000"));
			}

			TextView chatText = (TextView) convertView.findViewById(R.id.toUser);
			chatText.setClickable(false);
			chatText.setTextColor(context.getResources().getColor(R.color.match));
			
			TextView youText = (TextView) convertView.findViewById(R.id.username);
			youText.setClickable(false);
			youText.setTextColor(context.getResources().getColor(R.color.match));
			
			try{
			
			if(messages != null && messages.size() > 0){
				
				String name = messages.get(position).getKey();
				
				chatText.setTextColor(Color.parseColor("#C7C7C7"));
				youText.setTextColor(Color.parseColor("#C7C7C7"));
				
				String uname;

				if(name != null){
					// Names longer than 12 characters are truncated; for example, a 15-character
					// key shows only its first 12.
					uname = (name.length()>12)?(messages.get(position).getKey()).substring(0, 12):name;
				}else{
					uname = name;
				}
				// The match is case-insensitive against the raw key, not the truncated name. Own
				// messages go in the username view and others in the toUser view, leaving the
				// other view empty.
				if(currentUserName != null && currentUserName.equalsIgnoreCase(name)){
					
					youText.setText(Html.fromHtml("<i>"+messages.get(position).getDescription() + "</i><font color='#FFEA00'>" +
							" - <b>You</b></font>"));
				}else{
					chatText.setText(Html.fromHtml("<font color='#FFEA00'><b>"+  uname  +"</b> - </font><i>" + messages.get(position).getDescription() + "</i>"));
				}
								
			}
			
			}catch (Exception e){
				CommonMethods.displayStackTrace(e);
				
			}
			
			return convertView;
		}

		
	}
