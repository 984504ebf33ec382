/*
 * init must run before any other call, since every method works on the preferences or the editor
 * it creates. Getters read stored values only, so a put shows up in them only after commit.
 */
package com.pelmetra.lib_common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static SharedPreferences access. put* calls collect in one editor and are written by commit().
 */
public class PreferenceTool {

    private static final String NAME = "lib_common_preference";
    private static SharedPreferences sPreferences;
    private static SharedPreferences.Editor sEditor;

    public static void init(Application application) {
        sPreferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // One editor serves the whole app, so puts from different callers pile up and are written
        // together by whichever commit comes next.
        sEditor = sPreferences.edit();
    }

    public static void putBoolean(String key, boolean value) {
        sEditor.putBoolean(key, value);
    }

    public static void putString(String key, String value) {
        sEditor.putString(key, value);
    }

    public static void putInt(String key, int value) {
        sEditor.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        sEditor.putLong(key, value);
    }

    public static boolean commit() {
        // Writes synchronously on the calling thread and returns whether the write succeeded.
        return sEditor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }
}
