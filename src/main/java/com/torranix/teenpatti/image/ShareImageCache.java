/*
 * Downloads images to files for sharing on one background thread and hands each file to a
 * FilePathListener. requestDownload first looks in a map from URL to file: a non-empty file whose
 * path contains the requested name goes to the listener at once; otherwise a request is pushed
 * onto a stack that the worker pops and runs through downloadFile. The caller and the worker share
 * the map and the stack, locking each around every access. The worker starts on the first enqueue
 * and serves the newest request first.
 */
package com.torranix.teenpatti.image;

import android.content.Context;
import android.os.Environment;

import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.facebook.FilePathListener;

import java.io.File;
import java.util.HashMap;
import java.util.Stack;

public class ShareImageCache {

    /**
     * Maps a URL to the file from its latest download attempt; a failed attempt stores null, which
     * requestDownload treats as not cached.
     */
    private HashMap<String, File> cachedFiles = new HashMap<String, File>();
    private File cacheDir;
    FilePathListener listener;
    private Thread downloadThread = new Thread(new DownloadThread());
    DownloadQueue queue = new DownloadQueue();

    public ShareImageCache(Context context, FilePathListener fpListener) {
        downloadThread.setPriority(Thread.NORM_PRIORITY - 1);
        listener = fpListener;
        // With external storage mounted, files go into a shareImagePath subfolder of the app's
        // external files directory; otherwise they go straight into the internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalFilesDir(null);
            cacheDir = new File(cacheDir, "" + AppProperties.shareImagePath);
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /**
     * Always downloads again, overwriting name.jpeg in cacheDir; for name "card" that is
     * card.jpeg. copyUrlToFile deletes the file and throws on an I/O error, so null is returned
     * and no partial file stays behind.
     */
    private File downloadFile(String url, String name) {
        String str = name + ".jpeg";
        File f = new File(this.cacheDir, str);
        ImageLoader.decodeSampledBitmap(f);
        try {
            StreamUtils.copyUrlToFile(url, f);
            ImageLoader.decodeSampledBitmap(f);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private void enqueue(String url, String name) {
        DownloadRequest p = new DownloadRequest(url, name);
        synchronized (queue.requests) {
            queue.requests.push(p);
            queue.requests.notifyAll();
        }

        // start thread if it's not started yet
        if (downloadThread.getState() == Thread.State.NEW) {
            downloadThread.start();
        }
    }

    public void requestDownload(String url, String name) {
        try {
            File file;
            synchronized (cachedFiles) {
                file = cachedFiles.get(url);
            }
            // A zero-length file counts as missing. The contains check runs on the whole path, so
            // a cached .../card.jpeg is reused for name "card", and the listener is then called on
            // the caller's thread.
            if (file != null && file.length() > 0) {
                if (file.toString().contains(name)) {

                    listener.checkForFilePath(file);
                } else {
                    enqueue(url, name);

                }
            } else
                enqueue(url, name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private class DownloadThread extends Thread {

        @Override
        public void run() {
            // This try wraps the whole loop, so an interrupt during wait, or any error outside the
            // per-request catch, ends the thread for good and later requests stay on the stack.
            try {
                while (true) {
                    // thread waits until there are any images to load in the queue

                    synchronized (queue.requests) {
                        if (queue.requests.size() == 0) {
                            queue.requests.wait();
                        }
                    }
                    // This re-check after waking lets a wakeup with an empty stack simply loop
                    // back to wait.
                    if (queue.requests.size() != 0) {
                        DownloadRequest p;
                        synchronized (queue.requests) {
                            p = queue.requests.pop();
                        }
                        try {
                            // Errors for one request are caught here so the worker goes on; a null
                            // result is still stored in the map and passed to the listener, on
                            // this thread.
                            File imagefile = downloadFile(p.url, p.fileName);
                            synchronized (cachedFiles) {
                                cachedFiles.put(p.url, imagefile);
                            }
                            listener.checkForFilePath(imagefile);
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }

                    }
                    if (Thread.interrupted())
                        break;
                }
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }

        }
    }

    /**************************
     * Temporary class to hold the URL and file name in the request queue
     **************************/
    private class DownloadRequest {
        public String url;
        public String fileName;

        public DownloadRequest(String u, String i) {
            url = u;
            fileName = i;
        }
    }

    /**************************
     * Queue structure. Holds all the requests
     **************************/
    private class DownloadQueue {
        /**
         * A stack, so the most recently requested download runs first.
         */
        private Stack<DownloadRequest> requests = new Stack<DownloadRequest>();
    }

}
