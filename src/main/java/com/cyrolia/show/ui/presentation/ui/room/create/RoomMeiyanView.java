/*
 * Settings panel for RoomMeiyanInfo. Once inflated, it loads the stored info, creating and saving
 * a default when none exists, fills six sliders and shows the slider group for the stored style.
 * Clicks on the two style icons and slider moves edit the shared info object in memory and are
 * forwarded to an optional MeiyanCallback. Changes reach storage only when saveMeiyanInfo is
 * called, and no bound field may be touched before onFinishInflate has run.
 */
package com.cyrolia.show.ui.presentation.ui.room.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public class RoomMeiyanView extends RelativeLayout {
    private Context mContext;
    @Bind(R.id.image_meiyan_type_one)
    ImageView image_meiyan_type_one;
    @Bind(R.id.image_meiyan_type_two)
    ImageView image_meiyan_type_two;
    @Bind(R.id.room_create_meiyan_bottom)
    LinearLayout room_create_meiyan_bottom;
    @Bind(R.id.room_create_meiyan_two)
    LinearLayout room_create_meiyan_two;
    @Bind(R.id.room_create_meiyan_one)
    LinearLayout room_create_meiyan_one;
    @Bind(R.id.seekbar_one_one)
    SeekBar seekbar_one_one;
    @Bind(R.id.seekbar_one_two)
    SeekBar seekbar_one_two;
    @Bind(R.id.seekbar_one_three)
    SeekBar seekbar_one_three;
    @Bind(R.id.seekbar_two_one)
    SeekBar seekbar_two_one;
    @Bind(R.id.seekbar_two_two)
    SeekBar seekbar_two_two;
    @Bind(R.id.seekbar_two_three)
    SeekBar seekbar_two_three;

    /**
     * Shared and mutable: loaded in onFinishInflate, edited in place by the click and slider
     * handlers, and written out by saveMeiyanInfo. It is null until inflation finishes.
     */
    public RoomMeiyanInfo info;
    /**
     * Replaces any earlier callback. Passing null stops forwarding, and because of the null check
     * in the slider listener it also stops slider values from reaching info.
     */
    public void setRoomMeiyanCallback(MeiyanCallback callback){
        mCallabck = callback;
    }


    /**
     * Receives style changes (0 or 1) and each slider's new progress, with one method per slider.
     */
    public interface MeiyanCallback{
        //美颜类型改变
        void onTypeeChanged(int type);

        void onOneOneChanged(int value);
        void onOneTwoChanged(int value);
        void onOneThreeChanged(int value);

        void onTwoOneChanged(int value);
        void onTwoTwoChanged(int value);
        void onTwoThreeChanged(int value);
    }

    /**
     * The handlers read this field when each event arrives, so a callback set after inflation
     * still receives later events.
     */
    public MeiyanCallback mCallabck;

    public RoomMeiyanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Chains to the three-argument constructor with defStyleAttr 0; inflation from XML uses this
     * two-argument form.
     */
    public RoomMeiyanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMeiyanView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run first, because every @Bind field used below stays null until this call fills it
        // through the view binder.
        ButterKnife.bind(RoomMeiyanView.this);

        //1.获取美颜信息
        info = LocalDataManager.getInstance().getMeiyanInfo();
        // On first run the default passes 0 followed by six 5s, and it is saved at once so later
        // loads find a stored value.
        if(info==null){
            info = new RoomMeiyanInfo(0,5,5,5,5,5,5);
            LocalDataManager.getInstance().saveMeiyanInfo(info);// 保存
        }
        // Progress is set before the shared listener is attached below, so these initial values
        // fire no callbacks and do not write to info again.
        seekbar_one_one.setProgress(info.getBeautyLevelOne());
        seekbar_one_two.setProgress(info.getWhiteLevelOne());
        seekbar_one_three.setProgress(info.getRuddyLevelOne());
        seekbar_two_one.setProgress(info.getBeautyLevelTwo());
        seekbar_two_two.setProgress(info.getWhiteLevelTwo());
        seekbar_two_three.setProgress(info.getRuddyLevelTwo());
        // Only style 1 selects the second icon and slider group; 0 or any other stored value shows
        // the first.
        if(info.getBeautyStyle()==1){
            image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_nul);
            image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_sel);
            room_create_meiyan_one.setVisibility(View.GONE);
            room_create_meiyan_two.setVisibility(View.VISIBLE);
        }else{
            image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_sel);
            image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_nul);
            room_create_meiyan_one.setVisibility(View.VISIBLE);
            room_create_meiyan_two.setVisibility(View.GONE);
        }



        // Subscribing installs a click listener, which makes this layout clickable, so taps on it
        // are consumed here and do not reach the views behind it.
        RxView.clicks(room_create_meiyan_bottom).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
        // throttleFirst passes only the first click in each 50 ms window; for example, a double
        // tap 30 ms apart runs the handler once.
        RxView.clicks(image_meiyan_type_one).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The callback hears the new style before info and the icons change. The
                        // choice stays in memory until saveMeiyanInfo runs.
                        if(mCallabck!=null){
                            mCallabck.onTypeeChanged(0);
                        }
                        info.setBeautyStyle(0);
                        image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_sel);
                        image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_nul);
                        room_create_meiyan_one.setVisibility(View.VISIBLE);
                        room_create_meiyan_two.setVisibility(View.GONE);
                    }
                });
        // Mirror of the first handler for style 1: the second icon is selected and the second
        // slider group is shown.
        RxView.clicks(image_meiyan_type_two).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(mCallabck!=null){
                            mCallabck.onTypeeChanged(1);
                        }
                        info.setBeautyStyle(1);
                        image_meiyan_type_one.setBackgroundResource(R.drawable.ic_room_create_one_nul);
                        image_meiyan_type_two.setBackgroundResource(R.drawable.ic_room_create_two_sel);
                        room_create_meiyan_one.setVisibility(View.GONE);
                        room_create_meiyan_two.setVisibility(View.VISIBLE);
                    }
                });

        // One listener is shared by all six sliders and picks its target by reference comparison
        // against the bound fields. fromUser is ignored, so setProgress calls made in code after
        // attachment also fire callbacks and update info.
        SeekBar.OnSeekBarChangeListener onSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no callback set, a slider move updates neither the callback nor info, and
                // info keeps its earlier value.
                if(mCallabck!=null){
                    if(seekBar==seekbar_one_one){
                        mCallabck.onOneOneChanged(progress);
                        info.setBeautyLevelOne(progress);
                    }else if(seekBar==seekbar_one_two){
                        mCallabck.onOneTwoChanged(progress);
                        info.setWhiteLevelOne(progress);
                    }else if(seekBar==seekbar_one_three){
                        mCallabck.onOneThreeChanged(progress);
                        info.setRuddyLevelOne(progress);
                    }else if(seekBar==seekbar_two_one){
                        mCallabck.onTwoOneChanged(progress);
                        info.setBeautyLevelTwo(progress);
                    }else if(seekBar==seekbar_two_two){
                        mCallabck.onTwoTwoChanged(progress);
                        info.setWhiteLevelTwo(progress);
                    }else if(seekBar==seekbar_two_three){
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
     * Writes the current in-memory info to LocalDataManager, since none of the handlers persist
     * changes themselves. Before onFinishInflate, info is still null.
     */
    public void saveMeiyanInfo(){
        LocalDataManager.getInstance().saveMeiyanInfo(info);
    }


}
