/*
 * Bottom sheet offering two kinds of service and a close icon. A choice is passed to
 * OnClickListener, and then the sheet closes.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CreateServiceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    CreateServiceDialog.OnClickListener listener;

    public void setListener(CreateServiceDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public CreateServiceDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_create);
        // Full width, as tall as its content, and anchored to the bottom of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        // The three views are bound by id on each onCreate, and no fields keep them.
        findViewById(R.id.tv_common_service).setOnClickListener(this);
        findViewById(R.id.tv_voice_service).setOnClickListener(this);
        findViewById(R.id.iv_cancel_service).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The voice and common choices close the sheet only when a listener is set. Without
            // one, those taps do nothing.
            case R.id.tv_voice_service:
                if (listener != null) {
                    listener.onVoiceService();
                    // The listener runs before dismiss(), while the sheet is still showing.
                    this.dismiss();
                }
                break;
            case R.id.tv_common_service:
                if (listener != null) {
                    listener.onCommonService();
                    this.dismiss();
                }
                break;
            case R.id.iv_cancel_service:
                // The close icon dismisses whether or not a listener is set.
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnClickListener {
        void onVoiceService();

        void onCommonService();
    }

}
