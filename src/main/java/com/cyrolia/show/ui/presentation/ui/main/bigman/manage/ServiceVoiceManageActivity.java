/*
 * Shows one voice service's summary and pages through its voice orders, using the presenter and
 * loginInfo inherited from BigManBaseActivity. Every onResume turns paging back on and restarts
 * from page 1. load records the page it asks for, and voiceManagement uses that record to choose
 * between replacing the list, appending to it or stopping.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.presentation.ui.main.bigman.BigManBaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.VoiceOrderAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * The big man's voice service ("f_id") and the calls it has taken, paged as the list scrolls to
 * its end; the service can be edited from here.
 */
public class ServiceVoiceManageActivity extends BigManBaseActivity {

    private VoiceOrderAdapter adapter;
    private String fId;
    /** The last page shown, and the page asked for (0 while none is on its way). */
    private int page;
    private int requested;
    /** False once a page came back empty, so the end of the list stops asking. */
    private boolean more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fId = getIntent().getStringExtra("f_id");
        initBigMan(R.layout.activity_service_voice_manage, getString(R.string.bigman_voice_manage_title));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_voice_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoiceOrderAdapter(this);
        adapter.setListerner(new VoiceOrderAdapter.OnLoadListerner() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only if the last one wasn't empty and no request is
                // waiting, so repeated end-of-list callbacks don't send the same page twice. With
                // page 2 shown, this loads 3.
                if (more && requested == 0) load(page + 1);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_manage_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToVoiceCreateService(ServiceVoiceManageActivity.this, fId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset here so an empty page seen earlier doesn't block paging after returning to the
        // screen.
        more = true;
        presenter.getServiceManagementInfo(loginInfo.getUserId(), fId);
        load(1);
    }

    private void load(int wanted) {
        // Set before the call so the reply is matched to its page. It stays non-zero until
        // voiceManagement runs.
        requested = wanted;
        presenter.voiceManagement(fId, wanted);
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo service) {
        if (service == null) return;
        ((TextView) findViewById(R.id.tv_manage_title)).setText(service.getF_title());
        ((TextView) findViewById(R.id.tv_manage_price)).setText(getString(R.string.bigman_coin_minute, service.getCoin()));
        ((TextView) findViewById(R.id.tv_manage_count)).setText(getString(R.string.bigman_manage_count, service.getF_completecount(), service.getF_nocompletecount()));
    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> list) {
        // Page 1 replaces the whole list, so the reload in onResume drops old rows. A later page
        // appends, and an empty later page only turns paging off.
        if (requested == 1) {
            adapter.updateItems(list);
        } else if (list == null || list.isEmpty()) {
            more = false;
        } else {
            adapter.addItems(list);
        }
        // An empty page still counts as shown: after an empty page 4, page becomes 4, while more
        // is already false.
        page = requested;
        requested = 0;
    }
}
