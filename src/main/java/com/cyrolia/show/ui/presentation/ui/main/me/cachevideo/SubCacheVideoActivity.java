/*
 * Lists the cached episodes of the VideoList passed as the "data" extra. Above them is a header
 * row whose action opens the first episode in the on-demand player through ActivityJumper. The
 * rows are built once in onCreate and not reloaded while the screen stays open.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VideoList;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached episodes of one series (the "data" extra); a tap plays one offline, the header
 * leads to the series to cache more.
 */
public class SubCacheVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        // This is null when the extra is absent, and every use below checks for that.
        final VideoList videoList = (VideoList) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_title)).setText(videoList == null ? "" : videoList.getName());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SubVideoAdapter adapter = new SubVideoAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void addCacheClick() {
                // The first episode supplies the vid and sid passed to JumpToVod. With no
                // episodes, tapping the header does nothing.
                if (videoList != null && videoList.getList() != null && !videoList.getList().isEmpty()) {
                    VideoBean first = videoList.getList().get(0);
                    ActivityJumper.JumpToVod(SubCacheVideoActivity.this, first.getVid(), first.getSid());
                }
            }
        });
        // row 0 is the adapter's header
        List<VideoBean> rows = new ArrayList<VideoBean>();
        // The null placeholder shifts each episode one position down, so episode k sits at adapter
        // position k + 1 and the first episode is row 1.
        rows.add(null);
        if (videoList != null && videoList.getList() != null) {
            // A null episode list leaves only the header row.
            rows.addAll(videoList.getList());
        }
        adapter.updateItems(rows);
    }
}
