package com.cyrolia.show.ui.util;

import android.util.Log;

/**
 * Log helper. A message with arguments is formatted with String.format, e.g. L.w(TAG, "info=%s", info).
 */
public class L {

    private L() {
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
