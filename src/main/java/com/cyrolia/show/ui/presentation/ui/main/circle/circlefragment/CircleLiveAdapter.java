/*
 * Lists CircleLiveBean items using two row kinds chosen by position. Position 0 gets a summary
 * header inflated from vod_abstracts. Every later position gets a CircleItemLiveView built in
 * code. getItemViewType decides the kind, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder switches on the same rule.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class CircleLiveAdapter extends BaseRecyclerAdapter<CircleLiveBean> {
    /**
     * These are the only two view types getItemViewType returns. Each case in onCreateViewHolder
     * and onBindViewHolder has to use these same constants.
     */
    private static final int LIVE_RANKING = 0x01;
    private static final int LIVE_CONGRENGT = 0x02;
    private Context mContext;

    public CircleLiveAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only the first position is the header. With three items, for example, position 0 is
        // LIVE_RANKING and positions 1 and 2 are LIVE_CONGRENGT.
        if (position == 0) {
            type = LIVE_RANKING;
        } else {
            type = LIVE_CONGRENGT;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The initial null is never returned here, because getItemViewType yields only the two
        // handled types. Adding a new type without a case here would return null to RecyclerView.
        RecyclerView.ViewHolder viewHoder = null;
        switch (viewType) {
            case LIVE_RANKING:
                viewHoder = new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));
                break;
            case LIVE_CONGRENGT:
                viewHoder = new LiveItemHolder(new CircleItemLiveView(mContext));
                break;
        }
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CircleLiveBean item = getItem(position);
        // Position 0 matches no case. Every later position only casts its holder to
        // LiveItemHolder, and the fetched item is not applied to any view.
        switch (getItemViewType(position)) {
            case LIVE_CONGRENGT:
                LiveItemHolder liveItemHolder = (LiveItemHolder) holder;
                break;
        }
    }

    /**
     * Header holder whose introduction layout and two text views are bound by ButterKnife from
     * vod_abstracts. channelItem is not assigned anywhere in the shown code.
     */
    protected class VodAbstractHodler extends RecyclerView.ViewHolder {
        VodAnchorSummary channelItem;
        @Bind(R.id.linear_introduction)
        LinearLayout linear_introduction;
        @Bind(R.id.tv_abstracts_name)
        TextView tv_abstracts_name;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;

        public VodAbstractHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class LiveItemHolder extends RecyclerView.ViewHolder {
        public CircleItemLiveView itemView;

        /**
         * The row view is created in code rather than inflated. This field keeps it typed as
         * CircleItemLiveView, alongside the View-typed itemView in the base class.
         */
        public LiveItemHolder(CircleItemLiveView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }
}
