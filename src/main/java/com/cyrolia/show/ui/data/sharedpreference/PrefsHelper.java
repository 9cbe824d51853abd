package com.cyrolia.show.ui.data.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrolia.show.ui.data.bean.SearchBean;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * The user's choices and search histories, kept in SharedPreferences: the kind of room last
 * published (1 video, 2 friend room), the friend list's layout (2 grid, else list), the day the
 * matching sound was last updated, and the search histories (as JSON). The Application hands it
 * the app context with init before the first screen.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "prefs";
    private static final String KEY_ROOM_TYPE = "preferred_room_type";
    private static final String KEY_FRIEND_TYPE = "preferred_friend_type";
    private static final String KEY_MATCHING_SOUND = "matching_update_sound";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_OTHER_HISTORY = "search_other_history";
    private static final String KEY_CIRCLE_HISTORY = "search_circle_history";

    private static final Gson GSON = new Gson();

    /**
     * The searched users' history.
     */
    public static class OtherHistory {
        private List<String> otheruser;

        public List<String> getOtheruser() {
            return otheruser;
        }
    }

    /**
     * The searched circles' history.
     */
    public static class CircleHistory {
        private List<String> circleinfo;

        public List<String> getCircleinfo() {
            return circleinfo;
        }
    }

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = sPrefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void remove(String key) {
        sPrefs.edit().remove(key).apply();
    }

    public static void savePreferredRoomType(int type) {
        sPrefs.edit().putInt(KEY_ROOM_TYPE, type).apply();
    }

    public static int getPreferredRoomType() {
        return sPrefs.getInt(KEY_ROOM_TYPE, 1);
    }

    public static void savePreferredFriendType(int type) {
        sPrefs.edit().putInt(KEY_FRIEND_TYPE, type).apply();
    }

    public static int getPreferredFriendType() {
        return sPrefs.getInt(KEY_FRIEND_TYPE, 1);
    }

    public static void saveMatchingUpdateSound(String date) {
        sPrefs.edit().putString(KEY_MATCHING_SOUND, date).apply();
    }

    /**
     * "" until a day has been saved.
     */
    public static String getMatchingUpdateSound() {
        return sPrefs.getString(KEY_MATCHING_SOUND, "");
    }

    public static void setHistory(SearchBean bean) {
        sPrefs.edit().putString(KEY_HISTORY, GSON.toJson(bean)).apply();
    }

    public static SearchBean getHistory() {
        return read(KEY_HISTORY, SearchBean.class);
    }

    public static void removeHistory() {
        remove(KEY_HISTORY);
    }

    public static OtherHistory getOhterHistory() {
        return read(KEY_OTHER_HISTORY, OtherHistory.class);
    }

    /** Keeps the users searched, latest first, for getOhterHistory. */
    public static void setOtherHistory(List<String> otheruser) {
        sPrefs.edit().putString(KEY_OTHER_HISTORY, GSON.toJson(Collections.singletonMap("otheruser", otheruser))).apply();
    }

    public static void removeOtherHistory() {
        remove(KEY_OTHER_HISTORY);
    }

    public static CircleHistory getCircleinfo() {
        return read(KEY_CIRCLE_HISTORY, CircleHistory.class);
    }

    /** Keeps the circle posts searched, latest first, for getCircleinfo. */
    public static void setCircleHistory(List<String> circleinfo) {
        sPrefs.edit().putString(KEY_CIRCLE_HISTORY, GSON.toJson(Collections.singletonMap("circleinfo", circleinfo))).apply();
    }

    public static void removeCircleHistory() {
        remove(KEY_CIRCLE_HISTORY);
    }
}
