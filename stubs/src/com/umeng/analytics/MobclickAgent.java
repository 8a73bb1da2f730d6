/*
 * Stand-in for the Umeng analytics MobclickAgent (not served by the registries here). Events are
 * written to the log once UMConfigure.init has run, and dropped before, as the SDK sends none
 * before its init.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (UMConfigure.isInit()) {
            Log.i("MobclickAgent", eventId + (attributes == null ? "" : " " + attributes));
        }
    }
}
