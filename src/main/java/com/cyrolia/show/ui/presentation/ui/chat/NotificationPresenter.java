/*
 * Loads and changes notification data for a NotificationInterface view. Each method builds an Rx
 * request that runs on the IO scheduler and delivers to the main thread. A BaseObserver passes
 * each successful response to the matching view callback. Each subscription is handed to
 * addSubscription. The page counter ties FirstNotification and NextNotification together, so
 * FirstNotification should run before paging.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenter extends BasePresenter<NotificationInterface> {

    private AnchorManager anchorManager = null;
    /**
     * The last notification page loaded. It changes only when a load succeeds, so a failed
     * next-page load asks for the same page again on the next call.
     */
    private int page = 1;

    protected NotificationPresenter(NotificationInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * Always requests page 1 and resets page on success. Example: after a refresh, page is 1, so
     * the next NextNotification asks for page 2.
     */
    public void FirstNotification(String uid) {
        Subscription subscription = anchorManager.getNotification(uid, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NotificationInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<NotificationInfo>> response) {

                        getUiInterface().showNotification(response.getData());
                        page=1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests page + 1 and increments page only in onSuccess. Two calls made before either one
     * returns will both ask for the same page.
     */
    public void NextNotification(String uid) {
        Subscription subscription = anchorManager.getNotification(uid, page + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NotificationInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<NotificationInfo>> response) {
                        getUiInterface().addNotification(response.getData());
                        page++;

                    }
                });
        addSubscription(subscription);
    }

    /**
     * The request goes through SourceFactory rather than anchorManager. The Anonymous data in the
     * response is not read; success only triggers sendComment.
     */
    public void publishComment(String pid, String touId, String cid, String anonymous, String image, String content,String tocid) {
        Subscription subscription = SourceFactory.create().publishComment(pid, touId, cid, anonymous, image, content,tocid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> response) {
                        getUiInterface().sendComment();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The arguments are final so the observer can send them back to the view along with the server
     * data. currentId is used only in the request and is not passed to the view.
     */
    public void getExistence(final int clickType,final String type,final String cid, final String pid,final String currentId, final Reply item) {
        Subscription subscription = anchorManager.getExistence(cid, pid,currentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NotificationInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<NotificationInfo> response) {
                        getUiInterface().getExistence(clickType,type,cid, pid,item, response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Takes no arguments. The response body is ignored, and success only notifies the view.
     */
    public void delDynamic(){
        Subscription subscription=anchorManager.delDynamic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().delDynamic();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * mReply is captured so the view can match the returned anonymity string to the reply that
     * asked for it.
     */
    public void commentIsAnonymous(String pid,String uid,final Reply mReply){
        Subscription subscription= SourceFactory.create().commentIsAnonymous(pid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().commentIsAnonymous(response.getData(),mReply);
                    }
                });
        addSubscription(subscription);
    }
}
