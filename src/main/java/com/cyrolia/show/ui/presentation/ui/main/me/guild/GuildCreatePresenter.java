/*
 * Runs guild requests for a GuildCreateInterface view. Every method follows the same path: the
 * request Observable runs on the io scheduler, and results arrive on the Android main thread at a
 * BaseObserver built with the view. Its onSuccess passes the response's data to one view callback,
 * and the Subscription is handed to the base class through addSubscription. Five requests go
 * through the AnchorManager field, while getAuthentication goes through SourceFactory.create().
 * Some callbacks are shared, so the view cannot tell from the callback alone which request
 * answered.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuildCreatePresenter extends BasePresenter<GuildCreateInterface> {
    /**
     * One manager instance per presenter, created along with it and used by every guild request
     * except the authentication lookup.
     */
    private AnchorManager anchorManager = new AnchorManager();

    public GuildCreatePresenter(GuildCreateInterface uiInterface) {
        super(uiInterface);
    }

    public void joinGuild(String uid, String inviter_code) {
        Subscription subscription = anchorManager.joinGuild(uid, inviter_code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> guildBaseResponse) {
                        // Join results arrive through showGuildInformation, unlike getGuildStatus
                        // and createGuild, which both use getGuildInformation.
                        getUiInterface().showGuildInformation(guildBaseResponse.getData());
                    }
                });
        // Registers the subscription with the base presenter so it is tracked beyond this method;
        // each request method ends with the same call.
        addSubscription(subscription);
    }


    public void getGuildStatus(String family_id,String user_id) {
        Subscription subscription = anchorManager.getGuildStatus(family_id,user_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> guildBaseResponse) {
                        getUiInterface().getGuildInformation(guildBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }
    public void guildInvitation(String user_id) {
        Subscription subscription = anchorManager.guildInvitation(user_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInfoBean> guildBaseResponse) {
                        getUiInterface().guildInvitation(guildBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }
    public void uploadGuildImage(String path) {
        Subscription subscription = anchorManager.uploadGuildImage(path).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> guildBaseResponse) {
                        // The uploaded image's string result goes to showData, the same callback
                        // getAuthentication uses for its status.
                        getUiInterface().showData(guildBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void createGuild(String user_id,String family_img_url,String family_name,String family_desc,String inviter_code) {
        Subscription subscription = anchorManager.createGuild(user_id,family_img_url,family_name,family_desc,inviter_code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> guildBaseResponse) {
                        // A created guild is reported the same way as a status lookup, through
                        // getGuildInformation.
                        getUiInterface().getGuildInformation(guildBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }
    public void getAuthentication(String user_id){
        // Uses a data source from SourceFactory instead of anchorManager. Only the status field of
        // the returned info reaches the view, again through showData.
        Subscription subscription = SourceFactory.create().getAuthentication(user_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> authenticationlnfoBaseResponse) {
                        getUiInterface().showData(authenticationlnfoBaseResponse.getData().getStatus());
                    }
                });
        addSubscription(subscription);
    }

}
