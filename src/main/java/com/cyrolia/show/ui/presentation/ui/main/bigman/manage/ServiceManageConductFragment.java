/*
 * Shows the in-progress orders of one service (list type "1", filtered by f_id) in a
 * pull-to-refresh list and lets the provider act on each order. ServiceManagePresenter loads pages
 * and calls back showData or showMore. Order buttons send an operation code through the presenter,
 * sometimes after getAgreement has shown a confirmation dialog. The result comes back to
 * orderOperation, which shows a dialog, opens the cancel screen or reloads the first page. The
 * host activity must be a ServiceManageActivity, because showData casts to it to update the tab
 * count.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.chat.ChatUiActivity;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.presentation.ui.widget.OrderSureDiaLog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ServiceManageConductFragment extends BaseFragment implements ServiceManageInterface {

    private MyPtrFrameLayout ptrFrameLayout;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;
    private RecyclerView mRecyclerView;
    private ServiceManagePresenter presenter;
    private ServiceManageItemAdapter serviceManageItemAdapter;
    /**
     * Size of the last non-empty first page; load-more is offered only when it is at least 6.
     */
    private int pos;
    /**
     * Service id sent as the filter in every list request; initViews reads it again from the
     * arguments.
     */
    private String f_id;
    /**
     * Read at the start of initViews; its user id goes with every presenter call, so it must be
     * set before the first request.
     */
    private LoginInfo loginInfo;


    /**
     * f_id is kept in the arguments and on the field, and sent as the filter in every list request.
     */
    public static ServiceManageConductFragment newInstance(String fid) {
        ServiceManageConductFragment fragment = new ServiceManageConductFragment();
        Bundle args = new Bundle();
        args.putString("f_id", fid);
        fragment.setArguments(args);
        // The field is also set here, but initViews reads the argument again, and fragment
        // arguments are kept when the fragment is recreated.
        fragment.f_id = fid;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        if (getArguments() != null) {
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
        // Reuses the adapter if this instance already made one (the field is assigned inside the
        // expression); otherwise it creates a new one.
        mRecyclerView.setAdapter(serviceManageItemAdapter == null ? serviceManageItemAdapter = new ServiceManageItemAdapter(getActivity()) : serviceManageItemAdapter);

        presenter = new ServiceManagePresenter(this);
        // The first page is requested as soon as the views exist; the results arrive later in
        // showData.
        presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);

        serviceManageItemAdapter.setOnManageClickLitener(new ServiceManageItemAdapter.OnManageClickLitener() {
            @Override
            public void onCallPhoneClick(String uid, String nickName, String avater) {
                // Caches the peer's name and avatar in RongIM before the private chat opens, so
                // the chat screen can show them.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, nickName, SourceFactory.wrapPathToUri(avater)));
                Intent intent = new Intent(getActivity(), ChatUiActivity.class);
                intent.putExtra("mTargetId", uid);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", nickName);
                startActivity(intent);
            }

            @Override
            public void onOrderOperationClick(String type, String o_id, String o_status) {
                String status = "";
                if (type.equals("1")) {
                    if (o_status.equals("1")) {
                        status = "1";//接单
                    } else if (o_status.equals("2")) {
                        status = "3";
                        presenter.getAgreement(status, o_id, o_status);
                        return;
                    } else if (o_status.equals("4")) {
                        status = "8";//完成订单
                        presenter.getAgreement(status, o_id, o_status);
                        return;
                    }
                } else if (type.equals("2")) {
                    if (o_status.equals("1")) {
                        status = "2";//拒绝接单
                    } else if (o_status.equals("2")) {
                        status = "5";//大V取消订单
                    }
                }
                // Any other pair leaves status empty and still sends the request with an empty
                // code.
                presenter.orderOperation(loginInfo.getUserId(), o_id, status, o_status,"");
            }

            @Override
            public void onServiceReportingClick(String f_id, String f_uid, String o_id, String status) {

            }

            @Override
            public void onAdapterItemClick(String f_id, String orderId, String f_uid) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_item");
                ActivityJumper.jumpToOrderActivity(getActivity(), f_id, orderId, f_uid);
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getManageMore(loginInfo.getUserId(), "1", f_id);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // If the last first page had fewer than 6 items, pulling up does nothing; a page
                // of 4 disables load-more.
                if (pos < 6) {
                    return false;
                }
                // Passes mRecyclerView instead of the given content view, so the scroll check uses
                // the list itself.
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

    @Override
    public void showLoadingComplete() {
        // Ends the refresh animation only if one is running, so a load that did not come from a
        // pull ends quietly.
        if (ptrFrameLayout.isRefreshing())
            ptrFrameLayout.refreshComplete();
    }

    @Override
    public void getstate(ServiceInfo serviceInfo) {

    }


    @Override
    public void showData(List<ServiceInfo> data) {
        if (data.size() > 0) {
            ((ServiceManageActivity) getActivity()).updateTabConductCount("" + data.size());
            pos = data.size();
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceManageItemAdapter.updateItems(data);
        } else {
            ((ServiceManageActivity) getActivity()).updateTabConductCount("" + 0);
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
    public void orderOperation(String data, String o_id, String status, String o_status) {
        Log.e("______", "_____orderOperation: " + status);
        String msg = "";
        if (TextUtils.isEmpty(data)) {
            if (status.equals("1")) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_receipt");
                msg = "接单成功，请及时进行约见！";
                showDialog(msg, status);
            } else if (status.equals("2")) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_refuseorder");
                ActivityJumper.jumpToCancleOrder(getContext(), "1", o_id, o_status);
            } else if (status.equals("3")) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_meet");
                presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);
            } else if (status.equals("5")) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_cancleorder");
                ActivityJumper.jumpToCancleOrder(getContext(), "2", o_id, o_status);
            } else if (status.equals("8")) {
                MobclickAgent.onEvent(getContext(), "service_manage_conduct_completeorder");
                msg = "您的订单已完成！";
                showDialog(msg, status);
            }

        } else {
            if (data.equals("14")) {
                msg = "在见面时间24小时前才可取消约见";
            } else {
                msg = "操作失败，请查看最新订单信息";
            }
            // The operation code is passed as the dialog type, so confirming an error dialog also
            // reloads the list unless the code is "8".
            showDialog(msg, status);
        }
    }

    @Override
    public void getAgreement(AgreementEntity entity, String status, String orderId, String o_status) {
        if (status.equals("3")) {
            if (entity.getO_status().equals("4")) {
                presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);
            } else {
                createMeetDialog(entity, status, orderId, o_status);
            }
        } else {
            createMeetDialog(entity, status, orderId, o_status);
        }
    }

    /**
     * Public way to reload the first page of list type "1".
     */
    public void updateInterfaceDate() {
        presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);
    }


    /**
     * On confirm, code "8" posts EvenToServie("order") on the default EventBus instead of
     * reloading; other codes except "14" reload the first page.
     */
    private void showDialog(String msg, final String type) {
        ClearChatDialog receiveDialog = new ClearChatDialog(getActivity(), msg, 1);
        receiveDialog.show();
        receiveDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                if (type.equals("8")) {
                    EventBus.getDefault().post(new EvenToServie("order"));
                } else if (!type.equals("14")) {
                    presenter.getManageFirst(loginInfo.getUserId(), "1", f_id);
                }
            }
        });
    }


    /**
     * The operation code is sent only from onSure, after the dialog is dismissed; closing the
     * dialog any other way sends nothing.
     */
    private void createMeetDialog(final AgreementEntity entity, final String type, final String orderId, final String o_status) {
        final OrderSureDiaLog orderSureDiaLog = new OrderSureDiaLog(getActivity());
        orderSureDiaLog.setListener(new OrderSureDiaLog.OnListener() {
            @Override
            public void onSure() {
                orderSureDiaLog.dismiss();
                presenter.orderOperation(loginInfo.getUserId(), orderId, type, o_status,"");
            }
        });
        orderSureDiaLog.setData(entity);
        orderSureDiaLog.show();
    }

}
