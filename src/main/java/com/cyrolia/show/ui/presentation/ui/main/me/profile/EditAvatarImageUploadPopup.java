/*
 * Shows a bottom-anchored photo action popup with camera, album, larger-photo, delete and cancel
 * buttons, and reports the user's choice to an OnSelectListener. The constructor registers the
 * popup as the click handler of all five buttons. The visibility setters and setPosition configure
 * the popup before show() is called. Each click first forwards to the listener, when one is set,
 * and then dismisses the popup. The delete and larger-photo callbacks receive the index stored by
 * setPosition.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.profile;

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
public class EditAvatarImageUploadPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept so that show() can compute the bottom offset from this context.
     */
    private Context mContext;
    private TextView btn_camera;
    private TextView btn_album;
    private TextView btn_bigPthoto;
    private TextView btn_cancel;
    private TextView btn_delete;
    /**
     * Index handed to ondeletePhoto and onLargerPhoto; it stays 0, the int default, until
     * setPosition is called.
     */
    private int mPosition;

    /**
     * 选择回调
     */
    private OnSelectListener onSelectListener;

    public EditAvatarImageUploadPopup(Context context) {
        this(context, null);
    }

    /**
     * The listener may be null here and set later through setOnSelectListener; a click with no
     * listener only dismisses the popup.
     */
    public EditAvatarImageUploadPopup(Context context, OnSelectListener onSelectListener) {
        super();
        this.mContext = context;

        // Inflated without a parent, so the root's layout params are not applied; the width and
        // height set below decide the popup's size instead.
        View view = View.inflate(context, R.layout.popup_image_editavatar, null);
        super.setContentView(view);
        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_album);
        btn_bigPthoto = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_bigPthoto);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_delete=(TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);

        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_bigPthoto.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        this.onSelectListener = onSelectListener;

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable and focusable, so a tap
        // outside the popup closes it.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        // Uses the platform input-method animation, so the panel slides in from the bottom edge.
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
    }
    /**
     * Call before show() so the delete and larger-photo callbacks report the intended item.
     */
    public void setPosition(int position)
    {
        this.mPosition=position;
    }

    /**
     * These setters only change visibility on views the popup keeps, so their effect persists
     * across later show() calls until reversed.
     */
    public void setDeleteInVisibility()
    {
        btn_delete.setVisibility(View.GONE);
    }
    public void setbigVisibility()
    {
        btn_bigPthoto.setVisibility(View.VISIBLE);
    }
    public void setbigInVisibility()
    {
        btn_bigPthoto.setVisibility(View.GONE);
    }
    public void setDeleteVisibility()
    {
        btn_delete.setVisibility(View.VISIBLE);
    }

    /**
     * Camera and album are always hidden or shown as a pair.
     */
    public void setCmeraInVisibility()
    {
        btn_camera.setVisibility(View.GONE);
        btn_album.setVisibility(View.GONE);
    }

    public void setCmeraVisibility()
    {
        btn_camera.setVisibility(View.VISIBLE);
        btn_album.setVisibility(View.VISIBLE);
    }

    /**
     * The cancel button has no case of its own and falls to default, so it only dismisses.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (null != onSelectListener)
                    onSelectListener.onCameraSelected();
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (null!=onSelectListener)
                    onSelectListener.ondeletePhoto(mPosition);
                break;
            case R.id.popup_image_upload_btn_album:
                if (null != onSelectListener)
                    onSelectListener.onAlbumSelected();
                break;
            case R.id.popup_image_upload_btn_bigPthoto:
                if (null != onSelectListener)
                onSelectListener.onLargerPhoto(mPosition);
                break;
            default:

                break;
        }
        // Runs for every button after its callback, so the listener executes while the popup is
        // still on screen.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        // Bottom-centred at full width, raised by the height DvAppUtil.getVirtualBarHeigh returns
        // for mContext so the panel sits above that bar.
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * The position-taking methods receive mPosition as it stood at click time.
     */
    public interface OnSelectListener {
        void onCameraSelected();

        void onAlbumSelected();

        void onLargerPhoto(int position);
        void ondeletePhoto(int position);
    }

}
