/*
 * A confirm dialog with a sure button and a cancel icon. onCreate sets the layout and looks up its
 * views, updateCcontent switches between two content blocks, and sure runs an optional callback
 * before dismissing.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchingRecordingDialog extends Dialog implements View.OnClickListener {

    private ImageView ivCancel;
    private TextView tvSure;
    private ICallBack iCallBack;
    private TextView tv_content;
    private LinearLayout ll_content;
    /**
     * The style is fixed; only the context varies.
     */
    public MatchingRecordingDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);

    }


    /**
     * May be set before or after showing, since it is read only when sure is clicked.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matching_recording);
        init();
    }

    /**
     * Although public, the lookups only succeed after setContentView has run in onCreate.
     */
    public void init(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Type 1 shows ll_content and hides tv_content, type 2 does the reverse, and any other value
     * changes nothing. Call it only after onCreate, because the views are assigned there.
     */
    public void updateCcontent(int type){
        if(type == 1){
            ll_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }else if(type == 2){
            ll_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_sure:
                // The callback runs before dismiss, and when no callback is set the dialog still
                // closes.
                if(iCallBack != null){
                    iCallBack.onClick();
                }
                dismiss();
                break;
            // Cancel closes the dialog without calling back.
            case R.id.iv_cancel:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack{
        void onClick();
    }
}
