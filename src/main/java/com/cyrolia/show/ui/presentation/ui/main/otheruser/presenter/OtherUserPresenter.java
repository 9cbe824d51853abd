/*
 * Drives another user's profile screen: each public method starts one request from
 * MeFragmentManager or from SourceFactory.create(), and an anonymous BaseObserver subclass handles
 * the reply. Paging lives in three counters on the instance. photoPage and latestNewsPage are
 * reset to 1 by the first-page loads and read by the load-more calls. page moves only when a
 * circle load-more succeeds. A first-page call therefore has to run before its load-more call for
 * the page numbers to line up. Several requests leave onSuccess empty, and any other handling is
 * left to BaseObserver.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter;

import android.util.Log;

import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserInterface;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for another user's page. Every request runs on the io scheduler and reports on the
 * Android main thread. Its Subscription is passed to addSubscription. Screen results go to uiInterface;
 * follow and pin results are posted as events instead.
 */
public class OtherUserPresenter extends BasePresenter {

    /**
     * The same object that is handed to super, kept with its concrete type so the callbacks can
     * reach OtherUserInterface methods without a cast.
     */
    private OtherUserInterface uiInterface;
    /**
     * Created once per presenter and used by every request that does not go through
     * SourceFactory.create().
     */
    private MeFragmentManager mManager;

    /**
     * Next news page to ask for. getLatestNewsData resets it to 1 and requests page 1, and a
     * success sets it to 2. getMoreLatestNewsData then requests 2, and a success sets it to 3.
     */
    private int latestNewsPage = 1;
    /**
     * Last photo page requested. getUserDataAndPhoto sets it to 1, and getMorePhotoData increments
     * it before asking, so a first load followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int photoPage = 1;

    public OtherUserPresenter(OtherUserInterface baseUi) {
        super(baseUi);
        this.uiInterface = baseUi;
        this.mManager = new MeFragmentManager();
    }

    /**
     * 关注他人动态
     *
     * @param userId
     */
    public void starUser(final String userId) {
        // Integer.parseInt runs on the calling thread before any request is built, so a null or
        // non-numeric id throws NumberFormatException right here.
        Subscription subscription = mManager.starUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // The outcome goes to every subscriber of the io.rong EventBus, not to
                        // uiInterface. Type "1" marks a follow, and nothing is posted unless the request
                        // succeeds.
                        FollowResult emptyResult = new FollowResult();
                        emptyResult.setUserId(userId);
                        emptyResult.setType("1");// 1=关注动态
                        // This goes out on io.rong's EventBus, while topDynamic posts on
                        // greenrobot's bus, so a listener must register on the bus that matches
                        // the event it wants.
                        EventBus.getDefault().post(emptyResult);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param to_uid 被关注用户ID
     * @param action 关注类型
     */
    public void silFollow(String to_uid, String action) {
        // The response body is never read; only the request itself has an effect here.
        Subscription subscription = mManager.silFollow(to_uid, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 转发到圈子
     *
     * @param postId       动态ID
     * @param toCircleUids 好友圈用户ID
     */
    public void sharedCircle(String postId, String toCircleUids) {
        Subscription subscription = mManager.sharedCircle(postId, toCircleUids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 取消关注动态
     *
     * @param userId
     */
    public void unStarUser(final String userId) {
        // Follows the same path as starUser, with the same parse rule on userId and the same event
        // class, but type "2" marks the unfollow.
        Subscription subscription = mManager.unStarUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        FollowResult emptyResult = new FollowResult();
                        emptyResult.setUserId(userId);
                        emptyResult.setType("2");// 2=取消关注动态
                        EventBus.getDefault().post(emptyResult);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param userId
     */
    public void showPlayBackInfo(String userId) {
        // PlayBackBean data arrives but onSuccess does nothing with it, so the screen gets no
        // playback callback from this presenter.
        Subscription subscription = mManager.showPlayBackInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlayBackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PlayBackBean> baseResponse) {

                    }
                });
        addSubscription(subscription);
    }

    /**
     * 添加黑名单
     *
     * @param cuid  用户UID
     * @param ctuid 好友UID
     */
    public void addChatBlack(final String cuid, String ctuid) {
        // Uses the SourceFactory source directly rather than mManager; the empty onSuccess means
        // the screen hears nothing from this presenter when the request succeeds.
        Subscription subscription = SourceFactory.create().AddChatBlack(cuid, ctuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 移出黑名单
     *
     * @param cuid  用户UID
     * @param ctuid 好友UID
     */
    public void removeBlacklist(String cuid, String ctuid) {
        Subscription subscription = SourceFactory.create().removeBlacklist(cuid, ctuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 点赞
     *
     * @param tid
     * @param uid
     */
    public void onlikeButton(String tid, String uid) {
        Subscription subscription = mManager.onlikeButton(tid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 删除动态
     *
     * @param postId 动态ID
     */
    public void del_post(String postId) {
        Subscription subscription = mManager.del_post(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // The "ok" check runs on the string body, and the log line is written only
                        // on that exact value.
                        if (baseResponse.getData().equals("ok"))
                            Log.e("devtag", "删除成功");
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Circle-list page cursor. PullOtehrCircleList sends it unchanged, and getMoreCircleList asks
     * for page + 1, then raises it on success. Starting from 1, a load-more asks for 2 and then
     * page becomes 2.
     */
    private int page = 1;

    /**
     * takeOnTop
     *
     * @param postId
     * @param type
     */
    public void topDynamic(String postId, final String type) {
        Subscription subscription = mManager.topDynamic(postId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        ResultCode messageEvent = new ResultCode();
                        messageEvent.setCode(6);
                        // Type "1" sets msgCount to 100 and any other type sets it to 0, so a
                        // receiver of code 6 can tell the two cases apart by the count alone.
                        if (type.equals("1"))
                            messageEvent.setMsgCount(100);
                        else messageEvent.setMsgCount(0);
                        // Posted on greenrobot's EventBus, a separate bus from the io.rong one
                        // used by the follow calls.
                        de.greenrobot.event.EventBus.getDefault().post(messageEvent);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        // Server codes 2 and 3 go to the screen as a string through
                        // thumbUpLikeYouCallBack, the same callback thumbUpLikeYouClick uses. For
                        // example, code 3 arrives as "3". Any other code falls back to
                        // BaseObserver's own data-failure handling.
                        if (baseResponse.getCode() == 2 || baseResponse.getCode() == 3)
                        {
                            uiInterface.thumbUpLikeYouCallBack("" + baseResponse.getCode());
                        } else {
                            super.onDataFailure(baseResponse);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 拉取TA的朋友圈列表
     *
     * @param uid 发布者UID
     */
    public void PullOtehrCircleList(String uid) {
        // Sends the current page as it stands without resetting it, so after load-mores this asks
        // for the last page reached, not page 1.
        Subscription subscription = mManager.PullOtehrCircleList(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> baseResponse) {
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 加载更多Circle动态列表
     *
     * @param uid
     */
    public void getMoreCircleList(String uid) {
        Subscription subscription = mManager.PullOtehrCircleList(uid, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DynamicListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DynamicListBean>> baseResponse) {
                        if (baseResponse.getData() != null && baseResponse.getData() != null) {
                            // This is the only place page changes, so a failed load-more leaves
                            // the cursor where it was and the next call asks for the same page
                            // again.
                            page++;
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void getUserDataAndPhoto(String uid) {
        // Reset here so that the next getMorePhotoData asks for page 2.
        photoPage = 1;
        // The fixed "1" is sent with every photo request, both from this call and from
        // getMorePhotoData.
        Subscription subscription = mManager.getUserAndPhotoData(uid, "1", photoPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> baseResponse) {
                        uiInterface.getUserDataAndPhotoCallBack(baseResponse.getData());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling, so the screen is called back on
                        // failure too, with null in place of data.
                        uiInterface.getUserDataAndPhotoCallBack(null);
                    }
                });
        addSubscription(subscription);
    }

    public void getMorePhotoData(String uid) {
        // The increment happens before the request is sent, so photoPage stays advanced even when
        // that request fails.
        photoPage++;
        Subscription subscription = mManager.getUserAndPhotoData(uid, "1", photoPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OtherUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OtherUserBean> baseResponse) {
                        uiInterface.getMorePhotoDataCallBack(baseResponse.getData());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the load-more callback also gets null, so implementations must
                        // treat null as a failed page.
                        uiInterface.getMorePhotoDataCallBack(null);
                    }
                });
        addSubscription(subscription);
    }

    public void getLatestNewsData(String uid) {
        // Reset so this always fetches page 1, whatever earlier load-mores reached.
        latestNewsPage = 1;
        Subscription subscription = mManager.getLatestNewsData(uid, "2", latestNewsPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> baseResponse) {
                        uiInterface.getLatestNewsDataCallBack(baseResponse.getData());
                        // Advanced only on success, so a failed first load leaves latestNewsPage
                        // at 1.
                        latestNewsPage++;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uiInterface.getLatestNewsDataCallBack(null);
                    }
                });
        addSubscription(subscription);
    }

    public void getMoreLatestNewsData(String uid) {
        // No reset here: it requests whatever latestNewsPage holds, which is 2 right after a
        // successful first load.
        Subscription subscription = mManager.getLatestNewsData(uid, "2", latestNewsPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LatestNewsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LatestNewsBean> baseResponse) {
                        uiInterface.getMoreLatestNewsDataCallBack(baseResponse.getData());
                        // Advanced only on success, so after a failure the next load-more asks for
                        // the same page again.
                        latestNewsPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uiInterface.getMoreLatestNewsDataCallBack(null);
                    }
                });
        addSubscription(subscription);
    }

    public void thumbUpLikeYouClick(String touid) {
        Subscription subscription = mManager.thumbUpLikeYouClick(touid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // Passes the response message rather than the data to the screen;
                        // topDynamic's codes 2 and 3 use this same callback.
                        uiInterface.thumbUpLikeYouCallBack(baseResponse.getMsg());
                    }
                });
        addSubscription(subscription);
    }

    public void publishComment(String dynamicId, String touid, String typeid, String anonymous, String emtion, String content, String tocommid) {
        // All seven arguments are passed through unchanged and in order; the Anonymous data in the
        // reply goes straight to uiInterface.publishComment.
        Subscription subscription = SourceFactory.create().publishComment(dynamicId, touid, typeid, anonymous, emtion, content, tocommid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> baseResponse) {
                        uiInterface.publishComment(baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void commentIsAnonymous(String uid, String touid) {
        Subscription subscription = SourceFactory.create().commentIsAnonymous(uid, touid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // The string data is handed to the screen as is, with no check here.
                        uiInterface.commentIsAnonymous(baseResponse.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * deleteDynamic
     *
     * @param uid
     * @param postdCid
     */
    public void deleteDynamic(String uid, String postdCid) {
        Subscription subscription = SourceFactory.create().deleteDynamic(uid, postdCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        // The screen gets 0 on success and -1 after a request error, both through
                        // the same callback.
                        uiInterface.deleteDynamicCallBack(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uiInterface.deleteDynamicCallBack(-1);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取服务器信息列表
     *
     * @param uid  当前用户Id
     * @param page 页码
     */
    public void getServerInfoList(String uid, String page) {
        // A fixed "4" is sent along with uid, and page is a string passed through as given; this
        // presenter does not track it.
        Subscription subscription = SourceFactory.create().getServerInfoList(uid, "4", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerInfo>> baseResponse) {
                        uiInterface.getServerInfoList(baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void AlbumReport(String uid, String title, String description, String sourceUid, String type, String objid) {
        Subscription subscription = SourceFactory.create().AlbumReport(uid, title, description, sourceUid, type, objid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        // Report results reuse deleteDynamicCallBack and hand it the response
                        // data, rather than the 0 or -1 that deleteDynamic sends.
                        uiInterface.deleteDynamicCallBack(baseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param uid 当前用户ID
     * @param tuid
     */
    public void is_bindingPhone(String uid, final String tuid) {
        // tuid is final so the observer can send it back alongside the OrderPhoneEntity result.
        Subscription subscription = SourceFactory.create().is_bindingPhone(uid, tuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> baseResponse) {
                        uiInterface.is_bindingPhone(baseResponse.getData(),tuid);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 邀请用户语音通话 打电话的用户是 f_id， f_uid会收到实时消息
     * f_id  打电话发起人id
     * f_uid 应答人的id
     * userInfo 应答人的信息
     */
    public void invitationVoiceCall(String f_id, final String f_uid, final UserInfo userInfo) {
        Subscription subscription = SourceFactory.create().invitationVoiceCall(f_id, f_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> baseResponse) {
                        // Success and data failure both call invitationVoiceCall with the response
                        // data and the callee's userInfo, so the screen handles both outcomes in
                        // one method.
                        uiInterface.invitationVoiceCall(baseResponse.getData(),userInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> baseResponse) {
                        super.onDataFailure(baseResponse);
                        // Runs after the base data-failure handling, so the screen sees the failed
                        // response's data too.
                        uiInterface.invitationVoiceCall(baseResponse.getData(),userInfo);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 用户确认接收语音通话
     * f_uid 是本人的id, f_id是打电话人的id
     * userInfo 是f_id的信息,即打电话人的信息
     */
    public void sureUserVoiceCall(String f_uid, String f_id, final UserInfo userInfo) {
        Subscription subscription = SourceFactory.create().sureUserVoiceCall(f_uid, f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> baseResponse) {
                        // Only a success reaches the screen, and it carries the caller's userInfo
                        // rather than the response data; a data failure stops at BaseObserver.
                        uiInterface.sureUserVoiceCall(userInfo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> baseResponse) {
                        super.onDataFailure(baseResponse);
                    }
                });
        addSubscription(subscription);
    }
}
