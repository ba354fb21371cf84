/*
 * Plays the game's music, sound effects and vibration through static MediaPlayer slots, one per
 * sound category, each gated by a preference read from AppPrefsUtils. A play method releases the
 * slot's previous player and creates a new one from a raw resource, so repeating a sound in one
 * category cuts off the earlier one, while sounds in different categories can overlap. Looping
 * players keep playing until the matching stop method resets, releases and nulls their slot.
 * Background music is created once and only paused, so later plays resume it. Each play and stop
 * method catches and logs its own exceptions instead of passing them to the caller.
 */
package com.torranix.teenpatti.common.Media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;

public class MediaPlayerUtil {

    /**
     * Each category owns one slot; a null slot means nothing is loaded, and the next play call
     * creates a fresh player for it.
     */
    private static MediaPlayer applicationMediaPlayer, buttonclickMediaPlayer, winnerMediaPlayer,bonusMeadiaPlayer, gifts_mp, slotsRoll,roll_stop_mp;
    private static MediaPlayerUtil instance = null;

    /**
     * Stops the slot-roll player; playslotsRollSound also calls it when sounds are turned off.
     * Because of the null check, repeated calls do nothing.
     */
    public static void clearSlotsSound() {
        try {
            if (slotsRoll != null) {
                slotsRoll.reset();
                slotsRoll.release();
                slotsRoll = null;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Lazily creates the shared instance. All player state is static, so the instance carries no
     * state of its own.
     */
    public static MediaPlayerUtil getInstance() {
        if (instance == null) {

            synchronized (Object.class) {
                instance = instance == null ? new MediaPlayerUtil() : instance;
            }
        }
        return instance;
    }

    /**
     * Returns true when the global zen_mode setting reads 0, which means Do Not Disturb is off.
     * Below API 17 the setting is never read, and a failed lookup, such as a missing setting,
     * resets n to 0, so both cases report true and allow vibration.
     */
    public static boolean isDndDisable(Context context) {
        int n = 0;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                n = Settings.Global.getInt(context.getContentResolver(), "zen_mode");
            }
        } catch (Exception e) {
            n = 0;
        }

        return n == 0;
    }

    /**
     * The music player is created only on the first call while music is enabled. Later calls reuse
     * that player and ignore n, so switching tracks needs the slot cleared first.
     */
    public static void playBackgroundSound(Context context, int n) {
        try {
            if(AppPrefsUtils.getInstance(context).getMusicPlayStatus()) {
                if (applicationMediaPlayer == null) {
                    applicationMediaPlayer = MediaPlayer.create(context, n);
                    applicationMediaPlayer.setVolume(0.5f,0.5f);
                    // Only the bgm track loops; any other resource plays once and then stops.
                    if(n==R.raw.bgm) {
                        applicationMediaPlayer.setLooping(true);
                    }
                    if (!applicationMediaPlayer.isPlaying()) {
                        applicationMediaPlayer.start();
                    }
                } else {
                    // Resumes from where stopBackgroundMusic paused the player, since that method
                    // pauses rather than releases it.
                    if (!applicationMediaPlayer.isPlaying()) {
                        applicationMediaPlayer.seekTo(applicationMediaPlayer.getCurrentPosition());
                    }
                    applicationMediaPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context returns at once. When sounds are off, an existing bonus player is left
     * untouched, unlike the click, gift and roll methods, which stop theirs.
     */
    public static void playBonusCollectSound(Context context, int n) {
        try {
            if (context == null) {
                return;
            }
            if(AppPrefsUtils.getInstance(context).getButtonClickStatus()) {
                if (bonusMeadiaPlayer != null) {
                    bonusMeadiaPlayer.release();
                }
                bonusMeadiaPlayer = MediaPlayer.create(context, n);
                bonusMeadiaPlayer.setVolume(1.0f, 1.0f);
                // Only win_sound loops here, so stopBonusSound is needed to end it.
                if ((n == R.raw.win_sound) &&(bonusMeadiaPlayer != null)) {
                    bonusMeadiaPlayer.setLooping(true);
                }
                bonusMeadiaPlayer.start();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Codes 1 and 2 select the click and card-move sounds; any other value is used directly as a
     * raw resource ID. For example, n = 2 plays card_move.
     */
    public static void playButtonClickSound(Context context, int n) {
        try {
            boolean is_sound_enable = AppPrefsUtils.getInstance(context).getButtonClickStatus();
            if (n == 1)
                n = R.raw.button_click;
            else if (n == 2)
                n = R.raw.card_move;

            if (is_sound_enable) {
                if (buttonclickMediaPlayer != null) {
                    buttonclickMediaPlayer.release();
                }
                buttonclickMediaPlayer = MediaPlayer.create(context, n);
                buttonclickMediaPlayer.setVolume(1.0f, 1.0f);
                buttonclickMediaPlayer.start();
            }else{
                // With sounds disabled, a click that is still playing is released at once.
                stopButtonClickSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every gift sound loops regardless of the resource, so it keeps playing until stopGiftsSound
     * runs or sounds are disabled.
     */
    public static void playGiftsSound(Context context, int n) {
        try {
            if(AppPrefsUtils.getInstance(context).getButtonClickStatus()) {
                if (gifts_mp != null) {
                    gifts_mp.release();
                }
                gifts_mp = MediaPlayer.create(context, n);
                gifts_mp.setVolume(1.0f, 1.0f);
                gifts_mp.setLooping(true);
                gifts_mp.start();
            }else{
                stopGiftsSound();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static void playRollStopSound(Context ctx, int resID) {
        try {
            if(AppPrefsUtils.getInstance(ctx).getButtonClickStatus()) {
                if (roll_stop_mp != null) {
                    roll_stop_mp.release();
                }
                roll_stop_mp = MediaPlayer.create(ctx, resID);
                roll_stop_mp.setVolume(1.0F, 1.0F);
                // Only rollmove loops; a stop-click resource plays once. stoprollSound releases
                // this slot.
                if (resID == R.raw.rollmove) {
                    roll_stop_mp.setLooping(true);
                }
                roll_stop_mp.start();
            }else{
                stoprollSound();
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * n is the vibration length in milliseconds passed to Vibrator.vibrate. The device vibrates
     * only when the vibrate preference is on and isDndDisable reports Do Not Disturb off.
     */
    public static void playVibration(Context context, long n) {
        try {
            boolean is_sound_enable = AppPrefsUtils.getInstance(context).getVibrateSoundStatus();
            if (is_sound_enable) {
                boolean vibration_enable = is_sound_enable;
                if (vibration_enable) {
                    boolean canVibrate = MediaPlayerUtil.isDndDisable(context);
                    if (canVibrate) {
                        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(n);
                    }
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Same create-and-replace flow as the bonus slot. win_sound loops until stopWinnerSound, and a
     * null context returns at once.
     */
    public static void playWinSound(Context context, int n) {
        try {
            if (context == null) {
                return;
            }
            if(AppPrefsUtils.getInstance(context).getButtonClickStatus()) {
                if (winnerMediaPlayer != null) {
                    winnerMediaPlayer.release();
                }
                winnerMediaPlayer = MediaPlayer.create(context, n);
                winnerMediaPlayer.setVolume(1.0f, 1.0f);
                if ((n == R.raw.win_sound) &&(winnerMediaPlayer != null)) {
                    winnerMediaPlayer.setLooping(true);
                }
                winnerMediaPlayer.start();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Mirrors playRollStopSound on its own slot, so a looping roll and its stop sound can play
     * together.
     */
    public static void playslotsRollSound(Context ctx, int resID) {
        try {
            if(AppPrefsUtils.getInstance(ctx).getButtonClickStatus()) {
                if (slotsRoll != null) {
                    slotsRoll.release();
                }
                slotsRoll = MediaPlayer.create(ctx, resID);
                slotsRoll.setVolume(1.0F, 1.0F);
                if (resID == R.raw.rollmove) {
                    slotsRoll.setLooping(true);
                }
                slotsRoll.start();
            }else{
                clearSlotsSound();
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    /**
     * Pauses without releasing, so the player and its position survive for playBackgroundSound to
     * resume.
     */
    public static void stopBackgroundMusic() {
        try {

            if (applicationMediaPlayer != null) {
                applicationMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other stop methods, this resets and releases the player, then nulls the slot so the
     * next play creates a new one.
     */
    public static void stopBonusSound() {
        try {
            if (bonusMeadiaPlayer != null) {
                bonusMeadiaPlayer.reset();
                bonusMeadiaPlayer.release();
                bonusMeadiaPlayer = null;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static void stopButtonClickSound() {
        try {
            if (buttonclickMediaPlayer != null) {
                buttonclickMediaPlayer.reset();
                buttonclickMediaPlayer.release();
                buttonclickMediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    public static void stopGiftsSound() {
        try {
            if (gifts_mp != null) {
                gifts_mp.reset();
                gifts_mp.release();
                gifts_mp = null;
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static void stopWinnerSound() {
        try {
            if (winnerMediaPlayer != null) {
                winnerMediaPlayer.reset();
                winnerMediaPlayer.release();
                winnerMediaPlayer = null;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static void stoprollSound() {
        try {
            if (roll_stop_mp != null) {
                roll_stop_mp.reset();
                roll_stop_mp.release();
                roll_stop_mp = null;
            }
        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

}
