/*
 * Shows a full-width bottom menu with report, defriend and cancel entries, and forwards the first
 * two choices to an OnSelectListener given at construction. Every click on an entry or on the
 * menu's root view closes the popup afterwards.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OtherUserMorePopup extends PopupWindow implements View.OnClickListener {

    private TextView btn_cancel, btn_report, btn_defriend;
    private View mMenuView;
    private OnSelectListener onSelectListener;
    private Context mContext;

    /**
     * The content view is set first because every findViewById below searches inside it.
     */
    public OtherUserMorePopup(Context context, OnSelectListener OnSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_otheruser_more, null));
        mContext = context;
        onSelectListener = OnSelectListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, together with the focusable and outside-touchable settings, lets
        // a touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_report = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_report);
        btn_defriend = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_defriend);

        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_defriend.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler, including dismiss.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cancel and the root menu view fall to the default case and only dismiss. A null listener
        // also leads to just dismissing.
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_report:
                if (null != onSelectListener) {
                    onSelectListener.onReportSelected();
                }
                break;
            case R.id.popup_image_upload_btn_defriend:
                if (null != onSelectListener) {
                    onSelectListener.onDefriendSelected();
                }
                break;
            default:
                break;
        }
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // With bottom gravity, a positive y lifts the popup by the height that
        // DvAppUtil.getVirtualBarHeigh returns.
        super.showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * Implemented by the caller. Each method runs just before the popup dismisses.
     */
    public interface OnSelectListener {

        void onReportSelected();

        void onDefriendSelected();
    }

}
