/*
 * Renders NotificationInfo entries as notification rows and sends taps on them to a listener.
 * onCreateViewHolder inflates item_notification_list and ButterKnife fills the holder's widgets.
 * onBindViewHolder picks texts, thumbnails and visibilities from the entry's type string ("1" to
 * "5") and installs click listeners that capture that entry. Most taps go to the
 * OnItemClickLitener set through setOnItemClickLitener and are ignored while it is null; type "5"
 * taps open the user's page through ActivityJumper instead.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MsgNotificationAdapter extends BaseRecyclerAdapter<NotificationInfo> {

    /**
     * Hex colour parsed with Color.parseColor by setSpannableString for the trailing label;
     * parseColor throws if this string is not a valid colour.
     */
    private String color = "#fd9627";

    /**
     * Null until setOnItemClickLitener is called; each handler below checks it before calling into
     * it.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MsgNotificationAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent here.
        NotificationHolder holder = new NotificationHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notification_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        NotificationHolder holder = (NotificationHolder) viewHolder;
        // info is final so the anonymous listeners below can capture it; each bind installs new
        // listeners, so a recycled holder acts on the entry it currently shows.
        final NotificationInfo info = getItem(position);

        //设置基本信息
        holder.tvName.setText(info.getNickname());

        // The avatar is requested at 44dp in both width and height, converted through
        // PixelUtil.dp2px, so the decoded image is sized for the avatar view.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAvatar()),
                PixelUtil.dp2px(mContext,44), PixelUtil.dp2px(mContext,44), holder.sdv);

        //1是帖子，2是回复，3喜欢帖子，4是分享帖子
        if("1".equals(info.getType())){//帖子

            //设置Subtitle
            holder.ivSubtitle.setVisibility(View.GONE);
            // Each type branch sets the visibility of ivSubtitle, tvContent, ivTitle and sdv_post
            // itself, because a recycled holder keeps whatever the previous entry left.
            holder.tvContent.setVisibility(View.VISIBLE);

            //设置时间
            holder.ivTime.setText(info.getAddtime());

            //显示帖子 或 文字
            if(!TextUtils.isEmpty(info.getCoverurl())){
                // The cover URL wins over the post thumbnail; when both are empty the else branch
                // shows the post text in ivTitle instead, so exactly one of ivTitle and sdv_post
                // is visible.
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));//封面图

            }else if(!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));//封面图

            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }

            //设置帖子评论内容
            if(TextUtils.isEmpty(info.getImage())){
                holder.tvContent.setText(info.getContent());
            }else{
                // A comment that carries an image gets the 【图片】 marker in front, so content "nice"
                // shows as 【图片】nice.
                holder.tvContent.setText("【图片】" + info.getContent());
            }

        }else if("2".equals(info.getType())){//回复

            // Replies use the same layout as posts, but their fallbacks read the comment's
            // thumbnail and text (c_thumbimg, c_content) instead of the post's.
            holder.ivSubtitle.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);

            holder.ivTime.setText(info.getAddtime());

            //显示回复
            if(!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));//封面图

            }else if(!TextUtils.isEmpty(info.getC_thumbimg())){

                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getC_thumbimg()));//封面图

            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getC_content());
            }

            if(TextUtils.isEmpty(info.getImage())){
                holder.tvContent.setText(info.getContent());
            }else{
                holder.tvContent.setText("【图片】" + info.getContent());
            }

        }else if("3".equals(info.getType())){

            // Like and share types show a fixed subtitle and hide tvContent, so no comment text
            // appears for them.
            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("赞了你的帖子");
            holder.tvContent.setVisibility(View.GONE);

            holder.ivTime.setText(info.getAddtime());

            //显示帖子 或 文字
            if(!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));//封面图

            }else if(!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));//封面图

            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }

        }else if("4".equals(info.getType())){

            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("分享了你的帖子");
            holder.tvContent.setVisibility(View.GONE);

            holder.ivTime.setText(info.getAddtime());

            //显示帖子 或 文字
            if(!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));//封面图

            }else if(!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));//封面图

            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }

        }else if("5".equals(info.getType())){

            // Type 5 ignores the cover URL and checks only p_thumbimg before falling back to
            // p_content.
            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("赞了你");
            holder.tvContent.setVisibility(View.GONE);

            holder.ivTime.setText(info.getAddtime());

            //显示帖子 或 文字
            if(!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));//封面图

            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }
        }

        // Routing: type 2 passes comment id, post id and the entry id; type 1 passes comment and
        // post ids with an empty id; type 5 opens the user's page; other types pass only the post
        // id. While no listener is set nothing runs, including the type 5 jump.
        holder.ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler opens with onClickEventEnter and ends with onClickEventExit, so
                // every path through the body keeps the trace calls paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {

                    if(info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),info.getId());
                    }else if(info.getType().equals("1")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),"");
                    }else if("5".equals(info.getType())){

                        ActivityJumper.JumpToOtherUser(mContext,info.getUid());

                    }else{
                        mOnItemClickLitener.onItemOnclick(info.getType(),"",info.getP_id(),"");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Same routing as ll_notification; a change to one of the three row handlers has to be
        // copied to the other two.
        holder.ll_notification_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {

                    if(info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),info.getId());
                    }else if(info.getType().equals("1")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),"");
                    }else if("5".equals(info.getType())){

                        ActivityJumper.JumpToOtherUser(mContext,info.getUid());

                    }else{
                        mOnItemClickLitener.onItemOnclick(info.getType(),"",info.getP_id(),"");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.ll_notification_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {

                    if(info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),info.getId());
                    }else if(info.getType().equals("1")){
                        mOnItemClickLitener.onItemOnclick(info.getType(),info.getC_id(),info.getP_id(),"");
                    }else if("5".equals(info.getType())){

                        ActivityJumper.JumpToOtherUser(mContext,info.getUid());

                    }else{
                        mOnItemClickLitener.onItemOnclick(info.getType(),"",info.getP_id(),"");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // For types 3, 4 and 5 the actor's uid always goes to onOtherOnclick; for other types it
        // goes only when anonymous is not "1".
        holder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                if (mOnItemClickLitener != null) {

                    if("3".equals(info.getType()) || "4".equals(info.getType()) || "5".equals(info.getType()) ) {

                        mOnItemClickLitener.onOtherOnclick(info.getUid());

                    }else{

                        //匿名用户点击头像不能跳转
                        if(!info.getAnonymous().equals("1")){
                            mOnItemClickLitener.onOtherOnclick(info.getUid());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Name taps apply the same type and anonymity rule as avatar taps.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                if (mOnItemClickLitener != null) {

                    if("3".equals(info.getType()) || "4".equals(info.getType()) || "5".equals(info.getType()) ) {

                        mOnItemClickLitener.onOtherOnclick(info.getUid());

                    }else{

                        //匿名用户点击昵称不能跳转
                        if(!info.getAnonymous().equals("1")){
                            mOnItemClickLitener.onOtherOnclick(info.getUid());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // For types 1 and 2 the right-hand area builds a Reply for onReply. For other types it
        // opens the post through onItemOnclick, except type 5, which opens the user's page even
        // with no listener set.
        holder.rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                if(!"1".equals(info.getType())&& !"2".equals(info.getType())){
                    if("5".equals(info.getType()) ){
                        ActivityJumper.JumpToOtherUser(mContext,info.getUid());
                    }else if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemOnclick(info.getType(),"",info.getP_id(),"");
                    }
                }else{
                    if (mOnItemClickLitener != null) {

                        // The Reply is aimed at the notification's actor: nickname and tonickname
                        // both take info's nickname, uid and touid both take its uid, and c_id is
                        // also used as tocid.
                        Reply reply = new Reply();

                        reply.setNickname(info.getNickname());
                        reply.setTonickname(info.getNickname());
                        reply.setAnonymous(info.getAnonymous());

                        reply.setP_id(info.getP_id());
                        reply.setTouid(info.getUid());
                        reply.setUid(info.getUid());

                        reply.setC_id(info.getC_id());
                        reply.setTocid(info.getC_id());
                        reply.setId(info.getId());

                        mOnItemClickLitener.onReply(reply,info.getType());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 设置回复富文本字符串，变色以及点击事件处理
     */
    private void setSpannableString(NotificationInfo info, TextView mTvReply){

        // Builds "addtime  label" and colours the last two characters, which are exactly the
        // two-character label, and makes them clickable.
        String mstr = "回复";


        String str = info.getAddtime() + "  " + mstr;
        // The span range str.length()-2 to str.length() only holds while the label has two
        // characters; with addtime "10:05" the string has 9 characters and the spans cover indices
        // 7 to 9.
        SpannableString spanStr = new SpannableString(str);

        //变色
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(color)), str.length()-2, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //点击事件
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The click span only records the trace calls and starts no reply action.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline and repaints the label in the same colour, so
                // the clickable part looks like the coloured text.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(color));
            }
        }, str.length()-2, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        //设置
        mTvReply.setText(spanStr);

    }


    /**
     * The ViewBinder sets and clears these fields directly, so renaming a field or an id here
     * means changing it there too.
     */
    protected class NotificationHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_notification)
        LinearLayout ll_notification;
        @Bind(R.id.ll_notification_2)
        LinearLayout ll_notification_2;
        @Bind(R.id.ll_notification_3)
        LinearLayout ll_notification_3;
        @Bind(R.id.sdv_notification_photo)
        SimpleDraweeView sdv;

        @Bind(R.id.tv_notification_name)
        TextView tvName;
        @Bind(R.id.tv_notification_time)
        TextView ivTime;
        @Bind(R.id.tv_notification_title)
        TextView ivTitle;
        @Bind(R.id.tv_notification_subtitle)
        TextView ivSubtitle;
        @Bind(R.id.tv_notification_content)
        TextView tvContent;

        @Bind(R.id.sdv_post)
        SimpleDraweeView sdv_post;
        @Bind(R.id.rl_right)
        RelativeLayout rl_right;

        public NotificationHolder(View itemView) {
            super(itemView);

            // Binding in the constructor fills every widget before onBindViewHolder reads any of
            // them.
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Callbacks for row taps; onItemOnclick receives empty strings for ids that do not apply to
     * the tapped type.
     */
    public interface OnItemClickLitener {

       void onItemOnclick(String type,String c_id,String p_id,String id);

       void onOtherOnclick(String uid);

       void onReply(Reply reply,String type);//回复

    }


}
