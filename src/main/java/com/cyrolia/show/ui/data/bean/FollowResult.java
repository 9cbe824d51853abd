/*
 * A mutable pair of type and userId Strings, each with a getter and a setter, so callers may build
 * or change it in place.
 */
package com.cyrolia.show.ui.data.bean;

public class FollowResult {
    private String type;
    private String userId;

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
