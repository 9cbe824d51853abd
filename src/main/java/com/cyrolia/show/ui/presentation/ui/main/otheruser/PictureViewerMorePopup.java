/*
 * Bottom popup menu used on the picture viewer, built from the other-user "more" layout. The
 * constructor inflates the layout, sizes the popup to full width, and makes it dismissable. It
 * hides the report button and turns the defriend button into a "保存" (save) action. Every click on
 * any wired view closes the popup, but only the save button reaches the OnSelectListener. show
 * places it at the bottom of the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PictureViewerMorePopup extends PopupWindow implements View.OnClickListener {
    /**
     * Kept only so show can measure the virtual bar height.
     */
    private Context mContext;
    private OnSelectListener onSelectListener;

    /**
     * Public so callers can change this button after construction; here it carries the save
     * action.
     */
    public TextView btn_defriend;

    private TextView btn_cancel,btn_report;

    private View mMenuView;// 本popup

    public PictureViewerMorePopup(Context context, OnSelectListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_otheruser_more, null));
        mContext = context;
        this.onSelectListener = onSelectListener;

        // Width fills the screen while height wraps the buttons, so the menu is a full-width
        // sheet.
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        int h = WindowManager.LayoutParams.WRAP_CONTENT;
        setWidth(w);
        setHeight(h);
        setFocusable(true);// 使Popupwindow获取焦点
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // 如果不设置背景，则点击attachView外面的“关闭”或者返回键都没有效果
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70));
        setBackgroundDrawable(dw);
        // Uses the platform input-method animation, so the sheet slides like a soft keyboard.
        setAnimationStyle(android.R.style.Animation_InputMethod);
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        // 取消按钮
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_report = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_report);
        btn_defriend = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_defriend);
        // Report is hidden but still wired to onClick, where it only dismisses.
        btn_report.setVisibility(View.GONE);
        btn_defriend.setText("保存");
        // 添加监听事件
        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_defriend.setOnClickListener(this);
        // The root view is wired too, so tapping the dimmed area around the buttons closes the
        // popup.
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Only the save button notifies the listener; a null listener just means the tap
            // closes the popup.
            case R.id.popup_image_upload_btn_defriend:
                if (onSelectListener != null) {
                    onSelectListener.onSaveSelected();
                }
                break;
        }
        // Runs for every id, including cancel, report and the root view.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void show() {
        // Offsets upward by the virtual navigation bar height so the sheet sits above that bar
        // rather than under it.
        showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * Callback for the single action this popup offers.
     */
    public interface OnSelectListener {

        public void onSaveSelected();
    }
}
