/*
 * Full-screen modal that offers two choices and reports which one was picked as the number 1 or 2.
 * The constructor makes it impossible to cancel with the back key or an outside touch, removes the
 * decor padding and stretches the window to match the parent in both directions. onCreate inflates
 * the layout and init wires the two views, and each tap closes the dialog and then calls
 * ApplyMixSelected.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MainQingshaonianDialog extends Dialog {
    private TextView tv_sure;
    private setOnCliceListener onSelectListener;
    private LinearLayout ll_qing;
    private Context mContext;

    /**
     * Must be called before either view is tapped, since both handlers call the listener without a
     * null check.
     */
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }

    public MainQingshaonianDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        // With both flags off, the user can close the dialog only through the two views wired in
        // init.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_qingshaonian);
        init();
    }

    private void init() {
        ll_qing = (LinearLayout) findViewById(R.id.ll_qing);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Tapping the ll_qing area reports 1.
        ll_qing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                MainQingshaonianDialog.this.dismiss();
                onSelectListener.ApplyMixSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Tapping tv_sure reports 2.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                MainQingshaonianDialog.this.dismiss();
                onSelectListener.ApplyMixSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    public interface setOnCliceListener {
        public void ApplyMixSelected(int mixtype);
    }
}
