/*
 * Custom layout showing a horizontally scrolling row of anchors. init inflates the ranking layout
 * into this view and gives its recycler a horizontal LinearLayoutManager and a HotLikeItemdapter.
 * addItems keeps the list and passes it to that adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class HotLikeItemView extends RelativeLayout {
    HotLikeItemdapter adapter;
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    protected List<HotAnchorSummary> data;


    public HotLikeItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_hot_ranking, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.hot_recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // adapter is null on the only call, which comes from the constructor, so the assignment
        // inside the conditional creates it; addItems relies on this.
        mRecyclerView.setAdapter(adapter == null ? adapter = new HotLikeItemdapter(getContext()) : adapter);

    }


    public void addItems(List<HotAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }

}
