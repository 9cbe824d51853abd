/*
 * Drives the circle detail screen: each method starts one Rx request on the io scheduler, receives
 * it on the main thread, and routes the payload to a CircleDetailsFragmentInterface callback, an
 * EventBus event or a toast. Most requests go through ProfileManager, following goes through
 * AnchorManager, and the comment and anonymity calls go straight to SourceFactory.create(). Paging
 * state lives in page, shared by PullDetailsCircleList and getDetailsMoreCircleList. Every
 * Subscription is passed to addSubscription, and only uploadPostsImage adds its own error step.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.details;

import android.util.Log;
import android.widget.Toast;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.UploadInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleDetailsFragmentPresenter extends BasePresenter<CircleDetailsFragmentInterface> {
    /**
     * ProfileManager serves the post list, like, delete, share, publish, upload-info and
     * image-upload requests.
     */
    private ProfileManager pm=new ProfileManager();
    /**
     * Used only by followAnchor.
     */
    AnchorManager anchorManager = new AnchorManager();
    /**
     * Last page loaded: it starts at 1, is set back to 1 by each successful refresh and is
     * advanced by load-more replies that carry data.
     */
    private int page = 1;

    public CircleDetailsFragmentPresenter(CircleDetailsFragmentInterface uiInterface) {
        super(uiInterface);
    }
    /**
     * Loads page 1, resets page to 1 and passes the result to showData.
     */
    public void PullDetailsCircleList(String tid, String type ){
        Subscription subscription = pm.PullDetailsCircleList(tid,type,1)
                .subscribeOn(Schedulers.io()) // 在I/O线程发起请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收数据
                .subscribe(new BaseObserver<BaseResponse<CircleInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleInfoBean> response) {
                        // The reset happens only on success, so a failed refresh leaves paging
                        // where it was.
                        page = 1;
                        getUiInterface().showData(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Requests page+1 but advances page only when the reply carries data, so an empty reply lets
     * the same page be asked for again; with page 3 it requests page 4, and page becomes 4 once
     * data arrives. showMore is called either way, with null when there is no data.
     */
    public void getDetailsMoreCircleList(String tid, String type){
        Subscription subscription = pm.PullDetailsCircleList(tid,type,page+1)
                .subscribeOn(Schedulers.io()) // 在I/O线程发起请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收数据
                .subscribe(new BaseObserver<BaseResponse<CircleInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleInfoBean> response) {
                        if(response.getData()!=null&&response.getData()!=null){
                            page++;
                        }
                        getUiInterface().showMore(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * On success posts a FollowResult with type "1" and the followed uid to the default EventBus
     * so subscribers can react; no UI interface callback is made.
     */
    public void followAnchor(final String uid){
        Subscription subscription = anchorManager.followAnchor(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        FollowResult result = new FollowResult();
                        result.setType("1");
                        result.setUserId(uid);
                        EventBus.getDefault().post(result);
                    }

                    // Overridden only to call super, so failure handling stays with BaseObserver.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Passes the raw string reply for this tid and uid straight to showDianzan.
     */
    public void onlikeButton(String tid, String uid) {
        Subscription subscription = pm.onlikeButton(tid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showDianzan(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Only logs when the reply data equals "ok"; the UI interface gets no callback, so removing
     * the post from the screen is left to the caller.
     */
    public void del_post(String tid) {
        Subscription subscription = pm.del_post(tid)
                .subscribeOn(Schedulers.io()) // 在I/O线程发起请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收数据
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                            if(response.getData().equals("ok")){
                                Log.e("circle_dev","删除成功");
                            }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * The success handler is empty, so the screen gets no callback when sharing P_id to toUserid
     * succeeds.
     */
    public void sharedCircle(String P_id, String toUserid) {
        Subscription subscription = pm.sharedCircle(P_id, toUserid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                });
        addSubscription(subscription);
    }
    /**
     * On success shows a long custom toast with a fixed message, built from the application
     * context rather than from the fragment.
     */
    public void sharedThemes(String Tid) {
        Subscription subscription = pm.sharedThemes(Tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "分享成功", Toast.LENGTH_LONG).show();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 发圈子
     * @param authToken
     * @param pic
     * @param type
     * @param Tid
     * @param Contents
     * @param Hometype
     * @param longxycoordinate
     */
    public void PushCircleList( String authToken, String pic, String type, String Tid, String Contents, String Hometype, String longxycoordinate, String cid, String object_id, String voice) {
        // The arguments go to ProfileManager unchanged and in the same order; success only signals
        // showProfileUpdated, without passing on the reply body.
        Subscription subscription = pm.PushCircleList( authToken,  pic,  type,  Tid,  Contents,  Hometype,  longxycoordinate, cid,  object_id,  voice)
                .subscribeOn(Schedulers.io()) // 在I/O线程发起请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收数据
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().showProfileUpdated();
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Unpacks UploadInfo into upload auth, upload address and video id, in that order, for
     * getUploadInfo.
     */
    public void GetUploadInfo(String token) {
        Subscription subscription = pm.GetUploadInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UploadInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UploadInfo> bean) {
                        getUiInterface().getUploadInfo(bean.getData().getUploadAuth(),bean.getData().getUploadAddress(),bean.getData().getVideoId());
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Passes pid and uid through and gives the raw string reply to commentIsAnonymous.
     */
    public void commentIsAnonymous(String pid, String uid) {
        // Like publishComment, this goes to SourceFactory.create() directly instead of through
        // ProfileManager.
        Subscription subscription = SourceFactory.create().commentIsAnonymous(pid,uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> bean) {
                        getUiInterface().commentIsAnonymous(bean.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The Anonymous bean that the response returns goes to publishComment.
     */
    public void publishComment( String pid, String touId, String cid, String anonymous, String image, String content, String tocid) {
        Subscription subscription = SourceFactory.create().publishComment( pid,  touId,  cid,  anonymous,  image,  content,  tocid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> bean) {
                        getUiInterface().publishComment( bean.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 上传圈子图片
     * @param path
     */
    public void uploadPostsImage(String path, final int type) {
        Subscription subscription = pm.uploadPostsImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> bean) {
                        getUiInterface().showUploadPath(bean.getData(),type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().showUploadPath("",type);
                    }
                });
        addSubscription(subscription);
    }
}
