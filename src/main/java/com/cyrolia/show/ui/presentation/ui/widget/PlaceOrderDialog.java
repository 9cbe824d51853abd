/*
 * Shows each line of an AgreementEntity as a row of text, with a confirm text and a close icon.
 * The entity passed to setData is read only by init during onCreate, so it must be set before the
 * dialog is first shown; later calls only replace the field. Tapping confirm runs the callback, if
 * one is set, and then dismisses. Tapping the close icon only dismisses.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PlaceOrderDialog extends Dialog implements View.OnClickListener {
    AgreementEntity entity;
    private LinearLayout llContent;
    private TextView tvSure;
    private ImageView ivCancel;
    private ICallBack iCallBack;
    private Context mContext;


    public PlaceOrderDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
    }

    /**
     * Only stores the entity; the rows are built from it once, in init.
     */
    public void setData(AgreementEntity entity) {
        this.entity = entity;
    }
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_place_order);
        init();
    }

    public void init() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        ivCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        if (entity!=null) {
            initData(entity);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // There is no break here, so after the callback control falls into the iv_cancel case
            // and confirm also dismisses the dialog.
            case R.id.tv_sure:
                if(iCallBack!=null){
                    iCallBack.onClick();
                }
            case R.id.iv_cancel:
              dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initData(AgreementEntity entity){
        // Clears earlier rows so that a repeated call does not stack duplicates.
        llContent.removeAllViews();
        List<String>  list = entity.getContent();

        // Adds one row per string, in list order. An empty list leaves the container empty.
        for (String item:list) {
            TextView  content = new TextView(mContext);
            content.setText(item);
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
            // Leaves an 8dp gap under each row, converted to pixels for the device density.
            params.bottomMargin =  PixelUtil.dp2px(mContext,8.0F);
            content.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            // The one-argument setTextSize takes scaled pixels (sp).
            content.setTextSize(14);
            content.setLayoutParams(params);
            llContent.addView(content);
        }
    }






    public interface ICallBack {
        void onClick();
    }
}
