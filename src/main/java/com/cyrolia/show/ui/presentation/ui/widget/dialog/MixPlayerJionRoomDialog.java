/*
 * Shows an avatar with a cost line and two images, cancel and apply. Cancel only dismisses. Apply
 * calls the optional callback and leaves the dialog open, so the caller decides when to close it.
 * updateInfo fills the avatar and the text after show(). Outside taps are ignored, but the back
 * key can still close the dialog.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 主播后台同意连麦
 */
@NBSInstrumented
public class MixPlayerJionRoomDialog extends Dialog  implements View.OnClickListener{
    private Context mContext;
    private ImageView image_anchor_phone;
    private ImageView image_cancle;
    private ImageView image_apply;
    private TextView tv_apply_num;
    public MixPlayerJionRoomDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // setCancelable is not called, so the back key still dismisses the dialog without calling
        // iCallBack.
        setCanceledOnTouchOutside(false);
    }
    public interface ICallBack {
        public void onClick();
    }

    /**
     * Optional; when it is null, tapping apply does nothing.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_tip);
        init();
    }
    private void init() {
        image_anchor_phone = (ImageView)findViewById(R.id.image_anchor_phone);
        image_cancle = (ImageView) findViewById(R.id.image_cancle);
        image_apply = (ImageView) findViewById(R.id.image_apply);
        tv_apply_num = (TextView)findViewById(R.id.tv_apply_num);
        image_cancle.setOnClickListener(this);
        image_apply.setOnClickListener(this);
    }
    /**
     * This must run after show(), since the views come from init. phont is wrapped by
     * SourceFactory and shown as a circular Glide image. num is inserted as-is between the two
     * fixed text pieces, so "10" gives that prefix, then 10, then that suffix.
     */
    public void updateInfo(String phont,String num){
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(phont)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        tv_apply_num.setText("上麦需要"+num+"糖豆");
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            // Cancel closes the dialog without notifying the callback.
            case R.id.image_cancle:
                dismiss();
                break;
            // Apply does not dismiss, so the dialog stays visible until the caller closes it.
            case R.id.image_apply:
                if(iCallBack!=null){
                    iCallBack.onClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
