/*
 * Adapter for the hot-anchor grid, built on BaseRecyclerAdapter, which supplies items through
 * getItem. Each row inflates item_hot_anchor, and HomeAnchorItemHolder binds its views with
 * ButterKnife. onBindViewHolder loads the snapshot with Glide, fills the name, location and title,
 * and uses the status field to choose between playback and live. Playback hides the live marker,
 * shows the total watch count and opens the replay on tap; any other status shows the marker and
 * online count and opens the live room.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HotAnchorItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {


    public HotAnchorItemdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false gives the item the RecyclerView's
        // layout params while leaving the attaching to RecyclerView.
        RecyclerView.ViewHolder viewHolder = new HomeAnchorItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_anchor, parent, false));
        return viewHolder;
    }

    protected class HomeAnchorItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_hot_photo)
        ImageView drawAvatar;
        @Bind(R.id.item_hot_name)
        TextView tvNickname;
        @Bind(R.id.item_hot__location)
        TextView tvLocation;
        @Bind(R.id.item_hot_number)
        TextView tvOnlineCount;
        @Bind(R.id.item_home_title)
        TextView mTitle;
        @Bind(R.id.home_followed_tv)
        ImageView mImageView;


        public HomeAnchorItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary data = getItem(position);
        HomeAnchorItemHolder itemHolder = (HomeAnchorItemHolder) holder;
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUri(data.getSnap()))
                .placeholder(R.drawable.movie_ic_vertical)
                .error(R.drawable.movie_ic_vertical)
                .into(itemHolder.drawAvatar);
        itemHolder.tvNickname.setText(data.getNickname());
        // An empty location shows a fixed fallback label; otherwise city and location are joined
        // by one space, so city "A" and location "B" give "A B".
        if (data.getLocation().equals("")) {
            itemHolder.tvLocation.setText("火星");
        } else {
            itemHolder.tvLocation.setText(data.getCity() + " " + data.getLocation());
        }
        itemHolder.mTitle.setText(data.getTitle());
        // Status is compared exactly to "playback"; any other value, including one in different
        // case, is treated as live.
        if (data.getStatus().equals("playback")) {
            itemHolder.mImageView.setVisibility(View.GONE);
            // A person-count suffix is appended to the number, so a watchsum of 120 displays as
            // "120人".
            itemHolder.tvOnlineCount.setText(data.getWatchsum() + "人");
        } else {
            itemHolder.mImageView.setVisibility(View.VISIBLE);
            itemHolder.tvOnlineCount.setText(data.getOnlineCount() + "人");
        }

        // The listener sits on the photo only, not the whole row, and it is replaced on every bind
        // so it captures the current row's data.
        itemHolder.drawAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (data.getStatus().equals("playback")) {
                    ActivityJumper.JumpToLiveBack(mContext, data);
                } else {
                    ActivityJumper.JumpToLive(mContext, data);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(ImageView view, String userid);
    }
}
