/*
 * Shows a full-screen, non-cancelable dialog with an anchor's avatar, name and ID, a follow button
 * and a close image. The constructor sizes the window, onCreate inflates the layout, and init
 * wires the two controls. updateApply fills the texts and the avatar after show(). Follow
 * dismisses and then calls follewSelected. Close only dismisses. The follow handler calls the
 * listener without a null check, so setiCallBack must run before it is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 主播关注弹窗
 */
public class PlayerFollewDialog extends Dialog {
    private Context mContext;
    private ImageView image_anchor_phone;
    private ImageView  image_cancle;
    /**
     * tv_name is bound to the view R.id.tv_nickName in init.
     */
    private TextView tv_follow,tv_name,tv_id;
    private setOnCliceListener onSelectListener;
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener = iCallBack;
    }
    public int mType;
    public PlayerFollewDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        // Together with the outside-tap setting, the back key is ignored too, leaving follow and
        // close as the only ways out.
        setCancelable(false);
        // Zero decor padding and MATCH_PARENT in both dimensions let the layout cover the full
        // screen.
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
        setContentView(R.layout.dialog_player_follew);
        init();
    }
    private void init() {
        image_anchor_phone = (ImageView)findViewById(R.id.image_anchor_phone);
        image_cancle = (ImageView) findViewById(R.id.image_cancle);
        tv_name = (TextView)findViewById(R.id.tv_nickName);
        tv_follow = (TextView)findViewById(R.id.tv_follow);
        tv_id = (TextView)findViewById(R.id.tv_id);

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Dismisses before notifying the listener, so the listener sees the dialog closed.
                dismiss();
                onSelectListener.follewSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * This must run after show(), because the views are found in init. Example: updateApply("123",
     * "A", path) shows "ID:123" and the name "A". The avatar path is wrapped by SourceFactory and
     * loaded by Glide as a circle, with the default head as placeholder and on error.
     */
    public void updateApply(String id,String name,String phone){
        tv_name.setText(name);
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(phone)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        tv_id.setText("ID:"+id);
    }
    /**
     * The single listener method is fired only by the follow button, after the dialog is
     * dismissed.
     */
    public interface setOnCliceListener {
        public void follewSelected();
    }
}
