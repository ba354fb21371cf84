/*
 * Starts an asynchronous Graph API request for the signed-in user's friends and turns each entry
 * of the response's "data" array into an FbFriend marked "unselected". The finished list goes into
 * the AppDataContainer singleton. The callback then hides the refer-friends dialog's progress bar,
 * if it has one, and asks that dialog to handle the caller's view id. The friends arrive only in
 * the callback, so callers get them through the shared container and dialog, not through the value
 * loadFriends returns.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.facebook.model.FbFriend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FbFriendGraph implements FbFriendSource{

	/**
	 * Each response replaces this field with a new list. A caller reading it between responses
	 * sees the last list the callback built.
	 */
	ArrayList<FbFriend> friendList = new ArrayList<FbFriend>();

	FbFriend currentFriend;

	public FbFriendGraph() {
		currentFriend = new FbFriend();
		friendList = new ArrayList<FbFriend>();
	}

	@Override
	public ArrayList<FbFriend> loadFriends(final Context context, final String viewId, final FriendCallback callback) {
		final FbFriend friend = new FbFriend();

		Bundle parameters = new Bundle();
		// Asks for the picture at 100 by 100, plus name, id, email, location, name parts and the
		// installed flag. The parser checks for most keys before reading them.
		parameters.putString("fields", "name,id,picture.width(100).height(100).type(large),email,location,first_name, last_name,installed");
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),"/me/friends",null,HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				// A fresh list per response means a list handed back by an earlier call is not
				// appended to by this callback.
				friendList = new ArrayList<FbFriend>();
				try {
					// Without a JSON body nothing is stored and the dialog is not notified, so its
					// progress bar stays as it was.
					if (response.getJSONObject() != null) {
						JSONArray results = response.getJSONObject().getJSONArray("data");
						if (results != null){
							int len = results.length();
							for(int i=0; i < len; i++) {
								currentFriend = new FbFriend();
								JSONObject jsonObject = results.getJSONObject(i);
								if(jsonObject.has("name")) {
									String nameStr = jsonObject.getString("name");
									currentFriend.setName(nameStr);
								}
								if(jsonObject.has("first_name")) 
								{
									String first_name = jsonObject.getString("first_name");
								}
								
								if(jsonObject.has("last_name")) 
								{
									String last_name = jsonObject.getString("last_name");
								}
								
								if(jsonObject.has("email")) {
									String emailStr = jsonObject.getString("email");
									currentFriend.setEmail(emailStr);
								}
								if(jsonObject.has("id")) {
									String idStr = jsonObject.getString("id");
									currentFriend.setGender(idStr);
								}
								if(jsonObject.has("gender")) {
									String genderStr = jsonObject.getString("gender");
									currentFriend.setLocation(genderStr);
								}
								// "picture" is read without a has() check, so an entry lacking it
								// throws JSONException. The catch below then ends the whole loop,
								// and nothing is stored or shown for that response.
								JSONObject pCrop = jsonObject.getJSONObject("picture");
								if (pCrop.has("data")) {
									JSONObject pData = pCrop.getJSONObject("data");
									if(pData.has("url")) {
										String url = pData.getString("url");
										currentFriend.setId(url);
									}
								}

								if(jsonObject.has("location")) {
									JSONObject pCrop2 = jsonObject.getJSONObject("location");
									if(pCrop2.has("name")) {
										String genderStr = pCrop2.getString("name");
										currentFriend.setAgeRange(genderStr);
									}
								}
								if(jsonObject.has("installed")) {
									boolean installed = jsonObject.getBoolean("installed");
									currentFriend.setInstalled(installed);
									
								}
								// Every parsed friend starts with the same selection state,
								// whatever the response held.
								currentFriend.setSelectionState("unselected");
								friendList.add(currentFriend);
							}
							// The list is published before the dialog is told to handle the view,
							// so the dialog's handler can read it from the container.
							AppDataContainer.getInstance().setFblist(friendList);
							AppDataContainer dataContainer= AppDataContainer.getInstance();
							
							if(dataContainer.getReferFriendsDialog().progressBar != null)
							{
								dataContainer.getReferFriendsDialog().progressBar.setVisibility(View.GONE);
							}
							
							AppDataContainer.getInstance().getReferFriendsDialog().handle(viewId);
							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		request.setParameters(parameters);
		request.executeAsync();
		
		
		// This returns the field as it is when the call is made, before the request completes. For
		// a new instance that is the empty list from the constructor.
		return friendList; 
	}
}
