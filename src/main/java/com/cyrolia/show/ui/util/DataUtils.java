package com.cyrolia.show.ui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the lists show them. The server sends times as seconds since 1970 in a
 * string, e.g. "1500000000"; the app itself counts in milliseconds.
 */
public class DataUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DataUtils() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getLongToString(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** "yyyy-MM-dd HH:mm" to milliseconds, 0 when the text is not such a time. */
    public static long getStringToLong(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Server seconds as "yyyy-MM-dd". */
    public static String getStringToDateTwo(String seconds) {
        return formatSeconds("yyyy-MM-dd", seconds);
    }

    /** Server seconds as "MM-dd HH:mm". */
    public static String getStringToDateThree(String seconds) {
        return formatSeconds("MM-dd HH:mm", seconds);
    }

    /**
     * How long ago the server time was: "刚刚" under a minute, then minutes, hours and days ago
     * ("5分钟前", "3小时前", "2天前"), and from 30 days on the date as "yyyy-MM-dd".
     */
    public static String getStringTime(String seconds) {
        if (!isNumber(seconds)) {
            return seconds == null ? "" : seconds;
        }
        long time = Long.parseLong(seconds.trim()) * 1000L;
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    /** True when at least three minutes have passed since the given time in milliseconds. */
    public static boolean getStandardDateThree(long millis) {
        return System.currentTimeMillis() - millis >= 3 * MINUTE;
    }

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String getTime(long millis) {
        long s = millis / 1000;
        if (s >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    private static String formatSeconds(String pattern, String seconds) {
        if (!isNumber(seconds)) {
            return seconds == null ? "" : seconds;
        }
        return format(pattern, Long.parseLong(seconds.trim()) * 1000L);
    }

    private static boolean isNumber(String s) {
        return s != null && s.trim().length() > 0 && TextUtils.isDigitsOnly(s.trim());
    }
}
