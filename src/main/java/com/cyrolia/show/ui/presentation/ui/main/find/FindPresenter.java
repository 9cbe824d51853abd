/*
 * Loads and pages user lists and sends like, screening, star and sound-update requests for a
 * FindInterface view. Each method builds an rx request from AnchorManager or MeFragmentManager,
 * subscribes on the io scheduler, observes on the main thread and registers the subscription with
 * addSubscription. One page counter is shared by the nearby and matching lists. First-page loads
 * reset it to 1, while append loads request the next page and advance the counter only on success.
 * Error handling is left to BaseObserver throughout.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPresenter extends BasePresenter<FindInterface> {
    /**
     * This is the last page loaded successfully, starting at 1. Example: after a first-page load
     * page is 1, an append asks for "2" and on success page becomes 2, so the next append asks for
     * "3". A failed append leaves page unchanged, so the next append asks for the same page again.
     */
    private int page = 1;
    AnchorManager anchorManager = new AnchorManager();

    public FindPresenter(FindInterface uiInterface) {
        super(uiInterface);
    }

    public void getNearbyUser(String is_filter) {
        // Always asks for page "1", and is_filter is passed through unchanged.
        Subscription subscription = anchorManager.getNearbyUser(is_filter, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                        getUiInterface().getMatchingUser(response.getData());
                        // The counter is reset only in the success callback, so a failed reload
                        // keeps the old value.
                        page = 1;
                    }

                });
        addSubscription(subscription);
    }

    public void appendNearbyUser(String is_filter) {
        // The next page number is fixed when the request is built, from the counter as it stands
        // at that moment.
        Subscription subscription = anchorManager.getNearbyUser(is_filter, "" + (page + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                        getUiInterface().appendMatchingUser(response.getData());
                        page++;
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Paging here works as for the nearby list and uses the same counter, so a matching first-page
     * load also resets paging for nearby appends.
     */
    public void getMatchingUser() {
        Subscription subscription = anchorManager.getMatchingUser("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                        getUiInterface().getMatchingUser(response.getData());
                        page = 1;
                    }

                });
        addSubscription(subscription);
    }

    public void appendMatchingUser() {
        Subscription subscription = anchorManager.getMatchingUser("" + (page + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                        getUiInterface().appendMatchingUser(response.getData());
                        page++;
                    }

                });
        addSubscription(subscription);
    }

    /**
     * The result goes to addLikeUser, the same view callback that screenVipUser uses.
     */
    public void addLikeUser(String fromId, String toId) {
        Subscription subscription = anchorManager.addLikeUser(fromId, toId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                        getUiInterface().addLikeUser(response.getData());
                    }

                });
        addSubscription(subscription);
    }

    public void userSendBack(String userId, String source) {
        // The returned MatchingMySoundInfo is ignored; the view only learns that the request
        // succeeded.
        Subscription subscription = anchorManager.getSoundMatchingInfo(userId, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                        getUiInterface().userSendBack();
                    }

                });
        addSubscription(subscription);
    }

    public void getFindLiveUser() {
        Subscription subscription = anchorManager.getFindLiveUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                        getUiInterface().getFindLiveUser(response.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * screenVipUser and screenVipUser2 send the same request and differ only in the callback: this
     * one passes the response data to addLikeUser, while the other just calls userSendBack.
     */
    public void screenVipUser(String filter, String lable) {
        Subscription subscription = anchorManager.screenVipUser(filter, lable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                        getUiInterface().addLikeUser(response.getData());
                    }

                });
        addSubscription(subscription);
    }

    public void screenVipUser2(String filter, String lable) {
        Subscription subscription = anchorManager.screenVipUser(filter, lable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                        getUiInterface().userSendBack();
                    }

                });
        addSubscription(subscription);
    }

    public void starUser(String id) {
        // Integer.parseInt runs before any request is built, so a non-numeric or null id throws
        // NumberFormatException on the calling thread and nothing is subscribed.
        Subscription subscription = new MeFragmentManager().starUsr(Integer.parseInt(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    // Success is not reported to the view.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }

                });
        addSubscription(subscription);
    }

    public void  isSoundUpdate() {
        Subscription subscription = anchorManager.isSoundUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                        // Reads the stored login info, sets its is_update value from the server's
                        // response, and saves the object back through LocalDataManager.
                        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                        loginInfo.setIs_update(response.getData().getIs_update());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }

                });
        addSubscription(subscription);
    }
}
