/*
 * Shows another user's (or the logged-in user's own) profile details and fan-club popups, driven
 * by UserInformationPresenter callbacks. init reads the uid and starts the profile request, and
 * getUserInformationCallBack then fills the text, the contributor avatars, the hobby list, two tag
 * walls, the badge icons and the level image. A click on the fan-club row asks the presenter for
 * fan-club info, and getAnchorFansInfo opens one of two popups depending on whether mUid equals
 * the logged-in user's id. Those popups send refresh, page-load, explanation and join requests
 * back through the presenter, whose getFansList and onSuccess callbacks update the popups. mUid,
 * loginInfo and mInfoBean are shared across all of these callbacks.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter.InformationHobbyAdapter;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserInformationInterface;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserInformationPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.HobbyListView;
import com.cyrolia.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DividerLine;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Implements UserInformationInterface so the presenter can call back into it, and
 * ScrollableContainer so a surrounding scroll helper can reach the inner ScrollView.
 */
public class UserHomePageInformationFragment extends BaseFragment implements UserInformationInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Bundle key written by newInstance and read back by init; both must use the same key.
     */
    private static final String ARG_UID = "uid";

    /**
     * Set once in init and compared with loginInfo's user id in several callbacks; it must be
     * non-null or those equals calls throw.
     */
    private String mUid;
    /**
     * Read once in init, so later own-versus-other checks use that snapshot of the login info.
     */
    private LoginInfo loginInfo;

    private TextView tvSugar, tvIncome, tv_fans, tv_fans_title;
    private RelativeLayout rlIncome, rlWatchList, rl_fans, rl_authentication;
    private ScrollView scrollView;
    private RecyclerView recycler;
    private TextView tv_userid, tv_summary;
    private TagFlowLayout flow_layout,me_layout;

    //图标
    private ImageView img_icon_compay, img_icon_anchor, img_icon_person, img_icon_level, img_icon_vip;

    /**
     * Stays null until the first profile callback arrives. The authentication click reads its
     * approve list, so a click before then throws inside the try and only prints the trace.
     */
    private UserInforBean mInfoBean;

    private SimpleDraweeView sdv_zan1, sdv_zan2, sdv_zan3;

    private HobbyListView llhobby;

    private InformationHobbyAdapter interestAdapter;  //爱好适配器

    //粉丝相关
    private PlayerFansPopup mPlayerFansPopup; //观众 访问主播 标识
    private PublishFansPopup mPublishFansPopup; //我的粉丝团标识
    private RoomGuizePopup mRoomGuizePopup; //规则弹窗
    private UserInformationPresenter userInfor_Presenter;
    private RoomFansListPopup mRoomFansListPopup;//粉丝列表弹框
    /**
     * Built in getAnchorFansInfo for other users. It is read only when the fans list popup is
     * first constructed, so later values do not reach an existing popup.
     */
    private String  fansTitle ;

    /**
     * Passes the uid through fragment arguments rather than a field, so init can read it back from
     * getArguments.
     */
    public static UserHomePageInformationFragment newInstance(String uid) {
        UserHomePageInformationFragment fragment = new UserHomePageInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_information;
    }

    /**
     * Binds every view first, then calls init, which configures the recycler, and then
     * initListener, which needs the bound rows.
     */
    @Override
    protected void initViews(View view) {
        tvSugar = $(view, R.id.tv_sugar);
        rl_fans = $(view, R.id.rl_fans);
        tvIncome = $(view, R.id.tv_income);
        rlIncome = $(view, R.id.rl_income);
        rlWatchList = $(view, R.id.rl_watchList);
        scrollView = $(view, R.id.scrollView);
        recycler = $(view, R.id.recycler);
        tv_userid = $(view, R.id.tv_userid);
        tv_summary = $(view, R.id.tv_summary);
        flow_layout = $(view, R.id.tagflow_fragment);
        me_layout = $(view, R.id.tagme_fragment);
        tv_fans = $(view, R.id.tv_fans);
        tv_fans_title = $(view, R.id.tv_fans_title);
        rl_authentication=$(view, R.id.rl_authentication);

        img_icon_compay = $(view, R.id.img_icon_compay);
        img_icon_anchor = $(view, R.id.img_icon_anchor);
        img_icon_person = $(view, R.id.img_icon_person);
        img_icon_level = $(view, R.id.img_icon_level);
        img_icon_vip = $(view, R.id.img_icon_vip);
        llhobby = $(view, R.id.ll_hobby);
        sdv_zan1 = $(view, R.id.sdv_zan1);
        sdv_zan2 = $(view, R.id.sdv_zan2);
        sdv_zan3 = $(view, R.id.sdv_zan3);
        init();
        initListener();
    }

    private void init() {
        // getArguments is non-null only when the fragment was created through newInstance.
        mUid = getArguments().getString(ARG_UID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        userInfor_Presenter = new UserInformationPresenter(this);
        // The request starts before the adapter is wired below. Its result comes back through
        // getUserInformationCallBack, which also guards against a null adapter.
        userInfor_Presenter.getUserInformationData(mUid);
        if (interestAdapter == null) {
            interestAdapter = new InformationHobbyAdapter();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerLine dividerLine = new DividerLine();
        dividerLine.setColor(getResources().getColor(R.color.view_d3));
        dividerLine.setSize(1);
        // A 1-unit divider in the view_d3 colour is drawn between hobby rows.
        recycler.addItemDecoration(dividerLine);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(interestAdapter);
    }

    private void initListener() {
        //认证
        RxView.clicks(rl_authentication).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // The cast requires getApproveInfoList to return an ArrayList; any other List
                    // type throws ClassCastException, which is caught here.
                    startActivity(PersonalAuthenticationActivity.createIntent(getActivity(), (ArrayList<UserInforBean.ApproveInfoBean>) mInfoBean.getApproveInfoList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //关注列表
        RxView.clicks(rlWatchList).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "user_page_fans_contritube");
                ActivityJumper.jumpToWatch(getActivity(), mUid);
            }
        });

        //粉丝团
        RxView.clicks(rl_fans).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only starts a request; the popup appears later in getAnchorFansInfo.
                userInfor_Presenter.anchorFansInfo(mUid);
            }
        });
    }

    /**
     * Fills the views from the profile. It does nothing when the fragment has no activity, because
     * getResources and the inflater below need one. Text fields are overwritten only when the new
     * value is non-empty, so empty values leave the previous text in place.
     */
    public void setHttpCallBackData(UserInforBean data) {
        if (getActivity() != null) {
            mInfoBean = data;
            if (!TextUtils.isEmpty(data.getId())) {
                tv_userid.setText(data.getId());
            }
            if (!TextUtils.isEmpty(data.getIntro())) {
                tv_summary.setText(data.getIntro().replace("\n", ""));
            }

            if (!TextUtils.isEmpty(data.getTotal_contribution())) {
                tvSugar.setText(data.getTotal_contribution() + getResources().getString(R.string.sugar_ticket));
            }
            if (!TextUtils.isEmpty(data.getAnchorBalance())) {
                tvIncome.setText(data.getAnchorBalance() + getResources().getString(R.string.sugar_ticket));
            }

            //粉丝团视图展示
            if (TextUtils.isEmpty(data.getFans_admin_status()) ||
                    !data.getFans_admin_status().equals("1") ||
                    TextUtils.isEmpty(data.getFans_status()) ||
                    !data.getFans_status().equals("1")) {
                rl_fans.setVisibility(View.GONE);
            } else {
                rl_fans.setVisibility(View.VISIBLE);
                tv_fans.setText(data.getFans_number() + "人 ");
                // The title reads "my fan club" only when the profile's uid matches the logged-in
                // user.
                if (mUid.equals(loginInfo.getUserId())) {
                    tv_fans_title.setText("我的粉丝团");
                } else {
                    tv_fans_title.setText("他的粉丝团");
                }
            }

            //最多展示前三位贡献者头像
            if (!data.getContribute().isEmpty()) {
                for (int i = 0; i < data.getContribute().size(); i++) {
                    if (i == 3) {
                        break;
                    }
                    UserInforBean.Contribute contribute = data.getContribute().get(i);
                    if (i == 0) {
                        sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));
                    } else if (i == 1) {
                        sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));
                    } else if (i == 2) {
                        sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));
                    }
                }
            }
            if (interestAdapter == null) {
                interestAdapter = new InformationHobbyAdapter();
            }
            // The same hobby list feeds both the recycler adapter and the HobbyListView. An empty
            // list leaves llhobby's earlier data untouched, and a null list would throw on
            // isEmpty.
            interestAdapter.upData(data.getHobbyList());

            //爱好列表
            List<HobbyListBean> listBeen = data.getHobbyList();
            if (!listBeen.isEmpty()) {
                if (listBeen.size() > 0) {
                    llhobby.setHobbyListData(listBeen);
                }
            }
            //标签墙
            final LayoutInflater  inflater = LayoutInflater.from(getActivity());
            // Tags with is_same 0 get an outline: a 3px stroke plus text in the tag colour. Tags
            // with is_same 1 get a background filled with the tag colour and white text. Any other
            // value keeps the plain widget_text look. mutate gives each tag its own drawable, so
            // recolouring one tag does not change the shared resource state of the others.
            // getColour must be a string Color.parseColor accepts, such as "#RRGGBB".
            flow_layout.setAdapter(new TagAdapter<FavorableBean>(data.getFavorable()) {

                @Override
                public View getView(FlowLayout parent, int position, FavorableBean obj) {
                    // Inflating with the flow layout as parent but attach=false applies its layout
                    // params without adding the view, because the TagAdapter does the adding.
                    TextView tv = (TextView) inflater.inflate(R.layout.widget_text, flow_layout,false);
                    if(obj.getIs_same()==0){
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                        GradientDrawable  groupDrawable= (GradientDrawable) tv.getBackground();
                        groupDrawable.setStroke(3,Color.parseColor(obj.getColour()));
                        tv.setTextColor(Color.parseColor(obj.getColour()));
                    }else if(obj.getIs_same()==1){
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                        GradientDrawable  groupDrawable= (GradientDrawable) tv.getBackground();
                        groupDrawable.setColor(Color.parseColor(obj.getColour()));
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setText(obj.getName());
                    return tv;
                }
            });

            final LayoutInflater  inflater2 = LayoutInflater.from(getActivity());
            // Same styling rules as the tag wall above, applied to the getUsermy list in
            // me_layout.
            me_layout.setAdapter(new TagAdapter<FavorableBean>(data.getUsermy()) {

                @Override
                public View getView(FlowLayout parent, int position, FavorableBean obj) {
                   TextView tv = (TextView) inflater2.inflate(R.layout.widget_text, me_layout,false);
                    if(obj.getIs_same()==0){
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                        GradientDrawable  groupDrawable= (GradientDrawable) tv.getBackground();
                        groupDrawable.setStroke(3,Color.parseColor(obj.getColour()));
                        tv.setTextColor(Color.parseColor(obj.getColour()));
                    }else if(obj.getIs_same()==1){
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                        GradientDrawable  groupDrawable= (GradientDrawable) tv.getBackground();
                        groupDrawable.setColor(Color.parseColor(obj.getColour()));
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setText(obj.getName());
                    return tv;
                }
            });
            //图标是否显示信息
            if (data.getApproveInfoList() != null) {
                if (data.getApproveInfoList().size() == 1) {
                    if ("3".equals(data.getApproveInfoList().get(0).getAuthtype())) {
                        img_icon_person.setVisibility(View.VISIBLE);
                    } else {
                        img_icon_person.setVisibility(View.GONE);
                    }
                    img_icon_anchor.setVisibility(View.GONE);
                    img_icon_compay.setVisibility(View.GONE);
                } else if (data.getApproveInfoList().size() > 1) {
                    if ("3".equals(data.getApproveInfoList().get(0).getAuthtype())) {
                        img_icon_person.setVisibility(View.VISIBLE);
                    } else {
                        img_icon_person.setVisibility(View.GONE);
                    }
                    UserInforBean.ApproveInfoBean approveInfoBean_1 = data.getApproveInfoList().get(1);
                    if ("1".equals(approveInfoBean_1.getAuthtype())) {
                        img_icon_anchor.setVisibility(View.VISIBLE);
                        img_icon_compay.setVisibility(View.GONE);
                    } else if ("2".equals(approveInfoBean_1.getAuthtype())) {
                        img_icon_compay.setVisibility(View.VISIBLE);
                        img_icon_anchor.setVisibility(View.GONE);
                    }
                }
            }

            //vip 标志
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
            //等级展示
            if (!TextUtils.isEmpty(data.getEmceelevel())) {
                // parseInt throws NumberFormatException if emceelevel is not a plain integer.
                int level = Integer.parseInt(data.getEmceelevel());
                img_icon_level.setImageResource(PicUtil.getLevelImageId(getActivity(), level));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_icon_level.getLayoutParams();
                // Level 9 gives a 26dp square icon, and level 12 gives a 30dp one. The layout
                // params cast assumes the icon sits inside a LinearLayout.
                if (level < 10) {
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 26);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 26);
                } else {
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 30);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 30);
                }
                img_icon_level.setLayoutParams(layoutParams);
            } else {
                // An empty level hides the icon. The branch above never sets it visible again.
                img_icon_level.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in init, so this relies on initViews having run before
        // destruction.
        userInfor_Presenter.unsubscribeTasks();
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    /**
     * Type 3 carries the explanation text in date and builds a new RoomGuizePopup, replacing any
     * earlier reference. Type 4 reports a successful join and re-requests fan-club info, which
     * comes back through getAnchorFansInfo and refreshes the popup already on screen.
     */
    @Override
    public void onSuccess(int type, String date, String excel) {
        if(type==3){
            //解释请求  父布局  (规则展示)
            mRoomGuizePopup=new RoomGuizePopup(getContext(),2,date);
            mRoomGuizePopup.show();

        }else if(type==4){

            //加入粉丝团成功通知  (刷新当前请求)
            toastShort("已加入该粉丝团");
            userInfor_Presenter.anchorFansInfo(mUid);
        }

    }

    /**
     * Both popups are created lazily on the first call and reused afterwards. Their listeners
     * capture mUid and the presenter, so all paging and refreshing targets this profile.
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo date) {

        if(mUid.equals(loginInfo.getUserId())){
            //自己账号
            if(mPublishFansPopup==null){
                mPublishFansPopup=new PublishFansPopup(getActivity(),false, new PublishFansPopup.setOnCliceListener() {
                    @Override
                    public void isOpenFansSelected() {
                        // The explanation is fetched from the server only while no rule popup
                        // exists yet. After onSuccess type 3 builds it, the existing popup is
                        // reshown instead.
                        if(mRoomGuizePopup==null){
                            userInfor_Presenter.getExplainStr();
                        }else{
                            if(!mRoomGuizePopup.isShowing()){
                                mRoomGuizePopup.show();
                            }
                        }

                    }
                    @Override
                    public void LoadMoreBeginSelected(int page) {
                        //粉丝列表翻页加载
                       userInfor_Presenter.appFansList(mUid,page);
                    }
                    @Override
                    public void onRefreshBeginSelected() {
                        //粉丝列表刷新
                        userInfor_Presenter.loadFansList(mUid);
                    }
                });


            }
            //初始化
            userInfor_Presenter.loadFansList(mUid);
            mPublishFansPopup.updateInfo(date);
            if(!mPublishFansPopup.isShowing()){
                mPublishFansPopup.show();
            }

            }else{
            //他人账号
            if(mPlayerFansPopup==null){
                mPlayerFansPopup=new PlayerFansPopup(getContext(), false, new PlayerFansPopup.setOnCliceListener() {
                    @Override
                    public void isOpenFansSelected(int type) {
                        //1   请求粉丝列表
                        //2  解释
                        //3   加入粉丝团
                        if(type==1){
                            userInfor_Presenter.loadFansList(mUid);
                        }else if(type==2){
                            if(mRoomGuizePopup==null){
                                userInfor_Presenter.getExplainStr();
                            }else{
                                mRoomGuizePopup.show();
                            }
                        }
                        else if(type==3){
                            //加入粉丝团
                            userInfor_Presenter.userAddFans(mUid);
                        }
                    }
                });

               }
            // For nickname N and number 12, the title becomes "N的粉丝团（12人）". It must be set before
            // getFansList first builds the list popup.
            fansTitle=date.getNickname()+"的粉丝团（"+date.getNumber()+"人）";
            mPlayerFansPopup.updateInfo(date);
            if(!mPlayerFansPopup.isShowing()){
                mPlayerFansPopup.show();
            }
        }

    }

    @Override
    public void getUserInformationCallBack(UserInforBean data) {
        if(data!=null){
            setHttpCallBackData(data);
        }

    }

    /**
     * Type 1 replaces the popup's list and type 2 appends a loaded page. The own-account branch
     * relies on mPublishFansPopup having been created in getAnchorFansInfo, which happens before
     * it calls loadFansList.
     */
    @Override
    public void getFansList(int type,List<RoomAnchorInfoFansInfo> data) {
        if(mUid.equals(loginInfo.getUserId())){
            //更新
            if(type==1){
                mPublishFansPopup.updateDate(data);
            }
            else if(type==2){
                //加载更多
                mPublishFansPopup.appDate(data);
            }

        }else{
            // The list popup for other users is built on the first list result and shown before
            // its data is set. The title is fixed at construction from fansTitle.
            if(mRoomFansListPopup==null){
                mRoomFansListPopup=new RoomFansListPopup(getActivity(), fansTitle, new RoomFansListPopup.setOnCliceListener() {
                    @Override
                    public void LoadMoreBeginSelected(int page) {
                        userInfor_Presenter.appFansList(mUid,page);
                    }

                    @Override
                    public void onRefreshBeginSelected() {
                        userInfor_Presenter.loadFansList(mUid);
                    }
                });
            }
            if(!mRoomFansListPopup.isShowing()){
                mRoomFansListPopup.show();
            }
            //更新
            if(type==1){
                mRoomFansListPopup.updateDate(data);
            }
            else if(type==2){
                //加载更多
                mRoomFansListPopup.appDate(data);
            }

        }

    }
}
