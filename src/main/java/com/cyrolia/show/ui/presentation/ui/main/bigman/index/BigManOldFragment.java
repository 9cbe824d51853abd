/*
 * Fragment that shows a paged, pull-to-refresh list of BigManEntity entries, filtered by city and
 * by a two-level service category, plus an agreement overlay until the user confirms it. A filter
 * choice in CityPopupWindowUtil or a refresh sets page to 1; load-more increments page. Each of
 * these calls getData, which sends page, keyWord and f_path to BigManPresenter. The presenter
 * answers through getAmanList, which replaces the list on page 1 and appends on later pages. The
 * publish button goes through presenter.getAuthentication to getstate, and most other
 * IBigManInterface callbacks are left empty here.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.BigManPresenter;
import com.cyrolia.show.ui.presentation.ui.main.bigman.IBigManInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.widget.AutoVerticalView;
import com.cyrolia.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.cyrolia.show.ui.presentation.ui.widget.OrderAgreementView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BigManOldFragment extends BaseFragment implements IBigManInterface {
    private BigManPresenter presenter;
    private RecyclerView mRecyclerView;
    private BigmanAdapter bigmanAdapter;
    private BaseWrapAdapter packagingAdapter;
    private PtrFrameLayout ptrFrameLayout;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number sent with each request. getAmanList reads it when the response arrives
     * to choose between replacing and appending, so it must still hold the page that was
     * requested.
     */
    private int page = 1;
    /**
     * Read once in initViews; getData sends nothing while this is null, and the publish click
     * reads the user id from it.
     */
    private LoginInfo info;
    private ImageView ivPublish;
    private TextView tvLocation, tvItem;
    /**
     * City filter sent with each request; it is set to empty when "不限" is picked, so the list is
     * not limited by city.
     */
    private String keyWord = "";
    private RelativeLayout rlTool;
    private CityPopupWindowUtil popupWindowUtil;
    /**
     * Cached city names from the presenter; once non-empty, the location click reopens the popup
     * without a new request.
     */
    private List<String> cityList;
    /**
     * Category list as received, with an extra "全部项目" entry put at index 0 by getServiceType.
     */
    private List<ServiceType> typeList;
    private List<String> mCityList;
    /**
     * Category filter in the form parentId/childId: parent "3" and child "7" give "3/7". It is
     * empty when all categories are selected.
     */
    private String f_path="";
    //动态轮播
    private AutoVerticalView autoVerticalView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bigman;
    }

    @Override
    protected void initViews(View view) {
        // Must run before the final getData call, which skips the request if login info is null.
        info = LocalDataManager.getInstance().getLoginInfo();
        popupWindowUtil = new CityPopupWindowUtil(getActivity(), new CityPopupWindowUtil.PopupWindowListener() {
            @Override
            public void onItemListener(String city) {
                // Picking "不限" shows "不限地区" on the label and sends an empty keyWord; any other
                // city is shown and sent unchanged.
                if(!TextUtils.isEmpty(city) &&"不限".equals(city)){
                    tvLocation.setText(city+"地区");
                    city = "";
                }else {
                    tvLocation.setText(city);
                }
                MobclickAgent.onEvent(getActivity(), "bigman_city_item_onclick");
                keyWord = city;
                // Resetting page makes getAmanList replace the list instead of appending filtered
                // results to the old ones.
                page = 1;
                getData();
            }

            @Override
            public void onClassfyListener(int position) {

            }

            @Override
            public void onItemListener(String parentId, String childId, String parentName, String childName) {
                MobclickAgent.onEvent(getActivity(), "bigman_all_project_yes");
                // "全部项目" clears the path and the stored ids, so the next popup opens with no
                // category selected.
                if("全部项目".equals(parentName)){
                    f_path = "";
                    page = 1;
                    mParentId="";
                    mChildId="";
                    getData();
                    tvItem.setText("全部项目");
                }else {
                    mParentId = parentId;
                    mChildId = childId;
                    f_path=parentId+"/"+childId;
                    page = 1;
                    getData();
                    // The label prefers the child name. It falls back to the parent name when the
                    // child is "不限" or empty.
                    if (!TextUtils.isEmpty(childName)) {
                        if("不限".equals(childName)){
                            tvItem.setText(parentName);
                        }else {
                            tvItem.setText(childName);
                        }
                    } else if (!TextUtils.isEmpty(parentName)) {
                        tvItem.setText(parentName);
                    }
                }
            }

            @Override
            public void onReset() {

            }
        });
        // Created before getData and before any click can reach the presenter.
        presenter = new BigManPresenter(this);
        orderAgreementView=(OrderAgreementView) view.findViewById(R.id.orderBigmanView);
        ivPublish = (ImageView) view.findViewById(R.id.iv_publish_service);
        rlTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        tvItem = (TextView) view.findViewById(R.id.tv_item);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.list_ptr);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Incremented before getData so the request asks for the next page.
                page++;
                getData();

                // The indicator is closed after a fixed 200 ms whatever the response; the rows
                // change later, when getAmanList runs.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                getData();

                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "bigman_city_select");
                tvLocation.setSelected(true);
                tvLocation.setTextColor(getActivity().getResources().getColor(R.color.rgb_FF8800));
                // With cached cities the popup opens at once; otherwise presenter.serverArea
                // fetches them and serverArea(List) opens it.
                if (cityList != null && cityList.size() > 0) {
                    serverArea();
                } else {
                    presenter.serverArea();
                }
            }
        });
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "index_page_bigman_all_project");
                tvItem.setSelected(true);
                tvItem.setTextColor(getActivity().getResources().getColor(R.color.rgb_FF8800));
                // Any non-null cached list reopens the popup directly; the presenter is asked only
                // while typeList is still null.
                if (typeList != null && typeList.size() >= 0) {
                    setServiceType();
                } else {
                    presenter.getServerType();
                }
            }
        });

        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "bigman_publish_service");
                // The answer arrives in getstate, which picks the next screen.
                presenter.getAuthentication(info.getUserId());
            }
        });
        // The agreement is fetched only while no confirmation is stored under
        // "dialog_agree_order"; onSure stores one.
        if(TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))){
            presenter.serverAgreement("1");
        }
        // Returning true consumes every touch on the overlay, so the list underneath gets none
        // while it is visible.
        orderAgreementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
            }
        });

        // First load, page 1, with no city or category filter.
        getData();

    }


    @Override
    public void getAmanList(List<BigManEntity> entityList) {
        if (entityList != null && entityList.size() > 0) {
            if (bigmanAdapter == null) {
                initAdapter();
            }
            if (page == 1) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                bigmanAdapter.updateItems(entityList);
            } else {
                bigmanAdapter.addItems(entityList);
            }
            packagingAdapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                if (bigmanAdapter == null) {
                    initAdapter();
                }
                bigmanAdapter.clear();
                packagingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void orderDetails(OrderBean orderBean) {

    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {

    }

    /**
     * Sends nothing if the presenter or login info is missing; the page is passed as text, so page
     * 3 is sent as "3".
     */
    public void getData() {
        if (presenter != null && info != null) {
            presenter.getAmanList(page + "", keyWord,f_path,info.getUserId());
        }
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {

    }

    @Override
    public void getstate(Authenticationlnfo entity) {
       if (entity.getCreateServerAuth().equals("1")) {
            if (entity.getStatus().equals("0") || entity.getStatus().equals("1")) {
               ActivityJumper.JumpToCreateService(getActivity(),"");
            }else if (entity.getStatus().equals("2") || entity.getStatus().equals("3")) {
                //去更新身份认证资料
                startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
            }else if(entity.getStatus().equals("4")){
                //去绑定手机号
                startActivity(PhoneBindingActivity.createIntent(getActivity(),info.getUserId(),"3"));
            }
        } else {
            toastShort("超出创建服务数量限制");
        }
    }


    @Override
    public void getServiceType(List<ServiceType> list) {
        if (list != null && list.size() > 0) {
            typeList = list;
            ServiceType serviceType = new ServiceType();
            serviceType.setName("全部项目");
            List<ServiceTypeItem> itemList = new ArrayList<>();
            ServiceTypeItem serviceTypeItem = new ServiceTypeItem();
            itemList.add(serviceTypeItem);
            serviceTypeItem.setName("不限");
            serviceType.setTwoType(itemList);
            typeList.add(0, serviceType);

            setServiceType();

        }
    }

    /**
     * The current category selection, passed to the popup so it can show it; "全部项目" clears both.
     */
    private String mParentId, mChildId;

    /**
     * Opens the category popup under the tool bar; on dismiss the label's selected state and
     * highlight color are undone.
     */
    private void setServiceType() {
        popupWindowUtil.setClassItem(getActivity(), rlTool, typeList, mParentId, mChildId, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvItem.setSelected(false);
                tvItem.setTextColor(getActivity().getResources().getColor(R.color.rgb_333333));
            }
        });
    }

    /**
     * Opens the city popup from cityList; on dismiss the location label's highlight is undone the
     * same way.
     */
    private void serverArea() {
        popupWindowUtil.setPopupWindow(getActivity(), rlTool, cityList, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLocation.setTextColor(getActivity().getResources().getColor(R.color.rgb_333333));
                tvLocation.setSelected(false);
            }
        });
    }

    @Override
    public void serverArea(List<String> cityList) {
        this.cityList = cityList;
        serverArea();
    }

    @Override
    public void onFocusSuccess(String msg) {

    }

    @Override
    public void onCancleFocusSuccess(String msg) {

    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo beevalUserInfo) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo beevalUserInfo) {

    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> beanList) {

    }

    @Override
    public void getTypeList(List<TypeListEntity> list) {

    }

    @Override
    public void getReason(List<String> reason) {

    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> items) {

    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean) {

    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {

    }

    @Override
    public void orderOperation(String type, OrderOperationStatus orderOperationStatus, String msg) {

    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity phoneEntity, String f_id) {

    }

    @Override
    public void immediaterReservation(String s) {

    }

    @Override
    public void getAgreement(AgreementEntity val, String serialId) {

    }

    private void initAdapter() {
        // The header is inflated without a parent and added through BaseWrapAdapter, which holds
        // it above the BigmanAdapter rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bigman_recycler_ranking_headview, null);
         autoVerticalView = (AutoVerticalView)headerView.findViewById(R.id.autoVerticalView);

        bigmanAdapter = new BigmanAdapter(getActivity());
        bigmanAdapter.setOnItemListener(new BigmanAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, BigManEntity entity) {
                // Taps on rows are ignored while a filter popup is showing, so closing a popup
                // does not also open a detail screen.
                if (!popupWindowUtil.isShowWindow()) {
                    MobclickAgent.onEvent(getActivity(), "bigman_list_onitemclick");
                    startActivity(OtherUserActivity.createIntent(getActivity(), entity.getF_uid(), 12));
                    MobclickAgent.onEvent(getActivity(), "bigman_service_photo_onclick");
                }
            }

            @Override
            public void onItemServiceClick(int position, BigManEntity entity) {
                if (!popupWindowUtil.isShowWindow()) {
                    MobclickAgent.onEvent(getActivity(), "bigman_service_cover_onclick");
                    ActivityJumper.jumpToServiceDetail(getActivity(),entity.getId());
                }
            }
        });
        packagingAdapter = new BaseWrapAdapter<BigManEntity>(bigmanAdapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(packagingAdapter);
    }
    /**
     * Last agreement received, kept so getAgreement can show it again without a new request.
     */
    AgreementEntity entity;
    OrderAgreementView orderAgreementView;
    @Override
    public void serverAgreement(AgreementEntity val) {
        entity=val;
        if(val!=null) {
            orderAgreementView.setVisibility(View.VISIBLE);
            orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                @Override
                public void onSure() {
                    orderAgreementView.setVisibility(View.GONE);
                    SharedPreferencesUtils.putExtra(getActivity(), "dialog_agree_order", "dialog_agree_order");

                }
            });
            orderAgreementView.setData(val);
        }
    }

    /**
     * Shows the overlay again while no confirmation is stored. It uses the cached agreement if
     * there is one, otherwise asks the presenter, whose answer comes back through serverAgreement.
     */
    public void getAgreement(){
        if(entity!=null){
            if(TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))){
                orderAgreementView.setVisibility(View.VISIBLE);
                orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                    @Override
                    public void onSure() {
                        orderAgreementView.setVisibility(View.GONE);
                        SharedPreferencesUtils.putExtra(getActivity(), "dialog_agree_order", "dialog_agree_order");

                    }
                });
                orderAgreementView.setData(entity);
            }
        }else {
            if(TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))){
                presenter.serverAgreement("1");
            }
        }

    }


}
