/*
 * Reads and writes strings in one private preferences file, config, opened again from the given
 * context on each call.
 */
package com.lantator.utils;

import android.content.Context;

/**
 * String settings kept in SharedPreferences "config".
 */
public class SpUtils {

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes before it returns, so it blocks the calling thread.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
