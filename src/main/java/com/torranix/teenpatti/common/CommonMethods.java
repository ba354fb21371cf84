package com.torranix.teenpatti.common;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.login.widget.LoginButton;
import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.common.Preferences.ShareUtils;
import com.torranix.teenpatti.common.commondialogs.CommonDialog;
import com.torranix.teenpatti.common.commondialogs.CustomProgressDialog;
import com.torranix.teenpatti.dialogs.RateUsDialog;
import com.torranix.teenpatti.dialogs.control.AppDialogOpener;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.model.ItemDetails;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.model.TableInfo;
import com.torranix.teenpatti.parser.ResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shared helpers: logging, parsing of protocol fields, amount formatting, images and sprite
 * animations, league art, screen and system UI, permissions, and the small flows several screens
 * share. There is no analytics library, so analytics events are written to the log.
 */
public class CommonMethods {

    private static final String TAG = "TeenPatti";

    /** Hides the status and navigation bars; they come back only for a swipe. */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** How many interstitials each placement may show per login; the counters reset at login. */
    private static final int INTERSTITIALS_PER_LOGIN = 1;

    /** Leagues in order, "1" (Goa) to "7" (Vegas); the art arrays below follow this order. */
    private static final String[] LEAGUES = {"GOA", "SINGAPORE", "DUBAI", "LONDON", "MACAU", "SYDNEY", "VEGAS"};
    private static final int[] LEAGUE_BADGES = {R.drawable.goa_badge, R.drawable.singapore_badge, R.drawable.dubai_badge,
            R.drawable.london_badge, R.drawable.macau_badge, R.drawable.sydney_badge, R.drawable.vegas_badge};
    private static final int[] LEAGUE_RINGS = {R.drawable.goa_league_ring, R.drawable.singapore_league_ring,
            R.drawable.dubai_league_ring, R.drawable.london_league_ring, R.drawable.macau_league_ring,
            R.drawable.sydney_league_ring, R.drawable.vegas_league_ring};
    private static final int[] LEAGUE_THEME_ICONS = {R.drawable.goa_theme_icon, R.drawable.singapore_theme_icon,
            R.drawable.dubai_theme_icon, R.drawable.london_theme_icon, R.drawable.macau_theme_icon,
            R.drawable.sydney_theme_icon, R.drawable.vegas_theme_icon};
    private static final int[] LEAGUE_THEMES = {R.drawable.goa_theme, R.drawable.singapore_theme, R.drawable.dubai_theme,
            R.drawable.london_theme, R.drawable.macau_theme, R.drawable.sydney_theme, R.drawable.vegas_theme};
    private static final int[] ACTIVE_CITIES = {R.drawable.goa_img, R.drawable.singapore_img, R.drawable.dubai_img,
            R.drawable.london_img, R.drawable.macau_img, R.drawable.sydney_img, R.drawable.vegas_img};
    /** Goa is the first league and always open, so it has no inactive picture. */
    private static final int[] INACTIVE_CITIES = {R.drawable.goa_img, R.drawable.inact_singapore_img,
            R.drawable.inact_dubai_img, R.drawable.inact_london_img, R.drawable.inact_macau_img,
            R.drawable.inact_sydney_img, R.drawable.inact_vegas_img};
    /** The lobby's rings, as the leagues tour shows them (Macau uses paris_ring there too). */
    private static final int[] ACTIVE_RINGS = {R.drawable.goa_ring, R.drawable.singapore_ring, R.drawable.dubai_ring,
            R.drawable.london_ring, R.drawable.paris_ring, R.drawable.sydney_ring, R.drawable.vegas_ring};
    private static final int[] INACTIVE_RINGS = {R.drawable.inact_goa_ring, R.drawable.inact_singapore_ring,
            R.drawable.inact_dubai_ring, R.drawable.inact_london_ring, R.drawable.inact_macau_ring,
            R.drawable.inact_sydney_ring, R.drawable.inact_vegas_ring};
    private static final int[] CITIES = {R.drawable.city_goa, R.drawable.city_singapore, R.drawable.city_dubai,
            R.drawable.city_london, R.drawable.city_macau, R.drawable.city_sydney, R.drawable.city_vegas};
    private static final int[] TABLE_CITIES = {R.drawable.table_goa, R.drawable.table_singapore, R.drawable.table_dubai,
            R.drawable.table_london, R.drawable.table_macau, R.drawable.table_sydney, R.drawable.table_vegas};

    /** The leaderboard's share popup while it is open; the leaderboard closes it on tab change and scroll. */
    public static PopupWindow leaderboardSimpleTooltip;

    private static long lastClickTime;

    /** Accepts letters only, for names and codes typed into an EditText. */
    public static class AlphaKeyListner extends NumberKeyListener {

        private static final char[] LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getAcceptedChars() {
            return LETTERS;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    }

    // ---- logging and analytics ----

    public static void displaylog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void displayStackTrace(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /** Local stand-in for an analytics event: category, action and label are logged. */
    public static void createGoogleAnalyticsEvent(Context context, String category, String action, String label, Long value) {
        displaylog("event " + category + " / " + action + " / " + label + (value == null ? "" : " / " + value));
    }

    public static void sendScreenNameToGoogleAnalytics(Context context, String screenName) {
        displaylog("screen " + screenName);
    }

    // ---- protocol fields ----

    /** Splits a field at every separator: "ch:500" with ":" gives {"ch", "500"}. */
    public static String[] getKey(String field, String separator) {
        return field.split(Pattern.quote(separator));
    }

    /** The value of a "key:value" field when its key is the expected one, otherwise "". */
    public static String getKeyValue(String field, String separator, String key) {
        String[] keyValue = getKey(field, separator);
        if (keyValue.length > 1 && keyValue[0].equalsIgnoreCase(key)) {
            return keyValue[1];
        }
        return "";
    }

    /** Splits on a regular expression; callers quote separators such as "$". */
    public static String[] stringSplitter(String text, String regex) {
        return text.split(regex);
    }

    /** The session id of a lobby data (LD#) line. */
    public static String sessionId(String lobbyData) {
        return new ServerMessage(lobbyData).getSessionId();
    }

    /** Reads "a=1&b=2" into a map, decoding each name and value. */
    public static Map<String, String> getHashMapFromQuery(String query) {
        Map<String, String> params = new HashMap<>();
        try {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            displayStackTrace(e);
        }
        return params;
    }

    public static boolean isContaingKeyWord(String text, String[] keyWords) {
        String lowerText = text.toLowerCase(Locale.ENGLISH);
        for (String keyWord : keyWords) {
            if (lowerText.contains(keyWord.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    // ---- amounts ----

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** Whole amount with the locale's grouping, e.g. 1500.0 gives "1,500"; from names the calling screen. */
    public static String getFormatedAmount(double amount, Locale locale, String from) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMaximumFractionDigits(0);
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(amount);
    }

    /** Whole amount as plain digits, e.g. "150.0" gives "150"; text that is not a number is returned as it is. */
    public static String getFormattedAmount(String amount) {
        try {
            return String.valueOf((long) Double.parseDouble(amount));
        } catch (Exception e) {
            return amount;
        }
    }

    /** Keeps digits, the decimal point and the sign, so "1,500" reads back as "1500". */
    public static String removeSpecialCharacterFromString(String text) {
        return text.replaceAll("[^0-9.\\-]", "");
    }

    /** The ordinal suffix of a number ("st", "nd", "rd", "th"), or null when the text is not a number. */
    public static String displayPrefixValue(String number) {
        int value;
        try {
            value = (int) Double.parseDouble(number.trim());
        } catch (Exception e) {
            return null;
        }
        int lastTwo = Math.abs(value) % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return "th";
        }
        switch (lastTwo % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    // ---- tables and bets ----

    /** The lobby's tables of one game type. */
    public static ArrayList<PersonalDetails> getBetDetails(String gameType) {
        return ResponseParser.getInstance().filterByGame(AppDataContainer.getInstance().getLdEntity().getTables(), gameType);
    }

    /**
     * The tables whose balance range (MINBAL to MAXBAL) holds the player's chips. A missing bound
     * does not limit, and a balance that is not a number leaves the list as it is.
     */
    public static ArrayList<PersonalDetails> getUpdateBets(ArrayList<PersonalDetails> tables, String balance) {
        double chips;
        try {
            chips = Double.parseDouble(balance);
        } catch (Exception e) {
            displayStackTrace(e);
            return tables;
        }
        ArrayList<PersonalDetails> playable = new ArrayList<>();
        for (PersonalDetails table : tables) {
            if (withinBound(table.getCountryCode(), chips, true) && withinBound(table.getPhoneNumber(), chips, false)) {
                playable.add(table);
            }
        }
        return playable;
    }

    private static boolean withinBound(String bound, double chips, boolean lower) {
        if (bound == null || "".equals(bound)) {
            return true;
        }
        double limit = Double.parseDouble(bound);
        return lower ? chips >= limit : chips <= limit;
    }

    // ---- screen and system UI ----

    /** The full screen size in pixels, {width, height}. */
    public static int[] getScreenWidthAndHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The same screen size; the view is the caller's layout, which fills the screen. */
    public static int[] getScreenWidthAndHeight(Context context, View layout) {
        return getScreenWidthAndHeight(context);
    }

    /** Hides the system bars on the view (the activity's decor view when none is given) and keeps them hidden. */
    public static void setSystemUiVisibility(Context context, View view, Activity activity) {
        final View target = (view != null) ? view : activity.getWindow().getDecorView();
        target.setSystemUiVisibility(IMMERSIVE_FLAGS);
        target.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    target.setSystemUiVisibility(IMMERSIVE_FLAGS);
                }
            }
        });
    }

    /** Hides the navigation keys and status bar again, e.g. when the window regains focus. */
    public static void closeMenuIcons(Context context, View view) {
        view.setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * Shows the dialog while it is not focusable, so the system bars stay hidden, then gives it the
     * activity's flags with the bars hidden and makes it focusable again.
     */
    public static void applyImmersiveModeAndShowDialog(final Dialog dialog, final Context context) {
        try {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            if (context instanceof Activity) {
                final View decorView = dialog.getWindow().getDecorView();
                final int flags = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility() | IMMERSIVE_FLAGS;
                decorView.setSystemUiVisibility(flags);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        decorView.setSystemUiVisibility(flags);
                    }
                });
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (OutOfMemoryError | Exception e) {
            displayStackTrace(e);
        }
    }

    /** True when at least delay ms have passed since the last click it let through. */
    public static boolean delayOnClick(Context context, int delay) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < delay) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void displayAlert(String message, Context context) {
        new CommonDialog(context, 1, message);
    }

    /** The shown, non-cancellable loading dialog with the message. */
    public static Dialog getLoadingDialog(Context context, String message) {
        return new CustomProgressDialog(context, message);
    }

    /**
     * A one-line banner that slides across the top of the screen: the sender's name in its color,
     * then the message. It blinks when blinkUser is "yes", and plays the bonus sound when asked.
     */
    public static void showSliderMessageText(final String message, final String fromUser, final String color,
                                             final String blinkUser, final Activity activity, String from,
                                             final ViewGroup container, final boolean playSound) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ViewGroup parent = (container != null) ? container : (ViewGroup) activity.findViewById(android.R.id.content);
                    String text = TextUtils.htmlEncode(message);
                    if (fromUser != null && !"".equals(fromUser) && !"null".equalsIgnoreCase(fromUser)) {
                        text = "<font color='" + color + "'>" + TextUtils.htmlEncode(fromUser) + "</font> " + text;
                    }
                    final TextView slider = new TextView(activity);
                    slider.setSingleLine(true);
                    slider.setTextColor(Color.WHITE);
                    slider.setBackgroundColor(0x99000000);
                    slider.setText(Html.fromHtml(text));
                    parent.addView(slider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    int width = getScreenWidthAndHeight(activity)[0];
                    slider.setTranslationX(width);
                    slider.animate().translationX(-width).setDuration(8000).setInterpolator(new LinearInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    slider.clearAnimation();
                                    parent.removeView(slider);
                                }
                            });
                    if ("yes".equalsIgnoreCase(blinkUser)) {
                        AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
                        blink.setDuration(400);
                        blink.setRepeatMode(Animation.REVERSE);
                        blink.setRepeatCount(Animation.INFINITE);
                        slider.startAnimation(blink);
                    }
                    if (playSound) {
                        MediaPlayerUtil.playBonusCollectSound(activity, R.raw.bonus_collect_sound);
                    }
                } catch (OutOfMemoryError | Exception e) {
                    displayStackTrace(e);
                }
            }
        });
    }

    // ---- number and progress animations ----

    /** Counts the view's amount up (or down) from one value to another in one second. */
    private static void animateAmount(final TextView view, final double start, final double end, final Context context,
                                      final String from, final boolean grouped) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double value = start + (end - start) * animation.getAnimatedFraction();
                view.setText(grouped ? getFormatedAmount(value, getCurrentLocale(context), from)
                        : getFormattedAmount(String.valueOf(value)));
            }
        });
        animator.start();
    }

    private static double readAmount(String text) {
        String digits = removeSpecialCharacterFromString(text);
        return "".equals(digits) ? 0 : Double.parseDouble(digits);
    }

    /** Seat 1 shows its amount grouped, like its label; other seats and the pot show plain digits. */
    public static void displayNumberIncAnimation(String seat, String fromAmount, String toAmount, TextView view,
                                                 String type, Context context) {
        try {
            animateAmount(view, readAmount(fromAmount), readAmount(toAmount), context, type, "1".equals(seat));
        } catch (Exception e) {
            displayStackTrace(e);
        }
    }

    public static void displaycoinnumberAnim(TextView view, double fromAmount, String toAmount, Context context, String from) {
        try {
            animateAmount(view, fromAmount, readAmount(toAmount), context, from, true);
        } catch (Exception e) {
            displayStackTrace(e);
        }
    }

    public static void displaySlotsNumberIncAnim(String fromAmount, String toAmount, TextView view, Context context, String from) {
        try {
            animateAmount(view, readAmount(fromAmount), readAmount(toAmount), context, from, true);
        } catch (Exception e) {
            displayStackTrace(e);
        }
    }

    /** Counts the chips and the coins views to their new balances; a null balance leaves its view alone. */
    public static void displaynumberAnim(TextView chipsView, TextView coinsView, double previousChips, String chips,
                                         double previousCoins, String coins, Context context, String from) {
        try {
            if (chips != null) {
                animateAmount(chipsView, previousChips, readAmount(chips), context, from, true);
            }
            if (coins != null) {
                animateAmount(coinsView, previousCoins, readAmount(coins), context, from, true);
            }
        } catch (Exception e) {
            displayStackTrace(e);
        }
    }

    /** Fills the bar from 0 to the progress value; an empty value leaves it as it is. */
    public static void playProgressAnimation(ProgressBar progressBar, String progress) {
        if (progress == null || "".equals(progress)) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, Integer.parseInt(progress));
        animator.setDuration(1000);
        animator.start();
    }

    // ---- bitmaps ----

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, int scale) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize * scale;
    }

    /**
     * Decodes a drawable at about the requested size; scale further divides it, so a caller retries
     * with 2 after running out of memory. Returns null when decoding fails.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight, int scale) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, scale);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError | Exception e) {
            displayStackTrace(e);
            return null;
        }
    }

    /** The drawable decoded at screen size, for large backgrounds. */
    public static Drawable resizeDrawabletoBitmap(int resId, Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        return new BitmapDrawable(res, decodeSampledBitmapFromResource(res, resId, metrics.widthPixels, metrics.heightPixels, 1));
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        return getRoundedCornerBitmap(bitmap, 10);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        return clip(bitmap, radius, radius);
    }

    /** The bitmap cut to a circle; the radius argument is kept for the callers, the circle fills the shorter side. Null for none, as clip gives. */
    public static Bitmap getCircularBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) return null;
        float half = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        return clip(bitmap, half, half);
    }

    /** Null for no bitmap: the image loaders show their default image for a picture that didn't come. */
    private static Bitmap clip(Bitmap bitmap, float radiusX, float radiusY) {
        if (bitmap == null) return null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radiusX, radiusY, paint);
        return output;
    }

    /** Rounds the image the view shows: a circle on the table ("game"), rounded corners elsewhere. */
    public static void setCornerBitmap(ImageView view, String from) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            view.setImageBitmap("game".equalsIgnoreCase(from) ? getCircularBitmap(bitmap, 30) : getRoundedCornerBitmap(bitmap));
        }
    }

    /** An image from the assets, e.g. "cards/h1.png"; null when it can't be read. */
    public static Bitmap getCardFromAsset(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            displayStackTrace(e);
            return null;
        }
    }

    /** A looping animation from a sprite sheet asset with its frames side by side in one row. */
    public static AnimationDrawable getAnimatedGift(Context context, String path, int duration, int frames) {
        return getAnimatedDrawableFromMatrixSheet(context, path, duration, frames, frames, 1);
    }

    /** A looping animation from a sprite sheet asset cut into a grid, frames read row by row. */
    public static AnimationDrawable getAnimatedDrawableFromMatrixSheet(Context context, String path, int duration,
                                                                       int frames, int columns, int rows) {
        Bitmap sheet = getCardFromAsset(path, context);
        if (sheet == null) {
            return null;
        }
        int frameWidth = sheet.getWidth() / columns;
        int frameHeight = sheet.getHeight() / rows;
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 0; i < frames && i / columns < rows; i++) {
            Bitmap frame = Bitmap.createBitmap(sheet, (i % columns) * frameWidth, (i / columns) * frameHeight, frameWidth, frameHeight);
            animation.addFrame(new BitmapDrawable(context.getResources(), frame), duration);
        }
        return animation;
    }

    public static AnimationDrawable showSideShowAnimation(Context context) {
        return getAnimatedGift(context, "animations/side_show_anim.png", 80, 10);
    }

    /** The avatar names for a player type: "g" guest, "s" social; null for any other type. */
    public static String[] getImages(String playerType) {
        if ("g".equalsIgnoreCase(playerType)) {
            return AppDataContainer.getInstance().guestImages;
        }
        if ("s".equalsIgnoreCase(playerType)) {
            return AppDataContainer.getInstance().facebookImages;
        }
        return null;
    }

    // ---- leagues ----

    /** The league name for a league number ("1" is GOA) or name; "" when there is none. */
    public static String getLeagueNames(String league) {
        for (int i = 0; i < LEAGUES.length; i++) {
            if (String.valueOf(i + 1).equals(league) || LEAGUES[i].equalsIgnoreCase(league)) {
                return LEAGUES[i];
            }
        }
        return "";
    }

    private static int leagueDrawable(String leagueName, int[] drawables) {
        for (int i = 0; i < LEAGUES.length; i++) {
            if (LEAGUES[i].equalsIgnoreCase(leagueName)) {
                return drawables[i];
            }
        }
        return 0;
    }

    public static int getLeagueIcon(String leagueName) {
        return leagueDrawable(leagueName, LEAGUE_BADGES);
    }

    public static int getLeagueRingsIcon(String leagueName) {
        return leagueDrawable(leagueName, LEAGUE_RINGS);
    }

    public static int getLeagueThemesIcon(String leagueName) {
        return leagueDrawable(leagueName, LEAGUE_THEME_ICONS);
    }

    public static int getThemeIcon(String leagueName) {
        return leagueDrawable(leagueName, LEAGUE_THEMES);
    }

    public static int getActiceCityRes(String leagueName) {
        return leagueDrawable(leagueName, ACTIVE_CITIES);
    }

    public static int getInactiveCityRes(String leagueName) {
        return leagueDrawable(leagueName, INACTIVE_CITIES);
    }

    public static int getActiveRingRes(String leagueName) {
        return leagueDrawable(leagueName, ACTIVE_RINGS);
    }

    public static int getInactiveRingRes(String leagueName) {
        return leagueDrawable(leagueName, INACTIVE_RINGS);
    }

    public static int getLobbyLeaguesRing(String leagueName) {
        return leagueDrawable(leagueName, ACTIVE_RINGS);
    }

    public static int getCityNameBasedOnLeague(String leagueName) {
        return leagueDrawable(leagueName, CITIES);
    }

    public static int getCityNameBasedOnLeagueonTable(String leagueName) {
        return leagueDrawable(leagueName, TABLE_CITIES);
    }

    // ---- player state ----

    /** The progressive bonus is on when the last PBonus# sent PBns:true. */
    public static boolean isEligibleForPbonus() {
        return "true".equalsIgnoreCase(AppDataContainer.getProgressiveBonusFlag());
    }

    /**
     * "yes" while the mobile number waits for verification (MobVer "true") and today's and the
     * lifetime prompt counts are both under the limits OtpDet# sent; otherwise "no".
     */
    public static String showMobileverifyDialog() {
        PlayerAccount login = AppDataContainer.getInstance().getLoginDetailsEntity();
        TableInfo otp = AppDataContainer.getInstance().getOtpDetailsEntity();
        if (login == null || otp == null || !"true".equalsIgnoreCase(login.getStatus())) {
            return "no";
        }
        try {
            if (Integer.parseInt(otp.getTitle()) < Integer.parseInt(otp.getCode())
                    && Integer.parseInt(otp.getSubtitle()) < Integer.parseInt(otp.getRegion())) {
                return "yes";
            }
        } catch (Exception e) {
            displayStackTrace(e);
        }
        return "no";
    }

    /** Free chip videos left today (Pokkt_ch_cnt at login). */
    public static int getChipVideosAvailable() {
        PlayerAccount login = AppDataContainer.getInstance().getLoginDetailsEntity();
        return login == null ? 0 : toCount(login.getAccessLevel());
    }

    /** Free coin videos left today (Pokkt_co_cnt at login). */
    public static int getCoinVideosAvailable() {
        PlayerAccount login = AppDataContainer.getInstance().getLoginDetailsEntity();
        return login == null ? 0 : toCount(login.getDisplayName());
    }

    private static int toCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the server enabled the interstitial of a placement: list slot 0 watchVideo, 1 lobby, 2 slots, 3 game. */
    public static boolean getInterstitialAdValue(Context context, String placement) {
        ArrayList<VideoAdDetails> ads = AppDataContainer.getInstance().getIntersitialAdEntity();
        int slot = Arrays.asList("watchVideo", "lobby", "slots", "game").indexOf(placement);
        return ads != null && slot >= 0 && slot < ads.size() && ads.get(slot).isEnabled();
    }

    public static int getIntersitialAdCounter(Context context, String placement) {
        return INTERSTITIALS_PER_LOGIN;
    }

    /** Forgets the previous user's shop, sale, profile, themes and open dialogs. */
    public static void clearUserDataFromSession(Context context, String from) {
        displaylog("clearing user data: " + from);
        AppDataContainer.getInstance().clearDataOfUser();
    }

    /** The user-installed apps as an "apps:" field of the Connect# line, package names joined by "~". */
    public static String returnInstalledAppsInfo(Context context) {
        StringBuilder apps = new StringBuilder();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (apps.length() > 0) {
                    apps.append("~");
                }
                apps.append(info.packageName);
            }
        }
        return apps.length() == 0 ? "" : "apps:" + apps;
    }

    // ---- device ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Storage permission; from Android 11 on, all-files access (below) governs storage instead. */
    public static boolean getIsPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasManageExternalStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    /** Opens the all-files access setting; the activity's result for requestCode follows. */
    public static void askForManageStoragePermission(int requestCode, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    // ---- flows ----

    /** Starts the login screen again as a new task; "yes" carries on a guest-to-Facebook conversion. */
    public static void reLaunchApplication(Context context, String convertToSocial) {
        Intent intent = new Intent(context, MainActivity.class);
        if ("yes".equalsIgnoreCase(convertToSocial)) {
            intent.putExtra("convertUserToSocial", "yes");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void performFBLogin(LoginButton loginButton, Context context) {
        loginButton.performClick();
    }

    public static void redirectToPlayStore(Context context, String storeLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** After a game the player won ("yes" rate status), the lobby asks once for a rating. */
    public static void showRateDialog(Context context) {
        AppPrefsUtils prefs = AppPrefsUtils.getInstance(context);
        if ("yes".equalsIgnoreCase(prefs.getRateStatus()) && LobbyActivity.getInstance() != null) {
            prefs.setRateStatus("no");
            AppDataContainer.getInstance().setRateusDialog(new RateUsDialog(context, 1, LobbyActivity.getInstance().getMenuLayout()));
        }
    }

    /** Offers a guest to link the account to Facebook. */
    public static void showGuestToFbPopup(Context context) {
        AppDialogOpener.getInstance().showSocialConvertDialog(context, "lobby", LobbyActivity.getInstance().getMenuLayout());
    }

    /** A small popup under the share button to share the player's leaderboard rank on WhatsApp or elsewhere. */
    public static void showLeaderBoardSharePopup(final Context context, View anchor, ItemDetails entry, String tab, String rank) {
        if (leaderboardSimpleTooltip != null && leaderboardSimpleTooltip.isShowing()) {
            leaderboardSimpleTooltip.dismiss();
        }
        String brand = context.getResources().getString("amateur".equalsIgnoreCase(tab) ? R.string.amateurBrand : R.string.globalBrand);
        String suffix = displayPrefixValue(rank);
        final String shareText = context.getResources().getString(R.string.CongrationmsgLB) + " " + rank
                + (suffix == null ? "" : suffix) + " " + brand;
        final String userId = AppPrefsUtils.getInstance(context).getUserCode();

        LinearLayout row = new LinearLayout(context);
        ImageView whatsapp = new ImageView(context);
        whatsapp.setImageResource(R.drawable.whatsapp);
        ImageView more = new ImageView(context);
        more.setImageResource(R.drawable.share);
        row.addView(whatsapp);
        row.addView(more);
        final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ShareUtils.getInstance(context).whatsappshare(context, userId, "", shareText, "", "", "", "",
                        AppProperties.lbShareImage, "whatsapp", AppProperties.lbShareURL, "LBtopper", "");
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ShareUtils.getInstance(context).moreshare(context, userId, "", shareText, "", "", "", "",
                        AppProperties.lbShareImage, "", AppProperties.lbShareURL, "LBtopper", "");
            }
        });
        leaderboardSimpleTooltip = popup;
        popup.showAsDropDown(anchor);
    }
}
