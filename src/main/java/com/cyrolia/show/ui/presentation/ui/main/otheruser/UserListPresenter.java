package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.IUserList;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Pages a user's stars (key 1, UserFocusFragment.KEY_STAR) or fans (key 2, KEY_FANS), and follows
 * or unfollows a user of the list. Work runs on io and results arrive on the main thread.
 */
public class UserListPresenter extends BasePresenter<IUserList> {

    private static final int KEY_FANS = 2;

    private AnchorManager anchorManager;
    private MeFragmentManager meManager;
    /**
     * Last page loaded successfully. It stays 0 until the first page succeeds.
     */
    private int page = 0;

    public UserListPresenter(IUserList uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
        meManager = new MeFragmentManager();
    }

    /**
     * An empty first page shows the empty result instead of the list.
     */
    public void queryFirstPage(String uid, int key) {
        Subscription subscription = query(uid, key, 1)
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        page = 1;
                        List<AnchorSummary> list = listOf(response);
                        if (list == null || list.isEmpty()) {
                            getUiInterface().showEmptyResult();
                        } else {
                            getUiInterface().showData(list);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks for the page after the last one loaded; a failed load leaves the page unchanged.
     */
    public void queryNextPage(String uid, int key) {
        Subscription subscription = query(uid, key, page + 1)
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        page++;
                        List<AnchorSummary> list = listOf(response);
                        if (list != null && !list.isEmpty()) {
                            getUiInterface().appendData(list);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The list shows the new state at once; a follow that went through is posted as a
     * FollowResult of type "1" (unStarUser: "2") so that other screens learn of it. userId must
     * be a decimal id: it is parsed before anything is sent.
     */
    public void starUser(String userId) {
        addSubscription(follow(meManager.starUsr(Integer.parseInt(userId)), userId, "1"));
    }

    public void unStarUser(String userId) {
        addSubscription(follow(meManager.unStarUsr(Integer.parseInt(userId)), userId, "2"));
    }

    private Observable<BaseResponse<PageBean<AnchorSummary>>> query(String uid, int key, int pageNum) {
        Observable<BaseResponse<PageBean<AnchorSummary>>> request = key == KEY_FANS
                ? anchorManager.getAnchorFollowees(uid, pageNum)
                : anchorManager.getAnchorFollowings(uid, pageNum);
        return request.compose(this.<BaseResponse<PageBean<AnchorSummary>>>applyAsySchedulers());
    }

    private static List<AnchorSummary> listOf(BaseResponse<PageBean<AnchorSummary>> response) {
        return response.getData() == null ? null : response.getData().getList();
    }

    private Subscription follow(Observable<BaseResponse<String>> request, final String userId, final String type) {
        return request
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        FollowResult result = new FollowResult();
                        result.setUserId(userId);
                        result.setType(type);
                        EventBus.getDefault().post(result);
                    }
                });
    }
}
