/*
 * Reads and writes typed values in one private SharedPreferences file named after the package, so
 * every caller shares a single key space. Each getter returns its default while the key is unset.
 * Each setter uses apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.valdelix.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app, kept in one SharedPreferences file named after the package.
 */
public class DataController {

    private static SharedPreferences getPreferences(Context context) {
        // Looked up on every call; Android caches the SharedPreferences instance per file name, so
        // repeat lookups return the same object.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getData(Context context, String key, boolean defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException rather
        // than returning the default.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getData(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static long getData(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static String getData(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * An unset key gives "".
     */
    public static String getData(Context context, String key) {
        return getData(context, key, "");
    }

    public static void setData(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setData(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setData(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void setData(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
