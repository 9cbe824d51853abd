/*
 * Shows a popup at the bottom of the screen with a fixed title, chosen by a type code, above text
 * the caller supplies, and a back image that closes it. Everything is set once in the constructor,
 * and show() only displays the popup.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RoomGuizePopup extends PopupWindow {

    private Context mContext;
    private TextView tv_title;
    private TextView tv_guize_content;
    private ImageView image_lianmai_back;



    public RoomGuizePopup(Context context, int type,String content) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_guize, null));
        this.mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext,268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);


        tv_guize_content = (TextView) getContentView().findViewById(R.id.tv_guize_content);
        image_lianmai_back = (ImageView) getContentView().findViewById(R.id.image_lianmai_back);
        tv_title = (TextView) getContentView().findViewById(R.id.tv_title);

        // Types 1 and 2 each pick one of two fixed titles, and any other value leaves tv_title
        // with whatever text the layout gives it.
        if(type == 1){
            tv_title.setText("PK玩法与规则");
        }else if(type == 2){
            tv_title.setText("粉丝团说明");
        }

        // content is set exactly as passed, and nothing here formats or checks it.
        tv_guize_content.setText(content);


        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show() {
        // This does nothing while the popup is already showing, and otherwise pins it to the
        // bottom edge with no offset.
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
