/*
 * A comments panel built in code. The constructor inflates its own layout into itself, binds the
 * fields, sets up a divided vertical list and loads the logged-in user's avatar as a circle. Taps
 * on the comment button go straight to mListener, and the adapter's item callbacks are relayed to
 * it. Callers register the listener with OnItemClickLitener and fill the list with addItems or
 * updateItems.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.util.DividerLine;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VodItemCommentsView extends RelativeLayout{
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_vod_comment_num)
    TextView tv_vod_comment_num;
    @Bind(R.id.vod_comment)
    Button vod_comment;
    @Bind(R.id.user_photo)
    ImageView  user_photo;
    //评论回调暴露的接口
    private VodAdapterOnClickInterface mListener;
    //暴露接口
    public void OnItemClickLitener(VodAdapterOnClickInterface mOnItemClickLitener)
    {
        // Sole setter for mListener. Every forwarded click reads the field at tap time, so it must
        // be set before the first tap.
        this.mListener = mOnItemClickLitener;
    }

    VodCommentsItemdapter adapter;

    protected List<VodAnchorSummary> data;

    /**
     * Only a Context constructor exists, so the view cannot be inflated from XML attributes and is
     * created in code; setup runs at once.
     */
    public VodItemCommentsView(Context context) {
        super(context);
        init();
    }
    private void init() {
        // Inflating with this as root attaches the layout's children to this view, so the bind
        // below finds them inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_comments,  this);
        ButterKnife.bind(this, view);
        //初始化RecyclerView

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Adds a line of size 1 between rows, coloured from viewLine_bg.
            DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
            dividerLine.setSize(1);
            dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
            mRecyclerView.addItemDecoration(dividerLine);
            mRecyclerView.setAdapter(adapter == null ?   adapter = new VodCommentsItemdapter(getContext()) :    adapter);


        }
        //初始化评论头像，获取头像地址
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();


        // SourceFactory turns the stored avatar path into a full URI, and the image is cropped to
        // a circle. The small default head drawable shows while loading and if loading fails.
        Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(loginInfo.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(user_photo);


        vod_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.CommentClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //适配器点击回调接口
        adapter.VodCommentsItemdapter(new VodAdapterOnClickInterface() {
            // The adapter's CommentClick is ignored here. Report, like and dislike pass cid, uid
            // and vid to mListener unchanged.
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
     * The list goes to the adapter before the label is set. The count comes from the first item's
     * getComments: a first item reporting 12 shows (12), and an empty list clears the label.
     */
    public void addItems(List<VodAnchorSummary> data) {
        this.data = data;
        adapter.updateItems(data);
        if(data.size()>0){
            tv_vod_comment_num.setText("("+data.get(0).getComments()+")");}else{
            tv_vod_comment_num.setText("");
        }
    }

    /**
     * Unlike addItems, the count is supplied by the caller and data is not stored in the field.
     * For example, num "5" shows (5).
     */
    public void updateItems( String num,List<VodAnchorSummary> data) {
        adapter.updateItems(data);
        tv_vod_comment_num.setText("("+num+")");
    }

}
