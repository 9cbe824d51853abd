/*
 * Hosts a caller-supplied child view inside a frame, with a back button and a charge button, and
 * sizes that frame for the screen orientation. After inflation, onFinishInflate binds the child
 * views, lays the frame out for portrait, and attaches click listeners that forward to the single
 * registered Callback. The single-argument addView is redirected so that a new child replaces
 * whatever the frame held. onConfigurationChanged switches between a 16:9 frame with visible
 * system bars and a full-screen frame with the bars hidden. Every method that touches the bound
 * views must run after onFinishInflate.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.VodUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UAdCsjView extends RelativeLayout {
    @Bind(R.id.express_container)
    FrameLayout expressContainer;
    @Bind(R.id.topview_btn_buy)
    ImageButton mChargingImgBtn;
    @Bind(R.id.topview_left_button)
    ImageView mLeftImgBtn;
    @Bind(R.id.image_ad)
    ImageView image_ad;
    /**
     * 回调函数
     **/
    private Callback mCallabck;
    /**
     * 上下文引用
     **/
    private Context mContext;

    /**
     * Every constructor stores the same context in mContext. The two shorter ones delegate here
     * first, so their own assignments repeat the same value.
     */
    public UAdCsjView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public UAdCsjView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public UAdCsjView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the layout and listener steps below, because until then the
        // four bound fields are null.
        ButterKnife.bind(this);
        // Starts in the portrait layout whatever the device's actual orientation is. Later changes
        // come only from callers of onConfigurationChanged.
        onConfigurationChanged(Configuration.ORIENTATION_PORTRAIT);

        mLeftImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clicks that arrive before registerCallback, or after null was registered, are
                // ignored rather than throwing. The trace enter and exit calls bracket the
                // callback either way.
                if(mCallabck!=null){
                    mCallabck.onAdLeftButtonClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mChargingImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mCallabck!=null){
                    mCallabck.onAdChargingButtonClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Takes an orientation constant rather than a Configuration, so this is a plain method, not
     * the View override. Any value other than portrait or landscape leaves the layout and the
     * system bars unchanged.
     */
    public void onConfigurationChanged(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            setSystemUIVisible(true);
            ViewGroup.LayoutParams surfaceViewLayoutParams = expressContainer.getLayoutParams();
            // The height keeps a 16:9 ratio to the value VodUtils.getWight returns. For 1080 that
            // is 1080*9/16 = 607.5, which the int cast truncates to 607.
            surfaceViewLayoutParams.height = (int) (VodUtils.getWight(mContext)*9.0F/16.0F);
            surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            image_ad.setVisibility(VISIBLE);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            setSystemUIVisible(false);
            ViewGroup.LayoutParams surfaceViewLayoutParams = expressContainer.getLayoutParams();
            surfaceViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            image_ad.setVisibility(GONE);
        }
    }

    @Override
    public void addView(View child) {
        // Overrides the single-argument addView so the child lands in expressContainer instead of
        // this layout, after the frame is emptied so only the new child remains. Calling it before
        // onFinishInflate throws NullPointerException, because expressContainer is still null.
        expressContainer.removeAllViews();
        expressContainer.addView(child);
    }

    /**
     * Empties only the frame. The buttons and the image outside it stay as they are.
     */
    public void removeView(){
        expressContainer.removeAllViews();
    }

    /**
     * Replaces any earlier callback. Both buttons share this one slot.
     */
    public void registerCallback(Callback callback) {
        this.mCallabck = callback;
    }

    public interface Callback {
        /**
         * 返回键回调回来
         * **/
        void onAdLeftButtonClick();
        /**
         * 充值按钮点击回调
         * **/
        void onAdChargingButtonClick();
    }


    public void setSystemUIVisible(boolean show) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        Activity mActivity=(Activity) getContext();
        if (show) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // Portrait clears the window's full-screen flag so the status bar returns, and keeps
            // only the stable-layout and sticky flags on the frame.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            expressContainer.setSystemUiVisibility(uiFlags);
        } else {
            // Landscape hides both the navigation bar and the status bar and lets content lay out
            // beneath them. The sticky immersive flag lets a swipe reveal the bars briefly without
            // clearing these flags.
            int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            expressContainer.setSystemUiVisibility(uiFlags);
        }
    }
}
