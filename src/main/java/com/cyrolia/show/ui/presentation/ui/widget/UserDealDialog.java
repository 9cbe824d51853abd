/*
 * A bottom-sheet dialog with cancel, report-or-delete and optional share buttons, which passes
 * choices to an OnSelectListener. The constructors only store type and isShare. onCreate sets the
 * window to full width at the bottom, and findView binds the buttons and applies both settings.
 * setShare and updateType change the buttons later, so they need onCreate to have run, which
 * happens when the dialog is first shown.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UserDealDialog extends Dialog implements View.OnClickListener {

    private TextView btn_cancel;
    private TextView btn_report;
    private TextView btn_share;
    private OnSelectListener onSelectListener;
    private String type;

    private boolean isShare;//是否分享

    /**
     * With this constructor type stays null, so the second button shows the delete label and share
     * stays hidden.
     */
    public UserDealDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    public UserDealDialog(Context context, String type) {
        super(context, R.style.DialogBottomStyle);
        this.type=type;
        isShare=false;
    }

    public UserDealDialog(Context context, String type,boolean isShare) {
        super(context, R.style.DialogBottomStyle);
        this.type=type;
        this.isShare=isShare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shareordelete_user);
        // The window attributes make the dialog span the screen width, size itself to its content
        // and sit at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        findView();
    }



    public void findView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        btn_cancel = (TextView) findViewById(R.id.dialog_btn_cancel);
        btn_report = (TextView) findViewById(R.id.dialog_btn_report);
        btn_share = (TextView) findViewById(R.id.dialog_btn_share);
        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        if (isShare){
            btn_share.setVisibility(View.VISIBLE);
        }else {
            btn_share.setVisibility(View.GONE);
        }
        // Putting the constant first lets a null type through. Only "1" gives the report label;
        // any other value gives the delete label.
        if ("1".equals(type)){
            btn_report.setText("举报");
        }else {
            btn_report.setText("删除");
        }

    }
    public void setShare(boolean isShare){
        this.isShare= isShare;
        if (isShare){
            btn_share.setVisibility(View.VISIBLE);
        }else {
            btn_share.setVisibility(View.GONE);
        }
    }

    public void updateType(String type) {
        // Unlike findView, this throws when type is null.
        if (type.equals("1")){
            btn_report.setText("举报");
        }else {
            btn_report.setText("删除");
        }
    }

    public void setListener(UserDealDialog.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {

        void onReportSelected();

        void onShareSelected();
    }


    @Override
    public void onClick(View v) {
        // Enter and exit calls to the tracing engine wrap every click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            // Both labels of this button lead to onReportSelected. The dialog is dismissed only
            // after the listener runs, and it stays open when no listener is set.
            case R.id.dialog_btn_report:
                if (onSelectListener != null) {
                    onSelectListener.onReportSelected();
                    dismiss();
                }
                break;
            case R.id.dialog_btn_share:
                if (onSelectListener != null) {
                    onSelectListener.onShareSelected();
                    dismiss();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
