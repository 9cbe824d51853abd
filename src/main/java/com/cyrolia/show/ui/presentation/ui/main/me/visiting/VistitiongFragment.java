/*
 * Shows the logged-in user's visitor list in a vertical RecyclerView inside a pull-to-refresh
 * frame. initViews reads the user id, creates a VisitiongListPresenter and asks it for the list.
 * The presenter answers through showVisitongkList, which feeds the adapter and toggles an
 * empty-state image, and through showLoadingComplete, which closes the refresh header. Pulling
 * down repeats the same query with the stored user id, and loading more is switched off.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 *  访客列表
 */
public class VistitiongFragment  extends BaseFragment implements VisitiongListInterface {
    public static final String ARGUMENT = "visitiong";
    private RecyclerView mRecyclerView;
    private VisitiongListAdapter mVisitiongdapter;
    private PtrFrameLayout ptr_layout;
    private VisitiongListPresenter mPresenter;
    /**
     * Captured from the login info in initViews and reused by every pull-to-refresh query.
     */
    private String userid;
    private ImageView img_bg_nocontent;

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static VistitiongFragment newInstance() {
        VistitiongFragment mFragment = new VistitiongFragment();
        return mFragment;
    }
    @Override
    public void getMoreVisitList(VisitiongBean visiting) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.visitiong_fragment;
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> value) {

    }

    @Override
    protected void initViews(View view) {
        userid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mRecyclerView = $(view, R.id.item_recyclerview);
        img_bg_nocontent = $(view,R.id.img_bg_nocontent);
        ptr_layout = $(view, R.id.ptr_layout);
        mPresenter = new VisitiongListPresenter(this);
        mPresenter.queryVisitionglist(userid);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is created only when none exists yet, so if the views are built again the
        // same adapter instance is set on the new RecyclerView.
        mRecyclerView.setAdapter(null == mVisitiongdapter ? mVisitiongdapter = new VisitiongListAdapter(getActivity()) : mVisitiongdapter);
        BasePtr.setPagedPtrStyle(ptr_layout);
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Returning false keeps the footer from ever starting a load, which is why
                // onLoadMoreBegin can stay empty.
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryVisitionglist(userid);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is judged from mRecyclerView rather than from the
                // content view the frame passes in.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void showVisitongkList(VisitiongBean visitiong) {
        // A null bean leaves the adapter as it is; otherwise its visit list is handed to update.
        if (null != visitiong) {
            mVisitiongdapter.update(visitiong.getVisit());
        }
        // The empty-state image is shown when the bean is null or its list is empty; for example,
        // a bean with three visits hides it.
        if (null != visitiong && visitiong.getVisit().size()>0) {
           img_bg_nocontent.setVisibility(View.GONE);
        }else {
            img_bg_nocontent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingComplete() {
        // Called by the presenter when a query ends, closing the header that pull-to-refresh
        // opened.
        ptr_layout.refreshComplete();
    }
}
