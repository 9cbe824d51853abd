/*
 * Runs comment, image-upload, post-publishing and upload-info requests for a DynamicInterface
 * view. Each public method builds an rx request from SourceFactory.create() or the shared
 * ProfileManager, subscribes on the io scheduler and observes on the Android main thread. It then
 * hands the response payload to the matching DynamicInterface callback. Every subscription is
 * registered through addSubscription. Failures go to BaseObserver's own error handling, except in
 * image upload, which also reports an empty path so the view can settle that slot.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.UploadInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicPresenter extends BasePresenter<DynamicInterface> {
    public DynamicPresenter(DynamicInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * One ProfileManager serves the upload, publish and upload-info calls, while the two comment
     * calls go through SourceFactory.create() instead.
     */
    private ProfileManager pm = new ProfileManager();

    //判断评论是否开启了匿名
    public void commentIsAnonymous(String uid, String touid) {
        // The server's string payload goes straight to the view without being checked or parsed
        // here.
        Subscription subscription = SourceFactory.create().commentIsAnonymous(uid, touid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> anonymousBaseResponse) {
                        getUiInterface().commentIsAnonymous(anonymousBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }


    public void publishComment(String pId, String touid, String cId, String anonymous, String image, String content, String toCid) {
        Subscription subscription = SourceFactory.create().publishComment(pId, touid, cId, anonymous, image, content, toCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> anonymousBaseResponse) {
                        // The view receives the Anonymous bean from the response as it is,
                        // whatever its contents.
                        getUiInterface().publishComment(anonymousBaseResponse.getData());
                    }
                });

        addSubscription(subscription);
    }

    // 上传图片
    public void uploadPostsImage(String file, int position) {
        // Both callbacks capture position, so a result or a failure is matched to the slot that
        // started the upload even when several uploads run at once.
        Subscription subscription = pm.uploadPostsImage(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> uploadImageBaseResponse) {
                        getUiInterface().showUploadPath(uploadImageBaseResponse.getData(), position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the view gets an empty path for the
                        // same position, so a failed upload is reported through the same callback
                        // as a success.
                        super.onError(e);
                        getUiInterface().showUploadPath("", position);
                    }
                });

        addSubscription(subscription);
    }


    public void PushCircleList(String token, String images, String content, String tid, String address,
                               String nameId, String position, String video, String persistentId, String wavUrl) {
        // All ten string arguments are forwarded in order. The response body is ignored, and
        // success only triggers showProfileUpdated.
        Subscription subscription = pm.PushCircleList(token, images, content, tid, address, nameId, position, video, persistentId, wavUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().showProfileUpdated();
                    }


                });
        addSubscription(subscription);
    }


    public void GetUploadInfo(String key) {
        Subscription subscription = pm.GetUploadInfo(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UploadInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UploadInfo> response) {
                        // The three UploadInfo fields are unpacked into separate arguments, and
                        // response.getData() is read once per field.
                        getUiInterface().getUploadInfo(response.getData().getUploadAuth(), response.getData().getUploadAddress(), response.getData().getVideoId());
                    }
                });
        addSubscription(subscription);
    }

}
