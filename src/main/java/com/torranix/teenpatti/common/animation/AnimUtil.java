/*
 * Holds one shared AnimUtil that getInstance creates on its first call, inside a lock, and then
 * returns on every later call.
 */
package com.torranix.teenpatti.common.animation;

public class AnimUtil {

    private static AnimUtil instance;

    public static AnimUtil getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                instance = (instance == null ? new AnimUtil() : instance);
            }
        }
        return instance;
    }


}
