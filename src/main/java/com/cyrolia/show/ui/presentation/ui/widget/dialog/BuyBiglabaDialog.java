/*
 * Two-button prompt whose title, body and buttons are filled in by updateContent. Either button
 * reports through ICallBack and then closes the dialog. The views are found in onCreate, so
 * updateContent may run only after the dialog has been shown.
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
public class BuyBiglabaDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView tvSure;
    private TextView tvHint;
    private TextView tvCancel;
    public TextView tvContent;
    public TextView tvTitle;
    private int mType;
    private String mContent;

    private View view_xian;

    public BuyBiglabaDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_laba);
        init();
    }

    public void init() {
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        view_xian = (View) findViewById(R.id.view_xian);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * @param type selects the button layout and texts (1 to 4)
     */
    public void updateContent(int type, String content, String point) {
        // The content argument becomes the title and point becomes the body.
        tvTitle.setText(content);
        tvContent.setText(point);
        // Settings carry over between calls on the same dialog, so every type that shows cancel
        // calls showCancel to undo an earlier hindCancel. Type 1 shows only "Got it". Type 2 adds
        // cancel, with its current text, and "Buy now". Type 3 shows "Go to backpack" and "Got
        // it". Type 4 shows "Cancel" and "Send now". Other values change only the title and body.
        if (type == 1) {
            hindCancel();
            tvSure.setText("知道了");
        } else if (type == 2) {
            showCancel();
            tvSure.setText("立即购买");
        } else if (type == 3) {
            showCancel();
            tvCancel.setText("前往背包");
            tvSure.setText("知道了");
        } else if (type == 4) {
            showCancel();
            // No other type resets this gray colour, so it stays on a reused dialog.
            tvContent.setTextColor(getContext().getResources().getColor(R.color.rgb_999999));
            tvCancel.setText("取消");
            tvSure.setText("立即发送");
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The callback runs before dismiss(), while the dialog is still showing.
            case R.id.tv_cancel:
                if (iCallBack != null) {
                    iCallBack.onCancelClick();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onSureClick();
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides view_xian together with the cancel button. showCancel restores both.
     */
    public void hindCancel() {
        tvCancel.setVisibility(View.GONE);
        view_xian.setVisibility(View.GONE);
    }

    public void showCancel() {
        tvCancel.setVisibility(View.VISIBLE);
        view_xian.setVisibility(View.VISIBLE);
    }

    public interface ICallBack {

        void onCancelClick();

        void onSureClick();
    }
}
