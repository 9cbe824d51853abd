/*
 * Adapter for the horizontal anchor row, built on BaseRecyclerAdapter with items taken from
 * getItem. Each item inflates view_followed_like_item, binds its views through ButterKnife in
 * HomeLiveItemHolder, and shows only the snapshot image, loaded with Glide from the
 * wrapPathToUcloudUri path, while its text is hidden. Tapping the row opens the replay for that
 * anchor when it has an id.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HotLikeItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {


    public HotLikeItemdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_followed_like_item, parent, false));
        return viewHolder;
    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_live_item_img)
        ImageView     draweeView;
        @Bind(R.id.home_live_item_text)
        TextView      mTextView;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;
        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary item = getItem(position);
        HomeLiveItemHolder itemHolder = (HomeLiveItemHolder) holder;
        // The default head drawable serves as both the placeholder and the error image.
        Glide.with(mContext).load(
                SourceFactory.wrapPathToUcloudUri(item.getSnap())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(itemHolder.draweeView);
        // Hidden on every bind, so a recycled holder never shows text.
        itemHolder.mTextView.setVisibility(View.GONE);
        // The whole row is the click target, and the listener is replaced on each bind so it
        // captures this position's item.
        itemHolder. liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null id, a tap does nothing beyond the trace enter and exit calls.
                if (item.getId() != null) {
                    ActivityJumper.JumpToLiveBack(mContext, item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


}
