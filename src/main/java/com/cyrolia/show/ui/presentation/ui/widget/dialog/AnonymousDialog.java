/*
 * Shows a dialog with one confirm button and reports taps on it through ICallBack. The views are
 * looked up and wired in onCreate, so the callback can be set before or after the dialog is shown.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AnonymousDialog extends Dialog implements View.OnClickListener {
    private TextView tvSure;
    private Context mContext;

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public AnonymousDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anonymous);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
    }

    private void init() {
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the tracing agent records this click.
        // New handling code belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_sure:
                // The dialog does not dismiss itself here. The callback has to close it if needed.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack{
        void onClick();
        void onDismiss();
    }
}
