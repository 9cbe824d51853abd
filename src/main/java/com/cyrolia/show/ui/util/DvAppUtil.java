package com.cyrolia.show.ui.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes and network state.
 */
public class DvAppUtil {

    private DvAppUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Width of the area the app draws in, in pixels. */
    public static int getWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }

    /** Full width of the screen, system bars included. */
    public static int getAndroidWidth(Activity activity) {
        return getRealMetrics(activity).widthPixels;
    }

    /** Full height of the screen, system bars included. */
    public static int getAndroidHeight(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }

    /**
     * Height of the navigation bar: the full screen height less the height the app may use, 0
     * where there is no such bar.
     */
    public static int getVirtualBarHeigh(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, getRealMetrics(context).heightPixels - usable.heightPixels);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Drops trailing zeros of a decimal and then a trailing dot: "1.50" gives "1.5", "2.0" gives "2". */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }
}
