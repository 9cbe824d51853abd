/*
 * Declares one RxJava 1 interface through which callers request every data operation the program
 * uses, each returning an rx.Observable whose item is a BaseResponse around a typed payload, so a
 * caller subscribes to receive the result rather than getting it from the call. It holds no state
 * and no method bodies, so all behaviour comes from whichever class implements it. Nearly every
 * parameter is a String, so argument order is checked only by position, and several names are
 * overloaded by arity. Payload types come from the data bean packages and also from
 * presentation-layer packages, so this contract depends on those UI classes too.
 */
package com.cyrolia.show.ui.data.repository;

import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.ActivityMoreBean;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.AttentionInfo;
import com.cyrolia.show.ui.data.bean.AudioUrlEntity;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.ChatBean;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.data.bean.FollowAnchorPageBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.bean.HomeTabItem;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.HotThemesEntity;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.ThirdLoginPlatform;
import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.UploadInfo;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.data.bean.me.PresentIcomebean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.Playroom_on;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.data.bean.room.SendUidbean;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.data.bean.transaction.RechargeInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.CeritifiedreviseBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.cyrolia.show.ui.presentation.ui.main.ranking.RankingListbean;
import com.cyrolia.show.ui.presentation.ui.main.ranking.Rankingbean;
import com.cyrolia.show.ui.presentation.ui.main.search.Search;
import com.cyrolia.show.ui.presentation.ui.room.player.ActivityListInfo;

import java.util.List;

import rx.Observable;

/**
 * Every member is an abstract method, with no defaults, constants or fields, so an implementing
 * class must supply all of them. All return an Observable of BaseResponse, and all but
 * getCoinPayPrivilegeVip give BaseResponse a type argument, so that one method's payload type is
 * not checked by the compiler.
 */
public interface ISource {


    //注册
    Observable<BaseResponse<LoginInfo>> register(String phone, String password);

    //发送验证码
    Observable<BaseResponse<String>> sendCaptcha(String phone,String areacode,String sign);

    /**
     * Has the same three String parameters (phone, areacode, sign) and the same String payload as
     * sendCaptcha. Since the signatures match, only the name the caller writes decides which of
     * the two is used.
     */
    Observable<BaseResponse<String>> SMsendCaptcha(String phone, String areacode, String sign);

    //手机号码登录
    Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha);


    /**
     * 第三方登录
     * @param openId
     * @param platform
     * @param payload
     * @return
     */
    Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, @ThirdLoginPlatform String platform, String payload);

    /**
     * Pages with an int, while getTypeList takes page as a String that the caller must format
     * itself.
     */
    Observable<BaseResponse<SearchBean>> queryResults(String keyword, int page);

    /**
     * 账号、密码登录
     *
     * @param phone
     * @param password
     * @return
     */
    Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password);

    /**
     * Six String parameters in a row: sort, city, type_id, uid, selType, page. An argument in the
     * wrong slot still compiles. In pronounRecommend below, type_id comes second instead of third.
     */
    Observable<BaseResponse<List<TypeListEntity>>> getTypeList(String sort, String city, String type_id, String uid, String selType,String page);

    /***
     * 推荐
     * @param type_id
     * @param f_uid
     */
    Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(String f_id,String type_id,String f_uid);

    /**
     * p_id comes first and touid second, the same order as onlikeButton. Both are Strings, so a
     * swapped call still compiles.
     */
    Observable<BaseResponse<String>> sharedCircle(String p_id, String touid);

    /**
     * Takes the same (email, pwd) pair as loginByEmail but yields an EmailRegisterEntity instead
     * of LoginInfo, so callers choose between the two by the payload they need.
     */
    Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String email, String pwd);

    /**
     * LoginInfo is also the payload of register, loginByCaptcha, thirdLogin, passwordLogin,
     * autoLogin, newMobileUserLogin and selectChatRoom.
     */
    Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String pwd);

    //发表评论
    Observable<BaseResponse<Anonymous>> publishComment(String p_id, String touid, String c_id, String anonymous, String image, String content, String to_cid);

    /**
     * Keyed by p_id then uid, and its payload is a plain String, whereas publishComment yields an
     * Anonymous bean.
     */
    Observable<BaseResponse<String>> commentIsAnonymous(String p_id,String uid);

    /**
     * The payload type is Object here and in the other BaseResponse<Object> methods, so any use of
     * the payload needs a cast; callers that only need success can stop at the BaseResponse
     * itself.
     */
    Observable<BaseResponse<Object>> deletePlayBack(String pid);

    Observable<BaseResponse<String>> sharedThemes(String t_id);

    /**
     * Yields the same Loginisperfectbean as whether_first, but is keyed by phone where
     * whether_first is keyed by uid.
     */
    Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone);

    /**
     * Shares the AgreementEntity payload with serverAgreement. This one is keyed by order_id and
     * that one by type.
     */
    Observable<BaseResponse<AgreementEntity>> getAgreement(String order_id);

    Observable<BaseResponse<String>> knowQsn();

    /**
     * Takes only an email, unlike loginByEmail and loginRegistered, which also take pwd.
     */
    Observable<BaseResponse<String>> loginForGet(String email);


    /**
     * Takes no arguments, so anything identifying the user must come from the implementation.
     * withDraw, by contrast, passes eight Strings.
     */
    Observable<BaseResponse<String>> getWithdrawInfo();

    //换绑手机号
    Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha);
    /**
     * Overloads the two-argument bindingPhoto above. Two arguments reach that one and four reach
     * this one. Here the phone and its captcha come before the uid and the password.
     */
    Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha, String uid, String password);

    /**
     * Takes type, version and appName. getUpdataMessage takes only type and returns a List<String>
     * instead of VersionInfo.
     */
    Observable<BaseResponse<VersionInfo>> isVersion(String type, String version, String appName);

    /**
     * uid comes first and f_id second, while getReservationInfo takes the same two names in the
     * opposite order. All are Strings, so a call copied from one to the other compiles with the
     * values swapped.
     */
    Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(String uid, String f_id);

    Observable<BaseResponse<Object>> sendCoinbalance(String targetId,String owner_uid,String level);

    /**
     * Returns a List of Search, a presentation-layer type, while queryResults returns a
     * SearchBean.
     */
    Observable<BaseResponse<List<Search>>> queryInintal();

    /**
     * Takes a token as well as the user id and yields an AudioUrlEntity. getTopUserInfo takes only
     * uid and yields a UserInfo.
     */
    Observable<BaseResponse<AudioUrlEntity>> getPersonageTopUserInfo(String userId,String token);

    /**
     * The payload is a String. generateRechargeWechat takes the same goodsId plus money_type and
     * yields a WxpayInfo instead.
     */
    Observable<BaseResponse<String>> generateRechargeOrder(String goodsId);

    Observable<BaseResponse<RechargeInfo>> getRechargeMap();

    /**
     * uid comes first and vid second. Both are Strings, so reversing them still compiles.
     */
    Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String uid,String vid);

    /**
     * vid comes before sid, the same order sendDownloadCount uses. watchtime is a String, so no
     * numeric range is enforced by the type.
     */
    Observable<BaseResponse<Object>> addWatchHistory(String vid, String sid, String watchtime);

    /**
     * Takes the same three parameters as weixin_reservation_server but yields a String payload
     * where that one yields WxpayInfo. payAlipay and payWechat follow the same pattern.
     */
    Observable<BaseResponse<String>> aliyun_reservation_server(String server_id, String remark, String extra);

    Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(String server_id, String remark, String extra);

    Observable<BaseResponse<ReservationInfo>> getReservationInfo(String f_id, String uid);

    Observable<BaseResponse<List<String>>> serverArea();

    Observable<BaseResponse<LoginInfo>> autoLogin(String token);

    /**
     * Shares the VodAnchorSummary payload with addSubscribe.
     */
    Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String videoid);

    /**
     * uid is first here, but putDeviceToken puts uid second after devicestoken, so the two device
     * calls do not share an argument order.
     */
    Observable<BaseResponse<Object>> pushdevice(String uid, String version);

    /**
     * Pairs with removeBlacklist(uid, blackuid). AddChatBlack further down uses owner_uid in place
     * of uid, with blackuid second as here.
     */
    Observable<BaseResponse<BlackBean>> queryBlacklist(String uid);

    Observable<BaseResponse<Object>> removeBlacklist(String uid, String blackuid);

    /**
     * The order is uid, file, type. uploadTapeSM takes uid, type, file, with the last two swapped,
     * and since all are Strings a mismatch still compiles. The payloads also differ:
     * AudioUrlEntity here, MatchingMySoundInfo there.
     */
    Observable<BaseResponse<AudioUrlEntity>> uploadTape(String uid, String file, String type);
    Observable<BaseResponse<Object>> putDeviceToken(String devicestoken,String uid);

    Observable<BaseResponse<String>> getPlaybackUrl(String roomID);

    Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String vid);

    /**
     * PlayBackBean comes from a presentation-layer package, not from the data bean packages.
     */
    Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String uid);

    Observable<BaseResponse<List<String>>> abolish_reason(String type);

    /**
     * Yields Playroom_on, the same payload as bindingAccountNumber and untyingAccountNumber.
     */
    Observable<BaseResponse<Playroom_on>> getplayon(String uid);

    /**
     * Takes uid and roomID with an Object payload. selectChatRoom adds is_oneself as a third
     * argument and yields LoginInfo.
     */
    Observable<BaseResponse<Object>> selectOutRoom(String uid,String roomID);

    /**
     * createChatRoom is keyed by a user uid, while destroyChatRoom below is keyed by roomId.
     */
    Observable<BaseResponse<Object>> createChatRoom(String uid);

    Observable<BaseResponse<Object>> destroyChatRoom(String roomId);

    Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String uid, String type, String openid, String payload);

    /**
     * Same shape as bindingAccountNumber, except the fourth argument is mobile instead of the
     * payload. Both return a Playroom_on payload.
     */
    Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String uid, String type, String openid, String mobile);

    /**
     * The six ranking calls all take an int page. Day, week and month each come as a
     * plain and a "1" variant with identical signatures, so only the method name selects among
     * them.
     */
    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(int page);

    /**
     * Identical in signature to getAll_dayRaningList, so the compiler cannot catch a call to the
     * wrong one of the pair.
     */
    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(int page);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(int page);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(int page);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(int page);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(int page);


    /**
     * No arguments, with an HtmlUrlbean payload from a presentation-layer package.
     */
    Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl();

    Observable<BaseResponse<GuildInfoBean>> guildInvitation(String guildId);


    Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String uid);

    /**
     * Four Strings ending in captcha. SubmitCertification also ends in captcha, but takes uid,
     * phone, captcha.
     */
    Observable<BaseResponse<Object>> getattestationsubmit(String uid,String name, String card, String captcha);

    //获取榜单
    Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String page, String uid, String type);

    /**
     * Adds uid as a fourth argument and starts with token. A three-argument call resolves to the
     * getRankingBean above.
     */
    Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String token, String page, String type, String uid);

    /**
     * Orders its arguments page, type, uid, while the three-argument getRankingBean takes page,
     * uid, type. All are Strings, so moving a call between them without reordering compiles
     * silently.
     */
    Observable<BaseResponse<List<Rankingbean>>> getServerOrderRanking(String page, String type, String uid);


    //获取视频全部评论的回复
    Observable<BaseResponse<CommentEntity>> getAllReplies(String c_id, int page);

    /**
     * page is a String here, while getAllReplies takes an int page.
     */
    Observable<BaseResponse<List<CommentEntity>>> getCommentList(String p_id, String page);

    Observable<BaseResponse<AudioUrlEntity>> uploadCircle(String file);


    /**
     * Shares its leading (payWay, Amount) pair with withDraw and returns a List of CashBean.
     */
    Observable<BaseResponse<List<CashBean>>> cashHistory(String payWay, String Amount);

    Observable<BaseResponse<CouponBuyBean>> getCoupon(String orderId, String couponId, String goodsId, String payPwdStr);

    /**
     * status leads, followed by the same couponId, goodsId, payPwdStr that getCoupon takes after
     * orderId.
     */
    Observable<BaseResponse<List<CouponBean>>> getListCoupon(String status, String couponId, String goodsId, String payPwdStr);

    /**
     * Extends getCoupon's four parameters with price and way, both Strings.
     */
    Observable<BaseResponse<String>> couponPay(String orderId, String couponId, String goodsId, String payPwdStr, String price, String way);

    Observable<BaseResponse<WxpayInfo>> generateRechargeWechat(String goodsId, String money_type);


    /**
     * page is the third String here, while guildMemberList takes page first and familyid second.
     */
    Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(String uid, String familyid, String page);

    /**
     * Ten String parameters, with typeid and postsImageList last. userEditServer takes f_id between
     * them.
     */
    Observable<BaseResponse<String>> userCreateServer(String uid, String cover, String title, String introduce,
                                                   String position, String timelong, String price, String type, String typeid,String postsImageList);

    /**
     * Eleven String parameters. There is no timelong or price here, and coin, wav_url and
     * persistentId come last.
     */
    Observable<BaseResponse<String>> userVoiceCreateServer(String uid, String cover, String title, String introduce, String position, String type,
                                                      String typeid, String postsImageList,String coin,String wav_url,String persistentId);

    /**
     * Fourteen String parameters, with cover second. The values f_id, postsImageList, coin,
     * wav_url and persistentId fill the last five slots.
     */
    Observable<BaseResponse<String>> userEditServer(String uid, String cover, String title, String introduce,
                                                 String position, String timelong, String price, String type, String typeid,String f_id,
                                                 String postsImageList,String coin,String wav_url,String persistentId);

    /**
     * A one-argument editProfile(profile) is declared further down. Four arguments select this one,
     * and one argument selects that one.
     */
    Observable<BaseResponse<String>> editProfile(String uid,String profile,String liketype,String hobby);


    /**
     * 微信支付
     */
    Observable<BaseResponse<WxpayInfo>> payWechat(String order_no, String good_id, String room_id, String way);

    /**
     * 支付宝支付
     */
    Observable<BaseResponse<String>> payAlipay(String order_no, String good_id, String room_id, String way);

    /**
     * 余额支付
     */
    Observable<BaseResponse<String>> payBean(String order_no, String good_id, String room_id, String way);

    //移除观看历史
    Observable<BaseResponse<Object>> removieTakeList(String data);

    /**
     * Same signature as removieTakeList: one String named data and an Object payload.
     */
    Observable<BaseResponse<Object>> removieWatchList(String data);

    Observable<BaseResponse<WatchTakeBean>> loadWatchList(String uid);

    /**
     * f_id comes first and f_uid second. sureUserVoiceCall takes the same two names in the reverse
     * order.
     */
    Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(String f_id, String f_uid);

    /**
     * sendPk takes uid and touid. endPk adds pid and type, while sendAllPk and cancelAllPk take
     * only uid.
     */
    Observable<BaseResponse<String>> sendPk(String uid,String touid);

    /**
     * cancelVoiceCall and sureUserVoiceCall identify the call by f_uid, refuseVoiceCall and
     * answerVoiceCall by sendUserUid, voiceCallEnd by uid and askRefuse by to_uid. Pass the
     * identifier each one names.
     */
    Observable<BaseResponse<String>> cancelVoiceCall(String f_uid);

    Observable<BaseResponse<String>> answerVoiceCall(String sendUserUid, String f_id);

    Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(String f_uid, String f_id);

    Observable<BaseResponse<Object>> refuseVoiceCall(String sendUserUid);

    Observable<BaseResponse<String>> askRefuse(String to_uid);

    /**
     * curroomnum also appears as the trailing argument of the four-argument sendGift and
     * sendTqGift and of getAgoraioToken.
     */
    Observable<BaseResponse<Object>> voiceCallEnd(String uid, String curroomnum);

    /**
     * The three vipPay methods share the parameters (order_no, good_id, use_num). The payloads are
     * WxpayInfo here, String for vipPayAlipay and Object for vipPayBean.
     */
    Observable<BaseResponse<WxpayInfo>> vipPayWechat(String order_no, String good_id, String use_num);

    Observable<BaseResponse<String>> vipPayAlipay(String order_no, String good_id, String use_num);

    Observable<BaseResponse<Object>> vipPayBean(String order_no, String good_id, String use_num);

    /**
     * myPartake has the identical signature and payload, so only the name separates the two.
     */
    Observable<BaseResponse<List<ServiceInfo>>> myService(String uid, int page);

    Observable<BaseResponse<List<ServiceInfo>>> myPartake(String uid, int page);

    /**
     * Three Strings followed by an int page, with f_id after type.
     */
    Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String uid, String type, String f_id, int page);

    Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn();

    /**
     * count is a String, so the type does not reject non-numeric or negative counts. It shares the
     * MyPackerLabaInfo payload with getBiglabaHorn.
     */
    Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String count);

    Observable<BaseResponse<Object>> silFollow(String to_uid, String type);

    /**
     * Takes the same (order_no, use_month, money) as getPrivilegeAliPayPrivilegeVip and
     * getPrivilegeWxPayPrivilegeVip, whose payloads are String and WxpayInfo.
     */
    Observable<BaseResponse> getCoinPayPrivilegeVip(String order_no, String use_month, String money);

    /**
     * Eight Strings, with Amount, TransferMoney and fee among them. Monetary values are therefore
     * untyped, and their format is whatever the caller passes.
     */
    Observable<BaseResponse<Object>> withDraw(String payWay, String Amount, String certificatesid, String TransferMoney,
                                                      String orderId,String businessUid,String paypwd,String fee);

    /**
     * Has one more parameter than the four-argument editProfile: usermy sits fourth, so hobby
     * moves to fifth.
     */
    Observable<BaseResponse<String>> upLoadEditProfile(String uid, String profile, String liketype, String usermy,String hobby);

    //查询动态是否点赞
    Observable<BaseResponse<String>> onlikeButton(String p_id, String touid);

    //版本更新的内容
    Observable<BaseResponse<List<String>>> getUpdataMessage(String type);

    /**
     * Yields a single ServiceInfo keyed by uid and f_id, where getServiceManagement yields a list.
     */
    Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String uid, String f_id);

    //支付宝支付大会员
    Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String order_no, String use_month, String money);

    /**
     * Pages with an int page. getUserStars, queryAnchors and voiceManagement do the same.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String ownerUid, int page);

    //微信支付大会员
    Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String order_no, String use_month, String money);

    Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice();

    /**
     * Keyed by uid then order_id. orderDetails prepends f_id and yields OrderBean rather than
     * VoiceOrderDetailBean.
     */
    Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(String uid,String order_id);

    Observable<BaseResponse<OrderBean>> orderDetails(String f_id, String uid, String order_id);

    /**
     * o_status is the fourth argument and reason the fifth. Both are Strings, so swapping them
     * compiles.
     */
    Observable<BaseResponse<OrderOperationStatus>> orderOperation(String uid, String o_id, String type, String o_status, String reason);

    /**
     * f_id then an int page. The payload is a List of VoiceOrderBean.
     */
    Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(String f_id, int page);

    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String ownerUid, int page);

    /**
     * uid comes first, ali_avatar second and nickname third.
     */
    Observable<BaseResponse<String>> uploadUserInfo(String uid,String ali_avatar,String nickname);

    /**
     * uploadPostsImage, uploadAvatar, uploadGuildImage, newUploadAvatar, uploadRoomPic and
     * uploadApproveImage each take one String and yield a String payload.
     */
    Observable<BaseResponse<String>> uploadPostsImage(String image);

    Observable<BaseResponse<String>> uploadAvatar(String avatar);

    Observable<BaseResponse<String>> uploadGuildImage(String file);

    /**
     * Its payload is Object. LiveRoomInfo comes instead from getLiveUserInfo, entryOfflineRoom,
     * Savevideo and sendLaba.
     */
    Observable<BaseResponse<Object>> getLiveRoomInfo(String uid, String roomID);

    /**
     * getDownloadInfo, getAbstracts, getComments and getRecommend all yield VodAnchorBean. vid is
     * the last argument here and in getAbstracts.
     */
    Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String uid, String vid);

    Observable<BaseResponse<IncomeBean>> getIncomeBean();

    Observable<BaseResponse<PresentIcomebean>> getPresentRecord();

    Observable<BaseResponse<Object>> sendDownloadCount(String vid, String sid);

    /**
     * owner_uid is the one argument, and RongTokenBean is the payload type.
     */
    Observable<BaseResponse<RongTokenBean>> getToken(String owner_uid);

    Observable<BaseResponse<VodAnchorBean>> getAbstracts(String sid, String uid,String vid);

    /**
     * 修改头像
     *
     * @param profile
     * @return
     */
    Observable<BaseResponse<String>> editProfile(String profile);

    /**
     * 文件上传凭证
     *
     * @return
     */
    Observable<BaseResponse<UploadInfo>> GetUploadInfo(String token);

    /**
     * 验证码发送
     *
     * @param phone
     * @return
     */
    Observable<BaseResponse<String>> sendcode(String phone);

    /**
     * 上传头像
     *
     * @param file
     * @param uid
     * @return
     */
    Observable<BaseResponse<String>> uploadImageInfo(String file, String uid);

    /**
     * 上传身份证信息认证
     *
     * @param uid
     * @param phone
     * @param captcha
     * @return
     */
    Observable<BaseResponse<Object>> SubmitCertification(String uid, String phone, String captcha);

    /**
     * 上传银行卡信息认证
     *
     * @param bankcardname
     * @param bankcard
     * @param bankcardphone
     * @return
     */
    Observable<BaseResponse<BankcardInfo>> uploadBankcardInfo(String type, String bankcardname, String bankcard, String bankcardphone);

    /**
     * 用户获取银行卡信息
     * @return
     */
    Observable<BaseResponse<BankcardInfo>> userBindingBankcardInfo(String type);

    /**
     * No arguments, unlike userBindingBankcardInfo, which takes a type.
     */
    Observable<BaseResponse<NumberBindingInfo>> userBindingInfo();
    //反馈
    Observable<BaseResponse<String>> feedback(String uid,String content,String version,String tel);
    //批量删除图片
    Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String albumid,String uid);

    /**
     * Keyed by server_id with a single ServerDetailInfo payload. getServerInfoList returns a List
     * of ServerInfo instead.
     */
    Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String server_id);

    /**
     * Same (file, uid) shape as uploadImageInfo.
     */
    Observable<BaseResponse<String>> uploadImageReportingInfo(String file, String uid);

    /**
     * o_id, f_uid and f_id sit between content and postsImageList.
     */
    Observable<BaseResponse<Object>> uploadReportingInfo(String o_uid, String meetstatus, String reason, String content,
                                                         String o_id, String f_uid, String f_id, String postsImageList);

    Observable<BaseResponse<String>> uploadRoomPic(String file);

    Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String f_id);

    /**
     * Six Strings with type third. getReport takes the same names minus type, so uid is third
     * there and fourth here.
     */
    Observable<BaseResponse<Object>> getEvaluate(String cid, String touid, String type, String uid, String vid, String is_shortvideo);

    //获取城市
    Observable<BaseResponse<List<CityEntity>>> QueryCountry();

    //获取图片列表
    Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String uid);

    /**
     * The only method here that takes a List: the paths of the files to upload.
     */
    Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> files);

    /**
     * Six Strings ending with source_uid, type and objid.
     */
    Observable<BaseResponse<Object>> AlbumReport(String uid, String title, String description, String source_uid, String type, String objid);

    /**
     * owner_uid, type and an int page. getUserInformationData drops the page and yields
     * UserInforBean.
     */
    Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String owner_uid, String type, int page);

    Observable<BaseResponse<UserInforBean>> getUserInformationData(String owner_uid, String type);

    Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String query, int page);

    Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String uid, String touid);

    /**
     * getAuthentication has the identical signature and payload, so nothing but the name
     * distinguishes them.
     */
    Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(String uid);

    Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid);

    Observable<BaseResponse<ChatBean>> selFans();

    /**
     * uid is a String while page is an int, so the two cannot be swapped by mistake.
     */
    Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String uid, int page);

    Observable<BaseResponse<VisitUserStatus>> selNewVisitUserStatus();

    Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(String source_id, String order_id);

    Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String actid,int page);

    /**
     * Shares the UserInfo payload with upSuccess, which is keyed by stream_id.
     */
    Observable<BaseResponse<UserInfo>> getUserInfo(String uid);

    Observable<BaseResponse<UserInfo>> upSuccess(String stream_id);

    Observable<BaseResponse<List<AnchorSummary>>> zanList(String p_id);

    Observable<BaseResponse<String>> addAdvert(String id);

    Observable<BaseResponse<Object>> addGagUser(String uid, String roomID);

    /**
     * vid comes before uid here, while getComments puts uid before vid. All are Strings, so the
     * mix-up compiles.
     */
    Observable<BaseResponse<String>> sendComment(String vid, String uid, String discuss);

    /**
     * Three Strings: c_id, p_id and type.
     */
    Observable<BaseResponse<String>> delComment(String c_id, String p_id, String type);

    /**
     * The int page sits between two Strings and a trailing is_shortvideo String.
     */
    Observable<BaseResponse<VodAnchorBean>> getComments(String uid, String vid, int page, String is_shortvideo);

    /**
     * The one-argument form of an overload set with three- and five-argument forms further down.
     */
    Observable<BaseResponse<String>> sendShare(String uid);

    Observable<BaseResponse<VodAnchorBean>> getRecommend(String vid, String is_shortvideo);

    Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String vid);

    Observable<BaseResponse<LargessAnchorBean>> getLargess(String vid);


    /**
     * hobbyList_MyEditProfile takes the same type plus status and returns the same List of
     * HobbyInfo.
     */
    Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String type);

    Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String tid);

    Observable<BaseResponse<List<ServiceOrderIncome>>> getUserOrderProfitInfo(String uid);

    Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser();

    /**
     * Seven String parameters: o_id, o_uid, f_uid, f_id, score, label_id and type. The last is
     * sent as an int.
     */
    Observable<BaseResponse<Object>> uploadOrderEvaluate(String o_id, String o_uid, String f_uid, String f_id, String score, String label_id, String type);

    Observable<BaseResponse<Object>> IsreceiptService(String f_id, String type);

    /**
     * type comes before file here, the reverse of uploadTape.
     */
    Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String uid, String type, String file);

    Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate();

    /**
     * Orders phone, pwd, captcha, the same order as editPassword.
     */
    Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String phone, String pwd, String captcha);

    /**
     * Yields Anonymous, the same payload as publishComment.
     */
    Observable<BaseResponse<Anonymous>> getListCount();

    Observable<BaseResponse<Loginisperfectbean>> whether_first(String uid);

    /**
     * page is a String here, while many list calls such as PullAllCircleList take an int.
     */
    Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String page);

    /**
     * No arguments. PullAllCircleList and its siblings take an int page and return a different
     * bean type.
     */
    Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList();

    Observable<BaseResponse<Object>> topDynamic(String dynamicid, String type);

    /**
     * Takes no arguments, unlike topDynamic, which names the item by dynamicid.
     */
    Observable<BaseResponse<Object>> delDynamic();

    /**
     * query then a String page. queryAnchors takes the same query with an int page.
     */
    Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String query, String page);

    /**
     * Returns a List of ServiceType. getServerTypeBean and getHomeServerType return a List of
     * ServerTypeBean instead.
     */
    Observable<BaseResponse<List<ServiceType>>> getServerType();

    /**
     * Takes uid and city. submitLocation takes lng, lat and city with no uid.
     */
    Observable<BaseResponse<Object>> reportLocation(String uid, String city);

    /**
     * Five Strings ending with colour and sendtime. getDanmuData reads by the same sid.
     */
    Observable<BaseResponse<String>> sendDanmu(String uid, String sid, String content, String colour,String sendtime);

    Observable<BaseResponse<List<NotificationInfo>>> getNotification(String uid, int page);

    /**
     * Unlike delDynamic, which takes no arguments, this one names the item by uid and
     * dynamicid.
     */
    Observable<BaseResponse<Object>> deleteDynamic(String uid, String dynamicid);

    Observable<BaseResponse<Object>> followAnchor(String anchorId);
    /**
     * Takes an int page, whereas followAnchor, unfollowAnchor and isFollow take a String anchorId.
     */
    Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page);

    Observable<BaseResponse<Object>> unfollowAnchor(String anchorId);

    /**
     * Yields a VisitUserBean, unlike followAnchor and unfollowAnchor, which yield Object.
     */
    Observable<BaseResponse<VisitUserBean>> isFollow(String anchorId);

    Observable<BaseResponse<Object>> getLikeFollow(String uid, String data);

    Observable<BaseResponse<List<AnchorSummary>>> recommendUser();

    /**
     * starUser and unStarUser take a boxed Integer, so an int argument autoboxes and a null
     * reference is also accepted by the compiler. userAddFans takes its userId as a String.
     */
    Observable<BaseResponse<String>> starUser(Integer userId);

    Observable<BaseResponse<String>> unStarUser(Integer userId);

    Observable<BaseResponse<String>> userAddFans(String userId);

    /**
     * Ten String parameters. name_id comes before position, and wav_url is last after persistentId.
     */
    Observable<BaseResponse<Object>> PushCircleList(String token, String images, String content, String tid, String address,
                                                    String name_id, String position, String video, String persistentId, String wav_url);

    /**
     * Keyed by roomId and yields PushStreamInfo.
     */
    Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId);
    Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String uid);

    /**
     * Three Strings, c_id, p_id and r_id, with a single NotificationInfo payload, while
     * getNotification returns a list.
     */
    Observable<BaseResponse<NotificationInfo>> getExistence(String c_id, String p_id, String r_id);

    Observable<BaseResponse<Object>> setLiveStatus(String uid);

    Observable<BaseResponse<Object>> stopLiveStatus(String uid);

    Observable<BaseResponse<UserInfo>> getTopUserInfo(String uid);

    /**
     * PullFollowCircleList and PullHostCircleList share this exact signature and payload.
     */
    Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int page);

    Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int page);
    Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int page);

    Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page);

    /**
     * user_id then an int page, with a PageBean of CurrencyRankItem payload.
     */
    Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String user_id, int page);

    Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page);

    /**
     * size is a String while page is an int, so they cannot be swapped.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String size, int page);

    Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList();

    Observable<BaseResponse<String>> cancelAllPk(String uid);

    /**
     * uid, touid, pid and type, all Strings.
     */
    Observable<BaseResponse<String>> endPk(String uid, String touid, String pid,String type);

    Observable<BaseResponse<PullCoreListBean>> PullCoreleList();

    Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String uid, int page);

    /**
     * page is first and uid last here, the reverse of getAmanRecommend and getHotAmanAnchor, which
     * take uid then page.
     */
    Observable<BaseResponse<List<BigManEntity>>> getAmanList(String page, String keyword, String f_path, String uid);

    Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String uid, String page);

    Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String uid, String page);

    /**
     * The page is the last String, after uid and type.
     */
    Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(String uid, String type, String page);

    /**
     * Eight String parameters, all sent as they are given, in this order.
     */
    Observable<BaseResponse<String>> newApproveCheck(String uid, String name, String phone, String captcha, String idcard, String authorpic, String beforepic, String reversepic);

    /**
     * type then an int page, the reverse of getAttentionLiveList's page-then-type.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String type,int page);

    /**
     * uid, type and an int page, with an OtherUserBean payload.
     */
    Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String uid, String type, int page);


    Observable<BaseResponse<AgreementEntity>> serverAgreement(String type);

    /**
     * Pairs with getAnchorConnectVideoAuth(uid), which yields RoomLianmai instead of Object.
     */
    Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String uid, String status);

    Observable<BaseResponse<String>> del_post(String p_id);

    Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id);
    /**
     * Adds curroomnum as a fourth argument. The three-argument sendGift above has none.
     */
    Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id,String curroomnum);

    /**
     * getAvailableGifts, getTqGiftList and getZqGiftList all take no arguments and return a List
     * of Gift. getGiftList returns a List of GiftDownloadEntity instead.
     */
    Observable<BaseResponse<List<Gift>>> getAvailableGifts();
    Observable<BaseResponse<List<Gift>>> getTqGiftList();
    Observable<BaseResponse<List<Gift>>> getZqGiftList();
    Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id);
    /**
     * Same pairing as sendGift: three arguments resolve to the overload without curroomnum, four to
     * this one.
     */
    Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id,String curroomnum);

    /**
     * RankingListBean here and RankingListbean in the day, week and month calls are different
     * classes from different packages, whose names differ only in case.
     */
    Observable<BaseResponse<RankingListBean>> getThreeRanking();

    Observable<BaseResponse<RankingListBean>> getBigmanRanking();

    /**
     * Shares the List of PhotoListBean payload with pushMyPhotoList and DeletePhotoList.
     */
    Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String file);


    Observable<BaseResponse<String>> thumbUpLikeYouClick(String touid);

    Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String keyword, int page);

    Observable<BaseResponse<DetailBean>> communityDetail(String p_id);

    /**
     * Overloads the one-argument sendShare(uid) above. Three arguments select this one.
     */
    Observable<BaseResponse<String>> sendShare(String uid, String vid, String sid);

    /**
     * Five-argument sendShare. It takes shareway second instead of vid and adds sign and roomID,
     * in that order.
     */
    Observable<BaseResponse<String>> sendShare(String uid, String shareway, String sid, String sign, String roomID);
    /**
     * Keyed by guildId and currency_type.
     */
    Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(String guildId, String currency_type);

    /**
     * Has the same parameters and payload as joinGuild.
     */
    Observable<BaseResponse<GuildInformation>> getGuildStatus(String uid, String invitation_code);

    Observable<BaseResponse<String>> newUploadAvatar(String file);
    /**
     * record_id then origin_price, with the price passed as a String.
     */
    Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String record_id, String origin_price);

    /**
     * Shares the QuitGuildEntity payload with getUserCreateGuildApprove, which is keyed by
     * anchorId.
     */
    Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(String uid);

    Observable<BaseResponse<String>> userQuitGuild(String uid);

    /**
     * position and timelong appear in the same relative order as in userCreateServer.
     */
    Observable<BaseResponse<String>> immediate_reservation(String uid, String f_id, String position, String timelong, String remarks);

    Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(String type, String status);

    Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String user_id);

    /**
     * invitation_code is the last of five Strings, after the three family fields.
     */
    Observable<BaseResponse<GuildInformation>> createGuild(String uid, String familyimg, String familyname, String familyinfo,String invitation_code);

    Observable<BaseResponse<GuildInformation>> joinGuild(String uid, String invitation_code);

    Observable<BaseResponse<String>> getAgoraioToken(String uid, String curroomnum);
    /**
     * Returns GiftDownloadEntity items, not the Gift type the other gift lists use.
     */
    Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList();

    Observable<BaseResponse<String>> submitLocation(String lng, String lat, String city);

    Observable<BaseResponse<Object>> AddChatBlack(String owner_uid, String blackuid);

    Observable<BaseResponse<String>> getExplainStr();

    /**
     * type then a String page. guildRankingList takes only the page and returns a List of
     * GuildListEntity.
     */
    Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(String type, String page);

    /**
     * cid then an int page, returning a List of MovieInfo. loadMovieInfo adds type and yields a
     * single Moviebean.
     */
    Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String cid, int page);

    Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(String page);

    /**
     * uid comes first, then an int page, then flushtype. loadMovieInfo below has the same
     * int-in-the-middle layout.
     */
    Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String uid, int page, String flushtype);

    Observable<BaseResponse<Moviebean>> loadMovieInfo(String cid, int page,String type);

    Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String uid);

    /**
     * anchorOpenFans and anchorCloseFans take no arguments and yield Object.
     */
    Observable<BaseResponse<Object>> anchorOpenFans();
    Observable<BaseResponse<Object>> anchorCloseFans();

    //用户申请连线
    Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String uid ,String anchorUid,String size);

    /**
     * getUserCancelConnectVideo has the identical signature. getUserApplicationConnectVideo adds
     * size.
     */
    Observable<BaseResponse<Object>> getCloseConnectVideo(String uid, String anchorUid);

    Observable<BaseResponse<Object>> getUserCancelConnectVideo(String uid,String anchorUid);

    /**
     * anchorId then an int page, returning a List of RoomAnchorInfoFansInfo.
     */
    Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String anchorId,int page);
    Observable<BaseResponse<RoomLianmai>> getPkGz();

    /**
     * Takes uid, touid and type. anchorPkUser adds all_pk_push and yields RoomPkInfo rather than
     * RoomLianmai.
     */
    Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String uid,String touid,String type);

    /**
     * mixAsk, mikeUp and mikeDown all take to_uid, but yield UserInfo, MixPlayerOtherInfo and
     * Object respectively.
     */
    Observable<BaseResponse<UserInfo>> mixAsk(String to_uid);

    Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String to_uid);
    Observable<BaseResponse<Object>> mikeDown(String to_uid);

    Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId);

    Observable<BaseResponse<String>> sendAllPk(String uid);

    Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String sid);
    Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String uid);


    Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor();

    /**
     * getRoomBanner is keyed by uid and getLiveBanner by type. Both return a List of LiveBanner.
     */
    Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(String uid);

    Observable<BaseResponse<List<LiveBanner>>> getLiveBanner(String type);

    Observable<BaseResponse<LoginInfo>> selectChatRoom(String uid, String roomID, String is_oneself);

    Observable<BaseResponse<List<ServerTypeBean>>> getServerTypeBean();

    Observable<BaseResponse<List<HotAnchorSummary>>> getHotAnchor();

    Observable<BaseResponse<List<AttentionInfo>>> getAttentionList();

    Observable<BaseResponse<List<AudienceInfo>>> getAudience();

    Observable<BaseResponse<GuildIncomeBean>> guildIncome(String anchorId);

    /**
     * page comes first and familyid second.
     */
    Observable<BaseResponse<MemberListBean>> guildMemberList(String page, String familyid);

    /**
     * page is an int and type a String. getCircleLive takes only the int.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int page,String type);

    Observable<BaseResponse<CircleLiveBean>> getCircleLive(int page);

    /**
     * getbanner has the same no-argument signature and CircleBannerBean payload.
     */
    Observable<BaseResponse<CircleBannerBean>> getCircleHotHead();

    Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String uid);

    Observable<BaseResponse<CircleBannerBean>> getbanner();

    /**
     * tid, type and an int page. CircleInfoBean is imported from the data package itself, not from
     * its bean subpackage.
     */
    Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String tid, String type, int page);

    Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String owner_uid, int page);

    Observable<BaseResponse<Object>> getReport(String cid, String touid, String uid, String vid,String is_shortvideo);

    Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType();

    Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem();

    /**
     * Keyed by type_id and returns the same List of ServerTypeBean as getHomeServerType.
     */
    Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(String type_id);

    Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String anchorId);

    Observable<BaseResponse<String>> uploadApproveImage(String file);

    /**
     * anchorId then an int page.
     */
    Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(String anchorId, int page);

    Observable<BaseResponse<Gift>> isSendGift(String uid, String touid, String gid);

    /**
     * Five Strings: user_id, des_id, fcircle_id, animation and typeId. sendLaba also takes an
     * fcircle_id.
     */
    Observable<BaseResponse<Gift>> buyZuoji(String user_id, String des_id, String fcircle_id, String animation, String typeId);

    Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(String anchorId);

    /**
     * Has the same (version, device) parameters as getPopupStatus, but a String payload instead of
     * Splashbean.
     */
    Observable<BaseResponse<String>> consentAgreement(String version, String device);

    Observable<BaseResponse<SendUidbean>> sendPlayuid(String owner_uid);

    /**
     * Overloads the one-argument setLiveStatus(uid) above. Four arguments select this one.
     */
    Observable<BaseResponse<Object>> setLiveStatus(String uid, String live_type, String title, String p_position);

    /**
     * The two matchingInfo overloads differ in return type as well as arity. Three arguments yield
     * a List of MatchingUserInfo, and two yield a single MatchingMySoundInfo.
     */
    Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(String uid, String type, String page);

    Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(String uid, String type);

    /**
     * starttime, endtime and watchsum are Strings, so their format is up to the caller.
     */
    Observable<BaseResponse<LiveRoomInfo>> Savevideo(String uid, String starttime, String endtime, String watchsum);

    Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String fields);

    /**
     * A fourth String, all_pk_push, follows uid, touid and type.
     */
    Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String uid ,String touid, String type, String all_pk_push);

    Observable<BaseResponse<String>> addWatchShortVideo(String shortvideoid);

    /**
     * shortvideoid then owner_uid. addWatchShortVideo takes only shortvideoid.
     */
    Observable<BaseResponse<String>> delShortVideo(String shortvideoid, String owner_uid);

    Observable<BaseResponse<Object>> wacthsum(String pid, String owner_uid, String wuid);

    /**
     * ActivityListInfo comes from a presentation-layer room player package.
     */
    Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String uid);

    Observable<BaseResponse<ServerIncome>> serverIncome(String server_id);

    Observable<BaseResponse<ServerCreateBean>> tapeServerPrice();

    Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String type);

    /**
     * Shares the Splashbean payload with getPopupStatus, but takes no arguments.
     */
    Observable<BaseResponse<Splashbean>> getSplash();

    Observable<BaseResponse<Splashbean>> getPopupStatus(String version, String device);

    Observable<BaseResponse<List<HotThemesEntity>>> hot_themes();

    /**
     * user_id then type, with a MyPackerBean payload.
     */
    Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String user_id, String type);

    Observable<BaseResponse<Object>> setUserMountsShow(String parm, String anchorId, String status);

    /**
     * getVip takes a token. getPrivilegeSelUserVipStatus takes nothing, yet both yield VipBean.
     */
    Observable<BaseResponse<VipBean>> getVip(String token);

    /**
     * Six Strings: gift_id, fcircle_id, content, choose, authOwnerUid and roomId. The payload is
     * LiveRoomInfo.
     */
    Observable<BaseResponse<LiveRoomInfo>> sendLaba(String gift_id, String fcircle_id, String content, String choose,String authOwnerUid,String roomId);

    Observable<BaseResponse<AudioUrlEntity>> getPrivilegeMountsGift();

    Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus();

    Observable<BaseResponse<String>> updataPrivacySetting(String type);

    /**
     * Takes phone, password and captcha in the same order as newMobileUserLogin.
     */
    Observable<BaseResponse<String>> editPassword(String phone, String password, String captcha);
}
