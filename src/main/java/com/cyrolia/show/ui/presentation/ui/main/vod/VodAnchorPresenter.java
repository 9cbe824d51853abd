/*
 * Presenter for the video-on-demand detail screen that turns each screen action into one
 * AnchorManager request and reports the result back to the VodInterface view. Every method follows
 * the same pattern. The request runs on the RxJava io scheduler, and its result is observed on the
 * Android main thread so the view can be touched. A BaseObserver subclass forwards a successful
 * response to a matching view callback, and the Subscription is handed to BasePresenter through
 * addSubscription. The only state shared between calls is the comment page counter, which the
 * first-page loads reset and NextCommentPage advances.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VodAnchorPresenter extends BasePresenter<VodInterface> {
    private Context mContext;
    private AnchorManager anchorManager;
    /**
     * Last comment page loaded successfully, starting at 1. NextCommentPage asks for page + 1 and
     * only advances this after that page arrives, so a failed request leaves it unchanged and a
     * retry asks for the same page again. Example: after FirstCommentPage succeeds page is 1, the
     * next call requests 2 and on success sets page to 2, and the one after requests 3.
     */
    private int page = 1;

    public VodAnchorPresenter(Context context, VodInterface uIInterface) {
        super(uIInterface);
        mContext = context;
        // Each presenter creates its own AnchorManager, and every request in this class goes
        // through it.
        anchorManager = new AnchorManager();
    }

    /**
     * Fetches the same abstracts as initPresenter and loadFirstPage, but hands the response to the
     * view's getUrl callback and leaves the page counter alone.
     */
    public void getUrl(String sid, String uid, String vid){
        Subscription subscription = anchorManager.getAbstracts(sid,uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                getUiInterface().getUrl(response);
            }
        });
        addSubscription(subscription);
    }

    /**
     * type is not sent with the request; the closure keeps it and passes it back with the response
     * to showInfo.
     */
    public void initPresenter(int type, String sid, String uid, String vid) {
        Subscription subscription = anchorManager.getAbstracts(sid,uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                // A successful abstracts load also resets the comment page counter to 1, so a
                // later NextCommentPage continues from page 2.
                page = 1;
                getUiInterface().showInfo(response,type);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Same request as initPresenter, but the result is delivered through loadFirst and carries no
     * type.
     */
    public void loadFirstPage(String sid,String uid,String vid){
        Subscription subscription = anchorManager.getAbstracts(sid,uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                page = 1;
                getUiInterface().loadFirst(response);
            }
        });
        addSubscription(subscription);
    }

    public void loadRecommend(String vid,String is_shortvideo){
        Subscription subscription = anchorManager.getRecommend(vid,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                getUiInterface().showRecommend(response);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Sends the same getRecommend request as loadRecommend; only the view callback, showTrailers,
     * differs.
     */
    public void loadTrailers(String vid,String is_shortvideo){
        Subscription subscription = anchorManager.getRecommend(vid,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                getUiInterface().showTrailers(response);
            }
        });
        addSubscription(subscription);
    }

    public void loadPerformer(String vid){
        // The response carries a list of VodAnchorSummary rather than a single bean, so the
        // observer is typed to match.
        Subscription subscription = anchorManager.getPerformer(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<VodAnchorSummary>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<VodAnchorSummary>> response) {
                getUiInterface().showPerformer(response);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Always asks for page 1 and sets page back to 1 on success. commentNum is not sent; it is only passed
     * to showComments with the result.
     */
    public void FirstCommentPage(String commentNum,String uid,String vid,String is_shortvideo){
        Subscription subscription = anchorManager.getComments(uid,vid,1,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                page = 1;
                getUiInterface().showComments(commentNum,response);
            }
        });
        addSubscription(subscription);
    }

    public void NextCommentPage(String uid,String vid,String is_shortvideo){
        // The page to request is computed from page when the call is made, not when the response
        // arrives.
        Subscription subscription = anchorManager.getComments(uid,vid,page+1,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
                // The counter advances only here, after the page has arrived. Results go to
                // appComments rather than showComments, which FirstCommentPage uses.
                page++;
                getUiInterface().appComments(response);
            }
        });
        addSubscription(subscription);
    }

    /**
     * is_shortvideo is accepted but not passed to sendComment; only vid, uid and the comment text
     * are sent, and the view receives just the response data.
     */
    public void SendComment(String vid,String uid,String discuss,String is_shortvideo){
        Subscription subscription = anchorManager.sendComment(vid,uid,discuss).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getUiInterface().SendComment(response.getData());
            }
        });
        addSubscription(subscription);
    }

    public void addSubscribe(String uid,String vid){
       Subscription subscription = anchorManager.addSubscribe(uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorSummary> response) {
                // The view is only told when the response data carries an is_take value; a null
                // is_take produces no callback.
                if(response.getData().getIs_take()!=null){
                    getUiInterface().addSubscribe(response.getData().getIs_take());
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * The report response is not passed on, so nothing reaches the view on success.
     */
    public void getReport(String cid,String touid,String uid,String vid,String is_shortvideo){
      Subscription subscription = anchorManager.getReport(cid,touid,uid,vid,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * getEvaluateYes and getEvaluateNo send the same getEvaluate request with the caller's type,
     * and neither passes the response to the view.
     */
    public void getEvaluateYes(String cid,String touid,String type,String uid,String vid,String is_shortvideo){
       Subscription subscription = anchorManager.getEvaluate(cid,touid,type,uid,vid,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    public void getEvaluateNo(String cid,String touid,String type,String uid,String vid,String is_shortvideo){
       Subscription subscription = anchorManager.getEvaluate(cid,touid,type,uid,vid,is_shortvideo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    public void sendCoinbalance(String coinbalance,String uid,String vid){
       Subscription subscription = anchorManager.sendCoinbalance(coinbalance,uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()
        ) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
             // On success the view gets the response message as text.
             getUiInterface().getCoinbalanceSuccess(response.getMsg().toString());
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
               getUiInterface().getCoinbalancefail(response.getMsg());
            }
        });
        addSubscription(subscription);
    }

    public void sendShare(String uid, String shareway, String sid,String sign){
       Subscription subscription = anchorManager.sendShare(uid,shareway,sid,sign,"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<String> response) {

            }
        });
        addSubscription(subscription);
    }
    /**
     * Overload that sends vid and sid instead of a share way and sign; its response is not used
     * either.
     */
    public void sendShare(String uid, String vid, String sid){
       Subscription subscription = anchorManager.sendShare(uid,vid,sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<String> response) {

            }
        });
        addSubscription(subscription);
    }

    public void loadDownloadInfo(String uid,String vid){
       Subscription subscription = anchorManager.getDownloadInfo(uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
               getUiInterface().showDownloadInfo(response);
            }
        });
        addSubscription(subscription);
    }
    /**
     * Makes the same getDownloadInfo request as loadDownloadInfo and differs only in the view
     * callback it reports to.
     */
    public void updateDownloadInfo(String uid,String vid){
       Subscription subscription = anchorManager.getDownloadInfo(uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorBean> response) {
               getUiInterface().updateDownloadInfo(response);
            }
        });
        addSubscription(subscription);
    }

    public void sendDownloadCount(String vid,String sid){
        Subscription subscription = anchorManager.sendDownloadCount(vid,sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * Fetches the danmu list for sid and passes the whole response, not just the list, to the
     * view.
     */
    public void getDanmuData(String sid){
       Subscription subscription = anchorManager.getDanmuData(sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<DanmuDataBean>>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<List<DanmuDataBean>> response) {
                getUiInterface().getDanmuDataCallback(response);
            }
        });
        addSubscription(subscription);
    }

    public void sendDanmu(String uid,String sid,String content,String colour,String sendtime){
       Subscription subscription = anchorManager.sendDanmu(uid,sid,content,colour,sendtime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<String> response) {

            }
        });
        addSubscription(subscription);
    }

    public void addWatchHistory(String vid,String sid,String watchtime){
      Subscription subscription = anchorManager.addWatchHistory(vid,sid,watchtime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * quality is not sent with the request; it is captured and passed back alongside the play auth
     * taken from the response data.
     */
    public void getAliyunVideo(String videoid, final int quality) {
        Subscription subscription = anchorManager.getAliyunVideo(videoid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<VodAnchorSummary> response) {
                getUiInterface().getAliyunVideo(response.getData().getPlayAuth(), quality);
            }
        });
        addSubscription(subscription);
    }

    public void payCoupon(String uid,String sid,String cid,String fid,String token,String sign){
       Subscription subscription = anchorManager.couponPay(uid,sid,cid,fid,token,sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()){
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getUiInterface().showRechargeSuccess();
            }

            // Overriding onError without calling super means any request error reaches the view
            // only as showRechargeError, and BaseObserver's own onError handling does not run.
            @Override
            public void onError(Throwable throwable) {
                getUiInterface().showRechargeError();
            }
        });
        addSubscription(subscription);
    }

    /**
     * Reports an advert id; the response is not used.
     */
    public void addAdvert(String advertId){
       Subscription subscription = anchorManager.addAdvert(advertId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(
                getUiInterface()
        ){
            @Override
            public void onSuccess(BaseResponse<String> response) {

            }
        });
        addSubscription(subscription);
    }
}
