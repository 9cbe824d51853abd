/*
 * Shows a horizontally scrolling list of LargessAnchorSummary items inside a RelativeLayout. The
 * constructor inflates the layout into this view, binds the RecyclerView field, and attaches a
 * horizontal layout manager and a LargessBottomAdapter. Callers then pass data through addItems,
 * which hands it to that same adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorSummary;

import java.util.List;

public class LargessBottomView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    LargessBottomAdapter adapter;

    protected List<LargessAnchorSummary> data;

    public LargessBottomView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_followed_anchor, this);
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Reuses an existing adapter or creates one and stores it in the field, so addItems
            // updates the adapter the list is showing.
            mRecyclerView.setAdapter(null != adapter ? adapter : (adapter = new LargessBottomAdapter(getContext())));
        }

    }

    /**
     * Keeps the list in data and replaces the adapter's items; the adapter exists only if init
     * found the RecyclerView.
     */
    public void addItems(List<LargessAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }
}
