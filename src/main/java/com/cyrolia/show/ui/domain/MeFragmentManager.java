/*
 * Forwards profile, follow, like, verification, playback, watch-list, post, VIP, mount and
 * account-binding requests to the data source. Each method calls SourceFactory.create() and
 * returns the source's Observable. Most forward their arguments unchanged; bindingAccountNumber
 * first turns its HashMap into one String with a fresh Gson. Some wrappers have a different name
 * from the source method they call, such as starUsr calling starUser. There are no fields, so
 * calls share no state.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.data.bean.room.Playroom_on;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.CeritifiedreviseBean;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 个人中心相关
 */
@NBSInstrumented
public class MeFragmentManager {
    public Observable<BaseResponse<UserInfo>> getUserInfo(String uid) {
        return SourceFactory.create().getUserInfo(uid);
    }


    /**
     * d_uid is an Integer while most ids in this class are Strings, and this wrapper's name
     * differs from the source's starUser.
     */
    public Observable<BaseResponse<String>> starUsr(Integer d_uid) {
        return SourceFactory.create().starUser(d_uid);
    }

    /**
     * type travels with to_uid as a second String, and its value is not checked here.
     */
    public Observable<BaseResponse<Object>> silFollow(String to_uid, String type) {
        return SourceFactory.create().silFollow(to_uid, type);
    }

    /**
     * p_id comes before touid here, the same order onlikeButton uses.
     */
    public Observable<BaseResponse<String>> sharedCircle(String p_id, String touid) {
        return SourceFactory.create().sharedCircle(p_id, touid);
    }

    /**
     * This mirrors starUsr with the same Integer d_uid but calls the source's unStarUser.
     */
    public Observable<BaseResponse<String>> unStarUsr(Integer d_uid) {
        return SourceFactory.create().unStarUser(d_uid);
    }

    public Observable<BaseResponse<VisitUserBean>> isFollow(String uid) {
        return SourceFactory.create().isFollow(uid);
    }

    public Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String uid) {
        return SourceFactory.create().getattestationinfo(uid);
    }

    /**
     * Only phone is sent, unlike LoginManager.sendCaptcha, which also takes code and sign.
     */
    public Observable<BaseResponse<String>> sendcode(String phone) {
        return SourceFactory.create().sendcode(phone);
    }

    /**
     * The order is uid, name, card, captcha. Passing card before name still compiles but sends
     * the values in the wrong places.
     */
    public Observable<BaseResponse<Object>> getattestationsubmit(String uid, String name,String card, String captcha) {
        return SourceFactory.create().getattestationsubmit(uid, name, card, captcha);
    }

    /**
     * Playback is listed by uid, while deletePlayBack takes a pid. Both ids are Strings and are
     * not parsed here.
     */
    public Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String uid) {
        return SourceFactory.create().showPlayBackInfo(uid);
    }

    public Observable<BaseResponse<Object>> deletePlayBack(String pid) {
        return SourceFactory.create().deletePlayBack(pid);
    }

    public Observable<BaseResponse<WatchTakeBean>> loadWatchList(String uid) {
        return SourceFactory.create().loadWatchList(uid);
    }

    /**
     * removieWatchList and removieTakeList each take one String data, so the caller must pack what
     * to remove into it.
     */
    public Observable<BaseResponse<Object>> removieWatchList(String data) {
        return SourceFactory.create().removieWatchList(data);
    }
    public Observable<BaseResponse<Object>> removieTakeList(String data) {
        return SourceFactory.create().removieTakeList(data);
    }

    /**
     * Four Strings go out in the order token, category_id, type, action, so a swap still compiles.
     */
    public Observable<BaseResponse<List<CouponBean>>> getListCoupon(String token, String category_id, String type, String action) {
        return SourceFactory.create().getListCoupon(token,category_id,type,action);
    }

    /**
     * p_id is forwarded verbatim, so the caller must build it in the form the source
     * expects. getTopUserInfo and thumbUpLikeYouClick follow the same rule.
     */
    public Observable<BaseResponse<String>> del_post(String p_id) {
        return SourceFactory.create().del_post(p_id);
    }

    /**
     * The post id here is named dynamicid, not p_id as in del_post, and a type String travels
     * beside it.
     */
    public Observable<BaseResponse<Object>> topDynamic(String dynamicid, String type) {
        return SourceFactory.create().topDynamic(dynamicid,type);
    }

    public Observable<BaseResponse<String>> onlikeButton(String p_id, String touid) {
        return SourceFactory.create().onlikeButton(p_id,touid);
    }

    /**
     * page is an int, as in getUserAndPhotoData and getLatestNewsData, where it comes last after
     * uid and type.
     */
    public Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String uid, int page) {
        return SourceFactory.create().PullOtehrCircleList(uid,page);
    }

    public Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String uid, String type, int page) {
        return SourceFactory.create().getUserAndPhotoData(uid,type,page);
    }

    public Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String uid, String type, int page) {
        return SourceFactory.create().getLatestNewsData(uid,type,page);
    }

    public Observable<BaseResponse<UserInfo>> getTopUserInfo(String uid) {
        return SourceFactory.create().getTopUserInfo(uid);
    }

    /**
     * Only a page number is passed, with no uid or token from this class.
     */
    public Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page) {
        return SourceFactory.create().getThumbUpListData(page);
    }

    /**
     * state is a String, so the caller chooses its encoding, and no uid is sent with it.
     */
    public Observable<BaseResponse<String>> updataPrivacySetting(String state) {
        return SourceFactory.create().updataPrivacySetting(state);
    }

    public Observable<BaseResponse<String>> thumbUpLikeYouClick(String touid) {
        return SourceFactory.create().thumbUpLikeYouClick(touid);
    }

    /**
     * page comes first here, then type.
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int page,String type) {
        return SourceFactory.create().getAttentionLiveList(page,type);
    }

    public Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String uid) {
        return SourceFactory.create().getAnchorInfo(uid);
    }

    public Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String uid) {
        return SourceFactory.create().getUserCreateGuildApprove(uid);
    }

    /**
     * This call and getPrivilegeVipPrice take no arguments at all.
     */
    public Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus() {
        return SourceFactory.create().getPrivilegeSelUserVipStatus();
    }

    public Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice() {
        return SourceFactory.create().getPrivilegeVipPrice();
    }

    /**
     * getPrivilegeWxPayPrivilegeVip and getPrivilegeAliPayPrivilegeVip share uid, tid, price, but
     * this one returns WxpayInfo and the other a String. getCoinPayPrivilegeVip takes token in the
     * place of uid.
     */
    public Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String uid, String tid, String price) {
        return SourceFactory.create().getPrivilegeWxPayPrivilegeVip(uid,tid,price);
    }

    public Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String uid, String tid, String price) {
        return SourceFactory.create().getPrivilegeAliPayPrivilegeVip(uid,tid,price);
    }

    public Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String uid, String type) {
        return SourceFactory.create().getPrivilegeVipUserMountsList(uid,type);
    }

    public Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn() {
        return SourceFactory.create().getBiglabaHorn();
    }

    /**
     * buyBigHorn takes uid, while getBiglabaHorn takes nothing, and both yield MyPackerLabaInfo.
     */
    public Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String uid) {
        return SourceFactory.create().buyBigHorn(uid);
    }

    /**
     * token, mount_id and status are Strings in that order, and status is sent exactly as given.
     */
    public Observable<BaseResponse<Object>> setUserMountsShow(String token, String mount_id, String status) {
        return SourceFactory.create().setUserMountsShow(token,mount_id,status);
    }

    /**
     * This returns a raw BaseResponse with no type argument, so unlike every other method here its
     * payload is unchecked.
     */
    public Observable<BaseResponse> getCoinPayPrivilegeVip(String token, String tid, String price) {
        return SourceFactory.create().getCoinPayPrivilegeVip(token,tid,price);
    }

    public Observable<BaseResponse<NumberBindingInfo>> userBindingInfo() {
        return SourceFactory.create().userBindingInfo();
    }

    /**
     * uid, type and openid come in the same order as in bindingAccountNumber, and mobile comes
     * fourth where that one takes the platform data. All are Strings, so a mix-up still compiles.
     */
    public Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String uid, String type, String openid, String mobile) {
        return SourceFactory.create().untyingAccountNumber(uid,type,openid,mobile);
    }

    /**
     * The map becomes a String through NBSGsonInstrumentation.toJson with a Gson built on each
     * call, the same steps as LoginManager.thirdLogin. That String then goes fourth.
     */
    public Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String uid, String type, String openid, HashMap<String,Object> map) {
        Gson gson=new Gson();
        String  PlatformData= NBSGsonInstrumentation.toJson(gson,map);
        return SourceFactory.create().bindingAccountNumber(uid, type,openid,PlatformData);
    }
}
