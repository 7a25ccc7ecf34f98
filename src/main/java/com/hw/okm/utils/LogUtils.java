/*
 * Wraps android.util.Log so error and info messages are written only when AppConfig.isDebug is
 * true, replacing a blank info message with a fixed notice.
 */
package com.hw.okm.utils;

import android.util.Log;

import com.hw.okm.AppConfig;

public class LogUtils {

    /**
     * Does nothing unless AppConfig.isDebug is true.
     */
    public static void logError(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (AppConfig.isDebug) {
            if (TextHelper.isBlank(msg)) {
                msg = "response为null，接口问题";
            }
            Log.i(tag, msg);
        }
    }
}
