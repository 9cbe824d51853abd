/*
 * Loads a user's mount list for the expired mounts screen and passes it to the view. The request
 * runs on the io scheduler and its result arrives on the main thread. The subscription is then
 * handed to the base presenter through addSubscription.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpiryMountsPresenter extends BasePresenter<ExpiryMountsInterface> {

    private MeFragmentManager meFragmentManager = new MeFragmentManager();

    protected ExpiryMountsPresenter(ExpiryMountsInterface uiInterface) {
        super(uiInterface);
    }

    public void getPrivilegeVipUserMountsList(String uid,String type) {
        // Calls the same manager method as the backpack list, passing uid and type through
        // unchanged.
        Subscription subscription = meFragmentManager.getPrivilegeVipUserMountsList(uid,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MyPackerBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MyPackerBean> response) {
                // A missing response or empty data is reported as an unknown error, so
                // showExpiryMountsData never receives null.
                if(response==null||response.getData()==null){
                    getUiInterface().showUnknownException();
                }else{
                    getUiInterface().showExpiryMountsData(response.getData());
                }
            }
        });
        addSubscription(subscription);
    }

}
