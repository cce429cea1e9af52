/*
 * Static helper that reads this application's manifest meta-data through the PackageManager.
 */
package com.ads.tuyooads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {

    /**
     * Returns the application's meta-data under key as a String, or null when it is absent. An
     * all-digits android:value arrives as a number and is returned as its digits.
     */
    public static String getValueFromMeta(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, so that case gives null instead of
            // an exception.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns a stored Integer such as 105000001 into the String "105000001".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
