/*
 * Shows the user's followed anchors in a RecyclerView, one inflated item per HotAnchorSummary held
 * in dataList. setPlaybacklist replaces the list and appendData adds a further page, and each is
 * followed by a full refresh, while onBindViewHolder hands each entry to ViewHolder.showData.
 * showData loads the avatar with Glide, fills the name, watch count and city, and uses the
 * broadcasting flag to choose between the live marker and the miss-count badge. Tapping an item
 * opens the anchor's profile when the flag is "n" and the live room otherwise.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注主播
 */
public class FollowedAnchorAdapter extends RecyclerView.Adapter<FollowedAnchorAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount is zero before any data arrives; setPlaybacklist later swaps in
     * the caller's list object, which appendData then grows in place.
     */
    private List<HotAnchorSummary> dataList = new ArrayList<>();

    public FollowedAnchorAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later appendData calls add to
     * that same list.
     */
    public void setPlaybacklist(List<HotAnchorSummary> playbacklist) {
        dataList = playbacklist;
        notifyDataSetChanged();
    }

    /**
     * A null page adds nothing, but the refresh still runs.
     */
    public void appendData(List<HotAnchorSummary> datas) {
        if (datas != null) {
            dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followed_anchor, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // pos is passed along but showData does not read it.
        holder.showData(dataList.get(position), position);
    }

    //项数
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUserPortrait;//用户头像
        private TextView mLocation;  //关注主播的城市
        private TextView mNameTv;   //主播名字

        private TextView mNumber;  //主播房间人数

        private TextView mTitle;//主播直播title

        private ImageView mLevelImg;//直播状态图标

        private ImageView mSexImg;

        private ImageView mUserPortrait_3;//用户头像
        private LinearLayout linear;
        private ImageView mLevelImg_3;
        private TextView mCount;
        private TextView mPaiming;

        private ImageView mSexImg_3;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (ImageView) itemView.findViewById(R.id.item_followed_photo);
            mLocation = (TextView) itemView.findViewById(R.id.item_hot_anchor_tv_location);
            mNameTv = (TextView) itemView.findViewById(R.id.home_name);
            mNumber = (TextView) itemView.findViewById(R.id.watch_number);
            mTitle = (TextView) itemView.findViewById(R.id.home_title);
            mLevelImg = (ImageView) itemView.findViewById(R.id.home_followed_tv);
            mCount = (TextView) itemView.findViewById(R.id.home_followed_count);
        }

        public void showData(final HotAnchorSummary data, int pos) {
            //取到data 数据
            //填充到数据中
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUri(data.getAvatar()))
                    .placeholder(R.drawable.movie_ic_vertical)
                    .error(R.drawable.movie_ic_vertical)
                    .into(mUserPortrait);
            mNameTv.setText(data.getNickname());
            mNumber.setText(data.getWatchsum());

            // A zero miss count hides the badge with INVISIBLE, so it still takes its space in the
            // layout; for example miss_sum 3 shows the text "3".
            if (data.getMiss_sum() != 0) {
                mCount.setVisibility(View.VISIBLE);
                mCount.setText(data.getMiss_sum() + "");
            } else {
                mCount.setVisibility(View.INVISIBLE);
            }

            //监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (data.getBroadcasting().equals("n")) {
                        ActivityJumper.JumpToOtherUser(mContext, data.getId());
                    } else {
                        ActivityJumper.JumpToLive(mContext, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Both branches set the city and differ only in the live marker. When broadcasting is
            // anything other than "n", the badge is hidden even if the miss-count block above made
            // it visible, so this block must stay after that one.
            if (data.getBroadcasting().equals("n")) {
                mLocation.setText(data.getCity());
                mLevelImg.setVisibility(View.GONE);

            } else {
                mLocation.setText(data.getCity());
                mLevelImg.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.INVISIBLE);

            }

        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos, String userid);
    }
}
