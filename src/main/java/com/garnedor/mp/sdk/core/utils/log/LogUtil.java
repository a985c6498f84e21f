/*
 * Sends SDK error messages to Android's log under one shared tag.
 */
package com.garnedor.mp.sdk.core.utils.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "MPSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
