/*
 * Shows a name passed to the constructor, with a confirm button that notifies a callback. The
 * stored name is put into its text view in onCreate, and a tap on confirm calls the callback if
 * one was set. The dialog does not close itself, so the callback or the caller must dismiss it.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class GuildJoinDiaLog extends Dialog {

    private TextView tv_confirm;
    private TextView tv_content;
    /**
     * Typed as ClearChatDialog.ICallBack, so setiCallBack takes that interface rather than the
     * ICallBack declared at the bottom of this class.
     */
    private ClearChatDialog.ICallBack iCallBack;
    private String guild_name;

    public void setiCallBack(ClearChatDialog.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public GuildJoinDiaLog(Context context, String data) {
        super(context, R.style.DialogUpdataStyle);
        guild_name = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guild_join);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_content = (TextView) findViewById(R.id.iv_guild_name);
        tv_content.setText(guild_name);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // With no callback set, the tap has no effect and the dialog stays open.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface ICallBack {
        void onClick();
    }
}
