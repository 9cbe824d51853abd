/*
 * Shows a summary dialog with two text values, an optional follow toggle and a confirm button.
 * After show(), updateInfo fills the texts and decides whether the follow row appears. Taps on
 * that row flip is_follow and swap its image. Confirm passes the current is_follow to the
 * callback, if one is set, and then dismisses. Outside taps are ignored, but the back key can
 * still cancel the dialog.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 主播连麦结束
 */
@NBSInstrumented
public class MixPlayerEndDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private ImageView image_follow;
    private LinearLayout ll_follow;
    private TextView tv_money;
    private TextView tv_num;
    private TextView tv_sure;
    private ICallBack iCallBack;
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
    /**
     * The follow choice sent on confirm. It starts false and changes only in updateInfo and in the
     * follow-row toggle.
     */
    private  boolean is_follow = false;
    public MixPlayerEndDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // setCancelable is not called, so the Dialog default applies and the back key still closes
        // the dialog without notifying iCallBack.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_end);
        init();
    }
    private void init() {
        image_follow = (ImageView)findViewById(R.id.image_follow);
        ll_follow = (LinearLayout)findViewById(R.id.ll_follow);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ll_follow.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }
    /**
     * The views are found in init during onCreate, so this must run after show(). Example:
     * updateInfo(false, "5", "3") shows the row and sets is_follow to true, so confirming without
     * touching the row sends true. With isFollow true, the row is hidden and is_follow keeps its
     * previous value.
     */
    public void updateInfo(boolean isFollow,String money,String num){
          if(isFollow){
              ll_follow.setVisibility(View.GONE);
          }else{
              is_follow  =true;
              ll_follow.setVisibility(View.VISIBLE);
          }
          tv_money.setText(money);
          tv_num.setText(num);
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.tv_sure:
                // Without a callback, confirm only dismisses the dialog.
                if(iCallBack!=null){
                    iCallBack.onClick(is_follow);
                }
                dismiss();
                break;
            case R.id.ll_follow:
                // Each tap inverts the flag and sets the matching drawable: buy_selector_nol when
                // it turns off, buy_selector_sel when it turns on.
                if(is_follow){
                    is_follow = false;
                    image_follow.setBackgroundResource(R.drawable.buy_selector_nol);
                }else {
                    is_follow = true;
                    image_follow.setBackgroundResource(R.drawable.buy_selector_sel);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    public interface ICallBack {
        public void onClick(boolean isFollow);
    }
}
