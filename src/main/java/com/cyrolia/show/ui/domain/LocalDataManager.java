package com.cyrolia.show.ui.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.RoomMeiyanInfo;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user (the LoginInfo with its token and user id), the user's last loaded
 * profile and the room beauty settings on the device, as JSON in SharedPreferences, so that they
 * outlive the process. Each get reads what was last saved; saving null removes it, so
 * saveLoginInfo(null) ends the login. The Application hands it the app context with init before
 * the first screen.
 */
public class LocalDataManager {

    private static final String PREFS_NAME = "local_data";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MEIYAN_INFO = "meiyan_info";

    private static LocalDataManager sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private LocalDataManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        sInstance = new LocalDataManager(context.getApplicationContext());
    }

    public static synchronized LocalDataManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LocalDataManager.init(context) has not been called");
        }
        return sInstance;
    }

    /**
     * Null when nobody is logged in.
     */
    public LoginInfo getLoginInfo() {
        return read(KEY_LOGIN_INFO, LoginInfo.class);
    }

    public void saveLoginInfo(LoginInfo info) {
        write(KEY_LOGIN_INFO, info);
    }

    public UserInfo getUserInfo() {
        return read(KEY_USER_INFO, UserInfo.class);
    }

    public void saveUserInfo(UserInfo info) {
        write(KEY_USER_INFO, info);
    }

    public RoomMeiyanInfo getMeiyanInfo() {
        return read(KEY_MEIYAN_INFO, RoomMeiyanInfo.class);
    }

    public void saveMeiyanInfo(RoomMeiyanInfo info) {
        write(KEY_MEIYAN_INFO, info);
    }

    private <T> T read(String key, Class<T> type) {
        String json = mPrefs.getString(key, null);
        return json == null ? null : mGson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        if (value == null) {
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, mGson.toJson(value)).apply();
        }
    }
}
