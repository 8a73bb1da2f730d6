package com.zennovik.utils;

import android.content.Context;

import com.common.android.library_common.application.SApplication;

/**
 * The app's own small values (the saved scan, the cached card lists), in one preferences file.
 */
public class PrefUtil {
    private static final String NAME = "zennovik_prefs";

    public static void saveString(String key, String value) {
        SApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return SApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
