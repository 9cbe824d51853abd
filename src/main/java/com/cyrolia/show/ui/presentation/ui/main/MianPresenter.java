/*
 * Issues the main screen's network requests and routes their results. Each public method builds
 * one request from the LoginManager field or from SourceFactory.create(), subscribes on the io
 * scheduler, observes on the Android main thread and hands the Subscription to addSubscription, so
 * every onSuccess runs on the UI thread. Results go to a MainUiInterface callback, into the shared
 * attention list held by BeautyLiveApplication, or nowhere, for calls made only to reach the
 * server. The methods share no state besides loginManager and can be called in any order.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.AttentionInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for {@link MainActivity}
 */

public class MianPresenter extends BasePresenter<MainUiInterface> {

    /**
     * Used for the token, version, location, history, device-token and splash requests. The
     * remaining requests get a fresh SourceFactory.create() on each call.
     */
    private LoginManager loginManager = new LoginManager();

    public MianPresenter(MainUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Fetch the Rong token for the user and pass it to
     * {@link MainUiInterface#Rongconnit(RongTokenBean)}.
     * @param userID
     */
    public void getToken(String userID) {

        // Only onSuccess is overridden, so a failed token request never reaches Rongconnit and is
        // left to BaseObserver's default handling.
        Subscription subscription = loginManager.getToken(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RongTokenBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RongTokenBean> tokenBeanBaseResponse) {
                        getUiInterface().Rongconnit(tokenBeanBaseResponse.getData());

                    }

                });
        addSubscription(subscription);
    }
    /**
     * Check the app version and pass the result to
     * {@link MainUiInterface#isVersion(VersionInfo)}.
     */
    public void isVersion(String type,String verion,String appName) {

        // type, verion and appName go to the server unchanged; the presenter makes no decision
        // about the returned VersionInfo and passes it straight to the UI.
        Subscription subscription = loginManager.isVersion(type,verion,appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VersionInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VersionInfo> versionInfoBaseResponse) {
                        getUiInterface().isVersion(versionInfoBaseResponse.getData());

                    }

                });
        addSubscription(subscription);
    }

    /**
     * Load the live room info of a user and pass it to
     * {@link MainUiInterface#getLiveUserInfo(LiveRoomInfo)}.
     * @param toUserId
     */
    public void getLiveUserInfo(String toUserId) {

        // Uses a new data source from SourceFactory.create() on each call rather than
        // loginManager.
        Subscription subscription = SourceFactory.create().getLiveUserInfo(toUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> liveRoomInfoBaseResponse) {
                        getUiInterface().getLiveUserInfo(liveRoomInfoBaseResponse.getData());
                    }

                });
        addSubscription(subscription);
    }


    /**
     * Load the gift list and pass it to
     * {@link MainUiInterface#giftList(List)}.
     */
    public void getGiftList() {

        Subscription subscription = SourceFactory.create().getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GiftDownloadEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GiftDownloadEntity>> listBaseResponse) {
                        // The list is handed to the UI as received, without filtering here.
                        getUiInterface().giftList(listBaseResponse.getData());
                    }


                });
        addSubscription(subscription);
    }

    /**
     * Fetch the users followed into {@link BeautyLiveApplication#getAttentionList()}, whose
     * private pushes the chat shows.
     */
    public void getAttentionList() {
        Subscription subscription = SourceFactory.create().getAttentionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttentionInfo>> response) {
                        // Cleared first so the shared collection holds only the latest server
                        // result instead of keeping entries from earlier calls. Because of
                        // observeOn, this mutation runs on the main thread.
                        BeautyLiveApplication.getAttentionList().clear();
                        // Only each entry's uid is stored, not the whole AttentionInfo.
                        for (AttentionInfo info : response.getData()) {
                            BeautyLiveApplication.getAttentionList().add(info.getUid());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Submit the current location.
     * @param lng
     * @param lat
     * @param city
     */
    public void submitLocation(String lng, String lat,String city) {

        Subscription subscription = loginManager.submitLocation(lng, lat,city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    // Empty on purpose in effect: the location is only sent, and nothing is
                    // reported back to the UI.
                    @Override
                    public void onSuccess(BaseResponse<String> loginInfoBaseResponse) {

                    }

                });
        addSubscription(subscription);
    }

    /**
     * Record a watch history entry.
     */
    public void addWatchHistory(String vid, String sid,String watchtime) {

        Subscription subscription = loginManager.addWatchHistory(vid, sid,watchtime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // The reply is not used; the history entry only needs to reach the server.
                    @Override
                    public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

                    }

                });
        addSubscription(subscription);
    }

    /**
     * 拒绝连接语音通话
     * @param sendUserUid
     */
    public void refuseVoiceCall(String sendUserUid){
        Subscription subscription = SourceFactory.create().refuseVoiceCall(sendUserUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // The server is only informed of the refusal; the reply is ignored.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }

                });
        addSubscription(subscription);
    }

    /**
     * Upload the push device token of the user.
     * @param fCMDeviceToken
     * @param Uid
     */
    public void putDeviceToken(String fCMDeviceToken, String Uid) {

        Subscription subscription = loginManager.putDeviceToken(fCMDeviceToken, Uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // Nothing is done with the reply once the token has been uploaded.
                    @Override
                    public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

                    }

                });
        addSubscription(subscription);
    }

    public void getSplash() {
        // Same request as the splash presenter's getSplash, but the result is tagged type 1. No
        // failure handler is overridden, so no navigation follows a failure here.
        Subscription subscription = loginManager.getSplash()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Splashbean> responseJson) {
                        getUiInterface().getSplash(1,responseJson.getData());
                    }

                });
        addSubscription(subscription);
    }

    public void getPopupStatus(String version) {
        // The platform argument is fixed to "android". The result is a Splashbean like getSplash's
        // and goes to the same callback tagged 2, so the UI can tell the two apart.
        Subscription subscription = SourceFactory.create().getPopupStatus(version, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Splashbean> responseJson) {
                        getUiInterface().getSplash(2,responseJson.getData());
                    }

                });
        addSubscription(subscription);
    }

    public void consentAgreement(String version) {
        // Sends the version with platform "android". The reply is ignored, so the UI gets no
        // confirmation from here.
        Subscription subscription = SourceFactory.create().consentAgreement(version, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                });
        addSubscription(subscription);
    }

    public void knowQsn() {
        // Takes no arguments and ignores the reply; only the call to the server matters.
        Subscription subscription = SourceFactory.create().knowQsn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                });
        addSubscription(subscription);
    }
}
