/*
 * Runs the community screen's network calls and hands the results to an IResult view. Each public
 * method gets a request from SourceFactory.create(), runs it on the io scheduler and delivers the
 * result on the Android main thread. It then passes the payload to the matching IResult callback
 * through getUiInterface(), and passes every Subscription to addSubscription. Follow, unfollow and
 * share also show a toast on success, and follow and unfollow post a FollowResult on EventBus.
 * This class declares no fields of its own, so no call depends on another having run first.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.widget.Toast;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityPresenter extends BasePresenter<IResult> {
    public CommunityPresenter(IResult uiInterface) {
        super(uiInterface);
    }


    /**
     * Loads the users for the given cid and passes the list unchanged to showData; these are the
     * same AnchorSummary items that ZanAdapter renders.
     */
    public void zanList(String cid) {
        Subscription subscription = SourceFactory.create().zanList(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AnchorSummary>> response) {
                        getUiInterface().showData(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    //关注主播
    public void starUser(final String userId){
        // userId arrives as a String but the request takes an int, so it must hold a decimal
        // integer. For a null, empty or non-numeric id, Integer.parseInt throws
        // NumberFormatException here, before any request is built or subscribed.
        Subscription subscription = SourceFactory.create().starUser(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "关注成功", Toast.LENGTH_LONG).show();

                        // Broadcasts the change to EventBus subscribers: type "1" marks a follow
                        // and "2" (in unStarUser) an unfollow, and userId is the original string
                        // rather than the parsed int.
                        FollowResult res = new FollowResult();
                        res.setUserId(userId);
                        res.setType("1");
                        EventBus.getDefault().post(res);
                    }
                });
        addSubscription(subscription);
    }

    //取消关注主播
    public void unStarUser(final String userId){
        // Same precondition as starUser: userId must parse as an int, or parseInt throws before
        // any request is made.
        Subscription subscription = SourceFactory.create().unStarUser(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "取消关注成功",Toast.LENGTH_LONG).show();

                        // Type "2" tells EventBus listeners that this user was unfollowed,
                        // mirroring the "1" that starUser posts.
                        FollowResult res = new FollowResult();
                        res.setUserId(userId);
                        res.setType("2");
                        EventBus.getDefault().post(res);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Fetches one post by pid and hands its DetailBean to showCommunityDetail.
     */
    public void communityDetail(String pid) {
        Subscription subscription = SourceFactory.create().communityDetail(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DetailBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<DetailBean> response) {
                        getUiInterface().showCommunityDetail(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * page is passed through as a string, so paging belongs to the caller. Each page's list goes
     * to showCommunityComment as it is, and the view decides whether to append it or replace what
     * it has.
     */
    public void getCommentList(String pid, String page) {
        Subscription subscription = SourceFactory.create().getCommentList(pid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommentEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CommentEntity>> response) {
                        getUiInterface().showCommunityComment(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * All seven arguments reach the repository in the same order they arrive, so callers must keep
     * that order. The Anonymous payload the server returns goes to the view's publishComment.
     */
    public void publishComment(String post_id,String toUid, String commentid, String isAnony, String path, String content, String tocid) {
        Subscription subscription = SourceFactory.create().publishComment(post_id,toUid, commentid, isAnony, path, content, tocid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> response) {
                        getUiInterface().publishComment(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Reports the like outcome to the view as an int code rather than through a payload.
     */
    public void zan(String id,String uid){
        Subscription subscription= SourceFactory.create().onlikeButton(id,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 0 means the like request succeeded.
                        getUiInterface().zanSuccess(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the view is given code 1 to
                        // mark the failure.
                        super.onError(e);
                        getUiInterface().zanSuccess(1);
                    }
                });

        addSubscription(subscription);
    }

    /**
     * The server's answer is forwarded as a raw string, and its meaning is left to the view's
     * commentIsAnonymous.
     */
    public void commentIsAnonymous(String communityId, String userId) {
        Subscription subscription = SourceFactory.create().commentIsAnonymous(communityId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().commentIsAnonymous(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /*删除主表*/
    public void dealPost(String pid){
        // Deletes post pid through del_post. delPost on the view carries no data, so the view must
        // already know which post was removed.
        Subscription subscription=SourceFactory.create().del_post(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().delPost();
                    }
                });
        addSubscription(subscription);
    }

    public void delComment(final CommentEntity entity) {
        // Sends the entity's id and p_id along with the fixed flag "1". On success the same entity
        // object is handed back to delCommment, so the view can find and drop that exact item.
        Subscription subscription = SourceFactory.create().delComment(entity.getId(), entity.getP_id(),"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().delCommment(entity);
                    }
                });
        addSubscription(subscription);
    }


    //分享
    public void share(String id, String touid){
        // Share has no IResult callback: success shows only a toast, and failure is handled by
        // BaseObserver alone, since onError is not overridden.
        Subscription subscription = SourceFactory.create().sharedCircle(id,touid)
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

}
