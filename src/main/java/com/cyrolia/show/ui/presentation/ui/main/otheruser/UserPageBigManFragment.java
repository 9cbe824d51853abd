/*
 * Lists the service entries (ServerInfo) of the user whose id is passed in the arguments, one page
 * at a time, as a scrollable tab inside OtherUserActivity. initViews creates the presenter, reads
 * the uid, builds the list and requests page 1. The presenter answers through getServerInfoList,
 * which replaces the items for page 1 and appends them for later pages. The adapter's onLoadMore
 * requests further pages until an empty or null reply sets isNoMoreData. Booking an entry goes
 * through the presenter's phone-binding check, which is answered in is_bindingPhone, while
 * voice-call and scroll events are forwarded to the host activity.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter.OtherBigManAdapter;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * //大咖主页
 */

public class UserPageBigManFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,OtherUserInterface{

    /**
     * Bundle key shared by newInstance and initViews for the uid argument.
     */
    private static  String ARG_UID = "uid";

    private String uid;
    private RecyclerView mRecyclerView;
    private OtherBigManAdapter adapter;

    private LoginInfo info;
    private OtherUserPresenter presenter;

    /**
     * Page number sent to the presenter as a string. It starts at 1 and is raised by onLoadMore
     * before each request.
     */
    private int page = 1;
    /**
     * Once set to true it is never reset for the life of the fragment, and onLoadMore then does
     * nothing.
     */
    private boolean isNoMoreData;

    public static UserPageBigManFragment newInstance(String uid) {
        UserPageBigManFragment fragment = new UserPageBigManFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_bigman;
    }

    @Override
    protected void initViews(View view) {
        // info has to be set before any item click, because onItemAppoint and is_bindingPhone both
        // read its user id.
        info = LocalDataManager.getInstance().getLoginInfo();

        presenter = new OtherUserPresenter(this);
        uid = getArguments().getString(ARG_UID);
        mRecyclerView = $(view, R.id.recycle_bigman);
        initRecyclerView();
        // getData comes last because the reply writes into the adapter, which initRecyclerView
        // creates.
        getData();
    }

    private void getData(){
        presenter.getServerInfoList(uid,page+"");
    }

    private void initRecyclerView(){
        LinearLayoutManager mCircleManager = new LinearLayoutManager(getContext());
        mCircleManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mCircleManager);
        mRecyclerView.setItemAnimator(null);

        adapter = new OtherBigManAdapter(getActivity());
        adapter.setOnItemClickListener(new OtherBigManAdapter.OnItemClickLitener() {
            // Booking: the presenter checks the logged-in user's phone binding and open orders and
            // passes f_id back in is_bindingPhone.
            @Override
            public void onItemAppoint(String f_id) {
               //预约
                presenter.is_bindingPhone(info.getUserId(),f_id);
            }

            // The page is raised before the request so that the reply takes the addItems branch;
            // for example, after page 1 the first call requests "2".
            @Override
            public void onLoadMore() {
                //分页
                if (!isNoMoreData){
                    adapter.setNoMoreData(false);
                    page = page +1;
                    getData();
                }
            }

            // Works only when the host is an OtherUserActivity; the cast fails in any other
            // activity.
            @Override
            public void onItemVoice(ServerInfo info) {
                ((OtherUserActivity)getActivity()).invitationVoiceCall(info);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down by more than 5 px hides the host's bottom float view and
                // scrolling up by more than 5 px shows it; smaller steps change nothing.
                if (dy>5){
                    ((OtherUserActivity)getActivity()).hiddenBottomFloatView();
                }else if (dy<-5){
                    ((OtherUserActivity)getActivity()).showBottomFloatView();
                }
            }
        });
    }

    /**
     * Exposes this list as the tab's scrolling view for ScrollableHelper.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean otherUserBean) {
        //相册
    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        //动态
    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        //动态
    }

    @Override
    public void thumbUpLikeYouCallBack(String str) {
        //动态点赞
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean otherUserBean) {
        //相册 分页
    }

    @Override
    public void publishComment(Anonymous anonymous) {
    //动态列表评论
    }

    @Override
    public void commentIsAnonymous(String str) {
        //动态列表评论
    }

    @Override
    public void deleteDynamicCallBack(Object data) {
//删除动态
    }

    /**
     * A non-empty list clears the no-more footer and replaces the items on page 1 or appends them
     * on later pages. An empty or null list ends paging: for example, if page 3 returns [],
     * isNoMoreData becomes true, the footer is refreshed and page stays at 3.
     */
    @Override
    public void getServerInfoList(List<ServerInfo> list) {
        if(list !=null){
            if(list.size()>0){
                if(page==1){
                    adapter.setNoMoreData(false);
                    adapter.updateItems(list);
                }else{
                    adapter.setNoMoreData(false);
                    adapter.addItems(list);
                }
            }else{
                isNoMoreData=true;
                adapter.setNoMoreData(true);
                adapter.updateFoot();
            }
        }else{
            isNoMoreData=true;
            adapter.setNoMoreData(true);
            adapter.updateFoot();
        }
    }

    /**
     * A null entity does nothing. An is_bindingPhone value of "1" opens PhoneBindingActivity.
     * Otherwise a noCompleteOrder value of "0" opens the order screen for f_id, and any other
     * value shows a toast asking the user to finish the open order first.
     */
    @Override
    public void is_bindingPhone(OrderPhoneEntity entity,String f_id) {
        if(entity!=null) {
            if ("1".equals(entity.getIs_bindingPhone())) {
                Intent intent = PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "9");
                startActivity(intent);
            } else {
                if ("0".equals(entity.getNoCompleteOrder())) {
                    ActivityJumper.jumpToPlaceOrder(getActivity(), f_id);
                }else{
                    toastShort("您的订单尚未完成，请完成后在预约");
                }
            }
        }
    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo info) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo info) {
//约玩一对一语音
    }

}
