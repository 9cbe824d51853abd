/*
 * Runs the service-creation screen's network calls and reports the results through
 * ServiceCreateInterface. Each method builds an Rx request from AnchorManager or
 * SourceFactory.create(), subscribes on the io scheduler, observes on the Android main thread, and
 * hands the subscription to addSubscription. Results come back through a BaseObserver subclass
 * whose onSuccess passes the response data to the screen. Only the image upload and the two
 * publish calls override onError or onDataFailure. The other methods leave failures to
 * BaseObserver's own handling, and the screen gets no separate callback for them.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import com.cyrolia.show.ui.data.bean.AudioUrlEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceCreatePresenter extends BasePresenter<ServiceCreateInterface> {

    /**
     * Created once per presenter. The recording calls go through SourceFactory.create() instead.
     */
    private AnchorManager anchorManager;

    public ServiceCreatePresenter(ServiceCreateInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * 上传照片
     *
     * @param tmp_name
     * @param userid
     */
    public void uploadImageInfo(String tmp_name, String userid, final int position) {
        // The position is echoed back as the request id, so the screen can match each URL to its
        // photo slot even when several uploads are in flight.
        Subscription subscription = anchorManager.uploadImageInfo(tmp_name, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        getUiInterface().getImageUrl(stringBaseResponse.getData(),position);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs the base handling first. The screen then gets an
                        // empty URL for the same position, so it can tell which slot failed.
                        getUiInterface().getImageUrl("",position);
                    }
                });
        addSubscription(subscription);
    }


    /**照片
     * 发布服务
     * @param uid
     * @param cover
     * @param title
     * @param introduce
     * @param position
     * @param timelong
     * @param price
     * @param type
     * @param typeid
     * @param postsImageList  照片集合
     */
    public void userCreateServer(String uid, String cover, String title, String introduce,String position, String timelong, String price, String type, String typeid, String postsImageList){
        // All values are passed as strings, exactly as given.
        Subscription subscription = anchorManager.userCreateServer(uid,cover,title,introduce,position,timelong,price,type,typeid,postsImageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The response data is ignored; success is the only signal.
                        getUiInterface().getCreateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error and a response classed as a failure both end up in the
                        // same onError() callback, with no details.
                        getUiInterface().onError();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        getUiInterface().onError();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 编辑服务
     * @param uid
     * @param cover
     * @param title
     * @param introduce
     * @param position
     * @param timelong
     * @param price
     * @param type
     * @param typeid
     * @param f_id
     * @param postsImageList
     * @param coin
     * @param wav_url
     * @param persistentId
     */
    public void userEditServer(String uid, String cover, String title, String introduce, String position, String timelong, String price, String type, String typeid,String f_id,String postsImageList, String coin, String wav_url,String persistentId){
        // Same as userCreateServer, with the service id f_id plus coin, wav_url and persistentId.
        // It reports through the same callbacks, so the screen cannot tell by callback whether a
        // create or an edit succeeded.
        Subscription subscription = anchorManager.userEditServer(uid, cover, title, introduce, position, timelong, price, type, typeid,f_id,postsImageList, coin, wav_url, persistentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getCreateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onError();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        getUiInterface().onError();
                    }
                });
        addSubscription(subscription);
    }

    public void getServerType(){
        // Only success is overridden, so a failed load never calls the screen's getServerType.
        Subscription subscription = anchorManager.getServerType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceType>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceType>> listBaseResponse) {
                        getUiInterface().getServerType(listBaseResponse.getData());
                    }

                });
        addSubscription(subscription);
    }
    /** 根据服务id获取服务详情 */
    public void getServerInfo(String f_id){
        // The loaded detail reaches the screen through getstate.
        Subscription subscription = anchorManager.getServerInfo(f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServerDetailInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServerDetailInfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /** 获取服务器录音费用 */
    public void tapeServerPrice(){
        // Fetches the recording price and passes the returned ServerCreateBean to the screen
        // unchanged.
        Subscription subscription = SourceFactory.create().tapeServerPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServerCreateBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServerCreateBean> response) {
                        getUiInterface().tapeServerPrice(response.getData());
                    }

                });
        addSubscription(subscription);
    }

    public void uploadTape(String uid,String filePath,String type){
        Subscription subscription = SourceFactory.create().uploadTape(uid,filePath,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AudioUrlEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AudioUrlEntity> response) {
                        // Both values come from one AudioUrlEntity, and the code expects getData()
                        // to be non-null here.
                        getUiInterface().uploadTape(response.getData().getTape_url(),response.getData().getPersistentId());
                    }
                });
        addSubscription(subscription);
    }

    /**用户发布录音服务*/
    public void userVoiceCreateServer(String uid,String cover,String title,String introduce,String position,String type,String typeid,String postsImageList,String coin,String tapeUrl,String persistentId){
        // Unlike userCreateServer, this takes coin, tapeUrl and persistentId instead of a duration
        // and price. Only success reaches the screen.
        Subscription subscription = SourceFactory.create().userVoiceCreateServer(uid,cover,title,introduce,position,type,typeid,postsImageList,coin,tapeUrl,persistentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Passes the returned data string to the screen as is.
                        getUiInterface().userVoiceCreateServer(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
