/*
 * Lays out an agreement panel that lists text lines from an AgreementEntity and gates a confirm
 * button behind a checkbox-style image. Tapping the image flips its selected state and swaps the
 * confirm button's background between yellow and grey. Confirm calls OnListener.onSure, and logs a
 * MobclickAgent event, only while the image is selected; otherwise it shows a toast asking the
 * user to read and tick. setData rebuilds the lines and makes the bracketed rule title in the
 * agreement sentence open the entity's URL in a web view.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OrderAgreementView extends RelativeLayout {

    private Context context;
    private LinearLayout llContent;
    private ImageView ivSel;
    private TextView tvAgreement;
    private TextView tvSure;

    /**
     * With no listener set, the confirm button does nothing at all, not even the toast.
     */
    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    OnListener onListener;

    public interface OnListener {
        void onSure();
    }


    public OrderAgreementView(Context context) {
        super(context);
        init(context);
    }

    public OrderAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_agreement, this, false);
        addView(view);
        setGravity(RelativeLayout.CENTER_IN_PARENT);
        // The lookups search this layout, so they only find the views because the inflated layout
        // was added just above.
        ivSel = findViewById(R.id.iv_dialog_agree_sel);
        llContent = findViewById(R.id.ll_content);
        tvSure = findViewById(R.id.tv_dialog_confirm);
        tvAgreement = findViewById(R.id.tv_dialog_agree);

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onListener != null) {
                    // The image's selected flag is the only record of whether the user agreed;
                    // nothing else is stored.
                    if (ivSel.isSelected()) {
                        MobclickAgent.onEvent(context, "bigman_agreement_sure");
                        onListener.onSure();
                    } else {
                        Toast.makeText(context, "请您阅读和清楚相关事项，并勾选", Toast.LENGTH_SHORT).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // throttleFirst drops any tap within 50ms of an accepted one, so a double-delivered tap
        // cannot flip the state twice.
        RxView.clicks(ivSel)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ivSel.setSelected(!ivSel.isSelected());
                        if (ivSel.isSelected()) {
                            tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                        } else {
                            tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);
                        }
                    }
                });
    }

    /**
     * A null entity changes nothing on screen but still clears the stored field. A non-null entity
     * must return a non-null content list, since the loop walks it directly.
     */
    public void setData(AgreementEntity entity) {
        this.entity = entity;
        if (entity != null) {
            // Clearing first makes a repeated setData replace the lines instead of appending to
            // them.
            llContent.removeAllViews();
            List<String> list = entity.getContent();
            for (String content : list
                    ) {
                TextView textView = new TextView(context);
                textView.setText(content);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each line gets an 8dp bottom gap, converted to pixels for the current density.
                // setTextSize(14) below is in sp, the default unit.
                params.bottomMargin = PixelUtil.dp2px(context, 8);
                textView.setTextColor(context.getResources().getColor(R.color.rgb_333333));
                textView.setTextSize(14);
                textView.setLayoutParams(params);
                llContent.addView(textView);
            }
            SpannableString spanText = new SpannableString("我已阅读并同意《用户行为规范》");
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.view_fe));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    NBSEventTraceEngine.onClickEventEnter(widget, this);
                    MobclickAgent.onEvent(widget.getContext(), "bigman_agreement_rule");
                    // Reads the URL from the entity passed to this call at the moment the span is
                    // tapped.
                    getContext().startActivity(SimpleWebViewActivity.createIntent(getContext(), entity.getUrl()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, 7, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight stops LinkMovementMethod from painting a coloured box behind
            // the span when it is pressed.
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
            tvAgreement.setText(spanText);
            //需要设置这个，否则span无法响应点击事件
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Holds the value from the latest setData call, including null.
     */
    AgreementEntity entity;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this view receives the key event, the first back-key down is consumed, so back does
        // not propagate from here. Repeat events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
