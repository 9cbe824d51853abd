/*
 * Adapts a list of circle feed entries (PullAllCircleListBean) to a RecyclerView with three row
 * kinds: a recommended-user strip, a followed-anchor strip, and an ordinary post. Each item's row
 * kind comes from which list on its bean is non-null, and each holder's showData fills its views
 * and wires its clicks. Two string lists, mGood and mguanzhu, are kept index-aligned with mDatas,
 * so every insert, remove or replace has to touch all three at the same index. Follow, like,
 * comment, share and media actions go out through OnItemClickLitener, and some of those paths call
 * it without a null check. A like tap changes the bean and its like list locally, then redraws
 * through a payload bind that only refreshes the like views.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PCommentEntity;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.RecommendAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.BetterRecyclerView;
import com.cyrolia.show.ui.presentation.ui.widget.CommentListView;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.presentation.ui.widget.GridPhotoView;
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

/**
 * description:圈子fragment的item得适配器
 */
public class DynamicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows whose bean has a non-null user info list; getItemViewType and
     * onCreateViewHolder both match on it, and its value 0x01 keeps it apart from the default type
     * 0 that ordinary posts get.
     */
    private static final int RECOMMEND_USER = 0x01;
    /**
     * View type for rows whose bean has a non-null live list but no user info list; when a bean
     * carries both lists, the user info check runs first and the row becomes a recommend strip.
     */
    private static final int ATTETION_ANCHOR = 0x02;
    /**
     * Backing list of rows. update adopts the caller's list by reference, so after that call any
     * add or remove made here also changes the caller's list object.
     */
    private List<PullAllCircleListBean> mDatas = new LinkedList<>();
    /**
     * One like flag per row, at the same index as mDatas. "0" draws the unliked icon, "1" the
     * liked one, and any other value leaves the icon as the recycled view had it. It is filled
     * from getIs_likebutton and flipped locally by the like button.
     */
    private List<String> mGood = new ArrayList<>();//点赞
    /**
     * One follow flag per row, at the same index as mDatas, filled from getIs_attention. "0" shows
     * the follow icon, "3" the followed icon and "1" hides it; a follow tap turns "0" into "3"
     * locally.
     */
    private List<String> mguanzhu = new ArrayList<>();//关注
    private Context mContext;
    /**
     * Receiver for row actions. The audio, photo and updateZan paths call it without checking for
     * null, so it has to be set before those rows are used.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * A single animation view, shared by every row's like button, that plays the pop effect over
     * whichever iv_dianzan was tapped.
     */
    private GoodView mGoodView;
    /**
     * Animation of the voice icon most recently started by any row. It is kept here so that
     * updateDrawable can stop it before another clip starts.
     */
    private AnimationDrawable drawable;
    /**
     * Logged-in user, read once at construction. Its user id decides whether the follow icon may
     * show and which like-list entry belongs to the current user, so it must be non-null by the
     * time ordinary posts are bound or liked.
     */
    private LoginInfo loginInfo;

    /**
     * 构造方法
     *
     * @param context context
     */
    public DynamicItemAdapter(Context context) {
        this.mContext = context;
        // A snapshot of the login state; an adapter that already exists does not see a later
        // change of user.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // Created once with the adapter's context and reused for every like animation in every
        // row.
        mGoodView = new GoodView(mContext);
    }

    /**
     * item点击事件
     */
    public interface OnItemClickLitener {
        //关注
        void onfollowAnchor(String uid);

        //评论
        void onComment(String id, String p_uid, int position);

        //评论点赞
        void ondianzan(View view, String id, String p_uid);

        //分享
        void onShare(String uid, String id, int position, String content, String photo, String type);

        /**
         * Called from the tv_showdialog button with the same arguments that onShare gets. The
         * photo is the first thumbnail, replaced by the cover when the post has a play URL, with a
         * fixed default when the result is empty. The type is "2" for posts with p_type "0" and
         * otherwise p_type itself.
         */
        void onShowdialog(String uid, String id, int position, String content, String photo, String type);

        /**
         * Receives the topic id (t_id) when the highlighted topic span in a post's text is tapped.
         */
        void onTextCircle(String id);

        /**
         * Receives the post id when the avatar of a post whose p_type is not "0" is tapped,
         * instead of opening a user page.
         */
        void onitemOnclick(String id);

        /**
         * Receives the post's play URL and cover URL when its video block is tapped.
         */
        void onClickVideoView(String playUrl, String coverUrl);

        /**
         * Receives the post id when a post with posts_type other than "2" or "3" is opened from
         * the row itself, from its comment count or from its full-text link.
         */
        void onChat(String id);

        /**
         * Receives the clip URL, the icon that is already animating, the duration label and the
         * clip length. The length is tapeTime truncated to whole seconds, not rounded the way the
         * label is.
         */
        void onIteMediamClick(String tapeUrl, ImageView voice, TextView tapeTime, int time);

        /**
         * Receives the photo URL list and the tapped index from either photo layout, the
         * GridPhotoView or the nested CircleRecyclerView.
         */
        void onLagerPhoto(Context context, List<String> thumbnailimg, int currentItem);

        /**
         * Receives a reply tapped in the inline comment list, with the post id and row position,
         * which updateItemComment can later use to add the answer to that row.
         */
        void onClickReply(Reply reply, String id, int position);

        /**
         * Called by updateZan after a row's like list has changed, with the updated bean, so the
         * owner can mirror the change.
         */
        void notifyItemChangedDianzan(int position, PullAllCircleListBean pullAllCircleListBean);
    }

    /**
     * item点击事件
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        View view;
        // Any other type, including the default 0, inflates the ordinary post layout, so every
        // bean without either strip list is bound as a post.
        if (viewType == RECOMMEND_USER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_recommenduser, parent, false);
            mViewHolder = new RecommendHolder(view);
        } else if (viewType == ATTETION_ANCHOR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_attentionanchor, parent, false);
            mViewHolder = new AttentionHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item, parent, false);
            mViewHolder = new MyViewHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the bean at bind time, which matches the holder created
        // for that same type, so the casts hold.
        if (getItemViewType(position) == RECOMMEND_USER) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            recommendHolder.showData(mDatas.get(position), position);
        } else if (getItemViewType(position) == ATTETION_ANCHOR) {
            AttentionHolder attentionHolder = (AttentionHolder) holder;
            attentionHolder.showData(mDatas.get(position), position);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.showData(mDatas.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty one comes from updateZan's
        // notifyItemChanged(position, bean) and only redraws the like icon and like list, so
        // listeners, text and images stay as bound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the recommend type is screened out, so the cast to MyViewHolder needs the
            // payload update to target an ordinary post row.
            if (getItemViewType(position) != RECOMMEND_USER) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.showViewData(mDatas.get(position), position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The user info list is tested first, so a bean carrying both lists counts as a recommend
        // row; beans with neither list fall through to the default type.
        if (mDatas.size() > 0) {
            if (mDatas.get(position).getUserInfoList() != null) {
                return RECOMMEND_USER;
            } else if (mDatas.get(position).getLiveBeanList() != null) {
                return ATTETION_ANCHOR;
            }
        }

        // The base adapter returns 0 here, which onCreateViewHolder treats as an ordinary post.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Turns a posted reply into a PCommentEntity, adds it to the row's inline comments, raises
     * comment_num by one and rebinds the row. A list holding three or more comments gets the new
     * one appended and the one at index 0 dropped, so three stays three. A list of two grows to
     * three.
     */
    public void updateItemComment(int position, Reply reply) {
        PullAllCircleListBean mPullAllCircleListBean = mDatas.get(position);
        PCommentEntity pCommentEntity = new PCommentEntity();
        pCommentEntity.setUid(reply.getUid());
        pCommentEntity.setTouid(reply.getTouid());
        pCommentEntity.setContent(reply.getContent());
        pCommentEntity.setAnonymous(reply.getAnonymous());
        pCommentEntity.setToanonymous(reply.getTo_anonymous());
        pCommentEntity.setNickname(reply.getNickname());
        pCommentEntity.setTonickname(reply.getTonickname());
        pCommentEntity.setTocid(reply.getTocid());
        pCommentEntity.setP_nick(reply.getP_nick());
        pCommentEntity.setTocid(reply.getTocid());
        pCommentEntity.setC_id(reply.getC_id());
        pCommentEntity.setP_id(reply.getP_id());
        pCommentEntity.setId(reply.getId());
        // A missing comment list is replaced by a new list that holds only this comment.
        if (mPullAllCircleListBean.getTcommentList() != null) {
            if (mPullAllCircleListBean.getTcommentList().size() > 2) {
                mPullAllCircleListBean.getTcommentList().add(pCommentEntity);
                mPullAllCircleListBean.getTcommentList().remove(0);
            } else {
                mPullAllCircleListBean.getTcommentList().add(pCommentEntity);
            }
        } else {
            List<PCommentEntity> commentEntities = new ArrayList<>();
            commentEntities.add(pCommentEntity);
            mPullAllCircleListBean.setTcommentList(commentEntities);
        }
        // comment_num must parse as an integer: "5" becomes "6", and a non-numeric value throws
        // NumberFormatException before the row is notified.
        mPullAllCircleListBean.setComment_num(String.valueOf(Integer.valueOf(mPullAllCircleListBean.getComment_num()) + 1));
        notifyItemChanged(position);
    }

    /**
     * Removes the row from all three parallel lists at the same index, so the flags stay aligned
     * with the rows that follow it.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        mguanzhu.remove(position);
        notifyItemRemoved(position);
        if (mDatas != null) {
            // Rows from the removed index to the end are rebound because each holder's listeners
            // captured its old position. For example, removing row 2 of 6 leaves 5 rows and
            // rebinds rows 2, 3 and 4.
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * 更新数据源
     *
     * @param data data
     */
    public void update(List<PullAllCircleListBean> data) {
        // A null argument keeps the current rows but still sends a full refresh.
        if (data != null) {
            mDatas = data;
            mGood.clear();
            mguanzhu.clear();
            // Both flag lists are cleared and rebuilt from the new rows, so their length and order
            // match mDatas again.
            for (int i = 0; i < mDatas.size(); i++) {
                mGood.add(mDatas.get(i).getIs_likebutton());
                mguanzhu.add(mDatas.get(i).getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新第一条
     *
     * @param pullAllCircleListBean pullAllCircleListBean
     */
    public void addFirstList(PullAllCircleListBean pullAllCircleListBean) {
        // Puts the bean at the top. If row 0 already holds a live list, only that list is replaced
        // and no row is added, which refreshes the attention strip in place. Otherwise the bean
        // and its two flags are inserted at index 0 together.
        if (pullAllCircleListBean != null) {
            if (mDatas.size() > 0) {
                if (mDatas.get(0).getLiveBeanList() != null) {
                    mDatas.get(0).setLiveBeanList(pullAllCircleListBean.getLiveBeanList());
                } else {
                    mDatas.add(0, pullAllCircleListBean);
                    mGood.add(0, pullAllCircleListBean.getIs_likebutton());
                    mguanzhu.add(0, pullAllCircleListBean.getIs_attention());
                }
            } else {
                mDatas.add(pullAllCircleListBean);
                mGood.add(pullAllCircleListBean.getIs_likebutton());
                mguanzhu.add(pullAllCircleListBean.getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 添加item（关注直播，推荐用户）
     *
     * @param pullAllCircleListBean pullAllCircleListBean
     */
    public void addItemData(PullAllCircleListBean pullAllCircleListBean) {
        // Keeps a single recommend strip near the top. Up to the first three rows, or fewer if the
        // list is shorter, are searched for a row that has a user info list, and the first one
        // found has its list replaced in place.
        if (pullAllCircleListBean != null) {
            int length;
            if (mDatas.size() > 2) {
                length = 3;
            } else {
                length = mDatas.size();
            }
            boolean isFind = false;
            boolean isTopAttentionAnchor = false;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // Only row 0 is tested for a live list, which marks that an attention strip
                    // heads the feed.
                    if (i == 0) {
                        if (mDatas.get(i).getLiveBeanList() != null) {
                            isTopAttentionAnchor = true;
                        }
                    }
                    if (mDatas.get(i).getUserInfoList() != null) {
                        mDatas.get(i).setUserInfoList(pullAllCircleListBean.getUserInfoList());
                        isFind = true;
                        break;
                    }
                }
                // When no strip exists yet, the new row goes in at index 1, or at index 2 when an
                // attention strip is first and there are at least two rows. So [attention, post,
                // post] inserts at 2, [post, post] inserts at 1, and [attention] alone appends at
                // 1.
                if (!isFind) {
                    int addposition = 1;
                    if (isTopAttentionAnchor) {
                        if (mDatas.size() > 1) {
                            addposition = 2;
                        }
                    }
                    mDatas.add(addposition, pullAllCircleListBean);
                    mGood.add(addposition, pullAllCircleListBean.getIs_likebutton());
                    mguanzhu.add(addposition, pullAllCircleListBean.getIs_attention());
                }
            } else {
                // With an empty list, the bean simply becomes the only row.
                mDatas.add(pullAllCircleListBean);
                mGood.add(pullAllCircleListBean.getIs_likebutton());
                mguanzhu.add(pullAllCircleListBean.getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据源
     *
     * @param datas datas
     */
    public void appendData(List<PullAllCircleListBean> datas) {
        if (datas != null) {
            // Paging append: flags are added only for the new items, in the same order, so the
            // three lists stay aligned.
            mDatas.addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                mGood.add(datas.get(i).getIs_likebutton());
                mguanzhu.add(datas.get(i).getIs_attention());
            }
        }
        // A full refresh is sent even when the argument is null.
        notifyDataSetChanged();
    }


    /**
     * Toggles the current user in the row's like list: an entry whose uid equals the user id is
     * removed, and otherwise a new entry with the user's avatar and id is put first. It changes
     * neither mGood nor p_lovesum, so callers set those before calling.
     */
    public void updateZan(int position) {
        List<ZanEntity> likeList = mDatas.get(position).getLikeList();
        if (likeList == null) {
            // A null like list is replaced by an empty one stored on the bean, so the add below
            // has somewhere to go.
            likeList = new ArrayList<>();
            mDatas.get(position).setLikeList(likeList);
        }
        ZanEntity tempZanEntity = null;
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
        // Passing the bean as the payload routes the redraw through the payload branch of
        // onBindViewHolder, and from there to showViewData rather than a full bind.
        notifyItemChanged(position, mDatas.get(position));
        // The listener is called directly here, so it must be set before any like is toggled.
        mOnItemClickLitener.notifyItemChangedDianzan(position, mDatas.get(position));
    }

    /**
     * Applies a like change reported from elsewhere. It finds the first row without a user info
     * list whose id equals the entity's p_id, sets that row's flag, moves p_lovesum by one and
     * then uses updateZan to toggle the user's entry. When no row matches, nothing changes and
     * nothing is notified.
     */
    public void updateItemZan(ZanEntity zanEntity) {
        // position keeps its initial 0 unless a row matches, and it is only used once a match has
        // set tempPullAllCircleListBean.
        int position = 0;
        PullAllCircleListBean tempPullAllCircleListBean = null;
        for (int i = 0; i < mDatas.size(); i++) {
            PullAllCircleListBean pullAllCircleListBean = mDatas.get(i);
            if (pullAllCircleListBean.getUserInfoList() == null) {
                if (pullAllCircleListBean.getId().equals(zanEntity.getP_id())) {
                    position = i;
                    tempPullAllCircleListBean = mDatas.get(position);
                    break;
                }
            }
        }
        if (tempPullAllCircleListBean != null) {
            // A reported "0" counts down, so p_lovesum "12" becomes "11". Any other value sets the
            // flag and the bean to "1" and counts up to "13". The count must parse after trimming.
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(position, "0");
                tempPullAllCircleListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempPullAllCircleListBean.getP_lovesum().trim()) - 1));
            } else {
                mGood.set(position, "1");
                tempPullAllCircleListBean.setIs_likebutton("1");
                tempPullAllCircleListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempPullAllCircleListBean.getP_lovesum().trim()) + 1));
            }
            // updateZan toggles the user's like-list entry by whether it is present, not by the
            // reported flag.
            updateZan(position);
        }
    }

    /**
     * item布局
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView me_name;
        TextView me_time;
        TextView ciecle_context;//内容
        TextView ciecle_context_all;//全文
        TextView circle_loction;//位置

        TextView tv_about;//点赞
        TextView iv_tiezi;//评论
        ImageView iv_chat;//对话
        ImageView me_photo;
        ImageView me_vip;
        ImageView iv_guanzhu;//关注
        ImageView iv_dianzan;//点赞
        ImageButton tv_showdialog;//分享
        TextView me_name_niming;//发帖时候选择了匿名
        private GridPhotoView gridPhotoView;
        private ImageView ivAuthType;
        private CommentListView commentListView;
        private ZanListView zanListView;
        private TextView me_id;
        /**
         * Nested photo grid, used when the thumbnail count is not 1, 2, 3 or 5. Its layout manager
         * is rebuilt on every bind, while its adapter is created once per holder.
         */
        private CircleRecyclerView mRecycleview;
        private GridLayoutManager layoutManager;
        private CircleFragmentPhotoAdapter adapter;
        private RelativeLayout rl_video;
        private ImageView iv_preview;
        private ImageView iv_play;
        private ImageView ivShare;
        private RelativeLayout rl_audio;
        private ImageView iv_voice;
        private TextView tv_tape_time;
        private LinearLayout ll_location;
        private ImageView img_vod_photo;
        private ImageView img_vod_asd;
        private RelativeLayout rl_vod;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up every child view once per holder, so that binding does no view lookups.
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
            rl_vod = (RelativeLayout) itemView.findViewById(R.id.rl_vod);
            img_vod_photo = (ImageView) itemView.findViewById(R.id.img_vod_photo);
            img_vod_asd = (ImageView) itemView.findViewById(R.id.img_vod_asd);
        }

        /**
         * Light redraw for payload binds. It sets the like icon from mGood and refreshes the like
         * list and count, and leaves listeners, text and media as they were bound.
         */
        public void showViewData(final PullAllCircleListBean data, final int position) {
            //点赞
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * 填充数据
         *
         * @param data data
         */
        public void showData(final PullAllCircleListBean data, final int position) {
            //填充数据
            itemView.setVisibility(View.VISIBLE);
            //头像
            Glide.with(mContext).load(data.getAvatar()).bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            // An avatar tap on a post with p_type "0" opens the author's live room when is_live is
            // "1" and the author's profile otherwise. Any other p_type sends the post id to
            // onitemOnclick instead.
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click handler puts its work between the trace enter and exit calls.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "ciecle_user_photo");
                    if (data.getP_type().equals("0")) {
                        MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                        if ("1".equals(data.getIs_live())) {
                            ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(data.getUid(), data.getNickname(), data.getCurrentRoomNum(), data.getAvatar(), data.getAvatar()));
                        } else {
                            ActivityJumper.JumpToOtherUser(mContext, data.getP_uid());
                        }
                    } else {
                        mOnItemClickLitener.onitemOnclick(data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //姓名
            me_name.setText(data.getNickname());
            //话题高亮：P_coordinate 为 "起始位置,长度"
            if (!data.getP_coordinate().equals("0")) {
                // p_coordinate is "start,length" and needs a comma-separated pair of integers,
                // since both parts are read and parsed. For example, "3,4" spans indices 3 to 6,
                // with the end index 7 exclusive.
                String[] range = data.getP_coordinate().split(",");
                if (!TextUtils.isEmpty(range[0]) && !TextUtils.isEmpty(range[1])) {
                    int totalLength = Integer.parseInt(range[0]) + Integer.parseInt(range[1]);
                    // The span is only applied when the text reaches start plus length, so setSpan
                    // never gets an end beyond the text; shorter text is shown plain.
                    if (data.getP_content().length() >= totalLength) {
                        SpannableString spanText = new SpannableString(data.getP_content());
                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                                //去掉下划线
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                if (mOnItemClickLitener != null) {
                                    mOnItemClickLitener.onTextCircle(data.getT_id());
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, Integer.parseInt(range[0]), Integer.parseInt(range[0]) + Integer.parseInt(range[1]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A transparent highlight stops the tapped span from being painted with
                        // the default selection background.
                        ciecle_context.setHighlightColor(Color.TRANSPARENT);
                        ciecle_context.setText(spanText);
                        // LinkMovementMethod is what lets the ClickableSpan receive taps; without
                        // it the topic would be coloured but inert.
                        ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        ciecle_context.setText(data.getP_content());
                    }
                } else {
                    ciecle_context.setText(data.getP_content());
                }
            } else {
                ciecle_context.setText(data.getP_content());
            }

            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);
            }
            // Text longer than 100 characters shows the full-text link. p_content is dereferenced
            // here, so it must be non-null.
            if (data.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }
            ciecle_context_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The full-text link, the comment count and the whole row share one routing:
                    // posts_type "2" opens the video page by vid, "3" opens the service detail by
                    // fid, and anything else goes to onChat with the post id.
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //时间
            me_time.setText(data.getP_addtime());
            //位置
            if (TextUtils.isEmpty(data.getP_position())) {
                // The label text is still set even though the whole location line is hidden when
                // no position is given.
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
                circle_loction.setText(data.getP_position());
            }
            //点赞
            tv_about.setText(data.getP_lovesum() + "次点赞");
            //评论
            iv_tiezi.setText(data.getComment_num() + "次评论");
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The like-list page opens by post id only when a listener is set, even though
                    // the listener itself is not called.
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_user_dianzan");
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "ciecle_user_commentCount");
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //当前信息类型  0 非匿名，其他显示匿名标识
            if (data.getP_type().equals("0")) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
            }

            //直播状态或vip标识
            if ("1".equals(data.getIs_live())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.icon_live_status_loading);
            } else {
                if ("1".equals(data.getIs_vip())) {
                    me_vip.setVisibility(View.VISIBLE);
                    me_vip.setBackgroundResource(R.drawable.is_vip_sel);
                } else if ("2".equals(data.getIs_vip())) {
                    me_vip.setVisibility(View.VISIBLE);
                    me_vip.setBackgroundResource(R.drawable.is_vip_nul);
                } else {
                    me_vip.setVisibility(View.GONE);
                }
            }

            //是否认证 1 个人认证， 2企业认证
            if (data.getAuthtype() != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }

            //关注
            if (!loginInfo.getUserId().equals(data.getP_uid()) && data.getP_type().equals("0")) {
                // A flag other than "0", "1" or "3" leaves the icon's visibility as the recycled
                // view had it.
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
                if (!data.getP_type().equals("0")) {
                    ivAuthType.setVisibility(View.GONE);
                    me_vip.setVisibility(View.GONE);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            //关注
            iv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "allPostAttentionOnClick");
                        iv_guanzhu.setVisibility(View.VISIBLE);
                        mOnItemClickLitener.onfollowAnchor(data.getP_uid());
                        // The follow request is always forwarded, but only a "0" flag is switched
                        // to "3" and redrawn as followed locally; a "3" is left as it is.
                        if (mguanzhu.get(position).equals("0")) {
                            mguanzhu.set(position, "3");
                            iv_guanzhu.setImageResource(R.drawable.ic_followed);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //分享
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        String photo;
                        // The share image is the first thumbnail, replaced by the video cover when
                        // a play URL exists, with a fixed default whenever the result is empty.
                        // p_thumbimg must be non-null here.
                        if (data.getP_thumbimg().size() != 0) {
                            photo = data.getP_thumbimg().get(0);
                        } else {
                            photo = "http://images.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            photo = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(photo)) {
                            photo = "http://images.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        // Named posts (p_type "0") are shared as type "2", and other posts pass
                        // their p_type through unchanged.
                        String tapy;
                        if (data.getP_type().equals("0")) {
                            tapy = "2";
                        } else {
                            tapy = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShare(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //分享
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        String photo;
                        // Same choice as the share icon, except that a different fixed image is
                        // used when there are no thumbnails.
                        if (data.getP_thumbimg().size() != 0) {
                            photo = data.getP_thumbimg().get(0);
                        } else {
                            photo = "http://files.example/style/pcfile/5938ecea2a3c5.png";
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            photo = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(photo)) {
                            photo = "http://images.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        String tapy;
                        if (data.getP_type().equals("0")) {
                            tapy = "2";
                        } else {
                            tapy = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //点赞
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // throttleFirst lets the first tap through and drops further taps for the next 50 ms,
            // which guards against double toggles. The handler flips mGood, the icon and
            // p_lovesum, toggles the user through updateZan and then reports to ondianzan.
            RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnItemClickLitener != null) {
                        // Example: flag "0" with p_lovesum "7" becomes "1" and "8" and plays the
                        // pop animation, and a second tap returns to "0" and "7". p_lovesum must
                        // parse as an integer after trimming.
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
                        // updateZan runs after the flag and count change, so the payload redraw in
                        // showViewData shows the new icon and total.
                        updateZan(position);
                        mOnItemClickLitener.ondianzan(tv_about, data.getId(), data.getP_uid());
                    }
                }
            });

            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "ciecle_user_pinglun");
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The like and comment widgets render straight from the bean's lists and counts, which
            // updateZan and updateItemComment change in place.
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(), position);
                    }
                }

                @Override
                public void onJumpToCommunityDetail() {
                    // Tapping the comment list's link to the full thread opens the community
                    // detail page by post id.
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });

            //视频
            if (TextUtils.isEmpty(data.getPlayurl())) {
                rl_video.setVisibility(View.GONE);
            } else {
                // With a play URL the block shows, and its cover loads into iv_preview, with the
                // horizontal placeholder used while loading and on error.
                rl_video.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getCoverurl())
                        .placeholder(R.drawable.movie_ic_horizontal)
                        .error(R.drawable.movie_ic_horizontal)
                        .into(iv_preview);
            }
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_video");
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            //点击语音
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getTapeTime())) {
                    //四舍五入 保留整数
                    int tapeTime = (int) Math.round(Double.parseDouble(data.getTapeTime()));
                    // The label rounds tapeTime, so "4.6" shows as 5s, while the click passes the
                    // truncated 4. A blank tapeTime leaves the label text from an earlier bind.
                    tv_tape_time.setText(tapeTime + "s");
                }
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Any clip animation started in another row is stopped first. The animated
                        // icon is then set, and its AnimationDrawable is started and kept in
                        // drawable.
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        // The cast requires icon_voice_play_big_white_loading to be an
                        // animation-list drawable.
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, (int) Float.parseFloat(data.getTapeTime()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            //视频、服务、普通帖子：一张、两张、三张、五张图
            if ((data.getP_thumbimg() != null && data.getP_thumbimg().size() == 1) || data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 3 || data.getP_thumbimg().size() == 5) {
                // Counts 1, 2, 3 and 5 show a single cover for videos (posts_type "2") and
                // services ("3") and use the GridPhotoView for other posts. Every other count,
                // including 0 and 4, falls to the nested grid below.
                if (data.getPosts_type().equals("2")) {
                    //视频
                    rl_vod.setVisibility(View.VISIBLE);
                    // The play badge img_vod_asd is shown for videos; services hide it, and both
                    // kinds open their own page from the cover.
                    img_vod_asd.setVisibility(View.VISIBLE);
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.GONE);
                    Glide.with(mContext).load(data.getP_thumbimg().get(0))
                            .placeholder(R.drawable.movie_ic_horizontal)
                            .error(R.drawable.movie_ic_horizontal)
                            .into(img_vod_photo);
                    rl_vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else if (data.getPosts_type().equals("3")) {
                    rl_vod.setVisibility(View.VISIBLE);
                    img_vod_asd.setVisibility(View.GONE);
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.GONE);
                    Glide.with(mContext).load(data.getP_thumbimg().get(0))
                            .placeholder(R.drawable.movie_ic_horizontal)
                            .error(R.drawable.movie_ic_horizontal)
                            .into(img_vod_photo);
                    rl_vod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    mRecycleview.setVisibility(View.GONE);
                    rl_vod.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.VISIBLE);
                    // The grid gets the thumbnails for display, the full images for the viewer and
                    // the bean's image status.
                    gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<String> photourl, int currentItem) {
                            MobclickAgent.onEvent(mContext, "ciecle_photo");
                            mOnItemClickLitener.onLagerPhoto(mContext, photourl, currentItem);
                        }
                    }, data.getImageStatus());
                }
            } else {
                rl_vod.setVisibility(View.GONE);
                gridPhotoView.setVisibility(View.GONE);
                mRecycleview.setVisibility(View.VISIBLE);
                // Column count: 2 for two or four images, 1 for one, 3 otherwise. Of the counts
                // that reach this branch, 4 gives a 2x2 grid and 0 or 6 and more give three
                // columns.
                if (data.getP_thumbimg().size() != 2 && data.getP_thumbimg().size() != 4) {
                    if (data.getP_thumbimg().size() != 1) {
                        layoutManager = new GridLayoutManager(mContext, 3);
                    } else {
                        layoutManager = new GridLayoutManager(mContext, 1);
                    }
                } else {
                    layoutManager = new GridLayoutManager(mContext, 2);
                }
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                mRecycleview.setLayoutManager(layoutManager);
                // The photo adapter is created on the holder's first bind here and refilled with
                // this post's images on every later bind.
                mRecycleview.setAdapter(adapter == null ? (adapter = new CircleFragmentPhotoAdapter(mContext)) : adapter);
                adapter.updata(data.getP_thumbimg(), data.getP_img());
                adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
                    @Override
                    public void onitemOnclick(Context context, List<String> photourl, int currentItem) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        mOnItemClickLitener.onLagerPhoto(context, photourl, currentItem);
                    }
                });
            }
        }
    }

    /**
     * Binds a recommended-user row as a horizontal list, with a background shown in its place when
     * the list is null or empty.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        private BetterRecyclerView recyclerView;
        private TextView tvRecommendMore;
        private RecommendAdapter recommendAdapter;
        private RelativeLayout relativeLayout;

        public RecommendHolder(View itemView) {
            super(itemView);
            tvRecommendMore = (TextView) itemView.findViewById(R.id.tv_recommendUser_more);
            recyclerView = (BetterRecyclerView) itemView.findViewById(R.id.recommend_recyclerView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_bg);
        }

        public void showData(final PullAllCircleListBean bean, final int position) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(recommendAdapter == null ? (recommendAdapter = new RecommendAdapter(mContext)) : recommendAdapter);
            recommendAdapter.updateItems(bean.getUserInfoList());
            // The empty-state background swaps with the list, so the row stays visible even with
            // no users to show.
            if (bean.getUserInfoList() == null || bean.getUserInfoList().size() == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int childPosition) {
                    // The user is read through mDatas and the captured position, so the row must
                    // still be at that index. An attention value of 1 flips to "0" and any other
                    // value to "1" before the user id is forwarded.
                    AnchorSummary anchorSummary = mDatas.get(position).getUserInfoList().get(childPosition);
                    if (anchorSummary.getIsAttention() == 1) {
                        anchorSummary.setIsAttention("0");
                    } else {
                        anchorSummary.setIsAttention("1");
                    }
                    recommendAdapter.updateItem(anchorSummary, childPosition);
                    mOnItemClickLitener.onfollowAnchor(anchorSummary.getId());
                }

                @Override
                public void onRemoveItem(int childPosition) {
                    // Removing a user edits the bean's list in place and shows the empty
                    // background once the last one is gone.
                    mDatas.get(position).getUserInfoList().remove(childPosition);
                    if (mDatas.get(position).getUserInfoList() == null || mDatas.get(position).getUserInfoList().size() == 0) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    recommendAdapter.updateItems(mDatas.get(position).getUserInfoList());
                }
            });
            tvRecommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "dynamic_recommend_more");
                    // With no users left, a toast is shown instead of opening the full
                    // recommendation page.
                    if (bean.getUserInfoList() == null || bean.getUserInfoList().size() <= 0) {
                        CustomToast.makeCustomText(mContext, "没有更多推荐用户了", Toast.LENGTH_LONG).show();
                    } else {
                        ActivityJumper.JumpToRecommendUser(mContext, bean.getUserInfoList());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Binds a row that shows the bean's live list as a horizontal strip with a total count and a
     * link to the full page.
     */
    public class AttentionHolder extends RecyclerView.ViewHolder {
        private TextView tvAttentionMore;
        private TextView tv_size;
        private RecyclerView recyclerView;
        private DynamicItemLiveAdapter anchorAdapter;

        public AttentionHolder(View itemView) {
            super(itemView);
            tvAttentionMore = (TextView) itemView.findViewById(R.id.tv_attention_more);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.attention_recyclerView);
        }

        public void showData(final PullAllCircleListBean bean, int position) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(anchorAdapter == null ? (anchorAdapter = new DynamicItemLiveAdapter(mContext)) : anchorAdapter);
            // At most nine entries are shown, while the count label shows the full size. For
            // example, 12 entries give "(12)" with nine cards, and the more link appears from nine
            // entries up.
            if (bean.getLiveBeanList().size() > 9) {
                anchorAdapter.updateItems(bean.getLiveBeanList().subList(0, 9));
            } else {
                anchorAdapter.updateItems(bean.getLiveBeanList());
            }
            tv_size.setText("(" + bean.getLiveBeanList().size() + ")");
            if (bean.getLiveBeanList().size() >= 9) {
                tvAttentionMore.setVisibility(View.VISIBLE);
            } else {
                tvAttentionMore.setVisibility(View.GONE);
            }
            tvAttentionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "attention_anchor_more");
                    ActivityJumper.JumpToAttentionAnchor(mContext);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Stops the last started voice animation and shows its frame at index 2 as the resting image.
     * Before any clip has been played, drawable is null and this does nothing.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }
}
