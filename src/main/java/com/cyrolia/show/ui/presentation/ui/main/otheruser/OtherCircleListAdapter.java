/*
 * Binds one user's activity feed to a RecyclerView that mixes several row kinds: a recent-visitors
 * header, live and replay cards, text/photo posts, video and voice comment posts, and a paging
 * footer. getItemViewType picks the row kind from the item's visitor list and its "type" string,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the item to that
 * holder's showData. upDate replaces the data and appDate appends to it; both also fill mGood, a
 * list of like flags kept at the same indexes as mDatas, and like toggles, removals and
 * updateItemZan change the two lists together. Payload binds redraw only the like icon and like
 * list, and every user action leaves through the OnItemClickLitener callbacks.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PCommentEntity;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.CommentListView;
import com.cyrolia.show.ui.presentation.ui.widget.GridPhotoView;
import com.cyrolia.show.ui.presentation.ui.widget.ZanListView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.View.CircleRecyclerView;
import com.cyrolia.show.ui.util.View.GoodView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * Describe: 个人主页-动态适配器
 */

public class OtherCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Offset added to a data index before notifying the RecyclerView. It is set only here, to 0,
     * so each notify call in this class uses the data index as the adapter position.
     */
    private int ADAPTER_HEADER_COUNT = 0;
    /*圈子 直播 点播*/
    private String mUid;
    /**
     * Row type ids passed between getItemViewType, onCreateViewHolder and onBindViewHolder. They
     * only need to be distinct. TYPE_CIRCLE_ITEM is also the fallback for a missing or unknown
     * type string.
     */
    private static final int TYPE_CIRCLE_ITEM = 3;
    private static final int TYPE_LIVE_ITEM = 1;
    private static final int TYPE_VOD_ITEM = 2;
    private static final int TYPE_FOOTER_ITEM = 4;
    private static final int TYPE_HEADER_ITEM = 5;
    private static final int TYPE_COMMENT_ITEM = 6;
    private static final int TYPE_VOICE_ITEM = 7;

    /**
     * Animation of the voice icon that was started last. A single field is shared by every post
     * row, so updateDrawable can stop the previous clip's animation before a new clip starts.
     */
    private AnimationDrawable drawable;
    /**
     * Feed items in display order. Because the header offset is 0, a data index equals its adapter
     * position, and the footer row, when present, sits one past the last item.
     */
    private List<DynamicListBean> mDatas = new LinkedList<>();
    /**
     * Like flag for each feed item, "1" for liked and "0" for not liked, at the same index as the
     * item in mDatas. upDate and appDate fill it, and removeData removes from both lists, so a
     * row's position can index either list.
     */
    private List<String> mGood = new ArrayList<>();
    /**
     * Set only through setNoMoreData. It switches the footer between the spinner and the "no more"
     * text, and while it is true, upDate and appDate change the lists without calling
     * notifyDataSetChanged.
     */
    private boolean isNoMoreData = false;
    private Context mContext;
    /**
     * Receives every row action (likes, comments, dialogs, media clicks, load-more). It is set
     * after construction through setOnItemClickLitener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Logged-in user read once in the constructor. Its user id finds the user's own entry in a
     * like list and decides whether owner-only buttons are shown.
     */
    private LoginInfo loginInfo;
    /**
     * A single popup shared by all rows. It is shown over the like icon only when a like is added,
     * not when one is removed.
     */
    private GoodView mGoodView;

    /**
     * Takes the profile's uid and reads the login info a single time, so a login change made after
     * construction does not reach this adapter's owner checks or like lists.
     */
    public OtherCircleListAdapter(Context context, String mUid) {
        this.mContext = context;
        this.mUid = mUid;
        this.loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Decides the row kind in this order: empty data, footer, visitor header, then the item's type
     * string. Order matters because the footer test must run before mDatas.get, since the footer
     * position is one past the last data index.
     */
    @Override
    public int getItemViewType(int position) {
        // With no data, rows default to the post type. onBindViewHolder hides such a row through
        // the parameterless showData.
        if (mDatas == null || mDatas.size() == 0) {
            return TYPE_CIRCLE_ITEM;
        } else if (position == getItemCount() - 1 && getItemCount() > 3) {
            // The footer is the last adapter position, and it exists only when getItemCount adds
            // one. Example: 5 items give a count of 6, so position 5 is the footer and positions 0
            // to 4 are data.
            return TYPE_FOOTER_ITEM;//尾布局
        } else if (mDatas.get(position).getmVisitList() != null) {
            // An item that carries a visitor list is the header, whatever its type string says.
            return TYPE_HEADER_ITEM;
        } else {
            // Type strings map as follows: "1" to live, "2" to replay, "3" to post, "5" to video
            // comment, "6" to voice. Null, "4" and any other value fall through to the post row.
            if (mDatas.get(position).getType() == null) {
                return TYPE_CIRCLE_ITEM;
            } else {
                if (mDatas.get(position).getType().equals("1")) {
                    return TYPE_LIVE_ITEM;
                } else if (mDatas.get(position).getType().equals("2")) {
                    return TYPE_VOD_ITEM;
                } else if (mDatas.get(position).getType().equals("3")) {
                    return TYPE_CIRCLE_ITEM;
                } else if (mDatas.get(position).getType().equals("5")) {
                    return TYPE_COMMENT_ITEM;
                } else if (mDatas.get(position).getType().equals("6")) {
                    return TYPE_VOICE_ITEM;
                }
            }
            return TYPE_CIRCLE_ITEM;
        }
    }



    /**
     * Partial bind. updateZan notifies with the bean as payload, so a like toggle lands here with
     * a non-empty payload list and redraws only the like icon and like list instead of reloading
     * images. An empty payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only post, video-comment and voice rows have a partial redraw. Header, live, replay
            // and footer rows receiving a payload are left unchanged.
            switch (getItemViewType(position)) {
                case TYPE_CIRCLE_ITEM:
                    //"说说"界面
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    myViewHolder.showViewData(mDatas.get(position), position);
                    break;
                case TYPE_COMMENT_ITEM:
                    //"评论视频"界面
                    CommentVodHolder commentVodHolder = (CommentVodHolder) holder;
                    commentVodHolder.showViewData(mDatas.get(position), position);
                    break;
                case TYPE_VOICE_ITEM:
                    //"语音聊天"界面
                    CommentVodHolder voiceHolder = (CommentVodHolder) holder;
                    voiceHolder.showViewData(mDatas.get(position), position);
            }
        }
    }

    /**
     * Builds one holder per row kind. The video-comment and voice rows share one layout and the
     * CommentVodHolder class; they are told apart only by the type argument that onBindViewHolder
     * passes to showData.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER_ITEM:
                //头部 最近访问
                holder = new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_item_recycler_head, parent, false));
                break;
            case TYPE_LIVE_ITEM:
                //最近 直播界面
                holder = new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_live_item, parent, false));
                break;
            case TYPE_VOD_ITEM:
                //最近 回看界面
                holder = new VodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_vod_item, parent, false));
                break;
            case TYPE_CIRCLE_ITEM:
                //"说说"界面
                holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item_otheruser, parent, false));
                break;
            case TYPE_FOOTER_ITEM:
                //加载更多
                holder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_otheruser_item, parent, false));
                break;
            case TYPE_COMMENT_ITEM:
                //"评论视频"界面
                holder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
            case TYPE_VOICE_ITEM:
                //"语音聊天"界面
                holder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
        }
        return holder;
    }


    /**
     * Full bind. It casts the holder to the class that onCreateViewHolder built for the same view
     * type, then hands it the item at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the data is empty, the row is hidden through MyViewHolder.showData() with no
        // arguments.
        if (mDatas.size() == 0) {
            MyViewHolder myViewHolder_0 = (MyViewHolder) holder;
            myViewHolder_0.showData();
        } else {
            switch (getItemViewType(position)) {
                case TYPE_HEADER_ITEM:
                    //头部 最近访问
                    HeadHolder headHolder = (HeadHolder) holder;
                    headHolder.showData(mDatas.get(position), position);
                    break;
                case TYPE_LIVE_ITEM:
                    //最近 直播界面
                    LiveHolder liveHolder = (LiveHolder) holder;
                    liveHolder.showData(mDatas.get(position), position);
                    break;
                case TYPE_VOD_ITEM:
                    //最近 回看界面
                    VodHolder vodHolder = (VodHolder) holder;
                    vodHolder.showData(mDatas.get(position), position);
                    break;
                case TYPE_CIRCLE_ITEM:
                    //"说说"界面
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    myViewHolder.showData(mDatas.get(position), position);
                    break;
                // Binding the footer is what asks the listener for the next page. Any rebind of
                // the footer, for example through updateFoot, asks again, and the current
                // isNoMoreData value picks spinner or end text.
                case TYPE_FOOTER_ITEM:
                    //"说说"分页界面
                    FooterHolder footerHolder = (FooterHolder) holder;
                    footerHolder.showData(isNoMoreData);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onLoadMore();
                    }
                    break;
                case TYPE_COMMENT_ITEM:
                    //"评论视频"界面
                    CommentVodHolder commentVodHolder = (CommentVodHolder) holder;
                    // Type 1 makes the row a video comment: it shows the play badge, and the
                    // picture opens the video. Type 2 below makes it a voice row: the badge is
                    // hidden and the picture opens a service detail page.
                    commentVodHolder.showData(mDatas.get(position), position, 1);
                    break;
                case TYPE_VOICE_ITEM:
                    //"语音聊天"界面
                    CommentVodHolder voiceHolder = (CommentVodHolder) holder;
                    voiceHolder.showData(mDatas.get(position), position, 2);
                    break;
                // Reached only for type ids that have no case above. It draws the row as a post.
                default:
                    MyViewHolder myViewHolder_default = (MyViewHolder) holder;
                    myViewHolder_default.showData(mDatas.get(position), position);
                    break;
            }
        }
    }

    /**
     * 更新点赞
     */
    private void updateZan(int position) {
        // Toggles the logged-in user in the item's like list. If an entry with the user's id
        // exists it is removed; otherwise a new entry with the user's avatar and id is inserted at
        // the front. Example: [A, B] becomes [U, A, B], and a second call turns it back into [A,
        // B]. A missing list is created and stored on the bean first.
        List<ZanEntity> likeList = mDatas.get(position).getLikeList();
        if (likeList == null) {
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
        // This flips list membership on its own, without reading mGood. Callers must therefore
        // change mGood and the like count in the same direction just before calling, so the icon,
        // the count and the list stay in step.
        if (tempZanEntity != null) {
            likeList.remove(tempZanEntity);
        } else {
            ZanEntity zanEntity = new ZanEntity();
            zanEntity.setAvatar(loginInfo.getAvatar());
            zanEntity.setUid(loginInfo.getUserId());
            likeList.add(0, zanEntity);
        }
        // Passes the bean as payload so onBindViewHolder takes the partial path and only the like
        // icon and like list are redrawn.
        notifyItemChanged(position + ADAPTER_HEADER_COUNT, mDatas.get(position));
    }

    /**
     * Applies a like state reported from elsewhere, matching the item by its id against the
     * entity's p_id. For is_likebutton "0" the flag becomes "0" and the count drops by one;
     * otherwise the flag and the bean become "1" and the count rises by one. Example: a count of "
     * 12 " is trimmed and becomes "13". A count that is not numeric throws NumberFormatException.
     * If no item matches, nothing changes.
     */
    public void updateItemZan(ZanEntity zanEntity) {
        // Stays 0 when no item matches. The null check on tempDynamicListBean below keeps that 0
        // from being used.
        int position = 0;
        DynamicListBean tempDynamicListBean = null;
        for (int i = 0; i < mDatas.size(); i++) {
            DynamicListBean dynamicListBean = mDatas.get(i);
            if (dynamicListBean != null && dynamicListBean.getId().equals(zanEntity.getP_id())) {
                position = i;
                tempDynamicListBean = mDatas.get(position);
                break;
            }
        }
        if (tempDynamicListBean != null) {
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(position, "0");
                tempDynamicListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempDynamicListBean.getP_lovesum().trim()) - 1));
            } else {
                mGood.set(position, "1");
                tempDynamicListBean.setIs_likebutton("1");
                tempDynamicListBean.setP_lovesum(String.valueOf(Integer.valueOf(tempDynamicListBean.getP_lovesum().trim()) + 1));
            }
            // Also adds or removes the user's entry in the like list and redraws the row through
            // the payload path.
            updateZan(position);
        }

    }

    /**
     * Removes from both lists so mGood stays aligned with mDatas. A full refresh follows because
     * every later position shifts down by one, and the footer may appear or vanish as the count
     * crosses three.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        notifyDataSetChanged();
    }


    /**
     * 更新评论列表
     */
    public void updateItemComment(int position, Reply reply) {
        // Turns a reply posted from elsewhere into a comment preview entry for the item at this
        // data index and raises the comment count by one. The preview stops growing once it passes
        // two entries: the new entry is appended and the oldest is dropped. Example: 3 entries
        // become 4, then 3 again; 2 entries become 3. A comment count that is not numeric throws
        // NumberFormatException.
        DynamicListBean dynamicListBean = mDatas.get(position);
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

        // A null preview list is replaced by a new list holding only the new entry.
        if (dynamicListBean.getTcommentList() != null) {
            if (dynamicListBean.getTcommentList().size() > 2) {
                dynamicListBean.getTcommentList().add(pCommentEntity);
                dynamicListBean.getTcommentList().remove(0);
            } else {
                dynamicListBean.getTcommentList().add(pCommentEntity);
            }
        } else {
            List<PCommentEntity> commentEntities = new ArrayList<>();
            commentEntities.add(pCommentEntity);
            dynamicListBean.setTcommentList(commentEntities);
        }
        dynamicListBean.setComment_num(String.valueOf(Integer.valueOf(dynamicListBean.getComment_num()) + 1));
        // Notified without a payload, so the whole row is rebound and the comment list and counts
        // are redrawn.
        notifyItemChanged(position + ADAPTER_HEADER_COUNT);
    }


    /**
     * 第一次获取数据源 列表刷新
     */
    public void upDate(List<DynamicListBean> dynamicList) {
        // Replaces all data. A null list is ignored, so the old rows remain. Each item's like flag
        // is copied into mGood, and an empty or null flag is stored as "0", which keeps the two
        // lists the same length.
        if (dynamicList != null) {
            mDatas.clear();
            mGood.clear();
            mDatas.addAll(dynamicList);
            for (int i = 0; i < dynamicList.size(); i++) {
                if (!TextUtils.isEmpty(dynamicList.get(i).getIs_likebutton())) {
                    mGood.add(dynamicList.get(i).getIs_likebutton());
                } else {
                    mGood.add("0");
                }
            }
            // While isNoMoreData is true, the lists are updated but the view is not notified. The
            // order in which the caller invokes setNoMoreData and upDate therefore decides whether
            // the new rows appear right away.
            if (!isNoMoreData) {
                notifyDataSetChanged();
            }
        }

    }

    /**
     * 追加数据 列表刷新
     */

    public void appDate(List<DynamicListBean> dynamicList) {
        // Appends a page after the existing items, extending mGood with the same defaulting rule
        // as upDate, so existing indexes stay valid. A null page is ignored.
        if (dynamicList != null) {
            mDatas.addAll(dynamicList);
            for (int i = 0; i < dynamicList.size(); i++) {
                if (!TextUtils.isEmpty(dynamicList.get(i).getIs_likebutton())) {
                    mGood.add(dynamicList.get(i).getIs_likebutton());
                } else {
                    mGood.add("0");
                }
            }
            // Same rule as in upDate: no redraw while isNoMoreData is true.
            if (!isNoMoreData) {
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Only stores the flag. The footer text changes the next time the footer is bound.
     */
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Adds one footer row only when there are more than three items. Examples: 0 items give 0, 3
     * give 3, and 4 give 5, with the footer at position 4. getItemViewType relies on the same
     * threshold to place the footer.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() == 0 ? 0 : mDatas.size() > 3 ? mDatas.size() + 1 : mDatas.size();
    }

    /**
     * Rebinds the row at mDatas.size(), which is the footer position when there are more than
     * three items. Rebinding it refreshes the footer text and also triggers onLoadMore again.
     */
    public void updateFoot() {
        if (mDatas != null && mDatas.size() > 0) {
            notifyItemChanged(mDatas.size());
        }
    }


    /**
     * 头部最近访问
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        /**
         * Custom view that draws the visitor avatars and reports which cell was tapped.
         */
        GuestHeader header;
        private RelativeLayout rl_bg_none;
        private View view_hide_bg, view_nothing_bg;

        public HeadHolder(View itemView) {
            super(itemView);
            header = (GuestHeader) itemView.findViewById(R.id.guest_header);
            rl_bg_none = (RelativeLayout) itemView.findViewById(R.id.rl_bg_none);
            view_hide_bg = itemView.findViewById(R.id.view_hide_bg);
            view_nothing_bg = itemView.findViewById(R.id.view_nothing_bg);
        }

        /**
         * Draws the visitor header. getHideen 2 shows view_nothing_bg, 1 shows view_hide_bg, and
         * any other value hides the whole rl_bg_none block. With no visitors the GuestHeader is
         * hidden and only that background logic runs. With visitors the header is filled, wired
         * for clicks and shown, and the same background logic runs after it.
         */
        private void showData(final DynamicListBean data, final int position) {
            if (data.getmVisitList().size() == 0) {
                header.setVisibility(View.GONE);
                rl_bg_none.setVisibility(View.VISIBLE);
                if (data.getHideen() == 2) {
                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);
                } else if (data.getHideen() == 1) {
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {
                    rl_bg_none.setVisibility(View.GONE);
                }
            } else {
                header.setData(data.getmVisitList());
                header.setOnHeaderClickListener(new GuestHeader.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(int position) {
                        // Inside this listener, position is the tapped cell, not the row. A cell
                        // index equal to the visitor count, with at least 10 visitors, is the
                        // extra "more" cell: with 10 visitors, index 10 opens the full visitor
                        // screen for mUid. Any other index opens that visitor's profile.
                        if (position >= 10 && position == data.getmVisitList().size()) {///点击查看更多
                            if (mUid != null)
                                mContext.startActivity(OtherVisitActivity.createIntent(mContext, mUid));
                        } else {
                            MobclickAgent.onEvent(mContext, "user_page_zanlist");//用户页 -点击头像
                            ActivityJumper.JumpToOtherUser(mContext, data.getmVisitList().get(position).getUid());
                        }
                    }
                });
                header.setVisibility(View.VISIBLE);
                rl_bg_none.setVisibility(View.VISIBLE);
                if (data.getHideen() == 2) {
                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);
                } else if (data.getHideen() == 1) {
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {
                    rl_bg_none.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Footer row that shows the load state. Loading itself is requested from onBindViewHolder, not
     * from here.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        private TextView tv_footer;
        private ProgressBar progressbar_footer;

        public FooterHolder(View itemView) {
            super(itemView);
            tv_footer = (TextView) itemView.findViewById(R.id.tv_footer);
            progressbar_footer = (ProgressBar) itemView.findViewById(R.id.progressbar_footer);
        }

        /**
         * With no more data, the spinner is hidden and the end text is shown; otherwise the
         * spinner and the "load more" text are shown.
         */
        public void showData(boolean isNoMoreData) {
            if (isNoMoreData) {
                progressbar_footer.setVisibility(View.GONE);
                tv_footer.setText("没有更多了~");
            } else {
                progressbar_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("加载更多");
            }
        }
    }

    /**
     * Card for a live or replay broadcast item: author avatar and name, title, poster, badge,
     * viewer count and an owner-only settings button.
     */
    class LiveHolder extends RecyclerView.ViewHolder {
        private ImageView me_photo, me_vip;
        private TextView me_name, me_live_type, ciecle_context, tv_viewers;
        private ImageView ivAuthType, img_asd, live_photo;
        private ImageView tv_showdialog;

        public LiveHolder(View itemView) {
            super(itemView);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_live_type = (TextView) itemView.findViewById(R.id.me_live_type);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);//直播标题
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);

            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            live_photo = (ImageView) itemView.findViewById(R.id.live_photo);
            img_asd = (ImageView) itemView.findViewById(R.id.img_asd);
            tv_viewers = (TextView) itemView.findViewById(R.id.tv_viewers);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);

        }

        /**
         * Fills the live card from the bean. The avatar is cropped to a circle, with the default
         * head image while loading and on failure. Tapping the badge passes the whole bean to
         * onLiveClick.
         */
        public void showData(final DynamicListBean data, final int position) {

            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            me_name.setText(data.getNickname());

            // Status "playback" gets the replay badge; any other status, including null, gets the
            // live badge.
            if ("playback".equals(data.getStatus())) {
                img_asd.setBackground(img_asd.getResources().getDrawable(R.drawable.img_playback_item));
            } else {
                img_asd.setBackground((img_asd.getResources().getDrawable(R.drawable.img_living_item)));
            }

            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_live_type.setText(data.getP_addtime());
            }
            ciecle_context.setText(data.getTitle());

            // is_vip "1" and "2" show the badge with different backgrounds; any other value hides
            // it.
            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }
            // The settings button appears only when the logged-in user owns the profile being
            // shown (login id equals mUid). It then reports the item's dynamic id and row
            // position.
            if (!loginInfo.getUserId().equals(mUid)) {
                tv_showdialog.setVisibility(View.GONE);
            } else {
                tv_showdialog.setVisibility(View.VISIBLE);
                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });
            }

            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getPoster())).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(live_photo);

            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onLiveClick(data);
                }
            });

            // Authtype "1" shows the personal verification icon, "2" the enterprise icon, and any
            // other value hides the icon.
            if (data != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if (data.getAuthtype().equals("2")) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }
            // Appends "人在看" to the viewer count and skips this when the count is empty.
            if (!TextUtils.isEmpty(data.getWatchsum())) {
                tv_viewers.setText(new StringBuilder(data.getWatchsum()).append("人在看").toString());
            }

        }
    }

    /**
     * Card for a replay video item, with a nested list that previews comments.
     */
    class VodHolder extends RecyclerView.ViewHolder {
        private final CommentAdapter commentAdapter;
        private RecyclerView recycler_comment;
        private ImageView img_asd, ivAuthType, me_photo, me_vip;
        private TextView me_name, me_time, ciecle_context, tv_about, iv_tiezi;
        private SimpleDraweeView vod_photo;
        private ImageView tv_showdialog;

        public VodHolder(View itemView) {
            super(itemView);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);//回看标题
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);

            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            vod_photo = (SimpleDraweeView) itemView.findViewById(R.id.vod_photo);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            img_asd = (ImageView) itemView.findViewById(R.id.img_asd);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            recycler_comment = (RecyclerView) itemView.findViewById(R.id.recycler_comment);
            me_time = (TextView) itemView.findViewById(R.id.me_time);

            // The nested comment adapter and its vertical layout manager are created once per
            // holder and reused on every bind. Only the data passed to upData changes.
            commentAdapter = new CommentAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_comment.setLayoutManager(linearLayoutManager);
            recycler_comment.setAdapter(commentAdapter);
        }

        /**
         * Fills the replay card. The badge and the cover both call onVodClick with the item's vid
         * and sid.
         */
        public void showData(final DynamicListBean data, final int position) {

            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            ciecle_context.setText(data.getVdtitle());
            me_name.setText(data.getNickname());

            if (data != null) {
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

            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }
            // Same owner rule as the live card: the settings button is visible only on the
            // logged-in user's own profile.
            if (!loginInfo.getUserId().equals(mUid)) {
                tv_showdialog.setVisibility(View.GONE);
            } else {
                tv_showdialog.setVisibility(View.VISIBLE);
                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_time.setText(data.getP_addtime());
            }
            vod_photo.setImageURI(SourceFactory.wrapPathToUri(data.getVdimg()));

            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });

            vod_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });
            // Formats the play count. At 10000 or more it is divided by 10000 and rounded half-up
            // to one decimal with the "万" suffix: 12345 gives 1.2345, then "1.2万次播放", and 15000
            // gives "1.5万次播放". Below that the raw string is used, so 9999 gives "9999次播放". A value
            // that is not a number makes parseLong throw.
            if (!TextUtils.isEmpty(data.getWatchsum())) {
                long watchsum = Long.parseLong(data.getWatchsum());
                if (watchsum >= 10000) {
                    double sum = (double) watchsum / 10000;
                    double rounded = new BigDecimal(sum).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_about.setText(new StringBuilder(String.valueOf(rounded)).append("万次播放").toString());
                } else {
                    tv_about.setText(new StringBuilder(data.getWatchsum()).append("次播放").toString());
                }
            }
            if (!TextUtils.isEmpty(data.getCommentsum())) {
                iv_tiezi.setText(new StringBuilder(data.getCommentsum()).append("次评论").toString());
            }

            //评论适配器
            if (data.getTcommentInfo() != null && data.getTcommentInfo().size() > 0) {
                recycler_comment.setVisibility(View.VISIBLE);
                commentAdapter.upData(data.getTcommentInfo(), data.getNickname());
            } else {
                recycler_comment.setVisibility(View.GONE);
            }

        }
    }

    //评论点播和直播
    private class CommentVodHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for both comment-on-video rows and voice rows. The fields that the two share with
         * post rows are bound the same way.
         */
        private TextView tv_about;
        private TextView iv_tiezi;
        private ImageView img_vod_photo;
        private ImageView img_vod_asd;
        private ImageView me_photo;
        //头像
        private TextView me_name;//用户名字
        private TextView me_time;//发表时间
        private TextView ciecle_context, ciecle_context_all;//文本内容
        private TextView circle_loction;//坐标
        private ImageView iv_dianzan;//点赞
        private ImageView iv_chat;//评论
        private TextView me_name_niming;
        private ImageView me_vip;
        private ImageView iv_guanzhu;
        private ImageView tv_showdialog;
        private LinearLayout ll_location;
        private ImageView ivAuthType;
        private ZanListView zanListView;
        private CommentListView commentListView;

        public CommentVodHolder(View itemView) {
            super(itemView);
            img_vod_photo = (ImageView) itemView.findViewById(R.id.img_vod_photo);
            img_vod_asd = (ImageView) itemView.findViewById(R.id.img_vod_asd);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            //头像
            me_name = (TextView) itemView.findViewById(R.id.me_name);//用户名字
            me_time = (TextView) itemView.findViewById(R.id.me_time);//发表时间
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);//文本内容
            ciecle_context_all = (TextView) itemView.findViewById(R.id.ciecle_context_all);//文本内容
            circle_loction = (TextView) itemView.findViewById(R.id.circle_loction);//坐标
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);//点赞
            iv_chat = (ImageView) itemView.findViewById(R.id.iv_chat);//聊天
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);//右上角已关注
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);//右上角dilog
            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
        }

        /**
         * Partial redraw used by the payload bind. It sets the like icon from mGood at this
         * position and refreshes the like list. A flag other than "0" or "1" leaves the icon as it
         * was.
         */
        public void showViewData(final DynamicListBean data, final int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            //点赞列表view
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind. The avatar loads only when present, the like and comment lists come from the
         * bean, and type (1 for video, 2 for voice) picks the badge and the picture's click
         * target. Each listener captures this bind's data and position.
         */
        public void showData(final DynamicListBean data, final int position, int type) {
            itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onitemOnclick(data.getP_uid(), data.getP_type());
                }
            });

            //点赞列表view
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());

            //评论列表
            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            // Reply taps go to onClickReply with the item id and row position. The "see all"
            // action opens the community detail page for the item id.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(), position);
                    }
                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });

            iv_guanzhu.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }

            // Empty content hides the text view. Content longer than 100 characters also shows the
            // ciecle_context_all label: for example, 101 characters show it and 100 do not.
            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setText(data.getP_content());
                ciecle_context.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getP_content()) && data.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }


            me_time.setText(data.getP_addtime());//发表时间

            // An empty position hides the whole location row. The placeholder text is still
            // written into it.
            if (TextUtils.isEmpty(data.getP_position())) {
                circle_loction.setText("火星");//坐标
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());//坐标
                ll_location.setVisibility(View.VISIBLE);
            }

            // The like and comment counts are shown as the raw strings followed by a suffix.
            // Tapping the like count opens the list of likers, and tapping the comment count calls
            // onChat.
            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");

            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                }
            });

            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });

            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }

            if (data != null) {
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

            // Any p_type other than "0", null included, shows the me_name_niming label and hides
            // the VIP and verification badges set above. This block must stay after those blocks,
            // or the badges would come back.
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });
            // The more-actions button is always visible here. It calls onShowdialog with a share
            // picture and a mapped type, and nothing is sent when p_type is null.
            tv_showdialog.setVisibility(View.VISIBLE);
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        String photo;
                        // Share picture: the first thumbnail, or a fixed fallback image if there
                        // are none. A non-empty play URL replaces it with the cover URL, and an
                        // empty result falls back to a second fixed image.
                        if (data.getP_thumbimg() == null || data.getP_thumbimg().size() == 0) {
                            photo = "http://cyrolia.ufile.selvalio.com.cn/style/pcfile/5938ecea2a3c5.png";
                        } else {
                            photo = data.getP_thumbimg().get(0);
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            photo = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(photo)) {
                            photo = "http://img.funtownlife.com/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        // p_type "0" is sent as "2", and other values are sent unchanged. Type "5"
                        // items send "no" in place of their weight.
                        if (data.getP_type() != null) {
                            String tapy;
                            if (("0").equals(data.getP_type())) {
                                tapy = "2";
                            } else {
                                tapy = data.getP_type();
                            }
                            if (data.getType().equals("5")) {//别人评论说说视频 或者别人评论说说语音
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy, data.getDynamicid(), "no");
                            } else {
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy, data.getDynamicid(), data.getWeight());
                            }
                        }
                    }
                }
            });


            // Sets the like icon from the shared flag list so that recycled views do not keep
            // another row's state.
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            // throttleFirst drops any further taps within 50 ms of the first, so a double tap
            // toggles only once. A tap flips mGood and the icon, changes the like count by one
            // (for example "7" becomes "8", and back to "7" on unlike), and shows the popup only
            // when liking. updateZan then toggles the user's entry and redraws, and finally the
            // count view, item id and author uid are handed to ondianzan.
            RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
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

            // Shows the first thumbnail, centre-cropped, with the horizontal movie placeholder
            // while loading and on error.
            if (data != null) {
                if (data.getP_thumbimg() != null && data.getP_thumbimg().size() > 0) {
                    Glide.with(mContext).load(data.getP_thumbimg().get(0)).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).centerCrop().into(img_vod_photo);
                }
            }
            // Video rows show the play badge, and the picture opens the video by vid. Voice rows
            // hide the badge, and the picture opens a service detail page by fid.
            if (type == 1) {
                img_vod_asd.setVisibility(View.VISIBLE);
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    }
                });
            } else if (type == 2) {
                img_vod_asd.setVisibility(View.GONE);
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    }
                });
            }
            // The comment icon reports the item id, the author uid and the row position, so the
            // reply can later be added with updateItemComment.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                }
            });
        }

        /**
         * Hides the whole row. onBindViewHolder calls the MyViewHolder version of this for the
         * empty-data case.
         */
        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Describe: 个人主页-说说适配器
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for text, photo, video and voice posts. It owns a reusable photo-grid adapter and
         * its layout manager.
         */
        private SimpleDraweeView iv_preview;
        private ImageView iv_voice;
        private ImageView me_photo;
        private TextView me_name;
        private TextView me_time;
        private TextView ciecle_context, ciecle_context_all;
        private TextView circle_loction;
        private ImageView iv_dianzan, iv_chat;
        private ImageView me_vip;
        private CircleRecyclerView mRecycleview;
        private GridPhotoView gridPhotoView;
        private ImageView iv_guanzhu;
        private TextView me_name_niming;
        private RelativeLayout rl_video;
        private TextView iv_tiezi;
        private TextView tv_about;
        private ImageView tv_showdialog;
        private CircleFragmentPhotoAdapter adapter;
        private GridLayoutManager layoutManager;
        private LinearLayout ll_location;
        private ImageView image_zhiding;
        private RelativeLayout rl_audio;
        private ZanListView zanListView;
        private CommentListView commentListView;

        private TextView tv_tape_time;
        private ImageView ivAuthType;
        private ImageView me_sex;


        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up every child view once, when the holder is created, so binds only set values.
         */
        private void findView(View itemView) {
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_time = (TextView) itemView.findViewById(R.id.me_time);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            ciecle_context_all = (TextView) itemView.findViewById(R.id.ciecle_context_all);
            circle_loction = (TextView) itemView.findViewById(R.id.circle_loction);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            iv_chat = (ImageView) itemView.findViewById(R.id.iv_chat);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            mRecycleview = (CircleRecyclerView) itemView.findViewById(R.id.circle_recycler);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            iv_preview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview);
            rl_audio = (RelativeLayout) itemView.findViewById(R.id.rl_audio);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_tape_time = (TextView) itemView.findViewById(R.id.tv_tape_time);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            gridPhotoView = (GridPhotoView) itemView.findViewById(R.id.circle_gridPhotoView);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            image_zhiding = (ImageView) itemView.findViewById(R.id.image_zhiding);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
        }

        /**
         * Partial redraw for the payload path: only the like icon from mGood and the like list are
         * refreshed, and images and text are left as they are.
         */
        public void showViewData(final DynamicListBean data, final int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            //点赞列表view
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind of a post row: author, pinned mark, rich text with a tappable topic range,
         * location, counts, badges, more-actions dialog, like toggle, photos, video and voice.
         * Every listener captures this bind's data and position.
         */
        public void showData(final DynamicListBean data, final int position) {
            itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onitemOnclick(data.getP_uid(), data.getP_type());
                }
            });

            //点赞列表view
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());

            //评论列表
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
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });

            // Weight "1" shows the pinned icon; any other value hides it.
            if ("1".equals(data.getWeight())) {
                image_zhiding.setVisibility(View.VISIBLE);
            } else {
                image_zhiding.setVisibility(View.GONE);
            }
            iv_guanzhu.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }

            // p_coordinate holds "start,length" of a tappable span in the content. "0" or empty
            // means plain text. Example: "3,4" with content of at least 7 characters makes
            // characters 3 to 6 tappable and calls onTextCircle with the item's t_id.
            if ("0".equals(data.getP_coordinate()) || TextUtils.isEmpty(data.getP_coordinate())) {
                ciecle_context.setText(data.getP_content());
            } else {
                String[] range = data.getP_coordinate().split(",");
                // Falls back to plain text when either part is empty or the span would run past
                // the end of the content. Parts that are not numbers make parseInt throw.
                if (TextUtils.isEmpty(range[0]) || TextUtils.isEmpty(range[1]) || data.getP_content().length() < (Integer.parseInt(range[0]) + Integer.parseInt(range[1]))) {
                    ciecle_context.setText(data.getP_content());
                } else {

                    SpannableString spanText = new SpannableString(data.getP_content());
                    spanText.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //设置文件颜色
                            ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                            //设置下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onTextCircle(data.getT_id());
                            }
                        }
                    }, Integer.parseInt(range[0]), Integer.parseInt(range[0]) + Integer.parseInt(range[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置高亮背景色透明,处理点击后文件出现灰色背景
                    ciecle_context.setHighlightColor(Color.TRANSPARENT);
                    //显示文本
                    ciecle_context.setText(spanText);
                    //必须设置此行代码,否则上面的点击事件无效
                    ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                }


            }


            // Visibility is decided after the text is set, so an empty content hides the view even
            // though setText ran above.
            if (TextUtils.isEmpty(data.getP_content()))
                ciecle_context.setVisibility(View.GONE);
            else
                ciecle_context.setVisibility(View.VISIBLE);

            // Content over 100 characters shows the ciecle_context_all label, the same threshold
            // the comment rows use.
            if (!TextUtils.isEmpty(data.getP_content()) && data.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }

            me_time.setText(data.getP_addtime());

            if (TextUtils.isEmpty(data.getP_position())) {
                circle_loction.setText("火星");//坐标
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());//坐标
                ll_location.setVisibility(View.VISIBLE);
            }

            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");

            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                }
            });

            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });

            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }


            if (data != null) {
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


            // Any p_type other than "0" shows the me_name_niming label and hides the VIP and
            // verification badges. It must run after those badges are set.
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);

                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });
            // Same share-picture choice as the comment rows, except that both fallbacks use the
            // same fixed image and the item's weight is always sent.
            tv_showdialog.setVisibility(View.VISIBLE);
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        String photo;
                        if (data.getP_thumbimg() == null || data.getP_thumbimg().size() == 0) {
                            photo = "http://img.funtownlife.com/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        } else {
                            photo = data.getP_thumbimg().get(0);
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            photo = data.getCoverurl();
                        }

                        if (TextUtils.isEmpty(photo)) {
                            photo = "http://img.funtownlife.com/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }

                        if (data.getP_type() != null) {
                            String tapy;
                            if (("0").equals(data.getP_type())) {
                                tapy = "2";
                            } else {
                                tapy = data.getP_type();
                            }
                            mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), photo, tapy, data.getDynamicid(), data.getWeight());
                        }
                    }
                }
            });


            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }


            // Same like toggle as the comment rows: 50 ms throttle, flip of mGood and the icon, a
            // change of one in the like count, a popup only on like, updateZan, then ondianzan.
            RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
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
                        // Qualified with MyViewHolder.this so that the count view passed on is
                        // this holder's own view.
                        mOnItemClickLitener.ondianzan(MyViewHolder.this.tv_about, data.getId(), data.getP_uid());
                    }

                }
            });


            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                }
            });

            // Thumbnail counts of 1, 2, 3 and 5 use GridPhotoView. Any other count uses the
            // recycler grid with 2 columns for 4 thumbnails and 3 for the rest. Example: 6
            // thumbnails give a 3-column grid with two rows. A null thumbnail list leaves both
            // views untouched.
            if (data != null && data.getP_thumbimg() != null) {
                if (data.getP_thumbimg().size() == 1 || data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 3 || data.getP_thumbimg().size() == 5) {
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.VISIBLE);
                    // Both the thumbnail and full-size lists are passed together with the image
                    // status. Inside the callback, position is the tapped photo index, not the
                    // row.
                    gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<String> imgsList, int position) {
                            mOnItemClickLitener.onLagerPhoto(mContext, imgsList, position);
                        }
                    }, data.getImageStatus());
                } else {
                    gridPhotoView.setVisibility(View.GONE);
                    mRecycleview.setVisibility(View.VISIBLE);
                    if (data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 4) {
                        layoutManager = new GridLayoutManager(mContext, 2);
                    } else if (data.getP_thumbimg().size() == 1) {
                        layoutManager = new GridLayoutManager(mContext, 1);
                    } else {
                        layoutManager = new GridLayoutManager(mContext, 3);
                    }
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    mRecycleview.setLayoutManager(layoutManager);
                    // The photo adapter is created the first time a grid is needed and then reused
                    // by this holder, while the layout manager is replaced on every bind to set
                    // the column count.
                    mRecycleview.setAdapter(adapter == null ? adapter = new CircleFragmentPhotoAdapter(mContext) : adapter);
                    adapter.updata(data.getP_thumbimg(), data.getP_img());
                    adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
                        @Override
                        public void onitemOnclick(Context context, List<String> imgUrls, int position) {
                            mOnItemClickLitener.onLagerPhoto(context, imgUrls, position);
                        }
                    });
                }
            }

            // The video block is shown only when there is a play URL. An empty cover clears the
            // preview.
            if (TextUtils.isEmpty(data.getPlayurl())) {
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getCoverurl())) {
                    iv_preview.setImageURI(SourceFactory.wrapPathToUri(data.getCoverurl()));
                } else {
                    iv_preview.setImageURI((Uri) null);
                }
            }

            // The video click listener is set even when the block is hidden. It passes the play
            // URL and the cover URL.
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }
                }
            });


            // The voice block shows only when a tape URL exists. Its length is shown as the tape
            // time followed by "s".
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                //语音时长
                tv_tape_time.setText(data.getTapeTime() + "s");

                // Stops any other clip's animation first, then starts the loading animation on
                // this icon and stores it in the shared field. The tape URL, the icon, the time
                // view and the parsed length are passed to the listener. A tape time that is not
                // numeric makes parseInt throw.
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, Integer.parseInt(data.getTapeTime()));
                    }
                });
            }
        }


        /**
         * Hides the row. Used by onBindViewHolder when there is no data.
         */
        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }


    /**
     * Stops the shared voice animation and leaves its frame 2 showing. It does nothing until a
     * voice clip has been started once, and it can also be called from outside the adapter.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * Callbacks for every row action. The positions passed are adapter positions, which equal data
     * indexes here, so the receiver can pass them back to updateItemComment or removeData.
     */
    public interface OnItemClickLitener {
        /**
         * The type argument is "2" for p_type "0" and otherwise p_type itself. For type "5"
         * comment items, weight is "no".
         */
        void onShowdialog(String uid, String id, int position, String content, String photo, String type, String dynamicId, String weight);

        void onfollowAnchor(String uid);

        void onVodClick(String vid, String sid);

        /**
         * Called every time the footer row is bound, so the receiver has to handle repeated
         * requests.
         */
        void onLoadMore();

        /**
         * Called after the like state and count have already changed locally. The view passed is
         * the row's like-count text.
         */
        void ondianzan(View view, String id, String p_uid);

        void onLiveClick(DynamicListBean data);

        void onTextCircle(String t_id);

        void onComment(String id, String uid, int position);

        void onitemOnclick(String uid, String p_type);

        void onChat(String id);

        void onShowLiveAndVodSettingDialog(String id, int position);

        void onLagerPhoto(Context context, List<String> imgUrls, int position);

        void onClickVideoView(String url, String pic);

        /**
         * The position is the row the reply belongs to, matching what updateItemComment expects.
         */
        void onClickReply(Reply reply, String id, int postion);


        /**
         * tapeTime is the clip length parsed from the item's tape time string. The icon and time
         * view are handed over so that playback can update them.
         */
        void onIteMediamClick(String url, ImageView voiceIcon, TextView tapeTimeView, int tapeTime);
    }
}
