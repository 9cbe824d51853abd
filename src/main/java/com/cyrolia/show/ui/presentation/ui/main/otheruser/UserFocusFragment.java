/*
 * Fragment that pages through a user list for one uid and key through UserListPresenter, receiving
 * results via the IUserList callbacks it implements. initViews reads the arguments, starts the
 * first-page query, and sets up the pull layout so that only bottom load-more works. That gate
 * depends on a count string that a caller must set through setcount. The inner adapter and holder
 * render each AnchorSummary row. They send follow toggles to the shared presenter and open the
 * tapped user's profile.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.cyrolia.show.ui.presentation.ui.main.me.IUserList;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.github.priratix.recycleritemdecoration.ItemDecorations;
import com.jakewharton.rxbinding.view.RxView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserFocusFragment extends BaseFragment implements IUserList {

    private static final String ARG_UID = "uid";
    private static final String ARG_KEY = "key";
    private static final String ARG_SHOW_ONLINE = "showOnline";

    /**
     * Key values callers pass to newInstance; initViews switches on the literals 1 and 2, which
     * match these.
     */
    public static int KEY_STAR = 1; //明星
    public static int KEY_FANS = 2; //粉丝

    private String mUid;
    private int mKey;
    private boolean showOnline = false;
    private UserListPresenter presenter;

    private RecyclerView recyclerView;
    private StarUserListAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private ImageView viewEmpty;
    /**
     * Total count as text, supplied from outside; checkCanDoLoadMore parses it, so it must hold an
     * integer string before the user pulls up.
     */
    private String count;

    /**
     * Stores uid, key and showOnline in the arguments bundle that initViews reads back, so the
     * fragment should be created here rather than with the bare constructor.
     */
    public static UserFocusFragment newInstance(String uid, int key, boolean showOnline) {
        UserFocusFragment fragment = new UserFocusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        args.putInt(ARG_KEY, key);
        args.putBoolean(ARG_SHOW_ONLINE, showOnline);
        fragment.setArguments(args);
        return fragment;
    }

    public UserFocusFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_focus;
    }

    @Override
    protected void initViews(View view) {

        // Created before the query below, and also used later by every row's follow button.
        presenter = new UserListPresenter(this);

        mKey = getArguments().getInt(ARG_KEY);
        mUid = getArguments().getString(ARG_UID);
        showOnline = getArguments().getBoolean(ARG_SHOW_ONLINE);
        presenter.queryFirstPage(mUid, mKey);

        recyclerView = $(view, R.id.user_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                ItemDecorations.vertical(getActivity())
                        .type(0, R.drawable.divider_decoration_transparent_h1)
                        .create());
        ptrFrameLayout = $(view, R.id.user_list_ptr);
        viewEmpty = $(view, R.id.user_list_tv_empty);

        // Compares the shown uid with the logged-in user's id to choose between the "me" and
        // "other" subject strings.
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        boolean isSelf = mUid.equals(uid);
        String subject = isSelf ? getString(R.string.user_list_subject_me) : getString(R.string.user_list_subject_other);

        // Key 1 shows the no_other_fans image and key 2 the no_other_attention image; any other
        // key leaves the empty view's background unchanged.
        switch (mKey) {
            case 1:
                viewEmpty.setBackground(getResources().getDrawable(R.drawable.no_other_fans));
                break;
            case 2:
                viewEmpty.setBackground(getResources().getDrawable(R.drawable.no_other_attention));
                break;
        }

        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With count "7" load-more is refused; with "12" the default check runs, against
                // the recycler view instead of the passed content view.
                return Integer.parseInt(count)<10?false:super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is turned off, so only the bottom load-more gesture starts a
                // query.
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Asks the presenter for the page after the last one loaded for the same uid and
                // key.
                presenter.queryNextPage(mUid, mKey);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.queryFirstPage(mUid, mKey);
            }
        });
    }

    /**
     * Must be called with a numeric string before the user pulls up, since the load-more check
     * parses it.
     */
    public void setcount(String count){
        this.count = count;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull layout's loading state once the presenter reports completion.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(List<AnchorSummary> list) {
        // The first result creates the adapter, and later first-page results replace its list
        // instead of creating a new one.
        viewEmpty.setVisibility(View.INVISIBLE);
        if (adapter == null) {
            adapter = new StarUserListAdapter(list, showOnline);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDataList(list);
        }
    }

    @Override
    public void appendData(List<AnchorSummary> list) {

        // Assumes showData or showEmptyResult has already created the adapter.
        adapter.appendData(list);

    }

    @Override
    public void showEmptyResult() {
        Log.e("UserFocus","------------");
        // A single blank summary is shown as a placeholder row; displayData hides the avatar and
        // follow button when a row's id is empty.
        List<AnchorSummary> list = new ArrayList<AnchorSummary>();
        AnchorSummary summary = new AnchorSummary();
        list.add(summary);
        // Replaces any existing adapter, so a later showData call reuses this one through
        // setDataList.
        adapter = new StarUserListAdapter(list, showOnline);
        recyclerView.setAdapter(adapter);
        Log.e("UserFocus", "" + list.size());
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending tasks when the fragment is destroyed.
        presenter.unsubscribeTasks();
    }

    /**
     * Adapter over AnchorSummary rows that passes the showOnline flag into every holder it
     * creates.
     */
    public class StarUserListAdapter extends SimpleRecyclerAdapter<AnchorSummary, StarUserListHolder> {

        private boolean showOnline;

        public StarUserListAdapter(List<AnchorSummary> anchorSummaries, boolean showOnline) {
            super(anchorSummaries);
            this.showOnline = showOnline;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_search_result;
        }

        @NonNull
        @Override
        protected StarUserListHolder createHolder(View itemView) {
            return new StarUserListHolder(itemView, showOnline);
        }
    }

    public class StarUserListHolder extends SimpleRecyclerHolder<AnchorSummary> {

        private SimpleDraweeView draweeAvatar;
        private TextView tvNickname;
        private TextView tv_height_weight;
        private ImageView imgStar;
        private ImageView imgLevel;
        private ImageButton imgbtnFollow;
        private Boolean showOnline;

        public StarUserListHolder(View itemView, boolean showOnline) {
            super(itemView);
            this.showOnline = showOnline;
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            imgLevel = (ImageView) itemView.findViewById(R.id.item_search_anchor_img_level);
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);
        }

        @Override
        public void displayData(final AnchorSummary data) {

            // Rows without an id, such as the empty-result placeholder, show no avatar or follow
            // button; their other fields are left as they were.
            if(TextUtils.isEmpty(data.getId())){
                draweeAvatar.setVisibility(View.INVISIBLE);
                imgbtnFollow.setVisibility(View.INVISIBLE);
            }else {
                draweeAvatar.setVisibility(View.VISIBLE);
                imgbtnFollow.setVisibility(View.VISIBLE);
                tvNickname.setText(data.getNickname());
                // Builds "age/heightcm/weightkg/role" with "~" for each missing part; age 25,
                // height "180", no weight and role "1" give "25/180cm/~kg/1".
                StringBuilder age_height_weight_role = new StringBuilder("" + data.getAge() + "/");

                if (!TextUtils.isEmpty(data.getHeight())) {
                    age_height_weight_role.append(data.getHeight());
                } else {
                    age_height_weight_role.append("~");
                }
                age_height_weight_role.append("cm/");
                if (!TextUtils.isEmpty(data.getWeights())) {
                    age_height_weight_role.append(data.getWeights());
                } else {
                    age_height_weight_role.append("~");
                }
                age_height_weight_role.append("kg/");

                if (!TextUtils.isEmpty(data.getRole())) {
                    age_height_weight_role.append(data.getRole());
                } else {
                    age_height_weight_role.append("~");
                }

                tv_height_weight.setText(age_height_weight_role.toString());
                // An empty avatar path clears the image, so a recycled row does not keep the
                // previous user's picture.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()), (int) getResources().getDimension(R.dimen.avatar_size_default), (int) getResources().getDimension(R.dimen.avatar_size_default), draweeAvatar);
                } else {
                    draweeAvatar.setImageURI((Uri) null);
                }

                imgLevel.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), data.getEmceeLevel()));
                // The level badge is forced to 25dp by 14dp whatever the drawable's own size; the
                // cast requires a LinearLayout parent.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLevel.getLayoutParams();
                layoutParams.width = PixelUtil.dp2px(itemView.getContext(), 25);
                layoutParams.height = PixelUtil.dp2px(itemView.getContext(), 14);
                imgLevel.setLayoutParams(layoutParams);
                // isAttention equal to 1 means followed; the result is copied into the following
                // flag so the click handler can toggle from it.
                if (data.getIsAttention() == 1) {
                    if (data.getIsAttention() == 1) {
                        data.setFollowing(true);
                        imgbtnFollow.setImageResource(R.drawable.ic_followed);
                    }
                } else {
                    data.setFollowing(false);
                    imgbtnFollow.setImageResource(R.drawable.ic_follow);
                }
                // Clicks within 50ms of the previous one are dropped; each accepted click flips
                // the flag and icon at once, then sends the star or unstar request.
                RxView.clicks(imgbtnFollow)
                        .throttleFirst(50, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (data.isFollowing()) {
                                    data.setFollowing(false);
                                    imgbtnFollow.setImageResource(R.drawable.ic_follow);
                                    presenter.unStarUser(data.getId());
                                } else {
                                    data.setFollowing(true);
                                    imgbtnFollow.setImageResource(R.drawable.ic_followed);
                                    presenter.starUser(data.getId());
                                }
                            }
                        });

                // Tapping the avatar opens the user's profile only when the id is non-empty;
                // otherwise a toast reports the data as invalid.
                RxView.clicks(draweeAvatar).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        boolean isValid = !TextUtils.isEmpty(data.getId());
                        if (!isValid)
                            toastShort("用户数据不合法");
                        return isValid;
                    }
                }).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ActivityJumper.JumpToOtherUser(getActivity(), data.getId());
                    }
                });
            }

        }

    }

}
