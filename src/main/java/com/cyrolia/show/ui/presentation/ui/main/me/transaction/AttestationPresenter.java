/*
 * Runs the attestation requests through MeFragmentManager. It can fetch the details for an id,
 * call sendcode with a token, and submit a user's name, id card and code. Each request is
 * subscribed on the io scheduler and observed on the Android main thread, and its subscription
 * goes to addSubscription. Results reach the Attestation view held in mAttestation.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttestationPresenter extends BasePresenter {
    private  Attestation mAttestation;
    private MeFragmentManager mManager;
    /**
     * Protected, so only this package or a subclass can build one. The view passed in is kept both
     * by the base class and in the typed field that the callbacks use.
     */
    protected AttestationPresenter(Attestation uiInterface) {
        super(uiInterface);
        mAttestation= uiInterface;
        mManager=new MeFragmentManager();
    }

    public void getattestationinfo(String id){
        Subscription subscription=mManager.getattestationinfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CeritifiedreviseBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CeritifiedreviseBean> ceritifiedreviseBeanBaseResponse) {
                        // Unwraps the response and passes only its data, with no null check, so
                        // the view must accept null.
                        mAttestation.getattestationinfo(ceritifiedreviseBeanBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getcode(String token){
        // The token is passed to sendcode unchanged, and the success callback calls nothing on the
        // view.
        Subscription subscription=mManager.sendcode(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> basestrbean) {

                    }
                });
        addSubscription(subscription);
    }

    public void getattestationsubmit(String uid,String real_name,String id_card,String code){
        Subscription subscription=mManager.getattestationsubmit(uid, real_name, id_card,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> basestrbean) {
                          // Unlike the details request, this hands on the whole response, not just
                          // getData().
                          mAttestation.getSuccess(basestrbean);
                    }
                });
        addSubscription(subscription);
    }
}
