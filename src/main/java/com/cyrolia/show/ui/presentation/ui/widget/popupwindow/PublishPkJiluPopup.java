/*
 * Shows a RoomPkJiluBean in a popup at the bottom of the screen: a summary header with the total,
 * draw, win and loss counts and three CircularProgressView rings, followed by a paged list of its
 * entries. PublishPkJiluAdapter holds the entries and is wrapped in BaseWrapAdapter so that the
 * header scrolls as the list's first row; the RecyclerView sees only the wrapper. Pull gestures on
 * the PtrFrameLayout only move the page counter and notify the listener. The caller answers with
 * updateDate after a refresh and appDate after a load-more, and each of these ends the indicator.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishPkJiluAdapter;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.View.CircularProgressView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PublishPkJiluPopup extends PopupWindow{

    /**
     * This is the page last requested. Refresh sets it to 1 and each load-more adds one; a page
     * that turns out empty steps it back, so that page is asked for again.
     */
    private int page=1;
    private Context mContext;
    private RecyclerView recyclerview;
    private PublishPkJiluAdapter adapter;
    private LinearLayout ll_no_date,headView;
    private ImageView image_lianmai_back;
    private PtrFrameLayout ptrFrameLayout;
    private BaseWrapAdapter packagingAdapter;
    private TextView tv_ping_num,tv_win_num,tv_loser_num,tv_num;
    private CircularProgressView view_ping,view_win,view_loser;

    public interface setOnCliceListener {
        void onRefreshBeginSelected();
        void LoadMoreBeginSelected(int page);
    }

    public PublishPkJiluPopup(Context context,final setOnCliceListener onSelectListener) {
        super();
        super.setContentView(View.inflate(context, R.layout.popup_publish_jilu, null));
        this.mContext=context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        // SOFT_INPUT_ADJUST_RESIZE lets the popup window resize when a soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        recyclerview=((RecyclerView)getContentView().findViewById(R.id.recyclerview));
        ll_no_date=((LinearLayout)getContentView().findViewById(R.id.ll_no_date));
        image_lianmai_back=((ImageView)getContentView().findViewById(R.id.image_lianmai_back));
        ptrFrameLayout=((PtrFrameLayout)getContentView().findViewById(R.id.ptr_layout));
        // The header is inflated without a parent so that it can be handed to the wrapper adapter.
        // Its count and ring views are found in headView, not in the content view.
        headView = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.popup_publish_jilu_top, null);
        tv_num = (TextView)headView.findViewById(R.id.tv_num);
        tv_ping_num = (TextView)headView.findViewById(R.id.tv_ping_num);
        tv_win_num = (TextView)headView.findViewById(R.id.tv_win_num);
        tv_loser_num = (TextView)headView.findViewById(R.id.tv_loser_num);
        view_ping = (CircularProgressView)headView.findViewById(R.id.view_ping);
        view_win = (CircularProgressView)headView.findViewById(R.id.view_win);
        view_loser = (CircularProgressView)headView.findViewById(R.id.view_loser);

        //上下拉刷新
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new PublishPkJiluAdapter(mContext,1);
        // The header lives only in the wrapper, so the inner adapter's items and positions never
        // include it.
        packagingAdapter=new BaseWrapAdapter<>(adapter);
        recyclerview.setAdapter(packagingAdapter);
        packagingAdapter.addHeaderView(headView);

        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The recyclerview replaces the content argument, so the pull checks rely on
                // whether the list itself can still scroll.
                return super.checkCanDoLoadMore(frame, recyclerview, footer);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerview, header);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter is advanced before the callback, so the first load-more after a
                // refresh asks for page 2; if that page is empty, appDate brings the counter back
                // to 1.
                page++;
                onSelectListener.LoadMoreBeginSelected(page);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The counter is reset before notifying, so the next load-more starts again from
                // page 2.
                page=1;
                onSelectListener.onRefreshBeginSelected();
            }
        });
    }

    public void show() {
        if (!super.isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Needs a non-null date. The header changes only when the data is non-empty; for example, a
     * sumcount of "10" and a wincount of "6" give view_win.setProgress(10, 6) and tv_win_num
     * showing 6. Any count that does not parse as an int throws NumberFormatException before the
     * list changes. Empty data hides the list frame and shows ll_no_date, and the old header and
     * items stay in place.
     */
    public void updateDate(RoomPkJiluBean date) {
        showLoadingComplete();
        if(date.getData()!=null&&date.getData().size()>0){
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            view_ping.setProgress(Integer.parseInt(date.getSumcount()),Integer.parseInt(date.getDrawcount()));
            view_win.setProgress(Integer.parseInt(date.getSumcount()),Integer.parseInt(date.getWincount()));
            view_loser.setProgress(Integer.parseInt(date.getSumcount()),Integer.parseInt(date.getLosercount()));
            tv_num.setText(date.getSumcount());
            tv_ping_num.setText(date.getDrawcount());
            tv_win_num.setText(date.getWincount());
            tv_loser_num.setText(date.getLosercount());
            adapter.updateItems(date.getData());
            // The RecyclerView watches packagingAdapter, not adapter, so the wrapper is notified
            // after the inner items change.
            packagingAdapter.notifyDataSetChanged();
        }else{
            ptrFrameLayout.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles a load-more page. It appends the entries without touching the header totals. A null
     * or empty page leaves the list as it is and steps page back, never below 1, so the next pull
     * asks for the same page.
     */
    public void appDate(RoomPkJiluBean date) {
        showLoadingComplete();
        if(date.getData()!=null&&date.getData().size()>0){
            adapter.addItems(date.getData());
            packagingAdapter.notifyDataSetChanged();
        }else if (page > 1) {
            page--;
        }

    }

    /**
     * Calls refreshComplete only while the frame reports that it is refreshing, so an extra call
     * does nothing.
     */
    public void showLoadingComplete() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
