package com.cyrolia.show.ui.presentation.ui.widget;

import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import io.rong.eventbus.EventBus;
import rx.Subscription;

/**
 * Loads the user shown in the user card dialogs and follows or unfollows them. The dialogs
 * update their follow button themselves; a confirmed change is posted as a FollowResult ("1"
 * follow, "2" unfollow) for the other screens.
 */
public class UserInfoDialogPresenter extends BasePresenter<IUserInfoDialog> {

    private final MeFragmentManager mMeFragmentManager = new MeFragmentManager();
    private final AnchorManager mAnchorManager = new AnchorManager();

    public UserInfoDialogPresenter(IUserInfoDialog uiInterface) {
        super(uiInterface);
    }

    public void loadUserInfo(String userId) {
        Subscription subscription = mMeFragmentManager.getAnchorInfo(userId)
                .compose(this.<BaseResponse<AnchorInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AnchorInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AnchorInfo> response) {
                        getUiInterface().showUserInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void starUser(String userId) {
        follow(userId, true);
    }

    public void unStarUser(String userId) {
        follow(userId, false);
    }

    private void follow(final String userId, final boolean follow) {
        Subscription subscription = (follow ? mAnchorManager.followAnchor(userId) : mAnchorManager.unfollowAnchor(userId))
                .compose(this.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        FollowResult result = new FollowResult();
                        result.setUserId(userId);
                        result.setType(follow ? "1" : "2");
                        EventBus.getDefault().post(result);
                    }
                });
        addSubscription(subscription);
    }
}
