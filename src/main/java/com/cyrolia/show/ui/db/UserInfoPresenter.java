/*
 * Requests a user's profile from the data source built by SourceFactory and passes it to the
 * attached UserInfoListener. The request runs on an RxJava io thread and its result is delivered
 * on the Android main thread, so the listener can touch views directly.
 */
package com.cyrolia.show.ui.db;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads another user's profile for UserInfoManger.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoListener> {

    public UserInfoPresenter(UserInfoListener uiInterface) {
        super(uiInterface);
    }

    public void loadUserInfo(String userId) {
        Subscription subscription = SourceFactory.create()
                .getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // Only the data part of the response reaches OnSuccess, passed on as is
                        // with no check of its own.
                        getUiInterface().OnSuccess(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
