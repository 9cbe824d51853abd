/*
 * Renders each HotAnchorSummary as a card with a cover image, title, nickname, watch count and two
 * seat avatars, and opens the mixed-live screen when the card is tapped. The constructor builds
 * one corner transformation that every cover image shares. onCreateViewHolder inflates a card
 * whose views AnchorHolder binds through ButterKnife, and onBindViewHolder fills them from
 * getItem(position). The live type chooses the card's background and type badge. The size of the
 * sub user list then chooses which seat avatars and status images appear. Items come from the
 * BaseRecyclerAdapter list that the owning fragment fills.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.CornerTransform;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CircleYuelaoAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    /**
     * Shared by every bind. It is built once in the constructor because its radius needs a context
     * to convert dp to pixels.
     */
    private CornerTransform transformation;

    public CircleYuelaoAdapter(Context context) {
        super(context);
        // The corner radius is 6dp, converted to pixels by PixelUtil.
        transformation = new CornerTransform(mContext, PixelUtil.dp2px(mContext, 6));
        transformation.setExceptCorner(false, true, false, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the item layout's own layout params apply.
        return new AnchorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yuelao, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final because the click listener at the end captures it.
        final HotAnchorSummary item = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        //大图
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getAvatar()))
                .placeholder(R.drawable.ic_default_head_otheruser).error(R.drawable.ic_default_head_otheruser)
                .bitmapTransform(transformation).into(anchorHolder.anchor_phone);
        anchorHolder.tv_nickName.setText(item.getNickname());
        anchorHolder.tv_title.setText(item.getTitle());
        anchorHolder.tv_host.setText(item.getWatchsum());
        //按直播类型和已上麦人数设置背景与状态
        if (item.getLive_type().equals("3")) {
            // Type "3" sets its own background and badge, then picks the seats by how many sub
            // users there are. Only types "3" and "4" style the card, and other values leave these
            // views untouched here.
            anchorHolder.ll_content.setBackgroundResource(R.drawable.ic_live_mix_xq_bj);
            anchorHolder.image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
            // A null list and a list whose size is neither 1 nor 2 (for example 0 or 3) end with
            // the same images, both seats on the default head and the "no" status drawables.
            if (item.getSub_users() != null) {
                // With one sub user, the first seat shows that user's avatar and the second shows
                // the default head, with the waiting status images.
                if (item.getSub_users().size() == 1) {//1
                    // Seat avatars go through wrapPathToUcloudUri, while the main image uses
                    // wrapPathToUri.
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_one);
                    // The default head is loaded through Glide rather than set directly. This
                    // keeps the circular crop used for real avatars and replaces any earlier Glide
                    // request on this recycled view, so a stale avatar load cannot overwrite it.
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);
                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_wait);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_wait);
                } else if (item.getSub_users().size() == 2) {//2
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_one);
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(1).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_two);
                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_status_ing);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_ing);
                } else {//其他
                    // Any other size, including an empty list, puts the default head in both
                    // seats.
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_one);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);
                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                }
            } else {//0
                anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                        bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_one);
                Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                        bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);
            }
        } else if (item.getLive_type().equals("4")) {
            // Type "4" follows the same size rules with its own drawables. When the list is null
            // or its size is neither 1 nor 2, image_user_xin gets a transparent color instead of a
            // "no" drawable.
            anchorHolder.ll_content.setBackgroundResource(R.drawable.ic_live_mix_jy_bj);
            anchorHolder.image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
            if (item.getSub_users() != null) {
                if (item.getSub_users().size() == 1) {//1
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_one);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_wait);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_wait);
                } else if (item.getSub_users().size() == 2) {//2

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_one);
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(1).getAli_avatar())).
                            bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small).into(anchorHolder.image_user_phone_two);
                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_ing);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_ing);
                } else {//其他
                    // Using a color resource as the background fills image_user_xin with that
                    // color.
                    anchorHolder.image_user_xin.setBackgroundResource(R.color.black_trans_00);
                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_one);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                            bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);
                }
            } else {//0
                anchorHolder.image_user_xin.setBackgroundResource(R.color.black_trans_00);
                anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                        bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_one);
                Glide.with(mContext).load(R.drawable.icon_default_mix_head).
                        bitmapTransform(new CropCircleTransformation(mContext)).into(anchorHolder.image_user_phone_two);
            }
        }
        // A new listener is set on every bind, so a recycled holder opens the item it now shows,
        // not the one it first showed.
        anchorHolder.rl_yuelao_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Forwards a fresh HotAnchorSummary built only from uid, nickname, current room
                // number, avatar and snap. No other field of the item reaches the next screen.
                ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(item.getUid(),
                        item.getNickname(), item.getCurrentRoomNum(), item.getAvatar(), item.getSnap()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The fields have package access so the ViewBinder class can assign them directly.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_yuelao_content)
        RelativeLayout rl_yuelao_content;
        @Bind(R.id.image_anchor_phone)
        ImageView anchor_phone;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.image_user_phone_one)
        ImageView image_user_phone_one;
        @Bind(R.id.image_user_phone_two)
        ImageView image_user_phone_two;
        @Bind(R.id.image_user_xin)
        ImageView image_user_xin;
        @Bind(R.id.image_status)
        ImageView image_status;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_nickName)
        TextView tv_nickName;
        @Bind(R.id.tv_host)
        TextView tv_host;
        @Bind(R.id.image_yuelao_type)
        ImageView image_yuelao_type;

        public AnchorHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder. A missing id throws here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
