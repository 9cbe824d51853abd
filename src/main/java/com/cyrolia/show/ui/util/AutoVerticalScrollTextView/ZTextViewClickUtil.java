/*
 * Reports whether a click comes within 500 ms of the last accepted one, so repeated taps can be
 * dropped.
 */
package com.cyrolia.show.ui.util.AutoVerticalScrollTextView;

public class ZTextViewClickUtil {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        boolean isFastClick=false;
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            isFastClick=true;
        } else {
            // Only accepted clicks reset the clock.
            lastClickTime = time;
            isFastClick=false;
        }
        return isFastClick;
    }
}
