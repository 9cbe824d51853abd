/*
 * Backs a ListView of live-room public chat rows by keeping messages in an in-memory list and
 * turning each one into a styled text row. Messages enter through addMessage, addFirstMessage or
 * addSecondMessage. Each of these notifies the list and then posts a scroll request to the
 * ListView. getView reuses row views through a ViewHolder, and setData picks the text builder,
 * avatar and background from the message's runtime type. Text pieces come from the MsgUtils
 * singleton. Taps on a row's text or avatar go to the registered OnItemClickListener with the row
 * position and its message.
 */
package com.cyrolia.show.ui.presentation.ui.room.pubmsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.ShareMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemExit;
import com.cyrolia.show.ui.data.bean.websocket.SystemFollow;
import com.cyrolia.show.ui.data.bean.websocket.SystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.WsOfficialMsg;
import com.cyrolia.show.ui.data.websocket.PkOfficialMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * msgList is read by getView and changed by the add methods. ListView expects adapter data changes
 * and notifyDataSetChanged on the UI thread, so callers should run these methods there.
 */
public class ChatListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private OnItemClickListener mListener;
    private ListView mListView;
    /**
     * Messages in display order, with the list index equal to the row position. addMessage keeps
     * the list to at most 101 entries, but addFirstMessage and addSecondMessage append without any
     * limit.
     */
    private ArrayList<RoomPublicMsg> msgList;

    /**
     * Caches the five child views, looked up once per inflated row, so rebinding a recycled row
     * skips findViewById.
     */
    class ViewHolder {
        public TextView info;
        public ImageView ivVip;
        public RelativeLayout rlAvatar;
        public RelativeLayout rl_content;
        public ImageView sdv;
    }

    /**
     * Receives the row position and the message read from msgList at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RoomPublicMsg data);
    }

    /**
     * The ListView is kept only so the add methods can post scroll requests to it. The message
     * list starts empty.
     */
    public ChatListAdapter(Context context, ListView listView) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mListView = listView;
        this.msgList = new ArrayList();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    public int getCount() {
        return this.msgList.size();
    }

    public Object getItem(int position) {
        return this.msgList.get(position);
    }

    /**
     * The id is just the position, so when addMessage drops the front entry, every remaining row's
     * id shifts down by one.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params of the row's root in XML are
            // not applied.
            convertView = this.mInflater.inflate(R.layout.item_room_public_chat, null);
            holder.info = (TextView) convertView.findViewById(R.id.item_public_chat_tv);
            holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.sdv = (ImageView) convertView.findViewById(R.id.img_user_avatar);
            holder.rlAvatar = (RelativeLayout) convertView.findViewById(R.id.rl_avatar);
            holder.ivVip = (ImageView) convertView.findViewById(R.id.img_user_vip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, fresh or recycled, because a recycled view still shows the
        // message it held before.
        setData(this.msgList.get(position), holder);
        // Fresh listeners are attached on every bind so they capture this call's position and
        // replace those from the row's earlier use. onClick calls mListener directly, so
        // setOnItemClickListener must be called before any row can be tapped.
        holder.info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The trace engine's enter and exit calls bracket the callback so the tap is
                // recorded around it.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ChatListAdapter.this.mListener.onItemClick(position, ChatListAdapter.this.msgList.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.rlAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ChatListAdapter.this.mListener.onItemClick(position, ChatListAdapter.this.msgList.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Example: with 101 entries, 101 > 100 holds, so index 0 is dropped and the new message
     * appended, and the size stays 101. With 100 entries, the message is only appended, giving
     * 101.
     */
    public void addMessage(RoomPublicMsg publicMsg) {
        if (this.msgList.size() > 100) {
            this.msgList.remove(0);
            this.msgList.add(publicMsg);
        } else {
            this.msgList.add(publicMsg);
        }
        // Notifying first lets the ListView count the new row. Posting defers setSelection until
        // the list has handled the change, and getCount() - 1 then selects the last row.
        notifyDataSetChanged();
        this.mListView.post(new Runnable() {
            public void run() {
                ChatListAdapter.this.mListView.setSelection(ChatListAdapter.this.mListView.getCount() - 1);
            }
        });
    }

    /**
     * Appends to the end without the size cap of addMessage, then scrolls to the first row.
     */
    public void addFirstMessage(RoomPublicMsg publicMsg) {
        this.msgList.add(publicMsg);
        notifyDataSetChanged();
        this.mListView.post(new Runnable() {
            public void run() {
                ChatListAdapter.this.mListView.setSelection(0);
            }
        });
    }

    /**
     * Appends to the end without the size cap, then scrolls so the row at position 1 is selected.
     */
    public void addSecondMessage(RoomPublicMsg publicMsg) {
        this.msgList.add(publicMsg);
        notifyDataSetChanged();
        this.mListView.post(new Runnable() {
            public void run() {
                ChatListAdapter.this.mListView.setSelection(1);
            }
        });
    }

    /**
     * Makes two passes over the runtime type. The first pass picks the text builder and collects
     * the level, VIP flag and system flag. The second pass sets the avatar. Only UserPublicMsg
     * supplies a level, so every other type reaches setChatContentBg with an empty level, which is
     * treated as 1. A type matched by neither chain leaves cStr null and the avatar visibility as
     * it was.
     */
    public void setData(RoomPublicMsg data, ViewHolder holder) {
        CharSequence cStr = null;
        String msg_level = "";
        String msg_is_vip = "";
        boolean isSystem = false;
        if (data instanceof UserPublicMsg) {
            msg_is_vip = ((UserPublicMsg) data).getIs_vip();
            msg_level = ((UserPublicMsg) data).getLevel();
            cStr = buildUserChatSequence((UserPublicMsg) data);
        } else if (data instanceof SendGiftMsg) {
            msg_is_vip = ((SendGiftMsg) data).getIs_vip();
            cStr = buildGiftSequence((SendGiftMsg) data);
        } else if (data instanceof SystemMsg) {
            // SystemMsg is the only type that sets isSystem, which selects the system background
            // in the lowest level band.
            isSystem = true;
            cStr = buildSysChatSequence((SystemMsg) data);
        } else if (data instanceof SystemFollow) {
            msg_is_vip = ((SystemFollow) data).getIs_vip();
            cStr = buildSysChatFollow((SystemFollow) data);
        } else if (data instanceof SystemWelcome) {
            msg_is_vip = ((SystemWelcome) data).getIs_vip();
            cStr = buildWelcomeChatSequence((SystemWelcome) data);
        } else if (data instanceof WsOfficialMsg) {
            cStr = buildChatSequence(((WsOfficialMsg) data).getContent());
        } else if (data instanceof PkOfficialMsg) {
            cStr = buildPkSequence(((PkOfficialMsg) data).getContent());
        } else if (data instanceof ShareMsg) {
            msg_is_vip = ((ShareMsg) data).getIs_vip();
            cStr = buildShareMsgSequence((ShareMsg) data);
        } else if (data instanceof SystemExit) {
            cStr = buildChatSequence(((SystemExit) data).getContent());
        }
        // The VIP badge is hidden first and then shown again only by setChatContentBg when
        // is_vip is "1".
        holder.ivVip.setVisibility(View.GONE);
        // System, official, PK and exit rows hide the avatar frame. The other types load a
        // circle-cropped avatar through Glide, with the default head shown while loading and on
        // failure.
        if (data instanceof SystemMsg) {
            holder.rlAvatar.setVisibility(View.GONE);
        } else if (data instanceof WsOfficialMsg) {
            holder.rlAvatar.setVisibility(View.GONE);
        } else if (data instanceof PkOfficialMsg) {
            holder.rlAvatar.setVisibility(View.GONE);
        } else if (data instanceof SystemExit) {
            holder.rlAvatar.setVisibility(View.GONE);
        } else if (data instanceof SendGiftMsg) {
            Glide.with(this.mContext).load(((SendGiftMsg) data).getFromUserAvatar()).bitmapTransform(new CropCircleTransformation(this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.sdv);
            holder.rlAvatar.setVisibility(View.VISIBLE);
        } else if (data instanceof UserPublicMsg) {
            Glide.with(this.mContext).load(((UserPublicMsg) data).getAli_avatar()).bitmapTransform(new CropCircleTransformation(this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.sdv);
            holder.rlAvatar.setVisibility(View.VISIBLE);
        } else if (data instanceof SystemFollow) {
            Glide.with(this.mContext).load(((SystemFollow) data).getAli_avatar()).bitmapTransform(new CropCircleTransformation(this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.sdv);
            holder.rlAvatar.setVisibility(View.VISIBLE);
        } else if (data instanceof ShareMsg) {
            Glide.with(this.mContext).load(((ShareMsg) data).getAli_avatar()).bitmapTransform(new CropCircleTransformation(this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.sdv);
            holder.rlAvatar.setVisibility(View.VISIBLE);
        } else if (data instanceof SystemWelcome) {
            Glide.with(this.mContext).load(((SystemWelcome) data).getAli_avatar()).bitmapTransform(new CropCircleTransformation(this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.sdv);
            holder.rlAvatar.setVisibility(View.VISIBLE);
        }
        setChatContentBg(msg_level, msg_is_vip, holder.rl_content, holder.ivVip, isSystem);
        // Null or empty text skips setText, so the TextView keeps what it showed before, which on
        // a recycled row is the earlier message.
        if (!TextUtils.isEmpty(cStr)) {
            holder.info.setText(cStr);
        }
    }

    /**
     * Joins the level badge, the fans badge, an empty VIP slot, the colored name and the white
     * content. A non-numeric level falls back to the level 1 badge. Level 0 makes buildLevel
     * return null, which is replaced by an empty string.
     */
    private CharSequence buildUserChatSequence(UserPublicMsg msg) {
        int level;
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelStr;
        try {
            level = Integer.parseInt(msg.getLevel());
            levelStr = msgUtils.buildLevel(level);
        } catch (NumberFormatException e) {
            levelStr = msgUtils.buildLevel(1);
        }
        if (levelStr == null) {
            levelStr = "";
        }

        CharSequence is_fansLevel = null;
        // The fans badge is added only when fans_exists is exactly "1". fans_level is parsed here
        // without a fallback, so a non-numeric value throws NumberFormatException out of setData.
        if(!TextUtils.isEmpty(msg.getFans_exists()) && msg.getFans_exists().equals("1")){
            is_fansLevel = msgUtils.buildFansLevel(Integer.parseInt(msg.getFans_level()));
        }
        if(is_fansLevel == null){
            is_fansLevel = "";
        }

        CharSequence is_vip = "";

        CharSequence contentStr = msgUtils.buildRoomContent(msg.getContent());
        return TextUtils.concat(new CharSequence[]{levelStr, is_fansLevel,is_vip, msgUtils.buildUserName(msg.getFromClientName()), contentStr});
    }

    private CharSequence buildGiftSequence(SendGiftMsg msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        // Unlike buildUserChatSequence, this parse has no fallback, so a non-numeric gift level
        // throws.
        CharSequence levelStr = msgUtils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (levelStr == null) {
            levelStr = "";
        }

        CharSequence is_vip = "";
        if (!"1".equals(msg.getIs_vip())) {
            is_vip = "";
        }

        CharSequence is_fansLevel = null;
        if(!TextUtils.isEmpty(msg.getFans_exists()) && msg.getFans_exists().equals("1")){
            is_fansLevel = msgUtils.buildFansLevel(Integer.parseInt(msg.getFans_level()));
        }
        if(is_fansLevel == null){
            is_fansLevel = "";
        }


        String giftName;
        // When is_smf is 1, the gift name is shown as given. Otherwise a fixed phrase is put in
        // front of it. Example: is_smf 0 and gift name "Rose" give the phrase followed directly by
        // "Rose".
        if(msg.getIs_smf() == 1){
            giftName = msg.getGiftName();
        }else{
            giftName = "送出了" + msg.getGiftName();
        }
        return TextUtils.concat(new CharSequence[]{levelStr,is_fansLevel, is_vip, msgUtils.buildUserName(msg.getFromUserName()), msgUtils.buildUserGift(giftName)});
    }

    /**
     * Produces the level badge, a space, the colored name and a fixed follow phrase in the "other"
     * color, with no fans badge.
     */
    private CharSequence buildSysChatFollow(SystemFollow msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelStr = msgUtils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (levelStr == null) {
            levelStr = "";
        }
        return TextUtils.concat(new CharSequence[]{levelStr, " ", msgUtils.buildUserName(msg.getName()), msgUtils.buildOtherContent("关注了主播")});
    }

    private CharSequence buildSysChatSequence(SystemMsg msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        // Only the tip-colored content is visible; the two empty strings add nothing to the
        // result.
        return TextUtils.concat(new CharSequence[]{"", "", msgUtils.buildPublishTip(msg.getContent())});
    }

    private CharSequence buildWelcomeChatSequence(SystemWelcome msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelStr = msgUtils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (levelStr == null) {
            levelStr = "";
        }
        CharSequence is_vip = "";
        if (!"1".equals(msg.getIs_vip())) {
            is_vip = "";
        }

        CharSequence is_fansLevel = null;
        if(!TextUtils.isEmpty(msg.getFans_exists()) && msg.getFans_exists().equals("1")){
            is_fansLevel = msgUtils.buildFansLevel(Integer.parseInt(msg.getFans_level()));
        }
        if(is_fansLevel == null){
            is_fansLevel = "";
        }

        return TextUtils.concat(new CharSequence[]{levelStr, is_fansLevel,is_vip, msgUtils.buildUserName(msg.getName()), msgUtils.buildWelcomeContent(msg.getContent())});
    }

    /**
     * Used for official and exit messages: a fixed prefix and then the content, both in the
     * user-content color.
     */
    private CharSequence buildChatSequence(String msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        return TextUtils.concat(new CharSequence[]{"", msgUtils.buildUserContent("直播提示: "), msgUtils.buildUserContent(msg)});
    }

    /**
     * PK text gets no prefix, only the user-content color.
     */
    private CharSequence buildPkSequence(String msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        return TextUtils.concat(new CharSequence[]{"", "", msgUtils.buildUserContent(msg)});
    }

    /**
     * Produces the level badge, the fans badge, the name and a fixed share phrase in the "other"
     * color, with no VIP slot.
     */
    private CharSequence buildShareMsgSequence(ShareMsg msg) {
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelStr = msgUtils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (levelStr == null) {
            levelStr = "";
        }

        CharSequence is_fansLevel = null;
        if(!TextUtils.isEmpty(msg.getFans_exists()) && msg.getFans_exists().equals("1")){
            is_fansLevel = msgUtils.buildFansLevel(Integer.parseInt(msg.getFans_level()));
        }
        if(is_fansLevel == null){
            is_fansLevel = "";
        }

        return TextUtils.concat(new CharSequence[]{levelStr,is_fansLevel, msgUtils.buildUserName(msg.getName()), msgUtils.buildOtherContent("分享了直播间")});
    }

    /**
     * Example: level "45" with isVip "1" falls in the 31–50 band and gets room_chat_vip_level_two,
     * while isVip "0" gets the green background. An empty level becomes 1 and gets room_chat_tv
     * when isSystem is set, or room_chat_level_one otherwise. isSystem only matters in the lowest
     * band. A non-empty, non-numeric level throws NumberFormatException.
     */
    private void setChatContentBg(String slevel, String isVip, RelativeLayout tv, ImageView ivVip, boolean isSystem) {
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if(("1").equals(isVip)){
            ivVip.setVisibility(View.VISIBLE);
        }else{
            ivVip.setVisibility(View.GONE);
        }
        int level;
        if(TextUtils.isEmpty(slevel)){
            level = 1;
        }else{
            level = Integer.parseInt(slevel);
        }
        if (level <= 30) {
            if (isSystem) {
                tv.setBackgroundResource(R.drawable.room_chat_tv);
            } else {
                tv.setBackgroundResource(R.drawable.room_chat_level_one);
            }
        } else if (level > 30 && level <= 50) {
            if ("1".equals(isVip)) {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_two));
            } else {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_green_bg));
            }
        } else if (level > 50 && level <= 70) {
            if ("1".equals(isVip)) {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_three));
            } else {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_yellow_bg));
            }
        } else if (level > 70) {

            if ("1".equals(isVip)) {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_four));
            } else {
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_blue_bg));
            }

        } else {
            if (isSystem) {
                tv.setBackgroundResource(R.drawable.room_chat_tv);
            } else {
                tv.setBackgroundResource(R.drawable.room_chat_level_one);
            }
        }
    }
}
