/*
 * Shows a streamer's fan-club card to a viewer as a full-width popup at the bottom of the screen,
 * with an avatar, a fan level badge, a title with the member count and a join button. The
 * constructor's boolean picks one of two layouts, backgrounds and animations, and also decides
 * whether a tap on the surrounding area closes the popup. The caller builds it once, fills the
 * card with updateInfo and then calls show. Taps on the three action views are only passed to the
 * listener as the codes 1, 2 and 3; the popup does not close or change state on them.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PlayerFansPopup extends PopupWindow{

    private Context mContext;
    private TextView tv_jilu,tv_join_fans,tv_title;
    private LinearLayout ll_content,ll_pk_guize;
    private RelativeLayout rl_content;
    private ImageView image_anchor_phone,image_fans_level;

    /**
     * Tells the caller which action was tapped: 1 comes from tv_jilu, 2 from ll_pk_guize and 3
     * from tv_join_fans.
     */
    public interface setOnCliceListener {
        void isOpenFansSelected(int fansType);
    }

    public PlayerFansPopup(Context context,final boolean type,final setOnCliceListener onSelectListener) {
        super();
        this.mContext=context;
        // When type is true the popup uses popup_player_fans with a transparent BitmapDrawable and
        // the system input-method animation. When it is false it uses popup_player_fans_two over
        // the black_transparent_70 colour with DialogBottomStyle. Both branches set a background,
        // which older Android PopupWindows need before they close on outside touches.
        if (type) {
            super.setContentView(View.inflate(context, R.layout.popup_player_fans, null));
            setBackgroundDrawable(new BitmapDrawable());
            setAnimationStyle(android.R.style.Animation_InputMethod);
        }else{
            super.setContentView(View.inflate(context, R.layout.popup_player_fans_two, null));
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
            setAnimationStyle(R.style.DialogBottomStyle);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 268dp, converted to pixels for the current screen density
        // whatever the content holds, while the width fills the screen.
        setHeight(PixelUtil.dp2px(mContext, 268));
        setFocusable(true);
        setOutsideTouchable(true);

        // Every view is looked up in the inflated content, so both layouts must define all of
        // these ids. A missing id gives null, and the setOnClickListener calls below would then
        // throw.
        rl_content=((RelativeLayout)getContentView().findViewById(R.id.rl_content));
        ll_content=((LinearLayout)getContentView().findViewById(R.id.ll_content));
        tv_jilu=((TextView)getContentView().findViewById(R.id.tv_jilu));
        ll_pk_guize=((LinearLayout)getContentView().findViewById(R.id.ll_pk_guize));

        tv_join_fans=((TextView)getContentView().findViewById(R.id.tv_join_fans));
        tv_title=((TextView)getContentView().findViewById(R.id.tv_title));
        image_anchor_phone=((ImageView)getContentView().findViewById(R.id.image_anchor_phone));
        image_fans_level=((ImageView)getContentView().findViewById(R.id.image_fans_level));

        tv_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenFansSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_pk_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onSelectListener.isOpenFansSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_join_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A disabled view gets no clicks, so code 3 is not sent after
                // updateJoinStuta(false) has run.
                onSelectListener.isOpenFansSelected(3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Only the type-false variant closes when rl_content is tapped outside ll_content;
                // the type-true variant ignores this tap.
                if (!type) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Consumes clicks so taps on the content don't reach rl_content
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show() {
        // Calling show while the popup is already visible does nothing, so repeated calls don't
        // open a second window.
        if (!super.isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Keeps the join button's enabled state and its background in step: the _sel drawable when
     * joining is possible, the _nul drawable when it is not.
     */
    public void updateJoinStuta(boolean isCanJoin){
        if(isCanJoin){
            tv_join_fans.setEnabled(true);
            tv_join_fans.setBackgroundResource(R.drawable.shape_room_join_fans_bj_sel);

        }else{
            tv_join_fans.setEnabled(false);
            tv_join_fans.setBackgroundResource(R.drawable.shape_room_join_fans_bj_nul);
        }
    }

    /**
     * Needs a non-null date. The avatar is cropped to a circle, and the default head image covers
     * both the loading and the failure cases.
     */
    public void updateInfo(RoomAnchorInfoFansInfo date) {
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(date.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_anchor_phone);
        // TextUtils.isEmpty treats null and "" alike, and both fall back to level 1. A level of
        // "5" asks PicUtil for the level-5 badge, and a non-numeric level makes Integer.parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(date.getLevel())) {
            image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext, Integer.parseInt(date.getLevel())));
        } else {
            image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext, 1));
        }

        // The title puts the nickname before the count in brackets; a nickname "A" with number 12
        // shows A's fan club with 12 people.
        tv_title.setText(date.getNickname()+"的粉丝团（"+date.getNumber()+"人）");
        // A user_exists of exactly "1" means the user has already joined: the button shows the
        // joined text and is disabled. Any other value shows the price from getDecr_coin and
        // enables the button.
        if(date.getUser_exists().equals("1")){
            tv_join_fans.setText("已加入该粉丝团");
            updateJoinStuta(false);
        }else{
            tv_join_fans.setText("加入粉丝团（"+date.getDecr_coin()+"糖豆）");
            updateJoinStuta(true);
        }
    }

}
