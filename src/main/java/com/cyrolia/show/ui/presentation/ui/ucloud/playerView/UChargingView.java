/*
 * Shows a panel with a retry image, a buy image and a title, and forwards clicks on the two images
 * to one registered Callback. The listener objects are created as field initializers during
 * construction. They are attached in onFinishInflate once ButterKnife has bound the views. Each
 * one checks for a callback at click time, so ChargingCallback may be called before or after
 * inflation. showChargingImgBtn reconfigures the title and the buy image from a watch-type string.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UChargingView extends LinearLayout {

    @Bind(R.id.image_charging_immediately_buy)
    ImageView charging_immediately_buy;
    @Bind(R.id.image_charging_try_again)
    ImageView charging_try_again;
    @Bind(R.id.tx_charging_title)
    TextView tx_charging_title;
    /**回调函数**/
    private Callback mCallabck;

    /**
     * Both methods return boolean, but the listeners in this class discard the result.
     */
    public interface Callback {
        /**
         * "重试"按钮点击回调
         * **/
        boolean onTryAgainClick(View v);
        /**
         * "立即购买"按钮点击回调
         * **/
        boolean onImmediatelyBuyClick(View v);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before the setOnClickListener calls, which would otherwise dereference null
        // fields.
        ButterKnife.bind(this);
        //注册监听
        charging_try_again.setOnClickListener(mTryAgainClickListener);
        charging_immediately_buy.setOnClickListener(mImmediatelyBuyClickListener);
    }

    public UChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public UChargingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UChargingView(Context context) {
        this(context, null);
    }


    /**
     * Sets or replaces the only callback. Passing null makes both images ignore clicks.
     */
    public void ChargingCallback(Callback callback) {
        this.mCallabck = callback;
    }
    /**
     * Field initializers run inside every constructor, after super, so both listeners exist long
     * before onFinishInflate attaches them.
     */
    OnClickListener mTryAgainClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (mCallabck != null) {
                mCallabck.onTryAgainClick(view);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    OnClickListener mImmediatelyBuyClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (mCallabck != null) {
                mCallabck.onImmediatelyBuyClick(view);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    // 根据观看类型切换标题显示和购买按钮图片
    public void showChargingImgBtn(String mWatchtype) {
        // Putting the literal on the left means a null mWatchtype falls through to the final
        // branch instead of throwing.
        if("3".equals(mWatchtype)){
            // Only "3" shows the title. "6" and every other value, null included, hide it.
            tx_charging_title.setVisibility(VISIBLE);
            charging_immediately_buy.setBackgroundResource(R.drawable.player_charging_voucher);
        }else if("6".equals(mWatchtype)){
            tx_charging_title.setVisibility(GONE);
            charging_immediately_buy.setImageResource(R.drawable.player_charging_vip);
        }else {
            tx_charging_title.setVisibility(GONE);
            charging_immediately_buy.setBackgroundResource(R.drawable.player_charging_immediately_buy);
        }
    }
}
