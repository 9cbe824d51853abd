/*
 * Loads and deletes a user's movie history lists through MeFragmentManager. Each method builds an
 * Rx chain that runs the request on the IO scheduler and delivers the result on the Android main
 * thread. Results go to a BaseObserver tied to the UI interface, and the resulting Subscription is
 * passed to addSubscription. Loaded lists reach the screen through
 * MovieHistoryInterface.showWatchInfo, while the delete calls report nothing back on success.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.util.SparseArray;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovieHistoryPresenter extends BasePresenter {
    private MeFragmentManager mManager;
    private MovieHistoryInterface movie;

    protected MovieHistoryPresenter(MovieHistoryInterface uiInterface) {
        super(uiInterface);
        // Typed reference used to call showWatchInfo on the same object passed to the base
        // presenter.
        movie=uiInterface;
        mManager=new MeFragmentManager();
    }

    /**
     * Shows the list returned by the response's getWatch().
     */
    public void loadWatchList(String id)
    {
        Subscription subscription =mManager .loadWatchList(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WatchTakeBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WatchTakeBean> object) {
                        new SparseArray<>();
                        object.getData().getWatch();

                        movie.showWatchInfo(object.getData().getWatch());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Sends the same manager loadWatchList request and shows the getTake() part of that response.
     */
    public void loadTakeList(String id)
    {
        Subscription subscription =mManager .loadWatchList(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WatchTakeBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WatchTakeBean> object) {
                        new SparseArray<>();
                        object.getData().getWatch();

                        movie.showWatchInfo(object.getData().getTake());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Passes the JSON string to the manager's delete call. The success handler is empty, so the
     * shown list is not refreshed here.
     */
    public void removieWatchList(String json)
    {
        Subscription subscription =mManager .removieWatchList(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> object) {

                    }
                });
        addSubscription(subscription);
    }
    /**
     * Same as removieWatchList but through the manager's removieTakeList call; the view is
     * likewise not updated on success.
     */
    public void removieTakeList(String json)
    {
        Subscription subscription =mManager .removieTakeList(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> object) {

                    }
                });
        addSubscription(subscription);
    }
}
