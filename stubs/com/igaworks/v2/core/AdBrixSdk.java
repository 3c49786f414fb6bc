package com.igaworks.v2.core;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the ad SDK's core object (no registry serves it): the keys and switches that the
 * ad-tracking files read, set by whoever starts the SDK, and the device's OS version and model.
 */
public class AdBrixSdk {

    public static String secretKey;
    public static String authSignKey;
    public static String appKey;
    public static boolean typedValueEncoding;

    private static final AdBrixSdk instance = new AdBrixSdk();

    public boolean useQaServer;
    public boolean prettyJsonLog;
    public boolean initialized;
    public boolean enabled;
    public DeviceInfo deviceInfo = new DeviceInfo();
    private Context context;

    public static AdBrixSdk getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public static class DeviceInfo {
        public String getOsVersion() { return Build.VERSION.RELEASE; }
        public String getModel() { return Build.MODEL; }
    }
}
