/*
 * Hosts a bar of follow, chat, silfollow and voice buttons plus a like/dislike pair. The layout is
 * inflated once in the constructor and added as this FrameLayout's only child. Each tap is
 * throttled and forwarded to the single OnBtnClickListener given through setListener, so the host
 * screen owns all behaviour. The bar itself only shows parts on request (showVoiceChat,
 * showMatching) and swaps the follow and silfollow backgrounds from status codes.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/*
 * 底部 关注
 */
public class FloatingBottomBar extends FrameLayout {

    /**
     * Assigned by setListener. Every click handler calls it without a null check, so it must be
     * set before the bar can receive taps.
     */
    private OnBtnClickListener onBtnClickListener;
    private boolean mVisible;
    private TextView tv_follow_btn, tv_chat_btn,tv_voice_btn,tv_silfollow;
    private RelativeLayout rl_matching;
    private ImageView image_nolike,image_like;
    private Activity context;

    private static final int TRANSLATE_DURATION_MILLIS = 300;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FloatingBottomBar(Context context) {
        this(context, null);
    }

    public FloatingBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This cast means the view can only be built with an Activity context. Any other Context
        // throws ClassCastException here.
        this.context = (Activity) context;
        initView();
    }

    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    private boolean hasHoneycombApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private void initView() {
        // The layout is inflated with a null root, so its root-level layout_* attributes are not
        // applied. The addView call at the end gives it FrameLayout's default params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_follow_bar, null);
        tv_follow_btn = (TextView) view.findViewById(R.id.tv_follow_btn);
        tv_chat_btn = (TextView) view.findViewById(R.id.tv_chat_btn);
        tv_voice_btn = (TextView) view.findViewById(R.id.tv_voice_btn);
        tv_silfollow=(TextView) view.findViewById(R.id.tv_silfollow);
        rl_matching = (RelativeLayout)view.findViewById(R.id.rl_matching);
        image_nolike = (ImageView) view.findViewById(R.id.image_nolike);
        image_like = (ImageView) view.findViewById(R.id.image_like);

        // throttleFirst passes the first click in each 50 ms window and drops the rest, so a quick
        // double tap fires followClick once. The other five views follow the same pattern.
        RxView.clicks(tv_follow_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.followClick();
            }
        });

        RxView.clicks(tv_chat_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.chatClick();
            }
        });

        RxView.clicks(tv_silfollow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.silfollowClick();
            }
        });

        RxView.clicks(tv_voice_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onVoiceChat();
            }
        });

        RxView.clicks(image_nolike).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onMatchingNoLike();
            }
        });

        RxView.clicks(image_like).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onMatchingLike();
            }
        });

        this.addView(view);
    }

    /**
     * Makes the voice button visible. No method in this class hides it again.
     */
    public void showVoiceChat(int is_voice){
        tv_voice_btn.setVisibility(VISIBLE);
    }

    public void showMatching(){
        rl_matching.setVisibility(VISIBLE);
    }


    /**
     * Codes 1 to 4 each pick a background drawable for the follow button. Any other value leaves
     * the current background unchanged.
     */
    public void toggleFollowUI(int status) {
        if (status == 1) { //未关注
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_homepage_unfocus));
        } else if (status == 2) { //主动关注
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_homepage_other_focus));
        } else if (status == 3) { //被关注
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_homepage_focus));
        } else if (status == 4) { //相互关注
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_homepage_both_focus));
        }
    }

    /**
     * "1" selects the qiaoqiao_nul drawable and every other string the qiaoqiao_sel one. A null
     * status throws NullPointerException from equals.
     */
    public void toggleSilfollowUI(String status) {
        if (status.equals("1")) {
            tv_silfollow.setBackground(getResources().getDrawable(R.drawable.icon_homepage_qiaoqiao_nul));
        } else {
            tv_silfollow.setBackground(getResources().getDrawable(R.drawable.icon_homepage_qiaoqiao_sel));
        }
    }

    /**
     * Replaces any earlier listener. Handlers read the field at tap time, so a later call applies
     * to all following clicks.
     */
    public void setListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * One callback per tappable view, each invoked from that view's throttled click stream.
     */
    public interface OnBtnClickListener {
        void followClick();

        void chatClick();

        void silfollowClick();

        void onVoiceChat();

        void onMatchingNoLike();

        void onMatchingLike();
    }

}
