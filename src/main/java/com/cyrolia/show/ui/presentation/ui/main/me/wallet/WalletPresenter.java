/*
 * Loads wallet data, namely a coupon list, a coupon purchase result and cash history, and hands it
 * to the IWallet view. Each method builds a request, runs it on an io thread and delivers it on
 * the Android main thread through a BaseObserver built from the view. Each also registers its
 * Subscription with addSubscription. Results reach the view only from onSuccess.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter extends BasePresenter{
    /**
     * Holds the same object passed to the base class, kept with its IWallet type so showCouponInfo
     * and showCashHistory can be called without a cast.
     */
    private IWallet                 mIWallet;
    private MeFragmentManager      mManager;

    protected WalletPresenter(IWallet uiInterface) {
        super(uiInterface);
        this.mIWallet = uiInterface;
        this.mManager = new MeFragmentManager();
    }


    public void getListCoupon(String uid, String page, String token, String type) {
        Subscription subscription = mManager.getListCoupon(uid, page, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CouponBean>> response) {
                        mIWallet.showCouponInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getCoupon(String uid,String vid,String token,String page){
        Subscription subscription = new AnchorManager().getCoupon(uid,vid,token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponBuyBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponBuyBean> response) {
                        // getListCoupon passes the response data straight through, while here the
                        // coupon list is read from the purchase bean's getList; both end in
                        // showCouponInfo.
                        List<CouponBean> mList = response.getData().getList();
                        mIWallet.showCouponInfo(mList);

                    }
                });
        addSubscription(subscription);

    }

    public void cashHistory(String uid, final String page){
        Subscription subscription = SourceFactory.create().cashHistory(uid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CashBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CashBean>> response) {

                        // Passes the response data list as it is, with no null or empty check.
                        mIWallet.showCashHistory(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
