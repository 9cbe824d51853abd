/*
 * Declares the callbacks that VOD items raise. Comment like, dislike and report each carry a
 * comment id, a user id and a video id. The others cover anchors, recommended and trailer items,
 * banners, view-all links and commenting.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

public interface VodOnClickInterface {

    //点赞
    void CommentsYesClick(String comment_id, String uid, String vid);

    //踩
    void CommentsNoClick(String comment_id, String uid, String vid);

    //主播跳转
    void VideosOnClick(String sid, int i);

    //主播-点击更多
    void VideosMoreOnClick();

    //推荐点播item
    void RecommendItemOnClick(String vid, String sourceId);

    //预告片点播item
    void TrailersItemOnClick(String vid, String sourceId, int pos);

    //Banner跳转
    void AdvertClick(String advert_id, String adverturl);

    //推荐点播-查看全部
    void RecommendAllOnClick();

    //预告片点播-查看全部
    void TrailersAllOnClick();

    //评论
    void CommentClick();

    //评论举报
    void CommentReport(String comment_id, String uid, String vid);
}
