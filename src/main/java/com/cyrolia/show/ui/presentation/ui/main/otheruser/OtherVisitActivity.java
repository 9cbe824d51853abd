/*
 * Lists everyone who visited a given user's page. The uid comes from the intent, and a single
 * request to VisitiongListPresenter is made on creation. The answer arrives in showVisitongkList,
 * which fills the list or shows the empty label. The other callbacks of the listing interface are
 * left empty, because this screen neither pages nor shows guild records.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListAdapter;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;

import java.util.List;

/**
 * Everyone who visited a user's page (the page's visitor row shows only the latest).
 */
public class OtherVisitActivity extends BaseActivity implements VisitiongListInterface {

    /**
     * Key of the extra that holds the uid; createIntent writes it and onCreate reads it.
     */
    private static final String EXTRA_UID = "uid";

    private VisitiongListPresenter presenter;
    private VisitiongListAdapter adapter;
    private TextView tvEmpty;

    public static Intent createIntent(Context context, String uid) {
        return new Intent(context, OtherVisitActivity.class).putExtra(EXTRA_UID, uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the title, the back button, the list and the empty label used below.
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.visiting_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitiongListAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new VisitiongListPresenter(this);
        // Only one request is made. A missing extra passes null as the uid.
        presenter.queryVisitionglist(getIntent().getStringExtra(EXTRA_UID));
    }

    @Override
    public void showVisitongkList(VisitiongBean data) {
        // A null answer, a missing visit list and an empty visit list all count as no visitors.
        boolean none = data == null || data.getVisit() == null || data.getVisit().isEmpty();
        if (!none) {
            // The adapter is updated only when there are visitors. With none, only the empty label
            // shows.
            adapter.update(data.getVisit());
        }
        tvEmpty.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMoreVisitList(VisitiongBean data) {
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> list) {
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's request before the views go away.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
