/*
 * Loads images by URL into views through three levels: a static in-memory map, then a file in a
 * cache directory, then a download into that file. The display methods set the view at once on a
 * memory hit; on a miss they push a request onto a stack and wake one background thread, which is
 * started on the first queued request. The worker pops the newest request, loads the bitmap and
 * stores it in the map. It then posts a BitmapDisplayer to the UI thread only if the view's tag
 * still equals the URL. The loader also deletes cached files that match no entry in a supplied
 * theme list.
 */
package com.torranix.teenpatti.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.image.StreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class ThemeImageLoader {
	// in-memory cache of loaded bitmaps, keyed by url
	private static HashMap<String, Bitmap> imageMap = new HashMap<String, Bitmap>();

	/**
	 * Locks on imageMap, the same lock the worker and clearCache use when they write it.
	 */
	private static Bitmap getCached(String url) {
		synchronized (imageMap) {
			return imageMap.get(url);
		}
	}
	public File cacheDir;
	/**
	 * Created once per loader. It only starts while its state is NEW, so after stopThread it
	 * cannot run again.
	 */
	private Thread imageLoaderThread = new Thread(new ImageQueueManager());
	private Context context;
	/**
	 * Shared by all display methods and holds the result of the most recent call.
	 */
	private boolean status = true;
	ImageQueue imageQueue = new ImageQueue();

	public ThemeImageLoader(Context context) {
		this.context = context;
		// Run the loader thread just below normal priority
		imageLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		// Sets cacheDir. If that fails, cacheDir keeps its earlier value.
		checkAndReturnDirectory(context);
	}

	// Task for the queue
	private class ImageRef {
		public String url;
		public View imageView;

		public ImageRef(String u, View i) {
			url = u;
			imageView = i;
		}
	}

	/**
	 * A stack, so the most recently queued request is loaded first.
	 */
	private class ImageQueue {
		private Stack<ImageRef> imageRefs = new Stack<ImageRef>();

		// removes all instances of this view
		public void Clean(View view) {
			try {
				// Example: with [A(v1), B(v2), C(v1)], cleaning v1 removes A at i=0, keeps B and
				// moves to i=1, then removes C, leaving [B].
				for (int i = 0; i < imageRefs.size();) {
					// removing an element shifts the following ones down,
					// so the counter is not incremented
					if ((imageRefs.size() > i) && (imageRefs.get(i).imageView == view))
						imageRefs.remove(i);
					else
						++i;
				}
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}

		}
	}

	/**
	 * Body of the loader thread; each pass of the loop handles at most one request.
	 */
	private class ImageQueueManager extends Thread {
		@Override
		public void run() {
			// Waits on the same lock that queueImage notifies. An interrupt during wait()
			// throws InterruptedException, which ends the thread; any other error skips only
			// that request.
			while (true) {
				try {
					// Thread waits until there are images in the
					// queue
					// to be retrieved
					synchronized (imageQueue.imageRefs) {
						// The size is checked inside the same lock queueImage uses to push and
						// notify, so a push cannot slip in between the check and the wait.
						if (imageQueue.imageRefs.size() == 0) {
							imageQueue.imageRefs.wait();
						}
					}
					// When we have images to be loaded
					if (imageQueue.imageRefs.size() != 0) {
						ImageRef imageToLoad;
						synchronized (imageQueue.imageRefs) {
							imageToLoad = imageQueue.imageRefs.pop();
						}
						// Disk reads and downloads happen here, on the worker, not on the UI
						// thread.
						Bitmap bmp = getBitmap(imageToLoad.url);
						if (bmp != null)
							synchronized (imageMap) {
								imageMap.put(imageToLoad.url, bmp);
							}

						// The tag is read as a String, so the caller must tag the view with its
						// URL. A tag of another type throws ClassCastException, which the generic
						// catch handles by dropping that request.
						Object tag = imageToLoad.imageView.getTag();

						// Make sure we have a url match
						if (tag != null && ((String) tag).equals(imageToLoad.url)&&bmp!=null) {

							// A view that has since been tagged with another URL is not given this
							// stale image.
							BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, imageToLoad.imageView);

							// The context must be an Activity; any other context throws here and
							// only this request is skipped.
							Activity a = (Activity) context;
							a.runOnUiThread(bmpDisplayer);
						} else {
							String msg = "custom Url and tag dint match" + imageToLoad.url + "," + tag;
						}
					}
					// Checking the interrupt flag after each request lets stopThread end the loop
					// even when the thread is not waiting.
					if (Thread.interrupted()) {
						break;
					}
				} catch (InterruptedException e) {
					break;
				} catch (OutOfMemoryError e) {
					CommonMethods.displayStackTrace(e);

				} catch (Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		}
	}

	/**
	 * The first pass only reads the image bounds; the second decodes at full size with a sample
	 * size of 1. Returns null on a missing file or when memory runs out.
	 */
	private Bitmap DecodeFile(File f) {
		Bitmap b = null;
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			StreamUtils.decodeFile(f, o);
			int width_tmp = o.outWidth, height_tmp = o.outHeight;

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = 1;
			b = StreamUtils.decodeFile(f, o2);
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (FileNotFoundException ex) {
			CommonMethods.displayStackTrace(ex);
		}
		return b;
	}

	/**
	 * The cache file name is the URL's last path segment without its last four characters, e.g.
	 * ".../table_red.png" becomes "table_red". A decodable file there is returned; otherwise the
	 * URL is copied into that file and decoded.
	 */
	private Bitmap getBitmap(String url) {
		Bitmap b = null;
		Bitmap bitmap = null;
		try {
			Uri uri = Uri.parse(url);
			String image_name = uri.getLastPathSegment();
			// A segment shorter than four characters, or a URL with no segment, throws an
			// exception that the outer catch handles, and the method returns null.
			image_name = image_name.substring(0, image_name.length() - 4);
			File f = new File(cacheDir, image_name);
			// from file cache
			b = DecodeFile(f);
			if (b != null)
				return b;

			// from web
			try {
				Bitmap bitmap1 = null;
				if (!cacheDir.exists())
					cacheDir.mkdirs();
				StreamUtils.copyUrlToFile(url, f);
				bitmap1 = DecodeFile(f);
				return bitmap1;
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);
			} catch (FileNotFoundException ex) {
				CommonMethods.displayStackTrace(ex);
				// After a failed download, the cache directory is removed if it is empty or cannot
				// be listed.
				if (cacheDir.exists()) {
					File[] fileslist = cacheDir.listFiles();
					if (fileslist != null) {
						if (fileslist.length > 0) {
						} else {
							cacheDir.delete();
						}
					} else {
						cacheDir.delete();
					}
				}
			} catch (Exception ex) {
				CommonMethods.displayStackTrace(ex);
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception ex) {
			CommonMethods.displayStackTrace(ex);
		}
		return bitmap;
	}

	/**
	 * Uses a subfolder of the app's external files directory when external storage is mounted, and
	 * the internal cache directory otherwise. Creates it if needed and returns null on an
	 * exception.
	 */
	public File checkAndReturnDirectory(Context con) {
		try {
			File externalDir = null;
			if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				externalDir = con.getExternalFilesDir(null);
				cacheDir = new File(externalDir, AppProperties.hidden_file_path + "");
			} else {
				cacheDir = con.getCacheDir();
			}
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
			return null;
		}
		return cacheDir;
	}

	/**
	 * Deletes each file in cacheDir whose name matches no theme. A null or empty list deletes
	 * nothing.
	 */
	public void checkAvailableThemes(Context context, ArrayList<YoutubeAdDetails> themesList) {
		try {
			if (cacheDir.exists()) {
				File[] fileslist = cacheDir.listFiles();
				if (fileslist != null) {
					for (int i = 0; i < fileslist.length; i++) {
						String fileName = fileslist[i].getName();
						if (null != themesList && themesList.size() > 0) {
							if (!isThemeAvailable(themesList, fileName,context.getResources().getString(R.string.image_logo_name))) {
								File file = new File(cacheDir, "/" + fileName);
								file.delete();
							}
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);

		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}

	/**
	 * For each theme, compares the file name with the stripped last segment of getVideoUrl() and
	 * of getChannelName(), the same naming getBitmap uses. An exception on any entry stops the
	 * scan and returns false, so the caller deletes the file.
	 */
	private boolean isThemeAvailable(ArrayList<YoutubeAdDetails> themesList, String fileName,String imageLogoName) {
		try {
			for (int i = 0; i < themesList.size(); i++) {
				YoutubeAdDetails adDetails = themesList.get(i);
				Uri channelUri = Uri.parse(adDetails.getVideoUrl());
				String channelName = channelUri.getLastPathSegment().substring(0,
						channelUri.getLastPathSegment().length() - 4);
				Uri channelLogoUri = Uri.parse(adDetails.getChannelName());
				String channelLogoName = channelLogoUri.getLastPathSegment().substring(0, channelLogoUri
						.getLastPathSegment().length() - 4);
				// A URL equal to the logo name string is never matched, so it does not keep any
				// file.
				if (imageLogoName.equalsIgnoreCase(adDetails.getVideoUrl())) {
				} else if (fileName.equalsIgnoreCase(channelName)) {
					return true;
				}
				if (imageLogoName.equalsIgnoreCase(adDetails.getChannelName())) {
				} else if (fileName.equalsIgnoreCase(channelLogoName)) {
					return true;
				}
			}
		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		}

		catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return false;
	}

	/**
	 * Empties both cache levels, so later requests load from the network again.
	 */
	public void clearCache() {
		synchronized (imageMap) {
			imageMap.clear();
		}
		File[] files = cacheDir.listFiles();
		for (File f : files)
			f.delete();
	}

	/**
	 * Runs on the UI thread and sets the bitmap as the view's background. It then hides a progress
	 * layout stored as the view's tag under the view's id, and shows a container stored under the
	 * progress layout's id.
	 */
	private class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		View imageView;

		public BitmapDisplayer(Bitmap b, View i) {
			bitmap = b;
			imageView = i;
		}

		public void run() {
			try {
				if (bitmap != null) {
					BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(bmpDrawable);
				}
				Object tag = imageView.getTag(imageView.getId());
				if (tag != null && tag instanceof RelativeLayout) {
					RelativeLayout progress = (RelativeLayout) tag;
					progress.setVisibility(View.GONE);
					Object obj = imageView.getTag(progress.getId());
					if (obj instanceof LinearLayout) {
						LinearLayout chip_container = (LinearLayout) obj;
						chip_container.setVisibility(View.VISIBLE);
					}
				}
			} catch (OutOfMemoryError e) {
				CommonMethods.displayStackTrace(e);

			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Returns true on a memory hit, after setting the background if the view is an ImageView. On a
	 * miss it queues the URL and returns false.
	 */
	public boolean displayImage(String url, Activity activity, View imageView) {
		if (getCached(url) != null) {
			if (imageView instanceof ImageView) {
				((ImageView) imageView).setBackground(new BitmapDrawable(activity.getResources(), getCached(url)));
			}
			status = true;
		} else {
			queueImage(url, activity, imageView);
			status = false;
		}
		return status;
	}

	/**
	 * On a hit, shows a circular copy of the cached bitmap and hides the given progress layout.
	 */
	public boolean displayFBImage(String url, Activity activity, View imageView, RelativeLayout progress) {
		if (getCached(url) != null) {
			if (imageView instanceof ImageView) {
				((ImageView) imageView).setImageBitmap(CommonMethods.getCircularBitmap(getCached(url), 30));
			}
			status = true;
			progress.setVisibility(View.GONE);
		} else {
			queueImage(url, activity, imageView);
			status = false;
		}
		return status;
	}

	public boolean displayFacebookImage(String url, Activity activity, View imageView) {

		if (getCached(url) != null) {
			if (imageView instanceof ImageView)
				((ImageView) imageView).setImageBitmap(CommonMethods.getCircularBitmap(getCached(url), 30));
			status = true;
		} else {
			queueImage(url, activity, imageView);
			status = false;
		}
		return status;
	}

	/**
	 * On a hit, an ImageView or RelativeLayout gets the bitmap as its background, the progress
	 * layout is hidden and the container is shown. After an exception, the status of the previous
	 * call is returned.
	 */
	public boolean getTableBg(String url, Activity activity, View imageView, RelativeLayout progress,
			LinearLayout chip_container) {
		try {
			if (getCached(url) != null) {
				Bitmap bitmap = getCached(url);
				BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
				if (imageView != null) {
					if (imageView instanceof ImageView) { 
						imageView.setBackgroundDrawable(bmpDrawable);
					}
					if (imageView instanceof RelativeLayout) {
						imageView.setBackgroundDrawable(bmpDrawable);
					}
					if (progress != null) {
						progress.setVisibility(View.GONE);
					}
					if (chip_container != null) {
						chip_container.setVisibility(View.VISIBLE);
					}
				}
				status = true;
			} else {
				queueImage(url, activity, imageView);
				status = false;
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return status;
	}

	/**
	 * Removing earlier requests for the same view first leaves only its newest URL pending.
	 */
	private void queueImage(String url, Activity activity, View imageView) {
		try {
			imageQueue.Clean(imageView);

			// Create an image ref that can be added to a queue for processing.
			ImageRef p = new ImageRef(url, imageView);

			synchronized (imageQueue.imageRefs) {
				imageQueue.imageRefs.push(p);
				// Wakes the worker if it is waiting on this lock.
				imageQueue.imageRefs.notifyAll();
			}

			// Start thread if it's not started yet
			if (imageLoaderThread.getState() == Thread.State.NEW)
				imageLoaderThread.start();
		

		} catch (OutOfMemoryError e) {
			CommonMethods.displayStackTrace(e);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

	}

	/**
	 * The worker exits from its wait or at its next flag check; requests still queued are left
	 * there.
	 */
	public void stopThread() {
		imageLoaderThread.interrupt();
	}
}
