/*
 * Fetches the signed-in user's profile with an asynchronous "me" Graph request started on
 * FBActivity's UI thread. The response fields are copied into one FbUserProfile, which is stamped
 * with the device key, guest code, current time and source. A social-login message built from it
 * is then sent over the MainActivity channel if that channel is connected. fetchPost looks up one
 * request by id and records its id, datetime and type in FBActivity's requestData map, keyed by
 * that id. Both public methods return before their callbacks run.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.facebook.model.FbUserProfile;
import com.torranix.teenpatti.image.DeviceInfo;
import com.torranix.teenpatti.lobby.network.LobbyMessageSender;
import com.torranix.teenpatti.parser.ServerMessageBuilder;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;


import org.json.JSONException;
import org.json.JSONObject;

public class FbProfileGraph implements FbProfileSource {

	/**
	 * Starts a GET request for the given id path whose callback does nothing, so the response is
	 * not read.
	 */
	private void executeGraphRequest(String requestId) {
		Bundle opts = new Bundle();
		try {
			GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),requestId,new GraphRequest.Callback()
			{
				@Override
				public void onCompleted(GraphResponse response)
				{

				}

			});


			request.executeAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public ArrayList<FbUserProfile> loadProfiles(final Context context) {
		// The method returns this list straight away. The callback later adds exactly one profile,
		// and only if the JSON is non-null and parsing gets through without an exception.
		final ArrayList<FbUserProfile> _fbProfile = new ArrayList<FbUserProfile>();
		final FbUserProfile profile = new FbUserProfile();

		// The request is built and started on FBActivity's UI thread, and loadProfiles does not
		// wait for it.
		FBActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				try
				{
					GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
							new GraphRequest.GraphJSONObjectCallback(){
								public void onCompleted(JSONObject jsonObject,
										GraphResponse response
										){
									if (jsonObject != null) {
										try {

											if (jsonObject.has("name")) {
												String nameStr = jsonObject.getString("name");
												profile.setName(nameStr);
											}
											if (jsonObject.has("first_name")) {
												String first_name = jsonObject.getString("first_name");
												profile.setFirstName(first_name);
											}

											if (jsonObject.has("last_name")) {
												String last_name = jsonObject.getString("last_name");
												profile.setLastName(last_name);
											}

											if (jsonObject.has("email")) {
												String emailStr = jsonObject.getString("email");
												profile.setEmail(emailStr);
											}
											if (jsonObject.has("id")) {
												String idStr = jsonObject.getString("id");
												// The id is also kept in FBActivity.senderId, which
												// the feed tasks read when building
												// invite-acceptance messages.
												FBActivity.getInstance().senderId = idStr;
												profile.setId(idStr);
											}
											if (jsonObject.has("gender")) {
												String genderStr = jsonObject.getString("gender");
												// Gender is mapped case-insensitively: "male"
												// becomes "M" and "female" becomes "F". Any other
												// value, such as "custom", is stored unchanged.
												if ("male".equalsIgnoreCase(genderStr)){
													genderStr = "M";
												} else if ("female".equalsIgnoreCase(genderStr)) {

													genderStr = "F";
												}
												profile.setGender(genderStr);
											}
											if (jsonObject.has("birthday")) {
												String birthday = jsonObject.getString("birthday");
												profile.setBirthday(birthday);
											}
											// With no "picture" key this throws JSONException,
											// which the catch below swallows. The profile is then
											// never added to the list and no login message is
											// sent.
											JSONObject pCrop = jsonObject.getJSONObject("picture");
											if (pCrop.has("data")) {
												JSONObject pData = pCrop.getJSONObject("data");
												if (pData.has("url")) {
													String url = pData.getString("url");
													profile.setPictureUrl(url);
												}
											}

											if (jsonObject.has("location")) {
												JSONObject pLocation = jsonObject.getJSONObject("location");
												if (pLocation.has("name")) {

													String locData = pLocation.getString("name");
													profile.setLocation(locData);
												}
											}
											if (jsonObject.has("age_range")) {
												JSONObject pAgeRange = jsonObject.getJSONObject("age_range");
												if (pAgeRange.has("min")) {
													// getString also accepts a numeric value and returns
													// its text, so a min of 21 is stored as "21".
													String locData = pAgeRange.getString("min");
													profile.setAgeMin(locData);
												}
												if (pAgeRange.has("max")) {
													String locData = pAgeRange.getString("max");
													profile.setAgeMax(locData);
												}
											}
											String code = AppPrefsUtils.getInstance(context).getGuestUserCode();
											String deviceId = DeviceInfo.getInstance().getDeviceKey(context);
											Calendar cal = Calendar.getInstance();
											// Adding zero hours leaves the time unchanged, so the
											// timestamp is the device's current local time in
											// day-month-year order.
											cal.add(Calendar.HOUR, 0);
											SimpleDateFormat nws = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
											String currentDateTimeString = nws.format(cal.getTime());
											profile.setDeviceKey(deviceId);
											profile.setTimestamp(currentDateTimeString);
											profile.setGuestCode(code);
											profile.setSource("FaceBook");
											_fbProfile.add(profile);
											// The login message is built from the list, which
											// holds only this one profile at this point.
											String verify = ServerMessageBuilder.getInstance().buildSocialLogin(_fbProfile);
											// The message is sent only if MainActivity exists, has
											// a channel future and that channel is connected.
											// Otherwise it is dropped and not retried.
											if (com.torranix.teenpatti.MainActivity.getInstance() != null && com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture() != null && com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture().getChannel().isConnected()) {
												LobbyMessageSender.sendMessage(verify, com.torranix.teenpatti.MainActivity.getInstance().getChannelFuture());
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});

					Bundle parameters = new Bundle();
					parameters.putString("fields", "name,id,picture.type(normal),email,gender,location,first_name, last_name, birthday, age_range,about");
					request.setParameters(parameters);
					request.executeAsync();
				}catch (Exception e)
				{

					e.printStackTrace();
				}

			}

		});

		return _fbProfile;
	}

	@Override
	public void fetchPost(final String requestId) {
		try {

			// GET on "/" plus the request id; the callback needs "from", "message", "data" and
			// "created_time" on the response.
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/"+requestId, null,HttpMethod.GET, new GraphRequest.Callback() {

				public void onCompleted(GraphResponse response) {
					if (response != null && response.getJSONObject() != null) {

						try{
							// If any of these four keys is missing, getString throws, the
							// exception is caught below, and requestData is not updated for this
							// id.
							String pData =response.getJSONObject().getString("from");
							String pData2 =response.getJSONObject().getString("message");
							String pData3 = response.getJSONObject().getString("data");
							String pData4 =response.getJSONObject().getString("created_time");

							// The "data" value is itself JSON text that must hold "datetime" and
							// "type".
							JSONObject pData5 = new JSONObject(pData3.toString());
							// The stored value is the id, datetime and type joined by "@". For
							// example, id "123" with datetime "t" and type "invite" gives
							// "123@t@invite".
							FBActivity.getInstance().requestData.put(requestId,requestId+"@"+pData5.getString("datetime")+"@"+pData5.getString("type"));

						}catch (JSONException e) { 

							e.printStackTrace();
						}
					}
				}
			}

					);

			request.executeAsync();
			// The second request for the same id starts right after the first, without waiting for
			// it.
			executeGraphRequest(requestId);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
