/*
 * Shows a full-width popup anchored to the bottom of the screen, where each button tap becomes one
 * callback on an OnSelectListener, carrying item data stored earlier. The constructor inflates the
 * layout, routes every button and the surrounding RelativeLayout to this class's onClick, relabels
 * buttons and hides the big-photo button. Callers store the item with setPosition (or only an
 * index with setPosition_LiveAndVod), adjust button visibility, then call show. onClick reads the
 * stored fields, so they must be set before the popup is shown, and every click, handled or not,
 * dismisses it.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CircleUploadPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView btn_camera;
    private TextView btn_album;
    private TextView btn_bigPthoto;
    private TextView btn_cancel;
    private TextView btn_delete;
    private RelativeLayout relative;
    /**
     * May be null, because the one-argument constructor passes null. onClick checks it before each
     * callback, so a tap without a listener only dismisses the popup.
     */
    private OnSelectListener onSelectListener;
    /**
     * These fields are filled by setPosition and read only in onClick. Until they are set,
     * callbacks receive null strings and position 0.
     */
    private String mUserid;
    private String mTid;
    private int mPosition;
    private String mText;
    private String mPhoto;
    private String mTapy;

    public CircleUploadPopup(Context context) {
        // Delegates with a null listener, which can be attached later through setOnSelectListener.
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public CircleUploadPopup(Context context, final OnSelectListener onSelectListener) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root layout params are ignored. Width
        // and height are set explicitly below instead.
        super.setContentView(inflater.inflate(R.layout.popup_image_editavatar, null));
        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_album);
        btn_bigPthoto = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_bigPthoto);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_delete = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);
        relative = (RelativeLayout) getContentView().findViewById(R.id.retive_layout);
        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_bigPthoto.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        // The surrounding layout also routes to onClick. Its id matches no case, so tapping it
        // only dismisses the popup.
        relative.setOnClickListener(this);
        // The labels from the inflated layout are overwritten with fixed strings on three buttons,
        // and the big-photo button is hidden.
        btn_camera.setText("\u4e3e\u62a5");
        btn_album.setText("\u5206\u4eab");
        btn_delete.setText("\u5220\u9664");
        btn_bigPthoto.setVisibility(View.GONE);
        this.onSelectListener = onSelectListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside-touchable together with the background drawable set below lets a tap outside the
        // content dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(R.style.DialogBottomStyle);
    }

    /**
     * Must be called before show, because onClick hands these values to the listener. The position
     * reaches only ondeletePhoto, while text, photo and tapy reach only onAlbumSelected.
     */
    public void setPosition(String userid, String mTid, int position, String text, String photo, String tapy) {
        this.mUserid = userid;
        this.mTid = mTid;
        this.mPosition = position;
        this.mText = text;
        this.mPhoto = photo;
        this.mTapy = tapy;

    }


    /**
     * Changes only the index. The other fields keep whatever an earlier setPosition call left,
     * which may be null.
     */
    public void setPosition_LiveAndVod(int position) {
        this.mPosition = position;
    }

    /**
     * 设置举报按钮不显示
     */
    public void setCmeraInVisibility() {
        btn_camera.setVisibility(View.GONE);
    }

    public void setDeleteInVisibility() {
        btn_delete.setVisibility(View.GONE);
    }

    public void setDeleteVisibility() {
        btn_delete.setVisibility(View.VISIBLE);
    }

    /**
     * 设置举报按钮显示
     */
    public void setCmeraVisibility() {
        btn_camera.setVisibility(View.VISIBLE);
    }

    /**
     * 设置分享按钮不显示
     */
    public void setAlbumInVisibility() {
        btn_album.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dispatches by view id. The cancel button and the surrounding layout fall into default
        // and do nothing besides the dismiss below.
        switch (view.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (onSelectListener != null) {
                    onSelectListener.onCameraSelected(mUserid, mTid);
                }
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (onSelectListener != null) {
                    onSelectListener.ondeletePhoto(mTid, mPosition);
                }
                break;
            case R.id.popup_image_upload_btn_album:
                if (onSelectListener != null) {
                    onSelectListener.onAlbumSelected(mUserid, mTid, mText, mPhoto, mTapy);
                }
                break;
            default:
                break;
        }
        // Runs after any callback for every click, including cancel, so the listener runs while
        // the popup is still showing.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        // The y offset equals the height that DvAppUtil reports for the virtual bar, so the sheet
        // sits above it.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * Each method belongs to one button and receives only the subset of stored fields that onClick
     * passes for that button.
     */
    public interface OnSelectListener {
        void onCameraSelected(String userid, String tid);

        void onAlbumSelected(String userid, String tid, String text, String photo, String tapy);

        void ondeletePhoto(String tid, int position);

    }
}
