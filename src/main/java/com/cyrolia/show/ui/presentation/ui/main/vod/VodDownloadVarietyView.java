/*
 * Shows a vertical list of download items with a red-dot indicator, a back button, a definition
 * selector and an offline-cache entry, and forwards taps on them to one listener. The view is
 * built from XML: onFinishInflate runs init, which binds the child fields, installs the adapter
 * and wires the click handlers. The owner registers the listener through the void method
 * VodDownloadVarietyView. It then pushes data with updateItems and toggles the dot with
 * updateDian.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class VodDownloadVarietyView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;


    @Bind(R.id.image_download_dian)
    ImageView image_download_dian;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.ll_download_definition)
    LinearLayout ll_download_definition;
    @Bind(R.id.tv_download_definition)
    TextView tv_download_definition;
    @Bind(R.id.rl_download_offline)
    RelativeLayout rl_download_offline;

    /**
     * init creates this on its first run and reuses it afterwards. updateItems writes the
     * definition level into it and hands it each new list.
     */
    VodDownloadVarietyAdapter adapter;
    /**
     * Last list passed to updateItems.
     */
    protected List<VodAnchorSummary> data;
    private VodDownloadVarietyInterface mListener;
    //暴露接口
    public void VodDownloadVarietyView(VodDownloadVarietyInterface mOnCommentsClickLitener)
    {
        // This is an ordinary void method that shares the class name, not a constructor. It is the
        // only place mListener is set, so it must run before the first tap.
        this.mListener = mOnCommentsClickLitener;
    }
    /**
     * Item and red-dot taps reach these callbacks through the adapter; the other three come from
     * this view's own controls.
     */
    public interface VodDownloadVarietyInterface {
        void VarietyItemOnClick(ImageView varietyStatus, String down_status, String videoid, int pos);
        //综艺小红点点击
        void  showDianOnClick();
        //变清晰点击
        void SwitchDefinitionOnClick(TextView SwitchDefinition);
        //点击全部返回
        void TeleplayBottomBackOnClick();
        //点击离线
        void onToCache();
    }
    /**
     * The one- and two-argument constructors delegate here with a null attribute set and style 0.
     * No setup happens until inflation finishes.
     */
    public VodDownloadVarietyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodDownloadVarietyView(Context context,
                           AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodDownloadVarietyView(Context context) {
        this(context, null);
    }

    /**
     * The XML children exist only once inflation is complete, so binding and wiring wait until
     * this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Order matters: ButterKnife.bind must run first so the fields are non-null, and the adapter
     * must exist before its callback is set. Each handler reads mListener when the tap happens,
     * not when it is wired, so the listener may be registered after init.
     */
    public void init() {

        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Reuses an existing adapter, so running init again keeps the same instance and the
            // level stored in it.
            mRecyclerView.setAdapter( adapter == null ?  adapter = new VodDownloadVarietyAdapter(getContext()) :  adapter);
        }

        //适配器点击回调接口
        adapter.VodVarietyItemAdapter(new VodDownloadVarietyAdapter.VodVarietyItemInterface() {
            @Override
            public void VarietyItemOnClick(ImageView imageView,String down_status,String videoid,int pos) {
                mListener.VarietyItemOnClick(imageView,down_status,videoid,pos);



            }

            @Override
            public void showDianOnClick() {
                mListener.showDianOnClick();

            }
        });

        ll_download_definition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the listener call for click tracing. The
                // definition TextView itself is passed to the listener.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.SwitchDefinitionOnClick(tv_download_definition);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        bottom_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TeleplayBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rl_download_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener. onToCache();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * type 1 shows the offline entry, and any other value hides it. DownaStatus is written to the
     * adapter before the list is handed over. Example: 3 sets the label to 高清, while 0 or 5 leaves
     * the previous label as it was.
     */
    public void updateItems(List<VodAnchorSummary> data,int DownaStatus,int type) {
        this.data = data;
        if(type==1){

            rl_download_offline.setVisibility(VISIBLE);
        }else{
            rl_download_offline.setVisibility(GONE);
        }
        adapter.mDownaStatus = DownaStatus;
        if(1==DownaStatus){
            tv_download_definition.setText("蓝光");
        }else if(2==DownaStatus){
            tv_download_definition.setText("超清");
        }else if(3==DownaStatus){
            tv_download_definition.setText("高清");
        }else if(4==DownaStatus){
            tv_download_definition.setText("标清");
        }

        adapter.updateItems(data);
    }

    /**
     * 1 shows the red dot, 2 hides it, and any other value leaves it as it is.
     */
    public void updateDian(int type) {

        if(type == 1 ){
            //显示小红点
            image_download_dian.setVisibility(VISIBLE);
        }else if(type == 2 ){
            //隐藏小红点
            image_download_dian.setVisibility(GONE);
        }


    }

    //拦截所有触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, including ACTION_DOWN, makes this view keep taps that no
        // child takes. Those taps are not passed back to the parent.
        return true;
    }
}
