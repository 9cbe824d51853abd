/*
 * Shows a list of anchors with avatar, nickname, city and a count badge, and opens a screen on
 * tap. update replaces the list and appendData adds to it, and both refresh the view.
 * onBindViewHolder hands each anchor to ViewHolder.showData. The broadcasting value decides both
 * the tap target and which of the badge and the live marker is visible.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 我的关注
 */

public class HomeOneRecycleAdapter extends RecyclerView.Adapter<HomeOneRecycleAdapter.ViewHolder> {

    private Context mContext;
    private List<HotAnchorSummary> mDatas=new ArrayList<>();
    private int type;

    private HomeOneRecycleAdapter.OnItemClickLitener mOnItemClickLitener;

    //    处理列表点击回调
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String id);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeOneRecycleAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * A null list keeps the current items but still triggers a full redraw.
     */
    public void update(List<HotAnchorSummary> data) {
        if (null != data) {
            mDatas.clear();
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<HotAnchorSummary> data) {
        if (null != data) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public HomeOneRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment, parent, false);
        HomeOneRecycleAdapter.ViewHolder holder = new HomeOneRecycleAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeOneRecycleAdapter.ViewHolder holder, final int position) {
        if (mDatas.size()!=0 &&mDatas!=null){
            final HotAnchorSummary data=mDatas.get(position);
            holder.showData(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhoto1,mImageView;
        private TextView mName, mTitle,mNumber,mCount,mLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {

            mPhoto1 = (ImageView) itemView.findViewById(R.id.home_photo1);
            mName = (TextView) itemView.findViewById(R.id.home_name);
             mNumber = (TextView) itemView.findViewById(R.id.watch_number);
            mTitle = (TextView) itemView.findViewById(R.id.home_title);
            mCount = (TextView) itemView.findViewById(R.id.home_followed_count);
            mLocation = (TextView) itemView.findViewById(R.id.item_hot_anchor_tv_location);
            mImageView = (ImageView) itemView.findViewById(R.id.home_followed_tv);
        }

        public void showData(final HotAnchorSummary data, final int position) {

            if (data.getAvatar() != null) {
                // The avatar path is passed through SourceFactory.wrapPathToUcloudUri before
                // loading. The default cover image shows while loading and on failure.
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar())).placeholder(R.drawable.
                        img_default_live_front_page).error(R.drawable.img_default_live_front_page).into(mPhoto1);
            }
            mName.setText(data.getNickname());
            mLocation.setText(data.getCity());


            // A zero miss_sum hides the badge with INVISIBLE, so it still takes up its space and
            // the row layout does not shift.
            if (data.getMiss_sum() != 0) {
                mCount.setVisibility(View.VISIBLE);
                // Appending an empty string turns the int into text. Passing the int alone would
                // pick the setText(int) overload, which expects a string resource ID.
                mCount.setText(data.getMiss_sum() + "");
            } else {
                mCount.setVisibility(View.INVISIBLE);
            }


            // A listener is set on every bind so that it captures the anchor now shown in this
            // recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The value "n" opens the user's page by id. Any other value opens the live
                    // room with the whole summary.
                    if (data.getBroadcasting().equals("n")) {
                        ActivityJumper.JumpToOtherUser(mContext, data.getId());
                    } else {
                        ActivityJumper.JumpToLive(mContext, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();

                }
            });
           // This must run after the miss_sum check because it overrides the badge. For any value
           // other than "n", the live marker shows and the badge is forced INVISIBLE whatever its
           // count.
           if (data.getBroadcasting().equals("n")){
               mImageView.setVisibility(View.GONE);
           }else {
               mImageView.setVisibility(View.VISIBLE);
               mCount.setVisibility(View.INVISIBLE);
           }

        }
    }

}
