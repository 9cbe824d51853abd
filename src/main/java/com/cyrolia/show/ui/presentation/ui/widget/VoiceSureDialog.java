/*
 * Shows a confirmation dialog for a voice chat with one user and displays that user's coin value.
 * The caller builds it with a UserInfo, may register an ICallBack, and then shows it. onCreate
 * inflates the layout and wires the views. Confirm hands the same UserInfo to the callback and
 * then dismisses; cancel only dismisses. Cancel always logs an analytics event, while confirm logs
 * one only when a callback is set.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class VoiceSureDialog extends Dialog implements View.OnClickListener{

    private UserInfo userInfo;

    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tvCoin;

    private ICallBack iCallBack;

    public VoiceSureDialog(Context context,UserInfo userInfo) {
        super(context,R.style.DialogUpdataStyle);
        this.userInfo = userInfo;
    }

    /**
     * The callback is read only at click time, so it may be set before or after show; if it stays
     * null, confirm just dismisses.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sure);
        // Outside touches are ignored, so the dialog closes through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        init();
    }

    public void init(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvCoin = (TextView) findViewById(R.id.tv_coin);

        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With a null UserInfo the coin text keeps its layout default.
        if(userInfo != null){
            tvCoin.setText(userInfo.getCoin());
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for click tracing; the switch never returns
        // early, so the exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.tv_sure:
                if(iCallBack != null){
                    MobclickAgent.onEvent(getContext(),"voice_dialog_sure_chat");
                    iCallBack.onClick(userInfo);
                }
                // Dismisses whether or not a callback was set.
                dismiss();
                break;
            case R.id.iv_cancel:
                MobclickAgent.onEvent(getContext(),"voice_dialog_cancel_chat");
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Receives the UserInfo passed to the constructor, which may be null.
     */
    public interface ICallBack{
        void onClick(UserInfo userInfo);
    }
}
