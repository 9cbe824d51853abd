/*
 * Runs the identity-verification network calls and hands each result to IdentificationInterface.
 * Each public method builds a request Observable from IdentificationManager or
 * SourceFactory.create(). It subscribes with a BaseObserver whose onSuccess forwards the response
 * data to the matching UI callback, then registers the subscription through addSubscription. Most
 * calls do their work on the io scheduler and deliver on the Android main thread; sendCaptcha
 * composes applyAsySchedulers instead.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.authentication;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.IdentificationManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.util.MD5;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentificationPresenter extends BasePresenter<IdentificationInterface>{

    /**
     * Created once in the constructor and reused for the push-stream, captcha and
     * authentication-state requests; the upload and approval calls go through SourceFactory
     * instead.
     */
    private IdentificationManager mManager;

    /**
     * Protected, so only code in this package or a subclass can construct it.
     */
    protected IdentificationPresenter(IdentificationInterface uiInterface) {
        super(uiInterface);
        mManager = new IdentificationManager();
    }

    /**
     * Reads the current room number from the stored login info. On success it passes only the
     * tx_stream_id of the returned PushStreamInfo to onPushStreamReady.
     */
    public void generatePushStreaming(){
        String roomId = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        Subscription subscription = mManager.generatePushStreaming(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        getUiInterface().onPushStreamReady(response.getData().getTx_stream_id());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The third request argument is the MD5 signature of the phone number built below. On success
     * showData gets no payload, so the UI only learns that the send succeeded.
     */
    public void sendCaptcha(String phoneNum,String region){
        Subscription subscription = mManager.SMsendCaptcha(phoneNum,region,MD5(phoneNum)).compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showData();
                    }

                });
        addSubscription(subscription);
    }



    /**
     * Appends a fixed suffix to the number and returns the MD5 helper's digest of the combined
     * string, so a given number always yields the same signature.
     */
    public String MD5(String mobile) {
        String SECRET = "YOUR_SMS_SIGN_SECRET";
        String md5String = MD5.md5(mobile + SECRET);
        return md5String;
    }

    public void getAuthentication(String mobile) {
        Subscription subscription = mManager.getAuthentication(mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The position is final so the anonymous observer can capture it. It is echoed back with the
     * returned string so the UI can tell which image slot the upload belongs to.
     */
    public void uploadApproveImage(String image,final int positon) {
        Subscription subscription = SourceFactory.create().uploadApproveImage(image).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().uploadApproveImage(response.getData(),positon);
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Reports the outcome as a code plus the server message: "0" from onSuccess and "1" from
     * onDataFailure. This observer overrides onDataFailure so that a rejected check also reaches
     * newApproveCheck.
     */
    public void newApproveCheck(String uid, String name, String phone, String captcha, String card,
                                String auth_id_card, String auth_id_card_before, String auth_id_card_after){
        Subscription subscription = SourceFactory.create().newApproveCheck(uid,  name,phone,captcha,card,
                 auth_id_card,auth_id_card_before,auth_id_card_after).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().newApproveCheck("0",response.getMsg());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        getUiInterface().newApproveCheck("1",response.getMsg());
                    }
                });
        addSubscription(subscription);
    }
}
