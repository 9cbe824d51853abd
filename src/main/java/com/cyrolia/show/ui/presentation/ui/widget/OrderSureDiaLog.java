/*
 * Shows a modal confirmation dialog that lists agreement text lines and has an agree toggle, which
 * must be on before the confirm button calls OnListener.onSure. setData has to be called before
 * the dialog is first shown, because onCreate reads entity once to build the text rows and wire
 * the agreement link, and skips both when it is null. The toggle's state lives in ivSel's selected
 * flag, which the confirm handler reads. Touches outside the dialog and the first back press are
 * ignored.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 订单确认弹窗，需勾选同意后才能确认
 */

public class OrderSureDiaLog extends Dialog {
    private Context context;
    private ImageView ivSel;
    private TextView tvSure;
    private ImageView ivCancel;
    /**
     * With no listener set, tapping confirm does nothing, not even the reminder toast.
     */
    OnListener onListener;
    private TextView tvAgreement;
    private LinearLayout llContent;
    AgreementEntity entity;

    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public OrderSureDiaLog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_order_notification);
        this.setCanceledOnTouchOutside(false);

        ivSel = (ImageView) this.findViewById(R.id.iv_dialog_agree_sel);
        llContent = (LinearLayout) this.findViewById(R.id.ll_content);

        tvSure = (TextView) this.findViewById(R.id.tv_dialog_confirm);
        ivCancel = (ImageView) this.findViewById(R.id.iv_cancel);

        tvAgreement = (TextView) this.findViewById(R.id.tv_dialog_agree);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Confirming does not dismiss the dialog; the listener decides what happens next.
                if (onListener != null) {
                    if (ivSel.isSelected()) {
                        onListener.onSure();
                    } else {
                        // Reminder shown when confirm is tapped while the agree toggle is off.
                        Toast.makeText(context, "请您阅读和清楚相关事项，并勾选", Toast.LENGTH_SHORT).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 选中和取消
        RxView.clicks(ivSel)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst lets the first click through and drops any others within
                        // 50 ms, so one quick double tap cannot flip the toggle twice; the confirm
                        // button's background then follows the new state.
                        ivSel.setSelected(!ivSel.isSelected());
                        if (ivSel.isSelected()) {
                            tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                        } else {
                            tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);
                        }
                    }
                });

        // entity is only read here, on first creation, so data set after the dialog is first shown
        // does not rebuild the rows.
        if (entity != null) {
            initData(entity);
            RxView.clicks(tvAgreement)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The URL comes from the entity field when the tap happens.
                            OrderSureDiaLog.this.getContext().startActivity(SimpleWebViewActivity.createIntent(OrderSureDiaLog.this.getContext(), entity.getUrl()));
                        }
                    });
        }

    }

    public void setData(AgreementEntity agreementEntity) {
        this.entity = agreementEntity;
    }

    /**
     * Replaces whatever the layout placed in llContent with one 14 sp TextView per content string,
     * each with an 8 dp bottom margin; an empty list leaves the area blank, and getContent must
     * not return null because the for-each would throw.
     */
    private void initData(AgreementEntity agreementEntity) {
        llContent.removeAllViews();
        List<String> data = agreementEntity.getContent();
        for (String item : data) {
            TextView tvItem = new TextView(context);
            tvItem.setText(item);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.bottomMargin = PixelUtil.dp2px(context, 8);
            tvItem.setTextColor(context.getResources().getColor(R.color.rgb_333333));
            tvItem.setTextSize(14);
            tvItem.setLayoutParams(itemParams);
            llContent.addView(tvItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press, so Dialog never starts tracking it and the dialog stays
        // open; the close icon or the caller's code has to dismiss it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only when confirm is tapped with the agree toggle on.
     */
    public interface OnListener {
        void onSure();
    }

}
