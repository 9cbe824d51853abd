/*
 * Shows an image notification as a system-level overlay window for a BulletMsg whose bitmap the
 * caller has already loaded. The constructor picks the window type; onCreate wires the close icon
 * and the image. Tapping the image routes on the message's content type: "0" opens its link in a
 * web view, "1" opens a user page and "2" opens a video page, each dismissing the dialog first.
 * Back presses and outside touches do not close it, so the close icon and a handled image tap are
 * the ways out.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BulletMsg;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.VodActivity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MsgNotificaionDiaLog extends Dialog {

    private SimpleDraweeView sdv;
    private ImageView ivCancel;

    private BulletMsg bulletMsg;
    private Bitmap bitmap;

    public MsgNotificaionDiaLog(Context context, BulletMsg bulletMsg, Bitmap bitmap) {
        super(context, R.style.DialogUpdataStyle);
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_SYSTEM_ALERT. Both need the overlay permission at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }else{
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        this.bulletMsg = bulletMsg;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_notification);
        // Touches outside the image are ignored rather than cancelling the dialog.
        setCanceledOnTouchOutside(false);

        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sdv = (SimpleDraweeView) findViewById(R.id.dialog_sdv);
        // The ready bitmap is set directly, and FIT_CENTER scales it to fit entirely inside the
        // view without cropping.
        sdv.setImageBitmap(bitmap);
        sdv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (bulletMsg != null) {
                    // A link message with an empty or null link does nothing, and the dialog stays
                    // open.
                    if ("0".equals(bulletMsg.getContentType())) {
                        if (!TextUtils.isEmpty(bulletMsg.getLink())) {
                            dismiss();
                            Intent intent;
                            intent = SimpleWebViewActivity.createIntent(getContext(), bulletMsg.getLink());
                            // NEW_TASK lets the activity start even when the dialog's context is
                            // not an Activity, as with an overlay window.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } else if ("1".equals(bulletMsg.getContentType())) {
                        dismiss();
                        Intent intent = OtherUserActivity.createIntent(getContext(), bulletMsg.getUid(), 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else if ("2".equals(bulletMsg.getContentType())) {
                        dismiss();
                        Intent intent = VodActivity.createIntent(getContext(), bulletMsg.getVid(), "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the first back-key down event stops the dialog from tracking it, so back never
        // cancels the dialog. Auto-repeat events still reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
