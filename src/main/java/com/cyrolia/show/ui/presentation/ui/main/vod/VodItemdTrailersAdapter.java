/*
 * Shows trailer items in a RecyclerView, capped at three rows, each with a cover image and a
 * sub-title. A title is marked selected when its item's isCheck is 1. Clicking an unselected row
 * sends its vid, sid and position to the listener stored by VodItemdRecommenAdapter. Clicking the
 * selected row does nothing beyond the trace calls.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//  预告片
public class VodItemdTrailersAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    /**
     * Click receiver for rows that are not selected; it is assigned only through
     * VodItemdRecommenAdapter.
     */
    private VodItemRecommenOnClickInterface mListener;

    //构造方法
    public VodItemdTrailersAdapter(Context context) {
        super(context);
    }

    /**
     * This has a void return type, so it is an ordinary method and not a constructor; it only
     * stores the click listener.
     */
    public void VodItemdRecommenAdapter(VodItemRecommenOnClickInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        RecyclerView.ViewHolder viewHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_trailers_item,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;
        // The image path goes through SourceFactory.wrapPathToUcloudUri first; the same drawable
        // is shown while loading and when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(itemHolder.draweeView);
        itemHolder.tv_item_recommend_title.setText(item.getVice_title());
        // Both branches set the state because holders are recycled, so a row would otherwise keep
        // the selection of an earlier item.
        if (item.getIsCheck() == 1) { //代表选择了 不需要刷新数据
            itemHolder.tv_item_recommend_title.setSelected(true);
        } else { //代表没有选择
            itemHolder.tv_item_recommend_title.setSelected(false);
        }
        // A fresh listener is set on each bind, replacing the old one, and it captures this bind's
        // item and position.
        itemHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Both branches call onClickEventExit, so each onClickEventEnter is paired with an
                // exit.
                if (item.getIsCheck() == 1) {
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    mListener.RecommenOnClick(item.getVid(), item.getSid(), position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at WALLET_SHOW_SIZE: 5 items show 3 rows, 2 items show 2.
        if (mItems.size() > WALLET_SHOW_SIZE) {
            return WALLET_SHOW_SIZE;
        } else {
            return mItems == null ? 0 : mItems.size();
        }
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, using the matching
     * $$ViewBinder.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item;
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface VodItemRecommenOnClickInterface {

        void RecommenOnClick(String vid, String sourceId, int pos);
    }

    /**
     * Most rows getItemCount will report.
     */
    final static int WALLET_SHOW_SIZE = 3;
}
