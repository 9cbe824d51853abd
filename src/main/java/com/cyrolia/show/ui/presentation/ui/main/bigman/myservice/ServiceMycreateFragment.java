/*
 * Shows the logged-in user's created services in a pull-to-refresh list with load-more, feeding
 * ServiceMyPresenter results into ServiceMycreateAdapter. initViews registers on EventBus, reads
 * the login info, builds the list and requests the first page. It also routes toggle taps to the
 * presenter and connects the refresh and load-more gestures. showData replaces the rows or
 * switches to an empty-state image, and showMore appends a page. An EventBus message "create"
 * reloads the first page. onDestroyView undoes the registration and stops presenter tasks. The
 * agreement, order and state callbacks of ServiceMyInterface do nothing here.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.Event.EvenToServie;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ServiceMycreateFragment extends BaseFragment implements ServiceMyInterface {
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private ImageView mImage_bj;
    private LinearLayout fragment_line;
    private LoginInfo loginInfo;
    private ServiceMycreateAdapter serviceMycreateAdapter;
    private ServiceMyPresenter presenter;
    public static ServiceMycreateFragment newInstance() {
        ServiceMycreateFragment fragment = new ServiceMycreateFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        // Registration here must stay paired with the unregister in onDestroyView, since each new
        // view runs initViews again.
        EventBus.getDefault().register(this);
        // Read once per view. Every load below uses its user id, so it is expected to be non-null
        // by the time this screen opens.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = (LinearLayout) $(view,R.id.fragment_line);
        mImage_bj = (ImageView) $(view,R.id.image_bj);
        mRecyclerView = (RecyclerView) $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // An adapter kept from an earlier view is reused rather than replaced, so it stays the
        // same instance that the presenter results update.
        mRecyclerView.setAdapter(serviceMycreateAdapter == null ? (serviceMycreateAdapter = new ServiceMycreateAdapter(getActivity())) : serviceMycreateAdapter);

        presenter = new ServiceMyPresenter(this);
        presenter.getMyServiceFirst(loginInfo.getUserId());
        serviceMycreateAdapter.setOnIsreceiptClickLitener(new ServiceMycreateAdapter.OnIsreceiptClickLitener() {
            @Override
            public void onIsreceiptClick(String f_id,String data) {
                presenter.IsreceiptService(f_id,data);
            }
        });
        // Both checks pass mRecyclerView instead of the given content view. That way, the list's
        // own scroll position decides whether a pull starts a refresh at the top or a load-more at
        // the bottom.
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
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getMyServiceMore(loginInfo.getUserId());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getMyServiceFirst(loginInfo.getUserId());
            }
        });
    }


    @Override
    public void showLoadingComplete() {
        // Only an active refresh is finished here; calling refreshComplete when no refresh is
        // running is skipped.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> data) {
        // An empty first page hides the list and shows the empty-state image on a white
        // background. The adapter is not cleared in that case, so its earlier items stay hidden
        // rather than removed.
        if(data.size()>0){
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceMycreateAdapter.updateItems(data);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> data) {
        // An empty page changes nothing, so reaching the end of the data adds no rows.
        if (data.size()>0)
            serviceMycreateAdapter.addItems(data);
    }

    @Override
    public void getAgreement(AgreementEntity entity, String type, String oid, String o_status) {

    }

    @Override
    public void orderOperation(String status, String o_id, String type, String oStatus) {

    }

    @Override
    public void getstate(Authenticationlnfo data) {

    }

    /**
     * EventBus 2 delivers events to public methods named onEvent, so this name and signature must
     * stay as they are. Only the "create" message triggers a reload of the first page.
     */
    public void onEvent(EvenToServie event){
        if (event.getMsg().equals("create")) {
            presenter.getMyServiceFirst(loginInfo.getUserId());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }

}
