/*
 * Shows the profile details of the user whose id is passed in the fragment arguments. initViews
 * binds the widgets, then init reads the id, creates the presenter, requests the data and sets up
 * the hobby list. The presenter answers through getUserInformationCallBack, which passes non-null
 * data to setHttpCallBackData. That method fills in the id, the intro, the hobby rows, the
 * favorable tags, the approval badges, the VIP badge and the level icon. The received bean is kept
 * in mInfoBean so that a click on the authentication row can pass its approval list to
 * PersonalAuthenticationActivity; the other interface callbacks do nothing.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter.InformationHobbyAdapter;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserInformationInterface;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserInformationPresenter;
import com.cyrolia.show.ui.util.DividerLine;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * //资料
 */

public class UserInformationFragment extends BaseFragment implements UserInformationInterface{

    /**
     * Bundle key under which newInstance stores the uid and init reads it back.
     */
    private static final String ARG_UID = "uid";

    private TextView tv_userid;
    private RecyclerView recycler;
    private TextView tv_summary;//简介
    private InformationHobbyAdapter interestAdapter;//兴趣
    private TagFlowLayout flow_layout;
    private RelativeLayout rl_authentication;//授权
    private ImageView img_icon_compay;
    private ImageView img_icon_anchor;
    private ImageView img_icon_person;
    private ImageView img_icon_level;
    private ImageView img_icon_vip;

    private UserInformationPresenter userInfor_Presenter;

    private String mUid;

    /**
     * Set by setHttpCallBackData and null until the first response arrives; until then a click on
     * the authentication row ends in the caught exception and opens nothing.
     */
    private UserInforBean mInfoBean;

    private LoginInfo loginInfo;

    /**
     * Use this factory rather than the constructor: init reads the uid from getArguments(), which
     * is null when no arguments were set, so init would throw.
     */
    public static UserInformationFragment newInstance(String uid) {
        UserInformationFragment fragment = new UserInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_information;
    }

    @Override
    protected void initViews(View view) {
        recycler = $(view, R.id.recycler);
        tv_userid = $(view, R.id.tv_userid);
        tv_summary = $(view, R.id.tv_summary);
        flow_layout = $(view, R.id.tagflow_fragment);
        rl_authentication = $(view, R.id.rl_authentication);
        img_icon_compay = $(view, R.id.img_icon_compay);
        img_icon_anchor = $(view, R.id.img_icon_anchor);
        img_icon_person = $(view, R.id.img_icon_person);
        img_icon_level = $(view, R.id.img_icon_level);
        img_icon_vip = $(view, R.id.img_icon_vip);
        // init has to run after the lookups above because it configures recycler, and initListener
        // needs rl_authentication to be bound already.
        init();
        initListener();
    }

    private void init() {
        mUid = getArguments().getString(ARG_UID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        userInfor_Presenter = new UserInformationPresenter(this);
        // The request goes out before interestAdapter is created below. If a response arrives
        // first, setHttpCallBackData builds the adapter itself, and the null check that follows
        // keeps that instance instead of replacing it.
        userInfor_Presenter.getUserInformationData(mUid);

        if (interestAdapter == null) {
            interestAdapter = new InformationHobbyAdapter();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerLine dividerLine = new DividerLine();
        dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
        dividerLine.setSize(1);
        recycler.addItemDecoration(dividerLine);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(interestAdapter);

    }

    private void initListener(){
        // throttleFirst drops clicks that come within 50 ms of an accepted one, so a double tap
        // opens the screen once. The cast requires the bean's list to be an ArrayList; if it is
        // not, or if no data has arrived yet, the exception is logged and the click does nothing.
        RxView.clicks(rl_authentication)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        try{
                            startActivity(PersonalAuthenticationActivity.createIntent(getActivity(),  (ArrayList<UserInforBean.ApproveInfoBean>) mInfoBean.getApproveInfoList()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from getUserInformationCallBack with non-null data. The whole body sits in one try,
     * so the first exception (a malformed colour string, a non-numeric level, an unexpected
     * layout-params type) skips every later update and is only logged, and the views after it keep
     * their earlier state.
     */
    public void setHttpCallBackData(final UserInforBean data){
        mInfoBean = data;
        try{
            // A null or empty id or intro leaves the text already in the layout.
            if (!TextUtils.isEmpty(data.getId())) {
                tv_userid.setText(data.getId());
            }
            if (!TextUtils.isEmpty(data.getIntro())) {
                tv_summary.setText(data.getIntro());
            }
            if (interestAdapter == null) {
                interestAdapter = new InformationHobbyAdapter();
            }
            interestAdapter.upData(data.getHobbyList());
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Each FavorableBean becomes one TextView tag inflated from widget_text, and its
            // is_same value picks the style.
            flow_layout.setAdapter(new TagAdapter<FavorableBean>(data.getFavorable()) {
                @Override
                public View getView(FlowLayout parent, int position, FavorableBean o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.widget_text, flow_layout, false);
                    // When is_same is 0 the tag is outlined: a 3 px stroke and the text both use
                    // the item colour. When it is 1 the tag is filled with the item colour and the
                    // text is white. Any other value keeps the layout's own background and text
                    // colour. Color.parseColor throws on a malformed colour string, and the cast
                    // requires the selector drawable to resolve to a GradientDrawable.
                    if (o.getIs_same() == 0) {
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border));
                        GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                        groupDrawable.setStroke(3, Color.parseColor(o.getColour()));
                        tv.setTextColor(Color.parseColor(o.getColour()));
                    } else if (o.getIs_same() == 1) {
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg));
                        GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                        groupDrawable.setColor(Color.parseColor(o.getColour()));
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setText(o.getName());
                    return tv;
                }
            });

            // Rules for the badges: the person icon shows when the first entry has authtype "3".
            // With exactly one entry, the anchor and company icons are hidden. With two or more
            // entries, a second entry of "1" shows the anchor icon, "2" shows the company icon,
            // and any other value leaves both as they were. A null or empty list changes none of
            // the three. Example: authtypes ["3","2"] give person visible, company visible and
            // anchor gone.
            if (data.getApproveInfoList() != null) {
                if (data.getApproveInfoList().size() == 1) {
                    if("3".equals(data.getApproveInfoList().get(0).getAuthtype())){
                        img_icon_person.setVisibility(View.VISIBLE);
                    }else{
                        img_icon_person.setVisibility(View.GONE);
                    }
                    img_icon_anchor.setVisibility(View.GONE);
                    img_icon_compay.setVisibility(View.GONE);

                } else if (data.getApproveInfoList().size() > 1) {
                    if("3".equals(data.getApproveInfoList().get(0).getAuthtype())){
                        img_icon_person.setVisibility(View.VISIBLE);
                    }else{
                        img_icon_person.setVisibility(View.GONE);
                    }
                    // Only indexes 0 and 1 are read; any entries after the second are ignored.
                    UserInforBean.ApproveInfoBean approveInfoBean_1 = data.getApproveInfoList().get(1);
                    if("1".equals(approveInfoBean_1.getAuthtype())){
                        img_icon_anchor.setVisibility(View.VISIBLE);
                        img_icon_compay.setVisibility(View.GONE);
                    }else if("2".equals(approveInfoBean_1.getAuthtype())){
                        img_icon_compay.setVisibility(View.VISIBLE);
                        img_icon_anchor.setVisibility(View.GONE);
                    }
                }
            }
            // "0" hides the VIP icon, "1" shows the light icon and "2" shows the dark one; null or
            // any other value leaves the icon unchanged.
            if (data.getIs_vip() != null) {
                if ("0".equals(data.getIs_vip())) {
                    img_icon_vip.setVisibility(View.GONE);
                } else if ("1".equals(data.getIs_vip())) {
                    img_icon_vip.setVisibility(View.VISIBLE);
                    img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_light));
                } else if ("2".equals(data.getIs_vip())) {
                    img_icon_vip.setVisibility(View.VISIBLE);
                    img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_dark));

                }

            }

            // The level string is parsed as an int, and a non-numeric value throws into the outer
            // catch. Levels below 10 get a 26 dp square and 10 and above get 30 dp, so "9" gives
            // 26 dp and "12" gives 30 dp. The layout-params cast requires the icon's parent to be
            // a LinearLayout.
            if(!TextUtils.isEmpty(data.getEmceelevel())){
                int level=Integer.parseInt(data.getEmceelevel());
                img_icon_level.setImageResource(PicUtil.getLevelImageId(getActivity(),level));
                LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) img_icon_level.getLayoutParams();
                if(level<10) {
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 26f);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 26f);
                }else{
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 30f);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 30f);
                }
                img_icon_level.setLayoutParams(layoutParams);
            }else{
                // Neither branch ever sets the icon visible again, so once it is hidden, later
                // data with a level changes only its image and size.
                img_icon_level.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int type, String data, String error) {

    }

    @Override
    public void getUserInformationCallBack(UserInforBean data) {
        if(data!=null){
            setHttpCallBackData(data);
        }
    }

    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {

    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo data) {

    }
}
