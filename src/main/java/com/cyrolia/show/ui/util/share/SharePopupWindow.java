/*
 * Builds a share panel and shows it right away: each constructor stores the share fields, inflates
 * the layout and calls initView, which wires the buttons and shows the window at the top of the
 * parent view. While it is open, a layout listener on the parent view's tree dismisses it when the
 * orientation changes, and dismissing removes that listener. A platform button hands the stored
 * fields and mIndex to ShareSdkUtil.sharePlatform. The cancel button, or a release above the share
 * panel, only dismisses.
 */
package com.cyrolia.show.ui.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrolia.show.ui.R;

/**
 * 分享的对话框类
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	
	private View mMenuView;
	private TextView btn_cancel;
	private String title, content, img, targetUrl;
	/**
	 * mIndex is passed unchanged to sharePlatform, where ShareSdkUtil's result callback uses it to
	 * pick which event to post; the first constructor fixes it at 9 and the second takes the
	 * caller's value.
	 */
	private int type,mIndex;
	private Context context;
    private Configuration mConfiguration;
    private int preOrientation;
	private View view_parent;
	public SharePopupWindow(View view_parent, Activity context, int type, String title, String content, String img, String targetUrl) {
		super(context);
		this.title = title;
		this.type = type;
		this.img = img;
		this.content = content;
		this.context = context;
		this.targetUrl = targetUrl;
		this.view_parent = view_parent;
        // preOrientation is the baseline that heightListener compares against
        // mConfiguration.orientation on every layout pass.
        mConfiguration = context.getResources().getConfiguration(); // 获取设置的配置信息
        preOrientation = mConfiguration.orientation; // 获取屏幕方向
		LayoutInflater inflater = context.getLayoutInflater();
        mMenuView = inflater.inflate(R.layout.room_layout_share, null);
		// With index 9, ShareSdkUtil's callback posts an EvenToVod event for every outcome.
		mIndex = 9;
        initView();
	}

	public SharePopupWindow(View view_parent, Activity context, int type, String title, String content, String img, String targetUrl, int index) {
		super(context);
		this.title = title;
		this.type = type;
		this.img = img;
		this.content = content;
		this.context = context;
		this.targetUrl = targetUrl;
		this.view_parent = view_parent;
		mIndex = index;
        mConfiguration = context.getResources().getConfiguration(); // 获取设置的配置信息
        preOrientation = mConfiguration.orientation; // 获取屏幕方向
		LayoutInflater inflater = context.getLayoutInflater();
        mMenuView = inflater.inflate(R.layout.room_layout_share, null);
		initView();
	}

	/**
	 * Called from both constructors once mMenuView is inflated; it also shows the window, so
	 * constructing the object is enough to display it.
	 */
	public void initView(){

        mMenuView.setVisibility(View.VISIBLE);
		// 设置按钮监听
		mMenuView.findViewById(R.id.player_share_ll_weibo).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_wechat).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_circle).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_qq).setOnClickListener(this);
		btn_cancel = (TextView)mMenuView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The field initializers for preHeight, navigationBarHeight and heightListener run before
        // the constructor body, so the values assigned here are not reset afterwards.
        preHeight = view_parent.getHeight();
        this.navigationBarHeight = getNavigationBarHeight();
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.CustomDialogStyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x50000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 在顶部显示
		this.showAtLocation(view_parent, Gravity.TOP, 0, 0);

        // 窗体消失时移除布局监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unregisters the same listener instance added below, so the parent's tree stops
                // calling into a popup that is closed.
                view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(heightListener);
            }
        });

        getNavigationBarHeight();
        // Registered after showAtLocation; from then on onGlobalLayout runs on every layout pass
        // of the parent's view tree.
        view_parent.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);

		mMenuView.setAnimation(AnimationUtils.loadAnimation(mMenuView.getContext(), R.anim.popup_in));

		// 点击分享区域上方时关闭窗体
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// y is in mMenuView's coordinates and is compared with the top of the vod_share panel;
			// for example, with the panel top at 600 a release at y=300 dismisses. Returning true
			// consumes every touch on the root view.
			public boolean onTouch(View v, MotionEvent event) {
				View view_info = mMenuView.findViewById(R.id.vod_share);
				int height = view_info.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						v.performClick();
						dismiss();
					}
				}
				return true;
			}
		});

	}

	private ViewTreeObserver.OnGlobalLayoutListener heightListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			int currentHeight = view_parent.getHeight();
            // preHeight changes only when the height moves by exactly one navigation bar, e.g.
            // 1920 to 1794 with a bar of 126, or back.
            if (preHeight - currentHeight == navigationBarHeight) {
            	preHeight = currentHeight;
            } else if (preHeight - currentHeight == -navigationBarHeight) {
            	preHeight = currentHeight;
            }

            // 判断屏幕方向，横竖屏切换之后让窗体消失
            int curOrientation = mConfiguration.orientation; // 获取屏幕方向
            // Any orientation that differs from the one captured at construction closes the popup.
            if(preOrientation != curOrientation){
                dismiss();
            }
		}
	};

	private int preHeight = 0;

	@Override
	public void onClick(View v) {
		// Each platform button forwards the fields stored at construction; sharePlatform dismisses
		// ShareSdkUtil's current popup before it builds the share.
		switch (v.getId()) {
		case R.id.player_share_ll_wechat:
			ShareSdkUtil.sharePlatform(context, Wechat.NAME, type, title, content, img, targetUrl, mIndex);
			break;
		case R.id.player_share_ll_circle:
			ShareSdkUtil.sharePlatform(context, WechatMoments.NAME, type, title, content, img, targetUrl, mIndex);
			break;
		case R.id.player_share_ll_qq:
			ShareSdkUtil.sharePlatform(context, QQ.NAME, type, title, content, img, targetUrl, mIndex);
			break;
		case R.id.player_share_ll_weibo:
			ShareSdkUtil.sharePlatform(context, SinaWeibo.NAME, type, title, content, img, targetUrl, mIndex);
			break;
		default:
			break;
		}
	}

    private int navigationBarHeight = 0;
	private int getNavigationBarHeight() {
        Resources resources = context.getResources();
        // Looks up the system dimension by name; if the lookup returns 0 the method returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

		return height;
	}

}
