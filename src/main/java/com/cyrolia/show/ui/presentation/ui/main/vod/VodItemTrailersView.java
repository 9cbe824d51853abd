/*
 * A trailer list section that reuses the recommend layout and shows VodAnchorSummary items in a
 * vertical RecyclerView under the fixed title "相关片花" (related trailers). init inflates and binds
 * the views, then wires the "see all" tap and the item taps. Callers register a
 * VodItemTrailersInterface through the VodItemTrailersView method and supply the list with
 * addItems or updateItems. An item tap reports vid, sid and position, marks only that item as
 * checked and redraws the list.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodItemTrailersView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;


    VodItemdTrailersAdapter adapter;
    protected List<VodAnchorSummary> data;
    private VodItemTrailersInterface mListener;

    public VodItemTrailersView(Context context) {
        super(context);
        init();
    }

    /**
     * This is a method, not a constructor. It only stores the listener, which both tap handlers
     * read when tapped, so it must be called before the user can tap.
     */
    public void VodItemTrailersView(VodItemTrailersInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this);
        ButterKnife.bind(this, view);
        // The title is fixed here, while the recommend view picks its title from the data in
        // addItems.
        tv_recommend_title.setText("相关片花");
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created only while adapter is null, and the new one is assigned
            // within the same expression.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodItemdTrailersAdapter(getContext()) : adapter);
        }
        recommend_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TrailersAllOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        adapter.VodItemdRecommenAdapter(new VodItemdTrailersAdapter.VodItemRecommenOnClickInterface() {
            @Override
            public void RecommenOnClick(String vid, String sid, final int pos) {
                mListener.TrailersItemOnClick(vid, sid,pos);
                // Only the tapped position is marked as checked. With four items and pos 2, item 2
                // gets isCheck 1 and items 0, 1 and 3 get 0, then the whole list is redrawn. The
                // loop reads data, so addItems or updateItems must have run before any tap.
                for (int i = 0; i < data.size(); i++) {
                    if(i==pos){
                        data.get(pos).setIsCheck(1);
                    }else {
                        data.get(i).setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void addItems(List<VodAnchorSummary> item_data) {
        data = item_data;
        // data keeps the list that tap positions are applied to. The label shows the list's size,
        // so three items give "(3)".
        tv_recommend_sum.setText("(" + String.valueOf(data.size()) + ")");
        adapter.updateItems(item_data);
    }

    /**
     * Changes the adapter's items and the list that check marks apply to. The count label stays
     * as addItems left it.
     */
    public void updateItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }

    public interface VodItemTrailersInterface {
        void TrailersAllOnClick();

        void TrailersItemOnClick(String vid, String sid,int position);

    }
}
