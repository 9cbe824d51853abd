/*
 * Panel that lists a film's episodes and moves a checked mark to the one the user picks. Once
 * inflation finishes, init binds the child views, gives the list a vertical layout and an adapter,
 * and wraps row clicks. A click marks that position checked, clears every other item, redraws the
 * list, then passes the sid and position to the outer listener set through the VodVideosMoreView
 * method. Data arrives through updateItems, which has to run before any row is clicked because the
 * click handler walks the stored list.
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

/**
 * @类说明 电影分集
 */

public class VodVideosMoreView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;

    private VodVarietyMoreInterface mListener;

    VodVideosMoreAdapter adapter;

    /**
     * This is the same list reference the adapter gets, so setIsCheck changes made here are what
     * the adapter reads when it redraws.
     */
    protected List<VodAnchorSummary> data;

    public void VodVideosMoreView(VodVarietyMoreInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    public interface VodVarietyMoreInterface {
        public void VarietyItemOnClick(String id, int pos);

        public void VarietyBottomBackOnClick();
    }


    public VodVideosMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public VodVideosMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodVideosMoreView(Context context) {
        this(context, null);
    }


    public void init() {
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Reuses an adapter that is already present and creates one only on the first call.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodVideosMoreAdapter(getContext()) : adapter);
        }
        adapter.VodVideosMoreAdapter(new VodVideosMoreAdapter.VodVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(String id, int pos) {

                // Walks the whole list so that only the clicked position ends with check 1, e.g.
                // clicking position 2 of 4 leaves the flags 0, 0, 1, 0.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(pos).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }

                }

                adapter.notifyDataSetChanged();
                mListener.VarietyItemOnClick(id, pos);
            }
        });


        // Taps on the recommend area, not on bottom_back, are what trigger the back callback.
        rl_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    mListener.VarietyBottomBackOnClick();
                    NBSEventTraceEngine.onClickEventExit();

            }
        });
    }

    /**
     * The child views exist only after inflation, so binding and setup happen here rather than in
     * a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();

    }

    public void updateItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }
}
