/*
 * Shows one loudspeaker message at a time as a sliding banner and turns taps on it into calls on
 * the room's listener. current holds the message on screen from startAnim until the slide ends or
 * is cancelled. Both tap handlers read current, so a tap with no message shown does nothing. When
 * the slide ends, onPlayed clears current and asks the bound controller for the next message.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The loudspeaker (laba) banner (room_laba_notice_anim), played by LabaNoticeAnimQueue: the
 * sender's avatar and "name: content". A tap on the avatar asks for the sender, a tap elsewhere on
 * the banner for the room it was sent from.
 */
public class LabaNoticePlayerView extends BannerPlayerView {

    private LabaAnimController controller;
    private LabaNoticeAnimQueue.LabaNoticeInterface clickListener;
    private SystemLabaMsg current;

    public LabaNoticePlayerView(Context context) {
        this(context, null);
    }

    public LabaNoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView.setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != null && clickListener != null) {
                    clickListener.setOnClickItem(current.getUid(), current.getCurroomnum());
                }
            }
        });
        // The avatar has its own listener, so a tap on it asks only for the sender and not also
        // for the banner's room.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != null && clickListener != null) {
                    clickListener.setOnClickPhoto(current.getUid());
                }
            }
        });
    }

    public void bindAnimController(LabaAnimController controller) {
        this.controller = controller;
    }

    public void setLabaNoticeInterface(LabaNoticeAnimQueue.LabaNoticeInterface listener) {
        this.clickListener = listener;
    }

    public void startAnim(SystemLabaMsg laba) {
        // current is set before play, so a tap during the slide-in already refers to this message.
        current = laba;
        Glide.with(getContext()).load(SourceFactory.wrapPathToUri(laba.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(imageView);
        play(getContext().getString(R.string.room_laba_notice, laba.getNickName(), laba.getContent()));
    }

    @Override
    public void cancelAnim() {
        super.cancelAnim();
        current = null;
    }

    @Override
    protected void onPlayed() {
        // current is cleared before the controller is told, because the controller may start the
        // next message at once and set current again.
        current = null;
        if (controller != null) {
            controller.onPlayerAvailable();
        }
    }
}
