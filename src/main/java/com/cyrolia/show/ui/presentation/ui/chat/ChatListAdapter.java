package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

/**
 * Conversation list adapter with a custom row of avatar, unread badge and VIP icon. The row
 * content still comes from the RongIM provider registered for the conversation type.
 */
public class ChatListAdapter extends ConversationListAdapter {
    private Context mContext;
    private io.rong.imkit.widget.adapter.ConversationListAdapter.OnPortraitItemClick mOnPortraitItemClick;

    public ChatListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnPortraitItemClick(io.rong.imkit.widget.adapter.ConversationListAdapter.OnPortraitItemClick onPortraitItemClick) {
        this.mOnPortraitItemClick = onPortraitItemClick;
    }

    /**
     * The holder is stored as the tag because bindView reads it back from recycled rows.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        View result = LayoutInflater.from(this.mContext).inflate(R.layout.item_chatlist, null);
        ViewHolder holder = new ViewHolder();
        holder.sdv = (SimpleDraweeView) result.findViewById(R.id.sdv_msg_photo);
        holder.contentView = (ProviderContainerView) result.findViewById(R.id.item_msg_content);
        holder.unReadMsgCount = (TextView) result.findViewById(R.id.tv_msg_UnReadCount);
        holder.ivUnReadIcon = (ImageView) result.findViewById(R.id.iv_msg_UnReadCountIcon);
        holder.ivUnReadIconNoCount = (ImageView) result.findViewById(R.id.iv_msg_unReadIcon);
        holder.layout = (LinearLayout) result.findViewById(R.id.ll_item_msg);
        holder.ivVip = (ImageView) result.findViewById(R.id.iv_msg_vip);
        result.setTag(holder);
        return result;
    }

    /**
     * Rows are recycled, so each branch has to set the visibility of the badge views it uses. Null
     * data leaves the recycled row unchanged.
     */
    protected void bindView(View v, int position, final UIConversation data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        if (data != null) {
            IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            // With no provider for this type, only a log is written and the row keeps its earlier
            // content.
            if (provider == null) {
                RLog.e("ConversationListAdapter", "provider is null");
            } else {
                View contentView = holder.contentView.inflate(provider);
                provider.bindView(contentView, position, data);
                if (data.isTop()) {
                    holder.layout.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
                } else {
                    holder.layout.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.rc_item_list_selector));
                }

                // Three badge states. Counting in do-not-disturb shows the plain icon. Counting
                // otherwise shows the number. Non-counting hides the number and shows the remind
                // icon.
                if (data.getUnReadMessageCount() > 0) {
                    if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                        // Compares notification statuses by getValue(), not by enum identity.
                        if (data.getNotificationStatus().getValue() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue()) {
                            holder.ivUnReadIconNoCount.setVisibility(View.VISIBLE);
                            holder.ivUnReadIcon.setVisibility(View.GONE);

                            holder.ivUnReadIconNoCount.setImageResource(R.drawable.rc_unread_remind_list_count);
                        } else {
                            holder.ivUnReadIconNoCount.setVisibility(View.GONE);
                            holder.ivUnReadIcon.setVisibility(View.VISIBLE);
                            // Counts above 99, for example 150, show the rc_message_unread_count
                            // string instead of the number.
                            if (data.getUnReadMessageCount() > 99) {
                                holder.unReadMsgCount.setText(this.mContext.getResources().getString(R.string.rc_message_unread_count));
                            } else {
                                holder.unReadMsgCount.setText(Integer.toString(data.getUnReadMessageCount()));
                            }
                            holder.unReadMsgCount.setVisibility(View.VISIBLE);
                            holder.ivUnReadIcon.setImageResource(R.drawable.rc_unread_count_bg);
                        }
                    } else {
                        holder.unReadMsgCount.setVisibility(View.GONE);
                        holder.ivUnReadIcon.setImageResource(R.drawable.rc_unread_remind_list_count);
                    }
                } else {
                    holder.ivUnReadIcon.setVisibility(View.GONE);
                    holder.unReadMsgCount.setVisibility(View.GONE);
                    holder.ivUnReadIconNoCount.setVisibility(View.GONE);
                }
                // A null icon URL leaves the avatar view untouched.
                if (data.getIconUrl() != null) {
                    FrescoUtil.frescoResize(data.getIconUrl(), PixelUtil.dp2px(mContext,40f),PixelUtil.dp2px(mContext,40f), holder.sdv);
                }
                if (data.getExtraFlag()){
                    holder.ivVip.setVisibility(View.GONE);
                }else {
                    holder.ivVip.setVisibility(View.GONE);
                }
                // A new listener is set on every bind so it holds this row's data.
                // mOnPortraitItemClick is read at click time, so a listener set later still
                // applies.
                holder.sdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The NBS trace enter and exit calls wrap the handler body.
                        NBSEventTraceEngine.onClickEventEnter(v,this);
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemClick(v, data);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

    class ViewHolder {
        SimpleDraweeView sdv;
        ProviderContainerView contentView;
        TextView unReadMsgCount;
        ImageView ivUnReadIcon;
        ImageView ivUnReadIconNoCount;
        LinearLayout layout;
        ImageView ivVip;
    }
}
