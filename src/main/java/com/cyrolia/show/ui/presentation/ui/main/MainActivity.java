/*
 * Holds the bottom tabs and the work started once a user reaches the main screen. A RadioGroup
 * picks the tab index; showTab adds that tab's fragment under a tag the first time, and after that
 * only shows and hides fragments, finding them again by tag. onCreate binds DownloadAPKService for
 * update downloads and sends the presenter five requests, whose answers arrive through the
 * MainUiInterface callbacks below. Gift downloads wait until GiftDownloadService is bound:
 * giftList stores the list, and either the connection callback or a later giftList hands it on.
 * getIsRunning lets other code ask whether this screen exists.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.download.GiftDownloadService;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.chat.ChatListFragment;
import com.cyrolia.show.ui.presentation.ui.main.bigman.index.BigManFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragment;
import com.cyrolia.show.ui.presentation.ui.main.dialog.UpdataAppDiaLog;
import com.cyrolia.show.ui.presentation.ui.main.find.FindFragment;
import com.cyrolia.show.ui.presentation.ui.main.index.HomePageFragment;
import com.cyrolia.show.ui.presentation.ui.main.me.MeFragment;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadAPKService;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MainQingshaonianDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MainXieyiDialog;
import com.cyrolia.show.ui.util.Event.EvenToMainTab;
import com.cyrolia.show.ui.util.L;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The main screen that the login reaches: its tabs (home, circle, find, big man, messages, me)
 * share main_content and are hidden and shown as the bottom bar switches. On creation it connects
 * the chat with the user's token, checks the app version (offering the update), asks whether the
 * agreement and the youth notice are still to be shown, fetches the gift files the rooms play, and
 * the users followed, whose private pushes the chat shows.
 */
public class MainActivity extends BaseActivity implements MainUiInterface {

    /**
     * Key of the extra that jPushcreateIntent attaches.
     */
    private static final String EXTRA_JPUSH = "jpush_extras";
    /**
     * Index order matters: position i here is the fragment createTab(i) builds and the tag tag(i)
     * finds, so 0 is home and 5 is me.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_circle, R.id.main_tab_find,
            R.id.main_tab_bigman, R.id.main_tab_chat, R.id.main_tab_me};
    /**
     * Static, so it answers for the process rather than one instance; set in onCreate and cleared
     * in onDestroy.
     */
    private static boolean isRunning;

    private MianPresenter presenter;
    private RadioGroup tabs;
    /**
     * -1 matches no tab, so the first showTab always runs.
     */
    private int currentTab = -1;
    private String versionName;
    /**
     * Kept so the update dialog's listener can still read the URL after isVersion returns.
     */
    private VersionInfo versionInfo;
    /**
     * Null until DownloadAPKService is bound and again after a disconnect; the update button
     * checks it before downloading.
     */
    private DownloadAPKService.DownloadBinder apkBinder;
    /**
     * Gifts waiting for GiftDownloadService; set by giftList and cleared once handed to the
     * database lookup.
     */
    private List<GiftDownloadEntity> pendingGifts;
    private GiftDownloadService giftService;
    /**
     * True only when bindService for the gift service returned true; it decides both whether to
     * bind again and whether onDestroy unbinds.
     */
    private boolean giftBound;

    private final ServiceConnection apkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            apkBinder = (DownloadAPKService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            apkBinder = null;
        }
    };

    private final ServiceConnection giftConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            giftService = ((GiftDownloadService.DownloadBinder) service).getService();
            // The gift list may have come before the bind finished, so anything pending is sent
            // now.
            downloadGifts();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            giftService = null;
        }
    };

    /** Opens the main screen from a push notification, with the notification's extra JSON. */
    public static Intent jPushcreateIntent(Context context, String extras) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_JPUSH, extras);
        // NEW_TASK lets a caller that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** True from the creation of the main screen until it is destroyed. */
    public static boolean getIsRunning() {
        return isRunning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isRunning = true;
        versionName = versionName();
        presenter = new MianPresenter(this);
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id back to its index in TAB_IDS.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first button fires the listener above, which shows the home tab and sets
        // currentTab to 0.
        tabs.check(TAB_IDS[0]);
        EventBus.getDefault().register(this);
        // Bound for the whole life of the activity; onDestroy unbinds it unconditionally.
        bindService(new Intent(this, DownloadAPKService.class), apkConnection, Context.BIND_AUTO_CREATE);
        String userId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // The presenter requests run side by side, and each answer comes back on its own callback
        // in no fixed order.
        presenter.getToken(userId);
        presenter.isVersion("android", versionName, getString(R.string.app_name));
        presenter.getPopupStatus(versionName);
        presenter.getGiftList();
        presenter.getAttentionList();
    }

    /** Shows the tab at the index, creating its fragment the first time, and hides the others. */
    public void showTab(int index) {
        // This also ends the loop that tabs.check below starts: the re-entrant call finds index
        // equal to currentTab and returns.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Looking fragments up by tag, rather than keeping references, also finds those the
            // fragment manager restored after the activity was recreated.
            Fragment fragment = manager.findFragmentByTag(tag(i));
            if (i == index) {
                if (fragment == null) {
                    // A tab is created only the first time it is shown; after that it is only
                    // hidden and shown, so it keeps its state.
                    transaction.add(R.id.main_content, createTab(i), tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allows the commit after the state is saved, as when an event arrives while in the
        // background; such a change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Set before the radio is checked, so the check's callback sees the tab as already
        // current.
        currentTab = index;
        // When showTab comes from an event rather than a tap, the bottom bar is moved to match.
        if (tabs.getCheckedRadioButtonId() != TAB_IDS[index]) {
            tabs.check(TAB_IDS[index]);
        }
    }

    private static String tag(int index) {
        return "main_tab_" + index;
    }

    private static Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return CircleFragment.newInstance();
            case 2:
                return FindFragment.newInstance();
            case 3:
                return new BigManFragment();
            case 4:
                return ChatListFragment.newInstance();
            // Index 5, and any index beyond it, gives the me tab.
            default:
                return MeFragment.newInstance();
        }
    }

    /** A film row's "more" asks for a home category: the home tab is brought forward to show it. */
    public void onEventMainThread(EvenToMainTab event) {
        showTab(0);
    }

    /**
     * Sends the last known position and its city; called once the location permission is granted.
     */
    public void requestLocationAndReport() {
        // Without the fine location permission nothing is sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Takes the newest last-known fix among the enabled providers: two fixes at times 100 and
        // 250 give the one at 250.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // No provider has a fix, so nothing is sent.
        if (location == null) {
            return;
        }
        // The city stays empty when the geocoder finds no address or locality, or fails; the
        // coordinates are sent anyway.
        String city = "";
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            L.w("MainActivity", "no city for the location: %s", e);
        }
        // Longitude goes first, then latitude, then the city.
        presenter.submitLocation(String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), city);
    }

    @Override
    public void Rongconnit(RongTokenBean tokenBean) {
        // Only success and a refused token are logged; nothing else is done with the result here.
        RongIM.connect(tokenBean.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                L.i("MainActivity", "chat connected as %s", userId);
            }

            @Override
            public void onTokenIncorrect() {
                L.w("MainActivity", "the chat token was refused");
            }
        });
    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo info) {
    }

    /** A newer version is offered in the update dialog; a forced one can't be closed. */
    @Override
    public void isVersion(VersionInfo bean) {
        // Only a response with is_update "1" shows the dialog, and never on a closing activity.
        if (bean == null || !"1".equals(bean.getIs_update()) || isFinishing()) {
            return;
        }
        versionInfo = bean;
        // is_force "1" gives mode 1; anything else gives mode 0.
        UpdataAppDiaLog dialog = new UpdataAppDiaLog(this, "1".equals(bean.getIs_force()) ? 1 : 0);
        dialog.setMessageDialogListener(new UpdataAppDiaLog.MessageDialogListener() {
            @Override
            public void onCancelClick(UpdataAppDiaLog dialog) {
                // the update button: the new package downloads in DownloadAPKService
                if (apkBinder != null && !TextUtils.isEmpty(versionInfo.getUrl())) {
                    apkBinder.startDownload(versionInfo.getUrl());
                }
                // The dialog closes in every case; without a bound service or a URL nothing was
                // downloaded.
                dialog.dismiss();
            }

            @Override
            public void onfinish(UpdataAppDiaLog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Type 2, the popup status: the agreement of this version waits for consent (refusing it
     * leaves the app), then the youth notice waits to be acknowledged.
     */
    @Override
    public void getSplash(int type, final Splashbean bean) {
        // Only type 2, the popup status, is handled here; other types, a null bean or a closing
        // activity return at once.
        if (type != 2 || bean == null || isFinishing()) {
            return;
        }
        if ("1".equals(bean.getIs_agreement())) {
            MainXieyiDialog dialog = new MainXieyiDialog(this);
            dialog.setiCallBack(new MainXieyiDialog.setOnCliceListener() {
                @Override
                public void ApplyMixSelected(int type) {
                    // Choice 2 is consent: it is sent with this version name and the youth notice
                    // may follow; any other choice closes the main screen.
                    if (type == 2) {
                        presenter.consentAgreement(versionName);
                        showYouthNotice(bean);
                    } else {
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            // With no agreement to accept, the youth notice check runs straight away.
            showYouthNotice(bean);
        }
    }

    private void showYouthNotice(Splashbean bean) {
        // Shown only when is_qsn is "1"; any choice in it is reported with knowQsn.
        if (!"1".equals(bean.getIs_qsn()) || isFinishing()) {
            return;
        }
        MainQingshaonianDialog dialog = new MainQingshaonianDialog(this);
        dialog.setiCallBack(new MainQingshaonianDialog.setOnCliceListener() {
            @Override
            public void ApplyMixSelected(int mixtype) {
                presenter.knowQsn();
            }
        });
        dialog.show();
    }

    /** The gifts still to fetch are handed to GiftDownloadService once it is bound. */
    @Override
    public void giftList(List<GiftDownloadEntity> bean) {
        // A null or empty list leaves any earlier pending list in place.
        if (bean == null || bean.isEmpty()) {
            return;
        }
        // A newer list replaces one that was not yet handed on.
        pendingGifts = bean;
        if (!giftBound) {
            // If bindService returns false, giftBound stays false and the next list tries to bind
            // again.
            giftBound = bindService(new Intent(this, GiftDownloadService.class), giftConnection, Context.BIND_AUTO_CREATE);
        } else {
            // Already bound, though the connection may still be on its way; downloadGifts then
            // leaves the list for onServiceConnected.
            downloadGifts();
        }
    }

    private void downloadGifts() {
        // Both are needed, and whichever comes second, the list or the service, starts the
        // downloads.
        if (pendingGifts == null || giftService == null) {
            return;
        }
        // The database lookup turns the pending gifts into GiftEntity rows and answers through a
        // callback.
        DbUtil.getInstance(this).getGiftList(pendingGifts, new ResultCallBack<List<GiftEntity>>() {
            @Override
            public void OnSuccess(final List<GiftEntity> gifts) {
                // The downloads are started on the UI thread whatever thread the callback comes
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The service may have disconnected while the lookup ran.
                        if (giftService == null) {
                            return;
                        }
                        for (GiftEntity gift : gifts) {
                            giftService.download(gift);
                        }
                    }
                });
            }
        });
        // Cleared right after the lookup starts, so a later connection callback does not request
        // the same gifts twice.
        pendingGifts = null;
    }

    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // An empty string stands for an unknown version in the version and popup requests.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        // apkConnection was bound in onCreate, so it is always unbound; the gift service is
        // unbound only if its bind succeeded.
        unbindService(apkConnection);
        if (giftBound) {
            unbindService(giftConnection);
        }
        super.onDestroy();
    }
}
