/*
 * Shows hot-anchor summaries as item_home_fragment rows with a snapshot image, location, nickname,
 * title and a viewer figure. Rows change through update or appendData, and each call rebinds the
 * whole list. onBindViewHolder hands each summary to ViewHolder.showData. That method picks the
 * display and the tap target from the status. "online" shows the online count and the indicator,
 * and a tap opens the live room. Any other status shows the total watch count and opens playback
 * through JumpToLiveBack.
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

public class HomeTwoRecycleAdapter extends RecyclerView.Adapter<HomeTwoRecycleAdapter.ViewHolder>{
    /**
     * Rows owned by the adapter. They are filled by copying elements from the lists passed to
     * update and appendData.
     */
    private List<HotAnchorSummary> mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private int type;

    public HomeTwoRecycleAdapter(Context context,int type) {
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
     * A null argument leaves the rows as they are but still notifies. An empty list removes all
     * rows.
     */
    public void update(List<HotAnchorSummary> anchorSummary){
        if (anchorSummary!=null){
            mDatas.clear();
            mDatas.addAll(anchorSummary);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, so 20 rows plus 10 gives 30. It then rebinds every row.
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
       // Binding reads the row for the position RecyclerView asks for, which is always below
       // mDatas.size().
       if (mDatas.size()!=0 && mDatas!=null){
           holder.showData(mDatas.get(position),position);
       }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Non-static, so showData can reach the adapter's mContext.
     */
    public class  ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhoto1,mImageView;
        private TextView mName,mNumber,mTitle,mCount,mLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        /**
         * Runs once per created holder; recycled holders reuse these view references.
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
            // Loads the snapshot image, not the avatar, through the same URI wrapping and the same
            // placeholder and error image.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getSnap()))
                    .placeholder(R.drawable.img_default_live_front_page)
                    .error(R.drawable.img_default_live_front_page)
                    .into(mPhoto1);
            // Only an exactly empty location gets the fixed fallback label. Otherwise city and
            // location are joined by one space, so city "A" and location "B" show "A B".
            if ("".equals(data.getLocation())){
                mLocation.setText("火星");
            }else{
                mLocation.setText(data.getCity()+ " "+data.getLocation());
            }

            mName.setText(data.getNickname());
            mTitle.setText(data.getTitle());
            // A literal-first equals, so a null status falls into the non-online branch instead of
            // throwing.
            if ("online".equals(data.getStatus())){
                mImageView.setVisibility(View.VISIBLE);
                // Online rows show the bare number, so 35 shows as "35".
                mNumber.setText(String.valueOf(data.getOnlineCount()));
            }else{
                mImageView.setVisibility(View.GONE);
                // Other rows show the total watch count with the 人 suffix, so 120 shows as "120人".
                mNumber.setText(data.getWatchsum()+"人");
            }
            // The listener is replaced on every bind, so it always acts on the summary currently
            // in this row.
            mPhoto1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The status is read again when the tap happens. It comes from the same
                    // summary bound above, so the target matches what the row showed.
                    if ("online".equals(data.getStatus())){
                        ActivityJumper.JumpToLive(mContext, data);
                    }else{
                        ActivityJumper.JumpToLiveBack(mContext,data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        
    }

}
