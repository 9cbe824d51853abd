/*
 * Binds comment rows for a VOD list. Each row shows a circular avatar, the name, a VIP badge, the
 * comment text, a formatted time, like and dislike counts and a report label. The counts and the
 * vote state are strings on the VodAnchorSummary item. The like and dislike handlers change the
 * icons, the counters and the item together, then notify the listener, so rebinding the same item
 * shows the new values. A report click marks the item as reported before notifying.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * Every row uses the same view type and layout; getItemCount and item storage come from
 * BaseRecyclerAdapter.
 */
public class VodOtherItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    /**
     * Set in the constructor and used for inflation, Glide and ActivityJumper.
     */
    private Context mContext;
    /**
     * Receives like, dislike and report events with the comment id, the commenter uid and the
     * video id.
     */
    private VodAdapterOnClickInterface mListener;


    /**
     * This has a void return type, so it is a plain method and not a constructor; it only stores
     * the listener.
     */
    public void VodOtherItemdapter(VodAdapterOnClickInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    //构造方法
    public VodOtherItemdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the row still gets
        // the parent's layout params.
        RecyclerView.ViewHolder viewHolder = new VodCommentsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_comments_item,parent,false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodCommentsItemHolder itemHolder = (VodCommentsItemHolder) holder;
        //设置数据
        //头像
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.user_photo);

        itemHolder.user_name.setText(item.getNickname());
        // The counts are strings; the click handlers parse them with Integer.parseInt to do
        // arithmetic.
        itemHolder.tv_ok_num.setText(item.getLikesum());
        itemHolder.tv_no_num.setText(item.getTramplesum());
        itemHolder.tv_comment.setText(item.getDiscuss());
        // distime is turned into display text by DataUtils.getStringTime.
        String time = DataUtils.getStringTime(item.getDistime());
        itemHolder.comment_time.setText(time);


        // A reported item gets the reported label and loses its listener. The other branch
        // re-enables the label, because a recycled holder may have been disabled by an earlier
        // report click.
        if ("1".equals(item.getIsreport())) {//已举报
            itemHolder.tv_Report.setText("已举报");
            itemHolder.tv_Report.setOnClickListener(null);
        }else{
            itemHolder.tv_Report.setText("举报");
            itemHolder.tv_Report.setEnabled(true);
            itemHolder.tv_Report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The label, the enabled flag and item.isreport are all updated before the
                    // listener runs, so a later rebind of this item takes the reported branch.
                    itemHolder.tv_Report.setText("已举报");
                    itemHolder.tv_Report.setEnabled(false);
                    item.setIsreport("1");
                    mListener.CommentReport(item.getId(),item.getUid(),item.getVid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Only the string "1" shows the badge; null or any other value hides it.
        if ("1".equals(item.getIs_vip())) {  //会员数据
            itemHolder.user_vip.setVisibility(View.VISIBLE);
            itemHolder.user_vip.setBackgroundResource(R.drawable.ic_index_one_vip);
        } else { //不是会员
            itemHolder.user_vip.setVisibility(View.GONE);
        }

        // The hot badge is hidden on every row.
        itemHolder.image_comments_hot.setVisibility(View.GONE);

        // astrictType holds the user's vote: "1" is liked, "2" is disliked, anything else is
        // neither. Every branch sets both icons so that a recycled holder shows no stale icon.
        if ("1".equals(item.getAstrictType())){
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
        } else if ("2".equals(item.getAstrictType())) {
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
        }else{
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
        }

        //点击用户头像
        itemHolder.user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext,item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点赞
        RxView.clicks(itemHolder.ll_ok)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This toggles the like state. Liked with likesum "10" becomes "9" and
                        // astrictType "". Disliked with tramplesum "3" and likesum "10" becomes
                        // "2" and "11", with astrictType "1". With no vote, likesum "10" becomes
                        // "11".
                        if ("1".equals(item.getAstrictType())) {//已经点赞，点击取消点赞
                            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
                            // The text and the item are both computed from the old likesum,
                            // because the item is only updated on the next line.
                            itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum())-1));
                            item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum())-1));
                            item.setAstrictType("");
                        } else if ("2".equals(item.getAstrictType())) {//已经踩
                            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
                            int tramplesum = Integer.parseInt(item.getTramplesum());
                            // The guard keeps the dislike count from going below zero when
                            // switching a vote.
                            if (tramplesum >= 1) {
                                itemHolder.tv_no_num.setText(String.valueOf(tramplesum - 1));
                                item.setTramplesum(String.valueOf(tramplesum - 1));
                            }
                            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
                            itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum())+1));
                            item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                            item.setAstrictType("1");
                        } else {//什都没有操作 ，点赞操作
                            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
                            itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum())+1));
                            item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                            item.setAstrictType("1");
                        }
                        // The same callback fires whether this click added or removed the like;
                        // the receiver gets only ids, not the new state.
                        if (mListener != null) {
                            mListener.CommentsYesClick(item.getId(), item.getUid(), item.getVid());
                        }

                    }
                });
        //踩
        RxView.clicks(itemHolder.ll_no)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This mirrors the like handler. Disliked with tramplesum "4" becomes "3"
                        // and astrictType "". Liked with likesum "5" and tramplesum "4" becomes
                        // "4" and "5", with astrictType "2". With no vote, tramplesum "4" becomes
                        // "5".
                        if ("2".equals(item.getAstrictType())) {//已经踩
                            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
                            itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) - 1));
                            item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) - 1));
                            item.setAstrictType("");
                        } else if ("1".equals(item.getAstrictType())) {//已经赞
                            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
                            int likesum = Integer.parseInt(item.getLikesum());
                            // A zero like count is left unchanged instead of going to -1.
                            if (likesum >= 1) {
                                itemHolder.tv_ok_num.setText(String.valueOf(likesum - 1));
                                item.setLikesum(String.valueOf(likesum - 1));
                            }
                            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
                            itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                            item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                            item.setAstrictType("2");
                        } else {//什都没有操作 ，踩
                            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
                            itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                            item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                            item.setAstrictType("2");
                        }
                        // Fires for both adding and removing a dislike.
                        if (mListener != null) {
                            mListener.CommentsNoClick(item.getId(), item.getUid(), item.getVid());
                        }
                    }
                });

    }

    /**
     * ButterKnife.bind fills these fields from the row through the matching $$ViewBinder.
     */
    protected class VodCommentsItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_ok)
        LinearLayout ll_ok;
        @Bind(R.id.ll_no)
        LinearLayout ll_no;
        @Bind(R.id.user_photo)
        ImageView user_photo;
        @Bind(R.id.image_comments_hot)
        ImageView image_comments_hot;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.tv_ok_num)
        TextView tv_ok_num;
        @Bind(R.id.tv_no_num)
        TextView tv_no_num;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.comment_time)
        TextView comment_time;
        @Bind(R.id.image_ok)
        ImageView image_ok;
        @Bind(R.id.image_no)
        ImageView image_no;
        @Bind(R.id.tv_Report)
        TextView tv_Report;
        @Bind(R.id.user_vip)
        ImageView user_vip;

        public VodCommentsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
