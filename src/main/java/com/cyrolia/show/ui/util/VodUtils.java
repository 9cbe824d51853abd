package com.cyrolia.show.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.util.Locale;

/**
 * Sizes and times for the video player.
 */
public class VodUtils {

    private VodUtils() {
    }

    /** The width and height the app draws in, in pixels; they swap when the screen turns. */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getWight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on: 65 gives "01:05". */
    public static String getTimeFormatString(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
