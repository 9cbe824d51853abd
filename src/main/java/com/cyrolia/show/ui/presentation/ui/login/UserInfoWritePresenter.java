/*
 * Presenter for the profile-completion screen: it loads a hobby list and uploads edited profile
 * fields through a ProfileManager. Each request runs on the io scheduler and its result is
 * delivered on the Android main thread to the attached UI interface. Every subscription is handed
 * to addSubscription so the base presenter keeps hold of it. For uploads, the UI gets a fixed
 * success message or null on failure, so it must treat null as the error case.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoWritePresenter extends BasePresenter<UserInfoWriteInterface> {
    private ProfileManager pm = new ProfileManager();
    public UserInfoWritePresenter(UserInfoWriteInterface uiInterface) {
        super(uiInterface);
    }

    public void getHobbyListData() {
        // The two string literals are passed unchanged on every call, so this always requests the
        // same list.
        Subscription subscribe = pm.getHobbyListData("2", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfo>> response) {
                            // The response payload goes straight to the UI with no empty or null
                            // check here.
                            getUiInterface().getHobbyListDataCallBack(response.getData());
                    }
        });
        addSubscription(subscribe);
    }

    public void upLoadEditProfile(String uid, String profile, String liketype, String usermy, String hobby){
        Subscription subscribe = pm.upLoadEditProfile(uid, profile, liketype, usermy,hobby)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getUpLoadEditProfileCallBack("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps BaseObserver's own error handling before the
                        // UI is told about the failure.
                        super.onError(e);
                        // Null is the failure signal; success always passes a non-null message, so
                        // callers can branch on null.
                        getUiInterface().getUpLoadEditProfileCallBack(null);
                    }
                });
        addSubscription(subscribe);
    }

}
