package com.cyrolia.show.ui.presentation.ui.base;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view it reports to and the requests it started, so that the view can end them all
 * with unsubscribeTasks when it goes away.
 */
public abstract class BasePresenter<T extends BaseUiInterface> {

    protected final String LOG_TAG = getClass().getSimpleName();

    private final T mUiInterface;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(T uiInterface) {
        mUiInterface = uiInterface;
    }

    public T getUiInterface() {
        return mUiInterface;
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription == null) return;
        // A presenter whose tasks were ended can start new ones.
        if (mSubscriptions.isUnsubscribed()) mSubscriptions = new CompositeSubscription();
        mSubscriptions.add(subscription);
    }

    public void unsubscribeTasks() {
        mSubscriptions.unsubscribe();
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    protected <R> Observable.Transformer<R, R> applyAsySchedulers() {
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
