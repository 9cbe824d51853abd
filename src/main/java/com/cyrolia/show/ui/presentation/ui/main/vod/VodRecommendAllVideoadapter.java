/*
 * Shows recommended videos as rows with a poster image, a title and a second text line, built on
 * BaseRecyclerAdapter, which supplies mContext, getItem and updateItems. onCreateViewHolder
 * inflates the same row layout for every view type. onBindViewHolder fills that row from the
 * VodAnchorSummary at the given position and attaches a click handler. Clicks go to a
 * VodRecommendAllInterface listener stored by the void method VodRecommendAllVideoadapter, which
 * the owning view calls in its init.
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
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodRecommendAllVideoadapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    public interface VodRecommendAllInterface {
        void RecommendAllOnClick(String vid, String sid, int position);
    }

    private VodRecommendAllInterface mListener;

    public void VodRecommendAllVideoadapter(VodRecommendAllInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    public VodRecommendAllVideoadapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        viewHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_recommend_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final VodAnchorSummary item = getItem(position);

        VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;
        // The image URI is set directly, then Glide loads the same URI, showing
        // movie_ic_horizontal while loading and again if loading fails.
        itemHolder.item_recommend_img.setImageURI(SourceFactory.wrapPathToUcloudUri(item.getBimg()));

        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getBimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .into(itemHolder.item_recommend_img);

        // A null or empty name shows the fixed text "暂无标题" instead.
        if (TextUtils.isEmpty(item.getName())) {
            itemHolder.tv_item_recommend_title.setText("暂无标题");
        } else {
            itemHolder.tv_item_recommend_title.setText(item.getName());
        }
        // When cid is "10", the second line is the watch count formatted by
        // StringToInter.InterToString followed by "次播放"; any other cid shows idxrec_title.
        if (item.getCid().equals("10")) {
            itemHolder.tv_item_recommend_num.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
        } else {
            itemHolder.tv_item_recommend_num.setText(item.getIdxrec_title());
        }

        // An isCheck of 1 sets the title's selected state; any other value clears it, so a
        // recycled holder does not keep an earlier row's state.
        if (item.getIsCheck() == 1) {
            itemHolder.tv_item_recommend_title.setSelected(true);
        } else {
            itemHolder.tv_item_recommend_title.setSelected(false);
        }

        itemHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A row that is already checked ignores the click, and the trace exit is called
                // before returning so every enter still gets its exit.
                if (item.getIsCheck() == 1) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // position is the index captured when this row was last bound, not read again at
                // click time.
                mListener.RecommendAllOnClick(item.getVid(), item.getSid(), position);
                NBSEventTraceEngine.onClickEventExit();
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
        @Bind(R.id.tv_item_recommend_num)
        TextView tv_item_recommend_num;


        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
