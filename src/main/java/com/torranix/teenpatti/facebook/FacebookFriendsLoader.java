/*
 * Builds a one-item profile list that a Graph API "me" request fills in later, and fetches a Graph
 * object by id, records it, then deletes it. Both paths write into the FBActivity singleton: the
 * profile callback sets senderId and the object fetch adds to requestData. Every Graph call runs
 * asynchronously, so results land only through the callbacks, after the public methods have
 * returned.
 */
package com.torranix.teenpatti.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.torranix.teenpatti.facebook.model.FbUserProfile;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the signed-in user's own profile. The request is posted to FBActivity's UI thread, so
 * the profile in the returned list is still unfilled when this method returns.
 */
public class FacebookFriendsLoader implements FbFeedSource {

    @Override
    public ArrayList<FbUserProfile> loadFeed(Context context) {
        // The caller gets this list back at once; it holds the same profile object the callback
        // later mutates.
        ArrayList<FbUserProfile> fbFeedItemList = new ArrayList<>();

        FbUserProfile feedItem = new FbUserProfile();
        Bundle parameters = new Bundle();
        // Asks only for these fields; any key missing from the reply is skipped below, so its
        // setter is never called.
        parameters.putString("fields", "name,id,picture.type(normal),email,gender,location,first_name, last_name");

        // The request is built on the UI thread; the task keeps a reference to feedItem so it can
        // fill it in place.
        FBActivity.getInstance().runOnUiThread(new ProfileFetchTask(feedItem, parameters));
        fbFeedItemList.add(feedItem);

        return fbFeedItemList;
    }

    /**
     * Holds the target profile and the field parameters until the UI thread runs it.
     */
    static class ProfileFetchTask implements Runnable {
        final FbUserProfile feedItem;
        final Bundle bundle;

        ProfileFetchTask(FbUserProfile feedItem, Bundle bundle) {
            this.feedItem = feedItem;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            try {
                // Uses whatever token is current when run; the callback body runs after the reply
                // arrives.
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
                                // A null reply leaves the profile unchanged.
                                if (jsonObject != null) {
                                    try {
                                        if (jsonObject.has("name")) {
                                            String name = jsonObject.getString("name");
                                            feedItem.setName(name);
                                        }

                                        if (jsonObject.has("first_name")) {
                                            String fName = jsonObject.getString("first_name");
                                            feedItem.setFirstName(fName);
                                        }

                                        if (jsonObject.has("last_name")) {
                                            String lName = jsonObject.getString("last_name");
                                            feedItem.setLastName(lName);
                                        }

                                        if (jsonObject.has("email")) {
                                            String email = jsonObject.getString("email");
                                            feedItem.setEmail(email);
                                        }

                                        // The id goes both to the profile and to the activity's
                                        // senderId, the only shared state this callback writes.
                                        if (jsonObject.has("id")) {
                                            String id = jsonObject.getString("id");
                                            FBActivity activity = FBActivity.getInstance();
                                            activity.senderId = id;
                                            feedItem.setId(id);
                                        }

                                        if (jsonObject.has("gender")) {
                                            String gender = jsonObject.getString("gender");
                                            // Matching ignores case, so "Male" becomes "M" and
                                            // "FEMALE" becomes "F"; any other value is stored
                                            // unchanged.
                                            if ("male".equalsIgnoreCase(gender)) {
                                                gender = "M";
                                            } else if ("female".equalsIgnoreCase(gender)) {
                                                gender = "F";
                                            }
                                            feedItem.setGender(gender);
                                        }

                                        if (jsonObject.has("birthday")) {
                                            String birthday = jsonObject.getString("birthday");
                                            feedItem.setBirthday(birthday);
                                        }

                                        // getJSONObject throws when there is no picture key; the
                                        // catch below then skips the location step as well.
                                        JSONObject pictureObj = jsonObject.getJSONObject("picture");
                                        if (pictureObj.has("data")) {
                                            JSONObject dataObj = pictureObj.getJSONObject("data");

                                            if (dataObj.has("url")) {
                                                String pictureUrl = dataObj.getString("url");
                                                feedItem.setPictureUrl(pictureUrl);
                                            }
                                        }

                                        if (jsonObject.has("location")) {
                                            JSONObject locationObj = jsonObject.getJSONObject("location");
                                            if (locationObj.has("name")) {
                                                String locationStr = locationObj.getString("name");
                                                feedItem.setLocation(locationStr);
                                            }
                                        }

                                    } catch (JSONException jsono) {
                                        jsono.printStackTrace();
                                    }
                                }
                            }
                        });

                // Attaches the fields list; must happen before executeAsync to affect the request.
                request.setParameters(bundle);
                request.executeAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the object with this id, stores a summary in requestData, then deletes the object.
     */
    @Override
    public void fetchFeedItem(String itemId) {
        try {
            Bundle parameters = new Bundle();
            parameters.putString("fields", "name,id,picture.type(normal),email,gender,location,first_name, last_name");

            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), itemId, null, HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    try {
                        JSONObject jsonObj = response.getJSONObject();
                        if (jsonObj != null) {
                            // getString throws if any of these five keys is absent, so nothing is
                            // stored for that object.
                            String from = jsonObj.getString("from");

                            String to = jsonObj.getString("to");

                            String createdTime = jsonObj.getString("created_time");

                            String id = jsonObj.getString("id");

                            String message = jsonObj.getString("message");

                            // stored as "<id>@<created time>@PT", keyed by the request id
                            String request = id + "@" + createdTime + "@PT";

                            FBActivity activity = FBActivity.getInstance();
                            // A later fetch with the same id replaces the earlier entry.
                            activity.requestData.put(id, request);

                        }
                    } catch (JSONException jsone) {
                        jsone.printStackTrace();
                    }
                    // Outside the try, so the delete is sent even when parsing failed or the reply
                    // had no JSON.
                    sendGraphRequest(itemId);
                }
            });

            graphRequest.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an asynchronous delete for the object id; the empty callback ignores the result.
     */
    private void sendGraphRequest(String id) {
        try {
            GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(), id, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse graphResponse) {

                }
            }).executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
