/*
 * Presenter for the privacy settings screen that runs each request as an Rx subscription and
 * reports the result through the view callbacks. Privacy and binding calls go through one shared
 * manager, are subscribed on the io scheduler and are observed on the Android main thread. The
 * first-login check instead uses the repository from SourceFactory with the base presenter's
 * scheduler transformer. Each subscription is passed to addSubscription. Failures are turned into
 * status values: bind and unbind report a type and a status to bandingReady, and the privacy
 * update reports a status string.
 */
package com.cyrolia.show.ui.presentation.ui.main.setting;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.ThirdLoginPlatform;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.data.bean.room.Playroom_on;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacySettingPresenter extends BasePresenter<PrivacySettingInterface> {
    /**
     * Single manager reused by every request except the first-login check.
     */
    private MeFragmentManager mManager = new MeFragmentManager();

    protected PrivacySettingPresenter(PrivacySettingInterface uiInterface) {
        super(uiInterface);
    }

    public void whether_first(String uId) {
        // Goes through the repository rather than the manager; only success is handled here, so
        // errors follow the base observer's default handling.
        Subscription subscription = SourceFactory.create()
                .whether_first(uId)
                .compose(this.<BaseResponse<Loginisperfectbean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                        getUiInterface().whetherFirst(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Reports one status string to the view on every outcome except server codes other than 1 and
     * 2, which fall to the base failure handling.
     */
    public void updataPrivacySetting(String type) {
        Subscription subscription = mManager.updataPrivacySetting(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().updataPrivacyCallBack(response.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Base error handling runs first, then the view still gets a status, so a
                        // thrown error reports "1", the same string as server code 1.
                        super.onError(throwable);
                        getUiInterface().updataPrivacyCallBack("1");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // Codes 1 and 2 are turned into the strings "1" and "2" for the view; e.g.
                        // code 2 gives updataPrivacyCallBack("2").
                        if (response.getCode() == 2 || response.getCode() == 1) {
                            getUiInterface().updataPrivacyCallBack(response.getCode() + "");
                        } else {
                            super.onDataFailure(response);
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void userBindingInfo() {
        Subscription subscription = mManager.userBindingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NumberBindingInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<NumberBindingInfo> response) {
                        getUiInterface().userBindingInfo(response.getData());
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Unbinds a linked account: reports bandingReady(1, 1) on success, (1, 2) when the failed
     * response carries data with status "1", and otherwise shows the server message.
     */
    public void untyingAccountNumber(String uid, String type, String openid, String mobile) {
        Subscription subscription = mManager.untyingAccountNumber(uid, type, openid, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Playroom_on>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Playroom_on> response) {
                        getUiInterface().bandingReady(1, 1);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Playroom_on> response) {
                        // The null check covers failed responses that carry no data; those take
                        // the message branch.
                        if (response.getData() != null && "1".equals(response.getData().getStatus())) {
                            getUiInterface().bandingReady(1, 2);
                        } else {
                            getUiInterface().showDataException(response.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Binds a third-party account to the user, using the platform's stored user id as openId and a
     * source name from formatPlatformName, which throws before any request for an unsupported
     * platform. For Sina the caller's map is trimmed in place to four keys; a key missing from the
     * response is put back with a null value.
     */
    public void bindingAccountNumber(String uid, Platform platform, HashMap<String, Object> res) {
        String openId;
        openId = platform.getDb().getUserId();
        String source = formatPlatformName(platform);
        if (source.equals("sina")) { //新浪的第三方登陆数据只保留需要的字段
            String nick = (String) res.get("name");
            String description = (String) res.get("description");                          //用户个人描述
            String userSex = (String) res.get("gender");
            String avatar_hd = (String) res.get("avatar_hd");  //用户高清头像
            // Clearing changes the caller's map as well, since the same object is then passed to
            // the request.
            res.clear();
            res.put("name", nick);
            res.put("description", description);                          //用户个人描述
            res.put("gender", userSex);
            res.put("avatar_hd", avatar_hd);  //用户高清头像
        }

        Subscription subscription = mManager.bindingAccountNumber(uid, source, openId, res)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Playroom_on>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Playroom_on> response) {
                        getUiInterface().bandingReady(2, 1);

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Playroom_on> response) {
                        // Status "1" in the failure data gives bandingReady(2, 2); any other
                        // failure gives (2, 3) and then also shows the server message.
                        if (response.getData() != null && "1".equals(response.getData().getStatus())) {
                            getUiInterface().bandingReady(2, 2);
                        } else {
                            getUiInterface().bandingReady(2, 3);
                            getUiInterface().showDataException(response.getMsg());
                        }

                    }
                });
        addSubscription(subscription);
    }
    /**
     * Maps a platform to its source name; QQ and QZone share "qq", Wechat and WechatMoments share
     * "wechat", and any other platform throws IllegalArgumentException.
     */
    @ThirdLoginPlatform
    private String formatPlatformName(Platform platform) {
        String source = null;
        if (platform instanceof SinaWeibo) {
            source = "sina";
        } else if (platform instanceof QQ || platform instanceof QZone) {
            source = "qq";
        } else if (platform instanceof Wechat || platform instanceof WechatMoments) {
            source = "wechat";
        } else {
            throw new IllegalArgumentException(String.format("Unsupported platform %s!", platform));
        }
        return source;
    }
}
