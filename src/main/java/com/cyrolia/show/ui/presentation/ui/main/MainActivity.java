package com.cyrolia.show.ui.presentation.ui.main;

import android.os.Bundle;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

import io.rong.imkit.RongIM;

/** Interim main screen (compiles without the tab fragments): connects the chat, nothing else. */
public class MainActivity extends BaseActivity implements MainUiInterface {

    private MianPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MianPresenter(this);
        presenter.getToken(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void Rongconnit(RongTokenBean tokenBean) {
        RongIM.connect(tokenBean.getToken(), null);
    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo info) {
    }

    @Override
    public void isVersion(VersionInfo bean) {
    }

    @Override
    public void getSplash(int type, Splashbean tokenBean) {
    }

    @Override
    public void giftList(List<GiftDownloadEntity> bean) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
