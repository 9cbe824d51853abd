package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.content.Intent;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * The series the user follows (the "take" list of the same request as the history): a tap plays
 * one on, a long press stops following it.
 */
public class MySubscribeActivity extends MovieHistoryActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MySubscribeActivity.class);
    }

    @Override
    protected int titleRes() {
        return R.string.subscribe_title;
    }

    @Override
    protected void load() {
        presenter.loadTakeList(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    protected void remove(WatchTakeBean.WatchInfo info) {
        presenter.removieTakeList(new Gson().toJson(Collections.singletonList(info.getVid())));
    }
}
