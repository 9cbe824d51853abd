/*
 * Shows recommended videos in a vertical list, with a header label and a clickable back row. After
 * inflation it binds its views, attaches a VodRecommendAllVideoadapter to the RecyclerView and
 * forwards both item clicks and back-row clicks to one VodRecommendAllVideoInterface listener. The
 * listener is stored by the void method VodRecommendAllVideoView and must be set before the first
 * click, because both handlers call it directly. updateItems keeps the list, picks the header text
 * from its first entry and hands the list to the adapter.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodRecommendAllVideoView extends LinearLayout {

    VodRecommendAllVideoadapter adapter;
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @Bind(R.id.tv_recommend)
    TextView tv_recommend;

    protected List<VodAnchorSummary> data;

    private VodRecommendAllVideoInterface mListener;
    public interface  VodRecommendAllVideoInterface{
        void RecommendBottomBackOnClick();
        void RecommendItemOnClick(String vid, String sid, int pos);
    }

    /**
     * Despite sharing the class name this is an ordinary void method, not a constructor; it only
     * stores the listener.
     */
    public void VodRecommendAllVideoView(VodRecommendAllVideoInterface onAdverClickListener) {
        this.mListener = onAdverClickListener;
    }

    public VodRecommendAllVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodRecommendAllVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodRecommendAllVideoView(Context context) {
        this(context, null);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs here because the layout's child views exist only once inflation has finished.
        init();
    }

    //初始化
    public void init() {
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager =  new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            //设置RecycleView
            mRecyclerView.setLayoutManager(mLayoutManager);
            // An existing adapter is reused, so a repeated init keeps the same adapter and its
            // items.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VodRecommendAllVideoadapter(getContext()) :  adapter);
        }

        // Item clicks from the adapter are passed on unchanged to this view's listener.
        adapter.VodRecommendAllVideoadapter(new VodRecommendAllVideoadapter.VodRecommendAllInterface() {

            @Override
            public void RecommendAllOnClick(String vid, String sid, int pos) {
                mListener.RecommendItemOnClick( vid,  sid,  pos);
            }
        });
        rl_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mListener.RecommendBottomBackOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void updateItems(List<VodAnchorSummary> data) {
        this.data = data;
        // An empty list leaves the header text as it was; otherwise only the first item's cid
        // decides it, "为你推荐" when cid is "10" and "相关推荐" for any other value.
        if (data.size() > 0){
            if (data.get(0).getCid().equals("10")){
                tv_recommend.setText("为你推荐");
            }else {
                tv_recommend.setText("相关推荐");
            }
        }
        adapter.updateItems(data);

    }

}
