/*
 * Presenter for the backpack screen. It calls MeFragmentManager to load the mounts list, to set or
 * cancel an entry mount, and to fetch or buy horns. Each request runs on the io scheduler,
 * delivers its result on the main thread, and is registered with addSubscription. All horn results
 * reach the view through showMyLabaData with a code that tells them apart: 1 for a fetch, 2 for a
 * successful purchase, and 3 for a failed purchase whose data has status "1".
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPackerPresenter extends BasePresenter<MyPackerInterface> {

    private MeFragmentManager meFragmentManager = new MeFragmentManager();

    protected MyPackerPresenter(MyPackerInterface uiInterface) {
        super(uiInterface);
    }

    public void getPrivilegeVipUserMountsList(String uid,String type) {
        Subscription subscription = meFragmentManager.getPrivilegeVipUserMountsList(uid,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MyPackerBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MyPackerBean> response) {
                // A null response or empty data is reported as an unknown error instead of being
                // passed to the view.
                if(response==null||response.getData()==null){
                    getUiInterface().showUnknownException();
                }else{
                    getUiInterface().showMyPackerData(response.getData());
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * is_cancel and position are not read from the response. On success they are handed back to
     * the view unchanged, naming the row and the action that succeeded.
     */
    public void setUserMountsShow(final String uid,String mountsId,final String is_cancel,final int position) {
        Subscription subscription = meFragmentManager.setUserMountsShow(uid,mountsId,is_cancel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse response) {
                getUiInterface().showSetUserMountsData(is_cancel,position);
            }
        });
        addSubscription(subscription);
    }

    public void getBiglabaHorn() {
        Subscription subscription = meFragmentManager.getBiglabaHorn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MyPackerLabaInfo> s) {
             // A fetch that returns no data makes no view call at all.
             if(s!=null&&s.getData()!=null){
                 getUiInterface().showMyLabaData(1,s.getData());
             }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 支付喇叭
     * @param coin
     */
    public void buyBigHorn(String coin) {
        // coin is passed to the manager unchanged.
        Subscription subscription = meFragmentManager.buyBigHorn(coin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MyPackerLabaInfo> s) {
                if(s!=null&&s.getData()!=null){
                    getUiInterface().showMyLabaData(2,s.getData());
                }
            }

            // Purchase failure: data with status "1" goes to the view under code 3, and any other
            // failure shows the server's message.
            @Override
            protected void onDataFailure(BaseResponse<MyPackerLabaInfo> response) {
                if(response.getData()!=null&&response.getData().getStatus().equals("1")){
                    getUiInterface().showMyLabaData(3,response.getData());
                }else{
                    getUiInterface().showDataException(response.getMsg());
                }
            }
        });
        addSubscription(subscription);
    }
}
