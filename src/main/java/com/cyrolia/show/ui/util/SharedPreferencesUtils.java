package com.cyrolia.show.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Small values kept across starts: one-time guide flags, the last location, lists of user ids.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";
    /** Keys of the last place the app reported, written with putExtra. */
    private static final String KEY_LOCATION = "location";
    private static final String KEY_CITY = "city";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putExtra(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored under key. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getLocation(Context context) {
        return getString(context, KEY_LOCATION);
    }

    public static String getCity(Context context) {
        return getString(context, KEY_CITY);
    }

    /** The list stored under key, or a new empty list; callers may add to it and store it back. */
    public static List<String> getBigmanPermissionList(Context context, String key) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Not a list (e.g. a flag stored under the same key): start again from an empty one.
        }
        return list;
    }

    public static void setBigmanPermissionList(Context context, String key, List<String> list) {
        prefs(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
