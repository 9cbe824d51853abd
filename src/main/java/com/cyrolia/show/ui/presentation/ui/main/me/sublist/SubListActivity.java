/*
 * Shows a user's fans or followed users through one UserFocusFragment, chosen by the key in the
 * intent. onCreate adds the fragment with a count of "0", then asks MePresenter for the user's
 * info; getTopUserInfoCallBack passes on the fans or followed count once it proves to be digits.
 * The other IMe callbacks do nothing here, and onDestroy stops the presenter's tasks.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.sublist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.IMe;
import com.cyrolia.show.ui.presentation.ui.main.me.MePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.UserFocusFragment;

import java.util.List;

/**
 * A user's fans or the users the user follows, paged by UserFocusFragment; the user's counts
 * tell the list how many there are to page through.
 */
public class SubListActivity extends BaseActivity implements IMe {

    /**
     * Intent key values: KEY_STAR lists the users the user follows, KEY_FANS the user's fans.
     */
    public static final int KEY_STAR = 1;
    public static final int KEY_FANS = 2;

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_KEY = "key";

    private MePresenter presenter;
    private UserFocusFragment fragment;
    private int key;

    public static Intent createIntent(Context context, String uid, int key) {
        Intent intent = new Intent(context, SubListActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String uid = getIntent().getStringExtra(EXTRA_UID);
        // An intent without a key opens the fans list.
        key = getIntent().getIntExtra(EXTRA_KEY, KEY_FANS);
        ((TextView) findViewById(R.id.tv_title)).setText(key == KEY_FANS ? R.string.sublist_fans : R.string.sublist_star);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment = UserFocusFragment.newInstance(uid, key, false);
        // A count of "0" until the user info arrives.
        fragment.setcount("0");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host_container, fragment).commit();
        presenter = new MePresenter(this);
        // The answer comes back in getTopUserInfoCallBack.
        presenter.getTopUserInfo(uid);
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
        if (data == null) {
            return;
        }
        // The count is chosen by the same key as the list, so the fans list gets the fan count.
        String count = key == KEY_FANS ? data.getFanssum() : data.getConcernssum();
        // Only an all-digit count is passed on: "12" is, while null, "" or "-1" leave the fragment
        // at "0".
        if (count != null && count.matches("\\d+")) {
            fragment.setcount(count);
        }
    }

    /**
     * The remaining IMe callbacks have nothing to show on this screen and do nothing.
     */
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity data) {
    }

    @Override
    public void showInfo(UserInfo info) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    public void showplayback(PlayBackBean data) {
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's requests before the activity goes away.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
