/*
 * Shows nearby users to the signed-in user, either as a one-column list or as a three-column grid,
 * with a header of live users above the entries. Each mode has its own pull-to-refresh frame,
 * list, adapter and header, and only the frame for the current mType is visible. Loading runs
 * through FindPresenter, which calls back into getMatchingUser, appendMatchingUser and
 * getFindLiveUser, and every request sends the saved filter serialised to JSON. Requests are made
 * only while fine location permission is held; otherwise a prompt is shown whose button asks for
 * the permission.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.FriendScreenInfo;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.ObjectSaveUtil;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 朋友
 */
@NBSInstrumented
public class FriendFragment extends BaseFragment implements FindInterface {

    /**
     * Pull-to-refresh frame for the list mode; ptr_layout2 is the one for the grid mode, and
     * exactly one of the two is shown at a time.
     */
    private MyPtrFrameLayout ptr_layout;
    private MyPtrFrameLayout ptr_layout2;
    private RecyclerView mRecyclerView;
    private FriendFragmentAdapter mAdapter;

    private RecyclerView mRecyclerView2;
    private FriendFragmentTwoAdapter anchorAdapter;

    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mLayoutManager2;
    private BaseWrapAdapter packagingAdapter;
    private BaseWrapAdapter packagingAdapter2;
    /**
     * Header placed above the list entries; each wrapper adapter gets its own instance because a
     * view can sit in only one parent.
     */
    private FriendLiveView friendLiveView;
    private FriendLiveView friendLiveView2;
    /**
     * Created first in initViews, so every callback below expects it to be set.
     */
    private FindPresenter presenter;
    private LoginInfo info;
    private FriendScreenInfo friendScreenInfo;
    /**
     * Value 2 selects the grid mode and any other value the list mode; it starts at 1 and is then
     * replaced by the saved preference in initViews.
     */
    private int mType = 1;
    /**
     * Gson JSON of friendScreenInfo, sent with every nearby-user request; it is rebuilt only in
     * initViews and refreshDate.
     */
    private String query;

    /**
     * Prompt shown in place of the list while location permission is missing.
     */
    private LinearLayout is_permission;
    private Button login_btn;
    /**
     * Result handler for the request made by the prompt's button, which uses request code 5.
     */
    private PermissionUtils.PermissionGrantTwo mPermissionGrant = new PermissionUtils.PermissionGrantTwo() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                // location permission request
                case 5:
                    // Hides the prompt and shows only the list for the current mode, then loads
                    // the live header and the first page, and has MainActivity report the
                    // location; the cast requires the host activity to be a MainActivity.
                    is_permission.setVisibility(View.GONE);
                    if (mType == 2) {
                        mRecyclerView2.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                    ((MainActivity) getActivity()).requestLocationAndReport();
                    break;

            }
        }

        @Override
        public void onPermissionFail(int requestCode) {

            // A refused request opens the system settings page for this app, where the permission
            // can be granted by hand.
            startAppSettings();
        }
    };
    /**
     * Background image shown instead of both lists when a load returns no users.
     */
    private ImageView mImage_bj;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initViews(View view) {
        // Every view is looked up before the layout for the saved mode is built, because the
        // permission check and the refresh handlers below use them.
        presenter = new FindPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        mRecyclerView = $(view, R.id.recyclerview);
        mRecyclerView2 = $(view, R.id.recyclerview2);
        ptr_layout = $(view, R.id.ptr_layout);
        ptr_layout2 = $(view, R.id.ptr_layout2);
        is_permission = $(view, R.id.ll_isopen_permission);
        login_btn = $(view, R.id.login_btn);
        mImage_bj = $(view, R.id.image_bj);
        friendLiveView = new FriendLiveView(getContext());
        friendLiveView2 = new FriendLiveView(getContext());
        BasePtr.setPagedPtrStyle(ptr_layout);
        BasePtr.setPagedPtrStyle(ptr_layout2);

        mType = PrefsHelper.getPreferredFriendType();
        // Only the layout for the saved mode is built here; updateModel builds the other one later
        // if the mode changes.
        if (mType == 2) {
            mLayoutManager2 = new GridLayoutManager(getActivity(), 3);
            mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView2.setLayoutManager(mLayoutManager2);
            anchorAdapter = new FriendFragmentTwoAdapter(getActivity());
            packagingAdapter2 = new BaseWrapAdapter(anchorAdapter);
            packagingAdapter2.adjustSpanSize(mRecyclerView2);
            packagingAdapter2.addHeaderView(friendLiveView2);
            // The RecyclerView is given the wrapper rather than the inner adapter, so the header
            // row is part of the list and change notices go to the wrapper.
            mRecyclerView2.setAdapter(packagingAdapter2);
            ptr_layout.setVisibility(View.GONE);
            ptr_layout2.setVisibility(View.VISIBLE);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new FriendFragmentAdapter(getActivity());
            packagingAdapter = new BaseWrapAdapter(mAdapter);
            packagingAdapter.adjustSpanSize(mRecyclerView);
            packagingAdapter.addHeaderView(friendLiveView);
            mRecyclerView.setAdapter(packagingAdapter);
            ptr_layout.setVisibility(View.VISIBLE);
            ptr_layout2.setVisibility(View.GONE);
        }

        // The filter is reset to defaults when nothing is stored or when the stored one has a
        // different user id, so one account's filter is never sent for another. Either way the
        // result is saved before being serialised into query.
        friendScreenInfo = (FriendScreenInfo) ObjectSaveUtil.readObject(getContext());

        if (friendScreenInfo != null) {
            if (!friendScreenInfo.getUserId().equals(info.getUserId())) {
                friendScreenInfo = new FriendScreenInfo(info.getUserId(), "1,2,3,4", "18,60", "120,220", "30,200", "1,2,0");
                ObjectSaveUtil.saveObject(getContext(), friendScreenInfo);
            }
        } else {
            friendScreenInfo = new FriendScreenInfo(info.getUserId(), "1,2,3,4", "18,60", "120,220", "30,200", "1,2,0");
            ObjectSaveUtil.saveObject(getContext(), friendScreenInfo);
        }
        Gson gson = new Gson();
        query = NBSGsonInstrumentation.toJson(gson, friendScreenInfo);


        // With permission, the first page and the live header load right away; without it, the
        // list is hidden behind the prompt until the permission is granted or a refresh finds it
        // held.
        if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            is_permission.setVisibility(View.GONE);
            if (mType == 2) {
                mRecyclerView2.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            presenter.getFindLiveUser();
            presenter.getNearbyUser(query);
        } else {
            is_permission.setVisibility(View.VISIBLE);
            if (mType == 2) {
                mRecyclerView2.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }

        }

        // Both headers forward a follow tap for a user id to the presenter, whichever mode is
        // showing.
        friendLiveView.friendTopView(new FriendLiveView.FriendTopInterface() {
            @Override
            public void follewOnClick(String userId) {
                presenter.starUser(userId);
            }
        });
        friendLiveView2.friendTopView(new FriendLiveView.FriendTopInterface() {
            @Override
            public void follewOnClick(String userId) {
                presenter.starUser(userId);
            }
        });

        // throttleFirst keeps the first tap and drops taps that follow within 50 ms, so a quick
        // double tap does not start two permission requests.
        RxView.clicks(login_btn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PermissionUtils.requestPermissionTwo(getActivity(), 5, mPermissionGrant);
                    }
                });

        // The checks pass mRecyclerView in place of the frame's content view, so refresh and
        // load-more depend on the list's own scroll position.
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            // Load-more appends the next page using the same query. Without permission it shows
            // the prompt and calls showLoadingComplete at once, since no response will arrive to
            // end the frame's loading state.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    presenter.appendNearbyUser(query);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }

            // A refresh reloads both the live header and the first page, and the page replaces the
            // current entries.
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }
        });

        // Same handler as above, bound to the grid's frame and list.
        ptr_layout2.setPtrHandler(new PtrDefaultHandler2() {
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView2, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView2, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    presenter.appendNearbyUser(query);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView2.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView2.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }
        });
    }


    /**
     * Rereads the filter from storage and reloads the header and first page with it; unlike the
     * other load paths, it loads without first checking location permission.
     */
    public void refreshDate() {
        friendScreenInfo = (FriendScreenInfo) ObjectSaveUtil.readObject(getContext());
        Gson gson = new Gson();
        query = NBSGsonInstrumentation.toJson(gson, friendScreenInfo);
        presenter.getFindLiveUser();
        presenter.getNearbyUser(query);
    }

    /**
     * Switches between list (type 2 selects the grid) and grid mode and stores the choice, so
     * initViews starts in the same mode next time.
     */
    public void updateModel(int type) {
        mType = type;
        // The choice is saved and the visible layout is switched even without location permission,
        // so that results loaded once it is granted find their layout built. They are loaded only
        // while the permission is held.
        PrefsHelper.savePreferredFriendType(mType);
        if (mType == 2) {
            // A null layout manager marks a mode whose list has not been built yet; the check
            // builds each mode's list at most once per view and keeps its adapter and items when
            // switching back.
            if (mLayoutManager2 == null) {
                mLayoutManager2 = new GridLayoutManager(getActivity(), 3);
                mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView2.setLayoutManager(mLayoutManager2);
                anchorAdapter = new FriendFragmentTwoAdapter(getActivity());
                packagingAdapter2 = new BaseWrapAdapter(anchorAdapter);
                packagingAdapter2.adjustSpanSize(mRecyclerView2);
                packagingAdapter2.addHeaderView(friendLiveView2);
                mRecyclerView2.setAdapter(packagingAdapter2);
            }
            ptr_layout2.setVisibility(View.VISIBLE);
            ptr_layout.setVisibility(View.GONE);
        } else {
            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(getActivity());
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new FriendFragmentAdapter(getActivity());
                packagingAdapter = new BaseWrapAdapter(mAdapter);
                packagingAdapter.adjustSpanSize(mRecyclerView);
                packagingAdapter.addHeaderView(friendLiveView);
                mRecyclerView.setAdapter(packagingAdapter);
            }

            ptr_layout2.setVisibility(View.GONE);
            ptr_layout.setVisibility(View.VISIBLE);
        }
        // Reloads so the newly shown adapter gets data; the old mode's adapter keeps its last
        // items.
        if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            presenter.getFindLiveUser();
            presenter.getNearbyUser(query);
        }
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        if (mType == 2) {
            ptr_layout2.refreshComplete();
        } else {
            ptr_layout.refreshComplete();
        }
    }


    @Override
    public void getMatchingUser(List<MatchingUserInfo> matchingUserInfos) {
        // A non-empty result replaces the current mode's items and hides the background image. An
        // empty result hides both lists and shows the image, so a later non-empty load must show
        // the list again, which this branch does.
        if (matchingUserInfos.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            if (mType == 2) {
                mRecyclerView2.setVisibility(View.VISIBLE);
                anchorAdapter.updateItems(matchingUserInfos);
                packagingAdapter2.notifyDataSetChanged();
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.updateItems(matchingUserInfos);
                packagingAdapter.notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void appendMatchingUser(List<MatchingUserInfo> matchingUserInfos) {
        if (mType == 2) {
            anchorAdapter.addItems(matchingUserInfos);
            packagingAdapter2.notifyDataSetChanged();
        } else {
            mAdapter.addItems(matchingUserInfos);
            packagingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFindLiveUser(List<MatchingUserInfo> liveInfos) {
        // Live users go into the header of the current mode, and the wrapper is notified because
        // the header is one of its rows.
        if (mType == 2) {
            friendLiveView2.setDataView(liveInfos);
            packagingAdapter2.notifyDataSetChanged();
        } else {
            friendLiveView.setDataView(liveInfos);
            packagingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void userSendBack() {

    }

    @Override
    public void addLikeUser(MatchingMySoundInfo soundInfo) {

    }

    /**
     * 跳转到权限设置界面
     */
    private void startAppSettings() {
        // The package: URI names this app, so settings opens its own details page, where
        // permissions are listed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }
}
