/*
 * Shows a full-screen, non-cancelable invitation to a PK from another anchor, built from a
 * SystemPkMsg, and passes the user's answer back with the sender's details. updateApply stores the
 * message and fills in the nickname, avatar, ID and title, choosing the title by the all_pk_push
 * flag. updateApply does not show the dialog, so onCreate must already have bound the views when
 * it is called. The refuse button reports 1 and the accept button reports 2, each after
 * dismissing, together with the uid, all_pk_push and nickname read from the stored message.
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
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishPkAskDialog extends Dialog {
    private TextView tv_refuse,tv_name,tv_accept,tv_title,tv_id;
    private ImageView image_anchor_phone;
    private Context mContext;
    public int mType;
    private setOnCliceListener onSelectListener;
    /**
     * Holds the last message given to updateApply; both button handlers read it, so updateApply
     * must run before either button can be pressed.
     */
    private SystemPkMsg anchorInfo;
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener=iCallBack;
    }

    public PublishPkAskDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        //设置Dialog的宽高为屏幕的宽高
        mContext=context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        View view = win.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams  layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_publish_apply);
        init();
    }
    /**
     * Binds the views after setContentView in onCreate; tv_name is the tv_nickName view of this
     * layout.
     */
    private void init(){
        image_anchor_phone=(ImageView) findViewById(R.id.image_anchor_phone);
        tv_refuse=(TextView) findViewById(R.id.tv_refuse);
        tv_name=(TextView) findViewById(R.id.tv_nickName);
        tv_accept=(TextView) findViewById(R.id.tv_accept);
        tv_id=(TextView) findViewById(R.id.tv_id);
        tv_title=(TextView) findViewById(R.id.tv_title);
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed.
                dismiss();
                onSelectListener.ApplyMixSelected(1,anchorInfo.getUid(),anchorInfo.getAll_pk_push(),anchorInfo.getNickname());
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSelectListener.ApplyMixSelected(2,anchorInfo.getUid(),anchorInfo.getAll_pk_push(),anchorInfo.getNickname());
            }
        });

    }
    public void updateApply(SystemPkMsg data){
        anchorInfo=data;
        tv_name.setText(data.getNickname());
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(data.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // Shows the uid after an ID: prefix, so uid 1024 is displayed as ID:1024.
        tv_id.setText("ID:"+data.getUid());
        // The constant-first equals gives the friend PK title for null as well as for any value
        // other than "1"; only "1" gives the nationwide PK title.
        if ("1".equals(data.getAll_pk_push())){
            tv_title.setText("全民PK邀请");
        }else {
            tv_title.setText("好友PK邀请");
        }
    }
    public interface setOnCliceListener {
         void ApplyMixSelected(int type,String uid,String allPkPush,String nickname);
    }
}
