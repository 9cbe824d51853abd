/*
 * Recycler adapter that shows each HotAnchorSummary as an avatar and a nickname, using the
 * view_followed_like_item layout. Tapping the avatar opens that user's page. The holder's fields
 * are filled by ButterKnife.bind, which applies the generated ViewBinder for this holder.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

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
import com.cyrolia.show.ui.util.ViewOnClickUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HomeLikeItemdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    public HomeLikeItemdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every view type inflates the same layout, so viewType is not used.
        viewHolder = new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_followed_like_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HotAnchorSummary item = getItem(position);
        HomeLiveItemHolder itemHolder = ((HomeLiveItemHolder) holder);

        // The stored avatar path is turned into a full URI before loading. The default head image
        // shows while loading and when the load fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(itemHolder.draweeView);
        itemHolder.mTextView.setText(item.getNickname());
        ViewOnClickUtils.addTouchDrak(itemHolder.draweeView, false);
        // A new listener is set on every bind and captures the current item. A recycled holder
        // therefore opens the user it currently shows, not the one it was first bound to.
        itemHolder.draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click body sits between the trace engine's enter and exit calls, so the exit
                // call must stay last.
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // An item without an id ignores the tap and opens nothing.
                if (item.getId() != null) {
                    ActivityJumper.JumpToOtherUser(mContext, item.getId());
                }

                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.liveProgramRow)
        View liveProgramRow;
        @Bind(R.id.home_live_item_img)
        ImageView draweeView;
        @Bind(R.id.home_live_item_text)
        TextView mTextView;

        public HomeLiveItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
