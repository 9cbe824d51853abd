/*
 * Displays a text passed to the constructor, with a single confirm button that closes the dialog;
 * no result is reported to the caller.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class GuildExiHintDiaLog extends Dialog {

    private TextView tv_confirm;
    private String data;
    private TextView tv_content;

    /**
     * The content is held until onCreate, which puts it into the text view when the dialog is
     * first created.
     */
    public GuildExiHintDiaLog(Context context, String content) {
        super(context, R.style.DialogUpdataStyle);
        data = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guild_exit_hint);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Confirm only dismisses; no listener can be attached to it from outside.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                GuildExiHintDiaLog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_content.setText(data);
    }
}
