/*
 * Presenter for the VIP center that loads the user's VIP status through a manager, subscribing on
 * the io scheduler and delivering on the Android main thread, and keeps the subscription with the
 * base presenter.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipCenterPresenter extends BasePresenter<VipCenterInterface> {

    /**
     * Created in the constructor and used for the only request this presenter makes.
     */
    private final MeFragmentManager meFragmentManager;

    protected VipCenterPresenter(VipCenterInterface uiInterface) {
        super(uiInterface);
        meFragmentManager = new MeFragmentManager();
    }

    public void getPrivilegeSelUserVipStatus() {
        Subscription subscribe = meFragmentManager.getPrivilegeSelUserVipStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipBean> response) {
                        // A null response or missing data shows the unknown-exception view instead
                        // of passing null on; other errors follow the base observer.
                        if (response == null || response.getData() == null) {
                            getUiInterface().showUnknownException();
                            return;
                        }
                        getUiInterface().showPrivilegeSelUserVipStatus(response.getData());
                    }
                });
        addSubscription(subscribe);
    }
}
