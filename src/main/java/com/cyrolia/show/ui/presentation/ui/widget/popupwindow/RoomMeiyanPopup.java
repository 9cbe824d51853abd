/*
 * A full-screen dialog for choosing between two styles, each with its own set of three slider
 * levels. The constructor sizes the window; onCreate inflates the layout, binds the views and then
 * runs init. init loads the stored RoomMeiyanInfo into the shared info field, shows the panel for
 * the stored style and wires the controls. Each style tap and slider move is reported to the
 * optional MeiyanCallback and copied into info. info is written back to LocalDataManager only
 * through saveMeiyanInfo.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomMeiyanInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RoomMeiyanPopup extends Dialog {

    @Bind(R.id.room_create_meiyan_bottom)
    LinearLayout room_create_meiyan_bottom;
    /**
     * Full-screen root behind the panel; a click here dismisses the dialog, saves and notifies.
     */
    @Bind(R.id.room_create_meiyan)
    RelativeLayout room_create_meiyan;

    @Bind(R.id.image_meiyan_type_one)
    ImageView image_meiyan_type_one;
    @Bind(R.id.image_meiyan_type_two)
    ImageView image_meiyan_type_two;

    /**
     * Only one of these two panels is visible at a time: the one for style 0, or the two for style
     * 1.
     */
    @Bind(R.id.room_create_meiyan_two)
    LinearLayout room_create_meiyan_two;
    @Bind(R.id.room_create_meiyan_one)
    LinearLayout room_create_meiyan_one;


    @Bind(R.id.seekbar_one_one)
    SeekBar seekbar_one_one; // 美颜等级（类型一）
    @Bind(R.id.seekbar_one_two)
    SeekBar seekbar_one_two; // 美白等级（类型一）
    @Bind(R.id.seekbar_one_three)
    SeekBar seekbar_one_three; // 红润等级（类型一）
    @Bind(R.id.seekbar_two_one)
    SeekBar seekbar_two_one; // 美颜等级（类型二）
    @Bind(R.id.seekbar_two_two)
    SeekBar seekbar_two_two; // 美白等级（类型二）
    @Bind(R.id.seekbar_two_three)
    SeekBar seekbar_two_three; // 红润等级（类型二）

    private Context mContext;

    /**
     * onTypeeChanged receives 0 or 1, the same value stored as the beauty style. Each progress
     * method receives the raw SeekBar progress of its matching slider.
     */
    public interface MeiyanCallback {
        public void onDisessCallback();

        public void onTypeeChanged(int type);

        public void onOneOneChanged(int progress);

        public void onOneTwoChanged(int progress);

        public void onOneThreeChanged(int progress);

        public void onTwoOneChanged(int progress);

        public void onTwoTwoChanged(int progress);

        public void onTwoThreeChanged(int progress);
    }

    /**
     * May stay null; every use below checks it first.
     */
    public MeiyanCallback mCallabck;


    public void setRoomMeiyanCallback(MeiyanCallback callback) {
        mCallabck = callback;
    }


    /**
     * Window settings are applied here, before the dialog is shown. MATCH_PARENT in both
     * directions with a transparent background lets the root layout cover the whole screen, so
     * taps outside the panel land on it.
     */
    public RoomMeiyanPopup(Context context) {
        super(context, R.style.DialogStyle);

        mContext = context;
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        win.setAttributes(lp);
    }


    /**
     * setContentView must come before ButterKnife.bind, which looks the views up in the dialog.
     * init must follow bind because it dereferences the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.room_view_meiyan);
        ButterKnife.bind(this);
        init();
    }

    public RoomMeiyanInfo info;

    private void init() {
        // With nothing stored, a default built from 0 and six 5s is saved at once, so later reads
        // find a value even if the dialog is closed without saving.
        info = LocalDataManager.getInstance().getMeiyanInfo();
        if(info==null){
            info = new RoomMeiyanInfo(0,5,5,5,5,5,5);
            LocalDataManager.getInstance().saveMeiyanInfo(info);
        }
        // Only style 1 selects the second panel; 0 or any other value falls through to the first.
        if (info.getBeautyStyle() == 1) {
            image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_nul);
            image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_sel);
            room_create_meiyan_one.setVisibility(View.GONE);
            room_create_meiyan_two.setVisibility(View.VISIBLE);
        } else {
            image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_sel);
            image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_nul);
            room_create_meiyan_one.setVisibility(View.VISIBLE);
            room_create_meiyan_two.setVisibility(View.GONE);
        }

        // These run before the listeners are attached below, so restoring the stored levels fires
        // no callbacks and does not rewrite info.
        seekbar_one_one.setProgress(info.getBeautyLevelOne());
        seekbar_one_two.setProgress(info.getWhiteLevelOne());
        seekbar_one_three.setProgress(info.getRuddyLevelOne());
        seekbar_two_one.setProgress(info.getBeautyLevelTwo());
        seekbar_two_two.setProgress(info.getWhiteLevelTwo());
        seekbar_two_three.setProgress(info.getRuddyLevelTwo());

        // throttleFirst passes the first click and drops any more within 50 ms, so a double tap
        // cannot run this twice. Storage is written before the callback runs.
        RxView.clicks(room_create_meiyan).throttleFirst(50L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
                saveMeiyanInfo();
                if (mCallabck != null) {
                    mCallabck.onDisessCallback();
                }
            }
        });
        // Swallows clicks on the panel so they don't reach the dismissing background
        RxView.clicks(room_create_meiyan_bottom).throttleFirst(50L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });

        // The callback fires and the style is set again even when style 0 is already selected. The
        // new style stays in info and reaches storage only on the next save.
        RxView.clicks(image_meiyan_type_one).throttleFirst(50L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mCallabck != null) {
                    mCallabck.onTypeeChanged(0);
                }
                info.setBeautyStyle(0);
                image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_sel);
                image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_nul);
                room_create_meiyan_one.setVisibility(View.VISIBLE);
                room_create_meiyan_two.setVisibility(View.GONE);
            }
        });

        RxView.clicks(image_meiyan_type_two).throttleFirst(50L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mCallabck != null) {
                    mCallabck.onTypeeChanged(1);
                }

                info.setBeautyStyle(1);

                image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_nul);
                image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_sel);

                room_create_meiyan_one.setVisibility(View.GONE);
                room_create_meiyan_two.setVisibility(View.VISIBLE);
            }
        });

        // One listener serves all six sliders and tells them apart by comparing against the bound
        // fields. fromUser is not checked, so progress changes made in code after attachment are
        // handled the same as drags.
        SeekBar.OnSeekBarChangeListener onSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both the report and the write into info sit inside this check, so with no
                // callback set, slider moves leave info unchanged.
                if (mCallabck != null) {
                    if (seekBar == seekbar_one_one) {
                        Log.e("____", "_____111onProgressChanged: " + progress);
                        mCallabck.onOneOneChanged(progress);
                        info.setBeautyLevelOne(progress);
                    } else if (seekBar == seekbar_one_two) {
                        Log.e("____", "_____2222onProgressChanged: " + progress);
                        mCallabck.onOneTwoChanged(progress);
                        info.setWhiteLevelOne(progress);
                    } else if (seekBar == seekbar_one_three) {
                        Log.e("____", "_____333onProgressChanged: " + progress);
                        mCallabck.onOneThreeChanged(progress);
                        info.setRuddyLevelOne(progress);
                    } else if (seekBar == seekbar_two_one) {
                        mCallabck.onTwoOneChanged(progress);
                        info.setBeautyLevelTwo(progress);
                    } else if (seekBar == seekbar_two_two) {
                        mCallabck.onTwoTwoChanged(progress);
                        info.setWhiteLevelTwo(progress);
                    } else if (seekBar == seekbar_two_three) {
                        mCallabck.onTwoThreeChanged(progress);
                        info.setRuddyLevelTwo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        seekbar_one_one.setOnSeekBarChangeListener(onSeekChangeListener);
        seekbar_one_two.setOnSeekBarChangeListener(onSeekChangeListener);
        seekbar_one_three.setOnSeekBarChangeListener(onSeekChangeListener);
        seekbar_two_one.setOnSeekBarChangeListener(onSeekChangeListener);
        seekbar_two_two.setOnSeekBarChangeListener(onSeekChangeListener);
        seekbar_two_three.setOnSeekBarChangeListener(onSeekChangeListener);
    }

    /**
     * Writes the current info, including style and level edits not yet saved. In this class it
     * runs only from the root click, so closing the dialog another way, such as with the back key,
     * leaves those edits unsaved.
     */
    public void saveMeiyanInfo() {
        LocalDataManager.getInstance().saveMeiyanInfo(info);
    }
}
