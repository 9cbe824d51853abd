/*
 * Loads a user's giver ranking through CurrencyManager one page at a time and shows it in an
 * XRecyclerView with pull refresh and load more. load() runs each request on the io scheduler and
 * handles the answer on the main thread. Page 1 replaces the adapter's rows and later pages are
 * appended. Each subscription goes into one CompositeSubscription, which onDestroy cancels.
 */
package com.cyrolia.show.ui.presentation.ui.main.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.domain.CurrencyManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The users who gave an anchor the most, the first three on top, a page at a time; a row opens
 * the user's page.
 */
public class CurrencyActivity extends BaseActivity implements ICurrency {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_TYPE = "type";

    private final CurrencyManager manager = new CurrencyManager();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CurrencyListAdapter adapter;
    private XRecyclerView recyclerView;
    private String uid;
    /**
     * Last page number that came back; 0 until the first answer, so the first load more after it
     * asks for page 2 at the earliest.
     */
    private int page;

    public static Intent createIntent(Context context, String uid, String type) {
        return new Intent(context, CurrencyActivity.class).putExtra(EXTRA_UID, uid).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        uid = getIntent().getStringExtra(EXTRA_UID);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.currency_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CurrencyListAdapter();
        adapter.setOnItemClickLitener(new CurrencyListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String userId) {
                ActivityJumper.JumpToOtherUser(CurrencyActivity.this, userId);
            }
        });
        recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                load(page + 1);
            }
        });
        load(1);
    }

    /**
     * Fetches page wanted for uid. Refresh passes 1 and load more passes page + 1.
     */
    private void load(final int wanted) {
        subscriptions.add(manager.getCurrentByUser(uid, wanted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PageBean<CurrencyRankItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<CurrencyRankItem>> response) {
                        // page is moved only on success. Even an answer without data counts as
                        // loaded, so after page 2 the next load more asks for 3.
                        page = wanted;
                        if (response.getData() == null) {
                            return;
                        }
                        // Page 1 means a refresh, so the rows are replaced; any other number adds
                        // to them.
                        if (wanted == 1) {
                            showRefreshData(response.getData());
                        } else {
                            showData(response.getData());
                        }
                    }
                }));
    }

    @Override
    public void showData(PageBean<CurrencyRankItem> pageBean) {
        adapter.appendData(pageBean.getList());
    }

    @Override
    public void showRefreshData(PageBean<CurrencyRankItem> pageBean) {
        adapter.update(pageBean.getList());
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Both indicators are ended because this callback does not know whether a refresh or a
        // load more was running.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Stops any request still running so its answer never reaches a finished screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
