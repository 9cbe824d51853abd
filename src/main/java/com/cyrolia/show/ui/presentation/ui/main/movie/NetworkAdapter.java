/*
 * Shows MovieInfo records as rows inflated from item_movie_network in a RecyclerView. The owner
 * passes in a Context, then supplies data with update, which swaps in a new list, or appendData,
 * which adds to the current one; both redraw every row. Each ViewHolder fills in text and a Glide
 * image, picks a price badge from the type, charge and discount fields, and makes the whole row
 * open playback through ActivityJumper with the item's vid and sid.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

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
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first update; after update it is the caller's
     * own list, and appendData adds into that list.
     */
    private List<MovieInfo> mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NetworkAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument keeps the current rows but still redraws; otherwise the given list becomes
     * the backing list by reference, without a copy.
     */
    public void update(List<MovieInfo> datas) {
        if(datas!=null){
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing rows and redraws all of them rather than only the new range; null
     * leaves the data unchanged.
     */
    public void appendData(List<MovieInfo> datas) {
        if(datas!=null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_network, parent, false);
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
        private TextView mtitle,msubtitle,mcount,mjianjie;
        private ImageView image_discount1;
        private LinearLayout mLlParent;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        private void findView(View itemView) {
            mUserPortrait=(ImageView)itemView.findViewById(R.id.network_photo);
            mtitle=(TextView)itemView.findViewById(R.id.network_title);
            msubtitle=(TextView)itemView.findViewById(R.id.network_subtitle);
            mcount=(TextView)itemView.findViewById(R.id.network_count);
            mjianjie=(TextView)itemView.findViewById(R.id.network_jianjie);
            image_discount1=(ImageView)itemView.findViewById(R.id.image_discount1);
            mLlParent=(LinearLayout)itemView.findViewById(R.id.item_movie_ll);
        }

        public void showData(final MovieInfo data, int position){

            mtitle.setText(data.getName());
            msubtitle.setText(data.getVice_title());
            mcount.setText(StringToInter.InterToString(data.getWatchsum())+"次播放");
            mjianjie.setText(data.getIntroduce());
            // The same drawable serves as placeholder and error image, so a recycled row does not
            // keep showing the previous item's picture.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getImg()))
                    .placeholder(R.drawable.movie_ic_vertical)
                    .error(R.drawable.movie_ic_vertical)
                    .into(mUserPortrait);

            // Badge rules: type "1" and charged "1" shows the drawable named "mvoie_discount" plus
            // the discount (for example, "8" gives mvoie_discount8), except "10", which hides it;
            // an uncharged item of any type shows the free badge; a charged item of another type
            // shows none. Every branch sets visibility, so a recycled row drops its old badge.
            if(data.getType().equals("1")){
                if(data.getIscharge().equals("1")){
                    if(!"10".equals(data.getDiscount())) {
                        image_discount1.setVisibility(View.VISIBLE);
                        // The lookup is by name at run time, so each discount value that can
                        // arrive needs a matching drawable in the package.
                        int resId = itemView.getContext().getResources().getIdentifier("mvoie_discount" + data.getDiscount(), "drawable", itemView.getContext().getPackageName());
                        image_discount1.setImageResource(resId);
                    }else{
                        image_discount1.setVisibility(View.GONE);
                    }
                }else{
                    image_discount1.setVisibility(View.VISIBLE);
                    image_discount1.setImageResource(R.drawable.mvoie_discount_free);
                }
            }else{
                if(data.getIscharge().equals("1")){
                        image_discount1.setVisibility(View.GONE);
                }else {
                    image_discount1.setVisibility(View.VISIBLE);
                    image_discount1.setImageResource(R.drawable.mvoie_discount_free);
                }
            }
            // A new listener is set on every bind, so a click uses this row's current data and not
            // the item the recycled view showed before.
            mLlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext,data.getVid(),data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Callback type accepted by setOnItemClickLitener; rows open playback directly through their
     * own listener.
     */
    public interface  OnItemClickLitener{
        void onItemClick(View view, int adapterPosition, String pos);
    }
}
