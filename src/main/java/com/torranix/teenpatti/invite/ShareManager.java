/*
 * Lazily creates one shared instance that sends a friends list and message through a new
 * FbFriendsLoadTask. Each task is built on the FbFriendGraph source created in the constructor.
 */
package com.torranix.teenpatti.invite;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.facebook.FbFriendGraph;
import com.torranix.teenpatti.facebook.FbFriendSource;
import com.torranix.teenpatti.facebook.task.FbFriendsLoadTask;

public class ShareManager implements ShareSender, FbFriendSource.FriendCallback {
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    static volatile ShareManager instance;
    private FbFriendSource friendSource;

    public ShareManager() {
        AppDataContainer dataContainer = AppDataContainer.getInstance();
        dataContainer.getReferFriendsDialog();
        friendSource = new FbFriendGraph();
        dataContainer = AppDataContainer.getInstance();

    }

    public static ShareManager getInstance() {
        if (instance == null) {
            // Locks on Object.class, the same global lock SyncManager uses.
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void send(String friendsList,String message) {
        // Builds a fresh task on every call, passing both strings as its arguments.
        new FbFriendsLoadTask(friendSource).execute(friendsList,message);
    }

}
