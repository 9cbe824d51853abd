/*
 * Shows a horizontal list under a fixed title, reusing the recommendation layout. init inflates
 * that layout into this view, hides its count label and see-all row, sets the title text and
 * installs the adapter. addItems then hands each new list to that adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;

import java.util.List;

public class VodItemPerformerView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;

    VodItemdPerformerAdapter adapter;
    private List<VodAnchorSummary> data;

    public VodItemPerformerView(Context context) {
        super(context);
        init();
    }

    /**
     * Binding must come first, because the hide and retitle steps below use the bound fields.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this);
        ButterKnife.bind(this, view);
        tv_recommend_sum.setVisibility(View.GONE);
        tv_recommend_title.setText("主创人员");

        recommend_all.setVisibility(View.GONE);
        //初始化RecyclerView

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the entries scroll sideways, unlike the vertical lists in
        // the other panels.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodItemdPerformerAdapter(getContext()) : adapter);


        }
    }

    /**
     * Keeps the list in data and passes it to the adapter; no other view state changes.
     */
    public void addItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }


}
