/*
 * Runs the live-room network requests and reports their results to a RoomUiInterface. Each public
 * method builds one request through AnchorManager, a data source from SourceFactory.create() or a
 * new MeFragmentManager, runs it on Schedulers.io() and observes it on the Android main thread. A
 * BaseObserver then passes the response to one callback of the view, or runs nothing when the
 * result is not needed. Each Subscription goes to addSubscription, so the base presenter holds all
 * pending requests. No method depends on another having run, and the presenter keeps no state
 * between calls apart from the view and the manager.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter extends BasePresenter<RoomUiInterface>{
    /**
     * One AnchorManager per presenter serves every request made through anchorManager below; the
     * banner, phone, voice-call, horn and star requests use other sources.
     */
    private AnchorManager anchorManager=new AnchorManager();
    /**
     * Holds the same view object that the constructor also hands to the base class; some callbacks
     * call it through this field and others through getUiInterface().
     */
    private RoomUiInterface room;
    public RoomPresenter(RoomUiInterface uiInterface){
        super(uiInterface);
        this.room=uiInterface;

    }
    /**
     * Passes is_oneself through unchanged and hands the returned LoginInfo to chatroominfo without
     * a null check.
     */
    public void selectChatRoom(String uid, String roomID,String is_oneself){
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so the view callbacks below always run on the UI thread.
                Subscription subscription= anchorManager.selectChatRoom(uid,roomID,is_oneself)
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<LoginInfo> response) {
                                   room.chatroominfo(response.getData());
                            }
                        });
                // Registering the subscription lets the base presenter keep track of the request
                // after this method returns.
                addSubscription(subscription);

    }
    /**
     * The response body is ignored; showdate is called only on a successful response.
     */
    public void selectOutRoom(String uid,String roomID){

                Subscription subscription= anchorManager.selectOutRoom(uid,roomID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                room.showdate();
                            }
                        });
                addSubscription(subscription);

    }

    public void addGagUser(String uid,String roomID){

                Subscription subscription= anchorManager.addGagUser(uid,roomID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                // Success shows this fixed text, while a failure with code 1 shows
                                // the server's own message through the same showGag callback.
                                room.showGag("禁言成功");
                            }
                            // Overrides the base failure handling. Only code 1 shows its message,
                            // and any other failure code falls back to the base handling.
                            @Override
                            protected void onDataFailure(BaseResponse<Object> data) {
                                if(data.getCode() == 1){
                                    room.showGag(data.getMsg());
                                }else {
                                    super.onDataFailure(data);
                                }
                            }
                        });
                addSubscription(subscription);

    }
    /**
     * Uses a data source created for this call instead of anchorManager, and forwards the banner
     * list as returned, without checking it for null or empty.
     */
    public void getbanner(String anchorUid){
        Subscription subscription=SourceFactory.create().getRoomBanner(anchorUid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()){
                                    @Override
                                    public void onSuccess(BaseResponse<List<LiveBanner>> response) {
                                        getUiInterface().showBanner(response.getData());
                                    }
                                });
                        addSubscription(subscription);
    }
    /**
     * Only the request matters here: success does nothing, and a failure is left to BaseObserver's
     * own handling.
     */
    public void getCloseConnectVideo(String uid,String anchorUid){

        Subscription subscription= anchorManager.getCloseConnectVideo(uid, anchorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                });
        addSubscription(subscription);

    }

    /**
     * 是否绑定手机号
     * @param uid
     * @param f_id
     */
    public void is_bindingPhone(String uid,String f_id){
        // The f_id argument is passed back to the view with the result, so the callback knows
        // which user the phone answer belongs to.
        Subscription subscription= SourceFactory.create().is_bindingPhone(uid,f_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> response) {
                        getUiInterface().is_bindingPhone(response.getData(),f_id);

                    }
                });
        addSubscription(subscription);

    }
    /**
     *
     * 发起语音通话
     * @param f_id
     * @param f_uid
     */
    public void invitationVoiceCall(String f_id,String f_uid,UserInfo userInfo){
        Subscription subscription= SourceFactory.create().invitationVoiceCall(f_id,f_uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        getUiInterface().invitationVoiceCall(response.getData(),userInfo);

                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> data) {
                        // The base failure handling runs first, then the view still gets
                        // invitationVoiceCall with whatever data the failed response carries, so
                        // the view hears back on both outcomes.
                        super.onDataFailure(data);
                        getUiInterface().invitationVoiceCall(data.getData(),userInfo);

                    }

                });
        addSubscription(subscription);

    }

    /**
     * 判断别人是否接受语音请求
     * @param f_uid
     * @param userInfo
     */
    public void sureUserVoiceCall(String f_uid,UserInfo userInfo){
        // userInfo must not be null, because its f_id is read here before the request starts; the
        // success callback hands back that same userInfo and ignores the response data.
        Subscription subscription= SourceFactory.create().sureUserVoiceCall(f_uid,userInfo.getF_id()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> response) {
                        getUiInterface().sureUserVoiceCall(userInfo);

                    }

                });
        addSubscription(subscription);

    }
    /**
     * All arguments are forwarded to anchorManager.sendLaba as strings, without parsing.
     */
    public void sendLaba(String uid,String toUserId,String type,String coin,String content,String curroomnum){
        Subscription subscription= anchorManager.sendLaba(uid, toUserId, type, coin, content, curroomnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        // Type 1 marks a successful send; coin income, horn send count and content
                        // all come from the response data, which is not null-checked here.
                        room.sengLabaReady(1,response.getData().getCoinIncome(),response.getData().getHorn_send_count(),response.getData().getContent());
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<LiveRoomInfo> data) {
                        if(data.getData().equals("1")){
                            room.sengLabaReady(2,"","","");
                        }else {
                            room.showDataException(data.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * The coin argument is passed to buyBigHorn unchanged.
     */
    public void buyBigHorn(String coin) {
        Subscription subscription= SourceFactory.create().buyBigHorn(coin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MyPackerLabaInfo> response) {
                        // With no response or no data the view is not called at all.
                        if(response!=null&&response.getData()!=null)
                        room.showMyLabaData(1,response.getData());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MyPackerLabaInfo> data) {
                        // A failure whose data has status "1" goes to the view as type 2 with that
                        // data. Any other failure, including one with no data, shows the server
                        // message through showDataException.
                        if(data.getData()!=null&&data.getData().getStatus().equals("1")){
                            room.showMyLabaData(2,data.getData());
                        }else {
                            room.showDataException(data.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The server call is all that is needed; the returned string is ignored on success.
     */
    public void endPk(String uid,String touid,String pid,String type) {
        Subscription subscription= anchorManager.endPk(uid,touid,pid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                });
        addSubscription(subscription);

    }
    public void starUser(String userId) {
        // A new MeFragmentManager is created for each call instead of being kept as a field.
        MeFragmentManager meFragmentManager = new MeFragmentManager();
        // userId must be a decimal integer string: Integer.parseInt throws NumberFormatException
        // for "abc" or null on the caller's thread, before any request is made.
        Subscription subscription = meFragmentManager.starUsr(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Nothing is done on success, so the view gets no confirmation from this presenter.
     */
    public void mikeDown(String to_uid) {
        Subscription subscription= anchorManager.mikeDown(to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                });
        addSubscription(subscription);
    }
    public void loadFansList(String uid) {
        // Always asks for page 1 and reports with type 1.
        Subscription subscription= anchorManager.getFansList(uid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        getUiInterface().getFansList(1,response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void appFansList(String uid, int page) {
        // Asks for the caller's page, for example page 3, and reports with type 2 whatever the
        // page number, so even page 1 requested here comes back as type 2.
        Subscription subscription= anchorManager.getFansList(uid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        getUiInterface().getFansList(2,response.getData());
                    }
                });
        addSubscription(subscription);
    }
    public void anchorFansInfo(String anchor_uid) {
        Subscription subscription= anchorManager.anchorFansInfo(anchor_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RoomAnchorInfoFansInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomAnchorInfoFansInfo> response) {
                        // The single fans-info object is forwarded as returned, without a null
                        // check.
                        getUiInterface().getAnchorFansInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }




}
