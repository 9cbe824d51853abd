/*
 * Runs two network queries for the chat screens through SourceFactory. Each query is subscribed on
 * the IO scheduler, observed on the main thread, and passed to addSubscription. A response whose
 * data is null is dropped; otherwise the data goes to showData or showVisitUserStatus on the
 * ChatInterface given at construction.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.ChatBean;
import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter<ChatInterface> {
    /**
     * Protected, so it is created from within this package, as ChatListFragment does in initViews.
     */
    protected ChatPresenter(ChatInterface uiInterface) {
        super(uiInterface);
    }

    public void selFans() {
        Subscription subscription = SourceFactory.create()
                .selFans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ChatBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ChatBean> response) {
                        // The fan list is read only after checking that the data is present; with
                        // null data the screen is not called at all.
                        if (response.getData()!=null){
                            getUiInterface().showData(response.getData().getList());
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void selNewVisitUserStatus() {
        Subscription subscription = SourceFactory.create()
                .selNewVisitUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VisitUserStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitUserStatus> response) {
                        // The whole status object is passed on, and ChatListFragment reads its
                        // visit flag to decide whether to show the dot.
                        if (response.getData()!=null){
                            getUiInterface().showVisitUserStatus(response.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
