/*
 * Static wrappers that send info and error messages to Android's Log under one fixed tag.
 */
package com.ads.tuyooads.utils;

import android.util.Log;

public class SDKLog {

    private static final String TAG = "TuYooAds";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
