/*
 * Four comment click callbacks: a plain comment click, and report, yes and no actions, each
 * carrying cid, uid and vid.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

public interface VodAdapterOnClickInterface {
    void CommentClick();
    void CommentReport(String cid, String uid, String vid);
    void CommentsYesClick(String cid, String uid, String vid);
    void CommentsNoClick(String cid, String uid, String vid);
}
