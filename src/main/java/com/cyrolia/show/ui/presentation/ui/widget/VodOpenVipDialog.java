/*
 * Shows a two-button prompt whose message and confirm label are fixed at construction. onCreate
 * inflates the layout, findView binds the views, and init wires the clicks and calls updateContent
 * to copy the stored strings onto them. Cancel dismisses the dialog itself, while confirm only
 * forwards to the registered callback and leaves closing to the caller. A type of 1 shows the
 * second text view, and any other value hides it.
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
public class VodOpenVipDialog extends Dialog implements View.OnClickListener {
    public TextView tvContent;
    private Context mContext;
    private TextView tvSure, tvCancel, tvCancel2;
    private ICallBack iCallBack;
    private String mSure;
    private String mContent;
    private int mType;

    public VodOpenVipDialog(Context context, String sure, String content, int type) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        mContent = content;
        mSure = sure;
        mType = type;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vod_openvip);
        findView();
        init();
    }

    private void findView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The view bound here is never clicked; only its visibility changes, driven by mType in
        // updateContent.
        tvCancel2 = (TextView) findViewById(R.id.tv_content2);
        tvContent = findViewById(R.id.tv_content1);
    }

    private void init() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        updateContent();
    }

    /**
     * Writes into the bound views, so it needs findView to have run first, which onCreate
     * guarantees. Calling it again re-applies the same constructor values.
     */
    public void updateContent() {
        tvContent.setText(mContent);
        tvSure.setText(mSure);
        if (mType==1){
            tvCancel2.setVisibility(View.VISIBLE);
        }else {
            tvCancel2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Unlike cancel, confirm does not dismiss, so the dialog stays open unless the
            // callback closes it; with no callback set the tap does nothing.
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        public void onClick();
    }
}
