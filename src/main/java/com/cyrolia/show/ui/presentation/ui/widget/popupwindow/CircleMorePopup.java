/*
 * Bottom-anchored popup menu of actions on one item: camera, album/share, delete, zhiding and
 * cancel. The caller first stores the item's data with setPosition and, for the zhiding row, with
 * setEditZhiding, then calls show. Each click forwards the stored values to the OnSelectListener
 * and then dismisses the popup. The visibility setters let the caller hide or show single rows per
 * item. Clicks on cancel or on the surrounding layout match no case and only dismiss.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CircleMorePopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView btn_camera;
    private TextView btn_album;
    private TextView btn_cancel;
    private TextView btn_delete;
    private OnSelectListener onSelectListener;
    /**
     * These are filled by setPosition and handed back to the listener on click; they stay null
     * until setPosition is called.
     */
    private String mUserid;
    private String mTid;
    private TextView btn_zhiding;
    private RelativeLayout relative;
    private LinearLayout ll_top_zhiding;
    private ImageView image_top_zhiding;

    private int mPosition;
    /**
     * These are set only by setEditZhiding and passed to onZhiding; weight holds the zhiding flag
     * string.
     */
    private String weight;
    private String dynamicid;
    private String mText;
    private String mPhoto;
    private String mTapy;

    public CircleMorePopup(Context context) {
        this(context, null);
    }


    public CircleMorePopup(Context context, OnSelectListener onSelectListener) {
        mContext = context;
        // The content view is set before any lookup, because every findViewById below goes through
        // getContentView.
        super.setContentView(View.inflate(context, R.layout.popup_circle_more, null));
        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_share);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_delete = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);
        btn_zhiding = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_zhiding);
        image_top_zhiding = (ImageView) getContentView().findViewById(R.id.image_top_zhiding);
        relative = (RelativeLayout) getContentView().findViewById(R.id.retive_layout);
        ll_top_zhiding = (LinearLayout) getContentView().findViewById(R.id.ll_top_zhiding);

        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        // The click target for zhiding is the row container, so its id is the one matched in
        // onClick; btn_zhiding only shows the label.
        ll_top_zhiding.setOnClickListener(this);//置顶
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        relative.setOnClickListener(this);
        this.onSelectListener = onSelectListener;

        // Full width and content height; being focusable and outside-touchable with a background
        // set lets a tap outside the content dismiss the popup.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(R.style.DialogBottomStyle);
    }

    /**
     * Stores the data of the item the menu acts on; call it before show, because onClick reads
     * these fields.
     */
    public void setPosition(String userid, String tid, int position, String text, String photo, String taxy) {

        mUserid = userid;
        mTid = tid;
        mPosition = position;
        mText = text;
        mPhoto = photo;
        mTapy = taxy;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Branches on the view id. Each branch checks the listener, because the single-argument
        // constructor leaves it null until setOnSelectListener is called.
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (onSelectListener != null) {
                    onSelectListener.onCameraSelected(mUserid, mTid);
                }
                break;
            case R.id.popup_image_upload_btn_share:
                if (onSelectListener != null) {
                    onSelectListener.onAlbumSelected(mUserid, mTid, mText, mPhoto, mTapy);
                }
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (onSelectListener != null) {
                    //删除
                    onSelectListener.ondeletePhoto(mTid, mPosition);
                }
                break;
            case R.id.ll_top_zhiding:
                if (onSelectListener != null) {
                    //置顶
                    onSelectListener.onZhiding(dynamicid, weight);
                }
                break;

            default:
                break;
        }
        // Dismiss runs after every click, including ids with no case, so any tap on a bound view
        // closes the menu.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 隐藏拍照按钮
     */
    public void setCmeraInVisibility() {
        btn_camera.setVisibility(View.GONE);
    }

    /**
     * 隐藏删除按钮
     */
    public void setDeleteInVisibility() {
        btn_delete.setVisibility(View.GONE);
    }

    /**
     * 显示删除数据
     */
    public void setDeleteVisibility() {
        btn_delete.setVisibility(View.VISIBLE);
    }

    /**
     * 显示拍照按钮
     */
    public void setCmeraVisibility() {
        btn_camera.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏从相册选择按钮
     */
    public void setAlbumInVisibility() {
        btn_album.setVisibility(View.GONE);
    }

    /**
     * 隐藏置顶
     */
    public void setZhidingInVisibility() {
        ll_top_zhiding.setVisibility(View.GONE);
    }

    /**
     * 显示置顶
     */
    public void setZhidingVisibility() {
        ll_top_zhiding.setVisibility(View.VISIBLE);
    }

    //修改置顶
    public void setEditZhiding(String id, String zhiding) {
        this.weight = zhiding;
        this.dynamicid = id;
        if (zhiding.equals("1")) {
            //已经置顶的
            image_top_zhiding.setBackgroundResource(R.drawable.ic_top_zhiding_no);
            btn_zhiding.setText("取消置顶");
            btn_zhiding.setTextColor(mContext.getResources().getColor(R.color.grey_57));
        } else {
            image_top_zhiding.setBackgroundResource(R.drawable.ic_top_zhiding_yes);
            btn_zhiding.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
            btn_zhiding.setText("置顶帖子");
        }
    }

    /**
     * Each callback receives the values that setPosition or setEditZhiding stored before the
     * click.
     */
    public interface OnSelectListener {
        void onZhiding(String id, String zhiding);

        void onCameraSelected(String userId, String tid);

        void onAlbumSelected(String userid, String tid, String text, String photo, String tapy);

        void ondeletePhoto(String tid, int position);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        // Shows the popup at the bottom, lifted by the value DvAppUtil.getVirtualBarHeigh returns
        // for the context.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }
}
