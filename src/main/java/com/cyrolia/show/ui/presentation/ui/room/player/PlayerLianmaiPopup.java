/*
 * Bottom-anchored popup that shows one of three lianmai states and forwards its two button taps to
 * a listener supplied by the caller. The constructor inflates the layout, sets up the window and
 * wires the sure image to onApplySelected and the cancle image to onCancleSelected. updateLianmai
 * switches the content image, title and buttons between states, and show places the window at the
 * bottom of the screen. Taps never dismiss the popup, so closing it is left to the listener or to
 * a touch outside the window.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PlayerLianmaiPopup extends PopupWindow {

    private Context mContext;
    private ImageView image_lianmai_content,image_lianmai_sure,image_lianmai_cancle;
    private TextView tv_lianmai_title;
    public PlayerLianmaiPopup(Context context, final setOnCliceListener onSelectListener) {
        // The content view must be set first, because every findViewById call below reads it
        // through getContentView().
        super.setContentView(View.inflate(context, R.layout.popup_player_lianmai, null));
        mContext = context;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with focusable and outside-touchable, lets a
        // touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Reuses the platform's input-method slide animation, so the popup slides in from the
        // bottom edge.
        setAnimationStyle(android.R.style.Animation_InputMethod);

        image_lianmai_content = (ImageView) getContentView().findViewById(R.id.image_lianmai_content);
        image_lianmai_sure = (ImageView) getContentView().findViewById(R.id.image_lianmai_sure);
        image_lianmai_cancle = (ImageView) getContentView().findViewById(R.id.image_lianmai_cancle);
        tv_lianmai_title = (TextView) getContentView().findViewById(R.id.tv_lianmai_title);
        // The sure button only notifies the listener; hiding the popup or changing its state is up
        // to the caller.
        image_lianmai_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracing enter and exit calls wrap the listener call, so a throw from the
                // listener skips the exit call.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onSelectListener.onApplySelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        image_lianmai_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onSelectListener.onCancleSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The isShowing guard makes repeated calls harmless while the popup is already visible.
     */
    public void show(){
        // With Gravity.BOTTOM the y offset moves the popup upward, so a bar height of 144 px puts
        // its bottom edge 144 px above the screen bottom.
        if(!super.isShowing())
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    public interface setOnCliceListener{
        void onApplySelected();
        void onCancleSelected();
    }

    /**
     * It can be called before or after show, and a type other than 1, 2 or 3 leaves every view as
     * it was.
     */
    public void updateLianmai(int type){

        if(type==1){//申请界面
            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application);
            // Only the sure button stays visible, so this is the one state in which
            // onApplySelected can fire.
            tv_lianmai_title.setVisibility(View.GONE);
            image_lianmai_sure.setVisibility(View.VISIBLE);
            image_lianmai_cancle.setVisibility(View.GONE);

        }else if(type==2){//成功界面
            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application_success);
            tv_lianmai_title.setVisibility(View.VISIBLE);
            image_lianmai_sure.setVisibility(View.GONE);
            image_lianmai_cancle.setVisibility(View.GONE);

        }else if(type==3){//拒绝界面
            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application_cancle);
            tv_lianmai_title.setVisibility(View.GONE);
            image_lianmai_sure.setVisibility(View.GONE);
            image_lianmai_cancle.setVisibility(View.VISIBLE);

        }

    }
}
