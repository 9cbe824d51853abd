/*
 * Fills a two-part card from a LiveHotPkMixBean: one part shows the first entry of the bean's
 * yl_data list, the other the first entry of its pk_data list, and each part is hidden when its
 * list is null or empty. Construction inflates the layout and binds its views through
 * LivePkMixView$$ViewBinder, after which setSourceData may be called repeatedly, each call
 * overwriting the texts and click listeners. Images load asynchronously through Glide, and click
 * listeners open live rooms through ActivityJumper using data read from the bean at click time.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.GlideRoundTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Extends RelativeLayout only to host one inflated child; all visible content lives inside that
 * child.
 */
public class LivePkMixView extends RelativeLayout{

    /**
     * This first group serves the PK part: an anchor image for each side plus a title, nickname
     * and watchsum text. The binder fills these from the ids given here, and none of them is set
     * until init has run.
     */
    @Bind(R.id.image_anchor_phone_one)
    ImageView image_anchor_phone_one;
    @Bind(R.id.image_anchor_phone_two)
    ImageView image_anchor_phone_two;
    @Bind(R.id.ll_pk_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_pk_title)
    TextView tv_title;
    @Bind(R.id.tv_pk_nickName)
    TextView tv_nickName;
    @Bind(R.id.tv_pk_host)
    TextView tv_host;


    /**
     * Second-side texts of the PK part, filled from tInfo, while the first-side fields above take
     * uInfo.
     */
    @Bind(R.id.tv_title_two)
    TextView tv_title_two;
    @Bind(R.id.tv_nickName_two)
    TextView tv_nickName_two;
    @Bind(R.id.tv_host_two)
    TextView tv_host_two;
    /***************************************/
    @Bind(R.id.image_anchor_phone)
    ImageView anchor_phone;
    /**
     * From anchor_phone on, the fields serve the yl_data part: the anchor image, two sub-user
     * avatars, two status badges, and the mix texts and background container.
     */
    @Bind(R.id.image_user_phone_one)
    ImageView image_user_phone_one;
    @Bind(R.id.image_user_phone_two)
    ImageView image_user_phone_two;
    @Bind(R.id.image_user_xin)
    ImageView image_user_xin;
    @Bind(R.id.image_status)
    ImageView image_status;
    @Bind(R.id.image_yuelao_type)
    ImageView image_yuelao_type;
    @Bind(R.id.tv_title)
    TextView tv_mix_title;
    @Bind(R.id.tv_nickName)
    TextView tv_mix_nickName;
    @Bind(R.id.tv_host)
    TextView tv_mix_host;
    @Bind(R.id.ll_content)
    LinearLayout ll_mix_content;
    /**
     * Kept for Glide requests and the mix-live jump, both of which run after construction.
     */
    private Context mContext;
    private RelativeLayout rl_pk_content,rl_yuelao_content;

    /**
     * All three constructors store the context before calling init, because init inflates through
     * mContext.
     */
    public LivePkMixView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LivePkMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LivePkMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }



    /**
     * Inflates view_live_pk_mix and wires its views. It must run before setSourceData, which
     * dereferences every field set here.
     */
    private void init() {
        // Inflating with this as parent but attachToRoot false gives the child layout params that
        // fit a RelativeLayout, and the explicit addView below then attaches it exactly once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_mix, this, false);
        this.addView(view);
        // Binding must follow inflation, since the binder searches view, the inflated child, for
        // each id.
        ButterKnife.bind(this, view);
        // The casts assume both ids are RelativeLayouts in the layout; an id absent from the
        // layout would leave its field null.
        rl_pk_content = (RelativeLayout)view.findViewById(R.id.rl_pk_content);
        rl_yuelao_content = (RelativeLayout)view.findViewById(R.id.rl_yuelao_content);
    }

    /**
     * Applies one bean to both parts. The yl_data part and the pk_data part are handled
     * independently, so either, both or neither may end up visible; bean itself must not be null.
     */
    public void setSourceData(final LiveHotPkMixBean bean) {
        //设置视图
        if(bean.getYl_data() != null && bean.getYl_data().size() > 0){
            // Only element 0 of yl_data is shown; any further entries are ignored.
            rl_yuelao_content.setVisibility(VISIBLE);
            // The anchor image goes through wrapPathToUri and is center-cropped first and rounded
            // second, with the same default head drawable as both placeholder and error image.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(bean.getYl_data().get(0).getAvatar())).placeholder(R.drawable.ic_default_head_otheruser).error(R.drawable.ic_default_head_otheruser)
                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .into(anchor_phone);
            tv_mix_nickName.setText(bean.getYl_data().get(0).getNickname());
            tv_mix_title.setText(bean.getYl_data().get(0).getTitle());

            tv_mix_host.setText(bean.getYl_data().get(0).getWatchsum());
            // Live types "3" and "4" pick different background, type badge and status drawables
            // but share the same three-way split on sub_users. Any other type leaves the
            // background, the badges and both sub-user avatars as an earlier call set them.
            if(bean.getYl_data().get(0).getLive_type().equals("3")){//月老
                ll_mix_content.setBackgroundResource(R.drawable.ic_live_mix_xq_bj);
                image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
                // A null sub_users list gets the same defaults as the final else branch below.
                if(bean.getYl_data().get(0).getSub_users() != null){
                    // Size 1 puts the one sub-user in the first avatar and the default mix head in
                    // the second, with waiting badges. Size 2 fills both avatars. Any other size,
                    // such as 0 or 3, shows two default heads.
                    if(bean.getYl_data().get(0).getSub_users().size() == 1){//一个人
                        // Sub-user avatars go through wrapPathToUcloudUri and a circle crop,
                        // unlike the rounded anchor image above.
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        // The default mix head is a local drawable, so this load sets no
                        // placeholder or error image.
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_wait);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_wait);
                    }else if(bean.getYl_data().get(0).getSub_users().size() == 2){//两个人
                        //设置视图
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(1).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_two);
                        // Both sub-users are present, so the in-progress badges are shown.
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_status_ing);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_ing);
                    }else{
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                    }
                }else{
                    image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                    image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                    Glide.with(mContext)
                            .load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(image_user_phone_one);
                    Glide.with(mContext)
                            .load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(image_user_phone_two);
                }
            }else if(bean.getYl_data().get(0).getLive_type().equals("4")){
                // Type "4" mirrors type "3" with its own drawables, except that in the no-pair
                // cases the small badge is set to the black_trans_00 color resource instead of a
                // drawable.
                ll_mix_content.setBackgroundResource(R.drawable.ic_live_mix_jy_bj);
                image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
                if(bean.getYl_data().get(0).getSub_users() != null){
                    if(bean.getYl_data().get(0).getSub_users().size() == 1){//一个人
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_wait);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_wait);
                    }else if(bean.getYl_data().get(0).getSub_users().size() == 2){//两个人
                        //设置视图
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(1).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_ing);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_ing);
                    }else{
                        image_user_xin.setBackgroundResource(R.color.black_trans_00);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                    }
                }else{
                    image_user_xin.setBackgroundResource(R.color.black_trans_00);
                    image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                    Glide.with(mContext)
                            .load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(image_user_phone_one);
                    Glide.with(mContext)
                            .load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(image_user_phone_two);
                }
            }

            // The listener is replaced on every call. It reads yl_data element 0 from the captured
            // bean only when clicked, so it opens whatever entry is first at that moment.
            rl_yuelao_content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the handler, so the jump
                    // must stay between them.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Builds the summary from the entry's uid, nickname, current room number,
                    // avatar and snap, and opens the mix-live screen with mContext.
                    ActivityJumper.JumpToMixLive(mContext,new HotAnchorSummary(bean.getYl_data().get(0).getUid(),bean.getYl_data().get(0).getNickname(),bean.getYl_data().get(0).getCurrentRoomNum(),bean.getYl_data().get(0).getAvatar(),bean.getYl_data().get(0).getSnap()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else{
            // Hidden when yl_data is null or empty. Any earlier listener stays attached, but a
            // GONE view receives no clicks.
            rl_yuelao_content.setVisibility(GONE);
        }
        //设置视图
        if(bean.getPk_data() != null && bean.getPk_data().size() > 0){
            // Only pk_data element 0 is shown; uInfo fills the first side and tInfo the second.
            rl_pk_content.setVisibility(VISIBLE);
            // PK anchor images use the view_d3 color as placeholder and set no error image.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(bean.getPk_data().get(0).getuInfo().getAli_avatar())).placeholder(R.color.view_d3)
                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .into(image_anchor_phone_one);
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(bean.getPk_data().get(0).gettInfo().getAli_avatar()))
                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.color.view_d3)
                    .into(image_anchor_phone_two);
            tv_nickName.setText(bean.getPk_data().get(0).getuInfo().getNickname());
            tv_title.setText(bean.getPk_data().get(0).getuInfo().getTitle());

            tv_host.setText(bean.getPk_data().get(0).getuInfo().getWatchsum());

            tv_nickName_two.setText(bean.getPk_data().get(0).gettInfo().getNickname());
            tv_title_two.setText(bean.getPk_data().get(0).gettInfo().getTitle());

            tv_host_two.setText(bean.getPk_data().get(0).gettInfo().getWatchsum());
            // Each anchor image opens that side's live room. The summary carries only the id and
            // current room number, and the jump uses the clicked view's context rather than
            // mContext.
            image_anchor_phone_one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotAnchorSummary anchorSummary = new HotAnchorSummary(
                            bean.getPk_data().get(0).getuInfo().getId(),
                            bean.getPk_data().get(0).getuInfo().getCurrentRoomNum());
                    ActivityJumper.JumpToLive(v.getContext(), anchorSummary);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Same as the first side, but reads tInfo.
            image_anchor_phone_two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotAnchorSummary anchorSummary = new HotAnchorSummary(
                            bean.getPk_data().get(0).gettInfo().getId(),
                            bean.getPk_data().get(0).gettInfo().getCurrentRoomNum());
                    ActivityJumper.JumpToLive(v.getContext(), anchorSummary);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else{
            // Hidden when pk_data is null or empty, leaving earlier texts and listeners in place.
            rl_pk_content.setVisibility(GONE);
        }
    }
}
