package com.torranix.teenpatti.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.torranix.teenpatti.common.CommonMethods;

/**
 * Device and app facts sent to the servers: the device id (ANDROID_ID), name, model and OS
 * version, and the app's version name.
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    /** The id last read with a context, for callers that have none. */
    private String deviceId = "";

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            deviceId = id;
        }
        return deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device id again: LoginHandler sends getDeviceId in the same pntoken# field.
     */
    public String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    public String getDeviceKey(Context context) {
        return getDeviceId(context);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            CommonMethods.displayStackTrace(e);
            return "";
        }
    }

    public String getClientVersion(Context context) {
        return getAppVersion(context);
    }
}
