/*
 * Shows a bottom-anchored profile card for a user who asks to join a co-host (mic) link, with
 * buttons that report agree or cancel to an IListener. The presenter is created in the
 * constructor, and setUserId both stores the id and starts loadUserInfo. The IUserInfoDialog
 * callback showUserInfo then fills the views bound in onCreate. tvSure reports agree and leaves
 * the dialog open, while tvCancel reports cancel and is the only place in this class that
 * dismisses it. Outside touches do not close the dialog, and onKeyDown consumes the back key.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VideoWheatDialog extends Dialog implements View.OnClickListener, IUserInfoDialog {
    /**
     * Used for inflating hobby tags, dp conversion and level image lookup.
     */
    private Context mContext;
    private TextView tvName;//昵称
    private TextView tvInfo; //年龄，身高，体重，角色，情感状态，城市

    private ImageView ivVip; //vip
    private SimpleDraweeView simpleDraweeView; // 头像

    private TextView tvCancel; // 取消
    private TextView tvDeal; // 招呼
    private ImageView ivLevel;//等级

    private TextView tvSure; //连麦
    private TagFlowLayout flowLayout;//爱好等

    /**
     * Set by setUserId and passed to both listener callbacks.
     */
    private String mUserId; // 被点击 用户id

    private UserInfoDialogPresenter mPresenter;

    /**
     * The listener is kept and the presenter is built here, so setUserId can start a load before
     * the dialog is shown.
     */
    public VideoWheatDialog(Context context, IListener listener) {
        super(context, R.style.DialogBottomOverlayStyle);
        this.listener = listener;
        mContext = context;
        mPresenter = new UserInfoDialogPresenter(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_wheat_informaion_bottom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Full width, content height, pinned to the bottom edge.
        getWindow().setAttributes(lp);
        findView();
    }


    //视图初始化
    public void findView() {

        setCancelable(true);
        // Outside taps do not close the dialog; together with onKeyDown, only tvCancel closes it
        // from within this class.
        setCanceledOnTouchOutside(false);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvName = (TextView) findViewById(R.id.tvName);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.dialog_photo);
        ivVip = (ImageView) findViewById(R.id.iv_vip);

        tvDeal = (TextView) findViewById(R.id.tv_deal);
        ivLevel = (ImageView) findViewById(R.id.iv_level);
        tvSure = (TextView) findViewById(R.id.tvSure);
        flowLayout = (TagFlowLayout) findViewById(R.id.dialog_flowLayout);
        tvUserId = (TextView) findViewById(R.id.tvUserId);

        tvCancel.setOnClickListener(this);
        // Reports agree for mUserId but does not dismiss, so the host decides when to close.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null)
                    listener.agree(mUserId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Containers register this listener, but onClick handles only tvCancel, so these taps are
        // consumed and do nothing; unlike UserInformationDialog, rl_parent does not dismiss here.
        this.findViewById(R.id.rl_head).setOnClickListener(this);
        this.findViewById(R.id.rl_flowLayout).setOnClickListener(this);
        this.findViewById(R.id.dialog_bottom_ll).setOnClickListener(this);
        this.findViewById(R.id.ll_top).setOnClickListener(this);
        this.findViewById(R.id.rl_parent).setOnClickListener(this);
        // tvDeal is always visible and has no click listener.
        tvDeal.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {

            // Notifies the listener first, then dismisses.
            case R.id.tvCancel:
                if (listener != null)
                    listener.cancel(mUserId);
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置用户id
     *
     * @param userId 被点击的用户ID
     */
    public void setUserId(String userId) {
        mUserId = userId;
        mPresenter.loadUserInfo(mUserId);
    }

    /**
     * Bound in findView alongside the other views.
     */
    private TextView tvUserId;//用户id

    @Override
    public void showUserInfo(AnchorInfo info) {
        tvUserId.setText("ID:" + info.getId());

        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAli_avatar()),
                PixelUtil.dp2px(mContext, 80),
                PixelUtil.dp2px(mContext, 80),
                simpleDraweeView);

        // is_vip "1" and "2" select the two badge drawables; any other value hides the badge.
        if ("1".equals(info.getIs_vip())) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(info.getIs_vip())) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.getFamilyname())) {
            tvName.setText(info.getNickname());
        } else {
            tvName.setText(info.getFamilyname() + "-" + info.getNickname());
        }

        // Same profile-line format as UserInformationDialog; for example, age 0, height "170",
        // weight "60", no emotion and no city give "~ / 170cm / 60kg / ".
        StringBuilder stringBuilder = new StringBuilder();
        if (info.getAge() > 0) {
            stringBuilder.append(String.valueOf(info.getAge()));
        } else {
            stringBuilder.append("~");
        }

        stringBuilder.append(" / ");

        if (!TextUtils.isEmpty(info.getHeight())) {
            stringBuilder.append(info.getHeight() + "cm");
        } else {
            stringBuilder.append("~");
        }

        stringBuilder.append(" / ");

        if (!TextUtils.isEmpty(info.getWeights())) {
            stringBuilder.append(info.getWeights() + "kg");
        } else {
            stringBuilder.append("~");
        }

        stringBuilder.append(" / ");

        if (!TextUtils.isEmpty(info.getRole()) && "不显示".equals(info.getEmotion())) {
            stringBuilder.append(info.getRole());
            stringBuilder.append(" / ");
        }

        if (!TextUtils.isEmpty(info.getEmotion()) && !"不显示".equals(info.getEmotion())) {
            stringBuilder.append(info.getEmotion());
            stringBuilder.append(" / ");
        }

        if (!TextUtils.isEmpty(info.getCity())) {
            stringBuilder.append(info.getCity());
        }

        tvInfo.setText(stringBuilder.toString());

        // Level must be a numeric string; a non-numeric value throws NumberFormatException.
        ivLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(info.getLevel())));

        Log.e("--------", "===" + info.toString());
        // Same tag styling as UserInformationDialog: is_same 0 is outlined, is_same 1 is filled
        // with white text, and mutate() keeps each tag's drawable separate.
        flowLayout.setAdapter(new TagAdapter<FavorableBean>(info.getHobbyList()) {
            @Override
            public View getView(FlowLayout parent, int position, FavorableBean hobby) {

                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.widget_text2, flowLayout, false);
                Log.e("--------", "===" + hobby.toString());
                if (hobby.getIs_same() == 0) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                    groupDrawable.setStroke(3, Color.parseColor(hobby.getColour()));
                    tv.setTextColor(Color.parseColor(hobby.getColour()));
                } else if (hobby.getIs_same() == 1) {

                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    GradientDrawable groupDrawable2 = (GradientDrawable) tv.getBackground();
                    groupDrawable2.setColor(Color.parseColor(hobby.getColour()));//string为颜色值
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(hobby.getName());
                return tv;
            }
        });

    }

    /**
     * Error and loading callbacks are empty, and the loading-dialog methods return null.
     */
    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }


    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * agree comes from tvSure and cancel from tvCancel, each with the id given to setUserId.
     */
    public interface IListener {
        void agree(String targetUserId);

        void cancel(String targetUserId);
    }

    /**
     * Final in effect: assigned only in the constructor.
     */
    private IListener listener;

    // 拦截返回键，不关闭弹框
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key, so the dialog stays open; other keys return false,
        // which reports them as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
