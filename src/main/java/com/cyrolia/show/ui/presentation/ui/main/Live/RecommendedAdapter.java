/*
 * RecyclerView adapter that shows HotAnchorSummary entries as cards with avatar, nickname and
 * location. A marker is shown only for entries whose status is not "playback". update swaps in a
 * new list and appendData adds to the current one; both redraw everything through
 * notifyDataSetChanged. Each ViewHolder looks up its views once when it is created. showData fills
 * them for a position and attaches a portrait click that opens the user's page for playback
 * entries or the live room for all others.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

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

public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any update. After update this field holds the
     * caller's own list object, so appendData adds items into that same list.
     */
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    public RecommendedAdapter(Context context) {
        mContext=context;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String id);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list keeps the current items but still refreshes the view.
     */
    public void update(List<HotAnchorSummary> datas) {
        if (datas != null) {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds in place: 10 current items plus a page of 5 gives a getItemCount of 15. A null page
     * adds nothing, but the view is still refreshed.
     */
    public void appendData(List<HotAnchorSummary> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recommended_fragment, parent, false);
        return new ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.showData(mDatas.get(position), position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mUserPortrait;
        private TextView mName;
        private TextView mNumber;
        private TextView mLocation;
        private TextView mtitle;
        private ImageView mBiaoji;


        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (ImageView) itemView.findViewById(R.id.recommended_photo);
            mLocation = (TextView) itemView.findViewById(R.id.item_hot_anchor_tv_location);
            mName = (TextView) itemView.findViewById(R.id.home_name);
            mNumber = (TextView) itemView.findViewById(R.id.watch_number);
            mtitle = (TextView) itemView.findViewById(R.id.home_title);
            mBiaoji = (ImageView) itemView.findViewById(R.id.home_followed_tv);
        }

        public void showData(final HotAnchorSummary data, final int position) {

            // With no avatar, Glide.clear cancels any load still pending for this recycled view,
            // so an earlier row's image cannot arrive later and replace the placeholder.
            if(data.getAvatar()!=null){
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar())).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(mUserPortrait);
            }else{
                Glide.clear(mUserPortrait);
                mUserPortrait.setImageResource(R.drawable.movie_ic_vertical);
            }
            mName.setText(data.getNickname());
            // The watcher count view is hidden for every row, whatever the data holds.
            mNumber.setVisibility(View.GONE);
            // Status "playback" shows the city and hides the marker; any other status shows the
            // location and the marker.
            if(data.getStatus().equals("playback")){
                mBiaoji.setVisibility(View.GONE);
                mLocation.setText(data.getCity());
            }else{
                mLocation.setText(data.getLocation());
                mBiaoji.setVisibility(View.VISIBLE);
            }


            // A new listener replaces the previous one on each bind, so a recycled holder acts on
            // the entry it currently shows.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Same status split as above: a playback entry opens the user's page by id,
                    // and any other entry passes the whole summary to the live screen.
                    if(data.getStatus().equals("playback")){
                        ActivityJumper.JumpToOtherUser(mContext,data.getId());
                    }else{
                        ActivityJumper.JumpToLive(mContext,data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


        }

    }


}
