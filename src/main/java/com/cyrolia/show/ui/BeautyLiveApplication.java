package com.cyrolia.show.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.UserInfoManger;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.chat.TipsMessageItemProvider;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The app's Application: it sets up what the screens need before the first one (the stored login
 * and preferences, the image pipeline, the database, the chat SDK) and keeps the state that the
 * app shares: the app context, the ids of the users followed, and which activities are alive.
 */
public class BeautyLiveApplication extends Application {

    private static Context sContext;
    /** The ids of the users the logged-in user follows. */
    private static final List<String> sAttentionList = new ArrayList<String>();
    /** The activities created and not yet destroyed. */
    private static final List<Activity> sActivities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        LocalDataManager.init(this);
        PrefsHelper.init(this);
        Fresco.initialize(this);
        DbUtil.getInstance(this);
        DbUtil.init(this);
        RongIM.init(this);
        RongIM.registerMessageTemplate(new TipsMessageItemProvider());
        UserInfoManger.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContextInstance() {
        return sContext;
    }

    public static List<String> getAttentionList() {
        return sAttentionList;
    }

    /**
     * True while a live room (a RoomActivity or MixRoomActivity) is open, so that a second room is
     * not opened over it.
     */
    public static boolean getExistRoomAcitvity() {
        for (Activity activity : sActivities) {
            if (activity.getClass().getSimpleName().endsWith("RoomActivity")) {
                return true;
            }
        }
        return false;
    }
}
