/*
 * Resolves a user id into the name and avatar that RongIM shows, and broadcasts the result as a
 * FriendInfo on EventBus. An id already in the in-memory cache is answered at once. Any other id
 * goes to UserInfoPresenter, which reports back through OnSuccess, where the result is converted,
 * pushed to RongIM, posted and cached. Nothing in this class removes cache entries, and all the
 * loading and error callbacks do nothing, so a failure reported through them leaves no entry and
 * posts no event.
 */
package com.cyrolia.show.ui.db;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyrolia.show.ui.data.repository.SourceFactory;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;

public class UserInfoManger implements UserInfoListener {

    private static UserInfoManger sInstance;
    private final Context mContext;

    private UserInfoPresenter mPresenter;

    private LinkedHashMap<String, FriendInfo> mUserInfoCache;

    /**
     * Returns null until init has run.
     */
    public static UserInfoManger getInstance() {
        return sInstance;
    }

    public UserInfoManger(Context context) {
        mContext = context;
        mPresenter = new UserInfoPresenter(this);
        mHandler = new Handler(Looper.getMainLooper());
        mUserInfoCache = new LinkedHashMap<String, FriendInfo>();

    }

    public static void init(Context context) {
        sInstance = new UserInfoManger(context);
    }


    public void getUserInfo(String userId) {

        // An empty or null id is ignored, with no lookup and no event.
        if (!TextUtils.isEmpty(userId)) {

            if (mUserInfoCache != null) {
                FriendInfo userInfo = mUserInfoCache.get(userId);
                if (userInfo != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userInfo.getName(), SourceFactory.wrapPathToUri(userInfo.getAvater())));
                    EventBus.getDefault().post(userInfo);
                    return;
                }
            }

            // Reached only on a cache miss. The cache is filled later in OnSuccess, not here.
            mPresenter.loadUserInfo(userId);

        }
    }

    static Handler mHandler;

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showNetworkException() {

    }


    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String exception) {

    }


    @Override
    public void showLoadingComplete() {


    }


    @Override
    public void OnSuccess(com.cyrolia.show.ui.data.bean.me.UserInfo userInfo) {

        // type is always set to 1 for entries built here. If the id is empty, nothing is pushed,
        // posted or cached, so a later request for that user goes to the presenter again.
        FriendInfo friendInfo = new FriendInfo();
        friendInfo.setUserId(userInfo.getId());
        friendInfo.setName(userInfo.getNickname());
        friendInfo.setType(1);
        friendInfo.setIsvip(userInfo.getIs_vip());
        friendInfo.setAvater(userInfo.getAvatar());

        if (!TextUtils.isEmpty(userInfo.getId())) {
            if (userInfo != null && RongIM.getInstance() != null) {

                UserInfo info = new UserInfo(userInfo.getId(), userInfo.getNickname(), SourceFactory.wrapPathToUri(userInfo.getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(info);
            }
            EventBus.getDefault().post(friendInfo);
            mUserInfoCache.put(friendInfo.getUserId(), friendInfo);
        }

    }
}
