/*
 * Stand-in for ShareSDK's platform (sign-in and sharing are not rebuilt here). Every action it is
 * asked for (user info for sign-in, following an account, sharing) ends as cancelled: the
 * listener's onCancel is called on the main thread, as the SDK reports its results.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_VIDEO = 6;

    /** The action codes handed to the listener with the result. */
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_FOLLOW = 6;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
    }

    /** Signs in and reads the user's profile. */
    public void showUser(String account) {
        endCancelled(ACTION_USER_INFO);
    }

    public void followFriend(String account) {
        endCancelled(ACTION_FOLLOW);
    }

    public void share(ShareParams params) {
        endCancelled(ACTION_SHARE);
    }

    private void endCancelled(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    /** What is shared: the callers fill in the parts their platform shows. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String site;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}
