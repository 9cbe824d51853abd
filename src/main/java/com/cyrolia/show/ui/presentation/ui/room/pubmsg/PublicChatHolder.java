/*
 * Renders one public chat row as a single styled text. displayData tests the message's runtime
 * type in a fixed order and calls the matching builder. Each builder gets the MsgUtils singleton
 * and joins its styled pieces with TextUtils.concat: level badge, user name, content text and, for
 * hearts, a colored heart. The first instanceof that matches wins, so the order matters if one
 * message class extends another. An unrecognised type is only logged, and the text view keeps
 * whatever it showed before.
 */
package com.cyrolia.show.ui.presentation.ui.room.pubmsg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.LightHeartMsg;
import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.ShareMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemExit;
import com.cyrolia.show.ui.data.bean.websocket.SystemFollow;
import com.cyrolia.show.ui.data.bean.websocket.SystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.WsOfficialMsg;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.cyrolia.show.ui.util.L;

public class PublicChatHolder extends SimpleRecyclerHolder<RoomPublicMsg> {

    private TextView tvContent;

    public PublicChatHolder(View itemView) {
        super(itemView);

        // The content view is looked up once here and reused on every bind of this holder.
        tvContent = (TextView) itemView.findViewById(R.id.item_public_chat_tv);
    }

    @Override
    public void displayData(RoomPublicMsg data) {
        CharSequence sequence = null;
        L.i("Sequence", "data class=" + data.getClass().getSimpleName());
        if (data instanceof UserPublicMsg) {
            sequence = this.buildUserChatSequence((UserPublicMsg) data);
        } else if (data instanceof LightHeartMsg) {
            sequence = this.buildLightHeartSequence((LightHeartMsg) data);
        } else if (data instanceof SendGiftMsg) {
            sequence = this.buildGiftSequence((SendGiftMsg) data);
        } else if (data instanceof SystemMsg) {
            sequence = this.buildSysChatSequence((SystemMsg) data);
        } else if (data instanceof SystemFollow) {
            sequence = this.buildSysChatFollow((SystemFollow) data);
        } else if (data instanceof SystemWelcome) {
            sequence = this.buildWelcomeChatSequence((SystemWelcome) data);
        } else if (data instanceof WsOfficialMsg) {
            sequence = this.buildWsOfficialMsgSequence((WsOfficialMsg) data);
        } else if (data instanceof ShareMsg) {
            sequence = this.buildShareMsgSequence((ShareMsg) data);
        } else if (data instanceof SystemExit) {
            sequence = this.buildExitChatSequence((SystemExit) data);
        } else {
            L.e("Sequence", "Unsupported type!");
        }
        // A null or empty result leaves the view's previous text in place. On a recycled holder,
        // that is the text last set by an earlier bind.
        if (!TextUtils.isEmpty(sequence)) {
            tvContent.setText(sequence);
        }
    }

    private CharSequence buildUserChatSequence(UserPublicMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // The level defaults to 1 when the string is not a number. For example, "12" gives 12 and
        // "abc" gives 1. Integer.parseInt also throws NumberFormatException on null, so a missing
        // level gives 1 too.
        int levelNum = 1;
        try {
            levelNum = Integer.parseInt(msg.getLevel());
        } catch (NumberFormatException e) {}
        CharSequence level = utils.buildLevel(levelNum);
        // buildLevel may return null. Swapping in an empty string gives concat a non-null piece
        // that adds no text.
        if (level == null) {
            level = "";
        }
        return TextUtils.concat(level, utils.buildUserName(msg.getFromClientName()), utils.buildUserContent(msg.getContent()));
    }

    private CharSequence buildLightHeartSequence(LightHeartMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        int levelNum = 1;
        try {
            levelNum = Integer.parseInt(msg.getLevel());
        } catch (NumberFormatException e) {}
        CharSequence level = utils.buildLevel(levelNum);
        if (level == null) {
            level = "";
        }
        // Unlike the user chat row, this one ends with a fixed phrase and a heart built from the
        // message's color.
        return TextUtils.concat(level, utils.buildUserName(msg.getFromClientName()), utils.buildUserContent("点亮了"), utils.buildHeart(msg.getColor()));
    }

    private CharSequence buildGiftSequence(SendGiftMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // This parse is not guarded, so a non-numeric or null level throws NumberFormatException
        // out of displayData.
        CharSequence level = utils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (level == null) {
            level = "";
        }
        // The gift row and the follow row put a plain space between the level badge and the name.
        // The other rows join them directly.
        return TextUtils.concat(level, " ", utils.buildUserName(msg.getFromUserName()), utils.buildUserContent("送出了" + msg.getGiftName()));
    }

    private CharSequence buildSysChatFollow(SystemFollow msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // This parse is also unguarded, the same as in the gift row.
        CharSequence level = utils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (level == null) {
            level = "";
        }
        return TextUtils.concat(level, " ", utils.buildUserName(msg.getName()), utils.buildUserContent("关注了主播"));
    }

    private CharSequence buildSysChatSequence(SystemMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // The two empty strings add nothing, so the row shows only the system content, with no
        // level or name.
        return TextUtils.concat("", "", utils.buildUserContent(msg.getContent()));
    }

    private CharSequence buildWelcomeChatSequence(SystemWelcome msg) {
        MsgUtils utils = MsgUtils.getInstance();
        CharSequence level = utils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (level == null) {
            level = "";
        }
        return TextUtils.concat(level, utils.buildUserName(msg.getName()), utils.buildUserContent("进入了直播间"));
    }

    private CharSequence buildExitChatSequence(SystemExit msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // The name is joined into plain text with string concatenation before styling, so a null
        // name shows as the text "null".
        return TextUtils.concat("", utils.buildUserContent("直播提示: "), utils.buildPublicMsgContent(msg.getName() + "被主播踢出了房间"));
    }

    private CharSequence buildWsOfficialMsgSequence(WsOfficialMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        // The fixed prefix is styled as user content and the official text as public-message
        // content, which gives two different looks in one row.
        return TextUtils.concat("", utils.buildUserContent("直播提示: "), utils.buildPublicMsgContent(msg.getContent()));
    }

    private CharSequence buildShareMsgSequence(ShareMsg msg) {
        MsgUtils utils = MsgUtils.getInstance();
        CharSequence level = utils.buildLevel(Integer.parseInt(msg.getLevel()));
        if (level == null) {
            level = "";
        }
        // The fixed phrase here uses buildPublicMsgContent, while the follow and welcome rows use
        // buildUserContent for theirs.
        return TextUtils.concat(level, utils.buildUserName(msg.getName()), utils.buildPublicMsgContent("分享了直播间"));
    }
}
