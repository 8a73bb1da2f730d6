/*
 * Stand-in for the Umeng common SDK's UMConfigure (not served by the registries here). It keeps
 * what the app configured, so that analytics events are recorded only after the full init that
 * the privacy consent allows.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static boolean preInitialized;
    static boolean initialized;
    static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        UMConfigure.channel = channel;
    }

    public static boolean isInit() {
        return initialized;
    }
}
