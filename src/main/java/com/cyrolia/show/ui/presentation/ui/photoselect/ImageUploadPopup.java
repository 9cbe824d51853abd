/*
 * A popup anchored to the bottom of the screen that offers camera, album and cancel choices, and
 * passes the first two on to an optional listener. The constructor inflates the layout and wires
 * all three buttons and the background layout to one click handler. It also makes the window full
 * width, focusable and dismissable by outside touches. show() then places the popup at the bottom,
 * raised by a height taken from DvAppUtil. Every click dismisses the popup, after the listener
 * call where there is one.
 */
package com.cyrolia.show.ui.presentation.ui.photoselect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ImageUploadPopup extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private OnSelectListener onSelectListener;
    public ImageUploadPopup(Context context) {
        this(context, null);
    }

    /**
     * The listener may be null. Callbacks are skipped in that case, and setOnSelectListener can
     * supply one later.
     */
    public ImageUploadPopup(Context context, OnSelectListener onSelectListener) {
        mContext = context;
        super.setContentView(View.inflate(context, R.layout.popup_image_upload, null));

        getContentView().findViewById(R.id.popup_image_upload_btn_camera).setOnClickListener(this);
        getContentView().findViewById(R.id.popup_image_upload_btn_album).setOnClickListener(this);
        getContentView().findViewById(R.id.popup_image_upload_btn_cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.retive_layout).setOnClickListener(this);
        this.onSelectListener = onSelectListener;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with outside touchable, which PopupWindow uses to
        // dismiss the popup on touches outside it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Cancel and the background layout have no case here, so a click on them only dismisses
        // the popup.
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (null != onSelectListener) {
                    onSelectListener.onCameraSelected();
                }
                break;
            case R.id.popup_image_upload_btn_album:
                if (null != onSelectListener) {
                    onSelectListener.onAlbumSelected();
                }
                break;
        }
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 显示
     */
    public void show() {
        // The vertical offset from DvAppUtil lifts the popup off the bottom edge. The content view
        // passed in only supplies the window to attach to.
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,DvAppUtil.getVirtualBarHeigh(mContext));
    }

    public interface OnSelectListener {
        void onCameraSelected();
        void onAlbumSelected();
    }

}
