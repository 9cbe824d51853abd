/*
 * Loads category pages and short-video pages through AnchorManager, running each request on the io
 * scheduler and delivering results to the MovieInterface on the Android main thread. Every
 * subscription is registered with addSubscription. A single page counter is shared by the category
 * path and the short-video path. First-page loads reset it to 1, and next-page loads request
 * page+1 and increment it, each only on success. Deleting a short video reports the caller's
 * position and url back, while recording a watch uses no part of the response.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeOtherPredenter extends BasePresenter<MovieInterface> {

    private AnchorManager anchorManager;
    public HomeOtherPredenter(MovieInterface movieInterface) {
        super(movieInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * Last page loaded, shared by both paging paths. For example, after a refresh it is 1; a
     * next-page call then requests 2 and sets it to 2 on success, and the following call requests
     * 3. A failed next-page call leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;

    public void loadMovieInfo(String cid){

        // Always asks for page 1; the counter is reset only in onSuccess, so a failed refresh
        // keeps the old count.
        Subscription subscription = anchorManager.loadMovieInfo(cid,1,"y")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Moviebean> data) {
                        page = 1;
                        getUiInterface().setMovieInfo(data.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void NextMoviePage(String cid){
        Subscription subscription = anchorManager.loadMovieInfo(cid,page+1,"y")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Moviebean> data) {
                        // The counter rises when the response arrives, not when the request is
                        // sent, so two next-page calls started before either returns both request
                        // the same page.
                        page++;
                        getUiInterface().NextMoviePage(data.getData());
                    }
                });
        addSubscription(subscription);
    }


    public void loadShortMovieInfo(String uid,String flushtype){

        Subscription subscription = anchorManager.loadShortMovieInfo(uid,1,flushtype)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> data) {
                        page = 1;
                        getUiInterface().ShortMovieInfo(data.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void NextShortMoviePage(String uid,String flushtype){
        // Uses the same counter as NextMoviePage, so short-video paging continues from whatever
        // page either path last set.
        Subscription subscription = anchorManager.loadShortMovieInfo(uid,page+1,flushtype)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> data) {
                        page++;
                        getUiInterface().ShortNextMoviePage(data.getData());
                    }
                });
        addSubscription(subscription);
    }
    public void delShortVideo(String id,String pUid,final int position,final String url){
        Subscription subscription = anchorManager.delShortVideo(id,pUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        // position and url are captured from the call, so the view is told about
                        // the item the caller named, not about anything in the response.
                        getUiInterface().delShortVideo(position,url);
                    }
                });
        addSubscription(subscription);
    }
    public void addWatchShortVideo(String id){
        // The response body is not used; only the subscription is kept.
        Subscription subscription = anchorManager.addWatchShortVideo(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {

                    }
                });
        addSubscription(subscription);
    }


}
