/*
 * Full-screen blacklist notice drawn over a blurred copy of the other user's avatar. Type 1 means
 * the other party has blacklisted you, and type 2 means you have blacklisted them. Both buttons
 * report through ICallBack, and only the confirm button also closes the dialog.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import jp.wasabeef.glide.transformations.BlurTransformation;

@NBSInstrumented
public class BlacklistDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private ImageView tvSure;
    private TextView tvHint;
    private TextView tvCancel;
    public TextView tvContent;

    private int mType;
    private String mAvatar;
    private ImageView iv_black_bj;

    public BlacklistDialog(Context context, int type, String avatar) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.mType = type;
        this.mAvatar = avatar;

    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_black_list);
        // Back presses and outside taps are both disabled, so the two buttons are the only way to
        // leave.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The window fills the screen so the blurred avatar covers the whole background.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    /**
     * Needs the layout set in onCreate, because it finds views by id. It ends by applying the type
     * given to the constructor.
     */
    public void init() {
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvSure = (ImageView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        iv_black_bj = (ImageView) findViewById(R.id.iv_black_bj);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        updateContet(mType);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Cancel reports to the callback but does not dismiss. The callback decides what
            // happens next.
            case R.id.tv_cancel:
                if (iCallBack != null) {
                    iCallBack.onCancleClick();
                }
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onSureClick();
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Each call reloads the avatar and sets the texts. Type 1 shows "You have been blacklisted by
     * the other party" with a "Blacklist them" button. Type 2 shows "You have blacklisted the
     * other party" with "Remove from blacklist". Other types keep the layout's default texts.
     */
    public void updateContet(int type) {
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUri(mAvatar))
                .bitmapTransform(new BlurTransformation(mContext, 11, 3))  //模糊度越大，越模糊
                .into(iv_black_bj);

        if (type == 1) {
            tvContent.setText("您已被对方拉黑！");
            tvCancel.setText("拉黑对方");
        } else if (type == 2) {
            tvContent.setText("您已将对方拉黑！");
            tvCancel.setText("移除黑名单");
        }
    }

    public interface ICallBack {

        void onCancleClick();

        void onSureClick();
    }
}
