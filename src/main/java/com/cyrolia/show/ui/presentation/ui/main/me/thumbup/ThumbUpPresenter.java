/*
 * Loads the thumb-up list page by page from MeFragmentManager and delivers each page to
 * ThumbUpListInterface. A refresh and a load-more share one page counter. The refresh restarts it
 * at 1, each non-null response advances it, and the load-more asks for whatever page it holds.
 * Requests run on the io scheduler, and callbacks run on the Android main thread.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.thumbup;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThumbUpPresenter extends BasePresenter<ThumbUpListInterface> {

    /**
     * Next page to request. It starts at 1 and only a response with non-null data raises it.
     */
    private int mPage = 1;

    private final MeFragmentManager meManager;

    public ThumbUpPresenter(ThumbUpListInterface uiInterface) {
        super(uiInterface);
        this.meManager = new MeFragmentManager();
    }

    public void getThumbUpListData(){
        // Resetting first means a refresh always asks for page 1, whatever was loaded before.
        this.mPage = 1;
        Subscription subscription = meManager.getThumbUpListData(this.mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThumbUpListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ThumbUpListBean>> basResponse) {
                        if(basResponse.getData()!=null){
                            // A null data response leaves the counter alone, so the next load-more
                            // asks for the same page again. An empty but non-null list still
                            // advances it.
                            mPage++;
                            getUiInterface().getThumbUpList(basResponse.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void getMoreThumbUpListData(){
        // Reads mPage at call time. After a refresh it is 2, so this asks for page 2 and, on
        // success, moves the counter to 3.
        Subscription subscription = meManager.getThumbUpListData(this.mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThumbUpListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ThumbUpListBean>> basResponse) {
                        if(basResponse.getData()!=null){
                            mPage++;
                            getUiInterface().getMoreThumbUpList(basResponse.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }

}
