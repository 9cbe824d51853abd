/*
 * Plays a welcome banner made from the room_vip_enter string and the entering user's name, and
 * when a play ends tells the bound queue that it can hand over its next welcome.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

/**
 * The entrance banner of a VIP or high-level user (chat_vip_anim), played by VipAnimQueue.
 */
public class VipAnimPlayer extends BannerPlayerView {

    private VipAnimController controller;

    public VipAnimPlayer(Context context) {
        this(context, null);
    }

    public VipAnimPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAnimController(VipAnimController controller) {
        this.controller = controller;
    }

    public void startAnim(SystemWelcome welcome) {
        // The nickname is used unless it is null or empty, and then the name is used: nickname ""
        // and name "u1" shows u1.
        String name = TextUtils.isEmpty(welcome.getNickname()) ? welcome.getName() : welcome.getNickname();
        play(getContext().getString(R.string.room_vip_enter, name));
    }

    @Override
    protected void onPlayed() {
        if (controller != null) {
            controller.onPlayerAvailable();
        }
    }
}
