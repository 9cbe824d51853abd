/*
 * Sends sound-matching requests through AnchorManager on the io scheduler, delivers results on the
 * Android main thread to the SoundMatchingInterface view and registers each Subscription with
 * addSubscription. The page field holds the last list page loaded: the first-page call resets it
 * to 1 and the more call requests page+1 and advances it when data is non-null. Error handling is
 * left to BaseObserver, whose onSuccess is overridden here.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SoundMatchingPresenter extends BasePresenter<SoundMatchingInterface> {

    /**
     * Last list page loaded successfully; starts at 1 to match the first-page request.
     */
    private int page = 1;
    private AnchorManager anchorManager;

    public SoundMatchingPresenter(SoundMatchingInterface baseUiInterface) {
        super(baseUiInterface);
        this.anchorManager = new AnchorManager();
    }

    public void getSoundMatchingInfoFirst(String uid,String type) {
        // page resets only inside onSuccess, so a failed refresh leaves the previous page count in
        // place.
        final Subscription s = anchorManager.getSoundMatchingInfo(uid,type,"1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                getUiInterface().showData(response.getData());
                page = 1;

            }
        });
        addSubscription(s);

    }

    public void getSoundMatchingInfoMore(String uid,String type) {
        // With page 2 this requests page "3", and page becomes 3 only if the data is non-null;
        // showMore receives the data even when it is null.
        final Subscription s = anchorManager.getSoundMatchingInfo(uid,type,(page+1)+"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<MatchingUserInfo>> response) {
                if (response.getData()!=null){
                    if (response.getData()!= null){
                        page++;
                    }
                }
                getUiInterface().showMore(response.getData());

            }
        });
        addSubscription(s);

    }

    public void uploadTapeSM(String uid, String type, String filePath) {
        // Only the tape_url of the returned sound info is passed on, to uploadTape.
        final Subscription s = anchorManager.uploadTapeSM(uid,type,filePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
               getUiInterface().uploadTape(response.getData().getTape_url());
            }
        });
        addSubscription(s);

    }


    public void getSoundMatchingInfo(String uid, String type) {
        // This two-argument overload fetches the user's own sound info rather than a list,
        // forwarding it to getMySoundInfo.
        final Subscription s = anchorManager.getSoundMatchingInfo(uid,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MatchingMySoundInfo> response) {
                getUiInterface().getMySoundInfo(response.getData());
            }
        });
        addSubscription(s);

    }


}
