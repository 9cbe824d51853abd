/*
 * Loads pages of MovieInfo for a category id through AnchorManager and passes them to a
 * VarietyInterface view. Requests run on the IO scheduler and results arrive on the Android main
 * thread, so the view can update widgets directly. Each subscription is registered with the base
 * presenter. A page counter tracks the last page that loaded successfully.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VarietyPresenter extends BasePresenter<VarietyInterface> {
    private VarietyInterface variety;
    /**
     * 0 until a first page arrives; it counts only successful loads, so a failed request leaves it
     * unchanged and the next call retries the same page.
     */
    private int page=0;
    private AnchorManager anchorManager;

    public VarietyPresenter(VarietyInterface uiInterface) {
        super(uiInterface);
        anchorManager=new AnchorManager();
        variety=uiInterface;
    }

    public void loadMovieFirstPage (String cid){
        Subscription subscription=anchorManager.loadMovieFirstPage(cid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> response) {
                        page=1;
                        variety.showData(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void loadMovieNextPage (final String cid){
        // The next page is page+1. After the first page succeeds, page is 1, so this requests page
        // 2; if it is called before any success, it requests page 1.
        Subscription subscription=anchorManager.loadMovieFirstPage(cid,page+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> response) {
                        // The counter advances only on success, after which the results are
                        // appended through addData.
                        page=page+1;
                        variety.addData(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
