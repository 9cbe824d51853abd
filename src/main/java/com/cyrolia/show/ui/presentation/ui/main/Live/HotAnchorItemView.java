/*
 * Custom layout holding a two-column vertical grid of hot anchors. init inflates the layout into
 * this view, sets up the grid with a HotAnchorItemdapter, and forwards the adapter's item clicks
 * to any listener set through setOnItemClickLitener. addItems keeps the list and hands it to the
 * adapter for display.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class HotAnchorItemView extends RelativeLayout {
    HotAnchorItemdapter adapter;
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    protected List<HotAnchorSummary> data;


    public HotAnchorItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_followed_anchor, this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.layout_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // init runs only from the constructor, so adapter is still null here and the assignment
        // inside the conditional creates it; addItems depends on this having happened.
        mRecyclerView.setAdapter(adapter == null ? adapter = new HotAnchorItemdapter(getContext()) : adapter);
        adapter.setOnItemClickLitener(new HotAnchorItemdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ImageView view, String userid) {
                // The listener is read at click time, so one set after init still receives clicks;
                // if none is set, the click is dropped.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(view, userid);
                }
            }
        });
    }


    public void addItems(List<HotAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(ImageView view, String userid);
    }
}
