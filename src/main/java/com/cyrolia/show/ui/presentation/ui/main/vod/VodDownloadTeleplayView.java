/*
 * A LinearLayout panel that shows a five-column grid of teleplay cells for download, plus a back
 * button, a dot marker, a definition switcher and an offline-cache entry. After inflation it binds
 * its children, installs a VodDownloadTeleplayAdapter, and forwards the adapter's callbacks and
 * its own clicks to one VodDownloadTeleplayInterface listener. updateItems pushes a list and the
 * chosen definition level into the adapter and relabels the switcher, while updateDian toggles the
 * dot. The listener must be set through the void VodDownloadTeleplayView method before any click
 * or bind that calls it.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodDownloadTeleplayView extends LinearLayout{

    @Bind(R.id.layout_recycler)RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)ImageView bottom_back;
    @Bind(R.id.image_download_dian)ImageView image_download_dian;
    @Bind(R.id.ll_download_definition)LinearLayout ll_download_definition;
    @Bind(R.id.tv_download_definition)TextView tv_download_definition;
    @Bind(R.id.rl_download_offline) RelativeLayout rl_download_offline;


    /**
     * Receives every user action from the panel and its cells. It is read inside each callback
     * when the event fires, so it may be set after init but must be set before the first event.
     */
    private VodDownloadTeleplayInterface mListener ;
    /**
     * 监听接口
     * @param mOnCommentsClickLitener
     */
    public void VodDownloadTeleplayView(VodDownloadTeleplayInterface mOnCommentsClickLitener) {
        // A plain void method sharing the class name, not a constructor; it only stores the
        // listener.
        this.mListener = mOnCommentsClickLitener;
    }


    /**
     * All three constructors end here; children are bound later in onFinishInflate, once inflation
     * has created them.
     */
    public VodDownloadTeleplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodDownloadTeleplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodDownloadTeleplayView(Context context) {
        this(context, null);
    }

    /**
     * 初始化view的数据后在做相应的处理
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs after super so the child views are in place for ButterKnife.bind.
        init();
    }

    /**
     * Created once in init and then reused; updateItems writes its mDownaStatus field directly.
     */
    VodDownloadTeleplayAdapter adapter;
    protected List<VodAnchorSummary> data;

    public void init() {

        // Fills the @Bind fields from this view's children; each id must be present in the
        // inflated layout.
        ButterKnife.bind(this);

        // Five equal columns, laid out top to bottom.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5,
                StaggeredGridLayoutManager
                        .VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The adapter is created only when none exists yet, so a repeated init reuses the same
            // one.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodDownloadTeleplayAdapter(getContext()) : adapter);
        }

        // Bridges the adapter's listener to this panel's: VarietyItemOnClick becomes
        // TeleplayItemOnClick with the same arguments, and showDianOnClick passes straight
        // through.
        adapter.VodDownloadVarietyItemAdapter(new VodDownloadTeleplayAdapter.VodDownloadVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(ImageView imageView,String down_status, String videoid, int pos) {
                mListener.TeleplayItemOnClick( imageView,down_status, videoid , pos );
            }

            @Override
            public void showDianOnClick() {
                mListener.showDianOnClick();
            }


        });



        //切换清晰度点击事件
        ll_download_definition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trace enter and exit calls wrap the listener call in each click handler in
                // this method.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.SwitchDefinitionOnClick(tv_download_definition);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //返回点击事件
        bottom_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rl_download_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.onToCache();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * isSee 1 shows the offline entry; any other value hides it. The level is set on the adapter
     * before the list is handed over, so the binds that follow read the matching status getter.
     * Example: DownaStatus 3 labels the switcher 高清 and makes cells read getCurl_down_status; a
     * value outside 1 to 4 leaves the label unchanged.
     */
    public void updateItems(List<VodAnchorSummary> data, int DownaStatus ,int isSee) {
        this.data =data;
        if(isSee == 1){
            rl_download_offline.setVisibility(View.VISIBLE);
        }else{
            rl_download_offline.setVisibility(View.GONE);
        }
        adapter.mDownaStatus = DownaStatus;
        if(1 == DownaStatus){
            tv_download_definition.setText("蓝光");
        }else if(2 == DownaStatus){
            tv_download_definition.setText("超清");
        }else if(3 == DownaStatus){
            tv_download_definition.setText("高清");
        }else if(4 == DownaStatus){
            tv_download_definition.setText("标清");
        }
        adapter.updateItems(data);
    }


    /**
     * type 1 shows the dot, 2 hides it, and any other value leaves it as it is.
     */
    public void updateDian( int type ) {
        if(type == 1){
            image_download_dian.setVisibility(View.VISIBLE);
        }else if(type == 2){
            image_download_dian.setVisibility(View.GONE);
        }
    }

    /**
     * 让事件不能在穿透
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel itself, whatever the action.
        return true;
    }

    /**
     * 监听接口
     */
    public interface VodDownloadTeleplayInterface {
        /**
         * 下载缓存页面
         */
        void onToCache();
        /**
         * 显示右底部的点
         */
        void showDianOnClick();
        /**
         * cell点击
         */
        void TeleplayItemOnClick(ImageView btn , String down_status, String videoid , int post);

        /**
         * Receives the definition label view itself when the switch row is tapped.
         */
        void SwitchDefinitionOnClick(TextView tv_definition);

        /**
         * Called when the back button is tapped.
         */
        void TeleplayBottomBackOnClick();

    }


}
