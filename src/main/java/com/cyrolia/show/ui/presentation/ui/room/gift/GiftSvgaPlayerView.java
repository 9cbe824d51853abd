package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.cyrolia.show.ui.R;

/**
 * Plays a gift's full-screen animation (room_svga_anim), for GiftSvgaAnimQueue. The gifts are SVGA
 * files, and no SVGA player is served to this build: a gift file that is a Lottie animation is
 * played as GiftLottiePlayerView plays it, and any other file (an SVGA one among them) is shown as
 * a plain view animation of a gift placeholder that grows in and fades out.
 */
public class GiftSvgaPlayerView extends GiftLottiePlayerView {

    static final long PLAIN_MS = 2000;

    private AnimatorSet plain;

    public GiftSvgaPlayerView(Context context) {
        this(context, null);
    }

    public GiftSvgaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLoadFailed() {
        setImageResource(R.drawable.room_gift_placeholder);
        setVisibility(VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.3f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.3f, 1f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 1f, 0f));
        set.setDuration(PLAIN_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (plain != set) {
                    return;
                }
                plain = null;
                reset();
                finish();
            }
        });
        plain = set;
        set.start();
    }

    @Override
    public void cancelAnim() {
        AnimatorSet set = plain;
        plain = null;
        if (set != null) {
            set.cancel();
            reset();
        }
        super.cancelAnim();
    }

    private void reset() {
        setImageDrawable(null);
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }
}
