/*
 * Shows a confirmation with the content text from a VoiceMsg, a confirm button and a close icon.
 * Each button forwards the same message to the callback and then dismisses. In the constructor the
 * window type is set to an overlay type, so the dialog can appear above other apps rather than
 * inside an activity.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VoiceDetailSureDialog extends Dialog implements View.OnClickListener {
    private VoiceMsg voiceMsg;
    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tvContent;

    private ICallBack iCallBack;

    public VoiceDetailSureDialog(Context context, VoiceMsg info) {
        super(context, R.style.DialogUpdataStyle);
        //关键,悬浮窗如不设置,是无法弹出的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // Outside taps do not close the dialog, but this class does not override back, so the back
        // key can still cancel it without any callback firing.
        setCanceledOnTouchOutside(false);
        this.voiceMsg = info;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sure_detail);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);

        ivCancel = findViewById(R.id.iv_cancel);
        tvContent = findViewById(R.id.tv_content);

        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // With a null VoiceMsg the content stays empty, and both callbacks are then passed null.
        if (voiceMsg != null) {
            tvContent.setText(voiceMsg.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick(voiceMsg);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                if (iCallBack != null) {
                    iCallBack.onCancel(voiceMsg);
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        public void onClick(VoiceMsg voiceMsg);

        /**
         * 点击取消按钮后触发
         */
        public void onCancel(VoiceMsg voiceMsg);
    }
}
