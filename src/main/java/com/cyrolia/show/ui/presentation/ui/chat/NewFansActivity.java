/*
 * The fan list is asked for once from ChatPresenter when the screen is created, and it arrives
 * through showData. A tap on a fan's follow icon sends a follow request for that fan straight from
 * here, on a subscription set of its own beside the presenter's, and shows the server's data
 * string on success. Other results go through BaseObserver to this screen's failure messages. Both
 * sets of requests are ended in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.bean.chat.FanInfo;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 新粉丝: the users who have lately followed the user (opened from their push); the follow icon
 * follows one back.
 */
public class NewFansActivity extends BaseActivity implements ChatInterface {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ChatPresenter presenter;
    private NewFansAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_new_fans);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFansAdapter(this);
        adapter.setOnItemClickCallBack(new NewFansAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(int position, FanInfo info) {
                // The fan's id must be a decimal integer, since parseInt throws otherwise.
                subscriptions.add(new MeFragmentManager().starUsr(Integer.parseInt(info.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(NewFansActivity.this) {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                toastShort(response.getData());
                            }
                        }));
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new ChatPresenter(this);
        presenter.selFans();
    }

    @Override
    public void showData(List<FanInfo> list) {
        adapter.updateItems(list);
        // A null or empty list leaves the adapter empty and shows the empty text.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVisitUserStatus(VisitUserStatus visitUserStatus) {
    }

    @Override
    protected void onDestroy() {
        // Ending both sets keeps results from reaching the screen after it is gone.
        subscriptions.unsubscribe();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
