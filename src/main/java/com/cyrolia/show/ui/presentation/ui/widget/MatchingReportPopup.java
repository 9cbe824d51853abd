/*
 * Shows a full-width popup anchored to the bottom of the screen, with a 70% black-transparent
 * background and the input-method slide animation. The constructor inflates the layout and
 * configures the window before it looks up the four clickable views, and every one of them routes
 * to the same onClick. A click on the content row calls the caller's listener first; any click on
 * those four views then dismisses the popup. show() places the window at the bottom centre, lifted
 * by the virtual navigation bar height.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchingReportPopup extends PopupWindow implements View.OnClickListener {
	
	private Context mContext;
	private View mMenuView;
	private TextView btn_cancel;
	private TextView tv_tips;
	private LinearLayout ll_content;
	public interface OnSelectListener{
		void onItemClick();
	}
	
	private OnSelectListener onSelectListener;
	
	public MatchingReportPopup(Context context, OnSelectListener mClickLitener) {
		// The content view must be set before anything else, because every findViewById below goes
		// through getContentView().
		super.setContentView(View.inflate(context, R.layout.popup_matching_report, null));
		this.mContext = context;
		this.onSelectListener = mClickLitener;
		// 设置SliPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SliPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SliPopupWindow弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside-touch dismissal to work on older
		// platform versions, so this drawable does that job as well as tinting the screen.
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70));

		this.setBackgroundDrawable(dw);

		// 设置SliPopupWindow弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_InputMethod);
		
		mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);

		btn_cancel = (TextView)getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
		tv_tips = (TextView)getContentView().findViewById(R.id.tv_tips);
		ll_content = (LinearLayout)getContentView().findViewById(R.id.ll_content);

		ll_content.setOnClickListener(this);
		tv_tips.setOnClickListener(this);
		mMenuView.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the content row forwards to the listener, and it does so before the dismiss below.
		// Tips, menu area and cancel just fall through and close the popup.
		switch (v.getId()) {
			case R.id.ll_content:
				onSelectListener.onItemClick();
				break;
			default:
				break;
		}
		dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public void show(){
		// With Gravity.BOTTOM the y offset is measured upward from the bottom edge, so the virtual
		// bar height keeps the popup above the navigation bar.
		super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
	}

}
