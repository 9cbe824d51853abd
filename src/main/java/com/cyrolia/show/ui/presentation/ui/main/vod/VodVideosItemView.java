/*
 * A horizontal strip of episode items with a heading, a "more" text and an introduction area. The
 * constructor inflates view_vod_anchor into itself, binds the children, sets up a
 * VodVideosItemdapter and records the screen width. addItems stores the list, sets the texts and
 * scrolls to the starting item. A tap on an unchecked item goes to the VodItemOnClickInterface
 * listener; the shared list is then set to a single selection, the adapter refreshes and the strip
 * scrolls to the tapped item. Set the listener and call addItems before the user can tap.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodVideosItemView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.tv_kandian)
    TextView tv_kandian;
    @Bind(R.id.linear_introduction)
    LinearLayout linear_introduction;

    VodVideosItemdapter adapter;
    private LinearLayoutManager mLayoutManager;
    protected List<VodAnchorSummary> data;
    /**
     * Width in pixels of the default display, read once during init; a third of it is used as the
     * scroll offset.
     */
    private int mScreenWidth;


    //点击事件
    private VodItemOnClickInterface mListener;

    public VodVideosItemView(Context context) {
        super(context);
        init();
    }

    /**
     * 点击事件对象
     *
     * @param mOnItemClickLitener
     */
    public void VodAnchorItemView(VodItemOnClickInterface mOnItemClickLitener) {
        // This is a plain setter despite its name; it stores the listener that both click paths
        // call.
        this.mListener = mOnItemClickLitener;
    }

    //得到手机的分辨率
    public void updateScreenWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_anchor, this);
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(
                    adapter == null
                            ? adapter = new VodVideosItemdapter(getContext()) : adapter);
        }
        updateScreenWidthAndHeight();
        adapter.VodAnchorItemdapter(new VodVideosItemdapter.VodAnchorItemInterface() {
            @Override
            public void AnchorClick(String sid, int pos) {
                mListener.AnchorClick(sid, pos);
                // For pos 2 in a list of four items the flags become 0,0,1,0, and the full refresh
                // then repaints the highlight on every item.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(pos).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
                scrollToPositionVideosItems(pos);
            }
        });
        linear_introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.MoreClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void addItems(List<VodAnchorSummary> data, String cid, String Sencentence) {

        this.data = data;
        // Only a cid of 9 or 2 changes the heading; any other cid leaves the text that the layout
        // or an earlier call set.
        if("9".equals(cid)){
            tv_kandian.setText("往期节目");
        }else if("2".equals(cid)){
            tv_kandian.setText("往期剧集");
        }
        tv_more.setText(Sencentence);
        // An empty list skips both the adapter update and the scroll, so the adapter keeps its
        // earlier items; the first item's getScrollToPosition decides where the strip starts.
        if (data.size() > 0) {
            adapter.updateItems(data);
            scrollToPositionVideosItems(data.get(0).getScrollToPosition());
        }

    }

    public void scrollToPositionVideosItems(int pos) {
        // The item's start is placed this many pixels from the list's leading edge; on a screen
        // 1080 pixels wide the offset is 360.
        mLayoutManager.scrollToPositionWithOffset(pos, (mScreenWidth / 3));
    }

    /**
     * Unlike addItems, this does not replace the data field, so later taps still change the flags
     * in the list that addItems stored.
     */
    public void updateItems(List<VodAnchorSummary> list) {
        adapter.updateItems(list);
    }


    public interface VodItemOnClickInterface {
        public void AnchorClick(String sid, int pos);/* 点击选集选片*/

        public void MoreClick();/* 点击简介更多按钮*/
    }
}
