/*
 * Shows one community post as a vertical header view: init inflates the layout and caches its
 * child views, and setViewData binds a DetailBean's post fields to them. Taps are forwarded to the
 * host through the OnItemClick callback, so setOnItemClick should be called before the user can
 * interact. After an action completes, the host calls setIvZanView, setIvFocusView,
 * setCommentCount, setEnabled or updateDrawable to update the view. likeList, the reused photo
 * adapter and the running voice animation are state shared between setViewData and these later
 * calls.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.View.CircleRecyclerView;
import com.cyrolia.show.ui.util.View.GoodView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Holds no post data of its own beyond likeList; every visible value comes from the last
 * setViewData call or from the update methods below.
 */
public class CommunityDetailView extends LinearLayout {
    private TextView tvZan, tvContent, tvTime, tvComment, tvName, tvAnonymous, tvLocation, tv_tape_time;
    private SimpleDraweeView ivPhoto;
    private ImageView ivVip, ivFocus, ivZan ,btnDialog, iv_preview, iv_play , ivAuthType ,iv_voice;
    private RelativeLayout rl_video, rl_audio;
    private ImageView ivComment, ivShare, ivSex;
    private GridLayoutManager layoutManager;
    /**
     * Read once in init, so a later login or profile change is not reflected until a new view is
     * built.
     */
    private LoginInfo loginInfo;
    private CircleRecyclerView mRecycleview;
    private ZanListView llZanList;
    /**
     * Set by setViewData from the bean and then changed in place by setIvZanView; addZanListView
     * draws from whatever it holds at that moment.
     */
    private List<AnchorSummary> likeList;
    private GoodView mGoodView;
    private Context mContext;
    /**
     * Created on the first bind that uses the RecyclerView grid and reused on later binds.
     */
    private CircleFragmentPhotoAdapter adapter;
    private LinearLayout ll_location;
    private GridPhotoView gridPhotoView;
    /**
     * The voice icon's frame animation that is currently running; a new tap stops it, and
     * updateDrawable stops it too.
     */
    private AnimationDrawable drawable;
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Host-side handlers for taps in the header; the audio callback also receives the icon and
     * duration label so the host can update them during playback.
     */
    public interface OnItemClick {
        void onItemClickZan();

        void onItemClickFocus();

        void onItemClickComment();

        void onItemClickPhoto(List<String> list, int position);

        void onItemClickDialog();

        void onItemClickCommunity(String id);

        void onItemClickZanList();

        void onClickVideoView(String videoUrl, String coverurl);//点击视频

        void onShare();//分享

        void onIteMediamClick(String url, ImageView imageView, TextView textView,int tapeTime);//点击录音
    }

    public CommunityDetailView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommunityDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CommunityDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflates with attachToRoot false and then calls addView, so the inflated root keeps the
     * layout params from its XML inside this LinearLayout; all findViewById lookups must finish
     * before the views are used in setViewData.
     */
    public void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_head_community_detail, this, false);
        ivPhoto = (SimpleDraweeView) view.findViewById(R.id.detail_iv_photo);
        tvName = (TextView) view.findViewById(R.id.detail_name);
        tvTime = (TextView) view.findViewById(R.id.detail_tv_time);
        tvContent = (TextView) view.findViewById(R.id.detail_tv_content);
        tvLocation = (TextView) view.findViewById(R.id.detail_loction);
        tvZan = (TextView) view.findViewById(R.id.detail_tv_zan);
        tvComment = (TextView) view.findViewById(R.id.detail_tv_comment);
        ivZan = (ImageView) view.findViewById(R.id.detail_iv_zan);
        ivComment = (ImageView) view.findViewById(R.id.detail_iv_comment);
        ivVip = (ImageView) view.findViewById(R.id.detail_vip_iamge);
        mRecycleview = (CircleRecyclerView) view.findViewById(R.id.detail_recycler);
        ivFocus = (ImageView) view.findViewById(R.id.detail_iv_focus);
        btnDialog = (ImageView) view.findViewById(R.id.btn_showDialog);
        llZanList = (ZanListView) view.findViewById(R.id.detail_ll_zanList);
        tvAnonymous = (TextView) view.findViewById(R.id.detail_anonymous);
        rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
        iv_play = (ImageView) view.findViewById(R.id.iv_play);
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        gridPhotoView = (GridPhotoView) view.findViewById(R.id.detail_gridPhotoView);
        ivAuthType = (ImageView) view.findViewById(R.id.detail_iv_Authentication);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        rl_audio = (RelativeLayout) view.findViewById(R.id.rl_audio);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        tv_tape_time = (TextView) view.findViewById(R.id.tv_tape_time);
        addView(view);
    }

    /**
     * Binds one post and re-registers every click listener on each call, replacing the previous
     * ones; show allows the current user's own post to be rendered from local login data.
     */
    public void setViewData(final DetailBean bean, boolean show) {
        final PullAllCircleListBean data = bean.getDetail();

        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A p_type of "1" marks an anonymous post, so the tap shows a toast instead of
                // opening the author's profile.
                if (!data.getP_type().equals("1")) {     //是否匿名
                    // 跳转到个人详情
                    MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, data.getP_uid());
                } else {
                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // p_coordinate is "start,length" of a clickable range in the content, and "0" means there
        // is none. For example, "3,5" on 10-character content makes characters 3 to 7 (end 8,
        // exclusive) a link that reports t_id through onItemClickCommunity.
        if (!data.getP_coordinate().equals("0")) {
            String[] range = data.getP_coordinate().split(",");

            if (!TextUtils.isEmpty(range[0]) && !TextUtils.isEmpty(range[1])) {
                // The span is applied only when the content reaches the span's end; shorter
                // content is shown as plain text so setSpan is never given an out-of-range end.
                if (data.getP_content().length() >= Integer.parseInt(range[0]) + Integer.parseInt(range[1])) {
                    SpannableString spanText = new SpannableString(data.getP_content());
                    spanText.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            NBSEventTraceEngine.onClickEventEnter(widget, this);
                            if (onItemClick != null) {
                                onItemClick.onItemClickCommunity(data.getT_id());
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }, Integer.parseInt(range[0]), Integer.parseInt(range[0]) + Integer.parseInt(range[1]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // A transparent highlight keeps the tapped span from flashing a background,
                    // and LinkMovementMethod is what lets the ClickableSpan receive touches.
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(spanText);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvContent.setText(data.getP_content());
                }

            } else {
                tvContent.setText(data.getP_content());
            }
        } else {
            tvContent.setText(data.getP_content());
        }

        tvTime.setText(data.getP_addtime());

        // Visibility is decided after the text is set, so a post with empty content takes no
        // space.
        if (TextUtils.isEmpty(data.getP_content())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }

        // The audio row is shown only when a recording URL exists; its duration is shown with an
        // "s" suffix.
        if(TextUtils.isEmpty(data.getTapeUrl())){
            rl_audio.setVisibility(View.GONE);
        }else{
            rl_audio.setVisibility(View.VISIBLE);
            tv_tape_time.setText(data.getTapeTime()+"s");

            rl_audio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Stops any animation left from an earlier tap before replacing the icon with
                    // the loading animation.
                    if(drawable!=null){
                        drawable.stop();
                    }
                    iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                    drawable= (AnimationDrawable) iv_voice.getDrawable();
                    drawable.start();
                    // The duration string is parsed as a float and truncated, so "12.7" is passed
                    // as 12 seconds.
                    onItemClick.onIteMediamClick(data.getTapeUrl(),iv_voice,tv_tape_time,(int) Float.parseFloat(data.getTapeTime()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Without a position the whole location row is hidden, so the fallback text is set but not
        // shown.
        if (TextUtils.isEmpty(data.getP_position())) {
            tvLocation.setText("火星");
            ll_location.setVisibility(GONE);
        } else {
            tvLocation.setText(data.getP_position());
            ll_location.setVisibility(VISIBLE);
        }
        tvZan.setText(data.getP_lovesum() + "次点赞");
        tvComment.setText(data.getComment_num() + "次评论");

        // is_vip "1" and "2" pick two different badges; any other value hides the badge.
        if ("1".equals(data.getIs_vip())) {   //是否加v尊贵用户
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(data.getIs_vip())) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // The local avatar and nickname are used only when show is true and the author id matches
        // the logged-in user; that is also when the follow icon is hidden.
        if (data.getP_uid().equals(loginInfo.getUserId()) && show) { // 是自己发的帖子
            ivFocus.setVisibility(View.GONE);
            ivPhoto.setImageURI(SourceFactory.wrapPathToUri(loginInfo.getAvatar()));
            tvName.setText(loginInfo.getNickname());
        } else {
            tvName.setText(data.getNickname());
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()), PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40), ivPhoto);

            // is_attention "0" means the author is not yet followed, so the follow icon is
            // offered.
            if ("0".equals(data.getIs_attention())) {
                ivFocus.setImageResource(R.drawable.ic_follow);
                ivFocus.setVisibility(View.VISIBLE);
            } else {
                ivFocus.setVisibility(View.GONE);
            }
        }

        // authtype "1" shows the personal badge, "2" the enterprise badge, and anything else hides
        // it.
        if (data.getAuthtype().equals("1")) {//是否认证是否企业
            ivAuthType.setVisibility(View.VISIBLE);
            ivAuthType.setImageResource(R.drawable.icon_person_authentication);
        } else if (data.getAuthtype().equals("2")) {
            ivAuthType.setVisibility(View.VISIBLE);
            ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
        } else {
            ivAuthType.setVisibility(View.GONE);
        }

        // Runs after the VIP, auth and follow blocks so that an anonymous post hides all three
        // regardless of what they set.
        if (data.getP_type().equals("1")) {     //是否匿名
            ivAuthType.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvAnonymous.setVisibility(View.VISIBLE);
            ivFocus.setVisibility(View.GONE);
        } else {
            tvAnonymous.setVisibility(View.GONE);
        }

        // Values other than "0" and "1" leave the icon from the previous bind in place.
        if ("0".equals(data.getIs_likebutton())) {//是否点赞
            ivZan.setImageResource(R.drawable.vod_yes_nol);
        } else if ("1".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_sel);
        }

        ivFocus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    MobclickAgent.onEvent(mContext, "allPostAttentionOnClick");
                    onItemClick.onItemClickFocus();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btnDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    onItemClick.onItemClickDialog();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // throttleFirst keeps the first tap and drops others within the next 50 ms, so a quick
        // double tap opens the like list once.
        RxView.clicks(tvZan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClick != null) {
                    onItemClick.onItemClickZanList();
                }
            }
        });

        ivComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    onItemClick.onItemClickComment();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ivZan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    // The button stays disabled until the host calls setEnabled or setIvZanView,
                    // which blocks repeated like requests while one is pending.
                    ivZan.setEnabled(false);
                    onItemClick.onItemClickZan();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(onItemClick!=null){
                    onItemClick.onShare();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        /**
         * 加载视频
         */
        if (TextUtils.isEmpty(data.getPlayurl())) {
            // With no play URL the video block is hidden; the click listener below is still set
            // but cannot be reached while hidden.
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            // A missing cover URL falls back to a bundled default image; otherwise the cover shows
            // a placeholder while loading and on failure.
            if(!TextUtils.isEmpty(data.getCoverurl())){
                Glide.with(mContext)
                        .load(data.getCoverurl())
                        .placeholder(R.drawable.movie_ic_horizontal)//加载中
                        .error(R.drawable.movie_ic_horizontal)//加载失败
                        .into(iv_preview);
            }else{
                Glide.with(mContext)
                        .load(R.drawable.ic_default_ranking)
                        .into(iv_preview);
            }
        }

        rl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClick != null) {
                    MobclickAgent.onEvent(mContext,"ciecle_video");
                    onItemClick.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Thumbnail counts of 1, 2, 3 or 5 use the custom GridPhotoView; every other count goes to
        // the RecyclerView grid.
        if ((data.getP_thumbimg() != null && data.getP_thumbimg().size() == 1) || data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 3 || data.getP_thumbimg().size() == 5) { //自定义九宫格
            mRecycleview.setVisibility(View.GONE);
            gridPhotoView.setVisibility(View.VISIBLE);
            gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                @Override
                public void onItemClick(List<String> list, int position) {
                    if (onItemClick != null) {
                        MobclickAgent.onEvent(mContext,"ciecle_photo");
                        onItemClick.onItemClickPhoto(list, position);
                    }
                }
            }, data.getImageStatus());
        } else {

            // Within this branch a count of 4 gives two columns (a 2x2 grid), and counts such as
            // 0, 6 or 9 give three columns.
            if (data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 4) {
                layoutManager = new GridLayoutManager(mContext, 2);
            } else if (data.getP_thumbimg().size() == 1) {
                layoutManager = new GridLayoutManager(mContext, 1);
            } else {
                layoutManager = new GridLayoutManager(mContext, 3);
            }

            gridPhotoView.setVisibility(View.GONE);
            mRecycleview.setVisibility(View.VISIBLE);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecycleview.setLayoutManager(layoutManager);
            // The adapter is built on the first bind and reused afterwards; updata then loads the
            // thumbnails together with the full-size image list passed to tap handlers.
            mRecycleview.setAdapter(adapter == null ? adapter = new CircleFragmentPhotoAdapter(mContext) : adapter);
            adapter.updata(data.getP_thumbimg(), data.getP_img());

            adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {

                @Override
                public void onitemOnclick(Context context, List<String> list, int position) {
                    if (onItemClick != null) {
                        MobclickAgent.onEvent(mContext,"ciecle_photo");
                        onItemClick.onItemClickPhoto(list, position);
                    }
                }
            });
        }

        // The like list is kept for later calls; ZanListView is given the list, the total like
        // count and the post id.
        likeList = bean.getLikeList();
        llZanList.setCommunityListView(likeList, data.getP_lovesum(), data.getId());
    }

    /**
     * 给zanListView添加数据
     */
    public void addZanListView() {
        // Cleared first so that repeated calls do not stack avatars.
        llZanList.removeAllViews();
        if (likeList != null && likeList.size() > 0) {
            // Shows at most eight likers, in list order, so the newest like that setIvZanView put
            // at index 0 appears first.
            for (int i = 0; i < likeList.size() && i < 8; i++) {
                final AnchorSummary anchorSummary = likeList.get(i);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                // Each avatar is a circular 25dp image, center-cropped, with a default head as
                // placeholder and on failure, and 6dp between avatars.
                GenericDraweeHierarchyBuilder draweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
                draweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                draweeHierarchyBuilder.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                draweeHierarchyBuilder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setRoundAsCircle(true);
                draweeHierarchyBuilder.setRoundingParams(roundingParams);
                simpleDraweeView.setHierarchy(draweeHierarchyBuilder.build());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 25), PixelUtil.dp2px(getContext(), 25));
                params1.rightMargin = PixelUtil.dp2px(getContext(), 6);
                simpleDraweeView.setLayoutParams(params1);
                simpleDraweeView.setImageURI(SourceFactory.wrapPathToUri(anchorSummary.getAvatar()));
                // anchorSummary is captured per iteration, so each avatar opens its own liker's
                // profile.
                simpleDraweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        MobclickAgent.onEvent(mContext, "atavar_circle_zan");
                        ActivityJumper.JumpToOtherUser(mContext, anchorSummary.getId());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                llZanList.addView(simpleDraweeView);
            }
        } else {
            // A null or empty list shows a placeholder layout instead of avatars.
            View zhanView = LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei, null);
            llZanList.addView(zhanView);
        }

    }

    /**
     * 设置关注
     *
     * @param data
     */
    public void setIvFocusView(PullAllCircleListBean data) {
        // Uses different icons from setViewData: "0" shows the follow icon and any other value
        // hides the button.
        if ("0".equals(data.getIs_attention())) {
            ivFocus.setImageResource(R.drawable.true_focus_activity);
            ivFocus.setVisibility(View.VISIBLE);
        } else {
            ivFocus.setVisibility(View.GONE);
            ivFocus.setImageResource(R.drawable.false_focus_activity);
        }
    }

    /**
     * A no-argument method separate from View.setEnabled(boolean); it only re-enables the like
     * button that its click handler disabled.
     */
    public void setEnabled() {
        ivZan.setEnabled(true);
    }


    /**
     * Expects data to already carry the new like state and count; it re-enables the button,
     * updates the icon and adds or removes the current user in likeList.
     */
    public void setIvZanView(PullAllCircleListBean data, LoginInfo loginInfo) {
        ivZan.setEnabled(true);
        //是否点赞
        if ("0".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_nol);
        } else if ("1".equals(data.getIs_likebutton())) {
            // Only a newly liked state plays the GoodView pop above the button; unliking just
            // swaps the icon.
            ivZan.setImageResource(R.drawable.vod_yes_sel);
            mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
            mGoodView.show(ivZan);
        }

        AnchorSummary tempSummary = null;

        // The bean may not supply a like list, so one is created here before the current user is
        // added.
        if (likeList == null) {
            likeList = new ArrayList<>();
        }
        // Matching is by user id against the loginInfo parameter, which shadows the field of the
        // same name.
        for (AnchorSummary anchorSummary : likeList) {
            if (anchorSummary.getId().equals(loginInfo.getUserId())) {
                tempSummary = anchorSummary;
                break;
            }
        }
        // Toggles membership. For example, [A, B] without the user becomes [U, A, B], and [U, A,
        // B] becomes [A, B]; both paths show the count taken from data.
        if (tempSummary != null) {
            likeList.remove(tempSummary);
            tvZan.setText(data.getP_lovesum() + "次点赞");
        } else {
            AnchorSummary anchorSummary = new AnchorSummary();
            anchorSummary.setAvatar(loginInfo.getAvatar());
            anchorSummary.setId(loginInfo.getUserId());
            likeList.add(0, anchorSummary);
            tvZan.setText(data.getP_lovesum() + "次点赞");
        }
        // Passes the changed list back to ZanListView so the visible likers match the toggle.
        llZanList.setCommunityListView(likeList, data.getP_lovesum(), data.getId());
    }

    /**
     * count is shown as given, with the same suffix that setViewData uses.
     */
    public void setCommentCount(String count) {
        tvComment.setText(count + "次评论");
    }


    /**
     * Stops the voice animation and shows its frame at index 2, so the drawable must have at least
     * three frames; before any audio tap drawable is null and nothing happens.
     */
    public void updateDrawable(){
        if(drawable!=null){
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }
}
