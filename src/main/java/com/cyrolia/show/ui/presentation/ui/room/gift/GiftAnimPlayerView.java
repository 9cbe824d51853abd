/*
 * Shows one sent gift as a sliding banner in a slot of the gift bar. startAnim loads the sender's
 * avatar and hands the formatted line to the shared slide animation. When that animation has
 * hidden the view, onPlayed tells the bound controller the slot is free, so it can hand on the
 * next gift.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * One slot of the room's gift bar (a child of room_ll_gift_bar), played by LocalAnimQueue: the
 * sender's avatar and "name sent gift x count".
 */
public class GiftAnimPlayerView extends BannerPlayerView implements IGiftAnimPlayer {

    private IAnimController controller;

    public GiftAnimPlayerView(Context context) {
        this(context, null);
    }

    public GiftAnimPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base view hides its picture, and this slot always shows the avatar.
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void bindAnimController(IAnimController controller) {
        this.controller = controller;
    }

    @Override
    public void startAnim(SendGiftAction action) {
        Glide.with(getContext()).load(SourceFactory.wrapPathToUri(action.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(imageView);
        // A combo of zero or less is shown as 1, so the line never reads "x 0".
        play(getContext().getString(R.string.room_gift_bar, action.getNickname(), action.getGiftName(),
                Math.max(1, action.getCombo())));
    }

    @Override
    protected void onPlayed() {
        // With no bound controller, the slot simply goes idle.
        if (controller != null) {
            controller.onPlayerAvailable();
        }
    }
}
