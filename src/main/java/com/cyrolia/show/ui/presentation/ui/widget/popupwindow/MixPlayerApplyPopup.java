/*
 * Bottom popup that shows the nickname and round avatar from LiveRoomInfo, a note, a follow toggle
 * and two buttons whose meaning changes with the application state. updateApply must run first,
 * because it sets the MixPlayerOtherInfo texts and is_attention that the click handlers and state
 * methods read. The caller then moves the popup between states with apply_mix (waiting),
 * apply_success and apply_cancle; these rewrite the note, the tv_open_vip label and button
 * visibility. Clicks are reported to the setOnCliceListener passed to the constructor.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MixPlayerApplyPopup extends PopupWindow {

    private LinearLayout ll_follow;
    private ImageView image_anchor_phone;
    private ImageView imagel_follow;
    private TextView tv_follow;
    private TextView tv_name;
    private TextView tv_open_vip;
    private TextView tv_beizhu;
    private TextView tv_wait;
    private String is_attention;
    private Context mContext;
    private TextView tv_apply_mix;
    private MixPlayerOtherInfo mixPlayerOtherInfo;

    public MixPlayerApplyPopup(Context context, setOnCliceListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_mix_player_apply, null));
        mContext = context;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background is set so that touches outside the focusable,
        // outside-touchable popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);

        ll_follow = (LinearLayout) getContentView().findViewById(R.id.ll_follow);
        image_anchor_phone = (ImageView) getContentView().findViewById(R.id.image_anchor_phone);
        imagel_follow = (ImageView) getContentView().findViewById(R.id.imagel_follow);
        tv_follow = (TextView) getContentView().findViewById(R.id.tv_follow);
        tv_name = (TextView) getContentView().findViewById(R.id.tv_name);
        tv_open_vip = (TextView) getContentView().findViewById(R.id.tv_open_vip);
        tv_apply_mix = (TextView) getContentView().findViewById(R.id.tv_apply_mix);
        tv_beizhu = (TextView) getContentView().findViewById(R.id.tv_beizhu);
        tv_wait = (TextView) getContentView().findViewById(R.id.tv_wait);

        // Flips the local is_attention between "0" and "1" and restyles the row; nothing reaches
        // the listener until the apply click passes the value on.
        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //关注或者取消关注
                if (is_attention.equals("0")) {
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                    is_attention = "1";
                } else {
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.view_ca));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                    is_attention = "0";
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The label holds the state. After apply_mix the click reports "2", after apply_success it
        // reports "3", and any other label, such as the one updateApply sets, calls
        // OpenVipSelected. Changing those label strings changes this branching.
        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                //开通VIP
                if (tv_open_vip.getText().equals("取消申请")) {
                    onSelectListener.ApplyMixSelected("2");
                } else if (tv_open_vip.getText().equals("退麦")) {
                    onSelectListener.ApplyMixSelected("3");
                } else {
                    onSelectListener.OpenVipSelected();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_apply_mix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A checked follow box ("1") hides the follow row before the value is passed to
                // AskMixSelected.
                if (is_attention.equals("1")) {
                    ll_follow.setVisibility(View.GONE);
                }
                onSelectListener.AskMixSelected(is_attention);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_anchor_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.AnchorPhoneSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show() {
        // This guard keeps a second show call from re-showing a popup that is already visible.
        if (!super.isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 更新UI
     *
     * @param data
     */
    public void updateApply(LiveRoomInfo data, MixPlayerOtherInfo Info) {
        // Keeps Info for the later state methods, which read its up, cancel and down texts.
        mixPlayerOtherInfo = Info;
        is_attention = data.getIs_attention();
        // Example: when getIs_attention returns "0", the row stays visible, is pre-checked, and a
        // later apply click sends "1"; any other value hides the row.
        if (is_attention.equals("0")) {
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
            imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
            is_attention = "1";

        } else {
            ll_follow.setVisibility(View.GONE);
        }

        tv_name.setText(data.getNickname());
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_up());
        // Resets both buttons to their first labels so the tv_open_vip click starts at
        // OpenVipSelected.
        tv_open_vip.setText("开通VIP");
        tv_apply_mix.setText("申请上麦");

    }


    /**
     * 申请上麦
     */

    public void apply_mix() {
        // Waiting state: hides the apply button and the follow row, shows the waiting text, and
        // relabels tv_open_vip so its next click reports "2".
        dismiss();
        tv_open_vip.setText("取消申请");
        tv_apply_mix.setVisibility(View.GONE);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_cancel());
        tv_wait.setVisibility(View.VISIBLE);
        ll_follow.setVisibility(View.GONE);
    }

    /**
     * 申请成功！
     */
    public void apply_success() {
        // Joined state: relabels tv_open_vip so its next click reports "3"; the follow row stays
        // as it was.
        dismiss();
        tv_beizhu.setText(mixPlayerOtherInfo.getText_down());
        tv_apply_mix.setVisibility(View.GONE);
        tv_open_vip.setText("退麦");
        tv_wait.setVisibility(View.GONE);
    }

    /**
     * 申请取消
     */
    public void apply_cancle() {
        // Returns to the first layout; the follow row comes back only if is_attention is "0", that
        // is, if the box was unchecked before applying.
        tv_open_vip.setText("开通VIP");
        tv_wait.setVisibility(View.GONE);
        if (is_attention.equals("0")) {
            ll_follow.setVisibility(View.VISIBLE);
        }
        tv_beizhu.setText(mixPlayerOtherInfo.getText_up());
        tv_apply_mix.setVisibility(View.VISIBLE);
    }

    public void hindFollow() {
        ll_follow.setVisibility(View.GONE);
    }

    public void showFollow() {
        // The row is shown, pre-checked with is_attention "1", only while the apply button is
        // visible.
        if (tv_apply_mix.getVisibility() == View.VISIBLE) {
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
            imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
            is_attention = "1";
            ll_follow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ApplyMixSelected receives "2" or "3", chosen by the tv_open_vip label.
     */
    public interface setOnCliceListener {
        void OpenVipSelected();

        void AskMixSelected(String follow);//申请上麦

        void AnchorPhoneSelected();

        void ApplyMixSelected(String state);
    }


}
