/*
 * Shows a full-width, 268dp-tall popup anchored to the bottom of the window, displaying the text
 * passed to the constructor. The constructor inflates the layout, sizes and configures the window,
 * fills the text view and wires the back image to dismiss; show() then displays it once.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PublishPkGuizePopup extends PopupWindow {

    private Context mContext;


    private ImageView image_lianmai_back;
    private TextView tv_guize_content;


    public PublishPkGuizePopup(Context context, String content) {


        // The content view must be set before the findViewById calls below, which search it.
        super.setContentView(View.inflate(context, R.layout.popup_publish_guize, null));

        this.mContext = context;


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268.0F));

        // A non-null background lets this focusable, outside-touchable window close when touched
        // outside or when back is pressed.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(android.R.style.Animation_InputMethod);

        tv_guize_content = (TextView) getContentView().findViewById(R.id.tv_guize_content);
        image_lianmai_back = (ImageView) getContentView().findViewById(R.id.image_lianmai_back);


        tv_guize_content.setText(content);

        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * show发布弹窗
     */
    public void show() {

        // Skips showAtLocation while the popup is already visible, so repeated show() calls do
        // nothing.
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }

    }


}
