/*
 * Wraps one private SharedPreferences file named in the constructor; put picks the typed editor
 * call from the value's runtime class, and each getter returns its default when the key is absent.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file: typed reads, and put for any String, Boolean, Integer, Long or Float.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Any other type is stored as its String.valueOf, so a Double 1.5 becomes "1.5" and is read
     * back with getString; an Integer put is read with getInt, not getLong.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so a getter right
        // after already sees the value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
