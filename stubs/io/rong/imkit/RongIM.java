/*
 * Stand-in for the chat SDK's UI entry (io.rong, not served by any registry): starts and connects
 * the client, keeps the user info (name, portrait) shown for user ids, asked of the app's
 * UserInfoProvider when not cached, and registers message templates.
 */
package io.rong.imkit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    /**
     * May answer null and hand the user in later through refreshUserInfoCache.
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheProvided;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** Disconnects the chat: nothing is sent or brought in for this device until the next connect. */
    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        synchronized (INSTANCE) {
            INSTANCE.userInfoProvider = provider;
            INSTANCE.cacheProvided = isCacheUserInfo;
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /**
     * The cached user, else the provider's answer (cached when asked to); null when unknown.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null || userInfoProvider == null) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheProvided) {
            refreshUserInfoCache(info);
        }
        return info;
    }
}
