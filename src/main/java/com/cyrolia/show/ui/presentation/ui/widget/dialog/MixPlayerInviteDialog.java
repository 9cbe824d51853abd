/*
 * Shows a full-screen, non-cancelable dialog with an anchor's avatar and name, a note text, an
 * optional follow toggle and two action buttons. After show(), updateApply sets is_attention, the
 * labels and the images. Taps on the follow row flip is_attention between "0" and "1". The apply
 * button sends that string to the listener. The other button and the avatar each fire their own
 * listener method, and none of these three handlers dismisses the dialog. The listener is called
 * without a null check, so setiCallBack must run before those controls are tapped.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 主播连麦邀请
 */
public class MixPlayerInviteDialog extends Dialog {
    private Context mContext;
    /**
     * The follow choice as the string "0" or "1". It is null until updateApply runs, and the
     * follow-row and apply handlers call equals on it.
     */
    private String  is_attention;
    private ImageView image_anchor_phone;
    private ImageView imagel_follow;
    private TextView  tv_follow;
    private TextView  tv_name ;
    private TextView tv_open_vip;
    private TextView tv_apply_mix;
    private setOnCliceListener onSelectListener;
    private TextView tv_beizhu;
    private LinearLayout ll_follow;
    /**
     * Stored by updateApply; in this class it supplies only the tv_beizhu text.
     */
    private MixPlayerOtherInfo mixPlayerOtherInfo;
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }
    public int mType;
    public MixPlayerInviteDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        // Outside taps and the back key are both ignored, so the dialog closes only when the
        // caller dismisses it.
        setCancelable(false);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mix_player_apply);
        init();
    }

    private void init() {
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
        image_anchor_phone = (ImageView)findViewById(R.id.image_anchor_phone);
        imagel_follow = (ImageView)findViewById(R.id.imagel_follow);
        tv_follow = (TextView)findViewById(R.id.tv_follow);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_open_vip = (TextView) findViewById(R.id.tv_open_vip);
        tv_apply_mix = (TextView) findViewById(R.id.tv_apply_mix);
        tv_beizhu = (TextView)findViewById(R.id.tv_beizhu);

        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A toggle: "0" becomes "1" with the highlight color and the sel drawable. Any
                // other value becomes "0" with the view_ca color and the nol drawable.
                if(is_attention.equals("0")){
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.color_FFFFA200));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                    is_attention = "1";
                }else{
                    tv_follow.setTextColor(mContext.getResources().getColor(R.color.view_ca));
                    imagel_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                    is_attention = "0";
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The button that updateApply relabels fires OpenVipSelected, and the dialog stays
                // open.
                onSelectListener.OpenVipSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_apply_mix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // When the choice is "1", the follow row is hidden before the callback, so it is
                // not offered again. Then the listener gets the current string. The dialog stays
                // open.
                if(is_attention.equals("1")){
                    ll_follow.setVisibility(View.GONE);
                }
                 onSelectListener.ApplyMixSelected(is_attention);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_anchor_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onSelectListener.AnchorPhoneSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * This must run after show(), because it uses views found in onCreate. Example: a room whose
     * getIs_attention() is "0" shows the follow row with is_attention preset to "1", so tapping
     * apply without touching the row sends "1". Any other value hides the row and sends "0".
     */
    public void updateApply(LiveRoomInfo data,MixPlayerOtherInfo Info){
        is_attention = data.getIs_attention();
        this.mixPlayerOtherInfo = Info;
        if(data.getIs_attention().equals("0")){
            is_attention = "1";
            ll_follow.setVisibility(View.VISIBLE);
        }else{
            is_attention = "0";
            ll_follow.setVisibility(View.GONE);
        }
        tv_name.setText(data.getNickname());
        // The avatar path is wrapped by SourceFactory, loaded by Glide and cropped to a circle,
        // with the default head shown while loading and on error.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        tv_beizhu.setText(mixPlayerOtherInfo.getText_agree());
        // Both button labels are set here at runtime, replacing whatever text the layout provides.
        tv_open_vip.setText("拒绝");
        tv_apply_mix.setText("同意");
    }
    /**
     * Hides the follow row without changing is_attention, so a later apply still sends the current
     * value.
     */
    public void hindFollow(){
        ll_follow.setVisibility(View.GONE);
    }
    /**
     * The listener methods are invoked by the avatar, the relabelled button and the apply button,
     * in that order.
     */
    public interface setOnCliceListener {
        public void AnchorPhoneSelected();
        public void OpenVipSelected();
        public void ApplyMixSelected(String type);
    }
}
