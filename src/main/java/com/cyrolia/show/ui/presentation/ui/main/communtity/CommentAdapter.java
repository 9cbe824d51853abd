/*
 * Shows a list of CommentEntity items in a RecyclerView, one item_detail_list row per comment,
 * with its avatar, name, time, text, an optional first image, a VIP badge and its replies.
 * onBindViewHolder fills a CommentHolder, whose views ButterKnife binds in its constructor. It
 * also rebuilds the reply area as one EmojiTextView per Reply, in which both nicknames and the
 * rest of the line are separate tap targets. Taps that start a reply or open the comment menu go
 * to the OnItemClickListener given to setOnItemClickListener, and are dropped while it is null.
 * Taps on avatars and nicknames open a user's page unless that user is marked anonymous.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.emoji.EmojiTextView;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.OnItemClick;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class CommentAdapter extends BaseRecyclerAdapter<CommentEntity> {
    private Context mContext;
    /**
     * Width available to a row: the device width from DvAppUtil minus dp2px(20), computed once in
     * the constructor; the reply image box is sized from it.
     */
    private int screenWidth;
    private OnItemClickListener onItemClickListener;
    OnItemClick onItemClick;
    /**
     * Hex colours parsed with Color.parseColor at each use: color for nicknames, color_333 for the
     * remaining reply text.
     */
    private String color ="#fd9627";
    private String color_333 ="#333333";

    public CommentAdapter(Context context) {
        super(context);
        this.mContext = context;
        screenWidth = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext,20);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView itself adds the row to the parent; the
        // parent is passed only for layout params.
        RecyclerView.ViewHolder holder = new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentHolder commentHolder = (CommentHolder) holder;

        // position is final so the click handlers created below can capture it; they report the
        // position at bind time.
        final CommentEntity entity = getItem(position);

        // Empty or null content hides the text view, so a recycled row never shows an earlier
        // comment's text.
        if(TextUtils.isEmpty(entity.getContent())) {
            commentHolder.tvContent.setVisibility(View.GONE);

        } else {

            commentHolder.tvContent.setText(entity.getContent());
            commentHolder.tvContent.setVisibility(View.VISIBLE);
        }

        // The avatar path is wrapped into a Uri by SourceFactory and loaded through FrescoUtil at
        // dp2px(40) on both sides.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(entity.getAvatar()),
                PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40),commentHolder.simpleDraweeView);



        commentHolder.tvName.setText(entity.getNickname());

        // Attached on every bind, even when the image is hidden below; opens the circle image
        // viewer with the comment's images and the row position.
        commentHolder.sdvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mContext.startActivity(ProfileViewPagerActivity.createCircleIntent(mContext,entity.getImage(),position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Only the first thumbnail is shown, and the box shape depends on the image status.
        if(entity.getThumb_image() != null && entity.getThumb_image().size() > 0) {
            commentHolder.sdvReply.setVisibility(View.VISIBLE);
            // With screenWidth 1020 and dp2px(80) returning 240, status "2" gives a 510 x 780 box
            // and any other status a 780 x 510 box, each with a dp2px(10) top margin.
            if("2".equals(entity.getImageStatus())) {
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth - PixelUtil.dp2px(mContext, 80));
                lps.topMargin = PixelUtil.dp2px(mContext,10f);
                commentHolder.sdvReply.setLayoutParams(lps);
            } else {
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(screenWidth - PixelUtil.dp2px(mContext, 80), screenWidth / 2);
                lps.topMargin = PixelUtil.dp2px(mContext,10f);
                commentHolder.sdvReply.setLayoutParams(lps);
            }
            // The thumbnail goes through SourceFactory's Ucloud wrapper, not the plain wrapper
            // used for the avatar.
            commentHolder.sdvReply.setImageURI(SourceFactory.wrapPathToUcloudUri(entity.getThumb_image().get(0)));

        } else {
            commentHolder.sdvReply.setVisibility(View.GONE);

        }

        commentHolder.tvTime.setText(entity.getC_addtime());
        if(entity.getReplyList() != null && entity.getReplyList().size() > 0) {
            // Rows are recycled, so old reply views are removed first; without this, replies from
            // an earlier comment would pile up in the same row.
            commentHolder.llreply.removeAllViews();
            commentHolder.llreply.setVisibility(View.VISIBLE);
            for(int i = 0;i<entity.getReplyList().size();i++) {
                final Reply mReply = entity.getReplyList().get(i);
                EmojiTextView textView = new EmojiTextView(mContext);
                textView.setLineSpacing(5,1);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
                lp.topMargin = 2;
                textView.setLayoutParams(lp);

                // Each line is nickname, 回复, target nickname, colon and content; 回复 is two
                // characters, which is where every +2 offset below comes from. Example: author
                // "Ann", target "Bo" and content "hi" give "Ann回复Bo:hi" of length 10, so Ann spans
                // 0 to 3, 回复 3 to 5, Bo 5 to 7 and ":hi" 7 to 10.
                SpannableString spannableString = new SpannableString((mReply.getNickname()+"回复"+mReply.getTonickname()+":"+mReply.getContent()));
                // Tapping 回复 (3 to 5 in the example) starts a reply to this reply: the copy keeps
                // its ids but sets the target nickname to the author of the clicked reply.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The NBSEventTraceEngine enter and exit calls bracket every click handler
                        // in this class, so the trace engine sees where each click starts and
                        // ends.
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if(onItemClickListener != null) {
                            Reply reply = new Reply();
                            reply.setNickname(mReply.getNickname());
                            reply.setAnonymous(mReply.getAnonymous());
                            reply.setP_id(mReply.getP_id());
                            reply.setP_nick(mReply.getP_nick());
                            reply.setTouid(mReply.getTouid());
                            reply.setUid(mReply.getUid());
                            reply.setC_id(mReply.getC_id());
                            reply.setTonickname(mReply.getNickname());
                            reply.setTocid(mReply.getTocid());
                            reply.setId(mReply.getId());
                            onItemClickListener.onReply(reply, position);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor(color_333));
                    }
                },mReply.getNickname().length(), mReply.getNickname().length()+2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Same reply action as above, placed on the colon and content (7 to the end in the
                // example).
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if(onItemClickListener != null) {
                            Reply reply = new Reply();
                            reply.setNickname(mReply.getNickname());
                            reply.setAnonymous(mReply.getAnonymous());
                            reply.setP_id(mReply.getP_id());
                            reply.setP_nick(mReply.getP_nick());
                            reply.setTouid(mReply.getTouid());
                            reply.setUid(mReply.getUid());
                            reply.setC_id(mReply.getC_id());
                            reply.setTonickname(mReply.getNickname());
                            reply.setTocid(mReply.getTocid());
                            reply.setId(mReply.getId());
                            onItemClickListener.onReply(reply, position);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor(color_333));
                    }
                },mReply.getNickname().length()+2+mReply.getTonickname().length(), spannableString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The base colour covers the whole line first; the next two spans recolour only
                // the two nickname ranges.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, mReply.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),mReply.getNickname().length()+ 2, mReply.getNickname().length()+2+mReply.getTonickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Tapping the author nickname (0 to 3) logs an analytics event and opens that
                // user's page, or shows a toast that the user is anonymous when getAnonymous is
                // "1".
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if(!mReply.getAnonymous().equals("1")) {
                            MobclickAgent.onEvent(mContext, "atavar_circle_reply");
                            ActivityJumper.JumpToOtherUser(mContext,mReply.getUid());

                        } else {
                            CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor(color));
                    }
                }, 0, mReply.getNickname().length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // Tapping the target nickname (5 to 7) does the same for the reply's target,
                // checked against getTo_anonymous and opened by getTouid.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if(!mReply.getTo_anonymous().equals("1")) {
                            MobclickAgent.onEvent(mContext, "atavar_circle_reply");
                            ActivityJumper.JumpToOtherUser(mContext,mReply.getTouid());

                        } else {
                            CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();

                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor(color));
                    }
                }, mReply.getNickname().length()+ 2, mReply.getNickname().length()+2+mReply.getTonickname().length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // The default colour and 12sp size apply to any text that no span covers.
                textView.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                textView.setTextSize(12);
                textView.setText(spannableString);
                // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are
                // drawn but never receive clicks.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                commentHolder.llreply.addView(textView);
            }

        } else {
            // With no replies the container is hidden; any views left from a previous bind stay in
            // it but are not shown.
            commentHolder.llreply.setVisibility(View.GONE);
        }

        // The menu button hands the whole entity to the listener.
        commentHolder.btnShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(onItemClickListener != null) {
                    onItemClickListener.onShowDialog(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });



        // Tapping the replies area starts a reply to the comment itself: the Reply takes the
        // comment's id as c_id, id and tocid, and the comment's nickname as the target.
        commentHolder.ll_allreplies_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(onItemClickListener != null) {
                    Reply reply = new Reply();
                    reply.setNickname(entity.getNickname());
                    reply.setAnonymous(entity.getAnonymous());
                    reply.setP_id(entity.getP_id());
                    reply.setP_nick(entity.getP_nick());
                    reply.setTouid(entity.getTouid());
                    reply.setUid(entity.getUid());
                    reply.setC_id(entity.getId());
                    reply.setId(entity.getId());
                    reply.setTonickname(entity.getNickname());
                    reply.setTocid(entity.getId());
                    onItemClickListener.onReply(reply, position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 进入评论者个人主页
        commentHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(!entity.getAnonymous().equals("1")) {
                    MobclickAgent.onEvent(mContext, "atavar_circle_comment");
                    ActivityJumper.JumpToOtherUser(mContext,entity.getUid());
                } else {
                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Is_vip "1" and "2" show the badge with different drawables; any other value hides it.
        // Calling equals on the literal lets a null value fall through to the else branch.
        if ("1".equals(entity.getIs_vip())) {
            commentHolder.ivVip.setVisibility(View.VISIBLE);

            commentHolder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(entity.getIs_vip()))
        {
            commentHolder.ivVip.setVisibility(View.VISIBLE);

            commentHolder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            commentHolder.ivVip.setVisibility(View.GONE);

        }


        // Must follow the VIP check: an anonymous comment never shows the badge, whatever is_vip
        // holds.
        if(entity.getAnonymous().equals("1"))
        {
            commentHolder.ivVip.setVisibility(View.GONE);

        }


    }

    protected class CommentHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.comment_iv_photo)
        SimpleDraweeView simpleDraweeView;

        @Bind(R.id.comment_vip_iamge)
        ImageView ivVip;

        @Bind(R.id.comment_name)
        TextView tvName;

        @Bind(R.id.comment_tv_time)
        TextView tvTime;

        @Bind(R.id.comment_btn_showDialog)
        ImageView btnShowDialog;

        @Bind(R.id.comment_tv_content)
        EmojiTextView tvContent;

        @Bind(R.id.comment_ll_reply)
        LinearLayout llreply;

        @Bind(R.id.comment_iv_reply)
        SimpleDraweeView sdvReply;

        @Bind(R.id.rl_allReply)
        RelativeLayout rlReply;
        @Bind(R.id.ll_allreplies_bj)
        LinearLayout ll_allreplies_bj;


        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener may stay null; each call to it in onBindViewHolder checks first, so those taps
     * are ignored until a listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.onItemClickListener = listener;
    }

    /**
     * onShowDialog receives the comment when its menu button is tapped; onReply receives a
     * prepared Reply and the row position from the reply spans and the replies area.
     */
    public interface OnItemClickListener {
        void onShowDialog(CommentEntity entity);
        void onReply(Reply replys, int position);
    }
}
