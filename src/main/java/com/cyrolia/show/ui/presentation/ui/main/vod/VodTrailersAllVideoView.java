/*
 * A vertical list of trailer entries with a back area, which wires both to a
 * VodRecommendAllVideoInterface listener once inflation finishes. Tapping an unchecked row reports
 * vid, sid and position to the listener, marks only that row as checked in the shared data list
 * and redraws the adapter. Tapping rl_recommend reports a back click. Set the listener through the
 * void VodTrailersAllVideoView method, and supply data through updateItems, before any tap,
 * because the row handler uses both.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodTrailersAllVideoView extends LinearLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;

    /**
     * The same list object is handed to the adapter in updateItems, so flag changes made here show
     * up when the rows are next bound.
     */
    protected List<VodAnchorSummary> data;
    VodTrailersAllVideoadapter adapter;
    private VodRecommendAllVideoInterface mListener;

    /**
     * This is a plain method, not a constructor; it stores the listener that both click handlers
     * forward to.
     */
    public void VodTrailersAllVideoView(VodRecommendAllVideoInterface mOnCommentsClickLitener) {
        mListener = mOnCommentsClickLitener;
    }

    public VodTrailersAllVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodTrailersAllVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTrailersAllVideoView(Context context) {
        this(context, null);
    }

    public void init() {
        // Binds against this view itself, so the children must already be inflated into it; that
        // is why init runs from onFinishInflate.
        ButterKnife.bind(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(
                    adapter == null
                            ? adapter = new VodTrailersAllVideoadapter(getContext()) : adapter);
        }

        adapter.VodTrailersAllVideoadapter(new VodTrailersAllVideoadapter.VodRecommendAllInterface() {
            @Override
            public void RecommendAllOnClick(String vid, String sid, int pos) {
                mListener.RecommendItemOnClick(vid, sid, pos);
                // This keeps a single selection: for a list of size 3 and pos 1 the flags become
                // 0,1,0, and notifyDataSetChanged then rebinds every row so the old highlight
                // clears.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(pos).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });

        rl_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.RecommendBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void updateItems(List<VodAnchorSummary> list) {
        this.data = list;
        adapter.updateItems(list);
    }

    public interface VodRecommendAllVideoInterface {
        public void RecommendItemOnClick(String vid, String sid, int pos);/* 点击选集选片*/

        public void RecommendBottomBackOnClick();/* 点击返回按钮*/
    }

}
