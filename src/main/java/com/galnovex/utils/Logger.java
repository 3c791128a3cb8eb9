/*
 * Writes error logs under the fixed tag "lmp", or under a tag the caller gives.
 */
package com.galnovex.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "lmp";

    public static void e(Throwable e) {
        // The throwable's message and stack trace go under the app tag.
        Log.e(TAG, e.getMessage(), e);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The caller's tag replaces "lmp".
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
