/*
 * Loads the profile screen's data, using ProfileManager for the profile itself and AnchorManager
 * for fan data. Each method sends one request on the io scheduler, observes on the main thread,
 * registers its Subscription with addSubscription and forwards the reply to
 * UserInformationInterface. Callbacks shared between methods carry an int tag. getFansList gets 1
 * for a first page and 2 for a page the caller picked. onSuccess gets 3 with the statement text,
 * and 4 once joining as a fan succeeds.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人档案页面 Presenter
 */

public class UserInformationPresenter extends BasePresenter {

    private ProfileManager mManager;
    private AnchorManager anchorManager;
    /**
     * The same object given to super, kept typed so the callbacks can use UserInformationInterface
     * methods.
     */
    private UserInformationInterface uiInterface;

    public UserInformationPresenter(UserInformationInterface baseUi) {
        super(baseUi);
        this.uiInterface = baseUi;
        this.anchorManager = new AnchorManager();
        this.mManager = new ProfileManager();
    }

    /**
     * 获取个人档案
     *
     * @param uid
     */
    public void getUserInformationData(String uid) {
        // The fixed "3" is sent with every profile request alongside uid.
        Subscription subscription = mManager.getUserInformationData(uid, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInforBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInforBean> baseResponse) {
                        uiInterface.getUserInformationCallBack(baseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling, so the screen is called back on
                        // failure with null in place of the profile.
                        uiInterface.getUserInformationCallBack(null);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 进入粉丝列表
     * @param anchorId 主播Id
     */
    public void loadFansList(String anchorId) {
        // Always requests page 1 and tags the result 1, while appFansList takes the page from the
        // caller and tags its result 2. No page counter is kept here, so the caller tracks which
        // page to ask for next.
        Subscription subscription = anchorManager.getFansList(anchorId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> baseResponse) {
                        uiInterface.getFansList(1,baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void appFansList(String anchorId,int page) {
        Subscription subscription = anchorManager.getFansList(anchorId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> baseResponse) {
                        uiInterface.getFansList(2,baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 获取声明
     */
    public void getExplainStr() {
        Subscription subscription = anchorManager.getExplainStr()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // The statement text goes in content and msg stays empty; tag 3 marks it.
                        uiInterface.onSuccess(3,baseResponse.getData(),"");
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 主动加入粉丝
     * @param anchorId 主播Id
     */
    public void userAddFans(String anchorId) {
        Subscription subscription = anchorManager.userAddFans(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                       // The response body is ignored and both strings are empty, so only the tag
                       // 4 tells the screen a fan was added.
                       uiInterface.onSuccess(4,"","");
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 对主播的信任关系
     * @param anchorId
     */
    public void anchorFansInfo(String anchorId) {
        Subscription subscription = anchorManager.anchorFansInfo(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RoomAnchorInfoFansInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomAnchorInfoFansInfo> baseResponse) {
                        // The fan-status data goes to the screen unchanged, through a callback of
                        // its own rather than the tagged ones.
                        uiInterface.getAnchorFansInfo(baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }
}
