/*
 * Reads and writes app-wide settings in one private SharedPreferences file opened by init, which
 * must run before save; before init, get returns the default. The default's runtime type picks the
 * typed getter, and save likewise picks the typed putter from the value.
 */
package com.solnorio.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent settings. get returns a value of the default's type, and the default itself when the
 * key is absent or holds a value of another type.
 */
public class WeConfigManager {

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences("we_config", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        // Checking contains first means a missing key returns defValue itself, even when that is
        // null.
        if (sPrefs == null || !sPrefs.contains(key)) {
            return defValue;
        }
        try {
            if (defValue instanceof Integer) {
                return (T) Integer.valueOf(sPrefs.getInt(key, (Integer) defValue));
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(sPrefs.getLong(key, (Long) defValue));
            } else if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(sPrefs.getBoolean(key, (Boolean) defValue));
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(sPrefs.getFloat(key, (Float) defValue));
            }
            // Any default that is not an Integer, Long, Boolean or Float reaches here. A null
            // default reads the stored string, and a stored non-string value fails the cast and
            // falls to the catch.
            return (T) sPrefs.getString(key, (String) defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sPrefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key rather than storing text.
            editor.remove(key);
        } else {
            // Other types are stored as text, so they come back only through a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while get sees the new value at once.
        editor.apply();
    }
}
