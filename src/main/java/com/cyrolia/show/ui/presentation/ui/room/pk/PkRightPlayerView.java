/*
 * Animated overlay for the other player in the match intro: startAnim loads a circular avatar and
 * nickname and plays the local_pk_right animation. When that animation starts, the view becomes
 * visible and the Lottie animation plays; when it ends, a three-second countdown starts and then
 * hides the view. The timer is created on the first run and restarted on later ones. Unlike the
 * left view, this view tells no listener when it hides, and it loads the picture without checking
 * the activity's state.
 */
package com.cyrolia.show.ui.presentation.ui.room.pk;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PkRightPlayerView extends RelativeLayout {

    private Animation animWholeIn;

    /**
     * Created on the first animation end and reused by every later run.
     */
    private CountDownTimer AnchorFinishCountDown;
    private Context mContext;

    private LottieAnimationView lottie_pk_left;

    private ImageView image_anchor_phone;
    private TextView tv_nickName;


    public PkRightPlayerView(Context context) {
        super(context);
        init(context);
    }

    public PkRightPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkRightPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates into this view itself; the ids below are looked up inside the right-side
        // layout.
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_right_anim, this);
        lottie_pk_left = vi.findViewById(R.id.lottie_pk_left);
        image_anchor_phone = vi.findViewById(R.id.image_anchor_phone);
        tv_nickName = vi.findViewById(R.id.tv_nickName);
        initAnimAsync(context);
    }

    private void initAnimAsync(Context context) {
        animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_pk_right);
        animWholeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is shown at the start of the slide-in and hidden again by the
                // countdown.
                setVisibility(View.VISIBLE);
                lottie_pk_left.playAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (AnchorFinishCountDown != null) {
                    // Cancelling first restarts a countdown that is still running, so a repeat
                    // call within three seconds extends the display.
                    AnchorFinishCountDown.cancel();
                    AnchorFinishCountDown.start();
                } else {
                    AnchorFinishCountDown = AnchorFinishCountDownTimer();
                    AnchorFinishCountDown.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void startAnim(String phone, String name){
        // Loads with no activity-state check, so the context must still be usable when this is
        // called; the default head is shown while loading and on error.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(phone)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        tv_nickName.setText(name);
        // Starts the slide-in; its listener then drives visibility, the Lottie animation and the
        // countdown.
        startAnimation(animWholeIn);
    }

    private CountDownTimer AnchorFinishCountDownTimer() {
        // Runs 3000 ms with 1000 ms ticks; only onFinish does anything.
        return new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only hides the view and notifies nobody.
                setVisibility(View.INVISIBLE);
            }
        };
    }
}
