/*
 * Shows a network-film category as a one-column list instead of VarietyActivity's three-column
 * grid. It reuses the parent's loading, refresh and paging: VarietyActivity.onCreate calls the
 * setUpList hook, which this class overrides to install its own adapter. Because of that the
 * parent's private adapter stays null here, so showData and addData are overridden as well and
 * route pages to this adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrolia.show.ui.data.bean.MovieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All the films of one network-film category, a page at a time, one row each with its synopsis.
 */
public class NetworkActivity extends VarietyActivity {

    private NetworkAdapter adapter;

    /**
     * Uses the parent's extra keys so that VarietyActivity.onCreate reads the category id and
     * title the same way.
     */
    public static Intent createIntent(Context context, String cid, String title) {
        return new Intent(context, NetworkActivity.class).putExtra(EXTRA_CID, cid).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void setUpList() {
        // Runs inside the parent's onCreate, before the first page is requested, so the adapter
        // exists when data arrives.
        adapter = new NetworkAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showData(List<MovieInfo> datas) {
        // Copies the page, or uses an empty list for null, and shows the empty label when there is
        // nothing.
        adapter.update(datas == null ? new ArrayList<MovieInfo>() : new ArrayList<>(datas));
        showEmpty(datas == null || datas.isEmpty());
    }

    @Override
    public void addData(List<MovieInfo> datas) {
        adapter.appendData(datas);
    }
}
