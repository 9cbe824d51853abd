/*
 * Recycler adapter for the trailer rows. It inflates view_vod_trailers_item for each row and fills
 * in the cover image, the subtitle and an optional formatted date from a VodAnchorSummary. It
 * highlights the row whose isCheck flag is 1. A tap on a row that is not already checked goes to
 * the VodRecommendAllInterface listener with the item's vid, sid and position; the owner then
 * updates the flags and refreshes the list.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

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
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.DataUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodTrailersAllVideoadapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    private VodRecommendAllInterface mListener;

    public VodTrailersAllVideoadapter(Context context) {
        super(context);
    }

    /**
     * This is a plain void method despite its constructor-like name; it stores the click listener,
     * which must be set before any row is tapped.
     */
    public void VodTrailersAllVideoadapter(VodRecommendAllInterface mOnCommentsClickLitener) {
        mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new VodItemdRecommenHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.view_vod_trailers_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        VodItemdRecommenHolder holderview = (VodItemdRecommenHolder) holder;
        // SourceFactory turns the stored image path into a full URI before Glide loads it; the
        // same drawable is shown while loading and if loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(holderview.item_recommend_img);
        holderview.tv_item_recommend_title.setText(item.getVice_title());

        // The date text is set only when the item has a put-away time;
        // DataUtils.getStringToDateTwo formats it.
        if (item.getPutawaytime() != null) {
            String timestr = DataUtils.getStringToDateTwo(item.getPutawaytime());
            holderview.tv_item_recommend_time.setText(timestr);
        }

        // Both branches set the selected state explicitly, so a recycled holder does not keep the
        // highlight of the row it showed before.
        if(item.getIsCheck() == 1){
            holderview.tv_item_recommend_title.setSelected(true);
            holderview.tv_item_recommend_time.setSelected(true);
        }else {
            holderview.tv_item_recommend_title.setSelected(false);
            holderview.tv_item_recommend_time.setSelected(false);
        }
        holderview.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap on the row that is already checked does nothing except close the trace
                // event; the enter and exit calls wrap both paths.
                if(item.getIsCheck()  == 1){
                    NBSEventTraceEngine.onClickEventExit();
                }else {
                    // The position was captured when the row was bound, and the owning view uses
                    // it as the index into its own data list.
                    mListener.RecommendAllOnClick(item.getVid(), item.getSid(),position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });

    }


    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.item_recommend_img)
        ImageView item_recommend_img;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;
        @Bind(R.id.tv_item_recommend_time)
        TextView tv_item_recommend_time;


        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface VodRecommendAllInterface {
        public void RecommendAllOnClick(String vid, String sid, int pos);
    }

}
