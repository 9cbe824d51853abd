/*
 * Asks the user to confirm or cancel and reports the choice through an ICallBack. The constructor
 * gives the window the application-overlay type on Android O and later and the system-alert type
 * before that, which lets it appear above other apps. onCreate then inflates the layout, finds the
 * two buttons and attaches the click handler, in that order, since init needs the views findView
 * looks up.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DownLoadDialog extends Dialog implements View.OnClickListener {
    private TextView tvSure;

    private TextView tvCancel;
    private ICallBack iCallBack;
    private Context mContext;

    public DownLoadDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        // Both overlay window types need the draw-over-other-apps permission to be granted before
        // show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        mContext = context;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearchat);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    private void init() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel calls onDismiss first, if a callback is set, and closes the dialog
                // whether or not a callback is set.
                if (iCallBack != null) {
                    iCallBack.onDismiss();
                }
                this.dismiss();
                break;
            case R.id.tv_sure:
                // Confirm only calls back and leaves the dialog open, so the caller decides when
                // to dismiss it.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick();

        void onDismiss();
    }
}
