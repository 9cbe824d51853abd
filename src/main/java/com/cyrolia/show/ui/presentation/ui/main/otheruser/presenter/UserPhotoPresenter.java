/*
 * Runs photo-album requests for a user through ProfileManager and hands each server result to the
 * UserPhotoInterface view: fetching a user's photo list, deleting one entry, and uploading files.
 * Each method uses the same pattern. The Observable works on the io scheduler and delivers on the
 * Android main thread, so the view callback can touch widgets. The Subscription is then registered
 * with addSubscription so the base presenter can track it.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPhotoPresenter extends BasePresenter<UserPhotoInterface> {

    /**
     * One ProfileManager per presenter, created with it and shared by all three requests.
     */
    private ProfileManager pm = new ProfileManager();

    public UserPhotoPresenter(UserPhotoInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Loads the photo list for uid and passes the response's data list unchanged to
     * showPhotoListInfo.
     */
    public void getPhotoList(String uid) {
        Subscription subscription = pm.getPhotoList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> data) {

                            getUiInterface().showPhotoListInfo(data.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Deletes the photo with id albumId for uid. The list returned by the server goes to
     * deletePhotoListInfo.
     */
    public void deletePhotoList(String albumId,String uid) {

        Subscription subscription = pm.DeletePhotoList(albumId,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> data) {
                        getUiInterface().deletePhotoListInfo(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Uploads the given files in one request and passes the photo list carried by the response to
     * pushPhotoListCallBack.
     */
    public void pushMyPhotoList(List<String> files) {
        Subscription subscription = pm.pushMyPhotoList(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> data) {
                        getUiInterface().pushPhotoListCallBack(data.getData());
                    }

                });
        addSubscription(subscription);
    }

}
