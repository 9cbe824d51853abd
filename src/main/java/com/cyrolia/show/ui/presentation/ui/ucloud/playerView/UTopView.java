/*
 * A playback top bar built from an inflated layout: once inflation finishes it binds its child
 * widgets and routes taps on six image buttons to one registered Callback. Callers register the
 * Callback, then drive the bar's look through setTitle, toggleBarrageView and updateBuyView, which
 * shows or hides the charging button and picks its background by a watch-type string. Every
 * listener checks the callback for null, so taps before registration do nothing beyond tracing.
 * The view methods touch bound fields, so they only work after onFinishInflate.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UTopView extends RelativeLayout {

    @Bind(R.id.topview_view)
    View topview_view;
    @Bind(R.id.rl_topview_bj)
    ImageView mTopviewBj;
    @Bind(R.id.topview_left_button)
    ImageButton mLeftImgBtn;
    @Bind(R.id.topview_barrage_button)
    ImageButton mBarrageBtn;
    @Bind(R.id.topview_shared_button)
    ImageButton mSharedImgBtn;
    @Bind(R.id.topview_largess_button)
    ImageButton mLargessImgBtn;
    @Bind(R.id.topview_btn_buy)
    ImageButton mChargingImgBtn;
    @Bind(R.id.topview_tv_button)
    ImageButton mTvImgBtn;
    @Bind(R.id.tv_topview_title)
    TextView tv_topview_title;

    /**
     * Single receiver for all six button taps; registering again replaces it, and registering null
     * stops forwarding.
     */
    private Callback mCallabck;

    public UTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UTopView(Context context) {
        this(context, null);
    }

    public UTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children exist only once inflation completes, so binding and listener setup must wait until
     * here; before this every bound field is null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come first because the listener lines below dereference the bound
        // buttons.
        ButterKnife.bind(this);
        mLeftImgBtn.setOnClickListener(mLeftButtonClickListener);
        mBarrageBtn.setOnClickListener(mBarrageButtonClickListener);
        mSharedImgBtn.setOnClickListener(mSharedButtonClickListener);
        mLargessImgBtn.setOnClickListener(mLargessButtonClickListener);
        mChargingImgBtn.setOnClickListener(mChargingButtonClickListener);
        mTvImgBtn.setOnClickListener(mTvButtonClickListener);
    }

    /**
     * Picks the charging button's background by exact string match: "1" or "2" gives the buy
     * drawable, "3" the voucher one, "6" the vip one; anything else, including null or " 1", hides
     * the button with GONE so it takes no layout space. Each shown case also sets VISIBLE, so a
     * button hidden by an earlier call comes back.
     */
    public void updateBuyView(String mWatchtype) {
        if ("1".equals(mWatchtype) || "2".equals(mWatchtype)) {
            mChargingImgBtn.setVisibility(View.VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_buy);
        } else if ("3".equals(mWatchtype)) {
            mChargingImgBtn.setVisibility(View.VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_voucher);
        } else if ("6".equals(mWatchtype)) {
            mChargingImgBtn.setVisibility(View.VISIBLE);
            mChargingImgBtn.setBackgroundResource(R.drawable.player_top_immediately_vip);
        } else {
            mChargingImgBtn.setVisibility(View.GONE);
        }
    }

    public void registerCallback(Callback callback) {
        this.mCallabck = callback;
    }

    /**
     * Each listener wraps the forwarded call between the click-tracing enter and exit calls, so
     * exit runs after the callback returns; if the callback throws, the exit call is skipped.
     */
    View.OnClickListener mLeftButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The boolean the callback returns is not used; the click is handled the same either
            // way.
            if (mCallabck != null) mCallabck.onLeftButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    View.OnClickListener mBarrageButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) mCallabck.onBarrageButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mSharedButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) mCallabck.onSharedButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mLargessButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) mCallabck.onLargessButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mChargingButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) mCallabck.onChargingButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mTvButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) mCallabck.onTvButtonClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public void setTitle(String title) {
        tv_topview_title.setText(title);
    }

    /**
     * true shows the open barrage icon, false the closed one; only the background changes, and no
     * on/off state is stored here.
     */
    public void toggleBarrageView(boolean on) {
        if (on) {
            mBarrageBtn.setBackgroundResource(R.drawable.player_icon_barrage_open);
        } else {
            mBarrageBtn.setBackgroundResource(R.drawable.player_icon_barrage_close);
        }
    }

    /**
     * Implemented by the bar's owner; each method receives the tapped button as v.
     */
    public static interface Callback {

        public boolean onLeftButtonClick(View v);

        public void onBarrageButtonClick(View v);

        public boolean onSharedButtonClick(View v);

        public boolean onLargessButtonClick(View v);

        public boolean onChargingButtonClick(View v);

        public void onTvButtonClick(View v);

    }

}
