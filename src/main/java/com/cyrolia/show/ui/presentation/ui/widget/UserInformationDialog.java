/*
 * Shows a bottom-anchored profile card for a user tapped in a live room, with follow,
 * private-message, profile-page and jump-to-their-room actions. The caller must call setUserId
 * before the dialog is first shown, because onCreate runs findView, which passes mUserId to the
 * presenter's loadUserInfo and compares it with the logged-in id. When the presenter answers
 * through the IUserInfoDialog callback showUserInfo, the views are filled and the AnchorInfo is
 * kept in info for later clicks. Taps go through onClick, which dismisses, reports to the optional
 * Onlistener, or navigates with ActivityJumper. Follow state lives in ivFocus's tag, 0 for not
 * followed and 1 for followed, and is set by showUserInfo, starUser and unStarUser.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 用户信息弹框
 */
@NBSInstrumented
public class UserInformationDialog extends Dialog implements View.OnClickListener, IUserInfoDialog {

    /**
     * Used to inflate hobby tags, convert dp to px, look up level images and start activities.
     */
    private Context mContext;
    private TextView tvFanNum;//粉丝数
    private TextView tvFollowNum;//关注数
    private TextView tvIncomeNum;//收入
    private TextView tvSendNum;//送出
    private TextView tvUserId;//用户id


    private TextView tvName;//昵称
    private TextView tvInfo; //年龄，身高，体重，角色，情感状态，城市

    private ImageView ivVip; //vip
    private SimpleDraweeView simpleDraweeView; // 头像

    private TextView tvUserPage; // 访问个人主页
    private TextView tvDeal; // 私信
    private ImageView image_other_live;//前往其他直播间
    private ImageView ivLevel;//等级

    private ImageView ivYoi;
    private ImageView ivFansLevel; //粉丝等级

    private TextView ivFocus; //关注取消关注
    private TagFlowLayout flowLayout;//爱好等

    /**
     * Set only by setUserId, and read by findView, so it must be set before show.
     */
    private String mUserId; // 被点击 用户id
    /**
     * Compared with the loaded user's id so that the jump button stays hidden when the tapped user
     * hosts the current room.
     */
    private String mAnchorId; //当前直播间的用户id

    /**
     * Created in findView, not in the constructor, so it exists only after onCreate.
     */
    private UserInfoDialogPresenter mPresenter;
    /**
     * Read once per findView call and used to detect that the tapped user is the logged-in user.
     */
    private LoginInfo loginInfo;
    /**
     * 1 直播间观看者
     * 2 我的主播身份 直播中
     */
    private int roomType;


    /**
     * roomType must equal TYPE_VIEW_LIVE for the jump-to-other-room button to appear;
     * TYPE_PUBLISH_LIVE always hides it.
     */
    public static final int TYPE_VIEW_LIVE = 1;   // 直播观看者
    public static final int TYPE_PUBLISH_LIVE = 2; // 我的主播


    /**
     * Stays null until showUserInfo runs, so clicks that arrive before the load finishes see no
     * data.
     */
    private AnchorInfo info;


    /**
     * Stores only the context; views are bound later, in onCreate.
     */
    public UserInformationDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_user_informaion_bottom);
        // Stretches the window to full screen width, sizes it to its content and pins it to the
        // bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        findView();
    }


    //视图初始化
    public void findView() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ivYoi = (ImageView) findViewById(R.id.iv_yoi);

        tvFanNum = (TextView) findViewById(R.id.tvFanNum);
        tvFollowNum = (TextView) findViewById(R.id.tvFollowNum);
        tvIncomeNum = (TextView) findViewById(R.id.tvIncomeNum);
        tvSendNum = (TextView) findViewById(R.id.tvSendNum);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvName = (TextView) findViewById(R.id.tvName);
        tvUserPage = (TextView) findViewById(R.id.tvUserPage);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.dialog_photo);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        image_other_live = (ImageView) findViewById(R.id.image_other_live);
        tvDeal = (TextView) findViewById(R.id.tv_deal);
        ivLevel = (ImageView) findViewById(R.id.iv_level);
        ivFansLevel = (ImageView) findViewById(R.id.image_fans_level);


        ivFocus = (TextView) findViewById(R.id.tvFocus);
        flowLayout = (TagFlowLayout) findViewById(R.id.dialog_flowLayout);
        tvUserId = (TextView) findViewById(R.id.tvUserId);

        // The load starts here with whatever mUserId holds at this moment, so calling setUserId
        // after the first show does not reload the card.
        mPresenter = new UserInfoDialogPresenter(this);
        mPresenter.loadUserInfo(mUserId);

        tvUserPage.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        // Defaults to not followed until showUserInfo writes the real state; the tvFocus click
        // case parses this tag.
        ivFocus.setTag(0);
        tvDeal.setOnClickListener(this);
        // Inner containers register this listener but have no case in onClick, so a tap on them is
        // consumed and does nothing instead of reaching rl_parent, whose case dismisses the
        // dialog.
        this.findViewById(R.id.rl_head).setOnClickListener(this);
        this.findViewById(R.id.rl_flowLayout).setOnClickListener(this);
        this.findViewById(R.id.viewine).setOnClickListener(this);
        this.findViewById(R.id.dialog_bottom_ll).setOnClickListener(this);
        this.findViewById(R.id.ll_top).setOnClickListener(this);
        this.findViewById(R.id.rl_parent).setOnClickListener(this);
        this.findViewById(R.id.image_other_live).setOnClickListener(this);
        ivYoi.setOnClickListener(this);

        // 自己的对话框 - 无私信按钮
        if (loginInfo.getUserId().equals(mUserId)) {
            tvDeal.setVisibility(View.GONE);
        } else {
            tvDeal.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Host callbacks, each fired after this dialog has already updated its own state or been
     * dismissed.
     */
    public interface Onlistener {
        /**
         * @param userId 被关注的用户ID
         */
        void starUser(String userId);

        /**
         * @param userId 被取消关注的用户ID
         */
        void unStarUser(String userId);

        /**
         * @param targetUserId 被点击的用户ID
         */
        void onDeal(String targetUserId);

        void clicStarUser();

        void onClickYoiService(String targetId,String name, String avatar);
    }

    private Onlistener mListener;


    /**
     * Optional; every callback site checks for null first.
     */
    public void setKickListener(Onlistener i) {
        mListener = i;
    }




    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Cases dismiss before notifying, except iv_yoi and tvFocus, which leave the dialog open.
        switch (view.getId()) {
            case R.id.rl_parent:
                dismiss();
                break;
            case R.id.tv_deal:
                dismiss();
                if (mListener != null)
                    mListener.onDeal(mUserId);
                break;
            // Builds the room summary from the loaded info and passes the avatar for both image
            // arguments.
            case R.id.image_other_live: //跳转直播间
                dismiss();
                //处理该用户正在直播的直播间
                ActivityJumper.JumpToLive(mContext,
                        new HotAnchorSummary(
                                info.getId(),
                                info.getNickname(),
                                info.getCurrentRoomNum(),
                                info.getAli_avatar(),
                                info.getAli_avatar()
                        ));
                break;
            // Fires only once info has loaded; the dialog stays open.
            case R.id.iv_yoi:
                if (mListener != null && info != null) {
                    mListener.onClickYoiService(
                            mUserId,
                            info.getNickname(),
                            info.getAli_avatar());
                }
                break;
            // Notifies clicStarUser, then opens the tapped user's profile page.
            case R.id.tvUserPage:
                dismiss();
                if (mListener != null)
                    mListener.clicStarUser();
                ActivityJumper.JumpToOtherUser(mContext, mUserId);
                break;
            case R.id.tvFocus:
                // The tag holds the Integer 0 or 1 set by this class; its string form is parsed
                // back, so status 1 means followed and anything else is treated as not followed.
                int status = Integer.parseInt(ivFocus.getTag().toString());
                if (status ==1) {   // 1 是已关注，改成未关注状态
                    unStarUser();
                    if (mListener != null)
                        mListener.unStarUser(mUserId);
                } else {
                    starUser();
                    if (mListener != null)
                        mListener.starUser(mUserId);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置用户id
     *
     * @param anchorId     当前直播间的用户ID
     * @param userId       被点击的用户ID
     * @param type         房间类型
     */
    public void setUserId(String anchorId, String userId, int type) {
        mAnchorId = anchorId;
        mUserId = userId;
        roomType = type;
    }


    @Override
    public void showUserInfo(AnchorInfo info) {
        this.info = info;
        if("1".equals(info.getIs_Aman()))
            ivYoi.setVisibility(View.VISIBLE);
        else
            ivYoi.setVisibility(View.GONE);

        tvUserId.setText("ID:" + info.getId());
        // Loads the avatar resized to an 80dp square.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAli_avatar()),
                PixelUtil.dp2px(mContext, 80),
                PixelUtil.dp2px(mContext, 80),
                simpleDraweeView);

        // is_vip "1" shows the selected badge, "2" shows the other badge, and any other value
        // hides it.
        if ("1".equals(info.getIs_vip())) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(info.getIs_vip())) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // A family name is prefixed with a dash; for example, family "A" and nickname "B" give
        // "A-B".
        if (TextUtils.isEmpty(info.getFamilyname())) {
            tvName.setText(info.getNickname());
        } else {
            tvName.setText(info.getFamilyname() + "-" + info.getNickname());
        }

        // A zero spendcoin leaves the sent-count text as the layout sets it.
        if (info.getSpendcoin() != 0) {
            tvSendNum.setText(info.getSpendcoin() + "");
        }

        tvFollowNum.setText(info.getFollowees_cnt() + "");
        tvFanNum.setText(info.getFollowers_cnt() + "");
        tvIncomeNum.setText(info.getEarnbean() + "");

        // Builds a line of age, height, weight, optional emotion and city, with "~" for missing
        // values; for example, age 25, height "175", empty weight, empty emotion and city "X" give
        // "25 / 175cm / ~ / X".
        StringBuilder stringBuilder = new StringBuilder();
        if (info.getAge() > 0) {
            stringBuilder.append(info.getAge());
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

        // Emotion is added unless it is empty or equals the "不显示" marker.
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

        // The fans badge shows only when both statuses are "1"; an empty fans level falls back to
        // level 1.
        if (info.getFans_admin_status().equals("1") && info.getFans_status().equals("1")) {
            ivFansLevel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getFans_level())) {
                ivFansLevel.setImageResource(PicUtil.getFansLevelImageId(mContext, Integer.parseInt(info.getFans_level())));
            } else {
                ivFansLevel.setImageResource(PicUtil.getFansLevelImageId(mContext, 1));
            }
        } else {
            ivFansLevel.setVisibility(View.GONE);
        }


        // Each hobby becomes a tag: is_same 0 draws a 3px outline and text in the hobby colour,
        // is_same 1 fills the tag with that colour and uses white text, and other values keep the
        // layout's default look. mutate() gives each tag its own drawable state, so recolouring
        // one does not change the others.
        flowLayout.setAdapter(new TagAdapter<FavorableBean>(info.getHobbyList()) {
            @Override
            public View getView(FlowLayout parent, int position, FavorableBean hobby) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.widget_text2, flowLayout, false);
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


        // Your own card hides the follow button, the divider and the jump button.
        if (info.getId().equals(loginInfo.getUserId())) {//如果是自己的话,不显示关注
            ivFocus.setVisibility(View.GONE);
            findViewById(R.id.viewLine).setVisibility(View.GONE);
            image_other_live.setVisibility(View.GONE);
        } else {// 别人的时候  有关注 进入别人房间的按钮
            ivFocus.setVisibility(View.VISIBLE);
            findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

            //房间是否为直播间 && others是否在直播 && others不在本房间
            if (roomType ==TYPE_VIEW_LIVE &&
                    "1".equals(info.getIs_live()) &&  !mAnchorId.equals(info.getId())) {
                image_other_live.setVisibility(View.VISIBLE);
            } else {
                image_other_live.setVisibility(View.GONE);
            }
        }

        // is_attention 1 sets the followed text, colour and tag 1; any other value sets the follow
        // prompt and tag 0.
        if (info.getIs_attention() == 1) {// 1 是已关注
            ivFocus.setText("已关注");
            ivFocus.setTextColor(Color.parseColor("#231916"));
            ivFocus.setTag(1);
        } else {
            ivFocus.setText("+ 关注");
            ivFocus.setTextColor(Color.parseColor("#ffa200"));
            ivFocus.setTag(0);
        }
    }


    /**
     * Sends the follow request and flips the button at once, without waiting for the presenter's
     * result.
     */
    private void starUser() { //用户关注
        mPresenter.starUser(mUserId);
        ivFocus.setTag(1);
        ivFocus.setText("已关注");
        ivFocus.setTextColor(Color.parseColor("#231916"));
    }


    /**
     * Sends the unfollow request and flips the button back at once.
     */
    private void unStarUser() { //取消关注
        mPresenter.unStarUser(mUserId);
        ivFocus.setTag(0);
        ivFocus.setText("+ 关注");
        ivFocus.setTextColor(Color.parseColor("#ffa200"));
    }

    /**
     * The presenter's error and loading callbacks do nothing here, and the two loading-dialog
     * methods return null.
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
}
