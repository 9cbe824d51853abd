/*
 * Message dialog with a single commit button. setContent stores the text, onCreate copies it into
 * the view, and a tap on the button goes to MessageDialogListener.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 只有一个按钮的消息提示框
 *
 */
@NBSInstrumented
public class AttestationDialog extends Dialog implements View.OnClickListener {
    private String mContentStr;

    public AttestationDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    private TextView mContent;
    private Button mCommit;
    private Button mCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attestation);

        findView();
        init();
    }

    /**
     * Both setContent forms only store the text. Call one before the dialog is first shown,
     * because the view is filled once in onCreate and later calls do not update it.
     */
    public void setContent(int resId) {
        mContentStr = getContext().getResources().getString(resId);
    }

    public void setContent(String string) {
        mContentStr = string;
    }

    public AttestationDialog hideCancelOption() {
        mCancel.setVisibility(View.GONE);
        return this;
    }

    public void setMessageDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public interface MessageDialogListener {
        public void onCommitClick(AttestationDialog dialog);
    }

    private MessageDialogListener listener;

    private void init() {
        mContent.setText("" + mContentStr);
        // Only the commit button has this dialog as its click listener, so onClick needs no id
        // check.
        mCommit.setOnClickListener(this);
    }

    private void findView() {
        mContent = (TextView) findViewById(R.id.dialog_attestation_content);
        mCommit = (Button) findViewById(R.id.dialog_attestation_commit);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog stays open after the tap. The listener receives the dialog so it can dismiss
        // it.
        if (listener != null) {
            listener.onCommitClick(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
