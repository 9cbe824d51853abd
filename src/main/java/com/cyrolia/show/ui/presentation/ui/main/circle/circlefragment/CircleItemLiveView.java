/*
 * Shows hot anchors as a three-column grid. init inflates view_circle_live into this layout, binds
 * mRecyclerView through ButterKnife and attaches a GridLayoutManager and a
 * CircleItemLiveViewAdapter. addItems stores the list and passes it on to that adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

/**
 * 圈子item直播热门主播，头部直播列表
 */

public class CircleItemLiveView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    CircleItemLiveViewAdapter adapter;
    protected List<HotAnchorSummary> data;

    public CircleItemLiveView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_circle_live, this);
        ButterKnife.bind(this, view);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Reuses an adapter that is already set, otherwise creates one; addItems relies on
            // this assignment having happened.
            mRecyclerView.setAdapter(adapter = adapter == null ? new CircleItemLiveViewAdapter(getContext()) : adapter);
        }
    }

    public void addItems(List<HotAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }

}
