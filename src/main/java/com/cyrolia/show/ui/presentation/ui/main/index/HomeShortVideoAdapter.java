/*
 * Fills a RecyclerView with short-video rows built from MovieInfo items. onCreateViewHolder
 * inflates one row layout per holder. onBindViewHolder fills the JZ video player, cover, avatar,
 * counters and tag for the item at a position, then attaches click handlers. Taps on the avatar,
 * name, tag, play count or whole row log an analytics event and open a screen directly. Share,
 * more, play and fullscreen taps are forwarded to the ShortVideoOnClickInterface set through
 * ShortVideoAdapter, so that listener must be registered before rows are tapped.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.StringToInter;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeShortVideoAdapter extends BaseRecyclerAdapter<MovieInfo> {

    /**
     * Receives share, more, play and fullscreen taps; it is assigned only through
     * ShortVideoAdapter.
     */
    private ShortVideoOnClickInterface mListener;

    public HomeShortVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Plain setter for mListener, called by the owner after construction; a later call replaces
     * the earlier listener for all rows.
     */
    public void ShortVideoAdapter(ShortVideoOnClickInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since the RecyclerView attaches rows itself. viewType is
        // ignored, so every row uses this one layout.
        RecyclerView.ViewHolder viewHolder = new HomeOtherHolder(LayoutInflater.from(
                mContext).inflate(R.layout.fragment_homeshort_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // item is final, so each handler below captures the item for this bind; rebinding a
        // recycled holder replaces every handler with ones for the new item.
        final MovieInfo item = getItem(position);
        HomeOtherHolder itemHolder = (HomeOtherHolder) holder;
        // The player title falls back to a fixed placeholder when the name is null or empty.
        if(TextUtils.isEmpty(item.getName())){
            itemHolder.jc_video_player.setUp(
                    item.getPlayurl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "暂无标题");
        }else{
            itemHolder.jc_video_player.setUp(
                    item.getPlayurl(), JZVideoPlayer.SCREEN_WINDOW_LIST, item.getName());
        }
        // Play and fullscreen events from the player go straight to mListener, with the play type
        // and the item's id.
        itemHolder.jc_video_player.setJZVideoOnClick(new JZVideoPlayer.JZVideoOnClickInterface(){

            @Override
            public void JZVideoPlayOnClick(int type) {
                mListener.ShortVideoPlayOnClick(type,item.getId());
            }

            @Override
            public void JZVideoFullscreenOnClick() {
                mListener.ShortVideoFullscreenOnClick();
            }
        });
        // Both player thumbnails load from the same cover path; with an empty cover neither load
        // runs and the thumbnails are left untouched.
        if(!TextUtils.isEmpty(item.getCoverurl())){
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getCoverurl()))
                .placeholder(R.drawable.short_video_default)
                .error(R.drawable.short_video_default)
                .into(itemHolder.jc_video_player.thumbOneImageView);
        // This load differs from the one above only in using a black placeholder.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getCoverurl()))
                .placeholder(R.color.black)
                .error(R.drawable.short_video_default)
                .into(itemHolder.jc_video_player.thumbTwoImageView);
        }
        // The avatar is cropped to a circle; an empty avatar path skips the load, as with the
        // cover.
        if(!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getAvatar()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(itemHolder.me_photo);
        }

        // The play count goes through StringToInter.InterToString before the fixed suffix is
        // appended.
        itemHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum())+"次播放");
        itemHolder.me_name.setText(item.getNickname());
        // A present tag is shown as " / " plus the tag and made visible; otherwise a fixed
        // fallback label is written and visibility is left as it was.
        if(!TextUtils.isEmpty(item.getTag())){
            itemHolder.me_tab.setVisibility(View.VISIBLE);
            itemHolder.me_tab.setText(" / "+item.getTag());
        }else{
            itemHolder.me_tab.setText(" / 其他");
        }

        // The comment count is blank for null, empty or exactly "0". For example, "0" shows
        // nothing, while "12" shows whatever InterToString makes of "12".
        if(!TextUtils.isEmpty(item.getCommentsum())){
            if(item.getCommentsum().equals("0")){
                itemHolder.tv_abstracts_num.setText("");
            }else{
                itemHolder.tv_abstracts_num.setText(StringToInter.InterToString(item.getCommentsum()));
            }
        }
        else{
            itemHolder.tv_abstracts_num.setText("");
        }
        // Avatar and name taps run the same logic. When is_anonymous is "0", an extra event is
        // logged and the poster's profile opens by uid; otherwise the video page opens by vid and
        // sid.
        itemHolder.me_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"shortvideo_user_photo");
                if(item.getIs_anonymous().equals("0")){
                    MobclickAgent.onEvent(mContext,"atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }else{
                    ActivityJumper.JumpToVod(mContext, item.getVid(),item.getSid());
                }
            }
        });
        itemHolder.me_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"shortvideo_user_photo");
                if(item.getIs_anonymous().equals("0")){
                    MobclickAgent.onEvent(mContext,"atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }else{
                    ActivityJumper.JumpToVod(mContext, item.getVid(),item.getSid());
                }
            }
        });

        // Tag, play-count and whole-row taps each log their own event name and then open the same
        // video page.
        itemHolder.me_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"shortvideo_tab");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });

        itemHolder.watch_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"shortvideo_watch_number");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });

        itemHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"shortvideo_all");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });

        // Share passes the raw cover path and play URL; the owner's handler builds the share text
        // and link from them.
        itemHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ShortVideoShardOnClick(item.getVid(),item.getNickname(),item.getName(),item.getCoverurl(),item.getPlayurl());
            }
        });

        // More hands over the item's id, its poster uid, the position captured at bind time and
        // the play URL; the fragment later uses position and URL to remove the row and stop its
        // playback.
        itemHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ShortVideoMoreOnClick(item.getId(),item.getUid(),position,item.getPlayurl());
            }
        });



    }

    /**
     * Holds one row's views. The annotated fields are filled by ButterKnife.bind in the
     * constructor, so they are usable as soon as the holder exists.
     */
    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.jc_video_player)
        JZVideoPlayerStandard jc_video_player;
        @Bind(R.id.rl_all)
        RelativeLayout rl_all;
        @Bind(R.id.me_photo)
        ImageView me_photo;
        @Bind(R.id.iv_share)
        ImageView iv_share;
        @Bind(R.id.iv_more)
        ImageView iv_more;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        @Bind(R.id.me_name)
        TextView me_name;
        @Bind(R.id.watch_number)
        TextView watch_number;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;
        @Bind(R.id.me_tab)
        TextView me_tab;
        public HomeOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * In this adapter, both ShortVideoMoreOnClick and ShortVideoPlayOnClick receive
     * MovieInfo.getId() in their vid parameter. ShortVideoShardOnClick receives getVid().
     */
    public interface ShortVideoOnClickInterface {
        public void ShortVideoShardOnClick(String vid, String nickname, String name, String coverurl, String playurl);

        public void ShortVideoMoreOnClick(String vid,String uid,int position,String url);

        public void ShortVideoPlayOnClick(int type,String vid);

        public void ShortVideoFullscreenOnClick();
    }
}
