/*
 * Dialog with a single confirm text whose tap runs an optional callback. The tap does not dismiss
 * the dialog, so the callback decides whether to close it. The confirm view is looked up in
 * onCreate, after which it gets its click listener.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RegisterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvSure;
    private ICallBack iCallBack;

    public RegisterDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
    }

    /**
     * Can be set before or after the dialog is shown, because onClick reads the field at tap time.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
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
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // tv_sure is the only view wired to this listener. Its case runs the callback and does not
        // dismiss.
        switch (v.getId()) {
            case R.id.tv_sure:
                if(iCallBack!=null){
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
