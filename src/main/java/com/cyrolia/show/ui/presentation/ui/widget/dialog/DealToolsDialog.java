/*
 * Shows a bottom-anchored, full-width sheet of moderation actions whose report, kick and gag
 * buttons are passed on to an Onlistener. The caller sets the listener and the room type, then
 * shows the dialog. onCreate lays out the window and calls findView, which wires every button to
 * onClick and uses roomType to decide whether kick and gag are visible. Each action button closes
 * the dialog before calling back, and cancel just closes it.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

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
public class DealToolsDialog extends Dialog implements View.OnClickListener {
    private TextView tvkick;
    private TextView tvReport;
    private TextView tvCancel;
    private TextView tvGag;
    Onlistener onlistener;
    /**
     * Read only in findView: 2 shows the kick and gag buttons, and any other value hides them.
     */
    private int roomType;

    public DealToolsDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    /**
     * Runs once when the dialog is first created, so setRoomType must be called before the first
     * show to affect which buttons appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_tool);
        // Window attributes are set after setContentView so the sheet spans the screen width,
        // wraps its content height and sits at the bottom.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        findView();
    }

    public void setListerner(Onlistener listerner) {
        this.onlistener = listerner;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void findView() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        tvkick = (TextView) findViewById(R.id.tv_dialog_kick);
        tvReport = (TextView) findViewById(R.id.tv_dialog_report);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvGag = (TextView) findViewById(R.id.tv_dialog_gag);
        tvCancel.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvkick.setOnClickListener(this);
        tvGag.setOnClickListener(this);
        if (roomType == 2) {
            tvkick.setVisibility(View.VISIBLE);
            tvGag.setVisibility(View.VISIBLE);
        } else {
            tvkick.setVisibility(View.GONE);
            tvGag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                this.dismiss();
                break;

            case R.id.tv_dialog_report:
                // Without a listener the tap does nothing and the dialog stays open; with one, the
                // dialog is dismissed first and the callback runs after.
                if (onlistener != null) {
                    dismiss();
                    onlistener.onReport();
                }
                break;

            case R.id.tv_dialog_kick:
                if (onlistener != null) {
                    this.dismiss();
                    onlistener.onKick();
                }
                break;

            case R.id.tv_dialog_gag:
                if (onlistener != null) {
                    this.dismiss();
                    onlistener.onGag();
                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface Onlistener {

        void onKick();

        void onGag();

        void onReport();
    }

}
