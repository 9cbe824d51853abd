/*
 * Turns the anchor's room actions into server requests: each public method takes an observable
 * from AnchorManager or MeFragmentManager, moves it to the io and main schedulers, subscribes a
 * BaseObserver bound to the screen, and registers the subscription with addSubscription in the
 * base presenter. Requests whose answer the screen needs map the answer's data or message to one
 * screen method. The rest go through send and drop the answer. The two managers are the only
 * state, created once and used by every request. generatePushStreaming also reads the stored login
 * info at call time.
 */
package com.cyrolia.show.ui.presentation.ui.room.publish;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Observable;

/**
 * Presenter of the anchor's live room, plain (PublishFragment) or co-host (PublishMixFragment).
 * Every request runs on the io scheduler and answers on the main thread. Text results come back
 * through getAnchorConnectVideoAuth by operation: 1 the PK rules, 2 a PK invitation sent, 3 and 4
 * whether the co-host in slot one or two is followed ("1" or "0", with his id), 5 the fans club
 * rules.
 */
public class PublishFragmentPresenter extends BasePresenter<PublishFragmentUiInterface> {

    /**
     * Created once per presenter and used by every request below.
     */
    private final AnchorManager anchorManager = new AnchorManager();
    private final MeFragmentManager meManager = new MeFragmentManager();

    public PublishFragmentPresenter(PublishFragmentUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * The answer is dropped; see send.
     */
    public void createChatRoom(String uid) {
        send(anchorManager.createChatRoom(uid));
    }

    public void getLiveUserInfo(String uid) {
        addSubscription(anchorManager.getLiveUserInfo(uid)
                .compose(this.<BaseResponse<LiveRoomInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        // The room info is passed on as received, a null data included.
                        getUiInterface().getLiveUserInfo(response.getData());
                    }
                }));
    }

    /**
     * Asks for the stream id of the anchor's own room.
     */
    public void generatePushStreaming() {
        // The room number is read when the method is called, so the login info must already be
        // stored; a null login info throws here, before any request is made.
        String roomId = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        addSubscription(anchorManager.generatePushStreaming(roomId)
                .compose(this.<BaseResponse<PushStreamInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        // Only the tx stream id is passed on; an answer with null data throws
                        // inside this callback.
                        getUiInterface().onPushStreamReady(response.getData().getTx_stream_id());
                    }
                }));
    }

    public void getMixOtherInfo(String fields) {
        // fields is sent unchanged, and the answer's data goes to the screen as received.
        addSubscription(anchorManager.getMixOtherInfo(fields)
                .compose(this.<BaseResponse<MixPlayerOtherInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MixPlayerOtherInfo> response) {
                        getUiInterface().getMixOtherInfo(response.getData());
                    }
                }));
    }

    /**
     * Opening and closing the fans club are separate requests; neither answer reaches the screen.
     */
    public void anchorOpenFans() {
        send(anchorManager.anchorOpenFans());
    }

    public void anchorCloseFans() {
        send(anchorManager.anchorCloseFans());
    }

    public void endPk(String uid, String toUid, String pid, String type) {
        // The PK ids and type are sent as given; the answer is dropped.
        send(anchorManager.endPk(uid, toUid, pid, type));
    }

    /**
     * The first page of the PK record, shown afresh (1).
     */
    public void loadPkJilu(String uid) {
        pkJilu(uid, 1, 1);
    }

    /**
     * A further page of the PK record, added below (2).
     */
    public void appPkJilu(String uid, int page) {
        pkJilu(uid, page, 2);
    }

    /**
     * page goes to the server, while type only comes back to the screen with the data:
     * appPkJilu(uid, 3) asks for page 3 and answers loadPkJilu(2, data).
     */
    private void pkJilu(String uid, int page, final int type) {
        addSubscription(anchorManager.loadPkJilu(uid, page)
                .compose(this.<BaseResponse<RoomPkJiluBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomPkJiluBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomPkJiluBean> response) {
                        getUiInterface().loadPkJilu(type, response.getData());
                    }
                }));
    }

    /**
     * The PK rules are the answer's message.
     */
    public void getPkGz() {
        addSubscription(anchorManager.getPkGz()
                .compose(this.<BaseResponse<RoomLianmai>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomLianmai>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomLianmai> response) {
                        // The rules are read from the answer's message, not its data, and the
                        // third argument is left empty.
                        getUiInterface().getAnchorConnectVideoAuth(1, response.getMsg(), "");
                    }
                }));
    }

    public void getFriendPk(String uid) {
        addSubscription(anchorManager.getFriendPk(uid)
                .compose(this.<BaseResponse<List<RoomPkInfo>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<RoomPkInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomPkInfo>> response) {
                        // The PK list is passed on as received.
                        getUiInterface().getFriendPk(response.getData());
                    }
                }));
    }

    /**
     * status "1" lets other anchors invite this one to PK, "0" does not.
     */
    public void setAnchorConnectVideoAuth(String uid, String status) {
        send(anchorManager.setAnchorConnectVideoAuth(uid, status));
    }

    public void sendAllPk(String uid) {
        // sendAllPk and cancelAllPk only send; nothing of their answers reaches the screen.
        send(anchorManager.sendAllPk(uid));
    }

    public void cancelAllPk(String uid) {
        send(anchorManager.cancelAllPk(uid));
    }

    /**
     * Tells the anchor's followers that he is live.
     */
    public void post_Uid(String uid) {
        // The answer is dropped; see send.
        send(anchorManager.sendPlayuid(uid));
    }

    public void startLive(String uid, String liveType, String title, String position) {
        // The live type, title and position are sent as given, and the answer is dropped.
        send(anchorManager.startLive(uid, liveType, title, position));
    }

    /**
     * Answers a PK invitation: type "1" accepts, "2" refuses.
     */
    public void anchorPkUser(String uid, String toUid, String type, String allPkPush) {
        send(anchorManager.anchorPkUser(uid, toUid, type, allPkPush));
    }

    public void sendPk(String uid, String toUid) {
        addSubscription(anchorManager.sendPk(uid, toUid)
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Operation 2 passes the answer's message as the text and its data as the
                        // third argument.
                        getUiInterface().getAnchorConnectVideoAuth(2, response.getMsg(), response.getData());
                    }
                }));
    }

    public void getExplainStr() {
        addSubscription(anchorManager.getExplainStr()
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Operation 5 passes the rules from the answer's data, unlike getPkGz,
                        // which reads the message.
                        getUiInterface().getAnchorConnectVideoAuth(5, response.getData(), "");
                    }
                }));
    }

    public void uploadRoomPic(String path) {
        // path is sent as given, and the screen gets the answer's data string.
        addSubscription(anchorManager.uploadRoomPic(path)
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().uploadRoomPic(response.getData());
                    }
                }));
    }

    /**
     * The relation record answers only for a user who is followed; type 3 or 4 names the slot.
     */
    public void isFollow(final int type, final String uid) {
        // uid is final so that both callbacks can hand it back with the result.
        addSubscription(meManager.isFollow(uid)
                .compose(this.<BaseResponse<VisitUserBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<VisitUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitUserBean> response) {
                        // Any record gives "1" and null data gives "0": isFollow(3, "12") with no
                        // record answers getAnchorConnectVideoAuth(3, "0", "12").
                        getUiInterface().getAnchorConnectVideoAuth(type, response.getData() != null ? "1" : "0", uid);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VisitUserBean> response) {
                        // A data failure is reported as not followed for the same slot and uid,
                        // instead of going to the base observer's handling.
                        getUiInterface().getAnchorConnectVideoAuth(type, "0", uid);
                    }
                }));
    }

    /**
     * A request whose answer the screen does not show; failures show as usual.
     */
    private <T> void send(Observable<BaseResponse<T>> request) {
        // Each call adds its own subscription, so calling twice sends the request twice.
        addSubscription(request.compose(this.<BaseResponse<T>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<T>>(getUiInterface()) {
                    // A success does nothing.
                    @Override
                    public void onSuccess(BaseResponse<T> response) {
                    }
                }));
    }
}
