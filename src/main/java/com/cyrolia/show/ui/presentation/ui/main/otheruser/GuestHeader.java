/*
 * A horizontal strip of visitors inside a RelativeLayout. All constructors lead to the
 * three-argument one, which builds the view once. The layout otheruser_guest_header is inflated
 * into this view, and its RecyclerView gets a horizontal LinearLayoutManager and a
 * GuestHeaderAdapter. Item clicks in the adapter are passed on as onHeaderClick(position) to
 * whatever listener is set, and setData hands new visitor lists to the adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.VisitListBean;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter.GuestHeaderAdapter;

import java.util.List;

public class GuestHeader extends RelativeLayout {
    private RecyclerView recyclerView;
    private OnHeaderClickListener onHeaderClickListener;
    private GuestHeaderAdapter guestHeaderAdapter;

    public GuestHeader(Context context) {
        this(context, null);
    }

    public GuestHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Width fills the parent and height wraps the strip's content.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the inflated layout to this view, so findViewById
        // searches this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.otheruser_guest_header, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_guest);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guestHeaderAdapter = new GuestHeaderAdapter();
        // The adapter listener is set once, in initView; it reads onHeaderClickListener when a
        // click happens, so a listener set later, or null, still takes effect.
        guestHeaderAdapter.setItemClickListener(new GuestHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no listener set, clicks are dropped.
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(position);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(guestHeaderAdapter);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int position);
    }

    /**
     * 设置数据
     *
     * @param mVisitList
     */
    public void setData(List<VisitListBean> mVisitList) {
        // The list goes to the adapter unchanged; this view keeps no copy of its own.
        guestHeaderAdapter.upData(mVisitList);
    }
}
