/*
 * Lays out episode cells in a five-column grid and marks only the picked cell as checked. init
 * binds the views, installs a VodTeleplayMoreAdapter and registers itself as that adapter's
 * listener. When a cell is picked, it rewrites isCheck across data, redraws the list, then passes
 * the choice on to its own VodTeleplayMoreInterface listener. updateItems keeps the list in data
 * and gives it to the adapter; the click handler edits the flags in data.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class VodTeleplayMoreView extends LinearLayout {

    VodTeleplayMoreAdapter adapter;
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_teleplay)
    RelativeLayout rl_teleplay;
    protected List<VodAnchorSummary> data;

    private VodTeleplayMoreInterface mListener;

    public interface VodTeleplayMoreInterface{
        void TeleplayItemOnClick(String sid, int position);
        void TeleplayBottomBackOnClick();
    }

    /**
     * Despite its name this is an ordinary void method; it only stores the listener that item
     * clicks and back-row clicks are forwarded to.
     */
    public void VodTeleplayMoreView(VodTeleplayMoreInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    public VodTeleplayMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodTeleplayMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTeleplayMoreView(Context context) {
        this(context, null);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs here because the child views exist only once inflation has finished.
        init();
    }

    public void init() {

        ButterKnife.bind(this);
        // Five spans in vertical orientation, so cells fill rows of five.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            //设置RecycleView
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // An existing adapter is reused, so a repeated init keeps the same adapter.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodTeleplayMoreAdapter(getContext()) : adapter);
        }

        adapter.VodVarietyItemAdapter(new VodTeleplayMoreAdapter.VodVarietyItemInterface() {

            @Override
            public void VarietyItemOnClick(String sid, int pos) {

                // For pos 2 in a list of four, items 0, 1 and 3 get isCheck 0 and item 2 gets 1.
                // data must already be set by updateItems before any cell can be clicked.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(pos).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                // The whole list is redrawn because both the previously checked cell and the new
                // one need rebinding.
                adapter.notifyDataSetChanged();
                // The outer listener is told only after the flags and the display have been
                // updated.
                mListener.TeleplayItemOnClick(sid,pos);
            }
        });

        rl_teleplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void updateItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);

    }

}
