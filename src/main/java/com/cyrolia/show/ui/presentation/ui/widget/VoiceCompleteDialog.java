/*
 * Shows a summary after a voice session, filled from a VoiceMsg and laid out by role: role 1 shows
 * income and follows the is_attention flag, and any other role shows the coin cost and the
 * u_attention flag. onCreate inflates the layout and init binds and fills the views. Cancel and
 * confirm notify the callback and then dismiss, while the follow icon flips the matching flag on
 * the shared VoiceMsg and swaps its image. Outside taps and the first back press are both blocked,
 * so the buttons are the only way out.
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
import com.cyrolia.show.ui.util.DataUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 说说完成后的弹窗提示
 */

@NBSInstrumented
public class VoiceCompleteDialog extends Dialog implements View.OnClickListener {
    private VoiceMsg voiceMsg;
    private SimpleDraweeView sdvPhoto;
    private TextView tvTime, tvCoin, tvCoinTips;
    private TextView tvSure, tvCancel;
    private ImageView ivFocus;

    //0是用户，1是达人
    private int role;
    private ICallBack iCallBack;

    public VoiceCompleteDialog(Context context, VoiceMsg info, int role) {
        super(context, R.style.DialogUpdataStyle);
        // Together with onKeyDown below, this keeps the dialog open until a button is pressed.
        setCanceledOnTouchOutside(false);
        this.voiceMsg = info;
        this.role = role;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_complete);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        tvTime = findViewById(R.id.tv_time);
        tvCoinTips = findViewById(R.id.tv_coin_tips);
        tvCoin = findViewById(R.id.tv_coin);
        ivFocus = findViewById(R.id.iv_focus);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivFocus.setOnClickListener(this);

        TextView tvName = findViewById(R.id.tvName);

        // With a null VoiceMsg every view keeps its layout defaults, though the click handlers are
        // still wired.
        if (voiceMsg != null) {
            // Only role 1 takes this branch; every other value, not just 0, gets the coin-cost
            // layout below.
            if (role == 1){

                tvSure.setText("查看详情");
                tvCoinTips.setText("服务收益");
                tvCoin.setText(voiceMsg.getIncomeMoney() + "元");

                if (voiceMsg.getIs_attention() == 1) {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                } else {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                }

            }else {
                tvSure.setText("评价达人");
                tvCoinTips.setText("消耗糖豆");
                tvCoin.setText(voiceMsg.getCoinSum());
                if (voiceMsg.getU_attention() == 1) {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                } else {
                    ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                }
            }

            // The multiplication happens in long arithmetic, so a large value cannot overflow int;
            // for example, 90 reaches DataUtils.getTime as 90000.
            tvTime.setText(DataUtils.getTime(voiceMsg.getTimeLong() * 1000L));

            tvName.setText(voiceMsg.getNickname());
            sdvPhoto.setImageURI(SourceFactory.wrapPathToUcloudUri(voiceMsg.getAli_avatar()));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The callback runs before dismiss, so it still sees the dialog as showing.
            case R.id.tv_cancel:
                if (iCallBack != null) {
                    iCallBack.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (iCallBack != null) {
                    iCallBack.onClick(voiceMsg);
                }
                dismiss();
                break;
            // Without a callback the icon does nothing. The flag checked depends on the role: 0
            // uses u_attention and any other value uses is_attention. The order of steps differs
            // by direction. Unfollowing clears the flag and swaps the icon before notifying.
            // Following notifies first, while the flag still reads 0, and only then sets it to 1.
            case R.id.iv_focus:
                if (iCallBack != null) {
                    if (role == 0) {
                        if (voiceMsg.getU_attention() == 1) {
                            voiceMsg.setU_attention(0);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                            iCallBack.onUnFocus(voiceMsg);

                        } else {
                            iCallBack.onFocus(voiceMsg);
                            voiceMsg.setU_attention(1);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                        }
                    } else {
                        if (voiceMsg.getIs_attention() == 1) {
                            voiceMsg.setIs_attention(0);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_unfocus);
                            iCallBack.onUnFocus(voiceMsg);
                        } else {
                            iCallBack.onFocus(voiceMsg);
                            voiceMsg.setIs_attention(1);
                            ivFocus.setImageResource(R.drawable.icon_voice_dialog_focus);
                        }

                    }
                }

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is swallowed; repeated events from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the host handle the buttons and the follow toggle. onFocus and onUnFocus receive the
     * same VoiceMsg instance that the dialog changes in place.
     */
    public interface ICallBack {
        public void onClick(VoiceMsg voiceMsg);

        public void onCancel();

        public void onFocus(VoiceMsg voiceMsg);

        public void onUnFocus(VoiceMsg voiceMsg);
    }
}
