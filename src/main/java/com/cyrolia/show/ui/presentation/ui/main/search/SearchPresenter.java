package com.cyrolia.show.ui.presentation.ui.main.search;

import android.text.TextUtils;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索页的P层: hot searches, the further pages of the user, film and post results, and the follow,
 * like and delete actions taken from the result rows.
 */
public class SearchPresenter extends BasePresenter<SearchUiInterface> {

    private AnchorManager anchorManager;
    /**
     * Last page shown of each kind of result, and the search text it belongs to. The first page of
     * a search is shown by the search screen, so a new text starts its paging at 1.
     */
    private int userPage = 1;
    private String userCondition;
    private int moviePage = 1;
    private String movieCondition;
    private int circlePage = 1;
    private String circleCondition;

    public SearchPresenter(SearchUiInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * 热门搜索
     */
    public void queryInintal() {
        Subscription subscription = anchorManager.queryInintal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Search>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Search>> response) {
                        if (response.getData() != null) {
                            getUiInterface().showInital(response.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * A search shows its own first page, so each kind of result pages on from page 1 again, even
     * when the text is the same as the last search's.
     */
    public void restartPaging() {
        userPage = 1;
        moviePage = 1;
        circlePage = 1;
    }

    /**
     * 用户搜索的下一页
     */
    public void queryNextPage(String condition) {
        if (!TextUtils.equals(condition, userCondition)) {
            userCondition = condition;
            userPage = 1;
        }
        // The page advances only on success, so a failed request asks for the same page again.
        Subscription subscription = anchorManager.queryAnchors(condition, userPage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                        userPage++;
                        if (response.getData() != null) {
                            getUiInterface().appendData(response.getData().getList());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 影视搜索的下一页
     */
    public void queryNextResults(String condition) {
        if (!TextUtils.equals(condition, movieCondition)) {
            movieCondition = condition;
            moviePage = 1;
        }
        Subscription subscription = anchorManager.queryResults(condition, moviePage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SearchBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchBean> response) {
                        moviePage++;
                        if (response.getData() != null) {
                            getUiInterface().appendResults(response.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 帖子搜索的下一页
     */
    public void queryNextCircleResults(String condition) {
        if (!TextUtils.equals(condition, circleCondition)) {
            circleCondition = condition;
            circlePage = 1;
        }
        Subscription subscription = anchorManager.queryCircleResults(condition, circlePage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SearchCircleBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchCircleBean> response) {
                        circlePage++;
                        if (response.getData() != null) {
                            getUiInterface().appendCircleResults(response.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The row has already switched its follow button; listeners on the default EventBus are told
     * which user changed, type "1" for a follow.
     */
    public void followAnchor(final String uid) {
        Subscription subscription = anchorManager.followAnchor(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        postFollowResult("1", uid);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Type "2" marks an unfollow.
     */
    public void unfollowAnchor(final String uid) {
        Subscription subscription = anchorManager.unfollowAnchor(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        postFollowResult("2", uid);
                    }
                });
        addSubscription(subscription);
    }

    private void postFollowResult(String type, String uid) {
        FollowResult result = new FollowResult();
        result.setType(type);
        result.setUserId(uid);
        EventBus.getDefault().post(result);
    }

    /**
     * 点赞: the server answers the new like count, which the view shows on the tapped row.
     */
    public void onlikeButton(String tid, String uid) {
        Subscription subscription = anchorManager.onlikeButton(tid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showDianzan(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 删除帖子: the view has already removed the row, so the answer is not shown.
     */
    public void del_post(String tid) {
        Subscription subscription = anchorManager.del_post(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                });
        addSubscription(subscription);
    }
}
