/*
 * Shows a bottom popup for choosing one of four download quality rows, LD, CD, HD and BD, each
 * with an optional VIP badge. The constructor inflates the layout, configures the window and
 * registers this object as the click listener for the rows, the cancel text and the menu area.
 * showMenuView highlights the current quality through switchDefintion and shows or hides each row
 * from a four-entry list; show then places the window at the bottom. A row tap forwards to the
 * matching OnSelectListener method and moves the highlight, and each click handled here ends by
 * dismissing the popup.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class VodDownloadPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The rows, labels and badges share one order: list index 0 to 3 and type 1 to 4 both run LD,
     * CD, HD, BD.
     */
    private RelativeLayout popup_rl_ld;
    private RelativeLayout popup_rl_cd;
    private RelativeLayout popup_rl_hd;
    private RelativeLayout popup_rl_bd;
    private TextView popup_tv_ld;
    private TextView popup_tv_cd;
    private TextView popup_tv_hd;
    private TextView popup_tv_bd;
    private ImageView popup_image_ld_vip;
    private ImageView popup_image_cd_vip;
    private ImageView popup_image_hd_vip;
    private ImageView popup_image_bd_vip;
    private TextView btn_cancel;
    private View mMenuView;
    private Context mContext;
    private OnSelectListener onSelectListener;

    public VodDownloadPopup(Context context, final OnSelectListener onSelectListener) {
        // 设置显示的菜单
        View view = View.inflate(context, R.layout.popup_vod_download, null);
        // The content view must be set before the lookups below, which all search
        // getContentView().
        setContentView(view);

        mContext = context;
        this.onSelectListener = onSelectListener;

        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With the background drawable set below, touches outside the window dismiss it.
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        // 设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        // mMenuView is the layout's popup_vod_download view; its clicks reach onClick's default
        // branch.
        mMenuView = getContentView().findViewById(R.id.popup_vod_download);
        popup_rl_ld = (RelativeLayout) getContentView().findViewById(R.id.popup_rl_ld);
        popup_rl_cd = (RelativeLayout) getContentView().findViewById(R.id.popup_rl_cd);
        popup_rl_hd = (RelativeLayout) getContentView().findViewById(R.id.popup_rl_hd);
        popup_rl_bd = (RelativeLayout) getContentView().findViewById(R.id.popup_rl_bd);

        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_tv_cancel);
        popup_tv_ld = (TextView) getContentView().findViewById(R.id.popup_tv_ld);
        popup_tv_cd = (TextView) getContentView().findViewById(R.id.popup_tv_cd);
        popup_tv_hd = (TextView) getContentView().findViewById(R.id.popup_tv_hd);
        popup_tv_bd = (TextView) getContentView().findViewById(R.id.popup_tv_bd);

        popup_image_ld_vip = (ImageView) getContentView().findViewById(R.id.popup_image_ld_vip);
        popup_image_cd_vip = (ImageView) getContentView().findViewById(R.id.popup_image_cd_vip);
        popup_image_hd_vip = (ImageView) getContentView().findViewById(R.id.popup_image_hd_vip);
        popup_image_bd_vip = (ImageView) getContentView().findViewById(R.id.popup_image_bd_vip);

        // 取消按钮
        btn_cancel.setOnClickListener(this);
        // 设置按钮监听
        popup_rl_ld.setOnClickListener(this);
        popup_rl_cd.setOnClickListener(this);
        popup_rl_hd.setOnClickListener(this);
        popup_rl_bd.setOnClickListener(this);
        // 点击菜单区域也关闭弹出框
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Row taps call the listener first and then move the highlight; with no listener neither
        // happens. Cancel, the menu area and any other id fall to the default branch.
        switch (v.getId()) {
            case R.id.popup_rl_ld:
                if (onSelectListener != null) {
                    onSelectListener.onLdSelected();
                    // switchDefintion(1) disables the LD row, so a disabled row delivers no click
                    // while it is the current quality.
                    switchDefintion(1);
                }
                break;
            case R.id.popup_rl_cd:
                if (onSelectListener != null) {
                    onSelectListener.onCdSelected();
                    switchDefintion(2);
                }
                break;
            case R.id.popup_rl_hd:
                if (onSelectListener != null) {
                    onSelectListener.onHdSelected();
                    switchDefintion(3);
                }
                break;
            case R.id.popup_rl_bd:
                if (onSelectListener != null) {
                    onSelectListener.onBdSelected();
                    switchDefintion(4);

                }
                break;
            default:
                break;
        }
        // Runs after every branch, row taps included, so choosing again needs another show.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * cachelist is read at positions 0 to 3 for LD, CD, HD and BD, so it needs at least four
     * entries; a shorter list makes get throw IndexOutOfBoundsException. mDownaStatus uses
     * switchDefintion's 1 to 4 numbering.
     */
    public void showMenuView(List<VodAnchorSummary> cachelist,int mDownaStatus) {
        switchDefintion(mDownaStatus);
        //LD
        if (cachelist.get(0)!=null){
            // is_show "0" hides the row; any other value, null included, shows it, and then is_vip
            // "0" hides the badge while anything else shows it. A null entry leaves the row as it
            // was last set.
            if ("0".equals(cachelist.get(0).getIs_show())) {
                popup_rl_ld.setVisibility(View.GONE);
            } else {
                popup_rl_ld.setVisibility(View.VISIBLE);

                if ("0".equals(cachelist.get(0).getIs_vip())) {
                    popup_image_ld_vip.setVisibility(View.GONE);
                } else {
                    popup_image_ld_vip.setVisibility(View.VISIBLE);
                }
            }
        }
        //CD
        if (cachelist.get(1)!=null){
            if ("0".equals(cachelist.get(1).getIs_show())) {
                popup_rl_cd.setVisibility(View.GONE);
            } else {
                popup_rl_cd.setVisibility(View.VISIBLE);

                if ("0".equals(cachelist.get(1).getIs_vip())) {
                    popup_image_cd_vip.setVisibility(View.GONE);
                } else {
                    popup_image_cd_vip.setVisibility(View.VISIBLE);
                }
            }
        }

        //HD
        if(cachelist.get(2)!=null){
            if ("0".equals(cachelist.get(2).getIs_show())) {
                popup_rl_hd.setVisibility(View.GONE);
            } else {
                popup_rl_hd.setVisibility(View.VISIBLE);

                if ("0".equals(cachelist.get(2).getIs_vip())) {
                    popup_image_hd_vip.setVisibility(View.GONE);
                } else {
                    popup_image_hd_vip.setVisibility(View.VISIBLE);
                }
            }
        }

        //BD
        if (cachelist.get(3)!=null){
            if ("0".equals(cachelist.get(3).getIs_show())) {
                popup_rl_bd.setVisibility(View.GONE);
            } else {
                popup_rl_bd.setVisibility(View.VISIBLE);
                if ("0".equals(cachelist.get(3).getIs_vip())) {
                    popup_image_bd_vip.setVisibility(View.GONE);
                } else {
                    popup_image_bd_vip.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    /**
     * Marks type 1 to 4 as the current quality: that row is disabled and its label drawn in
     * R.color.rgb_fd9627, while the other three are enabled and black. Any other number changes
     * nothing and leaves the previous highlight.
     */
    public void switchDefintion(int type) {

        if (type == 1) {
            popup_rl_ld.setEnabled(false);
            popup_rl_cd.setEnabled(true);
            popup_rl_hd.setEnabled(true);
            popup_rl_bd.setEnabled(true);
            popup_tv_ld.setTextColor(getContentView().getResources().getColor(R.color.rgb_fd9627));
            popup_tv_cd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_hd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_bd.setTextColor(getContentView().getResources().getColor(R.color.black));
        } else if (type == 2) {
            popup_rl_ld.setEnabled(true);
            popup_rl_cd.setEnabled(false);
            popup_rl_hd.setEnabled(true);
            popup_rl_bd.setEnabled(true);
            popup_tv_ld.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_cd.setTextColor(getContentView().getResources().getColor(R.color.rgb_fd9627));
            popup_tv_hd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_bd.setTextColor(getContentView().getResources().getColor(R.color.black));
        } else if (type == 3) {
            popup_rl_ld.setEnabled(true);
            popup_rl_cd.setEnabled(true);
            popup_rl_hd.setEnabled(false);
            popup_rl_bd.setEnabled(true);
            popup_tv_ld.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_cd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_hd.setTextColor(getContentView().getResources().getColor(R.color.rgb_fd9627));
            popup_tv_bd.setTextColor(getContentView().getResources().getColor(R.color.black));
        } else if (type == 4) {
            popup_rl_ld.setEnabled(true);
            popup_rl_cd.setEnabled(true);
            popup_rl_hd.setEnabled(true);
            popup_rl_bd.setEnabled(false);
            popup_tv_ld.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_cd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_hd.setTextColor(getContentView().getResources().getColor(R.color.black));
            popup_tv_bd.setTextColor(getContentView().getResources().getColor(R.color.rgb_fd9627));
        }

    }

    /**
     * Places the popup at the bottom centre, raised from the bottom edge by
     * DvAppUtil.getVirtualBarHeigh(mContext); the animation style set in the constructor slides it
     * up.
     */
    public void show() {
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * One method per quality row, called only from onClick and before the popup dismisses.
     */
    public interface OnSelectListener {
        void onLdSelected();

        void onCdSelected();

        void onHdSelected();

        void onBdSelected();
    }
}
