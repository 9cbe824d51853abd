/*
 * Wraps a single discuss string, read through getDiscuss and never assigned here.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

public class CommentInfo {
    private String discuss;

    public String getDiscuss() {
        return discuss;
    }
}
