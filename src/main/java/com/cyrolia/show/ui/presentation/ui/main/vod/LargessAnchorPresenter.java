/*
 * Loads the tipping data for a video and sends a tip, relaying the results to a LargessInterface
 * view. Each call builds an AnchorManager request, runs it on the io scheduler and delivers its
 * result on the Android main thread. Each subscription is then registered through addSubscription.
 * A successful load goes to showInfo; a sent tip reports its message to getCoinbalanceSuccess, or
 * to getCoinbalancefail when BaseObserver signals a data failure.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LargessAnchorPresenter extends BasePresenter<LargessInterface> {
    /**
     * A single AnchorManager per presenter is shared by both requests.
     */
    private AnchorManager anchorManager = new AnchorManager();

    /**
     * The protected constructor limits creation to this package and to subclasses.
     */
    protected LargessAnchorPresenter(LargessInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Passes the whole BaseResponse to showInfo, so the view unwraps the LargessAnchorBean itself.
     */
    public void loadLargess(String vid) {
        Subscription subscription = anchorManager.getLargess(vid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LargessAnchorBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LargessAnchorBean> user) {
                        getUiInterface().showInfo(user);
                    }


                });
        addSubscription(subscription);
    }

    /**
     * Arguments are forwarded unchanged, in the order coinbalance, uid, vid, to
     * AnchorManager.sendCoinbalance.
     */
    public void sendCoinbalance(String coinbalance,String uid, String vid) {
        Subscription subscription = anchorManager.sendCoinbalance(coinbalance,uid, vid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                       public void onSuccess(BaseResponse<Object> user) {
                           // Calling toString() on getMsg() requires the success response to carry
                           // a non-null message.
                           getUiInterface().getCoinbalanceSuccess(user.getMsg().toString());
                       }


                    @Override
                    protected void onDataFailure(BaseResponse<Object> obj) {
                        // The message is handed over as returned, without conversion.
                        getUiInterface().getCoinbalancefail(obj.getMsg());

                    }


                });
        addSubscription(subscription);
    }

}
