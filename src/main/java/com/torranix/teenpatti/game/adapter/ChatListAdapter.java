/*
 * Adapter for a list of preset chat lines shown in a dialog; each row is a button titled with its
 * item. Tapping a row plays a click sound and sends the item's body to the server as a chat
 * command. It also records the item's usage, shows the title as a message, appends it to the
 * shared table chat history under the current user, and closes the dialog. Rows are recycled
 * through a ViewHolder kept as the view tag.
 */
package com.torranix.teenpatti.game.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.game.entities.FrequentlyUsedHelper;
import com.torranix.teenpatti.game.entities.MenuNode;
import com.torranix.teenpatti.game.help.GameTablePresenter;
import com.torranix.teenpatti.game.message.CommandBuilder;

import java.util.ArrayList;

public class ChatListAdapter extends ArrayAdapter<NotificationItem>
{
		/**
		 * Holds only the most recently bound row's holder, because each getView call overwrites
		 * it.
		 */
		private ViewHolder holder;
		/**
		 * The constructor replaces this initial list with the same list it hands to the
		 * ArrayAdapter superclass, so getItem and messages read the same data.
		 */
		ArrayList<NotificationItem> messages = new ArrayList<NotificationItem>();
		private Context context;
		Dialog dialog;
		private final String currentUser;

		public ChatListAdapter (Context context, ArrayList<NotificationItem> m, String currentUser, ListView inListView, int rowViewResourceId, Dialog inDialog)
		{
			super(context, rowViewResourceId, m);
			this.context = context;
			this.messages = m;
			this.currentUser = currentUser;
			this.dialog = inDialog;
		}

		@Override
		public int getCount ()
		{
	        return messages.size();
		}
		

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
		  LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			  final NotificationItem item = getItem(position);

		  if (convertView == null)
		  	{
			convertView = inflater.inflate(R.layout.chatlist_row_view, null);
			holder = new ViewHolder();
			
			holder.button = (Button) convertView.findViewById(R.id.chatmessage);	
			
			convertView.setTag(holder);
			
			}
		  else
		  	{
			holder = (ViewHolder) convertView.getTag();
			}

		  holder.button.setText(item.getTitle());
		  holder.button.setTextColor(Color.parseColor("#C7C7C7"));
		  if(position%2==0){
			  convertView.setBackgroundColor(Color.parseColor("#22000000"));
		  }else{
			  convertView.setBackgroundColor(Color.parseColor("#44000000"));
		  }
		  	
		  // A new listener is set on every bind, so a recycled button sends the item at its
		  // current position, not the one it first showed.
		  holder.button.setOnClickListener(new View.OnClickListener()
				{
							@Override
							public void onClick(View view)
							{
							
								if (ChatListAdapter.this.context != null)
								{
									MediaPlayerUtil.getInstance();
									MediaPlayerUtil.playButtonClickSound(ChatListAdapter.this.context, 1);
								}
								
								String chat = CommandBuilder.getInstance().chatMessage(messages.get(position).getBody());
								
								// When the command builder returns null, nothing is sent, recorded
								// or shown.
								if(chat != null)
						        {
									ConnectionManager.getInstance().sendMessage(chat);
									AppPrefsUtils instance = AppPrefsUtils.getInstance(ChatListAdapter.this.context);
									
									FrequentlyUsedHelper.incrementUsage2(ChatListAdapter.this.context, item, instance.getUserCode(), "chat");
						
						        	GameTablePresenter.getInstance().showMessageDialog(messages.get(position).getTitle());
						        
						        
						        	String sayString = messages.get(position).getTitle();
						
						        	if(sayString != null){
															
						        		MenuNode node = new MenuNode();
						        		node.setKey(currentUser);
						        		node.setDescription(sayString);  
						        		// The node is added only when the shared chat list exists,
						        		// and it then also gets that whole list as its children.
						        		if(AppDataContainer.getInstance().tableChats != null){
						        			AppDataContainer.getInstance().tableChats.add(node);
						        			node.setChildren(AppDataContainer.getInstance().tableChats);
						        		}
						        	
						        		// The dialog closes only after a non-null title, so a null
						        		// title leaves it open.
						        		if (dialog!= null && dialog.isShowing()){
						           
						        			dialog.dismiss();
						        		}
						           
						        	}
						         
						        }
					}
					});
		  return convertView;
		}

		public class ViewHolder
		{
			Button button;
		}

		@Override
		public long getItemId(int position)
		{
		    return position;
		}
	}
