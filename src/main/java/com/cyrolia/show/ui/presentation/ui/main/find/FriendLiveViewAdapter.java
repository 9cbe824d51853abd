/*
 * Shows matched users as rows of nickname, round avatar and follow icon, and routes taps on a row
 * or its follow icon. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder
 * fills it from the MatchingUserInfo at that position and sets fresh click handlers. Row taps open
 * that user's live room, while follow taps pass the user id to the listener stored by
 * friendTopViewAdapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FriendLiveViewAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {
    /**
     * Receives follow taps; it must be set through friendTopViewAdapter before any follow icon is
     * tapped, as the click handler calls it directly.
     */
    private FriendTopAdapterInterface friendTopInterface;

    public void friendTopViewAdapter(FriendTopAdapterInterface onFriendTopInterface) {
        this.friendTopInterface = onFriendTopInterface;
    }

    public interface FriendTopAdapterInterface {
        void follewOnClick(String userID);
    }

    public FriendLiveViewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; attachToRoot is false because
        // the RecyclerView adds the row itself.
        RecyclerView.ViewHolder viewHolder = new VodVideosItemHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_find_friend_top, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchingUserInfo item = getItem(position);
        final VodVideosItemHolder itemHolder = (VodVideosItemHolder) holder;
        String nickname = item.getNickname();
        itemHolder.tv_nickName.setText(nickname);
        // SourceFactory turns the stored avatar path into a full URI before loading, and the image
        // is cropped to a circle; the same default head shows while loading and on failure.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)//设置占位图
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.me_photo);
        // An attention value of "1" means already followed, so the icon is hidden; any other
        // value, null included, shows it.
        if ("1".equals(item.getAttention())) {
            itemHolder.image_follow.setVisibility(View.GONE);
        } else {
            itemHolder.image_follow.setVisibility(View.VISIBLE);
        }
        // Listeners are set anew on each bind so that a recycled holder's handlers capture the
        // item now shown, not one it showed before.
        itemHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(item.getId(), item.getNickname(), item.getCurroomnum(), item.getAli_avatar(), item.getAli_avatar());
                ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.image_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The icon is hidden at once, before the listener runs; the next bind sets its
                // visibility again from getAttention.
                itemHolder.image_follow.setVisibility(View.GONE);
                friendTopInterface.follewOnClick(item.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_nickName)
        TextView tv_nickName;
        @Bind(R.id.image_phone)
        ImageView me_photo;
        @Bind(R.id.image_follow)
        ImageView image_follow;

        public VodVideosItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
