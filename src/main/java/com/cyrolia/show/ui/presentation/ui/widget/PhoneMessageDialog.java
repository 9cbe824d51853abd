/*
 * Shows a two-button message dialog and passes each button tap to an optional listener. Text given
 * to setContent is only stored, and init copies it into the view during onCreate, so it has to be
 * set before the dialog is first shown. The button setters and hideCancelOption write to the views
 * directly, so they need onCreate to have run first. Neither button dismisses the dialog; the
 * listener decides that.
 */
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

@NBSInstrumented
public class PhoneMessageDialog extends Dialog implements View.OnClickListener {

    private TextView mContent;
    private Button mCancel;
    private Button mCommit;

    /**
     * Held until init copies it into mContent; a later change is not shown.
     */
    private String mContentStr;
    private String mCancelStr;
    private String mCommitStr;

    private PhoneMessageDialogListener listener;

    public interface PhoneMessageDialogListener {
        void onCancelClick(PhoneMessageDialog dialog);

        void onCommitClick(PhoneMessageDialog dialog);
    }


    public PhoneMessageDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        findView();
        init();
    }

    /**
     * Resolves the string resource now and only stores it, like the String overload.
     */
    public void setContent(int contentResID) {
        mContentStr = getContext().getResources().getString(contentResID);
    }

    public void setContent(String content) {
        mContentStr = content;
    }

    /**
     * Writes to mCancel, which stays null until findView runs in onCreate, so call this after the
     * dialog is shown; the text replaces the default label that init sets.
     */
    public void setCancel(String cancel) {
        mCancelStr = cancel;
        mCancel.setText(""+mCancelStr);
    }

    public void setCommit(String commit) {
        mCommitStr = commit;
        mCommit.setText(""+mCommitStr);
    }

    /**
     * Returns this so it can be chained. It needs the views found in onCreate.
     */
    public PhoneMessageDialog hideCancelOption() {
        mCancel.setVisibility(View.GONE);
        return this;
    }


    public void setMessageDialogListener(PhoneMessageDialogListener listener) {
        this.listener = listener;
    }


    private void init() {
        // Concatenating with an empty string turns a null content into the text "null" instead of
        // throwing.
        mContent.setText("" + mContentStr);
        mCancel.setText("取消");
        mCommit.setText("暂不绑定");
        mCancel.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    private void findView() {
        mContent = (TextView) findViewById(R.id.dialog_message_content);
        mCancel = (Button) findViewById(R.id.dialog_message_cancel);
        mCommit = (Button) findViewById(R.id.dialog_message_commit);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any tap that is not on the cancel button counts as commit. The two buttons are the only
        // views wired to this listener.
        if (v == mCancel) {
            if (listener!=null) {
                listener.onCancelClick(PhoneMessageDialog.this);
            }
        } else {
            if (listener!=null) {
                listener.onCommitClick(PhoneMessageDialog.this);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
