/*
 * Takes the service id from the "f_id" extra and passes it to both order fragments, the edit
 * screen and each summary request. Pages sit in a ViewPager whose tabs are bound by
 * setupWithViewPager. The presenter answers through getstate, which fills the summary views. The
 * summary is asked for again on every onResume and on each "order" event received through the
 * EventBus, and the same event makes both fragments reload their lists.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The big man's service ("fid" of createIntent): its summary and its orders in two tabs, those
 * in progress and those ended, each tab titled with its count. The summary and both lists are
 * loaded anew when an order moves ("order").
 */
public class ServiceManageActivity extends BaseActivity implements ServiceManageInterface {

    /**
     * Loads the summary. Its tasks are cancelled in onDestroy.
     */
    private ServiceManagePresenter presenter;
    private TabLayout tabLayout;
    private String fId;
    /**
     * These point at the fragments the pager really shows; instantiateItem may replace them, so
     * use them only through these fields.
     */
    private ServiceManageConductFragment conduct;
    private ServiceManageEndFragment end;

    /**
     * Stores the id under "f_id", the key onCreate reads back.
     */
    public static Intent createIntent(Context context, String fid) {
        return new Intent(context, ServiceManageActivity.class).putExtra("f_id", fid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_manage);
        fId = getIntent().getStringExtra("f_id");
        presenter = new ServiceManagePresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.bigman_manage_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_manage_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this service's id to the create screen so it edits the existing service;
                // ServiceMycreateActivity passes an empty id to create a new one.
                ActivityJumper.JumpToCreateService(ServiceManageActivity.this, fId);
            }
        });
        conduct = ServiceManageConductFragment.newInstance(fId);
        end = ServiceManageEndFragment.newInstance(fId);
        // The page order fixes the tab order: position 0 is the conduct list and tab 0 carries its
        // count, position 1 the ended list.
        final Fragment[] pages = {conduct, end};
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_social);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for
                // this pager and position, as after the activity is recreated, instead of the one
                // getItem returns. Copying the returned item back keeps conduct and end pointing
                // at the fragments on screen, so onEvent refreshes the visible lists.
                Object item = super.instantiateItem(container, position);
                // Any position other than 0 is the ended list, which holds because getCount is 2.
                if (position == 0) {
                    conduct = (ServiceManageConductFragment) item;
                } else {
                    end = (ServiceManageEndFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_social);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which creates the tabs from the adapter; before that
        // getTabAt would return null. Counts show "0" until real numbers are set.
        updateTabConductCount("0");
        updateTabFinishedCount("0");
        // Registered last, after the fragments and tabs exist, so an event never reaches a null
        // field.
        EventBus.getDefault().register(this);
    }

    /**
     * Only "order", which ServiceReportingActivity posts after a report is stored, triggers a
     * reload. Other messages, such as "evaluate", are ignored.
     */
    public void onEvent(EvenToServie event) {
        if ("order".equals(event.getMsg())) {
            conduct.updateInterfaceDate();
            end.updateInterfaceDate();
            presenter.getServiceManagementInfo(LocalDataManager.getInstance().getLoginInfo().getUserId(), fId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, for example after editing the service, so the title,
        // price and counts stay current.
        presenter.getServiceManagementInfo(LocalDataManager.getInstance().getLoginInfo().getUserId(), fId);
    }

    public void updateTabConductCount(String count) {
        // Index 0 matches the conduct page of the pages array; the count is formatted into the
        // title string.
        tabLayout.getTabAt(0).setText(getString(R.string.bigman_tab_conduct, count));
    }

    public void updateTabFinishedCount(String count) {
        tabLayout.getTabAt(1).setText(getString(R.string.bigman_tab_finished, count));
    }

    @Override
    public void getstate(ServiceInfo service) {
        // A null answer leaves the summary as it was.
        if (service == null) return;
        ((SimpleDraweeView) findViewById(R.id.sdv_manage_cover)).setImageURI(SourceFactory.wrapPathToUcloudUri(service.getF_cover()));
        ((TextView) findViewById(R.id.tv_manage_title)).setText(service.getF_title());
        ((TextView) findViewById(R.id.tv_manage_price)).setText(getString(R.string.bigman_price_time, service.getF_price(), service.getF_timelong()));
        ((TextView) findViewById(R.id.tv_manage_count)).setText(getString(R.string.bigman_manage_count, service.getF_completecount(), service.getF_nocompletecount()));
    }

    @Override
    public void showData(List<ServiceInfo> data) {
    }

    @Override
    public void showMore(List<ServiceInfo> data) {
    }

    @Override
    public void orderOperation(String data, String o_id, String type, String o_status) {
    }

    @Override
    public void getAgreement(AgreementEntity entity, String status, String orderId, String o_status) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches the activity while its presenter is torn down.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
