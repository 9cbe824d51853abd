/*
 * Shows all service types: onCreate sets up a three-column grid and asks the presenter for the
 * types, and the getServerTypeBean answer fills the adapter. Opening a type is left to the
 * adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;

import java.util.List;

/**
 * Every service type in a grid of three; a type opens its list of services.
 */
public class BigmanClassifyActivity extends BigManBaseActivity {

    private BigmanClassifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBigMan(R.layout.activity_bigman_classify, getString(R.string.bigman_classify_title));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bigman_classify);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BigmanClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter.getServerTypeBean();
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> serverTypeBeans) {
        // Replaces the grid's items with the answer as a whole; nothing is appended.
        adapter.updateItems(serverTypeBeans);
    }
}
