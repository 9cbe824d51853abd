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
 * Every method returns an rx.Observable wrapping BaseResponse, and its type argument is the
 * payload the caller reads. Almost every parameter is a String, so the compiler catches a wrong
 * argument count but not two swapped arguments. Keep the declared order when calling or
 * implementing. Several names are declared more than once with only String parameters, so Java
 * picks among them by argument count alone.
 */
public interface ISource {


    //注册
    Observable<BaseResponse<LoginInfo>> register(String phone, String code);

    //发送验证码
    Observable<BaseResponse<String>> sendCaptcha(String phone,String type,String nation);

    /**
     * Same three String parameters as sendCaptcha, so callers choose between the two by method
     * name only.
     */
    Observable<BaseResponse<String>> SMsendCaptcha(String phone, String type, String nation);

    //手机号码登录
    Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String code);


    /**
     * 第三方登录
     * @param openId
     * @param platform
     * @param token
     * @return
     */
    Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, @ThirdLoginPlatform String platform, String token);

    /**
     * Pages with an int, while getTypeList and pronounRecommend take page and size as Strings that
     * the caller must format itself.
     */
    Observable<BaseResponse<SearchBean>> queryResults(String type, int page);

    /**
     * 账号、密码登录
     *
     * @param phone
     * @param password
     * @return
     */
    Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password);

    /**
     * Six String parameters in a row: type, page, size, sort, filter, title. An argument in the
     * wrong slot still compiles. In pronounRecommend below, filter comes first instead of fifth.
     */
    Observable<BaseResponse<List<TypeListEntity>>> getTypeList(String type, String page, String size, String sort, String filter,String title);

    /***
     * 推荐
     * @param page
     * @param size
     */
    Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(String filter,String page,String size);

    Observable<BaseResponse<String>> sharedCircle(String type, String id);

    Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String type, String pwd);

    Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String pwd);

    //发表评论
    Observable<BaseResponse<Anonymous>> publishComment(String movieId, String userId, String anchorId, String replyId, String cont, String r, String type);

    Observable<BaseResponse<String>> commentIsAnonymous(String targetId,String userId);

    Observable<BaseResponse<Object>> deletePlayBack(String targetId);

    Observable<BaseResponse<String>> sharedThemes(String labelImg);

    Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone);

    Observable<BaseResponse<AgreementEntity>> getAgreement(String labelImg);

    Observable<BaseResponse<String>> knowQsn();

    Observable<BaseResponse<String>> loginForGet(String privatekey);


    Observable<BaseResponse<String>> getWithdrawInfo();

    //换绑手机号
    Observable<BaseResponse<BindingBean>> bindingPhoto(String push_id, String tapename);
    /**
     * Overloads the two-argument bindingPhoto above. Two arguments reach that one and four reach
     * this one. Here the old phone and its code come before the new phone and its code.
     */
    Observable<BaseResponse<BindingBean>> bindingPhoto(String oldPhone, String oldPhoneCode, String newPhone, String newPhoneCode);

    Observable<BaseResponse<VersionInfo>> isVersion(String mobile_type, String version, String code);

    Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(String push_id, String tapename);

    Observable<BaseResponse<Object>> sendCoinbalance(String targetId,String owner_uid,String level);

    Observable<BaseResponse<List<Search>>> queryInintal();

    Observable<BaseResponse<AudioUrlEntity>> getPersonageTopUserInfo(String userId,String token);

    Observable<BaseResponse<String>> generateRechargeOrder(String goodsId);

    Observable<BaseResponse<RechargeInfo>> getRechargeMap();

    /**
     * Token comes first and anchorId second. Both are Strings, so reversing them still compiles.
     */
    Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String token,String anchorId);

    Observable<BaseResponse<Object>> addWatchHistory(String userId, String anchorId, String time);

    Observable<BaseResponse<String>> aliyun_reservation_server(String server_id, String remark, String extra);

    /**
     * Takes the same three arguments as aliyun_reservation_server, but the payload is WxpayInfo
     * here and a String there. Callers must read each result differently.
     */
    Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(String server_id, String remark, String extra);

    Observable<BaseResponse<ReservationInfo>> getReservationInfo(String type, String serverId);

    Observable<BaseResponse<List<String>>> serverArea();

    Observable<BaseResponse<LoginInfo>> autoLogin(String token);

    Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String movieId);

    Observable<BaseResponse<Object>> pushdevice(String playersId, String playerId);

    Observable<BaseResponse<BlackBean>> queryBlacklist(String token);

    Observable<BaseResponse<Object>> removeBlacklist(String token, String userId);

    Observable<BaseResponse<AudioUrlEntity>> uploadTape(String id, String tapeUrl, String durationStr);
    Observable<BaseResponse<Object>> putDeviceToken(String token,String playerId);

    Observable<BaseResponse<String>> getPlaybackUrl(String id);

    Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String movieId);

    Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String id);

    Observable<BaseResponse<List<String>>> abolish_reason(String labelImg);

    Observable<BaseResponse<Playroom_on>> getplayon(String player_on);

    Observable<BaseResponse<Object>> selectOutRoom(String tokens,String url);

    Observable<BaseResponse<Object>> createChatRoom(String nicknames);

    Observable<BaseResponse<Object>> destroyChatRoom(String roomId);

    Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String payPwd, String bankName, String bankNo, String bankNo1);

    /**
     * Same shape as bindingAccountNumber, except the fourth argument is password instead of a
     * second bank number. Both return a Playroom_on payload.
     */
    Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String payPwd, String bankName, String bankNo, String password);

    /**
     * The six ranking calls all take an int named cityName. Day, week and month each come as a
     * plain and a "1" variant with identical signatures, so only the method name selects among
     * them.
     */
    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(int cityName);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(int cityName);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(int cityName);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(int cityName);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(int cityName);

    Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(int cityName);


    Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl();

    Observable<BaseResponse<GuildInfoBean>> guildInvitation(String guildId);


    Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String token);

    Observable<BaseResponse<Object>> getattestationsubmit(String token,String name, String certificatesid, String certificatesimg);

    //获取榜单
    Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String type, String time, String page);

    /**
     * Adds anchorId as a fourth argument. A three-argument call resolves to the getRankingBean
     * above.
     */
    Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String type, String time, String page, String anchorId);

    Observable<BaseResponse<List<Rankingbean>>> getServerOrderRanking(String type, String time, String page);


    //获取视频全部评论的回复
    Observable<BaseResponse<CommentEntity>> getAllReplies(String owner_uid, int page);

    /**
     * Page is a String here, while getAllReplies takes it as an int.
     */
    Observable<BaseResponse<List<CommentEntity>>> getCommentList(String targetId, String page);

    Observable<BaseResponse<AudioUrlEntity>> uploadCircle(String way);


    Observable<BaseResponse<List<CashBean>>> cashHistory(String payWay, String Amount);

    Observable<BaseResponse<CouponBuyBean>> getCoupon(String orderId, String couponId, String goodsId, String payPwdStr);

    Observable<BaseResponse<List<CouponBean>>> getListCoupon(String status, String couponId, String goodsId, String payPwdStr);

    /**
     * Starts with the same four arguments as getCoupon, then adds price and way, in that order.
     */
    Observable<BaseResponse<String>> couponPay(String orderId, String couponId, String goodsId, String payPwdStr, String price, String way);

    Observable<BaseResponse<WxpayInfo>> generateRechargeWechat(String goodsId, String money_type);


    Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(String key, String ownerUid, String page);

    /**
     * Ten String parameters, with labelImg and labelTitle last. userEditServer instead takes
     * labeTitle and labelImg third and fourth, in the opposite order.
     */
    Observable<BaseResponse<String>> userCreateServer(String owner_uid, String title, String imgPath, String phoneNum,
                                                   String price, String use_time, String remark, String extra, String labelImg,String labelTitle);

    /**
     * Eleven String parameters. server_id is ninth here but second in userEditServer, and remark
     * is last here.
     */
    Observable<BaseResponse<String>> userVoiceCreateServer(String owner_uid, String voiceUrl, String voiceTime, String imgPath, String price, String use_time,
                                                      String source_platform, String extra,String server_id,String source_type,String remark);

    /**
     * Fourteen String parameters, with server_id second. The booking values book_time, cycle,
     * intervals, user_type and book_pw fill the last five slots.
     */
    Observable<BaseResponse<String>> userEditServer(String owner_uid, String server_id, String labeTitle, String labelImg,
                                                 String price, String use_time, String remark, String extra, String source_platform,String book_time,
                                                 String cycle,String intervals,String user_type,String book_pw);

    /**
     * A one-argument editProfile(avatar) is declared further down. Four arguments select this one,
     * and one argument selects that one.
     */
    Observable<BaseResponse<String>> editProfile(String owner_uid,String wx_id,String images,String title);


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
    Observable<BaseResponse<Object>> removieTakeList(String vodId);

    /**
     * Same signature as removieTakeList above, so only the name decides which list is targeted.
     */
    Observable<BaseResponse<Object>> removieWatchList(String vodId);

    Observable<BaseResponse<WatchTakeBean>> loadWatchList(String page);

    Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(String owner_uid, String userNickname);

    Observable<BaseResponse<String>> sendPk(String uid,String PKuids);

    /**
     * cancelVoiceCall, sureUserVoiceCall and refuseVoiceCall identify the call by order_id.
     * answerVoiceCall and voiceCallEnd use voice_call_id, and askRefuse uses voiceCallId. Pass the
     * identifier each one names.
     */
    Observable<BaseResponse<String>> cancelVoiceCall(String order_id);

    Observable<BaseResponse<String>> answerVoiceCall(String voice_call_id, String owner_uid);

    Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(String order_id, String owner_uid);

    Observable<BaseResponse<Object>> refuseVoiceCall(String order_id);

    Observable<BaseResponse<String>> askRefuse(String voiceCallId);

    Observable<BaseResponse<Object>> voiceCallEnd(String voice_call_id, String owner_uid);

    /**
     * The three vipPay methods share parameters but differ in payload: WxpayInfo for WeChat,
     * String for Alipay and Object for balance. payWechat, payAlipay and payBean split the same
     * way, except that payBean returns a String.
     */
    Observable<BaseResponse<WxpayInfo>> vipPayWechat(String order_no, String good_id, String use_num);

    Observable<BaseResponse<String>> vipPayAlipay(String order_no, String good_id, String use_num);

    Observable<BaseResponse<Object>> vipPayBean(String order_no, String good_id, String use_num);

    /**
     * Page is an int here and in myPartake, unlike most other paged calls in this interface.
     */
    Observable<BaseResponse<List<ServiceInfo>>> myService(String order_no, int page);

    Observable<BaseResponse<List<ServiceInfo>>> myPartake(String order_no, int page);

    Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String owner_uid, String uid, String game_hid, int page);

    Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn();

    Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String count);

    Observable<BaseResponse<Object>> silFollow(String uid, String fans_uid);

    Observable<BaseResponse> getCoinPayPrivilegeVip(String order_no, String use_month, String money);

    /**
     * Eight String parameters. Amount and TransferMoney are separate arguments, and fee comes last
     * after paypwd.
     */
    Observable<BaseResponse<Object>> withDraw(String payWay, String Amount, String certificatesid, String TransferMoney,
                                                      String orderId,String businessUid,String paypwd,String fee);

    Observable<BaseResponse<String>> upLoadEditProfile(String nickname, String sex, String birthday, String signer,String avatar);

    //查询动态是否点赞
    Observable<BaseResponse<String>> onlikeButton(String value, String owner_uid);

    //版本更新的内容
    Observable<BaseResponse<List<String>>> getUpdataMessage(String platform);

    Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String server_id, String owner_uid);

    //支付宝支付大会员
    Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String order_no, String use_month, String money);

    /**
     * Pages with an int start. getUserStars, queryAnchors and voiceManagement do the same.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String ownerUid, int start);

    //微信支付大会员
    Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String order_no, String use_month, String money);

    Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice();

    Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(String order_id,String record_id);

    Observable<BaseResponse<OrderBean>> orderDetails(String order_id, String record_id, String owner_uid);

    /**
     * operation is the fourth argument and remark the fifth. Both are Strings, so swapping them
     * compiles.
     */
    Observable<BaseResponse<OrderOperationStatus>> orderOperation(String order_id, String start_time, String record_id, String operation, String remark);

    Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(String uid, int start);

    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String ownerUid, int start);

    Observable<BaseResponse<String>> uploadUserInfo(String nickname,String sex,String birthday);

    Observable<BaseResponse<String>> uploadPostsImage(String image);

    Observable<BaseResponse<String>> uploadAvatar(String avatar);

    Observable<BaseResponse<String>> uploadGuildImage(String intro);

    Observable<BaseResponse<Object>> getLiveRoomInfo(String distance, String user_table);

    Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String server_status, String list_img);

    Observable<BaseResponse<IncomeBean>> getIncomeBean();

    Observable<BaseResponse<PresentIcomebean>> getPresentRecord();

    Observable<BaseResponse<Object>> sendDownloadCount(String voice_album_id, String cindex);

    Observable<BaseResponse<RongTokenBean>> getToken(String owner_uid);

    Observable<BaseResponse<VodAnchorBean>> getAbstracts(String head_contents, String status,String data);

    /**
     * 修改头像
     *
     * @param avatar
     * @return
     */
    Observable<BaseResponse<String>> editProfile(String avatar);

    /**
     * 文件上传凭证
     *
     * @return
     */
    Observable<BaseResponse<UploadInfo>> GetUploadInfo(String qiniu_token);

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
     * @param img_type
     * @param type
     * @return
     */
    Observable<BaseResponse<String>> uploadImageInfo(String img_type, String type);

    /**
     * 上传身份证信息认证
     *
     * @param idCard
     * @param idCardId
     * @param idCard2
     * @return
     */
    Observable<BaseResponse<Object>> SubmitCertification(String idCard, String idCardId, String idCard2);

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
     * Takes no arguments, unlike userBindingBankcardInfo, which needs a type.
     */
    Observable<BaseResponse<NumberBindingInfo>> userBindingInfo();
    //反馈
    Observable<BaseResponse<String>> feedback(String way,String spec,String account,String mobile_type);
    //批量删除图片
    Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String ids,String val);

    Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String server_id);

    Observable<BaseResponse<String>> uploadImageReportingInfo(String img_type, String type);

    /**
     * Images go in three fixed slots, image1 to image3, between content and contact.
     */
    Observable<BaseResponse<Object>> uploadReportingInfo(String targetId, String type, String reason, String content,
                                                         String image1, String image2, String image3, String contact);

    Observable<BaseResponse<String>> uploadRoomPic(String img_type);

    Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String type);

    Observable<BaseResponse<Object>> getEvaluate(String order_id, String stars, String uid, String labels, String remark, String type);

    //获取城市
    Observable<BaseResponse<List<CityEntity>>> QueryCountry();

    //获取图片列表
    Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String page);

    /**
     * The only method here that takes a List. Its parameter is named page.
     */
    Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> page);

    Observable<BaseResponse<Object>> AlbumReport(String photoId, String owner_uid, String type, String reason, String content, String image);

    Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String owner_uid, String targetId, int page);

    Observable<BaseResponse<UserInforBean>> getUserInformationData(String owner_uid, String targetId);

    Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String order_time, int start);

    Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String tapeurl, String tapetime);

    Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(String order_no);

    Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid);

    Observable<BaseResponse<ChatBean>> selFans();

    /**
     * start is a String while page is an int, so the two cannot be swapped by mistake.
     */
    Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String start, int page);

    Observable<BaseResponse<VisitUserStatus>> selNewVisitUserStatus();

    Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(String source_id, String order_id);

    Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String banner_id,int page);

    Observable<BaseResponse<UserInfo>> getUserInfo(String payPwd);

    Observable<BaseResponse<UserInfo>> upSuccess(String uid);

    Observable<BaseResponse<List<AnchorSummary>>> zanList(String time);

    Observable<BaseResponse<String>> addAdvert(String disorder_desc);

    Observable<BaseResponse<Object>> addGagUser(String records, String time);

    Observable<BaseResponse<String>> sendComment(String vodId, String replyId, String anchorId);

    Observable<BaseResponse<String>> delComment(String vodId, String replyId, String authorId);

    /**
     * The int start sits between two Strings and a trailing time String.
     */
    Observable<BaseResponse<VodAnchorBean>> getComments(String vodId, String authorId, int start, String time);

    Observable<BaseResponse<String>> sendShare(String order_no);

    Observable<BaseResponse<VodAnchorBean>> getRecommend(String anchorId, String movieId);

    Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String movieId);

    Observable<BaseResponse<LargessAnchorBean>> getLargess(String movieId);


    Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String game_id);

    Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String game_id);

    Observable<BaseResponse<List<ServiceOrderIncome>>> getUserOrderProfitInfo(String uid);

    Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser();

    /**
     * Starts like getEvaluate with order_id, stars and uid. After that it takes account and num,
     * and type comes before remark, whereas getEvaluate ends with labels, remark, type.
     */
    Observable<BaseResponse<Object>> uploadOrderEvaluate(String order_id, String stars, String uid, String account, String num, String type, String remark);

    Observable<BaseResponse<Object>> IsreceiptService(String order_id, String stars_text);

    Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String order_id, String type, String mytapetime);

    Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate();

    Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String account, String pwd, String type);

    Observable<BaseResponse<Anonymous>> getListCount();

    Observable<BaseResponse<Loginisperfectbean>> whether_first(String push_id);

    Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String type);

    Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList();

    Observable<BaseResponse<Object>> topDynamic(String order_id, String owner_uid);

    Observable<BaseResponse<Object>> delDynamic();

    Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String click_num, String clickget_num);

    Observable<BaseResponse<List<ServiceType>>> getServerType();

    Observable<BaseResponse<Object>> reportLocation(String click_num, String clickget_num);

    Observable<BaseResponse<String>> sendDanmu(String content, String nickname, String te, String ca,String cont);

    Observable<BaseResponse<List<NotificationInfo>>> getNotification(String order_id, int start);

    /**
     * Unlike delDynamic, which takes no arguments, this one names the item by order_id and
     * owner_uid.
     */
    Observable<BaseResponse<Object>> deleteDynamic(String order_id, String owner_uid);

    Observable<BaseResponse<Object>> followAnchor(String anchorId);
    /**
     * Page is an int here.
     */
    Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page);

    Observable<BaseResponse<Object>> unfollowAnchor(String anchorId);

    Observable<BaseResponse<VisitUserBean>> isFollow(String anchorId);

    Observable<BaseResponse<Object>> getLikeFollow(String anchorId, String type);

    Observable<BaseResponse<List<AnchorSummary>>> recommendUser();

    /**
     * Takes a boxed Integer, unlike the String ids elsewhere, so a null argument compiles.
     * unStarUser below does the same.
     */
    Observable<BaseResponse<String>> starUser(Integer userId);

    Observable<BaseResponse<String>> unStarUser(Integer userId);

    Observable<BaseResponse<String>> userAddFans(String userId);

    /**
     * Ten String parameters. longitude comes before latitude, and type is last after visible.
     */
    Observable<BaseResponse<Object>> PushCircleList(String content, String images, String video, String cover, String address,
                                                    String longitude, String latitude, String topic, String visible, String type);

    Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId);
    Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String roomId);

    Observable<BaseResponse<NotificationInfo>> getExistence(String uid, String value, String token);

    Observable<BaseResponse<Object>> setLiveStatus(String roomId);

    Observable<BaseResponse<Object>> stopLiveStatus(String roomId);

    Observable<BaseResponse<UserInfo>> getTopUserInfo(String id);

    /**
     * The three circle-list pulls below all page with an int.
     */
    Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int page);

    Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int page);
    Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int page);

    Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page);

    Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String type, int page);

    Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int start);

    Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String cityName, int start);

    Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList();

    Observable<BaseResponse<String>> cancelAllPk(String movieId);

    Observable<BaseResponse<String>> endPk(String movieId, String user_table, String remark,String time);

    Observable<BaseResponse<PullCoreListBean>> PullCoreleList();

    Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String cityName, int start);

    Observable<BaseResponse<List<BigManEntity>>> getAmanList(String nation, String type, String page, String size);

    Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String level, String nation);

    Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String game_id, String page);

    Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(String game_v, String orderId, String start);

    /**
     * The eight parameters are named value1 to value8, so only their position tells them apart.
     */
    Observable<BaseResponse<String>> newApproveCheck(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8);

    Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String anchorId,int page);

    Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String otherUid, String uid, int page);


    Observable<BaseResponse<AgreementEntity>> serverAgreement(String data);

    Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String user_id, String validate_fields);

    Observable<BaseResponse<String>> del_post(String record_id);

    Observable<BaseResponse<UserInfo>> sendGift(String user_table, String level, String owner_uid);
    /**
     * Adds count as a fourth argument. The three-argument sendGift above has none.
     */
    Observable<BaseResponse<UserInfo>> sendGift(String user_table, String level, String owner_uid,String count);

    Observable<BaseResponse<List<Gift>>> getAvailableGifts();
    Observable<BaseResponse<List<Gift>>> getTqGiftList();
    Observable<BaseResponse<List<Gift>>> getZqGiftList();
    Observable<BaseResponse<UserInfo>> sendTqGift(String user_table, String level, String owner_uid);
    /**
     * Same pairing as sendGift: three arguments resolve to the overload without count, four to
     * this one.
     */
    Observable<BaseResponse<UserInfo>> sendTqGift(String user_table, String level, String owner_uid,String count);

    Observable<BaseResponse<RankingListBean>> getThreeRanking();

    Observable<BaseResponse<RankingListBean>> getBigmanRanking();

    Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String push_id);


    Observable<BaseResponse<String>> thumbUpLikeYouClick(String record_id);

    Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String type, int page);

    Observable<BaseResponse<DetailBean>> communityDetail(String community_id);

    /**
     * Overloads the one-argument sendShare(order_no) above. Three arguments select this one.
     */
    Observable<BaseResponse<String>> sendShare(String community_id, String order_id, String token);

    /**
     * Five-argument sendShare. It extends the three-argument form with type and platform, in that
     * order.
     */
    Observable<BaseResponse<String>> sendShare(String community_id, String order_id, String token, String type, String platform);
    Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(String guildId, String currency_type);

    Observable<BaseResponse<GuildInformation>> getGuildStatus(String key, String order_id);

    Observable<BaseResponse<String>> newUploadAvatar(String images);
    Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String record_id, String origin_price);

    Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(String guildId);

    Observable<BaseResponse<String>> userQuitGuild(String guildId);

    Observable<BaseResponse<String>> immediate_reservation(String server_id, String time, String remark, String orderId, String status);

    Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(String gameUrl, String user_table);

    Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String user_id);

    Observable<BaseResponse<GuildInformation>> createGuild(String guild_id, String build_date, String price, String remark,String is_private);

    Observable<BaseResponse<GuildInformation>> joinGuild(String guildId, String userId);

    Observable<BaseResponse<String>> getAgoraioToken(String key, String order_id);
    Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList();

    Observable<BaseResponse<String>> submitLocation(String id, String money, String data);

    Observable<BaseResponse<Object>> AddChatBlack(String owner_uid, String operation);

    Observable<BaseResponse<String>> getExplainStr();

    Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(String type, String page);

    Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String type, int page);

    Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(String page);

    /**
     * format comes first, then an int pageNumber, then type. loadMovieInfo below has the same
     * int-in-the-middle layout.
     */
    Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String format, int pageNumber, String type);

    Observable<BaseResponse<Moviebean>> loadMovieInfo(String mediaId, int page,String type);

    Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String roomId);

    Observable<BaseResponse<Object>> anchorOpenFans();
    Observable<BaseResponse<Object>> anchorCloseFans();

    //用户申请连线
    Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String roomId ,String user_table,String anchorId);

    Observable<BaseResponse<Object>> getCloseConnectVideo(String roomId, String userId);

    Observable<BaseResponse<Object>> getUserCancelConnectVideo(String roomId,String sort);

    Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String anchorId,int page);
    Observable<BaseResponse<RoomLianmai>> getPkGz();

    Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String key,String status,String sort);

    Observable<BaseResponse<UserInfo>> mixAsk(String roomId);

    Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String room_id);
    Observable<BaseResponse<Object>> mikeDown(String room_id);

    Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId);

    Observable<BaseResponse<String>> sendAllPk(String roomId);

    Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String roomId);
    Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String roomId);


    Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor();

    Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(String movieId);

    Observable<BaseResponse<List<LiveBanner>>> getLiveBanner(String type);

    Observable<BaseResponse<LoginInfo>> selectChatRoom(String moviegift_id, String number, String streamList);

    Observable<BaseResponse<List<ServerTypeBean>>> getServerTypeBean();

    Observable<BaseResponse<List<HotAnchorSummary>>> getHotAnchor();

    Observable<BaseResponse<List<AttentionInfo>>> getAttentionList();

    Observable<BaseResponse<List<AudienceInfo>>> getAudience();

    Observable<BaseResponse<GuildIncomeBean>> guildIncome(String anchorId);

    Observable<BaseResponse<MemberListBean>> guildMemberList(String anchorId, String nickname);

    /**
     * itemCount is an int and unit a String. getCircleLive takes only the int.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int itemCount,String unit);

    Observable<BaseResponse<CircleLiveBean>> getCircleLive(int itemCount);

    Observable<BaseResponse<CircleBannerBean>> getCircleHotHead();

    Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String room_id);

    Observable<BaseResponse<CircleBannerBean>> getbanner();

    Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String owner_uid, String po_id, int page);

    Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String owner_uid, int page);

    Observable<BaseResponse<Object>> getReport(String publisher_id, String string, String publish_desc, String title,String content);

    Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType();

    Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem();

    Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(String parentId);

    Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String anchorId);

    Observable<BaseResponse<String>> uploadApproveImage(String type);

    Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(String anchorId, int page);

    Observable<BaseResponse<Gift>> isSendGift(String id, String fcircle_id, String choose);

    Observable<BaseResponse<Gift>> buyZuoji(String user_id, String des_id, String fcircle_id, String animation, String typeId);

    Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(String anchorId);

    Observable<BaseResponse<String>> consentAgreement(String uid, String type);

    Observable<BaseResponse<SendUidbean>> sendPlayuid(String owner_uid);

    /**
     * Overloads the one-argument setLiveStatus(roomId) above. Four arguments select this one,
     * which starts with owner_uid instead of a room id.
     */
    Observable<BaseResponse<Object>> setLiveStatus(String owner_uid, String sort, String title, String cover);

    Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(String type, String sort, String page);

    /**
     * Overloads the three-argument matchingInfo above, but returns a single MatchingMySoundInfo
     * instead of a list. The argument count decides both the call and the payload type.
     */
    Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(String parm, String parm2);

    Observable<BaseResponse<LiveRoomInfo>> Savevideo(String video_key, String imgPath, String title, String ext);

    Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String roomId);

    Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String roomId ,String authorId, String parm, String type);

    Observable<BaseResponse<String>> addWatchShortVideo(String movieId);

    Observable<BaseResponse<String>> delShortVideo(String movieId, String owner_uid);

    Observable<BaseResponse<Object>> wacthsum(String movieId, String owner_uid, String time);

    Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String roomId);

    Observable<BaseResponse<ServerIncome>> serverIncome(String server_id);

    Observable<BaseResponse<ServerCreateBean>> tapeServerPrice();

    Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String description);

    Observable<BaseResponse<Splashbean>> getSplash();

    Observable<BaseResponse<Splashbean>> getPopupStatus(String type, String owner_uid);

    Observable<BaseResponse<List<HotThemesEntity>>> hot_themes();

    Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String user_id, String type);

    Observable<BaseResponse<Object>> setUserMountsShow(String parm, String anchorId, String status);

    Observable<BaseResponse<VipBean>> getVip(String token);

    Observable<BaseResponse<LiveRoomInfo>> sendLaba(String gift_id, String fcircle_id, String content, String choose,String authOwnerUid,String roomId);

    Observable<BaseResponse<AudioUrlEntity>> getPrivilegeMountsGift();

    Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus();

    Observable<BaseResponse<String>> updataPrivacySetting(String status);

    Observable<BaseResponse<String>> editPassword(String old_pwd, String new_pwd, String confirm_pwd);
}
