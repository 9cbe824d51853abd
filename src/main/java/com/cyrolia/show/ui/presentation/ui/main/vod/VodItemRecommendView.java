/*
 * A section that lists VodAnchorSummary items in a vertical RecyclerView, with a title, the item
 * count in parentheses and a "see all" area. The constructor inflates view_vod_recommend, binds
 * the views and wires the click handlers. Callers then register a VodItemRecommendInterface
 * through the VodItemRecommendView method and supply data with addItems. Item taps come up from
 * VodItemdRecommenAdapter and are passed on as vid and sid. The "see all" tap goes to
 * RecommendAllOnClick.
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

public class VodItemRecommendView extends RelativeLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.recommend_all)
    LinearLayout recommend_all;
    @Bind(R.id.tv_recommend_sum)
    TextView tv_recommend_sum;
    @Bind(R.id.tv_recommend_title)
    TextView tv_recommend_title;


    /**
     * Made once in init and reused; addItems and the item click wiring both go through it.
     */
    VodItemdRecommenAdapter adapter;
    protected List<VodAnchorSummary> data;
    private VodItemRecommendInterface mListener;

    public VodItemRecommendView(Context context) {
        super(context);
        init();
    }

    /**
     * This is a method, not a constructor, and it only stores the listener. Both click handlers
     * set in init read mListener at tap time, so it has to be called before the user can tap.
     */
    public void VodItemRecommendView(VodItemRecommendInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_recommend, this);
        ButterKnife.bind(this, view);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created only if none exists. On the first run it is null, so a new
            // adapter is made and assigned inside the same expression.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodItemdRecommenAdapter(getContext()) : adapter);
        }
        recommend_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.RecommendAllOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Passes the item's sid. Relies on the adapter created above, which exists because the
        // view binding requires the recycler view.
        adapter.VodItemdRecommenAdapter(new VodItemdRecommenAdapter.VodItemRecommenOnClickInterface() {
            @Override
            public void RecommenOnClick(String vid, String sid,int pos) {
                mListener.RecommendItemOnClick(vid, sid);
            }
        });
    }

    public void addItems(List<VodAnchorSummary> item_data) {
        data = item_data;
        // The label counts the whole list, so five items give "(5)", even though the adapter shows
        // at most three.
        tv_recommend_sum.setText("(" + String.valueOf(data.size()) + ")");
        // An empty list leaves the previous title in place. Otherwise the first item's cid picks
        // the title: "10" gives "为你推荐" (recommended for you), and any other value gives "相关推荐"
        // (related recommendations).
        if (item_data.size() > 0) {
            if (item_data.get(0).getCid().equals("10")) {
                tv_recommend_title.setText("为你推荐");
            } else {
                tv_recommend_title.setText("相关推荐");
            }
        }
        adapter.updateItems(item_data);
    }



    public interface VodItemRecommendInterface {
        void RecommendItemOnClick(String vid, String sid);
        void RecommendAllOnClick();
    }
}
