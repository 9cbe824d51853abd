/*
 * Lists the orders the signed-in user takes part in, with pull-to-refresh and load-more paging,
 * and turns row clicks into order actions. initViews builds the list and wires the click listener
 * and paging handler to ServiceMyPresenter, which calls back into showData, showMore,
 * orderOperation and getAgreement. Status codes pass as strings: a row click picks a target
 * status, and some targets first go through getAgreement and a confirm dialog. The orderOperation
 * reply then opens another screen, shows a message dialog or reloads the first page. Fid and Fuid
 * carry the reporting row's ids across the asynchronous call so they reach the reporting screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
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

public class ServiceMypartakeFragment extends BaseFragment implements ServiceMyInterface {

    private MyPtrFrameLayout ptrFrameLayout;
    private ImageView mImage_bj;
    private LoginInfo loginInfo;
    private ServiceMyPresenter presenter;
    private RecyclerView mRecyclerView;
    private LinearLayout fragment_line;

    private ServiceMypartakeAdapter serviceMypartakeAdapter;

    /**
     * Ids from the last reporting click, kept so orderOperation can pass them on when the reply
     * for status "9" arrives.
     */
    private String Fid;
    private String Fuid;

    public static ServiceMypartakeFragment newInstance() {
        ServiceMypartakeFragment fragment = new ServiceMypartakeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView, so onEvent only receives messages
        // while this view exists.
        EventBus.getDefault().register(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = $(view, R.id.fragment_line);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reuses an adapter left from an earlier view of this fragment, so a rebuilt view
        // reattaches the same adapter and its items.
        mRecyclerView.setAdapter(serviceMypartakeAdapter == null ? serviceMypartakeAdapter = new ServiceMypartakeAdapter(getActivity()) : serviceMypartakeAdapter);
        presenter = new ServiceMyPresenter(this);
        // Loads the first page as soon as the views exist; the presenter has to be created on the
        // line above first.
        presenter.getMyPartakeFirst(loginInfo.getUserId());
        serviceMypartakeAdapter.setOnClickLitener(new ServiceMypartakeAdapter.OnClickLitener() {
            @Override
            public void onServiceReportingClick(String f_id, String f_uid, String o_id, String o_status) {
                MobclickAgent.onEvent(getContext(), "myservice_mypartake_reporting");
                Fid = f_id;
                Fuid = f_uid;
                // The ids are stored before the request because the orderOperation callback only
                // receives o_id, yet it needs Fid and Fuid to open the reporting screen.
                presenter.orderOperation(loginInfo.getUserId(), o_id, "9", o_status,"");
            }

            @Override
            public void onCallPhoneClick(final String uid, final String nickName, final String avater) {
                // Refreshes the chat library's cached name and avatar for this user, so the
                // private chat opened next can show them.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, nickName, SourceFactory.wrapPathToUri(avater)));
                Intent toChat = new Intent(getActivity(), ChatUiActivity.class);
                toChat.putExtra("mTargetId", uid);
                toChat.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                toChat.putExtra("title", nickName);
                startActivity(toChat);
            }

            @Override
            public void onOrderOperationClick(String type, String o_id, String o_status) {
                // Example: type "1" with o_status "2" goes to getAgreement with "4", and with
                // o_status "3" it goes there with "7". Type "2" with o_status "1" or "2" sends "6"
                // directly. Any other pair falls through and still sends an empty status.
                String status = "";
                if (type.equals("1")) {
                    if (o_status.equals("2")) {
                        status = "4";
                        MobclickAgent.onEvent(getContext(), "myservice_mypartake_meet");
                        presenter.getAgreement(status, o_id, o_status);
                        return;
                    } else if (o_status.equals("3")) {
                        status = "7";
                        presenter.getAgreement(status, o_id, o_status);
                        return;
                    }
                } else if (type.equals("2")) {
                    if (o_status.equals("1") || o_status.equals("2")) {
                        status = "6";
                    }
                }
                presenter.orderOperation(loginInfo.getUserId(), o_id, status, o_status,"");
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Tests the RecyclerView's scroll position instead of the passed content view;
                // this decides whether a pull or a load-more may start.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getMyPartakeFirst(loginInfo.getUserId());
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getMyPartakeMore(loginInfo.getUserId());
            }
        });
    }

    /**
     * EventBus handler: an "evaluate" or "order" message reloads the first page, and any other
     * message is ignored.
     */
    public void onEvent(EvenToServie event) {
        if (event.getMsg().equals("evaluate") || event.getMsg().equals("order")) {
            presenter.getMyPartakeFirst(loginInfo.getUserId());
        }
    }

    @Override
    public void showLoadingComplete() {
        // Ends the header animation of a pull refresh; when no refresh is running, nothing
        // changes.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> data) {
        // An empty first page hides the list and shows the background image on a white layout. The
        // adapter keeps its old items in that case.
        if (data.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceMypartakeAdapter.updateItems(data);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void getstate(Authenticationlnfo state) {

    }

    @Override
    public void showMore(List<ServiceInfo> data) {
        // An empty page appends nothing, so the list stays as it was.
        if (data.size() > 0) {
            serviceMypartakeAdapter.addItems(data);
        }
    }

    @Override
    public void orderOperation(String data, String o_id, String status, String o_status) {
        Log.e("______","_____orderOperation: "+status);
        String msg;
        // An empty data string leads to the follow-up for the status that was sent. A non-empty
        // value shows a message dialog, and "14" gets its own text. Status "4" with empty data
        // matches no branch, so nothing happens here.
        if (TextUtils.isEmpty(data)) {
            if (status.equals("6")) {
                MobclickAgent.onEvent(getContext(), "myservice_mypartake_cancleorder");
                ActivityJumper.jumpToCancleOrder(getContext(), "3", o_id, o_status);
            } else if (status.equals("7")) {
                MobclickAgent.onEvent(getContext(), "myservice_mypartake_completeorder");
                msg = "您的订单已完成！";
                showDialog(msg, status);
            } else if (status.equals("9")) {
                ActivityJumper.jumpToServiceReporting(getContext(), Fid, Fuid, o_id);
            }
        } else {
            if (data.equals("14"))
                msg = "在见面时间24小时前才可取消约见";
            else
                msg = "操作失败，请查看最新订单信息";
            showDialog(msg, status);
        }
    }

    @Override
    public void getAgreement(AgreementEntity entity, String status, String orderId, String o_status) {
        // For status "4", if the fetched agreement already reports o_status "3", the list is
        // reloaded instead of asking for confirmation; every other case shows the confirm dialog.
        if (status.equals("4")) {
            if (entity.getO_status().equals("3")) {
                presenter.getMyPartakeFirst(loginInfo.getUserId());
            } else {
                createMeetDialog(entity, status, orderId, o_status);
            }
        } else {
            createMeetDialog(entity, status, orderId, o_status);
        }
    }

    ////订单完成或取消时的提示
    private void showDialog(String msg, final String type) {
        // The list is reloaded after the user taps the dialog's button, unless type is "14".
        final ClearChatDialog receiveDialog = new ClearChatDialog(getActivity(), msg, 1);
        receiveDialog.show();
        receiveDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                receiveDialog.dismiss();
                if (!type.equals("14"))
                    presenter.getMyPartakeFirst(loginInfo.getUserId());
            }
        });
    }

    ////见面时确认
    private void createMeetDialog(final AgreementEntity entity, final String type, final String orderId, final String o_status) {
        // Confirming sends orderOperation with the target status chosen earlier. The reply arrives
        // in orderOperation above.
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

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and drops pending presenter tasks, so no callback reaches a
        // destroyed view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }
}
