/*
 * Shows recommended VodAnchorSummary items as rows with a cover image, a title and a second line,
 * at most three rows in all. Row views come from view_vod_recommend_item through
 * VodItemdRecommenHolder, and items and mContext come from BaseRecyclerAdapter. A tap passes the
 * item's vid, sid and position to the VodItemRecommenOnClickInterface stored by the
 * VodItemdRecommenAdapter method. VodItemRecommendView calls that method right after it creates
 * the adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodItemdRecommenAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    private VodItemRecommenOnClickInterface mListener;

    public VodItemdRecommenAdapter(Context context) {
        super(context);
    }

    /**
     * This is a method, not a constructor. mListener stays null until it is called, and the row
     * click handler reads it at tap time.
     */
    public void VodItemdRecommenAdapter(VodItemRecommenOnClickInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new VodItemdRecommenHolder(
                LayoutInflater.from(mContext).inflate(R.layout.view_vod_recommend_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;

        // The cover from getBimg falls back to the horizontal movie placeholder while loading and
        // on error.
        Glide.with(mContext).load(item.getBimg()).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).into(itemHolder.draweeView);
        // TextUtils.isEmpty treats both null and empty names as missing, and either one shows
        // "暂无标题" (no title yet).
        if (TextUtils.isEmpty(item.getName())) {
            itemHolder.tv_item_recommend_title.setText("暂无标题");
        } else {
            itemHolder.tv_item_recommend_title.setText(item.getName());
        }
        // For cid "10" the second line is the watch count formatted by
        // StringToInter.InterToString, followed by "次播放" (plays). If formatting throws, the
        // exception is printed and the text is left as the row last had it. Any other cid shows
        // getIdxrec_title instead.
        if (item.getCid().equals("10")) {
            try {
                itemHolder.tv_item_recommend_num.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            itemHolder.tv_item_recommend_num.setText(item.getIdxrec_title());
        }


        itemHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The position is the one captured when this row was last bound.
                mListener.RecommenOnClick(item.getVid(), item.getSid(),position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    // Shows at most three items
    @Override
    public int getItemCount() {
        // A null list gives 0, two items give 2, and seven items give 3.
        return mItems == null ? 0 : (mItems.size() <= 3 ? mItems.size() : 3);
    }

    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title;
        @Bind(R.id.tv_item_recommend_num)
        TextView tv_item_recommend_num;
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item ;


        public VodItemdRecommenHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface VodItemRecommenOnClickInterface {
        void RecommenOnClick(String vid, String sid,int position);

    }
}
