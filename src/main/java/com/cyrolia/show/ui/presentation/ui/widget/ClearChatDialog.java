/*
 * A confirmation dialog with a title, a message, a confirm button and a cancel button. Its labels,
 * colours and message alignment are chosen from an integer type fixed at construction. The
 * constructor only stores the message and the type; the views exist only after onCreate runs, when
 * init looks them up and applies the type through updateContent. Confirm runs the optional
 * ICallBack and then dismisses; cancel just dismisses.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClearChatDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvHint, tvSure, tvCancel;
    /**
     * Public, so callers can reach the message view directly; it stays null until onCreate has
     * run.
     */
    public TextView tvContent;
    private String mContent;
    /**
     * Selects the styling branch in updateContent; it stays 0 with the one-argument constructor,
     * which falls to the default branch.
     */
    private int mType;
    private View view_xian;


    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public ClearChatDialog(Context context,String mContent,int type) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        this.mContent = mContent;
        this.mType=type;
    }

    /**
     * Leaves the message null and the type 0, so the dialog shows an empty message with the cancel
     * button visible unless updateContent is later called with text.
     */
    public ClearChatDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView, which is why init is called here and
        // not from the constructor.
        setContentView(R.layout.dialog_clearchat);
        init();
    }

    public void init() {
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        view_xian = findViewById(R.id.view_xian);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        updateContent(mContent);

    }

    @SuppressLint("ResourceAsColor")
    public void updateContent(String content) {
        tvContent.setText(content);
        // Type 1 is the only branch that hides both the cancel button and its divider, leaving a
        // single confirm button.
        if(mType==1){
            hindCancel();
        } else if(mType==9){
            showCancel();
            tvSure.setText("立即加入");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_5a87ff));
            tvCancel.setText("再考虑一下");
        } else if(mType == 10){
            tvSure.setText("立即加入");
            tvContent.setGravity(Gravity.LEFT);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_5a87ff));
            tvCancel.setText("再考虑一下");
        } else if(mType==5){
            tvHint.setVisibility(View.GONE);
            tvSure.setText("呼叫");
        } else if(mType==6){
            tvSure.setText("退出");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("我再想想");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if(mType == 7){
            showCancel();
            tvSure.setText("立即登录");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if(mType == 8){
            // Fake bold is set on each text view's own paint, so it lasts as long as those views
            // do.
            TextPaint tp = tvHint.getPaint();
            tp.setFakeBoldText(true);
            TextPaint tp2 = tvSure.getPaint();
                tp2.setFakeBoldText(true);
            tvHint.setText("糖豆余额不足");
            // The single-argument setTextSize uses scaled pixels.
            tvHint.setTextSize(21);
            tvHint.setTextColor(Color.parseColor("#FFFF5555"));
            tvSure.setText("马上充值");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.rgb_FF8800));
            tvCancel.setText("取消");
        } else if(mType == 11){
            tvSure.setText("查看详情");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        }else if(mType == 12){
            showCancel();
            tvSure.setText("结束");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if(mType == 13){
            showCancel();
            tvSure.setText("立即匹配");
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        } else if(mType == 14){
            tvSure.setText("确认购买");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        }else if(mType == 15){
            tvSure.setText("立即充值");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        }else if(mType == 16){
            tvSure.setText("立即发送");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");
            tvCancel.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
        }else if(mType == 17){
            tvSure.setText("解除绑定");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");

        }else if(mType == 18){
            tvSure.setText("立即绑定");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setText("取消");

        }else if(mType == 19){
            tvSure.setText("更换手机号");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            // Hides only the cancel button and leaves its divider visible, unlike hindCancel.
            tvCancel.setVisibility(View.GONE);

        } else if(mType == 20){
            tvSure.setText("确定关闭");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");
        } else if(mType == 21){
            tvSure.setText("加入粉丝团");
            tvContent.setGravity(Gravity.CENTER);
            tvSure.setTextColor(getContext().getResources().getColor(R.color.text_balloon_tip));
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");

        } else {
            showCancel();
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both buttons share this listener, and the view id decides the action.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The callback runs while the dialog is still showing, and the dialog closes
                // whether or not a callback is set.
                if (iCallBack != null) iCallBack.onClick();
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides the cancel button and its divider together; showCancel reverses both.
     */
    public void hindCancel() {
        tvCancel.setVisibility(View.GONE);
        view_xian.setVisibility(View.GONE);
    }

    public void showCancel() {
        tvCancel.setVisibility(View.VISIBLE);
        view_xian.setVisibility(View.VISIBLE);
    }

    public interface ICallBack {
        void onClick();
    }
}
