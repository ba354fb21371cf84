/*
 * Lazily creates one shared instance whose sync starts a new FbFeedSyncTask on an FbProfileGraph
 * source.
 */
package com.torranix.teenpatti.invite;

import com.torranix.teenpatti.facebook.FbProfileGraph;
import com.torranix.teenpatti.facebook.FbProfileSource;
import com.torranix.teenpatti.facebook.task.FbFeedSyncTask;

public class SyncManager implements Syncable {
    static volatile SyncManager instance;
    /**
     * Static and set by every constructor call; getInstance passes whatever value is held, null if
     * none.
     */
    private static SyncConfig config;
    private FbProfileSource profileSource;

    public SyncManager(SyncConfig config) {

        SyncManager.config = config;
        profileSource = new FbProfileGraph();
    }

    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null)
                    instance = new SyncManager(config);
            }
        }
        return instance;
    }

    @Override
    public void sync() {
        // Builds a new task for each sync call.
        new FbFeedSyncTask(profileSource).execute();
    }
}
