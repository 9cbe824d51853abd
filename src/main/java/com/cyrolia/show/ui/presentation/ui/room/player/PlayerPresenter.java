package com.cyrolia.show.ui.presentation.ui.room.player;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.GiftManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Observable;

/**
 * Presenter of a viewer's live room, plain (PlayerFragment) or co-host (PlayerMixFragment). Every
 * request runs on the io scheduler and answers on the main thread. Results that have no screen
 * method of their own come back through onSuccess by operation: 1 a mount bought (new balance),
 * 2 a co-host application made or withdrawn (the type asked, new balance), 3 and 4 whether the
 * co-host in slot one or two is followed ("1" or "0"), 5 the fans club rules, 6 the fans club
 * joined. onDataFailure(2) means the balance is too low.
 */
public class PlayerPresenter extends BasePresenter<PlayerUiInterface> {

    /**
     * The failure code of a request that the balance cannot pay.
     */
    static final int CODE_NO_BALANCE = 7;

    private final AnchorManager anchorManager = new AnchorManager();
    private final GiftManager giftManager = new GiftManager();
    private final MeFragmentManager meManager = new MeFragmentManager();

    public PlayerPresenter(PlayerUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * type 1 is the check on entering the room, 2 the re-check after a playback error.
     */
    public void getLiveUserInfo(final int type, String anchorUid) {
        addSubscription(anchorManager.getLiveUserInfo(anchorUid)
                .compose(this.<BaseResponse<LiveRoomInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomInfo> response) {
                        getUiInterface().getLiveUserInfo(type, response.getData());
                    }
                }));
    }

    public void loadPlaybackUrl(String roomNum) {
        addSubscription(anchorManager.getPlaybackUrl(roomNum)
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().onPlaybackReady(response.getData());
                    }
                }));
    }

    /**
     * type 1 is the check on entering the room, 2 a tap on the mic link button.
     */
    public void getAnchorConnectVideoAuth(final int type, String anchorId) {
        addSubscription(anchorManager.getAnchorConnectVideoAuth(anchorId)
                .compose(this.<BaseResponse<RoomLianmai>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RoomLianmai>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomLianmai> response) {
                        getUiInterface().getAnchorConnectVideoAuth(type, response.getData());
                    }
                }));
    }

    public void sendGift(String uid, String toUid, String giftId) {
        pay(giftManager.sendGift(uid, toUid, giftId));
    }

    public void sendGift(String uid, String toUid, String giftId, String roomId) {
        pay(giftManager.sendGift(uid, toUid, giftId, roomId));
    }

    public void sendTqGift(String uid, String toUid, String giftId) {
        pay(giftManager.sendTqGift(uid, toUid, giftId));
    }

    public void sendTqGift(String uid, String toUid, String giftId, String roomId) {
        pay(giftManager.sendTqGift(uid, toUid, giftId, roomId));
    }

    /**
     * A gift sent answers the sender's new balance.
     */
    private void pay(Observable<BaseResponse<UserInfo>> request) {
        addSubscription(request.compose(this.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().getCoinbalance(response.getData().getCoinBalance());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<UserInfo> response) {
                        failure(response);
                    }
                }));
    }

    private void failure(BaseResponse<?> response) {
        if (response.getCode() == CODE_NO_BALANCE) {
            getUiInterface().onDataFailure(2);
        } else {
            getUiInterface().showDataException(response.getMsg());
        }
    }

    /**
     * Buys a mount of the given days for money coins; the new balance is the stored one less the
     * price.
     */
    public void buyZuoji(String uid, String toUid, String day, final String money, String mountsId) {
        addSubscription(giftManager.buyZuoji(uid, toUid, day, money, mountsId)
                .compose(this.<BaseResponse<Gift>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Gift>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Gift> response) {
                        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
                        long balance = login.getTotalBalance() - Long.parseLong(money);
                        getUiInterface().onSuccess(1, String.valueOf(balance), "");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Gift> response) {
                        failure(response);
                    }
                }));
    }

    public void getUserApplicationConnectVideo(int type, String uid, String anchorUid, String size) {
        send(anchorManager.getUserApplicationConnectVideo(uid, anchorUid, size));
    }

    public void getUserCancelConnectVideo(int type, String uid, String anchorUid) {
        send(anchorManager.getUserCancelConnectVideo(uid, anchorUid));
    }

    public void getExplainStr() {
        addSubscription(anchorManager.getExplainStr()
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().onSuccess(5, response.getData(), "");
                    }
                }));
    }

    public void userAddFans(String anchorUid) {
        addSubscription(anchorManager.userAddFans(anchorUid)
                .compose(this.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().onSuccess(6, response.getData(), "");
                    }
                }));
    }

    /**
     * userId must be a decimal int string.
     */
    public void starUser(String userId) {
        send(meManager.starUsr(Integer.parseInt(userId)));
    }

    public void unStarUser(String userId) {
        send(meManager.unStarUsr(Integer.parseInt(userId)));
    }

    public void sendShare(String uid, String shareway, String sid, String sign, String roomId) {
        send(anchorManager.sendShare(uid, shareway, sid, sign, roomId));
    }

    /**
     * Counts the share towards the anchor's contribution.
     */
    public void sendShare(String anchorUid) {
        send(anchorManager.sendShare(anchorUid));
    }

    /**
     * type "1" applies for the co-host mic, "2" withdraws the application.
     */
    public void mixAsk(String toUid, final String type) {
        addSubscription(anchorManager.mixAsk(toUid)
                .compose(this.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().onSuccess(2, type, response.getData().getCoinBalance());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<UserInfo> response) {
                        failure(response);
                    }
                }));
    }

    /**
     * The relation record answers only for a user who is followed; type 3 or 4 names the slot.
     */
    public void isFollow(final int type, String uid) {
        addSubscription(meManager.isFollow(uid)
                .compose(this.<BaseResponse<VisitUserBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<VisitUserBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitUserBean> response) {
                        getUiInterface().onSuccess(type, response.getData() != null ? "1" : "0", "");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VisitUserBean> response) {
                        getUiInterface().onSuccess(type, "0", "");
                    }
                }));
    }

    public void upSuccess(String streamId) {
        send(anchorManager.upSuccess(streamId));
    }

    public void askRefuse(String toUid) {
        send(anchorManager.askRefuse(toUid));
    }

    /**
     * Accepts the anchor's invitation to the co-host mic. Codes 3, 4, 7 and 10 mean it cannot be
     * paid; the server's message is shown on every failure.
     */
    public void mikeUp(String toUid) {
        addSubscription(anchorManager.mikeUp(toUid)
                .compose(this.<BaseResponse<MixPlayerOtherInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MixPlayerOtherInfo> response) {
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MixPlayerOtherInfo> response) {
                        int code = response.getCode();
                        if (code == 3 || code == 4 || code == CODE_NO_BALANCE || code == 10) {
                            getUiInterface().onDataFailure(2);
                        }
                        getUiInterface().showDataException(response.getMsg());
                    }
                }));
    }

    public void mikeDown(String toUid) {
        send(anchorManager.mikeDown(toUid));
    }

    public void getMixOtherInfo(String fields) {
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
     * A request whose answer the screen does not show; failures show as usual.
     */
    private <T> void send(Observable<BaseResponse<T>> request) {
        addSubscription(request.compose(this.<BaseResponse<T>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<T>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<T> response) {
                    }
                }));
    }
}
