/*
 * Lists the join requests for one guild, named by the "familyId" extra, and pages through them
 * with pull-to-refresh and pull-up loading. Every request goes through
 * VisitiongListPresenter.getGuildAddMember with the logged-in user's id. Every reply comes back
 * through showGuildApplyRecord, where the loadingMore flag, set by whichever gesture sent the
 * request, decides whether the list is replaced or appended to. showLoadingComplete ends the pull
 * gesture.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The users who asked to join the guild "familyId", paged.
 */
public class GuildApplyRecordActivity extends BaseActivity implements VisitiongListInterface {

    private VisitiongListPresenter presenter;
    private GuildApplyMenberAdapter adapter;
    private MyPtrFrameLayout ptrFrameLayout;
    private String uid;
    private String familyId;
    /**
     * Number of the last page shown. It grows only when a load-more reply brings rows, and a
     * refresh puts it back to 1.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more, false for the first load and for refreshes;
     * the shared reply callback reads it.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        familyId = getIntent().getStringExtra("familyId");
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new VisitiongListPresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.circle_guild_apply_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuildApplyMenberAdapter(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (MyPtrFrameLayout) findViewById(R.id.ptr_social);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadingMore = true;
                // Asks for the page after the last one shown without moving page yet, so a request
                // that brings no rows asks for the same page next time.
                presenter.getGuildAddMember(uid, familyId, String.valueOf(page + 1));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadingMore = false;
                page = 1;
                presenter.getGuildAddMember(uid, familyId, "1");
            }
        });
        // First load: loadingMore is still false, so the reply replaces the empty list.
        presenter.getGuildAddMember(uid, familyId, "1");
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> list) {
        if (!loadingMore) {
            // Replaces the rows, so a refresh drops every page appended before it.
            adapter.updateItems(list);
        } else if (list != null && !list.isEmpty()) {
            // Reached only on a load-more with rows. Example: with page 1 a pull asks for "2"; ten
            // rows back make page 2 and are appended, while no rows leave page at 1.
            page++;
            adapter.addItems(list);
        }
    }

    @Override
    public void showVisitongkList(VisitiongBean data) {
    }

    @Override
    public void getMoreVisitList(VisitiongBean data) {
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends whichever pull spinner is running, refresh or load-more.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
