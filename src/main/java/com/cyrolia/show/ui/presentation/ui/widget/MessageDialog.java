package com.cyrolia.show.ui.presentation.ui.widget;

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
 * Confirm dialog: a message with a cancel and a commit button, each reported to the listener
 * with this dialog. The texts may be set before show(); neither button dismisses the dialog by
 * itself, so the listener does that.
 */
@NBSInstrumented
public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView mContent;
    private Button mCancel;
    private Button mCommit;

    private String mContentStr;
    private String mCancelStr;
    private String mCommitStr;

    private MessageDialogListener listener;

    public interface MessageDialogListener {
        void onCancelClick(MessageDialog dialog);

        void onCommitClick(MessageDialog dialog);
    }

    public MessageDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        mContent = (TextView) findViewById(R.id.dialog_message_content);
        mCancel = (Button) findViewById(R.id.dialog_message_cancel);
        mCommit = (Button) findViewById(R.id.dialog_message_commit);
        mCancel.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        showTexts();
    }

    public void setContent(String content) {
        mContentStr = content;
        showTexts();
    }

    public void setCancel(String cancel) {
        mCancelStr = cancel;
        showTexts();
    }

    public void setCommit(String commit) {
        mCommitStr = commit;
        showTexts();
    }

    public void setMessageDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    private void showTexts() {
        if (mContent == null) {
            return;
        }
        mContent.setText(mContentStr);
        if (mCancelStr != null) {
            mCancel.setText(mCancelStr);
        }
        if (mCommitStr != null) {
            mCommit.setText(mCommitStr);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            if (v == mCancel) {
                listener.onCancelClick(this);
            } else {
                listener.onCommitClick(this);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
