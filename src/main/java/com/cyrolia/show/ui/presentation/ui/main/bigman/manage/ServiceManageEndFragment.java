/*
 * Shows the finished orders of one service (list type "2", filtered by f_id) in a pull-to-refresh
 * list, with ServiceManagePresenter loading the pages. Its only order action is the report button.
 * That button stores the service and user ids and sends operation "9". When orderOperation reports
 * success, it opens the service report screen with the stored ids. The host activity must be a
 * ServiceManageActivity, whose finished-tab count showData updates.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ServiceManageEndFragment extends BaseFragment implements ServiceManageInterface {

    private MyPtrFrameLayout ptrFrameLayout;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;
    private RecyclerView mRecyclerView;
    private ServiceManagePresenter presenter;
    private ServiceManageItemAdapter serviceManageItemAdapter;
    /**
     * Size of the last non-empty first page; below 6, load-more is off.
     */
    private int pos;
    private String f_id;
    /**
     * Stored between the report click and the orderOperation callback, because the callback gets
     * only the order id.
     */
    private String Fid, Fuid;
    private LoginInfo loginInfo;

    public static ServiceManageEndFragment newInstance(String fid) {
        ServiceManageEndFragment fragment = new ServiceManageEndFragment();
        fragment.f_id = fid;
        Bundle args = new Bundle();
        args.putString("f_id", fid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // Replaces the field set in newInstance only when the key is present.
        if (getArguments() != null && getArguments().containsKey("f_id")) {
            f_id = getArguments().getString("f_id");
        }
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = $(view, R.id.fragment_line);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 布局方式为竖直布局
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reuses the adapter this instance already made; otherwise it creates one and assigns it
        // to the field.
        mRecyclerView.setAdapter(serviceManageItemAdapter == null ? serviceManageItemAdapter = new ServiceManageItemAdapter(getActivity()) : serviceManageItemAdapter);

        presenter = new ServiceManagePresenter(this);
        // The first page of finished orders is requested at once; the results arrive in showData.
        presenter.getManageFirst(loginInfo.getUserId(), "2", f_id);

        serviceManageItemAdapter.setOnManageClickLitener(new ServiceManageItemAdapter.OnManageClickLitener() {
            @Override
            public void onCallPhoneClick(String uid, String nickName, String avater) {

            }

            @Override
            public void onOrderOperationClick(String type, String o_id, String status) {

            }

            @Override
            public void onServiceReportingClick(String f_id, String f_uid, String o_id, String status) {
                MobclickAgent.onEvent(getContext(), "service_manage_end_reporting");
                Fid = f_id;
                Fuid = f_uid;
                // Sends code "9" with the order's current status; the report screen opens only
                // from the success callback.
                presenter.orderOperation(loginInfo.getUserId(), o_id, "9", status,"");
            }

            @Override
            public void onAdapterItemClick(String f_id, String orderId, String f_uid) {
                MobclickAgent.onEvent(getContext(), "service_manage_end_item");
                ActivityJumper.jumpToOrderActivity(getActivity(), f_id, orderId, f_uid);

            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getManageMore(loginInfo.getUserId(), "2", f_id);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getManageFirst(loginInfo.getUserId(), "2", f_id);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With fewer than 6 items on the last first page, pulling up loads nothing.
                if (pos < 6) {
                    return false;
                }
                // Checks scrolling against mRecyclerView instead of the given content view.
                return super.checkCanDoLoadMore(frame, mRecyclerView,
                        footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {

                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    /**
     * Public way to reload the first page of list type "2".
     */
    public void updateInterfaceDate() {
        presenter.getManageFirst(loginInfo.getUserId(), "2", f_id);
    }

    @Override
    public void showLoadingComplete() {
        // Ends the refresh animation only if one is running.
        if (ptrFrameLayout.isRefreshing())
            ptrFrameLayout.refreshComplete();
    }

    @Override
    public void getstate(ServiceInfo serviceInfo) {

    }


    /**
     * A non-empty page replaces the items and sets the finished-tab count. An empty page shows the
     * empty image on white and sets the count to 0.
     */
    @Override
    public void showData(List<ServiceInfo> data) {

        if (data.size() > 0) {
            ((ServiceManageActivity) getActivity()).updateTabFinishedCount("" + data.size());
            pos = data.size();
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceManageItemAdapter.updateItems(data);
        } else {
            ((ServiceManageActivity) getActivity()).updateTabFinishedCount("" + 0);
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> data) {
        if (data.size() > 0) {
            serviceManageItemAdapter.addItems(data);
        }
    }

    @Override
    public void orderOperation(String data, String o_id, String type, String o_status) {
        if (TextUtils.isEmpty(data)) {
            if (type.equals("9")) {
                ActivityJumper.jumpToServiceReporting(getContext(), Fid, Fuid, o_id);
            }
        }
    }

    @Override
    public void getAgreement(AgreementEntity entity, String status, String orderId, String o_status) {

    }


}
