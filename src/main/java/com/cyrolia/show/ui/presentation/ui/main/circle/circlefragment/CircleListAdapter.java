/*
 * Feeds a RecyclerView with circle posts and two kinds of embedded strip rows, picking the holder
 * by which list a bean carries: a user-info list gives a recommend row, a live-bean list gives an
 * attention row, and any other bean gives a full post row. Beans are kept in mDatas, while mGood
 * and mguanzhu hold one flag string per bean at the same index, copied from the bean's like and
 * attention fields. Each method that inserts or removes beans changes all three lists together so
 * the indices stay aligned. Post rows read those flags when binding and write them back on taps. A
 * like tap goes through updateZan, which edits the bean's like list and rebinds the row with a
 * payload so only the like widgets refresh. Actions the adapter does not handle itself go out
 * through the OnItemClickLitener the host sets.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PCommentEntity;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.find.DynamicItemLiveAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.BetterRecyclerView;
import com.cyrolia.show.ui.presentation.ui.widget.CommentListView;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.presentation.ui.widget.GridPhotoView;
import com.cyrolia.show.ui.presentation.ui.widget.HotThemesView;
import com.cyrolia.show.ui.presentation.ui.widget.ZanListView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.View.CircleRecyclerView;
import com.cyrolia.show.ui.util.View.GoodView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

public class CircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * View types returned by getItemViewType. Any other bean falls through to the default type
     * from super (0) and gets a MyViewHolder.
     */
    private static final int RECOMMEND_USER = 1;
    private static final int ATTETION_ANCHOR = 2;
    /**
     * Backing list of rows. update adopts the caller's list object itself, so inserts and removals
     * made here later also change that list.
     */
    private List<PullAllCircleListBean> mDatas = new LinkedList<PullAllCircleListBean>();
    /**
     * Like flags, one per bean at the same index as mDatas. showData, showViewData and the like
     * tap read "0" or "1" from here to pick the icon, and the tap flips the value.
     */
    private List<String> mGood = new ArrayList<>();
    /**
     * Attention flags, one per bean at the same index as mDatas. "0" shows the follow icon, "3"
     * shows the followed icon and "1" hides the button; a tap turns "0" into "3".
     */
    private List<String> mguanzhu = new ArrayList<>();
    /**
     * Read once in the constructor. Its user id hides the follow button on the user's own posts
     * and finds the user's own entry in a like list.
     */
    private LoginInfo loginInfo;
    /**
     * Voice animation most recently started by any row's audio tap. It is kept at adapter level so
     * updateDrawable can stop it when another row starts playing.
     */
    private AnimationDrawable drawable;
    /**
     * Host callbacks. Several paths call it without a null check (photo taps, the audio tap,
     * updateZan, recommend taps), so it must be set before rows are bound and tapped.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * One popup shared by every row to animate a like.
     */
    private GoodView mGoodView;

    /**
     * Captures the login info and builds the shared like popup; post rows need both as soon as
     * they bind.
     */
    public CircleListAdapter(Context context) {
        mContext = context;
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        if (viewType == RECOMMEND_USER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_recommenduser, parent, false);
            holder = new RecommendHolder(v);
        } else if (viewType == ATTETION_ANCHOR) {
            holder = new AttentionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_attentionanchor, parent, false));
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item, parent, false);
            holder = new MyViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == RECOMMEND_USER) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            recommendHolder.showData(mDatas.get(position) , position);
        } else if (getItemViewType(position) == ATTETION_ANCHOR) {
            AttentionHolder attentionHolder = (AttentionHolder) holder;
            attentionHolder.showData(mDatas.get(position) , position);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.showData(mDatas.get(position) , position);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else  {
           if (getItemViewType(position) != RECOMMEND_USER){
               MyViewHolder myViewHolder = (MyViewHolder) holder;
               myViewHolder.showViewData(mDatas.get(position) ,position);
           }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.size() > 0){
            if (mDatas.get(position).getUserInfoList() != null){
                    return RECOMMEND_USER;
            } else  if (mDatas.get(position).getLiveBeanList() != null) {
                return ATTETION_ANCHOR;
            }
        }
        return super.getItemViewType(position);
    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Post row holding author header, text, location, counts, like/comment/share controls, media
     * blocks and photo layouts. The child views are looked up once in the constructor, and
     * showData sets the content and listeners again on each bind, since the holder is reused for
     * other beans.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        //头像        //头像(用户)          //名称         //时间          //具体内容
        private ImageView me_photo;
        private TextView me_name, me_time, ciecle_context, ciecle_context_all;

        //定位
        private TextView circle_loction;
        private LinearLayout ll_location;
        //关于的点赞跟贴子  //点赞按钮 //聊天
        private TextView tv_about, iv_tiezi;
        private ImageView iv_dianzan, iv_chat;

        //分享      //VIP
        private ImageView ivShare, me_vip,me_sex;

        //视频URL
        private RelativeLayout rl_video,rl_vod;
        //视频封面
        private ImageView iv_preview
                ,img_vod_photo,img_vod_asd;

        //播放图标
        private ImageView iv_play;
        private TextView me_name_niming;
        private ImageView ivAuthType;
        private ImageButton tv_showdialog;
        private GridPhotoView gridPhotoView;

        //列表
        private CircleRecyclerView mRecycleview;
        /**
         * Rebuilt on every bind because the column count depends on the thumbnail count.
         */
        private GridLayoutManager layoutManager;
        /**
         * Created on first use and kept for the holder's lifetime; each bind refills it.
         */
        private CircleFragmentPhotoAdapter adapter;
        //评论
        private CommentListView commentListView;
        //点赞
        private ZanListView zanListView;


        //语音
        private RelativeLayout rl_audio;
        private TextView tv_tape_time;
        private ImageView iv_voice;
        private ImageView iv_guanzhu;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up every child by id. showData uses these references without null checks, so the
         * inflated layout must contain each id.
         */
        private void findView(View itemView) {
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_time = (TextView) itemView.findViewById(R.id.me_time);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            ciecle_context_all = (TextView) itemView.findViewById(R.id.ciecle_context_all);

            circle_loction = (TextView) itemView.findViewById(R.id.circle_loction);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);

            iv_chat = (ImageView) itemView.findViewById(R.id.iv_chat);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);

            mRecycleview = (CircleRecyclerView) itemView.findViewById(R.id.circle_recycler);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);

            tv_showdialog = (ImageButton) itemView.findViewById(R.id.tv_showdialog);

            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);

            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            gridPhotoView = (GridPhotoView) itemView.findViewById(R.id.circle_gridPhotoView);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);

            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);

            rl_audio = (RelativeLayout) itemView.findViewById(R.id.rl_audio);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_tape_time = (TextView) itemView.findViewById(R.id.tv_tape_time);

            //点播
            rl_vod = (RelativeLayout) itemView.findViewById(R.id.rl_vod);
            img_vod_photo = (ImageView) itemView.findViewById(R.id.img_vod_photo);
            img_vod_asd  = (ImageView) itemView.findViewById(R.id.img_vod_asd);

        }

        /**
         * Payload-only refresh. It sets the like icon from mGood at this position and rebuilds the
         * like list with the bean's current count. A flag other than "0" or "1" leaves the icon as
         * it was.
         */
        public void showViewData(final PullAllCircleListBean data, final int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());

        }

        public void showData(final PullAllCircleListBean data, final int position) {
            itemView.setVisibility(View.VISIBLE);
            // The avatar is cropped to a circle, with the default head shown while loading and on
            // failure.
            Glide.with(mContext).load(data.getAvatar()).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            // For P_type "0", a tap opens the author's live room when is_live is "1" and their
            // profile otherwise. Any other P_type hands the post id to the host. P_type must be
            // non-null, since equals is called on it.
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext , "ciecle_user_photo");
                    if (data.getP_type().equals("0")) {
                        MobclickAgent.onEvent(mContext , "atavar_circle_publish");
                        if ("1".equals(data.getIs_live())){

                            ActivityJumper.JumpToLive(mContext,new HotAnchorSummary(data.getP_uid(),data.getNickname(),data.getCurrentRoomNum(),data.getAvatar(),data.getAvatar()));

                        } else {
                            ActivityJumper.JumpToOtherUser(mContext,data.getP_uid());
                        }

                    } else {
                        mOnItemClickLitener.onitemOnclick(data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            me_name.setText(data.getNickname());

            //判断所获得的坐标数据是不是否存在
            if (!data.getP_coordinate().equals("0")) {
                final String[] range = data.getP_coordinate().split(",");
                if (!TextUtils.isEmpty(range[0]) && !TextUtils.isEmpty(range[1])) {
                    if (data.getP_content().length() >= (Integer.parseInt(range[0]) + Integer.parseInt(range[1]))) {

                        SpannableString spanText = new SpannableString(data.getP_content());
                        // The linked range is drawn in the view_fe colour without an underline. A
                        // tap hands data.getT_id() to the host's onTextCircle.
                        spanText.setSpan(new ClickableSpan() {

                            public void updateDrawState(TextPaint ds) {// 改变样式
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                NBSEventTraceEngine.onClickEventEnter(widget, this);
                                if (mOnItemClickLitener !=null){
                                    mOnItemClickLitener.onTextCircle(data.getT_id());
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, Integer.parseInt(range[0]), Integer.parseInt(range[0]) + Integer.parseInt(range[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //防止item 背景变色
                        ciecle_context.setHighlightColor(Color.TRANSPARENT);

                        ciecle_context.setText(spanText);

                        //设置TextView点击事件必须添加
                        ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // Each non-link path sets plain content, which replaces any link text left
                        // by the bean this holder showed before.
                        ciecle_context.setText(data.getP_content());
                    }
                } else {
                    ciecle_context.setText(data.getP_content());
                }
            } else {
                ciecle_context.setText(data.getP_content());
            }


            //判断是否存在
            if (TextUtils.isEmpty(data.getP_content())){
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);
            }
            //跳转
            if (data.getP_content().length() > 100){
                ciecle_context_all.setVisibility(View.VISIBLE);
            }else  {
                ciecle_context_all.setVisibility(View.GONE);
            }
            // posts_type "2" opens the vod page, "3" opens the service detail, and any other value
            // asks the host to open the post by id. The row tap and the comment count use this
            // same routing.
            ciecle_context_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid() ,"0");
                    } else  if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext,data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            me_time.setText(data.getP_addtime());
            if (TextUtils.isEmpty(data.getP_position())) {
                // With no position, the label gets a fixed text but its container is hidden, so
                // that text does not show.
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
                circle_loction.setText(data.getP_position());
            }
            // The counts are shown as the raw strings plus a fixed suffix. The like tap later
            // parses P_lovesum and writes it back.
            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");

            //跳转
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext , "ciecle_user_dianzan");
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            //跳转
            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext , "ciecle_user_commentCount");
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid() ,"0");
                    } else  if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext,data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The anonymous name label shows for any P_type other than "0".
            if (data.getP_type().equals("0")) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
            }

            // Live status takes priority over VIP. is_vip "1" and "2" pick different badges, and
            // any other value hides the badge.
            if ("1".equals(data.getIs_live())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.icon_live_status_loading);
            } else if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }

            if (data.getAuthtype() != null){
                // Authtype "1" shows the personal badge, "2" shows the enterprise badge, and other
                // non-null values hide it.
                if ("1".equals(data.getAuthtype())){
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())){
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }

            // The follow button only appears on other users' posts with P_type "0", and only for
            // attention flags "3" or "0". It is hidden on the user's own posts and on any post
            // whose P_type is not "0"; posts of the second kind also lose the auth and VIP badges
            // set above.
            if (!loginInfo.getUserId().equals(data.getP_uid()) && data.getP_type().equals("0")) {
                if ("3".equals(mguanzhu.get(position))) {
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_followed);
                } else if ("0".equals(mguanzhu.get(position))) {
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_follow);
                } else if ("1".equals(mguanzhu.get(position))) {
                    iv_guanzhu.setVisibility(View.GONE);
                }
            } else {
                iv_guanzhu.setVisibility(View.GONE);
                if (!data.getP_type().equals("0")){
                    ivAuthType.setVisibility(View.GONE);
                    me_vip.setVisibility(View.GONE);

                }
            }
            // The whole-row tap uses the same three-way routing as the full-text link.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid() ,"0");
                    } else  if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext,data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            // Every tap asks the host to follow the author. Only a "0" flag is changed locally, to
            // "3" with the followed icon; a "3" flag stays as it is.
            iv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext , "allPostAttentionOnClick");
                        iv_guanzhu.setVisibility(View.VISIBLE);
                        mOnItemClickLitener.onfollowAnchor(data.getP_uid());
                        if (mguanzhu.get(position).equals("0")) {
                            mguanzhu.set(position, "3");
                            iv_guanzhu.setImageResource(R.drawable.ic_followed);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Chooses the share image: the first thumbnail, or else a fixed default. A post with a
            // play URL uses its cover instead, falling back to the default when the cover is
            // empty. For example, a video post with two thumbnails and an empty cover shares the
            // default. P_thumbimg must be non-null here.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {

                        String photo;
                        if (data.getP_thumbimg().size() != 0) {
                            photo = data.getP_thumbimg().get(0);
                        } else {
                            photo = "http://img.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())){
                            photo = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(photo)){
                            photo = "http://img.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        String tapy;
                        // P_type "0" is sent as type "2"; other values pass through unchanged.
                        if (data.getP_type().equals("0")){
                            tapy = "2";
                        } else {
                            tapy = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext , "ciecle_details_sheard");
                        mOnItemClickLitener.onShare(data.getP_uid(), data.getId(), position, data.getP_content(),photo, tapy);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Builds the same image and type as the share button but hands them to onShowdialog
            // instead of onShare.
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        String photo;
                        if (data.getP_thumbimg().size() != 0) {
                            photo = data.getP_thumbimg().get(0);
                        } else {
                            photo = "http://img.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())){
                            photo = data.getCoverurl();
                        }

                        if (TextUtils.isEmpty(photo)){
                            photo = "http://img.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        String tapy;
                        if (data.getP_type().equals("0")){
                            tapy = "2";
                        } else {
                            tapy = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext , "ciecle_details_sheard");
                        mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            // Same icon choice as showViewData, made here for a full bind.
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // Only the first tap within 50 ms is handled. Each handled tap flips mGood at this
            // position and changes P_lovesum by one, trimming before parsing: for example, " 12"
            // becomes "13" on a like. Then updateZan toggles the user in the like list, and the
            // host gets the count label and ids. The popup only plays when liking. P_lovesum must
            // parse as an integer.
            RxView.clicks(iv_dianzan)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {

                                if ("0".equals(mGood.get(position))) {
                                    mGood.set(position, "1");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                                    mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                                    mGoodView.show(iv_dianzan);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));
                                } else {
                                    mGood.set(position, "0");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                                }

                                updateZan(position);
                                mOnItemClickLitener.ondianzan(tv_about, data.getId(), data.getP_uid());
                            }
                        }
                    });

            // The comment tap passes the row position so the host can later call updateItemComment
            // for this row.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext , "ciecle_user_pinglun");
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(),position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The like and comment previews are rebuilt from the bean on every full bind.
            // Comment-view callbacks forward replies with this row's position or open the post
            // detail page.
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(),position);
                    }
                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });

            // A non-empty play URL shows the video block with its cover, or a default image when
            // the cover is empty.
            if (TextUtils.isEmpty(data.getPlayurl())) {
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getCoverurl())) {
                    Glide.with(mContext).load(data.getCoverurl()).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).into(iv_preview);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_default_ranking).into(iv_preview);
                }
            }
            // The listener is set even when the block is hidden; it can only receive taps while
            // the block is visible.
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext,"ciecle_video");
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            // The tape block shows its length with an "s" suffix. A tap first stops an animation
            // another row may have started, then starts this row's loading animation. It then
            // hands the views to the host with the length truncated to whole seconds: "4.7"
            // becomes 4. TapeTime must parse as a float.
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                tv_tape_time.setText(data.getTapeTime() + "s");
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        // The loading resource must be an AnimationDrawable for this cast. The
                        // reference goes into the adapter-wide field so the next audio tap can
                        // stop it.
                        drawable = ((AnimationDrawable) iv_voice.getDrawable());
                        drawable.start();

                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, (int) Float.parseFloat(data.getTapeTime()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // Thumbnail counts of 1, 2, 3 or 5 take this branch. posts_type "2" and "3" show only
            // the first thumbnail as a single cover, and other posts use GridPhotoView. Counts of
            // 0, 4, or 6 and above use the nested recycler below.
            if ((data != null && data.getP_thumbimg() != null && data.getP_thumbimg().size() ==1) || data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 3 || data.getP_thumbimg().size() == 5) {
                if (data.getPosts_type().equals("2")) {
                    rl_vod.setVisibility(View.VISIBLE);
                    img_vod_asd.setVisibility(View.VISIBLE);
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.GONE);
                    Glide.with(mContext).load(data.getP_thumbimg().get(0)).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).centerCrop().into(img_vod_photo);
                    rl_vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            ActivityJumper.JumpToVod(mContext, data.getVid() ,"0");
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else if (data.getPosts_type().equals("3")){
                    rl_vod.setVisibility(View.VISIBLE);
                    // Same cover as the "2" branch but without the img_vod_asd overlay; a tap
                    // opens the service detail.
                    img_vod_asd.setVisibility(View.GONE);
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.GONE);
                    Glide.with(mContext).load(data.getP_thumbimg().get(0)).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).centerCrop().into(img_vod_photo);
                    rl_vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            ActivityJumper.jumpToServiceDetail(mContext,data.getFid());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    mRecycleview.setVisibility(View.GONE);
                    rl_vod.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.VISIBLE);
                    // Gets both the thumbnail and full-image lists plus the image status. The
                    // position in the callback is the index of the tapped image, not the row
                    // position.
                    gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<String> imgUrlList, int position) {

                            MobclickAgent.onEvent(mContext , "ciecle_photo");
                            mOnItemClickLitener.onLagerPhoto(mContext, imgUrlList, position);
                        }
                    },data.getImageStatus());
                }

            } else {
                rl_vod.setVisibility(View.GONE);
                gridPhotoView.setVisibility(View.GONE);
                mRecycleview.setVisibility(View.VISIBLE);
                // Column count is 2 for two or four thumbnails, 1 for one thumbnail, and 3
                // otherwise. Only counts of 0, 4, or 6 and above reach this path, so 4 thumbnails
                // get two columns and the rest get three.
                if (data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 4) {
                    layoutManager = new GridLayoutManager(mContext, 2);
                } else if (data.getP_thumbimg().size() == 1) {
                    layoutManager = new GridLayoutManager(mContext, 1);
                } else {
                    layoutManager = new GridLayoutManager(mContext, 3);
                }
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                mRecycleview.setLayoutManager(layoutManager);
                // The photo adapter is created once per holder and refilled with updata on each
                // bind, and its click listener is set again each time.
                mRecycleview.setAdapter((null == adapter) ? adapter = new CircleFragmentPhotoAdapter(mContext) : adapter);
                adapter.updata(data.getP_thumbimg(),  data.getP_img());
                adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
                    @Override
                    public void onitemOnclick(Context context, List<String> imgUrlList, int position) {
                        MobclickAgent.onEvent(mContext , "ciecle_photo");
                        mOnItemClickLitener.onLagerPhoto(context, imgUrlList, position);
                    }
                });

            }
        }
    }

    /**
     * Stops the most recently started voice animation and selects frame index 2. Does nothing
     * until some row's audio tap has started an animation.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }

    }

    /**
     * Header holder whose banner and hot-theme fields are filled by the generated ButterKnife
     * binder.
     */
    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.circle_banner)
        CircleBannerView hot_anchor_banner;
        @Bind(R.id.hotThemesView)
        HotThemesView hotThemesView;

        public HotHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null bean does nothing. Each part is only set when its list is non-empty, so an empty
         * list leaves the view with its earlier content. Both lists must be non-null.
         */
        public void showData(CircleBannerBean data) {
            if (data != null){
                if (data.getBannerlist().size() > 0) {
                    hot_anchor_banner.setData(data.getBannerlist());
                }
                if (data.getHotTheme().size() > 0) {
                    hotThemesView.setDataView(data.getHotTheme());
                }
            }

        }
    }

    /**
     * Horizontal strip of recommended users. relativeLayout shows only when the bean's user list
     * is null or empty.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        private BetterRecyclerView recyclerView;
        private RecommendAdapter recommendAdapter;
        private TextView tvRecommendMore;
        private RelativeLayout relativeLayout;
        public RecommendHolder(View itemView) {
            super(itemView);
            tvRecommendMore = (TextView) itemView.findViewById(R.id.tv_recommendUser_more);
            recyclerView = (BetterRecyclerView) itemView.findViewById(R.id.recommend_recyclerView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_bg);
        }

        public void showData(final PullAllCircleListBean bean,final int position) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLayoutManager);
            // Created once per holder and refilled with the bean's user list on each bind.
            recyclerView.setAdapter((null == recommendAdapter) ? recommendAdapter = new RecommendAdapter(mContext) : recommendAdapter);
            recommendAdapter.updateItems(bean.getUserInfoList());
            if (bean.getUserInfoList() != null && bean.getUserInfoList().size() != 0){
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // The callbacks read the bean again from mDatas at the bound position rather than
            // using the bean parameter. A child tap toggles that user's attention locally, redraws
            // the child and asks the host to follow. A removal deletes the child, updates
            // relativeLayout and refills the strip.
            recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( int childPosition) {
                    AnchorSummary anchorSummary = ((mDatas.get(position)).getUserInfoList()).get(childPosition);
                    if (anchorSummary.getIsAttention()== 1){
                        anchorSummary.setIsAttention("0");
                    } else {
                        anchorSummary.setIsAttention("1");
                    }
                    recommendAdapter.updateItem(anchorSummary,childPosition);
                    mOnItemClickLitener.onfollowAnchor(anchorSummary.getId());
                }
                @Override
                public void onRemoveItem(int childPosition) {
                    (mDatas.get(position)).getUserInfoList().remove(childPosition);
                    if ((mDatas.get(position)).getUserInfoList() != null && (mDatas.get(position)).getUserInfoList().size() != 0){
                        relativeLayout.setVisibility(View.GONE);
                    } else {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    recommendAdapter.updateItems((mDatas.get(position)).getUserInfoList());
                }
            });
            tvRecommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The more link passes the current user list to the next page, or shows a toast
                // when the list is null or empty.
                if (bean.getUserInfoList() != null && bean.getUserInfoList().size() > 0){
                    MobclickAgent.onEvent(mContext , "recommend_user_more");
                    ActivityJumper.JumpToRecommendUser(mContext,bean.getUserInfoList());
                } else {
                    CustomToast.makeCustomText(mContext, "没有更多推荐用户了", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Horizontal strip showing at most nine entries from the bean's live list, with a label giving
     * the full count.
     */
    public class AttentionHolder extends RecyclerView.ViewHolder {
        private RecyclerView  recyclerView;
        private DynamicItemLiveAdapter anchorAdapter;
        private TextView tvAttentionMore;
        private TextView tv_size;
        public AttentionHolder(View itemView) {
            super(itemView);
            tvAttentionMore = (TextView) itemView.findViewById(R.id.tv_attention_more);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.attention_recyclerView);
        }

        public void showData(final PullAllCircleListBean bean,final int position) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter((null == anchorAdapter) ? anchorAdapter = new DynamicItemLiveAdapter(mContext) : anchorAdapter);
            // For example, with 12 entries the strip shows the first 9, the label reads "(12)" and
            // the more link is visible. With exactly 9 the link also shows. The live list must be
            // non-null, which getItemViewType ensures for this row type.
            if (bean.getLiveBeanList().size() > 9) {
                anchorAdapter.updateItems(bean.getLiveBeanList().subList(0,9));
            } else {
                anchorAdapter.updateItems(bean.getLiveBeanList());
            }
            tv_size.setText("("+bean.getLiveBeanList().size()+")");
            if (bean.getLiveBeanList().size() >= 9){
                tvAttentionMore.setVisibility(View.VISIBLE);
            } else {
                tvAttentionMore.setVisibility(View.GONE);
            }
            tvAttentionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext , "attention_anchor_more");
                    ActivityJumper.JumpToAttentionAnchor(mContext);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Removes the bean and both flag entries at the same index so the three lists stay aligned. It
     * then rebinds every later row, because their listeners captured the old positions. For
     * example, removing position 2 of 5 rebinds positions 2 and 3.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        mguanzhu.remove(position);
        notifyItemRemoved(position);
        if(mDatas != null) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * Adopts the given list and rebuilds both flag lists from each bean's like and attention
     * fields. A null list keeps the current data but still triggers a full refresh.
     */
    public void update(List<PullAllCircleListBean> data) {
        if (data != null) {
            mDatas = data;
            mGood.clear();
            mguanzhu.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                mGood.add(mDatas.get(i).getIs_likebutton());
                mguanzhu.add(mDatas.get(i).getIs_attention());
            }

        }
        notifyDataSetChanged();

    }

    /**
     * If the top row already holds a live list, only that list is replaced in place and no row is
     * added. Otherwise the bean is inserted at index 0 along with its two flags. On an empty
     * adapter it becomes the only row. A null bean only refreshes.
     */
    public void addFirstList(PullAllCircleListBean pullAllCircleListBean) {
        if (pullAllCircleListBean != null) {
            if (mDatas.size() > 0){
                if ( mDatas.get(0).getLiveBeanList() != null){
                    mDatas.get(0).setLiveBeanList(pullAllCircleListBean.getLiveBeanList());
                } else  {
                    mDatas.add(0, pullAllCircleListBean);
                    mGood.add(0, pullAllCircleListBean.getIs_likebutton());
                    mguanzhu.add(0, pullAllCircleListBean.getIs_attention());
                }
            } else  {
                mDatas.add(pullAllCircleListBean);
                mGood.add(pullAllCircleListBean.getIs_likebutton());
                mguanzhu.add(pullAllCircleListBean.getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Places the recommend bean within the first three rows. If one of them already has a user
     * list, that list is replaced and nothing is inserted. Otherwise the bean goes to index 1, or
     * to index 2 when row 0 is an attention row and there are at least two rows. For example,
     * [attention, post, post] gets it at 2, and a single attention row gets it at 1. An empty
     * adapter simply appends it.
     */
    public void addItemData(PullAllCircleListBean pullAllCircleListBean) {
        if (pullAllCircleListBean != null){
            boolean isFind = false;
            boolean isTopAttentionAnchor = false;
            int length;
            if (mDatas.size() > 2){
                length = 3;
            } else {
                length = mDatas.size();
            }

            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if ( i == 0 ){
                        if (mDatas.get(i).getLiveBeanList() != null){
                            isTopAttentionAnchor = true;
                        }
                    }
                    if (mDatas.get(i).getUserInfoList() != null){
                        mDatas.get(i).setUserInfoList(pullAllCircleListBean.getUserInfoList());
                        isFind = true;
                        break;
                    }
                }

                if (!isFind){
                    int addposition = 1;
                   if ( isTopAttentionAnchor && mDatas.size() > 1){
                        addposition = 2;
                   }
                    mDatas.add(addposition,pullAllCircleListBean);
                    mGood.add(addposition,pullAllCircleListBean.getIs_likebutton());
                    mguanzhu.add(addposition,pullAllCircleListBean.getIs_attention());
                }
            } else  {
                mDatas.add(pullAllCircleListBean);
                mGood.add(pullAllCircleListBean.getIs_likebutton());
                mguanzhu.add(pullAllCircleListBean.getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the beans and their flag entries in order, then refreshes the whole list.
     */
    public void appendData(List<PullAllCircleListBean> data) {
        if (data != null) {
            mDatas.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                mGood.add(data.get(i).getIs_likebutton());
                mguanzhu.add(data.get(i).getIs_attention());
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Toggles the logged-in user in the post's like list. An entry with the user's id is removed;
     * otherwise a new entry with the user's avatar and id is put first. A null list is replaced by
     * a new one stored on the bean. The count and mGood are not touched here, so callers change
     * them first. The bean goes out as the payload, which routes the rebind to showViewData.
     */
    public void updateZan(int position) {

        List<ZanEntity> likeList = mDatas.get(position).getLikeList();

        ZanEntity tempZanEntity = null;

        if (likeList == null) {
            likeList = new ArrayList<>();
            mDatas.get(position).setLikeList(likeList);
        }

        for (ZanEntity zan : likeList) {
            if (zan.getUid().equals(loginInfo.getUserId())) {
                tempZanEntity = zan;
                break;
            }
        }
        if (tempZanEntity != null) {
            likeList.remove(tempZanEntity);
        } else {
            ZanEntity zanEntity = new ZanEntity();
            zanEntity.setAvatar(loginInfo.getAvatar());
            zanEntity.setUid(loginInfo.getUserId());
            likeList.add(0, zanEntity);
        }
        notifyItemChanged(position,  mDatas.get(position));
        mOnItemClickLitener.notifyItemChangedDianzan(position,  mDatas.get(position));
    }

    /**
     * Applies a like change reported from elsewhere to the first non-recommend bean whose id
     * matches the entity's post id. A flag of "0" clears the local flag and lowers the count by
     * one. Any other value sets the flag, marks the bean liked and raises the count. updateZan
     * then toggles the user entry. With no match, nothing changes.
     */
    public void updateItemZan(ZanEntity zanEntity) {
        PullAllCircleListBean tempPullAllCircleListBean = null ;
        int position = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            PullAllCircleListBean pullAllCircleListBean = mDatas.get(i);
            if (pullAllCircleListBean.getUserInfoList() == null
                    && pullAllCircleListBean.getId().equals(zanEntity.getP_id())){
                position = i;
                tempPullAllCircleListBean = mDatas.get(position);
                break;
            }
        }
        if (tempPullAllCircleListBean != null){
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(position, "0");
                tempPullAllCircleListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempPullAllCircleListBean.getP_lovesum().trim()) - 1));
            } else {
                mGood.set(position, "1");
                tempPullAllCircleListBean.setIs_likebutton("1");
                tempPullAllCircleListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempPullAllCircleListBean.getP_lovesum().trim()) + 1));
            }

            updateZan(position);
        }

    }


    /**
     * Copies the reply into a new comment entity and adds it to the post's preview list. A list
     * that already holds three or more comments keeps its size: the new one is appended and the
     * first one dropped. Shorter lists just grow, and a null list starts a new one. Comment_num
     * must parse as an integer; it is raised by one before a full rebind of the row.
     */
    public void updateItemComment(int position, Reply reply) {
        PullAllCircleListBean mPullAllCircleListBean = mDatas.get(position);
        PCommentEntity mPCommentEntity = new PCommentEntity();
        mPCommentEntity.setUid(reply.getUid());
        mPCommentEntity.setTouid(reply.getTouid());
        mPCommentEntity.setContent(reply.getContent());
        mPCommentEntity.setAnonymous(reply.getAnonymous());
        mPCommentEntity.setToanonymous(reply.getTo_anonymous());
        mPCommentEntity.setNickname(reply.getNickname());
        mPCommentEntity.setTonickname(reply.getTonickname());
        mPCommentEntity.setTocid(reply.getTocid());
        mPCommentEntity.setP_nick(reply.getP_nick());
        mPCommentEntity.setTocid(reply.getTocid());
        mPCommentEntity.setC_id(reply.getC_id());
        mPCommentEntity.setP_id(reply.getP_id());
        mPCommentEntity.setId(reply.getId());

        if (mPullAllCircleListBean.getTcommentList() != null) {
            if (mPullAllCircleListBean.getTcommentList().size() > 2) {
                mPullAllCircleListBean.getTcommentList().add(mPCommentEntity);
                mPullAllCircleListBean.getTcommentList().remove(0);
            } else {
                mPullAllCircleListBean.getTcommentList().add(mPCommentEntity);
            }
        } else {
            List<PCommentEntity> mCommentEntities = new ArrayList<PCommentEntity>();
            mCommentEntities.add(mPCommentEntity);
            mPullAllCircleListBean.setTcommentList(mCommentEntities);
        }
        mPullAllCircleListBean.setComment_num(String.valueOf(Integer.valueOf(mPullAllCircleListBean.getComment_num()) + 1));
        notifyItemChanged(position);
    }

    /**
     * Host callbacks. Ids are passed as the bean's strings, and positions are the adapter
     * positions captured when the row was bound.
     */
    public interface OnItemClickLitener {
        void onitemOnclick(String pId);

        /**
         * Called after the local like flag, count and like list have already been updated; the
         * view passed is the row's like-count label.
         */
        void ondianzan(View view, String pId, String uid);

        void onfollowAnchor(String uid);

        void onShowdialog(String uid,String pId,int pos,String content ,String photoImage,String type);

        void onShare(String uid, String pId, int pos,String content,String photoImage,String type);

        void onChat(String pId);

        void onClickVideoView(String playurl, String coverurl);

        void onTextCircle(String tid);

        /**
         * position is the index of the tapped image.
         */
        void onLagerPhoto(Context ctx, List<String> list, int position);

        /**
         * voiceLength is the tape length in whole seconds.
         */
        void onIteMediamClick(String tapeUrl, ImageView iv_voice, TextView tv_tape_time, int voiceLength);

        void onComment(String pId, String uid,int position);
        void onClickReply(Reply mReply, String pid,int pos);

        /**
         * Called by updateZan right after the row is notified, with the same position and the
         * updated bean.
         */
        void notifyItemChangedDianzan(int pos, PullAllCircleListBean mData);

    }

}
