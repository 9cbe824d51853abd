/*
 * Asks the user to verify their identity. The close icon dismisses the dialog. Tapping the verify
 * text logs an analytics event and requests permissions under request code 8. When PermissionUtils
 * reports code 8 as granted, mPermissionGrant opens IdentificationActivity with the user's id and
 * type, then closes the dialog.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@NBSInstrumented
public class AuthenticationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private UserInfo userInfo;
    private int type;
    private ImageView ivCancel;
    private TextView tv_authentication;

    /**
     * With this constructor userInfo stays null, so a granted permission only dismisses the
     * dialog.
     */
    public AuthenticationDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
    }

    public AuthenticationDialog(Context context, UserInfo userInfo, int type) {
        super(context, R.style.DialogUpdataStyle);
        this.userInfo = userInfo;
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        findView();
        init();
    }

    private void findView() {
        tv_authentication = (TextView) findViewById(R.id.dialog_tv_authentication);
        ivCancel = (ImageView) findViewById(R.id.dialog_iv_cancel);
    }

    private void init() {
        ivCancel.setOnClickListener(this);
        // throttleFirst keeps the first tap and drops further taps for 50 ms, so a quick double
        // tap sends one permission request.
        RxView.clicks(tv_authentication).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mContext, "index_live_authentication");
                // The context must be an Activity or this cast throws. The code 8 here must match
                // the case in onPermissionGranted.
                PermissionUtils.requestPermission((Activity) mContext, 8, mPermissionGrant);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only the close icon is routed through onClick. The verify text is handled by the
            // RxView subscription.
            case R.id.dialog_iv_cancel:
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            // Grants for any other request code are ignored.
            switch (requestCode) {
                case 8:
                    // Permission granted: open the identification screen
                    if (userInfo != null) {
                        mContext.startActivity(IdentificationActivity.createIntent(mContext, userInfo.getId(), type));
                    }
                    // Dismisses whether or not the activity was started.
                    dismiss();
                    break;
            }
        }
    };
}
