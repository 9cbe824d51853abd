/*
 * Gives presentation code a single object for reaching the remote data layer: anchor lists, live
 * rooms, video on demand, payments, guilds, PK, services and sound matching. Every method calls
 * SourceFactory.create() at the moment it is invoked and forwards its arguments to a source
 * method, mostly of the same name, unchanged and in the same order. It returns that Observable of
 * BaseResponse as is. The class holds no fields, so calls share no state here and need no fixed
 * order among themselves; any required sequence is left to callers and the source. Nothing is
 * subscribed, validated, cached or retried in this class, so errors and empty results reach
 * subscribers exactly as the source emits them.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.ActivityMoreBean;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.FollowAnchorPageBean;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HomeTabItem;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.data.bean.room.SendUidbean;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.search.Search;

import java.util.List;

import rx.Observable;

/**
 * Has no fields and only a no-argument constructor, so every instance behaves identically. One can
 * be shared, or a new one made per use, without changing any result.
 */
public class AnchorManager {


    /**
     * Empty because there is nothing to prepare: each method obtains its source through
     * SourceFactory.create() when it runs, not when the manager is built.
     */
    public AnchorManager() {

    }

    /**
     * condition goes through as text and pageNum as a plain int. No range check happens here, so
     * zero or negative page numbers reach the source exactly as given.
     */
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String condition,int pageNum) {
        return SourceFactory.create().queryAnchors(condition,pageNum);
    }

    /**
     * Paged by page together with actid, but the result is an ActivityMoreBean rather than a
     * PageBean, so any paging data comes in that bean's own shape.
     */
    public Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String actid,int page){
        return SourceFactory.create().loadwonderfulAnchors(actid,page);
    }

    /**
     * Takes no arguments. The element type Search is imported from the presentation layer's search
     * package, the only presentation type this class uses.
     */
    public Observable<BaseResponse<List<Search>>> queryInintal(){
        return SourceFactory.create().queryInintal();
    }
    /**
     * Takes the same (key, page) pair as queryCircleResults but yields a SearchBean instead of a
     * SearchCircleBean, so the method is chosen by the result shape the screen needs.
     */
    public Observable<BaseResponse<SearchBean>> queryResults(String key,int page){
        return SourceFactory.create().queryResults(key,page);
    }
    public Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String key,int page){
        return SourceFactory.create().queryCircleResults(key,page);
    }

    /**
     * uid and page are forwarded in that order; an empty or null uid is not caught here.
     */
    public Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String uid,int page){
        return SourceFactory.create().loadFollowedLives(uid,page);
    }

    /**
     * Although it takes a page, the result is a bare List of MovieInfo with no page wrapper, so
     * callers cannot read a total from it.
     */
    public Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String cid,int page){
        return SourceFactory.create().loadMovieFirstPage(cid,page);
    }
    /**
     * is_new is a String, not a boolean, and goes to the source verbatim, so its accepted values
     * are whatever the source expects.
     */
    public Observable<BaseResponse<Moviebean>> loadMovieInfo(String cid,int page,String is_new){
        return SourceFactory.create().loadMovieInfo(cid,page,is_new);
    }

    /**
     * flushtype is forwarded as text after uid and page; the result has the same element type as
     * loadMovieFirstPage, so one list adapter can show both.
     */
    public Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String uid,int page,String flushtype){
        return SourceFactory.create().loadShortMovieInfo(uid,page,flushtype);
    }


    /**
     * 首页Header内的banner
     * @return
     */
    public Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String type){
        // type is the only input and is forwarded unchanged.
        return SourceFactory.create().loadBannerList(type);
    }

    /**
     * 全部主播
     * @param page
     * @return
     */
    public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page){
        // Only the page number is sent; no user identity passes through this method.
        return SourceFactory.create().loadHotAnchors(page);
    }


    /**
     * Returns the same element type as loadtenList, but is keyed by uid while loadtenList takes
     * nothing, so the two lists can share rendering code.
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String uid){
        return SourceFactory.create().loadLoveList(uid);
    }

    public Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList(){
        return SourceFactory.create().loadtenList();
    }


    /**
     * 关注某个主播
     * @param anchorUid
     * @return
     */
    public Observable<BaseResponse<Object>> followAnchor(String anchorUid){
        // The payload type is Object, so callers get no typed body and can only inspect the
        // BaseResponse wrapper. Two calls for the same anchorUid send two requests; nothing here
        // guards against duplicates.
        return SourceFactory.create().followAnchor(anchorUid);
    }

    /**
     * 取消关注某个主播
     * @param anchorUid
     * @return
     */
    public Observable<BaseResponse<Object>> unfollowAnchor(String anchorUid){
        // Mirrors followAnchor with the same argument and the same Object payload; no local follow
        // state is updated, so callers refresh any list themselves.
        return SourceFactory.create().unfollowAnchor(anchorUid);
    }

    public Observable<BaseResponse<PageBean<AnchorSummary>>> getAnchorFollowings(String uid,int page) {
        // The names differ across layers: getAnchorFollowings calls the source's getUserStars,
        // which matters when tracing the request.
        return SourceFactory.create().getUserStars(uid,page);
    }
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getAnchorFollowees(String uid,int page) {
        // getAnchorFollowees calls the source's getUserFans. Both methods take (uid, page) and
        // return a PageBean of AnchorSummary, so swapping them compiles but loads the other list.
        return SourceFactory.create().getUserFans(uid,page);
    }

    /**
     * Takes only an int page, yet returns a plain List rather than a PageBean.
     */
    public Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page){
        return SourceFactory.create().getAnchorQqFollow(page);
    }
 
    /**
     * 主播开始直播
     * */
    public Observable<BaseResponse<Object>> startLive(String uid,String live_type,String livetitle,String live_position){
        // This four-argument startLive and the one-argument overload below both call
        // setLiveStatus. The compiler picks one by argument count, so a call passing only uid
        // never sends live_type, livetitle or live_position.
        return SourceFactory.create().setLiveStatus(uid,live_type,livetitle,live_position);
    }
    /**
     * 退出房间
     * */
    public Observable<BaseResponse<Object>> selectOutRoom(String uid,String roomID){
        // uid and roomID are both Strings and go in this order; swapping them still compiles.
        return SourceFactory.create().selectOutRoom(uid,roomID);
    }
    /**
     * 设置为禁言用户
     * */
    public Observable<BaseResponse<Object>> addGagUser(String uid,String uidroom){
        // uid first, then uidroom. Both are Strings, so reversing them compiles and targets the
        // wrong user.
        return SourceFactory.create().addGagUser(uid,uidroom);
    }
    /**
     * 检查房间
     * */
    public Observable<BaseResponse<LoginInfo>> selectChatRoom(String uid,String curroomnum, String is_oneself ){
        // is_oneself is text rather than a boolean and is forwarded exactly as passed.
        return SourceFactory.create().selectChatRoom(uid,curroomnum,is_oneself);
    }


    public Observable<BaseResponse<Object>> startLive(String uid){
        // The one-argument form still calls setLiveStatus, with uid alone.
        return SourceFactory.create().setLiveStatus(uid);
    }
    public Observable<BaseResponse<Object>> stopLive(String uid){
        // stopLive calls the source's stopLiveStatus; neither start nor stop keeps any flag here,
        // so calling stop without a prior start is not blocked.
        return SourceFactory.create().stopLiveStatus(uid);
    }

    /**
     * 获取主播关播 数据
     * */
    public Observable<BaseResponse<Object>> getLiveRoomEndInfo(String uid,String livehistoryId){
        // Calls the source's getLiveRoomInfo, keyed by uid and livehistoryId, and returns an
        // untyped Object body.
        return SourceFactory.create().getLiveRoomInfo(uid,livehistoryId);
    }

    /**
     * 是否有正在直播
     * */
    public Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId) {
        // Despite the method name, the argument goes to the source as the single roomId value.
        return SourceFactory.create().entryOfflineRoom(roomId);
    }

    /**
     * 解散聊天室
     * @return
     */
    public Observable<BaseResponse<Object>> destroyChatRoom(String roomId) {
        // Only the room id is sent; no owner id is passed from this method.
        return SourceFactory.create().destroyChatRoom(roomId);
    }

    /**
     * 热修复与更新版本
     * @return
     */
    public Observable<BaseResponse<List<String>>> getUpdataMessage(String type) {
        // type picks what the source returns; the result is a list of raw Strings that callers
        // must interpret.
        return SourceFactory.create().getUpdataMessage(type);
    }


    /**
     * 后台上报信息
     * @param uid
     * @param province
     * @return
     */
    public Observable<BaseResponse<Object>> reportLocation(String uid,String province) {
        // province goes through as free text after uid, with no format check.
        return SourceFactory.create().reportLocation(uid,province);
    }


    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String uid){
        // Returns a SendUidbean for the given uid; no other argument is sent.
        return SourceFactory.create().sendPlayuid(uid);
    }

    public Observable<BaseResponse<Object>> createChatRoom(String uid){
        // Takes a uid, not a room id, whereas destroyChatRoom takes a room id.
        return SourceFactory.create().createChatRoom(uid);
    }

    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId) {
        // Keyed by room id; the PushStreamInfo result is passed on untouched.
        return SourceFactory.create().generatePushStreaming(roomId);
    }

    public Observable<BaseResponse<String>> getPlaybackUrl(String roomId) {
        // Uses the same room id key as generatePushStreaming but returns a bare String body.
        return SourceFactory.create().getPlaybackUrl(roomId);
    }

    /**
     * Five-argument share. The order user_id, live_share_way, sid, sign, curroomnum must
     * match the source, and since all are Strings, a misordered call still compiles.
     */
    public Observable<BaseResponse<String>> sendShare(String user_id,String live_share_way,String sid,String sign,String curroomnum){
        return SourceFactory.create().sendShare(user_id,live_share_way,sid,sign,curroomnum);
    }

    public Observable<BaseResponse<String>> sendShare(String user_id,String vid,String sid){
        // The three-argument overload sends user_id, vid and sid in that order; overload choice is
        // fixed at compile time by the argument count.
        return SourceFactory.create().sendShare(user_id,vid,sid);
    }

    /**
     * One-argument share that sends only uid.
     */
    public Observable<BaseResponse<String>> sendShare(String uid){
        return SourceFactory.create().sendShare(uid);
    }

    public Observable<BaseResponse<UserInfo>> mixAsk(String to_uid){
        // Part of a group of mic calls, mixAsk, upSuccess, askRefuse, mikeDown and mikeUp, that
        // each send one id and keep nothing between calls. Callers must hold the other party's id
        // and the stream sid themselves.
        return SourceFactory.create().mixAsk(to_uid);
    }
    public Observable<BaseResponse<UserInfo>>upSuccess(String uid){
        return SourceFactory.create().upSuccess(uid);
    }
    public Observable<BaseResponse<String>>askRefuse(String to_uid){
        return SourceFactory.create().askRefuse(to_uid);
    }
    public Observable<BaseResponse<Object>>mikeDown(String to_uid){
        return SourceFactory.create().mikeDown(to_uid);
    }
    public Observable<BaseResponse<MixPlayerOtherInfo>>mikeUp(String stream_sid){
        // Keyed by stream_sid rather than a user id, and returns MixPlayerOtherInfo, the same type
        // getMixOtherInfo yields for a room id.
        return SourceFactory.create().mikeUp(stream_sid);
    }

    /**
     * 保存视频地址
     * @param user_id
     * @param recordAddres
     * @param recordName
     * @param live_historyid
     * @return
     */
    public Observable<BaseResponse<LiveRoomInfo>>Savevideo(String user_id,String recordAddres,String recordName,String live_historyid){
        // The four Strings go as user_id, recordAddres, recordName, live_historyid; a misordered
        // call still compiles.
        return SourceFactory.create().Savevideo(user_id,recordAddres,recordName,live_historyid);
    }

    public Observable<BaseResponse<List<AudienceInfo>>>getAudience(){
        // Takes no arguments, so the room whose audience is returned is not chosen in this class.
        return SourceFactory.create().getAudience();
    }

    public Observable<BaseResponse<VodAnchorBean>>getAbstracts(String user_id,String vid,String keyid){
        // user_id, vid and keyid are forwarded in order; getRecommend and getDownloadInfo return
        // the same VodAnchorBean type.
        return SourceFactory.create().getAbstracts(user_id,vid,keyid);
    }

    public Observable<BaseResponse<VipBean>>getVip(String stars){
        // stars is the only argument here, as in loadlntroduction, getPerformer and getLargess;
        // each forwards it unchanged.
        return SourceFactory.create().getVip(stars);
    }

    public Observable<BaseResponse<VodlntroductionBean>>loadlntroduction(String stars){
        return SourceFactory.create().loadlntroduction(stars);
    }

    public Observable<BaseResponse<VodAnchorBean>>getRecommend(String vid,String is_shortvideo){
        return SourceFactory.create().getRecommend(vid,is_shortvideo);
    }
    public Observable<BaseResponse<List<VodAnchorSummary>>>getPerformer(String stars){
        return SourceFactory.create().getPerformer(stars);
    }
    public Observable<BaseResponse<LargessAnchorBean>>getLargess(String stars){
        return SourceFactory.create().getLargess(stars);
    }
    public Observable<BaseResponse<BuyAnchorSummary>>getPayPrice(String user_id, String stars){
        // user_id comes before stars, unlike the single-argument stars methods above.
        return SourceFactory.create().getPayPrice(user_id,stars);
    }

    //视频订阅接口
    public Observable<BaseResponse<VodAnchorSummary>>addSubscribe(String userid,String subscribe_anchorid){
        // userid then subscribe_anchorid; repeated calls each reach the source.
        return SourceFactory.create().addSubscribe(userid,subscribe_anchorid);
    }

    public Observable<BaseResponse<VodAnchorBean>>getDownloadInfo(String userid,String vid){
        return SourceFactory.create().getDownloadInfo(userid,vid);
    }

    /**
     * 使用vid来评论
     * @param videoid
     * @param shorad
     * @param evaluate
     * @param longad
     * @param uid
     * @param is_shortvideo
     * @return
     */
    public Observable<BaseResponse<Object>>getEvaluate(String videoid,String shorad,String evaluate,String longad,String uid,String is_shortvideo){
        // Six Strings are forwarded in the order videoid, shorad, evaluate, longad, uid,
        // is_shortvideo. Because all are Strings, a shifted argument compiles silently.
        return SourceFactory.create().getEvaluate(videoid,shorad,evaluate,longad,uid,is_shortvideo);
    }

    /**
     * 举报评论
     * @param stars
     * @param commented_userid
     * @param evaluate_vid_userid
     * @param vid
     * @param is_shortvideo
     * @return
     */
    public Observable<BaseResponse<Object>>getReport(String stars,String commented_userid,String evaluate_vid_userid,String vid,String is_shortvideo){
        // stars, commented_userid, evaluate_vid_userid, vid and is_shortvideo are forwarded in
        // that order, and all five are Strings.
        return SourceFactory.create().getReport(stars,commented_userid,evaluate_vid_userid,vid,is_shortvideo);
    }

    public Observable<BaseResponse<Object>>sendCoinbalance(String user_id, String is_shortvideo, String vid){
        // is_shortvideo sits between user_id and vid here, unlike getComments, where it comes
        // last.
        return SourceFactory.create().sendCoinbalance(user_id,is_shortvideo,vid);
    }
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String size,int page){
        // size is a String while page is an int; both are forwarded without conversion.
        return SourceFactory.create().loadRecommendAnchors(size,page);
    }
    public Observable<BaseResponse<VodAnchorBean>> getComments(String uid,String vid,
                                                               int page,String is_shortvideo){
        // Order is uid, vid, page, is_shortvideo; page is the only non-String.
        return SourceFactory.create().getComments(uid,vid,page,is_shortvideo);
    }
    //发送评论
    public Observable<BaseResponse<String>> sendComment(String vid,String uid,String evaluate){
        // vid comes first here, before uid and evaluate, which differs from getComments, where uid
        // leads.
        return SourceFactory.create().sendComment(vid,uid,evaluate);
    }
    public Observable<BaseResponse<String>> payBean(String money,String vid,String uid,String is_shortvideo){
        // money is a String forwarded without parsing or rounding, so "9.90" goes out as "9.90"
        // and "9.9" as "9.9". Order here is money, vid, uid, is_shortvideo.
        return SourceFactory.create().payBean(money,vid,uid,is_shortvideo);
    }
    public Observable<BaseResponse<WxpayInfo>> payWechat(String money,String shortvideo,String uid,String vid){
        // Order is money, shortvideo, uid, vid, which differs from payBean, where vid is second.
        // Reusing a payBean call site needs its arguments reordered.
        return SourceFactory.create().payWechat(money,shortvideo,uid,vid);
    }
    public Observable<BaseResponse<WxpayInfo>> vipPayWechat(String money, String uid, String vid){
        // Has no short-video flag: only money, uid and vid are sent.
        return SourceFactory.create().vipPayWechat(money,uid,vid);
    }
    public Observable<BaseResponse<Object>> vipPayBean(String money, String uid, String vip){
        // The third argument is named vip rather than vid as in the other vip payment calls, and
        // the body is untyped.
        return SourceFactory.create().vipPayBean(money,uid,vip);
    }
    public Observable<BaseResponse<String>> payAlipay(String money,String shortvideo,String uid,String vid){
        // Same argument order as payWechat, but the body is a String rather than WxpayInfo.
        return SourceFactory.create().payAlipay(money,shortvideo,uid,vid);
    }
    public Observable<BaseResponse<String>> vipPayAlipay(String money,String uid,String vid){
        // Same three arguments as vipPayWechat, returning a String body.
        return SourceFactory.create().vipPayAlipay(money,uid,vid);
    }
    public Observable<BaseResponse<String>> uploadRoomPic(String file){
        // file is a String, not a File, and is forwarded as given; no existence check happens
        // here.
        return SourceFactory.create().uploadRoomPic(file);
    }

    public Observable<BaseResponse<String>> feedback(String uid,String content,String version,String tel){
        // version and tel are sent as caller-supplied text after uid and content.
        return SourceFactory.create().feedback(uid,content,version,tel);
    }
    public Observable<BaseResponse<Object>> getLikeFollow(String uid,String vid_showid){
        return SourceFactory.create().getLikeFollow(uid,vid_showid);
    }

    /**
     * price is a String forwarded as is, and the CouponBuyBean result is returned untouched.
     */
    public Observable<BaseResponse<CouponBuyBean>> getCoupon(String vid, String uid, String price, String shortvideo){
        return SourceFactory.create().getCoupon(vid,uid,price,shortvideo);
    }

    public Observable<BaseResponse<String>> couponPay(String vid, String vuid, String money,
                                                      String couponid, String paytype,String shortvideo){
        // vuid stands second where getCoupon has uid, and money and couponid follow it. paytype is
        // text chosen by the caller.
        return SourceFactory.create().couponPay(vid,vuid,money,couponid,paytype,shortvideo);
    }

    public Observable<BaseResponse<UserInfo>> getUserInfo(String uid){
        // Only uid is sent; the UserInfo body is passed through.
        return SourceFactory.create().getUserInfo(uid);
    }

    public Observable<BaseResponse<String>> del_post(String tid){
        return SourceFactory.create().del_post(tid);
    }

    public Observable<BaseResponse<Object>> sendDownloadCount(String vid, String sid){
        // vid then sid; each call reaches the source, so repeated calls are all sent.
        return SourceFactory.create().sendDownloadCount(vid,sid);
    }

    public Observable<BaseResponse<List<NotificationInfo>>> getNotification(String uid,int page){
        // uid and an int page, returning a plain List without paging data.
        return SourceFactory.create().getNotification(uid,page);
    }

    public Observable<BaseResponse<NotificationInfo>> getExistence(String cid,String pid,String rid){
        // cid, pid and rid are all Strings in that order; any of them may be empty without a check
        // here.
        return SourceFactory.create().getExistence(cid,pid,rid);
    }

    /**
     * Only c_id and page are sent. No user id is passed through this method.
     */
    public Observable<BaseResponse<CommentEntity>> getAllReplies(String c_id,int page){
        return SourceFactory.create().getAllReplies(c_id,page);
    }
    public Observable<BaseResponse<Object>> delDynamic(){
        // No argument is sent, so the item acted on is not identified by this class.
        return SourceFactory.create().delDynamic();
    }

    public Observable<BaseResponse<String>> onlikeButton(String dynamicKey,String touid){
        // dynamicKey then touid, forwarded unchanged.
        return SourceFactory.create().onlikeButton(dynamicKey,touid);
    }

    public Observable<BaseResponse<List<DanmuDataBean>>>getDanmuData(String sid){
        // Keyed only by sid; an empty list body is passed on as is.
        return SourceFactory.create().getDanmuData(sid);
    }

    public Observable<BaseResponse<String>>sendDanmu(String uid,String sid,String content,String colour,String sendtime){
        // colour and sendtime are text, forwarded after content with no format check.
        return SourceFactory.create().sendDanmu(uid,sid,content,colour,sendtime);
    }
    public Observable<BaseResponse<Object>>addWatchHistory(String vid,String sid,String watchtime){
        // watchtime is a String and goes out exactly as passed.
        return SourceFactory.create().addWatchHistory(vid,sid,watchtime);
    }

    public Observable<BaseResponse<VodAnchorSummary>>getAliyunVideo(String vid){
        // Keyed by vid and returns a VodAnchorSummary, the same type addSubscribe yields.
        return SourceFactory.create().getAliyunVideo(vid);
    }
    public Observable<BaseResponse<List<HomeTabItem>>>getHomeTabItem(){
        return SourceFactory.create().getHomeTabItem();
    }
    public Observable<BaseResponse<String>>delShortVideo(String token ,String id){
        // token comes before id; both are Strings.
        return SourceFactory.create().delShortVideo(token ,id);
    }
    public Observable<BaseResponse<String>>addWatchShortVideo(String key){
        return SourceFactory.create().addWatchShortVideo(key);
    }

    public Observable<BaseResponse<CircleBannerBean>> getCircleHotHead(){
        // Calls the source's getCircleHotHead and returns a CircleBannerBean, the same type as
        // getCircleLiveBanner.
        return SourceFactory.create().getCircleHotHead();
    }

    public Observable<BaseResponse<CircleBannerBean>> getCircleLiveBanner(){
        // The names differ: getCircleLiveBanner calls the source's getbanner.
        return SourceFactory.create().getbanner();
    }

    public Observable<BaseResponse<CircleLiveBean>> getCircleLive(int page){
        // Only an int page is sent.
        return SourceFactory.create().getCircleLive(page);
    }

    public Observable<BaseResponse<List<HotAnchorSummary>>>getListFlow(String key, int page){
        // key then int page, returning a List of HotAnchorSummary.
        return SourceFactory.create().getListFlow(key,page);
    }

    public Observable<BaseResponse<LiveRoomInfo>>getLiveUserInfo(String key){
        return SourceFactory.create().getLiveUserInfo(key);
    }
    public Observable<BaseResponse<GuildInformation>>joinGuild(String key,String code){
        // joinGuild and getGuildStatus below both take (key, code) and return GuildInformation, so
        // swapping them compiles but sends a different request.
        return SourceFactory.create().joinGuild(key,code);
    }
    public Observable<BaseResponse<GuildInfoBean>>guildInvitation(String key){
        return SourceFactory.create().guildInvitation(key);
    }
    public Observable<BaseResponse<GuildInformation>>getGuildStatus(String key ,String code){
        return SourceFactory.create().getGuildStatus(key ,code);
    }
    public Observable<BaseResponse<String>>uploadGuildImage(String file){
        // Returns a String body for the uploaded file and forwards the path as given.
        return SourceFactory.create().uploadGuildImage(file);
    }

    public Observable<BaseResponse<GuildInformation>>createGuild(String user_id,String head_pic,
                                                                 String guild_title,String guild_content,
                                                                 String invitation_code){
        // Five Strings go as user_id, head_pic, guild_title, guild_content, invitation_code; a
        // shift between title and content would still compile.
        return SourceFactory.create().createGuild(user_id,head_pic,guild_title,guild_content,invitation_code);
    }
    public Observable<BaseResponse<String>>addAdvert(String token ){
        return SourceFactory.create().addAdvert(token);
    }
    public Observable<BaseResponse<RoomLianmai>>getAnchorConnectVideoAuth(String key ){
        // Returns RoomLianmai, the same type as getPkGz and anchorConnectVideoUser.
        return SourceFactory.create().getAnchorConnectVideoAuth(key);
    }
    public Observable<BaseResponse<RoomLianmai>>getPkGz(){
        return SourceFactory.create().getPkGz();
    }
    public Observable<BaseResponse<String>>sendPk(String user_id,String qqNum){
        return SourceFactory.create().sendPk(user_id,qqNum);
    }
    public Observable<BaseResponse<String>>endPk(String pk_anchorid , String pk_adminids, String P_user_id,String shorter){
        // Four Strings are forwarded as pk_anchorid, pk_adminids, P_user_id, shorter.
        return SourceFactory.create().endPk(pk_anchorid,pk_adminids,P_user_id,shorter);
    }
    public Observable<BaseResponse<RoomPkJiluBean>>loadPkJilu(String selectTime ,int page ){
        // selectTime is text and page an int; both are forwarded unchanged.
        return SourceFactory.create().loadPkJilu(selectTime,page);
    }
    public Observable<BaseResponse<RoomPkInfo>>anchorPkUser(String pkcountdown, String displaypkuser,
                                                            String displaypkpropdata, String qqSearch){
        // All four inputs, including pkcountdown, are Strings forwarded as given, with no numeric
        // parsing here.
        return SourceFactory.create().anchorPkUser(pkcountdown,displaypkuser,displaypkpropdata,qqSearch);
    }
    public  Observable<BaseResponse<List<RoomPkInfo>>>getFriendPk(String uid){
        return SourceFactory.create().getFriendPk(uid);
    }
    public  Observable<BaseResponse<Object>>getUserCancelConnectVideo( String key,String token ){
        // getUserCancelConnectVideo, setAnchorConnectVideoAuth and getCloseConnectVideo all take
        // (key, token) with an Object body. Only the method chosen tells them apart.
        return SourceFactory.create().getUserCancelConnectVideo(key,token);
    }
    public  Observable<BaseResponse<Object>>getUserApplicationConnectVideo(String key,
                                                                           String live_historyid,
                                                                           String live_size){
        // live_historyid and live_size follow key and are sent as text.
        return SourceFactory.create().getUserApplicationConnectVideo(key,live_historyid,live_size);
    }

    public Observable<BaseResponse<Object>>setAnchorConnectVideoAuth(String key,String token){
        return SourceFactory.create().setAnchorConnectVideoAuth(key,token);
    }

    public Observable<BaseResponse<RoomLianmai>>anchorConnectVideoUser(String key,String anchor_stream_sid,
                                                                       String isagreed){
        // isagreed is a String, not a boolean, forwarded verbatim.
        return SourceFactory.create().anchorConnectVideoUser(key,anchor_stream_sid,isagreed);
    }

    public Observable<BaseResponse<String>>sendAllPk( String token){
        return SourceFactory.create().sendAllPk(token);
    }

    public Observable<BaseResponse<String>>cancelAllPk(String uid){
        // Keyed by uid, while sendAllPk takes a token.
        return SourceFactory.create().cancelAllPk(uid);
    }
    public Observable<BaseResponse<String>> getAgoraioToken(String agoraid ,String roomnum){
        // agoraid then roomnum, with a String body returned as is.
        return SourceFactory.create().getAgoraioToken(agoraid,roomnum);
    }
    public  Observable<BaseResponse<Object>>getCloseConnectVideo(String key ,String token ){
        return SourceFactory.create().getCloseConnectVideo(key,token);
    }
    public Observable<BaseResponse<MixPlayerOtherInfo>>getMixOtherInfo(String roomid){
        return SourceFactory.create().getMixOtherInfo(roomid);
    }

    public Observable<BaseResponse<List<ServiceInfo>>>myService(String stars,int type){
        // type is an int here and in myPartake; stars is forwarded unchanged.
        return SourceFactory.create().myService(stars,type);
    }

    public Observable<BaseResponse<List<ServiceInfo>>>myPartake(String stars,int type){
        return SourceFactory.create().myPartake(stars,type);
    }

    public Observable<BaseResponse<String>>uploadImageInfo(String file,String token){
        // file then token; uploadImageReportingInfo takes the same pair but calls a different
        // source method.
        return SourceFactory.create().uploadImageInfo(file,token);
    }
    public  Observable<BaseResponse<String>>uploadImageReportingInfo(String file,String token){
        return SourceFactory.create().uploadImageReportingInfo( file, token);
    }

    /**
     * 订单申诉
     * @param token
     * @param who_fault
     * @param questions_id
     * @param content
     * @param o_id
     * @param f_uid
     * @param f_id
     * @return
     */
    public  Observable<BaseResponse<Object>>uploadReportingInfo(String token,String who_fault,
                                                                String questions_id,String content,
                                                                String o_id,String f_uid,String f_id,String picArr){
        // picArr is the eighth and last argument, after f_id; all eight are Strings.
        return SourceFactory.create().uploadReportingInfo(token,who_fault,questions_id,content,o_id,f_uid,f_id,picArr);
    }

    /**
     * 用户开启服务
     * @param uid
     * @param artarr
     * @param introduction
     * @param articulation
     * @param paymentmodel
     * @param order_num
     * @param price
     * @param type
     * @return
     */
    public  Observable<BaseResponse<String>>userCreateServer(String uid,String artarr,String introduction,
                                                             String articulation,String paymentmodel,
                                                             String order_num,String price,
                                                             String type,String typeid,String picArr){
        // Ten Strings end with typeid and then picArr.
        return SourceFactory.create().userCreateServer(uid,artarr,introduction,
                articulation,paymentmodel,order_num,price,type,typeid,picArr);
    }

    public  Observable<BaseResponse<String>>userEditServer(String uid,String artarr,String introduction,
                                                           String articulation,String paymentmodel,
                                                           String order_num,String price,
                                                           String type,String typeid,String f_id,
                                                           String picArr,String audiopic,
                                                           String radiourl,String radioduration){
        // Edit shares the first nine positions with userCreateServer, but the tenth is f_id
        // instead of picArr. picArr, audiopic, radiourl and radioduration follow, for fourteen in
        // all, so copying a create call here shifts picArr into f_id.
        return SourceFactory.create().userEditServer(uid,artarr,introduction,articulation,paymentmodel,order_num,price,type,typeid,f_id,picArr,
                audiopic,radiourl,radioduration);
    }

    public Observable<BaseResponse<List<ServiceType>>> getServerType(){
        return SourceFactory.create().getServerType();
    }

    public Observable<BaseResponse<ServiceInfo>>getServiceManagementInfo(String uid,String f_uid){
        // uid then f_uid, returning a single ServiceInfo.
        return SourceFactory.create().getServiceManagementInfo(uid,f_uid);
    }

    public Observable<BaseResponse<List<ServiceInfo>>>getServiceManagement(String type,String lanmu4,
                                                                            String lanmu_style,int page){
        // type, lanmu4 and lanmu_style are text and page an int.
        return SourceFactory.create().getServiceManagement(type,lanmu4,lanmu_style,page);
    }
    public Observable<BaseResponse<List<ServiceTypeItem>>>getServeEvaluateLabel(String id){
        // Keyed by id, returning a list of ServiceTypeItem.
        return SourceFactory.create().getServeEvaluateLabel(id);
    }

    /**
     * 订单评价
     * @param o_id
     * @param o_uid
     * @param f_uid
     * @param f_id
     * @param score
     * @param label_id
     * @param type
     * @return
     */
    public Observable<BaseResponse<Object>>uploadOrderEvaluate(String o_id,String o_uid,String f_uid,
                                                               String f_id,String score,
                                                               String label_id,String type){
        // Seven Strings go in the order o_id, o_uid, f_uid, f_id, score, label_id, type; score is
        // text, not a number.
        return SourceFactory.create().uploadOrderEvaluate(o_id, o_uid, f_uid, f_id,
                score,label_id,type);
    }

    public Observable<BaseResponse<ServerDetailInfo>>getServerInfo(String token){
        return SourceFactory.create().getServerInfo(token);
    }

    public Observable<BaseResponse<Object>>IsreceiptService(String uid,String different){
        // uid then different, with an untyped body.
        return SourceFactory.create().IsreceiptService(uid,different);
    }
    public Observable<BaseResponse<OrderOperationStatus>>orderOperation(String shajingzhixia,
                                                                        String paymentmodel,String qianyuan,
                                                                        String wait_time,String create_time){
        // wait_time and create_time are Strings forwarded without conversion.
        return SourceFactory.create().orderOperation(shajingzhixia,paymentmodel,qianyuan,wait_time,create_time);
    }

    public Observable<BaseResponse<List<ServiceInfo>>>getHotAmanAnchor(String uid,String page){
        // page is a String here, unlike most paged methods in this class, which take an int.
        return SourceFactory.create().getHotAmanAnchor(uid,page);
    }

    public Observable<BaseResponse<List<ServiceInfo>>>getAmanRecommend(String shajingzhixia,String wav){
        // shajingzhixia then wav, returning a list of ServiceInfo.
        return SourceFactory.create().getAmanRecommend(shajingzhixia,wav);
    }
    public Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType(){
        return SourceFactory.create().getHomeServerType();
    }


    public  Observable<BaseResponse<MatchingMySoundInfo>>uploadTapeSM(String wav,String bizhong,String file) {
        // wav, bizhong and file are passed as Strings in that order.
        return SourceFactory.create().uploadTapeSM(wav,bizhong,file);
    }

    public  Observable<BaseResponse<MatchingMySoundInfo>> getSoundMatchingInfo(String uid,String bizhong){
        // Both getSoundMatchingInfo overloads call the source's matchingInfo. This two-argument
        // form returns one MatchingMySoundInfo, while the three-argument form returns a list.
        return SourceFactory.create().matchingInfo(uid,bizhong);
    }

    public  Observable<BaseResponse<MatchingMySoundInfo>>screenVipUser(String uid,String bizhong){
        return SourceFactory.create().screenVipUser(uid,bizhong);
    }

    public  Observable<BaseResponse<MatchingMySoundInfo>>isSoundUpdate(){
        // Takes no arguments and returns MatchingMySoundInfo.
        return SourceFactory.create().isSoundUpdate();
    }

    public  Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser(){
        return SourceFactory.create().getFindLiveUser();
    }

    public  Observable<BaseResponse<List<MatchingUserInfo>>> getSoundMatchingInfo(String uid,String bizhong,String page){
        // Adding page switches the result to a List of MatchingUserInfo; page is a String.
        return SourceFactory.create().matchingInfo(uid,bizhong,page);
    }
    public  Observable<BaseResponse<MatchingMySoundInfo>>addLikeUser(String uid,String shajingzhixia){
        // uid then shajingzhixia, returning MatchingMySoundInfo.
        return SourceFactory.create().addLikeUser(uid,shajingzhixia);
    }

    public  Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String page){
        // page is a String and the only argument.
        return SourceFactory.create().getMatchingUser(page);
    }
    /**
     * query and page are forwarded in this order, with no check in this class.
     */
    public  Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String query,String page){
        return SourceFactory.create().getNearbyUser(query,page);
    }
    public  Observable<BaseResponse<LiveRoomInfo>> sendLaba(String user_id,String touserid,String kind,
                                                            String bjaddress,String stars,String roomnumber){
        // Six Strings are forwarded as user_id, touserid, kind, bjaddress, stars, roomnumber,
        // returning LiveRoomInfo.
        return SourceFactory.create().sendLaba(user_id,touserid,kind,bjaddress,stars,roomnumber);
    }

    public  Observable<BaseResponse<String>>getExplainStr(){
        // No arguments; returns a String body.
        return SourceFactory.create().getExplainStr();
    }

    public  Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>>getFansList(String user_id,int page){
        // user_id and an int page, returning a plain List.
        return SourceFactory.create().getFansList(user_id,page);
    }


    public  Observable<BaseResponse<String>>userAddFans(String toUid){
        // Only toUid is sent; repeated calls each reach the source.
        return SourceFactory.create().userAddFans(toUid);
    }


    public  Observable<BaseResponse<RoomAnchorInfoFansInfo>>anchorFansInfo(String toUid){
        // Keyed by toUid and returns a single RoomAnchorInfoFansInfo, the element type of
        // getFansList.
        return SourceFactory.create().anchorFansInfo(toUid);
    }

    public  Observable<BaseResponse<Object>>anchorOpenFans(){
        // anchorOpenFans and anchorCloseFans send no arguments and return an Object body, so
        // success can only be read from the BaseResponse wrapper.
        return SourceFactory.create().anchorOpenFans();
    }

    public  Observable<BaseResponse<Object>>anchorCloseFans(){
        // Nothing local records whether fans are open, so closing without opening first is not
        // blocked here.
        return SourceFactory.create().anchorCloseFans();
    }

}
