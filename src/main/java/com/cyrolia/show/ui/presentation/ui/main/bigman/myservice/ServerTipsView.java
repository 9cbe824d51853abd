/*
 * A RelativeLayout that shows agreement text lines, a tickable box and a confirm button, and
 * reports confirmation to a listener only once the box is ticked. onFinishInflate binds the child
 * views and subscribes to their click streams. setData fills the content area from an
 * AgreementEntity and keeps the entity so the agreement link can open its URL in
 * SimpleWebViewActivity. Callers supply the listener through setListener; without one, confirm
 * clicks do nothing.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ServerTipsView extends RelativeLayout {

    @Bind(R.id.tv_dialog_agree)
    TextView tvAgreement;
    @Bind(R.id.tv_dialog_confirm)
    TextView tvSure;
    @Bind(R.id.iv_dialog_agree_sel)
    ImageView ivSel;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Context from the constructor, used for toasts, analytics events and building the content
     * TextViews.
     */
    private Context mContext;
    private OnListener onListener ;
    /**
     * Set by setData and read when the agreement link is clicked.
     */
    private AgreementEntity entity;

    public void setListener(OnListener onListener){
        this.onListener = onListener ;
    }

    public interface OnListener{
        void onSure();
    }

    public  ServerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context ;
    }

    public ServerTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServerTipsView(Context context) {
        this(context, null);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to come first, because the click subscriptions below read tvSure, ivSel and
        // tvAgreement, which stay null until bound.
        ButterKnife.bind(this);

        // Confirm clicks are not throttled. With a listener set, a ticked box logs an event and
        // calls onSure; otherwise a toast asks the user to read and tick the box.
        RxView.clicks(tvSure).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(onListener!=null){
                    if(ivSel.isSelected()){
                        MobclickAgent.onEvent(mContext,"bigman_agreement_sure");
                        onListener.onSure();
                    } else{
                        Toast.makeText(mContext,"请您阅读和清楚相关事项，并勾选",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The box's selected state is the only record of agreement. Each click flips it, and the
        // confirm button turns yellow when the box is ticked and grey when it is not.
        RxView.clicks(ivSel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ivSel.setSelected(!ivSel.isSelected());
                if(ivSel.isSelected()){
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                }else {
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);

                }
            }
        });

        RxView.clicks(tvAgreement).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mContext,"bigman_agreement_rule");
                // Needs setData to have run first, since the URL comes from the stored entity.
                getContext().startActivity(SimpleWebViewActivity.createIntent(getContext(),entity.getUrl()));
            }
        });

    }

    /**
     * Replaces any previous lines. For a content list of three strings, the area is emptied and
     * three 14sp, dark-grey, wrap-content TextViews are added, each with an 8dp bottom margin.
     */
    public void setData(AgreementEntity entity){
        this.entity = entity;
        llContent.removeAllViews();
        List<String> list = entity.getContent();
        for(String content:list){
            TextView textView = new TextView(mContext);
            textView.setText(content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = PixelUtil.dp2px(mContext,8);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            textView.setTextSize(14);
            textView.setLayoutParams(params);
            llContent.addView(textView);
        }
    }
}
