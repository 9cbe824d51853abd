/*
 * Shows a wifi-state reminder with a go text and a finish image. Both are wired in onCreate, and
 * each tap is forwarded to a listener set through SetOnClickDialogListener. Views other than these
 * two are ignored.
 */
package com.cyrolia.show.ui.presentation.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/********************
 * Wifi状态提醒
 *******************/
@NBSInstrumented
public class WifiDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView dialog_wifi_go;
    private ImageView dialog_finish;
    /**
     * Must be set before either view is tapped, since onClick calls it directly.
     */
    private WifiDialogListener listener;

    public WifiDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi);
        findView();
    }

    private void findView() {
        dialog_finish = (ImageView) findViewById(R.id.dialog_finish);
        dialog_wifi_go = (TextView) findViewById(R.id.dialog_wifi_go);
        dialog_wifi_go.setOnClickListener(this);
        dialog_finish.setOnClickListener(this);
    }

    /**
     * Call this before showing the dialog. Setting it again replaces the previous listener.
     */
    public void SetOnClickDialogListener(WifiDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The go text goes to onGoClick and the finish image to onfinish. Any other view is not
        // forwarded.
        if (v == dialog_wifi_go) {
            listener.onGoClick(WifiDialog.this);
        } else if (v == dialog_finish) {
            listener.onfinish(WifiDialog.this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface WifiDialogListener {
        void onGoClick(WifiDialog wifiDialog);

        void onfinish(WifiDialog wifiDialog);
    }

}
