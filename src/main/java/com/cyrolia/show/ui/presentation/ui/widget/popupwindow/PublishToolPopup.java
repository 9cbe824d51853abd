/*
 * Builds a full-width toolbar popup at the bottom of the screen whose image buttons pass each tap
 * to an OnSelectListener. The owner pushes state back through the update methods, which swap each
 * button's on or off background. The popup keeps no flash, beauty, camera or image state of its
 * own, so the caller decides that state and calls the matching update method after a callback. The
 * lianmai button is the exception: it flips mType on each tap and reports the new value, and mType
 * matches the button's look only if the caller mirrors it through updateLianmai(boolean).
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PublishToolPopup extends PopupWindow {

    /**
     * This field is public and is read by the lianmai click handler. It starts at "1", so the
     * first tap reports "0". If outside code sets any value other than "1" or "0", that value is
     * reported unchanged on every tap.
     */
    public String mType = "1";

    private Context mContext;
    private ImageView popup_menu_flash;
    private ImageView popup_menu_beautiful;
    private ImageView popup_menu_reverse_camera;
    private ImageView popup_menu_image;
    private ImageView popup_menu_lianmai;


    public interface OnSelectListener {
        void onFlashSelected();

        void onBeautifulSelected();

        void onCameraSelected();

        void onImageSelected();

        /**
         * The listener receives mType after it has been flipped, not the value it had before the
         * tap.
         */
        void onLianmaiSelected(String mType);
    }

    public PublishToolPopup(Context context, final OnSelectListener onSelectListener) {
        super.setContentView(View.inflate(context, R.layout.popup_room_camera, null));
        this.mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // This makes the window resize, rather than be covered, if a soft keyboard appears while
        // the popup has focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(android.R.style.Animation_InputMethod);


        popup_menu_flash = (ImageView) getContentView().findViewById(R.id.popup_menu_flash);
        popup_menu_beautiful = (ImageView) getContentView().findViewById(R.id.popup_menu_beautiful);
        popup_menu_reverse_camera = (ImageView) getContentView().findViewById(R.id.popup_menu_reverse_camera);
        popup_menu_image = (ImageView) getContentView().findViewById(R.id.popup_menu_image);

        popup_menu_lianmai = (ImageView) getContentView().findViewById(R.id.popup_menu_lianmai);

        // Each handler only passes the tap on and none changes a background, so an icon keeps its
        // old look until an update method is called.
        popup_menu_beautiful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.onBeautifulSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        popup_menu_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.onFlashSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        popup_menu_reverse_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.onCameraSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        popup_menu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.onImageSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // toggles mType between "1" and "0" before reporting it
        popup_menu_lianmai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mType.equals("1")){
                    mType = "0";
                }else if(mType.equals("0")){
                    mType = "1";
                }
                onSelectListener.onLianmaiSelected(mType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    public void show() {
        if (!super.isShowing()) {
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The flag chooses the background drawable, so the button shows whatever state the caller
     * settled on after a callback. The camera, flash, image and lianmai updates below follow the
     * same pattern.
     */
    public void updateBeautiful(boolean isBeautiful) {
        if(isBeautiful){
            popup_menu_beautiful.setBackgroundResource(R.drawable.ic_room_mieyan_on);
        }else{
            popup_menu_beautiful.setBackgroundResource(R.drawable.ic_room_mieyan_off);
        }
    }

    public void updateCamera(boolean isCamera) {
        if(isCamera){
            popup_menu_reverse_camera.setBackgroundResource(R.drawable.ic_room_popup_camera_on);
        }else{
            popup_menu_reverse_camera.setBackgroundResource(R.drawable.ic_room_popup_camera_off);
        }
    }

    public void updateFlash(boolean isFlash) {
        if(isFlash){
            popup_menu_flash.setBackgroundResource(R.drawable.ic_room_popup_flash_on);
        }else{
            popup_menu_flash.setBackgroundResource(R.drawable.ic_room_popup_flash_off);
        }
    }

    public void updateImage(boolean image) {
        if(image){
            popup_menu_image.setBackgroundResource(R.drawable.ic_room_popup_image_on);
        }else{
            popup_menu_image.setBackgroundResource(R.drawable.ic_room_popup_image_off);
        }
    }

    /**
     * This changes only the button's look and leaves mType as it is, so a later tap still flips
     * from mType's current value.
     */
    public void updateLianmai(boolean image) {
        if(image){
            popup_menu_lianmai.setBackgroundResource(R.drawable.ic_room_popup_lianmai_on);
        }else{
            popup_menu_lianmai.setBackgroundResource(R.drawable.ic_room_popup_lianmai_off);
        }
    }

    /**
     * This hides the lianmai button entirely, so it takes no space in the layout, and nothing in
     * this class makes it visible again.
     */
    public void updateLianmai() {
        popup_menu_lianmai.setVisibility(View.GONE);
    }

}
