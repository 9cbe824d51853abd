/*
 * Shows one title's introduction. The vid passed to createIntent is read in onCreate and handed to
 * the presenter, which gets this activity as its VodlntroductionInterface. showInfo then fills in
 * the name, the synopsis and the actor list. In onDestroy the presenter's tasks are unsubscribed.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * A title's introduction (from its details row): the director and actors across the top, then the
 * synopsis, under the title's name.
 */
public class VodIntroductionActivity extends BaseActivity implements VodlntroductionInterface {

    /**
     * createIntent writes the title's id under this key and onCreate reads it back, so both must
     * use the same key.
     */
    private static final String EXTRA_VID = "vid";

    private VodlntroductionPresenter presenter;
    private VodlntroductionAdapter adapter;

    public static Intent createIntent(Context context, String vid) {
        return new Intent(context, VodIntroductionActivity.class).putExtra(EXTRA_VID, vid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_introduction);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is made and attached before the load starts, so showInfo can update it
        // whenever a response arrives.
        adapter = new VodlntroductionAdapter();
        RecyclerView actors = (RecyclerView) findViewById(R.id.introduction_actors);
        // A horizontal layout makes the actors scroll sideways.
        actors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        actors.setAdapter(adapter);
        presenter = new VodlntroductionPresenter(this);
        // If the intent has no vid extra, null is passed on as it is.
        presenter.loadlntroduction(getIntent().getStringExtra(EXTRA_VID));
    }

    @Override
    public void showInfo(BaseResponse<VodlntroductionBean> data) {
        VodlntroductionBean bean = data.getData();
        // A response without data leaves the title, text and actor list as they were.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) findViewById(R.id.introduction_text)).setText(bean.getIntroduce());
        adapter.update(bean.getActors());
    }

    @Override
    protected void onDestroy() {
        // This runs before super, so the presenter's work is ended while the activity is being
        // torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
