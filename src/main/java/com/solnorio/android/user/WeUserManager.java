/*
 * Keeps one user object in private SharedPreferences as Gson JSON, with an in-memory copy. init
 * must run before getUser or saveUser, which use sPrefs.
 */
package com.solnorio.android.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores one user object as JSON and restores it; the last saved object is kept in memory.
 */
public class WeUserManager {

    private static final String KEY_USER = "user";
    private static SharedPreferences sPrefs;
    private static Object sUser;

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences("we_user", Context.MODE_PRIVATE);
        // Clearing the cache makes the next getUser read from storage.
        sUser = null;
    }

    public static <T> T getUser(Class<T> clazz) {
        // The cached object is returned only if it is of the class asked for. Otherwise the stored
        // JSON is parsed as that class and replaces the cache.
        if (clazz.isInstance(sUser)) {
            return clazz.cast(sUser);
        }
        String json = sPrefs.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        T user = new Gson().fromJson(json, clazz);
        sUser = user;
        return user;
    }

    public static void saveUser(Object user) {
        sUser = user;
        // apply writes in the background; the cache already holds the new user for readers in the
        // meantime.
        sPrefs.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }
}
