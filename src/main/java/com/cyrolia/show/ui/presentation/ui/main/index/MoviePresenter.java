/*
 * Loads data for the movie screen and hands it to the view interface given at construction. Each
 * load call builds a request through AnchorManager, runs it on the io scheduler, and delivers the
 * result on the main thread through a BaseObserver tied to the same interface. Each call then
 * registers its subscription with the base presenter. loadMovieInfo passes the page's Moviebean to
 * setMovieInfo, and loadVip passes the VipBean to showInfo.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoviePresenter extends BasePresenter<MovieInterface> {
  /**
   * Holds the constructor argument, the same object passed to super, typed for the callbacks
   * below.
   */
  private MovieInterface movie;
  private AnchorManager anchorManager=new AnchorManager();
  private MeFragmentManager mManager;

  public MoviePresenter(MovieInterface uiInterface) {
    super(uiInterface);
    movie=uiInterface;
    mManager = new MeFragmentManager();
  }

  /**
   * Loads one page of movies for cid. The request runs on the io scheduler and the result is
   * delivered on the main thread.
   */
  public void loadMovieInfo(String cid,int page){
    Subscription subscription = anchorManager.loadMovieInfo(cid,page,"y")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface()) {
              @Override
              public void onSuccess(BaseResponse<Moviebean> info) {
                movie.setMovieInfo(info.getData());

              }
            });
    addSubscription(subscription);


  }
  public void loadVip(String uid){
    Subscription subscription = anchorManager.getVip(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
              @Override
              public void onSuccess(BaseResponse<VipBean> info) {
                // Only the data part of the response is passed on, as loadMovieInfo does with
                // setMovieInfo.
                getUiInterface().showInfo(info.getData());

              }
            });
    addSubscription(subscription);


  }
}
