/*
 * Shows the prompt for a rejected request, with the other party's name and avatar and a follow
 * toggle from a VoiceMsg. Unlike the completion dialog, it always uses the u_attention flag.
 * Cancel and confirm notify the callback and then dismiss. The follow icon flips the flag on the
 * shared message, swaps its image and reports the change. The first back press is swallowed so
 * that back cannot close it.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 被拒绝的弹窗提示
 */

@NBSInstrumented
public class VoiceRefuseDialog extends Dialog implements View.OnClickListener {
    private VoiceMsg voiceMsg;
    private SimpleDraweeView sdvPhoto;
    private TextView tvSure, tvCancel;
    private ImageView ivFoucus;
    private ICallBack iCallBack;

    public VoiceRefuseDialog(Context context, VoiceMsg info) {
        super(context, R.style.DialogUpdataStyle);
        this.voiceMsg = info;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_refuse);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        TextView tvName = (TextView) findViewById(R.id.tvName);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        ivFoucus = (ImageView) findViewById(R.id.iv_focus);


        ivFoucus.setOnClickListener(this);

        // With a null VoiceMsg the name, avatar and icon keep their layout defaults.
        if (voiceMsg != null) {
            tvName.setText(voiceMsg.getNickname());
            sdvPhoto.setImageURI(SourceFactory.wrapPathToUcloudUri(voiceMsg.getAli_avatar()));
            // Only 0 shows the unfollowed icon; any other value shows the followed one.
            if (voiceMsg.getU_attention() == 0) {
                ivFoucus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
            } else {
                ivFoucus.setImageResource(R.drawable.icon_voice_dialog_focus);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The cancel callback gets no message, unlike confirm and the follow callbacks.
            case R.id.tv_cancel:
                if (iCallBack != null) {
                    iCallBack.onClickCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick(voiceMsg);
                }
                dismiss();
                break;
            case R.id.iv_focus:
                // Nothing happens without a callback. Unfollowing sets the flag to 0 and swaps the
                // icon before notifying. Following notifies while the flag still reads its old
                // value and sets it to 1 afterwards.
                if (iCallBack != null) {
                    if (voiceMsg.getU_attention() == 1) {
                        voiceMsg.setU_attention(0);
                        ivFoucus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                        iCallBack.onUnFocus(voiceMsg);
                    } else {
                        iCallBack.onFocus(voiceMsg);
                        voiceMsg.setU_attention(1);
                        ivFoucus.setImageResource(R.drawable.icon_voice_dialog_focus);
                    }
                }

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; repeats from a held key reach the default
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * onFocus and onUnFocus receive the same VoiceMsg that the dialog changes in place, so the
     * host sees the updated flag after an unfollow but the old flag during a follow.
     */
    public interface ICallBack {
        public void onClick(VoiceMsg voiceMsg);

        public void onClickCancel();

        public void onFocus(VoiceMsg voiceMsg);

        public void onUnFocus(VoiceMsg voiceMsg);
    }

}
