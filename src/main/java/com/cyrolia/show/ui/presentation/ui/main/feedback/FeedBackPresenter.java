/*
 * Sends a feedback request through the manager on the io scheduler. The data string from the
 * response is handed to the UI on the main thread. The subscription is passed to the base
 * presenter.
 */
package com.cyrolia.show.ui.presentation.ui.main.feedback;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedBackUiInterface> {
    /**
     * This is the same object given to the base constructor. onSuccess calls it, while the
     * observer receives getUiInterface().
     */
    private FeedBackUiInterface feedback;
    private AnchorManager anchorManager = new AnchorManager();

    public FeedBackPresenter(FeedBackUiInterface uiInterface) {
        super(uiInterface);
        feedback = uiInterface;
    }

    public void feedback(String uid, String content, String version, String tel) {
        Subscription subscription = anchorManager.feedback(uid, content, version, tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        feedback.feedback(response.getData());
                    }
                });
        // The subscription is handed to the base presenter's addSubscription and is not kept in a
        // field here.
        addSubscription(subscription);
    }

}
