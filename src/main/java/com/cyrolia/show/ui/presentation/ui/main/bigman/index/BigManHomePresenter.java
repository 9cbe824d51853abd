/*
 * Loads data for the service home screen and hands each result to BigManInterface. Every request
 * runs on the io scheduler, delivers on the Android main thread and registers its Subscription
 * through addSubscription. Results arrive through BaseObserver, which also gets the UI interface.
 * The hot list is paged with the page field: getHotAmanAnchor loads page 1 and resets the field,
 * and appendHotAmanAnchor asks for the next page and advances only on success. The two voice-call
 * methods start a call and confirm it for a given UserInfo.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigManHomePresenter extends BasePresenter<BigManInterface> {
    /**
     * Last hot-list page that loaded successfully; it starts at 1.
     */
    private int page=1;

    /**
     * Source of the type, hot-list and recommend requests. The other requests go through
     * SourceFactory.create().
     */
    AnchorManager anchorManager = new AnchorManager();



    public BigManHomePresenter(BigManInterface uiInterface) {
        super(uiInterface);
    }

    //获取大V类型
    public void getServerType() {
        Subscription homeServerType = anchorManager.getHomeServerType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerTypeBean>> response) {
                        getUiInterface().getServerType(response.getData());
                    }
                });
        addSubscription(homeServerType);
    }
    public void getbanner(){
        // Requests banners with the fixed argument "2".
        Subscription liveBanner = SourceFactory.create()
                .getLiveBanner("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> response) {
                        getUiInterface().showBanner(response.getData());
                    }
                });
        addSubscription(liveBanner);
    }
    public void getBigmanRanking(){
        Subscription subscription = SourceFactory.create()
                .getBigmanRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RankingListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingListBean> response) {
                        getUiInterface().showThreeRanking(response.getData());
                    }

                });
        addSubscription(subscription);
    }
    public void getHotAmanAnchor(String uid) {
        Subscription subscription = anchorManager.getHotAmanAnchor(uid, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                     getUiInterface().hotAnchor(response.getData());
                        // Page is reset only on success, so a failed refresh leaves paging where
                        // it was.
                        page=1;
                    }
                });
        addSubscription(subscription);


    }

    public void appendHotAmanAnchor(String uid) {
        // Asks for page+1. After a refresh page is 1, so this requests "2"; success makes page 2,
        // and the next append asks for "3". A failed append leaves page unchanged, so the same
        // page is requested again.
        Subscription subscription = anchorManager.getHotAmanAnchor(uid, ""+(page+1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        getUiInterface().appendHotAnchor(response.getData());
                        page+=1;
                    }
                });
        addSubscription(subscription);

    }


    /**
     * The page parameter shadows the field, so recommendations are paged by the caller and never
     * change the hot-list counter.
     */
    public void getAmanRecommend(String uid, String page) {
        Subscription subscription = anchorManager.getAmanRecommend(uid,""+page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        getUiInterface().getRecommend(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getAuthentication(String userid) {
        Subscription subscription = SourceFactory.create()
                .getAuthentication(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void serverAgreement(String type) {
        Subscription agreement = SourceFactory.create().serverAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> response) {
                        getUiInterface().serverAgreement(response.getData());
                    }
                });
        addSubscription(agreement);
    }

    public void invitationVoiceCall(String f_id, String f_uid, final UserInfo userInfo) {
        Subscription subscribe = SourceFactory.create().invitationVoiceCall(f_id, f_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        // Success and data failure both pass the response data and userInfo to the
                        // same UI method, so the view handles either outcome from what the
                        // response carries.
                        getUiInterface().invitationVoiceCall(response.getData(), userInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                        super.onDataFailure(response);
                        getUiInterface().invitationVoiceCall(response.getData(),userInfo);
                    }
                });
        addSubscription(subscribe);
    }

    public void sureUserVoiceCall(String f_uid, final UserInfo userInfo) {
        // userInfo must be non-null, because its f_id is sent along with f_uid.
        Subscription subscribe1 = SourceFactory.create().sureUserVoiceCall(f_uid, userInfo.getF_id()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        getUiInterface().sureUserVoiceCall( userInfo);
                    }

                    // Data failure keeps only the base handling, so the UI's sureUserVoiceCall
                    // runs on success alone.
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                       super.onDataFailure(response);
                    }
                });
        addSubscription(subscribe1);
    }

}
