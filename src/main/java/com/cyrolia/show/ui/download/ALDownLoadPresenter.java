/*
 * Requests the play auth for a video id through SourceFactory on an IO thread. On the main thread,
 * it passes the returned play-auth string, together with the original VideoBean, to the given
 * callback.
 */
package com.cyrolia.show.ui.download;

import android.content.Context;
import android.util.Log;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ALDownLoadPresenter extends BasePresenter<ALDownLoadInterface>{


    public ALDownLoadPresenter(Context context, ALDownLoadInterface uiInterface) {
        super( uiInterface);
    }

    public void getVideoPlayAuth(String videoid, final VideoBean info, final ALDownLoadInterface alDownLoadInterface) {
        Subscription subscription=SourceFactory.create()
                .getAliyunVideo(videoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()){
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorSummary> model) {
                        Log.e("onSuccess","====="+model.getData().getPlayAuth());

                        // The result goes to the alDownLoadInterface argument, which may differ
                        // from the presenter's own UI interface given to BaseObserver.
                        alDownLoadInterface.getVideoPlayAuth(model.getData().getPlayAuth(),info);
                    }
                });
        // Registered with the base presenter through addSubscription.
        addSubscription(subscription);
    }
}
