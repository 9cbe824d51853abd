/*
 * Loads the logged-in user's info through MePresenter behind a loading dialog. Only when it
 * arrives are the tabs filled with SugarFragment and a CandyFragment built from that info. The
 * title bar's right-hand text becomes a link that opens CouponActivity. Of the IMe callbacks, only
 * showInfo does work here, and the presenter's tasks are unsubscribed in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.IMe;
import com.cyrolia.show.ui.presentation.ui.main.me.MePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * 我的钱包: recharging the user's candy (SugarFragment) and the income the user has earned
 * (CandyFragment), once the user's info is loaded; the coupons open from the title bar.
 */
public class MeWalletActivity extends BaseActivity implements IMe {

    private MePresenter presenter;
    /**
     * Has no adapter until the first non-null user info; showInfo tests that missing adapter so
     * the pages are built only once.
     */
    private ViewPager viewPager;

    public static Intent createIntent(Context context) {
        return new Intent(context, MeWalletActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared layout's right-hand title text is made visible and reused as the coupon link.
        TextView tvCoupon = (TextView) findViewById(R.id.tv_right);
        tvCoupon.setVisibility(View.VISIBLE);
        tvCoupon.setText(R.string.wallet_coupon);
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToCouponActivity(MeWalletActivity.this);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.tab_pager_viewpager);
        presenter = new MePresenter(this);
        // Dismissed in showInfo, whether or not the info is null.
        showLoadingDialog();
        presenter.loadUserInfo(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void showInfo(UserInfo info) {
        dismissLoadingDialog();
        // A null info leaves the pager empty, and nothing here retries. A later showInfo after the
        // pages exist returns at this check, so the fragments are not rebuilt.
        if (info == null || viewPager.getAdapter() != null) {
            return;
        }
        // CandyFragment gets the whole UserInfo under "info", plus "avater" and "mobile" as
        // separate strings; these keys must match what CandyFragment reads.
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putString("avater", info.getAvatar());
        args.putString("mobile", info.getMobile());
        CandyFragment candy = new CandyFragment();
        candy.setArguments(args);
        // Position 0 is SugarFragment and position 1 is CandyFragment; the wallet_tabs titles must
        // follow the same order and have at least two entries.
        final Fragment[] pages = {new SugarFragment(), candy};
        final String[] titles = getResources().getStringArray(R.array.wallet_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_pager_tabs)).setupWithViewPager(viewPager);
    }

    /**
     * These IMe callbacks are left empty because this screen only asks for user info.
     */
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity data) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    public void showplayback(PlayBackBean data) {
    }

    @Override
    protected void onDestroy() {
        // Presenter tasks are unsubscribed before the base class runs its own teardown.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
