/*
 * Stand-in for the chat SDK's log helper (io.rong, not served by any registry): writes to the
 * Android log.
 */
package io.rong.common;

import android.util.Log;

public final class RLog {

    private RLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
