/*
 * A panel that inflates its own layout, shows a vertical list with size-1 dividers, and relays the
 * adapter's report, like and dislike callbacks to one listener. Its setup matches the comments
 * panel but has no count label, avatar or comment button. addItems is the only way to fill the
 * list.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.util.DividerLine;

import java.util.List;

public class VodItemOtherView extends RelativeLayout{
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    //评论回调暴露的接口
    private VodAdapterOnClickInterface mListener;
    //暴露接口
    public void VodItemOtherView(VodAdapterOnClickInterface mOnCommentsClickLitener)
    {
        // A void method that shares the class name, not a constructor. It is the only setter for
        // mListener, which the relayed callbacks read at tap time.
        this.mListener = mOnCommentsClickLitener;
    }
    VodOtherItemdapter adapter;

    protected List<VodAnchorSummary> data;

    /**
     * Only a Context constructor is present, so the view is built in code and init runs
     * immediately.
     */
    public VodItemOtherView(Context context) {
        super(context);
        init();
    }
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_other,  this);
        ButterKnife.bind(this, view);
        //初始化RecyclerView

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
            dividerLine.setSize(1);
            dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
            mRecyclerView.addItemDecoration(dividerLine);
            mRecyclerView.setAdapter(adapter == null ?   adapter = new VodOtherItemdapter(getContext()) :    adapter);


        }


        //适配器点击回调接口
        adapter.VodOtherItemdapter(new VodAdapterOnClickInterface() {
            // The adapter's CommentClick is dropped here. The other three callbacks pass cid, uid
            // and vid through unchanged.
            @Override
            public void CommentClick() {

            }

            @Override
            public void CommentReport(String cid, String uid, String vid) {

                mListener.CommentReport(  cid,   uid,  vid);

            }

            //点赞
            @Override
            public void CommentsYesClick(String cid, String uid, String vid) {
                mListener.CommentsYesClick( cid,   uid,  vid);
            }

            @Override
            public void CommentsNoClick(String cid, String uid, String vid) {
                mListener.CommentsNoClick( cid,   uid,  vid);
            }
        });
    }

    /**
     * Stores the list and hands it to the adapter; nothing else in the view changes.
     */
    public void addItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
    }


}
