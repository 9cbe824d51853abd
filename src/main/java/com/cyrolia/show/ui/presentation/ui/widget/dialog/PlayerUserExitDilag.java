/*
 * Shows a full-screen dialog with a live room user's nickname, circular avatar and VIP badge, and
 * reports which of two buttons was pressed. Callers register a setOnCliceListener through
 * setiCallBack and then call updateInfo. updateInfo shows the dialog first, so onCreate has bound
 * the views before they are filled in. The sure button reports 2 and the cancel button reports 1,
 * each then dismissing; the close icon dismisses without any callback.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PlayerUserExitDilag extends Dialog {
    private ImageView    image_anchor_phone;
    private ImageView    image_close;
    private TextView    tv_name;
    private TextView    tv_cancel;
    private TextView    tv_sure;
    private ImageView image_vip;
   private Context mContext;
   /**
    * Receives 1 or 2 from the button handlers, so it must be set through setiCallBack before the
    * user can press sure or cancel.
    */
   private setOnCliceListener onSelectListener;

    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener=iCallBack;
    }

    public PlayerUserExitDilag(Context context) {
        super(context, R.style.DialogUpdataStyle);
        //设置Dialog的宽高为屏幕的宽高
        mContext=context;
        // The back key and outside taps do nothing, so the dialog closes only through the close,
        // sure and cancel views.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        View view = win.getDecorView();
        // Clearing the decor view padding lets the MATCH_PARENT window set below reach the screen
        // edges.
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams  layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_user_exit);
        init();
    }
    /**
     * Runs once from onCreate, after setContentView, because findViewById only finds views once
     * the layout is set.
     */
    private void init(){
        image_anchor_phone=(ImageView) findViewById(R.id.image_anchor_phone);
        image_close=(ImageView) findViewById(R.id.image_close);
        image_vip=(ImageView) findViewById(R.id.image_vip);
        tv_name=(TextView) findViewById(R.id.tv_name);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
        tv_sure=(TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                onSelectListener.PlayerUserExitSelected(2);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.PlayerUserExitSelected(1);
                dismiss();
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

    }
    public void updateInfo(LiveRoomInfo data){
        // show() comes first because the first show runs onCreate, which binds tv_name and the
        // other views used below.
        show();
        tv_name.setText(data.getNickname());
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // Only the exact string "1" shows the badge; every other value sets GONE, which also frees
        // the badge's layout space.
        if (data.getVip().equals("1")) {
            image_vip.setVisibility(View.VISIBLE);
        }else{
            image_vip.setVisibility(View.GONE);
        }
    }
    public interface setOnCliceListener {
         void PlayerUserExitSelected(int type);
    }
}
