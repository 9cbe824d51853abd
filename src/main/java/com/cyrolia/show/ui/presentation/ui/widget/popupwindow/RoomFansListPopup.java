/*
 * Shows a popup at the bottom of the screen with a titled, paged list of fans that the caller
 * fills in. The pull-to-refresh and load-more gestures only notify the listener; the caller
 * fetches the data and hands it back through updateDate for a fresh first page or appDate for a
 * following page. page is the state the two sides share: the gesture handlers set or raise it
 * before calling the listener, and appDate lowers it when a page arrives empty. Both data methods
 * first end any running pull indicator.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.room.RoomFansListAdapter;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class RoomFansListPopup extends PopupWindow {
    private Context mContext;
    private RecyclerView recyclerview;
    private RoomFansListAdapter adapter;
    private LinearLayout ll_no_date;
    private ImageView image_lianmai_back;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * This is the page number last requested. It is 1 after a refresh, goes up by one for each
     * load-more and never drops below 1.
     */
    private int page = 1;
    private TextView tv_title;

    public interface setOnCliceListener {
        void onRefreshBeginSelected();
        /**
         * page is the number to fetch and has already been raised, for example 2 on the first
         * load-more after a refresh.
         */
        void LoadMoreBeginSelected(int page);
    }

    public RoomFansListPopup(Context context, String title,final setOnCliceListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_jilu, null));
        this.mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(android.R.style.Animation_InputMethod);

        recyclerview = (RecyclerView) getContentView().findViewById(R.id.recyclerview);
        ll_no_date = (LinearLayout) getContentView().findViewById(R.id.ll_no_date);
        image_lianmai_back = (ImageView) getContentView().findViewById(R.id.image_lianmai_back);
        ptrFrameLayout = (PtrFrameLayout) getContentView().findViewById(R.id.ptr_layout);
        tv_title = (TextView) getContentView().findViewById(R.id.tv_title);

        BasePtr.setPagedPtrStyle(ptrFrameLayout); // 设置样式
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        adapter = new RoomFansListAdapter(mContext);
        recyclerview.setAdapter(adapter);

        tv_title.setText(title);

        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Passing recyclerview in place of content makes the default checks ask whether the list
        // itself can still scroll, so refresh starts only at the list's top and load-more only at
        // its bottom.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer) {
                return super.checkCanDoLoadMore(frame, recyclerview, footer);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return super.checkCanDoRefresh(frame, recyclerview, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter goes up before the request and is never lowered here. A load-more
                // that delivers nothing through appDate steps it back.
                page++;
                onSelectListener.LoadMoreBeginSelected(page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // page is reset before the callback so that the next load-more after this refresh
                // asks for page 2.
                page = 1;
                onSelectListener.onRefreshBeginSelected();
            }
        });
    }

    public void show() {
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Non-empty data is handed to the adapter's updateItems. A null or empty list hides the pull
     * layout and shows ll_no_date instead. While the pull layout is hidden it can't be pulled, so
     * only another updateDate call with data shows it again.
     */
    public void updateDate(List<RoomAnchorInfoFansInfo> date) {
        showLoadingComplete();
        if(date != null && date.size() > 0){
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            adapter.updateItems(date);
        }else{
            ptrFrameLayout.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to the list. A null or empty list adds nothing, leaves visibility as it is and
     * steps the page counter back so the same page is requested again.
     */
    public void appDate(List<RoomAnchorInfoFansInfo> date) {
        // For example, after a refresh the first load-more sends 2. If that page comes back empty,
        // page returns to 1 and the next load-more asks for 2 again.
        showLoadingComplete();
        if(date != null && date.size() > 0){
            adapter.addItems(date);
        }else if (page > 1) {
            page--;
        }
    }
    public void showLoadingComplete() {
        // The indicator is ended only if one is running, so a call made with no load in progress
        // does nothing.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
