/*
 * Header view that shows hot anchors in a vertical three-column grid. Each constructor stores the
 * context and runs init. init inflates the layout into this view and wires a GridLayoutManager and
 * a single CircleLiveOneAdapter to the RecyclerView. setSourceData later hands each new list to
 * that same adapter.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveOneAdapter;

import java.util.List;

public class LiveAnchorHeadView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private CircleLiveOneAdapter anchorAdapter;
    private Context mContext;

    public LiveAnchorHeadView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LiveAnchorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LiveAnchorHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.widget_live_anchor_head_view, this, false);
        this.addView(itemView);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recommend_recyclerView);
        // Three spans per row, so 7 anchors lay out as rows of 3, 3 and 1.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为纵向
        mRecyclerView.setLayoutManager(mLayoutManager);
        anchorAdapter = new CircleLiveOneAdapter(mContext);
        mRecyclerView.setAdapter(anchorAdapter);
    }

    /**
     * Reuses the adapter built in init, so the grid refreshes through updateItems rather than
     * through a new adapter.
     */
    public void setSourceData(List<HotAnchorSummary> list) {
        anchorAdapter.updateItems(list);
    }
}
