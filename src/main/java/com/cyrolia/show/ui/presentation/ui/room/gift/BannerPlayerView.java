package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PixelUtil;

/**
 * What the room's banner players share (VipAnimPlayer, NoticePlayerView, LabaNoticePlayerView): a
 * row of an optional picture and a line of text that slides in from the right edge, stays, slides
 * out to the left and hides. When it has hidden, the subclass tells its queue it is free.
 */
abstract class BannerPlayerView extends LinearLayout {

    static final long SLIDE_MS = 500;
    static final long STAY_MS = 3000;

    protected final ImageView imageView;
    protected final TextView textView;
    private AnimatorSet running;

    BannerPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.room_banner_bg);
        int size = PixelUtil.dp2px(context, 30);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(getResources().getColor(R.color.room_banner_text));
        textView.setPadding(size / 3, 0, size / 3, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    /**
     * True while no banner is on its way across.
     */
    public boolean available() {
        return running == null;
    }

    protected void play(CharSequence text) {
        textView.setText(text);
        setVisibility(VISIBLE);
        float width = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(this, "translationX", width, 0f);
        in.setDuration(SLIDE_MS);
        ValueAnimator stay = ValueAnimator.ofFloat(0f, 1f);
        stay.setDuration(STAY_MS);
        ObjectAnimator out = ObjectAnimator.ofFloat(this, "translationX", 0f, -width);
        out.setDuration(SLIDE_MS);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, stay, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled banner has already been let go by cancelAnim.
                if (running != set) {
                    return;
                }
                running = null;
                setVisibility(INVISIBLE);
                onPlayed();
            }
        });
        running = set;
        set.start();
    }

    /**
     * Stops the banner on its way without telling the queue.
     */
    public void cancelAnim() {
        AnimatorSet set = running;
        running = null;
        if (set != null) {
            set.cancel();
        }
        setVisibility(INVISIBLE);
    }

    /**
     * The banner has gone: the queue may hand on its next entry.
     */
    protected abstract void onPlayed();
}
