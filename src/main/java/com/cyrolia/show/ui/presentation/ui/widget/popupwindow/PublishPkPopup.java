/*
 * Shows a full-width popup at the bottom of the screen with four tappable entries, and turns each
 * tap into a number code for the caller's listener. The constructor inflates the layout, sets how
 * the window behaves and wires every entry, so the popup is ready once it is built and show() then
 * displays it. A tap never closes the popup, so closing it is left to the listener.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PublishPkPopup extends PopupWindow {
    private Context mContext;
    private TextView tv_jilu;
    private LinearLayout ll_pk_guize;
    private LinearLayout ll_pk_friend;
    private LinearLayout ll_pk_all;

    /**
     * The listener receives 1 for tv_jilu, 2 for ll_pk_guize, 3 for ll_pk_friend and 4 for
     * ll_pk_all, and these codes are the only link between a tap and what the caller does with it.
     */
    public interface setOnCliceListener{
        void isOpenCloseSelected(int type);
    }

    /**
     * Every click handler calls onSelectListener without a null check, so a null listener fails on
     * the first tap rather than here.
     */
    public PublishPkPopup(Context context, final setOnCliceListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_pk, null));
        this.mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext,268));
        // A non-null background lets this focusable, outside-touchable popup be closed by a touch
        // outside it or by the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);


        tv_jilu = (TextView) getContentView().findViewById(R.id.tv_jilu);
        ll_pk_guize = (LinearLayout) getContentView().findViewById(R.id.ll_pk_guize);
        ll_pk_friend = (LinearLayout) getContentView().findViewById(R.id.ll_pk_friend);
        ll_pk_all = (LinearLayout) getContentView().findViewById(R.id.ll_pk_all);

        tv_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenCloseSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_pk_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenCloseSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_pk_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenCloseSelected(3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_pk_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenCloseSelected(4);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    public void show() {
        // Repeated calls while the popup is open do nothing, and otherwise the popup is pinned to
        // the bottom edge with no offset.
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
