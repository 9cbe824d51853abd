/*
 * Shows a full-screen dialog with two text links and two buttons. The user can leave it only
 * through those buttons. The constructor sizes the window before onCreate inflates the layout, and
 * init then wires the four TextViews. Each link passes a path through SourceFactory.wrapPath and
 * opens it in a web view through ActivityJumper, leaving the dialog open. Cancel reports 1 and
 * sure reports 2 to the listener from setiCallBack. Neither button handler checks that listener
 * for null, so it must be set before either button can be tapped.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 主界面协议
 */
public class MainXieyiDialog extends Dialog {
    private Context mContext;
    private TextView tv_xieyi;
    private TextView tv_zhengce;
    private TextView tv_cancel;
    private TextView tv_sure;
    /**
     * Receives the button choice. It is set only through setiCallBack and is used by the cancel
     * and sure handlers.
     */
    private setOnCliceListener onSelectListener;
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }

    public MainXieyiDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // Together with setCancelable(false), this ignores outside taps and the back key, so only
        // the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        // With the decor padding removed and both dimensions at MATCH_PARENT, the inflated layout
        // can cover the whole screen rather than the theme's default dialog size.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_xieyi);
        init();
    }
    private void init() {
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_zhengce = (TextView) findViewById(R.id.tv_zhengce);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Both link handlers run between the trace engine's enter and exit calls, so the click is
        // recorded around the navigation.
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the web page.
                ActivityJumper.JumpToWebView(mContext,SourceFactory.wrapPath("About/about_tiaokuan/"));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ActivityJumper.JumpToWebView(mContext,SourceFactory.wrapPath("About/yinsi/"));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed and may show something else right away.
                dismiss();
                onSelectListener.ApplyMixSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                // Same order as cancel: dismiss first, then report 2.
                onSelectListener.ApplyMixSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Contract for the button result: the type is 1 for cancel and 2 for sure.
     */
    public interface setOnCliceListener {
        public void ApplyMixSelected(int type);
    }
}
