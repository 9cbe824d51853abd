package com.cyrolia.show.ui.presentation.ui.main.vod;

public interface VodAdapterOnClickInterface {
    void CommentClick();
    void CommentReport(String cid, String vid, String touid);
    void CommentsYesClick(String cid, String vid, String uid);
    void CommentsNoClick(String cid, String vid, String uid);
}
