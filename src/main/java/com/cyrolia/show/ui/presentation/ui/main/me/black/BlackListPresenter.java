/*
 * Loads and edits the current user's blacklist through ProfileManager and reports back through
 * BlackListInterface. Both calls run on the io scheduler and deliver on the main thread, and their
 * subscriptions are registered through addSubscription. Only onSuccess is overridden, so failures
 * are left to BaseObserver's own handling.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.black;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListPresenter extends BasePresenter<BlackListInterface>{
    private ProfileManager pm;
    public BlackListPresenter(BlackListInterface uiInterface) {
        super(uiInterface);
        pm = new ProfileManager();
    }

    /**
     * Passes the whole BlackBean from the response to showBlackList; the UI must unpack the list
     * itself.
     */
    public void queryBlacklist(@NonNull String uid){
        Subscription subscription = pm.queryBlacklist(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BlackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BlackBean> response) {
                        getUiInterface().showBlackList(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * On success, removeBlacklist is called with no data. The UI has to remember which row it
     * removed, for example by calling the adapter's removeData with the position it got from the
     * click.
     */
    public void removeBlacklist(String uid, String blackuid) {
        Subscription subscription = pm.removeBlacklist(uid,blackuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().removeBlacklist();
                    }
                });
        addSubscription(subscription);
    }
}
