/*
 * Plays a system notice's published content as a banner through the inherited play, and when a
 * play ends tells the bound queue that it can hand over its next notice.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;

/**
 * The room's system notice banner (room_notice_anim), played by NoticeAnimQueue: it shows the
 * notice's published content.
 */
public class NoticePlayerView extends BannerPlayerView {

    /**
     * The queue told when a play ends; it stays null until bindAnimController, and then no one is
     * told.
     */
    private VipAnimController controller;

    public NoticePlayerView(Context context) {
        this(context, null);
    }

    public NoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAnimController(VipAnimController controller) {
        this.controller = controller;
    }

    public void startAnim(NoticeSystemMsg notice) {
        play(buildText(notice));
    }

    /**
     * An override can change the text played; the notice must not be null.
     */
    protected CharSequence buildText(NoticeSystemMsg notice) {
        return notice.getPublishContent();
    }

    @Override
    protected void onPlayed() {
        if (controller != null) {
            controller.onPlayerAvailable();
        }
    }
}
