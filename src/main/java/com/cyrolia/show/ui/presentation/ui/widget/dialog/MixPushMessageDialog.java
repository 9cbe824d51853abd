/*
 * Shows up to two rows of pending entries from a SystemWelcome list, with a cost line and close
 * and apply images. Each row has an avatar, a name and two action images. The jieshou image
 * reports 1 and the go image reports 2. The first row reports to onClickOne and the second to
 * onClickTwo, and both dismiss before calling. Apply calls onClickVip only when a callback is set
 * and keeps the dialog open. The four row handlers call iCallBack without a null check, so it must
 * be set before the rows are tapped. updateInfo fills the rows after show().
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 等待上麦消息
 */
public class MixPushMessageDialog extends Dialog {
    private Context mContext;
    private ImageView image_jieshou_one;
    private ImageView image_jieshou_two;
    private ImageView image_go_one;
    private ImageView image_go_two;
    private TextView tv_name_one;
    private TextView tv_name_two;
    private ImageView image_mix_close;
    private ImageView  image_apply;
    private ImageView image_phone_one;
    private ImageView image_phone_two;
    private TextView tv_apply_num;
    /**
     * Wraps the second row; updateInfo hides it when the list holds a single entry.
     */
    private LinearLayout ll_content_two;
    public MixPushMessageDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        // Only outside taps are blocked; the back key still closes the dialog with no callback.
        setCanceledOnTouchOutside(false);
    }
    /**
     * For onClickOne and onClickTwo, 1 means the jieshou image was tapped and 2 means the go
     * image.
     */
    public interface ICallBack {
        public void onClickVip();
        public void onClickOne(int type);
        public void onClickTwo(int type);

    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mix_message);
        init();
    }
    private void init() {
        image_mix_close = (ImageView)findViewById(R.id.image_mix_close);
        image_apply = (ImageView) findViewById(R.id.image_apply);
        image_phone_one = (ImageView) findViewById(R.id.image_phone_one);
        image_phone_two = (ImageView) findViewById(R.id.image_phone_two);
        image_jieshou_one = (ImageView)findViewById(R.id.image_jieshou_one);
        image_jieshou_two = (ImageView)findViewById(R.id.image_jieshou_two);
        image_go_one = (ImageView)findViewById(R.id.image_go_one);
        image_go_two = (ImageView)findViewById(R.id.image_go_two);
        tv_apply_num = (TextView)findViewById(R.id.tv_apply_num);
        tv_name_one = (TextView)findViewById(R.id.tv_name_one);
        tv_name_two = (TextView)findViewById(R.id.tv_name_two);
        ll_content_two = (LinearLayout)findViewById(R.id.ll_content_two);
        // Close dismisses without any callback.
        image_mix_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_go_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Dismissing first means the callback runs with this dialog already gone, so it
                // can open another dialog in its place.
                dismiss();
                iCallBack.onClickOne(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_go_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Second row, go image: dismiss, then onClickTwo(2).
                dismiss();
                iCallBack.onClickTwo(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_jieshou_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // First row, jieshou image: dismiss, then onClickOne(1).
                dismiss();
                iCallBack.onClickOne(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        image_jieshou_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                iCallBack.onClickTwo(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Apply checks iCallBack for null and does not dismiss, unlike the row handlers.
        image_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(iCallBack!=null){
                    iCallBack.onClickVip();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
    /**
     * This must run after show(), and the list must hold at least one entry, or list.get(0) throws
     * IndexOutOfBoundsException. Example: two or more entries show both rows using indexes 0 and
     * 1, and anything past index 1 is ignored. One entry hides ll_content_two.
     */
    public void updateInfo( String num ,List<SystemWelcome> list){
         if(list.size()>1){
             ll_content_two.setVisibility(View.VISIBLE);
             // The second row uses the same Glide chain as the first: the wrapped avatar path, a
             // circle crop and the default head as placeholder and on error.
             Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getAli_avatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_phone_two);
             tv_name_two.setText(list.get(1).getNickname());
         }else{
             ll_content_two.setVisibility(View.GONE);
         }
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getAli_avatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_phone_one);
        tv_name_one.setText(list.get(0).getNickname());
        // num is inserted unchanged between the fixed prefix and suffix, the same way as in the
        // join-room dialog's cost line.
        tv_apply_num.setText("上麦需要"+num+"糖豆");
    }
}
