package com.torranix.teenpatti.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Stack;

/**
 * Keeps loaded bitmaps in memory by url and downloads on disk, and serves misses on one background
 * thread that takes the newest request first.
 */
public class ImageLoader {

    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private File cacheDir;
    private Context context;
    private Thread loaderThread = new Thread(new LoaderThread());
    private boolean loaded = true;
    RequestQueue queue = new RequestQueue();
    private String imageType;

    public ImageLoader(Context context) {
        loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        this.context = context;
        // With external storage mounted, files go in a subfolder of the app's external files dir;
        // otherwise they go in the internal cache dir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalFilesDir(null);
            cacheDir = new File(cacheDir, "" + AppProperties.sdCardPath);
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    private Bitmap cachedBitmap(String url) {
        synchronized (bitmapCache) {
            return bitmapCache.get(url);
        }
    }

    public boolean load(String url, Activity activity, ImageView view, ProgressBar progressBar) {
        if (cachedBitmap(url) != null) {
            // already in bitmap cache, take directly
            view.setImageBitmap(CommonMethods.getRoundedCornerBitmap(cachedBitmap(url)));
            loaded = true;
        } else {
            // enqueue the download request and return from here. the results will be processed on a separate thread
            queueRequest(url, activity, view);
            loaded = false;

        }
        return loaded;
    }

    public boolean loadWithTypeAndProgress(String url, Activity activity, ImageView view,
                                           String imageType, ProgressBar progressBar) {
        // One field is shared by all calls; each request takes the type that is current when it
        // is queued.
        this.imageType = imageType;
        if (cachedBitmap(url) != null) {
            // already in bitmap cache, take directly
            if ("game".equalsIgnoreCase(imageType)) {
                view.setImageBitmap(CommonMethods.getCircularBitmap(cachedBitmap(url), 30));
            } else {
                view.setImageBitmap(CommonMethods.getRoundedCornerBitmap(cachedBitmap(url)));
            }

            loaded = true;
            // The bar is hidden here only on a cache hit. On a miss, UiBitmapUpdater hides the
            // ProgressBar stored as the view's tag under its id.
            progressBar.setVisibility(View.GONE);
        } else {
            // enqueue the download request and return from here. the results
            // will be processed on a separate thread
            queueRequest(url, activity, view);
            loaded = false;

        }
        return loaded;
    }


    public boolean loadWithType(String url, Activity activity, ImageView view,
                                String imageType) {
        this.imageType = imageType;
        if (cachedBitmap(url) != null) {
            // already in bitmap cache, take directly
            if ("game".equalsIgnoreCase(imageType)) {
                view.setImageBitmap(CommonMethods.getCircularBitmap(cachedBitmap(url), 30));
            } else {
                view.setImageBitmap(CommonMethods.getRoundedCornerBitmap(cachedBitmap(url)));
            }

            loaded = true;
        } else {
            // enqueue the download request and return from here. the results
            // will be processed on a separate thread
            queueRequest(url, activity, view);
            loaded = false;

        }
        return loaded;
    }

    public boolean loadWithProgress(String url, Activity activity, ImageView view, ProgressBar progressBar) {
        if (cachedBitmap(url) != null) {
            // already in bitmap cache, take directly
            view.setImageBitmap(CommonMethods.getRoundedCornerBitmap(cachedBitmap(url)));
            loaded = true;
            progressBar.setVisibility(View.GONE);
        } else {
            // enqueue the download request and return from here. the results will be processed on a separate thread
            queueRequest(url, activity, view);
            loaded = false;

        }
        return loaded;
    }

    /**
     * Pending requests for the same view are dropped first, so only the url asked for last is
     * loaded into it.
     */
    private void queueRequest(String url, Activity activity, ImageView view) {
        // This ImageView might have been used for other images, so we clear
        // the queue of old tasks before starting.
        queue.removeRequestsFor(view);
        ImageRequest p = new ImageRequest(url, view);
        p.imageType = imageType;
        // Pushing and notifying under the queue's lock wakes the loader thread if it is waiting.
        synchronized (queue.requests) {
            queue.requests.push(p);
            queue.requests.notifyAll();
        }

        // start thread if it's not started yet
        if (loaderThread.getState() == Thread.State.NEW) {
            loaderThread.start();
        }

    }

    /**
     * fetches image from the cache directory or Internet
     * if image is fetched from Internet it will be stored in the cache directory
     */
    private Bitmap fetchBitmap(String url) {
        Bitmap b = null;
        // The same url always maps to the same file, so a finished download is reused without
        // going to the network.
        String str = "IMG" + String.valueOf(url.hashCode());
        File f = new File(this.cacheDir, str);
        b = decodeSampledBitmap(f);
        if (b != null)
            return b;
        try {
            StreamUtils.copyUrlToFile(url, f);
            // Decoding from the written file gives a fresh download the same sampling as a disk
            // hit.
            return decodeSampledBitmap(f);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * resizes the downloaded image; ShareImageCache reads its shared pictures with it too
     */
    static Bitmap decodeSampledBitmap(File f) {
        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Reads only the dimensions without allocating pixels. For a file that is not an
            // image, outWidth is -1, the loop stops at once and the decode returns null.
            o.inJustDecodeBounds = true;
            StreamUtils.decodeFile(f, o);
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // The image is halved while both halves stay at least 70, and scale doubles with each
            // halving. For 600x400, 300x200 gives 2, 150x100 gives 4, then 50 < 70 stops at scale
            // 4.
            while (true) {
                if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            b = StreamUtils.decodeFile(f, o2);
            return b;
        } catch (FileNotFoundException e) {
            return null;
        }

    }

    private class UiBitmapUpdater implements Runnable {
        Bitmap bitmap;
        ImageView view;

        public UiBitmapUpdater(Bitmap b, ImageView v) {
            bitmap = b;
            view = v;
        }

        @Override
        public void run() {
            // A view with no tag expects no image, so nothing is set and its progress bar is left
            // as it is.
            if ((String) view.getTag() == null) {
                return;
            }

            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            Object progressBar = view.getTag(view.getId());
            if (progressBar != null && progressBar instanceof ProgressBar) {
                ((ProgressBar) progressBar).setVisibility(View.GONE);
            }
        }

    }

    private class LoaderThread extends Thread {

        @Override
        public void run() {
            while (true) {
                // The size is checked and waited on under the lock. An interrupt during wait
                // throws and ends the loop.
                try {
                    // thread waits until there are any images to load in the queue

                    synchronized (queue.requests) {
                        if (queue.requests.size() == 0) {
                            queue.requests.wait();
                        }
                    }
                    if (queue.requests.size() != 0) {
                        ImageRequest p;
                        synchronized (queue.requests) {
                            p = queue.requests.pop();
                        }
                        final Bitmap imageBitmap = CommonMethods.getCircularBitmap(fetchBitmap(p.url), 30);
                        Bitmap image = null;
                        if ("game".equalsIgnoreCase(p.imageType)) {
                            image = CommonMethods.getCircularBitmap(fetchBitmap(p.url), 30);
                        } else {
                            image = CommonMethods.getRoundedCornerBitmap(fetchBitmap(p.url));
                        }

                        // Only real downloads enter the memory cache. The default image is shown
                        // but not cached, so the next request for that url tries again.
                        if (image != null) {
                            synchronized (bitmapCache) {
                                bitmapCache.put(p.url, image);
                            }
                        } else if (context != null) {
                            BitmapDrawable imageView = (BitmapDrawable) context.getResources().getDrawable(R.drawable.default_image);
                            if ("game".equalsIgnoreCase(p.imageType)) {
                                image = CommonMethods.getCircularBitmap(imageView.getBitmap(), 30);
                            } else {
                                image = CommonMethods.getRoundedCornerBitmap(imageView.getBitmap());
                            }
                        }

                        Object tag = p.view.getTag();
                        // Make sure the view still expects this url
                        if (tag != null && ((String) tag).equals(p.url)) {
                            UiBitmapUpdater uibu = new UiBitmapUpdater(image, p.view);
                            // context must be an Activity. Otherwise the cast throws and the catch
                            // below skips this request.
                            Activity a = (Activity) context;
                            a.runOnUiThread(uibu);
                        }
                    }
                    if (Thread.interrupted())
                        break;
                } catch (InterruptedException e) {
                    CommonMethods.displayStackTrace(e);
                    break;
                } catch (OutOfMemoryError e) {
                    CommonMethods.displayStackTrace(e);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }
            }
        }
    }

    /**************************
     * Temporary class to hold the URL and View in the request queue
     **************************/
    private class ImageRequest {
        public String url;
        public ImageView view;
        public String imageType;

        public ImageRequest(String u, ImageView i) {
            url = u;
            view = i;
        }
    }



    /**************************
     * Queue structure. Holds all the requests
     **************************/
    private class RequestQueue {
        /**
         * A Stack is last in, first out, so the newest request is served first.
         */
        private Stack<ImageRequest> requests = new Stack<ImageRequest>();

        public void removeRequestsFor(ImageView view) {
            // The index advances only when nothing is removed, because a removal shifts later
            // requests down. Views are matched by identity.
            synchronized (requests) {
                for (int i = 0; i < requests.size(); ) {
                    ImageRequest p = requests.get(i);
                    if (p.view == view) {
                        requests.remove(i);
                    } else {
                        i++;
                    }
                }
            }
        }
    }
}
