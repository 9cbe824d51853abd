/*
 * Animated overlay that shows one player's circular avatar and nickname in a match intro.
 * startAnim loads the picture and name, then plays the local_pk_left animation. When that
 * animation starts, the view becomes visible and the Lottie animation plays; when it ends, a
 * three-second countdown starts, then hides the view and calls showAnimationEnd on the listener.
 * The countdown timer is created on first use and reused afterwards. setiCallBack has to be called
 * before the first countdown finishes, because onFinish calls the listener directly.
 */
package com.cyrolia.show.ui.presentation.ui.room.pk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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

public class PkLeftPlayerView extends RelativeLayout {

    private Animation animWholeIn;

    /**
     * Created lazily on the first animation end and reused by every later run.
     */
    private CountDownTimer AnchorFinishCountDown;
    private Context mContext;
    private LottieAnimationView lottie_pk_left;

    private ImageView image_anchor_phone;
    private TextView tv_nickName;


    public interface setOnCliceListener{
        void showAnimationEnd();
    }

    private setOnCliceListener onSelectListener;

    public void setiCallBack(setOnCliceListener iCallBack){
        this.onSelectListener = iCallBack;
    }

    public PkLeftPlayerView(Context context) {
        super(context);
        init(context);
    }

    public PkLeftPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkLeftPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates the layout into this view itself, so the child lookups below search that
        // layout.
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_left_anim, this);
        lottie_pk_left = vi.findViewById(R.id.lottie_pk_left);
        image_anchor_phone = vi.findViewById(R.id.image_anchor_phone);
        tv_nickName = vi.findViewById(R.id.tv_nickName);
        // The animation and its listener are prepared once here; every startAnim call replays the
        // same Animation object.
        initAnimAsync(context);
    }

    private void initAnimAsync(Context context) {
        animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_pk_left);
        animWholeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is shown only when the slide-in starts, and the countdown hides it
                // again.
                setVisibility(View.VISIBLE);
                lottie_pk_left.playAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (AnchorFinishCountDown != null) {
                    // Cancelling before start restarts a running countdown from the full three
                    // seconds, so a second startAnim within that time keeps the view up longer.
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
    /**
     * phone is used as the avatar path and name as the nickname.
     */
    public void startAnim(String phone, String name){

        // The view's context is cast to Activity, so it must be created with an Activity context;
        // the picture load is skipped when that activity is finishing or destroyed.
        if(!isDestroy((Activity) mContext)){
            // Shows the default head while loading and on error, and crops the loaded picture to a
            // circle.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(phone)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        }
        tv_nickName.setText(name);
        // Starts the slide-in; the listener above then handles visibility, the Lottie animation
        // and the countdown.
        startAnimation(animWholeIn);
    }

    private CountDownTimer AnchorFinishCountDownTimer() {
        // Runs 3000 ms with 1000 ms ticks, and the empty onTick means only onFinish has any
        // effect.
        return new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the view's layout space, so the overlay disappears without
                // moving nearby views.
                setVisibility(View.INVISIBLE);
                onSelectListener.showAnimationEnd();
            }
        };
    }

    public boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so older devices check just null and isFinishing.
        if (mActivity== null ||mActivity.isFinishing()||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1&&mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
