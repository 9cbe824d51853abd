/*
 * Shows MovieInfo records as rows inflated from item_movie_variety in a RecyclerView. update
 * replaces the list, and appendData extends it for the next page. Each ViewHolder shows title,
 * subtitle, show time, a formatted watch count and a Glide image. It shows a discount badge only
 * for charged items, and tapping the image opens playback through ActivityJumper with the item's
 * vid and sid.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.ViewHolder> {

    /**
     * Empty until the first update; after update it is the caller's list, which appendData then
     * grows in place.
     */
    private List<MovieInfo> mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public VarietyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null keeps the old rows but still triggers a full redraw.
     */
    public void update(List<MovieInfo> datas) {
        if(datas!=null){
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws every row rather than only the appended range; null adds nothing.
     */
    public void appendData(List<MovieInfo> datas) {
        if(datas!=null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_variety, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mUserPortrait;
        private TextView mTitle,mSubtitle,mName,mNumber;
        private ImageView image_discount1;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        private void findView(View itemView) {
            mUserPortrait=(ImageView)itemView.findViewById(R.id.variety_photo);
            mTitle=(TextView)itemView.findViewById(R.id.variety_title);
            mSubtitle=(TextView)itemView.findViewById(R.id.variety_subtitle);
            mName=(TextView)itemView.findViewById(R.id.variety_name);
            mNumber=(TextView)itemView.findViewById(R.id.variety_number);
            image_discount1=(ImageView)itemView.findViewById(R.id.image_discount1);
        }

        public void showData(final MovieInfo data, int position){

            mTitle.setText(data.getName());
            mSubtitle.setText(data.getVice_title());
            mName.setText(data.getShowtime());
            // The watch count goes through StringToInter, then a fixed suffix is added.
            mNumber.setText(StringToInter.InterToString(data.getWatchsum())+"次播放");

            // The default head drawable covers both loading and failure, so a recycled row does
            // not show the previous picture.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getImg()))
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .into(mUserPortrait);

            // Only the charge flag decides the badge here; the type field is not checked, and a
            // discount of "10" still gets a drawable lookup.
            if(data.getIscharge().equals("1")){
                image_discount1.setVisibility(View.VISIBLE);
                // The resource is found by name, "mvoie_discount" plus the discount value, so
                // every value that can arrive needs a matching drawable.
                int resId = itemView.getContext().getResources().getIdentifier("mvoie_discount" + data.getDiscount(), "drawable", itemView.getContext().getPackageName());
                image_discount1.setImageResource(resId);
            }else {
                // INVISIBLE keeps the badge's space in the layout, so rows with and without a
                // badge line up the same way.
                image_discount1.setVisibility(View.INVISIBLE);
            }

            // Only the image is clickable; the listener is reset on each bind so it always carries
            // the current row's data.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext,data.getVid(),data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public interface  OnItemClickLitener{
        void onItemClick(View view, int adapterPosition, String pos);
    }
}
