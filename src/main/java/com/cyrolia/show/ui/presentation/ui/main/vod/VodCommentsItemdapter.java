/*
 * Fills a RecyclerView with comment rows for a video: round avatar, name, text, time, like and
 * dislike counts, a VIP badge, a hot badge and a report button. onBindViewHolder reads one
 * VodAnchorSummary per row and also wires its clicks. The like, dislike and report handlers update
 * the row's views and write the new counts and state back into that same item, so rebinding it
 * later shows what the user did, and then notify the VodAdapterOnClickInterface callback.
 * mListener is set only by the void method named VodCommentsItemdapter, not by the constructor.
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
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

public class VodCommentsItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    /**
     * Used for inflation, Glide loads, the analytics event and the profile jump.
     */
    private Context mContext;
    /**
     * Receives report, like and dislike events; stays null until the method below is called.
     */
    private VodAdapterOnClickInterface mListener;

    /**
     * This is an ordinary method because it has a return type; call it after construction to
     * register the callback.
     */
    public void VodCommentsItemdapter(VodAdapterOnClickInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    public VodCommentsItemdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView itself adds the row.
        VodCommentsItemHolder holder = new VodCommentsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_comments_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final because the click handlers below capture it and change its fields in
        // place.
        final VodAnchorSummary item = getItem(position);
        final VodCommentsItemHolder itemHolder = (VodCommentsItemHolder) holder;
        // The avatar path is first wrapped into a full URI; the default head drawable shows while
        // loading and on failure, and the loaded image is cropped to a circle.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.user_photo);
        itemHolder.user_name.setText(item.getNickname());
        // Counts are held as strings; the click handlers parse them with Integer.parseInt, so a
        // non-numeric count throws NumberFormatException on tap.
        itemHolder.tv_ok_num.setText(item.getLikesum());
        itemHolder.tv_no_num.setText(item.getTramplesum());
        itemHolder.tv_comment.setText(item.getDiscuss());
        String speakTime = DataUtils.getStringTime(item.getDistime());
        itemHolder.comment_time.setText(speakTime);

        // An item already reported, by its stored flag or an earlier tap, shows the reported label
        // and loses its listener. Otherwise the report label is shown, re-enabled and armed, which
        // matters because a recycled holder may still be disabled from another row.
        if ("1".equals(item.getIsreport())) {
            itemHolder.tv_Report.setText("已举报");
            itemHolder.tv_Report.setOnClickListener(null);
        } else {
            itemHolder.tv_Report.setText("举报");
            itemHolder.tv_Report.setEnabled(true);
            itemHolder.tv_Report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The view and the item are marked before the callback runs, so the row still
                    // shows as reported if it is rebound.
                    itemHolder.tv_Report.setText("已举报");
                    itemHolder.tv_Report.setEnabled(false);
                    item.setIsreport("1");
                    mListener.CommentReport(item.getId(), item.getUid(), item.getVid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Both branches set visibility so a recycled holder never keeps another row's badge.
        if ("1".equals(item.getIs_vip())) {
            itemHolder.user_vip.setVisibility(View.VISIBLE);
            itemHolder.user_vip.setImageResource(R.drawable.ic_index_one_vip);
        } else {
            itemHolder.user_vip.setVisibility(View.GONE);
        }
        //热门评论
        if (position < 3) {
            // Positions 0, 1 and 2 show the badge; position 3 and after hide it.
            itemHolder.image_comments_hot.setVisibility(View.VISIBLE);
        } else {
            itemHolder.image_comments_hot.setVisibility(View.GONE);
        }

        // 1赞 2踩 其他未操作
        if ("1".equals(item.getAstrictType())) {
            // Each branch sets both icons, so the pair always matches the item's state even in a
            // recycled holder.
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
            itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
        } else if ("2".equals(item.getAstrictType())) {
            itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
        } else {
            itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
        }
        // Logs an analytics event, then opens the commenter's profile by the item's uid.
        itemHolder.user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "avatar_vod_comment");
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // throttleFirst passes the first click and drops further clicks in the next 50 ms, so a
        // quick double tap counts once.
        RxView.clicks(itemHolder.ll_ok).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping like on a liked item undoes it: likesum "5" becomes "4" and the state is
                // cleared to an empty string.
                if ("1".equals(item.getAstrictType())) {
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
                    // The count is parsed once for the view and again for the item; both give the
                    // same value.
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) - 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) - 1));
                    item.setAstrictType("");
                } else if ("2".equals(item.getAstrictType())) {
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
                    int sum = Integer.parseInt(item.getTramplesum());
                    if (sum >= 1) {
                        itemHolder.tv_no_num.setText(String.valueOf(sum - 1));
                        item.setTramplesum(String.valueOf(sum - 1));
                    }

                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setAstrictType("1");
                } else {
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setAstrictType("1");
                }
                // Fires for every tap that passes the throttle, whether it added or removed the
                // like, with the item's id, uid and vid.
                if (mListener != null) {
                    mListener.CommentsYesClick(item.getId(), item.getUid(), item.getVid());
                }
            }
        });
        // Mirrors the like handler with the roles swapped: from state "1" with likesum "5" and
        // tramplesum "3", a tap here gives 4 and 4 with state "2", and a second tap clears it back
        // to 4 and 3.
        RxView.clicks(itemHolder.ll_no).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if ("2".equals(item.getAstrictType())) {
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) - 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) - 1));
                    item.setAstrictType("");
                } else if ("1".equals(item.getAstrictType())) {
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
                    int sum = Integer.parseInt(item.getLikesum());
                    if (sum >= 1) {
                        itemHolder.tv_ok_num.setText(String.valueOf(sum - 1));
                        item.setLikesum(String.valueOf(sum - 1));
                    }
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setAstrictType("2");
                } else {
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setAstrictType("2");
                }
                if (mListener != null) {
                    mListener.CommentsNoClick(item.getId(), item.getUid(), item.getVid());
                }
            }
        });
    }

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


        /**
         * ButterKnife.bind runs in the constructor, so every field is filled before
         * onBindViewHolder first uses this holder.
         */
        public VodCommentsItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
