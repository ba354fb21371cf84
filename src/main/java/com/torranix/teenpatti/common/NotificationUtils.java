/*
 * Builds and posts Android status-bar notifications from push-message data carried as string
 * extras on an Intent. processMessage is the main entry point: it stores the layout type in shared
 * static state, makes sure the "sample" channel exists and picks a notification id. It then hands
 * off to createNotification, which may download an image, sets the tap action to open the splash
 * screen, and picks one of three shapes: plain big-text, big-picture, or a custom two-layout
 * notification. doMessage posts the custom two-layout form directly under a fixed id. The image
 * helpers download on the calling thread, which blocks until the fetch ends.
 */
package com.torranix.teenpatti.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NotificationUtils {

	public static final String SHARED_PREF = "ah_firebase";
	public static final int NOTIFICATION_ID = 100;
	public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
	public static final String TOPIC_GLOBAL = "global";
	private static String TAG = NotificationUtils.class.getSimpleName();
	private Context mContext;
	/**
	 * Static and shared by every call: processMessage overwrites it on each message and
	 * createNotification reads it, so the type from the most recent processMessage call decides
	 * the picture layout.
	 */
	private static String notificationType = "type1";

	public NotificationUtils(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Returns null when any step inside the outer try throws, so callers must check the result
	 * before posting it.
	 */
	private static Notification createNotification(Context context,
			Intent intent) {
		Notification notification = null;
		// Stays null if decoding the app icon fails; the later setLargeIcon and RemoteViews calls
		// then receive null.
		Bitmap icon = null;
		try {
			try {
				icon = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.icon);
			} catch (Exception ee) {
				CommonMethods.displayStackTrace(ee);
			}
			// Lollipop and later use the separate push icon; older releases reuse the app icon.
			int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.g_push_icon : R.drawable.icon;
			intent.getStringExtra("tickerText");
			String title = intent.getStringExtra("contentTitle");
			String contentText = intent.getStringExtra("contentText");
			intent.getStringExtra("sound");
			String shouldVibrate = intent.getStringExtra("vibrate");
			// getStringExtra returns null for an absent key, so these become null, not empty, when
			// PT or day is missing.
			String privateTablePush = "";
			String dailyPush = "";

			try {
				privateTablePush = intent.getStringExtra("PT");
				dailyPush = intent.getStringExtra("day");
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}

			long nowtime = System.currentTimeMillis();

			Bitmap picture = null;
			// A picture is fetched only for a non-empty imageurl extra; a failed download leaves
			// picture null, which sends the flow to the text-only branch below.
			if (intent.hasExtra("imageurl")) {
				String imageUrl = intent.getStringExtra("imageurl");
				if (imageUrl != null && !"".equalsIgnoreCase(imageUrl)) {
					picture = getBitmap(imageUrl);
				}
			}

			// The tap action opens SplashActivity on top of its declared parent stack and passes
			// PT and day on as privateTablePush and dailyPush. With request code 0 and
			// FLAG_UPDATE_CURRENT, each new notification replaces the extras held by the earlier
			// pending intent.
			Intent intent1 = new Intent(context, SplashActivity.class);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(SplashActivity.class);
			intent1.setData(Uri.parse(""));
			intent1.putExtra("from_push_notification", "yes");
			intent1.putExtra("privateTablePush", privateTablePush);
			intent1.putExtra("dailyPush", dailyPush);
			stackBuilder.addNextIntent(intent1);
			PendingIntent pi = stackBuilder.getPendingIntent(0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Expanded layout used only by the big-picture path; the two share labels are filled
			// but then hidden.
			RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.push_notification);


			if (picture != null) {
				mContentView.setImageViewBitmap(R.id.image, picture);
			}

			mContentView.setImageViewBitmap(R.id.appIcon, icon);
			mContentView.setTextViewText(R.id.title, "Teenpatti");
			mContentView.setTextViewText(R.id.text, contentText);
			mContentView.setImageViewBitmap(R.id.share, icon);
			mContentView.setTextViewText(R.id.share_txt, "Click");
			mContentView.setTextViewText(R.id.share_txt_two, "Share");

			mContentView.setViewVisibility(R.id.share_txt, View.INVISIBLE);
			mContentView.setViewVisibility(R.id.share_txt_two, View.INVISIBLE);

			NotificationCompat.Builder builder1;

			// With a picture and a type other than type2 the result is a big-picture style with
			// mContentView as its expanded view; with a picture and type2 it uses the
			// custom_notification layouts; with no picture it uses big text.
			if (picture != null) {
			    builder1 = (new NotificationCompat.Builder(context,"sample"))
                        .setLargeIcon(icon)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                        .setContentText(contentText)
						.setContentIntent(pi)
						.setWhen(nowtime);

			    // Matching ignores case, so "TYPE2" also picks the custom layout; a null type
			    // fails the match and takes the big-picture path.
			    if(!"type2".equalsIgnoreCase(notificationType)){
					NotificationCompat.BigPictureStyle picStyle = new NotificationCompat.BigPictureStyle();
					picStyle.bigPicture(picture);
					picStyle.setBigContentTitle(title);
					picStyle.setSummaryText(contentText);
					builder1.setStyle(picStyle);

					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							builder1.setCustomBigContentView(mContentView);
						} else {
							builder1.setCustomBigContentView(mContentView);
						}
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}
				} else {
					// The custom layouts download their own images: imageurl for the expanded view
					// and tt_img_url for the collapsed view. A failed fetch sets a null bitmap.
					String imageUrl1 = intent.getStringExtra("imageurl");
					String imageUrl2 = intent.getStringExtra("tt_img_url");

					RemoteViews notificationView = new RemoteViews(context.getPackageName(),
							R.layout.custom_notification);
					RemoteViews notificationView1 = new RemoteViews(context.getPackageName(),
							R.layout.custom_notification_1);

					if(imageUrl1!=null && !imageUrl1.isEmpty()) {
						notificationView.setImageViewBitmap(R.id.notification_image_big, new NotificationUtils(context).getBitmapFromURL(imageUrl1));
					}

					if(imageUrl2!=null && !imageUrl2.isEmpty()) {
						notificationView1.setImageViewBitmap(R.id.notification_image, new NotificationUtils(context).getBitmapFromURL(imageUrl2));
					}

					// Built with the application context on the "sample" channel that
					// processMessage creates; the collapsed view shows notificationView1 and the
					// expanded view shows notificationView.
					builder1 = (new NotificationCompat.Builder(context.getApplicationContext(),"sample"))
							.setSmallIcon(R.drawable.icon)
							.setCustomContentView(notificationView1)
							.setCustomBigContentView(notificationView)
							.setContentTitle(title)
							.setContentIntent(pi)
							.setWhen(nowtime);
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					builder1.setSmallIcon(smallIcon);
					builder1.setColor(Color.RED);
				} else {
					builder1.setSmallIcon(smallIcon);
				}
				// The sound comes from a raw resource addressed by an android.resource URI. On
				// Android 8.0 and later the channel's settings govern sound instead.
				builder1.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.shortgunshot));
			} else {
				builder1 = (new NotificationCompat.Builder(context,"sample"))
						.setLargeIcon(icon)
						.setContentTitle(title)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
						.setContentText(contentText)
						.setContentIntent(pi)
						.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.shortgunshot))
						.setWhen(nowtime);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					builder1.setSmallIcon(smallIcon);
					builder1.setColor(Color.RED);
				} else {
					builder1.setSmallIcon(smallIcon);
				}
			}

			notification = builder1.build();

			try {
				// Only the exact lowercase string "true" adds the defaults bit; any other value,
				// null included, leaves defaults unchanged.
				if ("true".equals(shouldVibrate)) {
					notification.defaults |= 2;
				}

				// This flag bit is set on every notification, whatever its extras.
				notification.flags |= 16;
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		} catch (Exception e) {
			notification = null;
			CommonMethods.displayStackTrace(e);
		}

		return notification;
	}

	/**
	 * Does nothing below Android O. Calling it again with the same id and values does not change
	 * the existing channel, so processMessage can call it for every message.
	 */
	private static void createNotificationChannel(Context context,
                                                  String channelId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = context.getResources().getString(R.string.channel_name);
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel channel = new NotificationChannel(channelId,
					name, importance);

			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Posts under the fixed NOTIFICATION_ID, so each call replaces the notification shown by the
	 * previous call. Every Throwable is caught and printed, so a failed image fetch or build never
	 * reaches the caller.
	 */
	public static void doMessage(Context context, Intent intent) {
		String imageUrl1 = "";
		String imageUrl2 = "";
		imageUrl1 = intent.getStringExtra("imageurl");
		imageUrl2 = intent.getStringExtra("tt_img_url");

		Intent intent1 = new Intent(context, SplashActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		try {
			int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.g_push_icon : R.drawable.icon;
			long nowtime = System.currentTimeMillis();
			NotificationCompat.Builder builder1;
			NotificationManager notificationManager = (NotificationManager)
					context.getSystemService(Context.NOTIFICATION_SERVICE);

			RemoteViews notificationView = new RemoteViews(context.getPackageName(),
					R.layout.custom_notification);
			RemoteViews notificationView1 = new RemoteViews(context.getPackageName(),
					R.layout.custom_notification_1);

			if(imageUrl1!=null && !imageUrl1.isEmpty()) {
				notificationView.setImageViewBitmap(R.id.notification_image_big, new NotificationUtils(context).getBitmapFromURL(imageUrl1));
			}

			if(imageUrl2!=null && !imageUrl2.isEmpty()) {
				notificationView1.setImageViewBitmap(R.id.notification_image, new NotificationUtils(context).getBitmapFromURL(imageUrl2));
			}

			// Tapping opens SplashActivity with no extras, unlike the pending intent in
			// createNotification.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,new Intent(context,SplashActivity.class),0);

			builder1 = (new NotificationCompat.Builder(context.getApplicationContext(),"sample"))
					.setSmallIcon(smallIcon)
					.setCustomContentView(notificationView1)
					.setCustomBigContentView(notificationView)
					.setContentTitle("Custom Notification")
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.setWhen(nowtime);

			NotificationManager notificationManager1 = (NotificationManager)
					context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager1.notify(NOTIFICATION_ID, builder1.build());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the URL is malformed, the connection or read fails, or the data cannot be
	 * decoded. The nested finally blocks close the stream before disconnecting, and disconnect
	 * applies only to HTTP connections.
	 */
	public static Bitmap getBitmap(String imageUrl) {
		Bitmap bm = null;

		try {
			URL aURL = new URL(imageUrl);
			URLConnection conn = aURL.openConnection();
			try {
				InputStream is = conn.getInputStream();
				try {
					bm = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} finally {
				if (conn instanceof HttpURLConnection) {
					((HttpURLConnection) conn).disconnect();
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		return bm;
	}

	/**
	 * Does nothing when context is null. All failures are logged by the outer catch, and in that
	 * case nothing is posted.
	 */
	public static void processMessage(Context context, Intent intent, String type) {
		if(context!=null) {
			try {
				notificationType = type;
				String channelId = "sample";
				createNotificationChannel(context, channelId);
				// A non-numeric id extra throws NumberFormatException, so that message is dropped.
				// Without an id, the current time in milliseconds is cast to int, which keeps its
				// low 32 bits; messages a millisecond or more apart then get different ids and
				// stack rather than replace each other.
				int notificationId = intent.hasExtra("id") ? Integer.parseInt(intent
						.getStringExtra("id")) : (int) System.currentTimeMillis();
				// Nothing is shown unless both tickerText and contentTitle are present.
				if (intent.hasExtra("tickerText")
						&& intent.hasExtra("contentTitle")) {
					NotificationManager notificationManager = (NotificationManager)
							context.getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = createNotification(context,
							intent);

					// Sets a vendor-specific field through reflection. Where the class is absent,
					// or notification is null, the exception is caught here and logged, and
					// posting goes on below.
					try {
						Class c = Class.forName("android.app.MiuiNotification");
						Object miuiNotification = c.newInstance();
						Field customizedIcon = miuiNotification.getClass().getDeclaredField("customizedIcon");
						customizedIcon.setAccessible(true);
						customizedIcon.set(miuiNotification, Boolean.valueOf(true));
						Field field = notification.getClass().getField("extraNotification");
						field.setAccessible(true);
						field.set(notification, miuiNotification);
					} catch (Exception e) {
						CommonMethods.displayStackTrace(e);
					}

					if (notification != null) {
						notificationManager.notify(notificationId, notification);
					}

				}
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
	}

	/**
	 * Only IOException is caught; for a non-HTTP URL the cast throws ClassCastException, which
	 * reaches the caller. doMessage and createNotification both wrap their calls in broader
	 * catches.
	 */
	public Bitmap getBitmapFromURL(String strURL) {
		try {
			URL url = new URL(strURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				try {
					Bitmap myBitmap = BitmapFactory.decodeStream(input);
					return myBitmap;
				} finally {
					input.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
