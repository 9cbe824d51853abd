/*
 * Shows hot-anchor summaries in a RecyclerView, one item_home_fragment row each, with avatar,
 * nickname and a location line. update replaces the rows and appendData adds to them, and both end
 * with a full notifyDataSetChanged. onBindViewHolder passes the summary at each position to
 * ViewHolder.showData, which fills the row's views and sets the avatar's click target. A tap opens
 * the live room through ActivityJumper when the summary's is_live is "1", and otherwise opens
 * JumpToOtherUser with the summary's uid.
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

public class HomeThreeRecycleAdapter extends RecyclerView.Adapter<HomeThreeRecycleAdapter.ViewHolder>{
    /**
     * The adapter's own row list; incoming lists are copied into it with addAll, so the caller's
     * list object is not kept.
     */
    private List<HotAnchorSummary> mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private int type;

    public HomeThreeRecycleAdapter(Context context,int type) {
        this.mContext=context;
        this.type=type;
    }
    public interface OnItemClickLitener{
        void onItemClick(View view, int position, String url);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    /**
     * A null list keeps the current rows but still triggers a rebind. An empty list clears every
     * row.
     */
    public void update(List<HotAnchorSummary> anchorSummary){
        if (anchorSummary!=null){
            mDatas.clear();
            mDatas.addAll(anchorSummary);
        }
        notifyDataSetChanged();
    }

    /**
     * New rows go after the existing ones, so 10 rows plus a page of 10 gives 20.
     * notifyDataSetChanged then rebinds all rows, not only the added range.
     */
    public void appendData(List<HotAnchorSummary> anchorSummary) {
        if (anchorSummary != null) {
            mDatas.addAll(anchorSummary);
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_fragment, parent, false);
        ViewHolder pvh = new ViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       // position comes from RecyclerView and stays below getItemCount, which is mDatas.size(), so
       // get(position) is in range whenever rows exist.
       if (mDatas.size()!=0 && mDatas!=null){
           final HotAnchorSummary data=mDatas.get(position);
           holder.showData(data,position);
       }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * An inner class, so the holder can use the adapter's mContext for Glide and for
     * ActivityJumper.
     */
    public class  ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhoto1,mImageView;
        private TextView mName,mNumber,mTitle,mCount,mLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        /**
         * Views are looked up once per holder; a recycled row keeps these references and only
         * showData runs again.
         */
        private  void  findView(View itemView){
            mPhoto1=(ImageView) itemView.findViewById(R.id.home_photo1);
            mName=(TextView) itemView.findViewById(R.id.home_name);
            mNumber=(TextView) itemView.findViewById(R.id.watch_number);
            mTitle=(TextView) itemView.findViewById(R.id.home_title);
            mCount=(TextView) itemView.findViewById(R.id.home_followed_count);
            mLocation= itemView.findViewById(R.id.item_hot_anchor_tv_location);
            mImageView= itemView.findViewById(R.id.home_followed_tv);
        }
        public void showData(final HotAnchorSummary data, final int poition){
            // The avatar path is wrapped by SourceFactory.wrapPathToUcloudUri before loading. The
            // same default image shows while loading and when the load fails.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar()))
                    .placeholder(R.drawable.img_default_live_front_page)
                    .error(R.drawable.img_default_live_front_page)
                    .into(mPhoto1);
            mName.setText(data.getNickname());
            // The watch count view is hidden for every row in this adapter.
            mNumber.setVisibility(View.GONE);
            // Calls equals on getStatus(), so status must not be null. "playback" hides the
            // indicator view and shows the city; any other status shows the location and the
            // indicator.
            if (data.getStatus().equals("playback")){
                mImageView.setVisibility(View.GONE);
                mLocation.setText(data.getCity());
            }else {
                mLocation.setText(data.getLocation());
                mImageView.setVisibility(View.VISIBLE);
            }
            // Each bind sets a new listener, so a recycled row opens the summary bound last and
            // not the one it showed before.
            mPhoto1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // is_live is compared as the string "1". Any other value, such as "0", opens
                    // the user page; getIs_live() must not be null.
                    if (data.getIs_live().equals("1")){
                        ActivityJumper.JumpToLive(mContext, data);
                    }else {
                        ActivityJumper.JumpToOtherUser(mContext, data.getUid());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        
    }

}
