/*
 * Shows the circles returned by CirclePresenter.PullCoreleList in one list and reloads them on a
 * pull-down. There is no paging, so every pull fetches the whole list again. The reply reaches
 * showCoreList, which hands the whole PullCoreListBean to the adapter, and showLoadingComplete
 * ends the pull.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CircleInterface;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CirclePresenter;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * All circles (topics): the hot ones and the new ones; a circle opens its posts.
 */
public class CoreListActivity extends BaseActivity implements CircleInterface {

    private CirclePresenter presenter;
    private CoreListAdapter adapter;
    private MyPtrFrameLayout ptrFrameLayout;

    /**
     * Intent that opens this screen; it needs no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CoreListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        presenter = new CirclePresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.circle_core_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoreListAdapter(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (MyPtrFrameLayout) findViewById(R.id.ptr_social);
        // Refresh-only style: a pull-down reloads, and there is no pull-up to load more.
        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh is the same call as the first load, so its reply goes through the same
                // path.
                presenter.PullCoreleList();
            }
        });
        presenter.PullCoreleList();
    }

    @Override
    public void showCoreList(PullCoreListBean data) {
        // Hands the whole reply to the adapter on each load; there is no append path.
        adapter.Updata(data);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-down spinner started by a refresh.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showCircleList(List<PullCircleListBean> data) {
    }

    @Override
    public void showProfileUpdated() {
    }

    @Override
    public void uploadCircle(String uploadAddress, String FileKey) {
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's pending tasks before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
