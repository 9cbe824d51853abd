/*
 * Wraps three AnchorManager requests (invite, mic up, mic down), each run on the IO scheduler with
 * results delivered on the main thread to the MixRoomInterface. Success is reported as
 * onSuccess(0) for an invite and onSuccess(1) for both mic up and mic down, with an empty coin
 * balance. Selected server error codes become onDataFailure(2); other failures go to
 * showDataException or to BaseObserver's default handling. Each subscription is registered with
 * addSubscription so it can be released with the rest.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MixRoomPresenter extends BasePresenter<MixRoomInterface> {

    private AnchorManager anchorManager;

    public MixRoomPresenter(MixRoomInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }
    /**
     * 申请上麦(主播邀请对方)
     *
     * @param to_uid
     */
    public void mixAsk(String to_uid) {
        final Subscription subscription = anchorManager.mixAsk(to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<UserInfo> baseResponse) {
                        // Type 0 tells the screen an invitation went out.
                        getUiInterface().onSuccess(0,"");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<UserInfo> baseResponse) {
                        // Only code 7 becomes onDataFailure(2); every other failure just shows the
                        // server message.
                        if (baseResponse.getCode() == 7) {
                            getUiInterface().onDataFailure(2);
                        } else {
                            getUiInterface().showDataException(baseResponse.getMsg());
                        }
                    }
                });
        // Registered so the request can be released when the screen is destroyed.
        addSubscription(subscription);
    }

    /**
     * 申请上麦（观众请求主播）
     *
     * @param to_uid
     */
    public void mikeUp(String to_uid) {
        final Subscription subscription = anchorManager.mikeUp(to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<MixPlayerOtherInfo> baseResponse) {
                        getUiInterface().onSuccess(1,"");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MixPlayerOtherInfo> baseResponse) {
                        // Codes 3, 4, 7 and 10 trigger onDataFailure(2), and unlike mixAsk the
                        // server message is shown in every case, including those four.
                        if (baseResponse.getCode() == 3 || baseResponse.getCode() == 4 || baseResponse.getCode() == 7 || baseResponse.getCode() == 10) {
                            getUiInterface().onDataFailure(2);
                        }
                        getUiInterface().showDataException(baseResponse.getMsg());
                    }
                });
        this.addSubscription(subscription);
    }

    /**
     * 申请下麦
     */
    public void mikeDown(String to_uid) {
        // Only success is overridden, so failures are left to BaseObserver's default handling.
        final Subscription subscription = anchorManager.mikeDown(to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        // Reports the same type 1 as mikeUp, so the screen treats going off mic
                        // and going on mic alike.
                        getUiInterface().onSuccess(1,"");
                    }
                });
        addSubscription(subscription);
    }
}
