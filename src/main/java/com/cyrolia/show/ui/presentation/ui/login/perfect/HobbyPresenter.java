/*
 * Loads hobby data through LoginManager and passes each result to the HobbyUiInterface. Both
 * methods subscribe on the io scheduler, deliver on the Android main thread, and forward
 * response.getData() from onSuccess. Every Subscription is handed to addSubscription from the base
 * presenter. Other outcomes are left to BaseObserver, which is built with the same UI interface.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HobbyPresenter extends BasePresenter<HobbyUiInterface>{
    private LoginManager loginManager;


    public HobbyPresenter(HobbyUiInterface hobbyUiInterface) {
        super(hobbyUiInterface);
        // Each presenter creates its own LoginManager for both requests.
        loginManager = new LoginManager();
    }

    /**
     * hobbyNum is passed on to hobbyList unchanged; the category list goes to showInfo.
     */
    public void loadInfo(String hobbyNum){
            Subscription subscription = loginManager.hobbyList(hobbyNum).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<HobbyInfo>> response) {
                            getUiInterface().showInfo(response.getData());
                        }
                    });
            // The subscription is registered with the base presenter rather than kept here.
            addSubscription(subscription);
    }

    /**
     * tid selects the category; its contents go to the UI's getHobbyContents.
     */
    public void getHobbyContents(String tid){
        Subscription subscription = loginManager.getHobbyContents(tid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfoContents>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfoContents>> response) {
                        getUiInterface().getHobbyContents(response.getData());
                    }
                });
        addSubscription(subscription);
    }

}
