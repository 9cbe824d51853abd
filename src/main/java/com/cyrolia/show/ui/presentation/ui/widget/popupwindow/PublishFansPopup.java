/*
 * Shows the streamer's own fan club at the bottom of the screen: a header with the avatar, level
 * badge and member count above a paged member list, a RecyclerView inside a PtrFrameLayout.
 * Pull-down and pull-up gestures only report to the listener. The caller fetches the data and must
 * return the results through updateDate after a refresh and through appDate after a load-more, and
 * both of these end the indicator. The page field is shared: the pull handler resets or advances
 * it before asking for data, and appDate steps it back when a page comes back empty. The
 * constructor's boolean picks the layout, background and animation, and whether a tap on
 * rl_content closes the popup.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.room.RoomFansListAdapter;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishFansPopup extends PopupWindow{

    /**
     * This is the page last requested from the listener. It is 1 after construction or refresh and
     * grows by one on each load-more, and steps back when a load-more page comes back empty.
     */
    private int page=1;
    private Context mContext;
    private RecyclerView recyclerview;
    private LinearLayout ll_content,ll_pk_guize,ll_no_date;
    private RelativeLayout rl_content;
    private RoomFansListAdapter adapter;
    private ImageView image_anchor_phone,image_fans_level;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tv_title;

    /**
     * isOpenFansSelected fires on a tap on ll_pk_guize. onRefreshBeginSelected fires on pull-down,
     * after page has been reset to 1. LoadMoreBeginSelected receives the page number after it has
     * been advanced.
     */
    public interface setOnCliceListener {
        void isOpenFansSelected();
        void onRefreshBeginSelected();
        void LoadMoreBeginSelected(int page);
    }

    public PublishFansPopup(Context context,final boolean type,final setOnCliceListener onSelectListener) {
        super();
        this.mContext=context;
        // When type is true the popup uses popup_publish_fans with a transparent BitmapDrawable
        // and the input-method animation. When it is false it uses popup_publish_fans_two over
        // black_transparent_70 with DialogBottomStyle. A background is set in both cases so that
        // outside touches can close the popup on older Android versions.
        if (type) {
            super.setContentView(View.inflate(context, R.layout.popup_publish_fans, null));
            setBackgroundDrawable(new BitmapDrawable());
            setAnimationStyle(android.R.style.Animation_InputMethod);
        }else{
            super.setContentView(View.inflate(context, R.layout.popup_publish_fans_two, null));
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
            setAnimationStyle(R.style.DialogBottomStyle);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268));
        setFocusable(true);
        setOutsideTouchable(true);

        // Both layouts must contain every one of these ids, including ptr_layout and ll_no_date,
        // or later calls on these fields throw NullPointerException.
        recyclerview=((RecyclerView)getContentView().findViewById(R.id.recyclerview));
        rl_content=((RelativeLayout)getContentView().findViewById(R.id.rl_content));
        ll_content=((LinearLayout)getContentView().findViewById(R.id.ll_content));
        ll_pk_guize=((LinearLayout)getContentView().findViewById(R.id.ll_pk_guize));
        tv_title=((TextView)getContentView().findViewById(R.id.tv_title));
        image_anchor_phone=((ImageView)getContentView().findViewById(R.id.image_anchor_phone));
        image_fans_level=((ImageView)getContentView().findViewById(R.id.image_fans_level));
        ptrFrameLayout = (PtrFrameLayout) getContentView().findViewById(R.id.ptr_layout);
        ll_no_date=((LinearLayout)getContentView().findViewById(R.id.ll_no_date));
        //上下拉刷新
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A single adapter lasts for the life of the popup: updateDate replaces its items and
        // appDate appends to them.
        adapter = new RoomFansListAdapter(mContext);
        recyclerview.setAdapter(adapter);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The recyclerview is passed in place of the content argument, so whether a pull
                // may start is judged by whether the list itself can still scroll.
                return super.checkCanDoLoadMore(frame, recyclerview, footer);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerview, header);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter is increased before the callback, so the first load-more after a
                // refresh asks for page 2.
                page++;
                onSelectListener.LoadMoreBeginSelected(page);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The counter is reset before the caller is notified, so a load-more that starts
                // after this refresh asks for page 2 again.
                page=1;
                onSelectListener.onRefreshBeginSelected();
            }
        });

        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Only the type-false variant closes on a tap on rl_content; the type-true variant
                // ignores it.
                if (!type) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Consumes clicks so taps on the content don't reach rl_content
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_pk_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onSelectListener.isOpenFansSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show() {
        if (!super.isShowing()) {
            // Does nothing while the popup is already visible; otherwise it places the popup at
            // the bottom, centred horizontally, with no offset.
            showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void updateInfo(RoomAnchorInfoFansInfo date) {
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(date.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // A null or empty level falls back to the level-1 badge, and a non-numeric level makes
        // Integer.parseInt throw. The title shows only the member count, and this popup has no
        // join button to update.
        if (!TextUtils.isEmpty(date.getLevel())) {
            image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext, Integer.parseInt(date.getLevel())));
        } else {
            image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext, 1));
        }

        tv_title.setText("我的粉丝团（"+date.getNumber()+"人）");
    }

    /**
     * Handles the result of a refresh. It stops the indicator first. Non-empty data replaces the
     * list and shows it. Null or empty data hides the whole PtrFrameLayout and shows ll_no_date,
     * and the adapter keeps its earlier items.
     */
    public void updateDate(List<RoomAnchorInfoFansInfo> date) {
        showLoadingComplete();
        if(date!=null&&date.size()>0){
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            adapter.updateItems(date);
        }else{
            ptrFrameLayout.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This appends a load-more page. A null or empty page adds nothing, steps the page counter
     * back so the same page is asked for again, and still stops the indicator.
     */
    public void appDate(List<RoomAnchorInfoFansInfo> date) {
        showLoadingComplete();
        if(date!=null&&date.size()>0){
            adapter.addItems(date);
        }else if (page > 1) {
            page--;
        }
    }

    /**
     * Calls refreshComplete only while the frame reports that it is refreshing, so a call when
     * nothing is pending, or a second call, has no effect.
     */
    public void showLoadingComplete() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
