/*
 * Lists the user's services in two tabs, those created and those taken part in, and controls when
 * a new one may be created. The new button asks the presenter for the user's authentication state.
 * Its answer arrives in getstate and leads either to a dialog choosing a voice or common service,
 * or to identity verification or phone binding. An evaluation that returns RESULT_OK is
 * rebroadcast on the EventBus as "evaluate".
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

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
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CreateServiceDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EvenToServie;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * My services: those I created and those I ordered, in two tabs. A new service is offered once
 * the server says the user may create one (verified identity and bound phone first).
 */
public class ServiceMycreateActivity extends BaseActivity implements ServiceMyInterface {

    /** The request code ActivityJumper.jumpToServiceEvaluate starts the evaluation with. */
    private static final int REQUEST_EVALUATE = 200;

    private ServiceMyPresenter presenter;
    /**
     * The logged-in user's id, read once in onCreate and used for the authentication request and
     * both follow-up screens.
     */
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, ServiceMycreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_mycreate);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new ServiceMyPresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.bigman_my_service_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_mycreate_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is fetched anew on each press, so a change since the last press is
                // taken into account.
                presenter.getAuthentication(uid);
            }
        });
        // Tabs take their order from this array and their titles from the string array at the same
        // position. The string array needs at least two entries or getPageTitle throws.
        final Fragment[] pages = {ServiceMycreateFragment.newInstance(), ServiceMypartakeFragment.newInstance()};
        final String[] titles = getResources().getStringArray(R.array.bigman_my_service_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_social);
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
        ((TabLayout) findViewById(R.id.tab_social)).setupWithViewPager(viewPager);
    }

    /** Status "0"/"1" may create; "2"/"3" must verify the identity; "4" must bind a phone. */
    @Override
    public void getstate(Authenticationlnfo state) {
        String status = state.getStatus();
        // Statuses other than "0" to "4" match no branch, and the press then does nothing.
        if ("0".equals(status) || "1".equals(status)) {
            CreateServiceDialog dialog = new CreateServiceDialog(this);
            dialog.setListener(new CreateServiceDialog.OnClickListener() {
                @Override
                public void onVoiceService() {
                    // An empty id asks the create screen for a new service; the manage screens
                    // pass an existing id to edit it.
                    ActivityJumper.jumpToVoiceCreateService(ServiceMycreateActivity.this, "");
                }

                @Override
                public void onCommonService() {
                    ActivityJumper.JumpToCreateService(ServiceMycreateActivity.this, "");
                }
            });
            dialog.show();
        } else if ("2".equals(status) || "3".equals(status)) {
            startActivity(IdentificationActivity.createIntent(this, uid, 3));
        } else if ("4".equals(status)) {
            startActivity(PhoneBindingActivity.createIntent(this, uid, "3"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ServiceEvaluateActivity answers RESULT_OK only after the evaluation is stored, so a
        // cancelled evaluation is not announced.
        if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
            // Posted for other subscribers. ServiceManageActivity ignores it because it reacts
            // only to "order".
            EventBus.getDefault().post(new EvenToServie("evaluate"));
        }
    }

    @Override
    public void showData(List<ServiceInfo> ServiceInfos) {
    }

    @Override
    public void showMore(List<ServiceInfo> ServiceInfos) {
    }

    @Override
    public void orderOperation(String status, String o_id, String type, String oStatus) {
    }

    @Override
    public void getAgreement(AgreementEntity entity, String type, String oid, String o_status) {
    }

    @Override
    protected void onDestroy() {
        // Only the presenter needs stopping. This activity posts to the EventBus but never
        // registers, so there is nothing to unregister.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
