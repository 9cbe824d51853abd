package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;

/**
 * The banner that tells the room of a big gift (room_gift_notice_anim), played by
 * GiftNoticeAnimQueue: who sent which gift to whom.
 */
public class GiftNoticePlayerView extends NoticePlayerView {

    public GiftNoticePlayerView(Context context) {
        this(context, null);
    }

    public GiftNoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence buildText(NoticeSystemMsg notice) {
        return getContext().getString(R.string.room_gift_notice, notice.getPublishContent(),
                notice.getToNickName(), notice.getGiftName());
    }
}
