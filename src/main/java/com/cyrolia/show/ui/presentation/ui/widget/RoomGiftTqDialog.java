/*
 * Confirmation dialog shown as a system overlay window, with the content text passed to the
 * constructor and a type code that sets the title visibility and the confirm label. Views are
 * looked up and filled in init during onCreate from the values stored at construction. Both the
 * confirm and close taps notify the optional callback and then dismiss the dialog.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RoomGiftTqDialog extends Dialog implements View.OnClickListener {
    private TextView tvSure;
    private TextView tvContent;
    private TextView tvTitle;
    private ImageView ivCancel;

    private ICallBack iCallBack;

    private String voiceMsg;
    private int mType;

    public RoomGiftTqDialog(Context context, int type, String content) {
        super(context, R.style.DialogUpdataStyle);

        // Android 8.0 (O) and later require TYPE_APPLICATION_OVERLAY for app overlay windows,
        // while earlier versions use TYPE_SYSTEM_ALERT. With either type, the app needs the
        // draw-over-other-apps permission for show to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // Touches outside do not close the dialog. Back still cancels it, and that path does not
        // call the callback.
        setCanceledOnTouchOutside(false);

        voiceMsg = content;
        mType = type;
    }


    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sure_detail);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Type 1 hides the title and keeps the layout's confirm label. Type 2 shows the title and
        // sets the VIP-opening label. Type 3 hides the title and uses that same label. Any other
        // value leaves the layout as inflated.
        if (mType == 1) {
            tvTitle.setVisibility(View.GONE);
        } else if (mType == 2) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSure.setText("开通VIP");
        } else if (mType == 3) {
            tvTitle.setVisibility(View.GONE);
            tvSure.setText("开通VIP");
        }

        // A null content keeps the text defined in the layout.
        if (voiceMsg != null) {
            tvContent.setText(voiceMsg);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_sure:
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                // Close calls onCancel rather than onClick, so the callback can tell the two taps
                // apart.
                if (iCallBack != null) {
                    iCallBack.onCancel();
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ICallBack {
        void onClick();

        void onCancel();
    }
}
