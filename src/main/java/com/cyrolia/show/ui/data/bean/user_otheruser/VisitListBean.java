/*
 * Holds a user's uid and avatar as read-only strings; there are getters only, no setters.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

public class VisitListBean {
    private String uid;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
